/**
 * Holds a per-actor record whose packed flags byte carries a three-bit mode and a one-bit switch.
 * Beside it sit a mode value and four rotation integers, which the packet constructor fills in
 * stream order. Many setters and getters act on the same two bit fields, so a setter that writes
 * bit 3 is seen by every reader of bit 3. The static members work on client-wide state instead.
 * Three identical readers check for a 255 terminator byte, one method eases the camera position
 * and angles toward a target on each call, and one queues a sound effect into the client's
 * parallel effect arrays.
 */
public class ActorState {

    public static final int CONST_62 = 62;

    /**
     * Packed flags: the low three bits hold the mode, bit 3 holds a single on/off flag.
     */
    byte flags;

    /**
     * Written by the packet constructor and by ItemRecord, always after multiplying by a constant,
     * like the other int fields below; NodeTimeComparator reads rotationB back through a second
     * multiplier.
     */
    public int rotationZ;

    public int rotationB;

    public int rotationK;

    public int rotationC;

    /**
     * Filled from an unsigned short in the packet constructor, or from the value argument in
     * ItemRecord, and multiplied by -111240671 before it is stored.
     */
    public int modeValue;

    static short[] scratchShorts;

    public static final int CONST_84 = 84;

    /**
     * Clears bit 3 (-9 keeps every bit but 8) and sets it again only for exactly 1, so 0, 2 or -1
     * all leave the flag off. setFlagEightB, setSelected and setHighlighted repeat the same
     * pattern.
     */
    void setFlagEightA(int value) {
        flags &= -9;
        if (1 == value) {
            flags |= 8;
        }

    }

    /**
     * Clears the low three bits (-8 keeps every bit above them) and ORs in mode & 7. Bit 3
     * survives, and out-of-range modes wrap, e.g. 9 stores 1. The guard is not used.
     */
    void setMode(int mode, int guard) {
        try {
            flags &= -8;
            flags |= mode & 7;
        } catch (RuntimeException e) {
            throw ErrorHandler.wrapError(e, "ge.b(" + ')');
        }
    }

    /**
     * Reads back only the low three bits, 0 to 7, whatever setMode, setType or setKind last wrote.
     */
    public int getMode(byte guard) {
        try {
            return flags & 7;
        } catch (RuntimeException e) {
            throw ErrorHandler.wrapError(e, "ge.j(" + ')');
        }
    }

    /**
     * Returns 1 when bit 3 is set and 0 otherwise. With bit 3 set, a guard of -128, the only byte
     * value that passes the test, throws instead.
     */
    public int isFlagEightSet(byte guard) {
        try {
            if (8 == (flags & 8)) {
                if (guard <= -128) {
                    throw new IllegalStateException();
                }

                return 1;
            }

            return 0;
        } catch (RuntimeException e) {
            throw ErrorHandler.wrapError(e, "ge.z(" + ')');
        }
    }

    void setFlagEightB(int value) {
        flags &= -9;
        if (1 == value) {
            flags |= 8;
        }

    }

    /**
     * Same clear-then-set as setFlagEightA, but the bit is set only when value is 1 and guard
     * equals -2101582640, the value ItemRecord passes. Any other guard leaves bit 3 cleared.
     */
    void setFlagEightChecked(int value, int guard) {
        try {
            flags &= -9;
            if (1 == value && -2101582640 == guard) {
                flags |= 8;
            }
        } catch (RuntimeException e) {
            throw ErrorHandler.wrapError(e, "ge.k(" + ')');
        }

    }

    /**
     * Reads one unsigned byte and throws IllegalStateException with an empty message unless it is
     * 255. verifyTerminator and skipTerminator do exactly the same.
     */
    static void checkTerminator(PacketBuffer buffer) {
        int terminator = buffer.readUnsignedByte(-488022250);
        if (terminator != 255) {
            throw new IllegalStateException("");
        }
    }

    /**
     * Eases the camera toward a target each call. ScriptState.frameCounter, SampleLoop.frameCount
     * and StateUpdater.fallbackLevel act as camera X, Y and Z, MapLoader.pending as pitch,
     * client.cameraYaw as yaw. A guard of 9 returns or throws at many points, so callers must pass
     * another value.
     */
    static final void smoothCameraAngles(byte guard) {
        try {
            // Both target coordinates are read from their stored forms through multipliers, then
            // shifted by 64 before use.
            int targetX = (ArchiveCursor.cameraTargetX * 1223801216) + 64;
            int targetZ = (ArchiveCursor.openCount * -998334080) + 64;
            // Target height is what SampleLoop.getInterpolatedHeight returns for the target point,
            // given the decoded ModelLoader.tickCounter, less a decoded PaintCanvas.frameCount
            // offset.
            int targetY = SampleLoop.getInterpolatedHeight(targetX, targetZ,
                    ModelLoader.tickCounter * 1458950069, -500333393)
                    - PaintCanvas.frameCount * -367827833;
            // Each axis moves by the same rule: step = gap * speed / 1000 + a fixed extra (the
            // decoded EntityUpdater.loadCounter and SceneLoader.sceneFlags), then clamp if it
            // overshot. Example: gap 500, speed 100 and extra 5 give 500 * 100 / 1000 + 5 = 55
            // units this call.
            if (-210829173 * ScriptState.frameCounter < targetX) {
                if (guard == 9) {
                    throw new IllegalStateException();
                }

                ScriptState.frameCounter += (EntityUpdater.loadCounter * 1461755911
                        * (targetX - -210829173 * ScriptState.frameCounter) / 1000 + SceneLoader.sceneFlags
                        * -220163001) * 1546741539;
                // The fixed extra can carry the value past the target, so an overshoot is clamped
                // back onto it.
                if (-210829173 * ScriptState.frameCounter > targetX) {
                    if (guard == 9) {
                        return;
                    }

                    ScriptState.frameCounter = 1546741539 * targetX;
                }
            }

            // This is a separate test, not an else. After a clamp the value equals the target, so
            // this branch is skipped.
            if (ScriptState.frameCounter * -210829173 > targetX) {
                if (guard == 9) {
                    throw new IllegalStateException();
                }

                ScriptState.frameCounter -= (EntityUpdater.loadCounter * 1461755911
                        * (-210829173 * ScriptState.frameCounter - targetX) / 1000 + SceneLoader.sceneFlags
                        * -220163001) * 1546741539;
                if (ScriptState.frameCounter * -210829173 < targetX) {
                    if (guard == 9) {
                        throw new IllegalStateException();
                    }

                    ScriptState.frameCounter = 1546741539 * targetX;
                }
            }

            if (-918634937 * SampleLoop.frameCount < targetY) {
                if (guard == 9) {
                    return;
                }

                SampleLoop.frameCount += ((targetY - -918634937 * SampleLoop.frameCount)
                        * (1461755911 * EntityUpdater.loadCounter) / 1000 + SceneLoader.sceneFlags
                        * -220163001) * 47418231;
                if (SampleLoop.frameCount * -918634937 > targetY) {
                    if (guard == 9) {
                        throw new IllegalStateException();
                    }

                    SampleLoop.frameCount = 47418231 * targetY;
                }
            }

            if (-918634937 * SampleLoop.frameCount > targetY) {
                SampleLoop.frameCount -= ((-918634937 * SampleLoop.frameCount - targetY)
                        * (1461755911 * EntityUpdater.loadCounter) / 1000
                        + -220163001 * SceneLoader.sceneFlags) * 47418231;
                if (-918634937 * SampleLoop.frameCount < targetY) {
                    if (guard == 9) {
                        throw new IllegalStateException();
                    }

                    SampleLoop.frameCount = 47418231 * targetY;
                }
            }

            if (974548229 * StateUpdater.fallbackLevel < targetZ) {
                if (guard == 9) {
                    throw new IllegalStateException();
                }

                StateUpdater.fallbackLevel += (EntityUpdater.loadCounter * 1461755911
                        * (targetZ - StateUpdater.fallbackLevel * 974548229) / 1000
                        + -220163001 * SceneLoader.sceneFlags)
                        * 1231443917;
                if (974548229 * StateUpdater.fallbackLevel > targetZ) {
                    if (guard == 9) {
                        throw new IllegalStateException();
                    }

                    StateUpdater.fallbackLevel = 1231443917 * targetZ;
                }
            }

            if (StateUpdater.fallbackLevel * 974548229 > targetZ) {
                StateUpdater.fallbackLevel -= (EntityUpdater.loadCounter * 1461755911
                        * (974548229 * StateUpdater.fallbackLevel - targetZ) / 1000 + SceneLoader.sceneFlags
                        * -220163001) * 1231443917;
                if (StateUpdater.fallbackLevel * 974548229 < targetZ) {
                    StateUpdater.fallbackLevel = targetZ * 1231443917;
                }
            }

            // The look-at point is built the same way from its own stored coordinates and height
            // offset; the deltas then run from the eased camera position to it.
            int focusX = KitDefinition.spareCount * 1139129728 + 64;
            int focusZ = SceneLoader.sceneUpdateCount * -1224270976 + 64;
            int focusY = SampleLoop.getInterpolatedHeight(focusX, focusZ,
                    ModelLoader.tickCounter * 1458950069, -919891224)
                    - SceneRenderer2.nextSceneId * 1422718553;
            int deltaX = focusX - -210829173 * ScriptState.frameCounter;
            int deltaY = focusY - -918634937 * SampleLoop.frameCount;
            int deltaZ = focusZ - 974548229 * StateUpdater.fallbackLevel;
            // Pitch is the atan2 of the vertical gap over the horizontal distance, with that
            // distance truncated to int first. Pitch and yaw are both scaled by 325.949 (yaw with
            // the sign negated) and masked to 0..2047.
            int pitch = (int) (Math.atan2((double) deltaY,
                    (double) ((int) Math.sqrt((double) (deltaX * deltaX + deltaZ * deltaZ))))
                    * 325.949D);
            pitch = pitch & 2047;
            int yaw = (int) (Math.atan2((double) deltaX, (double) deltaZ) * -325.949D);
            yaw = yaw & 2047;
            // Pitch is held to 128..383 before easing, so the eased value stays inside that band.
            if (pitch < 128) {
                if (guard == 9) {
                    throw new IllegalStateException();
                }

                pitch = 128;
            }

            if (pitch > 383) {
                pitch = 383;
            }

            if (MapLoader.pending * 918936107 < pitch) {
                if (guard == 9) {
                    return;
                }

                // Pitch eases like the position axes, but AssetFactory.cameraRotationSpeed is the
                // speed and FileCache2.pendingCount is the fixed extra.
                MapLoader.pending += ((pitch - 918936107 * MapLoader.pending) * (-1950710047
                        * AssetFactory.cameraRotationSpeed) / 1000 + FileCache2.pendingCount
                        * -1118311579) * -1641933693;
                if (918936107 * MapLoader.pending > pitch) {
                    if (guard == 9) {
                        throw new IllegalStateException();
                    }

                    MapLoader.pending = pitch * -1641933693;
                }
            }

            if (918936107 * MapLoader.pending > pitch) {
                if (guard == 9) {
                    throw new IllegalStateException();
                }

                MapLoader.pending -= ((918936107 * MapLoader.pending - pitch) * (-1950710047
                        * AssetFactory.cameraRotationSpeed) / 1000 + FileCache2.pendingCount * -1118311579)
                        * -1641933693;
                if (918936107 * MapLoader.pending < pitch) {
                    if (guard == 9) {
                        throw new IllegalStateException();
                    }

                    MapLoader.pending = pitch * -1641933693;
                }
            }

            // The gap is folded into -1024..1024 so the camera turns the short way round. E.g. a
            // target of 10 with the camera at 2040 gives -2030, folded to 18, a forward turn
            // across 0.
            int yawDelta = yaw - client.cameraYaw * 1221787769;
            if (yawDelta > 1024) {
                if (guard == 9) {
                    throw new IllegalStateException();
                }

                yawDelta -= 2048;
            }

            if (yawDelta < -1024) {
                yawDelta += 2048;
            }

            if (yawDelta > 0) {
                if (guard == 9) {
                    throw new IllegalStateException();
                }

                client.cameraYaw += (FileCache2.pendingCount * -1118311579 + yawDelta
                        * (AssetFactory.cameraRotationSpeed * -1950710047) / 1000) * 897280457;
                // After each step the yaw is masked back into 0..2047 before it is stored.
                client.cameraYaw = (client.cameraYaw * 1221787769 & 2047) * 897280457;
            }

            if (yawDelta < 0) {
                if (guard == 9) {
                    throw new IllegalStateException();
                }

                client.cameraYaw -= (FileCache2.pendingCount * -1118311579 + -yawDelta
                        * (-1950710047 * AssetFactory.cameraRotationSpeed) / 1000) * 897280457;
                client.cameraYaw = (client.cameraYaw * 1221787769 & 2047) * 897280457;
            }

            // The gap is recomputed after the step. If its sign is now opposite to yawDelta, the
            // step passed the target and the yaw snaps onto it.
            int remainingYaw = yaw - 1221787769 * client.cameraYaw;
            if (remainingYaw > 1024) {
                if (guard == 9) {
                    return;
                }

                remainingYaw -= 2048;
            }

            if (remainingYaw < -1024) {
                if (guard == 9) {
                    return;
                }

                remainingYaw += 2048;
            }

            if (remainingYaw < 0) {
                if (guard == 9) {
                    throw new IllegalStateException();
                }

                if (yawDelta > 0) {
                    client.cameraYaw = yaw * 897280457;
                    return;
                }

                if (guard == 9) {
                    return;
                }
            }

            // Mirror of the snap above, for a turn in the negative direction that went past the
            // target.
            if (remainingYaw > 0 && guard != 9 && yawDelta < 0 && guard != 9) {
                client.cameraYaw = yaw * 897280457;
            }

        } catch (RuntimeException e) {
            throw ErrorHandler.wrapError(e, "ge.ap(" + ')');
        }
    }

    /**
     * Reads, in this order, a signed flags byte, an unsigned short for modeValue, then four ints
     * for rotationZ, rotationB, rotationK and rotationC. The order must match the packet layout.
     * With readMarker set, TrackState.readEndMarker also consumes a trailing marker. Any
     * RuntimeException is rethrown through ErrorHandler.wrapError.
     */
    public ActorState(PacketBuffer buffer, boolean readMarker) {
        try {
            this.flags = buffer.readByte(1722619878);
            this.modeValue = buffer.readUnsignedShort(1902408420) * -111240671;
            this.rotationZ = buffer.readInt(-1086369198) * 2126031599;
            this.rotationB = buffer.readInt(-1378275861) * 424937813;
            this.rotationK = buffer.readInt(-819809021) * 963250805;
            this.rotationC = buffer.readInt(-187013705) * 1288525035;
            if (readMarker) {
                TrackState.readEndMarker(buffer, -633539363);
            }

        } catch (RuntimeException e) {
            throw ErrorHandler.wrapError(e, "ge.<init>(" + ')');
        }
    }

    /**
     * isSolid, isVisible, isInteractive, isStackable and isMembers all test the same bit 3, so
     * they always agree.
     */
    public int isSolid() {
        return 8 == (flags & 8) ? 1 : 0;
    }

    public int isVisible() {
        return 8 == (flags & 8) ? 1 : 0;
    }

    public int isInteractive() {
        return 8 == (flags & 8) ? 1 : 0;
    }

    public int isStackable() {
        return 8 == (flags & 8) ? 1 : 0;
    }

    public int isMembers() {
        return 8 == (flags & 8) ? 1 : 0;
    }

    /**
     * setType and setKind write the low three bits exactly as setMode does, without the guard or
     * the error wrapping.
     */
    void setType(int type) {
        flags &= -8;
        flags |= type & 7;
    }

    void setKind(int kind) {
        kind &= 7;
        flags &= -8;
        flags |= kind;
    }

    static void verifyTerminator(PacketBuffer buffer) {
        int terminator = buffer.readUnsignedByte(-1686084897);
        if (terminator != 255) {
            throw new IllegalStateException("");
        }
    }

    void setSelected(int value) {
        flags &= -9;
        if (1 == value) {
            flags |= 8;
        }

    }

    void setHighlighted(int value) {
        flags &= -9;
        if (1 == value) {
            flags |= 8;
        }

    }

    /**
     * Leaves every field at its default: flags is 0, so the mode is 0 and bit 3 is clear.
     * ItemRecord builds its config this way and then fills it.
     */
    public ActorState() {
        try {
        } catch (RuntimeException e) {
            throw ErrorHandler.wrapError(e, "ge.<init>(" + ')');
        }
    }

    static void skipTerminator(PacketBuffer buffer) {
        int terminator = buffer.readUnsignedByte(-1118826019);
        if (terminator != 255) {
            throw new IllegalStateException("");
        }
    }

    /**
     * Queues at most one sound effect from definition.extraValues[index], and only while fewer
     * than 50 are queued and the effect volume is nonzero. A missing extraValues, an index at or
     * past its length, or a packed value of 0 returns without queuing. A negative index is not
     * checked and throws, which the catch wraps. A guard at or above 649684164 throws or returns
     * before anything is queued.
     */
    static void enqueueEffect(MapObjectDef definition, int index, int x, int y, int guard) {
        try {
            if (client.soundEffectCount * -2080013191 < 50) {
                if (guard >= 649684164) {
                    throw new IllegalStateException();
                }

                if (-164160813 * client.effectVolume != 0) {
                    if (definition.extraValues != null) {
                        if (guard >= 649684164) {
                            return;
                        }

                        if (index < definition.extraValues.length) {
                            int packed = definition.extraValues[index];
                            if (packed == 0) {
                                return;
                            }

                            // Unpacks the sound id from bits 8 and up, the loop count from bits
                            // 4..6 and the range from bits 0..3. E.g. 0x1234 gives id 0x12, loops
                            // 3 and range 4.
                            int soundId = packed >> 8;
                            int loops = packed >> 4 & 7;
                            int range = packed & 15;
                            client.soundEffectIds[client.soundEffectCount * -2080013191] = soundId;
                            client.soundEffectLoops[-2080013191 * client.soundEffectCount] = loops;
                            client.soundEffectDelays[client.soundEffectCount * -2080013191] = 0;
                            client.soundEffects[client.soundEffectCount * -2080013191] = null;
                            // World coordinates become tile indices by subtracting 64 and dividing
                            // by 128, e.g. x = 3264 gives tile 25. The location word then packs
                            // tileX << 16, tileY << 8 and the range.
                            int tileX = (x - 64) / 128;
                            int tileY = (y - 64) / 128;
                            client.soundEffectLocations[-2080013191 * client.soundEffectCount] = (tileX << 16) + (tileY << 8) + range;
                            // Advances the count through its stored form, which the slot index
                            // above reads back with -2080013191. This commits the filled slot.
                            client.soundEffectCount += 391226825;
                            return;
                        }

                        if (guard >= 649684164) {
                            throw new IllegalStateException();
                        }

                        return;
                    }

                    return;
                }

                if (guard >= 649684164) {
                    throw new IllegalStateException();
                }
            }

        } catch (RuntimeException e) {
            throw ErrorHandler.wrapError(e, "ge.m(" + ')');
        }
    }

}
