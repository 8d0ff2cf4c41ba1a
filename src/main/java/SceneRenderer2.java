/**
 * Holds a set of buffer and table fields that the constructor allocates at fixed sizes, plus
 * static helpers for the interface layer: a forwarder that rebases the loaded area, a beveled
 * scrollbar painter, and drawEntities, the recursive component renderer. drawEntities walks a
 * component array and keeps only the components that belong to the requested parent. For each one
 * it works out a bounds slot, a position (moved by any drag) and a clip rectangle, then draws it
 * by its type. Containers recurse back into drawEntities and may get a scrollbar from
 * drawScrollbar; other types draw item grids, rectangles, text, sprites, models, tooltips or
 * lines, and two special content types draw the game view and the minimap. State is shared through
 * client statics (bounds arrays, redraw flags, drag fields) and through the Rasterizer2D clip,
 * which every branch that narrows it sets back to the caller's rectangle before moving on.
 */
public final class SceneRenderer2 {

	// BZip2 decompressor state

	int pendingCount;
	static int[] scratchTable;
	byte[] windowBuffer;
	/**
	 * Set once in the constructor to 6, which matches the first dimension of codeLengths,
	 * limitTable, baseTable and permTable and the length of minLens.
	 */
	final int maxGroups;
	/**
	 * Set to 258, the second dimension of the same four six-row tables.
	 */
	final int maxMatch;
	/**
	 * Set to 16, the length of inUse16 and groupRange.
	 */
	final int groupSize;
	byte[] outputBuffer;
	int runLength;
	int runIndex;
	byte[] inputBuffer;
	int blockPos;
	int lastPos;
	int tableIndex;
	int stateValue;
	/**
	 * Set to 18002, the length of both blockBuffer and selectorBuffer.
	 */
	final int maxBlockSize;
	int checksum;
	int selectorCount;
	int blockCount;
	final int groupLimit;
	byte fileMode;
	int eolMarker;
	/**
	 * Holds 256 counters, one per byte value; cumulativeCounts is one entry longer.
	 */
	int[] byteCounts;
	int[] minLens;
	int tableCount;
	static int[] tableScratch;
	int currentChar;
	boolean[] inUse;
	boolean[] inUse16;
	byte[] seqToUnseq;
	byte[][] codeLengths;
	int[] groupRange;
	byte[] blockBuffer;
	byte[] selectorBuffer;
	/**
	 * Set to 4096, the length of windowBuffer.
	 */
	final int windowSize;
	int[][] limitTable;
	int[][] baseTable;
	int[][] permTable;
	public static final int sceneFlagsMask = 169;
	int sceneIndex;
	static int nextSceneId;
	static final int tileLimit = 1003;
	int[] cumulativeCounts;
	int flagCount;
	static BufferSlot streamReader;
	public static final int tileSize = 6;

	/** Rebases the loaded area on (targetX, targetY): see ArchiveValidator.shiftScene (the built copy). */
	static final void shiftScene(int targetX, int targetY, int initialPlane, int waypointTileX, int waypointTileY,
			int guard) {
		// The guard parameter is not forwarded. The call always passes (byte) 1 in its place, so
		// the value a caller gives for guard has no effect here.
		ArchiveValidator.shiftScene(targetX, targetY, initialPlane, waypointTileX, waypointTileY, (byte) 1);
	}

	/**
	 * Draws a 16-pixel-wide vertical scrollbar at (x, y) that is height pixels tall: an arrow
	 * sprite at each end, a track between them, and a beveled thumb whose length is proportional
	 * to height / total and whose offset is proportional to position / (total - height). total
	 * must be nonzero and must differ from height. Either case makes one of the two integer
	 * divisions throw ArithmeticException, which the catch wraps. drawEntities passes guard
	 * 1481312120, so short thumbs there are stretched to 8 pixels instead of skipped.
	 */
	static final void drawScrollbar(int x, int y, int position, int height, int total, int guard) {
		try {
			// arrow sprites
			ScrollbarRefs.scrollbarSprites[0].draw(x, y);
			// The lower arrow's top row sits height - 16 below y. The two 16-pixel arrows
			// therefore fill both ends and leave height - 32 pixels of track starting at y + 16,
			// which the background fill below covers exactly.
			ScrollbarRefs.scrollbarSprites[1].draw(x, y + height - 16);
			// scrollbar background
			Rasterizer2D.fillRect(x, 16 + y, 16, height - 32, -553756827 * client.scrollbarTrackColor);
			// scroll bar height
			int thickness = ((height - 32) * height) / total;
			// With height 100 and total 400 the thumb is 68 * 100 / 400 = 17 pixels. At position
			// 150 its offset is (68 - 17) * 150 / 300 = 25. At position 300 the offset is 51, so
			// the thumb ends exactly at the lower arrow. A thumb is never drawn shorter than 8
			// pixels. If guard is not 1481312120, a short thumb returns here without drawing.
			if (thickness < 8) {
				if (guard != 1481312120) {
					return;
				}
				thickness = 8;
			}
			// scroll bar offset (dragging)
			int offset = ((height - 32 - thickness) * position) / (total - height);
			// scrollbar thumb and its light edges
			Rasterizer2D.fillRect(x, (y + 16) + offset, 16, thickness, 1425891767 * client.scrollbarThumbColor);
			// Two light columns on the left and two light rows on top give the thumb a raised
			// edge. They are drawn after the thumb fill so they land on top of it.
			Rasterizer2D.drawVerticalLine(x, (y + 16) + offset, thickness, -856307275 * client.scrollbarLightColor);
			Rasterizer2D.drawVerticalLine(1 + x, (y + 16) + offset, thickness, -856307275 * client.scrollbarLightColor);
			Rasterizer2D.drawHorizontalLine(x, (y + 16) + offset, 16, -856307275 * client.scrollbarLightColor);
			Rasterizer2D.drawHorizontalLine(x, (y + 17) + offset, 16, -856307275 * client.scrollbarLightColor);
			// dark edges of the thumb
			Rasterizer2D.drawVerticalLine(15 + x, (y + 16) + offset, thickness, -1480945341 * client.scrollbarDarkColor);
			Rasterizer2D.drawVerticalLine(14 + x, (y + 17) + offset, thickness - 1, -1480945341 * client.scrollbarDarkColor);
			// The thumb's last row is y + 15 + offset + thickness, so this dark row covers the
			// bottom edge. The next one sits a row higher and a pixel further in, doubling it. The
			// right side does the same with columns x + 15 and x + 14, the inner column one pixel
			// shorter.
			Rasterizer2D.drawHorizontalLine(x, (thickness + (y + 15 + offset)), 16, -1480945341 * client.scrollbarDarkColor);
			Rasterizer2D.drawHorizontalLine(1 + x, (thickness + (y + 14 + offset)), 15, -1480945341 * client.scrollbarDarkColor);
		} catch (RuntimeException re) {
			// Any runtime failure inside the drawing is rethrown through ErrorHandler.wrapError,
			// tagged with this method's short label so the origin stays visible.
			throw ErrorHandler.wrapError(re, "cl.cd(" + ')');
		}
	}

	/**
	 * Allocates every working array at its fixed size and sets runLength and blockPos to zero. The
	 * final size fields can only be assigned here, so each one keeps the same value for the life
	 * of the instance.
	 */
	SceneRenderer2() {
		try {
			windowSize = 4096;
			groupSize = 16;
			maxMatch = 258;
			maxGroups = 6;
			groupLimit = 50;
			maxBlockSize = 18002;
			runLength = 0;
			blockPos = 0;
			byteCounts = new int[256];
			cumulativeCounts = new int[257];
			inUse = new boolean[256];
			inUse16 = new boolean[16];
			seqToUnseq = new byte[256];
			windowBuffer = new byte[4096];
			groupRange = new int[16];
			blockBuffer = new byte[18002];
			selectorBuffer = new byte[18002];
			// The four tables built from here on share the six-by-258 shape, so any (group,
			// symbol) index pair that is valid in one of them is valid in the other three.
			codeLengths = new byte[6][258];
			limitTable = new int[6][258];
			baseTable = new int[6][258];
			permTable = new int[6][258];
			minLens = new int[6];
		} catch (RuntimeException re) {
			throw ErrorHandler.wrapError(re, "cl.<init>(" + ')');
		}
	}

	/**
	 * Draws each component in components whose colorCode matches existingHash, inside the clip (left,
	 * top, right, bottom) and offset by (x, y). Containers recurse into their children with a
	 * narrowed clip. parentIndex -1 marks a top-level call, which gives each component a new bounds
	 * slot. Otherwise children share the caller's componentIndex. guard must not be
	 * 2096021841, or the first check reached throws or returns.
	 */
	static final void drawEntities(ObjectDefinition3[] components, int existingHash, int left, int top, int right,
			int bottom, int x, int y, int parentIndex, int guard) {
		try {
			// The caller's rectangle becomes the active 2D clip, and the 3D rasterizer is synced
			// to it. Branches below that narrow the clip call setClip(left, top, right, bottom)
			// again before continuing, so sibling components still draw inside the parent's clip.
			Rasterizer2D.setClip(left, top, right, bottom);
			Rasterizer3D.updateClip();
			for (int i = 0; i < components.length; i++) {
				if (guard == 2096021841) {
					throw new IllegalStateException();
				}
				ObjectDefinition3 component = components[i];
				if (null != component) {
					// A component belongs to this pass only when its encoded colorSeed equals
					// existingHash. The one exception is the special pass where existingHash is
					// -1412584499: there a non-matching component is still drawn if it is
					// client.draggedComponent. On that pass every other component is skipped.
					if (existingHash != component.colorSeed * 571953607) {
						if (guard == 2096021841) {
							throw new IllegalStateException();
						}
						if (-1412584499 != existingHash) {
							continue;
						}
						if (guard == 2096021841) {
							return;
						}
						if (client.draggedComponent != component) {
							if (guard == 2096021841) {
								throw new IllegalStateException();
							}
							continue;
						}
					}

					int componentIndex;
					// On a top-level call the component's absolute position and size are written
					// into the client bounds arrays at the current componentCount. The counter
					// then advances, and componentIndex becomes the slot just filled. Nested calls
					// reuse the parent's slot, so a whole subtree reports into one redraw and
					// drawn flag.
					if (parentIndex == -1) {
						if (guard == 2096021841) {
							throw new IllegalStateException();
						}
						client.componentX[1179858061 * client.componentCount] = x + (-582288213 * component.offsetA);
						client.componentY[1179858061 * client.componentCount] = y + (-672908551 * component.offsetB);
						client.componentWidth[1179858061 * client.componentCount] = 17877611 * component.gridSize;
						client.componentHeight[1179858061 * client.componentCount] = 617892681 * component.gridDim;
						componentIndex = 1179858061 * (client.componentCount -= 972575163) - 1;
					} else {
						componentIndex = parentIndex;
					}
					// Records the bounds slot and the current game cycle on the component, so
					// later code can tell which slot it used and on which cycle it was last drawn.
					component.animOffset = componentIndex * 698772629;
					component.stateSeedAlt = -1442024425 * client.gameCycle;
					// A new-format component that passes AccessCheck.canUseEntry is skipped before
					// any position, clip or drawing work is done.
					if (component.newFormat) {
						if (guard == 2096021841) {
							throw new IllegalStateException();
						}
						if (AccessCheck.canUseEntry(component, 1003412111)) {
							if (guard == 2096021841) {
								return;
							}
							continue;
						}
					}
					// Positive content types rewrite model or rotation fields before drawing.
					// Types 324 and 325 share one saved pair of model ids: savedAnimationId == -1
					// means the pair is not yet captured, so the first such component seen fills
					// both slots from its own primary and secondary model ids. After that, 324 and
					// 325 take opposite members of the pair depending on playerDesign.female.
					if ((261668317 * component.sizeOffset) > 0) {
						if (guard == 2096021841) {
							throw new IllegalStateException();
						}
						int contentType = 261668317 * component.sizeOffset;
						if (324 == contentType) {
							if (guard == 2096021841) {
								return;
							}
							if (-1304474759 * client.savedAnimationId == -1) {
								client.savedAnimationId = component.primaryModelId * 2067581177;
								client.savedAnimationFrame = 468133055 * component.secondaryModelId;
							}
							if (client.playerDesign.female) {
								if (guard == 2096021841) {
									throw new IllegalStateException();
								}
								component.primaryModelId = client.savedAnimationId * 374700361;
							} else {
								component.primaryModelId = client.savedAnimationFrame * 1927418161;
							}
						} else if (325 == contentType) {
							if (guard == 2096021841) {
								throw new IllegalStateException();
							}
							if (-1 == -1304474759 * client.savedAnimationId) {
								client.savedAnimationId = component.primaryModelId * 2067581177;
								client.savedAnimationFrame = 468133055 * component.secondaryModelId;
							}
							if (client.playerDesign.female) {
								if (guard == 2096021841) {
									return;
								}
								component.primaryModelId = client.savedAnimationFrame * 1927418161;
							} else {
								component.primaryModelId = client.savedAnimationId * 374700361;
							}
						} else if (327 == contentType) {
							if (guard == 2096021841) {
								throw new IllegalStateException();
							}
							// Types 327 and 328 set the same rotation fields and differ only in
							// primaryLocation. windStrength swings with the sine of the cycle
							// count divided by 40. The mask keeps it in 0..2047, so a sine of -0.5
							// gives -128, which masks to 1920.
							component.minBrightness = -1901168102;
							component.windStrength = ((int) (Math.sin(-104058127 * client.gameCycle / 40.0) * 256.0) & 0x7ff)
									* -1065580883;
							component.primaryType = 222028911;
							component.primaryLocation = 0;
						} else if (328 == contentType) {
							if (guard == 2096021841) {
								return;
							}
							component.minBrightness = -1901168102;
							component.windStrength = ((int) (Math.sin(-104058127 * client.gameCycle / 40.0) * 256.0) & 0x7ff)
									* -1065580883;
							component.primaryType = 222028911;
							component.primaryLocation = 748283515;
						}
					}
					// By default the component sits at the parent origin plus its own offsets.
					// shadow is its transparency value, later turned into an alpha of 256 -
					// (shadow & 0xff).
					int localX = x + (-582288213 * component.offsetA);
					int localY = y + (-672908551 * component.offsetB);
					int shadow = 1937562573 * component.ambientLevel;
					// For the dragged component on a normal pass, one without lightFlag only has
					// its array and parent origin recorded in ComponentCache.slots, ClickState and
					// ComponentRenderer, and then it is skipped. It is drawn later on the special
					// -1412584499 pass. A dragged component without lightFlag is drawn with shadow
					// 128, i.e. alpha 128, half transparent.
					if (component == client.draggedComponent) {
						if (guard == 2096021841) {
							throw new IllegalStateException();
						}
						if (-1412584499 != existingHash) {
							if (guard == 2096021841) {
								throw new IllegalStateException();
							}
							if (!component.lightFlag) {
								if (guard == 2096021841) {
									throw new IllegalStateException();
								}
								ComponentCache.slots = components;
								ClickState.unusedCounter = x * -1686727319;
								ComponentRenderer.draggedParentY = 199025337 * y;
								continue;
							}
						}
						if (client.dragReleased) {
							if (guard == 2096021841) {
								throw new IllegalStateException();
							}
							if (client.parentVisible) {
								if (guard == 2096021841) {
									return;
								}
								// The drag position is the mouse position minus the grab offset,
								// clamped to dragParent. The left and top clamps run first. A
								// component wider than the bounds therefore ends up aligned to the
								// right edge, and one taller than the bounds to the bottom edge.
								int mouseX = MouseInput.unusedK * 1653802353;
								int mouseY = MouseInput.unusedL * 1174016069;
								int draggedX = mouseX - client.dragX * -1690074815;
								int draggedY = mouseY - -1765804687 * client.dragY;
								if (draggedX < 1679567857 * client.parentX) {
									draggedX = client.parentX * 1679567857;
								}
								// Right clamp with numbers: parentX 100, dragParent width 200,
								// component width 50 and draggedX 280. Since 280 + 50 exceeds 300,
								// draggedX becomes 100 + 200 - 50 = 250.
								if (17877611 * component.gridSize + draggedX > (1679567857 * client.parentX)
										+ 17877611 * client.dragParent.gridSize) {
									if (guard == 2096021841) {
										throw new IllegalStateException();
									}
									draggedX = client.parentX * 1679567857 + (client.dragParent.gridSize * 17877611)
											- (17877611 * component.gridSize);
								}
								if (draggedY < -1734583545 * client.parentY) {
									if (guard == 2096021841) {
										return;
									}
									draggedY = client.parentY * -1734583545;
								}
								if (draggedY + 617892681 * component.gridDim > (client.parentY * -1734583545)
										+ 617892681 * client.dragParent.gridDim) {
									if (guard == 2096021841) {
										return;
									}
									draggedY = (-1734583545 * client.parentY) + 617892681 * client.dragParent.gridDim
											- (617892681 * component.gridDim);
								}
								localX = draggedX;
								localY = draggedY;
							}
						}
						if (!component.lightFlag) {
							if (guard == 2096021841) {
								throw new IllegalStateException();
							}
							shadow = 128;
						}
					}

					// The clip handed to children and used for culling depends on the type. Type 2
					// grids keep the parent clip unchanged and cull their own slots. Type 9 lines
					// may have negative width or height, so their corners are sorted first. Every
					// other type intersects the parent clip with the component rectangle.
					int clipLeft;
					int clipTop;
					int clipRight;
					int clipBottom;
					if (2 == 668369387 * component._versionNegated) {
						if (guard == 2096021841) {
							throw new IllegalStateException();
						}
						clipLeft = left;
						clipTop = top;
						clipRight = right;
						clipBottom = bottom;
					} else if (9 == 668369387 * component._versionNegated) {
						if (guard == 2096021841) {
							throw new IllegalStateException();
						}
						int minX = localX;
						int minY = localY;
						int maxX = localX + (17877611 * component.gridSize);
						int maxY = (617892681 * component.gridDim) + localY;
						if (maxX < minX) {
							if (guard == 2096021841) {
								throw new IllegalStateException();
							}
							int swap = minX;
							minX = maxX;
							maxX = swap;
						}
						if (maxY < minY) {
							if (guard == 2096021841) {
								throw new IllegalStateException();
							}
							int swap = minY;
							minY = maxY;
							maxY = swap;
						}
						// The end corner is widened by one pixel, so a line's last pixel, which
						// lies on the far corner, falls inside the clip.
						++maxX;
						++maxY;
						if (minX > left) {
							if (guard == 2096021841) {
								throw new IllegalStateException();
							}
							clipLeft = minX;
						} else {
							clipLeft = left;
						}
						clipTop = minY > top ? minY : top;
						if (maxX < right) {
							if (guard == 2096021841) {
								throw new IllegalStateException();
							}
							clipRight = maxX;
						} else {
							clipRight = right;
						}
						if (maxY < bottom) {
							if (guard == 2096021841) {
								throw new IllegalStateException();
							}
							clipBottom = maxY;
						} else {
							clipBottom = bottom;
						}
					} else {
						// Intersection example: component at (10, 10), 50 by 20, inside parent
						// clip (0, 0, 40, 100). That gives clip left 10, top 10, right 40 (the
						// parent's edge is smaller than 60), bottom 30.
						int maxX = (17877611 * component.gridSize) + localX;
						int maxY = localY + (617892681 * component.gridDim);
						if (localX > left) {
							if (guard == 2096021841) {
								return;
							}
							clipLeft = localX;
						} else {
							clipLeft = left;
						}
						clipTop = localY > top ? localY : top;
						if (maxX < right) {
							if (guard == 2096021841) {
								return;
							}
							clipRight = maxX;
						} else {
							clipRight = right;
						}
						if (maxY < bottom) {
							if (guard == 2096021841) {
								throw new IllegalStateException();
							}
							clipBottom = maxY;
						} else {
							clipBottom = bottom;
						}
					}
					// Only new-format components are dropped when the intersected clip is empty.
					// Old-format ones still continue, and their drawing is left to the rasterizer
					// clip.
					if (component.newFormat) {
						if (guard == 2096021841) {
							return;
						}
						if (clipLeft >= clipRight) {
							continue;
						}
						if (guard == 2096021841) {
							return;
						}
						if (clipTop >= clipBottom) {
							continue;
						}
					}
					if (261668317 * component.sizeOffset != 0) {
						if (guard == 2096021841) {
							throw new IllegalStateException();
						}
						// Content type 1337 renders the game view into the component rectangle and
						// records its origin in client.gameViewX/Y. The clip is reset afterwards
						// because the game view draw may change it, and continue skips all the
						// type-based drawing below.
						if (1337 == (261668317 * component.sizeOffset)) {
							if (guard == 2096021841) {
								return;
							}
							client.gameViewX = -2006639017 * localX;
							client.gameViewY = localY * 1583415767;
							GameViewRenderer.drawGameView(localX, localY, 17877611 * component.gridSize,
									617892681 * component.gridDim, 1172384140);
							Rasterizer2D.setClip(left, top, right, bottom);
							continue;
						}
						// Content type 1338 draws the minimap and compass and then skips the rest
						// of the loop body. The clip is narrowed to the size of mapBackSprite at
						// the component origin, so markers that fall outside the map frame are cut
						// off.
						if ((261668317 * component.sizeOffset) == 1338) {
							if (guard == 2096021841) {
								throw new IllegalStateException();
							}
							StreamManager.disposeStreams(-460241105);
							Rasterizer2D.setClip(localX, localY, localX + ClientResources.mapBackSprite.width,
									ClientResources.mapBackSprite.height + localY);
							// Minimap states 2 and 5 replace the map with a black fill through the
							// minimap row mask. Any other state draws the full map with its
							// markers.
							if (2 != -1253944207 * client.minimapState) {
								if (guard == 2096021841) {
									throw new IllegalStateException();
								}
								if (5 != (-1253944207 * client.minimapState)) {
									if (guard == 2096021841) {
										throw new IllegalStateException();
									}
									// The map rotation is the camera yaw plus brightnessOffset,
									// masked to 0..2047. centerX adds the player's local X divided
									// by 32 to 48, while centerY subtracts local Y / 32 from 464,
									// so a larger Y moves up on the map. A local X product of 6400
									// gives centerX 48 + 200 = 248.
									int angle = client.yawB * -1469503859 + 354393687 * client.brightnessOffset
											& 0x7ff;
									int centerX = 48 + 171470795 * Players.localPlayer.localX / 32;
									int centerY = 464 - Players.localPlayer.localY * 826764905 / 32;
									MinimapCache.cacheManager.drawRotatedMasked(localX + 25, localY + 5, 146, 151,
											centerX, centerY, angle, client.contrastOffset * 102366111 + 256,
											MinimapShape.minimapRowStart, MapRefs.minimapRowWidth);
									// Map icons sit in tile units at 4 pixels per tile plus 2 to
									// reach the tile centre. Subtracting the player's local
									// position / 32 makes every marker relative to the player, a
									// scale that agrees with 4 pixels per tile when one tile spans
									// 128 local units.
									for (int iconIndex = 0; iconIndex < client.mapIconCount * -1714072529; iconIndex++) {
										Minimap.drawMinimapMarker(localX, localY,
												4 * client.mapIconX[iconIndex] + 2
														- Players.localPlayer.localX * 171470795 / 32,
												4 * client.mapIconY[iconIndex] + 2
														- Players.localPlayer.localY * 826764905 / 32,
												client.mapIconSprites[iconIndex], (byte) 0);
									}
									// Each of the 104 by 104 tiles on the current plane index
									// (ModelLoader.tickCounter) that holds a ground-item entry
									// gets mapDotSprites[0] at its tile centre.
									for (int tileX = 0; tileX < 104; tileX++) {
										for (int tileY = 0; tileY < 104; tileY++) {
											if (guard == 2096021841) {
												throw new IllegalStateException();
											}
											if (client.groundItems[ModelLoader.tickCounter * 1458950069][tileX][tileY] != null) {
												if (guard == 2096021841) {
													return;
												}
												Minimap.drawMinimapMarker(localX, localY,
														4 * tileX + 2 - 171470795 * Players.localPlayer.localX / 32,
														4 * tileY + 2 - Players.localPlayer.localY * 826764905 / 32,
														ClientResources.mapDotSprites[0], (byte) -67);
											}
										}
									}
									for (int npcIndex = 0; npcIndex < 328712329 * client.npcCount; npcIndex++) {
										if (guard == 2096021841) {
											return;
										}
										// An NPC is marked only when it exists, isVisible holds,
										// and its definition (swapped for the multi-definition
										// when multiModelIds is set) is non-null, solid and
										// interactable. getMultiDef may return null, which the
										// next test allows for.
										PlayerActor npc = client.npcs[client.npcIndices[npcIndex]];
										if (null != npc) {
											if (guard == 2096021841) {
												throw new IllegalStateException();
											}
											if (npc.isVisible(-1988705579)) {
												if (guard == 2096021841) {
													throw new IllegalStateException();
												}
												ObjectDef npcDef = npc.definition;
												if (npcDef != null) {
													if (guard == 2096021841) {
														throw new IllegalStateException();
													}
													if (null != npcDef.multiModelIds) {
														if (guard == 2096021841) {
															return;
														}
														npcDef = npcDef.getMultiDef(216203478);
													}
												}
												if (null != npcDef && npcDef.solid) {
													if (guard == 2096021841) {
														throw new IllegalStateException();
													}
													if (npcDef.interactable) {
														if (guard == 2096021841) {
															throw new IllegalStateException();
														}
														Minimap.drawMinimapMarker(localX, localY,
																171470795 * npc.localX / 32
																		- Players.localPlayer.localX * 171470795 / 32,
																826764905 * npc.localY / 32
																		- 826764905 * Players.localPlayer.localY / 32,
																ClientResources.mapDotSprites[1], (byte) -69);
													}
												}
											}
										}
									}
									// Each visible, non-invisible player gets one dot, chosen in
									// priority order: friend (sprite 3), then teammate (4), then
									// clan member (5), else the plain dot (2). The continue
									// statements inside the else branch only move on to the next
									// player, the same effect as falling out of the branch.
									for (int playerIndex = 0; playerIndex < client.playerCount * -43742683; playerIndex++) {
										if (guard == 2096021841) {
											throw new IllegalStateException();
										}
										Entity entity = client.players[client.playerIndices[playerIndex]];
										if (null != entity) {
											if (guard == 2096021841) {
												throw new IllegalStateException();
											}
											if (entity.isVisible(-1283764826)) {
												if (guard == 2096021841) {
													throw new IllegalStateException();
												}
												if (!entity.invisible) {
													if (guard == 2096021841) {
														throw new IllegalStateException();
													}
													int markerX = 171470795 * entity.localX / 32
															- 171470795 * Players.localPlayer.localX / 32;
													int markerY = 826764905 * entity.localY / 32
															- Players.localPlayer.localY * 826764905 / 32;
													int friend = 0;
													if (FriendList.isNameInList(entity.name, true, -671940257)) {
														if (guard == 2096021841) {
															return;
														}
														friend = 1;
													}
													int clanMember = 0;
													for (int j = 0; j < ClanChat.memberCount * -814597463; j++) {
														if (guard == 2096021841) {
															throw new IllegalStateException();
														}
														if (entity.name.equals(ClanChat.members[j].name)) {
															clanMember = 1;
															break;
														}
													}
													// Teammate needs a nonzero team on both the local
													// player and the other player and equal values. Two
													// players who both have team 0 are not counted as
													// teammates.
													int teammate = 0;
													if (0 != -2015561969 * Players.localPlayer.team) {
														if (guard == 2096021841) {
															return;
														}
														if (entity.team * -2015561969 != 0) {
															if (guard == 2096021841) {
																return;
															}
															if (Players.localPlayer.team * -2015561969 == -2015561969
																	* entity.team) {
																if (guard == 2096021841) {
																	throw new IllegalStateException();
																}
																teammate = 1;
															}
														}
													}
													if (friend != 0) {
														if (guard == 2096021841) {
															throw new IllegalStateException();
														}
														Minimap.drawMinimapMarker(localX, localY, markerX, markerY,
																ClientResources.mapDotSprites[3], (byte) -88);
													} else {
														if (teammate != 0) {
															if (guard == 2096021841) {
																throw new IllegalStateException();
															}
															Minimap.drawMinimapMarker(localX, localY, markerX, markerY,
																	ClientResources.mapDotSprites[4], (byte) -107);
															continue;
														}
														if (clanMember != 0) {
															if (guard == 2096021841) {
																throw new IllegalStateException();
															}
															Minimap.drawMinimapMarker(localX, localY, markerX, markerY,
																	ClientResources.mapDotSprites[5], (byte) -126);
															continue;
														}
														Minimap.drawMinimapMarker(localX, localY, markerX, markerY,
																ClientResources.mapDotSprites[2], (byte) -61);
													}
												}
											}
										}
									}
									// The hint arrow blinks: it is drawn while the cycle count mod
									// 20 is below 10, so it shows for 10 cycles and hides for the
									// next 10. Type 1 targets an NPC index and type 10 a player
									// index, each bounds-checked against its array. Type 2 targets
									// a tile given relative to the map base coordinates.
									if (453846903 * client.hintArrowType != 0) {
										if (guard == 2096021841) {
											throw new IllegalStateException();
										}
										if (-104058127 * client.gameCycle % 20 < 10) {
											if (guard == 2096021841) {
												throw new IllegalStateException();
											}
											if (1 == client.hintArrowType * 453846903
													&& -921881617 * client.hintArrowNpc >= 0
													&& client.hintArrowNpc * -921881617 < client.npcs.length) {
												if (guard == 2096021841) {
													return;
												}
												PlayerActor npc = client.npcs[-921881617 * client.hintArrowNpc];
												if (npc != null) {
													if (guard == 2096021841) {
														throw new IllegalStateException();
													}
													HintArrow.drawOnMinimap(localX, localY,
															171470795 * npc.localX / 32
																	- 171470795 * Players.localPlayer.localX / 32,
															826764905 * npc.localY / 32
																	- Players.localPlayer.localY * 826764905 / 32,
															MapMarkerRefs.mapMarkers[1], (byte) 127);
												}
											}
											if (453846903 * client.hintArrowType == 2) {
												if (guard == 2096021841) {
													throw new IllegalStateException();
												}
												HintArrow.drawOnMinimap(localX, localY,
														2 + (1963478420 * client.hintArrowX - 4 * (InstrumentSegment.cachedCount * 263051377))
																- Players.localPlayer.localX * 171470795 / 32,
														-939319996 * client.hintArrowY - 4 * (MapLoader.baseY * -1743142671)
																+ 2 - 826764905 * Players.localPlayer.localY / 32,
														MapMarkerRefs.mapMarkers[1], (byte) 127);
											}
											if (client.hintArrowType * 453846903 == 10
													&& 49497579 * client.hintArrowPlayer >= 0) {
												if (guard == 2096021841) {
													return;
												}
												if (client.hintArrowPlayer * 49497579 < client.players.length) {
													if (guard == 2096021841) {
														throw new IllegalStateException();
													}
													Entity target = client.players[49497579 * client.hintArrowPlayer];
													if (target != null) {
														if (guard == 2096021841) {
															throw new IllegalStateException();
														}
														HintArrow.drawOnMinimap(localX, localY,
																target.localX * 171470795 / 32
																		- 171470795 * Players.localPlayer.localX / 32,
																826764905 * target.localY / 32
																		- Players.localPlayer.localY * 826764905 / 32,
																MapMarkerRefs.mapMarkers[1], (byte) 126);
													}
												}
											}
										}
									}
									// A nonzero destinationX means a walk destination is set, and
									// its flag is drawn at that tile's centre relative to the
									// player.
									if (1355257823 * client.destinationX != 0) {
										if (guard == 2096021841) {
											return;
										}
										Minimap.drawMinimapMarker(localX, localY,
												2 + client.destinationX * 1126063996
														- 171470795 * Players.localPlayer.localX / 32,
												2 + -1739942844 * client.destinationY
														- Players.localPlayer.localY * 826764905 / 32,
												MapMarkerRefs.mapMarkers[0], (byte) -82);
									}
									// The local player is a 3 by 3 square at (localX + 97, localY
									// + 78), the fixed point that the rotated map is centred on.
									if (!Players.localPlayer.invisible) {
										if (guard == 2096021841) {
											throw new IllegalStateException();
										}
										Rasterizer2D.fillRect(4 + (93 + localX), 82 + localY - 4, 3, 3, 16777215);
									}
								} else {
									Rasterizer2D.fillMask(25 + localX, localY + 5, 0, MinimapShape.minimapRowStart,
											MapRefs.minimapRowWidth);
								}
							} else {
								Rasterizer2D.fillMask(25 + localX, localY + 5, 0, MinimapShape.minimapRowStart,
										MapRefs.minimapRowWidth);
							}
							// The compass rotates with the camera yaw alone, at scale 256, while
							// the minimap state is below 3. From state 3 upward it is masked to
							// black.
							if (client.minimapState * -1253944207 < 3) {
								if (guard == 2096021841) {
									throw new IllegalStateException();
								}
								// Render compass
								client.compassSprite.drawRotatedMasked(localX, localY, 33, 33, 25, 25,
										client.yawB * -1469503859, 256, ClientResources.compassRowStart, GlobalRefs.compassRowWidth);
							} else {
								Rasterizer2D.fillMask(localX, localY, 0, ClientResources.compassRowStart, GlobalRefs.compassRowWidth);
							}
							// The frame sprite is redrawn only when the bounds slot is flagged for
							// redraw. componentDrawn is set for the slot in every case, and the
							// clip goes back to the parent rectangle before continue.
							if (client.redrawComponent[componentIndex]) {
								if (guard == 2096021841) {
									throw new IllegalStateException();
								}
								ClientResources.mapBackSprite.draw(localX, localY);
							}
							client.componentDrawn[componentIndex] = true;
							Rasterizer2D.setClip(left, top, right, bottom);
							continue;
						}
					}
					// Type 0 is a container. An old-format container that passes canUseEntry is
					// skipped unless it is the current HoverState.handler.
					if (0 == 668369387 * component._versionNegated) {
						if (!component.newFormat) {
							if (guard == 2096021841) {
								throw new IllegalStateException();
							}
							if (AccessCheck.canUseEntry(component, 1730665280) && component != HoverState.handler) {
								if (guard == 2096021841) {
									return;
								}
								continue;
							}
						}
						if (!component.newFormat) {
							if (guard == 2096021841) {
								throw new IllegalStateException();
							}
							// The scroll position is clamped to 0..(loadCount - gridDim). The
							// upper clamp runs first, so content shorter than the view ends at 0.
							// With loadCount 300, gridDim 100 and scroll 250, the scroll becomes
							// 200.
							if ((-404148817 * component.dataHash) > ((-235599791 * component.loadCount) - (617892681 * component.gridDim))) {
								if (guard == 2096021841) {
									return;
								}
								component.dataHash = ((-235599791 * component.loadCount) - (617892681 * component.gridDim)) * -2076423857;
							}
							if ((-404148817 * component.dataHash) < 0) {
								if (guard == 2096021841) {
									throw new IllegalStateException();
								}
								component.dataHash = 0;
							}
						}
						// The children are found in three places, each drawn with the narrowed
						// clip and the origin moved up by the scroll offset: first entries of the
						// same array whose colorSeed matches this container's hashSeed, then
						// childDefinitions, then any interface opened into it through
						// client.openInterfaces. The guards passed here are not 2096021841, so the
						// recursive calls never take the guard exits.
						drawEntities(components, (component.hashSeed * 151560435), clipLeft, clipTop, clipRight, clipBottom,
								(localX - (-2136744347 * component.unusedSlot)), (localY - (-404148817 * component.dataHash)), componentIndex,
								-1436754802);
						if (null != component.childDefinitions) {
							if (guard == 2096021841) {
								throw new IllegalStateException();
							}
							drawEntities(component.childDefinitions, component.hashSeed * 151560435, clipLeft, clipTop, clipRight,
									clipBottom, (localX - (-2136744347 * component.unusedSlot)), (localY - (-404148817 * component.dataHash)),
									componentIndex, -269551808);
						}
						SceneHelper openInterface = (SceneHelper) client.openInterfaces.get((151560435 * component.hashSeed));
						if (openInterface != null) {
							if (guard == 2096021841) {
								throw new IllegalStateException();
							}
							DefinitionLoader.renderLocs(openInterface.index * -1145575163, clipLeft, clipTop, clipRight, clipBottom,
									localX, localY, componentIndex, (short) -26845);
						}
						// Children may narrow the clip, so it is put back to the parent's
						// rectangle and the 3D clip resynced before this container's own scrollbar
						// and body are drawn.
						Rasterizer2D.setClip(left, top, right, bottom);
						Rasterizer3D.updateClip();
					}
					// When the bounds slot is not flagged for redraw and redrawMode is 1 or lower,
					// the component's body is not drawn this frame. Only the container recursion
					// above has run.
					if (!client.redrawComponent[componentIndex]) {
						if (guard == 2096021841) {
							throw new IllegalStateException();
						}
						if (client.redrawMode * -1623054837 <= 1) {
							if (guard == 2096021841) {
								throw new IllegalStateException();
							}
							continue;
						}
					}
					if (668369387 * component._versionNegated == 0) {
						if (guard == 2096021841) {
							throw new IllegalStateException();
						}
						if (!component.newFormat) {
							if (guard == 2096021841) {
								throw new IllegalStateException();
							}
							// Old-format containers whose content height (loadCount) exceeds their
							// view height get a scrollbar just past their right edge. Guard
							// 1481312120 makes a thumb shorter than 8 pixels stretch to 8 instead
							// of ending the draw.
							if (component.loadCount * -235599791 > (617892681 * component.gridDim)) {
								if (guard == 2096021841) {
									throw new IllegalStateException();
								}
								drawScrollbar((17877611 * component.gridSize + localX), localY, (-404148817 * component.dataHash),
										617892681 * component.gridDim, -235599791 * component.loadCount, 1481312120);
							}
						}
					}
					// Type 1 draws nothing here.
					if (1 == 668369387 * component._versionNegated) {
						if (guard == 2096021841) {
							return;
						}
					} else if (2 == 668369387 * component._versionNegated) {
						if (guard == 2096021841) {
							throw new IllegalStateException();
						}
						// Type 2 is a grid of 32x32 slots, each padded by dimensionX and
						// dimensionY, filled row by row. slotIndex counts slots across rows. Only the
						// first 20 slots take extra offsets from attachTypes and attachValues.
						// With padding 10, the slot at column 2, row 1 sits at (localX + 84,
						// localY + 42).
						int slotIndex = 0;
						for (int h = 0; h < 617892681 * component.gridDim; h++) {
							for (int w = 0; w < (17877611 * component.gridSize); w++) {
								if (guard == 2096021841) {
									throw new IllegalStateException();
								}
								int xOffset = w * ((1797996793 * component.interactType) + 32) + localX;
								int yOffset = h * (32 + (285250305 * component.modelHeightB)) + localY;
								if (slotIndex < 20) {
									if (guard == 2096021841) {
										return;
									}
									xOffset += component.offsetsX[slotIndex];
									yOffset += component.offsetsY[slotIndex];
								}
								drawSlot: {
									// vertexTable holds item id plus one, with 0 marking an empty
									// slot, and vertexHeights holds the matching amounts. A slot
									// is culled when its 32 by 32 cell misses the clip, unless it
									// is the dragged slot of DragSource.draggedItemContainer,
									// which is still drawn so it can follow the mouse.
									if (component.vertexTable[slotIndex] > 0) {
										if (guard == 2096021841) {
											throw new IllegalStateException();
										}
										int itemId = component.vertexTable[slotIndex] - 1;
										// slots outside the clip are only drawn while being dragged
										inView: {
											if (xOffset + 32 > left) {
												if (guard == 2096021841) {
													throw new IllegalStateException();
												}
												if (xOffset < right) {
													if (guard == 2096021841) {
														throw new IllegalStateException();
													}
													if (yOffset + 32 > top) {
														if (guard == 2096021841) {
															throw new IllegalStateException();
														}
														if (yOffset < bottom) {
															break inView;
														}
														if (guard == 2096021841) {
															throw new IllegalStateException();
														}
													}
												}
											}
											if (component != DragSource.draggedItemContainer) {
												break drawSlot;
											}
											if (guard == 2096021841) {
												throw new IllegalStateException();
											}
											if (slotIndex != client.draggedSlot * 1097464255) {
												break drawSlot;
											}
											if (guard == 2096021841) {
												throw new IllegalStateException();
											}
										}
										Sprite icon;
										// Only the selected slot inside the container named by
										// selectedItemComponent gets different sprite arguments. Every
										// other slot uses the default arguments.
										if (client.itemSelectionState * -85627565 == 1) {
											if (guard == 2096021841) {
												throw new IllegalStateException();
											}
											if (slotIndex == ClientUtils.lastIndex * -1544971831) {
												if (guard == 2096021841) {
													return;
												}
												if (SelectionState.selectedItemComponent * -1069440425 == 151560435 * component.hashSeed) {
													if (guard == 2096021841) {
														return;
													}
													icon = ItemSprites.buildSprite(itemId, component.vertexHeights[slotIndex], 2, 0, 2, false,
															-221994832);
												} else {
													icon = ItemSprites.buildSprite(itemId, component.vertexHeights[slotIndex], 1, 3153952, 2,
															false, -1942547821);
												}
											} else {
												icon = ItemSprites.buildSprite(itemId, component.vertexHeights[slotIndex], 1, 3153952, 2,
														false, -1942547821);
											}
										} else {
											icon = ItemSprites.buildSprite(itemId, component.vertexHeights[slotIndex], 1, 3153952, 2, false,
													-1942547821);
										}
										if (null != icon) {
											if (guard == 2096021841) {
												throw new IllegalStateException();
											}
											if (DragSource.draggedItemContainer == component) {
												if (guard == 2096021841) {
													return;
												}
												if (slotIndex == 1097464255 * client.draggedSlot) {
													if (guard == 2096021841) {
														throw new IllegalStateException();
													}
													// The drag offset is the mouse position minus the
													// drag start. Offsets strictly between -5 and 5 are
													// zeroed, and both axes are zeroed during the first
													// 5 drag cycles. A 3-pixel pull therefore leaves the
													// icon in its slot, while a 7-pixel pull moves it 7
													// pixels.
													int dragX = MouseInput.unusedK * 1653802353
															- -556872913 * client.dragStartX;
													int dragY = MouseInput.unusedL * 1174016069
															- -301570611 * client.dragStartY;
													if (dragX < 5) {
														if (guard == 2096021841) {
															throw new IllegalStateException();
														}
														if (dragX > -5) {
															if (guard == 2096021841) {
																throw new IllegalStateException();
															}
															dragX = 0;
														}
													}
													if (dragY < 5) {
														if (guard == 2096021841) {
															throw new IllegalStateException();
														}
														if (dragY > -5) {
															if (guard == 2096021841) {
																throw new IllegalStateException();
															}
															dragY = 0;
														}
													}
													if (-1428681993 * client.dragCycles < 5) {
														if (guard == 2096021841) {
															throw new IllegalStateException();
														}
														dragX = 0;
														dragY = 0;
													}
													icon.drawTransparent(xOffset + dragX, dragY + yOffset, 128);
													// The low 16 bits of existingHash index the parent
													// container in the same array. When the dragged icon
													// passes the clip top, the parent scrolls up by
													// cycleDelta times the overshoot / 3, capped by a
													// per-cycle maximum and by the current scroll.
													// dragStartY moves by the same amount, so the icon
													// stays under the cursor.
													if (existingHash != -1) {
														// scroll the parent while an item is dragged past its edges
														ObjectDefinition3 parent = components[existingHash & 0xffff];
														if (yOffset + dragY < Rasterizer2D.clipTop) {
															if (guard == 2096021841) {
																return;
															}
															if (-404148817 * parent.dataHash > 0) {
																int scroll = -2117120435 * client.cycleDelta
																		* (Rasterizer2D.clipTop - yOffset - dragY) / 3;
																if (scroll > 303632130 * client.cycleDelta) {
																	scroll = 303632130 * client.cycleDelta;
																}
																if (scroll > parent.dataHash * -404148817) {
																	if (guard == 2096021841) {
																		throw new IllegalStateException();
																	}
																	scroll = -404148817 * parent.dataHash;
																}
																parent.dataHash -= scroll * -2136412857;
																client.dragStartY += scroll * -2004021499;
																ComponentRenderer.markDirty(parent, -1748158712);
															}
														}
														// The lower edge works the same way. The icon's
														// bottom (top + 32) is compared with clipBottom, and
														// the scroll may grow only up to loadCount -
														// gridDim. Each change marks the parent dirty so it
														// is redrawn with the new scroll.
														if (32 + (dragY + yOffset) > Rasterizer2D.clipBottom) {
															if (guard == 2096021841) {
																return;
															}
															if (-404148817 * parent.dataHash < -235599791 * parent.loadCount
																	- parent.gridDim * 617892681) {
																if (guard == 2096021841) {
																	return;
																}
																int scroll = -2117120435 * client.cycleDelta
																		* (dragY + yOffset + 32 - Rasterizer2D.clipBottom) / 3;
																if (scroll > 303632130 * client.cycleDelta) {
																	if (guard == 2096021841) {
																		throw new IllegalStateException();
																	}
																	scroll = client.cycleDelta * 303632130;
																}
																if (scroll > parent.loadCount * -235599791
																		- parent.gridDim * 617892681
																		- -404148817 * parent.dataHash) {
																	scroll = parent.loadCount * -235599791
																			- 617892681 * parent.gridDim
																			- parent.dataHash * -404148817;
																}
																parent.dataHash += -2136412857 * scroll;
																client.dragStartY -= -2004021499 * scroll;
																ComponentRenderer.markDirty(parent, 668447547);
															}
														}
													}
													// The dragged slot has already been drawn at its
													// dragged position, so the normal draw below is
													// skipped for it.
													break drawSlot;
												}
											}
											// In BitmapBase.bufferCache, the slot at clickTarget
											// is drawn half transparent (alpha 128). Every other
											// slot is drawn opaque.
											if (component == BitmapBase.bufferCache) {
												if (guard == 2096021841) {
													throw new IllegalStateException();
												}
												if (slotIndex == client.clickTarget * -911078337) {
													icon.drawTransparent(xOffset, yOffset, 128);
												} else {
													icon.draw(xOffset, yOffset);
												}
											} else {
												icon.draw(xOffset, yOffset);
											}
										} else {
											// A null sprite marks the component dirty, so it is
											// drawn again on a later pass, when the sprite may be
											// available.
											ComponentRenderer.markDirty(component, -1999418218);
										}
									} else if (null != component.modelIds) {
										if (guard == 2096021841) {
											throw new IllegalStateException();
										}
										// For empty slots, only the first 20 can show a per-slot
										// sprite from modelIds, the same limit that applies to the
										// per-slot offsets above. The component is marked dirty
										// only when the sprite is missing and
										// ObjectDefinition3.cacheMissed is set.
										if (slotIndex < 20) {
											if (guard == 2096021841) {
												throw new IllegalStateException();
											}
											Sprite slotSprite = component.getSubModel(slotIndex, (short) 5720);
											if (null != slotSprite) {
												slotSprite.draw(xOffset, yOffset);
											} else if (ObjectDefinition3.cacheMissed) {
												if (guard == 2096021841) {
													throw new IllegalStateException();
												}
												ComponentRenderer.markDirty(component, 87963186);
											}
										}
									}
								}
								slotIndex++;
							}
						}
					} else if (3 == 668369387 * component._versionNegated) {
						int color;
						// When checkRequirements holds, the rectangle colour is recolorA, replaced
						// by recolorC while hovered if recolorC is nonzero. Otherwise it is
						// animationId, replaced by recolorB when hovered and nonzero. A zero hover
						// colour therefore means "no hover change".
						if (ClientUtil.checkRequirements(component, -45929112)) {
							if (guard == 2096021841) {
								return;
							}
							color = -2035601765 * component.recolorA;
							if (HoverState.handler == component) {
								if (guard == 2096021841) {
									throw new IllegalStateException();
								}
								if (0 != (-718536107 * component.recolorC)) {
									if (guard == 2096021841) {
										throw new IllegalStateException();
									}
									color = -718536107 * component.recolorC;
								}
							}
						} else {
							color = component.animationId * -616024881;
							if (component == HoverState.handler && 0 != (-281558969 * component.recolorB)) {
								if (guard == 2096021841) {
									return;
								}
								color = -281558969 * component.recolorB;
							}
						}
						// shadow 0 draws an opaque filled or outlined rectangle, chosen by
						// typeThreeFlag. Any other shadow uses alpha 256 - (shadow & 0xff), so
						// shadow 64 gives alpha 192.
						if (0 == shadow) {
							if (component.typeThreeFlag) {
								if (guard == 2096021841) {
									return;
								}
								Rasterizer2D.fillRect(localX, localY, (17877611 * component.gridSize),
										(617892681 * component.gridDim), color);
							} else {
								Rasterizer2D.drawRect(localX, localY, (17877611 * component.gridSize),
										(617892681 * component.gridDim), color);
							}
						} else if (component.typeThreeFlag) {
							if (guard == 2096021841) {
								throw new IllegalStateException();
							}
							Rasterizer2D.fillRectAlpha(localX, localY, (17877611 * component.gridSize),
									(617892681 * component.gridDim), color, 256 - (shadow & 0xff));
						} else {
							Rasterizer2D.drawRectAlpha(localX, localY, (17877611 * component.gridSize),
									(617892681 * component.gridDim), color, 256 - (shadow & 0xff));
						}
					} else if (4 == 668369387 * component._versionNegated) {
						if (guard == 2096021841) {
							throw new IllegalStateException();
						}
						// Type 4 is text. A missing font marks the component dirty only when the
						// cache lookup missed, and nothing is drawn this frame.
						ClipRaster font = component.getModelB((byte) -28);
						if (null == font) {
							if (guard == 2096021841) {
								throw new IllegalStateException();
							}
							if (ObjectDefinition3.cacheMissed) {
								if (guard == 2096021841) {
									throw new IllegalStateException();
								}
								ComponentRenderer.markDirty(component, 231010940);
							}
						} else {
							String text = component.label;
							int colour;
							if (ClientUtil.checkRequirements(component, -2102898017)) {
								if (guard == 2096021841) {
									return;
								}
								colour = -2035601765 * component.recolorA;
								if (HoverState.handler == component) {
									if (guard == 2096021841) {
										throw new IllegalStateException();
									}
									if (0 != (-718536107 * component.recolorC)) {
										if (guard == 2096021841) {
											return;
										}
										colour = -718536107 * component.recolorC;
									}
								}
								// When the component is active, a non-empty secondaryText replaces
								// the label. An empty secondaryText keeps the label.
								if (component.secondaryText.length() > 0) {
									if (guard == 2096021841) {
										throw new IllegalStateException();
									}
									text = component.secondaryText;
								}
							} else {
								colour = -616024881 * component.animationId;
								if (HoverState.handler == component) {
									if (guard == 2096021841) {
										return;
									}
									if (0 != (-281558969 * component.recolorB)) {
										if (guard == 2096021841) {
											throw new IllegalStateException();
										}
										colour = -281558969 * component.recolorB;
									}
								}
							}
							itemText: {
								// A new-format text component with an item id (windDelay other
								// than -1) shows the item name, or "null" when the name is
								// missing. A non-stackable item with amount 1 shows the bare name.
								// Any other amount except -1 adds a coloured " x" plus the
								// formatted amount, so a stackable item with amount 1 still shows
								// x1.
								if (component.newFormat) {
									if (guard == 2096021841) {
										return;
									}
									if (-1 != 885494065 * component.windDelay) {
										if (guard == 2096021841) {
											throw new IllegalStateException();
										}
										ItemDefinition item = ItemDefinition.get(885494065 * component.windDelay);
										text = item.name;
										if (null == text) {
											if (guard == 2096021841) {
												throw new IllegalStateException();
											}
											text = "null";
										}
										if (1 != (-178117787 * item.stackable)) {
											if (guard == 2096021841) {
												throw new IllegalStateException();
											}
											if (1 == -207671017 * component.lightCount) {
												break itemText;
											}
											if (guard == 2096021841) {
												throw new IllegalStateException();
											}
										}
										if (component.lightCount * -207671017 != -1) {
											text = new StringBuilder()
													.append(TextFormat.colorTag(16748608, 842725347)).append(text)
													.append(Tags.colEnd).append(" ").append('x')
													.append(Utils.formatAmount(component.lightCount * -207671017, 1598086908))
													.toString();
										}
									}
								}
							}
							// While this component is client.targetDef, it shows the waiting text
							// in its base animationId colour, overriding everything chosen above.
							if (client.targetDef == component) {
								if (guard == 2096021841) {
									return;
								}
								text = Strings.waitingText;
								colour = component.animationId * -616024881;
							}
							// Only old-format text goes through MessageFormatter.formatMessage.
							// New-format text is drawn as built.
							if (!component.newFormat) {
								text = MessageFormatter.formatMessage(text, component, 1417540160);
							}
							// iconFlag draws the text with shadow colour 0, otherwise -1. spanA,
							// spanB and dropWeight are passed on as layout arguments to
							// drawWrapped.
							if (component.iconFlag) {
								if (guard == 2096021841) {
									throw new IllegalStateException();
								}
								font.drawWrapped(text, localX, localY, (17877611 * component.gridSize),
										(617892681 * component.gridDim), colour, 0, (-1361311623 * component.spanA),
										(1211165953 * component.spanB), (-318773167 * component.dropWeight));
							} else {
								font.drawWrapped(text, localX, localY, (17877611 * component.gridSize),
										(617892681 * component.gridDim), colour, -1, (-1361311623 * component.spanA),
										(1211165953 * component.spanB), (-318773167 * component.dropWeight));
							}
						}
					} else if (5 == 668369387 * component._versionNegated) {
						if (guard == 2096021841) {
							throw new IllegalStateException();
						}
						// Old-format sprites pick their variant by checkRequirements. New-format
						// ones build an item sprite when windDelay names an item and otherwise use
						// the default variant.
						if (!component.newFormat) {
							Sprite sprite = component.getWrappedModelD(ClientUtil.checkRequirements(component, 1356173396),
									1740542599);
							if (null != sprite) {
								sprite.draw(localX, localY);
							} else if (ObjectDefinition3.cacheMissed) {
								if (guard == 2096021841) {
									throw new IllegalStateException();
								}
								ComponentRenderer.markDirty(component, 906636259);
							}
						} else {
							Sprite sprite;
							if (885494065 * component.windDelay != -1) {
								if (guard == 2096021841) {
									throw new IllegalStateException();
								}
								sprite = ItemSprites.buildSprite(component.windDelay * 885494065, -207671017 * component.lightCount,
										-927795629 * component.shadowLevel, -428991899 * component.packedExtra,
										-1264672887 * component.cacheSeed, false, 1429452754);
							} else {
								sprite = component.getWrappedModelD(false, 1981666422);
							}
							if (null != sprite) {
								if (guard == 2096021841) {
									return;
								}
								int spriteWidth = sprite.width;
								int spriteHeight = sprite.height;
								// With extraFlag the sprite is tiled across the component. Column
								// and row counts round up, so a width of 100 with a 32-pixel
								// sprite gives (31 + 100) / 32 = 4 columns. The narrowed clip
								// trims the overhang, and the parent clip is restored after the
								// loop.
								if (component.extraFlag) {
									if (guard == 2096021841) {
										return;
									}
									Rasterizer2D.narrowClip(localX, localY, localX + (17877611 * component.gridSize),
											localY + (617892681 * component.gridDim));
									int drawX = (spriteWidth - 1 + 17877611 * component.gridSize) / spriteWidth;
									int drawY = (spriteHeight - 1 + 617892681 * component.gridDim) / spriteHeight;
									for (int lx = 0; lx < drawX; lx++) {
										if (guard == 2096021841) {
											throw new IllegalStateException();
										}
										for (int ly = 0; ly < drawY; ly++) {
											if (guard == 2096021841) {
												throw new IllegalStateException();
											}
											// Each tile is rotated about its own centre by
											// lightLevel at scale 4096 when lightLevel is nonzero.
											// Otherwise it is drawn transparent when shadow is
											// nonzero, or plain.
											if (0 != (-18357319 * component.lightLevel)) {
												sprite.drawRotated(spriteWidth * lx + localX + spriteWidth / 2,
														spriteHeight / 2 + (localY + ly * spriteHeight),
														-18357319 * component.lightLevel, 4096);
											} else if (0 != shadow) {
												sprite.drawTransparent(localX + lx * spriteWidth, ly * spriteHeight + localY,
														256 - (shadow & 0xff));
											} else {
												sprite.draw(localX + spriteWidth * lx, spriteHeight * ly + localY);
											}
										}
									}
									Rasterizer2D.setClip(left, top, right, bottom);
								} else {
									// The scale is 4096 times the component width over the sprite
									// width, so a 64-pixel component with a 32-pixel sprite gives
									// 8192. It is used only by the rotated draw, which centres the
									// sprite in the component.
									int scale = 4096 * (component.gridSize * 17877611) / spriteWidth;
									if (0 != (-18357319 * component.lightLevel)) {
										if (guard == 2096021841) {
											return;
										}
										sprite.drawRotated(localX + (17877611 * component.gridSize) / 2,
												(617892681 * component.gridDim) / 2 + localY, -18357319 * component.lightLevel, scale);
									} else if (0 != shadow) {
										if (guard == 2096021841) {
											throw new IllegalStateException();
										}
										sprite.drawScaledTransparent(localX, localY, (17877611 * component.gridSize),
												(617892681 * component.gridDim), 256 - (shadow & 0xff));
									} else {
										// A sprite that already matches the component size is
										// drawn unscaled. The continue only ends this component's
										// loop body early.
										if ((17877611 * component.gridSize) == spriteWidth) {
											if (spriteHeight == (617892681 * component.gridDim)) {
												sprite.draw(localX, localY);
												continue;
											}
											if (guard == 2096021841) {
												throw new IllegalStateException();
											}
										}
										sprite.drawScaled(localX, localY, (17877611 * component.gridSize),
												(617892681 * component.gridDim));
									}
								}
							} else if (ObjectDefinition3.cacheMissed) {
								if (guard == 2096021841) {
									throw new IllegalStateException();
								}
								ComponentRenderer.markDirty(component, -951790682);
							}
						}
					} else if (6 == 668369387 * component._versionNegated) {
						if (guard == 2096021841) {
							return;
						}
						// checkRequirements selects the animation: extentX when active, extentZ
						// otherwise, with -1 meaning a static model.
						boolean active = ClientUtil.checkRequirements(component, -2094586924);
						int seqId;
						if (active) {
							if (guard == 2096021841) {
								throw new IllegalStateException();
							}
							seqId = 907697907 * component.extentX;
						} else {
							seqId = component.extentZ * -1287988931;
						}
						Model model = null;
						int yOffset = 0;
						// The model source is chosen in order: an item model when windDelay names
						// an item, the player appearance for primaryType 5 (a fresh design build
						// when primaryLocation is 0, else the local player's model), a static
						// model when seqId is -1, else an animated one. Item models lift by half
						// their height so they sit centred.
						if (-1 != 885494065 * component.windDelay) {
							if (guard == 2096021841) {
								throw new IllegalStateException();
							}
							ItemDefinition item = ItemDefinition.get(component.windDelay * 885494065);
							if (null != item) {
								if (guard == 2096021841) {
									throw new IllegalStateException();
								}
								model = item.getCountVariant(-207671017 * component.lightCount).getModel(1, 1298393206);
								if (null != model) {
									if (guard == 2096021841) {
										return;
									}
									model.computeBounds();
									yOffset = model.height * 1931219915 / 2;
								} else {
									ComponentRenderer.markDirty(component, 167711743);
								}
							}
						} else if (5 == (610395339 * component.primaryType)) {
							if (guard == 2096021841) {
								throw new IllegalStateException();
							}
							if ((1418725555 * component.primaryLocation) == 0) {
								if (guard == 2096021841) {
									throw new IllegalStateException();
								}
								model = client.playerDesign.buildWithOverlaysFast(null, -1, null, -1);
							} else {
								model = Players.localPlayer.getModel(-1617454810);
							}
						} else if (seqId == -1) {
							if (guard == 2096021841) {
								throw new IllegalStateException();
							}
							model = component.getSpriteOld(null, -1, active, Players.localPlayer.appearance, -311161787);
							if (null == model && ObjectDefinition3.cacheMissed) {
								ComponentRenderer.markDirty(component, 1141716926);
							}
						} else {
							model = component.getSpriteOld(SequenceLoader.loadEntry(seqId, -1751480955),
									component.auxCount * -1365409805, active, Players.localPlayer.appearance,
									-311161787);
							if (model == null) {
								if (guard == 2096021841) {
									throw new IllegalStateException();
								}
								if (ObjectDefinition3.cacheMissed) {
									ComponentRenderer.markDirty(component, 1821296246);
								}
							}
						}
						// The 3D centre moves to the middle of the component for this draw and is
						// put back by restoreCenter after it, so each model view projects around
						// its own box.
						Rasterizer3D.setCenter(localX + (17877611 * component.gridSize) / 2,
								(617892681 * component.gridDim) / 2 + localY);
						// The angle indexes the rasterizer sine and cosine tables, and phaseOffset
						// is the camera distance. Products shifted right by 16 give its vertical
						// and depth components, so at an angle whose sine entry is 32768, a
						// distance of 400 gives offsetX 200.
						int yawSine = Rasterizer3D.SINE[-558773065 * component.minBrightness];
						int yawCosine = Rasterizer3D.COSINE[-558773065 * component.minBrightness];
						int offsetX = yawSine * (component.phaseOffset * -1143505217) >> 16;
						int offsetY = -1143505217 * component.phaseOffset * yawCosine >> 16;
						if (null != model) {
							if (guard == 2096021841) {
								throw new IllegalStateException();
							}
							// Old-format models render with only the angle pair and offsets.
							// New-format ones also pass lightRange and decorOffsetB and add the
							// angle value to both offsets. hasAltTex picks the scaled render,
							// which also takes phaseOffset.
							if (!component.newFormat) {
								if (guard == 2096021841) {
									throw new IllegalStateException();
								}
								model.renderAt(0, component.windStrength * 983508913, 0, -558773065 * component.minBrightness, 0, offsetX, offsetY);
							} else {
								model.computeBounds();
								if (component.hasAltTex) {
									model.renderScaledAt(0, component.windStrength * 983508913, -407401667 * component.lightRange,
											-558773065 * component.minBrightness, -1464596817 * component.decorOffsetB,
											(-558773065 * component.minBrightness) + (offsetX + yOffset),
											(-558773065 * component.minBrightness) + offsetY, -1143505217 * component.phaseOffset);
								} else {
									model.renderAt(0, 983508913 * component.windStrength, -407401667 * component.lightRange,
											-558773065 * component.minBrightness, -1464596817 * component.decorOffsetB,
											offsetX + yOffset + (-558773065 * component.minBrightness),
											(-558773065 * component.minBrightness) + offsetY);
								}
							}
						}
						Rasterizer3D.restoreCenter();
					} else {
						if (7 == (668369387 * component._versionNegated)) {
							if (guard == 2096021841) {
								throw new IllegalStateException();
							}
							ClipRaster font = component.getModelB((byte) -128);
							if (font == null) {
								if (guard == 2096021841) {
									throw new IllegalStateException();
								}
								if (ObjectDefinition3.cacheMissed) {
									if (guard == 2096021841) {
										throw new IllegalStateException();
									}
									ComponentRenderer.markDirty(component, -1213400725);
								}
								continue;
							}
							// Type 7 lays item names out in a grid whose cells are 115 pixels wide
							// and 12 tall, each plus the component's padding. Slots are counted
							// row by row, as in type 2. A non-stackable item with amount 1 shows
							// the coloured name alone; any other case appends " x" and the
							// formatted amount.
							int slotIndex = 0;
							for (int h = 0; h < (617892681 * component.gridDim); h++) {
								for (int w = 0; w < (17877611 * component.gridSize); w++) {
									if (guard == 2096021841) {
										return;
									}
									if (component.vertexTable[slotIndex] > 0) {
										if (guard == 2096021841) {
											throw new IllegalStateException();
										}
										ItemDefinition item = ItemDefinition.get(component.vertexTable[slotIndex] - 1);
										String text;
										itemText: {
											if (1 != (-178117787 * item.stackable)) {
												if (guard == 2096021841) {
													return;
												}
												if (1 == component.vertexHeights[slotIndex]) {
													text = TextFormat.colorTag(16748608, 842725347) + item.name
															+ Tags.colEnd;
													break itemText;
												}
												if (guard == 2096021841) {
													throw new IllegalStateException();
												}
											}
											text = new StringBuilder().append(TextFormat.colorTag(16748608, 842725347))
													.append(item.name).append(Tags.colEnd).append(" ").append('x')
													.append(Utils.formatAmount(component.vertexHeights[slotIndex], -297093329))
													.toString();
										}
										int textX = w * (115 + (1797996793 * component.interactType)) + localX;
										int textY = h * ((285250305 * component.modelHeightB) + 12) + localY;
										// spanA chooses the alignment: 0 left at the cell origin,
										// 1 centred at half gridSize from it, any other value
										// right-aligned at gridSize - 1. iconFlag again selects
										// shadow colour 0 instead of -1.
										if (0 == (-1361311623 * component.spanA)) {
											if (guard == 2096021841) {
												throw new IllegalStateException();
											}
											int textShadow;
											if (component.iconFlag) {
												if (guard == 2096021841) {
													return;
												}
												textShadow = 0;
											} else {
												textShadow = -1;
											}
											font.drawLeft(text, textX, textY, component.animationId * -616024881, textShadow);
										} else if (1 == (-1361311623 * component.spanA)) {
											if (guard == 2096021841) {
												throw new IllegalStateException();
											}
											int centerX = (17877611 * component.gridSize) / 2 + textX;
											int textShadow;
											if (component.iconFlag) {
												if (guard == 2096021841) {
													throw new IllegalStateException();
												}
												textShadow = 0;
											} else {
												textShadow = -1;
											}
											font.drawCentered(text, centerX, textY, component.animationId * -616024881,
													textShadow);
										} else {
											int rightX = textX + (17877611 * component.gridSize) - 1;
											int textShadow;
											if (component.iconFlag) {
												if (guard == 2096021841) {
													throw new IllegalStateException();
												}
												textShadow = 0;
											} else {
												textShadow = -1;
											}
											font.drawRight(text, rightX, textY, -616024881 * component.animationId, textShadow);
										}
									}
									slotIndex++;
								}
							}
						}
						if ((668369387 * component._versionNegated) == 8) {
							if (guard == 2096021841) {
								throw new IllegalStateException();
							}
							// The tooltip appears only for the hovered text component, on the
							// exact cycle when hoverCycles equals tooltipDelay.
							if (component == CameraState.hoveredTextComponent) {
								if (guard == 2096021841) {
									return;
								}
								if (client.hoverCycles * -707738805 == client.tooltipDelay * 889756377) {
									if (guard == 2096021841) {
										throw new IllegalStateException();
									}
									int boxWidth = 0;
									int boxHeight = 0;
									ClipRaster font = Fonts.handler;
									String remaining = MessageFormatter.formatMessage(component.label, component, 1417540160);
									while (remaining.length() > 0) {
										if (guard == 2096021841) {
											return;
										}
										int nl = remaining.indexOf(Tags.lineBreak);
										String line;
										if (nl != -1) {
											if (guard == 2096021841) {
												throw new IllegalStateException();
											}
											line = remaining.substring(0, nl);
											remaining = remaining.substring(4 + nl);
										} else {
											line = remaining;
											remaining = "";
										}
										int lineWidth = font.getTextWidth(line);
										if (lineWidth > boxWidth) {
											boxWidth = lineWidth;
										}
										boxHeight += font.lineHeight + 1;
									}
									boxWidth += 6;
									boxHeight += 7;
									// The box is right-aligned 5 pixels inside the component's
									// right edge, just below it. A component at x 100 and 80 wide
									// with a 66-pixel box gives 109. The box is then kept at least
									// 5 pixels right of the component's left edge and pushed back
									// inside the parent's right and bottom edges.
									int boxX = (17877611 * component.gridSize) + localX - 5 - boxWidth;
									int boxY = localY + (617892681 * component.gridDim) + 5;
									if (boxX < 5 + localX) {
										if (guard == 2096021841) {
											throw new IllegalStateException();
										}
										boxX = localX + 5;
									}
									if (boxX + boxWidth > right) {
										if (guard == 2096021841) {
											throw new IllegalStateException();
										}
										boxX = right - boxWidth;
									}
									if (boxHeight + boxY > bottom) {
										if (guard == 2096021841) {
											return;
										}
										boxY = bottom - boxHeight;
									}
									Rasterizer2D.fillRect(boxX, boxY, boxWidth, boxHeight, 16777120);
									Rasterizer2D.drawRect(boxX, boxY, boxWidth, boxHeight, 0);
									String tooltip = component.label;
									// The second pass draws the same formatted lines in black, 3
									// pixels in from the box edge. The first baseline is
									// lineHeight + 2 below the box top, and each next line is
									// lineHeight + 1 lower.
									int lineY = 2 + (boxY + font.lineHeight);
									String rest = MessageFormatter.formatMessage(tooltip, component, 1417540160);
									while (rest.length() > 0) {
										if (guard == 2096021841) {
											throw new IllegalStateException();
										}
										int nl = rest.indexOf(Tags.lineBreak);
										String line;
										if (-1 != nl) {
											if (guard == 2096021841) {
												return;
											}
											line = rest.substring(0, nl);
											rest = rest.substring(nl + 4);
										} else {
											line = rest;
											rest = "";
										}
										font.drawLeft(line, boxX + 3, lineY, 0, -1);
										lineY += font.lineHeight + 1;
									}
								}
							}
						}
						if ((668369387 * component._versionNegated) == 9) {
							if (guard == 2096021841) {
								throw new IllegalStateException();
							}
							// Type 9 draws a line from the component origin to its far corner in
							// animationId colour. A thickness (fadeDistance) of 1 uses the plain
							// line routine; any other thickness draws a filled quad.
							if (1 == 1920052877 * component.fadeDistance) {
								if (guard == 2096021841) {
									return;
								}
								Rasterizer2D.drawLine(localX, localY, (localX + (17877611 * component.gridSize)),
										(617892681 * component.gridDim) + localY, -616024881 * component.animationId);
							} else {
								int absWidth;
								if ((17877611 * component.gridSize) >= 0) {
									if (guard == 2096021841) {
										throw new IllegalStateException();
									}
									absWidth = (17877611 * component.gridSize);
								} else {
									absWidth = -(17877611 * component.gridSize);
								}
								int absHeight;
								if ((617892681 * component.gridDim) >= 0) {
									if (guard == 2096021841) {
										return;
									}
									absHeight = (617892681 * component.gridDim);
								} else {
									absHeight = -(617892681 * component.gridDim);
								}
								// The length is the larger of the absolute width and height. A
								// zero length means a single point and draws nothing.
								int length = absWidth;
								if (length < absHeight) {
									if (guard == 2096021841) {
										return;
									}
									length = absHeight;
								}
								if (0 == length) {
									if (guard == 2096021841) {
										throw new IllegalStateException();
									}
								} else {
									// draw the thick line as two triangles along its normal
									int normalX = ((17877611 * component.gridSize) << 16) / length;
									int normalY = ((617892681 * component.gridDim) << 16) / length;
									if (normalY <= normalX) {
										if (guard == 2096021841) {
											return;
										}
										normalX = -normalX;
									} else {
										normalY = -normalY;
									}
									int offsetXLow = component.fadeDistance * 1920052877 * normalY >> 17;
									int offsetXHigh = 1 + component.fadeDistance * 1920052877 * normalY >> 17;
									int offsetYLow = component.fadeDistance * 1920052877 * normalX >> 17;
									int offsetYHigh = normalX * (1920052877 * component.fadeDistance) + 1 >> 17;
									int x0 = offsetXLow + localX;
									int x1 = localX - offsetXHigh;
									int x2 = (17877611 * component.gridSize) + localX - offsetXHigh;
									int x3 = offsetXLow + ((17877611 * component.gridSize) + localX);
									int y0 = localY + offsetYLow;
									int y1 = localY - offsetYHigh;
									int y2 = localY + (617892681 * component.gridDim) - offsetYHigh;
									int y3 = localY + (617892681 * component.gridDim) + offsetYLow;
									// The quad's four corners are the two ends pushed either way
									// along the normal. It is split along the diagonal from corner
									// 0 to corner 2, and each triangle is prepared and then
									// filled.
									Rasterizer3D.prepareTriangle(x0, x1, x2);
									Rasterizer3D.fillTriangle(y0, y1, y2, x0, x1, x2, -616024881 * component.animationId);
									Rasterizer3D.prepareTriangle(x0, x2, x3);
									Rasterizer3D.fillTriangle(y0, y2, y3, x0, x2, x3, -616024881 * component.animationId);
								}
							}
						}
					}
				}
			}
		} catch (RuntimeException re) {
			// Any runtime failure while drawing, including ones from the recursive calls, is
			// rethrown through ErrorHandler.wrapError with this method's short label.
			throw ErrorHandler.wrapError(re, "cl.ce(" + ')');
		}
	}

}
