// Out of the build: version D rendering of the input walk over a tree of interface components, from SceneLayer; the built walk is EntityRenderer.processEntities on ObjectDefinition3; nothing calls this one.
	static final void renderEntities(ObjectDefinition[] objects, int plane, int clipMinX, int clipMinY, int clipMaxX, int clipMaxY, int baseX, int baseY, int guard) {
		try {
	
			// Walks every slot of the given array in order and skips null slots; the same array is
			// walked again by the recursive calls further down, each time with a different plane
			// value and clip rectangle.
			for (int index = 0; index < objects.length; index++) {
				ObjectDefinition object = objects[index];
				if (object != null) {
					// An entry is passed over when it is flagged as decoded, has a nonzero class,
					// has no object arrays and has zero flags, unless it is the client's current
					// target object; the next test keeps only entries whose rotationSeed product
					// equals plane.
					if (object.decodedFlag && 0 != object.objectClass * -1112595769 && !object.hasObjectArrays && (FrameSprite.getFlags(object, 134304260) == 0) && object != client.targetObject) {
						
					} else if (object.rotationSeed * -405752785 != plane) {
						
					} else {
						// A decoded entry for which Options.isOptionEnabled returns true gets no
						// clip, menu or event work at all.
						if (object.decodedFlag && Options.isOptionEnabled(object, -1528155407)) {
							
						} else {
							
							// The entry's absolute origin is the parent origin plus its own
							// offsets; children later receive this origin, adjusted by their
							// parent's childOffsetX and cachedSlot products.
							int objX = baseX + object.minimapFlag * -2146529991;
							int objY = baseY + 275292991 * object.sizeX;
							int minX;
							int minY;
							int maxX;
							int maxY;
							// Class 2 takes the parent's clip rectangle unchanged, class 9 builds
							// a rectangle from two corner points, and every other class intersects
							// its own box with the parent clip.
							if (2 == object.objectClass * -1112595769) {
								minX = clipMinX;
								minY = clipMinY;
								maxX = clipMaxX;
								maxY = clipMaxY;
							} else if (object.objectClass * -1112595769 == 9) {
								// Width and height may be negative here, so the two corners are
								// put in order first; for example objX 10 with a width product of
								// -4 gives right 6, which the swap turns into left 6 and right 10.
								int left = objX;
								int top = objY;
								int right = objX + object.widthUnits * 432045399;
								int bottom = object.heightUnits * 1230511175 + objY;
								if (right < left) {
									int tmp = left;
									left = right;
									right = tmp;
								}
								if (bottom < top) {
									int tmp = top;
									top = bottom;
									bottom = tmp;
								}
								// Growing the far edges by one makes both corner points fall
								// inside the half-open range used by the hit tests, so the example
								// above ends with right 11.
								right++;
								bottom++;
								minX = left > clipMinX ? left : clipMinX;
								minY = top > clipMinY ? top : clipMinY;
								maxX = right < clipMaxX ? right : clipMaxX;
								maxY = bottom < clipMaxY ? bottom : clipMaxY;
							} else {
								// Unlike class 9 there is no swap, so a negative width or height
								// leaves maxX below minX or maxY below minY and the area counts as
								// empty.
								int right = objX + object.widthUnits * 432045399;
								int bottom = object.heightUnits * 1230511175 + objY;
								minX = objX > clipMinX ? objX : clipMinX;
								minY = objY > clipMinY ? objY : clipMinY;
								maxX = right < clipMaxX ? right : clipMaxX;
								maxY = bottom < clipMaxY ? bottom : clipMaxY;
							}
							// The client's cursor object has its absolute origin copied into the
							// client cursor fields before the empty-area check, so this happens
							// even when the entry is then skipped.
							if (object == client.cursorObject) {
								client.cursorActive = true;
								client.cursorX = objX * 1555366171;
								client.cursorY = objY * 20765689;
							}

							// flagged objects with an empty clip area are skipped entirely
							if (object.decodedFlag && (minX >= maxX || minY >= maxY)) {
								// Only decoded entries are dropped here; undecoded entries with an
								// empty area still go on to the menu, recursion and hover steps.
								continue;
							}
							/* begin option select menu entries */
							int mouseX = 1274013113 * InputListener.clickCount;
							int mouseY = -255705813 * InputListener.lastButton;
							if (0 != -1857991969 * InputListener.clickFlag) {
								mouseX = InputListener.buttonState * 762972095;
								mouseY = -1833824585 * InputListener.releaseFlag;
							}
							// A nameHash product of 1337 or 1338 selects special handling instead
							// of menu entries; 1337 prepares ArrowSprites and fills a rectangle
							// only when no menu is open or hidden and the pointer lies in the clip
							// area.
							if (1337 == object.nameHash * 110799487) {
								ArrowSprites.prepare(object, 1463640160);
								if (!client.inMenu && !client.hideMenu && mouseX >= minX && mouseY >= minY && mouseX < maxX && mouseY < maxY) {
									Screen.fillRect(mouseX, mouseY, minX, minY, (byte) -11);
								}
							} else if (1338 == object.nameHash * 110799487) {
								Checksum.mark(objX, objY, -1377316881);
							} else if (!client.hideMenu && mouseX >= minX && mouseY >= minY && mouseX < maxX && mouseY < maxY) {
								// Offsets of the pointer from the entry's own origin, used by the
								// grid hit test below.
								int relX = mouseX - objX;
								int relY = mouseY - objY;
								// The objectType product picks at most one fixed entry: type 1
								// uses opcode 24, type 2 uses 25, type 3 uses 26, type 4 uses 28,
								// type 5 uses 29 and type 6 uses 30.
								if (1 == object.objectType * 886965109) {
									MenuBuilder.addMenuEntry(object.defaultText, "", 24, 0, 0, object.objectIdSeed * -166984235, 1790454914);
								}
								if (object.objectType * 886965109 == 2 && !client.examineMode) {
									String hover = null;
									// Hover text is taken only when the flags index is nonzero and
									// actionText is non-null and not blank after trimming, so
									// whitespace-only text adds no entry.
									if (ObjectCache.getIndex(FrameSprite.getFlags(object, -972316392), -1797566836) != 0) {
										hover = object.actionText != null && object.actionText.trim().length() != 0 ? object.actionText : null;
									}
									if (null != hover) {
										MenuBuilder.addMenuEntry(hover, ColourText.colour(65280, (short) 2443) + object.examineTextB, 25, 0, -1, -166984235 * object.objectIdSeed, 1733766775);
									}
								}
								if (object.objectType * 886965109 == 3) {
									MenuBuilder.addMenuEntry(Strings.closeOption, "", 26, 0, 0, object.objectIdSeed * -166984235, 1988941642);
								}
								if (4 == object.objectType * 886965109) {
									MenuBuilder.addMenuEntry(object.defaultText, "", 28, 0, 0, object.objectIdSeed * -166984235, 1667234519);
								}
								if (5 == object.objectType * 886965109) {
									MenuBuilder.addMenuEntry(object.defaultText, "", 29, 0, 0, object.objectIdSeed * -166984235, 1923005219);
								}
								if (object.objectType * 886965109 == 6) {
									// The type 6 entry is offered only while the client has no
									// pending target.
									if (null == client.pendingTarget) {
										MenuBuilder.addMenuEntry(object.defaultText, "", 30, 0, -1, object.objectIdSeed * -166984235, 2065155915);
									}
								}

								/* item cache extra options */
								if (2 == object.objectClass * -1112595769) {
									// Grid cells are numbered row by row; with a width product of
									// 4, row 1 column 2 is slot 6, placed at column times (32 plus
									// the mapIconId product) across and row times (32 plus the
									// mapIconOffset product) down.
									int slot = 0;
									for (int row = 0; row < object.heightUnits * 1230511175; row++) {
										for (int column = 0; column < object.widthUnits * 432045399; column++) {
											int slotX = column * (object.mapIconId * 1855626163 + 32);
											int slotY = (object.mapIconOffset * -408589443 + 32) * row;
											// Only the first 20 slots receive the extra per-slot
											// offsets, so slotOffsetsA and slotOffsetsB need at
											// least 20 entries whenever a grid has that many
											// cells.
											if (slot < 20) {
												slotX += object.slotOffsetsB[slot];
												slotY += object.slotOffsetsA[slot];
											}
											// Each cell is a 32 by 32 half-open square, so a
											// pointer at exactly slotX plus 32 belongs to the next
											// cell, not this one.
											if (relX >= slotX && relY >= slotY && relX < slotX + 32 && relY < 32 + slotY) {
												client.selectedSlot = slot * 1468914185;
												ObjectDefinition.lastLoaded = object;
												// swapKeysA holds the loaded key plus one, so a
												// value of zero or less marks an empty cell and no
												// entries are added for it.
												if (object.swapKeysA[slot] > 0) {
													CacheRegistry entry = SceneRenderer.loadLocation(object.swapKeysA[slot] - 1, -926352887);
													// Three menu modes follow: item-on-item use while
													// selectMode is 1, targeting while examineMode is
													// on, and otherwise the full option list of the
													// cell.
													if (-1017917757 * client.selectMode == 1 && Modifiers.isSet(FrameSprite.getFlags(object, -2105461409), (byte) 32)) {
														// No Use entry is offered when the pointer is over
														// the same grid and slot as the item already
														// selected.
														if (object.objectIdSeed * -166984235 != -812635481 * SelectionState.selectedItemComponent || slot != -52437109 * Bits.bitIndex) {
															MenuBuilder.addMenuEntry(Strings.useOption, client.actionPrefix + " " + Config.worldLabel + " " + ColourText.colour(16748608, (short) -7831) + entry.name, 31, -1506470841 * entry.id, slot, -166984235 * object.objectIdSeed, 1728313005);
														}
													} else if (client.examineMode && Modifiers.isSet(FrameSprite.getFlags(object, 472302846), (byte) 32)) {
														// In targeting mode the entry is added only when bit
														// 0x10 of the selectionFlags product is set.
														if (0x10 == (-821313419 * Config.selectionFlags & 0x10)) {
															MenuBuilder.addMenuEntry(client.cursorTargetName, client.cursorVerb + " " + Config.worldLabel + " " + ColourText.colour(16748608, (short) 1091) + entry.name, 32, -1506470841 * entry.id, slot, -166984235 * object.objectIdSeed, 1679069547);
														}
													} else {
														// The entry's option array is used directly, or the
														// result of StringArrays.copy when shift is held.
														String[] actions = entry.options;
														if (client.shiftHeld) {
															actions = StringArrays.copy(actions, 374766573);
														}
														if (Modifiers.isSet(FrameSprite.getFlags(object, 22426698), (byte) 32)) {
															// Options 4 and 3 map to opcodes 37 and 36; when
															// option 4 is missing, or the array is null, a Drop
															// entry with opcode 37 takes its place.
															for (int option = 4; option >= 3; option--) {
																if (null != actions && actions[option] != null) {
																	int opcode;
																	if (3 == option) {
																		opcode = 36;
																	} else {
																		opcode = 37;
																	}
																	MenuBuilder.addMenuEntry(actions[option], ColourText.colour(16748608, (short) -19871) + entry.name, opcode, entry.id * -1506470841, slot, -166984235 * object.objectIdSeed, 2120961133);
																} else if (option == 4) {
																	MenuBuilder.addMenuEntry(Strings.dropOption, ColourText.colour(16748608, (short) -31978) + entry.name, 37, entry.id * -1506470841, slot, object.objectIdSeed * -166984235, 1734251468);
																}
															}
														}
														// The Use entry, opcode 38, depends on
														// UiState.isActive for the flags rather than on the
														// option array.
														if (UiState.isActive(FrameSprite.getFlags(object, 461190328), (byte) -26)) {
															MenuBuilder.addMenuEntry(Strings.useOption, ColourText.colour(16748608, (short) -1561) + entry.name, 38, -1506470841 * entry.id, slot, object.objectIdSeed * -166984235, 1964895581);
														}
														if (Modifiers.isSet(FrameSprite.getFlags(object, 1966206807), (byte) 32) && null != actions) {
															// Options 2, 1 and 0 map to opcodes 35, 34 and 33;
															// the starting value of zero is never used because
															// the loop index never leaves that range.
															for (int option = 2; option >= 0; option--) {
																if (null != actions[option]) {
																	int opcode = 0;
																	if (option == 0) {
																		opcode = 33;
																	}
																	if (1 == option) {
																		opcode = 34;
																	}
																	if (option == 2) {
																		opcode = 35;
																	}
																	MenuBuilder.addMenuEntry(actions[option], ColourText.colour(16748608, (short) 2230) + entry.name, opcode, -1506470841 * entry.id, slot, object.objectIdSeed * -166984235, 1775760419);
																}
															}
														}
														// The grid's own actionTexts give five more options,
														// walked from 4 down to 0, with opcode 39 plus the
														// index, so option 3 becomes 42.
														String[] pathActions = object.actionTexts;
														if (client.shiftHeld) {
															pathActions = StringArrays.copy(pathActions, 374766573);
														}
														if (null != pathActions) {
															for (int option = 4; option >= 0; option--) {
																if (pathActions[option] != null) {
																	int opcode = 0;
																	if (0 == option) {
																		opcode = 39;
																	}
																	if (1 == option) {
																		opcode = 40;
																	}
																	if (option == 2) {
																		opcode = 41;
																	}
																	if (3 == option) {
																		opcode = 42;
																	}
																	if (4 == option) {
																		opcode = 43;
																	}
																	MenuBuilder.addMenuEntry(pathActions[option], ColourText.colour(16748608, (short) -17593) + entry.name, opcode, entry.id * -1506470841, slot, object.objectIdSeed * -166984235, 2135246797);
																}
															}
														}
														// In the default mode every occupied cell under the
														// pointer ends with an Examine entry, opcode 1005.
														MenuBuilder.addMenuEntry(Strings.examineOption, ColourText.colour(16748608, (short) -27748) + entry.name, 1005, -1506470841 * entry.id, slot, -166984235 * object.objectIdSeed, 2036840997);
													}
												}
											}
											// The counter advances for every cell, empty or not,
											// so slot numbers stay tied to grid position.
											slot++;
										}
									}
								}
								if (object.decodedFlag) {
									if (client.examineMode) {
										// While targeting, a decoded entry is offered only when it
										// is targetable and bit 0x20 of the selectionFlags product
										// is set; the entry uses opcode 58.
										if (Strings.isTargetable(FrameSprite.getFlags(object, 1707446379), -706778075) && 32 == (Config.selectionFlags * -821313419 & 0x20)) {
											MenuBuilder.addMenuEntry(client.cursorTargetName, client.cursorVerb + " " + Config.worldLabel + " " + object.pathText, 58, 0, 511459105 * object.releaseCount, -166984235 * object.objectIdSeed, 1796531360);
										}
									} else {
										// Options 9 to 5 are added with opcode 1007 and the option
										// number plus one as argument, so option 7 passes 8.
										for (int option = 9; option >= 5; option--) {
											String str = MapRegion.getOption(object, option, 1498873501);
											if (str != null) {
												MenuBuilder.addMenuEntry(str, object.pathText, 1007, 1 + option, object.releaseCount * 511459105, object.objectIdSeed * -166984235, 2058677920);
											}
										}
										String hover = null;
										if (ObjectCache.getIndex(FrameSprite.getFlags(object, 633574086), -1797566836) != 0) {
											hover = object.actionText != null && object.actionText.trim().length() != 0 ? object.actionText : null;
										}
										if (null != hover) {
											MenuBuilder.addMenuEntry(hover, object.pathText, 25, 0, object.releaseCount * 511459105, -166984235 * object.objectIdSeed, 1661950220);
										}
				
										// Options 4 to 0 use opcode 57 with the same plus-one
										// argument, then bit 0 of the flags adds a Continue entry
										// with opcode 30.
										for (int option = 4; option >= 0; option--) {
											String str = MapRegion.getOption(object, option, 1498873501);
											if (null != str) {
												MenuBuilder.addMenuEntry(str, object.pathText, 57, option + 1, object.releaseCount * 511459105, object.objectIdSeed * -166984235, 1828758748);
											}
										}
										boolean hasExamineText;
										if (0 != (FrameSprite.getFlags(object, 1703500431) & 1)) {
											hasExamineText = true;
										} else {
											hasExamineText = false;
										}
										if (hasExamineText) {
											MenuBuilder.addMenuEntry(Strings.continueOption, "", 30, 0, 511459105 * object.releaseCount, object.objectIdSeed * -166984235, 2016523606);
										}
									}
								}
							}
							
							// Class 0 acts as a container: the method calls itself with this
							// entry's objectIdSeed product as plane and this entry's clip as the
							// new parent clip, first on the same array and then on childObjects.
							if (object.objectClass * -1112595769 == 0) {
								// The continue here also skips every later step for this entry,
								// including its events and hover handling.
								if (!object.decodedFlag && Options.isOptionEnabled(object, -2070399676) && object != ScreenSprites.hoverTarget) {
									continue;
								}
								renderEntities(objects, -166984235 * object.objectIdSeed, minX, minY, maxX, maxY, objX - -1150052521 * object.childOffsetX, objY - -490828299 * object.cachedSlot, -1595212001);
								if (object.childObjects != null) {
									renderEntities(object.childObjects, -166984235 * object.objectIdSeed, minX, minY, maxX, maxY, objX - -1150052521 * object.childOffsetX, objY - -490828299 * object.cachedSlot, -1595212001);
								}
								// An entityHolders node keyed by this entry's id makes showTooltip
								// run with the entry's clip and origin; when the node flag product
								// is zero and the pointer is inside, the menu is reset to a single
								// Cancel entry with opcode 1006 first.
								LinkedNode node = (LinkedNode) client.entityHolders.get(object.objectIdSeed * -166984235);
								if (node != null) {
									if (0 == 58202875 * node.flag && 1274013113 * InputListener.clickCount >= minX && -255705813 * InputListener.lastButton >= minY && 1274013113 * InputListener.clickCount < maxX
											&& -255705813 * InputListener.lastButton < maxY && !client.hideMenu && !client.menuLocked) {
										client.menuOptions[0] = Strings.cancelOption;
										client.menuTargets[0] = "";
										client.menuOpcodes[0] = 1006;
										client.menuCount = 1187085307;
									}
									Config.showTooltip(node.value * -698817353, minX, minY, maxX, maxY, objX, objY, -1258245305);
								}
							}

							// An opaque decoded entry under the current pointer clears the state
							// of every flagged queued event and unhides its target, and when the
							// frameCount product is zero it also clears the cursor and target
							// objects.
							if (object.decodedFlag) {
								if (object.opaque) {
									if (1274013113 * InputListener.clickCount >= minX && -255705813 * InputListener.lastButton >= minY && 1274013113 * InputListener.clickCount < maxX
											&& -255705813 * InputListener.lastButton < maxY) {

										for (ClientEvent event = (ClientEvent) client.eventQueue.first(); event != null; event = (ClientEvent) client.eventQueue.next()) {
											if (event.flag) {
												event.clearState();
												event.target.hidden = false;
											}
										}
										if (0 == RenderFrames.frameCount * -1159049229) {
											client.cursorObject = null;
											client.targetObject = null;
										}
										// The menu's first slot is overwritten with Cancel and
										// menuCount is reset, as in the node case above.
										if (!client.hideMenu) {
											client.menuOptions[0] = Strings.cancelOption;
											client.menuTargets[0] = "";
											client.menuOpcodes[0] = 1006;
											client.menuCount = 1187085307;
										}

									}
								}
								// The bounds flag uses the current pointer, refreshAll adds a
								// press state of 1, or 4 while no scroll bar is being dragged, and
								// refreshRelease applies the same states to clickFlag with the
								// click position.
								boolean mouseInBounds = InputListener.clickCount * 1274013113 >= minX && -255705813 * InputListener.lastButton >= minY && 1274013113 * InputListener.clickCount < maxX && -255705813 * InputListener.lastButton < maxY;
								// state 1 always counts, state 4 only while ScrollBar.dragging is off
								boolean refreshAll = (1 == 2049061129 * InputListener.pressState || !ScrollBar.dragging && 4 == 2049061129 * InputListener.pressState) && mouseInBounds;
								boolean refreshRelease = (1 == -1857991969 * InputListener.clickFlag || !ScrollBar.dragging && -1857991969 * InputListener.clickFlag == 4) && 762972095 * InputListener.buttonState >= minX && -1833824585 * InputListener.releaseFlag >= minY && 762972095 * InputListener.buttonState < maxX && -1833824585 * InputListener.releaseFlag < maxY;

								if (refreshRelease) {
									// The click position is passed on relative to the entry's
									// origin.
									StringArrays.moveEntity(object, 762972095 * InputListener.buttonState - objX, -1833824585 * InputListener.releaseFlag - objY, (byte) 0);
								}

								// The flag test reads bit 20; the hover object is set only while
								// some other entry is the cursor object.
								if (null != client.cursorObject && object != client.cursorObject && mouseInBounds && (FrameSprite.getFlags(object, -932165623) >> 20 & 1) != 0) {
									client.hoverObject = object;
								}

								// The client's target object records its absolute origin and sets
								// targetActive.
								if (client.targetObject == object) {
									client.targetActive = true;
									client.targetX = objX * 302663339;
									client.targetY = -452175869 * objY;
								}

								if (object.hasObjectArrays) {
									// This event is queued before the flags below are cleared, so
									// it can still fire while a cursor object or active component
									// exists.
									if (mouseInBounds && 0 != client.selectedCount * 1987962627 && null != object.contentU) {
										ClientEvent ev = new ClientEvent();
										ev.flag = true;
										ev.target = object;
										ev.mouseY = client.selectedCount * -1173208049;
										ev.args = object.contentU;
										client.eventQueue.add(ev);
									}
								
									// While any of these is present, all three pointer flags are
									// forced false, so the handlers below act as if the pointer
									// were away and any open press or hover state closes.
									if (null != client.cursorObject || null != Ambient.activeComponent || client.hideMenu) {
										refreshRelease = false;
										refreshAll = false;
										mouseInBounds = false;
									}
									// hasShadowB marks a press begun on this entry: a release
									// click sets it and queues contentH, it stays set while
									// refreshAll holds, and the first call without refreshAll
									// clears it and queues contentJ on the low queue.
									if (!object.hasShadowB && refreshRelease) {
										object.hasShadowB = true;
										if (null != object.contentH) {
											ClientEvent ev = new ClientEvent();
											ev.flag = true;
											ev.target = object;
											ev.mouseX = 1617578153 * (762972095 * InputListener.buttonState - objX);
											ev.mouseY = -818943227 * (-1833824585 * InputListener.releaseFlag - objY);
											ev.args = object.contentH;
											client.eventQueue.add(ev);
										}
									}

									// contentI is queued on every call while the press continues,
									// including the call that started it when refreshAll is also
									// true.
									if (object.hasShadowB && refreshAll) {
										if (object.contentI != null) {
											ClientEvent ev = new ClientEvent();
											ev.flag = true;
											ev.target = object;
											ev.mouseX = 1617578153 * (1274013113 * InputListener.clickCount - objX);
											ev.mouseY = (-255705813 * InputListener.lastButton - objY) * -818943227;
											ev.args = object.contentI;
											client.eventQueue.add(ev);
										}
									}

									if (object.hasShadowB && !refreshAll) {
										object.hasShadowB = false;
										if (null != object.contentJ) {
											ClientEvent ev = new ClientEvent();
											ev.flag = true;
											ev.target = object;
											ev.mouseX = 1617578153 * (1274013113 * InputListener.clickCount - objX);
											ev.mouseY = (-255705813 * InputListener.lastButton - objY) * -818943227; 
											ev.args = object.contentJ;
											client.lowQueue.add(ev);
										}
									}

									// contentK fires whenever refreshAll holds, whether or not a
									// press was recorded.
									if (refreshAll && object.contentK != null) {
										ClientEvent ev = new ClientEvent();
										ev.flag = true;
										ev.target = object;
										ev.mouseX = 1617578153 * (InputListener.clickCount * 1274013113 - objX);
										ev.mouseY = (-255705813 * InputListener.lastButton - objY) * -818943227;
										ev.args = object.contentK;
										client.eventQueue.add(ev);
									}

									// hidden marks the pointer being inside: entering sets it and
									// queues contentL, every inside call queues contentM, and
									// leaving clears it and queues contentN on the low queue.
									if (!object.hidden && mouseInBounds) {
										object.hidden = true;
										if (null != object.contentL) {
											ClientEvent ev = new ClientEvent();
											ev.flag = true;
											ev.target = object;
											ev.mouseX = 1617578153 * (1274013113 * InputListener.clickCount - objX);
											ev.mouseY = (-255705813 * InputListener.lastButton - objY) * -818943227;
											ev.args = object.contentL;
											client.eventQueue.add(ev);
										}
									}

									if (object.hidden && mouseInBounds && object.contentM != null) {
										ClientEvent ev = new ClientEvent();
										ev.flag = true;
										ev.target = object;
										ev.mouseX = (1274013113 * InputListener.clickCount - objX) * 1617578153;
										ev.mouseY = (-255705813 * InputListener.lastButton - objY) * -818943227;
										ev.args = object.contentM;
										client.eventQueue.add(ev);
									}

									if (object.hidden && !mouseInBounds) {
										object.hidden = false;
										if (object.contentN != null) {
											ClientEvent ev = new ClientEvent();
											ev.flag = true;
											ev.target = object;
											ev.mouseX = (InputListener.clickCount * 1274013113 - objX) * 1617578153;
											ev.mouseY = (-255705813 * InputListener.lastButton - objY) * -818943227;
											ev.args = object.contentN;
											client.lowQueue.add(ev);
										}
									}

									// contentT goes to the frame queue on every call, with no
									// pointer data attached.
									if (object.contentT != null) {
										ClientEvent ev = new ClientEvent();
										ev.target = object;
										ev.args = object.contentT;
										client.frameQueue.add(ev);
									}
									// Events fire only when the client's change counter has moved
									// past the count stored on this entry.
									if (object.contentR != null && -58856661 * client.modelIndexChangeCount > object.timeSeed * -715212825) {
										// only the last 32 changes are kept in the ring buffer
										if (null != object.modelIndexA && -58856661 * client.modelIndexChangeCount - object.timeSeed * -715212825 <= 32) {

											// For example a stored count of 40 and a client count
											// of 45 read changes 40 to 44 from buffer slots 8 to
											// 12, and the first id found in modelIndexA queues one
											// event and ends the scan.
											changes:
											for (int change = object.timeSeed * -715212825; change < client.modelIndexChangeCount * -58856661; change++) {
												int changedId = client.modelIndexChanges[change & 0x1f];
												for (int k = 0; k < object.modelIndexA.length; k++) {
													if (object.modelIndexA[k] == changedId) {
														ClientEvent ev = new ClientEvent();
														ev.target = object;
														ev.args = object.contentR;
														client.eventQueue.add(ev);
														break changes;
													}
												}
											}
										} else {
											// Without a watch list, or after more than 32 missed
											// changes, the event is queued without checking ids.
											ClientEvent ev = new ClientEvent();
											ev.target = object;
											ev.args = object.contentR;
											client.eventQueue.add(ev);
										}
										// Storing the current count means each change is
										// considered at most once for this entry.
										object.timeSeed = client.modelIndexChangeCount * 1510570525;
									}
									// Same scheme as above, for the face colour change buffer and
									// the faceColours watch list.
									if (null != object.contentS && client.faceColourChangeCount * 1378403971 > -831073883 * object.spawnCount) {
										if (object.faceColours != null && 1378403971 * client.faceColourChangeCount - object.spawnCount * -831073883 <= 32) {
											changes:
											for (int change = -831073883 * object.spawnCount; change < client.faceColourChangeCount * 1378403971; change++) {
												int changedId = client.faceColourChanges[change & 0x1f];
												for (int k = 0; k < object.faceColours.length; k++) {
													if (object.faceColours[k] == changedId) {
														ClientEvent ev = new ClientEvent();
														ev.target = object;
														ev.args = object.contentS;
														client.eventQueue.add(ev);
														break changes;
													}
												}
											}
										} else {
											ClientEvent ev = new ClientEvent();
											ev.target = object;
											ev.args = object.contentS;
											client.eventQueue.add(ev);
										}
										object.spawnCount = client.faceColourChangeCount * 997256967;
									}
									// Same scheme again, for the face alpha change buffer and the
									// faceAlpha watch list.
									if (null != object.contentZ && client.faceAlphaChangeCount * -1909106415 > 1922333641 * object.extraCounter) {
										if (object.faceAlpha != null && -1909106415 * client.faceAlphaChangeCount - 1922333641 * object.extraCounter <= 32) {
											changes:
											for (int change = 1922333641 * object.extraCounter; change < -1909106415 * client.faceAlphaChangeCount; change++) {
												int changedId = client.faceAlphaChanges[change & 0x1f];
												for (int k = 0; k < object.faceAlpha.length; k++) {
													if (changedId == object.faceAlpha[k]) {
														ClientEvent ev = new ClientEvent();
														ev.target = object;
														ev.args = object.contentZ;
														client.eventQueue.add(ev);
														break changes;
													}
												}
											}
										} else {
											ClientEvent ev = new ClientEvent();
											ev.target = object;
											ev.args = object.contentZ;
											client.eventQueue.add(ev);
										}
										object.extraCounter = client.faceAlphaChangeCount * 990283529;
									}
									// Each of these six handlers fires when its client cycle
									// counter is newer than the cycle stored on the entry; since
									// the stored value is refreshed below for every call, each
									// fires once per counter advance.
									if (client.contentBCycle * 817517957 > -1441197855 * object.unusedSeed) {
										if (null != object.contentB) {
											ClientEvent ev = new ClientEvent();
											ev.target = object;
											ev.args = object.contentB;
											client.eventQueue.add(ev);
										}
									}
									if (client.contentVCycle * 1178798561 > object.unusedSeed * -1441197855) {
										if (null != object.contentV) {
											ClientEvent ev = new ClientEvent();
											ev.target = object;
											ev.args = object.contentV;
											client.eventQueue.add(ev);
										}
									}
									if (client.contentWCycle * 199079123 > -1441197855 * object.unusedSeed) {
										if (null != object.contentW) {
											ClientEvent t = new ClientEvent();
											t.target = object;
											t.args = object.contentW;
											client.eventQueue.add(t);
										}
									}
									if (client.contentYCycle * -1952386443 > object.unusedSeed * -1441197855) {
										if (null != object.contentY) {
											ClientEvent t = new ClientEvent();
											t.target = object;
											t.args = object.contentY;
											client.eventQueue.add(t);
										}
									}
									if (-1209493177 * client.contentQCycle > -1441197855 * object.unusedSeed) {
										if (null != object.contentQ) {
											ClientEvent t = new ClientEvent();
											t.target = object;
											t.args = object.contentQ;
											client.eventQueue.add(t);
										}
									}
									if (1181377819 * client.contentXCycle > object.unusedSeed * -1441197855) {
										if (null != object.contentX) {
											ClientEvent t = new ClientEvent();
											t.target = object;
											t.args = object.contentX;
											client.eventQueue.add(t);
										}
									}
									// Updated after all six checks, so all of them compare against
									// the previous visit.
									object.unusedSeed = 587195111 * client.currentCycle;
									if (null != object.contentD) {
										// One event is queued per key recorded this cycle,
										// carrying that key's code and character, so zero recorded
										// keys queue none.
										for (int key = 0; key < client.keyPressCount * 1439859471; key++) {
											ClientEvent t = new ClientEvent();
											t.target = object;
											t.keyCode = 1142815549 * client.keyCodes[key];
											t.keyChar = -1259551977 * client.keyChars[key];
											t.args = object.contentD;
											client.eventQueue.add(t);
										}
									}
								}
							}
							// Hover and scroll handling apply only to undecoded entries, and only
							// while no cursor object, no active component and no hidden menu
							// exist.
							if (!object.decodedFlag && null == client.cursorObject && null == Ambient.activeComponent && !client.hideMenu) {
								if (-1266814255 * object.defaultSeed >= 0 || 0 != object.modelOffsetY * -1100135707) {
									if (1274013113 * InputListener.clickCount >= minX && -255705813 * InputListener.lastButton >= minY && InputListener.clickCount * 1274013113 < maxX
											&& -255705813 * InputListener.lastButton < maxY) {
										if (-1266814255 * object.defaultSeed >= 0) {
											// A non-negative defaultSeed product is an index into
											// the same array, so it must stay below
											// objects.length; otherwise a nonzero modelOffsetY
											// product makes the entry its own hover target.
											ScreenSprites.hoverTarget = objects[-1266814255 * object.defaultSeed];
										} else {
											ScreenSprites.hoverTarget = object;
										}
									}
								}
								if (object.objectClass * -1112595769 == 8) {
									if (1274013113 * InputListener.clickCount >= minX && -255705813 * InputListener.lastButton >= minY && InputListener.clickCount * 1274013113 < maxX
											&& -255705813 * InputListener.lastButton < maxY) {
										// Class 8 entries under the pointer become the player's
										// hovered object.
										Player.hoveredObject = object;
									}
								}
								// When the varbitIndex product exceeds the height product,
								// ScrollBar.process gets a bar at the right edge, objX plus the
								// width product, covering the visible height, with the larger
								// value as content height.
								if (510457721 * object.varbitIndex > 1230511175 * object.heightUnits) {
									ScrollBar.process(object, objX + 432045399 * object.widthUnits, objY, object.heightUnits * 1230511175, 510457721 * object.varbitIndex, 1274013113 * InputListener.clickCount, -255705813 * InputListener.lastButton, (byte) 0);
								}
							}
						}
					}
				}
			}
	 	} catch (RuntimeException runtimeexception) {
			// Any runtime failure in the walk, including those thrown by the recursive calls, is
			// wrapped with this tag and rethrown.
			throw ExceptionWrapper.wrap(runtimeexception, "q.ch(" + ')');
		}
	}
