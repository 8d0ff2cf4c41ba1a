// Out of the build: minimap draw copy from InterfaceState; nothing calls it. The built minimap draw is content type 1338 in SceneRenderer2.
    static final void drawMinimapOverlay(int x, int y, int mode, short guard) {
        try {
            // The interface caches are cleared, then all drawing is clipped to a rectangle of the
            // map-back sprite's size at (x, y).
            ChatUtil.clearInterfaceCaches(-2023108021);
            Canvas2.setClip(x, y, x + ClientResources.mapBackSprite.width, ClientResources.mapBackSprite.height + y);
            // A minimapState of 2 or 5 blacks out the map area through the row-start and row-width
            // mask tables instead of drawing any map content.
            if (2 != client.minimapState * -1279723019) {
                // A guard of 503 makes the first check reached throw IllegalStateException or
                // return, so drawing completes only for other values.
                if (guard == 503) {
                    throw new IllegalStateException();
                }
                if (client.minimapState * -1279723019 != 5) {
                    // Masking with 2047 keeps the angle in 0..2047 and wraps it, e.g. a rotation
                    // of 2000 plus a yaw of 100 gives 2100 & 2047 = 52.
                    int angle = 1889215063 * client.minimapRotation + client.cameraYaw * -44898889 & 2047;
                    // The sprite point drawn at the centre comes from the local player's position
                    // divided by 32: x is offset by 48, and y is flipped from 464. With x at 3200,
                    // cx is 3200/32+48 = 148.
                    int cx = Widget2.localPlayer.x * 171470795 / 32 + 48;
                    int cy = 464 - 826764905 * Widget2.localPlayer.y / 32;
                    // The map is drawn rotated into a 146x151 area at (x+25, y+5), with a zoom of
                    // 256 plus minimapZoom. The row tables restrict the drawing to the minimap's
                    // outline.
                    Minimap.sprite.drawRotated(25 + x, 5 + y, 146, 151, cx, cy, angle, 256 + 331969371 * client.minimapZoom, MinimapShape.minimapRowStart, MapRefs.minimapRowWidth);
                    for (int i = 0; i < client.mapFunctionCount * 396638539; ++i) {
                        if (guard == 503) {
                            throw new IllegalStateException();
                        }
                        // Tile coordinates use 4 units per tile plus 2 to reach the tile centre,
                        // made relative to the player by subtracting position/32. For example,
                        // tile 10 with the player at 1280 gives 42-40 = 2.
                        cx = 4 * client.mapFunctionX[i] + 2 - Widget2.localPlayer.x * 171470795 / 32;
                        cy = 4 * client.mapFunctionY[i] + 2 - 826764905 * Widget2.localPlayer.y / 32;
                        RenderHelper.drawMapDot(x, y, cx, cy, client.mapFunctionIcons[i], -1580189577);
                    }
                    // Every cell of the 104x104 ground-item grid on the current plane is scanned,
                    // and any non-null cell gets dot sprite 0.
                    for (int i = 0; i < 104; ++i) {
                        if (guard == 503) {
                            throw new IllegalStateException();
                        }
                        for (int j = 0; j < 104; ++j) {
                            if (guard == 503) {
                                return;
                            }
                            if (client.groundItems[-570926309 * ObjectDefinition.currentPlane][i][j] != null) {
                                if (guard == 503) {
                                    throw new IllegalStateException();
                                }
                                cx = 4 * i + 2 - Widget2.localPlayer.x * 171470795 / 32;
                                cy = 4 * j + 2 - 826764905 * Widget2.localPlayer.y / 32;
                                RenderHelper.drawMapDot(x, y, cx, cy, ClientResources.mapDotSprites[0], -1335157814);
                            }
                        }
                    }
                    for (int i = 0; i < -1829405175 * client.playerCount; ++i) {
                        // Players are reached through playerIndices, and empty slots are skipped.
                        Player player = client.players[client.playerIndices[i]];
                        if (null != player) {
                            if (guard == 503) {
                                throw new IllegalStateException();
                            }
                            if (player.isActive(644893995)) {
                                if (guard == 503) {
                                    throw new IllegalStateException();
                                }
                                ObjectDefinition6 definition = player.modelSource;
                                if (definition != null) {
                                    if (guard == 503) {
                                        throw new IllegalStateException();
                                    }
                                    // A definition with transforms is replaced by its transformed
                                    // form, which can be null. That is why the null test is
                                    // repeated before minimapVisible and isVisible decide whether
                                    // to draw dot 1.
                                    if (definition.transforms != null) {
                                        if (guard == 503) {
                                            throw new IllegalStateException();
                                        }
                                        definition = definition.transform(1244745727);
                                    }
                                }
                                if (definition != null) {
                                    if (guard == 503) {
                                        throw new IllegalStateException();
                                    }
                                    if (definition.minimapVisible) {
                                        if (guard == 503) {
                                            throw new IllegalStateException();
                                        }
                                        if (definition.isVisible) {
                                            if (guard == 503) {
                                                throw new IllegalStateException();
                                            }
                                            // Both positions are divided by 32 before subtracting,
                                            // so other actors' offsets match the tile scale used
                                            // above.
                                            cx = 171470795 * player.x / 32 - Widget2.localPlayer.x * 171470795 / 32;
                                            cy = 826764905 * player.y / 32 - Widget2.localPlayer.y * 826764905 / 32;
                                            RenderHelper.drawMapDot(x, y, cx, cy, ClientResources.mapDotSprites[1], -1108104988);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    for (int i = 0; i < -43742683 * client.npcCount; ++i) {
                        if (guard == 503) {
                            throw new IllegalStateException();
                        }
                        TimeSource npc = client.npcs[client.npcIndices[i]];
                        if (npc != null) {
                            if (guard == 503) {
                                return;
                            }
                            if (npc.isActive(-1011231754)) {
                                if (guard == 503) {
                                    throw new IllegalStateException();
                                }
                                if (!npc.hidden) {
                                    if (guard == 503) {
                                        throw new IllegalStateException();
                                    }
                                    cx = 171470795 * npc.x / 32 - Widget2.localPlayer.x * 171470795 / 32;
                                    cy = npc.y * 826764905 / 32 - Widget2.localPlayer.y * 826764905 / 32;
                                    // Dot colours follow a fixed priority. A name on the friend
                                    // list gives dot 3. Otherwise a nonzero team equal to the
                                    // local player's gives dot 4. Otherwise a name matching one of
                                    // the first AppletBootstrap.mode overlayDescriptors gives dot
                                    // 5. Everything else gets dot 2.
                                    boolean isFriend = false;
                                    if (ClientUtils.isOnFriendList(npc.name, true, (byte) 1)) {
                                        if (guard == 503) {
                                            throw new IllegalStateException();
                                        }
                                        isFriend = true;
                                    }
                                    boolean inOverlay = false;
                                    int j = 0;
                                    while (true) {
                                        if (j >= AppletBootstrap.mode * 1727166727) {
                                            break;
                                        }
                                        if (guard == 503) {
                                            throw new IllegalStateException();
                                        }
                                        if (npc.name.equals(overlayDescriptors[j].name)) {
                                            if (guard == 503) {
                                                return;
                                            }
                                            inOverlay = true;
                                            break;
                                        }
                                        ++j;
                                    }
                                    boolean isMember = false;
                                    // Team zero never counts, on either side, so two teamless
                                    // actors are not treated as teammates.
                                    if (-1623092945 * Widget2.localPlayer.team != 0) {
                                        if (guard == 503) {
                                            throw new IllegalStateException();
                                        }
                                        if (0 != -1623092945 * npc.team) {
                                            if (guard == 503) {
                                                throw new IllegalStateException();
                                            }
                                            if (-1623092945 * Widget2.localPlayer.team == npc.team * -1623092945) {
                                                if (guard == 503) {
                                                    throw new IllegalStateException();
                                                }
                                                isMember = true;
                                            }
                                        }
                                    }
                                    if (isFriend) {
                                        if (guard == 503) {
                                            throw new IllegalStateException();
                                        }
                                        RenderHelper.drawMapDot(x, y, cx, cy, ClientResources.mapDotSprites[3], -1560363464);
                                    } else {
                                        if (isMember) {
                                            if (guard == 503) {
                                                throw new IllegalStateException();
                                            }
                                            RenderHelper.drawMapDot(x, y, cx, cy, ClientResources.mapDotSprites[4], -847928363);
                                            // The continue statements only skip the rest of an
                                            // already finished loop body, so each visible actor
                                            // still gets exactly one dot.
                                            continue;
                                        }
                                        if (inOverlay) {
                                            RenderHelper.drawMapDot(x, y, cx, cy, ClientResources.mapDotSprites[5], -1017662295);
                                            continue;
                                        }
                                        RenderHelper.drawMapDot(x, y, cx, cy, ClientResources.mapDotSprites[2], -588650312);
                                    }
                                }
                            }
                        }
                    }
                    if (client.hintArrowType * -927004421 != 0) {
                        if (guard == 503) {
                            throw new IllegalStateException();
                        }
                        // The hint marker is drawn only when client.cycle % 20 is below 10, so it
                        // shows for 10 ticks out of every 20 and blinks.
                        if (client.cycle * -637317861 % 20 < 10) {
                            if (guard == 503) {
                                return;
                            }
                            // Type 1 points at a player; its index is checked against 0 and
                            // players.length before the lookup, and an empty slot draws nothing.
                            if (1 == client.hintArrowType * -927004421 && -923839899 * client.hintArrowPlayerIndex >= 0) {
                                if (guard == 503) {
                                    return;
                                }
                                if (-923839899 * client.hintArrowPlayerIndex < client.players.length) {
                                    Player hintPlayer = client.players[client.hintArrowPlayerIndex * -923839899];
                                    if (hintPlayer != null) {
                                        if (guard == 503) {
                                            throw new IllegalStateException();
                                        }
                                        cx = 171470795 * hintPlayer.x / 32 - Widget2.localPlayer.x * 171470795 / 32;
                                        cy = 826764905 * hintPlayer.y / 32 - 826764905 * Widget2.localPlayer.y / 32;
                                        Minimap.drawMinimapMarker(x, y, cx, cy, MapMarkerRefs.mapMarkers[1], (byte) 127);
                                    }
                                }
                            }
                            if (2 == client.hintArrowType * -927004421) {
                                if (guard == 503) {
                                    throw new IllegalStateException();
                                }
                                // Type 2 marks a fixed tile. The hint coordinate and a base offset
                                // (InstrumentSegment.cachedCount for x, MapLoader.baseY for y) are
                                // combined, 2 is added, and the player's position/32 is
                                // subtracted.
                                cx = 2 + (client.hintArrowX * -1027873740 - 1052205508 * InstrumentSegment.cachedCount) - Widget2.localPlayer.x * 171470795 / 32;
                                cy = 444255620 * client.hintArrowY - 1617363908 * MapLoader.baseY + 2 - 826764905 * Widget2.localPlayer.y / 32;
                                Minimap.drawMinimapMarker(x, y, cx, cy, MapMarkerRefs.mapMarkers[1], (byte) 127);
                            }
                            // Type 10 points at an NPC by index, with the same bounds and null
                            // checks as the player case.
                            if (client.hintArrowType * -927004421 == 10) {
                                if (guard == 503) {
                                    throw new IllegalStateException();
                                }
                                if (client.hintArrowNpcIndex * 1790148709 >= 0) {
                                    if (guard == 503) {
                                        throw new IllegalStateException();
                                    }
                                    if (1790148709 * client.hintArrowNpcIndex < client.npcs.length) {
                                        if (guard == 503) {
                                            throw new IllegalStateException();
                                        }
                                        TimeSource npc = client.npcs[1790148709 * client.hintArrowNpcIndex];
                                        if (npc != null) {
                                            if (guard == 503) {
                                                throw new IllegalStateException();
                                            }
                                            cx = 171470795 * npc.x / 32 - Widget2.localPlayer.x * 171470795 / 32;
                                            cy = 826764905 * npc.y / 32 - Widget2.localPlayer.y * 826764905 / 32;
                                            Minimap.drawMinimapMarker(x, y, cx, cy, MapMarkerRefs.mapMarkers[1], (byte) 84);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // A nonzero destinationX means a walk destination is set, and it is drawn with
                    // marker sprite 0 at the tile's centre.
                    if (0 != client.destinationX * -1708054643) {
                        if (guard == 503) {
                            throw new IllegalStateException();
                        }
                        cx = 2 + client.destinationX * 1757716020 - 171470795 * Widget2.localPlayer.x / 32;
                        cy = client.destinationY * -520325596 + 2 - Widget2.localPlayer.y * 826764905 / 32;
                        RenderHelper.drawMapDot(x, y, cx, cy, MapMarkerRefs.mapMarkers[0], -2037101054);
                    }
                    if (!Widget2.localPlayer.hidden) {
                        if (guard == 503) {
                            throw new IllegalStateException();
                        }
                        // Unless the local player is hidden, a 3x3 white (16777215) square is
                        // filled at (x+97, y+78) to mark the player.
                        Canvas2.fillRect(93 + x + 4, 82 + y - 4, 3, 3, 16777215);
                    }
                } else {
                    Canvas2.fillMasked(25 + x, 5 + y, 0, MinimapShape.minimapRowStart, MapRefs.minimapRowWidth);
                }
            } else {
                Canvas2.fillMasked(25 + x, 5 + y, 0, MinimapShape.minimapRowStart, MapRefs.minimapRowWidth);
            }
            // The compass is drawn only while minimapState is below 3. So state 2 blacks out the
            // map but keeps the compass, states 3 and 4 show the map but black out the compass,
            // and state 5 blacks out both.
            if (-1279723019 * client.minimapState < 3) {
                if (guard == 503) {
                    throw new IllegalStateException();
                }
                // The compass sprite rotates by the camera yaw alone within a 33x33 area centred
                // on (25, 25), ignoring minimapRotation.
                client.compassSprite.drawRotated(x, y, 33, 33, 25, 25, client.cameraYaw * -44898889, 256, ClientResources.compassRowStart, GlobalRefs.compassRowWidth);
            } else {
                Canvas2.fillMasked(x, y, 0, ClientResources.compassRowStart, GlobalRefs.compassRowWidth);
            }
            // mode indexes both region arrays. An index outside them throws
            // ArrayIndexOutOfBoundsException, which the catch below wraps.
            if (client.regionRedraw[mode]) {
                ClientResources.mapBackSprite.draw(x, y);
            }
            // The frame sprite is drawn last, over the map, only when a redraw is flagged, but the
            // region is recorded as drawn either way.
            client.regionDrawn[mode] = true;
        } catch (RuntimeException ex) {
            throw ObjectDefinition4.wrapError(ex, "x.cj(" + ')');
        }
    }
