/**
 * Builds a label for another entity and queues menu entries that carry it; the constructor always
 * throws. drawChatMessage skips the local player and a menu already at 400 entries. It formats the
 * name with either a colour-tagged combat level or a health-based suffix. It then queues one use
 * entry, one cast entry or one entry per named option through MapLoader.queueMessage, and finally
 * writes the label into the first menu entry whose opcode is 23. loadSprites only forwards to
 * SpriteLoader.loadSprites.
 */
public class ChatRenderer {
	public static final int MAX_LINES = 47;
	public static final int FONT_SIZE = 32;
	public static final int COLOR_WHITE = 37;
	public static final int COLOR_GREY = 38;
	public static PacketBuffer fontLoader;
	public static final int COLOR_GREEN = 56;
	public static final int COLOR_RED = 31;
	public static final int COLOR_BLUE = 55;
	static final int MAX_DEPTH = 5;

	/**
	 * The Error thrown here is not a RuntimeException, so the catch below never sees it and every
	 * call to this constructor fails.
	 */
	ChatRenderer() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw SpriteLoader.wrapError(e, new StringBuilder().append("eu.<init>(").append(')').toString());
		}
	}

	// The version E body is kept in src/left-out/ChatRenderer.loadSprites.java.
	public static BufferSlot[] loadSprites(ArchiveStore archive, String group, String file, int guard) {
		return SpriteLoader.loadSprites(archive, group, file);
	}

	/**
	 * Each guard check compares guard with one fixed constant; on a mismatch the branch returns or
	 * throws IllegalStateException, so callers must pass that constant for anything to be queued.
	 * Scaled fields such as combatLevel, healthValue and menuOptionCount are read through fixed
	 * multipliers, and only those products are compared.
	 */
	static final void drawChatMessage(Entity entity, int posX, int posY, int posZ, int guard) {
		try {
			if (Players.localPlayer == entity) {
				if (guard != 1437136475) {
					throw new IllegalStateException();
				}
				return;
			}
			// With 400 or more entries counted, nothing is queued and menuTargets is left
			// unchanged.
			if (client.menuOptionCount * 1474678787 >= 400) {
				if (guard != 1437136475) {
					throw new IllegalStateException();
				}
				return;
			}
			String text;
			// A zero health reading selects the level form: levelDiff is the local player's level
			// minus this entity's, and the bands below pick the colour tag. For example, local 50
			// and entity 58 give -8, which falls in the below -6 band; equal levels give 0 and
			// reach the final else.
			if (0 == 1024549167 * entity.healthValue) {
				if (guard != 1437136475) {
					throw new IllegalStateException();
				}
				String name = entity.name;
				int entityLevel = entity.combatLevel * 131518611;
				int levelDiff = 131518611 * Players.localPlayer.combatLevel - entityLevel;
				String colourTagText;
				if (levelDiff < -9) {
					if (guard != 1437136475) {
						return;
					}
					colourTagText = EventPump.wrapColour(16711680, 842725347);
				} else if (levelDiff < -6) {
					if (guard != 1437136475) {
						throw new IllegalStateException();
					}
					colourTagText = EventPump.wrapColour(16723968, 842725347);
				} else if (levelDiff < -3) {
					colourTagText = EventPump.wrapColour(16740352, 842725347);
				} else if (levelDiff < 0) {
					colourTagText = EventPump.wrapColour(16756736, 842725347);
				} else if (levelDiff > 9) {
					if (guard != 1437136475) {
						throw new IllegalStateException();
					}
					colourTagText = EventPump.wrapColour(65280, 842725347);
				} else if (levelDiff > 6) {
					colourTagText = EventPump.wrapColour(4259584, 842725347);
				} else if (levelDiff > 3) {
					if (guard != 1437136475) {
						throw new IllegalStateException();
					}
					colourTagText = EventPump.wrapColour(8453888, 842725347);
				} else if (levelDiff > 0) {
					if (guard != 1437136475) {
						return;
					}
					colourTagText = EventPump.wrapColour(12648192, 842725347);
				} else {
					colourTagText = EventPump.wrapColour(16776960, 842725347);
				}
				// The result is the name, the colour tag and a space, then the bracketed level
				// after levelPrefixAlt.
				text = name + colourTagText + " " + TextConstants.openParen
						+ Strings.levelPrefixAlt + 131518611 * entity.combatLevel + TextConstants.closeParen;
			} else {
				// A nonzero healthValue gets no colour tag, and the number in brackets is the
				// scaled healthValue after levelPrefix.
				text = entity.name + " " + TextConstants.openParen + Strings.levelPrefix + entity.healthValue * 1024549167
						+ TextConstants.closeParen;
			}
			// A selected item queues one type-14 entry. A selected spell queues one type-15 entry only when
			// bit 8 is set. Otherwise one entry is queued per named option, from slot 7 down to 0.
			if (1 == client.itemSelectionState * -85627565) {
				if (guard != 1437136475) {
					return;
				}
				// The label is joined after hoverText, an arrow and a colour tag; posX, posY and
				// posZ pass through unchanged.
				MapLoader.queueMessage(Strings.chatType, client.hoverText + " " + TextConstants.arrow + " " + EventPump.wrapColour(16777215, 842725347) + text, 14, posX,
						posY, posZ, (byte) -82);
			} else if (client.targetSelected) {
				if (guard != 1437136475) {
					throw new IllegalStateException();
				}
				if (8 == (SelectionData.selectedExtraA * -1899103585 & 8)) {
					if (guard != 1437136475) {
						return;
					}
					MapLoader.queueMessage(client.targetName, client.targetDisplay + " " + TextConstants.arrow + " " + EventPump.wrapColour(16777215, 842725347) + text, 15, posX,
							posY, posZ, (byte) -36);
				}
			} else {
				// Counting down queues higher slots first; slots with a null name are skipped.
				for (int slot = 7; slot >= 0; slot--) {
					if (guard != 1437136475) {
						throw new IllegalStateException();
					}
					if (null != client.optionNames[slot]) {
						if (guard != 1437136475) {
							return;
						}
						// delay is added to the option's offset, so 2000 shifts the queued type by
						// that amount while 0 leaves optionOffsets[slot] as it is.
						int delay = 0;
						if (client.optionNames[slot].equalsIgnoreCase(Strings.attackText)) {
							if (guard != 1437136475) {
								throw new IllegalStateException();
							}
							// For the attack option, MEDIUM tier always gives 2000, LOW gives it
							// only when the entity's level is above the local player's, and any
							// other tier leaves 0.
							if (Tier.MEDIUM != client.tier) {
								if (guard != 1437136475) {
									return;
								}
								if (client.tier == Tier.LOW
										&& 131518611 * entity.combatLevel > Players.localPlayer.combatLevel * 131518611) {
									if (guard != 1437136475) {
										return;
									}
									delay = 2000;
								}
							} else {
								delay = 2000;
							}
							// When both sides have a nonzero teamId, the team rule replaces the
							// tier result: the same team gives 2000 and a different team gives 0,
							// even under MEDIUM tier.
							if (0 != Players.localPlayer.teamId * -2015561969) {
								if (guard != 1437136475) {
									throw new IllegalStateException();
								}
								if (-2015561969 * entity.teamId != 0) {
									if (guard != 1437136475) {
										throw new IllegalStateException();
									}
									if (Players.localPlayer.teamId * -2015561969 == entity.teamId * -2015561969) {
										delay = 2000;
									} else {
										delay = 0;
									}
								}
							}
						} else if (client.optionFlags[slot]) {
							if (guard != 1437136475) {
								throw new IllegalStateException();
							}
							// Options other than attack get 2000 only when their optionFlags entry
							// is set.
							delay = 2000;
						}
						int pad = 0;
						// For example, an offset of 3 with delay 2000 queues type 2003.
						int yPos = client.optionOffsets[slot] + delay;
						MapLoader.queueMessage(client.optionNames[slot], EventPump.wrapColour(16777215, 842725347) + text, yPos, posX, posY,
								posZ, (byte) 45);
					}
				}
			}
			// break limits the update to the first entry with opcode 23; if there is none, no
			// target text changes.
			for (int slot = 0; slot < client.menuOptionCount * 1474678787; slot++) {
				if (guard != 1437136475) {
					throw new IllegalStateException();
				}
				if (client.menuOpcodes[slot] == 23) {
					client.menuTargets[slot] = EventPump.wrapColour(16777215, 842725347) + text;
					break;
				}
			}
		} catch (RuntimeException e) {
			throw SpriteLoader.wrapError(e, new StringBuilder().append("eu.cn(").append(')').toString());
		}
	}

}
