/** Version A name of ObjectDefinition3.startDrag: a press on a component may start dragging it, grabbed at (x, y) inside it. */
public class InterfaceInput {
	static final void handleClick(ObjectDefinition3 component, int x, int y, int guard) {
		ObjectDefinition3.startDrag(component, x, y, (byte) 1);
	}
}
