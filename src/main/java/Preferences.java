import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class Preferences {
	
	public static final int DEFAULT_LIMIT = 120;
	
	public static final int MSG_TYPE_CHAT = 14;
	
	static final int MAX_LABEL_LENGTH = 26;
	
	public static final int MAGIC_KEY = 19136776;
	
	boolean enabled;
	/**
	 * Insertion order is kept, so entries are written back in the order they were read or added.
	 */
	LinkedHashMap entries;
	boolean sticky;
	static int version = -595024883;
	static Slot[] slots;
	static int pendingCount;
	static int nextIndex;
	static final int UNIT_STEP = 1;
	
	void markInvalid(boolean reset, int opaqueValue) {
		try {
			return;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "t.l(" + ')');
		}
	}
	
	Preferences(Buffer buffer) {
		try {
			this.entries = new LinkedHashMap();
			if (null != buffer && null != buffer.data) {
				int formatVersion = buffer.readInt(-526739312);
				// A negative or out-of-range format version leaves the defaults from the field
				// initialisers: disabled, not sticky, no entries.
				if (formatVersion < 0 || formatVersion > version * 116580431) {
					this.markInvalid(true, 449783349);
					return;
				}
				
				if (buffer.readInt(-643605064) == 1) {
					this.enabled = true;
				}
				
				// Each later format version adds fields. Reads must follow the order serialize and
				// encodeState write in: version, enabled, sticky, count, then key/value pairs.
				if (formatVersion > 1) {
					this.sticky = buffer.readInt(-204628944) == 1;
				}
				
				if (formatVersion > 2) {
					int sizeAdjust = buffer.readInt(-1863922751);
					
					// A count of zero or less reads no pairs. A repeated key keeps the last value
					// read.
					for (int i = 0; i < sizeAdjust; ++i) {
						int key = buffer.readUnsignedShort((byte) 0);
						int value = buffer.readUnsignedShort((byte) 0);
						this.entries.put(key, value);
					}
				}
			} else {
				this.markInvalid(true, 449783349);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "t.<init>(" + ')');
		}
		
	}
	
	void refresh(boolean flag) {
	
	}
	
	Preferences() {
		try {
			this.entries = new LinkedHashMap();
			this.markInvalid(true, 449783349);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "t.<init>(" + ')');
		}
	}
	
	static final void addChatLine(Player player, int index, int x, int y, int opaqueValue) {
		try {
			if (EntityMover.localPlayer == player) {
				if (opaqueValue >= 1705887679)
					throw new IllegalStateException();
			} else if (client.menuOptionsCount * -2141825229 >= 400) {
				if (opaqueValue >= 1705887679)
					return;
			} else {
				String label;
				// A level of zero labels the player with a tile-X distance instead of a level.
				if (0 == 1165223905 * player.level) {
					if (opaqueValue >= 1705887679)
						return;
					label = player.name + ScreenSprites.formatDistance(-552456983 * player.tileX, -552456983 * EntityMover.localPlayer.tileX, -1083159056) + " " + Config.prefix + Strings.tileXLabel + -552456983 * player.tileX + Config.suffix;
				} else {
					label = player.name + " " + Config.prefix + Strings.displayLevelLabel + 1165223905 * player.level + Config.suffix;
				}
				
				if (1 == -1017917757 * client.itemSelectionState) {
					if (opaqueValue >= 1705887679)
						throw new IllegalStateException();
					
					ChatLog.addMessage(Strings.useText, client.selectedItemName + " " + Config.separator + " " + ColourText.colour(16777215, (short) -28720) + label, 14, index, x, y, 2007934972);
				} else if (client.spellSelected) {
					if (opaqueValue >= 1705887679)
						throw new IllegalStateException();
					
					if (8 == (Config.chatMask * -821313419 & 8)) {
						if (opaqueValue >= 1705887679)
							return;
						
						ChatLog.addMessage(client.selectedSpellAction, client.selectedSpellName + " " + Config.separator + " " + ColourText.colour(16777215, (short) -22307) + label, 15, index, x, y, 1829900232);
					}
				} else {
					// Slots are visited from 7 down to 0, so higher slots are added to the menu
					// first.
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
								
								if (client.attackOptionMode != AttackOptionMode.alwaysLower) {
									if (opaqueValue >= 1705887679)
										throw new IllegalStateException();
									
									if (AttackOptionMode.lowerWhenHigherLevel == client.attackOptionMode) {
										if (opaqueValue >= 1705887679)
											throw new IllegalStateException();
										
										if (-552456983 * player.tileX > EntityMover.localPlayer.tileX * -552456983) {
											if (opaqueValue >= 1705887679)
												return;
											
											// Adding 2000 to the opcode marks the option as lower
											// priority in the menu.
											priority = 2000;
										}
									}
								} else {
									priority = 2000;
								}
								
								// When both players have a non-zero clan, clan membership
								// overrides the attack-option mode. The same clan always gives
								// 2000, and a different clan always resets to 0.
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
							actionType = client.playerMenuOpcodes[slot] + priority;
							ChatLog.addMessage(client.playerOptions[slot], ColourText.colour(16777215, (short) -21597) + label, actionType, index, x, y, 1980356985);
						}
					}
				}
				
				int entryIndex = 0;
				
				// Only the first entry with opcode 23 is relabelled.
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
			throw ExceptionWrapper.wrap(e, "t.cc(" + ')');
		}
	}
	
	Buffer serialize() {
		Buffer stream = new Buffer(100);
		// The field order here must match the reading constructor.
		stream.writeInt(116580431 * version, -1253801469);
		stream.writeInt(this.enabled ? 1 : 0, -1605651742);
		stream.writeInt(this.sticky ? 1 : 0, 299631220);
		stream.writeInt(this.entries.size(), 137612897);
		Iterator iterator = this.entries.entrySet().iterator();
		
		while (iterator.hasNext()) {
			Map.Entry entry = (Map.Entry) iterator.next();
			stream.writeSmart((Integer) entry.getKey(), -49808370);
			stream.writeSmart((Integer) entry.getValue(), 601658992);
		}
		
		return stream;
	}
	
	// load, the version D preferences load, is kept in src/left-out/Preferences.load.java.
	
	// saveRemote is kept in src/left-out/Preferences.saveRemote.java.
	
	// saveRemoteBackup is kept in src/left-out/Preferences.saveRemoteBackup.java.
	
	Buffer encodeState(byte check) {
		try {
			Buffer stream = new Buffer(100);
			stream.writeInt(116580431 * version, 133124254);
			int enabledFlag;
			if (this.enabled) {
				// A check other than 2 throws once enabled is set or any entry is present. For a
				// disabled, empty instance, the check is never tested.
				if (check != 2) {
					throw new IllegalStateException();
				}
				
				enabledFlag = 1;
			} else {
				enabledFlag = 0;
			}
			
			stream.writeInt(enabledFlag, -1039205060);
			stream.writeInt(this.sticky ? 1 : 0, -2071690891);
			stream.writeInt(this.entries.size(), -1897544280);
			Iterator iterator = this.entries.entrySet().iterator();
			
			while (iterator.hasNext()) {
				if (check != 2) {
					throw new IllegalStateException();
				}
				
				Map.Entry entry = (Map.Entry) iterator.next();
				stream.writeSmart((Integer) entry.getKey(), -1346696047);
				stream.writeSmart((Integer) entry.getValue(), 46875086);
			}
			
			return stream;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "t.y(" + ')');
		}
	}
	
}
