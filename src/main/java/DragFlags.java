/** Version A name of TileFlags.hasHiddenFlag: bit 20 of a component's click flags, set on components that take a dragged component. */
public class DragFlags {
	static boolean isDragTarget(int flags, int guard) {
		return TileFlags.hasHiddenFlag(flags);
	}
}
