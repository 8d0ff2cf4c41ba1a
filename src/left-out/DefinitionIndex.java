// Out of the build: uncalled version C NPC lookup into ObjectDefinition6 (out of the build; the built NPC definition is ObjectDef).
/** Version C NPC definition lookup (ObjectDefinition6, the built NPC definition). */
public class DefinitionIndex {
    public static ObjectDefinition6 get(int id, int guard) {
        return ObjectDefinition6.getDefinition(id);
    }
}
