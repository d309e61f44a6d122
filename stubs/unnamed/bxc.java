// Stand-in for the host game's type bxc: plain code of this project's own, written only so that
// VillageGenerator builds, starts and is tested without the game. It is not the host's code.
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiFunction;

/** Piece types: each rebuilds its class from a saved tag. */
public final class bxc {
    private static final Map<String, bxc> BY_ID = new HashMap<>();

    public static final bxc e = new bxc("Hall", VillageGenerator.Hall::new);
    public static final bxc f = new bxc("Market", VillageGenerator.Market::new);
    public static final bxc g = new bxc("Garden", VillageGenerator.Garden::new);
    public static final bxc h = new bxc("Well", VillageGenerator.Well::new);
    public static final bxc i = new bxc("LargeHouse", VillageGenerator.LargeHouse::new);
    public static final bxc j = new bxc("TerraceHouse", VillageGenerator.TerraceHouse::new);
    public static final bxc k = new bxc("SmallHouse", VillageGenerator.SmallHouse::new);
    public static final bxc l = new bxc("WatchTower", VillageGenerator.WatchTower::new);
    public static final bxc m = new bxc("ChestHouse", VillageGenerator.ChestHouse::new);
    public static final bxc n = new bxc("VillageStart", VillageGenerator.VillageStart::new);
    public static final bxc o = new bxc("Road", VillageGenerator.RoadPiece::new);
    public static final bxc p = new bxc("WideHouse", VillageGenerator.WideHouse::new);
    public static final bxc q = new bxc("Start", VillageGenerator.StartPiece::new);

    private final String id;
    private final BiFunction<cbv, hp, cba> loader;

    private bxc(String id, BiFunction<cbv, hp, cba> loader) {
        this.id = id;
        this.loader = loader;
        BY_ID.put(id, this);
    }

    /** Rebuilds a piece from a tag that cba.save wrote, through its type's (cbv, hp) constructor. */
    public static cba load(cbv mgr, hp tag) {
        return BY_ID.get(String.valueOf(tag.get("id"))).loader.apply(mgr, tag);
    }

    @Override
    public String toString() {
        return this.id;
    }
}
