// Out of the build: uncalled version C copy of the per-actor overhead drawing (text, health bar, hit splats, icons); the built one is RsaKeys.drawActorOverlay (on the PathWalker fields).
	static final void drawEntityOverlay(WalkPath path, int index, int screenX, int screenY, int viewWidth, int viewHeight, int dummy) {
		try {
			// A null path draws nothing.
			if (null != path) {
				if (dummy == 1559898075) {
					throw new IllegalStateException();
				}
				// Only paths for which shouldStop returns true get any overlay.
				if (path.shouldStop((byte) -107)) {
					// For an Engine, a multi-variant definition is first resolved. If that
					// resolves to null, nothing at all is drawn for this path.
					if (path instanceof Engine) {
						if (dummy == 1559898075) {
							throw new IllegalStateException();
						}
						LocDefinition def = ((Engine) path).definition;
						if (def.multiLocIds != null) {
							if (dummy == 1559898075) {
								throw new IllegalStateException();
							}
							def = def.getMultiLoc(276522700);
						}
						if (def == null) {
							if (dummy == 1559898075) {
								throw new IllegalStateException();
							}
							return;
						}
					}

					// Indices below playerCount are handled as players, cast to ActorState. All
					// higher indices take the Engine branch below.
					if (index < 1686046411 * client.playerCount) {
						if (dummy == 1559898075) {
							throw new IllegalStateException();
						}
						// This is the vertical gap above the projected point. It grows by 25 for
						// each icon drawn so stacked icons don't overlap. With both icons present,
						// the primary sits 30 up, the secondary 55 up and a hint arrow 80 up.
						int iconOffset = 30;
						ActorState actor = (ActorState) path;
						// A hidden player returns here, before any text, health bar or hit splat
						// is drawn.
						if (actor.hidden) {
							if (dummy == 1559898075) {
								throw new IllegalStateException();
							}
							return;
						}
						iconBlock: {
							// Projection is skipped entirely when both icon ids are -1.
							if (-1 == 587990659 * actor.headIconGroup) {
								if (dummy == 1559898075) {
									throw new IllegalStateException();
								}
								if (-1 == actor.secondaryIcon * 329313969) {
									break iconBlock;
								}
								if (dummy == 1559898075) {
									throw new IllegalStateException();
								}
							}
							// This call sets client.projectedX and projectedY for a point 15 above
							// the path's height. Each draw below only happens while the projected
							// x is above -1.
							SceneView.dispatchEvent(path, 15 + 1761110003 * path.height, 549725431);
							if (-1124553549 * client.projectedX > -1) {
								if (587990659 * actor.headIconGroup != -1) {
									// Icons are offset 12 left of the projected x so they sit
									// centred on it.
									OverheadSprites.primaryIcons[actor.headIconGroup * 587990659].drawAt(screenX + client.projectedX * -1124553549 - 12, screenY + client.projectedY * 1673819909 - iconOffset);
									iconOffset += 25;
								}

								if (-1 != 329313969 * actor.secondaryIcon) {
									if (dummy == 1559898075) {
										throw new IllegalStateException();
									}
									StartupLoader.headIconSprites[actor.secondaryIcon * 329313969].drawAt(screenX + client.projectedX * -1124553549 - 12, screenY + client.projectedY * 1673819909 - iconOffset);
									iconOffset += 25;
								}
							}
						}

						if (index >= 0) {
							if (dummy == 1559898075) {
								throw new IllegalStateException();
							}
							// Hint type 10 marks a player. The arrow is drawn only when the hinted
							// player index equals this slot's entry in playerIndices, placed above
							// any icons using the current offset.
							if (1313504123 * client.hintType == 10 && 1062543641 * client.hintPlayerIndex == client.playerIndices[index]) {
								if (dummy == 1559898075) {
									return;
								}
								SceneView.dispatchEvent(path, 15 + path.height * 1761110003, 549725431);
								if (client.projectedX * -1124553549 > -1) {
									if (dummy == 1559898075) {
										throw new IllegalStateException();
									}
									HintArrow.sprites[1].drawAt(screenX + client.projectedX * -1124553549 - 12, screenY + client.projectedY * 1673819909 - iconOffset);
								}
							}
						}
					} else {
						LocDefinition def = ((Engine) path).definition;
						if (def.multiLocIds != null) {
							if (dummy == 1559898075) {
								throw new IllegalStateException();
							}
							def = def.getMultiLoc(276522700);
						}

						// The definition's rotation value is used as an index into
						// headIconSprites. The icon is drawn only when that index falls within the
						// array.
						if (-1549694773 * def.rotation >= 0) {
							if (dummy == 1559898075) {
								throw new IllegalStateException();
							}
							if (-1549694773 * def.rotation < StartupLoader.headIconSprites.length) {
								if (dummy == 1559898075) {
									throw new IllegalStateException();
								}
								SceneView.dispatchEvent(path, 15 + 1761110003 * path.height, 549725431);
								if (-1124553549 * client.projectedX > -1) {
									if (dummy == 1559898075) {
										throw new IllegalStateException();
									}
									StartupLoader.headIconSprites[def.rotation * -1549694773].drawAt(screenX + client.projectedX * -1124553549 - 12, screenY + client.projectedY * 1673819909 - 30);
								}
							}
						}

						// For non-players the npc slot is index minus playerCount. For example,
						// index playerCount + 3 checks npcIndices[3] against the hinted npc under
						// hint type 1.
						if (1 == 1313504123 * client.hintType && client.npcIndices[index - 1686046411 * client.playerCount] == 1228966813 * client.hintNpcIndex) {
							if (dummy == 1559898075) {
								throw new IllegalStateException();
							}
							// The arrow blinks: it is drawn in 10 of every 20 game cycles.
							if (-662393551 * client.gameCycle % 20 < 10) {
								if (dummy == 1559898075) {
									throw new IllegalStateException();
								}
								SceneView.dispatchEvent(path, 15 + 1761110003 * path.height, 549725431);
								if (-1124553549 * client.projectedX > -1) {
									HintArrow.sprites[0].drawAt(screenX + client.projectedX * -1124553549 - 12, screenY + client.projectedY * 1673819909 - 28);
								}
							}
						}
					}

					// Non-player text is always shown. Player text is skipped when suppressed. In
					// mode 4 it is otherwise shown. In other modes automatic text is skipped,
					// modes 0 and 3 show the rest, mode 1 shows it only for names found by
					// PlayerLists.contains, and any other mode shows none.
					textBlock: {
						if (null != path.overheadText) {
							if (index < client.playerCount * 1686046411) {
								if (path.textSuppressed) {
									break textBlock;
								}
								if (4 != client.overheadTextMode * 886228943) {
									if (dummy == 1559898075) {
										return;
									}
									if (path.textAutomatic) {
										break textBlock;
									}
									if (dummy == 1559898075) {
										throw new IllegalStateException();
									}
									if (0 != client.overheadTextMode * 886228943) {
										if (dummy == 1559898075) {
											throw new IllegalStateException();
										}
										if (client.overheadTextMode * 886228943 != 3) {
											if (dummy == 1559898075) {
												return;
											}
											if (1 != client.overheadTextMode * 886228943) {
												break textBlock;
											}
											if (dummy == 1559898075) {
												throw new IllegalStateException();
											}
											if (!PlayerLists.contains(((ActorState) path).name, false, (short) 5000)) {
												break textBlock;
											}
											if (dummy == 1559898075) {
												throw new IllegalStateException();
											}
										}
									}
								}
							}

							// Text is projected at the path's own height, without the 15 added for
							// icons.
							SceneView.dispatchEvent(path, path.height * 1761110003, 549725431);
							if (client.projectedX * -1124553549 > -1) {
								if (dummy == 1559898075) {
									return;
								}
								// Text is queued into the parallel overhead arrays only while the
								// count is below the maximum. Extra texts are dropped for this
								// frame.
								if (807536385 * client.overheadCount < -480500921 * client.overheadMax) {
									if (dummy == 1559898075) {
										throw new IllegalStateException();
									}
									client.overheadHalfWidths[807536385 * client.overheadCount] = Clock.timer.textWidth(path.overheadText) / 2;
									client.overheadHeights[807536385 * client.overheadCount] = Clock.timer.lineHeight;
									client.overheadXs[807536385 * client.overheadCount] = client.projectedX * -1124553549;
									client.overheadYs[807536385 * client.overheadCount] = client.projectedY * 1673819909;
									client.overheadColors[807536385 * client.overheadCount] = -1722377587 * path.textColor;
									client.overheadEffects[807536385 * client.overheadCount] = path.textEffect * 2069424953;
									client.overheadCycles[807536385 * client.overheadCount] = -80926203 * path.textCycle;
									client.overheadTexts[client.overheadCount * 807536385] = path.overheadText;
									client.overheadCount += 1427044609;
								}
							}
						}
					}

					// The health bar shows only while its cycle is still ahead of the game cycle.
					if (path.healthBarCycle * 1523759155 > client.gameCycle * -662393551) {
						if (dummy == 1559898075) {
							throw new IllegalStateException();
						}
						SceneView.dispatchEvent(path, 1761110003 * path.height + 15, 549725431);
						if (client.projectedX * -1124553549 > -1) {
							if (dummy == 1559898075) {
								return;
							}
							int barWidth;
							if (index < 1686046411 * client.playerCount) {
								if (dummy == 1559898075) {
									throw new IllegalStateException();
								}
								barWidth = 30;
							} else {
								// Players get a bar 30 wide. For others the width comes from the
								// definition's sizeBias.
								barWidth = ((Engine) path).definition.sizeBias * 348945741;
							}

							// The filled width is barWidth × health / maxHealth in integer math,
							// capped at barWidth. Any positive health that rounds to 0 still shows
							// 1. For example, width 30 with health 1 of 99 gives 0, raised to 1;
							// health 50 of 99 gives 15.
							int filled = (barWidth * (path.health * -74870063)) / (244222915 * path.maxHealth);
							if (filled > barWidth) {
								if (dummy == 1559898075) {
									throw new IllegalStateException();
								}
								filled = barWidth;
							} else if (0 == filled) {
								if (dummy == 1559898075) {
									throw new IllegalStateException();
								}
								if (-74870063 * path.health > 0) {
									if (dummy == 1559898075) {
										throw new IllegalStateException();
									}
									filled = 1;
								}
							}

							// Both rectangles are 5 high, starting 3 above the projected point and
							// centred on its x. The filled part is drawn from the left edge and
							// the remainder follows it in a second color.
							Rasterizer.fillRect((screenX + client.projectedX * -1124553549) - barWidth / 2, client.projectedY * 1673819909 + screenY - 3, filled, 5, '\uff00');
							Rasterizer.fillRect((screenX + client.projectedX * -1124553549) - barWidth / 2 + filled, client.projectedY * 1673819909 + screenY - 3, barWidth - filled, 5, 16711680);
						}
					}

					// There are four hit-splat slots. Each is drawn while its cycle is ahead of
					// the game cycle, projected at half the path's height.
					for (int slot = 0; slot < 4; ++slot) {
						if (dummy == 1559898075) {
							throw new IllegalStateException();
						}
						if (path.hitCycles[slot] > client.gameCycle * -662393551) {
							if (dummy == 1559898075) {
								throw new IllegalStateException();
							}
							SceneView.dispatchEvent(path, path.height * 1761110003 / 2, 549725431);
							if (client.projectedX * -1124553549 > -1) {
								if (dummy == 1559898075) {
									return;
								}
								// Slots 1 to 3 nudge the freshly projected point so splats don't
								// stack. Slot 1 moves only vertically. Slots 2 and 3 share one
								// vertical shift and move horizontally by equal and opposite
								// amounts. Each slot re-projects first, so no shift carries over
								// to the next slot.
								if (1 == slot) {
									if (dummy == 1559898075) {
										throw new IllegalStateException();
									}
									client.projectedY -= -683224060;
								}

								if (2 == slot) {
									if (dummy == 1559898075) {
										throw new IllegalStateException();
									}
									client.projectedX -= -1440201419;
									client.projectedY -= 1805871618;
								}

								if (slot == 3) {
									if (dummy == 1559898075) {
										throw new IllegalStateException();
									}
									client.projectedX -= 1440201419;
									client.projectedY -= 1805871618;
								}

								// The splat sprite is chosen by hit type and centred on the point,
								// with the damage number drawn over it.
								ColorUtil.hitmarkSprites[path.hitTypes[slot]].drawAt(client.projectedX * -1124553549 + screenX - 12, client.projectedY * 1673819909 + screenY - 12);
								FontHolder.smallFont.drawCentered(Integer.toString(path.hitDamages[slot]), screenX + -1124553549 * client.projectedX - 1, screenY + 1673819909 * client.projectedY + 3, 16777215, 0);
							}
						}
					}
				}
			}
		} catch (RuntimeException e) {
			// Any RuntimeException is rethrown wrapped with a tag naming this method.
			throw ErrorReporter.wrap(e, new StringBuilder().append("z.az(").append(')').toString());
		}
	}
