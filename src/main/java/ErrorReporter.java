/*
 * Builds a drawer with a fallback, checks whether the location models named in a packed location
 * list are loaded, queues client actions, handles scrollbar clicks, drags and wheel scrolling,
 * formats and sends error reports, and loads location definitions through a cache. The static
 * methods are independent of one another but share state held in static fields of client, such as
 * the action queue arrays and count, the scrollbar drag flags, the wheel rotation and the
 * unloaded-location count. Each method rethrows a RuntimeException through
 * ClientUtils.wrapException with its own tag.
 */
import java.awt.Desktop;
import java.net.URI;
import java.util.Date;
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
	 * Returns false if any checked location still lacks its models, and adds to
	 * client.unloadedLocCount for each one. Throws IllegalStateException when guard equals 1410636838.
	 * The data holds location ids as smart deltas from -1 (a first delta of 1 gives id 0), each
	 * followed by tile entries ended by a zero smart.
	 */
	static final boolean parseLocations(byte[] data, int baseX, int baseY, int guard) {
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
					if (2754163589L * guard != 2754163589L * 1410636838) {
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
					if (2754163589L * guard == 2754163589L * 1410636838)
						throw new IllegalStateException();
					if (gridY < 103) {
							LocDefinition2 locDefinition = LocDefinitionLoader.getLocDefinition(locationId, 703885239);
						// In low-memory mode, plain ground decorations (type 22) are not checked
						if (typeFlags == 22) {
								if (2754163589L * guard == 2754163589L * 1410636838)
									throw new IllegalStateException();
							if (client.lowMemory && locDefinition.interactType * -1437494359 == 0 && 1339661009 * locDefinition.clipType != 1 && !locDefinition.forceLoad) {
									if (2754163589L * guard == 2754163589L * 1410636838)
										throw new IllegalStateException();
									continue;
							}
						}
						if (!locDefinition.modelsReady(1863287981)) {
								if (2754163589L * guard == 2754163589L * 1410636838)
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
	 * Records one action only while the sound effect volume (client.ambientVolume) is nonzero, repeats
	 * is nonzero and fewer than 50 actions are queued; otherwise the call does nothing. Throws
	 * IllegalStateException if guard is -947133315 while the volume is on.
	 */
	static void queueAction(int actionId, int repeats, int delay, int guard) {
		try {
			if (client.ambientVolume * -2053561619 != 0) {
				if (guard == -947133315)
					throw new IllegalStateException();
				if (repeats != 0 && client.queuedActionCount * -1625482817 < 50) {
					// The parallel arrays share the current count as their index, and the object
					// and location slots are cleared for each new entry.
					client.queuedActionIds[client.queuedActionCount * -1625482817] = actionId;
					client.queuedActionRepeats[client.queuedActionCount * -1625482817] = repeats;
					client.queuedActionDelays[-1625482817 * client.queuedActionCount] = delay;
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
	 * ClientHandler.flagPlayerUpdate on the component. Passing guard as -929466263 makes the method
	 * return early or throw.
	 */
	static final void adjustScrollPosition(ObjectDefinition3 container, int x, int y, int height, int scrollbarHeight, int mouseX, int mouseY, int guard) {
		try {
			ObjectDefinition3 component = container;
		if (client.scrollbarDragging) {
				if (guard == -929466263)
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
			if (1 != 772096535 * MouseInput.heldButton) {
				if (guard == -929466263)
					return;
				if (NodeTimeComparator.enabled)
					break handleButtons;
				if (guard == -929466263)
					throw new IllegalStateException();
				if (4 != 772096535 * MouseInput.heldButton)
					break handleButtons;
				if (guard == -929466263)
					throw new IllegalStateException();
			}
						// The top 16 by 16 arrow at (x, y) moves the position one fixed step back;
						// the bottom arrow at y + height - 16 moves it one step forward.
						if (mouseX >= x && mouseX < x + 16 && mouseY >= y && mouseY < y + 16) {
							if (-929466263 * guard == -929466263 * -929466263)
								throw new IllegalStateException();
							component.dataHash -= 284239164;
							ClientHandler.flagPlayerUpdate(component, (byte) 72);
							break handleButtons;
						}
						if (mouseX >= x && mouseX < x + 16 && mouseY >= y - 16 + height && mouseY < y + height) {
							if (-929466263 * guard == -929466263 * -929466263)
								return;
							component.dataHash += 284239164;
							ClientHandler.flagPlayerUpdate(component, (byte) -3);
							break handleButtons;
						}
						if (mouseX >= x - client.scrollbarDragMargin * 576897179 && mouseX < 16 + x + 576897179 * client.scrollbarDragMargin && mouseY >= y + 16 && mouseY < y + height - 16) {
							if (-929466263 * guard == -929466263 * -929466263)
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
					if (-929466263 * guard == -929466263 * -929466263)
						throw new IllegalStateException();
					// The wheel area spans from x minus the component width to x + 16, and
					// vertically from y to y + height inclusive.
					if (mouseX >= x - component.gridSize * 17877611 && mouseY >= y && mouseX < x + 16) {
						if (-929466263 * guard == -929466263 * -929466263)
							throw new IllegalStateException();
						if (mouseY <= y + height) {
							if (-929466263 * guard == -929466263 * -929466263)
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

	/** Sends an error report: see ByteCodec.reportError (the built copy). */
	public static void reportError(String errorDescription, Throwable throwable, int guard) {
		ByteCodec.reportError(errorDescription, throwable, -1604192651);
	}

	/** The NPC definition (version B's name for ObjectDef.load). */
	public static ObjectDef getDefinition(int id, int guard) {
		return ObjectDef.load(id);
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

	/*
	 * Interprets compiled interface scripts. runScript loads the script named by an event's first slot
	 * and copies the other slots into fresh int and string locals. It then fetches opcodes and
	 * operands in a loop over the int and string stacks kept in ClientCommands. Low opcodes do stack,
	 * local, global, array, jump, call and return work, and calls are saved in
	 * ClientCommands.callFrames. Higher opcodes read or change interface components, containers,
	 * friends, chat and settings, send packets on client.outBuffer, or compute numbers and strings. A
	 * run ends on a return with no saved frame, and any failure is reported with the active script ids
	 * and the opcode.
	 */

	/**
	 * event.slots[0] must be an Integer script id; a different type there throws a
	 * ClassCastException, which the outer catch wraps. The remaining slots are Integer or String
	 * arguments, and any other type is skipped. opLimit caps how many instructions are fetched in
	 * total, including those inside called scripts. Every check on guard ends the call, by
	 * throwing or returning, when guard is at or below -841764593. With a larger guard none of
	 * these exits is ever taken, and the method behaves as if those checks were absent.
	 */
	static void runScript(RenderNode event, int opLimit, int guard) {
		try {
			Object[] slots = event.slots;
			// A script id that loads as null is not treated as a failure. The method simply
			// returns before touching the shared stacks or call frames, so nothing is reported.
			Definition script = ScriptLoader.getScript(((Integer) slots[0]).intValue(), 1490349880);
			if (script == null) {
				if (guard <= -841764593)
					throw new IllegalStateException();
				return;
			}
			// intStackSize and stringStackSize are the stack pointers for ClientCommands.intStack and
			// ClientCommands.stringStack. They are locals that start at zero, so every run begins
			// with empty stacks even though the arrays behind them are shared. Each pointer names
			// the next free slot: a push writes and then increments, and a pop decrements and then
			// reads.
			int intStackSize = 0;
			int stringStackSize = 0;
			// This starts at -1 because the loop increments before each fetch, so the first
			// instruction run is index 0. The relative jumps and the call and return opcodes all
			// depend on this same pre-increment.
			int opcodeIndex = -1;
			int[] opcodes = script.opcodes;
			int[] operands = script.intOperands;
			// Declared outside the inner try so the catch can name the last fetched opcode. If the
			// failure happens before the first fetch, the report shows -1.
			int opcode = -1;
			// Resetting the depth throws away any frames left in the shared
			// ClientCommands.callFrames by an earlier run. Without it, a return in this run could
			// resume a script that belongs to another run.
			ClientCommands.frameDepth = 0;
			// Counts every fetch across the whole run, including instructions inside called
			// scripts, and is compared with opLimit at the top of the loop. Jumps do not reset it,
			// so a script that loops forever is cut off once the count passes the limit.
			int instructionCount = 0;
			try {
				// The int locals are sized from the script's widthHint and the string locals from
				// heightHint, each read through the constant product the code always applies to
				// that field. Opcode 40 sizes a callee's locals the same way.
				ClientCommands.intLocals = new int[script.localIntCount * -1276896553];
				int intLocalIndex = 0;
				ClientCommands.stringLocals = new String[-1331835507 * script.localStringCount];
				int stringLocalIndex = 0;
				// Integer arguments fill int locals upward from index 0, and String arguments fill
				// string locals upward from index 0, each kind counted on its own. For example,
				// arguments (script, 5, "a", 7) give intLocals[0]=5, stringLocals[0]="a" and
				// intLocals[1]=7. Passing more arguments of one kind than the script has locals
				// writes past the array, and the resulting exception is reported by the catch
				// below.
				for (int argIndex = 1; argIndex < slots.length; argIndex++) {
					if (guard <= -841764593)
						throw new IllegalStateException();
					if (slots[argIndex] instanceof Integer) {
						if (guard <= -841764593)
							return;
						int argValue = ((Integer) slots[argIndex]).intValue();
						// Integer values from -2147483647 to -2147483639 act as placeholders, and
						// each check below swaps one of them for a field of the event or of its
						// links. Any other value is stored unchanged. The checks run one after
						// another on the already updated value, so a replacement that happens to
						// equal a later placeholder is replaced a second time.
						if (-2147483647 == argValue) {
							if (guard <= -841764593)
								throw new IllegalStateException();
							argValue = event.sizeHint * 255323047;
						}
						if (argValue == -2147483646)
							argValue = -1187217269 * event.index;
						// Placeholder -2147483645 takes cursorLink.hashSeed, and -2147483643
						// further down takes cursorLink.moduleSeed. Each falls back to -1 when the
						// event has no cursorLink, so the script still receives an int rather than
						// the run failing on a null link.
						if (argValue == -2147483645) {
							if (guard <= -841764593)
								throw new IllegalStateException();
							if (null != event.cursorLink)
								if (guard <= -841764593)
									throw new IllegalStateException();
							argValue = (null != event.cursorLink ? 151560435 * event.cursorLink.hashSeed : -1);
						}
						if (argValue == -2147483644) {
							if (guard <= -841764593)
								throw new IllegalStateException();
							argValue = -2126211125 * event.mask;
						}
						if (-2147483643 == argValue) {
							if (guard <= -841764593)
								throw new IllegalStateException();
							argValue = (null != event.cursorLink ? 12045729 * event.cursorLink.moduleSeed : -1);
						}
						// Placeholders -2147483642 and -2147483641 do the same for headLink. They
						// read its hashSeed and moduleSeed, with -1 when headLink is null.
						if (argValue == -2147483642) {
							if (null != event.headLink)
								if (guard <= -841764593)
									return;
							argValue = (null != event.headLink ? 151560435 * event.headLink.hashSeed : -1);
						}
						if (argValue == -2147483641) {
							if (guard <= -841764593)
								return;
							argValue = (null != event.headLink ? event.headLink.moduleSeed * 12045729 : -1);
						}
						// Placeholder -2147483640 takes the event's offset and -2147483639 takes
						// its width. Each is read through its own constant product, like every
						// event field above.
						if (-2147483640 == argValue) {
							if (guard <= -841764593)
								throw new IllegalStateException();
							argValue = -502417621 * event.offset;
						}
						if (argValue == -2147483639) {
							if (guard <= -841764593)
								throw new IllegalStateException();
							argValue = -412352883 * event.width;
						}
						ClientCommands.intLocals[intLocalIndex++] = argValue;
					} else if (slots[argIndex] instanceof String) {
						if (guard <= -841764593)
							throw new IllegalStateException();
						String string = (String) slots[argIndex];
						// Only the exact string "event_opbase" is replaced, by event.label; every
						// other string is stored as given. A null slot never gets this far,
						// because instanceof String is false for null and the slot is skipped.
						if (string.equals("event_opbase")) {
							if (guard <= -841764593)
								throw new IllegalStateException();
							string = event.label;
						}
						ClientCommands.stringLocals[stringLocalIndex++] = string;
					}
				}
				// The label lets the add-friend code in opcode 3605 continue the interpreter loop
				// from inside its nested for loops. A plain continue there would only advance the
				// inner loop.
				opcodes_loop: for (;;) {
					// The limit is checked before the fetch. With opLimit 3, the fourth fetch
					// throws instead of running. That RuntimeException goes to the inner catch,
					// whose report still shows the third instruction's opcode, because opcode has
					// not yet been updated.
					if (++instructionCount > opLimit) {
						if (guard <= -841764593)
							throw new IllegalStateException();
						throw new RuntimeException();
					}
					// A script that runs past the end of its opcode array without a return throws
					// an ArrayIndexOutOfBoundsException here. It is reported like any other
					// failure.
					opcodeIndex++;
					opcode = opcodes[opcodeIndex];
					// Opcodes below 100 are handled right here and never read the secondary flag.
					// A value below 100 that matches none of these branches falls through to the
					// dispatch below, matches nothing there either, and ends at the
					// IllegalStateException after it.
					if (opcode < 100) {
						if (guard <= -841764593)
							return;
						// Opcode 0 pushes the instruction's own operand as an int literal. For
						// example, opcode 0 with operand 42 leaves 42 on top of the int stack.
						if (opcode == 0) {
							if (guard <= -841764593)
								throw new IllegalStateException();
							ClientCommands.intStack[intStackSize++] = operands[opcodeIndex];
							continue;
						}
						// Opcode 1 pushes the BitPacker.secondaryBits entry selected by the
						// operand. The array is indexed directly, so an operand outside its bounds
						// throws and is reported.
						if (opcode == 1) {
							if (guard <= -841764593)
								throw new IllegalStateException();
							int varpId = operands[opcodeIndex];
							ClientCommands.intStack[intStackSize++] = BitPacker.secondaryBits[varpId];
							continue;
						}
						// Opcode 2 pops the top int into the BitPacker.secondaryBits entry named
						// by the operand. It then calls ClientUtil.applyVarp with that id, so the
						// new value is already stored when that call runs.
						if (opcode == 2) {
							if (guard <= -841764593)
								throw new IllegalStateException();
							int varpId = operands[opcodeIndex];
							BitPacker.secondaryBits[varpId] = ClientCommands.intStack[--intStackSize];
							ClientController.applySetting(varpId, (byte) 0);
							continue;
						}
						// Opcode 3 pushes the string at the same index in script.stringOperands.
						// That array runs parallel to opcodes, so an entry is used only by the
						// instruction at that position.
						if (3 == opcode) {
							ClientCommands.stringStack[stringStackSize++] = script.stringOperands[opcodeIndex];
							continue;
						}
						// Opcode 6 is an unconditional relative jump. Because the loop increments
						// before fetching, the next instruction run is operand + 1 places further
						// on. For example, at index 10 with operand 3, opcodeIndex becomes 13 and
						// index 14 runs next; an operand of -1 runs the same instruction again.
						if (6 == opcode) {
							opcodeIndex += operands[opcodeIndex];
							continue;
						}
						// Conditional jumps 7, 8, 9, 10, 31 and 32 pop two ints and compare the
						// earlier-pushed value (the lower slot) with the later one. When the test
						// holds they jump by the operand, with the same pre-increment rule as
						// opcode 6. Both values are consumed whether or not the jump is taken.
						// Opcode 7 jumps when the two values differ.
						if (opcode == 7) {
							if (guard <= -841764593)
								return;
							intStackSize -= 2;
							if (ClientCommands.intStack[intStackSize + 1] != ClientCommands.intStack[intStackSize]) {
								if (guard <= -841764593)
									throw new IllegalStateException();
								opcodeIndex += operands[opcodeIndex];
							}
							continue;
						}
						// Opcode 8 jumps when the two popped values are equal. For example,
						// pushing 4 and then 4 takes the jump, while pushing 4 and then 5 runs
						// straight on.
						if (opcode == 8) {
							if (guard <= -841764593)
								throw new IllegalStateException();
							intStackSize -= 2;
							if (ClientCommands.intStack[intStackSize] == ClientCommands.intStack[1 + intStackSize]) {
								if (guard <= -841764593)
									throw new IllegalStateException();
								opcodeIndex += operands[opcodeIndex];
							}
							continue;
						}
						// Opcode 9 jumps when the earlier value is less than the later one. For
						// example, pushing 3 and then 5 jumps, and pushing 5 and then 3 does not.
						if (9 == opcode) {
							if (guard <= -841764593)
								throw new IllegalStateException();
							intStackSize -= 2;
							if (ClientCommands.intStack[intStackSize] < ClientCommands.intStack[1 + intStackSize]) {
								if (guard <= -841764593)
									throw new IllegalStateException();
								opcodeIndex += operands[opcodeIndex];
							}
							continue;
						}
						// Opcode 10 jumps when the earlier value is greater than the later one,
						// the mirror of opcode 9. Equal values never jump.
						if (10 == opcode) {
							if (guard <= -841764593)
								throw new IllegalStateException();
							intStackSize -= 2;
							if (ClientCommands.intStack[intStackSize] > ClientCommands.intStack[intStackSize + 1]) {
								if (guard <= -841764593)
									return;
								opcodeIndex += operands[opcodeIndex];
							}
							continue;
						}
						// Opcode 21 is return. With no saved frame the whole run ends here, which
						// is the normal way out of runScript. Otherwise the top frame restores the
						// caller's script, code arrays, saved opcodeIndex and locals. Since the
						// saved index points at the caller's call instruction, the pre-increment
						// resumes just after it. Whatever the callee left on the two stacks stays
						// there as its results.
						if (opcode == 21) {
							if (guard <= -841764593)
								throw new IllegalStateException();
							if (ClientCommands.frameDepth * -563121191 == 0) {
								if (guard <= -841764593)
									throw new IllegalStateException();
								return;
							}
							TimerUtil callerFrame = ClientCommands.callFrames[(ClientCommands.frameDepth -= 1555291241) * -563121191];
							script = callerFrame.link;
							opcodes = script.opcodes;
							operands = script.intOperands;
							opcodeIndex = callerFrame.state * -2040697457;
							ClientCommands.intLocals = callerFrame.values;
							ClientCommands.stringLocals = callerFrame.lines;
							// execution resumes in the calling script where it left off
							continue;
						}
						// Opcode 25 pushes what ObjectDefinition.lookupBits returns for the
						// operand id. Opcode 27 pops one int and hands it to
						// ClientReset.setConfigBits together with the operand id.
						if (25 == opcode) {
							int bitsId = operands[opcodeIndex];
							ClientCommands.intStack[intStackSize++] = BitTables.lookupBits(bitsId);
							continue;
						}
						if (27 == opcode) {
							if (guard <= -841764593)
								return;
							ClientReset.setConfigBits(operands[opcodeIndex], ClientCommands.intStack[--intStackSize], 1778262208);
							continue;
						}
						// Opcode 31 jumps when the earlier value is at most the later one, and
						// opcode 32 jumps when it is at least the later one. Equal values
						// therefore jump for both.
						if (opcode == 31) {
							if (guard <= -841764593)
								throw new IllegalStateException();
							intStackSize -= 2;
							if (ClientCommands.intStack[intStackSize] <= ClientCommands.intStack[1 + intStackSize])
								opcodeIndex += operands[opcodeIndex];
							continue;
						}
						if (32 == opcode) {
							if (guard <= -841764593)
								return;
							intStackSize -= 2;
							if (ClientCommands.intStack[intStackSize] >= ClientCommands.intStack[intStackSize + 1]) {
								if (guard <= -841764593)
									throw new IllegalStateException();
								opcodeIndex += operands[opcodeIndex];
							}
							continue;
						}
						// Opcode 33 pushes the int local numbered by the operand, and opcode 34
						// pops into it. The locals belong to the current frame: a call swaps in
						// new arrays and a return restores the caller's.
						if (opcode == 33) {
							if (guard <= -841764593)
								return;
							ClientCommands.intStack[intStackSize++] = ClientCommands.intLocals[operands[opcodeIndex]];
							continue;
						}
						if (opcode == 34) {
							if (guard <= -841764593)
								throw new IllegalStateException();
							ClientCommands.intLocals[operands[opcodeIndex]] = ClientCommands.intStack[--intStackSize];
							continue;
						}
						// Opcodes 35 and 36 do the same for string locals, moving strings between
						// ClientCommands.stringLocals and the string stack. Nulls are copied as
						// they are, not turned into "null".
						if (35 == opcode) {
							if (guard <= -841764593)
								throw new IllegalStateException();
							ClientCommands.stringStack[stringStackSize++] = ClientCommands.stringLocals[operands[opcodeIndex]];
							continue;
						}
						if (opcode == 36) {
							if (guard <= -841764593)
								throw new IllegalStateException();
							ClientCommands.stringLocals[operands[opcodeIndex]] = ClientCommands.stringStack[--stringStackSize];
							continue;
						}
						// Opcode 37 joins the top operand strings, in push order, into one string.
						// The stack pointer first drops below all of them, so stringStack[stringStackSize] is
						// the earliest one pushed.
						if (opcode == 37) {
							if (guard <= -841764593)
								throw new IllegalStateException();
							int count = operands[opcodeIndex];
							stringStackSize -= count;
							String[] stringStack = ClientCommands.stringStack;
							String result;
							// A count of zero consumes nothing and still pushes "", so the stack
							// grows by one. A count of one pushes the single string back, turning
							// a null into the text "null".
							if (0 == count)
								result = "";
							else if (1 == count) {
								String raw = stringStack[stringStackSize];
								if (raw == null) {
									if (guard <= -841764593)
										return;
									result = "null";
								} else
									result = raw.toString();
							} else {
								// The join takes two passes. The first sums the lengths, counting
								// 4 for a null because it is written as "null", so the
								// StringBuilder is sized exactly once. The second pass appends.
								// For example, three strings "a", null and "bc" give a capacity of
								// 7 and the result "anullbc".
								int end = stringStackSize + count; // 1 greater than last index, end
								int totalLength = 0;
								for (int index = stringStackSize; index < end; index++) {
									if (guard <= -841764593)
										return;
									CharSequence part = stringStack[index];
									if (part == null)
										totalLength += 4;
									else
										totalLength += part.length();
								}
								StringBuilder stringbuilder = new StringBuilder(totalLength);
								for (int index = stringStackSize; index < end; index++) {
									if (guard <= -841764593)
										throw new IllegalStateException();
									String part = stringStack[index];
									if (part == null) {
										if (guard <= -841764593)
											throw new IllegalStateException();
										stringbuilder.append("null");
									} else
										stringbuilder.append((CharSequence) part);
								}
								result = stringbuilder.toString();
							}
							// The result goes into the slot of the earliest consumed string, so
							// the net stack change is 1 minus the count.
							ClientCommands.stringStack[stringStackSize++] = result;
							continue;
						}
						// Opcode 38 drops the top int and opcode 39 drops the top string. Both
						// only move the pointer and leave the old value in the array.
						if (38 == opcode) {
							if (guard <= -841764593)
								throw new IllegalStateException();
							intStackSize--;
							continue;
						}
						if (opcode == 39) {
							if (guard <= -841764593)
								return;
							stringStackSize--;
							continue;
						}
						// Opcode 40 calls another script. The callee's int and string arguments
						// move from the stacks into its fresh locals, taken in push order so the
						// deepest becomes local 0. For example, a callee taking two ints with
						// stack [..., 7, 9] gets intLocals {7, 9}, and both values leave the
						// stack. The caller's script, current opcodeIndex and locals are saved in
						// a new TimerUtil frame before the switch.
						if (opcode == 40) {
							Definition callee = ScriptLoader.getScript(operands[opcodeIndex],
									1490349880);
							int[] intLocals = new int[callee.localIntCount * -1276896553];
							String[] stringLocals = new String[-1331835507 * callee.localStringCount];
							for (int index = 0; index < -443836975 * callee.intArgumentCount; index++)
								intLocals[index] = ClientCommands.intStack[intStackSize - -443836975 * callee.intArgumentCount
										+ index];
							for (int index = 0; index < 1110952457 * callee.stringArgumentCount; index++)
								stringLocals[index] = ClientCommands.stringStack[stringStackSize - 1110952457 * callee.stringArgumentCount + index];
							intStackSize -= -443836975 * callee.intArgumentCount;
							stringStackSize -= callee.stringArgumentCount * 1110952457;
							TimerUtil callerFrame = new TimerUtil();
							callerFrame.link = script;
							callerFrame.state = opcodeIndex * 634982767;
							callerFrame.values = ClientCommands.intLocals;
							callerFrame.lines = ClientCommands.stringLocals;
							// The frame is stored at the current depth and the depth is raised
							// through its constant product, which is the slot opcode 21 later
							// reads back. opcodeIndex is then set to -1 so the callee starts at
							// its first instruction.
							ClientCommands.callFrames[(ClientCommands.frameDepth += 1555291241) * -563121191 - 1] = callerFrame;
							script = callee;
							opcodes = script.opcodes;
							operands = script.intOperands;
							opcodeIndex = -1;
							ClientCommands.intLocals = intLocals;
							ClientCommands.stringLocals = stringLocals;
							continue;
						}
						// Opcodes 42 and 43 read and write client.globalInts at the operand index.
						// Unlike locals, these values survive calls, returns and separate runs.
						if (42 == opcode) {
							ClientCommands.intStack[intStackSize++] = client.globalInts[operands[opcodeIndex]];
							continue;
						}
						if (43 == opcode) {
							if (guard <= -841764593)
								return;
							client.globalInts[operands[opcodeIndex]] = ClientCommands.intStack[--intStackSize];
							continue;
						}
						// Opcode 44 defines an array. The operand packs an array id in its upper
						// 16 bits and a type in its lower 16. The popped length must be 0 to 5000,
						// otherwise a RuntimeException ends the run. The first length entries are
						// filled with 0 for type 105 and with -1 for any other type. For example,
						// operand 0x30069 with length 4 defines array 3 as four zeros.
						if (opcode == 44) {
							if (guard <= -841764593)
								throw new IllegalStateException();
							int arrayId = operands[opcodeIndex] >> 16;
							int arrayType = operands[opcodeIndex] & 0xffff;
							int arrayLength = ClientCommands.intStack[--intStackSize];
							if (arrayLength >= 0) {
								if (guard <= -841764593)
									return;
								if (arrayLength <= 5000) {
									// The length is recorded before filling. Entries past it keep
									// older contents, but opcodes 45 and 46 refuse indexes at or
									// beyond the recorded length, so those entries cannot be
									// reached.
									ClientCommands.arrayLengths[arrayId] = arrayLength;
									int fill = -1;
									if (arrayType == 105) {
										if (guard <= -841764593)
											throw new IllegalStateException();
										fill = 0;
									}
									for (int index = 0; index < arrayLength; index++)
										ClientCommands.arrayData[arrayId][index] = fill;
									continue;
								}
								if (guard <= -841764593)
									throw new IllegalStateException();
							}
							throw new RuntimeException();
						}
						// Opcode 45 pops an index and pushes that array entry. An index below 0 or
						// not below the recorded length throws a RuntimeException rather than
						// reading an entry outside the defined range.
						if (45 == opcode) {
							if (guard <= -841764593)
								return;
							int arrayId = operands[opcodeIndex];
							int index = ClientCommands.intStack[--intStackSize];
							if (index >= 0 && index < ClientCommands.arrayLengths[arrayId]) {
								ClientCommands.intStack[intStackSize++] = ClientCommands.arrayData[arrayId][index];
								continue;
							}
							throw new RuntimeException();
						}
						// Opcode 46 pops two ints: the index was pushed first and the value
						// second. The value is written only when the index lies within the
						// recorded length; otherwise a RuntimeException ends the run.
						if (46 == opcode) {
							if (guard <= -841764593)
								return;
							int arrayId = operands[opcodeIndex];
							intStackSize -= 2;
							int index = ClientCommands.intStack[intStackSize];
							if (index >= 0) {
								if (guard <= -841764593)
									return;
								if (index < ClientCommands.arrayLengths[arrayId]) {
									ClientCommands.arrayData[arrayId][index] = ClientCommands.intStack[intStackSize + 1];
									continue;
								}
								if (guard <= -841764593)
									throw new IllegalStateException();
							}
							throw new RuntimeException();
						}
						// Opcode 47 pushes a global string, substituting the text "null" for a
						// null entry. This means string opcodes that call methods on their input
						// do not meet a null from here.
						if (opcode == 47) {
							String scriptString = client.globalStrings[operands[opcodeIndex]];
							if (null == scriptString) {
								if (guard <= -841764593)
									throw new IllegalStateException();
								scriptString = "null";
							}
							ClientCommands.stringStack[stringStackSize++] = scriptString;
							continue;
						}
						// Opcode 48 pops into client.globalStrings at the operand index. Like the
						// int globals, the value outlives this run.
						if (opcode == 48) {
							if (guard <= -841764593)
								throw new IllegalStateException();
							client.globalStrings[operands[opcodeIndex]] = ClientCommands.stringStack[--stringStackSize];
							continue;
						}
					}
					// From here on, an operand equal to 1 selects ClientCommands.activeWidget as
					// the implicit component, and any other operand selects RenderLoop.loader.
					// Opcodes that create or find a component store it into that same choice. The
					// flag is computed for every opcode that reaches this point, even those that
					// never use a component.
					int secondary;
					if (1 == operands[opcodeIndex])
						secondary = 1;
					else
						secondary = 0;
					// Each handler below either continues the loop or breaks dispatch. Breaking
					// out, or matching nothing, leads to the final range check and the
					// IllegalStateException for unknown opcodes.
					dispatch: {
						if (opcode < 1000) {
							if (guard <= -841764593)
								return;
							// Opcode 100 creates a child component. It pops a parent id, a child
							// type and a child index, and type 0 is rejected with a
							// RuntimeException. The parent's children array is created, or grown
							// to exactly childIndex + 1 entries while copying the existing ones.
							if (100 == opcode) {
								if (guard <= -841764593)
									throw new IllegalStateException();
								intStackSize -= 3;
								int parentId = ClientCommands.intStack[intStackSize];
								int childType = ClientCommands.intStack[1 + intStackSize];
								int childIndex = ClientCommands.intStack[intStackSize + 2];
								if (0 == childType) {
									if (guard <= -841764593)
										throw new IllegalStateException();
									throw new RuntimeException();
								}
								ObjectDefinition3 parent = WidgetCache.findCached(parentId, -1466145767);
								if (null == parent.childDefinitions) {
									if (guard <= -841764593)
										throw new IllegalStateException();
									parent.childDefinitions = new ObjectDefinition3[childIndex + 1];
								}
								if (parent.childDefinitions.length <= childIndex) {
									if (guard <= -841764593)
										return;
									ObjectDefinition3[] grown = new ObjectDefinition3[1 + childIndex];
									for (int index = 0; index < parent.childDefinitions.length; index++) {
										if (guard <= -841764593)
											throw new IllegalStateException();
										grown[index] = parent.childDefinitions[index];
									}
									parent.childDefinitions = grown;
								}
								// The slot just before childIndex must already hold a child, so
								// children must be added in index order. A gap throws a
								// RuntimeException whose message is the missing index. For
								// example, adding index 2 to a parent whose slot 1 is empty fails
								// with message "1", even though the array has just been grown to
								// length 3.
								if (childIndex > 0) {
									if (guard <= -841764593)
										return;
									if (null == parent.childDefinitions[childIndex - 1]) {
										if (guard <= -841764593)
											return;
										throw new RuntimeException("" + (childIndex - 1));
									}
								}
								// The new child is marked dynamic and records the parent's
								// hashSeed and its own index in moduleSeed. Opcode 101 reads those
								// same two fields back to find the parent and the slot to clear.
								// The child becomes the implicit component for the secondary
								// choice, and the parent, not the child, is passed to
								// flagPlayerUpdate.
								ObjectDefinition3 child = new ObjectDefinition3();
								child._versionNegated = childType * 54828739;
								child.colorSeed = (child.hashSeed = parent.hashSeed * 1) * 1337833333;
								child.moduleSeed = childIndex * 266819169;
								child.newFormat = true;
								parent.childDefinitions[childIndex] = child;
								if (secondary != 0) {
									if (guard <= -841764593)
										throw new IllegalStateException();
									ClientCommands.activeWidget = child;
								} else
									RenderLoop.loader = child;
								ClientHandler.flagPlayerUpdate(parent, (byte) 46);
								continue;
							}
							// Opcode 101 deletes the implicit component by nulling its slot in the
							// parent's children; the array keeps its length. If the cleared slot
							// is the last filled one, a later opcode 100 at the next index fails
							// the previous-slot check. The implicit component reference itself is
							// left pointing at the removed child.
							if (opcode == 101) {
								ObjectDefinition3 component;
								if (secondary != 0) {
									if (guard <= -841764593)
										throw new IllegalStateException();
									component = ClientCommands.activeWidget;
								} else
									component = RenderLoop.loader;
								ObjectDefinition3 parent = WidgetCache.findCached(151560435 * component.hashSeed, 1289231671);
								parent.childDefinitions[12045729 * component.moduleSeed] = null;
								ClientHandler.flagPlayerUpdate(parent, (byte) 9);
								continue;
							}
							// Opcode 102 pops a component id and drops all of that component's
							// children at once, by setting the array to null. The next opcode 100
							// on it then starts again from a new array.
							if (opcode == 102) {
								if (guard <= -841764593)
									throw new IllegalStateException();
								ObjectDefinition3 component = WidgetCache.findCached(ClientCommands.intStack[--intStackSize], -925569964);
								component.childDefinitions = null;
								ClientHandler.flagPlayerUpdate(component, (byte) 23);
								continue;
							}
							// Opcode 200 pops a parent id and then a child id, and looks up that
							// child. It pushes 1 and makes the child the implicit component only
							// when the lookup found one and childId is not -1. Otherwise it pushes
							// 0 and leaves the implicit component unchanged.
							if (opcode == 200) {
								intStackSize -= 2;
								int parentId = ClientCommands.intStack[intStackSize];
								int childId = ClientCommands.intStack[1 + intStackSize];
								ObjectDefinition3 component = StringUtil.getComponentChild(parentId, childId, 352239291);
								if (null != component) {
									if (guard <= -841764593)
										throw new IllegalStateException();
									if (-1 != childId) {
										if (guard <= -841764593)
											return;
										ClientCommands.intStack[intStackSize++] = 1;
										if (secondary != 0) {
											if (guard <= -841764593)
												throw new IllegalStateException();
											ClientCommands.activeWidget = component;
											continue;
										}
										RenderLoop.loader = component;
										continue;
									}
								}
								ClientCommands.intStack[intStackSize++] = 0;
								continue;
							}
						} else {
							// These nested labelled blocks route the setter ranges. For each of
							// 1000, 1100, 1200, 1300 and 1400, the range of one hundred opcodes
							// and its twin one thousand higher leave their block and run the
							// handler written right after it. So the 1000 handler sits at the very
							// end of this branch and the 1400 handler is innermost. All other
							// ranges run down into the getter and service families inside.
							group1000: {
								// Opcodes 1000 to 1099 break out of group1000. Opcodes 1100 and up
								// go on to the next test.
								if (opcode >= 1000) {
									if (guard <= -841764593)
										throw new IllegalStateException();
									if (opcode < 1100)
										break group1000;
									if (guard <= -841764593)
										throw new IllegalStateException();
								}
								// Opcodes 2000 to 2099 also break group1000. The shared handler
								// then subtracts 1000 and takes the component from the stack.
								if (opcode >= 2000) {
									if (guard <= -841764593)
										throw new IllegalStateException();
									if (opcode < 2100) {
										if (guard <= -841764593)
											return;
										break group1000;
									}
								}
								// Opcodes 1100 to 1199 and 2100 to 2199 leave group1100 for the
								// 1100 handler.
								group1100: {
									if (opcode >= 1100) {
										if (guard <= -841764593)
											throw new IllegalStateException();
										if (opcode < 1200)
											break group1100;
										if (guard <= -841764593)
											throw new IllegalStateException();
									}
									if (opcode >= 2100) {
										if (guard <= -841764593)
											return;
										if (opcode < 2200) {
											if (guard <= -841764593)
												throw new IllegalStateException();
											break group1100;
										}
									}
									// Opcodes 1200 to 1299 break group1200 directly to the 1200
									// handler.
									group1200: {
										if (opcode >= 1200) {
											if (guard <= -841764593)
												throw new IllegalStateException();
											if (opcode < 1300)
												break group1200;
											if (guard <= -841764593)
												throw new IllegalStateException();
										}
										// Opcodes 2200 to 2299 fail this test and fall out of
										// group1200 without a break, so they reach the same 1200
										// handler as 1200 to 1299.
										if (opcode < 2200 || opcode >= 2300) {
											// Opcodes 1300 to 1399 and 2300 to 2399 leave
											// group1300 for the 1300 handler.
											group1300: {
												if (opcode >= 1300) {
													if (guard <= -841764593)
														throw new IllegalStateException();
													if (opcode < 1400)
														break group1300;
													if (guard <= -841764593)
														throw new IllegalStateException();
												}
												if (opcode >= 2300) {
													if (guard <= -841764593)
														throw new IllegalStateException();
													if (opcode < 2400) {
														if (guard <= -841764593)
															return;
														break group1300;
													}
												}
												// Opcodes 1400 to 1499 break group1400 to the
												// listener handler.
												group1400: {
													if (opcode >= 1400) {
														if (guard <= -841764593)
															throw new IllegalStateException();
														if (opcode < 1500)
															break group1400;
														if (guard <= -841764593)
															throw new IllegalStateException();
													}
													// Opcodes 2400 to 2499 skip this test and fall out
													// of group1400 to the listener handler. Every other
													// opcode enters the families below.
													if (opcode < 2400 || opcode >= 2500) {
														// Opcodes 1500 to 1505 push fields of the implicit
														// component: offsetA, offsetB, offsetC, gridDim,
														// flagP as 1 or 0, and colorSeed. Opcodes 2500 to
														// 2505 further down push the same fields for a
														// component taken from the stack. Each field is read
														// through its own constant product.
														if (opcode < 1600) {
															ObjectDefinition3 component;
															if (secondary != 0) {
																if (guard <= -841764593)
																	throw new IllegalStateException();
																component = ClientCommands.activeWidget;
															} else
																component = RenderLoop.loader;
															if (opcode == 1500) {
																if (guard <= -841764593)
																	return;
																ClientCommands.intStack[intStackSize++] = -582288213 * component.offsetA;
																continue;
															}
															if (opcode == 1501) {
																if (guard <= -841764593)
																	return;
																ClientCommands.intStack[intStackSize++] = -672908551 * component.offsetB;
																continue;
															}
															if (1502 == opcode) {
																if (guard <= -841764593)
																	throw new IllegalStateException();
																ClientCommands.intStack[intStackSize++] = 17877611 * component.gridSize;
																continue;
															}
															if (opcode == 1503) {
																if (guard <= -841764593)
																	throw new IllegalStateException();
																ClientCommands.intStack[intStackSize++] = 617892681 * component.gridDim;
																continue;
															}
															if (1504 == opcode) {
																if (guard <= -841764593)
																	throw new IllegalStateException();
																int flag;
																if (component.primaryFlag) {
																	if (guard <= -841764593)
																		throw new IllegalStateException();
																	flag = 1;
																} else
																	flag = 0;
																ClientCommands.intStack[intStackSize++] = flag;
																continue;
															}
															if (1505 == opcode) {
																if (guard <= -841764593)
																	throw new IllegalStateException();
																ClientCommands.intStack[intStackSize++] = 571953607 * component.colorSeed;
																continue;
															}
															// An unmatched opcode in a family breaks dispatch.
															// It then ends in the unknown-opcode exception
															// instead of being tried against later families.
															break dispatch;
														}
														// Opcodes 1600 to 1608 push further fields of the
														// implicit component: unusedSlot, dataHash, label
														// (onto the string stack), ambientTint2, loadCount,
														// lightOffset, minLight, fogDepth and spanY. Opcode
														// 1600 reads back what 1100 stores into unusedSlot,
														// after that handler's clamping.
														if (opcode < 1700) {
															if (guard <= -841764593)
																throw new IllegalStateException();
															ObjectDefinition3 component;
															if (secondary != 0) {
																if (guard <= -841764593)
																	throw new IllegalStateException();
																component = ClientCommands.activeWidget;
															} else
																component = RenderLoop.loader;
															if (opcode == 1600) {
																if (guard <= -841764593)
																	throw new IllegalStateException();
																ClientCommands.intStack[intStackSize++] = -2136744347 * component.unusedSlot;
																continue;
															}
															if (1601 == opcode) {
																if (guard <= -841764593)
																	throw new IllegalStateException();
																ClientCommands.intStack[intStackSize++] = component.dataHash * -404148817;
																continue;
															}
															if (1602 == opcode) {
																if (guard <= -841764593)
																	throw new IllegalStateException();
																ClientCommands.stringStack[stringStackSize++] = component.label;
																continue;
															}
															if (1603 == opcode) {
																if (guard <= -841764593)
																	return;
																ClientCommands.intStack[intStackSize++] = component.extraCount * 549133121;
																continue;
															}
															if (opcode == 1604) {
																if (guard <= -841764593)
																	throw new IllegalStateException();
																ClientCommands.intStack[intStackSize++] = -235599791 * component.loadCount;
																continue;
															}
															if (1605 == opcode) {
																ClientCommands.intStack[intStackSize++] = component.phaseOffset * -1143505217;
																continue;
															}
															if (opcode == 1606) {
																if (guard <= -841764593)
																	throw new IllegalStateException();
																ClientCommands.intStack[intStackSize++] = -558773065 * component.minBrightness;
																continue;
															}
															if (1607 == opcode) {
																if (guard <= -841764593)
																	throw new IllegalStateException();
																ClientCommands.intStack[intStackSize++] = component.lightRange * -407401667;
																continue;
															}
															if (opcode == 1608) {
																if (guard <= -841764593)
																	throw new IllegalStateException();
																ClientCommands.intStack[intStackSize++] = component.windStrength * 983508913;
																continue;
															}
															break dispatch;
														}
														// Opcode 1700 pushes sortOrder. Opcode 1701 pushes
														// hitboxY only when sortOrder is not -1 and pushes 0
														// otherwise, so a component without a sort order
														// reports 0 whatever hitboxY holds. Opcode 1702
														// pushes moduleSeed.
														if (opcode < 1800) {
															if (guard <= -841764593)
																throw new IllegalStateException();
															ObjectDefinition3 component;
															if (secondary != 0) {
																if (guard <= -841764593)
																	throw new IllegalStateException();
																component = ClientCommands.activeWidget;
															} else
																component = RenderLoop.loader;
															if (1700 == opcode) {
																if (guard <= -841764593)
																	throw new IllegalStateException();
																ClientCommands.intStack[intStackSize++] = 885494065 * component.windDelay;
																continue;
															}
															if (opcode == 1701) {
																if (-1 != component.windDelay * 885494065) {
																	if (guard <= -841764593)
																		throw new IllegalStateException();
																	ClientCommands.intStack[intStackSize++] = component.lightCount * -207671017;
																	continue;
																}
																ClientCommands.intStack[intStackSize++] = 0;
																continue;
															}
															if (1702 == opcode) {
																if (guard <= -841764593)
																	return;
																ClientCommands.intStack[intStackSize++] = 12045729 * component.moduleSeed;
																continue;
															}
															break dispatch;
														}
														// Opcodes 1800 to 1802 read interaction data of the
														// implicit component.
														if (opcode < 1900) {
															if (guard <= -841764593)
																return;
															ObjectDefinition3 component;
															if (secondary != 0) {
																if (guard <= -841764593)
																	return;
																component = ClientCommands.activeWidget;
															} else
																component = RenderLoop.loader;
															// Opcode 1800 pushes bits 11 to 16 of
															// ClientHandler.getLinkedValue as a number from 0 to
															// 63. For example, a linked value of 0x5800 gives
															// 0x5800 >> 11 = 11, and the mask keeps 11.
															if (1800 == opcode) {
																if (guard <= -841764593)
																	throw new IllegalStateException();
																ClientCommands.intStack[intStackSize++] = ClientHandler.getLinkedValue(component, 2029305458) >> 11 & 0x3f;
																continue;
															}
															// Opcode 1801 takes a 1-based action number and
															// pushes that action text. For example, 1 reads
															// actions[0]. It pushes "" when there is no actions
															// array, the number is past its end, or the entry is
															// null.
															if (1801 == opcode) {
																if (guard <= -841764593)
																	throw new IllegalStateException();
																int actionIndex = ClientCommands.intStack[--intStackSize];
																actionIndex--;
																if (null != component.actions) {
																	if (guard <= -841764593)
																		return;
																	if (actionIndex < component.actions.length) {
																		if (guard <= -841764593)
																			return;
																		if (null != component.actions[actionIndex]) {
																			ClientCommands.stringStack[stringStackSize++] = component.actions[actionIndex];
																			continue;
																		}
																		if (guard <= -841764593)
																			throw new IllegalStateException();
																	}
																}
																ClientCommands.stringStack[stringStackSize++] = "";
																continue;
															}
															// Opcode 1802 pushes modelName, or "" when it is
															// null, so string opcodes later in the script
															// receive an object.
															if (1802 == opcode) {
																if (guard <= -841764593)
																	return;
																if (null == component.modelName) {
																	if (guard <= -841764593)
																		throw new IllegalStateException();
																	ClientCommands.stringStack[stringStackSize++] = "";
																	continue;
																}
																ClientCommands.stringStack[stringStackSize++] = component.modelName;
																continue;
															}
															break dispatch;
														}
														// Opcodes 2500 to 2505 pop a component id and look
														// it up once, before any branch. The getters below
														// then read the same fields as 1500 to 1505.
														if (opcode < 2600) {
															if (guard <= -841764593)
																throw new IllegalStateException();
															ObjectDefinition3 componentDef = WidgetCache.findCached(ClientCommands.intStack[--intStackSize], -620770760);
															if (opcode == 2500) {
																if (guard <= -841764593)
																	return;
																ClientCommands.intStack[intStackSize++] = componentDef.offsetA * -582288213;
																continue;
															}
															if (opcode == 2501) {
																if (guard <= -841764593)
																	throw new IllegalStateException();
																ClientCommands.intStack[intStackSize++] = -672908551 * componentDef.offsetB;
																continue;
															}
															if (opcode == 2502) {
																if (guard <= -841764593)
																	throw new IllegalStateException();
																ClientCommands.intStack[intStackSize++] = componentDef.gridSize * 17877611;
																continue;
															}
															if (2503 == opcode) {
																if (guard <= -841764593)
																	throw new IllegalStateException();
																ClientCommands.intStack[intStackSize++] = componentDef.gridDim * 617892681;
																continue;
															}
															if (2504 == opcode) {
																int flag;
																if (componentDef.primaryFlag) {
																	if (guard <= -841764593)
																		throw new IllegalStateException();
																	flag = 1;
																} else
																	flag = 0;
																ClientCommands.intStack[intStackSize++] = flag;
																continue;
															}
															if (opcode == 2505) {
																if (guard <= -841764593)
																	throw new IllegalStateException();
																ClientCommands.intStack[intStackSize++] = componentDef.colorSeed * 571953607;
																continue;
															}
															break dispatch;
														}
														// Opcodes 2600 to 2608 mirror 1600 to 1608 for a
														// component whose id is popped first.
														if (opcode < 2700) {
															if (guard <= -841764593)
																return;
															ObjectDefinition3 componentDef = WidgetCache.findCached(ClientCommands.intStack[--intStackSize], -710597034);
															if (2600 == opcode) {
																ClientCommands.intStack[intStackSize++] = componentDef.unusedSlot * -2136744347;
																continue;
															}
															if (opcode == 2601) {
																if (guard <= -841764593)
																	throw new IllegalStateException();
																ClientCommands.intStack[intStackSize++] = -404148817 * componentDef.dataHash;
																continue;
															}
															if (2602 == opcode) {
																if (guard <= -841764593)
																	throw new IllegalStateException();
																ClientCommands.stringStack[stringStackSize++] = componentDef.label;
																continue;
															}
															if (opcode == 2603) {
																if (guard <= -841764593)
																	throw new IllegalStateException();
																ClientCommands.intStack[intStackSize++] = 549133121 * componentDef.extraCount;
																continue;
															}
															if (2604 == opcode) {
																if (guard <= -841764593)
																	return;
																ClientCommands.intStack[intStackSize++] = -235599791 * componentDef.loadCount;
																continue;
															}
															if (2605 == opcode) {
																if (guard <= -841764593)
																	throw new IllegalStateException();
																ClientCommands.intStack[intStackSize++] = -1143505217 * componentDef.phaseOffset;
																continue;
															}
															if (opcode == 2606) {
																if (guard <= -841764593)
																	throw new IllegalStateException();
																ClientCommands.intStack[intStackSize++] = -558773065 * componentDef.minBrightness;
																continue;
															}
															if (opcode == 2607) {
																if (guard <= -841764593)
																	throw new IllegalStateException();
																ClientCommands.intStack[intStackSize++] = componentDef.lightRange * -407401667;
																continue;
															}
															if (opcode == 2608) {
																if (guard <= -841764593)
																	throw new IllegalStateException();
																ClientCommands.intStack[intStackSize++] = componentDef.windStrength * 983508913;
																continue;
															}
															break dispatch;
														}
														// Opcodes in the 2700s each pop their own id,
														// because they share no lookup. 2700 and 2701 mirror
														// 1700 and 1701.
														if (opcode < 2800) {
															if (guard <= -841764593)
																throw new IllegalStateException();
															if (2700 == opcode) {
																if (guard <= -841764593)
																	throw new IllegalStateException();
																ObjectDefinition3 componentDef = WidgetCache.findCached(ClientCommands.intStack[--intStackSize], -1250388215);
																ClientCommands.intStack[intStackSize++] = componentDef.windDelay * 885494065;
																continue;
															}
															if (opcode == 2701) {
																if (guard <= -841764593)
																	throw new IllegalStateException();
																ObjectDefinition3 componentDef = WidgetCache.findCached(ClientCommands.intStack[--intStackSize], 383270945);
																if (-1 != 885494065 * componentDef.windDelay) {
																	ClientCommands.intStack[intStackSize++] = componentDef.lightCount * -207671017;
																	continue;
																}
																ClientCommands.intStack[intStackSize++] = 0;
																continue;
															}
															// Opcode 2702 pushes 1 when client.reporterTable
															// holds an entry for the popped id, and 0 otherwise.
															// The entry is only tested for null and never used.
															if (2702 == opcode) {
																if (guard <= -841764593)
																	throw new IllegalStateException();
																int reporterId = ClientCommands.intStack[--intStackSize];
																if (null != ((ErrorReporter) client.reporterTable.get(reporterId))) {
																	if (guard <= -841764593)
																		throw new IllegalStateException();
																	ClientCommands.intStack[intStackSize++] = 1;
																	continue;
																}
																ClientCommands.intStack[intStackSize++] = 0;
																continue;
															}
															break dispatch;
														}
														// Opcodes 2800 to 2802 mirror 1800 to 1802 for a
														// component whose id is popped first.
														if (opcode < 2900) {
															if (guard <= -841764593)
																throw new IllegalStateException();
															ObjectDefinition3 componentDef = WidgetCache.findCached(ClientCommands.intStack[--intStackSize], -1322008490);
															if (2800 == opcode) {
																if (guard <= -841764593)
																	throw new IllegalStateException();
																ClientCommands.intStack[intStackSize++] = ClientHandler.getLinkedValue(componentDef, 1811018451) >> 11 & 0x3f;
																continue;
															}
															if (opcode == 2801) {
																if (guard <= -841764593)
																	throw new IllegalStateException();
																int actionIndex = ClientCommands.intStack[--intStackSize];
																actionIndex--;
																if (componentDef.actions != null) {
																	if (guard <= -841764593)
																		return;
																	if (actionIndex < componentDef.actions.length) {
																		if (guard <= -841764593)
																			return;
																		if (null != componentDef.actions[actionIndex]) {
																			ClientCommands.stringStack[stringStackSize++] = componentDef.actions[actionIndex];
																			continue;
																		}
																		if (guard <= -841764593)
																			throw new IllegalStateException();
																	}
																}
																ClientCommands.stringStack[stringStackSize++] = "";
																continue;
															}
															if (2802 == opcode) {
																if (guard <= -841764593)
																	throw new IllegalStateException();
																if (componentDef.modelName == null) {
																	ClientCommands.stringStack[stringStackSize++] = "";
																	continue;
																}
																ClientCommands.stringStack[stringStackSize++] = componentDef.modelName;
																continue;
															}
															break dispatch;
														}
														if (opcode < 3200) {
															// Opcode 3100 pops a string and queues it through
															// CachedLocation.queueRequest with type 0 and an
															// empty second argument. The add-friend code in 3605
															// uses type 30 with the same call for its messages.
															if (3100 == opcode) {
																CachedLocation.queueRequest(0, "", ClientCommands.stringStack[--stringStackSize],
																		-1977379149);
																continue;
															}
															// Opcode 3101 pops two ints and passes them, in push
															// order, to FileCache.updateSlot together with the
															// local player.
															if (opcode == 3101) {
																if (guard <= -841764593)
																	throw new IllegalStateException();
																intStackSize -= 2;
																Terrain.resetState(ClientConstants.localPlayer, ClientCommands.intStack[intStackSize], ClientCommands.intStack[intStackSize + 1], (short) 0);
																continue;
															}
															// Opcode 3103 takes nothing from the stacks and only
															// calls ClientException.clearLoadedEntities.
															if (3103 == opcode) {
																if (guard <= -841764593)
																	throw new IllegalStateException();
																ClientException.clearLoadedEntities(-1890817663);
																continue;
															}
															// Opcode 3104 pops a string and sends it as an int
															// in packet 225. The string is first scanned to see
															// whether it is a decimal number that fits in an
															// int. Only when the scan succeeds is it parsed;
															// otherwise 0 is sent, so a bad entry still produces
															// a packet.
															if (3104 == opcode) {
																if (guard <= -841764593)
																	throw new IllegalStateException();
																String string = ClientCommands.stringStack[--stringStackSize];
																int parsedValue = 0;
																int negative = 0;
																int sawDigit = 0;
																int accumulated = 0;
																int length = string.length();
																int position = 0;
																int valid;
																// check that the text is a decimal number that fits in an int
																while (true) {
																	if (position >= length) {
																		valid = sawDigit;
																		break;
																	}
																	if (guard <= -841764593)
																		return;
																	// An optional '-' or '+' is accepted only at
																	// position 0. After that, characters are mapped to
																	// values: '0' to '9' become 0 to 9 and letters
																	// become 10 and above. Any value of 10 or more, like
																	// any other character, makes the text invalid, so
																	// only decimal digits pass.
																	int character = string.charAt(position);
																	signOrDigit: {
																		if (position == 0) {
																			if (guard <= -841764593)
																				throw new IllegalStateException();
																			if (character == 45) {
																				if (guard <= -841764593)
																					return;
																				negative = 1;
																				break signOrDigit;
																			}
																			if (43 == character)
																				break signOrDigit;
																		}
																		digitValue: {
																			if (character >= 48) {
																				if (guard <= -841764593)
																					throw new IllegalStateException();
																				if (character <= 57) {
																					if (guard <= -841764593)
																						throw new IllegalStateException();
																					character -= 48;
																					break digitValue;
																				}
																			}
																			if (character >= 65) {
																				if (guard <= -841764593)
																					return;
																				if (character <= 90) {
																					if (guard <= -841764593)
																						throw new IllegalStateException();
																					character -= 55;
																					break digitValue;
																				}
																			}
																			if (character >= 97) {
																				if (guard <= -841764593)
																					return;
																				if (character <= 122) {
																					if (guard <= -841764593)
																						throw new IllegalStateException();
																					character -= 87;
																					break digitValue;
																				}
																			}
																			valid = 0;
																			break;
																		}
																		if (character >= 10) {
																			if (guard <= -841764593)
																				return;
																			valid = 0;
																			break;
																		}
																		// After a '-', each digit is added negatively, so
																		// the total grows toward the negative side and can
																		// reach -2147483648 exactly, one step further than
																		// the positive side.
																		if (negative != 0) {
																			if (guard <= -841764593)
																				throw new IllegalStateException();
																			character = -character;
																		}
																		// Overflow is caught by checking that dividing the
																		// new total by 10 gives back the old one. For
																		// example, "2147483648" reaches 214748364 and then
																		// 2147483640 + 8 wraps to -2147483648. Dividing that
																		// by 10 gives -214748364, which is not 214748364, so
																		// the text is rejected.
																		int next = character + accumulated * 10;
																		if (next / 10 != accumulated) {
																			if (guard <= -841764593)
																				throw new IllegalStateException();
																			valid = 0;
																			break;
																		}
																		accumulated = next;
																		sawDigit = 1;
																	}
																	position++;
																}
																// Only text that passed the scan reaches
																// Projectile.parseInt. Anything else, including ""
																// or a lone sign, keeps parsedValue at 0.
																if (valid != 0) {
																	if (guard <= -841764593)
																		throw new IllegalStateException();
																	parsedValue = RadixParser.parseRadix(string, 10, true, 0);
																}
																client.outBuffer.writeOpcode(225, -6001367);
																client.outBuffer.writeInt(parsedValue, 964536928);
																continue;
															}
															// Opcodes 3105 and 3106 pop a string and send it in
															// packets 238 and 108. Each packet starts with a
															// size byte of the string length plus one.
															if (3105 == opcode) {
																String text = ClientCommands.stringStack[--stringStackSize];
																client.outBuffer.writeOpcode(238, 1233106482);
																client.outBuffer.writeByte(text.length() + 1, (byte) 109);
																client.outBuffer.writeString(text, 190390467);
																continue;
															}
															if (3106 == opcode) {
																String text = ClientCommands.stringStack[--stringStackSize];
																client.outBuffer.writeOpcode(108, 1989394934);
																client.outBuffer.writeByte(text.length() + 1, (byte) 24);
																client.outBuffer.writeString(text, 1238206354);
																continue;
															}
															// Opcode 3107 pops an int and a string and passes
															// both to Settings.sendActionByName.
															if (3107 == opcode) {
																if (guard <= -841764593)
																	throw new IllegalStateException();
																Settings.sendActionByName(ClientCommands.intStack[--intStackSize], ClientCommands.stringStack[--stringStackSize], -1457679655);
																continue;
															}
															// Opcode 3108 pops three ints. The first two pushed
															// are passed as the two position values, and the
															// last pushed is the id of the component that
															// ComponentDef.moveComponent moves.
															if (3108 == opcode) {
																if (guard <= -841764593)
																	throw new IllegalStateException();
																intStackSize -= 3;
																int first = ClientCommands.intStack[intStackSize];
																int second = ClientCommands.intStack[intStackSize + 1];
																ObjectDefinition3.startDrag(WidgetCache.findCached(ClientCommands.intStack[2 + intStackSize], 1218511852), first, second,
																		(byte) 1);
																continue;
															}
															// Opcode 3109 works like 3108, but moves the
															// implicit component chosen by the secondary flag
															// and pops only the two position values.
															if (3109 == opcode) {
																if (guard <= -841764593)
																	return;
																intStackSize -= 2;
																int first = ClientCommands.intStack[intStackSize];
																int second = ClientCommands.intStack[intStackSize + 1];
																ObjectDefinition3 component;
																if (secondary != 0) {
																	if (guard <= -841764593)
																		throw new IllegalStateException();
																	component = ClientCommands.activeWidget;
																} else
																	component = RenderLoop.loader;
																ObjectDefinition3.startDrag(component, first, second, (byte) 1);
																continue;
															}
															// Opcode 3110 sets the mouse camera setting. Only a
															// popped 1 counts as true, so 2 or -1 clear the flag
															// just like 0.
															if (3110 == opcode) {
																if (guard <= -841764593)
																	throw new IllegalStateException();
																NodeTimeComparator.enabled = client.alternateMode = ClientCommands.intStack[--intStackSize] == 1;
																continue;
															}
															// Opcode 3111 pushes Overlay.preferences.enabled as
															// 1 or 0.
															if (3111 == opcode) {
																if (guard <= -841764593)
																	throw new IllegalStateException();
																int flag;
																if (Overlay.preferences.enabled) {
																	if (guard <= -841764593)
																		throw new IllegalStateException();
																	flag = 1;
																} else
																	flag = 0;
																ClientCommands.intStack[intStackSize++] = flag;
																continue;
															}
															// Opcode 3112 sets the same flag from the popped
															// value, with only 1 counting as true, and then
															// calls ColourTags.saveLocalFile right away.
															if (opcode == 3112) {
																if (guard <= -841764593)
																	throw new IllegalStateException();
																Overlay.preferences.enabled = ClientCommands.intStack[--intStackSize] == 1;
																ColourTags.saveLocalFile(-1328044334);
																continue;
															}
															// Opcode 3113 pops a URL string and then a mode int.
															// Mode 1 tries the Java Desktop browse action first.
															// Any exception from it, including a malformed URI,
															// drops through to the launcher choice below. Any
															// other mode goes straight to AppLauncher.open with
															// 3.
															if (3113 == opcode) {
																if (guard <= -841764593)
																	throw new IllegalStateException();
																String url = ClientCommands.stringStack[--stringStackSize];
																int useBrowser;
																if (ClientCommands.intStack[--intStackSize] == 1) {
																	if (guard <= -841764593)
																		return;
																	useBrowser = 1;
																} else
																	useBrowser = 0;
																if (useBrowser != 0) {
																	if (guard <= -841764593)
																		return;
																	if (Desktop.isDesktopSupported()) {
																		if (guard <= -841764593)
																			throw new IllegalStateException();
																		if (Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
																			if (guard <= -841764593)
																				throw new IllegalStateException();
																			try {
																				Desktop.getDesktop().browse(new URI(url));
																				continue;
																			} catch (Exception exception) {
																				// fall back to the platform launcher below
																			}
																		}
																	}
																	// The platform fallback picks by the start of
																	// SystemInfo.osName. Names starting with "win" use
																	// AppLauncher.open with 0, names starting with "mac"
																	// go through ArrayUtil.callScript with "openjs", and
																	// everything else uses AppLauncher.open with 2.
																	if (BrowserLauncher.osName.startsWith("win")) {
																		if (guard <= -841764593)
																			throw new IllegalStateException();
																		Browser.open(url, 0, -835254189);
																		continue;
																	}
																	if (BrowserLauncher.osName.startsWith("mac")) {
																		ClientController.openLink(url, 1, "openjs", 2069744360);
																		continue;
																	}
																	Browser.open(url, 2, 1960905969);
																	continue;
																}
																Browser.open(url, 3, 1354967925);
																continue;
															}
															break dispatch;
														}
														if (opcode < 3300) {
															// Opcode 3200 pops three ints and passes them, in
															// push order, to queueAction.
															if (3200 == opcode) {
																intStackSize -= 3;
																queueAction(ClientCommands.intStack[intStackSize], ClientCommands.intStack[intStackSize + 1], ClientCommands.intStack[intStackSize + 2], 266768701);
																continue;
															}
															// Opcode 3201 pops one int for
															// TileCursor.applySelection.
															if (3201 == opcode) {
																TileCursor.applySelection(ClientCommands.intStack[--intStackSize],
																		955949106);
																continue;
															}
															// Opcode 3202 pops two ints, in push order, for
															// ScriptLoader.triggerEffect.
															if (opcode == 3202) {
																if (guard <= -841764593)
																	throw new IllegalStateException();
																intStackSize -= 2;
																StreamLoader.playJingle(ClientCommands.intStack[intStackSize], ClientCommands.intStack[intStackSize + 1]);
																continue;
															}
															break dispatch;
														}
														if (opcode < 3400) {
															if (guard <= -841764593)
																throw new IllegalStateException();
															// Opcode 3300 pushes client.cycle.
															if (opcode == 3300) {
																if (guard <= -841764593)
																	throw new IllegalStateException();
																ClientCommands.intStack[intStackSize++] = -662393551 * client.cycle;
																continue;
															}
															// Opcode 3301 pops a container id and a slot, and
															// pushes the item id stored there. It pushes -1 when
															// the container is missing or the slot is negative
															// or past the end of itemIds.
															if (opcode == 3301) {
																intStackSize -= 2;
																int containerId = ClientCommands.intStack[intStackSize];
																int slot = ClientCommands.intStack[intStackSize + 1];
																// target reserves the result slot where the first
																// popped value was. The two pops and one push
																// therefore leave the stack one entry shorter, and
																// the result replaces the container id.
																int target = intStackSize++;
																KeyedIntCache container = (KeyedIntCache) KeyedIntCache.nodeCache.get(containerId);
																int itemId;
																if (container == null) {
																	if (guard <= -841764593)
																		throw new IllegalStateException();
																	itemId = -1;
																} else if (slot >= 0) {
																	if (guard <= -841764593)
																		throw new IllegalStateException();
																	if (slot < container.keys.length)
																		itemId = container.keys[slot];
																	else {
																		if (guard <= -841764593)
																			return;
																		itemId = -1;
																	}
																} else
																	itemId = -1;
																ClientCommands.intStack[target] = itemId;
																continue;
															}
															// Opcode 3302 pops two ints for InventoryQuery.query
															// and pushes its result. Opcode 3303 pops a
															// container id and an item id and pushes what
															// StringUtil.countItemsOfType returns.
															if (3302 == opcode) {
																intStackSize -= 2;
																int first = ClientCommands.intStack[intStackSize];
																int second = ClientCommands.intStack[intStackSize + 1];
																ClientCommands.intStack[intStackSize++] = InventoryQuery.query(first, second, -640573470);
																continue;
															}
															if (3303 == opcode) {
																if (guard <= -841764593)
																	throw new IllegalStateException();
																intStackSize -= 2;
																int containerId = ClientCommands.intStack[intStackSize];
																int itemId = ClientCommands.intStack[intStackSize + 1];
																ClientCommands.intStack[intStackSize++] = StringUtil.countItemsOfType(containerId, itemId, -1415458954);
																continue;
															}
															// Opcode 3304 pushes the capacity of the object
															// loaded for the popped id.
															if (opcode == 3304) {
																int objectId = ClientCommands.intStack[--intStackSize];
																ClientCommands.intStack[intStackSize++] = ConfigDecoder.get(objectId).value * -2114950669;
																continue;
															}
															// Opcodes 3305 to 3307 index client.skillLevels,
															// skillBaseLevels and skillExperience directly with
															// the popped value. An index outside the arrays
															// throws and is reported.
															if (opcode == 3305) {
																if (guard <= -841764593)
																	return;
																int skill = ClientCommands.intStack[--intStackSize];
																ClientCommands.intStack[intStackSize++] = client.skillLevels[skill];
																continue;
															}
															if (3306 == opcode) {
																if (guard <= -841764593)
																	throw new IllegalStateException();
																int skill = ClientCommands.intStack[--intStackSize];
																ClientCommands.intStack[intStackSize++] = client.skillBaseLevels[skill];
																continue;
															}
															if (3307 == opcode) {
																if (guard <= -841764593)
																	throw new IllegalStateException();
																int skill = ClientCommands.intStack[--intStackSize];
																ClientCommands.intStack[intStackSize++] = client.skillExperience[skill];
																continue;
															}
															// Opcode 3308 packs the local player's position into
															// one int. The fine coordinates are shifted right by
															// 7 and the region base is added. For example, plane
															// 1, x 3200 and y 3200 give (1 << 28) + (3200 << 14)
															// + 3200 = 320867456.
															if (opcode == 3308) {
																if (guard <= -841764593)
																	throw new IllegalStateException();
																int plane = ModelLoader.tickCounter * 1458950069;
																int tileX = (171470795 * ClientConstants.localPlayer.localX >> 7)
																		+ InstrumentSegment.cachedCount * 263051377;
																int tileY = (826764905 * ClientConstants.localPlayer.localY >> 7)
																		+ MapLoader.baseY * -1743142671;
																// packed as plane << 28 | x << 14 | y
																ClientCommands.intStack[intStackSize++] = (tileX << 14) + (plane << 28) + tileY;
																continue;
															}
															// Opcodes 3309 to 3311 unpack a value built by 3308.
															// 3309 takes bits 14 to 27 as x, 3310 the bits from
															// 28 up as plane, and 3311 the low 14 bits as y. For
															// example, 320867456 gives x 3200, plane 1 and y
															// 3200.
															if (3309 == opcode) {
																int packed = ClientCommands.intStack[--intStackSize];
																ClientCommands.intStack[intStackSize++] = (packed >> 14 & 0x3fff);
																continue;
															}
															if (3310 == opcode) {
																int packed = ClientCommands.intStack[--intStackSize];
																ClientCommands.intStack[intStackSize++] = packed >> 28;
																continue;
															}
															if (opcode == 3311) {
																if (guard <= -841764593)
																	return;
																int packed = ClientCommands.intStack[--intStackSize];
																ClientCommands.intStack[intStackSize++] = packed & 0x3fff;
																continue;
															}
															// Opcode 3312 pushes client.membersWorld as 1 or 0.
															if (opcode == 3312) {
																ClientCommands.intStack[intStackSize++] = client.membersWorld ? 1 : 0;
																continue;
															}
															// Opcode 3313 adds 32768 to the popped container id
															// before the lookup. 3313 to 3315 therefore read
															// different ItemContainer entries than 3301 and 3303
															// given the same id. Apart from that offset, 3313
															// behaves exactly like 3301.
															if (3313 == opcode) {
																if (guard <= -841764593)
																	throw new IllegalStateException();
																intStackSize -= 2;
																int containerId = 32768 + ClientCommands.intStack[intStackSize];
																int slot = ClientCommands.intStack[intStackSize + 1];
																int target = intStackSize++;
																KeyedIntCache container = (KeyedIntCache) KeyedIntCache.nodeCache.get(containerId);
																int itemId;
																if (container == null)
																	itemId = -1;
																else if (slot >= 0) {
																	if (guard <= -841764593)
																		return;
																	if (slot < container.keys.length)
																		itemId = container.keys[slot];
																	else {
																		if (guard <= -841764593)
																			throw new IllegalStateException();
																		itemId = -1;
																	}
																} else
																	itemId = -1;
																ClientCommands.intStack[target] = itemId;
																continue;
															}
															// Opcode 3314 uses the same offset container id, but
															// pushes the count in itemCounts. A missing
															// container or a bad slot gives 0 rather than -1.
															if (3314 == opcode) {
																if (guard <= -841764593)
																	throw new IllegalStateException();
																intStackSize -= 2;
																int containerId = ClientCommands.intStack[intStackSize] + 32768;
																int slot = ClientCommands.intStack[intStackSize + 1];
																int target = intStackSize++;
																KeyedIntCache container = (KeyedIntCache) KeyedIntCache.nodeCache.get(containerId);
																int itemCount;
																if (container == null) {
																	if (guard <= -841764593)
																		throw new IllegalStateException();
																	itemCount = 0;
																} else if (slot >= 0) {
																	if (guard <= -841764593)
																		throw new IllegalStateException();
																	if (slot < container.values.length)
																		itemCount = container.values[slot];
																	else {
																		if (guard <= -841764593)
																			throw new IllegalStateException();
																		itemCount = 0;
																	}
																} else
																	itemCount = 0;
																ClientCommands.intStack[target] = itemCount;
																continue;
															}
															// Opcode 3315 counts items of the popped type in the
															// offset container, matching 3303 except for the
															// 32768 added to the id.
															if (opcode == 3315) {
																if (guard <= -841764593)
																	throw new IllegalStateException();
																intStackSize -= 2;
																int containerId = ClientCommands.intStack[intStackSize] + 32768;
																int itemId = ClientCommands.intStack[intStackSize + 1];
																ClientCommands.intStack[intStackSize++] = StringUtil.countItemsOfType(containerId, itemId, -2124286508);
																continue;
															}
															// Opcode 3316 pushes client.accountLevel only when it
															// is 2 or more. Levels 0 and 1 both show up as 0.
															if (opcode == 3316) {
																if (guard <= -841764593)
																	throw new IllegalStateException();
																if (-400104091 * client.accountLevel >= 2) {
																	if (guard <= -841764593)
																		return;
																	ClientCommands.intStack[intStackSize++] = -400104091 * client.accountLevel;
																	continue;
																}
																ClientCommands.intStack[intStackSize++] = 0;
																continue;
															}
															// Opcodes 3317, 3318 and 3321 to 3324 push single
															// client fields: energy (the update timer), worldId, weightValue (the run energy),
															// combatLevel (the weight), accountFlagged as 1 or 0, and
															// the world's flags (loginFlags).
															if (opcode == 3317) {
																if (guard <= -841764593)
																	return;
																ClientCommands.intStack[intStackSize++] = 1912322463 * client.energy;
																continue;
															}
															if (3318 == opcode) {
																if (guard <= -841764593)
																	throw new IllegalStateException();
																ClientCommands.intStack[intStackSize++] = 1640745123 * client.worldId;
																continue;
															}
															if (opcode == 3321) {
																if (guard <= -841764593)
																	return;
																ClientCommands.intStack[intStackSize++] = client.weightValue * 1684845075;
																continue;
															}
															if (3322 == opcode) {
																if (guard <= -841764593)
																	throw new IllegalStateException();
																ClientCommands.intStack[intStackSize++] = 2001849603 * client.combatLevel;
																continue;
															}
															if (3323 == opcode) {
																if (guard <= -841764593)
																	throw new IllegalStateException();
																if (client.accountFlagged) {
																	if (guard <= -841764593)
																		throw new IllegalStateException();
																	ClientCommands.intStack[intStackSize++] = 1;
																	continue;
																}
																ClientCommands.intStack[intStackSize++] = 0;
																continue;
															}
															if (3324 == opcode) {
																if (guard <= -841764593)
																	throw new IllegalStateException();
																ClientCommands.intStack[intStackSize++] = -957381443 * client.loginFlags;
																continue;
															}
															break dispatch;
														}
														if (opcode < 3500) {
															if (guard <= -841764593)
																throw new IllegalStateException();
															// Opcode 3400 pops an enum id and a key and pushes
															// the matching string. The definition is looked up
															// in definitionCache first.
															if (3400 == opcode) {
																if (guard <= -841764593)
																	throw new IllegalStateException();
																intStackSize -= 2;
																int enumId = ClientCommands.intStack[intStackSize];
																int key = ClientCommands.intStack[intStackSize + 1];
																EnumDefinition cachedDef = (EnumDefinition) EnumDefinition.cache.get(enumId);
																EnumDefinition enumDef;
																if (null != cachedDef) {
																	if (guard <= -841764593)
																		throw new IllegalStateException();
																	enumDef = cachedDef;
																} else {
																	// On a cache miss the definition is read as file
																	// enumId of archive 8. When that data is missing, an
																	// undecoded blank definition is used instead. Either
																	// way it is cached, so later lookups of that id skip
																	// the archive.
																	byte[] fileData = EnumDefinition.archive.getFile(8, enumId, (byte) 0);
																	EnumDefinition createdDef = new EnumDefinition();
																	if (fileData != null) {
																		if (guard <= -841764593)
																			throw new IllegalStateException();
																		createdDef.decodeChecked(new PacketBuffer(fileData), (byte) 0);
																	}
																	EnumDefinition.cache.put(createdDef, enumId);
																	enumDef = createdDef;
																}
																EnumDefinition searchDef = enumDef;
																if (searchDef.valueType != 's' && guard <= -841764593)
																	throw new IllegalStateException();
																// The values array is searched from the start for
																// the key, and the first match pushes names at that
																// index. Setting searchDef to null marks that a
																// result was pushed, so the default below is
																// skipped.
																int index = 0;
																while (index < 993420265 * searchDef.size) {
																	if (guard <= -841764593)
																		return;
																	if (key != searchDef.keys[index]) {
																		index++;
																		continue;
																	}
																	if (guard <= -841764593)
																		return;
																	ClientCommands.stringStack[stringStackSize++] = searchDef.stringValues[index];
																	searchDef = null;
																	break;
																}
																// When no key matched, the definition's label is
																// pushed as the default, so the string stack always
																// grows by one.
																if (searchDef != null) {
																	if (guard <= -841764593)
																		throw new IllegalStateException();
																	ClientCommands.stringStack[stringStackSize++] = searchDef.defaultString;
																}
																continue;
															}
															// Opcode 3408 pops a key type, a value type, an enum
															// id and a key, and loads the definition the same
															// way as 3400. The search runs only when the key
															// type equals firstChar and the value type equals
															// secondChar.
															if (opcode == 3408) {
																intStackSize -= 4;
																int keyType = ClientCommands.intStack[intStackSize];
																int valueType = ClientCommands.intStack[intStackSize + 1];
																int enumId = ClientCommands.intStack[intStackSize + 2];
																int key = ClientCommands.intStack[3 + intStackSize];
																EnumDefinition cachedDef = (EnumDefinition) EnumDefinition.cache.get(enumId);
																EnumDefinition enumDef;
																if (null != cachedDef) {
																	if (guard <= -841764593)
																		throw new IllegalStateException();
																	enumDef = cachedDef;
																} else {
																	byte[] fileData = EnumDefinition.archive.getFile(8, enumId, (byte) 0);
																	EnumDefinition createdDef = new EnumDefinition();
																	if (fileData != null) {
																		if (guard <= -841764593)
																			throw new IllegalStateException();
																		createdDef.decodeChecked(new PacketBuffer(fileData), (byte) 0);
																	}
																	EnumDefinition.cache.put(createdDef, enumId);
																	enumDef = createdDef;
																}
																EnumDefinition searchDef = enumDef;
																if (keyType == searchDef.keyType) {
																	if (guard <= -841764593)
																		return;
																	if (valueType == searchDef.valueType) {
																		int index = 0;
																		while (index < 993420265 * searchDef.size) {
																			if (guard <= -841764593)
																				return;
																			if (key != searchDef.keys[index]) {
																				index++;
																				continue;
																			}
																			if (guard <= -841764593)
																				return;
																			// A valueType of 115 sends the result to the string
																			// stack from names; any other valueType pushes an
																			// int from secondaryValues.
																			if (115 == valueType) {
																				if (guard <= -841764593)
																					throw new IllegalStateException();
																				ClientCommands.stringStack[stringStackSize++] = searchDef.stringValues[index];
																			} else
																				ClientCommands.intStack[intStackSize++] = searchDef.intValues[index];
																			searchDef = null;
																			break;
																		}
																		// A missing key pushes the definition's defaults:
																		// label for valueType 115, and sizeValue otherwise.
																		if (searchDef != null) {
																			if (guard <= -841764593)
																				throw new IllegalStateException();
																			if (115 == valueType) {
																				ClientCommands.stringStack[stringStackSize++] = searchDef.defaultString;
																				continue;
																			}
																			ClientCommands.intStack[intStackSize++] = searchDef.defaultInt * 45546367;
																		}
																		continue;
																	}
																}
																// When the types do not match the definition, the
																// fallback is the text "null" for valueType 115, or
																// the int 0. The stack each value type expects
																// therefore always gains one entry.
																if (valueType == 115) {
																	if (guard <= -841764593)
																		throw new IllegalStateException();
																	ClientCommands.stringStack[stringStackSize++] = "null";
																	continue;
																}
																ClientCommands.intStack[intStackSize++] = 0;
																continue;
															}
															break dispatch;
														}
														if (opcode < 3700) {
															if (guard <= -841764593)
																throw new IllegalStateException();
															// Opcode 3600 pushes -2 when friendListState is 0,
															// -1 when it is 1, and the friend count otherwise.
															// Scripts can use this to tell the list states apart
															// from a real count.
															if (3600 == opcode) {
																if (guard <= -841764593)
																	throw new IllegalStateException();
																if (0 == -1700425803 * client.friendListState) {
																	if (guard <= -841764593)
																		throw new IllegalStateException();
																	ClientCommands.intStack[intStackSize++] = -2;
																	continue;
																}
																if (1 == -1700425803 * client.friendListState) {
																	if (guard <= -841764593)
																		return;
																	ClientCommands.intStack[intStackSize++] = -1;
																	continue;
																}
																ClientCommands.intStack[intStackSize++] = client.friendCount * -159476477;
																continue;
															}
															// Opcode 3601 pushes a friend's name and then
															// previous name, but only while friendListState is 2
															// and the index is below the count. Otherwise it
															// pushes two empty strings, so the stack always
															// gains two entries.
															if (opcode == 3601) {
																if (guard <= -841764593)
																	throw new IllegalStateException();
																int friendIndex = ClientCommands.intStack[--intStackSize];
																if (client.friendListState * -1700425803 == 2) {
																	if (guard <= -841764593)
																		throw new IllegalStateException();
																	if (friendIndex < -159476477 * client.friendCount) {
																		ClientCommands.stringStack[stringStackSize++] = client.friends[friendIndex].name;
																		ClientCommands.stringStack[stringStackSize++] = client.friends[friendIndex].label;
																		continue;
																	}
																}
																ClientCommands.stringStack[stringStackSize++] = "";
																ClientCommands.stringStack[stringStackSize++] = "";
																continue;
															}
															// Opcodes 3602 and 3603 push a friend's world and
															// rank under the same state and index checks, with 0
															// as the fallback.
															if (opcode == 3602) {
																if (guard <= -841764593)
																	throw new IllegalStateException();
																int friendIndex = ClientCommands.intStack[--intStackSize];
																if (2 == client.friendListState * -1700425803 && friendIndex < client.friendCount * -159476477) {
																	if (guard <= -841764593)
																		throw new IllegalStateException();
																	ClientCommands.intStack[intStackSize++] = 2053096735 * client.friends[friendIndex].world;
																	continue;
																}
																ClientCommands.intStack[intStackSize++] = 0;
																continue;
															}
															if (opcode == 3603) {
																if (guard <= -841764593)
																	throw new IllegalStateException();
																int friendIndex = ClientCommands.intStack[--intStackSize];
																if (-1700425803 * client.friendListState == 2 && friendIndex < client.friendCount * -159476477) {
																	if (guard <= -841764593)
																		throw new IllegalStateException();
																	ClientCommands.intStack[intStackSize++] = client.friends[friendIndex].rank * 977255397;
																	continue;
																}
																ClientCommands.intStack[intStackSize++] = 0;
																continue;
															}
															// Opcode 3604 pops a name and a rank value and sends
															// packet 199. Its size byte counts the name's
															// characters plus two more bytes, followed by the
															// name and a single rank byte.
															if (opcode == 3604) {
																if (guard <= -841764593)
																	throw new IllegalStateException();
																String nickname = ClientCommands.stringStack[--stringStackSize];
																int rankValue = ClientCommands.intStack[--intStackSize];
																client.outBuffer.writeOpcode(199, 2103537673);
																client.outBuffer.writeByte(nickname.length() + 1 + 1, (byte) 65);
																client.outBuffer.writeString(nickname, 848758664);
																client.outBuffer.writeByte(rankValue, (byte) 38);
																continue;
															}
															// Opcode 3605 adds a friend by name. A null name
															// does nothing.
															if (3605 == opcode) {
																if (guard <= -841764593)
																	throw new IllegalStateException();
																String friendName = ClientCommands.stringStack[--stringStackSize];
																if (friendName == null) {
																	if (guard <= -841764593)
																		throw new IllegalStateException();
																	continue;
																}
																// The list counts as full at 200 friends unless
																// the account type is 1, and at 400 friends in every
																// mode. For example, 250 friends with mode 0 reaches
																// the full message, while the same count with mode 1
																// goes on to the name checks.
																listFull: {
																	if (-159476477 * client.friendCount >= 200) {
																		if (guard <= -841764593)
																			return;
																		if (-829761869 * client.accountType != 1)
																			break listFull;
																		if (guard <= -841764593)
																			return;
																	}
																	if (-159476477 * client.friendCount < 400) {
																		// Names are compared only after NameUtil.normalize
																		// with client.nameType. A name that normalizes to
																		// null is dropped without any message.
																		String normalizedName = NameUtil.normalize(friendName, client.nameType, 1071655448);
																		if (null == normalizedName) {
																			if (guard <= -841764593)
																				throw new IllegalStateException();
																			continue;
																		}
																		// The new name is compared with each friend's
																		// current and previous normalized names. A match
																		// queues the name with
																		// ActionNames.alreadyListedSuffix and moves to the
																		// next instruction through the outer loop label.
																		for (int friendIndex = 0; friendIndex < -159476477 * client.friendCount; friendIndex++) {
																			if (guard <= -841764593)
																				throw new IllegalStateException();
																			GameUtil friend = client.friends[friendIndex];
																			String currentName = NameUtil.normalize(friend.name, client.nameType, 744163775);
																			if (currentName != null) {
																				if (guard <= -841764593)
																					throw new IllegalStateException();
																				if (currentName.equals(normalizedName)) {
																					if (guard <= -841764593)
																						return;
																					CachedLocation.queueRequest(30, "", friendName + ActionNames.alreadyListedSuffix, -895023002);
																					continue opcodes_loop;
																				}
																			}
																			if (null != friend.label) {
																				if (guard <= -841764593)
																					throw new IllegalStateException();
																				String previousName = NameUtil.normalize(friend.label, client.nameType, 2113224844);
																				if (previousName != null) {
																					if (guard <= -841764593)
																						throw new IllegalStateException();
																					if (previousName.equals(normalizedName)) {
																						if (guard <= -841764593)
																							throw new IllegalStateException();
																						CachedLocation.queueRequest(30, "", friendName + ActionNames.alreadyListedSuffix, -1388480379);
																						continue opcodes_loop;
																					}
																				}
																			}
																		}
																		// The same two comparisons run against the ignore
																		// list. A match queues a message built from
																		// Strings.removeFromIgnorePrefix and
																		// removeFromIgnoreSuffix around the name, instead of
																		// sending a request.
																		for (int ignoreId = 0; ignoreId < 625444217 * client.ignoreCount; ignoreId++) {
																			if (guard <= -841764593)
																				throw new IllegalStateException();
																			DefinitionLoader ignored = client.ignoreList[ignoreId];
																			String currentName = NameUtil.normalize(ignored.text, client.nameType, 307914533);
																			if (null != currentName) {
																				if (guard <= -841764593)
																					throw new IllegalStateException();
																				if (currentName.equals(normalizedName)) {
																					if (guard <= -841764593)
																						throw new IllegalStateException();
																					CachedLocation.queueRequest(30, "", Strings.removeFromIgnorePrefix + friendName + Strings.removeFromIgnoreSuffix, 1148939027);
																					continue opcodes_loop;
																				}
																			}
																			if (null != ignored.label) {
																				String previousName = NameUtil.normalize(ignored.label, client.nameType, 2118097679);
																				if (previousName != null) {
																					if (guard <= -841764593)
																						throw new IllegalStateException();
																					if (previousName.equals(normalizedName)) {
																						if (guard <= -841764593)
																							throw new IllegalStateException();
																						CachedLocation.queueRequest(30, "", Strings.removeFromIgnorePrefix + friendName + Strings.removeFromIgnoreSuffix, -1092053951);
																						continue opcodes_loop;
																					}
																				}
																			}
																		}
																		// Adding the local player's own normalized name
																		// queues ActionNames.cannotAddSelfMessage. Only a
																		// name that passes every check reaches packet 118.
																		if (NameUtil.normalize(ClientConstants.localPlayer.name, client.nameType, -193352407)
																				.equals(normalizedName)) {
																			if (guard <= -841764593)
																				throw new IllegalStateException();
																			CachedLocation.queueRequest(30, "", ActionNames.cannotAddSelfMessage, -625702513);
																			continue;
																		}
																		// Packet 118 carries the name exactly as the script
																		// supplied it, not the normalized form used in the
																		// checks.
																		client.outBuffer.writeOpcode(118, 1782548832);
																		client.outBuffer.writeByte(friendName.length() + 1, (byte) 61);
																		client.outBuffer.writeString(friendName, 439681902);
																		continue;
																	}
																	if (guard <= -841764593)
																		throw new IllegalStateException();
																}
																CachedLocation.queueRequest(30, "", ActionNames.listFullMessage, 677606773);
																continue;
															}
															// Opcodes 3606, 3607 and 3608 each pop one name and
															// hand it to PaletteSource.submitName,
															// ArchiveHolder.submitName (with false) and
															// ByteStore.submitName respectively.
															if (3606 == opcode) {
																if (guard <= -841764593)
																	throw new IllegalStateException();
																String string = ClientCommands.stringStack[--stringStackSize];
																PaletteSource.submitName(string, (byte) 122);
																continue;
															}
															if (opcode == 3607) {
																if (guard <= -841764593)
																	return;
																String string = ClientCommands.stringStack[--stringStackSize];
																ArchiveHolder.submitName(string, false, -1839111253);
																continue;
															}
															if (opcode == 3608) {
																if (guard <= -841764593)
																	throw new IllegalStateException();
																String string = ClientCommands.stringStack[--stringStackSize];
																PreferencesStore.removeIgnore(string, (byte) 25);
																continue;
															}
															// Opcode 3609 strips a leading rank icon tag before
															// checking the name with FileCache.isOnList. The tag
															// must match a rank whose value is not -1, and at
															// most one tag is removed, since the loop stops at
															// the first match.
															if (opcode == 3609) {
																String string = ClientCommands.stringStack[--stringStackSize];
																PriorityLevel[] levels = RankList.values((short) 15701);
																for (int levelIndex = 0; levelIndex < levels.length; levelIndex++) {
																	if (guard <= -841764593)
																		throw new IllegalStateException();
																	PriorityLevel friendRank = levels[levelIndex];
																	if (-828318201 * friendRank.rank != -1
																			&& string.startsWith(
																					"<img=" + -828318201 * friendRank.rank + ">")) {
																		if (guard <= -841764593)
																			throw new IllegalStateException();
																		// The tag "<img=N>" is five characters, then the
																		// digits of N, then one more character. For example,
																		// rank 2 on "<img=2>Bob" cuts 6 + 1 characters and
																		// leaves "Bob".
																		string = string.substring(6 + Integer
																				.toString((friendRank.rank
																						* -828318201)).length());
																		break;
																	}
																}
																int onList;
																if (CacheFiles.isListedName(string, false, (byte) -106)) {
																	if (guard <= -841764593)
																		throw new IllegalStateException();
																	onList = 1;
																} else
																	onList = 0;
																ClientCommands.intStack[intStackSize++] = onList;
																continue;
															}
															// Opcode 3611 pushes the chat channel name after a
															// round trip through StringUtil.nameToLong and
															// Decompressor.longToName. When there is no channel,
															// or the round trip gives null, it pushes "".
															if (opcode == 3611) {
																if (guard <= -841764593)
																	throw new IllegalStateException();
																if (client.chatChannel != null) {
																	if (guard <= -841764593)
																		throw new IllegalStateException();
																	String channelName = Base37.toFormattedName(StringUtil.nameToLong(client.chatChannel, 907139892));
																	if (channelName == null) {
																		if (guard <= -841764593)
																			throw new IllegalStateException();
																		channelName = "";
																	}
																	ClientCommands.stringStack[stringStackSize++] = channelName;
																	continue;
																}
																ClientCommands.stringStack[stringStackSize++] = "";
																continue;
															}
															// Opcodes 3612 to 3615 read channel members only
															// while client.chatChannel is set. An index at or
															// past the member count gives "" or 0, matching the
															// kind of value pushed.
															if (3612 == opcode) {
																if (guard <= -841764593)
																	return;
																if (client.chatChannel != null) {
																	if (guard <= -841764593)
																		throw new IllegalStateException();
																	ClientCommands.intStack[intStackSize++] = ClanChat.memberCount * -814597463;
																	continue;
																}
																ClientCommands.intStack[intStackSize++] = 0;
																continue;
															}
															if (opcode == 3613) {
																if (guard <= -841764593)
																	return;
																int memberIndex = ClientCommands.intStack[--intStackSize];
																if (client.chatChannel != null) {
																	if (guard <= -841764593)
																		throw new IllegalStateException();
																	if (memberIndex < -814597463 * ClanChat.memberCount) {
																		if (guard <= -841764593)
																			throw new IllegalStateException();
																		ClientCommands.stringStack[stringStackSize++] = ClanChat.members[memberIndex].name;
																		continue;
																	}
																}
																ClientCommands.stringStack[stringStackSize++] = "";
																continue;
															}
															if (3614 == opcode) {
																if (guard <= -841764593)
																	return;
																int memberIndex = ClientCommands.intStack[--intStackSize];
																if (client.chatChannel != null) {
																	if (guard <= -841764593)
																		throw new IllegalStateException();
																	if (memberIndex < -814597463 * ClanChat.memberCount) {
																		ClientCommands.intStack[intStackSize++] = 2053096735 * ClanChat.members[memberIndex].world;
																		continue;
																	}
																}
																ClientCommands.intStack[intStackSize++] = 0;
																continue;
															}
															if (3615 == opcode) {
																int memberIndex = ClientCommands.intStack[--intStackSize];
																if (null != client.chatChannel) {
																	if (guard <= -841764593)
																		throw new IllegalStateException();
																	if (memberIndex < -814597463 * ClanChat.memberCount) {
																		if (guard <= -841764593)
																			return;
																		ClientCommands.intStack[intStackSize++] = 977255397 * ClanChat.members[memberIndex].rank;
																		continue;
																	}
																}
																ClientCommands.intStack[intStackSize++] = 0;
																continue;
															}
															// Opcode 3616 pushes ClanChat.chatRank, opcode
															// 3617 hands a popped name to UpdateDecoder.sendNameMessage,
															// and opcode 3618 pushes Clock.mode.
															if (3616 == opcode) {
																if (guard <= -841764593)
																	throw new IllegalStateException();
																ClientCommands.intStack[intStackSize++] = ClanChat.chatRank;
																continue;
															}
															if (opcode == 3617) {
																if (guard <= -841764593)
																	return;
																String ownername = ClientCommands.stringStack[--stringStackSize];
																UpdateDecoder.sendNameMessage(ownername, 263235502);
																continue;
															}
															if (opcode == 3618) {
																if (guard <= -841764593)
																	throw new IllegalStateException();
																ClientCommands.intStack[intStackSize++] = Clock.mode;
																continue;
															}
															// Opcode 3619 sends a non-empty popped string in
															// packet 41. An empty string is consumed but nothing
															// is sent.
															if (3619 == opcode) {
																if (guard <= -841764593)
																	throw new IllegalStateException();
																String string = ClientCommands.stringStack[--stringStackSize];
																if (string.equals(""))
																	continue;
																client.outBuffer.writeOpcode(41, 364536523);
																client.outBuffer.writeByte(string.length() + 1, (byte) 7);
																client.outBuffer.writeString(string, 332547048);
																continue;
															}
															// Opcode 3620 touches neither stack and only calls
															// Clock.flushOutput.
															if (3620 == opcode) {
																if (guard <= -841764593)
																	throw new IllegalStateException();
																Clock.flushOutput(-839276080);
																continue;
															}
															// Opcode 3621 pushes the ignore count, or -1 while
															// friendListState is 0, the same "not loaded"
															// convention 3600 uses.
															if (opcode == 3621) {
																if (guard <= -841764593)
																	return;
																if (-1700425803 * client.friendListState == 0) {
																	if (guard <= -841764593)
																		return;
																	ClientCommands.intStack[intStackSize++] = -1;
																	continue;
																}
																ClientCommands.intStack[intStackSize++] = 625444217 * client.ignoreCount;
																continue;
															}
															// Opcode 3622 pushes an ignore entry's name and
															// previous name, or two empty strings when
															// friendListState is 0 or the index is out of range.
															if (3622 == opcode) {
																if (guard <= -841764593)
																	throw new IllegalStateException();
																int ignoreIndex = ClientCommands.intStack[--intStackSize];
																if (0 != client.friendListState * -1700425803) {
																	if (guard <= -841764593)
																		throw new IllegalStateException();
																	if (ignoreIndex < client.ignoreCount * 625444217) {
																		if (guard <= -841764593)
																			throw new IllegalStateException();
																		ClientCommands.stringStack[stringStackSize++] = client.ignoreList[ignoreIndex].text;
																		ClientCommands.stringStack[stringStackSize++] = client.ignoreList[ignoreIndex].label;
																		continue;
																	}
																}
																ClientCommands.stringStack[stringStackSize++] = "";
																ClientCommands.stringStack[stringStackSize++] = "";
																continue;
															}
															// Opcode 3623 removes one leading "<img=0>" or
															// "<img=1>" (seven characters) before
															// SpriteArchive.contains is checked. For example,
															// "<img=1>Ann" is checked as "Ann".
															if (opcode == 3623) {
																if (guard <= -841764593)
																	return;
																String string = ClientCommands.stringStack[--stringStackSize];
																if (!string.startsWith("<img=0>")) {
																	if (guard <= -841764593)
																		throw new IllegalStateException();
																	if (string.startsWith("<img=1>"))
																		string = string.substring(7);
																} else
																	string = string.substring(7);
																int listed;
																if (SpriteArchive.contains(string, -1539396810)) {
																	if (guard <= -841764593)
																		return;
																	listed = 1;
																} else
																	listed = 0;
																ClientCommands.intStack[intStackSize++] = listed;
																continue;
															}
															// Opcode 3624 pushes 1 when the channel member at
															// the popped index has the local player's name,
															// compared ignoring case. A missing member list or
															// an index past the count gives 0.
															if (3624 == opcode) {
																if (guard <= -841764593)
																	throw new IllegalStateException();
																int memberIndex = ClientCommands.intStack[--intStackSize];
																if (null != ClanChat.members) {
																	if (guard <= -841764593)
																		throw new IllegalStateException();
																	if (memberIndex < ClanChat.memberCount * -814597463) {
																		if (guard <= -841764593)
																			throw new IllegalStateException();
																		if (ClanChat.members[memberIndex].name.equalsIgnoreCase(ClientConstants.localPlayer.name)) {
																			if (guard <= -841764593)
																				throw new IllegalStateException();
																			ClientCommands.intStack[intStackSize++] = 1;
																			continue;
																		}
																	}
																}
																ClientCommands.intStack[intStackSize++] = 0;
																continue;
															}
															// Opcode 3625 pushes the chat owner's name after the
															// same long round trip as 3611, or "".
															if (opcode == 3625) {
																if (guard <= -841764593)
																	return;
																if (client.chatOwner != null) {
																	if (guard <= -841764593)
																		throw new IllegalStateException();
																	String ownerName = Base37.toFormattedName(StringUtil.nameToLong(client.chatOwner, 907139892));
																	if (null == ownerName) {
																		if (guard <= -841764593)
																			throw new IllegalStateException();
																		ownerName = "";
																	}
																	ClientCommands.stringStack[stringStackSize++] = ownerName;
																	continue;
																}
																ClientCommands.stringStack[stringStackSize++] = "";
																continue;
															}
															break dispatch;
														}
														if (opcode < 4100) {
															// Arithmetic opcodes pop the later-pushed value as
															// the right operand. For example, pushing 10 then 3
															// makes 4001 give 10 - 3 = 7. All int arithmetic
															// wraps on overflow without error.
															if (4000 == opcode) {
																if (guard <= -841764593)
																	throw new IllegalStateException();
																intStackSize -= 2;
																int left = ClientCommands.intStack[intStackSize];
																int right = ClientCommands.intStack[intStackSize + 1];
																ClientCommands.intStack[intStackSize++] = right + left;
																continue;
															}
															if (opcode == 4001) {
																if (guard <= -841764593)
																	throw new IllegalStateException();
																intStackSize -= 2;
																int left = ClientCommands.intStack[intStackSize];
																int right = ClientCommands.intStack[intStackSize + 1];
																ClientCommands.intStack[intStackSize++] = left - right;
																continue;
															}
															if (4002 == opcode) {
																if (guard <= -841764593)
																	throw new IllegalStateException();
																intStackSize -= 2;
																int left = ClientCommands.intStack[intStackSize];
																int right = ClientCommands.intStack[intStackSize + 1];
																ClientCommands.intStack[intStackSize++] = left * right;
																continue;
															}
															// Opcode 4003 divides with Java integer division,
															// which truncates toward zero, so -7 / 2 gives -3. A
															// divisor of 0 throws an ArithmeticException that
															// the catch reports.
															if (4003 == opcode) {
																if (guard <= -841764593)
																	throw new IllegalStateException();
																intStackSize -= 2;
																int left = ClientCommands.intStack[intStackSize];
																int right = ClientCommands.intStack[intStackSize + 1];
																ClientCommands.intStack[intStackSize++] = left / right;
																continue;
															}
															// Opcode 4004 pushes a random int from 0 up to but
															// not including the bound. Opcode 4005 includes the
															// bound itself. For example, a bound of 3 gives 0 to
															// 2 for 4004 and 0 to 3 for 4005.
															if (4004 == opcode) {
																int bound = ClientCommands.intStack[--intStackSize];
																ClientCommands.intStack[intStackSize++] = (int) (Math.random() * (double) bound);
																continue;
															}
															if (4005 == opcode) {
																if (guard <= -841764593)
																	throw new IllegalStateException();
																int bound = ClientCommands.intStack[--intStackSize];
																ClientCommands.intStack[intStackSize++] = (int) (Math.random() * (double) (bound + 1));
																continue;
															}
															// Opcode 4006 maps value from the range rangeLow to
															// rangeHigh onto fromLow to fromHigh with integer
															// arithmetic. For example, (0, 100, 0, 10, 5) gives
															// 5 * 100 / 10 + 0 = 50. Equal range ends divide by
															// zero, which is reported.
															if (opcode == 4006) {
																if (guard <= -841764593)
																	throw new IllegalStateException();
																intStackSize -= 5;
																int fromLow = ClientCommands.intStack[intStackSize];
																int fromHigh = ClientCommands.intStack[intStackSize + 1];
																int rangeLow = ClientCommands.intStack[intStackSize + 2];
																int rangeHigh = ClientCommands.intStack[intStackSize + 3];
																int value = ClientCommands.intStack[intStackSize + 4];
																ClientCommands.intStack[intStackSize++] = ((value - rangeLow) * (fromHigh - fromLow) / (rangeHigh - rangeLow)
																		+ fromLow);
																continue;
															}
															// Opcode 4007 adds a percentage to base, with the
															// division truncating. For example, base 200 and 15
															// percent give 200 * 15 / 100 + 200 = 230.
															if (4007 == opcode) {
																if (guard <= -841764593)
																	return;
																intStackSize -= 2;
																int base = ClientCommands.intStack[intStackSize];
																int percent = ClientCommands.intStack[intStackSize + 1];
																ClientCommands.intStack[intStackSize++] = base * percent / 100 + base;
																continue;
															}
															// Opcodes 4008, 4009 and 4010 set, clear and test
															// one bit. For example, 11 (binary 1011) with bit 1
															// gives 11, 9 and 1. Java uses only the low five
															// bits of the shift count, so bit 33 acts as bit 1.
															if (4008 == opcode) {
																intStackSize -= 2;
																int value = ClientCommands.intStack[intStackSize];
																int bit = ClientCommands.intStack[intStackSize + 1];
																ClientCommands.intStack[intStackSize++] = value | 1 << bit;
																continue;
															}
															if (4009 == opcode) {
																if (guard <= -841764593)
																	throw new IllegalStateException();
																intStackSize -= 2;
																int value = ClientCommands.intStack[intStackSize];
																int bit = ClientCommands.intStack[intStackSize + 1];
																ClientCommands.intStack[intStackSize++] = value & -1 - (1 << bit);
																continue;
															}
															if (4010 == opcode) {
																intStackSize -= 2;
																int value = ClientCommands.intStack[intStackSize];
																int bit = ClientCommands.intStack[intStackSize + 1];
																int isSet;
																if (0 != (value & 1 << bit)) {
																	if (guard <= -841764593)
																		return;
																	isSet = 1;
																} else
																	isSet = 0;
																ClientCommands.intStack[intStackSize++] = isSet;
																continue;
															}
															// Opcode 4011 is Java's remainder, whose sign
															// follows the left value, so -7 % 3 gives -1. A zero
															// divisor is reported like 4003.
															if (opcode == 4011) {
																intStackSize -= 2;
																int left = ClientCommands.intStack[intStackSize];
																int right = ClientCommands.intStack[intStackSize + 1];
																ClientCommands.intStack[intStackSize++] = left % right;
																continue;
															}
															// Opcode 4012 pushes base raised to exponent through
															// Math.pow. A base of 0 always gives 0, even for
															// exponent 0. Casting the double result saturates,
															// so 10 to the 10th pushes 2147483647.
															if (opcode == 4012) {
																if (guard <= -841764593)
																	throw new IllegalStateException();
																intStackSize -= 2;
																int base = ClientCommands.intStack[intStackSize];
																int exponent = ClientCommands.intStack[intStackSize + 1];
																if (base == 0) {
																	ClientCommands.intStack[intStackSize++] = 0;
																	continue;
																}
																ClientCommands.intStack[intStackSize++] = (int) Math.pow(base, exponent);
																continue;
															}
															// Opcode 4013 takes the root'th root. A base of 0
															// gives 0 and a root of 0 gives Integer.MAX_VALUE,
															// which avoids dividing by zero. For example, 27
															// with root 3 gives (int) Math.pow(27, 1/3.0); a
															// result just below 3 would truncate to 2.
															if (opcode == 4013) {
																if (guard <= -841764593)
																	throw new IllegalStateException();
																intStackSize -= 2;
																int base = ClientCommands.intStack[intStackSize];
																int root = ClientCommands.intStack[intStackSize + 1];
																if (0 == base) {
																	if (guard <= -841764593)
																		return;
																	ClientCommands.intStack[intStackSize++] = 0;
																	continue;
																}
																if (0 == root) {
																	if (guard <= -841764593)
																		throw new IllegalStateException();
																	ClientCommands.intStack[intStackSize++] = Integer.MAX_VALUE;
																	continue;
																}
																ClientCommands.intStack[intStackSize++] = (int) Math.pow(base, 1.0 / (double) root);
																continue;
															}
															// Opcodes 4014 and 4015 push the bitwise AND and OR
															// of the two popped ints.
															if (4014 == opcode) {
																intStackSize -= 2;
																int left = ClientCommands.intStack[intStackSize];
																int right = ClientCommands.intStack[intStackSize + 1];
																ClientCommands.intStack[intStackSize++] = left & right;
																continue;
															}
															if (opcode == 4015) {
																if (guard <= -841764593)
																	throw new IllegalStateException();
																intStackSize -= 2;
																int left = ClientCommands.intStack[intStackSize];
																int right = ClientCommands.intStack[intStackSize + 1];
																ClientCommands.intStack[intStackSize++] = left | right;
																continue;
															}
															break dispatch;
														}
														if (opcode < 4200) {
															if (guard <= -841764593)
																throw new IllegalStateException();
															// Opcode 4100 pops the string first and then the
															// int, and pushes the string followed by the number.
															// For example, "Level " and 5 give "Level 5".
															if (opcode == 4100) {
																String string = ClientCommands.stringStack[--stringStackSize];
																int number = ClientCommands.intStack[--intStackSize];
																ClientCommands.stringStack[stringStackSize++] = string + number;
																continue;
															}
															// Opcode 4101 joins the two top strings in push
															// order. A null operand is written as "null" by Java
															// string concatenation.
															if (4101 == opcode) {
																if (guard <= -841764593)
																	throw new IllegalStateException();
																stringStackSize -= 2;
																String string = ClientCommands.stringStack[stringStackSize];
																String suffix = ClientCommands.stringStack[stringStackSize + 1];
																ClientCommands.stringStack[stringStackSize++] = string + suffix;
																continue;
															}
															// Opcode 4102 appends a signed number to the popped
															// string. Negative numbers use their normal text and
															// non-negative ones get a leading '+'. For example,
															// "x" and 305 give "x+305", while "x" and -4 give
															// "x-4".
															if (4102 == opcode) {
																if (guard <= -841764593)
																	return;
																String string = ClientCommands.stringStack[--stringStackSize];
																int number = ClientCommands.intStack[--intStackSize];
																String[] stringStack = ClientCommands.stringStack;
																int slot = stringStackSize++;
																String prefix = string;
																String result;
																if (number < 0)
																	result = Integer.toString(number);
																else {
																	int remaining = number;
																	String signed;
																	if (remaining < 0) {
																		if (guard <= -841764593)
																			throw new IllegalStateException();
																		signed = Integer.toString(remaining, 10);
																	} else {
																		// non-negative numbers get a leading '+'
																		int digits = 2;
																		int scan = remaining / 10;
																		while (scan != 0) {
																			if (guard <= -841764593)
																				return;
																			scan /= 10;
																			digits++;
																		}
																		char[] digitChars = new char[digits];
																		digitChars[0] = '+';
																		for (int position = digits - 1; position > 0; position--) {
																			if (guard <= -841764593)
																				throw new IllegalStateException();
																			int previous = remaining;
																			remaining /= 10;
																			int digit = previous - 10 * remaining;
																			if (digit >= 10) {
																				if (guard <= -841764593)
																					return;
																				digitChars[position] = (char) (87 + digit);
																			} else
																				digitChars[position] = (char) (digit + 48);
																		}
																		signed = new String(digitChars);
																	}
																	result = signed;
																}
																// The result goes into the slot reserved before the
																// number was formatted, which is the same position
																// the popped string came from.
																stringStack[slot] = prefix + result;
																continue;
															}
															if (4103 == opcode) {
																if (guard <= -841764593)
																	return;
																String string = ClientCommands.stringStack[--stringStackSize];
																ClientCommands.stringStack[stringStackSize++] = string.toLowerCase();
																continue;
															}
															// Opcode 4104 turns a day count into date text. The
															// popped count plus 11745, times 86400000
															// milliseconds per day, gives the Date. Calendar
															// fields 5, 2 and 1 are day of month, zero-based
															// month and year. The month indexes
															// ClientCommands.MONTH_NAMES, and the text reads
															// day-month-year.
															if (opcode == 4104) {
																if (guard <= -841764593)
																	return;
																long millisInDays = 86400000L * (11745L + ClientCommands.intStack[--intStackSize]);
																ClientCommands.calendar.setTime(new Date(millisInDays));
																int dayOfMonth = ClientCommands.calendar.get(5);
																int month = ClientCommands.calendar.get(2);
																int year = ClientCommands.calendar.get(1);
																ClientCommands.stringStack[stringStackSize++] = dayOfMonth + "-" + ClientCommands.MONTH_NAMES[month] + "-" + year;
																continue;
															}
															// Opcode 4105 pops two strings and pushes the second
															// when the local player's appearance has altFlag
															// set, and the first otherwise. A player without an
															// appearance gets the first.
															if (4105 == opcode) {
																if (guard <= -841764593)
																	throw new IllegalStateException();
																stringStackSize -= 2;
																String allowText = ClientCommands.stringStack[stringStackSize];
																String denyText = ClientCommands.stringStack[1 + stringStackSize];
																if (ClientConstants.localPlayer.appearance != null && ClientConstants.localPlayer.appearance.female) {
																	if (guard <= -841764593)
																		throw new IllegalStateException();
																	ClientCommands.stringStack[stringStackSize++] = denyText;
																	continue;
																}
																ClientCommands.stringStack[stringStackSize++] = allowText;
																continue;
															}
															// Opcode 4106 pushes the popped int as decimal text,
															// with a '-' for negatives.
															if (4106 == opcode) {
																if (guard <= -841764593)
																	return;
																int intVal = ClientCommands.intStack[--intStackSize];
																ClientCommands.stringStack[stringStackSize++] = Integer.toString(intVal);
																continue;
															}
															// Opcode 4107 compares two strings and pushes -1, 0
															// or 1 into the slot reserved at the start. The
															// ordering comes from CharOrder.rank for
															// client.language rather than from raw char codes.
															if (opcode == 4107) {
																if (guard <= -841764593)
																	throw new IllegalStateException();
																stringStackSize -= 2;
																int slot = intStackSize++;
																CharSequence seq = ClientCommands.stringStack[stringStackSize];
																CharSequence otherSeq = ClientCommands.stringStack[stringStackSize + 1];
																int language = 63963065 * client.language;
																int seqLength = seq.length();
																int otherLength = otherSeq.length();
																int index = 0;
																int otherIndex = 0;
																int pending = 0;
																int otherPending = 0;
																int comparison;
																// language-aware comparison; ligatures expand into a pending second letter
																compare: while (true) {
																	if (index - pending >= seqLength) {
																		if (guard <= -841764593)
																			throw new IllegalStateException();
																		// When both strings are used up with no deciding
																		// pair, ties are broken in order: first a
																		// case-insensitive ranked pass, then the length
																		// difference, then a case-sensitive ranked pass.
																		// Only strings identical in every char give 0.
																		if (otherIndex - otherPending >= otherLength) {
																			int min = Math.min(seqLength, otherLength);
																			for (int position = 0; position < min; position++) {
																				if (guard <= -841764593)
																					return;
																				char first = seq.charAt(position);
																				char second = otherSeq.charAt(position);
																				if (second != first) {
																					if (guard <= -841764593)
																						throw new IllegalStateException();
																					if (Character.toUpperCase(first) != Character.toUpperCase(second)) {
																						if (guard <= -841764593)
																							return;
																						char lowerFirst = Character.toLowerCase(first);
																						char lowerSecond = Character.toLowerCase(second);
																						if (lowerFirst != lowerSecond) {
																							if (guard <= -841764593)
																								throw new IllegalStateException();
																							comparison = CharKeyUtil.charToKey(lowerFirst, language, -306383405)
																									- CharKeyUtil.charToKey(lowerSecond, language, 494383592);
																							break compare;
																						}
																					}
																				}
																			}
																			int lengthDifference = seqLength - otherLength;
																			if (0 != lengthDifference) {
																				if (guard <= -841764593)
																					throw new IllegalStateException();
																				comparison = lengthDifference;
																				break;
																			}
																			for (int position = 0; position < min; position++) {
																				if (guard <= -841764593)
																					throw new IllegalStateException();
																				char first = seq.charAt(position);
																				char second = otherSeq.charAt(position);
																				if (second != first) {
																					if (guard <= -841764593)
																						throw new IllegalStateException();
																					comparison = CharKeyUtil.charToKey(first, language, -874218325)
																							- CharKeyUtil.charToKey(second, language, 822703848);
																					break compare;
																				}
																			}
																			comparison = 0;
																			break;
																		}
																	}
																	// When only one string is used up, the shorter one
																	// sorts first. For example, "ab" against "abc" gives
																	// -1.
																	if (index - pending >= seqLength) {
																		if (guard <= -841764593)
																			throw new IllegalStateException();
																		comparison = -1;
																		break;
																	}
																	if (otherIndex - otherPending >= otherLength) {
																		if (guard <= -841764593)
																			throw new IllegalStateException();
																		comparison = 1;
																		break;
																	}
																	// A ligature read on one step leaves its second
																	// letter pending, and that letter is compared on the
																	// next step before any new char is read. So "æ" is
																	// compared like "ae".
																	char seqChar;
																	if (pending != 0)
																		seqChar = (char) pending;
																	else
																		seqChar = seq.charAt(index++);
																	char otherChar;
																	if (0 != otherPending) {
																		if (guard <= -841764593)
																			throw new IllegalStateException();
																		otherChar = (char) otherPending;
																	} else
																		otherChar = otherSeq.charAt(otherIndex++);
																	// Æ and Œ continue with 'E' (69), æ and œ with 'e'
																	// (101), and ß with 's' (115). Any other char clears
																	// the pending letter.
																	if (seqChar == '\u00c6') {
																		if (guard <= -841764593)
																			return;
																		pending = 69;
																	} else if (seqChar == '\u00e6')
																		pending = 101;
																	else if ('\u00df' == seqChar)
																		pending = 115;
																	else if ('\u0152' == seqChar) {
																		if (guard <= -841764593)
																			throw new IllegalStateException();
																		pending = 69;
																	} else if (seqChar == '\u0153') {
																		if (guard <= -841764593)
																			return;
																		pending = 101;
																	} else
																		pending = 0;
																	if ('\u00c6' == otherChar)
																		otherPending = 69;
																	else if (otherChar == '\u00e6') {
																		if (guard <= -841764593)
																			throw new IllegalStateException();
																		otherPending = 101;
																	} else if (otherChar == '\u00df') {
																		if (guard <= -841764593)
																			throw new IllegalStateException();
																		otherPending = 115;
																	} else if (otherChar == '\u0152') {
																		if (guard <= -841764593)
																			throw new IllegalStateException();
																		otherPending = 69;
																	} else if ('\u0153' == otherChar) {
																		if (guard <= -841764593)
																			throw new IllegalStateException();
																		otherPending = 101;
																	} else
																		otherPending = 0;
																	char normalized = Overlay.normalizeChar(seqChar, language, -1768289629);
																	char otherNormalized = Overlay.normalizeChar(otherChar, language, 1261166178);
																	if (otherNormalized == normalized)
																		continue;
																	if (guard <= -841764593)
																		throw new IllegalStateException();
																	if (Character.toUpperCase(normalized) == Character.toUpperCase(otherNormalized))
																		continue;
																	if (guard <= -841764593)
																		throw new IllegalStateException();
																	char lowerChar = Character.toLowerCase(normalized);
																	char otherLower = Character.toLowerCase(otherNormalized);
																	if (lowerChar == otherLower)
																		continue;
																	if (guard <= -841764593)
																		throw new IllegalStateException();
																	comparison = CharKeyUtil.charToKey(lowerChar, language, 82882496)
																			- CharKeyUtil.charToKey(otherLower, language, -2053139213);
																	break;
																}
																// Only the sign of the comparison is kept, so
																// callers see exactly -1, 0 or 1 whatever the rank
																// difference was.
																int sign;
																if (comparison > 0)
																	sign = 1;
																else if (comparison < 0) {
																	if (guard <= -841764593)
																		throw new IllegalStateException();
																	sign = -1;
																} else
																	sign = 0;
																ClientCommands.intStack[slot] = sign;
																continue;
															}
															// Opcode 4108 pops a string and then two ints. It
															// builds a TextDecoder from file 0 of the given
															// archive in FontStore.fontArchive and pushes
															// measureWidth of the text with the first int. The
															// font is decoded afresh on every call.
															if (opcode == 4108) {
																if (guard <= -841764593)
																	throw new IllegalStateException();
																String text = ClientCommands.stringStack[--stringStackSize];
																intStackSize -= 2;
																int maxWidth = ClientCommands.intStack[intStackSize];
																int archiveId = ClientCommands.intStack[intStackSize + 1];
																byte[] fontData = ArchiveRefs.fontArchive.getFile(archiveId, 0, (byte) 0);
																GameFont font = new GameFont(fontData);
																ClientCommands.intStack[intStackSize++] = font.lineCount(text, maxWidth);
																continue;
															}
															// Opcode 4109 decodes the font the same way and
															// pushes measureLines of the string for the given
															// line width.
															if (4109 == opcode) {
																String string = ClientCommands.stringStack[--stringStackSize];
																intStackSize -= 2;
																int lineWidth = ClientCommands.intStack[intStackSize];
																int archiveId = ClientCommands.intStack[intStackSize + 1];
																byte[] fontData = ArchiveRefs.fontArchive.getFile(archiveId, 0, (byte) 0);
																GameFont font = new GameFont(fontData);
																ClientCommands.intStack[intStackSize++] = font.lineWidth(string, lineWidth);
																continue;
															}
															// Opcode 4110 pops two strings and a flag. It pushes
															// the first string when the flag is exactly 1, and
															// the second otherwise.
															if (4110 == opcode) {
																if (guard <= -841764593)
																	throw new IllegalStateException();
																stringStackSize -= 2;
																String string = ClientCommands.stringStack[stringStackSize];
																String alternative = ClientCommands.stringStack[stringStackSize + 1];
																if (ClientCommands.intStack[--intStackSize] == 1) {
																	if (guard <= -841764593)
																		throw new IllegalStateException();
																	ClientCommands.stringStack[stringStackSize++] = string;
																	continue;
																}
																ClientCommands.stringStack[stringStackSize++] = alternative;
																continue;
															}
															// Opcode 4111 replaces the popped string with the
															// result of TagEscaper.escape.
															if (4111 == opcode) {
																if (guard <= -841764593)
																	throw new IllegalStateException();
																String string = ClientCommands.stringStack[--stringStackSize];
																ClientCommands.stringStack[stringStackSize++] = TagEscaper.escape(string);
																continue;
															}
															// Opcode 4112 appends the popped int as one char,
															// keeping its low 16 bits. For example, 65 appends
															// 'A'.
															if (opcode == 4112) {
																if (guard <= -841764593)
																	return;
																String string = ClientCommands.stringStack[--stringStackSize];
																int character = ClientCommands.intStack[--intStackSize];
																ClientCommands.stringStack[stringStackSize++] = string + (char) character;
																continue;
															}
															// Opcode 4113 pushes 1 when the char counts as
															// printable: space to '~', U+00A0 to U+00FF, or one
															// of €, Œ, —, œ and Ÿ. Everything else, including
															// tabs and newlines, gives 0.
															if (opcode == 4113) {
																if (guard <= -841764593)
																	throw new IllegalStateException();
																int character = ClientCommands.intStack[--intStackSize];
																int slot = intStackSize++;
																char c = (char) character;
																int printable;
																printableCheck: {
																	if (c >= ' ') {
																		if (guard <= -841764593)
																			throw new IllegalStateException();
																		if (c <= '~') {
																			printable = 1;
																			break printableCheck;
																		}
																	}
																	if (c >= '\u00a0') {
																		if (guard <= -841764593)
																			throw new IllegalStateException();
																		if (c <= '\u00ff') {
																			printable = 1;
																			break printableCheck;
																		}
																	}
																	if ('\u20ac' != c) {
																		if (guard <= -841764593)
																			throw new IllegalStateException();
																		if (c != '\u0152' && c != '\u2014') {
																			if (guard <= -841764593)
																				throw new IllegalStateException();
																			if ('\u0153' != c) {
																				if (guard <= -841764593)
																					throw new IllegalStateException();
																				if (c != '\u0178') {
																					printable = 0;
																					break printableCheck;
																				}
																				if (guard <= -841764593)
																					throw new IllegalStateException();
																			}
																		}
																	}
																	printable = 1;
																}
																ClientCommands.intStack[slot] = printable != 0 ? 1 : 0;
																continue;
															}
															// Opcode 4114 pushes 1 only for ASCII digits and
															// ASCII letters, so accented letters count as not
															// alphanumeric.
															if (4114 == opcode) {
																int character = ClientCommands.intStack[--intStackSize];
																int slot = intStackSize++;
																char c = (char) character;
																int alphaNumeric;
																alnumCheck: {
																	alnumMatch: {
																		if (c >= '0') {
																			if (guard <= -841764593)
																				return;
																			if (c <= '9')
																				break alnumMatch;
																			if (guard <= -841764593)
																				throw new IllegalStateException();
																		}
																		if (c >= 'A') {
																			if (c <= 'Z')
																				break alnumMatch;
																			if (guard <= -841764593)
																				throw new IllegalStateException();
																		}
																		if (c < 'a' || c > 'z') {
																			alphaNumeric = 0;
																			break alnumCheck;
																		}
																		if (guard <= -841764593)
																			throw new IllegalStateException();
																	}
																	alphaNumeric = 1;
																}
																int flag;
																if (alphaNumeric != 0) {
																	if (guard <= -841764593)
																		throw new IllegalStateException();
																	flag = 1;
																} else
																	flag = 0;
																ClientCommands.intStack[slot] = flag;
																continue;
															}
															// Opcode 4115 pushes 1 for ASCII letters only, and
															// opcode 4116 for '0' to '9' only.
															if (4115 == opcode) {
																if (guard <= -841764593)
																	throw new IllegalStateException();
																int character = ClientCommands.intStack[--intStackSize];
																int slot = intStackSize++;
																char c = (char) character;
																int letter;
																letterCheck: {
																	letterMatch: {
																		if (c >= 'A') {
																			if (guard <= -841764593)
																				throw new IllegalStateException();
																			if (c <= 'Z')
																				break letterMatch;
																			if (guard <= -841764593)
																				throw new IllegalStateException();
																		}
																		if (c >= 'a') {
																			if (guard <= -841764593)
																				throw new IllegalStateException();
																			if (c <= 'z') {
																				if (guard <= -841764593)
																					throw new IllegalStateException();
																				break letterMatch;
																			}
																		}
																		letter = 0;
																		break letterCheck;
																	}
																	letter = 1;
																}
																int flag;
																if (letter != 0) {
																	if (guard <= -841764593)
																		throw new IllegalStateException();
																	flag = 1;
																} else
																	flag = 0;
																ClientCommands.intStack[slot] = flag;
																continue;
															}
															if (4116 == opcode) {
																if (guard <= -841764593)
																	throw new IllegalStateException();
																int character = ClientCommands.intStack[--intStackSize];
																int slot = intStackSize++;
																char c = (char) character;
																int digit;
																if (c >= '0') {
																	if (guard <= -841764593)
																		throw new IllegalStateException();
																	if (c <= '9') {
																		if (guard <= -841764593)
																			throw new IllegalStateException();
																		digit = 1;
																	} else
																		digit = 0;
																} else
																	digit = 0;
																ClientCommands.intStack[slot] = digit != 0 ? 1 : 0;
																continue;
															}
															// Opcode 4117 pushes the length of the popped
															// string, treating null as length 0.
															if (opcode == 4117) {
																if (guard <= -841764593)
																	throw new IllegalStateException();
																String string = ClientCommands.stringStack[--stringStackSize];
																if (null != string) {
																	ClientCommands.intStack[intStackSize++] = string.length();
																	continue;
																}
																ClientCommands.intStack[intStackSize++] = 0;
																continue;
															}
															// Opcode 4118 pops begin and end and pushes that
															// substring, with end exclusive. For example,
															// "hello" with 1 and 3 gives "el". Out-of-range
															// indexes throw and are reported.
															if (4118 == opcode) {
																if (guard <= -841764593)
																	throw new IllegalStateException();
																String string = ClientCommands.stringStack[--stringStackSize];
																intStackSize -= 2;
																int begin = ClientCommands.intStack[intStackSize];
																int end = ClientCommands.intStack[intStackSize + 1];
																ClientCommands.stringStack[stringStackSize++] = string.substring(begin, end);
																continue;
															}
															// Opcode 4119 removes every run from '<' to the next
															// '>', including both brackets. For example,
															// "<col=ff>Hi</col>" becomes "Hi". An unclosed '<'
															// drops everything after it.
															if (4119 == opcode) {
																if (guard <= -841764593)
																	return;
																String string = ClientCommands.stringStack[--stringStackSize];
																StringBuilder stringbuilder = new StringBuilder(string.length());
																int inTag = 0;
																for (int position = 0; position < string.length(); position++) {
																	if (guard <= -841764593)
																		throw new IllegalStateException();
																	char c = string.charAt(position);
																	if ('<' == c) {
																		if (guard <= -841764593)
																			throw new IllegalStateException();
																		inTag = 1;
																	} else if ('>' == c) {
																		if (guard <= -841764593)
																			return;
																		inTag = 0;
																	} else if (inTag == 0) {
																		if (guard <= -841764593)
																			throw new IllegalStateException();
																		stringbuilder.append(c);
																	}
																}
																ClientCommands.stringStack[stringStackSize++] = stringbuilder.toString();
																continue;
															}
															// Opcode 4120 pushes the index of the first
															// occurrence of the popped char code, or -1.
															if (opcode == 4120) {
																if (guard <= -841764593)
																	return;
																String string = ClientCommands.stringStack[--stringStackSize];
																int character = ClientCommands.intStack[--intStackSize];
																ClientCommands.intStack[intStackSize++] = string.indexOf(character);
																continue;
															}
															// Opcode 4121 pops two strings and then an int start
															// index. It pushes where the second string first
															// occurs in the first from that index, or -1.
															if (4121 == opcode) {
																if (guard <= -841764593)
																	return;
																stringStackSize -= 2;
																String string = ClientCommands.stringStack[stringStackSize];
																String searched = ClientCommands.stringStack[stringStackSize + 1];
																int fromIndex = ClientCommands.intStack[--intStackSize];
																ClientCommands.intStack[intStackSize++] = string.indexOf(searched, fromIndex);
																continue;
															}
															break dispatch;
														}
														if (opcode < 4300) {
															if (guard <= -841764593)
																throw new IllegalStateException();
															// Opcode 4200 pushes the name of the ArchiveHolder
															// for the popped id.
															if (opcode == 4200) {
																if (guard <= -841764593)
																	throw new IllegalStateException();
																int itemId = ClientCommands.intStack[--intStackSize];
																ClientCommands.stringStack[stringStackSize++] = ItemDefinition.get(itemId).name;
																continue;
															}
															// Opcodes 4201 and 4202 take a 1-based action slot
															// from 1 to 5 and push that entry of actionsA or
															// actionsB. A slot outside 1 to 5, or a null entry,
															// gives "".
															if (opcode == 4201) {
																if (guard <= -841764593)
																	return;
																intStackSize -= 2;
																int itemId = ClientCommands.intStack[intStackSize];
																int actionSlot = ClientCommands.intStack[intStackSize + 1];
																ItemDefinition item = ItemDefinition.get(itemId);
																if (actionSlot >= 1 && actionSlot <= 5) {
																	if (guard <= -841764593)
																		throw new IllegalStateException();
																	if (null != item.groundActions[actionSlot - 1]) {
																		if (guard <= -841764593)
																			throw new IllegalStateException();
																		ClientCommands.stringStack[stringStackSize++] = item.groundActions[actionSlot - 1];
																		continue;
																	}
																}
																ClientCommands.stringStack[stringStackSize++] = "";
																continue;
															}
															if (4202 == opcode) {
																if (guard <= -841764593)
																	throw new IllegalStateException();
																intStackSize -= 2;
																int itemId = ClientCommands.intStack[intStackSize];
																int actionSlot = ClientCommands.intStack[intStackSize + 1];
																ItemDefinition item = ItemDefinition.get(itemId);
																if (actionSlot >= 1) {
																	if (guard <= -841764593)
																		throw new IllegalStateException();
																	if (actionSlot <= 5) {
																		if (guard <= -841764593)
																			throw new IllegalStateException();
																		if (item.inventoryActions[actionSlot - 1] != null) {
																			ClientCommands.stringStack[stringStackSize++] = item.inventoryActions[actionSlot - 1];
																			continue;
																		}
																	}
																}
																ClientCommands.stringStack[stringStackSize++] = "";
																continue;
															}
															// Opcode 4203 pushes the holder's baseValue, and
															// opcode 4204 pushes 1 when its stackMode is exactly
															// 1.
															if (opcode == 4203) {
																if (guard <= -841764593)
																	throw new IllegalStateException();
																int itemId = ClientCommands.intStack[--intStackSize];
																ClientCommands.intStack[intStackSize++] = ItemDefinition.get(itemId).price * 272115067;
																continue;
															}
															if (4204 == opcode) {
																if (guard <= -841764593)
																	throw new IllegalStateException();
																int itemId = ClientCommands.intStack[--intStackSize];
																int flag;
																if (ItemDefinition.get(itemId).stackable * -178117787 == 1) {
																	if (guard <= -841764593)
																		throw new IllegalStateException();
																	flag = 1;
																} else
																	flag = 0;
																ClientCommands.intStack[intStackSize++] = flag;
																continue;
															}
															// Opcode 4205 pushes linkedId when templateId is -1
															// and linkedId is not negative, and otherwise the
															// popped id unchanged. Opcode 4206 does the same
															// when templateId is not negative, so the two split
															// holders by templateId.
															if (opcode == 4205) {
																if (guard <= -841764593)
																	return;
																int itemId = ClientCommands.intStack[--intStackSize];
																ItemDefinition item = ItemDefinition.get(itemId);
																if (-1 == -80722383 * item.notedTemplate) {
																	if (guard <= -841764593)
																		throw new IllegalStateException();
																	if (-1422519115 * item.notedItemId >= 0) {
																		if (guard <= -841764593)
																			throw new IllegalStateException();
																		ClientCommands.intStack[intStackSize++] = -1422519115 * item.notedItemId;
																		continue;
																	}
																}
																ClientCommands.intStack[intStackSize++] = itemId;
																continue;
															}
															if (opcode == 4206) {
																if (guard <= -841764593)
																	throw new IllegalStateException();
																int itemId = ClientCommands.intStack[--intStackSize];
																ItemDefinition item = ItemDefinition.get(itemId);
																if (item.notedTemplate * -80722383 >= 0) {
																	if (guard <= -841764593)
																		throw new IllegalStateException();
																	if (-1422519115 * item.notedItemId >= 0) {
																		if (guard <= -841764593)
																			throw new IllegalStateException();
																		ClientCommands.intStack[intStackSize++] = -1422519115 * item.notedItemId;
																		continue;
																	}
																}
																ClientCommands.intStack[intStackSize++] = itemId;
																continue;
															}
															// Opcode 4207 pushes the holder's special flag as 1
															// or 0.
															if (opcode == 4207) {
																int itemId = ClientCommands.intStack[--intStackSize];
																int flag;
																if (ItemDefinition.get(itemId).members) {
																	if (guard <= -841764593)
																		throw new IllegalStateException();
																	flag = 1;
																} else
																	flag = 0;
																ClientCommands.intStack[intStackSize++] = flag;
																continue;
															}
															break dispatch;
														}
														if (opcode < 5100) {
															// Opcode 5000 pushes client.publicChatMode, the same
															// field that 5001 sets.
															if (5000 == opcode) {
																ClientCommands.intStack[intStackSize++] = client.publicChatMode * 886228943;
																continue;
															}
															// Opcode 5001 pops a public chat mode, a mode code
															// and a trade mode. A code that
															// SystemInfo.lookupMode does not know falls back to
															// LoadStage.LEVEL_LOW. All three are then sent as
															// bytes in packet 82, in that order.
															if (opcode == 5001) {
																if (guard <= -841764593)
																	throw new IllegalStateException();
																intStackSize -= 3;
																client.publicChatMode = 1254154031 * ClientCommands.intStack[intStackSize];
																BaseWidget.currentMode = SystemInfo.lookupMode(ClientCommands.intStack[1 + intStackSize], 1167221995);
																if (BaseWidget.currentMode == null) {
																	if (guard <= -841764593)
																		throw new IllegalStateException();
																	BaseWidget.currentMode = LoadStage.LEVEL_LOW;
																}
																client.tradeMode = 97409813 * ClientCommands.intStack[intStackSize + 2];
																client.outBuffer.writeOpcode(82, 588519706);
																client.outBuffer.writeByte(client.publicChatMode * 886228943, (byte) 46);
																client.outBuffer.writeByte(BaseWidget.currentMode.code, (byte) 112);
																client.outBuffer.writeByte(client.tradeMode * 468065341, (byte) 52);
																continue;
															}
															// Opcode 5002 pops a name and two ints and sends
															// packet 53. The size byte is the name length plus
															// three, and the first int is written minus one, so
															// a script passing 1 sends 0.
															if (5002 == opcode) {
																String string = ClientCommands.stringStack[--stringStackSize];
																intStackSize -= 2;
																int reason = ClientCommands.intStack[intStackSize];
																int muteFlag = ClientCommands.intStack[intStackSize + 1];
																client.outBuffer.writeOpcode(53, -278093530);
																client.outBuffer.writeByte(string.length() + 1 + 2, (byte) 93);
																client.outBuffer.writeString(string, 360153099);
																client.outBuffer.writeByte(reason - 1, (byte) 23);
																client.outBuffer.writeByte(muteFlag, (byte) 68);
																continue;
															}
															// Opcode 5003 pops a channel and an entry index, and
															// pushes the entry's timestamp, world, name, prefix
															// and text. Null strings become "". A missing
															// entry pushes -1, 0 and three empty strings, so the
															// stacks grow by the same amount either way.
															if (opcode == 5003) {
																if (guard <= -841764593)
																	throw new IllegalStateException();
																intStackSize -= 2;
																int channel = ClientCommands.intStack[intStackSize];
																int entryIndex = ClientCommands.intStack[intStackSize + 1];
																ChatMessage message = ((CacheManager) ClientStateManager.entriesById.get(Integer.valueOf(channel))).getEntry(entryIndex, -2058127986);
																if (null != message) {
																	if (guard <= -841764593)
																		throw new IllegalStateException();
																	ClientCommands.intStack[intStackSize++] = message.startTime * 203892933;
																	ClientCommands.intStack[intStackSize++] = message.timestamp * -1531620019;
																	String name;
																	if (null != message.sender) {
																		if (guard <= -841764593)
																			return;
																		name = message.sender;
																	} else
																		name = "";
																	ClientCommands.stringStack[stringStackSize++] = name;
																	String prefix;
																	if (message.prefix != null) {
																		if (guard <= -841764593)
																			return;
																		prefix = message.prefix;
																	} else
																		prefix = "";
																	ClientCommands.stringStack[stringStackSize++] = prefix;
																	String text;
																	if (message.text != null) {
																		if (guard <= -841764593)
																			return;
																		text = message.text;
																	} else
																		text = "";
																	ClientCommands.stringStack[stringStackSize++] = text;
																	continue;
																}
																ClientCommands.intStack[intStackSize++] = -1;
																ClientCommands.intStack[intStackSize++] = 0;
																ClientCommands.stringStack[stringStackSize++] = "";
																ClientCommands.stringStack[stringStackSize++] = "";
																ClientCommands.stringStack[stringStackSize++] = "";
																continue;
															}
															// Opcode 5004 does the same for the entry
															// ComponentDef.getCachedEntry returns for the popped
															// id, pushing kind instead of timestamp.
															if (5004 == opcode) {
																if (guard <= -841764593)
																	throw new IllegalStateException();
																ChatMessage message = ObjectDefinition3.getCachedEntry(ClientCommands.intStack[--intStackSize], (byte) -44);
																if (null != message) {
																	if (guard <= -841764593)
																		throw new IllegalStateException();
																	ClientCommands.intStack[intStackSize++] = message.sourceType * 77380093;
																	ClientCommands.intStack[intStackSize++] = -1531620019 * message.timestamp;
																	ClientCommands.stringStack[stringStackSize++] = message.sender != null ? message.sender : "";
																	String prefix;
																	if (message.prefix != null) {
																		if (guard <= -841764593)
																			throw new IllegalStateException();
																		prefix = message.prefix;
																	} else
																		prefix = "";
																	ClientCommands.stringStack[stringStackSize++] = prefix;
																	ClientCommands.stringStack[stringStackSize++] = message.text != null ? message.text : "";
																	continue;
																}
																ClientCommands.intStack[intStackSize++] = -1;
																ClientCommands.intStack[intStackSize++] = 0;
																ClientCommands.stringStack[stringStackSize++] = "";
																ClientCommands.stringStack[stringStackSize++] = "";
																ClientCommands.stringStack[stringStackSize++] = "";
																continue;
															}
															// Opcode 5005 pushes the code of
															// BaseWidget.currentMode, or -1 when no mode is set.
															if (opcode == 5005) {
																if (guard <= -841764593)
																	throw new IllegalStateException();
																if (null == BaseWidget.currentMode) {
																	if (guard <= -841764593)
																		throw new IllegalStateException();
																	ClientCommands.intStack[intStackSize++] = -1;
																	continue;
																}
																ClientCommands.intStack[intStackSize++] = BaseWidget.currentMode.code;
																continue;
															}
															// Opcode 5008 pops a message and a mode int and
															// sends the message in packet 24. Leading colour and
															// effect prefixes are matched case-insensitively and
															// cut from the text. Each one becomes a number in
															// the packet instead of part of the message.
															if (opcode == 5008) {
																if (guard <= -841764593)
																	throw new IllegalStateException();
																String string = ClientCommands.stringStack[--stringStackSize];
																int mode = ClientCommands.intStack[--intStackSize];
																String lower = string.toLowerCase();
																int colourIndex = 0;
																// At most one colour prefix is removed, the first of
																// Strings.colorYellow to colorGlow3 that
																// matches, and its position in that list becomes
																// colourIndex. With no match, colourIndex stays 0.
																if (lower.startsWith(Strings.colorYellow)) {
																	if (guard <= -841764593)
																		throw new IllegalStateException();
																	colourIndex = 0;
																	string = string.substring(Strings.colorYellow.length());
																} else if (lower.startsWith(Strings.colorRed)) {
																	colourIndex = 1;
																	string = string.substring(Strings.colorRed.length());
																} else if (lower.startsWith(Strings.colorGreen)) {
																	if (guard <= -841764593)
																		throw new IllegalStateException();
																	colourIndex = 2;
																	string = string.substring(Strings.colorGreen.length());
																} else if (lower.startsWith(Strings.colorCyan)) {
																	if (guard <= -841764593)
																		return;
																	colourIndex = 3;
																	string = string.substring(Strings.colorCyan.length());
																} else if (lower.startsWith(Strings.colorPurple)) {
																	colourIndex = 4;
																	string = string.substring(Strings.colorPurple.length());
																} else if (lower.startsWith(Strings.colorWhite)) {
																	if (guard <= -841764593)
																		throw new IllegalStateException();
																	colourIndex = 5;
																	string = string.substring(Strings.colorWhite.length());
																} else if (lower.startsWith(Strings.colorFlash1)) {
																	if (guard <= -841764593)
																		throw new IllegalStateException();
																	colourIndex = 6;
																	string = string.substring(Strings.colorFlash1.length());
																} else if (lower.startsWith(Strings.colorFlash2)) {
																	if (guard <= -841764593)
																		return;
																	colourIndex = 7;
																	string = string.substring(Strings.colorFlash2.length());
																} else if (lower.startsWith(Strings.colorFlash3)) {
																	if (guard <= -841764593)
																		throw new IllegalStateException();
																	colourIndex = 8;
																	string = string.substring(Strings.colorFlash3.length());
																} else if (lower.startsWith(Strings.colorGlow1)) {
																	if (guard <= -841764593)
																		throw new IllegalStateException();
																	colourIndex = 9;
																	string = string.substring(Strings.colorGlow1.length());
																} else if (lower.startsWith(Strings.colorGlow2)) {
																	if (guard <= -841764593)
																		throw new IllegalStateException();
																	colourIndex = 10;
																	string = string.substring(Strings.colorGlow2.length());
																} else if (lower.startsWith(Strings.colorGlow3)) {
																	if (guard <= -841764593)
																		throw new IllegalStateException();
																	colourIndex = 11;
																	string = string.substring(Strings.colorGlow3.length());
																} else if (63963065 * client.language != 0) {
																	if (guard <= -841764593)
																		throw new IllegalStateException();
																	if (lower.startsWith(Strings.colorYellowAlt)) {
																		if (guard <= -841764593)
																			throw new IllegalStateException();
																		colourIndex = 0;
																		string = string.substring(Strings.colorYellowAlt.length());
																	} else if (lower.startsWith(Strings.colorRedAlt)) {
																		if (guard <= -841764593)
																			throw new IllegalStateException();
																		colourIndex = 1;
																		string = string.substring(Strings.colorRedAlt.length());
																	} else if (lower.startsWith(Strings.colorGreenAlt)) {
																		if (guard <= -841764593)
																			throw new IllegalStateException();
																		colourIndex = 2;
																		string = string.substring(Strings.colorGreenAlt.length());
																	} else if (lower.startsWith(Strings.colorCyanAlt)) {
																		if (guard <= -841764593)
																			return;
																		colourIndex = 3;
																		string = string.substring(Strings.colorCyanAlt.length());
																	} else if (lower.startsWith(Strings.colorPurpleAlt)) {
																		if (guard <= -841764593)
																			throw new IllegalStateException();
																		colourIndex = 4;
																		string = string.substring(Strings.colorPurpleAlt.length());
																	} else if (lower.startsWith(Strings.colorWhiteAlt)) {
																		if (guard <= -841764593)
																			throw new IllegalStateException();
																		colourIndex = 5;
																		string = string.substring(Strings.colorWhiteAlt.length());
																	} else if (lower.startsWith(Strings.colorFlash1Alt)) {
																		if (guard <= -841764593)
																			throw new IllegalStateException();
																		colourIndex = 6;
																		string = string.substring(Strings.colorFlash1Alt.length());
																	} else if (lower.startsWith(Strings.colorFlash2Alt)) {
																		colourIndex = 7;
																		string = string.substring(Strings.colorFlash2Alt.length());
																	} else if (lower.startsWith(Strings.colorFlash3Alt)) {
																		if (guard <= -841764593)
																			return;
																		colourIndex = 8;
																		string = string.substring(Strings.colorFlash3Alt.length());
																	} else if (lower.startsWith(Strings.colorGlow1Alt)) {
																		if (guard <= -841764593)
																			throw new IllegalStateException();
																		colourIndex = 9;
																		string = string.substring(Strings.colorGlow1Alt.length());
																	} else if (lower.startsWith(Strings.colorGlow2Alt)) {
																		if (guard <= -841764593)
																			throw new IllegalStateException();
																		colourIndex = 10;
																		string = string.substring(Strings.colorGlow2Alt.length());
																	} else if (lower.startsWith(Strings.colorGlow3Alt)) {
																		if (guard <= -841764593)
																			throw new IllegalStateException();
																		colourIndex = 11;
																		string = string.substring(Strings.colorGlow3Alt.length());
																	}
																}
																// The text is lower-cased again after the colour cut,
																// so the effect prefix is matched on what remains.
																// For example, a message with a colour prefix followed
																// by an effect prefix has both cut, and only the rest
																// is sent.
																lower = string.toLowerCase();
																int effectIndex = 0;
																if (lower.startsWith(Strings.effectWave)) {
																	effectIndex = 1;
																	string = string.substring(Strings.effectWave.length());
																} else if (lower.startsWith(Strings.effectWave2)) {
																	if (guard <= -841764593)
																		return;
																	effectIndex = 2;
																	string = string.substring(Strings.effectWave2.length());
																} else if (lower.startsWith(Strings.effectShake)) {
																	if (guard <= -841764593)
																		return;
																	effectIndex = 3;
																	string = string.substring(Strings.effectShake.length());
																} else if (lower.startsWith(Strings.effectScroll)) {
																	if (guard <= -841764593)
																		throw new IllegalStateException();
																	effectIndex = 4;
																	string = string.substring(Strings.effectScroll.length());
																} else if (lower.startsWith(Strings.effectSlide)) {
																	effectIndex = 5;
																	string = string.substring(Strings.effectSlide.length());
																} else if (0 != 63963065 * client.language) {
																	if (guard <= -841764593)
																		return;
																	if (lower.startsWith(Strings.effectWaveAlt)) {
																		if (guard <= -841764593)
																			throw new IllegalStateException();
																		effectIndex = 1;
																		string = string.substring(Strings.effectWaveAlt.length());
																	} else if (lower.startsWith(Strings.effectWave2Alt)) {
																		if (guard <= -841764593)
																			return;
																		effectIndex = 2;
																		string = string.substring(Strings.effectWave2Alt.length());
																	} else if (lower.startsWith(Strings.effectShakeAlt)) {
																		if (guard <= -841764593)
																			throw new IllegalStateException();
																		effectIndex = 3;
																		string = string.substring(Strings.effectShakeAlt.length());
																	} else if (lower.startsWith(Strings.effectScrollAlt)) {
																		if (guard <= -841764593)
																			throw new IllegalStateException();
																		effectIndex = 4;
																		string = string.substring(Strings.effectScrollAlt.length());
																	} else if (lower.startsWith(Strings.effectSlideAlt)) {
																		effectIndex = 5;
																		string = string.substring(Strings.effectSlideAlt.length());
																	}
																}
																// A zero placeholder byte follows the packet opcode,
																// and packetStart records the position after it. The
																// mode bytes, the encoded length as a smart value
																// and the compressed text follow. The byte count
																// from packetStart to the end is then passed to
																// writeLengthByte once the compressed size is known.
																client.outBuffer.writeOpcode(24, 178000573);
																client.outBuffer.writeByte(0, (byte) 78);
																int packetStart = client.outBuffer.offset * 842725347;
																client.outBuffer.writeByte(mode, (byte) 92);
																client.outBuffer.writeByte(colourIndex, (byte) 109);
																client.outBuffer.writeByte(effectIndex, (byte) 94);
																PacketBuffer buffer = client.outBuffer;
																int messageStart = buffer.offset * 842725347;
																// The text is encoded with TextEncoding.encode and
																// compressed straight into buffer.payload at the
																// current position. position is then advanced by the
																// compressed size that compress returns.
																byte[] encoded = TextEncoding.encode(string, 1697824813);
																buffer.writeSmart(encoded.length, (byte) 0);
																buffer.offset += (TextCompression.instance.compress(encoded, 0, encoded.length, buffer.data,
																		842725347 * buffer.offset, (byte) -23) * 2061632971);
																buffer = client.outBuffer;
																buffer.writeLengthByte(buffer.offset * 842725347 - packetStart, 1278392456);
																continue;
															}
															// Opcode 5009 sends packet 111 in the same way, with
															// a two-byte size that writeLengthShort fills. The
															// payload is the first popped string as plain text,
															// followed by the second encoded and compressed.
															if (5009 == opcode) {
																if (guard <= -841764593)
																	throw new IllegalStateException();
																stringStackSize -= 2;
																String string = ClientCommands.stringStack[stringStackSize];
																String text = ClientCommands.stringStack[stringStackSize + 1];
																client.outBuffer.writeOpcode(111, 1115976206);
																client.outBuffer.writeShort(0, (byte) 102);
																int packetStart = 842725347 * client.outBuffer.offset;
																client.outBuffer.writeString(string, 670496867);
																PacketBuffer buffer = client.outBuffer;
																int messageStart = buffer.offset * 842725347;
																byte[] encoded = TextEncoding.encode(text, 1883134818);
																buffer.writeSmart(encoded.length, (byte) 0);
																buffer.offset += (TextCompression.instance.compress(encoded, 0, encoded.length, buffer.data,
																		buffer.offset * 842725347, (byte) -80) * 2061632971);
																buffer = client.outBuffer;
																buffer.writeLengthShort(buffer.offset * 842725347 - packetStart, -1186478312);
																continue;
															}
															// Opcode 5015 pushes the local player's name, or ""
															// when there is no player or no name, so the opcode
															// works before login data exists.
															if (5015 == opcode) {
																String accName;
																if (null != ClientConstants.localPlayer) {
																	if (guard <= -841764593)
																		throw new IllegalStateException();
																	if (ClientConstants.localPlayer.name != null) {
																		if (guard <= -841764593)
																			throw new IllegalStateException();
																		accName = ClientConstants.localPlayer.name;
																	} else
																		accName = "";
																} else
																	accName = "";
																ClientCommands.stringStack[stringStackSize++] = accName;
																continue;
															}
															// Opcode 5016 pushes client.tradeMode, and opcode
															// 5017 pushes the message count of the popped
															// channel, or 0 when it has none.
															if (opcode == 5016) {
																if (guard <= -841764593)
																	return;
																ClientCommands.intStack[intStackSize++] = 468065341 * client.tradeMode;
																continue;
															}
															if (opcode == 5017) {
																if (guard <= -841764593)
																	throw new IllegalStateException();
																int channel = ClientCommands.intStack[--intStackSize];
																CacheManager recentChatMessages = (CacheManager) ClientStateManager.entriesById.get(Integer.valueOf(channel));
																int messageCount;
																if (null == recentChatMessages) {
																	if (guard <= -841764593)
																		throw new IllegalStateException();
																	messageCount = 0;
																} else
																	messageCount = recentChatMessages.size();
																ClientCommands.intStack[intStackSize++] = messageCount;
																continue;
															}
															// Opcode 5018 pushes DatabaseBits.lookupValue for
															// the popped id.
															if (5018 == opcode) {
																if (guard <= -841764593)
																	throw new IllegalStateException();
																int entryId = ClientCommands.intStack[--intStackSize];
																ClientCommands.intStack[intStackSize++] = DatabaseBits.lookupValue(entryId, -2056981724);
																continue;
															}
															// Opcode 5019 pushes the timestamp of the entry that
															// follows the popped one in ObjectCache. It pushes
															// -1 when the id is unknown or the next link is the
															// queue's sentinel, meaning the entry is last.
															if (5019 == opcode) {
																if (guard <= -841764593)
																	throw new IllegalStateException();
																int entryId = ClientCommands.intStack[--intStackSize];
																int slot = intStackSize++;
																ChatMessage entry = (ChatMessage) ClientStateManager.entryCache.get(entryId);
																int nextTimestamp;
																if (entry == null) {
																	if (guard <= -841764593)
																		throw new IllegalStateException();
																	nextTimestamp = -1;
																} else if (entry.next2 == ClientStateManager.entryIndex.head) {
																	if (guard <= -841764593)
																		return;
																	nextTimestamp = -1;
																} else
																	nextTimestamp = ((ChatMessage) entry.next2).startTime * 203892933;
																ClientCommands.intStack[slot] = nextTimestamp;
																continue;
															}
															// Opcode 5020 hands the popped string to
															// DefinitionLoader.handleCommand.
															if (5020 == opcode) {
																if (guard <= -841764593)
																	throw new IllegalStateException();
																String string = ClientCommands.stringStack[--stringStackSize];
																DefinitionLoader.handleCommand(string, -1063330110);
																continue;
															}
															// Opcode 5021 stores the popped filter lower-cased
															// and trimmed, so 5022 pushes it in that form, not
															// as given.
															if (5021 == opcode) {
																client.chatFilter = ClientCommands.stringStack[--stringStackSize].toLowerCase().trim();
																continue;
															}
															if (opcode == 5022) {
																ClientCommands.stringStack[stringStackSize++] = client.chatFilter;
																continue;
															}
														}
														// Opcodes from 5100 up, and unmatched ones below,
														// leave here for the final camera check and the
														// unknown-opcode exception.
														break dispatch;
													}
													if (guard <= -841764593)
														return;
												}
												// Listener setter for opcodes 1400 to 1499 and their
												// 2400 to 2499 twins. The twins subtract 1000 and
												// pop a component id first. The others use the
												// implicit component from the secondary flag.
												ObjectDefinition3 component;
												if (opcode >= 2000) {
													if (guard <= -841764593)
														throw new IllegalStateException();
													opcode -= 1000;
													component = WidgetCache.findCached(ClientCommands.intStack[--intStackSize], 709318408);
												} else if (secondary != 0) {
													if (guard <= -841764593)
														throw new IllegalStateException();
													component = ClientCommands.activeWidget;
												} else
													component = RenderLoop.loader;
												// The popped signature describes the arguments to
												// collect: 's' takes a string, any other char takes
												// an int.
												String signature = ClientCommands.stringStack[--stringStackSize];
												int[] triggerIds = null;
												// a trailing 'Y' means a list of trigger ids precedes the arguments
												if (signature.length() > 0) {
													if (guard <= -841764593)
														throw new IllegalStateException();
													// A trailing 'Y' makes the code pop a count and then
													// that many ints into triggerIds before it drops the 'Y'.
													// They are stored from the end, so triggerIds[0] is the
													// deepest. For example, a count of 2 over [..., 8,
													// 9] gives triggerIds {8, 9}. A count of 0 or less leaves
													// triggerIds null.
													if (signature.charAt(signature.length() - 1) == 'Y') {
														int triggerCount = ClientCommands.intStack[--intStackSize];
														if (triggerCount > 0) {
															if (guard <= -841764593)
																throw new IllegalStateException();
															triggerIds = new int[triggerCount];
															while (triggerCount-- > 0) {
																if (guard <= -841764593)
																	throw new IllegalStateException();
																triggerIds[triggerCount] = ClientCommands.intStack[--intStackSize];
															}
														}
														signature = signature.substring(0, signature.length() - 1);
													}
												}
												// Slot 0 is kept for the script id, so arguments are
												// popped from the last signature char backward. For
												// example, signature "is" over int stack [..., 77,
												// 5] and string stack [..., "hi"] gives args[2] =
												// "hi" and args[1] = 5, and then the script id 77
												// goes into args[0].
												Object[] listenerArgs = new Object[signature.length() + 1];
												for (int argIndex = listenerArgs.length - 1; argIndex >= 1; argIndex--) {
													if (guard <= -841764593)
														throw new IllegalStateException();
													if (signature.charAt(argIndex - 1) == 's') {
														if (guard <= -841764593)
															throw new IllegalStateException();
														listenerArgs[argIndex] = ClientCommands.stringStack[--stringStackSize];
													} else
														listenerArgs[argIndex] = new Integer(ClientCommands.intStack[--intStackSize]);
												}
												// A script id of -1 stores null, which clears the
												// listener instead of setting one. The arguments
												// were still popped, so the stacks stay balanced.
												int listenerScript = ClientCommands.intStack[--intStackSize];
												if (-1 != listenerScript) {
													if (guard <= -841764593)
														throw new IllegalStateException();
													listenerArgs[0] = new Integer(listenerScript);
												} else
													listenerArgs = null;
												// The opcode picks which listener field receives the
												// arguments. Opcodes 1407, 1414 and 1415 also store
												// the trigger ids, in extraIntsA, extraIntsB and
												// extraIntsC; for those, a null triggerIds clears any
												// earlier ids.
												if (1400 == opcode)
													component.paramsDuodenary = listenerArgs;
												if (1401 == opcode) {
													if (guard <= -841764593)
														throw new IllegalStateException();
													component.paramsSexdenary = listenerArgs;
												}
												if (1402 == opcode)
													component.paramsExtraG = listenerArgs;
												if (opcode == 1403) {
													if (guard <= -841764593)
														throw new IllegalStateException();
													component.paramsSecondary = listenerArgs;
												}
												if (opcode == 1404) {
													if (guard <= -841764593)
														throw new IllegalStateException();
													component.paramsTertiary = listenerArgs;
												}
												if (1405 == opcode) {
													if (guard <= -841764593)
														throw new IllegalStateException();
													component.paramsSexdenary2 = listenerArgs;
												}
												if (opcode == 1406) {
													if (guard <= -841764593)
														return;
													component.paramsQuaternary = listenerArgs;
												}
												if (opcode == 1407) {
													if (guard <= -841764593)
														throw new IllegalStateException();
													component.paramsSenary = listenerArgs;
													component.extraIntsA = triggerIds;
												}
												if (opcode == 1408) {
													if (guard <= -841764593)
														throw new IllegalStateException();
													component.paramsNonary = listenerArgs;
												}
												if (opcode == 1409) {
													if (guard <= -841764593)
														throw new IllegalStateException();
													component.paramsDenary = listenerArgs;
												}
												if (1410 == opcode)
													component.paramsSeptendenary = listenerArgs;
												if (opcode == 1411) {
													if (guard <= -841764593)
														throw new IllegalStateException();
													component.paramsTredenary = listenerArgs;
												}
												if (opcode == 1412) {
													if (guard <= -841764593)
														throw new IllegalStateException();
													component.paramsUndenary = listenerArgs;
												}
												if (opcode == 1414) {
													if (guard <= -841764593)
														return;
													component.paramsSeptenary = listenerArgs;
													component.extraIntsB = triggerIds;
												}
												if (1415 == opcode) {
													component.paramsOctonary = listenerArgs;
													component.extraIntsC = triggerIds;
												}
												if (1416 == opcode) {
													if (guard <= -841764593)
														throw new IllegalStateException();
													component.paramsQuinary = listenerArgs;
												}
												if (1417 == opcode) {
													if (guard <= -841764593)
														throw new IllegalStateException();
													component.paramsOctodenary = listenerArgs;
												}
												if (1418 == opcode)
													component.spareParamsA = listenerArgs;
												if (opcode == 1419) {
													if (guard <= -841764593)
														return;
													component.spareParamsB = listenerArgs;
												}
												if (opcode == 1420) {
													if (guard <= -841764593)
														throw new IllegalStateException();
													component.spareParamsC = listenerArgs;
												}
												if (1421 == opcode)
													component.spareParamsD = listenerArgs;
												if (opcode == 1422)
													component.spareParamsE = listenerArgs;
												if (opcode == 1423) {
													if (guard <= -841764593)
														throw new IllegalStateException();
													component.spareParamsF = listenerArgs;
												}
												if (opcode == 1424)
													component.spareParamsG = listenerArgs;
												// paramsDecoded is set for every opcode that reaches
												// this handler, including one that matched none of
												// the listener fields.
												component.paramsLoaded = true;
												continue;
											}
											// Handler for opcodes 1300 to 1399 and 2300 to 2399.
											// The component is chosen the same way as for the
											// listeners.
											ObjectDefinition3 component;
											if (opcode >= 2000) {
												if (guard <= -841764593)
													throw new IllegalStateException();
												opcode -= 1000;
												component = WidgetCache.findCached(ClientCommands.intStack[--intStackSize], 235741289);
											} else if (secondary != 0) {
												if (guard <= -841764593)
													throw new IllegalStateException();
												component = ClientCommands.activeWidget;
											} else
												component = RenderLoop.loader;
											if (opcode == 1300) {
												if (guard <= -841764593)
													return;
												// Opcode 1300 takes a 1-based action number from 1
												// to 10 and stores the popped string through
												// setAction at index number minus one. For an
												// out-of-range number the string is still popped and
												// thrown away, so the string stack stays balanced.
												int actionIndex = ClientCommands.intStack[--intStackSize] - 1;
												if (actionIndex >= 0) {
													if (guard <= -841764593)
														return;
													if (actionIndex <= 9) {
														component.setAction(actionIndex, ClientCommands.stringStack[--stringStackSize], 614195324);
														continue;
													}
													if (guard <= -841764593)
														throw new IllegalStateException();
												}
												stringStackSize--;
												continue;
											}
											// Opcode 1301 pops a parent id and a child id and
											// stores that child, or whatever the lookup returns,
											// as linkedChild.
											if (opcode == 1301) {
												if (guard <= -841764593)
													return;
												intStackSize -= 2;
												component.linkedDefinition = StringUtil.getComponentChild(ClientCommands.intStack[intStackSize], ClientCommands.intStack[1 + intStackSize], -1628420329);
												continue;
											}
											// Opcodes 1302 to 1304 store a flag, which is true
											// only for 1, and two ints on the component. Unlike
											// the 1100 family, they do not call flagPlayerUpdate.
											if (opcode == 1302) {
												if (guard <= -841764593)
													throw new IllegalStateException();
												component.extraFlag = ClientCommands.intStack[--intStackSize] == 1;
												continue;
											}
											if (1303 == opcode) {
												if (guard <= -841764593)
													throw new IllegalStateException();
												component.fadeInterval = ClientCommands.intStack[--intStackSize] * 1741401023;
												continue;
											}
											if (opcode == 1304) {
												if (guard <= -841764593)
													throw new IllegalStateException();
												component.opacity = ClientCommands.intStack[--intStackSize] * -1758552981;
												continue;
											}
											// Opcode 1305 sets modelName, the field 1802 reads
											// back, and opcode 1306 sets text1306. Both take the
											// value from the string stack.
											if (opcode == 1305) {
												if (guard <= -841764593)
													throw new IllegalStateException();
												component.modelName = ClientCommands.stringStack[--stringStackSize];
												continue;
											}
											if (opcode == 1306) {
												if (guard <= -841764593)
													return;
												component.shortName = ClientCommands.stringStack[--stringStackSize];
												continue;
											}
											// Opcode 1307 drops all actions at once. Afterwards
											// 1801 gives "" for every number until 1300 sets one
											// again.
											if (1307 == opcode) {
												if (guard <= -841764593)
													throw new IllegalStateException();
												component.actions = null;
												continue;
											}
											break dispatch;
										}
									}
									// Handler for opcodes 1200 to 1299 and 2200 to 2299.
									// flagPlayerUpdate is called before any change, even for an
									// opcode that matches nothing and then fails.
									ObjectDefinition3 component;
									if (opcode >= 2000) {
										if (guard <= -841764593)
											throw new IllegalStateException();
										opcode -= 1000;
										component = WidgetCache.findCached(ClientCommands.intStack[--intStackSize], -2140112625);
									} else if (secondary != 0) {
										if (guard <= -841764593)
											throw new IllegalStateException();
										component = ClientCommands.activeWidget;
									} else
										component = RenderLoop.loader;
									ClientHandler.flagPlayerUpdate(component, (byte) -71);
									// Opcode 1200 pops a holder id and a hitbox value. It records
									// them as sortOrder and hitboxY, which 1700 and 1701 read, and
									// copies the holder's lighting and transform fields onto the
									// component.
									if (opcode == 1200) {
										if (guard <= -841764593)
											throw new IllegalStateException();
										intStackSize -= 2;
										int itemId = ClientCommands.intStack[intStackSize];
										int hitbox = ClientCommands.intStack[intStackSize + 1];
										component.windDelay = 1144268753 * itemId;
										component.lightCount = hitbox * 1642665639;
										ItemDefinition item = ItemDefinition.get(itemId);
										component.minBrightness = item.pitch * 1623647629;
										component.windStrength = item.roll * 221045467;
										component.lightRange = item.yaw * 469553643;
										component.decorOffsetA = item.offsetX * 654580519;
										component.decorOffsetB = item.offsetY * -1700202899;
										component.phaseOffset = item.zoom * -1354480007;
										// When offsetC is positive, lightOffset is recomputed as a
										// product divided by offsetC. The check keeps a zero or
										// negative offsetC from being used as the divisor.
										if (17877611 * component.gridSize > 0) {
											if (guard <= -841764593)
												throw new IllegalStateException();
											component.phaseOffset = 1205530943
													* (2062538720 * component.phaseOffset / (17877611 * component.gridSize));
										}
										continue;
									}
									// Opcodes 1201 and 1202 set contentType to two different
									// constants. The content id is popped for 1201 and taken from
									// the local player's appearance for 1202.
									if (1201 == opcode) {
										if (guard <= -841764593)
											throw new IllegalStateException();
										component.primaryType = -1629175354;
										component.primaryLocation = ClientCommands.intStack[--intStackSize] * 748283515;
										continue;
									}
									if (opcode == 1202) {
										if (guard <= -841764593)
											throw new IllegalStateException();
										component.primaryType = 1851204265;
										component.primaryLocation = ClientConstants.localPlayer.appearance.getDefinitionId(1096623600) * 748283515;
										continue;
									}
									break dispatch;
								}
								// Handler for opcodes 1100 to 1199 and 2100 to 2199. Each setter
								// calls flagPlayerUpdate after changing the component, and some
								// only when the value actually changed.
								ObjectDefinition3 component;
								if (opcode >= 2000) {
									if (guard <= -841764593)
										throw new IllegalStateException();
									opcode -= 1000;
									component = WidgetCache.findCached(ClientCommands.intStack[--intStackSize], 747898669);
								} else if (secondary != 0) {
									if (guard <= -841764593)
										throw new IllegalStateException();
									component = ClientCommands.activeWidget;
								} else
									component = RenderLoop.loader;
								// Opcode 1100 pops two values and clamps each. The first is kept
								// between 0 and ambientTint2 minus offsetC, and the second between
								// 0 and loadCount minus gridDim. The upper bound is applied first,
								// so when the bound is negative the lower one wins and 0 is
								// stored.
								if (opcode == 1100) {
									intStackSize -= 2;
									component.unusedSlot = -887053459 * ClientCommands.intStack[intStackSize];
									if (component.unusedSlot * -2136744347 > 549133121 * component.extraCount
											- 17877611 * component.gridSize)
										component.unusedSlot = component.extraCount * 86310317 - 1265127567 * component.gridSize;
									if (-2136744347 * component.unusedSlot < 0) {
										if (guard <= -841764593)
											throw new IllegalStateException();
										component.unusedSlot = 0;
									}
									component.dataHash = -2076423857 * ClientCommands.intStack[1 + intStackSize];
									if (-404148817 * component.dataHash > component.loadCount * -235599791
											- 617892681 * component.gridDim) {
										if (guard <= -841764593)
											throw new IllegalStateException();
										component.dataHash = component.loadCount * 1090038271 - 806816903 * component.gridDim;
									}
									if (component.dataHash * -404148817 < 0) {
										if (guard <= -841764593)
											return;
										component.dataHash = 0;
									}
									ClientHandler.flagPlayerUpdate(component, (byte) 76);
									continue;
								}
								// Opcodes 1101 and 1103 to 1106 each pop one int into a single
								// field and flag the component for update.
								if (1101 == opcode) {
									component.animationId = ClientCommands.intStack[--intStackSize] * -1293135313;
									ClientHandler.flagPlayerUpdate(component, (byte) -73);
									continue;
								}
								// Opcode 1102 and the similar flag setters treat only a popped 1
								// as true. Any other value, including 2, stores false.
								if (opcode == 1102) {
									if (guard <= -841764593)
										throw new IllegalStateException();
									boolean enabled;
									if (ClientCommands.intStack[--intStackSize] == 1) {
										if (guard <= -841764593)
											throw new IllegalStateException();
										enabled = true;
									} else
										enabled = false;
									component.typeThreeFlag = enabled;
									ClientHandler.flagPlayerUpdate(component, (byte) 24);
									continue;
								}
								if (1103 == opcode) {
									if (guard <= -841764593)
										return;
									component.ambientLevel = ClientCommands.intStack[--intStackSize] * -2018801403;
									ClientHandler.flagPlayerUpdate(component, (byte) -71);
									continue;
								}
								if (opcode == 1104) {
									component.fadeDistance = ClientCommands.intStack[--intStackSize] * -493304763;
									ClientHandler.flagPlayerUpdate(component, (byte) 28);
									continue;
								}
								if (opcode == 1105) {
									if (guard <= -841764593)
										throw new IllegalStateException();
									component.primaryModelId = ClientCommands.intStack[--intStackSize] * -586852271;
									ClientHandler.flagPlayerUpdate(component, (byte) 4);
									continue;
								}
								if (opcode == 1106) {
									if (guard <= -841764593)
										throw new IllegalStateException();
									component.lightLevel = ClientCommands.intStack[--intStackSize] * -1487588727;
									ClientHandler.flagPlayerUpdate(component, (byte) -45);
									continue;
								}
								if (opcode == 1107) {
									if (guard <= -841764593)
										throw new IllegalStateException();
									boolean enabled;
									if (ClientCommands.intStack[--intStackSize] == 1) {
										if (guard <= -841764593)
											throw new IllegalStateException();
										enabled = true;
									} else
										enabled = false;
									component.lightToggle = enabled;
									ClientHandler.flagPlayerUpdate(component, (byte) -43);
									continue;
								}
								// Opcode 1108 sets contentType to a fixed constant and contentId
								// to the popped value, like 1201 but with a different type
								// constant.
								if (1108 == opcode) {
									component.primaryType = -814587677;
									component.primaryLocation = ClientCommands.intStack[--intStackSize] * 748283515;
									ClientHandler.flagPlayerUpdate(component, (byte) -72);
									continue;
								}
								// Opcode 1109 pops six ints in push order: transformA, transformB,
								// minLight, spanY, fogDepth and lightOffset. These are the same
								// fields 1200 copies from a holder.
								if (1109 == opcode) {
									intStackSize -= 6;
									component.decorOffsetA = ClientCommands.intStack[intStackSize] * -1693536031;
									component.decorOffsetB = -1037496241 * ClientCommands.intStack[1 + intStackSize];
									component.minBrightness = -384904953 * ClientCommands.intStack[2 + intStackSize];
									component.windStrength = ClientCommands.intStack[intStackSize + 3] * 1211679057;
									component.lightRange = ClientCommands.intStack[intStackSize + 4] * -509533163;
									component.phaseOffset = ClientCommands.intStack[5 + intStackSize] * 1205530943;
									ClientHandler.flagPlayerUpdate(component, (byte) -40);
									continue;
								}
								// Opcode 1110 changes the animation only when the popped id
								// differs from the current one. A change also resets animFrame and
								// animCycle to 0, so setting the same animation again does not
								// restart it.
								if (1110 == opcode) {
									if (guard <= -841764593)
										throw new IllegalStateException();
									int animation = ClientCommands.intStack[--intStackSize];
									if (component.extentZ * -1287988931 != animation) {
										if (guard <= -841764593)
											throw new IllegalStateException();
										component.extentZ = -1791769067 * animation;
										component.auxCount = 0;
										component.auxIndex = 0;
										ClientHandler.flagPlayerUpdate(component, (byte) 27);
									}
									continue;
								}
								if (1111 == opcode) {
									if (guard <= -841764593)
										throw new IllegalStateException();
									boolean enabled;
									if (ClientCommands.intStack[--intStackSize] == 1) {
										if (guard <= -841764593)
											throw new IllegalStateException();
										enabled = true;
									} else
										enabled = false;
									component.lightFlag = enabled;
									ClientHandler.flagPlayerUpdate(component, (byte) -88);
									continue;
								}
								// Opcode 1112 replaces label and flags an update only when the
								// text differs, so setting the same text every frame causes no
								// redraw requests.
								if (opcode == 1112) {
									String text = ClientCommands.stringStack[--stringStackSize];
									if (!text.equals(component.label)) {
										if (guard <= -841764593)
											throw new IllegalStateException();
										component.label = text;
										ClientHandler.flagPlayerUpdate(component, (byte) 61);
									}
									continue;
								}
								// Opcode 1113 pops one int into value1113. Opcode 1114 pops three
								// ints into value1114a to value1114c in push order.
								if (opcode == 1113) {
									component.iconId = ClientCommands.intStack[--intStackSize] * -2039525913;
									ClientHandler.flagPlayerUpdate(component, (byte) -79);
									continue;
								}
								if (opcode == 1114) {
									if (guard <= -841764593)
										return;
									intStackSize -= 3;
									component.spanA = ClientCommands.intStack[intStackSize] * -1553735223;
									component.spanB = ClientCommands.intStack[1 + intStackSize] * 1043862273;
									component.dropWeight = 575824049 * ClientCommands.intStack[intStackSize + 2];
									ClientHandler.flagPlayerUpdate(component, (byte) -10);
									continue;
								}
								// Opcodes 1115 to 1119 alternate flags, true only for 1, and
								// single int fields, each followed by flagPlayerUpdate.
								if (1115 == opcode) {
									if (guard <= -841764593)
										throw new IllegalStateException();
									boolean enabled;
									if (ClientCommands.intStack[--intStackSize] == 1) {
										if (guard <= -841764593)
											throw new IllegalStateException();
										enabled = true;
									} else
										enabled = false;
									component.iconFlag = enabled;
									ClientHandler.flagPlayerUpdate(component, (byte) -21);
									continue;
								}
								if (1116 == opcode) {
									if (guard <= -841764593)
										throw new IllegalStateException();
									component.shadowLevel = ClientCommands.intStack[--intStackSize] * 457489883;
									ClientHandler.flagPlayerUpdate(component, (byte) -8);
									continue;
								}
								if (1117 == opcode) {
									if (guard <= -841764593)
										return;
									component.packedExtra = ClientCommands.intStack[--intStackSize] * 1433274221;
									ClientHandler.flagPlayerUpdate(component, (byte) -32);
									continue;
								}
								if (opcode == 1118) {
									if (guard <= -841764593)
										throw new IllegalStateException();
									boolean enabled;
									if (ClientCommands.intStack[--intStackSize] == 1) {
										if (guard <= -841764593)
											throw new IllegalStateException();
										enabled = true;
									} else
										enabled = false;
									component.hasFog = enabled;
									ClientHandler.flagPlayerUpdate(component, (byte) 37);
									continue;
								}
								if (1119 == opcode) {
									boolean enabled;
									if (ClientCommands.intStack[--intStackSize] == 1) {
										if (guard <= -841764593)
											throw new IllegalStateException();
										enabled = true;
									} else
										enabled = false;
									component.altModelFlag = enabled;
									ClientHandler.flagPlayerUpdate(component, (byte) -46);
									continue;
								}
								// Opcode 1120 pops two ints into ambientTint2 and loadCount. These
								// are the upper bounds that 1100 uses when clamping.
								if (opcode == 1120) {
									if (guard <= -841764593)
										return;
									intStackSize -= 2;
									component.extraCount = -405310271 * ClientCommands.intStack[intStackSize];
									component.loadCount = ClientCommands.intStack[1 + intStackSize] * 472989873;
									ClientHandler.flagPlayerUpdate(component, (byte) 109);
									continue;
								}
								// Opcode 1121 sends packet 61 with the component's hashSeed as an
								// int and its moduleSeed as a short. The same pair locates a child
								// in opcode 101. The component is also kept in
								// client.pendingComponent.
								if (opcode == 1121) {
									int[] seeds = new int[] {component.hashSeed * 151560435, component.moduleSeed * 12045729};
									client.outBuffer.writeOpcode(61, 811092141);
									client.outBuffer.writeIntAlt(seeds[0], -266352182);
									client.outBuffer.writeShort(seeds[1], (byte) 84);
									client.pendingComponent = component;
									ClientHandler.flagPlayerUpdate(component, (byte) -10);
									continue;
								}
								break dispatch;
							}
							// Handler for opcodes 1000 to 1099 and 2000 to 2099. The 2000 forms
							// pop a component id after subtracting 1000, so 2000 behaves as 1000
							// on that component.
							ObjectDefinition3 component;
							if (opcode >= 2000) {
								opcode -= 1000;
								component = WidgetCache.findCached(ClientCommands.intStack[--intStackSize], 877243972);
							} else if (secondary != 0) {
								if (guard <= -841764593)
									throw new IllegalStateException();
								component = ClientCommands.activeWidget;
							} else
								component = RenderLoop.loader;
							// Opcode 1000 pops offsetA and offsetB in push order, and opcode 1001
							// pops offsetC and gridDim. These are the fields 1500 to 1503 read
							// back.
							if (1000 == opcode) {
								if (guard <= -841764593)
									throw new IllegalStateException();
								intStackSize -= 2;
								component.offsetA = 898178563 * ClientCommands.intStack[intStackSize];
								component.offsetB = 1090086729 * ClientCommands.intStack[1 + intStackSize];
								ClientHandler.flagPlayerUpdate(component, (byte) -39);
								continue;
							}
							if (1001 == opcode) {
								if (guard <= -841764593)
									throw new IllegalStateException();
								intStackSize -= 2;
								component.gridSize = ClientCommands.intStack[intStackSize] * -1375825341;
								component.gridDim = ClientCommands.intStack[intStackSize + 1] * -1472817415;
								ClientHandler.flagPlayerUpdate(component, (byte) -80);
								continue;
							}
							// Opcode 1003 stores flagP, true only for a popped 1, and flags an
							// update only when it changes.
							if (1003 == opcode) {
								if (guard <= -841764593)
									throw new IllegalStateException();
								boolean hidden;
								if (ClientCommands.intStack[--intStackSize] == 1) {
									if (guard <= -841764593)
										throw new IllegalStateException();
									hidden = true;
								} else
									hidden = false;
								if (component.primaryFlag != hidden) {
									if (guard <= -841764593)
										throw new IllegalStateException();
									component.primaryFlag = hidden;
									ClientHandler.flagPlayerUpdate(component, (byte) 67);
								}
								continue;
							}
						}
					}
					// Opcodes that fall out of dispatch get a last check for 5504. It pops pitch
					// and yaw and stores them as camera targets only while client.hideHud (a camera off the player) is
					// false. Both values are consumed either way.
					if (opcode < 5600) {
						if (guard <= -841764593)
							throw new IllegalStateException();
						if (5504 == opcode) {
							if (guard <= -841764593)
								throw new IllegalStateException();
							intStackSize -= 2;
							int pitch = ClientCommands.intStack[intStackSize];
							int yaw = ClientCommands.intStack[1 + intStackSize];
							if (!client.hideHud) {
								if (guard <= -841764593)
									return;
								client.cameraTargetPitch = pitch * -237874301;
								client.cameraTargetYaw = -686259893 * yaw;
							}
							continue;
						}
					}
					// Any opcode not handled above ends the run here. The exception is caught just
					// below and reported with that opcode.
					throw new IllegalStateException();
				}
			} catch (Exception exception) {
				// The report text is the current script id, then the id of each saved frame from
				// the newest down to the first, then the opcode, separated by spaces. For example,
				// a failure at opcode 4003 in script 12 called from script 5 gives "12 5 4003".
				StringBuilder stringbuilder = new StringBuilder(30);
				stringbuilder.append("").append(script.id).append(" ");
				for (int frame = ClientCommands.frameDepth * -563121191 - 1; frame >= 0; frame--) {
					if (guard <= -841764593)
						return;
					Definition frameScript = ClientCommands.callFrames[frame].link;
					stringbuilder.append("").append(frameScript.id).append(" ");
				}
				stringbuilder.append("").append(opcode);
				// The exception is passed to reportError, and the method returns normally. Callers
				// are not told that the run failed, and the shared stacks and frame depth are left
				// as they were.
				reportError(stringbuilder.toString(), exception, -1270108787);
				return;
			}
		} catch (RuntimeException runtimeexception) {
			// Only exceptions from outside the inner try reach here, such as a bad first slot or a
			// failed script load. They are rethrown, wrapped by Projectile.wrapException with the
			// text "e.i()".
			throw Projectile.wrapException(runtimeexception, ("e.i(" + ')'));
		}
	}
}
