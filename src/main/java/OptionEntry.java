/**
 * Version E's name for the item definition. The definition is ItemDefinition (a subclass of this
 * one); these are the E field names, stored by ItemDefinition.fillVersionNames with E's
 * multipliers.
 */
public abstract class OptionEntry extends ArchiveHolder {
	/** Item name shown in the menu. */
	public String label;
	/** Inventory options 1 to 5. */
	public String[] actions;
	/** Item id (read * 768463271). */
	public int param;
}
