// Stand-in for the host game's type hp: plain code of this project's own, written only so that
// VillageGenerator builds, starts and is tested without the game. It is not the host's code.
package unnamed;

import java.util.Set;
import java.util.TreeMap;

/** A tag: typed values by key. A key that is absent, or holds another type, reads as 0, false or empty. */
public class hp {
    private final TreeMap<String, Object> values = new TreeMap<>();

    public boolean q(String key) {
        return Boolean.TRUE.equals(this.values.get(key));
    }

    public void a(String key, boolean value) {
        this.values.put(key, value);
    }

    public int h(String key) {
        Object value = this.values.get(key);
        return value instanceof Integer ? (Integer) value : 0;
    }

    public void b(String key, int value) {
        this.values.put(key, value);
    }

    public byte f(String key) {
        Object value = this.values.get(key);
        return value instanceof Byte ? (Byte) value : 0;
    }

    public void a(String key, byte value) {
        this.values.put(key, value);
    }

    public void a(String key, hp value) {
        this.values.put(key, value);
    }

    public hp p(String key) {
        Object value = this.values.get(key);
        return value instanceof hp ? (hp) value : new hp();
    }

    /** Any value, for the stand-ins' own keys. */
    void put(String key, Object value) {
        this.values.put(key, value);
    }

    Object get(String key) {
        return this.values.get(key);
    }

    Set<String> keys() {
        return this.values.keySet();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof hp && ((hp) o).values.equals(this.values);
    }

    @Override
    public int hashCode() {
        return this.values.hashCode();
    }

    @Override
    public String toString() {
        return this.values.toString();
    }
}
