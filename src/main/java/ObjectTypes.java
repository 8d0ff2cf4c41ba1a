/** Version B location definition lookup (the built LocType). */
public class ObjectTypes {
    public static LocType get(int id, int guard) {
        return LocType.getDefinition(id);
    }
}
