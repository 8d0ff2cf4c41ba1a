// Out of the build: version E copy from SceneBuilder; nothing calls it. The built placement is SceneLoader.placeLocation (MapLoader, ObjectPlacer, Engine).
	static final void addLocationB(int plane, int tileX, int tileY, int objectID, int rotation, int type, Scene tileRenderer, Region scenePainter) {
		// In low-memory mode, tiles whose level-0 flags lack bit 0x2 skip the object when this
		// plane's tile has bit 0x10 or when the blocked-level lookup differs from the player's
		// plane.
		if (client.lowMemory && ((tileFlags[0][tileX][tileY] & 0x2) == 0)) {
			if ((tileFlags[plane][tileX][tileY] & 0x10) != 0) {
				return;
			}
			if (ActionProcessor.resolveBlockedLevel(plane, tileX, tileY, (byte) 62) != client.playerPlane * -1430767303) {
				return;
			}
		}
		// minPlane is lowered to this plane when this plane is smaller.
		if (plane < minPlane * 1964595487) {
			minPlane = plane * -1811750177;
		}
		LocType objectDef = OptionSetter.getObjectDefinition(objectID, (byte) 12);
		int sizeX;
		int sizeY;
		if (rotation == 1 || rotation == 3) {
			sizeX = objectDef.sizeY * -313386547;
			sizeY = -502661923 * objectDef.sizeX;
		} else {
			sizeX = objectDef.sizeX * -502661923;
			sizeY = objectDef.sizeY * -313386547;
		}
		int startX;
		int endX;
		// Picks the two sample columns around the footprint centre: sizeX 3 at tileX 10 gives 11
		// and 12, and sizeX 2 gives 11 and 11. A footprint running past 104 falls back to the tile
		// and its neighbour.
		if (sizeX + tileX <= 104) {
			startX = tileX + (sizeX >> 1);
			endX = tileX + (sizeX + 1 >> 1);
		} else {
			startX = tileX;
			endX = 1 + tileX;
		}
		int startY;
		int endY;
		if (sizeY + tileY <= 104) {
			startY = tileY + (sizeY >> 1);
			endY = tileY + (sizeY + 1 >> 1);
		} else {
			startY = tileY;
			endY = 1 + tileY;
		}
		int[][] heights = tileHeights[plane];
		// The four corner heights are averaged with a shift by 2; heights 0, 8, 16 and 24 give 48
		// >> 2 = 12.
		int avgHeight = heights[endX][endY] + (heights[startX][endY] + (heights[startX][startY] + heights[endX][startY])) >> 2;
		// Each tile spans 128 units, so adding size << 6 places the point at the footprint centre:
		// tileX 10 with sizeX 2 gives 1408.
		int location = (tileX << 7) + (sizeX << 6);
		int locationY = (tileY << 7) + (sizeY << 6);
		// The uid packs tileX into bits 0 to 6, tileY into bits 7 to 13 and the object id from bit
		// 14, plus bit 30. Non-interactive objects also get bit 31. The branches for types 5, 6
		// and 8 recover the id with >> 14 & 0x7fff.
		int uid = 1073741824 + ((objectID << 14) + (((tileY << 7) + tileX)));
		if (1048971053 * objectDef.interactType == 0) {
			uid += -2147483648;
		}
		// Type sits in the low 6 bits with the rotation above it: rotation 2 and type 10 give 138,
		// or 394 with contour mode 1 adding 256.
		int arrangement = (rotation << 6) + type;
		if (-1087686595 * objectDef.contourMode == 1) {
			arrangement += 256;
		}
		// The sound emitter is built like queueSpawn's, with the rotated footprint, a list append
		// and a random first delay, and it is added before and regardless of the type-specific
		// placement below.
		if (objectDef.hasAmbientSound(-1380181446)) {
			Renderer spot = new Renderer();
			spot.plane = plane * -922449415;
			spot.startX = tileX * 642216576;
			spot.startY = tileY * 1930093696;
			int spotSizeX = -502661923 * objectDef.sizeX;
			int spotSizeY = objectDef.sizeY * -313386547;
			if (rotation == 1 || rotation == 3) {
				spotSizeX = objectDef.sizeY * -313386547;
				spotSizeY = -502661923 * objectDef.sizeX;
			}
			spot.endX = (tileX + spotSizeX) * 1459946368;
			spot.endY = (spotSizeY + tileY) * -389632384;
			spot.soundId = -1516762079 * objectDef.ambientSoundId;
			spot.range = -1581197184 * objectDef.ambientSoundRange;
			spot.minDelay = objectDef.ambientSoundMinDelay * -1122967863;
			spot.maxDelay = objectDef.ambientSoundMaxDelay * -96146245;
			spot.sounds = objectDef.ambientSounds;
			if (null != objectDef.transforms) {
				spot.definition = objectDef;
				spot.refresh(2092498355);
			}
			Renderer.spotList.add(spot);
			if (spot.sounds != null) {
				spot.delay = ((-1956436561 * spot.minDelay) + ((int) (Math.random() * ((-1991380055 * spot.maxDelay) - (-1956436561 * spot.minDelay))))) * -339910329;
			}
		}
		// Type 22 must be tested before the type >= 12 branch, which would otherwise take it. In
		// low-memory mode, non-interactive floor decorations are dropped unless they have solid
		// type 1 or are impenetrable.
		if (22 == type) {
			if (client.lowMemory && 0 == objectDef.interactType * 1048971053 && (1 != objectDef.solidType * -957913273 && !objectDef.impenetrable)) {
				return;
			}
			Renderable renderable;
			// In every branch a static model is used when the object has no animation and no
			// transforms. Otherwise a SceneRenderer is built from the id, type, rotation and
			// position.
			if (-1943202023 * objectDef.animationId == -1 && objectDef.transforms == null) {
				renderable = objectDef.getModelAtSafe(22, rotation, heights, location, avgHeight, locationY, -788993314);
			} else {
				renderable = new SceneRenderer(objectID, 22, rotation, plane, tileX, tileY, -1943202023 * objectDef.animationId, true, null);
			}
			tileRenderer.addGroundDecoration(plane, tileX, tileY, avgHeight, renderable, uid, arrangement);
			// Only solid type 1 marks the tile as a blocking floor decoration on the collision
			// map.
			if (1 == -957913273 * objectDef.solidType && null != scenePainter) {
				scenePainter.markFloorDecoration(tileX, tileY, 2033315208);
			}
			return;
		}
		// Types 10 and 11 occupy the full rotated footprint; type 11 passes 256 where type 10
		// passes 0.
		if (10 == type || 11 == type) {
			Renderable renderable;
			if (-1 == -1943202023 * objectDef.animationId && null == objectDef.transforms) {
				renderable = objectDef.getModelAtSafe(10, rotation, heights, location, avgHeight, locationY, -794723688);
			} else {
				renderable = new SceneRenderer(objectID, 10, rotation, plane, tileX, tileY, objectDef.animationId * -1943202023, true, null);
			}
			// Shading happens only when the scene accepted the object and it casts shadows. The
			// strength is model height / 4 capped at 30, so height 100 gives 25; renderables that
			// are not Models use 15. The inclusive loops cover sizeX + 1 by sizeY + 1 corner
			// vertices and only raise existing shade.
			if (renderable != null && (tileRenderer.addGameObject(plane, tileX, tileY, avgHeight, sizeX, sizeY, renderable, 11 == type ? 256 : 0, uid, arrangement)) && objectDef.castsShadow) {
				int lightOcclusion = 15;
				if (renderable instanceof Model) {
					lightOcclusion = ((Model) renderable).getHeight() / 4;
					if (lightOcclusion > 30) {
						lightOcclusion = 30;
					}
				}
				for (int dx = 0; dx <= sizeX; dx++) {
					for (int dy = 0; dy <= sizeY; dy++) {
						if (lightOcclusion > tileShade[plane][tileX + dx][tileY + dy]) {
							tileShade[plane][dx + tileX][dy + tileY] = (byte) lightOcclusion;
						}
					}
				}
			}
			// Any non-zero solid type adds footprint collision, whether or not the scene accepted
			// the object.
			if (0 != objectDef.solidType * -957913273 && null != scenePainter) {
				scenePainter.addObjectCollision(tileX, tileY, sizeX, sizeY, objectDef.blocksProjectiles, 1992677038);
			}
			return;
		}
		// These types go into the scene as 1 by 1 objects, but collision still uses the full
		// footprint.
		if (type >= 12) {
			Renderable renderable;
			if (-1 == -1943202023 * objectDef.animationId && null == objectDef.transforms) {
				renderable = objectDef.getModelAtSafe(type, rotation, heights, location, avgHeight, locationY, -906446963);
			} else {
				renderable = new SceneRenderer(objectID, type, rotation, plane, tileX, tileY, objectDef.animationId * -1943202023, true, null);
			}
			tileRenderer.addGameObject(plane, tileX, tileY, avgHeight, 1, 1, renderable, 0, uid, arrangement);
			// Types 12 to 17, except 13, set occlusion bits only above plane 0.
			if (type >= 12 && type <= 17 && (13 != type && plane > 0)) {
				ScriptVm.scratchArrays[plane][tileX][tileY] |= 2340;
			}
			if (0 != objectDef.solidType * -957913273 && scenePainter != null) {
				scenePainter.addObjectCollision(tileX, tileY, sizeX, sizeY, objectDef.blocksProjectiles, 1363365387);
			}
			return;
		}
		// Straight walls use direction bits chosen by rotation. A shadow puts 50 on the two
		// vertices of the covered edge, and occlusion ORs 585 or 1170 onto the tile that owns that
		// edge.
		if (0 == type) {
			Renderable renderable;
			if (-1943202023 * objectDef.animationId == -1 && null == objectDef.transforms) {
				renderable = objectDef.getModelAtSafe(0, rotation, heights, location, avgHeight, locationY, -1177712578);
			} else {
				renderable = new SceneRenderer(objectID, 0, rotation, plane, tileX, tileY, -1943202023 * objectDef.animationId, true, null);
			}
			tileRenderer.addWall(plane, tileX, tileY, avgHeight, renderable, null, wallDirectionBits[rotation], 0, uid, arrangement);
			if (0 == rotation) {
				if (objectDef.castsShadow) {
					tileShade[plane][tileX][tileY] = 50;
					tileShade[plane][tileX][1 + tileY] = 50;
				}
				if (objectDef.occludes) {
					ScriptVm.scratchArrays[plane][tileX][tileY] |= 585;
				}
			} else if (rotation == 1) {
				if (objectDef.castsShadow) {
					tileShade[plane][tileX][1 + tileY] = 50;
					tileShade[plane][1 + tileX][1 + tileY] = 50;
				}
				if (objectDef.occludes) {
					ScriptVm.scratchArrays[plane][tileX][1 + tileY] |= 1170;
				}
			} else if (rotation == 2) {
				if (objectDef.castsShadow) {
					tileShade[plane][1 + tileX][tileY] = 50;
					tileShade[plane][1 + tileX][1 + tileY] = 50;
				}
				if (objectDef.occludes) {
					ScriptVm.scratchArrays[plane][1 + tileX][tileY] |= 585;
				}
			} else if (rotation == 3) {
				if (objectDef.castsShadow) {
					tileShade[plane][tileX][tileY] = 50;
					tileShade[plane][1 + tileX][tileY] = 50;
				}
				if (objectDef.occludes) {
					ScriptVm.scratchArrays[plane][tileX][tileY] |= 1170;
				}
			}
			if (0 != -957913273 * objectDef.solidType && null != scenePainter) {
				scenePainter.addWallCollision(tileX, tileY, type, rotation, objectDef.blocksProjectiles, 950806703);
			}
			// Offset 16 counts as the default and is not stored. Other values are stored on the
			// tile, and types 5, 6 and 8 read them back through getWallUid.
			if (objectDef.decorationOffset * 1588271677 != 16) {
				tileRenderer.setWallDecorationOffset(plane, tileX, tileY, 1588271677 * objectDef.decorationOffset);
			}
			return;
		}
		// Types 1 and 3 use the diagonal bit table and shade a single corner vertex chosen by
		// rotation, with no occlusion bits.
		if (1 == type) {
			Renderable renderable;
			if (-1943202023 * objectDef.animationId == -1 && objectDef.transforms == null) {
				renderable = objectDef.getModelAtSafe(1, rotation, heights, location, avgHeight, locationY, -2123349920);
			} else {
				renderable = new SceneRenderer(objectID, 1, rotation, plane, tileX, tileY, -1943202023 * objectDef.animationId, true, null);
			}
			tileRenderer.addWall(plane, tileX, tileY, avgHeight, renderable, null, wallDiagonalBits[rotation], 0, uid, arrangement);
			if (objectDef.castsShadow) {
				if (0 == rotation) {
					tileShade[plane][tileX][1 + tileY] = 50;
				} else if (rotation == 1) {
					tileShade[plane][1 + tileX][1 + tileY] = 50;
				} else if (rotation == 2) {
					tileShade[plane][1 + tileX][tileY] = 50;
				} else if (rotation == 3) {
					tileShade[plane][tileX][tileY] = 50;
				}
			}
			if (objectDef.solidType * -957913273 != 0 && scenePainter != null) {
				scenePainter.addWallCollision(tileX, tileY, type, rotation, objectDef.blocksProjectiles, 970341106);
			}
			return;
		}
		// Type 2 is two segments: the second uses the next rotation, (rotation + 1) & 3, so
		// rotation 3 pairs with 0, and the first model uses rotation + 4. Both edges get occlusion
		// bits.
		if (2 == type) {
			int rotEnd = (1 + rotation) & 3;
			Renderable renderable1;
			Renderable renderable2;
			if (-1 == -1943202023 * objectDef.animationId && objectDef.transforms == null) {
				renderable1 = objectDef.getModelAtSafe(2, rotation + 4, heights, location, avgHeight, locationY, -2044447696);
				renderable2 = objectDef.getModelAtSafe(2, rotEnd, heights, location, avgHeight, locationY, -1919820562);
			} else {
				renderable1 = new SceneRenderer(objectID, 2, 4 + rotation, plane, tileX, tileY, -1943202023 * objectDef.animationId, true, null);
				renderable2 = new SceneRenderer(objectID, 2, rotEnd, plane, tileX, tileY, objectDef.animationId * -1943202023, true, null);
			}
			tileRenderer.addWall(plane, tileX, tileY, avgHeight, renderable1, renderable2, wallDirectionBits[rotation], wallDirectionBits[rotEnd], uid, arrangement);
			if (objectDef.occludes) {
				if (rotation == 0) {
					ScriptVm.scratchArrays[plane][tileX][tileY] |= 585;
					ScriptVm.scratchArrays[plane][tileX][1 + tileY] |= 1170;
				} else if (1 == rotation) {
					ScriptVm.scratchArrays[plane][tileX][1 + tileY] |= 1170;
					ScriptVm.scratchArrays[plane][1 + tileX][tileY] |= 585;
				} else if (2 == rotation) {
					ScriptVm.scratchArrays[plane][1 + tileX][tileY] |= 585;
					ScriptVm.scratchArrays[plane][tileX][tileY] |= 1170;
				} else if (rotation == 3) {
					ScriptVm.scratchArrays[plane][tileX][tileY] |= 1170;
					ScriptVm.scratchArrays[plane][tileX][tileY] |= 585;
				}
			}
			if (0 != -957913273 * objectDef.solidType && null != scenePainter) {
				scenePainter.addWallCollision(tileX, tileY, type, rotation, objectDef.blocksProjectiles, 1854468629);
			}
			// Like straight walls, the two-part wall records a non-default decoration offset for
			// later decorations on this tile.
			if (1588271677 * objectDef.decorationOffset != 16) {
				tileRenderer.setWallDecorationOffset(plane, tileX, tileY, objectDef.decorationOffset * 1588271677);
			}
			return;
		}
		if (type == 3) {
			Renderable renderable;
			if (-1943202023 * objectDef.animationId == -1 && null == objectDef.transforms) {
				renderable = objectDef.getModelAtSafe(3, rotation, heights, location, avgHeight, locationY, -1347119464);
			} else {
				renderable = new SceneRenderer(objectID, 3, rotation, plane, tileX, tileY, -1943202023 * objectDef.animationId, true, null);
			}
			tileRenderer.addWall(plane, tileX, tileY, avgHeight, renderable, null, wallDiagonalBits[rotation], 0, uid, arrangement);
			if (objectDef.castsShadow) {
				if (0 == rotation) {
					tileShade[plane][tileX][1 + tileY] = 50;
				} else if (1 == rotation) {
					tileShade[plane][1 + tileX][1 + tileY] = 50;
				} else if (rotation == 2) {
					tileShade[plane][1 + tileX][tileY] = 50;
				} else if (rotation == 3) {
					tileShade[plane][tileX][tileY] = 50;
				}
			}
			if (0 != -957913273 * objectDef.solidType && scenePainter != null) {
				scenePainter.addWallCollision(tileX, tileY, type, rotation, objectDef.blocksProjectiles, 1519687270);
			}
			return;
		}
		// Type 9 is added as a 1 by 1 object but collides over its footprint, and it records a
		// non-default decoration offset like a wall.
		if (9 == type) {
			Renderable renderable;
			if (objectDef.animationId * -1943202023 == -1 && null == objectDef.transforms) {
				renderable = objectDef.getModelAtSafe(type, rotation, heights, location, avgHeight, locationY, -2037519769);
			} else {
				renderable = new SceneRenderer(objectID, type, rotation, plane, tileX, tileY, objectDef.animationId * -1943202023, true, null);
			}
			tileRenderer.addGameObject(plane, tileX, tileY, avgHeight, 1, 1, renderable, 0, uid, arrangement);
			if (0 != objectDef.solidType * -957913273 && null != scenePainter) {
				scenePainter.addObjectCollision(tileX, tileY, sizeX, sizeY, objectDef.blocksProjectiles, 1601477791);
			}
			if (16 != objectDef.decorationOffset * 1588271677) {
				tileRenderer.setWallDecorationOffset(plane, tileX, tileY, 1588271677 * objectDef.decorationOffset);
			}
			return;
		}
		// Type 4 hangs flat on the wall edge with no displacement.
		if (type == 4) {
			Renderable renderable;
			if (-1 == -1943202023 * objectDef.animationId && null == objectDef.transforms) {
				renderable = objectDef.getModelAtSafe(4, rotation, heights, location, avgHeight, locationY, -1523550981);
			} else {
				renderable = new SceneRenderer(objectID, 4, rotation, plane, tileX, tileY, objectDef.animationId * -1943202023, true, null);
			}
			tileRenderer.addWallDecoration(plane, tileX, tileY, avgHeight, renderable, null, wallDirectionBits[rotation], 0, 0, 0, uid, arrangement);
			return;
		}
		// Type 5 is pushed outward by the offset of the wall already on the tile (16 when there is
		// none), scaled per axis by dirDeltaX and dirDeltaY for the rotation.
		if (5 == type) {
			int offset = 16;
			int wallUid = tileRenderer.getWallUid(plane, tileX, tileY);
			if (wallUid != 0) {
				offset = 1588271677 * OptionSetter.getObjectDefinition(wallUid >> 14 & 0x7fff, (byte) 12).decorationOffset;
			}
			Renderable renderable;
			if (-1 == -1943202023 * objectDef.animationId && null == objectDef.transforms) {
				renderable = objectDef.getModelAtSafe(4, rotation, heights, location, avgHeight, locationY, -633572028);
			} else {
				renderable = new SceneRenderer(objectID, 4, rotation, plane, tileX, tileY, -1943202023 * objectDef.animationId, true, null);
			}
			tileRenderer.addWallDecoration(plane, tileX, tileY, avgHeight, renderable, null, wallDirectionBits[rotation], 0, dirDeltaX[rotation] * offset, dirDeltaY[rotation] * offset, uid, arrangement);
			return;
		}
		// Type 6 sits on a corner: the offset is half the host wall's (8 when there is none), the
		// model uses rotation + 4, and 256 is passed as its direction bits.
		if (type == 6) {
			int offset = 8;
			int wallUid = tileRenderer.getWallUid(plane, tileX, tileY);
			if (0 != wallUid) {
				offset = 1588271677 * OptionSetter.getObjectDefinition(wallUid >> 14 & 0x7fff, (byte) 12).decorationOffset / 2;
			}
			Renderable renderable;
			if (-1943202023 * objectDef.animationId == -1 && null == objectDef.transforms) {
				renderable = objectDef.getModelAtSafe(4, 4 + rotation, heights, location, avgHeight, locationY, -1661269856);
			} else {
				renderable = new SceneRenderer(objectID, 4, 4 + rotation, plane, tileX, tileY, -1943202023 * objectDef.animationId, true, null);
			}
			tileRenderer.addWallDecoration(plane, tileX, tileY, avgHeight, renderable, null, 256, rotation, offset * cornerDeltaX[rotation], offset * cornerDeltaY[rotation], uid, arrangement);
			return;
		}
		// Type 7 uses the opposite corner, (rotation + 2) & 3, with no displacement.
		if (type == 7) {
			int rotEnd = (2 + rotation) & 3;
			Renderable renderable;
			if (-1943202023 * objectDef.animationId == -1 && null == objectDef.transforms) {
				renderable = objectDef.getModelAtSafe(4, 4 + rotEnd, heights, location, avgHeight, locationY, -990985993);
			} else {
				renderable = new SceneRenderer(objectID, 4, 4 + rotEnd, plane, tileX, tileY, -1943202023 * objectDef.animationId, true, null);
			}
			tileRenderer.addWallDecoration(plane, tileX, tileY, avgHeight, renderable, null, 256, rotEnd, 0, 0, uid, arrangement);
			return;
		}
		// Type 8 places two corner models, at the rotation and at its opposite, sharing one
		// half-wall displacement.
		if (type == 8) {
			int offset = 8;
			int wallUid = tileRenderer.getWallUid(plane, tileX, tileY);
			if (wallUid != 0) {
				offset = 1588271677 * OptionSetter.getObjectDefinition(wallUid >> 14 & 0x7fff, (byte) 12).decorationOffset / 2;
			}
			int rotEnd = (2 + rotation) & 3;
			Renderable renderable1;
			Renderable renderable2;
			if (-1943202023 * objectDef.animationId == -1 && null == objectDef.transforms) {
				renderable1 = objectDef.getModelAtSafe(4, 4 + rotation, heights, location, avgHeight, locationY, -1826845626);
				renderable2 = objectDef.getModelAtSafe(4, 4 + rotEnd, heights, location, avgHeight, locationY, -794067603);
			} else {
				renderable1 = new SceneRenderer(objectID, 4, 4 + rotation, plane, tileX, tileY, -1943202023 * objectDef.animationId, true, null);
				renderable2 = new SceneRenderer(objectID, 4, 4 + rotEnd, plane, tileX, tileY, -1943202023 * objectDef.animationId, true, null);
			}
			tileRenderer.addWallDecoration(plane, tileX, tileY, avgHeight, renderable1, renderable2, 256, rotation, offset * cornerDeltaX[rotation], cornerDeltaY[rotation] * offset, uid, arrangement);
		}
	}
