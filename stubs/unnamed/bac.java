// Stand-in for the host game's type bac: plain code of this project's own, written only so that
// VillageGenerator builds, starts and is tested without the game. It is not the host's code.
package unnamed;

/** A world whose block states can be read. */
public interface bac {
    /** The state at pos. */
    boj b(et pos);
}
