/**
 * Runs area-based sound sources and, in the same class, static login-screen input handling and a
 * tile-entry helper. Each source in instances has a rectangle, a range, a group, a looping effect
 * id and a list of one-shot effect ids. On each updateSounds call, a source's loop and one-shot
 * sounds are started, re-volumed or removed from DefinitionTables.mixer according to the distance
 * from a given point. applyState, updateState, syncState and loadState copy a source's settings
 * from stateSource and drop a loop whose id changed, so the next updateSounds rebuilds it.
 * processLoginInput, floorLog2 and addEntity share no instance state with the sound sources.
 */
public final class AmbientSoundSpawner extends LinkNode2 {

	public static String	text;
	static ObjectDefinition3[]	slots;
	public static final int typeId = 53;
	/**
	 * Queue of live sources; updateSounds walks it from first() through next() on each call.
	 */
	static NodeQueue instances = new NodeQueue();
	static SocketStream cache;
	/**
	 * Looping effect id, read through the multiplier -334416303. updateSounds starts a loop only
	 * when this reads as non-negative. It skips the source entirely when this reads -1 and
	 * soundIds is null.
	 */
	int objectId;
	/**
	 * Audible reach beyond the rectangle. Sounds stop once the distance minus 64 exceeds it, and
	 * the volume falls off linearly across it.
	 */
	int range;
	/**
	 * minX, maxX, minY and maxY bound the rectangle that updateSounds measures the distance to.
	 * Inside it the distance is 0.
	 */
	int minX;
	int maxX;
	int minY;
	int maxY;

	/**
	 * Bounds of the random wait between one-shot sounds. A new wait is drawn as minDelay plus a
	 * random part of the gap between maxDelay and minDelay.
	 */
	int minDelay;
	int maxDelay;
	/**
	 * Only sources whose group matches the group passed to updateSounds are audible; all others
	 * are stopped.
	 */
	int group;
	/**
	 * Candidate one-shot effect ids, one of which is picked at random each time a one-shot is due.
	 * When null, no one-shots play.
	 */
	int[] soundIds;
	/**
	 * Source of the current settings; each refresh method calls lookup on it and falls back to
	 * defaults on null.
	 */
	CacheEntry stateSource;
	/**
	 * Looping sound currently in the mixer, or null when none is playing. It is set with
	 * setLoops(-1) so it repeats until it is removed.
	 */
	ModelEffect loopSound;
	/**
	 * One-shot sound currently playing, or null. It is cleared once isActive() turns false, which
	 * lets the next one be scheduled.
	 */
	ModelEffect randomSound;
	/**
	 * Countdown to the next one-shot. It is decreased only while randomSound is null, so each wait
	 * starts after the previous one-shot ends.
	 */
	int delayTimer;

	static Sprite[]	soundTypes;

	AmbientSoundSpawner() {

	}

	/**
	 * Refreshes this source from stateSource and removes the loop from the mixer if the looping id
	 * changed. A check of 1 or more throws once a definition is found or the id changes; the
	 * exception is rewrapped by ErrorReporter.wrap.
	 */
	void applyState(byte check) {
		try {
			// Saves the old looping id so the change can be detected after the fields are
			// overwritten.
			int oldObjectId = this.objectId * -334416303;
			CacheEntry def = this.stateSource.lookup(-458564599);
			if (null != def) {
				if (check >= 1) {
					throw new IllegalStateException();
				}

				this.objectId = def.objectId * -116908397;
				this.range = def.range * 1637714560;
				this.minDelay = def.minDelay * -1640168237;
				this.maxDelay = def.maxDelay * 1210317439;
				this.soundIds = def.soundIds;
			}
			else {
				// With no definition the source falls back to a fixed id with zero range and
				// delays and no one-shot list.
				this.objectId = -1058788017;
				this.range = 0;
				this.minDelay = 0;
				this.maxDelay = 0;
				this.soundIds = null;
			}

			// Only a changed id forces the loop out. An unchanged id keeps the loop playing and
			// lets updateSounds simply adjust its volume.
			if (oldObjectId != this.objectId * -334416303) {
				if (check >= 1) {
					throw new IllegalStateException();
				}

				if (this.loopSound != null) {
					if (check >= 1) {
						return;
					}

					DefinitionTables.mixer.remove(this.loopSound);
					this.loopSound = null;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("x.g(").append(')').toString());
		}
	}

	// handleScrollInput is kept in src/left-out/AmbientSoundSpawner.handleScrollInput.java.

	static void updateSounds(int group, int x, int y, int timeDelta) {
		// Updates every queued source for a listener at (x, y) in the given group, with timeDelta
		// taken off the one-shot countdowns. Sources out of range or in another group, and all
		// sources when effectVolume is 0, lose both sounds; audible sources get their loop started
		// or re-volumed and a one-shot started when due.
		AmbientSoundSpawner audio = (AmbientSoundSpawner) instances.first();

		for (; audio != null; audio = (AmbientSoundSpawner) instances.next()) {
			// Sources with neither a loop id nor a one-shot list have nothing to play and are
			// skipped.
			if (-334416303 * audio.objectId != -1 || null != audio.soundIds) {
				// Distance from the given position to the sound's area.
				int distance = 0;
				// The x gap and the y gap are added, not combined as a straight-line distance. For
				// example, x 1000 against maxX 900 with y inside the band gives a distance of 100.
				if (x > 140094871 * audio.maxX) {
					distance += x - 140094871 * audio.maxX;
				}
				else if (x < audio.minX * 1862183739) {
					distance += audio.minX * 1862183739 - x;
				}

				if (y > 44003657 * audio.maxY) {
					distance += y - audio.maxY * 44003657;
				}
				else if (y < 81851441 * audio.minY) {
					distance += 81851441 * audio.minY - y;
				}

				// The first 64 units past the rectangle are free. With range 512, a distance of
				// 576 still plays, but 577 stops both sounds.
				if (distance - 64 > audio.range * 1063011983 || -164160813 * client.effectVolume == 0
						|| group != 730037925 * audio.group) {
					if (null != audio.loopSound) {
						DefinitionTables.mixer.remove(audio.loopSound);
						audio.loopSound = null;
					}

					if (null != audio.randomSound) {
						DefinitionTables.mixer.remove(audio.randomSound);
						audio.randomSound = null;
					}
				}
				else {
					// Takes off the free 64 units and clamps at 0, so anywhere within 64 of the
					// rectangle counts as full volume.
					distance -= 64;
					if (distance < 0) {
						distance = 0;
					}

					// Linear falloff with integer division. For effectVolume 100, range 512 and a
					// reduced distance of 36, this gives 100*476/512 = 92.
					int volume = -164160813 * client.effectVolume * (audio.range * 1063011983 - distance)
							/ (1063011983 * audio.range);
					if (null == audio.loopSound) {
						// The loop is created only once per id. While it exists, only its volume
						// changes, and the refresh methods remove it when the id changes.
						if (-334416303 * audio.objectId >= 0) {
							SoundEffect effect = SoundEffect.loadSoundEffectLooped(EffectRefs.soundEffectArchive,
									-334416303 * audio.objectId, 0);
							if (null != effect) {
								ModelEffect sound = ModelEffect.create(effect.toAudioStream().resample(SoundSystem.resampler),
										100, volume);
								sound.setLoops(-1);
								DefinitionTables.mixer.put(sound);
								audio.loopSound = sound;
							}
						}
					}
					else {
						audio.loopSound.setVolume(volume);
					}

					if (null == audio.randomSound) {
						// The countdown is decreased only here, inside the short-circuit, so it
						// runs only when no one-shot is playing and a list exists. If the effect
						// fails to load, the timer stays at or below 0 and the load is retried on
						// the next call.
						if (audio.soundIds != null && (audio.delayTimer -= 148703363 * timeDelta) * 66684459 <= 0) {
							// Picks a uniformly random index from 0 to length minus 1.
							int index = (int) (Math.random() * audio.soundIds.length);
							SoundEffect effect = SoundEffect.loadSoundEffectLooped(EffectRefs.soundEffectArchive,
									audio.soundIds[index], 0);
							if (null != effect) {
								ModelEffect sound = ModelEffect.create(effect.toAudioStream().resample(SoundSystem.resampler),
										100, volume);
								sound.setLoops(0);
								DefinitionTables.mixer.put(sound);
								audio.randomSound = sound;
								// Starts the next wait as soon as this one-shot begins. Because
								// the countdown is paused while the one-shot plays, the gap is
								// effectively measured from its end.
								audio.delayTimer = (audio.minDelay * -604622325 + (int) (Math.random()
										* (164894985 * audio.maxDelay - -604622325 * audio.minDelay)))
										* 148703363;
							}
						}
					}
					else {
						audio.randomSound.setVolume(volume);
						// Once the one-shot finishes it is dropped, and the countdown resumes on
						// the next call.
						if (!audio.randomSound.isActive()) {
							audio.randomSound = null;
						}
					}
				}
			}
		}

	}

	/**
	 * Handles one frame of login-screen mouse clicks and queued keys. When Ambient.ready is set,
	 * control passes to Controller.dispatchUpdate instead. Otherwise a corner toggle is checked,
	 * then, for game states 10 and 11, the handler for the current Ambient.loginStep runs. Many
	 * branches throw or return when check is 0, so the effects need a nonzero check; failures are
	 * rewrapped by ErrorReporter.wrap.
	 */
	static void processLoginInput(Controller soundSystem, byte check) {
		try {
			if (Ambient.ready) {
				if (check == 0) {
					throw new IllegalStateException();
				}

				Controller.dispatchUpdate(soundSystem, -16711936);
			}
			else {
				// The block goes on only for modifier value 1, or for 4 when
				// NodeTimeComparator.enabled is off; any other value breaks out.
				muteButton: {
					if (1 != 1629072957 * MouseInputHandler.snapshotModifiers) {
						if (check == 0) {
							return;
						}

						if (NodeTimeComparator.enabled) {
							break muteButton;
						}

						if (check == 0) {
							return;
						}

						if (MouseInputHandler.snapshotModifiers * 1629072957 != 4) {
							break muteButton;
						}
					}

					// A press at or beyond (715, 453) flips GameUtil.pool.secondaryFlag and saves
					// the config before acting on the new value.
					if (MouseInputHandler.snapshotPressX * 472132205 >= 715) {
						if (check == 0) {
							throw new IllegalStateException();
						}

						if (1498262827 * MouseInputHandler.snapshotPressY >= 453) {
							if (check == 0) {
								return;
							}

							SettingsStore settings = GameUtil.pool;
							boolean flag;
							if (!GameUtil.pool.secondaryFlag) {
								if (check == 0) {
									throw new IllegalStateException();
								}

								flag = true;
							}
							else {
								flag = false;
							}

							settings.secondaryFlag = flag;
							SocialList.saveConfig(215976536);
							// When the flag is now off, BoundsHelper.load is called. When it is
							// on, the current session is reset and StreamLoader's source is
							// cleared.
							if (!GameUtil.pool.secondaryFlag) {
								if (check == 0) {
									throw new IllegalStateException();
								}

								BoundsHelper.load(MapUtils.cachedEvents, "scape main", "", 255, false, (byte) 10);
							}
							else {
								GameSession.current.reset(-1225060079);
								StreamLoader.state = -1136572769;
								StreamLoader.source = null;
							}
						}
					}
				}

				// State 5 does nothing further. Any other state counts a login tick, and the step
				// handlers below run only for states 10 and 11.
				if (5 == 12560521 * client.gameState) {
					if (check == 0) {
						throw new IllegalStateException();
					}

				}
				else {
					Clock.loginTick += 1612384441;
					if (12560521 * client.gameState != 10) {
						if (check == 0) {
							throw new IllegalStateException();
						}

						if (11 != client.gameState * 12560521) {
							if (check == 0) {
								throw new IllegalStateException();
							}

							return;
						}
					}

					// These corner checks run only while client.inputLock reads 0.
					if (0 == client.inputLock * 429263251) {
						worldButton: {
							if (1 != MouseInputHandler.snapshotModifiers * 1629072957) {
								if (check == 0) {
									throw new IllegalStateException();
								}

								if (NodeTimeComparator.enabled) {
									break worldButton;
								}

								if (check == 0) {
									throw new IllegalStateException();
								}

								if (4 != 1629072957 * MouseInputHandler.snapshotModifiers) {
									break worldButton;
								}

								if (check == 0) {
									throw new IllegalStateException();
								}
							}

							// The box spans x 5 to 105 and y 463 to 498, inclusive. A qualifying
							// click there loads the platform config and ends the frame.
							int boxX = 5;
							int boxY = 463;
							int boxWidth = 100;
							int boxHeight = 35;
							if (MouseInputHandler.snapshotPressX * 472132205 >= boxX
									&& MouseInputHandler.snapshotPressX * 472132205 <= boxX + boxWidth) {
								if (check == 0) {
									throw new IllegalStateException();
								}

								if (1498262827 * MouseInputHandler.snapshotPressY >= boxY
										&& 1498262827 * MouseInputHandler.snapshotPressY <= boxY + boxHeight) {
									if (check == 0) {
										throw new IllegalStateException();
									}

									Platform.loadConfig(97958243);
									return;
								}
							}
						}

						// If the worldButton click did not return, a non-null
						// MapUtils.ambientSound also triggers Platform.loadConfig, and the
						// handling carries on.
						if (MapUtils.ambientSound != null) {
							if (check == 0) {
								return;
							}

							Platform.loadConfig(97958243);
						}
					}

					// Snapshots the click once for the step handlers. With
					// NodeTimeComparator.enabled off, modifier 4 is treated as button 1.
					int button = 1629072957 * MouseInputHandler.snapshotModifiers;
					int pressX = 472132205 * MouseInputHandler.snapshotPressX;
					int pressY = 1498262827 * MouseInputHandler.snapshotPressY;
					if (!NodeTimeComparator.enabled) {
						if (check == 0) {
							throw new IllegalStateException();
						}

						if (button == 4) {
							if (check == 0) {
								throw new IllegalStateException();
							}

							button = 1;
						}
					}

					// Step 0 has two buttons, each 150 wide and 40 tall, centred on x 302 and x
					// 462 at y 291. For example, a click at (230, 280) hits the left one.
					if (-1477553803 * Ambient.loginStep == 0) {
						int leftX = 302;
						int buttonY = 291;
						if (button == 1) {
							if (check == 0) {
								throw new IllegalStateException();
							}

							if (pressX >= leftX - 75 && pressX <= leftX + 75) {
								if (check == 0) {
									throw new IllegalStateException();
								}

								if (pressY >= buttonY - 20) {
									if (check == 0) {
										throw new IllegalStateException();
									}

									if (pressY <= buttonY + 20) {
										if (check == 0) {
											throw new IllegalStateException();
										}

										// The left button opens a secure world URL built by
										// FileSetLoader.buildWorldUrl.
										RecentEntries.openUrl(
												FileSetLoader.buildWorldUrl("secure", true, -1910053534)
														+ "m=account-creation/g=oldscape/create_account_funnel.ws",
												true, "openjs", false, 1547870253);
									}
								}
							}
						}

						int rightX = 462;
						if (button == 1 && pressX >= rightX - 75) {
							if (check == 0) {
								throw new IllegalStateException();
							}

							if (pressX <= rightX + 75 && (pressY >= buttonY - 20 && pressY <= buttonY + 20)) {
								if (check == 0) {
									return;
								}

								// Bits 4 and 1024 of loginFlags choose the message triple. Bit 4
								// set gives the label one or label two texts, depending on bit
								// 1024. Bit 4 clear with bit 1024 set gives the label three texts.
								// Neither bit gives the default texts with a different next step.
								// Focus resets to field 0 in each case.
								if ((-957381443 * client.loginFlags & 4) != 0) {
									if (check == 0) {
										throw new IllegalStateException();
									}

									if (0 != (-957381443 * client.loginFlags & 1024)) {
										if (check == 0) {
											throw new IllegalStateException();
										}

										Ambient.topMessage = Strings.labelOneA;
										Ambient.middleMessage = Strings.labelOneB;
										Ambient.bottomMessage = Strings.labelOneC;
									}
									else {
										Ambient.topMessage = Strings.labelTwoA;
										Ambient.middleMessage = Strings.labelTwoB;
										Ambient.bottomMessage = Strings.labelTwoC;
									}

									Ambient.loginStep = -98486563;
									Ambient.focusedField = 0;
								}
								else if ((client.loginFlags * -957381443 & 1024) != 0) {
									Ambient.topMessage = Strings.labelThreeA;
									Ambient.middleMessage = Strings.labelThreeB;
									Ambient.bottomMessage = Strings.labelThreeC;
									Ambient.loginStep = -98486563;
									Ambient.focusedField = 0;
								}
								else {
									Ambient.topMessage = Strings.labelDefaultA;
									Ambient.middleMessage = Strings.labelDefaultB;
									Ambient.bottomMessage = Strings.labelDefaultC;
									Ambient.loginStep = -196973126;
									Ambient.focusedField = 0;
								}
							}
						}
					}
					else if (Ambient.loginStep * -1477553803 == 1) {
						if (check == 0) {
							throw new IllegalStateException();
						}

						// Drains queued keys first, then handles the mouse once when the queue is
						// empty, and breaks out.
						while (true) {
							// The mouse buttons sit at y 321. The left one shows the default texts
							// and moves to the same step as step 0's default case; the right one
							// returns to step 0.
							if (!Widget.pollKeyQueue(0)) {
								int leftX = 302;
								int buttonY = 321;
								if (button == 1) {
									if (check == 0) {
										throw new IllegalStateException();
									}

									if (pressX >= leftX - 75) {
										if (check == 0) {
											return;
										}

										if (pressX <= leftX + 75) {
											if (check == 0) {
												throw new IllegalStateException();
											}

											if (pressY >= buttonY - 20) {
												if (check == 0) {
													throw new IllegalStateException();
												}

												if (pressY <= buttonY + 20) {
													if (check == 0) {
														throw new IllegalStateException();
													}

													Ambient.topMessage = Strings.labelDefaultA;
													Ambient.middleMessage = Strings.labelDefaultB;
													Ambient.bottomMessage = Strings.labelDefaultC;
													Ambient.loginStep = -196973126;
													Ambient.focusedField = 0;
												}
											}
										}
									}
								}

								int rightX = 462;
								if (1 == button) {
									if (check == 0) {
										return;
									}

									if (pressX >= rightX - 75) {
										if (check == 0) {
											throw new IllegalStateException();
										}

										if (pressX <= rightX + 75) {
											if (check == 0) {
												throw new IllegalStateException();
											}

											if (pressY >= buttonY - 20) {
												if (check == 0) {
													return;
												}

												if (pressY <= buttonY + 20) {
													if (check == 0) {
														throw new IllegalStateException();
													}

													Ambient.loginStep = 0;
												}
											}
										}
									}
								}
								break;
							}

							if (check == 0) {
								throw new IllegalStateException();
							}

							// Key value 84 does what the left button does, and 13 returns to step
							// 0.
							if (SpriteLoader.cachedCount * 1025603675 == 84) {
								if (check == 0) {
									throw new IllegalStateException();
								}

								Ambient.topMessage = Strings.labelDefaultA;
								Ambient.middleMessage = Strings.labelDefaultB;
								Ambient.bottomMessage = Strings.labelDefaultC;
								Ambient.loginStep = -196973126;
								Ambient.focusedField = 0;
							}
							else if (13 == 1025603675 * SpriteLoader.cachedCount) {
								if (check == 0) {
									throw new IllegalStateException();
								}

								Ambient.loginStep = 0;
							}
						}
					}
					else if (-1477553803 * Ambient.loginStep == 2) {
						if (check == 0) {
							throw new IllegalStateException();
						}

						// The field bands start at y 261. A click with y from 246 to 260 focuses
						// field 0, and one from 261 to 275 sets the other focus value.
						int fieldY = 231;
						fieldY += 30;
						if (button == 1) {
							if (check == 0) {
								return;
							}

							if (pressY >= fieldY - 15) {
								if (check == 0) {
									throw new IllegalStateException();
								}

								if (pressY < fieldY) {
									if (check == 0) {
										return;
									}

									Ambient.focusedField = 0;
								}
							}
						}

						fieldY += 15;
						if (button == 1 && pressY >= fieldY - 15) {
							if (check == 0) {
								throw new IllegalStateException();
							}

							if (pressY < fieldY) {
								if (check == 0) {
									throw new IllegalStateException();
								}

								Ambient.focusedField = 1117862343;
							}
						}

						fieldY += 15;
						int leftX = 302;
						int buttonY = 321;
						if (button == 1) {
							if (check == 0) {
								throw new IllegalStateException();
							}

							if (pressX >= leftX - 75) {
								if (check == 0) {
									throw new IllegalStateException();
								}

								if (pressX <= leftX + 75) {
									if (check == 0) {
										throw new IllegalStateException();
									}

									if (pressY >= buttonY - 20) {
										if (check == 0) {
											throw new IllegalStateException();
										}

										if (pressY <= buttonY + 20) {
											if (check == 0) {
												throw new IllegalStateException();
											}

											// The username is trimmed and stored before
											// validation, so surrounding spaces never reach the
											// submit. An empty username is reported before an
											// empty password.
											Ambient.username = Ambient.username.trim();
											if (Ambient.username.length() == 0) {
												if (check == 0) {
													throw new IllegalStateException();
												}

												SampleLoop.setSessionInfo(Strings.usernameEmptyTitle,
														Strings.usernameEmptyBody, Strings.usernameEmptyHint,
														-561713863);
												return;
											}

											if (Ambient.password.length() == 0) {
												if (check == 0) {
													throw new IllegalStateException();
												}

												SampleLoop.setSessionInfo(Strings.passwordEmptyTitle,
														Strings.passwordEmptyBody, Strings.passwordEmptyHint,
														-724924319);
												return;
											}

											SampleLoop.setSessionInfo(Strings.connectTitle, Strings.connectBody,
													Strings.connectHint, 771135501);
											// A username whose hash is already a key in
											// GameUtil.pool.entries logs in with NORMAL priority
											// instead of MEDIUM. Game state 20 then begins the
											// connection.
											Priority priority = Priority.MEDIUM;
											if (GameUtil.pool.entries
													.containsKey(MouseInputHandler.hashString(Ambient.username, 0))) {
												if (check == 0) {
													return;
												}

												priority = Priority.NORMAL;
											}

											Clock.loginPriority = priority;
											DefinitionLoader.setGameState(20, -573698173);
											return;
										}
									}
								}
							}
						}

						int rightX = 462;
						if (button == 1) {
							if (check == 0) {
								throw new IllegalStateException();
							}

							if (pressX >= rightX - 75) {
								if (check == 0) {
									return;
								}

								if (pressX <= rightX + 75) {
									if (check == 0) {
										return;
									}

									if (pressY >= buttonY - 20) {
										if (check == 0) {
											throw new IllegalStateException();
										}

										if (pressY <= buttonY + 20) {
											if (check == 0) {
												throw new IllegalStateException();
											}

											// Cancel returns to step 0 and clears the username,
											// password, code and frameCounter, and sets
											// trustDevice back to true.
											Ambient.loginStep = 0;
											Ambient.username = "";
											Ambient.password = "";
											ScenePainter.frameCounter = 0;
											Ambient.authCode = "";
											Ambient.trustDevice = true;
										}
									}
								}
							}
						}

						// Each polled key leaves its value in SpriteLoader.cachedCount and its
						// character in ByteBufferPool.delimiterChar.
						while (Widget.pollKeyQueue(0)) {
							if (check == 0) {
								return;
							}

							// A character can be typed only if it appears in
							// Ambient.usernameChars. This list is used for the password field too.
							char allowed = 0;

							for (int index = 0; index < Ambient.usernameChars.length(); ++index) {
								if (check == 0) {
									throw new IllegalStateException();
								}

								if (ByteBufferPool.delimiterChar == Ambient.usernameChars.charAt(index)) {
									if (check == 0) {
										throw new IllegalStateException();
									}

									allowed = 1;
									break;
								}
							}

							// Key 13 cancels in the same way as the right button and goes on to
							// the next queued key.
							if (SpriteLoader.cachedCount * 1025603675 == 13) {
								if (check == 0) {
									throw new IllegalStateException();
								}

								Ambient.loginStep = 0;
								Ambient.username = "";
								Ambient.password = "";
								ScenePainter.frameCounter = 0;
								Ambient.authCode = "";
								Ambient.trustDevice = true;
								continue;
							}

							if (Ambient.focusedField * -1195591689 == 0) {
								if (check == 0) {
									throw new IllegalStateException();
								}

								// In the username field, 85 deletes the last character, and 84 or
								// 80 move focus to the other field. An allowed character is
								// appended while the length is below 320.
								if (1025603675 * SpriteLoader.cachedCount == 85) {
									if (check == 0) {
										throw new IllegalStateException();
									}

									if (Ambient.username.length() > 0) {
										if (check == 0) {
											return;
										}

										Ambient.username = Ambient.username.substring(0, Ambient.username.length() - 1);
									}
								}

								if (1025603675 * SpriteLoader.cachedCount != 84) {
									if (check == 0) {
										return;
									}

									if (80 == SpriteLoader.cachedCount * 1025603675) {
										if (check == 0) {
											throw new IllegalStateException();
										}

										Ambient.focusedField = 1117862343;
									}
								}
								else {
									Ambient.focusedField = 1117862343;
								}

								if (allowed != 0) {
									if (check == 0) {
										return;
									}

									if (Ambient.username.length() < 320) {
										if (check == 0) {
											return;
										}

										Ambient.username = Ambient.username + ByteBufferPool.delimiterChar;
									}
								}
							}
							else if (1 == Ambient.focusedField * -1195591689) {
								if (check == 0) {
									throw new IllegalStateException();
								}

								if (85 == SpriteLoader.cachedCount * 1025603675) {
									if (check == 0) {
										throw new IllegalStateException();
									}

									if (Ambient.password.length() > 0) {
										Ambient.password = Ambient.password.substring(0, Ambient.password.length() - 1);
									}
								}

								if (84 != SpriteLoader.cachedCount * 1025603675) {
									if (check == 0) {
										throw new IllegalStateException();
									}

									if (1025603675 * SpriteLoader.cachedCount == 80) {
										if (check == 0) {
											throw new IllegalStateException();
										}

										Ambient.focusedField = 0;
									}
								}
								else {
									Ambient.focusedField = 0;
								}

								if (84 == SpriteLoader.cachedCount * 1025603675) {
									if (check == 0) {
										throw new IllegalStateException();
									}

									Ambient.username = Ambient.username.trim();
									if (Ambient.username.length() == 0) {
										if (check == 0) {
											throw new IllegalStateException();
										}

										SampleLoop.setSessionInfo(Strings.usernameEmptyTitle,
												Strings.usernameEmptyBody, Strings.usernameEmptyHint,
												1656597843);
										return;
									}

									if (Ambient.password.length() == 0) {
										if (check == 0) {
											throw new IllegalStateException();
										}

										SampleLoop.setSessionInfo(Strings.passwordEmptyTitle,
												Strings.passwordEmptyBody, Strings.passwordEmptyHint, 124704689);
										return;
									}

									SampleLoop.setSessionInfo(Strings.connectTitle, Strings.connectBody,
											Strings.connectHint, -435535574);
									Priority priority = Priority.MEDIUM;
									if (GameUtil.pool.entries.containsKey(MouseInputHandler.hashString(Ambient.username, 0))) {
										if (check == 0) {
											throw new IllegalStateException();
										}

										priority = Priority.NORMAL;
									}

									Clock.loginPriority = priority;
									DefinitionLoader.setGameState(20, -573698173);
									return;
								}

								if (allowed != 0) {
									if (check == 0) {
										throw new IllegalStateException();
									}

									if (Ambient.password.length() < 20) {
										if (check == 0) {
											throw new IllegalStateException();
										}

										Ambient.password = Ambient.password + ByteBufferPool.delimiterChar;
									}
								}
							}
						}
					}
					else if (-1477553803 * Ambient.loginStep == 4) {
						if (check == 0) {
							throw new IllegalStateException();
						}

						// Step 4 handles the six-character code. The submit button sits at (302,
						// 321) with the same 150 by 40 size.
						int leftX = 302;
						int buttonY = 321;
						if (button == 1) {
							if (check == 0) {
								return;
							}

							if (pressX >= leftX - 75) {
								if (check == 0) {
									throw new IllegalStateException();
								}

								if (pressX <= leftX + 75 && (pressY >= buttonY - 20 && pressY <= buttonY + 20)) {
									if (check == 0) {
										throw new IllegalStateException();
									}

									Ambient.authCode.trim();
									// Only length is checked here. A code that Integer.parseInt
									// rejects throws NumberFormatException, which is rewrapped by
									// ErrorReporter.wrap.
									if (Ambient.authCode.length() != 6) {
										SampleLoop.setSessionInfo(Strings.totpInvalidTitle,
												Strings.totpInvalidBody, Strings.totpInvalidHint, -1041078445);
										return;
									}

									ScenePainter.frameCounter = Integer.parseInt(Ambient.authCode)
											* -58483093;
									Ambient.authCode = "";
									if (Ambient.trustDevice && check == 0) {
										throw new IllegalStateException();
									}

									// A trusted device logs in with LOW priority and an untrusted
									// one with HIGH, after the parsed code is stored in
									// ScenePainter.frameCounter.
									Priority priority = Ambient.trustDevice ? Priority.LOW : Priority.HIGH;
									Clock.loginPriority = priority;
									SampleLoop.setSessionInfo(Strings.connectTitle, Strings.connectBody,
											Strings.connectHint, 1063344992);
									DefinitionLoader.setGameState(20, -573698173);
									return;
								}
							}
						}

						if (1 == button) {
							if (check == 0) {
								throw new IllegalStateException();
							}

							// A click in x 373 to 512, y 263 to 296 flips trustDevice.
							if (pressX >= 373) {
								if (check == 0) {
									throw new IllegalStateException();
								}

								if (pressX <= 512 && pressY >= 263) {
									if (check == 0) {
										throw new IllegalStateException();
									}

									if (pressY <= 296) {
										if (check == 0) {
											throw new IllegalStateException();
										}

										if (!Ambient.trustDevice && check == 0) {
											throw new IllegalStateException();
										}

										Ambient.trustDevice = !Ambient.trustDevice;
									}
								}
							}
						}

						if (1 == button) {
							if (check == 0) {
								return;
							}

							// A click in x 348 to 416, y 351 to 363 opens another secure world
							// URL.
							if (pressX >= 348) {
								if (check == 0) {
									throw new IllegalStateException();
								}

								if (pressX <= 416) {
									if (check == 0) {
										throw new IllegalStateException();
									}

									if (pressY >= 351 && pressY <= 363) {
										if (check == 0) {
											return;
										}

										RecentEntries.openUrl(
												FileSetLoader.buildWorldUrl("secure", true, -304635636)
														+ "m=totp-authenticator/disableTOTPRequest",
												true, "openjs", false, 1888277942);
									}
								}
							}
						}

						int rightX = 462;
						if (1 == button) {
							if (check == 0) {
								throw new IllegalStateException();
							}

							if (pressX >= rightX - 75) {
								if (check == 0) {
									throw new IllegalStateException();
								}

								if (pressX <= rightX + 75) {
									if (check == 0) {
										throw new IllegalStateException();
									}

									if (pressY >= buttonY - 20 && pressY <= buttonY + 20) {
										if (check == 0) {
											throw new IllegalStateException();
										}

										// Cancel clears the same fields as step 2's cancel but
										// leaves trustDevice unchanged.
										Ambient.loginStep = 0;
										Ambient.username = "";
										Ambient.password = "";
										ScenePainter.frameCounter = 0;
										Ambient.authCode = "";
									}
								}
							}
						}

						while (Widget.pollKeyQueue(0)) {
							if (check == 0) {
								return;
							}

							char allowed = 0;

							// Only characters found in Ambient.codeChars can be typed into the
							// code.
							for (int index = 0; index < Ambient.codeChars.length(); ++index) {
								if (check == 0) {
									return;
								}

								if (ByteBufferPool.delimiterChar == Ambient.codeChars.charAt(index)) {
									allowed = 1;
									break;
								}
							}

							// Key 13 cancels, 85 deletes the last code character, and 84 submits
							// as the button does.
							if (1025603675 * SpriteLoader.cachedCount == 13) {
								Ambient.loginStep = 0;
								Ambient.username = "";
								Ambient.password = "";
								ScenePainter.frameCounter = 0;
								Ambient.authCode = "";
								continue;
							}

							if (85 == 1025603675 * SpriteLoader.cachedCount && Ambient.authCode.length() > 0) {
								if (check == 0) {
									throw new IllegalStateException();
								}

								Ambient.authCode = Ambient.authCode.substring(0,
										Ambient.authCode.length() - 1);
							}

							if (84 == 1025603675 * SpriteLoader.cachedCount) {
								if (check == 0) {
									throw new IllegalStateException();
								}

								Ambient.authCode.trim();
								if (Ambient.authCode.length() != 6) {
									if (check == 0) {
										throw new IllegalStateException();
									}

									SampleLoop.setSessionInfo(Strings.totpInvalidTitle, Strings.totpInvalidBody,
											Strings.totpInvalidHint, -1179362497);
									return;
								}

								ScenePainter.frameCounter = Integer.parseInt(Ambient.authCode) * -58483093;
								Ambient.authCode = "";
								if (Ambient.trustDevice && check == 0) {
									return;
								}

								Priority priority = Ambient.trustDevice ? Priority.LOW : Priority.HIGH;
								Clock.loginPriority = priority;
								SampleLoop.setSessionInfo(Strings.connectTitle, Strings.connectBody,
										Strings.connectHint, 828637729);
								DefinitionLoader.setGameState(20, -573698173);
								return;
							}

							if (allowed != 0) {
								if (check == 0) {
									throw new IllegalStateException();
								}

								// New characters stop at six, which is the only length the submit
								// accepts.
								if (Ambient.authCode.length() < 6) {
									if (check == 0) {
										throw new IllegalStateException();
									}

									Ambient.authCode = Ambient.authCode + ByteBufferPool.delimiterChar;
								}
							}
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("x.j(").append(')').toString());
		}
	}

	/**
	 * Despite the name, this returns the bit length of the value: 0 for 0, 1 for 1, 3 for 5
	 * (binary 101), 8 for 255 and 32 for any negative input. It narrows by halving steps of 16, 8,
	 * 4, 2 and 1 bits. When check is 16 it always throws, since every path reaches one of those
	 * checks, and the exception comes back wrapped by ErrorReporter.
	 */
	public static int floorLog2(int value, byte check) {
		try {
			int bitLength = 0;
			if (value >= 0) {
				if (check == 16) {
					throw new IllegalStateException();
				}

				// For 70000 the shift leaves 1 and counts 16 bits. The last step then adds 1 and
				// leaves 0, so the result is 17.
				if (value >= 65536) {
					if (check == 16) {
						throw new IllegalStateException();
					}

					value >>>= 16;
					bitLength += 16;
				}
			}
			else {
				// A negative input has its top bit set. The unsigned shift moves the upper half
				// down, leaving a non-negative value for the later comparisons, and counts 16
				// bits.
				value >>>= 16;
				bitLength += 16;
			}

			if (value >= 256) {
				if (check == 16) {
					throw new IllegalStateException();
				}

				value >>>= 8;
				bitLength += 8;
			}

			if (value >= 16) {
				if (check == 16) {
					throw new IllegalStateException();
				}

				value >>>= 4;
				bitLength += 4;
			}

			if (value >= 4) {
				if (check == 16) {
					throw new IllegalStateException();
				}

				value >>>= 2;
				bitLength += 2;
			}

			if (value >= 1) {
				if (check == 16) {
					throw new IllegalStateException();
				}

				value >>>= 1;
				bitLength += 1;
			}

			// After the last step the remainder is 0 or 1, so adding it counts the top bit. For 3,
			// the shift by 1 leaves 1 and bitLength is 1, giving 2.
			return value + bitLength;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("x.k(").append(')').toString());
		}
	}

	/**
	 * Performs the same refresh as applyState without the check guard, passing a different lookup
	 * argument.
	 */
	void updateState() {
		int oldObjectId = this.objectId * -334416303;
		CacheEntry def = this.stateSource.lookup(-1209183989);
		if (null != def) {
			this.objectId = def.objectId * -116908397;
			this.range = def.range * 1637714560;
			this.minDelay = def.minDelay * -1640168237;
			this.maxDelay = def.maxDelay * 1210317439;
			this.soundIds = def.soundIds;
		}
		else {
			this.objectId = -1058788017;
			this.range = 0;
			this.minDelay = 0;
			this.maxDelay = 0;
			this.soundIds = null;
		}

		// As in applyState, only a changed looping id releases the loop sound from
		// DefinitionTables.mixer.
		if (oldObjectId != this.objectId * -334416303 && this.loopSound != null) {
			DefinitionTables.mixer.remove(this.loopSound);
			this.loopSound = null;
		}
	}

	/**
	 * Performs the same refresh as applyState without the check guard. If the looping id changed,
	 * the old loop is removed so updateSounds can rebuild it.
	 */
	void syncState() {
		int oldObjectId = this.objectId * -334416303;
		CacheEntry def = this.stateSource.lookup(-2041357148);
		if (null != def) {
			this.objectId = def.objectId * -116908397;
			this.range = def.range * 1637714560;
			this.minDelay = def.minDelay * -1640168237;
			this.maxDelay = def.maxDelay * 1210317439;
			this.soundIds = def.soundIds;
		}
		else {
			this.objectId = -1058788017;
			this.range = 0;
			this.minDelay = 0;
			this.maxDelay = 0;
			this.soundIds = null;
		}

		if (oldObjectId != this.objectId * -334416303 && this.loopSound != null) {
			DefinitionTables.mixer.remove(this.loopSound);
			this.loopSound = null;
		}
	}

	/**
	 * Performs the same refresh as applyState without the check guard. A null lookup resets the
	 * settings to the fallback values.
	 */
	void loadState() {
		int oldObjectId = this.objectId * -334416303;
		CacheEntry def = this.stateSource.lookup(-809299531);
		if (null != def) {
			this.objectId = def.objectId * -116908397;
			this.range = def.range * 1637714560;
			this.minDelay = def.minDelay * -1640168237;
			this.maxDelay = def.maxDelay * 1210317439;
			this.soundIds = def.soundIds;
		}
		else {
			this.objectId = -1058788017;
			this.range = 0;
			this.minDelay = 0;
			this.maxDelay = 0;
			this.soundIds = null;
		}

		if (oldObjectId != this.objectId * -334416303 && this.loopSound != null) {
			DefinitionTables.mixer.remove(this.loopSound);
			this.loopSound = null;
		}
	}

	/**
	 * Files a ClientNode for the key built from x and tileX, unless the key is already in
	 * requestQueueA or indexCacheA. An existing nodeTable entry is moved to requestQueueA when
	 * update is set. A missing one is created and queued in requestQueueA when update is set, or
	 * otherwise in requestQueueB and nodeTable, unless indexCacheB holds the key.
	 */
	static void addEntity(ChunkStore entity, int x, int tileX, int tileY, byte plane, boolean update, byte check) {
		try {
			// Packs x into the high bits above tileX. For x 3 and tileX 5 the key is 3*65536+5 =
			// 196613.
			long key = (x << 16) + tileX;
			if ((ClientNode) TileState.requestQueueA.get(key) != null) {
				if (check <= 0) {
					throw new IllegalStateException();
				}

			}
			else if (null != (ClientNode) TileState.indexCacheA.get(key)) {
				if (check <= 0) {
					throw new IllegalStateException();
				}

			}
			else {
				// A key found in neither requestQueueA nor indexCacheA may still be waiting in
				// nodeTable.
				ClientNode entry = (ClientNode) TileState.nodeTable.get(key);
				if (entry != null) {
					if (check <= 0) {
						throw new IllegalStateException();
					}

					// When the entry is promoted, pendingC changes by the opposite of the amount
					// applied when a node enters nodeTable, and pendingD grows by the same step
					// used for new requestQueueA entries.
					if (update) {
						if (check <= 0) {
							return;
						}

						entry.detach2();
						TileState.requestQueueA.put(entry, key);
						TileState.pendingC -= -287714507;
						TileState.pendingD += 173908609;
					}

				}
				else {
					// With update off, a key already in indexCacheB is not queued again.
					if (!update) {
						if (check <= 0) {
							throw new IllegalStateException();
						}

						if (null != (ClientNode) TileState.indexCacheB.get(key)) {
							if (check <= 0) {
								throw new IllegalStateException();
							}

							return;
						}
					}

					// The entity, tileY (scaled by 728805741) and plane travel with the new node.
					entry = new ClientNode();
					entry.parent = entity;
					entry.flags = tileY * 728805741;
					entry.state = plane;
					// An update goes straight to requestQueueA. Otherwise the node waits in
					// requestQueueB, with nodeTable indexing it by key so a later update call can
					// find and promote it.
					if (update) {
						if (check <= 0) {
							throw new IllegalStateException();
						}

						TileState.requestQueueA.put(entry, key);
						TileState.pendingD += 173908609;
					}
					else {
						TileState.requestQueueB.add(entry);
						TileState.nodeTable.put(entry, key);
						TileState.pendingC -= 287714507;
					}

				}
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("x.z(").append(')').toString());
		}
	}
}
