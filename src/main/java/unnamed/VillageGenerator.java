/*
 * Lays out a village from a seeded Random. StartPiece.a opens up to four roads through addRoad.
 * Each RoadPiece then walks both of its sides with getNextLeft and getNextRight, which reach
 * addPiece, pickPiece, createPiece and a type's static create factory, and a road that placed
 * anything may branch further roads. Pieces from addPiece and addRoad are appended to the shared
 * pieces list and also to VillageStart's pendingPieces or roads, while VillageStart.pieceWeights
 * counts how many of each type may still be placed. Each piece's draw method first moves n_2 to
 * the level findGroundLevel reports, then places states adapted by adaptToWoodType, and seven
 * classes end by calling spawnVillagers. HPos, VCount, Type, Zombie and per-class keys round-trip
 * through an hp tag, so a reloaded piece resumes where it stopped.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

public class VillageGenerator {
    /**
     * Starting piece. Its constructor fixes n_2 at a 6 by 6 column from (x, 64, z) to (x+5, 78,
     * z+5), with a facing drawn from ey.c.HORIZONTAL.a(random). Its a(cba, List, Random) seeds the
     * first four roads, and its draw method builds within offsets 0..5.
     */
    public static class StartPiece extends VillagePiece {
        public StartPiece(bxc type, @Nullable VillageGenerator.VillageStart start, int depth, Random random, int x, int z) {
            super(type, start, depth);
            this.a(ey.c.HORIZONTAL.a(random));
            // Both branches construct the same cag, so whatever i().k() returns, the box spans
            // x..x+5 and z..z+5 with 64 and 78 as its remaining bounds.
            if (this.i().k() == ey.a.Z) {
                this.n_2 = new cag(x, 64, z, x + 6 - 1, 78, z + 6 - 1);
            } else {
                this.n_2 = new cag(x, 64, z, x + 6 - 1, 78, z + 6 - 1);
            }
        }

        public StartPiece(bxc type, hp tag) {
            super(type, tag);
        }

        /**
         * Ignores mgr and delegates to the hp constructor with bxc.q as the type.
         */
        public StartPiece(cbv mgr, hp tag) {
            this(bxc.q, tag);
        }

        /**
         * Starts one road on each side of n_2, all at n_2.e - 4 on the second coordinate and with
         * this piece's h() as depth. WEST starts one before n_2.a and EAST one past n_2.d, both at
         * n_2.c + 1. NORTH and SOUTH start at n_2.a + 1, one before n_2.c or one past n_2.f. The
         * casts need start to be a VillageStart, otherwise ClassCastException.
         */
        @Override
        public void a(cba start, List<cba> pieces, Random random) {
            VillageGenerator.addRoad((VillageGenerator.VillageStart) start, pieces, random, this.n_2.a - 1, this.n_2.e - 4, this.n_2.c + 1, ey.WEST, this.h());
            VillageGenerator.addRoad((VillageGenerator.VillageStart) start, pieces, random, this.n_2.d + 1, this.n_2.e - 4, this.n_2.c + 1, ey.EAST, this.h());
            VillageGenerator.addRoad((VillageGenerator.VillageStart) start, pieces, random, this.n_2.a + 1, this.n_2.e - 4, this.n_2.c - 1, ey.NORTH, this.h());
            VillageGenerator.addRoad((VillageGenerator.VillageStart) start, pieces, random, this.n_2.a + 1, this.n_2.e - 4, this.n_2.f + 1, ey.SOUTH, this.h());
        }

        /**
         * Draws only once a level is known. The first call averages findGroundLevel over bb. On
         * -1, when no column of n_2 lay inside bb, it returns true without drawing and leaves
         * heightPosition at -1, so a later call retries. Otherwise n_2 is moved once by
         * heightPosition - n_2.e + 3; heightPosition is then non-negative and saved as HPos.
         * Example: level 70 with n_2.e 78 moves it by -5.
         */
        @Override
        public boolean a(bar world, Random random, cag bb, bae pos) {
            if (this.heightPosition < 0) {
                this.heightPosition = this.findGroundLevel(world, bb);
                if (this.heightPosition < 0) {
                    return true;
                }

                this.n_2.a(0, this.heightPosition - this.n_2.e + 3, 0);
            }

            // Both values are resolved through adaptToWoodType once per call, so every placement
            // below uses the same wood-type variant.
            boj stairs = this.adaptToWoodType(bfs.m.p());
            boj fence = this.adaptToWoodType(bfs.cH.p());
            this.a(world, bb, 1, 0, 1, 4, 12, 4, stairs, bfs.A.p(), false);
            this.a(world, bfs.a_3.p(), 2, 12, 2, bb);
            this.a(world, bfs.a_3.p(), 3, 12, 2, bb);
            this.a(world, bfs.a_3.p(), 2, 12, 3, bb);
            this.a(world, bfs.a_3.p(), 3, 12, 3, bb);
            this.a(world, fence, 1, 13, 1, bb);
            this.a(world, fence, 1, 14, 1, bb);
            this.a(world, fence, 4, 13, 1, bb);
            this.a(world, fence, 4, 14, 1, bb);
            this.a(world, fence, 1, 13, 4, bb);
            this.a(world, fence, 1, 14, 4, bb);
            this.a(world, fence, 4, 13, 4, bb);
            this.a(world, fence, 4, 14, 4, bb);
            this.a(world, bb, 1, 15, 1, 4, 15, 4, stairs, stairs, false);

            // Walks the 6 by 6 grid at offsets 0..5 and keeps only the outer ring: 20 of the 36
            // cells, that is 36 minus the inner 4 by 4. The ring is symmetric, so passing z before
            // x still marks the same cells at levels 11 and 12.
            for (int x = 0; x <= 5; ++x) {
                for (int z = 0; z <= 5; ++z) {
                    if (z == 0 || z == 5 || x == 0 || x == 5) {
                        this.a(world, stairs, z, 11, x, bb);
                        this.a(world, z, 12, x, bb);
                    }
                }
            }

            return true;
        }
    }

    /**
     * Piece 5 by 6 by 5 whose roof railing and inner ladder column appear only when terrace is
     * true. The flag is drawn once at creation and persisted under Terrace, so a reloaded piece
     * draws the same shape.
     */
    public static class TerraceHouse extends VillagePiece {
        private boolean terrace;

        public TerraceHouse(VillageGenerator.VillageStart start, int depth, Random random, cag box, ey facing) {
            super(bxc.j, start, depth);
            this.a(facing);
            this.n_2 = box;
            this.terrace = random.nextBoolean();
        }

        public TerraceHouse(cbv mgr, hp tag) {
            super(bxc.j, tag);
            this.terrace = tag.q("Terrace");
        }

        /**
         * Writes the shared VillagePiece keys first, then Terrace, the same key the hp constructor
         * reads back.
         */
        @Override
        protected void a(hp tag) {
            super.a(tag);
            tag.a("Terrace", this.terrace);
        }

        /**
         * Turns local size 5, 6, 5 at (x, y, z) by facing and refuses when cba.a(pieces, bb) gives
         * anything non-null. This factory does not call isBigEnough, so that single check decides.
         */
        public static VillageGenerator.TerraceHouse create(VillageGenerator.VillageStart start, List<cba> pieces, Random random, int x, int y, int z, ey facing, int depth) {
            cag bb = cag.a(x, y, z, 0, 0, 0, 5, 6, 5, facing);
            return cba.a(pieces, bb) != null ? null : new VillageGenerator.TerraceHouse(start, depth, random, bb, facing);
        }

        /**
         * Same first-call levelling as StartPiece, with a shift of heightPosition - n_2.e + 5, the
         * height 6 minus one. Example: level 64 and n_2.e 70 move n_2 by -1.
         */
        @Override
        public boolean a(bar world, Random random, cag bb, bae pos) {
            if (this.heightPosition < 0) {
                this.heightPosition = this.findGroundLevel(world, bb);
                if (this.heightPosition < 0) {
                    return true;
                }

                this.n_2.a(0, this.heightPosition - this.n_2.e + 6 - 1, 0);
            }

            boj stairs = this.adaptToWoodType(bfs.m.p());
            boj cobble = this.adaptToWoodType(bfs.n.p());
            boj oak_stairs = this.adaptToWoodType(bfs.cg.p().a(bky.a_4, ey.NORTH));
            boj slab = this.adaptToWoodType(bfs.I.p());
            boj fence = this.adaptToWoodType(bfs.cH.p());
            this.a(world, bb, 0, 0, 0, 4, 0, 4, stairs, stairs, false);
            // Layer 4 is first filled with slab, then its inner 3 by 3 is overwritten with cobble,
            // leaving a one-cell slab border around it.
            this.a(world, bb, 0, 4, 0, 4, 4, 4, slab, slab, false);
            this.a(world, bb, 1, 4, 1, 3, 4, 3, cobble, cobble, false);
            this.a(world, stairs, 0, 1, 0, bb);
            this.a(world, stairs, 0, 2, 0, bb);
            this.a(world, stairs, 0, 3, 0, bb);
            this.a(world, stairs, 4, 1, 0, bb);
            this.a(world, stairs, 4, 2, 0, bb);
            this.a(world, stairs, 4, 3, 0, bb);
            this.a(world, stairs, 0, 1, 4, bb);
            this.a(world, stairs, 0, 2, 4, bb);
            this.a(world, stairs, 0, 3, 4, bb);
            this.a(world, stairs, 4, 1, 4, bb);
            this.a(world, stairs, 4, 2, 4, bb);
            this.a(world, stairs, 4, 3, 4, bb);
            this.a(world, bb, 0, 1, 1, 0, 3, 3, cobble, cobble, false);
            this.a(world, bb, 4, 1, 1, 4, 3, 3, cobble, cobble, false);
            this.a(world, bb, 1, 1, 4, 3, 3, 4, cobble, cobble, false);
            this.a(world, bfs.dB.p().a(bij.c_3, true).a(bij.a, true), 0, 2, 2, bb);
            this.a(world, bfs.dB.p().a(bij.b, true).a(bij.d, true), 2, 2, 4, bb);
            this.a(world, bfs.dB.p().a(bij.c_3, true).a(bij.a, true), 4, 2, 2, bb);
            // The front wall at third offset 0 is filled cell by cell around (2, 1..2, 0), which
            // stays open.
            this.a(world, cobble, 1, 1, 0, bb);
            this.a(world, cobble, 1, 2, 0, bb);
            this.a(world, cobble, 1, 3, 0, bb);
            this.a(world, cobble, 2, 3, 0, bb);
            this.a(world, cobble, 3, 3, 0, bb);
            this.a(world, cobble, 3, 2, 0, bb);
            this.a(world, cobble, 3, 1, 0, bb);
            // Adds a step outside the opening only when the cell at (2, 0, -1) passes .h() and the
            // cell beneath it does not. If that lower cell is bfs.iu, it is replaced by bfs.i.
            // Every house here repeats this test at its own opening column.
            if (this.a((bac)world, 2, 0, -1, bb).h() && !this.a((bac)world, 2, -1, -1, bb).h()) {
                this.a(world, oak_stairs, 2, 0, -1, bb);
                if (this.a((bac)world, 2, -1, -1, bb).d() == bfs.iu) {
                    this.a(world, bfs.i.p(), 2, -1, -1, bb);
                }
            }

            // Clearing the 3 by 3 by 3 interior after the walls means nothing placed earlier
            // inside 1..3 survives.
            this.a(world, bb, 1, 1, 1, 3, 3, 3, bfs.a_3.p(), bfs.a_3.p(), false);
            if (this.terrace) {
                int lo = 0;
                int hi = 4;
                // Railing around the roof edge, connected along each side
                for (int x = lo; x <= hi; ++x) {
                    for (int z = lo; z <= hi; ++z) {
                        boolean edgeX = x == lo || x == hi;
                        boolean edgeZ = z == lo || z == hi;
                        if (edgeX || edgeZ) {
                            // Each of the 16 edge cells sets the four bho properties from its
                            // position. Corner (0, 0) gets a and b true and c_3 and d false.
                            // Mid-edge (0, 2) gets c_3 and a true and d and b false, so rails link
                            // along each side.
                            boj railing = fence.a(bho.c_3, edgeX && z != lo)
                                    .a(bho.a, edgeX && z != hi).a(bho.d, edgeZ && x != lo)
                                    .a(bho.b, edgeZ && x != hi);
                            this.a(world, railing, x, 5, z, bb);
                        }
                    }
                }
            }

            if (this.terrace) {
                // The ladder value fills the column (3, 1..4, 3), from level 1 up to the level-4
                // roof layer, and only when terrace is set.
                boj ladder = bfs.ce.p().a(bio.a, ey.SOUTH);
                this.a(world, ladder, 3, 1, 3, bb);
                this.a(world, ladder, 3, 2, 3, bb);
                this.a(world, ladder, 3, 3, 3, bb);
                this.a(world, ladder, 3, 4, 3, bb);
            }

            // Like every placeFacingBlock call, this places nothing in a zombie village.
            this.placeFacingBlock(world, ey.NORTH, 2, 3, 1, bb);

            // Covers the full 5 by 5 footprint: a(world, z, 6, x, bb) at level 6 and b with stairs
            // at level -1. The VillagePiece override of b passes stairs through adaptToWoodType
            // again.
            for (int x = 0; x < 5; ++x) {
                for (int z = 0; z < 5; ++z) {
                    this.a(world, z, 6, x, bb);
                    this.b(world, stairs, z, -1, x, bb);
                }
            }

            // Targets one entity at local (1, 1, 2). Because vCount is saved as VCount, a piece
            // that has already spawned it adds none on a later call.
            this.spawnVillagers(world, bb, 1, 1, 2, 1);
            return true;
        }
    }

    /**
     * Piece 5 by 12 by 9 with its ladder column at (3, 1..9, 3). Its getProfession override gives
     * every spawned entity 2.
     */
    public static class WatchTower extends VillagePiece {
        public WatchTower(VillageGenerator.VillageStart start, int depth, Random random, cag boundingBox, ey facing) {
            super(bxc.l, start, depth);
            this.a(facing);
            this.n_2 = boundingBox;
        }

        public WatchTower(cbv mgr, hp tag) {
            super(bxc.l, tag);
        }

        /**
         * Returns a piece only when isBigEnough(bb) holds and cba.a(pieces, bb) is null. Hall,
         * SmallHouse, LargeHouse, WideHouse, ChestHouse, Garden and Market use the same two-part
         * gate with their own sizes.
         */
        public static VillageGenerator.WatchTower create(VillageGenerator.VillageStart start, List<cba> pieces, Random random, int x, int y, int z, ey facing, int depth) {
            cag bb = cag.a(x, y, z, 0, 0, 0, 5, 12, 9, facing);
            return isBigEnough(bb) && cba.a(pieces, bb) == null ? new VillageGenerator.WatchTower(start, depth, random, bb, facing) : null;
        }

        @Override
        public boolean a(bar world, Random random, cag bb, bae pos) {
            if (this.heightPosition < 0) {
                this.heightPosition = this.findGroundLevel(world, bb);
                if (this.heightPosition < 0) {
                    return true;
                }

                // The shift adds 11, the height 12 minus one, to heightPosition - n_2.e.
                this.n_2.a(0, this.heightPosition - this.n_2.e + 12 - 1, 0);
            }

            // stairs is taken from bfs.m without adaptToWoodType, so the fills below keep bfs.m
            // for every woodType. Only the b calls in the footprint loop see a variant, because
            // VillagePiece.b replaces it there.
            boj stairs = bfs.m.p();
            boj oak_stairs_N = this.adaptToWoodType(bfs.cg.p().a(bky.a_4, ey.NORTH));
            boj oak_stairs_W = this.adaptToWoodType(bfs.cg.p().a(bky.a_4, ey.WEST));
            boj oak_stairs_E = this.adaptToWoodType(bfs.cg.p().a(bky.a_4, ey.EAST));
            this.a(world, bb, 1, 1, 1, 3, 3, 7, bfs.a_3.p(), bfs.a_3.p(), false);
            this.a(world, bb, 1, 5, 1, 3, 9, 3, bfs.a_3.p(), bfs.a_3.p(), false);
            this.a(world, bb, 1, 0, 0, 3, 0, 8, stairs, stairs, false);
            this.a(world, bb, 1, 1, 0, 3, 10, 0, stairs, stairs, false);
            this.a(world, bb, 0, 1, 1, 0, 10, 3, stairs, stairs, false);
            this.a(world, bb, 4, 1, 1, 4, 10, 3, stairs, stairs, false);
            this.a(world, bb, 0, 0, 4, 0, 4, 7, stairs, stairs, false);
            this.a(world, bb, 4, 0, 4, 4, 4, 7, stairs, stairs, false);
            this.a(world, bb, 1, 1, 8, 3, 4, 8, stairs, stairs, false);
            this.a(world, bb, 1, 5, 4, 3, 10, 4, stairs, stairs, false);
            this.a(world, bb, 1, 5, 5, 3, 5, 7, stairs, stairs, false);
            this.a(world, bb, 0, 9, 0, 4, 9, 4, stairs, stairs, false);
            this.a(world, bb, 0, 4, 0, 4, 4, 4, stairs, stairs, false);
            this.a(world, stairs, 0, 11, 2, bb);
            this.a(world, stairs, 4, 11, 2, bb);
            this.a(world, stairs, 2, 11, 0, bb);
            this.a(world, stairs, 2, 11, 4, bb);
            this.a(world, stairs, 1, 1, 6, bb);
            this.a(world, stairs, 1, 1, 7, bb);
            this.a(world, stairs, 2, 1, 7, bb);
            this.a(world, stairs, 3, 1, 6, bb);
            this.a(world, stairs, 3, 1, 7, bb);
            this.a(world, oak_stairs_N, 1, 1, 5, bb);
            this.a(world, oak_stairs_N, 2, 1, 6, bb);
            this.a(world, oak_stairs_N, 3, 1, 5, bb);
            this.a(world, oak_stairs_W, 1, 2, 7, bb);
            this.a(world, oak_stairs_E, 3, 2, 7, bb);
            this.a(world, bfs.dB.p().a(bij.c_3, true).a(bij.a, true), 0, 2, 2, bb);
            this.a(world, bfs.dB.p().a(bij.c_3, true).a(bij.a, true), 0, 3, 2, bb);
            this.a(world, bfs.dB.p().a(bij.c_3, true).a(bij.a, true), 4, 2, 2, bb);
            this.a(world, bfs.dB.p().a(bij.c_3, true).a(bij.a, true), 4, 3, 2, bb);
            this.a(world, bfs.dB.p().a(bij.c_3, true).a(bij.a, true), 0, 6, 2, bb);
            this.a(world, bfs.dB.p().a(bij.c_3, true).a(bij.a, true), 0, 7, 2, bb);
            this.a(world, bfs.dB.p().a(bij.c_3, true).a(bij.a, true), 4, 6, 2, bb);
            this.a(world, bfs.dB.p().a(bij.c_3, true).a(bij.a, true), 4, 7, 2, bb);
            this.a(world, bfs.dB.p().a(bij.b, true).a(bij.d, true), 2, 6, 0, bb);
            this.a(world, bfs.dB.p().a(bij.b, true).a(bij.d, true), 2, 7, 0, bb);
            this.a(world, bfs.dB.p().a(bij.b, true).a(bij.d, true), 2, 6, 4, bb);
            this.a(world, bfs.dB.p().a(bij.b, true).a(bij.d, true), 2, 7, 4, bb);
            this.a(world, bfs.dB.p().a(bij.c_3, true).a(bij.a, true), 0, 3, 6, bb);
            this.a(world, bfs.dB.p().a(bij.c_3, true).a(bij.a, true), 4, 3, 6, bb);
            this.a(world, bfs.dB.p().a(bij.b, true).a(bij.d, true), 2, 3, 8, bb);
            this.placeFacingBlock(world, ey.SOUTH, 2, 4, 7, bb);
            this.placeFacingBlock(world, ey.EAST, 1, 4, 6, bb);
            this.placeFacingBlock(world, ey.WEST, 3, 4, 6, bb);
            this.placeFacingBlock(world, ey.NORTH, 2, 4, 5, bb);
            boj ladder = bfs.ce.p().a(bio.a, ey.WEST);

            for (int y = 1; y <= 9; ++y) {
                this.a(world, ladder, 3, y, 3, bb);
            }

            // The opening at (2, 1..2, 0) is cleared before placeDoor. placeDoor does nothing when
            // zombie is set, so the opening then stays empty.
            this.a(world, bfs.a_3.p(), 2, 1, 0, bb);
            this.a(world, bfs.a_3.p(), 2, 2, 0, bb);
            this.placeDoor(world, bb, random, 2, 1, 0, ey.NORTH);
            // Same step test as the other houses, at column 2 in front of third offset 0.
            if (this.a((bac)world, 2, 0, -1, bb).h() && !this.a((bac)world, 2, -1, -1, bb).h()) {
                this.a(world, oak_stairs_N, 2, 0, -1, bb);
                if (this.a((bac)world, 2, -1, -1, bb).d() == bfs.iu) {
                    this.a(world, bfs.i.p(), 2, -1, -1, bb);
                }
            }

            // Passes z (0..4) first and x (0..8) third, so it covers 5 by 9 columns, matching the
            // first and third sizes given to cag.a in create.
            for (int x = 0; x < 9; ++x) {
                for (int z = 0; z < 5; ++z) {
                    this.a(world, z, 12, x, bb);
                    this.b(world, stairs, z, -1, x, bb);
                }
            }

            // One entity at local (2, 1, 2).
            this.spawnVillagers(world, bb, 2, 1, 2, 1);
            return true;
        }

        /**
         * Ignores both arguments. Every entity here gets 2, including a zombie, which would
         * otherwise receive the 0 that spawnVillagers passes.
         */
        @Override
        protected int getProfession(int index, int fallback) {
            return 2;
        }
    }

    /**
     * Piece 9 by 9 by 6 with a two-sided sloped top and one opening at (1, 1..2, 0). Its entity
     * gets 1 from getProfession.
     */
    public static class Hall extends VillagePiece {
        public Hall(VillageGenerator.VillageStart start, int depth, Random random, cag boundingBox, ey facing) {
            super(bxc.e, start, depth);
            this.a(facing);
            this.n_2 = boundingBox;
        }

        public Hall(cbv mgr, hp tag) {
            super(bxc.e, tag);
        }

        public static VillageGenerator.Hall create(VillageGenerator.VillageStart start, List<cba> pieces, Random random, int x, int y, int z, ey facing, int depth) {
            cag bb = cag.a(x, y, z, 0, 0, 0, 9, 9, 6, facing);
            return isBigEnough(bb) && cba.a(pieces, bb) == null ? new VillageGenerator.Hall(start, depth, random, bb, facing) : null;
        }

        @Override
        public boolean a(bar world, Random random, cag bb, bae pos) {
            if (this.heightPosition < 0) {
                this.heightPosition = this.findGroundLevel(world, bb);
                if (this.heightPosition < 0) {
                    return true;
                }

                // Shift constant 8, the height 9 minus one.
                this.n_2.a(0, this.heightPosition - this.n_2.e + 9 - 1, 0);
            }

            boj stairs = this.adaptToWoodType(bfs.m.p());
            boj oak_stairs_N = this.adaptToWoodType(bfs.bO.p().a(bky.a_4, ey.NORTH));
            boj oak_stairs_S = this.adaptToWoodType(bfs.bO.p().a(bky.a_4, ey.SOUTH));
            boj oak_stairs_E = this.adaptToWoodType(bfs.bO.p().a(bky.a_4, ey.EAST));
            boj cobble = this.adaptToWoodType(bfs.n.p());
            boj cobble_stairs = this.adaptToWoodType(bfs.cg.p().a(bky.a_4, ey.NORTH));
            boj fence = this.adaptToWoodType(bfs.cH.p());
            this.a(world, bb, 1, 1, 1, 7, 5, 4, bfs.a_3.p(), bfs.a_3.p(), false);
            this.a(world, bb, 0, 0, 0, 8, 0, 5, stairs, stairs, false);
            this.a(world, bb, 0, 5, 0, 8, 5, 5, stairs, stairs, false);
            this.a(world, bb, 0, 6, 1, 8, 6, 4, stairs, stairs, false);
            this.a(world, bb, 0, 7, 2, 8, 7, 3, stairs, stairs, false);

            int x;
            // Lays two facing rows per step along the first axis (0..8). x = -1 puts them at level
            // 5 on third offsets -1 and 6. x = 2 puts them at level 8 on offsets 2 and 3, where
            // the rows meet. x is reused by the footprint loop further down.
            for (x = -1; x <= 2; ++x) {
                for (int z = 0; z <= 8; ++z) {
                    this.a(world, oak_stairs_N, z, 6 + x, x, bb);
                    this.a(world, oak_stairs_S, z, 6 + x, 5 - x, bb);
                }
            }

            this.a(world, bb, 0, 1, 0, 0, 1, 5, stairs, stairs, false);
            this.a(world, bb, 1, 1, 5, 8, 1, 5, stairs, stairs, false);
            this.a(world, bb, 8, 1, 0, 8, 1, 4, stairs, stairs, false);
            this.a(world, bb, 2, 1, 0, 7, 1, 0, stairs, stairs, false);
            this.a(world, bb, 0, 2, 0, 0, 4, 0, stairs, stairs, false);
            this.a(world, bb, 0, 2, 5, 0, 4, 5, stairs, stairs, false);
            this.a(world, bb, 8, 2, 5, 8, 4, 5, stairs, stairs, false);
            this.a(world, bb, 8, 2, 0, 8, 4, 0, stairs, stairs, false);
            this.a(world, bb, 0, 2, 1, 0, 4, 4, cobble, cobble, false);
            this.a(world, bb, 1, 2, 5, 7, 4, 5, cobble, cobble, false);
            this.a(world, bb, 8, 2, 1, 8, 4, 4, cobble, cobble, false);
            this.a(world, bb, 1, 2, 0, 7, 4, 0, cobble, cobble, false);
            this.a(world, bfs.dB.p().a(bij.b, true).a(bij.d, true), 4, 2, 0, bb);
            this.a(world, bfs.dB.p().a(bij.b, true).a(bij.d, true), 5, 2, 0, bb);
            this.a(world, bfs.dB.p().a(bij.b, true).a(bij.d, true), 6, 2, 0, bb);
            this.a(world, bfs.dB.p().a(bij.b, true).a(bij.d, true), 4, 3, 0, bb);
            this.a(world, bfs.dB.p().a(bij.b, true).a(bij.d, true), 5, 3, 0, bb);
            this.a(world, bfs.dB.p().a(bij.b, true).a(bij.d, true), 6, 3, 0, bb);
            this.a(world, bfs.dB.p().a(bij.c_3, true).a(bij.a, true), 0, 2, 2, bb);
            this.a(world, bfs.dB.p().a(bij.c_3, true).a(bij.a, true), 0, 2, 3, bb);
            this.a(world, bfs.dB.p().a(bij.c_3, true).a(bij.a, true), 0, 3, 2, bb);
            this.a(world, bfs.dB.p().a(bij.c_3, true).a(bij.a, true), 0, 3, 3, bb);
            this.a(world, bfs.dB.p().a(bij.c_3, true).a(bij.a, true), 8, 2, 2, bb);
            this.a(world, bfs.dB.p().a(bij.c_3, true).a(bij.a, true), 8, 2, 3, bb);
            this.a(world, bfs.dB.p().a(bij.c_3, true).a(bij.a, true), 8, 3, 2, bb);
            this.a(world, bfs.dB.p().a(bij.c_3, true).a(bij.a, true), 8, 3, 3, bb);
            this.a(world, bfs.dB.p().a(bij.b, true).a(bij.d, true), 2, 2, 5, bb);
            this.a(world, bfs.dB.p().a(bij.b, true).a(bij.d, true), 3, 2, 5, bb);
            this.a(world, bfs.dB.p().a(bij.b, true).a(bij.d, true), 5, 2, 5, bb);
            this.a(world, bfs.dB.p().a(bij.b, true).a(bij.d, true), 6, 2, 5, bb);
            this.a(world, bb, 1, 4, 1, 7, 4, 1, cobble, cobble, false);
            this.a(world, bb, 1, 4, 4, 7, 4, 4, cobble, cobble, false);
            this.a(world, bb, 1, 3, 4, 7, 3, 4, bfs.bH.p(), bfs.bH.p(), false);
            this.a(world, cobble, 7, 1, 4, bb);
            this.a(world, oak_stairs_E, 7, 1, 3, bb);
            // The four placements at (3..6, 1, 4) share oak_stairs_N's facing, and (7, 1, 3) uses
            // the EAST variant.
            this.a(world, oak_stairs_N, 6, 1, 4, bb);
            this.a(world, oak_stairs_N, 5, 1, 4, bb);
            this.a(world, oak_stairs_N, 4, 1, 4, bb);
            this.a(world, oak_stairs_N, 3, 1, 4, bb);
            // Two stacks of fence with bfs.cq above, at (6, 1..2, 3) and (4, 1..2, 3).
            this.a(world, fence, 6, 1, 3, bb);
            this.a(world, bfs.cq.p(), 6, 2, 3, bb);
            this.a(world, fence, 4, 1, 3, bb);
            this.a(world, bfs.cq.p(), 4, 2, 3, bb);
            this.a(world, bfs.bT.p(), 7, 1, 1, bb);
            this.a(world, bfs.a_3.p(), 1, 1, 0, bb);
            this.a(world, bfs.a_3.p(), 1, 2, 0, bb);
            this.placeDoor(world, bb, random, 1, 1, 0, ey.NORTH);
            // Step test at column 1, matching the opening at (1, 1..2, 0).
            if (this.a((bac)world, 1, 0, -1, bb).h() && !this.a((bac)world, 1, -1, -1, bb).h()) {
                this.a(world, cobble_stairs, 1, 0, -1, bb);
                if (this.a((bac)world, 1, -1, -1, bb).d() == bfs.iu) {
                    this.a(world, bfs.i.p(), 1, -1, -1, bb);
                }
            }

            // z (0..8) goes first and x (0..5) third, covering the 9 by 6 footprint from create.
            for (x = 0; x < 6; ++x) {
                for (int z = 0; z < 9; ++z) {
                    this.a(world, z, 9, x, bb);
                    this.b(world, stairs, z, -1, x, bb);
                }
            }

            this.spawnVillagers(world, bb, 2, 1, 2, 1);
            return true;
        }

        /**
         * Fixed value 1 for every entity this piece spawns.
         */
        @Override
        protected int getProfession(int index, int fallback) {
            return 1;
        }
    }

    /**
     * Piece 4 by 6 by 5 whose slab height and optional inner fence depend on hasRoof and variant.
     * Both are drawn at creation and saved as C and T.
     */
    public static class SmallHouse extends VillagePiece {
        private boolean hasRoof;
        private int variant;

        public SmallHouse(VillageGenerator.VillageStart start, int depth, Random random, cag box, ey facing) {
            super(bxc.k, start, depth);
            this.a(facing);
            this.n_2 = box;
            this.hasRoof = random.nextBoolean();
            // variant is 0, 1 or 2, and 0 means no inner fence is placed.
            this.variant = random.nextInt(3);
        }

        public SmallHouse(cbv mgr, hp tag) {
            super(bxc.k, tag);
            // Reads the same keys the save method writes: T holds variant and C holds hasRoof.
            this.variant = tag.h("T");
            this.hasRoof = tag.q("C");
        }

        @Override
        protected void a(hp tag) {
            super.a(tag);
            tag.b("T", this.variant);
            tag.a("C", this.hasRoof);
        }

        public static VillageGenerator.SmallHouse create(VillageGenerator.VillageStart start, List<cba> pieces, Random random, int x, int y, int z, ey facing, int depth) {
            cag bb = cag.a(x, y, z, 0, 0, 0, 4, 6, 5, facing);
            return isBigEnough(bb) && cba.a(pieces, bb) == null ? new VillageGenerator.SmallHouse(start, depth, random, bb, facing) : null;
        }

        @Override
        public boolean a(bar world, Random random, cag bb, bae pos) {
            if (this.heightPosition < 0) {
                this.heightPosition = this.findGroundLevel(world, bb);
                if (this.heightPosition < 0) {
                    return true;
                }

                this.n_2.a(0, this.heightPosition - this.n_2.e + 6 - 1, 0);
            }

            boj stairs = this.adaptToWoodType(bfs.m.p());
            boj cobble = this.adaptToWoodType(bfs.n.p());
            boj oak_stairs = this.adaptToWoodType(bfs.cg.p().a(bky.a_4, ey.NORTH));
            boj slab = this.adaptToWoodType(bfs.I.p());
            boj fence = this.adaptToWoodType(bfs.cH.p());
            this.a(world, bb, 1, 1, 1, 3, 5, 4, bfs.a_3.p(), bfs.a_3.p(), false);
            this.a(world, bb, 0, 0, 0, 3, 0, 4, stairs, stairs, false);
            this.a(world, bb, 1, 0, 1, 2, 0, 3, bfs.j.p(), bfs.j.p(), false);
            // hasRoof true puts the inner slab at level 4 over 1..2 by 1..3. Otherwise the slab
            // goes one level higher at 5, above the ring at level 4.
            if (this.hasRoof) {
                this.a(world, bb, 1, 4, 1, 2, 4, 3, slab, slab, false);
            } else {
                this.a(world, bb, 1, 5, 1, 2, 5, 3, slab, slab, false);
            }

            this.a(world, slab, 1, 4, 0, bb);
            this.a(world, slab, 2, 4, 0, bb);
            this.a(world, slab, 1, 4, 4, bb);
            this.a(world, slab, 2, 4, 4, bb);
            this.a(world, slab, 0, 4, 1, bb);
            this.a(world, slab, 0, 4, 2, bb);
            this.a(world, slab, 0, 4, 3, bb);
            this.a(world, slab, 3, 4, 1, bb);
            this.a(world, slab, 3, 4, 2, bb);
            this.a(world, slab, 3, 4, 3, bb);
            this.a(world, bb, 0, 1, 0, 0, 3, 0, slab, slab, false);
            this.a(world, bb, 3, 1, 0, 3, 3, 0, slab, slab, false);
            this.a(world, bb, 0, 1, 4, 0, 3, 4, slab, slab, false);
            this.a(world, bb, 3, 1, 4, 3, 3, 4, slab, slab, false);
            this.a(world, bb, 0, 1, 1, 0, 3, 3, cobble, cobble, false);
            this.a(world, bb, 3, 1, 1, 3, 3, 3, cobble, cobble, false);
            this.a(world, bb, 1, 1, 0, 2, 3, 0, cobble, cobble, false);
            this.a(world, bb, 1, 1, 4, 2, 3, 4, cobble, cobble, false);
            this.a(world, bfs.dB.p().a(bij.c_3, true).a(bij.a, true), 0, 2, 2, bb);
            this.a(world, bfs.dB.p().a(bij.c_3, true).a(bij.a, true), 3, 2, 2, bb);
            // variant selects both the column and the second bho property. Variant 1 places at
            // first offset 1 with a and d, variant 2 at offset 2 with a and b, each with bfs.cq
            // one level above.
            if (this.variant > 0) {
                this.a(world, fence.a(bho.a, true).a(this.variant == 1 ? bho.d : bho.b, true), this.variant, 1, 3, bb);
                this.a(world, bfs.cq.p(), this.variant, 2, 3, bb);
            }

            this.a(world, bfs.a_3.p(), 1, 1, 0, bb);
            this.a(world, bfs.a_3.p(), 1, 2, 0, bb);
            this.placeDoor(world, bb, random, 1, 1, 0, ey.NORTH);
            // Step test at column 1, in front of the opening at (1, 1..2, 0).
            if (this.a((bac)world, 1, 0, -1, bb).h() && !this.a((bac)world, 1, -1, -1, bb).h()) {
                this.a(world, oak_stairs, 1, 0, -1, bb);
                if (this.a((bac)world, 1, -1, -1, bb).d() == bfs.iu) {
                    this.a(world, bfs.i.p(), 1, -1, -1, bb);
                }
            }

            // z (0..3) first and x (0..4) third, matching the 4 by 5 footprint.
            for (int x = 0; x < 5; ++x) {
                for (int z = 0; z < 4; ++z) {
                    this.a(world, z, 6, x, bb);
                    this.b(world, stairs, z, -1, x, bb);
                }
            }

            this.spawnVillagers(world, bb, 1, 1, 2, 1);
            return true;
        }
    }

    /**
     * Piece 9 by 7 by 11 with a front opening at (2, 1..2, 0) and a rear one at (6, 1..2, 5). It
     * spawns up to two entities.
     */
    public static class LargeHouse extends VillagePiece {
        public LargeHouse(VillageGenerator.VillageStart start, int depth, Random random, cag box, ey facing) {
            super(bxc.i, start, depth);
            this.a(facing);
            this.n_2 = box;
        }

        public LargeHouse(cbv mgr, hp tag) {
            super(bxc.i, tag);
        }

        public static VillageGenerator.LargeHouse create(VillageGenerator.VillageStart start, List<cba> pieces, Random random, int x, int y, int z, ey facing, int depth) {
            cag bb = cag.a(x, y, z, 0, 0, 0, 9, 7, 11, facing);
            return isBigEnough(bb) && cba.a(pieces, bb) == null ? new VillageGenerator.LargeHouse(start, depth, random, bb, facing) : null;
        }

        @Override
        public boolean a(bar world, Random random, cag bb, bae pos) {
            if (this.heightPosition < 0) {
                this.heightPosition = this.findGroundLevel(world, bb);
                if (this.heightPosition < 0) {
                    return true;
                }

                this.n_2.a(0, this.heightPosition - this.n_2.e + 7 - 1, 0);
            }

            boj stairs = this.adaptToWoodType(bfs.m.p());
            boj oak_stairs_N = this.adaptToWoodType(bfs.bO.p().a(bky.a_4, ey.NORTH));
            boj oak_stairs_S = this.adaptToWoodType(bfs.bO.p().a(bky.a_4, ey.SOUTH));
            boj oak_stairs_W = this.adaptToWoodType(bfs.bO.p().a(bky.a_4, ey.WEST));
            boj cobble = this.adaptToWoodType(bfs.n.p());
            boj slab = this.adaptToWoodType(bfs.I.p());
            boj fence = this.adaptToWoodType(bfs.cH.p());
            // Two separate clears: the main volume 1..7 by 1..4 by 1..4, and a second volume 2..8
            // by 1..4 by 6..10 bounded by fences further down.
            this.a(world, bb, 1, 1, 1, 7, 4, 4, bfs.a_3.p(), bfs.a_3.p(), false);
            this.a(world, bb, 2, 1, 6, 8, 4, 10, bfs.a_3.p(), bfs.a_3.p(), false);
            this.a(world, bb, 2, 0, 6, 8, 0, 10, bfs.j.p(), bfs.j.p(), false);
            this.a(world, stairs, 6, 0, 6, bb);
            // fence_NS sets a and c_3, and fence_EW sets d and b. The side runs at first offsets 2
            // and 8 use fence_NS and the back run at offset 10 uses fence_EW. The corners at (2,
            // 1, 10) and (8, 1, 10) combine c_3 with b or with d.
            boj fence_NS = fence.a(bho.a, true).a(bho.c_3, true);
            boj fence_EW = fence.a(bho.d, true).a(bho.b, true);
            this.a(world, bb, 2, 1, 6, 2, 1, 9, fence_NS, fence_NS, false);
            this.a(world, fence.a(bho.c_3, true).a(bho.b, true), 2, 1, 10, bb);
            this.a(world, bb, 8, 1, 6, 8, 1, 9, fence_NS, fence_NS, false);
            this.a(world, fence.a(bho.c_3, true).a(bho.d, true), 8, 1, 10, bb);
            this.a(world, bb, 3, 1, 10, 7, 1, 10, fence_EW, fence_EW, false);
            this.a(world, bb, 1, 0, 1, 7, 0, 4, cobble, cobble, false);
            this.a(world, bb, 0, 0, 0, 0, 3, 5, stairs, stairs, false);
            this.a(world, bb, 8, 0, 0, 8, 3, 5, stairs, stairs, false);
            this.a(world, bb, 1, 0, 0, 7, 1, 0, stairs, stairs, false);
            this.a(world, bb, 1, 0, 5, 7, 1, 5, stairs, stairs, false);
            this.a(world, bb, 1, 2, 0, 7, 3, 0, cobble, cobble, false);
            this.a(world, bb, 1, 2, 5, 7, 3, 5, cobble, cobble, false);
            this.a(world, bb, 0, 4, 1, 8, 4, 1, cobble, cobble, false);
            this.a(world, bb, 0, 4, 4, 8, 4, 4, cobble, cobble, false);
            this.a(world, bb, 0, 5, 2, 8, 5, 3, cobble, cobble, false);
            this.a(world, cobble, 0, 4, 2, bb);
            this.a(world, cobble, 0, 4, 3, bb);
            this.a(world, cobble, 8, 4, 2, bb);
            this.a(world, cobble, 8, 4, 3, bb);
            boj stairs_N = oak_stairs_N;
            boj stairs_S = oak_stairs_S;
            boj stairs_W = oak_stairs_W;

            int x;
            int z;
            // Same sloped pattern as Hall, four levels lower. x = -1 lays rows at level 3 on third
            // offsets -1 and 6, and x = 2 at level 6 on offsets 2 and 3.
            for (x = -1; x <= 2; ++x) {
                for (z = 0; z <= 8; ++z) {
                    this.a(world, stairs_N, z, 4 + x, x, bb);
                    this.a(world, stairs_S, z, 4 + x, 5 - x, bb);
                }
            }

            this.a(world, slab, 0, 2, 1, bb);
            this.a(world, slab, 0, 2, 4, bb);
            this.a(world, slab, 8, 2, 1, bb);
            this.a(world, slab, 8, 2, 4, bb);
            this.a(world, bfs.dB.p().a(bij.c_3, true).a(bij.a, true), 0, 2, 2, bb);
            this.a(world, bfs.dB.p().a(bij.c_3, true).a(bij.a, true), 0, 2, 3, bb);
            this.a(world, bfs.dB.p().a(bij.c_3, true).a(bij.a, true), 8, 2, 2, bb);
            this.a(world, bfs.dB.p().a(bij.c_3, true).a(bij.a, true), 8, 2, 3, bb);
            this.a(world, bfs.dB.p().a(bij.b, true).a(bij.d, true), 2, 2, 5, bb);
            this.a(world, bfs.dB.p().a(bij.b, true).a(bij.d, true), 3, 2, 5, bb);
            this.a(world, bfs.dB.p().a(bij.b, true).a(bij.d, true), 5, 2, 0, bb);
            this.a(world, fence, 2, 1, 3, bb);
            this.a(world, bfs.cq.p(), 2, 2, 3, bb);
            this.a(world, cobble, 1, 1, 4, bb);
            this.a(world, stairs_N, 2, 1, 4, bb);
            this.a(world, stairs_W, 1, 1, 3, bb);
            // The double-slab state is built without adaptToWoodType and is the same for every
            // woodType.
            boj doubleSlab = bfs.hJ.p().a(bkl.a, bpo.DOUBLE);
            this.a(world, bb, 5, 0, 1, 7, 0, 3, doubleSlab, doubleSlab, false);
            this.a(world, doubleSlab, 6, 1, 1, bb);
            this.a(world, doubleSlab, 6, 1, 2, bb);
            this.a(world, bfs.a_3.p(), 2, 1, 0, bb);
            this.a(world, bfs.a_3.p(), 2, 2, 0, bb);
            this.placeFacingBlock(world, ey.NORTH, 2, 3, 1, bb);
            this.placeDoor(world, bb, random, 2, 1, 0, ey.NORTH);
            // The step uses stairs_N, the value adaptToWoodType returned.
            if (this.a((bac)world, 2, 0, -1, bb).h() && !this.a((bac)world, 2, -1, -1, bb).h()) {
                this.a(world, stairs_N, 2, 0, -1, bb);
                if (this.a((bac)world, 2, -1, -1, bb).d() == bfs.iu) {
                    this.a(world, bfs.i.p(), 2, -1, -1, bb);
                }
            }

            // Second opening, cleared and given placeFacingBlock above it and placeDoor, both
            // facing SOUTH.
            this.a(world, bfs.a_3.p(), 6, 1, 5, bb);
            this.a(world, bfs.a_3.p(), 6, 2, 5, bb);
            this.placeFacingBlock(world, ey.SOUTH, 6, 3, 4, bb);
            this.placeDoor(world, bb, random, 6, 1, 5, ey.SOUTH);

            // z (0..8) first and x (0..4) third. Only third offsets 0..4 get this treatment;
            // offsets 5..10 are not visited.
            for (x = 0; x < 5; ++x) {
                for (z = 0; z < 9; ++z) {
                    this.a(world, z, 7, x, bb);
                    this.b(world, stairs, z, -1, x, bb);
                }
            }

            // Two entities at local (4, 1, 2) and (5, 1, 2). Through the override, index 0 gets 4
            // and index 1 gets the random 0..5 spawnVillagers passes in.
            this.spawnVillagers(world, bb, 4, 1, 2, 2);
            return true;
        }

        /**
         * Index 0 gets 4. Any other index falls back to the base, which returns fallback unchanged.
         */
        @Override
        protected int getProfession(int index, int fallback) {
            return index == 0 ? 4 : super.getProfession(index, fallback);
        }
    }

    /**
     * Piece 9 by 7 by 12 with an L-shaped footprint: the front part spans the full first axis, the
     * back part only offsets 2..8.
     */
    public static class WideHouse extends VillagePiece {
        public WideHouse(VillageGenerator.VillageStart start, int depth, Random random, cag box, ey facing) {
            super(bxc.p, start, depth);
            this.a(facing);
            this.n_2 = box;
        }

        public WideHouse(cbv mgr, hp tag) {
            super(bxc.p, tag);
        }

        public static VillageGenerator.WideHouse create(VillageGenerator.VillageStart start, List<cba> pieces, Random random, int x, int y, int z, ey facing, int depth) {
            cag bb = cag.a(x, y, z, 0, 0, 0, 9, 7, 12, facing);
            return isBigEnough(bb) && cba.a(pieces, bb) == null ? new VillageGenerator.WideHouse(start, depth, random, bb, facing) : null;
        }

        @Override
        public boolean a(bar world, Random random, cag bb, bae pos) {
            if (this.heightPosition < 0) {
                this.heightPosition = this.findGroundLevel(world, bb);
                if (this.heightPosition < 0) {
                    return true;
                }

                // Shift constant 6, the height 7 minus one.
                this.n_2.a(0, this.heightPosition - this.n_2.e + 7 - 1, 0);
            }

            boj stairs = this.adaptToWoodType(bfs.m.p());
            boj oak_stairs_N = this.adaptToWoodType(bfs.bO.p().a(bky.a_4, ey.NORTH));
            boj oak_stairs_S = this.adaptToWoodType(bfs.bO.p().a(bky.a_4, ey.SOUTH));
            boj oak_stairs_E = this.adaptToWoodType(bfs.bO.p().a(bky.a_4, ey.EAST));
            boj oak_stairs_W = this.adaptToWoodType(bfs.bO.p().a(bky.a_4, ey.WEST));
            boj cobble = this.adaptToWoodType(bfs.n.p());
            boj slab = this.adaptToWoodType(bfs.I.p());
            this.a(world, bb, 1, 1, 1, 7, 4, 4, bfs.a_3.p(), bfs.a_3.p(), false);
            this.a(world, bb, 2, 1, 6, 8, 4, 10, bfs.a_3.p(), bfs.a_3.p(), false);
            this.a(world, bb, 2, 0, 5, 8, 0, 10, cobble, cobble, false);
            this.a(world, bb, 1, 0, 1, 7, 0, 4, cobble, cobble, false);
            this.a(world, bb, 0, 0, 0, 0, 3, 5, stairs, stairs, false);
            this.a(world, bb, 8, 0, 0, 8, 3, 10, stairs, stairs, false);
            this.a(world, bb, 1, 0, 0, 7, 2, 0, stairs, stairs, false);
            this.a(world, bb, 1, 0, 5, 2, 1, 5, stairs, stairs, false);
            this.a(world, bb, 2, 0, 6, 2, 3, 10, stairs, stairs, false);
            this.a(world, bb, 3, 0, 10, 7, 3, 10, stairs, stairs, false);
            this.a(world, bb, 1, 2, 0, 7, 3, 0, cobble, cobble, false);
            this.a(world, bb, 1, 2, 5, 2, 3, 5, cobble, cobble, false);
            this.a(world, bb, 0, 4, 1, 8, 4, 1, cobble, cobble, false);
            this.a(world, bb, 0, 4, 4, 3, 4, 4, cobble, cobble, false);
            this.a(world, bb, 0, 5, 2, 8, 5, 3, cobble, cobble, false);
            this.a(world, cobble, 0, 4, 2, bb);
            this.a(world, cobble, 0, 4, 3, bb);
            this.a(world, cobble, 8, 4, 2, bb);
            this.a(world, cobble, 8, 4, 3, bb);
            this.a(world, cobble, 8, 4, 4, bb);
            boj stairs_N = oak_stairs_N;
            boj stairs_S = oak_stairs_S;
            boj stairs_W = oak_stairs_W;
            boj stairs_E = oak_stairs_E;

            int z;
            int x;
            // z goes from -1 to 2 and x along 0..8. The north row is always laid at level 4 + z on
            // third offset z, and the south row on offset 5 - z only where the condition below
            // holds.
            for (z = -1; z <= 2; ++z) {
                for (x = 0; x <= 8; ++x) {
                    this.a(world, stairs_N, x, 4 + z, z, bb);
                    // Limits the south row by step. z = -1 keeps x 0..1, z = 0 keeps x 0..3, and z
                    // = 1 keeps x 0..4 and 6..8. z = 2 keeps all of 0..8, leaving a gap for the
                    // back wing.
                    if ((z > -1 || x <= 1) && (z > 0 || x <= 3) && (z > 1 || x <= 4 || x >= 6)) {
                        this.a(world, stairs_S, x, 4 + z, 5 - z, bb);
                    }
                }
            }

            this.a(world, bb, 3, 4, 5, 3, 4, 10, cobble, cobble, false);
            this.a(world, bb, 7, 4, 2, 7, 4, 10, cobble, cobble, false);
            this.a(world, bb, 4, 5, 4, 4, 5, 10, cobble, cobble, false);
            this.a(world, bb, 6, 5, 4, 6, 5, 10, cobble, cobble, false);
            this.a(world, bb, 5, 6, 3, 5, 6, 10, cobble, cobble, false);

            // Steps one side of the back wing. z = 4 puts cobble at (4, 6, 3) and stairs_E at (4,
            // 6, 4..10). z = 1 puts cobble at (1, 3, 6) and stairs at (1, 3, 7..10). Each lower
            // step starts one offset further back.
            for (z = 4; z >= 1; --z) {
                this.a(world, cobble, z, 2 + z, 7 - z, bb);

                for (x = 8 - z; x <= 10; ++x) {
                    this.a(world, stairs_E, z, 2 + z, x, bb);
                }
            }

            this.a(world, cobble, 6, 6, 3, bb);
            this.a(world, cobble, 7, 5, 4, bb);
            this.a(world, stairs_W, 6, 6, 4, bb);

            // The opposite side of the wing: first offsets 6..8 at level 12 - z, that is 6, 5 and
            // 4, over third offsets 5..10.
            for (z = 6; z <= 8; ++z) {
                for (x = 5; x <= 10; ++x) {
                    this.a(world, stairs_W, z, 12 - z, x, bb);
                }
            }

            this.a(world, slab, 0, 2, 1, bb);
            this.a(world, slab, 0, 2, 4, bb);
            this.a(world, bfs.dB.p().a(bij.c_3, true).a(bij.a, true), 0, 2, 2, bb);
            this.a(world, bfs.dB.p().a(bij.c_3, true).a(bij.a, true), 0, 2, 3, bb);
            this.a(world, slab, 4, 2, 0, bb);
            this.a(world, bfs.dB.p().a(bij.b, true).a(bij.d, true), 5, 2, 0, bb);
            this.a(world, slab, 6, 2, 0, bb);
            this.a(world, slab, 8, 2, 1, bb);
            this.a(world, bfs.dB.p().a(bij.c_3, true).a(bij.a, true), 8, 2, 2, bb);
            this.a(world, bfs.dB.p().a(bij.c_3, true).a(bij.a, true), 8, 2, 3, bb);
            this.a(world, slab, 8, 2, 4, bb);
            this.a(world, cobble, 8, 2, 5, bb);
            this.a(world, slab, 8, 2, 6, bb);
            this.a(world, bfs.dB.p().a(bij.c_3, true).a(bij.a, true), 8, 2, 7, bb);
            this.a(world, bfs.dB.p().a(bij.c_3, true).a(bij.a, true), 8, 2, 8, bb);
            this.a(world, slab, 8, 2, 9, bb);
            this.a(world, slab, 2, 2, 6, bb);
            this.a(world, bfs.dB.p().a(bij.c_3, true).a(bij.a, true), 2, 2, 7, bb);
            this.a(world, bfs.dB.p().a(bij.c_3, true).a(bij.a, true), 2, 2, 8, bb);
            this.a(world, slab, 2, 2, 9, bb);
            this.a(world, slab, 4, 4, 10, bb);
            this.a(world, bfs.dB.p().a(bij.b, true).a(bij.d, true), 5, 4, 10, bb);
            this.a(world, slab, 6, 4, 10, bb);
            this.a(world, cobble, 5, 5, 10, bb);
            this.a(world, bfs.a_3.p(), 2, 1, 0, bb);
            this.a(world, bfs.a_3.p(), 2, 2, 0, bb);
            this.placeFacingBlock(world, ey.NORTH, 2, 3, 1, bb);
            this.placeDoor(world, bb, random, 2, 1, 0, ey.NORTH);
            // Clears 1..3 by levels 0..2 at third offset -1 before the step test, so that test
            // reads the cleared cells.
            this.a(world, bb, 1, 0, -1, 3, 2, -1, bfs.a_3.p(), bfs.a_3.p(), false);
            if (this.a((bac)world, 2, 0, -1, bb).h() && !this.a((bac)world, 2, -1, -1, bb).h()) {
                this.a(world, stairs_N, 2, 0, -1, bb);
                if (this.a((bac)world, 2, -1, -1, bb).d() == bfs.iu) {
                    this.a(world, bfs.i.p(), 2, -1, -1, bb);
                }
            }

            // Front part of the footprint: 5 rows by 9 columns, 45 columns in total.
            for (z = 0; z < 5; ++z) {
                for (x = 0; x < 9; ++x) {
                    this.a(world, x, 7, z, bb);
                    this.b(world, stairs, x, -1, z, bb);
                }
            }

            // Back part: rows 5..10 but only columns 2..8. That adds 42 columns, giving 87 with
            // the front part.
            for (z = 5; z < 11; ++z) {
                for (x = 2; x < 9; ++x) {
                    this.a(world, x, 7, z, bb);
                    this.b(world, stairs, x, -1, z, bb);
                }
            }

            // Two entities at (4, 1, 2) and (5, 1, 2), both with the base getProfession, that is
            // the random 0..5.
            this.spawnVillagers(world, bb, 4, 1, 2, 2);
            return true;
        }
    }

    /**
     * Piece 10 by 6 by 7 holding a one-time placement guarded by hasChest. Its entity gets 3 from
     * getProfession.
     */
    public static class ChestHouse extends VillagePiece {
        private boolean hasChest;

        /**
         * hasChest is not assigned here and starts false, so the first draw whose bb accepts the
         * spot performs the placement.
         */
        public ChestHouse(VillageGenerator.VillageStart start, int depth, Random random, cag box, ey facing) {
            super(bxc.m, start, depth);
            this.a(facing);
            this.n_2 = box;
        }

        public ChestHouse(cbv mgr, hp tag) {
            super(bxc.m, tag);
            this.hasChest = tag.q("Chest");
        }

        public static VillageGenerator.ChestHouse create(VillageGenerator.VillageStart start, List<cba> pieces, Random random, int x, int y, int z, ey facing, int depth) {
            cag bb = cag.a(x, y, z, 0, 0, 0, 10, 6, 7, facing);
            return isBigEnough(bb) && cba.a(pieces, bb) == null ? new VillageGenerator.ChestHouse(start, depth, random, bb, facing) : null;
        }

        /**
         * Persists Chest, so a reloaded piece does not repeat the placement.
         */
        @Override
        protected void a(hp tag) {
            super.a(tag);
            tag.a("Chest", this.hasChest);
        }

        @Override
        public boolean a(bar world, Random random, cag bb, bae pos) {
            if (this.heightPosition < 0) {
                this.heightPosition = this.findGroundLevel(world, bb);
                if (this.heightPosition < 0) {
                    return true;
                }

                this.n_2.a(0, this.heightPosition - this.n_2.e + 6 - 1, 0);
            }

            // baseBlock is taken from bfs.m without adaptToWoodType, so its direct fills stay
            // bfs.m. Only the b calls in the footprint loop adapt it.
            boj baseBlock = bfs.m.p();
            boj oak_stairs_N = this.adaptToWoodType(bfs.bO.p().a(bky.a_4, ey.NORTH));
            boj oak_stairs_W = this.adaptToWoodType(bfs.bO.p().a(bky.a_4, ey.WEST));
            boj cobble = this.adaptToWoodType(bfs.n.p());
            boj cobble_stairs = this.adaptToWoodType(bfs.cg.p().a(bky.a_4, ey.NORTH));
            boj slab = this.adaptToWoodType(bfs.I.p());
            boj fence = this.adaptToWoodType(bfs.cH.p());
            this.a(world, bb, 0, 1, 0, 9, 4, 6, bfs.a_3.p(), bfs.a_3.p(), false);
            this.a(world, bb, 0, 0, 0, 9, 0, 6, baseBlock, baseBlock, false);
            this.a(world, bb, 0, 4, 0, 9, 4, 6, baseBlock, baseBlock, false);
            this.a(world, bb, 0, 5, 0, 9, 5, 6, bfs.hJ.p(), bfs.hJ.p(), false);
            this.a(world, bb, 1, 5, 1, 8, 5, 5, bfs.a_3.p(), bfs.a_3.p(), false);
            this.a(world, bb, 1, 1, 0, 2, 3, 0, cobble, cobble, false);
            this.a(world, bb, 0, 1, 0, 0, 4, 0, slab, slab, false);
            this.a(world, bb, 3, 1, 0, 3, 4, 0, slab, slab, false);
            this.a(world, bb, 0, 1, 6, 0, 4, 6, slab, slab, false);
            this.a(world, cobble, 3, 3, 1, bb);
            this.a(world, bb, 3, 1, 2, 3, 3, 2, cobble, cobble, false);
            this.a(world, bb, 4, 1, 3, 5, 3, 3, cobble, cobble, false);
            this.a(world, bb, 0, 1, 1, 0, 3, 5, cobble, cobble, false);
            this.a(world, bb, 1, 1, 6, 5, 3, 6, cobble, cobble, false);
            this.a(world, bb, 5, 1, 0, 5, 3, 0, fence, fence, false);
            this.a(world, bb, 9, 1, 0, 9, 3, 0, fence, fence, false);
            this.a(world, bb, 6, 1, 4, 9, 4, 6, baseBlock, baseBlock, false);
            this.a(world, bfs.B.p(), 7, 1, 5, bb);
            this.a(world, bfs.B.p(), 8, 1, 5, bb);
            this.a(world, bfs.dA.p().a(bij.a, true).a(bij.c_3, true), 9, 2, 5, bb);
            this.a(world, bfs.dA.p().a(bij.a, true), 9, 2, 4, bb);
            this.a(world, bb, 7, 2, 4, 8, 2, 5, bfs.a_3.p(), bfs.a_3.p(), false);
            this.a(world, baseBlock, 6, 1, 3, bb);
            this.a(world, bfs.bW.p().a(bhv.a, ey.SOUTH), 6, 2, 3, bb);
            this.a(world, bfs.bW.p().a(bhv.a, ey.SOUTH), 6, 3, 3, bb);
            this.a(world, bfs.hJ.p().a(bkl.a, bpo.DOUBLE), 8, 1, 1, bb);
            this.a(world, bfs.dB.p().a(bij.c_3, true).a(bij.a, true), 0, 2, 2, bb);
            this.a(world, bfs.dB.p().a(bij.c_3, true).a(bij.a, true), 0, 2, 4, bb);
            this.a(world, bfs.dB.p().a(bij.b, true).a(bij.d, true), 2, 2, 6, bb);
            this.a(world, bfs.dB.p().a(bij.b, true).a(bij.d, true), 4, 2, 6, bb);
            this.a(world, fence, 2, 1, 4, bb);
            this.a(world, bfs.cq.p(), 2, 2, 4, bb);
            this.a(world, cobble, 1, 1, 5, bb);
            this.a(world, oak_stairs_N, 2, 1, 5, bb);
            this.a(world, oak_stairs_W, 1, 1, 4, bb);
            // The position (5, 1, 5) is converted with a, d and b and tested with bb.b. When it
            // passes, the flag is set and this.a(world, bb, random, 5, 1, 5, chf.e) runs. When it
            // fails, nothing changes and a later draw call tries again.
            if (!this.hasChest && bb.b(new et(this.a(5, 5), this.d(1), this.b(5, 5)))) {
                this.hasChest = true;
                this.a(world, bb, random, 5, 1, 5, chf.e);
            }

            // Repeats the step test across columns 6..8 in front of third offset 0.
            for (int x = 6; x <= 8; ++x) {
                if (this.a((bac)world, x, 0, -1, bb).h() && !this.a((bac)world, x, -1, -1, bb).h()) {
                    this.a(world, cobble_stairs, x, 0, -1, bb);
                    if (this.a((bac)world, x, -1, -1, bb).d() == bfs.iu) {
                        this.a(world, bfs.i.p(), x, -1, -1, bb);
                    }
                }
            }

            // z (0..9) first and x (0..6) third, covering the 10 by 7 footprint.
            for (int x = 0; x < 7; ++x) {
                for (int z = 0; z < 10; ++z) {
                    this.a(world, z, 6, x, bb);
                    this.b(world, baseBlock, z, -1, x, bb);
                }
            }

            // One entity at local (7, 1, 1).
            this.spawnVillagers(world, bb, 7, 1, 1, 1);
            return true;
        }

        /**
         * Fixed value 3 for every entity this piece spawns.
         */
        @Override
        protected int getProfession(int index, int fallback) {
            return 3;
        }
    }

    /**
     * Piece 7 by 4 by 9 with two planted strips, flowerA at first offsets 1..2 and flowerB at
     * 4..5, both picked at creation.
     */
    public static class Garden extends VillagePiece {
        private boj flowerA;
        private boj flowerB;

        public Garden(VillageGenerator.VillageStart start, int depth, Random random, cag box, ey facing) {
            super(bxc.g, start, depth);
            this.a(facing);
            this.n_2 = box;
            this.flowerA = randomFlower(random);
            this.flowerB = randomFlower(random);
        }

        public Garden(cbv mgr, hp tag) {
            super(bxc.g, tag);
            // Restores the states via ib.d from CA and CB. No bgs check follows here, so the casts
            // in the draw method depend on the stored states.
            this.flowerA = ib.d(tag.p("CA"));
            this.flowerB = ib.d(tag.p("CB"));
        }

        @Override
        protected void a(hp tag) {
            super.a(tag);
            tag.a("CA", ib.a(this.flowerA));
            tag.a("CB", ib.a(this.flowerB));
        }

        /**
         * Chooses by nextInt(10). Values 0..1 give eM and 2..3 give eN, 20% each; 4 gives it
         * (10%); 5..9 give bU (50%).
         */
        private static boj randomFlower(Random r) {
            switch (r.nextInt(10)) {
                case 0:
                case 1:
                    return bfs.eM.p();
                case 2:
                case 3:
                    return bfs.eN.p();
                case 4:
                    return bfs.it.p();
                default:
                    return bfs.bU.p();
            }
        }

        public static VillageGenerator.Garden create(VillageGenerator.VillageStart start, List<cba> pieces, Random random, int x, int y, int z, ey facing, int depth) {
            cag bb = cag.a(x, y, z, 0, 0, 0, 7, 4, 9, facing);
            return isBigEnough(bb) && cba.a(pieces, bb) == null ? new VillageGenerator.Garden(start, depth, random, bb, facing) : null;
        }

        @Override
        public boolean a(bar world, Random random, cag bb, bae pos) {
            if (this.heightPosition < 0) {
                this.heightPosition = this.findGroundLevel(world, bb);
                if (this.heightPosition < 0) {
                    return true;
                }

                this.n_2.a(0, this.heightPosition - this.n_2.e + 4 - 1, 0);
            }

            boj border = this.adaptToWoodType(bfs.I.p());
            this.a(world, bb, 0, 1, 0, 6, 4, 8, bfs.a_3.p(), bfs.a_3.p(), false);
            this.a(world, bb, 1, 0, 1, 2, 0, 7, bfs.bV.p(), bfs.bV.p(), false);
            this.a(world, bb, 4, 0, 1, 5, 0, 7, bfs.bV.p(), bfs.bV.p(), false);
            this.a(world, bb, 0, 0, 0, 0, 0, 8, border, border, false);
            this.a(world, bb, 6, 0, 0, 6, 0, 8, border, border, false);
            this.a(world, bb, 1, 0, 0, 5, 0, 0, border, border, false);
            this.a(world, bb, 1, 0, 8, 5, 0, 8, border, border, false);
            this.a(world, bb, 3, 0, 1, 3, 0, 7, bfs.A.p(), bfs.A.p(), false);

            // For each row 1..7, reads the bgs property of each strip's state. max comes from
            // prop.e() and min is max / 3 with integer division, so max 7 gives min 2. Each cell
            // gets its own yp.a(random, min, max) value. The cast throws ClassCastException if
            // w.d() is not a bgs.
            for (int z = 1; z <= 7; ++z) {
                boj w = this.flowerA;
                bgs prop = (bgs)w.d();
                int max = prop.e();
                int min = max / 3;
                this.a(world, w.a(prop.d(), Integer.valueOf(yp.a(random, min, max))), 1, 1, z, bb);
                this.a(world, w.a(prop.d(), Integer.valueOf(yp.a(random, min, max))), 2, 1, z, bb);
                w = this.flowerB;
                prop = (bgs)w.d();
                max = prop.e();
                min = max / 3;
                this.a(world, w.a(prop.d(), Integer.valueOf(yp.a(random, min, max))), 4, 1, z, bb);
                this.a(world, w.a(prop.d(), Integer.valueOf(yp.a(random, min, max))), 5, 1, z, bb);
            }

            // Footprint 7 by 9: a(world, x, 4, z, bb) at the top level and b with bfs.j at level
            // -1, adapted through the b override.
            for (int z = 0; z < 9; ++z) {
                for (int x = 0; x < 7; ++x) {
                    this.a(world, x, 4, z, bb);
                    this.b(world, bfs.j.p(), x, -1, z, bb);
                }
            }

            return true;
        }
    }

    /**
     * Piece 13 by 4 by 9, shaped like two Gardens side by side, with four strips, each with its
     * own randomFlower pick.
     */
    public static class Market extends VillagePiece {
        private boj blockA;
        private boj blockB;
        private boj blockC;
        private boj blockD;

        public Market(VillageGenerator.VillageStart start, int depth, Random random, cag boundingBox, ey facing) {
            super(bxc.f, start, depth);
            this.a(facing);
            this.n_2 = boundingBox;
            this.blockA = VillageGenerator.Garden.randomFlower(random);
            this.blockB = VillageGenerator.Garden.randomFlower(random);
            this.blockC = VillageGenerator.Garden.randomFlower(random);
            this.blockD = VillageGenerator.Garden.randomFlower(random);
        }

        public Market(cbv mgr, hp tag) {
            super(bxc.f, tag);
            this.blockA = ib.d(tag.p("CA"));
            this.blockB = ib.d(tag.p("CB"));
            this.blockC = ib.d(tag.p("CC"));
            this.blockD = ib.d(tag.p("CD"));
            // After loading, any stored state whose d() is not a bgs is replaced by a fixed
            // default: bU for A, eM for B, eN for C and it for D. This keeps the bgs casts in the
            // draw method from failing.
            if (!(this.blockA.d() instanceof bgs)) {
                this.blockA = bfs.bU.p();
            }

            if (!(this.blockB.d() instanceof bgs)) {
                this.blockB = bfs.eM.p();
            }

            if (!(this.blockC.d() instanceof bgs)) {
                this.blockC = bfs.eN.p();
            }

            if (!(this.blockD.d() instanceof bgs)) {
                this.blockD = bfs.it.p();
            }

        }

        @Override
        protected void a(hp tag) {
            super.a(tag);
            tag.a("CA", ib.a(this.blockA));
            tag.a("CB", ib.a(this.blockB));
            tag.a("CC", ib.a(this.blockC));
            tag.a("CD", ib.a(this.blockD));
        }

        public static VillageGenerator.Market create(VillageGenerator.VillageStart start, List<cba> pieces, Random random, int x, int y, int z, ey facing, int depth) {
            cag bb = cag.a(x, y, z, 0, 0, 0, 13, 4, 9, facing);
            return isBigEnough(bb) && cba.a(pieces, bb) == null ? new VillageGenerator.Market(start, depth, random, bb, facing) : null;
        }

        @Override
        public boolean a(bar world, Random random, cag bb, bae pos) {
            if (this.heightPosition < 0) {
                this.heightPosition = this.findGroundLevel(world, bb);
                if (this.heightPosition < 0) {
                    return true;
                }

                this.n_2.a(0, this.heightPosition - this.n_2.e + 4 - 1, 0);
            }

            boj border = this.adaptToWoodType(bfs.I.p());
            this.a(world, bb, 0, 1, 0, 12, 4, 8, bfs.a_3.p(), bfs.a_3.p(), false);
            this.a(world, bb, 1, 0, 1, 2, 0, 7, bfs.bV.p(), bfs.bV.p(), false);
            this.a(world, bb, 4, 0, 1, 5, 0, 7, bfs.bV.p(), bfs.bV.p(), false);
            this.a(world, bb, 7, 0, 1, 8, 0, 7, bfs.bV.p(), bfs.bV.p(), false);
            this.a(world, bb, 10, 0, 1, 11, 0, 7, bfs.bV.p(), bfs.bV.p(), false);
            this.a(world, bb, 0, 0, 0, 0, 0, 8, border, border, false);
            this.a(world, bb, 6, 0, 0, 6, 0, 8, border, border, false);
            this.a(world, bb, 12, 0, 0, 12, 0, 8, border, border, false);
            this.a(world, bb, 1, 0, 0, 11, 0, 0, border, border, false);
            this.a(world, bb, 1, 0, 8, 11, 0, 8, border, border, false);
            this.a(world, bb, 3, 0, 1, 3, 0, 7, bfs.A.p(), bfs.A.p(), false);
            this.a(world, bb, 9, 0, 1, 9, 0, 7, bfs.A.p(), bfs.A.p(), false);

            // Same growth rule as Garden for four strips, at first offsets 1..2, 4..5, 7..8 and
            // 10..11. min is max / 3 for each strip's property.
            for (int z = 1; z <= 7; ++z) {
                boj w = this.blockA;
                bgs prop = (bgs)w.d();
                int max = prop.e();
                int min = max / 3;
                this.a(world, w.a(prop.d(), Integer.valueOf(yp.a(random, min, max))), 1, 1, z, bb);
                this.a(world, w.a(prop.d(), Integer.valueOf(yp.a(random, min, max))), 2, 1, z, bb);
                w = this.blockB;
                prop = (bgs)w.d();
                max = prop.e();
                min = max / 3;
                this.a(world, w.a(prop.d(), Integer.valueOf(yp.a(random, min, max))), 4, 1, z, bb);
                this.a(world, w.a(prop.d(), Integer.valueOf(yp.a(random, min, max))), 5, 1, z, bb);
                w = this.blockC;
                prop = (bgs)w.d();
                max = prop.e();
                min = max / 3;
                this.a(world, w.a(prop.d(), Integer.valueOf(yp.a(random, min, max))), 7, 1, z, bb);
                this.a(world, w.a(prop.d(), Integer.valueOf(yp.a(random, min, max))), 8, 1, z, bb);
                w = this.blockD;
                prop = (bgs)w.d();
                max = prop.e();
                min = max / 3;
                this.a(world, w.a(prop.d(), Integer.valueOf(yp.a(random, min, max))), 10, 1, z, bb);
                this.a(world, w.a(prop.d(), Integer.valueOf(yp.a(random, min, max))), 11, 1, z, bb);
            }

            // Footprint 13 by 9, matching the sizes from create.
            for (int z = 0; z < 9; ++z) {
                for (int x = 0; x < 13; ++x) {
                    this.a(world, x, 4, z, bb);
                    this.b(world, bfs.j.p(), x, -1, z, bb);
                }
            }

            return true;
        }
    }

    /**
     * Road piece. a(cba, List, Random) fills both sides with buildings and may branch new roads.
     * The draw method resurfaces each column of n_2 and recomputes n_2.b and n_2.e from the levels
     * reached.
     */
    public static class RoadPiece extends VillagePiece {
        private int length;

        public RoadPiece(VillageGenerator.VillageStart start, int depth, cag box, ey facing) {
            super(bxc.o, start, depth);
            this.a(facing);
            this.n_2 = box;
            // length is the larger of box.c() and box.e(), and it bounds how far along the sides
            // buildings are tried.
            this.length = Math.max(box.c(), box.e());
        }

        public RoadPiece(cbv mgr, hp tag) {
            super(bxc.o, tag);
            this.length = tag.h("Length");
        }

        @Override
        protected void a(hp tag) {
            super.a(tag);
            tag.b("Length", this.length);
        }

        /**
         * Walks the left side from a random offset 0..4 while offset < length - 8, so the last 8
         * positions are never tried. A placed building advances offset by the larger of its c()
         * and e(), and every step adds 2..6 more. Example: length 21 gives limit 13; from 3 with
         * no placement, the next try is 5..9. The right side repeats this with a fresh start.
         */
        @Override
        public void a(cba start, List<cba> pieces, Random random) {
            boolean generated = false;

            int offset;
            cba branch;
            for (offset = random.nextInt(5); offset < this.length - 8; offset += 2 + random.nextInt(5)) {
                branch = this.getNextLeft((VillageGenerator.VillageStart) start, pieces, random, 0, offset);
                if (branch != null) {
                    offset += Math.max(branch.n_2.c(), branch.n_2.e());
                    generated = true;
                }
            }

            for (offset = random.nextInt(5); offset < this.length - 8; offset += 2 + random.nextInt(5)) {
                branch = this.getNextRight((VillageGenerator.VillageStart) start, pieces, random, 0, offset);
                if (branch != null) {
                    offset += Math.max(branch.n_2.c(), branch.n_2.e());
                    generated = true;
                }
            }

            // Each end branch is rolled separately with nextInt(3) > 0, a 2 in 3 chance, and only
            // if some building was placed on either side. Both are skipped when i() is null.
            ey dir = this.i();
            if (generated && random.nextInt(3) > 0 && dir != null) {
                // Where the first extra road starts depends on facing. SOUTH starts before n_2.a
                // near n_2.f heading WEST. WEST starts before n_2.c heading NORTH. EAST starts at
                // n_2.d - 2 before n_2.c heading NORTH. NORTH or anything else starts before n_2.a
                // at n_2.c heading WEST.
                switch (dir) {
                    case SOUTH:
                        VillageGenerator.addRoad((VillageGenerator.VillageStart) start, pieces, random, this.n_2.a - 1, this.n_2.b, this.n_2.f - 2, ey.WEST, this.h());
                        break;
                    case WEST:
                        VillageGenerator.addRoad((VillageGenerator.VillageStart) start, pieces, random, this.n_2.a, this.n_2.b, this.n_2.c - 1, ey.NORTH, this.h());
                        break;
                    case EAST:
                        VillageGenerator.addRoad((VillageGenerator.VillageStart) start, pieces, random, this.n_2.d - 2, this.n_2.b, this.n_2.c - 1, ey.NORTH, this.h());
                        break;
                    case NORTH:
                    default:
                        VillageGenerator.addRoad((VillageGenerator.VillageStart) start, pieces, random, this.n_2.a - 1, this.n_2.b, this.n_2.c, ey.WEST, this.h());
                }
            }

            if (generated && random.nextInt(3) > 0 && dir != null) {
                // The mirror branch heads EAST from past n_2.d for SOUTH and NORTH, or SOUTH from
                // past n_2.f for WEST and EAST.
                switch (dir) {
                    case SOUTH:
                        VillageGenerator.addRoad((VillageGenerator.VillageStart) start, pieces, random, this.n_2.d + 1, this.n_2.b, this.n_2.f - 2, ey.EAST, this.h());
                        break;
                    case WEST:
                        VillageGenerator.addRoad((VillageGenerator.VillageStart) start, pieces, random, this.n_2.a, this.n_2.b, this.n_2.f + 1, ey.SOUTH, this.h());
                        break;
                    case EAST:
                        VillageGenerator.addRoad((VillageGenerator.VillageStart) start, pieces, random, this.n_2.d - 2, this.n_2.b, this.n_2.f + 1, ey.SOUTH, this.h());
                        break;
                    case NORTH:
                    default:
                        VillageGenerator.addRoad((VillageGenerator.VillageStart) start, pieces, random, this.n_2.d + 1, this.n_2.b, this.n_2.c, ey.EAST, this.h());
                }
            }

        }

        /**
         * Tries lengths 7 * yp.a(random, 3, 5) and then each lower multiple of 7, down to 7. It
         * returns the first cag, 3 by 3 by len turned by facing, for which cba.a(pieces, bb) is
         * null. Example: a draw of 4 tries 28, 21, 14 and 7; it returns null if none passes.
         */
        public static cag findRoadSpace(VillageGenerator.VillageStart start, List<cba> pieces, Random random, int x, int y, int z, ey facing) {
            for (int len = 7 * yp.a(random, 3, 5); len >= 7; len -= 7) {
                cag bb = cag.a(x, y, z, 0, 0, 0, 3, 3, len, facing);
                if (cba.a(pieces, bb) == null) {
                    return bb;
                }
            }

            return null;
        }

        @Override
        public boolean a(bar world, Random random, cag bb, bae pos) {
            boj path = this.adaptToWoodType(bfs.iu.p());
            boj cobble = this.adaptToWoodType(bfs.n.p());
            boj surface = this.adaptToWoodType(bfs.E.p());
            boj baseBlock = this.adaptToWoodType(bfs.m.p());
            et.a pos2D = new et.a();
            // n_2.b and n_2.e are reset to 1000 and 0 so the min and max updates below rebuild
            // them. If no column of n_2 falls inside bb, they keep these values.
            this.n_2.b = 1000;
            this.n_2.e = 0;

            for (int x = this.n_2.a; x <= this.n_2.d; ++x) {
                for (int z = this.n_2.c; z <= this.n_2.f; ++z) {
                    pos2D.d(x, 64, z);
                    if (bb.b(pos2D)) {
                        // Gets the column value from world.a with MOTION_BLOCKING_NO_LEAVES, steps
                        // with c(ey.DOWN), and raises the position to world.q_() - 1 if it is
                        // below world.q_().
                        int height = world.a(brp.a.MOTION_BLOCKING_NO_LEAVES, pos2D.o(), pos2D.q());
                        pos2D.d(pos2D.o(), height, pos2D.q()).c(ey.DOWN);
                        if (pos2D.p() < world.q_()) {
                            pos2D.p(world.q_() - 1);
                        }

                        // Descends until the first matching case. bfs.i with world.d(pos2D.b())
                        // true takes the value in path. A state whose e().a() holds takes cobble.
                        // A listed state takes surface, with baseBlock at pos2D.c(). Any other
                        // state makes it step down, and the loop ends without placing once it
                        // passes q_() - 1.
                        while (pos2D.p() >= world.q_() - 1) {
                            boj state = world.b(pos2D);
                            bfr b = state.d();
                            if (b == bfs.i && world.d(pos2D.b())) {
                                world.a(pos2D, path, 2);
                                break;
                            }

                            if (state.e().a()) {
                                world.a(new et(pos2D), cobble, 2);
                                break;
                            }

                            if (b != bfs.C && b != bfs.D && b != bfs.as && b != bfs.at && b != bfs.au && b != bfs.hy && b != bfs.at && b != bfs.au) {
                                pos2D.c(ey.DOWN);
                            } else {
                                world.a(pos2D, surface, 2);
                                world.a(pos2D.c(), baseBlock, 2);
                                break;
                            }
                        }

                        // Each resurfaced column widens the n_2.b..n_2.e range to include its
                        // final level.
                        this.n_2.b = Math.min(this.n_2.b, pos2D.p());
                        this.n_2.e = Math.max(this.n_2.e, pos2D.p());
                    }
                }
            }

            return true;
        }
    }

    public static class Well extends VillagePiece {
        public Well(VillageGenerator.VillageStart start, int depth, Random random, cag box, ey facing) {
            super(bxc.h, start, depth);
            this.a(facing);
            this.n_2 = box;
        }

        public Well(cbv mgr, hp tag) {
            super(bxc.h, tag);
        }

        /**
         * Fallback piece 3 by 4 by 2. Like TerraceHouse, it is gated only by cba.a(pieces, bb)
         * being null, without isBigEnough.
         */
        public static cag findSpace(List<cba> pieces, int x, int y, int z, ey facing) {
            cag bb = cag.a(x, y, z, 0, 0, 0, 3, 4, 2, facing);
            return cba.a(pieces, bb) != null ? null : bb;
        }

        @Override
        public boolean a(bar world, Random random, cag bb, bae pos) {
            if (this.heightPosition < 0) {
                this.heightPosition = this.findGroundLevel(world, bb);
                if (this.heightPosition < 0) {
                    return true;
                }

                this.n_2.a(0, this.heightPosition - this.n_2.e + 4 - 1, 0);
            }

            boj fence = this.adaptToWoodType(bfs.cH.p());
            this.a(world, bb, 0, 0, 0, 2, 3, 1, bfs.a_3.p(), bfs.a_3.p(), false);
            // A fence column at (1, 0..2, 0) under bfs.bm at (1, 3, 0). The four placeFacingBlock
            // calls then set one cell on each side of that top, all skipped when zombie is set.
            this.a(world, fence, 1, 0, 0, bb);
            this.a(world, fence, 1, 1, 0, bb);
            this.a(world, fence, 1, 2, 0, bb);
            this.a(world, bfs.bm.p(), 1, 3, 0, bb);
            this.placeFacingBlock(world, ey.EAST, 2, 3, 0, bb);
            this.placeFacingBlock(world, ey.NORTH, 1, 3, 1, bb);
            this.placeFacingBlock(world, ey.WEST, 0, 3, 0, bb);
            this.placeFacingBlock(world, ey.SOUTH, 1, 3, -1, bb);
            return true;
        }
    }

    /**
     * Base class for every piece here. It holds the measured level, the spawn count, the wood type
     * and the zombie flag, and provides the shared levelling, branching, spawning and
     * state-adaptation steps.
     */
    public abstract static class VillagePiece extends cba {
        /**
         * -1 means not yet measured. The draw methods level n_2 only while it is negative, and
         * saving it as HPos stops a reloaded piece from being shifted twice.
         */
        protected int heightPosition = -1;
        /**
         * Number of entities already spawned, compared against each spawnVillagers target and
         * persisted as VCount.
         */
        private int vCount;
        protected VillageGenerator.WoodType woodType;
        protected boolean zombie;

        /**
         * Copies woodType and zombie from start when one is given. VillageStart passes null and
         * sets both itself after this constructor returns.
         */
        protected VillagePiece(bxc type, @Nullable VillageGenerator.VillageStart start, int depth) {
            super(type, depth);
            if (start != null) {
                this.woodType = start.woodType;
                this.zombie = start.zombie;
            }

        }

        public VillagePiece(bxc type, hp tag) {
            super(type, tag);
            this.heightPosition = tag.h("HPos");
            this.vCount = tag.h("VCount");
            // Type is read back through fromId, so an id outside 0..3 becomes OAK. A true Desert
            // flag then overrides it with SANDSTONE, although the save method never writes Desert.
            this.woodType = VillageGenerator.WoodType.fromId(tag.f("Type"));
            if (tag.q("Desert")) {
                this.woodType = VillageGenerator.WoodType.SANDSTONE;
            }

            this.zombie = tag.q("Zombie");
        }

        /**
         * Subclass save methods call this first and then add their own keys.
         */
        @Override
        protected void a(hp tag) {
            tag.b("HPos", this.heightPosition);
            tag.b("VCount", this.vCount);
            tag.a("Type", (byte)this.woodType.getId());
            tag.a("Zombie", this.zombie);
        }

        @Nullable
        protected cba getNextLeft(VillageGenerator.VillageStart start, List<cba> pieces, Random random, int y, int sideOffset) {
            ey dir = this.i();
            if (dir != null) {
                switch (dir) {
                    case SOUTH:
                        return VillageGenerator.addPiece(start, pieces, random, this.n_2.a - 1, this.n_2.b + y, this.n_2.c + sideOffset, ey.WEST, this.h());
                    case WEST:
                        return VillageGenerator.addPiece(start, pieces, random, this.n_2.a + sideOffset, this.n_2.b + y, this.n_2.c - 1, ey.NORTH, this.h());
                    case EAST:
                        return VillageGenerator.addPiece(start, pieces, random, this.n_2.a + sideOffset, this.n_2.b + y, this.n_2.c - 1, ey.NORTH, this.h());
                    case NORTH:
                    default:
                        return VillageGenerator.addPiece(start, pieces, random, this.n_2.a - 1, this.n_2.b + y, this.n_2.c + sideOffset, ey.WEST, this.h());
                }
            } else {
                return null;
            }
        }

        @Nullable
        protected cba getNextRight(VillageGenerator.VillageStart start, List<cba> pieces, Random random, int y, int sideOffset) {
            ey dir = this.i();
            if (dir != null) {
                switch (dir) {
                    case SOUTH:
                        return VillageGenerator.addPiece(start, pieces, random, this.n_2.d + 1, this.n_2.b + y, this.n_2.c + sideOffset, ey.EAST, this.h());
                    case WEST:
                        return VillageGenerator.addPiece(start, pieces, random, this.n_2.a + sideOffset, this.n_2.b + y, this.n_2.f + 1, ey.SOUTH, this.h());
                    case EAST:
                        return VillageGenerator.addPiece(start, pieces, random, this.n_2.a + sideOffset, this.n_2.b + y, this.n_2.f + 1, ey.SOUTH, this.h());
                    case NORTH:
                    default:
                        return VillageGenerator.addPiece(start, pieces, random, this.n_2.d + 1, this.n_2.b + y, this.n_2.c + sideOffset, ey.EAST, this.h());
                }
            } else {
                return null;
            }
        }

        /**
         * Averages the .p() of world.a(MOTION_BLOCKING_NO_LEAVES, pos) over the columns of n_2
         * that bb.b accepts, probing each at 64 on the second coordinate. The division truncates:
         * three columns at 63, 64 and 66 give 193 / 3 = 64. It returns -1 when no column is
         * accepted, which the draw methods treat as "not yet".
         */
        protected int findGroundLevel(bar world, cag bb) {
            int i = 0;
            int j = 0;
            et.a pos = new et.a();

            for (int z = this.n_2.c; z <= this.n_2.f; ++z) {
                for (int x = this.n_2.a; x <= this.n_2.d; ++x) {
                    pos.d(x, 64, z);
                    if (bb.b(pos)) {
                        i += world.a(brp.a.MOTION_BLOCKING_NO_LEAVES, pos).p();
                        ++j;
                    }
                }
            }

            return j == 0 ? -1 : i / j;
        }

        /**
         * Requires a non-null bb whose field b exceeds 10. For example, b = 64 passes and b = 5
         * fails. addRoad repeats the same b > 10 test.
         */
        protected static boolean isBigEnough(cag bb) {
            return bb != null && bb.b > 10;
        }

        // Spawns villagers (or zombie villagers) until the piece holds the given count.
        protected void spawnVillagers(bar world, cag bb, int xBeg, int yBeg, int zBeg, int count) {
            // count is the target. Index i runs from vCount to count - 1,
            // and spot i sits at local (xBeg + i, yBeg, zBeg) mapped through a, d and b. The first
            // spot bb rejects stops the loop, so the remaining indices wait for a later draw call.
            if (this.vCount < count) {
                for (int i = this.vCount; i < count; ++i) {
                    int x = this.a(xBeg + i, zBeg);
                    int y = this.d(yBeg);
                    int z = this.b(xBeg + i, zBeg);
                    if (!bb.b(new et(x, y, z))) {
                        break;
                    }

                    // Incrementing before spawning keeps the index and vCount in step, so a later
                    // call resumes at the next unspawned index.
                    ++this.vCount;
                    if (this.zombie) {
                        // The zombie branch positions the new aqa at the cell centre (+0.5 on the
                        // first and third axes). It passes getProfession(i, 0), so the base gives
                        // 0 unless a subclass overrides it.
                        aqa zombie = new aqa(world.f());
                        zombie.b(x + 0.5D, y, z + 0.5D, 0.0F, 0.0F);
                        zombie.a(world, world.g(new et(zombie)), agu.STRUCTURE, null, null);
                        zombie.a(this.getProfession(i, 0));
                        zombie.O();
                        world.a(zombie);
                    } else {
                        aqe villager = new aqe(world.f());
                        villager.b(x + 0.5D, y, z + 0.5D, 0.0F, 0.0F);
                        // The other branch passes getProfession(i, world.m().nextInt(6)). The base
                        // returns that random 0..5 unchanged; overrides return their own values.
                        villager.d(this.getProfession(i, world.m().nextInt(6)));
                        villager.a(world, world.g(new et(villager)), agu.STRUCTURE, null, null, false);
                        world.a(villager);
                    }
                }

            }
        }

        // Profession for the villager spawned at the given index.
        protected int getProfession(int index, int fallback) {
            // Base behaviour echoes fallback, the caller's own value. Overrides here either fix a
            // value (1, 2 or 3) or special-case index 0.
            return fallback;
        }

        // Swaps blocks for the variants matching the village's wood type.
        protected boj adaptToWoodType(boj state) {
            // Tests run in order and the first match wins. For SANDSTONE, a state passing
            // b.a(xs.n) or equal to bfs.m becomes bfs.as. For ACACIA, the xs.n test comes before
            // the bfs.m test. States converted to bfs.ea, eg, gd, J or M copy their bky.a_4 or
            // biw.a_4 value. OAK, or any unmatched state, is returned unchanged.
            bfr b = state.d();
            if (this.woodType == VillageGenerator.WoodType.SANDSTONE) {
                if (b.a(xs.n) || b == bfs.m) {
                    return bfs.as.p();
                }

                if (b.a(xs.b)) {
                    return bfs.au.p();
                }

                if (b == bfs.bO) {
                    return bfs.ea.p().a(bky.a_4, state.c(bky.a_4));
                }

                if (b == bfs.cg) {
                    return bfs.ea.p().a(bky.a_4, state.c(bky.a_4));
                }

                if (b == bfs.E) {
                    return bfs.as.p();
                }

                if (b == bfs.cq) {
                    return bfs.cs.p();
                }
            } else if (this.woodType == VillageGenerator.WoodType.SPRUCE) {
                if (b.a(xs.n)) {
                    return bfs.J.p().a(biw.a_4, state.c(biw.a_4));
                }

                if (b.a(xs.b)) {
                    return bfs.o.p();
                }

                if (b == bfs.bO) {
                    return bfs.eg.p().a(bky.a_4, state.c(bky.a_4));
                }

                if (b == bfs.cH) {
                    return bfs.ic.p();
                }

                if (b == bfs.cq) {
                    return bfs.cr.p();
                }
            } else if (this.woodType == VillageGenerator.WoodType.ACACIA) {
                if (b.a(xs.n)) {
                    return bfs.M.p().a(biw.a_4, state.c(biw.a_4));
                }

                if (b.a(xs.b)) {
                    return bfs.r.p();
                }

                if (b == bfs.bO) {
                    return bfs.gd.p().a(bky.a_4, state.c(bky.a_4));
                }

                if (b == bfs.m) {
                    return bfs.M.p().a(biw.a_4, ey.a.Y);
                }

                if (b == bfs.cH) {
                    return bfs.if_.p();
                }

                if (b == bfs.cq) {
                    return bfs.cu.p();
                }
            }

            return state;
        }

        /**
         * ACACIA gives bfs.ik, SPRUCE gives bfs.ih, and every other woodType, OAK and SANDSTONE
         * included, gives bfs.cd.
         */
        protected bha getDoorType() {
            return this.woodType == VillageGenerator.WoodType.ACACIA ? (bha) bfs.ik :
                    (this.woodType == VillageGenerator.WoodType.SPRUCE ? (bha) bfs.ih : (bha) bfs.cd);
        }

        /**
         * Places nothing when zombie is set. Otherwise it forwards the position with getDoorType()
         * as the final argument.
         */
        protected void placeDoor(bar world, cag bb, Random random, int x, int y, int z, ey facing) {
            if (!this.zombie) {
                this.a(world, bb, random, x, y, z, facing, this.getDoorType());
            }

        }

        /**
         * Also skipped for zombie villages; otherwise it sets bfs.bL with its blw.a property set
         * to dir.
         */
        protected void placeFacingBlock(bar world, ey dir, int x, int y, int z, cag bb) {
            if (!this.zombie) {
                this.a(world, bfs.bL.p().a(blw.a, dir), x, y, z, bb);
            }

        }

        /**
         * Every b call passes through adaptToWoodType here, even for states a caller has already
         * adapted.
         */
        @Override
        protected void b(bar world, boj state, int x, int y, int z, cag bb) {
            super.b(world, this.adaptToWoodType(state), x, y, z, bb);
        }

        protected void setWoodType(VillageGenerator.WoodType woodType) {
            this.woodType = woodType;
        }
    }

    /**
     * Root piece of a village. Beyond the StartPiece shape it holds the generation-wide state that
     * addPiece, addRoad and pickPiece share: the remaining pieceWeights, the last type chosen, and
     * the lists of added buildings and roads.
     */
    public static class VillageStart extends VillageGenerator.StartPiece {
        public int roadCount;
        public List<VillageGenerator.PieceWeight> pieceWeights;
        public VillageGenerator.PieceWeight lastPiece;
        public List<cba> pendingPieces = Lists.newArrayList();
        public List<cba> roads = Lists.newArrayList();

        public VillageStart(Random random, int x, int z, List<VillageGenerator.PieceWeight> pieceWeights, bxi config) {
            // super draws the facing from random before the zombie roll below, so the order of
            // random calls is fixed. Passing null as start skips VillagePiece's copy, and the
            // fields are set here instead.
            super(bxc.n, null, 0, random, x, z);
            this.pieceWeights = pieceWeights;
            this.roadCount = config.a;
            this.woodType = config.b;
            this.setWoodType(this.woodType);
            // nextInt(50) == 0 makes a zombie village a 1 in 50 outcome, and every piece created
            // with this start copies the flag.
            this.zombie = random.nextInt(50) == 0;
        }

        /**
         * A loaded start leaves pieceWeights and lastPiece null and both lists empty, so only its
         * saved fields return.
         */
        public VillageStart(cbv mgr, hp tag) {
            super(bxc.n, tag);
        }
    }

    /**
     * Per-type quota. weight is the type's share in pickPiece's draw, placedCount is how many were
     * made, and maxPlaced is the cap, where 0 counts as unlimited in canPlace.
     */
    public static class PieceWeight {
        public Class<? extends VillageGenerator.VillagePiece> type;
        public final int weight;
        public int placedCount;
        public int maxPlaced;

        public PieceWeight(Class<? extends VillageGenerator.VillagePiece> type, int weight, int max) {
            this.type = type;
            this.weight = weight;
            this.maxPlaced = max;
        }

        /**
         * The depth argument is not used. Both overloads apply the same cap test.
         */
        public boolean canPlace(int depth) {
            return this.maxPlaced == 0 || this.placedCount < this.maxPlaced;
        }

        public boolean canPlace() {
            return this.maxPlaced == 0 || this.placedCount < this.maxPlaced;
        }
    }

    /**
     * Village material. The id is stored under Type, and getName backs fromName.
     */
    public static enum WoodType {
        OAK("oak", 0),
        SANDSTONE("sandstone", 1),
        ACACIA("acacia", 2),
        SPRUCE("spruce", 3);

        private static final Map<String, VillageGenerator.WoodType> BY_NAME;
        private final int id;
        private final String name;

        private WoodType(String name, int id) {
            this.name = name;
            this.id = id;
        }

        public String getName() {
            return this.name;
        }

        public static VillageGenerator.WoodType fromName(String name) {
            return BY_NAME.get(name);
        }

        public int getId() {
            return this.id;
        }

        public static VillageGenerator.WoodType fromId(int id) {
            VillageGenerator.WoodType[] values = values();
            // Indexes values() directly, which works because each declared id equals its position,
            // 0 to 3. Any other id yields OAK.
            return id >= 0 && id < values.length ? values[id] : OAK;
        }

        static {
            // Collectors.toMap would throw IllegalStateException on duplicate names; the four
            // names are distinct. fromName returns null for any name not in this map.
            BY_NAME = Arrays.stream(values()).collect(Collectors.toMap(VillageGenerator.WoodType::getName, type -> type));
        }
    }

    /**
     * Builds one PieceWeight per building type with a fixed weight and a cap from yp.a(random, lo,
     * hi), where worldType raises both bounds. With worldType 0, TerraceHouse passes 2 and 4; with
     * worldType 1, it passes 3 and 6. The list order sets the order pickPiece scans in.
     */
    public static List<VillageGenerator.PieceWeight> createPieceWeights(Random random, int worldType) {
        List<VillageGenerator.PieceWeight> pieceWeights = Lists.newArrayList();
        pieceWeights.add(new VillageGenerator.PieceWeight(VillageGenerator.TerraceHouse.class, 4, yp.a(random, 2 + worldType, 4 + worldType * 2)));
        pieceWeights.add(new VillageGenerator.PieceWeight(VillageGenerator.WatchTower.class, 20, yp.a(random, 0 + worldType, 1 + worldType)));
        pieceWeights.add(new VillageGenerator.PieceWeight(VillageGenerator.Hall.class, 20, yp.a(random, 0 + worldType, 2 + worldType)));
        pieceWeights.add(new VillageGenerator.PieceWeight(VillageGenerator.SmallHouse.class, 3, yp.a(random, 2 + worldType, 5 + worldType * 3)));
        pieceWeights.add(new VillageGenerator.PieceWeight(VillageGenerator.LargeHouse.class, 15, yp.a(random, 0 + worldType, 2 + worldType)));
        pieceWeights.add(new VillageGenerator.PieceWeight(VillageGenerator.Market.class, 3, yp.a(random, 1 + worldType, 4 + worldType)));
        pieceWeights.add(new VillageGenerator.PieceWeight(VillageGenerator.Garden.class, 3, yp.a(random, 2 + worldType, 4 + worldType * 2)));
        pieceWeights.add(new VillageGenerator.PieceWeight(VillageGenerator.ChestHouse.class, 15, yp.a(random, 0, 1 + worldType)));
        pieceWeights.add(new VillageGenerator.PieceWeight(VillageGenerator.WideHouse.class, 8, yp.a(random, 0 + worldType, 3 + worldType * 2)));
        Iterator<VillageGenerator.PieceWeight> iterator = pieceWeights.iterator();

        // Drops every entry whose drawn cap is 0, so a type with no allowance never enters the
        // draw, even though canPlace would treat 0 as unlimited.
        while(iterator.hasNext()) {
            if (iterator.next().maxPlaced == 0) {
                iterator.remove();
            }
        }

        return pieceWeights;
    }

    /**
     * Sums all weights, full entries included. It returns -1 unless some entry has maxPlaced > 0
     * and placedCount below it. Example: weights 4 and 20 with one entry still open give 24. If
     * every entry is full, the result is -1 and pickPiece returns null without trying the
     * fallback.
     */
    private static int totalWeight(List<VillageGenerator.PieceWeight> pieceWeights) {
        boolean hasLimit = false;
        int result = 0;

        for (VillageGenerator.PieceWeight weight : pieceWeights) {
            if (weight.maxPlaced > 0 && weight.placedCount < weight.maxPlaced) {
                hasLimit = true;
            }

            result += weight.weight;
        }

        return hasLimit ? result : -1;
    }

    /**
     * Dispatches on the PieceWeight's class to that type's create factory and returns its result.
     * That is null when the factory refuses, or when the class matches none of the nine branches.
     */
    private static VillageGenerator.VillagePiece createPiece(VillageGenerator.VillageStart start, VillageGenerator.PieceWeight weight, List<cba> pieces, Random random, int x, int y, int z, ey facing, int depth) {
        Class<? extends VillageGenerator.VillagePiece> type = weight.type;
        VillageGenerator.VillagePiece piece = null;
        if (type == VillageGenerator.TerraceHouse.class) {
            piece = VillageGenerator.TerraceHouse.create(start, pieces, random, x, y, z, facing, depth);
        } else if (type == VillageGenerator.WatchTower.class) {
            piece = VillageGenerator.WatchTower.create(start, pieces, random, x, y, z, facing, depth);
        } else if (type == VillageGenerator.Hall.class) {
            piece = VillageGenerator.Hall.create(start, pieces, random, x, y, z, facing, depth);
        } else if (type == VillageGenerator.SmallHouse.class) {
            piece = VillageGenerator.SmallHouse.create(start, pieces, random, x, y, z, facing, depth);
        } else if (type == VillageGenerator.LargeHouse.class) {
            piece = VillageGenerator.LargeHouse.create(start, pieces, random, x, y, z, facing, depth);
        } else if (type == VillageGenerator.Market.class) {
            piece = VillageGenerator.Market.create(start, pieces, random, x, y, z, facing, depth);
        } else if (type == VillageGenerator.Garden.class) {
            piece = VillageGenerator.Garden.create(start, pieces, random, x, y, z, facing, depth);
        } else if (type == VillageGenerator.ChestHouse.class) {
            piece = VillageGenerator.ChestHouse.create(start, pieces, random, x, y, z, facing, depth);
        } else if (type == VillageGenerator.WideHouse.class) {
            piece = VillageGenerator.WideHouse.create(start, pieces, random, x, y, z, facing, depth);
        }

        return piece;
    }

    /**
     * Makes up to five weighted draws. Each draw subtracts weights in list order until the value
     * goes negative. Example: weights 4, 20 and 20 with value 10 give 6, then -14, choosing the
     * second entry.
     */
    private static VillageGenerator.VillagePiece pickPiece(VillageGenerator.VillageStart start, List<cba> pieces, Random random, int x, int y, int z, ey facing, int depth) {
        int totalWeight = totalWeight(start.pieceWeights);
        if (totalWeight <= 0) {
            return null;
        } else {
            int tries = 0;

            while (tries < 5) {
                ++tries;
                int value = random.nextInt(totalWeight);

                for (VillageGenerator.PieceWeight weight : start.pieceWeights) {
                    value -= weight.weight;
                    if (value < 0) {
                        // The chosen entry ends this try if it is full, or if it was also chosen
                        // last time while other entries exist, so one type is not picked twice in
                        // a row unless it is alone.
                        if (!weight.canPlace(depth) || weight == start.lastPiece && start.pieceWeights.size() > 1) {
                            break;
                        }

                        VillageGenerator.VillagePiece piece = createPiece(start, weight, pieces, random, x, y, z, facing, depth);
                        // If the factory returns null, the loop moves on. value stays negative
                        // after subtracting the next weight, so the following entries are tried in
                        // order under the same checks. On success, the loop returns right after
                        // any removal of a now-full entry, so it never iterates the changed list.
                        if (piece != null) {
                            weight.placedCount++;
                            start.lastPiece = weight;
                            if (!weight.canPlace()) {
                                start.pieceWeights.remove(weight);
                            }

                            return piece;
                        }
                    }
                }
            }

            // After five failed tries, a Well is placed if Well.findSpace finds room; otherwise
            // the result is null.
            cag bb = VillageGenerator.Well.findSpace(pieces, x, y, z, facing);
            if (bb != null) {
                return new VillageGenerator.Well(start, depth, random, bb, facing);
            } else {
                return null;
            }
        }
    }

    /**
     * Refuses past depth 50, or when x or z lies more than 112 from start.g().a or start.g().c.
     * Example: with start.g().a at 100, x must fall in -12..212. The chosen piece gets depth + 1
     * and is appended to both pieces and pendingPieces.
     */
    private static cba addPiece(VillageGenerator.VillageStart start, List<cba> pieces, Random random, int x, int y, int z, ey facing, int depth) {
        if (depth > 50) {
            return null;
        } else if (Math.abs(x - start.g().a) <= 112 && Math.abs(z - start.g().c) <= 112) {
            cba piece = pickPiece(start, pieces, random, x, y, z, facing, depth + 1);
            if (piece != null) {
                pieces.add(piece);
                start.pendingPieces.add(piece);
                return piece;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Refuses once depth exceeds 3 + roadCount; with roadCount 2, depth 6 and above are refused.
     * Position limits match addPiece's 112. Like addPiece's piece, the road gets depth + 1, so
     * each road branched from a road counts against roadCount; it is appended to pieces and roads.
     */
    private static cba addRoad(VillageGenerator.VillageStart start, List<cba> pieces, Random random, int x, int y, int z, ey facing, int depth) {
        if (depth > 3 + start.roadCount) {
            return null;
        } else if (Math.abs(x - start.g().a) <= 112 && Math.abs(z - start.g().c) <= 112) {
            cag bb = VillageGenerator.RoadPiece.findRoadSpace(start, pieces, random, x, y, z, facing);
            if (bb != null && bb.b > 10) {
                cba piece = new VillageGenerator.RoadPiece(start, depth + 1, bb, facing);
                pieces.add(piece);
                start.roads.add(piece);
                return piece;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }
}
