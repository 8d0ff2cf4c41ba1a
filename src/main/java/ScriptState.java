/**
 * Builds a region's terrain into a Scene, and also holds small helpers for sprite lookup, keyed
 * sums and cosine blending. buildLandscape runs in fixed phases. It marks bridged tiles into the
 * regions and nudges two shared colour offsets. Then, for each level, it lights tile corners from
 * height slopes and shade bytes, blurs overlay colours over a moving window, adds every coloured
 * tile and frees that level's source arrays. Last, it merges runs of flagged tiles into quads
 * through Scene.addQuad. All input comes from static arrays on RegionLoader, TileFlags, Viewport
 * and others, which must be filled before the call.
 */
public class ScriptState extends LinkNode2 {

    static ClipRaster cachedScene;
    static int frameCounter;

    static Sprite[] overlays;
    static int[] overlayRotations;

    public static final int MAX_LEVEL = 31;
    public static final int DETAIL_LEVEL = 25;
    public static final int MAX_HEIGHT = 228;

    static final int SHADE_LEVELS = 9;
    public static final int SHADOW_ALPHA = 99;
    static final int BLOCK_FLAG_MASK = 0x4000;

    boolean ready;
    Object[] attachments;
    String label;
    int pendingCount;
    int totalCount;
    int revision;
    ObjectDefinition groundRenderer;
    ObjectDefinition minimapRenderer;
    int baseX;
    int slot;

    ScriptState() {
	}

	static final void buildLandscape(Scene sceneRenderer, Region[] regions, int init) {
		for (int level = 0; level < 4; level++) {
			for (int x = 0; x < 104; x++) {
				for (int y = 0; y < 104; y++) {
					// Tiles with bit 1 are marked in a region with 100; when level 1 has bit 2 at
					// the same x and y, the mark drops one plane, so a level-0 tile with that bit
					// gives plane -1 and is skipped.
					if ((RegionLoader.tileFlags[level][x][y] & 1) == 1) {
						int plane = level;
						if ((RegionLoader.tileFlags[1][x][y] & 2) == 2) {
							plane--;
						}
						if (plane >= 0) {
							regions[plane].markTile(x, y, (byte) 100);
						}
					}
				}
			}
		}
		// Adds a random step of -2 to 2, times a constant, to the shared offset that later shifts
		// every hue. The two checks below reset it once the product read back leaves -8..8 (and
		// -16..16 for jitterY below, which shifts lightness).
		RegionLoader.jitterX += ((int) (Math.random() * 5.0D) - 2) * 847070691;
		if (RegionLoader.jitterX * 170665931 < -8) {
			RegionLoader.jitterX = 1813369064;
		}
		if (RegionLoader.jitterX * 170665931 > 8) {
			RegionLoader.jitterX = -1813369064;
		}
		RegionLoader.jitterY += ((int) (Math.random() * 5.0D) - 2) * -2120452163;
		if (RegionLoader.jitterY * -987169899 < -16) {
			RegionLoader.jitterY = -432503760;
		}
		if (RegionLoader.jitterY * -987169899 > 16) {
			RegionLoader.jitterY = 432503760;
		}
		for (int level = 0; level < 4; level++) {
			byte[][] lightRegions = RandomFileBuffer.cacheBlocks[level];
			// The light vector (-50, -10, -50) has length sqrt(5100), truncated to 71, and 71 *
			// 768 >> 8 gives 213. On flat ground dx = dy = 0, the magnitude is 256 and the normal
			// is (0, 256, 0), so the light is -2560 / 213 + 96 = -12 + 96 = 84, before shade is
			// subtracted.
			int lightStrength = (int) Math.sqrt(5100.0D);
			int sqrt_ls = lightStrength * 768 >> 8;
			for (int y = 1; y < 103; y++) {
				for (int x = 1; x < 103; x++) {
					int deltaHeightX = RegionLoader.heights[level][x + 1][y] - RegionLoader.heights[level][x - 1][y];
					int deltaHeightY = RegionLoader.heights[level][x][y + 1] - RegionLoader.heights[level][x][y - 1];
					int subMagnitude = (int) Math.sqrt(deltaHeightX * deltaHeightX + 65536 + deltaHeightY * deltaHeightY);
					int normalX = (deltaHeightX << 8) / subMagnitude;
					int normalY = 65536 / subMagnitude;
					int normalZ = (deltaHeightY << 8) / subMagnitude;
					int totalLight = (-50 * normalX + -10 * normalY + -50 * normalZ) / sqrt_ls + 96;
					// Shade is half this corner's byte plus an eighth of the y+1 and x+1 bytes and
					// a quarter of the x-1 and y-1 bytes, so corners near shaded tiles come out
					// darker.
					int delta = (lightRegions[x][y] >> 1) + (lightRegions[x][y + 1] >> 3) + (lightRegions[x + 1][y] >> 3) + (lightRegions[x - 1][y] >> 2)
							+ (lightRegions[x][y - 1] >> 2);
					BuildType.lookupTable[x][y] = totalLight - delta;
				}
			}
			// Column sums are cleared for each level, since the sliding window below only adds and
			// removes rows.
			for (int x = 0; x < 104; x++) {
				RegionLoader.sumRed[x] = 0;
				ScenePainter.tileIds[x] = 0;
				RegionLoader.sumBlue[x] = 0;
				StreamCache.sumAlpha[x] = 0;
				IntMath.lookupTable[x] = 0;
			}
			// Step xn adds row xn+5 and removes row xn-5, so the column sums then cover rows xn-4
			// to xn+5, clipped to 0..103. At xn = 1 they hold rows 0 to 6.
			for (int xn = -5; xn < 109; xn++) {
				for (int x = 0; x < 104; x++) {
					int yn = xn + 5;
					if (yn >= 0 && yn < 104) {
						int overlayId = RegionLoader.overlayIds[level][yn][x] & 0xFF;
						if (overlayId > 0) {
							int overlayIndex = overlayId - 1;
							// Cached definition, or decode it from the archive and cache it
							HslColour location = HslColour.get(overlayIndex);
							RegionLoader.sumRed[x] += -1957387667 * location.hue;
							ScenePainter.tileIds[x] += location.saturation * -1288752181;
							RegionLoader.sumBlue[x] += location.lightness * -1539409761;
							StreamCache.sumAlpha[x] += location.chroma * -1997240389;
							IntMath.lookupTable[x]++;
						}
					}
					int yp = xn - 5;
					if (yp >= 0 && yp < 104) {
						int overlayId = RegionLoader.overlayIds[level][yp][x] & 0xFF;
						if (overlayId > 0) {
							int overlayIndex = overlayId - 1;
							HslColour location = HslColour.get(overlayIndex);
							RegionLoader.sumRed[x] -= location.hue * -1957387667;
							ScenePainter.tileIds[x] -= -1288752181 * location.saturation;
							RegionLoader.sumBlue[x] -= location.lightness * -1539409761;
							StreamCache.sumAlpha[x] -= location.chroma * -1997240389;
							IntMath.lookupTable[x]--;
						}
					}
				}
				if (xn >= 1 && xn < 103) {
					int currentHue = 0;
					int currentSat = 0;
					int currentLum = 0;
					int currentTex = 0;
					int currentCount = 0;
					// The same slide runs along the second index, so the totals cover a window of
					// up to 10 by 10 around (xn, yn).
					for (int yn = -5; yn < 109; yn++) {
						int yn5 = yn + 5;
						if (yn5 >= 0 && yn5 < 104) {
							currentHue += RegionLoader.sumRed[yn5];
							currentSat += ScenePainter.tileIds[yn5];
							currentLum += RegionLoader.sumBlue[yn5];
							currentTex += StreamCache.sumAlpha[yn5];
							currentCount += IntMath.lookupTable[yn5];
						}
						int yn6 = yn - 5;
						if (yn6 >= 0 && yn6 < 104) {
							currentHue -= RegionLoader.sumRed[yn6];
							currentSat -= ScenePainter.tileIds[yn6];
							currentLum -= RegionLoader.sumBlue[yn6];
							currentTex -= StreamCache.sumAlpha[yn6];
							currentCount -= IntMath.lookupTable[yn6];
						}
						if (yn >= 1 && yn < 103) {
							// In developer mode, a tile is skipped when it has flag 16 or resolves
							// to a level other than the current scene level, unless level 0 at
							// that spot carries bit 2.
							if (client.developerMode && (RegionLoader.tileFlags[0][xn][yn] & 2) == 0) {
								if ((RegionLoader.tileFlags[level][xn][yn] & 16) != 0) {
									continue;
								}
								if (Entity.resolveLevel(level, xn, yn, 781271779) != client.sceneLevel * -158871381) {
									continue;
								}
							}
							// Tracks the lowest level that reaches tile building.
							if (level < RegionLoader.lowestPlane * -1704070317) {
								RegionLoader.lowestPlane = level * -406271781;
							}
							int overlayVal = RegionLoader.overlayIds[level][xn][yn] & 0xFF;
							int underlayVal = RegionLoader.underlayIds[level][xn][yn] & 0xFF;
							if (overlayVal > 0 || underlayVal > 0) {
								int hNW = RegionLoader.heights[level][xn][yn];
								int hNE = RegionLoader.heights[level][xn + 1][yn];
								int hSE = RegionLoader.heights[level][xn + 1][yn + 1];
								int hSW = RegionLoader.heights[level][xn][yn + 1];
								int lightNW = BuildType.lookupTable[xn][yn];
								int lightNE = BuildType.lookupTable[xn + 1][yn];
								int lightSE = BuildType.lookupTable[xn + 1][yn + 1];
								int lightSW = BuildType.lookupTable[xn][yn + 1];
								// -1 marks no overlay colour; both values stay -1 when overlayVal
								// is 0.
								int colorHSL = -1;
								int baseHSLLight = -1;
								if (overlayVal > 0) {
									// Hue is scaled by 256 and divided by the window's chroma
									// total, while saturation and lightness are plain means. This
									// tile's own overlay is in the window, so currentCount is at
									// least 1.
									int hue = currentHue * 256 / currentTex;
									int saturation = currentSat / currentCount;
									int lightness = currentLum / currentCount;
									colorHSL = SceneHelper.packCoordinates(hue, saturation, lightness, (byte) -122);
									// Only the flat colour gets the shared offsets: hue wraps
									// through & 255 and lightness is clamped to 0..255. colorHSL
									// stays unshifted for per-corner shading.
									int adjHueOverlay = hue + RegionLoader.jitterX * 170665931 & 255;
									int adjLightOverlay = lightness + RegionLoader.jitterY * -987169899;
									if (adjLightOverlay < 0) {
										adjLightOverlay = 0;
									} else if (adjLightOverlay > 255) {
										adjLightOverlay = 255;
									}
									baseHSLLight = SceneHelper.packCoordinates(adjHueOverlay, saturation, adjLightOverlay, (byte) -61);
								}
								// On upper levels, a flat tile keeps clipBehind only if neither
								// check clears it. 2340 is 4 + 32 + 256 + 2048, which is the third
								// mask below at each of its four shifts, so every level's
								// flat-rectangle pass can take this tile.
								if (level > 0) {
									boolean clipBehind = true;
									if (overlayVal == 0 && Viewport.tileFlags[level][xn][yn] != 0) {
										clipBehind = false;
									}
									if (underlayVal > 0 && !ModelDrawer.getUnderlay(underlayVal - 1, 790687217).blendEnabled) {
										clipBehind = false;
									}
									if (clipBehind && hNE == hNW && hNW == hSW && hNW == hSE) {
										TileFlags.tileFlags[level][xn][yn] |= 2340;
									}
								}
								int overlayColor = 0;
								if (baseHSLLight != -1) {
									overlayColor = ConfigStore.colorPalette[FixedType.scaleLowBits(baseHSLLight, 96, -1636323033)];
								}
								// With no underlay, the tile gets shape 0, rotation 0 and texture
								// -1, and carries only the overlay colour at its corners.
								if (underlayVal == 0) {
									sceneRenderer.addTile(level, xn, yn, 0, 0, -1, hNW, hNE, hSE, hSW, FixedType.scaleLowBits(colorHSL, lightNW, -1636323033), FixedType.scaleLowBits(colorHSL, lightNE, -1636323033), FixedType.scaleLowBits(colorHSL, lightSE, -1636323033), FixedType.scaleLowBits(colorHSL, lightSW, -1636323033), 0, 0, 0, 0, overlayColor, 0);
								} else {
									int shape = 1 + Viewport.tileFlags[level][xn][yn];
									byte rotation = RegionLoader.overlayRotations[level][xn][yn];
									FloorUnderlay floorUnder = ModelDrawer.getUnderlay(underlayVal - 1, -79769496);
									int textureID = floorUnder.texture * 1042215679;
									int underlayHSL;
									int baseHSL;
									// A texture takes its colour from hslTable and leaves
									// underlayHSL at -1. The 0xFF00FF colour sets both values to
									// -2, which skips the palette lookup below, leaving flatColor
									// 0.
									if (textureID >= 0) {
										baseHSL = ConfigStore.hslTable.getIndex(textureID, (short) 29155);
										underlayHSL = -1;
									} else if (floorUnder.rgb * -1687577263 == 0xFF00FF) {
										underlayHSL = -2;
										textureID = -1;
										baseHSL = -2;
									} else {
										underlayHSL = SceneHelper.packCoordinates(floorUnder.hue * 511470615, 908995539 * floorUnder.saturation, -2077892803 * floorUnder.lightness, (byte) -121);
										int adjHueUnderlay = floorUnder.hue * 511470615 + RegionLoader.jitterX * 170665931 & 255;
										int adjLightUnderlay = RegionLoader.jitterY * -987169899 + -2077892803 * floorUnder.lightness;
										if (adjLightUnderlay < 0) {
											adjLightUnderlay = 0;
										} else if (adjLightUnderlay > 255) {
											adjLightUnderlay = 255;
										}
										baseHSL = SceneHelper.packCoordinates(adjHueUnderlay, floorUnder.saturation * 908995539, adjLightUnderlay, (byte) -69);
									}
									int flatColor = 0;
									if (baseHSL != -2) {
										flatColor = ConfigStore.colorPalette[KitDefinition.scaleClamped(baseHSL, 96, (byte) 44)];
									}
									// When blendWeight is not -1, the mapped hue, saturation and
									// lightness replace the flat colour, with the same hue wrap
									// and lightness clamp.
									if (-1634889163 * floorUnder.blendWeight != -1) {
										int hueShift = 357559087 * floorUnder.mappedHue + 170665931 * RegionLoader.jitterX & 255;
										int adjLightUnderlayShift = 1117678999 * floorUnder.mappedLightness + RegionLoader.jitterY * -987169899;
										if (adjLightUnderlayShift < 0) {
											adjLightUnderlayShift = 0;
										} else if (adjLightUnderlayShift > 255) {
											adjLightUnderlayShift = 255;
										}
										int saturationShift = 2134884233 * floorUnder.mappedSaturation;
										baseHSL = SceneHelper.packCoordinates(hueShift, saturationShift, adjLightUnderlayShift, (byte) -98);
										flatColor = ConfigStore.colorPalette[KitDefinition.scaleClamped(baseHSL, 96, (byte) 125)];
									}
									sceneRenderer.addTile(level, xn, yn, shape, rotation, textureID, hNW, hNE, hSE, hSW, FixedType.scaleLowBits(colorHSL, lightNW, -1636323033), FixedType.scaleLowBits(colorHSL, lightNE, -1636323033), FixedType.scaleLowBits(colorHSL, lightSE, -1636323033), FixedType.scaleLowBits(colorHSL, lightSW, -1636323033), KitDefinition.scaleClamped(underlayHSL, lightNW, (byte) 107), KitDefinition.scaleClamped(underlayHSL, lightNE, (byte) 85), KitDefinition.scaleClamped(underlayHSL, lightSE, (byte) 101), KitDefinition.scaleClamped(underlayHSL, lightSW, (byte) 63), overlayColor, flatColor);
								}
							}
						}
					}
				}
			}
			// Records the resolved level of each inner tile so the scene can decide per tile what
			// to draw.
			for (int y = 1; y < 103; y++) {
				for (int x = 1; x < 103; x++) {
					sceneRenderer.setVisible(level, x, y, Entity.resolveLevel(level, x, y, 781271779));
				}
			}
			// The level's source arrays are dropped once its tiles are built, so they must be
			// loaded again before another build.
			RegionLoader.overlayIds[level] = null;
			RegionLoader.underlayIds[level] = null;
			Viewport.tileFlags[level] = null;
			RegionLoader.overlayRotations[level] = null;
			RandomFileBuffer.cacheBlocks[level] = null;
		}
		// Uses the same light direction as the corner lighting above.
		sceneRenderer.setLight(-50, -10, -50);
		for (int y = 0; y < 104; y++) {
			for (int x = 0; x < 104; x++) {
				if ((RegionLoader.tileFlags[1][y][x] & 2) == 2) {
					sceneRenderer.markBridge(y, x);
				}
			}
		}
		// The three masks start at 1, 2 and 4 and shift left 3 bits per level, giving 8, 16 and 32
		// on level 1 and 2048 for the last mask on level 3.
		int ld = 1;
		int halfLD = 2;
		int bridgeHeight = 4;
		for (int level = 0; level < 4; level++) {
			if (level > 0) {
				ld <<= 3;
				halfLD <<= 3;
				bridgeHeight <<= 3;
			}
			for (int level0 = 0; level0 <= level; level0++) {
				for (int z = 0; z <= 104; z++) {
					for (int x = 0; x <= 104; x++) {
						// Grows a run along z at fixed x on level0, then widens it across levels
						// (minX and minMaxX hold levels here). With at least 8 faces, for example
						// 4 tiles over 2 levels, it adds a type-1 quad from the lower level's
						// height up to 240 below the upper level's. Clearing the flags keeps tiles
						// from joining a second quad.
						if ((TileFlags.tileFlags[level0][x][z] & ld) != 0) {
							int minZ = z;
							int maxZ = z;
							int minX = level0;
							int minMaxX = level0;
							for (; minZ > 0; minZ--) {
								if ((TileFlags.tileFlags[level0][x][minZ - 1] & ld) == 0) {
									break;
								}
							}
							for (; maxZ < 104; maxZ++) {
								if ((TileFlags.tileFlags[level0][x][maxZ + 1] & ld) == 0) {
									break;
								}
							}
							search: for (; minX > 0; minX--) {
								for (int zn = minZ; zn <= maxZ; zn++) {
									if ((TileFlags.tileFlags[minX - 1][x][zn] & ld) == 0) {
										break search;
									}
								}
							}
							search: for (; minMaxX < level; minMaxX++) {
								for (int zn = minZ; zn <= maxZ; zn++) {
									if ((TileFlags.tileFlags[minMaxX + 1][x][zn] & ld) == 0) {
										break search;
									}
								}
							}
							int faceCount = (maxZ - minZ + 1) * (minMaxX + 1 - minX);
							if (faceCount >= 8) {
								int z0 = 240;
								int y1 = RegionLoader.heights[minMaxX][x][minZ] - z0;
								int y0 = RegionLoader.heights[minX][x][minZ];
								Scene.addQuad(level, 1, x * 128, x * 128, minZ * 128, maxZ * 128 + 128, y1, y0);
								for (int i = minX; i <= minMaxX; i++) {
									for (int j = minZ; j <= maxZ; j++) {
										TileFlags.tileFlags[i][x][j] &= ~ld;
									}
								}
							}
						}
						// Same as the first pass, but the run grows along x at fixed z and the
						// quad has type 2.
						if ((TileFlags.tileFlags[level0][x][z] & halfLD) != 0) {
							int minX = x;
							int maxX = x;
							int minY = level0;
							int minMaxY = level0;
							for (; minX > 0; minX--) {
								if ((TileFlags.tileFlags[level0][minX - 1][z] & halfLD) == 0) {
									break;
								}
							}
							for (; maxX < 104; maxX++) {
								if ((TileFlags.tileFlags[level0][maxX + 1][z] & halfLD) == 0) {
									break;
								}
							}
							search: for (; minY > 0; minY--) {
								for (int xn = minX; xn <= maxX; xn++) {
									if ((TileFlags.tileFlags[minY - 1][xn][z] & halfLD) == 0) {
										break search;
									}
								}
							}
							search: for (; minMaxY < level; minMaxY++) {
								for (int xn = minX; xn <= maxX; xn++) {
									if ((TileFlags.tileFlags[minMaxY + 1][xn][z] & halfLD) == 0) {
										break search;
									}
								}
							}
							int faceCount = (minMaxY + 1 - minY) * (maxX - minX + 1);
							if (faceCount >= 8) {
								int y1 = 240;
								int z0 = RegionLoader.heights[minMaxY][minX][z] - y1;
								int z1 = RegionLoader.heights[minY][minX][z];
								Scene.addQuad(level, 2, minX * 128, maxX * 128 + 128, z * 128, z * 128, z0, z1);
								for (int i = minY; i <= minMaxY; i++) {
									for (int j = minX; j <= maxX; j++) {
										TileFlags.tileFlags[i][j][z] &= ~halfLD;
									}
								}
							}
						}
						// Grows a rectangle on one level, where minZ and maxZ span x and minX and
						// minMaxX span z. With at least 4 tiles it adds a flat type-4 quad at the
						// height of its first corner.
						if ((TileFlags.tileFlags[level0][x][z] & bridgeHeight) != 0) {
							int minZ = x;
							int maxZ = x;
							int minX = z;
							int minMaxX = z;
							for (; minX > 0; minX--) {
								if ((TileFlags.tileFlags[level0][x][minX - 1] & bridgeHeight) == 0) {
									break;
								}
							}
							for (; minMaxX < 104; minMaxX++) {
								if ((TileFlags.tileFlags[level0][x][minMaxX + 1] & bridgeHeight) == 0) {
									break;
								}
							}
							search: for (; minZ > 0; minZ--) {
								for (int zn = minX; zn <= minMaxX; zn++) {
									if ((TileFlags.tileFlags[level0][minZ - 1][zn] & bridgeHeight) == 0) {
										break search;
									}
								}
							}
							search: for (; maxZ < 104; maxZ++) {
								for (int zn = minX; zn <= minMaxX; zn++) {
									if ((TileFlags.tileFlags[level0][maxZ + 1][zn] & bridgeHeight) == 0) {
										break search;
									}
								}
							}
							int faceCount = (maxZ - minZ + 1) * (minMaxX - minX + 1);
							if (faceCount >= 4) {
								int y = RegionLoader.heights[level0][minZ][minX];
								Scene.addQuad(level, 4, minZ * 128, maxZ * 128 + 128, minX * 128, minMaxX * 128 + 128, y, y);
								for (int i = minZ; i <= maxZ; i++) {
									for (int j = minX; j <= minMaxX; j++) {
										TileFlags.tileFlags[level0][i][j] &= ~bridgeHeight;
									}
								}
							}
						}
					}
				}
			}
		}
	}

    /**
     * Returns whatever SpriteLoader.readSpriteAt gives for this archive, index and interleave
     * count.
     */
    static BufferSlot lookupVisible(ArchiveStore archive, int index, int interleaves, int init) {
		return SpriteLoader.readSpriteAt(archive, index, interleaves);
	}

    /**
     * Returns 0 for a missing entry or a value of -1. Otherwise it adds every value whose parallel
     * key equals value, so duplicates all count: keys {3, 5, 3} with values {10, 1, 4} give 14 for
     * 3.
     */
    static int sumValuesForKey(int key, int value, int init) {
		KeyedIntCache entry = (KeyedIntCache) KeyedIntCache.nodeCache.get(key);
		if (null == entry) {
			return 0;
		}
		if (-1 == value) {
			return 0;
		}
		int total = 0;
		for (int i = 0; i < entry.values.length; i++) {
			if (value == entry.keys[i]) {
				total += entry.values[i];
			}
		}
		return total;
	}

    static final int interpolate(int a, int b, int x, int length, int init) {
		// The weight comes from the sine table at x * 1024 / length + 512 (a quarter turn on, so a
		// cosine), so length must not be 0 and that index must be in range. sine weights b and
		// 65536 - sine weights a. With sine at 32768 the result is about (a + b) / 2.
		int sine = 65536 - ConfigStore.sineTable[x * 1024 / length + 512] >> 1;
		// Each weighted term is shifted right by 16 on its own, so the two floors can leave the
		// sum one below the exact blend.
		return (b * sine >> 16) + (a * (65536 - sine) >> 16);
	}
}
