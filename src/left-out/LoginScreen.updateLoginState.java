// Out of the build: version E copy of the login-screen input handler, from LoginScreen; nothing calls it. The built copy is AmbientSoundSpawner.processLoginInput (called from client.tick).

	static void updateLoginState(LoginState loginState, int check) {
		try {
			// While the overlay is active, input goes only to Painter.update and the login screen
			// ignores it for this call.
			if (InterfaceState.overlayActive) {
				Painter.update(loginState, -1885622155);
				return;
			}

			// mute toggle in the bottom right corner
			if ((1 == 1629072957 * MouseInputHandler.snapshotModifiers || !client.separateButtons && 4 == MouseInputHandler.snapshotModifiers * 1629072957) && MouseInputHandler.snapshotPressX * 472132205 >= 715 && MouseInputHandler.snapshotPressY * 1498262827 >= 453) {
				// Reached by a press with modifier value 1, or 4 when buttons are not separate, at
				// x 715 or more and y 453 or more. The new setting is saved before the song is
				// started or stopped.
				ModelSettings.options.muted = !ModelSettings.options.muted;
				LoginPanel.savePreferences(1457292625);
				if (!ModelSettings.options.muted) {
					ArchiveStore archive = CacheRegistry.activeHandler;
					// To play, the group is looked up by name in the active archive and its file
					// by an empty name; then 255 and false are passed to playSong.
					int hash = archive.getGroupId("scape main", 2039215422);
					CursorState.playSong(archive, hash, archive.getFileId(hash, "", -1684259954), 255, false, (byte) 52);
				} else {
					RenderHelper.stopSong(1285074279);
				}
			}

			// Nothing here runs in game state 5. In every other state the cycle counter changes by
			// its constant step before the state check.
			if (client.gameState * 346046433 != 5) {
				InterfaceState.cycleCounter -= 1377720567;
				// Only states 10 and 11 handle login clicks and keys.
				if (client.gameState * 346046433 == 10 || 11 == client.gameState * 346046433) {
					// When loginScreenStep is 0, a press in the box x 5 to 105, y 463 to 498 calls
					// loadFileIndex and ends the call. With an open dialog, loadFileIndex is
					// called anyway but handling goes on.
					if (0 == -115420339 * client.loginScreenStep) {
						byte left = 5;
						byte width = 100;
						byte height = 35;
						int top = 463;
						if (1 == MouseInputHandler.snapshotModifiers * 1629072957 || !client.separateButtons && 4 == MouseInputHandler.snapshotModifiers * 1629072957) {
							if (MouseInputHandler.snapshotPressX * 472132205 >= left && MouseInputHandler.snapshotPressX * 472132205 <= left + width && MouseInputHandler.snapshotPressY * 1498262827 >= top && MouseInputHandler.snapshotPressY * 1498262827 <= top + height) {
								ScreenMode.loadFileIndex(1219489024);
								return;
							}
						}

						if (DialogState.current != null) {
							ScreenMode.loadFileIndex(911319610);
						}
					}

					// Snapshot of the last press; with buttons not separate, value 4 counts as
					// button 1, as in the mute check above.
					int button = MouseInputHandler.snapshotModifiers * 1629072957;
					int clickX = MouseInputHandler.snapshotPressX * 472132205;
					int clickY = MouseInputHandler.snapshotPressY * 1498262827;
					if (!client.separateButtons && button == 4) {
						button = 1;
					}

					int buttonY;
					// Step 0 shows two buttons 150 wide and 40 high, centred on x 302 and x 462.
					// At y 291 the left one spans x 227 to 377 and y 271 to 311.
					if (0 == -1477553803 * Ambient.loginStep) {
						buttonY = 291;
						if (1 == button && clickX >= 302 - 75 && clickX <= 75 + 302 && clickY >= buttonY - 20 && clickY <= buttonY + 20) {
							// The left button opens the account-creation page in a browser and
							// leaves the login state unchanged.
							BrowserLauncher.open(OptionSetter.buildUrl("secure", true, (byte) 23) + "m=account-creation/g=oldscape/create_account_funnel.ws", true, "openjs", false, -278968859);
						}

						if (1 == button && clickX >= 462 - 75 && clickX <= 462 + 75 && clickY >= buttonY - 20 && clickY <= buttonY + 20) {
							// The right button picks a message by world flag bits 4 and 1024: both
							// set, only 4, only 1024, or neither. The first three store one step
							// value and the last stores another, and each one clears the focus.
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
						// Step 1 drains the key queue first: code 84 shows the enter-details
						// message and step, and code 13 returns to step 0.
						if (-1477553803 * Ambient.loginStep == 1) {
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

							// Its buttons sit lower, at y 321. The left one does what key 84 does,
							// and the right one goes back to step 0.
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
							// Step 2 focus clicks test only y, at any x: y 246 to 260 sets focus
							// 0, and y 261 to 275 stores the other focus value.
							buttonY = 231;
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
								// Only the username is trimmed. An empty name or password shows
								// its message and returns without changing state.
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
								// The login type depends on whether the hash of the trimmed
								// username is a key in rememberedUsers; state 20 is set after the
								// connecting message.
								if (ModelSettings.options.rememberedUsers.containsKey(HashUtil.hash(Ambient.username, 683627844))) {
									loginType = LoginType.rememberedLogin;
								} else {
									loginType = LoginType.normalLogin;
								}

								InterfaceState.loginType = loginType;
								StateManager.setState(20, -1991125964);
								return;
							}

							// The right button clears username, password and both code fields,
							// sets trustDevice back to true and returns to step 0.
							if (button == 1 && clickX >= 462 - 75 && clickX <= 462 + 75 && clickY >= buttonY - 20 && clickY <= buttonY + 20) {
								Ambient.loginStep = 0;
								Ambient.username = "";
								Ambient.password = "";
								LoginTimer.authCodeValue = 0;
								Ambient.authCode = "";
								Ambient.trustDevice = true;
							}

							while (Widget.pollKeyQueue(0)) {
								// A typed character is accepted only if it occurs in
								// usernameChars; the same test gates the password field too.
								boolean allowed = false;

								for (int i = 0; i < Ambient.usernameChars.length(); ++i) {
									if (ByteBufferPool.delimiterChar == Ambient.usernameChars.charAt(i)) {
										allowed = true;
										break;
									}
								}

								// Code 13 clears the form the same way the right button does,
								// whichever field has focus.
								if (SpriteLoader.cachedCount * 1025603675 == 13) {
									Ambient.loginStep = 0;
									Ambient.username = "";
									Ambient.password = "";
									LoginTimer.authCodeValue = 0;
									Ambient.authCode = "";
									Ambient.trustDevice = true;
								} else {
									// In the username field, code 85 deletes the last character
									// and codes 84 and 80 move focus away. An allowed character is
									// appended while the name is under 320 characters.
									if (0 == Ambient.focusedField * -1195591689) {
										if (SpriteLoader.cachedCount * 1025603675 == 85) {
											if (Ambient.username.length() > 0) {
												Ambient.username = Ambient.username.substring(0, Ambient.username.length() - 1);
											}
										}

										if (SpriteLoader.cachedCount * 1025603675 == 84) {
											Ambient.focusedField = 1117862343;
										} else if (SpriteLoader.cachedCount * 1025603675 == 80) {
											Ambient.focusedField = 1117862343;
										}

										if (allowed && Ambient.username.length() < 320) {
											Ambient.username = Ambient.username + ByteBufferPool.delimiterChar;
										}
									} else if (1 == -1195591689 * Ambient.focusedField) {
										if (85 == 1025603675 * SpriteLoader.cachedCount) {
											if (Ambient.password.length() > 0) {
												Ambient.password = Ambient.password.substring(0, Ambient.password.length() - 1);
											}
										}

										// Focus goes back to field 0 before the submit check, so a
										// failed submit leaves the username field focused.
										if (84 == 1025603675 * SpriteLoader.cachedCount) {
											Ambient.focusedField = 0;
										} else if (SpriteLoader.cachedCount * 1025603675 == 80) {
											Ambient.focusedField = 0;
										}

										// Code 84 in the password field submits the same way the
										// left button does.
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

										// Passwords stop growing at 20 characters.
										if (allowed && Ambient.password.length() < 20) {
											Ambient.password = Ambient.password + ByteBufferPool.delimiterChar;
										}
									}
								}
							}
						} else if (4 == -1477553803 * Ambient.loginStep) {
							// Step 4 takes a code, with the same left and right buttons at y 321.
							buttonY = 321;
							if (1 == button && clickX >= 302 - 75 && clickX <= 302 + 75 && clickY >= buttonY - 20 && clickY <= buttonY + 20) {
								Ambient.authCode.trim();
								// Any length other than 6 shows the invalid-code message and
								// returns.
								if (Ambient.authCode.length() != 6) {
									ObjectPlacer.setConfig(TextStrings.invalidCodeLine1, TextStrings.invalidCodeLine2, TextStrings.invalidCodeLine3, 813923749);
									return;
								}

								// The code is parsed as a decimal int and stored multiplied by its
								// constant; the text is cleared before the state changes.
								LoginTimer.authCodeValue = Integer.parseInt(Ambient.authCode) * 691341825;
								Ambient.authCode = "";
								LoginType loginType;
								// trustDevice chooses between the trusted and the plain
								// authenticator login types; here the type is set before the
								// connecting message.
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
								// A click at x 373 to 512, y 263 to 296 toggles trustDevice.
								if (clickX >= 373 && clickX <= 512 && clickY >= 263 && clickY <= 296) {
									Ambient.trustDevice = !Ambient.trustDevice;
								}

								// The smaller region at x 348 to 416, y 351 to 363 opens the
								// authenticator-disable page named in the string.
								if (1 == button && clickX >= 348 && clickX <= 416 && clickY >= 351 && clickY <= 363) {
									BrowserLauncher.open(OptionSetter.buildUrl("secure", true, (byte) -12) + "m=totp-authenticator/disableTOTPRequest", true, "openjs", false, 876933569);
								}

								// Unlike the step 2 reset, this one leaves trustDevice as it is.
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

								// Code characters must occur in codeChars, and at most six are
								// kept.
								for (int i = 0; i < Ambient.codeChars.length(); ++i) {
									if (ByteBufferPool.delimiterChar == Ambient.codeChars.charAt(i)) {
										allowed = true;
										break;
									}
								}

								// Code 13 resets to step 0 and clears the fields, 85 deletes one
								// character, and 84 submits the same way the left button does.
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
			// Failures are rethrown through ErrorWrapper.wrap with this method's tag.
			throw ErrorWrapper.wrap(ex, "cw.k(" + ')');
		} 
	}
