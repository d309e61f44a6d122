// Stand-in for the host game's type bpo: plain code of this project's own, written only so that
// VillageGenerator builds, starts and is tested without the game. It is not the host's code.
package unnamed;

/** Slab kinds. */
public enum bpo {
    DOUBLE
}
