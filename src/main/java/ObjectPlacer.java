/*
 * Removes whatever object occupies one of four per-tile layers of SceneHolder.sceneMap and then,
 * if asked, adds a new one, keeping client.collisionMaps in step with each blocking change. The
 * object's type picks the scene layer (addObjectA to addObjectD) and the matching collision call.
 * The uid and config values written on placement are the same encodings that removal decodes, so
 * the two halves must stay in agreement. Alongside this, several instance predicates test bits of
 * flags, setConfig writes three Ambient message strings, and two static methods forward to
 * SceneLoader and ByteCodec. Each method with a try block rethrows any RuntimeException through
 * ObjectDefinition4.wrapError with a short tag.
 */
import java.io.DataInputStream;
import java.net.URL;

public class ObjectPlacer {

	public static final int BUILD_ID = 169;

	static int[] lookup;
	public static final String randomFileName = "random.dat";
	static PaletteSprite[] sprites;

	static final int MAX_BUFFER = 32768;
	/** Bit flags. */
	int flags;

	String subtitle;
	int slot;
	int entryCount;
	String label;
	int layer;
	
	int queued;

	/**
	 * Multiplies flags by a constant and tests bit 4 of the product; isActive and isDirty run the
	 * identical test, so the three always agree for the same flags value.
	 */
	boolean isLoaded() {
		return (flags * 70871493 & 4) != 0x0;
	}

	/**
	 * Uses the same multiplied value as isLoaded but tests bit 1. When that bit is set and guard
	 * is 446138250 or more, it throws, and the catch rewraps the error, so a caller only gets true
	 * by passing a smaller guard.
	 */
	boolean isHidden(int guard) {
		try {
			boolean hidden;
			if ((flags * 70871493 & 1) != 0x0) {
				if (guard >= 446138250) {
					throw new IllegalStateException();
				}
				hidden = true;
			} else
				hidden = false;
			return hidden;
		} catch (RuntimeException runtimeexception) {
			throw ObjectDefinition4.wrapError(runtimeexception, "o.g(" + ')');
		}
	}

	/**
	 * Returns true only when the bit-4 test passes and guard equals -407301246. With the bit set
	 * and any other guard, it throws a wrapped exception; with the bit clear, guard is never
	 * examined.
	 */
	boolean isReady(int guard) {
		try {
			boolean ready = false;
			if ((flags * 70871493 & 4) != 0x0) {
				if (guard != -407301246) {
					throw new IllegalStateException();
				}
				ready = true;
			}
			return ready;
		} catch (RuntimeException runtimeexception) {
			throw ObjectDefinition4.wrapError(runtimeexception, "o.v(" + ')');
		}
	}

	boolean isActive() {
		return (flags * 70871493 & 4) != 0x0;
	}

	/**
	 * Uses a different multiplier from the other predicates, so its bit-1 result can differ from
	 * isSelected for the same flags.
	 */
	boolean isVisible() {
		return (flags * 987911307 & 1) != 0x0;
	}

	/**
	 * Clears the object in the given layer of a tile and, when {@code id} is
	 * not negative, places a new object of the given type and orientation.
	 */
	 static final void placeLocation(int plane, int objectLayer, int x, int y, int id, int orientation, int type, int guard) {
		try {
			// Tiles at 0 or past 102 on either axis are skipped. The upper y check comes after the
			// guard test, so a y of 103 combined with the throwing guard throws instead of
			// returning quietly.
			if (x < 1 || y < 1 || x > 102)
				return;
			if (guard == 1040597120)
				throw new IllegalStateException();
			if (y > 102)
				return;
			// In debug mode, only the plane equal to the scaled ModelLoader.tickCounter is edited;
			// any other plane returns before removal starts.
			if (client.debugEnabled
					&& plane != ModelLoader.tickCounter * 1458950069)
				return;
			// id0 stays 0 when objectLayer is outside 0..3 or the layer is empty, and removal is
			// then skipped entirely.
			int id0 = 0;
			if (objectLayer == 0)
				id0 = SceneHolder.sceneMap.fetchPacked0(plane, x, y);
			if (1 == objectLayer)
				id0 = SceneHolder.sceneMap.fetchPacked1(plane, x, y);
			if (objectLayer == 2)
				id0 = SceneHolder.sceneMap.fetchPacked2(plane, x, y);
			if (3 == objectLayer)
				id0 = SceneHolder.sceneMap.fetchPacked3(plane, x, y);
			if (0 != id0) {
				int info = SceneHolder.sceneMap.fetchInfo(plane, x, y, id0);
				// Decodes the key written by the placement half: bits from 14 up, masked to 15
				// bits, give the object id. info holds the type in its low 5 bits and the rotation
				// in bits 6-7, matching objectConfig below; for example, info 138 gives type 10
				// and rotation 2.
				int id0_obj = id0 >> 14 & 32767;
				int objType = info & 31;
				int objRotation = info >> 6 & 3;
				// Wall layer: the collision wall is removed with the stored type and rotation only
				// when the definition's scaled blocking value is non-zero.
				if (objectLayer == 0) {
					SceneHolder.sceneMap.clearObjectA(plane, x, y);
					FontCache definition = ObjectLoader.loadConfigDef(id0_obj, (byte) 0);
					if (0 != 795821915 * definition.blocking)
						client.collisionMaps[plane]
								.removeWall(x, y, objType, objRotation, definition.extra,
										(short) -29724);
				}
				// Layer 1 has no collision step here, so only the scene entry is cleared.
				if (objectLayer == 1)
					SceneHolder.sceneMap.clearObjectB(plane, x, y);
				if (objectLayer == 2) {
					SceneHolder.sceneMap.clearObjectC(plane, x, y);
					FontCache definition = ObjectLoader.loadConfigDef(id0_obj, (byte) 0);
					// If the old object's footprint would pass tile 103, the method returns here.
					// By then the scene entry is already cleared, but its collision is not removed
					// and no new object is placed.
					if (721302265 * definition.widthTiles + x > 103
							|| y + 721302265 * definition.widthTiles > 103)
						return;
					if (x + definition.lengthTiles * -1917144319 > 103)
						return;
					if (y + definition.lengthTiles * -1917144319 > 103)
						return;
					if (0 != definition.blocking * 795821915)
						client.collisionMaps[plane].removeObject(x, y,
								definition.widthTiles * 721302265,
								definition.lengthTiles * -1917144319, objRotation,
								definition.extra, (byte) -10);
				}
				if (objectLayer == 3) {
					SceneHolder.sceneMap.clearObjectD(plane, x, y);
					FontCache definition = ObjectLoader.loadConfigDef(id0_obj, (byte) 0);
					// Ground decorations change collision only when blocking is exactly 1, whereas
					// layers 0 and 2 act on any non-zero value.
					if (795821915 * definition.blocking == 1)
						client.collisionMaps[plane].removeGroundDecoration(x, y, (byte) 14);
				}
			}
			// A negative id means removal only.
			if (id >= 0) {
				int renderPlane = plane;
				// Bit 2 of flagMap[1] at this tile raises the render plane by one, but never above
				// 3. The collision map and the scene add calls still use the original plane.
				if (renderPlane < 3 && 2 == (MapData.flagMap[1][x][y] & 2))
					renderPlane++;
				Scene scene = SceneHolder.sceneMap;
				Region collisionMap = client.collisionMaps[plane];
				FontCache definition = ObjectLoader.loadConfigDef(id, (byte) 0);
				int width;
				int length;
				// Orientations 1 and 3 swap the footprint; for example, a 2x3 definition at
				// orientation 1 gives width 3 and length 2.
				if (orientation != 1) {
					// A guard of 1040597120 makes these branches throw or return early; any other
					// value takes the placement path.
					if (guard == 1040597120)
						throw new IllegalStateException();
					if (3 != orientation) {
						width = definition.widthTiles * 721302265;
						length = definition.lengthTiles * -1917144319;
					} else {
						if (guard == 1040597120)
							throw new IllegalStateException();
						width = -1917144319 * definition.lengthTiles;
						length = 721302265 * definition.widthTiles;
					}
				} else {
					width = -1917144319 * definition.lengthTiles;
					length = 721302265 * definition.widthTiles;
				}
				int minX;
				int maxX;
				// Picks the tiles whose corner heights are averaged: minX is x plus half the width
				// rounded down, and maxX is x plus half rounded up. For x 10, width 3 gives 11 and
				// 12, and width 2 gives 11 and 11. A footprint running past 104 falls back to x
				// and x+1.
				if (x + width <= 104) {
					minX = (width >> 1) + x;
					maxX = (width + 1 >> 1) + x;
				} else {
					minX = x;
					maxX = x + 1;
				}
				int minY;
				int maxY;
				if (y + length <= 104) {
					if (guard == 1040597120)
						throw new IllegalStateException();

					minY = y + (length >> 1);
					maxY = (length + 1 >> 1) + y;
				} else {
					minY = y;
					maxY = y + 1;
				}
				// Height is the mean of the four corner samples (their sum shifted right by 2),
				// taken from the render plane's height map.
				int[][] heights = MapData.heightMap[renderPlane];
				int height = (heights[maxX][maxY] + (heights[minX][maxY]
						+ (heights[maxX][minY] + heights[minX][minY])) >> 2);
				// The centre is 128 units per tile plus 64 per footprint tile; for example, x 10
				// with width 3 gives 1280 + 192 = 1472.
				int centreX = (width << 6) + (x << 7);
				int centreY = (y << 7) + (length << 6);
				// uid packs x in bits 0-6, y in bits 7-13 and id from bit 14, plus bit 30. The
				// removal half reads the id back with >> 14 & 32767. For example, id 5, x 10, y 20
				// gives 81920 + 10 + 2560 + 1073741824 = 1073826314.
				int uid = ((id << 14) + (x + (y << 7))
						+ 1073741824);
				// Subtracting Integer.MIN_VALUE overflows and sets bit 31, making uid negative
				// whenever the scaled noShadow is 0.
				if (definition.noShadow * 619772583 == 0)
					uid -= Integer.MIN_VALUE;

				// This is the layout the removal half decodes: type in the low bits, orientation
				// from bit 6, and 256 added for mirrored definitions. Orientation 2 with type 10
				// gives 138, or 394 when mirrored.
				int objectConfig = (orientation << 6) + type;
				if (-1988445921 * definition.mirrored == 1)
					objectConfig += 256;
				// Type 22 goes to layer A. Each branch builds a static model with buildModel when
				// the scaled animation is -1 and animSequence is null, and otherwise builds an
				// animated SceneRenderer.
				if (type == 22) {
					BaseWidget model = null;
					
					if (-2061255559 * definition.animation == -1 && null == definition.animSequence) {
						if (guard == 1040597120)
							throw new IllegalStateException();

						model = definition.buildModel(22, orientation, heights, centreX,
								height, centreY, -687163306);
					} else
						model = new SceneRenderer(id, 22, orientation, renderPlane, x, y,
								-2061255559 * definition.animation, true, null);
					scene.addObjectA(plane, x, y, height, model, uid, objectConfig);
					if (1 == definition.blocking * 795821915) {
						if (guard == 1040597120)
							return;

						collisionMap.addGroundDecoration(x, y, 183213884);
					}
				} else if (10 == type || type == 11) {
					BaseWidget model = null;
					if (-1 == definition.animation * -2061255559 && definition.animSequence == null) {
						
						if (guard == 1040597120)
							throw new IllegalStateException();

						model = definition.buildModel(10, orientation, heights, centreX,
								height, centreY, -2108505414);
					} else {
						model = new SceneRenderer(id, 10, orientation, renderPlane,
								x, y, definition.animation * -2061255559,
								true, null);
					}
					// When model is null, the scene add is skipped, but the collision step below
					// still runs.
					if (model != null) {
						if (guard == 1040597120)
							return;

						int sizeX = width;
						int sizeY = length;
						BaseWidget placedModel = model;
						int angle = 0;
						if (type == 11) {
							if (guard == 1040597120)
								throw new IllegalStateException();

							angle = 256;
						}
						scene.addObjectB(plane, x, y, height, sizeX, sizeY,
								placedModel, angle, uid, objectConfig);
					}
					if (0 != definition.blocking * 795821915) {
						if (guard == 1040597120)
							throw new IllegalStateException();

						collisionMap.addObject(x, y, width, length, definition.extra,
								-1647061534);
					}
				} else {
					if (guard == 1040597120)
						throw new IllegalStateException();

					// Types 12 and up get a 1x1 scene entry in layer B, yet blocking still covers
					// the full rotated width and length in collision.
					if (type >= 12) {
						BaseWidget model = null;
						if (-2061255559 * definition.animation == -1 && null == definition.animSequence) {
							if (guard == 1040597120)
								return;

							model = definition.buildModel(type, orientation,
									heights, centreX, height, centreY, -1910272688);
						} else
							model = new SceneRenderer(id, type, orientation,
									renderPlane, x, y, definition.animation
											* -2061255559, true, null);
						scene.addObjectB(plane, x, y, height, 1, 1, model, 0, uid, objectConfig);
						if (0 != definition.blocking * 795821915) {
							if (guard == 1040597120)
								throw new IllegalStateException();

							collisionMap.addObject(x, y, width, length, definition.extra,
									174023740);
						}
					} else if (0 == type) {
							if (guard == 1040597120)
								throw new IllegalStateException();

						BaseWidget model = null;
						if (-1 == definition.animation * -2061255559 && null == definition.animSequence) {
								if (guard == 1040597120)
									throw new IllegalStateException();

							model = definition.buildModel(0, orientation, heights,
									centreX, height, centreY, -1266796988);
						} else
							model = new SceneRenderer(id, 0, orientation, renderPlane,
									x, y, definition.animation * -2061255559,
									true, null);
						scene.addObjectC(plane, x, y, height, model, null,
								MapData.dirX[orientation], 0, uid, objectConfig);
						if (definition.blocking * 795821915 != 0) {
							if (guard == 1040597120)
								throw new IllegalStateException();

							collisionMap.addWall(x, y, type, orientation, definition.extra,
									-2050926990);
						}
					} else if (1 == type) {
						if (guard == 1040597120)
							throw new IllegalStateException();

						BaseWidget model = null;
						if (-1 == -2061255559 * definition.animation && null == definition.animSequence) {

							if (guard == 1040597120)
								return;

							model = definition.buildModel(1, orientation, heights,
									centreX, height, centreY, -865296095);
						} else
							model = new SceneRenderer(id, 1, orientation, renderPlane,
									x, y, definition.animation * -2061255559,
									true, null);
						scene.addObjectC(plane, x, y, height, model, null,
								MapData.dirY[orientation], 0, uid, objectConfig);
						if (795821915 * definition.blocking != 0) {
							if (guard == 1040597120)
								throw new IllegalStateException();

							collisionMap.addWall(x, y, type, orientation, definition.extra,
									-2050926990);
						}
					} else if (type == 2) {
						if (guard == 1040597120)
							throw new IllegalStateException();

						BaseWidget model = null;
						BaseWidget model2 = null;
						// Type 2 needs two models: one at orientation + 4 and one at the next
						// quarter turn, (orientation + 1) & 3, so orientation 3 wraps to 0. Each
						// model gets its own dirX entry.
						int nextOrientation = 1 + orientation & 3;
						if (-1 == definition.animation * -2061255559 && null == definition.animSequence) {
							if (guard == 1040597120)
								throw new IllegalStateException();

							model = definition.buildModel(2, 4 + orientation, heights,
									centreX, height, centreY, -1585925692);
							model2 = definition
									.buildModel(2, nextOrientation, heights, centreX, height,
											centreY, -1281374929);
						} else {
							model = new SceneRenderer(id, 2,
									4 + orientation, renderPlane, x, y, definition.animation
											* -2061255559, true, null);
							model2 = new SceneRenderer(id, 2, nextOrientation, renderPlane,
									x, y, definition.animation * -2061255559,
									true, null);
						}
						scene.addObjectC(plane, x, y, height, model,
								model2, MapData.dirX[orientation],
								MapData.dirX[nextOrientation], uid, objectConfig);
						if (795821915 * definition.blocking != 0) {
							if (guard == 1040597120)
								throw new IllegalStateException();

							collisionMap.addWall(x, y, type, orientation, definition.extra,
									-2050926990);
						}
					} else if (type == 3) {
						BaseWidget model = null;
						if (guard == 1040597120)
							throw new IllegalStateException();

						if (-1 == -2061255559 * definition.animation && null == definition.animSequence) {
								if (guard == 1040597120)
									throw new IllegalStateException();

							model = definition.buildModel(3, orientation, heights,
									centreX, height, centreY, -958787410);
						} else
							model = new SceneRenderer(id, 3, orientation, renderPlane,
									x, y, definition.animation * -2061255559,
									true, null);
						scene.addObjectC(plane, x, y, height, model, null,
								MapData.dirY[orientation], 0, uid, objectConfig);
						if (0 != definition.blocking * 795821915) {
							if (guard == 1040597120)
								throw new IllegalStateException();

							collisionMap.addWall(x, y, type, orientation, definition.extra,
									-2050926990);
						}
					} else if (9 == type) {
						// Like types 12 and up, type 9 gets a 1x1 entry with full-footprint
						// collision, but its guard return comes after the scene add and so skips
						// collision.
						BaseWidget model = null;
						if (guard == 1040597120)
							throw new IllegalStateException();

						if (-2061255559 * definition.animation == -1 && definition.animSequence == null) {
							if (guard == 1040597120)
								throw new IllegalStateException();

							model = definition.buildModel(type,
									orientation, heights, centreX, height, centreY,
									-2084782052);
						} else
							model = new SceneRenderer(id, type,
									orientation, renderPlane, x, y,
									-2061255559 * definition.animation, true,
									null);
						scene.addObjectB(plane, x, y, height, 1, 1, model, 0, uid, objectConfig);
							if (guard == 1040597120)
								return;

						if (0 != definition.blocking * 795821915) {
							collisionMap.addObject(x, y, width, length, definition.extra,
									-1075678248);
						}
					} else if (type == 4) {
						// Types 4 to 8 go to layer D and never change collision. The static and
						// animated type-4 paths add the same kind of entry; the static path simply
						// returns early.
						BaseWidget model = null;
						if (guard == 1040597120)
							throw new IllegalStateException();

						if (-1 == definition.animation * -2061255559 && definition.animSequence == null) {
								if (guard == 1040597120)
									throw new IllegalStateException();

							model = definition.buildModel(4, orientation, heights,
									centreX, height, centreY, 290539454);
							scene.addObjectD(plane, x, y, height, model, null, MapData.dirX[orientation],
									0, 0, 0, uid, objectConfig);
							return;
						}
						model = new SceneRenderer(id, 4, orientation, renderPlane, x, y,
								-2061255559 * definition.animation, true, null);
						scene.addObjectD(plane, x, y, height, model, null, MapData.dirX[orientation], 0, 0, 0,
								uid, objectConfig);
					} else if (type == 5) {
						if (guard == 1040597120)
							throw new IllegalStateException();

						// The offset defaults to 16. If layer 0 holds a wall on this tile, the
						// wall definition's scaled footprint replaces it, and stepX and stepY for
						// the orientation turn it into x and y displacements.
						int offset = 16;
						int wallKey = scene.fetchPacked0(plane, x, y);
						if (0 != wallKey) {
							if (guard == 1040597120)
								throw new IllegalStateException();

							offset = (ObjectLoader.loadConfigDef(wallKey >> 14 & 32767,
									(byte) 0).footprint * -225839219);
						}
						BaseWidget model = null;
						if (-1 == definition.animation * -2061255559 && null == definition.animSequence) {
							if (guard == 1040597120)
								throw new IllegalStateException();

							model = definition.buildModel(4, orientation, heights,
									centreX, height, centreY, -705601015);
						} else
							model = new SceneRenderer(id, 4, orientation, renderPlane,
									x, y, definition.animation * -2061255559,
									true, null);
						scene.addObjectD(plane, x, y, height, model, null, MapData.dirX[orientation], 0,
								offset * MapData.stepX[orientation],
								offset * MapData.stepY[orientation], uid,
								objectConfig);
					} else if (6 == type) {
						if (guard == 1040597120)
							throw new IllegalStateException();

						// Types 6 and 8 default to an offset of 8, or half the wall's scaled
						// footprint by integer division, which spanX and spanY then scale.
						int offset = 8;
						int wallKey = scene.fetchPacked0(plane, x, y);
						if (wallKey != 0) {
							if (guard == 1040597120)
								throw new IllegalStateException();

							offset = (ObjectLoader.loadConfigDef(wallKey >> 14 & 32767,
									(byte) 0).footprint * -225839219 / 2);
						}
						BaseWidget model = null;
						if (-1 == definition.animation * -2061255559 && definition.animSequence == null) {
							if (guard == 1040597120)
								return;

							model = definition.buildModel(4, orientation + 4, heights,
									centreX, height, centreY, -428097195);
						} else
							model = new SceneRenderer(id, 4, 4 + orientation,
									renderPlane, x, y, definition.animation
											* -2061255559, true, null);
						scene.addObjectD(plane, x, y, height, model, null, 256, orientation,
								offset * MapData.spanX[orientation],
								offset * MapData.spanY[orientation], uid,
								objectConfig);
					} else if (7 == type) {
						if (guard == 1040597120)
							throw new IllegalStateException();

						// Type 7 uses the opposite facing, (orientation + 2) & 3, so 3 becomes 1,
						// and its offset is zero.
						int oppositeOrientation = 2 + orientation & 3;
						BaseWidget model = null;
						if (definition.animation * -2061255559 == -1) {
							if (guard == 1040597120)
								return;

							if (null == definition.animSequence) {
								if (guard == 1040597120)
									throw new IllegalStateException();

								model = definition.buildModel(4, oppositeOrientation + 4, heights,
										centreX, height, centreY, -2009025243);
								scene.addObjectD(plane, x, y, height, model, null, 256, oppositeOrientation,
										0, 0, uid, objectConfig);
								return;
							}
						}
						model = new SceneRenderer(id, 4, oppositeOrientation + 4, renderPlane, x, y,
								definition.animation
										* -2061255559,
								true, null);
						scene.addObjectD(plane, x, y, height, model, null, 256, oppositeOrientation, 0, 0,
								uid, objectConfig);
					} else if (type == 8) {
						if (guard == 1040597120)
							throw new IllegalStateException();

						int offset = 8;
						int wallKey = scene.fetchPacked0(plane, x, y);
						if (wallKey != 0) {
							if (guard == 1040597120)
								throw new IllegalStateException();

							offset = (ObjectLoader.loadConfigDef(wallKey >> 14 & 32767,
									(byte) 0).footprint * -225839219 / 2);
						}
						// Type 8 adds a pair of models, at orientation + 4 and at the opposite
						// orientation + 4; both share the offset derived from the facing
						// orientation.
						int oppositeOrientation = 2 + orientation & 3;
						BaseWidget model = null;
						BaseWidget model2 = null;
						if (-2061255559 * definition.animation == -1) {
							if (guard == 1040597120)
								throw new IllegalStateException();

							if (definition.animSequence == null) {
								if (guard == 1040597120)
									throw new IllegalStateException();

								model = definition
										.buildModel(4, 4 + orientation, heights,
												centreX, height, centreY, -1501559610);
								model2 = definition
										.buildModel(4, 4 + oppositeOrientation, heights, centreX,
												height, centreY, 174354862);
							} else {
								model = new SceneRenderer(id, 4,
										4 + orientation, renderPlane, x, y,
										definition.animation
												* -2061255559,
										true, null);
								model2 = new SceneRenderer(id, 4,
										4 + oppositeOrientation, renderPlane, x, y,
										definition.animation
												* -2061255559,
										true, null);
							}
						} else {
							model = new SceneRenderer(id, 4,
									4 + orientation, renderPlane, x, y,
									definition.animation * -2061255559,
									true, null);
							model2 = new SceneRenderer(id, 4, 4 + oppositeOrientation,
									renderPlane, x, y, definition.animation
											* -2061255559, true, null);
						}
						scene.addObjectD(plane, x, y, height, model, model2, 256, orientation,
								offset * MapData.spanX[orientation],
								offset * MapData.spanY[orientation], uid,
								objectConfig);
					}
				}
			}
		} catch (RuntimeException runtimeexception) {
			// Any RuntimeException, including the guard throws above, leaves here wrapped by
			// ObjectDefinition4.wrapError with this tag.
			throw ObjectDefinition4.wrapError(runtimeexception, "o.bq("
					+ ')');
		}
	}

	/**
	 * Runs the same bit-4 test as isLoaded and isActive.
	 */
	boolean isDirty() {
		return ((flags * 70871493) & 4) != 0;
	}

	/**
	 * Runs the same bit-1 test as isHidden, without the guard check.
	 */
	boolean isSelected() {
		return (flags * 70871493 & 1) != 0;
	}
	
	/**
	 * Leaves flags at 0, so every predicate returns false until flags is set.
	 */
	ObjectPlacer() {
		
	}

	/**
	 * Overwrites the three ChatRenderer values, including with null. guard is not read.
	 */
	static void setConfig(String top, String middle, String bottom, int guard) {
		// Writes to static Ambient fields, so each call replaces the values from any earlier call
		// for every reader.
		try {
			Ambient.topMessage = top;
			Ambient.middleMessage = middle;
			Ambient.bottomMessage = bottom;
		} catch (RuntimeException runtimeexception) {
			throw ObjectDefinition4.wrapError(runtimeexception, "o.k("
					+ ')');
		}
	}

	/** Version A's placement of one map object into the scene and the collision map (SceneLoader). */
	static final void placeLocation(int plane, int x, int y, int objectId, int orientation, int shape, Scene scene, Region region, byte guard) {
		// Forwards every argument unchanged, including guard, so the whole result depends on
		// SceneLoader.placeLocation.
		SceneLoader.placeLocation(plane, x, y, objectId, orientation, shape, scene, region, guard);
	}

	/** Sends an error report; the built report is ByteCodec.reportError. */
	static void reportError(String message, Throwable error, int guard) {
		// Passes message, error and guard straight through, with no wrapping or catch of its own.
		ByteCodec.reportError(message, error, guard);
	}
}
