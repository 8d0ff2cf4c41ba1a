/**
 * A LinkNode2 node of integer fields, created with hashSeed 0 and a fixed version value, plus a
 * static helper that finds a file in an archive by group and file names.
 */
public final class LookupTable extends LinkNode2 {

    int groupId;
    int index;
    int baseValue;
    int keyOffset;
    int count;
    int capacity;
    int weight;
    public static final int VALUE_38 = 38;
    int version;
    int dataSize;
    int hashSeed;
    int limit;
    static int[] lookupTable;
    static final int VALUE_27 = 27;
    static final int VALUE_37 = 37;
    static final int VALUE_100 = 100;
    public static final int VALUE_29 = 29;
    public static final int VALUE_238 = 238;
    int mode;
    public static final int MAX_VALUE = 0x1000000;

    public static BufferSlot lookupValue(ArchiveStore archive, String groupName, String fileName, int i) {
        try {
            // The group is resolved first because the file name is looked up within that group;
            // both ids then go to ScriptState.lookupVisible, whose result is returned.
            int group = archive.indexOfGroup(groupName, 457944749);
            return ScriptState.lookupVisible(archive, group, archive.findFileId(group, fileName, 478203732), 838199233);
        } catch (RuntimeException runtimeexception) {
            throw SpriteLoader.wrapError(runtimeexception, "s.b(" + ')');
        }
    }

    LookupTable() {
        try {
            hashSeed = 0;
            version = -1469888959;
        } catch (RuntimeException runtimeexception) {
            throw SpriteLoader.wrapError(runtimeexception, "s.<init>(" + ')');
        }
    }
}
