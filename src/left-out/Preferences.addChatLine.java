// Out of the build: a copy of the player menu options, from Preferences; nothing calls it. The built copy is ChatRenderer.drawChatMessage.
	static final void addChatLine(Player player, int index, int x, int y, int opaqueValue) {
		try {
			// The local player gets no entries for itself.
			if (EntityMover.localPlayer == player) {
				if (opaqueValue >= 1705887679)
					throw new IllegalStateException();
			} else if (client.menuOptionsCount * -2141825229 >= 400) {
				if (opaqueValue >= 1705887679)
					return;
			} else {
				String label;
				// A zero level gives a label of name, formatDistance text and tileX; any other
				// level gives the level label.
				if (0 == 1165223905 * player.level) {
					if (opaqueValue >= 1705887679)
						return;
					label = player.name + ScreenSprites.formatDistance(-552456983 * player.tileX, -552456983 * EntityMover.localPlayer.tileX, -1083159056) + " " + Config.prefix + Strings.tileXLabel + -552456983 * player.tileX + Config.suffix;
				} else {
					label = player.name + " " + Config.prefix + Strings.displayLevelLabel + 1165223905 * player.level + Config.suffix;
				}
				
				// When itemSelectionState is 1, only a single "use" entry with opcode 14 is added.
				if (1 == -1017917757 * client.itemSelectionState) {
					if (opaqueValue >= 1705887679)
						throw new IllegalStateException();
					
					ChatLog.addMessage(Strings.useText, client.selectedItemName + " " + Config.separator + " " + ColourText.colour(16777215, (short) -28720) + label, 14, index, x, y, 2007934972);
				} else if (client.spellSelected) {
					if (opaqueValue >= 1705887679)
						throw new IllegalStateException();
					
					// With a spell selected, an entry with opcode 15 is added only when bit 8 of
					// the chat mask is set.
					if (8 == (Config.chatMask * -821313419 & 8)) {
						if (opaqueValue >= 1705887679)
							return;
						
						ChatLog.addMessage(client.selectedSpellAction, client.selectedSpellName + " " + Config.separator + " " + ColourText.colour(16777215, (short) -22307) + label, 15, index, x, y, 1829900232);
					}
				} else {
					// Option slots are walked from 7 down to 0, skipping null options.
					for (int slot = 7; slot >= 0; --slot) {
						if (opaqueValue >= 1705887679)
							throw new IllegalStateException();
						
						if (null != client.playerOptions[slot]) {
							if (opaqueValue >= 1705887679)
								throw new IllegalStateException();
							
							int priority = 0;
							boolean hasClan;
							if (client.playerOptions[slot].equalsIgnoreCase(Strings.attackOption)) {
								if (opaqueValue >= 1705887679)
									return;
								
								// The attack option gets priority 2000 under alwaysLower, or under
								// lowerWhenHigherLevel when the target's tileX is greater than the
								// local player's.
								if (client.attackOptionMode != AttackOptionMode.alwaysLower) {
									if (opaqueValue >= 1705887679)
										throw new IllegalStateException();
									
									if (AttackOptionMode.lowerWhenHigherLevel == client.attackOptionMode) {
										if (opaqueValue >= 1705887679)
											throw new IllegalStateException();
										
										if (-552456983 * player.tileX > EntityMover.localPlayer.tileX * -552456983) {
											if (opaqueValue >= 1705887679)
												return;
											
											priority = 2000;
										}
									}
								} else {
									priority = 2000;
								}
								
								// When both players have a nonzero clan, the clan check overrides
								// the earlier result: a matching clan gives 2000 and any other
								// clan gives 0.
								hasClan = 0 != 1166013531 * EntityMover.localPlayer.clan;
								
								if (hasClan) {
									if (opaqueValue >= 1705887679)
										throw new IllegalStateException();
									
									hasClan = 0 != 1166013531 * player.clan;
									
									if (hasClan) {
										if (1166013531 * EntityMover.localPlayer.clan == 1166013531 * player.clan) {
											priority = 2000;
										} else {
											priority = 0;
										}
									}
								}
							} else if (client.playerOptionsPriorities[slot]) {
								if (opaqueValue >= 1705887679)
									throw new IllegalStateException();
								
								priority = 2000;
							}
							
							int actionType = 0;
							// The entry's action is the slot opcode plus the priority, so opcode
							// 44 with priority 2000 gives 2044.
							actionType = client.playerMenuOpcodes[slot] + priority;
							ChatLog.addMessage(client.playerOptions[slot], ColourText.colour(16777215, (short) -21597) + label, actionType, index, x, y, 1980356985);
						}
					}
				}
				
				// Only the first entry with opcode 23 has its target replaced by the coloured
				// label, and the scan stops there.
				int entryIndex = 0;
				
				while (entryIndex < -2141825229 * client.menuOptionsCount) {
					if (opaqueValue >= 1705887679)
						throw new IllegalStateException();
					
					if (client.menuOpcodes[entryIndex] != 23) {
						++entryIndex;
					} else {
						if (opaqueValue >= 1705887679)
							throw new IllegalStateException();
						
						client.menuTargets[entryIndex] = ColourText.colour(16777215, (short) -28486) + label;
						break;
					}
				}
			}
		} catch (RuntimeException e) {
			// Runtime errors are rethrown wrapped with a method tag.
			throw ExceptionWrapper.wrap(e, "t.cc(" + ')');
		}
	}
