// Stand-in for the host game's type bhv: plain code of this project's own, written only so that
// VillageGenerator builds, starts and is tested without the game. It is not the host's code.
package unnamed;

/** Block state properties, each named by its own string. Facing (ey) of bW states. */
public class bhv {
    public static final Object a = "facing";
}
