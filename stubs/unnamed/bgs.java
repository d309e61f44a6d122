// Stand-in for the host game's type bgs: plain code of this project's own, written only so that
// VillageGenerator builds, starts and is tested without the game. It is not the host's code.
package unnamed;

/** A planted type that grows through ages 0 to its highest. */
public class bgs extends bfr {
    private static final Object AGE = "age";
    private final int maxAge;

    public bgs(String name, int maxAge) {
        super(name, AGE, 0);
        this.maxAge = maxAge;
    }

    /** The growth property; its values are Integer. */
    public Object d() {
        return AGE;
    }

    /** The highest age. */
    public int e() {
        return this.maxAge;
    }
}
