// Out of the build: version E copy of the overhead text / health bar / hit splat drawing, from LoginScreen; nothing calls it. The built copy is RsaKeys.drawActorOverlay (E callers reach it through OverlayRenderer).

	static final void drawEntityOverlay(MobileEntity mobileEntity, int index, int x, int y, int width, int height, int check) {
		try {
			// Everything below runs only for a non-null entity that passes isValid; otherwise
			// nothing is drawn.
			if (null != mobileEntity && mobileEntity.isValid((short) -7081)) {
				// A Pawn's definition is swapped for its transform when transforms exist, and a
				// null result stops all drawing for this entity.
				if (mobileEntity instanceof Pawn) {
					CacheStore def = ((Pawn) mobileEntity).definition;
					if (def.transforms != null) {
						def = def.transform((byte) 58);
					}

					if (def == null) {
						return;
					}
				}

				// Indices below npcCount are treated as Npcs; the rest are Pawns, whose slot in
				// pawnIndices is index minus npcCount.
				if (index < -502161649 * client.npcCount) {
					// This is the vertical offset above the projected point; each icon drawn
					// raises it by 25, so a status icon and a head icon stack instead of
					// overlapping.
					int offset = 30;
					Npc npc = (Npc) mobileEntity;
					if (npc.hidden) {
						return;
					}

					if (-1 != npc.statusIcon * -2063879489 || -1 != 2093284217 * npc.headIcon) {
						// projectToScreen fills client.screenX and screenY, and every draw below
						// is skipped when the projected x is -1 or lower.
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

					// The arrow is drawn only when the hint type is 10 and the hinted index
					// matches this Npc's entry in npcIndices; index must be non-negative for that
					// lookup.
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

					// The head icon index is checked against the sprite array's bounds, so a
					// negative or too large value just skips the icon.
					if (def0.headIcon * -1172162869 >= 0 && def0.headIcon * -1172162869 < HealthSpriteArray.headIcons.length) {
						Painter2.projectToScreen(mobileEntity, mobileEntity.modelHeight * 588183311 + 15, (byte) -26);
						if (-312840217 * client.screenX > -1) {
							HealthSpriteArray.headIcons[def0.headIcon * -1172162869].drawAt(x + client.screenX * -312840217 - 12, y + client.screenY * -375238589 - 30);
						}
					}

					// For Pawns the arrow needs hint type 1 and it blinks: cycle modulo 20 below
					// 10 shows it for 10 cycles out of every 20.
					if (1 == client.hintArrowType * -900207641 && client.hintArrowPawnIndex * 59559297 == client.pawnIndices[index - -502161649 * client.npcCount] && client.cycle * 1308178505 % 20 < 10) {
						Painter2.projectToScreen(mobileEntity, mobileEntity.modelHeight * 588183311 + 15, (byte) -66);
						if (client.screenX * -312840217 > -1) {
							SpriteHolder.hintArrows[0].drawAt(x + client.screenX * -312840217 - 12, y + client.screenY * -375238589 - 28);
						}
					}
				}

				// Pawn text is always queued. Npc text needs overheadMuted false, and then either
				// chat mode 4, or text not from chat with mode 0 or 3, or mode 1 when the Npc's
				// name passes isFriend.
				if (null != mobileEntity.overheadText && (index >= client.npcCount * -502161649 || !mobileEntity.overheadMuted && (4 == client.chatMode * -944303579 || !mobileEntity.overheadFromChat && (0 == client.chatMode * -944303579 || 3 == client.chatMode * -944303579 || -944303579 * client.chatMode == 1 && CacheFiles.isFriend(((Npc) mobileEntity).name, false, (byte) -110))))) {
					Painter2.projectToScreen(mobileEntity, mobileEntity.modelHeight * 588183311, (byte) -41);
					// Each entry goes into the parallel client arrays at overheadCount, and
					// nothing is queued once the count reaches overheadCapacity.
					if (client.screenX * -312840217 > -1 && 360921629 * client.overheadCount < client.overheadCapacity * 563342627) {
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
						// Npc bars are 30 pixels wide, while Pawn bars take their width from the
						// definition.
						int barWidth = 30;
						if (index >= client.npcCount * -502161649) {
							barWidth = ((Pawn) mobileEntity).definition.healthBarWidth * 1582959543;
						}

						// The fill is health scaled in integers. With width 30, health 45 of 90
						// gives 15. Health 1 of 99 rounds to 0 and is raised to 1, so any entity
						// with health above 0 shows some fill. A value above the width is clamped.
						int fill = barWidth * (mobileEntity.health * -728238545) / (-1437565613 * mobileEntity.maxHealth);
						if (fill > barWidth) {
							fill = barWidth;
						} else if (0 == fill && 0 < mobileEntity.health * -728238545) {
							fill = 1;
						}

						// Two rectangles 5 pixels high, centred on the projected x: the filled
						// part first, then the remaining barWidth - fill in a second colour.
						DrawUtil.fillRect(x + client.screenX * -312840217 - barWidth / 2, y + client.screenY * -375238589 - 3, fill, 5, 65280);
						DrawUtil.fillRect(x + client.screenX * -312840217 - barWidth / 2 + fill, y + client.screenY * -375238589 - 3, barWidth - fill, 5, 16711680);
					}
				}

				// There are four hit splat slots, and a slot shows while its cycle is later than
				// client.cycle.
				for (int i = 0; i < 4; ++i) {
					if (mobileEntity.hitCycles[i] > 1308178505 * client.cycle) {
						// Each slot is projected at half the model height. Projecting again for
						// each slot resets screenX and screenY, so the shifts below apply to one
						// slot only and do not build up.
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

							// The hit type picks the splat sprite, and the hit value is drawn
							// centred over it as text.
							CacheRegistry.slotArray[mobileEntity.hitTypes[i]].drawAt(x + client.screenX * -312840217 - 12, y + client.screenY * -375238589 - 12);
							client.smallFont.drawCentered(Integer.toString(mobileEntity.hitValues[i]), x + client.screenX * -312840217 - 1, y + client.screenY * -375238589 + 3, 16777215, 0);
						}
					}
				}

			}
		} catch (RuntimeException ex) {
			// Any RuntimeException is rethrown through ErrorWrapper.wrap with this method's tag.
			throw ErrorWrapper.wrap(ex, "cw.az(" + ')');
		}
	}
