import java.awt.Desktop;
import java.net.URI;

/**
 * Fixed list of at most 100 chat messages, newest at index 0.
 */
public class RecentEntries {

    int count;

    static BufferSlot[] widgets;

    static final int maxSlots = 11;

    ChatMessage[] items;

    static int cycle;

    protected static String baseUrl;

    public static final int pageSize = 99;

    static final int bufferMask = 91;

    public static final int dragThreshold = 23;

    public static final int defaultHeight = 210;

    RecentEntries() {
        try {
            this.items = new ChatMessage[100];
        } catch (RuntimeException e) {
            throw SpriteLoader.wrapError(e, "o.<init>(" + ')');
        }
    }

    int getCount() {
        return this.count * -485064319;
    }

    /**
     * Returns null for a negative index or one past the current count; check must equal
     * 1943996951.
     */
    ChatMessage getItem(int index, int check) {
        try {
            if (index >= 0) {
                if (check != 1943996951) {
                    throw new IllegalStateException();
                }

                if (index < this.count * -485064319) {
                    return this.items[index];
                }

                if (check != 1943996951) {
                    throw new IllegalStateException();
                }
            }

            return null;
        } catch (RuntimeException e) {
            throw SpriteLoader.wrapError(e, "o.j(" + ')');
        }
    }

    int getLimit(int check) {
        try {
            return this.count * -485064319;
        } catch (RuntimeException e) {
            throw SpriteLoader.wrapError(e, "o.z(" + ')');
        }
    }

    /**
     * Shifts every stored message down one slot so the new one can take index 0.
     */
    ChatMessage push(int type, String sender, String text, String prefix) {
        // The oldest slot is reused once the list is full.
        ChatMessage message = this.items[99];

        for (int index = this.count * -485064319; index > 0; --index) {
            if (index != 100) {
                this.items[index] = this.items[index - 1];
            }
        }

        if (null == message) {
            message = new ChatMessage(type, sender, prefix, text);
        } else {
            // The recycled message is unlinked from both lists before reuse so it is not left
            // linked elsewhere under new contents.
            message.unlink();
            message.removeFromChain();
            message.reassignFields(type, sender, prefix, text, 1658993464);
        }

        this.items[0] = message;
        // The count stops growing at 100; after that each push drops the oldest message.
        if (this.count * -485064319 < 100) {
            this.count -= 854868351;
        }

        return message;
    }

    /**
     * Same behaviour as push, but check must be below -1 or it throws.
     */
    ChatMessage pushChecked(int type, String sender, String text, String prefix, byte check) {
        try {
            ChatMessage message = this.items[99];

            for (int index = this.count * -485064319; index > 0; --index) {
                if (check >= -1) {
                    throw new IllegalStateException();
                }

                if (index == 100) {
                    if (check >= -1) {
                        throw new IllegalStateException();
                    }
                } else {
                    this.items[index] = this.items[index - 1];
                }
            }

            if (null == message) {
                message = new ChatMessage(type, sender, prefix, text);
            } else {
                message.unlink();
                message.removeFromChain();
                message.reassignFields(type, sender, prefix, text, 1884192760);
            }

            this.items[0] = message;
            if (this.count * -485064319 < 100) {
                if (check >= -1) {
                    throw new IllegalStateException();
                }

                this.count -= 854868351;
            }

            return message;
        } catch (RuntimeException e) {
            throw SpriteLoader.wrapError(e, "o.g(" + ')');
        }
    }

    ChatMessage getAt(int index) {
        return index >= 0 && index < this.count * 485421162 ? this.items[index] : null;
    }

    int getCapacity() {
        return this.count * -627738208;
    }

    /**
     * Moves id to the front of the recent-id list, with its value, and drops any earlier copy so
     * the slots stay distinct.
     */
    static void addUniqueTarget(int id, int value, int check) {
        try {
            int[] ids = new int[4];
            int[] values = new int[4];
            ids[0] = id;
            values[0] = value;
            int next = 1;

            for (int index = 0; index < 4; ++index) {
                if (check != 1744312923) {
                    throw new IllegalStateException();
                }

                // Older entries keep their relative order behind the new front entry.
                if (Clock.sortKeys[index] != id) {
                    ids[next] = Clock.sortKeys[index];
                    values[next] = Clock.sortOrder[index];
                    ++next;
                }
            }

            // Both arrays are replaced together so ids and values stay paired by index.
            Clock.sortKeys = ids;
            Clock.sortOrder = values;
            SortHelper.quickSort(ScenePainter.sceneBuffers, 0, ScenePainter.sceneBuffers.length - 1, Clock.sortKeys, Clock.sortOrder, 580768750);
        } catch (RuntimeException e) {
            throw SpriteLoader.wrapError(e, "o.d(" + ')');
        }
    }

    /**
     * Advances an actor one step toward the last waypoint of its path; check must equal 20 or it
     * throws or returns early.
     */
    static final void moveActor(PathWalker actor, byte check) {
        try {
            // Starts from the idle sequence so a stationary actor shows it.
            actor.queueTimer = (actor.walkDelay * -532414055) * -1315635197;
            // With no path left there is nothing to catch up on.
            if (0 == actor.pathLength * -679635671) {
                if (check != 20) {
                    throw new IllegalStateException();
                }

                actor.catchUpSteps = 0;
            } else {
                MapObjectDef animation;
                if (1647325343 * actor.targetId != -1) {
                    if (check != 20) {
                        throw new IllegalStateException();
                    }

                    // An animation that has started may forbid movement; the actor then stays put
                    // and owes one catch-up step.
                    if (0 == actor.prevX * 843883743) {
                        animation = BuildType.loadEntry(1647325343 * actor.targetId, -1751480955);
                        if (1659478045 * actor.pendingSteps > 0) {
                            if (check != 20) {
                                throw new IllegalStateException();
                            }

                            // clipFlagA governs while steps are pending, clipFlagB when none are.
                            if (animation.clipFlagA * -484979961 == 0) {
                                if (check != 20) {
                                    return;
                                }

                                actor.catchUpSteps += 1258771299;
                                return;
                            }
                        }

                        if (actor.pendingSteps * 1659478045 <= 0) {
                            if (check != 20) {
                                throw new IllegalStateException();
                            }

                            if (0 == 450328387 * animation.clipFlagB) {
                                if (check != 20) {
                                    return;
                                }

                                actor.catchUpSteps += 1258771299;
                                return;
                            }
                        }
                    }
                }

                int currentX = actor.localX * 171470795;
                int currentY = actor.localY * 826764905;
                // Waypoints are in tiles; one tile is 128 world units, so 256 is two tiles, and
                // the size term offsets the point within the tile.
                int targetX = actor.pathX[actor.pathLength * -679635671 - 1] * 128 + actor.size * -997125952;
                int targetY = actor.pathY[actor.pathLength * -679635671 - 1] * 128 + actor.size * -997125952;
                // Targets more than two tiles away are jumped to directly.
                if (targetX - currentX > 256) {
                    actor.localX = targetX * 1254407651;
                    actor.localY = targetY * 71107033;
                    return;
                }

                if (check != 20) {
                    throw new IllegalStateException();
                }

                if (targetX - currentX < -256) {
                    actor.localX = targetX * 1254407651;
                    actor.localY = targetY * 71107033;
                    return;
                }

                if (check != 20) {
                    return;
                }

                if (targetY - currentY > 256) {
                    actor.localX = targetX * 1254407651;
                    actor.localY = targetY * 71107033;
                    return;
                }

                if (check != 20) {
                    throw new IllegalStateException();
                }

                if (targetY - currentY < -256) {
                    actor.localX = targetX * 1254407651;
                    actor.localY = targetY * 71107033;
                    return;
                }

                // Facing is chosen from the signs of the X and Y differences; equal positions
                // leave targetOrientation unchanged.
                if (currentX < targetX) {
                    if (check != 20) {
                        return;
                    }

                    if (currentY < targetY) {
                        if (check != 20) {
                            throw new IllegalStateException();
                        }

                        actor.targetOrientation = -274996992;
                    } else if (currentY > targetY) {
                        if (check != 20) {
                            throw new IllegalStateException();
                        }

                        actor.targetOrientation = -1243989248;
                    } else {
                        actor.targetOrientation = 1387990528;
                    }
                } else if (currentX > targetX) {
                    if (check != 20) {
                        throw new IllegalStateException();
                    }

                    if (currentY < targetY) {
                        if (check != 20) {
                            throw new IllegalStateException();
                        }

                        actor.targetOrientation = 693995264;
                    } else if (currentY > targetY) {
                        actor.targetOrientation = 1662987520;
                    } else {
                        actor.targetOrientation = -968992256;
                    }
                } else if (currentY < targetY) {
                    if (check != 20) {
                        throw new IllegalStateException();
                    }

                    actor.targetOrientation = -1937984512;
                } else if (currentY > targetY) {
                    actor.targetOrientation = 0;
                }

                // Masking with 2047 wraps the difference into 0 to 2047, and the next step maps it
                // to -1023 to 1024; facing 1536 toward 0 gives 512, facing 512 toward 0 gives
                // -512.
                int angle = actor.targetOrientation * 669092005 - actor.orientation * 1764819591 & 2047;
                if (angle > 1024) {
                    angle -= 2048;
                }

                // The walking sequence depends on the angle between facing and heading.
                int sequence = actor.walkBackSequence * -843220853;
                selection: {
                    // -256 to 256 walks forward, 257 to 767 walks right, -768 to -257 walks left,
                    // and larger turns keep the back sequence.
                    if (angle >= -256) {
                        if (check != 20) {
                            throw new IllegalStateException();
                        }

                        if (angle <= 256) {
                            if (check != 20) {
                                return;
                            }

                            sequence = -1649982147 * actor.walkSequence;
                            break selection;
                        }
                    }

                    if (angle >= 256) {
                        if (check != 20) {
                            throw new IllegalStateException();
                        }

                        if (angle < 768) {
                            sequence = actor.walkRightSequence * 744854259;
                            break selection;
                        }
                    }

                    if (angle >= -768) {
                        if (check != 20) {
                            throw new IllegalStateException();
                        }

                        if (angle <= -256) {
                            sequence = actor.walkLeftSequence * 1795609741;
                        }
                    }
                }

                // A missing directional sequence falls back to the plain walk.
                if (sequence == -1) {
                    if (check != 20) {
                        throw new IllegalStateException();
                    }

                    sequence = -1649982147 * actor.walkSequence;
                }

                actor.queueTimer = -278541697 * sequence;
                // Speed is in world units per call, so 4 crosses a tile in 32 calls.
                int speed = 4;
                boolean adaptive = true;
                if (actor instanceof PlayerActor) {
                    if (check != 20) {
                        return;
                    }

                    adaptive = ((PlayerActor) actor).definition.smoothMovement;
                }

                if (adaptive) {
                    if (check != 20) {
                        throw new IllegalStateException();
                    }

                    // Turning without a target slows to 2, but a longer path below still raises
                    // the speed.
                    if (actor.orientation * 1764819591 != actor.targetOrientation * 669092005) {
                        if (check != 20) {
                            return;
                        }

                        if (-1 == -1599423227 * actor.interactingIndex) {
                            if (check != 20) {
                                throw new IllegalStateException();
                            }

                            if (1010643885 * actor.turnRate != 0) {
                                if (check != 20) {
                                    throw new IllegalStateException();
                                }

                                speed = 2;
                            }
                        }
                    }

                    // A longer queue moves faster so the actor does not fall behind: more than 2
                    // points gives 6, more than 3 gives 8.
                    if (-679635671 * actor.pathLength > 2) {
                        if (check != 20) {
                            return;
                        }

                        speed = 6;
                    }

                    if (-679635671 * actor.pathLength > 3) {
                        speed = 8;
                    }

                    // Each owed catch-up step is spent as one fast move, and only while more than
                    // one waypoint remains.
                    if (-1594571189 * actor.catchUpSteps > 0) {
                        if (check != 20) {
                            throw new IllegalStateException();
                        }

                        if (actor.pathLength * -679635671 > 1) {
                            if (check != 20) {
                                throw new IllegalStateException();
                            }

                            speed = 8;
                            actor.catchUpSteps -= 1258771299;
                        }
                    }
                } else {
                    // Without smooth movement the thresholds are one point lower: more than 1
                    // gives 6, more than 2 gives 8.
                    if (actor.pathLength * -679635671 > 1) {
                        if (check != 20) {
                            throw new IllegalStateException();
                        }

                        speed = 6;
                    }

                    if (actor.pathLength * -679635671 > 2) {
                        speed = 8;
                    }

                    if (actor.catchUpSteps * -1594571189 > 0 && -679635671 * actor.pathLength > 1) {
                        if (check != 20) {
                            return;
                        }

                        speed = 8;
                        actor.catchUpSteps -= 1258771299;
                    }
                }

                // A run flag on the current waypoint doubles the speed, up to 16.
                if (actor.pathRunFlags[-679635671 * actor.pathLength - 1]) {
                    if (check != 20) {
                        throw new IllegalStateException();
                    }

                    speed <<= 1;
                }

                // At fast speeds the walk is swapped for the run sequence when one exists; other
                // directional sequences are kept.
                if (speed >= 8) {
                    if (check != 20) {
                        throw new IllegalStateException();
                    }

                    if (-1649982147 * actor.walkSequence == actor.queueTimer * 1103885695 && 1144432295 * actor.runSequence != -1) {
                        actor.queueTimer = (actor.runSequence * -1436888845) * -1315635197;
                    }
                }

                if (currentX < targetX) {
                    actor.localX += speed * 1254407651;
                    // Clamping to the target stops any overshoot, so the exact-arrival test below
                    // can succeed.
                    if (171470795 * actor.localX > targetX) {
                        if (check != 20) {
                            return;
                        }

                        actor.localX = 1254407651 * targetX;
                    }
                } else if (currentX > targetX) {
                    actor.localX -= 1254407651 * speed;
                    if (actor.localX * 171470795 < targetX) {
                        if (check != 20) {
                            throw new IllegalStateException();
                        }

                        actor.localX = targetX * 1254407651;
                    }
                }

                if (currentY < targetY) {
                    if (check != 20) {
                        throw new IllegalStateException();
                    }

                    actor.localY += 71107033 * speed;
                    if (actor.localY * 826764905 > targetY) {
                        if (check != 20) {
                            throw new IllegalStateException();
                        }

                        actor.localY = targetY * 71107033;
                    }
                } else if (currentY > targetY) {
                    if (check != 20) {
                        throw new IllegalStateException();
                    }

                    actor.localY -= 71107033 * speed;
                    if (826764905 * actor.localY < targetY) {
                        if (check != 20) {
                            throw new IllegalStateException();
                        }

                        actor.localY = targetY * 71107033;
                    }
                }

                // Arrival needs an exact match on both axes, which the clamping guarantees once
                // the target is within one step.
                if (171470795 * actor.localX == targetX && actor.localY * 826764905 == targetY) {
                    if (check != 20) {
                        throw new IllegalStateException();
                    }

                    actor.pathLength -= 413128473;
                    if (actor.pendingSteps * 1659478045 > 0) {
                        actor.pendingSteps -= -1518984651;
                    }
                }

            }
        } catch (RuntimeException e) {
            throw SpriteLoader.wrapError(e, "o.at(" + ')');
        }
    }

    /**
     * Tries the desktop browser first, then falls back to an openLink mode chosen by OS; check
     * must exceed 1440321187.
     */
    public static void openUrl(String url, boolean useBrowser, String macTarget, boolean skipDesktop, int check) {
        try {
            if (useBrowser) {
                if (check <= 1440321187) {
                    throw new IllegalStateException();
                }

                if (!skipDesktop) {
                    if (check <= 1440321187) {
                        throw new IllegalStateException();
                    }

                    if (Desktop.isDesktopSupported()) {
                        if (check <= 1440321187) {
                            throw new IllegalStateException();
                        }

                        if (Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
                            if (check <= 1440321187) {
                                throw new IllegalStateException();
                            }

                            // A browse failure is swallowed and falls through to the OS-specific
                            // launch.
                            try {
                                Desktop.getDesktop().browse(new URI(url));
                                return;
                            } catch (Exception ignored) {
                            }
                        }
                    }
                }

                // On Windows with skipDesktop set, the Windows branch is skipped and mode 2 is
                // used.
                if (BrowserLauncher.osName.startsWith("win")) {
                    if (check <= 1440321187) {
                        throw new IllegalStateException();
                    }

                    if (!skipDesktop) {
                        ClientController.openLink(url, 0, "openjs", 1542990043);
                        return;
                    }
                }

                if (BrowserLauncher.osName.startsWith("mac")) {
                    if (check <= 1440321187) {
                        return;
                    }

                    ClientController.openLink(url, 1, macTarget, 1855909061);
                } else {
                    ClientController.openLink(url, 2, "openjs", 1895771575);
                }
            } else {
                // Without useBrowser, mode 3 is always used whatever the OS.
                ClientController.openLink(url, 3, "openjs", 1533347857);
            }

        } catch (RuntimeException e) {
            throw SpriteLoader.wrapError(e, "o.j(" + ')');
        }
    }

    /**
     * Blends two RGB colours by alpha out of 256: alpha 0 gives from, and higher alpha moves
     * toward to.
     */
    static final int blendColor(int from, int to, int alpha, byte check) {
        try {
            int inverse = 256 - alpha;
            // Red and blue share one multiply through the 0xFF00FF mask, and green uses 0xFF00;
            // the top byte of both inputs is ignored. From 0x000000 to 0xFFFFFF at alpha 128 gives
            // 0x7F7F7F.
            return ((to & 16711935) * alpha + (from & 16711935) * inverse & -16711936) + (alpha * (to & '\uff00') + inverse * (from & '\uff00') & 16711680) >> 8;
        } catch (RuntimeException e) {
            throw SpriteLoader.wrapError(e, "o.c(" + ')');
        }
    }
}
