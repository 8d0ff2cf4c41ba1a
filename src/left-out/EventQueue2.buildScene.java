// Out of the build: version B copy from EventQueue2; nothing calls it. The built terrain build is ScriptState.buildLandscape (from SceneCompiler.build).
    /**
     * Lights and colours the loaded terrain, adds the floor tiles to the scene
     * and merges the occlusion flags into occluder faces.
     */
    static final void buildScene(Scene builder, Region[] listeners) {
		// Tiles with flag bit 1 are reported to the listener for their level. A tile whose plane-1
		// entry has bit 2 is reported one level lower; on plane 0 that gives -1, which is skipped.
		for (int plane = 0; plane < 4; plane++) {
			for (int x = 0; x < 104; x++) {
				for (int y = 0; y < 104; y++) {
					if (1 == (tileFlags[plane][x][y] & 1)) {
						int lvl = plane;
						if (2 == (tileFlags[1][x][y] & 2)) {
							lvl--;
						}
						if (lvl >= 0) {
							listeners[lvl].onClear(x, y, 2139258384);
						}
					}
				}
			}
		}
		// lightOffsetX takes a random step: (int)(Math.random() * 5) - 2 is -2..2, multiplied by a
		// constant. The product of the field with another constant is then checked against -8 and
		// 8, and the field is reset to a fixed value when it leaves that range. lightOffsetY
		// follows the same pattern with a -16..16 range. Both offsets later shift the hue and
		// lightness of the second colour built for each tile.
		lightOffsetX += ((int) (Math.random() * 5.0) - 2) * -1476236721;
		if (-427791185 * lightOffsetX < -8) {
			lightOffsetX = -1075008120;
		}
		if (lightOffsetX * -427791185 > 8) {
			lightOffsetX = 1075008120;
		}
		lightOffsetY += ((int) (Math.random() * 5.0) - 2) * 2023541557;
		if (lightOffsetY * -2067960035 < -16) {
			lightOffsetY = 1983073456;
		}
		if (lightOffsetY * -2067960035 > 16) {
			lightOffsetY = -1983073456;
		}
		for (int plane = 0; plane < 4; plane++) {
			byte[][] shade = Orientation.shadeGrid[plane];
			// Divisor for the lighting dot product: (int) Math.sqrt(5100) is 71, 71 * 768 = 54528,
			// and shifting right by 8 gives 213. 5100 is 50*50 + 10*10 + 50*50, the squared length
			// of the (-50, -10, -50) vector used below and again in finishScene.
			int scale = (int) Math.sqrt(5100.0) * 768 >> 8;
			for (int y = 1; y < 103; y++) {
				for (int x = 1; x < 103; x++) {
					// The slope comes from central differences of neighbouring heights. Only tiles
					// 1..102 are lit, so the edge entries of tileLight keep their previous values.
					int dxH = tileHeights[plane][1 + x][y] - tileHeights[plane][x - 1][y];
					int dyH = tileHeights[plane][x][1 + y] - tileHeights[plane][x][y - 1];
					// The normal (dxH, 256, dyH) is scaled to length 256. For a flat tile len is
					// 256, which gives nx = 0, ny = 256 and a zero term for the y slope.
					int len = (int) Math.sqrt(65536 + dxH * dxH + dyH * dyH);
					int nx = (dxH << 8) / len;
					int ny = 65536 / len;
					// Lightness is 96 plus the normal dotted with (-50, -10, -50), divided by 213.
					// Flat example: -10 * 256 = -2560, and -2560 / 213 truncates to -12, so lit =
					// 84.
					int lit = 96 + (-50 * ((dyH << 8) / len) + (-10 * ny + -50 * nx)) / scale;
					// Nearby shadow values are subtracted with weights 1/2 for the tile, 1/4 for x
					// - 1 and for y - 1, and 1/8 for x + 1 and for y + 1. Example: a single shadow
					// of 50 on a flat tile gives 84 - 25 = 59.
					int blur = (shade[x][y] >> 1) + ((shade[x][y + 1] >> 3)
							+ ((shade[x][y - 1] >> 2) + ((shade[x - 1][y] >> 2) + (shade[x + 1][y] >> 3))));
					TileLighting.tileLight[x][y] = lit - blur;
				}
			}
			// These are per-column accumulators, one per y index, for the underlay sliding window:
			// hue, saturation, lightness, chroma and count. They are zeroed for each plane.
			for (int col = 0; col < 104; col++) {
				ScriptOpcodes.operandTable[col] = 0;
				FileCache.buffer[col] = 0;
				Orientation.sumLightness[col] = 0;
				sumSaturation[col] = 0;
				CharClassifier.sampleCount[col] = 0;
			}
			// row runs from -5 to 108 so the window can enter and leave the grid. Each step adds
			// row + 5 and removes row - 5. After row r the column sums therefore cover rows r - 4
			// .. r + 5, clipped to 0..103; at row 1 that is rows 0..6.
			for (int row = -5; row < 109; row++) {
				for (int column = 0; column < 104; column++) {
					int addRow = 5 + row;
					if (addRow >= 0 && addRow < 104) {
						int under = underlayIds[plane][addRow][column] & 0xff;
						if (under > 0) {
							int underId = under - 1;
							// Underlay definitions come from ArchiveStore.cache. On a miss the
							// entry is loaded from group 1 of gameContext, decoded when data
							// exists, finished by refreshColor and cached under its id. When the
							// load returns null, a fresh entry is still refreshed and cached.
							ArchiveStore entry = (ArchiveStore) ArchiveStore.cache.get(underId);
							ArchiveStore entry1;
							if (null != entry) {
								entry1 = entry;
							} else {
								byte[] cacheData = ArchiveStore.gameContext.load(1, underId, (byte) 0);
								ArchiveStore entry2 = new ArchiveStore();
								if (cacheData != null) {
									entry2.readRecords(new PacketBuffer(cacheData), underId, -1204325666);
								}
								entry2.refreshColor((byte) 0);
								ArchiveStore.cache.put(entry2, underId);
								entry1 = entry2;
							}
							ArchiveStore entry2 = entry1;
							ScriptOpcodes.operandTable[column] += entry2.hue * -757919865;
							FileCache.buffer[column] += entry2.saturation * 244924961;
							Orientation.sumLightness[column] += 1923263045 * entry2.lightness;
							sumSaturation[column] += entry2.chroma * 1638454693;
							CharClassifier.sampleCount[column]++;
						}
					}
					// Removal mirrors addition and uses the same lookup. Each row enters and
					// leaves the sums exactly once, so the totals are back to zero after row 108.
					int subRow = row - 5;
					if (subRow >= 0 && subRow < 104) {
						int under2 = underlayIds[plane][subRow][column] & 0xff;
						if (under2 > 0) {
							int underId2 = under2 - 1;
							ArchiveStore entry = (ArchiveStore) ArchiveStore.cache.get(underId2);
							ArchiveStore entry1;
							if (entry != null) {
								entry1 = entry;
							} else {
								byte[] cacheData = ArchiveStore.gameContext.load(1, underId2, (byte) 0);
								ArchiveStore entry2 = new ArchiveStore();
								if (cacheData != null) {
									entry2.readRecords(new PacketBuffer(cacheData), underId2, -1838293074);
								}
								entry2.refreshColor((byte) 0);
								ArchiveStore.cache.put(entry2, underId2);
								entry1 = entry2;
							}
							ArchiveStore entry2 = entry1;
							ScriptOpcodes.operandTable[column] -= entry2.hue * -757919865;
							FileCache.buffer[column] -= 244924961 * entry2.saturation;
							Orientation.sumLightness[column] -= 1923263045 * entry2.lightness;
							sumSaturation[column] -= entry2.chroma * 1638454693;
							CharClassifier.sampleCount[column]--;
						}
					}
				}
				// Only rows 1..102 produce tiles. The column sums must still be updated on every
				// row so that the window stays correct.
				if (row >= 1 && row < 103) {
					int sumHue = 0;
					int sumSat = 0;
					int sumLit = 0;
					int sumChroma = 0;
					int sumCount = 0;
					// The same add-five, remove-five slide now runs over columns. The tile at (r,
					// idx) therefore sees a 10x10 window: rows r - 4 .. r + 5 and columns idx - 4
					// .. idx + 5.
					for (int idx = -5; idx < 109; idx++) {
						int addIdx = idx + 5;
						if (addIdx >= 0 && addIdx < 104) {
							sumHue += ScriptOpcodes.operandTable[addIdx];
							sumSat += FileCache.buffer[addIdx];
							sumLit += Orientation.sumLightness[addIdx];
							sumChroma += sumSaturation[addIdx];
							sumCount += CharClassifier.sampleCount[addIdx];
						}
						int remIdx = idx - 5;
						if (remIdx >= 0 && remIdx < 104) {
							sumHue -= ScriptOpcodes.operandTable[remIdx];
							sumSat -= FileCache.buffer[remIdx];
							sumLit -= Orientation.sumLightness[remIdx];
							sumChroma -= sumSaturation[remIdx];
							sumCount -= CharClassifier.sampleCount[remIdx];
						}
						// A tile is built when idx lies in 1..102 and one of these holds:
						// restricted mode is off, the plane-0 tile has bit 2, or the tile lacks
						// bit 0x10 and LocDefinition.getLevelAdjusted matches the current plane.
						if (idx >= 1 && idx < 103 && (!client.restricted || (tileFlags[0][row][idx] & 2) != 0 || (tileFlags[plane][row][idx] & 0x10) == 0 && LocDefinition.getLevelAdjusted(plane, row, idx, -148852253) == 1418345771 * client.currentPlane)) {
							// loadedPlanes is rewritten only when plane is below the value read
							// back from it, so during a build it can only move toward lower
							// planes.
							if (plane < loadedPlanes * 232937933) {
								loadedPlanes = -446022907 * plane;
							}
							int underC = underlayIds[plane][row][idx] & 0xff;
							int overlayId = overlayIds[plane][row][idx] & 0xff;
							if (underC > 0 || overlayId > 0) {
								// The four corner heights and light values are taken in the order
								// (r, idx), (r + 1, idx), (r + 1, idx + 1), (r, idx + 1). This is
								// why both the height and the light arrays need index 104.
								int h00 = tileHeights[plane][row][idx];
								int h10 = tileHeights[plane][row + 1][idx];
								int h11 = tileHeights[plane][1 + row][idx + 1];
								int h01 = tileHeights[plane][row][idx + 1];
								int s00 = TileLighting.tileLight[row][idx];
								int s10 = TileLighting.tileLight[row + 1][idx];
								int s11 = TileLighting.tileLight[1 + row][idx + 1];
								int s01 = TileLighting.tileLight[row][idx + 1];
								int colA = -1;
								int colB = -1;
								if (underC > 0) {
									// Hue is the sum of hue values times 256, divided by the sum
									// of chroma; saturation and lightness are plain means over
									// sumCount. sumCount is at least 1 here because the tile's own
									// underlay lies inside its window.
									int hue = sumHue * 256 / sumChroma;
									int sat = sumSat / sumCount;
									int lit = sumLit / sumCount;
									// colA is the blended underlay colour, lit per corner below.
									// colB is the same colour with its hue shifted by the scaled
									// lightOffsetX (wrapped with & 0xff) and its lightness by the
									// scaled lightOffsetY, clamped to 0..255. colB feeds the extra
									// palette value palIdx.
									colA = BufferPool2.hslToRgb(hue, sat, lit, 1386491386);
									int hue2 = hue + lightOffsetX * -427791185 & 0xff;
									int lit2 = lit + lightOffsetY * -2067960035;
									if (lit2 < 0) {
										lit2 = 0;
									} else if (lit2 > 255) {
										lit2 = 255;
									}
									colB = BufferPool2.hslToRgb(hue2, sat, lit2, 1386491386);
								}
								// On upper planes a flat tile, with four equal corner heights,
								// sets 0x924 in flagGrid. 0x924 is bit 4 shifted by 0, 3, 6 and 9,
								// which is the mask3 floor bit for every level of the merge at the
								// end. Tiles with a shaped overlay and no underlay are excluded,
								// as are overlays whose definition is not visible.
								if (plane > 0) {
									int flagA = 1;
									if (0 == underC && TimerUtil.regions[plane][row][idx] != 0) {
										flagA = 0;
									}
									if (overlayId > 0 && !SceneRenderer.loadDefinition(overlayId - 1, (short) 27118).visible) {
										flagA = 0;
									}
									if (flagA != 0 && h10 == h00 && h11 == h00 && h00 == h01) {
										TileFlags.flagGrid[plane][row][idx] |= 0x924;
									}
								}
								// palIdx stays 0 when the tile has no underlay, because colB is
								// only set inside the underlay branch.
								int palIdx = 0;
								if (colB != -1) {
									palIdx = AudioMixer2.palette[Grade.scaleClamped(colB, 96, 1622993540)];
								}
								if (overlayId == 0) {
									// Without an overlay the tile gets shape 0, rotation 0 and
									// colour index -1. Each corner colour is colA scaled by that
									// corner's light value, and the overlay colour slots are 0.
									builder.addFloorTile(plane, row, idx, 0, 0, -1, h00, h10, h11, h01, Grade.scaleClamped(colA, s00, 1622993540), Grade.scaleClamped(colA, s10, 1622993540), Grade.scaleClamped(colA, s11, 1622993540), Grade.scaleClamped(colA, s01, 1622993540), 0, 0, 0, 0, palIdx, 0);
								} else {
									// Overlay shapes start at 1, so shape 0 always means a plain
									// underlay tile.
									int shapeType = 1 + TimerUtil.regions[plane][row][idx];
									byte rot = overlayRotations[plane][row][idx];
									ColourDefinition colourDef = SceneRenderer.loadDefinition(overlayId - 1, (short) 32051);
									int colourIdx = -423567311 * colourDef.extra;
									int palA;
									int palB;
									// There are three overlay colour cases. A non-negative extra
									// index takes palA from paletteSource and sets palB to -1. One
									// particular colour value sets both palA and palB to the -2
									// marker and clears colourIdx to -1. Otherwise palB is the
									// definition's own HSL colour, and palA is that colour shifted
									// by the light offsets.
									if (colourIdx >= 0) {
										palA = AudioMixer2.paletteSource.lookup(colourIdx, 1295082925);
										palB = -1;
									} else if (16711935 == colourDef.colour * -858791499) {
										palB = -2;
										colourIdx = -1;
										palA = -2;
									} else {
										palB = BufferPool2.hslToRgb(colourDef.hue * -954944915, 1421357383 * colourDef.saturation, 694653371 * colourDef.lightness, 1386491386);
										int hueB = lightOffsetX * -427791185 + -954944915 * colourDef.hue & 0xff;
										int litB = colourDef.lightness * 694653371 + -2067960035 * lightOffsetY;
										if (litB < 0) {
											litB = 0;
										} else if (litB > 255) {
											litB = 255;
										}
										palA = BufferPool2.hslToRgb(hueB, 1421357383 * colourDef.saturation, litB, 1386491386);
									}
									int palC = 0;
									// palC is derived from palA unless palA is the -2 marker. A
									// definition whose altColour is not -1 overrides it with its
									// cached HSL values, shifted by the offsets in the same way.
									if (palA != -2) {
										palC = AudioMixer2.palette[MapRegionLoader.scaleVolume(palA, 96, -1088601745)];
									}
									if (-1 != -788299895 * colourDef.altColour) {
										int hueC = lightOffsetX * -427791185 + 178627743 * colourDef.cachedHue & 0xff;
										int litC = lightOffsetY * -2067960035 + -1604435511 * colourDef.cachedLightness;
										if (litC < 0) {
											litC = 0;
										} else if (litC > 255) {
											litC = 255;
										}
										int tintZ = BufferPool2.hslToRgb(hueC, 1237442987 * colourDef.cachedSaturation, litC, 1386491386);
										palC = AudioMixer2.palette[MapRegionLoader.scaleVolume(tintZ, 96, -1546454218)];
									}
									// Underlay corners use Grade.scaleClamped with colA, and
									// overlay corners use MapRegionLoader.scaleVolume with palB,
									// both with the corner light values. An overlay tile therefore
									// carries both colour sets.
									builder.addFloorTile(plane, row, idx, shapeType, rot, colourIdx, h00, h10, h11, h01, Grade.scaleClamped(colA, s00, 1622993540), Grade.scaleClamped(colA, s10, 1622993540), Grade.scaleClamped(colA, s11, 1622993540), Grade.scaleClamped(colA, s01, 1622993540), MapRegionLoader.scaleVolume(palB, s00, -1216745267), MapRegionLoader.scaleVolume(palB, s10, -759909404), MapRegionLoader.scaleVolume(palB, s11, -1991905832), MapRegionLoader.scaleVolume(palB, s01, -1770489780), palIdx, palC);
								}
							}
						}
					}
				}
			}
			// Every inner tile gets its adjusted level from LocDefinition.getLevelAdjusted,
			// whether or not a floor tile was added for it.
			for (int y2 = 1; y2 < 103; y2++) {
				for (int x2 = 1; x2 < 103; x2++) {
					builder.setLightLevel(plane, x2, y2, LocDefinition.getLevelAdjusted(plane, x2, y2, 666051393));
				}
			}
			// These per-plane grids are dropped as soon as the plane is done. They must be
			// allocated again before another build or any addLocation call that writes shadows.
			// tileHeights, tileFlags and flagGrid stay, because the steps below still read them.
			underlayIds[plane] = (byte[][]) null;
			overlayIds[plane] = (byte[][]) null;
			TimerUtil.regions[plane] = (byte[][]) null;
			overlayRotations[plane] = (byte[][]) null;
			Orientation.shadeGrid[plane] = (byte[][]) null;
		}
		// The scene is finished with the same light vector that was used for tile lighting above.
		builder.finishScene(-50, -10, -50);
		for (int x = 0; x < 104; x++) {
			for (int y = 0; y < 104; y++) {
				// Tiles whose plane-1 entry has bit 2 are passed to markCorner after the scene is
				// finished.
				if ((tileFlags[1][x][y] & 2) == 2) {
					builder.markCorner(x, y);
				}
			}
		}
		// Occlusion merge. For level lvl the masks are 1, 2 and 4 shifted left by 3 * lvl, so
		// level 2 tests 64, 128 and 256. mask1 marks edges running along y at a fixed x, mask2
		// edges running along x at a fixed y, and mask3 floor tiles. Only planes 0..lvl are
		// scanned, so a level's faces come from its own plane and the planes below it.
		int mask1 = 1;
		int mask2 = 2;
		int mask3 = 4;
		for (int lvl = 0; lvl < 4; lvl++) {
			if (lvl > 0) {
				mask1 <<= 3;
				mask2 <<= 3;
				mask3 <<= 3;
			}
			for (int srcPlane = 0; srcPlane <= lvl; srcPlane++) {
				for (int yy = 0; yy <= 104; yy++) {
					for (int xx = 0; xx <= 104; xx++) {
						if ((TileFlags.flagGrid[srcPlane][xx][yy] & mask1) != 0) {
							int yStart = yy;
							int yEnd = yy;
							int planeStart = srcPlane;
							int planeEnd = srcPlane;
							// These loops have empty bodies: they grow the run along y on this
							// plane while the neighbouring tile also has mask1.
							for (; yStart > 0 && (TileFlags.flagGrid[srcPlane][xx][yStart - 1] & mask1) != 0; yStart--) {
							}
							for (; yEnd < 104 && 0 != (TileFlags.flagGrid[srcPlane][xx][1 + yEnd] & mask1); yEnd++) {
							}
							// The run then spreads to lower planes, and in the next loop to higher
							// planes up to lvl. It spreads to a plane only when every tile of the
							// y range on that plane has mask1.
							scanA:
							while (planeStart > 0) {
								int cursor = yStart;
								while (true) {
									if (cursor > yEnd) {
										planeStart--;
										continue scanA;
									}
									if (0 == (TileFlags.flagGrid[planeStart - 1][xx][cursor] & mask1)) {
										break;
									}
									cursor++;
								}
								break;
							}
							scanB:
							while (planeEnd < lvl) {
								int cursor = yStart;
								while (true) {
									if (cursor > yEnd) {
										planeEnd++;
										continue scanB;
									}
									if (0 == (TileFlags.flagGrid[1 + planeEnd][xx][cursor] & mask1)) {
										break;
									}
									cursor++;
								}
								break;
							}
							// A face is kept only when length times plane count is at least 8, for
							// example 4 tiles over 2 planes. Its x is fixed at x * 128, and y runs
							// from yStart * 128 to yEnd * 128 + 128. Its top is the upper plane's
							// height minus 240, and its bottom is the lower plane's height.
							if ((yEnd - yStart + 1) * (planeEnd + 1 - planeStart) >= 8) {
								Scene.addFace(lvl, 1, xx * 128, 128 * xx, 128 * yStart, 128 + yEnd * 128, tileHeights[planeEnd][xx][yStart] - 240, tileHeights[planeStart][xx][yStart]);
								for (int fi = planeStart; fi <= planeEnd; fi++) {
									for (int fj = yStart; fj <= yEnd; fj++) {
										// Used bits are cleared so later scan positions do not
										// emit overlapping faces. Runs too small to keep leave
										// their bits set.
										TileFlags.flagGrid[fi][xx][fj] &= ~mask1;
									}
								}
							}
						}
						// mask2 is merged the same way, with the roles of x and y swapped.
						if (0 != (TileFlags.flagGrid[srcPlane][xx][yy] & mask2)) {
							int xStart = xx;
							int xEnd = xx;
							int planeStart = srcPlane;
							int planeEnd = srcPlane;
							for (; xStart > 0 && 0 != (TileFlags.flagGrid[srcPlane][xStart - 1][yy] & mask2); xStart--) {
							}
							for (; xEnd < 104 && 0 != (TileFlags.flagGrid[srcPlane][xEnd + 1][yy] & mask2); xEnd++) {
							}
							scanC:
							while (planeStart > 0) {
								int cursor = xStart;
								while (true) {
									if (cursor > xEnd) {
										planeStart--;
										continue scanC;
									}
									if (0 == (TileFlags.flagGrid[planeStart - 1][cursor][yy] & mask2)) {
										break;
									}
									cursor++;
								}
								break;
							}
							scanD:
							while (planeEnd < lvl) {
								int cursor = xStart;
								while (true) {
									if (cursor > xEnd) {
										planeEnd++;
										continue scanD;
									}
									if (0 == (TileFlags.flagGrid[planeEnd + 1][cursor][yy] & mask2)) {
										break;
									}
									cursor++;
								}
								break;
							}
							if ((planeEnd + 1 - planeStart) * (1 + (xEnd - xStart)) >= 8) {
								Scene.addFace(lvl, 2, 128 * xStart, xEnd * 128 + 128, yy * 128, 128 * yy, tileHeights[planeEnd][xStart][yy] - 240, tileHeights[planeStart][xStart][yy]);
								for (int fi = planeStart; fi <= planeEnd; fi++) {
									for (int fj = xStart; fj <= xEnd; fj++) {
										TileFlags.flagGrid[fi][fj][yy] &= ~mask2;
									}
								}
							}
						}
						// Floor occluders stay on one plane. The y run is found first, then
						// widened in x while every tile of that y range in the next column carries
						// mask3.
						if (0 != (TileFlags.flagGrid[srcPlane][xx][yy] & mask3)) {
							int xStart = xx;
							int xEnd = xx;
							int yStart = yy;
							int yEnd = yy;
							for (; yStart > 0 && 0 != (TileFlags.flagGrid[srcPlane][xx][yStart - 1] & mask3); yStart--) {
							}
							for (; yEnd < 104 && 0 != (TileFlags.flagGrid[srcPlane][xx][yEnd + 1] & mask3); yEnd++) {
							}
							scanE:
							while (xStart > 0) {
								int cursor = yStart;
								while (true) {
									if (cursor > yEnd) {
										xStart--;
										continue scanE;
									}
									if ((TileFlags.flagGrid[srcPlane][xStart - 1][cursor] & mask3) == 0) {
										break;
									}
									cursor++;
								}
								break;
							}
							scanF:
							while (xEnd < 104) {
								int cursor = yStart;
								while (true) {
									if (cursor > yEnd) {
										xEnd++;
										continue scanF;
									}
									if (0 == (TileFlags.flagGrid[srcPlane][xEnd + 1][cursor] & mask3)) {
										break;
									}
									cursor++;
								}
								break;
							}
							// A floor face needs an area of at least 4 tiles, for example 2x2.
							// Both of its heights are the height at (xStart, yStart), so the face
							// is flat.
							if ((1 + (xEnd - xStart)) * (yEnd - yStart + 1) >= 4) {
								int corner = tileHeights[srcPlane][xStart][yStart];
								Scene.addFace(lvl, 4, xStart * 128, 128 + xEnd * 128, 128 * yStart, yEnd * 128 + 128, corner, corner);
								for (int fi = xStart; fi <= xEnd; fi++) {
									for (int fj = yStart; fj <= yEnd; fj++) {
										TileFlags.flagGrid[srcPlane][fi][fj] &= ~mask3;
									}
								}
							}
						}
					}
				}
			}
		}
	}
