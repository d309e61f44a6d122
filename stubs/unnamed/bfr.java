// Stand-in for the host game's type bfr: plain code of this project's own, written only so that
// VillageGenerator builds, starts and is tested without the game. It is not the host's code.
package unnamed;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** A block type. Its name is the bfs field that holds it. */
public class bfr {
    private final String name;
    private final Set<xs> tags = new HashSet<>();
    private final boj defaultState;
    private boolean liquid;

    /** defaults: property, value pairs that the default state carries. */
    public bfr(String name, Object... defaults) {
        this.name = name;
        Map<Object, Object> values = new HashMap<>();
        for (int i = 0; i < defaults.length; i += 2) {
            values.put(defaults[i], defaults[i + 1]);
        }
        this.defaultState = new boj(this, values);
    }

    /** Adds a tag and returns this type. */
    bfr tag(xs tag) {
        this.tags.add(tag);
        return this;
    }

    /** Marks the type as a liquid and returns it. */
    bfr liquid() {
        this.liquid = true;
        return this;
    }

    boolean isLiquid() {
        return this.liquid;
    }

    /** The default state. */
    public boj p() {
        return this.defaultState;
    }

    /** Whether this type carries the tag. */
    public boolean a(xs tag) {
        return this.tags.contains(tag);
    }

    @Override
    public String toString() {
        return this.name;
    }
}
