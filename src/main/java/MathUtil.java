public class MathUtil {
	static final int BYTE_RANGE = 256;
	public static int counter;
	public static final int CONST_152 = 152;
	public static final int CONST_146 = 146;
	static AudioMixer[] bufferArray;

	/**
	 * Computes base to the power exponent by squaring, using the exponent's bits from low to high,
	 * so int overflow wraps. For pow(3,5): bit 1 makes result 3 and base 9, bit 0 makes base 81,
	 * and the final bit gives 243. An exponent of zero or below returns 1.
	 */
	public static int pow(int base, int exponent) {
		int result = 1;

		while (exponent > 1) {
			if (0 != (exponent & 1)) {
				result *= base;
			}
			base *= base;
			exponent >>= 1;
		}

		// The loop stops once exponent reaches 1, so the top bit is applied here.
		if (1 == exponent) {
			result *= base;
		}

		return result;
	}
	
	public static int powFast(int base, int exponent) {
	    int result = 1;

	    while (exponent > 1) {
	        if (0 != (exponent & 1)) {
	            result *= base;
	        }
	        base *= base;
	        exponent >>= 1;
	    }

	    if (1 == exponent) {
	        result *= base;
	    }

	    return result;
	}

	/**
	 * Throws on construction, so the class is used only through its static members.
	 */
	MathUtil() {
		throw new Error();
	}

	/**
	 * Greatest common divisor by Euclid's algorithm.
	 */
	public static int gcd(int a, int b) {
		// Ordering the arguments so that a is the larger lets the first remainder make progress.
		// For (12,18) they swap to (18,12), then 18%12=6 and 12%6=0, giving 6. An input of (0,0)
		// returns 0.
		if (b > a) {
			int tmp = a;
			a = b;
			b = tmp;
		}
		
		int c;
		while (0 != b) {
			c = a % b;
			a = b;
			b = c;
		}

		return a;
	}
	
	public static int gcdCopy(int a, int b) {
	    if (b > a) {
	        final int tmp = a;
	        a = b;
	        b = tmp;
	    }

	    int c;
	    while (0 != b) {
	        c = a % b;
	        a = b;
	        b = c;
	    }

	    return a;
	}
	
	public static int gcdLoop(int a, int b) {
	    if (b > a) {
	        final int tmp = a;
	        a = b;
	        b = tmp;
	    }

	    int c;
	    while (0 != b) {
	        c = a % b;
	        a = b;
	        b = c;
	    }

	    return a;
	}
	
	/**
	 * Returns the bit length of x rather than its floor logarithm. Each step halves the width
	 * searched and adds the shift to y, and the last leftover bit is added at the end. For 8, the
	 * step at 4 gives x=2 and y=2, the next gives x=1 and y=3, and the result is 4. An input of 0
	 * gives 0, and any negative value gives 32.
	 */
	public static int floorLog2(int x) {
	    int y = 0;
	    // A negative x counts as large, since the unsigned shift treats its sign bit as bit 31.
	    if (x < 0 || x >= 0x10000) {
	        x >>>= 0x10;
	        y += 0x10;
	    }
	    if (x >= 0x100) {
	        x >>>= 0x8;
	        y += 0x8;
	    }
	    if (x >= 0x10) {
	        x >>>= 0x4;
	        y += 0x4;
	    }
	    if (x >= 0x4) {
	        x >>>= 0x2;
	        y += 0x2;
	    }
	    if (x >= 0x1) {
	        x >>>= 0x1;
	        y += 0x1;
	    }
	    return y + x;
	}
	
	public static int popCount(int i) {
	    // Adds neighbouring bits into 2-bit sums, then 4-bit sums, then byte sums. Because of
	    // precedence, the mask on the third step applies to the sum.
	    i = (i >>> 1 & 0x55555555) + (i & 0x55555555);
	    i = (i & 0x33333333) + (i >>> 2 & 0x33333333);
	    i = (i >>> 4) + i & 0x0f0f0f0f;
	    i = i + (i >>> 8);
	    i = i + (i >>> 16);
	    // The total is at most 32, so it fits in the low byte and higher leftover sums are
	    // dropped.
	    return i & 0xFF;
	}
	
	/**
	 * Counts the set bits of i.
	 */
	public static int popCountByte(int i) {
		// Sixteen 2-bit counters:
		i = i - ((i >>> 1) & 0x55555555);
		// Eight 4-bit counters:
		i = (i & 0x33333333) + ((i >>> 2) & 0x33333333);
		// Four 8-bit counters:
		i = (i + (i >>> 4)) & 0x0F0F0F0F;
		// Adds the byte sums together, leaving the full count in the low byte.
		i = i + (i >>> 8);
		i = i + (i >>> 16);
		// Keep the total in the low byte:
		i = i & 0xFF;
		return i; // Number of 1 bits
	}
	
	public static int popCountMasked(int i) {
		i = i - ((i >>> 1) & 0x55555555);
		i = (i & 0x33333333) + ((i >>> 2) & 0x33333333);
		i = (i + (i >>> 4)) & 0x0F0F0F0F;
		i = i + (i >>> 8);
		i = i + (i >>> 16);
		i = i & 0xFF;
		return i;
	}
	
	public static int popCountAlt(int i) {
	    i = (i >>> 1 & 0x55555555) + (i & 0x55555555);
	    i = (i & 0x33333333) + (i >>> 2 & 0x33333333);
	    i = (i >>> 4) + i & 0x0f0f0f0f;
	    i = i + (i >>> 8);
	    i = i + (i >>> 16);
	    return i & 0xFF;
	}
	
	/**
	 * The node key packs i into the high 16 bits above id. A missing node is tolerated only when
	 * flag is 1, and otherwise raises IllegalStateException. A node that is found is appended to
	 * the end of the queue.
	 */
	static void unlinkEntity(int i, int id, byte flag) {
        try {
            ClientNode node = (ClientNode) TileState.nodeTable.get(id + (i << 16));
            if (node == null) {
                if (flag != 1)
                    throw new IllegalStateException();
            } else
                TileState.nodeQueue.addLast(node);
        } catch (RuntimeException runtimeexception) {
            // Any runtime failure is rethrown through the wrapper with a tag string.
            throw Projectile.wrapException(runtimeexception, "dm.e(" + ')');
        }
    }
	
	public static int floorLog2Alt(int x) {
        int y = 0;
        
        if (x < 0 || x >= 0x10000) {
        	x >>>= 0x10;
            y += 0x10;
        }
        if (x >= 0x100) {
        	x >>>= 0x8;
            y += 0x8;
        }
        if (x >= 0x10) {
        	x >>>= 0x4;
            y += 0x4;
        }
        if (x >= 0x4) {
        	x >>>= 0x2;
            y += 0x2;
        }
        if (x >= 0x1) {
        	x >>>= 0x1;
            y += 0x1;
        }

        return y + x;
    }
	
	/**
	 * Rounds n up to a power of two by spreading the top set bit of n-1 into every lower bit and
	 * adding one. For example, 5 becomes 8 and 8 stays 8. An input of 0 returns 0, and values
	 * above 2^30 wrap.
	 */
	static public int nextPowerOfTwo(int n) {
        --n;
        n |= n >>> 1;
        n |= n >>> 2;
        n |= n >>> 4;
        n |= n >>> 8;
        n |= n >>> 16;
        return ++n;
    }
	
	public static int floorLog2Other(int x) {
        int y = 0;
        if (x < 0 || x >= 0x10000) {
            x >>>= 0x10;
            y += 0x10;
        }
        if (x >= 0x100) {
            x >>>= 0x8;
            y += 0x8;
        }
        if (x >= 0x10) {
            x >>>= 0x4;
            y += 0x4;
        }
        if (x >= 0x4) {
            x >>>= 0x2;
            y += 0x2;
        }
        if (x >= 0x1) {
            x >>>= 0x1;
            y += 0x1;
        }
        return y + x;
    }
	
	public static int floorLog2Wide(int x) {
        int y = 0;
        if (x < 0 || x >= 0x10000) {
            x >>>= 0x10;
            y += 0x10;
        }
        if (x >= 0x100) {
            x >>>= 0x8;
            y += 0x8;
        }
        if (x >= 0x10) {
            x >>>= 0x4;
            y += 0x4;
        }
        if (x >= 0x4) {
            x >>>= 0x2;
            y += 0x2;
        }
        if (x >= 0x1) {
            x >>>= 0x1;
            y += 0x1;
        }
        return y + x;
    }
	
	public static int gcdVariant(int a, int b) {
        if (b > a) {
            int tmp = a;
            a = b;
            b = tmp;
        }
        // d takes the place of b as the running divisor.
        int d = b, c;
        while (0 != d) {
            c = a % d;
            a = d;
            d = c;
        }
        return a;
    }
	
}
