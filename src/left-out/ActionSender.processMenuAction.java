// Out of the build: uncalled version A copy of the menu-action dispatcher; the built one is Grade.dispatchMenuAction.
	// Sends the packet for a chosen menu option; opcodes from 2000 up are the same actions shifted by 2000.
	// Any guard value of 1241104531 or more aborts.
	static final void processMenuAction(int slotOrX, int widgetOrY, int opcode, int identifier, String option, String target, int mouseX, int mouseY, int guard) {
	      // The body is a flat run of separate if blocks, not an else-if chain. opcode is not
	      // changed after the shift below, and every block tests a different constant, so at most
	      // one block does any work. Control then falls through to the shared cleanup at the end
	      // unless that block returns first.
	      try {
	         // The guard is checked before the subtraction. After it, the shifted opcode runs the
	         // same block as the unshifted one: 2044 runs option 44, and 3001 to 3007 reach the
	         // 1001 to 1007 blocks.
	         if(opcode >= 2000) {
	            // Each guard test in this method either throws IllegalStateException, which the
	            // catch at the bottom wraps, or returns at once. A return also skips the trailing
	            // cleanup, so any statics already changed by then are left as they are.
	            if(guard >= 1241104531) {
	               throw new IllegalStateException();
	            }
	            // After this subtraction no later test can tell 2044 from 44, and nothing records
	            // that the shifted form was used.
	            opcode -= 2000;
	         }

	         // Options 57 and 1007 forward to ActionHandler.sendAction with the child component's
	         // pathSeed, and only when that child exists.
	         if(opcode == 57 || opcode == 1007) {
	            // For 1007, a high guard returns before the child lookup. For 57, the lookup still
	            // runs and the guard only takes effect at the inner test, once a child has been
	            // found.
	            if(opcode == 1007 && guard >= 1241104531) {
	               return;
	            }
	            // getChild takes widgetOrY first and slotOrX second. Options 25, 30 and 58 use the
	            // same argument order for the same lookup.
	            ObjectDefinition component = DefinitionLookup.getChild(widgetOrY, slotOrX, 1137622738);
	            if(component != null) {
	               if(guard >= 1241104531) {
	                  throw new IllegalStateException();
	               }
	               // No packet is written to outBuffer by this block itself. The target string and
	               // identifier are handed on, and afterwards the method goes on to the trailing
	               // cleanup like most options.
	               ActionHandler.sendAction(identifier, widgetOrY, slotOrX, component.pathSeed * 1369596475, target, (byte)-104);
	            }
	         }

	         // Options 11, 7, 9, 13, 10, 8, 12 and 1003 test an entry of client.actors. Options
	         // 44, 15, 49, 47, 48, 45, 51, 50, 46 and 14 test client.players. Except for 1003, a
	         // null entry means neither the cross nor any packet is touched.
	         if(11 == opcode) {
	            if(guard >= 1241104531) {
	               throw new IllegalStateException();
	            }
	            // identifier indexes client.actors directly. An index outside the array throws,
	            // and the catch at the end wraps the exception.
	            if(client.actors[identifier] != null) {
	               if(guard >= 1241104531) {
	                  throw new IllegalStateException();
	               }
	               // The world-click options share this prefix. It records the mouse position and
	               // colour for the click cross, resets its state, and stores the clicked tile as
	               // the destination before any packet is written.
	               client.crossX = mouseX * -1462398621;
	               client.crossY = mouseY * -2111731529;
	               // Every world-click block stores this same crossColor constant and zeroes
	               // crossState. Each click therefore overwrites the previous cross state instead
	               // of adding to it.
	               client.crossColor = 703297282;
	               client.crossState = 0;
	               // In these blocks slotOrX and widgetOrY carry the clicked position, whatever
	               // their names say, and they are stored here unchanged apart from the
	               // multiplier.
	               client.destinationX = slotOrX * 632218655;
	               client.destinationY = widgetOrY * 741141489;
	               // writeByte3 starts the packet with its id. The order of the following fields,
	               // and whether each is plain, added, negated, subtracted or little-endian, fixes
	               // the bytes sent, so no field can be moved or re-encoded on its own.
	               client.outBuffer.writeByte3(27, (byte)-46);
	               // This return comes after the packet id has already gone into outBuffer, so the
	               // fields that follow are not written on that path.
	               if(KeyHandler.pressedKeys[82] && guard >= 1241104531) {
	                  return;
	               }
	               // Whether key index 82 is held is sent as a single 1 or 0 byte, with the
	               // encoding chosen per packet.
	               client.outBuffer.writeByteNegated(KeyHandler.pressedKeys[82]?1:0, -977046203);
	               // For option 11 the key byte comes before the identifier. Other actor options
	               // place it after, or use a different byte encoding, so each packet layout has
	               // to be read on its own.
	               client.outBuffer.writeShort(identifier, -1939784396);
	            }
	         }

	         // Option 4 does no occupancy check. The position and identifier are sent as given,
	         // and only the guard can stop it.
	         if(4 == opcode) {
	            if(guard >= 1241104531) {
	               throw new IllegalStateException();
	            }
	            client.crossX = mouseX * -1462398621;
	            client.crossY = mouseY * -2111731529;
	            client.crossColor = 703297282;
	            client.crossState = 0;
	            client.destinationX = slotOrX * 632218655;
	            client.destinationY = widgetOrY * 741141489;
	            client.outBuffer.writeByte3(143, (byte)-111);
	            // Coordinates are sent offset by Minimap.depthCounter and
	            // Region.baseX rather than as the raw slotOrX and widgetOrY.
	            client.outBuffer.writeShortAdded(Minimap.depthCounter * -484655533 + widgetOrY, 526924759);
	            // This sends bits 14 to 28 of identifier as a 15-bit value. For example,
	            // identifier 81923 (5 << 14 plus 3) gives 5.
	            client.outBuffer.writeShortLE(identifier >> 14 & 32767, (byte)50);
	            // As in the other blocks, this test is reached only after earlier fields are in
	            // outBuffer, so a throw here leaves those bytes written before the catch wraps the
	            // exception.
	            if(KeyHandler.pressedKeys[82] && guard >= 1241104531) {
	               throw new IllegalStateException();
	            }
	            client.outBuffer.writeByteAdded(KeyHandler.pressedKeys[82]?1:0, (byte)1);
	            // The x coordinate is sent with the Region.baseX product added. For example, if
	            // that product evaluates to 3200 and slotOrX is 22, the short carries 3222, while
	            // destinationX above was set from 22 alone.
	            client.outBuffer.writeShort(slotOrX + Region.baseX * -1676109665, -2135908366);
	         }

	         // Option 24 uses only widgetOrY. slotOrX, identifier and the mouse position play no
	         // part in it.
	         if(opcode == 24) {
	            if(guard >= 1241104531) {
	               return;
	            }
	            // The result is read without a null test, so a null from the lookup throws at the
	            // contentFlags read and leaves through the wrapping catch.
	            ObjectDefinition component = DefinitionCache.lookup(widgetOrY, -1737667976);
	            boolean clickable = true;
	            // Components with no content flags are clickable without the checkEnabled test;
	            // otherwise its result decides whether packet 213 is sent.
	            if(component.contentFlags * 1403210593 > 0) {
	               if(guard >= 1241104531) {
	                  return;
	               }
	               // checkEnabled replaces the default of true. When it returns false the click is
	               // dropped silently: no packet, no cross, no state change.
	               clickable = ComponentChecks.checkEnabled(component, -459709055);
	            }

	            if(clickable) {
	               // Packet 213 with widgetOrY as a full int is also what options 28 and 29 send.
	               // Those two send it unconditionally, before changing any local config value.
	               client.outBuffer.writeByte3(213, (byte)-45);
	               client.outBuffer.writeInt(widgetOrY, (byte)31);
	            }
	         }

	         // Option 7 pairs the clicked actor with the selection stored earlier by option 38. It
	         // reads those statics as they stand at the time of the click.
	         if(opcode == 7) {
	            if(guard >= 1241104531) {
	               throw new IllegalStateException();
	            }
	            if(null != client.actors[identifier]) {
	               if(guard >= 1241104531) {
	                  return;
	               }
	               client.crossX = mouseX * -1462398621;
	               client.crossY = -2111731529 * mouseY;
	               client.crossColor = 703297282;
	               client.crossState = 0;
	               client.destinationX = slotOrX * 632218655;
	               client.destinationY = widgetOrY * 741141489;
	               client.outBuffer.writeByte3(219, (byte)-5);
	               client.outBuffer.writeShortLEAdded(identifier, -842582367);
	               if(KeyHandler.pressedKeys[82] && guard >= 1241104531) {
	                  throw new IllegalStateException();
	               }
	               client.outBuffer.writeByteSubtracted(KeyHandler.pressedKeys[82]?1:0, (byte)-4);
	               // ItemLookup.cycle, activeSlotId and ObjectDef.cacheHits are the three values
	               // written by option 38, from its identifier, widgetOrY and slotOrX. Here they
	               // follow the actor index and key byte, each with its own encoding.
	               client.outBuffer.writeShortLE(-2070078455 * ItemLookup.cycle, (byte)50);
	               client.outBuffer.writeIntMiddle(1900168441 * activeSlotId, 118131543);
	               client.outBuffer.writeShort(1904374511 * ObjectDef.cacheHits, -1600714871);
	            }
	         }

	         // Option 9 sends only the actor index and the key byte, with no selection or
	         // interface data.
	         if(opcode == 9) {
	            if(guard >= 1241104531) {
	               throw new IllegalStateException();
	            }
	            if(null != client.actors[identifier]) {
	               if(guard >= 1241104531) {
	                  return;
	               }
	               client.crossX = mouseX * -1462398621;
	               client.crossY = -2111731529 * mouseY;
	               client.crossColor = 703297282;
	               client.crossState = 0;
	               client.destinationX = slotOrX * 632218655;
	               client.destinationY = widgetOrY * 741141489;
	               client.outBuffer.writeByte3(118, (byte)-42);
	               client.outBuffer.writeShortAdded(identifier, 1840863026);
	               if(KeyHandler.pressedKeys[82] && guard >= 1241104531) {
	                  return;
	               }
	               client.outBuffer.writeByteSubtracted(KeyHandler.pressedKeys[82]?1:0, (byte)-41);
	            }
	         }

	         if(opcode == 38) {
	           // resetConnection runs before anything else in option 38, so whatever it clears is
	           // gone before the new selection is stored.
	           ClientUtil.resetConnection(-243303133);
	           ObjectDefinition component = DefinitionCache.lookup(widgetOrY, -1761748267);
	           // Option 38 stores the slot, widget and identifier in statics. Options 1, 7, 14, 16
	           // and 31 later write these values into their packets.
	           client.itemSelectionState = 2016239323;
	           ObjectDef.cacheHits = slotOrX * 860421135;
	           activeSlotId = widgetOrY * 1623407945;
	           ItemLookup.cycle = identifier * 99824185;
	           // The newly selected component is redrawn at once. The previously selected one is
	           // redrawn only when a later option reaches the trailing block that clears
	           // itemSelectionState.
	           ComponentRedraw.invalidate(component, -449658956);
	            // The item name is wrapped in colour tags: 16748608 is 0xFF9040 and 16777215 is
	            // 0xFFFFFF, as RGB.
	            client.selectedItemName = UiState.colorTag(16748608, 842725347) + ItemLookup.get(identifier, 2030070269).name + UiState.colorTag(16777215, 842725347);
	            if(client.selectedItemName == null) {
	               client.selectedItemName = "null";
	            }

	            // Returning here keeps the selection just stored from being cleared by the
	            // itemSelectionState reset at the end of the method.
	            return;
	         }

	         // Option 44 sends the player index followed by the key byte as a plain byte, with no
	         // added or negated encoding.
	         if(44 == opcode) {
	            if(guard >= 1241104531) {
	               throw new IllegalStateException();
	            }
	            if(client.players[identifier] != null) {
	               if(guard >= 1241104531) {
	                  throw new IllegalStateException();
	               }
	               client.crossX = mouseX * -1462398621;
	               client.crossY = -2111731529 * mouseY;
	               client.crossColor = 703297282;
	               client.crossState = 0;
	               client.destinationX = slotOrX * 632218655;
	               client.destinationY = widgetOrY * 741141489;
	               client.outBuffer.writeByte3(240, (byte)-104);
	               client.outBuffer.writeShort(identifier, -2027334046);
	               client.outBuffer.writeByte(KeyHandler.pressedKeys[82]?1:0, 2020336355);
	            }
	         }

	         // Option 1005 keys its component on widgetOrY and uses slotOrX as an index into that
	         // component's tileB array. An index outside tileB throws and is wrapped.
	         if(opcode == 1005) {
	            if(guard >= 1241104531) {
	               throw new IllegalStateException();
	            }
	            ObjectDefinition component = DefinitionCache.lookup(widgetOrY, -1904929262);
	            if(null != component) {
	               if(guard >= 1241104531) {
	                  return;
	               }
	               // Stacks of 100000 or more are reported in the chat log instead of being sent;
	               // for example, 250000 gives "250000 x " plus the item's displayName. Smaller
	               // stacks, and a missing component, both send packet 195.
	               if(component.tileB[slotOrX] >= 100000) {
	                  if(guard >= 1241104531) {
	                     throw new IllegalStateException();
	                  }
	                  // Message type 27 is passed with an empty second argument. The text uses
	                  // displayName from ItemLookup, not the name field that option 38 uses.
	                  ChatLog.addMessage(27, "", component.tileB[slotOrX] + " x " + ItemLookup.get(identifier, 1863003142).displayName, -549275888);
	               } else {
	                  // Both the small-stack branch and the null-component branch write the same
	                  // two fields, so option 1005 always ends with packet 195 unless it prints
	                  // the message.
	                  client.outBuffer.writeByte3(195, (byte)-104);
	                  client.outBuffer.writeShort(identifier, -1957933198);
	               }
	            } else {
	               client.outBuffer.writeByte3(195, (byte)-104);
	               client.outBuffer.writeShort(identifier, -1957933198);
	            }

	            // Every drag-style option resets dragTimer and stores the looked-up component in
	            // sharedNode and the slot in dragSlot. The trailing block uses these to redraw
	            // that component.
	            client.dragTimer = 0;
	            // The lookup is repeated here instead of reusing component. When it yields null,
	            // sharedNode becomes null and the trailing redraw test is skipped.
	            UiState.sharedNode = DefinitionCache.lookup(widgetOrY, -1797217529);
	            client.dragSlot = 419630887 * slotOrX;
	         }

	         // Options 34, 32, 42, 43, 40, 36, 35, 37, 41, 39, 31 and 33 each send some
	         // arrangement of slotOrX, identifier and widgetOrY. Each uses its own field order and
	         // encoding, then does the same drag bookkeeping. Option 34 has no guard test and no
	         // cross update.
	         if(opcode == 34) {
	            client.outBuffer.writeByte3(197, (byte)-79);
	            client.outBuffer.writeShortLEAdded(slotOrX, 1782765208);
	            client.outBuffer.writeShortAdded(identifier, 526325022);
	            client.outBuffer.writeIntMiddle(widgetOrY, 118131543);
	            client.dragTimer = 0;
	            UiState.sharedNode = DefinitionCache.lookup(widgetOrY, -1487491706);
	            client.dragSlot = slotOrX * 419630887;
	         }

	         // Option 29 writes its packet first and changes local config only afterwards, so the
	         // packet is sent even if the config part is skipped or throws.
	         if(29 == opcode) {
	            if(guard >= 1241104531) {
	               return;
	            }
	            client.outBuffer.writeByte3(213, (byte)-106);
	            client.outBuffer.writeInt(widgetOrY, (byte)118);
	            ObjectDefinition component = DefinitionCache.lookup(widgetOrY, -1997419931);
	            // The component itself is dereferenced without a null test. Only colorTable is
	            // checked here.
	            if(null != component.colorTable) {
	               if(guard >= 1241104531) {
	                  throw new IllegalStateException();
	               }
	               if(component.colorTable[0][0] == 5) {
	                  if(guard >= 1241104531) {
	                     return;
	                  }
	                  // Only when the first cell of row 0 is 5 is the second cell of that row used
	                  // as an index into ConfigStore.packedValues. For example, with row 0 holding
	                  // {5, 7} and valueTable[0] equal to 1, slot 7 is set to 1 and applyUpdate(7)
	                  // runs, provided slot 7 did not already hold 1.
	                  int valueIndex = component.colorTable[0][1];
	                  // The value is written, and applyUpdate called, only when it actually
	                  // changes. Clicking an option already in that state sends the packet but
	                  // triggers no update.
	                  if(ConfigStore.packedValues[valueIndex] != component.valueTable[0]) {
	                     if(guard >= 1241104531) {
	                        throw new IllegalStateException();
	                     }
	                     ConfigStore.packedValues[valueIndex] = component.valueTable[0];
	                     StateUpdater.applyUpdate(valueIndex, (byte)-71);
	                  }
	               }
	            }
	         }

	         // Option 16 combines a clicked position with the three selection values stored by
	         // option 38. It does no occupancy check.
	         if(opcode == 16) {
	            if(guard >= 1241104531) {
	               throw new IllegalStateException();
	            }
	            client.crossX = mouseX * -1462398621;
	            client.crossY = -2111731529 * mouseY;
	            client.crossColor = 703297282;
	            client.crossState = 0;
	            client.destinationX = slotOrX * 632218655;
	            client.destinationY = widgetOrY * 741141489;
	            client.outBuffer.writeByte3(243, (byte)-5);
	            // The y coordinate is offset by the Minimap.depthCounter product. For example, if
	            // that product evaluates to 3400 and widgetOrY is 15, 3415 is sent.
	            client.outBuffer.writeShortLEAdded(widgetOrY + Minimap.depthCounter * -484655533, 605346456);
	            client.outBuffer.writeShort(-2070078455 * ItemLookup.cycle, -1925624224);
	            client.outBuffer.writeShortLE(Region.baseX * -1676109665 + slotOrX, (byte)50);
	            client.outBuffer.writeByteSubtracted(KeyHandler.pressedKeys[82]?1:0, (byte)-79);
	            client.outBuffer.writeShortLE(ObjectDef.cacheHits * 1904374511, (byte)50);
	            client.outBuffer.writeShortLEAdded(identifier, -646542207);
	            // activeSlotId goes out as a little-endian int here. Option 7 sends the same value
	            // with writeIntMiddle and option 1 with writeIntInverseMiddle.
	            client.outBuffer.writeIntLE(1900168441 * activeSlotId, (byte)88);
	         }

	         // Option 28 sends the same packet 213 as option 29. It toggles the indexed config
	         // value instead of setting it, and it calls applyUpdate every time the row check
	         // passes.
	         if(28 == opcode) {
	            if(guard >= 1241104531) {
	               throw new IllegalStateException();
	            }
	            client.outBuffer.writeByte3(213, (byte)-60);
	            client.outBuffer.writeInt(widgetOrY, (byte)79);
	            ObjectDefinition component = DefinitionCache.lookup(widgetOrY, -1589438390);
	            if(component.colorTable != null) {
	               if(guard >= 1241104531) {
	                  return;
	               }
	               if(5 == component.colorTable[0][0]) {
	                  if(guard >= 1241104531) {
	                     throw new IllegalStateException();
	                  }
	                  int valueIndex = component.colorTable[0][1];
	                  // This flips a 0/1 setting: 0 becomes 1 and 1 becomes 0. Any other value v
	                  // becomes 1 - v, so 3 would become -2.
	                  ConfigStore.packedValues[valueIndex] = 1 - ConfigStore.packedValues[valueIndex];
	                  StateUpdater.applyUpdate(valueIndex, (byte)-93);
	               }
	            }
	         }

	         // Option 15 sends StateUpdater.interfaceIndex and client.selectedSourceId, which this
	         // method reads but never writes. Their values come from whatever last set them.
	         if(opcode == 15) {
	            if(guard >= 1241104531) {
	               throw new IllegalStateException();
	            }
	            if(null != client.players[identifier]) {
	               if(guard >= 1241104531) {
	                  return;
	               }
	               client.crossX = mouseX * -1462398621;
	               client.crossY = mouseY * -2111731529;
	               client.crossColor = 703297282;
	               client.crossState = 0;
	               client.destinationX = slotOrX * 632218655;
	               client.destinationY = widgetOrY * 741141489;
	               client.outBuffer.writeByte3(182, (byte)-100);
	               if(KeyHandler.pressedKeys[82] && guard >= 1241104531) {
	                  return;
	               }
	               client.outBuffer.writeByteAdded(KeyHandler.pressedKeys[82]?1:0, (byte)1);
	               client.outBuffer.writeShortLEAdded(identifier, -283262615);
	               client.outBuffer.writeIntLE(StateUpdater.interfaceIndex * -822745583, (byte)27);
	               client.outBuffer.writeShort(client.selectedSourceId * -1599108913, -1781636656);
	            }
	         }

	         // Option 32 has no occupancy check and no cross update. It sends the source and
	         // interface values along with the clicked widget, identifier and slot.
	         if(opcode == 32) {
	            if(guard >= 1241104531) {
	               throw new IllegalStateException();
	            }
	            client.outBuffer.writeByte3(33, (byte)-46);
	            client.outBuffer.writeShortAdded(-1599108913 * client.selectedSourceId, 1175700540);
	            client.outBuffer.writeInt(StateUpdater.interfaceIndex * -822745583, (byte)67);
	            client.outBuffer.writeInt(widgetOrY, (byte)58);
	            client.outBuffer.writeShortAdded(identifier, 1211690936);
	            client.outBuffer.writeShortLEAdded(slotOrX, 130778163);
	            client.dragTimer = 0;
	            UiState.sharedNode = DefinitionCache.lookup(widgetOrY, -1348865134);
	            client.dragSlot = slotOrX * 419630887;
	         }

	         // Option 1002 sends only bits 14 to 28 of identifier. For example, 16384 sends 1 and
	         // 16383 sends 0, so identifiers that differ only in their low 14 bits produce the
	         // same packet.
	         if(opcode == 1002) {
	            if(guard >= 1241104531) {
	               throw new IllegalStateException();
	            }
	            client.crossX = mouseX * -1462398621;
	            client.crossY = mouseY * -2111731529;
	            client.crossColor = 703297282;
	            client.crossState = 0;
	            // Options 1002, 1003 and 1004 update the click cross but leave destinationX and
	            // destinationY unchanged.
	            client.outBuffer.writeByte3(123, (byte)-73);
	            client.outBuffer.writeShort(identifier >> 14 & 32767, -1780934449);
	         }

	         // With a high guard, option 42 returns before writing anything, so the drag
	         // bookkeeping and trailing cleanup are skipped as well.
	         if(42 == opcode) {
	            if(guard >= 1241104531) {
	               return;
	            }
	            client.outBuffer.writeByte3(127, (byte)-125);
	            client.outBuffer.writeShortLEAdded(identifier, -1427509684);
	            client.outBuffer.writeShortLEAdded(slotOrX, 766596386);
	            client.outBuffer.writeInt(widgetOrY, (byte)60);
	            client.dragTimer = 0;
	            UiState.sharedNode = DefinitionCache.lookup(widgetOrY, -1435352965);
	            client.dragSlot = slotOrX * 419630887;
	         }

	         // Option 23 then goes on to the trailing cleanup, so a pending item selection or
	         // target mode is still cleared after it.
	         if(23 == opcode) {
	            if(guard >= 1241104531) {
	               throw new IllegalStateException();
	            }
	            // Option 23 only places the destination marker locally. No packet is written.
	            client.destinationMarker.place(ModelLoader.tickCounter * 1458950069, slotOrX, widgetOrY);
	         }

	         // Option 18 has no guard test. Its position, key byte and identifier are always
	         // written.
	         if(opcode == 18) {
	            client.crossX = mouseX * -1462398621;
	            client.crossY = mouseY * -2111731529;
	            client.crossColor = 703297282;
	            client.crossState = 0;
	            client.destinationX = slotOrX * 632218655;
	            client.destinationY = widgetOrY * 741141489;
	            client.outBuffer.writeByte3(117, (byte)-56);
	            client.outBuffer.writeShortAdded(widgetOrY + Minimap.depthCounter * -484655533, 1719545095);
	            client.outBuffer.writeByteNegated(KeyHandler.pressedKeys[82]?1:0, -1547129064);
	            client.outBuffer.writeShortLEAdded(identifier, -929111027);
	            client.outBuffer.writeShortLE(slotOrX + -1676109665 * Region.baseX, (byte)50);
	         }

	         // The opcode test comes first, so for every other opcode client.actors is not indexed
	         // here. An out-of-range identifier cannot throw from this line unless the opcode is
	         // 13. The same holds for options 45, 50 and 51.
	         if(13 == opcode && client.actors[identifier] != null) {
	            client.crossX = mouseX * -1462398621;
	            client.crossY = mouseY * -2111731529;
	            client.crossColor = 703297282;
	            client.crossState = 0;
	            client.destinationX = slotOrX * 632218655;
	            client.destinationY = widgetOrY * 741141489;
	            client.outBuffer.writeByte3(4, (byte)-73);
	            client.outBuffer.writeShort(identifier, -1875212544);
	            if(KeyHandler.pressedKeys[82] && guard >= 1241104531) {
	               throw new IllegalStateException();
	            }
	            client.outBuffer.writeByteNegated(KeyHandler.pressedKeys[82]?1:0, -1087246948);
	         }

	         // Option 49 uses the same prefix and the same plain-byte key encoding as option 44,
	         // but with packet id 189.
	         if(opcode == 49) {
	            if(guard >= 1241104531) {
	               throw new IllegalStateException();
	            }
	            if(null != client.players[identifier]) {
	               if(guard >= 1241104531) {
	                  throw new IllegalStateException();
	               }
	               client.crossX = mouseX * -1462398621;
	               client.crossY = mouseY * -2111731529;
	               client.crossColor = 703297282;
	               client.crossState = 0;
	               client.destinationX = slotOrX * 632218655;
	               client.destinationY = widgetOrY * 741141489;
	               client.outBuffer.writeByte3(189, (byte)-2);
	               client.outBuffer.writeShort(identifier, -1708990944);
	               if(KeyHandler.pressedKeys[82] && guard >= 1241104531) {
	                  throw new IllegalStateException();
	               }
	               client.outBuffer.writeByte(KeyHandler.pressedKeys[82]?1:0, -1320956203);
	            }
	         }

	         // Option 1001 does no occupancy check. The x and y offsets are written before the key
	         // byte, and identifier bits 14 to 28 come last.
	         if(1001 == opcode) {
	            if(guard >= 1241104531) {
	               throw new IllegalStateException();
	            }
	            client.crossX = mouseX * -1462398621;
	            client.crossY = mouseY * -2111731529;
	            client.crossColor = 703297282;
	            client.crossState = 0;
	            client.destinationX = slotOrX * 632218655;
	            client.destinationY = widgetOrY * 741141489;
	            client.outBuffer.writeByte3(46, (byte)-24);
	            client.outBuffer.writeShortAdded(slotOrX + Region.baseX * -1676109665, 1982209565);
	            client.outBuffer.writeShortLEAdded(widgetOrY + -484655533 * Minimap.depthCounter, -32730315);
	            if(KeyHandler.pressedKeys[82] && guard >= 1241104531) {
	               return;
	            }
	            client.outBuffer.writeByte(KeyHandler.pressedKeys[82]?1:0, -1456691153);
	            // For example, identifier 49152 (3 << 14) sends 3.
	            client.outBuffer.writeShort(identifier >> 14 & 32767, -1692074890);
	         }

	         // Option 10 returns on a high guard before the actor lookup, while option 9 throws at
	         // the same point. Both leave through this method without a packet.
	         if(opcode == 10) {
	            if(guard >= 1241104531) {
	               return;
	            }
	            if(null != client.actors[identifier]) {
	               if(guard >= 1241104531) {
	                  throw new IllegalStateException();
	               }
	               client.crossX = mouseX * -1462398621;
	               client.crossY = mouseY * -2111731529;
	               client.crossColor = 703297282;
	               client.crossState = 0;
	               client.destinationX = slotOrX * 632218655;
	               client.destinationY = widgetOrY * 741141489;
	               client.outBuffer.writeByte3(198, (byte)-49);
	               client.outBuffer.writeShortLEAdded(identifier, 1184525593);
	               if(KeyHandler.pressedKeys[82] && guard >= 1241104531) {
	                  return;
	               }
	               client.outBuffer.writeByte(KeyHandler.pressedKeys[82]?1:0, -430622978);
	            }
	         }

	         // Option 58 sends both selectedSourceId and selectedSourceIndex, followed by the
	         // interface and then the child's widget, pathSeed and slot.
	         if(58 == opcode) {
	            if(guard >= 1241104531) {
	               return;
	            }
	            // Packet 106 is written only when the child component exists. It carries the
	            // selected source id and index together with the interface index.
	            ObjectDefinition component = DefinitionLookup.getChild(widgetOrY, slotOrX, 1137622738);
	            if(null != component) {
	               client.outBuffer.writeByte3(106, (byte)-108);
	               client.outBuffer.writeShort(client.selectedSourceId * -1599108913, -1806053831);
	               client.outBuffer.writeShort(client.selectedSourceIndex * -1540603617, -1630108375);
	               client.outBuffer.writeIntInverseMiddle(widgetOrY, -323230284);
	               client.outBuffer.writeIntMiddle(-822745583 * StateUpdater.interfaceIndex, 118131543);
	               client.outBuffer.writeShortLE(component.pathSeed * 1369596475, (byte)50);
	               client.outBuffer.writeShort(slotOrX, -2072726821);
	            }
	         }

	         // Option 30 writes packet 50 with the widget and slot before it resolves the child.
	         // The packet goes out even when getChild returns null.
	         if(opcode == 30) {
	            if(guard >= 1241104531) {
	               throw new IllegalStateException();
	            }
	            // Only one continue component can be pending. Further clicks on option 30 send
	            // nothing until option 26 clears continueComponent.
	            if(null == client.continueComponent) {
	               if(guard >= 1241104531) {
	                  throw new IllegalStateException();
	               }
	               client.outBuffer.writeByte3(50, (byte)-56);
	               client.outBuffer.writeInt(widgetOrY, (byte)23);
	               client.outBuffer.writeShortLE(slotOrX, (byte)50);
	               // The stored child is what option 26 later redraws and releases. Until then
	               // this block sends nothing more.
	               client.continueComponent = DefinitionLookup.getChild(widgetOrY, slotOrX, 1137622738);
	               ComponentRedraw.invalidate(client.continueComponent, -290213620);
	            }
	         }

	         // Option 47 writes the key byte before the player index. Option 44 writes them the
	         // other way round, with a different packet id.
	         if(opcode == 47) {
	            if(guard >= 1241104531) {
	               return;
	            }
	            if(client.players[identifier] != null) {
	               if(guard >= 1241104531) {
	                  throw new IllegalStateException();
	               }
	               client.crossX = mouseX * -1462398621;
	               client.crossY = -2111731529 * mouseY;
	               client.crossColor = 703297282;
	               client.crossState = 0;
	               client.destinationX = slotOrX * 632218655;
	               client.destinationY = widgetOrY * 741141489;
	               client.outBuffer.writeByte3(69, (byte)-107);
	               if(KeyHandler.pressedKeys[82] && guard >= 1241104531) {
	                  throw new IllegalStateException();
	               }
	               client.outBuffer.writeByte(KeyHandler.pressedKeys[82]?1:0, -884691280);
	               client.outBuffer.writeShortAdded(identifier, 1837834456);
	            }
	         }

	         // Option 48 sends packet 179 with a subtracted key byte and the player index as a
	         // little-endian added short.
	         if(48 == opcode) {
	            if(guard >= 1241104531) {
	               throw new IllegalStateException();
	            }
	            if(null != client.players[identifier]) {
	               if(guard >= 1241104531) {
	                  return;
	               }
	               client.crossX = mouseX * -1462398621;
	               client.crossY = mouseY * -2111731529;
	               client.crossColor = 703297282;
	               client.crossState = 0;
	               client.destinationX = slotOrX * 632218655;
	               client.destinationY = widgetOrY * 741141489;
	               client.outBuffer.writeByte3(179, (byte)-62);
	               if(KeyHandler.pressedKeys[82] && guard >= 1241104531) {
	                  throw new IllegalStateException();
	               }
	               client.outBuffer.writeByteSubtracted(KeyHandler.pressedKeys[82]?1:0, (byte)-38);
	               client.outBuffer.writeShortLEAdded(identifier, 1526955359);
	            }
	         }

	         // When the child is missing, option 25 still reaches its return. The click then does
	         // nothing at all, not even the trailing cleanup.
	         if(opcode == 25) {
	            if(guard >= 1241104531) {
	               throw new IllegalStateException();
	            }
	            ObjectDefinition component = DefinitionLookup.getChild(widgetOrY, slotOrX, 1137622738);
	            if(component != null) {
	               // resetConnection runs before TargetSelection.begin, so the previous target
	               // state is cleared before the new selection starts.
	               ClientUtil.resetConnection(1201692262);
	               // The config value is read twice through BitUtil.getBits: once to start the
	               // target selection and once to decide whether a verb is shown.
	               TargetSelection.begin(widgetOrY, slotOrX, BitUtil.getBits(ConfigReader.getConfigValue(component, -267998497), -1940990209), 1369596475 * component.pathSeed, -1037184630);
	               // The return below skips the trailing cleanup. Item selection is therefore
	               // dropped here directly, and in this case no redraw of the old selected
	               // component happens.
	               client.itemSelectionState = 0;
	               String verb;
	               // The verb is null when the config bits are 0 or when examine is null or blank;
	               // otherwise the examine text is used.
	               if(BitUtil.getBits(ConfigReader.getConfigValue(component, -267998497), -1577446846) == 0) {
	                  if(guard >= 1241104531) {
	                     throw new IllegalStateException();
	                  }
	                  verb = null;
	               } else if(component.examine != null) {
	                  if(guard >= 1241104531) {
	                     return;
	                  }
	                  // An examine text of only spaces counts as blank. For example, "   " trims
	                  // to length 0 and leaves verb null.
	                  if(component.examine.trim().length() != 0) {
	                     verb = component.examine;
	                  } else {
	                     if(guard >= 1241104531) {
	                        throw new IllegalStateException();
	                     }
	                     verb = null;
	                  }
	               } else {
	                  verb = null;
	               }

	               client.targetVerb = verb;
	               if(client.targetVerb == null) {
	                  if(guard >= 1241104531) {
	                     throw new IllegalStateException();
	                  }
	                  // A missing verb is shown as the literal text "Null".
	                  client.targetVerb = "Null";
	               }

	               // Legacy-format components show their name followed by a white tag. Others show
	               // inventoryActionText between a green tag (65280, 0x00FF00) and a white one.
	               if(component.legacyFormat) {
	                  if(guard >= 1241104531) {
	                     return;
	                  }
	                  // For legacy components only a white tag follows the name, with no colour
	                  // tag in front of it.
	                  client.targetName = component.name + UiState.colorTag(16777215, 842725347);
	               } else {
	                  client.targetName = UiState.colorTag(65280, 842725347) + component.inventoryActionText + UiState.colorTag(16777215, 842725347);
	               }
	            }

	            // Every path through option 25 returns here, so the item-selection, target-mode
	            // and drag cleanup at the end of the method never runs for it.
	            return;
	         }

	         // Option 17 has no guard test before its writes. It sends selectedSourceId, then y,
	         // then x, before the interface index.
	         if(17 == opcode) {
	            client.crossX = mouseX * -1462398621;
	            client.crossY = -2111731529 * mouseY;
	            client.crossColor = 703297282;
	            client.crossState = 0;
	            client.destinationX = slotOrX * 632218655;
	            client.destinationY = widgetOrY * 741141489;
	            client.outBuffer.writeByte3(56, (byte)-60);
	            client.outBuffer.writeShort(client.selectedSourceId * -1599108913, -1797823335);
	            client.outBuffer.writeShort(widgetOrY + -484655533 * Minimap.depthCounter, -2066623849);
	            client.outBuffer.writeShortAdded(slotOrX + Region.baseX * -1676109665, 629807584);
	            client.outBuffer.writeIntLE(-822745583 * StateUpdater.interfaceIndex, (byte)23);
	            if(KeyHandler.pressedKeys[82] && guard >= 1241104531) {
	               throw new IllegalStateException();
	            }
	            client.outBuffer.writeByteAdded(KeyHandler.pressedKeys[82]?1:0, (byte)1);
	            client.outBuffer.writeShortLE(identifier, (byte)50);
	         }

	         // Option 20 sends y, x and identifier in that order and puts the key byte last.
	         if(opcode == 20) {
	            client.crossX = mouseX * -1462398621;
	            client.crossY = -2111731529 * mouseY;
	            client.crossColor = 703297282;
	            client.crossState = 0;
	            client.destinationX = 632218655 * slotOrX;
	            client.destinationY = 741141489 * widgetOrY;
	            client.outBuffer.writeByte3(65, (byte)-87);
	            client.outBuffer.writeShort(widgetOrY + -484655533 * Minimap.depthCounter, -1641683760);
	            client.outBuffer.writeShortAdded(slotOrX + -1676109665 * Region.baseX, 2128652976);
	            client.outBuffer.writeShort(identifier, -2131647326);
	            if(KeyHandler.pressedKeys[82] && guard >= 1241104531) {
	               throw new IllegalStateException();
	            }
	            client.outBuffer.writeByteAdded(KeyHandler.pressedKeys[82]?1:0, (byte)1);
	         }

	         // The players entry is tested before the guard, so a null entry skips the block even
	         // when the guard is high.
	         if(opcode == 45 && null != client.players[identifier]) {
	            if(guard >= 1241104531) {
	               throw new IllegalStateException();
	            }
	            client.crossX = mouseX * -1462398621;
	            client.crossY = mouseY * -2111731529;
	            client.crossColor = 703297282;
	            client.crossState = 0;
	            client.destinationX = 632218655 * slotOrX;
	            client.destinationY = 741141489 * widgetOrY;
	            client.outBuffer.writeByte3(215, (byte)-47);
	            if(KeyHandler.pressedKeys[82] && guard >= 1241104531) {
	               throw new IllegalStateException();
	            }
	            client.outBuffer.writeByteNegated(KeyHandler.pressedKeys[82]?1:0, -1690098733);
	            client.outBuffer.writeShortLE(identifier, (byte)50);
	         }

	         // Option 21 sends identifier first, then y, the key byte and x.
	         if(21 == opcode) {
	            if(guard >= 1241104531) {
	               throw new IllegalStateException();
	            }
	            client.crossX = mouseX * -1462398621;
	            client.crossY = mouseY * -2111731529;
	            client.crossColor = 703297282;
	            client.crossState = 0;
	            client.destinationX = 632218655 * slotOrX;
	            client.destinationY = widgetOrY * 741141489;
	            client.outBuffer.writeByte3(134, (byte)-27);
	            client.outBuffer.writeShortLEAdded(identifier, -1925720950);
	            client.outBuffer.writeShortAdded(widgetOrY + Minimap.depthCounter * -484655533, 677183899);
	            if(KeyHandler.pressedKeys[82] && guard >= 1241104531) {
	               throw new IllegalStateException();
	            }
	            client.outBuffer.writeByteNegated(KeyHandler.pressedKeys[82]?1:0, -996350265);
	            client.outBuffer.writeShort(Region.baseX * -1676109665 + slotOrX, -1896329278);
	         }

	         // Option 43 has no guard test. It always sends identifier, widget and slot, then does
	         // the drag bookkeeping.
	         if(43 == opcode) {
	            client.outBuffer.writeByte3(38, (byte)-16);
	            client.outBuffer.writeShort(identifier, -1872614491);
	            client.outBuffer.writeIntLE(widgetOrY, (byte)111);
	            client.outBuffer.writeShortLE(slotOrX, (byte)50);
	            client.dragTimer = 0;
	            UiState.sharedNode = DefinitionCache.lookup(widgetOrY, -1829324973);
	            client.dragSlot = 419630887 * slotOrX;
	         }

	         // Option 40 sends the widget first, as a little-endian int, followed by the slot and
	         // identifier.
	         if(40 == opcode) {
	            if(guard >= 1241104531) {
	               throw new IllegalStateException();
	            }
	            client.outBuffer.writeByte3(8, (byte)-104);
	            client.outBuffer.writeIntLE(widgetOrY, (byte)47);
	            client.outBuffer.writeShortAdded(slotOrX, 2103120456);
	            client.outBuffer.writeShort(identifier, -1862091667);
	            client.dragTimer = 0;
	            UiState.sharedNode = DefinitionCache.lookup(widgetOrY, -1522797250);
	            client.dragSlot = 419630887 * slotOrX;
	         }

	         // Option 51 sends packet 223 with a negated key byte and the player index as a
	         // little-endian short.
	         if(opcode == 51 && client.players[identifier] != null) {
	            if(guard >= 1241104531) {
	               return;
	            }
	            client.crossX = mouseX * -1462398621;
	            client.crossY = -2111731529 * mouseY;
	            client.crossColor = 703297282;
	            client.crossState = 0;
	            client.destinationX = slotOrX * 632218655;
	            client.destinationY = widgetOrY * 741141489;
	            client.outBuffer.writeByte3(223, (byte)-47);
	            if(KeyHandler.pressedKeys[82] && guard >= 1241104531) {
	               throw new IllegalStateException();
	            }
	            client.outBuffer.writeByteNegated(KeyHandler.pressedKeys[82]?1:0, -1105294163);
	            client.outBuffer.writeShortLE(identifier, (byte)50);
	         }

	         // Option 3 sends y before x, and identifier bits 14 to 28 last.
	         if(3 == opcode) {
	            if(guard >= 1241104531) {
	               throw new IllegalStateException();
	            }
	            client.crossX = mouseX * -1462398621;
	            client.crossY = -2111731529 * mouseY;
	            client.crossColor = 703297282;
	            client.crossState = 0;
	            client.destinationX = slotOrX * 632218655;
	            client.destinationY = widgetOrY * 741141489;
	            client.outBuffer.writeByte3(237, (byte)-108);
	            if(KeyHandler.pressedKeys[82] && guard >= 1241104531) {
	               throw new IllegalStateException();
	            }
	            client.outBuffer.writeByteNegated(KeyHandler.pressedKeys[82]?1:0, -1016017867);
	            client.outBuffer.writeShortAdded(widgetOrY + Minimap.depthCounter * -484655533, 784100232);
	            client.outBuffer.writeShortLEAdded(slotOrX + Region.baseX * -1676109665, 1025312044);
	            client.outBuffer.writeShortLE(identifier >> 14 & 32767, (byte)50);
	         }

	         // Option 36 returns on a high guard before writing, where options 35 and 37 throw.
	         if(36 == opcode) {
	            if(guard >= 1241104531) {
	               return;
	            }
	            client.outBuffer.writeByte3(159, (byte)-72);
	            client.outBuffer.writeShortLE(identifier, (byte)50);
	            client.outBuffer.writeIntInverseMiddle(widgetOrY, -323230284);
	            client.outBuffer.writeShortLEAdded(slotOrX, -2032820158);
	            client.dragTimer = 0;
	            UiState.sharedNode = DefinitionCache.lookup(widgetOrY, -2069835520);
	            client.dragSlot = 419630887 * slotOrX;
	         }

	         // Option 35 sends the slot first, then the widget as a plain int and identifier as a
	         // little-endian short.
	         if(35 == opcode) {
	            if(guard >= 1241104531) {
	               throw new IllegalStateException();
	            }
	            client.outBuffer.writeByte3(124, (byte)-43);
	            client.outBuffer.writeShortAdded(slotOrX, 1354418087);
	            client.outBuffer.writeInt(widgetOrY, (byte)7);
	            client.outBuffer.writeShortLE(identifier, (byte)50);
	            client.dragTimer = 0;
	            UiState.sharedNode = DefinitionCache.lookup(widgetOrY, -1939429988);
	            client.dragSlot = slotOrX * 419630887;
	         }

	         // Option 2 sends interfaceIndex and selectedSourceId between the y and x coordinates.
	         // identifier bits 14 to 28 go last.
	         if(2 == opcode) {
	            if(guard >= 1241104531) {
	               throw new IllegalStateException();
	            }
	            client.crossX = mouseX * -1462398621;
	            client.crossY = mouseY * -2111731529;
	            client.crossColor = 703297282;
	            client.crossState = 0;
	            client.destinationX = slotOrX * 632218655;
	            client.destinationY = widgetOrY * 741141489;
	            client.outBuffer.writeByte3(67, (byte)-70);
	            if(KeyHandler.pressedKeys[82] && guard >= 1241104531) {
	               throw new IllegalStateException();
	            }
	            client.outBuffer.writeByteAdded(KeyHandler.pressedKeys[82]?1:0, (byte)1);
	            client.outBuffer.writeShortLEAdded(widgetOrY + -484655533 * Minimap.depthCounter, -857817264);
	            client.outBuffer.writeIntInverseMiddle(StateUpdater.interfaceIndex * -822745583, -323230284);
	            client.outBuffer.writeShortLE(client.selectedSourceId * -1599108913, (byte)50);
	            client.outBuffer.writeShortLEAdded(slotOrX + Region.baseX * -1676109665, -1023222804);
	            client.outBuffer.writeShortAdded(identifier >> 14 & 32767, 1622396407);
	         }

	         // Option 22 writes x before the key byte. A high guard with the key held returns
	         // after only the packet id and x are in outBuffer.
	         if(22 == opcode) {
	            if(guard >= 1241104531) {
	               throw new IllegalStateException();
	            }
	            client.crossX = mouseX * -1462398621;
	            client.crossY = mouseY * -2111731529;
	            client.crossColor = 703297282;
	            client.crossState = 0;
	            client.destinationX = slotOrX * 632218655;
	            client.destinationY = widgetOrY * 741141489;
	            client.outBuffer.writeByte3(23, (byte)-27);
	            client.outBuffer.writeShortLE(slotOrX + Region.baseX * -1676109665, (byte)50);
	            if(KeyHandler.pressedKeys[82] && guard >= 1241104531) {
	               return;
	            }
	            client.outBuffer.writeByte(KeyHandler.pressedKeys[82]?1:0, 288769122);
	            client.outBuffer.writeShort(identifier, -1930134470);
	            client.outBuffer.writeShortLEAdded(widgetOrY + Minimap.depthCounter * -484655533, -78688966);
	         }

	         // Option 46 uses the same prefix as the other player options and sends packet 168
	         // with the index as a little-endian short.
	         if(46 == opcode) {
	            if(guard >= 1241104531) {
	               throw new IllegalStateException();
	            }
	            if(null != client.players[identifier]) {
	               if(guard >= 1241104531) {
	                  throw new IllegalStateException();
	               }
	               client.crossX = mouseX * -1462398621;
	               client.crossY = mouseY * -2111731529;
	               client.crossColor = 703297282;
	               client.crossState = 0;
	               client.destinationX = slotOrX * 632218655;
	               client.destinationY = widgetOrY * 741141489;
	               client.outBuffer.writeByte3(168, (byte)-93);
	               client.outBuffer.writeShortLE(identifier, (byte)50);
	               if(KeyHandler.pressedKeys[82] && guard >= 1241104531) {
	                  throw new IllegalStateException();
	               }
	               client.outBuffer.writeByte(KeyHandler.pressedKeys[82]?1:0, -524769378);
	            }
	         }

	         // Option 37 sends the widget first, as a plain int, then the slot and identifier.
	         if(opcode == 37) {
	            if(guard >= 1241104531) {
	               throw new IllegalStateException();
	            }
	            client.outBuffer.writeByte3(163, (byte)-79);
	            client.outBuffer.writeInt(widgetOrY, (byte)88);
	            client.outBuffer.writeShortLEAdded(slotOrX, -233044708);
	            client.outBuffer.writeShort(identifier, -1760777886);
	            client.dragTimer = 0;
	            UiState.sharedNode = DefinitionCache.lookup(widgetOrY, -1320962534);
	            client.dragSlot = 419630887 * slotOrX;
	         }

	         // Option 41 has no guard test. It always sends identifier, widget and slot, then does
	         // the drag bookkeeping.
	         if(opcode == 41) {
	            client.outBuffer.writeByte3(141, (byte)-118);
	            client.outBuffer.writeShortAdded(identifier, 2135593314);
	            client.outBuffer.writeIntInverseMiddle(widgetOrY, -323230284);
	            client.outBuffer.writeShortLE(slotOrX, (byte)50);
	            client.dragTimer = 0;
	            UiState.sharedNode = DefinitionCache.lookup(widgetOrY, -1477863546);
	            client.dragSlot = slotOrX * 419630887;
	         }

	         // Option 19 sends identifier before the x and y coordinates, and the key byte last.
	         if(opcode == 19) {
	            if(guard >= 1241104531) {
	               throw new IllegalStateException();
	            }
	            client.crossX = mouseX * -1462398621;
	            client.crossY = mouseY * -2111731529;
	            client.crossColor = 703297282;
	            client.crossState = 0;
	            client.destinationX = slotOrX * 632218655;
	            client.destinationY = widgetOrY * 741141489;
	            client.outBuffer.writeByte3(30, (byte)-32);
	            client.outBuffer.writeShort(identifier, -1783642655);
	            client.outBuffer.writeShortLEAdded(Region.baseX * -1676109665 + slotOrX, 478924703);
	            client.outBuffer.writeShort(widgetOrY + -484655533 * Minimap.depthCounter, -1610407797);
	            if(KeyHandler.pressedKeys[82] && guard >= 1241104531) {
	               throw new IllegalStateException();
	            }
	            client.outBuffer.writeByte(KeyHandler.pressedKeys[82]?1:0, -159521628);
	         }

	         // The players entry is tested before the guard. On an empty slot option 50 neither
	         // throws nor writes.
	         if(50 == opcode && client.players[identifier] != null) {
	            if(guard >= 1241104531) {
	               throw new IllegalStateException();
	            }
	            client.crossX = mouseX * -1462398621;
	            client.crossY = mouseY * -2111731529;
	            client.crossColor = 703297282;
	            client.crossState = 0;
	            client.destinationX = slotOrX * 632218655;
	            client.destinationY = widgetOrY * 741141489;
	            client.outBuffer.writeByte3(52, (byte)-41);
	            if(KeyHandler.pressedKeys[82] && guard >= 1241104531) {
	               throw new IllegalStateException();
	            }
	            client.outBuffer.writeByte(KeyHandler.pressedKeys[82]?1:0, 1403411575);
	            client.outBuffer.writeShortAdded(identifier, 2092036453);
	         }

	         // Option 8 sends the interface and source values before the key byte and the actor
	         // index.
	         if(8 == opcode) {
	            if(guard >= 1241104531) {
	               throw new IllegalStateException();
	            }
	            if(null != client.actors[identifier]) {
	               if(guard >= 1241104531) {
	                  throw new IllegalStateException();
	               }
	               client.crossX = mouseX * -1462398621;
	               client.crossY = mouseY * -2111731529;
	               client.crossColor = 703297282;
	               client.crossState = 0;
	               client.destinationX = slotOrX * 632218655;
	               client.destinationY = widgetOrY * 741141489;
	               client.outBuffer.writeByte3(160, (byte)-14);
	               client.outBuffer.writeIntLE(StateUpdater.interfaceIndex * -822745583, (byte)47);
	               client.outBuffer.writeShortLE(-1599108913 * client.selectedSourceId, (byte)50);
	               if(KeyHandler.pressedKeys[82] && guard >= 1241104531) {
	                  throw new IllegalStateException();
	               }
	               client.outBuffer.writeByte(KeyHandler.pressedKeys[82]?1:0, -1512002639);
	               client.outBuffer.writeShortAdded(identifier, 595636162);
	            }
	         }

	         // Option 39 returns on a high guard, skipping the drag bookkeeping and the trailing
	         // cleanup.
	         if(39 == opcode) {
	            if(guard >= 1241104531) {
	               return;
	            }
	            client.outBuffer.writeByte3(183, (byte)-49);
	            client.outBuffer.writeShort(slotOrX, -1590808896);
	            client.outBuffer.writeShort(identifier, -1661391919);
	            client.outBuffer.writeIntLE(widgetOrY, (byte)2);
	            client.dragTimer = 0;
	            UiState.sharedNode = DefinitionCache.lookup(widgetOrY, -1499804163);
	            client.dragSlot = slotOrX * 419630887;
	         }

	         // Option 1004 sends the full identifier as a plain short with no occupancy check.
	         // Option 1002 sends only the shifted bits.
	         if(opcode == 1004) {
	            if(guard >= 1241104531) {
	               throw new IllegalStateException();
	            }
	            client.crossX = mouseX * -1462398621;
	            client.crossY = -2111731529 * mouseY;
	            client.crossColor = 703297282;
	            client.crossState = 0;
	            // Option 1004 sends the same packet id, 195, as option 1005 does when it does not
	            // print a message.
	            client.outBuffer.writeByte3(195, (byte)-40);
	            client.outBuffer.writeShort(identifier, -1607153429);
	         }

	         // Option 31 sends the three values stored by option 38, followed by the clicked slot,
	         // widget and identifier.
	         if(opcode == 31) {
	            if(guard >= 1241104531) {
	               throw new IllegalStateException();
	            }
	            client.outBuffer.writeByte3(176, (byte)-48);
	            client.outBuffer.writeShortAdded(1904374511 * ObjectDef.cacheHits, 942521721);
	            client.outBuffer.writeShortAdded(ItemLookup.cycle * -2070078455, 619049756);
	            client.outBuffer.writeShortAdded(slotOrX, 1068587159);
	            client.outBuffer.writeInt(widgetOrY, (byte)43);
	            client.outBuffer.writeShortLEAdded(identifier, 1494263888);
	            client.outBuffer.writeIntLE(1900168441 * activeSlotId, (byte)74);
	            client.dragTimer = 0;
	            UiState.sharedNode = DefinitionCache.lookup(widgetOrY, -1299077063);
	            client.dragSlot = 419630887 * slotOrX;
	         }

	         // Option 1 has no guard test before its writes. It sends the x offset, key byte and
	         // selection values, and then the y offset as the last field.
	         if(1 == opcode) {
	            client.crossX = mouseX * -1462398621;
	            client.crossY = -2111731529 * mouseY;
	            client.crossColor = 703297282;
	            client.crossState = 0;
	            client.destinationX = slotOrX * 632218655;
	            client.destinationY = 741141489 * widgetOrY;
	            client.outBuffer.writeByte3(234, (byte)-67);
	            client.outBuffer.writeShort(-1676109665 * Region.baseX + slotOrX, -1866328570);
	            if(KeyHandler.pressedKeys[82] && guard >= 1241104531) {
	               throw new IllegalStateException();
	            }
	            client.outBuffer.writeByte(KeyHandler.pressedKeys[82]?1:0, 112447055);
	            client.outBuffer.writeShort(ItemLookup.cycle * -2070078455, -1669840788);
	            client.outBuffer.writeIntInverseMiddle(1900168441 * activeSlotId, -323230284);
	            client.outBuffer.writeShortLEAdded(identifier >> 14 & 32767, 1106768399);
	            client.outBuffer.writeShortLEAdded(ObjectDef.cacheHits * 1904374511, 1166786316);
	            client.outBuffer.writeShortLEAdded(widgetOrY + Minimap.depthCounter * -484655533, -126279805);
	         }

	         // Option 33 sends the slot, identifier and widget, in that order.
	         if(33 == opcode) {
	            if(guard >= 1241104531) {
	               throw new IllegalStateException();
	            }
	            client.outBuffer.writeByte3(204, (byte)-49);
	            client.outBuffer.writeShortLE(slotOrX, (byte)50);
	            client.outBuffer.writeShortLEAdded(identifier, 1514790626);
	            client.outBuffer.writeInt(widgetOrY, (byte)86);
	            client.dragTimer = 0;
	            UiState.sharedNode = DefinitionCache.lookup(widgetOrY, -1460056833);
	            client.dragSlot = slotOrX * 419630887;
	         }

	         // Option 14 tests the guard before the players lookup but not inside it. After that,
	         // only a held key with a high guard can stop it part-way through.
	         if(14 == opcode) {
	            if(guard >= 1241104531) {
	               throw new IllegalStateException();
	            }
	            if(null != client.players[identifier]) {
	               client.crossX = mouseX * -1462398621;
	               client.crossY = mouseY * -2111731529;
	               client.crossColor = 703297282;
	               client.crossState = 0;
	               client.destinationX = slotOrX * 632218655;
	               client.destinationY = widgetOrY * 741141489;
	               client.outBuffer.writeByte3(20, (byte)-68);
	               client.outBuffer.writeShortLE(ObjectDef.cacheHits * 1904374511, (byte)50);
	               client.outBuffer.writeShortLE(identifier, (byte)50);
	               if(KeyHandler.pressedKeys[82] && guard >= 1241104531) {
	                  return;
	               }
	               client.outBuffer.writeByte(KeyHandler.pressedKeys[82]?1:0, -1929524331);
	               client.outBuffer.writeInt(activeSlotId * 1900168441, (byte)32);
	               client.outBuffer.writeShortLEAdded(-2070078455 * ItemLookup.cycle, -609849364);
	            }
	         }

	         // Option 12 sends packet 31 with an added key byte and the actor index as an added
	         // short.
	         if(opcode == 12) {
	            if(guard >= 1241104531) {
	               throw new IllegalStateException();
	            }
	            if(null != client.actors[identifier]) {
	               if(guard >= 1241104531) {
	                  throw new IllegalStateException();
	               }
	               client.crossX = mouseX * -1462398621;
	               client.crossY = mouseY * -2111731529;
	               client.crossColor = 703297282;
	               client.crossState = 0;
	               client.destinationX = slotOrX * 632218655;
	               client.destinationY = widgetOrY * 741141489;
	               client.outBuffer.writeByte3(31, (byte)-89);
	               if(KeyHandler.pressedKeys[82] && guard >= 1241104531) {
	                  throw new IllegalStateException();
	               }
	               client.outBuffer.writeByteAdded(KeyHandler.pressedKeys[82]?1:0, (byte)1);
	               client.outBuffer.writeShortAdded(identifier, 705533532);
	            }
	         }

	         // On a high guard option 1003 returns before the cross update, while most other
	         // blocks throw.
	         if(1003 == opcode) {
	        	 if(guard >= 1241104531) {
	        		 return;
	        	 }
	        	 client.crossX = mouseX * -1462398621;
	        	 client.crossY = -2111731529 * mouseY;
	        	 client.crossColor = 703297282;
	        	 client.crossState = 0;
	        	 // identifier indexes client.actors. A null entry skips the packet, but the click
	        	 // cross above has already been updated.
	        	 PlayerActor myPlayer = client.actors[identifier];
	        	 if (myPlayer != null) {
	        		 if(guard >= 1241104531) {
	        			 throw new IllegalStateException();
	        		 }
	        		 // The actor's own definition is used unless multiModelIds is set.
	        		 ObjectDef npcDef = myPlayer.definition;
		             // A definition with multiModelIds is swapped for the result of getMultiDef.
		             // That result can be null, and then nothing is sent.
		             if(null != npcDef.multiModelIds) {
		            	 npcDef = npcDef.getMultiDef(-148687583);
		             }
		             if(npcDef != null) {
		            	 if(guard >= 1241104531) {
		            		 return;
		            	 }
		            	 client.outBuffer.writeByte3(203, (byte)-9);
		                 // The definition's cacheKey is sent rather than identifier, so two actors
		                 // with the same resolved definition produce the same packet.
		                 client.outBuffer.writeShortLE(-948022345 * npcDef.cacheKey, (byte)50);
		             }
	        	 }
	         }

	         // Option 5 sends x, y and the key byte, then identifier bits 14 to 28.
	         if(opcode == 5) {
	        	 if(guard >= 1241104531) {
	        		 throw new IllegalStateException();
	        	 }
	        	 client.crossX = mouseX * -1462398621;
	        	 client.crossY = -2111731529 * mouseY;
	        	 client.crossColor = 703297282;
	        	 client.crossState = 0;
	        	 client.destinationX = slotOrX * 632218655;
	        	 client.destinationY = 741141489 * widgetOrY;
	        	 client.outBuffer.writeByte3(244, (byte)-30);
		         client.outBuffer.writeShortLE(Region.baseX * -1676109665 + slotOrX, (byte)50);
		         client.outBuffer.writeShort(widgetOrY + -484655533 * Minimap.depthCounter, -1786271824);
		         if(KeyHandler.pressedKeys[82] && guard >= 1241104531) {
		        	 throw new IllegalStateException();
		         }
		         client.outBuffer.writeByte(KeyHandler.pressedKeys[82]?1:0, 986642974);
		         client.outBuffer.writeShortLEAdded(identifier >> 14 & 32767, 587811206);
	         }
	         
	         // Option 6 sends the identifier bits first, then x, the key byte and y.
	         if(opcode == 6) {
	        	 if(guard >= 1241104531) {
	        		 throw new IllegalStateException();
	        	 }
	        	 client.crossX = mouseX * -1462398621;
	        	 client.crossY = mouseY * -2111731529;
	        	 client.crossColor = 703297282;
	        	 client.crossState = 0;
	        	 client.destinationX = slotOrX * 632218655;
	        	 client.destinationY = widgetOrY * 741141489;
	        	 client.outBuffer.writeByte3(41, (byte)-115);
		         client.outBuffer.writeShort(identifier >> 14 & 32767, -2031671807);
		         client.outBuffer.writeShortLEAdded(slotOrX + -1676109665 * Region.baseX, -371204412);
		         if(KeyHandler.pressedKeys[82] && guard >= 1241104531) {
		        	 throw new IllegalStateException();
		         }
		         client.outBuffer.writeByte(KeyHandler.pressedKeys[82]?1:0, 246528329);
		         client.outBuffer.writeShortLEAdded(widgetOrY + -484655533 * Minimap.depthCounter, 808512990);
	         }

	         // Option 26 writes packet 206 before walking the events or releasing
	         // continueComponent, so the packet goes out even if the loop throws.
	         if(opcode == 26) {
	            if(guard >= 1241104531) {
	               throw new IllegalStateException();
	            }
	            client.outBuffer.writeByte3(206, (byte)-18);

	            // Walks every widget event. Entries where -1626306393 * count is 0 or 3 are passed
	            // to cleanupSession; all other entries are left in place.
	            for (SceneHelper entry = (SceneHelper) client.widgetEvents.first(); entry != null; entry = (SceneHelper) client.widgetEvents.next()) {
	            	// This guard test runs for every entry whose count is not 0, so with a high
	            	// guard the first such entry throws part-way through the walk.
	            	if (0 != -1626306393 * entry.count && guard >= 1241104531) {
	            		throw new IllegalStateException();
	            	}
	            	// Counts 0 and 3 are the only ones cleaned up here.
	            	if (0 == -1626306393 * entry.count || 3 == entry.count * -1626306393) {
	                    // cleanupSession is called while iteration is still in progress through
	                    // first and next on the same list.
	                    SessionCleanup.cleanupSession(entry, true, (byte)-96);
	                }
	            }

	            if(null != client.continueComponent) {
	               if(guard >= 1241104531) {
	                  throw new IllegalStateException();
	               }
	               // The component is redrawn before the reference is dropped, so it gets one last
	               // redraw in its released state.
	               ComponentRedraw.invalidate(client.continueComponent, 2134820435);
	               // Clearing the reference lets the next option 30 click send its packet again.
	               client.continueComponent = null;
	            }
	         }

	         // The multiplier is odd, so this product is zero exactly when itemSelectionState is
	         // zero. Any pending item selection is cleared after every option except 38 and 25,
	         // which return before reaching this point.
	         if(0 != client.itemSelectionState * -85627565) {
	        	 // On this path a high guard throws after the option's own packet and state
	        	 // changes have already been made.
	        	 if(guard >= 1241104531) {
	        		 throw new IllegalStateException();
	        	 }
	        	 // State is cleared before the redraw, so the redrawn component no longer sees a
	        	 // selection.
	        	 client.itemSelectionState = 0;
	        	 // The component redrawn is the one keyed by activeSlotId, which option 38 set
	        	 // from its widgetOrY. The previously selected component is refreshed once the
	        	 // selection ends.
	        	 ComponentRedraw.invalidate(DefinitionCache.lookup(activeSlotId * 1900168441, -1575128553), -1025675817);
	         }

	         // When target mode is active after any option other than 25 and 38, resetConnection
	         // is called.
	         if(client.targetModeActive) {
	        	if(guard >= 1241104531) {
	        		throw new IllegalStateException();
	        	}
	        	// This runs after the item-selection reset, so both can happen on one click.
	        	ClientUtil.resetConnection(-511774263);
	         }

	         // sharedNode is never cleared in this method, so a non-null node from an earlier drag
	         // option is seen again on later clicks. The dragTimer test below decides whether it
	         // is redrawn.
	         if(UiState.sharedNode != null) {
	            if(guard >= 1241104531) {
	               throw new IllegalStateException();
	            }
	            // The multiplier is odd, so the product is zero exactly when dragTimer is zero.
	            // The drag-style options (31 to 43 and 1005) set dragTimer to 0 just before, so
	            // the component they stored in sharedNode is redrawn here.
	            if(0 == 392966121 * client.dragTimer) {
	            	if(guard >= 1241104531) {
	            		throw new IllegalStateException();
	            	}
	            	// Within this method, the only writes of dragTimer are the zeroing in the
	            	// drag-style options. Any other value comes from elsewhere and suppresses this
	            	// redraw.
	            	ComponentRedraw.invalidate(UiState.sharedNode, -1881824755);
	            }
	         }
	      } catch (RuntimeException e) {
	         // Every RuntimeException from this method, including bad array indexes and null
	         // lookups, is rethrown wrapped with this method's tag.
	         throw ErrorHandler.wrap(e, "cd.bf(" + ')');
	      }
	   }
