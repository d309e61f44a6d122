// Stand-in for the host game's type bfs: plain code of this project's own, written only so that
// VillageGenerator builds, starts and is tested without the game. It is not the host's code.
package unnamed;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * The block types the generator names, each named by its field. a_3 is the empty cell. I, J and M
 * are logs (tag xs.n) and carry an axis; n, o and r are planks (tag xs.b). bU, eM, eN and it are
 * planted types; cd, ih and ik are doors.
 */
public class bfs {
    public static final bfr a_3 = new bfr("a_3");
    public static final bfr A = new bfr("A");
    public static final bfr B = new bfr("B");
    public static final bfr C = new bfr("C");
    public static final bfr D = new bfr("D");
    public static final bfr E = new bfr("E");
    public static final bfr I = new bfr("I", biw.a_4, ey.a.Y).tag(xs.n);
    public static final bfr J = new bfr("J", biw.a_4, ey.a.Y).tag(xs.n);
    public static final bfr M = new bfr("M", biw.a_4, ey.a.Y).tag(xs.n);
    public static final bfr as = new bfr("as");
    public static final bfr at = new bfr("at");
    public static final bfr au = new bfr("au");
    public static final bfr bH = new bfr("bH");
    public static final bfr bL = new bfr("bL");
    public static final bfr bO = new bfr("bO", bky.a_4, ey.NORTH);
    public static final bfr bT = new bfr("bT");
    public static final bfr bU = new bgs("bU", 7);
    public static final bfr bV = new bfr("bV");
    public static final bfr bW = new bfr("bW");
    public static final bfr bm = new bfr("bm");
    public static final bfr cH = new bfr("cH");
    public static final bfr cd = new bha("cd");
    public static final bfr ce = new bfr("ce");
    public static final bfr cg = new bfr("cg", bky.a_4, ey.NORTH);
    public static final bfr cq = new bfr("cq");
    public static final bfr cr = new bfr("cr");
    public static final bfr cs = new bfr("cs");
    public static final bfr cu = new bfr("cu");
    public static final bfr dA = new bfr("dA");
    public static final bfr dB = new bfr("dB");
    public static final bfr eM = new bgs("eM", 7);
    public static final bfr eN = new bgs("eN", 7);
    public static final bfr ea = new bfr("ea", bky.a_4, ey.NORTH);
    public static final bfr eg = new bfr("eg", bky.a_4, ey.NORTH);
    public static final bfr gd = new bfr("gd", bky.a_4, ey.NORTH);
    public static final bfr hJ = new bfr("hJ");
    public static final bfr hy = new bfr("hy");
    public static final bfr i = new bfr("i");
    public static final bfr ic = new bfr("ic");
    public static final bfr if_ = new bfr("if_");
    public static final bfr ih = new bha("ih");
    public static final bfr ik = new bha("ik");
    public static final bfr it = new bgs("it", 3);
    public static final bfr iu = new bfr("iu");
    public static final bfr j = new bfr("j");
    public static final bfr m = new bfr("m");
    public static final bfr n = new bfr("n").tag(xs.b);
    public static final bfr o = new bfr("o").tag(xs.b);
    public static final bfr r = new bfr("r").tag(xs.b);

    private static final Map<String, bfr> BY_NAME = new HashMap<>();

    static {
        for (Field field : bfs.class.getFields()) {
            try {
                BY_NAME.put(field.getName(), (bfr) field.get(null));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The type of that name, or the empty cell's type for a name not held here. */
    static bfr byName(String name) {
        return BY_NAME.getOrDefault(name, a_3);
    }
}
