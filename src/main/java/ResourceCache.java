import java.io.IOException;
import java.net.Socket;
import java.security.SecureRandom;
import java.util.Iterator;


/**
 * Holds one ResourceEntry per id, indexed directly by id; ids the source never listed stay null.
 * Loaded data is kept in the queue, and loads are limited by a countdown in delay.
 */
public class ResourceCache implements ResourceSource {
   int delay;
   RequestQueue2 queue;
   int initialDelay;
   public static final int DEFAULT_CAPACITY = 184;
   double fraction;
   int state;
   ArchiveStore archive;
   static final int TIMEOUT = 19;
   static ItemDefinition[] prefetchBuffers;
   ResourceEntry[] entries;
   // Source of the per-session cipher keys sent at login.
   private static final SecureRandom SESSION_KEY_RANDOM = new SecureRandom();

   /**
    * Same lookup as getData, but check must be above 9. At or below it, any id that has an entry
    * throws, and a null entry still returns null.
    */
   @Override
   public int[] takeEntryData(int id, byte check) {
      try {
         ResourceEntry entry = this.entries[id];
         if(null != entry) {
            if(check <= 9) {
               throw new IllegalStateException();
            }

            if(null != entry.data) {
               // Data already present is re-queued and marked accessed, so the next flush pass
               // counts it.
               this.queue.touch(entry);
               entry.accessed = true;
               return entry.data;
            }

            // A true result means entry.data now holds the loaded values. It is built with the
            // current fraction, which is why changing fraction clears everything.
            if(entry.tryLoad(this.fraction, 1833032059 * this.state, this.archive)) {
               if(check <= 9) {
                  throw new IllegalStateException();
               }

               // While the countdown in delay is nonzero, a load only adjusts it. Once it reads
               // zero, every new load first clears the first queued entry.
               if(this.delay * -854395115 == 0) {
                  if(check <= 9) {
                     throw new IllegalStateException();
                  }

                  ((ResourceEntry)this.queue.removeFirst()).clear();
               } else {
                  this.delay -= -346644419;
               }

               this.queue.touch(entry);
               entry.accessed = true;
               return entry.data;
            }
         }

         return null;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cn.l(" + ')');
      }
   }

   @Override
   public int[] getData(int id) {
      ResourceEntry entry = this.entries[id];
      if(null != entry) {
         if(null != entry.data) {
            this.queue.touch(entry);
            entry.accessed = true;
            return entry.data;
         }

         if(entry.tryLoad(this.fraction, 1833032059 * this.state, this.archive)) {
            if(this.delay * -854395115 == 0) {
               ((ResourceEntry)this.queue.removeFirst()).clear();
            } else {
               this.delay -= -346644419;
            }

            this.queue.touch(entry);
            entry.accessed = true;
            return entry.data;
         }
      }

      return null;
   }

   @Override
   public boolean isReady(int id) {
      // The id is ignored; readiness depends only on state.
      return 64 == this.state * 1833032059;
   }

   @Override
   public boolean isCached(int id) {
      // The id must have an entry: a null slot throws NullPointerException, and an id outside the
      // array throws ArrayIndexOutOfBoundsException.
      return this.entries[id].loaded;
   }

   @Override
   public boolean isLoaded(int id, short check) {
      try {
         return this.entries[id].loaded;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cn.g(" + ')');
      }
   }

   @Override
   public boolean isBusy(int id, int check) {
      try {
         boolean busy;
         if(64 == this.state * 1833032059) {
            if(check <= 933407214) {
               throw new IllegalStateException();
            }

            busy = true;
         } else {
            busy = false;
         }

         return busy;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cn.j(" + ')');
      }
   }

   /**
    * check must be above -1474455269. Otherwise, with a non-empty array, it returns on the first
    * pass, leaving data, queue and delay as they were.
    */
   public void reset(int check) {
      try {
         for(int index = 0; index < this.entries.length; ++index) {
            if(check <= -1474455269) {
               return;
            }

            if(this.entries[index] != null) {
               if(check <= -1474455269) {
                  throw new IllegalStateException();
               }

               this.entries[index].clear();
            }
         }

         // The queue is replaced only after every entry is cleared, so no cleared entry stays
         // queued. delay is rebuilt from initialDelay, so the countdown starts over.
         this.queue = new RequestQueue2();
         this.delay = 1563368469 * this.initialDelay;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cn.u(" + ')');
      }
   }

   /**
    * Loaded data depends on fraction, so setting it always drops all cached data through reset.
    */
   public void setFraction(double fraction) {
      this.fraction = fraction;
      this.reset(1154034382);
   }

   @Override
   public int[] fetch(int id) {
      ResourceEntry entry = this.entries[id];
      if(null != entry) {
         if(null != entry.data) {
            this.queue.touch(entry);
            entry.accessed = true;
            return entry.data;
         }

         if(entry.tryLoad(this.fraction, 1833032059 * this.state, this.archive)) {
            if(this.delay * -854395115 == 0) {
               ((ResourceEntry)this.queue.removeFirst()).clear();
            } else {
               this.delay -= -346644419;
            }

            this.queue.touch(entry);
            entry.accessed = true;
            return entry.data;
         }
      }

      return null;
   }

   public void clearEntries() {
      for(int index = 0; index < this.entries.length; ++index) {
         if(this.entries[index] != null) {
            this.entries[index].clear();
         }
      }

      this.queue = new RequestQueue2();
      this.delay = 1563368469 * this.initialDelay;
   }

   @Override
   public int[] peek(int id) {
      ResourceEntry entry = this.entries[id];
      if(null != entry) {
         if(null != entry.data) {
            this.queue.touch(entry);
            entry.accessed = true;
            return entry.data;
         }

         if(entry.tryLoad(this.fraction, 1833032059 * this.state, this.archive)) {
            if(this.delay * -854395115 == 0) {
               ((ResourceEntry)this.queue.removeFirst()).clear();
            } else {
               this.delay -= -346644419;
            }

            this.queue.touch(entry);
            entry.accessed = true;
            return entry.data;
         }
      }

      return null;
   }

   @Override
   public int getSize(int id) {
      // Ids with no entry report weight 0 instead of throwing; ids outside the array still throw.
      return null != this.entries[id]?this.entries[id].weight:0;
   }

   @Override
   public boolean isPinned(int id) {
      return this.entries[id].loaded;
   }

   @Override
   public boolean isComplete(int id) {
      return this.entries[id].loaded;
   }

   /**
    * Only entries that are pinned (pins nonzero) and were accessed since the last pass are
    * flushed. Clearing accessed means each access leads to at most one flush.
    */
   public void flushPending(int value) {
      for(int index = 0; index < this.entries.length; ++index) {
         ResourceEntry entry = this.entries[index];
         if(entry != null && entry.pins != 0 && entry.accessed) {
            entry.flush(value);
            entry.accessed = false;
         }
      }

   }

   @Override
   public boolean isOpen(int id) {
      return this.entries[id].loaded;
   }

   public void setProgress(double fraction) {
      this.fraction = fraction;
      this.reset(1213202570);
   }

   @Override
   public boolean isIdle(int id) {
      return 92380972 == this.state * -1499957939;
   }

   public void updateFraction(double fraction) {
      try {
         this.fraction = fraction;
         this.reset(-259455815);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cn.z(" + ')');
      }
   }

   public void adjustFraction(double fraction) {
      this.fraction = fraction;
      this.reset(-487185048);
   }

   public void clearAll() {
      for(int index = 0; index < this.entries.length; ++index) {
         if(this.entries[index] != null) {
            this.entries[index].clear();
         }
      }

      this.queue = new RequestQueue2();
      this.delay = 1563368469 * this.initialDelay;
   }

   public void clearCache() {
      for(int index = 0; index < this.entries.length; ++index) {
         if(this.entries[index] != null) {
            this.entries[index].clear();
         }
      }

      this.queue = new RequestQueue2();
      this.delay = 1563368469 * this.initialDelay;
   }

   // computeLevel is kept in src/left-out/ResourceCache.computeLevel.java.

   /**
    * state and fraction get defaults first and are then overwritten from the arguments;
    * initialDelay feeds the starting delay countdown.
    */
   public ResourceCache(ArchiveStore source, ArchiveStore archive, int initialDelay, double fraction, int state) {
      try {
         this.queue = new RequestQueue2();
         this.delay = 0;
         this.fraction = 1.0D;
         this.state = 722393472;
         this.archive = archive;
         this.initialDelay = -1814071927 * initialDelay;
         this.delay = 1563368469 * this.initialDelay;
         this.fraction = fraction;
         this.state = state * 1649810867;
         int[] ids = source.getIds(0, (byte)3);
         int length = ids.length;
         // The array is sized by the source count, not by the number of ids, so each id can be
         // used directly as an index.
         this.entries = new ResourceEntry[source.getCount(0, -1206124695)];

         for(int index = 0; index < length; ++index) {
            Buffer buffer = new Buffer(source.getData(0, ids[index], -2117709718));
            this.entries[ids[index]] = new ResourceEntry(buffer);
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cn.<init>(" + ')');
      }
   }

   @Override
   public boolean isFlagged(int id) {
      return this.entries[id].loaded;
   }

   public void flushDirty(int value) {
      for(int index = 0; index < this.entries.length; ++index) {
         ResourceEntry entry = this.entries[index];
         if(entry != null && (entry.pins != 0 && entry.accessed)) {
            entry.flush(value);
            entry.accessed = false;
         }
      }

   }

   /**
    * Only squared distances between 4225 (65 squared) and 90000 (300 squared) get the edge arrow.
    * Targets at 65 or closer, and at 300 or farther, both fall through to the plain marker.
    */
   static final void drawCompass(int x, int y, int dx, int dy, SceneLayer marker, int check) {
      try {
         // Distant targets get a rotated arrow at the minimap edge, near ones a plain marker.
         int distanceSquared = dy * dy + dx * dx;
         if(distanceSquared > 4225) {
            if(check == -1123687496) {
               throw new IllegalStateException();
            }

            if(distanceSquared < 90000) {
               if(check == -1123687496) {
                  return;
               }

               // Masking with 2047 keeps the index in 0..2047 for the tables, wrapping sums that
               // exceed the range or go negative.
               int angleIndex = client.cameraYaw * -1898854141 + client.minimapAngleOffset * 633858349 & 2047;
               int sine = MathTables.sine[angleIndex];
               int cosine = MathTables.cosine[angleIndex];
               // Zoom only widens the divisor: at zoom 0 the scale is 256/256, so the sines are
               // unchanged.
               int scaledSine = sine * 256 / (256 + client.minimapZoom * -844428383);
               int scaledCosine = cosine * 256 / (256 + -844428383 * client.minimapZoom);
               // Shifting right by 16 removes the table's fixed-point scale after rotating dx, dy
               // by the camera angle.
               int rotatedY = scaledCosine * dx + scaledSine * dy >> 16;
               int rotatedX = scaledCosine * dy - scaledSine * dx >> 16;
               double angle = Math.atan2((double)rotatedY, (double)rotatedX);
               // The arrow sits on an ellipse with radius 63 across and 57 down. At angle 0,
               // offsetX is 0 and offsetY is 57, so the 20x20 sprite is drawn at (x+88, y+6).
               int offsetX = (int)(Math.sin(angle) * 63.0D);
               int offsetY = (int)(Math.cos(angle) * 57.0D);
               Platform.edgeArrow.drawRotated(x + 94 + 4 + offsetX - 10, y - offsetY - 20 + 83, 20, 20, 15, 15, angle, 256);
               return;
            }
         }

         Player.drawMarker(x, y, dx, dy, marker, (byte)-4);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cn.dz(" + ')');
      }
   }

   @Override
   public int getWeightOf(int id, byte check) {
      try {
         if(null != this.entries[id]) {
            if(check >= 120) {
               throw new IllegalStateException();
            }

            return this.entries[id].weight;
         }

         return 0;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cn.y(" + ')');
      }
   }

   static void reportError(int type, String name, String text, int check) {
      try {
         InputListener.addMessage(type, name, text, null, -960081853);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cn.l(" + ')');
      }
   }

   /**
    * Marks every rectangle that overlaps the area. The tests are strict, so a rectangle that only
    * touches an edge (x=0, width=10 against left=10) is not marked.
    */
   static final void markVisible(int left, int top, int width, int height, byte check) {
      try {
         for(int index = 0; index < client.rectangleCount * 1460954725; ++index) {
            if(check == 4) {
               throw new IllegalStateException();
            }

            if(client.rectangleX[index] + client.rectangleWidth[index] > left) {
               if(check == 4) {
                  throw new IllegalStateException();
               }

               if(client.rectangleX[index] < left + width && client.rectangleHeight[index] + client.rectangleY[index] > top) {
                  if(check == 4) {
                     throw new IllegalStateException();
                  }

                  if(client.rectangleY[index] < top + height) {
                     if(check == 4) {
                        throw new IllegalStateException();
                     }

                     client.rectangleDirty[index] = true;
                  }
               }
            }
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cn.bo(" + ')');
      }
   }

   /**
    * Same pass as flushPending, but check must be above -1071344757, or it throws as soon as the
    * array is non-empty.
    */
   public void flushEntries(int value, int check) {
      try {
         for(int index = 0; index < this.entries.length; ++index) {
            if(check <= -1071344757) {
               throw new IllegalStateException();
            }

            ResourceEntry entry = this.entries[index];
            if(entry != null) {
               if(check <= -1071344757) {
                  throw new IllegalStateException();
               }

               if(entry.pins != 0 && entry.accessed) {
                  if(check <= -1071344757) {
                     throw new IllegalStateException();
                  }

                  entry.flush(value);
                  entry.accessed = false;
               }
            }
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cn.s(" + ')');
      }
   }

   /**
    * Runs one step of the login sequence per call; several steps can run in one call when each one
    * advances loginStep. check must be above 478947851, since at or below it most steps return or
    * throw.
    */
   static final void tickNetwork(int check) {
      // Version D copy of the login steps; the built copy is KeyedIntCache.updateLoginState
      // (this body is kept in src/left-out/ResourceCache.tickNetwork.java).
      KeyedIntCache.updateLoginState(0);
   }
}
