/*
 * Loads compiled scripts by id: loadDefinition returns a cached Definition or reads the script
 * bytes from SceneUpdater.spawnQueue, decodes the 12-byte footer and the instruction stream into
 * parallel arrays, and stores the result in the shared 128-entry LruCache. A missing file gives
 * null and is not cached. clearCaches empties four LocType caches.
 */
import java.io.IOException;

public class Definition extends ChainedNode {

    int[] intOperands;
    public static final int VALUE_117 = 117;
    static LruCache cache = new LruCache(128);
    String[] stringOperands;
    public static final int VALUE_112 = 112;
    int localStringCount;
    int localIntCount;
    int stringArgumentCount;
    static ActorEvents sharedHolder;
    /**
     * Parallel with intOperands and stringOperands: instruction k has its opcode here and its
     * operand at index k of one of the other two arrays, whose other slot stays at its default.
     */
    int[] opcodes;
    public static final int VALUE_72 = 72;
    int intArgumentCount;
    public static final int VALUE_160 = 160;

    /** Script id, shown in the error trace of the interpreter. */
    int id;

    Definition() {
        try {}
        catch (RuntimeException runtimeexception) {
            throw SpriteLoader.wrapError(runtimeexception, "r.<init>(" + ')');
        }
    }

    static Definition loadDefinition(int i) {
        Definition definition = (Definition) Definition.cache.get(i);
        if (null != definition) {
            return definition;
        } else {
            byte[] bytes = SceneUpdater.spawnQueue.read(i, 0, 214637266);
            if (null == bytes) {
                return null;
            } else {
                definition = new Definition();
                definition.id = i;
                PacketBuffer packetbuffer = new PacketBuffer(bytes);
                // The last 12 bytes hold the instruction count and four header values
                packetbuffer.offset = 2061632971 * (packetbuffer.data.length - 12);
                // The first footer value is the instruction count, which sizes all three arrays;
                // the body must hold no more instructions than this or storing at k overruns them.
                int j = packetbuffer.readInt(-926047039);
                definition.localIntCount = packetbuffer.readUnsignedShort(1221207865) * -1874757401;
                definition.localStringCount = packetbuffer.readUnsignedShort(422416962) * -1582219963;
                definition.intArgumentCount = packetbuffer.readUnsignedShort(1088102109) * -1888427215;
                definition.stringArgumentCount = packetbuffer.readUnsignedShort(330972029) * 2105861177;
                // Reading returns to the start, where a leading string is read and discarded
                // before the instructions begin.
                packetbuffer.offset = 0;
                packetbuffer.readStringOrNull((byte) 1);
                definition.opcodes = new int[j];
                definition.intOperands = new int[j];
                definition.stringOperands = new String[j];
                int k = 0;
                // The loop stops once reading reaches the footer, 12 bytes before the end.
                while (842725347 * packetbuffer.offset < packetbuffer.data.length - 12) {
                    int opcode = packetbuffer.readUnsignedShort(864811038);
                    // Opcode 3 carries a string; opcodes below 100 other than 21, 38 and 39 carry
                    // a 4-byte int; opcodes of 100 and up, and those three, carry one unsigned
                    // byte. For example opcode 38 reads 1 byte, opcode 40 reads 4.
                    if (3 == opcode) {
                        definition.stringOperands[k] = packetbuffer.readString(-1439315633);
                    } else if (opcode < 100 && 21 != opcode && (opcode != 38 && opcode != 39)) {
                        definition.intOperands[k] = packetbuffer.readInt(-2104772590);
                    } else {
                        definition.intOperands[k] = packetbuffer.readUnsignedByte(-260832555);
                    }
                    definition.opcodes[k++] = opcode;
                }
                Definition.cache.put(definition, i);
                return definition;
            }
        }
    }

    public static void clearCaches(int i) {
        try {
            LocType.definitionCache.clear();
            LocType.modelDataCache.clear();
            LocType.modelCache.clear();
            LocType.litModelCache.clear();
        } catch (RuntimeException runtimeexception) {
            throw SpriteLoader.wrapError(runtimeexception, "r.p(" + ')');
        }
    }

}
