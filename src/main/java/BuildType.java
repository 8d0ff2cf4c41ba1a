/**
 * Holds four labelled build constants with lookup by code, plus two static helpers: a cached
 * definition loader and a table-driven CRC. loadEntry reads and writes the shared
 * MapObjectDef.definitionCache, so every caller asking for the same id gets the instance that was
 * cached first. The constants are built in the static initializer. values, valuesCopy and
 * valuesAlt each return a fresh array of them, which findById and forCode search.
 */
public class BuildType {
   /**
    * On a cache miss, fetches file id from group 12 of the archive and decodes it only when the
    * data is non-null. initClipFlags runs either way before caching, so an absent file still
    * yields a default definition, which is cached under that id and returned by later calls
    * without another fetch.
    */
   public static MapObjectDef loadEntry(int id, int guard) {
      try {
         MapObjectDef definition = (MapObjectDef)MapObjectDef.definitionCache.get((long)id);
         if(null != definition) {
            return definition;
         } else {
            byte[] data = MapObjectDef.archive.getFile(12, id, 677538102);
            definition = new MapObjectDef();
            if(data != null) {
               // Only a present file reaches this check. A guard other than the expected constant
               // throws here, and the catch rewraps the exception with the "ed.g(" tag.
               if(guard != -1751480955) {
                  throw new IllegalStateException();
               }

               definition.decodeAll(new Buffer(data), -1554273335);
            }

            definition.initClipFlags(784248225);
            MapObjectDef.definitionCache.put(definition, (long)id);
            return definition;
         }
      } catch (RuntimeException ex) {
         throw SpriteLoader.wrapError(ex, "ed.g(" + ')');
      }
   }

   static final BuildType RC;
   static final BuildType WIP;
   static final BuildType LIVE;
   static final BuildType BUILDLIVE;

   public final String label;
   final int code;

   /**
    * Each call allocates a new array in the order BUILDLIVE, WIP, LIVE, RC, which is neither
    * declaration order nor code order, so a caller can change its copy without affecting others.
    */
   static BuildType[] values() {
      return new BuildType[]{BUILDLIVE, WIP, LIVE, RC};
   }

   static BuildType[] valuesCopy() {
      return new BuildType[]{BUILDLIVE, WIP, LIVE, RC};
   }

   /**
    * Searches linearly for the first constant whose stored code, multiplied by the constant here,
    * equals id, and returns null when none match. forCode performs the identical search.
    */
   public static BuildType findById(int id) {
      BuildType[] types = values();

      for(int index = 0; index < types.length; ++index) {
         BuildType type = types[index];
         if(id == type.code * -1642793345) {
            return type;
         }
      }

      return null;
   }

   public static BuildType forCode(int id) {
      BuildType[] types = values();

      for(int index = 0; index < types.length; ++index) {
         BuildType type = types[index];
         if(id == type.code * -1642793345) {
            return type;
         }
      }

      return null;
   }

   /**
    * Starts with all bits set, folds each byte of data[start, end) through the low eight bits and
    * the table, and inverts at the end, so an empty range returns 0. The & 255 keeps the index in
    * 0..255 even for negative bytes. guard is not read.
    */
   public static int crc32(byte[] data, int start, int end, int guard) {
      try {
         int crc = -1;

         for(int index = start; index < end; ++index) {
            crc = crc >>> 8 ^ PacketBuffer.CRC_TABLE[(crc ^ data[index]) & 255];
         }

         return ~crc;
      } catch (RuntimeException ex) {
         throw SpriteLoader.wrapError(ex, "ed.g(" + ')');
      }
   }

   BuildType(String label, int code) {
      try {
         this.label = label;
         this.code = code * 2045823359;
      } catch (RuntimeException ex) {
         throw SpriteLoader.wrapError(ex, "ed.<init>(" + ')');
      }
   }

   static int[][] lookupTable;
   static ObjectDefinition contextHolder;
   public static char charSeparator;
   public static final int PROTOCOL_VERSION = 2;
   static final int DEFAULT_LEVEL = 41;

   static BuildType[] valuesAlt() {
      return new BuildType[]{BUILDLIVE, WIP, LIVE, RC};
   }

   static {
      // Codes are LIVE 0, RC 1, WIP 2, BUILDLIVE 3, and the constructor stores each one multiplied
      // by a constant.
      LIVE = new BuildType("LIVE", 0);
      BUILDLIVE = new BuildType("BUILDLIVE", 3);
      RC = new BuildType("RC", 1);
      WIP = new BuildType("WIP", 2);
   }
}
