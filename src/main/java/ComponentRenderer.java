/** Version A names: marks an interface component for redraw (ClientHandler.flagPlayerUpdate), and the drag's parent y. */
public class ComponentRenderer {
	// Written * 199025337 while a dragged component is drawn.
	static int draggedParentY;

	static void markDirty(ObjectDefinition3 component, int guard) {
		ClientHandler.flagPlayerUpdate(component, (byte) 0);
	}
}
