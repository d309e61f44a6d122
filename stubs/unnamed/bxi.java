// Stand-in for the host game's type bxi: plain code of this project's own, written only so that
// VillageGenerator builds, starts and is tested without the game. It is not the host's code.
package unnamed;

/** A village's settings. */
public class bxi {
    /** Road budget. */
    public int a;
    /** Wood type. */
    public VillageGenerator.WoodType b;
}
