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
                            int kind = Definitions.getArrowSprites(index2, (byte) 0).roofLevel * 475559137;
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
                            if (Definitions.getArrowSprites(index2, (byte) 0).offsetY * 125672027 < Definitions.getArrowSprites(1647325343 * player.targetId, (byte) 0).offsetY * 125672027) {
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
