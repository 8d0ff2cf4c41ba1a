/*
 * Updates movement for each NPC actor the client currently lists, and offers three matching linear
 * searches over Measurable arrays keyed on encodeValue((byte) 0). Instances cannot be created: the
 * constructor always throws an Error, and the RuntimeException handler does not catch it. The
 * static fields hold a shared BlockStore and a load counter.
 */
import java.util.HashMap;

public class EntityUpdater {
    public static final int STATE_IDLE = 0;
    public static final int STATE_ACTIVE = 1;
    static BlockStore sharedStore;
    static int loadCounter;

    static {
        new HashMap<>();
    }

    /**
     * Updates movement for every NPC listed in client.npcIndices; slots holding null are
     * skipped. Any i at or below 863842483 throws as soon as a non-null actor is reached.
     */
    static final void processEntities(int i) {
        try {
            // The loop bound is client.npcCount times a constant, read again on every pass. Each
            // entry of npcIndices selects a slot in client.actors.
            for (int index = 0; index < client.npcCount * 328712329; index++) {
                int actorIndex = client.npcIndices[index];
                PlayerActor character = client.actors[actorIndex];
                if (null != character) {
                    if (i <= 863842483) {
                        throw new IllegalStateException();
                    }
                    // The actor's definition size is multiplied by a constant before it is passed
                    // to updateActorMovement.
                    EntityState.updateActorMovement(character, character.definition.size * 494106293, (byte) -107);
                }
            }
        } catch (RuntimeException throwable) {
            throw SpriteLoader.wrapError(throwable, "cr.aq(" + ')');
        }
    }

    EntityUpdater() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException e) {
            throw SpriteLoader.wrapError(e, "cr.<init>(" + ')');
        }
    }

    public static Measurable findById(Measurable[] entities, int id) {
        // Returns the first match in array order. A null array or null element throws
        // NullPointerException instead of being skipped. findByKey and findByHash below run the
        // same comparison.
        for (Measurable e : entities) {
            if (id == e.encodeValue((byte) 0)) {
                return e;
            }
        }
        return null;
    }

    public static Measurable findByKey(Measurable[] entities, int key) {
        for (Measurable e : entities) {
            if (key == e.encodeValue((byte) 0)) {
                return e;
            }
        }
        return null;
    }

    public static Measurable findByHash(Measurable[] entities, int hash) {
        for (Measurable e : entities) {
            if (hash == e.encodeValue((byte) 0)) {
                return e;
            }
        }
        return null;
    }
}
