// Out of the build: version B rendering of the script interpreter loop, from ClientCommands; it dispatches no opcode that the built loop (ErrorReporter.runScript, moved from ErrorReporter.2.java) lacks, and nothing calls it.
import java.awt.Desktop;
import java.net.URI;
import java.util.Calendar;
import java.util.Date;
   // Interprets a client script: operands live on the int and string stacks, calls push frames on callStack.
   static void executeScript(RenderNode event, int maxOps) {
      // The first event argument is the script id. The remaining arguments seed the entry frame's
      // locals, while the operand stacks and call stack are static and shared with any other run.
      Object[] args = event.args;
      Definition script = ScriptLoader.getScript(((Integer)args[0]).intValue(), 1490349880);
      // When no script loads for the id, the method returns without running anything and reports
      // no error.
      if(script == null) {
         return;
      }

      // intSp and strSp point one past the top of their stacks: a push writes then increments, and
      // a pop decrements then reads. pc starts at -1 because the loop increments it before
      // fetching, so the first opcode read is at index 0.
      int intSp = 0;
      int strSp = 0;
      int pc = -1;
      int[] opcodes = script.opcodes;
      int[] operands = script.intOperands;
      int opcode = -1;
      // callDepth is reset on every run. A return at depth 0 then ends this run, and the error
      // report lists only frames pushed by this run.
      callDepth = 0;

      try {
         // localInts and stringLocals are static, so every call frame swaps them. Opcode 40 saves
         // the current arrays into a frame and installs fresh ones, and opcode 21 puts the saved
         // ones back.
         localInts = new int[-1276896553 * script.localIntCount];
         int intIndex = 0;
         stringLocals = new String[script.localStringCount * -1331835507];
         int stringIndex = 0;

         // Integer arguments fill localInts and String arguments fill stringLocals, each in their
         // own order of appearance. An argument of any other type is skipped and takes no slot.
         // Example: args {id, 5, "a", 7} give localInts {5, 7} and stringLocals {"a"}.
         for(int argIndex = 1; argIndex < args.length; ++argIndex) {
            if(args[argIndex] instanceof Integer) {
               int value = (Integer)args[argIndex];
               // Placeholder arguments are replaced with properties of the triggering event
               if(-2147483647 == value) {
                  value = event.mouseX * 255323047;
               }

               // The markers run from Integer.MIN_VALUE + 1 up to Integer.MIN_VALUE + 9. An
               // ordinary int outside that range passes through unchanged.
               if(value == -2147483646) {
                  value = -1187217269 * event.mouseY;
               }

               if(value == -2147483645) {
                  // The source and target markers give -1 when the event has no source or target,
                  // so a script can test for their absence instead of reading a missing widget.
                  value = null != event.source ? 151560435 * event.source.id : -1;
               }

               if(value == -2147483644) {
                  value = -2126211125 * event.opIndex;
               }

               if(-2147483643 == value) {
                  value = null != event.source ? 12045729 * event.source.childIndex : -1;
               }

               if(value == -2147483642) {
                  value = null != event.target ? 151560435 * event.target.id : -1;
               }

               if(value == -2147483641) {
                  value = null != event.target ? event.target.childIndex * 12045729 : -1;
               }

               if(-2147483640 == value) {
                  value = -502417621 * event.keyCode;
               }

               if(value == -2147483639) {
                  value = -412352883 * event.keyChar;
               }

               localInts[intIndex++] = value;
            } else if(args[argIndex] instanceof String) {
               String value = (String)args[argIndex];
               // Only the exact string "event_opbase" is swapped for the event's opBase. Every
               // other string argument is stored as given.
               if(value.equals("event_opbase")) {
                  value = event.opBase;
               }

               stringLocals[stringIndex++] = value;
            }
         }

         // opCount caps the number of instructions one run may execute, counted across nested
         // calls. Going past maxOps throws, and the catch turns that into an error report naming
         // the script chain and the last opcode.
         int opCount = 0;

         loop:
         while(true) {
            if(++opCount > maxOps) {
               throw new RuntimeException();
            }

            ++pc;
            opcode = opcodes[pc];
            // Opcodes under 100 are the core stack, variable, branch, array and call operations.
            // Any of them not matched here falls through the later range checks and ends at the
            // IllegalStateException near the bottom.
            if(opcode < 100) {
               if(opcode == 0) {
                  // Opcode 0 pushes the instruction's own int operand as a constant, and opcode 3
                  // does the same for the string operand at this pc.
                  intStack[intSp++] = operands[pc];
                  continue;
               }

               if(opcode == 1) {
                  int varp = operands[pc];
                  // The operand is the varp index. Opcode 1 pushes the stored value, and opcode 2
                  // pops into it and then calls onVarpChanged after the store, so that call sees
                  // the new value.
                  intStack[intSp++] = Varps.values[varp];
                  continue;
               }

               if(opcode == 2) {
                  int varp = operands[pc];
                  Varps.values[varp] = intStack[--intSp];
                  GameData.onVarpChanged(varp, (byte)57);
                  continue;
               }

               if(3 == opcode) {
                  stringStack[strSp++] = script.stringOperands[pc];
                  continue;
               }

               if(6 == opcode) {
                  // Jumps are relative. The operand is added to pc, and the loop's increment moves
                  // one further. Example: at pc 10 with operand 3, pc becomes 13 and the next
                  // instruction run is at 14. An operand of -1 repeats the jump until maxOps is
                  // hit.
                  pc += operands[pc];
                  continue;
               }

               if(opcode == 7) {
                  // Conditional branches pop two ints, and the lower slot holds the value pushed
                  // first. Opcode 7 jumps when they differ. Example: push 4 then 9, they differ,
                  // so the jump is taken. Either way both values are consumed.
                  intSp -= 2;
                  if(intStack[intSp + 1] != intStack[intSp]) {
                     pc += operands[pc];
                  }
                  continue;
               }

               if(opcode == 8) {
                  intSp -= 2;
                  if(intStack[intSp] == intStack[1 + intSp]) {
                     pc += operands[pc];
                  }
                  continue;
               }

               // With the same layout, opcode 8 jumps on equal, 9 when the first pushed is
               // smaller, 10 when it is larger, 31 on less-or-equal and 32 on greater-or-equal.
               if(9 == opcode) {
                  intSp -= 2;
                  if(intStack[intSp] < intStack[1 + intSp]) {
                     pc += operands[pc];
                  }
                  continue;
               }

               if(10 == opcode) {
                  intSp -= 2;
                  if(intStack[intSp] > intStack[intSp + 1]) {
                     pc += operands[pc];
                  }
                  continue;
               }

               if(opcode == 21) {
                  // A return with no saved frame ends the whole run. Otherwise the caller's
                  // script, pc and locals come back, and the restored pc is the call instruction's
                  // index, so the next increment resumes just after the call. Whatever the callee
                  // left on the shared stacks stays there for the caller.
                  if(callDepth * -563121191 == 0) {
                     return;
                  }

                  // The depth is decremented before indexing, so this reads the frame most
                  // recently stored by opcode 40.
                  TimerUtil frame = callStack[(callDepth -= 1555291241) * -563121191];
                  script = frame.script;
                  opcodes = script.opcodes;
                  operands = script.intOperands;
                  pc = -2040697457 * frame.pc;
                  localInts = frame.intLocals;
                  stringLocals = frame.stringLocals;
                  continue;
               }

               if(25 == opcode) {
                  int varbit = operands[pc];
                  // Opcodes 25 and 27 read and write a varbit named by the operand. For 27 the new
                  // value is popped from the int stack.
                  intStack[intSp++] = VarbitReader.get(varbit, (byte)64);
                  continue;
               }

               if(27 == opcode) {
                  VarbitWriter.set(operands[pc], intStack[--intSp], 1941936945);
                  continue;
               }

               if(opcode == 31) {
                  intSp -= 2;
                  if(intStack[intSp] <= intStack[1 + intSp]) {
                     pc += operands[pc];
                  }
                  continue;
               }

               if(32 == opcode) {
                  intSp -= 2;
                  if(intStack[intSp] >= intStack[intSp + 1]) {
                     pc += operands[pc];
                  }
                  continue;
               }

               if(opcode == 33) {
                  // Opcodes 33 to 36 move values between the operand stacks and the current
                  // frame's locals, with the operand giving the local slot.
                  intStack[intSp++] = localInts[operands[pc]];
                  continue;
               }

               if(opcode == 34) {
                  localInts[operands[pc]] = intStack[--intSp];
                  continue;
               }

               if(35 == opcode) {
                  stringStack[strSp++] = stringLocals[operands[pc]];
                  continue;
               }

               if(opcode == 36) {
                  stringLocals[operands[pc]] = stringStack[--strSp];
                  continue;
               }

               if(opcode == 37) {
                  // Opcode 37 pops count strings and pushes one string that joins them in push
                  // order. Null entries become "null", and a count of 0 pushes "". Example: push
                  // "a", null and "c" with count 3 to get "anullc".
                  int count = operands[pc];
                  strSp -= count;
                  String[] strings = stringStack;
                  String joined;
                  if(0 == count) {
                     joined = "";
                  } else if(1 == count) {
                     String single = strings[strSp];
                     if(single == null) {
                        joined = "null";
                     } else {
                        joined = single.toString();
                     }
                  } else {
                     int end = count + strSp;
                     // The first pass sizes the builder exactly, allowing 4 characters for each
                     // null, so the second pass never has to grow it.
                     int length = 0;

                     for(int index = strSp; index < end; ++index) {
                        CharSequence part = strings[index];
                        if(part == null) {
                           length += 4;
                        } else {
                           length += part.length();
                        }
                     }

                     StringBuilder builder = new StringBuilder(length);

                     for(int index = strSp; index < end; ++index) {
                        String part = strings[index];
                        if(part == null) {
                           builder.append("null");
                        } else {
                           builder.append((CharSequence)part);
                        }
                     }

                     joined = builder.toString();
                  }

                  stringStack[strSp++] = joined;
                  continue;
               }

               if(38 == opcode) {
                  // Opcodes 38 and 39 discard the top int or string without reading it.
                  --intSp;
                  continue;
               }

               if(opcode == 39) {
                  --strSp;
                  continue;
               }

               if(opcode == 40) {
                  // Opcode 40 calls the script named by the operand. The callee's declared int and
                  // string argument counts are copied off the tops of the stacks in push order, so
                  // the first value pushed lands in local 0. Example: with 2 int arguments and
                  // stack [.., 7, 8], the callee's int locals start as {7, 8}.
                  Definition called = ScriptLoader.getScript(operands[pc], 1490349880);
                  int[] calledInts = new int[-1276896553 * called.localIntCount];
                  String[] calledStrings = new String[-1331835507 * called.localStringCount];

                  for(int index = 0; index < -443836975 * called.intArgumentCount; ++index) {
                     calledInts[index] = intStack[intSp - -443836975 * called.intArgumentCount + index];
                  }

                  for(int index = 0; index < 1110952457 * called.stringArgumentCount; ++index) {
                     calledStrings[index] = stringStack[strSp - 1110952457 * called.stringArgumentCount + index];
                  }

                  intSp -= -443836975 * called.intArgumentCount;
                  strSp -= called.stringArgumentCount * 1110952457;
                  // The frame saves the caller's script, pc and locals. The incremented depth
                  // minus one is where the frame is stored, which matches the slot that opcode 21
                  // reads after decrementing. pc is set to -1 so the callee starts at its first
                  // instruction.
                  TimerUtil frame = new TimerUtil();
                  frame.script = script;
                  frame.pc = pc * 634982767;
                  frame.intLocals = localInts;
                  frame.stringLocals = stringLocals;
                  callStack[(callDepth += 1555291241) * -563121191 - 1] = frame;
                  script = called;
                  opcodes = script.opcodes;
                  operands = script.intOperands;
                  pc = -1;
                  localInts = calledInts;
                  stringLocals = calledStrings;
                  continue;
               }

               if(42 == opcode) {
                  // Opcodes 42 and 43 read and write client.globalInts by operand index. Opcodes
                  // 47 and 48 do the same for client.globalStrings, where a null global reads as
                  // "null".
                  intStack[intSp++] = client.globalInts[operands[pc]];
                  continue;
               }

               if(43 == opcode) {
                  client.globalInts[operands[pc]] = intStack[--intSp];
                  continue;
               }

               if(opcode == 44) {
                  // Opcode 44 sets up a runtime array. The operand carries the array id in its
                  // upper 16 bits and a type code in its lower 16. Example: operand 0x20069 is
                  // array 2 with type 105. Only arraySizes changes and the existing row is
                  // refilled. Sizes outside 0..5000 throw.
                  int arrayId = operands[pc] >> 16;
                  int type = operands[pc] & 0xffff;
                  int size = intStack[--intSp];
                  if(size >= 0 && size <= 5000) {
                     arraySizes[arrayId] = size;
                     int fill = -1;
                     // Type code 105 fills the first size entries with 0, and every other type
                     // fills them with -1.
                     if(type == 105) {
                        fill = 0;
                     }

                     for(int index = 0; index < size; ++index) {
                        runtimeArrays[arrayId][index] = fill;
                     }
                     continue;
                  }

                  throw new RuntimeException();
               }

               if(45 == opcode) {
                  int arrayId = operands[pc];
                  int index = intStack[--intSp];
                  // Opcode 45 pops an index and opcode 46 pops an index and then a value, the
                  // index having been pushed first. Both throw unless the index is below the size
                  // last set by opcode 44 for that array.
                  if(index >= 0 && index < arraySizes[arrayId]) {
                     intStack[intSp++] = runtimeArrays[arrayId][index];
                     continue;
                  }

                  throw new RuntimeException();
               }

               if(46 == opcode) {
                  int arrayId = operands[pc];
                  intSp -= 2;
                  int index = intStack[intSp];
                  if(index >= 0 && index < arraySizes[arrayId]) {
                     runtimeArrays[arrayId][index] = intStack[intSp + 1];
                     continue;
                  }

                  throw new RuntimeException();
               }

               if(opcode == 47) {
                  String value = client.globalStrings[operands[pc]];
                  if(value == null) {
                     value = "null";
                  }

                  stringStack[strSp++] = value;
                  continue;
               }

               if(opcode == 48) {
                  client.globalStrings[operands[pc]] = stringStack[--strSp];
                  continue;
               }
            }

            int useActive;
            // For widget opcodes the instruction operand picks the target. An operand of 1 selects
            // activeWidget and any other value selects ScriptWidgets.primaryWidget. Opcodes 100
            // and 200 set these two slots.
            if(1 == operands[pc]) {
               useActive = 1;
            } else {
               useActive = 0;
            }

            if(opcode < 1000) {
               if(100 == opcode) {
                  intSp -= 3;
                  // Opcode 100 pops the parent id, the type and the child index in push order. A
                  // type of 0 throws.
                  int parentId = intStack[intSp];
                  int type = intStack[1 + intSp];
                  int childIndex = intStack[intSp + 2];
                  if(0 == type) {
                     throw new RuntimeException();
                  }

                  Widget parent = WidgetIndex.getWidget(parentId, -556701064);
                  // The children array is created, or grown to childIndex + 1 with the existing
                  // entries copied. Children must be made in order: if the slot before childIndex
                  // is empty the run throws with that index as the message. Example: creating
                  // index 3 while index 2 is null fails with "2".
                  if(null == parent.children) {
                     parent.children = new Widget[childIndex + 1];
                  }

                  if(parent.children.length <= childIndex) {
                     Widget[] grown = new Widget[1 + childIndex];

                     for(int index = 0; index < parent.children.length; ++index) {
                        grown[index] = parent.children[index];
                     }

                     parent.children = grown;
                  }

                  if(childIndex > 0 && null == parent.children[childIndex - 1]) {
                     throw new RuntimeException("" + (childIndex - 1));
                  }

                  Widget child = new Widget();
                  child.type = type * 54828739;
                  // The child takes its parent's id as its own id. Opcode 101 relies on this to
                  // find the parent through WidgetIndex.
                  child.parentId = (child.id = parent.id * 1) * 1337833333;
                  child.childIndex = childIndex * 266819169;
                  child.isIf3 = true;
                  parent.children[childIndex] = child;
                  // The new child also becomes the current widget for the chosen slot, so the
                  // 1000-range opcodes that follow configure it.
                  if(useActive != 0) {
                     activeWidget = child;
                  } else {
                     ScriptWidgets.primaryWidget = child;
                  }

                  WidgetUtil.invalidate(parent, (byte)24);
                  continue;
               }

               if(opcode == 101) {
                  // Opcode 101 removes the current widget by nulling its slot in the parent. The
                  // array keeps its length, so a later create at the next index fails the order
                  // check in opcode 100.
                  Widget widget = useActive != 0 ? activeWidget : ScriptWidgets.primaryWidget;
                  Widget parent = WidgetIndex.getWidget(151560435 * widget.id, -582498346);
                  parent.children[12045729 * widget.childIndex] = null;
                  WidgetUtil.invalidate(parent, (byte)41);
                  continue;
               }

               if(opcode == 102) {
                  // Opcode 102 drops every dynamic child of the widget whose id is popped, then
                  // invalidates that widget.
                  Widget widget = WidgetIndex.getWidget(intStack[--intSp], -952609422);
                  widget.children = null;
                  WidgetUtil.invalidate(widget, (byte)21);
                  continue;
               }

               if(opcode == 200) {
                  intSp -= 2;
                  int parentId = intStack[intSp];
                  int childIndex = intStack[1 + intSp];
                  // Opcode 200 pops a parent id and a child index. When the child is found it
                  // pushes 1 and selects the child, and otherwise it pushes 0 and leaves the
                  // selection alone. A child index of -1 counts as not found.
                  Widget widget = WidgetQuery.getChild(parentId, childIndex, -708586228);
                  if(null != widget && -1 != childIndex) {
                     intStack[intSp++] = 1;
                     if(useActive != 0) {
                        activeWidget = widget;
                        continue;
                     }

                     ScriptWidgets.primaryWidget = widget;
                     continue;
                  }

                  intStack[intSp++] = 0;
                  continue;
               }
            } else if(opcode >= 1000 && opcode < 1100 || opcode >= 2000 && opcode < 2100) {
               Widget widget;
               if(opcode >= 2000) {
                  opcode -= 1000;
                  widget = WidgetIndex.getWidget(intStack[--intSp], 1660911101);
               } else {
                  widget = useActive != 0 ? activeWidget : ScriptWidgets.primaryWidget;
               }

               if(1000 == opcode) {
                  // Opcode 1000 pops x and y in push order. Opcode 1001 does the same for width
                  // and height. Both invalidate the widget afterwards.
                  intSp -= 2;
                  widget.rawX = 898178563 * intStack[intSp];
                  widget.rawY = 1090086729 * intStack[1 + intSp];
                  WidgetUtil.invalidate(widget, (byte)69);
                  continue;
               }

               if(1001 == opcode) {
                  intSp -= 2;
                  widget.width = intStack[intSp] * -1375825341;
                  widget.height = intStack[intSp + 1] * -1472817415;
                  WidgetUtil.invalidate(widget, (byte)-82);
                  continue;
               }

               if(1003 == opcode) {
                  // Only a value of exactly 1 hides the widget. The widget is invalidated only
                  // when its hidden state actually changes.
                  boolean hidden = intStack[--intSp] == 1;
                  if(widget.isHidden != hidden) {
                     widget.isHidden = hidden;
                     WidgetUtil.invalidate(widget, (byte)-14);
                  }
                  continue;
               }
            } else if(opcode >= 1100 && opcode < 1200 || opcode >= 2100 && opcode < 2200) {
               Widget widget;
               if(opcode >= 2000) {
                  opcode -= 1000;
                  widget = WidgetIndex.getWidget(intStack[--intSp], 1350617799);
               } else {
                  widget = useActive != 0 ? activeWidget : ScriptWidgets.primaryWidget;
               }

               if(opcode == 1100) {
                  intSp -= 2;
                  // Each scroll value is clamped first to the scroll extent minus the widget size
                  // and then to at least zero. In that order, content smaller than the widget ends
                  // at 0. Example: scrollWidth 300, width 100 and a request of 250 give 200, and a
                  // request of -5 gives 0.
                  widget.scrollX = -887053459 * intStack[intSp];
                  if(widget.scrollX * -2136744347 > 549133121 * widget.scrollWidth - 17877611 * widget.width) {
                     widget.scrollX = widget.scrollWidth * 86310317 - 1265127567 * widget.width;
                  }

                  if(-2136744347 * widget.scrollX < 0) {
                     widget.scrollX = 0;
                  }

                  // The y scroll follows the same two clamps, using scrollHeight and height.
                  widget.scrollY = -2076423857 * intStack[1 + intSp];
                  if(-404148817 * widget.scrollY > widget.scrollHeight * -235599791 - 617892681 * widget.height) {
                     widget.scrollY = widget.scrollHeight * 1090038271 - 806816903 * widget.height;
                  }

                  if(widget.scrollY * -404148817 < 0) {
                     widget.scrollY = 0;
                  }

                  WidgetUtil.invalidate(widget, (byte)25);
                  continue;
               }

               if(1101 == opcode) {
                  // Opcodes 1101 to 1107 each pop one int, store it on the widget and invalidate.
                  // The boolean ones (1102 and 1107) count only 1 as true.
                  widget.color = intStack[--intSp] * -1293135313;
                  WidgetUtil.invalidate(widget, (byte)-87);
                  continue;
               }

               if(opcode == 1102) {
                  widget.fill = intStack[--intSp] == 1;
                  WidgetUtil.invalidate(widget, (byte)7);
                  continue;
               }

               if(1103 == opcode) {
                  widget.transparency = intStack[--intSp] * -2018801403;
                  WidgetUtil.invalidate(widget, (byte)54);
                  continue;
               }

               if(opcode == 1104) {
                  widget.lineWidth = intStack[--intSp] * -493304763;
                  WidgetUtil.invalidate(widget, (byte)-35);
                  continue;
               }

               if(opcode == 1105) {
                  widget.spriteId = intStack[--intSp] * -586852271;
                  WidgetUtil.invalidate(widget, (byte)63);
                  continue;
               }

               if(opcode == 1106) {
                  widget.spriteAngle = intStack[--intSp] * -1487588727;
                  WidgetUtil.invalidate(widget, (byte)71);
                  continue;
               }

               if(opcode == 1107) {
                  widget.spriteTiling = intStack[--intSp] == 1;
                  WidgetUtil.invalidate(widget, (byte)22);
                  continue;
               }

               if(1108 == opcode) {
                  // Opcode 1108 sets a fixed model type together with the popped model id. Opcodes
                  // 1201 and 1202 set other fixed types, and 1202 takes its id from the local
                  // player's chat head.
                  widget.modelType = -814587677;
                  widget.modelId = intStack[--intSp] * 748283515;
                  WidgetUtil.invalidate(widget, (byte)-7);
                  continue;
               }

               if(1109 == opcode) {
                  // Opcode 1109 pops six values in push order: offset x, offset y, angles x, y and
                  // z, and zoom.
                  intSp -= 6;
                  widget.modelOffsetX = intStack[intSp] * -1693536031;
                  widget.modelOffsetY = -1037496241 * intStack[1 + intSp];
                  widget.modelAngleX = -384904953 * intStack[2 + intSp];
                  widget.modelAngleY = intStack[intSp + 3] * 1211679057;
                  widget.modelAngleZ = intStack[intSp + 4] * -509533163;
                  widget.modelZoom = intStack[5 + intSp] * 1205530943;
                  WidgetUtil.invalidate(widget, (byte)-1);
                  continue;
               }

               if(1110 == opcode) {
                  int sequenceId = intStack[--intSp];
                  // Setting the same sequence again changes nothing. A new sequence restarts at
                  // frame 0 with the frame cycle cleared.
                  if(widget.sequenceId * -1287988931 != sequenceId) {
                     widget.sequenceId = -1791769067 * sequenceId;
                     widget.modelFrame = 0;
                     widget.modelFrameCycle = 0;
                     WidgetUtil.invalidate(widget, (byte)44);
                  }
                  continue;
               }

               if(1111 == opcode) {
                  widget.modelOrthog = intStack[--intSp] == 1;
                  WidgetUtil.invalidate(widget, (byte)-58);
                  continue;
               }

               if(opcode == 1112) {
                  String text = stringStack[--strSp];
                  // The text is compared before it is assigned, so setting identical text again
                  // does not invalidate the widget.
                  if(!text.equals(widget.text)) {
                     widget.text = text;
                     WidgetUtil.invalidate(widget, (byte)62);
                  }
                  continue;
               }

               if(opcode == 1113) {
                  widget.fontId = intStack[--intSp] * -2039525913;
                  WidgetUtil.invalidate(widget, (byte)20);
                  continue;
               }

               if(opcode == 1114) {
                  // Opcode 1114 pops the x alignment, y alignment and line height in push order.
                  intSp -= 3;
                  widget.textXAlignment = intStack[intSp] * -1553735223;
                  widget.textYAlignment = intStack[1 + intSp] * 1043862273;
                  widget.textLineHeight = 575824049 * intStack[intSp + 2];
                  WidgetUtil.invalidate(widget, (byte)-66);
                  continue;
               }

               if(1115 == opcode) {
                  // Opcodes 1115, 1118 and 1119 store booleans that are true only for 1. Opcodes
                  // 1116 and 1117 store the popped int as given.
                  widget.textShadowed = intStack[--intSp] == 1;
                  WidgetUtil.invalidate(widget, (byte)-41);
                  continue;
               }

               if(1116 == opcode) {
                  widget.outline = intStack[--intSp] * 457489883;
                  WidgetUtil.invalidate(widget, (byte)22);
                  continue;
               }

               if(1117 == opcode) {
                  widget.spriteShadow = intStack[--intSp] * 1433274221;
                  WidgetUtil.invalidate(widget, (byte)-19);
                  continue;
               }

               if(opcode == 1118) {
                  widget.spriteFlipV = intStack[--intSp] == 1;
                  WidgetUtil.invalidate(widget, (byte)-18);
                  continue;
               }

               if(1119 == opcode) {
                  widget.spriteFlipH = intStack[--intSp] == 1;
                  WidgetUtil.invalidate(widget, (byte)-18);
                  continue;
               }

               if(opcode == 1120) {
                  intSp -= 2;
                  // Opcode 1120 sets the scroll extents without touching the current scroll
                  // position. A later 1100 clamps against these new extents.
                  widget.scrollWidth = -405310271 * intStack[intSp];
                  widget.scrollHeight = intStack[1 + intSp] * 472989873;
                  WidgetUtil.invalidate(widget, (byte)34);
                  continue;
               }

               if(opcode == 1121) {
                  // Opcode 1121 sends packet 61 with the widget id followed by the child index,
                  // and keeps the widget in client.pausedWidget.
                  int widgetId = widget.id * 151560435;
                  int childIndex = 12045729 * widget.childIndex;
                  client.outBuffer.writeOpcode(61, 354504308);
                  client.outBuffer.writeIntReversed(widgetId, -266352182);
                  client.outBuffer.writeShort(childIndex, (byte)9);
                  client.pausedWidget = widget;
                  WidgetUtil.invalidate(widget, (byte)83);
                  continue;
               }
            } else if(opcode >= 1200 && opcode < 1300 || opcode >= 2200 && opcode < 2300) {
               Widget widget;
               if(opcode >= 2000) {
                  opcode -= 1000;
                  widget = WidgetIndex.getWidget(intStack[--intSp], 59465405);
               } else {
                  widget = useActive != 0 ? activeWidget : ScriptWidgets.primaryWidget;
               }

               // In the 1200 range the widget is invalidated once, before the handler runs, rather
               // than after each setter.
               WidgetUtil.invalidate(widget, (byte)-115);
               if(opcode == 1200) {
                  intSp -= 2;
                  // Opcode 1200 pops the item id and then the quantity, and copies the item's
                  // angles, offsets and zoom into the widget's model fields. The zoom is then
                  // rescaled against the widget's width, only when that width is positive, so the
                  // division never uses a zero width.
                  int itemId = intStack[intSp];
                  int quantity = intStack[intSp + 1];
                  widget.itemId = 1144268753 * itemId;
                  widget.itemQuantity = quantity * 1642665639;
                  ItemDefinition item = GameData.getItemDefinition(itemId, (short)-19230);
                  widget.modelAngleX = item.pitch * -1449692213;
                  widget.modelAngleY = 221617663 * item.yaw;
                  widget.modelAngleZ = 1990014571 * item.roll;
                  widget.modelOffsetX = -572201721 * item.offsetX;
                  widget.modelOffsetY = 2078999171 * item.offsetY;
                  widget.modelZoom = item.zoom * -247520697;
                  if(17877611 * widget.width > 0) {
                     widget.modelZoom = 1205530943 * (2062538720 * widget.modelZoom / (17877611 * widget.width));
                  }
                  continue;
               }

               if(1201 == opcode) {
                  widget.modelType = -1629175354;
                  widget.modelId = intStack[--intSp] * 748283515;
                  continue;
               }

               if(opcode == 1202) {
                  widget.modelType = 1851204265;
                  widget.modelId = Players.localPlayer.appearance.getChatHeadId(1056511785) * 748283515;
                  continue;
               }
            } else if(opcode >= 1300 && opcode < 1400 || opcode >= 2300 && opcode < 2400) {
               Widget widget;
               if(opcode >= 2000) {
                  opcode -= 1000;
                  widget = WidgetIndex.getWidget(intStack[--intSp], -1349609403);
               } else {
                  widget = useActive != 0 ? activeWidget : ScriptWidgets.primaryWidget;
               }

               if(opcode == 1300) {
                  // Opcode 1300 takes a 1-based action number: 1 to 10 map to indices 0 to 9 and
                  // set that action from a popped string. The int is popped before the string.
                  // Outside that range the string is still popped, so the stacks stay balanced.
                  int actionIndex = intStack[--intSp] - 1;
                  if(actionIndex >= 0 && actionIndex <= 9) {
                     widget.setAction(actionIndex, stringStack[--strSp], -990392323);
                     continue;
                  }

                  --strSp;
                  continue;
               }

               if(opcode == 1301) {
                  intSp -= 2;
                  // Opcode 1301 pops a parent id and a child index in push order and stores the
                  // looked-up child as the drag parent.
                  widget.dragParent = WidgetQuery.getChild(intStack[intSp], intStack[1 + intSp], 621685811);
                  continue;
               }

               if(opcode == 1302) {
                  widget.dragRenderBehaviour = intStack[--intSp] == 1;
                  continue;
               }

               if(1303 == opcode) {
                  // Opcodes 1302 to 1306 each pop one value for a drag or op setting. Opcode 1307
                  // clears the whole actions array.
                  widget.dragZoneSize = intStack[--intSp] * 1741401023;
                  continue;
               }

               if(opcode == 1304) {
                  widget.dragThreshold = intStack[--intSp] * -1758552981;
                  continue;
               }

               if(opcode == 1305) {
                  widget.opBase = stringStack[--strSp];
                  continue;
               }

               if(opcode == 1306) {
                  widget.targetVerb = stringStack[--strSp];
                  continue;
               }

               if(1307 == opcode) {
                  widget.actions = null;
                  continue;
               }
            } else {
               if(opcode >= 1400 && opcode < 1500 || opcode >= 2400 && opcode < 2500) {
                  Widget widget;
                  if(opcode >= 2000) {
                     opcode -= 1000;
                     widget = WidgetIndex.getWidget(intStack[--intSp], -298653686);
                  } else {
                     widget = useActive != 0 ? activeWidget : ScriptWidgets.primaryWidget;
                  }

                  // The signature lists argument types; a trailing 'Y' means a trigger list follows
                  String signature = stringStack[--strSp];
                  int[] triggers = null;
                  if(signature.length() > 0 && signature.charAt(signature.length() - 1) == 'Y') {
                     // With a trailing 'Y', the top int is the trigger count and the triggers sit
                     // below it. They are filled from the last index down, so triggers[0] is the
                     // one pushed first. A count of 0 or less leaves triggers null, and the 'Y' is
                     // stripped either way.
                     int count = intStack[--intSp];
                     if(count > 0) {
                        triggers = new int[count];

                        while(count-- > 0) {
                           triggers[count] = intStack[--intSp];
                        }
                     }

                     signature = signature.substring(0, signature.length() - 1);
                  }

                  // listener[0] holds the script id and listener[1..n] one argument for each
                  // remaining signature character. The fill runs backwards because the stacks pop
                  // last-pushed first. 's' pops a string and any other character pops an int.
                  // Example: signature "is" with ints [.., 42, 5] and string "x" gives {42, 5,
                  // "x"}.
                  Object[] listener = new Object[signature.length() + 1];

                  for(int index = listener.length - 1; index >= 1; --index) {
                     if(signature.charAt(index - 1) == 's') {
                        listener[index] = stringStack[--strSp];
                     } else {
                        listener[index] = new Integer(intStack[--intSp]);
                     }
                  }

                  // A script id of -1 stores null, which clears that listener.
                  int scriptId = intStack[--intSp];
                  if(-1 != scriptId) {
                     listener[0] = new Integer(scriptId);
                  } else {
                     listener = null;
                  }

                  // Each opcode maps to one listener field. Opcodes 1407, 1414 and 1415 also store
                  // the trigger list, which may be null. hasListener is set for every opcode in
                  // this range, including when a listener was cleared.
                  if(1400 == opcode) {
                     widget.onClickListener = listener;
                  }

                  if(1401 == opcode) {
                     widget.onHoldListener = listener;
                  }

                  if(1402 == opcode) {
                     widget.onReleaseListener = listener;
                  }

                  if(opcode == 1403) {
                     widget.onMouseOverListener = listener;
                  }

                  if(opcode == 1404) {
                     widget.onMouseLeaveListener = listener;
                  }

                  if(1405 == opcode) {
                     widget.onDragListener = listener;
                  }

                  if(opcode == 1406) {
                     widget.onTargetLeaveListener = listener;
                  }

                  if(opcode == 1407) {
                     widget.onVarTransmitListener = listener;
                     widget.varTransmitTriggers = triggers;
                  }

                  if(opcode == 1408) {
                     widget.onTimerListener = listener;
                  }

                  if(opcode == 1409) {
                     widget.onOpListener = listener;
                  }

                  if(1410 == opcode) {
                     widget.onDragCompleteListener = listener;
                  }

                  if(opcode == 1411) {
                     widget.onClickRepeatListener = listener;
                  }

                  if(opcode == 1412) {
                     widget.onMouseRepeatListener = listener;
                  }

                  if(opcode == 1414) {
                     widget.onInvTransmitListener = listener;
                     widget.invTransmitTriggers = triggers;
                  }

                  if(1415 == opcode) {
                     widget.onStatTransmitListener = listener;
                     widget.statTransmitTriggers = triggers;
                  }

                  if(1416 == opcode) {
                     widget.onTargetEnterListener = listener;
                  }

                  if(1417 == opcode) {
                     widget.onScrollListener = listener;
                  }

                  if(1418 == opcode) {
                     widget.onChatTransmitListener = listener;
                  }

                  if(opcode == 1419) {
                     widget.onKeyListener = listener;
                  }

                  if(opcode == 1420) {
                     widget.onFriendTransmitListener = listener;
                  }

                  if(1421 == opcode) {
                     widget.onClanTransmitListener = listener;
                  }

                  if(opcode == 1422) {
                     widget.onMiscTransmitListener = listener;
                  }

                  if(opcode == 1423) {
                     widget.onDialogAbortListener = listener;
                  }

                  if(opcode == 1424) {
                     widget.onSubChangeListener = listener;
                  }

                  widget.hasListener = true;
                  continue;
               }

               if(opcode < 1600) {
                  // Opcodes 1500 to 1899 are getters on the current widget picked by the operand,
                  // and each pushes one value. Opcodes 2500 to 2899 repeat them for a widget whose
                  // id is popped. Example: 1500 and 2500 both push x.
                  Widget widget = useActive != 0 ? activeWidget : ScriptWidgets.primaryWidget;
                  if(opcode == 1500) {
                     intStack[intSp++] = -582288213 * widget.rawX;
                     continue;
                  }

                  if(opcode == 1501) {
                     intStack[intSp++] = -672908551 * widget.rawY;
                     continue;
                  }

                  if(1502 == opcode) {
                     intStack[intSp++] = 17877611 * widget.width;
                     continue;
                  }

                  if(opcode == 1503) {
                     intStack[intSp++] = 617892681 * widget.height;
                     continue;
                  }

                  if(1504 == opcode) {
                     intStack[intSp++] = widget.isHidden ? 1 : 0;
                     continue;
                  }

                  if(1505 == opcode) {
                     intStack[intSp++] = 571953607 * widget.parentId;
                     continue;
                  }
               } else if(opcode < 1700) {
                  Widget widget = useActive != 0 ? activeWidget : ScriptWidgets.primaryWidget;
                  // The scroll getters push the stored position as clamped by opcode 1100. Opcode
                  // 1602 pushes the text as stored, which may be null.
                  if(opcode == 1600) {
                     intStack[intSp++] = -2136744347 * widget.scrollX;
                     continue;
                  }

                  if(1601 == opcode) {
                     intStack[intSp++] = widget.scrollY * -404148817;
                     continue;
                  }

                  if(1602 == opcode) {
                     stringStack[strSp++] = widget.text;
                     continue;
                  }

                  if(1603 == opcode) {
                     intStack[intSp++] = widget.scrollWidth * 549133121;
                     continue;
                  }

                  if(opcode == 1604) {
                     intStack[intSp++] = -235599791 * widget.scrollHeight;
                     continue;
                  }

                  if(1605 == opcode) {
                     intStack[intSp++] = widget.modelZoom * -1143505217;
                     continue;
                  }

                  if(opcode == 1606) {
                     intStack[intSp++] = -558773065 * widget.modelAngleX;
                     continue;
                  }

                  if(1607 == opcode) {
                     intStack[intSp++] = widget.modelAngleZ * -407401667;
                     continue;
                  }

                  if(opcode == 1608) {
                     intStack[intSp++] = widget.modelAngleY * 983508913;
                     continue;
                  }
               } else if(opcode < 1800) {
                  Widget widget = useActive != 0 ? activeWidget : ScriptWidgets.primaryWidget;
                  if(1700 == opcode) {
                     intStack[intSp++] = 885494065 * widget.itemId;
                     continue;
                  }

                  if(opcode == 1701) {
                     // Opcode 1701 pushes the quantity only while an item is set, meaning itemId
                     // is not -1. An empty widget reports 0 even if an old quantity is stored.
                     if(-1 != widget.itemId * 885494065) {
                        intStack[intSp++] = widget.itemQuantity * -207671017;
                        continue;
                     }

                     intStack[intSp++] = 0;
                     continue;
                  }

                  if(1702 == opcode) {
                     intStack[intSp++] = 12045729 * widget.childIndex;
                     continue;
                  }
               } else if(opcode < 1900) {
                  Widget widget = useActive != 0 ? activeWidget : ScriptWidgets.primaryWidget;
                  if(1800 == opcode) {
                     // Opcode 1800 pushes the six bits of the widget's click mask that start at
                     // bit 11. Example: a mask of 0x5800 gives (0x5800 >> 11) & 0x3f = 11.
                     intStack[intSp++] = WidgetUtil.getClickMask(widget, 830526255) >> 11 & 0x3f;
                     continue;
                  }

                  if(1801 == opcode) {
                     // The action number is 1-based. A missing actions array, an index past its
                     // end or a null entry pushes "" rather than failing.
                     int actionIndex = intStack[--intSp];
                     --actionIndex;
                     if(null != widget.actions && actionIndex < widget.actions.length && null != widget.actions[actionIndex]) {
                        stringStack[strSp++] = widget.actions[actionIndex];
                        continue;
                     }

                     stringStack[strSp++] = "";
                     continue;
                  }

                  if(1802 == opcode) {
                     // Opcode 1802 pushes the widget's opBase, or "" when none is set.
                     if(null == widget.opBase) {
                        stringStack[strSp++] = "";
                        continue;
                     }

                     stringStack[strSp++] = widget.opBase;
                     continue;
                  }
               } else if(opcode < 2600) {
                  // Opcodes 2500 to 2505 mirror 1500 to 1505, with the widget id popped here
                  // before the handler runs.
                  Widget widget = WidgetIndex.getWidget(intStack[--intSp], 1662904282);
                  if(opcode == 2500) {
                     intStack[intSp++] = widget.rawX * -582288213;
                     continue;
                  }

                  if(opcode == 2501) {
                     intStack[intSp++] = -672908551 * widget.rawY;
                     continue;
                  }

                  if(opcode == 2502) {
                     intStack[intSp++] = widget.width * 17877611;
                     continue;
                  }

                  if(2503 == opcode) {
                     intStack[intSp++] = widget.height * 617892681;
                     continue;
                  }

                  if(2504 == opcode) {
                     intStack[intSp++] = widget.isHidden ? 1 : 0;
                     continue;
                  }

                  if(opcode == 2505) {
                     intStack[intSp++] = widget.parentId * 571953607;
                     continue;
                  }
               } else if(opcode < 2700) {
                  Widget widget = WidgetIndex.getWidget(intStack[--intSp], -25919044);
                  if(2600 == opcode) {
                     intStack[intSp++] = widget.scrollX * -2136744347;
                     continue;
                  }

                  if(opcode == 2601) {
                     intStack[intSp++] = -404148817 * widget.scrollY;
                     continue;
                  }

                  if(2602 == opcode) {
                     stringStack[strSp++] = widget.text;
                     continue;
                  }

                  if(opcode == 2603) {
                     intStack[intSp++] = 549133121 * widget.scrollWidth;
                     continue;
                  }

                  if(2604 == opcode) {
                     intStack[intSp++] = -235599791 * widget.scrollHeight;
                     continue;
                  }

                  if(2605 == opcode) {
                     intStack[intSp++] = -1143505217 * widget.modelZoom;
                     continue;
                  }

                  if(opcode == 2606) {
                     intStack[intSp++] = -558773065 * widget.modelAngleX;
                     continue;
                  }

                  if(opcode == 2607) {
                     intStack[intSp++] = widget.modelAngleZ * -407401667;
                     continue;
                  }

                  if(opcode == 2608) {
                     intStack[intSp++] = widget.modelAngleY * 983508913;
                     continue;
                  }
               } else if(opcode < 2800) {
                  // In the 2700 group each handler pops its own argument. Opcode 2702 needs no
                  // widget and only checks client.interfaceParents.
                  if(2700 == opcode) {
                     Widget widget = WidgetIndex.getWidget(intStack[--intSp], 1802749020);
                     intStack[intSp++] = widget.itemId * 885494065;
                     continue;
                  }

                  if(opcode == 2701) {
                     Widget widget = WidgetIndex.getWidget(intStack[--intSp], -2036590880);
                     if(-1 != 885494065 * widget.itemId) {
                        intStack[intSp++] = widget.itemQuantity * -207671017;
                        continue;
                     }

                     intStack[intSp++] = 0;
                     continue;
                  }

                  if(2702 == opcode) {
                     int interfaceId = intStack[--intSp];
                     // Opcode 2702 pushes 1 when any interface parent is registered under the
                     // popped id, and 0 otherwise.
                     if(null != (InterfaceParent)client.interfaceParents.get(interfaceId)) {
                        intStack[intSp++] = 1;
                        continue;
                     }

                     intStack[intSp++] = 0;
                     continue;
                  }
               } else if(opcode < 2900) {
                  // Opcodes 2800 to 2802 mirror 1800 to 1802 for a widget whose id is popped
                  // first.
                  Widget widget = WidgetIndex.getWidget(intStack[--intSp], 35658594);
                  if(2800 == opcode) {
                     intStack[intSp++] = WidgetUtil.getClickMask(widget, 775182560) >> 11 & 0x3f;
                     continue;
                  }

                  if(opcode == 2801) {
                     int actionIndex = intStack[--intSp];
                     --actionIndex;
                     if(widget.actions != null && actionIndex < widget.actions.length && null != widget.actions[actionIndex]) {
                        stringStack[strSp++] = widget.actions[actionIndex];
                        continue;
                     }

                     stringStack[strSp++] = "";
                     continue;
                  }

                  if(2802 == opcode) {
                     if(widget.opBase == null) {
                        stringStack[strSp++] = "";
                        continue;
                     }

                     stringStack[strSp++] = widget.opBase;
                     continue;
                  }
               } else if(opcode < 3200) {
                  if(3100 == opcode) {
                     // Opcode 3100 adds the popped string as a chat message of type 0 with an
                     // empty sender.
                     ChatLog.addMessage(0, "", stringStack[--strSp], -780278002);
                     continue;
                  }

                  if(opcode == 3101) {
                     intSp -= 2;
                     // Opcode 3101 pops two ints in push order and passes them with the local
                     // player to animatePlayer.
                     SocialUtil.animatePlayer(Players.localPlayer, intStack[intSp], intStack[1 + intSp], 499472293);
                     continue;
                  }

                  if(3103 == opcode) {
                     Interfaces.closeModal(36429900);
                     continue;
                  }

                  if(3104 == opcode) {
                     // Opcode 3104 validates the popped text and sends packet 225 with the parsed
                     // amount. The amount is 0 when the text is invalid or empty.
                     String text = stringStack[--strSp];
                     int amount = 0;
                     int negative = 0;
                     int hasDigits = 0;
                     int parsed = 0;
                     int length = text.length();
                     int index = 0;
                     int valid;

                     // Only send the parsed amount when the text is a valid decimal number
                     while(true) {
                        if(index >= length) {
                           valid = hasDigits;
                           break;
                        }

                        int digit = text.charAt(index);

                        sign:
                        {
                           // Only the first character may be a sign. '-' marks a negative number
                           // and '+' is accepted and skipped. A lone sign never sets hasDigits, so
                           // "-" alone is invalid.
                           if(index == 0) {
                              if(digit == 45) {
                                 negative = 1;
                                 break sign;
                              }

                              if(43 == digit) {
                                 break sign;
                              }
                           }

                           // Letters are turned into base-36 digit values only so that the value
                           // >= 10 check can reject them. Any other character is rejected at once.
                           if(digit >= 48 && digit <= 57) {
                              digit -= 48;
                           } else if(digit >= 65 && digit <= 90) {
                              digit -= 55;
                           } else {
                              if(digit < 97 || digit > 122) {
                                 valid = 0;
                                 break;
                              }

                              digit -= 87;
                           }

                           if(digit >= 10) {
                              valid = 0;
                              break;
                           }

                           if(negative != 0) {
                              digit = -digit;
                           }

                           // This is an overflow check. Digits accumulate in the sign's direction,
                           // and if dividing the new total by 10 does not give back the old total,
                           // the value wrapped and the text is rejected. Example: "2147483648"
                           // fails on its last digit, while "-2147483648" passes because negative
                           // digits accumulate downward.
                           int next = digit + parsed * 10;
                           if(next / 10 != parsed) {
                              valid = 0;
                              break;
                           }

                           parsed = next;
                           hasDigits = 1;
                        }

                        ++index;
                     }

                     if(valid != 0) {
                        // parseInt runs only after the loop has accepted the text, so it never
                        // sees text the loop rejected.
                        amount = Projectile.parseInt(text, 10, true, -726139295);
                     }

                     client.outBuffer.writeOpcode(225, 1018195506);
                     client.outBuffer.writeInt(amount, 1904173566);
                     continue;
                  }

                  if(3105 == opcode) {
                     String text = stringStack[--strSp];
                     client.outBuffer.writeOpcode(238, 2141896678);
                     // Opcodes 3105 and 3106 send the popped string in packets 238 and 108. Each
                     // is preceded by a length byte of the text length plus one.
                     client.outBuffer.writeByte(text.length() + 1, (byte)10);
                     client.outBuffer.writeString(text, -284900257);
                     continue;
                  }

                  if(3106 == opcode) {
                     String text = stringStack[--strSp];
                     client.outBuffer.writeOpcode(108, 1935082316);
                     client.outBuffer.writeByte(text.length() + 1, (byte)8);
                     client.outBuffer.writeString(text, 108256181);
                     continue;
                  }

                  if(3107 == opcode) {
                     // Opcode 3107 pops an int and then a string, from separate stacks, and passes
                     // both to interactByName.
                     PlayerMenu.interactByName(intStack[--intSp], stringStack[--strSp], 1261316234);
                     continue;
                  }

                  if(3108 == opcode) {
                     intSp -= 3;
                     int dragX = intStack[intSp];
                     int dragY = intStack[intSp + 1];
                     // Opcode 3108 pops x, y and a widget id in push order, so the id is pushed
                     // last. Opcode 3109 takes only x and y and uses the current widget.
                     Widget.beginDrag(WidgetIndex.getWidget(intStack[2 + intSp], 812119050), dragX, dragY, (byte)1);
                     continue;
                  }

                  if(3109 == opcode) {
                     intSp -= 2;
                     int dragX = intStack[intSp];
                     int dragY = intStack[intSp + 1];
                     Widget.beginDrag(useActive != 0 ? activeWidget : ScriptWidgets.primaryWidget, dragX, dragY, (byte)1);
                     continue;
                  }

                  if(3110 == opcode) {
                     Friend.mouseCam = intStack[--intSp] == 1;
                     continue;
                  }

                  if(3111 == opcode) {
                     // Opcodes 3111 and 3112 read and write the hide-roofs preference. Writing
                     // also saves the preferences right away.
                     intStack[intSp++] = ClientSettings.preferences.hideRoofs ? 1 : 0;
                     continue;
                  }

                  if(opcode == 3112) {
                     ClientSettings.preferences.hideRoofs = intStack[--intSp] == 1;
                     PreferencesStore.save(-29298845);
                     continue;
                  }

                  if(3113 == opcode) {
                     String url = stringStack[--strSp];
                     // Opcode 3113 pops the URL and then an int flag. Flag 1 tries Desktop
                     // browsing first, and if that is unsupported or throws it falls back by OS
                     // name: the "win" prefix, the "mac" prefix through the JS bridge, or
                     // otherwise openUrl mode 2. Any other flag goes straight to openUrl mode 3.
                     if((intStack[--intSp] == 1 ? 1 : 0) != 0) {
                        if(Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
                           try {
                              Desktop.getDesktop().browse(new URI(url));
                              continue;
                           } catch (Exception ex) {
                              // falls back to the platform-specific ways below
                           }
                        }

                        if(Platform.osName.startsWith("win")) {
                           Browser.openUrl(url, 0, 1519551251);
                           continue;
                        }

                        if(Platform.osName.startsWith("mac")) {
                           JsBridge.callScript(url, 1, "openjs", -1886387189);
                           continue;
                        }

                        Browser.openUrl(url, 2, 617516163);
                        continue;
                     }

                     Browser.openUrl(url, 3, 135803778);
                     continue;
                  }
               } else if(opcode < 3300) {
                  if(3200 == opcode) {
                     intSp -= 3;
                     // Opcode 3200 pops three ints for playSoundEffect, 3201 pops one for playSong
                     // and 3202 pops two for playJingle, all in push order.
                     InterfaceParent.playSoundEffect(intStack[intSp], intStack[intSp + 1], intStack[intSp + 2], 1104368572);
                     continue;
                  }

                  if(3201 == opcode) {
                     MusicPlayer.playSong(intStack[--intSp], 1154551942);
                     continue;
                  }

                  if(opcode == 3202) {
                     intSp -= 2;
                     ScriptLoader.playJingle(intStack[intSp], intStack[intSp + 1], 127814063);
                     continue;
                  }
               } else if(opcode < 3400) {
                  if(opcode == 3300) {
                     intStack[intSp++] = -662393551 * client.gameCycle;
                     continue;
                  }

                  if(opcode == 3301) {
                     intSp -= 2;
                     int inventoryId = intStack[intSp];
                     int slot = intStack[intSp + 1];
                     int[] stack = intStack;
                     int target = intSp++;
                     // Opcode 3301 pushes the item id in the given slot. A missing inventory or an
                     // out-of-range slot gives -1. The result slot is reserved before the lookup,
                     // so exactly one value is pushed either way.
                     Inventory inventory = (Inventory)Inventory.inventories.get(inventoryId);
                     int itemId;
                     if(inventory == null) {
                        itemId = -1;
                     } else if(slot >= 0 && slot < inventory.itemIds.length) {
                        itemId = inventory.itemIds[slot];
                     } else {
                        itemId = -1;
                     }

                     stack[target] = itemId;
                     continue;
                  }

                  if(3302 == opcode) {
                     intSp -= 2;
                     int inventoryId = intStack[intSp];
                     int slot = intStack[intSp + 1];
                     // Opcode 3302 pushes the quantity in a slot and 3303 the total of one item
                     // across an inventory, both from an inventory id and a second value popped in
                     // push order.
                     intStack[intSp++] = InventoryQuery.getQuantity(inventoryId, slot, -1933833987);
                     continue;
                  }

                  if(3303 == opcode) {
                     intSp -= 2;
                     int inventoryId = intStack[intSp];
                     int itemId = intStack[1 + intSp];
                     intStack[intSp++] = WidgetQuery.getTotal(inventoryId, itemId, -1550831100);
                     continue;
                  }

                  if(opcode == 3304) {
                     int inventoryId = intStack[--intSp];
                     // Opcode 3304 pushes the value field of the ConfigDecoder entry for the
                     // popped id.
                     intStack[intSp++] = ConfigDecoder.get(inventoryId).value * -2114950669;
                     continue;
                  }

                  if(opcode == 3305) {
                     int skill = intStack[--intSp];
                     // Opcodes 3305 to 3307 push the current level, the real level or the
                     // experience for the popped skill index.
                     intStack[intSp++] = client.currentLevels[skill];
                     continue;
                  }

                  if(3306 == opcode) {
                     int skill = intStack[--intSp];
                     intStack[intSp++] = client.realLevels[skill];
                     continue;
                  }

                  if(3307 == opcode) {
                     int skill = intStack[--intSp];
                     intStack[intSp++] = client.experience[skill];
                     continue;
                  }

                  if(opcode == 3308) {
                     int plane = RenderNode.plane * 201215043;
                     int worldX = (-207467453 * Players.localPlayer.x >> 7) + -1445717775 * MapState.baseX;
                     int worldY = (708620417 * Players.localPlayer.y >> 7) + TextCompare.baseY * 1085486563;
                     // The position is packed as plane << 28, x << 14 and y, after the local
                     // coordinates are shifted right by 7 and offset by the map base. Example:
                     // plane 1, x 3200, y 3200 gives 268435456 + 52428800 + 3200 = 320867456.
                     intStack[intSp++] = (worldX << 14) + (plane << 28) + worldY;
                     continue;
                  }

                  if(3309 == opcode) {
                     int coord = intStack[--intSp];
                     // Opcodes 3309 to 3311 unpack such a value: 14 bits of x from bit 14, the
                     // plane from bit 28 upward, and 14 bits of y from bit 0.
                     intStack[intSp++] = coord >> 14 & 0x3fff;
                     continue;
                  }

                  if(3310 == opcode) {
                     int coord = intStack[--intSp];
                     intStack[intSp++] = coord >> 28;
                     continue;
                  }

                  if(opcode == 3311) {
                     int coord = intStack[--intSp];
                     intStack[intSp++] = coord & 0x3fff;
                     continue;
                  }

                  if(opcode == 3312) {
                     intStack[intSp++] = client.isMembers ? 1 : 0;
                     continue;
                  }

                  if(3313 == opcode) {
                     intSp -= 2;
                     // Opcodes 3313 to 3315 mirror 3301 to 3303 but look up inventory id + 32768
                     // in the same table. Opcode 3314's quantity defaults to 0 where 3301 gives
                     // -1.
                     int inventoryId = 32768 + intStack[intSp];
                     int slot = intStack[1 + intSp];
                     int[] stack = intStack;
                     int target = intSp++;
                     Inventory inventory = (Inventory)Inventory.inventories.get(inventoryId);
                     int itemId;
                     if(inventory == null) {
                        itemId = -1;
                     } else if(slot >= 0 && slot < inventory.itemIds.length) {
                        itemId = inventory.itemIds[slot];
                     } else {
                        itemId = -1;
                     }

                     stack[target] = itemId;
                     continue;
                  }

                  if(3314 == opcode) {
                     intSp -= 2;
                     int inventoryId = intStack[intSp] + 32768;
                     int slot = intStack[1 + intSp];
                     int[] stack = intStack;
                     int target = intSp++;
                     Inventory inventory = (Inventory)Inventory.inventories.get(inventoryId);
                     int quantity;
                     if(inventory == null) {
                        quantity = 0;
                     } else if(slot >= 0 && slot < inventory.itemQuantities.length) {
                        quantity = inventory.itemQuantities[slot];
                     } else {
                        quantity = 0;
                     }

                     stack[target] = quantity;
                     continue;
                  }

                  if(opcode == 3315) {
                     intSp -= 2;
                     int inventoryId = intStack[intSp] + 32768;
                     int itemId = intStack[1 + intSp];
                     intStack[intSp++] = WidgetQuery.getTotal(inventoryId, itemId, -2012648861);
                     continue;
                  }

                  if(3316 == opcode) {
                     // Opcode 3316 reports rights only when they are at least 2, and lower values
                     // read as 0.
                     if(-1463585309 * client.rights >= 2) {
                        intStack[intSp++] = -1463585309 * client.rights;
                        continue;
                     }

                     intStack[intSp++] = 0;
                     continue;
                  }

                  if(3317 == opcode) {
                     // Opcodes 3317 to 3324 each push a single client field, with the moderator
                     // flag turned into 1 or 0.
                     intStack[intSp++] = 1912322463 * client.rebootTimer;
                     continue;
                  }

                  if(3318 == opcode) {
                     intStack[intSp++] = 1904708431 * client.worldId;
                     continue;
                  }

                  if(opcode == 3321) {
                     intStack[intSp++] = client.runEnergy * 1684845075;
                     continue;
                  }

                  if(3322 == opcode) {
                     intStack[intSp++] = 2001849603 * client.weight;
                     continue;
                  }

                  if(3323 == opcode) {
                     if(client.isPlayerMod) {
                        intStack[intSp++] = 1;
                        continue;
                     }

                     intStack[intSp++] = 0;
                     continue;
                  }

                  if(3324 == opcode) {
                     intStack[intSp++] = 734510685 * client.worldFlags;
                     continue;
                  }
               } else if(opcode < 3500) {
                  if(3400 == opcode) {
                     intSp -= 2;
                     int enumId = intStack[intSp];
                     int key = intStack[intSp + 1];
                     // Opcode 3400 takes the enum from the cache, or reads it from archive group
                     // 8. When no data exists, an empty definition is still cached, so a missing
                     // enum is not read again on later calls.
                     EnumDefinition cached = (EnumDefinition)EnumDefinition.cache.get(enumId);
                     EnumDefinition loaded;
                     if(null != cached) {
                        loaded = cached;
                     } else {
                        byte[] data = EnumDefinition.archive.getFile(8, enumId, (byte)0);
                        EnumDefinition created = new EnumDefinition();
                        if(data != null) {
                           created.decode(new Buffer(data), (byte)0);
                        }

                        EnumDefinition.cache.put(created, enumId);
                        loaded = created;
                     }

                     EnumDefinition definition = loaded;
                     if(definition.valueType != 's') {
                     }

                     // The keys are searched in a linear scan. Setting definition to null marks a
                     // hit, so the default string is pushed only when no key matched.
                     for(int index = 0; index < 993420265 * definition.size; ++index) {
                        if(key == definition.keys[index]) {
                           stringStack[strSp++] = definition.stringValues[index];
                           definition = null;
                           break;
                        }
                     }

                     if(definition != null) {
                        stringStack[strSp++] = definition.defaultString;
                     }
                     continue;
                  }

                  // Opcode 3408 pops the key type, value type, enum id and key in push order. Both
                  // types must match the definition, or the result is "null" for a value type of
                  // 115 ('s') and 0 for anything else.
                  if(opcode == 3408) {
                     intSp -= 4;
                     int keyType = intStack[intSp];
                     int valueType = intStack[intSp + 1];
                     int enumId = intStack[intSp + 2];
                     int key = intStack[3 + intSp];
                     EnumDefinition cached = (EnumDefinition)EnumDefinition.cache.get(enumId);
                     EnumDefinition loaded;
                     if(null != cached) {
                        loaded = cached;
                     } else {
                        byte[] data = EnumDefinition.archive.getFile(8, enumId, (byte)0);
                        EnumDefinition created = new EnumDefinition();
                        if(data != null) {
                           created.decode(new Buffer(data), (byte)0);
                        }

                        EnumDefinition.cache.put(created, enumId);
                        loaded = created;
                     }

                     EnumDefinition definition = loaded;
                     if(keyType == definition.keyType && valueType == definition.valueType) {
                        int index = 0;

                        while(index < 993420265 * definition.size) {
                           if(key != definition.keys[index]) {
                              ++index;
                              continue;
                           }

                           // A value type of 115 reads the string values and any other type reads
                           // the int values. A key that is not found gets the matching default.
                           if(115 == valueType) {
                              stringStack[strSp++] = definition.stringValues[index];
                           } else {
                              intStack[intSp++] = definition.intValues[index];
                           }

                           definition = null;
                           break;
                        }

                        if(definition != null) {
                           if(115 == valueType) {
                              stringStack[strSp++] = definition.defaultString;
                              continue;
                           }

                           intStack[intSp++] = definition.defaultInt * 45546367;
                        }
                        continue;
                     }

                     if(valueType == 115) {
                        stringStack[strSp++] = "null";
                        continue;
                     }

                     intStack[intSp++] = 0;
                     continue;
                  }
               } else if(opcode < 3700) {
                  if(3600 == opcode) {
                     // Opcode 3600 pushes -2 when the friend list status is 0, -1 when it is 1,
                     // and the friend count for any other status.
                     if(0 == -1700425803 * client.friendListStatus) {
                        intStack[intSp++] = -2;
                        continue;
                     }

                     if(1 == -1700425803 * client.friendListStatus) {
                        intStack[intSp++] = -1;
                        continue;
                     }

                     intStack[intSp++] = client.friendCount * -159476477;
                     continue;
                  }

                  if(opcode == 3601) {
                     int index = intStack[--intSp];
                     // Opcodes 3601 to 3603 answer only when the status is 2 and the index is
                     // below the count. Otherwise they push empty strings or 0. Opcode 3601 always
                     // pushes two strings, the name and then the previous name.
                     if(client.friendListStatus * -1700425803 == 2 && index < -159476477 * client.friendCount) {
                        stringStack[strSp++] = client.friends[index].name;
                        stringStack[strSp++] = client.friends[index].previousName;
                        continue;
                     }

                     stringStack[strSp++] = "";
                     stringStack[strSp++] = "";
                     continue;
                  }

                  if(opcode == 3602) {
                     int index = intStack[--intSp];
                     if(2 == client.friendListStatus * -1700425803 && index < client.friendCount * -159476477) {
                        intStack[intSp++] = 2053096735 * client.friends[index].world;
                        continue;
                     }

                     intStack[intSp++] = 0;
                     continue;
                  }

                  if(opcode == 3603) {
                     int index = intStack[--intSp];
                     if(-1700425803 * client.friendListStatus == 2 && index < client.friendCount * -159476477) {
                        intStack[intSp++] = client.friends[index].rank * 977255397;
                        continue;
                     }

                     intStack[intSp++] = 0;
                     continue;
                  }

                  if(opcode == 3604) {
                     String name = stringStack[--strSp];
                     int rank = intStack[--intSp];
                     client.outBuffer.writeOpcode(199, 128544546);
                     // The length byte counts the name with its one extra byte, plus one more for
                     // the rank byte written after it.
                     client.outBuffer.writeByte(name.length() + 1 + 1, (byte)112);
                     client.outBuffer.writeString(name, 1252078184);
                     client.outBuffer.writeByte(rank, (byte)123);
                     continue;
                  }

                  if(3605 == opcode) {
                     String name = stringStack[--strSp];
                     // Opcode 3605 adds a friend. A null name does nothing.
                     if(name == null) {
                        continue;
                     }

                     // The friend limit is 200 unless memberStatus is 1, and 400 regardless.
                     // Example: 250 friends with status 1 may still add, while 250 with status 0
                     // gets the list-full message.
                     if(-159476477 * client.friendCount >= 200 && -1778939987 * client.memberStatus != 1 || -159476477 * client.friendCount >= 400) {
                        ChatLog.addMessage(30, "", Strings.friendListFull, 430130723);
                        continue;
                     }

                     // Names are compared after normalize, and a name that normalizes to null is
                     // dropped. The checks run over friends (current and previous names), then
                     // ignores, then the player's own name. The first hit posts a message, and
                     // continue loop moves straight to the next instruction.
                     String normalized = NameUtil.normalize(name, client.nameMode, 1830887370);
                     if(null == normalized) {
                        continue;
                     }

                     for(int index = 0; index < -159476477 * client.friendCount; ++index) {
                        Friend friend = client.friends[index];
                        String friendName = NameUtil.normalize(friend.name, client.nameMode, 1796932929);
                        if(friendName != null && friendName.equals(normalized)) {
                           ChatLog.addMessage(30, "", name + Strings.alreadyOnFriendList, 186117322);
                           continue loop;
                        }

                        if(null != friend.previousName) {
                           String previousName = NameUtil.normalize(friend.previousName, client.nameMode, 332441801);
                           if(previousName != null && previousName.equals(normalized)) {
                              ChatLog.addMessage(30, "", name + Strings.alreadyOnFriendList, -271468284);
                              continue loop;
                           }
                        }
                     }

                     for(int index = 0; index < -92663041 * client.ignoreCount; ++index) {
                        Ignored ignored = client.ignores[index];
                        String ignoredName = NameUtil.normalize(ignored.name, client.nameMode, 1295859239);
                        if(null != ignoredName && ignoredName.equals(normalized)) {
                           ChatLog.addMessage(30, "", Strings.removeFromIgnorePrefix + name + Strings.removeFromIgnoreSuffix, 1277676308);
                           continue loop;
                        }

                        if(null != ignored.previousName) {
                           String previousName = NameUtil.normalize(ignored.previousName, client.nameMode, 1682322879);
                           if(previousName != null && previousName.equals(normalized)) {
                              ChatLog.addMessage(30, "", Strings.removeFromIgnorePrefix + name + Strings.removeFromIgnoreSuffix, 836506890);
                              continue loop;
                           }
                        }
                     }

                     if(NameUtil.normalize(Players.localPlayer.name, client.nameMode, 136248113).equals(normalized)) {
                        ChatLog.addMessage(30, "", Strings.cannotAddSelf, 1046362917);
                        continue;
                     }

                     // Packet 118 is sent only after every check passes. It carries the name as
                     // typed, not its normalized form.
                     client.outBuffer.writeOpcode(118, 573579937);
                     client.outBuffer.writeByte(name.length() + 1, (byte)92);
                     client.outBuffer.writeString(name, 895342974);
                     continue;
                  }

                  if(3606 == opcode) {
                     // Opcodes 3606, 3607 and 3608 pop a name and remove a friend, add an ignore
                     // or remove an ignore.
                     FriendActions.removeFriend(stringStack[--strSp], (byte)29);
                     continue;
                  }

                  if(opcode == 3607) {
                     ItemDefinition.addIgnore(stringStack[--strSp], false, -1944237488);
                     continue;
                  }

                  if(opcode == 3608) {
                     IgnoreActions.removeIgnore(stringStack[--strSp], 1809445076);
                     continue;
                  }

                  if(opcode == 3609) {
                     String name = stringStack[--strSp];
                     ChatIcon[] icons = ChatIcons.getAll((short)-21074);

                     // Strips a leading icon tag from the name
                     for(int index = 0; index < icons.length; ++index) {
                        ChatIcon icon = icons[index];
                        if(-828318201 * icon.imageId != -1) {
                           String prefixed = name;
                           int imageId = -828318201 * icon.imageId;
                           if(prefixed.startsWith("<img=" + imageId + ">")) {
                              // "<img=" and ">" together are 6 characters, so cutting 6 plus the
                              // icon id's digit count removes the whole tag. Example: id 12 cuts
                              // the 8 characters of "<img=12>". Only the first matching icon is
                              // stripped.
                              name = name.substring(6 + Integer.toString(icon.imageId * -828318201).length());
                              break;
                           }
                        }
                     }

                     intStack[intSp++] = SocialUtil.isFriend(name, false, (short)5000) ? 1 : 0;
                     continue;
                  }

                  if(opcode == 3611) {
                     // Opcodes 3611 and 3625 push the decoded, formatted channel or owner name,
                     // and push "" when there is none or formatting gives null.
                     if(client.clanChannelName != null) {
                        String[] strings = stringStack;
                        int target = strSp++;
                        String name = NameFormat.format(WidgetQuery.decodeName(client.clanChannelName, 907139892));
                        if(name == null) {
                           name = "";
                        }

                        strings[target] = name;
                        continue;
                     }

                     stringStack[strSp++] = "";
                     continue;
                  }

                  if(3612 == opcode) {
                     if(client.clanChannelName != null) {
                        // Opcodes 3612 to 3615 need a channel name. The member lookups also need
                        // the index below the member count, and otherwise they push 0 or "".
                        intStack[intSp++] = WidgetIndex.clanMemberCount * -814597463;
                        continue;
                     }

                     intStack[intSp++] = 0;
                     continue;
                  }

                  if(opcode == 3613) {
                     int index = intStack[--intSp];
                     if(client.clanChannelName != null && index < -814597463 * WidgetIndex.clanMemberCount) {
                        stringStack[strSp++] = ClanChat.members[index].name;
                        continue;
                     }

                     stringStack[strSp++] = "";
                     continue;
                  }

                  if(3614 == opcode) {
                     int index = intStack[--intSp];
                     if(client.clanChannelName != null && index < -814597463 * WidgetIndex.clanMemberCount) {
                        intStack[intSp++] = -927870063 * ClanChat.members[index].world;
                        continue;
                     }

                     intStack[intSp++] = 0;
                     continue;
                  }

                  if(3615 == opcode) {
                     int index = intStack[--intSp];
                     if(null != client.clanChannelName && index < -814597463 * WidgetIndex.clanMemberCount) {
                        intStack[intSp++] = ClanChat.members[index].rank;
                        continue;
                     }

                     intStack[intSp++] = 0;
                     continue;
                  }

                  if(3616 == opcode) {
                     // Opcodes 3616 and 3618 push the clan chat rank and the minimum kick rank,
                     // and 3617 kicks the popped name.
                     intStack[intSp++] = ClanChat.chatRank;
                     continue;
                  }

                  if(opcode == 3617) {
                     ClanActions.kick(stringStack[--strSp], 2128525265);
                     continue;
                  }

                  if(opcode == 3618) {
                     intStack[intSp++] = ClanSettings.minKickRank;
                     continue;
                  }

                  if(3619 == opcode) {
                     String name = stringStack[--strSp];
                     // Opcode 3619 skips an empty name and sends packet 41 for any other name.
                     // Opcode 3620 leaves the clan channel.
                     if(name.equals("")) {
                        continue;
                     }

                     client.outBuffer.writeOpcode(41, 986745898);
                     client.outBuffer.writeByte(name.length() + 1, (byte)9);
                     client.outBuffer.writeString(name, 634433599);
                     continue;
                  }

                  if(3620 == opcode) {
                     ClanSettings.leave(-1958838005);
                     continue;
                  }

                  if(opcode == 3621) {
                     // Opcode 3621 pushes -1 while the friend list status is 0, and the ignore
                     // count for any other status.
                     if(-1700425803 * client.friendListStatus == 0) {
                        intStack[intSp++] = -1;
                        continue;
                     }

                     intStack[intSp++] = -92663041 * client.ignoreCount;
                     continue;
                  }

                  if(3622 == opcode) {
                     int index = intStack[--intSp];
                     // Opcode 3622 answers for any non-zero status and an index below the ignore
                     // count, pushing the name and then the previous name, or two empty strings.
                     if(0 != client.friendListStatus * -1700425803 && index < client.ignoreCount * -92663041) {
                        stringStack[strSp++] = client.ignores[index].name;
                        stringStack[strSp++] = client.ignores[index].previousName;
                        continue;
                     }

                     stringStack[strSp++] = "";
                     stringStack[strSp++] = "";
                     continue;
                  }

                  if(opcode == 3623) {
                     String name = stringStack[--strSp];
                     // Opcode 3623 strips a leading "<img=0>" or "<img=1>", each 7 characters,
                     // before checking the ignore list.
                     if(name.startsWith("<img=0>") || name.startsWith("<img=1>")) {
                        name = name.substring(7);
                     }

                     intStack[intSp++] = IgnoreQuery.isIgnored(name, 727016544) ? 1 : 0;
                     continue;
                  }

                  if(3624 == opcode) {
                     int index = intStack[--intSp];
                     // Opcode 3624 pushes 1 when the clan member at the index has the local
                     // player's name, ignoring case.
                     if(null != ClanChat.members && index < WidgetIndex.clanMemberCount * -814597463 && ClanChat.members[index].name.equalsIgnoreCase(Players.localPlayer.name)) {
                        intStack[intSp++] = 1;
                        continue;
                     }

                     intStack[intSp++] = 0;
                     continue;
                  }

                  if(opcode == 3625) {
                     if(client.clanOwnerName != null) {
                        String[] strings = stringStack;
                        int target = strSp++;
                        String name = NameFormat.format(WidgetQuery.decodeName(client.clanOwnerName, 907139892));
                        if(null == name) {
                           name = "";
                        }

                        strings[target] = name;
                        continue;
                     }

                     stringStack[strSp++] = "";
                     continue;
                  }
               } else if(opcode < 4100) {
                  if(4000 == opcode) {
                     intSp -= 2;
                     // In the arithmetic opcodes, left is the value pushed first. Example: 4001
                     // with 10 then 3 pushes 7. Opcode 4003 truncates toward zero, and dividing by
                     // zero throws, which the catch reports.
                     int left = intStack[intSp];
                     int right = intStack[intSp + 1];
                     intStack[intSp++] = right + left;
                     continue;
                  }

                  if(opcode == 4001) {
                     intSp -= 2;
                     int left = intStack[intSp];
                     int right = intStack[1 + intSp];
                     intStack[intSp++] = left - right;
                     continue;
                  }

                  if(4002 == opcode) {
                     intSp -= 2;
                     int left = intStack[intSp];
                     int right = intStack[intSp + 1];
                     intStack[intSp++] = right * left;
                     continue;
                  }

                  if(4003 == opcode) {
                     intSp -= 2;
                     int left = intStack[intSp];
                     int right = intStack[intSp + 1];
                     intStack[intSp++] = left / right;
                     continue;
                  }

                  if(4004 == opcode) {
                     // Opcode 4004 pushes a random value in [0, bound). Opcode 4005 includes the
                     // bound itself.
                     int bound = intStack[--intSp];
                     intStack[intSp++] = (int)(Math.random() * bound);
                     continue;
                  }

                  if(4005 == opcode) {
                     int bound = intStack[--intSp];
                     intStack[intSp++] = (int)(Math.random() * (bound + 1));
                     continue;
                  }

                  if(opcode == 4006) {
                     intSp -= 5;
                     int fromLow = intStack[intSp];
                     int fromHigh = intStack[1 + intSp];
                     int toLow = intStack[intSp + 2];
                     int toHigh = intStack[3 + intSp];
                     int value = intStack[4 + intSp];
                     // Opcode 4006 maps value from the range toLow..toHigh onto fromLow..fromHigh
                     // using integer division. Example: from 0..100, to 0..10 and value 5 give 5 *
                     // 100 / 10 + 0 = 50.
                     intStack[intSp++] = (value - toLow) * (fromHigh - fromLow) / (toHigh - toLow) + fromLow;
                     continue;
                  }

                  if(4007 == opcode) {
                     intSp -= 2;
                     int value = intStack[intSp];
                     int percent = intStack[intSp + 1];
                     // Opcode 4007 adds percent percent of value back onto value. Example: 200 and
                     // 15 give 200 * 15 / 100 + 200 = 230.
                     intStack[intSp++] = value * percent / 100 + value;
                     continue;
                  }

                  if(4008 == opcode) {
                     intSp -= 2;
                     int value = intStack[intSp];
                     int bit = intStack[1 + intSp];
                     // Opcode 4008 sets bit number bit, and 4009 clears it, since -1 - (1 << bit)
                     // is every bit except that one. Example: 13 with bit 2 gives 13 | 4 = 13 for
                     // 4008 and 13 & ~4 = 9 for 4009. Opcode 4010 pushes 1 when the bit is set.
                     intStack[intSp++] = value | 1 << bit;
                     continue;
                  }

                  if(4009 == opcode) {
                     intSp -= 2;
                     int value = intStack[intSp];
                     int bit = intStack[1 + intSp];
                     intStack[intSp++] = value & -1 - (1 << bit);
                     continue;
                  }

                  if(4010 == opcode) {
                     intSp -= 2;
                     int value = intStack[intSp];
                     int bit = intStack[intSp + 1];
                     intStack[intSp++] = 0 != (value & 1 << bit) ? 1 : 0;
                     continue;
                  }

                  if(opcode == 4011) {
                     intSp -= 2;
                     int left = intStack[intSp];
                     int right = intStack[1 + intSp];
                     // Opcode 4011's remainder takes the sign of left, as Java's % does. Example:
                     // -7 and 3 give -1.
                     intStack[intSp++] = left % right;
                     continue;
                  }

                  if(opcode == 4012) {
                     intSp -= 2;
                     int base = intStack[intSp];
                     int exponent = intStack[1 + intSp];
                     // Base 0 pushes 0 for any exponent, even 0. Any other base goes through
                     // Math.pow and a cast to int, so negative exponents truncate to 0 for bases
                     // above 1, and too-large results clamp to Integer.MAX_VALUE. Example: 2 and
                     // 10 give 1024.
                     if(base == 0) {
                        intStack[intSp++] = 0;
                        continue;
                     }

                     intStack[intSp++] = (int)Math.pow(base, exponent);
                     continue;
                  }

                  if(opcode == 4013) {
                     intSp -= 2;
                     int base = intStack[intSp];
                     int root = intStack[1 + intSp];
                     if(0 == base) {
                        intStack[intSp++] = 0;
                        continue;
                     }

                     // A root of 0 pushes Integer.MAX_VALUE. Otherwise the result of pow(base, 1 /
                     // root) is truncated, so a floating result just under a whole number drops to
                     // the integer below.
                     if(0 == root) {
                        intStack[intSp++] = Integer.MAX_VALUE;
                        continue;
                     }

                     intStack[intSp++] = (int)Math.pow(base, 1.0 / root);
                     continue;
                  }

                  if(4014 == opcode) {
                     intSp -= 2;
                     int left = intStack[intSp];
                     int right = intStack[intSp + 1];
                     // Opcode 4014 is a bitwise and, and 4015 a bitwise or, of the two popped
                     // ints.
                     intStack[intSp++] = left & right;
                     continue;
                  }

                  if(opcode == 4015) {
                     intSp -= 2;
                     int left = intStack[intSp];
                     int right = intStack[intSp + 1];
                     intStack[intSp++] = left | right;
                     continue;
                  }
               } else if(opcode < 4200) {
                  if(opcode == 4100) {
                     String text = stringStack[--strSp];
                     int value = intStack[--intSp];
                     // Opcode 4100 pops a string and an int from their separate stacks and pushes
                     // the string with the number's decimal form appended.
                     stringStack[strSp++] = text + value;
                     continue;
                  }

                  if(4101 == opcode) {
                     strSp -= 2;
                     String first = stringStack[strSp];
                     String second = stringStack[strSp + 1];
                     stringStack[strSp++] = first + second;
                     continue;
                  }

                  if(4102 == opcode) {
                     String text = stringStack[--strSp];
                     int value = intStack[--intSp];
                     String[] strings = stringStack;
                     int target = strSp++;
                     String prefix = text;
                     String signed;
                     // Opcode 4102 appends the number with an explicit sign. Negative values use
                     // Integer.toString, which already carries '-'. Non-negative values are built
                     // as '+' and their decimal digits, with length starting at 2 for the sign and
                     // one digit. Example: 305 gives "+305" and 0 gives "+0".
                     if(value < 0) {
                        signed = Integer.toString(value);
                     } else {
                        int remaining = value;
                        String formatted;
                        if(remaining < 0) {
                           formatted = Integer.toString(remaining, 10);
                        } else {
                           int length = 2;
                           int digits = remaining / 10;

                           while(digits != 0) {
                              digits /= 10;
                              ++length;
                           }

                           char[] chars = new char[length];
                           chars[0] = '+';

                           // The digits are filled from the last index back to index 1, taking one
                           // remainder of 10 each step, and index 0 keeps the '+'.
                           for(int index = length - 1; index > 0; --index) {
                              int previous = remaining;
                              remaining /= 10;
                              int digit = previous - 10 * remaining;
                              if(digit >= 10) {
                                 chars[index] = (char)(87 + digit);
                              } else {
                                 chars[index] = (char)(digit + 48);
                              }
                           }

                           formatted = new String(chars);
                        }

                        signed = formatted;
                     }

                     strings[target] = prefix + signed;
                     continue;
                  }

                  if(4103 == opcode) {
                     String text = stringStack[--strSp];
                     stringStack[strSp++] = text.toLowerCase();
                     continue;
                  }

                  if(opcode == 4104) {
                     // Opcode 4104 offsets the popped day count by 11745 days and converts it to
                     // milliseconds. Calendar fields 5, 2 and 1 are the day of month, the
                     // zero-based month (used to index months) and the year, and they form
                     // "day-month-year".
                     long millis = 86400000L * (11745L + intStack[--intSp]);
                     cal.setTime(new Date(millis));
                     int day = cal.get(5);
                     int month = cal.get(2);
                     int year = cal.get(1);
                     stringStack[strSp++] = day + "-" + months[month] + "-" + year;
                     continue;
                  }

                  if(4105 == opcode) {
                     strSp -= 2;
                     String male = stringStack[strSp];
                     String female = stringStack[1 + strSp];
                     // Opcode 4105 pushes the second string pushed when the local player's
                     // appearance is female. Otherwise, including when there is no appearance, it
                     // pushes the first.
                     if(Players.localPlayer.appearance != null && Players.localPlayer.appearance.isFemale) {
                        stringStack[strSp++] = female;
                        continue;
                     }

                     stringStack[strSp++] = male;
                     continue;
                  }

                  if(4106 == opcode) {
                     int value = intStack[--intSp];
                     stringStack[strSp++] = Integer.toString(value);
                     continue;
                  }

                  if(opcode == 4107) {
                     // Opcode 4107 compares two strings by language and pushes -1, 0 or 1. Strings
                     // that match ignoring case are then ordered by length difference, or by exact
                     // characters when the lengths are equal. Example: "abc" against "ABC" is
                     // decided by charOrder of 'a' against 'A'.
                     strSp -= 2;
                     int[] stack = intStack;
                     int target = intSp++;
                     CharSequence first = stringStack[strSp];
                     CharSequence second = stringStack[strSp + 1];
                     int language = 63963065 * client.language;
                     int firstLength = first.length();
                     int secondLength = second.length();
                     int firstIndex = 0;
                     int secondIndex = 0;
                     int firstPending = 0;
                     int secondPending = 0;
                     int result;

                     // Language-aware comparison; ligatures are expanded into two letters
                     compare:
                     while(true) {
                        // The main loop ends only when both sides have used up their characters
                        // and any pending expansion letter. Then the tie-break passes run over the
                        // shorter length.
                        if(firstIndex - firstPending >= firstLength && secondIndex - secondPending >= secondLength) {
                           int min = Math.min(firstLength, secondLength);

                           for(int index = 0; index < min; ++index) {
                              char a = first.charAt(index);
                              char b = second.charAt(index);
                              if(b != a && Character.toUpperCase(a) != Character.toUpperCase(b)) {
                                 char lowerA = Character.toLowerCase(a);
                                 char lowerB = Character.toLowerCase(b);
                                 if(lowerA != lowerB) {
                                    result = TextCompare.charOrder(lowerA, language, 769637352) - TextCompare.charOrder(lowerB, language, -1476264531);
                                    break compare;
                                 }
                              }
                           }

                           int lengthDifference = firstLength - secondLength;
                           if(0 == lengthDifference) {
                              for(int index = 0; index < min; ++index) {
                                 char a = first.charAt(index);
                                 char b = second.charAt(index);
                                 if(b != a) {
                                    result = TextCompare.charOrder(a, language, 1144375024) - TextCompare.charOrder(b, language, -2130514233);
                                    break compare;
                                 }
                              }

                              result = 0;
                              break;
                           }

                           result = lengthDifference;
                           break;
                        }

                        // When one side runs out first, that side sorts first: -1 if the first
                        // string is shorter, 1 if the second is.
                        if(firstIndex - firstPending >= firstLength) {
                           result = -1;
                           break;
                        }

                        if(secondIndex - secondPending >= secondLength) {
                           result = 1;
                           break;
                        }

                        char firstChar;
                        // A pending expansion letter is used before the next real character is
                        // read, so a ligature counts as two letters in sequence.
                        if(firstPending != 0) {
                           firstChar = (char)firstPending;
                        } else {
                           firstChar = first.charAt(firstIndex++);
                        }

                        char secondChar;
                        if(0 != secondPending) {
                           secondChar = (char)secondPending;
                        } else {
                           secondChar = second.charAt(secondIndex++);
                        }

                        int firstExpansion;
                        // 'Æ' and 'Œ' queue an 'E', 'æ' and 'œ' queue an 'e', and 'ß' queues an
                        // 's'. The ligature character itself still goes through normalizeChar
                        // first.
                        if(firstChar == '\u00c6') {
                           firstExpansion = 69;
                        } else if(firstChar == '\u00e6') {
                           firstExpansion = 101;
                        } else if('\u00df' == firstChar) {
                           firstExpansion = 115;
                        } else if('\u0152' == firstChar) {
                           firstExpansion = 69;
                        } else if(firstChar == '\u0153') {
                           firstExpansion = 101;
                        } else {
                           firstExpansion = 0;
                        }

                        firstPending = firstExpansion;
                        int secondExpansion;
                        if('\u00c6' == secondChar) {
                           secondExpansion = 69;
                        } else if(secondChar == '\u00e6') {
                           secondExpansion = 101;
                        } else if(secondChar == '\u00df') {
                           secondExpansion = 115;
                        } else if(secondChar == '\u0152') {
                           secondExpansion = 69;
                        } else if('\u0153' == secondChar) {
                           secondExpansion = 101;
                        } else {
                           secondExpansion = 0;
                        }

                        secondPending = secondExpansion;
                        char normalizedFirst = ClientSettings.normalizeChar(firstChar, language, 334944098);
                        char normalizedSecond = ClientSettings.normalizeChar(secondChar, language, -705137093);
                        // Characters that match after normalizing, or match once both are
                        // upper-cased, carry on. A difference is settled by charOrder of the
                        // lower-case forms, and a pair whose lower-case forms match also carries
                        // on.
                        if(normalizedSecond == normalizedFirst || Character.toUpperCase(normalizedFirst) == Character.toUpperCase(normalizedSecond)) {
                           continue;
                        }

                        char lowerFirst = Character.toLowerCase(normalizedFirst);
                        char lowerSecond = Character.toLowerCase(normalizedSecond);
                        if(lowerFirst != lowerSecond) {
                           result = TextCompare.charOrder(lowerFirst, language, 772654976) - TextCompare.charOrder(lowerSecond, language, -1348019157);
                           break;
                        }
                     }

                     // Only the sign of the raw difference is kept, so the script never sees
                     // charOrder's magnitudes or a length difference.
                     int difference = result;
                     int sign;
                     if(difference > 0) {
                        sign = 1;
                     } else if(difference < 0) {
                        sign = -1;
                     } else {
                        sign = 0;
                     }

                     stack[target] = sign;
                     continue;
                  }

                  if(opcode == 4108) {
                     String text = stringStack[--strSp];
                     intSp -= 2;
                     int width = intStack[intSp];
                     int fontId = intStack[1 + intSp];
                     // Opcodes 4108 and 4109 pop the text, then width and font id in push order.
                     // They read and build the font from the archive on every call and push its
                     // line count or line width for that text and width.
                     byte[] data = Archives.fonts.getFile(fontId, 0, (byte)0);
                     GameFont font = new GameFont(data);
                     intStack[intSp++] = font.lineCount(text, width);
                     continue;
                  }

                  if(4109 == opcode) {
                     String text = stringStack[--strSp];
                     intSp -= 2;
                     int width = intStack[intSp];
                     int fontId = intStack[1 + intSp];
                     byte[] data = Archives.fonts.getFile(fontId, 0, (byte)0);
                     GameFont font = new GameFont(data);
                     intStack[intSp++] = font.lineWidth(text, width);
                     continue;
                  }

                  if(4110 == opcode) {
                     strSp -= 2;
                     String whenTrue = stringStack[strSp];
                     String whenFalse = stringStack[1 + strSp];
                     // Opcode 4110 pushes the first string pushed when the popped int is 1, and
                     // the second otherwise.
                     if(intStack[--intSp] == 1) {
                        stringStack[strSp++] = whenTrue;
                        continue;
                     }

                     stringStack[strSp++] = whenFalse;
                     continue;
                  }

                  if(4111 == opcode) {
                     String text = stringStack[--strSp];
                     // Opcode 4111 pushes the escaped form of the popped text. Opcode 4112 appends
                     // the popped int as a single char.
                     stringStack[strSp++] = TextEscaper.escape(text);
                     continue;
                  }

                  if(opcode == 4112) {
                     String text = stringStack[--strSp];
                     int character = intStack[--intSp];
                     stringStack[strSp++] = text + (char)character;
                     continue;
                  }

                  if(opcode == 4113) {
                     int character = intStack[--intSp];
                     int[] stack = intStack;
                     int target = intSp++;
                     char c = (char)character;
                     int printable;
                     if(c >= ' ' && c <= '~') {
                        printable = 1;
                     } else if(c >= '\u00a0' && c <= '\u00ff') {
                        printable = 1;
                     } else if('\u20ac' != c && c != '\u0152' && c != '\u2014' && '\u0153' != c && c != '\u0178') {
                        printable = 0;
                     } else {
                        printable = 1;
                     }

                     stack[target] = printable != 0 ? 1 : 0;
                     continue;
                  }

                  if(4114 == opcode) {
                     int character = intStack[--intSp];
                     int[] stack = intStack;
                     int target = intSp++;
                     char c = (char)character;
                     // Opcodes 4114, 4115 and 4116 push 1 for ASCII letters and digits, for ASCII
                     // letters only, and for ASCII digits only.
                     stack[target] = (c >= '0' && c <= '9' || c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z' ? 1 : 0) != 0 ? 1 : 0;
                     continue;
                  }

                  if(4115 == opcode) {
                     int character = intStack[--intSp];
                     int[] stack = intStack;
                     int target = intSp++;
                     char c = (char)character;
                     stack[target] = (c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z' ? 1 : 0) != 0 ? 1 : 0;
                     continue;
                  }

                  if(4116 == opcode) {
                     int character = intStack[--intSp];
                     int[] stack = intStack;
                     int target = intSp++;
                     char c = (char)character;
                     stack[target] = (c >= '0' && c <= '9' ? 1 : 0) != 0 ? 1 : 0;
                     continue;
                  }

                  if(opcode == 4117) {
                     String text = stringStack[--strSp];
                     // Opcode 4117 pushes the text length, with a null string counting as length
                     // 0.
                     if(null != text) {
                        intStack[intSp++] = text.length();
                        continue;
                     }

                     intStack[intSp++] = 0;
                     continue;
                  }

                  if(4118 == opcode) {
                     String text = stringStack[--strSp];
                     intSp -= 2;
                     int start = intStack[intSp];
                     int end = intStack[intSp + 1];
                     // Opcode 4118 pops start and end in push order and follows String.substring,
                     // so end is exclusive.
                     stringStack[strSp++] = text.substring(start, end);
                     continue;
                  }

                  if(4119 == opcode) {
                     String text = stringStack[--strSp];
                     StringBuilder builder = new StringBuilder(text.length());
                     int insideTag = 0;

                     // Opcode 4119 drops every character from '<' through the next '>'. Example:
                     // "<col=ff0000>Hi</col>" becomes "Hi". A stray '>' outside a tag is dropped
                     // as well.
                     for(int index = 0; index < text.length(); ++index) {
                        char c = text.charAt(index);
                        if('<' == c) {
                           insideTag = 1;
                        } else if('>' == c) {
                           insideTag = 0;
                        } else if(insideTag == 0) {
                           builder.append(c);
                        }
                     }

                     stringStack[strSp++] = builder.toString();
                     continue;
                  }

                  if(opcode == 4120) {
                     String text = stringStack[--strSp];
                     int character = intStack[--intSp];
                     // Opcode 4120 pushes the index of the first occurrence of the popped char, or
                     // -1 when it is absent.
                     intStack[intSp++] = text.indexOf(character);
                     continue;
                  }

                  if(4121 == opcode) {
                     strSp -= 2;
                     String text = stringStack[strSp];
                     String search = stringStack[1 + strSp];
                     int from = intStack[--intSp];
                     // Opcode 4121 takes the text and the search string in push order and starts
                     // the search at the popped index, pushing -1 when nothing is found.
                     intStack[intSp++] = text.indexOf(search, from);
                     continue;
                  }
               } else if(opcode < 4300) {
                  if(opcode == 4200) {
                     int itemId = intStack[--intSp];
                     // Opcodes 4200 to 4207 each look up the popped item id through
                     // getItemDefinition.
                     stringStack[strSp++] = GameData.getItemDefinition(itemId, (short)-13928).name;
                     continue;
                  }

                  if(opcode == 4201) {
                     intSp -= 2;
                     int itemId = intStack[intSp];
                     int actionIndex = intStack[intSp + 1];
                     ItemDefinition item = GameData.getItemDefinition(itemId, (short)-18989);
                     // Opcodes 4201 and 4202 take a 1-based action number from 1 to 5. Any other
                     // number, or a null action, pushes "".
                     if(actionIndex >= 1 && actionIndex <= 5 && null != item.groundActions[actionIndex - 1]) {
                        stringStack[strSp++] = item.groundActions[actionIndex - 1];
                        continue;
                     }

                     stringStack[strSp++] = "";
                     continue;
                  }

                  if(4202 == opcode) {
                     intSp -= 2;
                     int itemId = intStack[intSp];
                     int actionIndex = intStack[intSp + 1];
                     ItemDefinition item = GameData.getItemDefinition(itemId, (short)-1910);
                     if(actionIndex >= 1 && actionIndex <= 5 && item.inventoryActions[actionIndex - 1] != null) {
                        stringStack[strSp++] = item.inventoryActions[actionIndex - 1];
                        continue;
                     }

                     stringStack[strSp++] = "";
                     continue;
                  }

                  if(opcode == 4203) {
                     int itemId = intStack[--intSp];
                     intStack[intSp++] = GameData.getItemDefinition(itemId, (short)-13281).price * 272115067;
                     continue;
                  }

                  if(4204 == opcode) {
                     int itemId = intStack[--intSp];
                     intStack[intSp++] = GameData.getItemDefinition(itemId, (short)-30041).stackable * -178117787 == 1 ? 1 : 0;
                     continue;
                  }

                  if(opcode == 4205) {
                     int itemId = intStack[--intSp];
                     ItemDefinition item = GameData.getItemDefinition(itemId, (short)-3634);
                     // Opcode 4205 pushes notedItemId when notedTemplate is -1 and notedItemId is
                     // not negative. Opcode 4206 does so when notedTemplate is not negative.
                     // Otherwise each pushes the id it was given.
                     if(-1 == -80722383 * item.notedTemplate && -1422519115 * item.notedItemId >= 0) {
                        intStack[intSp++] = -1422519115 * item.notedItemId;
                        continue;
                     }

                     intStack[intSp++] = itemId;
                     continue;
                  }

                  if(opcode == 4206) {
                     int itemId = intStack[--intSp];
                     ItemDefinition item = GameData.getItemDefinition(itemId, (short)-25699);
                     if(item.notedTemplate * -80722383 >= 0 && -1422519115 * item.notedItemId >= 0) {
                        intStack[intSp++] = -1422519115 * item.notedItemId;
                        continue;
                     }

                     intStack[intSp++] = itemId;
                     continue;
                  }

                  if(opcode == 4207) {
                     int itemId = intStack[--intSp];
                     intStack[intSp++] = GameData.getItemDefinition(itemId, (short)-12061).members ? 1 : 0;
                     continue;
                  }
               } else if(opcode < 5100) {
                  if(5000 == opcode) {
                     intStack[intSp++] = client.publicChatMode * 886228943;
                     continue;
                  }

                  if(opcode == 5001) {
                     intSp -= 3;
                     // Opcode 5001 pops the public, private and trade modes in push order. An
                     // unknown private mode becomes ChatMode.fallback. Packet 82 sends the three
                     // values as bytes.
                     client.publicChatMode = 1254154031 * intStack[intSp];
                     ChatSettings.privateChatMode = Platform.getChatMode(intStack[1 + intSp], 1526658150);
                     if(ChatSettings.privateChatMode == null) {
                        ChatSettings.privateChatMode = ChatMode.fallback;
                     }

                     client.tradeChatMode = 97409813 * intStack[intSp + 2];
                     client.outBuffer.writeOpcode(82, 1414525136);
                     client.outBuffer.writeByte(client.publicChatMode * 886228943, (byte)106);
                     client.outBuffer.writeByte(-1065941871 * ChatSettings.privateChatMode.id, (byte)71);
                     client.outBuffer.writeByte(client.tradeChatMode * 468065341, (byte)92);
                     continue;
                  }

                  if(5002 == opcode) {
                     String name = stringStack[--strSp];
                     intSp -= 2;
                     int reason = intStack[intSp];
                     int mute = intStack[intSp + 1];
                     client.outBuffer.writeOpcode(53, 1325744977);
                     // Opcode 5002's length byte counts the name with its extra byte plus two
                     // bytes. The first popped int (pushed first) is written minus one, and the
                     // second as given.
                     client.outBuffer.writeByte(name.length() + 1 + 2, (byte)106);
                     client.outBuffer.writeString(name, 718777524);
                     client.outBuffer.writeByte(reason - 1, (byte)52);
                     client.outBuffer.writeByte(mute, (byte)86);
                     continue;
                  }

                  if(opcode == 5003) {
                     intSp -= 2;
                     int channelType = intStack[intSp];
                     int line = intStack[intSp + 1];
                     // Opcode 5003 pushes, for a line of a channel, the uid, cycle, sender, prefix
                     // and text. Null strings become "". A missing message pushes -1, 0 and three
                     // empty strings.
                     ChatMessage message = ((ChatChannel)ChatHistory.channels.get(channelType)).getMessage(line, -2081910987);
                     if(null != message) {
                        intStack[intSp++] = message.uid * -1466048779;
                        intStack[intSp++] = message.cycle * 467683163;
                        stringStack[strSp++] = null != message.sender ? message.sender : "";
                        stringStack[strSp++] = message.prefix != null ? message.prefix : "";
                        stringStack[strSp++] = message.text != null ? message.text : "";
                        continue;
                     }

                     intStack[intSp++] = -1;
                     intStack[intSp++] = 0;
                     stringStack[strSp++] = "";
                     stringStack[strSp++] = "";
                     stringStack[strSp++] = "";
                     continue;
                  }

                  if(5004 == opcode) {
                     // Opcode 5004 finds a message by id and pushes its type where 5003 pushes the
                     // uid. It uses the same fallbacks.
                     ChatMessage message = Widget.getMessageById(intStack[--intSp], (byte)3);
                     if(null != message) {
                        intStack[intSp++] = message.type * -119015993;
                        intStack[intSp++] = 467683163 * message.cycle;
                        stringStack[strSp++] = message.sender != null ? message.sender : "";
                        stringStack[strSp++] = message.prefix != null ? message.prefix : "";
                        stringStack[strSp++] = message.text != null ? message.text : "";
                        continue;
                     }

                     intStack[intSp++] = -1;
                     intStack[intSp++] = 0;
                     stringStack[strSp++] = "";
                     stringStack[strSp++] = "";
                     stringStack[strSp++] = "";
                     continue;
                  }

                  if(opcode == 5005) {
                     // Opcode 5005 pushes the private chat mode id, or -1 when no mode is set.
                     if(null == ChatSettings.privateChatMode) {
                        intStack[intSp++] = -1;
                        continue;
                     }

                     intStack[intSp++] = -1065941871 * ChatSettings.privateChatMode.id;
                     continue;
                  }

                  if(opcode == 5008) {
                     String text = stringStack[--strSp];
                     int chatType = intStack[--intSp];
                     // Opcode 5008 pops the text and the chat type. Prefixes are matched against
                     // the lower-cased text but cut from the original. The alternate prefix set is
                     // tried only when the language is non-zero and no main prefix matched.
                     String lowered = text.toLowerCase();
                     int color = 0;
                     if(lowered.startsWith(Strings.colorYellow)) {
                        color = 0;
                        text = text.substring(Strings.colorYellow.length());
                     } else if(lowered.startsWith(Strings.colorRed)) {
                        color = 1;
                        text = text.substring(Strings.colorRed.length());
                     } else if(lowered.startsWith(Strings.colorGreen)) {
                        color = 2;
                        text = text.substring(Strings.colorGreen.length());
                     } else if(lowered.startsWith(Strings.colorCyan)) {
                        color = 3;
                        text = text.substring(Strings.colorCyan.length());
                     } else if(lowered.startsWith(Strings.colorPurple)) {
                        color = 4;
                        text = text.substring(Strings.colorPurple.length());
                     } else if(lowered.startsWith(Strings.colorWhite)) {
                        color = 5;
                        text = text.substring(Strings.colorWhite.length());
                     } else if(lowered.startsWith(Strings.colorFlash1)) {
                        color = 6;
                        text = text.substring(Strings.colorFlash1.length());
                     } else if(lowered.startsWith(Strings.colorFlash2)) {
                        color = 7;
                        text = text.substring(Strings.colorFlash2.length());
                     } else if(lowered.startsWith(Strings.colorFlash3)) {
                        color = 8;
                        text = text.substring(Strings.colorFlash3.length());
                     } else if(lowered.startsWith(Strings.colorGlow1)) {
                        color = 9;
                        text = text.substring(Strings.colorGlow1.length());
                     } else if(lowered.startsWith(Strings.colorGlow2)) {
                        color = 10;
                        text = text.substring(Strings.colorGlow2.length());
                     } else if(lowered.startsWith(Strings.colorGlow3)) {
                        color = 11;
                        text = text.substring(Strings.colorGlow3.length());
                     } else if(63963065 * client.language != 0) {
                        if(lowered.startsWith(Strings.colorYellowAlt)) {
                           color = 0;
                           text = text.substring(Strings.colorYellowAlt.length());
                        } else if(lowered.startsWith(Strings.colorRedAlt)) {
                           color = 1;
                           text = text.substring(Strings.colorRedAlt.length());
                        } else if(lowered.startsWith(Strings.colorGreenAlt)) {
                           color = 2;
                           text = text.substring(Strings.colorGreenAlt.length());
                        } else if(lowered.startsWith(Strings.colorCyanAlt)) {
                           color = 3;
                           text = text.substring(Strings.colorCyanAlt.length());
                        } else if(lowered.startsWith(Strings.colorPurpleAlt)) {
                           color = 4;
                           text = text.substring(Strings.colorPurpleAlt.length());
                        } else if(lowered.startsWith(Strings.colorWhiteAlt)) {
                           color = 5;
                           text = text.substring(Strings.colorWhiteAlt.length());
                        } else if(lowered.startsWith(Strings.colorFlash1Alt)) {
                           color = 6;
                           text = text.substring(Strings.colorFlash1Alt.length());
                        } else if(lowered.startsWith(Strings.colorFlash2Alt)) {
                           color = 7;
                           text = text.substring(Strings.colorFlash2Alt.length());
                        } else if(lowered.startsWith(Strings.colorFlash3Alt)) {
                           color = 8;
                           text = text.substring(Strings.colorFlash3Alt.length());
                        } else if(lowered.startsWith(Strings.colorGlow1Alt)) {
                           color = 9;
                           text = text.substring(Strings.colorGlow1Alt.length());
                        } else if(lowered.startsWith(Strings.colorGlow2Alt)) {
                           color = 10;
                           text = text.substring(Strings.colorGlow2Alt.length());
                        } else if(lowered.startsWith(Strings.colorGlow3Alt)) {
                           color = 11;
                           text = text.substring(Strings.colorGlow3Alt.length());
                        }
                     }

                     // The effect prefix is matched after the colour prefix is removed. Example: a
                     // red prefix followed by a shake prefix gives colour 1 and effect 3.
                     String loweredRest = text.toLowerCase();
                     int effect = 0;
                     if(loweredRest.startsWith(Strings.effectWave)) {
                        effect = 1;
                        text = text.substring(Strings.effectWave.length());
                     } else if(loweredRest.startsWith(Strings.effectWave2)) {
                        effect = 2;
                        text = text.substring(Strings.effectWave2.length());
                     } else if(loweredRest.startsWith(Strings.effectShake)) {
                        effect = 3;
                        text = text.substring(Strings.effectShake.length());
                     } else if(loweredRest.startsWith(Strings.effectScroll)) {
                        effect = 4;
                        text = text.substring(Strings.effectScroll.length());
                     } else if(loweredRest.startsWith(Strings.effectSlide)) {
                        effect = 5;
                        text = text.substring(Strings.effectSlide.length());
                     } else if(0 != 63963065 * client.language) {
                        if(loweredRest.startsWith(Strings.effectWaveAlt)) {
                           effect = 1;
                           text = text.substring(Strings.effectWaveAlt.length());
                        } else if(loweredRest.startsWith(Strings.effectWave2Alt)) {
                           effect = 2;
                           text = text.substring(Strings.effectWave2Alt.length());
                        } else if(loweredRest.startsWith(Strings.effectShakeAlt)) {
                           effect = 3;
                           text = text.substring(Strings.effectShakeAlt.length());
                        } else if(loweredRest.startsWith(Strings.effectScrollAlt)) {
                           effect = 4;
                           text = text.substring(Strings.effectScrollAlt.length());
                        } else if(loweredRest.startsWith(Strings.effectSlideAlt)) {
                           effect = 5;
                           text = text.substring(Strings.effectSlideAlt.length());
                        }
                     }

                     // Packet 24 starts with a zero placeholder for the length byte. start is
                     // taken after it, so writeLengthByte later fills the placeholder with the
                     // number of bytes written after it: type, colour, effect, the encoded length
                     // and the Huffman-compressed text.
                     client.outBuffer.writeOpcode(24, 1263921218);
                     client.outBuffer.writeByte(0, (byte)7);
                     int start = client.outBuffer.position * 130418737;
                     client.outBuffer.writeByte(chatType, (byte)58);
                     client.outBuffer.writeByte(color, (byte)95);
                     client.outBuffer.writeByte(effect, (byte)58);
                     Buffer packet = client.outBuffer;
                     int textStart = packet.position * 130418737;
                     byte[] encoded = StringEncoder.encode(text, 1827495639);
                     packet.writeSmart(encoded.length, 580354580);
                     // compress returns how many bytes it wrote into the payload, and the position
                     // is moved past them.
                     packet.position += CodecHolder.huffman.compress(encoded, 0, encoded.length, packet.payload, 130418737 * packet.position, (byte)-37) * -469479215;
                     client.outBuffer.writeLengthByte(client.outBuffer.position * 130418737 - start, -1941133531);
                     continue;
                  }

                  // Opcode 5009 builds packet 111 with a two-byte length placeholder covering the
                  // recipient name and the compressed text, pushed in that order.
                  if(5009 == opcode) {
                     strSp -= 2;
                     String name = stringStack[strSp];
                     String text = stringStack[strSp + 1];
                     client.outBuffer.writeOpcode(111, 1179318522);
                     client.outBuffer.writeShort(0, (byte)-93);
                     int start = 130418737 * client.outBuffer.position;
                     client.outBuffer.writeString(name, 505695828);
                     Buffer packet = client.outBuffer;
                     int textStart = packet.position * 130418737;
                     byte[] encoded = StringEncoder.encode(text, 1907933251);
                     packet.writeSmart(encoded.length, 1245679376);
                     packet.position += CodecHolder.huffman.compress(encoded, 0, encoded.length, packet.payload, packet.position * 130418737, (byte)-128) * -469479215;
                     client.outBuffer.writeLengthShort(client.outBuffer.position * 130418737 - start, -690806031);
                     continue;
                  }

                  if(5015 == opcode) {
                     String name;
                     // Opcode 5015 pushes "" when there is no local player or the player has no
                     // name.
                     if(null != Players.localPlayer && Players.localPlayer.name != null) {
                        name = Players.localPlayer.name;
                     } else {
                        name = "";
                     }

                     stringStack[strSp++] = name;
                     continue;
                  }

                  if(opcode == 5016) {
                     // Opcode 5016 pushes the trade chat mode.
                     intStack[intSp++] = 468065341 * client.tradeChatMode;
                     continue;
                  }

                  if(opcode == 5017) {
                     int channelType = intStack[--intSp];
                     int[] stack = intStack;
                     int target = intSp++;
                     // Opcode 5017 pushes 0 for a channel type that has no channel.
                     ChatChannel channel = (ChatChannel)ChatHistory.channels.get(channelType);
                     int count;
                     if(null == channel) {
                        count = 0;
                     } else {
                        count = channel.count(129527806);
                     }

                     stack[target] = count;
                     continue;
                  }

                  if(5018 == opcode) {
                     int messageId = intStack[--intSp];
                     // Opcode 5018 pushes the result of getHistoryLength for the popped message
                     // id.
                     intStack[intSp++] = MapState.getHistoryLength(messageId, -2056981724);
                     continue;
                  }

                  if(5019 == opcode) {
                     int messageId = intStack[--intSp];
                     int[] stack = intStack;
                     int target = intSp++;
                     // Opcode 5019 pushes the uid of the message before it, or -1 when the id is
                     // unknown or the message is first, which means its previous is the list
                     // sentinel.
                     ChatMessage message = (ChatMessage)ChatHistory.messagesById.get(messageId);
                     int previousId;
                     if(message == null) {
                        previousId = -1;
                     } else if(message.previous == ChatHistory.messageList.sentinel) {
                        previousId = -1;
                     } else {
                        previousId = ((ChatMessage)message.previous).uid * -1466048779;
                     }

                     stack[target] = previousId;
                     continue;
                  }

                  if(5020 == opcode) {
                     // Opcode 5020 hands the text to handleChatCommand. Opcodes 5021 and 5022
                     // write the filter text (lower-cased and trimmed) and read it back.
                     handleChatCommand(stringStack[--strSp], (byte)82);
                     continue;
                  }

                  if(5021 == opcode) {
                     client.chatFilterText = stringStack[--strSp].toLowerCase().trim();
                     continue;
                  }

                  if(opcode == 5022) {
                     stringStack[strSp++] = client.chatFilterText;
                     continue;
                  }
               }
            }

            // Only 5504 gets past this point. Every opcode not handled above ends here with
            // IllegalStateException, which the catch reports.
            if(opcode >= 5600 || 5504 != opcode) {
               throw new IllegalStateException();
            }

            // Opcode 5504 pops pitch and then yaw in push order. Both are popped even when the
            // camera is locked, and in that case they are ignored.
            intSp -= 2;
            int pitch = intStack[intSp];
            int yaw = intStack[1 + intSp];
            if(!client.cameraLocked) {
               client.cameraPitch = pitch * -237874301;
               client.cameraYaw = -686259893 * yaw;
            }
         }
      } catch (Exception ex) {
         // The report lists the current script id, then the script id of each saved frame from the
         // nearest caller outward, then the opcode. Example: script 7, called from 3, called from
         // 1, failing on 4003 gives "7 3 1 4003".
         StringBuilder builder = new StringBuilder(30);
         builder.append("").append(script.id).append(" ");

         for(int depth = callDepth * -563121191 - 1; depth >= 0; --depth) {
            builder.append("").append(callStack[depth].script.id).append(" ");
         }

         builder.append("").append(opcode);
         InterfaceParent.reportError(builder.toString(), ex, -1915994850);
      }
   }
