/*
 * Finds and opens the preferences file, removes a name from the client's ignore list while telling
 * the server, and forwards the save and busy checks to other classes. openPreferencesFile tries
 * the local file in the cache directory, then a per-game file in the user's home directory, then
 * the local path again. removeIgnore reads and rewrites the shared client.ignoreList and
 * client.ignoreCount, then queues an opcode 240 packet. openPreferencesFile and removeIgnore
 * rethrow runtime failures through ExceptionWrapper.wrap with a short tag.
 */
import java.io.File;
import java.io.IOException;

public final class PreferencesStore extends MapNode {
   PreferencesStore parent;
   boolean ready;
   int count;
   int offset;
   Screen screen;
   Object channel;
   Object cursor;
   Object writer;
   public static final int OPCODE_A = 154;
   CoreUtil core;
   int pending;
   boolean locked;
   int[] sizes;
   int state;
   int revision;
   boolean dirtyFlag;
   public static final int OPCODE_B = 155;
   int baseId;
   int index;
   int limit;
   Object[] entries;
   int capacity;
   Object sessionState;
   int lastIndex;
   int hash;

   // savePreferencesFiles is kept in src/left-out/PreferencesStore.savePreferencesFiles.java.

   PreferencesStore(int baseId, int offset, int count) {
      this.entries = new Object[5];
      this.sizes = new int[5];
      this.state = 0;
      // Each field is stored multiplied by a fixed constant, and lastIndex is derived from the
      // already-scaled baseId, so any change here must keep the matching multipliers used where
      // these fields are read.
      this.lastIndex = (this.baseId = -723396981 * baseId) * 1927954029;
      this.offset = -1130832475 * offset;
      this.count = count * -1620067439;
   }

   public static FileHandle openPreferencesFile(String suffix, String gameName, boolean localOnly, int guard) {
      try {
         // The local name is "preferences" + suffix + ".dat", so suffix "2" gives preferences2.dat
         // inside CacheLocation.directory.
         File localFile = new File(CacheLocation.directory, "preferences" + suffix + ".dat");
         if (localFile.exists()) {
            if (guard <= -1259399122) {
               throw new IllegalStateException();
            }

            // An IOException is swallowed so that the home-directory file is tried next.
            try {
               return new FileHandle(localFile, "rw", 10000L);
            } catch (IOException e) {
            }
         }

         String buildSuffix = "";
         // Mode 33 appends "_rc" and mode 34 appends "_wip" just before ".dat"; any other mode
         // adds nothing.
         if (33 == 1756937199 * ServerState.mode) {
            if (guard <= -1259399122) {
               throw new IllegalStateException();
            }

            buildSuffix = "_rc";
         } else if (ServerState.mode * 1756937199 == 34) {
            buildSuffix = "_wip";
         }

         File homeFile = new File(UserHome.directory, "acmegames_" + gameName + "_preferences" + suffix + buildSuffix + ".dat");
         // With localOnly set, the home-directory file is never checked.
         if (!localOnly) {
            if (guard <= -1259399122) {
               throw new IllegalStateException();
            }

            if (homeFile.exists()) {
               if (guard <= -1259399122) {
                  throw new IllegalStateException();
               }

               try {
                  return new FileHandle(homeFile, "rw", 10000L);
               } catch (IOException e) {
               }
            }
         }

         // This last attempt reuses the local path; if it fails too, a bare RuntimeException is
         // thrown and then wrapped below.
         try {
            return new FileHandle(localFile, "rw", 10000L);
         } catch (IOException e) {
            throw new RuntimeException();
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cq.w(" + ')');
      }
   }

   // hasPendingState: the body of this copy is kept in src/left-out/PreferencesStore.hasPendingState.java.
   public static boolean hasPendingState(int guard) {
      return StreamLoader.isBusy();
   }

   static final void removeIgnore(String name, byte guard) {
      try {
         if (null == name) {
            if (guard != 25) {
               throw new IllegalStateException();
            }

            return;
         }

         // If the name cannot be normalized, the method returns without changing the list or
         // sending anything.
         String normalized = NameUtil.normalize(name, client.nameFormat, -375034007);
         if (normalized == null) {
            return;
         }

         int index = 0;
         while (index < client.ignoreCount * 625444217) {
            String entryName = client.ignoreList[index].text;
            String entryNormalized = NameUtil.normalize(entryName, client.nameFormat, -375034007);
            boolean matches;
            if (name != null) {
               if (guard != 25) {
                  throw new IllegalStateException();
               }

               if (null != entryName) {
                  // A name beginning with "#" on either side is compared as raw text; otherwise
                  // the two normalized forms must be equal.
                  if (!name.startsWith("#")) {
                     if (guard != 25) {
                        throw new IllegalStateException();
                     }

                     if (!entryName.startsWith("#")) {
                        matches = normalized.equals(entryNormalized);
                     } else {
                        if (guard != 25) {
                           return;
                        }

                        matches = name.equals(entryName);
                     }
                  } else {
                     matches = name.equals(entryName);
                  }
               } else {
                  if (guard != 25) {
                     throw new IllegalStateException();
                  }

                  matches = false;
               }
            } else {
               matches = false;
            }

            // Only the first matching entry is removed, because the loop breaks after handling it.
            if (!matches) {
               index++;
               continue;
            }

            if (guard != 25) {
               return;
            }

            client.ignoreCount -= -19868471;

            // Later entries move left by one, overwriting the match and keeping the list dense up
            // to the new count.
            for (int shift = index; shift < client.ignoreCount * 625444217; shift++) {
               if (guard != 25) {
                  throw new IllegalStateException();
               }

               client.ignoreList[shift] = client.ignoreList[shift + 1];
            }

            client.lastSocialTick = 523391975 * client.cycle;
            client.outBuffer.writeOpcode(240, -716941601);
            // The length byte counts the C-string terminator, so "Bob" is sent as 4 followed by
            // the string.
            client.outBuffer.writeByte(name.length() + 1, -735616782);
            client.outBuffer.writeCString(name, -1131594203);
            break;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cq.dx(" + ')');
      }
   }

   /** Saves the preferences (SettingsStore.savePreferences). */
   static void save(int guard) {
      SettingsStore.savePreferences();
   }
}
