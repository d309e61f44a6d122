// Stand-in for the host game's type boj: plain code of this project's own, written only so that
// VillageGenerator builds, starts and is tested without the game. It is not the host's code.
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

/** A block state: a type with property values. It never changes; a() gives a changed copy. */
public final class boj {
    private final bfr block;
    private final Map<Object, Object> values;

    boj(bfr block, Map<Object, Object> values) {
        this.block = block;
        this.values = values;
    }

    /** Its type. */
    public bfr d() {
        return this.block;
    }

    /** Whether this is the empty cell. */
    public boolean h() {
        return this.block == bfs.a_3;
    }

    /** A copy with one property set. */
    public boj a(Object property, Object value) {
        Map<Object, Object> copy = new HashMap<>(this.values);
        copy.put(property, value);
        return new boj(this.block, copy);
    }

    /** That property's value, null where the state has none. */
    public Object c(Object property) {
        return this.values.get(property);
    }

    /** What the state is made of. */
    public Material e() {
        return this.block.isLiquid() ? Material.LIQUID : Material.SOLID;
    }

    Map<Object, Object> values() {
        return Collections.unmodifiableMap(this.values);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof boj && ((boj) o).block == this.block && ((boj) o).values.equals(this.values);
    }

    @Override
    public int hashCode() {
        return this.block.hashCode() * 31 + this.values.hashCode();
    }

    @Override
    public String toString() {
        return this.values.isEmpty() ? this.block.toString() : this.block + this.values.entrySet().stream()
                .map(e -> e.getKey() + "=" + e.getValue()).sorted().collect(Collectors.joining(",", "[", "]"));
    }
}
