/** Version D's lookup of the animation sequence definition (MapObjectDef). */
public class aj {

    /** The cached sequence of this id, decoded on first use; same as MapObjectDef.getById. */
    static MapObjectDef l(int id, byte guard) {
        return MapObjectDef.getById(id);
    }
}
