/**
 * Holds tile coordinates and a static spawn queue. refreshSpawns walks client.sceneHelpers, loads
 * each helper's group, and passes the definition looked up by the helper's key to
 * ActorEvents.processDefinition when the group's first non-null definition is not in the new
 * format.
 */
public class SceneUpdater {
    int tileX;
    int tileY;
    int tilePlane;
    static ActorEvents spawnQueue;
    static int nextId;
    static int offset;

    // Iterates scene helpers and processes the definition of each loaded group not in legacy format
    static void refreshSpawns(int p) {
        try {
            SceneHelper helper = (SceneHelper) client.sceneHelpers.first();
            while (null != helper) {
                int index = -1145575163 * helper.index;
                // Helpers whose group does not load are skipped without further work.
                if (EventPump.prepareGroup(index, 271738914)) {
                    // p must be 311026990: any other value throws here on the first loaded group,
                    // so the later p tests never change the outcome.
                    if (p != 311026990) {
                        throw new IllegalStateException();
                    }
                    // Starts true so that a group with no definitions, or only null ones, is left
                    // alone; otherwise it takes newFormat from the first non-null definition and
                    // stops scanning.
                    boolean shouldRefresh = true;
                    ObjectDefinition3[] defs = ObjectDefinition3.definitions[index];
                    for (int i = 0; i < defs.length; i++) {
                        if (p != 311026990) {
                            return;
                        }
                        if (null != defs[i]) {
                            shouldRefresh = defs[i].newFormat;
                            break;
                        }
                    }
                    if (!shouldRefresh) {
                        if (p != 311026990) {
                            throw new IllegalStateException();
                        }
                        // helper.key is narrowed to int before the lookup; a null definition means
                        // nothing is processed for this helper.
                        ObjectDefinition3 def = ComponentLookup.getDefinition((int) helper.key, -1807480626);
                        if (null != def) {
                            if (p != 311026990) {
                                throw new IllegalStateException();
                            }
                            ActorEvents.processDefinition(def, 662673531);
                        }
                    }
                }
                helper = (SceneHelper) client.sceneHelpers.next();
            }
        } catch (RuntimeException e) {
            throw ErrorHandler.wrapError(e, "bv.cf(" + ')');
        }
    }

    SceneUpdater() {
        try {
        } catch (RuntimeException e) {
            throw ErrorHandler.wrapError(e, "bv.<init>(" + ')');
        }
    }

    static final int SPAWN_LIMIT = 38;
}
