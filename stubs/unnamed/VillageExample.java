// The host's part, done for this project: it lays out, draws and reloads one village as the host
// game's structure code would. It is plain code of this project's own, not the host's code, and is
// the example the README names and runs.
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

public class VillageExample {
    public static void main(String[] args) {
        long seed = Long.parseLong(args[0]);
        bxi config = new bxi();
        config.a = Integer.parseInt(args[1]);
        config.b = VillageGenerator.WoodType.fromName(args[2]);
        if (config.b == null) {
            System.err.println("Unknown wood type '" + args[2] + "': use oak, sandstone, acacia or spruce.");
            System.exit(1);
        }
        int worldType = Integer.parseInt(args[3]);

        Random random = new Random(seed);
        List<VillageGenerator.PieceWeight> weights = VillageGenerator.createPieceWeights(random, worldType);
        VillageGenerator.VillageStart start = new VillageGenerator.VillageStart(random, 0, 0, weights, config);
        List<cba> pieces = build(start, random);

        bar world = new bar(seed, 64, bfs.C.p(), 63);
        cag bb = cover(pieces);
        draw(world, pieces, random, bb);
        Map<String, Integer> counts = new TreeMap<>();
        for (boj state : world.placed().values()) {
            counts.merge(state.d().toString(), 1, Integer::sum);
        }
        int spawned = world.entities().size();
        String boxes = buildingBoxes(pieces);
        draw(world, pieces, random, bb);
        boolean unchanged = world.entities().size() == spawned && boxes.equals(buildingBoxes(pieces));

        System.out.println("Seed " + seed + ", wood " + config.b.getName() + ": zombie village " + start.zombie + "; pieces as drawn:");
        for (cba piece : pieces) {
            System.out.println("  " + piece.getClass().getSimpleName() + " " + piece.g() + " facing " + piece.i());
        }

        System.out.println("Second draw: " + (unchanged ? "nothing spawned or shifted again" : "CHANGED"));
        System.out.println("Placed states by block: " + counts);
        System.out.println("Entities (" + spawned + "):");
        for (SpawnedEntity entity : world.entities()) {
            System.out.println("  " + entity);
        }

        System.out.println("Reload:");
        for (cba piece : pieces) {
            hp tag = piece.save();
            boolean same = bxc.load(new cbv(), tag).save().equals(tag);
            System.out.println("  " + piece.getClass().getSimpleName() + " " + (same ? "same tag" : "DIFFERENT tag"));
        }
    }

    /** Adds the start, then its roads and pieces in random order until none is left to expand. */
    static List<cba> build(VillageGenerator.VillageStart start, Random random) {
        List<cba> pieces = new ArrayList<>();
        pieces.add(start);
        start.a(start, pieces, random);
        while (!start.roads.isEmpty() || !start.pendingPieces.isEmpty()) {
            List<cba> next = start.roads.isEmpty() ? start.pendingPieces : start.roads;
            next.remove(random.nextInt(next.size())).a(start, pieces, random);
        }
        return pieces;
    }

    /** A box around every piece, from the bottom to the top of the world. */
    static cag cover(List<cba> pieces) {
        cag bb = new cag(Integer.MAX_VALUE, 0, Integer.MAX_VALUE, Integer.MIN_VALUE, 255, Integer.MIN_VALUE);
        for (cba piece : pieces) {
            bb.a = Math.min(bb.a, piece.g().a);
            bb.c = Math.min(bb.c, piece.g().c);
            bb.d = Math.max(bb.d, piece.g().d);
            bb.f = Math.max(bb.f, piece.g().f);
        }
        return bb;
    }

    static void draw(bar world, List<cba> pieces, Random random, cag bb) {
        for (cba piece : pieces) {
            piece.a(world, random, bb, new bae());
        }
    }

    /** The boxes of every piece but the roads, which re-surface their column on each draw. */
    private static String buildingBoxes(List<cba> pieces) {
        StringBuilder boxes = new StringBuilder();
        for (cba piece : pieces) {
            if (!(piece instanceof VillageGenerator.RoadPiece)) {
                boxes.append(piece.g());
            }
        }
        return boxes.toString();
    }
}
