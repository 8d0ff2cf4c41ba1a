// Out of the build: version B rendering of the script interpreter loop, from ScriptInterpreter; it dispatches no opcode that the built loop (ErrorReporter.runScript) lacks, and nothing calls it.
import java.awt.Desktop;
import java.net.URI;
import java.util.Calendar;
import java.util.Date;
	/** execute scripts  */
	static void runScript(ScriptEvent renderNode, int maxSteps) {

		// slots[0] holds the id of the script to run; the remaining slots are its arguments,
		// copied into locals below.
		Object[] args = renderNode.slots;
		Script script = ScriptLoader.getScript(((Integer) args[0]).intValue(),
				1490349880);
		// An unknown script id makes the call a silent no-op.
		if (script == null) {
			return;
		}

		// Both stack pointers are local and start at 0, so each run begins with empty int and
		// string stacks even though the stack arrays themselves are shared.
		int intSp = 0;

		int stringSp = 0;

		// pc starts at -1 because the loop increments it before reading an opcode, so the first
		// instruction executed is index 0.
		int pc = -1;

		int[] opcodes = script.opcodes;
		int[] operands = script.operands;

		// opcode lives outside the loop so the catch block can name the instruction that failed.
		int opcode = -1;

		// Resetting frameDepth empties the shared call-frame stack, so frames left over from an
		// earlier run that ended in an error are ignored.
		frameDepth = 0;

		try {
			// The local arrays are sized from the script's widthHint and heightHint; arguments
			// fill the first slots in order, and the rest start as 0 or null.
			intLocals = new int[script.widthHint * -1276896553];
			int intLocalIndex = 0;
			stringLocals = new String[-1331835507 * script.heightHint];
			int stringLocalIndex = 0;

			// Integer and String arguments go to separate local arrays, each in the order they
			// appear in slots; any other object type is skipped.
			for (int argIndex = 1; argIndex < args.length; argIndex++) {
				if (args[argIndex] instanceof Integer) {
					int intValue = ((Integer) args[argIndex]).intValue();
					// Integer arguments equal to one of nine reserved values just above
					// Integer.MIN_VALUE are placeholders, each replaced by a field of the event;
					// the link-based ones give -1 when that link is null.
					if (intValue == -2147483647) {
						intValue = renderNode.sizeHint * 255323047;
					}
					if (intValue == -2147483646) {
						intValue = -1187217269 * renderNode.index;
					}
					if (intValue == -2147483645) {
						intValue = (null != renderNode.cursorLink ? 151560435 * renderNode.cursorLink.hashSeed
								: -1);
					}
					if (intValue == -2147483644) {
						intValue = renderNode.mask * -2126211125;
					}
					if (intValue == -2147483643) {
						intValue = (null != renderNode.cursorLink ? 12045729 * renderNode.cursorLink.moduleSeed
								: -1);
					}
					if (intValue == -2147483642) {
						intValue = (null != renderNode.headLink ? 151560435 * renderNode.headLink.hashSeed
								: -1);
					}
					if (intValue == -2147483641) {
						intValue = (null != renderNode.headLink ? 12045729 * renderNode.headLink.moduleSeed
								: -1);
					}
					if (intValue == -2147483640) {
						intValue = renderNode.offset * -502417621;
					}
					if (intValue == -2147483639) {
						intValue = renderNode.width * -412352883;
					}
					intLocals[intLocalIndex++] = intValue;
				} else if (args[argIndex] instanceof String) {
					String str = (String) args[argIndex];
					// The string "event_opbase" is likewise replaced by the event's label.
					if (str.equals("event_opbase")) {
						str = renderNode.label;
					}
					stringLocals[stringLocalIndex++] = str;
				}
			}

			// steps counts instructions across all call frames, so a script stuck in a loop fails
			// with a RuntimeException after maxSteps and is reported by the catch block.
			int steps =  0;
			mainLoop: for (;;) {
				if (++steps > maxSteps) {
					throw new RuntimeException();
				}
				pc++;
				opcode = opcodes[pc];
				// Opcodes below 100 are the core stack machine; one that matches no case here
				// falls through the later groups and ends at the unknown-opcode throw.
				if (opcode < 100) {
					if (opcode == 0) {
						intStack[intSp++] = operands[pc];
						continue;
					}
					if (opcode == 1) {
						int operand = operands[pc];
						// Variables.values is indexed by the operand; a store (opcode 2) also
						// calls Definitions.onVariableChanged so anything depending on that
						// variable can react.
						intStack[intSp++] = Variables.values[operand];
						continue;
					}
					if (opcode == 2) {
						int operand = operands[pc];
						Variables.values[operand] = intStack[--intSp];
						Definitions.onVariableChanged(operand, (byte) 24);
						continue;
					}
					if (3 == opcode) {
						stringStack[stringSp++] = script.strings[pc];
						continue;
					}
					if (6 == opcode) {
						// Relative jump: the loop's pc++ adds one more, so the next instruction is
						// pc + operand + 1, and an operand of 0 just continues with the next
						// instruction.
						pc += operands[pc];
						continue;
					}
					if (opcode == 7) {
						// Compare-and-branch opcodes pop two ints, the deeper one first; 7
						// branches when they differ, 8 when equal, 9 when the deeper is less, 10
						// when greater, and 31 and 32 on less-or-equal and greater-or-equal.
						intSp -= 2;
						if (intStack[intSp + 1] != intStack[intSp]) {
							pc += operands[pc];
						}
						continue;
					}
					if (opcode == 8) {
						intSp -= 2;
						if (intStack[intSp] == intStack[1 + intSp]) {
							pc += operands[pc];
						}
						continue;
					}
					if (9 == opcode) {
						intSp -= 2;
						if (intStack[intSp] < intStack[1 + intSp]) {
							pc += operands[pc];
						}
						continue;
					}
					if (10 == opcode) {
						intSp -= 2;
						if (intStack[intSp] > intStack[intSp + 1]) {
							pc += operands[pc];
						}
						continue;
					}
					if (opcode == 21) {
						// With no saved frame, returning ends the whole run; otherwise the
						// caller's script, code arrays and locals come back, and pc is restored to
						// the call instruction so pc++ resumes just after it.
						if (frameDepth * -563121191 == 0) {
							return;
						}
						ScriptFrame frame = callFrames[(frameDepth -= 1555291241)
								* -563121191];
						script = frame.owner;
						opcodes = script.opcodes;
						operands = script.operands;
						pc = frame.state * -2040697457;
						intLocals = frame.indices;
						stringLocals = frame.names;
						continue;
					}
					if (25 == opcode) {
						int operand = operands[pc];
						// Opcodes 25 and 27 read and write through BitVariables and
						// BitVariableWriter, with the operand as the id.
						intStack[intSp++] = BitVariables.get(operand, (byte) 13);
						continue;
					}
					if (27 == opcode) {
						BitVariableWriter.set(operands[pc], intStack[--intSp], 1918657818);
						continue;
					}
					if (opcode == 31) {
						intSp -= 2;
						if (intStack[intSp] <= intStack[1 + intSp]) {
							pc += operands[pc];
						}
						continue;
					}
					if (32 == opcode) {
						intSp -= 2;
						if (intStack[intSp] >= intStack[intSp + 1]) {
							pc += operands[pc];
						}
						continue;
					}
					if (opcode == 33) {
						// Opcodes 33 to 36 move values between the stacks and the current frame's
						// locals, indexed by the operand.
						intStack[intSp++] = intLocals[operands[pc]];
						continue;
					}
					if (opcode == 34) {
						intLocals[operands[pc]] = intStack[--intSp];
						continue;
					}
					if (35 == opcode) {
						stringStack[stringSp++] = stringLocals[operands[pc]];
						continue;
					}
					if (opcode == 36) {
						stringLocals[operands[pc]] = stringStack[--stringSp];
						continue;
					}
					if (opcode == 37) {
						int operand = operands[pc];
						// Joins the top operand strings into one in push order; null pieces print
						// as "null", so the first pass counts 4 for each and sizes the builder
						// exactly. With "a", null and "bc" on top and operand 3 the result is
						// "anullbc"; operand 0 pushes an empty string.
						stringSp -= operand;
						String[] strStack = stringStack;
						String str;
						if (0 == operand) {
							str = "";
						} else if (1 == operand) {
							String s = strStack[stringSp];
							if (s == null) {
								str = "null";
							} else {
								str = s.toString();
							}
						} else {
							int end = operand + stringSp;
							int length = 0;
							for (int i = stringSp; i < end; i++) {
								CharSequence sequence = strStack[i];
								if (sequence == null) {
									length += 4;
								} else {
									length += sequence.length();
								}
							}
							StringBuilder builder = new StringBuilder(length);
							for (int i = stringSp; i < end; i++) {
								String s = strStack[i];
								if (s == null) {
									builder.append("null");
								} else {
									builder.append((CharSequence) s);
								}
							}
							str = builder.toString();
						}
						stringStack[stringSp++] = str;
						continue;
					}
					if (38 == opcode) {
						intSp--;
						continue;
					}
					if (opcode == 39) {
						stringSp--;
						continue;
					}
					if (opcode == 40) {
						// A call pops the callee's arguments off both stacks into fresh locals,
						// keeping push order: with intArgCount 2 and 7 then 9 pushed, local 0 is 7
						// and local 1 is 9.
						Script calleeScript = ScriptLoader.getScript(
								operands[pc], 1490349880);
						int[] calleeInts = new int[calleeScript.widthHint * -1276896553];
						String[] calleeStrings = new String[calleeScript.heightHint * -1331835507];
						for (int i = 0; i < -443836975 * calleeScript.intArgCount; i++) {
							calleeInts[i] = intStack[intSp
									- -443836975 * calleeScript.intArgCount + i];
						}
						for (int i = 0; i < 1110952457 * calleeScript.stringArgCount; i++) {
							calleeStrings[i] = stringStack[stringSp
									- 1110952457 * calleeScript.stringArgCount
									+ i];
						}
						intSp -= -443836975 * calleeScript.intArgCount;
						stringSp -= calleeScript.stringArgCount * 1110952457;
						// The caller's script, pc and locals are saved in a new frame on
						// callFrames; pc set to -1 starts the callee at its first instruction.
						ScriptFrame frame = new ScriptFrame();
						frame.owner = script;
						frame.state = pc * 634982767;
						frame.indices = intLocals;
						frame.names = stringLocals;
						callFrames[(frameDepth += 1555291241) * -563121191 - 1] = frame;
						script = calleeScript;
						opcodes = script.opcodes;
						operands = script.operands;
						pc = -1;
						intLocals = calleeInts;
						stringLocals = calleeStrings;
						continue;
					}
					if (42 == opcode) {
						// Opcodes 42 and 43 read and write client.globalInts at the operand index;
						// 47 and 48 do the same for globalStrings, with a null string read as
						// "null".
						intStack[intSp++] = client.globalInts[operands[pc]];
						continue;
					}
					if (43 == opcode) {
						client.globalInts[operands[pc]] = intStack[--intSp];
						continue;
					}
					if (opcode == 44) {
						// The operand packs the array number in its high 16 bits and a flag in its
						// low 16; the size comes from the stack and must be 0 to 5000.
						int arrayIndex = operands[pc] >> 16;
						int flag = operands[pc] & 0xffff;
						int size = intStack[--intSp];
						if (size < 0 || size > 5000) {
							throw new RuntimeException();
						}
						arrayLengths[arrayIndex] = size;
						int fill = -1;
						// The array is filled with 0 when the flag is 105 and with -1 otherwise;
						// arrayLengths keeps the size so later reads and writes are checked
						// against it rather than against the backing array.
						if (flag == 105) {
							fill = 0;
						}
						for (int i = 0; i < size; i++) {
							arrayData[arrayIndex][i] = fill;
						}
						continue;
					}
					if (45 == opcode) {
						int arrayIndex = operands[pc];
						int index = intStack[--intSp];
						// An index outside 0 to length-1 throws and the run is reported, rather
						// than reading data beyond the defined size.
						if (index < 0 || index >= arrayLengths[arrayIndex]) {
							throw new RuntimeException();
						}
						intStack[intSp++] = arrayData[arrayIndex][index];
						continue;
					}
					if (46 == opcode) {
						int arrayIndex = operands[pc];
						intSp -= 2;
						// For a store, the index is the deeper of the two popped values and the
						// value is the top one.
						int index = intStack[intSp];
						if (index < 0 || index >= arrayLengths[arrayIndex]) {
							throw new RuntimeException();
						}
						arrayData[arrayIndex][index] = intStack[intSp + 1];
						continue;
					}
					if (opcode == 47) {
						String str = client.globalStrings[operands[pc]];
						if (str == null) {
							str = "null";
						}
						stringStack[stringSp++] = str;
						continue;
					}
					if (opcode == 48) {
						client.globalStrings[operands[pc]] = stringStack[--stringSp];
						continue;
					}
				}
				// For the widget opcodes, an operand of 1 selects activeWidget as the implicit
				// target and any other value selects RenderLoop.loader; creation and lookup
				// opcodes write their result to the same choice.
				int side;
				if (1 == operands[pc]) {
					side = 1;
				} else {
					side = 0;
				}
				if (opcode < 1000) {
					if (100 == opcode) {
						// Creating a child pops parent id, childSlot and childIndex, deepest
						// first; a childSlot of 0 is rejected.
						intSp -= 3;
						int compId = intStack[intSp];
						int childSlot = intStack[1 + intSp];
						int childIndex = intStack[intSp + 2];
						if (0 == childSlot) {
							throw new RuntimeException();
						}
						Widget parent = WidgetLookup.getWidget(compId, -867431409);
						// The child list grows to childIndex + 1 when too short, copying the old
						// entries across so no existing child is lost.
						if (null == parent.childDefinitions) {
							parent.childDefinitions = new Widget[childIndex + 1];
						}
						if (parent.childDefinitions.length <= childIndex) {
							Widget[] grown = new Widget[childIndex + 1];
							for (int i = 0; i < parent.childDefinitions.length; i++) {
								grown[i] = parent.childDefinitions[i];
							}
							parent.childDefinitions = grown;
						}
						// Children must be created in order: creating index 3 while index 2 is
						// empty throws with "2" as the message.
						if (childIndex > 0 && null == parent.childDefinitions[childIndex - 1]) {
							throw new RuntimeException(""
									+ (childIndex - 1));
						}
						Widget child = new Widget();
						child.formatVersion = childSlot * 54828739;
						// The child copies the parent's hashSeed, which opcode 101 later uses to
						// find the parent again, and moduleSeed records its slot.
						child.colorSeed = (child.hashSeed = (parent.hashSeed * 1))
								* 1337833333;
						child.moduleSeed = childIndex * 266819169;
						child.paramsReady = true;
						parent.childDefinitions[childIndex] = child;
						if (side != 0) {
							activeWidget = child;
						} else {
							RenderLoop.loader = child;
						}
						WidgetEvents.invalidate(parent, (byte) 65);
						continue;
					}
					if (opcode == 101) {
						// Deletes the target from its parent: the lookup on target.hashSeed finds
						// the parent, since opcode 100 copied the parent's value there, and the
						// slot named by target.moduleSeed is cleared.
						Widget target = (side != 0 ? activeWidget
								: RenderLoop.loader);
						Widget child = WidgetLookup.getWidget(
								151560435 * target.hashSeed, 2084256415);
						child.childDefinitions[12045729 * target.moduleSeed] = null;
						WidgetEvents.invalidate(child, (byte) -53);
						continue;
					}
					if (opcode == 102) {
						Widget target = WidgetLookup.getWidget(
								intStack[--intSp], 2095862499);
						// Drops every dynamic child of the widget whose id is popped.
						target.childDefinitions = null;
						WidgetEvents.invalidate(target, (byte) 3);
						continue;
					}
					if (opcode == 200) {
						intSp -= 2;
						int compId = intStack[intSp];
						int childSlot = intStack[1 + intSp];
						Widget found = Lookup.getChild(compId, childSlot, 359147764);
						// Pushes 1 and selects the found child, or pushes 0 when there is none or
						// childSlot is -1; on failure the selection stays as it was.
						if (null == found || -1 == childSlot) {
							intStack[intSp++] = 0;
						} else {
							intStack[intSp++] = 1;
							if (side != 0) {
								activeWidget = found;
							} else {
								RenderLoop.loader = found;
							}
							continue;
						}
						continue;
					}
				} else if (opcode >= 1000 && opcode < 1100 || opcode >= 2000
						&& opcode < 2100) {
					// Opcodes 2000 to 2099 act like 1000 to 1099 but pop the widget id from the
					// stack; subtracting 1000 lets one set of cases serve both forms, and each
					// later group of a hundred does the same.
					Widget target;
					if (opcode >= 2000) {
						opcode -= 1000;
						target = WidgetLookup.getWidget(
								intStack[--intSp], -301844179);
					} else {
						target = (side != 0 ? activeWidget
								: RenderLoop.loader);
					}
					// Opcode 1000 pops two values, the deeper into offsetA and the top into
					// offsetB, and marks the widget changed through WidgetEvents.invalidate.
					if (1000 == opcode) {
						intSp -= 2;
						target.offsetA = 898178563 * intStack[intSp];
						target.offsetB = intStack[1 + intSp] * 1090086729;
						WidgetEvents.invalidate(target, (byte) 68);
						continue;
					}
					if (1001 == opcode) {
						intSp -= 2;
						target.sizeTypeB = intStack[intSp] * -1375825341;
						target.gridDim = intStack[intSp + 1] * -1472817415;
						WidgetEvents.invalidate(target, (byte) -10);
						continue;
					}
					if (1003 == opcode) {
						boolean flag = (intStack[--intSp] == 1);
						// The hidden flag only marks the widget changed when the value actually
						// differs.
						if (target.isHidden != flag) {
							target.isHidden = flag;
							WidgetEvents.invalidate(target, (byte) 51);
						}
						continue;
					}
				} else if (opcode >= 1100 && opcode < 1200 || opcode >= 2100
						&& opcode < 2200) {
					Widget target;
					if (opcode >= 2000) {
						opcode -= 1000;
						target = WidgetLookup.getWidget(
								intStack[--intSp], -2015583606);
					} else {
						target = (side != 0 ? activeWidget
								: RenderLoop.loader);
					}
					if (opcode == 1100) {
						intSp -= 2;
						// Scroll positions are clamped to 0 through content size minus view size,
						// upper bound first: with scrollbarA 300 and sizeTypeB 100, a request of
						// 250 becomes 200 and -5 becomes 0. When the view is larger than the
						// content the bound is negative, and the lower clamp then gives 0.
						target.unusedSlot = -887053459 * intStack[intSp];
						if (target.unusedSlot * -2136744347 > (549133121
								* target.scrollbarA - 17877611 * target.sizeTypeB)) {
							target.unusedSlot = (target.scrollbarA * 86310317
									- 1265127567 * target.sizeTypeB);
						}
						if (-2136744347 * target.unusedSlot < 0) {
							target.unusedSlot = 0;
						}
						target.dataHash = -2076423857 * intStack[1 + intSp];
						if (-404148817 * target.dataHash > (target.scrollbarB
								* -235599791 - 617892681 * target.gridDim)) {
							target.dataHash = (target.scrollbarB * 1090038271
									- 806816903 * target.gridDim);
						}
						if (target.dataHash * -404148817 < 0) {
							target.dataHash = 0;
						}
						WidgetEvents.invalidate(target, (byte) -59);
						continue;
					}
					if (1101 == opcode) {
						target.animationId = -1293135313 * intStack[--intSp];
						WidgetEvents.invalidate(target, (byte) -45);
						continue;
					}
					if (opcode == 1102) {
						target.solidFlag = intStack[--intSp] == 1;
						WidgetEvents.invalidate(target, (byte) 107);
						continue;
					}
					if (1103 == opcode) {
						target.ambientLevel = intStack[--intSp]
								* -2018801403;
						WidgetEvents.invalidate(target, (byte) 37);
						continue;
					}
					if (opcode == 1104) {
						target.fadeDistance = intStack[--intSp]
								* -493304763;
						WidgetEvents.invalidate(target, (byte) 37);
						continue;
					}
					if (opcode == 1105) {
						target.minLight = intStack[--intSp] * -586852271;
						WidgetEvents.invalidate(target, (byte) 38);
						continue;
					}
					if (opcode == 1106) {
						target.lightLevel = intStack[--intSp] * -1487588727;
						WidgetEvents.invalidate(target, (byte) 43);
						continue;
					}
					if (opcode == 1107) {
						target.flagAu = intStack[--intSp] == 1;
						WidgetEvents.invalidate(target, (byte) -19);
						continue;
					}
					if (1108 == opcode) {
						// primaryType is set to a fixed kind before the popped value is stored as
						// primaryLocation; 1201 and 1202 do the same with other kinds.
						target.primaryType = -814587677;
						target.primaryLocation = 748283515
								* intStack[--intSp];
						WidgetEvents.invalidate(target, (byte) -71);
						continue;
					}
					if (1109 == opcode) {
						// Six values are popped; the deepest goes to interactType and the top to
						// lightOffset.
						intSp -= 6;
						target.interactType = intStack[intSp]
								* -1693536031;
						target.spanA = -1037496241 * intStack[1 + intSp];
						target.spanB = -384904953 * intStack[2 + intSp];
						target.scaleY = intStack[intSp + 3] * 1211679057;
						target.fogDepth = intStack[intSp + 4]
								* -509533163;
						target.lightOffset = intStack[5 + intSp]
								* 1205530943;
						WidgetEvents.invalidate(target, (byte) -35);
						continue;
					}
					if (1110 == opcode) {
						int value = intStack[--intSp];
						// Changing extentZ restarts the widget's sequence at frame 0 and cycle 0;
						// setting the same value again leaves it running.
						if (target.extentZ * -1287988931 != value) {
							target.extentZ = -1791769067 * value;
							target.sequenceFrame = 0;
							target.sequenceCycle = 0;
							WidgetEvents.invalidate(target, (byte) 94);
						}
						continue;
					}
					if (1111 == opcode) {
						target.flagBa = intStack[--intSp] == 1;
						WidgetEvents.invalidate(target, (byte) 40);
						continue;
					}
					if (opcode == 1112) {
						String str = stringStack[--stringSp];
						// Labels are compared by content and only marked changed on a real
						// difference; a null popped string throws here.
						if (!str.equals(target.label)) {
							target.label = str;
							WidgetEvents.invalidate(target, (byte) 49);
						}
						continue;
					}
					if (opcode == 1113) {
						target.iconId = -2039525913 * intStack[--intSp];
						WidgetEvents.invalidate(target, (byte) -2);
						continue;
					}
					if (opcode == 1114) {
						intSp -= 3;
						target.flagBitA = intStack[intSp] * -1553735223;
						target.ambientTint = intStack[1 + intSp] * 1043862273;
						target.dropWeight = 575824049 * intStack[intSp + 2];
						WidgetEvents.invalidate(target, (byte) 3);
						continue;
					}
					if (1115 == opcode) {
						target.flagBb = intStack[--intSp] == 1;
						WidgetEvents.invalidate(target, (byte) -98);
						continue;
					}
					if (1116 == opcode) {
						target.shadowLevel = intStack[--intSp]
								* 457489883;
						WidgetEvents.invalidate(target, (byte) -27);
						continue;
					}
					if (1117 == opcode) {
						target.packedExtra = intStack[--intSp]
								* 1433274221;
						WidgetEvents.invalidate(target, (byte) -15);
						continue;
					}
					if (opcode == 1118) {
						target.hasFog = intStack[--intSp] == 1;
						WidgetEvents.invalidate(target, (byte) -27);
						continue;
					}
					if (1119 == opcode) {
						target.isMirrored = intStack[--intSp] == 1;
						WidgetEvents.invalidate(target, (byte) 0);
						continue;
					}
					if (opcode == 1120) {
						intSp -= 2;
						target.scrollbarA = -405310271 * intStack[intSp];
						target.scrollbarB = intStack[1 + intSp] * 472989873;
						WidgetEvents.invalidate(target, (byte) -58);
						continue;
					}
					if (opcode == 1121) {
						// Sends message 61 carrying the target's hashSeed value and moduleSeed
						// slot, and remembers the target as client.pendingWidget.
						int compId = target.hashSeed * 151560435;
						int childSlot = 12045729 * target.moduleSeed;
						client.outBuffer
								.writeOpcode(61, 1783466490);
						client.outBuffer.writeIntAlt(compId, -266352182);
						client.outBuffer.writeShort(childSlot, (byte) -71);
						client.pendingWidget = target;
						WidgetEvents.invalidate(target, (byte) 3);
						continue;
					}
				} else if (opcode >= 1200 && opcode < 1300 || opcode >= 2200
						&& opcode < 2300) {
					Widget target;
					if (opcode >= 2000) {
						opcode -= 1000;
						target = WidgetLookup.getWidget(
								intStack[--intSp], 585234612);
					} else {
						target = (side != 0 ? activeWidget
								: RenderLoop.loader);
					}
					// Every opcode in this group invalidates the target first, even one that
					// matches no case below.
					WidgetEvents.invalidate(target, (byte) 8);
					if (opcode == 1200) {
						intSp -= 2;
						int itemId = intStack[intSp];
						int quantity = intStack[intSp + 1];
						// Shows an item: id and quantity are stored, then the view fields are
						// copied from the item's definition.
						target.sortOrder = 1144268753 * itemId;
						target.hitboxY = quantity * 1642665639;
						ItemDefinition itemDef = Definitions.getItem(itemId, (short) -32461);
						target.spanB = itemDef.spanB * 284402397;
						target.scaleY = 1607108579 * itemDef.scaleY;
						target.fogDepth = itemDef.fogDepth * 299345117;
						target.interactType = 1585662541 * itemDef.interactType;
						target.spanA = itemDef.spanA * 1012694925;
						target.lightOffset = itemDef.lightOffset * 1974877759;
						// With a positive sizeTypeB, lightOffset is rescaled by dividing by it; a
						// zero or negative value keeps the item's own figure, so no division by
						// zero occurs.
						if (17877611 * target.sizeTypeB > 0) {
							target.lightOffset = 1205530943 * (2062538720
									* target.lightOffset / (17877611 * target.sizeTypeB));
						}
						continue;
					}
					if (1201 == opcode) {
						target.primaryType = -1629175354;
						target.primaryLocation = 748283515
								* intStack[--intSp];
						continue;
					}
					if (opcode == 1202) {
						target.primaryType = 1851204265;
						// Here primaryLocation comes from the local player's head model id rather
						// than the stack.
						target.primaryLocation = (748283515
								* Players.localPlayer.appearance
										.getHeadModelId(-1165331448));
						continue;
					}
				} else if (opcode >= 1300 && opcode < 1400 || opcode >= 2300
						&& opcode < 2400) {
					Widget target;
					if (opcode >= 2000) {
						opcode -= 1000;
						target = WidgetLookup.getWidget(
								intStack[--intSp], 543537582);
					} else {
						target = (side != 0 ? activeWidget
								: RenderLoop.loader);
					}
					if (opcode == 1300) {
						// The action number is pushed 1-based; 1 to 10 store the popped string at
						// 0 to 9, and any other number still pops the string so the string stack
						// stays in step.
						int index = intStack[--intSp] - 1;
						if (index >= 0 && index <= 9) {
							target.setAction(index, stringStack[--stringSp],
									-614096311);
						} else {
							stringSp--;
						}
						continue;
					}
					if (opcode == 1301) {
						intSp -= 2;
						// Links the target to the child found by the two popped values, or to
						// whatever Lookup.getChild returns when nothing matches.
						target.linkedDefinition = Lookup.getChild(
								intStack[intSp], intStack[1 + intSp],
								-933293488);
						continue;
					}
					if (opcode == 1302) {
						target.flagBs = intStack[--intSp] == 1;
						continue;
					}
					if (1303 == opcode) {
						target.dragZone = intStack[--intSp]
								* 1741401023;
						continue;
					}
					if (opcode == 1304) {
						target.dragTime = intStack[--intSp]
								* -1758552981;
						continue;
					}
					if (opcode == 1305) {
						target.modelName = stringStack[--stringSp];
						continue;
					}
					if (opcode == 1306) {
						target.altName = stringStack[--stringSp];
						continue;
					}
					if (1307 == opcode) {
						// Clearing actions removes all of the target's menu options at once.
						target.actions = null;
						continue;
					}
				} else if (opcode >= 1400 && opcode < 1500 || opcode >= 2400
						&& opcode < 2500) {
					Widget target;
					if (opcode >= 2000) {
						opcode -= 1000;
						target = WidgetLookup.getWidget(
								intStack[--intSp], -518959364);
					} else {
						target = (side != 0 ? activeWidget
								: RenderLoop.loader);
					}
					// Setting a listener pops the signature string first, since it was pushed
					// last; a trailing 'Y' means an int array was pushed before it, with its count
					// on top.
					String str = stringStack[--stringSp];
					int[] intArgs = null;
					if (str.length() > 0
							&& str.charAt(str.length() - 1) == 'Y') {
						int count = intStack[--intSp];
						if (count > 0) {
							intArgs = new int[count];
							// The array is filled from its end, so its order matches the push
							// order.
							while (count-- > 0) {
								intArgs[count] = intStack[--intSp];
							}
						}
						str = str.substring(0, str.length() - 1);
					}
					Object[] objArgs = new Object[str.length() + 1];
					// Each signature letter takes one argument, filled from the last slot back:
					// 's' pops a string, any other letter an int. For "is", slot 2 takes a string,
					// slot 1 an int, and slot 0 then takes the listener's script id.
					for (int i = objArgs.length - 1; i >= 1; i--) {
						if (str.charAt(i - 1) == 's') {
							objArgs[i] = stringStack[--stringSp];
						} else {
							objArgs[i] = new Integer(intStack[--intSp]);
						}
					}
					int first = intStack[--intSp];
					// A script id of -1 clears the listener by storing null in place of the
					// argument array.
					if (-1 != first) {
						objArgs[0] = new Integer(first);
					} else {
						objArgs = null;
					}
					// The opcode picks which listener field receives the array; 1407, 1414 and
					// 1415 also store the int array.
					if (1400 == opcode) {
						target.actionArgs = objArgs;
					}
					if (1401 == opcode) {
						target.clickArgs = objArgs;
					}
					if (1402 == opcode) {
						target.hoverArgs = objArgs;
					}
					if (opcode == 1403) {
						target.paramsSecondary = objArgs;
					}
					if (opcode == 1404) {
						target.paramsTertiary = objArgs;
					}
					if (1405 == opcode) {
						target.paramsQuinary = objArgs;
					}
					if (opcode == 1406) {
						target.paramsQuaternary = objArgs;
					}
					if (opcode == 1407) {
						target.paramsSenary = objArgs;
						target.extraIntsA = intArgs;
					}
					if (opcode == 1408) {
						target.paramsNonary = objArgs;
					}
					if (opcode == 1409) {
						target.paramsDenary = objArgs;
					}
					if (1410 == opcode) {
						target.paramsSeptenary = objArgs;
					}
					if (opcode == 1411) {
						target.paramsOctonary = objArgs;
					}
					if (opcode == 1412) {
						target.paramsUndenary = objArgs;
					}
					if (opcode == 1414) {
						target.paramsSeptendenary = objArgs;
						target.extraIntsB = intArgs;
					}
					if (1415 == opcode) {
						target.paramsOctodenary = objArgs;
						target.extraIntsC = intArgs;
					}
					if (1416 == opcode) {
						target.paramsTerdenary = objArgs;
					}
					if (1417 == opcode) {
						target.paramsSexdenary2 = objArgs;
					}
					if (1418 == opcode) {
						target.paramsNovendenary = objArgs;
					}
					if (opcode == 1419) {
						target.paramsExtraA = objArgs;
					}
					if (opcode == 1420) {
						target.paramsDuodenary = objArgs;
					}
					if (1421 == opcode) {
						target.paramsExtraB = objArgs;
					}
					if (opcode == 1422) {
						target.paramsExtraC = objArgs;
					}
					if (opcode == 1423) {
						target.paramsExtraD = objArgs;
					}
					if (opcode == 1424) {
						target.paramsExtraF = objArgs;
					}
					// paramsDecoded is set for every opcode that reaches the end of this group.
					target.paramsDecoded = true;
					continue;
				}
				// Opcodes 1500 to 1899 read fields of the implicit target; 2500 to 2899 read the
				// same fields of a widget whose id is popped first.
				if (opcode < 1600) {
					Widget target = (side != 0 ? activeWidget
							: RenderLoop.loader);
					if (opcode == 1500) {
						// 1500 to 1505 push position, size, the hidden flag and colorSeed, in the
						// same pairing the 1000 group writes them.
						intStack[intSp++] = -582288213 * target.offsetA;
						continue;
					}
					if (opcode == 1501) {
						intStack[intSp++] = target.offsetB * -672908551;
						continue;
					}
					if (1502 == opcode) {
						intStack[intSp++] = target.sizeTypeB * 17877611;
						continue;
					}
					if (opcode == 1503) {
						intStack[intSp++] = target.gridDim * 617892681;
						continue;
					}
					if (1504 == opcode) {
						intStack[intSp++] = target.isHidden ? 1 : 0;
						continue;
					}
					if (1505 == opcode) {
						intStack[intSp++] = 571953607 * target.colorSeed;
						continue;
					}
				} else if (opcode < 1700) {
					Widget target = (side != 0 ? activeWidget
							: RenderLoop.loader);
					if (opcode == 1600) {
						intStack[intSp++] = target.unusedSlot * -2136744347;
						continue;
					}
					if (1601 == opcode) {
						intStack[intSp++] = target.dataHash * -404148817;
						continue;
					}
					if (1602 == opcode) {
						stringStack[stringSp++] = target.label;
						continue;
					}
					if (1603 == opcode) {
						intStack[intSp++] = target.scrollbarA * 549133121;
						continue;
					}
					if (opcode == 1604) {
						intStack[intSp++] = -235599791 * target.scrollbarB;
						continue;
					}
					if (1605 == opcode) {
						intStack[intSp++] = target.lightOffset
								* -1143505217;
						continue;
					}
					if (opcode == 1606) {
						intStack[intSp++] = (-558773065 * target.spanB);
						continue;
					}
					if (1607 == opcode) {
						intStack[intSp++] = target.fogDepth * -407401667;
						continue;
					}
					if (opcode == 1608) {
						intStack[intSp++] = target.scaleY * 983508913;
						continue;
					}
				} else if (opcode < 1800) {
					Widget target = (side != 0 ? activeWidget
							: RenderLoop.loader);
					if (1700 == opcode) {
						intStack[intSp++] = 885494065 * target.sortOrder;
						continue;
					}
					if (opcode == 1701) {
						if (-1 != target.sortOrder * 885494065) {
							// The quantity is only reported while an item is set (sortOrder not
							// -1); otherwise 0 is pushed.
							intStack[intSp++] = target.hitboxY
									* -207671017;
						} else {
							intStack[intSp++] = 0;
						}
						continue;
					}
					if (1702 == opcode) {
						intStack[intSp++] = 12045729 * target.moduleSeed;
						continue;
					}
				} else if (opcode < 1900) {
					Widget target = (side != 0 ? activeWidget
							: RenderLoop.loader);
					if (1800 == opcode) {
						// Takes the six bits starting at bit 11 of the widget's flags: a flags
						// value of 0x1800 gives 3.
						intStack[intSp++] = (WidgetEvents.getFlags(target, 984568753) >> 11)
								& 0x3f;
						continue;
					}
					if (1801 == opcode) {
						// Action numbers are 1-based; a missing actions array, a number past its
						// end or an empty entry all give "".
						int index = intStack[--intSp];
						index--;
						if (null != target.actions
								&& index < target.actions.length
								&& null != target.actions[index]) {
							stringStack[stringSp++] = target.actions[index];
						} else {
							stringStack[stringSp++] = "";
						}
						continue;
					}
					if (1802 == opcode) {
						if (null == target.modelName) {
							stringStack[stringSp++] = "";
						} else {
							stringStack[stringSp++] = target.modelName;
						}
						continue;
					}
				} else if (opcode < 2600) {
					Widget target = WidgetLookup.getWidget(
							intStack[--intSp], 1375536582);
					if (opcode == 2500) {
						intStack[intSp++] = target.offsetA * -582288213;
						continue;
					}
					if (opcode == 2501) {
						intStack[intSp++] = -672908551 * target.offsetB;
						continue;
					}
					if (opcode == 2502) {
						intStack[intSp++] = target.sizeTypeB * 17877611;
						continue;
					}
					if (2503 == opcode) {
						intStack[intSp++] = target.gridDim * 617892681;
						continue;
					}
					if (2504 == opcode) {
						intStack[intSp++] = target.isHidden ? 1 : 0;
						continue;
					}
					if (opcode == 2505) {
						intStack[intSp++] = target.colorSeed * 571953607;
						continue;
					}
				} else if (opcode < 2700) {
					Widget target = WidgetLookup.getWidget(
							intStack[--intSp], 147768798);
					if (2600 == opcode) {
						intStack[intSp++] = target.unusedSlot * -2136744347;
						continue;
					}
					if (opcode == 2601) {
						intStack[intSp++] = -404148817 * target.dataHash;
						continue;
					}
					if (2602 == opcode) {
						stringStack[stringSp++] = target.label;
						continue;
					}
					if (opcode == 2603) {
						intStack[intSp++] = 549133121
								* target.scrollbarA;
						continue;
					}
					if (2604 == opcode) {
						intStack[intSp++] = -235599791 * target.scrollbarB;
						continue;
					}
					if (2605 == opcode) {
						intStack[intSp++] = (-1143505217 * target.lightOffset);
						continue;
					}
					if (opcode == 2606) {
						intStack[intSp++] = -558773065 * target.spanB;
						continue;
					}
					if (opcode == 2607) {
						intStack[intSp++] = target.fogDepth * -407401667;
						continue;
					}
					if (opcode == 2608) {
						intStack[intSp++] = 983508913 * target.scaleY;
						continue;
					}
				} else if (opcode < 2800) {
					if (2700 == opcode) {
						Widget target = WidgetLookup.getWidget(
								intStack[--intSp], 1848222438);
						intStack[intSp++] = 885494065 * target.sortOrder;
						continue;
					}
					if (opcode == 2701) {
						Widget target = WidgetLookup.getWidget(
								intStack[--intSp], -951343203);
						if (-1 != 885494065 * target.sortOrder) {
							intStack[intSp++] = target.hitboxY
									* -207671017;
						} else {
							intStack[intSp++] = 0;
						}
						continue;
					}
					if (2702 == opcode) {
						int index = intStack[--intSp];
						// Pushes 1 when client.openSubWidgets holds an entry for the popped id.
						if (null != (SubWidget) client.openSubWidgets
								.get(index)) {
							intStack[intSp++] = 1;
						} else {
							intStack[intSp++] = 0;
						}
						continue;
					}
				} else if (opcode < 2900) {
					Widget target = WidgetLookup.getWidget(
							intStack[--intSp], -77100913);
					if (2800 == opcode) {
						intStack[intSp++] = (WidgetEvents.getFlags(target, 748786396) >> 11)
								& 0x3f;
						continue;
					}
					if (opcode == 2801) {
						int index = intStack[--intSp];
						index--;
						if (target.actions != null
								&& index < target.actions.length
								&& null != target.actions[index]) {
							stringStack[stringSp++] = target.actions[index];
						} else {
							stringStack[stringSp++] = "";
						}
						continue;
					}
					if (2802 == opcode) {
						if (target.modelName == null) {
							stringStack[stringSp++] = "";
						} else {
							stringStack[stringSp++] = target.modelName;
						}
						continue;
					}
				} else if (opcode < 3200) {
					if (3100 == opcode) {
						// Adds the popped string to chat as a type 0 message with an empty name.
						Chat.addMessage(0, "",
								stringStack[--stringSp],
								604347693);
						continue;
					}
					if (opcode == 3101) {
						intSp -= 2;
						// Animates the local player with the two popped values, deeper first.
						PlayerUtil.animate(Players.localPlayer,
								intStack[intSp], intStack[1 + intSp],
								-223320624);
						continue;
					}
					if (3103 == opcode) {
						WindowManager.closeWindows(-144633992);
						continue;
					}
					if (3104 == opcode) {
						String str = stringStack[--stringSp];
						// Parses the popped string as a decimal int and sends it in message 225; a
						// string that is not a valid number sends 0.
						int result = 0;
						int sign = 0;
						boolean validNumber = false;
						int parsed =  0;
						int length = str
								.length();
						int pos = 0;
						for (;;) {
							if (pos >= length) {
								break;
							}
							int charAt = str.charAt(pos);
							parse: {
								// A leading '-' makes the digits accumulate as negative, so
								// Integer.MIN_VALUE still fits; a leading '+' is skipped.
								if (pos == 0) {
									if (charAt == 45) {
										sign = 1;
										break parse;
									}
									if (43 == charAt) {
										break parse;
									}
								}
								// Letters map to values 10 and up, which the next check rejects,
								// so only decimal digits pass; any other character ends the scan
								// as invalid.
								if (charAt >= 48 && charAt <= 57) {
									charAt -= 48;
								} else if (charAt >= 65 && charAt <= 90) {
									charAt -= 55;
								} else {
									if (charAt < 97 || charAt > 122) {
										validNumber = false;
										break;
									}
									charAt -= 87;
								}
								if (charAt >= 10) {
									validNumber = false;
									break;
								}
								if (sign != 0) {
									charAt = -charAt;
								}
								int next = charAt + parsed * 10;
								// Overflow test: if the new total divided by 10 is not the old
								// total, the value left int range, so "99999999999" is rejected
								// and 0 is sent.
								if (next / 10 != parsed) {
									validNumber = false;
									break;
								}
								parsed = next;
								validNumber = true;
							}
							pos++;
						}
						// Only a string that passed every check is handed to NumberParser; an
						// empty string or a lone sign never sets validNumber and yields 0.
						if (validNumber) {
							result = NumberParser
									.parse(str, 10, true, -540006465);
						}
						client.outBuffer
								.writeOpcode(225, 1824696765);
						client.outBuffer.writeInt(result, 561602930);
						continue;
					}
					if (3105 == opcode) {
						String str = stringStack[--stringSp];
						client.outBuffer
								.writeOpcode(238, 433972163);
						// Message 238 carries a length byte one more than the string's length,
						// then the string; 3106 does the same with message 108.
						client.outBuffer
								.writeByte(str.length() + 1, (byte) 13);
						client.outBuffer.writeString(str, 694243834);
						continue;
					}
					if (3106 == opcode) {
						String str = stringStack[--stringSp];
						client.outBuffer
								.writeOpcode(108, 1793762815);
						client.outBuffer
								.writeByte(str.length() + 1, (byte) 48);
						client.outBuffer.writeString(str, 1497731489);
						continue;
					}
					if (3107 == opcode) {
						MenuActions.selectOption(intStack[--intSp],
								stringStack[--stringSp],
								-1564037888);
						continue;
					}
					if (3108 == opcode) {
						intSp -= 3;
						int compId = intStack[intSp];
						int childSlot = intStack[intSp + 1];
						// 3108 moves the widget named by the topmost of three values to compId and
						// childSlot; 3109 moves the implicit target instead.
						Widget.moveTo(
								WidgetLookup.getWidget(
										intStack[2 + intSp],
										2140766252),
								compId, childSlot, (byte) 1);
						continue;
					}
					if (3109 == opcode) {
						intSp -= 2;
						int compId = intStack[intSp];
						int childSlot = intStack[intSp + 1];
						Widget.moveTo((side != 0 ? activeWidget
								: RenderLoop.loader),
								compId, childSlot, (byte) 1);
						continue;
					}
					if (3110 == opcode) {
						Friend.optionEnabled = intStack[--intSp] == 1;
						continue;
					}
					if (3111 == opcode) {
						intStack[intSp++] = (TextUtil.preferences.enabled ? 1 : 0);
						continue;
					}
					if (opcode == 3112) {
						TextUtil.preferences.enabled = intStack[--intSp] == 1;
						// The preferences are saved right after the change so the setting
						// persists.
						PreferenceStore.save(301500783);
						continue;
					}
					if (3113 == opcode) {
						String str = stringStack[--stringSp];
						boolean flag1 = intStack[--intSp] == 1;
						// A true flag first tries the desktop browser; only when that is
						// unsupported or throws does it fall back to UrlOpener or BrowserBridge by
						// OS name, and a false flag goes straight to mode 3.
						if (flag1) {
							if (Desktop.isDesktopSupported()
									&& Desktop.getDesktop().isSupported(
											Desktop.Action.BROWSE)) {
								try {
									Desktop.getDesktop().browse(new URI(str));
									continue;
								} catch (Exception ex) {
								}
							}
							if (SystemInfo.osName.startsWith("win")) {
								UrlOpener.open(str, 0, -982797691);
							} else if (SystemInfo.osName.startsWith("mac")) {
								BrowserBridge.openWithScript(str, 1,
										"openjs", -1507061034);
							} else {
								UrlOpener.open(str, 2, 1073307686);
							}
						} else {
							UrlOpener.open(str, 3, 1127572807);
						}
						continue;
					}
				} else if (opcode < 3300) {
					if (3200 == opcode) {
						intSp -= 3;
						SubWidget.triggerEffect(intStack[intSp],
								intStack[intSp + 1],
								intStack[intSp + 2],
								-1048700204);
						continue;
					}
					if (3201 == opcode) {
						TrackPlayer.selectTrack(intStack[--intSp], 761367993);
						continue;
					}
					if (opcode == 3202) {
						intSp -= 2;
						ScriptLoader.queueTrack(intStack[intSp],
								intStack[intSp + 1],
								366479029);
						continue;
					}
				} else if (opcode < 3400) {
					if (opcode == 3300) {
						intStack[intSp++] = client.tickCount
								* -662393551;
						continue;
					}
					if (opcode == 3301) {
						intSp -= 2;
						int tableId = intStack[intSp];
						int key = intStack[intSp + 1];
						int[] stack = intStack;
						int slot = intSp++;
						// Looks up the item id in slot key of inventory tableId; a missing
						// inventory or a key outside its itemIds gives -1.
						Inventory inventory = (Inventory) Inventory.inventories.get(tableId);
						int value;
						if (inventory == null) {
							value = -1;
						} else if (key >= 0 && key < inventory.itemIds.length) {
							value = inventory.itemIds[key];
						} else {
							value = -1;
						}
						stack[slot] = value;
						continue;
					}
					if (3302 == opcode) {
						intSp -= 2;
						int a = intStack[intSp];
						int b = intStack[intSp + 1];
						intStack[intSp++] = InventoryQueries.getQuantity(a, b,
								-2027542630);
						continue;
					}
					if (3303 == opcode) {
						intSp -= 2;
						int a = intStack[intSp];
						int b = intStack[1 + intSp];
						intStack[intSp++] = Lookup.getTotal(a, b,
								-1508605166);
						continue;
					}
					if (opcode == 3304) {
						int a = intStack[--intSp];
						intStack[intSp++] = (Registry
								.getInventoryType(a, (byte) -91).size * -2114950669);
						continue;
					}
					if (opcode == 3305) {
						int a = intStack[--intSp];
						// 3305 to 3307 index client arrays with the popped skill number directly,
						// so an out-of-range number throws and ends the run.
						intStack[intSp++] = client.boostedLevels[a];
						continue;
					}
					if (3306 == opcode) {
						int a = intStack[--intSp];
						intStack[intSp++] = client.realLevels[a];
						continue;
					}
					if (3307 == opcode) {
						int a = intStack[--intSp];
						intStack[intSp++] = client.experience[a];
						continue;
					}
					if (opcode == 3308) {
						int a = ScriptEvent.plane * 201215043;
						// localX >> 7 turns the player's position into a tile inside the loaded
						// area, and baseX adds that area's world origin.
						int b = ((Players.localPlayer.localX
								* -207467453) >> 7)
								+ MapState.baseX * -1445717775;
						int c = ((Players.localPlayer.localY
								* 708620417) >> 7)
								+ CharOrder.baseY * 1085486563;
						// Packs plane, x and y into one int as (plane << 28) + (x << 14) + y:
						// plane 1 at 3200, 3200 gives 268435456 + 52428800 + 3200 = 320867456.
						intStack[intSp++] = (a << 28) + (b << 14) + c;
						continue;
					}
					if (3309 == opcode) {
						int a = intStack[--intSp];
						// From 320867456, (a >> 14) & 0x3fff gives 3200; 3310's a >> 28 gives 1
						// and 3311's a & 0x3fff gives 3200.
						intStack[intSp++] = (a >> 14) & 0x3fff;
						continue;
					}
					if (3310 == opcode) {
						int a = intStack[--intSp];
						intStack[intSp++] = a >> 28;
						continue;
					}
					if (opcode == 3311) {
						int a = intStack[--intSp];
						intStack[intSp++] = a & 0x3fff;
						continue;
					}
					if (opcode == 3312) {
						intStack[intSp++] = (client.isMembers ? 1 : 0);
						continue;
					}
					if (3313 == opcode) {
						intSp -= 2;
						// Same as 3301, but on inventory tableId + 32768, a separate range of
						// inventory ids.
						int tableId = 32768 + intStack[intSp];
						int key = intStack[1 + intSp];
						int[] stack = intStack;
						int slot = intSp++;
						Inventory inventory = (Inventory) Inventory.inventories.get(tableId);
						int value;
						if (inventory == null) {
							value = -1;
						} else if (key >= 0 && key < inventory.itemIds.length) {
							value = inventory.itemIds[key];
						} else {
							value = -1;
						}
						stack[slot] = value;
						continue;
					}
					if (3314 == opcode) {
						intSp -= 2;
						int tableId = intStack[intSp] + 32768;
						int key = intStack[1 + intSp];
						int[] stack = intStack;
						int slot = intSp++;
						Inventory inventory = (Inventory) Inventory.inventories.get(tableId);
						int value;
						if (inventory == null) {
							// Quantities default to 0 rather than -1 when the inventory or slot is
							// missing.
							value = 0;
						} else if (key >= 0 && key < inventory.quantities.length) {
							value = inventory.quantities[key];
						} else {
							value = 0;
						}
						stack[slot] = value;
						continue;
					}
					if (opcode == 3315) {
						intSp -= 2;
						int a = intStack[intSp] + 32768;
						int b = intStack[1 + intSp];
						intStack[intSp++] = Lookup.getTotal(a, b,
								-1414033246);
						continue;
					}
					if (3316 == opcode) {
						// Staff levels below 2 are reported as 0.
						if (-1463585309 * client.staffLevel >= 2) {
							intStack[intSp++] = -1463585309
									* client.staffLevel;
							continue;
						}
						intStack[intSp++] = 0;
						continue;
					}
					if (3317 == opcode) {
						intStack[intSp++] = 1912322463
								* client.energy;
						continue;
					}
					if (3318 == opcode) {
						intStack[intSp++] = (client.weight * 1904708431);
						continue;
					}
					if (opcode == 3321) {
						intStack[intSp++] = client.activeCount * 1684845075;
						continue;
					}
					if (3322 == opcode) {
						intStack[intSp++] = client.activeLimit * 2001849603;
						continue;
					}
					if (3323 == opcode) {
						if (client.activeFlag) {
							intStack[intSp++] = 1;
						} else {
							intStack[intSp++] = 0;
						}
						continue;
					}
					if (3324 == opcode) {
						intStack[intSp++] = client.worldFlags * 734510685;
						continue;
					}
				} else if (opcode < 3500) {
					if (3400 == opcode) {
						intSp -= 2;
						int typeId = intStack[intSp];
						int field = intStack[1 + intSp];
						// On a cache miss the enum is loaded from archive group 8; a missing file
						// still caches an empty EnumType, so later lookups skip the archive and
						// get its defaults.
						EnumType type = ((EnumType) EnumType.cache
								.get(typeId));
						if (null == type) {
							byte[] data = EnumType.archive
									.getFile(8, typeId, (byte) 0);
							type = new EnumType();
							if (data != null) {
								type.decode(new Buffer(data),
										(byte) 0);
							}
							EnumType.cache.put(type, typeId);
						}
						if (type.secondChar != 's') {
						}
						// Linear scan for the key: a match pushes its name and nulls type as a
						// found flag, otherwise the enum's label is pushed as the default.
						for (int i = 0; i < 993420265
								* type.arrayLength; i++) {
							if (field == type.values[i]) {
								stringStack[stringSp++] = type.names[i];
								type = null;
								break;
							}
						}
						if (type != null) {
							stringStack[stringSp++] = type.label;
						}
						continue;
					}
					if (opcode == 3408) {
						intSp -= 4;
						int kind = intStack[intSp];
						int field = intStack[intSp + 1];
						int typeId = intStack[intSp + 2];
						int wanted = intStack[3 + intSp];
						EnumType type = ((EnumType) EnumType.cache
								.get(typeId));
						if (null == type) {
							byte[] data = EnumType.archive
									.getFile(8, typeId, (byte) 0);
							type = new EnumType();
							if (data != null) {
								type.decode(new Buffer(data),
										(byte) 0);
							}
							EnumType.cache.put(type, typeId);
						}
						// 3408 checks the pushed kind and field against the enum's firstChar and
						// secondChar, and a mismatch pushes "null" or 0; a field of 115 selects a
						// string result, anything else an int.
						if (kind == type.firstChar
								&& field == type.secondChar) {
							for (int i = 0; i < 993420265
									* type.arrayLength; i++) {
								if (wanted == type.values[i]) {
									if (115 == field) {
										stringStack[stringSp++] = type.names[i];
									} else {
										intStack[intSp++] = type.secondaryValues[i];
									}
									type = null;
									break;
								}
							}
							if (type != null) {
								if (115 == field) {
									stringStack[stringSp++] = type.label;
								} else {
									// With no matching key, the enum's default is pushed: label
									// for strings, sizeValue for ints.
									intStack[intSp++] = (45546367
											* type.sizeValue);
								}
							}
							continue;
						}
						if (field == 115) {
							stringStack[stringSp++] = "null";
						} else {
							intStack[intSp++] = 0;
						}
						continue;
					}
				} else if (opcode < 3700) {
					if (3600 == opcode) {
						// friendListState 0 pushes -2 and 1 pushes -1, so a script can tell a list
						// that is not ready from an empty one; only state 2 gives the count.
						if (0 == -1700425803 * client.friendListState) {
							intStack[intSp++] = -2;
						} else if (1 == client.friendListState * -1700425803) {
							intStack[intSp++] = -1;
						} else {
							intStack[intSp++] = (client.friendCount
									* -159476477);
						}
						continue;
					}
					if (opcode == 3601) {
						int index = intStack[--intSp];
						// Entries are read only when the list is in state 2 and the index is below
						// the count; otherwise blanks are pushed, so the stack depth is the same
						// either way.
						if (client.friendListState * -1700425803 == 2
								&& index < -159476477 * client.friendCount) {
							stringStack[stringSp++] = client.friends[index].name;
							stringStack[stringSp++] = client.friends[index].previousName;
						} else {
							stringStack[stringSp++] = "";
							stringStack[stringSp++] = "";
						}
						continue;
					}
					if (opcode == 3602) {
						int index = intStack[--intSp];
						if (2 == client.friendListState * -1700425803
								&& index < client.friendCount * -159476477) {
							intStack[intSp++] = client.friends[index].world
									* 2053096735;
						} else {
							intStack[intSp++] = 0;
						}
						continue;
					}
					if (opcode == 3603) {
						int index = intStack[--intSp];
						if (-1700425803 * client.friendListState == 2
								&& index < client.friendCount * -159476477) {
							intStack[intSp++] = (client.friends[index].rank
									* 977255397);
						} else {
							intStack[intSp++] = 0;
						}
						continue;
					}
					if (opcode == 3604) {
						String str = stringStack[--stringSp];
						int index = intStack[--intSp];
						client.outBuffer
								.writeOpcode(199, 1676879959);
						// The length byte covers the string with its extra byte plus the rank byte
						// written after it.
						client.outBuffer.writeByte(
								str.length() + 1 + 1, (byte) 31);
						client.outBuffer.writeString(str, -289923942);
						client.outBuffer.writeByte(index, (byte) 32);
						continue;
					}
					if (3605 == opcode) {
						String str = stringStack[--stringSp];
						// Adding a friend runs local checks before anything is sent: list size,
						// name validity, duplicates among friends and ignores, and the player's
						// own name.
						if (str == null) {
							continue;
						}
						// The limit is 200 entries unless accountType is 1, which raises it to
						// 400.
						if (-159476477 * client.friendCount >= 200 && -1778939987
								* client.accountType != 1
								|| -159476477 * client.friendCount >= 400) {
							Chat.addMessage(30, "",
									Strings.friendListFull,
									-1725398192);
							continue;
						}
						String normalized = NameUtil.normalize(str,
								client.nameFormat, 1095747280);
						if (null == normalized) {
							continue;
						}
						for (int i = 0; i < -159476477
								* client.friendCount; i++) {
							Friend entry = client.friends[i];
							String other = NameUtil.normalize(entry.name,
									client.nameFormat, 1729674142);
							if (other != null
									&& other.equals(normalized)) {
								Chat.addMessage(30, "",
										str + Strings.alreadyFriendSuffix,
										-430707267);
								// continue mainLoop abandons the add and goes on to the next
								// instruction; a plain continue would only move to the next
								// friend.
								continue mainLoop;
							}
							if (null != entry.previousName) {
								String otherTitle = NameUtil.normalize(entry.previousName,
										client.nameFormat, 1577318440);
								if (otherTitle != null
										&& otherTitle.equals(normalized)) {
									Chat.addMessage(30, "",
											str + Strings.alreadyFriendSuffix,
											-553794165);
									continue mainLoop;
								}
							}
						}
						for (int i = 0; i < -92663041
								* client.ignoreCount; i++) {
							IgnoredPlayer entry = client.ignores[i];
							String other = NameUtil.normalize(
									entry.name,
									client.nameFormat,
									795476037);
							if (null != other
									&& other.equals(normalized)) {
								Chat.addMessage(30, "",
										Strings.ignoredPrefix + str + Strings.ignoredSuffix,
										-63524616);
								continue mainLoop;
							}
							if (null != entry.previousName) {
								String otherTitle = NameUtil
										.normalize(entry.previousName,
												client.nameFormat,
												606229143);
								if (otherTitle != null
										&& otherTitle.equals(normalized)) {
									Chat.addMessage(30, "",
											Strings.ignoredPrefix + str + Strings.ignoredSuffix,
											-1972405550);
									continue mainLoop;
								}
							}
						}
						String self = NameUtil.normalize(
								Players.localPlayer.name,
								client.nameFormat,
								444612028);
						if (self.equals(normalized)) {
							Chat.addMessage(
									30,
									"",
									Strings.cannotAddSelf,
									-147141493);
							continue;
						}
						// Only a name that passed every check is sent, as message 118.
						client.outBuffer
								.writeOpcode(118, 2104435619);
						client.outBuffer
								.writeByte(str.length() + 1,
										(byte) 105);
						client.outBuffer.writeString(str, 680365570);
						continue;
					}
					if (3606 == opcode) {
						FriendActions.removeFriend(stringStack[--stringSp],
								(byte) 28);
						continue;
					}
					if (3607 == opcode) {
						ItemDefinition.addIgnore(stringStack[--stringSp],
								false, -2049604467);
						continue;
					}
					if (3608 == opcode) {
						IgnoreActions.removeIgnore(stringStack[--stringSp],
								1636739448);
						continue;
					}
					if (3609 == opcode) {
						String str = stringStack[--stringSp];
						RankIcon[] levels = RankIcons
								.values((short) 6864);
						for (int i = 0; i < levels.length; i++) {
							RankIcon level = levels[i];
							if (-828318201 * level.rank != -1) {
								String s = str;
								int rank = -828318201 * level.rank;
								// Strips one leading "<img=N>" tag whose N is a rank with an icon;
								// its length is 6 plus the digits of N, so "<img=2>Bob" becomes
								// "Bob".
								if (s.startsWith("<img=" + rank
										+ ">")) {
									str = str.substring(6
											+ Integer.toString(level.rank
													* -828318201)
											.length());
									break;
								}
							}
						}
						// Pushes 1 when the remaining name is a friend according to
						// PlayerUtil.isFriend.
						intStack[intSp++] = PlayerUtil.isFriend(
								str, false, (short) 5000) ? 1
								: 0;
						continue;
					}
					if (opcode == 3611) {
						if (client.channelOwner != null) {
							String[] strStack = stringStack;
							int slot = stringSp++;
							// The channel owner's name goes through Lookup.decodeName and
							// NameFormatter.format; a null result pushes "".
							String str = NameFormatter
									.format(Lookup.decodeName(
											client.channelOwner, 907139892));
							if (str == null) {
								str = "";
							}
							strStack[slot] = str;
						} else {
							stringStack[stringSp++] = "";
						}
						continue;
					}
					if (3612 == opcode) {
						if (client.channelOwner != null) {
							intStack[intSp++] = -814597463
									* WidgetLookup.channelSize;
						} else {
							intStack[intSp++] = 0;
						}
						continue;
					}
					if (opcode == 3613) {
						int index = intStack[--intSp];
						if (client.channelOwner != null
								&& index < -814597463 * WidgetLookup.channelSize) {
							stringStack[stringSp++] = ChannelMembers.members[index].name;
						} else {
							stringStack[stringSp++] = "";
						}
						continue;
					}
					if (3614 == opcode) {
						int index = intStack[--intSp];
						if (client.channelOwner != null
								&& index < -814597463 * WidgetLookup.channelSize) {
							intStack[intSp++] = (-927870063 * ChannelMembers.members[index].world);
						} else {
							intStack[intSp++] = 0;
						}
						continue;
					}
					if (3615 == opcode) {
						int index = intStack[--intSp];
						if (null != client.channelOwner
								&& index < -814597463 * WidgetLookup.channelSize) {
							intStack[intSp++] = ChannelMembers.members[index].rank;
						} else {
							intStack[intSp++] = 0;
						}
						continue;
					}
					if (3616 == opcode) {
						intStack[intSp++] = ChannelMembers.kickRank;
						continue;
					}
					if (opcode == 3617) {
						ChannelActions
								.kick(stringStack[--stringSp],
										374262949);
						continue;
					}
					if (opcode == 3618) {
						intStack[intSp++] = Channel.localRank;
						continue;
					}
					if (3619 == opcode) {
						String str = stringStack[--stringSp];
						// An empty name is ignored; any other is sent in message 41 with its
						// length byte.
						if (str.equals("")) {
							continue;
						}
						client.outBuffer
								.writeOpcode(41, 1609724752);
						client.outBuffer
								.writeByte(str.length() + 1, (byte) 6);
						client.outBuffer.writeString(str,
								1266495240);
						continue;
					}
					if (3620 == opcode) {
						Channel.leave(-16190321);
						continue;
					}
					if (opcode == 3621) {
						// The ignore count reads -1 while friendListState is 0, and ignore names
						// stay blank until then.
						if (-1700425803 * client.friendListState == 0) {
							intStack[intSp++] = -1;
						} else {
							intStack[intSp++] = (-92663041
									* client.ignoreCount);
						}
						continue;
					}
					if (3622 == opcode) {
						int index = intStack[--intSp];
						if (0 != client.friendListState * -1700425803
								&& index < client.ignoreCount * -92663041) {
							stringStack[stringSp++] = client.ignores[index].name;
							stringStack[stringSp++] = client.ignores[index].previousName;
						} else {
							stringStack[stringSp++] = "";
							stringStack[stringSp++] = "";
						}
						continue;
					}
					if (opcode == 3623) {
						String str = stringStack[--stringSp];
						// A leading icon tag of exactly seven characters is removed before the
						// ignore list is checked.
						if (str.startsWith("<img=0>")
								|| str.startsWith("<img=1>")) {
							str = str.substring(7);
						}
						intStack[intSp++] = (IgnoreList
								.contains(str, -1690456045) ? 1
								: 0);
						continue;
					}
					if (3624 == opcode) {
						int index = intStack[--intSp];
						// Pushes 1 when that channel member's name matches the local player's,
						// ignoring case.
						if (null != ChannelMembers.members
								&& index < 
										-814597463 * WidgetLookup.channelSize
								&& ChannelMembers.members[index].name
										.equalsIgnoreCase(Players.localPlayer.name)) {
							intStack[intSp++] = 1;
						} else {
							intStack[intSp++] = 0;
						}
						continue;
					}
					if (opcode == 3625) {
						if (client.channelName != null) {
							String[] strStack = stringStack;
							int slot = stringSp++;
							String str = NameFormatter
									.format(Lookup.decodeName(
											client.channelName, 907139892));
							if (null == str) {
								str = "";
							}
							strStack[slot] = str;
						} else {
							stringStack[stringSp++] = "";
						}
						continue;
					}
				} else if (opcode < 4100) {
					if (4000 == opcode) {
						// Arithmetic pops two ints, a the deeper and b the top, and pushes the
						// result; results wrap on int overflow, and 4003 and 4011 throw when b is
						// 0, which ends the run through the catch block.
						intSp -= 2;
						int a = intStack[intSp];
						int b = intStack[intSp + 1];
						intStack[intSp++] = b + a;
						continue;
					}
					if (opcode == 4001) {
						intSp -= 2;
						int a = intStack[intSp];
						int b = intStack[1 + intSp];
						intStack[intSp++] = a - b;
						continue;
					}
					if (4002 == opcode) {
						intSp -= 2;
						int a = intStack[intSp];
						int b = intStack[intSp + 1];
						intStack[intSp++] = b * a;
						continue;
					}
					if (4003 == opcode) {
						intSp -= 2;
						int a = intStack[intSp];
						int b = intStack[intSp + 1];
						intStack[intSp++] = a / b;
						continue;
					}
					if (4004 == opcode) {
						int a = intStack[--intSp];
						// 4004 gives a random int from 0 to a-1, and 4005 one from 0 to a.
						intStack[intSp++] = (int) (Math.random() * a);
						continue;
					}
					if (4005 == opcode) {
						int a = intStack[--intSp];
						intStack[intSp++] = (int) (Math.random() * (a + 1));
						continue;
					}
					if (opcode == 4006) {
						intSp -= 5;
						int a = intStack[intSp];
						int b = intStack[1 + intSp];
						int c = intStack[2 + intSp];
						int d = intStack[3 + intSp];
						int e = intStack[4 + intSp];
						// Maps e from the range c..d onto a..b: with a 0, b 100, c 10, d 20 and e
						// 15 it gives 5*100/10 + 0 = 50; d equal to c divides by zero.
						intStack[intSp++] = (e - c) * (b - a) / (d - c) + a;
						continue;
					}
					if (4007 == opcode) {
						intSp -= 2;
						int a = intStack[intSp];
						int b = intStack[intSp + 1];
						// Adds b percent of a: 200 and 15 give 200*15/100 + 200 = 230, with the
						// percentage rounded toward zero.
						intStack[intSp++] = a * b / 100 + a;
						continue;
					}
					if (4008 == opcode) {
						intSp -= 2;
						int a = intStack[intSp];
						int b = intStack[1 + intSp];
						// 4008 sets bit b; 4009 clears it, since -1 - (1 << b) has every bit but
						// b; 4010 pushes 1 when it is set.
						intStack[intSp++] = a | 1 << b;
						continue;
					}
					if (4009 == opcode) {
						intSp -= 2;
						int a = intStack[intSp];
						int b = intStack[1 + intSp];
						intStack[intSp++] = a & -1 - (1 << b);
						continue;
					}
					if (4010 == opcode) {
						intSp -= 2;
						int a = intStack[intSp];
						int b = intStack[intSp + 1];
						intStack[intSp++] = 0 != (a & 1 << b) ? 1 : 0;
						continue;
					}
					if (opcode == 4011) {
						intSp -= 2;
						int a = intStack[intSp];
						int b = intStack[1 + intSp];
						intStack[intSp++] = a % b;
						continue;
					}
					if (opcode == 4012) {
						intSp -= 2;
						int a = intStack[intSp];
						int b = intStack[1 + intSp];
						// Zero to any power pushes 0, even for b of 0, where Math.pow would give
						// 1.
						if (a == 0) {
							intStack[intSp++] = 0;
						} else {
							intStack[intSp++] = (int) Math.pow(a, b);
						}
						continue;
					}
					if (opcode == 4013) {
						intSp -= 2;
						int a = intStack[intSp];
						int b = intStack[1 + intSp];
						// Takes the b-th root of a as a double and truncates it toward zero; a of
						// 0 gives 0 and b of 0 gives Integer.MAX_VALUE.
						if (0 == a) {
							intStack[intSp++] = 0;
						} else if (0 == b) {
							intStack[intSp++] = Integer.MAX_VALUE;
						} else {
							intStack[intSp++] = (int) Math.pow(a,
									1.0 / b);
						}
						continue;
					}
					if (4014 == opcode) {
						intSp -= 2;
						int a = intStack[intSp];
						int b = intStack[intSp + 1];
						intStack[intSp++] = a & b;
						continue;
					}
					if (opcode == 4015) {
						intSp -= 2;
						int a = intStack[intSp];
						int b = intStack[intSp + 1];
						intStack[intSp++] = a | b;
						continue;
					}
				} else if (opcode < 4200) {
					if (opcode == 4100) {
						String str = stringStack[--stringSp];
						int number = intStack[--intSp];
						// Appends the popped int to the popped string: "Level " and 5 give "Level
						// 5".
						stringStack[stringSp++] = str + number;
						continue;
					}
					if (4101 == opcode) {
						stringSp -= 2;
						String a = stringStack[stringSp];
						String b = stringStack[stringSp + 1];
						stringStack[stringSp++] = a + b;
						continue;
					}
					if (4102 == opcode) {
						String str = stringStack[--stringSp];
						int number = intStack[--intSp];
						String[] strStack = stringStack;
						int slot = stringSp++;
						String prefix = str;
						String numberText;
						// Formats a signed number: negatives keep their '-', others get a '+' in
						// front, so 42 gives "+42" and 0 gives "+0".
						if (number < 0) {
							numberText = Integer.toString(number);
						} else {
							int value = number;
							String signed;
							if (value < 0) {
								signed = Integer.toString(value, 10);
							} else {
								// digits starts at 2 for the '+' and one digit and grows by one
								// for each further decimal digit; chars is then filled from the
								// end by repeated division by 10.
								int digits =  2;
								for (int rest = value / 10; rest != 0; digits++) {
									rest /= 10;
								}
								char[] chars = new char[digits];
								chars[0] = '+';
								for (int i = digits - 1; i > 0; i--) {
									int current = value;
									value /= 10;
									int digit = current - 10 * value;
									if (digit >= 10) {
										chars[i] = (char) (87 + digit);
									} else {
										chars[i] = (char) (digit + 48);
									}
								}
								signed = new String(chars);
							}
							numberText = signed;
						}
						strStack[slot] = prefix + numberText;
						continue;
					}
					if (4103 == opcode) {
						String str = stringStack[--stringSp];
						stringStack[stringSp++] = str.toLowerCase();
						continue;
					}
					if (opcode == 4104) {
						// The pushed value plus 11745 is taken as whole days since the
						// java.util.Date epoch and shown through calendar as day-month-year, with
						// MONTH_NAMES indexed by Calendar's zero-based month.
						long time = 86400000L
								* (11745L + intStack[--intSp]);
						calendar.setTime(new Date(time));
						int day = calendar.get(5);
						int month = calendar.get(2);
						int year = calendar.get(1);
						stringStack[stringSp++] = day + "-"
								+ MONTH_NAMES[month] + "-" + year;
						continue;
					}
					if (4105 == opcode) {
						stringSp -= 2;
						String a = stringStack[stringSp];
						String b = stringStack[1 + stringSp];
						// Pushes the second string when the appearance is female and the first
						// otherwise, including when appearance is null.
						if (Players.localPlayer.appearance != null
								&& Players.localPlayer.appearance.isFemale) {
							stringStack[stringSp++] = b;
						} else {
							stringStack[stringSp++] = a;
						}
						continue;
					}
					if (4106 == opcode) {
						int number = intStack[--intSp];
						stringStack[stringSp++] = Integer.toString(number);
						continue;
					}
					if (opcode == 4107) {
						stringSp -= 2;
						int[] stack = intStack;
						int slot = intSp++;
						CharSequence sequence = stringStack[stringSp];
						CharSequence sequence1 = stringStack[stringSp + 1];
						// Compares the two strings for sorting in the current client.language and
						// pushes -1, 0 or 1.
						int seed = 63963065 * client.language;
						int length = sequence.length();
						int length1 = sequence1.length();
						int i = 0;
						int j = 0;
						int pendingA =  0;
						int pendingB =  0;
						int result;
						compare: for (;;) {
							// Once both strings are used up with no ordering difference, ties are
							// broken by raw characters ignoring case, then by length, then
							// case-sensitively.
							if (i - pendingA >= length && j - pendingB >= length1) {
								int min = Math.min(length, length1);
								for (int k = 0; k < min; k++) {
									int idx = k;
									char charAt = sequence.charAt(k);
									char charAt1 = sequence1.charAt(idx);
									if (charAt1 == charAt) {
										continue;
									}
									if (Character.toUpperCase(charAt) == Character
											.toUpperCase(charAt1)) {
										continue;
									}
									char toLowerCase = Character
											.toLowerCase(charAt);
									char toLowerCase1 = Character
											.toLowerCase(charAt1);
									if (toLowerCase == toLowerCase1) {
										;
									} else {
										result = CharOrder.sortKey(toLowerCase,
												seed, -1127927920)
												- CharOrder.sortKey(toLowerCase1,
														seed, 1840678460);
										break compare;
									}
								}
								int diff = length - length1;
								if (0 == diff) {
									for (int k = 0; k < min; k++) {
										char charAt = sequence.charAt(k);
										char charAt1 = sequence1.charAt(k);
										if (charAt1 != charAt) {
											result = CharOrder.sortKey(charAt, seed,
													-548255744)
													- CharOrder.sortKey(charAt1, seed,
															-63359467);
											break compare;
										}
									}
									result = 0;
									break;
								}
								result = diff;
								break;
							}
							// If only one string is used up, it sorts first; a pending ligature
							// character keeps a string from counting as finished.
							if (i - pendingA >= length) {
								result = -1;
								break;
							}
							if (j - pendingB >= length1) {
								result = 1;
								break;
							}
							char c1;
							if (pendingA != 0) {
								c1 = (char) pendingA;
								pendingA = 0;
							} else {
								c1 = sequence.charAt(i++);
							}
							char c2;
							if (0 != pendingB) {
								c2 = (char) pendingB;
								pendingB = 0;
							} else {
								c2 = sequence1.charAt(j++);
							}
							// Æ, æ, ß, Œ and œ compare as two letters: the second letter is queued
							// in pendingA or pendingB and read on the next pass.
							if ('\u00c6' == c1) {
								pendingA = 69;
							} else if (c1 == '\u00e6') {
								pendingA = 101;
							} else if ('\u00df' == c1) {
								pendingA = 115;
							} else if ('\u0152' == c1) {
								pendingA = 69;
							} else if (c1 == '\u0153') {
								pendingA = 101;
							} else {
								pendingA = 0;
							}
							if ('\u00c6' == c2) {
								pendingB = 69;
							} else if (c2 == '\u00e6') {
								pendingB = 101;
							} else if (c2 == '\u00df') {
								pendingB = 115;
							} else if (c2 == '\u0152') {
								pendingB = 69;
							} else if ('\u0153' == c2) {
								pendingB = 101;
							} else {
								pendingB = 0;
							}
							// Characters are normalised for the language and compared ignoring
							// case; a real difference returns the difference of their sort keys.
							char g2 = TextUtil
									.normalizeChar(c1, seed, 132132245);
							char g3 = TextUtil
									.normalizeChar(c2, seed, 850677476);
							if (g3 == g2
									|| Character.toUpperCase(g2) == Character
											.toUpperCase(g3)) {
								continue;
							}
							char toLowerCase = Character
									.toLowerCase(g2);
							char toLowerCase1 = Character
									.toLowerCase(g3);
							if (toLowerCase == toLowerCase1) {
							} else {
								result = CharOrder.sortKey(toLowerCase,
										seed, -1994964194)
										- CharOrder.sortKey(toLowerCase1, seed,
												1715287736);
								break compare;
							}
						}
						int cmp = result;
						int sign;
						if (cmp > 0) {
							sign = 1;
						} else if (cmp < 0) {
							sign = -1;
						} else {
							sign = 0;
						}
						stack[slot] = sign;
						continue;
					}
					if (opcode == 4108) {
						String str = stringStack[--stringSp];
						intSp -= 2;
						int a = intStack[intSp];
						int b = intStack[1 + intSp];
						// Loads and parses font file b on every call, then passes str and a to
						// lineCount (4108) or lineWidth (4109).
						byte[] data = Archives.fonts.getFile(
								b, 0, (byte) 0);
						Font raster = new Font(data);
						intStack[intSp++] = raster.lineCount(str, a);
						continue;
					}
					if (4109 == opcode) {
						String str = stringStack[--stringSp];
						intSp -= 2;
						int a = intStack[intSp];
						int b = intStack[1 + intSp];
						byte[] data = Archives.fonts.getFile(
								b, 0, (byte) 0);
						Font raster = new Font(data);
						intStack[intSp++] = raster.lineWidth(str, a);
						continue;
					}
					if (4110 == opcode) {
						stringSp -= 2;
						String a = stringStack[stringSp];
						String b = stringStack[1 + stringSp];
						// The popped int decides: 1 picks the deeper string, anything else the top
						// one.
						if (intStack[--intSp] == 1) {
							stringStack[stringSp++] = a;
						} else {
							stringStack[stringSp++] = b;
						}
						continue;
					}
					if (4111 == opcode) {
						String str = stringStack[--stringSp];
						stringStack[stringSp++] = TextEscaper.escape(str);
						continue;
					}
					if (opcode == 4112) {
						String str = stringStack[--stringSp];
						int number = intStack[--intSp];
						// The popped int is appended as a single char.
						stringStack[stringSp++] = str + (char) number;
						continue;
					}
					if (opcode == 4113) {
						int number = intStack[--intSp];
						int[] stack = intStack;
						int slot = intSp++;
						char c1 = (char) number;
						int flag;
						// Counts as printable the ASCII range space to '~', Latin-1 from U+00A0 to
						// U+00FF, and five more: €, Œ, em dash, œ and Ÿ.
						if (c1 >= ' ' && c1 <= '~') {
							flag = 1;
						} else if (c1 >= '\u00a0' && c1 <= '\u00ff') {
							flag = 1;
						} else if ('\u20ac' == c1) {
							flag = 1;
						} else if (c1 == '\u0152') {
							flag = 1;
						} else if (c1 == '\u2014') {
							flag = 1;
						} else if ('\u0153' == c1) {
							flag = 1;
						} else {
							flag = c1 == '\u0178' ? 1 : 0;
						}
						stack[slot] = flag != 0 ? 1 : 0;
						continue;
					}
					if (4114 == opcode) {
						int number = intStack[--intSp];
						int[] stack = intStack;
						int slot = intSp++;
						char c1 = (char) number;
						// 4114 to 4116 test ASCII letters and digits only, so accented letters
						// give 0.
						stack[slot] = (c1 < '0' || c1 > '9') && (c1 < 'A' || c1 > 'Z') && (c1 < 'a' || c1 > 'z') ? 0
								: 1;
						continue;
					}
					if (4115 == opcode) {
						int number = intStack[--intSp];
						int[] stack = intStack;
						int slot = intSp++;
						char c1 = (char) number;
						stack[slot] = (c1 < 'A' || c1 > 'Z') && (c1 < 'a' || c1 > 'z') ? 0
								: 1;
						continue;
					}
					if (4116 == opcode) {
						int number = intStack[--intSp];
						int[] stack = intStack;
						int slot = intSp++;
						char c1 = (char) number;
						stack[slot] = c1 < '0' || c1 > '9' ? 0 : 1;
						continue;
					}
					if (opcode == 4117) {
						String str = stringStack[--stringSp];
						if (null != str) {
							intStack[intSp++] = str.length();
						} else {
							intStack[intSp++] = 0;
						}
						continue;
					}
					if (4118 == opcode) {
						String str = stringStack[--stringSp];
						intSp -= 2;
						int a = intStack[intSp];
						int b = intStack[intSp + 1];
						// Substring from a up to but not including b; bounds outside the string
						// throw.
						stringStack[stringSp++] = str.substring(a, b);
						continue;
					}
					if (4119 == opcode) {
						String str = stringStack[--stringSp];
						StringBuilder builder = new StringBuilder(str.length());
						boolean flag1 = false;
						// Removes every <...> tag, so "<col=ff0000>Hi</col>" gives "Hi"; an
						// unclosed '<' drops the rest of the string.
						for (int i = 0; i < str.length(); i++) {
							char charAt = str.charAt(i);
							if ('<' == charAt) {
								flag1 = true;
							} else if ('>' == charAt) {
								flag1 = false;
							} else if (!flag1) {
								builder.append(charAt);
							}
						}
						stringStack[stringSp++] = builder.toString();
						continue;
					}
					if (opcode == 4120) {
						String str = stringStack[--stringSp];
						int ch = intStack[--intSp];
						// Pushes the index of the char, or -1 when absent; 4121 searches for a
						// string starting at index from.
						intStack[intSp++] = str.indexOf(ch);
						continue;
					}
					if (4121 == opcode) {
						stringSp -= 2;
						String str = stringStack[stringSp];
						String needle = stringStack[1 + stringSp];
						int from = intStack[--intSp];
						intStack[intSp++] = str.indexOf(needle,
								from);
						continue;
					}
				} else if (opcode < 4300) {
					if (opcode == 4200) {
						int itemId = intStack[--intSp];
						stringStack[stringSp++] = Definitions
								.getItem(itemId, (short) -26685).name;
						continue;
					}
					if (opcode == 4201) {
						intSp -= 2;
						int itemId = intStack[intSp];
						int slot = intStack[intSp + 1];
						ItemDefinition itemDef = Definitions.getItem(itemId, (short) -28146);
						// Action slots are 1-based, 1 to 5; any other slot or an empty entry gives
						// "".
						if (slot < 1 || slot > 5
								|| null == itemDef.groundActions[slot - 1]) {
							stringStack[stringSp++] = "";
						} else {
							stringStack[stringSp++] = itemDef.groundActions[slot - 1];
						}
						continue;
					}
					if (4202 == opcode) {
						intSp -= 2;
						int itemId = intStack[intSp];
						int slot = intStack[intSp + 1];
						ItemDefinition itemDef = Definitions
								.getItem(itemId, (short) -13555);
						if (slot < 1 || slot > 5
								|| itemDef.inventoryActions[slot - 1] == null) {
							stringStack[stringSp++] = "";
						} else {
							stringStack[stringSp++] = itemDef.inventoryActions[slot - 1];
						}
						continue;
					}
					if (opcode == 4203) {
						int itemId = intStack[--intSp];
						intStack[intSp++] = Definitions.getItem(itemId, (short) -26430).price
								* -184832025;
						continue;
					}
					if (4204 == opcode) {
						int itemId = intStack[--intSp];
						intStack[intSp++] = (Definitions.getItem(itemId, (short) -19379).stackable
								* -1481596243 == 1) ? 1 : 0;
						continue;
					}
					if (opcode == 4205) {
						int itemId = intStack[--intSp];
						ItemDefinition itemDef = Definitions.getItem(itemId, (short) -1294);
						// 4205 pushes noteLink when the item has no noteTemplate but has a link,
						// and otherwise the item itself; 4206 pushes noteLink only for an item
						// that has a noteTemplate.
						if (-1 == 1469220379 * itemDef.noteTemplate
								&& 2136300955 * itemDef.noteLink >= 0) {
							intStack[intSp++] = 2136300955 * itemDef.noteLink;
						} else {
							intStack[intSp++] = itemId;
						}
						continue;
					}
					if (opcode == 4206) {
						int itemId = intStack[--intSp];
						ItemDefinition itemDef = Definitions.getItem(itemId, (short) 34);
						if (1469220379 * itemDef.noteTemplate >= 0
								&& 2136300955 * itemDef.noteLink >= 0) {
							intStack[intSp++] = 2136300955 * itemDef.noteLink;
						} else {
							intStack[intSp++] = itemId;
						}
						continue;
					}
					if (opcode == 4207) {
						int itemId = intStack[--intSp];
						intStack[intSp++] = (Definitions.getItem(itemId, (short) -30546).members ? 1
								: 0);
						continue;
					}
				} else if (opcode < 5100) {
					if (5000 == opcode) {
						intStack[intSp++] = (886228943 * client.publicChatMode);
						continue;
					}
					if (opcode == 5001) {
						intSp -= 3;
						// Sets the three chat modes from the stack, deepest first; an unknown
						// private value falls back to PrivateModes.defaultMode, and all three are
						// then sent in message 82.
						client.publicChatMode = 1254154031 * intStack[intSp];
						ChatState.privateMode = SystemInfo
								.privateModeFor(
										intStack[1 + intSp], -1713987744);
						if (ChatState.privateMode == null) {
							ChatState.privateMode = PrivateModes.defaultMode;
						}
						client.tradeChatMode = 97409813 * intStack[intSp + 2];
						client.outBuffer
								.writeOpcode(82, 1649483755);
						client.outBuffer.writeByte(client.publicChatMode * 886228943,
								(byte) 45);
						client.outBuffer.writeByte(
								-1065941871 * ChatState.privateMode.code, (byte) 81);
						client.outBuffer.writeByte(client.tradeChatMode * 468065341,
								(byte) 16);
						continue;
					}
					if (5002 == opcode) {
						String str = stringStack[--stringSp];
						intSp -= 2;
						int a = intStack[intSp];
						int b = intStack[intSp + 1];
						client.outBuffer
								.writeOpcode(53, 421031409);
						// The length byte covers the string with its extra byte plus the two bytes
						// after it; the first int is sent one lower than pushed.
						client.outBuffer
								.writeByte(str.length() + 1 + 2, (byte) 117);
						client.outBuffer.writeString(str, 1964494350);
						client.outBuffer.writeByte(a - 1, (byte) 53);
						client.outBuffer.writeByte(b, (byte) 32);
						continue;
					}
					if (opcode == 5003) {
						intSp -= 2;
						int a = intStack[intSp];
						int b = intStack[intSp + 1];
						// Looks up entry b in group a and pushes two ints and three strings; a
						// missing entry pushes -1, 0 and three blanks so the stacks keep the same
						// shape.
						Entry entry = ((EntryGroup) (Registry.groups
								.get(a))).getEntry(b, -2081449341);
						if (null != entry) {
							intStack[intSp++] = entry.timestamp
									* -1466048779;
							intStack[intSp++] = entry.worldId
									* 467683163;
							stringStack[stringSp++] = null != entry.name ? entry.name
									: "";
							stringStack[stringSp++] = entry.title != null ? entry.title
									: "";
							stringStack[stringSp++] = entry.subtitle != null ? entry.subtitle
									: "";
						} else {
							intStack[intSp++] = -1;
							intStack[intSp++] = 0;
							stringStack[stringSp++] = "";
							stringStack[stringSp++] = "";
							stringStack[stringSp++] = "";
						}
						continue;
					}
					if (5004 == opcode) {
						Entry entry = Widget
								.findEntry(intStack[--intSp], (byte) -46);
						if (null != entry) {
							intStack[intSp++] = entry.kind * -119015993;
							intStack[intSp++] = 467683163
									* entry.worldId;
							stringStack[stringSp++] = entry.name != null ? entry.name
									: "";
							stringStack[stringSp++] = entry.title != null ? entry.title
									: "";
							stringStack[stringSp++] = entry.subtitle != null ? entry.subtitle
									: "";
						} else {
							intStack[intSp++] = -1;
							intStack[intSp++] = 0;
							stringStack[stringSp++] = "";
							stringStack[stringSp++] = "";
							stringStack[stringSp++] = "";
						}
						continue;
					}
					if (opcode == 5005) {
						// With no private mode set, -1 is pushed.
						if (null == ChatState.privateMode) {
							intStack[intSp++] = -1;
						} else {
							intStack[intSp++] = (-1065941871 * ChatState.privateMode.code);
						}
						continue;
					}
					if (opcode == 5008) {
						String str = stringStack[--stringSp];
						int a = intStack[--intSp];
						String lower = str.toLowerCase();
						int prefixA =  0;
						// Strips one leading style prefix from the message, matched in lower case,
						// and records its number; the alternative prefixes are tried only when
						// client.language is not 0 and no main prefix matched.
						if (lower.startsWith(Strings.stylePrefix0)) {
							prefixA = 0;
							str = str.substring(Strings.stylePrefix0.length());
						} else if (lower.startsWith(Strings.stylePrefix1)) {
							prefixA = 1;
							str = str.substring(Strings.stylePrefix1.length());
						} else if (lower.startsWith(Strings.stylePrefix2)) {
							prefixA = 2;
							str = str.substring(Strings.stylePrefix2.length());
						} else if (lower.startsWith(Strings.stylePrefix3)) {
							prefixA = 3;
							str = str.substring(Strings.stylePrefix3.length());
						} else if (lower.startsWith(Strings.stylePrefix4)) {
							prefixA = 4;
							str = str.substring(Strings.stylePrefix4.length());
						} else if (lower.startsWith(Strings.stylePrefix5)) {
							prefixA = 5;
							str = str.substring(Strings.stylePrefix5.length());
						} else if (lower.startsWith(Strings.stylePrefix6)) {
							prefixA = 6;
							str = str.substring(Strings.stylePrefix6.length());
						} else if (lower.startsWith(Strings.stylePrefix7)) {
							prefixA = 7;
							str = str.substring(Strings.stylePrefix7.length());
						} else if (lower.startsWith(Strings.stylePrefix8)) {
							prefixA = 8;
							str = str.substring(Strings.stylePrefix8.length());
						} else if (lower.startsWith(Strings.stylePrefix9)) {
							prefixA = 9;
							str = str.substring(Strings.stylePrefix9.length());
						} else if (lower.startsWith(Strings.stylePrefix10)) {
							prefixA = 10;
							str = str.substring(Strings.stylePrefix10.length());
						} else if (lower.startsWith(Strings.stylePrefix11)) {
							prefixA = 11;
							str = str.substring(Strings.stylePrefix11.length());
						} else if (63963065 * client.language != 0) {
							if (lower.startsWith(Strings.altStylePrefix0)) {
								prefixA = 0;
								str = str.substring(Strings.altStylePrefix0.length());
							} else if (lower.startsWith(Strings.altStylePrefix1)) {
								prefixA = 1;
								str = str.substring(Strings.altStylePrefix1.length());
							} else if (lower.startsWith(Strings.altStylePrefix2)) {
								prefixA = 2;
								str = str.substring(Strings.altStylePrefix2.length());
							} else if (lower.startsWith(Strings.altStylePrefix3)) {
								prefixA = 3;
								str = str.substring(Strings.altStylePrefix3.length());
							} else if (lower.startsWith(Strings.altStylePrefix4)) {
								prefixA = 4;
								str = str.substring(Strings.altStylePrefix4.length());
							} else if (lower.startsWith(Strings.altStylePrefix5)) {
								prefixA = 5;
								str = str.substring(Strings.altStylePrefix5.length());
							} else if (lower.startsWith(Strings.altStylePrefix6)) {
								prefixA = 6;
								str = str.substring(Strings.altStylePrefix6.length());
							} else if (lower.startsWith(Strings.altStylePrefix7)) {
								prefixA = 7;
								str = str.substring(Strings.altStylePrefix7.length());
							} else if (lower.startsWith(Strings.altStylePrefix8)) {
								prefixA = 8;
								str = str.substring(Strings.altStylePrefix8.length());
							} else if (lower.startsWith(Strings.altStylePrefix9)) {
								prefixA = 9;
								str = str.substring(Strings.altStylePrefix9.length());
							} else if (lower.startsWith(Strings.altStylePrefix10)) {
								prefixA = 10;
								str = str.substring(Strings.altStylePrefix10.length());
							} else if (lower.startsWith(Strings.altStylePrefix11)) {
								prefixA = 11;
								str = str.substring(Strings.altStylePrefix11.length());
							}
						}
						String lower2 = str.toLowerCase();
						int prefixB =  0;
						// Then strips at most one effect prefix from what is left, numbered 1 to
						// 5, or 0 when there is none.
						if (lower2.startsWith(Strings.effectPrefix1)) {
							prefixB = 1;
							str = str.substring(Strings.effectPrefix1.length());
						} else if (lower2.startsWith(Strings.effectPrefix2)) {
							prefixB = 2;
							str = str.substring(Strings.effectPrefix2.length());
						} else if (lower2.startsWith(Strings.effectPrefix3)) {
							prefixB = 3;
							str = str.substring(Strings.effectPrefix3.length());
						} else if (lower2.startsWith(Strings.effectPrefix4)) {
							prefixB = 4;
							str = str.substring(Strings.effectPrefix4.length());
						} else if (lower2.startsWith(Strings.effectPrefix5)) {
							prefixB = 5;
							str = str.substring(Strings.effectPrefix5.length());
						} else if (0 != 63963065 * client.language) {
							if (lower2.startsWith(Strings.altEffectPrefix1)) {
								prefixB = 1;
								str = str.substring(Strings.altEffectPrefix1.length());
							} else if (lower2.startsWith(Strings.altEffectPrefix2)) {
								prefixB = 2;
								str = str.substring(Strings.altEffectPrefix2.length());
							} else if (lower2.startsWith(Strings.altEffectPrefix3)) {
								prefixB = 3;
								str = str.substring(Strings.altEffectPrefix3.length());
							} else if (lower2.startsWith(Strings.altEffectPrefix4)) {
								prefixB = 4;
								str = str.substring(Strings.altEffectPrefix4.length());
							} else if (lower2.startsWith(Strings.altEffectPrefix5)) {
								prefixB = 5;
								str = str.substring(Strings.altEffectPrefix5.length());
							}
						}
						client.outBuffer
								.writeOpcode(24, 888239772);
						// A zero length byte is written first and patched once the body's size is
						// known; start marks where the body begins.
						client.outBuffer.writeByte(0, (byte) 82);
						int start = client.outBuffer.position
								* 130418737;
						client.outBuffer.writeByte(a, (byte) 97);
						client.outBuffer.writeByte(prefixA, (byte) 125);
						client.outBuffer.writeByte(prefixB, (byte) 43);
						Buffer buffer = client.outBuffer;
						int mark = buffer.position * 130418737;
						byte[] bytes = TextEncoding.encode(
								str, 1789410083);
						// The text goes out as its raw byte count followed by its
						// Huffman-compressed bytes, written straight into buffer.data; position
						// then moves on by the compressed size.
						buffer.writeSmart(bytes.length, 487170572);
						buffer.position += Huffman.instance
								.compress(bytes, 0, bytes.length,
										buffer.data, 130418737
												* buffer.position, (byte) -117)
								* -469479215;
						// Writes the body size, measured from start, into the placeholder byte.
						client.outBuffer
								.writeLengthByte(client.outBuffer.position * 130418737 - start,
										479054727);
						continue;
					}
					if (5009 == opcode) {
						stringSp -= 2;
						String a = stringStack[stringSp];
						String b = stringStack[stringSp + 1];
						client.outBuffer
								.writeOpcode(111, -293111733);
						// Message 111 has a two-byte length placeholder, the recipient name and
						// the compressed text, with the length patched at the end.
						client.outBuffer.writeShort(0, (byte) 90);
						int start = 130418737 * client.outBuffer.position;
						client.outBuffer.writeString(a, 738459845);
						Buffer buffer = client.outBuffer;
						int mark = buffer.position * 130418737;
						byte[] bytes = TextEncoding.encode(
								b, 1739519606);
						buffer.writeSmart(bytes.length, -151517599);
						buffer.position += Huffman.instance.compress(
								bytes, 0, bytes.length, buffer.data,
								buffer.position * 130418737, (byte) -109)
								* -469479215;
						client.outBuffer
								.writeLengthShort(client.outBuffer.position * 130418737
										- start, -856053742);
						continue;
					}
					if (5015 == opcode) {
						String name;
						// An absent player or a null name pushes "".
						if (null != Players.localPlayer
								&& Players.localPlayer.name != null) {
							name = Players.localPlayer.name;
						} else {
							name = "";
						}
						stringStack[stringSp++] = name;
						continue;
					}
					if (opcode == 5016) {
						intStack[intSp++] = (468065341 * client.tradeChatMode);
						continue;
					}
					if (opcode == 5017) {
						int a = intStack[--intSp];
						int[] stack = intStack;
						int slot = intSp++;
						EntryGroup recent = (EntryGroup) Registry.groups.get(a);
						int count;
						if (null == recent) {
							count = 0;
						} else {
							// Pushes the entry count of group a, or 0 when no such group exists.
							count = recent.count(129527806);
						}
						stack[slot] = count;
						continue;
					}
					if (5018 == opcode) {
						int a = intStack[--intSp];
						intStack[intSp++] = MapState.getEntryCount(a, -2056981724);
						continue;
					}
					if (5019 == opcode) {
						int a = intStack[--intSp];
						int[] stack = intStack;
						int slot = intSp++;
						Entry entry = ((Entry) (Registry.entries
								.get(a)));
						int value;
						if (entry == null) {
							value = -1;
						} else if (entry.parent == Registry.entryList.sentinel) {
							value = -1;
						} else {
							value = (((Entry) entry.parent
									).timestamp * -1466048779);
						}
						stack[slot] = value;
						continue;
					}
					if (5020 == opcode) {
						handleCommand(stringStack[--stringSp], (byte) 57);
						continue;
					}
					if (5021 == opcode) {
						// The filter text is stored lowercased and trimmed, so later matches
						// ignore case and edge spaces.
						client.filterText = ((String) stringStack[--stringSp])
								.toLowerCase().trim();
						continue;
					}
					if (opcode == 5022) {
						stringStack[stringSp++] = client.filterText;
						continue;
					}
				}
				// Every opcode not handled above lands here; all but 5504 throw
				// IllegalStateException, which the catch block reports along with the opcode.
				if (opcode >= 5600 || 5504 != opcode) {
					throw new IllegalStateException();
				}
				intSp -= 2;
				int a = intStack[intSp];
				int b = intStack[1 + intSp];
				// 5504 sets the camera pitch and yaw from the stack unless client.viewLocked is
				// set.
				if (!client.viewLocked) {
					client.viewPitch = -237874301 * a;
					client.viewYaw = -686259893 * b;
				}
			}
		} catch (Exception ex) {
			// Any exception, such as a step-limit overrun, a bad index or an unknown opcode,
			// abandons the run; the report names the failing script, then each caller from
			// innermost outward, then the opcode.
			StringBuilder builder = new StringBuilder(30);
			builder.append("")
					.append(script.debugName).append(" ");
			for (int i = frameDepth * -563121191 - 1; i >= 0; i--) {
				builder.append("")
						.append(callFrames[i].owner.debugName)
						.append(" ");
			}
			builder.append("").append(opcode);
			SubWidget.reportError(builder.toString(), ex, -1540028248);
		}
	}
