/** Location definition lookups of versions E and C (the built LocType, and RecordCache.loadConfigDef). */
public class ObjectLoader {
    public static LocType get(int id, byte guard) {
        return LocType.getDefinition(id);
    }

    public static FontCache loadConfigDef(int id, byte guard) {
        return RecordCache.loadConfigDef(id, guard);
    }
}
