/**
 * Statics that the version-E files reach under this name. Their script event itself is
 * RenderNode (the one event class): code that makes a DialogState event is pointed at it.
 */
public class DialogState {

	/** The component's click mask (server override or its own flags); see ClientState.getConfigValue. */
	static int getFlags(ObjectDefinition3 component, int guard) {
		return ClientState.getConfigValue(component, -267998497);
	}
}
