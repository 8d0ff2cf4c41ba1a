// Out of the build: version C copy of the menu-action dispatcher; the built one is Grade.dispatchMenuAction (version B, same arguments in the same order); SampleRecorder.dispatchAction now calls it.
   /**
    * Maps one menu action to its effects. Opcodes of 2000 and above are folded down by 2000 first.
    * Each opcode block is a separate if, not an else chain. Only opcodes 25 and 38 return early;
    * every other opcode falls through to the shared cleanup at the end. When guard is 836535029,
    * each block either throws IllegalStateException or returns silently, depending on the opcode.
    */
   static final void dispatchAction(int mx, int my, int opcode, int slot, String option, String targetLabel, int tickA, int tickB, int guard) {
      // The try covers the whole dispatch. A RuntimeException from any handler, or from the shared
      // cleanup, reaches the single catch at the end and leaves through ErrorReporter.wrapError.
      try {
         // Folding happens once, before any handler is tested. 3002 becomes 1002 and reaches the
         // 1002 handler. 4005 becomes 2005, which matches no block, so it goes straight to the
         // guard check and the cleanup.
         if(opcode >= 2000) {
        	 if (guard == 836535029) {
        		 throw new IllegalStateException();
        	 }
            // Folding makes 2008 behave exactly like 8. Opcodes between 2000 and 2999 therefore
            // reach the same handlers as 0 to 999.
            opcode -= 2000;
         }

         if(8 == opcode) {
        	 if (guard == 836535029) {
        		 throw new IllegalStateException();
        	 }
            // Player actions send a packet only while the player array still holds an entry at
            // slot. An empty slot makes the action a no-op. A slot outside the array throws, and
            // the exception is wrapped by the final catch.
            if(null != client.players[slot]) {
               // Every targeted action records the click position and the cross marker first, then
               // writes the packet. The order does not change what is sent.
               client.crossX = 366721763 * tickA;
               client.crossY = tickB * 424609905;
               // crossCycle and crossType get the same constants in every block that records a
               // click, so only crossX (from tickA) and crossY (from tickB) differ from action to
               // action.
               client.crossCycle = 1130026350;
               client.crossType = 0;
               client.lastActionX = -18058427 * mx;
               client.lastActionY = my * 1849977017;
               // writeOpcode comes first, so every later field belongs to packet 61. The order of
               // fields after the opcode is fixed for each packet and differs between packets.
               client.outBuffer.writeOpcode(61, 1396123564);
               // StreamState.streamCounter and client.selectedChild are the same fields opcode 25
               // fills from my and mx. This packet therefore sends the held item selection aimed
               // at a player.
               client.outBuffer.writeInt(550337065 * StreamState.streamCounter, -161144849);
               client.outBuffer.writeShort(slot, 1231069106);
               client.outBuffer.writeShort(client.selectedChild * 1150893973, 362745570);
               // The state of Keyboard.pressed[82] is sent as a single byte, 1 or 0. Each opcode
               // uses its own byte transform, which has to match what the receiving side reads.
               client.outBuffer.writeNegatedByte(Keyboard.pressed[82]?1:0, (byte)1);
            }
         }

         // NPC actions follow the player pattern but test client.npcs at slot. The same slot
         // argument indexes whichever array the opcode names, and an index outside client.npcs
         // throws into the final catch.
         if(47 == opcode) {
        	 if (guard == 836535029) {
        		 throw new IllegalStateException();
        	 }
            if(client.npcs[slot] != null) {
            	if (guard == 836535029) {
            		throw new IllegalStateException();
            	}
               client.crossX = tickA * 366721763;
               client.crossY = 424609905 * tickB;
               client.crossCycle = 1130026350;
               client.crossType = 0;
               client.lastActionX = mx * -18058427;
               client.lastActionY = my * 1849977017;
               // Packet 141 carries only the NPC slot, little-endian, and the key byte with the
               // added transform. No selection state goes with it.
               client.outBuffer.writeOpcode(141, 1082208086);
               client.outBuffer.writeShortLE(slot, (byte) -9);
               client.outBuffer.writeAddedByte(Keyboard.pressed[82]?1:0, 348736519);
            }
         }

         // Opcode 7 answers the special guard with a silent return instead of an exception. In
         // that case nothing after this block runs, including the shared cleanup.
         if(7 == opcode) {
        	 if (guard == 836535029) return;
            if(null != client.players[slot]) {
            	if (guard == 836535029) return;
               client.crossX = 366721763 * tickA;
               client.crossY = tickB * 424609905;
               client.crossCycle = 1130026350;
               client.crossType = 0;
               client.lastActionX = mx * -18058427;
               client.lastActionY = my * 1849977017;
               client.outBuffer.writeOpcode(7, 486084491);
               // The index, selectedIndex and selectedWidget fields read here are the ones opcode
               // 38 writes from mx, my and slot. This packet therefore sends the stored spell
               // selection aimed at a player.
               client.outBuffer.writeShortLE(347376265 * SlotSelection.index, (byte)40);
               client.outBuffer.writeShort(slot, 1926022359);
               client.outBuffer.writeNegatedByte(Keyboard.pressed[82]?1:0, (byte)1);
               client.outBuffer.writeIntLE(-932350913 * InterfaceState.selectedIndex, (short)-9226);
               client.outBuffer.writeShortAdd(ActionHandler.selectedWidget * 1933241883, -629923252);
            }
         }

         // Opcode 35 has no guard check, no presence test and no cross marker. mx, my and slot go
         // out as given. No block that stores a pending location adds a region base to its
         // coordinates.
         if(35 == opcode) {
            client.outBuffer.writeOpcode(166, 1958540960);
            client.outBuffer.writeShortLE(mx, (byte) -24);
            client.outBuffer.writeInt(my, 126007786);
            client.outBuffer.writeShort(slot, 633500188);
            client.actionCycle = 0;
            // Location actions set actionCycle to 0 and store the pending location. Because
            // actionCycle is 0, the final cleanup block marks that location pending on this same
            // call.
            PendingState.pendingLocation = Locations.lookup(my, 313614678);
            // actionSlot keeps mx for this location action. This method writes it but never reads
            // it.
            client.actionSlot = 348736519 * mx;
         }

         // Opcode 34 sends the same three values as opcode 35 under packet 94, with my first as a
         // full int. Only the packet number and the field order differ.
         if(34 == opcode) {
            client.outBuffer.writeOpcode(94, 644363217);
            client.outBuffer.writeInt(my, 1036297523);
            client.outBuffer.writeShortLE(mx, (byte)50);
            client.outBuffer.writeShort(slot, 549911821);
            client.actionCycle = 0;
            PendingState.pendingLocation = Locations.lookup(my, -157109422);
            client.actionSlot = 348736519 * mx;
         }

         // Opcode 51 follows the NPC pattern with packet 179: slot with the add transform, then
         // the key byte negated.
         if(51 == opcode) {
        	 if (guard == 836535029) {
        		 throw new IllegalStateException();
        	 }
            if(null != client.npcs[slot]) {
               client.crossX = tickA * 366721763;
               client.crossY = tickB * 424609905;
               client.crossCycle = 1130026350;
               client.crossType = 0;
               client.lastActionX = -18058427 * mx;
               client.lastActionY = 1849977017 * my;
               client.outBuffer.writeOpcode(179, 621145424);
               client.outBuffer.writeShortAdd(slot, 23011369);
               client.outBuffer.writeNegatedByte(Keyboard.pressed[82]?1:0, (byte)1);
            }
         }

         // Opcode 10 returns silently for the special guard both before and after the slot test.
         // Either way the shared cleanup is skipped.
         if(10 == opcode) {
        	 if (guard == 836535029) {
        		 return;
        	 }
            if(null != client.players[slot]) {
            	if (guard == 836535029) {
            		return;
            	}
               client.crossX = tickA * 366721763;
               client.crossY = tickB * 424609905;
               client.crossCycle = 1130026350;
               client.crossType = 0;
               client.lastActionX = mx * -18058427;
               client.lastActionY = 1849977017 * my;
               client.outBuffer.writeOpcode(4, 862940522);
               client.outBuffer.writeShortLE(slot, (byte)25);
               client.outBuffer.writeNegatedByte(Keyboard.pressed[82]?1:0, (byte)1);
            }
         }

         // Opcode 25 starts an item selection on a location entry. It stores the entry, its my and
         // mx and a plane value, then builds the action text and label shown while the selection
         // is held.
         if(25 == opcode) {
        	 if (guard == 836535029) {
        		 throw new IllegalStateException();
        	 }
            // The location is looked up twice with the same my and mx. Only the second result
            // decides whether a load request is queued and which slot is marked pending.
            LocationDefinition location = LocationIndex.find(my, mx, 1652667486);
            // A null first lookup skips all of this, and the block still returns. Nothing is
            // selected, and no earlier selection is cleared.
            if(location != null) {
            	if (guard == 836535029) {
            		throw new IllegalStateException();
            	}
               // clearSelection runs before the new fields are set, so a previous item or spell
               // selection is dropped before this one is recorded.
               SelectionReset.clearSelection(-1413965212);
               // The plane value comes from the first location's flags and is stored in
               // CounterHolder.counter below. The same expression is evaluated again at the
               // action-text test.
               int plane = PlaneUtil.getPlane(LocationFlags.flagsOf(location, 2018318857), -455189452);
               int entryId = location.entryId * 703308511;
               LocationDefinition altLoc = LocationIndex.find(my, mx, 1557189892);
               if(null != altLoc) {
            	   if (guard == 836535029) {
            		   throw new IllegalStateException();
            	   }
                  // A load is queued only when the second lookup has targetArgs. Without them, the
                  // selection still goes ahead with no load.
                  if(altLoc.targetArgs != null) {
                	  if (guard == 836535029) {
                		  throw new IllegalStateException();
                	  }
                     // The request carries the second lookup's result and its targetArgs.
                     // LoadQueue.requestLoad receives it before any selection field changes.
                     GroundIndex request = new GroundIndex();
                     request.target = altLoc;
                     request.args = altLoc.targetArgs;
                     LoadQueue.requestLoad(request, -1927772691);
                  }
               }

               // These writes form the item selection read later by opcodes 2, 8, 15, 17, 32 and
               // 58. selectedItem comes from the entry id, streamCounter from my and selectedChild
               // from mx. Only opcode 58 reads selectedItem.
               client.selectedItem = entryId * 758271709;
               client.itemSelected = true;
               StreamState.streamCounter = my * -839073255;
               client.selectedChild = mx * 362025917;
               CounterHolder.counter = plane * 2015253471;
               // markSlotPending gets the second lookup's result, which can be null when only the
               // first lookup found an entry.
               InputState.markSlotPending(altLoc, -16054773);
               // spellSelected is zeroed here, so a spell selection held before this call ends
               // once an item is selected.
               client.spellSelected = 0;
               String actionText;
               // The action text stays null when the plane from the location flags is 0, or when
               // tertiaryName is null or only whitespace. In any of those cases the stored text
               // becomes the literal "Null".
               if(PlaneUtil.getPlane(LocationFlags.flagsOf(location, 1329334005), 521131909) == 0) {
            	   if (guard == 836535029) {
            		   return;
            	   }
                  actionText = null;
               } else if(null != location.tertiaryName) {
            	   if (guard == 836535029) {
            		   throw new IllegalStateException();
            	   }
                  if(location.tertiaryName.trim().length() != 0) {
                     actionText = location.tertiaryName;
                  } else {
                	  if (guard == 836535029) {
                		  return;
                	  }
                     actionText = null;
                  }
               } else {
                  actionText = null;
               }

               // For example, a tertiaryName of "   " trims to length 0. actionText stays null,
               // and the stored text becomes "Null".
               client.selectedActionText = actionText;
               if(client.selectedActionText == null) {
            	   if (guard == 836535029) {
            		   return;
            	   }
                  client.selectedActionText = "Null";
               }

               if(location.loadedFlag) {
            	   if (guard == 836535029) {
            		   throw new IllegalStateException();
            	   }
                  // 16777215 is 0xFFFFFF. Loaded locations show examine followed by that tag.
                  // Others show secondaryName between a 65280 (0x00FF00) tag and the 0xFFFFFF tag.
                  client.selectedItemLabel = location.examine + TextColors.colorTag(16777215, -429652547);
               } else {
                  // A null secondaryName appears as the text null here, because Java string
                  // concatenation turns a null reference into "null".
                  client.selectedItemLabel = TextColors.colorTag(65280, -1531752159) + location.secondaryName + TextColors.colorTag(16777215, -1950040792);
               }
            }
            // Returns even when no location was found, so opcode 25 never reaches the shared
            // cleanup at the end.
            return;
         }

         // Opcode 44 sends packet 135 with slot big-endian and the key byte added, but only while
         // client.npcs holds an entry at slot.
         if(opcode == 44) {
        	 if (guard == 836535029) {
        		 throw new IllegalStateException();
        	 }
            if(client.npcs[slot] != null) {
               client.crossX = tickA * 366721763;
               client.crossY = 424609905 * tickB;
               client.crossCycle = 1130026350;
               client.crossType = 0;
               client.lastActionX = -18058427 * mx;
               client.lastActionY = 1849977017 * my;
               client.outBuffer.writeOpcode(135, 1856505898);
               client.outBuffer.writeShort(slot, 472841151);
               client.outBuffer.writeAddedByte(Keyboard.pressed[82]?1:0, 348736519);
            }
         }

         // Opcode 2 has no entity presence test. It always marks the click and sends packet 73.
         if(opcode == 2) {
        	 if (guard == 836535029) {
        		 throw new IllegalStateException();
        	 }
            client.crossX = 366721763 * tickA;
            client.crossY = tickB * 424609905;
            client.crossCycle = 1130026350;
            client.crossType = 0;
            client.lastActionX = mx * -18058427;
            client.lastActionY = 1849977017 * my;
            // Packet 73 starts with the key byte and the item selection from opcode 25. The upper
            // part of slot and the tile coordinates with their bases follow.
            client.outBuffer.writeOpcode(73, 1583607798);
            client.outBuffer.writeSubtractedByte(Keyboard.pressed[82]?1:0, -63259956);
            client.outBuffer.writeIntLE(StreamState.streamCounter * 550337065, (short)10992);
            // slot packs a second value above bit 14. This sends its 15 bits: a slot of (3 << 14)
            // | 5, which is 49157, sends 3.
            client.outBuffer.writeShortLEAdd(slot >> 14 & '\u7fff', -576813175);
            // Coordinates go out as the local value plus a scaled base. my is offset by
            // RegionCache.baseY and mx by RegionCache.cachedCount, in every tile packet.
            client.outBuffer.writeShort(my + -1743142671 * RegionCache.baseY, 644872903);
            client.outBuffer.writeShortLEAdd(1150893973 * client.selectedChild, -17627510);
            client.outBuffer.writeShortAdd(mx + 263051377 * RegionCache.cachedCount, -1889310408);
         }

         if(46 == opcode) {
        	 if (guard == 836535029) {
        		 throw new IllegalStateException();
        	 }
            if(null != client.npcs[slot]) {
               client.crossX = 366721763 * tickA;
               client.crossY = 424609905 * tickB;
               client.crossCycle = 1130026350;
               client.crossType = 0;
               client.lastActionX = mx * -18058427;
               client.lastActionY = 1849977017 * my;
               client.outBuffer.writeOpcode(217, 491130730);
               client.outBuffer.writeAddedByte(Keyboard.pressed[82]?1:0, 348736519);
               client.outBuffer.writeShortLEAdd(slot, 359364406);
            }
         }

         // Opcode 29 writes packet 76 with my before the lookup. If Locations.lookup returns null,
         // reading tileModelIds throws NullPointerException after the packet is already in
         // outBuffer, and the catch wraps it.
         if(opcode == 29) {
        	 if (guard == 836535029) {
        		 throw new IllegalStateException();
        	 }
            client.outBuffer.writeOpcode(76, 1594046825);
            client.outBuffer.writeInt(my, -1996351966);
            LocationDefinition location = Locations.lookup(my, 1584549312);
            // Applies only when the first entry of tileModelIds has 5 in its first element. The
            // second element is the index into Settings.values.
            if(location.tileModelIds != null) {
            	if (guard == 836535029) {
            		return;
            	}
               // The marker 5 sits at tileModelIds[0][0] and the setting index at
               // tileModelIds[0][1]. Opcode 28 reads the same two cells.
               if(location.tileModelIds[0][0] == 5) {
            	   if (guard == 836535029) {
            		   throw new IllegalStateException();
            	   }
                  int settingIndex = location.tileModelIds[0][1];
                  // The setting is written, and applySetting called, only when the value actually
                  // changes. Repeating the action is therefore a no-op.
                  if(Settings.values[settingIndex] != location.animFrames[0]) {
                	  if (guard == 836535029) {
                		  throw new IllegalStateException();
                	  }
                     // The new value is always animFrames[0], so this assigns rather than toggles.
                     // With a stored 0 and animFrames[0] of 1, the first use stores 1 and calls
                     // applySetting; a second use finds them equal and does nothing.
                     Settings.values[settingIndex] = location.animFrames[0];
                     SettingsApplier.applySetting(settingIndex, (byte)-13);
                  }
               }
            }
         }

         // Opcode 6 sends packet 181 with the tile first, then the upper bits of slot and the key
         // byte. Like opcode 2, it has no presence test.
         if(6 == opcode) {
        	 if (guard == 836535029) {
        		 throw new IllegalStateException();
        	 }
            client.crossX = tickA * 366721763;
            client.crossY = tickB * 424609905;
            client.crossCycle = 1130026350;
            client.crossType = 0;
            client.lastActionX = -18058427 * mx;
            client.lastActionY = 1849977017 * my;
            client.outBuffer.writeOpcode(181, 1182467600);
            client.outBuffer.writeShort(RegionCache.baseY * -1743142671 + my, 1607608390);
            client.outBuffer.writeShortAdd(263051377 * RegionCache.cachedCount + mx, -1581910653);
            client.outBuffer.writeShortLE(slot >> 14 & '\u7fff', (byte)28);
            client.outBuffer.writeAddedByte(Keyboard.pressed[82]?1:0, 348736519);
         }

         // Opcode 23 sends nothing. It passes the current plane, mx and my to the scene's tile
         // selection, then runs the shared cleanup.
         if(23 == opcode) {
        	 if (guard == 836535029) {
        		 return;
        	 }
            SceneHolder.scene.selectTile(-570926309 * RegionState.plane, mx, my);
         }

         // Opcode 38 starts a spell selection. It stores mx, my and slot in the three fields read
         // later by opcodes 1, 7, 14, 16 and 31, and sets spellSelected.
         if(opcode == 38) {
        	 if (guard == 836535029) {
        		 throw new IllegalStateException();
        	 }
            // clearSelection first drops any held item or spell selection, so no earlier selection
            // survives alongside the new one.
            SelectionReset.clearSelection(-1413965212);
            // The lookup uses my, the same value stored in InterfaceState.selectedIndex. The
            // cleanup block looks up that stored value again when the spell selection later ends.
            LocationDefinition location = Locations.lookup(my, 85390855);
            client.spellSelected = 145635961;
            SlotSelection.index = mx * 368315321;
            InterfaceState.selectedIndex = my * 1367636927;
            ActionHandler.selectedWidget = 1301691411 * slot;
            InputState.markSlotPending(location, -16054773);
            // Stores the selection state before building the label, so the selection stays set
            // even if Definitions.forId throws.
            client.selectedSpellLabel = TextColors.colorTag(16748608, -1314495165) + Definitions.forId(slot, -1261910875).name + TextColors.colorTag(16777215, -1950959351);
            if(null == client.selectedSpellLabel) {
            	if (guard == 836535029) {
            		throw new IllegalStateException();
            	}
               client.selectedSpellLabel = "null";
            }
            // Returns before the shared cleanup, so the spell selection set just above is not
            // cleared on this call.
            return;
         }

         // Opcode 16 has no guard check and no presence test. It sends the held spell selection
         // aimed at a tile, with mx and my offset by the region bases.
         if(16 == opcode) {
            client.crossX = 366721763 * tickA;
            client.crossY = tickB * 424609905;
            client.crossCycle = 1130026350;
            client.crossType = 0;
            client.lastActionX = -18058427 * mx;
            client.lastActionY = 1849977017 * my;
            client.outBuffer.writeOpcode(121, 543921820);
            client.outBuffer.writeShort(RegionCache.cachedCount * 263051377 + mx, 1790864214);
            client.outBuffer.writeShortLE(-1743142671 * RegionCache.baseY + my, (byte)-108);
            client.outBuffer.writeShortAdd(slot, 1691460253);
            client.outBuffer.writeAddedByte(Keyboard.pressed[82]?1:0, 348736519);
            client.outBuffer.writeIntME(-932350913 * InterfaceState.selectedIndex, 1138540527);
            client.outBuffer.writeShortLEAdd(SlotSelection.index * 347376265, -1232623324);
            client.outBuffer.writeShortLEAdd(ActionHandler.selectedWidget * 1933241883, -20977537);
         }

         // Opcode 20 is a tile action. It sends slot little-endian, then my and mx with their
         // bases, and ends with the flag-transformed key byte.
         if(opcode == 20) {
        	 if (guard == 836535029) {
        		 throw new IllegalStateException();
        	 }
            client.crossX = 366721763 * tickA;
            client.crossY = 424609905 * tickB;
            client.crossCycle = 1130026350;
            client.crossType = 0;
            client.lastActionX = -18058427 * mx;
            client.lastActionY = my * 1849977017;
            client.outBuffer.writeOpcode(156, 901514209);
            client.outBuffer.writeShortLE(slot, (byte)43);
            client.outBuffer.writeShort(-1743142671 * RegionCache.baseY + my, 1189055494);
            client.outBuffer.writeShortLEAdd(mx + RegionCache.cachedCount * 263051377, -947750255);
            client.outBuffer.writeFlagByte(Keyboard.pressed[82]?1:0, (byte)64);
         }

         // Unlike most player opcodes, the null check is part of the condition. An empty slot
         // skips even the guard check.
         if(ACTION_CODE_11 == opcode && null != client.players[slot]) {
        	 if (guard == 836535029) {
        		 throw new IllegalStateException();
        	 }
            client.crossX = 366721763 * tickA;
            client.crossY = tickB * 424609905;
            client.crossCycle = 1130026350;
            client.crossType = 0;
            client.lastActionX = -18058427 * mx;
            client.lastActionY = 1849977017 * my;
            client.outBuffer.writeOpcode(240, 456896609);
            client.outBuffer.writeShortLE(slot, (byte)33);
            client.outBuffer.writeFlagByte(Keyboard.pressed[82]?1:0, (byte)64);
         }

         // Opcode 36 is a location action. Packet 214 carries my as an int, then slot and mx, and
         // the block stores the pending location for the cleanup.
         if(opcode == 36) {
        	 if (guard == 836535029) {
        		 return;
        	 }
            client.outBuffer.writeOpcode(214, 1699851568);
            client.outBuffer.writeIntME(my, 1124162814);
            client.outBuffer.writeShortLE(slot, (byte)40);
            client.outBuffer.writeShortLEAdd(mx, -1447638152);
            client.actionCycle = 0;
            PendingState.pendingLocation = Locations.lookup(my, -1100246226);
            client.actionSlot = mx * 348736519;
         }

         // Opcode 1 sends packet 75. It combines the spell selection fields from opcode 38 with a
         // tile and the upper bits of slot.
         if(opcode == 1) {
        	 if (guard == 836535029) {
        		 throw new IllegalStateException();
        	 }
            client.crossX = tickA * 366721763;
            client.crossY = tickB * 424609905;
            client.crossCycle = 1130026350;
            client.crossType = 0;
            client.lastActionX = -18058427 * mx;
            client.lastActionY = 1849977017 * my;
            client.outBuffer.writeOpcode(75, 1364903785);
            client.outBuffer.writeShort(ActionHandler.selectedWidget * 1933241883, 680629541);
            client.outBuffer.writeShortLEAdd(SlotSelection.index * 347376265, -382647674);
            client.outBuffer.writeShortAdd(263051377 * RegionCache.cachedCount + mx, -1306402772);
            client.outBuffer.writeIntIME(InterfaceState.selectedIndex * -932350913, -1833483696);
            client.outBuffer.writeShortLE(my + RegionCache.baseY * -1743142671, (byte)-72);
            client.outBuffer.writeAddedByte(Keyboard.pressed[82]?1:0, 348736519);
            client.outBuffer.writeShortAdd(slot >> 14 & '\u7fff', 1097899835);
         }

         // Opcode 50 matches the other NPC actions. The special guard throws before the slot test
         // but only returns after it.
         if(opcode == 50) {
        	 if (guard == 836535029) {
        		 throw new IllegalStateException();
        	 }
            if(client.npcs[slot] != null) {
            	if (guard == 836535029) {
            		return;
            	}
               client.crossX = 366721763 * tickA;
               client.crossY = 424609905 * tickB;
               client.crossCycle = 1130026350;
               client.crossType = 0;
               client.lastActionX = -18058427 * mx;
               client.lastActionY = 1849977017 * my;
               client.outBuffer.writeOpcode(82, 1586762389);
               client.outBuffer.writeShortAdd(slot, 898036361);
               client.outBuffer.writeAddedByte(Keyboard.pressed[82]?1:0, 348736519);
            }
         }

         // Opcode 17 combines the held item selection from opcode 25 with a tile. selectedChild
         // and streamCounter are written around slot and my.
         if(opcode == 17) {
        	 if (guard == 836535029) {
        		 throw new IllegalStateException();
        	 }
            client.crossX = 366721763 * tickA;
            client.crossY = tickB * 424609905;
            client.crossCycle = 1130026350;
            client.crossType = 0;
            client.lastActionX = mx * -18058427;
            client.lastActionY = 1849977017 * my;
            client.outBuffer.writeOpcode(102, 1334462909);
            client.outBuffer.writeShortLEAdd(client.selectedChild * 1150893973, -1060521719);
            client.outBuffer.writeShortAdd(slot, -150877459);
            client.outBuffer.writeShortLEAdd(-1743142671 * RegionCache.baseY + my, -1875475327);
            client.outBuffer.writeIntME(StreamState.streamCounter * 550337065, -692938648);
            client.outBuffer.writeFlagByte(Keyboard.pressed[82]?1:0, (byte)64);
            client.outBuffer.writeShortAdd(mx + RegionCache.cachedCount * 263051377, -1021378590);
         }

         // Opcode 21 sends slot with the add transform, my with its base, the key byte, then mx
         // with its base.
         if(21 == opcode) {
        	 if (guard == 836535029) {
        		 throw new IllegalStateException();
        	 }
            client.crossX = tickA * 366721763;
            client.crossY = 424609905 * tickB;
            client.crossCycle = 1130026350;
            client.crossType = 0;
            client.lastActionX = mx * -18058427;
            client.lastActionY = 1849977017 * my;
            client.outBuffer.writeOpcode(198, 877818278);
            client.outBuffer.writeShortAdd(slot, -505699973);
            client.outBuffer.writeShort(RegionCache.baseY * -1743142671 + my, 747659863);
            client.outBuffer.writeAddedByte(Keyboard.pressed[82]?1:0, 348736519);
            client.outBuffer.writeShort(mx + 263051377 * RegionCache.cachedCount, 1053772673);
         }

         // Opcode 19 returns for the special guard. Otherwise it sends packet 37 with the key byte
         // first, then mx and my with their bases, and slot last.
         if(opcode == 19) {
        	 if (guard == 836535029) {
        		 return;
        	 }
            client.crossX = 366721763 * tickA;
            client.crossY = tickB * 424609905;
            client.crossCycle = 1130026350;
            client.crossType = 0;
            client.lastActionX = mx * -18058427;
            client.lastActionY = my * 1849977017;
            client.outBuffer.writeOpcode(37, 1520636643);
            client.outBuffer.writeAddedByte(Keyboard.pressed[82]?1:0, 348736519);
            client.outBuffer.writeShort(mx + 263051377 * RegionCache.cachedCount, 414512284);
            client.outBuffer.writeShortLEAdd(-1743142671 * RegionCache.baseY + my, -1933134588);
            client.outBuffer.writeShortLEAdd(slot, -166397732);
         }

         // As with opcode 11, the NPC test is part of the condition, so an empty slot skips the
         // guard check entirely. client.npcs is indexed only after the opcode has matched 48.
         if(48 == opcode && client.npcs[slot] != null) {
        	 if (guard == 836535029) {
        		 throw new IllegalStateException();
        	 }
            client.crossX = 366721763 * tickA;
            client.crossY = tickB * 424609905;
            client.crossCycle = 1130026350;
            client.crossType = 0;
            client.lastActionX = mx * -18058427;
            client.lastActionY = 1849977017 * my;
            client.outBuffer.writeOpcode(115, 1883456037);
            client.outBuffer.writeSubtractedByte(Keyboard.pressed[82]?1:0, 2087413390);
            client.outBuffer.writeShortAdd(slot, 952542646);
         }

         // Records the cross marker but not lastActionX or lastActionY, then sends only the 15
         // bits of slot above bit 14.
         if(1002 == opcode) {
            client.crossX = 366721763 * tickA;
            client.crossY = tickB * 424609905;
            client.crossCycle = 1130026350;
            client.crossType = 0;
            client.outBuffer.writeOpcode(108, 798143912);
            client.outBuffer.writeShortLEAdd(slot >> 14 & '\u7fff', -2088862485);
         }

         // Opcode 1005 looks up my and reads tileFlagsB at index mx. A stored 250000 logs "250000
         // x " followed by the name from Definitions.forId(slot). A stored 99999 sends packet 138
         // with slot instead.
         if(opcode == 1005) {
        	 if (guard == 836535029) {
        		 throw new IllegalStateException();
        	 }
            LocationDefinition location = Locations.lookup(my, 1369089814);
            // When tileFlagsB at mx is 100000 or more, the count is shown as a chat line of the
            // form "<count> x <weight>" and no packet is sent. Smaller counts, or a null location,
            // send packet 138 instead.
            if(location != null && location.tileFlagsB[mx] >= 100000) {
               ChatLog.logMessage(27, "", location.tileFlagsB[mx] + " x " + Definitions.forId(slot, -1527750240).name, -796549522);
            } else {
               client.outBuffer.writeOpcode(138, 2061825349);
               client.outBuffer.writeShortLE(slot, (byte)121);
            }

            // Both branches end by storing the pending location, so the cleanup marks it even when
            // only a chat line was produced. Locations.lookup runs a second time here with the
            // same my.
            client.actionCycle = 0;
            PendingState.pendingLocation = Locations.lookup(my, 301935455);
            client.actionSlot = mx * 348736519;
         }

         if(opcode == 45) {
        	 if (guard == 836535029) {
        		 return;
        	 }
            if(client.npcs[slot] != null) {
               client.crossX = 366721763 * tickA;
               client.crossY = 424609905 * tickB;
               client.crossCycle = 1130026350;
               client.crossType = 0;
               client.lastActionX = -18058427 * mx;
               client.lastActionY = 1849977017 * my;
               client.outBuffer.writeOpcode(36, 1629438728);
               client.outBuffer.writeShort(slot, 2134316941);
               client.outBuffer.writeSubtractedByte(Keyboard.pressed[82]?1:0, 2117999352);
            }
         }

         // Opcode 13 sends packet 224 with the flag-transformed key byte before slot, the reverse
         // of most player packets.
         if(13 == opcode) {
        	 if (guard == 836535029) {
        		 throw new IllegalStateException();
        	 }
            if(null != client.players[slot]) {
            	if (guard == 836535029) {
            		throw new IllegalStateException();
            	}
               client.crossX = tickA * 366721763;
               client.crossY = tickB * 424609905;
               client.crossCycle = 1130026350;
               client.crossType = 0;
               client.lastActionX = -18058427 * mx;
               client.lastActionY = 1849977017 * my;
               client.outBuffer.writeOpcode(224, 1572737012);
               client.outBuffer.writeFlagByte(Keyboard.pressed[82]?1:0, (byte)64);
               client.outBuffer.writeShort(slot, 1127457387);
            }
         }

         // Opcode 58 uses the item selection held from opcode 25. It sends selectedChild,
         // streamCounter and selectedItem with the found entry's id and the raw my and mx. No
         // cross marker is recorded.
         if(58 == opcode) {
        	 if (guard == 836535029) {
        		 return;
        	 }
            LocationDefinition location = LocationIndex.find(my, mx, 1645722285);
            if(location != null) {
            	if (guard == 836535029) {
            		throw new IllegalStateException();
            	}
               client.outBuffer.writeOpcode(95, 1222664039);
               client.outBuffer.writeShortAdd(1150893973 * client.selectedChild, -891314067);
               client.outBuffer.writeIntME(550337065 * StreamState.streamCounter, 75023682);
               client.outBuffer.writeInt(my, 915513416);
               client.outBuffer.writeShortLE(703308511 * location.entryId, (byte)82);
               client.outBuffer.writeShort(mx, 2020925017);
               client.outBuffer.writeShort(client.selectedItem * 87161205, 558371845);
            }
         }

         if(opcode == 9) {
        	 if (guard == 836535029) {
        		 throw new IllegalStateException();
        	 }
            if(null != client.players[slot]) {
            	if (guard == 836535029) {
            		return;
            	}
               client.crossX = 366721763 * tickA;
               client.crossY = 424609905 * tickB;
               client.crossCycle = 1130026350;
               client.crossType = 0;
               client.lastActionX = mx * -18058427;
               client.lastActionY = my * 1849977017;
               client.outBuffer.writeOpcode(53, 1775341012);
               client.outBuffer.writeShort(slot, 1528156717);
               client.outBuffer.writeSubtractedByte(Keyboard.pressed[82]?1:0, 180180259);
            }
         }

         // Opcode 14 sends the spell selection from opcode 38 aimed at an NPC, with slot and the
         // key byte ahead of the three selection fields.
         if(opcode == 14) {
        	 if (guard == 836535029) {
        		 throw new IllegalStateException();
        	 }
            if(client.npcs[slot] != null) {
               client.crossX = tickA * 366721763;
               client.crossY = tickB * 424609905;
               client.crossCycle = 1130026350;
               client.crossType = 0;
               client.lastActionX = -18058427 * mx;
               client.lastActionY = my * 1849977017;
               client.outBuffer.writeOpcode(189, 1859209824);
               client.outBuffer.writeShortLE(slot, (byte)81);
               client.outBuffer.writeNegatedByte(Keyboard.pressed[82]?1:0, (byte)1);
               client.outBuffer.writeIntME(-932350913 * InterfaceState.selectedIndex, 1425634725);
               client.outBuffer.writeShortAdd(SlotSelection.index * 347376265, -229664252);
               client.outBuffer.writeShortAdd(ActionHandler.selectedWidget * 1933241883, 1833666005);
            }
         }

         // From here on, a guard of 836535029 throws for every opcode except 57, even when no
         // branch below matches.
         if(opcode != 57 && guard == 836535029) {
            throw new IllegalStateException();
         }

         // Opcodes 57 and 1007 share one handler, which acts only when the location lookup finds
         // something.
         if(opcode == 57 || 1007 == opcode) {
            LocationDefinition location = LocationIndex.find(my, mx, 2027572823);
            if(null != location) {
            	if (guard == 836535029) {
            		throw new IllegalStateException();
            	}
               // showLocationAction receives slot, my, mx, the found entry's id and targetLabel.
               // No packet is written in this block directly.
               ActionHandler.showLocationAction(slot, my, mx, location.entryId * 703308511, targetLabel, (byte)1);
            }
         }

         // Runs only while no location is active. The lookup result becomes the active location,
         // so a second opcode 30 does nothing until activeLocation is cleared elsewhere.
         if(opcode == 30 && null == client.activeLocation) {
        	 if (guard == 836535029) {
        		 throw new IllegalStateException();
        	 }
            // Packet 250 is written before the lookup, so it goes out even when LocationIndex.find
            // returns null. In that case activeLocation stays null, and a later opcode 30 runs
            // again.
            client.outBuffer.writeOpcode(250, 1533311895);
            client.outBuffer.writeInt(my, 1333097268);
            client.outBuffer.writeShortLE(mx, (byte)-50);
            client.activeLocation = LocationIndex.find(my, mx, 1913423174);
            InputState.markSlotPending(client.activeLocation, -16054773);
         }

         // Opcode 18 sends packet 173 with the key byte first, then my and mx with their bases,
         // and slot last.
         if(opcode == 18) {
        	 if (guard == 836535029) {
        		 throw new IllegalStateException();
        	 }
            client.crossX = tickA * 366721763;
            client.crossY = tickB * 424609905;
            client.crossCycle = 1130026350;
            client.crossType = 0;
            client.lastActionX = -18058427 * mx;
            client.lastActionY = my * 1849977017;
            client.outBuffer.writeOpcode(173, 1138012481);
            client.outBuffer.writeFlagByte(Keyboard.pressed[82]?1:0, (byte)64);
            client.outBuffer.writeShortLEAdd(RegionCache.baseY * -1743142671 + my, -716691331);
            client.outBuffer.writeShort(mx + RegionCache.cachedCount * 263051377, 1900636204);
            client.outBuffer.writeShortLE(slot, (byte)-36);
         }

         // Opcode 12 sends packet 86 with the added key byte followed by slot little-endian, only
         // while client.players holds an entry at slot.
         if(12 == opcode) {
        	 if (guard == 836535029) {
        		 throw new IllegalStateException();
        	 }
            if(client.players[slot] != null) {
            	if (guard == 836535029) {
            		throw new IllegalStateException();
            	}
               client.crossX = tickA * 366721763;
               client.crossY = tickB * 424609905;
               client.crossCycle = 1130026350;
               client.crossType = 0;
               client.lastActionX = mx * -18058427;
               client.lastActionY = 1849977017 * my;
               client.outBuffer.writeOpcode(86, 1583144078);
               client.outBuffer.writeAddedByte(Keyboard.pressed[82]?1:0, 348736519);
               client.outBuffer.writeShortLE(slot, (byte)-30);
            }
         }

         // Opcode 39 is a location action with packet 45: slot, mx, then my as a full int. It then
         // stores the pending location.
         if(opcode == 39) {
        	 if (guard == 836535029) {
        		 throw new IllegalStateException();
        	 }
            client.outBuffer.writeOpcode(45, 1559035437);
            client.outBuffer.writeShortLE(slot, (byte)-21);
            client.outBuffer.writeShortLEAdd(mx, 58348444);
            client.outBuffer.writeInt(my, 741218317);
            client.actionCycle = 0;
            PendingState.pendingLocation = Locations.lookup(my, -1288459718);
            client.actionSlot = mx * 348736519;
         }

         // Opcode 1003 records the cross marker but not lastActionX or lastActionY. It needs a
         // player at slot. A null modelSource throws NullPointerException when multiVarIds is
         // read.
         if(opcode == 1003) {
            client.crossX = tickA * 366721763;
            client.crossY = tickB * 424609905;
            client.crossCycle = 1130026350;
            client.crossType = 0;
            Player player = client.players[slot];
            if(null != player) {
            	if (guard == 836535029) {
            		throw new IllegalStateException();
            	}
               ObjectDefinition6 definition = player.modelSource;
               // Definitions with multiVarIds are swapped for their variant. The variant can be
               // null, and then no packet is sent.
               if(null != definition.multiVarIds) {
                  definition = definition.getVariant(1167855165);
               }

               if(null != definition) {
            	   if (guard == 836535029) {
            		   throw new IllegalStateException();
            	   }
                  client.outBuffer.writeOpcode(210, 806338964);
                  // Only the resolved definition's id is sent. The player slot does not appear in
                  // packet 210.
                  client.outBuffer.writeShortLEAdd(140673707 * definition.definitionId, -1255713158);
               }
            }
         }

         // Opcode 4 sends packet 21 with the key byte, mx with its base, the upper bits of slot,
         // then my with its base.
         if(4 == opcode) {
        	 if (guard == 836535029) {
        		 throw new IllegalStateException();
        	 }
            client.crossX = 366721763 * tickA;
            client.crossY = tickB * 424609905;
            client.crossCycle = 1130026350;
            client.crossType = 0;
            client.lastActionX = mx * -18058427;
            client.lastActionY = my * 1849977017;
            client.outBuffer.writeOpcode(21, 1162580355);
            client.outBuffer.writeFlagByte(Keyboard.pressed[82]?1:0, (byte)64);
            client.outBuffer.writeShortLEAdd(mx + 263051377 * RegionCache.cachedCount, 338541645);
            client.outBuffer.writeShortLEAdd(slot >> 14 & '\u7fff', 679104056);
            client.outBuffer.writeShortAdd(-1743142671 * RegionCache.baseY + my, -1496871258);
         }

         // Opcode 31 sends the spell selection from opcode 38 aimed at a location, then stores the
         // pending location like the other location actions.
         if(opcode == 31) {
        	 if (guard == 836535029) {
        		 throw new IllegalStateException();
        	 }
            client.outBuffer.writeOpcode(197, 1411609391);
            client.outBuffer.writeShort(slot, 2053735188);
            client.outBuffer.writeIntLE(InterfaceState.selectedIndex * -932350913, (short) 7608);
            client.outBuffer.writeIntIME(my, -1927771435);
            client.outBuffer.writeShortLEAdd(ActionHandler.selectedWidget * 1933241883, -454440823);
            client.outBuffer.writeShortLE(347376265 * SlotSelection.index, (byte)-78);
            client.outBuffer.writeShortLEAdd(mx, -1303057422);
            client.actionCycle = 0;
            PendingState.pendingLocation = Locations.lookup(my, -574993050);
            client.actionSlot = mx * 348736519;
         }

         // Opcode 49 sends packet 62 with slot big-endian and the subtracted key byte, guarded by
         // the NPC presence test.
         if(49 == opcode) {
        	 if (guard == 836535029) {
        		 throw new IllegalStateException();
        	 }
            if(client.npcs[slot] != null) {
            	if (guard == 836535029) {
            		throw new IllegalStateException();
            	}
               client.crossX = tickA * 366721763;
               client.crossY = 424609905 * tickB;
               client.crossCycle = 1130026350;
               client.crossType = 0;
               client.lastActionX = mx * -18058427;
               client.lastActionY = 1849977017 * my;
               client.outBuffer.writeOpcode(62, 870443308);
               client.outBuffer.writeShort(slot, 130069191);
               client.outBuffer.writeSubtractedByte(Keyboard.pressed[82]?1:0, 1856833355);
            }
         }

         // Opcode 15 sends the item selection from opcode 25 aimed at an NPC: streamCounter first,
         // then the key byte, slot and selectedChild.
         if(opcode == 15) {
        	 if (guard == 836535029) {
        		 return;
        	 }
            if(null != client.npcs[slot]) {
            	if (guard == 836535029) {
            		throw new IllegalStateException();
            	}
               client.crossX = 366721763 * tickA;
               client.crossY = tickB * 424609905;
               client.crossCycle = 1130026350;
               client.crossType = 0;
               client.lastActionX = -18058427 * mx;
               client.lastActionY = my * 1849977017;
               client.outBuffer.writeOpcode(243, 975483172);
               client.outBuffer.writeInt(550337065 * StreamState.streamCounter, 1404496732);
               client.outBuffer.writeAddedByte(Keyboard.pressed[82]?1:0, 348736519);
               client.outBuffer.writeShort(slot, 1189777157);
               client.outBuffer.writeShortLEAdd(1150893973 * client.selectedChild, -206652304);
            }
         }

         // Opcode 40 returns silently for the special guard. Otherwise it sends packet 192 and
         // stores the pending location.
         if(opcode == 40) {
        	 if (guard == 836535029) {
        		 return;
        	 }
            client.outBuffer.writeOpcode(192, 463931880);
            client.outBuffer.writeIntME(my, 48492867);
            client.outBuffer.writeShortLEAdd(mx, -1762206229);
            client.outBuffer.writeShortLEAdd(slot, -1338293438);
            client.actionCycle = 0;
            PendingState.pendingLocation = Locations.lookup(my, -441282165);
            client.actionSlot = 348736519 * mx;
         }

         // Same packet 138 as the small-count case of opcode 1005, but sent unconditionally and
         // without touching the pending location.
         if(ACTION_CODE_1004 == opcode) {
        	 if (guard == 836535029) {
        		 throw new IllegalStateException();
        	 }
            client.crossX = 366721763 * tickA;
            client.crossY = tickB * 424609905;
            client.crossCycle = 1130026350;
            client.crossType = 0;
            client.outBuffer.writeOpcode(138, 502468099);
            client.outBuffer.writeShortLE(slot, (byte)17);
         }

         // Opcode 5 sends packet 200 with my and mx plus their bases, the subtracted key byte, and
         // the upper bits of slot.
         if(opcode == 5) {
        	 if (guard == 836535029) {
        		 throw new IllegalStateException();
        	 }
            client.crossX = 366721763 * tickA;
            client.crossY = 424609905 * tickB;
            client.crossCycle = 1130026350;
            client.crossType = 0;
            client.lastActionX = -18058427 * mx;
            client.lastActionY = my * 1849977017;
            client.outBuffer.writeOpcode(200, 1806631671);
            client.outBuffer.writeShortAdd(my + RegionCache.baseY * -1743142671, 2074979363);
            client.outBuffer.writeShortLEAdd(RegionCache.cachedCount * 263051377 + mx, -754342057);
            client.outBuffer.writeSubtractedByte(Keyboard.pressed[82]?1:0, -1376015126);
            client.outBuffer.writeShortLE(slot >> 14 & '\u7fff', (byte)102);
         }

         // Opcode 32 sends the item selection aimed at a location: slot, streamCounter, my, mx and
         // selectedChild. It then stores the pending location.
         if(opcode == 32) {
        	 if (guard == 836535029) {
        		 return;
        	 }
            client.outBuffer.writeOpcode(106, 850779772);
            client.outBuffer.writeShortLE(slot, (byte)-85);
            client.outBuffer.writeInt(550337065 * StreamState.streamCounter, -256290255);
            client.outBuffer.writeIntLE(my, (short) 12988);
            client.outBuffer.writeShort(mx, 2031611315);
            client.outBuffer.writeShortLEAdd(client.selectedChild * 1150893973, -987771228);
            client.actionCycle = 0;
            PendingState.pendingLocation = Locations.lookup(my, 132181058);
            client.actionSlot = mx * 348736519;
         }

         // Opcode 41 has no guard check. Like opcode 35, it always writes its packet and stores
         // the pending location.
         if(opcode == 41) {
            client.outBuffer.writeOpcode(134, 918714228);
            client.outBuffer.writeShortLE(slot, (byte)33);
            client.outBuffer.writeIntLE(my, (short) 16036);
            client.outBuffer.writeShortAdd(mx, -1438123625);
            client.actionCycle = 0;
            PendingState.pendingLocation = Locations.lookup(my, 1810241022);
            client.actionSlot = 348736519 * mx;
         }

         if(opcode == 37) {
        	 if (guard == 836535029) {
        		 throw new IllegalStateException();
        	 }
            client.outBuffer.writeOpcode(154, 1145770246);
            client.outBuffer.writeShort(slot, 559777971);
            client.outBuffer.writeIntIME(my, -1928840621);
            client.outBuffer.writeShortLEAdd(mx, -1988058179);
            client.actionCycle = 0;
            PendingState.pendingLocation = Locations.lookup(my, 460391601);
            client.actionSlot = mx * 348736519;
         }

         // Opcode 1001 records both the cross marker and the last action position, then sends the
         // tile with its bases and the upper bits of slot.
         if(opcode == 1001) {
        	 if (guard == 836535029) {
        		 return;
        	 }
            client.crossX = tickA * 366721763;
            client.crossY = 424609905 * tickB;
            client.crossCycle = 1130026350;
            client.crossType = 0;
            client.lastActionX = mx * -18058427;
            client.lastActionY = my * 1849977017;
            client.outBuffer.writeOpcode(47, 524866385);
            client.outBuffer.writeShortLE(263051377 * RegionCache.cachedCount + mx, (byte)-52);
            client.outBuffer.writeShortLE(RegionCache.baseY * -1743142671 + my, (byte)-55);
            client.outBuffer.writeShortLEAdd(slot >> 14 & '\u7fff', -1557738202);
            client.outBuffer.writeAddedByte(Keyboard.pressed[82]?1:0, 348736519);
         }

         // Opcode 22 sends packet 206 with my and mx plus their bases, the flag key byte, then
         // slot little-endian.
         if(22 == opcode) {
        	 if (guard == 836535029) {
        		 return;
        	 }
            client.crossX = tickA * 366721763;
            client.crossY = tickB * 424609905;
            client.crossCycle = 1130026350;
            client.crossType = 0;
            client.lastActionX = -18058427 * mx;
            client.lastActionY = my * 1849977017;
            client.outBuffer.writeOpcode(206, 1833262148);
            client.outBuffer.writeShort(my + -1743142671 * RegionCache.baseY, 1536319643);
            client.outBuffer.writeShortAdd(263051377 * RegionCache.cachedCount + mx, 435245811);
            client.outBuffer.writeFlagByte(Keyboard.pressed[82]?1:0, (byte)64);
            client.outBuffer.writeShortLE(slot, (byte)24);
         }

         // Opcode 24 reads requiredCount from the looked-up location. A null lookup result
         // therefore throws before anything is sent.
         if(24 == opcode) {
        	 if (guard == 836535029) {
        		 return;
        	 }
            LocationDefinition location = Locations.lookup(my, -665063327);
            boolean allowed = true;
            // Runs Requirements.check only when requiredCount is positive. Otherwise the action is
            // allowed, and packet 76 with my is sent.
            if(-917776085 * location.requiredCount > 0) {
            	if (guard == 836535029) {
            		throw new IllegalStateException();
            	}
               // Requirements.check decides the outcome. A false result sends nothing, but the
               // shared cleanup still runs.
               allowed = Requirements.check(location, 2038053305);
            }

            if(allowed) {
            	if (guard == 836535029) {
            		throw new IllegalStateException();
            	}
               client.outBuffer.writeOpcode(76, 1901496311);
               client.outBuffer.writeInt(my, -1388176572);
            }
         }

         // Opcode 3 sends packet 19 with the added key byte, the upper bits of slot, my with its
         // base, then mx with its base.
         if(3 == opcode) {
        	 if (guard == 836535029) {
        		 throw new IllegalStateException();
        	 }
            client.crossX = 366721763 * tickA;
            client.crossY = tickB * 424609905;
            client.crossCycle = 1130026350;
            client.crossType = 0;
            client.lastActionX = -18058427 * mx;
            client.lastActionY = 1849977017 * my;
            client.outBuffer.writeOpcode(19, 2122408004);
            client.outBuffer.writeAddedByte(Keyboard.pressed[82]?1:0, 348736519);
            client.outBuffer.writeShortLE(slot >> 14 & '\u7fff', (byte)95);
            client.outBuffer.writeShortLEAdd(my + RegionCache.baseY * -1743142671, 388108430);
            client.outBuffer.writeShort(mx + RegionCache.cachedCount * 263051377, 779398760);
         }

         // Opcode 33 is a location action: packet 150 with slot, mx, then my in the IME int order.
         // It then stores the pending location.
         if(33 == opcode) {
        	 if (guard == 836535029) {
        		 throw new IllegalStateException();
        	 }
            client.outBuffer.writeOpcode(150, 813298859);
            client.outBuffer.writeShort(slot, 124066371);
            client.outBuffer.writeShortLEAdd(mx, -1641910042);
            client.outBuffer.writeIntIME(my, -2053811755);
            client.actionCycle = 0;
            PendingState.pendingLocation = Locations.lookup(my, 1994956264);
            client.actionSlot = mx * 348736519;
         }

         // Opcode 42 has no guard check and always sends packet 241 with mx, my and slot before
         // storing the pending location.
         if(42 == opcode) {
            client.outBuffer.writeOpcode(241, 1356920215);
            client.outBuffer.writeShort(mx, 1255470738);
            client.outBuffer.writeIntIME(my, -2063254425);
            client.outBuffer.writeShortLEAdd(slot, -1269517213);
            client.actionCycle = 0;
            PendingState.pendingLocation = Locations.lookup(my, 1577880397);
            client.actionSlot = 348736519 * mx;
         }

         // Opcode 26 sends no packet here. It calls Commands.trigger with 262144, then runs the
         // shared cleanup.
         if(26 == opcode) {
        	 if (guard == 836535029) {
        		 throw new IllegalStateException();
        	 }
            Commands.trigger(262144);
         }

         if(opcode == 43) {
        	 if (guard == 836535029) {
        		 return;
        	 }
            client.outBuffer.writeOpcode(255, 1861303589);
            client.outBuffer.writeShortLEAdd(slot, -1616785206);
            client.outBuffer.writeShortLE(mx, (byte)-14);
            client.outBuffer.writeIntLE(my, (short) 23622);
            client.actionCycle = 0;
            PendingState.pendingLocation = Locations.lookup(my, -523205181);
            client.actionSlot = mx * 348736519;
         }

         // Opcode 28 sends the same packet 76 with my as opcodes 24 and 29, unconditionally and
         // before the lookup. It then toggles the setting instead of assigning it.
         if(28 == opcode) {
        	 if (guard == 836535029) {
        		 return;
        	 }
            client.outBuffer.writeOpcode(76, 728443749);
            client.outBuffer.writeInt(my, 212205859);
            LocationDefinition location = Locations.lookup(my, 1644616497);
            if(location.tileModelIds != null) {
            	if (guard == 836535029) {
            		throw new IllegalStateException();
            	}
               if(5 == location.tileModelIds[0][0]) {
            	   if (guard == 836535029) {
            		   throw new IllegalStateException();
            	   }
                  int settingIndex = location.tileModelIds[0][1];
                  // Toggles between 0 and 1. A stored value v outside that pair becomes 1 - v, so
                  // 3 turns into -2.
                  Settings.values[settingIndex] = 1 - Settings.values[settingIndex];
                  // applySetting runs on every toggle, because 1 - v never equals v for an int.
                  // For example, 0 becomes 1 and 1 becomes 0.
                  SettingsApplier.applySetting(settingIndex, (byte)-110);
               }
            }
         }

         // Shared cleanup for every opcode except 25 and 38. A pending spell selection is cleared,
         // and the slot for InterfaceState.selectedIndex is marked pending.
         if(client.spellSelected * -968945719 != 0) {
        	 if (guard == 836535029) {
        		 return;
        	 }
            client.spellSelected = 0;
            // The location looked up is the one at the stored selectedIndex, which opcode 38 set
            // from my. That location is marked pending as the spell selection ends.
            InputState.markSlotPending(Locations.lookup(-932350913 * InterfaceState.selectedIndex, -392227452), -16054773);
         }

         // Drops any item selection after the action has been sent, including a selection made
         // earlier than this call.
         if(client.itemSelected) {
        	 if (guard == 836535029) {
        		 throw new IllegalStateException();
        	 }
            SelectionReset.clearSelection(-1413965212);
         }

         // This method never sets pendingLocation back to null, so a value stored by an earlier
         // call is still seen here. It is marked again only if actionCycle still reads 0.
         if(PendingState.pendingLocation != null) {
        	 if (guard == 836535029) {
        		 throw new IllegalStateException();
        	 }
            // Marks the pending location only while actionCycle still reads 0. The location blocks
            // above set it to 0, so they are always marked on the same call.
            if(1648294801 * client.actionCycle == 0) {
            	if (guard == 836535029) {
            		throw new IllegalStateException();
            	}
               InputState.markSlotPending(PendingState.pendingLocation, -16054773);
            }
         }

      } catch (RuntimeException e) {
         // Any RuntimeException from a branch is wrapped with this method's tag. Packets already
         // written to outBuffer before the failure stay written.
         throw ErrorReporter.wrapError(e, "i.bf(" + ')');
      }
   }
