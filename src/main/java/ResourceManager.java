/**
 * Static holder. loadingText is the text drawn while a map region loads (Strings.loadingMessage);
 * sequence is the counter behind InterfaceState.nextStepValue (stored scaled: read as
 * sequence * -1731096573, stepped by 421632683).
 */
public class ResourceManager {
	static String loadingText = Strings.loadingMessage;
	static int sequence;
}
