// Stand-in for the host game's type xs: plain code of this project's own, written only so that
// VillageGenerator builds, starts and is tested without the game. It is not the host's code.
package unnamed;

/** A tag that block types may carry: n marks logs, b marks planks. */
public class xs {
    public static final xs n = new xs("logs");
    public static final xs b = new xs("planks");

    private final String name;

    private xs(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
