public class ClientReset extends LinkedNode {
    static final int MAX_LEVEL = 44;
    String label;
    static int[] tileFlags;
    byte priority;
    static ChunkStore cacheSlot;
    String title;
    static final int MAX_SKILL_ID = 19;
    int counter;
    static int sequence;
    public static final int SEVEN = 7;
    public static final int FIFTY_SIX = 56;
    public static final int SEVENTY_ONE = 71;
    public static final int SEVENTY = 70;

    /**
     * Writes exactly 24 bytes of packet.payload, starting at index, over the start of
     * FileStore.dataFile, so payload must hold at least index + 24 bytes. Any write or seek
     * exception is swallowed, and the call is skipped when no file is open. flag is not used.
     */
    public static void sendKeepAlive(PacketBuffer packet, int index, int flag) {
        try {
            if (FileStore.dataFile != null) {
                try {
                    FileStore.dataFile.seek(0L);
                    FileStore.dataFile.write(packet.payload, index, 24, -2108581656);
                } catch (Exception ex) {
                }
            }
        } catch (RuntimeException ex) {
            // Every method here rethrows a RuntimeException wrapped with a tag string naming the
            // method; checked exceptions pass through unwrapped.
            throw Projectile.wrapException(ex, String.format("v.k(%s)", ""));
        }
    }

    ClientReset() {
        try {
        } catch (RuntimeException ex) {
            throw Projectile.wrapException(ex, String.format("v.<init>(%s)", ""));
        }
    }

    /**
     * Reads one update block per entry in npcUpdateIndices from inBuffer. The bits of the flags
     * byte are handled in the fixed order 4, 2, 32, 128, 16, 64, 1, 8. Because the buffer is read
     * in sequence, this order and each field's read variant must match what was written, or every
     * later field is misread. A guard mismatch returns or throws partway, which leaves the buffer
     * mid-block.
     */
    static final void updatePlayers(int guard) {
        try {
            for (int i = 0; i < -72254183 * client.npcUpdateCount; ++i) {
                if (guard != -1048419816) throw new IllegalStateException();
                int index = client.npcUpdateIndices[i];
                Engine player = client.npcs[index];
                int flags = client.inBuffer.readUnsignedByte((byte) 2);

                if (0 != (flags & 4)) {
                    if (guard != -1048419816) throw new IllegalStateException();
                    // Bits 4 and 128 carry the same hitsplat and health fields, but with different
                    // byte and short encodings and in a different order.
                    player.addHitsplat(client.inBuffer.readUnsignedByteAdd((byte) 0), client.inBuffer.readUnsignedByteSub(-1942544143), -662393551 * client.cycle, -1486541996);
                    player.healthBarCycle = (-662393551 * client.cycle + 300) * 724473169;
                    player.health = client.inBuffer.readUnsignedShort((byte) 2) * -1879576471;
                    player.healthMax = client.inBuffer.readUnsignedByteNeg(1169753487) * 1056964537;
                }

                if ((flags & 2) != 0) {
                    if (guard != -1048419816) throw new IllegalStateException();
                    player.cooldown = client.inBuffer.readUnsignedShortAdd((byte) -110) * 1279943663;
                    // The high 16 bits are the height and the low 16 bits a delay added to the
                    // current cycle. Example: 0x00640005 gives height 100 and a start 5 cycles
                    // from now.
                    int packed = client.inBuffer.readInt(-1624872912);
                    player.finishedCount = (packed >> 16) * -663135519;
                    player.spotAnimationStartCycle = (-662393551 * client.cycle + (packed & '\uffff')) * 152957541;
                    player.lockTicks = 0;
                    player.spotAnimationFrameCycle = 0;
                    // A spot animation scheduled for a later cycle starts with a different frame
                    // value than one that starts now.
                    if (70152045 * player.spotAnimationStartCycle > -662393551 * client.cycle) {
                        if (guard != -1048419816) throw new IllegalStateException();
                        player.lockTicks = 530928865;
                    }

                    // 0xFFFF is the wire value for no spot animation.
                    if (player.cooldown * 1305815823 == '\uffff') {
                        if (guard != -1048419816) return;
                        player.cooldown = -1279943663;
                    }
                }

                if ((flags & 32) != 0) {
                    player.overheadText = client.inBuffer.readString((byte) -47);
                    player.overheadTextCycle = 362502164;
                }

                if ((flags & 128) != 0) {
                    if (guard != -1048419816) return;
                    player.addHitsplat(client.inBuffer.readUnsignedByteAdd((byte) 0), client.inBuffer.readUnsignedByte((byte) 2), client.cycle * -662393551, -753550005);
                    player.healthBarCycle = (-662393551 * client.cycle + 300) * 724473169;
                    player.health = client.inBuffer.readUnsignedByteNeg(526795939) * -1879576471;
                    player.healthMax = client.inBuffer.readUnsignedShortAdd((byte) 52) * 1056964537;
                }

                if ((flags & 16) != 0) {
                    if (guard != -1048419816) return;
                    // A new definition replaces size, rotation and every movement animation at
                    // once; animation fields set on their own elsewhere are overwritten here.
                    player.definition = ErrorReporter.getDefinition(client.inBuffer.readUnsignedShortLE(-1085608682), -498103151);
                    player.size = -1172122241 * player.definition.size;
                    player.rotation = -1346604173 * player.definition.rotation;
                    player.idleAnimation = -579147323 * player.definition.idleAnimation;
                    player.turnLeftAnimation = -514627795 * player.definition.turnLeftAnimation;
                    player.turnRightAnimation = 987119265 * player.definition.turnRightAnimation;
                    player.walkAnimation = -773687227 * player.definition.walkAnimation;
                    player.walkBackAnimation = 262858397 * player.definition.walkBackAnimation;
                    player.walkLeftAnimation = player.definition.walkLeftAnimation * -952287513;
                    player.walkRightAnimation = -587460621 * player.definition.walkRightAnimation;
                }

                if ((flags & 64) != 0) {
                    if (guard != -1048419816) throw new IllegalStateException();
                    player.interactingIndex = client.inBuffer.readUnsignedShortLE(-2012296482) * -67454609;
                    // 0xFFFF means no interaction target.
                    if (player.interactingIndex * -171915889 == '\uffff') {
                        if (guard != -1048419816) throw new IllegalStateException();
                        player.interactingIndex = 67454609;
                    }
                }

                if (0 != (flags & 1)) {
                    player.targetX = client.inBuffer.readUnsignedShortAdd((byte) 33) * -899730669;
                    player.targetY = client.inBuffer.readUnsignedShortAdd((byte) 21) * -44880947;
                }

                if (0 != (flags & 8)) {
                    if (guard != -1048419816) throw new IllegalStateException();
                    int index2 = client.inBuffer.readUnsignedShort((byte) 2);
                    // 0xFFFF on the wire becomes -1, meaning no animation.
                    if ('\uffff' == index2) {
                        if (guard != -1048419816) return;
                        index2 = -1;
                    }

                    int value = client.inBuffer.readUnsignedByteInverse(-1888427215);
                    // When the same animation is sent again, replayMode 1 restarts it with the new
                    // delay and replayMode 2 only resets the loop count. The continue then skips
                    // the full reset below.
                    if (1647325343 * player.targetId == index2) {
                        if (guard != -1048419816) return;
                        if (-1 != index2) {
                            if (guard != -1048419816) throw new IllegalStateException();
                            int kind = TimedDefinition.getDefinition(index2, (byte) 2).replayMode * 437062993;
                            if (kind == 1) {
                                if (guard != -1048419816) throw new IllegalStateException();
                                player.pauseTicks = 0;
                                player.resetCount = 0;
                                player.prevX = value * -1894246625;
                                player.animationLoops = 0;
                            }

                            if (kind == 2) {
                                if (guard != -1048419816) throw new IllegalStateException();
                                player.animationLoops = 0;
                            }
                            continue;
                        }
                    }

                    if (-1 != index2) {
                        if (guard != -1048419816) throw new IllegalStateException();
                        if (player.targetId * 1647325343 != -1) {
                            if (guard != -1048419816) throw new IllegalStateException();
                            // A new animation with a lower priority than the one playing is
                            // ignored, and the current one keeps running.
                            if (TimedDefinition.getDefinition(index2, (byte) 102).priority * 253276391 < TimedDefinition.getDefinition(1647325343 * player.targetId, (byte) -17).priority * 253276391) {
                                continue;
                            }

                            if (guard != -1048419816) throw new IllegalStateException();
                        }
                    }

                    player.targetId = -821761185 * index2;
                    player.pauseTicks = 0;
                    player.resetCount = 0;
                    player.prevX = -1894246625 * value;
                    player.animationLoops = 0;
                    // The path length is recorded so later movement can be measured from the
                    // moment the animation started.
                    player.animationSteps = player.pathLength * 432980885;
                }
            }
        } catch (RuntimeException ex) {
            throw Projectile.wrapException(ex, String.format("v.bz(%s)", ""));
        }
    }

    /**
     * Stores the two archives in shared statics; flag is not used.
     */
    public static void setSocketStreams(ArchiveIndex first, ArchiveIndex second, byte flag) {
        try {
            LocDefinition.archive = first;
            SharedState.secondaryArchive = second;
        } catch (RuntimeException ex) {
            throw Projectile.wrapException(ex, String.format("v.g(%s)", ""));
        }
    }

    /**
     * Puts client state back to its initial values. Each loop stops with a return or a throw on a
     * guard mismatch, and in that case the fields after it stay as they were.
     */
    static void resetGameState(int guard) {
        try {
            client.lastActivityTime = 6561190281939890611L;
            client.packetSequence = -796124485;
            CachedLocation.registry.count = 0;
            TileItem.compressionDisabled = true;
            client.needsRedraw = true;
            client.lastInputTime = 4830956042971168827L;
            SceneLocation.initCaches(182475295);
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
            // (int)(Math.random() * 100) is 0 to 99, so the offset before scaling is -50 to 49.
            // The lines below work the same way: -55 to 54, -40 to 39, -60 to 59 and -20 to 9.
            client.yawOffset = ((int) (Math.random() * 100.0D) - 50) * -640249609;
            client.pitchOffset = ((int) (Math.random() * 110.0D) - 55) * -1105660285;
            client.zoomOffset = ((int) (Math.random() * 80.0D) - 40) * -267376939;
            client.minimapZoomOffset = ((int) (Math.random() * 120.0D) - 60) * 698909597;
            client.minimapScaleOffset = ((int) (Math.random() * 30.0D) - 20) * -490847605;
            // -10 to 9 is masked into 0 to 2047, so a negative angle wraps; for example, -3
            // becomes 2045.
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
                if (guard != -318490128) return;
                client.players[index] = null;
                client.cachedAppearances[index] = null;
            }

            for (index = 0; index < 32768; ++index) {
                if (guard != -318490128) return;
                client.npcs[index] = null;
            }

            // Slot 2047 of the 2048 player slots is kept for the local player, and it gets a fresh
            // ActorState after the clear.
            ClientConstants.localPlayer = client.players[2047] = new Entity();
            client.localPlayerIndex = 1638564265;
            client.spawnList.clear();
            client.effectList.clear();

            int plane;
            int x;
            int y;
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
            // Config bits are zeroed only for ids where loadConfig returns non-null; every other
            // id keeps its value.
            for (id = 0; id < ObjectDefinition.count * 13267981; ++id) {
                if (null != ClientUtil2.loadConfig(id, 60181319)) {
                    if (guard != -318490128) throw new IllegalStateException();
                    BitPacker.primaryBits[id] = 0;
                    BitPacker.secondaryBits[id] = 0;
                }
            }

            for (index = 0; index < client.slotIds.length; ++index) {
                if (guard != -318490128) return;
                client.slotIds[index] = -1;
            }

            client.focusedInterface = -964025287;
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
                        boolean flag = true;

                        // Parts whose formatVersion is not 2 are dropped. If none are kept, the
                        // whole entry is nulled, and the id is marked unloaded in either case.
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

                        ObjectDefinition3.definitionLoaded[id] = false;
                    }
                }
            }

            // Open sub-interfaces are removed one by one before the table is replaced, so each
            // goes through removeEntity instead of being dropped with the old table.
            for (ErrorReporter entry = (ErrorReporter) client.openSubInterfaces.first(); null != entry; entry = (ErrorReporter) client.openSubInterfaces.next()) {
                SparseIntTable.removeEntity(entry, true, (short) 16256);
            }

            client.rootInterface = 1367324805;
            client.openSubInterfaces = new NodeTable(8);
            client.dragSource = null;
            client.menuOpen = false;
            client.menuOptionCount = 0;
            client.localAppearance.initLook(null, new int[]{0, 0, 0, 0, 0}, false, -1, (short) 2000);

            for (index = 0; index < 8; ++index) {
                if (guard != -318490128) throw new IllegalStateException();
                client.playerOptions[index] = null;
                client.playerOptionPriority[index] = false;
            }

            SparseIntTable.tables = new NodeTable(32);
            client.redrawAll = true;

            for (index = 0; index < 100; ++index) {
                if (guard != -318490128) throw new IllegalStateException();
                client.tabDirty[index] = true;
            }

            client.clickedWidget = null;
            TextEncoding.hashSeed = 0;
            SceneLocation.partsCache = null;
        } catch (RuntimeException ex) {
            throw Projectile.wrapException(ex, String.format("v.t(%s)", ""));
        }
    }

    /**
     * Writes value into the bit field of secondaryBits[level] that starts at bit width and spans
     * bitMasks[height - width]. A negative or too-large value is stored as 0, not clamped.
     * Example: with width 4 and a mask of 7, fieldMask is 0x70, value 5 stores 0x50, and bits
     * outside 0x70 are kept.
     */
    public static void setConfigBits(int configId, int value, int guard) {
        try {
            ConfigDefinition config = ByteStore.getCachedEntry(configId, 1001169664);
            int level = config.primaryValue * 664763857;
            int width = config.secondaryValue * -492605333;
            int height = config.tertiaryValue * 1762713573;
            int bitMask = BitPacker.bitMasks[height - width];
            if (value >= 0) {
                if (guard <= 1576899514) throw new IllegalStateException();
                if (value > bitMask) {
                    if (guard <= 1576899514) throw new IllegalStateException();
                    value = 0;
                }
            } else {
                value = 0;
            }

            int fieldMask = bitMask << width;
            BitPacker.secondaryBits[level] = BitPacker.secondaryBits[level] & ~fieldMask | value << width & fieldMask;
        } catch (RuntimeException ex) {
            throw Projectile.wrapException(ex, String.format("v.i(%s)", ""));
        }
    }
}
