/*
 * Converts Java chars to single Windows-1252 bytes. encodeChar does the work: codes 1–127 and
 * 160–255 pass through as their own value, a fixed set of characters above U+00FF map into the
 * 0x80–0x9F range, and all others become 63. encodeCp1252 forwards to encodeChar with the check
 * value it requires, and loadConfig forwards to MapObjectDef.getById. A RuntimeException raised in
 * encodeChar or the constructor goes to ObjectDefinition4.wrapError with a short tag, and whatever
 * that returns is thrown.
 */
import java.awt.Image;

public final class CharCodec {

   int posY;
   int valueCount;
   int zoom;
   int numLines;
   int keyIndex;
   int layer;
   static Image cachedImage;
   int jitter;
   public static final int BLOCK_KIND = 134;
   int gridSize;
   int alpha;
   int index;
   int edge;
   int pitch;
   int quality;
   int tileSize;
   int radius;
   int xOffset;
   int flags;
   static final int FLAG_SHIFT = 1;
   public static final int ENTRY_SIZE = 135;
   int height;


   // Maps a character to its Windows-1252 byte, or 63 ('?') if it has none.
   public static byte encodeChar(char character, int check) {
      try {
         // A zero char skips this block, matches no later case and returns 63, and the check is
         // not tested on that path.
         if(character > 0) {
            if(check != -1279426300) {
               throw new IllegalStateException();
            }

            // Codes 1–127 come back unchanged, e.g. 'A' (65) gives 65.
            if(character < 128) {
               return (byte)character;
            }

            if(check != -1279426300) {
               throw new IllegalStateException();
            }
         }

         // Codes 128–159 fail both range tests and, as none of them is in the table below, end at
         // 63.
         if(character >= 160) {
            if(check != -1279426300) {
               throw new IllegalStateException();
            }

            if(character <= 255) {
               if(check != -1279426300) {
                  throw new IllegalStateException();
               }

               // The cast wraps values above 127 to negatives: 'é' (233) becomes 233 − 256 = −23,
               // which reads as 0xE9 when taken unsigned.
               return (byte)character;
            }
         }

         // From here each listed character gets its Windows-1252 byte written signed, e.g. −128 is
         // 0x80 for the euro sign and −123 is 0x85 for the ellipsis.
         if('\u20ac' == character) {
            if(check != -1279426300) {
               throw new IllegalStateException();
            }

            return -128;
         }

         if(character == '\u201a') {
            if(check != -1279426300) {
               throw new IllegalStateException();
            }

            return -126;
         }

         if('\u0192' == character) {
            if(check != -1279426300) {
               throw new IllegalStateException();
            }

            return -125;
         }

         if('\u201e' == character) {
            if(check != -1279426300) {
               throw new IllegalStateException();
            }

            return -124;
         }

         if(character == '\u2026') {
            return -123;
         }

         if('\u2020' == character) {
            return -122;
         }

         if('\u2021' == character) {
            if(check != -1279426300) {
               throw new IllegalStateException();
            }

            return -121;
         }

         if('\u02c6' == character) {
            if(check != -1279426300) {
               throw new IllegalStateException();
            }

            return -120;
         }

         if('\u2030' == character) {
            if(check != -1279426300) {
               throw new IllegalStateException();
            }

            return -119;
         }

         if(character == '\u0160') {
            if(check != -1279426300) {
               throw new IllegalStateException();
            }

            return -118;
         }

         if('\u2039' == character) {
            if(check != -1279426300) {
               throw new IllegalStateException();
            }

            return -117;
         }

         if(character == '\u0152') {
            if(check != -1279426300) {
               throw new IllegalStateException();
            }

            return -116;
         }

         if('\u017d' == character) {
            if(check != -1279426300) {
               throw new IllegalStateException();
            }

            return -114;
         }

         if(character == '\u2018') {
            if(check != -1279426300) {
               throw new IllegalStateException();
            }

            return -111;
         }

         if(character == '\u2019') {
            if(check != -1279426300) {
               throw new IllegalStateException();
            }

            return -110;
         }

         if('\u201c' == character) {
            if(check != -1279426300) {
               throw new IllegalStateException();
            }

            return -109;
         }

         if(character == '\u201d') {
            if(check != -1279426300) {
               throw new IllegalStateException();
            }

            return -108;
         }

         if('\u2022' == character) {
            if(check != -1279426300) {
               throw new IllegalStateException();
            }

            return -107;
         }

         if('\u2013' == character) {
            return -106;
         }

         if('\u2014' == character) {
            if(check != -1279426300) {
               throw new IllegalStateException();
            }

            return -105;
         }

         if('\u02dc' == character) {
            if(check != -1279426300) {
               throw new IllegalStateException();
            }

            return -104;
         }

         if('\u2122' == character) {
            return -103;
         }

         if(character == '\u0161') {
            if(check != -1279426300) {
               throw new IllegalStateException();
            }

            return -102;
         }

         if('\u203a' == character) {
            if(check != -1279426300) {
               throw new IllegalStateException();
            }

            return -101;
         }

         if('\u0153' == character) {
            if(check != -1279426300) {
               throw new IllegalStateException();
            }

            return -100;
         }

         if(character == '\u017e') {
            return -98;
         }

         if('\u0178' == character) {
            if(check != -1279426300) {
               throw new IllegalStateException();
            }

            return -97;
         }

         // Distinct unmapped characters, such as U+4E2D, all collapse to this same byte.
         return 63;
      } catch (RuntimeException error) {
         // The IllegalStateException from a wrong check also leaves through here, tagged "cx.g()".
         throw ObjectDefinition4.wrapError(error, "cx.g(" + ')');
      }
   }

   CharCodec() {
      try {
         ;
      } catch (RuntimeException error) {
         throw ObjectDefinition4.wrapError(error, "cx.<init>(" + ')');
      }
   }

   // getDefinition is kept in src/left-out/CharCodec.getDefinition.java.

   /**
    * Same mapping as encodeChar, under the name the D files call.
    */
   public static byte encodeCp1252(char character, int guard) {
      // The guard argument is not read; the accepted check value is passed instead, so the check
      // can't fail and the result equals encodeChar's for every char.
      return encodeChar(character, -1279426300);
   }

   /** The animation sequence of this id under the name the C files use (the built MapObjectDef). */
   public static MapObjectDef loadConfig(int id, int unused) {
      // Only id reaches MapObjectDef.getById; the second parameter is not read.
      return MapObjectDef.getById(id);
   }
}
