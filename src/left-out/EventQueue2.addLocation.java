// Out of the build: version B copy from EventQueue2; nothing calls it once Engine.placeLocation/addObject call the built SceneLoader.placeLocation.
    /**
     * Adds a location of the given type and rotation to the scene and updates
     * the shadow grid, the occlusion flags and the listener.
     */
    static final void addLocation(int plane, int x, int y, int locId, int rotation, int type, Scene builder, Region listener) {
		// In restricted mode, tiles whose plane-0 entry lacks bit 2 are dropped when they have bit
		// 0x10 or when their adjusted level is not the current plane. This is the same test
		// buildScene uses for floor tiles.
		if (client.restricted && (tileFlags[0][x][y] & 2) == 0) {
			if ((tileFlags[plane][x][y] & 0x10) != 0) {
				return;
			}
			if (LocDefinition.getLevelAdjusted(plane, x, y, 1813802258) != client.currentPlane * 1418345771) {
				return;
			}
		}
		if (plane < loadedPlanes * 232937933) {
			loadedPlanes = -446022907 * plane;
		}
		LocType locDef = FrameLoader.lookupLoc(locId, 1958120450);
		int spanY;
		int spanX;
		// Rotations 1 and 3 turn the location a quarter turn, so the definition's width and depth
		// swap.
		if (rotation != 1 && rotation != 3) {
			spanX = locDef.sizeX * 113894195;
			spanY = locDef.sizeY * 1782364735;
		} else {
			spanX = 1782364735 * locDef.sizeY;
			spanY = 113894195 * locDef.sizeX;
		}
		int x0;
		int x1;
		// These are the columns sampled for the centre height. When the footprint fits in the
		// 104-tile area, x0 = x + span/2 and x1 = x + (span+1)/2: span 1 at x 10 gives 10 and 11,
		// and span 2 gives 11 and 11. Otherwise the tile's own two corners are used.
		if (x + spanX <= 104) {
			x0 = (spanX >> 1) + x;
			x1 = (1 + spanX >> 1) + x;
		} else {
			x0 = x;
			x1 = x + 1;
		}
		int y0;
		int y1;
		if (y + spanY <= 104) {
			y0 = (spanY >> 1) + y;
			y1 = y + (1 + spanY >> 1);
		} else {
			y0 = y;
			y1 = 1 + y;
		}
		int[][] heights = tileHeights[plane];
		// centerH is the mean of the four sampled corner heights, computed as their sum shifted
		// right by 2.
		int centerH = heights[x0][y1] + (heights[x1][y0] + heights[x0][y0]) + heights[x1][y1] >> 2;
		// This is the position in fine units, 128 per tile, at the centre of the footprint.
		// Example: x = 10 with span 2 gives 1280 + 128 = 1408.
		int posX = (spanX << 6) + (x << 7);
		int posY = (y << 7) + (spanY << 6);
		// The key packs x in bits 0..6, y in bits 7..13 and the id from bit 14, plus bit 30.
		// Readers take the id back with >> 14 & 0x7fff. With hiddenFlag 0, subtracting
		// Integer.MIN_VALUE also flips bit 31.
		int key = (locId << 14) + (x + (y << 7)) + 1073741824;
		if (0 == locDef.hiddenFlag * -1437494359) {
			key -= Integer.MIN_VALUE;
		}
		// flags holds the type in the low six bits and the rotation from bit 6, plus 256 when
		// animFlag is 1. Example: type 10 with rotation 3 gives 10 + 192 = 202.
		int flags = type + (rotation << 6);
		if (2116466539 * locDef.animFlag == 1) {
			flags += 256;
		}
		// A location that needs a node gets a CachedLocation. It holds the plane, the position,
		// the far corner (position plus rotated size) and values from the definition's anim
		// fields. The node is added to nodeCache, and when models is non-null extraX gets a random
		// value.
		if (locDef.needsNode((short) 765)) {
			CachedLocation node = new CachedLocation();
			node.regionX = plane * -764333039;
			node.heightIndex = x * -903442816;
			node.widthIndex = -1880865152 * y;
			int tmpW = locDef.sizeX * 113894195;
			int tmpD = 1782364735 * locDef.sizeY;
			if (1 == rotation || rotation == 3) {
				tmpW = locDef.sizeY * 1782364735;
				tmpD = 113894195 * locDef.sizeX;
			}
			node.wrapFlags = -1980625536 * (tmpW + x);
			node.mapCount = 1707409536 * (tmpD + y);
			node.regionId = locDef.animA * -172353821;
			node.stateFlags = locDef.animB * -786363520;
			node.sceneFlags = 502658749 * locDef.animC;
			node.sceneLevel = 189822943 * locDef.animD;
			node.models = locDef.animTarget;
			// With a modelSource, the node records the definition, and refreshIfChanged runs
			// before the node is queued.
			if (locDef.modelSource != null) {
				node.source = locDef;
				node.refreshIfChanged(-60220873);
			}
			CachedLocation.nodeCache.add(node);
			if (null != node.models) {
				node.extraX = (2127819829 * node.sceneFlags + (int) (Math.random() * (157739155 * node.sceneLevel - node.sceneFlags * 2127819829))) * -1761144037;
			}
		}
		// Type 22 goes to addWallDecor. The restricted filter here is the one
		// checkObjectsPlaceable allows for, so the locations it skips never needed a loaded
		// definition.
		if (type == 22) {
			if (client.restricted && locDef.hiddenFlag * -1437494359 == 0 && (1339661009 * locDef.typeFlag != 1 && !locDef.interactive)) {
				return;
			}
			BaseWidget renderable;
			// This choice is the same for every type. With no modelIndex (-1) and no modelSource,
			// the definition builds a renderable from the heights and the centre position.
			// Otherwise a SceneLocation records the id, type, rotation, plane, tile and modelIndex
			// instead.
			if (locDef.modelIndex * -1137151715 == -1 && locDef.modelSource == null) {
				renderable = locDef.buildModel(22, rotation, heights, posX, centerH, posY, 1002035633);
			} else {
				renderable = new SceneRenderer(locId, 22, rotation, plane, x, y, locDef.modelIndex * -1137151715, true, null);
			}
			builder.addWallDecor(plane, x, y, centerH, renderable, key, flags);
			if (1 == 1339661009 * locDef.typeFlag && listener != null) {
				listener.onSelect(x, y, -633401958);
			}
			return;
		}
		// Types other than 10 and 11 are handled one by one below. Types 10 and 11 take the else
		// branch at the end.
		if (type != 10 && 11 != type) {
			// Types 12 and up are added as 1x1 objects. Types 12, 14, 15, 16 and 17 on upper
			// planes also set 0x924, the floor occluder bit for all four levels.
			if (type >= 12) {
				BaseWidget renderable;
				if (locDef.modelIndex * -1137151715 == -1 && locDef.modelSource == null) {
					renderable = locDef.buildModel(type, rotation, heights, posX, centerH, posY, 1002035633);
				} else {
					renderable = new SceneRenderer(locId, type, rotation, plane, x, y, locDef.modelIndex * -1137151715, true, null);
				}
				builder.addObject(plane, x, y, centerH, 1, 1, renderable, 0, key, flags);
				if (type >= 12 && type <= 17 && type != 13 && plane > 0) {
					TileFlags.flagGrid[plane][x][y] |= 0x924;
				}
				if (0 != 1339661009 * locDef.typeFlag && null != listener) {
					listener.onSize(x, y, spanX, spanY, locDef.shadowSize, 1089532677);
				}
				return;
			}
			if (0 == type) {
				BaseWidget renderable;
				if (-1 == -1137151715 * locDef.modelIndex && locDef.modelSource == null) {
					renderable = locDef.buildModel(0, rotation, heights, posX, centerH, posY, 1002035633);
				} else {
					renderable = new SceneRenderer(locId, 0, rotation, plane, x, y, -1137151715 * locDef.modelIndex, true, null);
				}
				// Type 0 is a straight wall, and wallFlagBits gives 1, 2, 4 or 8 for rotations
				// 0..3. Rotations 0 and 2 shade and occlude the edge at x or at x + 1 with 0x249,
				// which is mask1 for all levels. Rotations 1 and 3 use the edge at y + 1 or at y
				// with 0x492, which is mask2.
				builder.addWallObject(plane, x, y, centerH, renderable, null, wallFlagBits[rotation], 0, key, flags);
				if (rotation == 0) {
					if (locDef.castShadow) {
						// The shadow value 50 is written on both corners of the wall's edge.
						// buildScene's shadow blur reads these values later.
						Orientation.shadeGrid[plane][x][y] = 50;
						Orientation.shadeGrid[plane][x][y + 1] = 50;
					}
					if (locDef.occludes) {
						TileFlags.flagGrid[plane][x][y] |= 0x249;
					}
				} else if (rotation == 1) {
					if (locDef.castShadow) {
						Orientation.shadeGrid[plane][x][1 + y] = 50;
						Orientation.shadeGrid[plane][1 + x][y + 1] = 50;
					}
					if (locDef.occludes) {
						TileFlags.flagGrid[plane][x][1 + y] |= 0x492;
					}
				} else if (rotation == 2) {
					if (locDef.castShadow) {
						Orientation.shadeGrid[plane][1 + x][y] = 50;
						Orientation.shadeGrid[plane][x + 1][1 + y] = 50;
					}
					if (locDef.occludes) {
						TileFlags.flagGrid[plane][x + 1][y] |= 0x249;
					}
				} else if (rotation == 3) {
					if (locDef.castShadow) {
						Orientation.shadeGrid[plane][x][y] = 50;
						Orientation.shadeGrid[plane][1 + x][y] = 50;
					}
					if (locDef.occludes) {
						TileFlags.flagGrid[plane][x][y] |= 0x492;
					}
				}
				// The wall cases share this pattern. The listener is told only when typeFlag is
				// non-zero, and setClipDepth is skipped for the default depth of 16.
				if (locDef.typeFlag * 1339661009 != 0 && null != listener) {
					listener.onLocAdded(x, y, type, rotation, locDef.shadowSize, (byte) -72);
				}
				if (-1900483263 * locDef.clipDepth != 16) {
					builder.setClipDepth(plane, x, y, -1900483263 * locDef.clipDepth);
				}
				return;
			}
			// Type 1 uses wallDirMasks (16, 32, 64, 128) instead of wallFlagBits. It shades a
			// single corner chosen by rotation and sets no occlusion bits.
			if (type == 1) {
				BaseWidget renderable;
				if (-1 == -1137151715 * locDef.modelIndex && null == locDef.modelSource) {
					renderable = locDef.buildModel(1, rotation, heights, posX, centerH, posY, 1002035633);
				} else {
					renderable = new SceneRenderer(locId, 1, rotation, plane, x, y, -1137151715 * locDef.modelIndex, true, null);
				}
				builder.addWallObject(plane, x, y, centerH, renderable, null, wallDirMasks[rotation], 0, key, flags);
				if (locDef.castShadow) {
					if (0 == rotation) {
						Orientation.shadeGrid[plane][x][1 + y] = 50;
					} else if (rotation == 1) {
						Orientation.shadeGrid[plane][1 + x][y + 1] = 50;
					} else if (rotation == 2) {
						Orientation.shadeGrid[plane][1 + x][y] = 50;
					} else if (rotation == 3) {
						Orientation.shadeGrid[plane][x][y] = 50;
					}
				}
				if (locDef.typeFlag * 1339661009 != 0 && null != listener) {
					listener.onLocAdded(x, y, type, rotation, locDef.shadowSize, (byte) -34);
				}
				return;
			}
			// Type 2 puts two wall pieces on one tile. The first model uses rotation + 4 and the
			// second rot2 = (rotation + 1) & 3, so rotation 3 gives 7 and 0. Each piece gets its
			// own wallFlagBits.
			if (2 == type) {
				int rot2 = rotation + 1 & 3;
				BaseWidget renderable;
				BaseWidget renderable2;
				if (-1 == -1137151715 * locDef.modelIndex && locDef.modelSource == null) {
					renderable = locDef.buildModel(2, rotation + 4, heights, posX, centerH, posY, 1002035633);
					renderable2 = locDef.buildModel(2, rot2, heights, posX, centerH, posY, 1002035633);
				} else {
					renderable = new SceneRenderer(locId, 2, rotation + 4, plane, x, y, locDef.modelIndex * -1137151715, true, null);
					renderable2 = new SceneRenderer(locId, 2, rot2, plane, x, y, locDef.modelIndex * -1137151715, true, null);
				}
				builder.addWallObject(plane, x, y, centerH, renderable, renderable2, wallFlagBits[rotation], wallFlagBits[rot2], key, flags);
				// Both touched edges get occlusion bits. For rotation 3, both bits land on (x, y).
				if (locDef.occludes) {
					if (rotation == 0) {
						TileFlags.flagGrid[plane][x][y] |= 0x249;
						TileFlags.flagGrid[plane][x][y + 1] |= 0x492;
					} else if (rotation == 1) {
						TileFlags.flagGrid[plane][x][y + 1] |= 0x492;
						TileFlags.flagGrid[plane][x + 1][y] |= 0x249;
					} else if (2 == rotation) {
						TileFlags.flagGrid[plane][1 + x][y] |= 0x249;
						TileFlags.flagGrid[plane][x][y] |= 0x492;
					} else if (3 == rotation) {
						TileFlags.flagGrid[plane][x][y] |= 0x492;
						TileFlags.flagGrid[plane][x][y] |= 0x249;
					}
				}
				if (0 != locDef.typeFlag * 1339661009 && listener != null) {
					listener.onLocAdded(x, y, type, rotation, locDef.shadowSize, (byte) -13);
				}
				if (locDef.clipDepth * -1900483263 != 16) {
					builder.setClipDepth(plane, x, y, -1900483263 * locDef.clipDepth);
				}
				return;
			}
			// Type 3 is placed like type 1, with its own shading pattern and no clip depth update.
			if (type == 3) {
				BaseWidget renderable;
				if (locDef.modelIndex * -1137151715 == -1 && null == locDef.modelSource) {
					renderable = locDef.buildModel(3, rotation, heights, posX, centerH, posY, 1002035633);
				} else {
					renderable = new SceneRenderer(locId, 3, rotation, plane, x, y, -1137151715 * locDef.modelIndex, true, null);
				}
				builder.addWallObject(plane, x, y, centerH, renderable, null, wallDirMasks[rotation], 0, key, flags);
				if (locDef.castShadow) {
					if (0 == rotation) {
						Orientation.shadeGrid[plane][x][1 + y] = 50;
					} else if (1 == rotation) {
						Orientation.shadeGrid[plane][x + 1][1 + y] = 50;
					} else if (2 == rotation) {
						Orientation.shadeGrid[plane][1 + x][y] = 50;
					} else if (rotation == 3) {
						Orientation.shadeGrid[plane][x][y] = 50;
					}
				}
				if (1339661009 * locDef.typeFlag != 0 && listener != null) {
					listener.onLocAdded(x, y, type, rotation, locDef.shadowSize, (byte) -110);
				}
				return;
			}
			// Type 9 is added as a 1x1 object but reports its full span to the listener.
			if (type == 9) {
				BaseWidget renderable;
				if (locDef.modelIndex * -1137151715 == -1 && locDef.modelSource == null) {
					renderable = locDef.buildModel(type, rotation, heights, posX, centerH, posY, 1002035633);
				} else {
					renderable = new SceneRenderer(locId, type, rotation, plane, x, y, locDef.modelIndex * -1137151715, true, null);
				}
				builder.addObject(plane, x, y, centerH, 1, 1, renderable, 0, key, flags);
				if (0 != 1339661009 * locDef.typeFlag && null != listener) {
					listener.onSize(x, y, spanX, spanY, locDef.shadowSize, 2115193495);
				}
				if (locDef.clipDepth * -1900483263 != 16) {
					builder.setClipDepth(plane, x, y, locDef.clipDepth * -1900483263);
				}
				return;
			}
			// Type 4 is a decoration on the wall edge chosen by wallFlagBits, with zero offset.
			if (type == 4) {
				BaseWidget renderable;
				if (locDef.modelIndex * -1137151715 == -1 && null == locDef.modelSource) {
					renderable = locDef.buildModel(4, rotation, heights, posX, centerH, posY, 1002035633);
				} else {
					renderable = new SceneRenderer(locId, 4, rotation, plane, x, y, -1137151715 * locDef.modelIndex, true, null);
				}
				builder.addMultiObject(plane, x, y, centerH, renderable, null, wallFlagBits[rotation], 0, 0, 0, key, flags);
				return;
			}
			// Type 5 is pushed away from the wall already on the tile. The offset is 16 by
			// default, or the clipDepth of that wall, found through the id bits of its key. With
			// rotation 1, dirDx and dirDy give (0, -1), so the offset is (0, -clip).
			if (5 == type) {
				int clip = 16;
				int existing = builder.getObjectAt(plane, x, y);
				if (0 != existing) {
					clip = FrameLoader.lookupLoc(existing >> 14 & 0x7fff, 5310630).clipDepth * -1900483263;
				}
				BaseWidget renderable;
				if (locDef.modelIndex * -1137151715 == -1 && locDef.modelSource == null) {
					renderable = locDef.buildModel(4, rotation, heights, posX, centerH, posY, 1002035633);
				} else {
					renderable = new SceneRenderer(locId, 4, rotation, plane, x, y, locDef.modelIndex * -1137151715, true, null);
				}
				builder.addMultiObject(plane, x, y, centerH, renderable, null, wallFlagBits[rotation], 0, clip * dirDx[rotation], dirDy[rotation] * clip, key, flags);
				return;
			}
			// Type 6 is a diagonal decoration. It uses flag 256, half the existing wall's
			// clipDepth (8 by default) and cornerDx/cornerDy; rotation 2 gives an offset of
			// (-clip, clip).
			if (6 == type) {
				int clip = 8;
				int existing = builder.getObjectAt(plane, x, y);
				if (existing != 0) {
					clip = FrameLoader.lookupLoc(existing >> 14 & 0x7fff, 783910478).clipDepth * -1900483263 / 2;
				}
				BaseWidget renderable;
				if (-1137151715 * locDef.modelIndex == -1 && null == locDef.modelSource) {
					renderable = locDef.buildModel(4, rotation + 4, heights, posX, centerH, posY, 1002035633);
				} else {
					renderable = new SceneRenderer(locId, 4, 4 + rotation, plane, x, y, locDef.modelIndex * -1137151715, true, null);
				}
				builder.addMultiObject(plane, x, y, centerH, renderable, null, 256, rotation, cornerDx[rotation] * clip, clip * cornerDy[rotation], key, flags);
				return;
			}
			// Type 7 turns the rotation by two, (rotation + 2) & 3, and uses no offset.
			if (7 == type) {
				int rot3 = rotation + 2 & 3;
				BaseWidget renderable;
				if (-1137151715 * locDef.modelIndex == -1 && locDef.modelSource == null) {
					renderable = locDef.buildModel(4, 4 + rot3, heights, posX, centerH, posY, 1002035633);
				} else {
					renderable = new SceneRenderer(locId, 4, 4 + rot3, plane, x, y, locDef.modelIndex * -1137151715, true, null);
				}
				builder.addMultiObject(plane, x, y, centerH, renderable, null, 256, rot3, 0, 0, key, flags);
				return;
			}
			// Type 8 adds two diagonal models, at rotation + 4 and at ((rotation + 2) & 3) + 4.
			// Both share the corner offset of the first rotation.
			if (8 == type) {
				int clip = 8;
				int existing = builder.getObjectAt(plane, x, y);
				if (existing != 0) {
					clip = FrameLoader.lookupLoc(existing >> 14 & 0x7fff, -126136174).clipDepth * -1900483263 / 2;
				}
				int rot2 = 2 + rotation & 3;
				BaseWidget renderable;
				BaseWidget renderable2;
				if (-1 == locDef.modelIndex * -1137151715 && locDef.modelSource == null) {
					renderable = locDef.buildModel(4, rotation + 4, heights, posX, centerH, posY, 1002035633);
					renderable2 = locDef.buildModel(4, rot2 + 4, heights, posX, centerH, posY, 1002035633);
				} else {
					renderable = new SceneRenderer(locId, 4, 4 + rotation, plane, x, y, locDef.modelIndex * -1137151715, true, null);
					renderable2 = new SceneRenderer(locId, 4, rot2 + 4, plane, x, y, -1137151715 * locDef.modelIndex, true, null);
				}
				builder.addMultiObject(plane, x, y, centerH, renderable, renderable2, 256, rotation, clip * cornerDx[rotation], cornerDy[rotation] * clip, key, flags);
			}
		} else {
			BaseWidget renderable;
			if (-1 == -1137151715 * locDef.modelIndex && null == locDef.modelSource) {
				renderable = locDef.buildModel(10, rotation, heights, posX, centerH, posY, 1002035633);
			} else {
				renderable = new SceneRenderer(locId, 10, rotation, plane, x, y, locDef.modelIndex * -1137151715, true, null);
			}
			// Types 10 and 11 are placed with their full span; type 11 passes flag 256. Shadows
			// are written only when addObject accepts the object and the definition casts a
			// shadow.
			if (null != renderable && builder.addObject(plane, x, y, centerH, spanX, spanY, renderable, 11 == type ? 256 : 0, key, flags) && locDef.castShadow) {
				int shadowW = 15;
				// Shadow strength is 15, or for a Model a quarter of getLimit capped at 30. A
				// limit of 100 gives 25, and a limit of 200 gives 30.
				if (renderable instanceof Model) {
					shadowW = ((Model) renderable).getLimit() / 4;
					if (shadowW > 30) {
						shadowW = 30;
					}
				}
				// Corners 0..span are covered in both directions, so a 2x2 object touches 3x3
				// shade cells. Each cell keeps the larger of its old value and the new one.
				for (int dx2 = 0; dx2 <= spanX; dx2++) {
					for (int dy2 = 0; dy2 <= spanY; dy2++) {
						if (shadowW > Orientation.shadeGrid[plane][x + dx2][y + dy2]) {
							Orientation.shadeGrid[plane][dx2 + x][dy2 + y] = (byte) shadowW;
						}
					}
				}
			}
			if (locDef.typeFlag * 1339661009 != 0 && null != listener) {
				listener.onSize(x, y, spanX, spanY, locDef.shadowSize, 2103386421);
			}
		}
	}
