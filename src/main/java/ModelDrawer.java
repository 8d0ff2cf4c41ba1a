/** Statics of version A files; getUnderlay is the floor definition lookup (FloorUnderlay.load). */
public class ModelDrawer {

	static FloorUnderlay getUnderlay(int id, int guard) {
		return FloorUnderlay.load(id);
	}
}
