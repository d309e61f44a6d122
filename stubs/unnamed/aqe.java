// Stand-in for the host game's type aqe (a villager): plain code of this project's own, written only so that
// VillageGenerator builds, starts and is tested without the game. It is not the host's code.
package unnamed;

/** The entity spawned in a village that is not a zombie village. */
public class aqe extends SpawnedEntity {
    public aqe(bar world) {
        super(world);
    }

    public void d(int profession) {
        this.profession = profession;
    }

    /** One-time set-up before spawning. */
    public void a(bar world, Object context, agu reason, Object data, Object tag, boolean flag) {
        this.context = context;
        this.reason = reason;
    }
}
