// Out of the build: uncalled version D copy of the per-actor overhead drawing; the built one is RsaKeys.drawActorOverlay.
	static final void drawEntityOverlay(PathWalker entity, int index, int x, int y, int extra, int extra2, byte check) {
		try {
			// A null entity, or one whose isVisible check fails, draws nothing.
			if(entity != null) {
				if(entity.isVisible((byte) -40)) {
					if(entity instanceof ActorEntity) {
						if (check >= 2) {
							throw new IllegalStateException();
						}

						NpcType definition = ((ActorEntity)entity).definition;
						// An NPC definition with transforms is replaced by its current variant. A
						// null variant means nothing is drawn, and the method returns.
						if(definition.transforms != null) {
							if (check >= 2) {
								throw new IllegalStateException();
							}

							definition = definition.transform(920714566);
						}

						if(null == definition) {
							if (check >= 2) {
								throw new IllegalStateException();
							}

							return;
						}
					}

					// Indices below playerCount are players. The rest are NPCs, whose npcIndices
					// position is index minus playerCount.
					if(index < client.playerCount * -287123121) {
						// offset is the distance above the projected point for the next icon. It
						// grows by 25 per icon drawn, so a skull sits at 30 and a head icon above
						// it sits at 55.
						int offset = 30;
						Entity player = (Entity)entity;
						if(player.hidden) {
							return;
						}

						// The labelled block skips projecting and drawing when the player has
						// neither a skull nor a head icon. The hint arrow check after it still
						// runs.
						drawIcons: {
							if(-1 == -1088697045 * player.skullIcon) {
								if (check >= 2) {
									throw new IllegalStateException();
								}

								if(-1 == -497976645 * player.headIcon) {
									break drawIcons;
								}

								if (check >= 2) {
									return;
								}
							}

							// projectToScreen writes client.screenX and client.screenY at the
							// entity's height plus 15. A screenX of -1 or less means the point is
							// off screen, so nothing is drawn.
							ActorEntity.projectToScreen(entity, 15 + 2106405885 * entity.height, (byte)1);
							if(client.screenX * 1203851965 > -1) {
								if(player.skullIcon * -1088697045 != -1) {
									if (check >= 2) {
										throw new IllegalStateException();
									}

									Clock.pkIcons[player.skullIcon * -1088697045].drawAt(x + client.screenX * 1203851965 - 12, y + client.screenY * -846934865 - offset);
									offset += 25;
								}

								if(-1 != -497976645 * player.headIcon) {
									if (check >= 2) {
										throw new IllegalStateException();
									}

									PrayerIconRefs.prayerIcons[player.headIcon * -497976645].drawAt(x + client.screenX * 1203851965 - 12, y + client.screenY * -846934865 - offset);
									offset += 25;
								}
							}
						}

						if(index >= 0) {
							if (check >= 2) {
								throw new IllegalStateException();
							}

							// Hint arrow type 10 targets the player whose index matches. The arrow
							// is drawn at the current offset, above any icons drawn before it.
							if(10 == -1973852487 * client.hintArrowType) {
								if (check >= 2) {
									return;
								}

								if(client.hintArrowPlayer * 1201216553 == client.playerIndices[index]) {
									if (check >= 2) {
										throw new IllegalStateException();
									}

									ActorEntity.projectToScreen(entity, 2106405885 * entity.height + 15, (byte)1);
									if(1203851965 * client.screenX > -1) {
										if (check >= 2) {
											return;
										}

										Preferences.slots[1].drawAt(1203851965 * client.screenX + x - 12, y + client.screenY * -846934865 - offset);
									}
								}
							}
						}
					} else {
						NpcType definition = ((ActorEntity)entity).definition;
						if(definition.transforms != null) {
							definition = definition.transform(749254043);
						}

						// An NPC head icon is drawn only when it is non-negative and within the
						// prayerIcons array, always 30 above the point.
						if(524790183 * definition.headIcon >= 0) {
							if (check >= 2) {
								throw new IllegalStateException();
							}

							if(524790183 * definition.headIcon < PrayerIconRefs.prayerIcons.length) {
								if (check >= 2) {
									return;
								}

								ActorEntity.projectToScreen(entity, 2106405885 * entity.height + 15, (byte)1);
								if(client.screenX * 1203851965 > -1) {
									if (check >= 2) {
										throw new IllegalStateException();
									}

									PrayerIconRefs.prayerIcons[definition.headIcon * 524790183].drawAt(client.screenX * 1203851965 + x - 12, -846934865 * client.screenY + y - 30);
								}
							}
						}

						if(client.hintArrowType * -1973852487 == 1) {
							if (check >= 2) {
								return;
							}

							// The NPC hint arrow blinks: it is drawn only while the cycle modulo
							// 20 is below 10, so it shows for 10 cycles and hides for 10.
							if(client.npcIndices[index - client.playerCount * -287123121] == 479407245 * client.hintArrowNpc && client.cycle * -1399128113 % 20 < 10) {
								ActorEntity.projectToScreen(entity, 15 + entity.height * 2106405885, (byte)1);
								if(client.screenX * 1203851965 > -1) {
									if (check >= 2) {
										return;
									}

									Preferences.slots[0].drawAt(client.screenX * 1203851965 + x - 12, y + -846934865 * client.screenY - 28);
								}
							}
						}
					}

					drawText: {
						// NPC text is always shown. Player text is skipped when forceText is set.
						// Mode 4 shows the rest; other modes skip muted text, show all in modes 0
						// and 3, show friends only in mode 1, and skip it otherwise.
						if(entity.overheadText != null) {
							if(index < client.playerCount * -287123121) {
								if (check >= 2) {
									throw new IllegalStateException();
								}

								if(entity.forceText) {
									break drawText;
								}

								if (check >= 2) {
									return;
								}

								if(4 != -1477014513 * client.overheadTextMode) {
									if (check >= 2) {
										throw new IllegalStateException();
									}

									if(entity.overheadTextMuted) {
										break drawText;
									}

									if (check >= 2) {
										throw new IllegalStateException();
									}

									if(0 != -1477014513 * client.overheadTextMode) {
										if (check >= 2) {
											throw new IllegalStateException();
										}

										if(3 != client.overheadTextMode * -1477014513) {
											if(1 != -1477014513 * client.overheadTextMode || !SocialUtil.isFriend(((Entity)entity).name, false, 2037141680)) {
												break drawText;
											}

											if (check >= 2) {
												throw new IllegalStateException();
											}
										}
									}
								}
							}

							ActorEntity.projectToScreen(entity, 2106405885 * entity.height, (byte)1);
							// Text is queued only while the count is below the limit. Extra text
							// in a frame is dropped rather than overwriting earlier entries.
							if(client.screenX * 1203851965 > -1 && client.overheadTextCount * -784741625 < 2047928755 * client.overheadTextLimit) {
								if (check >= 2) {
									throw new IllegalStateException();
								}

								// Half the width is stored so the text can later be drawn centred
								// on screenX. The parallel arrays share one slot per entry, and
								// the count is advanced after all of them are written.
								client.overheadTextWidths[client.overheadTextCount * -784741625] = MapRegion.instance.getTextWidth(entity.overheadText) / 2;
								client.overheadTextHeights[-784741625 * client.overheadTextCount] = MapRegion.instance.lineHeight;
								client.overheadTextX[-784741625 * client.overheadTextCount] = 1203851965 * client.screenX;
								client.overheadTextY[-784741625 * client.overheadTextCount] = client.screenY * -846934865;
								client.overheadTextColors[client.overheadTextCount * -784741625] = entity.overheadTextColor * 638780813;
								client.overheadTextEffects[-784741625 * client.overheadTextCount] = entity.overheadTextEffect * 580693971;
								client.overheadTextCycles[client.overheadTextCount * -784741625] = 419314599 * entity.overheadTextCycle;
								client.overheadTexts[-784741625 * client.overheadTextCount] = entity.overheadText;
								client.overheadTextCount -= 1726762313;
							}
						}
					}

					// The health bar shows while healthBarCycle is ahead of the client cycle.
					// Players use a 30-pixel bar, and NPCs use their definition's width.
					if(166319025 * entity.healthBarCycle > -1399128113 * client.cycle) {
						if (check >= 2) {
							throw new IllegalStateException();
						}

						ActorEntity.projectToScreen(entity, 15 + 2106405885 * entity.height, (byte)1);
						if(1203851965 * client.screenX > -1) {
							if (check >= 2) {
								throw new IllegalStateException();
							}

							int barWidth;
							if(index < -287123121 * client.playerCount) {
								if (check >= 2) {
									return;
								}

								barWidth = 30;
							} else {
								barWidth = -1065561927 * ((ActorEntity)entity).definition.healthBarWidth;
							}

							// With health 7 of 20 on a 30-pixel bar, filled is 210 / 20, which is
							// 10. It is capped at barWidth, and a living entity whose share rounds
							// to 0 still gets 1 pixel.
							int filled = -1545297959 * entity.health * barWidth / (entity.healthMax * 769152649);
							if(filled > barWidth) {
								if (check >= 2) {
									throw new IllegalStateException();
								}

								filled = barWidth;
							} else if(filled == 0) {
								if (check >= 2) {
									return;
								}

								if(-1545297959 * entity.health > 0) {
									if (check >= 2) {
										throw new IllegalStateException();
									}

									filled = 1;
								}
							}

							// The filled part is drawn in 0xff00 and the rest in 0xff0000. Both
							// are 5 pixels tall, and together they span barWidth, centred on
							// screenX.
							DrawUtil.fillRect(x + client.screenX * 1203851965 - barWidth / 2, y + client.screenY * -846934865 - 3, filled, 5, '\uff00');
							DrawUtil.fillRect(x + client.screenX * 1203851965 - barWidth / 2 + filled, y + client.screenY * -846934865 - 3, barWidth - filled, 5, 16711680);
						}
					}

					// Up to 4 hit splats are drawn at half the entity's height. Each slot projects
					// again first, so the shifts to screenX and screenY below do not pile up
					// between slots.
					for(int slot = 0; slot < 4; ++slot) {
						if (check >= 2) {
							throw new IllegalStateException();
						}

						if(entity.hitSplatCycles[slot] > client.cycle * -1399128113) {
							if (check >= 2) {
								throw new IllegalStateException();
							}

							ActorEntity.projectToScreen(entity, entity.height * 2106405885 / 2, (byte)1);
							if(1203851965 * client.screenX > -1) {
								if (check >= 2) {
									return;
								}

								// Slot 1 shifts screenY. Slots 2 and 3 shift it by half as much
								// and move screenX to opposite sides, so the four splats do not
								// overlap.
								if(1 == slot) {
									client.screenY -= 84463148;
								}

								if(slot == 2) {
									if (check >= 2) {
										return;
									}

									client.screenX -= -985935685;
									client.screenY -= 42231574;
								}

								if(3 == slot) {
									client.screenX -= 985935685;
									client.screenY -= 42231574;
								}

								HitmarkRefs.hitmarkSprites[entity.hitSplatTypes[slot]].drawAt(client.screenX * 1203851965 + x - 12, y + client.screenY * -846934865 - 12);
								// The splat value is drawn as centred white (16777215) text over
								// its sprite.
								LinkedNode.font.drawCentered(Integer.toString(entity.hitSplatValues[slot]), x + client.screenX * 1203851965 - 1, y + client.screenY * -846934865 + 3, 16777215, 0);
							}
						}
					}
				} else if (check >= 2) {
					throw new IllegalStateException();
				}
			}
		} catch (RuntimeException e) {
			// Runtime exceptions are tagged and passed to ExceptionWrapper.wrap, and its result is
			// thrown.
			throw ExceptionWrapper.wrap(e, "n.ao(" + ')');
		}
	}
