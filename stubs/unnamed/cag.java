// Stand-in for the host game's type cag: plain code of this project's own, written only so that
// VillageGenerator builds, starts and is tested without the game. It is not the host's code.
package unnamed;

/** A box of cells, bounds included: a, b, c the least first, second, third coordinate, d, e, f the most. */
public class cag {
    public int a;
    public int b;
    public int c;
    public int d;
    public int e;
    public int f;

    public cag(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        this.a = minX;
        this.b = minY;
        this.c = minZ;
        this.d = maxX;
        this.e = maxY;
        this.f = maxZ;
    }

    /**
     * A box of local size sizeX, sizeY, sizeZ whose corner is (x, y, z) moved by the local offsets.
     * It runs sizeY up and sizeZ away in the facing; sizeX runs along the higher first coordinate
     * for NORTH and SOUTH, along the higher third for WEST and EAST.
     */
    public static cag a(int x, int y, int z, int offX, int offY, int offZ, int sizeX, int sizeY, int sizeZ, ey facing) {
        int minY = y + offY;
        int maxY = minY + sizeY - 1;
        switch (facing) {
            case NORTH:
                return new cag(x + offX, minY, z - offZ - sizeZ + 1, x + offX + sizeX - 1, maxY, z - offZ);
            case WEST:
                return new cag(x - offZ - sizeZ + 1, minY, z + offX, x - offZ, maxY, z + offX + sizeX - 1);
            case EAST:
                return new cag(x + offZ, minY, z + offX, x + offZ + sizeZ - 1, maxY, z + offX + sizeX - 1);
            default:
                return new cag(x + offX, minY, z + offZ, x + offX + sizeX - 1, maxY, z + offZ + sizeZ - 1);
        }
    }

    /** Moves the box. */
    public void a(int dx, int dy, int dz) {
        this.a += dx;
        this.b += dy;
        this.c += dz;
        this.d += dx;
        this.e += dy;
        this.f += dz;
    }

    /** Whether pos lies inside. */
    public boolean b(et pos) {
        return pos.o() >= this.a && pos.o() <= this.d && pos.p() >= this.b && pos.p() <= this.e
                && pos.q() >= this.c && pos.q() <= this.f;
    }

    /** Size along the first coordinate. */
    public int c() {
        return this.d - this.a + 1;
    }

    /** Size along the third coordinate. */
    public int e() {
        return this.f - this.c + 1;
    }

    /** Whether the two boxes share a cell. */
    public boolean intersects(cag other) {
        return this.d >= other.a && this.a <= other.d && this.e >= other.b && this.b <= other.e
                && this.f >= other.c && this.c <= other.f;
    }

    @Override
    public String toString() {
        return "(" + this.a + ", " + this.b + ", " + this.c + ")..(" + this.d + ", " + this.e + ", " + this.f + ")";
    }
}
