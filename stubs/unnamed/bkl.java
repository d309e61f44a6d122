// Stand-in for the host game's type bkl: plain code of this project's own, written only so that
// VillageGenerator builds, starts and is tested without the game. It is not the host's code.
package unnamed;

/** Block state properties, each named by its own string. Slab kind (bpo) of slab states. */
public class bkl {
    public static final Object a = "type";
}
