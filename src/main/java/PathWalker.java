/*
 * Keeps one actor's movement and display state: a ten-slot tile queue (pathX, pathY, pathRun) with
 * the newest tile in slot 0, four hit-splat slots that expire at a stored cycle, and many
 * animation, turn and facing fields. Position setters either push a nearby tile onto the queue or,
 * when forced or too far away, empty the queue and recompute localX and localY from the tile. Step
 * methods turn a direction code 0 to 7 into the neighbouring tile of slot 0 and push it the same
 * way. Marker methods reuse the first expired splat slot. Two static helpers open the preferences
 * file and snapshot mouse input, and many small methods only forward to one of these
 * implementations.
 */
import java.io.File;
import java.io.IOException;

public abstract class PathWalker extends BaseWidget {

   /**
    * Reset to 0 together with pathLength and pathStep when a position setter restarts the path;
    * clearPath and resetPath leave it unchanged.
    */
   int pathCursor;
   int localY;
   public static final int DEFAULT_OFFSET = 44;
   int actionCounter;
   int maxIdle;
   int walkDelay;
   int runDelay;
   int graphicId;
   int graphicFrame;
   int turnSpeed;
   boolean isRunning;
   int tileScale;
   int lastDirection;
   int graphicHeight;
   boolean isLegacy;
   int timeout;
   int graphicStart;
   int hitCount;
   /**
    * Parallel with hitSplatTypes and hitSplatCycles: slot i holds one marker, and the marker
    * methods treat it as free once hitSplatCycles[i] is at or below the given time.
    */
   int[] hitSplatValues;
   int hitDelay;
   int[] hitSplatTypes;
   String overheadText;
   int overheadTextColor;
   int overheadTextEffect;
   int animStart;
   int animLoops;
   static final int UNIT_SCALE = 1024;
   int startOffset;
   int targetOrientation;
   int queueTimer;
   int targetId;
   // The actor this one faces; the login resets it for every player and NPC.
   int targetIndex;
   int[] hitSplatCycles;
   int lastHit;
   int zoomLevel;
   int pendingAction;
   int idleAnimation;
   int animDelay;
   int animCycle;
   int turnRate;
   int phase;
   int priority;
   int moveStartX;
   int moveStartY;
   int moveEndX;
   int moveEndY;
   int moveStartCycle;
   int moveEndCycle;
   int moveDirection;
   int orientation;
   int hasTarget;
   int facing;
   int rotation;
   int pathLength;
   /**
    * Slot 0 is the most recent tile; every push copies slot i-1 into slot i from the top down, so
    * older tiles move to higher indices. pathY and pathRun are shifted in step with it.
    */
   int[] pathX;
   int[] pathY;
   boolean[] pathRun;
   int localX;
   int pathStep;
   int animFrame;
   int carryCount;
   static int instanceCount;

   /**
    * Moves the actor to tile (x, y) and keeps the queue when possible. If reset is false and the
    * tile is within 8 tiles of slot 0 on both axes, the queue is shifted and the tile is pushed as
    * a walk step. Otherwise the queue is emptied and the local position is recomputed. Callers
    * must pass a guard above -43742683; lower values make the method throw or return without
    * changing anything.
    */
   final void setPathStart(int x, int y, boolean reset, int guard) {
      try {
         // A set target (read value not -1) is dropped, back to its constructor value, when its
         // definition from Definitions.getArrowSprites reads clipFlagA as 1.
         if(-1 != this.targetId * 1647325343) {
            if(guard <= -43742683) {
               throw new IllegalStateException();
            }

            if(Definitions.getArrowSprites(this.targetId * 1647325343, (byte) 0).clipFlagA * -484979961 == 1) {
               if(guard <= -43742683) {
                  throw new IllegalStateException();
               }

               this.targetId = 821761185;
            }
         }

         // Example: slot 0 at (3200, 3200) and a new tile at (3205, 3195) give deltas 5 and -5, so
         // the tile is queued. (3210, 3200) gives deltaX 10 and falls through to the restart
         // below.
         if(!reset) {
            int deltaX = x - this.pathX[0];
            int deltaY = y - this.pathY[0];
            if(deltaX >= -8) {
               if(guard <= -43742683) {
                  return;
               }

               if(deltaX <= 8 && deltaY >= -8) {
                  if(guard <= -43742683) {
                     throw new IllegalStateException();
                  }

                  if(deltaY <= 8) {
                     // pathLength only changes while its read value is below 9. The shift below
                     // then runs from that read length down to index 1.
                     if(this.pathLength * 2120122927 < 9) {
                        if(guard <= -43742683) {
                           throw new IllegalStateException();
                        }

                        this.pathLength -= 97254193;
                     }

                     // shift the queued steps back by one
                     for(int i = this.pathLength * 2120122927; i > 0; --i) {
                        if(guard <= -43742683) {
                           throw new IllegalStateException();
                        }

                        this.pathX[i] = this.pathX[i - 1];
                        this.pathY[i] = this.pathY[i - 1];
                        this.pathRun[i] = this.pathRun[i - 1];
                     }

                     this.pathX[0] = x;
                     this.pathY[0] = y;
                     // A tile pushed by a position update is always marked as walking, not
                     // running.
                     this.pathRun[0] = false;
                     return;
                  }
               }
            }
         }

         // too far away or forced: restart the path at the given tile
         this.pathLength = 0;
         this.pathStep = 0;
         this.pathCursor = 0;
         this.pathX[0] = x;
         this.pathY[0] = y;
         // Both local coordinates come from the same tile value just written to slot 0 plus a
         // tileScale term, so position and queue agree after the restart.
         this.localX = -139651392 * this.tileScale + this.pathX[0] * 1650389376;
         this.localY = -835243968 * this.tileScale + 511765632 * this.pathY[0];
      } catch (RuntimeException e) {
         throw ErrorHandler.wrapError(e, "aw.y(" + ')');
      }
   }

   /**
    * Pushes the tile next to slot 0 in direction dir, with the given run flag. Direction codes: 0
    * (-1,+1), 1 (0,+1), 2 (+1,+1), 3 (-1,0), 4 (+1,0), 5 (-1,-1), 6 (0,-1), 7 (+1,-1). Any other
    * code pushes a copy of slot 0. Example: slot 0 at (50, 60) with dir 2 pushes (51, 61). The
    * guard must equal -548715931, or some branches throw IllegalStateException.
    */
   final void addWalkStep(int dir, boolean run, int guard) {
      try {
         int stepX = this.pathX[0];
         int stepY = this.pathY[0];
         if(dir == 0) {
            if(guard != -548715931) {
               throw new IllegalStateException();
            }

            --stepX;
            ++stepY;
         }

         if(1 == dir) {
            ++stepY;
         }

         if(2 == dir) {
            if(guard != -548715931) {
               throw new IllegalStateException();
            }

            ++stepX;
            ++stepY;
         }

         if(3 == dir) {
            if(guard != -548715931) {
               throw new IllegalStateException();
            }

            --stepX;
         }

         if(4 == dir) {
            ++stepX;
         }

         if(dir == 5) {
            if(guard != -548715931) {
               throw new IllegalStateException();
            }

            --stepX;
            --stepY;
         }

         if(dir == 6) {
            if(guard != -548715931) {
               throw new IllegalStateException();
            }

            --stepY;
         }

         if(dir == 7) {
            if(guard != -548715931) {
               throw new IllegalStateException();
            }

            ++stepX;
            --stepY;
         }

         // The same target check as in setPathStart runs on every queued step.
         if(-1 != this.targetId * 1647325343) {
            if(guard != -548715931) {
               throw new IllegalStateException();
            }

            if(Definitions.getArrowSprites(this.targetId * 1647325343, (byte) 0).clipFlagA * -484979961 == 1) {
               if(guard != -548715931) {
                  throw new IllegalStateException();
               }

               this.targetId = 821761185;
            }
         }

         if(2120122927 * this.pathLength < 9) {
            if(guard != -548715931) {
               throw new IllegalStateException();
            }

            this.pathLength -= 97254193;
         }

         // Copying runs from the highest index down, so each entry is moved before the slot below
         // it overwrites it.
         for(int i = 2120122927 * this.pathLength; i > 0; --i) {
            if(guard != -548715931) {
               throw new IllegalStateException();
            }

            this.pathX[i] = this.pathX[i - 1];
            this.pathY[i] = this.pathY[i - 1];
            this.pathRun[i] = this.pathRun[i - 1];
         }

         this.pathX[0] = stepX;
         this.pathY[0] = stepY;
         this.pathRun[0] = run;
      } catch (RuntimeException e) {
         throw ErrorHandler.wrapError(e, "aw.p(" + ')');
      }
   }

   /**
    * Empties the queue by zeroing pathLength and pathStep only. Slot 0, pathCursor and
    * localX/localY keep their values, so the next push still starts from the last tile.
    */
   final void clearPath() {
      this.pathLength = 0;
      this.pathStep = 0;
   }

   /**
    * Does the same as clearPath; the guard is not read.
    */
   final void resetPathIndexed(int guard) {
      try {
         this.pathLength = 0;
         this.pathStep = 0;
      } catch (RuntimeException e) {
         throw ErrorHandler.wrapError(e, "aw.q(" + ')');
      }
   }

   /**
    * Starts with an empty path and ten-slot queue arrays, four empty hit-splat slots, and fixed
    * starting values for the timing, turn and target fields that the other methods read through
    * their multipliers.
    */
   PathWalker() {
      try {
         this.isRunning = false;
         this.tileScale = -1812647143;
         this.walkDelay = -1915601577;
         this.runDelay = -1771909735;
         this.lastHit = 274256809;
         this.hitDelay = -645107359;
         this.turnSpeed = 1371640443;
         this.turnRate = 514284795;
         this.priority = 1417997611;
         this.lastDirection = 479130233;
         this.overheadText = null;
         this.timeout = 1424062716;
         this.phase = 0;
         this.hitCount = 0;
         // Four splat slots. The marker methods scan exactly indices 0 to 3, so these sizes must
         // stay at 4.
         this.hitSplatTypes = new int[4];
         this.hitSplatValues = new int[4];
         this.hitSplatCycles = new int[4];
         this.maxIdle = 1376304024;
         this.animStart = 990422189;
         this.animLoops = 0;
         this.hasTarget = 0;
         this.startOffset = 278541697;
         this.targetOrientation = 0;
         this.queueTimer = 278541697;
         this.targetId = 821761185;
         this.actionCounter = 0;
         this.animFrame = 0;
         this.zoomLevel = 0;
         this.pendingAction = 0;
         this.idleAnimation = -897046349;
         this.animDelay = 0;
         this.animCycle = 0;
         this.moveDirection = 0;
         this.orientation = -1871246744;
         this.carryCount = 0;
         this.rotation = 1954972384;
         this.pathLength = 0;
         // Ten slots, indexed from 0 up to the read pathLength by the shift loops.
         this.pathX = new int[10];
         this.pathY = new int[10];
         this.pathRun = new boolean[10];
         this.pathCursor = 0;
         this.pathStep = 0;
      } catch (RuntimeException e) {
         throw ErrorHandler.wrapError(e, "aw.<init>(" + ')');
      }
   }

   /**
    * Stores a marker (x into hitSplatTypes, y into hitSplatValues) in the first slot whose expiry
    * cycle is at or below time, and sets that slot to expire 70 cycles later. If all four slots
    * are still live, the marker is dropped. The guard must be below 1. Example: cycles {100, 0, 0,
    * 0} with time 50 fill slot 1 and set its expiry to 120.
    */
   final void addMarker(int x, int y, int time, byte guard) {
      try {
         for(int i = 0; i < 4; ++i) {
            if(guard >= 1) {
               throw new IllegalStateException();
            }

            if(this.hitSplatCycles[i] <= time) {
               if(guard >= 1) {
                  throw new IllegalStateException();
               }

               this.hitSplatTypes[i] = x;
               this.hitSplatValues[i] = y;
               this.hitSplatCycles[i] = time + 70;
               return;
            }
         }
      } catch (RuntimeException e) {
         throw ErrorHandler.wrapError(e, "aw.t(" + ')');
      }
   }

   /**
    * Returns false here. checkFlag, and through it isVisible and isReady, answer with this value
    * unless a subclass overrides it.
    */
   boolean canMove() {
      return false;
   }

   /**
    * Returns false in this class; nothing shown here calls it.
    */
   boolean isLocked() {
      return false;
   }

   /**
    * Same logic as setPathStart without the guard checks. This is the implementation that moveTo,
    * setPosition and teleport forward to.
    */
   final void setPathStartDirect(int x, int y, boolean reset) {
      if(-1 != this.targetId * 1647325343 && Definitions.getArrowSprites(this.targetId * 1647325343, (byte) 0).clipFlagA * -484979961 == 1) {
         this.targetId = 821761185;
      }

      if(!reset) {
         int deltaX = x - this.pathX[0];
         int deltaY = y - this.pathY[0];
         // All four bounds are inclusive, so a delta of exactly 8 on an axis still counts as near.
         if(deltaX >= -8 && deltaX <= 8 && deltaY >= -8 && deltaY <= 8) {
            if(this.pathLength * 2120122927 < 9) {
               this.pathLength -= 97254193;
            }

            for(int i = this.pathLength * 2120122927; i > 0; --i) {
               this.pathX[i] = this.pathX[i - 1];
               this.pathY[i] = this.pathY[i - 1];
               this.pathRun[i] = this.pathRun[i - 1];
            }

            this.pathX[0] = x;
            this.pathY[0] = y;
            this.pathRun[0] = false;
            return;
         }
      }

      this.pathLength = 0;
      this.pathStep = 0;
      this.pathCursor = 0;
      this.pathX[0] = x;
      this.pathY[0] = y;
      this.localX = -139651392 * this.tileScale + this.pathX[0] * 1650389376;
      this.localY = -835243968 * this.tileScale + 511765632 * this.pathY[0];
   }

   /**
    * Same push logic as addWalkStep without the guard.
    */
   final void queueStep(int dir, boolean run) {
      int stepX = this.pathX[0];
      int stepY = this.pathY[0];
      if(dir == 0) {
         --stepX;
         ++stepY;
      }

      if(1 == dir) {
         ++stepY;
      }

      if(2 == dir) {
         ++stepX;
         ++stepY;
      }

      if(3 == dir) {
         --stepX;
      }

      if(4 == dir) {
         ++stepX;
      }

      if(dir == 5) {
         --stepX;
         --stepY;
      }

      if(dir == 6) {
         --stepY;
      }

      if(dir == 7) {
         ++stepX;
         --stepY;
      }

      if(-1 != this.targetId * 1647325343 && Definitions.getArrowSprites(this.targetId * 1647325343, (byte) 0).clipFlagA * -484979961 == 1) {
         this.targetId = 821761185;
      }

      if(2120122927 * this.pathLength < 9) {
         this.pathLength -= 97254193;
      }

      for(int i = 2120122927 * this.pathLength; i > 0; --i) {
         this.pathX[i] = this.pathX[i - 1];
         this.pathY[i] = this.pathY[i - 1];
         this.pathRun[i] = this.pathRun[i - 1];
      }

      this.pathX[0] = stepX;
      this.pathY[0] = stepY;
      this.pathRun[0] = run;
   }

   /**
    * Identical to queueStep.
    */
   final void pushStep(int dir, boolean run) {
      int stepX = this.pathX[0];
      int stepY = this.pathY[0];
      if(dir == 0) {
         --stepX;
         ++stepY;
      }

      if(1 == dir) {
         ++stepY;
      }

      if(2 == dir) {
         ++stepX;
         ++stepY;
      }

      if(3 == dir) {
         --stepX;
      }

      if(4 == dir) {
         ++stepX;
      }

      if(dir == 5) {
         --stepX;
         --stepY;
      }

      if(dir == 6) {
         --stepY;
      }

      if(dir == 7) {
         ++stepX;
         --stepY;
      }

      if(-1 != this.targetId * 1647325343 && Definitions.getArrowSprites(this.targetId * 1647325343, (byte) 0).clipFlagA * -484979961 == 1) {
         this.targetId = 821761185;
      }

      if(2120122927 * this.pathLength < 9) {
         this.pathLength -= 97254193;
      }

      for(int i = 2120122927 * this.pathLength; i > 0; --i) {
         this.pathX[i] = this.pathX[i - 1];
         this.pathY[i] = this.pathY[i - 1];
         this.pathRun[i] = this.pathRun[i - 1];
      }

      this.pathX[0] = stepX;
      this.pathY[0] = stepY;
      this.pathRun[0] = run;
   }

   /**
    * Opens the preferences file in "rw" mode, trying the cache-directory file first if it exists,
    * then the home-directory legacy file, then the cache-directory file again. An IOException on
    * an early attempt moves on to the next one. Only a failure of the last attempt becomes a
    * RuntimeException, wrapped by ErrorHandler.wrapError. The guard must be above 4.
    */
   public static AccessFile openPreferences(String suffix, String gameName, boolean skipLegacy, byte guard) {
      try {
         // This name never carries the _rc or _wip suffix, so every build mode shares the same
         // primary file.
         File file = new File(CacheLocation.directory, "preferences" + suffix + ".dat");
         if(file.exists()) {
            try {
               return new AccessFile(file, "rw", 10000L);
            } catch (IOException e) {
               // fall through to the other locations
            }
         }

         String buildSuffix = "";
         // A mode read as 33 adds "_rc" and 34 adds "_wip"; any other mode leaves the suffix
         // empty. Example: suffix "2" with mode 34 looks for
         // studio_<gameName>_preferences2_wip.dat.
         if(33 == ServerState.mode * 1756937199) {
            if(guard <= 4) {
               throw new IllegalStateException();
            }

            buildSuffix = "_rc";
         } else if(34 == 1756937199 * ServerState.mode) {
            if(guard <= 4) {
               throw new IllegalStateException();
            }

            buildSuffix = "_wip";
         }

         File legacyFile = new File(UserHome.directory, "studio_" + gameName + "_preferences" + suffix + buildSuffix + ".dat");
         // The legacy file is tried only when skipLegacy is false and the file already exists.
         if(!skipLegacy) {
            if(guard <= 4) {
               throw new IllegalStateException();
            }

            if(legacyFile.exists()) {
               if(guard <= 4) {
                  throw new IllegalStateException();
               }

               try {
                  return new AccessFile(legacyFile, "rw", 10000L);
               } catch (IOException e) {
                  // fall back to creating the primary file
               }
            }
         }

         // The last attempt uses the primary path even if it did not exist at the first check, so
         // a fresh install ends here.
         try {
            return new AccessFile(file, "rw", 10000L);
         } catch (IOException e) {
            throw new RuntimeException();
         }
      } catch (RuntimeException e) {
         throw ErrorHandler.wrapError(e, "aw.z(" + ')');
      }
   }

   /**
    * Always false; the guard is unused.
    */
   boolean isBlocked(int guard) {
      try {
         return false;
      } catch (RuntimeException e) {
         throw ErrorHandler.wrapError(e, "aw.z(" + ')');
      }
   }

   /**
    * Same slot search as addMarker with a 70-cycle lifetime and no guard. addHitSplat and
    * addHitsplat forward here.
    */
   final void addHitMarker(int x, int y, int time) {
      for(int i = 0; i < 4; ++i) {
         if(this.hitSplatCycles[i] <= time) {
            this.hitSplatTypes[i] = x;
            this.hitSplatValues[i] = y;
            this.hitSplatCycles[i] = time + 70;
            return;
         }
      }
   }

   /**
    * Same slot search, but the expiry is time plus a fixed constant instead of 70.
    */
   final void addTimedMarker(int x, int y, int time) {
      for(int i = 0; i < 4; ++i) {
         if(this.hitSplatCycles[i] <= time) {
            this.hitSplatTypes[i] = x;
            this.hitSplatValues[i] = y;
            this.hitSplatCycles[i] = time + -315192056;
            return;
         }
      }
   }

   final void placeMarker(int x, int y, int time) {
      for(int i = 0; i < 4; ++i) {
         if(this.hitSplatCycles[i] <= time) {
            this.hitSplatTypes[i] = x;
            this.hitSplatValues[i] = y;
            this.hitSplatCycles[i] = time + 70;
            return;
         }
      }
   }

   /**
    * Same slot search, with a different fixed constant added to time for the expiry.
    */
   final void addDelayedMarker(int x, int y, int time) {
      for(int i = 0; i < 4; ++i) {
         if(this.hitSplatCycles[i] <= time) {
            this.hitSplatTypes[i] = x;
            this.hitSplatValues[i] = y;
            this.hitSplatCycles[i] = time + -1651910694;
            return;
         }
      }
   }

   /**
    * Same as addHitMarker.
    */
   final void storeMarker(int x, int y, int time) {
      for(int i = 0; i < 4; ++i) {
         if(this.hitSplatCycles[i] <= time) {
            this.hitSplatTypes[i] = x;
            this.hitSplatValues[i] = y;
            this.hitSplatCycles[i] = time + 70;
            return;
         }
      }
   }

   /**
    * Same push logic as queueStep. step, move and moveInDirection forward here.
    */
   final void appendStep(int dir, boolean run) {
      int stepX = this.pathX[0];
      int stepY = this.pathY[0];
      if(dir == 0) {
         --stepX;
         ++stepY;
      }

      if(1 == dir) {
         ++stepY;
      }

      if(2 == dir) {
         ++stepX;
         ++stepY;
      }

      if(3 == dir) {
         --stepX;
      }

      if(4 == dir) {
         ++stepX;
      }

      if(dir == 5) {
         --stepX;
         --stepY;
      }

      if(dir == 6) {
         --stepY;
      }

      if(dir == 7) {
         ++stepX;
         --stepY;
      }

      if(-1 != this.targetId * 1647325343 && Definitions.getArrowSprites(this.targetId * 1647325343, (byte) 0).clipFlagA * -484979961 == 1) {
         this.targetId = 821761185;
      }

      if(2120122927 * this.pathLength < 9) {
         this.pathLength -= 97254193;
      }

      for(int i = 2120122927 * this.pathLength; i > 0; --i) {
         this.pathX[i] = this.pathX[i - 1];
         this.pathY[i] = this.pathY[i - 1];
         this.pathRun[i] = this.pathRun[i - 1];
      }

      this.pathX[0] = stepX;
      this.pathY[0] = stepY;
      this.pathRun[0] = run;
   }

   /**
    * Copies the live mouse fields into their snapshot fields, each through its multiplier, within
    * one synchronized block on MouseInputHandler.activeListener.
    */
   public static void backupState(int guard) {
      try {
         synchronized(MouseInputHandler.activeListener) {
            MouseInputHandler.snapshotFlags = -858751625 * MouseInputHandler.modifierFlags;
            MouseInputHandler.snapshotEnterX = 32439049 * MouseInputHandler.enterX;
            MouseInputHandler.snapshotEnterY = MouseInputHandler.enterY * 798849249;
            MouseInputHandler.snapshotModifiers = -1523567063 * MouseInputHandler.pressModifiers;
            MouseInputHandler.snapshotPressX = -483110349 * MouseInputHandler.pressX;
            MouseInputHandler.snapshotPressY = -126237837 * MouseInputHandler.pressY;
            MouseInputHandler.snapshotPressTime = 5391577938838581487L * MouseInputHandler.pressTime;
            // Clearing pressModifiers after the copy means the next snapshot sees 0 unless a new
            // press has set it in between.
            MouseInputHandler.pressModifiers = 0;
         }
      } catch (RuntimeException e) {
         throw ErrorHandler.wrapError(e, "aw.h(" + ')');
      }
   }

   /**
    * Same as clearPath.
    */
   final void resetPath() {
      this.pathLength = 0;
      this.pathStep = 0;
   }

   // The actor state under the names the other versions' code uses for it (player and NPC alike);
   // the position is localX/localY for every version.
   /** The actor faced (read * -1596270757): none (-1) until an update block sets one. */
   int interactingIndex = -1967751379;
   int size = 617715047; // 1 tile (read * -23480745, as EntityMover and the NPC update use it)

   // Names the per-tick movement handler (EntityMover.updateMovement, CameraY.updateActorFacing)
   // uses for state that the C files keep no name for; their multipliers are that handler's.
   int stepDelay;
   int movementFrame;
   int movementFrameCycle;
   int animationSteps;
   boolean animationStretches;
   int animationLoops;
   int turnTicks;
   int walkAnimation;
   int walkBackAnimation;
   int walkLeftAnimation;
   int walkRightAnimation;
   int turnLeftAnimation;
   int turnRightAnimation;
   int runAnimation;
   int turnSequence;
   int turnLeftSequence;
   int turnRightSequence;
   int spotAnimationFrameCycle;
   int spotAnimationStartCycle;
   int faceTileX;
   int faceTileY;
   int forceMoveStartX;
   int forceMoveStartY;
   int forceMoveEndX;
   int forceMoveEndY;
   boolean forceText;

   // Actor state under the names the C files (Player, ObjectDefinition6, RsaKeys, ObjectSupport)
   // use; their multipliers agree, so these are the one copy for version C.
   int prevX;
   int pauseTicks;
   int resetCount;
   /** The spot animation on the actor (read * 1305815823): none (-1) until an update sets one. */
   int cooldown = -1279943663;
   int lockTicks;
   int finishedCount;
   int baseDelay;
   int lastTick;
   int speedBoost;
   int soundId;
   int flagA;
   int flagB;
   int moveCounter;
   int pathIndex;
   int tickBudget;
   int health;
   int healthMax;
   int healthBarCycle;
   int height;
   int overheadTextCycle;
   boolean overheadTextMuted;
   int drawDelay;
   boolean runFlag;
   int sizeTiles;

   /**
    * The visibility test under the version C name: the NPC class (Player) overrides it (its
    * definition is set); other actors answer with canMove (Entity: its look is set).
    */
   boolean checkFlag(int flag) {
      // The flag is ignored; the answer comes only from canMove.
      return this.canMove();
   }

   /** Whether the actor is drawn: an NPC once its definition is set, a player once its look is. */
   final boolean isVisible(int guard) {
      // The guard is ignored. Every isVisible and isReady overload calls checkFlag(0), so all five
      // give the same answer.
      return this.checkFlag(0);
   }

   final boolean isVisible(byte guard) {
      return this.checkFlag(0);
   }

   final boolean isVisible(short guard) {
      return this.checkFlag(0);
   }

   final boolean isReady(int guard) {
      return this.checkFlag(0);
   }

   final boolean isReady(short guard) {
      return this.checkFlag(0);
   }

   /** Places the actor on a tile, or queues a step to it when it is near and reset is false. */
   final void moveTo(int x, int y, boolean reset, int guard) {
      // With reset false, a tile within 8 tiles is queued as a step rather than placed. The same
      // holds for setPosition and teleport, which share this body.
      this.setPathStartDirect(x, y, reset);
   }

   final void setPosition(int x, int y, boolean reset, int guard) {
      this.setPathStartDirect(x, y, reset);
   }

   final void teleport(int x, int y, boolean reset, int guard) {
      this.setPathStartDirect(x, y, reset);
   }

   /**
    * Overload that forwards to clearPath; the byte argument is unused.
    */
   final void clearPath(byte guard) {
      this.clearPath();
   }

   /** Queues one step in direction dir (0 to 7). */
   final void step(int dir, boolean run, int guard) {
      // Direction codes follow appendStep's table; the guard is unused.
      this.appendStep(dir, run);
   }

   final void move(int dir, boolean run, int guard) {
      this.appendStep(dir, run);
   }

   final void moveInDirection(int dir, boolean run, int guard) {
      this.appendStep(dir, run);
   }

   /** Shows a hit of the given type and damage until 70 ticks after cycle. */
   final void addHitSplat(int type, int damage, int cycle, int guard) {
      // The type goes into hitSplatTypes and the damage into hitSplatValues. When all four slots
      // are live, the hit is not shown.
      this.addHitMarker(type, damage, cycle);
   }

   final void addHitsplat(int type, int damage, int cycle, int guard) {
      this.addHitMarker(type, damage, cycle);
   }

   /** Draws as Renderable does and keeps the drawn model's height in height (read * 2106405885) for the overhead text, icons and bars. */
   @Override
   void draw(int orientation, int pitchSin, int pitchCos, int yawSin, int yawCos, int x, int y, int z, int tag) {
      super.draw(orientation, pitchSin, pitchCos, yawSin, yawCos, x, y, z, tag);
      // super.height is the field inherited from the superclass, separate from this class's own
      // height. Copying it after super.draw picks up the value that call leaves there.
      this.height = super.height * -245579435;
   }
}
