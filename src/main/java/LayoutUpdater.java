/**
 * Marks a component for redraw under the name the version-C files use (see
 * ClientHandler.flagPlayerUpdate).
 */
public class LayoutUpdater {

	static void invalidate(ObjectDefinition3 component, int unused) {
		ClientHandler.flagPlayerUpdate(component, (byte) 0);
	}
}
