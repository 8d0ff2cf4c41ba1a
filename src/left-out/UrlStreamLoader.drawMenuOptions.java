// Out of the build: version E copy of the component menu-option build from UrlStreamLoader; nothing calls it. The built copy is in EntityRenderer.processEntities (MapLoader.queueMessage).
	static final void drawMenuOptions(Actor actor, int mouseX, int mouseY, int scrollY) {
		// Entries are added in the order built here. actionType 1 to 6 each add at most one
		// actor-level entry. kind 2 then adds per-slot entries for the slot under the mouse, and
		// hasMenu adds option entries last. At its many checks, a scrollY at or above 913973733
		// makes the call return or throw, so only lower values run the full path.
		try {
			if(1 == -1460949315 * actor.actionType) {
				if(scrollY >= 913973733) {
					return;
				}

				// Type 1 uses the actor's primaryText with opcode 24. The empty second string
				// leaves the entry without target text, and actionId goes in the last position.
				Pawn.addMenuEntry(actor.primaryText, "", 24, 0, 0, 1363240693 * actor.actionId, (byte) -85);
			}

			if(-1460949315 * actor.actionType == 2) {
				if(scrollY >= 913973733) {
					throw new IllegalStateException();
				}

				// Type 2 adds an entry only when no spell is selected and ActionNames.nameOf
				// yields a name. That entry has opcode 25 and a fourth argument of -1.
				if(!client.spellSelected) {
					if(scrollY >= 913973733) {
						throw new IllegalStateException();
					}

					String actionName = ActionNames.nameOf(actor, -1040427917);
					if(null != actionName) {
						if(scrollY >= 913973733) {
							throw new IllegalStateException();
						}

						Pawn.addMenuEntry(actionName, ColorText.colorTag(65280, 1601184152) + actor.secondaryText, 25, 0, -1, 1363240693 * actor.actionId, (byte) -58);
					}
				}
			}

			if(-1460949315 * actor.actionType == 3) {
				if(scrollY >= 913973733) {
					throw new IllegalStateException();
				}

				// Type 3 uses the shared walkText label rather than any text from the actor.
				Pawn.addMenuEntry(TextStrings.walkText, "", 26, 0, 0, 1363240693 * actor.actionId, (byte) -114);
			}

			if(-1460949315 * actor.actionType == 4) {
				Pawn.addMenuEntry(actor.primaryText, "", 28, 0, 0, actor.actionId * 1363240693, (byte) -61);
			}

			if(5 == -1460949315 * actor.actionType) {
				if(scrollY >= 913973733) {
					throw new IllegalStateException();
				}

				Pawn.addMenuEntry(actor.primaryText, "", 29, 0, 0, actor.actionId * 1363240693, (byte) -61);
			}

			if(6 == -1460949315 * actor.actionType) {
				if(scrollY >= 913973733) {
					return;
				}

				// While a pendingSelection exists, type 6 adds nothing.
				if(null == client.pendingSelection) {
					if(scrollY >= 913973733) {
						throw new IllegalStateException();
					}

					Pawn.addMenuEntry(actor.primaryText, "", 30, 0, -1, 1363240693 * actor.actionId, (byte) -103);
				}
			}

			// The grid has height rows by width columns. slot counts cells row by row, so the cell
			// at row r and column c is slot r * width + c.
			if(2 == -425353533 * actor.kind) {
				if(scrollY >= 913973733) {
					return;
				}

				int slot = 0;

				for(int row = 0; row < 1132991793 * actor.height; ++row) {
					if(scrollY >= 913973733) {
						return;
					}

					for(int column = 0; column < -626335765 * actor.width; ++column) {
						if(scrollY >= 913973733) {
							throw new IllegalStateException();
						}

						// The cell pitch is 32 pixels plus cellW across, or cellH down. For
						// example, cellW 10 puts column 3 at x = 42 * 3 = 126 before any offset.
						int slotX = (actor.cellW * -412396131 + 32) * column;
						int slotY = (32 + -1091097453 * actor.cellH) * row;
						// Only slots 0 to 19 get the per-slot offsets from offsetXs and offsetYs.
						// Later slots sit at the plain grid position.
						if(slot < 20) {
							if(scrollY >= 913973733) {
								throw new IllegalStateException();
							}

							slotX += actor.offsetXs[slot];
							slotY += actor.offsetYs[slot];
						}

						// The hit box is 32 by 32 from (slotX, slotY), inclusive at the low edges
						// and exclusive at the high ones. Breaking out of checkSlot moves on to
						// the next cell and adds no more entries for this one.
						checkSlot: {
							if(mouseX >= slotX) {
								if(scrollY >= 913973733) {
									throw new IllegalStateException();
								}

								if(mouseY >= slotY && mouseX < 32 + slotX) {
									if(scrollY >= 913973733) {
										return;
									}

									if(mouseY < 32 + slotY) {
										// The hovered index and actor are recorded even when the
										// slot is empty, meaning opIds[slot] is zero or below.
										client.hoverIndex = slot * 1239772483;
										Pawn.hoveredActor = actor;
										if(actor.opIds[slot] > 0) {
											if(scrollY >= 913973733) {
												throw new IllegalStateException();
											}

											// opIds holds ids plus one, so 0 marks an empty slot
											// and a stored 5 looks up option 4.
											OptionEntry option = CacheHandleHolder.getOption(actor.opIds[slot] - 1, 336861451);
											// In item-select state 1 with flag bit 30 set, the
											// slot gets only the opcode 31 entry, or nothing at
											// all. When bit 30 is clear, control falls through to
											// the spell check below.
											if(client.itemSelectState * 1069251397 == 1) {
												if(scrollY >= 913973733) {
													return;
												}

												boolean targetable;
												if(0 != (DialogState.getFlags(actor, 300955840) >> 30 & 1)) {
													if(scrollY >= 913973733) {
														return;
													}

													targetable = true;
												} else {
													targetable = false;
												}

												if(targetable) {
													if(scrollY >= 913973733) {
														return;
													}

													// Using the selected item on its own slot of the
													// same actor adds nothing. This holds when timerId
													// matches actionId and selectedIndex equals slot.
													if(LoginTimer.timerId * -831016127 == actor.actionId * 1363240693) {
														if(scrollY >= 913973733) {
															throw new IllegalStateException();
														}

														if(slot == 2064680705 * ByteReader.selectedIndex) {
															break checkSlot;
														}

														if(scrollY >= 913973733) {
															throw new IllegalStateException();
														}
													}

													Pawn.addMenuEntry(TextStrings.useText, client.selectedItemName + " " + StringHolder.tagText + " " + ColorText.colorTag(16748608, -1291624074) + option.label, 31, option.param * 768463271, slot, 1363240693 * actor.actionId, (byte) -35);
													break checkSlot;
												}
											}

											// The ternary only tests flag bit 30. With a spell
											// selected and that bit set, the only entry possible
											// is opcode 32, and only when the 16 bit of
											// spotCount's product is set.
											if(client.spellSelected && (0 != (DialogState.getFlags(actor, 1110635773) >> 30 & 1) ? 1 : 0) != 0) {
												if(scrollY >= 913973733) {
													throw new IllegalStateException();
												}

												if(16 == (Renderer.spotCount * -191175143 & 16)) {
													if(scrollY >= 913973733) {
														return;
													}

													Pawn.addMenuEntry(client.targetAction, client.targetName + " " + StringHolder.tagText + " " + ColorText.colorTag(16748608, 1094518455) + option.label, 32, 768463271 * option.param, slot, 1363240693 * actor.actionId, (byte) -57);
												}
											} else {
												// The regular list is added in a fixed order:
												// actions 4 and 3, then use, then actions 2 to 0,
												// then menuOps 4 to 0, then inspect.
												String[] actions = option.actions;
												// With shift held, the array returned by
												// OverlayDefinition.copyOptions is used in place of
												// the option's own actions.
												if(client.shiftDown) {
													if(scrollY >= 913973733) {
														return;
													}

													actions = OverlayDefinition.copyOptions(actions, (byte) -11);
												}

												boolean lowerActions;
												if((DialogState.getFlags(actor, 907676610) >> 30 & 1) != 0) {
													if(scrollY >= 913973733) {
														throw new IllegalStateException();
													}

													lowerActions = true;
												} else {
													lowerActions = false;
												}

												if(lowerActions) {
													if(scrollY >= 913973733) {
														throw new IllegalStateException();
													}

													// Index 4 falls back to examineText with opcode 37
													// when actions is null or actions[4] is null. Index
													// 3 has no fallback. The continue skips that
													// fallback once a real action has been added.
													for(int actionIndex = 4; actionIndex >= 3; --actionIndex) {
														if(scrollY >= 913973733) {
															return;
														}

														if(actions != null) {
															if(scrollY >= 913973733) {
																throw new IllegalStateException();
															}

															if(actions[actionIndex] != null) {
																if(scrollY >= 913973733) {
																	throw new IllegalStateException();
																}

																int opcode;
																if(3 == actionIndex) {
																	if(scrollY >= 913973733) {
																		throw new IllegalStateException();
																	}

																	opcode = 36;
																} else {
																	opcode = 37;
																}

																Pawn.addMenuEntry(actions[actionIndex], ColorText.colorTag(16748608, -369642952) + option.label, opcode, option.param * 768463271, slot, actor.actionId * 1363240693, (byte) -51);
																continue;
															}
														}

														if(4 == actionIndex) {
															if(scrollY >= 913973733) {
																return;
															}

															Pawn.addMenuEntry(TextStrings.examineText, ColorText.colorTag(16748608, -87179169) + option.label, 37, 768463271 * option.param, slot, 1363240693 * actor.actionId, (byte) -104);
														}
													}
												}

												// The use entry, opcode 38, appears whenever
												// FrameSet.isNegative reports true for the actor's
												// flags, whatever the state of bit 30.
												if(FrameSet.isNegative(DialogState.getFlags(actor, -799811419), -1519818666)) {
													if(scrollY >= 913973733) {
														throw new IllegalStateException();
													}

													Pawn.addMenuEntry(TextStrings.useText, ColorText.colorTag(16748608, 1327945886) + option.label, 38, 768463271 * option.param, slot, actor.actionId * 1363240693, (byte) -112);
												}

												boolean upperActions;
												// This checks the same bit 30 as lowerActions, so
												// the two action blocks run together or not at all.
												if(0 != (DialogState.getFlags(actor, 492027728) >> 30 & 1)) {
													if(scrollY >= 913973733) {
														return;
													}

													upperActions = true;
												} else {
													upperActions = false;
												}

												if(upperActions) {
													if(scrollY >= 913973733) {
														throw new IllegalStateException();
													}

													if(actions != null) {
														if(scrollY >= 913973733) {
															return;
														}

														for(int actionIndex = 2; actionIndex >= 0; --actionIndex) {
															if(actions[actionIndex] != null) {
																if(scrollY >= 913973733) {
																	return;
																}

																// In effect the opcode is 33 plus the index, so
																// index 2 gives 35. actions needs at least five
																// elements, since indices up to 4 are read.
																int opcode = 0;
																if(actionIndex == 0) {
																	if(scrollY >= 913973733) {
																		throw new IllegalStateException();
																	}

																	opcode = 33;
																}

																if(1 == actionIndex) {
																	if(scrollY >= 913973733) {
																		return;
																	}

																	opcode = 34;
																}

																if(actionIndex == 2) {
																	if(scrollY >= 913973733) {
																		throw new IllegalStateException();
																	}

																	opcode = 35;
																}

																Pawn.addMenuEntry(actions[actionIndex], ColorText.colorTag(16748608, -1873616133) + option.label, opcode, option.param * 768463271, slot, 1363240693 * actor.actionId, (byte) -103);
															}
														}
													}
												}

												// menuOps comes from the actor, not from the option,
												// yet each entry carries the option's label, param
												// and slot.
												String[] menuOps = actor.menuOps;
												if(client.shiftDown) {
													if(scrollY >= 913973733) {
														throw new IllegalStateException();
													}

													menuOps = OverlayDefinition.copyOptions(menuOps, (byte) -123);
												}

												if(null != menuOps) {
													if(scrollY >= 913973733) {
														throw new IllegalStateException();
													}

													// The opcode is 39 plus opIndex, so index 4 gives
													// 43. menuOps must hold at least five elements.
													for(int opIndex = 4; opIndex >= 0; --opIndex) {
														if(scrollY >= 913973733) {
															throw new IllegalStateException();
														}

														if(null != menuOps[opIndex]) {
															if(scrollY >= 913973733) {
																throw new IllegalStateException();
															}

															int opcode = 0;
															if(opIndex == 0) {
																if(scrollY >= 913973733) {
																	throw new IllegalStateException();
																}

																opcode = 39;
															}

															if(opIndex == 1) {
																opcode = 40;
															}

															if(opIndex == 2) {
																if(scrollY >= 913973733) {
																	throw new IllegalStateException();
																}

																opcode = 41;
															}

															if(3 == opIndex) {
																if(scrollY >= 913973733) {
																	return;
																}

																opcode = 42;
															}

															if(opIndex == 4) {
																if(scrollY >= 913973733) {
																	return;
																}

																opcode = 43;
															}

															Pawn.addMenuEntry(menuOps[opIndex], ColorText.colorTag(16748608, 849345848) + option.label, opcode, option.param * 768463271, slot, actor.actionId * 1363240693, (byte) -18);
														}
													}
												}

												// On this regular path, every non-empty hovered slot
												// gets an inspect entry with opcode 1005, even when
												// it has no actions or menu ops.
												Pawn.addMenuEntry(TextStrings.inspectText, ColorText.colorTag(16748608, -253775293) + option.label, 1005, option.param * 768463271, slot, actor.actionId * 1363240693, (byte) -37);
											}
										}
									}
								}
							}
						}

						// slot moves forward for every cell, hit or not, so indices stay aligned
						// with the grid and with offsetXs and opIds.
						++slot;
					}
				}
			}

			// These entries belong to the actor as a whole. They pass the actor's tag where the
			// slot entries pass a slot index.
			if(actor.hasMenu) {
				if(scrollY >= 913973733) {
					throw new IllegalStateException();
				}

				// With a spell selected, only the opcode 58 entry can appear. It needs flag bit 21
				// and the 32 bit of spotCount's product. None of the name or follow entries are
				// added in that case.
				if(client.spellSelected) {
					boolean targetable;
					if((DialogState.getFlags(actor, 1331685836) >> 21 & 1) != 0) {
						if(scrollY >= 913973733) {
							throw new IllegalStateException();
						}

						targetable = true;
					} else {
						targetable = false;
					}

					if(targetable) {
						if(scrollY >= 913973733) {
							return;
						}

						if(32 == (Renderer.spotCount * -191175143 & 32)) {
							if(scrollY >= 913973733) {
								throw new IllegalStateException();
							}

							Pawn.addMenuEntry(client.targetAction, client.targetName + " " + StringHolder.tagText + " " + actor.nameText, 58, 0, 1013933429 * actor.tag, 1363240693 * actor.actionId, (byte) -40);
						}
					}
				} else {
					// Names 9 down to 5 become opcode 1007 entries with param nameIndex + 1, so
					// index 7 sends 8. A name needs its flag bit enabled or a non-null extraText,
					// and it must not be blank after trimming.
					for(int nameIndex = 9; nameIndex >= 5; --nameIndex) {
						if(scrollY >= 913973733) {
							throw new IllegalStateException();
						}

						String resolved;
						if(!Checker.isEnabled(DialogState.getFlags(actor, -1547963418), nameIndex, (byte) 11) && actor.extraText == null) {
							resolved = null;
						} else if(null != actor.names) {
							if(scrollY >= 913973733) {
								throw new IllegalStateException();
							}

							if(actor.names.length > nameIndex) {
								if(scrollY >= 913973733) {
									throw new IllegalStateException();
								}

								if(actor.names[nameIndex] != null) {
									if(scrollY >= 913973733) {
										throw new IllegalStateException();
									}

									if(actor.names[nameIndex].trim().length() != 0) {
										resolved = actor.names[nameIndex];
									} else {
										if(scrollY >= 913973733) {
											throw new IllegalStateException();
										}

										resolved = null;
									}
								} else {
									resolved = null;
								}
							} else {
								resolved = null;
							}
						} else {
							resolved = null;
						}

						String entryText = resolved;
						if(entryText != null) {
							if(scrollY >= 913973733) {
								return;
							}

							Pawn.addMenuEntry(entryText, actor.nameText, 1007, nameIndex + 1, 1013933429 * actor.tag, actor.actionId * 1363240693, (byte) -104);
						}
					}

					// The nameOf entry, opcode 25, sits between the two name loops in the order
					// added.
					String actionName = ActionNames.nameOf(actor, -914637944);
					if(null != actionName) {
						if(scrollY >= 913973733) {
							throw new IllegalStateException();
						}

						Pawn.addMenuEntry(actionName, actor.nameText, 25, 0, 1013933429 * actor.tag, actor.actionId * 1363240693, (byte) -90);
					}

					// Indices 4 down to 0 resolve names the same way as above but use opcode 57.
					// The param is again index + 1, so index 0 sends 1.
					for(int nameIndex = 4; nameIndex >= 0; --nameIndex) {
						if(scrollY >= 913973733) {
							throw new IllegalStateException();
						}

						String resolved;
						resolveName: {
							if(!Checker.isEnabled(DialogState.getFlags(actor, -1048317996), nameIndex, (byte) -77)) {
								if(scrollY >= 913973733) {
									throw new IllegalStateException();
								}

								if(null == actor.extraText) {
									if(scrollY >= 913973733) {
										throw new IllegalStateException();
									}

									resolved = null;
									break resolveName;
								}
							}

							if(null != actor.names && actor.names.length > nameIndex) {
								if(scrollY >= 913973733) {
									throw new IllegalStateException();
								}

								if(null != actor.names[nameIndex]) {
									if(scrollY >= 913973733) {
										throw new IllegalStateException();
									}

									if(actor.names[nameIndex].trim().length() != 0) {
										resolved = actor.names[nameIndex];
									} else {
										if(scrollY >= 913973733) {
											throw new IllegalStateException();
										}

										resolved = null;
									}
								} else {
									resolved = null;
								}
							} else {
								resolved = null;
							}
						}

						String entryText = resolved;
						if(null != entryText) {
							Pawn.addMenuEntry(entryText, actor.nameText, 57, 1 + nameIndex, 1013933429 * actor.tag, 1363240693 * actor.actionId, (byte) -11);
						}
					}

					boolean continuable;
					// Flag bit 0 adds followText with opcode 30. That is the same opcode as type
					// 6, but with the tag in place of -1.
					if(0 != (DialogState.getFlags(actor, -252091029) & 1)) {
						if(scrollY >= 913973733) {
							throw new IllegalStateException();
						}

						continuable = true;
					} else {
						continuable = false;
					}

					if(continuable) {
						if(scrollY >= 913973733) {
							throw new IllegalStateException();
						}

						Pawn.addMenuEntry(TextStrings.followText, "", 30, 0, actor.tag * 1013933429, 1363240693 * actor.actionId, (byte) -86);
					}
				}
			}

			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "u.cj(" + ')');
		}
	}
