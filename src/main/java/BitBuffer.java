/*
 * Adds two kinds of access to the byte array and offset inherited from BitBuffer2. The first is
 * keyed bytes: each byte written has the next word of an Isaac stream added, and each byte read
 * has it subtracted, masked to 0..255. The second is big-endian bit reads from a separate bit
 * position. beginBitAccess moves from byte mode to bit mode, readBits then consumes bits, and
 * beginByteAccess rounds back up to a whole byte. Two static helpers open the preferences file and
 * send a 4-byte status packet on TileState.socket.
 */
import java.io.File;
import java.io.IOException;

public final class BitBuffer extends BitBuffer2 {

   public static final int MAX_BIT_COUNT = 61;
   /**
    * BIT_MASKS[n] is 2^n - 1 and keeps the low n bits; index 32 is -1, all bits.
    */
   static final int[] BIT_MASKS = new int[]{0, 1, 3, 7, 15, 31, 63, 127, 255, 511, 1023, 2047, 4095, 8191, 16383, 32767, 65535, 131071, 262143, 524287, 1048575, 2097151, 4194303, 8388607, 16777215, 33554431, 67108863, 134217727, 268435455, 536870911, 1073741823, Integer.MAX_VALUE, -1};
   public static final int MAX_VALUE_BITS = 8;
   static BufferSlot[] cacheSlots;

   /**
    * Reads the byte at the current offset and advances: offset is bumped first, then index offset
    * - 1 is used. Subtracting the next Isaac word and masking undoes a keyed write. For example,
    * value 200 with word 100 was stored as (byte)300 = 44, and 44 - 100 = -56, which & 255 gives
    * 200. This holds only when the stream is at the same word as it was at the write.
    */
   public int readKeyedByteAlt(int unused) {
      try {
         return this.data[842725347 * (this.offset += 2061632971) - 1] - this.cipher.readWord(2042258227) & 255;
      } catch (RuntimeException e) {
         throw SpriteLoader.wrapError(e, "de.hc(" + ')');
      }
   }

   /**
    * Replaces the stream with a fresh Isaac built from keys, which restarts it; mode is ignored.
    */
   public void initKeyStream(int[] keys, byte mode) {
      try {
         this.cipher = new Isaac(keys);
      } catch (RuntimeException e) {
         throw SpriteLoader.wrapError(e, "de.hq(" + ')');
      }
   }

   /**
    * Stores value plus the next Isaac word, keeping the low 8 bits, then moves one byte on.
    */
   public void writeByte3(int value, byte mode) {
      try {
         this.data[842725347 * (this.offset += 2061632971) - 1] = (byte)(value + this.cipher.readWord(2042258227));
      } catch (RuntimeException e) {
         throw SpriteLoader.wrapError(e, "de.ht(" + ')');
      }
   }

   public void setKeyStream(int[] keys) {
      this.cipher = new Isaac(keys);
   }

   /**
    * The argument is multiplied by 8, so it is a length in bytes: 10 bytes with 37 bits read gives
    * 80 - 37 = 43. A negative result means more bits were read than that length holds.
    */
   public int getBitsRemaining(int bits) {
      return 8 * bits - 1465529535 * this.bitPos;
   }

   /**
    * Same as readBits, except that mode must be 2 whenever the read reaches the end of the current
    * byte. Otherwise it throws IllegalStateException, after bitPos has already moved.
    */
   public int readBitsChecked(int count, byte mode) {
      try {
         int byteIndex = 1465529535 * this.bitPos >> 3;
         int bitsLeft = 8 - (1465529535 * this.bitPos & 7);
         int value = 0;
         this.bitPos += -107267265 * count;

         for (; count > bitsLeft; bitsLeft = 8) {
            if (mode != 2) {
               throw new IllegalStateException();
            }

            value += (this.data[byteIndex++] & BIT_MASKS[bitsLeft]) << count - bitsLeft;
            count -= bitsLeft;
         }

         int result;
         if (count == bitsLeft) {
            if (mode != 2) {
               throw new IllegalStateException();
            }

            result = value + (this.data[byteIndex] & BIT_MASKS[bitsLeft]);
         } else {
            result = value + (this.data[byteIndex] >> bitsLeft - count & BIT_MASKS[count]);
         }

         return result;
      } catch (RuntimeException e) {
         throw SpriteLoader.wrapError(e, "de.hg(" + ')');
      }
   }

   /**
    * Rounds bitPos up to the next whole byte and makes that the byte offset: 13 bits gives (13 +
    * 7) / 8 = 2.
    */
   public void alignToByte(byte mode) {
      try {
         this.offset = (7 + 1465529535 * this.bitPos) / 8 * 2061632971;
      } catch (RuntimeException e) {
         throw SpriteLoader.wrapError(e, "de.hk(" + ')');
      }
   }

   public int getBitsRemainingAt(int bits, int unused) {
      try {
         return 8 * bits - this.bitPos * 1465529535;
      } catch (RuntimeException e) {
         throw SpriteLoader.wrapError(e, "de.hn(" + ')');
      }
   }

   /**
    * Tries three files in order. First, preferences<suffix>.dat in CacheFiles.directory, if it
    * exists. Next, unless skipShared is set, an existing brand-named file in UserHome.directory,
    * with "_rc" or "_wip" added when ServerState.mode reads 33 or 34. Last, it creates or opens
    * the first file. An IOException on an existing file falls through to the next step, and one on
    * the last step becomes a RuntimeException. guard must be below 50, or a branch that finds a
    * file, or mode 34, throws.
    */
   public static CacheFile openPreferenceFile(String suffix, String brand, boolean skipShared, byte guard) {
      try {
         File preferencesFile = new File(CacheFiles.directory, "preferences" + suffix + ".dat");
         if (preferencesFile.exists()) {
            if (guard >= 50) {
               throw new IllegalStateException();
            }

            try {
               CacheFile buffer = new CacheFile(preferencesFile, "rw", 10000L);
               return buffer;
            } catch (IOException e) {
               ;
            }
         }

         String versionSuffix = "";
         if (33 == 1756937199 * ServerState.mode) {
            versionSuffix = "_rc";
         } else if (34 == 1756937199 * ServerState.mode) {
            if (guard >= 50) {
               throw new IllegalStateException();
            }

            versionSuffix = "_wip";
         }

         File fallbackFile = new File(UserHome.directory, "jagex_" + brand + "_preferences" + suffix + versionSuffix + ".dat");
         if (!skipShared && fallbackFile.exists()) {
            if (guard >= 50) {
               throw new IllegalStateException();
            }

            try {
               CacheFile buffer = new CacheFile(fallbackFile, "rw", 10000L);
               return buffer;
            } catch (IOException e) {
               ;
            }
         }

         try {
            CacheFile buffer = new CacheFile(preferencesFile, "rw", 10000L);
            return buffer;
         } catch (IOException e) {
            throw new RuntimeException();
         }
      } catch (RuntimeException e) {
         throw SpriteLoader.wrapError(e, "de.j(" + ')');
      }
   }

   public void setKeyStreamFirst(int[] keys) {
      this.cipher = new Isaac(keys);
   }

   public void setKeyStreamSecond(int[] keys) {
      this.cipher = new Isaac(keys);
   }

   public void writeKeyedByte(int value) {
      this.data[(this.offset += 2061632971) * 842725347 - 1] = (byte)(value + this.cipher.readWord(2042258227));
   }

   public int readKeyedByte() {
      return this.data[(this.offset += 2061632971) * 842725347 - 1] - this.cipher.readWord(2042258227) & 255;
   }

   public void writeKeyedByteAlt(int value) {
      this.data[(this.offset += 2061632971) * 842725347 - 1] = (byte)(value + this.cipher.readWord(2042258227));
   }

   public void writeKeyedByteLong(int value) {
      this.data[842725347 * (this.offset += 2061632971) - 1] = (byte)(value + this.cipher.readWord(2042258227));
   }

   public int readUnsignedKeyedByte() {
      return this.data[(this.offset += 2061632971) * 842725347 - 1] - this.cipher.readWord(2042258227) & 255;
   }

   /**
    * Reads count bits, most significant first, starting at bitPos; bitPos is advanced by count
    * before any byte is read. With bitPos 3 and count 7, bitsLeft is 5: the loop takes the low 5
    * bits of byte 0 shifted left by 2, then the top 2 bits of byte 1, shifted right by 6, finish
    * the value. When the count ends exactly at a byte boundary, the rest of the byte is masked
    * without a shift.
    */
   public int readBits(int count) {
      int byteIndex = 1465529535 * this.bitPos >> 3;
      int bitsLeft = 8 - (1465529535 * this.bitPos & 7);
      int value = 0;

      for (this.bitPos += -107267265 * count; count > bitsLeft; bitsLeft = 8) {
         value += (this.data[byteIndex++] & BIT_MASKS[bitsLeft]) << count - bitsLeft;
         count -= bitsLeft;
      }

      int result;
      if (count == bitsLeft) {
         result = value + (this.data[byteIndex] & BIT_MASKS[bitsLeft]);
      } else {
         result = value + (this.data[byteIndex] >> bitsLeft - count & BIT_MASKS[count]);
      }

      return result;
   }

   /**
    * Starts bit reads at the current byte offset. Bit reads do not move offset, so byte reads must
    * wait for beginByteAccess.
    */
   public void beginBitAccess() {
      this.bitPos = -1465217304 * this.offset;
   }

   public void beginBitAccessAlt() {
      this.bitPos = -1465217304 * this.offset;
   }

   /**
    * Same as readBits.
    */
   public int readBitsAlt(int count) {
      int byteIndex = 1465529535 * this.bitPos >> 3;
      int bitsLeft = 8 - (1465529535 * this.bitPos & 7);
      int value = 0;

      for (this.bitPos += -107267265 * count; count > bitsLeft; bitsLeft = 8) {
         value += (this.data[byteIndex++] & BIT_MASKS[bitsLeft]) << count - bitsLeft;
         count -= bitsLeft;
      }

      int result;
      if (count == bitsLeft) {
         result = value + (this.data[byteIndex] & BIT_MASKS[bitsLeft]);
      } else {
         result = value + (this.data[byteIndex] >> bitsLeft - count & BIT_MASKS[count]);
      }

      return result;
   }

   /**
    * Ends bit access: offset becomes bitPos rounded up to a whole byte, so a partly read byte is
    * skipped.
    */
   public void beginByteAccess() {
      this.offset = 2061632971 * ((1465529535 * this.bitPos + 7) / 8);
   }

   /**
    * Same as readBits.
    */
   public int readBitsOther(int count) {
      int byteIndex = 1465529535 * this.bitPos >> 3;
      int bitsLeft = 8 - (1465529535 * this.bitPos & 7);
      int value = 0;

      for (this.bitPos += -107267265 * count; count > bitsLeft; bitsLeft = 8) {
         value += (this.data[byteIndex++] & BIT_MASKS[bitsLeft]) << count - bitsLeft;
         count -= bitsLeft;
      }

      int result;
      if (count == bitsLeft) {
         result = value + (this.data[byteIndex] & BIT_MASKS[bitsLeft]);
      } else {
         result = value + (this.data[byteIndex] >> bitsLeft - count & BIT_MASKS[count]);
      }

      return result;
   }

   public void beginByteAccessAlt() {
      this.offset = 2061632971 * ((1465529535 * this.bitPos + 7) / 8);
   }

   public BitBuffer(int size) {
      super(size);
   }

   public int getBitsRemainingFor(int bits) {
      return 8 * bits - this.bitPos * 1465529535;
   }

   /**
    * Same as beginBitAccess; mode is ignored.
    */
   public void resetBitPosition(byte mode) {
      try {
         this.bitPos = -1465217304 * this.offset;
      } catch (RuntimeException e) {
         throw SpriteLoader.wrapError(e, "de.hs(" + ')');
      }
   }

   public void writeKeyedByteShort(int value) {
      this.data[842725347 * (this.offset += 2061632971) - 1] = (byte)(value + this.cipher.readWord(2042258227));
   }

   /**
    * Does nothing when no socket is open; guard must then exceed 1442273017, or it throws.
    * Otherwise it sends 4 bytes: 2 when flag is true or 3 when false, then a zero written by
    * writeMediumBE. A failed write closes the socket, ignoring errors from close, counts the
    * failure in TileState.ioFailCount and clears the socket, so later calls return early.
    */
   public static void sendStatusMessage(boolean flag, int guard) {
      try {
         if (null == TileState.socket) {
            if (guard <= 1442273017) {
               throw new IllegalStateException();
            }

            return;
         }

         try {
            PacketBuffer buffer = new PacketBuffer(4);
            buffer.writeByte(flag ? 2 : 3, (byte)1);
            buffer.writeMediumBE(0, (byte)69);
            TileState.socket.write(buffer.data, 0, 4, 1006313760);
         } catch (IOException e) {
            try {
               TileState.socket.close(-1292953132);
            } catch (Exception closeError) {
               ;
            }

            TileState.ioFailCount += 980769477;
            TileState.socket = null;
         }

      } catch (RuntimeException e) {
         throw SpriteLoader.wrapError(e, "de.g(" + ')');
      }
   }
}
