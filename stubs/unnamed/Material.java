// Stand-in for the host game's type that boj.e() returns (the file never names it): plain code of
// this project's own, written only so that VillageGenerator builds, starts and is tested without
// the game. It is not the host's code.
package unnamed;

/** What a state is made of; the generator only asks whether it is a liquid. */
public final class Material {
    static final Material SOLID = new Material(false);
    static final Material LIQUID = new Material(true);

    private final boolean liquid;

    private Material(boolean liquid) {
        this.liquid = liquid;
    }

    /** Whether it is a liquid. */
    public boolean a() {
        return this.liquid;
    }
}
