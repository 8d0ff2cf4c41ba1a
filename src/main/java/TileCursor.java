/**
 * Tracks how far a placed object's animation has played and builds the object's model for the
 * current frame. The constructor fetches the object definition and, if it names an animation, that
 * animation's definition into index; otherwise the cursor starts exhausted. The advance methods
 * add elapsed time to offset and move cursor past each frame whose modelIds value the offset
 * exceeds, setting exhausted once cursor reaches packedTypes.length. The model getters pass
 * cursor, or -1 once exhausted, to the definition's buildInstance.
 */
public final class TileCursor extends BaseWidget {
	int tileX;
	int tileWidth;
	int tileY;
	int offset;
	int tileHeight;
	int indexLength;
	int archiveId;
	LocDefinition4 index;
	static int[] cache;
	boolean exhausted;
	public static final int minLevel = 114;
	static final int maxBufferSize = 131072;
	int cursor;

	public static final int defaultCapacity = 98;


	final void advancePosition(int amount) {
		// Nothing after the constructor clears exhausted, so a finished cursor stays finished.
		if (this.exhausted) {
			return;
		}

		this.offset += amount * -1109549817;

		// Steps past every frame whose length the offset already exceeds.
		while (this.offset * 1683308727 > this.index.modelIds[1521950539 * this.cursor]) {
			// The passed frame's value is subtracted, carrying leftover time forward, so one call
			// can skip several frames; e.g. frame values 4 and 4 with offset 9 end two frames on
			// with offset 1.
			this.offset -= this.index.modelIds[this.cursor * 1521950539] * -1109549817;
			this.cursor -= 594611613;
			// Stopping here keeps modelIds from being read at the cursor's new position past the
			// last frame.
			if (1521950539 * this.cursor >= this.index.packedTypes.length) {
				this.exhausted = true;
				break;
			}
		}

	}

	final void advanceOffset(int amount) {
		if (this.exhausted) {
			return;
		}

		this.offset += -1486380238 * amount;

		while (-2007903782 * this.offset > this.index.modelIds[this.cursor * -1555605826]) {
			this.offset -= 881512868 * this.index.modelIds[this.cursor * 1521950539];
			this.cursor -= 594611613;
			if (1521950539 * this.cursor >= this.index.packedTypes.length) {
				this.exhausted = true;
				break;
			}
		}

	}

	@Override
	protected final Model lookupChild(int guard) {
		try {
			// The definition is looked up again on every call; nothing here caches the built
			// model.
			ObjectDefinition2 definition = ObjectDefinition2.getDefinition(2056272635 * this.archiveId);
			Model model ;
			if (!this.exhausted) {
				if (guard == -1938185306) {
					throw new IllegalStateException();
				}

				model  = definition.buildInstance(1521950539 * this.cursor, 2123399004);
			} else {
				model  = definition.buildInstance(-1, 862746481);
			}

			// A null model is passed on as null, so callers must handle a missing model.
			if (model  == null) {
				if (guard == -1938185306) {
					throw new IllegalStateException();
				}

				return null;
			} else {
				return model ;
			}
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("c.i(").append(')').toString());
		}
	}

	static final int bilinearInterpolate(int x, int y, int scale, byte guard) {
		try {
			// Masking with scale - 1 gives the fraction only when scale is a power of two; e.g. x
			// 70 with scale 32 gives cell 2 and fraction 6.
			int cellX = x / scale;
			int fracX = x & scale - 1;
			int cellY = y / scale;
			int fracY = y & scale - 1;

			// Samples weightedSum at the four corners of the cell.
			int topLeft = BlockStore.weightedSum(cellX, cellY, -118555598);
			int topRight = BlockStore.weightedSum(1 + cellX, cellY, -749619835);
			int bottomLeft = BlockStore.weightedSum(cellX, 1 + cellY, -768336145);
			int bottomRight = BlockStore.weightedSum(cellX + 1, 1 + cellY, 1704645850);
			// Blends along x on the top and bottom rows, then along y between those two results.
			int top = ReleaseChannel.interpolate(topLeft, topRight, fracX, scale, 1155522914);
			int bottom = ReleaseChannel.interpolate(bottomLeft, bottomRight, fracX, scale, 545729658);
			int result = ReleaseChannel.interpolate(top, bottom, fracY, scale, 1185805357);
			return result;
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("c.l(").append(')').toString());
		}
	}

	@Override
	protected final Model getSiblingFrame() {
		ObjectDefinition2 definition = ObjectDefinition2.getDefinition(30335903 * this.archiveId);
		Model model ;
		if (!this.exhausted) {
			model  = definition.buildInstance(1157639555 * this.cursor, 1941731179);
		} else {
			model  = definition.buildInstance(-1, -1926207866);
		}

		if (model  == null) {
			return null;
		} else {
			return model ;
		}
	}

	TileCursor(int archive, int y, int x, int height, int length, int widthA, int widthB) {
		try {
			this.cursor = 0;
			this.offset = 0;
			this.exhausted = false;
			this.archiveId = archive * -325533645;
			this.tileY = y * 1746557795;
			this.tileX = x * 1221729587;
			this.tileHeight = height * -609164921;
			this.indexLength = length * 1159735223;
			// The stored width is the sum of the two width arguments.
			this.tileWidth = -782445457 * (widthA + widthB);
			int animId = ObjectDefinition2.getDefinition(2056272635 * this.archiveId).animationId * 1402641091;
			// With no animation, index stays null, which the advance methods never read because
			// each returns early when exhausted.
			if (-1 != animId) {
				this.exhausted = false;
				this.index = TimedDefinition.getDefinition(animId, (byte) -42);
			} else {
				this.exhausted = true;
			}
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("c.<init>(").append(')').toString());
		}

	}

	@Override
	protected final Model getParentFrame() {
		Model model ;

		ObjectDefinition2 def = ObjectDefinition2.getDefinition(this.archiveId * 2056272635);
		if (!this.exhausted) {
			model  = def.buildInstance(this.cursor * 1521950539, -636954574);
		} else {
			model  = def.buildInstance(-1, -1853186150);
		}

		if (model  == null) {
			return null;
		} else {
			return model ;
		}
	}

	final void advanceIndex(int amount) {
		if (this.exhausted) {
			return;
		}

		this.offset += -1109549817 * amount;

		while (1683308727 * this.offset > this.index.modelIds[this.cursor * 1521950539]) {
			this.offset -= -1109549817 * this.index.modelIds[this.cursor * 1521950539];
			this.cursor -= 594611613;
			if (1521950539 * this.cursor >= this.index.packedTypes.length) {
				this.exhausted = true;
				break;
			}
		}

	}

	final void advanceLimit(int amount) {
		if (this.exhausted) {
			return;
		}

		this.offset += -611628023 * amount;

		while (1683308727 * this.offset > this.index.modelIds[-570275414 * this.cursor]) {
			this.offset -= -1109549817 * this.index.modelIds[this.cursor * 1521950539];
			this.cursor -= 594611613;
			if (this.cursor * 1138170466 >= this.index.packedTypes.length) {
				this.exhausted = true;
				break;
			}
		}

	}

	/**
	 * Steps like advancePosition; a guard other than the expected value throws at the first check
	 * reached, and the catch wraps that exception.
	 */
	final void advanceChecked(int amount, int guard) {
		try {
			if (this.exhausted) {
				if (guard != -1851894504) {
			  throw new IllegalStateException();
			}
			  return;
			}

			this.offset += -1109549817 * amount;

			while (1683308727 * this.offset > this.index.modelIds[this.cursor * 1521950539]) {
				if (guard != -1851894504) {
					throw new IllegalStateException();
				}

				this.offset -= -1109549817 * this.index.modelIds[this.cursor * 1521950539];
				this.cursor -= 594611613;
				if (1521950539 * this.cursor >= this.index.packedTypes.length) {
					if (guard != -1851894504) {
						throw new IllegalStateException();
					}

					this.exhausted = true;
					break;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("c.g(").append(')').toString());
		}

	}

	/** Plays music track id, or stops it with -1; same as Resampler.setSelectedIndex (A body in src/left-out/). */
	static void applySelection(int id, int guard) {
		// The guard argument is ignored; a fixed value is passed instead.
		Resampler.setSelectedIndex(id, 1946460951);
	}

	/**
	 * Returns the same model as getParentFrame.
	 */
	protected Model getModel() {
		return getParentFrame();
	}

	/** Same as bilinearInterpolate (the name EventQueue2 uses). */
	static final int sample(int x, int y, int scale, byte guard) {
		// guard is passed on unchanged.
		return bilinearInterpolate(x, y, scale, guard);
	}
}
