import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;

public abstract class Widget {
	static int[] scratchInts;
	public int[] pixelData;
	int yOffset;
	Image image;
	static int frameCounter = 0;
	static final int LIMIT = 5;
	static int mode;
	static int tickCount;
	int xOffset;

	public final void drawFrame() {
		Canvas2.blit(pixelData, 582735203 * xOffset, yOffset * 915298425);
	}

	abstract void allocateBuffer(int width, int height, Component component, int check);

	public final void drawTimed(int check) {
		try {
			Canvas2.blit(pixelData, 582735203 * xOffset, yOffset * 915298425);
		} catch (RuntimeException e) {
			throw ObjectDefinition4.wrapError(e, "bp.av(" + ')');
		}
	}

	public abstract void drawFrameScaled(Graphics graphics, int x, int y, int value);

	/**
	 * Each tick counts down the timer on every non-null slot entry and player, and drops the
	 * message on the tick the scaled timer reaches zero. Entries already at zero or below are left
	 * alone. A non-null entry with any other check value throws, except on the player clear path,
	 * which returns.
	 */
	static final void resetPlayerCache(int check) {
		try {
			// index -1 stands for slot 2047
			for (int index = -1; index < client.slotCount * -43742683; index++) {
				int slotIndex;
				if (index == -1) {
					slotIndex = 2047;
				} else {
					slotIndex = client.slotIndices[index];
				}

				TimeSource slotEntry = client.slots[slotIndex];
				if (slotEntry != null) {
					if (check != 2073836407) {
						throw new IllegalStateException();
					}

					if (slotEntry.overheadTextCycle * 419314599 > 0) {
						if (check != 2073836407) {
							throw new IllegalStateException();
						}

						slotEntry.overheadTextCycle -= 1259781143;
						if (0 == slotEntry.overheadTextCycle * 419314599) {
							slotEntry.overheadText = null;
						}
					}
				}
			}

			for (int index = 0; index < client.playerCount * -1829405175; index++) {
				int slotIndex = client.playerIndices[index];
				Player playerEntry = client.npcs[slotIndex];
				if (playerEntry != null) {
					if (check != 2073836407) {
						throw new IllegalStateException();
					}

					if (playerEntry.overheadTextCycle * 419314599 > 0) {
						if (check != 2073836407) {
							throw new IllegalStateException();
						}

						playerEntry.overheadTextCycle -= 1259781143;
						if (0 == 419314599 * playerEntry.overheadTextCycle) {
							if (check != 2073836407) {
								return;
							}

							playerEntry.overheadText = null;
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw ObjectDefinition4.wrapError(e, "bp.ac(" + ')');
		}
	}

	abstract void allocateBufferSimple(int width, int height, Component component);

	abstract void allocateBufferAlt(int width, int height, Component component);

	public abstract void drawFrameAlt(Graphics graphics, int x, int y);

	public abstract void drawFrame(Graphics graphics, int x, int y);

	public abstract void drawFrameAtOrigin(Graphics graphics, int x, int y);

	public abstract void drawClippedRegion(Graphics graphics, int x, int y, int width, int height);

	Widget() {
		try {
			;
		} catch (RuntimeException e) {
			throw ObjectDefinition4.wrapError(e, "bp.<init>(" + ')');
		}
	}

	/**
	 * OffscreenImageCanvas is tried first. Any Throwable from its construction or allocateBuffer
	 * falls back to RenderHelper, and a failure there propagates. createAlt behaves the same way.
	 */
	public static Widget create(int width, int height, Component component) {
		Widget widget;
		try {
			widget = new OffscreenImageCanvas();
			widget.allocateBuffer(width, height, component, -1413943591);
			return widget;
		} catch (Throwable e) {
			widget = new RenderHelper();
			widget.allocateBuffer(width, height, component, -2041049840);
			return widget;
		}
	}

	public abstract void drawClipped(Graphics graphics, int x, int y, int width, int height, int value);

	public final void drawStatic() {
		Canvas2.blit(pixelData, 582735203 * xOffset, yOffset * 915298425);
	}

	public abstract void drawClippedAt(Graphics graphics, int x, int y, int width, int height);

	public final void drawAligned() {
		Canvas2.blit(pixelData, -402735961 * xOffset, yOffset * 915298425);
	}

	public final void drawWide() {
		Canvas2.blit(pixelData, 582735203 * xOffset, yOffset * -1035640754);
	}

	public final void drawTall() {
		Canvas2.blit(pixelData, 582735203 * xOffset, yOffset * -1901836781);
	}

	public static Widget createAlt(int width, int height, Component component) {
		Widget widget;
		try {
			widget = new OffscreenImageCanvas();
			widget.allocateBuffer(width, height, component, -1186067162);
			return widget;
		} catch (Throwable e) {
			widget = new RenderHelper();
			widget.allocateBuffer(width, height, component, -1736858499);
			return widget;
		}
	}

	static final void resetState(int check) {
		try {
			SceneMap.sceneReady = false;
			client.clientReady = false;
		} catch (RuntimeException e) {
			throw ObjectDefinition4.wrapError(e, "bp.k(" + ')');
		}
	}

	/**
	 * Runs under KeyMap.lock so head is read and advanced in one step. The queue is empty when
	 * head equals tail; then it returns false, or throws when check is -1912292193. Otherwise it
	 * publishes the head key code and char and advances head.
	 */
	public static final boolean pollKeyQueue(int check) {
		try {
			synchronized (KeyMap.lock) {
				if (-1955530573 * KeyMap.head == -1530747793 * KeyMap.tail) {
					if (check == -1912292193) {
						throw new IllegalStateException();
					} else {
						return false;
					}
				} else {
					SpriteLoader.cachedCount = 956233683 * KeyMap.keyCodes[KeyMap.head * -1955530573];
					ByteBufferPool.delimiterChar = KeyMap.keyChars[-1955530573 * KeyMap.head];
					// Masking with 0x7f keeps head in 0..127, so the queue is a 128-entry ring and
					// head 127 wraps to 0.
					KeyMap.head = -2003667333 * (-1955530573 * KeyMap.head + 1 & 0x7f);
					return true;
				}
			}
		} catch (RuntimeException e) {
			throw ObjectDefinition4.wrapError(e, "bp.v(" + ')');
		}
	}

	/**
	 * Nothing is sent when no cache entry exists, when the entry is not ready, or when the count
	 * check fails. If paramsI is present, the load request is queued before those checks either
	 * way. Options 1 to 10 each write their own opcode followed by key as an int, then slot, then
	 * id; any other option writes nothing.
	 */
	static void queueAction(int option, int key, int slot, int id, String label, byte check) {
		try {
			ObjectLocation location = ByteBufferPool.getCacheEntry(key, slot, 1492993418);
			if (location == null) {
				if (check != 1) {
					throw new IllegalStateException();
				}
			} else {
				if (null != location.paramsI) {
					if (check != 1) {
						throw new IllegalStateException();
					}

					GroundIndex request = new GroundIndex();
					request.location = location;
					request.index = -1232467355 * option;
					request.label = label;
					request.params = location.paramsI;
					AnimationSequence.requestLoad(request, -1381816630);
				}

				boolean ready = true;
				// Readiness is checked only when the scaled heightOffset is positive; otherwise
				// the entry counts as ready.
				if (-917776085 * location.heightOffset > 0) {
					ready = RequestNode.checkReady(location, 1732111304);
				}

				if (!ready) {
					if (check != 1) {
						throw new IllegalStateException();
					}
				} else if (!SpriteLoader.checkCount(RsaKeys.getObjectCount(location, 1075359101), option - 1, 273333538)) {
					if (check != 1) {
						throw new IllegalStateException();
					}
				} else {
					if (1 == option) {
						if (check != 1) {
							throw new IllegalStateException();
						}

						client.outBuffer.writeOpcode(99, 1623527512);
						client.outBuffer.writeInt(key, -2090907833);
						client.outBuffer.writeValue(slot, 322059224);
						client.outBuffer.writeValue(id, -386406596);
					}

					if (option == 2) {
						if (check != 1) {
							throw new IllegalStateException();
						}

						client.outBuffer.writeOpcode(215, 1874110089);
						client.outBuffer.writeInt(key, 763336667);
						client.outBuffer.writeValue(slot, -545515756);
						client.outBuffer.writeValue(id, 162745081);
					}

					if (option == 3) {
						if (check != 1) {
							throw new IllegalStateException();
						}

						client.outBuffer.writeOpcode(69, 417046333);
						client.outBuffer.writeInt(key, -138597522);
						client.outBuffer.writeValue(slot, -831129465);
						client.outBuffer.writeValue(id, -1525869879);
					}

					if (option == 4) {
						if (check != 1) {
							throw new IllegalStateException();
						}

						client.outBuffer.writeOpcode(130, 706558966);
						client.outBuffer.writeInt(key, -1292644281);
						client.outBuffer.writeValue(slot, 624008168);
						client.outBuffer.writeValue(id, 50756568);
					}

					// For option 5 a wrong check value returns quietly instead of throwing, and
					// option 10 does not test check at all.
					if (option == 5) {
						if (check != 1) {
							return;
						}

						client.outBuffer.writeOpcode(145, 1476715593);
						client.outBuffer.writeInt(key, -1208640367);
						client.outBuffer.writeValue(slot, 389836867);
						client.outBuffer.writeValue(id, 367423872);
					}

					if (option == 6) {
						if (check != 1) {
							throw new IllegalStateException();
						}

						client.outBuffer.writeOpcode(23, 1336027848);
						client.outBuffer.writeInt(key, -720058696);
						client.outBuffer.writeValue(slot, 39825795);
						client.outBuffer.writeValue(id, -1197761548);
					}

					if (7 == option) {
						if (check != 1) {
							throw new IllegalStateException();
						}

						client.outBuffer.writeOpcode(172, 1594059246);
						client.outBuffer.writeInt(key, 1045808753);
						client.outBuffer.writeValue(slot, 673888756);
						client.outBuffer.writeValue(id, -844180748);
					}

					if (8 == option) {
						if (check != 1) {
							throw new IllegalStateException();
						}

						client.outBuffer.writeOpcode(38, 2133977804);
						client.outBuffer.writeInt(key, 770528198);
						client.outBuffer.writeValue(slot, 723896007);
						client.outBuffer.writeValue(id, -12467469);
					}

					if (9 == option) {
						if (check != 1) {
							throw new IllegalStateException();
						}

						client.outBuffer.writeOpcode(57, 663667447);
						client.outBuffer.writeInt(key, 63050967);
						client.outBuffer.writeValue(slot, 347371408);
						client.outBuffer.writeValue(id, -419609967);
					}

					if (10 == option) {
						client.outBuffer.writeOpcode(93, 807398987);
						client.outBuffer.writeInt(key, 1114120033);
						client.outBuffer.writeValue(slot, -1746096336);
						client.outBuffer.writeValue(id, -1753261878);
					}
				}
			}
		} catch (RuntimeException e) {
			throw ObjectDefinition4.wrapError(e, "bp.bp(" + ')');
		}
	}

	public abstract void drawSimple(Graphics graphics, int x, int y);
}
