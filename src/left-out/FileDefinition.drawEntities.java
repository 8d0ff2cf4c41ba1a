// Out of the build: version C rendering of the draw of a tree of interface components, from FileDefinition; the built draw is SceneRenderer2.drawEntities on ObjectDefinition3; nothing calls this one.
	static final void drawEntities(LocationDefinition[] widgets, int parentId, int clipLeft, int clipTop, int clipRight, int clipBottom, int offsetX, int offsetY, int slot, int guard) {
		try {
			// The caller's clip is applied before the loop, and the steps below that draw scenes,
			// nested widgets or tiled sprites set it back to these same four values, so every
			// sibling starts from the same clip.
			Canvas2.setClip(clipLeft, clipTop, clipRight, clipBottom);
			TrigTables.beginFrame();

			// One array holds the whole tree: each call walks it in order, skips null entries and
			// draws only widgets whose parent field equals parentId, and the container branch
			// recurses with that widget's definitionId to draw the next level.
			for(int index = 0; index < widgets.length; ++index) {
				if(guard <= -1281443035) {
					throw new IllegalStateException();
				}

				LocationDefinition widget = widgets[index];
				if(null == widget) {
					if(guard <= -1281443035) {
						throw new IllegalStateException();
					}
				} else {
					// A widget with a different parent is still drawn when parentId is the value
					// tested next and the widget is client.localPlayer; any other mismatch moves
					// on to the next entry.
					if(parentId != widget.ambientLight * -867206361) {
						if(guard <= -1281443035) {
							throw new IllegalStateException();
						}

						if(parentId != -1412584499) {
							continue;
						}

						if(guard <= -1281443035) {
							throw new IllegalStateException();
						}

						if(widget != client.localPlayer) {
							if(guard <= -1281443035) {
								throw new IllegalStateException();
							}
							continue;
						}
					}

					int drawSlot;
					// With slot -1 each drawn widget appends one entry at index sortCount to
					// client.sortKeys, sortXs, sortTypes and sortYs (its x, y, footprint and
					// heightRange), and drawSlot becomes the index just filled; a slot passed in
					// by the caller is reused, so nested widgets share their ancestor's entry.
					if(-1 == slot) {
						if(guard <= -1281443035) {
							throw new IllegalStateException();
						}

						client.sortKeys[-792079877 * client.sortCount] = widget.sizeY * 985647797 + offsetX;
						client.sortXs[client.sortCount * -792079877] = offsetY + 1730176157 * widget.rotation;
						client.sortTypes[-792079877 * client.sortCount] = widget.footprint * -1281443035;
						client.sortYs[client.sortCount * -792079877] = 334099177 * widget.heightRange;
						drawSlot = (client.sortCount += 1557434675) * -792079877 - 1;
					} else {
						drawSlot = slot;
					}

					// The slot and the current gameCycle are stored before any culling below, so a
					// widget that is then skipped still carries this frame's values.
					widget.heightOffset = 1057491055 * drawSlot;
					widget.decorOffset = client.gameCycle * 1800650659;
					// A loaded widget for which ObjectDefinition4.isReady returns true is skipped
					// right here, before content types, bounds or drawing are handled.
					if(widget.loadedFlag) {
						if(guard <= -1281443035) {
							throw new IllegalStateException();
						}

						if(ObjectDefinition4.isReady(widget, (byte)82)) {
							if(guard <= -1281443035) {
								throw new IllegalStateException();
							}
							continue;
						}
					}

					// ContentType 324 and 325 share one pair: the first of them seen while
					// storedSeqA is -1 saves its seqIndex and flagMaskA into storedSeqA and
					// storedSeqB. After that the two types take opposite members depending on
					// client.modelLoader.enabled, so flipping that flag swaps which widget shows
					// which value.
					if(-917776085 * widget.contentType > 0) {
						int contentType = widget.contentType * -917776085;
						if(324 == contentType) {
							if(guard <= -1281443035) {
								throw new IllegalStateException();
							}

							if(-1 == client.storedSeqA * 598950917) {
								if(guard <= -1281443035) {
									throw new IllegalStateException();
								}

								client.storedSeqA = widget.seqIndex * -1668832973;
								client.storedSeqB = 227063943 * widget.flagMaskA;
							}

							if(client.modelLoader.enabled) {
								if(guard <= -1281443035) {
									throw new IllegalStateException();
								}

								widget.seqIndex = 2056077819 * client.storedSeqA;
							} else {
								widget.seqIndex = client.storedSeqB * -1353870173;
							}
						} else if(325 == contentType) {
							if(-1 == client.storedSeqA * 598950917) {
								if(guard <= -1281443035) {
									return;
								}

								client.storedSeqA = -1668832973 * widget.seqIndex;
								client.storedSeqB = 227063943 * widget.flagMaskA;
							}

							if(client.modelLoader.enabled) {
								if(guard <= -1281443035) {
									throw new IllegalStateException();
								}

								widget.seqIndex = client.storedSeqB * -1353870173;
							} else {
								widget.seqIndex = client.storedSeqA * 2056077819;
							}
						} else if(contentType == 327) {
							if(guard <= -1281443035) {
								throw new IllegalStateException();
							}

							// Types 327 and 328 differ only in modelIdB. tintColor is sin(cycle /
							// 40) times 256 masked to 11 bits, so a positive peak gives 256 and
							// negative values wrap high, e.g. -0.5 gives -128 & 2047 = 1920; one
							// period is about 251 cycles.
							widget.wallDecorOffset = -771359726;
							widget.tintColor = ((int)(Math.sin((double)(client.gameCycle * -637317861) / 40.0D) * 256.0D) & 2047) * 40361315;
							widget.modelIdA = -763981079;
							widget.modelIdB = 0;
						} else if(contentType == 328) {
							if(guard <= -1281443035) {
								return;
							}

							widget.wallDecorOffset = -771359726;
							widget.tintColor = ((int)(Math.sin((double)(client.gameCycle * -637317861) / 40.0D) * 256.0D) & 2047) * 40361315;
							widget.modelIdA = -763981079;
							widget.modelIdB = 1321013799;
						}
					}

					// drawX and drawY are the widget's own position plus the offsets passed in,
					// and transparency starts from morphId; the client.localPlayer branch below
					// may replace all three.
					int drawX = offsetX + widget.sizeY * 985647797;
					int drawY = offsetY + widget.rotation * 1730176157;
					int transparency = 1076754521 * widget.morphId;
					// For client.localPlayer inside a nested call with obstructsWall false,
					// nothing is drawn: the array and both offsets are kept in
					// client.lastEntities, RecordCache.errorCounter and LayoutState.lastSlot and
					// the loop moves on; with the tested parentId value it is drawn here instead.
					if(widget == client.localPlayer) {
						if(guard <= -1281443035) {
							return;
						}

						if(parentId != -1412584499) {
							if(guard <= -1281443035) {
								throw new IllegalStateException();
							}

							if(!widget.obstructsWall) {
								if(guard <= -1281443035) {
									throw new IllegalStateException();
								}

								client.lastEntities = widgets;
								RecordCache.errorCounter = 1934415775 * offsetX;
								LayoutState.lastSlot = offsetY * -1922107287;
								continue;
							}
						}

						if(client.dragActive) {
							if(guard <= -1281443035) {
								throw new IllegalStateException();
							}

							// With dragClamp the position becomes the mouse snapshot minus the
							// drag start, clamped left then right into the box that starts at
							// clampMinX and clampMinY and is sized by client.dragTarget. Example:
							// clampMinX 100, target footprint 200 and widget footprint 50 allow x
							// 100..250; a widget wider than the target ends at the right clamp,
							// left of clampMinX.
							if(client.dragClamp) {
								int mouseX = MouseInputHandler.snapshotEnterX * -367052265;
								int mouseY = 1533395117 * MouseInputHandler.snapshotEnterY;
								int draggedX = mouseX - 1247450239 * client.dragStartX;
								int draggedY = mouseY - 781803909 * client.dragStartY;
								if(draggedX < -651460611 * client.clampMinX) {
									draggedX = client.clampMinX * -651460611;
								}

								if(draggedX + -1281443035 * widget.footprint > client.clampMinX * -651460611 + -1281443035 * client.dragTarget.footprint) {
									draggedX = -1281443035 * client.dragTarget.footprint + -651460611 * client.clampMinX - widget.footprint * -1281443035;
								}

								if(draggedY < 1677738499 * client.clampMinY) {
									if(guard <= -1281443035) {
										throw new IllegalStateException();
									}

									draggedY = 1677738499 * client.clampMinY;
								}

								if(draggedY + 334099177 * widget.heightRange > client.clampMinY * 1677738499 + 334099177 * client.dragTarget.heightRange) {
									if(guard <= -1281443035) {
										throw new IllegalStateException();
									}

									draggedY = client.clampMinY * 1677738499 + 334099177 * client.dragTarget.heightRange - 334099177 * widget.heightRange;
								}

								drawX = draggedX;
								drawY = draggedY;
							}
						}

						// Without obstructsWall the transparency is forced to 128, which the
						// blended draw calls below turn into alpha 256 - 128 = 128.
						if(!widget.obstructsWall) {
							if(guard <= -1281443035) {
								return;
							}

							transparency = 128;
						}
					}

					int boundBottom;
					int boundRight;
					int boundLeft;
					int boundTop;
					// Kind 2 keeps the parent clip as its bounds. Kind 9 first orders its
					// endpoints so a negative footprint or heightRange still gives min..max,
					// widens the far edges by one pixel, then intersects with the clip. Other
					// kinds intersect drawX..drawX+footprint and drawY..drawY+heightRange with the
					// clip; e.g. clip 0..100 with x 80 and width 50 gives 80..100.
					if(942877543 * widget.objectKind == 2) {
						if(guard <= -1281443035) {
							return;
						}

						boundLeft = clipLeft;
						boundTop = clipTop;
						boundRight = clipRight;
						boundBottom = clipBottom;
					} else if(942877543 * widget.objectKind == 9) {
						if(guard <= -1281443035) {
							throw new IllegalStateException();
						}

						int lineLeft = drawX;
						int lineTop = drawY;
						int lineRight = drawX + widget.footprint * -1281443035;
						int lineBottom = 334099177 * widget.heightRange + drawY;
						if(lineRight < lineLeft) {
							if(guard <= -1281443035) {
								return;
							}

							int swap = lineLeft;
							lineLeft = lineRight;
							lineRight = swap;
						}

						if(lineBottom < lineTop) {
							if(guard <= -1281443035) {
								throw new IllegalStateException();
							}

							int swap = lineTop;
							lineTop = lineBottom;
							lineBottom = swap;
						}

						++lineRight;
						++lineBottom;
						if(lineLeft > clipLeft) {
							if(guard <= -1281443035) {
								throw new IllegalStateException();
							}

							boundLeft = lineLeft;
						} else {
							boundLeft = clipLeft;
						}

						if(lineTop > clipTop) {
							if(guard <= -1281443035) {
								throw new IllegalStateException();
							}

							boundTop = lineTop;
						} else {
							boundTop = clipTop;
						}

						if(lineRight < clipRight) {
							if(guard <= -1281443035) {
								throw new IllegalStateException();
							}

							boundRight = lineRight;
						} else {
							boundRight = clipRight;
						}

						boundBottom = lineBottom < clipBottom ? lineBottom : clipBottom;
					} else {
						int right = drawX + -1281443035 * widget.footprint;
						int bottom = drawY + widget.heightRange * 334099177;
						boundLeft = drawX > clipLeft ? drawX : clipLeft;
						if(drawY > clipTop) {
							if(guard <= -1281443035) {
								throw new IllegalStateException();
							}

							boundTop = drawY;
						} else {
							boundTop = clipTop;
						}

						if(right < clipRight) {
							if(guard <= -1281443035) {
								throw new IllegalStateException();
							}

							boundRight = right;
						} else {
							boundRight = clipRight;
						}

						boundBottom = bottom < clipBottom ? bottom : clipBottom;
					}

					// Only loaded widgets are dropped when the intersection is empty; other
					// widgets go on to draw even when they lie fully outside the clip.
					if(widget.loadedFlag) {
						if(guard <= -1281443035) {
							throw new IllegalStateException();
						}

						if(boundLeft >= boundRight) {
							continue;
						}

						if(boundTop >= boundBottom) {
							if(guard <= -1281443035) {
								return;
							}

							continue;
						}
					}

					// ContentType 1337 and 1338 hand the widget's rectangle or position to
					// PlayerComposite.drawScene or InterfaceState.drawMinimap, reset the clip to
					// this call's bounds and skip the rest of the widget; 1337 also records drawX
					// and drawY in client.lastActorX and lastActorY.
					if(0 != -917776085 * widget.contentType) {
						if(guard <= -1281443035) {
							throw new IllegalStateException();
						}

						if(widget.contentType * -917776085 == 1337) {
							client.lastActorX = drawX * 735852373;
							client.lastActorY = drawY * -1949788625;
							PlayerComposite.drawScene(drawX, drawY, -1281443035 * widget.footprint, widget.heightRange * 334099177, 2061404552);
							Canvas2.setClip(clipLeft, clipTop, clipRight, clipBottom);
							continue;
						}

						if(-917776085 * widget.contentType == 1338) {
							if(guard <= -1281443035) {
								throw new IllegalStateException();
							}

							InterfaceState.drawMinimap(drawX, drawY, drawSlot, (short)-4901);
							Canvas2.setClip(clipLeft, clipTop, clipRight, clipBottom);
							continue;
						}
					}

					// Containers: a non-loaded one that isReady accepts is skipped unless it is
					// ResourceCache.hoveredWidget, so the hovered container is still drawn.
					if(0 == widget.objectKind * 942877543) {
						if(!widget.loadedFlag) {
							if(guard <= -1281443035) {
								throw new IllegalStateException();
							}

							if(ObjectDefinition4.isReady(widget, (byte)83) && widget != ResourceCache.hoveredWidget) {
								if(guard <= -1281443035) {
									return;
								}

								continue;
							}
						}

						if(!widget.loadedFlag) {
							// mapIconType acts as a vertical offset clamped to
							// 0..scaleY-heightRange, upper bound first; e.g. scaleY 300 and
							// heightRange 100 give 0..200, and when scaleY is the smaller one the
							// lower clamp wins with 0.
							if(-643576081 * widget.mapIconType > widget.scaleY * -1108406155 - widget.heightRange * 334099177) {
								if(guard <= -1281443035) {
									return;
								}

								widget.mapIconType = 1162057435 * widget.scaleY - widget.heightRange * -126788697;
							}

							if(widget.mapIconType * -643576081 < 0) {
								widget.mapIconType = 0;
							}
						}

						// Children are drawn inside the clipped bounds, shifted left by width and
						// up by mapIconType; entries from the same array come first, then
						// childDefinitions, then any Widget2 cached under definitionId, which gets
						// drawX and drawY without that shift.
						drawEntities(widgets, widget.definitionId * -1081473899, boundLeft, boundTop, boundRight, boundBottom, drawX - widget.width * -133270367, drawY - -643576081 * widget.mapIconType, drawSlot, 199691778);
						if(widget.childDefinitions != null) {
							if(guard <= -1281443035) {
								return;
							}

							drawEntities(widget.childDefinitions, -1081473899 * widget.definitionId, boundLeft, boundTop, boundRight, boundBottom, drawX - -133270367 * widget.width, drawY - -643576081 * widget.mapIconType, drawSlot, -1149084430);
						}

						Widget2 subInterface = (Widget2)client.widgetCache.get(-1081473899 * widget.definitionId);
						if(null != subInterface) {
							if(guard <= -1281443035) {
								return;
							}

							InterfaceState.drawInterface(1557246219 * subInterface.interfaceId, boundLeft, boundTop, boundRight, boundBottom, drawX, drawY, drawSlot, 1300032424);
						}

						// The nested calls set narrower clips, so clip and frame are restored
						// before anything else of this container is drawn.
						Canvas2.setClip(clipLeft, clipTop, clipRight, clipBottom);
						TrigTables.beginFrame();
					}

					// When this slot's flag in client.slotFlags is false and client.pendingCount
					// is at most 1, the rest of the widget is skipped; a container's children have
					// already been drawn by this point.
					if(!client.slotFlags[drawSlot]) {
						if(guard <= -1281443035) {
							return;
						}

						if(1531358553 * client.pendingCount <= 1) {
							if(guard <= -1281443035) {
								throw new IllegalStateException();
							}
							continue;
						}
					}

					if(942877543 * widget.objectKind == 0) {
						if(guard <= -1281443035) {
							throw new IllegalStateException();
						}

						if(!widget.loadedFlag) {
							if(guard <= -1281443035) {
								return;
							}

							// A non-loaded container whose content height scaleY exceeds its
							// visible heightRange gets DecorativeDisplay.drawBar at its right
							// edge, given the current mapIconType and both heights.
							if(-1108406155 * widget.scaleY > widget.heightRange * 334099177) {
								if(guard <= -1281443035) {
									return;
								}

								DecorativeDisplay.drawBar(drawX + widget.footprint * -1281443035, drawY, -643576081 * widget.mapIconType, widget.heightRange * 334099177, widget.scaleY * -1108406155, -785175456);
							}
						}
					}

					// Kind 1 has no drawing of its own beyond the steps above.
					if(1 == widget.objectKind * 942877543) {
						if(guard <= -1281443035) {
							throw new IllegalStateException();
						}
					} else if(widget.objectKind * 942877543 == 2) {
						if(guard <= -1281443035) {
							return;
						}

						// Kind 2 is a grid of heightRange rows by footprint columns walked row by
						// row, so itemSlot equals row * columns + column. Each cell steps 32 plus
						// modelYaw across and 32 plus clipMask down; e.g. spacing 10 puts column 2
						// at drawX + 84. Only the first 20 cells add per-cell offsets from
						// modelOffsets and modelOffsetsY.
						int itemSlot = 0;

						for(int row = 0; row < 334099177 * widget.heightRange; ++row) {
							if(guard <= -1281443035) {
								throw new IllegalStateException();
							}

							for(int column = 0; column < widget.footprint * -1281443035; ++column) {
								if(guard <= -1281443035) {
									throw new IllegalStateException();
								}

								int itemX = (widget.modelYaw * 876962455 + 32) * column + drawX;
								int itemY = row * (32 + -448462053 * widget.clipMask) + drawY;
								if(itemSlot < 20) {
									if(guard <= -1281443035) {
										return;
									}

									itemX += widget.modelOffsets[itemSlot];
									itemY += widget.modelOffsetsY[itemSlot];
								}

								drawItem: {
									// tileFlagsA stores the item id plus one, so 0 or less means
									// an empty cell; tileFlagsB at the same index gives that
									// cell's count.
									if(widget.tileFlagsA[itemSlot] > 0) {
										if(guard <= -1281443035) {
											return;
										}

										int itemId = widget.tileFlagsA[itemSlot] - 1;
										// off-screen items are only drawn while being dragged
										visible: {
											// A cell counts as visible when its 32-pixel square
											// overlaps the clip on both axes; otherwise it is
											// drawn only when it is the focused cell of
											// LayerSystem.focusedLoc.
											if(itemX + 32 > clipLeft) {
												if(guard <= -1281443035) {
													throw new IllegalStateException();
												}

												if(itemX < clipRight) {
													if(guard <= -1281443035) {
														throw new IllegalStateException();
													}

													if(itemY + 32 > clipTop) {
														if(guard <= -1281443035) {
															throw new IllegalStateException();
														}

														if(itemY < clipBottom) {
															break visible;
														}

														if(guard <= -1281443035) {
															return;
														}
													}
												}
											}

											if(LayerSystem.focusedLoc != widget) {
												break drawItem;
											}

											if(guard <= -1281443035) {
												throw new IllegalStateException();
											}

											if(itemSlot != client.focusedIndex * -664226831) {
												break drawItem;
											}

											if(guard <= -1281443035) {
												throw new IllegalStateException();
											}
										}

										Bitmap sprite;
										// The sprite variant with arguments 2 and 0 is loaded only
										// when targetingMode is 1, this cell is
										// NPCComposite.selectedItemSlot and this widget's
										// definitionId matches InterfaceState.selectedIndex; every
										// other cell uses argument 1 and the fixed colour value.
										if(1 == client.targetingMode * -968945719 && NPCComposite.selectedItemSlot * 347376265 == itemSlot) {
											if(guard <= -1281443035) {
												throw new IllegalStateException();
											}

											if(widget.definitionId * -1081473899 == InterfaceState.selectedIndex * -932350913) {
												sprite = Menus.loadSprite(itemId, widget.tileFlagsB[itemSlot], 2, 0, false, 1256224427);
											} else {
												sprite = Menus.loadSprite(itemId, widget.tileFlagsB[itemSlot], 1, 3153952, false, -1431232517);
											}
										} else {
											sprite = Menus.loadSprite(itemId, widget.tileFlagsB[itemSlot], 1, 3153952, false, -1431232517);
										}

										if(sprite != null) {
											if(widget == LayerSystem.focusedLoc && -664226831 * client.focusedIndex == itemSlot) {
												if(guard <= -1281443035) {
													throw new IllegalStateException();
												}

												// The focused cell follows the mouse from the drag
												// origin at alpha 128. Each delta under 5 pixels is
												// zeroed, and both stay zero while
												// client.dragDistance is below 5, so e.g. a delta of
												// (3, 12) draws at (0, 12).
												int dragDeltaX = -367052265 * MouseInputHandler.snapshotEnterX - client.dragOriginX * 785242869;
												int dragDeltaY = MouseInputHandler.snapshotEnterY * 1533395117 - client.dragOriginY * 685630743;
												if(dragDeltaX < 5 && dragDeltaX > -5) {
													if(guard <= -1281443035) {
														return;
													}

													dragDeltaX = 0;
												}

												if(dragDeltaY < 5) {
													if(guard <= -1281443035) {
														return;
													}

													if(dragDeltaY > -5) {
														dragDeltaY = 0;
													}
												}

												if(1113333989 * client.dragDistance < 5) {
													dragDeltaX = 0;
													dragDeltaY = 0;
												}

												sprite.drawAlpha(dragDeltaX + itemX, dragDeltaY + itemY, 128);
												// With a known parent, dragging the item past the
												// current clip scrolls widgets[parentId & 0xffff]:
												// the step is a client.dragSpeed factor times the
												// overshoot divided by 3, capped by a dragSpeed
												// limit and by the room left to scroll. dragOriginY
												// moves by the same step in the opposite sense so
												// the item stays under the cursor, and the container
												// is marked pending.
												if(parentId != -1) {
													if(guard <= -1281443035) {
														throw new IllegalStateException();
													}

													LocationDefinition container = widgets[parentId & 0xffff];
													if(itemY + dragDeltaY < Canvas2.clipTop) {
														if(guard <= -1281443035) {
															throw new IllegalStateException();
														}

														if(-643576081 * container.mapIconType > 0) {
															if(guard <= -1281443035) {
																throw new IllegalStateException();
															}

															int scroll = client.dragSpeed * 468305965 * (Canvas2.clipTop - itemY - dragDeltaY) / 3;
															if(scroll > client.dragSpeed * 388092354) {
																scroll = 388092354 * client.dragSpeed;
															}

															if(scroll > container.mapIconType * -643576081) {
																scroll = container.mapIconType * -643576081;
															}

															container.mapIconType -= -1291378673 * scroll;
															client.dragOriginY += 273785511 * scroll;
															MouseInputHandler.markSlotPending(container, -16054773);
														}
													}

													if(dragDeltaY + itemY + 32 > Canvas2.clipBottom && container.mapIconType * -643576081 < -1108406155 * container.scaleY - container.heightRange * 334099177) {
														if(guard <= -1281443035) {
															throw new IllegalStateException();
														}

														int scroll = (dragDeltaY + itemY + 32 - Canvas2.clipBottom) * (468305965 * client.dragSpeed) / 3;
														if(scroll > 388092354 * client.dragSpeed) {
															if(guard <= -1281443035) {
																return;
															}

															scroll = 388092354 * client.dragSpeed;
														}

														if(scroll > container.scaleY * -1108406155 - 334099177 * container.heightRange - container.mapIconType * -643576081) {
															if(guard <= -1281443035) {
																throw new IllegalStateException();
															}

															scroll = -1108406155 * container.scaleY - container.heightRange * 334099177 - -643576081 * container.mapIconType;
														}

														container.mapIconType += -1291378673 * scroll;
														client.dragOriginY -= scroll * 273785511;
														MouseInputHandler.markSlotPending(container, -16054773);
													}
												}
											} else if(ChatRenderer.hoverLoc == widget) {
												if(guard <= -1281443035) {
													throw new IllegalStateException();
												}

												if(itemSlot == -1269538377 * client.focusedSlot) {
													if(guard <= -1281443035) {
														throw new IllegalStateException();
													}

													sprite.drawAlpha(itemX, itemY, 128);
												} else {
													sprite.draw(itemX, itemY);
												}
											} else {
												sprite.draw(itemX, itemY);
											}
										} else {
											// A sprite that is not available yet marks the widget
											// pending, and nothing is drawn for the cell this
											// frame.
											MouseInputHandler.markSlotPending(widget, -16054773);
										}
									} else if(null != widget.modelIndices) {
										if(guard <= -1281443035) {
											throw new IllegalStateException();
										}

										if(itemSlot < 20) {
											if(guard <= -1281443035) {
												throw new IllegalStateException();
											}

											Bitmap sprite = widget.getModelChecked(itemSlot, 682458473);
											if(sprite != null) {
												if(guard <= -1281443035) {
													throw new IllegalStateException();
												}

												sprite.draw(itemX, itemY);
											} else if(LocationDefinition.cacheMiss) {
												if(guard <= -1281443035) {
													throw new IllegalStateException();
												}

												MouseInputHandler.markSlotPending(widget, -16054773);
											}
										}
									}
								}

								// itemSlot advances for every cell, empty or not, which keeps it
								// aligned with tileFlagsA, tileFlagsB and the offset arrays.
								++itemSlot;
							}
						}
					} else if(3 == 942877543 * widget.objectKind) {
						// Kind 3 rectangle colour: the enabled state uses sizeX and the other uses
						// interactHeight, and the hovered widget swaps in minimapColor or
						// sceneOffsetB unless that value is 0.
						int color;
						if(ScreenManager.isEnabledFor(widget, (byte)-28)) {
							if(guard <= -1281443035) {
								return;
							}

							color = widget.sizeX * -310727379;
							if(widget == ResourceCache.hoveredWidget && widget.minimapColor * -1067295333 != 0) {
								if(guard <= -1281443035) {
									throw new IllegalStateException();
								}

								color = widget.minimapColor * -1067295333;
							}
						} else {
							color = -1484361639 * widget.interactHeight;
							if(widget == ResourceCache.hoveredWidget) {
								if(guard <= -1281443035) {
									throw new IllegalStateException();
								}

								if(0 != 256440005 * widget.sceneOffsetB) {
									color = 256440005 * widget.sceneOffsetB;
								}
							}
						}

						// Transparency 0 draws opaque; otherwise alpha is 256 - (transparency &
						// 255), e.g. 64 gives 192. hasAnimation picks a filled box over an
						// outline.
						if(transparency == 0) {
							if(guard <= -1281443035) {
								throw new IllegalStateException();
							}

							if(widget.hasAnimation) {
								if(guard <= -1281443035) {
									throw new IllegalStateException();
								}

								Canvas2.fillBox(drawX, drawY, -1281443035 * widget.footprint, widget.heightRange * 334099177, color);
							} else {
								Canvas2.drawBox(drawX, drawY, -1281443035 * widget.footprint, 334099177 * widget.heightRange, color);
							}
						} else if(widget.hasAnimation) {
							if(guard <= -1281443035) {
								return;
							}

							Canvas2.fillBoxAlpha(drawX, drawY, -1281443035 * widget.footprint, 334099177 * widget.heightRange, color, 256 - (transparency & 255));
						} else {
							Canvas2.drawBoxAlpha(drawX, drawY, -1281443035 * widget.footprint, widget.heightRange * 334099177, color, 256 - (transparency & 255));
						}
					} else if(942877543 * widget.objectKind == 4) {
						if(guard <= -1281443035) {
							throw new IllegalStateException();
						}

						// Kind 4 text with no font yet marks the widget pending when
						// LocationDefinition.cacheMiss is set and draws nothing.
						Font2 font = widget.getSpriteRef(192256567);
						if(font == null) {
							if(guard <= -1281443035) {
								return;
							}

							if(LocationDefinition.cacheMiss) {
								MouseInputHandler.markSlotPending(widget, -16054773);
							}
						} else {
							String text = widget.name;
							int color;
							if(ScreenManager.isEnabledFor(widget, (byte)-58)) {
								if(guard <= -1281443035) {
									throw new IllegalStateException();
								}

								color = widget.sizeX * -310727379;
								if(ResourceCache.hoveredWidget == widget) {
									if(guard <= -1281443035) {
										throw new IllegalStateException();
									}

									if(-1067295333 * widget.minimapColor != 0) {
										color = widget.minimapColor * -1067295333;
									}
								}

								// In the enabled state a non-empty description replaces name as
								// the text.
								if(widget.description.length() > 0) {
									if(guard <= -1281443035) {
										throw new IllegalStateException();
									}

									text = widget.description;
								}
							} else {
								color = -1484361639 * widget.interactHeight;
								if(ResourceCache.hoveredWidget == widget) {
									if(guard <= -1281443035) {
										throw new IllegalStateException();
									}

									if(widget.sceneOffsetB * 256440005 != 0) {
										if(guard <= -1281443035) {
											throw new IllegalStateException();
										}

										color = widget.sceneOffsetB * 256440005;
									}
								}
							}

							// Loaded widgets holding an item show the item's name, or "null" if it
							// has none. The coloured " x" count suffix is added unless the item is
							// non-stackable with quantity 1 or the quantity is -1; e.g. a
							// stackable item with quantity 5 reads its name, " x" and
							// TimeSource.formatCount(5).
							itemText: {
								if(widget.loadedFlag) {
									if(guard <= -1281443035) {
										return;
									}

									if(-1 != widget.itemId * 703308511) {
										if(guard <= -1281443035) {
											throw new IllegalStateException();
										}

										ItemDefinition item = ItemDefinitions.lookup(widget.itemId * 703308511, -2007508026);
										text = item.name;
										if(null == text) {
											if(guard <= -1281443035) {
												throw new IllegalStateException();
											}

											text = "null";
										}

										if(1 != item.stackable * -178117787) {
											if(1939717269 * widget.itemQuantity == 1) {
												break itemText;
											}

											if(guard <= -1281443035) {
												return;
											}
										}

										if(-1 != 1939717269 * widget.itemQuantity) {
											if(guard <= -1281443035) {
												throw new IllegalStateException();
											}

											text = ColorText.colorize(16748608, -1895881530) + text + Constants.colorEndTag + " " + 'x' + TimeSource.formatCount(1939717269 * widget.itemQuantity, (byte)36);
										}
									}
								}
							}

							// client.hoverTarget overrides all of this with Strings.unknownLabel
							// in the base interactHeight colour.
							if(client.hoverTarget == widget) {
								if(guard <= -1281443035) {
									return;
								}

								text = Strings.unknownLabel;
								color = -1484361639 * widget.interactHeight;
							}

							if(!widget.loadedFlag) {
								if(guard <= -1281443035) {
									return;
								}

								// Only non-loaded widgets pass their text through
								// TextFormatter.formatText, and this runs after the hover
								// override, so that label is formatted too.
								text = TextFormatter.formatText(text, widget, 586397057);
							}

							// solid selects shadow 0 and otherwise -1, the same rule the kind 7
							// grid labels use.
							font.drawInBox(text, drawX, drawY, widget.footprint * -1281443035, widget.heightRange * 334099177, color, widget.solid?0:-1, -164762721 * widget.height, 1189093849 * widget.textAlignY, -861430413 * widget.actionCount);
						}
					} else if(widget.objectKind * 942877543 == 5) {
						// Kind 5 non-loaded sprites come from getSprite for the current enabled
						// state and are drawn unscaled at the top-left corner.
						if(!widget.loadedFlag) {
							if(guard <= -1281443035) {
								return;
							}

							Bitmap sprite = widget.getSprite(ScreenManager.isEnabledFor(widget, (byte)98), 301049466);
							if(null != sprite) {
								if(guard <= -1281443035) {
									return;
								}

								sprite.draw(drawX, drawY);
							} else if(LocationDefinition.cacheMiss) {
								if(guard <= -1281443035) {
									throw new IllegalStateException();
								}

								MouseInputHandler.markSlotPending(widget, -16054773);
							}
						} else {
							Bitmap sprite;
							// Loaded widgets holding an item draw the item sprite from
							// Menus.loadSprite with itemQuantity, itemBorder and itemShadowColor;
							// the others use getSprite with false.
							if(703308511 * widget.itemId != -1) {
								sprite = Menus.loadSprite(widget.itemId * 703308511, 1939717269 * widget.itemQuantity, 411719917 * widget.itemBorder, widget.itemShadowColor * -563686383, false, -364961531);
							} else {
								sprite = widget.getSprite(false, 301049466);
							}

							if(null != sprite) {
								int spriteWidth = sprite.width;
								int spriteHeight = sprite.height;
								if(widget.tiled) {
									if(guard <= -1281443035) {
										throw new IllegalStateException();
									}

									Canvas2.setClipRect(drawX, drawY, widget.footprint * -1281443035 + drawX, widget.heightRange * 334099177 + drawY);
									// Tile counts round up, e.g. footprint 100 and sprite width 32
									// give (31 + 100) / 32 = 4 columns, the last one cut by the
									// clip set to the widget just above.
									int tilesX = (spriteWidth - 1 + widget.footprint * -1281443035) / spriteWidth;
									int tilesY = (widget.heightRange * 334099177 + (spriteHeight - 1)) / spriteHeight;

									for(int tileX = 0; tileX < tilesX; ++tileX) {
										if(guard <= -1281443035) {
											throw new IllegalStateException();
										}

										for(int tileY = 0; tileY < tilesY; ++tileY) {
											if(guard <= -1281443035) {
												throw new IllegalStateException();
											}

											// Per tile: a nonzero ambientShade draws rotated about
											// the tile centre with a fixed 4096, else a nonzero
											// transparency blends, else a plain draw.
											if(widget.ambientShade * 879589047 != 0) {
												if(guard <= -1281443035) {
													throw new IllegalStateException();
												}

												sprite.drawRotated(spriteWidth / 2 + (drawX + spriteWidth * tileX), spriteHeight / 2 + (drawY + tileY * spriteHeight), widget.ambientShade * 879589047, 4096);
											} else if(0 != transparency) {
												if(guard <= -1281443035) {
													throw new IllegalStateException();
												}

												sprite.drawAlpha(tileX * spriteWidth + drawX, drawY + spriteHeight * tileY, 256 - (transparency & 255));
											} else {
												sprite.draw(spriteWidth * tileX + drawX, drawY + spriteHeight * tileY);
											}
										}
									}

									Canvas2.setClip(clipLeft, clipTop, clipRight, clipBottom);
								} else {
									// zoom is used only by the rotated draw below, which turns
									// about the widget centre.
									int zoom = -340635648 * widget.footprint / spriteWidth;
									if(0 != 879589047 * widget.ambientShade) {
										if(guard <= -1281443035) {
											return;
										}

										sprite.drawRotated(-1281443035 * widget.footprint / 2 + drawX, widget.heightRange * 334099177 / 2 + drawY, 879589047 * widget.ambientShade, zoom);
									} else if(0 != transparency) {
										if(guard <= -1281443035) {
											throw new IllegalStateException();
										}

										sprite.drawScaledAlpha(drawX, drawY, widget.footprint * -1281443035, widget.heightRange * 334099177, 256 - (transparency & 255));
									} else {
										// An exact size match draws the sprite unscaled and ends
										// the widget; any other size stretches it to footprint by
										// heightRange.
										if(spriteWidth == -1281443035 * widget.footprint) {
											if(guard <= -1281443035) {
												return;
											}

											if(334099177 * widget.heightRange == spriteHeight) {
												sprite.draw(drawX, drawY);
												continue;
											}
										}

										sprite.drawScaled(drawX, drawY, widget.footprint * -1281443035, 334099177 * widget.heightRange);
									}
								}
							} else if(LocationDefinition.cacheMiss) {
								if(guard <= -1281443035) {
									throw new IllegalStateException();
								}

								MouseInputHandler.markSlotPending(widget, -16054773);
							}
						}
					} else if(widget.objectKind * 942877543 == 6) {
						if(guard <= -1281443035) {
							throw new IllegalStateException();
						}

						// Kind 6 model source, first match wins: an item's count variant (raised
						// by half its model height), modelIdA 5 (client.modelLoader when modelIdB
						// is 0, else the default appearance), getEntityModelChecked without a
						// config when animationId is -1, or with the config from
						// CharCodec.loadConfig.
						boolean enabled = ScreenManager.isEnabledFor(widget, (byte)-14);
						int animationId;
						if(enabled) {
							animationId = -1534484025 * widget.activeAnimation;
						} else {
							animationId = 866704807 * widget.animation;
						}

						ModelData model = null;
						int modelOffset = 0;
						if(703308511 * widget.itemId != -1) {
							if(guard <= -1281443035) {
								throw new IllegalStateException();
							}

							ItemDefinition item = ItemDefinitions.lookup(widget.itemId * 703308511, -2022329629);
							if(item != null) {
								if(guard <= -1281443035) {
									throw new IllegalStateException();
								}

								model = item.getCountObject(widget.itemQuantity * 1939717269, 108017835).getModel(1, (byte)-116);
								if(null != model) {
									if(guard <= -1281443035) {
										throw new IllegalStateException();
									}

									model.calculateBounds();
									modelOffset = 782517621 * model.modelHeight / 2;
								} else {
									// An item with no model marks the widget pending without
									// checking LocationDefinition.cacheMiss, unlike the entity
									// cases below.
									MouseInputHandler.markSlotPending(widget, -16054773);
								}
							}
						} else if(-1873872195 * widget.modelIdA == 5) {
							if(guard <= -1281443035) {
								throw new IllegalStateException();
							}

							if(widget.modelIdB * 2030124439 == 0) {
								if(guard <= -1281443035) {
									throw new IllegalStateException();
								}

								model = client.modelLoader.loadModel(null, -1, null, -1, -1132359552);
							} else {
								model = Widget2.defaultAppearance.getDefaultModel((byte)62);
							}
						} else if(animationId == -1) {
							if(guard <= -1281443035) {
								throw new IllegalStateException();
							}

							model = widget.getEntityModelChecked(null, -1, enabled, Widget2.defaultAppearance.defaultSeq, -1286694344);
							if(null == model) {
								if(guard <= -1281443035) {
									throw new IllegalStateException();
								}

								if(LocationDefinition.cacheMiss) {
									if(guard <= -1281443035) {
										throw new IllegalStateException();
									}

									MouseInputHandler.markSlotPending(widget, -16054773);
								}
							}
						} else {
							model = widget.getEntityModelChecked(CharCodec.loadConfig(animationId, 1658041042), -1365409805 * widget.varpIndex, enabled, Widget2.defaultAppearance.defaultSeq, -1695743692);
							if(model == null) {
								if(guard <= -1281443035) {
									throw new IllegalStateException();
								}

								if(LocationDefinition.cacheMiss) {
									if(guard <= -1281443035) {
										throw new IllegalStateException();
									}

									MouseInputHandler.markSlotPending(widget, -16054773);
								}
							}
						}

						// The origin is the widget centre. sine and cosine scale lightX by the
						// trig tables at wallDecorOffset and drop 16 fraction bits; both are added
						// into the position arguments of the render calls.
						TrigTables.setOrigin(drawX + widget.footprint * -1281443035 / 2, drawY + widget.heightRange * 334099177 / 2);
						int sine = widget.lightX * -1750235537 * TrigTables.sinTable[widget.wallDecorOffset * -272801613] >> 16;
						int cosine = widget.lightX * -1750235537 * TrigTables.cosTable[-272801613 * widget.wallDecorOffset] >> 16;
						if(null != model) {
							// Non-loaded widgets render with only tint and angle; loaded ones add
							// originX, originY and modelOffset, and ignoreCollision switches to
							// renderOrtho with lightX as an extra argument.
							if(!widget.loadedFlag) {
								if(guard <= -1281443035) {
									throw new IllegalStateException();
								}

								model.render(0, widget.tintColor * 260082763, 0, -272801613 * widget.wallDecorOffset, 0, sine, cosine);
							} else {
								model.calculateBounds();
								if(widget.ignoreCollision) {
									if(guard <= -1281443035) {
										throw new IllegalStateException();
									}

									model.renderOrtho(0, widget.tintColor * 260082763, widget.shadowDepth * -1361484521, -272801613 * widget.wallDecorOffset, 2076437491 * widget.originX, sine + modelOffset + -2001912439 * widget.originY, cosine + -2001912439 * widget.originY, -1750235537 * widget.lightX);
								} else {
									model.render(0, 260082763 * widget.tintColor, -1361484521 * widget.shadowDepth, -272801613 * widget.wallDecorOffset, 2076437491 * widget.originX, widget.originY * -2001912439 + (sine + modelOffset), cosine + -2001912439 * widget.originY);
								}
							}
						}

						// endFrame runs whether or not a model was found, pairing with the
						// setOrigin call above.
						TrigTables.endFrame();
					} else {
						if(7 == 942877543 * widget.objectKind) {
							if(guard <= -1281443035) {
								throw new IllegalStateException();
							}

							// Kind 7 with no font skips the whole widget, marking it pending first
							// when LocationDefinition.cacheMiss is set.
							Font2 font = widget.getSpriteRef(192256567);
							if(null == font) {
								if(guard <= -1281443035) {
									return;
								}

								if(LocationDefinition.cacheMiss) {
									if(guard <= -1281443035) {
										throw new IllegalStateException();
									}

									MouseInputHandler.markSlotPending(widget, -16054773);
								}
								continue;
							}

							int itemSlot = 0;

							for(int row = 0; row < 334099177 * widget.heightRange; ++row) {
								if(guard <= -1281443035) {
									throw new IllegalStateException();
								}

								for(int column = 0; column < -1281443035 * widget.footprint; ++column) {
									if(guard <= -1281443035) {
										throw new IllegalStateException();
									}

									if(widget.tileFlagsA[itemSlot] > 0) {
										ItemDefinition item = ItemDefinitions.lookup(widget.tileFlagsA[itemSlot] - 1, -1172020220);
										String label;
										itemLabel: {
											// The count suffix is left off only for a
											// non-stackable item whose count in tileFlagsB is 1.
											if(1 != item.stackable * -178117787) {
												if(guard <= -1281443035) {
													throw new IllegalStateException();
												}

												if(widget.tileFlagsB[itemSlot] == 1) {
													label = ColorText.colorize(16748608, -995591797) + item.name + Constants.colorEndTag;
													break itemLabel;
												}

												if(guard <= -1281443035) {
													throw new IllegalStateException();
												}
											}

											label = ColorText.colorize(16748608, -2080841110) + item.name + Constants.colorEndTag + " " + 'x' + TimeSource.formatCount(widget.tileFlagsB[itemSlot], (byte)81);
										}

										// Label cells step 115 plus modelYaw across and 12 plus
										// clipMask down; height 0 aligns left, 1 centres on the
										// footprint, any other value aligns right at its last
										// pixel.
										int textX = (876962455 * widget.modelYaw + 115) * column + drawX;
										int textY = drawY + row * (widget.clipMask * -448462053 + 12);
										if(widget.height * -164762721 == 0) {
											if(guard <= -1281443035) {
												throw new IllegalStateException();
											}

											int shadow;
											if(widget.solid) {
												if(guard <= -1281443035) {
													return;
												}

												shadow = 0;
											} else {
												shadow = -1;
											}

											font.drawLeft(label, textX, textY, widget.interactHeight * -1484361639, shadow);
										} else if(-164762721 * widget.height == 1) {
											int shadow;
											if(widget.solid) {
												if(guard <= -1281443035) {
													throw new IllegalStateException();
												}

												shadow = 0;
											} else {
												shadow = -1;
											}

											font.drawCentered(label, textX + widget.footprint * -1281443035 / 2, textY, -1484361639 * widget.interactHeight, shadow);
										} else {
											int shadow;
											if(widget.solid) {
												if(guard <= -1281443035) {
													throw new IllegalStateException();
												}

												shadow = 0;
											} else {
												shadow = -1;
											}

											font.drawRight(label, textX + -1281443035 * widget.footprint - 1, textY, widget.interactHeight * -1484361639, shadow);
										}
									}

									++itemSlot;
								}
							}
						}

						if(8 == widget.objectKind * 942877543) {
							if(guard <= -1281443035) {
								throw new IllegalStateException();
							}

							// Kind 8 shows a tooltip only for TooltipState.tooltipWidget and only
							// while hoverFrame equals lastHoverFrame.
							if(widget == TooltipState.tooltipWidget && client.hoverFrame * 1284119235 == client.lastHoverFrame * -1887483549) {
								int boxWidth = 0;
								int boxHeight = 0;
								Font2 font = FontCache.defaultFont;
								String remaining = TextFormatter.formatText(widget.name, widget, -1385023527);

								// The first pass measures: text is split at
								// Constants.lineBreakTag, skipping 4 characters past each match,
								// and the box takes the widest line plus 6 and lineSpacing + 1 per
								// line plus 7; e.g. two lines, widest 80, spacing 12 give 86 by
								// 33.
								while(remaining.length() > 0) {
									int lineEnd = remaining.indexOf(Constants.lineBreakTag);
									String line;
									if(lineEnd != -1) {
										if(guard <= -1281443035) {
											throw new IllegalStateException();
										}

										line = remaining.substring(0, lineEnd);
										remaining = remaining.substring(lineEnd + 4);
									} else {
										line = remaining;
										remaining = "";
									}

									int lineWidth = font.getTextWidth(line);
									if(lineWidth > boxWidth) {
										if(guard <= -1281443035) {
											throw new IllegalStateException();
										}

										boxWidth = lineWidth;
									}

									boxHeight += 1 + font.lineSpacing;
								}

								boxWidth += 6;
								boxHeight += 7;
								// The box sits 5 pixels below the widget, right-aligned 5 pixels
								// inside its right edge; it is pushed right to stay 5 past drawX,
								// then left to fit clipRight, so the right clamp wins, and up to
								// fit clipBottom.
								int boxX = drawX + -1281443035 * widget.footprint - 5 - boxWidth;
								int boxY = drawY + widget.heightRange * 334099177 + 5;
								if(boxX < 5 + drawX) {
									if(guard <= -1281443035) {
										throw new IllegalStateException();
									}

									boxX = 5 + drawX;
								}

								if(boxWidth + boxX > clipRight) {
									if(guard <= -1281443035) {
										throw new IllegalStateException();
									}

									boxX = clipRight - boxWidth;
								}

								if(boxY + boxHeight > clipBottom) {
									if(guard <= -1281443035) {
										throw new IllegalStateException();
									}

									boxY = clipBottom - boxHeight;
								}

								Canvas2.fillBox(boxX, boxY, boxWidth, boxHeight, 16777120);
								Canvas2.drawBox(boxX, boxY, boxWidth, boxHeight, 0);
								String tooltip = widget.name;
								int lineY = boxY + font.lineSpacing + 2;
								String remainingLines = TextFormatter.formatText(tooltip, widget, 1044987450);

								while(remainingLines.length() > 0) {
									if(guard <= -1281443035) {
										return;
									}

									int lineEnd = remainingLines.indexOf(Constants.lineBreakTag);
									String line;
									if(lineEnd != -1) {
										line = remainingLines.substring(0, lineEnd);
										remainingLines = remainingLines.substring(lineEnd + 4);
									} else {
										line = remainingLines;
										remainingLines = "";
									}

									font.drawLeft(line, 3 + boxX, lineY, 0, -1);
									lineY += 1 + font.lineSpacing;
								}
							}
						}

						if(widget.objectKind * 942877543 == 9) {
							if(guard <= -1281443035) {
								throw new IllegalStateException();
							}

							// Kind 9 line: animationId 1 draws a one-pixel line, and any other
							// value is the thickness of a filled quad.
							if(1 == widget.animationId * -1974296291) {
								if(guard <= -1281443035) {
									throw new IllegalStateException();
								}

								Canvas2.drawLine(drawX, drawY, drawX + -1281443035 * widget.footprint, drawY + 334099177 * widget.heightRange, widget.interactHeight * -1484361639);
							} else {
								int absWidth = -1281443035 * widget.footprint >= 0 ? -1281443035 * widget.footprint : -(widget.footprint * -1281443035);
								int absHeight;
								if(334099177 * widget.heightRange >= 0) {
									if(guard <= -1281443035) {
										throw new IllegalStateException();
									}

									absHeight = widget.heightRange * 334099177;
								} else {
									absHeight = -(widget.heightRange * 334099177);
								}

								// length is the larger of |footprint| and |heightRange|; with both
								// 0 nothing is drawn.
								int length = absWidth;
								if(length < absHeight) {
									if(guard <= -1281443035) {
										return;
									}

									length = absHeight;
								}

								if(length == 0) {
									if(guard <= -1281443035) {
										return;
									}
								} else {
									// widen the line into a quad made of two triangles
									int normalX = (widget.footprint * -1281443035 << 16) / length;
									// The normals are direction components with 16 fraction bits;
									// negating one makes a perpendicular, and shifting its product
									// with the thickness by 17 halves it. Example: a horizontal
									// line of width 100 and thickness 3 makes normalX -65536, both
									// y offsets -2, so the edges lie at drawY - 2 and drawY + 2.
									int normalY = (widget.heightRange * 334099177 << 16) / length;
									if(normalY <= normalX) {
										normalX = -normalX;
									} else {
										normalY = -normalY;
									}

									int xOffsetA = normalY * (-1974296291 * widget.animationId) >> 17;
									int xOffsetB = normalY * (-1974296291 * widget.animationId) + 1 >> 17;
									int yOffsetA = normalX * (widget.animationId * -1974296291) >> 17;
									int yOffsetB = -1974296291 * widget.animationId * normalX + 1 >> 17;
									int x1 = drawX + xOffsetA;
									int x2 = drawX - xOffsetB;
									int x3 = drawX + widget.footprint * -1281443035 - xOffsetB;
									int x4 = drawX + -1281443035 * widget.footprint + xOffsetA;
									int y1 = drawY + yOffsetA;
									int y2 = drawY - yOffsetB;
									int y3 = drawY + widget.heightRange * 334099177 - yOffsetB;
									int y4 = yOffsetA + (widget.heightRange * 334099177 + drawY);
									// Each triangle takes fillTriangleH with its three x values,
									// then fillTriangle with ys, xs and colour interactHeight;
									// corners 1-2-3 and 1-3-4 together cover the quad.
									TrigTables.fillTriangleH(x1, x2, x3);
									TrigTables.fillTriangle(y1, y2, y3, x1, x2, x3, -1484361639 * widget.interactHeight);
									TrigTables.fillTriangleH(x1, x3, x4);
									TrigTables.fillTriangle(y1, y3, y4, x1, x3, x4, -1484361639 * widget.interactHeight);
								}
							}
						}
					}
				}
			}

		} catch (RuntimeException ex) {
			// Any RuntimeException raised while drawing is wrapped by ObjectDefinition4.wrapError
			// with a fixed location tag and rethrown.
			throw ObjectDefinition4.wrapError(ex, "s.cm(" + ')');
		}
	}
