// Stand-in for the host game's type cba: plain code of this project's own, written only so that
// VillageGenerator builds, starts and is tested without the game. It is not the host's code.
package unnamed;

import java.util.List;
import java.util.Random;

/**
 * A structure piece: a type, a depth, a facing and a box n_2. Local cells (x, y, z) map into the
 * box by the facing; third offset 0 is the piece's front. Every placing call writes only inside
 * the bb it is given.
 */
public abstract class cba {
    private static final bfr chest = new bfr("chest");

    private final bxc type;
    private final int depth;
    private ey facing;
    protected cag n_2;

    protected cba(bxc type, int depth) {
        this.type = type;
        this.depth = depth;
    }

    /** Rebuilds the box, facing and depth that save() wrote. */
    protected cba(bxc type, hp tag) {
        this.type = type;
        List<?> box = (List<?>) tag.get("BB");
        this.n_2 = new cag((Integer) box.get(0), (Integer) box.get(1), (Integer) box.get(2), (Integer) box.get(3), (Integer) box.get(4), (Integer) box.get(5));
        int o = tag.h("O");
        this.facing = o < 0 ? null : ey.values()[o];
        this.depth = tag.h("GD");
    }

    /** Adds neighbouring pieces; the base adds none. */
    public void a(cba start, List<cba> pieces, Random random) {
    }

    /** Draws the piece, clipped to bb. */
    public abstract boolean a(bar world, Random random, cag bb, bae pos);

    /** Writes the piece's own keys. */
    protected abstract void a(hp tag);

    /** The piece as a tag: type, box, facing and depth, then the piece's own keys. */
    public final hp save() {
        hp tag = new hp();
        tag.put("id", this.type.toString());
        tag.put("BB", List.of(this.n_2.a, this.n_2.b, this.n_2.c, this.n_2.d, this.n_2.e, this.n_2.f));
        tag.b("O", this.facing == null ? -1 : this.facing.ordinal());
        tag.b("GD", this.depth);
        this.a(tag);
        return tag;
    }

    public void a(ey facing) {
        this.facing = facing;
    }

    public ey i() {
        return this.facing;
    }

    public int h() {
        return this.depth;
    }

    public cag g() {
        return this.n_2;
    }

    /** The first piece whose box meets bb, or null. */
    protected static cba a(List<cba> pieces, cag bb) {
        for (cba piece : pieces) {
            if (piece.n_2 != null && piece.n_2.intersects(bb)) {
                return piece;
            }
        }
        return null;
    }

    /** World first coordinate of a local cell. */
    protected int a(int x, int z) {
        if (this.facing == ey.WEST) {
            return this.n_2.d - z;
        }
        return this.facing == ey.EAST ? this.n_2.a + z : this.n_2.a + x;
    }

    /** World second coordinate of a local level. */
    protected int d(int y) {
        return this.n_2.b + y;
    }

    /** World third coordinate of a local cell. */
    protected int b(int x, int z) {
        if (this.facing == ey.NORTH) {
            return this.n_2.f - z;
        }
        return this.facing == ey.WEST || this.facing == ey.EAST ? this.n_2.c + x : this.n_2.c + z;
    }

    private et at(int x, int y, int z) {
        return new et(this.a(x, z), this.d(y), this.b(x, z));
    }

    /** Sets a local cell. */
    protected void a(bar world, boj state, int x, int y, int z, cag bb) {
        et pos = this.at(x, y, z);
        if (bb.b(pos)) {
            world.a(pos, state, 2);
        }
    }

    /** State at a local cell; the empty cell outside bb. */
    protected boj a(bac world, int x, int y, int z, cag bb) {
        et pos = this.at(x, y, z);
        return bb.b(pos) ? world.b(pos) : bfs.a_3.p();
    }

    /** Fills a local box: edge on its shell, inside within; with onlyNonAir, empty cells are kept. */
    protected void a(bar world, cag bb, int x1, int y1, int z1, int x2, int y2, int z2, boj edge, boj inside, boolean onlyNonAir) {
        for (int y = y1; y <= y2; ++y) {
            for (int x = x1; x <= x2; ++x) {
                for (int z = z1; z <= z2; ++z) {
                    if (!onlyNonAir || !this.a((bac) world, x, y, z, bb).h()) {
                        boolean shell = y == y1 || y == y2 || x == x1 || x == x2 || z == z1 || z == z2;
                        this.a(world, shell ? edge : inside, x, y, z, bb);
                    }
                }
            }
        }
    }

    /** Empties a local cell and those above it, up to the first empty one. */
    protected void a(bar world, int x, int y, int z, cag bb) {
        for (et pos = this.at(x, y, z); bb.b(pos) && !world.b(pos).h(); pos = pos.b()) {
            world.a(pos, bfs.a_3.p(), 2);
        }
    }

    /** Puts state at a local cell and downward under it while the cells are empty. */
    protected void b(bar world, boj state, int x, int y, int z, cag bb) {
        for (et pos = this.at(x, y, z); bb.b(pos) && pos.p() > 0 && world.b(pos).h(); pos = pos.c()) {
            world.a(pos, state, 2);
        }
    }

    /** Places a chest at a local cell; its state names the table it is filled from. */
    protected void a(bar world, cag bb, Random random, int x, int y, int z, chf table) {
        this.a(world, chest.p().a("loot", table), x, y, z, bb);
    }

    /** Places a door of that type at a local cell, its upper half one level above. */
    protected void a(bar world, cag bb, Random random, int x, int y, int z, ey facing, bha door) {
        boj lower = door.p().a(bha.FACING, facing);
        this.a(world, lower, x, y, z, bb);
        this.a(world, lower.a(bha.UPPER, true), x, y + 1, z, bb);
    }
}
