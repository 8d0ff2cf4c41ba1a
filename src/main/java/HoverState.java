/** Version A names: the component under the mouse (drawn in its hover colour) and the inventory under the mouse. */
public class HoverState {
	static ObjectDefinition3 handler;
	static ObjectDefinition highlightedInventory;
}
