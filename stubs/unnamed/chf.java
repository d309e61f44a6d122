// Stand-in for the host game's type chf: plain code of this project's own, written only so that
// VillageGenerator builds, starts and is tested without the game. It is not the host's code.
package unnamed;

/** A table that a placed container is filled from. */
public class chf {
    public static final chf e = new chf("village");

    private final String name;

    private chf(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
