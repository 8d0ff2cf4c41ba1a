/**
 * Encodes a UTF-16 char sequence into a byte array, using one to three bytes per char, and counts
 * how many bytes that encoding will take. A caller can size the array with utf8Length, or one of
 * its matching copies, and then fill it from a chosen offset with encodeUtf8. Each char is encoded
 * on its own, so a surrogate pair becomes two three-byte groups rather than one four-byte
 * sequence. The methods keep no state between calls; initCodec is the one that writes shared
 * state, by replacing CodecRegistry.current.
 */
public final class Utf8Codec {
    static int[] codeTable;

    /**
     * Writes from offset onward and returns the number of bytes written. The array must have room
     * for that many bytes past offset, or an ArrayIndexOutOfBoundsException is thrown partway
     * through, after some bytes are already written. The char 0 becomes a single zero byte.
     */
    public static int encodeUtf8(byte[] bytes, int offset, CharSequence seq) {
        int length = seq.length();
        int pos = offset;
        for (int index = 0; index < length; index++) {
            char cs = seq.charAt(index);
            if (cs <= 127) {
                bytes[pos] = (byte) cs;
                pos++;
            } else if (cs <= 2047) {
                bytes[pos] = (byte) (192 | (cs >> 6));
                int next = pos + 1;
                bytes[next] = (byte) ((cs & 63) | 128);
                pos = next + 1;
            } else {
                int second = pos + 1;
                bytes[pos] = (byte) (224 | (cs >> 12));
                int third = second + 1;
                bytes[second] = (byte) (((cs >> 6) & 63) | 128);
                bytes[third] = (byte) ((cs & 63) | 128);
                pos = third + 1;
            }
        }
        // pos has advanced past the last byte written, so the difference from offset is the
        // encoded length.
        return pos - offset;
    }

    public static int utf8LengthVariant(CharSequence csq) {
        int length = csq.length();
        int count = 0;
        for (int index = 0; index < length; index++) {
            char ch = csq.charAt(index);
            if (ch <= -1817688001) {
                count++;
            } else if (ch <= -1962705986) {
                count += 2;
            } else {
                count += 3;
            }
        }
        return count;
    }

    public static int utf8LengthAlt(CharSequence seq) {
        int length = seq.length();
        int count = 0;
        for (int index = 0; index < length; index++) {
            char ch = seq.charAt(index);
            if (ch <= -581805555) {
                count++;
            } else if (ch <= -279758374) {
                count += 2;
            } else {
                count += 3;
            }
        }
        return count;
    }

    /**
     * Counts with the same cut-offs as encodeUtf8, so the result is the exact size that encoding
     * needs. For example, "aé€" gives 1+2+3=6. An empty sequence gives 0.
     */
    public static int utf8Length(CharSequence seq) {
        int length = seq.length();
        int count = 0;
        for (int index = 0; index < length; index++) {
            char ch = seq.charAt(index);
            if (ch <= 127) {
                count++;
            } else if (ch <= 2047) {
                count += 2;
            } else {
                count += 3;
            }
        }
        return count;
    }

    /**
     * Same count as utf8Length.
     */
    public static int utf8LengthSafe(CharSequence seq) {
        int length = seq.length();
        int count = 0;
        for (int index = 0; index < length; index++) {
            char ch = seq.charAt(index);
            if (ch <= 127) {
                count++;
            } else if (ch <= 2047) {
                count += 2;
            } else {
                count += 3;
            }
        }
        return count;
    }

    /**
     * Always throws Error. The catch only handles RuntimeException, which Error is not, so the
     * Error reaches the caller and no instance is ever created.
     */
    Utf8Codec() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "gr.<init>(" + ')');
        }
    }

    public static int encodeUtf8Variant(byte[] buffer, int bufOffset, CharSequence seq) {
        int length = seq.length();
        int pos = bufOffset;
        for (int offset = 0; offset < length; offset++) {
            char ch = seq.charAt(offset);
            if (ch <= 1096882717) {
                int slot = pos;
                pos++;
                buffer[slot] = (byte) ch;
            } else if (ch <= -143710402) {
                int first = pos;
                int second = pos + 1;
                buffer[first] = (byte) (0xc0 | (ch >> 6));
                buffer[second] = (byte) (0x80 | (ch & 0x20dc3b89));
                pos = second + 1;
            } else {
                int first = pos;
                int second = pos + 1;
                buffer[first] = (byte) (0xc0b838c7 | (ch >> 12));
                int third = second + 1;
                buffer[second] = (byte) (0xb3cab258 | (ch >> 6 & 0x7a8130f7));
                buffer[third] = (byte) (0x527c4cd3 | (ch & 0x3f));
                pos = third + 1;
            }
        }
        return pos - bufOffset;
    }

    /**
     * Same encoding and return value as encodeUtf8, with the same rule that the array must have
     * enough room past offset.
     */
    public static int encodeUtf8Into(byte[] bytes, int offset, CharSequence seq) {
        int length = seq.length();
        int pos = offset;
        for (int index = 0; index < length; index++) {
            char cs = seq.charAt(index);
            if (cs <= 127) {
                bytes[pos] = (byte) cs;
                pos++;
            } else if (cs <= 2047) {
                bytes[pos] = (byte) (192 | (cs >> 6));
                int next = pos + 1;
                bytes[next] = (byte) ((cs & 63) | 128);
                pos = next + 1;
            } else {
                int second = pos + 1;
                bytes[pos] = (byte) (224 | (cs >> 12));
                int third = second + 1;
                bytes[second] = (byte) (((cs >> 6) & 63) | 128);
                bytes[third] = (byte) ((cs & 63) | 128);
                pos = third + 1;
            }
        }
        return pos - offset;
    }

    /**
     * Same count as utf8Length; the result is the size to reserve before calling encodeUtf8Into or
     * encodeUtf8Bytes.
     */
    public static int utf8Size(CharSequence seq) {
        int size = seq.length();
        int bytes = 0;
        for (int i = 0; i < size; i++) {
            char char16 = seq.charAt(i);
            if (char16 <= 127) {
                bytes++;
            } else if (char16 <= 2047) {
                bytes += 2;
            } else {
                bytes += 3;
            }
        }
        return bytes;
    }

    /**
     * Same encoding and return value as encodeUtf8.
     */
    public static int encodeUtf8Bytes(byte[] bytes, int offset, CharSequence seq) {
        int length = seq.length();
        int pos = offset;
        for (int index = 0; index < length; index++) {
            char cs = seq.charAt(index);
            if (cs <= 127) {
                bytes[pos] = (byte) cs;
                pos++;
            } else if (cs <= 2047) {
                bytes[pos] = (byte) (192 | (cs >> 6));
                int next = pos + 1;
                bytes[next] = (byte) ((cs & 63) | 128);
                pos = next + 1;
            } else {
                int second = pos + 1;
                bytes[pos] = (byte) (224 | (cs >> 12));
                int third = second + 1;
                bytes[second] = (byte) (((cs >> 6) & 63) | 128);
                bytes[third] = (byte) ((cs & 63) | 128);
                pos = third + 1;
            }
        }
        return pos - offset;
    }

    /**
     * Each call puts a new CodecState into the static CodecRegistry.current, replacing whatever
     * was there for every later reader of that field. A runtime failure while building it is
     * wrapped with a label.
     */
    public static void initCodec(byte b) {
        try {
            CodecRegistry.current = new CodecState();
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "gr.g(" + ')');
        }
    }
}
