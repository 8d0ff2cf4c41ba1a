// Out of the build: version C copy of the login-screen input handler, from CachedDefinition; nothing calls it. The built copy is AmbientSoundSpawner.processLoginInput (called from client.tick).
    // Handles mouse clicks and typed keys on the login screen.
    public static void updateLoginScreen(ClickEvent clickEvent, int guard) {
        // Every exception thrown below reaches the catch at the end: the IllegalStateException
        // from a guard check, a NumberFormatException from parsing the code, or a failure inside a
        // called method. There it is passed to wrapError with the tag "ae.z()", and whatever
        // wrapError returns is thrown, so no failure is swallowed here.
        try {
            // The overlay test runs before the music toggle, the game-state checks and the
            // loginTicks decrement. While the overlay is open, none of that state changes for this
            // call.
            if (ChatRenderer.overlayOpen) {
                // Every guard check in this method compares against -912950227. A caller must pass
                // a smaller value. Otherwise the first check reached returns or throws
                // IllegalStateException, and no input below it is handled.
                if (guard >= -912950227) {
                    return;
                }
                // With the overlay open, the click goes to handleInterfaceClick and no
                // login-screen handling happens.
                AnimationSequence.handleInterfaceClick(clickEvent, (byte) -11);
                // Returning here stops the same click from also reaching the music toggle or a
                // login button behind the overlay.
                return;
            }

            // The labelled block lets a press that fails the modifier test skip only the toggle,
            // with break, and still fall through to the game-state checks. For example, a modifier
            // value of 2 while not muted is neither 1 nor 4, so it breaks out and handling
            // continues.
            soundToggle: {
                // A press counts for the music toggle when snapshotModifiers is 1, or when it is 4
                // while InstrumentSegment.muted is false. The selector box and button below use
                // the same rule.
                if (1629072957 * MouseInputHandler.snapshotModifiers != 1) {
                    if (guard >= -912950227) {
                        return;
                    }
                    // When muted, a modifier value of 4 never reaches the area test, so only a
                    // value of 1 can toggle music.
                    if (InstrumentSegment.muted) {
                        break soundToggle;
                    }
                    if (guard >= -912950227) {
                        throw new IllegalStateException();
                    }
                    // Reached only when not muted. Any value other than 1 or 4 leaves the block
                    // here.
                    if (1629072957 * MouseInputHandler.snapshotModifiers != 4) {
                        break soundToggle;
                    }
                    if (guard >= -912950227) {
                        throw new IllegalStateException();
                    }
                }
                // The toggle area has no upper bound: any press with x >= 715 and y >= 453 hits
                // it.
                if (MouseInputHandler.snapshotPressX * 472132205 >= 715 && 1498262827 * MouseInputHandler.snapshotPressY >= 453) {
                    // This guard check returns instead of throwing, so a caller whose guard is too
                    // large silently loses the toggle and everything after it.
                    if (guard >= -912950227) {
                        return;
                    }
                    // settings is the same object as SceneInput.sceneNode, so the flip is seen by
                    // the musicOff read a few lines down.
                    TextureSource settings = SceneInput.sceneNode;
                    // toggled is always the negation of the current musicOff, so each press in the
                    // area flips the setting once. Two presses in two calls restore it.
                    boolean toggled;
                    if (!SceneInput.sceneNode.musicOff) {
                        if (guard >= -912950227) {
                            throw new IllegalStateException();
                        }
                        toggled = true;
                    } else {
                        toggled = false;
                    }

                    settings.musicOff = toggled;
                    // The new musicOff value is persisted before the branch below starts or stops
                    // music.
                    SceneObjectArray.persist(-1567766695);
                    // Turning music on plays "scape main". Turning it off clears the event queue
                    // and resets trackId and configArchiveRef.
                    if (!SceneInput.sceneNode.musicOff) {
                        if (guard >= -912950227) {
                            throw new IllegalStateException();
                        }
                        // This branch reads musicOff after the write above, so music starts only
                        // on an off-to-on flip and stops only on an on-to-off flip.
                        LayerSystem.playSong(ChatUtil.fontHolder, "scape main", "", 255, false, (byte) 1);
                    } else {
                        RsaKeys.eventQueue.clear(410806899);
                        MusicState.trackId = -771978757;
                        LocationDefinition.configArchiveRef = null;
                    }
                }
            }

            // In game state 5 nothing below runs, not even the loginTicks decrement.
            if (5 == 1315883169 * client.gameState) {
                // In state 5 this guard check throws rather than returns, so a caller with a guard
                // that is too large gets an exception here even though the state would only have
                // returned.
                if (guard >= -912950227) {
                    throw new IllegalStateException();
                }
                return;
            }

            // This decrement happens in every other state, including states the next check
            // rejects.
            ChatRenderer.loginTicks -= 1909601071;
            // Only game states 10 and 11 handle login-screen input.
            if (1315883169 * client.gameState != 10 && 1315883169 * client.gameState != 11) {
                // States outside 10 and 11 leave here after loginTicks has already been lowered,
                // so the counter keeps moving while no login input is read.
                if (guard >= -912950227) {
                    throw new IllegalStateException();
                }
                return;
            }

            // The selector box and SelectorRequest.current are only checked while loginCooldown is
            // zero.
            if (0 == 148074329 * client.loginCooldown) {
                if (guard >= -912950227) {
                    throw new IllegalStateException();
                }
                // The label lets a press that fails the modifier test break out of the box check
                // only, so the pending-request check below still runs.
                selectorBox: {
                    if (1 != 1629072957 * MouseInputHandler.snapshotModifiers) {
                        if (guard >= -912950227) {
                            throw new IllegalStateException();
                        }
                        // When muted, modifier 4 cannot open the selector, matching the
                        // music-toggle rule.
                        if (InstrumentSegment.muted) {
                            break selectorBox;
                        }
                        if (guard >= -912950227) {
                            throw new IllegalStateException();
                        }
                        if (4 != 1629072957 * MouseInputHandler.snapshotModifiers) {
                            break selectorBox;
                        }
                    }
                    // The box spans x 5..105 and y 463..498, edges included. A hit calls
                    // TimeSource.open and ends the call.
                    int boxX = 5;
                    int boxY = 463;
                    int boxWidth = 100;
                    int boxHeight = 35;
                    // Examples: presses at (5, 463) and (105, 498) both open the selector, while a
                    // press at (106, 480) misses because 106 exceeds 5 + 100.
                    if (MouseInputHandler.snapshotPressX * 472132205 >= boxX && MouseInputHandler.snapshotPressX * 472132205 <= boxX + boxWidth) {
                        if (guard >= -912950227) {
                            throw new IllegalStateException();
                        }
                        if (MouseInputHandler.snapshotPressY * 1498262827 >= boxY) {
                            if (guard >= -912950227) {
                                return;
                            }
                            if (MouseInputHandler.snapshotPressY * 1498262827 <= boxY + boxHeight) {
                                if (guard >= -912950227) {
                                    throw new IllegalStateException();
                                }
                                // Returning right after open means neither the pending-request
                                // check nor the screen handling below runs for this click.
                                TimeSource.open(-525999435);
                                return;
                            }
                        }
                    }
                }

                // A pending request also calls TimeSource.open, but unlike a click, handling
                // continues.
                if (null != SelectorRequest.current) {
                    if (guard >= -912950227) {
                        return;
                    }
                    // Handling goes on after this call. If SelectorRequest.current is still
                    // non-null afterwards, open runs again on each later call while loginCooldown
                    // is zero.
                    TimeSource.open(1624557494);
                }
            }

            // The press is read once, so every screen below tests the same button and coordinates.
            int button = 1629072957 * MouseInputHandler.snapshotModifiers;
            int pressX = 472132205 * MouseInputHandler.snapshotPressX;
            int pressY = 1498262827 * MouseInputHandler.snapshotPressY;
            // When not muted, modifier value 4 counts as button 1, matching the two checks above.
            if (!InstrumentSegment.muted) {
                if (guard >= -912950227) {
                    return;
                }
                // Example: with modifier 4 and not muted, button becomes 1 and counts as a left
                // press. When muted, button stays 4, every button == 1 test below fails and no
                // click acts on any screen, though keys on screens 1, 2 and 4 are still read.
                if (4 == button) {
                    if (guard >= -912950227) {
                        throw new IllegalStateException();
                    }
                    button = 1;
                }
            }

            // The screen is chosen from loginStep times its multiplier, and only the values 0, 1,
            // 2 and 4 have branches. Any other product, such as 3, matches nothing, and the method
            // ends after the selector checks without reading keys.
            if (0 == Ambient.loginStep * -1477553803) {
                if (guard >= -912950227) {
                    throw new IllegalStateException();
                }
                // Buttons are 150 by 40 pixels, centred on (x, buttonY), edges included. Here the
                // left button spans x 227..377 and y 271..311, and the right one at 462 spans x
                // 387..537.
                int leftButtonX = 302;
                int buttonY = 291;
                if (button == 1) {
                    if (guard >= -912950227) {
                        throw new IllegalStateException();
                    }
                    // Example: a press at (300, 290) with button 1 passes all four tests and opens
                    // account creation. The right-button test below still runs for the same press,
                    // because there is no else between them.
                    if (pressX >= leftButtonX - 75) {
                        if (guard >= -912950227) {
                            throw new IllegalStateException();
                        }
                        if (pressX <= leftButtonX + 75) {
                            if (guard >= -912950227) {
                                throw new IllegalStateException();
                            }
                            if (pressY >= buttonY - 20) {
                                if (guard >= -912950227) {
                                    throw new IllegalStateException();
                                }
                                if (pressY <= buttonY + 20) {
                                    if (guard >= -912950227) {
                                        throw new IllegalStateException();
                                    }
                                    // The left button opens the account-creation page built on the
                                    // "secure" URL.
                                    ObjectDefinition2.openUrl(ChatRenderer.buildUrl("secure", true, (byte) 4) + "m=account-creation/g=oldscape/create_account_funnel.ws", true, false, (byte) 26);
                                }
                            }
                        }
                    }
                }

                int rightButtonX = 462;
                // The two buttons cannot both match one press, because the left one ends at x 377
                // and the right one starts at x 387. A press at x 380 hits neither.
                if (1 == button) {
                    if (guard >= -912950227) {
                        throw new IllegalStateException();
                    }
                    if (pressX >= rightButtonX - 75) {
                        if (guard >= -912950227) {
                            throw new IllegalStateException();
                        }
                        if (pressX <= rightButtonX + 75) {
                            if (guard >= -912950227) {
                                throw new IllegalStateException();
                            }
                            if (pressY >= buttonY - 20) {
                                if (guard >= -912950227) {
                                    throw new IllegalStateException();
                                }
                                if (pressY <= buttonY + 20) {
                                    // The right button picks text from worldFlags: bits 4 and 1024
                                    // together give the combined warning, 4 alone the primary one,
                                    // 1024 alone the secondary one. The warnings share one
                                    // screenIndex value. With neither bit set, the login prompt
                                    // opens with focusedField 0.
                                    if ((4 & client.worldFlags * 164398169) != 0) {
                                        if (guard >= -912950227) {
                                            throw new IllegalStateException();
                                        }
                                        if (0 != (164398169 * client.worldFlags & 1024)) {
                                            if (guard >= -912950227) {
                                                throw new IllegalStateException();
                                            }
                                            // Examples: a flags product of 1028 has both bits and
                                            // shows the combined text, 4 shows the primary text,
                                            // 1024 the secondary text, and 0 opens the login
                                            // prompt.
                                            Ambient.topMessage = LoginStrings.combinedWarning1;
                                            Ambient.middleMessage = LoginStrings.combinedWarning2;
                                            Ambient.bottomMessage = LoginStrings.combinedWarning3;
                                        } else {
                                            Ambient.topMessage = LoginStrings.primaryWarning1;
                                            Ambient.middleMessage = LoginStrings.primaryWarning2;
                                            Ambient.bottomMessage = LoginStrings.primaryWarning3;
                                        }

                                        // Both warning branches store the same loginStep value,
                                        // and the prompt branch stores a different one. The
                                        // multiplier is odd, so distinct stored values give
                                        // distinct products and the next call goes to a different
                                        // screen depending on which text was shown.
                                        Ambient.loginStep = -98486563;
                                        Ambient.focusedField = 0;
                                    } else if ((164398169 * client.worldFlags & 1024) != 0) {
                                        if (guard >= -912950227) {
                                            return;
                                        }
                                        Ambient.topMessage = LoginStrings.secondaryWarning1;
                                        Ambient.middleMessage = LoginStrings.secondaryWarning2;
                                        Ambient.bottomMessage = LoginStrings.secondaryWarning3;
                                        Ambient.loginStep = -98486563;
                                        Ambient.focusedField = 0;
                                    } else {
                                        Ambient.topMessage = LoginStrings.loginPrompt1;
                                        Ambient.middleMessage = LoginStrings.loginPrompt2;
                                        Ambient.bottomMessage = LoginStrings.loginPrompt3;
                                        Ambient.loginStep = -196973126;
                                        Ambient.focusedField = 0;
                                    }
                                }
                            }
                        }
                    }
                }
            } else if (-1477553803 * Ambient.loginStep == 1) {
                if (guard >= -912950227) {
                    throw new IllegalStateException();
                }
                // On this screen keys are drained before the mouse is checked. A cachedCount of 84
                // opens the login prompt and 13 returns to screen 0.
                while (Widget.pollKeyQueue(1941552803)) {
                    if (guard >= -912950227) {
                        throw new IllegalStateException();
                    }
                    if (SpriteLoader.cachedCount * 1025603675 == 84) {
                        if (guard >= -912950227) {
                            throw new IllegalStateException();
                        }
                        Ambient.topMessage = LoginStrings.loginPrompt1;
                        Ambient.middleMessage = LoginStrings.loginPrompt2;
                        Ambient.bottomMessage = LoginStrings.loginPrompt3;
                        Ambient.loginStep = -196973126;
                        Ambient.focusedField = 0;
                    } else if (1025603675 * SpriteLoader.cachedCount == 13) {
                        // loginStep is only read at dispatch, so the rest of this call, including
                        // the mouse checks below, still uses this screen's layout. Any keys left
                        // in the queue are still read in this same loop.
                        Ambient.loginStep = 0;
                    }
                }

                // Buttons sit 30 pixels lower than on screen 0: the left one spans y 301..341.
                int leftButtonX = 302;
                int buttonY = 321;
                if (1 == button) {
                    if (guard >= -912950227) {
                        return;
                    }
                    // Example: a press at (302, 321) hits the left button, while (302, 300) misses
                    // because 300 is below 321 - 20.
                    if (pressX >= leftButtonX - 75 && pressX <= leftButtonX + 75) {
                        if (guard >= -912950227) {
                            throw new IllegalStateException();
                        }
                        if (pressY >= buttonY - 20) {
                            if (guard >= -912950227) {
                                throw new IllegalStateException();
                            }
                            if (pressY <= buttonY + 20) {
                                if (guard >= -912950227) {
                                    return;
                                }
                                Ambient.topMessage = LoginStrings.loginPrompt1;
                                Ambient.middleMessage = LoginStrings.loginPrompt2;
                                Ambient.bottomMessage = LoginStrings.loginPrompt3;
                                Ambient.loginStep = -196973126;
                                Ambient.focusedField = 0;
                            }
                        }
                    }
                }

                int rightButtonX = 462;
                if (1 == button) {
                    if (guard >= -912950227) {
                        throw new IllegalStateException();
                    }
                    // The right button only sets loginStep back to 0. Unlike the cancel on screen
                    // 2, it clears no field.
                    if (pressX >= rightButtonX - 75 && pressX <= rightButtonX + 75 && pressY >= buttonY - 20) {
                        if (guard >= -912950227) {
                            throw new IllegalStateException();
                        }
                        if (pressY <= buttonY + 20) {
                            if (guard >= -912950227) {
                                throw new IllegalStateException();
                            }
                            Ambient.loginStep = 0;
                        }
                    }
                }
            } else if (Ambient.loginStep * -1477553803 == 2) {
                if (guard >= -912950227) {
                    throw new IllegalStateException();
                }
                // There are two field rows, each 15 pixels high and ending just before fieldY. The
                // first covers y 246..260, the second y 261..275, and x is not checked.
                int fieldY = 231;
                fieldY += 30;
                if (button == 1) {
                    if (guard >= -912950227) {
                        throw new IllegalStateException();
                    }
                    // Example: pressY 250 is at least 246 and below 261, so it focuses field 0.
                    // pressY 261 fails the first row and matches the second.
                    if (pressY >= fieldY - 15) {
                        if (guard >= -912950227) {
                            return;
                        }
                        if (pressY < fieldY) {
                            if (guard >= -912950227) {
                                return;
                            }
                            Ambient.focusedField = 0;
                        }
                    }
                }

                // fieldY is now 276, so the second row covers y 261..275 and shares no pixel with
                // the first.
                fieldY += 15;
                if (button == 1) {
                    if (guard >= -912950227) {
                        return;
                    }
                    if (pressY >= fieldY - 15 && pressY < fieldY) {
                        if (guard >= -912950227) {
                            throw new IllegalStateException();
                        }
                        Ambient.focusedField = 1117862343;
                    }
                }

                fieldY += 15;
                int leftButtonX = 302;
                int buttonY = 321;
                // The buttons here use the same centres and y 301..341 as on screen 1, so the two
                // row tests above cannot overlap them.
                if (button == 1) {
                    if (guard >= -912950227) {
                        throw new IllegalStateException();
                    }
                    if (pressX >= leftButtonX - 75) {
                        if (guard >= -912950227) {
                            throw new IllegalStateException();
                        }
                        if (pressX <= leftButtonX + 75) {
                            if (guard >= -912950227) {
                                return;
                            }
                            if (pressY >= buttonY - 20) {
                                if (guard >= -912950227) {
                                    throw new IllegalStateException();
                                }
                                if (pressY <= buttonY + 20) {
                                    if (guard >= -912950227) {
                                        throw new IllegalStateException();
                                    }
                                    // Trimming comes before the empty check, so a username of only
                                    // spaces is rejected. The password is checked untrimmed.
                                    Ambient.username = Ambient.username.trim();
                                    // The trimmed name is stored before the empty checks, so " bob
                                    // " is saved as "bob" even when the submit then stops for an
                                    // empty password.
                                    if (Ambient.username.length() == 0) {
                                        if (guard >= -912950227) {
                                            return;
                                        }
                                        ObjectPlacer.setConfig(LoginStrings.emptyUsername1, LoginStrings.emptyUsername2, LoginStrings.emptyUsername3, 2129771750);
                                        return;
                                    }

                                    if (Ambient.password.length() == 0) {
                                        if (guard >= -912950227) {
                                            throw new IllegalStateException();
                                        }
                                        ObjectPlacer.setConfig(LoginStrings.emptyPassword1, LoginStrings.emptyPassword2, LoginStrings.emptyPassword3, 1994617895);
                                        return;
                                    }

                                    // The connecting strings are shown before the priority is
                                    // chosen and the state changes. An empty field returns before
                                    // this point, so its message is the last one shown.
                                    ObjectPlacer.setConfig(LoginStrings.connecting1, LoginStrings.connecting2, LoginStrings.connecting3, 1896835022);
                                    Priority priority;
                                    // The lookup uses the normalized name. A name already in
                                    // knownNames gets NORMAL priority, any other LOW.
                                    if (SceneInput.sceneNode.knownNames.containsKey(RenderHelper.normalizeName(Ambient.username, 698639797))) {
                                        if (guard >= -912950227) {
                                            throw new IllegalStateException();
                                        }
                                        priority = Priority.NORMAL;
                                    } else {
                                        priority = Priority.LOW;
                                    }

                                    // The priority is stored before setState, so whatever the
                                    // state change does can already read it.
                                    ChatRenderer.loginPriority = priority;
                                    // State 20 is set only after both fields pass. An empty field
                                    // passes its strings to setConfig and leaves the state as it
                                    // was.
                                    LayerSystem.setState(20, 1805521706);
                                    return;
                                }
                            }
                        }
                    }
                }

                int rightButtonX = 462;
                if (1 == button) {
                    if (guard >= -912950227) {
                        throw new IllegalStateException();
                    }
                    if (pressX >= rightButtonX - 75 && pressX <= rightButtonX + 75) {
                        if (guard >= -912950227) {
                            throw new IllegalStateException();
                        }
                        if (pressY >= buttonY - 20) {
                            if (guard >= -912950227) {
                                throw new IllegalStateException();
                            }
                            if (pressY <= buttonY + 20) {
                                // Cancel clears username, password, BuildChannel.tag and
                                // loadedCount, and sets checkboxChecked back to true.
                                Ambient.loginStep = 0;
                                Ambient.username = "";
                                Ambient.password = "";
                                DefinitionLoader.loadedCount = 0;
                                Ambient.authCode = "";
                                Ambient.trustDevice = true;
                            }
                        }
                    }
                }

                // The outer loop runs only once. The inner loop drains every queued key, then the
                // method returns, so all keys since the last call are handled in one pass. The
                // mouse checks above run first, so a click that submits or cancels ends the call
                // before any key is read.
                while (true) {
                    // Each true result from pollKeyQueue is treated as one key. Its code is read
                    // from SpriteLoader.cachedCount and its character from
                    // ByteBufferPool.delimiterChar, both read after the poll.
                    while (Widget.pollKeyQueue(-429939348)) {
                        // A character is appended only when delimiterChar occurs in usernameChars.
                        // This test is separate from the cachedCount tests below, and both can act
                        // on the same key.
                        boolean allowed = false;

                        // A linear scan. If usernameChars is empty, allowed stays false and no
                        // character is ever appended to either field.
                        for (int index = 0; index < Ambient.usernameChars.length(); ++index) {
                            if (ByteBufferPool.delimiterChar == Ambient.usernameChars.charAt(index)) {
                                if (guard >= -912950227) {
                                    throw new IllegalStateException();
                                }
                                allowed = true;
                                break;
                            }
                        }

                        // A cachedCount of 13 clears everything as the cancel button does, then
                        // keeps reading keys.
                        if (1025603675 * SpriteLoader.cachedCount == 13) {
                            if (guard >= -912950227) {
                                throw new IllegalStateException();
                            }
                            // There is no return after this reset, and the loop does not re-check
                            // loginStep. Keys after a 13 in the same pass still edit the now-empty
                            // fields under whatever focusedField was set.
                            Ambient.loginStep = 0;
                            Ambient.username = "";
                            Ambient.password = "";
                            DefinitionLoader.loadedCount = 0;
                            Ambient.authCode = "";
                            Ambient.trustDevice = true;
                        } else if (Ambient.focusedField * -1195591689 == 0) {
                            // 85 removes the last character. An empty username is left as it is.
                            if (85 == SpriteLoader.cachedCount * 1025603675) {
                                if (guard >= -912950227) {
                                    throw new IllegalStateException();
                                }
                                // Example: with username "ab", key 85 leaves "a". A second 85
                                // leaves "", and a third changes nothing.
                                if (Ambient.username.length() > 0) {
                                    if (guard >= -912950227) {
                                        throw new IllegalStateException();
                                    }
                                    Ambient.username = Ambient.username.substring(0, Ambient.username.length() - 1);
                                }
                            }

                            // 84 or 80 moves focus to the value the second field row sets on
                            // click.
                            if (84 == 1025603675 * SpriteLoader.cachedCount) {
                                // The focus change comes before the append test, so a key that is
                                // 84 or 80 and also listed in usernameChars moves focus and is
                                // still appended to the username in the same iteration.
                                Ambient.focusedField = 1117862343;
                            } else {
                                if (guard >= -912950227) {
                                    throw new IllegalStateException();
                                }
                                if (80 == 1025603675 * SpriteLoader.cachedCount) {
                                    if (guard >= -912950227) {
                                        throw new IllegalStateException();
                                    }
                                    Ambient.focusedField = 1117862343;
                                }
                            }

                            if (allowed) {
                                if (guard >= -912950227) {
                                    throw new IllegalStateException();
                                }
                                // The username stops at 320 characters, and further characters are
                                // dropped.
                                if (Ambient.username.length() < 320) {
                                    // Example: a 319-character name takes one more character and
                                    // reaches 320, after which the length test fails and further
                                    // characters are ignored.
                                    Ambient.username = Ambient.username + ByteBufferPool.delimiterChar;
                                }
                            }
                        } else if (1 == Ambient.focusedField * -1195591689) {
                            if (guard >= -912950227) {
                                throw new IllegalStateException();
                            }
                            if (SpriteLoader.cachedCount * 1025603675 == 85) {
                                if (guard >= -912950227) {
                                    return;
                                }
                                if (Ambient.password.length() > 0) {
                                    if (guard >= -912950227) {
                                        throw new IllegalStateException();
                                    }
                                    Ambient.password = Ambient.password.substring(0, Ambient.password.length() - 1);
                                }
                            }

                            // 84 or 80 moves focus back to field 0. 84 then also submits, with the
                            // same checks and order as the login button.
                            if (84 == SpriteLoader.cachedCount * 1025603675 || 80 == SpriteLoader.cachedCount * 1025603675) {
                                // Focus goes back to field 0 before the submit below, so a submit
                                // that fails on an empty field leaves the cursor on the username.
                                Ambient.focusedField = 0;
                            }

                            if (84 == SpriteLoader.cachedCount * 1025603675) {
                                if (guard >= -912950227) {
                                    throw new IllegalStateException();
                                }
                                Ambient.username = Ambient.username.trim();
                                if (Ambient.username.length() == 0) {
                                    // A return inside the drain loop leaves any keys still queued
                                    // unread until a later call, because pollKeyQueue is not
                                    // called again in this call.
                                    ObjectPlacer.setConfig(LoginStrings.emptyUsername1, LoginStrings.emptyUsername2, LoginStrings.emptyUsername3, 1994248243);
                                    return;
                                }

                                if (Ambient.password.length() == 0) {
                                    ObjectPlacer.setConfig(LoginStrings.emptyPassword1, LoginStrings.emptyPassword2, LoginStrings.emptyPassword3, 1951485667);
                                    return;
                                }

                                ObjectPlacer.setConfig(LoginStrings.connecting1, LoginStrings.connecting2, LoginStrings.connecting3, 1956224355);
                                Priority priority;
                                if (SceneInput.sceneNode.knownNames.containsKey(RenderHelper.normalizeName(Ambient.username, 698639797))) {
                                    if (guard >= -912950227) {
                                        throw new IllegalStateException();
                                    }
                                    priority = Priority.NORMAL;
                                } else {
                                    priority = Priority.LOW;
                                }

                                ChatRenderer.loginPriority = priority;
                                // As with the login button, only a submit that reaches this point
                                // moves to state 20. Both empty-field returns leave the state
                                // unchanged.
                                LayerSystem.setState(20, 1408783702);
                                return;
                            }

                            if (allowed) {
                                if (guard >= -912950227) {
                                    return;
                                }
                                // The password stops at 20 characters.
                                if (Ambient.password.length() < 20) {
                                    // Example: a 19-character password accepts one more character.
                                    // At 20 characters, further characters are ignored, while key
                                    // 85 can still shorten it.
                                    Ambient.password = Ambient.password + ByteBufferPool.delimiterChar;
                                }
                            }
                        }
                    }

                    // Reached once the queue is empty, without going through the outer loop again.
                    // Screen 2 gives no click or key handling after this point.
                    return;
                }
            } else if (4 == -1477553803 * Ambient.loginStep) {
                if (guard >= -912950227) {
                    throw new IllegalStateException();
                }
                int leftButtonX = 302;
                int buttonY = 321;
                // Submit, checkbox, link and cancel are tested in this order by separate ifs with
                // no else, so one press is checked against each. Only a hit on submit returns
                // early.
                if (1 == button) {
                    if (guard >= -912950227) {
                        throw new IllegalStateException();
                    }
                    if (pressX >= leftButtonX - 75) {
                        if (guard >= -912950227) {
                            return;
                        }
                        if (pressX <= leftButtonX + 75) {
                            if (guard >= -912950227) {
                                throw new IllegalStateException();
                            }
                            // Submitting needs exactly 6 characters in BuildChannel.tag. Any other
                            // length passes the invalid-code strings to setConfig and leaves the
                            // state unchanged.
                            if (pressY >= buttonY - 20 && pressY <= buttonY + 20) {
                                if (guard >= -912950227) {
                                    throw new IllegalStateException();
                                }
                                Ambient.authCode.trim();
                                // Examples: an entry of "12345" shows the invalid-code strings and
                                // keeps the entry, while "123456" goes on to the parse.
                                if (Ambient.authCode.length() != 6) {
                                    ObjectPlacer.setConfig(LoginStrings.invalidCode1, LoginStrings.invalidCode2, LoginStrings.invalidCode3, 2140301062);
                                    return;
                                }

                                // The tag is parsed before it is cleared. A tag that is not an int
                                // throws NumberFormatException, which the catch at the end
                                // rethrows through wrapError.
                                DefinitionLoader.loadedCount = Integer.parseInt(Ambient.authCode) * -1042182137;
                                // The entry is cleared only after the parse succeeds. A parse
                                // failure throws first and leaves the entry as it was.
                                Ambient.authCode = "";
                                Priority priority;
                                // A checked box gives HIGH priority, an unchecked one IDLE.
                                if (Ambient.trustDevice) {
                                    if (guard >= -912950227) {
                                        throw new IllegalStateException();
                                    }
                                    priority = Priority.HIGH;
                                } else {
                                    priority = Priority.IDLE;
                                }

                                // On this screen the priority is stored before the connecting
                                // strings are shown, while the name submit on screen 2 shows the
                                // strings first. Both end with state 20.
                                ChatRenderer.loginPriority = priority;
                                ObjectPlacer.setConfig(LoginStrings.connecting1, LoginStrings.connecting2, LoginStrings.connecting3, 1981202273);
                                LayerSystem.setState(20, 1910610971);
                                return;
                            }
                        }
                    }
                }

                if (1 == button) {
                    if (guard >= -912950227) {
                        throw new IllegalStateException();
                    }
                    // The checkbox area spans x 373..512 and y 263..296. Each press flips
                    // checkboxChecked.
                    if (pressX >= 373) {
                        if (guard >= -912950227) {
                            throw new IllegalStateException();
                        }
                        if (pressX <= 512) {
                            if (guard >= -912950227) {
                                return;
                            }
                            // Examples: a press at (400, 280) flips the checkbox, while (400, 297)
                            // misses. The area lies entirely above the buttons' y 301, so no press
                            // can both flip it and hit a button.
                            if (pressY >= 263 && pressY <= 296) {
                                boolean checked;
                                if (!Ambient.trustDevice) {
                                    if (guard >= -912950227) {
                                        throw new IllegalStateException();
                                    }
                                    checked = true;
                                } else {
                                    checked = false;
                                }
                                Ambient.trustDevice = checked;
                            }
                        }
                    }
                }

                if (button == 1) {
                    if (guard >= -912950227) {
                        return;
                    }
                    // The link area spans x 348..416 and y 351..363 and opens the TOTP-disable
                    // request page.
                    if (pressX >= 348) {
                        if (guard >= -912950227) {
                            throw new IllegalStateException();
                        }
                        if (pressX <= 416) {
                            if (guard >= -912950227) {
                                return;
                            }
                            if (pressY >= 351) {
                                if (guard >= -912950227) {
                                    throw new IllegalStateException();
                                }
                                if (pressY <= 363) {
                                    if (guard >= -912950227) {
                                        throw new IllegalStateException();
                                    }
                                    // Opening the page does not return. The cancel test below
                                    // still runs for the press but cannot match, because the link
                                    // starts at y 351 and cancel ends at y 341.
                                    ObjectDefinition2.openUrl(ChatRenderer.buildUrl("secure", true, (byte) 4) + "m=totp-authenticator/disableTOTPRequest", true, false, (byte) -11);
                                }
                            }
                        }
                    }
                }

                int rightButtonX = 462;
                if (button == 1) {
                    if (guard >= -912950227) {
                        throw new IllegalStateException();
                    }
                    if (pressX >= rightButtonX - 75) {
                        if (guard >= -912950227) {
                            throw new IllegalStateException();
                        }
                        if (pressX <= rightButtonX + 75) {
                            if (guard >= -912950227) {
                                throw new IllegalStateException();
                            }
                            if (pressY >= buttonY - 20) {
                                if (guard >= -912950227) {
                                    return;
                                }
                                if (pressY <= buttonY + 20) {
                                    if (guard >= -912950227) {
                                        throw new IllegalStateException();
                                    }
                                    // Unlike cancel on screen 2, this leaves checkboxChecked as it
                                    // was.
                                    Ambient.loginStep = 0;
                                    // The fields are cleared in the same order as key 13 below
                                    // clears them, which leaves trustDevice untouched.
                                    Ambient.username = "";
                                    Ambient.password = "";
                                    DefinitionLoader.loadedCount = 0;
                                    Ambient.authCode = "";
                                }
                            }
                        }
                    }
                }

                // A single pass drains all queued keys, as on screen 2.
                while (true) {
                    // As on screen 2, a key 13 here resets without returning, so later keys in the
                    // same pass can still add to the now-empty code.
                    while (Widget.pollKeyQueue(-1121639400)) {
                        boolean allowed = false;

                        // The guard check is inside this loop, so with an empty codeChars it is
                        // never reached and allowed stays false.
                        for (int index = 0; index < Ambient.codeChars.length(); ++index) {
                            // This check runs only once a character is compared, so an empty
                            // codeChars skips it and the key is never appended.
                            if (guard >= -912950227) {
                                throw new IllegalStateException();
                            }
                            if (ByteBufferPool.delimiterChar == Ambient.codeChars.charAt(index)) {
                                allowed = true;
                                break;
                            }
                        }

                        // 13 resets as the cancel button does, also leaving checkboxChecked
                        // unchanged.
                        if (13 == SpriteLoader.cachedCount * 1025603675) {
                            Ambient.loginStep = 0;
                            Ambient.username = "";
                            Ambient.password = "";
                            DefinitionLoader.loadedCount = 0;
                            Ambient.authCode = "";
                        } else {
                            if (85 == SpriteLoader.cachedCount * 1025603675) {
                                if (guard >= -912950227) {
                                    throw new IllegalStateException();
                                }
                                // Example: an entry of "12" with key 85 becomes "1". An empty
                                // entry stays empty.
                                if (Ambient.authCode.length() > 0) {
                                    if (guard >= -912950227) {
                                        return;
                                    }
                                    Ambient.authCode = Ambient.authCode.substring(0, Ambient.authCode.length() - 1);
                                }
                            }

                            // 84 submits the code with the same checks and order as the button
                            // above.
                            if (84 == SpriteLoader.cachedCount * 1025603675) {
                                if (guard >= -912950227) {
                                    throw new IllegalStateException();
                                }
                                Ambient.authCode.trim();
                                // A failed length check returns while any later keys stay queued.
                                // The entry is kept, so the player can correct it.
                                if (Ambient.authCode.length() != 6) {
                                    if (guard >= -912950227) {
                                        throw new IllegalStateException();
                                    }
                                    ObjectPlacer.setConfig(LoginStrings.invalidCode1, LoginStrings.invalidCode2, LoginStrings.invalidCode3, 2014560043);
                                    return;
                                }

                                DefinitionLoader.loadedCount = Integer.parseInt(Ambient.authCode) * -1042182137;
                                Ambient.authCode = "";
                                Priority priority;
                                if (Ambient.trustDevice) {
                                    if (guard >= -912950227) {
                                        throw new IllegalStateException();
                                    }
                                    priority = Priority.HIGH;
                                } else {
                                    priority = Priority.IDLE;
                                }

                                ChatRenderer.loginPriority = priority;
                                ObjectPlacer.setConfig(LoginStrings.connecting1, LoginStrings.connecting2, LoginStrings.connecting3, 2071091536);
                                // Like the button path, this returns straight after moving to
                                // state 20, leaving any keys still queued unread.
                                LayerSystem.setState(20, 1944863421);
                                return;
                            }

                            if (allowed) {
                                if (guard >= -912950227) {
                                    throw new IllegalStateException();
                                }
                                // The code grows to at most 6 characters, the exact length submit
                                // requires.
                                if (Ambient.authCode.length() < 6) {
                                    // Example: "12345" takes one more allowed character and
                                    // becomes "123456". A seventh is ignored, so typing alone
                                    // never produces an entry longer than submit accepts.
                                    Ambient.authCode = Ambient.authCode + ByteBufferPool.delimiterChar;
                                }
                            }
                        }
                    }

                    // Reached only when the queue is empty and no key submitted. The outer loop
                    // never repeats.
                    return;
                }
            }
        } catch (RuntimeException e) {
            // The tag passed to wrapError is the same for every failure in this method, so the
            // wrapped exception does not show which branch threw.
            throw ObjectDefinition4.wrapError(e, "ae.z(" + ')');
        }
    }
