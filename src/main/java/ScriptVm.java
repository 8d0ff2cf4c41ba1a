/*
 * Shared static storage for the script interpreter: int and string stacks, local and array slots,
 * a frame stack, a calendar and month abbreviations. Two routines load a component group and build
 * one RenderNode event per component that has primary params, handing each to
 * ErrorReporter.runScript. A group id of -1, or a group whose load reports failure, is skipped
 * silently. Separate helpers check a flag on a location definition, compute a greatest common
 * divisor and check whether text parses as an integer in a radix.
 */
import java.util.Calendar;
import java.util.Date;

// Static state of the script interpreter, the routine that runs script opcodes and the routines
// that fire the listeners of a component group.
public class ScriptVm {

	static int callDepth = 0;
	static final int MAX_SCRIPT_INTS = 200000;
	static int[] intLocals;
	static int[] arraySizes = new int[5];
	static int[][] intArrays = new int[5][5000];
	static int[] intStack = new int[1000];
	static String[] stringStack = new String[1000];
	static final int LIMIT = 2000000;
	static ObjectDefinition3 activeWidget;
	static TimerUtil[] frameStack = new TimerUtil[50];
	static Calendar calendar = Calendar.getInstance();
	static int[][][] scratchArrays;
	static final int SCRIPT_REVISION = 1005;
	static final int GLOBAL_ID_BASE = 32768;
	public static final int magicNumber = 187;
	static final String[] monthNames = { "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec" };

	public static ByteReader outBuffer;

	/**
	 * Same loop as fireScriptsOnInit; the two differ only in the second argument passed to
	 * runScript.
	 */
	static void fireScriptsOnChange(int groupId) {
		if (-1 == groupId) {
			return;
		}

		if (!ObjectDefinition3.loadGroup(groupId)) {
			return;
		}

		ObjectDefinition3[] components = ObjectDefinition3.definitions[groupId];
		for (int index = 0; index < components.length; ++index) {
			ObjectDefinition3 component = components[index];
			if (null != component.paramsPrimary) {
				RenderNode event = new RenderNode();
				event.cursorLink = component;
				event.slots = component.paramsPrimary;
				// Each event links back to its component and carries that component's primary
				// params as its slots.
				ErrorReporter.runScript(event, -1645296036, 1553539322);
			}
		}
	}


	static final boolean checkWidgetFlag(int id, int flag, byte level) {
		try {
			LocType def = OptionSetter.getDefinition(id, (byte) 12);
			// Flag 11 becomes 10, and flags 5 to 8 become 4, before the definition is asked. So 7
			// queries 4, 11 queries 10, and 9 passes through unchanged.
			if (flag == 11) {
				// Any level of 2 or more makes these remapping branches throw, and the throw is
				// then wrapped by the handler below.
				if (level >= 2) {
					throw new IllegalStateException();
				}

				flag = 10;
			}
			if (flag >= 5) {
				if (level >= 2) {
					throw new IllegalStateException();
				}

				if (flag <= 8) {
					if (level >= 2) {
						throw new IllegalStateException();
					}

					flag = 4;
				}
			}
			return def.isModelReady(flag, 176841007);
		} catch (RuntimeException err) {
			throw ErrorWrapper.wrap(err, new StringBuilder().append("aw.u(").append(')').toString());
		}
	}

	public static int gcd(int a, int b, int c) {
		try {
			// Ordering so that a is at least b needs c above 102167865; otherwise it throws.
			if (b > a) {

				if (c <= 102167865) {
					throw new IllegalStateException();
				}

				int swap = a;
				a = b;
				b = swap;
			}

			int rem;

			// Euclid's algorithm: gcd(12, 18) swaps to (18, 12), then goes to (12, 6), then to (6,
			// 0), and returns 6. If b is 0 from the start, a is returned.
			for (; b != 0; b = rem) {
				rem = a % b;
				a = b;
			}

			return a;
		} catch (RuntimeException err) {
			throw ErrorWrapper.wrap(err, new StringBuilder().append("aw.x(").append(')').toString());
		}
	}

	ScriptVm() throws Throwable {
		try {
			// Construction always fails, because Error is not a RuntimeException and so passes the
			// handler unwrapped.
			throw new Error();
		} catch (RuntimeException err) {
			throw ErrorWrapper.wrap(err, new StringBuilder().append("aw.<init>(").append(')').toString());
		}
	}

	static void fireScriptsOnInit(int groupId) {
		if (-1 == groupId) {
			return;
		}

		if (!ObjectDefinition3.loadGroup(groupId)) {
			return;
		}

		ObjectDefinition3[] components = ObjectDefinition3.definitions[groupId];
		for (int index = 0; index < components.length; ++index) {
			ObjectDefinition3 component = components[index];
			if (null != component.paramsPrimary) {
				RenderNode event = new RenderNode();
				event.cursorLink = component;
				event.slots = component.paramsPrimary;
				ErrorReporter.runScript(event, LIMIT, 1562424911);
			}
		}
	}



	/**
	 * Returns whether the sequence is a non-empty integer in the given radix that fits in an int.
	 */
	static boolean parseRadix(CharSequence sequence, int radix, boolean allowErrors, byte guard) {
		try {
			if (radix < 2) {
				throw new IllegalArgumentException("");
			}
			// guard must exceed 30, or the call throws. The repeated guard tests below follow the
			// same rule.
			if (guard <= 30) {
				throw new IllegalStateException();
			}
			if (radix > 36) {
				throw new IllegalArgumentException("");
			}
			boolean sawDigit = false;
			boolean isNeg = false;
			int value = 0;
			int i = 0;
			for (int len = sequence.length(); i < len; ++i) {
				if (guard <= 30) {
					throw new IllegalStateException();
				}
				char c = sequence.charAt(i);
				if (0 == i) {
					// A leading '-' (45) marks the value negative. A leading '+' (43) is skipped
					// only when allowErrors is true; otherwise it fails as a non-digit.
					if (c == 45) {
						if (guard <= 30) {
							throw new IllegalStateException();
						}
						isNeg = true;
						continue;
					}
					if (c == 43 && allowErrors) {
						continue;
					}
				}
				int digit;
				// '0'-'9' give 0-9, while 'A'-'Z' and 'a'-'z' both give 10-35. Any other character
				// rejects the input.
				if (c >= 48 && guard > 30 && c <= 57) {
					if (guard <= 30) {
						throw new IllegalStateException();
					}
					digit = c - 48;
				} else if (c >= 65 && guard > 30 && c <= 90) {
					if (guard <= 30) {
						throw new IllegalStateException();
					}
					digit = c - 55;
				} else if (c >= 97 && guard > 30 && c <= 122) {
					if (guard <= 30) {
						throw new IllegalStateException();
					}
					digit = c - 87;
				} else {
					return false;
				}

				if (digit >= radix) {
					if (guard <= 30) {
						throw new IllegalStateException();
					}
					return false;
				}
				if (isNeg) {
					if (guard <= 30) {
						throw new IllegalStateException();
					}
					// Negative values build up by adding negated digits, so the most negative int
					// still fits.
					digit = -digit;
				}
				int newValue = value * radix + digit;
				// overflow check
				if (newValue / radix != value) {
					if (guard <= 30) {
						throw new IllegalStateException();
					}
					return false;
				}
				value = newValue;
				sawDigit = true;
			}
			// Empty input, or a lone sign, has no digits and returns false.
			return sawDigit;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "aw.x(" + ')');
		}
	}
}
