/**
 * Turns decoded map data into a renderable scene for a 104x104 tile area over four planes. The
 * tile readers fill per-plane grids of heights, overlays, underlays, shapes, rotations and flags
 * from a byte stream. The location readers and the addLocation methods place objects through a
 * SceneBuilder, and they write shadow values into Orientation.shadeGrid and occlusion bits into
 * TileFlags.flagGrid. buildScene then uses all of that: it lights and colours every tile, hands
 * floor tiles to the builder, and merges the occlusion bits into large occluder faces. The scratch
 * arrays must be allocated first and are partly nulled by buildScene, so calls go in this order:
 * allocate, read tiles, place locations, build, release.
 */
public final class EventQueue2 {

    /**
     * Rebuilds the heights, not colours, of the 8x8 block whose first corner is (x, y). The block
     * is zeroed, then its first column and first row copy column x - 1 and row y - 1, so it joins
     * the terrain already present. x + 7 and y + 7 must lie inside the 105-wide height grid.
     */
    static final void propagateTileColor(int plane, int x, int y) {
		for (int row = 0; row < 8; row++) {
			for (int col = 0; col < 8; col++) {
				tileHeights[plane][x + row][y + col] = 0;
			}
		}
		if (x > 0) {
			for (int step = 1; step < 8; step++) {
				// The copy starts at step 1 because the shared corner (x, y) is settled separately
				// below.
				tileHeights[plane][x][y + step] = tileHeights[plane][x - 1][step + y];
			}
		}
		if (y > 0) {
			for (int step = 1; step < 8; step++) {
				tileHeights[plane][x + step][y] = tileHeights[plane][step + x][y - 1];
			}
		}
		// The corner takes the first non-zero value among its neighbour at x - 1, its neighbour at
		// y - 1, then the diagonal. If all three are zero it keeps the 0 from the clearing loop.
		if (x > 0 && tileHeights[plane][x - 1][y] != 0) {
			tileHeights[plane][x][y] = tileHeights[plane][x - 1][y];
		} else if (y > 0 && 0 != tileHeights[plane][x][y - 1]) {
			tileHeights[plane][x][y] = tileHeights[plane][x][y - 1];
		} else if (x > 0 && y > 0 && 0 != tileHeights[plane][x - 1][y - 1]) {
			tileHeights[plane][x][y] = tileHeights[plane][x - 1][y - 1];
		}
	}

    /**
     * Runs the node through ErrorReporter.runScript with the fixed value 200000. A
     * RuntimeException is rethrown, wrapped by Projectile.wrapException with a short tag. The int
     * argument is not read.
     */
    static void runGuarded(RenderNode node, int unused) {
		try {
			ErrorReporter.runScript(node, 200000, 1730729418);
		} catch (RuntimeException e1) {
			throw Projectile.wrapException(e1, new StringBuilder().append("m.g(").append(')').toString());
		}
	}

    // Weighted 3x3 sample: centre 1/4, edge neighbours 1/8, corner neighbours 1/16.
    static final int sampleShade(int x, int y) {
		int sumDiag = ClientException.hashCode2(x - 1, y - 1, (byte) 16) + ClientException.hashCode2(1 + x, y - 1, (byte) 16) + ClientException.hashCode2(x - 1, y + 1, (byte) 16) + ClientException.hashCode2(1 + x, y + 1, (byte) 16);
		int sumCross = ClientException.hashCode2(x - 1, y, (byte) 16) + ClientException.hashCode2(1 + x, y, (byte) 16) + ClientException.hashCode2(x, y - 1, (byte) 16) + ClientException.hashCode2(x, 1 + y, (byte) 16);
		int center = ClientException.hashCode2(x, y, (byte) 16);
		// Each term is truncated on its own, so the result is not exact. All nine samples at 100
		// give 50 + 25 + 25 = 100, but all nine at 7 give 3 + 1 + 1 = 5.
		return sumCross / 8 + sumDiag / 16 + center / 4;
	}

    static final int adjustBrightness(int colour, int brightness) {
		// -2 returns a fixed marker value. -1 returns the brightness itself clamped to 2..126, so
		// 200 becomes 126.
		if (-2 == colour) {
			return 12345678;
		}
		if (-1 == colour) {
			if (brightness < 2) {
				brightness = 2;
			} else if (brightness > 126) {
				brightness = 126;
			}
			return brightness;
		}
		int scaled = (colour & 0x7f) * brightness / 128;
		if (scaled < 2) {
			scaled = 2;
		} else if (scaled > 126) {
			scaled = 126;
		}
		return (colour & 0xff80) + scaled;
	}

    // Reads the location entries of a region and places each one inside the map.
    static final void readLocations(byte[] data, int baseX, int baseY, Scene builder, Region[] listeners) {
		PacketBuffer buf = new PacketBuffer(data);
		// Ids are delta-coded from -1, as in checkObjectsPlaceable. Positions are delta-coded
		// using the stored value minus one, and a 0 ends them.
		int id = -1;
		for (;;) {
			int idDelta = buf.readSmartSub(-1762752417);
			if (idDelta == 0) {
				break;
			}
			id += idDelta;
			int pos = 0;
			for (;;) {
				int posDelta = buf.readSmartSub(-1419791522);
				if (0 == posDelta) {
					break;
				}
				pos += posDelta - 1;
				int offX = pos & 0x3f;
				int offY = pos >> 6 & 0x3f;
				// Bits 12 and up give the plane. The low six bits and the next field give the two
				// coordinates inside the region.
				int lvl = pos >> 12;
				// The info byte holds the type in its top six bits and the rotation in its low
				// two. Example: 0x2B gives type 10, rotation 3.
				int info = buf.readUnsignedByte((byte) 2);
				int type = info >> 2;
				int rot = info & 3;
				int wx = baseX + offY;
				int wy = baseY + offX;
				if (wx > 0 && wy > 0 && wx < 103 && wy < 103) {
					int lvl2 = lvl;
					// A tile whose plane-1 entry has bit 2 uses the listener one level down. For
					// level 0 there is no such listener, and null is passed.
					if ((tileFlags[1][wx][wy] & 2) == 2) {
						lvl2--;
					}
					Region listener = null;
					if (lvl2 >= 0) {
						listener = listeners[lvl2];
					}
					// Placement itself is delegated, with the unadjusted plane lvl.
					Engine.placeLocation(lvl, wx, wy, id, rot, type, builder, listener, 1714168917);
				}
			}
		}
	}

    static final int computeNoiseHeight(int x, int y) {
		int height = (int) (0.3 * (TileCursor.sample(45365 + x, 91923 + y, 4, (byte) 109) - 128 + (TileCursor.sample(10294 + x, y + 37821, 2, (byte) 39) - 128 >> 1) + (TileCursor.sample(x, y, 1, (byte) 71) - 128 >> 2))) + 35;
		if (height < 10) {
			height = 10;
		} else if (height > 60) {
			height = 60;
		}
		return height;
	}

    /**
     * Resolves the plane used for a tile. Flag bit 8 forces plane 0. Otherwise bit 2 of the
     * plane-1 tile lowers any plane above 0 by one, so plane 2 gives 1; plane 0 is never lowered.
     */
    static int getEffectivePlane(int plane, int x, int y) {
		if (0 != (tileFlags[plane][x][y] & 8)) {
			return 0;
		}
		if (plane > 0 && 0 != (tileFlags[1][x][y] & 2)) {
			return plane - 1;
		}
		return plane;
	}

    /**
     * Applies the same rule as getEffectivePlane.
     */
    static int getEffectivePlaneAlt(int plane, int x, int y) {
		if (0 != (tileFlags[plane][x][y] & 8)) {
			return 0;
		}
		if (plane > 0 && 0 != (tileFlags[1][x][y] & 2)) {
			return plane - 1;
		}
		return plane;
	}

    static final int packTileKey(int x, int y, int level) {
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
		return (y / 32 << 7) + (x / 4 << 10) + level / 2;
	}

    /**
     * The grid cell is x / size and the offset inside it is x & (size - 1); the two agree only
     * when size is a power of two. Example: x = 13 with size 8 gives cell 1, offset 5. The four
     * corner values from BlockStore.weightedSum are blended along x, then the two results along y,
     * all through ReleaseChannel.interpolate.
     */
    static final int interpolateTile(int x, int y, int size) {
		int cellX = x / size;
		int subX = x & size - 1;
		int cellY = y / size;
		int subY = y & size - 1;
		int q = BlockStore.weightedSum(cellX, cellY, 1230403934);
		int q1 = BlockStore.weightedSum(cellX + 1, cellY, 1128596027);
		int q2 = BlockStore.weightedSum(cellX, 1 + cellY, 480880017);
		int q3 = BlockStore.weightedSum(cellX + 1, 1 + cellY, -1823860412);
		return ReleaseChannel.interpolate(ReleaseChannel.interpolate(q, q1, subX, size, 1225661100), ReleaseChannel.interpolate(q2, q3, subX, size, 2018558410), subY, size, 1416265620);
	}

    // Cosine interpolation between a and b at position t of d.
    static final int interpolate(int a, int b, int t, int d) {
		// The subtraction binds before the shift, so w = (65536 - table value) / 2. b gets w/65536
		// of the weight and a gets the rest, so w = 16384 gives a quarter of b and three quarters
		// of a. d must not be 0.
		int w = 65536 - AudioMixer2.sineTable[1024 * t / d] >> 1;
		return (w * b >> 16) + ((65536 - w) * a >> 16);
	}

    /**
     * Performs the same blend as interpolate.
     */
    static final int interpolateAlt(int a, int b, int t, int d) {
		int w = 65536 - AudioMixer2.sineTable[1024 * t / d] >> 1;
		return (w * b >> 16) + ((65536 - w) * a >> 16);
	}

    /**
     * Takes the same weighted 3x3 sample as sampleShade, with each term truncated separately.
     */
    static final int sampleShadeC(int x, int y) {
		int sumDiag = ClientException.hashCode2(x - 1, y - 1, (byte) 16) + ClientException.hashCode2(1 + x, y - 1, (byte) 16) + ClientException.hashCode2(x - 1, y + 1, (byte) 16) + ClientException.hashCode2(1 + x, y + 1, (byte) 16);
		int sumCross = ClientException.hashCode2(x - 1, y, (byte) 16) + ClientException.hashCode2(1 + x, y, (byte) 16) + ClientException.hashCode2(x, y - 1, (byte) 16) + ClientException.hashCode2(x, 1 + y, (byte) 16);
		int center = ClientException.hashCode2(x, y, (byte) 16);
		return sumCross / 8 + sumDiag / 16 + center / 4;
	}

    /**
     * Takes the same weighted 3x3 sample as sampleShade: the centre is divided by 4, the edge sum
     * by 8 and the diagonal sum by 16.
     */
    static final int sampleShadeAlt(int x, int y) {
		int sumDiag = ClientException.hashCode2(x - 1, y - 1, (byte) 16) + ClientException.hashCode2(1 + x, y - 1, (byte) 16) + ClientException.hashCode2(x - 1, y + 1, (byte) 16) + ClientException.hashCode2(1 + x, y + 1, (byte) 16);
		int sumCross = ClientException.hashCode2(x - 1, y, (byte) 16) + ClientException.hashCode2(1 + x, y, (byte) 16) + ClientException.hashCode2(x, y - 1, (byte) 16) + ClientException.hashCode2(x, 1 + y, (byte) 16);
		int center = ClientException.hashCode2(x, y, (byte) 16);
		return sumCross / 8 + sumDiag / 16 + center / 4;
	}

    /**
     * Takes the same weighted 3x3 sample as sampleShade, with the same per-term truncation.
     */
    static final int sampleShadeB(int x, int y) {
		int sumDiag = ClientException.hashCode2(x - 1, y - 1, (byte) 16) + ClientException.hashCode2(1 + x, y - 1, (byte) 16) + ClientException.hashCode2(x - 1, y + 1, (byte) 16) + ClientException.hashCode2(1 + x, y + 1, (byte) 16);
		int sumCross = ClientException.hashCode2(x - 1, y, (byte) 16) + ClientException.hashCode2(1 + x, y, (byte) 16) + ClientException.hashCode2(x, y - 1, (byte) 16) + ClientException.hashCode2(x, 1 + y, (byte) 16);
		int center = ClientException.hashCode2(x, y, (byte) 16);
		return sumCross / 8 + sumDiag / 16 + center / 4;
	}

    static final int hashNoise(int x, int y) {
		int seed = y * 57 + x;
		int n = seed << 13 ^ seed;
		return ((789221 + n * n * 15731) * n + 1376312589 & 0x7fffffff) >> 19 & 0xff;
	}

    /**
     * Scales the low seven bits of a colour (0..127) by brightness / 128, clamps the result to
     * 2..126 and keeps the higher bits through & 0xff80. -1 returns a fixed marker. Example: low
     * bits 64 with brightness 96 give 48, so 0x1240 becomes 0x1230.
     */
    static final int scaleColorBrightness(int colour, int brightness) {
		if (colour == -1) {
			return 12345678;
		}
		int scaled = (colour & 0x7f) * brightness / 128;
		if (scaled < 2) {
			scaled = 2;
		} else if (scaled > 126) {
			scaled = 126;
		}
		return scaled + (colour & 0xff80);
	}

    static final int adjustBrightnessAlt(int colour, int brightness) {
		if (-2 == colour) {
			return 12345678;
		}
		if (-1 == colour) {
			if (brightness < 2) {
				brightness = 2;
			} else if (brightness > 126) {
				brightness = 126;
			}
			return brightness;
		}
		int scaled = (colour & 0x7f) * brightness / 128;
		if (scaled < 2) {
			scaled = 2;
		} else if (scaled > 126) {
			scaled = 126;
		}
		return (colour & 0xff80) + scaled;
	}

    /**
     * Works like scaleColorBrightness, except that -2 gives the marker and -1 returns the
     * brightness clamped to 2..126, so 1 becomes 2.
     */
    static final int scaleColorBrightnessAlt(int colour, int brightness) {
		if (-2 == colour) {
			return 12345678;
		}
		if (-1 == colour) {
			if (brightness < 2) {
				brightness = 2;
			} else if (brightness > 126) {
				brightness = 126;
			}
			return brightness;
		}
		int scaled = (colour & 0x7f) * brightness / 128;
		if (scaled < 2) {
			scaled = 2;
		} else if (scaled > 126) {
			scaled = 126;
		}
		return (colour & 0xff80) + scaled;
	}

    static final int interpolateTileAlt(int x, int y, int size) {
		int cellX = x / size;
		int subX = x & size - 1;
		int cellY = y / size;
		int subY = y & size - 1;
		int q = BlockStore.weightedSum(cellX, cellY, 191688831);
		int q1 = BlockStore.weightedSum(cellX + 1, cellY, -174800789);
		int q2 = BlockStore.weightedSum(cellX, 1 + cellY, -1580151423);
		int q3 = BlockStore.weightedSum(cellX + 1, 1 + cellY, -1320107132);
		return ReleaseChannel.interpolate(ReleaseChannel.interpolate(q, q1, subX, size, 324996822), ReleaseChannel.interpolate(q2, q3, subX, size, 1542121562), subY, size, 102169546);
	}

    /**
     * Asks the definition whether it has a model for the type after folding: 11 is checked as 10
     * and 5..8 as 4. These match the model types addLocation builds for those location types.
     */
    static final boolean hasObjectModelType(int locId, int type) {
		LocType locDef = FrameLoader.lookupLoc(locId, 66320136);
		if (type == 11) {
			type = 10;
		}
		if (type >= 5 && type <= 8) {
			type = 4;
		}
		return locDef.hasFeature(type, 1534329319);
	}

    static final void flattenTiles(int x0, int y0, int width, int height) {
		for (int y = y0; y <= height + y0; y++) {
			for (int x = x0; x <= x0 + width; x++) {
				if (x >= 0 && x < 104 && y >= 0 && y < 104) {
					Orientation.shadeGrid[0][x][y] = 127;
					if (x0 == x && x > 0) {
						tileHeights[0][x][y] = tileHeights[0][x - 1][y];
					}
					if (x == width + x0 && x < 103) {
						tileHeights[0][x][y] = tileHeights[0][x + 1][y];
					}
					if (y0 == y && y > 0) {
						tileHeights[0][x][y] = tileHeights[0][x][y - 1];
					}
					if (y == y0 + height && y < 103) {
						tileHeights[0][x][y] = tileHeights[0][x][y + 1];
					}
				}
			}
		}
	}

    /**
     * Uses the same type folding as hasObjectModelType before asking the definition.
     */
    static final boolean hasObjectModelTypeAlt(int locId, int type) {
		LocType locDef = FrameLoader.lookupLoc(locId, -38611880);
		if (type == 11) {
			type = 10;
		}
		if (type >= 5 && type <= 8) {
			type = 4;
		}
		return locDef.hasFeature(type, -2114872994);
	}

    /**
     * Uses the same type folding as hasObjectModelType before asking the definition.
     */
    static final boolean hasObjectModelTypeB(int locId, int type) {
		LocType locDef = FrameLoader.lookupLoc(locId, 571598035);
		if (type == 11) {
			type = 10;
		}
		if (type >= 5 && type <= 8) {
			type = 4;
		}
		return locDef.hasFeature(type, 780532941);
	}

    // Not meant to be instantiated: always throws.
    EventQueue2() throws Throwable {
		try {
			// Error is not a RuntimeException, so the catch below never runs and the Error leaves
			// the constructor unchanged.
			throw new Error();
		} catch (RuntimeException e1) {
			throw Projectile.wrapException(e1, new StringBuilder().append("m.<init>(").append(')').toString());
		}
	}

	public static final int shadeLimit = 16;

	public static final int wallPenalty = 17;

	public static final int fogStart = 108;

	public static final int fogEnd = 238;

	public static final int maxLocType = 58;

	/**
	 * Only ever compared and updated through the constant factors seen in buildScene and
	 * addLocation. The allocating methods reset it to this same starting value.
	 */
	static int loadedPlanes = -1206594833;

	/**
	 * Underlay ids indexed by plane, x and y, 1-based with 0 meaning none. readTile fills them,
	 * and buildScene releases them plane by plane.
	 */
	static byte[][][] underlayIds;

	/**
	 * Overlay ids in the same 1-based form. They are stored as bytes and masked with 0xff before
	 * use.
	 */
	static byte[][][] overlayIds;

	/**
	 * Overlay rotations 0..3, already combined with the rotation passed to readTile.
	 */
	static byte[][][] overlayRotations;

	/**
	 * Vertex heights, 105 per side so that x + 1 and y + 1 exist for tile 103. Allocated once here
	 * and never nulled by the release methods.
	 */
	static int[][][] tileHeights = SceneBuilder.tileHeights;

	/**
	 * Per-tile flags set by readTile opcodes 50..81. Bits tested in this class: 1 (reported to
	 * listeners), 2 on plane 1 (lowers the level), 8 (plane 0 in getEffectivePlane) and 0x10
	 * (excludes the tile in restricted mode).
	 */
	static byte[][][] tileFlags = SceneBuilder.tileFlags;

	/**
	 * Column sums of underlay chroma for the colour window, used as the divisor of the weighted
	 * hue.
	 */
	static int[] sumSaturation;

	/**
	 * Edge bits per rotation for straight walls and wall decorations.
	 */
	static final int[] wallFlagBits = new int[]{1, 2, 4, 8};

	/**
	 * Bits per rotation for wall types 1 and 3, the four bits just above those in wallFlagBits.
	 */
	static final int[] wallDirMasks = new int[]{16, 32, 64, 128};

	/**
	 * Unit offsets per rotation for type-5 decorations: (1,0), (0,-1), (-1,0) and (0,1), paired
	 * with dirDy.
	 */
	static final int[] dirDx = new int[]{1, 0, -1, 0};

	static final int[] dirDy = new int[]{0, -1, 0, 1};

	/**
	 * Diagonal offsets per rotation for types 6 and 8, paired with cornerDy: (1,-1), (-1,-1),
	 * (-1,1) and (1,1).
	 */
	static final int[] cornerDx = new int[]{1, -1, -1, 1};

	static final int[] cornerDy = new int[]{-1, -1, 1, 1};

	/**
	 * Random start: (int)(Math.random() * 17) - 8 is -8..8, multiplied by a constant. buildScene
	 * then steps it on every build.
	 */
	static int lightOffsetX = ((int) (Math.random() * 17.0) - 8) * -1476236721;

	/**
	 * Random start for lightOffsetY: 33 values give -16..16, multiplied by a constant.
	 */
	static int lightOffsetY = ((int) (Math.random() * 33.0) - 16) * 2023541557;

	static final int mapSeedSalt = 2340;

	static int[] extraData;

	/**
	 * Equal to the plane-1 tileFlags bit that lowers a tile's level.
	 */
	static final int bridgeFlag = 2;

	static AudioMixer sceneRenderer;

	// The names other files give the built tile flags and heights (one array each, see SceneBuilder).
	static byte[][][] tileSettings = tileFlags, flags = tileFlags;
	static int[][][] grid = tileHeights, sceneGrid = tileHeights;
	// Scene-build scratch arrays under the names SparseIntTable.clearCaches drops.
	static byte[][][] tileUnderlays, tileOverlays, tileShapes, tileShading;
}
