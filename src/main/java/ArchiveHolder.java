/**
 * Version B's name for the item definition. The definition is ItemDefinition (a subclass of this
 * one); these are the B field names, stored by ItemDefinition.fillVersionNames with B's
 * multipliers.
 */
public abstract class ArchiveHolder extends ChainedNode {
	/** 1 when the item stacks (read * -1481596243). */
	public int stackable;
	/** Value in coins (read * -184832025). */
	public int value;
}
