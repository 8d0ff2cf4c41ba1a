/**
 * Builds menu entries, script events and click and drag state for a tree of interface components
 * in one pass, and rotates local coordinates inside an 8x8 block. processEntities walks a
 * component array and keeps only components whose colorSeed matches the parent id it was given. It
 * clips each one against the parent rectangle, then takes one of three branches chosen by
 * sizeOffset: hovered scene tags become menu entries, a minimap click becomes a walk packet, or an
 * ordinary component gets menu entries, grid slot options and queued script events. It then
 * recurses into children with the clipped rectangle. processPendingEntities walks a tree depth
 * first and runs spareParamsF or spareParamsG handlers at once, with no input checks. Both read
 * input, counters and selection state from static fields on client, MouseInput and other classes,
 * and write menu, event list and drag fields back into them.
 */
final public class EntityRenderer {

	int first;
	int second;
	int third;
	int fourth;
	int fifth;
	int sixth;
	int seventh;
	int eighth;
	int ninth;
	int tenth;
	int eleventh;
	public static final int FIRST_CONSTANT = 82;
	int twelfth;
	int thirteenth;
	int fourteenth;
	int fifteenth;
	public static final int SECOND_CONSTANT = 170;
	int sixteenth;
	int seventeenth;
	int eighteenth;

	EntityRenderer() {
	}

	// Rotates a local x coordinate inside an 8x8 block, swapping the sizes when bit 0 of flags is set.
	public static int getRotatedX(int x, int y, int rotation, int sizeX, int sizeY, int flags, int guard) {
		try {
			// The swap happens before any branch reads the sizes, so turns 2 and 3 mirror against
			// the swapped extent. For example, sizeX 1 and sizeY 3 with the flag set act as sizeX
			// 3 and sizeY 1.
			if ((flags & 1) == 1) {
				// Callers must pass a guard below -536257579. Otherwise each branch that checks it
				// throws IllegalStateException, which the catch below wraps.
				if (guard >= -536257579)
					throw new IllegalStateException();
				int swap = sizeX;
				sizeX = sizeY;
				sizeY = swap;
			}
			// Masking with 3 keeps only four turns, so rotation 5 behaves like rotation 1 and
			// returns y unchanged.
			int turn = rotation & 3;
			if (turn == 0) {
				if (guard >= -536257579)
					throw new IllegalStateException();
				return x;
			}
			if (turn == 1) {
				if (guard >= -536257579)
					throw new IllegalStateException();
				return y;
			}
			if (2 == turn) {
				if (guard >= -536257579)
					throw new IllegalStateException();
				// Mirrors the x span inside the block. With x 2 and sizeX 3 the object covers
				// columns 2 to 4, and the result 7 - 2 - 2 = 3 makes it cover columns 3 to 5.
				return 7 - x - (sizeX - 1);
			}
			// Turn 3 is the only case left. It mirrors y with sizeY, after any swap, the same way
			// turn 2 mirrors x.
			return 7 - y - (sizeY - 1);
		} catch (RuntimeException e) {
			// Any runtime failure is rethrown through ErrorReporter.wrap with a fixed context
			// label, so callers see only the wrapped exception.
			throw ErrorReporter.wrap(e, new StringBuilder().append("cj.j(").append(')').toString());
		}
	}

	/**
	 * entityID is the parent id that a component's colorSeed must match. x1,y1 to x2,y2 is the
	 * parent clip rectangle with exclusive right and bottom edges, and baseX, baseY is the parent
	 * origin. The guard is checked at the start of each iteration and must exceed 486525440, so an
	 * empty array returns without any check.
	 */
	final static void processEntities(ObjectDefinition3 components[], int entityID, int x1, int y1, int x2, int y2, int baseX, int baseY, int guard){
		try {
		for (int n = 0; n < components.length; n++) {
			if (guard <= 486525440)
				throw new IllegalStateException();
			ObjectDefinition3 key = components[n];

			if (key == null)
				continue;

			if (key.newFormat) {
				// A new-format component with a nonzero version is skipped when its params are not
				// loaded and its config value is 0, unless it is the current drag parent.
				if (key._versionNegated * 668369387 != 0 && !key.paramsLoaded && 0 == ClientState.getConfigValue(key, -267998497) && key != client.dragParent)
					continue;
			}

			// Every component in the flat array is tested, and only those whose colorSeed, read
			// through its multiplier, equals entityID belong to this parent. This is how recursion
			// with a component's hashSeed finds its children.
			if (571953607 * key.colorSeed != entityID)
				continue;

			// A new-format component for which canUseEntry returns true is passed over completely,
			// with no menu entries, events or recursion.
			if (!key.newFormat || !StreamedResourceLoader.canUseEntry(key, 203326874)) {
				int worldX = baseX + -582288213 * key.offsetA;
				int worldY = baseY + -672908551 * key.offsetB;
				int rx1;
				int ry1;
				int rx2;
				int ry2;

				// Version 2 components keep the parent rectangle as their clip, so their own size
				// does not narrow it.
				if (key._versionNegated * 668369387 == 2) {
					ry2 = y2;
					ry1 = y1;
					rx2 = x2;
					rx1 = x1;
				} else if (9 == 668369387 * key._versionNegated) {
					// Version 9 can have negative gridSize or gridDim. The corners are sorted and
					// the far edge is made inclusive with the increments below. With worldX 50 and
					// gridSize -10 this gives 40 and 51, which is then intersected with the
					// parent.
					int sx1 = worldX;
					int sy1 = worldY;
					int sx2 = worldX + 17877611 * key.gridSize;
					int sy2 = key.gridDim * 617892681 + worldY;
					if (sx2 < sx1) {
						int tmp = sx1;
						sx1 = sx2;
						sx2 = tmp;
					}
					if (sy2 < sy1) {
						int tmp = sy1;
						sy1 = sy2;
						sy2 = tmp;
					}
					sx2++;
					sy2++;
					rx1 = sx1 > x1 ? sx1 : x1;
					ry1 = sy1 > y1 ? sy1 : y1;
					rx2 = sx2 < x2 ? sx2 : x2;
					ry2 = sy2 < y2 ? sy2 : y2;
				} else {
					// Default clip is the intersection of [worldX, worldX + gridSize) with the
					// parent. With parent 0 to 100, worldX 90 and gridSize 20 this gives rx1 90
					// and rx2 100.
					int sx2 = worldX + 17877611 * key.gridSize;
					int sy2 = 617892681 * key.gridDim + worldY;
					rx1 = worldX > x1 ? worldX : x1;
					ry1 = worldY > y1 ? worldY : y1;
					rx2 = sx2 < x2 ? sx2 : x2;
					ry2 = sy2 < y2 ? sy2 : y2;
				}

				// The dragged component's position is recorded before the empty clip test, so it
				// is stored even when the component is fully clipped.
				if (key == client.draggedComponent) {
					client.clickedComponentVisible = true;
					client.clickedComponentX = 968730053 * worldX;
					client.clickedComponentY = worldY * 531371;
				}

				// Only new-format components are dropped when the clip is empty, and that also
				// skips their children. Old-format ones go on with an empty rectangle.
				if (key.newFormat && (rx1 >= rx2 || ry1 >= ry2))
					continue;

				// When a button press is pending, the press position replaces the live mouse
				// position for hit tests in the first and last branches.
				int cursorX = 1653802353 * MouseInput.mouseX;
				int cursorY = MouseInput.mouseY * 1174016069;
				if (1620035283 * MouseInput.pendingButton != 0) {
					cursorX = -1593465017 * MouseInput.clickX;
					cursorY = 3166751 * MouseInput.clickY;
				}

				// sizeOffset 1337 marks the component that lists the hovered scene tags from
				// Model.hoveredTags. Menu entries are added only while no menu is open, the
				// viewport is not locked and the cursor is inside the clip.
				if (1337 == key.sizeOffset * 261668317) {
					ActorEvents.updateViewport(key, -1003781920);

					if (!client.viewportLocked && !client.menuOpen && cursorX >= rx1 && cursorY >= ry1 && cursorX < rx2 && cursorY < ry2) {
						// Walk here (opcode 23) is queued with the cursor offset inside the clip
						// only when nothing is being used or targeted.
						if (0 == -85627565 * client.itemSelectionState && !client.targetSelected)
							MapLoader.queueMessage(Strings.walkHere, "", 23, 0, cursorX - rx1, cursorY - ry1, (byte) -72);

						int coord2 = -1;
						int coord1 = -1;

						// coord1 holds the previous tag, so a tag equal to the one just before it
						// is skipped. Repeats that are not next to each other are processed again.
						for (int n2 = 0; n2 < Model.hoveredCount; ++n2) {
							// tag layout: bits 0-6 x, 7-13 y, 14-28 id, 29-30 type
							int coord = Model.hoveredTags[n2];
							int localX = coord & 0x7f;
							int localY = coord >> 7 & 0x7f;
							int type = coord >> 29 & 0x3;
							int hash2 = coord >> 14 & 0x7fff;

							if (coord == coord1)
								continue;

							coord1 = coord;

							// Type 2 tags are accepted only when the scene reports non-negative
							// flags for that tag at tickCounter, localX, localY. The id field then
							// selects the definition to load.
							if (type == 2 && client.scene.getTagFlags(1458950069 * ModelLoader.tickCounter, localX, localY, coord) >= 0) {
								CacheEntry entry = ReflectionHelper.loadEntity(hash2, 1878847249);

								// A definition with transforms is replaced by its transformed
								// form, which can be null, and the null test below then skips the
								// tag.
								if (entry.transforms != null)
									entry = entry.transform(-317091217);

								if (entry == null)
									continue;

								// Item use (opcode 1), a target spell when selectedExtraA bit 4 is
								// set (opcode 2), or the normal action list are mutually
								// exclusive, in that order of precedence.
								if (1 == -85627565 * client.itemSelectionState)
									MapLoader.queueMessage(Strings.use, client.hoverText + " " + TextConstants.arrow + " " + EventPump.colorTag(65535, 842725347) + entry.name, 1, coord, localX, localY, (byte) -101);
								else if (client.targetSelected) {
									if ((-1899103585 * SelectionData.selectedExtraA & 4) == 4)
										MapLoader.queueMessage(client.targetName, client.targetDisplay + " " + TextConstants.arrow + " " + EventPump.colorTag(65535, 842725347) + entry.name, 2, coord, localX, localY, (byte) 78);
								} else {
									String[] actions = entry.actions;

									if (client.prefixMenuLabels)
										actions = PageLoader.prefixLabels(actions, -944856804);

									if (actions != null) {
										// Actions are queued from index 4 down to 0 and mapped to
										// opcodes 1001, 6, 5, 4 and 3. Null slots are skipped.
										for (int n3 = 4; n3 >= 0; n3--) {
											if (null != actions[n3]) {
												int actionID = 0;
												if (0 == n3)
													actionID = 3;
												if (n3 == 1)
													actionID = 4;
												if (n3 == 2)
													actionID = 5;
												if (n3 == 3)
													actionID = 6;
												if (4 == n3)
													actionID = 1001;
												MapLoader.queueMessage(actions[n3], EventPump.colorTag(65535, 842725347) + entry.name, actionID, coord, localX, localY, (byte) -94);
											}
										}
									}

									// Examine passes the definition id shifted left by 14, the
									// same position the id field takes in a tag.
									MapLoader.queueMessage(Strings.examine, EventPump.colorTag(65535, 842725347) + entry.name, 1002, entry.id * 129954411 << 14, localX, localY, (byte) 4);
								}
							}

							if (1 == type) {
								PlayerActor player = client.actors[hash2];

								if (player == null)
									continue;

								// The low 7 bits equal to 64 means the actor stands at the centre
								// of a 128 unit tile. Other size-1 actors and entities on exactly
								// the same position then get their options queued first.
								if (1 == player.definition.size * 494106293 && (player.localX * 171470795 & 0x7f) == 64 && 64 == (player.localY * 826764905 & 0x7f)) {
									for (int n3 = 0; n3 < 328712329 * client.npcCount; n3++) {
										PlayerActor player2 = client.actors[client.npcIndices[n3]];
										if (null != player2 && player != player2 && player2.definition.size * 494106293 == 1 && player.localX * 171470795 == player2.localX * 171470795 && player.localY * 826764905 == 826764905 * player2.localY)
											ModelDrawer.addMenuOptions(player2.definition, client.npcIndices[n3], localX, localY, 65535);
									}
									for (int n3 = 0; n3 < client.playerCount * -43742683; n3++) {
										Entity entity = client.entities[client.playerIndices[n3]];
										if (entity != null && player.localX * 171470795 == 171470795 * entity.localX && player.localY * 826764905 == 826764905 * entity.localY)
											ChatRenderer.drawChatMessage(entity, client.playerIndices[n3], localX, localY, 1437136475);
									}
								}
								// This actor's own options are queued after those of any actors
								// sharing its position.
								ModelDrawer.addMenuOptions(player.definition, hash2, localX, localY, 65535);
							}
							if (type == 0) {
								Entity player = client.entities[hash2];

								if (null == player)
									continue;

								if (64 == (171470795 * player.localX & 0x7f) && (player.localY * 826764905 & 0x7f) == 64) {
									for (int n3 = 0; n3 < client.npcCount * 328712329; n3++) {
										PlayerActor player2 = client.actors[client.npcIndices[n3]];
										if (null != player2 && 1 == player2.definition.size * 494106293 && player2.localX * 171470795 == 171470795 * player.localX && player2.localY * 826764905 == player.localY * 826764905)
											ModelDrawer.addMenuOptions(player2.definition, client.npcIndices[n3], localX, localY, 65535);
									}
									for (int n3 = 0; n3 < client.playerCount * -43742683; n3++) {
										Entity entity2 = client.entities[client.playerIndices[n3]];
										if (null != entity2 && player != entity2 && entity2.localX * 171470795 == player.localX * 171470795 && player.localY * 826764905 == entity2.localY * 826764905)
											ChatRenderer.drawChatMessage(entity2, client.playerIndices[n3], localX, localY, 1437136475);
									}
								}
								// Options for the local entity are not queued here. Its tag is
								// kept in coord2 and handled after the loop ends.
								if (hash2 != 1772259697 * client.localEntityIndex)
									ChatRenderer.drawChatMessage(player, hash2, localX, localY, 1437136475);
								else
									coord2 = coord1;
							}
							if (3 == type) {
								// Ground items come from the list at
								// groundItems[tickCounter][localX][localY]. A null list means that
								// tile has no items and adds nothing.
								NodeList2 queue = client.groundItems[1458950069 * ModelLoader.tickCounter][localX][localY];

								if (queue != null) {
									for (ScenePainter groundItem = (ScenePainter) queue.first(); null != groundItem; groundItem = (ScenePainter) queue.next()) {
										ItemDefinition definition = DefinitionLoader.loadLocType(groundItem.scrollX * -1952791939, 2124183218);
										if (1 == client.itemSelectionState * -85627565)
											MapLoader.queueMessage(Strings.use, client.hoverText + " " + TextConstants.arrow + " " + EventPump.colorTag(16748608, 842725347) + definition.name, 16, groundItem.scrollX * -1952791939, localX, localY, (byte) -53);
										else if (client.targetSelected) {
											if ((-1899103585 * SelectionData.selectedExtraA & 1) == 1)
												MapLoader.queueMessage(client.targetName, client.targetDisplay + " " + TextConstants.arrow + " " + EventPump.colorTag(16748608, 842725347) + definition.name, 17, -1952791939 * groundItem.scrollX, localX, localY, (byte) -37);
										} else {
											String[] groundActions = definition.groundActions;

											if (client.prefixMenuLabels)
												groundActions = PageLoader.prefixLabels(groundActions, -1958180836);

											// Actions go from index 4 down to 0 with opcodes 22 to
											// 18. When index 2 is missing, or there is no action
											// array, Take is queued with opcode 20 in its place.
											for (int n3 = 4; n3 >= 0; n3--)
												if (groundActions == null || null == groundActions[n3]) {
													if (n3 == 2)
														MapLoader.queueMessage(Strings.take, EventPump.colorTag(16748608, 842725347) + definition.name, 20, groundItem.scrollX * -1952791939, localX, localY, (byte) 64);
												} else {
													int actionId = 0;
													if (0 == n3)
														actionId = 18;
													if (1 == n3)
														actionId = 19;
													if (n3 == 2)
														actionId = 20;
													if (3 == n3)
														actionId = 21;
													if (n3 == 4)
														actionId = 22;
													MapLoader.queueMessage(groundActions[n3], EventPump.colorTag(16748608, 842725347) + definition.name, actionId, groundItem.scrollX * -1952791939, localX, localY, (byte) 24);
												}

											MapLoader.queueMessage(Strings.examine, EventPump.colorTag(16748608, 842725347) + definition.name, 1004, groundItem.scrollX * -1952791939, localX, localY, (byte) -50);
										}
									}
								}
							}
						}

						// The local entity's options, if it was hovered, are queued last, using
						// the x and y packed in its saved tag.
						if (coord2 != -1)
							ChatRenderer.drawChatMessage(client.entities[client.localEntityIndex * 1772259697], client.localEntityIndex * 1772259697, coord2 & 0x7f, coord2 >> 7 & 0x7f, 1437136475);
					}
				} else if (261668317 * key.sizeOffset == 1338) {
					// sizeOffset 1338 reacts only to a pending press when minimapState is 0 or 3.
					// Button 1 counts, and button 4 also counts while NodeTimeComparator.enabled
					// is false.
					if ((-1253944207 * client.minimapState == 0 || -1253944207 * client.minimapState == 3) && (1 == MouseInput.pendingButton * 1620035283 || !NodeTimeComparator.enabled && 4 == MouseInput.pendingButton * 1620035283)) {
						// The press must land in a 146 by 151 area past a 25, 5 inset from the
						// origin. A 24 by 26 corner at columns 0 to 23 and rows 117 to 142 is
						// excluded.
						int mapX = -1593465017 * MouseInput.clickX - 25 - worldX;
						int mapY = MouseInput.clickY * 3166751 - 5 - worldY;

						if (mapX >= 0 && mapY >= 0 && mapX < 146 && mapY < 151 && (mapX < 0 || mapX > 23 || mapY < 117 || mapY > 142)) {
							// Offsets are moved to be relative to the point 73, 75 and rotated by
							// (brightnessOffset + yaw) masked to 0..2047. The sine and cosine are
							// scaled by (contrastOffset + 256) / 256, and the >> 11 removes the
							// table's fixed-point scale.
							mapX -= 73;
							mapY -= 75;
							int yaw = -1469503859 * client.yawB;
							int angleOffset = 354393687 * client.brightnessOffset;
							int zoom = 102366111 * client.contrastOffset;
							int angle = angleOffset + yaw & 0x7ff;
							int mSin = ConfigStore.sine[angle];
							int mCos = ConfigStore.cosine[angle];
							mSin = (zoom + 256) * mSin >> 8;
							mCos = mCos * (zoom + 256) >> 8;
							int rotatedX = mapY * mSin + mapX * mCos >> 11;
							int rotatedY = mapY * mCos - mapX * mSin >> 11;
							// The rotated offset is added to the local player's position and
							// shifted by 7 to get a tile. A press exactly at 73, 75 rotates to 0
							// and gives the player's own tile.
							int tileX = 171470795 * Players.localPlayer.localX + rotatedX >> 7;
							int tileY = Players.localPlayer.localY * 826764905 - rotatedY >> 7;

							// minimap walk request
							client.outBuffer.writeOpcode(87, (byte) -15);
							client.outBuffer.writeByte(18, (byte) 1);
							client.outBuffer.writeShortAlt(MapLoader.baseY * -1743142671 + tileY, (byte) 50);
							client.outBuffer.writeShortAlt(InstrumentSegment.cachedCount * 263051377 + tileX, (byte) 50);
							// The modifier byte is 2 when keys 82 and 81 are both pressed, 1 when
							// only 82 is pressed, and 0 otherwise.
							client.outBuffer.writeByteAlt(PrefsFlags.pressed[82] ? (PrefsFlags.pressed[81] ? 2 : 1) : 0, -1901690071);
							client.outBuffer.writeByte(mapX, (byte) 1);
							client.outBuffer.writeByte(mapY, (byte) 1);
							client.outBuffer.writeShort(-1469503859 * client.yawB, -1642536309);
							client.outBuffer.writeByte(57, (byte) 1);
							client.outBuffer.writeByte(354393687 * client.brightnessOffset, (byte) 1);
							client.outBuffer.writeByte(client.contrastOffset * 102366111, (byte) 1);
							client.outBuffer.writeByte(89, (byte) 1);
							client.outBuffer.writeShort(Players.localPlayer.localX * 171470795, -1832942982);
							client.outBuffer.writeShort(826764905 * Players.localPlayer.localY, -1946879251);
							client.outBuffer.writeByte(63, (byte) 1);
							// The chosen tile is kept as the walk destination only after the whole
							// packet has been written.
							client.destinationX = 632218655 * tileX;
							client.destinationY = 741141489 * tileY;
						}
					}
				} else {
					// This is the ordinary component branch. Menu entries and slot hit tests need
					// a closed menu and the cursor inside the clip. depthX and depthY are the
					// cursor offset from the component origin.
					if (!client.menuOpen && cursorX >= rx1 && cursorY >= ry1 && cursorX < rx2 && cursorY < ry2) {
						int depthX = cursorX - worldX;
						int depthY = cursorY - worldY;

						// typeCode values 1, 3, 4, 5 and 6 each queue one fixed entry with opcodes
						// 24, 26, 28, 29 and 30. Type 6 is queued only while targetDef is null.
						if (1 == key.typeCode * -288779627)
							MapLoader.queueMessage(key.defaultAction, "", 24, 0, 0, 151560435 * key.hashSeed, (byte) -78);

						if (2 == key.typeCode * -288779627 && !client.targetSelected) {
							String option = null;
							// For typeCode 2 the option text is modelName, but only when its
							// config bits are nonzero and the name is not blank after trimming.
							// Otherwise nothing is queued.
							if (ConfigBits.extract(ClientState.getConfigValue(key, -267998497), -1883343476) == 0)
								option = null;
							else if (key.modelName != null)
								if (key.modelName.trim().length() != 0)
									option = key.modelName;
								else
									option = null;
							else
								option = null;

							String label = option;
							if (null != label)
								MapLoader.queueMessage(label, EventPump.colorTag(65280, 842725347) + key.shortName, 25, 0, -1, key.hashSeed * 151560435, (byte) 76);
						}

						if (-288779627 * key.typeCode == 3)
							MapLoader.queueMessage(Strings.close, "", 26, 0, 0, 151560435 * key.hashSeed, (byte) -102);

						if (-288779627 * key.typeCode == 4)
							MapLoader.queueMessage(key.defaultAction, "", 28, 0, 0, key.hashSeed * 151560435, (byte) 74);

						if (5 == key.typeCode * -288779627)
							MapLoader.queueMessage(key.defaultAction, "", 29, 0, 0, 151560435 * key.hashSeed, (byte) 66);

						if (key.typeCode * -288779627 == 6) {
							if (client.targetDef == null) {
								MapLoader.queueMessage(key.defaultAction, "", 30, 0, -1, 151560435 * key.hashSeed, (byte) -16);
							}
						}

						// Version 2 components are grids of gridDim rows by gridSize columns.
						// dragHash is the row-major slot index shared with vertexTable and the
						// offset tables.
						if (2 == key._versionNegated * 668369387) {
							int dragHash = 0;
							for (int rowIndex = 0; rowIndex < key.gridDim * 617892681; rowIndex++) {
								for (int colIndex = 0; colIndex < 17877611 * key.gridSize; colIndex++) {
									// Each slot is 32 pixels plus a gap of interactType across or
									// modelHeightB down. Column 2 with a gap of 4 starts at x 72,
									// plus offsetsX for the first 20 slots.
									int slotX = (32 + 1797996793 * key.interactType) * colIndex;
									int slotY = rowIndex * (32 + 285250305 * key.modelHeightB);
									if (dragHash < 20) {
										slotX += key.offsetsX[dragHash];
										slotY += key.offsetsY[dragHash];
									}
									// Only the 32 by 32 slot under the cursor is handled. The slot
									// label lets the target-spell case leave without queuing the
									// item's normal options.
									slot: if (depthX >= slotX && depthY >= slotY && depthX < slotX + 32 && depthY < slotY + 32) {
										client.hoveredSlot = -2075566617 * dragHash;
										Entity.hoveredInventory = key;

										// A positive vertexTable entry holds item id plus one, and
										// an empty slot holds 0 or less, which adds no options.
										if (key.vertexTable[dragHash] > 0) {
											ItemDefinition definition = DefinitionLoader.loadLocType(key.vertexTable[dragHash] - 1, 2142951688);
											// While an item is selected and config bit 30 is set,
											// Use is queued unless this is the same component and
											// slot as the selected item.
											if (client.itemSelectionState * -85627565 == 1 && (0 != (ClientState.getConfigValue(key, -267998497) >> 30 & 1))) {
												if (key.hashSeed * 151560435 != -1069440425 * SelectionState.selectedItemComponent || dragHash != -1544971831 * ClientUtils.lastIndex)
													MapLoader.queueMessage(Strings.use, client.hoverText + " " + TextConstants.arrow + " " + EventPump.colorTag(16748608, 842725347) + definition.name, 31, -712714901 * definition.id, dragHash, key.hashSeed * 151560435, (byte) 33);
											} else {
												// In target mode with bit 30 set, only the spell
												// entry is queued, and only when selectedExtraA bit
												// 0x10 is set. Without bit 30 the normal item
												// options follow.
												if (client.targetSelected) {
													boolean usable = 0 != (ClientState.getConfigValue(key, -267998497) >> 30 & 1);
													if (usable) {
														if (16 == (-1899103585 * SelectionData.selectedExtraA & 0x10))
															MapLoader.queueMessage(client.targetName, client.targetDisplay + " " + TextConstants.arrow + " " + EventPump.colorTag(16748608, 842725347) + definition.name, 32, -712714901 * definition.id, dragHash, 151560435 * key.hashSeed, (byte) 26);
														break slot;
													}
												}
												String itemActions[] = definition.inventoryActions;

												if (client.prefixMenuLabels)
													itemActions = PageLoader.prefixLabels(itemActions, 1586584591);

												// Indices 4 and 3 are queued first when bit 30 is
												// set, with opcodes 37 and 36. A missing index 4
												// becomes Drop with opcode 37.
												if ((ClientState.getConfigValue(key, -267998497) >> 30 & 1) != 0) {
													for (int n2 = 4; n2 >= 3; n2--)
														if (null == itemActions || null == itemActions[n2]) {
															if (n2 == 4)
																MapLoader.queueMessage(Strings.drop, EventPump.colorTag(16748608, 842725347) + definition.name, 37, -712714901 * definition.id, dragHash, 151560435 * key.hashSeed, (byte) 70);
														} else {
															int opcode = 0;
															if (n2 == 3)
																opcode = 36;
															else
																opcode = 37;
															MapLoader.queueMessage(itemActions[n2], EventPump.colorTag(16748608, 842725347) + definition.name, opcode, -712714901 * definition.id, dragHash, 151560435 * key.hashSeed, (byte) 37);
														}
												}
												TileFlags flags = (TileFlags) null;

												// Use (opcode 38) depends on Clock.canUse of the
												// config value. Indices 2 down to 0 follow when bit
												// 30 is set, with opcodes 35, 34 and 33.
												if (Clock.canUse(ClientState.getConfigValue(key, -267998497), (byte) 3))
													MapLoader.queueMessage(Strings.use, EventPump.colorTag(16748608, 842725347) + definition.name, 38, -712714901 * definition.id, dragHash, key.hashSeed * 151560435, (byte) -60);

												boolean usable = 0 != (ClientState.getConfigValue(key, -267998497) >> 30 & 1);
												if (usable) {
													if (itemActions != null)
														for (int n2 = 2; n2 >= 0; n2--)
															if (itemActions != null && itemActions[n2] != null) {
																int opcode = 0;
																if (0 == n2)
																	opcode = 33;
																if (1 == n2)
																	opcode = 34;
																if (n2 == 2)
																	opcode = 35;
																MapLoader.queueMessage(itemActions[n2], EventPump.colorTag(16748608, 842725347) + definition.name, opcode, -712714901 * definition.id, dragHash, 151560435 * key.hashSeed, (byte) 9);
															}
												}
												// The component's own optionNames go from index 4
												// down to 0 as opcodes 43 to 39, labelled with the
												// item name. Examine (1005) always comes last for an
												// occupied slot.
												String componentActions[] = key.optionNames;

												if (client.prefixMenuLabels)
													componentActions = PageLoader.prefixLabels(componentActions, 1047272795);

												if (null != componentActions)
													for (int n2 = 4; n2 >= 0; n2--)
														if (componentActions[n2] != null) {
															int opcode = 0;
															if (0 == n2)
																opcode = 39;
															if (n2 == 1)
																opcode = 40;
															if (2 == n2)
																opcode = 41;
															if (3 == n2)
																opcode = 42;
															if (n2 == 4)
																opcode = 43;
															MapLoader.queueMessage(componentActions[n2], EventPump.colorTag(16748608, 842725347) + definition.name, opcode, -712714901 * definition.id, dragHash, 151560435 * key.hashSeed, (byte) -21);
														}

												MapLoader.queueMessage(Strings.examine, EventPump.colorTag(16748608, 842725347) + definition.name, 1005, definition.id * -712714901, dragHash, key.hashSeed * 151560435, (byte) 12);
											}
										}
									}
									// The index advances for every cell, hit or not, so it stays
									// in step with the grid position.
									dragHash++;
								}
							}
						}
						// New-format components in target mode get one entry (opcode 58), which
						// needs config bit 21 and selectedExtraA bit 0x20. Otherwise options 9 to
						// 5 (opcode 1007), display text (25), options 4 to 0 (57) and an optional
						// continue entry (30) are queued in that order.
						if (key.newFormat) {
							if (client.targetSelected) {
								if ((ClientState.getConfigValue(key, -267998497) >> 21 & 1) != 0 && 32 == (-1899103585 * SelectionData.selectedExtraA & 0x20))
									MapLoader.queueMessage(client.targetName, client.targetDisplay + " " + TextConstants.arrow + " " + key.extraText, 58, 0, key.moduleSeed * 12045729, key.hashSeed * 151560435, (byte) -44);
							} else {
								for (int index = 9; index >= 5; index--) {
									String text = Grade.getOptionText(key, index, 0);
									if (text != null)
										MapLoader.queueMessage(text, key.extraText, 1007, index + 1, 12045729 * key.moduleSeed, 151560435 * key.hashSeed, (byte) -114);
								}

								String displayText = MiscUtils.getDisplayText(key, (byte) -1);
								if (displayText != null)
									MapLoader.queueMessage(displayText, key.extraText, 25, 0, key.moduleSeed * 12045729, 151560435 * key.hashSeed, (byte) -82);

								for (int index = 4; index >= 0; index--) {
									String text = Grade.getOptionText(key, index, 0);
									if (text != null)
										MapLoader.queueMessage(text, key.extraText, 57, index + 1, 12045729 * key.moduleSeed, key.hashSeed * 151560435, (byte) 25);
								}

								if (ConfigDecoder.isFlagSet(ClientState.getConfigValue(key, -267998497), 309741269))
									MapLoader.queueMessage(Strings.continueLabel, "", 30, 0, key.moduleSeed * 12045729, 151560435 * key.hashSeed, (byte) 61);
							}
						}
					}

					// Only version 0 components recurse. An old-format one for which canUseEntry
					// is true is left out unless it is ConfigDefinition.handler, and the continue
					// also skips all later steps for it.
					if (key._versionNegated * 668369387 == 0) {
						if (!key.newFormat && StreamedResourceLoader.canUseEntry(key, 1191058796) && ConfigDefinition.handler != key)
							continue;

						// Children are matched by their colorSeed against this component's
						// hashSeed. They get this component's clip and an origin shifted back by
						// unusedSlot and dataHash.
						processEntities(components, key.hashSeed * 151560435, rx1, ry1, rx2, ry2, worldX - -2136744347 * key.unusedSlot, worldY - key.dataHash * -404148817, 659325940);

						if (null != key.childDefinitions)
							processEntities(key.childDefinitions, 151560435 * key.hashSeed, rx1, ry1, rx2, ry2, worldX - key.unusedSlot * -2136744347, worldY - key.dataHash * -404148817, 1952977310);

						// An interface opened into this component gets spawnEffect with the same
						// clip and origin. If the count on its record is 0 and the live mouse is
						// inside, the menu is first reset to Cancel with opcode 1006.
						SceneHelper bn = (SceneHelper) client.openInterfaces.get(key.hashSeed * 151560435);
						if (null != bn) {
							if (-1626306393 * bn.count == 0 && 1653802353 * MouseInput.mouseX >= rx1 && 1174016069 * MouseInput.mouseY >= ry1 && 1653802353 * MouseInput.mouseX < rx2
									&& 1174016069 * MouseInput.mouseY < ry2 && !client.menuOpen && !client.menuBlocked) {
								client.menuOptions[0] = Strings.cancel;
								client.menuTargets[0] = "";
								client.menuOpcodes[0] = 1006;
								client.menuOptionCount = 438262443;
							}
							ClientState.spawnEffect(bn.index * -1145575163, rx1, ry1, rx2, ry2, worldX, worldY, (short) 381);
						}
					}

					if (key.newFormat) {
						// A click-blocking component under the mouse unlinks the script events
						// queued earlier this pass that are still active, and clears their
						// components' mouseInside flag.
						if (key.blocksClicks && 1653802353 * MouseInput.mouseX >= rx1 && MouseInput.mouseY * 1174016069 >= ry1 && 1653802353 * MouseInput.mouseX < rx2 && 1174016069 * MouseInput.mouseY < ry2) {
							for (RenderNode event = (RenderNode) client.scriptEvents.first(); event != null; event = (RenderNode) client.scriptEvents.next()) {
								if (event.active) {
									event.unlink();
									event.cursorLink.mouseInside = false;
								}
							}
							// The clicked component is released only while no button is held.
							if (772096535 * MouseInput.heldButton == 0) {
								client.draggedComponent = null;
								client.dragParent = null;
							}
							// While no menu is open, the menu is reset so slot 0 holds Cancel with
							// opcode 1006, which drops entries queued before this component.
							if (!client.menuOpen) {
								client.menuOptions[0] = Strings.cancel;
								client.menuTargets[0] = "";
								client.menuOpcodes[0] = 1006;
								client.menuOptionCount = 438262443;
							}
						}

						// Unlike the menu hit tests, mouseOver always uses the live mouse
						// position, never the pending press.
						boolean mouseOver = 1653802353 * MouseInput.mouseX >= rx1 && MouseInput.mouseY * 1174016069 >= ry1 && 1653802353 * MouseInput.mouseX < rx2 && MouseInput.mouseY * 1174016069 < ry2;

						boolean held = false;
						// held needs button 1 down over the clip, or button 4 while
						// NodeTimeComparator.enabled is false. clicked applies the same button
						// rule to a pending press inside the clip.
						if ((1 == 772096535 * MouseInput.heldButton || !NodeTimeComparator.enabled && 772096535 * MouseInput.heldButton == 4) && mouseOver)
							held = true;

						boolean clicked = false;
						if ((1 == 1620035283 * MouseInput.pendingButton || !NodeTimeComparator.enabled && 4 == 1620035283 * MouseInput.pendingButton)
								&& -1593465017 * MouseInput.clickX >= rx1 && 3166751 * MouseInput.clickY >= ry1 && -1593465017 * MouseInput.clickX < rx2 && 3166751 * MouseInput.clickY < ry2)
							clicked = true;

						// The click is passed on with its offset from the component origin.
						if (clicked)
							InterfaceInput.handleClick(key, -1593465017 * MouseInput.clickX - worldX, 3166751 * MouseInput.clickY - worldY, 938002766);

						// During a drag, a different component under the mouse whose config passes
						// isDragTarget becomes the drop target. A later match in the same pass
						// replaces an earlier one.
						if (client.draggedComponent != null && client.draggedComponent != key && mouseOver && DragFlags.isDragTarget(ClientState.getConfigValue(key, -267998497), 1620957500))
							client.dragTarget = key;

						// The drag parent's position is published every pass it is reached, so its
						// visibility and origin are current for this pass.
						if (key == client.dragParent) {
							client.parentVisible = true;
							client.parentX = worldX * 544957713;
							client.parentY = -1648614729 * worldY;
						}

						if (key.paramsLoaded) {
							// A wheel event is queued whenever the wheel moved over the component,
							// before the flags below are cleared.
							if (mouseOver && -1949512251 * client.mouseWheelRotation != 0 && key.paramsOctodenary != null) {
								RenderNode event = new RenderNode();
								event.active = true;
								event.cursorLink = key;
								event.index = -1949512251 * client.mouseWheelRotation * 1624762147;
								event.slots = key.paramsOctodenary;
								client.scriptEvents.addLast(event);
							}

							// While a drag or an item container drag is active or a menu is open,
							// all three flags are cleared. A held press or hover still then
							// produces its release or leave event.
							if (null != client.draggedComponent || DragSource.draggedItemContainer != null || client.menuOpen) {
								clicked = false;
								held = false;
								mouseOver = false;
							}

							// mousePressed is set on the first pass with a click and queues
							// paramsDuodenary once, with the click offset. Later passes with held
							// still true queue paramsTredenary with the live offset.
							if (!key.mousePressed && clicked) {
								key.mousePressed = true;
								if (null != key.paramsDuodenary) {
									RenderNode event = new RenderNode();
									event.active = true;
									event.cursorLink = key;
									event.sizeHint = (-1593465017 * MouseInput.clickX - worldX) * 1801587735;
									event.index = (MouseInput.clickY * 3166751 - worldY) * 1624762147;
									event.slots = key.paramsDuodenary;
									client.scriptEvents.addLast(event);
								}
							}

							if (key.mousePressed && held && key.paramsTredenary != null) {
								RenderNode event = new RenderNode();
								event.active = true;
								event.cursorLink = key;
								event.sizeHint = (1653802353 * MouseInput.mouseX - worldX) * 1801587735;
								event.index = (MouseInput.mouseY * 1174016069 - worldY) * 1624762147;
								event.slots = key.paramsTredenary;
								client.scriptEvents.addLast(event);
							}

							// When the button is no longer held, the press state is cleared and
							// paramsExtraG goes to releaseEvents instead of scriptEvents.
							if (key.mousePressed && !held) {
								key.mousePressed = false;
								if (null != key.paramsExtraG) {
									RenderNode event = new RenderNode();
									event.active = true;
									event.cursorLink = key;
									event.sizeHint = 1801587735 * (1653802353 * MouseInput.mouseX - worldX);
									event.index = 1624762147 * (1174016069 * MouseInput.mouseY - worldY);
									event.slots = key.paramsExtraG;
									client.releaseEvents.addLast(event);
								}
							}

							if (held && key.paramsSexdenary != null) {
								RenderNode event = new RenderNode();
								event.active = true;
								event.cursorLink = key;
								event.sizeHint = 1801587735 * (MouseInput.mouseX * 1653802353 - worldX);
								event.index = 1624762147 * (MouseInput.mouseY * 1174016069 - worldY);
								event.slots = key.paramsSexdenary;
								client.scriptEvents.addLast(event);
							}

							// mouseInside tracks hover across passes. Entering queues
							// paramsSecondary once, each pass inside queues paramsUndenary, and
							// leaving queues paramsTertiary on releaseEvents.
							if (!key.mouseInside && mouseOver) {
								key.mouseInside = true;
								if (key.paramsSecondary != null) {
									RenderNode event = new RenderNode();
									event.active = true;
									event.cursorLink = key;
									event.sizeHint = (1653802353 * MouseInput.mouseX - worldX) * 1801587735;
									event.index = 1624762147 * (1174016069 * MouseInput.mouseY - worldY);
									event.slots = key.paramsSecondary;
									client.scriptEvents.addLast(event);
								}
							}

							if (key.mouseInside && mouseOver && null != key.paramsUndenary) {
								RenderNode event = new RenderNode();
								event.active = true;
								event.cursorLink = key;
								event.sizeHint = (1653802353 * MouseInput.mouseX - worldX) * 1801587735;
								event.index = 1624762147 * (MouseInput.mouseY * 1174016069 - worldY);
								event.slots = key.paramsUndenary;
								client.scriptEvents.addLast(event);
							}

							if (key.mouseInside && !mouseOver) {
								key.mouseInside = false;
								if (key.paramsTertiary != null) {
									RenderNode event = new RenderNode();
									event.active = true;
									event.cursorLink = key;
									event.sizeHint = 1801587735 * (MouseInput.mouseX * 1653802353 - worldX);
									event.index = (MouseInput.mouseY * 1174016069 - worldY) * 1624762147;
									event.slots = key.paramsTertiary;
									client.releaseEvents.addLast(event);
								}
							}

							// The timer handler is queued on timerEvents on every pass the
							// component is reached, with no input condition.
							if (null != key.paramsNonary) {
								RenderNode event = new RenderNode();
								event.cursorLink = key;
								event.slots = key.paramsNonary;
								client.timerEvents.addLast(event);
							}

							// the last 32 changes are kept in ring buffers; older gaps fire unconditionally
							if (null != key.paramsSenary && -1857418691 * client.varChangeCount > 1509742975 * key.lastVarChange) {
								varCheck: {
									// With lastVarChange 40 and varChangeCount 45, slots 40 to 44
									// masked by 0x1f, that is 8 to 12, are compared with
									// extraIntsA. A match anywhere queues a single event.
									if (key.extraIntsA != null && -1857418691 * client.varChangeCount - 1509742975 * key.lastVarChange <= 32) {
										varScan: for (int change = key.lastVarChange * 1509742975; change < -1857418691 * client.varChangeCount; change++) {
											int changedId = client.changedVars[change & 0x1f];
											for (int t = 0; t < key.extraIntsA.length; t++) {
												if (changedId == key.extraIntsA[t]) {
													RenderNode event = new RenderNode();
													event.cursorLink = key;
													event.slots = key.paramsSenary;
													client.scriptEvents.addLast(event);
													break varScan;
												}
											}
										}
										// Leaving varCheck here skips the unconditional event
										// below, so a scan with no match queues nothing.
										break varCheck;
									}
									RenderNode event = new RenderNode();
									event.cursorLink = key;
									event.slots = key.paramsSenary;
									client.scriptEvents.addLast(event);
								}
								// The seen counter is moved to the current count whether or not an
								// event fired, so the same changes are never scanned twice.
								key.lastVarChange = -2090474941 * client.varChangeCount;
							}

							// Inventory changes follow the same 32-slot scan with extraIntsB and
							// the same fallback and counter update.
							if (key.paramsSeptenary != null && -1441408545 * client.inventoryChangeCount > -1229037823 * key.lastInventoryChange) {
								inventoryCheck: {
									if (key.extraIntsB != null && client.inventoryChangeCount * -1441408545 - -1229037823 * key.lastInventoryChange <= 32) {
										inventoryScan: for (int change = -1229037823 * key.lastInventoryChange; change < -1441408545 * client.inventoryChangeCount; change++) {
											int changedId = client.changedInventories[change & 0x1f];
											for (int t = 0; t < key.extraIntsB.length; t++) {
												if (changedId == key.extraIntsB[t]) {
													RenderNode event = new RenderNode();
													event.cursorLink = key;
													event.slots = key.paramsSeptenary;
													client.scriptEvents.addLast(event);
													break inventoryScan;
												}
											}
										}
										break inventoryCheck;
									}
									RenderNode event = new RenderNode();
									event.cursorLink = key;
									event.slots = key.paramsSeptenary;
									client.scriptEvents.addLast(event);
								}
								key.lastInventoryChange = -1705436961 * client.inventoryChangeCount;
							}

							// Stat changes follow the same 32-slot scan with extraIntsC and the
							// same fallback and counter update.
							if (null != key.paramsOctonary && client.statChangeCount * -2042772221 > key.lastStatChange * 616258369) {
								statCheck: {
									if (key.extraIntsC != null && -2042772221 * client.statChangeCount - key.lastStatChange * 616258369 <= 32) {
										statScan: for (int change = 616258369 * key.lastStatChange; change < client.statChangeCount * -2042772221; change++) {
											int changedId = client.changedStats[change & 0x1f];
											for (int t = 0; t < key.extraIntsC.length; t++) {
												if (changedId == key.extraIntsC[t]) {
													RenderNode event = new RenderNode();
													event.cursorLink = key;
													event.slots = key.paramsOctonary;
													client.scriptEvents.addLast(event);
													break statScan;
												}
											}
										}
										break statCheck;
									}
									RenderNode event = new RenderNode();
									event.cursorLink = key;
									event.slots = key.paramsOctonary;
									client.scriptEvents.addLast(event);
								}
								key.lastStatChange = client.statChangeCount * 335225667;
							}

							// Each of these six handlers fires when its global cycle is newer than
							// the component's lastTransmitCycle. All six compare against the same
							// stored value.
							if (1711307357 * client.lastChatTick > key.lastTransmitCycle * 728969267 && key.spareParamsA != null) {
								RenderNode event = new RenderNode();
								event.cursorLink = key;
								event.slots = key.spareParamsA;
								client.scriptEvents.addLast(event);
							}

							if (client.lastSocialTick * 1414723545 > key.lastTransmitCycle * 728969267 && key.spareParamsC != null) {
								RenderNode event = new RenderNode();
								event.cursorLink = key;
								event.slots = key.spareParamsC;
								client.scriptEvents.addLast(event);
							}

							if (-820029125 * client.clanCycle > 728969267 * key.lastTransmitCycle && key.spareParamsD != null) {
								RenderNode event = new RenderNode();
								event.cursorLink = key;
								event.slots = key.spareParamsD;
								client.scriptEvents.addLast(event);
							}

							if (client.miscCycle * -1542603787 > 728969267 * key.lastTransmitCycle && null != key.spareParamsE) {
								RenderNode event = new RenderNode();
								event.cursorLink = key;
								event.slots = key.spareParamsE;
								client.scriptEvents.addLast(event);
							}

							if (client.stockCycle * -1199932797 > 728969267 * key.lastTransmitCycle && key.spareParamsG != null) {
								RenderNode event = new RenderNode();
								event.cursorLink = key;
								event.slots = key.spareParamsG;
								client.scriptEvents.addLast(event);
							}

							if (client.extraCycle * 1110015621 > 728969267 * key.lastTransmitCycle && key.spareParamsF != null) {
								RenderNode event = new RenderNode();
								event.cursorLink = key;
								event.slots = key.spareParamsF;
								client.scriptEvents.addLast(event);
							}

							// Set only after all six cycle checks above, so each of those handlers
							// fires at most once for each newer cycle value: the cycle this tick's
							// packets were read in (client.gameTick advances the cycle after them).
							key.lastTransmitCycle = (client.cycle * -1399128113 - 1) * 677071611;

							// One event per key typed this pass, each carrying that key's code and
							// character, queued in typing order.
							if (null != key.spareParamsB) {
								for (int k = 0; k < client.typedKeyCount * 162513091; k++) {
									RenderNode event = new RenderNode();
									event.cursorLink = key;
									event.offset = 467619715 * client.typedKeyCodes[k];
									event.width = client.typedKeyChars[k] * 2145317957;
									event.slots = key.spareParamsB;
									client.scriptEvents.addLast(event);
								}
							}
						}
					}

					// Old-format hover tracking runs only when nothing is dragged and no menu is
					// open, and it uses the live mouse position.
					if (!key.newFormat && null == client.draggedComponent && null == DragSource.draggedItemContainer && !client.menuOpen) {
						if ((-1190337381 * key.heightOffset >= 0 || 0 != key.recolorB * -281558969)
								&& MouseInput.mouseX * 1653802353 >= rx1 && MouseInput.mouseY * 1174016069 >= ry1 && MouseInput.mouseX * 1653802353 < rx2 && MouseInput.mouseY * 1174016069 < ry2) {
							// A non-negative heightOffset is an index into the same components
							// array, so the handler can be a sibling instead of the hovered
							// component.
							if (key.heightOffset * -1190337381 >= 0)
								ConfigDefinition.handler = components[-1190337381 * key.heightOffset];
							else
								ConfigDefinition.handler = key;
						}

						if (key._versionNegated * 668369387 == 8 && MouseInput.mouseX * 1653802353 >= rx1 && MouseInput.mouseY * 1174016069 >= ry1
								&& MouseInput.mouseX * 1653802353 < rx2 && MouseInput.mouseY * 1174016069 < ry2)
							CameraState.hoveredTextComponent = key;

						// A scrollbar is handled only when loadCount exceeds gridDim. It sits at
						// the right edge, worldX + gridSize, and spans the component height.
						if (key.loadCount * -235599791 > 617892681 * key.gridDim)
							ScrollbarInput.handleScroll(key, worldX + 17877611 * key.gridSize, worldY, key.gridDim * 617892681, -235599791 * key.loadCount, MouseInput.mouseX * 1653802353, MouseInput.mouseY * 1174016069, 1799320041);
					}
				}
			}
		}
		} catch (RuntimeException e) {
			// Failures anywhere in the pass, recursive calls included, are wrapped with this
			// method's context label.
			throw ErrorReporter.wrap(e, new StringBuilder().append("cj.cz(").append(')').toString());
		}
	}

	/**
	 * Runs a handler for every component depth first. Children and any opened sub-interface run
	 * before the component's own handler. Priority 0 runs tileB and priority 1 runs reloadHandler,
	 * each with a limit of 200000. guard must be above 519917111; lower values throw or return
	 * early.
	 */
	final static void processPendingEntities(ObjectDefinition3[] entities, int priority, int guard) {
		try {
			for (int n = 0; n < entities.length; n++) {
				ObjectDefinition3 key = entities[n];
				if (null == key) {
					// Null slots are skipped, but the guard is still checked for them.
					if (guard <= 519917111)
						throw new IllegalStateException();
					continue;
				}

				// Version 0 components finish their children, then the opened interface's
				// definitions, before the handlers below run for the component itself.
				if (0 == key._versionNegated * 668369387) {
					if (guard <= 519917111)
						throw new IllegalStateException();
					if (key.childDefinitions != null) {
						if (guard <= 519917111)
							throw new IllegalStateException();
						processPendingEntities(key.childDefinitions, priority, 768569568);
					}

					// The opened interface's definitions are walked only when EventPump.getBits
					// accepts its index.
					SceneHelper occ = (SceneHelper) client.openInterfaces.get(key.hashSeed * 151560435);
					if (occ != null) {
						if (guard <= 519917111)
							return;
						int id = -1145575163 * occ.index;
						if (EventPump.getBits(id, 638353192))
							processPendingEntities(ObjectDefinition3.definitions[id], priority, 1368225814);
					}
				}

				// Priority 0 runs spareParamsF for every component that has one, with no owner
				// check.
				if (priority == 0) {
					if (guard <= 519917111)
						throw new IllegalStateException();
					if (key.spareParamsF != null) {
						RenderNode event = new RenderNode();
						event.cursorLink = key;
						event.slots = key.spareParamsF;
						ScriptRunner.run(event, 200000, -698944258);
					}
				}

				if (1 == priority) {
					if (guard <= 519917111)
						throw new IllegalStateException();
					if (null != key.spareParamsG) {
						// A non-negative moduleSeed means the component must still be at that
						// index in its owner's childDefinitions. If the owner is missing, the
						// index is out of range or another component sits there, the handler is
						// skipped.
						if (key.moduleSeed * 12045729 >= 0) {
							ObjectDefinition3 owner = InterfaceLookup.get(151560435 * key.hashSeed, -1607817047);
							if (null == owner)
								continue;
							if (guard <= 519917111)
								throw new IllegalStateException();
							if (null == owner.childDefinitions || key.moduleSeed * 12045729 >= owner.childDefinitions.length)
								continue;
							if (guard <= 519917111)
								throw new IllegalStateException();
							if (owner.childDefinitions[12045729 * key.moduleSeed] != key) {
								if (guard <= 519917111)
									return;
								continue;
							}
						}
						RenderNode event = new RenderNode();
						event.cursorLink = key;
						event.slots = key.spareParamsG;
						// The handler runs at once through ScriptRunner with the 200000 limit,
						// instead of being queued like the events in processEntities.
						ScriptRunner.run(event, 200000, 1523471703);
					}
				}
			}
		} catch (RuntimeException e) {
			// Failures are rethrown through ErrorReporter.wrap with this method's context label.
			throw ErrorReporter.wrap(e, new StringBuilder().append("cj.cm(").append(')').toString());
		}
	}
}
