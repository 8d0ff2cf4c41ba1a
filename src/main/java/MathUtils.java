/*
 * Static int helpers: bit length, floor-style division, power by squaring, greatest common
 * divisor, set-bit count and rounding up to a power of two. Several of them appear as identical
 * copies under other names. They keep no state and wrap on overflow like plain int arithmetic.
 * disconnectSession works only through TileState's static fields: it replaces the socket, resets
 * stream state, moves queued ClientNode entries from two caches into request structures, then may
 * write a short packet.
 */
import java.io.IOException;

public class MathUtils {
   public static final int MODE_NONE = 0;
   public static final int rowLimit = 178;
   public static final int SHIFT_SMALL = 4;
   public static ClipRaster streamHandler;
   static final int SHIFT_MEDIUM = 16;
   public static final int colLimit = 162;
   public static final int MODE_ONE = 1;
   static long startTime;
   static Tile currentMode;

   /**
    * Returns the bit length of value. The halving tests add 16, 8, 4, 2 and 1, and the return adds
    * the leftover 0 or 1. So 0 gives 0, 1 gives 1, 255 gives 8 and 256 gives 9. A negative value
    * gives 32, because the first test treats it as unsigned.
    */
   public static int floorLog2(int value) {
      int bits = 0;
      if(value < 0 || value >= 65536) {
         value >>>= 16;
         bits += 16;
      }

      if(value >= 256) {
         value >>>= 8;
         bits += 8;
      }

      if(value >= 16) {
         value >>>= 4;
         bits += 4;
      }

      if(value >= 4) {
         value >>>= 2;
         bits += 2;
      }

      if(value >= 1) {
         value >>>= 1;
         ++bits;
      }

      return value + bits;
   }

   /**
    * For a positive divisor this floors the quotient. Sign is 1 for a negative dividend, so -1/4
    * becomes 0/4 - 1 = -1 and -5/4 becomes -4/4 - 1 = -2. A non-negative dividend divides as
    * usual. A zero divisor throws ArithmeticException.
    */
   public static int divideTowardZero(int dividend, int divisor) {
      int sign = dividend >>> 31;
      return (dividend + sign) / divisor - sign;
   }

   /**
    * Always throws Error, which escapes the RuntimeException handler, so no instance is created.
    */
   MathUtils() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException ex) {
         throw SpriteLoader.wrapError(ex, "dd.<init>(" + ')');
      }
   }

   /**
    * Exponentiation by squaring. For 3^5, result becomes 3 with base 9, then base 81 with exponent
    * 1, and 3 * 81 = 243 is returned. An exponent of 0 or below returns 1.
    */
   public static int integerPower(int base, int exponent) {
      int result = 1;

      while(exponent > 1) {
         if(0 != (exponent & 1)) {
            result *= base;
         }

         base *= base;
         exponent >>= 1;
      }

      if(exponent == 1) {
         return result * base;
      } else {
         return result;
      }
   }

   /**
    * Same steps and threshold as floorLog2. For small inputs, 8
    * also gives 4.
    */
   public static int floorLog2Checked(int value) {
      int bits = 0;
      if(value < 0 || value >= 65536) {
         value >>>= 16;
         bits += 16;
      }

      if(value >= 256) {
         value >>>= 8;
         bits += 8;
      }

      if(value >= 16) {
         value >>>= 4;
         bits += 4;
      }

      if(value >= 4) {
         value >>>= 2;
         bits += 2;
      }

      if(value >= 1) {
         value >>>= 1;
         ++bits;
      }

      return value + bits;
   }

   public static int integerPowerAlt(int base, int exponent) {
      int result = 1;

      while(exponent > 1) {
         if(0 != (exponent & 1)) {
            result *= base;
         }

         base *= base;
         exponent >>= 1;
      }

      if(exponent == 1) {
         return result * base;
      } else {
         return result;
      }
   }

   /**
    * Orders the arguments so a >= b, then runs Euclid's loop. For 12 and 18 the pairs are (18,12),
    * (12,6), (6,0), returning 6. gcd(x, 0) gives x. Negative inputs can give a negative result,
    * because % keeps the dividend's sign.
    */
   public static int gcd(int a, int b) {
      int remainder;
      if(b > a) {
         remainder = a;
         a = b;
         b = remainder;
      }

      while(0 != b) {
         remainder = a % b;
         a = b;
         b = remainder;
      }

      return a;
   }

   /**
    * Counts set bits in parallel. Neighbouring 1-bit fields are summed, then 2-bit fields, then
    * nibbles into bytes. The two shifts fold all byte counts into the low byte, which & 255 keeps,
    * so -1 gives 32.
    */
   public static int bitCount(int value) {
      value = (value >>> 1 & 1431655765) + (value & 1431655765);
      value = (value >>> 2 & 858993459) + (value & 858993459);
      value = (value >>> 4) + value & 252645135;
      value += value >>> 8;
      value += value >>> 16;
      return value & 255;
   }

   public static int bitCountAlt(int value) {
      value = (value >>> 1 & 1431655765) + (value & 1431655765);
      value = (value >>> 2 & 858993459) + (value & 858993459);
      value = (value >>> 4) + value & 252645135;
      value += value >>> 8;
      value += value >>> 16;
      return value & 255;
   }

   public static int gcdEuclid(int a, int b) {
      int remainder;
      if(b > a) {
         remainder = a;
         a = b;
         b = remainder;
      }

      while(0 != b) {
         remainder = a % b;
         a = b;
         b = remainder;
      }

      return a;
   }

   /**
    * Same as bitCount; only the operand order of the second sum differs.
    */
   public static int bitCountMasked(int value) {
      value = (value >>> 1 & 1431655765) + (value & 1431655765);
      value = (value & 858993459) + (value >>> 2 & 858993459);
      value = (value >>> 4) + value & 252645135;
      value += value >>> 8;
      value += value >>> 16;
      return value & 255;
   }

   public static int bitCountWide(int value) {
      value = (value >>> 1 & 1431655765) + (value & 1431655765);
      value = (value >>> 2 & 858993459) + (value & 858993459);
      value = (value >>> 4) + value & 252645135;
      value += value >>> 8;
      value += value >>> 16;
      return value & 255;
   }

   public static int bitCountSpread(int value) {
      value = (value >>> 1 & 1431655765) + (value & 1431655765);
      value = (value >>> 2 & 858993459) + (value & 858993459);
      value = (value >>> 4) + value & 252645135;
      value += value >>> 8;
      value += value >>> 16;
      return value & 255;
   }

   /**
    * Decrements, copies the top set bit into every lower bit, then adds one. So 5 becomes 4, then
    * 7, then 8, while 8 stays 8. Zero gives 0, and inputs above 2^30 wrap to Integer.MIN_VALUE.
    */
   public static int nextPowerOfTwo(int value) {
      --value;
      value |= value >>> 1;
      value |= value >>> 2;
      value |= value >>> 4;
      value |= value >>> 8;
      value |= value >>> 16;
      ++value;
      return value;
   }

   public static int roundUpPow2(int value) {
      --value;
      value |= value >>> 1;
      value |= value >>> 2;
      value |= value >>> 4;
      value |= value >>> 8;
      value |= value >>> 16;
      ++value;
      return value;
   }

   public static int ceilPow2(int value) {
      --value;
      value |= value >>> 1;
      value |= value >>> 2;
      value |= value >>> 4;
      value |= value >>> 8;
      value |= value >>> 16;
      ++value;
      return value;
   }

   public static int nextPow2Alt(int value) {
      --value;
      value |= value >>> 1;
      value |= value >>> 2;
      value |= value >>> 4;
      value |= value >>> 8;
      value |= value >>> 16;
      ++value;
      return value;
   }

   public static int integerPowerFast(int base, int exponent) {
      int result = 1;

      while(exponent > 1) {
         if(0 != (exponent & 1)) {
            result *= base;
         }

         base *= base;
         exponent >>= 1;
      }

      if(exponent == 1) {
         return result * base;
      } else {
         return result;
      }
   }

   /**
    * Identical to floorLog2, so it also returns the bit length.
    */
   public static int floorLog2Bounded(int value) {
      int bits = 0;
      if(value < 0 || value >= 65536) {
         value >>>= 16;
         bits += 16;
      }

      if(value >= 256) {
         value >>>= 8;
         bits += 8;
      }

      if(value >= 16) {
         value >>>= 4;
         bits += 4;
      }

      if(value >= 4) {
         value >>>= 2;
         bits += 2;
      }

      if(value >= 1) {
         value >>>= 1;
         ++bits;
      }

      return value + bits;
   }

   public static int divideRounded(int dividend, int divisor) {
      int sign = dividend >>> 31;
      return (dividend + sign) / divisor - sign;
   }

   public static int divideSigned(int dividend, int divisor) {
      int sign = dividend >>> 31;
      return (dividend + sign) / divisor - sign;
   }

   public static int gcdIter(int a, int b) {
      int remainder;
      if(b > a) {
         remainder = a;
         a = b;
         b = remainder;
      }

      while(0 != b) {
         remainder = a % b;
         a = b;
         b = remainder;
      }

      return a;
   }

   /**
    * Installs connection as TileState.socket. If a socket is open and guard is not 57, it returns
    * at once without changing anything. Otherwise the old socket is closed, ignoring close
    * failures, before the new one is stored.
    */
   public static void disconnectSession(SocketStream connection, boolean statusFlag, byte guard) {
      try {
         if(null != TileState.socket) {
            if(guard != 57) {
               return;
            }

            try {
               TileState.socket.close(-1948705398);
            } catch (Exception ignored) {
               ;
            }

            TileState.socket = null;
         }

         TileState.socket = connection;
         BitBuffer.sendStatusMessage(statusFlag, 1547725494);
         TileState.headerBuffer.offset = 0;
         TextReader.primaryStream = null;
         BufferPool.drawable = null;
         TileState.blockOffset = 0;

         // Drains indexCacheA into requestQueueA, then indexCacheB into requestQueueB and
         // nodeTable, adjusting the pending counters once per moved entry.
         while(true) {
            ClientNode entry = (ClientNode)TileState.indexCacheA.poll();
            if(null == entry) {
               if(guard != 57) {
                  throw new IllegalStateException();
               }

               while(true) {
                  entry = (ClientNode)TileState.indexCacheB.poll();
                  if(null == entry) {
                     if(guard != 57) {
                        throw new IllegalStateException();
                     }

                     // For a non-zero xorKey, writes 4, the key and a zero short into a 4-byte
                     // packet. An IOException closes and clears the socket and bumps ioFailCount
                     // instead of propagating.
                     if(0 != TileState.xorKey) {
                        try {
                           PacketBuffer packet = new PacketBuffer(4);
                           packet.writeByte(4, (byte) 1);
                           packet.writeByte(TileState.xorKey, (byte) 1);
                           packet.writeShort(0, -1948012902);
                           TileState.socket.write(packet.data, 0, 4, -330166997);
                        } catch (IOException ex) {
                           try {
                              TileState.socket.close(-1906158509);
                           } catch (Exception ignored) {
                              ;
                           }

                           TileState.ioFailCount += 980769477;
                           TileState.socket = null;
                        }
                     }

                     TileState.elapsedTicks = 0;
                     TileState.lastTickTime = Projectile.currentTimeMillis(-1950006779) * 1783753427530930599L;
                     return;
                  }

                  TileState.requestQueueB.add(entry);
                  TileState.nodeTable.put(entry, entry.key);
                  TileState.pendingC -= 287714507;
                  TileState.pendingA -= -444687635;
               }
            }

            TileState.requestQueueA.put(entry, entry.key);
            TileState.pendingB -= 724374325;
            TileState.pendingD += 173908609;
         }
      } catch (RuntimeException ex) {
         throw SpriteLoader.wrapError(ex, "dd.j(" + ')');
      }
   }
}
