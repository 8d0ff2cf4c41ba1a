/** Version A name of ExperienceTable.formatMessage (the %1..%5 values in a component's text). */
public class MessageFormatter {
	static String formatMessage(String text, ObjectDefinition3 component, int guard) {
		return ExperienceTable.formatMessage(text, component, guard);
	}
}
