/**
 * Login screen holder. The static methods handle login-screen input each frame and draw per-entity
 * overlays: icons, overhead text, health bars and hit splats.
 */
public final class LoginScreen {
	
	int optionFlags;
	
	
	int pow;
	public int menuState;
	
	int loginX;
	static final int MAX_RETRIES = 2;
	public Renderable activeSprite;
	
	int focusIndex;
	int loginStep;
	public Renderable cachedSprite;
	int loginSubstate;
	static int pendingCount;
	int loginY;
	int inputState;
	static int clickCount;

	LoginScreen() {
		this.menuState = 0;
		this.inputState = 0;
	}

	/**
	 * Replaces both CacheStore archives in shared static state, so every later reader of
	 * CacheStore sees this pair.
	 */
	public static void setStreams(ArchiveStore primary, ArchiveStore secondary, int check) {
		try {
			CacheStore.primaryArchive = primary;
			CacheStore.secondaryArchive = secondary;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "cw.n(" + ')');
		}
	}

	/**
	 * Returns false when the archive has no data for fileId, and StringHolder is left untouched.
	 * Returns true only after the bytes have been passed to StringHolder.load.
	 */
	public static boolean loadArchiveFile(ArchiveStore archive, int fileId, byte check) {
		try {
			byte[] data = archive.getSingleFile(fileId, -1503235251);
			if (data == null) {
				return false;
			} else {
				StringHolder.load(data, -2080135507);
				return true;
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "cw.v(" + ')');
		}
	}

	/**
	 * Per-frame login input handler. While an overlay is active it takes all input and returns
	 * before the mute toggle or any form handling runs.
	 */
	static void updateLoginState(LoginState loginState, int check) {
		try {
			if (InterfaceState.overlayActive) {
				Painter.update(loginState, -1885622155);
				return;
			}

			// mute toggle in the bottom right corner
			if ((1 == 1629072957 * MouseInputHandler.snapshotModifiers || !client.separateButtons && 4 == MouseInputHandler.snapshotModifiers * 1629072957) && MouseInputHandler.snapshotPressX * 472132205 >= 715 && MouseInputHandler.snapshotPressY * 1498262827 >= 453) {
				// The preference is saved right away so the toggle persists. Unmuting restarts the
				// song from group "scape main"; muting stops it.
				ModelSettings.options.muted = !ModelSettings.options.muted;
				LoginPanel.savePreferences(1457292625);
				if (!ModelSettings.options.muted) {
					ArchiveStore archive = CacheRegistry.activeHandler;
					int hash = archive.getGroupId("scape main", 2039215422);
					CursorState.playSong(archive, hash, archive.getFileId(hash, "", -1684259954), 255, false, (byte) 52);
				} else {
					RenderHelper.stopSong(1285074279);
				}
			}

			// When gameState is 5 nothing below runs, including the cycleCounter decrement.
			if (client.gameState * 346046433 != 5) {
				InterfaceState.cycleCounter -= 1377720567;
				if (client.gameState * 346046433 == 10 || 11 == client.gameState * 346046433) {
					if (0 == -115420339 * client.loginScreenStep) {
						byte left = 5;
						byte width = 100;
						byte height = 35;
						int top = 463;
						// Button 4 counts as a primary click only when separateButtons is false.
						// Lines 94-96 apply the same rule to the local button.
						if (1 == MouseInputHandler.snapshotModifiers * 1629072957 || !client.separateButtons && 4 == MouseInputHandler.snapshotModifiers * 1629072957) {
							// Inclusive box: x 5..105, y 463..498.
							if (MouseInputHandler.snapshotPressX * 472132205 >= left && MouseInputHandler.snapshotPressX * 472132205 <= left + width && MouseInputHandler.snapshotPressY * 1498262827 >= top && MouseInputHandler.snapshotPressY * 1498262827 <= top + height) {
								ScreenMode.loadFileIndex(1219489024);
								return;
							}
						}

						// A current dialog triggers loadFileIndex even without a click.
						if (DialogState.current != null) {
							ScreenMode.loadFileIndex(911319610);
						}
					}

					int button = MouseInputHandler.snapshotModifiers * 1629072957;
					int clickX = MouseInputHandler.snapshotPressX * 472132205;
					int clickY = MouseInputHandler.snapshotPressY * 1498262827;
					if (!client.separateButtons && button == 4) {
						button = 1;
					}

					int buttonY;
					if (0 == -1477553803 * Ambient.loginStep) {
						buttonY = 291;
						// Page buttons are 150x40 boxes centred on x 302 (227..377) and x 462
						// (387..537). With buttonY 291 they span y 271..311, edges included.
						if (1 == button && clickX >= 302 - 75 && clickX <= 75 + 302 && clickY >= buttonY - 20 && clickY <= buttonY + 20) {
							BrowserLauncher.open(OptionSetter.buildUrl("secure", true, (byte) 23) + "m=account-creation/g=oldscape/create_account_funnel.ws", true, "openjs", false, -278968859);
						}

						if (1 == button && clickX >= 462 - 75 && clickX <= 462 + 75 && clickY >= buttonY - 20 && clickY <= buttonY + 20) {
							// World flag bits 4 and 1024 each send the user to a notice page
							// instead of the details page. When both are set, a combined message
							// is shown.
							if ((client.worldFlags * -337755043 & 4) != 0) {
								if (0 != (-337755043 * client.worldFlags & 1024)) {
									Ambient.topMessage = TextStrings.bothFlagsLine1;
									Ambient.middleMessage = TextStrings.bothFlagsLine2;
									Ambient.bottomMessage = TextStrings.bothFlagsLine3;
								} else {
									Ambient.topMessage = TextStrings.flag4Line1;
									Ambient.middleMessage = TextStrings.flag4Line2;
									Ambient.bottomMessage = TextStrings.flag4Line3;
								}

								Ambient.loginStep = -98486563;
								Ambient.focusedField = 0;
							} else if (0 != (-337755043 * client.worldFlags & 1024)) {
								Ambient.topMessage = TextStrings.flag400Line1;
								Ambient.middleMessage = TextStrings.flag400Line2;
								Ambient.bottomMessage = TextStrings.flag400Line3;
								Ambient.loginStep = -98486563;
								Ambient.focusedField = 0;
							} else {
								Ambient.topMessage = TextStrings.enterDetailsLine1;
								Ambient.middleMessage = TextStrings.enterDetailsLine2;
								Ambient.bottomMessage = TextStrings.enterDetailsLine3;
								Ambient.loginStep = -196973126;
								Ambient.focusedField = 0;
							}
						}
					} else {
						if (-1477553803 * Ambient.loginStep == 1) {
							// The key queue is drained completely each frame, and events apply in
							// order. A later key therefore sees the page change made by an earlier
							// one.
							while (Widget.pollKeyQueue(0)) {
								if (1025603675 * SpriteLoader.cachedCount == 84) {
									Ambient.topMessage = TextStrings.enterDetailsLine1;
									Ambient.middleMessage = TextStrings.enterDetailsLine2;
									Ambient.bottomMessage = TextStrings.enterDetailsLine3;
									Ambient.loginStep = -196973126;
									Ambient.focusedField = 0;
								} else if (SpriteLoader.cachedCount * 1025603675 == 13) {
									Ambient.loginStep = 0;
								}
							}

							buttonY = 321;
							if (1 == button && clickX >= 302 - 75 && clickX <= 75 + 302 && clickY >= buttonY - 20 && clickY <= buttonY + 20) {
								Ambient.topMessage = TextStrings.enterDetailsLine1;
								Ambient.middleMessage = TextStrings.enterDetailsLine2;
								Ambient.bottomMessage = TextStrings.enterDetailsLine3;
								Ambient.loginStep = -196973126;
								Ambient.focusedField = 0;
							}

							if (1 == button && clickX >= 462 - 75 && clickX <= 462 + 75 && clickY >= buttonY - 20 && clickY <= buttonY + 20) {
								Ambient.loginStep = 0;
							}
						} else if (-1477553803 * Ambient.loginStep == 2) {
							buttonY = 231;
							// Field rows are tested on y only, with any x: username is 246..260
							// and password is 261..275 (lower bound inclusive, upper exclusive).
							buttonY += 30;
							if (1 == button && clickY >= buttonY - 15 && clickY < buttonY) {
								Ambient.focusedField = 0;
							}

							buttonY += 15;
							if (1 == button && clickY >= buttonY - 15 && clickY < buttonY) {
								Ambient.focusedField = 1117862343;
							}

							buttonY += 15;
							buttonY = 321;
							if (1 == button && clickX >= 302 - 75 && clickX <= 75 + 302 && clickY >= buttonY - 20 && clickY <= buttonY + 20) {
								// The trimmed username is stored back before the empty check, so
								// the trimmed value is what gets sent. The password is never
								// trimmed.
								Ambient.username = Ambient.username.trim();
								if (Ambient.username.length() == 0) {
									ObjectPlacer.setConfig(TextStrings.emptyUsernameLine1, TextStrings.emptyUsernameLine2, TextStrings.emptyUsernameLine3, 78172861);
									return;
								}

								if (Ambient.password.length() == 0) {
									ObjectPlacer.setConfig(TextStrings.emptyPasswordLine1, TextStrings.emptyPasswordLine2, TextStrings.emptyPasswordLine3, 356839391);
									return;
								}

								ObjectPlacer.setConfig(TextStrings.connectingLine1, TextStrings.connectingLine2, TextStrings.connectingLine3, 1270970079);
								LoginType loginType;
								// Login type depends on whether the hash of the trimmed username
								// is in rememberedUsers.
								if (ModelSettings.options.rememberedUsers.containsKey(HashUtil.hash(Ambient.username, 683627844))) {
									loginType = LoginType.rememberedLogin;
								} else {
									loginType = LoginType.normalLogin;
								}

								InterfaceState.loginType = loginType;
								// Returns right after switching to state 20, so no further clicks
								// or keys are handled this frame.
								StateManager.setState(20, -1991125964);
								return;
							}

							// Cancel clears the credentials and the auth code, and resets
							// trustComputer to true.
							if (button == 1 && clickX >= 462 - 75 && clickX <= 462 + 75 && clickY >= buttonY - 20 && clickY <= buttonY + 20) {
								Ambient.loginStep = 0;
								Ambient.username = "";
								Ambient.password = "";
								LoginTimer.authCodeValue = 0;
								Ambient.authCode = "";
								Ambient.trustDevice = true;
							}

							while (Widget.pollKeyQueue(0)) {
								// Only characters listed in allowedChars are appended. Other keys
								// are still checked for their key codes below.
								boolean allowed = false;

								for (int i = 0; i < Ambient.usernameChars.length(); ++i) {
									if (ByteBufferPool.delimiterChar == Ambient.usernameChars.charAt(i)) {
										allowed = true;
										break;
									}
								}

								// Key code 13 acts like Cancel and discards the typed credentials.
								if (SpriteLoader.cachedCount * 1025603675 == 13) {
									Ambient.loginStep = 0;
									Ambient.username = "";
									Ambient.password = "";
									LoginTimer.authCodeValue = 0;
									Ambient.authCode = "";
									Ambient.trustDevice = true;
								} else {
									if (0 == Ambient.focusedField * -1195591689) {
										if (SpriteLoader.cachedCount * 1025603675 == 85) {
											if (Ambient.username.length() > 0) {
												Ambient.username = Ambient.username.substring(0, Ambient.username.length() - 1);
											}
										}

										// Key codes 84 and 80 both move focus to the password
										// field.
										if (SpriteLoader.cachedCount * 1025603675 == 84) {
											Ambient.focusedField = 1117862343;
										} else if (SpriteLoader.cachedCount * 1025603675 == 80) {
											Ambient.focusedField = 1117862343;
										}

										// The username is capped at 320 characters and the
										// password at 20. Extra characters are dropped without any
										// message.
										if (allowed && Ambient.username.length() < 320) {
											Ambient.username = Ambient.username + ByteBufferPool.delimiterChar;
										}
									} else if (1 == -1195591689 * Ambient.focusedField) {
										if (85 == 1025603675 * SpriteLoader.cachedCount) {
											if (Ambient.password.length() > 0) {
												Ambient.password = Ambient.password.substring(0, Ambient.password.length() - 1);
											}
										}

										if (84 == 1025603675 * SpriteLoader.cachedCount) {
											Ambient.focusedField = 0;
										} else if (SpriteLoader.cachedCount * 1025603675 == 80) {
											Ambient.focusedField = 0;
										}

										// Focus has already been set back to 0 at this point. If
										// validation fails, the user returns to the username
										// field.
										if (84 == SpriteLoader.cachedCount * 1025603675) {
											Ambient.username = Ambient.username.trim();
											if (Ambient.username.length() == 0) {
												ObjectPlacer.setConfig(TextStrings.emptyUsernameLine1, TextStrings.emptyUsernameLine2, TextStrings.emptyUsernameLine3, -2068183384);
												return;
											}

											if (Ambient.password.length() == 0) {
												ObjectPlacer.setConfig(TextStrings.emptyPasswordLine1, TextStrings.emptyPasswordLine2, TextStrings.emptyPasswordLine3, 60081358);
												return;
											}

											ObjectPlacer.setConfig(TextStrings.connectingLine1, TextStrings.connectingLine2, TextStrings.connectingLine3, -1690722343);
											LoginType loginType;
											if (ModelSettings.options.rememberedUsers.containsKey(HashUtil.hash(Ambient.username, -1207010619))) {
												loginType = LoginType.rememberedLogin;
											} else {
												loginType = LoginType.normalLogin;
											}

											InterfaceState.loginType = loginType;
											StateManager.setState(20, -1568705737);
											return;
										}

										if (allowed && Ambient.password.length() < 20) {
											Ambient.password = Ambient.password + ByteBufferPool.delimiterChar;
										}
									}
								}
							}
						} else if (4 == -1477553803 * Ambient.loginStep) {
							buttonY = 321;
							if (1 == button && clickX >= 302 - 75 && clickX <= 302 + 75 && clickY >= buttonY - 20 && clickY <= buttonY + 20) {
								Ambient.authCode.trim();
								// Only the length is checked here. parseInt depends on
								// allowedDigits having admitted digits only; otherwise its
								// NumberFormatException is wrapped by the outer catch.
								if (Ambient.authCode.length() != 6) {
									ObjectPlacer.setConfig(TextStrings.invalidCodeLine1, TextStrings.invalidCodeLine2, TextStrings.invalidCodeLine3, 813923749);
									return;
								}

								LoginTimer.authCodeValue = Integer.parseInt(Ambient.authCode) * 691341825;
								// The input is cleared once parsed, so a retry starts from an
								// empty code.
								Ambient.authCode = "";
								LoginType loginType;
								// trustComputer chooses between the trusted and plain auth login
								// types.
								if (Ambient.trustDevice) {
									loginType = LoginType.trustedAuthLogin;
								} else {
									loginType = LoginType.authLogin;
								}

								InterfaceState.loginType = loginType;
								ObjectPlacer.setConfig(TextStrings.connectingLine1, TextStrings.connectingLine2, TextStrings.connectingLine3, -458488326);
								StateManager.setState(20, -1274430844);
								return;
							}

							if (1 == button) {
								// Each click inside x 373..512, y 263..296 toggles trustComputer.
								if (clickX >= 373 && clickX <= 512 && clickY >= 263 && clickY <= 296) {
									Ambient.trustDevice = !Ambient.trustDevice;
								}

								if (1 == button && clickX >= 348 && clickX <= 416 && clickY >= 351 && clickY <= 363) {
									BrowserLauncher.open(OptionSetter.buildUrl("secure", true, (byte) -12) + "m=totp-authenticator/disableTOTPRequest", true, "openjs", false, 876933569);
								}

								// Unlike the details page, cancelling here leaves trustComputer as
								// it was.
								if (button == 1 && clickX >= 462 - 75 && clickX <= 462 + 75 && clickY >= buttonY - 20 && clickY <= buttonY + 20) {
									Ambient.loginStep = 0;
									Ambient.username = "";
									Ambient.password = "";
									LoginTimer.authCodeValue = 0;
									Ambient.authCode = "";
								}
							}

							while (Widget.pollKeyQueue(0)) {
								boolean allowed = false;

								for (int i = 0; i < Ambient.codeChars.length(); ++i) {
									if (ByteBufferPool.delimiterChar == Ambient.codeChars.charAt(i)) {
										allowed = true;
										break;
									}
								}

								if (13 == SpriteLoader.cachedCount * 1025603675) {
									Ambient.loginStep = 0;
									Ambient.username = "";
									Ambient.password = "";
									LoginTimer.authCodeValue = 0;
									Ambient.authCode = "";
								} else {
									if (85 == 1025603675 * SpriteLoader.cachedCount) {
										if (Ambient.authCode.length() > 0) {
											Ambient.authCode = Ambient.authCode.substring(0, Ambient.authCode.length() - 1);
										}
									}

									if (SpriteLoader.cachedCount * 1025603675 == 84) {
										Ambient.authCode.trim();
										if (Ambient.authCode.length() != 6) {
											ObjectPlacer.setConfig(TextStrings.invalidCodeLine1, TextStrings.invalidCodeLine2, TextStrings.invalidCodeLine3, 320570989);
											return;
										}

										LoginTimer.authCodeValue = Integer.parseInt(Ambient.authCode) * 691341825;
										Ambient.authCode = "";
										LoginType loginType;
										if (Ambient.trustDevice) {
											loginType = LoginType.trustedAuthLogin;
										} else {
											loginType = LoginType.authLogin;
										}

										InterfaceState.loginType = loginType;
										ObjectPlacer.setConfig(TextStrings.connectingLine1, TextStrings.connectingLine2, TextStrings.connectingLine3, 2076475848);
										StateManager.setState(20, -2015187999);
										return;
									}

									// At most 6 characters are accepted, matching the exact-length
									// check on submit.
									if (allowed && Ambient.authCode.length() < 6) {
										Ambient.authCode = Ambient.authCode + ByteBufferPool.delimiterChar;
									}
								}
							}
						}

					}
				}
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "cw.k(" + ')');
		} 
	}

	/**
	 * Indices below npcCount are treated as Npc. Indices at or above it are treated as Pawn, and
	 * pawnIndices is read at index minus npcCount. Every element re-projects because
	 * projectToScreen sets client.screenX/Y; a negative screenX means no on-screen point, and that
	 * element is skipped.
	 */
	static final void drawEntityOverlay(MobileEntity mobileEntity, int index, int x, int y, int width, int height, int check) {
		try {
			// Only the Pawn branch checks for a null transformed definition. When it is null,
			// nothing at all is drawn.
			if (null != mobileEntity && mobileEntity.isValid((short) -7081)) {
				if (mobileEntity instanceof Pawn) {
					CacheStore def = ((Pawn) mobileEntity).definition;
					if (def.transforms != null) {
						def = def.transform((byte) 58);
					}

					if (def == null) {
						return;
					}
				}

				if (index < -502161649 * client.npcCount) {
					// Icons stack upward: the first is drawn 30 px above the point and the next 55
					// px above, 25 px apart.
					int offset = 30;
					Npc npc = (Npc) mobileEntity;
					if (npc.hidden) {
						return;
					}

					if (-1 != npc.statusIcon * -2063879489 || -1 != 2093284217 * npc.headIcon) {
						Painter2.projectToScreen(mobileEntity, mobileEntity.modelHeight * 588183311 + 15, (byte) -75);
						if (-312840217 * client.screenX > -1) {
							if (-1 != npc.statusIcon * -2063879489) {
								SpriteArray.icons[npc.statusIcon * -2063879489].drawAt(x + client.screenX * -312840217 - 12, y + client.screenY * -375238589 - offset);
								offset += 25;
							}

							if (-1 != 2093284217 * npc.headIcon) {
								HealthSpriteArray.headIcons[npc.headIcon * 2093284217].drawAt(x + client.screenX * -312840217 - 12, y + client.screenY * -375238589 - offset);
								offset += 25;
							}
						}
					}

					// The index >= 0 test guards the npcIndices lookup.
					if (index >= 0 && 10 == client.hintArrowType * -900207641 && client.hintArrowNpcIndex * -1148342345 == client.npcIndices[index]) {
						Painter2.projectToScreen(mobileEntity, mobileEntity.modelHeight * 588183311 + 15, (byte) 1);
						if (client.screenX * -312840217 > -1) {
							SpriteHolder.hintArrows[1].drawAt(x + client.screenX * -312840217 - 12, y + client.screenY * -375238589 - offset);
						}
					}
				} else {
					CacheStore def0 = ((Pawn) mobileEntity).definition;
					if (null != def0.transforms) {
						def0 = def0.transform((byte) 23);
					}

					if (def0.headIcon * -1172162869 >= 0 && def0.headIcon * -1172162869 < HealthSpriteArray.headIcons.length) {
						Painter2.projectToScreen(mobileEntity, mobileEntity.modelHeight * 588183311 + 15, (byte) -26);
						if (-312840217 * client.screenX > -1) {
							HealthSpriteArray.headIcons[def0.headIcon * -1172162869].drawAt(x + client.screenX * -312840217 - 12, y + client.screenY * -375238589 - 30);
						}
					}

					// The pawn hint arrow blinks: it shows while cycle % 20 < 10, giving 10 cycles
					// on and 10 off.
					if (1 == client.hintArrowType * -900207641 && client.hintArrowPawnIndex * 59559297 == client.pawnIndices[index - -502161649 * client.npcCount] && client.cycle * 1308178505 % 20 < 10) {
						Painter2.projectToScreen(mobileEntity, mobileEntity.modelHeight * 588183311 + 15, (byte) -66);
						if (client.screenX * -312840217 > -1) {
							SpriteHolder.hintArrows[0].drawAt(x + client.screenX * -312840217 - 12, y + client.screenY * -375238589 - 28);
						}
					}
				}

				// Pawn text always shows. Npc text needs overheadMuted false; then chatMode 4
				// shows everything, while 0 and 3 show only text not from chat. Mode 1 shows text
				// not from chat only when the npc's name is a friend.
				if (null != mobileEntity.overheadText && (index >= client.npcCount * -502161649 || !mobileEntity.overheadMuted && (4 == client.chatMode * -944303579 || !mobileEntity.overheadFromChat && (0 == client.chatMode * -944303579 || 3 == client.chatMode * -944303579 || -944303579 * client.chatMode == 1 && CacheFiles.isFriend(((Npc) mobileEntity).name, false, (byte) -110))))) {
					Painter2.projectToScreen(mobileEntity, mobileEntity.modelHeight * 588183311, (byte) -41);
					// Entries past overheadCapacity are dropped. The parallel overhead arrays
					// share one slot index.
					if (client.screenX * -312840217 > -1 && 360921629 * client.overheadCount < client.overheadCapacity * 563342627) {
						// Half the width is stored so the text can be centred on the projected
						// point.
						client.overheadHalfWidths[360921629 * client.overheadCount] = UrlStreamLoader.requestPool.stringWidth(mobileEntity.overheadText) / 2;
						client.overheadHeights[360921629 * client.overheadCount] = UrlStreamLoader.requestPool.height;
						client.overheadXs[360921629 * client.overheadCount] = client.screenX * -312840217;
						client.overheadYs[360921629 * client.overheadCount] = client.screenY * -375238589;
						client.overheadColors[360921629 * client.overheadCount] = mobileEntity.overheadColor * 1417985753;
						client.overheadEffects[360921629 * client.overheadCount] = mobileEntity.overheadEffect * 2084077335;
						client.overheadCycles[360921629 * client.overheadCount] = mobileEntity.overheadCycle * 1650237151;
						client.overheadTexts[360921629 * client.overheadCount] = mobileEntity.overheadText;
						client.overheadCount += 1884772405;
					}
				}

				if (-111155305 * mobileEntity.healthBarCycle > client.cycle * 1308178505) {
					Painter2.projectToScreen(mobileEntity, 15 + mobileEntity.modelHeight * 588183311, (byte) -75);
					if (-312840217 * client.screenX > -1) {
						// Npc bars are 30 px wide; pawn bars use the definition's width.
						int barWidth = 30;
						if (index >= client.npcCount * -502161649) {
							barWidth = ((Pawn) mobileEntity).definition.healthBarWidth * 1582959543;
						}

						// The fill is proportional: width 30 with health 7 of 20 gives 10. It is
						// clamped to the width, and nonzero health that rounds to 0 is drawn as 1
						// px. maxHealth must be nonzero.
						int fill = barWidth * (mobileEntity.health * -728238545) / (-1437565613 * mobileEntity.maxHealth);
						if (fill > barWidth) {
							fill = barWidth;
						} else if (0 == fill && 0 < mobileEntity.health * -728238545) {
							fill = 1;
						}

						// The filled part is drawn first and the remainder after it, both 5 px
						// tall and starting 3 px above the projected point.
						DrawUtil.fillRect(x + client.screenX * -312840217 - barWidth / 2, y + client.screenY * -375238589 - 3, fill, 5, 65280);
						DrawUtil.fillRect(x + client.screenX * -312840217 - barWidth / 2 + fill, y + client.screenY * -375238589 - 3, barWidth - fill, 5, 16711680);
					}
				}

				// Up to four hit splats. Splats 1..3 shift the shared client.screenX/Y after
				// projection. This is harmless because the next slot projects again.
				for (int i = 0; i < 4; ++i) {
					if (mobileEntity.hitCycles[i] > 1308178505 * client.cycle) {
						// Splats are anchored at half the model height.
						Painter2.projectToScreen(mobileEntity, 588183311 * mobileEntity.modelHeight / 2, (byte) -43);
						if (client.screenX * -312840217 > -1) {
							if (1 == i) {
								client.screenY -= -1310082980;
							}

							if (2 == i) {
								client.screenX -= 1079773593;
								client.screenY -= 1492442158;
							}

							if (3 == i) {
								client.screenX += 1079773593;
								client.screenY -= 1492442158;
							}

							CacheRegistry.slotArray[mobileEntity.hitTypes[i]].drawAt(x + client.screenX * -312840217 - 12, y + client.screenY * -375238589 - 12);
							client.smallFont.drawCentered(Integer.toString(mobileEntity.hitValues[i]), x + client.screenX * -312840217 - 1, y + client.screenY * -375238589 + 3, 16777215, 0);
						}
					}
				}

			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "cw.az(" + ')');
		}
	}
}
