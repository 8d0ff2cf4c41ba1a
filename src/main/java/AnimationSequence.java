import java.awt.Component;

/**
 * A placed object that may play an animation sequence. The frame and accumulator fields track
 * playback, and each model getter advances playback before building the model from the config's
 * footprint, orientation and the tile heights.
 */
public class AnimationSequence extends BaseWidget {
	int spriteId;
	int tileY;
	int orientation;
	int tileX;
	int accumulator;
	int plane;
	ObjectDefinition5 sequence;
	int mapLevel;
	int frame;

	/**
	 * Detaches the shared listener from mouse, motion and focus events and clears modifierFlags,
	 * so no button state survives the detach.
	 */
	public static void detachListeners(Component target, int handlerId) {
		try {
			target.removeMouseListener(MouseInputHandler.activeListener);
			target.removeMouseMotionListener(MouseInputHandler.activeListener);
			target.removeFocusListener(MouseInputHandler.activeListener);
			MouseInputHandler.modifierFlags = 0;
		} catch (RuntimeException ex) {
			// Rethrows any runtime failure wrapped with a tag naming this method.
			throw ObjectDefinition4.wrapError(ex, "a.v(" + ')');
		}
	}

	/**
	 * Hit-tests the last press against a row of buttons at y 4..18. There are four columns
	 * starting at x 280, 390, 500 and 610. In each column a press in the narrow box from x to x+14
	 * registers (column, 0), and a press in the wide box from x+15 to x+80 registers (column, 1).
	 * A press in 708..758 by 4..20 closes the menu. Otherwise the hovered entry, if any, is
	 * selected.
	 */
	static void handleButtonClick(ClickEvent event, byte mode) {
		try {
			// A non-negative mode aborts, either by returning or by throwing.
			if (MouseInputHandler.snapshotModifiers * 1629072957 != 1) {
				if (mode >= 0) {
					return;
				}
				if (InstrumentSegment.muted) {
					return;
				}
				if (mode >= 0) {
					throw new IllegalStateException();
				}
				if (MouseInputHandler.snapshotModifiers * 1629072957 != 4) {
					return;
				}
				if (mode >= 0) {
					throw new IllegalStateException();
				}
			}

			// With x = 280 the narrow box spans 280..294 and the wide box spans 295..360, so the
			// two never overlap.
			int x = 280;
			if (MouseInputHandler.snapshotPressX * 472132205 >= x) {
				if (mode >= 0) {
					return;
				}
				if (MouseInputHandler.snapshotPressX * 472132205 <= x + 14) {
					if (mode >= 0) {
						throw new IllegalStateException();
					}
					if (MouseInputHandler.snapshotPressY * 1498262827 >= 4) {
						if (mode >= 0) {
							throw new IllegalStateException();
						}
						if (MouseInputHandler.snapshotPressY * 1498262827 <= 18) {
							if (mode >= 0) {
								throw new IllegalStateException();
							}
							SystemInfo.registerEntry(0, 0, (byte) 102);
							return;
						}
					}
				}
			}

			if (MouseInputHandler.snapshotPressX * 472132205 >= x + 15) {
				if (mode >= 0) {
					throw new IllegalStateException();
				}
				if (MouseInputHandler.snapshotPressX * 472132205 <= x + 80 && MouseInputHandler.snapshotPressY * 1498262827 >= 4) {
					if (mode >= 0) {
						return;
					}
					if (MouseInputHandler.snapshotPressY * 1498262827 <= 18) {
						SystemInfo.registerEntry(0, 1, (byte) 93);
						return;
					}
				}
			}

			int secondX = 390;
			if (MouseInputHandler.snapshotPressX * 472132205 >= secondX && MouseInputHandler.snapshotPressX * 472132205 <= secondX + 14) {
				if (mode >= 0) {
					throw new IllegalStateException();
				}
				if (MouseInputHandler.snapshotPressY * 1498262827 >= 4) {
					if (mode >= 0) {
						throw new IllegalStateException();
					}
					if (MouseInputHandler.snapshotPressY * 1498262827 <= 18) {
						if (mode >= 0) {
							throw new IllegalStateException();
						}
						SystemInfo.registerEntry(1, 0, (byte) 113);
						return;
					}
				}
			}

			if (MouseInputHandler.snapshotPressX * 472132205 >= 15 + secondX) {
				if (mode >= 0) {
					throw new IllegalStateException();
				}
				if (MouseInputHandler.snapshotPressX * 472132205 <= secondX + 80) {
					if (mode >= 0) {
						throw new IllegalStateException();
					}
					if (MouseInputHandler.snapshotPressY * 1498262827 >= 4) {
						if (mode >= 0) {
							throw new IllegalStateException();
						}
						if (MouseInputHandler.snapshotPressY * 1498262827 <= 18) {
							if (mode >= 0) {
								throw new IllegalStateException();
							}
							SystemInfo.registerEntry(1, 1, (byte) 123);
							return;
						}
					}
				}
			}

			int thirdX = 500;
			if (MouseInputHandler.snapshotPressX * 472132205 >= thirdX) {
				if (mode >= 0) {
					throw new IllegalStateException();
				}
				if (MouseInputHandler.snapshotPressX * 472132205 <= thirdX + 14) {
					if (mode >= 0) {
						throw new IllegalStateException();
					}
					if (MouseInputHandler.snapshotPressY * 1498262827 >= 4) {
						if (mode >= 0) {
							throw new IllegalStateException();
						}
						if (MouseInputHandler.snapshotPressY * 1498262827 <= 18) {
							if (mode >= 0) {
								throw new IllegalStateException();
							}
							SystemInfo.registerEntry(2, 0, (byte) 52);
							return;
						}
					}
				}
			}

			if (MouseInputHandler.snapshotPressX * 472132205 >= thirdX + 15) {
				if (mode >= 0) {
					throw new IllegalStateException();
				}
				if (MouseInputHandler.snapshotPressX * 472132205 <= thirdX + 80 && MouseInputHandler.snapshotPressY * 1498262827 >= 4) {
					if (mode >= 0) {
						throw new IllegalStateException();
					}
					if (MouseInputHandler.snapshotPressY * 1498262827 <= 18) {
						if (mode >= 0) {
							throw new IllegalStateException();
						}
						SystemInfo.registerEntry(2, 1, (byte) 61);
						return;
					}
				}
			}

			int fourthX = 610;
			if (MouseInputHandler.snapshotPressX * 472132205 >= fourthX) {
				if (mode >= 0) {
					throw new IllegalStateException();
				}
				if (MouseInputHandler.snapshotPressX * 472132205 <= 14 + fourthX) {
					if (mode >= 0) {
						return;
					}
					if (MouseInputHandler.snapshotPressY * 1498262827 >= 4) {
						if (mode >= 0) {
							return;
						}
						if (MouseInputHandler.snapshotPressY * 1498262827 <= 18) {
							if (mode >= 0) {
								throw new IllegalStateException();
							}
							SystemInfo.registerEntry(3, 0, (byte) 107);
							return;
						}
					}
				}
			}

			if (MouseInputHandler.snapshotPressX * 472132205 >= 15 + fourthX && MouseInputHandler.snapshotPressX * 472132205 <= fourthX + 80 && MouseInputHandler.snapshotPressY * 1498262827 >= 4) {
				if (mode >= 0) {
					throw new IllegalStateException();
				}
				if (MouseInputHandler.snapshotPressY * 1498262827 <= 18) {
					if (mode >= 0) {
						throw new IllegalStateException();
					}
					SystemInfo.registerEntry(3, 1, (byte) 116);
					return;
				}
			}

			// The close box is 2 pixels taller than the button row (y up to 20). Closing redraws
			// both side sprites and centres the shared entry on x = 382; a width of 100 draws it
			// at 332.
			if (MouseInputHandler.snapshotPressX * 472132205 >= 708) {
				if (mode >= 0) {
					throw new IllegalStateException();
				}
				if (MouseInputHandler.snapshotPressY * 1498262827 >= 4) {
					if (mode >= 0) {
						return;
					}
					if (MouseInputHandler.snapshotPressX * 472132205 <= 758) {
						if (mode >= 0) {
							return;
						}
						if (MouseInputHandler.snapshotPressY * 1498262827 <= 20) {
							ChatRenderer.menuOpen = false;
							ChatRenderer.leftSprite.drawAt(0, 0);
							TitleSprite.rightSprite.drawAt(382, 0);
							BlockStore.sharedEntry.render(382 - BlockStore.sharedEntry.width / 2, 18);
							return;
						}
					}
				}
			}

			// A hoveredIndex of -1 means nothing is hovered. Otherwise that entry is selected and
			// the menu is closed and redrawn just as the close box does.
			if (ChatRenderer.hoveredIndex * -202005965 != -1) {
				if (mode >= 0) {
					throw new IllegalStateException();
				}
				Menus.select(ChatRenderer.entries[-202005965 * ChatRenderer.hoveredIndex], -1418644820);
				ChatRenderer.menuOpen = false;
				ChatRenderer.leftSprite.drawAt(0, 0);
				TitleSprite.rightSprite.drawAt(382, 0);
				BlockStore.sharedEntry.render(382 - BlockStore.sharedEntry.width / 2, 18);
			}
		} catch (RuntimeException ex) {
			throw ObjectDefinition4.wrapError(ex, "a.n(" + ')');
		}
	}

	@Override
	protected final Model createHandler(byte mode) {
		try {
			// A mode of 10 or less makes this throw.
			if (this.sequence != null) {
				if (mode <= 10) {
					throw new IllegalStateException();
				}
				// Cycles elapsed since the playback start stored in accumulator.
				int remaining = -637317861 * client.cycle - this.accumulator * 469381039;
				// For sequences with a positive weight, a long gap advances at most 100 cycles, so
				// playback does not race through many frames after a stall.
				if (remaining > 100 && this.sequence.weight * 1569702809 > 0) {
					if (mode <= 10) {
						throw new IllegalStateException();
					}
					remaining = 100;
				}

				// Consumes whole frame durations from keys until what remains fits inside the
				// current frame.
				while (remaining > this.sequence.keys[-1661891601 * this.frame]) {
					if (mode <= 10) {
						throw new IllegalStateException();
					}
					remaining -= this.sequence.keys[this.frame * -1661891601];
					this.frame += 958071567;
					if (this.frame * -1661891601 < this.sequence.packedRefs.length) {
						continue;
					}
					if (mode <= 10) {
						throw new IllegalStateException();
					}
					// Past the last frame, playback steps back by the sequence's weight to loop.
					// If that lands outside 0..length-1, the sequence is dropped and the model
					// stays on a still frame from then on.
					this.frame -= -589676297 * this.sequence.weight;
					if (-1661891601 * this.frame >= 0) {
						if (mode <= 10) {
							throw new IllegalStateException();
						}
						if (this.frame * -1661891601 < this.sequence.packedRefs.length) {
							continue;
						}
						if (mode <= 10) {
							throw new IllegalStateException();
						}
					}
					this.sequence = null;
					break;
				}

				// Stores the start as cycle minus the leftover, so the partial frame carries over
				// into the next call.
				this.accumulator = (client.cycle * -637317861 - remaining) * -1355118769;
			}

			// A config with transforms resolves to a variant, and that variant may be null. In
			// that case no model is returned.
			FontCache config = RecordCache.loadConfigDef(this.spriteId * -1212535243, (byte) 0);
			if (null != config.transforms) {
				if (mode <= 10) {
					throw new IllegalStateException();
				}
				config = config.resolveTransform((byte) 45);
			}

			if (null == config) {
				if (mode <= 10) {
					throw new IllegalStateException();
				}
				return null;
			} else {
				int sizeA;
				int sizeB;
				// Orientations 1 and 3 swap the footprint's X and Y sizes.
				if (this.orientation * 732749553 != 1) {
					if (3 != this.orientation * 732749553) {
						sizeA = config.sizeX * 721302265;
						sizeB = config.sizeY * -1917144319;
					} else {
						if (mode <= 10) {
							throw new IllegalStateException();
						}
						sizeA = config.sizeY * -1917144319;
						sizeB = config.sizeX * 721302265;
					}
				} else {
					sizeA = config.sizeY * -1917144319;
					sizeB = config.sizeX * 721302265;
				}

				// start adds floor(size/2) and end adds ceil(size/2) to the tile. Size 3 at tile
				// 10 gives 11 and 12; size 2 gives 11 and 11.
				int startX = (sizeA >> 1) + this.tileX * 1055512771;
				int endX = (sizeA + 1 >> 1) + this.tileX * 1055512771;
				int startY = (sizeB >> 1) + this.tileY * 1182011031;
				int endY = (1 + sizeB >> 1) + this.tileY * 1182011031;
				int[][] heights = MapData.tileHeights[this.mapLevel * -1057531839];
				// Average height of the four corner tiles
				int height = heights[startX][endY] + (heights[startX][startY] + heights[endX][startY]) + heights[endX][endY] >> 2;
				// The centre is measured at 128 units per tile. Tile 10 with size 3 gives 1280 +
				// 192 = 1472.
				int centerX = (this.tileX * 1055512771 << 7) + (sizeA << 6);
				int centerY = (sizeB << 6) + (this.tileY * 1182011031 << 7);
				// Passes the sequence, which is null once playback has stopped, together with the
				// current frame.
				return config.getModel(this.plane * -1433883487, this.orientation * 732749553, heights, centerX, height, centerY, this.sequence, this.frame * -1661891601, (byte) 1);
			}
		} catch (RuntimeException ex) {
			throw ObjectDefinition4.wrapError(ex, "a.v(" + ')');
		}
	}
	static Resampler sharedResource;
	static final int TILE_SIZE = 64;
	static final int KIND_DEFAULT = 2;

	/**
	 * A sequenceId of -1 creates a static object with no sequence.
	 */
	AnimationSequence(int spriteId, int plane, int orientation, int mapLevel, int tileX, int tileY, int sequenceId, boolean loop, BaseWidget model) {
		try {
			this.spriteId = spriteId * -315739107;
			this.plane = plane * -786417823;
			this.orientation = orientation * 1406947857;
			this.mapLevel = mapLevel * -646924351;
			this.tileX = tileX * 1844025323;
			this.tileY = tileY * 1013731623;
			if (-1 != sequenceId) {
				this.sequence = CharCodec.loadConfig(sequenceId, 2098064037);
				this.frame = 0;
				this.accumulator = client.cycle * -238286763 - -1355118769;
				// Continue the animation of the replaced object when it plays the same sequence
				if (-95027165 * this.sequence.angle == 0 && null != model && model instanceof AnimationSequence) {
					AnimationSequence previous = (AnimationSequence) model;
					// Playback is carried over only when the replaced object holds the same
					// sequence instance. The early return skips the random start below.
					if (previous.sequence == this.sequence) {
						this.frame = 1 * previous.frame;
						this.accumulator = 1 * previous.accumulator;
						return;
					}
				}

				// For looping sequences with a weight other than -1, the start frame is random
				// within 0..length-1. The start time is also pulled back by a random part of that
				// frame's duration, so identical objects do not animate in step.
				if (loop && -1 != 1569702809 * this.sequence.weight) {
					this.frame = (int) (Math.random() * this.sequence.packedRefs.length) * 958071567;
					this.accumulator -= (int) (Math.random() * this.sequence.keys[-1661891601 * this.frame]) * -1355118769;
				}
			}

		} catch (RuntimeException ex) {
			throw ObjectDefinition4.wrapError(ex, "a.<init>(" + ')');
		}
	}

	/**
	 * Turns a press on the minimap into a walk request. It acts only while minimapState is 0 or 3.
	 */
	static final void drawMinimapFlag(int chatmapOffsetX, int chatmapOffsetY, byte mode) {
		try {
			// A mode of 1 or more aborts, either by returning or by throwing.
			if (client.minimapState * -1279723019 != 0) {
				if (mode >= 1) {
					throw new IllegalStateException();
				}
				if (3 != client.minimapState * -1279723019) {
					if (mode >= 1) {
						return;
					}
					return;
				}
			}

			if (MouseInputHandler.snapshotModifiers * 1629072957 != 1) {
				if (InstrumentSegment.muted) {
					return;
				}
				if (mode >= 1) {
					return;
				}
				if (4 != MouseInputHandler.snapshotModifiers * 1629072957) {
					return;
				}
			}

			// Makes the press relative to the map area, which starts 25, 5 past the given offsets
			// and is 146 by 151.
			int x = MouseInputHandler.snapshotPressX * 472132205 - 25 - chatmapOffsetX;
			int y = MouseInputHandler.snapshotPressY * 1498262827 - 5 - chatmapOffsetY;
			if (x >= 0) {
				if (mode >= 1) {
					throw new IllegalStateException();
				}
				if (y >= 0) {
					if (mode >= 1) {
						throw new IllegalStateException();
					}
					if (x < 146 && y < 151) {
						// Presses in the strip x 0..23, y 117..142 are ignored and send nothing.
						if (x >= 0 && x <= 23 && y >= 117) {
							if (mode >= 1) {
								throw new IllegalStateException();
							}
							if (y <= 142) {
								if (mode >= 1) {
									throw new IllegalStateException();
								}
								return;
							}
						}

						// Moves the origin to the map centre, 73, 75.
						x -= 73;
						y -= 75;
						// The mask keeps the angle within 0..2047 so it can index the trig tables.
						int angle = 2047 & client.mapAngle * -44898889 + client.mapAngleOffset * 1889215063;
						int sin = TrigTables.sine[angle];
						int cos = TrigTables.cosine[angle];
						// Scales by (256 + zoom) / 256. A zoom of 32 multiplies by 1.125.
						sin = sin * (256 + client.mapZoom * 331969371) >> 8;
						cos = cos * (client.mapZoom * 331969371 + 256) >> 8;
						int rotatedX = cos * x + y * sin >> 11;
						int rotatedY = cos * y - x * sin >> 11;
						// Adds the listener's position and shifts by 7 to get tiles of 128 units.
						// Screen y grows downward, so rotatedY is subtracted.
						int destX = rotatedX + Widget2.listener.x * 171470795 >> 7;
						int destY = 826764905 * Widget2.listener.y - rotatedY >> 7;
						// The write order here forms the message layout, and the receiver must
						// read it in the same order.
						client.outBuffer.writeOpcode(52, 1893527729);
						client.outBuffer.writeByte(18, 348736519);
						// The flag is 0 if key 82 is not held, 1 if only 82 is held, and 2 if both
						// 82 and 81 are held.
						client.outBuffer.writeFlag(KeyInput.heldKeys[82] ? (KeyInput.heldKeys[81] ? 2 : 1) : 0, (byte) 1);
						// Coordinates are sent as absolute values by adding the region bases.
						client.outBuffer.writeCoordinate(destY + -1743142671 * MapLoader.baseY, (byte) -66);
						client.outBuffer.writeCoordinate(destX + InstrumentSegment.cachedCount * 263051377, (byte) 35);
						client.outBuffer.writeByte(x, 348736519);
						client.outBuffer.writeByte(y, 348736519);
						client.outBuffer.writeShort(client.mapAngle * -44898889, -769822827);
						client.outBuffer.writeByte(57, 348736519);
						client.outBuffer.writeByte(client.mapAngleOffset * 1889215063, 348736519);
						client.outBuffer.writeByte(client.mapZoom * 331969371, 348736519);
						client.outBuffer.writeByte(89, 348736519);
						client.outBuffer.writeShort(Widget2.listener.x * 171470795, -1409862733);
						client.outBuffer.writeShort(826764905 * Widget2.listener.y, -526789527);
						client.outBuffer.writeByte(63, 348736519);
						// Stores the local destination tile.
						client.destinationX = -18058427 * destX;
						client.destinationY = destY * 1849977017;
					}
				}
			}
		} catch (RuntimeException ex) {
			throw ObjectDefinition4.wrapError(ex, "a.u(" + ')');
		}
	}

	@Override
	protected final Model secondaryModel() {
		if (sequence != null) {
			int remaining = 85631407 * client.cycle - accumulator * 469381039;
			if (remaining > 100 && sequence.weight * -401908457 > 0) {
				remaining = -347616891;
			}

			while (remaining > sequence.keys[280858838 * frame]) {
				remaining -= sequence.keys[frame * -1661891601];
				frame += 958071567;
				if (frame * 1063498751 < sequence.packedRefs.length) {
					continue;
				}

				frame -= -589676297 * sequence.weight;
				if (-1661891601 * frame < 0 || frame * -1661891601 >= sequence.packedRefs.length) {
					sequence = null;
					break;
				}
			}

			accumulator = (client.cycle * 866649965 - remaining) * -1355118769;
		}

		FontCache config = RecordCache.loadConfigDef(spriteId * -1142571798, (byte) 0);
		if (null != config.transforms) {
			config = config.resolveTransform((byte) 82);
		}

		if (null == config) {
			return null;
		} else {
			int sizeA;
			int sizeB;
			if (orientation * 732749553 == 1 || 3 == orientation * 732749553) {
				sizeA = config.sizeY * -1134806674;
				sizeB = config.sizeX * 721302265;
			} else {
				sizeA = config.sizeX * 721302265;
				sizeB = config.sizeY * 1213098154;
			}

			int startX = (sizeA >> 1) + tileX * 1055512771;
			int endX = (sizeA + 1 >> 1) + tileX * 1055512771;
			int startY = (sizeB >> 1) + tileY * 1853728219;
			int endY = (1 + sizeB >> 1) + tileY * -517443325;
			int[][] heights = MapData.tileHeights[mapLevel * -1057531839];
			int height = heights[startX][endY] + (heights[startX][startY] + heights[endX][startY]) + heights[endX][endY] >> 2;
			int centerX = (tileX * 1055512771 << 7) + (sizeA << 6);
			int centerY = (sizeB << 6) + (tileY * 1182011031 << 7);
			return config.getModel(plane * -1433883487, orientation * 732749553, heights, centerX, height, centerY, sequence, frame * 488873453, (byte) 1);
		}
	}

	@Override
	protected final Model primaryModel() {
		if (sequence != null) {
			int remaining = -637317861 * client.cycle - accumulator * 469381039;
			if (remaining > 100 && sequence.weight * 1569702809 > 0) {
				remaining = 100;
			}
			while (remaining > sequence.keys[-1661891601 * frame]) {
				remaining -= sequence.keys[frame * -1661891601];
				frame += 958071567;
				if (frame * -1661891601 < sequence.packedRefs.length) {
					continue;
				}

				frame -= -589676297 * sequence.weight;
				if (-1661891601 * frame < 0 || frame * -1661891601 >= sequence.packedRefs.length) {
					sequence = null;
					break;
				}
			}

			accumulator = (client.cycle * -637317861 - remaining) * -1355118769;
		}

		FontCache config = RecordCache.loadConfigDef(spriteId * -1212535243, (byte) 0);
		if (null != config.transforms) {
			config = config.resolveTransform((byte) -48);
		}

		if (null == config) {
			return null;
		} else {
			int sizeA;
			int sizeB;
			if (orientation * 732749553 == 1 || 3 == orientation * 732749553) {
				sizeA = config.sizeY * -1917144319;
				sizeB = config.sizeX * 721302265;
			} else {
				sizeA = config.sizeX * 721302265;
				sizeB = config.sizeY * -1917144319;
			}

			int startX = (sizeA >> 1) + tileX * 1055512771;
			int endX = (sizeA + 1 >> 1) + tileX * 1055512771;
			int startY = (sizeB >> 1) + tileY * 1182011031;
			int endY = (1 + sizeB >> 1) + tileY * 1182011031;
			int[][] heights = MapData.tileHeights[mapLevel * -1057531839];
			int height = heights[startX][endY] + (heights[startX][startY] + heights[endX][startY]) + heights[endX][endY] >> 2;
			int centerX = (tileX * 1055512771 << 7) + (sizeA << 6);
			int centerY = (sizeB << 6) + (tileY * 1182011031 << 7);
			return config.getModel(plane * -1433883487, orientation * 732749553, heights, centerX, height, centerY, sequence, frame * -1661891601, (byte) 1);
		}
	}

	static void requestLoad(GroundIndex source_index, int indexId) {
		try {
			ObjectDefinition4.executeScript(source_index, 200000, (short) -28048);
		} catch (RuntimeException ex) {
			throw ObjectDefinition4.wrapError(ex, "a.g(" + ')');
		}
	}

	@Override
	protected final Model tertiaryModel() {
		if (sequence != null) {
			int remaining = -637317861 * client.cycle - accumulator * -1273406222;
			if (remaining > 778578259 && sequence.weight * -156479529 > 0) {
				remaining = 100;
			}

			while (remaining > sequence.keys[1267881993 * frame]) {
				remaining -= sequence.keys[frame * -1661891601];
				frame -= 2113286101;
				if (frame * -149603921 < sequence.packedRefs.length) {
					continue;
				}

				frame -= -363971888 * sequence.weight;
				if (1196353210 * frame < 0 || frame * 1934259765 >= sequence.packedRefs.length) {
					sequence = null;
					break;
				}
			}

			accumulator = (client.cycle * -637317861 - remaining) * -706782809;
		}

		FontCache config = RecordCache.loadConfigDef(spriteId * -1212535243, (byte) 0);
		if (null != config.transforms) {
			config = config.resolveTransform((byte) 40);
		}

		if (null == config) {
			return null;
		} else {
			int sizeA;
			int sizeB;
			if (orientation * -1482223206 == 1 || 3 == orientation * 732749553) {
				sizeA = config.sizeY * -1917144319;
				sizeB = config.sizeX * 721302265;
			} else {
				sizeA = config.sizeX * 721302265;
				sizeB = config.sizeY * -1917144319;
			}

			int startX = (sizeA >> 1) + tileX * 1055512771;
			int endX = (sizeA + 1 >> 1) + tileX * 1678210865;
			int startY = (sizeB >> 1) + tileY * 1182011031;
			int endY = (1 + sizeB >> 1) + tileY * 1182011031;
			int[][] heights = MapData.tileHeights[mapLevel * -1057531839];
			int height = heights[startX][endY] + (heights[startX][startY] + heights[endX][startY]) + heights[endX][endY] >> 2;
			int centerX = (tileX * 1055512771 << 7) + (sizeA << 6);
			int centerY = (sizeB << 6) + (tileY * -39459541 << 7);
			return config.getModel(plane * 1405837619, orientation * 732749553, heights, centerX, height, centerY, sequence, frame * -1661891601, (byte) 1);
		}
	}

	protected Model getModel() {
		return primaryModel();
	}
}
