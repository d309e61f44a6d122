// Stand-in for the host game's type et: plain code of this project's own, written only so that
// VillageGenerator builds, starts and is tested without the game. It is not the host's code.
package unnamed;

/** A cell position. This class is never changed once made; its subclass et.a is. */
public class et {
    protected int x;
    protected int y;
    protected int z;

    public et(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public et(et pos) {
        this(pos.x, pos.y, pos.z);
    }

    /** The cell the entity stands in. */
    public et(SpawnedEntity entity) {
        this((int) Math.floor(entity.x), (int) Math.floor(entity.y), (int) Math.floor(entity.z));
    }

    public int o() {
        return this.x;
    }

    public int p() {
        return this.y;
    }

    public int q() {
        return this.z;
    }

    /** The cell above. */
    public et b() {
        return new et(this.x, this.y + 1, this.z);
    }

    /** The cell below. */
    public et c() {
        return new et(this.x, this.y - 1, this.z);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof et && ((et) o).x == this.x && ((et) o).y == this.y && ((et) o).z == this.z;
    }

    @Override
    public int hashCode() {
        return (this.x * 31 + this.y) * 31 + this.z;
    }

    @Override
    public String toString() {
        return "(" + this.x + ", " + this.y + ", " + this.z + ")";
    }

    /** A position that can be moved. */
    public static class a extends et {
        public a() {
            super(0, 0, 0);
        }

        public et.a d(int x, int y, int z) {
            this.x = x;
            this.y = y;
            this.z = z;
            return this;
        }

        /** One cell on in dir. */
        public void c(ey dir) {
            this.x += dir.dx;
            this.y += dir.dy;
            this.z += dir.dz;
        }

        public void p(int y) {
            this.y = y;
        }
    }
}
