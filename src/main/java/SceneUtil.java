final class SceneUtil extends LinkedNode
{

	SceneUtil()
	{
		try {
			this.state = 0;
			this.seed = 311899307;
		} catch (RuntimeException e) {
			throw ExceptionTracer.wrap(e, new StringBuilder().append("q.<init>(").append(')').toString());
		}
	}

	/**
	 * Marks every rectangle that overlaps the box from (x, y) spanning padX by padY. Edges are
	 * strict, so rectangles that only touch the box stay unmarked. Flags are only ever set here,
	 * never cleared.
	 */
	static final void flagOverlappingLocs(int x, int y, int padX, int padY, int pass) {
		try {
			for (int i = 0; i < client.componentCount * 1179858061; ++i)
				if (client.componentX[i] + client.componentWidth[i] > x) {
					if (pass == 1934656846) {
						throw new IllegalStateException();
					}
					if ((client.componentX[i] < x + padX) && (client.componentHeight[i] + client.componentY[i] > y))
					{
						if (pass == 1934656846) {
							throw new IllegalStateException();
						}
						if (client.componentY[i] < y + padY) {
							if (pass == 1934656846) {
								throw new IllegalStateException();
							}
							client.redrawComponent[i] = true;
						}
					}
				}
		} catch (RuntimeException e) {
			throw ExceptionTracer.wrap(e, new StringBuilder().append("q.bc(").append(')').toString());
		}
	}

	// Quicksort over up to four keys; rotations[j] gives the direction of keys[j].
	// sortByKeys, the version B world-list sort, is kept in src/left-out/SceneUtil.sortByKeys.java;
	// the built sort is SortHelper.quickSort.

	// resetBuffers is kept in src/left-out/SceneUtil.resetBuffers.java.

	int groupId;

	int index;

	int kind;

	int width;

	int height;

	int offset;

	int slot;

	int extra;

	static final int maxEntries = 28;

	int weight;

	int count;

	int seed;

	int state;

	static final int limit = 3;
	static final int capacity = 33;
}
