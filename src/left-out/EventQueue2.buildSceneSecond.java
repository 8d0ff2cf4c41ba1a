// Out of the build: version B copy from EventQueue2; nothing calls it. The built terrain build is ScriptState.buildLandscape (from SceneCompiler.build).
    /**
     * Builds the scene in the same steps as buildScene. It notifies listeners of flagged tiles,
     * steps both light offsets, lights each plane, colours and adds floor tiles through the
     * windowed underlay sums, releases the per-plane grids, then merges occluders.
     */
    static final void buildSceneSecond(Scene builder, Region[] listeners) {
		for (int plane = 0; plane < 4; plane++) {
			for (int x = 0; x < 104; x++) {
				for (int y = 0; y < 104; y++) {
					if (1 == (tileFlags[plane][x][y] & 1)) {
						int lvl = plane;
						if (2 == (tileFlags[1][x][y] & 2)) {
							lvl--;
						}
						if (lvl >= 0) {
							listeners[lvl].onClear(x, y, 2135867156);
						}
					}
				}
			}
		}
		// Both offsets are stepped once per call, before any plane is lit, so every tile coloured
		// in this build uses the same pair of shifts.
		lightOffsetX += ((int) (Math.random() * 5.0) - 2) * -1476236721;
		if (-427791185 * lightOffsetX < -8) {
			lightOffsetX = -1075008120;
		}
		if (lightOffsetX * -427791185 > 8) {
			lightOffsetX = 1075008120;
		}
		// The vertical offset draws its own random number, so it moves independently of
		// lightOffsetX.
		lightOffsetY += ((int) (Math.random() * 5.0) - 2) * 2023541557;
		if (lightOffsetY * -2067960035 < -16) {
			lightOffsetY = 1983073456;
		}
		if (lightOffsetY * -2067960035 > 16) {
			lightOffsetY = -1983073456;
		}
		// Lighting, colouring and tile output run plane by plane, so tileLight holds only the
		// current plane's values while that plane's tiles are built.
		for (int plane = 0; plane < 4; plane++) {
			byte[][] shade = Orientation.shadeGrid[plane];
			int scale = (int) Math.sqrt(5100.0) * 768 >> 8;
			for (int y = 1; y < 103; y++) {
				for (int x = 1; x < 103; x++) {
					int dxH = tileHeights[plane][1 + x][y] - tileHeights[plane][x - 1][y];
					int dyH = tileHeights[plane][x][1 + y] - tileHeights[plane][x][y - 1];
					// The square root always includes 65536, so len is at least 256 and the
					// divisions below never divide by zero.
					int len = (int) Math.sqrt(65536 + dxH * dxH + dyH * dyH);
					int nx = (dxH << 8) / len;
					int ny = 65536 / len;
					// Steep slope example: dxH = -64 with dyH = 0 gives len = 263 (the square root
					// of 69632), nx = -16384 / 263 = -62 and ny = 249. The dot product is -2490 +
					// 3100 = 610, and 610 / 213 = 2, so lit = 98.
					int lit = 96 + (-50 * ((dyH << 8) / len) + (-10 * ny + -50 * nx)) / scale;
					// The shade entries are signed bytes and the shifts keep their sign. Example:
					// 8 on the tile and 8 at x - 1 give 4 + 2 = 6. Since x and y run 1..102, every
					// neighbour index stays inside 0..103.
					int blur = (shade[x][y] >> 1) + ((shade[x][y + 1] >> 3)
							+ ((shade[x][y - 1] >> 2) + ((shade[x - 1][y] >> 2) + (shade[x + 1][y] >> 3))));
					TileLighting.tileLight[x][y] = lit - blur;
				}
			}
			// The five accumulators live in static arrays of other classes. This method only
			// zeroes and updates them, so each must already hold at least 104 entries.
			for (int col = 0; col < 104; col++) {
				ScriptOpcodes.operandTable[col] = 0;
				FileCache.buffer[col] = 0;
				Orientation.sumLightness[col] = 0;
				sumSaturation[col] = 0;
				CharClassifier.sampleCount[col] = 0;
			}
			// Window trace at the far edge: at row 102 the sums hold rows 98..107, clipped to
			// 98..103. Rows 104..108 only remove rows 99..103, which leaves the sums at zero.
			for (int row = -5; row < 109; row++) {
				// Within a row, each column adds its entering row and removes its leaving row
				// before the column pass below reads the totals.
				for (int column = 0; column < 104; column++) {
					int addRow = 5 + row;
					if (addRow >= 0 && addRow < 104) {
						// Masking with 0xff turns the signed byte into 0..255. Zero means no
						// underlay, and every other value is one above the id, so a stored byte of
						// -1 becomes id 254.
						int under = underlayIds[plane][addRow][column] & 0xff;
						if (under > 0) {
							int underId = under - 1;
							ArchiveStore entry = (ArchiveStore) ArchiveStore.cache.get(underId);
							ArchiveStore entry1;
							if (null != entry) {
								entry1 = entry;
							} else {
								byte[] cacheData = ArchiveStore.gameContext.load(1, underId, (byte) 0);
								ArchiveStore entry2 = new ArchiveStore();
								if (cacheData != null) {
									entry2.readRecords(new PacketBuffer(cacheData), underId, -1732890239);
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
					// Removal reads the same underlayIds plane as addition. That grid is only
					// released after the whole plane is done, so a removed row always subtracts
					// exactly what it once added.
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
									entry2.readRecords(new PacketBuffer(cacheData), underId2, -1987448025);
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
				if (row >= 1 && row < 103) {
					int sumHue = 0;
					int sumSat = 0;
					int sumLit = 0;
					int sumChroma = 0;
					int sumCount = 0;
					// Column sliding example: at idx 1 the sums cover columns 0..6, and from idx 5
					// on they hold a full ten columns.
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
						// Because && binds tighter than ||, the last alternative means bit 0x10
						// clear and a matching adjusted level together. When restricted mode is
						// off, neither flag nor level is checked for the tile.
						if (idx >= 1 && idx < 103 && (!client.restricted || (tileFlags[0][row][idx] & 2) != 0 || (tileFlags[plane][row][idx] & 0x10) == 0 && LocDefinition.getLevelAdjusted(plane, row, idx, 523240983) == 1418345771 * client.currentPlane)) {
							if (plane < loadedPlanes * 232937933) {
								loadedPlanes = -446022907 * plane;
							}
							int underC = underlayIds[plane][row][idx] & 0xff;
							int overlayId = overlayIds[plane][row][idx] & 0xff;
							// A tile with neither underlay nor overlay adds nothing, but it has
							// already been counted by the loadedPlanes check above.
							if (underC > 0 || overlayId > 0) {
								int h00 = tileHeights[plane][row][idx];
								int h10 = tileHeights[plane][row + 1][idx];
								int h11 = tileHeights[plane][1 + row][idx + 1];
								int h01 = tileHeights[plane][row][idx + 1];
								int s00 = TileLighting.tileLight[row][idx];
								int s10 = TileLighting.tileLight[row + 1][idx];
								int s11 = TileLighting.tileLight[1 + row][idx + 1];
								int s01 = TileLighting.tileLight[row][idx + 1];
								// The -1 values mark colours that were never computed. An
								// overlay-only tile keeps colA at -1, and that -1 is what its
								// underlay corners pass to scaleClamped.
								int colA = -1;
								int colB = -1;
								if (underC > 0) {
									// Pure integer arithmetic: hue sums of 100 over chroma sums of
									// 40 give 100 * 256 / 40 = 640. The two means then truncate,
									// so lightness sums of 250 over 3 samples give 83.
									int hue = sumHue * 256 / sumChroma;
									int sat = sumSat / sumCount;
									int lit = sumLit / sumCount;
									colA = BufferPool2.hslToRgb(hue, sat, lit, 1386491386);
									// The mask applies to the whole sum, because & binds looser
									// than +. Example: hue 250 with an offset of 8 gives 258 &
									// 0xff = 2.
									int hue2 = hue + lightOffsetX * -427791185 & 0xff;
									// Clamp example: lightness 250 with an offset of 16 gives 266,
									// which is stored as 255. An offset of -16 on lightness 10
									// gives 0.
									int lit2 = lit + lightOffsetY * -2067960035;
									if (lit2 < 0) {
										lit2 = 0;
									} else if (lit2 > 255) {
										lit2 = 255;
									}
									colB = BufferPool2.hslToRgb(hue2, sat, lit2, 1386491386);
								}
								// Plane 0 tiles are never marked here, so plane 0 floor occluders
								// can only come from flags set elsewhere.
								if (plane > 0) {
									int flagA = 1;
									if (0 == underC && TimerUtil.regions[plane][row][idx] != 0) {
										flagA = 0;
									}
									if (overlayId > 0 && !SceneRenderer.loadDefinition(overlayId - 1, (short) 15973).visible) {
										flagA = 0;
									}
									// Example: corners -40, -40, -40 and -40 mark the tile. One
									// corner at -48 leaves it unmarked.
									if (flagA != 0 && h10 == h00 && h11 == h00 && h00 == h01) {
										TileFlags.flagGrid[plane][row][idx] |= 0x924;
									}
								}
								int palIdx = 0;
								if (colB != -1) {
									palIdx = AudioMixer2.palette[Grade.scaleClamped(colB, 96, 1622993540)];
								}
								if (overlayId == 0) {
									builder.addFloorTile(plane, row, idx, 0, 0, -1, h00, h10, h11, h01, Grade.scaleClamped(colA, s00, 1622993540), Grade.scaleClamped(colA, s10, 1622993540), Grade.scaleClamped(colA, s11, 1622993540), Grade.scaleClamped(colA, s01, 1622993540), 0, 0, 0, 0, palIdx, 0);
								} else {
									// regions holds signed bytes, so a stored value of -1 would
									// give shape 0. Any value of 0 or more gives shape 1 or
									// higher.
									int shapeType = 1 + TimerUtil.regions[plane][row][idx];
									byte rot = overlayRotations[plane][row][idx];
									ColourDefinition colourDef = SceneRenderer.loadDefinition(overlayId - 1, (short) 12750);
									int colourIdx = -423567311 * colourDef.extra;
									int palA;
									int palB;
									if (colourIdx >= 0) {
										palA = AudioMixer2.paletteSource.lookup(colourIdx, 31965223);
										palB = -1;
									} else if (16711935 == colourDef.colour * -858791499) {
										palB = -2;
										colourIdx = -1;
										palA = -2;
									} else {
										palB = BufferPool2.hslToRgb(colourDef.hue * -954944915, 1421357383 * colourDef.saturation, 694653371 * colourDef.lightness, 1386491386);
										// The overlay's own hue and lightness get the same wrap
										// and clamp as the underlay shift above, so palA and palB
										// differ only by the light offsets.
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
									if (palA != -2) {
										palC = AudioMixer2.palette[MapRegionLoader.scaleVolume(palA, 96, -942990516)];
									}
									// This test runs after palC has been set from palA, so a
									// definition with an altColour other than -1 always replaces
									// that value, even when palA was the -2 marker.
									if (-1 != -788299895 * colourDef.altColour) {
										int hueC = lightOffsetX * -427791185 + 178627743 * colourDef.cachedHue & 0xff;
										int litC = lightOffsetY * -2067960035 + -1604435511 * colourDef.cachedLightness;
										if (litC < 0) {
											litC = 0;
										} else if (litC > 255) {
											litC = 255;
										}
										int tintZ = BufferPool2.hslToRgb(hueC, 1237442987 * colourDef.cachedSaturation, litC, 1386491386);
										palC = AudioMixer2.palette[MapRegionLoader.scaleVolume(tintZ, 96, -1309816321)];
									}
									builder.addFloorTile(plane, row, idx, shapeType, rot, colourIdx, h00, h10, h11, h01, Grade.scaleClamped(colA, s00, 1622993540), Grade.scaleClamped(colA, s10, 1622993540), Grade.scaleClamped(colA, s11, 1622993540), Grade.scaleClamped(colA, s01, 1622993540), MapRegionLoader.scaleVolume(palB, s00, -496949677), MapRegionLoader.scaleVolume(palB, s10, -1866747940), MapRegionLoader.scaleVolume(palB, s11, -531550351), MapRegionLoader.scaleVolume(palB, s01, -1539815218), palIdx, palC);
								}
							}
						}
					}
				}
			}
			// Levels are set for all 102x102 inner tiles, including those skipped by restricted
			// mode or left without any floor tile.
			for (int y2 = 1; y2 < 103; y2++) {
				for (int x2 = 1; x2 < 103; x2++) {
					builder.setLightLevel(plane, x2, y2, LocDefinition.getLevelAdjusted(plane, x2, y2, -615205464));
				}
			}
			// Past this point the method reads none of these five grids again. The occluder merge
			// uses only flagGrid and tileHeights.
			underlayIds[plane] = (byte[][]) null;
			overlayIds[plane] = (byte[][]) null;
			TimerUtil.regions[plane] = (byte[][]) null;
			overlayRotations[plane] = (byte[][]) null;
			Orientation.shadeGrid[plane] = (byte[][]) null;
		}
		// finishScene runs once, after all four planes have been added and their levels set.
		builder.finishScene(-50, -10, -50);
		for (int x = 0; x < 104; x++) {
			for (int y = 0; y < 104; y++) {
				if ((tileFlags[1][x][y] & 2) == 2) {
					builder.markCorner(x, y);
				}
			}
		}
		// Wall merge trace: at lvl 1, the level's mask1 set on tiles (5, 10..13) of planes 0 and 1
		// gives yStart 10, yEnd 13 and planes 0..1. The area is 4 * 2 = 8, so one face from y 1280
		// to 1792 is emitted and the eight bits are cleared.
		int mask1 = 1;
		int mask2 = 2;
		int mask3 = 4;
		// Each level shifts the three masks by 3 bits, so level 3 tests 512, 1024 and 2048.
		for (int lvl = 0; lvl < 4; lvl++) {
			if (lvl > 0) {
				mask1 <<= 3;
				mask2 <<= 3;
				mask3 <<= 3;
			}
			for (int srcPlane = 0; srcPlane <= lvl; srcPlane++) {
				// Scan positions go up to 104 inclusive, and the run-growing loops stop at 104. So
				// flagGrid is indexed 0..104 on both tile axes.
				for (int yy = 0; yy <= 104; yy++) {
					for (int xx = 0; xx <= 104; xx++) {
						if ((TileFlags.flagGrid[srcPlane][xx][yy] & mask1) != 0) {
							int yStart = yy;
							int yEnd = yy;
							int planeStart = srcPlane;
							int planeEnd = srcPlane;
							for (; yStart > 0 && (TileFlags.flagGrid[srcPlane][xx][yStart - 1] & mask1) != 0; yStart--) {
							}
							for (; yEnd < 104 && 0 != (TileFlags.flagGrid[srcPlane][xx][1 + yEnd] & mask1); yEnd++) {
							}
							// A lower plane joins the run only when the whole yStart..yEnd range
							// there carries the mask. The first gap breaks out and ends the
							// downward growth.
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
							// At level 0 only plane 0 is scanned and planes cannot spread, so a
							// wall face there needs a straight run of at least 8 tiles.
							if ((yEnd - yStart + 1) * (planeEnd + 1 - planeStart) >= 8) {
								// Height example: an upper plane at -480 and a lower one at -240
								// give a face from -720 down to -240.
								Scene.addFace(lvl, 1, xx * 128, 128 * xx, 128 * yStart, 128 + yEnd * 128, tileHeights[planeEnd][xx][yStart] - 240, tileHeights[planeStart][xx][yStart]);
								for (int fi = planeStart; fi <= planeEnd; fi++) {
									for (int fj = yStart; fj <= yEnd; fj++) {
										TileFlags.flagGrid[fi][xx][fj] &= ~mask1;
									}
								}
							}
						}
						// The mask2 test reads flagGrid again after the mask1 clearing. The two
						// bits are separate, so clearing one never hides the other.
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
									if ((TileFlags.flagGrid[planeStart - 1][cursor][yy] & mask2) == 0) {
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
							// Example: 3 tiles across 2 planes make 6, which is too small, so no
							// face is added and the bits stay set for later scan positions.
							if ((planeEnd + 1 - planeStart) * (1 + (xEnd - xStart)) >= 8) {
								Scene.addFace(lvl, 2, 128 * xStart, xEnd * 128 + 128, yy * 128, 128 * yy, tileHeights[planeEnd][xStart][yy] - 240, tileHeights[planeStart][xStart][yy]);
								for (int fi = planeStart; fi <= planeEnd; fi++) {
									for (int fj = xStart; fj <= xEnd; fj++) {
										TileFlags.flagGrid[fi][fj][yy] &= ~mask2;
									}
								}
							}
						}
						if (0 != (TileFlags.flagGrid[srcPlane][xx][yy] & mask3)) {
							int xStart = xx;
							int xEnd = xx;
							int yStart = yy;
							int yEnd = yy;
							for (; yStart > 0 && 0 != (TileFlags.flagGrid[srcPlane][xx][yStart - 1] & mask3); yStart--) {
							}
							for (; yEnd < 104 && 0 != (TileFlags.flagGrid[srcPlane][xx][yEnd + 1] & mask3); yEnd++) {
							}
							// xStart moves left only while column xStart - 1 has mask3 on every y
							// in the run, and it stops at column 0.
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
							// Floor trace: mask3 on the 2x2 block x 3..4, y 7..8 gives yStart 7
							// and yEnd 8, then xEnd grows to 4, for an area of 4. A flat face from
							// x 384 to 640 and y 896 to 1152 is added.
							if ((1 + (xEnd - xStart)) * (yEnd - yStart + 1) >= 4) {
								// Only the (xStart, yStart) height is used, so a block with uneven
								// heights still gets one flat face at that corner's height.
								int corner = tileHeights[srcPlane][xStart][yStart];
								Scene.addFace(lvl, 4, xStart * 128, 128 + xEnd * 128, 128 * yStart, yEnd * 128 + 128, corner, corner);
								// The whole rectangle is cleared, so a later scan position inside
								// it finds no mask3 and adds no second overlapping floor face.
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
