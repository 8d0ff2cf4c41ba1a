// Out of the build: version D texture cache (the instance part of ResourceCache: fields, constructor and the ResourceSource methods). The built texture cache is ObjectCache (AudioMixer2.setTextureProvider); nothing creates a ResourceCache. The class keeps only its statics.
   int delay;

   /**
    * Each read touches its entry here, and once delay is zero a successful load clears the entry
    * returned by removeFirst, so this queue decides which loaded entry is dropped.
    */
   RequestQueue2 queue;

   /**
    * Kept so that reset and the clear methods can copy it back into delay.
    */
   int initialDelay;

   /**
    * Passed to every tryLoad call; the setters replace it and then call reset, so every entry
    * loads again with the new value.
    */
   double fraction;

   /**
    * Passed to tryLoad as well; isReady, isBusy and isIdle answer from this value alone.
    */
   int state;

   ArchiveStore archive;

   /**
    * Indexed by id; slots the source does not list stay null, which getSize and the read methods
    * treat as absent, while the loaded-flag checks need a present slot.
    */
   ResourceEntry[] entries;

   @Override
   public int[] takeEntryData(int id, byte check) {
      try {
         ResourceEntry entry = this.entries[id];
         if(null != entry) {
            if(check <= 9) {
               throw new IllegalStateException();
            }

            if(null != entry.data) {
               this.queue.touch(entry);
               entry.accessed = true;
               return entry.data;
            }

            if(entry.tryLoad(this.fraction, 1833032059 * this.state, this.archive)) {
               if(check <= 9) {
                  throw new IllegalStateException();
               }

               // delay lets a number of loads pass with no eviction; once it reaches zero, each
               // new load clears one queued entry.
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
      // Ignores id, so the answer is the same for every entry.
      return 64 == this.state * 1833032059;
   }

   @Override
   public boolean isCached(int id) {
      // Reads the entry's loaded flag; the slot for id must not be null.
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
         // Same test as isReady, returned as busy.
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
    * Clears every present entry, swaps in an empty queue and restores delay from initialDelay, so
    * eviction only starts again after the same number of loads.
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

         this.queue = new RequestQueue2();
         this.delay = 1563368469 * this.initialDelay;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cn.u(" + ')');
      }
   }

   /**
    * Setting fraction drops all loaded data, so later reads load again with the new value.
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

   /**
    * Same as reset, without the check argument.
    */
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
      // An absent slot weighs 0.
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

   public void flushPending(int value) {
      for(int index = 0; index < this.entries.length; ++index) {
         ResourceEntry entry = this.entries[index];
         // Only entries with a nonzero pins count that were read since the last flush get flushed;
         // clearing accessed means each entry is flushed at most once per read.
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
      // Like isReady, this ignores id and depends only on state.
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

   /**
    * Builds one entry per id listed in group 0 of source, each from that id's data; the array is
    * sized by the source's count, so every listed id must be below it.
    */
   public ResourceCache(ArchiveStore source, ArchiveStore archive, int initialDelay, double fraction, int state) {
      try {
         // The defaults set first are then overwritten by the arguments.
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

   /**
    * Same pass as flushPending.
    */
   public void flushDirty(int value) {
      for(int index = 0; index < this.entries.length; ++index) {
         ResourceEntry entry = this.entries[index];
         if(entry != null && (entry.pins != 0 && entry.accessed)) {
            entry.flush(value);
            entry.accessed = false;
         }
      }

   }

   @Override
   public int getWeightOf(int id, byte check) {
      try {
         // An absent slot weighs 0, as in getSize.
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

   /**
    * Same pass as flushPending, with a check argument.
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
