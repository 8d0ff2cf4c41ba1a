/** Whether the model files a location of this id needs for this shape type are loaded (LocType.isReadyForType). */
public class FlagLookup {
    public static boolean lookupFlag(int id, int type, int guard) {
        return LocType.getDefinition(id).isReadyForType(type);
    }
}
