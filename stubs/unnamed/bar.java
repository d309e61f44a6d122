// Stand-in for the host game's type bar: plain code of this project's own, written only so that
// VillageGenerator builds, starts and is tested without the game. It is not the host's code.
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * A world of block states by position. It starts flat: every cell below groundLevel holds the
 * ground state, every other cell is empty, until something is set. Spawned entities are kept in
 * a list.
 */
public class bar implements bac {
    private final Map<et, boj> states = new HashMap<>();
    private final List<SpawnedEntity> entities = new ArrayList<>();
    private final int groundLevel;
    private final boj ground;
    private final int seaLevel;
    private final Random random;
    private int top;

    public bar(long seed, int groundLevel, boj ground, int seaLevel) {
        this.groundLevel = groundLevel;
        this.ground = ground;
        this.seaLevel = seaLevel;
        this.random = new Random(seed);
        this.top = groundLevel;
    }

    @Override
    public boj b(et pos) {
        boj state = this.states.get(pos);
        if (state != null) {
            return state;
        }
        return pos.p() < this.groundLevel ? this.ground : bfs.a_3.p();
    }

    /** Sets the state at pos. */
    public void a(et pos, boj state, int flags) {
        this.states.put(new et(pos), state);
        this.top = Math.max(this.top, pos.p());
    }

    /** The level of the first empty cell above the highest filled one in column (x, z). */
    public int a(brp.a rule, int x, int z) {
        for (int y = this.top; y >= 0; --y) {
            if (!this.b(new et(x, y, z)).h()) {
                return y + 1;
            }
        }
        return 0;
    }

    /** The same level as a position in pos's column. */
    public et a(brp.a rule, et pos) {
        return new et(pos.o(), this.a(rule, pos.o(), pos.q()), pos.q());
    }

    /** Whether the cell is empty. */
    public boolean d(et pos) {
        return this.b(pos).h();
    }

    /** The world new entities belong to. */
    public bar f() {
        return this;
    }

    /** How hard the place is, handed to entity set-up; the same everywhere here. */
    public Object g(et pos) {
        return "normal";
    }

    public Random m() {
        return this.random;
    }

    /** Sea level. */
    public int q_() {
        return this.seaLevel;
    }

    /** Spawns the entity. */
    public void a(SpawnedEntity entity) {
        this.entities.add(entity);
    }

    /** Every state that was set, by position. */
    public Map<et, boj> placed() {
        return Collections.unmodifiableMap(this.states);
    }

    public List<SpawnedEntity> entities() {
        return Collections.unmodifiableList(this.entities);
    }
}
