/*
 * Lays out villages from fixed seeds through VillageExample.build, draws them into a flat bar
 * world and checks the results: layout bounds, drawing bounds, second draws that change nothing,
 * wood-type block swaps, spawned entities, save and load round trips, and the private placement
 * steps, which are reached by reflection. The helpers below build a start at (0, 0), share one
 * Random between weight creation and layout, and draw pieces either together inside the box that
 * covers them all or alone inside EVERYWHERE. No state is shared between tests; each builds its
 * own world and village.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.stream.Collectors;
import org.junit.jupiter.api.Test;

class VillageGeneratorTest {
    /** Seed, road count and world type of a village that holds all twelve piece classes. */
    private static final long ALL_TYPES_SEED = 13;
    /**
     * Spans x and z from -1000 to 1000 and y from 0 to 255, so a piece drawn alone through
     * drawInto is not clipped by the bounding box it is handed.
     */
    private static final cag EVERYWHERE = new cag(-1000, 0, -1000, 1000, 255, 1000);

    /**
     * The road count goes into config.a and the wood type into config.b; the caller keeps using
     * the same Random afterwards, so the order of calls on it shapes the village.
     */
    private static VillageGenerator.VillageStart start(Random random, int roads, VillageGenerator.WoodType wood, List<VillageGenerator.PieceWeight> weights) {
        bxi config = new bxi();
        config.a = roads;
        config.b = wood;
        return new VillageGenerator.VillageStart(random, 0, 0, weights, config);
    }

    /** Lays out a village as the host example does. */
    private static List<cba> village(long seed, VillageGenerator.WoodType wood, int worldType) {
        // One Random feeds createPieceWeights and then build, so a seed always yields the same
        // village; reordering these calls would change the layout that ALL_TYPES_SEED is chosen
        // for.
        Random random = new Random(seed);
        return VillageExample.build(start(random, 3, wood, VillageGenerator.createPieceWeights(random, worldType)), random);
    }

    private static bar world() {
        // Every cell below y 64 holds C's default state, so the ground surface is the empty layer
        // at 64; sea level is 63.
        return new bar(1, 64, bfs.C.p(), 63);
    }

    private static bar drawAll(List<cba> pieces) {
        bar world = world();
        // A fixed Random(2) makes whole-village draws repeatable between runs and wood types.
        VillageExample.draw(world, pieces, new Random(2), VillageExample.cover(pieces));
        return world;
    }

    private static bar drawAlone(cba piece) {
        return drawInto(world(), piece);
    }

    private static bar drawInto(bar world, cba piece) {
        // A fresh Random(5) on each call gives the same random choices to every draw of a piece,
        // so a piece and its reloaded copy can be compared cell by cell.
        piece.a(world, new Random(5), EVERYWHERE, new bae());
        return world;
    }

    private static Set<String> blocks(bar world) {
        // Reduces the placed states to the set of block type names, dropping positions and counts.
        return world.placed().values().stream().map(state -> state.d().toString()).collect(Collectors.toSet());
    }

    /** Calls one of VillageGenerator's private static (start, pieces, random, x, y, z, facing, depth) steps. */
    private static cba step(String name, VillageGenerator.VillageStart start, List<cba> pieces, int x, int y, int z, int depth) throws Exception {
        // The parameter list must match the private step exactly, or getDeclaredMethod throws
        // NoSuchMethodException.
        Method method = VillageGenerator.class.getDeclaredMethod(name, VillageGenerator.VillageStart.class, List.class, Random.class,
                int.class, int.class, int.class, ey.class, int.class);
        method.setAccessible(true);
        // The steps are static, hence the null receiver; the Random and the NORTH facing are fixed
        // so results repeat.
        return (cba) method.invoke(null, start, pieces, new Random(3), x, y, z, ey.NORTH, depth);
    }

    @Test
    void villageFromSeedHasStartRoadsAndBuildingsWithoutOverlapWithinLimits() {
        List<cba> pieces = village(ALL_TYPES_SEED, VillageGenerator.WoodType.OAK, 1);
        cba start = pieces.get(0);
        assertTrue(start instanceof VillageGenerator.VillageStart);
        // The twelve classes include the start and the road alongside the buildings.
        assertEquals(12, pieces.stream().map(Object::getClass).distinct().count());
        for (int i = 0; i < pieces.size(); ++i) {
            cag box = pieces.get(i).g();
            for (int j = i + 1; j < pieces.size(); ++j) {
                assertFalse(box.intersects(pieces.get(j).g()), pieces.get(i) + " meets " + pieces.get(j));
            }
            // The gap in x between the piece's box and the start's box, or 0 where they overlap; a
            // box starting at x 150 against a start at 0 gives 150 and fails the 112 limit.
            assertTrue(Math.max(0, Math.max(box.a - start.g().a, start.g().a - box.d)) <= 112);
            assertTrue(Math.max(0, Math.max(box.c - start.g().c, start.g().c - box.f)) <= 112);
            // Roads may reach depth 3 + 3 + 1 = 7 for a start with three roads; any other piece
            // may reach depth 51.
            assertTrue(pieces.get(i).h() <= (pieces.get(i) instanceof VillageGenerator.RoadPiece ? 3 + 3 + 1 : 51));
        }
    }

    @Test
    void everyPieceTypeDrawsInsideItsBoxAndLevelsOnce() {
        for (cba piece : village(ALL_TYPES_SEED, VillageGenerator.WoodType.OAK, 1)) {
            bar world = drawAlone(piece);
            cag box = piece.g();
            assertFalse(world.placed().isEmpty());
            // Front steps, eaves, a road's bed and the air cleared above a roof reach one cell out.
            for (et pos : world.placed().keySet()) {
                assertTrue(pos.o() >= box.a - 1 && pos.o() <= box.d + 1 && pos.p() >= box.b - 1 && pos.p() <= box.e + 1
                        && pos.q() >= box.c - 1 && pos.q() <= box.f + 1, piece + " placed " + pos + " outside " + box);
            }
            if (!(piece instanceof VillageGenerator.RoadPiece)) {
                // 64 is the ground surface of this world, so a levelled building sits there.
                assertEquals(64, ((VillageGenerator.VillagePiece) piece).heightPosition);
                // The box after the first draw is kept as text; a second draw into the same world
                // must not move it again.
                String levelled = box.toString();
                drawInto(world, piece);
                assertEquals(levelled, piece.g().toString());
            }
        }
    }

    @Test
    void woodTypesSwapTheNamedStatesAndOakKeepsThem() {
        Set<String> oak = blocks(drawAll(village(ALL_TYPES_SEED, VillageGenerator.WoodType.OAK, 1)));
        assertTrue(oak.containsAll(Set.of("I", "n", "bO", "cg", "E", "cH", "cd")));
        Set<String> sandstone = blocks(drawAll(village(ALL_TYPES_SEED, VillageGenerator.WoodType.SANDSTONE, 1)));
        assertTrue(sandstone.containsAll(Set.of("as", "au", "ea")));
        // The sandstone village must contain none of the oak names checked above.
        assertTrue(sandstone.stream().noneMatch(Set.of("I", "n", "bO", "cg", "E")::contains));
        Set<String> spruce = blocks(drawAll(village(ALL_TYPES_SEED, VillageGenerator.WoodType.SPRUCE, 1)));
        assertTrue(spruce.containsAll(Set.of("J", "o", "eg", "ic", "ih")));
        assertTrue(spruce.stream().noneMatch(Set.of("I", "n", "bO", "cH", "cd")::contains));
        Set<String> acacia = blocks(drawAll(village(ALL_TYPES_SEED, VillageGenerator.WoodType.ACACIA, 1)));
        assertTrue(acacia.containsAll(Set.of("M", "r", "gd", "if_", "ik")));
        assertTrue(acacia.stream().noneMatch(Set.of("I", "n", "bO", "cH", "cd")::contains));
    }

    @Test
    void villagersSpawnUpToEachPieceCountAndNotAgain() {
        Map<String, Integer> counts = Map.of("TerraceHouse", 1, "WatchTower", 1, "Hall", 1, "SmallHouse", 1, "LargeHouse", 2,
                "WideHouse", 2, "ChestHouse", 1);
        for (cba piece : village(ALL_TYPES_SEED, VillageGenerator.WoodType.OAK, 1)) {
            bar world = drawAlone(piece);
            // Classes missing from the map, roads for example, are expected to spawn nothing.
            int expected = counts.getOrDefault(piece.getClass().getSimpleName(), 0);
            assertEquals(expected, world.entities().size(), piece.getClass().getSimpleName());
            // Every entity is an aqe, never an aqa, and stands inside its piece's box.
            assertTrue(world.entities().stream().allMatch(entity -> entity instanceof aqe && piece.g().b(new et(entity))));
            drawInto(world, piece);
            // Drawing the same piece again into the same world adds no entities.
            assertEquals(expected, world.entities().size());
        }
    }

    @Test
    void zombieVillageHasZombieVillagersAndNoDoorsOrTorches() {
        Random random = new Random(7);
        VillageGenerator.VillageStart start = start(random, 1, VillageGenerator.WoodType.OAK, VillageGenerator.createPieceWeights(random, 0));
        // Seed 7 with world type 0 is asserted to give a zombie village rather than assumed to.
        assertTrue(start.zombie);
        bar world = drawAll(VillageExample.build(start, random));
        assertFalse(world.entities().isEmpty());
        assertTrue(world.entities().stream().allMatch(entity -> entity instanceof aqa));
        // No cell holds a bha state or bL.
        assertTrue(world.placed().values().stream().noneMatch(state -> state.d() instanceof bha || state.d() == bfs.bL));
        // The living village does hold cd and bL, so their absence above comes from the zombie
        // flag and not from the layout.
        Set<String> living = blocks(drawAll(village(ALL_TYPES_SEED, VillageGenerator.WoodType.OAK, 1)));
        assertTrue(living.containsAll(Set.of("cd", "bL")));
    }

    @Test
    void everyPieceReloadsToTheSameTagAndDraw() {
        for (cba piece : village(ALL_TYPES_SEED, VillageGenerator.WoodType.SPRUCE, 1)) {
            hp tag = piece.save();
            // Reloads through bxc with a fresh cbv; the copy must be the same class and save the
            // same tag.
            cba copy = bxc.load(new cbv(), tag);
            assertEquals(piece.getClass(), copy.getClass());
            assertEquals(tag, copy.save());
            bar drawn = drawAlone(piece);
            bar copyDrawn = drawAlone(copy);
            // Both draws use Random(5) and fresh worlds, so any field lost in the tag shows up as
            // a different placed map.
            assertEquals(drawn.placed(), copyDrawn.placed(), piece.getClass().getSimpleName());
            assertEquals(drawn.entities().toString(), copyDrawn.entities().toString());
            // Saves again after drawing, so state a draw sets, such as the levelled height, must
            // also survive a reload.
            assertEquals(piece.save(), bxc.load(new cbv(), piece.save()).save());
        }
    }

    @Test
    void woodTypeFromNameAndId() {
        for (VillageGenerator.WoodType wood : VillageGenerator.WoodType.values()) {
            assertEquals(wood, VillageGenerator.WoodType.fromName(wood.getName()));
            assertEquals(wood, VillageGenerator.WoodType.fromId(wood.getId()));
        }
        assertNull(VillageGenerator.WoodType.fromName("birch"));
        // Ids outside the enum's range, 4 and -1, fall back to OAK, while an unknown name gives
        // null.
        assertEquals(VillageGenerator.WoodType.OAK, VillageGenerator.WoodType.fromId(4));
        assertEquals(VillageGenerator.WoodType.OAK, VillageGenerator.WoodType.fromId(-1));
    }

    @Test
    void chestHousePlacesItsChestOnceAndGardensGrowRandomFlowerCrops() {
        Set<bfr> flowers = Set.of(bfs.eM, bfs.eN, bfs.it, bfs.bU);
        for (cba piece : village(ALL_TYPES_SEED, VillageGenerator.WoodType.OAK, 1)) {
            if (piece instanceof VillageGenerator.ChestHouse) {
                // The first draw places exactly one chest.
                assertEquals(1, drawAlone(piece).placed().values().stream().filter(state -> state.d().toString().equals("chest")).count());
                // A second draw into a fresh world places none, so the piece itself records that
                // its chest is placed.
                assertFalse(blocks(drawAlone(piece)).contains("chest"));
                // The reloaded copy places none either, so that record is kept in the tag.
                assertFalse(blocks(drawAlone(bxc.load(new cbv(), piece.save()))).contains("chest"));
            } else if (piece instanceof VillageGenerator.Garden || piece instanceof VillageGenerator.Market) {
                List<boj> crops = drawAlone(piece).placed().values().stream().filter(state -> state.d() instanceof bgs).collect(Collectors.toList());
                // A Garden yields 28 crop cells and a Market 56.
                assertEquals(piece instanceof VillageGenerator.Garden ? 28 : 56, crops.size());
                for (boj crop : crops) {
                    bgs type = (bgs) crop.d();
                    int age = (Integer) crop.c(type.d());
                    // Each age lies between a third of the highest age and the highest; with a
                    // highest age of 7, 7 / 3 truncates to 2, so ages 2 to 7 pass, and for it
                    // (highest 3) ages 1 to 3 pass.
                    assertTrue(flowers.contains(type) && age >= type.e() / 3 && age <= type.e(), crop.toString());
                }
            }
        }
    }

    @Test
    void pickPieceKeepsCapsAndDoesNotRepeatTheLastType() throws Exception {
        // Weight 20 with a cap of one Hall.
        VillageGenerator.PieceWeight hall = new VillageGenerator.PieceWeight(VillageGenerator.Hall.class, 20, 1);
        VillageGenerator.VillageStart start = start(new Random(1), 3, VillageGenerator.WoodType.OAK, new ArrayList<>(List.of(hall)));
        List<cba> pieces = new ArrayList<>(List.of(start));
        assertTrue(step("pickPiece", start, pieces, 20, 64, 20, 1) instanceof VillageGenerator.Hall);
        assertEquals(1, hall.placedCount);
        assertEquals(hall, start.lastPiece);
        assertTrue(start.pieceWeights.isEmpty());
        // Every entry full: no draw and no Well.
        start.pieceWeights.add(hall);
        assertNull(step("pickPiece", start, pieces, 20, 64, 20, 1));

        // The last type alone may repeat; beside another it may not.
        hall.maxPlaced = 5;
        // Hall is the only entry, so it may follow itself.
        assertTrue(step("pickPiece", start, pieces, 20, 64, 20, 1) instanceof VillageGenerator.Hall);
        VillageGenerator.PieceWeight garden = new VillageGenerator.PieceWeight(VillageGenerator.Garden.class, 20, 100);
        start.pieceWeights.add(garden);
        // Nine calls at z 20 to 180; lastPiece is reset to the Hall before each one, so every call
        // must skip the Hall.
        for (int z = 20; z < 200; z += 20) {
            start.lastPiece = hall;
            assertFalse(step("pickPiece", start, pieces, 40, 64, z, 1) instanceof VillageGenerator.Hall);
        }
        assertEquals(2, hall.placedCount);

        // Five refusals (too low for a Hall) fall back to a Well.
        start.pieceWeights.remove(garden);
        assertTrue(step("pickPiece", start, pieces, 20, 5, 20, 1) instanceof VillageGenerator.Well);
    }

    @Test
    void createPieceWeightsDropsZeroCaps() {
        Set<Integer> sizes = new HashSet<>();
        // Over 20 seeds every weight has a cap above zero, and at least one seed gives fewer than
        // nine entries.
        for (long seed = 0; seed < 20; ++seed) {
            List<VillageGenerator.PieceWeight> weights = VillageGenerator.createPieceWeights(new Random(seed), 0);
            assertTrue(weights.stream().allMatch(weight -> weight.maxPlaced > 0));
            sizes.add(weights.size());
        }
        assertTrue(sizes.stream().anyMatch(size -> size < 9));
    }

    @Test
    void addPieceAndAddRoadRefuseBeyondDepthAndDistance() throws Exception {
        VillageGenerator.VillageStart start = start(new Random(1), 2, VillageGenerator.WoodType.OAK, VillageGenerator.createPieceWeights(new Random(1), 1));
        List<cba> pieces = new ArrayList<>(List.of(start));
        // Depth 51 is refused, while 50 is accepted and yields a piece at depth 51.
        assertNull(step("addPiece", start, pieces, 20, 64, 20, 51));
        // x 113 and z -113 are each one past the 112 distance limit from the start.
        assertNull(step("addPiece", start, pieces, 113, 64, 20, 1));
        assertNull(step("addPiece", start, pieces, 20, 64, -113, 1));
        cba piece = step("addPiece", start, pieces, 20, 64, 20, 50);
        assertEquals(51, piece.h());
        // An accepted piece is added to both the piece list and the pending list that build
        // expands.
        assertTrue(pieces.contains(piece) && start.pendingPieces.contains(piece));

        // With two roads, depth 6 is refused; depth 5 gives a road at depth 6.
        assertNull(step("addRoad", start, pieces, -20, 64, -20, 6));
        assertNull(step("addRoad", start, pieces, -113, 64, -20, 1));
        // y 5 is refused for a road.
        assertNull(step("addRoad", start, pieces, -20, 5, -20, 1));
        cba road = step("addRoad", start, pieces, -20, 64, -20, 5);
        assertEquals(6, road.h());
        assertTrue(pieces.contains(road) && start.roads.contains(road));
        // A road branched from that road is past the budget of 3 + 2.
        assertNull(step("addRoad", start, pieces, -40, 64, -40, road.h()));
    }

    @Test
    void findGroundLevelAveragesTheColumnsInsideBbOrGivesMinusOne() {
        VillageGenerator.VillageStart start = start(new Random(1), 3, VillageGenerator.WoodType.OAK, new ArrayList<>());
        // Occupies columns x 10 and 11 at z 10, from y 64 to 67.
        VillageGenerator.Well well = new VillageGenerator.Well(start, 1, new Random(1), new cag(10, 64, 10, 11, 67, 10), ey.NORTH);
        bar world = world();
        // Filling (10, 64, 10) raises that column's first empty level to 65, while column 11 stays
        // at 64.
        world.a(new et(10, 64, 10), bfs.A.p(), 2);
        // Both columns fall inside EVERYWHERE: (65 + 64) / 2 truncates to 64.
        assertEquals(64, well.findGroundLevel(world, EVERYWHERE));
        // This box holds only column 10, giving 65; the next box holds neither column, giving -1.
        assertEquals(65, well.findGroundLevel(world, new cag(10, 0, 10, 10, 255, 10)));
        cag elsewhere = new cag(20, 0, 20, 30, 255, 30);
        assertEquals(-1, well.findGroundLevel(world, elsewhere));
        // A draw that cannot measure yet leaves the piece where it was and unlevelled.
        well.a(world, new Random(1), elsewhere, new bae());
        assertEquals(-1, well.heightPosition);
        assertEquals("(10, 64, 10)..(11, 67, 10)", well.g().toString());
    }

    @Test
    void largeHouseHasAFrontDoorNorthAndARearDoorSouth() {
        VillageGenerator.VillageStart start = start(new Random(1), 3, VillageGenerator.WoodType.OAK, new ArrayList<>());
        // A box of 9 by 7 by 11 cells at (0, 64, 0), oriented north.
        VillageGenerator.LargeHouse house = new VillageGenerator.LargeHouse(start, 1, new Random(1), cag.a(0, 64, 0, 0, 0, 0, 9, 7, 11, ey.NORTH), ey.NORTH);
        Set<Object> facings = drawAlone(house).placed().values().stream().filter(state -> state.d() instanceof bha)
                .map(state -> state.c(bha.FACING)).collect(Collectors.toSet());
        // The draw must place doors facing exactly these two directions.
        assertEquals(Set.of(ey.NORTH, ey.SOUTH), facings);
    }
}
