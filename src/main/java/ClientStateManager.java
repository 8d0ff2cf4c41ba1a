import java.util.HashMap;
import java.util.Map;

public class ClientStateManager {
	static ObjectDefinition[] pendingEntries;
	static int entryCount;
	static final Map entriesById = new HashMap<>();
	static final int SLOT_LIMIT = 8;
	static final int DEFAULT_SLOT = 0;
	static final EntryCache entryCache;
	static final EntryIndex entryIndex;

	static {
		entryCache = new EntryCache(1024);
		entryIndex = new EntryIndex();
		entryCount = 0;
	}

	public static void setHandlers(ArchiveStore loaders, ArchiveStore handler, int unused) {
		try {
			ModelBuilder.loaders = loaders;
			GameEngine.handler = handler;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "n.l(" + ')');
		}
	}

	// Puts the client back into its initial in-game state
	static void resetClientState(byte check) {
		try {
			client.lastUpdateTime = 5848832220245931799L;
			client.updateCounter = 1771654285;
			Voice.current.length = 0;
			Textures.dirty = true;
			client.stateChanged = true;
			client.sessionStartTime = 3297773832683669507L;
			LinkedNode.reset((short)1483);
			client.outBuffer.position = 0;
			client.inBuffer.position = 0;
			client.packetOpcode = -276783903;
			client.packetSize = 1838242483;
			client.lastPacketOpcode = 457573897;
			client.olderPacketOpcode = -1070351255;
			client.packetIdleTicks = 0;
			client.logoutTimer = 0;
			client.reconnectTimer = 0;
			client.hintArrowType = 0;
			client.menuOptionCount = 0;
			client.menuOpen = false;
			SessionState.setMode(0, -2027535957);
			Options.resetState((byte)-46);
			client.selectionState = 0;
			client.spellSelected = false;
			client.mapState = 0;
			// Each offset is uniformly random in a fixed range: yaw -50..49, pitch -55..54, zoom
			// -40..39, map rotation -60..59, map zoom -20..9.
			client.cameraYawOffset = ((int)(Math.random() * 100.0D) - 50) * 1644571829;
			client.cameraPitchOffset = ((int)(Math.random() * 110.0D) - 55) * -1967219545;
			client.cameraZoomOffset = ((int)(Math.random() * 80.0D) - 40) * -1492313561;
			client.mapRotationOffset = ((int)(Math.random() * 120.0D) - 60) * 476532389;
			client.mapZoomOffset = ((int)(Math.random() * 30.0D) - 20) * 380213345;
			// Masking with 2047 keeps the angle in 0..2047, so -1 becomes 2047.
			client.cameraAngle = ((int)(Math.random() * 20.0D) - 10 & 2047) * 1660545451;
			client.markerX = 0;
			client.markerState = -2107948463;
			client.markerY = 0;
			client.markerColor = 0;
			client.gameMode = SessionState.defaultMode;
			client.playerCount = 0;
			client.npcCount = 0;

			int player;
			for(player = 0; player < 2048; ++player) {
				if (check != 0) {
					throw new IllegalStateException();
				}

				client.players[player] = null;
				client.playerBuffers[player] = null;
			}

			for(player = 0; player < 32768; ++player) {
				if (check != 0) {
					return;
				}

				client.actorSlots[player] = null;
			}

			// Slot 2047 holds the local player. It is recreated only after all 2048 player slots
			// have been cleared.
			EntityMover.localPlayer = client.players[2047] = new Entity();
			client.localPlayerIndex = 1442381107;
			client.projectileList.clear();
			client.graphicsList.clear();

			int y;
			for(int plane = 0; plane < 4; ++plane) {
				if (check != 0) {
					throw new IllegalStateException();
				}

				for(int y1 = 0; y1 < 104; ++y1) {
					for(y = 0; y < 104; ++y) {
						if (check != 0) {
							return;
						}

						client.groundItems[plane][y1][y] = null;
					}
				}
			}

			client.pendingSpawns = new RequestQueue2();
			client.friendListStatus = 0;
			client.ignoreCount = 0;
			client.friendCount = 0;

			// Only variable ids whose lookup returns an entry are reset. Both the local and server
			// copies are zeroed together.
			for(y = 0; y < -833394269 * VarTable.count; ++y) {
				if(ExceptionWrapper.lookup(y, -1824504378) != null) {
					if (check != 0) {
						throw new IllegalStateException();
					}

					VarValues.values[y] = 0;
					VarValues.serverValues[y] = 0;
				}
			}

			for(y = 0; y < client.widgetStates.length; ++y) {
				if (check != 0) {
					throw new IllegalStateException();
				}

				client.widgetStates[y] = -1;
			}

			client.widgetUpdateCycle = -138743805;
			if(1608221747 * client.rootInterfaceId != -1) {
				Projectile.unloadInterface(1608221747 * client.rootInterfaceId, (byte)58);
			}

			// Open sub-interfaces are closed while the old list still exists. Replacing
			// subInterfaces first would leave them unclosed.
			for(LinkedNode node = (LinkedNode)client.subInterfaces.first(); null != node; node = (LinkedNode)client.subInterfaces.next()) {
				InterfaceManager.closeSubInterface(node, true, 1822625041);
			}

			client.rootInterfaceId = 1359800581;
			client.subInterfaces = new LinkedCache(8);
			client.draggedWidget = null;
			client.menuOpen = false;
			client.menuOptionCount = 0;
			client.localAppearance.initLook(null, new int[] { 0, 0, 0, 0, 0 }, false, -1, (short) 2000);

			for(y = 0; y < 8; ++y) {
				client.playerOptions[y] = null;
				client.playerOptionPriorities[y] = false;
			}

			Archive.cache = new LinkedCache(32);
			client.fullRedraw = true;

			for(y = 0; y < 100; ++y) {
				client.redrawRegions[y] = true;
			}

			client.selectedWidget = null;
			CacheRegistry.loadCount = 0;
			Loader.pending = null;

			for(y = 0; y < 6; ++y) {
				if (check != 0) {
					throw new IllegalStateException();
				}

				client.tradeOffers[y] = new ActorState();
			}

			SceneLinker.current = null;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "n.u(" + ')');
		}
	}

	/**
	 * cacheId must already have been registered through one of the registerEntry methods.
	 * Otherwise manager is null and the call throws a NullPointerException.
	 */
	static ChatMessage lookupEntry(int cacheId, int slot) {
		CacheManager manager = (CacheManager)entriesById.get(Integer.valueOf(cacheId));
		return manager.getEntry(slot, -1505952247);
	}

	/**
	 * Empties all three lookups and resets the count, so earlier lookups find nothing afterwards.
	 */
	static void clearCaches() {
		entriesById.clear();
		entryCache.clear();
		entryIndex.clear();
		entryCount = 0;
	}

	static void addMessage(int type, String name, String text) {
		InputListener.addRequest(type, name, text, (String)null, -1550217114);
	}

	/**
	 * The first entry for an id creates that id's CacheManager. Every new entry is added both to
	 * entryCache under its key and to entryIndex, and lastChatTick is updated.
	 */
	static void registerEntry(int id, String tag, String message, String callbackGroup) {
		CacheManager manager = (CacheManager)entriesById.get(Integer.valueOf(id));
		if(null == manager) {
			manager = new CacheManager();
			entriesById.put(Integer.valueOf(id), manager);
		}

		ChatMessage entry = manager.createEntry(id, tag, message, callbackGroup, 2124294103);
		entryCache.put(entry, 203892933 * entry.startTime);
		entryIndex.add(entry);
		client.lastChatTick = client.tick * -1412106213;
	}

	static void registerEntryTimed(int id, String tag, String message, String callbackGroup) {
		CacheManager manager = (CacheManager)entriesById.get(Integer.valueOf(id));
		if(null == manager) {
			manager = new CacheManager();
			entriesById.put(Integer.valueOf(id), manager);
		}

		ChatMessage entry = manager.createEntry(id, tag, message, callbackGroup, -2016407213);
		entryCache.put(entry, 203892933 * entry.startTime);
		entryIndex.add(entry);
		client.lastChatTick = client.tick * -1412106213;
	}

	static ChatMessage getEntry(int id) {
		return (ChatMessage)entryCache.get(id);
	}

	static ChatMessage findEntry(int id) {
		return (ChatMessage)entryCache.get(id);
	}

	public static final int KEY_A = 38;
	public static final int KEY_B = 81;
	public static final int KEY_C = 61;

	static void flushCaches() {
		entriesById.clear();
		entryCache.clear();
		entryIndex.clear();
		entryCount = 0;
	}

	static void resetCaches() {
		entriesById.clear();
		entryCache.clear();
		entryIndex.clear();
		entryCount = 0;
	}

	/**
	 * Every condition must hold for this to return true. A null keyTable gives false, and an
	 * empty one gives true. valueTable must be at least as long as keyTable.
	 */
	static final boolean checkConditions(ObjectDefinition definition, int check) {
		try {
			if(null == definition.keyTable) {
				if (check >= 1840150089) {
					throw new IllegalStateException();
				}

				return false;
			} else {
				for(int index = 0; index < definition.keyTable.length; ++index) {
					if (check >= 1840150089) {
						throw new IllegalStateException();
					}

					int value = WorldList.getConditionValue(definition, index, -1647945575);
					int target = definition.valueTable[index];
					// Code 2 requires value < target, 3 requires value > target, 4 requires value
					// != target, and any other code requires equality.
					if(2 == definition.keyTable[index]) {
						if (check >= 1840150089) {
							throw new IllegalStateException();
						}

						if(value >= target) {
							if (check >= 1840150089) {
								throw new IllegalStateException();
							}

							return false;
						}
					} else if(definition.keyTable[index] == 3) {
						if(value <= target) {
							if (check >= 1840150089) {
								throw new IllegalStateException();
							}

							return false;
						}
					} else if(definition.keyTable[index] == 4) {
						if (check >= 1840150089) {
							throw new IllegalStateException();
						}

						if(value == target) {
							if (check >= 1840150089) {
								throw new IllegalStateException();
							}

							return false;
						}
					} else if(target != value) {
						if (check >= 1840150089) {
							throw new IllegalStateException();
						}

						return false;
					}
				}

				return true;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "n.cv(" + ')');
		}
	}

	/**
	 * Always throws. The class is used only through its static members.
	 */
	ClientStateManager() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "n.<init>(" + ')');
		}
	}

	// Colours an amount yellow, white (thousands) or green (millions)
	static final String formatStackAmount(int amount, int check) {
		try {
			if(amount < 100000) {
				if (check <= -1841816118) {
					throw new IllegalStateException();
				}

				return "<col=ffff00>" + amount + "</col>";
			}

			if(amount < 10000000) {
				if (check <= -1841816118) {
					throw new IllegalStateException();
				}

				// Amounts from 100000 to 9999999 are truncated to whole thousands, so 123456 shows
				// as 123 followed by the thousand suffix.
				return "<col=ffffff>" + amount / 1000 + Strings.thousandSuffix + "</col>";
			}

			// Amounts of 10000000 and above are truncated to whole millions, so 15500000 shows as
			// 15 followed by the million suffix.
			return "<col=00ff80>" + amount / 1000000 + Strings.millionSuffix + "</col>";
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "n.p(" + ')');
		}
	}

	static final void drawEntityOverlay(PathWalker entity, int index, int x, int y, int extra, int extra2, byte check) {
		try {
			if(entity != null) {
				if(entity.isVisible((byte) -40)) {
					if(entity instanceof ActorEntity) {
						if (check >= 2) {
							throw new IllegalStateException();
						}

						NpcType definition = ((ActorEntity)entity).definition;
						if(definition.transforms != null) {
							if (check >= 2) {
								throw new IllegalStateException();
							}

							definition = definition.transform(920714566);
						}

						if(null == definition) {
							if (check >= 2) {
								throw new IllegalStateException();
							}

							return;
						}
					}

					// Indices below playerCount are players. Higher indices are NPCs, whose NPC
					// index is found by subtracting playerCount.
					if(index < client.playerCount * -287123121) {
						int offset = 30;
						Entity player = (Entity)entity;
						if(player.hidden) {
							return;
						}

						drawIcons: {
							// Skull and prayer icons stack upward. The first is drawn 30 pixels
							// above the projected point and each later one 25 pixels higher.
							// Projection is skipped when the player has neither icon.
							if(-1 == -1088697045 * player.skullIcon) {
								if (check >= 2) {
									throw new IllegalStateException();
								}

								if(-1 == -497976645 * player.headIcon) {
									break drawIcons;
								}

								if (check >= 2) {
									return;
								}
							}

							ActorEntity.projectToScreen(entity, 15 + 2106405885 * entity.height, (byte)1);
							if(client.screenX * 1203851965 > -1) {
								if(player.skullIcon * -1088697045 != -1) {
									if (check >= 2) {
										throw new IllegalStateException();
									}

									Clock.pkIcons[player.skullIcon * -1088697045].drawAt(x + client.screenX * 1203851965 - 12, y + client.screenY * -846934865 - offset);
									offset += 25;
								}

								if(-1 != -497976645 * player.headIcon) {
									if (check >= 2) {
										throw new IllegalStateException();
									}

									PrayerIconRefs.prayerIcons[player.headIcon * -497976645].drawAt(x + client.screenX * 1203851965 - 12, y + client.screenY * -846934865 - offset);
									offset += 25;
								}
							}
						}

						if(index >= 0) {
							if (check >= 2) {
								throw new IllegalStateException();
							}

							if(10 == -1973852487 * client.hintArrowType) {
								if (check >= 2) {
									return;
								}

								if(client.hintArrowPlayer * 1201216553 == client.playerIndices[index]) {
									if (check >= 2) {
										throw new IllegalStateException();
									}

									ActorEntity.projectToScreen(entity, 2106405885 * entity.height + 15, (byte)1);
									if(1203851965 * client.screenX > -1) {
										if (check >= 2) {
											return;
										}

										Preferences.slots[1].drawAt(1203851965 * client.screenX + x - 12, y + client.screenY * -846934865 - offset);
									}
								}
							}
						}
					} else {
						NpcType definition = ((ActorEntity)entity).definition;
						if(definition.transforms != null) {
							definition = definition.transform(749254043);
						}

						if(524790183 * definition.headIcon >= 0) {
							if (check >= 2) {
								throw new IllegalStateException();
							}

							if(524790183 * definition.headIcon < PrayerIconRefs.prayerIcons.length) {
								if (check >= 2) {
									return;
								}

								ActorEntity.projectToScreen(entity, 2106405885 * entity.height + 15, (byte)1);
								if(client.screenX * 1203851965 > -1) {
									if (check >= 2) {
										throw new IllegalStateException();
									}

									PrayerIconRefs.prayerIcons[definition.headIcon * 524790183].drawAt(client.screenX * 1203851965 + x - 12, -846934865 * client.screenY + y - 30);
								}
							}
						}

						if(client.hintArrowType * -1973852487 == 1) {
							if (check >= 2) {
								return;
							}

							// The NPC hint arrow is shown only while cycle % 20 < 10, giving a
							// blink of 10 cycles on and 10 off.
							if(client.npcIndices[index - client.playerCount * -287123121] == 479407245 * client.hintArrowNpc && client.cycle * -1399128113 % 20 < 10) {
								ActorEntity.projectToScreen(entity, 15 + entity.height * 2106405885, (byte)1);
								if(client.screenX * 1203851965 > -1) {
									if (check >= 2) {
										return;
									}

									Preferences.slots[0].drawAt(client.screenX * 1203851965 + x - 12, y + -846934865 * client.screenY - 28);
								}
							}
						}
					}

					// NPC text is always drawn. For players, forceText skips the text. Otherwise
					// mode 4 draws it, chatText skips it, modes 0 and 3 draw it, mode 1 draws only
					// for friends, and any other mode skips it.
					drawText: {
						if(entity.overheadText != null) {
							if(index < client.playerCount * -287123121) {
								if (check >= 2) {
									throw new IllegalStateException();
								}

								if(entity.forceText) {
									break drawText;
								}

								if (check >= 2) {
									return;
								}

								if(4 != -1477014513 * client.overheadTextMode) {
									if (check >= 2) {
										throw new IllegalStateException();
									}

									if(entity.overheadTextMuted) {
										break drawText;
									}

									if (check >= 2) {
										throw new IllegalStateException();
									}

									if(0 != -1477014513 * client.overheadTextMode) {
										if (check >= 2) {
											throw new IllegalStateException();
										}

										if(3 != client.overheadTextMode * -1477014513) {
											if(1 != -1477014513 * client.overheadTextMode || !SocialUtil.isFriend(((Entity)entity).name, false, 2037141680)) {
												break drawText;
											}

											if (check >= 2) {
												throw new IllegalStateException();
											}
										}
									}
								}
							}

							ActorEntity.projectToScreen(entity, 2106405885 * entity.height, (byte)1);
							// The text is recorded only while fewer than overheadTextLimit entries
							// exist this frame. Extra texts are dropped.
							if(client.screenX * 1203851965 > -1 && client.overheadTextCount * -784741625 < 2047928755 * client.overheadTextLimit) {
								if (check >= 2) {
									throw new IllegalStateException();
								}

								// Half the width is stored so the text can later be centred on the
								// stored x.
								client.overheadTextWidths[client.overheadTextCount * -784741625] = MapRegion.instance.getTextWidth(entity.overheadText) / 2;
								client.overheadTextHeights[-784741625 * client.overheadTextCount] = MapRegion.instance.lineHeight;
								client.overheadTextX[-784741625 * client.overheadTextCount] = 1203851965 * client.screenX;
								client.overheadTextY[-784741625 * client.overheadTextCount] = client.screenY * -846934865;
								client.overheadTextColors[client.overheadTextCount * -784741625] = entity.overheadTextColor * 638780813;
								client.overheadTextEffects[-784741625 * client.overheadTextCount] = entity.overheadTextEffect * 580693971;
								client.overheadTextCycles[client.overheadTextCount * -784741625] = 419314599 * entity.overheadTextCycle;
								client.overheadTexts[-784741625 * client.overheadTextCount] = entity.overheadText;
								client.overheadTextCount -= 1726762313;
							}
						}
					}

					if(166319025 * entity.healthBarCycle > -1399128113 * client.cycle) {
						if (check >= 2) {
							throw new IllegalStateException();
						}

						ActorEntity.projectToScreen(entity, 15 + 2106405885 * entity.height, (byte)1);
						if(1203851965 * client.screenX > -1) {
							if (check >= 2) {
								throw new IllegalStateException();
							}

							int barWidth;
							if(index < -287123121 * client.playerCount) {
								if (check >= 2) {
									return;
								}

								barWidth = 30;
							} else {
								barWidth = -1065561927 * ((ActorEntity)entity).definition.healthBarWidth;
							}

							// Bar fill scales health to barWidth, truncating. With 1 of 100 health
							// and width 30 this gives 0, which is raised to 1 below.
							int filled = -1545297959 * entity.health * barWidth / (entity.healthMax * 769152649);
							if(filled > barWidth) {
								if (check >= 2) {
									throw new IllegalStateException();
								}

								filled = barWidth;
							} else if(filled == 0) {
								if (check >= 2) {
									return;
								}

								if(-1545297959 * entity.health > 0) {
									if (check >= 2) {
										throw new IllegalStateException();
									}

									filled = 1;
								}
							}

							// The filled part is drawn from the left edge of the centred bar, and
							// the red remainder follows immediately after it.
							DrawUtil.fillRect(x + client.screenX * 1203851965 - barWidth / 2, y + client.screenY * -846934865 - 3, filled, 5, '\uff00');
							DrawUtil.fillRect(x + client.screenX * 1203851965 - barWidth / 2 + filled, y + client.screenY * -846934865 - 3, barWidth - filled, 5, 16711680);
						}
					}

					// Up to four hitmarks are drawn at half the entity height. Slot 0 sits at the
					// projected point, and slots 1 to 3 shift screenX and screenY before the
					// sprite and value are drawn.
					for(int slot = 0; slot < 4; ++slot) {
						if (check >= 2) {
							throw new IllegalStateException();
						}

						if(entity.hitSplatCycles[slot] > client.cycle * -1399128113) {
							if (check >= 2) {
								throw new IllegalStateException();
							}

							ActorEntity.projectToScreen(entity, entity.height * 2106405885 / 2, (byte)1);
							if(1203851965 * client.screenX > -1) {
								if (check >= 2) {
									return;
								}

								if(1 == slot) {
									client.screenY -= 84463148;
								}

								if(slot == 2) {
									if (check >= 2) {
										return;
									}

									client.screenX -= -985935685;
									client.screenY -= 42231574;
								}

								if(3 == slot) {
									client.screenX -= 985935685;
									client.screenY -= 42231574;
								}

								HitmarkRefs.hitmarkSprites[entity.hitSplatTypes[slot]].drawAt(client.screenX * 1203851965 + x - 12, y + client.screenY * -846934865 - 12);
								LinkedNode.font.drawCentered(Integer.toString(entity.hitSplatValues[slot]), x + client.screenX * 1203851965 - 1, y + client.screenY * -846934865 + 3, 16777215, 0);
							}
						}
					}
				} else if (check >= 2) {
					throw new IllegalStateException();
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "n.ao(" + ')');
		}
	}

	// Rebuilds the item pile on a tile with the most valuable item on top
	static final void processTileItems(int x, int y, byte check) {
		try {
			NodeList2 queue = client.groundItems[Patch.plane * 1140350779][x][y];
			if(queue == null) {
				if (check >= 0) {
					return;
				}

				SceneLinker.scene.removePile(Patch.plane * 1140350779, x, y);
			} else {
				// Starting this low means any item with a realistic priority beats it. If no item
				// scores above it, bestEntity stays null and the pile is removed.
				long best = -99999999L;
				SceneLayer bestEntity = null;

				SceneLayer node;
				CacheRegistry cacheDef;
				long priority;
				for(node = (SceneLayer)queue.first(); node != null; node = (SceneLayer)queue.next()) {
					if (check >= 0) {
						throw new IllegalStateException();
					}

					cacheDef = SceneRenderer.loadLocation(1182524155 * node.itemId, -278851226);
					priority = cacheDef.value * 2104901231;
					// Stackable items are weighted by stack size plus one. For example, an item
					// worth 100 in a stack of 4 ranks at 500, so a large stack of cheap items can
					// outrank one valuable item.
					if(-1640898775 * cacheDef.stackable == 1) {
						priority *= (long)(node.quantity * -1258609723 + 1);
					}

					if(priority > best) {
						if (check >= 0) {
							return;
						}

						best = priority;
						bestEntity = node;
					}
				}

				if(null == bestEntity) {
					if (check >= 0) {
						throw new IllegalStateException();
					}

					SceneLinker.scene.removePile(Patch.plane * 1140350779, x, y);
				} else {
					// The highest-priority item is placed at the head of the tile's list, so it is
					// drawn as the top of the pile.
					queue.addFirst(bestEntity);
					SceneLayer first = null;
					SceneLayer second = null;

					SceneLayer next;
					// first is the first item whose id differs from the top item. second is the
					// first item whose id differs from both, so the pile shows at most three
					// distinct ids.
					for(next = (SceneLayer)queue.first(); next != null; next = (SceneLayer)queue.next()) {
						if (check >= 0) {
							return;
						}

						if(next.itemId * 1182524155 != bestEntity.itemId * 1182524155) {
							if (check >= 0) {
								return;
							}

							if(first == null) {
								if (check >= 0) {
									return;
								}

								first = next;
							}

							if(1182524155 * first.itemId != next.itemId * 1182524155) {
								if (check >= 0) {
									throw new IllegalStateException();
								}

								if(second == null) {
									if (check >= 0) {
										throw new IllegalStateException();
									}

									second = next;
								}
							}
						}
					}

					// Height is sampled at the tile centre in 128-unit scene coordinates (tile 3
					// gives 3 * 128 + 64 = 448). The tag packs x into the low 7 bits and y above
					// it, so x must stay below 128. For example, x=5, y=2 adds 5 + 256 = 261.
					SceneLinker.scene.addPile(Patch.plane * 1140350779, x, y, client.getTileHeight(x * 128 + 64, 64 + y * 128, Patch.plane * 1140350779, (byte)0), bestEntity, 1610612736 + (x + (y << 7)), first, second);
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "n.ba(" + ')');
		}
	}

	static void addMessageNoChannel(int type, String name, String text) {
		InputListener.addRequest(type, name, text, (String)null, 1024610307);
	}

	static void registerEntryFlagged(int id, String label, String value, String tag) {
		CacheManager manager = (CacheManager)entriesById.get(Integer.valueOf(id));
		if(null == manager) {
			manager = new CacheManager();
			entriesById.put(Integer.valueOf(id), manager);
		}

		ChatMessage entry = manager.createEntry(id, label, value, tag, 98152800);
		entryCache.put(entry, 203892933 * entry.startTime);
		entryIndex.add(entry);
		client.lastChatTick = client.tick * 1152283375;
	}

	/**
	 * Removes the first matching friend, shifts the rest down, and sends opcode 64 with the name.
	 * Nothing happens for a null name or a name that does not normalize.
	 */
	static final void removeFriend(String name, int check) {
		try {
			if(name == null) {
				if (check != -1056028312) {
					throw new IllegalStateException();
				}

				return;
			}

			String normalized = NameUtil.normalize(name, client.nameFormat, -375034007);
			if(normalized == null) {
				if (check != -1056028312) {
					throw new IllegalStateException();
				}

				return;
			}

			for(int i = 0; i < 1956621445 * client.friendCount; ++i) {
				if (check != -1056028312) {
					throw new IllegalStateException();
				}

				String otherName = client.friends[i].name;
				String otherNormalized = NameUtil.normalize(otherName, client.nameFormat, -375034007);
				boolean name_matches;
				if(name != null) {
					if (check != -1056028312) {
						return;
					}

					if(otherName != null) {
						// Names beginning with "#" on either side are compared exactly. All other
						// names are compared by their normalized forms.
						if (name.startsWith("#")) {
							name_matches = name.equals(otherName);
						} else {
							if (check != -1056028312) {
								throw new IllegalStateException();
							}

							if (otherName.startsWith("#")) {
								if (check != -1056028312) {
									throw new IllegalStateException();
								}

								name_matches = name.equals(otherName);
							} else {
								name_matches = normalized.equals(otherNormalized);
							}
						}
					} else {
						name_matches = false;
					}
				} else {
					name_matches = false;
				}

				if(name_matches) {
					client.friendCount -= -1111659443;

					// friendCount has already been decremented, so j + 1 reaches at most the old
					// last index.
					for(int j = i; j < 1956621445 * client.friendCount; ++j) {
						if (check != -1056028312) {
							return;
						}

						client.friends[j] = client.friends[j + 1];
					}

					client.lastSocialTick = client.tick * 523391975;
					client.outBuffer.writeOpcode(64, -716941601);
					// The length byte counts one more than the name's characters.
					client.outBuffer.writeByte(name.length() + 1, -264567391);
					client.outBuffer.writeString(name, -1151331848);
					break;
				}
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "n.db(" + ')');
		}
	}
}
