// Stand-in for the host game's type bho: plain code of this project's own, written only so that
// VillageGenerator builds, starts and is tested without the game. It is not the host's code.
package unnamed;

/**
 * Block state properties, each named by its own string. Fence connections (Boolean): c_3 links
 * toward the lower third coordinate, a the higher; d toward the lower first coordinate, b the higher.
 */
public class bho {
    public static final Object a = "south";
    public static final Object b = "east";
    public static final Object c_3 = "north";
    public static final Object d = "west";
}
