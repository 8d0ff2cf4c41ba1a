/**
 * Keeps a walking entity's route as a short queue of tile waypoints in waypointX, waypointY and
 * waypointFlags, with index 0 holding the newest point. The walk methods either push a nearby
 * target onto the queue or, for a direct or distant target, empty it and move the head to the
 * target while recomputing targetX and targetY. The step methods push the tile next to the head in
 * one of eight directions, and the reset methods only zero the count and idleTicks. A separate
 * four-entry table records points with a 70-tick expiry, and registerEntry feeds shared message
 * caches.
 */
public abstract class WalkPath extends BaseWidget {
    int stepTimer;
    int moveMode;
    int turnCount;
    int runCount;
    int stepScale;
    boolean runEnabled;
    int routeStart;
    int routeEnd;
    int sumX;
    int routeLength;
    int lastX;
    int lastY;
    int pathLimit;
    String label;

    int idleTicks;
    int clickCount;
    boolean forced;

    int heading;
    int speedBoost;
    /**
     * Together with slotY and slotExpiry, forms the four-entry table used by addSlot.
     */
    int[] slotX;
    int sourceTile;
    int[] slotExpiry;
    int lastStepCount;
    int targetY;
    int blockedFlag;
    int offsetBase;
    int moveFlags;
    int regionBase;

    int routeTicks;
    int stepHold;
    int nextIndex;
    int markerX;
    int markerY;
    int dirtyTick;
    int cacheTicks;
    int facingHint;
    int lockTicks;

    int waitTicks;
    int pendingX;
    int pendingY;
    int[] slotY;

    int revision;
    int targetX;
    int stallCount;

    int bufferedSteps;
    /**
     * Holds 10 entries once constructed; index 0 is the current head that new targets are measured
     * against.
     */
    int[] waypointX;
    int tickPhase;
    int anchorLevel;
    int arrayLimit;
    int recentCount;
    int timeout;
    int maxWaypointAge;
    int walkMode;
    int waypointCount;
    int baseLevel;
    int[] waypointY;
    /**
     * Each waypoint's flag is false for points pushed by the walk methods and is the caller's
     * direct value for points pushed by the step methods.
     */
    boolean[] waypointFlags;
    int pathReady;

    boolean started;

    /**
     * Default answer of false; the method is not final, so a subclass can override it.
     */
    boolean isRunning() {
        return false;
    }

    /**
     * Queues a target tile or restarts the route there. A guard at or below -2116969456 makes the
     * checked branches return or throw, and any RuntimeException is rewrapped under the tag aa.x.
     */
    final void addWaypoint(int x, int y, boolean direct, int guard) {
        try {
            // When 685373615 * blockedFlag is not -1 and the definition it names reports a
            // resetMode product of 1, blockedFlag is put back to 564896177, the value the
            // constructor starts with.
            if (685373615 * blockedFlag != -1) {
                if (guard <= -2116969456) {
                    throw new IllegalStateException();
                }

                if (TimedDefinition.getDefinition(685373615 * blockedFlag, (byte) 3).resetMode * 422386895 == 1) {
                    if (guard <= -2116969456) {
                        throw new IllegalStateException();
                    }

                    blockedFlag = 564896177;
                }
            }

            // A non-direct target within 8 tiles of the head on both axes is queued. For example,
            // head (100,100) and target (105,97) give dx 5 and dy -3, so the target is queued,
            // while (110,100) gives dx 10 and falls through to the restart.
            if (!direct) {
                if (guard <= -2116969456) {
                    return;
                }
                int dx = x - waypointX[0];
                int dy = y - waypointY[0];
                if (dx >= -8) {
                    if (guard <= -2116969456) {
                        throw new IllegalStateException();
                    }

                    if (dx <= 8) {
                        if (guard <= -2116969456) {
                            throw new IllegalStateException();
                        }

                        if (dy >= -8) {
                            if (guard <= -2116969456) {
                                throw new IllegalStateException();
                            }

                            if (dy <= 8) {
                                if (guard <= -2116969456) {
                                    return;
                                }
                                // The count is adjusted only while its product with -1364815893 is
                                // below 9, and that product then sets where the shift starts.
                                if (waypointCount * -1364815893 < 9) {
                                    if (guard <= -2116969456) {
                                        throw new IllegalStateException();
                                    }

                                    waypointCount -= 1448533821;
                                }
                                // Copies from the top index down so each entry moves before its
                                // slot is overwritten, which frees index 0 for the new target.
                                for (int i = waypointCount * -1364815893; i > 0; i--) {
                                    if (guard <= -2116969456) {
                                        return;
                                    }
                                    waypointX[i] = waypointX[i - 1];
                                    waypointY[i] = waypointY[i - 1];
                                    waypointFlags[i] = waypointFlags[i - 1];
                                }
                                waypointX[0] = x;
                                waypointY[0] = y;
                                // Walk-queued points always carry false, unlike step-queued ones.
                                waypointFlags[0] = false;
                                return;
                            }
                        }
                    }
                }
            }
            // A direct or distant target drops the queue: the count, idleTicks and pathReady go to
            // zero and the head becomes the target.
            waypointCount = 0;
            idleTicks = 0;
            pathReady = 0;
            waypointX[0] = x;
            waypointY[0] = y;
            // targetX and targetY are rebuilt from stepScale and the new head using the fixed
            // multipliers shown, so they follow the jump.
            targetX = -1272147008 * stepScale + waypointX[0] * 1303393664;
            targetY = 893782848 * stepScale + waypointY[0] * -1446526848;
        } catch (RuntimeException e) {
            throw Projectile.wrapException(e, "aa.x(" + ')');
        }
    }

    /**
     * Default false; subclasses can override it.
     */
    boolean isBusy() {
        return false;
    }

    /**
     * Finds the RecentMessages for id in ObjectCache.pendingByKey, creating and storing one first
     * so later calls with the same id reuse it. It then pushes the entry, records it in
     * recentCache keyed by itself with its timestamp product, appends it to ObjectCache.queue and
     * stamps client.messageCycle from client.cycle.
     */
    static void registerEntry(int id, String name, String kind, String tag, int tick) {
        try {
            RecentMessages messages = (RecentMessages) ObjectCache.pendingByKey.get(id);
            if (messages == null) {
                messages = new RecentMessages();
                ObjectCache.pendingByKey.put(id, messages);
            }
            TimedDefinition entry = messages.push(id, name, kind, tag, -1218903346);
            ObjectCache.recentCache.put(entry, entry.timestamp * -1466048779);
            ObjectCache.queue.add(entry);
            client.messageCycle = client.cycle * 460826343;
        } catch (RuntimeException e) {
            throw Projectile.wrapException(e, "aa.k(" + ')');
        }
    }

    /**
     * Returns false unless a subclass overrides it.
     */
    boolean shouldStop(byte mode) {
        try {
            return false;
        } catch (RuntimeException e) {
            throw Projectile.wrapException(e, "aa.k(" + ')');
        }
    }

    /**
     * Clears only the count and idleTicks; the arrays and head stay, so a later non-direct walk
     * still measures distance from the old head.
     */
    final void reset() {
        waypointCount = 0;
        idleTicks = 0;
    }

    /**
     * Follows the same rule as addWaypoint but without the guard checks or exception wrapping; the
     * byte passed to getDefinition is the only difference between the walkTo variants.
     */
    final void walkTo(int x, int y, boolean direct) {
        if (685373615 * blockedFlag != -1 && TimedDefinition.getDefinition(685373615 * blockedFlag, (byte) 33).resetMode * 422386895 == 1) {
            blockedFlag = 564896177;
        }
        if (!direct) {
            int dx = x - waypointX[0];
            int dy = y - waypointY[0];
            if (dx >= -8 && dx <= 8 && dy >= -8 && dy <= 8) {
                if (waypointCount * -1364815893 < 9) {
                    waypointCount -= 1448533821;
                }
                for (int i = waypointCount * -1364815893; i > 0; i--) {
                    waypointX[i] = waypointX[i - 1];
                    waypointY[i] = waypointY[i - 1];
                    waypointFlags[i] = waypointFlags[i - 1];
                }
                waypointX[0] = x;
                waypointY[0] = y;
                waypointFlags[0] = false;
                return;
            }
        }
        waypointCount = 0;
        idleTicks = 0;
        pathReady = 0;
        waypointX[0] = x;
        waypointY[0] = y;
        targetX = -1272147008 * stepScale + waypointX[0] * 1303393664;
        targetY = 893782848 * stepScale + waypointY[0] * -1446526848;
    }

    /**
     * Identical to walkTo apart from the byte given to getDefinition.
     */
    final void walkToStep(int x, int y, boolean direct) {
        if (685373615 * blockedFlag != -1 && TimedDefinition.getDefinition(685373615 * blockedFlag, (byte) 44).resetMode * 422386895 == 1) {
            blockedFlag = 564896177;
        }
        if (!direct) {
            int dx = x - waypointX[0];
            int dy = y - waypointY[0];
            if (dx >= -8 && dx <= 8 && dy >= -8 && dy <= 8) {
                if (waypointCount * -1364815893 < 9) {
                    waypointCount -= 1448533821;
                }
                for (int i = waypointCount * -1364815893; i > 0; i--) {
                    waypointX[i] = waypointX[i - 1];
                    waypointY[i] = waypointY[i - 1];
                    waypointFlags[i] = waypointFlags[i - 1];
                }
                waypointX[0] = x;
                waypointY[0] = y;
                waypointFlags[0] = false;
                return;
            }
        }
        waypointCount = 0;
        idleTicks = 0;
        pathReady = 0;
        waypointX[0] = x;
        waypointY[0] = y;
        targetX = -1272147008 * stepScale + waypointX[0] * 1303393664;
        targetY = 893782848 * stepScale + waypointY[0] * -1446526848;
    }

    /**
     * Same clearing as reset, with failures wrapped under the tag aa.t.
     */
    final void resetPath(int guard) {
        try {
            waypointCount = 0;
            idleTicks = 0;
        } catch (RuntimeException e) {
            throw Projectile.wrapException(e, "aa.t(" + ')');
        }
    }

    /**
     * Pushes the tile next to the head in direction dir: 0 (-1,+1), 1 (0,+1), 2 (+1,+1), 3 (-1,0),
     * 4 (+1,0), 5 (-1,-1), 6 (0,-1), 7 (+1,-1). A dir outside 0..7 pushes a copy of the head.
     */
    final void queueStep(int dir, boolean direct, int guard) {
        // With any guard other than -1710941019, the checked branches throw IllegalStateException,
        // which the catch rewraps under aa.q.
        try {
            int nextX = waypointX[0];
            int nextY = waypointY[0];
            if (dir == 0) {
                if (guard != -1710941019) {
                    throw new IllegalStateException();
                }

                nextX--;
                nextY++;
            }
            if (1 == dir) {
                if (guard != -1710941019) {
                    throw new IllegalStateException();
                }

                nextY++;
            }
            if (2 == dir) {
                nextX++;
                nextY++;
            }
            if (3 == dir) {
                if (guard != -1710941019) {
                    throw new IllegalStateException();
                }

                nextX--;
            }
            if (dir == 4) {
                if (guard != -1710941019) {
                    throw new IllegalStateException();
                }

                nextX++;
            }
            if (dir == 5) {
                if (guard != -1710941019) {
                    throw new IllegalStateException();
                }

                nextX--;
                nextY--;
            }
            if (6 == dir) {
                nextY--;
            }
            // For example, head (50,60) with dir 7 gives (51,59).
            if (7 == dir) {
                if (guard != -1710941019) {
                    throw new IllegalStateException();
                }

                nextX++;
                nextY--;
            }
            // Applies the same blockedFlag reset as the walk methods, before the queue shifts.
            if (blockedFlag * 685373615 != -1) {
                if (guard != -1710941019) {
                    throw new IllegalStateException();
                }

                if (TimedDefinition.getDefinition(685373615 * blockedFlag, (byte) 22).resetMode * 422386895 == 1) {
                    if (guard != -1710941019) {
                        throw new IllegalStateException();
                    }

                    blockedFlag = 564896177;
                }
            }
            if (waypointCount * -1364815893 < 9) {
                if (guard != -1710941019) {
                    throw new IllegalStateException();
                }

                waypointCount -= 1448533821;
            }
            for (int i = waypointCount * -1364815893; i > 0; i--) {
                if (guard != -1710941019) {
                    throw new IllegalStateException();
                }

                waypointX[i] = waypointX[i - 1];
                waypointY[i] = waypointY[i - 1];
                waypointFlags[i] = waypointFlags[i - 1];
            }
            waypointX[0] = nextX;
            waypointY[0] = nextY;
            // Unlike the walk methods, a step keeps the caller's direct flag.
            waypointFlags[0] = direct;
        } catch (RuntimeException e) {
            throw Projectile.wrapException(e, "aa.q(" + ')');
        }
    }

    /**
     * Same walk rule as walkTo; only the byte given to getDefinition differs.
     */
    final void walkToAlt(int x, int y, boolean direct) {
        if (685373615 * blockedFlag != -1 && TimedDefinition.getDefinition(685373615 * blockedFlag, (byte) 102).resetMode * 422386895 == 1) {
            blockedFlag = 564896177;
        }
        if (!direct) {
            int dx = x - waypointX[0];
            int dy = y - waypointY[0];
            if (dx >= -8 && dx <= 8 && dy >= -8 && dy <= 8) {
                if (waypointCount * -1364815893 < 9) {
                    waypointCount -= 1448533821;
                }
                for (int i = waypointCount * -1364815893; i > 0; i--) {
                    waypointX[i] = waypointX[i - 1];
                    waypointY[i] = waypointY[i - 1];
                    waypointFlags[i] = waypointFlags[i - 1];
                }
                waypointX[0] = x;
                waypointY[0] = y;
                waypointFlags[0] = false;
                return;
            }
        }
        waypointCount = 0;
        idleTicks = 0;
        pathReady = 0;
        waypointX[0] = x;
        waypointY[0] = y;
        targetX = -1272147008 * stepScale + waypointX[0] * 1303393664;
        targetY = 893782848 * stepScale + waypointY[0] * -1446526848;
    }

    /**
     * Again the walkTo rule, with its own getDefinition byte.
     */
    final void walkToRun(int x, int y, boolean direct) {
        if (685373615 * blockedFlag != -1 && TimedDefinition.getDefinition(685373615 * blockedFlag, (byte) 72).resetMode * 422386895 == 1) {
            blockedFlag = 564896177;
        }
        if (!direct) {
            int dx = x - waypointX[0];
            int dy = y - waypointY[0];
            if (dx >= -8 && dx <= 8 && dy >= -8 && dy <= 8) {
                if (waypointCount * -1364815893 < 9) {
                    waypointCount -= 1448533821;
                }
                for (int i = waypointCount * -1364815893; i > 0; i--) {
                    waypointX[i] = waypointX[i - 1];
                    waypointY[i] = waypointY[i - 1];
                    waypointFlags[i] = waypointFlags[i - 1];
                }
                waypointX[0] = x;
                waypointY[0] = y;
                waypointFlags[0] = false;
                return;
            }
        }
        waypointCount = 0;
        idleTicks = 0;
        pathReady = 0;
        waypointX[0] = x;
        waypointY[0] = y;
        targetX = -1272147008 * stepScale + waypointX[0] * 1303393664;
        targetY = 893782848 * stepScale + waypointY[0] * -1446526848;
    }

    /**
     * Sets every tracked field to a fixed starting value and allocates the four-entry slot table
     * and the 10-entry waypoint arrays, which the walk and step methods index without further
     * checks.
     */
    WalkPath() {
        super();
        try {
            started = false;
            stepScale = 1618277669;
            moveMode = -1414458253;
            arrayLimit = -1293854393;
            routeEnd = -40401417;
            sumX = 1826562161;
            routeLength = -86800121;
            lastX = 1001320099;
            lastY = -325396655;
            pathLimit = 1028734941;
            label = null;
            forced = false;
            timeout = 362502164;
            heading = 0;
            speedBoost = 0;
            slotX = new int[4];
            slotY = new int[4];
            slotExpiry = new int[4];
            lastStepCount = -2128847992;
            tickPhase = 67454609;
            moveFlags = 0;
            regionBase = 0;
            routeTicks = 1315051027;
            stepHold = 0;
            clickCount = 0;
            // This starting value is the one the walk and step methods restore when a definition's
            // resetMode allows it.
            blockedFlag = 564896177;
            markerY = 0;
            dirtyTick = 0;
            cacheTicks = 0;
            facingHint = 0;
            lockTicks = 498022351;
            waitTicks = 0;
            nextIndex = 0;
            sourceTile = 0;
            recentCount = 1968387608;
            turnCount = 0;
            walkMode = -435226144;
            waypointCount = 0;
            // Ten entries bound the waypoint queue; every walk method reads index 0, so these
            // arrays must exist before any walk call.
            waypointX = new int[10];
            waypointY = new int[10];
            waypointFlags = new boolean[10];
            pathReady = 0;
            idleTicks = 0;
        } catch (RuntimeException e) {
            throw Projectile.wrapException(e, "aa.<init>(" + ')');
        }
    }

    /**
     * The walkTo rule again, with another getDefinition byte.
     */
    final void walkToWide(int x, int y, boolean direct) {
        if (685373615 * blockedFlag != -1 && TimedDefinition.getDefinition(685373615 * blockedFlag, (byte) 29).resetMode * 422386895 == 1) {
            blockedFlag = 564896177;
        }
        if (!direct) {
            int dx = x - waypointX[0];
            int dy = y - waypointY[0];
            if (dx >= -8 && dx <= 8 && dy >= -8 && dy <= 8) {
                if (waypointCount * -1364815893 < 9) {
                    waypointCount -= 1448533821;
                }
                for (int i = waypointCount * -1364815893; i > 0; i--) {
                    waypointX[i] = waypointX[i - 1];
                    waypointY[i] = waypointY[i - 1];
                    waypointFlags[i] = waypointFlags[i - 1];
                }
                waypointX[0] = x;
                waypointY[0] = y;
                waypointFlags[0] = false;
                return;
            }
        }
        waypointCount = 0;
        idleTicks = 0;
        pathReady = 0;
        waypointX[0] = x;
        waypointY[0] = y;
        targetX = -1272147008 * stepScale + waypointX[0] * 1303393664;
        targetY = 893782848 * stepScale + waypointY[0] * -1446526848;
    }

    /**
     * Uses the same direction table and shift as queueStep, without the guard checks or exception
     * wrapping.
     */
    final void stepDirection(int dir, boolean direct) {
        int nextX = waypointX[0];
        int nextY = waypointY[0];
        if (dir == 0) {
            nextX--;
            nextY++;
        }
        if (1 == dir) {
            nextY++;
        }
        if (2 == dir) {
            nextX++;
            nextY++;
        }
        if (3 == dir) {
            nextX--;
        }
        if (dir == 4) {
            nextX++;
        }
        if (dir == 5) {
            nextX--;
            nextY--;
        }
        if (6 == dir) {
            nextY--;
        }
        if (7 == dir) {
            nextX++;
            nextY--;
        }
        if (blockedFlag * 685373615 != -1 && TimedDefinition.getDefinition(685373615 * blockedFlag, (byte) 24).resetMode * 422386895 == 1) {
            blockedFlag = 564896177;
        }
        if (waypointCount * -1364815893 < 9) {
            waypointCount -= 1448533821;
        }
        for (int i = waypointCount * -1364815893; i > 0; i--) {
            waypointX[i] = waypointX[i - 1];
            waypointY[i] = waypointY[i - 1];
            waypointFlags[i] = waypointFlags[i - 1];
        }
        waypointX[0] = nextX;
        waypointY[0] = nextY;
        waypointFlags[0] = direct;
    }

    /**
     * Returns false unless a subclass overrides it.
     */
    boolean isIdle() {
        return false;
    }

    /**
     * clearPath and clearQueue both zero only waypointCount and idleTicks, leaving pathReady and
     * the head as they were.
     */
    final void clearPath() {
        waypointCount = 0;
        idleTicks = 0;
    }

    final void clearQueue() {
        waypointCount = 0;
        idleTicks = 0;
    }

    final void addSlot(int x, int y, int time) {
        // fills the first expired slot; each entry lives 70 ticks
        for (int slot = 0; slot < 4; slot++) {
            // The test is <=, so an entry stored at time 100 expires at 170 and can be reused by a
            // call with time 170; if all four entries are still live, the point is dropped.
            if (slotExpiry[slot] <= time) {
                slotX[slot] = x;
                slotY[slot] = y;
                slotExpiry[slot] = time + 70;
                return;
            }
        }
    }

    /**
     * Performs the same table update as addSlot; a guard at or below -1653193390 throws on the
     * first pass, and the exception is wrapped under aa.y.
     */
    final void addSlotChecked(int x, int y, int time, int guard) {
        try {
            for (int slot = 0; slot < 4; slot++) {
                if (guard <= -1653193390) {
                    throw new IllegalStateException();
                }
                if (slotExpiry[slot] <= time) {
                    slotX[slot] = x;
                    slotY[slot] = y;
                    slotExpiry[slot] = time + 70;
                    return;
                }
            }
        } catch (RuntimeException e) {
            throw Projectile.wrapException(e, "aa.y(" + ')');
        }
    }

    /**
     * Reports whether bit 28 of flags is set, so flags 0x10000000 gives true and 0x08000000 gives
     * false.
     */
    public static boolean hasFlagBit(int flags, int bit) {
        try {
            return (flags >> 28 & 1) != 0;
        } catch (RuntimeException e) {
            throw Projectile.wrapException(e, "aa.k(" + ')');
        }
    }
}
