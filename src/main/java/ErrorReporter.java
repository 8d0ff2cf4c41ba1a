/*
 * Builds a drawer with a fallback, checks whether the location models named in a packed location
 * list are loaded, queues client actions, handles scrollbar clicks, drags and wheel scrolling,
 * formats and sends error reports, and loads location definitions through a cache. The static
 * methods are independent of one another but share state held in static fields of client, such as
 * the action queue arrays and count, the scrollbar drag flags, the wheel rotation and the
 * unloaded-location count. Each method rethrows a RuntimeException through
 * ClientUtils.wrapException with its own tag.
 */
import java.awt.Component;
import java.awt.Image;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.URL;

public class ErrorReporter extends LinkedNode {
	static final int CAMERA_MARGIN = 100;
	static final int ACTION_FLAG_A = 48;
	static final int SCROLL_STEP = 41;
	public static final int MAX_ROTATION = 218;
	public static final int ROW_HEIGHT = 67;
	public static final int COLUMN_WIDTH = 91;
	public static final int DRAW_OFFSET = 71;
	public static final int HIT_TOLERANCE = 39;
	boolean initialised;
	int savedCountState;
	static ObjectDefinition3 mainEngine;
	int frameCounter;
	static Image backgroundImage;
	public static File cacheDirectory;

	/**
	 * Any Throwable while building or initialising DrawerPrimary falls back to DrawerFallback,
	 * which gets a different byte argument; a failure in the fallback is not caught here.
	 */
	public static Drawer createDrawer(int width, int height, Component component, int i) {
		try {
			Drawer drawer;
		try {
				drawer = new DrawerPrimary();
				drawer.initialize(width, height, component, (byte) 33);
			return drawer;
		} catch (Throwable throwable) {
				drawer = new DrawerFallback();
				drawer.initialize(width, height, component, (byte) 11);
			return drawer;
		}
		} catch (RuntimeException runtimeexception) {
			throw ClientUtils.wrapException(runtimeexception, "e.ah(" + ')');
		}
	}

	/**
	 * Returns false if any checked location still lacks its models, and adds to
	 * client.unloadedLocCount for each one. Throws IllegalStateException when i equals 1410636838.
	 * The data holds location ids as smart deltas from -1 (a first delta of 1 gives id 0), each
	 * followed by tile entries ended by a zero smart.
	 */
	static final boolean parseLocations(byte[] data, int baseX, int baseY, int i) {
		try {
			boolean validResult = true;
			PacketBuffer buffer = new PacketBuffer(data);
			int locationId = -1;
		for (;;) {
				int smartLocation = buffer.readSmartSub(-1474974020);
			if (smartLocation == 0)
				break;
				locationId += smartLocation;
				int position = 0;
				boolean hasEntry = false;
			for (;;) {
				// Once this location has been checked, its remaining entries are only skipped
				if (hasEntry) {
						int attributeSwitch = buffer.readSmartSub(-1589087711);
					if (2754163589L * i != 2754163589L * 1410636838) {
						if (attributeSwitch == 0) {
								break;
							}
							buffer.readUnsignedByte((byte) 2);
						continue;
					}
					throw new IllegalStateException();
				}
					int tileOffset = buffer.readSmartSub(-1903253431);
				if (tileOffset == 0)
					break;
					// Offsets are stored plus one, so that zero can end the list; position packs
					// localY in bits 0-5 and localX in bits 6-11, e.g. 130 gives localY 2 and
					// localX 2.
					position += tileOffset - 1;
					int localY = position & 63;
					int localX = position >> 6 & 63;
					// The two low bits of the byte are dropped, leaving the type compared against
					// 22 below.
					int typeFlags = buffer.readUnsignedByte((byte) 2) >> 2;
					int gridX = baseX + localX;
					int gridY = baseY + localY;
				// Only tiles with grid coordinates from 1 to 102 are checked; entries outside are
				// consumed without setting hasEntry, so a later entry of the same location is
				// still checked.
				if (gridX > 0 && gridY > 0 && gridX < 103) {
					if (2754163589L * i == 2754163589L * 1410636838)
						throw new IllegalStateException();
					if (gridY < 103) {
							LocDefinition2 locDefinition = LocDefinitionLoader.getLocDefinition(locationId, 703885239);
						// In low-memory mode, plain ground decorations (type 22) are not checked
						if (typeFlags == 22) {
								if (2754163589L * i == 2754163589L * 1410636838)
									throw new IllegalStateException();
							if (client.lowMemory && locDefinition.interactType * -1437494359 == 0 && 1339661009 * locDefinition.clipType != 1 && !locDefinition.forceLoad) {
									if (2754163589L * i == 2754163589L * 1410636838)
										throw new IllegalStateException();
									continue;
							}
						}
						if (!locDefinition.modelsReady(1863287981)) {
								if (2754163589L * i == 2754163589L * 1410636838)
									throw new IllegalStateException();
								client.unloadedLocCount += 727344587;
								validResult = false;
						}
							// Set even when models are missing, so each location is checked at
							// most once.
							hasEntry = true;
					}
				}
			}
		}
		return validResult;
		} catch (RuntimeException runtimeexception) {
			throw ClientUtils.wrapException(runtimeexception, "e.m(" + ')');
		}
	}

	ErrorReporter() {
		try {
			initialised = false;
		} catch (RuntimeException runtimeexception) {
			throw ClientUtils.wrapException(runtimeexception, "e.<init>(" + ')');
		}
	}

	/**
	 * Records one action only while client.actionQueueMode is nonzero, b is nonzero and fewer than
	 * 50 actions are queued; otherwise the call does nothing. Throws IllegalStateException if i is
	 * -947133315 while the mode is on.
	 */
	static void queueAction(int a, int b, int c, int i) {
		try {
			if (client.actionQueueMode * -1935632091 != 0) {
				if (i == -947133315)
					throw new IllegalStateException();
				if (b != 0 && client.queuedActionCount * -1625482817 < 50) {
					// The parallel arrays share the current count as their index, and the object
					// and location slots are cleared for each new entry.
					client.queuedActionIds[client.queuedActionCount * -1625482817] = a;
					client.queuedActionRepeats[client.queuedActionCount * -1625482817] = b;
					client.queuedActionDelays[-1625482817 * client.queuedActionCount] = c;
					client.queuedActionObjects[client.queuedActionCount * -1625482817] = null;
					client.queuedActionLocations[client.queuedActionCount * -1625482817] = 0;
					client.queuedActionCount += 1173345855;
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ClientUtils.wrapException(runtimeexception, "e.f(" + ')');
		}
	}

	/**
	 * The scroll position is kept in component.dataHash, and each change is followed by
	 * ClientHandler.flagPlayerUpdate on the component. Passing low as -929466263 makes the method
	 * return early or throw.
	 */
	static final void adjustScrollPosition(ObjectDefinition3 container, int x, int y, int height, int scrollbarHeight, int mouseX, int mouseY, int low) {
		try {
			ObjectDefinition3 component = container;
		if (client.scrollbarDragging) {
				if (low == -929466263)
					return;
				// While a drag is in progress the track's hit area grows sideways by this margin,
				// so the drag survives small horizontal slips of the mouse.
				client.scrollbarDragMargin = -1511738784;
		}
		else
				client.scrollbarDragMargin = 0;
			// Cleared on every call and set again only by a hit on the track, so dragging lasts
			// only while the mouse keeps landing on the track.
			client.scrollbarDragging = false;
		handleButtons: {
			// Clicks are handled for button 1, or for button 4 while the scene renderer is off
			if (1 != 1445075433 * MouseFocusHandler.latchedButtons) {
				if (low == -929466263)
					return;
				if (SceneRenderer.enabled)
					break handleButtons;
				if (low == -929466263)
					throw new IllegalStateException();
				if (4 != 1445075433 * MouseFocusHandler.latchedButtons)
					break handleButtons;
				if (low == -929466263)
					throw new IllegalStateException();
			}
						// The top 16 by 16 arrow at (x, y) moves the position one fixed step back;
						// the bottom arrow at y + height - 16 moves it one step forward.
						if (mouseX >= x && mouseX < x + 16 && mouseY >= y && mouseY < y + 16) {
							if (-929466263 * low == -929466263 * -929466263)
								throw new IllegalStateException();
							component.dataHash -= 284239164;
							ClientHandler.flagPlayerUpdate(component, (byte) 72);
							break handleButtons;
						}
						if (mouseX >= x && mouseX < x + 16 && mouseY >= y - 16 + height && mouseY < y + height) {
							if (-929466263 * low == -929466263 * -929466263)
								return;
							component.dataHash += 284239164;
							ClientHandler.flagPlayerUpdate(component, (byte) -3);
							break handleButtons;
						}
						if (mouseX >= x - client.scrollbarDragMargin * 576897179 && mouseX < 16 + x + 576897179 * client.scrollbarDragMargin && mouseY >= y + 16 && mouseY < y + height - 16) {
							if (-929466263 * low == -929466263 * -929466263)
								throw new IllegalStateException();
							// Thumb size is the track length (height minus both arrows) scaled by
							// the visible share, with a floor of 8; e.g. height 100 and
							// scrollbarHeight 400 give 68 * 100 / 400 = 17.
							int draggableHeight = (height - 32) * height / scrollbarHeight;
							if (draggableHeight < 8) {
							draggableHeight = 8;
						}
							// Centres the thumb on the mouse and maps it over the free track; with
							// the numbers above and mouseY - y = 49, newScrollY is 25, maxScroll
							// is 51 and the position becomes 300 * 25 / 51 = 147.
							int newScrollY = mouseY - y - 16 - draggableHeight / 2;
							int maxScroll = height - 32 - draggableHeight;
							component.dataHash = (scrollbarHeight - height) * newScrollY / maxScroll * -2076423857;
							ClientHandler.flagPlayerUpdate(component, (byte) -83);
							client.scrollbarDragging = true;
						}
		}
				if (0 != -1949512251 * client.mouseWheelRotation) {
					if (-929466263 * low == -929466263 * -929466263)
						throw new IllegalStateException();
					// The wheel area spans from x minus the component width to x + 16, and
					// vertically from y to y + height inclusive.
					if (mouseX >= x - component.width * 17877611 && mouseY >= y && mouseX < x + 16) {
						if (-929466263 * low == -929466263 * -929466263)
							throw new IllegalStateException();
						if (mouseY <= y + height) {
							if (-929466263 * low == -929466263 * -929466263)
								return;
							component.dataHash += -1489346641 * client.mouseWheelRotation;
							ClientHandler.flagPlayerUpdate(component, (byte) -50);
						}
					}
				}
		} catch (RuntimeException runtimeexception) {
			throw ClientUtils.wrapException(runtimeexception, "e.cc(" + ')');
		}
	}

	/**
	 * Callers must pass i below -1082684135: otherwise a call with a throwable returns without
	 * reporting, and other paths throw IllegalStateException. Any Exception while building or
	 * sending the report is swallowed.
	 */
	public static void reportError(String errorDescription, Throwable throwable, int i) {
		try {
		try {
				String errorString = "";
		if (throwable != null) {
				if (i >= -1082684135)
					return;
				Throwable actualThrowable = throwable;
				String throwableMessage;
				// A ClientException contributes its message as a prefix, and the trace printed is
				// that of its cause.
				if (actualThrowable instanceof ClientException) {
						if (i >= -1082684135)
							throw new IllegalStateException();
					ClientException clientException = (ClientException) actualThrowable;
					throwableMessage = clientException.message + " | ";
					actualThrowable = clientException.cause;
			}
			else
				throwableMessage = "";
				StringWriter stringWriter = new StringWriter();
				PrintWriter writer = new PrintWriter(stringWriter);
				actualThrowable.printStackTrace(writer);
				writer.close();
				String fullStackTrace = stringWriter.toString();
				BufferedReader bufferedreader = new BufferedReader(new StringReader(fullStackTrace));
				String firstLine = bufferedreader.readLine();
				// Compact the stack trace into one line of frame locations
		for (;;) {
					String line = bufferedreader.readLine();
			if (null == line) {
					if (i >= -1082684135)
						throw new IllegalStateException();
					errorString = throwableMessage + "| " + firstLine;
					break;
			}
					int openParen = line.indexOf(40);
					int closeParen = line.indexOf(41, 1 + openParen);
			if (openParen >= 0) {
						if (i >= -1082684135)
							throw new IllegalStateException();
				if (closeParen >= 0) {
						if (i < -1082684135) {
							String sourcePart = line.substring(1 + openParen, closeParen);
							int javaIndex = sourcePart.indexOf(".java:");
					if (javaIndex >= 0) {
								if (i >= -1082684135)
									throw new IllegalStateException();
						// Cuts ".java" out of the frame location, keeping the line number:
						// "Foo.java:12" becomes "Foo:12".
						String className = sourcePart.substring(0, javaIndex) + sourcePart.substring(javaIndex + 5);
								throwableMessage = throwableMessage + className + ' ';
								continue;
							}
							// A frame without a ".java:" location keeps only the text before the
							// opening delimiter, and its last word is appended below.
							line = line.substring(0, openParen);
						}
						else
							return;
				}
					}
					// Takes the last word after a space, then after a tab, of each remaining line.
					String trimmedLine = line.trim();
					String lastWord = trimmedLine.substring(trimmedLine.lastIndexOf(' ') + 1);
					lastWord = lastWord.substring(lastWord.lastIndexOf('\t') + 1);
					throwableMessage = throwableMessage + lastWord + ' ';
			}
		}
			if (errorDescription != null) {
				if (i >= -1082684135)
					throw new IllegalStateException();
			if (throwable != null) {
					if (i >= -1082684135)
						throw new IllegalStateException();
				// The separator is added only when both a trace summary and a description are
				// present.
				errorString = errorString + " | ";
			}
				errorString = errorString + errorDescription;
		}
			System.out.println("Error: " + errorString);
			// These characters would change the meaning of the URL query built below, so they are
			// replaced after printing; "Foo:12" is sent as "Foo.12".
			errorString = errorString.replace(':', '.');
			errorString = errorString.replace('@', '_');
			errorString = errorString.replace('&', '_');
			errorString = errorString.replace('#', '_');
		// Without an applet the error is only printed, never sent.
		if (null == ClientException.applet) {
				if (-1082684135 * i >= 0)
					return;
				return;
		}
			// Sends the report as a GET to clienterror.ws beside the applet's code base, and reads
			// one byte only to complete the request.
			URL errorReportUrl = new URL(ClientException.applet.getCodeBase(), "clienterror.ws?c=" + 1665505771 * ClientException.clientVersion + "&u=" + ClientException.user + "&v1=" + NetworkWorker.majorVersion + "&v2=" + NetworkWorker.minorVersion + "&e=" + errorString);
			DataInputStream dataInputStream = new DataInputStream(errorReportUrl.openStream());
			dataInputStream.read();
			dataInputStream.close();
	} catch (Exception exception) {
	}
		return;
		} catch (RuntimeException runtimeexception) {
			throw ClientUtils.wrapException(runtimeexception, "e.g(" + ')');
		}
	}

	/**
	 * Cached definitions are returned at once; level must be below -71510779, or a hit or a found
	 * file throws IllegalStateException.
	 */
	public static LocDefinition getDefinition(int id, int level) {
		try {
			LocDefinition locDefinition = (LocDefinition) LocDefinition.definitionCache.get(id);
		if (null != locDefinition) {
				if (level >= -71510779)
					throw new IllegalStateException();
				return locDefinition;
		}
			// When the archive has no file for the id, the definition is still finished with its
			// defaults and cached, so later calls get the same object.
			byte[] locationData = LocDefinition.archive.getFile(9, id, (byte) 0);
			locDefinition = new LocDefinition();
			locDefinition.typeId = -25188455 * id;
		if (null != locationData) {
				if (level >= -71510779)
					throw new IllegalStateException();
				locDefinition.readOpcodes(new PacketBuffer(locationData), (byte) 70);
		}
			locDefinition.finishDecode(-864800617);
			LocDefinition.definitionCache.put(locDefinition, id);
			return locDefinition;
		} catch (RuntimeException runtimeexception) {
			throw ClientUtils.wrapException(runtimeexception, "e.i(" + ')');
		}
	}

	/** Error wrapper of this version's catch blocks: see ClientException.wrapException. */
	public static ClientException wrap(Throwable throwable, String context) {
		return ClientException.wrapException(throwable, context);
	}

	/** Error wrapper of this version's catch blocks: see ClientException.wrapException. */
	public static ClientException wrapError(Throwable throwable, String context) {
		return ClientException.wrapException(throwable, context);
	}

	/** Error wrapper of this version's catch blocks: see ClientException.wrapException. */
	public static ClientException wrapException(Throwable throwable, String context) {
		return ClientException.wrapException(throwable, context);
	}
}
