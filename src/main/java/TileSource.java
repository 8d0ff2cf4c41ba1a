/**
 * Queries a tile source for presence, readiness, sizes, per-index checks and several int arrays;
 * each method takes a trailing guard argument.
 */
public interface TileSource {
	boolean isPresent(int guard);

	int getSize(int index, int guard);

	boolean isEmpty(int index, byte guard);

	boolean contains(int index, int guard);

	int[] getRow(int guard);

	int[] getColumn(int guard);

	int[] getTiles(int guard);

	int[] getOffsets(int guard);

	boolean isLoaded(int guard);

	int getCount(int guard);

	boolean hasIndex(int guard);

	boolean isReady(int guard);

	int[] getRange(int index, int guard);

	boolean isVisible(int guard);

	int getLength(int guard);
}
