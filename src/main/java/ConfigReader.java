/** Version A component's click flags; see ClientState.getConfigValue. */
public class ConfigReader {
	static int getConfigValue(ObjectDefinition3 component, int guard) {
		return ClientState.getConfigValue(component, guard);
	}
}
