/**
 * Gathers static helpers over packed int flag words, each testing one bit or extracting a bit
 * field, plus a 4 by 105 by 105 flag grid. A second routine finds or adds a LookupTable in
 * client.pendingObjects and sets its fields. The minimap painter reads a tile's wall, decoration
 * and overlay tags from client.scene and either draws the object's map-scene sprite or plots
 * outlines into a 4 by 4 pixel cell of Minimap.sprite.pixels.
 */
public class TileFlags {

	static final int LIMIT = 100;
	public static final int CODE_A = 97;
	public static final int CODE_B = 66;
	public static final int CODE_C = 253;
	public static final int FLAG_ONE = 1;

	static int[][][] tileFlags = new int[4][105][105];

	/**
	 * Tests bit 0; isOddTile, isOddValue and isOddBit compute the same result.
	 */
	public static boolean isOddFlag(int flags) {
		return (flags & 1) != 0;
	}

	public static boolean isOddTile(int flags) {
		return (flags & 1) != 0;
	}

	public static boolean isOddValue(int flags) {
		return (flags & 1) != 0;
	}

	/**
	 * Looks for a pending LookupTable whose groupId, baseValue, keyOffset and index all match; if
	 * none does, it builds one and adds it to client.pendingObjects. Either way limit, dataSize,
	 * count, hashSeed and version are then overwritten, so a repeat call with the same four keys
	 * updates the entry in place instead of adding a duplicate.
	 */
	static final void placeLocation(int groupId, int baseValue, int keyOffset, int index, int limit, int dataSize, int count, int hashSeed, int version, byte guard) {
		try {
			LookupTable found = null;
			for (LookupTable entry = (LookupTable) client.pendingObjects.first(); null != entry; entry = (LookupTable) client.pendingObjects.next()) {
				// A guard of 7 or more returns at the first entry, or throws IllegalStateException
				// below when the list is empty; in both cases nothing is changed.
				if (guard >= 7) {
					return;
				}
				if (groupId == entry.groupId * -286676261 && entry.baseValue * 1842719503 == baseValue) {
					if (guard >= 7) {
						return;
					}
					if (278948223 * entry.keyOffset == keyOffset) {
						if (guard >= 7) {
							throw new IllegalStateException();
						}
						if (-1407410735 * entry.index == index) {
							if (guard >= 7) {
								throw new IllegalStateException();
							}
							found = entry;
							break;
						}
					}
				}
			}
			if (found == null) {
				if (guard >= 7) {
					throw new IllegalStateException();
				}
				found = new LookupTable();
				found.groupId = groupId * 1381253459;
				found.index = index * 675601201;
				found.baseValue = baseValue * -1883642897;
				found.keyOffset = keyOffset * -226142593;
				// Runs on the new entry while only its four key fields are set, before it joins
				// the list.
				BufferPool.updateLocState(found, (byte) 83);
				client.pendingObjects.add(found);
			}
			found.limit = limit * 1627867603;
			found.dataSize = dataSize * 1660868463;
			found.count = 1834443469 * count;
			found.hashSeed = 1866980763 * hashSeed;
			found.version = 1469888959 * version;
		} catch (RuntimeException e) {
			throw SpriteLoader.wrapError(e, new StringBuilder().append("fp.bg(").append(')').toString());
		}
	}

	/**
	 * Tests bit 28; isBlockedFlag and isRoofFlag test the same bit.
	 */
	public static boolean isBridged(int flags) {
		return (flags >> 28 & 1) != 0;
	}

	/**
	 * Six bits starting at bit 11, so 0..63; flags 0x5800 give 11. getRotation returns the same
	 * field.
	 */
	public static int getShapeType(int flags) {
		return flags >> 11 & 63;
	}

	public static int getRotation(int flags) {
		return flags >> 11 & 63;
	}

	public static int getSceneIndex(int flags) {
		return flags >> 11 & 0xa18c251e;
	}

	/**
	 * Bits 17 to 19, giving 0..7; flags 0x60000 give 3. hasHiddenFlag below tests bit 20.
	 */
	public static int getLayer(int flags) {
		return flags >> 17 & 7;
	}

	public static boolean hasHiddenFlag(int flags) {
		return (flags >> 20 & 1) != 0;
	}

	public static boolean isOddBit(int flags) {
		return (flags & 1) != 0;
	}

	/**
	 * Always throws Error, which the RuntimeException handler does not catch, so the class cannot
	 * be instantiated.
	 */
	TileFlags() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw SpriteLoader.wrapError(e, new StringBuilder().append("fp.<init>(").append(')').toString());
		}
	}

	public static boolean isBlockedFlag(int flags) {
		return (flags >> 28 & 1) != 0;
	}

	/**
	 * Java uses only the low five bits of an int shift count, and 873769583 mod 32 is 15, so this
	 * tests bit 15.
	 */
	public static boolean isWaterFlag(int flags) {
		return 0 != (flags >> 873769583 & 1);
	}

	/**
	 * Bit 31 is the sign bit: the arithmetic shift gives -1 or 0, and the mask turns that into 1
	 * or 0, so this is true exactly for negative flags.
	 */
	public static boolean isSolidFlag(int flags) {
		return 0 != (flags >> 31 & 1);
	}

	/**
	 * Draws, in order, the wall, the decoration and the object from getOverlayTag for the tile at
	 * localX, localY, skipping each part whose scene tag is 0. When an object's cache entry has a
	 * map-scene icon, that sprite is drawn; otherwise walls become edge lines and shape 9
	 * decorations become a diagonal. guard must be above 16, since any check reached with a lower
	 * value returns or throws IllegalStateException.
	 */
	static final void paintTileOverlays(int level, int localX, int localY, int colourA, int colourB, byte guard) {
		try {
			int wallInfo = client.scene.getWallTag(level, localX, localY);
			if (wallInfo != 0) {
				int wallConfig = client.scene.getObjectConfig(level, localX, localY, wallInfo);
				// The config packs the shape in bits 0 to 4 and the rotation in bits 6 and 7.
				int rotation = wallConfig >> 6 & 3;
				int shapeType = wallConfig & 31;
				int colour = colourA;
				// A positive tag picks colourB; zero was excluded above, so negative tags keep
				// colourA.
				if (wallInfo > 0) {
					if (guard <= 16) {
						throw new IllegalStateException();
					}
					colour = colourB;
				}
				// The writes below treat rows as 512 ints apart, so +512, +1024 and +1536 step
				// down one to three rows.
				int[] pixels = Minimap.sprite.pixels;
				// top-left pixel of the tile's 4x4 cell
				int pixelIndex = (103 - localY) * 2048 + (4 * localX + 24624);
				// The object id is bits 14 to 28 of the tag.
				CacheEntry entry = ReflectionHelper.loadEntity(wallInfo >> 14 & 32767, 1878847249);
				// With an icon, the sprite replaces the lines. It is offset from the cell by half
				// the difference between a span derived from the entry's size fields and the
				// sprite's width or height; a null sprite slot draws nothing.
				if (-1 != -1589674795 * entry.iconId) {
					if (guard <= 16) {
						throw new IllegalStateException();
					}
					BufferSlot slot = ReportedException.mapSceneSprites[entry.iconId * -1589674795];
					if (null != slot) {
						if (guard <= 16) {
							throw new IllegalStateException();
						}
						slot.draw(48 + 4 * localX + (entry.sizeX * 1144668108 - slot.width) / 2, (-743601476 * entry.sizeY - slot.height) / 2 + (48 + 4 * (104 - localY - entry.sizeY * 1961583279)));
					}
				} else {
					// Shapes 0 and 2 draw one edge chosen by rotation: 0 the left column, 1 the
					// top row, 2 the right column, 3 the bottom row.
					l1: {
						if (shapeType != 0) {
							if (shapeType != 2) {
								break l1;
							}
							if (guard <= 16) {
								throw new IllegalStateException();
							}
						}
						if (rotation == 0) {
							if (guard <= 16) {
								return;
							}
							pixels[pixelIndex] = colour;
							pixels[512 + pixelIndex] = colour;
							pixels[1024 + pixelIndex] = colour;
							pixels[1536 + pixelIndex] = colour;
						} else if (rotation == 1) {
							pixels[pixelIndex] = colour;
							pixels[1 + pixelIndex] = colour;
							pixels[2 + pixelIndex] = colour;
							pixels[3 + pixelIndex] = colour;
						} else if (rotation == 2) {
							if (guard <= 16) {
								return;
							}
							pixels[3 + pixelIndex] = colour;
							pixels[512 + (3 + pixelIndex)] = colour;
							pixels[1024 + (pixelIndex + 3)] = colour;
							pixels[3 + pixelIndex + 1536] = colour;
						} else if (rotation == 3) {
							if (guard <= 16) {
								return;
							}
							pixels[1536 + pixelIndex] = colour;
							pixels[1 + (1536 + pixelIndex)] = colour;
							pixels[2 + (1536 + pixelIndex)] = colour;
							pixels[3 + (1536 + pixelIndex)] = colour;
						}
					}
					// Shape 3 sets a single corner pixel: rotation 0 top-left, 1 top-right, 2
					// bottom-right, 3 bottom-left.
					if (shapeType == 3) {
						if (guard <= 16) {
							throw new IllegalStateException();
						}
						if (rotation == 0) {
							pixels[pixelIndex] = colour;
						} else if (rotation == 1) {
							pixels[3 + pixelIndex] = colour;
						} else if (rotation == 2) {
							pixels[1536 + (3 + pixelIndex)] = colour;
						} else if (rotation == 3) {
							if (guard <= 16) {
								throw new IllegalStateException();
							}
							pixels[1536 + pixelIndex] = colour;
						}
					}
					// Shape 2 adds the next edge clockwise to the one drawn above, making an L:
					// rotation 0 gives left plus top, 1 top plus right, 2 right plus bottom, 3
					// bottom plus left.
					if (shapeType == 2) {
						if (guard <= 16) {
							throw new IllegalStateException();
						}
						if (rotation == 3) {
							if (guard <= 16) {
								return;
							}
							pixels[pixelIndex] = colour;
							pixels[512 + pixelIndex] = colour;
							pixels[1024 + pixelIndex] = colour;
							pixels[1536 + pixelIndex] = colour;
						} else if (rotation == 0) {
							if (guard <= 16) {
								throw new IllegalStateException();
							}
							pixels[pixelIndex] = colour;
							pixels[1 + pixelIndex] = colour;
							pixels[2 + pixelIndex] = colour;
							pixels[3 + pixelIndex] = colour;
						} else if (rotation == 1) {
							if (guard <= 16) {
								throw new IllegalStateException();
							}
							pixels[pixelIndex + 3] = colour;
							pixels[512 + (3 + pixelIndex)] = colour;
							pixels[3 + pixelIndex + 1024] = colour;
							pixels[1536 + (pixelIndex + 3)] = colour;
						} else if (rotation == 2) {
							if (guard <= 16) {
								throw new IllegalStateException();
							}
							pixels[1536 + pixelIndex] = colour;
							pixels[1536 + pixelIndex + 1] = colour;
							pixels[2 + (1536 + pixelIndex)] = colour;
							pixels[3 + (1536 + pixelIndex)] = colour;
						}
					}
				}
			}
			// The decoration pass runs whether or not a wall was drawn.
			int decorInfo = client.scene.getDecorTag(level, localX, localY);
			l2: {
				if (decorInfo != 0) {
					if (guard <= 16) {
						throw new IllegalStateException();
					}
					int decorConfig = client.scene.getObjectConfig(level, localX, localY, decorInfo);
					int rotation = decorConfig >> 6 & 3;
					int shapeType = decorConfig & 31;
					CacheEntry entry = ReflectionHelper.loadEntity(decorInfo >> 14 & 32767, 1878847249);
					if (-1 != -1589674795 * entry.iconId) {
						BufferSlot slot = ReportedException.mapSceneSprites[entry.iconId * -1589674795];
						if (slot != null) {
							if (guard <= 16) {
								return;
							}
							slot.draw((entry.sizeX * 1144668108 - slot.width) / 2 + (4 * localX + 48), (entry.sizeY * -743601476 - slot.height) / 2 + (48 + (104 - localY - entry.sizeY * 1961583279) * 4));
						}
					} else if (9 == shapeType) {
						if (guard <= 16) {
							throw new IllegalStateException();
						}
						// Decorations use these fixed colours; colourA and colourB apply only to
						// walls.
						int colour = 15658734;
						if (decorInfo > 0) {
							if (guard <= 16) {
								throw new IllegalStateException();
							}
							colour = 15597568;
						}
						int[] pixels = Minimap.sprite.pixels;
						int pixelIndex = localX * 4 + 24624 + 2048 * (103 - localY);
						// Rotations 0 and 2 draw the diagonal from bottom-left to top-right, while
						// 1 and 3 draw top-left to bottom-right and break out before the other
						// diagonal.
						if (rotation != 0) {
							if (guard <= 16) {
								return;
							}
							if (2 != rotation) {
								pixels[pixelIndex] = colour;
								pixels[512 + pixelIndex + 1] = colour;
								pixels[2 + (1024 + pixelIndex)] = colour;
								pixels[1536 + pixelIndex + 3] = colour;
								break l2;
							}
						}
						pixels[pixelIndex + 1536] = colour;
						pixels[1024 + pixelIndex + 1] = colour;
						pixels[pixelIndex + 512 + 2] = colour;
						pixels[pixelIndex + 3] = colour;
					}
				}
			}
			// This third object only ever draws its icon sprite; without an icon nothing is
			// plotted.
			int overlayInfo = client.scene.getOverlayTag(level, localX, localY);
			if (overlayInfo != 0) {
				if (guard <= 16) {
					throw new IllegalStateException();
				}
				CacheEntry entry = ReflectionHelper.loadEntity(overlayInfo >> 14 & 32767, 1878847249);
				if (-1 != -1589674795 * entry.iconId) {
					if (guard <= 16) {
						throw new IllegalStateException();
					}
					BufferSlot slot = ReportedException.mapSceneSprites[-1589674795 * entry.iconId];
					if (null != slot) {
						if (guard <= 16) {
							throw new IllegalStateException();
						}
						int offsetX = (1144668108 * entry.sizeX - slot.width) / 2;
						int offsetY = (-743601476 * entry.sizeY - slot.height) / 2;
						slot.draw(offsetX + (48 + localX * 4), (104 - localY - 1961583279 * entry.sizeY) * 4 + 48 + offsetY);
					}
				}
			}
		} catch (RuntimeException e) {
			throw SpriteLoader.wrapError(e, new StringBuilder().append("fp.bs(").append(')').toString());
		}
	}

	public static boolean isRoofFlag(int flags) {
		return (flags >> 28 & 1) != 0;
	}

	/** Version B occlusion bits per tile (walls and roofs that hide what is behind), built with the scene. */
	static int[][][] flagGrid;
}
