// Stand-in for the host game's type cbv: plain code of this project's own, written only so that
// VillageGenerator builds, starts and is tested without the game. It is not the host's code.
package unnamed;

/** First argument of the reload constructors; the generator ignores it. */
public class cbv {
}
