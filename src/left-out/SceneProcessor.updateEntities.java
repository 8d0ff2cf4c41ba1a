// Out of the build: version E rendering of the input walk over a tree of interface components, from SceneProcessor; the built walk is EntityRenderer.processEntities on the one component class ObjectDefinition3; nothing calls this one.
    final static void updateEntities(SceneEntity[] entities, int parentId, int clipLeft, int clipTop, int clipRight, int clipBottom, int offsetX, int offsetY, int guard) {
	// The entire walk sits in one try block, so a RuntimeException from any depth is rethrown
	// through ErrorWrapper.wrap. Because the method recurses, an inner failure is wrapped again by
	// each enclosing call on its way out.
	try {
		// Every slot of the array is scanned on each call, but only entries whose parent matches
		// the parentId argument are handled. One flat array can therefore hold a whole tree, and
		// each recursive call picks out the children of a single node.
		for (int entityIndex = 0; entityIndex < entities.length; ++entityIndex) {
			SceneEntity husk = entities[entityIndex];
			if (husk == null) {
				continue;
			}
			// An entry is skipped when it has another parent. It is also skipped when it is
			// scripted, has a nonzero type, has no listeners, has a zero click mask and is not the
			// clicked widget. Such entries get no clipping, hover or event work.
			if ((husk.scripted && 0 != husk.type * -425353533 && !husk.hasListeners && 0 == DialogState.getClickMask(husk, -1137329699) && client.clickedWidget != husk) || husk.parentId * -411232353 != parentId) {
				continue;
			}

			// Hidden scripted entries are dropped before any clip or event work. Their subtree
			// goes with them, because the recursion into children only happens further down.
			if (husk.scripted && InterfaceState.isHidden(husk, 1894408234)) {
				continue;
			}

			// The absolute position is the relative offset plus the offset passed in. For
			// children, that offset already holds the parent's position minus its scroll.
			int absX = 697222877 * husk.relativeX + offsetX;
			int absY = -2116268553 * husk.relativeY + offsetY;
			int left;
			int top;
			int right;
			int bottom;
			// Type 2 entries keep the caller's clip rectangle as it is and do not narrow it to
			// their own bounds.
			if (2 == -425353533 * husk.type) {
				left = clipLeft;
				top = clipTop;
				right = clipRight;
				bottom = clipBottom;
			} else if (husk.type * -425353533 == 9) {
				// For type 9, a negative width or height puts the far corner left of or above the
				// start, so the corners are swapped into order. The right and bottom edges then
				// get +1. Example: absX 10 and width -4 give x1 6 and x2 10, so right is min(11,
				// clipRight).
				int x1 = absX;
				int y1 = absY;
				int x2 = absX + husk.width * -626335765;
				int y2 = absY + husk.height * 1132991793;
				if (x2 < x1) {
					int swap = x1;
					x1 = x2;
					x2 = swap;
				}
				if (y2 < y1) {
					int swap = y1;
					y1 = y2;
					y2 = swap;
				}
				left = x1 > clipLeft ? x1 : clipLeft;
				top = y1 > clipTop ? y1 : clipTop;
				right = x2 + 1 < clipRight ? x2 + 1 : clipRight;
				bottom = y2 + 1 < clipBottom ? y2 + 1 : clipBottom;
			} else {
				// Other types intersect their own box [absX, absX+width) with the clip rectangle.
				// An empty result shows up as left >= right or top >= bottom.
				int endX = husk.width * -626335765 + absX;
				int endY = husk.height * 1132991793 + absY;
				left = absX > clipLeft ? absX : clipLeft;
				top = absY > clipTop ? absY : clipTop;
				right = endX < clipRight ? endX : clipRight;
				bottom = endY < clipBottom ? endY : clipBottom;
			}

			// The dragged widget's absolute position is recorded before the visibility test below,
			// so it is set even when the widget's clip is empty.
			if (husk == client.draggedWidget) {
				client.draggedWidgetFound = true;
				client.draggedWidgetX = 994276283 * absX;
				client.draggedWidgetY = 302237631 * absY;
			}

			// Non-scripted entries go on even with an empty clip rectangle. Scripted ones go on
			// only when the intersection is non-empty.
			if (!husk.scripted || left < right && top < bottom) {
				int mouseX;
				int mouseY;
				// With no click this cycle, hit tests below use the cursor position. Otherwise
				// they use the position of the press.
				if (MouseState.clickButton * 702853741 == 0) {
					mouseX = 899656179 * MouseState.mouseX;
					mouseY = -430776111 * MouseState.mouseY;
				} else {
					mouseX = -400741807 * MouseState.clickX;
					mouseY = 1499078279 * MouseState.clickY;
				}

				// contentType 1337 builds world menu entries from the mouse-over key list, and
				// 1338 handles minimap clicks. Every other value takes the general component path.
				if (2039913073 * husk.contentType == 1337) {
					ViewportHandler.prepare(husk, 957898389);
					// Entries are only added when no menu is open, the viewport is enabled, and
					// the point lies inside the clipped box. The left and top edges count as
					// inside; the right and bottom edges do not.
					if (!client.viewportDisabled && !client.menuOpen && mouseX >= left && mouseY >= top && mouseX < right && mouseY < bottom) {
						if (0 == client.itemSelectState * 1069251397 && !client.spellSelected) {
							// The first entry is added when no item or spell is selected. It
							// carries the point relative to the clipped box's top-left corner.
							PlayerEntity.addMenuEntry(MenuStrings.walkHereText, "", 23, 0, mouseX - left, mouseY - top, (byte) -111);
						}

						// localTarget keeps the key of the local entity so its options are added
						// once, after the loop. lastKey only skips a key equal to the one just
						// before it; a repeat that is not adjacent is handled again.
						int localTarget = -1;
						int lastKey = -1;
						for (int slot = 0; slot < MouseOverList.count; ++slot) {
							int key = MouseOverList.keys[slot];
							// key packs tile x (bits 0-6), tile y (bits 7-13), index (bits 14-28) and kind (bits 29-30)
							int tileX = key & 127;
							int tileY = key >> 7 & 127;
							int kind = key >> 29 & 3;
							// Example: key (3<<29)|(5<<14)|(20<<7)|12 gives tileX 12, tileY 20,
							// index 5 and kind 3.
							int index = key >> 14 & 32767;
							if (key != lastKey) {
								lastKey = key;
								ObjectDefinition objectDef;
								if (kind == 2) {
									// Kind 2 keys are handled only when the scene reports flags of
									// -1 or more for that key on the current plane.
									if (-1 < SceneData.scene.getObjectFlags(852571267 * WorldState.plane, tileX, tileY, key)) {
										objectDef = ObjectLoader.get(index, (byte) 12);
										// Definitions with transformIds are replaced by their
										// resolved form. A null result hits continue, which also
										// skips the kind 1, 0 and 3 checks for this key; lastKey
										// has already been updated.
										if (null != objectDef.transformIds) {
											objectDef = objectDef.resolveTransform(699277059);
										}
										if (objectDef == null) {
											continue;
										}
										// A selected item gives one use entry with action 1. A
										// selected spell gives one entry with action 2, but only
										// if bit 4 of the spell target flags is set. With neither
										// selected, the object's own options are listed.
										if (1 == 1069251397 * client.itemSelectState) {
											PlayerEntity.addMenuEntry(MenuStrings.useText, client.selectedItemName + " " + TextSymbols.separator + " " + SceneData.colorTag(65535, 631572360) + objectDef.name, 1, key, tileX, tileY, (byte) -78);
										} else if (client.spellSelected) {
											if ((-191175143 * InterfaceState.spellTargetFlags & 4) == 4) {
												PlayerEntity.addMenuEntry(client.selectedSpellAction, client.selectedSpellName + " " + TextSymbols.separator + " " + SceneData.colorTag(65535, -752014137) + objectDef.name, 2, key, tileX, tileY, (byte) -75);
											}
										} else {
											String[] actions = objectDef.actions;
											if (client.reorderOptions) {
												actions = ArrayHelper.reorder(actions, (byte) -13);
											}
											if (null != actions) {
												// Options are added from slot 4 down to slot 0.
												// Slots 0 to 3 map to actions 3 to 6, and slot 4
												// maps to 1001; empty slots add nothing.
												for (int option = 4; option >= 0; --option) {
													if (null != actions[option]) {
														int action = 0;
														if (0 == option) {
															action = 3;
														}
														if (option == 1) {
															action = 4;
														}
														if (option == 2) {
															action = 5;
														}
														if (option == 3) {
															action = 6;
														}
														if (option == 4) {
															action = 1001;
														}
														PlayerEntity.addMenuEntry(actions[option], SceneData.colorTag(65535, -1155662834) + objectDef.name, action, key, tileX, tileY, (byte) -49);
													}
												}
											}
											// Examine uses action 1002, and its identifier is the
											// definition id shifted left by 14 rather than the
											// packed key.
											PlayerEntity.addMenuEntry(MenuStrings.examineText, SceneData.colorTag(65535, -1399308163) + objectDef.name, 1002, -1770876833 * objectDef.id << 14, tileX, tileY, (byte) -27);
										}
									}
								}
								if (kind == 1) {
									PlayerEntity player = client.playerEntities[index];
									if (null == player) {
										continue;
									}
									// When this player is size 1 and centred on its tile (low 7
									// bits of both fine coordinates equal 64), other entities get
									// options too. These are every other size-1 player and every
									// NPC at exactly the same fine position, so stacked entities
									// each receive entries.
									if (1 == player.definition.size * 1419574127 && (player.fineX * -1690539899 & 127) == 64 && 64 == (127 & player.fineY * -340252003)) {
										for (int other = 0; other < client.playerEntityCount * -1209048969; ++other) {
											PlayerEntity otherPlayer = client.playerEntities[client.playerEntityIndices[other]];
											if (null != otherPlayer && player != otherPlayer && otherPlayer.definition.size * 1419574127 == 1 && player.fineX * -1690539899 == otherPlayer.fineX * -1690539899 && otherPlayer.fineY * -340252003 == -340252003 * player.fineY) {
												EntityMenu.addOptions(otherPlayer.definition, client.playerEntityIndices[other], tileX, tileY, (byte) 51);
											}
										}

										for (int other = 0; other < -502161649 * client.npcEntityCount; ++other) {
											NpcEntity npc = client.npcEntities[client.npcEntityIndices[other]];
											if (null != npc && -1690539899 * player.fineX == npc.fineX * -1690539899 && -340252003 * player.fineY == npc.fineY * -340252003) {
												PlayerEntity.addNpcEntityOptions(npc, client.npcEntityIndices[other], tileX, tileY, 975230368);
											}
										}
									}
									// The player's own options are added after those of any
									// entities sharing its position.
									EntityMenu.addOptions(player.definition, index, tileX, tileY, (byte) 126);
								}

								if (kind == 0) {
									NpcEntity npc = client.npcEntities[index];
									if (null == npc) {
										continue;
									}
									// For an NPC centred on its tile, other players sharing its
									// fine position get options only if they are size 1. Other
									// NPCs at that position get options with no size check, and
									// the NPC's own size is not checked.
									if ((npc.fineX * -1690539899 & 127) == 64 && 64 == (-340252003 * npc.fineY & 127)) {
										int other;
										for (other = 0; other < -1209048969 * client.playerEntityCount; ++other) {
											PlayerEntity otherPlayer = client.playerEntities[client.playerEntityIndices[other]];
											if (null != otherPlayer && otherPlayer.definition.size * 1419574127 == 1 && -1690539899 * otherPlayer.fineX == npc.fineX * -1690539899 && npc.fineY * -340252003 == otherPlayer.fineY * -340252003) {
												EntityMenu.addOptions(otherPlayer.definition, client.playerEntityIndices[other], tileX, tileY, (byte) 31);
											}
										}

										for (other = 0; other < -502161649 * client.npcEntityCount; ++other) {
											NpcEntity otherNpc = client.npcEntities[client.npcEntityIndices[other]];
											if (null != otherNpc && otherNpc != npc && -1690539899 * npc.fineX == otherNpc.fineX * -1690539899 && npc.fineY * -340252003 == otherNpc.fineY * -340252003) {
												PlayerEntity.addNpcEntityOptions(otherNpc, client.npcEntityIndices[other], tileX, tileY, 1133627946);
											}
										}
									}

									// If the index equals localEntityIndex, the options are
									// deferred through localTarget. They are then added after
									// every other entry from this list.
									if (client.localEntityIndex * 831337089 != index) {
										PlayerEntity.addNpcEntityOptions(npc, index, tileX, tileY, 1855668207);
									} else {
										localTarget = key;
									}
								}

								if (3 == kind) {
									// Kind 3 walks every ground item node stored for that tile on
									// the current plane; a null list adds nothing.
									NodeList items = client.groundItems[852571267 * WorldState.plane][tileX][tileY];
									if (null != items) {
										for (SceneNode node = (SceneNode) items.first(); null != node; node = (SceneNode) items.next()) {
											ItemDefinition itemDef = ItemLoader.get(-108747091 * node.itemId, -1489923200);
											// A selected item gives action 16, and a selected
											// spell gives action 17 if bit 1 of the spell target
											// flags is set. Otherwise the item's ground actions
											// map to 18 through 22.
											if (client.itemSelectState * 1069251397 == 1) {
												PlayerEntity.addMenuEntry(MenuStrings.useText, client.selectedItemName + " " + TextSymbols.separator + " " + SceneData.colorTag(16748608, -1175835808) + itemDef.name, 16, -108747091 * node.itemId, tileX, tileY, (byte) -51);
											} else if (client.spellSelected) {
												if ((InterfaceState.spellTargetFlags * -191175143 & 1) == 1) {
													PlayerEntity.addMenuEntry(client.selectedSpellAction, client.selectedSpellName + " " + TextSymbols.separator + " " + SceneData.colorTag(16748608, 1715779673) + itemDef.name, 17, -108747091 * node.itemId, tileX, tileY, (byte) -42);
												}
											} else {
												String[] groundActions = itemDef.groundActions;
												if (client.reorderOptions) {
													groundActions = ArrayHelper.reorder(groundActions, (byte) -93);
												}
												// Slot 2 always yields an entry in this branch. If
												// the action array is null or slot 2 is empty, the
												// take text is added with action 20; other empty
												// slots add nothing.
												for (int option = 4; option >= 0; --option) {
													if (null != groundActions && groundActions[option] != null) {
														byte action = 0;
														if (0 == option) {
															action = 18;
														}
														if (option == 1) {
															action = 19;
														}
														if (option == 2) {
															action = 20;
														}
														if (option == 3) {
															action = 21;
														}
														if (4 == option) {
															action = 22;
														}
														PlayerEntity.addMenuEntry(groundActions[option], SceneData.colorTag(16748608, 461062703) + itemDef.name, action, -108747091 * node.itemId, tileX, tileY, (byte) -115);
													} else if (option == 2) {
														PlayerEntity.addMenuEntry(MenuStrings.takeText, SceneData.colorTag(16748608, 525824725) + itemDef.name, 20, -108747091 * node.itemId, tileX, tileY, (byte) -124);
													}
												}

												// Each listed item also gets an examine entry with
												// action 1004, keyed by item id.
												PlayerEntity.addMenuEntry(MenuStrings.examineText, SceneData.colorTag(16748608, -1311290783) + itemDef.name, 1004, -108747091 * node.itemId, tileX, tileY, (byte) -5);
											}
										}
									}
								}
							}
						}
						// The deferred local entity's tile is unpacked from the low 14 bits of its
						// key, as in the loop above.
						if (-1 != localTarget) {
							PlayerEntity.addNpcEntityOptions(client.npcEntities[831337089 * client.localEntityIndex], 831337089 * client.localEntityIndex, localTarget & 127, localTarget >> 7 & 127, 2087831729);
						}
					}
				} else if (1338 == 2039913073 * husk.contentType) {
					// Minimap clicks are handled only when minimapState is 0 or 3. Button 1 always
					// qualifies, and button 4 qualifies only when primaryButtonOnly is false; any
					// other press continues to the next entry.
					if ((-1022605709 * client.minimapState == 0 || 3 == -1022605709 * client.minimapState)) {
						if (702853741 * MouseState.clickButton != 1 && (client.primaryButtonOnly || 4 != 702853741 * MouseState.clickButton)) {
							continue;
						}

						// The click is shifted 25 and 5 pixels inside the component. It is
						// accepted within a 146 by 151 area, except the corner block x 0..23, y
						// 117..142, which continues.
						int mapX = -400741807 * MouseState.clickX - 25 - absX;
						int mapY = 1499078279 * MouseState.clickY - 5 - absY;
						if (mapX >= 0 && mapY >= 0 && mapX < 146 && mapY < 151) {
							if (mapX >= 0 && mapX <= 23 && mapY >= 117 && mapY <= 142) {
								continue;
							}

							// rotate and scale the click into map coordinates and send them
							mapX -= 73;
							// Re-centring makes (73,75) the origin, so the offset can be rotated
							// about the local player's marker.
							mapY -= 75;
							// The angle is camera yaw plus minimap rotation, masked to 0..2047 to
							// index the 2048-entry sine tables.
							int angle = client.cameraYaw * -1574256657 + client.minimapRotation * -156557579 & 2047;
							int sin = SineTable.sine[angle];
							int cos = SineTable.cosine[angle];
							// Sine and cosine are scaled by (256 + zoom) / 256. For example, zoom
							// 0 leaves them unchanged.
							int scaledSin = sin * (256 + client.minimapZoom * 1324243183) >> 8;
							int scaledCos = cos * (1324243183 * client.minimapZoom + 256) >> 8;
							// This is a standard 2D rotation of (mapX, mapY), with >>11 removing
							// the table's fixed-point scale and the zoom factor folded in.
							int rotatedX = mapY * scaledSin + mapX * scaledCos >> 11;
							int rotatedY = mapY * scaledCos - mapX * scaledSin >> 11;
							// The destination tile is (fine position ± rotated offset) >> 7.
							// Example: fineX 6464 plus rotatedX 128 gives 6592 >> 7 = 51. rotatedY
							// is subtracted, so clicks above the centre raise destY.
							int destX = rotatedX + PlayerContext.localPlayer.fineX * -1690539899 >> 7;
							int destY = -340252003 * PlayerContext.localPlayer.fineY - rotatedY >> 7;
							client.outgoing.writeOpcode(11, 103620946);
							// The byte 18 equals the number of bytes written after it. That is 5
							// for the destination tile and key byte, plus 13 for the map offset,
							// yaw, rotation, zoom, player position and the literal bytes 57, 89
							// and 63.
							client.outgoing.writeByte(18, (byte) -26);
							client.outgoing.writeShortLE(destX + -499664201 * ObjectLoader.baseX, -682445559);
							client.outgoing.writeShortA(destY + SceneData.baseY * 2016335859, -362707292);
							// The value is 2 when keys 82 and 81 are both pressed, 1 when only key
							// 82 is pressed, and 0 otherwise.
							client.outgoing.writeByteNegated(KeyState.pressed[82] ? (KeyState.pressed[81] ? 2 : 1) : 0, -830972502);
							client.outgoing.writeByte(mapX, (byte) -91);
							client.outgoing.writeByte(mapY, (byte) -8);
							client.outgoing.writeShort(client.cameraYaw * -1574256657, 1735985122);
							client.outgoing.writeByte(57, (byte) -72);
							client.outgoing.writeByte(-156557579 * client.minimapRotation, (byte) -42);
							client.outgoing.writeByte(client.minimapZoom * 1324243183, (byte) -85);
							client.outgoing.writeByte(89, (byte) -83);
							client.outgoing.writeShort(PlayerContext.localPlayer.fineX * -1690539899, 1253636419);
							client.outgoing.writeShort(-340252003 * PlayerContext.localPlayer.fineY, 1713995529);
							client.outgoing.writeByte(63, (byte) -100);
							// The computed destination tile is kept on the client along with being
							// sent.
							client.destinationX = 911830101 * destX;
							client.destinationY = destY * -110743641;
						}
					}
				} else {
					if (!client.menuOpen && mouseX >= left && mouseY >= top && mouseX < right && mouseY < bottom) {
						// Hover handling gets the point relative to the entity's own origin (absX,
						// absY), not the clipped left and top.
						EntityDrawer.handleHover(husk, mouseX - absX, mouseY - absY, -1327678174);
					}

					if (0 == husk.type * -425353533) {
						// A non-scripted hidden container is skipped unless it is the hovered
						// widget. Its continue also bypasses the scripted and hover handling
						// below.
						if (!husk.scripted && (InterfaceState.isHidden(husk, 563325497) && husk != HoverState.hoveredWidget)) {
							continue;
						}

						// Children are clipped to this entity's intersection, so the clip can only
						// shrink with depth. The offset subtracts the scroll so children move as
						// the container scrolls.
						updateEntities(entities, husk.id * 1363240693, left, top, right, bottom, absX - husk.scrollX * -1476750751, absY - 1228076087 * husk.scrollY, -417440728);

						if (husk.dynamicChildren != null) {
							// Dynamic children are matched against the same parent id, so they
							// must carry this entity's id as their parent.
							updateEntities(husk.dynamicChildren, husk.id * 1363240693, left, top, right, bottom, absX - husk.scrollX * -1476750751, absY - 1228076087 * husk.scrollY, -866710552);
						}

						// An open sub-interface keyed by this entity's id is walked after the
						// static and dynamic children.
						StateManager lastDialog = (StateManager) client.openSubInterfaces.get(1363240693 * husk.id);
						if (null != lastDialog) {
							// In mode 0 with the cursor inside and no menu open or suppressed, the
							// menu is reset to the single cancel entry in slot 0.
							if (0 == lastDialog.mode * -204435607 && 899656179 * MouseState.mouseX >= left && -430776111 * MouseState.mouseY >= top && 899656179 * MouseState.mouseX < right && MouseState.mouseY * -430776111 < bottom && !client.menuOpen && !client.menuSuppressed) {
								client.menuOptions[0] = MenuStrings.cancelText;
								client.menuTargets[0] = "";
								client.menuActions[0] = 1006;
								client.menuCount = 438262443;
							}
							int id = 1103504125 * lastDialog.groupId;
							if (ResourceCheck.isLoaded(id, 1214544335)) {
								// The group is walked as roots (parent -1) at this entity's
								// unscrolled position, and only once its resource reports loaded.
								updateEntities(SceneEntity.groups[id], -1, left, top, right, bottom, absX, absY, -784819787);
							}
						}
					}

					if (husk.scripted) {
						boolean hovering = false;
						boolean clicked = false;
						int held = 0;
						// A mouse-blocking entity under the cursor unlinks every queued mouse
						// event and clears hovered on each event's widget. With no button pressed
						// it drops the drag and click, and it resets the menu to cancel.
						if (husk.blocksMouse) {
							if (899656179 * MouseState.mouseX >= left && -430776111 * MouseState.mouseY >= top && 899656179 * MouseState.mouseX < right && MouseState.mouseY * -430776111 < bottom) {
								for (DialogState entry = (DialogState) client.scriptEvents.first(); null != entry; entry = (DialogState) client.scriptEvents.next()) {
									if (entry.mouseEvent) {
										entry.unlink();
										entry.widget.hovered = false;
									}
								}

								if (0 == InputState.pressedButton * -1451890283) {
									client.draggedWidget = null;
									client.clickedWidget = null;
								}

								if (!client.menuOpen) {
									client.menuOptions[0] = MenuStrings.cancelText;
									client.menuTargets[0] = "";
									client.menuActions[0] = 1006;
									client.menuCount = 438262443;
								}
							}
						}

						if (899656179 * MouseState.mouseX >= left && -430776111 * MouseState.mouseY >= top && 899656179 * MouseState.mouseX < right && MouseState.mouseY * -430776111 < bottom) {
							hovering = true;
						}

						// held becomes 1 only while hovering with button 1 held, or button 4 held
						// when primaryButtonOnly is false.
						if (1 == MouseState.heldButton * 1846036565 || !client.primaryButtonOnly && 4 == MouseState.heldButton * 1846036565) {
							if (hovering) {
								held = 1;
							}
						}

						// A click counts only when the press position falls inside the clipped
						// box.
						if (1 == MouseState.clickButton * 702853741 || !client.primaryButtonOnly && 4 == 702853741 * MouseState.clickButton) {
							if (-400741807 * MouseState.clickX >= left && 1499078279 * MouseState.clickY >= top && -400741807 * MouseState.clickX < right && 1499078279 * MouseState.clickY < bottom) {
								clicked = true;
							}
						}

						if (clicked) {
							InteractionHandler.handleClick(husk, -400741807 * MouseState.clickX - absX, 1499078279 * MouseState.clickY - absY, -69138996);
						}

						if (null != client.draggedWidget && client.draggedWidget != husk && hovering) {
							// Bit 20 of the click mask decides whether this entry can become the
							// drop target of the current drag.
							int dropFlag = ((DialogState.getClickMask(husk, 899726801) >> 20) & 1) != 0 ? 1 : 0;
							if (dropFlag != 0) {
								client.dropTarget = husk;
							}
						}

						if (husk == client.clickedWidget) {
							client.clickedWidgetFound = true;
							// The clicked widget's absolute position is stored so the click can be
							// followed after this walk.
							client.clickedWidgetX = absX * -1930002017;
							client.clickedWidgetY = -1777453265 * absY;
						}

						DialogState event;
						if (husk.hasListeners) {
							// The scroll event is queued before the suppression check below, so it
							// still fires during a drag or with the menu open.
							if (hovering && 0 != client.scrollAmount * -584474693 && husk.onScroll != null) {
								event = new DialogState();
								event.mouseEvent = true;
								event.widget = husk;
								event.mouseY = client.scrollAmount * 1105090541;
								event.args = husk.onScroll;
								client.scriptEvents.add(event);
							}
							// During a drag or with the menu open, clicked, held and hovering are
							// cleared. A pressed entity then fires onRelease, and a hovered one
							// fires onMouseLeave, instead of staying stuck.
							if (null != client.draggedWidget || null != InterfaceState.activeDrag || client.menuOpen) {
								clicked = false;
								held = 0;
								hovering = false;
							}
							// pressed makes onClick fire once per press. onClickRepeat fires each
							// cycle it stays held, and the drop of held fires onRelease into
							// mouseLeaveEvents.
							if (!husk.pressed && clicked) {
								husk.pressed = true;
								if (null != husk.onClick) {
									event = new DialogState();
									event.mouseEvent = true;
									event.widget = husk;
									event.mouseX = 47928591 * (-400741807 * MouseState.clickX - absX);
									event.mouseY = 2097268855 * (1499078279 * MouseState.clickY - absY);
									event.args = husk.onClick;
									client.scriptEvents.add(event);
								}
							}

							if (husk.pressed && held != 0) {
								if (null != husk.onClickRepeat) {
									event = new DialogState();
									event.mouseEvent = true;
									event.widget = husk;
									event.mouseX = 47928591 * (899656179 * MouseState.mouseX - absX);
									event.mouseY = 2097268855 * (-430776111 * MouseState.mouseY - absY);
									event.args = husk.onClickRepeat;
									client.scriptEvents.add(event);
								}
							}

							if (husk.pressed && held == 0) {
								husk.pressed = false;
								if (husk.onRelease != null) {
									event = new DialogState();
									event.mouseEvent = true;
									event.widget = husk;
									event.mouseX = (MouseState.mouseX * 899656179 - absX) * 47928591;
									event.mouseY = 2097268855 * (MouseState.mouseY * -430776111 - absY);
									event.args = husk.onRelease;
									client.mouseLeaveEvents.add(event);
								}
							}

							if (held != 0) {
								if (null != husk.onHold) {
									event = new DialogState();
									event.mouseEvent = true;
									event.widget = husk;
									event.mouseX = 47928591 * (899656179 * MouseState.mouseX - absX);
									event.mouseY = (MouseState.mouseY * -430776111 - absY) * 2097268855;
									event.args = husk.onHold;
									client.scriptEvents.add(event);
								}
							}

							// hovered tracks the edges the same way. onMouseOver fires on entry,
							// onMouseRepeat fires on every hovered cycle including the first, and
							// onMouseLeave fires on exit into mouseLeaveEvents.
							if (!husk.hovered && hovering) {
								husk.hovered = true;
								if (husk.onMouseOver != null) {
									event = new DialogState();
									event.mouseEvent = true;
									event.widget = husk;
									event.mouseX = (MouseState.mouseX * 899656179 - absX) * 47928591;
									event.mouseY = (MouseState.mouseY * -430776111 - absY) * 2097268855;
									event.args = husk.onMouseOver;
									client.scriptEvents.add(event);
								}
							}

							if (husk.hovered && hovering) {
								if (husk.onMouseRepeat != null) {
									event = new DialogState();
									event.mouseEvent = true;
									event.widget = husk;
									event.mouseX = 47928591 * (899656179 * MouseState.mouseX - absX);
									event.mouseY = (MouseState.mouseY * -430776111 - absY) * 2097268855;
									event.args = husk.onMouseRepeat;
									client.scriptEvents.add(event);
								}
							}

							if (husk.hovered && !hovering) {
								husk.hovered = false;
								if (husk.onMouseLeave != null) {
									event = new DialogState();
									event.mouseEvent = true;
									event.widget = husk;
									event.mouseX = (MouseState.mouseX * 899656179 - absX) * 47928591;
									event.mouseY = (MouseState.mouseY * -430776111 - absY) * 2097268855;
									event.args = husk.onMouseLeave;
									client.mouseLeaveEvents.add(event);
								}
							}

							// onTimer queues a timer event on every cycle in which the entity is
							// processed.
							if (null != husk.onTimer) {
								event = new DialogState();
								event.widget = husk;
								event.args = husk.onTimer;
								client.timerEvents.add(event);
							}

							// Variable changes are kept in a 32-slot ring at cycle & 31. After
							// more than 32 new changes, or with no triggers, the event fires
							// unchecked because the ring has been overwritten. Example: last 40
							// and count 45 checks slots 8 to 12, while count 80 fires outright.
							if (null != husk.onVarChange && client.varChangeCount * 2033805351 > husk.lastVarChange * -1080364329) {
								int cycle = husk.lastVarChange * -1080364329;
								if (husk.varTriggers == null || 2033805351 * client.varChangeCount - -1080364329 * husk.lastVarChange > 32) {
									event = new DialogState();
									event.widget = husk;
									event.args = husk.onVarChange;
									client.scriptEvents.add(event);
								} else {
									varLoop:
									while (cycle < client.varChangeCount * 2033805351) {
										int changed = client.changedVars[cycle & 31];

										for (int trigger = 0; trigger < husk.varTriggers.length; ++trigger) {
											if (changed == husk.varTriggers[trigger]) {
												event = new DialogState();
												event.widget = husk;
												event.args = husk.onVarChange;
												client.scriptEvents.add(event);
												// The labelled break limits this to one event per
												// cycle, however many triggers match.
												break varLoop;
											}
										}

										++cycle;
									}
								}
								// The seen counter advances whether or not an event fired, so the
								// same changes are never rechecked.
								husk.lastVarChange = 275110705 * client.varChangeCount;
							}

							// Inventory changes use the same ring and the 32-change rule as
							// variables.
							if (null != husk.onInventoryChange && 769149465 * client.inventoryChangeCount > husk.lastInventoryChange * -1605677643) {
								int cycle = husk.lastInventoryChange * -1605677643;
								if (null == husk.inventoryTriggers || 769149465 * client.inventoryChangeCount - husk.lastInventoryChange * -1605677643 > 32) {
									event = new DialogState();
									event.widget = husk;
									event.args = husk.onInventoryChange;
									client.scriptEvents.add(event);
								} else {
									inventoryLoop:
									for (; cycle < 769149465 * client.inventoryChangeCount; ++cycle) {
										int changed = client.changedInventories[cycle & 31];
										for (int trigger = 0; trigger < husk.inventoryTriggers.length; ++trigger) {
											if (husk.inventoryTriggers[trigger] == changed) {
												event = new DialogState();
												event.widget = husk;
												event.args = husk.onInventoryChange;
												client.scriptEvents.add(event);
												break inventoryLoop;
											}
										}
									}
								}

								husk.lastInventoryChange = 54503765 * client.inventoryChangeCount;
							}

							// Skill changes follow the same ring, limit and single-event rule.
							if (null != husk.onSkillChange && -429864771 * client.skillChangeCount > husk.lastSkillChange * 1133536661) {
								int cycle = husk.lastSkillChange * 1133536661;
								if (husk.skillTriggers == null || client.skillChangeCount * -429864771 - husk.lastSkillChange * 1133536661 > 32) {
									event = new DialogState();
									event.widget = husk;
									event.args = husk.onSkillChange;
									client.scriptEvents.add(event);
								} else {
									skillLoop:
									for (; cycle < client.skillChangeCount * -429864771; ++cycle) {
										int changed = client.changedSkills[cycle & 31];
										for (int trigger = 0; trigger < husk.skillTriggers.length; ++trigger) {
											if (husk.skillTriggers[trigger] == changed) {
												event = new DialogState();
												event.widget = husk;
												event.args = husk.onSkillChange;
												client.scriptEvents.add(event);
												break skillLoop;
											}
										}
									}
								}
								husk.lastSkillChange = -1019364215 * client.skillChangeCount;
							}

							// The chat, friends, clan and misc checks all compare against one
							// shared lastChangeCycle. That value is overwritten below after all
							// four checks.
							if (-567999309 * client.chatChangeCycle > husk.lastChangeCycle * 455643085 && null != husk.onChatChange) {
								event = new DialogState();
								event.widget = husk;
								event.args = husk.onChatChange;
								client.scriptEvents.add(event);
							}

							if (1818250735 * client.friendsChangeCycle > husk.lastChangeCycle * 455643085 && null != husk.onFriendsChange) {
								event = new DialogState();
								event.widget = husk;
								event.args = husk.onFriendsChange;
								client.scriptEvents.add(event);
							}

							if (285314399 * client.clanChangeCycle > 455643085 * husk.lastChangeCycle && null != husk.onClanChange) {
								event = new DialogState();
								event.widget = husk;
								event.args = husk.onClanChange;
								client.scriptEvents.add(event);
							}

							if (-1154832845 * client.miscChangeCycle > 455643085 * husk.lastChangeCycle && null != husk.onMiscChange) {
								event = new DialogState();
								event.widget = husk;
								event.args = husk.onMiscChange;
								client.scriptEvents.add(event);
							}

							// Updating lastChangeCycle here is what stops these four events from
							// firing again until a newer change cycle.
							husk.lastChangeCycle = client.changeCycle * -1938561917;

							if (null != husk.onKey) {
								// One key event is queued for each buffered key press this cycle.
								for (int slot = 0; slot < 176856687 * client.keyPressCount; ++slot) {
									event = new DialogState();
									event.widget = husk;
									event.keyCode = -1447630453 * client.pressedKeyCodes[slot];
									event.keyChar = client.pressedKeyChars[slot] * 2055396173;
									event.args = husk.onKey;
									client.scriptEvents.add(event);
								}
							}
						}
					}

					if (!husk.scripted && null == client.draggedWidget && null == InterfaceState.activeDrag && !client.menuOpen) {
						// A non-scripted entry with a hover target or mouse-over colour marks
						// itself, or the entry at hoverTargetIndex in this same array, as hovered.
						// This only happens while no drag or menu is active.
						if (husk.hoverTargetIndex * -270838381 >= 0 || 0 != 2011166889 * husk.mouseOverColor) {
							if (899656179 * MouseState.mouseX >= left && -430776111 * MouseState.mouseY >= top && 899656179 * MouseState.mouseX < right && MouseState.mouseY * -430776111 < bottom) {
								if (husk.hoverTargetIndex * -270838381 >= 0) {
									HoverState.hoveredWidget = entities[husk.hoverTargetIndex * -270838381];
								} else {
									HoverState.hoveredWidget = husk;
								}
							}
						}

						// Type 8 entries under the cursor become the tooltip widget.
						if (8 == -425353533 * husk.type) {
							if (899656179 * MouseState.mouseX >= left && -430776111 * MouseState.mouseY >= top && 899656179 * MouseState.mouseX < right && -430776111 * MouseState.mouseY < bottom) {
								TooltipState.tooltipWidget = husk;
							}
						}

						// A scrollbar is updated only when the content is taller than the box. It
						// is placed at the right edge (absX + width) and spans the box height.
						if (husk.scrollHeight * 434082875 > husk.height * 1132991793) {
							ScrollbarHandler.update(husk, husk.width * -626335765 + absX, absY, husk.height * 1132991793, husk.scrollHeight * 434082875, 899656179 * MouseState.mouseX, -430776111 * MouseState.mouseY, 1585865058);
						}
					}
				}
			}
		}
	} catch (RuntimeException ex) {
	    // Failures from any depth are rethrown with this method's fixed tag.
	    throw ErrorWrapper.wrap(ex, "cj.cx(" + ')');
	}
    }
