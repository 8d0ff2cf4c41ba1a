/**
 * Version A names: handler is ConfigDefinition.handler (the component under the mouse, drawn in
 * its hover colour; EntityRenderer sets it), reached through this subclass; highlightedInventory
 * is the inventory whose highlighted slot is drawn half transparent.
 */
public class HoverState extends ConfigDefinition {
	static ObjectDefinition highlightedInventory;
}
