// Stand-in for the host game's type biw: plain code of this project's own, written only so that
// VillageGenerator builds, starts and is tested without the game. It is not the host's code.
package unnamed;

/** Block state properties, each named by its own string. Axis (ey.a) of log states. */
public class biw {
    public static final Object a_4 = "axis";
}
