// Out of the build: the fuller version E rendering of the script interpreter loop and its string compare helper, moved from ScriptVm.2.java; it dispatches no opcode that the built loop (ErrorReporter.runScript) lacks, and nothing calls it.
import java.util.Calendar;
import java.util.Date;
	// ── Main dispatch loop ─────────────────────────────────────────────
	// The opcodes fall into ranges:
	//   0–99       : core stack/control ops (push, pop, jump, call, return)
	//   100–200    : component creation, deletion and selection
	//   1000–1499  : component setters and event handler assignment
	//   1500–1899  : component getters
	//   2000–2899  : the same setters/getters on a component id taken
	//                from the stack
	//   3100–3699  : client actions and queries
	//   4000–4299  : arithmetic / string ops / definition lookups
	//   5000–5099  : chat and client commands
	//   5504       : click position
	// ──────────────────────────────────────────────────────────────────

	static void executeScript(DialogState dialogState, int operandCount) {
		// The args array carries the script id in element 0 as an Integer and the script's
		// arguments after it; the loop below splits those arguments by type into the two local
		// stores.
		Object[] args = dialogState.args;

		// The script definition is fetched by id; if it cannot be found the call ends quietly,
		// before shared state such as callDepth or the local stores is touched.
		StarSpriteHolder script = SceneBuilder.loadDefinition(
			((Integer) args[0]).intValue(), -2081068550
		);
		if (null == script) {
			return;
		}

		// intSp and strSp index the next free slot of the shared intStack and stringStack: each
		// push writes at the index and then increments, each pop decrements and then reads, so
		// they stay one past the top.
		int intSp = 0;
		int strSp = 0;
		// pc starts at -1 because the loop increments it before fetching, so the first instruction
		// fetched is the one at index 0.
		int pc = -1;

		// opcodes and operands are parallel arrays: the instruction at index pc takes operands[pc]
		// as its immediate value, and opcode 3 reads script.labels[pc] the same way. Both arrays
		// are reloaded whenever a call or return switches scripts.
		int[] opcodes = script.opcodes;
		int[] operands = script.operands;
		// opcode is declared outside the try so the error handler can report the instruction that
		// was executing when an exception escaped.
		int opcode = -1;

		// callDepth is shared static state; resetting it here means frames left in frameStack by
		// an earlier run are ignored, and a return at depth zero ends this run.
		callDepth = 0;
		try {
			// Int locals live in the static intLocals array, sized from the script's depth field;
			// arguments fill it from index 0 and the remaining slots stay 0 until opcode 34 writes
			// them.
			intLocals = new int[script.depth * 16276917];
			int intLocalIdx = 0;

			// String locals live in the static StateManager.labels array; calls and returns swap
			// both local arrays, so any other code reading these statics sees the locals of
			// whichever frame is running.
			StateManager.labels = new String[1265820717 * script.width];
			int strLocalIdx = 0;

			// Arguments are distributed in order by runtime type: each Integer goes to the next
			// int local and each String to the next string local, while elements of other types
			// are skipped. For example args {id, 5, "a", 7} give intLocals[0]=5, intLocals[1]=7
			// and labels[0]="a".
			for (int i = 1; i < args.length; i++) {
				if (args[i] instanceof Integer) {
					int val = ((Integer) args[i]).intValue();

					// Dynamic operand substitution
					// Magic negative values are replaced at runtime by
					// values taken from the dialog state.

					if (val == -2147483647)
						val = 142670319 * dialogState.ownerSlot;

					if (-2147483646 == val)
						val = 289050951 * dialogState.ownerUid;

					// When the source actor is absent, the actor-based markers resolve to -1
					// rather than failing; the target actor markers below follow the same rule.
					if (val == -2147483645)
						val = dialogState.sourceActor != null
							? 1363240693 * dialogState.sourceActor.id
							: -1;

					if (val == -2147483644)
						val = 837422453 * dialogState.sourceSlot;

					if (-2147483643 == val)
						val = dialogState.sourceActor != null
							? dialogState.sourceActor.childIndex * 1013933429
							: -1;

					if (-2147483642 == val)
						val = null != dialogState.targetActor
							? 1363240693 * dialogState.targetActor.id
							: -1;

					if (val == -2147483641)
						val = null != dialogState.targetActor
							? 1013933429 * dialogState.targetActor.childIndex
							: -1;

					if (-2147483640 == val)
						val = dialogState.rawArg * -1878493661;

					if (-2147483639 == val)
						val = 2000803205 * dialogState.rawArg2;

					// A value matching none of the markers is stored unchanged, so ordinary
					// integers pass straight through.
					intLocals[intLocalIdx++] = val;

				} else if (args[i] instanceof String) {
					String strVal = (String) args[i];
					// "event_opbase" is the one string argument replaced at call time, taking
					// dialogState.opBase; any other string is stored exactly as given.
					if (strVal.equals("event_opbase")) {
						strVal = dialogState.opBase;
					}
					StateManager.labels[strLocalIdx++] = strVal;
				}
			}

			// insnLimit counts every instruction executed in this run, including those run inside
			// called scripts, and exceeding operandCount throws; the handler then logs and ends
			// the run, so operandCount acts as a step budget. With operandCount 3 the fourth fetch
			// throws.
			int insnLimit = 0;
			// The label lets the friend-list checks of opcode 3607 jump straight to the next
			// instruction from inside their nested loops.
			dispatch:
			while (true) {
				if (++insnLimit > operandCount)
					throw new RuntimeException();

				// Because pc is advanced before the fetch, a branch adds its operand to its own
				// index and the next iteration adds one more: a jump at index 10 with operand 5
				// next runs index 16.
				pc++;
				opcode = opcodes[pc];

				// ── Core stack ops (0–99) ──────────────────────────

				if (opcode < 100) {
					// Opcode 0 pushes the immediate operand as an int constant.
					if (0 == opcode) {
						intStack[intSp++] = operands[pc];
						continue;
					}
					if (opcode == 1) {
						int varId = operands[pc];
						// Opcode 1 pushes the current value of the variable whose index is the
						// operand; the index is not range-checked here, so a bad one throws and is
						// logged by the handler.
						intStack[intSp++] = VarpMapping.varpValues[varId];
						continue;
					}
					if (opcode == 2) {
						int varId = operands[pc];
						// The value is popped and stored before applyConfig runs, so the config
						// update sees the new value.
						VarpMapping.varpValues[varId] = intStack[--intSp];
						StateManager.applyConfig(varId, (byte) -69);
						continue;
					}
					if (opcode == 3) {
						// String constants are kept per instruction in script.labels at the same
						// index as the opcode, not in the operands array.
						stringStack[strSp++] = script.labels[pc];
						continue;
					}
					if (6 == opcode) {
						// Offsets may be negative, which is how a script loops backwards.
						pc += operands[pc];
						continue;
					}
					if (7 == opcode) {
						// Each comparison branch pops two ints: intStack[intSp] is the one pushed
						// first and intStack[intSp + 1] the one pushed second. Pushing 3 then 5
						// and running opcode 9 jumps because 3 < 5; nothing is pushed back either
						// way.
						intSp -= 2;
						if (intStack[intSp] != intStack[intSp + 1])
							pc += operands[pc];
						continue;
					}
					if (opcode == 8) {
						intSp -= 2;
						if (intStack[intSp] == intStack[1 + intSp])
							pc += operands[pc];
						continue;
					}
					if (opcode == 9) {
						intSp -= 2;
						if (intStack[intSp] < intStack[1 + intSp])
							pc += operands[pc];
						continue;
					}
					if (10 == opcode) {
						intSp -= 2;
						if (intStack[intSp] > intStack[1 + intSp])
							pc += operands[pc];
						continue;
					}

					if (opcode == 21) {
						// A return with no saved frame ends the whole run; otherwise the caller's
						// frame is taken back and its script, arrays, position and both local
						// stores restored.
						if (502188283 * callDepth == 0)
							return;
						// The slot read here is computed from the updated callDepth, matching the
						// slot opcode 40 filled for the corresponding call.
						Painter2 frame = frameStack[
							(callDepth -= 1960051251) * 502188283
						];
						script = frame.script;
						opcodes = script.opcodes;
						operands = script.operands;
						// The saved pc is the index of the call instruction itself, so the loop's
						// increment resumes at the instruction after the call.
						pc = -1078887139 * frame.pc;
						intLocals = frame.intLocals;
						StateManager.labels = frame.stringLocals;
						continue;
					}
					if (opcode == 25) {
						int varbitId = operands[pc];
						// Opcode 25 pushes a bit-field variable's value through EnumMapping.read,
						// keyed by the operand.
						intStack[intSp++] = EnumMapping.read(varbitId, (byte) 114);
						continue;
					}
					if (27 == opcode) {
						// Opcode 27 writes a bit-field: it pops the new value, then finds the
						// field's definition in SpriteLoader's cache or decodes it from file group
						// 14 of the store. A definition is created and cached even when no data
						// exists, so a missing id yields an undecoded default object rather than
						// null.
						int varbitId = operands[pc];
						int setValue = intStack[--intSp];
						SpriteLoader def = (SpriteLoader)
							SpriteLoader.cache.get(varbitId);
						if (def == null) {
							byte[] data = SpriteLoader.store.readFile(
								14, varbitId, (short) 31555
							);
							def = new SpriteLoader();
							if (null != data) {
								def.decode(new ByteReader(data), 1865750769);
							}
							SpriteLoader.cache.put(def, varbitId);
						}

						// The definition names the target variable and the first and last bit of
						// the field; range is their distance and selects the largest allowed value
						// from varpMasks.
						int linkedByte = def.varp * 631780987;
						int bitIdx = 30340359 * def.lowBit;
						int endBit = -1053846147 * def.highBit;
						int range = endBit - bitIdx;
						int max = VarpMapping.varpMasks[range];
						// Values outside 0..max are not truncated but replaced with 0.
						if (setValue < 0 || setValue > max) {
							setValue = 0;
						}
						// The mask covers only the field's bits, so the update clears those bits
						// and ORs in the shifted value, leaving every other bit of the variable
						// intact. If max were 15 and bitIdx 4, writing 9 into 0x1234 would give
						// (0x1234 & ~0xF0) | 0x90 = 0x1294.
						int bitmask = max << bitIdx;
						VarpMapping.varpValues[linkedByte] =
							VarpMapping.varpValues[linkedByte] & ~bitmask
							| setValue << bitIdx & bitmask;
						continue;
					}
					// Same pop order as the other branches: it jumps when the first-pushed value
					// is at most the second.
					if (31 == opcode) {
						intSp -= 2;
						if (intStack[intSp] <= intStack[1 + intSp])
							pc += operands[pc];
						continue;
					}
					// Jumps when the first-pushed value is at least the second.
					if (32 == opcode) {
						intSp -= 2;
						if (intStack[intSp] >= intStack[1 + intSp])
							pc += operands[pc];
						continue;
					}
					if (opcode == 33) {
						// Opcodes 33 and 34 read and write int locals of the running frame by
						// operand index; after a call these refer to the callee's fresh array.
						intStack[intSp++] = intLocals[operands[pc]];
						continue;
					}
					if (opcode == 34) {
						intLocals[operands[pc]] = intStack[--intSp];
						continue;
					}
					if (opcode == 35) {
						// Opcodes 35 and 36 use the labels array of the running frame, which a
						// call replaces and a return restores.
						stringStack[strSp++] = StateManager.labels[operands[pc]];
						continue;
					}
					if (opcode == 36) {
						StateManager.labels[operands[pc]] = stringStack[--strSp];
						continue;
					}
					if (37 == opcode) {
						// Opcode 37 joins the top segs strings in push order into one string that
						// replaces them; a null piece contributes the text "null". With "a", null,
						// "bc" on top and segs 3 the result is "anullbc", and segs 0 pushes "".
						int segs = operands[pc];
						strSp -= segs;
						String[] strings = stringStack;
						String val;
						if (0 == segs) {
							val = "";
						} else if (1 == segs) {
							String piece = strings[strSp];
							if (null == piece) {
								val = "null";
							} else {
								val = piece.toString();
							}
						} else {
							int end = strSp + segs;
							// The first pass sums the piece lengths, counting 4 for each null, so
							// the builder is created with exactly the final size.
							int total = 0;
							for (int s = strSp; s < end; s++) {
								CharSequence piece = strings[s];
								if (null == piece) {
									total += 4;
								} else {
									total += piece.length();
								}
							}
							StringBuilder sb = new StringBuilder(total);
							for (int s = strSp; s < end; s++) {
								String piece = strings[s];
								if (piece == null) {
									sb.append("null");
								} else {
									sb.append((CharSequence) piece);
								}
							}
							val = sb.toString();
						}
						stringStack[strSp++] = val;
						continue;
					}
					if (38 == opcode) {
						// Opcodes 38 and 39 discard the top int or string without reading it.
						intSp--;
						continue;
					}
					if (opcode == 39) {
						strSp--;
						continue;
					}
					if (opcode == 40) {
						// Opcode 40 calls another script by id; the lookup result is used without
						// a null check, so an unknown id throws and is logged by the handler.
						StarSpriteHolder target = SceneBuilder.loadDefinition(
							operands[pc], -2081068550
						);
						// The callee gets fresh local arrays sized from its own depth and width
						// fields, while its height and alpha fields give how many ints and strings
						// are passed in.
						int[] newInts = new int[
							16276917 * target.depth
						];
						String[] newStrs = new String[
							target.width * 1265820717
						];
						// Arguments are copied from the top of each stack in push order, the
						// first-pushed argument becoming local 0. With height 2 and ints 7 then 9
						// on top, newInts starts {7, 9}.
						for (int idx = 0;
								idx < target.height * -1376051499;
								idx++) {
							newInts[idx] = intStack[
								intSp - -1376051499 * target.height
									+ idx
							];
						}
						for (int idx = 0;
								idx < -1637996021 * target.alpha;
								idx++) {
							newStrs[idx] = stringStack[
								strSp - target.alpha * -1637996021
									+ idx
							];
						}
						// The arguments are popped only after copying, leaving the stacks as they
						// were before the caller pushed them.
						intSp -= target.height * -1376051499;
						strSp -= -1637996021 * target.alpha;
						// The frame keeps the caller's script, its call-site pc and both local
						// arrays so opcode 21 can resume exactly after the call.
						Painter2 frame = new Painter2();
						frame.script = script;
						frame.pc = pc * -706794187;
						frame.intLocals = intLocals;
						frame.stringLocals = StateManager.labels;
						// The frame is stored at the slot computed from the increased callDepth
						// less one, the same slot a return reads back.
						frameStack[
							(callDepth += 1960051251) * 502188283 - 1
						] = frame;
						script = target;
						opcodes = script.opcodes;
						operands = script.operands;
						// Setting pc to -1 makes the callee start at its first instruction after
						// the loop's increment; the int and string stacks themselves stay shared
						// between caller and callee.
						pc = -1;
						intLocals = newInts;
						StateManager.labels = newStrs;
						continue;
					}
					if (opcode == 42) {
						// Opcodes 42 and 43 read and write client.clientVars by operand index.
						intStack[intSp++] = client.clientVars[operands[pc]];
						continue;
					}
					if (43 == opcode) {
						client.clientVars[operands[pc]] =
							intStack[--intSp];
						continue;
					}
					if (opcode == 44) {
						// The operand packs two values: the array id in its upper 16 bits and an
						// element type in the lower 16, so an operand of (2 << 16) | 105 sets up
						// array 2 with element type 105.
						int arrayId = operands[pc] >> 16;
						int elemType = operands[pc] & 65535;
						int size = intStack[--intSp];
						// The size is popped from the int stack, and sizes outside 0..5000 throw.
						if (size < 0 || size > 5000) {
							throw new RuntimeException();
						}
						// Only the first size entries are filled, with -1, or with 0 when the
						// element type is 105; the intArrays row must already be at least that
						// long.
						arraySizes[arrayId] = size;
						int defVal = -1;
						if (105 == elemType) {
							defVal = 0;
						}
						for (int idx = 0; idx < size; idx++) {
							intArrays[arrayId][idx] = defVal;
						}
						continue;
					}
					if (opcode == 45) {
						int arrayId = operands[pc];
						int idx = intStack[--intSp];
						// Indexes are checked against the size set by opcode 44, not the row's
						// capacity, so reading past the script-visible size throws even when
						// storage exists there.
						if (idx < 0 || idx >= arraySizes[arrayId]) {
							throw new RuntimeException();
						}
						intStack[intSp++] = intArrays[arrayId][idx];
						continue;
					}
					if (46 == opcode) {
						int arrayId = operands[pc];
						intSp -= 2;
						// The index is pushed first and the value second.
						int idx = intStack[intSp];
						if (idx < 0 || idx >= arraySizes[arrayId]) {
							throw new RuntimeException();
						}
						intArrays[arrayId][idx] =
							intStack[1 + intSp];
						continue;
					}
					if (opcode == 47) {
						// A client string that was never set is pushed as the text "null" rather
						// than as a null reference.
						String str = client.clientStrings[operands[pc]];
						if (null == str) {
							str = "null";
						}
						stringStack[strSp++] = str;
						continue;
					}
					if (opcode == 48) {
						client.clientStrings[operands[pc]] =
							stringStack[--strSp];
						continue;
					}
				}

				// ── Extended operand mode ───────────────────────
				// Some opcodes support a special operand value of 1,
				// meaning "use the active widget instead of current".

				int isActive;
				// Every opcode that no branch above handled reaches this point, including
				// unmatched ones below 100, which find no handler below and end at the final
				// check.
				if (operands[pc] == 1) {
					isActive = 1;
				} else {
					isActive = 0;
				}

				// ── Widget creation/deletion (100–200) ─────────

				if (opcode < 1000) {
					// Opcode 100 creates a dynamic child widget, popping the parent widget id, the
					// child type and the child index in that push order; a type of 0 throws.
					if (opcode == 100) {
						intSp -= 3;
						int parentSlot = intStack[intSp];
						int childId = intStack[intSp + 1];
						int childIndex = intStack[intSp + 2];
						if (childId == 0)
							throw new RuntimeException();
						// The parent's children array grows to exactly childIndex + 1 when needed,
						// with existing entries copied over.
						Actor parent = FrameSet.findCached(
							parentSlot, -2019095444
						);
						if (null == parent.children) {
							parent.children =
								new Actor[1 + childIndex];
						}
						if (parent.children.length <= childIndex) {
							Actor[] bigger =
								new Actor[childIndex + 1];
							for (int i = 0;
									i < parent.children.length;
									i++) {
								bigger[i] = parent.children[i];
							}
							parent.children = bigger;
						}
						// Children must be created in order: the slot before childIndex must
						// already hold a widget, otherwise the exception message is that missing
						// index. A first child created with index 1 on a parent with no children
						// therefore throws "0".
						if (childIndex > 0
								&& parent.children[childIndex - 1]
									== null)
							throw new RuntimeException(
								"" + (childIndex - 1)
							);
						// The new widget gets its id copied from the parent and its owner id
						// derived from that id, and is flagged dynamic.
						Actor newActor = new Actor();
						newActor.type = childId * 1237156331;
						newActor.id = 1 * parent.id;
						newActor.ownerId = newActor.id * -2009577237;
						newActor.childIndex = -552566051 * childIndex;
						newActor.dynamic = true;
						parent.children[childIndex] = newActor;
						// The new widget becomes the target of later setters: activeWidget when
						// the operand was 1, ScriptTarget.currentSlot otherwise.
						if (isActive != 0) {
							activeWidget = newActor;
						} else {
							ScriptTarget.currentSlot = newActor;
						}
						// The parent, not the new child, is passed to markVisible, since its child
						// list is what changed.
						SpriteStore.markVisible(parent, -1499318395);
						continue;
					}
					// Opcode 101 deletes the selected widget by nulling its slot in the parent
					// found through the widget's id; the array is not shrunk, and the selection
					// field keeps referring to the removed widget.
					if (101 == opcode) {
						Actor current = isActive != 0
							? activeWidget
							: ScriptTarget.currentSlot;
						Actor parent = FrameSet.findCached(
							1363240693 * current.id, -2019095444
						);
						parent.children[1013933429 * current.childIndex] = null;
						SpriteStore.markVisible(parent, -702349392);
						continue;
					}
					// Opcode 102 drops every child of the widget whose id is popped.
					if (102 == opcode) {
						int slotId = intStack[--intSp];
						Actor actor = FrameSet.findCached(
							slotId, -2019095444
						);
						actor.children = null;
						SpriteStore.markVisible(actor, -664420741);
						continue;
					}
					// Opcode 200 pops a file id and an entry id and looks the widget up through
					// FileStore.loadAny. It pushes 1 and selects the widget when one is found and
					// the entry id is not -1; otherwise it pushes 0 and leaves the selection
					// unchanged.
					if (200 == opcode) {
						intSp -= 2;
						int fileId = intStack[intSp];
						int entryId = intStack[1 + intSp];
						Actor actor = FileStore.loadAny(
							fileId, entryId, 522863930
						);
						if (null != actor && -1 != entryId) {
							intStack[intSp++] = 1;
							if (isActive != 0) {
								activeWidget = actor;
							} else {
								ScriptTarget.currentSlot = actor;
							}
						} else {
							intStack[intSp++] = 0;
						}
						continue;
					}
				} else

					// ── Component setters and getters (1000–2899) ──

					if (
						opcode >= 1000 && opcode < 1100
							|| opcode >= 2000 && opcode < 2100
					) {
						Actor widget;
						// In the 2000-range forms the widget id is popped first, so it must be
						// pushed after the setter's own arguments; subtracting 1000 then lets one
						// set of handlers serve both ranges, so 2000 behaves as 1000 on the popped
						// widget.
						if (opcode >= 2000) {
							opcode -= 1000;
							widget = FrameSet.findCached(
								intStack[--intSp],
								-2019095444
							);
						} else {
							widget = isActive != 0
								? activeWidget
								: ScriptTarget.currentSlot;
						}
						// X is pushed before Y.
						if (opcode == 1000) {
							intSp -= 2;
							widget.posX = -743095947 * intStack[intSp];
							widget.posY = 779518919 * intStack[1 + intSp];
							SpriteStore.markVisible(widget, 649711497);
							continue;
						}
						// Width is pushed before height.
						if (opcode == 1001) {
							intSp -= 2;
							widget.width = -468037437 * intStack[intSp];
							widget.height = -690936879 * intStack[1 + intSp];
							SpriteStore.markVisible(widget, 805817955);
							continue;
						}
						// Only 1 counts as hidden, and the widget is passed to markVisible only
						// when the flag actually changes.
						if (opcode == 1003) {
							boolean hidden =
								intStack[--intSp] == 1;
							if (hidden != widget.hidden) {
								widget.hidden = hidden;
								SpriteStore.markVisible(widget, -231168055);
							}
							continue;
						}
					} else if (
						opcode >= 1100 && opcode < 1200
							|| opcode >= 2100 && opcode < 2200
					) {
						Actor widget;
						if (opcode >= 2000) {
							opcode -= 1000;
							widget = FrameSet.findCached(
								intStack[--intSp],
								-2019095444
							);
						} else {
							widget = isActive != 0
								? activeWidget
								: ScriptTarget.currentSlot;
						}
						// Opcode 1100 sets both scroll offsets and clamps each to 0..(scroll size
						// - visible size), applying the upper bound first. With scrollWidth 100
						// and width 40, a requested X of 80 becomes 60 and -5 becomes 0; content
						// narrower than the widget ends at 0.
						if (opcode == 1100) {
							intSp -= 2;
							widget.scrollX = intStack[intSp] * -1876848223;
							if (
								widget.scrollX * -1476750751
									> widget.scrollWidth * 1990985579
										- -626335765 * widget.width
							) {
								widget.scrollX =
									925844811 * widget.scrollWidth
										- widget.width * 1536552395;
							}
							if (
								widget.scrollX * -1476750751 < 0
							) {
								widget.scrollX = 0;
							}
							widget.scrollY =
								intStack[1 + intSp] * 700121479;
							if (
								1228076087 * widget.scrollY
									> widget.scrollHeight * 434082875
										- 1132991793 * widget.height
							) {
								widget.scrollY =
									1049912861 * widget.scrollHeight
										- 2023972311 * widget.height;
							}
							if (
								widget.scrollY * 1228076087 < 0
							) {
								widget.scrollY = 0;
							}
							SpriteStore.markVisible(widget, -1684487190);
							continue;
						}
						if (
							1101 == opcode
						) {
							// Setters 1101 to 1107 each pop one int, store it (boolean fields
							// become true only for 1) and pass the widget to markVisible.
							widget.colour =
								intStack[--intSp] * 1962755859;
							SpriteStore.markVisible(widget, -249934322);
							continue;
						}
						if (opcode == 1102) {
							widget.filled =
								intStack[--intSp] == 1;
							SpriteStore.markVisible(widget, 214024064);
							continue;
						}
						if (
							1103 == opcode
						) {
							widget.lineSize =
								-1541549555 * intStack[--intSp];
							SpriteStore.markVisible(widget, 1770478621);
							continue;
						}
						if (
							1104 == opcode
						) {
							widget.lineColour =
								-906420455 * intStack[--intSp];
							SpriteStore.markVisible(widget, -1088323486);
							continue;
						}
						if (opcode == 1105) {
							widget.fontId =
								-314691815 * intStack[--intSp];
							SpriteStore.markVisible(widget, 301644144);
							continue;
						}
						if (opcode == 1106) {
							widget.align =
								-1028263965 * intStack[--intSp];
							SpriteStore.markVisible(widget, 1887559858);
							continue;
						}
						if (opcode == 1107) {
							widget.shadowed =
								intStack[--intSp] == 1;
							SpriteStore.markVisible(widget, -66445872);
							continue;
						}
						if (
							1108 == opcode
						) {
							// Opcode 1108 writes a fixed model-type value together with the popped
							// model index, the same field pair that opcodes 1201 and 1202 write
							// with other fixed values.
							widget.modelFlags = -693234491;
							widget.modelIndex =
								intStack[--intSp] * -602568849;
							SpriteStore.markVisible(widget, -1204878721);
							continue;
						}
						if (opcode == 1109) {
							// Six ints are popped in push order: offset X, offset Y, model id,
							// scale X, rotation X and offset Z.
							intSp -= 6;
							widget.modelOffsetX =
								-350712823 * intStack[intSp];
							widget.modelOffsetY =
								91398443 * intStack[1 + intSp];
							widget.modelId =
								80803583 * intStack[intSp + 2];
							widget.modelScaleX =
								-1368217187 * intStack[intSp + 3];
							widget.modelRotationX =
								1920246787 * intStack[intSp + 4];
							widget.modelOffsetZ =
								737679553 * intStack[intSp + 5];
							SpriteStore.markVisible(widget, -185979684);
							continue;
						}
						// The content id changes only when it differs, and then both scroll
						// positions are also reset to 0 so the new content starts at its origin.
						if (opcode == 1110) {
							int contentIndex = intStack[--intSp];
							if (
								253707823 * widget.contentId
									!= contentIndex
							) {
								widget.contentId =
									-832716593 * contentIndex;
								widget.scrollPosX = 0;
								widget.scrollPosY = 0;
								SpriteStore.markVisible(widget, 1547320798);
							}
							continue;
						}
						if (opcode == 1111) {
							widget.actionEnabled =
								intStack[--intSp] == 1;
							SpriteStore.markVisible(widget, -1590773092);
							continue;
						}
						if (opcode == 1112) {
							// The text is replaced, and the widget marked, only when the new text
							// differs from the current one by equals.
							String text = stringStack[--strSp];
							if (
								!text.equals(widget.text)
							) {
								widget.text = text;
								SpriteStore.markVisible(widget, 738451440);
							}
							continue;
						}
						if (
							1113 == opcode
						) {
							widget.spacing =
								-1789611511 * intStack[--intSp];
							SpriteStore.markVisible(widget, 1723910420);
							continue;
						}
						// Three ints are popped in push order as red, green and blue tint.
						if (opcode == 1114) {
							intSp -= 3;
							widget.tintR =
								-291247159 * intStack[intSp];
							widget.tintG =
								-381727209 * intStack[1 + intSp];
							widget.tintB =
								-473494381 * intStack[intSp + 2];
							SpriteStore.markVisible(widget, -402142472);
							continue;
						}
						if (
							opcode == 1115
						) {
							widget.wrap =
								intStack[--intSp] == 1;
							SpriteStore.markVisible(widget, -1005793589);
							continue;
						}
						if (
							opcode == 1116
						) {
							widget.lineHeight =
								1297023897 * intStack[--intSp];
							SpriteStore.markVisible(widget, -2003171474);
							continue;
						}
						if (
							1117 == opcode
						) {
							widget.padding =
								1846649161 * intStack[--intSp];
							SpriteStore.markVisible(widget, 1459934824);
							continue;
						}
						if (
							opcode == 1118
						) {
							widget.selectable =
								intStack[--intSp] == 1;
							SpriteStore.markVisible(widget, 1224824325);
							continue;
						}
						if (
							1119 == opcode
						) {
							widget.hoverable =
								intStack[--intSp] == 1;
							SpriteStore.markVisible(widget, 2059077428);
							continue;
						}
						// Opcode 1120 sets the scrollable content size; it does not re-clamp the
						// current scroll offsets, which only opcode 1100 does.
						if (opcode == 1120) {
							intSp -= 2;
							widget.scrollWidth =
								2102717763 * intStack[intSp];
							widget.scrollHeight =
								1726620915 * intStack[1 + intSp];
							SpriteStore.markVisible(widget, -886123833);
							continue;
						}
						// Opcode 1121 passes the widget's id and child index to selectComponent
						// and records the widget as client.pendingActor, which opcode 3103 later
						// marks and clears.
						if (opcode == 1121) {
							ClickValidator.selectComponent(
								1363240693 * widget.id,
								widget.childIndex * 1013933429,
								(byte) 20
							);
							client.pendingActor = widget;
							SpriteStore.markVisible(widget, -2146294088);
							continue;
						}
					} else if (
						opcode >= 1200 && opcode < 1300
							|| opcode >= 2200 && opcode < 2300
					) {
						Actor widget;
						if (opcode >= 2000) {
							opcode -= 1000;
							widget = FrameSet.findCached(
								intStack[--intSp],
								-2019095444
							);
						} else {
							widget = isActive != 0
								? activeWidget
								: ScriptTarget.currentSlot;
						}
						// In this group the widget is passed to markVisible before the opcode is
						// handled, so the setters below make no call of their own.
						SpriteStore.markVisible(widget, 322091290);
						// Opcode 1200 pops an object id and a quantity and shows that object on
						// the widget, copying model id, scale, rotation and offsets from the
						// object definition.
						if (opcode == 1200) {
							intSp -= 2;
							int objId = intStack[intSp];
							int qty = intStack[1 + intSp];
							widget.itemId = 1149990379 * objId;
							widget.itemCount = -1489347971 * qty;
							ObjectDefinition def =
								AppletHolder.lookup(
									objId, -212956325
								);
							widget.modelId =
								330101037 * def.modelId;
							widget.modelScaleX =
								-1786902161 * def.modelScaleX;
							widget.modelRotationX =
								1178257721 * def.modelRotationX;
							widget.modelOffsetX =
								-2032293311 * def.modelOffsetX;
							widget.modelOffsetY =
								190745969 * def.modelOffsetY;
							widget.modelOffsetZ =
								-1353640743 * def.modelOffsetZ;
							// Offset Z is rescaled against the widget width only when the width is
							// positive, which keeps a zero width from dividing by zero.
							if (-626335765 * widget.width > 0) {
								widget.modelOffsetZ =
									737679553
										* (
											1343154208
												* widget.modelOffsetZ
												/ (-626335765 * widget.width)
										);
							}
							continue;
						}
						if (opcode == 1201) {
							widget.modelFlags = -1386468982;
							widget.modelIndex =
								intStack[--intSp] * -602568849;
							continue;
						}
						// Opcode 1202 takes the model index from the local player's nameHolder
						// instead of the stack, so it pops nothing.
						if (opcode == 1202) {
							widget.modelFlags = -2079703473;
							widget.modelIndex =
								Pawn.localPlayer.nameHolder.get(2082888410)
									* -602568849;
							continue;
						}
					} else if (
						opcode >= 1300 && opcode < 1400
							|| opcode >= 2300 && opcode < 2400
					) {
						Actor widget;
						if (opcode >= 2000) {
							opcode -= 1000;
							widget = FrameSet.findCached(
								intStack[--intSp],
								-2019095444
							);
						} else {
							widget = isActive != 0
								? activeWidget
								: ScriptTarget.currentSlot;
						}
						// Option slots are numbered from 1 in scripts and from 0 on the widget,
						// and only 1..10 are set: pushing "Use" then 1 sets slot 0. An
						// out-of-range number still pops the string so the string stack stays
						// balanced.
						if (opcode == 1300) {
							int optIdx = intStack[--intSp] - 1;
							if (optIdx >= 0 && optIdx <= 9) {
								widget.setOption(
									optIdx,
									stringStack[--strSp],
									-1741013362
								);
							} else {
								strSp--;
							}
							continue;
						}
						if (opcode == 1301) {
							intSp -= 2;
							// Opcode 1301 pops two ids in push order and assigns the widget found
							// through FileStore.loadAny as the sprite.
							widget.sprite = FileStore.loadAny(
								intStack[intSp],
								intStack[intSp + 1],
								-1239533208
							);
							continue;
						}
						if (1302 == opcode) {
							widget.flipped =
								intStack[--intSp] == 1;
							continue;
						}
						if (opcode == 1303) {
							widget.frameIndex =
								1701502683 * intStack[--intSp];
							continue;
						}
						if (1304 == opcode) {
							widget.frameCount =
								-2082689135 * intStack[--intSp];
							continue;
						}
						if (opcode == 1305) {
							// Opcodes 1305 and 1306 store the popped string as it is, null
							// included.
							widget.caption = stringStack[--strSp];
							continue;
						}
						if (opcode == 1306) {
							widget.label = stringStack[--strSp];
							continue;
						}
						// Opcode 1307 clears every option at once by dropping the array, which
						// opcode 1801 then reports as empty strings.
						if (opcode == 1307) {
							widget.options = null;
							continue;
						}
					} else {
						if (
							opcode >= 1400 && opcode < 1500
								|| opcode >= 2400 && opcode < 2500
						) {
							Actor widget;
							if (opcode >= 2000) {
								opcode -= 1000;
								widget = FrameSet.findCached(
									intStack[--intSp],
									-2019095444
								);
							} else {
								widget = isActive != 0
									? activeWidget
									: ScriptTarget.currentSlot;
							}
							// Handler opcodes read a signature string first. A trailing 'Y' means
							// a list of bound variable ids was pushed: its count is popped, then
							// the ids, filled from the end so they keep push order, and the 'Y' is
							// removed from the signature.
							String sig =
								stringStack[--strSp];
							int[] varBinding = null;
							if (sig.length() > 0
									&& sig.charAt(sig.length() - 1) == 'Y') {
								int varCount = intStack[--intSp];
								if (varCount > 0) {
									varBinding = new int[varCount];
									while (varCount-- > 0) {
										varBinding[varCount] =
											intStack[--intSp];
									}
								}
								sig =
									sig.substring(
										0,
										sig.length() - 1
									);
							}
							// Each remaining signature character names one argument: 's' pops from
							// the string stack, any other from the int stack, from the last
							// argument back to the first. The script id comes off last, so the
							// push order is script id, arguments, bound ids, count, signature.
							Object[] handlerArgs =
								new Object[sig.length() + 1];
							for (int i = handlerArgs.length - 1; i >= 1; i--) {
								if (sig.charAt(i - 1) == 's') {
									handlerArgs[i] =
										stringStack[--strSp];
								} else {
									handlerArgs[i] =
										new Integer(
											intStack[--intSp]
										);
								}
							}
							// For signature "is" with 77 and 5 pushed as ints and "x" as a string,
							// the handler becomes {77, 5, "x"}. A script id of -1 sets the handler
							// to null, which removes it.
							int scriptId = intStack[--intSp];
							if (-1 != scriptId) {
								handlerArgs[0] =
									new Integer(scriptId);
							} else {
								handlerArgs = null;
							}
							// Only 1407, 1414 and 1415 also store the bound variable list; the
							// other handler opcodes drop it.
							if (1400 == opcode) {
								widget.onLoad = handlerArgs;
							}
							if (1401 == opcode) {
								widget.onMouseLeave = handlerArgs;
							}
							if (opcode == 1402) {
								widget.onTargetLeave = handlerArgs;
							}
							if (1403 == opcode) {
								widget.onTimer = handlerArgs;
							}
							if (opcode == 1404) {
								widget.onOp = handlerArgs;
							}
							if (1405 == opcode) {
								widget.onMouseRepeat = handlerArgs;
							}
							if (1406 == opcode) {
								widget.onClickRepeat = handlerArgs;
							}
							if (1407 == opcode) {
								widget.onMouseOver = handlerArgs;
								widget.onMouseOverVars = varBinding;
							}
							if (opcode == 1408) {
								widget.onMouseExit = handlerArgs;
							}
							if (opcode == 1409) {
								widget.onHold = handlerArgs;
							}
							if (opcode == 1410) {
								widget.onRelease = handlerArgs;
							}
							if (1411 == opcode) {
								widget.onPress = handlerArgs;
							}
							if (1412 == opcode) {
								widget.onDrag = handlerArgs;
							}
							if (1414 == opcode) {
								widget.onVarTransmit = handlerArgs;
								widget.onVarTransmitVars = varBinding;
							}
							if (opcode == 1415) {
								widget.onScroll = handlerArgs;
								widget.onScrollVars = varBinding;
							}
							if (opcode == 1416) {
								widget.onInvTransmit = handlerArgs;
							}
							if (1417 == opcode) {
								widget.onStat = handlerArgs;
							}
							if (1418 == opcode) {
								widget.onChatTransmit = handlerArgs;
							}
							if (opcode == 1419) {
								widget.onKey = handlerArgs;
							}
							if (opcode == 1420) {
								widget.onFriend = handlerArgs;
							}
							if (opcode == 1421) {
								widget.onClan = handlerArgs;
							}
							if (1422 == opcode) {
								widget.onMisc1 = handlerArgs;
							}
							if (1423 == opcode) {
								widget.onMisc2 = handlerArgs;
							}
							if (opcode == 1424) {
								widget.onMisc3 = handlerArgs;
							}
							// The listener flag is set even when a handler was just removed.
							widget.hasListeners = true;
							continue;
						}
						// The getters from 1500 to 1899 act on the selected widget and pop nothing
						// for it, while the 2500–2899 forms further on pop a widget id first;
						// booleans come out as 1 or 0.
						if (opcode < 1600) {
							Actor widget =
								isActive != 0
									? activeWidget
									: ScriptTarget.currentSlot;
							if (opcode == 1500) {
								intStack[intSp++] =
									697222877 * widget.posX;
								continue;
							}
							if (opcode == 1501) {
								intStack[intSp++] =
									-2116268553 * widget.posY;
								continue;
							}
							if (1502 == opcode) {
								intStack[intSp++] =
									-626335765 * widget.width;
								continue;
							}
							if (1503 == opcode) {
								intStack[intSp++] =
									1132991793 * widget.height;
								continue;
							}
							if (
								opcode == 1504
							) {
								intStack[intSp++] = widget.hidden
									? 1
									: 0;
								continue;
							}
							if (1505 == opcode) {
								intStack[intSp++] =
									-411232353 * widget.ownerId;
								continue;
							}
						} else if (opcode < 1700) {
							Actor widget =
								isActive != 0
									? activeWidget
									: ScriptTarget.currentSlot;
							if (opcode == 1600) {
								intStack[intSp++] =
									-1476750751 * widget.scrollX;
								continue;
							}
							if (1601 == opcode) {
								intStack[intSp++] =
									1228076087 * widget.scrollY;
								continue;
							}
							if (opcode == 1602) {
								stringStack[strSp++] = widget.text;
								continue;
							}
							if (1603 == opcode) {
								intStack[intSp++] =
									1990985579 * widget.scrollWidth;
								continue;
							}
							if (
								opcode == 1604
							) {
								intStack[intSp++] =
									434082875 * widget.scrollHeight;
								continue;
							}
							if (
								opcode == 1605
							) {
								intStack[intSp++] =
									-1568639167 * widget.modelOffsetZ;
								continue;
							}
							if (opcode == 1606) {
								intStack[intSp++] =
									-2049046273 * widget.modelId;
								continue;
							}
							if (1607 == opcode) {
								intStack[intSp++] =
									468330155 * widget.modelRotationX;
								continue;
							}
							if (1608 == opcode) {
								intStack[intSp++] =
									-1155259211 * widget.modelScaleX;
								continue;
							}
						} else if (opcode < 1800) {
							Actor widget =
								isActive != 0
									? activeWidget
									: ScriptTarget.currentSlot;
							if (opcode == 1700) {
								intStack[intSp++] =
									150866627 * widget.itemId;
								continue;
							}
							if (opcode == 1701) {
								if (widget.itemId * 150866627 != -1) {
									intStack[intSp++] =
										widget.itemCount * 61173461;
								} else {
									intStack[intSp++] = 0;
								}
								continue;
							}
							if (
								opcode == 1702
							) {
								intStack[intSp++] =
									widget.childIndex * 1013933429;
								continue;
							}
						} else if (opcode < 1900) {
							Actor widget =
								isActive != 0
									? activeWidget
									: ScriptTarget.currentSlot;
							if (opcode == 1800) {
								// Opcode 1800 pushes the six bits from bit 11 to bit 16 of the
								// widget's computed state: a state of 0x1F800 yields 63, and 0x800
								// yields 1.
								intStack[intSp++] =
									DialogState.computeState(widget, 1997188395)
										>> 11 & 63;
								continue;
							}
							// The option number is taken as 1-based; a missing options array, a
							// number past the end or an empty slot all push "".
							if (opcode == 1801) {
								int optIdx =
									intStack[--intSp] - 1;
								if (
									widget.options != null
										&& optIdx < widget.options.length
										&& null != widget.options[optIdx]
								) {
									stringStack[strSp++] =
										widget.options[optIdx];
								} else {
									stringStack[strSp++] = "";
								}
								continue;
							}
							if (1802 == opcode) {
								// A null caption is pushed as "" so scripts receive a string here.
								if (null == widget.caption) {
									stringStack[strSp++] = "";
								} else {
									stringStack[strSp++] =
										widget.caption;
								}
								continue;
							}
						} else if (opcode < 2600) {
							// The 2500–2899 getters pop the widget id before anything else and
							// otherwise match their 1500–1899 counterparts.
							Actor widget =
								FrameSet.findCached(
									intStack[--intSp],
									-2019095444
								);
							if (2500 == opcode) {
								intStack[intSp++] =
									697222877 * widget.posX;
								continue;
							}
							if (
								2501 == opcode
							) {
								intStack[intSp++] =
									-2116268553 * widget.posY;
								continue;
							}
							if (2502 == opcode) {
								intStack[intSp++] =
									-626335765 * widget.width;
								continue;
							}
							if (2503 == opcode) {
								intStack[intSp++] =
									1132991793 * widget.height;
								continue;
							}
							if (2504 == opcode) {
								intStack[intSp++] = widget.hidden
									? 1
									: 0;
								continue;
							}
							if (opcode == 2505) {
								intStack[intSp++] =
									-411232353 * widget.ownerId;
								continue;
							}
						} else if (opcode < 2700) {
							Actor widget =
								FrameSet.findCached(
									intStack[--intSp],
									-2019095444
								);
							if (opcode == 2600) {
								intStack[intSp++] =
									-1476750751 * widget.scrollX;
								continue;
							}
							if (
								2601 == opcode
							) {
								intStack[intSp++] =
									1228076087 * widget.scrollY;
								continue;
							}
							if (opcode == 2602) {
								stringStack[strSp++] = widget.text;
								continue;
							}
							if (opcode == 2603) {
								intStack[intSp++] =
									1990985579 * widget.scrollWidth;
								continue;
							}
							if (
								2604 == opcode
							) {
								intStack[intSp++] =
									434082875 * widget.scrollHeight;
								continue;
							}
							if (
								opcode == 2605
							) {
								intStack[intSp++] =
									-1568639167 * widget.modelOffsetZ;
								continue;
							}
							if (opcode == 2606) {
								intStack[intSp++] =
									-2049046273 * widget.modelId;
								continue;
							}
							if (2607 == opcode) {
								intStack[intSp++] =
									widget.modelRotationX * 468330155;
								continue;
							}
							if (2608 == opcode) {
								intStack[intSp++] =
									widget.modelScaleX * -1155259211;
								continue;
							}
						} else if (opcode < 2800) {
							if (opcode == 2700) {
								Actor widget =
									FrameSet.findCached(
										intStack[--intSp],
										-2019095444
									);
								intStack[intSp++] =
									widget.itemId * 150866627;
								continue;
							}
							if (opcode == 2701) {
								Actor widget =
									FrameSet.findCached(
										intStack[--intSp],
										-2019095444
									);
								if (
									widget.itemId * 150866627 != -1
								) {
									intStack[intSp++] =
										61173461 * widget.itemCount;
								} else {
									intStack[intSp++] = 0;
								}
								continue;
							}
							if (opcode == 2702) {
								int idx =
									intStack[--intSp];
								// Opcode 2702 pushes 1 when client.nodeTable holds an entry for
								// the popped key, else 0; it reads no widget.
								if ((StateManager) client.nodeTable.get(idx)
									!= null) {
									intStack[intSp++] = 1;
								} else {
									intStack[intSp++] = 0;
								}
								continue;
							}
						} else if (opcode < 2900) {
							Actor widget =
								FrameSet.findCached(
									intStack[--intSp],
									-2019095444
								);
							if (2800 == opcode) {
								intStack[intSp++] =
									DialogState.computeState(
										widget,
										1863393514
									)
										>> 11 & 63;
								continue;
							}
							if (2801 == opcode) {
								int optIdx =
									intStack[--intSp] - 1;
								if (
									null != widget.options
										&& optIdx < widget.options.length
										&& null != widget.options[optIdx]
								) {
									stringStack[strSp++] =
										widget.options[optIdx];
								} else {
									stringStack[strSp++] = "";
								}
								continue;
							}
							if (2802 == opcode) {
								if (null == widget.caption) {
									stringStack[strSp++] = "";
								} else {
									stringStack[strSp++] =
										widget.caption;
								}
								continue;
							}
						} else if (opcode < 3200) {
							if (3100 == opcode) {
								// Opcode 3100 shows the popped string as a message of type 0 with
								// an empty sender name.
								MessageHandler.sendMessage(
									0,
									"",
									stringStack[--strSp],
									2106180121
								);
								continue;
							}
							if (
								opcode == 3101
							) {
								intSp -= 2;
								EnumMapping.setSelectedActor(
									Pawn.localPlayer,
									intStack[intSp],
									intStack[intSp + 1],
									(byte) -39
								);
								continue;
							}
							if (
								opcode == 3103
							) {
								// Opcode 3103 starts packet 48 with no payload, disposes each node
								// of type 0 or 3 in client.nodeTable, and finally marks and clears
								// the pending widget recorded by opcode 1121.
								client.outStream.begin(48, 1380557849);
								StateManager node =
									(StateManager) client.nodeTable.first();
								while (null != node) {
									if (-204435607 * node.type == 0
										|| 3 == node.type * -204435607) {
										ComponentHelper.dispose(node, true, 732986985);
									}
									node = (StateManager) client.nodeTable.next();
								}
								if (client.pendingActor != null) {
									SpriteStore.markVisible(
										client.pendingActor,
										642425665
									);
									client.pendingActor = null;
								}
								continue;
							}
							// Opcode 3104 sends the popped text as a base-10 number in packet 50;
							// text that fails isValidName is sent as 0.
							if (3104 == opcode) {
								String str = stringStack[--strSp];
								int pin = 0;
								if (NameChecker.isValidName(str, -1275551685)) {
									pin = ComponentHelper.parseNumber(
										str,
										10,
										true,
										(byte) 41
									);
								}
								client.outStream.begin(50, 1388907286);
								client.outStream.writeShortValue(
									pin,
									(byte) -26
								);
								continue;
							}
							if (
								3105 == opcode
							) {
								String text = stringStack[--strSp];
								// Opcodes 3105 and 3106 send the popped string in packets 111 and
								// 114, each preceded by a size byte of the string length plus one.
								client.outStream.begin(111, -1948782372);
								client.outStream.writeByte(
									text.length() + 1,
									(byte) -110
								);
								client.outStream.writeString(text, (byte) 0);
								continue;
							}
							if (opcode == 3106) {
								String password = stringStack[--strSp];
								client.outStream.begin(114, -501120154);
								client.outStream.writeByte(
									password.length() + 1,
									(byte) -70
								);
								client.outStream.writeString(password, (byte) 0);
								continue;
							}
							if (opcode == 3107) {
								// Arguments are evaluated left to right, so the int is popped
								// before the string.
								ChatHandler.setChatMode(
									intStack[--intSp],
									stringStack[--strSp],
									-1079992711
								);
								continue;
							}
							if (
								3108 == opcode
							) {
								// Opcode 3108 pops two values and then the widget id, so the id is
								// pushed last; 3109 passes the selected widget instead.
								intSp -= 3;
								int a = intStack[intSp];
								int b = intStack[intSp + 1];
								Actor widget =
									FrameSet.findCached(
										intStack[2 + intSp],
										-2019095444
									);
								CacheValidator.validate(
									widget, a, b, -809917924
								);
								continue;
							}
							if (
								3109 == opcode
							) {
								intSp -= 2;
								int a = intStack[intSp];
								int b = intStack[intSp + 1];
								CacheValidator.validate(
									isActive != 0
										? activeWidget
										: ScriptTarget.currentSlot,
									a,
									b,
									628998264
								);
								continue;
							}
							if (
								opcode == 3110
							) {
								// Only 1 enables autoRefresh.
								client.autoRefresh =
									intStack[--intSp] == 1;
								continue;
							}
							if (
								opcode == 3111
							) {
								intStack[intSp++] = ModelSettings.settings.roofsHidden
									? 1
									: 0;
								continue;
							}
							if (opcode == 3112) {
								// After the roof setting changes, LoginPanel.redraw is called so
								// the change takes effect at once.
								ModelSettings.settings.roofsHidden =
									intStack[--intSp] == 1;
								LoginPanel.redraw(1776320584);
								continue;
							}
							if (
								opcode == 3113
							) {
								// Arguments are evaluated left to right, so the string is popped
								// first and then the int, of which only 1 counts as true.
								ButtonSpriteLoader.openUrl(
									stringStack[--strSp],
									intStack[--intSp] == 1,
									"openjs",
									false,
									1220632586
								);
								continue;
							}
						} else if (opcode < 3300) {
							// Opcode 3200 pops three ints and appends them as one queue entry,
							// with the fourth and fifth slots set to null and 0. Nothing is queued
							// when queueEnabled is 0, when the second value is 0 or when 50
							// entries are held; the values are popped regardless.
							if (opcode == 3200) {
								intSp -= 3;
								int action = intStack[intSp];
								int param1 = intStack[intSp + 1];
								int param2 = intStack[intSp + 2];
								if (
									0
										!= -1465327695
											* client.queueEnabled
										&& 0 != param1
										&& client.queueCount * 132648191
											< 50
								) {
									client.queueA[
										client.queueCount * 132648191
									] = action;
									client.queueB[
										132648191 * client.queueCount
									] = param1;
									client.queueC[
										client.queueCount * 132648191
									] = param2;
									client.queueD[
										client.queueCount * 132648191
									] = null;
									client.queueE[
										132648191 * client.queueCount
									] = 0;
									client.queueCount -= 764480769;
								}
								continue;
							}
							if (opcode == 3201) {
								// Opcode 3201 pops a target id. -1 clears the hover unless a
								// logout is pending; another id calls configureState only when it
								// differs from the current target, lastTarget is non-zero and no
								// logout is pending. In every case the popped id becomes the
								// recorded target.
								int targetId =
									intStack[--intSp];
								if (
									-1 == targetId
										&& !client.logoutPending
								) {
									EventRegistry.clearHover(1285074279);
								} else if (
									-1 != targetId
										&& targetId
											!= client.targetId
												* -1518021797
										&& 0
											!= client.lastTarget
												* -174015965
										&& !client.logoutPending
								) {
									GameUtil.configureState(
										2,
										CacheRegistry.activeHandler,
										targetId,
										0,
										client.lastTarget
											* -174015965,
										false,
										-1214615998
									);
								}
								client.targetId =
									targetId * 1006052563;
								continue;
							}
							if (3202 == opcode) {
								intSp -= 2;
								// Two ints are popped in push order and passed to setPosition.
								Painter2.setPosition(
									intStack[intSp],
									intStack[intSp + 1],
									1341449018
								);
								continue;
							}
						} else if (opcode < 3400) {
							if (opcode == 3300) {
								intStack[intSp++] =
									1308178505 * client.tickCount;
								continue;
							}
							if (opcode == 3301) {
								intSp -= 2;
								int cacheId =
									intStack[intSp];
								int index = intStack[1 + intSp];
								// Opcode 3301 pops an inventory id and a slot index and pushes the
								// item id there, or -1 when the inventory is not cached or the
								// index is out of range; with 28 slots, index 28 gives -1.
								GameCache inventory =
									(GameCache) GameCache.cache.get(cacheId);
								int result;
								if (inventory == null) {
									result = -1;
								} else if (index >= 0
										&& index < inventory.itemIds.length) {
									result = inventory.itemIds[index];
								} else {
									result = -1;
								}
								intStack[intSp++] = result;
								continue;
							}
							if (
								opcode == 3302
							) {
								intSp -= 2;
								int varbitId =
									intStack[intSp];
								int bit = intStack[1 + intSp];
								// Opcode 3302 pops two values and pushes lookupVarbit's result for
								// them.
								intStack[intSp++] = ClientActions.lookupVarbit(
									varbitId, bit, -2058453694
								);
								continue;
							}
							if (opcode == 3303) {
								intSp -= 2;
								int cacheId =
									intStack[intSp];
								int id = intStack[intSp + 1];
								// Opcode 3303 pushes the total quantity of one item id across all
								// slots of an inventory, so slots holding 3 and 5 of it give 8; a
								// missing inventory or an id of -1 gives 0.
								GameCache inventory =
									(GameCache) GameCache.cache.get(cacheId);
								int result;
								if (inventory == null) {
									result = 0;
								} else if (-1 == id) {
									result = 0;
								} else {
									int total = 0;
									for (int slot = 0;
											slot < inventory.itemCounts.length;
											slot++) {
										if (inventory.itemIds[slot] == id) {
											total += inventory.itemCounts[slot];
										}
									}
									result = total;
								}
								intStack[intSp++] = result;
								continue;
							}
							if (
								opcode == 3304
							) {
								int enumId =
									intStack[--intSp];
								// Opcode 3304 resolves a definition the way opcode 27 does, but
								// from group 5 of ColorText's store, caching a default when no
								// data exists, and pushes its value.
								ColorText def = (ColorText)
									ColorText.cache.get(enumId);
								if (def == null) {
									byte[] data = ColorText.store.readFile(
										5, enumId, (short) 6542
									);
									def = new ColorText();
									if (null != data) {
										def.decode(
											new ByteReader(data),
											-2136908302
										);
									}
									ColorText.cache.put(def, enumId);
								}
								intStack[intSp++] = def.value * -1571861629;
								continue;
							}
							if (
								opcode == 3305
							) {
								int id = intStack[--intSp];
								// Opcodes 3305 to 3307 index the client's level, boosted level and
								// experience arrays directly with the popped id.
								intStack[intSp++] = client.levels[id];
								continue;
							}
							if (
								3306 == opcode
							) {
								int id = intStack[--intSp];
								intStack[intSp++] =
									client.boostedLevels[id];
								continue;
							}
							if (
								opcode == 3307
							) {
								int id = intStack[--intSp];
								intStack[intSp++] =
									client.experience[id];
								continue;
							}
							if (
								opcode == 3308
							) {
								// Opcode 3308 packs the local player's position into one int:
								// plane from bit 28 up, X in bits 14–27 and Y in bits 0–13. X and
								// Y are the world position shifted right by 7, which divides
								// non-negative values by 128, plus base offsets.
								int plane = 852571267 * SceneTasks.currentPlane;
								int x =
									-499664201
										* ClanList.localSlot
										+ (
											Pawn.localPlayer.worldX
												* -1690539899
												>> 7
										);
								int y =
									(
										-340252003
											* Pawn.localPlayer.worldY
											>> 7
									)
										+ ColorText.baseOffset * 2016335859;
								// Plane 1, X 3200 and Y 3200 pack to 268435456 + 52428800 + 3200 =
								// 320867456. X and Y must stay within 0..16383, or they spill into
								// the neighbouring field.
								intStack[intSp++] =
									(x << 14) + (plane << 28) + y;
								continue;
							}
							if (
								opcode == 3309
							) {
								// Opcodes 3309 to 3311 undo that packing: from 320867456 they
								// yield X 3200, plane 1 and Y 3200.
								int packed = intStack[--intSp];
								intStack[intSp++] =
									packed >> 14 & 16383;
								continue;
							}
							if (opcode == 3310) {
								int packed =
									intStack[--intSp];
								intStack[intSp++] =
									packed >> 28;
								continue;
							}
							if (opcode == 3311) {
								int packed =
									intStack[--intSp];
								intStack[intSp++] =
									packed & 16383;
								continue;
							}
							if (opcode == 3312) {
								intStack[intSp++] =
									client.debugMode ? 1 : 0;
								continue;
							}
							if (
								opcode == 3313
							) {
								intSp -= 2;
								// Opcodes 3313 and 3315 repeat 3301 and 3303 on the inventory id
								// plus 32768, and 3314 repeats 3302 with the id offset by
								// GLOBAL_ID_BASE.
								int cacheId =
									32768 + intStack[intSp];
								int index = intStack[1 + intSp];
								GameCache inventory =
									(GameCache) GameCache.cache.get(cacheId);
								int result;
								if (inventory == null) {
									result = -1;
								} else if (index >= 0
										&& index < inventory.itemIds.length) {
									result = inventory.itemIds[index];
								} else {
									result = -1;
								}
								intStack[intSp++] = result;
								continue;
							}
							if (opcode == 3314) {
								intSp -= 2;
								int varbitId =
									GLOBAL_ID_BASE + intStack[intSp];
								int bit = intStack[1 + intSp];
								intStack[intSp++] = ClientActions.lookupVarbit(
									varbitId, bit, -1749074704
								);
								continue;
							}
							if (opcode == 3315) {
								intSp -= 2;
								int cacheId =
									32768 + intStack[intSp];
								int id = intStack[intSp + 1];
								GameCache inventory =
									(GameCache) GameCache.cache.get(cacheId);
								int result;
								if (null == inventory) {
									result = 0;
								} else if (id == -1) {
									result = 0;
								} else {
									int total = 0;
									for (int slot = 0;
											slot < inventory.itemCounts.length;
											slot++) {
										if (inventory.itemIds[slot] == id) {
											total += inventory.itemCounts[slot];
										}
									}
									result = total;
								}
								intStack[intSp++] = result;
								continue;
							}
							if (
								3316 == opcode
							) {
								// Opcode 3316 reports the mod level only when it is at least 2;
								// lower levels are pushed as 0.
								if (
									client.modLevel
										* 336146485 >= 2
								) {
									intStack[intSp++] =
										client.modLevel * 336146485;
								} else {
									intStack[intSp++] = 0;
								}
								continue;
							}
							if (
								opcode == 3317
							) {
								intStack[intSp++] =
									-1003414275 * client.playerCount;
								continue;
							}
							if (opcode == 3318) {
								intStack[intSp++] =
									client.worldIndex * -2077895623;
								continue;
							}
							if (
								3321 == opcode
							) {
								// Opcodes 3321 to 3324 push raw mouse and camera state, the mouse
								// button as 1 or 0.
								intStack[intSp++] =
									client.mouseX * -62802767;
								continue;
							}
							if (
								3322 == opcode
							) {
								intStack[intSp++] =
									client.mouseY * -652607075;
								continue;
							}
							if (opcode == 3323) {
								if (client.mouseDown) {
									intStack[intSp++] = 1;
								} else {
									intStack[intSp++] = 0;
								}
								continue;
							}
							if (
								3324 == opcode
							) {
								intStack[intSp++] =
									client.cameraYaw * -337755043;
								continue;
							}
						} else if (opcode < 3500) {
							if (
								3400 == opcode
							) {
								// Opcode 3400 pops an enum id and a key, loading the definition
								// from group 8 when it is not cached. It pushes the string of the
								// first entry with that key, or the definition's default string
								// when no key matches.
								intSp -= 2;
								int enumId = intStack[intSp];
								int key = intStack[1 + intSp];
								CountBuffer def = (CountBuffer)
									CountBuffer.cache.get(enumId);
								if (null == def) {
									byte[] data = CountBuffer.store.readFile(
										8, enumId, (short) 19935
									);
									def = new CountBuffer();
									if (data != null) {
										def.decode(
											new ByteReader(data),
											-1621365122
										);
									}
									CountBuffer.cache.put(
										def, enumId
									);
								}
								if (
									def.type != 's'
								) {
								}
								for (
									int idx = 0;
									idx
										< -1463446327 * def.count;
									idx++
								) {
									if (
										def.keys[idx]
											== key
									) {
										stringStack[strSp++] =
											def.strings[idx];
										// Setting def to null records that a match was pushed, so
										// the default below is skipped.
										def = null;
										break;
									}
								}
								if (
									def != null
								) {
									stringStack[strSp++] =
										def.defaultStr;
								}
								continue;
							}
							if (3408 == opcode) {
								// Opcode 3408 pops four ints in push order: an expected code, a
								// type, the enum id and the key. The key lookup runs only when
								// both code and type match the definition; otherwise it pushes
								// "null" or 0, chosen by the requested type.
								intSp -= 4;
								int defInt =
									intStack[intSp];
								int type = intStack[intSp + 1];
								int enumId =
									intStack[2 + intSp];
								int key =
									intStack[3 + intSp];
								CountBuffer def =
									(CountBuffer) CountBuffer.cache
										.get(enumId);
								if (null == def) {
									byte[] data =
										CountBuffer.store.readFile(
											8,
											enumId,
											(short) 25375
										);
									def = new CountBuffer();
									if (null != data) {
										def.decode(
											new ByteReader(data),
											-1621365122
										);
									}
									CountBuffer.cache.put(
										def, enumId
									);
								}
								if (
									defInt == def.code
										&& type == def.type
								) {
									int idx = 0;
									while (
										idx
											< -1463446327 * def.count
									) {
										if (
											key != def.keys[idx]
										) {
											idx++;
											continue;
										}
										// 115 is the char code of 's', the type letter opcode 3400
										// checks, so string enums answer on the string stack and
										// all others on the int stack.
										if (
											115
												== type
										) {
											stringStack[
												strSp++
											] = def.strings[
												idx
											];
										} else {
											intStack[intSp++] =
												def.ints[idx];
										}
										{
											def =
												null;
										}
										break;
									}
									// A non-null def here means no key matched, so the default of
									// the requested kind is pushed.
									if (
										def != null
									) {
										if (115
											== type
										) {
											stringStack[
												strSp++
											] = def.defaultStr;
										} else {
											intStack[
												intSp++
											] =
												def.defaultInt
													* -1478776041;
										}
									}
								} else if (
									type
										== 115
								) {
									stringStack[
										strSp++
									] =
										"null";
								} else {
									intStack[
										intSp++
									] =
										0;
								}
								continue;
							}
						} else if (opcode < 3700) {
							if (
								3600 == opcode
							) {
								// Opcode 3600 reports the ignore list: -2 while listState is 0, -1
								// while it is 1, and the ignore count in any other state.
								if (
									1225002869
										* client.listState
										== 0
								) {
									intStack[
										intSp++
									] =
										-2;
								} else if (
									1
										== client.listState
											* 1225002869
								) {
									intStack[
										intSp++
									] =
										-1;
								} else {
									intStack[
										intSp++
									] =
										1728029237
											* client.ignoreCount;
								}
								continue;
							}
							if (
								3601 == opcode
							) {
								// Opcode 3601 pushes two strings, name then previous name, whether
								// or not the index is valid, so the string stack always grows by
								// two; entries are read only in listState 2 with an index below
								// the count.
								int i = intStack[--intSp];
								if (
									2
											== client.listState
												* 1225002869
										&& i
											< 1728029237
												* client.ignoreCount
								) {
									stringStack[
										strSp++
									] =
										client.ignores[i].name;
									stringStack[
										strSp++
									] =
										client.ignores[i].previousName;
								} else {
									stringStack[
										strSp++
									] =
										"";
									stringStack[
										strSp++
									] =
										"";
								}
								continue;
							}
							if (
								3602 == opcode
							) {
								int i = intStack[--intSp];
								// Entries are read only in listState 2; otherwise 0 is pushed.
								if (
									1225002869
											* client.listState
											== 2
										&& i
											< 1728029237
												* client.ignoreCount
								) {
									intStack[
										intSp++
									] =
										1253420105
											* client.ignores[i].world;
								} else {
									intStack[
										intSp++
									] =
										0;
								}
								continue;
							}
							if (
								opcode == 3603
							) {
								int i = intStack[--intSp];
								if (
									client.listState
											* 1225002869
											== 2
										&& i
											< client.ignoreCount
												* 1728029237
								) {
									intStack[
										intSp++
									] =
										client.ignores[i]
												.rank
											* 968991789;
								} else {
									intStack[
										intSp++
									] =
										0;
								}
								continue;
							}
							if (
								3604 == opcode
							) {
								// Arguments are evaluated left to right, so the string is popped
								// before the int.
								Npc.sendChat(
									stringStack[--strSp],
									intStack[--intSp],
									703598827
								);
								continue;
							}
							if (
								opcode == 3605
							) {
								GameCache.sendPrivate(
									stringStack[--strSp],
									-228559223
								);
								continue;
							}
							if (opcode == 3606) {
								GameCanvas.removeEntry(
									stringStack[--strSp],
									(byte) 1
								);
								continue;
							}
							if (opcode == 3607) {
								// Opcode 3607 adds the popped name to the friends list after local
								// checks; each failed check shows a message and ends the opcode
								// without sending anything.
								String name = stringStack[--strSp];
								if (name == null) {
									continue;
								}
								// The limit is 100 friends unless memberType is 1, and 400 in any
								// case: with 100 friends and memberType 0 the limit message
								// appears, while memberType 1 is only stopped at 400.
								if (
									client.friendCount
												* 507487697
											>= 100
										&& -1918120269
												* client.memberType
											!= 1
										|| 507487697
												* client.friendCount
											>= 400
								) {
									MessageHandler.sendMessage(
										31,
										"",
										TextStrings.msgLimit,
										2121369424
									);
									continue;
								}
								// Names are compared in formatted form, so entries that format to
								// null never match; a name that itself formats to null is dropped
								// silently.
								String formatted =
									NodeRegistry.formatName(
										name,
										CacheRegistry.sessionState,
										1988566205
									);
								if (formatted == null) {
									continue;
								}
								for (
									int i = 0;
									i
										< 507487697
												* client.friendCount;
									i++
								) {
									// A match against a friend's current or previous name reports
									// the name followed by suffixA.
									ClickValidator e =
										client.friends[i];
									String currentName =
										NodeRegistry.formatName(
											e.name,
											CacheRegistry.sessionState,
											-159715555
										);
									if (
										null != currentName
											&& currentName
												.equals(
													formatted
												)
									) {
										MessageHandler.sendMessage(
											31,
											"",
											name
												+ TextStrings.suffixA,
											2125458298
										);
										{
											// The labelled continue leaves the friend loop and
											// moves on to the next script instruction; a plain
											// continue would only advance the inner loop.
											continue dispatch;
										}
									}
									if (
										e.previousName != null
									) {
										String prevName =
											NodeRegistry.formatName(
												e.previousName,
												CacheRegistry.sessionState,
												-1130168137
											);
										if (
											prevName
													!= null
												&& prevName
													.equals(
														formatted
													)
										) {
											MessageHandler.sendMessage(
												31,
												"",
												name
													+ TextStrings.suffixA,
												2117233123
											);
											{
												continue dispatch;
											}
										}
									}
								}
								for (
									int i = 0;
									i
										< 1728029237
												* client.ignoreCount;
									i++
								) {
									// A match against an ignored name, current or previous, is
									// reported with prefixB and suffixB instead.
									IgnoreEntry entry =
										client.ignores[i];
									String currentName =
										NodeRegistry.formatName(
											entry.name,
											CacheRegistry.sessionState,
											-801391071
										);
									if (
										null != currentName
											&& currentName
												.equals(
													formatted
												)
									) {
										MessageHandler.sendMessage(
											31,
											"",
											TextStrings.prefixB
												+ name
												+ TextStrings.suffixB,
											2115148416
										);
										{
											continue dispatch;
										}
									}
									if (
										null != entry.previousName
									) {
										String previous =
											NodeRegistry.formatName(
												entry.previousName,
												CacheRegistry.sessionState,
												2117883079
											);
										if (
											null != previous
												&& previous.equals(
													formatted
												)
										) {
											MessageHandler.sendMessage(
												31,
												"",
												TextStrings.prefixB
													+ name
													+ TextStrings.suffixB,
												2099725521
											);
											{
												continue dispatch;
											}
										}
									}
								}
								// Adding the local player's own name is refused with msgNone.
								if (
									NodeRegistry.formatName(
										Pawn.localPlayer.name,
										CacheRegistry.sessionState,
										-2113190745
									)
										.equals(formatted)
								) {
									MessageHandler.sendMessage(
										31,
										"",
										TextStrings.msgNone,
										2103508543
									);
									continue;
								}
								// Packet 182 carries the name as the script gave it, not the
								// formatted form used for the checks.
								client.outStream.begin(182, 1218054053);
								client.outStream.writeByte(
									name.length()
										+ 1,
									(byte) -61
								);
								client.outStream.writeString(name, (byte) 0);
								continue;
							}
							if (
								opcode == 3608
							) {
								ClientActions.sendNameEntry(
									stringStack[--strSp],
									(byte) 3
								);
								continue;
							}
							if (
								3609 == opcode
							) {
								String name = stringStack[--strSp];
								// Opcode 3609 strips one leading "<img=N>" tag, for any
								// orientation whose id is not -1, before checking the name. The
								// prefix length is 6 plus the digits of N, so for id 12 "<img=12>"
								// is 8 characters; only the first matching tag is removed.
								for (
									Orientation e :
									GameUtil
										.getAllOrientations(
											1755589200
										)
								) {
									if (
										-1912584487 * e.id
											!= -1
									) {
										String str = name;
										String expectedPrefix =
											"<img="
												+ (
													-1912584487
														* e.id
												)
												+ ">";
										if (
											str
												.startsWith(
													expectedPrefix
												)
										) {
											name =
												name
													.substring(
														6
															+ Integer
																.toString(
																	e.id
																		* -1912584487
																)
																.length()
													);
											break;
										}
									}
								}
								intStack[
									intSp++
								] =
									CacheFiles
											.isListedName(
												name,
												false,
												(byte) -107
											)
										? 1
										: 0;
								continue;
							}
							// Opcodes 3611 to 3615 read clan data only while client.selectedText
							// is set; without it they push "" or 0.
							if (opcode == 3611) {
								if (
									null != client.selectedText
								) {
									stringStack[
										strSp++
									] =
										TileOverlayData.format(
											client.selectedText,
											-2104350607
										);
								} else {
									stringStack[
										strSp++
									] =
										"";
								}
								continue;
							}
							if (
								3612 == opcode
							) {
								if (
									null != client.selectedText
								) {
									intStack[
										intSp++
									] =
										-639119945
											* ClanState.count;
								} else {
									intStack[
										intSp++
									] =
										0;
								}
								continue;
							}
							if (
								opcode == 3613
							) {
								int idx = intStack[--intSp];
								// The index is checked only against the clan count.
								if (
									null != client.selectedText
										&& idx
											< -639119945
												* ClanState.count
								) {
									stringStack[
										strSp++
									] =
										ClanList.members[idx]
											.name;
								} else {
									stringStack[
										strSp++
									] =
										"";
								}
								continue;
							}
							if (opcode == 3614) {
								int i = intStack[--intSp];
								if (
									null != client.selectedText
										&& i
											< ClanState.count
												* -639119945
								) {
									intStack[
										intSp++
									] =
										1667444643
											* ClanList.members[i]
												.world;
								} else {
									intStack[
										intSp++
									] =
										0;
								}
								continue;
							}
							if (opcode == 3615) {
								int i = intStack[--intSp];
								if (
									client.selectedText != null
										&& i
											< ClanState.count
												* -639119945
								) {
									intStack[
										intSp++
									] = ClanList.members[i]
										.rank;
								} else {
									intStack[
										intSp++
									] =
										0;
								}
								continue;
							}
							if (opcode == 3616) {
								intStack[
									intSp++
								] = GameCanvas.mode;
								continue;
							}
							if (
								3617 == opcode
							) {
								ClanActions.sendNameMessage(
									stringStack[--strSp],
									-1616736791
								);
								continue;
							}
							if (opcode == 3618) {
								intStack[
									intSp++
								] =
									DialogState.menuActive;
								continue;
							}
							if (
								3619 == opcode
							) {
								Orientation.addFriend(
									stringStack[--strSp],
									(byte) -63
								);
								continue;
							}
							if (opcode == 3620) {
								GameCanvas.sendClear((byte) -75);
								continue;
							}
							if (
								opcode == 3621
							) {
								if (
									1225002869
										* client.listState
										== 0
								) {
									intStack[
										intSp++
									] =
										-1;
								} else {
									intStack[
										intSp++
									] =
										client.friendCount
											* 507487697;
								}
								continue;
							}
							if (
								opcode == 3622
							) {
								int i = intStack[--intSp];
								if (
									client.listState
											* 1225002869
											!= 0
										&& i
											< client.friendCount
												* 507487697
								) {
									stringStack[
										strSp++
									] =
										client.friends[i].name;
									stringStack[
										strSp++
									] =
										client.friends[i].previousName;
								} else {
									stringStack[
										strSp++
									] =
										"";
									stringStack[
										strSp++
									] =
										"";
								}
								continue;
							}
							if (
								opcode == 3623
							) {
								String name = stringStack[--strSp];
								// Opcode 3623 removes a leading "<img=0>" or "<img=1>", each seven
								// characters long, before the friend lookup.
								if (
									name.startsWith("<img=0>")
										|| name
											.startsWith("<img=1>")
								) {
									name = name.substring(7);
								}
								intStack[
									intSp++
								] =
									ArrayUtil.isFriendName(
										name,
										(byte) 3
									)
										? 1
										: 0;
								continue;
							}
							if (
								opcode == 3624
							) {
								int i = intStack[--intSp];
								// Opcode 3624 pushes 1 when the clan member at the index has the
								// local player's name, ignoring case.
								if (
									null != ClanList.members
										&& i
											< -639119945
												* ClanState.count
										&& ClanList.members[i].name
											.equalsIgnoreCase(
												Pawn.localPlayer.name
											)
								) {
									intStack[
										intSp++
									] =
										1;
								} else {
									intStack[
										intSp++
									] =
										0;
								}
								continue;
							}
							// Opcode 3625 formats selectedTextB the way 3611 formats selectedText,
							// pushing "" when it is unset.
							if (opcode == 3625) {
								if (
									null != client.selectedTextB
								) {
									stringStack[
										strSp++
									] =
										TileOverlayData.format(
											client.selectedTextB,
											-2138516483
										);
								} else {
									stringStack[
										strSp++
									] =
										"";
								}
								continue;
							}
						} else if (opcode < 4100) {
							// Binary arithmetic pops a and b, where a was pushed first, and pushes
							// a op b: 7 then 2 give 9 for 4000 and 5 for 4001.
							if (opcode == 4000) {
								intSp -= 2;
								int a = intStack[intSp];
								int b =
									intStack[1 + intSp];
								intStack[intSp++] =
									a + b;
								continue;
							}
							if (opcode == 4001) {
								intSp -= 2;
								int a = intStack[intSp];
								int b =
									intStack[1 + intSp];
								intStack[intSp++] =
									a - b;
								continue;
							}
							if (opcode == 4002) {
								intSp -= 2;
								int a = intStack[intSp];
								int b =
									intStack[1 + intSp];
								intStack[intSp++] =
									b * a;
								continue;
							}
							if (opcode == 4003) {
								intSp -= 2;
								int a = intStack[intSp];
								int b =
									intStack[1 + intSp];
								// Java integer division truncates toward zero, so 7 and 2 give 3
								// and -7 and 2 give -3; a divisor of 0 throws ArithmeticException,
								// which ends the run through the handler.
								intStack[intSp++] =
									a / b;
								continue;
							}
							if (
								opcode == 4004
							) {
								int max =
									intStack[--intSp];
								// Opcode 4004 yields 0 to max - 1; opcode 4005 includes the bound,
								// yielding 0 to upper.
								intStack[intSp++] =
									(int)
										(
											Math.random()
												* (double) max
										);
								continue;
							}
							if (
								opcode == 4005
							) {
								int upper =
									intStack[--intSp];
								intStack[intSp++] =
									(int)
										(
											Math.random()
												* (double) (upper + 1)
										);
								continue;
							}
							if (
								opcode == 4006
							) {
								// Linear interpolation: map a value from
								// [inMin,inMax] range to [outMin,outMax]
								intSp -= 5;
								// Operands are pushed as outMin, outMax, inMin, inMax, value.
								// Mapping 5 from 0..10 onto 0..100 gives 0 + 100 * 5 / 10 = 50;
								// multiplying before dividing keeps precision, and equal inMin and
								// inMax divide by zero.
								int outMin = intStack[intSp];
								int outMax = intStack[intSp + 1];
								int inMin = intStack[intSp + 2];
								int inMax = intStack[intSp + 3];
								int val = intStack[intSp + 4];
								intStack[intSp++] =
									outMin
										+ (outMax - outMin)
											* (val - inMin)
											/ (inMax - inMin);
								continue;
							}
							if (
								opcode == 4007
							) {
								intSp -= 2;
								int a = intStack[intSp];
								int pct =
									intStack[1 + intSp];
								// Opcode 4007 adds a percentage: 200 and 15 give 230, while 7 and
								// 50 give 7 + 3 = 10 because the division truncates.
								intStack[intSp++] =
									a + a * pct / 100;
								continue;
							}
							if (
								opcode == 4008
							) {
								intSp -= 2;
								int bits =
									intStack[intSp];
								int idx =
									intStack[1 + intSp];
								// Opcode 4008 sets bit idx, so 8 with idx 0 gives 9; Java uses
								// only the low five bits of a shift count, so idx 33 acts as 1.
								intStack[intSp++] =
									bits | 1 << idx;
								continue;
							}
							if (
								opcode == 4009
							) {
								intSp -= 2;
								int bits =
									intStack[intSp];
								int idx =
									intStack[1 + intSp];
								// -1 - (1 << idx) equals ~(1 << idx), so this clears bit idx: 13
								// with idx 2 gives 9.
								intStack[intSp++] =
									bits & -1 - (1 << idx);
								continue;
							}
							if (
								opcode == 4010
							) {
								intSp -= 2;
								int bits =
									intStack[intSp];
								int idx =
									intStack[1 + intSp];
								// Opcode 4010 pushes 1 when bit idx of the value is set, else 0.
								intStack[intSp++] =
									(bits & 1 << idx)
											!= 0
										? 1
										: 0;
								continue;
							}
							if (
								opcode == 4011
							) {
								intSp -= 2;
								int a = intStack[intSp];
								int b =
									intStack[1 + intSp];
								// The remainder takes the sign of a, so -7 and 3 give -1; a b of 0
								// throws.
								intStack[intSp++] =
									a % b;
								continue;
							}
							if (
								opcode == 4012
							) {
								intSp -= 2;
								int a = intStack[intSp];
								int exp =
									intStack[1 + intSp];
								// Opcode 4012 raises a to exp, so 2 and 10 give 1024; a of 0
								// yields 0 even for exponent 0, where Math.pow would give 1, and
								// results beyond int range saturate at the int limits through the
								// cast.
								if (a == 0) {
									intStack[intSp++] =
										0;
								} else {
									intStack[intSp++] =
										(int)
											Math.pow(
												(double) a,
												(double) exp
											);
								}
								continue;
							}
							if (
								opcode == 4013
							) {
								intSp -= 2;
								int a = intStack[intSp];
								int exp =
									intStack[1 + intSp];
								// Opcode 4013 takes the exp-th root: a of 0 gives 0, exp of 0
								// gives Integer.MAX_VALUE, and other results are truncated, so 10
								// and 2 give 3.
								if (a == 0) {
									intStack[intSp++] =
										0;
								} else if (
									exp == 0
								) {
									intStack[intSp++] =
										Integer.MAX_VALUE;
								} else {
									intStack[intSp++] =
										(int)
											Math.pow(
												(double) a,
												1.0
													/ (double) exp
											);
								}
								continue;
							}
							if (
								4014 == opcode
							) {
								intSp -= 2;
								int a = intStack[intSp];
								int b =
									intStack[intSp + 1];
								// Opcodes 4014 and 4015 push the bitwise AND and OR of the two
								// popped values.
								intStack[intSp++] =
									a & b;
								continue;
							}
							if (
								opcode == 4015
							) {
								intSp -= 2;
								int a = intStack[intSp];
								int b =
									intStack[intSp + 1];
								intStack[intSp++] =
									a | b;
								continue;
							}
						} else if (opcode < 4200) {
							if (
								4100 == opcode
							) {
								// Opcode 4100 pops a string, then an int, and pushes them joined:
								// "Lv" and 5 give "Lv5".
								String a =
									stringStack[--strSp];
								int b = intStack[--intSp];
								stringStack[strSp++] =
									a + b;
								continue;
							}
							if (opcode == 4101) {
								// The string pushed first comes first in the result.
								strSp -= 2;
								String a =
									stringStack[strSp];
								String b =
									stringStack[1 + strSp];
								stringStack[strSp++] =
									a + b;
								continue;
							}
							if (
								opcode == 4102
							) {
								String label =
									stringStack[--strSp];
								int value = intStack[--intSp];
								// Negative values are appended with Integer.toString; others go
								// through NumberFormatter.format with base 10 and the true flag.
								stringStack[strSp++] =
									label
										+ (
											value < 0
												? Integer.toString(
													value
												)
												: NumberFormatter.format(
													value,
													10,
													true,
													-802552469
												)
										);
								continue;
							}
							if (
								opcode == 4103
							) {
								String str =
									stringStack[--strSp];
								// toLowerCase without a locale follows the JVM's default locale.
								stringStack[
									strSp++
								] = str.toLowerCase();
								continue;
							}
							if (
								4104 == opcode
							) {
								// Opcode 4104 turns a day number into a date: the day plus 11745
								// is taken as days since the Unix epoch and converted to
								// milliseconds, so day 0 is epoch day 11745. The long literals
								// keep the product from overflowing int.
								long dayTimestamp =
									(intStack[--intSp] + 11745L)
										* 86400000L;
								calendar.setTime(
									new Date(dayTimestamp)
								);
								// Calendar fields 5, 2 and 1 are DAY_OF_MONTH, MONTH and YEAR;
								// MONTH counts from 0, matching the index into monthNames.
								int day =
									calendar.get(5);
								int month =
									calendar.get(2);
								int year =
									calendar.get(1);
								stringStack[
									strSp++
								] =
									day
										+ "-"
										+ monthNames[month]
										+ "-"
										+ year;
								continue;
							}
							if (4105 == opcode) {
								// Picks the second string when the local
								// player's name holder flag is set
								strSp -= 2;
								String english =
									stringStack[strSp];
								String russian = stringStack[
									1 + strSp
								];
								// Opcode 4105 pops two strings and keeps the second only when the
								// local player's nameHolder exists and its flag is set, the first
								// otherwise.
								if (
									null != Pawn.localPlayer.nameHolder
										&& Pawn.localPlayer.nameHolder
											.flag
								) {
									stringStack[
										strSp++
									] = russian;
								} else {
									stringStack[
										strSp++
									] = english;
								}
								continue;
							}
							if (opcode == 4106) {
								int value =
									intStack[--intSp];
								stringStack[
									strSp++
								] =
									Integer.toString(value);
								continue;
							}
							if (4107 == opcode) {
								// String comparison with configurable
								// language/locale awareness
								strSp -= 2;
								// Opcode 4107 pops two strings and pushes compareStringsLocale's
								// result for the client's language mode.
								intStack[
									intSp++
								] =
									compareStringsLocale(
										stringStack[
											strSp
										],
										stringStack[
											1 + strSp
										],
										client.langMode * -115420339
									);
								continue;
							}
							if (
								4108 == opcode
							) {
								String str =
									stringStack[--strSp];
								intSp -= 2;
								int family =
									intStack[intSp];
								int style =
									intStack[intSp + 1];
								// Opcode 4108 pops a string, then two ints pushed as family and
								// style; the style selects the font file, a new TextDrawer is
								// built from it on every call, and its measure result is pushed.
								// Opcode 4109 does the same with count.
								byte[] data =
									ModelSettings.fontStore.readFile(
										style,
										0,
										(short) 17744
									);
								TextDrawer td =
									new TextDrawer(
										data
									);
								intStack[
									intSp++
								] =
									td.measure(
										str,
										family
									);
								continue;
							}
							if (
								4109 == opcode
							) {
								String str =
									stringStack[--strSp];
								intSp -= 2;
								int family =
									intStack[intSp];
								int style =
									intStack[1 + intSp];
								byte[] data =
									ModelSettings.fontStore.readFile(
										style,
										0,
										(short) 18740
									);
								TextDrawer td =
									new TextDrawer(
										data
									);
								intStack[
									intSp++
								] =
									td.count(
										str,
										family
									);
								continue;
							}
							if (
								opcode == 4110
							) {
								strSp -= 2;
								String a =
									stringStack[strSp];
								String b =
									stringStack[1 + strSp];
								int flag = intStack[--intSp];
								// Opcode 4110 keeps the first-pushed string when the popped flag
								// is 1, the second otherwise.
								if (flag == 1) {
									stringStack[
										strSp++
									] = a;
								} else {
									stringStack[
										strSp++
									] = b;
								}
								continue;
							}
							if (
								opcode == 4111
							) {
								String str =
									stringStack[--strSp];
								stringStack[
									strSp++
								] =
									TextFormatter.toTitleCase(
										str
									);
								continue;
							}
							if (opcode == 4112) {
								String str =
									stringStack[--strSp];
								int ch =
									intStack[--intSp];
								// The int is cast to char and appended, so 65 appends 'A'.
								stringStack[
									strSp++
								] =
									str + (char) ch;
								continue;
							}
							if (
								opcode == 4113
							) {
								int ch =
									intStack[--intSp];
								intStack[
									intSp++
								] =
									LoginState.isAllowed(
										(char) ch,
										(byte) 1
									)
										? 1
										: 0;
								continue;
							}
							if (
								opcode == 4114
							) {
								int ch =
									intStack[--intSp];
								// Opcode 4114 accepts only ASCII digits and letters; accented
								// letters give 0.
								intStack[
									intSp++
								] =
									(
										(char) ch >= '0'
													&& (char) ch <= '9'
												|| (char) ch >= 'A'
													&& (char) ch <= 'Z'
												|| (char) ch >= 'a'
													&& (char) ch <= 'z'
									)
										? 1
										: 0;
								continue;
							}
							if (
								opcode == 4115
							) {
								int ch =
									intStack[--intSp];
								intStack[
									intSp++
								] =
									Checker.isValidChar(
										(char) ch,
										(byte) -80
									)
										? 1
										: 0;
								continue;
							}
							if (opcode == 4116) {
								int ch =
									intStack[--intSp];
								intStack[
									intSp++
								] =
									Painter.isPrintable(
										(char) ch,
										(byte) 55
									)
										? 1
										: 0;
								continue;
							}
							if (
								4117 == opcode
							) {
								String str =
									stringStack[--strSp];
								// A null string counts as length 0.
								if (null != str) {
									intStack[
										intSp++
									] =
										str.length();
								} else {
									intStack[
										intSp++
									] =
										0;
								}
								continue;
							}
							if (
								4118 == opcode
							) {
								String str =
									stringStack[--strSp];
								intSp -= 2;
								int start =
									intStack[intSp];
								int end =
									intStack[intSp + 1];
								// start is inclusive and end exclusive; indexes outside the string
								// throw and end the run through the handler.
								stringStack[
									strSp++
								] =
									str.substring(
										start,
										end
									);
								continue;
							}
							if (
								opcode == 4119
							) {
								// Strip HTML-style <...> tags
								String str =
									stringStack[--strSp];
								// Opcode 4119 drops everything from each '<' to the next '>',
								// brackets included, so "a<b>c" gives "ac". A stray '>' is dropped
								// alone, so "a>b" gives "ab", and an unclosed '<' drops the rest
								// of the string.
								StringBuilder sb =
									new StringBuilder(
										str.length()
									);
								boolean inTag = false;
								int prev = 0;
								while (
									prev
										< str.length()
								) {
									char c =
										str.charAt(prev);
									if (c
										== '<') {
										inTag = true;
									} else if (c
										== '>') {
										inTag = false;
									} else if (
										!inTag
									) {
										sb.append(c);
									}
									prev++;
								}
								stringStack[
									strSp++
								] =
									sb.toString();
								continue;
							}
							if (
								4120 == opcode
							) {
								String str =
									stringStack[--strSp];
								int ch =
									intStack[--intSp];
								// Opcode 4120 pushes the first index of the char, or -1 when it
								// does not occur.
								intStack[
									intSp++
								] =
									str.indexOf(ch);
								continue;
							}
							if (
								4121 == opcode
							) {
								strSp -= 2;
								String haystack =
									stringStack[strSp];
								String needle = stringStack[
									1 + strSp
								];
								// Opcode 4121 pops two strings, the haystack pushed first, then
								// the start index, and pushes the first match at or after it, or
								// -1.
								int from =
									intStack[--intSp];
								intStack[
									intSp++
								] =
									haystack.indexOf(
										needle,
										from
									);
								continue;
							}
						} else if (opcode < 4300) {
							if (
								4200 == opcode
							) {
								// Opcodes 4200 to 4207 read object definitions through
								// AppletHolder.lookup by the popped type id.
								int typeId =
									intStack[--intSp];
								stringStack[
									strSp++
								] =
									AppletHolder.lookup(
										typeId,
										-1345987812
									)
										.name;
								continue;
							}
							if (opcode == 4201) {
								intSp -= 2;
								int typeId =
									intStack[intSp];
								int actionIndex =
									intStack[1 + intSp];
								ObjectDefinition def =
									AppletHolder.lookup(
										typeId,
										543128089
									);
								// Action numbers are 1-based: 1..5 map to slots 0..4, and numbers
								// outside that range or empty slots push "". Opcode 4202 applies
								// the same rule to the alternative actions.
								if (
									actionIndex >= 1
										&& actionIndex <= 5
										&& null
											!= def.actions[
												actionIndex
													- 1
											]
								) {
									stringStack[
										strSp++
									] =
										def.actions[
											actionIndex
												- 1
										];
								} else {
									stringStack[
										strSp++
									] =
										"";
								}
								continue;
							}
							if (
								opcode == 4202
							) {
								intSp -= 2;
								int typeId =
									intStack[intSp];
								int actionIndex =
									intStack[intSp + 1];
								ObjectDefinition def =
									AppletHolder.lookup(
										typeId,
										794656813
									);
								if (
									actionIndex >= 1
										&& actionIndex <= 5
										&& def.altActions[
												actionIndex
													- 1
											]
											!= null
								) {
									stringStack[
										strSp++
									] =
										def.altActions[
											actionIndex
												- 1
										];
								} else {
									stringStack[
										strSp++
									] =
										"";
								}
								continue;
							}
							if (
								opcode == 4203
							) {
								int typeId =
									intStack[--intSp];
								intStack[
									intSp++
								] =
									AppletHolder.lookup(
										typeId,
										-455943527
									)
										.sizeX
										* -1513265935;
								continue;
							}
							if (
								4204 == opcode
							) {
								int typeId =
									intStack[--intSp];
								intStack[
									intSp++
								] =
									AppletHolder.lookup(
										typeId,
										920535140
									)
											.animFlag
											* -83476127
											== 1
										? 1
										: 0;
								continue;
							}
							if (
								opcode == 4205
							) {
								int typeId =
									intStack[--intSp];
								ObjectDefinition def =
									AppletHolder.lookup(
										typeId,
										-921455109
									);
								// Opcode 4205 pushes mapIconAlt when mapIconId is -1 and
								// mapIconAlt is not negative, and the type id itself otherwise.
								if (
									-1
											== 640909611
												* def.mapIconId
										&& -1895896107
												* def.mapIconAlt
											>= 0
								) {
									intStack[
										intSp++
									] =
										def.mapIconAlt
											* -1895896107;
								} else {
									intStack[
										intSp++
									] =
										typeId;
								}
								continue;
							}
							if (
								4206 == opcode
							) {
								int typeId =
									intStack[--intSp];
								ObjectDefinition def =
									AppletHolder.lookup(
										typeId,
										1729634902
									);
								// Opcode 4206 pushes mapIconAlt only when both fields are
								// non-negative, otherwise the type id.
								if (
									def.mapIconId
												* 640909611
											>= 0
										&& def.mapIconAlt
												* -1895896107
											>= 0
								) {
									intStack[
										intSp++
									] =
										def.mapIconAlt
											* -1895896107;
								} else {
									intStack[
										intSp++
									] =
										typeId;
								}
								continue;
							}
							if (
								opcode == 4207
							) {
								int typeId =
									intStack[--intSp];
								// Opcode 4207 pushes the definition's hidden flag as 1 or 0.
								intStack[
									intSp++
								] =
									AppletHolder.lookup(
										typeId,
										1458869406
									).hidden
										? 1
										: 0;
								continue;
							}
						} else if (opcode < 5100) {
							if (
								5000 == opcode
							) {
								intStack[
									intSp++
								] =
									-944303579 * client.sceneId;
								continue;
							}
							if (
								opcode == 5001
							) {
								// Opcode 5001 pops a scene id, a mode id and a scene mode in push
								// order; an unknown mode id falls back to Interpolator.defaults,
								// and the three values are then sent as bytes in packet 239.
								intSp -= 3;
								client.sceneId =
									intStack[intSp] * -1564690003;
								DoubleBuffer.current =
									SpriteLoader2.findModeById(
										intStack[intSp + 1],
										-1481931186
									);
								if (
									null == DoubleBuffer.current
								) {
									DoubleBuffer.current =
										Interpolator.defaults;
								}
								client.sceneMode =
									1226175801
										* intStack[2 + intSp];
								client.outStream.begin(239, 120845910);
								client.outStream.writeByte(
									client.sceneId
										* -944303579,
									(byte) -124
								);
								client.outStream.writeByte(
									DoubleBuffer.current.id
										* 1091940783,
									(byte) -66
								);
								client.outStream.writeByte(
									-405378807 * client.sceneMode,
									(byte) -20
								);
								continue;
							}
							if (
								opcode == 5002
							) {
								// Opcode 5002 pops a string, then two ints, and sends packet 1
								// with a size byte of the string length plus 3; the first int is
								// sent less one.
								String a =
									stringStack[--strSp];
								intSp -= 2;
								int b =
									intStack[intSp];
								int c =
									intStack[1 + intSp];
								client.outStream.begin(1, 913896067);
								client.outStream.writeByte(
									a.length() + 1 + 2,
									(byte) -110
								);
								client.outStream.writeString(a, (byte) 0);
								client.outStream.writeByte(b - 1, (byte) -114);
								client.outStream.writeByte(c, (byte) -15);
								continue;
							}
							if (opcode == 5003) {
								intSp -= 2;
								int a =
									intStack[intSp];
								int b =
									intStack[1 + intSp];
								// Opcode 5003 finds an entry through the map keyed by a and then
								// by b. Exactly two ints and three strings are pushed either way,
								// so the stack layout never varies; a missing entry gives -1, 0
								// and three empty strings, and null text fields become "".
								CacheEntry entry = (
									(CacheValue)
										CacheRegistry.entryMap
											.get(a)
								).find(
									b,
									(byte) 8
								);
								if (entry != null) {
									intStack[
										intSp++
									] =
										entry.id
											* -1974498873;
									intStack[
										intSp++
									] =
										entry.index
											* -1551332889;
									stringStack[
										strSp++
									] =
										entry.name != null
											? entry.name
											: "";
									stringStack[
										strSp++
									] =
										entry.title != null
											? entry.title
											: "";
									stringStack[
										strSp++
									] =
										entry.text != null
											? entry.text
											: "";
								} else {
									intStack[
										intSp++
									] =
										-1;
									intStack[
										intSp++
									] =
										0;
									stringStack[
										strSp++
									] =
										"";
									stringStack[
										strSp++
									] =
										"";
									stringStack[
										strSp++
									] =
										"";
								}
								continue;
							}
							if (
								5004 == opcode
							) {
								// Opcode 5004 looks an entry up by id and pushes the same two-int,
								// three-string shape as 5003.
								int id = intStack[--intSp];
								CacheEntry entry = (CacheEntry)
									CacheRegistry.cache
										.get(id);
								if (entry != null) {
									intStack[
										intSp++
									] =
										entry.key * 1605873655;
									intStack[
										intSp++
									] =
										entry.index
											* -1551332889;
									stringStack[
										strSp++
									] =
										entry.name != null
											? entry.name
											: "";
									stringStack[
										strSp++
									] =
										entry.title != null
											? entry.title
											: "";
									stringStack[
										strSp++
									] =
										entry.text != null
											? entry.text
											: "";
								} else {
									intStack[
										intSp++
									] =
										-1;
									intStack[
										intSp++
									] =
										0;
									stringStack[
										strSp++
									] =
										"";
									stringStack[
										strSp++
									] =
										"";
									stringStack[
										strSp++
									] =
										"";
								}
								continue;
							}
							if (
								5005 == opcode
							) {
								// Opcode 5005 pushes the current mode's id, or -1 when none has
								// been set.
								if (
									null
										== DoubleBuffer.current
								) {
									intStack[
										intSp++
									] =
										-1;
								} else {
									intStack[
										intSp++
									] =
										DoubleBuffer.current.id
											* 1091940783;
								}
								continue;
							}
							if (opcode == 5008) {
								// Strip a leading prefix from the message
								// and record which one it was
								String input = stringStack[--strSp];
								// The int is popped after the string. Prefixes are matched on the
								// lowercased text but cut from the original, so the rest keeps its
								// case; earlier prefixes win when several match, alternatives are
								// tried only when langMode is non-zero, and no match leaves
								// langOffset 0.
								int mode = intStack[--intSp];
								String lc = input.toLowerCase();
								int langOffset = 0;

								// First prefix group
								if (lc.startsWith(
									TextStrings.modePrefix0
								)) {
									langOffset = 0;
									input = input
										.substring(
											TextStrings.modePrefix0.length()
										);
								} else if (lc.startsWith(
									TextStrings.modePrefix1
								)) {
									langOffset = 1;
									input = input
										.substring(
											TextStrings.modePrefix1.length()
										);
								} else if (lc.startsWith(
									TextStrings.modePrefix2
								)) {
									langOffset = 2;
									input = input
										.substring(
											TextStrings.modePrefix2.length()
										);
								} else if (lc.startsWith(
									TextStrings.modePrefix3
								)) {
									langOffset = 3;
									input = input
										.substring(
											TextStrings.modePrefix3.length()
										);
								} else if (lc.startsWith(
									TextStrings.modePrefix4
								)) {
									langOffset = 4;
									input = input
										.substring(
											TextStrings.modePrefix4.length()
										);
								} else if (lc.startsWith(
									TextStrings.modePrefix5
								)) {
									langOffset = 5;
									input = input
										.substring(
											TextStrings.modePrefix5.length()
										);
								} else if (lc.startsWith(
									TextStrings.modePrefix6
								)) {
									langOffset = 6;
									input = input
										.substring(
											TextStrings.modePrefix6.length()
										);
								} else if (lc.startsWith(
									TextStrings.modePrefix7
								)) {
									langOffset = 7;
									input = input
										.substring(
											TextStrings.modePrefix7.length()
										);
								} else if (lc.startsWith(
									TextStrings.modePrefix8
								)) {
									langOffset = 8;
									input = input
										.substring(
											TextStrings.modePrefix8.length()
										);
								} else if (lc.startsWith(
									TextStrings.modePrefix9
								)) {
									langOffset = 9;
									input = input
										.substring(
											TextStrings.modePrefix9.length()
										);
								} else if (lc.startsWith(
									TextStrings.modePrefix10
								)) {
									langOffset = 10;
									input = input
										.substring(
											TextStrings.modePrefix10.length()
										);
								} else if (lc.startsWith(
									TextStrings.modePrefix11
								)) {
									langOffset = 11;
									input = input
										.substring(
											TextStrings.modePrefix11.length()
										);
								} else if (0
									!= client.langMode * -115420339
								) {
									// When langMode is set, also check alt prefixes
									if (lc.startsWith(
										TextStrings.altPrefix0
									)) {
										langOffset = 0;
										input = input
											.substring(
												TextStrings.altPrefix0.length()
											);
									} else if (lc.startsWith(
										TextStrings.altPrefix1
									)) {
										langOffset = 1;
										input = input
											.substring(
												TextStrings.altPrefix1.length()
											);
									} else if (lc.startsWith(
										TextStrings.altPrefix2
									)) {
										langOffset = 2;
										input = input
											.substring(
												TextStrings.altPrefix2.length()
											);
									} else if (lc.startsWith(
										TextStrings.altPrefix3
									)) {
										langOffset = 3;
										input = input
											.substring(
												TextStrings.altPrefix3.length()
											);
									} else if (lc.startsWith(
										TextStrings.altPrefix4
									)) {
										langOffset = 4;
										input = input
											.substring(
												TextStrings.altPrefix4.length()
											);
									} else if (lc.startsWith(
										TextStrings.altPrefix5
									)) {
										langOffset = 5;
										input = input
											.substring(
												TextStrings.altPrefix5.length()
											);
									} else if (lc.startsWith(
										TextStrings.altPrefix6
									)) {
										langOffset = 6;
										input = input
											.substring(
												TextStrings.altPrefix6.length()
											);
									} else if (lc.startsWith(
										TextStrings.altPrefix7
									)) {
										langOffset = 7;
										input = input
											.substring(
												TextStrings.altPrefix7.length()
											);
									} else if (lc.startsWith(
										TextStrings.altPrefix8
									)) {
										langOffset = 8;
										input = input
											.substring(
												TextStrings.altPrefix8.length()
											);
									} else if (lc.startsWith(
										TextStrings.altPrefix9
									)) {
										langOffset = 9;
										input = input
											.substring(
												TextStrings.altPrefix9.length()
											);
									} else if (lc.startsWith(
										TextStrings.altPrefix10
									)) {
										langOffset = 10;
										input = input
											.substring(
												TextStrings.altPrefix10.length()
											);
									} else if (lc.startsWith(
										TextStrings.altPrefix11
									)) {
										langOffset = 11;
										input = input
											.substring(
												TextStrings.altPrefix11.length()
											);
									}
								}

								// Parse scope prefix
								String lc2 =
									input.toLowerCase();
								// lc2 is taken from the text after the first prefix was removed,
								// so a scope prefix is recognised only directly after it; the same
								// first-match and langMode rules apply, and no match leaves scope
								// 0.
								int scope = 0;

								if (lc2.startsWith(
									TextStrings.scopePrefix1
								)) {
									scope = 1;
									input = input
										.substring(
											TextStrings.scopePrefix1.length()
										);
								} else if (lc2.startsWith(
									TextStrings.scopePrefix2
								)) {
									scope = 2;
									input = input
										.substring(
											TextStrings.scopePrefix2.length()
										);
								} else if (lc2.startsWith(
									TextStrings.scopePrefix3
								)) {
									scope = 3;
									input = input
										.substring(
											TextStrings.scopePrefix3.length()
										);
								} else if (lc2.startsWith(
									TextStrings.scopePrefix4
								)) {
									scope = 4;
									input = input
										.substring(
											TextStrings.scopePrefix4.length()
										);
								} else if (lc2.startsWith(
									TextStrings.scopePrefix5
								)) {
									scope = 5;
									input = input
										.substring(
											TextStrings.scopePrefix5.length()
										);
								} else if (
									client.langMode
											* -115420339
										!= 0
								) {
									if (lc2.startsWith(
										TextStrings.altScopePrefix1
									)) {
										scope = 1;
										input = input
											.substring(
												TextStrings.altScopePrefix1.length()
											);
									} else if (lc2.startsWith(
										TextStrings.altScopePrefix2
									)) {
										scope = 2;
										input = input
											.substring(
												TextStrings.altScopePrefix2.length()
											);
									} else if (lc2.startsWith(
										TextStrings.altScopePrefix3
									)) {
										scope = 3;
										input = input
											.substring(
												TextStrings.altScopePrefix3.length()
											);
									} else if (lc2.startsWith(
										TextStrings.altScopePrefix4
									)) {
										scope = 4;
										input = input
											.substring(
												TextStrings.altScopePrefix4.length()
											);
									} else if (lc2.startsWith(
										TextStrings.altScopePrefix5
									)) {
										scope = 5;
										input = input
											.substring(
												TextStrings.altScopePrefix5.length()
											);
									}
								}

								// Send to server
								client.outStream.begin(72, 110629602);
								// A zero byte is written as a size placeholder, and lenStart is
								// the offset just after it, so the size patched in later counts
								// only the bytes that follow.
								client.outStream.writeByte(
									0,
									(byte) -125
								);
								int lenStart =
									736769211
										* client.outStream.offset;

								// The mode, the prefix index and the scope follow as one byte
								// each.
								client.outStream.writeByte(
									mode,
									(byte) -84
								);
								client.outStream.writeByte(
									langOffset,
									(byte) -76
								);
								client.outStream.writeByte(
									scope,
									(byte) -88
								);

								// Encode the message into bytes
								ByteReader out =
									client.outStream;
								int dataStart =
									736769211 * out.offset;
								// The stripped message is turned into bytes by encodeCp1252 and
								// its length written; the encoder then writes into the buffer's
								// array at the current offset, and the value it returns advances
								// the offset.
								byte[] encoded =
									GameCanvas.encodeCp1252(
										input,
										(byte) 40
									);
								out.writeLength(
									encoded.length,
									(byte) 67
								);
								out.offset +=
									Decompressor
										.encoder
										.encode(
											encoded,
											0,
											encoded
												.length,
											out.data,
											736769211
												* out.offset,
											-1871431725
										)
											* 1424093299;
								// The size patched in is the number of bytes written since
								// lenStart, covering the three header bytes, the length and the
								// encoded message.
								client.outStream.patchSize(
									736769211
											* client.outStream.offset
										- lenStart,
									1868725266
								);
								continue;
							}
							if (
								opcode == 5009
							) {
								// Opcode 5009 pops a target name and a message in push order and
								// sends packet 230: an int placeholder, the target, then the
								// message encoded as in 5008, with the size patched in through
								// patchSizeAt.
								strSp -= 2;
								// Send a message together with a target name
								String target =
									stringStack[strSp];
								String msg =
									stringStack[
										strSp + 1
									];
								client.outStream.begin(230, 776956953);
								client.outStream.writeInt(
									0,
									562728129
								);
								int startPos =
									736769211
										* client.outStream.offset;
								client.outStream.writeString(
									target,
									(byte) 0
								);
								ByteReader out =
									client.outStream;
								int dataStart =
									out.offset * 736769211;
								byte[] encoded =
									GameCanvas.encodeCp1252(
										msg,
										(byte) 40
									);
								out.writeLength(
									encoded.length,
									(byte) 82
								);
								out.offset +=
									Decompressor
										.encoder
										.encode(
											encoded,
											0,
											encoded
												.length,
											out.data,
											out.offset
												* 736769211,
											-1544568600
										)
											* 1424093299;
								client.outStream.patchSizeAt(
									736769211
											* client.outStream.offset
										- startPos,
									629519327
								);
								continue;
							}
							if (
								5015 == opcode
							) {
								// A missing local player or name yields "".
								String name =
									null
											!= Pawn.localPlayer
											&& null
												!= Pawn.localPlayer
													.name
										? Pawn.localPlayer.name
										: "";
								stringStack[
									strSp++
								] = name;
								continue;
							}
							if (
								opcode == 5016
							) {
								intStack[
									intSp++
								] = client.sceneMode * -405378807;
								continue;
							}
							if (
								opcode == 5017
							) {
								// Opcodes 5017 and 5018 pop an id and push what
								// DialogState.lookupType and StateManager.lookupIndex return for
								// it.
								int id = intStack[--intSp];
								intStack[
									intSp++
								] = DialogState.lookupType(
									id,
									(byte) -45
								);
								continue;
							}
							if (opcode == 5018) {
								int id = intStack[--intSp];
								intStack[
									intSp++
								] = StateManager.lookupIndex(
									id,
									(byte) -46
								);
								continue;
							}
							if (
								opcode == 5019
							) {
								int id = intStack[--intSp];
								// Opcode 5019 pushes the id of the entry's parent, or -1 when the
								// entry is missing or its parent is the shared NULL_SENTINEL
								// entry.
								CacheEntry entry = (CacheEntry)
									CacheRegistry.cache
										.get(id);
								if (
									null == entry
								) {
									intStack[
										intSp++
									] =
										-1;
								} else if (
									CacheRegistry.NULL_SENTINEL
											.id
										== entry.parent
								) {
									intStack[
										intSp++
									] =
										-1;
								} else {
									intStack[
										intSp++
									] =
										-1974498873
											* ((CacheEntry) entry.parent).id;
								}
								continue;
							}
							if (
								opcode == 5020
							) {
								String cmd = stringStack[--strSp];
								// Opcode 5020 handles some commands locally and then sends the
								// command, recognised or not, to the server in packet 252.
								// "toggleroof" flips the roof setting, redraws and reports the new
								// state as a type 99 message.
								if (
									cmd
										.equalsIgnoreCase(
											"toggleroof"
										)
								) {
									ModelSettings.settings.roofsHidden =
										!ModelSettings.settings.roofsHidden;
									LoginPanel.redraw(
										711572157
									);
									if (
										ModelSettings.settings.roofsHidden
									) {
										MessageHandler.sendMessage(
											99,
											"",
											"Roofs are now all hidden",
											2108864408
										);
									} else {
										MessageHandler.sendMessage(
											99,
											"",
											"Roofs will only be removed selectively",
											2140646137
										);
									}
								}
								// The commands below act only at mod level 2 or more; "errortest"
								// also requires accountType 2 and throws, which the handler logs,
								// so that command is never sent.
								if (client.modLevel
									* 336146485 >= 2) {
									if (
										cmd
											.equalsIgnoreCase(
												"fpson"
											)
									) {
										client.fpsOverlay = true;
									}
									if (
										cmd
											.equalsIgnoreCase(
												"fpsoff"
											)
									) {
										client.fpsOverlay = false;
									}
									if (
										cmd
											.equalsIgnoreCase("gc")
									) {
										System.gc();
									}
									if (
										cmd
											.equalsIgnoreCase(
												"clientdrop"
											)
									) {
										GameApplet.clientDrop(-1488720767);
									}
									if (cmd
											.equalsIgnoreCase(
												"errortest"
											)
										&& client.accountType
												* 341751063
											== 2) {
										throw new RuntimeException();
									}
								}
								client.outStream.begin(
									252, 785172262
								);
								client.outStream.writeByte(
									cmd.length() + 1,
									(byte) -83
								);
								client.outStream.writeString(
									cmd, (byte) 0
								);
								continue;
							}
							if (
								5021 == opcode
							) {
								String cmd = stringStack[--strSp];
								// Opcode 5021 stores the command lowercased and trimmed; opcode
								// 5022 pushes the stored text back.
								client.lastCommand =
									cmd.toLowerCase().trim();
								continue;
							}
							if (
								opcode == 5022
							) {
								stringStack[
									strSp++
								] =
									client.lastCommand;
								continue;
							}
						}
					}

				// Every opcode no branch handled arrives here, including unknown numbers inside
				// handled ranges; all but 5504 throw, ending the run through the handler.
				if (opcode >= 5600
					|| 5504 != opcode) {
					throw new IllegalStateException();
				}

				// Opcode 5504 pops two ints in every case but stores them as the click position
				// only while client input is not locked.
				intSp -= 2;
				int clickX = intStack[intSp];
				int clickY = intStack[1 + intSp];
				if (!client.inputLocked) {
					client.clickX = clickX * 226693199;
					client.clickY = clickY * -1845735665;
				}
			}
		} catch (Exception ex) {
			// The log text names the script running at the failure, then each caller from the most
			// recent saved frame back to the first, then the failing opcode; the run then ends
			// without rethrowing, so the caller sees a normal return.
			StringBuilder sb = new StringBuilder(30);
			sb.append("").append(script.debugName)
				.append(" ");
			for (
				int idx = 502188283 * callDepth - 1;
				idx >= 0;
				idx--
			) {
				sb.append("")
					.append(frameStack[idx].script.debugName)
					.append(" ");
			}
			sb.append("").append(opcode);
			ErrorLogger.logError(
				sb.toString(), ex, 257674068
			);
			return;
		}
	}

	// ── compareStringsLocale (4107) ──────────────────────────────────

	private static int compareStringsLocale(
			String a, String b, int mode) {
		// Two strings are ordered character by character after each is mapped through
		// StringDecoder.decodeChar for the mode, with encodeCharCase values ranking differing
		// characters. Ties fall to a case-insensitive pass, then to length, then to an exact pass,
		// and the result goes through SpriteStore.signOf.
		int cmp;
		CharSequence seq1 = a;
		CharSequence seq2 = b;
		int i = 0;
		int j = 0;
		// pending1 and pending2 hold a second character that foldCase produced for the last
		// character read; while non-zero, the next step compares it instead of reading input, so
		// one input character can count as two.
		char pending1 = 0;
		char pending2 = 0;

		compare:
		while (true) {
			// i - pending1 stays below the length while an expansion char is pending, because a
			// non-zero pending1 subtracts at least 1 and i never passes the length. So a string counts
			// as finished only after its last expansion char has been used. The same holds for j
			// and pending2.
			if (i - pending1 >= seq1.length()
					&& j - pending2 >= seq2.length()) {
				// Both strings ran out with every mapped character equal, so the raw characters
				// are rechecked ignoring case over the shorter length.
				int minLength = Math.min(
					seq1.length(),
					seq2.length()
				);
				for (int k = 0; k < minLength; k++) {
					char c1 = seq1.charAt(k);
					char c2 = seq2.charAt(k);
					if (c2 != c1 && Character.toUpperCase(c1)
							!= Character.toUpperCase(c2)) {
						char lc1 = Character.toLowerCase(c1);
						char lc2 = Character.toLowerCase(c2);
						if (lc1 != lc2) {
							cmp = SceneBuilder.encodeCharCase(lc1, mode, -1745963326)
								- SceneBuilder.encodeCharCase(lc2, mode, -1745963326);
							break compare;
						}
					}
				}
				// With no difference in the shared prefix the longer string sorts after, so "ab"
				// against "abc" gives a negative result.
				int lengthDiff = seq1.length() - seq2.length();
				if (lengthDiff == 0) {
					// Equal ignoring case: fall back to an exact comparison
					for (int k = 0; k < minLength; k++) {
						char c1 = seq1.charAt(k);
						char c2 = seq2.charAt(k);
						if (c2 != c1) {
							cmp = SceneBuilder.encodeCharCase(c1, mode, -1745963326)
								- SceneBuilder.encodeCharCase(c2, mode, -1745963326);
							break compare;
						}
					}
					// Strings equal even by exact comparison give 0; "abc" against "ABC" instead
					// ends in the exact pass, ranked by the encodeCharCase values of 'a' and 'A'.
					cmp = 0;
					break;
				}
				cmp = lengthDiff;
				break;
			}

			// When only the first string is used up it sorts first; when only the second is, the
			// first sorts after.
			if (i - pending1 >= seq1.length()) {
				cmp = -1;
				break;
			}
			if (j - pending2 >= seq2.length()) {
				cmp = 1;
				break;
			}

			// Each step takes the pending character if there is one, else the next input
			// character, so i and j advance only when new input is read.
			char ch1 = pending1 != 0
				? pending1
				: seq1.charAt(i++);
			char ch2 = pending2 != 0
				? pending2
				: seq2.charAt(j++);
			// foldCase is applied to the character just taken, before mapping, and its result
			// becomes the next pending character, 0 meaning none.
			pending1 = DecoderTable.foldCase(ch1, -2119857378);
			pending2 = DecoderTable.foldCase(ch2, -2031530986);
			ch1 = StringDecoder.decodeChar(ch1, mode, 131870879);
			ch2 = StringDecoder.decodeChar(ch2, mode, 1399446993);
			// Characters equal after mapping, or equal when upper- or lower-cased, do not decide
			// the order, and the scan moves on.
			if (ch1 != ch2 && Character.toUpperCase(ch1)
					!= Character.toUpperCase(ch2)) {
				char flc1 = Character.toLowerCase(ch1);
				char flc2 = Character.toLowerCase(ch2);
				if (flc2 != flc1) {
					cmp = SceneBuilder.encodeCharCase(flc1, mode, -1745963326)
						- SceneBuilder.encodeCharCase(flc2, mode, -1745963326);
					break;
				}
			}
		}

		// Opcode 4107 pushes this value onto the int stack unchanged.
		return SpriteStore.signOf(cmp, 961213905);
	}
