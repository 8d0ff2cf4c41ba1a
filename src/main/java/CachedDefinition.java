/**
 * A definition with one decoded field, stateValue, read from group 5 of archive and kept in a
 * shared LRU cache. The class also holds the login-screen input handler.
 * That handler is a version C copy kept out of the build (src/left-out); the built one is
 * AmbientSoundSpawner.processLoginInput.
 */
public class CachedDefinition extends Definition {

    /**
     * Shared by all three lookup methods below and keyed by object id, so a cached id is not
     * decoded again while its entry stays in the cache.
     */
    static LruCache cache = new LruCache(64);

    static ServiceThread loader;

    public static ArchiveStore archive;

    /**
     * Stays 0 when the data holds no opcode 2 or the archive file is missing.
     */
    public int stateValue = 0;

    // Instances are created through the lookup methods below.
    CachedDefinition() {
    }

    /**
     * Only opcode 2 carries data; any other nonzero opcode consumes no bytes, so the following
     * byte is read as the next opcode.
     */
    void decodeOpcode(PacketBuffer buffer, int opcode, int guard) {
        try {
            if (opcode == 2) {
                // A guard at or above this threshold returns before reading the short; the shown
                // callers all pass negative guards, such as -1797240427, so for them the read
                // always happens.
                if (guard >= 156690891) {
                    return;
                }
                // The unsigned short (0 to 65535) is multiplied in int arithmetic and can wrap: 1
                // stores 1615379733, while 2 gives 3230759466, which wraps to -1064207830.
                this.stateValue = buffer.readUnsignedShortLittleEndian(1851091175) * 1615379733;
            }
        } catch (RuntimeException e) {
            // Any RuntimeException raised while reading is rethrown through wrapError with a tag
            // string.
            throw ObjectDefinition4.wrapError(e, "ae.z(" + ')');
        }
    }

    void readLoop(PacketBuffer packetBuffer) {
        while (true) {
            int opcode = packetBuffer.readUnsignedByte(-367349595);
            // A zero opcode ends the data, so the loop never passes 0 to decodeOpcode.
            if (0 == opcode) {
                return;
            }

            this.decodeOpcode(packetBuffer, opcode, -1797240427);
        }
    }

    /** The decode entry that ClientUtil2.loadDefinition uses: the opcode loop of readLoop. */
    void decode(PacketBuffer buffer, int guard) {
        readLoop(buffer);
    }

    public static int lengthPlusOne(String text, byte guard) {
        try {
            // A null text throws NullPointerException, which the catch wraps like any other
            // RuntimeException.
            return text.length() + 1;
        } catch (RuntimeException e) {
            throw ObjectDefinition4.wrapError(e, "ae.e(" + ')');
        }
    }

    /**
     * Decodes the same way as decodeOpcode, but with no guard check and no exception wrapping.
     */
    void readFlag(PacketBuffer buffer, int opcode) {
        if (opcode == 2) {
            this.stateValue = buffer.readUnsignedShortLittleEndian(1854159107) * 1615379733;
        }

    }

    /**
     * Same decoding as readFlag, storing the product in stateValue.
     */
    void readCount(PacketBuffer buffer, int opcode) {
        if (opcode == 2) {
            this.stateValue = buffer.readUnsignedShortLittleEndian(1836245851) * 1615379733;
        }

    }

    // Decodes opcodes until the zero terminator.
    void readAll(PacketBuffer packetBuffer, short guard) {
        try {
            while (true) {
                int opcode = packetBuffer.readUnsignedByte(539231421);
                if (0 == opcode) {
                    // The shown callers pass 10501, -3101 and 2479, so they return normally; a
                    // guard of 198 would throw at the terminator, and the catch below would wrap
                    // that exception too.
                    if (guard == 198) {
                        throw new IllegalStateException();
                    }

                    return;
                }

                this.decodeOpcode(packetBuffer, opcode, -683409398);
            }
        } catch (RuntimeException e) {
            throw ObjectDefinition4.wrapError(e, "ae.v(" + ')');
        }
    }

    void readUntilEnd(PacketBuffer buffer) {
        while (true) {
            int opcode = buffer.readUnsignedByte(-1133784506);
            if (0 == opcode) {
                return;
            }

            this.decodeOpcode(buffer, opcode, -2072716033);
        }
    }

    static final int PAGE_LIMIT = 51;

    // Returns the cached definition, loading it from group 5 of the archive on a miss.
    public static CachedDefinition getDefinitionBase(int objectId) {
        CachedDefinition cached = (CachedDefinition) cache.get(objectId);
        if (null != cached) {
            return cached;
        } else {
            byte[] data = ConfigDecoder.sceneHandler.readFileBytes(5, objectId, (byte) 7);
            CachedDefinition definition = new CachedDefinition();

            // A missing file leaves the definition at its defaults.
            if (data != null) {
                definition.readAll(new PacketBuffer(data), (short) 10501);
            }

            // The value comes first and the id second; an empty definition is cached as well, so
            // the file is not read again on the next call for the same id.
            cache.put(definition, objectId);

            return definition;
        }
    }

    /**
     * Differs from getDefinitionBase only in the guard passed to readAll.
     */
    public static CachedDefinition getDefinition(int objectId) {
        CachedDefinition cached = (CachedDefinition) cache.get(objectId);
        if (null != cached) {
            return cached;
        } else {
            byte[] data = ConfigDecoder.sceneHandler.readFileBytes(5, objectId, (byte) 7);
            CachedDefinition definition = new CachedDefinition();

            if (data != null) {
                definition.readAll(new PacketBuffer(data), (short) -3101);
            }

            cache.put(definition, objectId);

            return definition;
        }
    }

    /**
     * Differs from getDefinitionBase only in the guard passed to readAll.
     */
    public static CachedDefinition getDefinitionAlt(int objectId) {
        CachedDefinition cached = (CachedDefinition) cache.get(objectId);
        if (null != cached) {
            return cached;
        } else {
            byte[] data = ConfigDecoder.sceneHandler.readFileBytes(5, objectId, (byte) 7);
            CachedDefinition definition = new CachedDefinition();

            if (data != null) {
                definition.readAll(new PacketBuffer(data), (short) 2479);
            }

            cache.put(definition, objectId);

            return definition;
        }
    }
    static final int FLAG_COUNT = 4;

    static final int HEADER_MAGIC = 24624;

    static final int MAX_SIZE = 400;

    public static final int ID_BITS = 32;

    public static final int DEFAULT_LEVEL = 45;
}
