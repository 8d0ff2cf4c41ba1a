/**
 * Builds the terrain and object layers of a scene whose tile data sits in static arrays indexed by
 * plane, x and y (tileFlags, tileHeights, tileShade). Height helpers either derive a tile height
 * from three layered noise samples or copy heights in from neighbouring tiles to seal the edges of
 * a rectangle or an 8×8 block. Colour helpers rescale the 7-bit lightness part of a packed colour.
 * Location handling runs in two steps: a checkLocationsFit pass walks an encoded location stream
 * and reports whether every definition it meets is loaded, and an addLocation method then turns
 * one decoded location into renderables in a Scene and collision in a Region. Many methods have
 * letter-suffixed copies that follow the same steps.
 */
public final class SceneBuilder {

	public static final int minimapScale = 182;
	public static final int regionWidth = 585;

	public static final int viewDistance = 106;
	/**
	 * Tile flag bytes indexed [plane][x][y] over 104×104 tiles; getBridgedPlane reads bit 8 of the
	 * given plane and bit 2 of plane 1.
	 */
	static byte[][][] tileFlags = new byte[4][104][104];
	static int minPlane = 1025358909;
	static byte[][][] overlayIds;

	/**
	 * Side bit for each rotation 0–3, passed as the wall mask to addWall and addWallDecoration; a
	 * rotation outside 0–3 indexes past the end and throws.
	 */
	static final int[] wallDirectionBits = new int[]{1, 2, 4, 8};
	/**
	 * Diagonal bits for rotations 0–3, used instead of the side bits for location types 1 and 3.
	 */
	static final int[] wallDiagonalBits = new int[]{16, 32, 64, 128};
	/**
	 * With dirDeltaY, a unit step per rotation: 0 gives (+1, 0), 1 gives (0, −1), 2 gives (−1, 0)
	 * and 3 gives (0, +1); type 5 decorations scale it by their offset.
	 */
	static final int[] dirDeltaX = new int[]{1, 0, -1, 0};
	static final int[] dirDeltaY = new int[]{0, -1, 0, 1};
	/**
	 * With cornerDeltaY, a diagonal step per rotation: 0 gives (+1, −1), 1 gives (−1, −1), 2 gives
	 * (−1, +1) and 3 gives (+1, +1); type 6 and 8 decorations scale it by their offset.
	 */
	static final int[] cornerDeltaX = new int[]{1, -1, -1, 1};
	static final int[] cornerDeltaY = new int[]{-1, -1, 1, 1};
	static final int maxTileHeight = 2340;
	static final int cameraAngleLimit = 360;
	/**
	 * One entry wider than the 104-tile grid in x and y so reads at x + 1 or y + 1 from tile 103
	 * stay in bounds, as when addLocation reads index 104 for a footprint that runs past the edge.
	 */
	static int[][][] tileHeights = new int[4][105][105];
	/**
	 * Exclusive upper bound on tile coordinates, used by the edge fills and by addLocation to
	 * decide whether a footprint fits.
	 */
	static final int tilesPerRegion = 104;
	static int lightDriftX;
	static int lightDriftY;
	/**
	 * Holds the same array object as RandomFileBuffer.cacheBlocks, so a write through tileShade,
	 * such as the 127 stored by the edge fills, is seen through that field too.
	 */
	static byte[][][] tileShade = RandomFileBuffer.cacheBlocks;

	/**
	 * Returns 0 when bit 8 is set on the tile at the given plane; otherwise, on a plane above 0,
	 * bit 2 of the same tile on plane 1 moves the result one plane down. For example plane 2 with
	 * that plane-1 bit set and no bit 8 returns 1, while plane 0 always comes back as 0 either
	 * way.
	 */
	static int getBridgedPlane(int plane, int tileX, int tileY) {
		if (0 != (tileFlags[plane][tileX][tileY] & 8)) {
			return 0;
		}
		return plane > 0 && 0 != (tileFlags[1][tileX][tileY] & 2) ? plane - 1 : plane;
	}

	/**
	 * Visits every tile of the inclusive rectangle, so sizeX 8 covers sizeX + 1 = 9 columns,
	 * skipping tiles outside 0–103. Each visited tile on plane 0 gets shade 127, and tiles on the
	 * rectangle's border take their height from the neighbour just outside it, so the filled area
	 * meets the surrounding terrain without a step.
	 */
	static final void fillRegionEdges(int originX, int originY, int sizeX, int sizeY) {
		for (int y = originY; y <= originY + sizeY; y++) {
			for (int x = originX; x <= originX + sizeX; x++) {
				if (x >= 0 && x < tilesPerRegion && y >= 0 && y < tilesPerRegion) {
					tileShade[0][x][y] = 127;
					// The x > 0 and x < 103 guards keep the neighbour read inside the grid; a
					// border tile at the grid's own edge keeps its height. With origin (10, 20)
					// and size 8, tile (10, 25) copies from (9, 25).
					if (originX == x && x > 0) {
						tileHeights[0][x][y] = tileHeights[0][x - 1][y];
					}
					if (originX + sizeX == x && x < 103) {
						tileHeights[0][x][y] = tileHeights[0][1 + x][y];
					}
					// The y checks run after the x checks, so a corner tile such as (10, 20) ends
					// with the height of the tile below it, (10, 19), not the one to its left.
					if (y == originY && y > 0) {
						tileHeights[0][x][y] = tileHeights[0][x][y - 1];
					}
					if (originY + sizeY == y && y < 103) {
						tileHeights[0][x][y] = tileHeights[0][x][1 + y];
					}
				}
			}
		}
	}

	/**
	 * Follows exactly the steps of fillRegionEdges, including the order in which corner tiles are
	 * overwritten.
	 */
	static final void fillRegionEdgesB(int originX, int originY, int sizeX, int sizeY) {
		for (int y = originY; y <= originY + sizeY; y++) {
			for (int x = originX; x <= originX + sizeX; x++) {
				if (x >= 0 && x < tilesPerRegion && y >= 0 && y < tilesPerRegion) {
					tileShade[0][x][y] = 127;
					if (originX == x && x > 0) {
						tileHeights[0][x][y] = tileHeights[0][x - 1][y];
					}
					if (originX + sizeX == x && x < 103) {
						tileHeights[0][x][y] = tileHeights[0][1 + x][y];
					}
					if (y == originY && y > 0) {
						tileHeights[0][x][y] = tileHeights[0][x][y - 1];
					}
					if (originY + sizeY == y && y < 103) {
						tileHeights[0][x][y] = tileHeights[0][x][1 + y];
					}
				}
			}
		}
	}

	/**
	 * Follows exactly the steps of fillRegionEdges.
	 */
	static final void fillRegionEdgesC(int originX, int originY, int sizeX, int sizeY) {
		for (int y = originY; y <= originY + sizeY; y++) {
			for (int x = originX; x <= originX + sizeX; x++) {
				if (x >= 0 && x < tilesPerRegion && y >= 0 && y < tilesPerRegion) {
					tileShade[0][x][y] = 127;
					if (originX == x && x > 0) {
						tileHeights[0][x][y] = tileHeights[0][x - 1][y];
					}
					if (originX + sizeX == x && x < 103) {
						tileHeights[0][x][y] = tileHeights[0][1 + x][y];
					}
					if (y == originY && y > 0) {
						tileHeights[0][x][y] = tileHeights[0][x][y - 1];
					}
					if (originY + sizeY == y && y < 103) {
						tileHeights[0][x][y] = tileHeights[0][x][1 + y];
					}
				}
			}
		}
	}

	/**
	 * Clears the 8×8 block whose low corner is (originX, originY) on one plane, then copies
	 * heights in from the column to its left and the row below it, so the block's edges meet its
	 * neighbours and its interior stays at 0. The caller must keep originX + 7 and originY + 7
	 * within the 105-entry arrays.
	 */
	static final void smoothHeightBlock(int plane, int originX, int originY) {
		for (int x = 0; x < 8; x++) {
			for (int y = 0; y < 8; y++) {
				tileHeights[plane][originX + x][originY + y] = 0;
			}
		}
		// Starts at y = 1 because the corner tile at the block's origin is chosen separately
		// below.
		if (originX > 0) {
			for (int y = 1; y < 8; y++) {
				tileHeights[plane][originX][originY + y] = tileHeights[plane][originX - 1][originY + y];
			}
		}
		// Starts at x = 1 for the same reason; with originY 0 the bottom row stays at 0.
		if (originY > 0) {
			for (int x = 1; x < 8; x++) {
				tileHeights[plane][originX + x][originY] = tileHeights[plane][originX + x][originY - 1];
			}
		}
		// The corner takes the first non-zero height among the left, lower and lower-left
		// neighbours, in that order; if all are 0 or off the grid it keeps the 0 written above.
		if (originX > 0 && 0 != tileHeights[plane][originX - 1][originY]) {
			tileHeights[plane][originX][originY] = tileHeights[plane][originX - 1][originY];
		} else if (originY > 0 && 0 != tileHeights[plane][originX][originY - 1]) {
			tileHeights[plane][originX][originY] = tileHeights[plane][originX][originY - 1];
		} else if (originX > 0 && originY > 0 && 0 != tileHeights[plane][originX - 1][originY - 1]) {
			tileHeights[plane][originX][originY] = tileHeights[plane][originX - 1][originY - 1];
		}
	}

	/**
	 * Follows exactly the steps of smoothHeightBlock.
	 */
	static final void smoothHeightBlockB(int plane, int originX, int originY) {
		for (int x = 0; x < 8; x++) {
			for (int y = 0; y < 8; y++) {
				tileHeights[plane][originX + x][originY + y] = 0;
			}
		}
		if (originX > 0) {
			for (int y = 1; y < 8; y++) {
				tileHeights[plane][originX][originY + y] = tileHeights[plane][originX - 1][originY + y];
			}
		}
		if (originY > 0) {
			for (int x = 1; x < 8; x++) {
				tileHeights[plane][originX + x][originY] = tileHeights[plane][originX + x][originY - 1];
			}
		}
		if (originX > 0 && 0 != tileHeights[plane][originX - 1][originY]) {
			tileHeights[plane][originX][originY] = tileHeights[plane][originX - 1][originY];
		} else if (originY > 0 && 0 != tileHeights[plane][originX][originY - 1]) {
			tileHeights[plane][originX][originY] = tileHeights[plane][originX][originY - 1];
		} else if (originX > 0 && originY > 0 && 0 != tileHeights[plane][originX - 1][originY - 1]) {
			tileHeights[plane][originX][originY] = tileHeights[plane][originX - 1][originY - 1];
		}
	}

	/**
	 * Follows exactly the steps of smoothHeightBlock.
	 */
	static final void smoothHeightBlockC(int plane, int originX, int originY) {
		for (int x = 0; x < 8; x++) {
			for (int y = 0; y < 8; y++) {
				tileHeights[plane][originX + x][originY + y] = 0;
			}
		}
		if (originX > 0) {
			for (int y = 1; y < 8; y++) {
				tileHeights[plane][originX][originY + y] = tileHeights[plane][originX - 1][originY + y];
			}
		}
		if (originY > 0) {
			for (int x = 1; x < 8; x++) {
				tileHeights[plane][originX + x][originY] = tileHeights[plane][originX + x][originY - 1];
			}
		}
		if (originX > 0 && 0 != tileHeights[plane][originX - 1][originY]) {
			tileHeights[plane][originX][originY] = tileHeights[plane][originX - 1][originY];
		} else if (originY > 0 && 0 != tileHeights[plane][originX][originY - 1]) {
			tileHeights[plane][originX][originY] = tileHeights[plane][originX][originY - 1];
		} else if (originX > 0 && (originY > 0 && 0 != tileHeights[plane][originX - 1][originY - 1])) {
			tileHeights[plane][originX][originY] = tileHeights[plane][originX - 1][originY - 1];
		}
	}

	/**
	 * Combines three NoiseFunction samples, each at its own offset and with scale arguments 4, 2
	 * and 1, weighting them 1, 1/2 and 1/4 after subtracting 128. The sum is scaled by 0.3,
	 * truncated toward zero, raised by 35 and clamped.
	 */
	static final int terrainNoise(int x, int y) {
		int height = ((int) (((NoiseFunction.sample(x + 45365, y + 91923, 4, (byte) 1) - 128) + (((NoiseFunction.sample((x + 10294), (y + 37821), 2, (byte) 1) - 128) >> 1)) + ((NoiseFunction.sample(x, y, 1, (byte) 1) - 128) >> 2)) * 0.3)) + 35;
		// Clamps to 10–60. Samples of 128 give 35; samples of 255 give 127 + 63 + 31 = 221, times
		// 0.3 is 66, plus 35 is 101, which becomes 60.
		if (height < 10) {
			height = 10;
		} else if (height > 60) {
			height = 60;
		}
		return height;
	}

	/**
	 * Integer hash of a coordinate pair returning 0–255; the multiplications wrap on overflow,
	 * which is part of the mixing, and the same input always gives the same output.
	 */
	static final int hashNoise(int regionX, int regionY) {
		int hash = regionX + regionY * 57;
		hash = (hash << 13) ^ hash;
		// Masking clears the sign bit, the shift keeps bits 19 and up, and & 0xff keeps eight of
		// them. For (0, 0) the hash is 0, so 1376312589 >> 19 = 2625 and 2625 & 0xff = 65.
		return ((1376312589 + ((789221 + hash * hash * 15731) * hash)) & 0x7fffffff) >> 19 & 0xff;
	}

	/**
	 * Halves y once for each threshold level passes (above 179, 192, 217 and 243), then packs x /
	 * 4 from bit 10, y / 32 from bit 7 and level / 2 in the low bits. The fields stay apart only
	 * while y / 32 is below 8 and level / 2 is below 128.
	 */
	static final int packCoord(int x, int y, int level) {
		if (level > 179) {
			y /= 2;
		}
		if (level > 192) {
			y /= 2;
		}
		if (level > 217) {
			y /= 2;
		}
		if (level > 243) {
			y /= 2;
		}
		// For x 100, y 64, level 200, y is halved twice to 16, so the result is (25 << 10) + (0 <<
		// 7) + 100 = 25700.
		return (level / 2 + ((x / 4 << 10) + (y / 32 << 7)));
	}

	/**
	 * Same test as getBridgedPlane, written with hexadecimal masks.
	 */
	static int getBridgedPlaneCopy(int plane, int tileX, int tileY) {
		if (0 != (tileFlags[plane][tileX][tileY] & 0x8)) {
			return 0;
		}
		return plane > 0 && 0 != (tileFlags[1][tileX][tileY] & 0x2) ? -1 + plane : plane;
	}

	/**
	 * A colour of −1 gives back the value 12345678 unchanged. Otherwise the low 7 bits are scaled
	 * by lightness / 128 and clamped to 2–126, and bits 7–15 of the colour are kept as they are.
	 */
	static final int scaleLightness(int colour, int lightness) {
		if (-1 == colour) {
			return 12345678;
		}
		// The lightness parameter is reused to hold the scaled value.
		lightness = (colour & 0x7f) * lightness / 128;
		if (lightness < 2) {
			lightness = 2;
		} else if (lightness > 126) {
			lightness = 126;
		}
		// For colour 0x1234 and lightness 96, the low bits 52 become 52 × 96 / 128 = 39, and
		// 0x1200 + 39 gives 4647.
		return (colour & 0xff80) + lightness;
	}

	/**
	 * Same result as scaleLightness, kept in a local instead of the parameter.
	 */
	static final int scaleLightnessB(int colour, int lightness) {
		if (-1 == colour) {
			return 12345678;
		}
		int scaled = (colour & 0x7f) * lightness / 128;
		if (scaled < 2) {
			scaled = 2;
		} else if (scaled > 126) {
			scaled = 126;
		}
		return (colour & 0xff80) + scaled;
	}

	/**
	 * Same computation and clamp as terrainNoise.
	 */
	static final int terrainNoiseB(int x, int y) {
		int height = ((int) (((NoiseFunction.sample(x + 45365, y + 91923, 4, (byte) 1) - 128) + (((NoiseFunction.sample((x + 10294), (y + 37821), 2, (byte) 1) - 128) >> 1)) + ((NoiseFunction.sample(x, y, 1, (byte) 1) - 128) >> 2)) * 0.3)) + 35;
		if (height < 10) {
			height = 10;
		} else if (height > 60) {
			height = 60;
		}
		return height;
	}

	/**
	 * Same computation and clamp as terrainNoise.
	 */
	static final int terrainNoiseC(int x, int y) {
		int height = ((int) (((NoiseFunction.sample(x + 45365, y + 91923, 4, (byte) 1) - 128) + (((NoiseFunction.sample((x + 10294), (y + 37821), 2, (byte) 1) - 128) >> 1)) + ((NoiseFunction.sample(x, y, 1, (byte) 1) - 128) >> 2)) * 0.3)) + 35;
		if (height < 10) {
			height = 10;
		} else if (height > 60) {
			height = 60;
		}
		return height;
	}

	/**
	 * Same hash as hashNoise, so hashTile(0, 0) is also 65.
	 */
	static final int hashTile(int tileX, int tileY) {
		int hash = tileX + tileY * 57;
		hash = (hash << 13) ^ hash;
		return ((1376312589 + ((789221 + hash * hash * 15731) * hash)) & 0x7fffffff) >> 19 & 0xff;
	}

	/**
	 * Bilinear interpolation of the smoothed values at the four corners of the cell holding
	 * (x, y). The & (scale - 1) equals value % scale only when scale is a power of two
	 * and the values are non-negative. For example, x 37 with scale 8 gives cell 4 and
	 * fraction 5.
	 */
	static final int interpolateNoise(int x, int y, int scale) {
		int cellX = x / scale;
		int fracX = x & scale - 1;
		int cellY = y / scale;
		int fracY = y & scale - 1;
		// The four corners are the CacheRegistry.smoothAt values at the cell's own corner and at
		// the next cell in x, in y and in both.
		int corner00 = CacheRegistry.smoothAt(cellX, cellY, 759006183);
		int corner10 = CacheRegistry.smoothAt(1 + cellX, cellY, 116117626);
		int corner01 = CacheRegistry.smoothAt(cellX, 1 + cellY, 255634680);
		int corner11 = CacheRegistry.smoothAt(1 + cellX, 1 + cellY, 109299182);
		// Blends along x on the lower and upper edges first, then blends those two results along y
		// with fracY.
		int bottom = Interpolator.interpolate(corner00, corner10, fracX, scale, 1308978063);
		int top = Interpolator.interpolate(corner01, corner11, fracX, scale, 1132454510);
		return Interpolator.interpolate(bottom, top, fracY, scale, 644528577);
	}

	/**
	 * Same corner sampling and blend order as interpolateNoise; only the extra integer arguments
	 * passed on differ.
	 */
	static final int interpolateNoiseB(int x, int y, int scale) {
		int cellX = x / scale;
		int fracX = x & scale - 1;
		int cellY = y / scale;
		int fracY = y & scale - 1;
		int corner00 = CacheRegistry.smoothAt(cellX, cellY, 655880935);
		int corner10 = CacheRegistry.smoothAt(1 + cellX, cellY, 1766130602);
		int corner01 = CacheRegistry.smoothAt(cellX, 1 + cellY, 1719176546);
		int corner11 = CacheRegistry.smoothAt(1 + cellX, 1 + cellY, 1595546480);
		int bottom = Interpolator.interpolate(corner00, corner10, fracX, scale, 759630071);
		int top = Interpolator.interpolate(corner01, corner11, fracX, scale, 126926763);
		return Interpolator.interpolate(bottom, top, fracY, scale, 1615297044);
	}

	/**
	 * Same corner sampling and blend order as interpolateNoise.
	 */
	static final int interpolateNoiseC(int x, int y, int scale) {
		int cellX = x / scale;
		int fracX = x & scale - 1;
		int cellY = y / scale;
		int fracY = y & scale - 1;
		int corner00 = CacheRegistry.smoothAt(cellX, cellY, 1475515585);
		int corner10 = CacheRegistry.smoothAt(1 + cellX, cellY, 425155741);
		int corner01 = CacheRegistry.smoothAt(cellX, 1 + cellY, 2053717011);
		int corner11 = CacheRegistry.smoothAt(1 + cellX, 1 + cellY, 1338149138);
		int bottom = Interpolator.interpolate(corner00, corner10, fracX, scale, 672119145);
		int top = Interpolator.interpolate(corner01, corner11, fracX, scale, 1538523325);
		return Interpolator.interpolate(bottom, top, fracY, scale, 849481945);
	}

	/**
	 * A 3×3 weighted sum of ArrowSpriteHolder.sampleAt around (x, y): the four diagonal neighbours
	 * together get 1/16, the four side neighbours 1/8 and the centre 1/4, making the weights add
	 * to 1.
	 */
	static final int smoothedValue(int x, int y) {
		int corners = (ArrowSpriteHolder.sampleAt(x - 1, y - 1, 1846879601) + ArrowSpriteHolder.sampleAt(1 + x, y - 1, -900404149) + ArrowSpriteHolder.sampleAt(x - 1, y + 1, 2078807854) + ArrowSpriteHolder.sampleAt(x + 1, 1 + y, 388014547));
		int sides = (ArrowSpriteHolder.sampleAt(x - 1, y, 1992869503) + ArrowSpriteHolder.sampleAt(1 + x, y, 1767622681) + ArrowSpriteHolder.sampleAt(x, y - 1, -907676444) + ArrowSpriteHolder.sampleAt(x, 1 + y, -1875860009));
		int center = ArrowSpriteHolder.sampleAt(x, y, -1703416860);
		// Each group is divided after summing, so rounding happens three times; nine samples of
		// 100 give 400/16 + 400/8 + 100/4 = 25 + 50 + 25 = 100.
		return corners / 16 + sides / 8 + center / 4;
	}

	/**
	 * Same kernel and weights as smoothedValue.
	 */
	static final int smoothedValueB(int x, int y) {
		int corners = (ArrowSpriteHolder.sampleAt(x - 1, y - 1, 820171035) + ArrowSpriteHolder.sampleAt(1 + x, y - 1, 1595003115) + ArrowSpriteHolder.sampleAt(x - 1, y + 1, -1301237863) + ArrowSpriteHolder.sampleAt(x + 1, 1 + y, 836920843));
		int sides = (ArrowSpriteHolder.sampleAt(x - 1, y, 262843389) + ArrowSpriteHolder.sampleAt(1 + x, y, 575539159) + ArrowSpriteHolder.sampleAt(x, y - 1, -1052348366) + ArrowSpriteHolder.sampleAt(x, 1 + y, 353941550));
		int center = ArrowSpriteHolder.sampleAt(x, y, -1584827201);
		return corners / 16 + sides / 8 + center / 4;
	}

	/**
	 * Same hash as hashNoise.
	 */
	static final int hashTileB(int tileX, int tileY) {
		int hash = tileX + tileY * 57;
		hash = (hash << 13) ^ hash;
		return ((1376312589 + ((789221 + hash * hash * 15731) * hash)) & 0x7fffffff) >> 19 & 0xff;
	}

	/**
	 * Same computation and clamp as terrainNoise, so the result is always in 10–60.
	 */
	static final int baseHeight(int x, int y) {
		int height = ((int) (((NoiseFunction.sample(x + 45365, y + 91923, 4, (byte) 1) - 128) + (((NoiseFunction.sample((x + 10294), (y + 37821), 2, (byte) 1) - 128) >> 1)) + ((NoiseFunction.sample(x, y, 1, (byte) 1) - 128) >> 2)) * 0.3)) + 35;
		if (height < 10) {
			height = 10;
		} else if (height > 60) {
			height = 60;
		}
		return height;
	}

	/**
	 * Same corner sampling and blend order as interpolateNoise.
	 */
	static final int interpolateNoiseD(int x, int y, int scale) {
		int cellX = x / scale;
		int fracX = x & scale - 1;
		int cellY = y / scale;
		int fracY = y & scale - 1;
		int corner00 = CacheRegistry.smoothAt(cellX, cellY, 923978399);
		int corner10 = CacheRegistry.smoothAt(1 + cellX, cellY, 2074307976);
		int corner01 = CacheRegistry.smoothAt(cellX, 1 + cellY, 473498605);
		int corner11 = CacheRegistry.smoothAt(1 + cellX, 1 + cellY, 64632000);
		int bottom = Interpolator.interpolate(corner00, corner10, fracX, scale, 2047843847);
		int top = Interpolator.interpolate(corner01, corner11, fracX, scale, 2037602920);
		return Interpolator.interpolate(bottom, top, fracY, scale, 1667089786);
	}

	/**
	 * Places one location in the scene. It looks up the definition, works out the footprint and
	 * its ground height, builds a uid and an arrangement value, then branches on type to hand one
	 * or two renderables to tileRenderer and, for solid types, collision to scenePainter. Each
	 * branch uses a static model from getModelAt unless the definition has an animation or
	 * transforms, in which case a SceneRenderer is built with the same type and rotation. Types 4
	 * to 8 register no collision.
	 */
	static final void addLocationC(int plane, int plane2, int tileX, int tileY, int objectID, int rotation, int type, Scene tileRenderer, Region scenePainter) {
		LocType objectDef = OptionSetter.getObjectDefinition(objectID, (byte) 12);
		int sizeX;
		int sizeY;
		// Rotations 1 and 3 turn the object a quarter turn, so the definition's x and y sizes
		// swap.
		if (rotation == 1 || rotation == 3) {
			sizeX = objectDef.sizeY * -313386547;
			sizeY = -502661923 * objectDef.sizeX;
		} else {
			sizeX = objectDef.sizeX * -502661923;
			sizeY = -313386547 * objectDef.sizeY;
		}
		int startX;
		int endX;
		// When the footprint fits inside the grid, the height is sampled around its middle: a
		// width of 3 at tileX 50 gives startX 51 and endX 52, a width of 1 gives 50 and 51. A
		// footprint running past tile 104 falls back to the tile and its right neighbour.
		if (tileX + sizeX <= tilesPerRegion) {
			startX = tileX + (sizeX >> 1);
			endX = tileX + (sizeX + 1 >> 1);
		} else {
			startX = tileX;
			endX = 1 + tileX;
		}
		int startY;
		int endY;
		if (tileY + sizeY <= tilesPerRegion) {
			startY = tileY + (sizeY >> 1);
			endY = tileY + (sizeY + 1 >> 1);
		} else {
			startY = tileY;
			endY = 1 + tileY;
		}
		int[][] heights = tileHeights[plane2];
		// Averages the four corner heights with a right shift by 2; this average is the height
		// passed to every add call below.
		int avgHeight = heights[startX][startY] + heights[endX][startY] + heights[startX][endY] + heights[endX][endY] >> 2;
		// Fine coordinates are 128 per tile, so the middle of the footprint adds 64 per tile of
		// size: tile 50 with size 3 gives 6400 + 192 = 6592.
		int locationX = (tileX << 7) + (sizeX << 6);
		int locationY = (tileY << 7) + (sizeY << 6);
		// Packs tileX in bits 0–6, tileY in bits 7–13 and objectID from bit 14, plus bit 30.
		// Object 1000 at (10, 20) gives 1073741824 + 16384000 + 2560 + 10 = 1090128394.
		int uid = 1073741824 + ((objectID << 14) + (((tileY << 7) + tileX)));
		if (1048971053 * objectDef.interactType == 0) {
			// Adding −2147483648 flips bit 31, so these uids are negative with both top bits set.
			uid += -2147483648;
		}
		// Rotation sits from bit 6 and type in the low bits, with 256 added for the contour case:
		// rotation 2 with type 10 gives 138.
		int arrangement = (rotation << 6) + type;
		if (objectDef.contourMode * 593985501 == 1) {
			arrangement += 256;
		}
		// Type 22 is added through addGroundDecoration with no size, and only marks the tile in
		// scenePainter, never adding object collision.
		if (22 == type) {
			Renderable renderable;
			if (-255991242 * objectDef.animationId == -1 && objectDef.transforms == null) {
				renderable = objectDef.getModelAt(22, rotation, heights, locationX, avgHeight, locationY, -1232094696);
			} else {
				renderable = new SceneRenderer(objectID, 22, rotation, plane2, tileX, tileY, 877262963 * objectDef.animationId, true, null);
			}
			tileRenderer.addGroundDecoration(plane, tileX, tileY, avgHeight, renderable, uid, arrangement);
			if (-957913273 * objectDef.solidType == 1) {
				scenePainter.markFloorDecoration(tileX, tileY, 2092528566);
			}
			return;
		}
		// Types 10 and 11 share one model built as type 10; type 11 differs only in the 256 passed
		// to addGameObject.
		if (type == 10 || 11 == type) {
			Renderable renderable;
			if (-1943202023 * objectDef.animationId == -1 && null == objectDef.transforms) {
				renderable = objectDef.getModelAt(10, rotation, heights, locationX, avgHeight, locationY, -1232094696);
			} else {
				renderable = new SceneRenderer(objectID, 10, rotation, plane2, tileX, tileY, -1943202023 * objectDef.animationId, true, null);
			}
			// Only this branch tests for a null renderable; the collision below is still added
			// when the model is null.
			if (null != renderable) {
				tileRenderer.addGameObject(plane, tileX, tileY, avgHeight, sizeX, sizeY, renderable, 11 == type ? 256 : 0, uid, arrangement);
			}
			if (objectDef.solidType * -121076218 != 0) {
				scenePainter.addObjectCollision(tileX, tileY, sizeX, sizeY, objectDef.blocksProjectiles, -1856810855);
			}
			return;
		}
		// Types 12 and up are added as 1×1 objects in the scene, but collision still covers the
		// full rotated footprint.
		if (type >= 12) {
			Renderable renderable;
			if (-1943202023 * objectDef.animationId == -1 && null == objectDef.transforms) {
				renderable = objectDef.getModelAt(type, rotation, heights, locationX, avgHeight, locationY, -1232094696);
			} else {
				renderable = new SceneRenderer(objectID, type, rotation, plane2, tileX, tileY, objectDef.animationId * -1943202023, true, null);
			}
			tileRenderer.addGameObject(plane, tileX, tileY, avgHeight, 1, 1, renderable, 0, uid, arrangement);
			if (0 != objectDef.solidType * 902968827) {
				scenePainter.addObjectCollision(tileX, tileY, sizeX, sizeY, objectDef.blocksProjectiles, -1673179128);
			}
			return;
		}
		// Type 0 is a single wall on the side given by the rotation's side bit.
		if (type == 0) {
			Renderable renderable;
			if (-1 == -18684094 * objectDef.animationId && objectDef.transforms == null) {
				renderable = objectDef.getModelAt(0, rotation, heights, locationX, avgHeight, locationY, -1232094696);
			} else {
				renderable = new SceneRenderer(objectID, 0, rotation, plane2, tileX, tileY, objectDef.animationId * -1943202023, true, null);
			}
			tileRenderer.addWall(plane, tileX, tileY, avgHeight, renderable, null, wallDirectionBits[rotation], 0, uid, arrangement);
			if (0 != objectDef.solidType * -911031934) {
				scenePainter.addWallCollision(tileX, tileY, type, rotation, objectDef.blocksProjectiles, 1556995417);
			}
			return;
		}
		// Type 1 uses the diagonal bit of its rotation instead of a side bit.
		if (1 == type) {
			Renderable renderable;
			if (-1 == -1943202023 * objectDef.animationId && objectDef.transforms == null) {
				renderable = objectDef.getModelAt(1, rotation, heights, locationX, avgHeight, locationY, -1232094696);
			} else {
				renderable = new SceneRenderer(objectID, 1, rotation, plane2, tileX, tileY, -1943202023 * objectDef.animationId, true, null);
			}
			tileRenderer.addWall(plane, tileX, tileY, avgHeight, renderable, null, wallDiagonalBits[rotation], 0, uid, arrangement);
			if (0 != -957913273 * objectDef.solidType) {
				scenePainter.addWallCollision(tileX, tileY, type, rotation, objectDef.blocksProjectiles, -1463185750);
			}
			return;
		}
		// Type 2 joins two wall pieces: one with orientation rotation + 4 on the rotation's side,
		// and one on the next side clockwise in the table, rotEnd = (rotation + 1) & 3, so
		// rotation 3 pairs with side 0.
		if (2 == type) {
			int rotEnd = (1 + rotation) & 3;
			Renderable renderable1;
			Renderable renderable2;
			if (-969557165 * objectDef.animationId == -1 && null == objectDef.transforms) {
				renderable1 = objectDef.getModelAt(2, 4 + rotation, heights, locationX, avgHeight, locationY, -1232094696);
				renderable2 = objectDef.getModelAt(2, rotEnd, heights, locationX, avgHeight, locationY, -1232094696);
			} else {
				renderable1 = new SceneRenderer(objectID, 2, 4 + rotation, plane2, tileX, tileY, -1943202023 * objectDef.animationId, true, null);
				renderable2 = new SceneRenderer(objectID, 2, rotEnd, plane2, tileX, tileY, -675556460 * objectDef.animationId, true, null);
			}
			tileRenderer.addWall(plane, tileX, tileY, avgHeight, renderable1, renderable2, wallDirectionBits[rotation], wallDirectionBits[rotEnd], uid, arrangement);
			if (0 != -957913273 * objectDef.solidType) {
				scenePainter.addWallCollision(tileX, tileY, type, rotation, objectDef.blocksProjectiles, -1144182074);
			}
			return;
		}
		// Type 3 is handled like type 1, with its own model type.
		if (3 == type) {
			Renderable renderable;
			if (-1943202023 * objectDef.animationId == -1 && null == objectDef.transforms) {
				renderable = objectDef.getModelAt(3, rotation, heights, locationX, avgHeight, locationY, -1232094696);
			} else {
				renderable = new SceneRenderer(objectID, 3, rotation, plane2, tileX, tileY, 541184238 * objectDef.animationId, true, null);
			}
			tileRenderer.addWall(plane, tileX, tileY, avgHeight, renderable, null, wallDiagonalBits[rotation], 0, uid, arrangement);
			if (0 != -957913273 * objectDef.solidType) {
				scenePainter.addWallCollision(tileX, tileY, type, rotation, objectDef.blocksProjectiles, 1392438646);
			}
			return;
		}
		// Type 9 is a 1×1 scene object whose collision covers the footprint, as for types 12 and
		// up.
		if (9 == type) {
			Renderable renderable;
			if (-112951238 * objectDef.animationId == -1 && null == objectDef.transforms) {
				renderable = objectDef.getModelAt(type, rotation, heights, locationX, avgHeight, locationY, -1232094696);
			} else {
				renderable = new SceneRenderer(objectID, type, rotation, plane2, tileX, tileY, -2106287256 * objectDef.animationId, true, null);
			}
			tileRenderer.addGameObject(plane, tileX, tileY, avgHeight, 1, 1, renderable, 0, uid, arrangement);
			if (0 != -1098025905 * objectDef.solidType) {
				scenePainter.addObjectCollision(tileX, tileY, sizeX, sizeY, objectDef.blocksProjectiles, -1128445466);
			}
			return;
		}
		// Type 4 decorations sit on the wall side given by the rotation with no offset.
		if (type == 4) {
			Renderable renderable;
			if (1643059396 * objectDef.animationId == -1 && objectDef.transforms == null) {
				renderable = objectDef.getModelAt(4, rotation, heights, locationX, avgHeight, locationY, -1232094696);
			} else {
				renderable = new SceneRenderer(objectID, 4, rotation, plane2, tileX, tileY, 102915449 * objectDef.animationId, true, null);
			}
			tileRenderer.addWallDecoration(plane, tileX, tileY, avgHeight, renderable, null, wallDirectionBits[rotation], 0, 0, 0, uid, arrangement);
			return;
		}
		// Type 5 decorations are pushed out from the side by the decoration offset of the wall
		// already on this tile, or by 16 when getWallUid returns 0.
		if (5 == type) {
			int offset = 16;
			int wallUid = tileRenderer.getWallUid(plane, tileX, tileY);
			if (0 != wallUid) {
				// Shifting the wall uid right by 14 and keeping 15 bits recovers its objectID from
				// the layout built above, so uid 1090128394 gives back 1000.
				offset = 1588271677 * OptionSetter.getObjectDefinition(wallUid >> 14 & 0x7fff, (byte) 12).decorationOffset;
			}
			Renderable renderable;
			if (-1 == -1250178803 * objectDef.animationId && objectDef.transforms == null) {
				renderable = objectDef.getModelAt(4, rotation, heights, locationX, avgHeight, locationY, -1232094696);
			} else {
				renderable = new SceneRenderer(objectID, 4, rotation, plane2, tileX, tileY, -1943202023 * objectDef.animationId, true, null);
			}
			// The offset runs along the rotation's direction: rotation 1 with offset 16 moves the
			// decoration by (0, −16).
			tileRenderer.addWallDecoration(plane, tileX, tileY, avgHeight, renderable, null, wallDirectionBits[rotation], 0, dirDeltaX[rotation] * offset, dirDeltaY[rotation] * offset, uid, arrangement);
			return;
		}
		// Type 6 decorations sit in a corner: the default offset is 8, or half the wall's
		// decoration offset, and is applied along the rotation's diagonal step.
		if (6 == type) {
			int offset = 8;
			int wallUid = tileRenderer.getWallUid(plane, tileX, tileY);
			if (wallUid != 0) {
				offset = 1588271677 * OptionSetter.getObjectDefinition(wallUid >> 14 & 0x7fff, (byte) 12).decorationOffset / 2;
			}
			Renderable renderable;
			if (948598115 * objectDef.animationId == -1 && null == objectDef.transforms) {
				renderable = objectDef.getModelAt(4, rotation + 4, heights, locationX, avgHeight, locationY, -1232094696);
			} else {
				renderable = new SceneRenderer(objectID, 4, 4 + rotation, plane2, tileX, tileY, -1943202023 * objectDef.animationId, true, null);
			}
			tileRenderer.addWallDecoration(plane, tileX, tileY, avgHeight, renderable, null, 256, rotation, offset * cornerDeltaX[rotation], offset * cornerDeltaY[rotation], uid, arrangement);
			return;
		}
		// Type 7 uses the opposite corner, rotEnd = (rotation + 2) & 3, with no offset; rotation 3
		// gives corner 1.
		if (type == 7) {
			int rotEnd = (2 + rotation) & 3;
			Renderable renderable;
			if (-1 == -839923336 * objectDef.animationId && objectDef.transforms == null) {
				renderable = objectDef.getModelAt(4, 4 + rotEnd, heights, locationX, avgHeight, locationY, -1232094696);
			} else {
				renderable = new SceneRenderer(objectID, 4, 4 + rotEnd, plane2, tileX, tileY, objectDef.animationId * -1943202023, true, null);
			}
			tileRenderer.addWallDecoration(plane, tileX, tileY, avgHeight, renderable, null, 256, rotEnd, 0, 0, uid, arrangement);
			return;
		}
		// Type 8 places two corner pieces, one for the rotation and one for the opposite corner,
		// and offsets both along the rotation's diagonal.
		if (type == 8) {
			int offset = 8;
			int wallUid = tileRenderer.getWallUid(plane, tileX, tileY);
			if (0 != wallUid) {
				offset = 1588271677 * OptionSetter.getObjectDefinition(wallUid >> 14 & 0xdfc7be7b, (byte) 12).decorationOffset / 2;
			}
			int rotEnd = (2 + rotation) & 3;
			Renderable renderable1;
			Renderable renderable2;
			if (-1 == 1921000712 * objectDef.animationId && null == objectDef.transforms) {
				renderable1 = objectDef.getModelAt(4, 4 + rotation, heights, locationX, avgHeight, locationY, -1232094696);
				renderable2 = objectDef.getModelAt(4, 4 + rotEnd, heights, locationX, avgHeight, locationY, -1232094696);
			} else {
				renderable1 = new SceneRenderer(objectID, 4, 4 + rotation, plane2, tileX, tileY, -1943202023 * objectDef.animationId, true, null);
				renderable2 = new SceneRenderer(objectID, 4, 4 + rotEnd, plane2, tileX, tileY, objectDef.animationId * -1943202023, true, null);
			}
			tileRenderer.addWallDecoration(plane, tileX, tileY, avgHeight, renderable1, renderable2, 256, rotation, cornerDeltaX[rotation] * offset, cornerDeltaY[rotation] * offset, uid, arrangement);
		}
	}

	/**
	 * Same result as scaleLightness.
	 */
	static final int scaleLightnessC(int colour, int lightness) {
		if (-1 == colour) {
			return 12345678;
		}
		int scaled = (colour & 0x7f) * lightness / 128;
		if (scaled < 2) {
			scaled = 2;
		} else if (scaled > 126) {
			scaled = 126;
		}
		return (colour & 0xff80) + scaled;
	}

	/**
	 * Like scaleLightness, but −2 is the colour that gives back 12345678, and −1 returns the
	 * lightness alone clamped to 2–126, for example 200 becomes 126.
	 */
	static final int adjustOverlayLightness(int colour, int lightness) {
		if (colour == -2) {
			return 12345678;
		}
		if (colour == -1) {
			if (lightness < 2) {
				lightness = 2;
			} else if (lightness > 126) {
				lightness = 126;
			}
			return lightness;
		}
		int scaled = (colour & 0x7f) * lightness / 128;
		if (scaled < 2) {
			scaled = 2;
		} else if (scaled > 126) {
			scaled = 126;
		}
		return (colour & 0xff80) + scaled;
	}

	/**
	 * No instance is ever created: the constructor always throws an Error, and since Error is not
	 * a RuntimeException the wrapping handler does not run.
	 */
	SceneBuilder() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "q.<init>(" + ')');
		}
	}

	/**
	 * Walks an encoded list of locations grouped by object and returns false if any object found
	 * inside the region's bounds has a definition that isLoaded reports as not loaded; each such
	 * object also lowers client.pendingLoads. Every entry is still read, so the stream is always
	 * consumed to its closing 0, and an empty stream whose first value is 0 returns true.
	 */
	static final boolean checkLocationsFit(byte[] locations, int regionX, int regionY) {
		boolean result = true;
		ByteReader stream = new ByteReader(locations);
		int objectIndex = -1;
		for (; ; ) {
			// Object ids are stored as gaps from the previous id, starting from −1: gaps 5 then 3
			// give ids 4 and 7.
			int skip = stream.readSmart(402465170);
			if (0 == skip) {
				return result;
			}
			// Each object's positions restart from 0 and are also stored as gaps, with 0 closing
			// the object.
			objectIndex += skip;
			int packedLocation = 0;
			boolean checked = false;
			for (; ; ) {
				// once the object has been checked, the remaining entries are only skipped
				if (checked) {
					if (0 == stream.readSmart(1994956150)) {
						break;
					}
					stream.readUnsignedByte(252100352);
					continue;
				}
				int delta = stream.readSmart(1775752153);
				if (delta == 0) {
					break;
				}
				// Gaps are stored one higher than the step, so a gap of 1 keeps the position and a
				// gap of 65 adds 64, which moves localX by 1.
				packedLocation += delta - 1;
				// The low 6 bits give localY and the next 6 give localX; higher bits are not used
				// here.
				int localY = packedLocation & 0x3f;
				int localX = packedLocation >> 6 & 0x3f;
				// The attribute byte keeps the type above its low two bits, which are dropped.
				int type = stream.readUnsignedByte(252100352) >> 2;
				int x = localX + regionX;
				int y = localY + regionY;
				// Entries with x or y at 0 or below are passed over without marking the object
				// checked, so a later entry of the same object can still be tested.
				if (x > 0 && y > 0 && x < 161884730 && y < 582758123) {
					LocType objectDef = OptionSetter.getObjectDefinition(objectIndex, (byte) 12);
					// In low memory mode, type 22 entries passing the interactType, solidType and
					// impenetrable tests are skipped without marking the object, so they never
					// count as unloaded.
					if (type == 22 && client.lowMemory && 0 == 1048971053 * objectDef.interactType && objectDef.solidType * -957913273 != 1 && !objectDef.impenetrable) {
						continue;
					}
					// A missing definition lowers client.pendingLoads and makes the result false,
					// but the walk goes on so that every object is checked once.
					if (!objectDef.isLoaded((byte) -2)) {
						client.pendingLoads -= 1575550023;
						result = false;
					}
					// Only the first entry that reaches this point is tested; the skip branch
					// above then reads each remaining gap and attribute byte so the stream stays
					// aligned with the next object.
					checked = true;
				}
			}
		}
	}

	/**
	 * Same packing and thresholds as packCoord.
	 */
	static final int packCoordB(int x, int y, int level) {
		if (level > 179) {
			y /= 2;
		}
		if (level > 192) {
			y /= 2;
		}
		if (level > 217) {
			y /= 2;
		}
		if (level > 243) {
			y /= 2;
		}
		return (level / 2 + ((x / 4 << 10) + (y / 32 << 7)));
	}

	/**
	 * Folds location types that share a model type before asking the definition: 11 is checked as
	 * 10 and 5–8 as 4, so type 7 is checked as 4, matching the model types addLocation passes to
	 * getModelAt.
	 */
	static final boolean checkLocationTypeC(int objectId, int type) {
		LocType objectDef = OptionSetter.getObjectDefinition(objectId, (byte) 12);
		if (type == 11) {
			type = 10;
		}
		if (type >= 5 && type <= 8) {
			type = 4;
		}
		return objectDef.isTypeLoaded(type, 93336059);
	}

	/**
	 * Same packing and thresholds as packCoord.
	 */
	static final int packCoordC(int x, int y, int level) {
		if (level > 179) {
			y /= 2;
		}
		if (level > 192) {
			y /= 2;
		}
		if (level > 217) {
			y /= 2;
		}
		if (level > 243) {
			y /= 2;
		}
		return (level / 2 + ((x / 4 << 10) + (y / 32 << 7)));
	}

	/**
	 * Same type folding as checkLocationTypeC.
	 */
	static final boolean checkLocationTypeB(int objectId, int type) {
		LocType objectDef = OptionSetter.getObjectDefinition(objectId, (byte) 12);
		if (type == 11) {
			type = 10;
		}
		if (type >= 5 && type <= 8) {
			type = 4;
		}
		return objectDef.isTypeLoaded(type, -1007172735);
	}

	/**
	 * Places one location by the same steps and branch order as addLocationC: footprint, averaged
	 * height, uid, arrangement, then the type branches that add renderables and collision.
	 */
	static final void addLocationD(int plane, int plane2, int tileX, int tileY, int objectID, int rotation, int type, Scene tileRenderer, Region scenePainter) {
		LocType objectDef = OptionSetter.getObjectDefinition(objectID, (byte) 12);
		int sizeX;
		int sizeY;
		if (rotation != 1 && rotation != 3) {
			sizeX = objectDef.sizeX * -502661923;
			sizeY = objectDef.sizeY * -313386547;
		} else {
			sizeX = objectDef.sizeY * -313386547;
			sizeY = objectDef.sizeX * -502661923;
		}
		int startX;
		int endX;
		if (tileX + sizeX <= tilesPerRegion) {
			startX = tileX + (sizeX >> 1);
			endX = tileX + (sizeX + 1 >> 1);
		} else {
			startX = tileX;
			endX = 1 + tileX;
		}
		int startY;
		int endY;
		if (tileY + sizeY <= tilesPerRegion) {
			startY = tileY + (sizeY >> 1);
			endY = tileY + (sizeY + 1 >> 1);
		} else {
			startY = tileY;
			endY = 1 + tileY;
		}
		int[][] heights = tileHeights[plane2];
		int avgHeight = heights[startX][startY] + heights[endX][startY] + heights[startX][endY] + heights[endX][endY] >> 2;
		int locationX = (tileX << 7) + (sizeX << 6);
		int locationY = (tileY << 7) + (sizeY << 6);
		int uid = 1073741824 + ((objectID << 14) + (((tileY << 7) + tileX)));
		if (1048971053 * objectDef.interactType == 0) {
			uid += -2147483648;
		}
		int arrangement = (rotation << 6) + type;
		if (objectDef.contourMode * -1087686595 == 1) {
			arrangement += 256;
		}
		if (22 == type) {
			Renderable renderable;
			if (-1943202023 * objectDef.animationId == -1 && objectDef.transforms == null) {
				renderable = objectDef.getModelAt(22, rotation, heights, locationX, avgHeight, locationY, -1232094696);
			} else {
				renderable = new SceneRenderer(objectID, 22, rotation, plane2, tileX, tileY, -1943202023 * objectDef.animationId, true, null);
			}
			tileRenderer.addGroundDecoration(plane, tileX, tileY, avgHeight, renderable, uid, arrangement);
			if (-957913273 * objectDef.solidType == 1) {
				scenePainter.markFloorDecoration(tileX, tileY, 2108978855);
			}
			return;
		}
		if (type == 10 || 11 == type) {
			Renderable renderable;
			if (-1943202023 * objectDef.animationId == -1 && null == objectDef.transforms) {
				renderable = objectDef.getModelAt(10, rotation, heights, locationX, avgHeight, locationY, -1232094696);
			} else {
				renderable = new SceneRenderer(objectID, 10, rotation, plane2, tileX, tileY, objectDef.animationId * -1943202023, true, null);
			}
			if (null != renderable) {
				tileRenderer.addGameObject(plane, tileX, tileY, avgHeight, sizeX, sizeY, renderable, 11 == type ? 256 : 0, uid, arrangement);
			}
			if (0 != objectDef.solidType * -957913273) {
				scenePainter.addObjectCollision(tileX, tileY, sizeX, sizeY, objectDef.blocksProjectiles, -1809608388);
			}
			return;
		}
		if (type >= 12) {
			Renderable renderable;
			if (-1943202023 * objectDef.animationId == -1 && null == objectDef.transforms) {
				renderable = objectDef.getModelAt(type, rotation, heights, locationX, avgHeight, locationY, -1232094696);
			} else {
				renderable = new SceneRenderer(objectID, type, rotation, plane2, tileX, tileY, -1943202023 * objectDef.animationId, true, null);
			}
			tileRenderer.addGameObject(plane, tileX, tileY, avgHeight, 1, 1, renderable, 0, uid, arrangement);
			if (0 != objectDef.solidType * -957913273) {
				scenePainter.addObjectCollision(tileX, tileY, sizeX, sizeY, objectDef.blocksProjectiles, 1276592755);
			}
			return;
		}
		if (type == 0) {
			Renderable renderable;
			if (-1 == -1943202023 * objectDef.animationId && objectDef.transforms == null) {
				renderable = objectDef.getModelAt(0, rotation, heights, locationX, avgHeight, locationY, -1232094696);
			} else {
				renderable = new SceneRenderer(objectID, 0, rotation, plane2, tileX, tileY, -1943202023 * objectDef.animationId, true, null);
			}
			tileRenderer.addWall(plane, tileX, tileY, avgHeight, renderable, null, wallDirectionBits[rotation], 0, uid, arrangement);
			if (0 != objectDef.solidType * -957913273) {
				scenePainter.addWallCollision(tileX, tileY, type, rotation, objectDef.blocksProjectiles, 889043042);
			}
			return;
		}
		if (1 == type) {
			Renderable renderable;
			if (objectDef.animationId * -1943202023 == -1 && objectDef.transforms == null) {
				renderable = objectDef.getModelAt(1, rotation, heights, locationX, avgHeight, locationY, -1232094696);
			} else {
				renderable = new SceneRenderer(objectID, 1, rotation, plane2, tileX, tileY, -1943202023 * objectDef.animationId, true, null);
			}
			tileRenderer.addWall(plane, tileX, tileY, avgHeight, renderable, null, wallDiagonalBits[rotation], 0, uid, arrangement);
			if (0 != -957913273 * objectDef.solidType) {
				scenePainter.addWallCollision(tileX, tileY, type, rotation, objectDef.blocksProjectiles, -611955223);
			}
			return;
		}
		if (2 == type) {
			int rotEnd = (1 + rotation) & 3;
			Renderable renderable1;
			Renderable renderable2;
			if (-1943202023 * objectDef.animationId == -1 && null == objectDef.transforms) {
				renderable1 = objectDef.getModelAt(2, 4 + rotation, heights, locationX, avgHeight, locationY, -1232094696);
				renderable2 = objectDef.getModelAt(2, rotEnd, heights, locationX, avgHeight, locationY, -1232094696);
			} else {
				renderable1 = new SceneRenderer(objectID, 2, 4 + rotation, plane2, tileX, tileY, objectDef.animationId * -1943202023, true, null);
				renderable2 = new SceneRenderer(objectID, 2, rotEnd, plane2, tileX, tileY, -1943202023 * objectDef.animationId, true, null);
			}
			tileRenderer.addWall(plane, tileX, tileY, avgHeight, renderable1, renderable2, wallDirectionBits[rotation], wallDirectionBits[rotEnd], uid, arrangement);
			if (0 != -957913273 * objectDef.solidType) {
				scenePainter.addWallCollision(tileX, tileY, type, rotation, objectDef.blocksProjectiles, -698639374);
			}
			return;
		}
		if (3 == type) {
			Renderable renderable;
			if (objectDef.animationId * -1943202023 == -1 && objectDef.transforms == null) {
				renderable = objectDef.getModelAt(3, rotation, heights, locationX, avgHeight, locationY, -1232094696);
			} else {
				renderable = new SceneRenderer(objectID, 3, rotation, plane2, tileX, tileY, -1943202023 * objectDef.animationId, true, null);
			}
			tileRenderer.addWall(plane, tileX, tileY, avgHeight, renderable, null, wallDiagonalBits[rotation], 0, uid, arrangement);
			if (0 != objectDef.solidType * -957913273) {
				scenePainter.addWallCollision(tileX, tileY, type, rotation, objectDef.blocksProjectiles, -433026609);
			}
			return;
		}
		if (9 == type) {
			Renderable renderable;
			if (objectDef.animationId * -1943202023 == -1 && null == objectDef.transforms) {
				renderable = objectDef.getModelAt(type, rotation, heights, locationX, avgHeight, locationY, -1232094696);
			} else {
				renderable = new SceneRenderer(objectID, type, rotation, plane2, tileX, tileY, objectDef.animationId * -1943202023, true, null);
			}
			tileRenderer.addGameObject(plane, tileX, tileY, avgHeight, 1, 1, renderable, 0, uid, arrangement);
			if (0 != -957913273 * objectDef.solidType) {
				scenePainter.addObjectCollision(tileX, tileY, sizeX, sizeY, objectDef.blocksProjectiles, 21749757);
			}
			return;
		}
		if (type == 4) {
			Renderable renderable;
			if (-1943202023 * objectDef.animationId == -1 && objectDef.transforms == null) {
				renderable = objectDef.getModelAt(4, rotation, heights, locationX, avgHeight, locationY, -1232094696);
			} else {
				renderable = new SceneRenderer(objectID, 4, rotation, plane2, tileX, tileY, -1943202023 * objectDef.animationId, true, null);
			}
			tileRenderer.addWallDecoration(plane, tileX, tileY, avgHeight, renderable, null, wallDirectionBits[rotation], 0, 0, 0, uid, arrangement);
			return;
		}
		if (5 == type) {
			int offset = 16;
			int wallUid = tileRenderer.getWallUid(plane, tileX, tileY);
			if (0 != wallUid) {
				offset = 1588271677 * OptionSetter.getObjectDefinition(wallUid >> 14 & 0x7fff, (byte) 12).decorationOffset;
			}
			Renderable renderable;
			if (-1 == -1943202023 * objectDef.animationId && objectDef.transforms == null) {
				renderable = objectDef.getModelAt(4, rotation, heights, locationX, avgHeight, locationY, -1232094696);
			} else {
				renderable = new SceneRenderer(objectID, 4, rotation, plane2, tileX, tileY, -1943202023 * objectDef.animationId, true, null);
			}
			tileRenderer.addWallDecoration(plane, tileX, tileY, avgHeight, renderable, null, wallDirectionBits[rotation], 0, dirDeltaX[rotation] * offset, dirDeltaY[rotation] * offset, uid, arrangement);
			return;
		}
		if (6 == type) {
			int offset = 8;
			int wallUid = tileRenderer.getWallUid(plane, tileX, tileY);
			if (wallUid != 0) {
				offset = 1588271677 * OptionSetter.getObjectDefinition(wallUid >> 14 & 0x7fff, (byte) 12).decorationOffset / 2;
			}
			Renderable renderable;
			if (objectDef.animationId * -1943202023 == -1 && null == objectDef.transforms) {
				renderable = objectDef.getModelAt(4, 4 + rotation, heights, locationX, avgHeight, locationY, -1232094696);
			} else {
				renderable = new SceneRenderer(objectID, 4, rotation + 4, plane2, tileX, tileY, objectDef.animationId * -1943202023, true, null);
			}
			tileRenderer.addWallDecoration(plane, tileX, tileY, avgHeight, renderable, null, 256, rotation, offset * cornerDeltaX[rotation], offset * cornerDeltaY[rotation], uid, arrangement);
			return;
		}
		if (7 == type) {
			int rotEnd = (2 + rotation) & 3;
			Renderable renderable;
			if (-1 == -1943202023 * objectDef.animationId && objectDef.transforms == null) {
				renderable = objectDef.getModelAt(4, 4 + rotEnd, heights, locationX, avgHeight, locationY, -1232094696);
			} else {
				renderable = new SceneRenderer(objectID, 4, 4 + rotEnd, plane2, tileX, tileY, objectDef.animationId * -1943202023, true, null);
			}
			tileRenderer.addWallDecoration(plane, tileX, tileY, avgHeight, renderable, null, 256, rotEnd, 0, 0, uid, arrangement);
			return;
		}
		if (type == 8) {
			int offset = 8;
			int wallUid = tileRenderer.getWallUid(plane, tileX, tileY);
			if (0 != wallUid) {
				offset = 1588271677 * OptionSetter.getObjectDefinition(wallUid >> 14 & 0x7fff, (byte) 12).decorationOffset / 2;
			}
			int rotEnd = (2 + rotation) & 3;
			Renderable renderable1;
			Renderable renderable2;
			if (-1 == -1943202023 * objectDef.animationId && null == objectDef.transforms) {
				renderable1 = objectDef.getModelAt(4, 4 + rotation, heights, locationX, avgHeight, locationY, -1232094696);
				renderable2 = objectDef.getModelAt(4, 4 + rotEnd, heights, locationX, avgHeight, locationY, -1232094696);
			} else {
				renderable1 = new SceneRenderer(objectID, 4, 4 + rotation, plane2, tileX, tileY, -1943202023 * objectDef.animationId, true, null);
				renderable2 = new SceneRenderer(objectID, 4, 4 + rotEnd, plane2, tileX, tileY, objectDef.animationId * -1943202023, true, null);
			}
			tileRenderer.addWallDecoration(plane, tileX, tileY, avgHeight, renderable1, renderable2, 256, rotation, cornerDeltaX[rotation] * offset, cornerDeltaY[rotation] * offset, uid, arrangement);
		}
	}

	/**
	 * Places one location by the same steps and branch order as addLocationC.
	 */
	static final void addLocationE(int plane, int plane2, int tileX, int tileY, int objectID, int rotation, int type, Scene tileRenderer, Region scenePainter) {
		LocType objectDef = OptionSetter.getObjectDefinition(objectID, (byte) 12);
		int sizeX;
		int sizeY;
		if (rotation != 1 && rotation != 3) {
			sizeX = objectDef.sizeX * -502661923;
			sizeY = -313386547 * objectDef.sizeY;
		} else {
			sizeX = objectDef.sizeY * -313386547;
			sizeY = objectDef.sizeX * -502661923;
		}
		int startX;
		int endX;
		if (tileX + sizeX <= tilesPerRegion) {
			startX = tileX + (sizeX >> 1);
			endX = tileX + (sizeX + 1 >> 1);
		} else {
			startX = tileX;
			endX = 1 + tileX;
		}
		int startY;
		int endY;
		if (tileY + sizeY <= tilesPerRegion) {
			startY = tileY + (sizeY >> 1);
			endY = tileY + (sizeY + 1 >> 1);
		} else {
			startY = tileY;
			endY = 1 + tileY;
		}
		int[][] heights = tileHeights[plane2];
		int avgHeight = heights[startX][startY] + heights[endX][startY] + heights[startX][endY] + heights[endX][endY] >> 2;
		int locationX = (tileX << 7) + (sizeX << 6);
		int locationY = (tileY << 7) + (sizeY << 6);
		int uid = 1073741824 + ((objectID << 14) + (((tileY << 7) + tileX)));
		if (1048971053 * objectDef.interactType == 0) {
			uid += -2147483648;
		}
		int arrangement = (rotation << 6) + type;
		if (objectDef.contourMode * -1087686595 == 1) {
			arrangement += 256;
		}
		if (22 == type) {
			Renderable renderable;
			if (-1999369213 * objectDef.animationId == -1 && objectDef.transforms == null) {
				renderable = objectDef.getModelAt(22, rotation, heights, locationX, avgHeight, locationY, -1232094696);
			} else {
				renderable = new SceneRenderer(objectID, 22, rotation, plane2, tileX, tileY, -1983496557 * objectDef.animationId, true, null);
			}
			tileRenderer.addGroundDecoration(plane, tileX, tileY, avgHeight, renderable, uid, arrangement);
			if (-1342881371 * objectDef.solidType == 1) {
				scenePainter.markFloorDecoration(tileX, tileY, 2125851016);
			}
			return;
		}
		if (type == 10 || 11 == type) {
			Renderable renderable;
			if (-1943202023 * objectDef.animationId == -1 && null == objectDef.transforms) {
				renderable = objectDef.getModelAt(10, rotation, heights, locationX, avgHeight, locationY, -1232094696);
			} else {
				renderable = new SceneRenderer(objectID, 10, rotation, plane2, tileX, tileY, objectDef.animationId * 1107794841, true, null);
			}
			if (null != renderable) {
				tileRenderer.addGameObject(plane, tileX, tileY, avgHeight, sizeX, sizeY, renderable, 11 == type ? 256 : 0, uid, arrangement);
			}
			if (0 != objectDef.solidType * -774213542) {
				scenePainter.addObjectCollision(tileX, tileY, sizeX, sizeY, objectDef.blocksProjectiles, 2042439796);
			}
			return;
		}
		if (type >= 12) {
			Renderable renderable;
			if (-1943202023 * objectDef.animationId == -1 && null == objectDef.transforms) {
				renderable = objectDef.getModelAt(type, rotation, heights, locationX, avgHeight, locationY, -1232094696);
			} else {
				renderable = new SceneRenderer(objectID, type, rotation, plane2, tileX, tileY, -1943202023 * objectDef.animationId, true, null);
			}
			tileRenderer.addGameObject(plane, tileX, tileY, avgHeight, 1, 1, renderable, 0, uid, arrangement);
			if (0 != objectDef.solidType * 172525391) {
				scenePainter.addObjectCollision(tileX, tileY, sizeX, sizeY, objectDef.blocksProjectiles, 989791561);
			}
			return;
		}
		if (type == 0) {
			Renderable renderable;
			if (-1 == -1943202023 * objectDef.animationId && objectDef.transforms == null) {
				renderable = objectDef.getModelAt(0, rotation, heights, locationX, avgHeight, locationY, -1232094696);
			} else {
				renderable = new SceneRenderer(objectID, 0, rotation, plane2, tileX, tileY, objectDef.animationId * -1290875463, true, null);
			}
			tileRenderer.addWall(plane, tileX, tileY, avgHeight, renderable, null, wallDirectionBits[rotation], 0, uid, arrangement);
			if (0 != objectDef.solidType * -957913273) {
				scenePainter.addWallCollision(tileX, tileY, type, rotation, objectDef.blocksProjectiles, 442011180);
			}
			return;
		}
		if (1 == type) {
			Renderable renderable;
			if (objectDef.animationId * -1943202023 == -1 && objectDef.transforms == null) {
				renderable = objectDef.getModelAt(1, rotation, heights, locationX, avgHeight, locationY, -1232094696);
			} else {
				renderable = new SceneRenderer(objectID, 1, rotation, plane2, tileX, tileY, 965535181 * objectDef.animationId, true, null);
			}
			tileRenderer.addWall(plane, tileX, tileY, avgHeight, renderable, null, wallDiagonalBits[rotation], 0, uid, arrangement);
			if (0 != -957913273 * objectDef.solidType) {
				scenePainter.addWallCollision(tileX, tileY, type, rotation, objectDef.blocksProjectiles, 70023366);
			}
			return;
		}
		if (2 == type) {
			int rotEnd = (1 + rotation) & 3;
			Renderable renderable1;
			Renderable renderable2;
			if (-1943202023 * objectDef.animationId == -1 && null == objectDef.transforms) {
				renderable1 = objectDef.getModelAt(2, 4 + rotation, heights, locationX, avgHeight, locationY, -1232094696);
				renderable2 = objectDef.getModelAt(2, rotEnd, heights, locationX, avgHeight, locationY, -1232094696);
			} else {
				renderable1 = new SceneRenderer(objectID, 2, rotation + 4, plane2, tileX, tileY, objectDef.animationId * -1943202023, true, null);
				renderable2 = new SceneRenderer(objectID, 2, rotEnd, plane2, tileX, tileY, -1107758689 * objectDef.animationId, true, null);
			}
			tileRenderer.addWall(plane, tileX, tileY, avgHeight, renderable1, renderable2, wallDirectionBits[rotation], wallDirectionBits[rotEnd], uid, arrangement);
			if (0 != -1727418585 * objectDef.solidType) {
				scenePainter.addWallCollision(tileX, tileY, type, rotation, objectDef.blocksProjectiles, 1597918961);
			}
			return;
		}
		if (3 == type) {
			Renderable renderable;
			if (objectDef.animationId * -1943202023 == -1 && objectDef.transforms == null) {
				renderable = objectDef.getModelAt(3, rotation, heights, locationX, avgHeight, locationY, -1232094696);
			} else {
				renderable = new SceneRenderer(objectID, 3, rotation, plane2, tileX, tileY, -803963979 * objectDef.animationId, true, null);
			}
			tileRenderer.addWall(plane, tileX, tileY, avgHeight, renderable, null, wallDiagonalBits[rotation], 0, uid, arrangement);
			if (0 != objectDef.solidType * -957913273) {
				scenePainter.addWallCollision(tileX, tileY, type, rotation, objectDef.blocksProjectiles, 1475073218);
			}
			return;
		}
		if (9 == type) {
			Renderable renderable;
			if (objectDef.animationId * -1943202023 == -1 && null == objectDef.transforms) {
				renderable = objectDef.getModelAt(type, rotation, heights, locationX, avgHeight, locationY, -1232094696);
			} else {
				renderable = new SceneRenderer(objectID, type, rotation, plane2, tileX, tileY, objectDef.animationId * -1943202023, true, null);
			}
			tileRenderer.addGameObject(plane, tileX, tileY, avgHeight, 1, 1, renderable, 0, uid, arrangement);
			if (0 != -957913273 * objectDef.solidType) {
				scenePainter.addObjectCollision(tileX, tileY, sizeX, sizeY, objectDef.blocksProjectiles, 1820939813);
			}
			return;
		}
		if (type == 4) {
			Renderable renderable;
			if (2006096807 * objectDef.animationId == -1 && objectDef.transforms == null) {
				renderable = objectDef.getModelAt(4, rotation, heights, locationX, avgHeight, locationY, -1232094696);
			} else {
				renderable = new SceneRenderer(objectID, 4, rotation, plane2, tileX, tileY, -1943202023 * objectDef.animationId, true, null);
			}
			tileRenderer.addWallDecoration(plane, tileX, tileY, avgHeight, renderable, null, wallDirectionBits[rotation], 0, 0, 0, uid, arrangement);
			return;
		}
		if (5 == type) {
			int offset = 16;
			int wallUid = tileRenderer.getWallUid(plane, tileX, tileY);
			if (0 != wallUid) {
				offset = 1588271677 * OptionSetter.getObjectDefinition(wallUid >> 14 & 0x331a121f, (byte) 12).decorationOffset;
			}
			Renderable renderable;
			if (-1 == -1943202023 * objectDef.animationId && objectDef.transforms == null) {
				renderable = objectDef.getModelAt(4, rotation, heights, locationX, avgHeight, locationY, -1232094696);
			} else {
				renderable = new SceneRenderer(objectID, 4, rotation, plane2, tileX, tileY, 309962286 * objectDef.animationId, true, null);
			}
			tileRenderer.addWallDecoration(plane, tileX, tileY, avgHeight, renderable, null, wallDirectionBits[rotation], 0, dirDeltaX[rotation] * offset, dirDeltaY[rotation] * offset, uid, arrangement);
			return;
		}
		if (6 == type) {
			int offset = 8;
			int wallUid = tileRenderer.getWallUid(plane, tileX, tileY);
			if (wallUid != 0) {
				offset = 1588271677 * OptionSetter.getObjectDefinition(wallUid >> 14 & 0x67aaa944, (byte) 12).decorationOffset / 2;
			}
			Renderable renderable;
			if (-288079518 * objectDef.animationId == -1 && null == objectDef.transforms) {
				renderable = objectDef.getModelAt(4, rotation + 4, heights, locationX, avgHeight, locationY, -1232094696);
			} else {
				renderable = new SceneRenderer(objectID, 4, 4 + rotation, plane2, tileX, tileY, objectDef.animationId * -1943202023, true, null);
			}
			tileRenderer.addWallDecoration(plane, tileX, tileY, avgHeight, renderable, null, 256, rotation, offset * cornerDeltaX[rotation], offset * cornerDeltaY[rotation], uid, arrangement);
			return;
		}
		if (7 == type) {
			int rotEnd = (2 + rotation) & 3;
			Renderable renderable;
			if (-1 == -1943202023 * objectDef.animationId && objectDef.transforms == null) {
				renderable = objectDef.getModelAt(4, rotEnd + 4, heights, locationX, avgHeight, locationY, -1232094696);
			} else {
				renderable = new SceneRenderer(objectID, 4, rotEnd + 4, plane2, tileX, tileY, objectDef.animationId * 1795409043, true, null);
			}
			tileRenderer.addWallDecoration(plane, tileX, tileY, avgHeight, renderable, null, 256, rotEnd, 0, 0, uid, arrangement);
			return;
		}
		if (type == 8) {
			int offset = 8;
			int wallUid = tileRenderer.getWallUid(plane, tileX, tileY);
			if (0 != wallUid) {
				offset = OptionSetter.getObjectDefinition(wallUid >> 14 & 0x7fff, (byte) 12).decorationOffset * 1588271677 / 2;
			}
			int rotEnd = (2 + rotation) & 3;
			Renderable renderable1;
			Renderable renderable2;
			if (-1 == -1943202023 * objectDef.animationId && null == objectDef.transforms) {
				renderable1 = objectDef.getModelAt(4, 4 + rotation, heights, locationX, avgHeight, locationY, -1232094696);
				renderable2 = objectDef.getModelAt(4, 4 + rotEnd, heights, locationX, avgHeight, locationY, -1232094696);
			} else {
				renderable1 = new SceneRenderer(objectID, 4, 4 + rotation, plane2, tileX, tileY, 575968881 * objectDef.animationId, true, null);
				renderable2 = new SceneRenderer(objectID, 4, 4 + rotEnd, plane2, tileX, tileY, objectDef.animationId * -1943202023, true, null);
			}
			tileRenderer.addWallDecoration(plane, tileX, tileY, avgHeight, renderable1, renderable2, 256, rotation, cornerDeltaX[rotation] * offset, cornerDeltaY[rotation] * offset, uid, arrangement);
		}
	}

	/**
	 * Same stream walk, skip rules and result as checkLocationsFit.
	 */
	static final boolean checkLocationsFitB(byte[] locations, int regionX, int regionY) {
		boolean result = true;
		ByteReader stream = new ByteReader(locations);
		int objectIndex = -1;
		for (; ; ) {
			int skip = stream.readSmart(222152854);
			if (skip == 0) {
				return result;
			}
			objectIndex += skip;
			int packedLocation = 0;
			boolean checked = false;
			for (; ; ) {
				// once the object has been checked, the remaining entries are only skipped
				if (checked) {
					if (0 == stream.readSmart(-713984426)) {
						break;
					}
					stream.readUnsignedByte(252100352);
					continue;
				}
				int delta = stream.readSmart(-906758848);
				if (delta == 0) {
					break;
				}
				packedLocation += delta - 1;
				int localY = packedLocation & 0x3f;
				int localX = (packedLocation >> 6) & 0x3f;
				int type = stream.readUnsignedByte(252100352) >> 2;
				int x = localX + regionX;
				int y = localY + regionY;
				if (x > 0 && y > 0 && x < 1374897895 && y < 116805730) {
					LocType objectDef = OptionSetter.getObjectDefinition(objectIndex, (byte) 12);
					if (type == 22 && client.lowMemory && 0 == 1048971053 * objectDef.interactType && objectDef.solidType * -957913273 != 1 && !objectDef.impenetrable) {
						continue;
					}
					if (!objectDef.isLoaded((byte) -10)) {
						client.pendingLoads -= 1575550023;
						result = false;
					}
					checked = true;
				}
			}
		}
	}

	/**
	 * Same type folding as checkLocationTypeC.
	 */
	static final boolean checkLocationTypeD(int objectId, int type) {
		LocType objectDef = OptionSetter.getObjectDefinition(objectId, (byte) 12);
		if (type == 11) {
			type = 10;
		}
		if (type >= 5 && type <= 8) {
			type = 4;
		}
		return objectDef.isTypeLoaded(type, 2140026664);
	}

	/**
	 * Apart from the comparisons with check, the loop writes exactly as fillRegionEdges does:
	 * shade 127 on plane 0 and border heights copied from the neighbour outside the rectangle.
	 * When check equals 1528403373, the first row throws IllegalStateException before any write,
	 * as long as sizeY is not negative.
	 */
	static final void fillTileRect(int originX, int originY, int sizeX, int sizeY, int check) {
		try {
			for (int y = originY; y <= originY + sizeY; y++) {
				if (check == 1528403373) {
					throw new IllegalStateException();
				}
				for (int x = originX; x <= originX + sizeX; x++) {
					if (x >= 0) {
						if (check == 1528403373) {
							return;
						}
						if (x < tilesPerRegion) {
							if (check == 1528403373) {
								throw new IllegalStateException();
							}
							if (y >= 0) {
								if (check == 1528403373) {
									throw new IllegalStateException();
								}
								if (y < tilesPerRegion) {
									if (check == 1528403373) {
										return;
									}
									tileShade[0][x][y] = 127;
									if (originX == x) {
										if (check == 1528403373) {
											throw new IllegalStateException();
										}
										if (x > 0) {
											if (check == 1528403373) {
												throw new IllegalStateException();
											}
											tileHeights[0][x][y] = tileHeights[0][x - 1][y];
										}
									}
									if (originX + sizeX == x) {
										if (check == 1528403373) {
											throw new IllegalStateException();
										}
										if (x < 103) {
											if (check == 1528403373) {
												throw new IllegalStateException();
											}
											tileHeights[0][x][y] = tileHeights[0][1 + x][y];
										}
									}
									if (y == originY) {
										if (check == 1528403373) {
											throw new IllegalStateException();
										}
										if (y > 0) {
											if (check == 1528403373) {
												throw new IllegalStateException();
											}
											tileHeights[0][x][y] = tileHeights[0][x][y - 1];
										}
									}
									if (originY + sizeY == y) {
										if (check == 1528403373) {
											throw new IllegalStateException();
										}
										if (y < 103) {
											if (check == 1528403373) {
												throw new IllegalStateException();
											}
											tileHeights[0][x][y] = tileHeights[0][x][1 + y];
										}
									}
								}
							}
						}
					}
				}
			}
		} catch (RuntimeException e) {
			// Any RuntimeException from the loop, including the IllegalStateException above, is
			// replaced by the result of ErrorWrapper.wrap, labelled with this method.
			throw ErrorWrapper.wrap(e, "q.x(" + ')');
		}
	}

	/**
	 * Returns false only when matrixId is 4, tableId is 8 and check is below 1574522617; with
	 * matrixId 4 and a larger check it throws instead, and any other matrixId returns true.
	 */
	static boolean isTileAllowed(int matrixId, int tableId, int check) {
		try {
			if (4 == matrixId) {
				if (check >= 1574522617) {
					throw new IllegalStateException();
				}
				if (tableId == 8) {
					return false;
				}
			}
			return true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "q.n(" + ')');
		}
	}

	static {
		// Math.random() * 17 truncates to 0–16, so the offset before scaling is −8 to 8;
		// lightDriftY uses 33 and 16 for −16 to 16. Each is then multiplied by its own constant,
		// and both are set once when the class loads.
		lightDriftX = ((int) (Math.random() * 17.0) - 8) * -1830714269;
		lightDriftY = ((int) (Math.random() * 33.0) - 16) * 1528901867;
	}

	/**
	 * Packs a character into a sort key: c << 4 for characters that are neither upper case nor
	 * title case, and the lower-case form shifted by 4 plus 1 for those that are, so each letter
	 * sits next to its other case.
	 */
	public static int encodeCharCase(char c, int i, int check) {
		try {
			int key = c << 4;
			if (!Character.isUpperCase(c)) {
				// check is only compared for characters that are not upper case; any value other
				// than −1745963326 then throws, and the handler wraps it.
				if (check != -1745963326) {
					throw new IllegalStateException();
				}
				if (!Character.isTitleCase(c)) {
					return key;
				}
			}
			// For 'A' (65) the key is ('a' = 97) << 4 plus 1 = 1553, one above the 1552 that 'a'
			// itself gets.
			key = 1 + (Character.toLowerCase(c) << 4);
			return key;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "q.k(" + ')');
		}
	}
}
