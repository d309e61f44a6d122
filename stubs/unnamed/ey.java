// Stand-in for the host game's type ey: plain code of this project's own, written only so that
// VillageGenerator builds, starts and is tested without the game. It is not the host's code.
package unnamed;

import java.util.Random;

/** A facing. NORTH points to the lower third coordinate, WEST to the lower first, DOWN to the lower second. */
public enum ey {
    DOWN(0, -1, 0),
    NORTH(0, 0, -1),
    SOUTH(0, 0, 1),
    WEST(-1, 0, 0),
    EAST(1, 0, 0);

    final int dx;
    final int dy;
    final int dz;

    ey(int dx, int dy, int dz) {
        this.dx = dx;
        this.dy = dy;
        this.dz = dz;
    }

    /** The axis this facing runs along. */
    public ey.a k() {
        return this.dx != 0 ? ey.a.X : (this.dy != 0 ? ey.a.Y : ey.a.Z);
    }

    /** An axis. */
    public enum a {
        X, Y, Z
    }

    /** A set of facings. */
    public enum c {
        HORIZONTAL;

        /** One of NORTH, SOUTH, WEST and EAST at random. */
        public ey a(Random random) {
            ey[] facings = {NORTH, SOUTH, WEST, EAST};
            return facings[random.nextInt(facings.length)];
        }
    }
}
