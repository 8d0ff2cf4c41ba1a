/**
 * Version D's name for the NPC definition. The definition is ObjectDef (a subclass of this one);
 * these are the D field names, stored by ObjectDef.fillVersionNames with D's multipliers.
 */
public abstract class NpcType extends ChainedNode {
	/** Variant ids chosen by varbit or varp, or null. */
	public int[] transforms;
	/** Shown as a dot on the minimap. */
	public boolean drawMapDot;
	/** Can be clicked. */
	public boolean interactable;
	/** Overhead (prayer) icon, -1 for none (read * 524790183). */
	public int headIcon;

	/** The variant for the current varbit or varp; same as ObjectDef.getMultiDef. */
	public NpcType transform(int guard) {
		return ((ObjectDef) this).getMultiDef(0);
	}
}
