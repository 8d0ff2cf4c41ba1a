/** The world-list sort arrows (sl_arrows): 0 and 1 plain, 2 and 3 the marked pair. */
public class ArrowSprites {
	static Sprite[] arrows;

	/** Marks an interface component for redraw (see ClientHandler.flagPlayerUpdate). */
	static void requestRedraw(ObjectDefinition3 component, int guard) {
		ClientHandler.flagPlayerUpdate(component, (byte) 0);
	}

	/** Same as requestRedraw. */
	static void invalidate(ObjectDefinition3 component, int guard) {
		ClientHandler.flagPlayerUpdate(component, (byte) 0);
	}

	/** Same as requestRedraw. */
	static void refresh(ObjectDefinition3 component, int guard) {
		ClientHandler.flagPlayerUpdate(component, (byte) 0);
	}

	/** Decodes an interface group on first use; see ObjectDefinition3.loadGroup. */
	static boolean loadGroup(int group, int guard) {
		return ObjectDefinition3.loadGroup(group);
	}
}
