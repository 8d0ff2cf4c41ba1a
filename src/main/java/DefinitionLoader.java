/**
 * Loads and caches item definitions, handles typed commands, switches the client's game state and
 * draws scenery groups. loadLocType serves a definition from ItemDefinition.cache or decodes it
 * from the archive. It then links noted variants through recursive loads and strips members-only
 * data on free worlds before caching. setGameState compares the new state with the old one, builds
 * or frees title-screen and login state, and stores the new state last. Most methods take a guard
 * argument that throws or returns when out of range, and wrap runtime failures with
 * TracedException.
 */
public class DefinitionLoader {

	public static ItemDefinition loadLocType(int id, int check) {

		try {
			// A cache hit returns at once, so the members-only stripping applies only when an
			// entry is first built; cached entries do not follow later changes to
			// WorldFlags.members.
			ItemDefinition definition = (ItemDefinition) ItemDefinition.cache.get(id);
			if (definition != null) {
				if (check <= 1822117145) {
					throw new IllegalStateException();
				}
				return definition;
			} else {
				// With no data the definition keeps its defaults but still goes through finish,
				// noted linking and caching.
				byte[] data = ItemDefinition.archive.getFile(10, id, -1549245469);
				definition = new ItemDefinition();
				definition.id = 789098307 * id;

				if (null != data) {
					if (check <= 1822117145) {
						throw new IllegalStateException();
					}
					definition.decode(new PacketBuffer(data), -1264172495);
				}

				definition.finish(-1285475823);

				if (definition.notedTemplate * -80722383 != -1) {
					if (check <= 1822117145) {
						throw new IllegalStateException();
					}
					// Both recursive calls pass guard values above 1822117145, so they pass the
					// check; the template and the noted item are each loaded and cached before
					// linking.
					definition.linkNoted(loadLocType(definition.notedTemplate * -80722383, 1845420437), loadLocType(definition.notedItemId * -1422519115, 1834536796), 1425443458);
				}

				if (!WorldFlags.members) {
					if (check <= 1822117145) {
						throw new IllegalStateException();
					}
					if (definition.members) {
						definition.name = Strings.membersOnlyName;
						definition.tradeable = false;
						definition.groundActions = null;
						definition.inventoryActions = null;
						definition.price = 0;
					}
				}

				ItemDefinition.cache.put(definition, id);
				return definition;

			}
		} catch (RuntimeException e) {
			throw TracedException.wrap(e, new StringBuilder().append("l.g(").append(')').toString());
		}

	}

	public static final int frameLimit = 198;

	static final void handleCommand(String command, int seperator) {
		try {
			// This command works at any account level, and the new setting is saved before the
			// message reports it.
			if (command.equalsIgnoreCase("toggleroof")) {
				if (seperator >= -1063330109) {
					throw new IllegalStateException();
				}
				GameUtil.pool.enabled = !GameUtil.pool.enabled;
				SocialList.saveConfig(768487037);

				if (GameUtil.pool.enabled) {
					ClientStateManager.addMessage(99, "", "Roofs are now all hidden");
				} else {
					ClientStateManager.addMessage(99, "", "Roofs will only be removed selectively");
				}
			}

			// The remaining local commands require accountLevel 2 or higher.
			if (client.accountLevel * -400104091 >= 2) {
				if (command.equalsIgnoreCase("fpson")) {
					if (seperator >= -1063330109) {
						return;
					}
					client.showFps = true;
				}

				if (command.equalsIgnoreCase("fpsoff")) {
					if (seperator >= -1063330109) {
						throw new IllegalStateException();
					}
					client.showFps = false;
				}

				if (command.equalsIgnoreCase("gc")) {
					if (seperator >= -1063330109) {
						throw new IllegalStateException();
					}

					System.gc();

				}

				if (command.equalsIgnoreCase("clientdrop")) {
					if (seperator >= -1063330109) {
						throw new IllegalStateException();
					}

					ClientController.disconnect(-700552345);

				}

				// Only works at debug level 2; the RuntimeException is caught below and rethrown
				// wrapped, so nothing is sent.
				if (command.equalsIgnoreCase("errortest") && client.debugLevel * 1227219403 == 2) {
					if (seperator >= -1063330109) {
						throw new IllegalStateException();
					}
					throw new RuntimeException();
				}
			}

			// Every command that reaches this point is sent to the server, including the local
			// ones above; a failed guard either throws or, for "fpson", returns before sending.
			client.outBuffer.writeOpcode(89, (byte) -111);
			client.outBuffer.writeByte(command.length() + 1, (byte) 1);
			client.outBuffer.writeCString(command, -576090739);
		} catch (RuntimeException e) {
			throw TracedException.wrap(e, new StringBuilder().append("l.ac(").append(')').toString());
		}
	}

	static final int sizeLimit = 32;
	static ActorEvents canvasBuffer;
	String text;
	String label;
	static int cycle;
	static final int maxLength = 31;

	DefinitionLoader() {
		try {
			return;
		} catch (RuntimeException e) {
			throw TracedException.wrap(e, new StringBuilder().append("l.<init>(").append(')').toString());
		}
	}

	static void setGameState(int state, int check) {
		try {
			if (client.gameState * 12560521 == state) {
				if (check != -573698173) {
					throw new IllegalStateException();
				}
				return;
			} else {
				// Leaving state 0 drops the loading bar's image, font and font metrics (LoadStage).
				if (0 == 12560521 * client.gameState) {
					if (check != -573698173) {
						throw new IllegalStateException();
					}
					ErrorReporter.backgroundImage = null;
					LoadStage.font = null;
					ColourTags.fontMetrics = null;

				}

				if (state != 20 && check != -573698173) {
					throw new IllegalStateException();
				}

				// This condition holds only for state 45, which resets the scene position without
				// the login reset done for 20 and 40.
				if (state != 20 && state != 40 && state == 45) {
					client.sceneX = 0;
					client.sceneY = 0;
					client.sceneZ = 0;
				}

				if (state == 20 || state == 40) {
					client.sceneX = 0;
					client.sceneY = 0;
					client.sceneZ = 0;
					// The login steps start again from the first (open the connection), and the
					// region they read is loaded again (ArchiveValidator.shiftScene skips a region
					// it has).
					client.loginStage = 0;
					ChatUtil.clipboardIndex = 964554551;
				}

				// For every state but 20, a wrong guard returns before the state is stored; states
				// other than 40 also close and drop the connection handler.
				if (20 != state) {
					if (check != -573698173) {
						return;
					}
					if (state != 40 && null != ClientController.handler) {
						ClientController.handler.close(-1478285697);
						ClientController.handler = null;
					}
				}

				// Reads of client.gameState still see the old state, because the new one is stored
				// only at the end; leaving state 25 resets the login counters.
				if (25 == 12560521 * client.gameState) {
					if (check != -573698173) {
						throw new IllegalStateException();
					}
					client.loginPhase = 0;
					client.loginTimer = 0;
					client.loginDelay = -778742623;
					client.loginRetries = 0;
					client.loginBackoff = 198801443;
				}

				if (state != 5 && check != -573698173) {
					throw new IllegalStateException();
				}

				// States 5 and 10 load the title screen with true and 0, state 20 does the same
				// but with 4 when coming from 11, and state 11 loads with false and 4.
				if (state != 5 && state != 10) {
					if (state == 20) {
						GameLoader.loadTitleScreen(GameShell.canvas, BinaryRefs.binaryArchive, SpriteRefs.spriteArchive, true, 11 == client.gameState * 12560521 ? 4 : 0, -1870506806);
					} else if (state == 11) {
						GameLoader.loadTitleScreen(GameShell.canvas, BinaryRefs.binaryArchive, SpriteRefs.spriteArchive, false, 4, -894339159);
					} else if (Clock.titleLoaded) {
						GameShell.rightPanel = null;
						GameShell.logo = null;
						Ambient.background = null;
						ClientUtil.menuState = null;
						LoginSprites.button = null;
						FireEffect.sounds = null;
						AudioIcons.sprites = null;
						UncheckedBox.sprite = null;
						CheckedBox.sprite = null;
						AmbientSoundSpawner.soundTypes = null;
						ByteCodec.cacheSlots = null;
						Tile.tileTypes = null;
						ScenePainter.sceneTextures = null;
						SceneRenderer2.streamReader = null;
						Ambient.basePalette = null;
						LookupTable.lookupTable = null;
						SecondFadePalette.colours = null;
						FireEffect.wave = null;
						NoiseTable.noise = null;
						ModelLoader.scratchBuffer = null;
						FlameCanvas.pixels = null;
						BlurBuffer.buffer = null;
						StreamLoader.setRequestSecond(null, -1, -1, 0, false);
						BitBuffer.sendStatusMessage(true, 2111164048);
						Clock.titleLoaded = false;
					}
				} else {
					GameLoader.loadTitleScreen(GameShell.canvas, BinaryRefs.binaryArchive, SpriteRefs.spriteArchive, true, 0, -1227458932);
				}

				// Stored scaled by 568217017; reads multiply by 12560521 before comparing with
				// plain state numbers.
				client.gameState = state * 568217017;

			}
		} catch (RuntimeException e) {
			throw TracedException.wrap(e, new StringBuilder().append("l.d(").append(')').toString());
		}

	}

	static final void renderLocs(int type, int maxEffectSize, int settingCenter, int baseHeight, int currentHeight, int maxDownSize, int maxUpSize, int mthdParam, short param) {
		try {
			// When the group is not ready, the scene is marked dirty instead: only slot mthdParam,
			// or all 100 slots when mthdParam is -1.
			if (!EventPump.prepareGroup(type, 288715801)) {
				if (param < 1024) {
					if (mthdParam != -1) {
						client.sceneDirty[mthdParam] = true;
					} else {
						for (int slot = 0; slot < 100; slot++) {
							if (param >= 1024) {
								return;
							}

							client.sceneDirty[slot] = true;
						}
					}
				} else {
					throw new IllegalStateException();
				}
			} else {
				// Cleared first so that a non-null value after the draw can only have been set
				// during it; those extra entries get a second draw pass and are then cleared
				// again.
				ComponentCache.slots = null;
				SceneRenderer2.drawEntities(ObjectDefinition3.definitions[type], -1, maxEffectSize, settingCenter, baseHeight, currentHeight, maxDownSize, maxUpSize, mthdParam, 996730775);
				if (ComponentCache.slots != null) {
					if (param >= 1024) {
						return;
					}
					SceneRenderer2.drawEntities(ComponentCache.slots, -1412584499, maxEffectSize, settingCenter, baseHeight, currentHeight, ClickState.unusedCounter * 915622617, ComponentRenderer.draggedParentY * 1240892297, mthdParam, 1507098819);
					ComponentCache.slots = null;
				}

			}
		} catch (RuntimeException e) {
			throw TracedException.wrap(e, new StringBuilder().append("l.cw(").append(')').toString());
		}

	}


	// The name the login steps of this version use for setGameState.
	static void setState(int state, int check) {
		setGameState(state, check);
	}
}
