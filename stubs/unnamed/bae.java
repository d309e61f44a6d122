// Stand-in for the host game's type bae: plain code of this project's own, written only so that
// VillageGenerator builds, starts and is tested without the game. It is not the host's code.
package unnamed;

/** Fourth argument of a piece's draw method; the generator never reads it. */
public class bae {
}
