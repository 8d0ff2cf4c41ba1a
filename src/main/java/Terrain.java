public class Terrain {
	
	static final int MAX_LEVEL = 100;
	static int counter;
	static int index;
	static final int MAX_HEIGHT = 104;
	static final int TILE_SIZE = 16;
	static final int SMOOTH_STEPS = 10;
	
    int seed;	
	String[] names;
	int[] weights;
	
	FileDefinition source;

	Terrain() {
		try {
			seed = -948638743;
		} catch (RuntimeException error) {
			throw ObjectDefinition4.wrapError(error, "y.<init>(" + ')');
		}
	}
	
	// Noise at (x, y): linear blend along the top row, cosine-weighted blend along the bottom row, then linear blend between the rows.
	static final int interpolate(int x, int y, int frequency, int unused) {
		try {
			int gridX = x / frequency;
			// The mask gives x mod frequency only when frequency is a power of two. With frequency
			// 16 and x 37, gridX is 2 and fracX is 5.
			int fracX = x & -1 + frequency;
			int gridY = y / frequency;
			int fracY = -1 + frequency & y;
			int topLeft = ClickEvent.noise(gridX, gridY, (short) -14670);
			int topRight = ClickEvent.noise(gridX + 1, gridY, (short) -25021);
			int bottomLeft = ClickEvent.noise(gridX, gridY + 1, (short) -3293);
			int bottomRight = ClickEvent.noise(gridX + 1, gridY + 1, (short) 223);
			int top = Interpolator.lerp(topLeft, topRight, fracX, frequency, -1855200784);
			// Shift binds looser than minus, so this is (65536 - cosine) >> 1. With frequency 16
			// and fracX 5 the table index is 5 * 1024 / 16 = 320.
			int weight = 65536 - Trig.cosine[fracX * 1024 / frequency] >> 1;
			int result = Interpolator.lerp(top, ((65536 - weight) * bottomLeft >> 16) + (weight * bottomRight >> 16), fracY, frequency, 1000914462);
			return result;
		} catch (RuntimeException error) {
			throw ObjectDefinition4.wrapError(error, "y.n(" + ')');
		}
	}

	static void resetState(TimeSource target, int animationId, int delay, short state) {
		try {
			if (animationId == target.targetId * 1647325343) {
				if(state >= 128) {
					return;
				}
				if (-1 != animationId) {
					if (state >= 128) {
						throw new IllegalStateException();
					}
					int mode = Definitions.getArrowSprites(animationId, (byte) 0).roofLevel * 475559137;
					// When the same animation is set again, mode 1 restarts it with the new delay,
					// and mode 2 only resets the loop count.
					if (1 == mode) {
						if(state >= 128) {
							return;
						}
						target.pauseTicks = 0;
						target.resetCount = 0;
						target.prevX = delay * -1894246625;
						target.animationLoops = 0;
					}

					if (2 == mode) {
						if (state >= 128) {
							throw new IllegalStateException();
						}
						target.animationLoops = 0;
					}
					return;
				}
			}

			if (-1 != animationId && 1647325343 * target.targetId != -1) {
				if (state >= 128) {
					return;
				}
				// An equal priority still replaces the current animation; only a strictly lower
				// one is ignored.
				if (Definitions.getArrowSprites(animationId, (byte) 0).offsetY * 125672027 < Definitions.getArrowSprites(1647325343 * target.targetId, (byte) 0).offsetY * 125672027) {
					return;
				}
				if (state >= 128) {
					return;
				}
			}

			target.targetId = animationId * -821761185;
			target.pauseTicks = 0;
			target.resetCount = 0;
			target.prevX = delay * -1894246625;
			target.animationLoops = 0;
			target.animationSteps = target.pathLength * 432980885;
		} catch (RuntimeException error) {
			throw ObjectDefinition4.wrapError(error, "y.am(" + ')');
		}
	}

	static int sumByKey(int id, int key, int guard) {
		try {
			Compressor entry = (Compressor) Compressor.table.get(id);
			if (entry == null) {
				if (guard != 442371119) {
					throw new IllegalStateException();
				}
				return 0;
			} else if (-1 == key) {
				if (guard != 442371119) {
					throw new IllegalStateException();
				}
				return 0;
			} else {
				int total = 0;
				// Every matching key adds to the total, so duplicate keys are summed. The keys
				// array must be at least as long as values.
				for (int i = 0; i < entry.values.length; ++i) {
					if (guard != 442371119) {
						throw new IllegalStateException();
					}
					if (key == entry.keys[i]) {
						if (guard != 442371119) {
							throw new IllegalStateException();
						}
						total += entry.values[i];
					}
				}
				return total;
			}
		} catch (RuntimeException error) {
			throw ObjectDefinition4.wrapError(error, "y.g(" + ')');
		}
	}

	static final void upsertRecord(int level, int kind, int x, int y, int newId, int newRotation, int newKind, int startDelay, int endDelay, byte key) {
		try {
			Archive archive = null;
			for (Archive candidate = (Archive) client.records.first(); null != candidate; candidate = (Archive) client.records.next()) {
				if(key != 86) {
				throw new IllegalStateException();
				}

				// Each stored field is compared after multiplying by its own constant, so keep
				// these pairs matched with the ones used when storing.
				if (level == -1237003511 * candidate.level && kind == -1711169553 * candidate.kind && x == -233897981 * candidate.x && y == candidate.y * -1012881333) {
					if(key != 86) {
						throw new IllegalStateException();
						}
					archive = candidate;
					break;
				}
			}

			// Only a new record gets its tile flags updated before it is appended. An existing
			// match keeps its position and has only its new values overwritten.
			if (null == archive) {
				 archive = new Archive();
				archive.level = level * -477713607;
				 archive.y = y * -1614814877;
				 archive.kind = kind * 341929743;
				archive.x = x * 1934863019;
				ArchiveValidator.updateTileFlags(archive, (byte) 0);
				client.records.addLast(archive);
			}

			archive.newId = newId * 936887065;
			archive.newRotation = newRotation * 1223104777;
			archive.newKind = newKind * -1295612817;
			archive.startDelay = startDelay * 246325965;
			archive.endDelay = endDelay * -881348299;
		} catch (RuntimeException error) {
			throw ObjectDefinition4.wrapError(error, "y.bo(" + ')');
		}
	}

	static final void clearEntries(int id, int guard) {
		try {
			// When the entries do not load, nothing is reset. Null slots in the group are skipped.
			if (!ArchiveStore.loadEntries(id, -2068560407)) {
				return;
			}

			LocationDefinition[] alikecomponents = LocationDefinition.byGroup[id];

			for (int i = 0; i < alikecomponents.length; ++i) {
				if (guard != -1045871857) {
					throw new IllegalStateException();
				}

				LocationDefinition component = alikecomponents[i];
				if (null != component) {
					component.varpIndex = 0;
					component.resetCount = 0;
				}
			}
		} catch (RuntimeException error) {
			throw ObjectDefinition4.wrapError(error, "y.cx(" + ')');
		}
	}
}
