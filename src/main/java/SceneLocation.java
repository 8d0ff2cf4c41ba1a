// Multipliers on the int fields are part of their stored encoding and are applied on every read and write.
public class SceneLocation extends BaseWidget {

    /**
     * applyEffect runs ClientUtil2.processWidgets on definition id with argA only after
     * ObjectDefinition3.loadGroup has the group loaded. Before that it returns without effect, or throws
     * IllegalStateException when argB is at most -1236116688.
     */
    static int sharedIndex;


    static LruCache frameCache;
    public static final int ANIM_TYPE_A = 184;
    public static final int ANIM_TYPE_B = 37;
    static int loadCounter;
    static LruCache modelCache;
    static final int DEFAULT_LAYER = 46;
    static byte flagsByte;
    static ClientReset[] partsCache;
    public static final int LAYER_ROTATE = 31;
    public static final int LAYER_SCALE = 110;

    static final void applyEffect(int id, int argA, int argB) {
        try {
            if (!ObjectDefinition3.loadGroup(id)) {
                if (argB <= -1236116688) {
                    throw new IllegalStateException();
                }
                return;
            }
            ClientUtil2.processWidgets(ObjectDefinition3.definitions[id], argA, -1590123825);
        } catch (RuntimeException e) {
            // Any RuntimeException is rethrown wrapped with a fixed tag naming this method; the
            // other catch blocks in this class do the same.
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("b.cl(").append(')').toString());
        }
    }



    /**
     * Replaces ReflectiveEvaluator.cache with a new NodeRing. The argument is never read.
     */
    public static void initCaches(int unused) {
        try {
            ReflectiveEvaluator.cache = new NodeRing();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("b.g(").append(')').toString());
        }
    }

}
