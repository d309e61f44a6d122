// Stand-in for the host game's type yp: plain code of this project's own, written only so that
// VillageGenerator builds, starts and is tested without the game. It is not the host's code.
package unnamed;

import java.util.Random;

/** Number helpers. */
public class yp {
    /** A random int from min to max, both included. */
    public static int a(Random random, int min, int max) {
        return min + random.nextInt(max - min + 1);
    }
}
