/*
 * Holds two boolean flags and an ordered map of integer key/value pairs, and moves them to and
 * from a versioned byte buffer. The layout is a version byte, the two flags as 0/1 bytes, an entry
 * count byte, then each key and value. The reading constructor stops early for older versions.
 * Static helpers in the same class send a packet for a player found by name and follow a chain of
 * object definitions; several others hand straight off to other classes.
 */
import java.awt.Component;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class Settings {
   static final int MAX_ENTRIES = 10;
   static int playerKey;
   boolean flagFirst;
   boolean flagSecond;
   /**
    * LinkedHashMap keeps insertion order, so pairs are written in the order they were put, and
    * reading them back rebuilds that order.
    */
   LinkedHashMap entries;
   static final int CONFIG_MARK = 31;
   static IndexedSprite hostBrowser;
   /**
    * maxSize * -1888856381 is both the version written first and the highest version the reading
    * constructor accepts.
    */
   static int maxSize = -873095743;
   public static final int NONE = 0;
   public static final int TYPE_ID = 71;
   static ClipRaster cache;
   static final int LIMIT = 14;

   /**
    * Writes the same layout as serialize. It throws IllegalStateException when check is not 31 and
    * either flag is set or the map has an entry.
    */
   Buffer encodeChecked(byte check) {
      try {
         Buffer buffer = new Buffer(100);
         buffer.writeByte(maxSize * -1888856381, (byte)7);
         int firstValue;
         if(this.flagFirst) {
            if(check != 31) {
               throw new IllegalStateException();
            }

            firstValue = 1;
         } else {
            firstValue = 0;
         }

         buffer.writeByte(firstValue, (byte)125);
         int secondValue;
         if(this.flagSecond) {
            if(check != 31) {
               throw new IllegalStateException();
            }

            secondValue = 1;
         } else {
            secondValue = 0;
         }

         buffer.writeByte(secondValue, (byte)116);
         // The reader takes this count from one unsigned byte, so it can only come back as a value
         // from 0 to 255.
         buffer.writeByte(this.entries.size(), (byte)39);
         Iterator iterator = this.entries.entrySet().iterator();

         while(iterator.hasNext()) {
            if(check != 31) {
               throw new IllegalStateException();
            }

            Map.Entry entry = (Map.Entry)iterator.next();
            buffer.writeIntBE3(((Integer)entry.getKey()).intValue(), 1551760699);
            buffer.writeIntBE3(((Integer)entry.getValue()).intValue(), 217072369);
         }

         return buffer;
      } catch (RuntimeException exception) {
         throw Projectile.wrapException(exception, "o.i(" + ')');
      }
   }

   /**
    * Starts with an empty map and both flags false. init has an empty body, so it leaves the
    * fields as they are.
    */
   Settings() {
      try {
         this.entries = new LinkedHashMap();
         this.init(true, 1384558748);
      } catch (RuntimeException exception) {
         throw Projectile.wrapException(exception, "o.<init>(" + ')');
      }
   }

   /**
    * Every caller here passes true; the body is empty, so the fields keep their initial values.
    */
   void init(boolean defaults, int check) {
      try {
         ;
      } catch (RuntimeException exception) {
         throw Projectile.wrapException(exception, "o.g(" + ')');
      }
   }

   static final void resetClient(int check) {
      // Version B copy of the logout reset; the built copy is Priority.resetClientState
      // (this body is kept in src/left-out/Settings.resetClient.java).
      Priority.resetClientState(848610707);
   }

   /**
    * Reads the layout written by serialize. A null buffer, null data, or a version below 0 or
    * above the current one leaves the defaults. Versions 0 and 1 read only the first flag, version
    * 2 adds the second, and 3 or more add the map; version 2, for example, reads two flag bytes
    * and stops.
    */
   Settings(Buffer buffer) {
      try {
         this.entries = new LinkedHashMap();
         if(buffer != null && null != buffer.data) {
            int version = buffer.readUnsignedByte((byte)2);
            if(version < 0 || version > maxSize * -1888856381) {
               this.init(true, 1863985738);
               return;
            }

            // Only an exact 1 sets the flag; any other byte leaves it false.
            if(buffer.readUnsignedByte((byte)2) == 1) {
               this.flagFirst = true;
            }

            if(version > 1) {
               this.flagSecond = buffer.readUnsignedByte((byte)2) == 1;
            }

            if(version > 2) {
               int count = buffer.readUnsignedByte((byte)2);

               for(int index = 0; index < count; ++index) {
                  int key = buffer.readInt(1950131637);
                  int value = buffer.readInt(1559863438);
                  // A repeated key overwrites the earlier value but keeps that key's first
                  // position in the map.
                  this.entries.put(Integer.valueOf(key), Integer.valueOf(value));
               }

               return;
            }
         } else {
            this.init(true, 2133067251);
         }

      } catch (RuntimeException exception) {
         throw Projectile.wrapException(exception, "o.<init>(" + ')');
      }
   }

   /**
    * Does nothing; the argument is ignored.
    */
   void setDirty(boolean dirty) {
   }

   // resetEntries is kept in src/left-out/Settings.resetEntries.java.

   // Writes the encoded settings to a file; failures are ignored.
   static void flushPending() {
      // Version B copy of the preferences save; the built copy is SettingsStore.savePreferences
      // (this body is kept in src/left-out/Settings.flushPending.java).
      SettingsStore.savePreferences();
   }

   /**
    * Finds the first visible player whose name matches, ignoring case, and writes one packet for
    * that player chosen by action. Actions 1, 4, 6 and 7 each use their own opcode and encoding of
    * the player index. Any other action sends nothing but still counts as found. If no name
    * matches, ActionNames.missingNameMessage followed by the name is queued instead.
    */
   static void sendActionByName(int action, String name, int check) {
      try {
         int found = 0;

         // The loop bound is playerCount * -43742683. playerIndices maps each position to a slot
         // in players, and that slot may be null.
         for(int index = 0; index < -43742683 * client.playerCount; ++index) {
            if(check == -342164858) {
               throw new IllegalStateException();
            }

            Entity actor = client.players[client.playerIndices[index]];
            if(null != actor) {
               if(check == -342164858) {
                  throw new IllegalStateException();
               }

               if(null != actor.name) {
                  if(check == -342164858) {
                     throw new IllegalStateException();
                  }

                  if(actor.name.equalsIgnoreCase(name)) {
                     if(check == -342164858) {
                        throw new IllegalStateException();
                     }

                     if(1 == action) {
                        if(check == -342164858) {
                           throw new IllegalStateException();
                        }

                        client.outStream.writeOpcode(99, -35538318);
                        client.outStream.writeByte(0, (byte)103);
                        client.outStream.writeShortAdd(client.playerIndices[index], (short)1260);
                     } else if(4 == action) {
                        if(check == -342164858) {
                           return;
                        }

                        client.outStream.writeOpcode(223, -251880019);
                        client.outStream.writeShort(client.playerIndices[index], (byte)52);
                        client.outStream.writeByteNeg(0, -919843295);
                     } else if(6 == action) {
                        if(check == -342164858) {
                           throw new IllegalStateException();
                        }

                        client.outStream.writeOpcode(221, 1642337729);
                        client.outStream.writeShortLeAdd(client.playerIndices[index], -722807344);
                        client.outStream.writeByte(0, (byte)125);
                     } else if(action == 7) {
                        if(check == -342164858) {
                           throw new IllegalStateException();
                        }

                        client.outStream.writeOpcode(42, 1496422659);
                        client.outStream.writeShort(client.playerIndices[index], (byte) -16);
                        client.outStream.writeByteSub(0, 1615178565);
                     }

                     // break stops at the first match, so when names repeat only the first listed
                     // player gets the packet.
                     found = 1;
                     break;
                  }
               }
            }
         }

         if(found == 0) {
            if(check == -342164858) {
               throw new IllegalStateException();
            }

            CachedLocation.queueRequest(4, "", ActionNames.missingNameMessage + name, 1158539556);
         }

      } catch (RuntimeException exception) {
         throw Projectile.wrapException(exception, "o.bm(" + ')');
      }
   }

   /**
    * Bits 17 to 19 of the linked value give a depth from 0 to 7; a depth of 0 returns null.
    * Otherwise the definition is replaced depth times by the cached one found from its colorSeed
    * product. For example, a value of 0x40000 gives depth 2 and two lookups, and any failed lookup
    * returns null.
    */
   static ObjectDefinition3 followChain(ObjectDefinition3 definition, int check) {
      try {
         int depth = ClientHandler.getLinkedValue(definition, 1551676944) >> 17 & 7;
         if(0 == depth) {
            return null;
         } else {
            for(int step = 0; step < depth; ++step) {
               if(check <= -2065877154) {
                  throw new IllegalStateException();
               }

               definition = TextEncoding.findCached(definition.colorSeed * 571953607, -1521230681);
               if(definition == null) {
                  if(check <= -2065877154) {
                     throw new IllegalStateException();
                  }

                  return null;
               }
            }

            return definition;
         }
      } catch (RuntimeException exception) {
         throw Projectile.wrapException(exception, "o.dn(" + ')');
      }
   }

   /**
    * The check argument is not passed on; GameLoader receives a fixed value instead.
    */
   static void loadTitleScreen(Component component, ArchiveStore archive, ArchiveStore spriteArchive, boolean clearInputs, int state, int check) {
      // Version B copy of the title-screen loader; the built copy is GameLoader.loadTitleScreen
      // (this body is kept in src/left-out/Settings.loadTitleScreen.java).
      GameLoader.loadTitleScreen(component, archive, spriteArchive, clearInputs, state, -1227458932);
   }

   // initStreams is kept in src/left-out/Settings.initStreams.java.

   Buffer serialize() {
      // With flagFirst true, flagSecond false and one entry, the bytes run: version, 1, 0, 1, then
      // that entry's key and value.
      Buffer buffer = new Buffer(100);
      buffer.writeByte(maxSize * -1888856381, (byte)55);
      buffer.writeByte(this.flagFirst?1:0, (byte)8);
      buffer.writeByte(this.flagSecond?1:0, (byte)65);
      buffer.writeByte(this.entries.size(), (byte)88);
      Iterator iterator = this.entries.entrySet().iterator();

      while(iterator.hasNext()) {
         Map.Entry entry = (Map.Entry)iterator.next();
         buffer.writeIntBE3(((Integer)entry.getKey()).intValue(), 1196446849);
         buffer.writeIntBE3(((Integer)entry.getValue()).intValue(), 525361499);
      }

      return buffer;
   }

   // setSource is kept in src/left-out/Settings.setSource.java.

   public static ObjectPool[] getModes(byte check) {
      try {
         // Builds a new array on each call, so a caller can change it without affecting later
         // calls.
         return new ObjectPool[]{ObjectPool.FIRST, ObjectPool.SECOND, ObjectPool.THIRD, ObjectPool.FOURTH, ObjectPool.FIFTH, ObjectPool.SIXTH};
      } catch (RuntimeException exception) {
         throw Projectile.wrapException(exception, "o.e(" + ')');
      }
   }

   /**
    * After an interface closes: drops the menu entries that pointed into it (the same step as
    * AudioMixer.pruneClients, which this calls).
    */
   static void apply(int guard) {
      AudioMixer.pruneClients(0);
   }
}
