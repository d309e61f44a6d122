// Stand-in for the host game's type bky: plain code of this project's own, written only so that
// VillageGenerator builds, starts and is tested without the game. It is not the host's code.
package unnamed;

/** Block state properties, each named by its own string. Facing (ey) of stairs states. */
public class bky {
    public static final Object a_4 = "facing";
}
