/** Marking an interface component for redraw under another name (ClientHandler.flagPlayerUpdate). */
public class PlayerUpdates {
	static void flagPlayerUpdate(ObjectDefinition3 component, byte guard) {
		ClientHandler.flagPlayerUpdate(component, guard);
	}
}
