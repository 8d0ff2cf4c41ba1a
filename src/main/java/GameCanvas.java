/*
 * Wraps another AWT component in a Canvas so that AWT paint and update calls on the canvas pass
 * straight to that component, which is fixed at construction. The overridden paint and update
 * rethrow any RuntimeException through ExceptionWrapper.wrap with a label, while the extra public
 * helpers call the target directly. A static helper tests whether text parses as an int in a radix
 * from 2 to 36.
 */
import java.awt.Canvas;
import java.awt.Component;
import java.awt.Graphics;

/**
 * Canvas that forwards {@link Canvas#paint(Graphics)} and {@link Canvas#update(Graphics)} to an inner {@link Component}.
 */
public final class GameCanvas extends Canvas {

	static boolean debugMode;
	static ChunkStore renderer;

	public static final int PADDING = 9;

	/** Delegate component whose {@code paint}/{@code update} receive forwards. */
	Component target;

	static final int BORDER_SIZE = 12;

	GameCanvas(Component component) {
		try {
			this.target = component;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "di.<init>(" + ')');
		}
	}

	@Override
	public final void paint(Graphics graphics) {
		try {
			this.target.paint(graphics);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "di.paint(" + ')');
		}
	}

	@Override
	public final void update(Graphics graphics) {
		try {
			this.target.update(graphics);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "di.update(" + ')');
		}
	}

	/**
	 * These four helpers all forward to the target's update, not paint; only paintCanvas forwards
	 * to paint, and none of them wraps exceptions.
	 */
	public final void refreshCanvas(Graphics graphics) {
		this.target.update(graphics);
	}

	public final void redrawCanvas(Graphics graphics) {
		this.target.update(graphics);
	}

	public final void repaintCanvas(Graphics graphics) {
		this.target.update(graphics);
	}

	public final void updateCanvas(Graphics graphics) {
		this.target.update(graphics);
	}

	public final void paintCanvas(Graphics graphics) {
		this.target.paint(graphics);
	}


	/** Checks whether the text is a valid integer in the given radix without overflow. */
	static boolean tryParseRadix(CharSequence text, int radix, boolean allowPlus, byte check) {
		try {
			// A radix outside 2 to 36 falls through to the IllegalArgumentException at the end.
			// The catch block rewraps that exception like any other RuntimeException.
			if (radix >= 2) {
				// check must be 1; any other value throws IllegalStateException at this and each
				// later guard.
				if (check != 1) {
					throw new IllegalStateException();
				}

				if (radix <= 36) {
					int negative = 0;
					boolean parsed = false;
					int value = 0;
					int length = text.length();

					for (int index = 0; index < length; ++index) {
						if (check != 1) {
							throw new IllegalStateException();
						}

						int digit = text.charAt(index);
						// A sign is accepted only as the first character. A '-' makes every later
						// digit negative, and a '+' is skipped only when allowPlus is true. A sign
						// further on fails the digit tests and returns false.
						if (index == 0) {
							if (check != 1) {
								throw new IllegalStateException();
							}

							if (digit == 45) {
								if (check != 1) {
									throw new IllegalStateException();
								}

								negative = 1;
								continue;
							}

							if (43 == digit && allowPlus) {
								if (check != 1) {
									throw new IllegalStateException();
								}

								continue;
							}
						}

						// Maps '0'-'9' to 0-9 and both 'A'-'Z' and 'a'-'z' to 10-35, so "Ff" in
						// radix 16 reads 15, 15; any other character returns false.
						convert: {
							if (digit >= 48) {
								if (check != 1) {
									throw new IllegalStateException();
								}

								if (digit <= 57) {
									if (check != 1) {
										throw new IllegalStateException();
									}

									digit -= 48;
									break convert;
								}
							}

							if (digit >= 65) {
								if (check != 1) {
									throw new IllegalStateException();
								}

								if (digit <= 90) {
									if (check != 1) {
										throw new IllegalStateException();
									}

									digit -= 55;
									break convert;
								}
							}

							if (digit < 97) {
								return false;
							}

							if (check != 1) {
								throw new IllegalStateException();
							}

							if (digit > 122) {
								return false;
							}

							if (check != 1) {
								throw new IllegalStateException();
							}

							digit -= 87;
						}

						if (digit >= radix) {
							return false;
						}

						// Summing negative digits lets the minimum int be reached: for
						// "-2147483648" in radix 10, value -214748364 with digit -8 gives
						// -2147483648, and dividing by 10 still yields -214748364.
						if (negative != 0) {
							if (check != 1) {
								throw new IllegalStateException();
							}

							digit = -digit;
						}

						int next = radix * value + digit;
						// Overflow shows as a mismatch after dividing back. For "2147483648",
						// 214748364 * 10 + 8 wraps to -2147483648, whose quotient -214748364
						// differs, so false is returned.
						if (value != next / radix) {
							if (check != 1) {
								throw new IllegalStateException();
							} else {
								return false;
							}
						}

						value = next;
						parsed = true;
					}

					// parsed becomes true only after a digit, so empty text or a lone sign returns
					// false.
					return parsed;
				}

				if (check != 1) {
					throw new IllegalStateException();
				}
			}

			throw new IllegalArgumentException("");
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "di.g(" + ')');
		}
	}
}
