/**
 * Abstract byte-array backing that can be converted to plain byte arrays.
 * Values handled here may be plain byte arrays or direct-buffer wrappers (via subclass).
 */
public abstract class ByteSource {

	abstract void writeBytes(final byte[] data);

	abstract byte[] readBytes(final byte level);

	abstract void initBytes(final byte[] data,final short level);

	/**
	 * Converts a value to a raw byte array. Accepts byte[] directly or via ByteSource.
	 * If {@code copy} is true and the input is already byte[], returns a copy.
	 *
	 * @throws IllegalArgumentException if value is neither byte[] nor ByteSource
	 */
	public static byte[] asByteArray(final Object source,final boolean copy)
	{
		// A null source gives null back rather than an exception, so callers must check the
		// result.
		if (source == null) {
			return null;
		}
		if (source instanceof byte[]) {
			final byte[] raw = (byte[])source;
			// The copy flag applies only to plain arrays. A ByteSource is always read through
			// readBytes, whatever the flag.
			if (copy) {
				final byte[] clone = new byte[raw.length];
				System.arraycopy(raw,0,clone,0,raw.length);
				return clone;
			}
			return raw;
		}
		if (source instanceof ByteSource) {
			return ((ByteSource)source).readBytes((byte)-37);
		}
		// Any other type is rejected, including a bare ByteBuffer.
		throw new IllegalArgumentException();
	}

	abstract byte[] exportBytes();

	abstract byte[] toArray();

	/**
	 * Title-cases the first letter of the string and the first letter after '.', '?' or '!'
	 * (spaces in between are skipped). A letter that follows another letter is lowercased;
	 * an uppercase letter after any other character is title-cased.
	 * {@code sepCh} must be 0.
	 */
	public static String toSentenceCase(final String input,final byte sepCh) {
		try {
			final int len = input.length();
			final char[] out = new char[len];
			// States: 2 means title-case the next character (start of input or after '.', '?',
			// '!'). 1 means it follows a non-letter, so only uppercase letters are title-cased. 0
			// means it follows a letter, so it is lowercased.
			int st = 2;

			for (int i = 0; i < len; ++i) {
				// The check runs inside the loop, so an empty input returns "" even when sepCh is
				// nonzero.
				if (sepCh != 0) {
					throw new IllegalStateException();
				}
				char ch = input.charAt(i);
				if (0 == st) {
					ch = Character.toLowerCase(ch);
				} else if (2 == st) {
					ch = CharUtil.toTitleCase(ch,(byte)-92);
				} else if (Character.isUpperCase(ch)) {
					ch = CharUtil.toTitleCase(ch,(byte)-92);
				}

				if (Character.isLetter(ch)) {
					st = 0;
				} else if ('.' == ch || ch == '?' || '!' == ch) {
					st = 2;
				} else if (Character.isSpaceChar(ch)) {
					// A space keeps state 2, so "end.   next" still capitalises the "n" after
					// several spaces.
					if (2 != st) {
						st = 1;
					}
				} else {
					st = 1;
				}

				out[i] = ch;
			}

			return new String(out);
		} catch (RuntimeException e) {
			throw ErrorHandler.wrapError(e,"ds.j(" + ')');
		}
	}

	abstract void replaceBytes(final byte[] data);

	/**
	 * Returns the contents as a byte[]. If the source is already a plain byte array,
	 * returns it directly unless a copy is forced; if it is a ByteSource, reads from it.
	 *
	 * @throws IllegalArgumentException if value is neither byte[] nor ByteSource
	 */
	public static byte[] asByteCopy(final Object obj,final boolean forceCopy)
	{
		if (obj == null) {
			return null;
		}
		if (obj instanceof byte[]) {
			final byte[] data = (byte[])obj;
			if (forceCopy) {
				final byte[] copy = new byte[data.length];
				System.arraycopy(data,0,copy,0,data.length);
				return copy;
			}
			return data;
		}
		if (obj instanceof ByteSource) {
			return ((ByteSource)obj).readBytes((byte)95);
		}
		throw new IllegalArgumentException();
	}

	static boolean disabled = false;

	static final int MAGIC = 23;

	ByteSource() {
	}

	/**
	 * Wraps a byte array into a ByteSource. Uses DirectByteSource for arrays longer than
	 * 136 bytes; falls back to the plain array (copied if {@code forceCopy} is set) for small
	 * arrays or when direct buffers are unavailable.
	 */
	public static Object wrapBytes(byte[] data,boolean forceCopy)
	{
		if (null == data) {
			return null;
		}
		// Only arrays longer than 136 bytes move to direct memory. Arrays of exactly 136 bytes or
		// fewer stay as plain arrays.
		if (data.length > 136 && !disabled) {
			try {
				final DirectByteSource result = new DirectByteSource();
				result.initBytes(data,(short)-2373);
				return result;
			} catch (Throwable e) {
				// One failure of any kind turns direct wrapping off for every later call. This
				// class never resets the flag.
				disabled = true;
			}
		}
		// The direct path ignores forceCopy because the wrapper already holds its own copy in a
		// new buffer. Callers must accept either byte[] or ByteSource back.
		if (forceCopy) {
			final byte[] copy = new byte[data.length];
			System.arraycopy(data,0,copy,0,data.length);
			return copy;
		}
		return data;
	}

	/**
	 * Returns a byte[] view of the content: if the source is already a byte[] and copy
	 * is not forced, returns it directly.
	 *
	 * @throws IllegalArgumentException if value is neither byte[] nor ByteSource
	 */
	public static byte[] asByteView(final Object o,final boolean forceCopy)
	{
		if (o == null) {
			return null;
		}
		if (o instanceof byte[]) {
			final byte[] raw = (byte[])o;
			if (forceCopy) {
				final byte[] clone = new byte[raw.length];
				System.arraycopy(raw,0,clone,0,raw.length);
				return clone;
			}
			return raw;
		}
		if (o instanceof ByteSource) {
			return ((ByteSource)o).readBytes((byte)-5);
		}
		throw new IllegalArgumentException();
	}

}
