// Stand-in for the host game's type brp: plain code of this project's own, written only so that
// VillageGenerator builds, starts and is tested without the game. It is not the host's code.
package unnamed;

/** Holder of the height rules. */
public class brp {
    /** Which cells count when a column's height is asked. */
    public enum a {
        MOTION_BLOCKING_NO_LEAVES
    }
}
