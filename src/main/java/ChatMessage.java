/**
 * Holds a line of text with prefix and sender strings, an integer type, a value from
 * CycleCounter.nextCounterValue and the client tick at which it was filled. The constructor,
 * reassignFields, resetFields and assignFields make the same six assignments, and each int is
 * stored multiplied by a fixed constant. The static helpers are separate from the instance data.
 * capitalizeSentences normalises letter case with a three-state scan, isChatType accepts five type
 * codes, and resetClientState returns the client's buffers, entity tables, ground items,
 * interfaces and menus to a starting state. These three helpers throw, or return early, when their
 * guard argument differs from the value they check.
 */
public class ChatMessage extends ChainedNode {

	String text;
	int startTime;
	int sourceType;
	int timestamp;
	static int sortOrder;
	String sender;
	static final int MAX_NAME_LENGTH = 86;
	String prefix;

	// Lower-cases letters inside words and title-cases the first letter of each sentence.
	public static String capitalizeSentences(String input, int guard) {
		try {
			int length = input.length();
			char[] chars = new char[length];
			// In state 2 a sentence has just begun, so the next character is title-cased. In state
			// 0 the scan is inside a word, so the character is lower-cased. In state 1 the scan
			// follows a non-letter in mid-sentence, so the character keeps its case, and an
			// upper-case one goes through toTitleCase. Starting at 2 title-cases the first
			// character of the input.
			int state = 2;

			for (int index = 0; index < length; ++index) {
				char ch = input.charAt(index);
				adjustCase: {
					if (0 == state) {
						ch = Character.toLowerCase(ch);
					} else {
						if (state != 2) {
							// Every guard check in this method throws unless guard is -1062841247.
							if (guard != -1062841247) {
								throw new IllegalStateException();
							}

							if (!Character.isUpperCase(ch)) {
								break adjustCase;
							}

							if (guard != -1062841247) {
								throw new IllegalStateException();
							}
						}

						char replacement;
						// Character codes 181 and 402 are copied unchanged instead of being passed
						// to toTitleCase.
						if (ch != 181) {
							if (guard != -1062841247) {
								throw new IllegalStateException();
							}

							if (ch != 402) {
								replacement = Character.toTitleCase(ch);
							} else {
								if (guard != -1062841247) {
									throw new IllegalStateException();
								}

								replacement = ch;
							}
						} else {
							replacement = ch;
						}

						ch = replacement;
					}
				}

				// The next state comes from the adjusted character. A letter gives 0; '.', '?' and
				// '!' give 2; a space keeps 2 if a sentence has just begun and otherwise gives 1;
				// anything else gives 1. Example: "hELLO. wORLD" becomes "Hello. World", and "x1y"
				// becomes "X1y" because the '1' puts the scan in state 1.
				if (Character.isLetter(ch)) {
					if (guard != -1062841247) {
						throw new IllegalStateException();
					}

					state = 0;
				} else if ('.' != ch) {
					if (guard != -1062841247) {
						throw new IllegalStateException();
					}

					if ('?' != ch) {
						if (guard != -1062841247) {
							throw new IllegalStateException();
						}

						if (ch != '!') {
							if (Character.isSpaceChar(ch)) {
								if (2 != state) {
									if (guard != -1062841247) {
										throw new IllegalStateException();
									}

									state = 1;
								}
							} else {
								state = 1;
							}
						} else {
							if (guard != -1062841247) {
								throw new IllegalStateException();
							}

							state = 2;
						}
					} else {
						state = 2;
					}
				} else {
					state = 2;
				}

				chars[index] = ch;
			}

			// An empty input yields an empty string. A null input fails on length() and, like any
			// runtime exception here, is rethrown through ErrorReporter.wrapError.
			return new String(chars);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ae.h(" + ')');
		}
	}

	void reassignFields(int type, String text, String prefix, String sender, int unused) {
		try {
			// startTime and timestamp are refreshed on every call, so a reused instance is stamped
			// as freshly filled. The last argument is ignored.
			this.startTime = CycleCounter.nextCounterValue((short) -10001) * 1721374221;
			this.timestamp = client.tickCount * -672011387;
			this.sourceType = 160951125 * type;
			this.text = text;
			this.prefix = prefix;
			this.sender = sender;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ae.g(" + ')');
		}
	}

	void resetFields(int type, String text, String prefix, String sender) {
		// Same assignments as reassignFields; only the short passed to nextCounterValue differs.
		this.startTime = CycleCounter.nextCounterValue((short) -22931) * 1721374221;
		this.timestamp = client.tickCount * -672011387;
		this.sourceType = type * 160951125;
		this.text = text;
		this.prefix = prefix;
		this.sender = sender;
	}

	void assignFields(int type, String text, String prefix, String sender) {
		this.startTime = CycleCounter.nextCounterValue((short) -21163) * 1721374221;
		this.timestamp = client.tickCount * -672011387;
		this.sourceType = 160951125 * type;
		this.text = text;
		this.prefix = prefix;
		this.sender = sender;
	}

	ChatMessage(int type, String text, String prefix, String sender) {
		try {
			this.startTime = CycleCounter.nextCounterValue((short) -27844) * 1721374221;
			this.timestamp = client.tickCount * -672011387;
			this.sourceType = type * 160951125;
			this.text = text;
			this.prefix = prefix;
			this.sender = sender;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ae.<init>(" + ')');
		}
	}

	static boolean isChatType(int type, int guard) {
		try {
			// Returns true only for types 57, 58, 1007, 25 and 30, so 1007 passes and 26 gives
			// false. For 57 and 58 the guard is not examined. On the other paths, a guard of
			// -179698422 or lower throws.
			if (57 != type && 58 != type) {
				if(guard <= -179698422) {
					throw new IllegalStateException();
				}

				if (1007 != type) {
					if(guard <= -179698422) {
						throw new IllegalStateException();
					}

					if (type != 25) {
						if(guard <= -179698422) {
							throw new IllegalStateException();
						}

						if (30 != type) {
							return false;
						}

						if(guard <= -179698422) {
							throw new IllegalStateException();
						}
					}
				}
			}

			return true;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ae.bv(" + ')');
		}
	}

	static void resetClientState(int guard) {
		try {
			// Every guard check throws unless guard is 325023473. Inside the sprite loop and
			// before closing the root interface, a mismatch returns instead and skips the
			// remaining resets.
			client.connectionTimestamp = -6829555941204196551L;
			client.connectionState = 1938386139;
			// Zeroing the offsets of outBuffer, inBuffer and packetBuffer makes each buffer start
			// again from its beginning.
			client.outBuffer.offset = 0;
			ClientFlags.debugEnabled = true;
			client.sessionActive = true;
			client.lastActivityTime = -1600547129165576647L;
			RegistryHolder.registry = new IntrusiveList();
			client.inBuffer.offset = 0;
			client.packetBuffer.offset = 0;
			client.currentOpcode = 1116120977;
			client.currentLength = -595291769;
			client.previousOpcode = 399745217;
			client.olderOpcode = -1207327795;
			client.idleTicks = 0;
			client.timeoutTicks = 0;
			client.retryCount = 0;
			client.errorCount = 0;
			client.menuOptionCount = 0;
			client.menuOpen = false;
			TimingConfig.setDelayFactor(0, (byte) -114);
			client.clearInput(-2132678691);
			client.selectionMode = 0;
			client.selectionActive = false;
			client.mapState = 0;
			// Each offset is uniform over a fixed range: the camera's x -50..49 and y -55..54 from
			// the player, the view's yaw -40..39, the minimap's angle -60..59 and zoom -20..9.
			client.hueOffset = ((int) (Math.random() * 100.0D) - 50) * -1306289615;
			client.saturationOffset = ((int) (Math.random() * 110.0D) - 55) * 543739887;
			client.lightnessOffset = ((int) (Math.random() * 80.0D) - 40) * 1794625821;
			client.brightnessOffset = ((int) (Math.random() * 120.0D) - 60) * 786312551;
			client.contrastOffset = ((int) (Math.random() * 30.0D) - 20) * 1107320927;
			// The camera's angle is masked into 0..2047, so -3 wraps to 2045.
			client.yawB = ((int) (Math.random() * 20.0D) - 10 & 2047) * 331484229;
			client.scrollOffset = 0;
			client.scrollTarget = -1805117773;
			client.scrollVelocity = 0;
			client.scrollDelay = 0;
			client.worldMode = Grade.ZERO;
			client.playerCount = 0;
			client.npcCount = 0;

			int index;
			// Clears all 2048 player slots and their buffers, then all 32768 NPC slots. Slot 2047
			// is then refilled with a new Entity that also becomes Players.localPlayer, so a local
			// player object exists after the reset.
			for (index = 0; index < 2048; ++index) {
				if(guard != 325023473) {
					throw new IllegalStateException();
				}

				client.players[index] = null;
				client.playerBuffers[index] = null;
			}

			for (index = 0; index < 32768; ++index) {
				client.npcs[index] = null;
			}

			Players.localPlayer = client.players[2047] = new Entity();
			client.focusWidget = -1988564881;
			client.spawnQueue.clear();
			client.effectQueue.clear();

			// Nulls every entry of groundItems across its 4 x 104 x 104 layout.
			for (index = 0; index < 4; ++index) {
				if(guard != 325023473) {
					throw new IllegalStateException();
				}

				for (int x = 0; x < 104; ++x) {
					if(guard != 325023473) {
						throw new IllegalStateException();
					}

					for (int y = 0; y < 104; ++y) {
						if(guard != 325023473) {
							throw new IllegalStateException();
						}

						client.groundItems[index][x][y] = null;
					}
				}
			}

			client.pendingObjects = new NodeQueue();
			client.destinationX = 0;
			client.destinationY = 0;
			client.destinationState = 0;

			// The bound is SpriteDefinition.count multiplied by its constant. Only indices for
			// which KitDefinition.loadSprite returns non-null have their BitTables entries zeroed.
			for (index = 0; index < SpriteDefinition.count * 223077209; ++index) {
				if(guard != 325023473) {
					return;
				}

				if (KitDefinition.loadSprite(index, -1037334124) != null) {
					if(guard != 325023473) {
						return;
					}

					BitTables.slotIndexes[index] = 0;
					BitTables.packedValues[index] = 0;
				}
			}

			for (index = 0; index < client.slotValues.length; ++index) {
				client.slotValues[index] = -1;
			}

			client.interfaceFocus = 1391912447;
			// The root interface is closed only when its scaled id is not -1. After that, each
			// node of openInterfaces goes through cleanupSession, and the collection is then
			// replaced by an empty LongNodeCache(8).
			if (-1 != client.rootInterfaceId * 581001481) {
				if(guard != 325023473) {
					return;
				}

				InterfaceManager.closeInterface(client.rootInterfaceId * 581001481, 1675781822);
			}

			for (SceneHelper node = (SceneHelper) client.openInterfaces.first(); null != node; node = (SceneHelper) client.openInterfaces.next()) {
				if(guard != 325023473) {
					throw new IllegalStateException();
				}

				KeyedIntCache.cleanupSession(node, true, (byte) -92);
			}

			client.rootInterfaceId = 332366535;
			client.openInterfaces = new LongNodeCache(8);
			client.interfaceTarget = null;
			// menuOpen and menuOptionCount are cleared a second time after the interface calls
			// above, so whatever those calls left is overwritten.
			client.menuOpen = false;
			client.menuOptionCount = 0;
			client.localAppearance.initLook(null, new int[] { 0, 0, 0, 0, 0 }, false, -1, (short) 2000);

			// Clears the 8 context actions and their enabled flags, then marks all 100 dirty
			// regions, then gives each of the 6 actor slots a new ActorState.
			for (index = 0; index < 8; ++index) {
				if(guard != 325023473) {
					throw new IllegalStateException();
				}

				client.contextActions[index] = null;
				client.contextActionEnabled[index] = false;
			}

			KeyedIntCache.nodeCache = new LongNodeCache(32);
			client.redrawFlag = true;

			for (index = 0; index < 100; ++index) {
				if(guard != 325023473) {
					throw new IllegalStateException();
				}

				client.dirtyRegions[index] = true;
			}

			client.selectedTarget = null;
			HashState.hashCounter = 0;
			SceneLinker.current = null;

			for (index = 0; index < 6; ++index) {
				if(guard != 325023473) {
					throw new IllegalStateException();
				}

				client.actorStates[index] = new ActorState();
			}

			LoginChecker.listener = null;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ae.u(" + ')');
		}
	}

	/** Version D's names: leaves the message table, leaves the message list, refills in place. */
	void clearState() {
		this.unlink();
	}

	void clearData() {
		this.unlink2();
	}

	void setValues(int type, String sender, String prefix, String text, int guard) {
		// The arguments arrive as type, sender, prefix, text but are passed on as type, text,
		// prefix, sender. guard lands in reassignFields' ignored last parameter.
		this.reassignFields(type, text, prefix, sender, guard);
	}
}
