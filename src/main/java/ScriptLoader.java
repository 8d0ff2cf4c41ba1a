/** Compiled-script lookup of version B; the cached loader is Definition.loadDefinition. */
public class ScriptLoader {

	public static Definition getScript(int id, int guard) {
		return Definition.loadDefinition(id);
	}
}
