// Out of the build: uncalled version B copy of the logout reset; the built one is ChatMessage.resetClientState.
    static void resetGameState(int guard) {
        try {
            // Timers, opcode trackers and packet counters go back to fixed start values before any
            // world state is cleared.
            client.lastActivityTime = 6561190281939890611L;
            client.packetSequence = -796124485;
            CachedLocation.registry.count = 0;
            TileItem.compressionDisabled = true;
            client.needsRedraw = true;
            client.lastInputTime = 4830956042971168827L;
            SceneLocation.initCaches(182475295);
            // Zeroing both offsets discards any bytes queued for sending and any received bytes
            // not yet read.
            client.outBuffer.offset = 0;
            client.inBuffer.offset = 0;
            client.packetOpcode = -36394413;
            client.packetSize = -2094377029;
            client.lastOpcode = 420327703;
            client.secondLastOpcode = -1292974263;
            client.packetCounter = 0;
            client.idleCounter = 0;
            client.reconnectCounter = 0;
            client.loginCounter = 0;
            client.menuOptionCount = 0;
            client.menuOpen = false;
            ColourTags.setDisplayValue(0, (byte) 81);
            LocDefinition2.clearState(-1143960309);
            client.flagState = 0;
            client.flagVisible = false;
            client.flashTimer = 0;
            // Each camera and map offset gets a fresh random value near zero. Yaw, for example, is
            // drawn from -50 to 49 before scaling. The range for minimapScaleOffset is -20 to 9.
            client.yawOffset = ((int) (Math.random() * 100.0D) - 50) * -640249609;
            client.pitchOffset = ((int) (Math.random() * 110.0D) - 55) * -1105660285;
            client.zoomOffset = ((int) (Math.random() * 80.0D) - 40) * -267376939;
            client.minimapZoomOffset = ((int) (Math.random() * 120.0D) - 60) * 698909597;
            client.minimapScaleOffset = ((int) (Math.random() * 30.0D) - 20) * -490847605;
            // Masking with 2047 wraps a negative draw into 0 to 2047, so -3 becomes 2045.
            client.mapAngleOffset = ((int) (Math.random() * 20.0D) - 10 & 2047) * -686259893;
            client.chatState = 0;
            client.chatMode = 2087703337;
            client.chatScroll = 0;
            client.chatTimer = 0;
            client.currentGrade = Grade.ZERO;
            client.eventCount = 0;
            client.packetCount = 0;

            int index;
            for (index = 0; index < 2048; ++index) {
                // If guard is not -318490128 the reset stops here, leaving all later state as it
                // was. Other loops throw instead on a mismatch.
                if (guard != -318490128) return;
                client.players[index] = null;
                client.cachedAppearances[index] = null;
            }

            // Clears every NPC slot, 32768 in all, after the 2048 player slots and their cached
            // appearances above.
            for (index = 0; index < 32768; ++index) {
                if (guard != -318490128) return;
                client.npcs[index] = null;
            }

            // One new Entity is stored in player slot 2047 and also in
            // ClientConstants.localPlayer, so both refer to the same object.
            ClientConstants.localPlayer = client.players[2047] = new Entity();
            client.localPlayerIndex = 1638564265;
            client.spawnList.clear();
            client.effectList.clear();

            int plane;
            int x;
            int y;
            // Ground item piles are cleared on all 4 levels over the 104 by 104 tile area.
            for (plane = 0; plane < 4; ++plane) {
                if (guard != -318490128) throw new IllegalStateException();
                for (x = 0; x < 104; ++x) {
                    for (y = 0; y < 104; ++y) {
                        if (guard != -318490128) throw new IllegalStateException();
                        client.groundItems[plane][x][y] = null;
                    }
                }
            }

            client.pendingSpawns = new NodeList2();
            client.mouseCrossX = 0;
            client.mouseCrossY = 0;
            client.mouseCrossState = 0;

            int id;
            // Entries in both BitPacker tables are zeroed only for ids whose loadConfig result is
            // non-null. Ids without a config keep their values.
            for (id = 0; id < ObjectDefinition.count * 13267981; ++id) {
                if (null != ClientUtil2.loadConfig(id, 60181319)) {
                    if (guard != -318490128) throw new IllegalStateException();
                    BitPacker.primaryBits[id] = 0;
                    BitPacker.secondaryBits[id] = 0;
                }
            }

            // Every entry of slotIds is set to -1.
            for (index = 0; index < client.slotIds.length; ++index) {
                if (guard != -318490128) return;
                client.slotIds[index] = -1;
            }

            client.focusedInterface = -964025287;
            // If a root interface is set, its definition group is released from the store. Parts
            // whose formatVersion is not 2 are dropped, and the whole group is dropped when no
            // part survives.
            if (1191739315 * client.rootInterface != -1) {
                if (guard != -318490128) throw new IllegalStateException();
                id = 1191739315 * client.rootInterface;
                if (-1 == id) {
                    if (guard != -318490128) throw new IllegalStateException();
                } else if (!ObjectDefinition3.definitionLoaded[id]) {
                    if (guard != -318490128) throw new IllegalStateException();
                } else {
                    ByteStore.store.release(id, (byte) 65);
                    if (ObjectDefinition3.definitions[id] == null) {
                        if (guard != -318490128) throw new IllegalStateException();
                    } else {
                        // flag stays true only if no part with formatVersion 2 is kept.
                        boolean flag = true;

                        for (int part = 0; part < ObjectDefinition3.definitions[id].length; ++part) {
                            if (null != ObjectDefinition3.definitions[id][part]) {
                                if (guard != -318490128) throw new IllegalStateException();
                                if (668369387 * ObjectDefinition3.definitions[id][part].formatVersion != 2) {
                                    if (guard != -318490128) throw new IllegalStateException();
                                    ObjectDefinition3.definitions[id][part] = null;
                                } else {
                                    flag = false;
                                }
                            }
                        }

                        if (flag) {
                            if (guard != -318490128) throw new IllegalStateException();
                            ObjectDefinition3.definitions[id] = null;
                        }

                        // The loaded flag is cleared only when the group array existed. The
                        // earlier branches leave it untouched.
                        ObjectDefinition3.definitionLoaded[id] = false;
                    }
                }
            }

            // Each open sub-interface is passed to SparseIntTable.removeEntity before the table is
            // replaced with a fresh one of 8 buckets.
            for (ErrorReporter entry = (ErrorReporter) client.openSubInterfaces.first(); null != entry; entry = (ErrorReporter) client.openSubInterfaces.next()) {
                SparseIntTable.removeEntity(entry, true, (short) 16256);
            }

            client.rootInterface = 1367324805;
            client.openSubInterfaces = new NodeTable(8);
            client.dragSource = null;
            client.menuOpen = false;
            client.menuOptionCount = 0;
            // The local appearance is rebuilt from five zero entries.
            client.localAppearance.initLook(null, new int[]{0, 0, 0, 0, 0}, false, -1, (short) 2000);

            // All 8 player right-click options and their priority flags are cleared.
            for (index = 0; index < 8; ++index) {
                if (guard != -318490128) throw new IllegalStateException();
                client.playerOptions[index] = null;
                client.playerOptionPriority[index] = false;
            }

            SparseIntTable.tables = new NodeTable(32);
            client.redrawAll = true;

            // All 100 tabDirty flags are set, so every tab is marked for redraw.
            for (index = 0; index < 100; ++index) {
                if (guard != -318490128) throw new IllegalStateException();
                client.tabDirty[index] = true;
            }

            client.clickedWidget = null;
            TextEncoding.hashSeed = 0;
            SceneLocation.partsCache = null;
        } catch (RuntimeException ex) {
            // Runtime exceptions are tagged and passed to Projectile.wrapException, and its result
            // is thrown.
            throw Projectile.wrapException(ex, String.format("v.t(%s)", ""));
        }
    }
