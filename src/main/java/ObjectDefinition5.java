import java.io.IOException;

public class ObjectDefinition5 extends LinkedNode2 {

	int[] opcodes;
	int[] operands;
	int widthHint;
	int flagsHint;
	int heightHint;
	int depthHint;
	static ObjectDefinition3 ioState;
	static final int defaultSize = 20;
	static AudioStream audioStream;
	static int sharedTickCounter;
	String[] strings;
	public static final int flagBitA = 9;
	public static final int flagBitB = 180;
	public static final int flagBitC = 52;
	static LruCache cache = new LruCache(128);

	/**
	 * Returns the cached definition when present. A missing file returns null and caches nothing,
	 * so later calls look it up again.
	 */
	static ObjectDefinition5 loadDefinition(int id) {
		ObjectDefinition5 result = (ObjectDefinition5) cache.get(id);
		if (result != null) {
			return result;
		}
		byte[] blob = CacheHolder.cacheB.getFile(id, 0, (byte) 0);
		if (blob == null) {
			return null;
		}

		result = new ObjectDefinition5();
		PacketBuffer buffer = new PacketBuffer(blob);
		// the last 12 bytes hold the entry count followed by four header values
		buffer.position = (buffer.payload.length - 12) * -469479215;
		int count = buffer.readInt(1883071499);
		result.widthHint = -1874757401 * buffer.readUnsignedShort(1625555056);
		result.heightHint = -1582219963 * buffer.readUnsignedShort(-127134306);
		result.depthHint = -1888427215 * buffer.readUnsignedShort(-228475406);
		result.flagsHint = 2105861177 * buffer.readUnsignedShort(1375686220);
		// Entries start after a leading string that is read and thrown away.
		buffer.position = 0;
		buffer.readNullableCString2(-995450292);
		// The arrays are sized by the footer count, so the body must hold no more entries than
		// count, or the store at index throws.
		result.opcodes = new int[count];
		result.operands = new int[count];
		result.strings = new String[count];

		int index = 0;
		// Reading stops where the footer begins, so the footer is never taken as an entry.
		while (480377978 * buffer.position < buffer.payload.length - 12) {
			int opType = buffer.readUnsignedShort(1233810088);
			// Each entry fills only one array: type 3 leaves its operand at 0, and other types
			// leave their string null.
			if (opType == 3) {
				result.strings[index] = buffer.readCString2((byte) -36);
			} else if (opType < 100 && 21 != opType && -532846182 != opType && 675744855 != opType) {
				result.operands[index] = buffer.readInt(2064320821);
			} else {
				result.operands[index] = buffer.readUnsignedByte((byte) 2);
			}

			result.opcodes[index++] = opType;
		}

		// The definition is cached only after the whole body has been parsed.
		cache.insert(result, id);
		return result;
	}

	ObjectDefinition5() {
	}

	// every 50 calls, or when forced, sends opcode 126 and flushes the outgoing buffer
	static final void flushOutput(boolean data, int dummy) {
		try {
			Decompressor.refreshClient((byte) -121);
			client.keepAliveCounter += 1382212781;
			if (-762044635 * client.keepAliveCounter < 50) {
				if (dummy == 1622303427) {
					return;
				}
				if (!data) {
					if (dummy == 1622303427) {
						throw new IllegalStateException();
					}
					return;
				}
			}
			// The counter is reset before the write is tried, so with no stream or a socket error
			// the count still restarts.
			client.keepAliveCounter = 0;
			if (!client.socketError && null != XpTable.cache) {
				if (dummy == 1622303427) {
					throw new IllegalStateException();
				}
				client.outBuffer.putOpcode(126, 1129227432);

				try {
					XpTable.cache.write(client.outBuffer.payload, 0, client.outBuffer.position * 130418737, 1950271011);
					client.outBuffer.position = 0;
				} catch (IOException ex) {
					// On failure the position is kept and socketError blocks later writes from
					// this method.
					client.socketError = true;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("z.an(").append(')').toString());
		}
	}

	/**
	 * Indices below playerCount are players and the rest are NPCs, with NPC slot index -
	 * playerCount. Each element is drawn only when projectedX is not negative after dispatchEvent.
	 */
	static final void drawEntityOverlay(WalkPath path, int index, int screenX, int screenY, int viewWidth, int viewHeight, int dummy) {
		try {
			if (null != path) {
				if (dummy == 1559898075) {
					throw new IllegalStateException();
				}
				if (path.shouldStop((byte) -107)) {
					// Any Engine is checked here, so one whose multiloc resolves to null draws
					// nothing at all.
					if (path instanceof Engine) {
						if (dummy == 1559898075) {
							throw new IllegalStateException();
						}
						LocDefinition def = ((Engine) path).definition;
						if (def.multiLocIds != null) {
							if (dummy == 1559898075) {
								throw new IllegalStateException();
							}
							def = def.getMultiLoc(276522700);
						}
						if (def == null) {
							if (dummy == 1559898075) {
								throw new IllegalStateException();
							}
							return;
						}
					}

					if (index < 1686046411 * client.playerCount) {
						if (dummy == 1559898075) {
							throw new IllegalStateException();
						}
						// Each head icon raises the next element by 25. With both icons the hint
						// arrow sits 30 + 25 + 25 = 80 above the point.
						int iconOffset = 30;
						ActorState actor = (ActorState) path;
						if (actor.hidden) {
							if (dummy == 1559898075) {
								throw new IllegalStateException();
							}
							return;
						}
						iconBlock: {
							if (-1 == 587990659 * actor.headIconGroup) {
								if (dummy == 1559898075) {
									throw new IllegalStateException();
								}
								if (-1 == actor.secondaryIcon * 329313969) {
									break iconBlock;
								}
								if (dummy == 1559898075) {
									throw new IllegalStateException();
								}
							}
							SceneView.dispatchEvent(path, 15 + 1761110003 * path.height, 549725431);
							if (-1124553549 * client.projectedX > -1) {
								if (587990659 * actor.headIconGroup != -1) {
									OverheadSprites.primaryIcons[actor.headIconGroup * 587990659].drawAt(screenX + client.projectedX * -1124553549 - 12, screenY + client.projectedY * 1673819909 - iconOffset);
									iconOffset += 25;
								}

								if (-1 != 329313969 * actor.secondaryIcon) {
									if (dummy == 1559898075) {
										throw new IllegalStateException();
									}
									StartupLoader.headIconSprites[actor.secondaryIcon * 329313969].drawAt(screenX + client.projectedX * -1124553549 - 12, screenY + client.projectedY * 1673819909 - iconOffset);
									iconOffset += 25;
								}
							}
						}

						if (index >= 0) {
							if (dummy == 1559898075) {
								throw new IllegalStateException();
							}
							if (1313504123 * client.hintType == 10 && 1062543641 * client.hintPlayerIndex == client.playerIndices[index]) {
								if (dummy == 1559898075) {
									return;
								}
								SceneView.dispatchEvent(path, 15 + path.height * 1761110003, 549725431);
								if (client.projectedX * -1124553549 > -1) {
									if (dummy == 1559898075) {
										throw new IllegalStateException();
									}
									HintArrow.sprites[1].drawAt(screenX + client.projectedX * -1124553549 - 12, screenY + client.projectedY * 1673819909 - iconOffset);
								}
							}
						}
					} else {
						LocDefinition def = ((Engine) path).definition;
						if (def.multiLocIds != null) {
							if (dummy == 1559898075) {
								throw new IllegalStateException();
							}
							def = def.getMultiLoc(276522700);
						}

						if (-1549694773 * def.rotation >= 0) {
							if (dummy == 1559898075) {
								throw new IllegalStateException();
							}
							if (-1549694773 * def.rotation < StartupLoader.headIconSprites.length) {
								if (dummy == 1559898075) {
									throw new IllegalStateException();
								}
								SceneView.dispatchEvent(path, 15 + 1761110003 * path.height, 549725431);
								if (-1124553549 * client.projectedX > -1) {
									if (dummy == 1559898075) {
										throw new IllegalStateException();
									}
									StartupLoader.headIconSprites[def.rotation * -1549694773].drawAt(screenX + client.projectedX * -1124553549 - 12, screenY + client.projectedY * 1673819909 - 30);
								}
							}
						}

						if (1 == 1313504123 * client.hintType && client.npcIndices[index - 1686046411 * client.playerCount] == 1228966813 * client.hintNpcIndex) {
							if (dummy == 1559898075) {
								throw new IllegalStateException();
							}
							// The NPC hint arrow blinks, shown for 10 of every 20 game cycles.
							if (-662393551 * client.gameCycle % 20 < 10) {
								if (dummy == 1559898075) {
									throw new IllegalStateException();
								}
								SceneView.dispatchEvent(path, 15 + 1761110003 * path.height, 549725431);
								if (-1124553549 * client.projectedX > -1) {
									HintArrow.sprites[0].drawAt(screenX + client.projectedX * -1124553549 - 12, screenY + client.projectedY * 1673819909 - 28);
								}
							}
						}
					}

					// NPC text is always queued. Suppressed player text never is. Mode 4 shows all
					// player text. Otherwise automatic text is hidden, modes 0 and 3 show the
					// rest, mode 1 shows only names found in PlayerLists, and other modes show
					// none.
					textBlock: {
						if (null != path.overheadText) {
							if (index < client.playerCount * 1686046411) {
								if (path.textSuppressed) {
									break textBlock;
								}
								if (4 != client.overheadTextMode * 886228943) {
									if (dummy == 1559898075) {
										return;
									}
									if (path.textAutomatic) {
										break textBlock;
									}
									if (dummy == 1559898075) {
										throw new IllegalStateException();
									}
									if (0 != client.overheadTextMode * 886228943) {
										if (dummy == 1559898075) {
											throw new IllegalStateException();
										}
										if (client.overheadTextMode * 886228943 != 3) {
											if (dummy == 1559898075) {
												return;
											}
											if (1 != client.overheadTextMode * 886228943) {
												break textBlock;
											}
											if (dummy == 1559898075) {
												throw new IllegalStateException();
											}
											if (!PlayerLists.contains(((ActorState) path).name, false, (short) 5000)) {
												break textBlock;
											}
											if (dummy == 1559898075) {
												throw new IllegalStateException();
											}
										}
									}
								}
							}

							// Text is anchored at the entity's height, without the extra 15 used
							// for icons and bars.
							SceneView.dispatchEvent(path, path.height * 1761110003, 549725431);
							if (client.projectedX * -1124553549 > -1) {
								if (dummy == 1559898075) {
									return;
								}
								// Once overheadMax entries are queued, further text is dropped for
								// this pass.
								if (807536385 * client.overheadCount < -480500921 * client.overheadMax) {
									if (dummy == 1559898075) {
										throw new IllegalStateException();
									}
									client.overheadHalfWidths[807536385 * client.overheadCount] = Clock.timer.textWidth(path.overheadText) / 2;
									client.overheadHeights[807536385 * client.overheadCount] = Clock.timer.lineHeight;
									client.overheadXs[807536385 * client.overheadCount] = client.projectedX * -1124553549;
									client.overheadYs[807536385 * client.overheadCount] = client.projectedY * 1673819909;
									client.overheadColors[807536385 * client.overheadCount] = -1722377587 * path.textColor;
									client.overheadEffects[807536385 * client.overheadCount] = path.textEffect * 2069424953;
									client.overheadCycles[807536385 * client.overheadCount] = -80926203 * path.textCycle;
									client.overheadTexts[client.overheadCount * 807536385] = path.overheadText;
									client.overheadCount += 1427044609;
								}
							}
						}
					}

					if (path.healthBarCycle * 1523759155 > client.gameCycle * -662393551) {
						if (dummy == 1559898075) {
							throw new IllegalStateException();
						}
						SceneView.dispatchEvent(path, 1761110003 * path.height + 15, 549725431);
						if (client.projectedX * -1124553549 > -1) {
							if (dummy == 1559898075) {
								return;
							}
							int barWidth;
							if (index < 1686046411 * client.playerCount) {
								if (dummy == 1559898075) {
									throw new IllegalStateException();
								}
								barWidth = 30;
							} else {
								// Players use a fixed 30-pixel bar, while NPCs use their
								// definition's sizeBias.
								barWidth = ((Engine) path).definition.sizeBias * 348945741;
							}

							// maxHealth must be nonzero. For example, width 30, health 1 and max
							// 99 give 30 / 99 = 0, which becomes 1 below, so a living entity
							// always shows some green.
							int filled = (barWidth * (path.health * -74870063)) / (244222915 * path.maxHealth);
							if (filled > barWidth) {
								if (dummy == 1559898075) {
									throw new IllegalStateException();
								}
								filled = barWidth;
							} else if (0 == filled) {
								if (dummy == 1559898075) {
									throw new IllegalStateException();
								}
								if (-74870063 * path.health > 0) {
									if (dummy == 1559898075) {
										throw new IllegalStateException();
									}
									filled = 1;
								}
							}

							// The filled part is drawn green (0xff00), and the rest of the bar red
							// (0xff0000) beside it.
							Rasterizer.fillRect((screenX + client.projectedX * -1124553549) - barWidth / 2, client.projectedY * 1673819909 + screenY - 3, filled, 5, '\uff00');
							Rasterizer.fillRect((screenX + client.projectedX * -1124553549) - barWidth / 2 + filled, client.projectedY * 1673819909 + screenY - 3, barWidth - filled, 5, 16711680);
						}
					}

					// There are four hit slots, anchored at half the entity's height. Slot 0 uses
					// the projected point. Slot 1 is moved up. Slots 2 and 3 get the same vertical
					// shift and equal horizontal shifts in opposite directions.
					for (int slot = 0; slot < 4; ++slot) {
						if (dummy == 1559898075) {
							throw new IllegalStateException();
						}
						if (path.hitCycles[slot] > client.gameCycle * -662393551) {
							if (dummy == 1559898075) {
								throw new IllegalStateException();
							}
							SceneView.dispatchEvent(path, path.height * 1761110003 / 2, 549725431);
							if (client.projectedX * -1124553549 > -1) {
								if (dummy == 1559898075) {
									return;
								}
								if (1 == slot) {
									if (dummy == 1559898075) {
										throw new IllegalStateException();
									}
									client.projectedY -= -683224060;
								}

								if (2 == slot) {
									if (dummy == 1559898075) {
										throw new IllegalStateException();
									}
									client.projectedX -= -1440201419;
									client.projectedY -= 1805871618;
								}

								if (slot == 3) {
									if (dummy == 1559898075) {
										throw new IllegalStateException();
									}
									client.projectedX -= 1440201419;
									client.projectedY -= 1805871618;
								}

								ColorUtil.hitmarkSprites[path.hitTypes[slot]].drawAt(client.projectedX * -1124553549 + screenX - 12, client.projectedY * 1673819909 + screenY - 12);
								FontHolder.smallFont.drawCentered(Integer.toString(path.hitDamages[slot]), screenX + -1124553549 * client.projectedX - 1, screenY + 1673819909 * client.projectedY + 3, 16777215, 0);
							}
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("z.az(").append(')').toString());
		}
	}

	/**
	 * Tests only bit 29 of key, and flagCheckByte is not read. For example, key 0x20000000 gives
	 * true.
	 */
	public static boolean isFlagSet(int key, int flagCheckByte) {
		try {
			return 0 != (key >> 29 & 1);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("z.e(").append(')').toString());
		}
	}

	/**
	 * All conditions must hold. Key 2 needs actual < expected, 3 needs actual > expected, 4 needs
	 * actual != expected, and any other key needs equality. Null typeKeys gives false, and an
	 * empty array gives true. typeValues must be at least as long as typeKeys.
	 */
	static final boolean checkConditions(ObjectDefinition3 def, int dummy) {
		try {
			if (def.typeKeys == null) {
				if (dummy != 1937854145) {
					throw new IllegalStateException();
				}
				return false;
			} else {
				for (int i = 0; i < def.typeKeys.length; ++i) {
					if (dummy != 1937854145) {
						throw new IllegalStateException();
					}
					int actual = ScriptOpcodes.evaluateVarExpression(def, i, 1848852878);
					int expected = def.typeValues[i];
					if (def.typeKeys[i] == 2) {
						if (dummy != 1937854145) {
							throw new IllegalStateException();
						}
						if (actual >= expected) {
							if (dummy != 1937854145) {
								throw new IllegalStateException();
							}
							return false;
						}
					} else if (3 == def.typeKeys[i]) {
						if (actual <= expected) {
							return false;
						}
					} else if (4 == def.typeKeys[i]) {
						if (dummy != 1937854145) {
							throw new IllegalStateException();
						}
						if (expected == actual) {
							if (dummy != 1937854145) {
								throw new IllegalStateException();
							}
							return false;
						}
					} else if (actual != expected) {
						if (dummy != 1937854145) {
							throw new IllegalStateException();
						}
						return false;
					}
				}

				return true;
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("z.ct(").append(')').toString());
		}
	}
}
