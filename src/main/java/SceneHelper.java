/**
 * Collects static helpers for interface and scene code: a bit count, a coordinate packer, a redraw
 * pass over the client's component rectangles, and the setup of an opened sub-interface. That
 * setup stores an instance of this class in client.openInterfaces, keyed by container id.
 * setStorage supplies the archive that FloorUnderlay reads on a cache miss.
 */
public class SceneHelper extends LinkNode2 {

	boolean dirty;
	int count;
	public static final int VIEW_SIZE = 153;
	int index;

	static final int MIN_HEIGHT = 100;
	static final int TILE_COUNT = 256;
	static final int MAX_ID = 1001;

	SceneHelper() {
		try {
			dirty = false;
		} catch (RuntimeException ex) {
			throw SpriteLoader.wrapError(ex, "b.<init>(" + ')');
		}
	}

	public static int bitCount(int value, int extra) {
		try {
			// Counts set bits in parallel: first in pairs, then in 4-bit groups, then in bytes,
			// then by folding halves. For 11 (1011b), pairs is 0110b, nibbles is 3 and the result
			// is 3.
			int pairs = (value >>> 1 & 0x55555555) + (value & 0x55555555);
			int nibbles = (pairs & 0x33333333) + (pairs >>> 2 & 0x33333333);
			int bytes = (nibbles >>> 4) + nibbles & 0xF0F0F0F;
			int halves = bytes + (bytes >>> 8);
			return halves + (halves >>> 16) & 0xFF;
		} catch (RuntimeException ex) {
			throw SpriteLoader.wrapError(ex, "b.z(" + ')');
		}
	}

	/**
	 * Must run before FloorUnderlay.load or lookup misses the cache, because both read this
	 * archive.
	 */
	public static void setStorage(ArchiveStore storage, int unused) {
		try {
			FloorUnderlay.archive = storage;
		} catch (RuntimeException ex) {
			throw SpriteLoader.wrapError(ex, "b.g(" + ')');
		}
	}

	static final int packCoordinates(int x, int y, int height, byte guard) {
		try {
			// Each height threshold that is passed halves y once, up to four times. A guard of 32
			// or more throws at the first threshold passed.
			if (height > 179) {
				if (guard >= 32) {
					throw new IllegalStateException();
				}
				y /= 2;
			}

			if (height > 192) {
				if (guard >= 32) {
					throw new IllegalStateException();
				}
				y /= 2;
			}

			if (height > 217) {
				if (guard >= 32) {
					throw new IllegalStateException();
				}
				y /= 2;
			}

			if (height > 243) {
				if (guard >= 32) {
					throw new IllegalStateException();
				}
				y /= 2;
			}

			// Example: x=100, y=64, height=200. y halves twice to 16, giving 100 + (25 << 10) + (0
			// << 7) = 25700.
			return height / 2 + ((x / 4 << 10) + (y / 32 << 7));
		} catch (RuntimeException ex) {
			throw SpriteLoader.wrapError(ex, "b.s(" + ')');
		}
	}

	static final void markOverlaps(int x, int y, int width, int height, short mode) {
		try {
			// componentCount is read in decoded form. A mode of 249 returns before any component
			// is marked.
			for (int index = 0; index < 1179858061 * client.componentCount; ++index) {
				if (mode == 249) {
					return;
				}

				// The strict comparisons mark only rectangles that truly overlap. A component
				// spanning x 10 to 30 is not marked by a region that starts at x 30.
				if (client.componentX[index] + client.componentWidth[index] > x) {
					if (mode == 249) {
						throw new IllegalStateException();
					}

					if (client.componentX[index] < x + width) {
						if (mode == 249) {
							throw new IllegalStateException();
						}

						if (client.componentHeight[index] + client.componentY[index] > y) {
							if (mode == 249) {
								throw new IllegalStateException();
							}

							if (client.componentY[index] < y + height) {
								if (mode == 249) {
									throw new IllegalStateException();
								}

								client.redrawComponent[index] = true;
							}
						}
					}
				}
			}
		} catch (RuntimeException ex) {
			throw SpriteLoader.wrapError(ex, "b.bo(" + ')');
		}
	}

	/** Handles input over one level of a component tree; see EntityRenderer.processEntities. */
	static void processEntities(ObjectDefinition3[] components, int parentId, int x1, int y1, int x2, int y2, int baseX,
			int baseY, int guard) {
		EntityRenderer.processEntities(components, parentId, x1, y1, x2, y2, baseX, baseY, guard);
	}

	/**
	 * Opens interface group inside the container componentId (a sub-interface, drawn and handled
	 * where the container's children are) as its type (count: 0 modal) and runs the group's load listeners.
	 */
	static void open(int componentId, int group, int type) {
		SceneHelper node = new SceneHelper();
		// group and type are stored multiplied by fixed constants.
		node.index = group * 1421966285;
		node.count = type * -88301801;
		client.openInterfaces.put(node, componentId);
		ScriptVm.fireScriptsOnInit(group);
	}
}
