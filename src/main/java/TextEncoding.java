/**
 * Encodes Java chars into Windows-1252 bytes, one byte per char. encode sizes an array to the text
 * and runs the range encoder over all of it with the guard value -8, which the range encoder
 * requires. That encoder copies most Latin-1 chars straight through, maps a fixed set of Unicode
 * punctuation and letters onto the 0x80–0x9F slots, and writes 63 ('?') for anything else. The
 * single-char overload hands off to CharCodec.encodeChar, and findCached passes straight through
 * to ObjectDefinition3.getDefinition.
 */
public class TextEncoding {
   int bufferPos;
   int bufferLimit;
   static final int SHIFT_WIDTH = 2;
   static final int SLOT_COUNT = 23;
   int flags;
   static int hashSeed;
   public static final int BUFFER_SIZE = 512;
   public static final int BLOCK_FRAMES = 72;
   static final int HEADER_SIZE = 32;
   public static final int SIX_BIT_MASK = 63;

   /**
    * Writes end - start bytes into dest starting at destOffset and returns that count. Any
    * RuntimeException, including index errors from dest or sequence, is rethrown through
    * Projectile.wrapException with a fixed label.
    */
   public static int encodeCp1252(CharSequence sequence, int start, int end, byte[] dest, int destOffset, byte guard){
      try {
         int count = end - start;

         for (int index = 0; index < count; index++) {
            // Any guard other than -8 fails on the first char. With an empty range the loop never
            // runs, so no check happens.
            if (guard != -8) throw new IllegalStateException();
            char ch = sequence.charAt(start + index);
            // With guard -8 this reduces to copying directly when ch is 1–127 or 160–255. For
            // example, 'é' (0xE9) is written as (byte)0xE9, which is -23. NUL and 128–159 fall
            // into the table and end up as 63.
            if ((ch <= 0 || guard != -8 || ch >= '\u0080') && (ch < '\u00a0' || guard != -8 || ch > '\u00ff' || guard != -8)) {
               if ('\u20ac' == ch) {
                  if (guard != -8) throw new IllegalStateException();
                  // Bytes are signed, so -128 is 0x80, and the branches below run up to -97, which
                  // is 0x9F.
                  dest[destOffset + index] = -128;
               } else if ('\u201a' != ch) {
                  if (ch == '\u0192') {
                     dest[destOffset + index] = -125;
                  } else if (ch == '\u201e') {
                     dest[destOffset + index] = -124;
                  } else if ('\u2026' == ch) {
                     if (guard != -8) throw new IllegalStateException();
                     dest[destOffset + index] = -123;
                  } else if ('\u2020' == ch) {
                     if (guard != -8) throw new IllegalStateException();
                     dest[destOffset + index] = -122;
                  } else if (ch == '\u2021') {
                     if (guard != -8) throw new IllegalStateException();
                     dest[destOffset + index] = -121;
                  } else if ('\u02c6' == ch) {
                     if (guard != -8) throw new IllegalStateException();
                     dest[destOffset + index] = -120;
                  } else if ('\u2030' == ch) {
                     if (guard != -8) throw new IllegalStateException();
                     dest[destOffset + index] = -119;
                  } else if (ch == '\u0160') {
                     if (guard != -8) throw new IllegalStateException();
                     dest[destOffset + index] = -118;
                  } else if ('\u2039' == ch) {
                     if (guard != -8) throw new IllegalStateException();
                     dest[destOffset + index] = -117;
                  } else if ('\u0152' == ch) {
                     if (guard != -8) throw new IllegalStateException();
                     dest[destOffset + index] = -116;
                  } else if (ch == '\u017d') {
                     if (guard != -8) throw new IllegalStateException();
                     dest[destOffset + index] = -114;
                  } else if (ch == '\u2018') {
                     if (guard != -8) throw new IllegalStateException();
                     dest[destOffset + index] = -111;
                  } else if ('\u2019' == ch) {
                     dest[destOffset + index] = -110;
                  } else if ('\u201c' == ch) {
                     if (guard != -8) throw new IllegalStateException();
                     dest[destOffset + index] = -109;
                  } else if (ch == '\u201d') {
                     if (guard != -8) throw new IllegalStateException();
                     dest[destOffset + index] = -108;
                  } else if (ch == '\u2022') {
                     if (guard != -8) throw new IllegalStateException();
                     dest[destOffset + index] = -107;
                  } else if (ch == '\u2013') {
                     if (guard != -8) throw new IllegalStateException();
                     dest[destOffset + index] = -106;
                  } else if (ch == '\u2014') {
                     dest[destOffset + index] = -105;
                  } else if ('\u02dc' == ch) {
                     if (guard != -8) throw new IllegalStateException();
                     dest[destOffset + index] = -104;
                  } else if ('\u2122' == ch) {
                     if (guard != -8) throw new IllegalStateException();
                     dest[destOffset + index] = -103;
                  } else if (ch == '\u0161') {
                     if (guard != -8) throw new IllegalStateException();
                     dest[destOffset + index] = -102;
                  } else if (ch == '\u203a') {
                     if (guard != -8) throw new IllegalStateException();
                     dest[destOffset + index] = -101;
                  } else if ('\u0153' == ch) {
                     if (guard != -8) throw new IllegalStateException();
                     dest[destOffset + index] = -100;
                  } else if ('\u017e' == ch) {
                     if (guard != -8) throw new IllegalStateException();
                     dest[destOffset + index] = -98;
                  } else if (ch == '\u0178') {
                     dest[destOffset + index] = -97;
                  } else {
                     // Any char with no Windows-1252 slot, such as '中', becomes 63, the code of
                     // '?'.
                     dest[destOffset + index] = 63;
                  }
               } else {
                  if (guard != -8) throw new IllegalStateException();
                  // U+201A is matched by the negated test above and lands here as 0x82.
                  dest[index + destOffset] = -126;
               }
            } else {
               dest[destOffset + index] = (byte)ch;
            }
         }

         // If end is less than start, the loop is skipped and this negative count is returned.
         return count;
      } catch (RuntimeException e) {
         throw Projectile.wrapException(e, "bs.k(" + ')');
      }
   }

   TextEncoding() {
   }

   // findCached: the body of this copy is kept in src/left-out/TextEncoding.findCached.java.
   public static ObjectDefinition3 findCached(int packed, int guard) {
      // guard is ignored; packed goes to ObjectDefinition3.getDefinition unchanged.
      return ObjectDefinition3.getDefinition(packed);
   }

   /**
    * One char to its Windows-1252 byte (see CharCodec.encodeChar).
    */
   public static byte encodeCp1252(char character, int guard) {
      // guard is not forwarded; CharCodec.encodeChar always gets the same fixed second argument.
      return CharCodec.encodeChar(character, -1279426300);
   }

   /**
    * The Windows-1252 bytes of text, one per char (see encodeCp1252).
    */
   public static byte[] encode(CharSequence text, int guard) {
      // One byte per char, so the lengths match; empty text gives an empty array.
      byte[] bytes = new byte[text.length()];
      // -8 is the only guard the range encoder accepts. Its returned count equals bytes.length and
      // is not needed.
      encodeCp1252(text, 0, text.length(), bytes, 0, (byte) -8);
      return bytes;
   }
}
