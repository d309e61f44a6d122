// Stand-in for the host game's type ib: plain code of this project's own, written only so that
// VillageGenerator builds, starts and is tested without the game. It is not the host's code.
package unnamed;

import java.util.Map;

/** Tag helpers. */
public class ib {
    /** The state as a tag: its type's name under Name, its property values under Properties. */
    public static hp a(boj state) {
        hp tag = new hp();
        tag.put("Name", state.d().toString());
        hp properties = new hp();
        for (Map.Entry<Object, Object> entry : state.values().entrySet()) {
            properties.put(entry.getKey().toString(), entry.getValue());
        }
        tag.a("Properties", properties);
        return tag;
    }

    /** The state a() wrote; a name that bfs does not hold gives the empty cell. */
    public static boj d(hp tag) {
        boj state = bfs.byName(String.valueOf(tag.get("Name"))).p();
        hp properties = tag.p("Properties");
        for (String key : properties.keys()) {
            state = state.a(key, properties.get(key));
        }
        return state;
    }
}
