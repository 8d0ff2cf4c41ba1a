/**
 * Converts between text and base-37 long values, where digits 1..26 are letters and 27..36 are
 * numerals, and a trailing 0 digit makes a value invalid. decodeName turns a long back into text
 * through Base37Table.alphabet. encodeName packs text into a long, hands it to
 * FileDecoder.decodeName and returns that text, or an empty string. The class holds no instance
 * state and cannot be constructed.
 */
public class NameCodec {

    static LinkedNode sharedCache;

    public static final int CONST_2 = 2;

    public static final int CONST_6 = 6;

    static final byte CONST_1 = 1;

    public static final int CONST_23 = 23;

    static final int CONST_262144 = 262144;

    public static final int CONST_5 = 5;

    /**
     * Always throws Error. Error is not a RuntimeException, so the catch does not wrap it.
     */
    NameCodec() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException e) {
            throw ErrorHandler.wrapError(e, "gj.<init>(" + ')');
        }
    }

    /**
     * Returns null for values of 0 or below, at or above the upper bound, or divisible by 37 (a
     * zero last digit). Otherwise it counts the digits to size the builder, peels them off lowest
     * first, then reverses. E.g. 38 = 1 * 37 + 1 yields alphabet[1] twice.
     */
    public static String decodeName(long encoded) {
        try {
            if (encoded > 0L && encoded < 6582952005840035281L) {
                if (encoded % 37L == 0L) {
                    return null;
                } else {
                    int length = 0;

                    for (long rest = encoded; rest != 0L; rest /= 37L) {
                        ++length;
                    }

                    StringBuilder builder = new StringBuilder(length);

                    while (encoded != 0L) {
                        long previous = encoded;
                        encoded /= 37L;
                        builder.append(Base37Table.alphabet[(int) (previous - 37L * encoded)]);
                    }

                    return builder.reverse().toString();
                }
            } else {
                return null;
            }
        } catch (RuntimeException e) {
            throw ErrorHandler.wrapError(e, "gj.g(" + ')');
        }
    }

    /**
     * A guard of 32767 throws IllegalStateException at the first character or later checks; any
     * other guard runs normally.
     */
    public static String encodeName(CharSequence text, short guard) {
        try {
            long encoded = 0L;
            int length = text.length();

            for (int index = 0; index < length; ++index) {
                if (guard == 32767) {
                    throw new IllegalStateException();
                }

                // Each character shifts in one base-37 digit: letters map case-insensitively to
                // 1..26, numerals to 27..36, and anything else to 0. E.g. "Ab" becomes 1 * 37 + 2
                // = 39.
                encoded *= 37L;
                char ch = text.charAt(index);
                appended: {
                    if (ch >= 'A') {
                        if (guard == 32767) {
                            throw new IllegalStateException();
                        }

                        if (ch <= 'Z') {
                            if (guard == 32767) {
                                throw new IllegalStateException();
                            }

                            encoded += (long) (1 + ch - 65);
                            break appended;
                        }
                    }

                    if (ch >= 'a') {
                        if (guard == 32767) {
                            throw new IllegalStateException();
                        }

                        if (ch <= 'z') {
                            if (guard == 32767) {
                                throw new IllegalStateException();
                            }

                            encoded += (long) (1 + ch - 97);
                            break appended;
                        }
                    }

                    if (ch >= '0') {
                        if (guard == 32767) {
                            throw new IllegalStateException();
                        }

                        if (ch <= '9') {
                            encoded += (long) (27 + ch - 48);
                        }
                    }
                }

                // stop once the value has reached 37^11
                if (encoded >= 177917621779460413L) {
                    if (guard == 32767) {
                        throw new IllegalStateException();
                    }
                    break;
                }
            }

            // Strips trailing zero digits left by unmapped characters, e.g. "ab " gives 1443,
            // which divides down to 39. The zero check ends the loop for empty text, which would
            // otherwise repeat forever on 0.
            while (encoded % 37L == 0L) {
                if (guard == 32767) {
                    throw new IllegalStateException();
                }

                if (0L == encoded) {
                    break;
                }

                encoded /= 37L;
            }

            // This is FileDecoder.decodeName, not the decodeName above; a null result becomes the
            // empty string.
            String result = FileDecoder.decodeName(encoded);
            if (null == result) {
                if (guard == 32767) {
                    throw new IllegalStateException();
                }

                result = "";
            }

            return result;
        } catch (RuntimeException e) {
            throw ErrorHandler.wrapError(e, "gj.z(" + ')');
        }
    }
}
