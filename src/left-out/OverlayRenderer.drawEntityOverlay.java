// Out of the build: uncalled version A copy of the per-actor overhead drawing (icons, text, health bar, hit splats); the built one is RsaKeys.drawActorOverlay.
    // Draws the icons, overhead text, health bar and numbered markers above an actor.
    static final void drawEntityOverlay(PathWalker actor, int index, int x, int y, int width, int height, int check) {
        // Any RuntimeException thrown while drawing, including an ArithmeticException from the
        // health bar division when healthMax is zero, is caught at the end and rethrown through
        // ErrorWrapper.wrap with a fixed tag. A null actor draws nothing.
        try {
            if (actor != null) {
                if (check <= -237716944) {
                    throw new IllegalStateException();
                }
                // Everything below runs only for a visible actor. When the actor is not visible,
                // control falls through to the final check and the method returns without drawing.
                if (actor.isVisible(-1418535310)) {
                    // For a PlayerActor, the definition is resolved first. If multiModelIds is
                    // set, the definition is swapped for the one getMultiDef returns. If that
                    // gives null, the method returns before anything is drawn, including text,
                    // health bar and markers.
                    if (actor instanceof PlayerActor) {
                        if (check <= -237716944) {
                            throw new IllegalStateException();
                        }
                        ObjectDef model = ((PlayerActor) actor).definition;
                        if (model.multiModelIds != null) {
                            if (check <= -237716944) {
                                throw new IllegalStateException();
                            }
                            model = model.getMultiDef(1848860461);
                        }

                        if (model == null) {
                            return;
                        }
                    }

                    // Indices below playerCount take this branch and the actor is treated as an
                    // Entity. Higher indices take the else branch, which casts to PlayerActor and
                    // reads its definition.
                    if (index < client.playerCount * 328712329) {
                        Entity entity = (Entity) actor;
                        // A hidden entity returns here, so it gets no icons, text, health bar or
                        // markers.
                        if (entity.hidden) {
                            if (check <= -237716944) {
                                throw new IllegalStateException();
                            }
                            return;
                        }

                        // zOffset is the vertical distance above the projected point for the next
                        // stacked icon. It starts at 30 and grows by 25 for each icon drawn. For
                        // example, with both icons set, the first is drawn at y-30 and the second
                        // at y-55. A hint marker for a player is then drawn at the resulting
                        // offset, y-80 in that case.
                        int zOffset = 30;
                        icons: {
                            // When both firstIcon and secondIcon are -1, the labelled block is
                            // left early, which skips the projection call and both icon draws.
                            if (-1 == entity.firstIcon * 2126396029) {
                                if (check <= -237716944) {
                                    throw new IllegalStateException();
                                }
                                if (-1 == entity.secondIcon * -75535423) {
                                    break icons;
                                }
                                if (check <= -237716944) {
                                    throw new IllegalStateException();
                                }
                            }
                            // resolveFireTarget is called with the actor and a height of
                            // modelHeight plus 15. Each draw that follows reads the shared
                            // client.projectedX and client.projectedY, so every drawing step calls
                            // it again before reading them.
                            ScriptState.resolveFireTarget(actor, 15 + actor.modelHeight * 697236441, 977687942);

                            // Drawing only happens when projectedX is not negative after the
                            // projection call. The same test guards every later draw.
                            if (-1272553667 * client.projectedX > -1) {
                                if (check <= -237716944) {
                                    return;
                                }
                                if (2126396029 * entity.firstIcon != -1) {
                                    if (check <= -237716944) {
                                        throw new IllegalStateException();
                                    }
                                    // Icons are drawn 12 pixels left of the projected X and offset
                                    // upward by the current zOffset. The icon value indexes the
                                    // sprite array directly, so it must be within the array's
                                    // bounds.
                                    Clock.firstIconSprites[entity.firstIcon * 2126396029].draw(x + -1272553667 * client.projectedX - 12, -1655933143 * client.projectedY + y - zOffset);
                                    zOffset += 25;
                                }

                                if (-75535423 * entity.secondIcon != -1) {
                                    if (check <= -237716944) {
                                        throw new IllegalStateException();
                                    }
                                    BitUtil.secondIconSprites[entity.secondIcon * -75535423].draw(x + -1272553667 * client.projectedX - 12, -1655933143 * client.projectedY + y - zOffset);
                                    zOffset += 25;
                                }
                            }
                        }

                        // The hint marker is only considered for a non-negative index. It needs
                        // hintType 10 and the player id stored at overlayPlayerIds[index] to equal
                        // hintPlayerId.
                        if (index >= 0) {
                            if (check <= -237716944) {
                                return;
                            }
                            if (10 == client.hintType * 453846903) {
                                if (check <= -237716944) {
                                    throw new IllegalStateException();
                                }
                                if (client.hintPlayerId * 49497579 == client.overlayPlayerIds[index]) {
                                    if (check <= -237716944) {
                                        throw new IllegalStateException();
                                    }
                                    ScriptState.resolveFireTarget(actor, 15 + actor.modelHeight * 697236441, 977687942);

                                    if (-1272553667 * client.projectedX > -1) {
                                        if (check <= -237716944) {
                                            return;
                                        }
                                        // The player hint marker uses hitmarks[1] and the stacked
                                        // zOffset, so it sits above any icons drawn for this
                                        // entity.
                                        hitmarks[1].draw(x + -1272553667 * client.projectedX - 12, y + -1655933143 * client.projectedY - zOffset);
                                    }
                                }
                            }
                        }
                    } else {
                        // In this branch the actor's definition goes through the same
                        // multiModelIds resolution, but there is no null check afterwards. A null
                        // result therefore raises a NullPointerException on the next line, and the
                        // catch block wraps it.
                        ObjectDef model = ((PlayerActor) actor).definition;
                        if (model.multiModelIds != null) {
                            if (check <= -237716944) {
                                throw new IllegalStateException();
                            }
                            model = model.getMultiDef(-241805050);
                        }

                        // clipFlags is used as an index into secondIconSprites. The icon is drawn
                        // only when the value is at least 0 and below the array length. It is
                        // drawn at a fixed 30 above the projected point instead of a stacked
                        // offset.
                        if (model.clipFlags * 1209661247 >= 0) {
                            if (check <= -237716944) {
                                return;
                            }
                            if (1209661247 * model.clipFlags < BitUtil.secondIconSprites.length) {
                                if (check <= -237716944) {
                                    throw new IllegalStateException();
                                }
                                ScriptState.resolveFireTarget(actor, actor.modelHeight * 697236441 + 15, 977687942);

                                if (-1272553667 * client.projectedX > -1) {
                                    BitUtil.secondIconSprites[1209661247 * model.clipFlags].draw(-1272553667 * client.projectedX + x - 12, -1655933143 * client.projectedY + y - 30);
                                }
                            }
                        }

                        if (453846903 * client.hintType == 1) {
                            if (check <= -237716944) {
                                throw new IllegalStateException();
                            }
                            // NPC-side hint ids are stored from index 0, so the actor index is
                            // shifted down by playerCount. The cycle % 20 < 10 test draws
                            // hitmarks[0] on 10 of every 20 cycles, which makes the marker blink.
                            if (client.overlayNpcIds[index - client.playerCount * 328712329] == -921881617 * client.hintNpcId && (-104058127 * client.cycle % 20 < 10)) {
                                if (check <= -237716944) {
                                    throw new IllegalStateException();
                                }
                                ScriptState.resolveFireTarget(actor, 15 + actor.modelHeight * 697236441, 977687942);

                                if (-1272553667 * client.projectedX > -1) {
                                    if (check <= -237716944) {
                                        throw new IllegalStateException();
                                    }
                                    hitmarks[0].draw(-1272553667 * client.projectedX + x - 12, -1655933143 * client.projectedY + y - 28);
                                }
                            }
                        }
                    }

                    // Overhead text is queued into client arrays rather than drawn here. The
                    // labelled block lets each filter leave without touching the queue.
                    text: {
                        if (null != actor.overheadText) {
                            if (check <= -237716944) {
                                throw new IllegalStateException();
                            }
                            // For indices below playerCount the text passes only when all of these
                            // hold. textHidden must be false. Then either overheadTextMode is 4,
                            // or textFiltered is false and the mode is 0 or 3. Mode 1 also passes,
                            // but only when isNameInList accepts the entity's name. Any other mode
                            // drops the text. Higher indices skip these filters entirely.
                            if (index < client.playerCount * 328712329) {
                                if (actor.textHidden) {
                                    break text;
                                }
                                if (check <= -237716944) {
                                    throw new IllegalStateException();
                                }
                                if (4 != 784760691 * client.overheadTextMode) {
                                    if (check <= -237716944) {
                                        return;
                                    }
                                    if (actor.textFiltered) {
                                        break text;
                                    }
                                    if (check <= -237716944) {
                                        return;
                                    }
                                    if (0 != 784760691 * client.overheadTextMode) {
                                        if (check <= -237716944) {
                                            return;
                                        }
                                        if (client.overheadTextMode * 784760691 != 3) {
                                            if (check <= -237716944) {
                                                throw new IllegalStateException();
                                            }
                                            if (client.overheadTextMode * 784760691 != 1) {
                                                break text;
                                            }
                                            if (check <= -237716944) {
                                                throw new IllegalStateException();
                                            }
                                            if (!RegionLoader.isNameInList(((Entity) actor).name, false, -671940257)) {
                                                break text;
                                            }
                                            if (check <= -237716944) {
                                                return;
                                            }
                                        }
                                    }
                                }
                            }

                            // Text is projected at modelHeight itself, without the +15 used for
                            // icons and the health bar.
                            ScriptState.resolveFireTarget(actor, actor.modelHeight * 697236441, 977687942);

                            if (client.projectedX * -1272553667 > -1) {
                                if (check <= -237716944) {
                                    throw new IllegalStateException();
                                }
                                // Once overheadTextCount reaches overheadTextLimit, further texts
                                // in the frame are silently dropped.
                                if (client.overheadTextCount * 641457195 < client.overheadTextLimit * 1148195277) {
                                    if (check <= -237716944) {
                                        throw new IllegalStateException();
                                    }
                                    // Each parallel array receives this actor's values at the same
                                    // current count slot. The stored half width is half the
                                    // string's pixel width in overheadFont.
                                    client.overheadTextHalfWidths[641457195 * client.overheadTextCount] = Fonts.overheadFont.stringWidth(actor.overheadText) / 2;
                                    client.overheadTextHeights[client.overheadTextCount * 641457195] = Fonts.overheadFont.lineHeight;
                                    client.overheadTextX[641457195 * client.overheadTextCount] = -1272553667 * client.projectedX;
                                    client.overheadTextY[641457195 * client.overheadTextCount] = -1655933143 * client.projectedY;
                                    client.overheadTextColours[641457195 * client.overheadTextCount] = -414925967 * actor.overheadTextColour;
                                    client.overheadTextEffects[641457195 * client.overheadTextCount] = actor.overheadTextEffect * 271171185;
                                    client.overheadTextCycles[client.overheadTextCount * 641457195] = 321209403 * actor.overheadTextCycle;
                                    client.overheadTexts[641457195 * client.overheadTextCount] = actor.overheadText;
                                    // Advancing the count after all arrays are written makes the
                                    // next queued text use the next slot.
                                    client.overheadTextCount += 99746435;
                                }
                            }
                        }
                    }

                    // The health bar shows only while healthBarCycle is ahead of the current
                    // client cycle.
                    if (-132651787 * actor.healthBarCycle > -104058127 * client.cycle) {
                        if (check <= -237716944) {
                            return;
                        }
                        ScriptState.resolveFireTarget(actor, actor.modelHeight * 697236441 + 15, 977687942);

                        if (-1272553667 * client.projectedX > -1) {
                            if (check <= -237716944) {
                                throw new IllegalStateException();
                            }
                            int barWidth;
                            // Indices below playerCount use a fixed bar width of 30. Others take
                            // the width from the ambientColour field of the actor's definition.
                            if (index < 328712329 * client.playerCount) {
                                if (check <= -237716944) {
                                    throw new IllegalStateException();
                                }
                                barWidth = 30;
                            } else {
                                barWidth = ((PlayerActor) actor).definition.ambientColour * -1234948661;
                            }
                            // The filled width is barWidth * health / healthMax using integer
                            // division. For example, width 30, health 12 and max 40 give 360 / 40
                            // = 9.
                            int filled = barWidth * (1379153323 * actor.health) / (769152649 * actor.healthMax);

                            // The filled width is capped at barWidth when health exceeds
                            // healthMax. When the division rounds down to 0 but health is still
                            // positive, it is raised to 1 so a living actor shows at least one
                            // filled pixel. For example, width 30, health 1 and max 100 give 30 /
                            // 100 = 0, which becomes 1.
                            if (filled > barWidth) {
                                filled = barWidth;
                            } else if (filled == 0) {
                                if (check <= -237716944) {
                                    return;
                                }
                                if (actor.health * 1379153323 > 0) {
                                    if (check <= -237716944) {
                                        throw new IllegalStateException();
                                    }
                                    filled = 1;
                                }
                            }

                            // Both rectangles are 5 high and centred on the projected X by
                            // subtracting barWidth / 2. The first spans the filled width and the
                            // second fills the remaining barWidth - filled.
                            Draw2D.fillRect(x + -1272553667 * client.projectedX - barWidth / 2, y + -1655933143 * client.projectedY - 3, filled, 5, 65280);
                            Draw2D.fillRect(x + -1272553667 * client.projectedX - barWidth / 2 + filled, y + -1655933143 * client.projectedY - 3, barWidth - filled, 5, 16711680);
                        }
                    }

                    // Each of the four marker slots is active while its splatCycles entry is ahead
                    // of the current cycle. Projection is at half the model height.
                    for (int slot = 0; slot < 4; slot++) {
                        if (actor.splatCycles[slot] > -104058127 * client.cycle) {
                            if (check <= -237716944) {
                                throw new IllegalStateException();
                            }
                            ScriptState.resolveFireTarget(actor, actor.modelHeight * 697236441 / 2, 977687942);

                            if (-1272553667 * client.projectedX > -1) {
                                if (check <= -237716944) {
                                    throw new IllegalStateException();
                                }
                                // Slots 1, 2 and 3 shift the projected point left by the
                                // projection call before drawing. Slot 1 moves only Y. Slots 2 and
                                // 3 move X by the same amount in opposite directions and Y by the
                                // same amount. The projection call above runs again for each slot,
                                // so the shifts do not accumulate across slots.
                                if (1 == slot) {
                                    if (check <= -237716944) {
                                        throw new IllegalStateException();
                                    }
                                    client.projectedY -= 1726588404;
                                }

                                if (slot == 2) {
                                    client.projectedX -= 1199116603;
                                    client.projectedY -= -1284189446;
                                }

                                if (slot == 3) {
                                    if (check <= -237716944) {
                                        return;
                                    }
                                    client.projectedX += 1199116603;
                                    client.projectedY -= -1284189446;
                                }

                                // The splat type indexes splatSprites. The value is drawn as
                                // centred white text with a black shadow, 3 pixels below the
                                // projected point and 1 pixel left of it.
                                FileDecoder.splatSprites[actor.splatTypes[slot]].draw(x + -1272553667 * client.projectedX - 12, y + -1655933143 * client.projectedY - 12);
                                Clock.smallFont.drawCentered(Integer.toString(actor.splatValues[slot]), -1272553667 * client.projectedX + x - 0x1, 3 + (y + -1655933143 * client.projectedY), 0xffffff, 0x0);
                            }
                        }
                    }
                    return;
                }
                if (check <= -237716944) {
                    return;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("ce.ax(").append(')').toString());
        }
    }
