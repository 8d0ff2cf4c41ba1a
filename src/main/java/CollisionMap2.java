/**
 * Keeps a grid of per-tile collision bit masks in flags, indexed [column][row], and edits it
 * through world coordinates that are translated by baseX and baseY. The constructor allocates the
 * array and runs fillFlags, which writes a border value on a five-tile band and an interior value
 * elsewhere, before any other method can use the grid. Wall methods set or clear a bit on the
 * given tile plus the matching bit on each neighbor across that wall. Rectangle methods OR or
 * clear a mask such as 256 over an area clipped to the grid, and single-tile methods toggle marker
 * bits. Solid variants repeat each mask shifted left by 9, and a clear only undoes an add made
 * with the same shape, orientation and solid arguments.
 */
public class CollisionMap2 {
	
	static final int BLOCK_FLAG_A = 0x4;

	/**
	 * Multiplied by a constant and subtracted from world x to get a column index. The constructor
	 * sets it to 0, so the subtracted product is 0 and columns equal world x until this field is
	 * changed.
	 */
	int baseX;
	static final int BLOCK_FLAG_B = 0x8;

	/**
	 * Column count as stored: the constructor writes x * 1484580757 here. The array size and most
	 * bounds checks read it back as width * -1198052419, so those checks match the allocated
	 * length.
	 */
	int width;
	/**
	 * Same role as baseX for world y. It is 0 after construction.
	 */
	int baseY;
	public static final int DEFAULT_TILE_VALUE = 0x1240102;

	/**
	 * Row count as stored by the constructor. The allocation and most bounds checks read it as
	 * height * 1335458161.
	 */
	int height;
	static final int DIRECTION_A = 0x1;
	static final int DIRECTION_B = 0x2;
	/**
	 * One int per tile, first index column and second index row. The field is public, so code
	 * outside this class can read or replace tiles directly.
	 */
	public int[][] flags;
	/**
	 * Removes mask from one tile given local (column, row) indices. The byte argument is not read.
	 * Each clear method routes its writes through here, with the same masks the matching add
	 * method passed to setFlags.
	 */
	void clearFlags(int x, int y, int mask, byte guard) {
		try {
			// AND with ~mask clears only the bits named in mask. For example, a tile holding
			// 0x1000180 cleared with 128 (0x80) becomes 0x1000100, and its other bits stay set.
			flags[x][y] &= ~mask;
		} catch (RuntimeException exception) {
			// Any RuntimeException, such as an index outside the grid, leaves as the result of
			// wrapError with a tag naming this method. The caller sees that result, not the
			// original exception.
			throw ObjectDefinition4.wrapError(exception, new StringBuilder().append("gi.n(").append(')').toString());
		}
	}

	/**
	 * Resets every tile to either the border value or the interior value. guard must be 1566511345,
	 * or IllegalStateException is thrown. With a zero-sized grid the loops never run, so a wrong
	 * guard goes unnoticed.
	 */
	public void fillFlags(int guard) {
		try {
			// These bounds are the same products the constructor uses to allocate flags, so x and
			// y stay inside the array.
			for (int x = 0; x < width * -1198052419; x++) {
				// The guard never changes inside the loop, so the first test decides the outcome.
				// With a wrong value it throws before any tile of column 0 is written.
				if (guard != 1566511345) {
					throw new IllegalStateException();
				}
				for (int y = 0; y < height * 1335458161; y++) {
					if (guard != 1566511345) {
						throw new IllegalStateException();
					}
					// Column 0 and row 0 take no assignment inside the chain. They fall through to
					// the border write after it.
					if (x == 0 || 0 == y) {
						if (guard != 1566511345) {
							throw new IllegalStateException();
						}
					} else if (x >= width * -1198052419 - 5) {
						if (guard != 1566511345) {
							throw new IllegalStateException();
						}
					} else if (y < 1335458161 * height - 5) {
						// Interior value 16777216 is 0x1000000: bit 24 alone, with no low wall or
						// block bits.
						flags[x][y] = 16777216;
						continue;
					}
					// Border value 16777215 is 0xFFFFFF: all 24 low bits set and bit 24 clear.
					// Every wall and block bit pattern used in this class already appears set on
					// border tiles.
					flags[x][y] = 16777215;
				}
			}
		} catch (RuntimeException exception) {
			throw ObjectDefinition4.wrapError(exception, new StringBuilder().append("gi.g(").append(')').toString());
		}
	}

	/**
	 * Sets wall bits for a wall at world (x, y). shape picks the form: 0 is one side, 1 or 3
	 * is a diagonal corner, 2 is two adjacent sides. orientation (0..3) picks which side or corner. When
	 * solid is true, the same pattern is also set nine bits higher. guard must be -2050926990.
	 * Otherwise the method returns early or throws IllegalStateException, depending on the branch
	 * reached, and that can leave earlier writes in place.
	 */
	public void addWallFlags(int x, int y, int shape, int orientation, boolean solid, int guard) {
		try {
			// World to local translation. While baseX and baseY are 0 the subtracted products are
			// 0, so localX equals x and localY equals y.
			int localX = x - -1892377927 * baseX;
			int localY = y - -1275312239 * baseY;
			// Shape 0 is one side: one bit on this tile and the bit four positions away on the
			// neighbor across that side, so both tiles record the same wall. Orientation 0 puts
			// 128 (bit 7) here and 8 (bit 3) on column localX - 1.
			if (shape == 0) {
				if (0 == orientation) {
					// A return here, like every early return in this method, also skips the solid
					// layer and any writes below.
					if (guard != -2050926990) {
						return;
					}
					setFlags(localX, localY, 128, -1958923520);
					setFlags(localX - 1, localY, 8, -2053083878);
				}
				// Orientations are separate if tests, not an else-if chain. A value outside 0..3
				// matches none of them and writes nothing for this shape.
				if (1 == orientation) {
					if (guard != -2050926990) {
						throw new IllegalStateException();
					}
					// Bit 1 (2) here pairs with bit 5 (32) on row localY + 1.
					setFlags(localX, localY, 2, -1931376874);
					setFlags(localX, localY + 1, 32, -1948416520);
				}
				if (2 == orientation) {
					if (guard != -2050926990) {
						return;
					}
					// Mirror of orientation 0: 8 here, and 128 on column localX + 1.
					setFlags(localX, localY, 8, -2070053319);
					setFlags(1 + localX, localY, 128, -1956748326);
				}
				if (3 == orientation) {
					if (guard != -2050926990) {
						throw new IllegalStateException();
					}
					// Mirror of orientation 1: 32 here, and 2 on row localY - 1.
					setFlags(localX, localY, 32, -1923770300);
					setFlags(localX, localY - 1, 2, -1979588967);
				}
			}
			// Shapes 1 and 3 both enter this block. Any other shape breaks out of it.
			label298: {
				if (shape != 1) {
					if (3 != shape) {
						break label298;
					}
					if (guard != -2050926990) {
						throw new IllegalStateException();
					}
				}
				// Corner walls pair bits 0 and 4, or bits 2 and 6, across the diagonal.
				// Orientation 0 sets 1 here and 16 on (localX - 1, localY + 1).
				if (orientation == 0) {
					if (guard != -2050926990) {
						throw new IllegalStateException();
					}
					setFlags(localX, localY, 1, -1926667245);
					setFlags(localX - 1, 1 + localY, 16, -2077607363);
				}
				if (orientation == 1) {
					// Orientation 1 sets 4 here and 64 on (localX + 1, localY + 1). No guard is
					// tested on this path.
					setFlags(localX, localY, 4, -1931231009);
					setFlags(1 + localX, 1 + localY, 64, -1990022677);
				}
				if (orientation == 2) {
					if (guard != -2050926990) {
						throw new IllegalStateException();
					}
					// Orientation 2 mirrors orientation 0 through the tile: 16 here and 1 on
					// (localX + 1, localY - 1).
					setFlags(localX, localY, 16, -2051010487);
					setFlags(1 + localX, localY - 1, 1, -2000428177);
				}
				if (3 == orientation) {
					if (guard != -2050926990) {
						throw new IllegalStateException();
					}
					// Orientation 3 mirrors orientation 1: 64 here and 4 on (localX - 1, localY -
					// 1).
					setFlags(localX, localY, 64, -1942970916);
					setFlags(localX - 1, localY - 1, 4, -2086652256);
				}
			}
			// Shape 2 closes two adjacent sides at once. Its own-tile mask ORs two shape-0 masks,
			// and each of the two neighbors gets its matching partner bit. Orientation 0 uses 130
			// = 128 | 2, so it writes 8 on localX - 1 and 32 on localY + 1.
			if (shape == 2) {
				if (0 == orientation) {
					if (guard != -2050926990) {
						return;
					}
					setFlags(localX, localY, 130, -2056584099);
					setFlags(localX - 1, localY, 8, -1974048715);
					setFlags(localX, 1 + localY, 32, -2103868218);
				}
				if (orientation == 1) {
					if (guard != -2050926990) {
						throw new IllegalStateException();
					}
					// 10 = 2 | 8, the sides of shape-0 orientations 1 and 2.
					setFlags(localX, localY, 10, -2020341372);
					setFlags(localX, localY + 1, 32, -2114826289);
					setFlags(1 + localX, localY, 128, -1999015577);
				}
				if (orientation == 2) {
					if (guard != -2050926990) {
						throw new IllegalStateException();
					}
					// 40 = 8 | 32, the sides of orientations 2 and 3.
					setFlags(localX, localY, 40, -1948602733);
					setFlags(localX + 1, localY, 128, -1980163490);
					setFlags(localX, localY - 1, 2, -1925954738);
				}
				if (orientation == 3) {
					if (guard != -2050926990) {
						return;
					}
					// 160 = 32 | 128, the sides of orientations 3 and 0, which completes the
					// cycle.
					setFlags(localX, localY, 160, -1971656802);
					setFlags(localX, localY - 1, 2, -1924305574);
					setFlags(localX - 1, localY, 8, -2085530959);
				}
			}
			// The second layer repeats every pattern above shifted left by 9. It is only written
			// when solid is true.
			if (solid) {
				// A wrong guard that got this far returns here with the first layer already
				// written. For example, shape 1 with orientation 1 reaches this point without any
				// guard test.
				if (guard != -2050926990) {
					return;
				}
				if (shape == 0) {
					if (guard != -2050926990) {
						throw new IllegalStateException();
					}
					if (0 == orientation) {
						if (guard != -2050926990) {
							throw new IllegalStateException();
						}
						// 65536 = 128 << 9 and 4096 = 8 << 9. This is the orientation-0 side pair
						// moved up one layer.
						setFlags(localX, localY, 65536, -2015340970);
						setFlags(localX - 1, localY, 4096, -1935228237);
					}
					if (1 == orientation) {
						if (guard != -2050926990) {
							throw new IllegalStateException();
						}
						// 1024 = 2 << 9 and 16384 = 32 << 9.
						setFlags(localX, localY, 1024, -2000596506);
						setFlags(localX, localY + 1, 16384, -2094399264);
					}
					if (2 == orientation) {
						if (guard != -2050926990) {
							throw new IllegalStateException();
						}
						setFlags(localX, localY, 4096, -2033273352);
						setFlags(1 + localX, localY, 65536, -2047952139);
					}
					if (3 == orientation) {
						setFlags(localX, localY, 16384, -2027437851);
						setFlags(localX, localY - 1, 1024, -2015461820);
					}
				}
				label302: {
					// Shapes other than 1 or 3 still check guard here before skipping the
					// corner block.
					if (shape != 1) {
						if (guard != -2050926990) {
							return;
						}
						if (3 != shape) {
							break label302;
						}
						if (guard != -2050926990) {
							throw new IllegalStateException();
						}
					}
					if (0 == orientation) {
						// 512 = 1 << 9 and 8192 = 16 << 9, the orientation-0 corner pair in the
						// upper layer.
						setFlags(localX, localY, 512, -2066412263);
						setFlags(localX - 1, 1 + localY, 8192, -2141003302);
					}
					if (orientation == 1) {
						if (guard != -2050926990) {
							throw new IllegalStateException();
						}
						setFlags(localX, localY, 2048, -2071451867);
						// 2048 = 4 << 9 and 32768 = 64 << 9.
						setFlags(1 + localX, 1 + localY, 32768, -2146583596);
					}
					if (orientation == 2) {
						if (guard != -2050926990) {
							return;
						}
						setFlags(localX, localY, 8192, -2118349140);
						setFlags(1 + localX, localY - 1, 512, -2092673245);
					}
					if (orientation == 3) {
						if (guard != -2050926990) {
							return;
						}
						setFlags(localX, localY, 32768, -2031211786);
						setFlags(localX - 1, localY - 1, 2048, -1949327385);
					}
				}
				if (shape == 2) {
					if (guard != -2050926990) {
						throw new IllegalStateException();
					}
					if (0 == orientation) {
						if (guard != -2050926990) {
							return;
						}
						// 66560 = 130 << 9. Its neighbors get 4096 (8 << 9) and 16384 (32 << 9),
						// as in the first layer.
						setFlags(localX, localY, 66560, -2075044067);
						setFlags(localX - 1, localY, 4096, -2068448777);
						setFlags(localX, localY + 1, 16384, -1934073992);
					}
					if (1 == orientation) {
						if (guard != -2050926990) {
							throw new IllegalStateException();
						}
						// 5120 = 10 << 9.
						setFlags(localX, localY, 5120, -2034225998);
						setFlags(localX, 1 + localY, 16384, -1920883775);
						setFlags(localX + 1, localY, 65536, -1976068526);
					}
					if (orientation == 2) {
						// 20480 = 40 << 9. No guard test precedes this branch inside the shape-2
						// block.
						setFlags(localX, localY, 20480, -2138819920);
						setFlags(1 + localX, localY, 65536, -2047170365);
						setFlags(localX, localY - 1, 1024, -1954635415);
					}
					if (orientation == 3) {
						if (guard != -2050926990) {
							throw new IllegalStateException();
						}
						// 81920 = 160 << 9.
						setFlags(localX, localY, 81920, -2028788973);
						setFlags(localX, localY - 1, 1024, -1984232303);
						setFlags(localX - 1, localY, 4096, -2145295007);
					}
				}
			}
		} catch (RuntimeException exception) {
			// The tag names this method for whatever wrapError builds from the exception.
			throw ObjectDefinition4.wrapError(exception, new StringBuilder().append("gi.v(").append(')').toString());
		}
	}

	/**
	 * ORs 256, plus 131072 when solid is set, into every tile of a width-by-height rectangle with
	 * its low corner at world (x, y). guard must be below 1460350165, or IllegalStateException is
	 * thrown.
	 */
	public void addBlockedArea(int x, int y, int width, int height, boolean solid, int guard) {
		try {
			// 256 is bit 8. Solid adds 131072, which is 256 << 9, so the extra bit sits one layer
			// up, as it does for walls. The local name flags hides the field inside this method.
			int flags = 256;
			if (solid) {
				// Only solid calls test the guard before the loop. A non-solid call with a bad
				// guard throws at the first in-range column instead.
				if (guard >= 1460350165) {
					throw new IllegalStateException();
				}
				flags += 131072;
			}
			// Same translation as the wall methods. With bases at 0, a rectangle at world (x, y)
			// starts at column x and row y.
			int localX = x - -1892377927 * baseX;
			int localY = y - baseY * -1275312239;
			// Each cell is clipped on its own rather than the range being clamped. For example, x
			// = -2 and width 5 visits columns -2..2 but writes only 0..2. A size of 0 or less
			// writes nothing.
			for (int lx = localX; lx < width + localX; lx++) {
				if (lx >= 0) {
					if (guard >= 1460350165) {
						throw new IllegalStateException();
					}
					// The parameters width and height hide the fields, so the grid bounds are read
					// through this.
					if (lx < -1198052419 * this.width) {
						for (int ly = localY; ly < height + localY; ly++) {
							if (guard >= 1460350165) {
								throw new IllegalStateException();
							}
							if (ly >= 0) {
								if (guard >= 1460350165) {
									throw new IllegalStateException();
								}
								if (ly < this.height * 1335458161) {
									if (guard >= 1460350165) {
										throw new IllegalStateException();
									}
									// OR leaves bits set by walls or other areas as they are.
									// Where two areas overlap, one clear with the same mask
									// removes bit 8 from the shared cells as well.
									setFlags(lx, ly, flags, -2037945811);
								}
							}
						}
					}
				}
			}
		} catch (RuntimeException exception) {
			throw ObjectDefinition4.wrapError(exception, new StringBuilder().append("gi.z(").append(')').toString());
		}
	}

	/**
	 * Walks every tile and writes one of two fixed values. Column 0, row 0, and tiles that meet
	 * the two five-wide end tests get the first value, and the rest get the second. No guard is
	 * checked.
	 */
	public void initFlags() {
		for (int x = 0; x < this.width * -978766659; x++) {
			for (int y = 0; y < this.height * 1335458161; y++) {
				if (x == 0 || 0 == y) {
					flags[x][y] = -1263025606;
				} else if (x >= width * -1198052419 - 5) {
					flags[x][y] = -1263025606;
				} else if (y >= 1453863927 * height - 5) {
					flags[x][y] = -1263025606;
				} else {
					flags[x][y] = -1811330785;
				}
			}
		}
	}

	/**
	 * ORs bit 21 (0x200000) into the tile at world (x, y). The level argument is not read. An
	 * index outside the grid is rethrown through wrapError.
	 */
	public void markObject(int x, int y, int level) {
		try {
			int localX = x - -1892377927 * baseX;
			int localY = y - -1275312239 * baseY;
			// OR leaves the wall and block bits on this tile as they are.
			flags[localX][localY] |= 0x200000;
		} catch (RuntimeException exception) {
			throw ObjectDefinition4.wrapError(exception, new StringBuilder().append("gi.h(").append(')').toString());
		}
	}

	/**
	 * ORs mask into one tile. Index errors are rethrown through wrapError. The guard argument has
	 * no effect on the result.
	 */
	void setFlags(int x, int y, int mask, int guard) {
		try {
			// Setting the same mask twice leaves the same value as setting it once. There is no
			// count, so a later clear removes the bit no matter how many adds set it.
			flags[x][y] |= mask;
		} catch (RuntimeException exception) {
			throw ObjectDefinition4.wrapError(exception, new StringBuilder().append("gi.l(").append(')').toString());
		}
	}

	/**
	 * Removes exactly the bits addWallFlags sets for the same shape, orientation and solid, including
	 * the partner bits on neighbors. The two methods must stay in step, or stale bits remain on
	 * adjacent tiles. guard must be below 3305. Otherwise the method throws or returns early,
	 * depending on the branch.
	 */
	public void clearWallFlags(int x, int y, int shape, int orientation, boolean solid, short guard) {
		try {
			// Same translation as addWallFlags, so the same world position reaches the same tile
			// and the same neighbors.
			int localX = x - baseX * -1892377927;
			int localY = y - baseY * -1275312239;
			if (0 == shape) {
				// Shape 0 with a guard of 3305 or more throws here, before any bit is cleared.
				if (guard >= 3305) {
					throw new IllegalStateException();
				}
				if (0 == orientation) {
					if (guard >= 3305) {
						return;
					}
					// Removes the pair that addWallFlags sets for shape 0, orientation 0: 128 here
					// and 8 on localX - 1.
					clearFlags(localX, localY, 128, (byte) 102);
					clearFlags(localX - 1, localY, 8, (byte) 83);
				}
				if (orientation == 1) {
					// Orientation 1 clears 2 here and 32 on localY + 1, without a guard test.
					clearFlags(localX, localY, 2, (byte) 83);
					clearFlags(localX, 1 + localY, 32, (byte) 114);
				}
				if (orientation == 2) {
					if (guard >= 3305) {
						throw new IllegalStateException();
					}
					clearFlags(localX, localY, 8, (byte) 60);
					clearFlags(1 + localX, localY, 128, (byte) 70);
				}
				if (3 == orientation) {
					if (guard >= 3305) {
						throw new IllegalStateException();
					}
					clearFlags(localX, localY, 32, (byte) 76);
					clearFlags(localX, localY - 1, 2, (byte) 94);
				}
			}
			label514: {
				// When shape is not 1 and guard is 3305 or more, this returns before the
				// shape 2 and shifted-layer clears run.
				if (shape != 1) {
					if (guard >= 3305) {
						return;
					}
					if (3 != shape) {
						break label514;
					}
					if (guard >= 3305) {
						throw new IllegalStateException();
					}
				}
				if (0 == orientation) {
					if (guard >= 3305) {
						throw new IllegalStateException();
					}
					// Corner pair as in addWallFlags: 1 here and 16 on (localX - 1, localY + 1).
					clearFlags(localX, localY, 1, (byte) 79);
					clearFlags(localX - 1, 1 + localY, 16, (byte) 112);
				}
				if (1 == orientation) {
					if (guard >= 3305) {
						throw new IllegalStateException();
					}
					clearFlags(localX, localY, 4, (byte) 108);
					clearFlags(1 + localX, 1 + localY, 64, (byte) 45);
				}
				if (2 == orientation) {
					clearFlags(localX, localY, 16, (byte) 80);
					// 16 here and 1 on (localX + 1, localY - 1). This branch runs without a guard
					// test.
					clearFlags(localX + 1, localY - 1, 1, (byte) 82);
				}
				if (3 == orientation) {
					if (guard >= 3305) {
						return;
					}
					clearFlags(localX, localY, 64, (byte) 114);
					clearFlags(localX - 1, localY - 1, 4, (byte) 53);
				}
			}
			if (shape == 2) {
				if (0 == orientation) {
					if (guard >= 3305) {
						throw new IllegalStateException();
					}
					// 130 clears both sides of this tile in one step. Because bits are not
					// counted, a separate shape-0 wall that set 128 or 2 on this tile loses that
					// bit too.
					clearFlags(localX, localY, 130, (byte) 127);
					clearFlags(localX - 1, localY, 8, (byte) 42);
					clearFlags(localX, localY + 1, 32, (byte) 46);
				}
				if (orientation == 1) {
					if (guard >= 3305) {
						throw new IllegalStateException();
					}
					// 10 = 2 | 8. The two neighbors lose 32 and 128, the partner bits that
					// addWallFlags wrote for this orientation.
					clearFlags(localX, localY, 10, (byte) 43);
					clearFlags(localX, 1 + localY, 32, (byte) 59);
					clearFlags(1 + localX, localY, 128, (byte) 95);
				}
				if (orientation == 2) {
					clearFlags(localX, localY, 40, (byte) 56);
					clearFlags(localX + 1, localY, 128, (byte) 124);
					clearFlags(localX, localY - 1, 2, (byte) 72);
				}
				if (3 == orientation) {
					if (guard >= 3305) {
						throw new IllegalStateException();
					}
					clearFlags(localX, localY, 160, (byte) 90);
					clearFlags(localX, localY - 1, 2, (byte) 46);
					clearFlags(localX - 1, localY, 8, (byte) 127);
				}
			}
			// Clears the shifted layer (bits << 9) only when solid is true. Passing a different
			// solid than when adding leaves those bits set.
			if (solid) {
				// When guard is 3305 or more, this throws before any shifted-layer clear.
				// First-layer clears that ran on unguarded paths stay in effect.
				if (guard >= 3305) {
					throw new IllegalStateException();
				}
				if (shape == 0) {
					if (guard >= 3305) {
						throw new IllegalStateException();
					}
					if (0 == orientation) {
						if (guard >= 3305) {
							throw new IllegalStateException();
						}
						// 65536 and 4096 are the orientation-0 side pair shifted by 9, matching
						// what addWallFlags writes for a solid wall.
						clearFlags(localX, localY, 65536, (byte) 105);
						clearFlags(localX - 1, localY, 4096, (byte) 51);
					}
					if (orientation == 1) {
						clearFlags(localX, localY, 1024, (byte) 63);
						clearFlags(localX, localY + 1, 16384, (byte) 62);
					}
					if (orientation == 2) {
						if (guard >= 3305) {
							throw new IllegalStateException();
						}
						clearFlags(localX, localY, 4096, (byte) 58);
						clearFlags(localX + 1, localY, 65536, (byte) 118);
					}
					if (3 == orientation) {
						clearFlags(localX, localY, 16384, (byte) 80);
						clearFlags(localX, localY - 1, 1024, (byte) 60);
					}
				}
				// Shapes 1 and 3 are tested in one condition here. The bits cleared match the
				// corner writes in addWallFlags.
				if (shape == 1 || 3 == shape) {
					if (orientation == 0) {
						if (guard >= 3305) {
							throw new IllegalStateException();
						}
						// 512 = 1 << 9 here and 8192 = 16 << 9 on the diagonal neighbor.
						clearFlags(localX, localY, 512, (byte) 93);
						clearFlags(localX - 1, 1 + localY, 8192, (byte) 59);
					}
					if (1 == orientation) {
						clearFlags(localX, localY, 2048, (byte) 121);
						clearFlags(1 + localX, localY + 1, 32768, (byte) 52);
					}
					if (2 == orientation) {
						if (guard >= 3305) {
							throw new IllegalStateException();
						}
						clearFlags(localX, localY, 8192, (byte) 64);
						clearFlags(localX + 1, localY - 1, 512, (byte) 94);
					}
					if (orientation == 3) {
						if (guard >= 3305) {
							throw new IllegalStateException();
						}
						clearFlags(localX, localY, 32768, (byte) 86);
						clearFlags(localX - 1, localY - 1, 2048, (byte) 105);
					}
				}
				// A bad guard returns here rather than throwing, and the solid shape-0 and corner
				// clears above are not applied to shape 2 anyway.
				if (2 == shape) {
					if (guard >= 3305) {
						return;
					}
					if (0 == orientation) {
						if (guard >= 3305) {
							throw new IllegalStateException();
						}
						// 66560 = 130 << 9. Both upper-layer sides of this tile clear together.
						clearFlags(localX, localY, 66560, (byte) 101);
						clearFlags(localX - 1, localY, 4096, (byte) 120);
						clearFlags(localX, 1 + localY, 16384, (byte) 121);
					}
					if (1 == orientation) {
						if (guard >= 3305) {
							return;
						}
						clearFlags(localX, localY, 5120, (byte) 70);
						clearFlags(localX, localY + 1, 16384, (byte) 90);
						clearFlags(localX + 1, localY, 65536, (byte) 57);
					}
					if (orientation == 2) {
						if (guard >= 3305) {
							throw new IllegalStateException();
						}
						clearFlags(localX, localY, 20480, (byte) 117);
						clearFlags(1 + localX, localY, 65536, (byte) 120);
						clearFlags(localX, localY - 1, 1024, (byte) 127);
					}
					if (3 == orientation) {
						if (guard >= 3305) {
							throw new IllegalStateException();
						}
						// 81920 = 160 << 9, the upper-layer form of orientation 3.
						clearFlags(localX, localY, 81920, (byte) 74);
						clearFlags(localX, localY - 1, 1024, (byte) 56);
						clearFlags(localX - 1, localY, 4096, (byte) 69);
					}
				}
			}
		} catch (RuntimeException exception) {
			// The tag names this method for wrapError.
			throw ObjectDefinition4.wrapError(exception, new StringBuilder().append("gi.e(").append(')').toString());
		}
	}

	/**
	 * ORs bit 18 (0x40000) into one tile at world (x, y). The level argument is not read.
	 * unmarkBridge removes the same bit.
	 */
	public void markBridge(int x, int y, int level) {
		try {
			int localX = x - baseX * -1892377927;
			int localY = y - baseY * -1275312239;
			flags[localX][localY] |= 0x40000;
		} catch (RuntimeException exception) {
			throw ObjectDefinition4.wrapError(exception, new StringBuilder().append("gi.k(").append(')').toString());
		}
	}

	public CollisionMap2(int x, int y) {
		try {
			// Both bases start at 0, so world and local coordinates coincide until code outside
			// these methods changes the fields.
			baseX = 0;
			baseY = 0;
			// The dimensions are stored scaled. The next line reads them back with the same
			// multipliers the bounds checks use, so the array length and the loop limits agree.
			width = x * 1484580757;
			height = -1733154927 * y;
			// A negative computed size makes Java throw NegativeArraySizeException, which the
			// catch below passes to wrapError.
			flags = new int[width * -1198052419][1335458161 * height];
			// 1566511345 is the only guard fillFlags accepts.
			fillFlags(1566511345);
		} catch (RuntimeException exception) {
			// The tag identifies the constructor for wrapError.
			throw ObjectDefinition4.wrapError(exception, new StringBuilder().append("gi.<init>(").append(')').toString());
		}
	}

	/**
	 * Clears only 0x40000 and keeps the walls, blocks and other markers on the tile. The guard
	 * argument is not read.
	 */
	public void unmarkBridge(int x, int y, byte guard) {
		try {
			int localX = x - baseX * -1892377927;
			int localY = y - -1275312239 * baseY;
			flags[localX][localY] &= ~0x40000;
		} catch (RuntimeException exception) {
			throw ObjectDefinition4.wrapError(exception, new StringBuilder().append("gi.f(").append(')').toString());
		}
	}

	/**
	 * Raw OR on local indices, with no translation and no catch. An index outside the grid
	 * surfaces directly as ArrayIndexOutOfBoundsException.
	 */
	void setFlagsRaw(int x, int y, int mask) {
		flags[x][y] |= mask;
	}

	/**
	 * Clears 256, plus 131072 when solid is set, from a clipped rectangle. guard must be -10.
	 * Depending on where it is checked, a wrong value either throws or returns, possibly after
	 * part of the area was already cleared.
	 */
	public void addBlockedAreaRotated(int x, int y, int sizeX, int sizeY, int rotation, boolean solid, byte guard) {
		try {
			int flags = 256;
			if (solid) {
				// Only solid calls reach this test before the loop. Non-solid calls meet their
				// first guard test at the rotation check below.
				if (guard != -10) {
					throw new IllegalStateException();
				}
				flags += 131072;
			}
			int localX = x - -1892377927 * baseX;
			int localY = y - -1275312239 * baseY;
			int temp;
			// Rotation 1 or 3 swaps the sizes, so a 2 by 3 footprint covers 3 columns and 2 rows.
			// Rotations 0, 2 and any other value keep the sizes as given.
			if (1 != rotation) {
				if (guard != -10) {
					throw new IllegalStateException();
				}
				if (3 == rotation) {
					if (guard != -10) {
						return;
					}
					temp = sizeX;
					sizeX = sizeY;
					sizeY = temp;
				}
			} else {
				temp = sizeX;
				sizeX = sizeY;
				sizeY = temp;
			}
			// Cells are clipped one at a time against the grid, as in addBlockedArea.
			for (int lx = localX; lx < sizeX + localX; lx++) {
				if (guard != -10) {
					return;
				}
				if (lx >= 0) {
					if (guard != -10) {
						throw new IllegalStateException();
					}
					if (lx < width * -1198052419) {
						if (guard != -10) {
							return;
						}
						for (int ly = localY; ly < localY + sizeY; ly++) {
							if (guard != -10) {
								return;
							}
							if (ly >= 0) {
								if (guard != -10) {
									return;
								}
								if (ly < height * 1335458161) {
									if (guard != -10) {
										throw new IllegalStateException();
									}
									// AND-NOT removes the mask from each cell, even where another
									// overlapping area also set bit 8.
									clearFlags(lx, ly, flags, (byte) 48);
								}
							}
						}
					}
				}
			}
		} catch (RuntimeException exception) {
			throw ObjectDefinition4.wrapError(exception, new StringBuilder().append("gi.j(").append(')').toString());
		}
	}

	/**
	 * Same border layout as fillFlags, without the guard precondition: 0xFFFFFF on border tiles and
	 * 0x1000000 inside.
	 */
	public void initFlagsEdges() {
		// These bounds use the allocation products, so every tile is written exactly once.
		for (int x = 0; x < width * -1198052419; x++) {
			for (int y = 0; y < height * 1335458161; y++) {
				// The border band is column 0, row 0, and the last five columns and rows. In a 104
				// by 104 grid, any tile with x or y in 99..103 gets 0xFFFFFF.
				if (x == 0 || 0 == y) {
					flags[x][y] = 0xffffff;
				} else if (x >= width * -1198052419 - 5) {
					flags[x][y] = 0xffffff;
				} else if (y >= 1335458161 * height - 5) {
					flags[x][y] = 0xffffff;
				} else {
					flags[x][y] = 0x1000000;
				}
			}
		}

	}

	/**
	 * Same wall bit layout as addWallFlags, without the guard precondition. Shapes 1 and 3
	 * share one branch, and out-of-grid neighbors still throw through setFlags.
	 */
	public void addWallFlagsA(int x, int y, int shape, int orientation, boolean solid) {
		int localX = x - baseX * -1892377927;
		int localY = y - baseY * -1275312239;
		if (shape == 0) {
			if (0 == orientation) {
				setFlags(localX, localY, 128, -2134133224);
				setFlags(localX - 1, localY, 8, -2081527111);
			}
			if (1 == orientation) {
				setFlags(localX, localY, 2, -2009524340);
				setFlags(localX, localY + 1, 32, -2017973125);
			}
			if (2 == orientation) {
				setFlags(localX, localY, 8, -2000580395);
				setFlags(1 + localX, localY, 128, -2075597659);
			}
			if (3 == orientation) {
				setFlags(localX, localY, 32, -2010533540);
				setFlags(localX, localY - 1, 2, -2017585812);
			}
		}
		// Shapes 1 and 3 write identical bits, here and in the solid layer below.
		if (shape == 1 || 3 == shape) {
			if (orientation == 0) {
				setFlags(localX, localY, 1, -1974543887);
				setFlags(localX - 1, 1 + localY, 16, -2141363071);
			}
			if (orientation == 1) {
				setFlags(localX, localY, 4, -2105307334);
				setFlags(1 + localX, 1 + localY, 64, -1967570015);
			}
			if (orientation == 2) {
				setFlags(localX, localY, 16, -1999864874);
				setFlags(1 + localX, localY - 1, 1, -1979428529);
			}
			if (3 == orientation) {
				setFlags(localX, localY, 64, -2145309968);
				setFlags(localX - 1, localY - 1, 4, -2093893209);
			}
		}
		// The shape-2 masks OR two shape-0 sides, for example 130 = 128 | 2. Each neighbor gets
		// the partner bit of its side.
		if (shape == 2) {
			if (0 == orientation) {
				setFlags(localX, localY, 130, -2013022635);
				setFlags(localX - 1, localY, 8, -2118580432);
				setFlags(localX, 1 + localY, 32, -2105372652);
			}
			if (1 == orientation) {
				setFlags(localX, localY, 10, -2117087160);
				setFlags(localX, localY + 1, 32, -2116602647);
				setFlags(1 + localX, localY, 128, -2009781032);
			}
			if (orientation == 2) {
				setFlags(localX, localY, 40, -2026537959);
				setFlags(localX + 1, localY, 128, -2144807670);
				setFlags(localX, localY - 1, 2, -2109356239);
			}
			if (orientation == 3) {
				setFlags(localX, localY, 160, -1931056079);
				setFlags(localX, localY - 1, 2, -2010632848);
				setFlags(localX - 1, localY, 8, -2139906174);
			}
		}
		// The solid layer repeats every first-layer write shifted left by 9. For example, 130
		// becomes 66560 and 8 becomes 4096.
		if (solid) {
			if (shape == 0) {
				if (0 == orientation) {
					setFlags(localX, localY, 65536, -2073449451);
					setFlags(localX - 1, localY, 4096, -2030550845);
				}
				if (1 == orientation) {
					setFlags(localX, localY, 1024, -1945074097);
					setFlags(localX, localY + 1, 16384, -1961964173);
				}
				if (2 == orientation) {
					setFlags(localX, localY, 4096, -1918923271);
					setFlags(1 + localX, localY, 65536, -1956438501);
				}
				if (3 == orientation) {
					setFlags(localX, localY, 16384, -2144775351);
					setFlags(localX, localY - 1, 1024, -1942696604);
				}
			}
			if (shape == 1 || 3 == shape) {
				if (0 == orientation) {
					setFlags(localX, localY, 512, -2004163782);
					setFlags(localX - 1, 1 + localY, 8192, -2048122521);
				}
				if (orientation == 1) {
					setFlags(localX, localY, 2048, -2113387077);
					setFlags(1 + localX, 1 + localY, 32768, -2141847164);
				}
				if (orientation == 2) {
					setFlags(localX, localY, 8192, -2096757211);
					setFlags(1 + localX, localY - 1, 512, -1925439244);
				}
				if (orientation == 3) {
					setFlags(localX, localY, 32768, -2010030511);
					setFlags(localX - 1, localY - 1, 2048, -1921747733);
				}
			}
			if (2 == shape) {
				if (0 == orientation) {
					setFlags(localX, localY, 66560, -2106778262);
					setFlags(localX - 1, localY, 4096, -2065850463);
					setFlags(localX, 1 + localY, 16384, -1980572737);
				}
				if (1 == orientation) {
					setFlags(localX, localY, 5120, -1960298876);
					setFlags(localX, localY + 1, 16384, -2116288679);
					setFlags(localX + 1, localY, 65536, -2109011977);
				}
				if (2 == orientation) {
					setFlags(localX, localY, 20480, -1997473618);
					setFlags(1 + localX, localY, 65536, -2057278808);
					setFlags(localX, localY - 1, 1024, -2032843816);
				}
				if (orientation == 3) {
					setFlags(localX, localY, 81920, -2138716365);
					setFlags(localX, localY - 1, 1024, -1993627148);
					setFlags(localX - 1, localY, 4096, -1952901322);
				}
			}
		}
	}

	/**
	 * Writes the same bits to the same tiles as addWallFlagsA for every shape, orientation and
	 * solid value. Only the guard arguments differ, and setFlags does not read them. The
	 * counterpart that clears these bits is clearWallFlagsB.
	 */
	public void addWallFlagsB(int x, int y, int shape, int orientation, boolean solid) {
		int localX = x - baseX * -1892377927;
		int localY = y - baseY * -1275312239;
		if (shape == 0) {
			if (0 == orientation) {
				setFlags(localX, localY, 128, -2086019820);
				setFlags(localX - 1, localY, 8, -2020109520);
			}
			if (1 == orientation) {
				setFlags(localX, localY, 2, -2039303477);
				setFlags(localX, localY + 1, 32, -1981394353);
			}
			if (2 == orientation) {
				setFlags(localX, localY, 8, -2054577341);
				setFlags(1 + localX, localY, 128, -1977628396);
			}
			if (3 == orientation) {
				setFlags(localX, localY, 32, -2094528141);
				setFlags(localX, localY - 1, 2, -1989985288);
			}
		}
		// Shapes 1 and 3 write the same corner bits.
		if (shape == 1 || 3 == shape) {
			if (orientation == 0) {
				setFlags(localX, localY, 1, -2030813591);
				setFlags(localX - 1, 1 + localY, 16, -1956102471);
			}
			if (orientation == 1) {
				setFlags(localX, localY, 4, -2088874814);
				setFlags(1 + localX, 1 + localY, 64, -2018782280);
			}
			if (2 == orientation) {
				setFlags(localX, localY, 16, -1988507759);
				setFlags(1 + localX, localY - 1, 1, -1935866979);
			}
			if (3 == orientation) {
				setFlags(localX, localY, 64, -2041010502);
				setFlags(localX - 1, localY - 1, 4, -1976884715);
			}
		}
		if (shape == 2) {
			if (0 == orientation) {
				setFlags(localX, localY, 130, -1978893584);
				setFlags(localX - 1, localY, 8, -2025098663);
				setFlags(localX, 1 + localY, 32, -2096123594);
			}
			if (1 == orientation) {
				setFlags(localX, localY, 10, -2138761955);
				setFlags(localX, localY + 1, 32, -2111765202);
				setFlags(1 + localX, localY, 128, -2070867572);
			}
			if (orientation == 2) {
				setFlags(localX, localY, 40, -2113723020);
				setFlags(localX + 1, localY, 128, -2089170920);
				setFlags(localX, localY - 1, 2, -1980257472);
			}
			if (orientation == 3) {
				setFlags(localX, localY, 160, -2018913580);
				setFlags(localX, localY - 1, 2, -2091024787);
				setFlags(localX - 1, localY, 8, -1936015642);
			}
		}
		// The shifted masks match those in addWallFlagsA, for example 5120 = 10 << 9.
		if (solid) {
			if (shape == 0) {
				if (0 == orientation) {
					setFlags(localX, localY, 65536, -1934117953);
					setFlags(localX - 1, localY, 4096, -1922276826);
				}
				if (1 == orientation) {
					setFlags(localX, localY, 1024, -2021769244);
					setFlags(localX, localY + 1, 16384, -1935640903);
				}
				if (2 == orientation) {
					setFlags(localX, localY, 4096, -2048383621);
					setFlags(1 + localX, localY, 65536, -1972990422);
				}
				if (3 == orientation) {
					setFlags(localX, localY, 16384, -2006055179);
					setFlags(localX, localY - 1, 1024, -1927826559);
				}
			}
			if (shape == 1 || 3 == shape) {
				if (0 == orientation) {
					setFlags(localX, localY, 512, -2101313836);
					setFlags(localX - 1, 1 + localY, 8192, -1972610249);
				}
				if (1 == orientation) {
					setFlags(localX, localY, 2048, -1997360107);
					setFlags(1 + localX, 1 + localY, 32768, -2141736242);
				}
				if (2 == orientation) {
					setFlags(localX, localY, 8192, -1959365391);
					setFlags(1 + localX, localY - 1, 512, -2040921307);
				}
				if (orientation == 3) {
					setFlags(localX, localY, 32768, -1965790987);
					setFlags(localX - 1, localY - 1, 2048, -2009273749);
				}
			}
			if (shape == 2) {
				if (0 == orientation) {
					setFlags(localX, localY, 66560, -1943614554);
					setFlags(localX - 1, localY, 4096, -1924584141);
					setFlags(localX, 1 + localY, 16384, -1928246763);
				}
				if (1 == orientation) {
					setFlags(localX, localY, 5120, -2087146491);
					setFlags(localX, 1 + localY, 16384, -1939764579);
					setFlags(localX + 1, localY, 65536, -2101319307);
				}
				if (orientation == 2) {
					setFlags(localX, localY, 20480, -2097161912);
					setFlags(1 + localX, localY, 65536, -2089305612);
					setFlags(localX, localY - 1, 1024, -1987237005);
				}
				if (orientation == 3) {
					setFlags(localX, localY, 81920, -1958509389);
					setFlags(localX, localY - 1, 1024, -1941210564);
					setFlags(localX - 1, localY, 4096, -2025372224);
				}
			}
		}
	}

	/**
	 * ORs a mask into each cell of the rectangle that passes the bounds tests. With solid false
	 * the mask is 256, the same bit addBlockedAreaC sets. With solid true, a constant is
	 * subtracted from it instead.
	 */
	public void addBlockedRegion(int x, int y, int sizeX, int sizeY, boolean solid) {
		int mask = 256;
		if (solid)
			mask -= 2040667435;
		int localX = x - 1513576919 * baseX;
		int localY = y - baseY * -1275312239;
		// Column tests use 0 and a bound computed from width. Row tests use 0 and the allocation
		// product for height. Out-of-range cells are skipped without an error.
		for (int lx = localX; lx < sizeX + localX; lx++) {
			if (lx >= 0 && lx < 470907339 * width) {
				for (int ly = localY; ly < sizeY + localY; ly++) {
					if ((ly >= 0) && (ly < height * 1335458161)) {
						setFlags(lx, ly, mask, -1983004527);
					}
				}
			}
		}
	}

	/**
	 * Same bit and translation as markBridge, but index errors propagate without wrapError.
	 */
	public void markBridgeAt(int x, int y) {
		int localX = x - baseX * -1892377927;
		int localY = y - baseY * -1275312239;
		flags[localX][localY] |= 0x40000;
	}

	/**
	 * ORs a fixed constant mask, with a second constant added when solid, into each cell that
	 * passes the bounds tests, using the usual translation and clipping loop.
	 */
	public void addBlockedRegionB(int x, int y, int sizeX, int sizeY, boolean solid) {
		int mask = -328242377;
		if (solid)
			mask += 480055469;
		int localX = x - -1892377927 * baseX;
		int localY = y - baseY * -1275312239;
		for (int lx = localX; lx < sizeX + localX; lx++) {
			if (lx >= 0 && lx < width * -1198052419) {
				for (int ly = localY; ly < sizeY + localY; ly++) {
					if ((ly >= 0) && (ly < height * -1221052343)) {
						setFlags(lx, ly, mask, -2011040192);
					}
				}
			}
		}
	}

	/**
	 * ORs a fixed multi-bit constant into one tile. The column offset uses its own multiplier on
	 * baseX, which still gives 0 while baseX is 0.
	 */
	public void markSpecial(int x, int y) {
		int localX = x - 1381977988 * baseX;
		int localY = y - -1275312239 * baseY;
		flags[localX][localY] |= 0xc326206b;
	}

	/**
	 * Same 0x200000 marker and translation as markObject, without the wrapError handling.
	 */
	public void markObjectB(int x, int y) {
		int localX = x - -1892377927 * baseX;
		int localY = y - -1275312239 * baseY;
		flags[localX][localY] |= 0x200000;
	}

	/**
	 * Same 0x200000 marker. The offsets use other multipliers, which still give 0 while both bases
	 * are 0.
	 */
	public void markObjectC(int x, int y) {
		int localX = x - -2001516045 * baseX;
		int localY = y - -1956101700 * baseY;
		flags[localX][localY] |= 0x200000;
	}

	/**
	 * Sets the 0x40000 marker. Its row offset uses another multiplier on baseY, which still gives
	 * 0 while baseY is 0.
	 */
	public void markBridgeB(int x, int y) {
		int localX = x - baseX * -1892377927;
		int localY = y - baseY * 230259405;
		flags[localX][localY] |= 0x40000;
	}

	/**
	 * Same raw OR on local indices as setFlagsRaw.
	 */
	void setFlagsRawB(int x, int y, int mask) {
		flags[x][y] |= mask;
	}

	/**
	 * Same bit and translation as markBridgeAt.
	 */
	public void markBridgeC(int x, int y) {
		int localX = x - baseX * -1892377927;
		int localY = y - baseY * -1275312239;
		flags[localX][localY] |= 0x40000;
	}

	/**
	 * ORs 256, or 131328 when solid is true, into a rectangle clipped to the grid. Cells outside
	 * are skipped silently.
	 */
	public void addBlockedRegionC(int x, int y, int sizeX, int sizeY, boolean solid) {
		// Solid gives 256 | 131072 = 131328. That is bit 8 plus the same bit one layer up, shifted
		// by 9.
		int flags = 256;
		if (solid)
			flags += 131072;
		int localX = x - -1892377927 * baseX;
		int localY = y - baseY * -1275312239;
		// A rectangle at world (-1, 0) sized 3 by 1 visits columns -1..1 and writes only columns 0
		// and 1 of row 0.
		for (int lx = localX; lx < sizeX + localX; lx++) {
			if (lx >= 0 && lx < -1198052419 * width) {
				for (int ly = localY; ly < sizeY + localY; ly++) {
					if (ly >= 0 && ly < height * 1335458161) {
						setFlags(lx, ly, flags, -1919006881);
					}
				}
			}
		}
	}

	/**
	 * Same raw OR as setFlagsRaw.
	 */
	void setFlagsRawC(int x, int y, int mask) {
		flags[x][y] |= mask;
	}

	/**
	 * Same raw OR as setFlagsRaw.
	 */
	void setFlagsRawD(int x, int y, int mask) {
		flags[x][y] |= mask;
	}

	/**
	 * Clears the wall bits that addWallFlagsA sets for the same shape, orientation and solid,
	 * including partner bits on neighbors. A neighbor outside the grid throws after the own tile
	 * was already cleared.
	 */
	public void clearWallFlagsA(int x, int y, int shape, int orientation, boolean solid) {
		int localX = x - baseX * -1892377927;
		int localY = y - baseY * -1275312239;
		// Shape-0 masks match the addWallFlagsA writes: one side bit here and its partner, four
		// bits away, on the adjacent tile.
		if (0 == shape) {
			if (0 == orientation) {
				clearFlags(localX, localY, 128, (byte) 93);
				clearFlags(localX - 1, localY, 8, (byte) 53);
			}
			if (orientation == 1) {
				clearFlags(localX, localY, 2, (byte) 94);
				clearFlags(localX, 1 + localY, 32, (byte) 125);
			}
			if (orientation == 2) {
				clearFlags(localX, localY, 8, (byte) 79);
				clearFlags(1 + localX, localY, 128, (byte) 110);
			}
			if (3 == orientation) {
				clearFlags(localX, localY, 32, (byte) 80);
				clearFlags(localX, localY - 1, 2, (byte) 105);
			}
		}
		// Shapes 1 and 3 clear the same corner pairs, which matches how the add methods treat them
		// as one.
		if (shape == 1 || 3 == shape) {
			if (0 == orientation) {
				clearFlags(localX, localY, 1, (byte) 70);
				clearFlags(localX - 1, 1 + localY, 16, (byte) 87);
			}
			if (orientation == 1) {
				clearFlags(localX, localY, 4, (byte) 120);
				clearFlags(1 + localX, 1 + localY, 64, (byte) 90);
			}
			if (2 == orientation) {
				clearFlags(localX, localY, 16, (byte) 101);
				clearFlags(localX + 1, localY - 1, 1, (byte) 105);
			}
			if (3 == orientation) {
				clearFlags(localX, localY, 64, (byte) 42);
				clearFlags(localX - 1, localY - 1, 4, (byte) 47);
			}
		}
		if (shape == 2) {
			if (0 == orientation) {
				// 130 removes both sides of this tile at once, including any 128 or 2 that a
				// separate shape-0 wall set.
				clearFlags(localX, localY, 130, (byte) 52);
				clearFlags(localX - 1, localY, 8, (byte) 43);
				clearFlags(localX, 1 + localY, 32, (byte) 40);
			}
			if (orientation == 1) {
				clearFlags(localX, localY, 10, (byte) 65);
				clearFlags(localX, 1 + localY, 32, (byte) 107);
				clearFlags(1 + localX, localY, 128, (byte) 111);
			}
			if (orientation == 2) {
				clearFlags(localX, localY, 40, (byte) 61);
				clearFlags(localX + 1, localY, 128, (byte) 122);
				clearFlags(localX, localY - 1, 2, (byte) 72);
			}
			if (3 == orientation) {
				clearFlags(localX, localY, 160, (byte) 53);
				clearFlags(localX, localY - 1, 2, (byte) 68);
				clearFlags(localX - 1, localY, 8, (byte) 64);
			}
		}
		// solid must match the value used when adding, or the shifted bits stay set.
		if (solid) {
			if (0 == shape) {
				if (0 == orientation) {
					// These upper-layer masks are the first-layer masks shifted by 9. They are
					// cleared only when solid is true.
					clearFlags(localX, localY, 65536, (byte) 61);
					clearFlags(localX - 1, localY, 4096, (byte) 109);
				}
				if (orientation == 1) {
					clearFlags(localX, localY, 1024, (byte) 111);
					clearFlags(localX, localY + 1, 16384, (byte) 126);
				}
				if (orientation == 2) {
					clearFlags(localX, localY, 4096, (byte) 62);
					clearFlags(localX + 1, localY, 65536, (byte) 104);
				}
				if (3 == orientation) {
					clearFlags(localX, localY, 16384, (byte) 115);
					clearFlags(localX, localY - 1, 1024, (byte) 68);
				}
			}
			if (shape == 1 || shape == 3) {
				if (orientation == 0) {
					clearFlags(localX, localY, 512, (byte) 78);
					clearFlags(localX - 1, 1 + localY, 8192, (byte) 120);
				}
				if (1 == orientation) {
					clearFlags(localX, localY, 2048, (byte) 99);
					clearFlags(1 + localX, localY + 1, 32768, (byte) 96);
				}
				if (2 == orientation) {
					clearFlags(localX, localY, 8192, (byte) 117);
					clearFlags(localX + 1, localY - 1, 512, (byte) 51);
				}
				if (orientation == 3) {
					clearFlags(localX, localY, 32768, (byte) 40);
					clearFlags(localX - 1, localY - 1, 2048, (byte) 62);
				}
			}
			if (2 == shape) {
				if (0 == orientation) {
					// 66560 = 130 << 9. Its neighbors lose 4096 and 16384.
					clearFlags(localX, localY, 66560, (byte) 79);
					clearFlags(localX - 1, localY, 4096, (byte) 73);
					clearFlags(localX, 1 + localY, 16384, (byte) 100);
				}
				if (orientation == 1) {
					clearFlags(localX, localY, 5120, (byte) 91);
					clearFlags(localX, 1 + localY, 16384, (byte) 109);
					clearFlags(localX + 1, localY, 65536, (byte) 56);
				}
				if (orientation == 2) {
					clearFlags(localX, localY, 20480, (byte) 61);
					clearFlags(1 + localX, localY, 65536, (byte) 80);
					clearFlags(localX, localY - 1, 1024, (byte) 113);
				}
				if (orientation == 3) {
					clearFlags(localX, localY, 81920, (byte) 111);
					clearFlags(localX, localY - 1, 1024, (byte) 43);
					clearFlags(localX - 1, localY, 4096, (byte) 104);
				}
			}
		}
	}

	/**
	 * Swaps the sizes for rotations 1 and 3, then removes a fixed constant mask, plus 131072 when
	 * solid, from each cell of the rectangle that passes the bounds tests.
	 */
	public void clearBlockedArea(int x, int y, int sizeX, int sizeY, int rotation, boolean solid) {
		int mask = 704485553;
		if (solid)
			mask += 131072;
		int localX = x - -582151021 * baseX;
		int localY = y - -1275312239 * baseY;
		// For example, sizeX 2 and sizeY 3 with rotation 3 become 3 columns and 2 rows.
		if (rotation == 1 || 3 == rotation) {
			int temp = sizeX;
			sizeX = sizeY;
			sizeY = temp;
		}
		for (int lx = localX; lx < sizeX + localX; lx++) {
			if (lx >= 0 && lx < width * -730490178) {
				for (int ly = localY; ly < localY + sizeY; ly++)
					if (ly >= 0 && ly < height * 1328523621)
						clearFlags(lx, ly, mask, (byte) 99);
			}
		}
	}

	/**
	 * Clears the same bits on the same tiles as clearWallFlagsA, so it undoes addWallFlagsB given
	 * matching arguments. Only the byte arguments differ, and clearFlags does not read them.
	 */
	public void clearWallFlagsB(int x, int y, int shape, int orientation, boolean solid) {
		int localX = x - baseX * -1892377927;
		int localY = y - baseY * -1275312239;
		if (0 == shape) {
			if (0 == orientation) {
				clearFlags(localX, localY, 128, (byte) 123);
				clearFlags(localX - 1, localY, 8, (byte) 58);
			}
			if (orientation == 1) {
				clearFlags(localX, localY, 2, (byte) 111);
				clearFlags(localX, 1 + localY, 32, (byte) 49);
			}
			if (orientation == 2) {
				clearFlags(localX, localY, 8, (byte) 78);
				clearFlags(1 + localX, localY, 128, (byte) 48);
			}
			if (3 == orientation) {
				clearFlags(localX, localY, 32, (byte) 104);
				clearFlags(localX, localY - 1, 2, (byte) 99);
			}
		}
		// Shapes 1 and 3 clear identical corner pairs.
		if (shape == 1 || 3 == shape) {
			if (0 == orientation) {
				clearFlags(localX, localY, 1, (byte) 84);
				clearFlags(localX - 1, 1 + localY, 16, (byte) 60);
			}
			if (1 == orientation) {
				clearFlags(localX, localY, 4, (byte) 64);
				clearFlags(1 + localX, 1 + localY, 64, (byte) 86);
			}
			if (orientation == 2) {
				clearFlags(localX, localY, 16, (byte) 89);
				clearFlags(localX + 1, localY - 1, 1, (byte) 77);
			}
			if (3 == orientation) {
				clearFlags(localX, localY, 64, (byte) 51);
				clearFlags(localX - 1, localY - 1, 4, (byte) 71);
			}
		}
		if (2 == shape) {
			if (0 == orientation) {
				clearFlags(localX, localY, 130, (byte) 59);
				clearFlags(localX - 1, localY, 8, (byte) 61);
				clearFlags(localX, 1 + localY, 32, (byte) 100);
			}
			if (1 == orientation) {
				clearFlags(localX, localY, 10, (byte) 102);
				clearFlags(localX, 1 + localY, 32, (byte) 44);
				clearFlags(1 + localX, localY, 128, (byte) 57);
			}
			if (orientation == 2) {
				clearFlags(localX, localY, 40, (byte) 85);
				clearFlags(localX + 1, localY, 128, (byte) 74);
				clearFlags(localX, localY - 1, 2, (byte) 46);
			}
			if (3 == orientation) {
				clearFlags(localX, localY, 160, (byte) 122);
				clearFlags(localX, localY - 1, 2, (byte) 66);
				clearFlags(localX - 1, localY, 8, (byte) 97);
			}
		}
		// The shifted layer is cleared only when solid is true, so solid must match the value used
		// when the wall was added.
		if (solid) {
			if (0 == shape) {
				if (0 == orientation) {
					clearFlags(localX, localY, 65536, (byte) 40);
					clearFlags(localX - 1, localY, 4096, (byte) 86);
				}
				if (1 == orientation) {
					clearFlags(localX, localY, 1024, (byte) 46);
					clearFlags(localX, localY + 1, 16384, (byte) 109);
				}
				if (orientation == 2) {
					clearFlags(localX, localY, 4096, (byte) 127);
					clearFlags(1 + localX, localY, 65536, (byte) 86);
				}
				if (orientation == 3) {
					clearFlags(localX, localY, 16384, (byte) 73);
					clearFlags(localX, localY - 1, 1024, (byte) 90);
				}
			}
			if (shape == 1 || shape == 3) {
				if (orientation == 0) {
					clearFlags(localX, localY, 512, (byte) 124);
					clearFlags(localX - 1, 1 + localY, 8192, (byte) 54);
				}
				if (orientation == 1) {
					clearFlags(localX, localY, 2048, (byte) 124);
					clearFlags(1 + localX, localY + 1, 32768, (byte) 117);
				}
				if (2 == orientation) {
					clearFlags(localX, localY, 8192, (byte) 112);
					clearFlags(localX + 1, localY - 1, 512, (byte) 54);
				}
				if (3 == orientation) {
					clearFlags(localX, localY, 32768, (byte) 83);
					clearFlags(localX - 1, localY - 1, 2048, (byte) 103);
				}
			}
			if (2 == shape) {
				if (0 == orientation) {
					clearFlags(localX, localY, 66560, (byte) 122);
					clearFlags(localX - 1, localY, 4096, (byte) 83);
					clearFlags(localX, 1 + localY, 16384, (byte) 75);
				}
				if (orientation == 1) {
					clearFlags(localX, localY, 5120, (byte) 79);
					clearFlags(localX, 1 + localY, 16384, (byte) 48);
					clearFlags(localX + 1, localY, 65536, (byte) 60);
				}
				if (2 == orientation) {
					clearFlags(localX, localY, 20480, (byte) 118);
					clearFlags(1 + localX, localY, 65536, (byte) 92);
					clearFlags(localX, localY - 1, 1024, (byte) 113);
				}
				if (orientation == 3) {
					clearFlags(localX, localY, 81920, (byte) 45);
					clearFlags(localX, localY - 1, 1024, (byte) 59);
					clearFlags(localX - 1, localY, 4096, (byte) 72);
				}
			}
		}
	}

	/**
	 * Same 0x200000 marker and translation as markObjectB.
	 */
	public void markObjectD(int x, int y) {
		int localX = x - -1892377927 * baseX;
		int localY = y - -1275312239 * baseY;
		flags[localX][localY] |= 0x200000;
	}

	/**
	 * Rotation swap and per-cell clipping as in clearBlockedArea, but with a different constant
	 * mask and different multipliers in the row offset and row bound. 131072 is added when solid.
	 */
	public void clearBlockedAreaB(int x, int y, int sizeX, int sizeY, int rotation, boolean solid) {
		int mask = 915359672;
		if (solid)
			mask += 131072;
		int localX = x - -1892377927 * baseX;
		int localY = y - -329093490 * baseY;
		if (rotation == 1 || 3 == rotation) {
			int temp = sizeX;
			sizeX = sizeY;
			sizeY = temp;
		}
		for (int lx = localX; lx < sizeX + localX; lx++) {
			if (lx >= 0 && lx < width * -1198052419) {
				for (int ly = localY; ly < localY + sizeY; ly++)
					if (ly >= 0 && ly < height * 710328350)
						clearFlags(lx, ly, mask, (byte) 115);
			}
		}
	}

	/**
	 * Clears 256, or 131328 when solid is true, from the rotated rectangle clipped to the grid. It
	 * undoes addBlockedArea when called with the same origin, size and solid flag.
	 */
	public void addBlockedAreaRotatedB(int x, int y, int sizeX, int sizeY, int rotation, boolean solid) {
		int flags = 256;
		if (solid)
			flags += 131072;
		int localX = x - -1892377927 * baseX;
		int localY = y - -1275312239 * baseY;
		// Rotation 1 or 3 swaps the sizes. For example, sizeX 2 and sizeY 3 then clear 3 columns
		// by 2 rows, starting at the same corner.
		if (rotation == 1 || 3 == rotation) {
			int temp = sizeX;
			sizeX = sizeY;
			sizeY = temp;
		}
		for (int lx = localX; lx < sizeX + localX; lx++) {
			if (lx >= 0 && lx < -1198052419 * width) {
				for (int ly = localY; ly < localY + sizeY; ly++) {
					if (ly >= 0 && ly < height * 1335458161) {
						// AND-NOT removes the bits from each cell, including bits that an
						// overlapping area set.
						clearFlags(lx, ly, flags, (byte) 74);
					}
				}
			}
		}
	}

	/**
	 * Same rotated, clipped clear as addBlockedAreaRotatedB, but the mask is a fixed constant,
	 * with a second constant added when solid.
	 */
	public void addBlockedAreaRotatedC(int x, int y, int sizeX, int sizeY, int rotation, boolean solid) {
		int flags = -542070383;
		if (solid)
			flags += 1154610244;
		int localX = x - -1892377927 * baseX;
		int localY = y - -1275312239 * baseY;
		if (rotation == 1 || 3 == rotation) {
			int temp = sizeX;
			sizeX = sizeY;
			sizeY = temp;
		}
		for (int lx = localX; lx < sizeX + localX; lx++) {
			if (lx >= 0 && lx < -1198052419 * width) {
				for (int ly = localY; ly < localY + sizeY; ly++) {
					if (ly >= 0 && ly < height * 1335458161) {
						clearFlags(lx, ly, flags, (byte) 83);
					}
				}
			}
		}
	}

	/**
	 * Sets the same bits on the same tiles as addWallFlagsA and addWallFlagsB. Out-of-grid
	 * neighbors throw from setFlags after the earlier writes are already done.
	 */
	public void addWallFlagsC(int x, int y, int shape, int orientation, boolean solid) {
		int localX = x - baseX * -1892377927;
		int localY = y - baseY * -1275312239;
		if (shape == 0) {
			if (0 == orientation) {
				setFlags(localX, localY, 128, -2090864392);
				setFlags(localX - 1, localY, 8, -2008251114);
			}
			if (1 == orientation) {
				setFlags(localX, localY, 2, -2057708845);
				setFlags(localX, localY + 1, 32, -2111859076);
			}
			if (2 == orientation) {
				setFlags(localX, localY, 8, -1972310410);
				setFlags(1 + localX, localY, 128, -1921812037);
			}
			if (3 == orientation) {
				setFlags(localX, localY, 32, -2105876268);
				setFlags(localX, localY - 1, 2, -2021057083);
			}
		}
		// Shapes 1 and 3 share this corner branch.
		if (shape == 1 || 3 == shape) {
			if (orientation == 0) {
				setFlags(localX, localY, 1, -2107730088);
				setFlags(localX - 1, 1 + localY, 16, -2099791254);
			}
			if (orientation == 1) {
				setFlags(localX, localY, 4, -2048042976);
				setFlags(1 + localX, 1 + localY, 64, -2104894756);
			}
			if (2 == orientation) {
				setFlags(localX, localY, 16, -1949668617);
				setFlags(1 + localX, localY - 1, 1, -2010618814);
			}
			if (3 == orientation) {
				setFlags(localX, localY, 64, -2013788452);
				setFlags(localX - 1, localY - 1, 4, -2035077814);
			}
		}
		if (shape == 2) {
			if (0 == orientation) {
				setFlags(localX, localY, 130, -2093766366);
				setFlags(localX - 1, localY, 8, -2029223150);
				setFlags(localX, 1 + localY, 32, -2078371514);
			}
			if (orientation == 1) {
				setFlags(localX, localY, 10, -2018487700);
				setFlags(localX, localY + 1, 32, -2138739210);
				setFlags(1 + localX, localY, 128, -2108553858);
			}
			if (2 == orientation) {
				setFlags(localX, localY, 40, -2064570336);
				setFlags(localX + 1, localY, 128, -2101369816);
				setFlags(localX, localY - 1, 2, -2001485451);
			}
			if (orientation == 3) {
				setFlags(localX, localY, 160, -1945750539);
				setFlags(localX, localY - 1, 2, -2011808844);
				setFlags(localX - 1, localY, 8, -1935322072);
			}
		}
		// The upper layer uses the first-layer masks shifted left by 9, for example 160 becomes
		// 81920.
		if (solid) {
			if (shape == 0) {
				if (0 == orientation) {
					setFlags(localX, localY, 65536, -2111294620);
					setFlags(localX - 1, localY, 4096, -1917527739);
				}
				if (orientation == 1) {
					setFlags(localX, localY, 1024, -1962037462);
					setFlags(localX, localY + 1, 16384, -2129188820);
				}
				if (2 == orientation) {
					setFlags(localX, localY, 4096, -1945456151);
					setFlags(1 + localX, localY, 65536, -2039846343);
				}
				if (3 == orientation) {
					setFlags(localX, localY, 16384, -2129686961);
					setFlags(localX, localY - 1, 1024, -1985846335);
				}
			}
			if (shape == 1 || 3 == shape) {
				if (0 == orientation) {
					setFlags(localX, localY, 512, -1958788514);
					setFlags(localX - 1, 1 + localY, 8192, -1918068051);
				}
				if (orientation == 1) {
					setFlags(localX, localY, 2048, -2140802992);
					setFlags(1 + localX, 1 + localY, 32768, -1954844774);
				}
				if (2 == orientation) {
					setFlags(localX, localY, 8192, -1930356409);
					setFlags(1 + localX, localY - 1, 512, -1926912239);
				}
				if (orientation == 3) {
					setFlags(localX, localY, 32768, -1931256072);
					setFlags(localX - 1, localY - 1, 2048, -1936236459);
				}
			}
			if (2 == shape) {
				if (0 == orientation) {
					setFlags(localX, localY, 66560, -2064274009);
					setFlags(localX - 1, localY, 4096, -2086027278);
					setFlags(localX, localY + 1, 16384, -2071979901);
				}
				if (orientation == 1) {
					setFlags(localX, localY, 5120, -1936306322);
					setFlags(localX, 1 + localY, 16384, -1946234545);
					setFlags(localX + 1, localY, 65536, -2056852543);
				}
				if (2 == orientation) {
					setFlags(localX, localY, 20480, -2061306141);
					setFlags(1 + localX, localY, 65536, -1988202775);
					setFlags(localX, localY - 1, 1024, -1945423680);
				}
				if (3 == orientation) {
					setFlags(localX, localY, 81920, -2129484124);
					setFlags(localX, localY - 1, 1024, -1952596916);
					setFlags(localX - 1, localY, 4096, -2052395984);
				}
			}
		}
	}

	/**
	 * Clears only 0x40000 at the translated tile, with no catch, so index errors propagate
	 * directly.
	 */
	public void unmarkBridgeB(int x, int y) {
		int localX = x - baseX * -1892377927;
		int localY = y - -1275312239 * baseY;
		flags[localX][localY] &= ~0x40000;
	}

	/**
	 * Raw AND-NOT on local indices, with no translation and no wrapping. It is the inverse of
	 * setFlagsRaw for the same mask.
	 */
	void clearFlagsRaw(int x, int y, int mask) {
		flags[x][y] &= ~mask;
	}

	/**
	 * Same raw clear as clearFlagsRaw.
	 */
	void clearFlagsRawB(int x, int y, int mask) {
		flags[x][y] &= ~mask;
	}

	/**
	 * Clears 256, or 131328 when solid is true, across a rotated rectangle clipped to the grid. Its
	 * behavior matches addBlockedAreaRotatedB.
	 */
	public void addBlockedAreaRotatedD(int x, int y, int sizeX, int sizeY, int rotation, boolean solid) {
		int flags = 256;
		if (solid)
			flags += 131072;
		int localX = x - -1892377927 * baseX;
		int localY = y - -1275312239 * baseY;
		// Sizes are swapped for rotations 1 and 3 before clipping, exactly as in
		// addBlockedAreaRotatedB.
		if (rotation == 1 || 3 == rotation) {
			int temp = sizeX;
			sizeX = sizeY;
			sizeY = temp;
		}
		for (int lx = localX; lx < sizeX + localX; lx++) {
			if (lx >= 0 && lx < -1198052419 * width) {
				for (int ly = localY; ly < localY + sizeY; ly++) {
					if (ly >= 0 && ly < height * 1335458161) {
						// The byte argument passed here does not change what clearFlags removes.
						clearFlags(lx, ly, flags, (byte) 90);
					}
				}
			}
		}
	}
}
