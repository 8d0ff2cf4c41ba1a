/**
 * Grade stores an int multiplied by a constant and returns it through the three Valued getters.
 * Its static helpers serve other client work: reading a slot of a registered SparseIntTable,
 * rescaling the low 7 bits of a packed value, turning a chosen menu entry into outgoing packets,
 * and picking the text of a component's option. dispatchMenuAction is the largest of these. It
 * reads and writes shared static state on client, SelectionState, ClientUtils, ArchiveLoader,
 * BitmapBase and BitPacker, and writes packets to client.outBuffer. Most static helpers take a
 * check argument that must match a fixed value, or they throw IllegalStateException or return
 * early.
 */
public class Grade implements Valued {
	/**
	 * The three shared instances are built by the constructor from 0, 1 and 2. code is final, so
	 * each keeps the same stored value for the life of the program.
	 */
	static final Grade ZERO = new Grade(0);

	static final Grade ONE = new Grade(1);
	static final Grade TWO = new Grade(2);
	/**
	 * Set once in the constructor to the given value times -858522325, with int overflow wrapping.
	 * Every getter multiplies it by 2076498307 instead of returning it directly, so a change to
	 * either constant has to be matched in the constructor and in all three getters.
	 */
	final int code;
	static int pendingCount;
	static PaletteSprite[] cacheSlots;
	static int sequence;

	static final int REVISION = 1170;

	@Override
	public int getCode(byte check) {
		try {
			// The check byte is not read, and the multiply wraps on overflow rather than throwing.
			// The catch only rewraps a RuntimeException with the tag "d.g()".
			return 2076498307 * this.code;
		} catch (RuntimeException ex) {
			throw Projectile.wrapException(ex, "d.g(" + ')');
		}
	}

	// loadSprite is kept in src/left-out/Grade.loadSprite.java.

	@Override
	public int getIndex() {
		// Returns the same product as getCode and getLevel, so the three getters agree for any one
		// Grade. ZERO gives 0 from each of them, since 0 times any constant is 0.
		return 2076498307 * this.code;
	}

	@Override
	public int getLevel() {
		return 2076498307 * this.code;
	}

	static int lookupValue(int key, int index, int check) {
		try {
			// tables is looked up by key and the entry is cast to SparseIntTable. If the entry has
			// another type, the cast throws ClassCastException, which the catch below rewraps.
			SparseIntTable table = (SparseIntTable) SparseIntTable.tables.get(key);
			// With no table for key, the result depends only on check. Any check at or above
			// -601206830 throws IllegalStateException, and a lower one yields 0.
			if (table == null) {
				if (check >= -601206830) {
					throw new IllegalStateException();
				} else {
					return 0;
				}
			} else if (index >= 0) {
				// A non-negative index is served only when check is below -601206830. A negative
				// index skips every check test and returns 0 from the final else. Example with
				// check -700000000 and a table of 5 values: index 3 returns values[3], index 5
				// falls through to 0, and index -1 returns 0.
				if (check >= -601206830) {
					throw new IllegalStateException();
				} else if (index < table.values.length) {
					return table.values[index];
				} else if (check >= -601206830) {
					throw new IllegalStateException();
				} else {
					return 0;
				}
			} else {
				return 0;
			}
		} catch (RuntimeException ex) {
			throw Projectile.wrapException(ex, "d.g(" + ')');
		}
	}

	// Scales the low 7 bits and clamps them to 2..126; -1 yields a sentinel value
	static final int scaleClamped(int value, int scale, int check) {
		try {
			// The value -1 is handled apart from the scaling. It returns 12345678 only when check
			// is exactly 1622993540 and throws otherwise. Both clamping paths below use the same
			// test, while an in-range result never consults check.
			if (value == -1) {
				if (check != 1622993540) {
					throw new IllegalStateException();
				} else {
					return 12345678;
				}
			} else {
				// Only bits 0 to 6 are scaled: they are multiplied by scale and divided by 128,
				// truncating toward zero. Example: value 448 has low bits 64, and with scale 200
				// this gives 64 * 200 / 128 = 100. A result below 2, which includes any negative
				// scale, is raised to 2. One above 126 is cut to 126, so value 127 with scale 256
				// (254) becomes 126.
				int scaled = (value & 127) * scale / 128;
				if (scaled < 2) {
					if (check != 1622993540) {
						throw new IllegalStateException();
					}

					scaled = 2;
				} else if (scaled > 126) {
					if (check != 1622993540) {
						throw new IllegalStateException();
					}

					scaled = 126;
				}

				// The mask 0xff80 keeps bits 7 to 15 of value and drops the sign and all higher
				// bits. Because scaled stays between 2 and 126, adding it never carries into the
				// kept bits. Continuing the example, 448 keeps 384, and 384 + 100 returns 484.
				return ('\uff80' & value) + scaled;
			}
		} catch (RuntimeException ex) {
			throw Projectile.wrapException(ex, "d.y(" + ')');
		}
	}

	Grade(int value) {
		try {
			// The multiply is done in int arithmetic, so a large value wraps instead of failing.
			// The getters later apply 2076498307 to this stored product.
			this.code = -858522325 * value;
		} catch (RuntimeException ex) {
			throw Projectile.wrapException(ex, "d.<init>(" + ')');
		}
	}

	// Handles a chosen menu entry by sending the packet that belongs to its opcode
	static final void dispatchMenuAction(int argument1, int argument2, int opcode, int identifier, String option, String target, int mouseX, int mouseY, int check) {
		try {
			// A single subtraction folds the 2000 range onto the base codes: 2004 is handled as 4
			// and 3003 as 1003, while 4004 becomes 2004 and matches no branch. The tests below are
			// separate if statements, not else-if. Each tests a distinct value, though, so at most
			// one branch does work before the shared steps at the end.
			if (opcode >= 2000) {
				opcode -= 2000;
			}

			// Opcode 4 records the click in the action fields, each stored times its own constant,
			// and then writes packet 35. identifier >> 14 & 32767 takes the 15 bits starting at
			// bit 14, so identifier 114688 gives 7. This branch has no check test and runs for any
			// check value. Its last field is 1 when settings[82] is set and 0 otherwise.
			if (4 == opcode) {
				client.actionX = mouseX * -929207075;
				client.actionY = mouseY * -1177742715;
				client.actionTag = -691461322;
				client.actionFlags = 0;
				client.actionLocX = argument1 * -1925455951;
				client.actionLocY = argument2 * 1890152711;
				// Each packet in this method starts with one writeCiphered call carrying its
				// number. The field writes that follow it set the packet's layout, so their order
				// matters.
				client.outBuffer.writeCiphered(35, 524028932);
				// The packet carries argument1 shifted by MapState.baseX and argument2
				// shifted by RegionBase.baseY. actionLocX and actionLocY above keep the
				// unshifted values.
				client.outBuffer.writeByteOp(MapState.baseX * -1445717775 + argument1, (byte) 20);
				client.outBuffer.writeByteOp(identifier >> 14 & 32767, (byte) 45);
				client.outBuffer.writeIntOp(RegionBase.baseY * 1085486563 + argument2, -1682785625);
				client.outBuffer.writeFlagInt(ConfigFlags.settings[82] ? 1 : 0, 1259481697);
			}

			if (opcode == 1003) {
				// Most branches begin by comparing check to 16777215. A mismatch throws
				// IllegalStateException or returns. A return also skips the shared steps that
				// follow the last opcode branch.
				if (check != 16777215) {
					throw new IllegalStateException();
				}

				// Unlike opcodes 7 to 13, opcode 1003 writes the action fields before looking at
				// npcs. They therefore change even when the slot is empty or no definition
				// results.
				client.actionX = mouseX * -929207075;
				client.actionY = mouseY * -1177742715;
				client.actionTag = -691461322;
				client.actionFlags = 0;
				// identifier indexes npcs directly. It has to be within the array, and an
				// empty slot sends nothing.
				Engine entity = client.npcs[identifier];
				if (null != entity) {
					if (check != 16777215) {
						throw new IllegalStateException();
					}

					ObjectDef definition = entity.definition;
					// A definition with multiModelIds is replaced by whatever getMultiDef returns.
					// When that is null, nothing is sent, although the action fields above are
					// already set.
					if (null != definition.multiModelIds) {
						definition = definition.getMultiDef(276522700);
					}

					if (definition != null) {
						if (check != 16777215) {
							return;
						}

						client.outBuffer.writeCiphered(229, 1857280973);
						// The packet carries the resolved definition's cacheKey, read through its
						// multiplier, rather than the npc slot number.
						client.outBuffer.writeByteValue(-948022345 * definition.cacheKey, (byte) -7);
					}
				}
			}

			// Opcode 32 writes packet 250, resets pendingFlag, stores the definition for argument2
			// in BitmapBase.bufferCache and records argument1 as clickTarget. With pendingFlag at
			// 0 and check at 16777215, the last block of this method passes bufferCache to
			// flagPlayerUpdate, unless getDefinition returned null. Opcodes 41, 35, 1005, 31, 43,
			// 36, 40, 42, 39, 34, 37 and 33 end with the same three steps.
			if (32 == opcode) {
				if (check != 16777215) {
					throw new IllegalStateException();
				}

				client.outBuffer.writeCiphered(250, 1957662775);
				client.outBuffer.writeShortOp(client.selfSlot * -1005618301, (short) 29632);
				client.outBuffer.writeByteValue(identifier, (byte) 48);
				client.outBuffer.writeIntPlain(SelectionState.selectedGroupId * 46868167, -1898715388);
				client.outBuffer.writeIntOp(argument1, 1803657689);
				client.outBuffer.writeIntAlt(argument2, 624527737);
				client.pendingFlag = 0;
				BitmapBase.bufferCache = ObjectDefinition3.getDefinition(argument2);
				client.clickTarget = argument1 * 494134207;
			}

			// Opcode 24 sends packet 48 with argument2. When the component has a positive
			// sizeOffset, applySettingPacket decides first, and a false result sends nothing.
			// Opcodes 29 and 28 send the same packet without this test.
			if (opcode == 24) {
				if (check != 16777215) {
					throw new IllegalStateException();
				}

				ObjectDefinition3 component = ObjectDefinition3.getDefinition(argument2);
				boolean allowed = true;
				if (261668317 * component.sizeOffset > 0) {
					allowed = BitPacker.applySettingPacket(component, 2129736862);
				}

				if (allowed) {
					if (check != 16777215) {
						throw new IllegalStateException();
					}

					client.outBuffer.writeCiphered(48, 480699674);
					client.outBuffer.writeMediumOp(argument2, 2031738344);
				}
			}

			if (58 == opcode) {
				if (check != 16777215) {
					throw new IllegalStateException();
				}

				// getComponentChild resolves the component from argument2 and argument1, and
				// opcode 58 sends nothing when it returns null. The packet mixes the click with
				// selectedExtraB, selectedGroupId and selfSlot, each read through its own
				// multiplier, and ends with the component's windDelay.
				ObjectDefinition3 component = ComponentUtil.getComponentChild(argument2, argument1, 82301049);
				if (null != component) {
					client.outBuffer.writeCiphered(156, 1111732278);
					client.outBuffer.writeShortOp(argument1, (short) 20808);
					client.outBuffer.writeByteOp(client.selectedExtraB * 1617960413, (byte) 44);
					client.outBuffer.writeIntPair(46868167 * SelectionState.selectedGroupId, -266352182);
					client.outBuffer.writeByteValue(-1005618301 * client.selfSlot, (byte) -52);
					client.outBuffer.writeIntPair(argument2, -266352182);
					client.outBuffer.writeByteValue(885494065 * component.windDelay, (byte) -12);
				}
			}

			if (13 == opcode) {
				if (check != 16777215) {
					throw new IllegalStateException();
				}

				// NPC-slot actions check npcs before recording anything, so a click on
				// an empty slot leaves the action fields unchanged.
				if (client.npcs[identifier] != null) {
					client.actionX = mouseX * -929207075;
					client.actionY = mouseY * -1177742715;
					client.actionTag = -691461322;
					client.actionFlags = 0;
					client.actionLocX = argument1 * -1925455951;
					client.actionLocY = argument2 * 1890152711;
					client.outBuffer.writeCiphered(243, -180859333);
					BitBuffer2 buffer = client.outBuffer;
					// The flag written last is 1 when settings[82] is set and 0 otherwise. This is
					// the same value the ternary form in other branches computes; the if form only
					// adds a check test on the true side.
					int flag;
					if (ConfigFlags.settings[82]) {
						if (check != 16777215) {
							throw new IllegalStateException();
						}

						flag = 1;
					} else {
						flag = 0;
					}

					buffer.writeFlagByte(flag, (byte) 6);
					client.outBuffer.writeIntOp(identifier, -1676175800);
				}
			}

			// Opcode 41 sends packet 160 with identifier, argument2 and argument1 and touches no
			// action fields. It ends with the same pendingFlag, bufferCache and clickTarget steps
			// as opcode 32.
			if (41 == opcode) {
				if (check != 16777215) {
					throw new IllegalStateException();
				}

				client.outBuffer.writeCiphered(160, 1040363369);
				client.outBuffer.writeShortOp(identifier, (short) 7619);
				client.outBuffer.writeIntPlain(argument2, -1794019097);
				client.outBuffer.writeByteValue(argument1, (byte) -43);
				client.pendingFlag = 0;
				BitmapBase.bufferCache = ObjectDefinition3.getDefinition(argument2);
				client.clickTarget = argument1 * 494134207;
			}

			if (opcode == 18) {
				if (check != 16777215) {
					throw new IllegalStateException();
				}

				client.actionX = mouseX * -929207075;
				client.actionY = mouseY * -1177742715;
				client.actionTag = -691461322;
				client.actionFlags = 0;
				client.actionLocX = argument1 * -1925455951;
				client.actionLocY = argument2 * 1890152711;
				// Opcode 18 writes the packet number, both shifted coordinates and identifier
				// before the flag. The check test inside the flag step runs only when settings[82]
				// is set, and its return then leaves this packet in outBuffer without its flag
				// byte.
				client.outBuffer.writeCiphered(239, 1163790385);
				client.outBuffer.writeByteOp(MapState.baseX * -1445717775 + argument1, (byte) 106);
				client.outBuffer.writeShortOp(identifier, (short) 21251);
				client.outBuffer.writeIntOp(1085486563 * RegionBase.baseY + argument2, 808092313);
				BitBuffer2 buffer = client.outBuffer;
				int flag;
				if (ConfigFlags.settings[82]) {
					if (check != 16777215) {
						return;
					}

					flag = 1;
				} else {
					flag = 0;
				}

				buffer.writeFlagByteB(flag, (byte) -11);
			}

			if (opcode == 11) {
				// Opcode 11 returns at once on a wrong check, before it reads npcs or changes the
				// action fields. After that, the same empty-slot rule as opcode 13 applies.
				if (check != 16777215) {
					return;
				}

				if (null != client.npcs[identifier]) {
					if (check != 16777215) {
						throw new IllegalStateException();
					}

					client.actionX = -929207075 * mouseX;
					client.actionY = mouseY * -1177742715;
					client.actionTag = -691461322;
					client.actionFlags = 0;
					client.actionLocX = argument1 * -1925455951;
					client.actionLocY = 1890152711 * argument2;
					client.outBuffer.writeCiphered(183, 1253217803);
					client.outBuffer.writeIntOp(identifier, 1139338914);
					BitBuffer2 buffer = client.outBuffer;
					int flag;
					if (ConfigFlags.settings[82]) {
						if (check != 16777215) {
							throw new IllegalStateException();
						}

						flag = 1;
					} else {
						flag = 0;
					}

					buffer.writeFlagInt(flag, -558120017);
				}
			}

			if (26 == opcode) {
				if (check != 16777215) {
					return;
				}

				// Opcode 26 sends no packet and sets no action fields; its only work is the
				// clearLoadedEntities call.
				ClientException.clearLoadedEntities(957841958);
			}

			// Opcode 1 sends back the item selection stored by opcode 38: selectedItemComponent,
			// counter and lastIndex, each read through its own multiplier. These go together with
			// both shifted tile coordinates, the 15-bit field from identifier and the settings[82]
			// flag.
			if (1 == opcode) {
				if (check != 16777215) {
					return;
				}

				client.actionX = -929207075 * mouseX;
				client.actionY = mouseY * -1177742715;
				client.actionTag = -691461322;
				client.actionFlags = 0;
				client.actionLocX = -1925455951 * argument1;
				client.actionLocY = 1890152711 * argument2;
				client.outBuffer.writeCiphered(128, 1568094402);
				client.outBuffer.writeIntAlt(-1069440425 * SelectionState.selectedItemComponent, 624527737);
				client.outBuffer.writeByteOp(identifier >> 14 & '\u7fff', (byte) 110);
				client.outBuffer.writeByteOp(867094219 * ArchiveLoader.counter, (byte) 108);
				client.outBuffer.writeByteOp(argument1 + MapState.baseX * -1445717775, (byte) 53);
				client.outBuffer.writeShortOp(ClientUtils.lastIndex * -1544971831, (short) 2601);
				BitBuffer2 buffer = client.outBuffer;
				int flag;
				if (ConfigFlags.settings[82]) {
					if (check != 16777215) {
						return;
					}

					flag = 1;
				} else {
					flag = 0;
				}

				buffer.writeFlagByte(flag, (byte) 121);
				client.outBuffer.writeByteOp(argument2 + 1085486563 * RegionBase.baseY, (byte) 80);
			}

			if (opcode == 29) {
				if (check != 16777215) {
					throw new IllegalStateException();
				}

				// Opcode 29 writes packet 48 first and then may change local state. When the
				// component's first faceIndices row starts with 5, the row's second entry names a
				// slot in BitPacker.secondaryBits. That slot is set to typeValues[0] and passed to
				// applyConfig only if its value differs, so repeating the click does not call
				// applyConfig again. That row needs at least two entries and typeValues must be
				// non-null, or the resulting exception is rewrapped.
				client.outBuffer.writeCiphered(48, 1241684633);
				client.outBuffer.writeMediumOp(argument2, 1759458144);
				ObjectDefinition3 component = ObjectDefinition3.getDefinition(argument2);
				if (component.faceIndices != null) {
					if (check != 16777215) {
						throw new IllegalStateException();
					}

					if (component.faceIndices[0][0] == 5) {
						if (check != 16777215) {
							throw new IllegalStateException();
						}

						int varpIndex = component.faceIndices[0][1];
						if (BitPacker.secondaryBits[varpIndex] != component.typeValues[0]) {
							if (check != 16777215) {
								throw new IllegalStateException();
							}

							BitPacker.secondaryBits[varpIndex] = component.typeValues[0];
							StateManager.applyConfig(varpIndex, (byte) 72);
						}
					}
				}
			}

			// Opcode 3 sends packet 182 with shifted x, the 15-bit field from identifier, the flag
			// and shifted y, in that order.
			if (3 == opcode) {
				if (check != 16777215) {
					return;
				}

				client.actionX = mouseX * -929207075;
				client.actionY = -1177742715 * mouseY;
				client.actionTag = -691461322;
				client.actionFlags = 0;
				client.actionLocX = argument1 * -1925455951;
				client.actionLocY = argument2 * 1890152711;
				client.outBuffer.writeCiphered(182, 57024757);
				client.outBuffer.writeByteOp(-1445717775 * MapState.baseX + argument1, (byte) 38);
				client.outBuffer.writeByteValue(identifier >> 14 & '\u7fff', (byte) 117);
				BitBuffer2 buffer = client.outBuffer;
				int flag;
				if (ConfigFlags.settings[82]) {
					if (check != 16777215) {
						throw new IllegalStateException();
					}

					flag = 1;
				} else {
					flag = 0;
				}

				buffer.writeFlagByteB(flag, (byte) -23);
				client.outBuffer.writeShortOp(1085486563 * RegionBase.baseY + argument2, (short) 30546);
			}

			// Opcodes 7 to 13 each refuse an empty npcs slot before writing the action fields.
			// identifier must lie within npcs, or the lookup throws and the catch rewraps the
			// exception. They differ in packet number, field order and the write methods used, and
			// 7 and 8 also carry selection state.
			if (opcode == 10) {
				if (check != 16777215) {
					throw new IllegalStateException();
				}

				if (null != client.npcs[identifier]) {
					if (check != 16777215) {
						throw new IllegalStateException();
					}

					client.actionX = mouseX * -929207075;
					client.actionY = mouseY * -1177742715;
					client.actionTag = -691461322;
					client.actionFlags = 0;
					client.actionLocX = -1925455951 * argument1;
					client.actionLocY = 1890152711 * argument2;
					client.outBuffer.writeCiphered(117, 821085051);
					BitBuffer2 buffer = client.outBuffer;
					int flag;
					if (ConfigFlags.settings[82]) {
						if (check != 16777215) {
							throw new IllegalStateException();
						}

						flag = 1;
					} else {
						flag = 0;
					}

					buffer.writeFlagInt(flag, 223398014);
					client.outBuffer.writeIntOp(identifier, -379871507);
				}
			}

			if (35 == opcode) {
				if (check != 16777215) {
					return;
				}

				// Opcode 35 sends packet 15 with identifier, argument2 and argument1, then ends
				// like opcode 32.
				client.outBuffer.writeCiphered(15, 1605637452);
				client.outBuffer.writeIntOp(identifier, 702240950);
				client.outBuffer.writeMediumOp(argument2, 472357726);
				client.outBuffer.writeShortOp(argument1, (short) 23830);
				client.pendingFlag = 0;
				BitmapBase.bufferCache = ObjectDefinition3.getDefinition(argument2);
				client.clickTarget = 494134207 * argument1;
			}

			if (2 == opcode) {
				if (check != 16777215) {
					throw new IllegalStateException();
				}

				client.actionX = mouseX * -929207075;
				client.actionY = mouseY * -1177742715;
				client.actionTag = -691461322;
				client.actionFlags = 0;
				client.actionLocX = -1925455951 * argument1;
				client.actionLocY = 1890152711 * argument2;
				// Opcode 2 sends packet 193 with the selected group id, shifted y, shifted x,
				// selfSlot, the 15-bit identifier field and the flag. Here y is written before x.
				client.outBuffer.writeCiphered(193, 994920623);
				client.outBuffer.writeIntPair(SelectionState.selectedGroupId * 46868167, -266352182);
				client.outBuffer.writeByteOp(RegionBase.baseY * 1085486563 + argument2, (byte) 91);
				client.outBuffer.writeIntOp(argument1 + MapState.baseX * -1445717775, 1102455164);
				client.outBuffer.writeByteOp(-1005618301 * client.selfSlot, (byte) 2);
				client.outBuffer.writeShortOp(identifier >> 14 & '\u7fff', (short) 11097);
				BitBuffer2 buffer = client.outBuffer;
				int flag;
				if (ConfigFlags.settings[82]) {
					if (check != 16777215) {
						throw new IllegalStateException();
					}

					flag = 1;
				} else {
					flag = 0;
				}

				buffer.writeFlagByteB(flag, (byte) -126);
			}

			if (12 == opcode) {
				if (check != 16777215) {
					return;
				}

				if (client.npcs[identifier] != null) {
					if (check != 16777215) {
						throw new IllegalStateException();
					}

					client.actionX = mouseX * -929207075;
					client.actionY = mouseY * -1177742715;
					client.actionTag = -691461322;
					client.actionFlags = 0;
					client.actionLocX = argument1 * -1925455951;
					client.actionLocY = argument2 * 1890152711;
					client.outBuffer.writeCiphered(138, 1446693156);
					BitBuffer2 buffer = client.outBuffer;
					int flag;
					if (ConfigFlags.settings[82]) {
						if (check != 16777215) {
							throw new IllegalStateException();
						}

						flag = 1;
					} else {
						flag = 0;
					}

					buffer.writeFlagShort(flag, -967851582);
					client.outBuffer.writeIntOp(identifier, -73271736);
				}
			}

			if (38 == opcode) {
				if (check != 16777215) {
					throw new IllegalStateException();
				}

				// Opcode 38 sends no packet. It stores an item selection: argument1, argument2 and
				// identifier go into ClientUtils.lastIndex, SelectionState.selectedItemComponent
				// and ArchiveLoader.counter through their multipliers. Opcodes 1, 7, 14, 16 and 31
				// later write these values into their packets. checkPendingLink runs before the
				// new selection is stored.
				CheckHolder.checkPendingLink(-2097231233);
				ObjectDefinition3 component = ObjectDefinition3.getDefinition(argument2);
				client.itemSelectionState = 2016239323;
				ClientUtils.lastIndex = argument1 * 772526201;
				SelectionState.selectedItemComponent = -1462867609 * argument2;
				ArchiveLoader.counter = identifier * -371874077;
				ClientHandler.flagPlayerUpdate(component, (byte) 11);
				// hoverText becomes the definition name for identifier wrapped between two colour
				// tags.
				client.hoverText = ColourTags.colorTag(16748608) + Definitions.forId(identifier, 0).name + ColourTags.colorTag(16777215);
				if (null == client.hoverText) {
					if (check != 16777215) {
						throw new IllegalStateException();
					}

					client.hoverText = "null";
				}

				// This return skips the shared steps at the end. As a result, the
				// itemSelectionState set above is not cleared by the final itemSelectionState
				// block in this call and stays set for later menu actions.
				return;
			}

			if (45 == opcode) {
				if (check != 16777215) {
					return;
				}

				if (null != client.entries[identifier]) {
					if (check != 16777215) {
						throw new IllegalStateException();
					}

					client.actionX = mouseX * -929207075;
					client.actionY = mouseY * -1177742715;
					client.actionTag = -691461322;
					client.actionFlags = 0;
					client.actionLocX = argument1 * -1925455951;
					client.actionLocY = 1890152711 * argument2;
					client.outBuffer.writeCiphered(253, 352166340);
					BitBuffer2 buffer = client.outBuffer;
					int flag;
					if (ConfigFlags.settings[82]) {
						if (check != 16777215) {
							throw new IllegalStateException();
						}

						flag = 1;
					} else {
						flag = 0;
					}

					buffer.writeFlagInt(flag, 991281420);
					client.outBuffer.writeByteValue(identifier, (byte) -2);
				}
			}

			if (opcode == 23) {
				if (check != 16777215) {
					throw new IllegalStateException();
				}

				// Walking shows the yellow cross (actionTag 1) where it was clicked.
				client.actionX = mouseX * -929207075;
				client.actionY = mouseY * -1177742715;
				client.actionTag = -345730661;
				client.actionFlags = 0;
				// Opcode 23 sends no packet and leaves actionLocX and actionLocY as they were. The
				// tile goes to scene.selectTile together with the scaled tickCounter.
				client.scene.selectTile(ModelLoader.tickCounter * 1458950069, argument1, argument2);
			}

			if (1005 == opcode) {
				if (check != 16777215) {
					throw new IllegalStateException();
				}

				ObjectDefinition3 component = ObjectDefinition3.getDefinition(argument2);
				// An amount of 100000 or more at vertexHeights[argument1] is reported as a chat
				// message instead of sending packet 74, for example "250000 x" followed by the
				// name. A null component or a smaller amount sends the packet. argument1 must be a
				// valid index whenever the component exists. Either way the branch ends with the
				// same three steps as opcode 32.
				if (null != component && component.vertexHeights[argument1] >= 100000) {
					if (check != 16777215) {
						throw new IllegalStateException();
					}

					ClientStateManager.addMessage(27, "", component.vertexHeights[argument1] + " x " + Definitions.forId(identifier, 0).name);
				} else {
					client.outBuffer.writeCiphered(74, -305176331);
					client.outBuffer.writeShortOp(identifier, (short) 4609);
				}

				client.pendingFlag = 0;
				BitmapBase.bufferCache = ObjectDefinition3.getDefinition(argument2);
				client.clickTarget = 494134207 * argument1;
			}

			if (30 == opcode) {
				if (check != 16777215) {
					throw new IllegalStateException();
				}

				// Opcode 30 acts only while targetDef is null. It sends packet 17 and then stores
				// the child component as targetDef, so further opcode 30 clicks send nothing until
				// targetDef is null again.
				if (null == client.targetDef) {
					if (check != 16777215) {
						throw new IllegalStateException();
					}

					client.outBuffer.writeCiphered(17, 1403385758);
					client.outBuffer.writeIntPair(argument2, -266352182);
					client.outBuffer.writeByteValue(argument1, (byte) -9);
					client.targetDef = ComponentUtil.getComponentChild(argument2, argument1, -2047719846);
					ClientHandler.flagPlayerUpdate(client.targetDef, (byte) -24);
				}
			}

			if (21 == opcode) {
				if (check != 16777215) {
					throw new IllegalStateException();
				}

				client.actionX = mouseX * -929207075;
				client.actionY = mouseY * -1177742715;
				client.actionTag = -691461322;
				client.actionFlags = 0;
				client.actionLocX = -1925455951 * argument1;
				client.actionLocY = argument2 * 1890152711;
				client.outBuffer.writeCiphered(36, 1124709071);
				client.outBuffer.writeByteValue(RegionBase.baseY * 1085486563 + argument2, (byte) -15);
				BitBuffer2 buffer = client.outBuffer;
				int flag;
				if (ConfigFlags.settings[82]) {
					if (check != 16777215) {
						return;
					}

					flag = 1;
				} else {
					flag = 0;
				}

				buffer.writeFlagByte(flag, (byte) 22);
				client.outBuffer.writeShortOp(argument1 + MapState.baseX * -1445717775, (short) 15417);
				client.outBuffer.writeIntOp(identifier, -1851612223);
			}

			// For opcodes 46, 51, 14 and 50, the entries test is part of the branch condition, so
			// an empty slot skips the whole branch, including its check test.
			if (46 == opcode && client.entries[identifier] != null) {
				if (check != 16777215) {
					throw new IllegalStateException();
				}

				client.actionX = -929207075 * mouseX;
				client.actionY = mouseY * -1177742715;
				client.actionTag = -691461322;
				client.actionFlags = 0;
				client.actionLocX = -1925455951 * argument1;
				client.actionLocY = argument2 * 1890152711;
				client.outBuffer.writeCiphered(125, 974257526);
				client.outBuffer.writeShortOp(identifier, (short) 22818);
				client.outBuffer.writeFlagByte(ConfigFlags.settings[82] ? 1 : 0, (byte) 92);
			}

			if (1001 == opcode) {
				if (check != 16777215) {
					throw new IllegalStateException();
				}

				client.actionX = -929207075 * mouseX;
				client.actionY = mouseY * -1177742715;
				client.actionTag = -691461322;
				client.actionFlags = 0;
				client.actionLocX = argument1 * -1925455951;
				client.actionLocY = argument2 * 1890152711;
				client.outBuffer.writeCiphered(142, 1505567877);
				client.outBuffer.writeShortOp(argument1 + MapState.baseX * -1445717775, (short) 2088);
				client.outBuffer.writeShortOp(1085486563 * RegionBase.baseY + argument2, (short) 25935);
				client.outBuffer.writeByteValue(identifier >> 14 & '\u7fff', (byte) 8);
				client.outBuffer.writeFlagShort(ConfigFlags.settings[82] ? 1 : 0, -739338098);
			}

			if (opcode == 57 || 1007 == opcode) {
				// Opcodes 57 and 1007 share this branch, which has no check test at its start. The
				// component is fetched twice with the same arguments: the first result supplies
				// windDelay as sortOrder, and the second, child, is used for everything else.
				ObjectDefinition3 component = ComponentUtil.getComponentChild(argument2, argument1, 1426622783);
				if (null != component) {
					if (check != 16777215) {
						throw new IllegalStateException();
					}

					int sortOrder = 885494065 * component.windDelay;
					ObjectDefinition3 child = ComponentUtil.getComponentChild(argument2, argument1, -470223199);
					if (child == null) {
						if (check != 16777215) {
							throw new IllegalStateException();
						}
					} else {
						if (child.paramsDenary != null) {
							if (check != 16777215) {
								throw new IllegalStateException();
							}

							// When child has paramsDenary, an event is pushed carrying the child,
							// the scaled identifier, the target text and those params. This
							// happens before the allowed and enabled tests, so the event is queued
							// even when no packet follows.
							RenderNode event = new RenderNode();
							event.cursorLink = child;
							event.mask = 1853183459 * identifier;
							event.label = target;
							event.slots = child.paramsDenary;
							EventDispatcher.pushEvent(event, -2143129413);
						}

						boolean allowed = true;
						if (child.sizeOffset * 261668317 > 0) {
							if (check != 16777215) {
								throw new IllegalStateException();
							}

							allowed = BitPacker.applySettingPacket(child, 2144564509);
						}

						if (!allowed) {
							if (check != 16777215) {
								return;
							}
						} else {
							int flag;
							// By operator precedence this is (linkedValue >> identifier) & 1, the
							// same bit getOptionText tests for option index identifier - 1.
							// Example: identifier 3 with linked value 8 reads bit 3, which is set,
							// so packet 91 is sent.
							if (0 != (ClientHandler.getLinkedValue(child, 692725276) >> 1 + (identifier - 1) & 1)) {
								if (check != 16777215) {
									throw new IllegalStateException();
								}

								flag = 1;
							} else {
								flag = 0;
							}

							int enabled = flag;
							if (enabled == 0) {
								if (check != 16777215) {
									return;
								}
							} else {
								// identifier values 1 to 10 each select their own packet number,
								// and each packet carries argument2, argument1 and sortOrder. Any
								// other identifier sends nothing even when its bit is set.
								if (identifier == 1) {
									if (check != 16777215) {
										throw new IllegalStateException();
									}

									client.outBuffer.writeCiphered(169, 604762952);
									client.outBuffer.writeMediumOp(argument2, 1626631660);
									client.outBuffer.writeByteValue(argument1, (byte) 16);
									client.outBuffer.writeByteValue(sortOrder, (byte) -38);
								}

								if (2 == identifier) {
									if (check != 16777215) {
										throw new IllegalStateException();
									}

									client.outBuffer.writeCiphered(72, -55725);
									client.outBuffer.writeMediumOp(argument2, 1462502472);
									client.outBuffer.writeByteValue(argument1, (byte) -70);
									client.outBuffer.writeByteValue(sortOrder, (byte) 4);
								}

								if (identifier == 3) {
									if (check != 16777215) {
										throw new IllegalStateException();
									}

									client.outBuffer.writeCiphered(91, -196680275);
									client.outBuffer.writeMediumOp(argument2, 1810644212);
									client.outBuffer.writeByteValue(argument1, (byte) 40);
									client.outBuffer.writeByteValue(sortOrder, (byte) -61);
								}

								if (identifier == 4) {
									if (check != 16777215) {
										return;
									}

									client.outBuffer.writeCiphered(188, 1819625777);
									client.outBuffer.writeMediumOp(argument2, 1424174150);
									client.outBuffer.writeByteValue(argument1, (byte) 57);
									client.outBuffer.writeByteValue(sortOrder, (byte) -62);
								}

								if (5 == identifier) {
									if (check != 16777215) {
										return;
									}

									client.outBuffer.writeCiphered(27, 1327051107);
									client.outBuffer.writeMediumOp(argument2, 568817981);
									client.outBuffer.writeByteValue(argument1, (byte) 43);
									client.outBuffer.writeByteValue(sortOrder, (byte) -52);
								}

								if (identifier == 6) {
									if (check != 16777215) {
										throw new IllegalStateException();
									}

									client.outBuffer.writeCiphered(178, 348205833);
									client.outBuffer.writeMediumOp(argument2, -55396765);
									client.outBuffer.writeByteValue(argument1, (byte) 15);
									client.outBuffer.writeByteValue(sortOrder, (byte) 20);
								}

								if (7 == identifier) {
									if (check != 16777215) {
										return;
									}

									client.outBuffer.writeCiphered(190, 5223225);
									client.outBuffer.writeMediumOp(argument2, 120232138);
									client.outBuffer.writeByteValue(argument1, (byte) -44);
									client.outBuffer.writeByteValue(sortOrder, (byte) -8);
								}

								if (identifier == 8) {
									if (check != 16777215) {
										throw new IllegalStateException();
									}

									client.outBuffer.writeCiphered(16, 1260041929);
									client.outBuffer.writeMediumOp(argument2, 2104463606);
									client.outBuffer.writeByteValue(argument1, (byte) 4);
									client.outBuffer.writeByteValue(sortOrder, (byte) 21);
								}

								if (9 == identifier) {
									if (check != 16777215) {
										throw new IllegalStateException();
									}

									client.outBuffer.writeCiphered(71, 1595260935);
									client.outBuffer.writeMediumOp(argument2, 1298313414);
									client.outBuffer.writeByteValue(argument1, (byte) 23);
									client.outBuffer.writeByteValue(sortOrder, (byte) -5);
								}

								if (10 == identifier) {
									if (check != 16777215) {
										return;
									}

									client.outBuffer.writeCiphered(75, -153465238);
									client.outBuffer.writeMediumOp(argument2, 1436017599);
									client.outBuffer.writeByteValue(argument1, (byte) -34);
									client.outBuffer.writeByteValue(sortOrder, (byte) -79);
								}
							}
						}
					}
				}
			}

			if (opcode == 31) {
				if (check != 16777215) {
					throw new IllegalStateException();
				}

				// Opcode 31 sends packet 103 with identifier, the stored item selection, and the
				// clicked argument1 and argument2, then ends like opcode 32.
				client.outBuffer.writeCiphered(103, 1593047547);
				client.outBuffer.writeShortOp(identifier, (short) 6100);
				client.outBuffer.writeIntPair(SelectionState.selectedItemComponent * -1069440425, -266352182);
				client.outBuffer.writeByteValue(argument1, (byte) 2);
				client.outBuffer.writeMediumOp(argument2, 363133214);
				client.outBuffer.writeShortOp(867094219 * ArchiveLoader.counter, (short) 30599);
				client.outBuffer.writeByteValue(ClientUtils.lastIndex * -1544971831, (byte) 85);
				client.pendingFlag = 0;
				BitmapBase.bufferCache = ObjectDefinition3.getDefinition(argument2);
				client.clickTarget = argument1 * 494134207;
			}

			if (7 == opcode) {
				if (check != 16777215) {
					throw new IllegalStateException();
				}

				if (client.npcs[identifier] != null) {
					if (check != 16777215) {
						return;
					}

					client.actionX = mouseX * -929207075;
					client.actionY = -1177742715 * mouseY;
					client.actionTag = -691461322;
					client.actionFlags = 0;
					client.actionLocX = argument1 * -1925455951;
					client.actionLocY = argument2 * 1890152711;
					client.outBuffer.writeCiphered(212, 858001320);
					client.outBuffer.writeIntPair(-1069440425 * SelectionState.selectedItemComponent, -266352182);
					client.outBuffer.writeByteValue(-1544971831 * ClientUtils.lastIndex, (byte) 19);
					BitBuffer2 buffer = client.outBuffer;
					int flag;
					if (ConfigFlags.settings[82]) {
						if (check != 16777215) {
							return;
						}

						flag = 1;
					} else {
						flag = 0;
					}

					buffer.writeFlagByteB(flag, (byte) -37);
					client.outBuffer.writeIntOp(ArchiveLoader.counter * 867094219, 686841144);
					client.outBuffer.writeByteValue(identifier, (byte) -26);
				}
			}

			if (47 == opcode) {
				if (check != 16777215) {
					return;
				}

				if (null != client.entries[identifier]) {
					client.actionX = mouseX * -929207075;
					client.actionY = mouseY * -1177742715;
					client.actionTag = -691461322;
					client.actionFlags = 0;
					client.actionLocX = argument1 * -1925455951;
					client.actionLocY = argument2 * 1890152711;
					client.outBuffer.writeCiphered(223, 1010277998);
					client.outBuffer.writeByteValue(identifier, (byte) 13);
					BitBuffer2 buffer = client.outBuffer;
					int flag;
					if (ConfigFlags.settings[82]) {
						if (check != 16777215) {
							throw new IllegalStateException();
						}

						flag = 1;
					} else {
						flag = 0;
					}

					buffer.writeFlagShort(flag, -1228221169);
				}
			}

			if (48 == opcode) {
				if (check != 16777215) {
					throw new IllegalStateException();
				}

				if (client.entries[identifier] != null) {
					client.actionX = -929207075 * mouseX;
					client.actionY = mouseY * -1177742715;
					client.actionTag = -691461322;
					client.actionFlags = 0;
					client.actionLocX = argument1 * -1925455951;
					client.actionLocY = 1890152711 * argument2;
					client.outBuffer.writeCiphered(63, 1632171450);
					client.outBuffer.writeIntOp(identifier, 337784269);
					client.outBuffer.writeFlagByte(ConfigFlags.settings[82] ? 1 : 0, (byte) 22);
				}
			}

			if (43 == opcode) {
				if (check != 16777215) {
					throw new IllegalStateException();
				}

				client.outBuffer.writeCiphered(65, 2146244339);
				client.outBuffer.writeByteValue(argument1, (byte) 23);
				client.outBuffer.writeIntAlt(argument2, 624527737);
				client.outBuffer.writeByteOp(identifier, (byte) 14);
				client.pendingFlag = 0;
				BitmapBase.bufferCache = ObjectDefinition3.getDefinition(argument2);
				client.clickTarget = argument1 * 494134207;
			}

			if (opcode == 44) {
				if (check != 16777215) {
					return;
				}

				if (null != client.entries[identifier]) {
					if (check != 16777215) {
						return;
					}

					client.actionX = mouseX * -929207075;
					client.actionY = mouseY * -1177742715;
					client.actionTag = -691461322;
					client.actionFlags = 0;
					client.actionLocX = argument1 * -1925455951;
					client.actionLocY = argument2 * 1890152711;
					client.outBuffer.writeCiphered(99, 266030949);
					BitBuffer2 buffer = client.outBuffer;
					int flag;
					if (ConfigFlags.settings[82]) {
						if (check != 16777215) {
							return;
						}

						flag = 1;
					} else {
						flag = 0;
					}

					buffer.writeFlagByte(flag, (byte) 77);
					client.outBuffer.writeShortOp(identifier, (short) 9644);
				}
			}

			if (22 == opcode) {
				if (check != 16777215) {
					throw new IllegalStateException();
				}

				client.actionX = -929207075 * mouseX;
				client.actionY = mouseY * -1177742715;
				client.actionTag = -691461322;
				client.actionFlags = 0;
				client.actionLocX = -1925455951 * argument1;
				client.actionLocY = argument2 * 1890152711;
				client.outBuffer.writeCiphered(135, 1398880996);
				client.outBuffer.writeShortOp(identifier, (short) 15700);
				client.outBuffer.writeByteOp(MapState.baseX * -1445717775 + argument1, (byte) 96);
				client.outBuffer.writeIntOp(RegionBase.baseY * 1085486563 + argument2, -449731646);
				client.outBuffer.writeFlagShort(ConfigFlags.settings[82] ? 1 : 0, -1700734867);
			}

			if (opcode == 36) {
				if (check != 16777215) {
					throw new IllegalStateException();
				}

				client.outBuffer.writeCiphered(104, 336896841);
				client.outBuffer.writeShortOp(identifier, (short) 12869);
				client.outBuffer.writeIntPair(argument2, -266352182);
				client.outBuffer.writeIntOp(argument1, -1621269726);
				client.pendingFlag = 0;
				BitmapBase.bufferCache = ObjectDefinition3.getDefinition(argument2);
				client.clickTarget = 494134207 * argument1;
			}

			if (40 == opcode) {
				if (check != 16777215) {
					throw new IllegalStateException();
				}

				client.outBuffer.writeCiphered(191, 2106900590);
				client.outBuffer.writeByteValue(argument1, (byte) -51);
				client.outBuffer.writeByteValue(identifier, (byte) 85);
				client.outBuffer.writeMediumOp(argument2, 467442843);
				client.pendingFlag = 0;
				BitmapBase.bufferCache = ObjectDefinition3.getDefinition(argument2);
				client.clickTarget = 494134207 * argument1;
			}

			if (opcode == 19) {
				// Opcode 19 has no check test at its start. Its only test sits in the settings[82]
				// branch, so with the setting off a wrong check still sends the full packet 228.
				client.actionX = mouseX * -929207075;
				client.actionY = mouseY * -1177742715;
				client.actionTag = -691461322;
				client.actionFlags = 0;
				client.actionLocX = argument1 * -1925455951;
				client.actionLocY = argument2 * 1890152711;
				client.outBuffer.writeCiphered(228, 56976055);
				client.outBuffer.writeByteValue(MapState.baseX * -1445717775 + argument1, (byte) -16);
				BitBuffer2 buffer = client.outBuffer;
				int flag;
				if (ConfigFlags.settings[82]) {
					if (check != 16777215) {
						throw new IllegalStateException();
					}

					flag = 1;
				} else {
					flag = 0;
				}

				buffer.writeFlagInt(flag, -1779261165);
				client.outBuffer.writeIntOp(RegionBase.baseY * 1085486563 + argument2, -2147360290);
				client.outBuffer.writeShortOp(identifier, (short) 19068);
			}

			if (42 == opcode) {
				// Opcodes 42, 39 and 33 also skip the check test and end like opcode 32.
				client.outBuffer.writeCiphered(39, 227037527);
				client.outBuffer.writeByteOp(argument1, (byte) 75);
				client.outBuffer.writeByteValue(identifier, (byte) -6);
				client.outBuffer.writeIntPlain(argument2, -13710594);
				client.pendingFlag = 0;
				BitmapBase.bufferCache = ObjectDefinition3.getDefinition(argument2);
				client.clickTarget = 494134207 * argument1;
			}

			if (8 == opcode) {
				if (check != 16777215) {
					throw new IllegalStateException();
				}

				if (null != client.npcs[identifier]) {
					if (check != 16777215) {
						return;
					}

					client.actionX = -929207075 * mouseX;
					client.actionY = mouseY * -1177742715;
					client.actionTag = -691461322;
					client.actionFlags = 0;
					client.actionLocX = argument1 * -1925455951;
					client.actionLocY = 1890152711 * argument2;
					client.outBuffer.writeCiphered(14, 716685773);
					client.outBuffer.writeByteValue(identifier, (byte) -55);
					client.outBuffer.writeFlagShort(ConfigFlags.settings[82] ? 1 : 0, -1768250629);
					client.outBuffer.writeIntPair(SelectionState.selectedGroupId * 46868167, -266352182);
					client.outBuffer.writeIntOp(client.selfSlot * -1005618301, 1804053629);
				}
			}

			if (20 == opcode) {
				if (check != 16777215) {
					throw new IllegalStateException();
				}

				client.actionX = -929207075 * mouseX;
				client.actionY = mouseY * -1177742715;
				client.actionTag = -691461322;
				client.actionFlags = 0;
				client.actionLocX = -1925455951 * argument1;
				client.actionLocY = argument2 * 1890152711;
				client.outBuffer.writeCiphered(146, 53158935);
				client.outBuffer.writeIntOp(argument1 + -1445717775 * MapState.baseX, -973310076);
				BitBuffer2 buffer = client.outBuffer;
				int flag;
				if (ConfigFlags.settings[82]) {
					if (check != 16777215) {
						return;
					}

					flag = 1;
				} else {
					flag = 0;
				}

				buffer.writeFlagByteB(flag, (byte) -106);
				client.outBuffer.writeIntOp(argument2 + RegionBase.baseY * 1085486563, 1949904554);
				client.outBuffer.writeShortOp(identifier, (short) 8657);
			}

			if (28 == opcode) {
				if (check != 16777215) {
					throw new IllegalStateException();
				}

				// Opcode 28 differs from 29 in how it updates the slot. It stores 1 minus the
				// current value, so 0 and 1 swap, and it calls applyConfig every time. A slot
				// holding 5 would become -4.
				client.outBuffer.writeCiphered(48, 1693822487);
				client.outBuffer.writeMediumOp(argument2, 208804975);
				ObjectDefinition3 component = ObjectDefinition3.getDefinition(argument2);
				if (null != component.faceIndices) {
					if (check != 16777215) {
						throw new IllegalStateException();
					}

					if (component.faceIndices[0][0] == 5) {
						if (check != 16777215) {
							throw new IllegalStateException();
						}

						int varpIndex = component.faceIndices[0][1];
						BitPacker.secondaryBits[varpIndex] = 1 - BitPacker.secondaryBits[varpIndex];
						StateManager.applyConfig(varpIndex, (byte) 72);
					}
				}
			}

			if (opcode == 51 && null != client.entries[identifier]) {
				if (check != 16777215) {
					throw new IllegalStateException();
				}

				client.actionX = mouseX * -929207075;
				client.actionY = -1177742715 * mouseY;
				client.actionTag = -691461322;
				client.actionFlags = 0;
				client.actionLocX = argument1 * -1925455951;
				client.actionLocY = argument2 * 1890152711;
				client.outBuffer.writeCiphered(19, 1599284096);
				client.outBuffer.writeShortOp(identifier, (short) 10428);
				BitBuffer2 buffer = client.outBuffer;
				int flag;
				if (ConfigFlags.settings[82]) {
					if (check != 16777215) {
						throw new IllegalStateException();
					}

					flag = 1;
				} else {
					flag = 0;
				}

				buffer.writeFlagByte(flag, (byte) 45);
			}

			if (14 == opcode && null != client.entries[identifier]) {
				if (check != 16777215) {
					return;
				}

				client.actionX = mouseX * -929207075;
				client.actionY = mouseY * -1177742715;
				client.actionTag = -691461322;
				client.actionFlags = 0;
				client.actionLocX = argument1 * -1925455951;
				client.actionLocY = argument2 * 1890152711;
				client.outBuffer.writeCiphered(76, 982611347);
				client.outBuffer.writeIntPlain(SelectionState.selectedItemComponent * -1069440425, 1638742705);
				client.outBuffer.writeIntOp(ArchiveLoader.counter * 867094219, 1078355973);
				client.outBuffer.writeShortOp(ClientUtils.lastIndex * -1544971831, (short) 17693);
				BitBuffer2 buffer = client.outBuffer;
				int flag;
				if (ConfigFlags.settings[82]) {
					if (check != 16777215) {
						return;
					}

					flag = 1;
				} else {
					flag = 0;
				}

				buffer.writeFlagByte(flag, (byte) 19);
				client.outBuffer.writeIntOp(identifier, 1841258064);
			}

			if (39 == opcode) {
				client.outBuffer.writeCiphered(58, 1496564305);
				client.outBuffer.writeByteOp(identifier, (byte) 127);
				client.outBuffer.writeMediumOp(argument2, 1961903407);
				client.outBuffer.writeByteValue(argument1, (byte) -48);
				client.pendingFlag = 0;
				BitmapBase.bufferCache = ObjectDefinition3.getDefinition(argument2);
				client.clickTarget = argument1 * 494134207;
			}

			if (34 == opcode) {
				if (check != 16777215) {
					throw new IllegalStateException();
				}

				client.outBuffer.writeCiphered(234, 582462229);
				client.outBuffer.writeIntPlain(argument2, 461143167);
				client.outBuffer.writeShortOp(identifier, (short) 20962);
				client.outBuffer.writeByteOp(argument1, (byte) 89);
				client.pendingFlag = 0;
				BitmapBase.bufferCache = ObjectDefinition3.getDefinition(argument2);
				client.clickTarget = 494134207 * argument1;
			}

			if (opcode == 25) {
				if (check != 16777215) {
					throw new IllegalStateException();
				}

				ObjectDefinition3 component = ComponentUtil.getComponentChild(argument2, argument1, -769428138);
				if (component != null) {
					if (check != 16777215) {
						return;
					}

					CheckHolder.checkPendingLink(-1980951806);
					// The 6-bit field at bits 11 to 16 of the linked value is passed to
					// selectTarget. For example, a linked value of 22528 gives 22528 >> 11 = 11,
					// and 11 & 63 = 11. Zeroing itemSelectionState afterwards drops any item
					// selection stored by opcode 38.
					CachedLocation.selectTarget(argument2, argument1, ClientHandler.getLinkedValue(component, 382518487) >> 11 & 63, 885494065 * component.windDelay, (byte) 1);
					client.itemSelectionState = 0;
					client.targetName = ActionNames.formatName(component, -716605504);
					if (null == client.targetName) {
						if (check != 16777215) {
							throw new IllegalStateException();
						}

						client.targetName = "Null";
					}

					// A newer-layout component shows its name (extraText) as it is. Otherwise shortName is
					// shown between two colorize calls.
					if (component.newFormat) {
						if (check != 16777215) {
							throw new IllegalStateException();
						}

						// extraText is followed by one closing colour tag only, while the other
						// form adds an opening tag of its own.
						client.targetDisplay = component.extraText + ColourTags.colorTag(16777215);
					} else {
						client.targetDisplay = ColourTags.colorTag(65280) + component.shortName + ColourTags.colorTag(16777215);
					}
				}

				// Opcode 25 returns whether or not the component was found, so the shared steps at
				// the end never run for it.
				return;
			}

			if (opcode == 17) {
				if (check != 16777215) {
					throw new IllegalStateException();
				}

				client.actionX = mouseX * -929207075;
				client.actionY = -1177742715 * mouseY;
				client.actionTag = -691461322;
				client.actionFlags = 0;
				client.actionLocX = -1925455951 * argument1;
				client.actionLocY = 1890152711 * argument2;
				client.outBuffer.writeCiphered(25, 2138987335);
				client.outBuffer.writeByteOp(1085486563 * RegionBase.baseY + argument2, (byte) 76);
				client.outBuffer.writeByteValue(MapState.baseX * -1445717775 + argument1, (byte) 20);
				client.outBuffer.writeByteValue(identifier, (byte) -93);
				client.outBuffer.writeIntOp(-1005618301 * client.selfSlot, -1503585706);
				BitBuffer2 buffer = client.outBuffer;
				int flag;
				if (ConfigFlags.settings[82]) {
					if (check != 16777215) {
						throw new IllegalStateException();
					}

					flag = 1;
				} else {
					flag = 0;
				}

				buffer.writeFlagByteB(flag, (byte) -80);
				client.outBuffer.writeIntPlain(SelectionState.selectedGroupId * 46868167, -1384416627);
			}

			if (opcode == 49) {
				if (check != 16777215) {
					return;
				}

				if (null != client.entries[identifier]) {
					if (check != 16777215) {
						throw new IllegalStateException();
					}

					client.actionX = mouseX * -929207075;
					client.actionY = mouseY * -1177742715;
					client.actionTag = -691461322;
					client.actionFlags = 0;
					client.actionLocX = -1925455951 * argument1;
					client.actionLocY = 1890152711 * argument2;
					client.outBuffer.writeCiphered(18, 1721603315);
					client.outBuffer.writeIntOp(identifier, 235995331);
					client.outBuffer.writeFlagByte(ConfigFlags.settings[82] ? 1 : 0, (byte) 62);
				}
			}

			if (37 == opcode) {
				if (check != 16777215) {
					throw new IllegalStateException();
				}

				client.outBuffer.writeCiphered(26, 333563267);
				client.outBuffer.writeShortOp(identifier, (short) 19318);
				client.outBuffer.writeByteOp(argument1, (byte) 6);
				client.outBuffer.writeMediumOp(argument2, -18609480);
				client.pendingFlag = 0;
				BitmapBase.bufferCache = ObjectDefinition3.getDefinition(argument2);
				client.clickTarget = 494134207 * argument1;
			}

			if (opcode == 50 && client.entries[identifier] != null) {
				if (check != 16777215) {
					throw new IllegalStateException();
				}

				client.actionX = -929207075 * mouseX;
				client.actionY = mouseY * -1177742715;
				client.actionTag = -691461322;
				client.actionFlags = 0;
				client.actionLocX = argument1 * -1925455951;
				client.actionLocY = 1890152711 * argument2;
				client.outBuffer.writeCiphered(20, 253917936);
				client.outBuffer.writeByteValue(identifier, (byte) 67);
				BitBuffer2 buffer = client.outBuffer;
				int flag;
				if (ConfigFlags.settings[82]) {
					if (check != 16777215) {
						throw new IllegalStateException();
					}

					flag = 1;
				} else {
					flag = 0;
				}

				buffer.writeFlagInt(flag, -1222839634);
			}

			if (9 == opcode) {
				if (check != 16777215) {
					throw new IllegalStateException();
				}

				if (client.npcs[identifier] != null) {
					if (check != 16777215) {
						throw new IllegalStateException();
					}

					client.actionX = mouseX * -929207075;
					client.actionY = -1177742715 * mouseY;
					client.actionTag = -691461322;
					client.actionFlags = 0;
					client.actionLocX = -1925455951 * argument1;
					client.actionLocY = 1890152711 * argument2;
					client.outBuffer.writeCiphered(29, 777412809);
					client.outBuffer.writeByteValue(identifier, (byte) -17);
					BitBuffer2 buffer = client.outBuffer;
					int flag;
					if (ConfigFlags.settings[82]) {
						if (check != 16777215) {
							return;
						}

						flag = 1;
					} else {
						flag = 0;
					}

					buffer.writeFlagInt(flag, -1664757826);
				}
			}

			if (opcode == 1002) {
				if (check != 16777215) {
					throw new IllegalStateException();
				}

				// Opcode 1002 sets only the screen action fields and sends packet 49 with the
				// 15-bit field from identifier, with no tile coordinates.
				client.actionX = mouseX * -929207075;
				client.actionY = -1177742715 * mouseY;
				client.actionTag = -691461322;
				client.actionFlags = 0;
				client.outBuffer.writeCiphered(49, 1519769534);
				client.outBuffer.writeByteOp(identifier >> 14 & '\u7fff', (byte) 105);
			}

			if (opcode == 33) {
				client.outBuffer.writeCiphered(106, 447431211);
				client.outBuffer.writeMediumOp(argument2, 1009062864);
				client.outBuffer.writeByteValue(argument1, (byte) -124);
				client.outBuffer.writeIntOp(identifier, -532230562);
				client.pendingFlag = 0;
				BitmapBase.bufferCache = ObjectDefinition3.getDefinition(argument2);
				client.clickTarget = 494134207 * argument1;
			}

			if (opcode == 15) {
				if (check != 16777215) {
					return;
				}

				if (client.entries[identifier] != null) {
					client.actionX = mouseX * -929207075;
					client.actionY = -1177742715 * mouseY;
					client.actionTag = -691461322;
					client.actionFlags = 0;
					client.actionLocX = argument1 * -1925455951;
					client.actionLocY = argument2 * 1890152711;
					client.outBuffer.writeCiphered(130, 1491426328);
					client.outBuffer.writeShortOp(identifier, (short) 1777);
					client.outBuffer.writeShortOp(-1005618301 * client.selfSlot, (short) 25872);
					client.outBuffer.writeIntPlain(SelectionState.selectedGroupId * 46868167, 685821039);
					BitBuffer2 buffer = client.outBuffer;
					int flag;
					if (ConfigFlags.settings[82]) {
						if (check != 16777215) {
							throw new IllegalStateException();
						}

						flag = 1;
					} else {
						flag = 0;
					}

					buffer.writeFlagByteB(flag, (byte) -17);
				}
			}

			if (1004 == opcode) {
				// Opcodes 1004 and 6 have no check test at their start. 1004 sends the same packet
				// 74 as opcode 1005, but without the amount test.
				client.actionX = -929207075 * mouseX;
				client.actionY = mouseY * -1177742715;
				client.actionTag = -691461322;
				client.actionFlags = 0;
				client.outBuffer.writeCiphered(74, 583723086);
				client.outBuffer.writeShortOp(identifier, (short) 2532);
			}

			if (opcode == 6) {
				client.actionX = mouseX * -929207075;
				client.actionY = mouseY * -1177742715;
				client.actionTag = -691461322;
				client.actionFlags = 0;
				client.actionLocX = argument1 * -1925455951;
				client.actionLocY = argument2 * 1890152711;
				client.outBuffer.writeCiphered(150, 500846795);
				client.outBuffer.writeIntOp(argument1 + -1445717775 * MapState.baseX, 1158638039);
				BitBuffer2 buffer = client.outBuffer;
				int flag;
				if (ConfigFlags.settings[82]) {
					if (check != 16777215) {
						throw new IllegalStateException();
					}

					flag = 1;
				} else {
					flag = 0;
				}

				buffer.writeFlagByte(flag, (byte) 85);
				client.outBuffer.writeByteValue(1085486563 * RegionBase.baseY + argument2, (byte) 46);
				client.outBuffer.writeShortOp(identifier >> 14 & '\u7fff', (short) 31191);
			}

			if (5 == opcode) {
				if (check != 16777215) {
					throw new IllegalStateException();
				}

				client.actionX = -929207075 * mouseX;
				client.actionY = -1177742715 * mouseY;
				client.actionTag = -691461322;
				client.actionFlags = 0;
				client.actionLocX = argument1 * -1925455951;
				client.actionLocY = argument2 * 1890152711;
				client.outBuffer.writeCiphered(85, 794550714);
				client.outBuffer.writeIntOp(argument1 + -1445717775 * MapState.baseX, 328669005);
				client.outBuffer.writeByteValue(identifier >> 14 & '\u7fff', (byte) 20);
				BitBuffer2 buffer = client.outBuffer;
				int flag;
				if (ConfigFlags.settings[82]) {
					if (check != 16777215) {
						throw new IllegalStateException();
					}

					flag = 1;
				} else {
					flag = 0;
				}

				buffer.writeFlagInt(flag, 1658290877);
				client.outBuffer.writeIntOp(argument2 + RegionBase.baseY * 1085486563, 2123089576);
			}

			if (16 == opcode) {
				if (check != 16777215) {
					throw new IllegalStateException();
				}

				// Opcode 16 writes the flag first, then mixes the stored item selection from
				// opcode 38 with identifier and the shifted click coordinates.
				client.actionX = -929207075 * mouseX;
				client.actionY = mouseY * -1177742715;
				client.actionTag = -691461322;
				client.actionFlags = 0;
				client.actionLocX = argument1 * -1925455951;
				client.actionLocY = argument2 * 1890152711;
				client.outBuffer.writeCiphered(12, -283693380);
				client.outBuffer.writeFlagByteB(ConfigFlags.settings[82] ? 1 : 0, (byte) -12);
				client.outBuffer.writeByteOp(-1544971831 * ClientUtils.lastIndex, (byte) 47);
				client.outBuffer.writeByteOp(identifier, (byte) 6);
				client.outBuffer.writeIntOp(-1445717775 * MapState.baseX + argument1, 984525541);
				client.outBuffer.writeIntOp(argument2 + RegionBase.baseY * 1085486563, -2027666059);
				client.outBuffer.writeMediumOp(-1069440425 * SelectionState.selectedItemComponent, 714713235);
				client.outBuffer.writeByteOp(ArchiveLoader.counter * 867094219, (byte) 4);
			}

			// The three blocks below run after whichever branch matched, but only if that branch
			// did not return. Opcodes 38 and 25 return before them, as does any wrong check that
			// returns. A nonzero itemSelectionState is cleared here, and the selected item
			// component is passed to flagPlayerUpdate.
			if (0 != client.itemSelectionState * -85627565) {
				if (check != 16777215) {
					return;
				}

				client.itemSelectionState = 0;
				ClientHandler.flagPlayerUpdate(ObjectDefinition3.getDefinition(-1069440425 * SelectionState.selectedItemComponent), (byte) -100);
			}

			// Runs whenever a spell is selected, whatever the opcode was.
			if (client.targetSelected) {
				if (check != 16777215) {
					return;
				}

				CheckHolder.checkPendingLink(-2018574420);
			}

			// bufferCache is static, so it may still hold a component from an earlier call.
			// flagPlayerUpdate is called only while pendingFlag is 0, which the branches ending
			// like opcode 32 set just before.
			if (null != BitmapBase.bufferCache) {
				if (check != 16777215) {
					throw new IllegalStateException();
				}

				if (client.pendingFlag * -1205513517 == 0) {
					if (check != 16777215) {
						throw new IllegalStateException();
					}

					ClientHandler.flagPlayerUpdate(BitmapBase.bufferCache, (byte) 31);
				}
			}

		} catch (RuntimeException ex) {
			// A RuntimeException from any branch, such as an identifier outside npcs or entries,
			// is rewrapped with the tag "d.bi()". Packet bytes written before the failure are not
			// removed from outBuffer.
			throw Projectile.wrapException(ex, "d.bi(" + ')');
		}
	}

	/**
	 * Returns the text of option index of the component, or null. The option counts as enabled
	 * when bit index + 1 of the linked value is set. A disabled option without paramsDenary
	 * returns null at once, while one with paramsDenary still goes on to the actions test.
	 * Example: index 0 tests bit 1, so a linked value of 2 enables it.
	 */
	static String getOptionText(ObjectDefinition3 component, int index, int check) {
		try {
			int flag;
			if ((ClientHandler.getLinkedValue(component, 1991966917) >> index + 1 & 1) != 0) {
				// The test here works the other way from the other helpers: the value -1047355914
				// is the one that throws, and any other check passes.
				if (check == -1047355914) {
					throw new IllegalStateException();
				}

				flag = 1;
			} else {
				flag = 0;
			}

			int enabled = flag;
			if (enabled == 0) {
				if (check == -1047355914) {
					throw new IllegalStateException();
				}

				if (null == component.paramsDenary) {
					if (check == -1047355914) {
						throw new IllegalStateException();
					}

					return null;
				}
			}

			if (null != component.actions) {
				if (check == -1047355914) {
					throw new IllegalStateException();
				}

				// actions.length > index also lets a negative index through. actions[index] then
				// throws, and the catch rewraps the exception with the tag "d.da()".
				if (component.actions.length > index) {
					if (check == -1047355914) {
						throw new IllegalStateException();
					}

					if (null != component.actions[index]) {
						if (check == -1047355914) {
							throw new IllegalStateException();
						}

						// An entry that is empty or only whitespace counts as missing and yields
						// null. A non-blank entry is returned as stored, without trimming.
						if (component.actions[index].trim().length() != 0) {
							return component.actions[index];
						}

						if (check == -1047355914) {
							throw new IllegalStateException();
						}
					}
				}
			}

			return null;
		} catch (RuntimeException ex) {
			throw Projectile.wrapException(ex, "d.da(" + ')');
		}
	}

}
