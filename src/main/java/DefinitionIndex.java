/** Version C NPC definition lookup (ObjectDefinition6, the built NPC definition). */
public class DefinitionIndex {
    public static ObjectDefinition6 get(int id, int guard) {
        return ObjectDefinition6.getDefinition(id);
    }
}
