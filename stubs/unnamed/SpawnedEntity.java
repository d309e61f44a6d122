// The common superclass of the stand-ins aqa and aqe: plain code of this project's own, not the
// host game's, so that the world stand-in can keep and report both kinds of spawned entity.
package unnamed;

/** An entity with a position, a profession and the set-up it was given. */
public abstract class SpawnedEntity {
    protected final bar world;
    protected double x;
    protected double y;
    protected double z;
    protected int profession;
    protected Object context;
    protected agu reason;

    protected SpawnedEntity(bar world) {
        this.world = world;
    }

    /** Sets the position and rotation. */
    public void b(double x, double y, double z, float yaw, float pitch) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int profession() {
        return this.profession;
    }

    @Override
    public String toString() {
        return this.getClass().getSimpleName() + " at (" + this.x + ", " + this.y + ", " + this.z + ") profession " + this.profession;
    }
}
