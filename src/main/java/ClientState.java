/**
 * Holds source and target ContainerNode references with level, count and index fields, plus static
 * helpers that each do one lookup or forward one call: a keyed lookup in client.varTable with a
 * fallback taken from the definition, decimal parsing, wiring of the LocDefinition archives, and
 * effect spawning gated on group preparation. Helpers that catch RuntimeException rethrow it
 * through ErrorHandler.wrapError with a short tag naming the method.
 */
public final class ClientState {

    static int nextId;
    public ContainerNode source;
    int firstIndex;
    int secondIndex;
    int kind;
    public ContainerNode target;
    public int level;
    int offset;
    int count;
    static final int VALUE_73 = 73;
    public static ClientNode cacheStore;
    int flags;

    static int getConfigValue(ObjectDefinition3 definition, int guard) {
        try {
            // The lookup key puts a value derived from hashSeed into the upper 32 bits of the long
            // and adds a value derived from moduleSeed, so both seeds take part in the key.
            ValueNode value = (ValueNode) client.varTable.get(definition.moduleSeed * 12045729 + ((long) (151560435 * definition.hashSeed) << 32));
            if (null != value) {
                if (guard != -267998497) {
                    throw new IllegalStateException();
                }
                return value.value;
            }
            // When varTable holds no entry, the value derived from the definition's own
            // packedFlags is returned instead.
            return -67855873 * definition.packedFlags;
        } catch (RuntimeException e) {
            throw ErrorHandler.wrapError(e, new StringBuilder().append("cn.do(").append(')').toString());
        }
    }

    ClientState() {
        try {
            level = 0;
            count = 0;
        } catch (RuntimeException e) {
            throw ErrorHandler.wrapError(e, new StringBuilder().append("cn.<init>(").append(')').toString());
        }
    }

    /** Keeps both PCM devices fed during long loads: the built copy, Decompressor.refreshClient. */
    static final void disposeStreams(int guard) {
        Decompressor.refreshClient((byte) -121);
    }

    public static int parseDecimal(CharSequence sequence, int guard) {
        try {
            // Parses in radix 10; any RuntimeException from TextUtil.parseInt is rethrown tagged
            // with this method's name.
            return TextUtil.parseInt(sequence, 10, true, (byte) 51);
        } catch (RuntimeException e) {
            throw ErrorHandler.wrapError(e, new StringBuilder().append("cn.z(").append(')').toString());
        }
    }

    public static void setArchives(ArchiveStore archive, ArchiveStore metaArchive, int guard) {
        try {
            // Both archives go into static fields of LocDefinition, so the assignment affects
            // every later reader of those fields, not one instance.
            LocDefinition.configArchive = archive;
            LocDefinition.modelArchive = metaArchive;
        } catch (RuntimeException e) {
            throw ErrorHandler.wrapError(e, new StringBuilder().append("cn.g(").append(')').toString());
        }
    }

    static final void spawnEffect(int group, int x, int y, int width, int height, int depth, int layer, short flags) {
        try {
            // Returns without touching the scene while EventPump.prepareGroup reports false, so a
            // call for an unprepared group has no effect.
            if (!EventPump.prepareGroup(group, 1346073543)) {
                return;
            }
            SceneHelper.processEntities(ObjectDefinition3.definitions[group], -1, x, y, width, height, depth, layer, 1127978704);
        } catch (RuntimeException e) {
            throw ErrorHandler.wrapError(e, new StringBuilder().append("cn.cp(").append(')').toString());
        }
    }

    /** Version A name of the box drawn over the game view while a region loads (LoadingText.draw). */
    static void drawLoadingMessage(String text, boolean showOnly, byte guard) {
        LoadingText.draw(text, showOnly, (byte) -1);
    }
}
