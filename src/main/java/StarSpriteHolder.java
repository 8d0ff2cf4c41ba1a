/*
 * Holds a node's dimensions (width, height, depth), labels, indices, offsets and alpha, plus two
 * static helpers: a word-character test and an integer power. Both helpers rethrow any runtime
 * exception through ErrorWrapper with a short context string. A static BoundedCache built with 128
 * and a static Sprite array are shared by every instance.
 */
import java.awt.Component;

public class StarSpriteHolder extends LinkedNode2 {

	static final int DEFAULT_LEVEL = 6;

	final static int SPRITE_LIMIT = 30;

	// The guard argument only ever takes values below its threshold; reaching it throws.
	static final boolean isWordChar(char ch, int guard) {
		try {
			if(Character.isISOControl(ch)) {
				if(guard >= 1651059650) {
					throw new IllegalStateException();
				}
				return false;
			}

			boolean alphanumeric = false;
			// Ranges are ASCII codes: 48–57 are digits, 65–90 upper-case and 97–122 lower-case
			// letters, and a match leaves the labelled block early.
			classify: {
				if(ch >= 48) {
					if(guard >= 1651059650) {
						throw new IllegalStateException();
					}
					if(ch <= 57) {
						alphanumeric = true;
						break classify;
					}
					if(guard >= 1651059650) {
						throw new IllegalStateException();
					}
				}
				if(ch >= 65) {
					if(ch <= 90) {
						alphanumeric = true;
						break classify;
					}
					if(guard >= 1651059650) {
						throw new IllegalStateException();
					}
				}
				if(ch >= 97) {
					if(guard >= 1651059650) {
						throw new IllegalStateException();
					}
					if(ch <= 122) {
						if(guard >= 1651059650) {
							throw new IllegalStateException();
						}
						alphanumeric = true;
					}
				}
			}

			int firstIndex;
			int secondIndex;
			if(alphanumeric) {
				if(guard >= 1651059650) {
					throw new IllegalStateException();
				} else {
					return true;
				}
			} else {
				// A character outside those ranges counts as a word character only if it appears
				// in wordSymbols or, failing that, in wordExtras, found by a linear scan of each.
				char[] firstTable = CharTables.wordSymbols;
				firstIndex = 0;

				for(; firstIndex < firstTable.length; ++firstIndex) {
					if(guard >= 1651059650) {
						throw new IllegalStateException();
					}

					if(firstTable[firstIndex] == ch) {
						if(guard >= 1651059650) {
							throw new IllegalStateException();
						} else {
							return true;
						}
					}
				}

				char[] secondTable = CharTables.wordExtras;
				secondIndex = 0;

				for(; secondIndex < secondTable.length; ++secondIndex) {
					if(guard >= 1651059650) {
						throw new IllegalStateException();
					}

					if(secondTable[secondIndex] == ch) {
						if(guard >= 1651059650) {
							throw new IllegalStateException();
						} else {
							return true;
						}
					}
				}

				return false;
			}
		} catch(RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "t.n(" + ')');
		}
	}

	// createBuffer is kept in src/left-out/StarSpriteHolder.createBuffer.java.

	int depth;
	int height;
	int width;

	static public int power(int base, int exp, int guard) {
		// power by repeated squaring of the base
		try {
			// Collects the factors for the odd bits of exp. For example, power(3, 5): exp 5 is
			// odd, so a=3, base=9, exp=2; then base=81, exp=1; the final branch returns 3*81=243.
			int a = 1;
			while (exp > 1) {
				if ((guard) >= 65280) {
					throw new IllegalStateException();
				}

				if (((exp) & 1) != 0) {
					if ((guard) >= 65280) {
						throw new IllegalStateException();
					}

					a *= base;
				}
				exp >>= 1;
				base *= base;
			}
			// An exp of zero or below skips the loop and returns 1, and products wrap silently on
			// int overflow.
			if (exp == 1) {
				if ((guard) >= 65280) {
					throw new IllegalStateException();
				}

				return a * base;
			}
			return a;
		}

		catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "t.n(" + ')');
		}
	}

	// updateNode is kept in src/left-out/StarSpriteHolder.updateNode.java.

	static BoundedCache cache = new BoundedCache(128);

	String[] labels;

	int[] indices;

	int[] offsets;

	int alpha;

	public static final int MAX_VALUE_LIMIT = 84;
	static final int MIN_SHIFT = 41;

	static final int MAX_SPAN = 48;
	static final int SIZE_LIMIT = 21;
	static Sprite[] pixelBuffers;
	static final int BUFFER_SHIFT = 36;

	/**
	 * Leaves every field at its default of zero or null.
	 */
	StarSpriteHolder() {
		try {
		}

		catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "t.<init>(" + ')');
		}
	}
}
