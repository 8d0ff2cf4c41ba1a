/**
 * Version A names: the %1..%5 and %dns values of a component's text (ExperienceTable.formatMessage,
 * on the one built component class) and the component's click flags (ClientState.getConfigValue).
 */
public class FrameSprite {
	static String formatText(String text, ObjectDefinition3 component, int guard) {
		return ExperienceTable.formatMessage(text, component, 1417540160);
	}

	static int getFlags(ObjectDefinition3 component, int guard) {
		return ClientState.getConfigValue(component, -267998497);
	}
}
