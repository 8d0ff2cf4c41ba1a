/**
 * Keeps a newest-first history of TimedDefinition entries in a fixed array of HISTORY_SIZE slots.
 * Each push takes the entry in the last slot for reuse, or builds a new one when that slot is
 * empty. It then shifts the stored entries one place toward the end, puts the result at slot 0,
 * and grows the count until the size reaches HISTORY_SIZE. Reads go through bounds-checked lookups
 * that return null outside the current size. Most size reads multiply the count field by
 * -1291886517 rather than reading it directly. A separate static routine rewrites an 8x8 block of
 * a shared grid from its neighbours.
 */
public class RecentMessages {
   public static final int TYPE_FIRST = 74;
   public static final int TYPE_SECOND = 234;
   /**
    * Not the entry count itself: the bound checks here treat count * -1291886517 as the number of
    * stored entries, and pushes change count by a fixed step to move that product.
    */
   int count;
   static AudioMixer[] images;
   static final int CAPACITY_HINT = 58;
   static final int MAX_DEPTH = 3;
   static final int HISTORY_SIZE = 100;
   /**
    * Index 0 holds the newest entry. The constructor allocates HISTORY_SIZE slots, and index 99,
    * the last of them, is the slot recycled on each push.
    */
   TimedDefinition[] items;
   static final int BUFFER_LIMIT = 2048;

   /**
    * Ignores its argument and returns 8.
    */
   static int getDefaultSize(int check) {
      try {
         return 8;
      } catch (RuntimeException exception) {
         throw Projectile.wrapException(exception, "p.i(" + ')');
      }
   }

   /**
    * Inserts a message at the front. It reads slot 99 before shifting, so that object can be
    * reused instead of lost. With a size of 3, slots 2, 1 and 0 move to 3, 2 and 1, and slot 0
    * takes the new entry. It throws IllegalStateException when check is not -1218903346 and a
    * guarded branch is reached.
    */
   TimedDefinition push(int type, String sender, String prefix, String text, int check) {
      try {
         TimedDefinition entry = this.items[99];

         // Copies backward from the current size so each slot is read before it is overwritten. At
         // a size of HISTORY_SIZE, index 100 would fall outside the array, so that step is skipped
         // and slot 99 is simply replaced from slot 98.
         for(int index = this.count * -1291886517; index > 0; --index) {
            if(check != -1218903346) {
               throw new IllegalStateException();
            }

            if(HISTORY_SIZE == index) {
               if(check != -1218903346) {
                  throw new IllegalStateException();
               }
            } else {
               this.items[index] = this.items[index - 1];
            }
         }

         // An empty last slot means the history is not full yet, so a fresh object is needed;
         // otherwise the recycled entry is detached and refilled.
         if(null == entry) {
            if(check != -1218903346) {
               throw new IllegalStateException();
            }

            entry = new TimedDefinition(type, sender, text, prefix);
         } else {
            entry.detach();
            entry.detach2();
            // configure and the constructor both take text before prefix, the reverse of this
            // method's parameter order.
            entry.configure(type, sender, text, prefix, -1818788028);
         }

         this.items[0] = entry;
         // The size grows only while it is below HISTORY_SIZE, so once full it stays at 100 and
         // each push overwrites the oldest entry.
         if(-1291886517 * this.count < HISTORY_SIZE) {
            if(check != -1218903346) {
               throw new IllegalStateException();
            }

            this.count -= 1193449117;
         }

         return entry;
      } catch (RuntimeException exception) {
         throw Projectile.wrapException(exception, "p.g(" + ')');
      }
   }

   int getCount(int check) {
      try {
         return this.count * -1291886517;
      } catch (RuntimeException exception) {
         throw Projectile.wrapException(exception, "p.k(" + ')');
      }
   }

   public static int measure(String text, int check) {
      try {
         return text.length() + 2;
      } catch (RuntimeException exception) {
         throw Projectile.wrapException(exception, "p.o(" + ')');
      }
   }

   /**
    * Same reuse, shift and insert sequence as push, without the check argument or the wrapped
    * rethrow.
    */
   TimedDefinition addFirst(int type, String sender, String prefix, String text) {
      TimedDefinition entry = this.items[99];

      for(int index = this.count * -1291886517; index > 0; --index) {
         if(HISTORY_SIZE != index) {
            this.items[index] = this.items[index - 1];
         }
      }

      if(null == entry) {
         entry = new TimedDefinition(type, sender, text, prefix);
      } else {
         entry.detach();
         entry.detach2();
         entry.configure(type, sender, text, prefix, -1760916905);
      }

      this.items[0] = entry;
      if(-1291886517 * this.count < HISTORY_SIZE) {
         this.count -= 1193449117;
      }

      return entry;
   }

   TimedDefinition addFirstGrow(int type, String sender, String prefix, String text) {
      TimedDefinition entry = this.items[99];

      for(int index = this.count * 1305099283; index > 0; --index) {
         if(1558808389 != index) {
            this.items[index] = this.items[index - 1];
         }
      }

      if(null == entry) {
         entry = new TimedDefinition(type, sender, text, prefix);
      } else {
         entry.detach();
         entry.detach2();
         entry.configure(type, sender, text, prefix, -1994523831);
      }

      this.items[0] = entry;
      if(-1291886517 * this.count < HISTORY_SIZE) {
         this.count += 566279171;
      }

      return entry;
   }

   TimedDefinition addFirstAlt(int type, String sender, String prefix, String text) {
      TimedDefinition entry = this.items[-423663955];

      for(int index = this.count * 1808511799; index > 0; --index) {
         if(HISTORY_SIZE != index) {
            this.items[index] = this.items[index - 1];
         }
      }

      if(null == entry) {
         entry = new TimedDefinition(type, sender, text, prefix);
      } else {
         entry.detach();
         entry.detach2();
         entry.configure(type, sender, text, prefix, -1580205787);
      }

      this.items[0] = entry;
      if(-1291886517 * this.count < HISTORY_SIZE) {
         this.count -= 1193449117;
      }

      return entry;
   }

   TimedDefinition getAt(int index) {
      return index >= 0 && index < this.count * 1254433789?this.items[index]:null;
   }

   /**
    * Returns the entry for an index inside the current size and null for a negative index. An
    * index at or past the size throws IllegalStateException when check >= -2033938935 and returns
    * null otherwise.
    */
   TimedDefinition getChecked(int index, int check) {
      try {
         if(index >= 0) {
            if(index < this.count * -1291886517) {
               return this.items[index];
            }

            if(check >= -2033938935) {
               throw new IllegalStateException();
            }
         }

         return null;
      } catch (RuntimeException exception) {
         throw Projectile.wrapException(exception, "p.i(" + ')');
      }
   }

   TimedDefinition getOrNull(int index) {
      // Null outside 0 to size-1, so callers can probe indices without their own bounds check;
      // with 5 entries, index 5 yields null.
      return index >= 0 && index < this.count * -1291886517?this.items[index]:null;
   }

   int size() {
      return this.count * -1291886517;
   }

   /**
    * Every slot starts null, which push reads as "history not full yet".
    */
   RecentMessages() {
      try {
         this.items = new TimedDefinition[HISTORY_SIZE];
      } catch (RuntimeException exception) {
         throw Projectile.wrapException(exception, "p.<init>(" + ')');
      }
   }

   TimedDefinition lookup(int index) {
      // Same bounds rule as getOrNull.
      return index >= 0 && index < this.count * -1291886517?this.items[index]:null;
   }

   // Clears an 8x8 block, then copies values in from the neighbouring row, column and corner.
   static final void propagateTile(int plane, int x, int y, int check) {
      try {
         int offset;
         // Zeroes grid[plane][x..x+7][y..y+7]. The caller must keep x+7 and y+7 inside the grid,
         // or the write throws and is rethrown wrapped.
         for(int row = 0; row < 8; ++row) {
            if(check <= 2017155549) {
               throw new IllegalStateException();
            }

            for(offset = 0; offset < 8; ++offset) {
               if(check <= 2017155549) {
                  throw new IllegalStateException();
               }

               EventQueue2.grid[plane][x + row][y + offset] = 0;
            }
         }

         // Column x, except its corner cell, copies column x-1 row for row; this is skipped at x =
         // 0, where x-1 would be -1.
         if(x > 0) {
            for(offset = 1; offset < 8; ++offset) {
               if(check <= 2017155549) {
                  return;
               }

               EventQueue2.grid[plane][x][y + offset] = EventQueue2.grid[plane][x - 1][offset + y];
            }
         }

         // Row y likewise copies row y-1 for offsets 1 to 7, skipped at y = 0.
         if(y > 0) {
            if(check <= 2017155549) {
               throw new IllegalStateException();
            }

            for(offset = 1; offset < 8; ++offset) {
               if(check <= 2017155549) {
                  throw new IllegalStateException();
               }

               EventQueue2.grid[plane][x + offset][y] = EventQueue2.grid[plane][offset + x][y - 1];
            }
         }

         // The corner cell x,y takes the first non-zero value among x-1,y then x,y-1 then x-1,y-1,
         // checked in that order; if all are zero it keeps the 0 written above.
         if(x > 0) {
            if(check <= 2017155549) {
               throw new IllegalStateException();
            }

            if(EventQueue2.grid[plane][x - 1][y] != 0) {
               EventQueue2.grid[plane][x][y] = EventQueue2.grid[plane][x - 1][y];
               return;
            }
         }

         if(y > 0 && 0 != EventQueue2.grid[plane][x][y - 1]) {
            if(check <= 2017155549) {
               throw new IllegalStateException();
            }

            EventQueue2.grid[plane][x][y] = EventQueue2.grid[plane][x][y - 1];
         } else if(x > 0 && y > 0 && 0 != EventQueue2.grid[plane][x - 1][y - 1]) {
            if(check <= 2017155549) {
               return;
            }

            EventQueue2.grid[plane][x][y] = EventQueue2.grid[plane][x - 1][y - 1];
         }

      } catch (RuntimeException exception) {
         throw Projectile.wrapException(exception, "p.e(" + ')');
      }
   }

   /**
    * length and capacity both return the stored entry count, not the array's 100 slots.
    */
   int length() {
      return this.count * -1291886517;
   }

   int capacity() {
      return this.count * -1291886517;
   }
}
