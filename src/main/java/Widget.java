/*
 * Keeps an int pixel buffer with x and y offsets. Subclasses draw it to AWT Graphics, while the
 * final draw methods pass the buffer and offsets to Canvas2.blit. create and createAlt build an
 * OffscreenImageCanvas and switch to a RenderHelper if building or sizing it throws anything. The
 * class also holds static client helpers: it counts down overhead-text timers for players and
 * npcs, clears two ready flags, polls a 128-slot key ring under a lock, and forwards queueAction
 * calls to Projectile.sendAction.
 */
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
		// drawFrame, drawTimed, drawStatic, drawAligned, drawWide and drawTall all do this same
		// blit; only drawTimed wraps a runtime exception.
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
	 * check must equal 2073836407, otherwise the first non-null entry makes the call throw. For
	 * each player slot and then each npc, a positive text timer, read through its multiplier, is
	 * stepped down, and the overhead text is cleared when the timer reaches zero.
	 */
	static final void resetPlayerCache(int check) {
		try {
			// index -1 stands for slot 2047
			for (int index = -1; index < client.playerCount * -43742683; index++) {
				int slotIndex;
				if (index == -1) {
					slotIndex = 2047;
				} else {
					slotIndex = client.playerIndices[index];
				}

				// Empty slots are null and are skipped.
				TimeSource slotEntry = client.players[slotIndex];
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

			for (int index = 0; index < client.npcCount * 328712329; index++) {
				int slotIndex = client.npcIndices[index];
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

	public static Widget create(int width, int height, Component component) {
		Widget widget;
		try {
			widget = new OffscreenImageCanvas();
			// Any Throwable here, errors included, switches to RenderHelper; a failure in that
			// object's allocateBuffer is not caught and reaches the caller.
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
		Canvas2.blit(pixelData, 582735203 * xOffset, yOffset * 915298425);
	}

	public final void drawWide() {
		Canvas2.blit(pixelData, 582735203 * xOffset, yOffset * 915298425);
	}

	public final void drawTall() {
		Canvas2.blit(pixelData, 582735203 * xOffset, yOffset * 915298425);
	}

	/**
	 * Same as create, passing different check values to allocateBuffer.
	 */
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
			// Clears both ready flags.
			SceneMap.sceneReady = false;
			client.clientReady = false;
		} catch (RuntimeException e) {
			throw ObjectDefinition4.wrapError(e, "bp.k(" + ')');
		}
	}

	/**
	 * Returns false when head equals tail, meaning the queue is empty, but throws instead if check
	 * is -1912292193.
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
					// Copies the code and char at head into SpriteLoader.cachedCount and
					// ByteBufferPool.delimiterChar before advancing. All of this happens under
					// KeyMap.lock, so other code that holds the lock cannot change the slot
					// mid-read.
					SpriteLoader.cachedCount = 956233683 * KeyMap.keyCodes[KeyMap.head * -1955530573];
					ByteBufferPool.delimiterChar = KeyMap.keyChars[-1955530573 * KeyMap.head];
					// The head position, read through its multiplier, is incremented and masked
					// with 0x7f, so 127 wraps to 0.
					KeyMap.head = -2003667333 * (-1955530573 * KeyMap.head + 1 & 0x7f);
					return true;
				}
			}
		} catch (RuntimeException e) {
			throw ObjectDefinition4.wrapError(e, "bp.v(" + ')');
		}
	}

	// The version C body is kept in src/left-out/Widget.queueAction.java.
	static void queueAction(int option, int key, int slot, int id, String label, byte check) {
		// Passes every argument through unchanged.
		Projectile.sendAction(option, key, slot, id, label, check);
	}

	public abstract void drawSimple(Graphics graphics, int x, int y);
}
