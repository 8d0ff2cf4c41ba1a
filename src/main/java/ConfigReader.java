/** Version A component's click flags; see ClientState.getConfigValue. */
public class ConfigReader {
	static int getConfigValue(ObjectDefinition component, int guard) {
		return ClientState.getConfigValue(component, guard);
	}
}
