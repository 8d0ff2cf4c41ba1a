/*
 * Reads and writes a small settings record made of two boolean flags and an int-to-int map, using
 * a versioned byte layout in a PacketBuffer. The buffer constructor parses the layout, and
 * serialize and the encode methods write the same layout back. The static load methods read a
 * whole preference file into a buffer and build a store from it, falling back to a default store
 * on any exception. The static save methods write the bytes from GameUtil.pool.serialize to that
 * file. isLetter is a separate ASCII letter test.
 */
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class SettingsStore {

    static int sequence;

    static final int maxDepth = 10;

    boolean enabled;

    static int[] workBuffer;

    /**
     * A LinkedHashMap keeps insertion order, so entries are written back in the order they were
     * read or added.
     */
    LinkedHashMap entries;

    static final int pageLimit = 1536;

    static final int flagMask = 32768;

    static final int tagCode = 171;

    boolean secondaryFlag;

    static final int slotCount = 21;

    static final int slotBase = 20;

    public static final int versionTag = 206;

    static int revision = -702723083;

    /**
     * Writes buffer.offset * 842725347 bytes of the serialized pool data; exceptions from opening
     * or writing are ignored and nothing is reported.
     */
    static void savePreferences() {
        CacheFile file = null;

        try {
            file = BitBuffer.openPreferenceFile("", Timing.worldState.storageName, true, (byte)-2);
            PacketBuffer buffer = GameUtil.pool.serialize(1239599856);
            file.writeLimited(buffer.data, 0, buffer.offset * 842725347, (byte)124);
        } catch (Exception ignored) {
        }

        // Closing happens in its own try, so a failed write still leads to a close attempt and a
        // failed close is ignored.
        try {
            if (file != null) {
                file.closeChecked(1617103756);
            }
        } catch (Exception ignored) {
        }

    }

    /**
     * The layout is a version byte, an enabled byte, then a secondary flag byte if version > 1,
     * then a count byte and that many int key/value pairs if version > 2. For example, bytes
     * 3,1,0,1 followed by two ints give enabled=true, secondaryFlag=false and one entry.
     */
    SettingsStore(PacketBuffer buffer) {
        try {
            this.entries = new LinkedHashMap();
            if (null != buffer && null != buffer.data) {
                int version = buffer.readUnsignedByte(-190833093);
                // The version is read as an unsigned byte, so only the upper bound against
                // -262252265 * revision can reject it; a rejected version leaves every field at
                // its default.
                if (version >= 0 && version <= -262252265 * revision) {
                    // Only a byte of exactly 1 sets enabled; any other value leaves it false.
                    if (buffer.readUnsignedByte(-1098764118) == 1) {
                        this.enabled = true;
                    }

                    if (version > 1) {
                        this.secondaryFlag = buffer.readUnsignedByte(-1953607272) == 1;
                    }

                    if (version > 2) {
                        int count = buffer.readUnsignedByte(30823143);

                        // A repeated key replaces the earlier value in the map, so the map can end
                        // up smaller than the count read.
                        for (int index = 0; index < count; ++index) {
                            int key = buffer.readInt(-1436133838);
                            int value = buffer.readInt(-1202773615);
                            this.entries.put(key, value);
                        }
                    }
                } else {
                    this.reset(true, -1207809751);
                }
            } else {
                // A null buffer, or one with null data, gives the same result as a rejected
                // version.
                this.reset(true, -1796417202);
            }

        } catch (RuntimeException e) {
            throw SpriteLoader.wrapError(e, "n.<init>(" + ')');
        }
    }

    void reset(boolean force, int check) {
        try {
        } catch (RuntimeException e) {
            throw SpriteLoader.wrapError(e, "n.g(" + ')');
        }

    }

    /**
     * Always writes the newest layout, including the secondary flag and entries, so data read from
     * an older version is upgraded when saved. check must not be 2061632971 when enabled is set or
     * the map is non-empty, or an IllegalStateException is thrown.
     */
    PacketBuffer serialize(int check) {
        try {
            PacketBuffer buffer = new PacketBuffer(100);
            buffer.writeByte(-262252265 * revision, (byte) 1);
            int enabledFlag;
            if (this.enabled) {
                if (check == 2061632971) {
                    throw new IllegalStateException();
                }

                enabledFlag = 1;
            } else {
                enabledFlag = 0;
            }

            buffer.writeByte(enabledFlag, (byte) 1);
            buffer.writeByte(this.secondaryFlag ? 1 : 0, (byte) 1);
            // The entry count is written as one byte, matching the single byte the constructor
            // reads before the pairs.
            buffer.writeByte(this.entries.size(), (byte) 1);
            Iterator iterator = this.entries.entrySet().iterator();

            while (iterator.hasNext()) {
                if (check == 2061632971) {
                    throw new IllegalStateException();
                }

                Map.Entry entry = (Map.Entry) iterator.next();
                buffer.writeInt((Integer) entry.getKey(), (byte) 68);
                buffer.writeInt((Integer) entry.getValue(), (byte) 59);
            }

            return buffer;
        } catch (RuntimeException e) {
            throw SpriteLoader.wrapError(e, "n.j(" + ')');
        }
    }

    /** Other versions' names of serialize. */
    PacketBuffer acquire(byte guard) {
        return serialize(0);
    }

    PacketBuffer toBuffer(byte guard) {
        return serialize(0);
    }

    void setDirtyFlag(boolean value) {
    }

    void setLoaded(boolean value) {
    }

    /**
     * Writes the same layout as serialize without any check parameter; only the tag bytes passed
     * to writeInt differ.
     */
    PacketBuffer encodeLow() {
        PacketBuffer buffer = new PacketBuffer(100);
        buffer.writeByte(-262252265 * revision, (byte) 1);
        buffer.writeByte(this.enabled ? 1 : 0, (byte) 1);
        buffer.writeByte(this.secondaryFlag ? 1 : 0, (byte) 1);
        buffer.writeByte(this.entries.size(), (byte) 1);
        Iterator iterator = this.entries.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            buffer.writeInt((Integer) entry.getKey(), (byte) 118);
            buffer.writeInt((Integer) entry.getValue(), (byte) 93);
        }

        return buffer;
    }

    /**
     * Same layout as serialize: version, enabled, secondary flag, count, then key/value int pairs.
     */
    PacketBuffer encodeMid() {
        PacketBuffer buffer = new PacketBuffer(100);
        buffer.writeByte(-262252265 * revision, (byte) 1);
        buffer.writeByte(this.enabled ? 1 : 0, (byte) 1);
        buffer.writeByte(this.secondaryFlag ? 1 : 0, (byte) 1);
        buffer.writeByte(this.entries.size(), (byte) 1);
        Iterator iterator = this.entries.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            buffer.writeInt((Integer) entry.getKey(), (byte) 64);
            buffer.writeInt((Integer) entry.getValue(), (byte) 20);
        }

        return buffer;
    }

    /**
     * Same layout as serialize, written with different writeInt tag bytes.
     */
    PacketBuffer encodeHigh() {
        PacketBuffer buffer = new PacketBuffer(100);
        buffer.writeByte(-262252265 * revision, (byte) 1);
        buffer.writeByte(this.enabled ? 1 : 0, (byte) 1);
        buffer.writeByte(this.secondaryFlag ? 1 : 0, (byte) 1);
        buffer.writeByte(this.entries.size(), (byte) 1);
        Iterator iterator = this.entries.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            buffer.writeInt((Integer) entry.getKey(), (byte) 16);
            buffer.writeInt((Integer) entry.getValue(), (byte) 118);
        }

        return buffer;
    }

    /**
     * Default store: empty map and both flags false; load methods return it unchanged when reading
     * fails.
     */
    SettingsStore() {
        try {
            this.entries = new LinkedHashMap();
            this.reset(true, -2098895731);
        } catch (RuntimeException e) {
            throw SpriteLoader.wrapError(e, "n.<init>(" + ')');
        }
    }

    /**
     * Same layout as serialize, written with different writeInt tag bytes.
     */
    PacketBuffer encodeCompact() {
        PacketBuffer buffer = new PacketBuffer(100);
        buffer.writeByte(-262252265 * revision, (byte) 1);
        buffer.writeByte(this.enabled ? 1 : 0, (byte) 1);
        buffer.writeByte(this.secondaryFlag ? 1 : 0, (byte) 1);
        buffer.writeByte(this.entries.size(), (byte) 1);
        Iterator iterator = this.entries.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            buffer.writeInt((Integer) entry.getKey(), (byte) 94);
            buffer.writeInt((Integer) entry.getValue(), (byte) 11);
        }

        return buffer;
    }

    /**
     * Starts from a default store, so a missing file, a failed open or a short read returns
     * defaults instead of throwing.
     */
    static SettingsStore loadSettings() {
        CacheFile file = null;
        SettingsStore settings = new SettingsStore();

        try {
            file = BitBuffer.openPreferenceFile("", Timing.worldState.storageName, false, (byte)-124);
            // The buffer is sized to the whole file, so the file's full contents are parsed as one
            // record.
            byte[] data = new byte[(int)file.lengthChecked((byte) 50)];

            int read;
            // Reads repeat because a single readChecked call may return fewer bytes than
            // requested; position advances by each count until the buffer is full.
            for (int position = 0; position < data.length; position += read) {
                read = file.readChecked(data, position, data.length - position, -1996622451);
                // A return of -1 means the file ended before its reported length; the IOException
                // abandons parsing and keeps the default store.
                if (-1 == read) {
                    throw new IOException();
                }
            }

            settings = new SettingsStore(new PacketBuffer(data));
        } catch (Exception ignored) {
        }

        try {
            if (file != null) {
                file.closeChecked(1292764117);
            }
        } catch (Exception ignored) {
        }

        return settings;
    }

    /**
     * True only for ASCII A–Z or a–z: 'm' gives true, '[' falls between the two ranges and gives
     * false, and 'é' is above 'z' and gives false. check must be below 679745088 on any path that
     * reaches a letter test.
     */
    public static boolean isLetter(char c, int check) {
        try {
            if (c >= 'A') {
                if (check >= 679745088) {
                    throw new IllegalStateException();
                }

                if (c <= 'Z') {
                    return true;
                }

                if (check >= 679745088) {
                    throw new IllegalStateException();
                }
            }

            if (c >= 'a') {
                if (check >= 679745088) {
                    throw new IllegalStateException();
                }

                if (c <= 'z') {
                    if (check >= 679745088) {
                        throw new IllegalStateException();
                    }

                    return true;
                }
            }

            return false;
        } catch (RuntimeException e) {
            throw SpriteLoader.wrapError(e, "n.l(" + ')');
        }
    }

    /**
     * Same read-and-fallback steps as loadSettings, with different tag arguments to the file
     * calls.
     */
    static SettingsStore loadPreferences() {
        CacheFile file = null;
        SettingsStore settings = new SettingsStore();

        try {
            file = BitBuffer.openPreferenceFile("", Timing.worldState.storageName, false, (byte)6);
            byte[] data = new byte[(int)file.lengthChecked((byte) 65)];

            int read;
            for (int position = 0; position < data.length; position += read) {
                read = file.readChecked(data, position, data.length - position, -1495262102);
                if (-1 == read) {
                    throw new IOException();
                }
            }

            settings = new SettingsStore(new PacketBuffer(data));
        } catch (Exception ignored) {
        }

        try {
            if (file != null) {
                file.closeChecked(545573134);
            }
        } catch (Exception ignored) {
        }

        return settings;
    }

    /**
     * Same read-and-fallback steps as loadSettings: a default store is returned if opening or
     * reading the file throws.
     */
    static SettingsStore loadOverrides() {
        CacheFile file = null;
        SettingsStore settings = new SettingsStore();

        try {
            file = BitBuffer.openPreferenceFile("", Timing.worldState.storageName, false, (byte)-84);
            byte[] data = new byte[(int)file.lengthChecked((byte) 62)];

            int read;
            for (int position = 0; position < data.length; position += read) {
                read = file.readChecked(data, position, data.length - position, -1238282829);
                if (-1 == read) {
                    throw new IOException();
                }
            }

            settings = new SettingsStore(new PacketBuffer(data));
        } catch (Exception ignored) {
        }

        try {
            if (file != null) {
                file.closeChecked(-1769647899);
            }
        } catch (Exception ignored) {
        }

        return settings;
    }

    /**
     * Same write-then-close steps as savePreferences, with different tag arguments.
     */
    static void saveIndex() {
        CacheFile file = null;

        try {
            file = BitBuffer.openPreferenceFile("", Timing.worldState.storageName, true, (byte)-82);
            PacketBuffer buffer = GameUtil.pool.serialize(1085848278);
            file.writeLimited(buffer.data, 0, buffer.offset * 842725347, (byte)105);
        } catch (Exception ignored) {
        }

        try {
            if (file != null) {
                file.closeChecked(1709740145);
            }
        } catch (Exception ignored) {
        }

    }

    /**
     * Same write-then-close steps as savePreferences; exceptions from opening, writing or closing
     * are all ignored.
     */
    static void saveBackup() {
        CacheFile file = null;

        try {
            file = BitBuffer.openPreferenceFile("", Timing.worldState.storageName, true, (byte)-96);
            PacketBuffer buffer = GameUtil.pool.serialize(-1929454605);
            file.writeLimited(buffer.data, 0, buffer.offset * 842725347, (byte)86);
        } catch (Exception ignored) {
        }

        try {
            if (file != null) {
                file.closeChecked(-1895773623);
            }
        } catch (Exception ignored) {
        }

    }

    /**
     * Same layout as serialize, written with different writeInt tag bytes.
     */
    PacketBuffer encodeFull() {
        PacketBuffer buffer = new PacketBuffer(100);
        buffer.writeByte(-262252265 * revision, (byte) 1);
        buffer.writeByte(this.enabled ? 1 : 0, (byte) 1);
        buffer.writeByte(this.secondaryFlag ? 1 : 0, (byte) 1);
        buffer.writeByte(this.entries.size(), (byte) 1);
        Iterator iterator = this.entries.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            buffer.writeInt((Integer) entry.getKey(), (byte) 122);
            buffer.writeInt((Integer) entry.getValue(), (byte) 72);
        }

        return buffer;
    }

    /**
     * Same read-and-fallback steps as loadSettings; the file is closed in a separate try before
     * the result is returned.
     */
    static SettingsStore loadStartup() {
        CacheFile file = null;
        SettingsStore settings = new SettingsStore();

        try {
            file = BitBuffer.openPreferenceFile("", Timing.worldState.storageName, false, (byte)-34);
            byte[] data = new byte[(int)file.lengthChecked((byte) 97)];

            int read;
            for (int position = 0; position < data.length; position += read) {
                read = file.readChecked(data, position, data.length - position, -1593770141);
                if (-1 == read) {
                    throw new IOException();
                }
            }

            settings = new SettingsStore(new PacketBuffer(data));
        } catch (Exception ignored) {
        }

        try {
            if (file != null) {
                file.closeChecked(1733739431);
            }
        } catch (Exception ignored) {
        }

        return settings;
    }
}
