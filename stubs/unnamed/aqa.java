// Stand-in for the host game's type aqa (a zombie villager): plain code of this project's own, written only so that
// VillageGenerator builds, starts and is tested without the game. It is not the host's code.
package unnamed;

/** The entity spawned in a zombie village. */
public class aqa extends SpawnedEntity {
    public aqa(bar world) {
        super(world);
    }

    /** One-time set-up before spawning. */
    public void a(bar world, Object context, agu reason, Object data, Object tag) {
        this.context = context;
        this.reason = reason;
    }

    public void a(int profession) {
        this.profession = profession;
    }

    /** Called after set-up; this stand-in has nothing more to do then. */
    public void O() {
    }
}
