/**
 * The player update-mask reader: version E calls it Painter.updateMasks; the body is version A's
 * reader, moved here from ObjectDef.
 */
public class Painter {

	/**
	 * Version E entry point. It passes 65528939 as bitId, and every bitId check in updateEntity
	 * compares against that value, so on this path none of them returns early or throws.
	 */
	static void updateMasks(int index, Entity entity, int mask, byte guard) {
		updateEntity(index, entity, mask, 65528939);
	}

	/**
	 * Reads one player's update blocks from client.inBuffer into e; pe indexes
	 * client.appearanceBuffers. The buffer is read in sequence, so the blocks must be handled in
	 * exactly this bit order (0x200, 0x20, 1, 0x400, 0x100, 0x10, 2, 8, 0x80, 0x40). Reordering
	 * them would misread every later block. Runtime errors are rethrown wrapped by
	 * ErrorReporter.wrapError.
	 */
	static final void updateEntity(int pe, Entity e, int id, int bitId) {
		try {
			if ((id & 0x200) != 0) {
				if (bitId != 65528939) {
					return;
				}

				e.addHitSplat(client.inBuffer.readUnsignedShortLE((byte) -92),
						client.inBuffer.readUnsignedByteNeg(-1028186181), client.cycle * -1399128113,
						-51779044);
				// The health bar stays visible until 300 cycles after now. Fields here are stored
				// multiplied, so reads and writes use paired constants.
				e.healthBarCycle = (client.cycle * -1399128113 + 300) * 724473169;
				e.health = client.inBuffer.readUnsignedByte(-767586909) * -1879576471;
				e.healthMax = client.inBuffer.readUnsignedByte(3722785) * 1056964537;
			}

			if ((id & 0x20) != 0) {
				if (bitId != 65528939) {
					throw new IllegalStateException();
				}

				int animation = client.inBuffer.readUnsignedShortLE((byte) -90);

				// 65535 means no animation; it becomes -1 before PageStore.updateState sees it.
				if (animation == 65535)
					animation = -1;

				PageStore.updateState(e, animation, client.inBuffer.readUnsignedByte(-129619872), -245949159);
			}

			// Second hit block, the same shape as 0x200 but with different byte transforms on each
			// field.
			if ((id & 1) != 0) {
				if (bitId != 65528939) {
					throw new IllegalStateException();
				}

				e.addHitSplat(client.inBuffer.readUnsignedShort(2111957089),
						client.inBuffer.readUnsignedByteSub((byte) 29), client.cycle * -1399128113, -51779044);
				e.healthBarCycle = (client.cycle * -1399128113 + 300) * 724473169;
				e.health = client.inBuffer.readUnsignedByteAdd(-1699780864) * -1879576471;
				e.healthMax = client.inBuffer.readUnsignedByteSub((byte) 36) * 1056964537;
			}

			if ((id & 0x400) != 0) {
				if (bitId != 65528939) {
					throw new IllegalStateException();
				}

				e.forceMoveStartX = client.inBuffer.readUnsignedByteNeg(-1808835559) * -1279138115;
				e.forceMoveStartY = client.inBuffer.readUnsignedByteNeg(-808130648) * -879360021;
				e.forceMoveEndX = client.inBuffer.readUnsignedByteAdd(-37977866) * -290213983;
				e.forceMoveEndY = client.inBuffer.readUnsignedByteSub((byte) 105) * -1503168031;
				// soundId and speedBoost are stored as a read short plus the current gameCycle,
				// which gives absolute cycles rather than offsets.
				e.soundId = (client.inBuffer.readUnsignedShort(1820572418) + client.gameCycle * -104058127)
						* -1135657951;
				e.speedBoost = (client.inBuffer.readUnsignedShortLEAdd(-1647990428)
						+ -104058127 * client.gameCycle) * 1089374683;
				e.tickBudget = client.inBuffer.readUnsignedByteAdd(-774282872) * 1682709515;
				e.pathLength = -97254193;
				e.queueIndex = 0;
			}

			if ((id & 0x100) != 0) {
				if (bitId != 65528939) {
					throw new IllegalStateException();
				}

				e.cooldown = client.inBuffer.readUnsignedShortLE((byte) 11) * 1279943663;
				// The int packs two shorts. For 0x00070005, the high half 7 goes to finishedCount
				// and the low half 5 is added to client.cycle for spotAnimationStartCycle.
				int packed = client.inBuffer.readInt(-1869052750);

				e.finishedCount = (packed >> 16) * -663135519;
				e.spotAnimationStartCycle = ((packed & 0xffff) + client.cycle * -1399128113) * 152957541;
				e.lockTicks = 0;
				e.spotAnimationFrameCycle = 0;

				// A start cycle still in the future sets lockTicks; otherwise lockTicks stays 0.
				if (70152045 * e.spotAnimationStartCycle > client.cycle * -1399128113) {
					if (bitId != 65528939) {
						return;
					}

					e.lockTicks = 530928865;
				}

				// A cooldown of 65535 means none, and the stored constant is -1 in its multiplied
				// form.
				if (65535 == e.cooldown * 1305815823) {
					if (bitId != 65528939) {
						throw new IllegalStateException();
					}

					e.cooldown = -1279943663;
				}
			}

			if ((id & 0x10) != 0) {
				if (bitId != 65528939) {
					throw new IllegalStateException();
				}

				int effects = client.inBuffer.readUnsignedShortLE((byte) 77);
				ListMode listmode = (ListMode) BoundsInfo.findEntry(
						new ListMode[] { ListMode.NONE, ListMode.IGNORED, ListMode.ALL, ListMode.BLOCKED,
								ListMode.FRIENDS },
						client.inBuffer.readUnsignedByteNeg(-848769389), 896630927);
				boolean autoChat = client.inBuffer.readUnsignedByte(82968734) == 1;
				int length = client.inBuffer.readUnsignedByteNeg(967278047);
				// Remembers where the chat bytes begin, so the offset reset at the end of this
				// block can skip them whatever happens below.
				int start = 842725347 * client.inBuffer.offset;

				// Chat is shown only when all of these hold: the player has a username and
				// appearance, is not caught by the friend/ignore check under a chat-allowing mode,
				// client.chatRestriction is 0 and chatDisabled is false. Any other case leaves the
				// chat bytes unread here.
				if (e.username != null) {
					if (bitId != 65528939) {
						return;
					}

					if (e.appearance != null) {
						if (bitId != 65528939) {
							throw new IllegalStateException();
						}

						boolean ignored = false;

						if (listmode.allowsChat) {
							if (bitId != 65528939) {
								throw new IllegalStateException();
							}

							if (MiscUtils.isNameInFriendOrIgnoreList(e.username, -1516760467)) {
								ignored = true;
							}
						}

						if (!ignored) {
							if (bitId != 65528939) {
								throw new IllegalStateException();
							}

							if (client.chatRestriction * -1012783 == 0) {
								if (bitId != 65528939) {
									throw new IllegalStateException();
								}

								if (!e.chatDisabled) {
									if (bitId != 65528939) {
										return;
									}

									client.chatBuffer.offset = 0;
									// Copies length bytes into chatBuffer and rewinds it, so the
									// compressed text is decoded from its start.
									client.inBuffer.transferBytes(client.chatBuffer.data, 0, length, -1817488666);
									client.chatBuffer.offset = 0;
									PacketBuffer chatBuffer = client.chatBuffer;
									String text;

									try {
										int textLength = chatBuffer.readSmartUnsigned2((byte) -104);

										// The decoded length is capped at 32767 to keep the array
										// bounded. Any decoding exception yields the text
										// "Cabbage" instead.
										if (textLength > 32767) {
											textLength = 32767;
										}

										byte[] decoded = new byte[textLength];

										chatBuffer.offset += TextCodec.instance.decompress(chatBuffer.data,
												842725347 * chatBuffer.offset, decoded, 0, textLength, -1359362496)
												* 2061632971;
										text = TextDecoder.decodeString(decoded, 0, textLength, 1219393955);
									} catch (Exception ex) {
										text = "Cabbage";
									}

									String sentence = ChatMessage.capitalizeSentences(text, -1062841247);
									// formatText turns < and > into lt/gt tags, so player text
									// cannot carry tags of its own into the drawn message.
									String formatted = Raster.formatText(sentence);

									e.overheadText = formatted.trim();
									e.overheadTextColor = 1753400645 * (effects >> 8);
									e.overheadTextEffect = (effects & 0xff) * 562856027;
									e.overheadTextCycle = -11389574;
									e.overheadAuto = autoChat;

									// Applies to other players only: when a chat filter string is
									// set and the lowercased text does not contain it, the message
									// is marked filtered.
									boolean filtered = false;

									if (e != Players.localPlayer) {
										if (bitId != 65528939) {
											return;
										}

										if (listmode.allowsChat) {
											if (bitId != 65528939) {
												return;
											}

											if ("" != client.chatFilter) {
												if (bitId != 65528939) {
													throw new IllegalStateException();
												}

												if (formatted.toLowerCase().indexOf(client.chatFilter) == -1) {
													if (bitId != 65528939) {
														return;
													}

													filtered = true;
												}
											}
										}
									}

									e.overheadFiltered = filtered;

									int messageType;

									// The message type is 91 or 1 for allowsTrade modes and 90 or
									// 2 otherwise, taking the first of each pair when autoChat is
									// set.
									if (listmode.allowsTrade) {
										if (bitId != 65528939) {
											throw new IllegalStateException();
										}

										if (autoChat) {
											if (bitId != 65528939) {
												throw new IllegalStateException();
											}

											messageType = 91;
										} else {
											messageType = 1;
										}
									} else {
										if (autoChat) {
											if (bitId != 65528939) {
												throw new IllegalStateException();
											}

											messageType = 90;
										} else {
											messageType = 2;
										}
									}

									// A listmode order other than -1 prefixes the name with
									// formatImgTag's tag for that order.
									if (-1 != -867193627 * listmode.order) {
										if (bitId != 65528939) {
											return;
										}

										ClientStateManager.addMessage(messageType,
												FrameThrottle.formatImgTag(listmode.order * -867193627, 1436665275)
														+ e.username,
												formatted);
									} else {
										ClientStateManager.addMessage(messageType, e.username, formatted);
									}
								}
							}
						}
					}
				}

				// Moves exactly length bytes past the block's start, whether or not the text was
				// decoded or shown.
				client.inBuffer.offset = 2061632971 * (length + start);
			}

			if ((id & 2) != 0) {
				e.interactingIndex = client.inBuffer.readUnsignedShortAdd(149968269) * 1967751379;

				// 65535 means no interaction target and is stored as -1 in multiplied form.
				if (65535 == e.interactingIndex * -1596270757) {
					e.interactingIndex = -1967751379;
				}
			}

			if ((id & 8) != 0) {
				if (bitId != 65528939) {
					return;
				}

				// size comes from one byte, so an appearance holds at most 255 bytes. It is copied
				// into a new buffer, kept per player in client.appearanceBuffers, before decoding.
				int size = client.inBuffer.readUnsignedByteAdd(-1083058128);
				byte[] bytes = new byte[size];
				PacketBuffer appearance = new PacketBuffer(bytes);

				client.inBuffer.readBytes(bytes, 0, size, 3770636);
				client.appearanceBuffers[pe] = appearance;
				e.decodeAppearance(appearance, 1783536261);
			}

			if ((id & 0x80) != 0) {
				if (bitId != 65528939) {
					return;
				}

				e.overheadText = client.inBuffer.readString(-1583255921);

				// A leading '~' is stripped and the text also goes to the chat box as type 2; for
				// example, "~Hi" shows "Hi". The local player's forced text is logged the same way
				// without stripping.
				if (e.overheadText.charAt(0) == '~') {
					if (bitId != 65528939) {
						throw new IllegalStateException();
					}

					e.overheadText = e.overheadText.substring(1);
					ClientStateManager.addMessage(2, e.username, e.overheadText);
				} else if (Players.localPlayer == e) {
					if (bitId != 65528939) {
						throw new IllegalStateException();
					}

					ClientStateManager.addMessage(2, e.username, e.overheadText);
				}

				e.overheadAuto = false;
				e.overheadTextColor = 0;
				e.overheadTextEffect = 0;
				e.overheadTextCycle = -11389574;
			}

			if ((id & 0x40) != 0) {
				if (bitId != 65528939) {
					throw new IllegalStateException();
				}

				// Tile coordinates the entity turns to face, each read with a different short
				// transform.
				e.faceTileX = client.inBuffer.readUnsignedShortLE((byte) 14) * 1974217097;
				e.faceTileY = client.inBuffer.readUnsignedShortAdd(149968269) * -2049461081;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrapError(runtimeexception, "an.bz(" + ')');
		}
	}
}
