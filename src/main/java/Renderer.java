/**
 * Places map locations into a tile scene and its collision map, and remaps a local coordinate
 * under rotation. addLocation looks up a location definition and derives its footprint from the
 * orientation. It averages the terrain height under the footprint and builds a scene key and flag
 * word, then dispatches on the placement type. Depending on the type it adds a ground decoration,
 * wall, wall decoration or object to the Scene, either as a static shaped model or as an animated
 * SceneRenderer, and marks the Region when the definition's block flag is set. rotateIndex is a
 * pure coordinate helper, and drawLocSpot forwards one stored menu entry plus the current mouse
 * position to ModelRenderer.processEntry.
 */
final public class Renderer extends LinkableBase {

	static final int SPOT_CAPACITY = 32;

	static LinkedQueue spotList = new LinkedQueue();

	int maxY;
	int minX;
	int minY;
	int maxX;
	int minDelay;
	int range;
	int spotAnimId;
	int[] randomSpotIds;
	int plane;
	int maxDelay;
	static int spotCount;
	int delayTimer;
	ModelEffect secondaryEffect;
	ObjectDefinition locDef;
	static final int NPC_ID_LIMIT = 49;
	ModelEffect primaryEffect;
	static Actor localPlayer;

	/**
	 * The body is empty. Like every method here, it rethrows any RuntimeException through
	 * ErrorWrapper.wrap with a short tag, so failures carry a location label.
	 */
	Renderer() {
		try {
			// empty
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "f.<init>(" + ')');
		}
	}

	/**
	 * Returns one coordinate of an (x, y) cell after rotation inside an 8-cell span (indices
	 * 0..7). sizeX and sizeY give the footprint, so a multi-cell object stays inside the span
	 * after mirroring. guard must stay above -696869949; otherwise most branches throw
	 * IllegalStateException.
	 */
	public static int rotateIndex(int x, int y, int rotation, int sizeX, int sizeY, int mirror, int guard) {
		try {
			// An odd mirror value swaps the two footprint sizes before rotating. This only affects
			// the results for rotations 1 and 2, because only those read the sizes.
			if ((mirror & 1) == 1) {
				if (guard <= -696869949) {
					throw new IllegalStateException();
				}

				int temp = sizeX;
				sizeX = sizeY;
				sizeY = temp;
			}

			// Masking keeps the low two bits, so rotation 5 acts as 1 and rotation -1 acts as 3.
			int rot = rotation & 3;
			if (rot == 0) {
				if (guard <= -696869949) {
					throw new IllegalStateException();
				}

				return y;
			} else if (rot == 1) {
				if (guard <= -696869949) {
					throw new IllegalStateException();
				}

				// For example, x=2 with sizeX=2 gives 7-2-1=4, so the far edge of the two-cell
				// object lands where its near edge was mirrored.
				return 7 - x - (sizeX - 1);
			} else if (2 == rot) {
				if (guard <= -696869949) {
					throw new IllegalStateException();
				}

				return 7 - y - (sizeY - 1);
			} else {
				// Rotation 3 returns x unchanged, which pairs with rotation 0 returning y.
				return x;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "f.k(" + ')');
		}
	}

	/**
	 * Inserts location id at tile (x, y). level is the Scene level to insert on, and plane selects
	 * the height map and is passed to animated renderers. guard must stay below 2071802216, or the
	 * call returns or throws at many points before anything is added.
	 */
	static final void addLocation(int level, int plane, int x, int y, int id, int orientation, int type, Scene tileRenderer, Region scenePainter, int guard) {
		try {
			LocType objectDef = OptionSetter.getDefinition(id, (byte) 12);
			int sizeX;
			int sizeY;
			// Orientations 1 and 3 swap the footprint. From here on, sizeY is the extent along x
			// and sizeX the extent along y, which is how the code below uses them.
			if (1 != orientation) {
				if (guard >= 2071802216) {
					throw new IllegalStateException();
				}

				if (orientation != 3) {
					sizeY = -502661923 * objectDef.width;
					sizeX = -313386547 * objectDef.length;
				} else {
					if (guard >= 2071802216) {
						throw new IllegalStateException();
					}

					sizeY = -313386547 * objectDef.length;
					sizeX = -502661923 * objectDef.width;
				}
			} else {
				sizeY = -313386547 * objectDef.length;
				sizeX = -502661923 * objectDef.width;
			}

			int x0;
			int x1;
			// When the footprint fits inside 104 tiles, x0 and x1 straddle its centre. Size 1
			// gives x0=x and x1=x+1, size 2 gives x+1 for both, and size 3 gives x+1 and x+2.
			// Otherwise the code falls back to the single tile x..x+1.
			if (x + sizeY <= 104) {
				if (guard >= 2071802216) {
					return;
				}

				x0 = x + (sizeY >> 1);
				x1 = x + (sizeY + 1 >> 1);
			} else {
				x1 = 1 + x;
				x0 = x;
			}

			int y0;
			int y1;
			if (y + sizeX <= 104) {
				if (guard >= 2071802216) {
					throw new IllegalStateException();
				}

				y0 = y + (sizeX >> 1);
				y1 = y + (sizeX + 1 >> 1);
			} else {
				y0 = y;
				y1 = y + 1;
			}

			int[][] heights = SceneBuilder.tileHeights[plane];
			// Averages the four sampled corner heights, with the shift dividing by four. For
			// example, 100+104+108+112=424, and 424>>2 gives 106.
			int averageHeight = heights[x0][y0] + heights[x1][y0] + heights[x0][y1] + heights[x1][y1] >> 2;
			// Tiles are 128 world units wide, so this is the footprint centre. For example, x=10
			// with sizeY=2 gives 1280+128=1408.
			int worldX = (sizeY << 6) + (x << 7);
			int worldY = (sizeX << 6) + (y << 7);

			Renderable model;
			// scene key packs the object id and the tile coordinates
			int key = 1073741824 + ((id << 14) + ((y << 7) + x));
			if (1048971053 * objectDef.initState == 0) {
				if (guard >= 2071802216) {
					throw new IllegalStateException();
				}

				// Subtracting Integer.MIN_VALUE wraps around and sets bit 31, so keys of locations
				// whose initState product is zero are told apart from the others.
				key -= Integer.MIN_VALUE;
			}

			// orientation (0..3) occupies bits 6-7 above the type, and 256 adds bit 8. For
			// example, orientation 2 with type 10 gives 128+10=138.
			int flags = (orientation << 6) + type;
			if (objectDef.ambientSoundRange * -1087686595 == 1) {
				if (guard >= 2071802216) {
					throw new IllegalStateException();
				}

				flags += 256;
			}

			// Type 22 is a ground decoration and always returns inside this block. A static shaped
			// model is used only when there is no animation and no multi-model ids; otherwise an
			// animated SceneRenderer is used.
			if (22 == type) {
				if (guard >= 2071802216) {
					throw new IllegalStateException();
				}

				if (-1943202023 * objectDef.animationId == -1) {
					if (guard >= 2071802216) {
						throw new IllegalStateException();
					}

					if (objectDef.multiModelIds == null) {
						if (guard >= 2071802216) {
							throw new IllegalStateException();
						}

						model = objectDef.getShapedModel(22, orientation, heights, worldX, averageHeight, worldY, -1232094696);
						tileRenderer.addGroundDecoration(level, x, y, averageHeight, model, key, flags);
						// Only a block flag of exactly 1 marks the floor here, whereas the other
						// branches mark collision on any nonzero value.
						if (-957913273 * objectDef.blockFlag == 1) {
							if (guard >= 2071802216) {
								throw new IllegalStateException();
							}

							scenePainter.markFloor(x, y, 2088501584);
						}

						return;
					}
				}

				// Reached when the definition has an animation or multi-model ids.
				model = new SceneRenderer(id, 22, orientation, plane, x, y, -1943202023 * objectDef.animationId, true, null);
				tileRenderer.addGroundDecoration(level, x, y, averageHeight, model, key, flags);
				if (-957913273 * objectDef.blockFlag == 1) {
					if (guard >= 2071802216) {
						throw new IllegalStateException();
					}

					scenePainter.markFloor(x, y, 2088501584);
				}

				return;
			}

			// Every type except 10 and 11 is dispatched below. Type 22 never reaches this point
			// because its branch returns.
			if (type != 10 && type != 11) {
				if (guard >= 2071802216) {
					return;
				}

				// Types 12 and up go into the Scene as a 1x1 object, but their collision still
				// covers the full sizeY by sizeX footprint.
				if (type >= 12) {
					if (-1943202023 * objectDef.animationId == -1 && null == objectDef.multiModelIds) {
						model = objectDef.getShapedModel(type, orientation, heights, worldX, averageHeight, worldY, -1232094696);
					} else {
						model = new SceneRenderer(id, type, orientation, plane, x, y, objectDef.animationId * -1943202023, true, null);
					}

					tileRenderer.addObject(level, x, y, averageHeight, 1, 1, model, 0, key, flags);
					if (0 != objectDef.blockFlag * -957913273) {
						scenePainter.markObject(x, y, sizeY, sizeX, objectDef.solid, 619722470);
					}
				} else if (type == 0) {
					if (guard >= 2071802216) {
						return;
					}

					if (-1943202023 * objectDef.animationId != -1) {
						model = new SceneRenderer(id, 0, orientation, plane, x, y, objectDef.animationId * -1943202023, true, null);
						tileRenderer.addWall(level, x, y, averageHeight, model, null, SceneBuilder.wallDirectionBits[orientation], 0, key, flags);
						if (0 != objectDef.blockFlag * -957913273) {
							if (guard >= 2071802216) {
								throw new IllegalStateException();
							}

							scenePainter.markWall(x, y, type, orientation, objectDef.solid, -1297289866);
						}
					} else {
						if (guard >= 2071802216) {
							throw new IllegalStateException();
						}

						if (objectDef.multiModelIds != null) {
							model = new SceneRenderer(id, 0, orientation, plane, x, y, -1943202023 * objectDef.animationId, true, null);
						} else {
							model = objectDef.getShapedModel(0, orientation, heights, worldX, averageHeight, worldY, -1232094696);
						}

						tileRenderer.addWall(level, x, y, averageHeight, model, null, SceneBuilder.wallDirectionBits[orientation], 0, key, flags);
						if (0 != objectDef.blockFlag * -957913273) {
							if (guard >= 2071802216) {
								throw new IllegalStateException();
							}

							scenePainter.markWall(x, y, type, orientation, objectDef.solid, -1297289866);
						}
					}
				} else if (1 == type) {
					if (guard >= 2071802216) {
						throw new IllegalStateException();
					}

					if (objectDef.animationId * -1943202023 != -1) {
						model = new SceneRenderer(id, 1, orientation, plane, x, y, -1943202023 * objectDef.animationId, true, null);
						tileRenderer.addWall(level, x, y, averageHeight, model, null, SceneBuilder.wallDiagonalBits[orientation], 0, key, flags);
						if (0 != -957913273 * objectDef.blockFlag) {
							if (guard >= 2071802216) {
								throw new IllegalStateException();
							}

							scenePainter.markWall(x, y, type, orientation, objectDef.solid, 178416043);
						}
					} else {
						if (guard >= 2071802216) {
							throw new IllegalStateException();
						}

						if (null != objectDef.multiModelIds) {
							model = new SceneRenderer(id, 1, orientation, plane, x, y, -1943202023 * objectDef.animationId, true, null);
						} else {
							if (guard >= 2071802216) {
								return;
							}

							model = objectDef.getShapedModel(1, orientation, heights, worldX, averageHeight, worldY, -1232094696);
						}

						tileRenderer.addWall(level, x, y, averageHeight, model, null, SceneBuilder.wallDiagonalBits[orientation], 0, key, flags);
						if (0 != -957913273 * objectDef.blockFlag) {
							if (guard >= 2071802216) {
								throw new IllegalStateException();
							}

							scenePainter.markWall(x, y, type, orientation, objectDef.solid, 178416043);
						}
					}
				} else if (2 == type) {
					if (guard >= 2071802216) {
						throw new IllegalStateException();
					}

					int rotation = 1 + orientation & 3;
					Renderable model1;
					if (-1943202023 * objectDef.animationId != -1) {
						model = new SceneRenderer(id, 2, orientation + 4, plane, x, y, objectDef.animationId * -1943202023, true, null);
						model1 = new SceneRenderer(id, 2, rotation, plane, x, y, -1943202023 * objectDef.animationId, true, null);
					} else {
						if (guard >= 2071802216) {
							throw new IllegalStateException();
						}

						if (null != objectDef.multiModelIds) {
							model = new SceneRenderer(id, 2, orientation + 4, plane, x, y, objectDef.animationId * -1943202023, true, null);
							model1 = new SceneRenderer(id, 2, rotation, plane, x, y, -1943202023 * objectDef.animationId, true, null);
						} else {
							if (guard >= 2071802216) {
								throw new IllegalStateException();
							}

							model = objectDef.getShapedModel(2, 4 + orientation, heights, worldX, averageHeight, worldY, -1232094696);
							model1 = objectDef.getShapedModel(2, rotation, heights, worldX, averageHeight, worldY, -1232094696);
						}
					}

					tileRenderer.addWall(level, x, y, averageHeight, model, model1, SceneBuilder.wallDirectionBits[orientation], SceneBuilder.wallDirectionBits[rotation], key, flags);
					if (0 != -957913273 * objectDef.blockFlag) {
						scenePainter.markWall(x, y, type, orientation, objectDef.solid, 1638833137);
					}
				} else if (3 == type) {
					if (guard >= 2071802216) {
						throw new IllegalStateException();
					}

					if (objectDef.animationId * -1943202023 != -1) {
						model = new SceneRenderer(id, 3, orientation, plane, x, y, -1943202023 * objectDef.animationId, true, null);
						tileRenderer.addWall(level, x, y, averageHeight, model, null, SceneBuilder.wallDiagonalBits[orientation], 0, key, flags);
						if (0 != objectDef.blockFlag * -957913273) {
							if (guard >= 2071802216) {
								throw new IllegalStateException();
							}

							scenePainter.markWall(x, y, type, orientation, objectDef.solid, 470987112);
						}
					} else {
						if (objectDef.multiModelIds == null) {
							model = objectDef.getShapedModel(3, orientation, heights, worldX, averageHeight, worldY, -1232094696);
						} else {
							model = new SceneRenderer(id, 3, orientation, plane, x, y, -1943202023 * objectDef.animationId, true, null);
						}

						tileRenderer.addWall(level, x, y, averageHeight, model, null, SceneBuilder.wallDiagonalBits[orientation], 0, key, flags);
						if (0 != objectDef.blockFlag * -957913273) {
							if (guard >= 2071802216) {
								throw new IllegalStateException();
							}

							scenePainter.markWall(x, y, type, orientation, objectDef.solid, 470987112);
						}
					}
				} else if (9 == type) {
					if (guard >= 2071802216) {
						throw new IllegalStateException();
					}

					if (objectDef.animationId * -1943202023 == -1 && null == objectDef.multiModelIds) {
						if (guard >= 2071802216) {
							throw new IllegalStateException();
						}

						model = objectDef.getShapedModel(type, orientation, heights, worldX, averageHeight, worldY, -1232094696);
					} else {
						model = new SceneRenderer(id, type, orientation, plane, x, y, objectDef.animationId * -1943202023, true, null);
					}

					tileRenderer.addObject(level, x, y, averageHeight, 1, 1, model, 0, key, flags);
					if (0 != -957913273 * objectDef.blockFlag) {
						if (guard >= 2071802216) {
							return;
						}

						scenePainter.markObject(x, y, sizeY, sizeX, objectDef.solid, -1718513881);
					}
				} else if (type == 4) {
					if (guard >= 2071802216) {
						return;
					}

					if (-1943202023 * objectDef.animationId == -1) {
						if (guard >= 2071802216) {
							throw new IllegalStateException();
						}

						if (objectDef.multiModelIds == null) {
							if (guard >= 2071802216) {
								throw new IllegalStateException();
							}

							model = objectDef.getShapedModel(4, orientation, heights, worldX, averageHeight, worldY, -1232094696);
							tileRenderer.addWallDecoration(level, x, y, averageHeight, model, null, SceneBuilder.wallDirectionBits[orientation], 0, 0, 0, key, flags);
							return;
						}
					}

					model = new SceneRenderer(id, 4, orientation, plane, x, y, -1943202023 * objectDef.animationId, true, null);
					tileRenderer.addWallDecoration(level, x, y, averageHeight, model, null, SceneBuilder.wallDirectionBits[orientation], 0, 0, 0, key, flags);
				} else if (5 == type) {
					if (guard >= 2071802216) {
						return;
					}

					int rotation = 16;
					int packed = tileRenderer.getWallKey(level, x, y);
					if (0 != packed) {
						rotation = OptionSetter.getDefinition(packed >> 14 & 32767, (byte) 12).decorOffset * 1588271677;
					}

					if (-1 == -1943202023 * objectDef.animationId && objectDef.multiModelIds == null) {
						if (guard >= 2071802216) {
							throw new IllegalStateException();
						}

						model = objectDef.getShapedModel(4, orientation, heights, worldX, averageHeight, worldY, -1232094696);
					} else {
						model = new SceneRenderer(id, 4, orientation, plane, x, y, -1943202023 * objectDef.animationId, true, null);
					}

					tileRenderer.addWallDecoration(level, x, y, averageHeight, model, null, SceneBuilder.wallDirectionBits[orientation], 0, SceneBuilder.dirDeltaX[orientation] * rotation, rotation * SceneBuilder.dirDeltaY[orientation], key, flags);
				} else if (6 == type) {
					if (guard >= 2071802216) {
						throw new IllegalStateException();
					}

					int rotation = 8;
					int packed = tileRenderer.getWallKey(level, x, y);
					if (packed != 0) {
						if (guard >= 2071802216) {
							throw new IllegalStateException();
						}

						rotation = OptionSetter.getDefinition(packed >> 14 & 32767, (byte) 12).decorOffset * 1588271677 / 2;
					}

					if (objectDef.animationId * -1943202023 == -1) {
						if (guard >= 2071802216) {
							throw new IllegalStateException();
						}

						if (null == objectDef.multiModelIds) {
							model = objectDef.getShapedModel(4, orientation + 4, heights, worldX, averageHeight, worldY, -1232094696);
						} else {
							model = new SceneRenderer(id, 4, 4 + orientation, plane, x, y, objectDef.animationId * -1943202023, true, null);
						}
					} else {
						model = new SceneRenderer(id, 4, 4 + orientation, plane, x, y, objectDef.animationId * -1943202023, true, null);
					}

					tileRenderer.addWallDecoration(level, x, y, averageHeight, model, null, 256, orientation, rotation * SceneBuilder.cornerDeltaX[orientation], rotation * SceneBuilder.cornerDeltaY[orientation], key, flags);
				} else if (type == 7) {
					if (guard >= 2071802216) {
						throw new IllegalStateException();
					}

					int rotation = 2 + orientation & 3;
					if (-1 == -1943202023 * objectDef.animationId) {
						if (guard >= 2071802216) {
							throw new IllegalStateException();
						}

						if (objectDef.multiModelIds == null) {
							if (guard >= 2071802216) {
								throw new IllegalStateException();
							}

							model = objectDef.getShapedModel(4, rotation + 4, heights, worldX, averageHeight, worldY, -1232094696);
							tileRenderer.addWallDecoration(level, x, y, averageHeight, model, null, 256, rotation, 0, 0, key, flags);
							return;
						}
					}

					model = new SceneRenderer(id, 4, rotation + 4, plane, x, y, objectDef.animationId * -1943202023, true, null);
					tileRenderer.addWallDecoration(level, x, y, averageHeight, model, null, 256, rotation, 0, 0, key, flags);
					return;
				} else if (type == 8) {
					int rotation = 8;
					int packed = tileRenderer.getWallKey(level, x, y);
					if (0 != packed) {
						if (guard >= 2071802216) {
							return;
						}

						rotation = OptionSetter.getDefinition(packed >> 14 & 32767, (byte) 12).decorOffset * 1588271677 / 2;
					}

					int rotation2 = 2 + orientation & 3;
					Renderable model1;
					if (-1 == -1943202023 * objectDef.animationId && null == objectDef.multiModelIds) {
						if (guard >= 2071802216) {
							throw new IllegalStateException();
						}

						model1 = objectDef.getShapedModel(4, 4 + orientation, heights, worldX, averageHeight, worldY, -1232094696);
						model = objectDef.getShapedModel(4, 4 + rotation2, heights, worldX, averageHeight, worldY, -1232094696);
					} else {
						model1 = new SceneRenderer(id, 4, 4 + orientation, plane, x, y, -1943202023 * objectDef.animationId, true, null);
						model = new SceneRenderer(id, 4, 4 + rotation2, plane, x, y, objectDef.animationId * -1943202023, true, null);
					}

					tileRenderer.addWallDecoration(level, x, y, averageHeight, model1, model, 256, orientation, SceneBuilder.cornerDeltaX[orientation] * rotation, SceneBuilder.cornerDeltaY[orientation] * rotation, key, flags);
					return;
				}

			} else {

				// Types 10 and 11 share one path built from shape 10. The only difference is that
				// type 11 passes 256 to addObject instead of 0.
				if (11 == type) {
					if (guard >= 2071802216) {
						return;
					}

					if (guard >= 2071802216) {
						throw new IllegalStateException();
					}
				}

				// A static shaped model may be null, in which case only the collision step runs.
				if (-1 == -1943202023 * objectDef.animationId) {
					if (guard >= 2071802216) {
						throw new IllegalStateException();
					}

					if (objectDef.multiModelIds == null) {
						model = objectDef.getShapedModel(10, orientation, heights, worldX, averageHeight, worldY, -1232094696);
						if (model != null) {
							if (guard >= 2071802216) {
								throw new IllegalStateException();
							}

							tileRenderer.addObject(level, x, y, averageHeight, sizeY, sizeX, model, 11 == type ? 256 : 0, key, flags);
						}

						if (objectDef.blockFlag * -957913273 != 0) {
							if (guard >= 2071802216) {
								throw new IllegalStateException();
							}

							scenePainter.markObject(x, y, sizeY, sizeX, objectDef.solid, 1174693818);
						}

						return;
					}
				}

				model = new SceneRenderer(id, 10, orientation, plane, x, y, objectDef.animationId * -1943202023, true, null);
				if (model != null) {
					if (guard >= 2071802216) {
						throw new IllegalStateException();
					}

					tileRenderer.addObject(level, x, y, averageHeight, sizeY, sizeX, model, 11 == type ? 256 : 0, key, flags);
				}

				if (objectDef.blockFlag * -957913273 != 0) {
					if (guard >= 2071802216) {
						throw new IllegalStateException();
					}

					scenePainter.markObject(x, y, sizeY, sizeX, objectDef.solid, 1174693818);
				}

			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "f.h(" + ')');
		}
	}

	/**
	 * A negative index does nothing, whatever guard is. Otherwise the six parallel menu arrays are
	 * read at index, so index must be below their length, or the resulting exception is wrapped
	 * and rethrown.
	 */
	static final void drawLocSpot(int index, int guard) {
		try {
			if (index < 0) {
				if (guard == -1705944130) {
					return;
				}

			} else {
				ModelRenderer.processEntry(client.menuArguments1[index], client.menuArguments2[index], client.menuOpcodes[index], client.menuIdentifiers[index], client.menuActions[index], client.menuTargets[index], 899656179 * CursorState.mouseX, -430776111 * CursorState.mouseY, (byte) -16);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "f.ba(" + ')');
		}
	}

}
