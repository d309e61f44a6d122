// Stand-in for the host game's type bha: plain code of this project's own, written only so that
// VillageGenerator builds, starts and is tested without the game. It is not the host's code.
package unnamed;

/** A door type. A placed door has two cells, the lower and the upper half. */
public class bha extends bfr {
    static final Object FACING = "facing";
    static final Object UPPER = "upper";

    public bha(String name) {
        super(name, FACING, ey.NORTH, UPPER, false);
    }
}
