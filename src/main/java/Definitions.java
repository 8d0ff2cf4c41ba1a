/**
 * Version D and B definition lookups under one holder: location (LocType), animation sequence
 * (MapObjectDef, the built sequence definition) and item definitions, and the varp change hook.
 */
public class Definitions {
    public static LocType getLocType(int id, byte guard) {
        return LocType.getDefinition(id);
    }

    /** The animation sequence definition of this id. */
    public static MapObjectDef getArrowSprites(int id, byte guard) {
        return BuildType.loadEntry(id, -1751480955);
    }

    public static ItemDefinition getItem(int id, short guard) {
        return ItemDefinition.get(id);
    }

    public static ItemDefinition forId(int id, int guard) {
        return ItemDefinition.get(id);
    }

    /** Runs after a script stored a varp: applies what that varp controls. */
    public static void onVariableChanged(int varpId, byte guard) {
        StateManager.applyConfig(varpId, (byte) 72);
    }
}
