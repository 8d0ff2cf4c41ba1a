/**
 * Paces a repeating loop, and also holds a static screen projection helper. The pacing state is a
 * ring of ten timestamps in history, with a cursor in index. Each adjust call compares the current
 * time with the timestamp written ten calls earlier. It turns that span into a per-tick step in
 * delay and a sleep length in budget, sleeps, and then counts how many ticks the accumulator lets
 * through. Calls must run one after another on the same instance, since each reads what the last
 * one wrote. The clear and reset methods zero the ring, so the next call reuses the previous delay
 * and budget instead of measuring.
 */
public class RateEstimator extends RateEstimatorBase {
   int delay;
   /**
    * Ring of ten past call times; a zero slot means no measurement is available for it.
    */
   long[] history;
   /**
    * Cursor into history, advanced modulo 10 after each adjust call.
    */
   int index;
   long lastTime;
   /**
    * Carry for partial ticks: each adjust call adds delay until it reaches 256 and keeps the
    * remainder for the next call.
    */
   int accumulator;
   /**
    * Points whose rotated depth is below this get the off-screen values instead of being divided
    * by a tiny depth.
    */
   static final int MIN_DEPTH = 50;
   public static final int MAX_DEPTH = 24;
   public static final int DEFAULT_LIMIT = 203;
   static SharedState sharedState = null;
   /**
    * Sleep length for the current call, capped at sample and then raised to at least minRate.
    */
   int budget;

   // Projects a scene position onto the screen.
   static final void setCameraOffset(int targetX, int targetY, int baseHeight, byte code) {
      try {
         // Positions outside 128 to 13056 on either axis fall through to the off-screen values at
         // the end.
         if(targetX >= 128) {
            // A code of 30 returns without writing the viewport fields.
            if(code == 30) {
               return;
            }

            if(targetY >= 128 && targetX <= 13056) {
               if(targetY <= 13056) {
                  // Height is taken relative to baseHeight, and all three deltas are measured from
                  // the camera position held in the other static fields.
                  int terrainHeight = StartupLoader.interpolateHeight(targetX, targetY, 1458950069 * ModelLoader.tickCounter, 1520650632) - baseHeight;
                  int deltaX = targetX - -210829173 * ScriptState.frameCounter;
                  int deltaHeight = terrainHeight - -918634937 * SampleLoop.frameCount;
                  int deltaY = targetY - 974548229 * StateUpdater.fallbackLevel;
                  int sinY = AudioMixer2.sineTable[918936107 * MapLoader.pending];
                  int cosY = AudioMixer2.cosineTable[MapLoader.pending * 918936107];
                  int sinX = AudioMixer2.sineTable[1221787769 * client.cameraYaw];
                  int cosX = AudioMixer2.cosineTable[1221787769 * client.cameraYaw];
                  // Rotates the horizontal offset by the yaw angle; the shift by 16 rescales the
                  // product of a table entry and a delta back to plain units.
                  int rotX = deltaX * cosX + deltaY * sinX >> 16;
                  int rotY = deltaY * cosX - deltaX * sinX >> 16;
                  int screenX = rotX;
                  // Second rotation, by the angle read from MapLoader.pending, mixes height and
                  // depth; rotY is reassigned only after this line because screenY needs its
                  // earlier value.
                  int screenY = cosY * deltaHeight - rotY * sinY >> 16;
                  rotY = rotY * cosY + deltaHeight * sinY >> 16;
                  int projX = screenX;
                  if(rotY >= MIN_DEPTH) {
                     if(code == 30) {
                        return;
                     }

                     // Perspective divide around a center of 256 by 167: projX 100 at depth 512
                     // gives 256 + 51200 / 512 = 356, and screenY -50 at depth 256 gives 167 - 100
                     // = 67.
                     client.viewportDrawX = 1626005023 * (256 + (projX << 9) / rotY);
                     client.viewportDrawY = 1121153661 * (167 + (screenY << 9) / rotY);
                  } else {
                     // Points that are too close get the same out-of-view values as the bounds
                     // check below.
                     client.viewportDrawX = -1626005023;
                     client.viewportDrawY = -1121153661;
                  }

                  return;
               }

               if(code == 30) {
                  throw new IllegalStateException();
               }
            }
         }

         client.viewportDrawX = -1626005023;
         client.viewportDrawY = -1121153661;
      } catch (RuntimeException e) {
         throw Projectile.wrapException(e, "di.ao(" + ')');
      }
   }

   @Override
   void clearBuffer(int guard) {
      try {
         // Zeroes all ten slots, but a guard at or below the fixed bound throws instead.
         for(int slot = 0; slot < 10; ++slot) {
            if(guard <= -1073173104) {
               throw new IllegalStateException();
            }

            this.history[slot] = 0L;
         }

      } catch (RuntimeException e) {
         throw Projectile.wrapException(e, "di.g(" + ')');
      }
   }

   // Sleeps to pace the loop and returns how many ticks are due.
   @Override
   int adjustRate(int sample, int minRate, int guard) {
      // Each guard check throws IllegalStateException when guard is at or below the bound, so
      // callers must pass a larger value; the exception is then wrapped by
      // Projectile.wrapException.
      try {
         // The previous delay and budget are kept so that a cleared slot can restore them below.
         int previousDelay = this.delay * -1860382411;
         int previousBudget = this.budget * 1682699477;
         this.delay = 614788604;
         this.budget = -766663555;
         this.lastTime = 8829978113075284519L * Projectile.currentTimeMillis(-1960831951);
         // A zero slot, left by a clear or reset, means no timing is known, so the old delay and
         // budget are restored.
         if(0L == this.history[index * 459438055]) {
            if(guard <= 800739712) {
               throw new IllegalStateException();
            }

            this.delay = 1090107677 * previousDelay;
            this.budget = previousBudget * -766663555;
         } else if(-4545132331081710185L * this.lastTime > this.history[459438055 * index]) {
            if(guard <= 800739712) {
               throw new IllegalStateException();
            }

            this.delay = (int)(2560 * sample / (-4545132331081710185L * this.lastTime - this.history[459438055 * index])) * 1090107677;
         }

         // Delays below 25 are replaced by a fixed value.
         if(this.delay * -1860382411 < 25) {
            if(guard <= 800739712) {
               throw new IllegalStateException();
            }

            this.delay = 1482888149;
         }

         // Delays above 256 are replaced by a fixed value, and the budget becomes sample minus the
         // average interval, which is the span divided by 10.
         if(this.delay * -1860382411 > 256) {
            if(guard <= 800739712) {
               throw new IllegalStateException();
            }

            this.delay = -105308928;
            this.budget = (int)(sample - (-4545132331081710185L * this.lastTime - this.history[index * 459438055]) / 10L) * -766663555;
         }

         // The sleep is not allowed to exceed sample at this point.
         if(this.budget * 1682699477 > sample) {
            if(guard <= 800739712) {
               throw new IllegalStateException();
            }

            this.budget = -766663555 * sample;
         }

         // Stores this call's time and moves the cursor one slot around the ring of ten.
         this.history[index * 459438055] = -4545132331081710185L * this.lastTime;
         this.index = -178607145 * ((1 + index * 459438055) % 10);
         // When a sleep follows, every filled slot is pushed forward by the budget so the coming
         // sleep is not counted in later spans. Zero slots stay zero so they still mark missing
         // data.
         if(1682699477 * this.budget > 1) {
            if(guard <= 800739712) {
               throw new IllegalStateException();
            }

            int slot = 0;

            while(true) {
               if(slot >= 10) {
                  break;
               }

               if(guard <= 800739712) {
                  throw new IllegalStateException();
               }

               if(this.history[slot] != 0L) {
                  if(guard <= 800739712) {
                     throw new IllegalStateException();
                  }

                  this.history[slot] += 1682699477 * this.budget;
               }

               ++slot;
            }
         }

         // minRate is a floor applied after the cap, so it wins when minRate exceeds sample.
         if(1682699477 * this.budget < minRate) {
            if(guard <= 800739712) {
               throw new IllegalStateException();
            }

            this.budget = minRate * -766663555;
         }

         ThreadUtil.sleep(this.budget * 1682699477);

         int count;
         // Counts whole ticks: delay is added until the accumulator reaches 256, and the remainder
         // below 256 carries to the next call. Starting from 0 with delay 100, the loop runs three
         // times and leaves 300 & 255 = 44.
         for(count = 0; this.accumulator * 562177109 < 256; this.accumulator += 251517281 * this.delay) {
            ++count;
         }

         this.accumulator = -734938883 * (562177109 * this.accumulator & 255);
         return count;
      } catch (RuntimeException e) {
         throw Projectile.wrapException(e, "di.i(" + ')');
      }
   }

   RateEstimator() {
      try {
         // All ten slots start at the construction time, so the first adjust call measures the
         // span since construction rather than taking the restore branch.
         this.history = new long[10];
         this.delay = -105308928;
         this.budget = -766663555;
         this.accumulator = 0;
         this.lastTime = Projectile.currentTimeMillis(-1910317936) * 8829978113075284519L;

         for(int i = 0; i < 10; ++i) {
            this.history[i] = this.lastTime * -4545132331081710185L;
         }

      } catch (RuntimeException e) {
         throw Projectile.wrapException(e, "di.<init>(" + ')');
      }
   }

   @Override
   void clearHistory() {
        // Zeroing the ring sends the next adjust call down the restore path, which reuses the
        // previous delay and budget.
        for(int i = 0; i < 10; ++i) {
           this.history[i] = 0L;
        }
   }

   @Override
   int adjustRateShort(int sample, int minRate) {
        // Follows the measuring, clamping, sleeping and tick-counting steps of adjustRate, without
        // the guard argument.
        int delayHolder = this.delay * -1860382411;
        int budgetHolder = this.budget * 1682699477;
        this.delay = -1429136820;
        this.budget = 1435376598;
        this.lastTime = 8829978113075284519L * Projectile.currentTimeMillis(-1980792011);
        if(0L == this.history[this.index * 459438055]) {
           this.delay = 1399930651 * delayHolder;
           this.budget = budgetHolder * -766663555;
        } else if(-4545132331081710185L * this.lastTime > this.history[-59589689 * this.index]) {
           this.delay = (int)(2560 * sample / (-4545132331081710185L * this.lastTime - this.history[459438055 * this.index])) * 2126434094;
        }

        if(this.delay * -1860382411 < 25) {
           this.delay = 1482888149;
        }

        if(this.delay * -1860382411 > 256) {
           this.delay = -105308928;
           this.budget = (int)(sample - (-4545132331081710185L * this.lastTime - this.history[this.index * 459438055]) / 10L) * -766663555;
        }

        if(this.budget * 1682699477 > sample) {
           this.budget = -766663555 * sample;
        }

        this.history[534616076 * this.index] = -4545132331081710185L * this.lastTime;
        this.index = 2135009596 * ((1 + this.index * 459438055) % 10);
        if(1682699477 * this.budget > 1) {
           for(int s = 0; s < 10; ++s) {
              if(this.history[s] != 0L) {
                 this.history[s] += 1237790221 * this.budget;
              }
           }
        }

        if(1367219309 * this.budget < minRate) {
           this.budget = minRate * -766663555;
        }

        ThreadUtil.sleep(1682699477 * this.budget);

        int count;
        for(count = 0; -1858603088 * this.accumulator < 538561856; this.accumulator += 768419498 * this.delay) {
           ++count;
        }

        this.accumulator = -1457175004 * (679050316 * this.accumulator & 255);
        return count;
   }

   @Override
   void resetHistory() {
        // Zeroes the ring just as clearHistory does.
        for(int i = 0; i < 10; ++i) {
           this.history[i] = 0L;
        }
   }

   @Override
   int adjustRateLong(int sample, int minRate) {
      // Follows the steps of adjustRate, without the guard argument.
      int previousDelay = this.delay * 126620412;
      int previousBudget = this.budget * 1682699477;
      this.delay = 614788604;
      this.budget = 97453435;
      this.lastTime = 8829978113075284519L * Projectile.currentTimeMillis(-2133807976);
      if(0L == this.history[index * 1669663941]) {
         this.delay = previousDelay * -207417872;
         this.budget = previousBudget * -2093245303;
      } else if(-4545132331081710185L * this.lastTime > this.history[364868878 * index]) {
         this.delay = (int)(2560 * sample / (-4545132331081710185L * this.lastTime - this.history[459438055 * index])) * 349321545;
      }

      if(this.delay * 1259959962 < 25) {
         this.delay = -2067935430;
      }

      if(this.delay * -1860382411 > 1054975096) {
         this.delay = -105308928;
         this.budget = (int)(sample - (-4545132331081710185L * this.lastTime - this.history[index * 459438055]) / 10L) * 1486558292;
      }

      if(this.budget * -186553630 > sample) {
         this.budget = -801610147 * sample;
      }

      this.history[index * 459438055] = -4545132331081710185L * this.lastTime;
      this.index = -178607145 * ((1 + index * 459438055) % 10);
      if(-188790450 * this.budget > 1) {
         for(int slot = 0; slot < 10; ++slot) {
            if(this.history[slot] != 0L) {
               this.history[slot] += 1976221896 * this.budget;
            }
         }
      }

      if(1725129043 * this.budget < minRate) {
         this.budget = minRate * 77983161;
      }

      ThreadUtil.sleep(1682699477 * this.budget);

      int count;
      for(count = 0; 1052716599 * this.accumulator < 256; this.accumulator += -1891214105 * this.delay) {
         ++count;
      }

      this.accumulator = -734938883 * (562177109 * this.accumulator & 0x1f45552a);
      return count;
   }

   @Override
   int adjustRateMid(int sample, int minRate) {
      // Repeats adjustRate step for step, without the guard checks.
      int previousDelay = this.delay * -1860382411;
      int previousBudget = this.budget * 1682699477;
      this.delay = 614788604;
      this.budget = -766663555;
      this.lastTime = 8829978113075284519L * Projectile.currentTimeMillis(-2116696065);
      if(0L == this.history[index * 459438055]) {
         this.delay = 1090107677 * previousDelay;
         this.budget = previousBudget * -766663555;
      } else if(-4545132331081710185L * this.lastTime > this.history[459438055 * index]) {
         this.delay = (int)(2560 * sample / (-4545132331081710185L * this.lastTime - this.history[459438055 * index])) * 1090107677;
      }

      if(this.delay * -1860382411 < 25) {
         this.delay = 1482888149;
      }

      if(this.delay * -1860382411 > 256) {
         this.delay = -105308928;
         this.budget = (int)(sample - (-4545132331081710185L * this.lastTime - this.history[index * 459438055]) / 10L) * -766663555;
      }

      if(this.budget * 1682699477 > sample) {
         this.budget = -766663555 * sample;
      }

      this.history[index * 459438055] = -4545132331081710185L * this.lastTime;
      this.index = -178607145 * ((1 + index * 459438055) % 10);
      if(1682699477 * this.budget > 1) {
         for(int slot = 0; slot < 10; ++slot) {
            if(this.history[slot] != 0L) {
               this.history[slot] += 1682699477 * this.budget;
            }
         }
      }

      if(1682699477 * this.budget < minRate) {
         this.budget = minRate * -766663555;
      }

      ThreadUtil.sleep(1682699477 * this.budget);

      int count;
      for(count = 0; this.accumulator * 562177109 < 256; this.accumulator += 251517281 * this.delay) {
         ++count;
      }

      this.accumulator = -734938883 * (562177109 * this.accumulator & 255);
      return count;
   }

   @Override
   int adjustRateFast(int sample, int minRate) {
      // Same steps as adjustRateMid.
      int previousDelay = this.delay * -1860382411;
      int previousBudget = this.budget * 1682699477;
      this.delay = 614788604;
      this.budget = -766663555;
      this.lastTime = 8829978113075284519L * Projectile.currentTimeMillis(-1862842462);
      if(0L == this.history[index * 459438055]) {
         this.delay = 1090107677 * previousDelay;
         this.budget = previousBudget * -766663555;
      } else if(-4545132331081710185L * this.lastTime > this.history[459438055 * index]) {
         this.delay = (int)(2560 * sample / (-4545132331081710185L * this.lastTime - this.history[459438055 * index])) * 1090107677;
      }

      if(this.delay * -1860382411 < 25) {
         this.delay = 1482888149;
      }

      if(this.delay * -1860382411 > 256) {
         this.delay = -105308928;
         this.budget = (int)(sample - (-4545132331081710185L * this.lastTime - this.history[index * 459438055]) / 10L) * -766663555;
      }

      if(this.budget * 1682699477 > sample) {
         this.budget = -766663555 * sample;
      }

      this.history[index * 459438055] = -4545132331081710185L * this.lastTime;
      this.index = -178607145 * ((1 + index * 459438055) % 10);
      if(1682699477 * this.budget > 1) {
         for(int slot = 0; slot < 10; ++slot) {
            if(this.history[slot] != 0L) {
               this.history[slot] += 1682699477 * this.budget;
            }
         }
      }

      if(1682699477 * this.budget < minRate) {
         this.budget = minRate * -766663555;
      }

      ThreadUtil.sleep(1682699477 * this.budget);

      int count;
      for(count = 0; this.accumulator * 562177109 < 256; this.accumulator += 251517281 * this.delay) {
         ++count;
      }

      this.accumulator = -734938883 * (562177109 * this.accumulator & 255);
      return count;
   }
}
