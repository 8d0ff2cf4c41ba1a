/*
 * Converts byte arrays to and from ByteStore objects that hold the bytes outside a plain array,
 * with a text encoder and a cached definition lookup alongside. The toStoreOrCopy variants differ
 * only in their length threshold and the byte passed to fillFrom. Each one moves an array over its
 * threshold into a DirectByteStore and otherwise returns the array or a copy of it. asByteArray
 * and asByteArrayCopy turn any such result back into bytes. All four variants share the static
 * directFailed flag, so one failed DirectByteStore makes every variant fall back to plain arrays
 * from then on.
 */
import java.awt.Canvas;
import java.io.File;

public abstract class ByteStore {

	public static File cacheFile;
	public static final int bufferLimit = 53;
	public static ArchiveStore store;
	public static final int bufferKind = 12;
	public static final int bufferMask = 253;
	/**
	 * Set to true by any of the four variants when building a DirectByteStore throws, which then
	 * turns off the direct branch in all of them.
	 */
	static boolean directFailed = false;

	/**
	 * Returns the stored bytes as a new array. For ByteStore inputs, asByteArray and
	 * asByteArrayCopy hand back exactly this result.
	 */
	abstract byte[] copyOut(int guard);

	abstract void fillFrom(byte[] data, byte guard);

	abstract byte[] copyAll();

	// Arrays above the size threshold go into a direct buffer until that fails once.
	public static Object toStoreOrCopy(byte[] data, boolean copy) {
		if (data == null) {
			return null;
		} else {
			byte[] result;
			// Example: with the threshold 967205558, a 1,000-byte array never takes this branch
			// and goes straight to the copy choice below. Catching Throwable rather than Exception
			// also covers errors thrown while allocating.
			if (data.length > 967205558 && !directFailed) {
				try {
					// On this path copy plays no part: fillFrom copies the bytes into the store,
					// so later writes to data do not reach the result.
					DirectByteStore direct = new DirectByteStore();
					direct.fillFrom(data, (byte) -24);
					return direct;
				} catch (Throwable e) {
					directFailed = true;
				}
			}

			// copy chooses a defensive copy. With false the caller's own array is returned, so
			// later writes to it stay visible through the result. A null input gives null.
			if (copy) {
				result = new byte[data.length];
				System.arraycopy(data, 0, result, 0, data.length);
				return result;
			} else {
				return data;
			}
		}
	}

	abstract byte[] copyToArray();

	abstract byte[] copyContents();

	abstract byte[] copyData();

	abstract void replaceContents(byte[] data);

	abstract void overwriteContents(byte[] data);

	/**
	 * Same as toStoreOrCopy but with the lower threshold 238777545 and a different byte for
	 * fillFrom. It shares directFailed, so an earlier failure in any variant skips the direct
	 * branch here too.
	 */
	public static Object toStoreOrCopyLarge(byte[] data, boolean copy) {
		if (data == null) {
			return null;
		} else {
			byte[] result;
			if (data.length > 238777545 && !directFailed) {
				try {
					DirectByteStore direct = new DirectByteStore();
					direct.fillFrom(data, (byte) -37);
					return direct;
				} catch (Throwable e) {
					directFailed = true;
				}
			}

			if (copy) {
				result = new byte[data.length];
				System.arraycopy(data, 0, result, 0, data.length);
				return result;
			} else {
				return data;
			}
		}
	}

	/**
	 * Returns the cached entry, or decodes record id from group 14. A missing record still
	 * yields a default ConfigDefinition. That default is cached too, so the archive is read at
	 * most once per id.
	 */
	public static ConfigDefinition getCachedEntry(int id, int guard) {
		try {
			ConfigDefinition cached = (ConfigDefinition) ConfigDefinition.cache.get(id);
			if (cached != null) {
				// The guard check runs before the cached value is returned, so a guard of
				// -1287988931 throws even on a cache hit.
				if (guard == -1287988931) {
					throw new IllegalStateException();
				} else {
					return cached;
				}
			} else {
				byte[] data = ConfigDefinition.archive.getFile(14, id, 0);
				ConfigDefinition definition = new ConfigDefinition();
				// Decoding, and the guard check inside it, run only when getFile returned bytes. A
				// null file passes straight to the put below.
				if (data != null) {
					if (guard == -1287988931) {
						throw new IllegalStateException();
					}

					definition.readChecked(new PacketBuffer(data), (byte) 90);
				}

				// put takes the value first and the id second, the reverse order of get.
				ConfigDefinition.cache.put(definition, id);
				return definition;
			}
		} catch (RuntimeException e) {
			// Any RuntimeException, including a ClassCastException if the cache holds another type
			// under id, goes to Projectile.wrapException with a tag, and its result is thrown.
			throw Projectile.wrapException(e, "dq.g(" + ')');
		}
	}

	/**
	 * Threshold of 136 bytes: while directFailed is false, a 200-byte array goes into a
	 * DirectByteStore, but a 136-byte array is returned or copied according to copy.
	 */
	public static Object toStoreOrCopySmall(byte[] data, boolean copy) {
		if (data == null) {
			return null;
		} else {
			byte[] result;
			if (data.length > 136 && !directFailed) {
				try {
					DirectByteStore direct = new DirectByteStore();
					direct.fillFrom(data, (byte) -110);
					return direct;
				} catch (Throwable e) {
					directFailed = true;
				}
			}

			if (copy) {
				result = new byte[data.length];
				System.arraycopy(data, 0, result, 0, data.length);
				return result;
			} else {
				return data;
			}
		}
	}

	ByteStore() {
		try {

		} catch (RuntimeException e) {
			throw Projectile.wrapException(e, "dq.<init>(" + ')');
		}
	}

	/**
	 * Accepts what the toStoreOrCopy variants return. A byte[] is copied only when copy is true. A
	 * ByteStore always yields a fresh array and ignores copy. Any other type throws
	 * IllegalArgumentException.
	 */
	public static byte[] asByteArray(Object stored, boolean copy) {
		if (stored == null) {
			return null;
		} else if (stored instanceof byte[]) {
			byte[] data = (byte[]) stored;
			if (copy) {
				byte[] result = new byte[data.length];
				System.arraycopy(data, 0, result, 0, data.length);
				return result;
			} else {
				return data;
			}
		} else if (stored instanceof ByteStore) {
			return ((ByteStore) stored).copyOut(-950363546);
		} else {
			throw new IllegalArgumentException();
		}
	}

	/**
	 * Behaves as asByteArray. Only the int handed to copyOut differs.
	 */
	public static byte[] asByteArrayCopy(Object stored, boolean copy) {
		if (stored == null) {
			return null;
		} else if (stored instanceof byte[]) {
			byte[] data = (byte[]) stored;
			if (copy) {
				byte[] result = new byte[data.length];
				System.arraycopy(data, 0, result, 0, data.length);
				return result;
			} else {
				return data;
			}
		} else if (stored instanceof ByteStore) {
			return ((ByteStore) stored).copyOut(131953512);
		} else {
			throw new IllegalArgumentException();
		}
	}

	/**
	 * Identical to toStoreOrCopySmall, with the same 136-byte threshold, apart from the byte
	 * passed to fillFrom.
	 */
	public static Object toStoreOrCopyMedium(byte[] data, boolean copy) {
		if (data == null) {
			return null;
		} else {
			byte[] result;
			if (data.length > 136 && !directFailed) {
				try {
					DirectByteStore direct = new DirectByteStore();
					direct.fillFrom(data, (byte) -44);
					return direct;
				} catch (Throwable e) {
					directFailed = true;
				}
			}

			if (copy) {
				result = new byte[data.length];
				System.arraycopy(data, 0, result, 0, data.length);
				return result;
			} else {
				return data;
			}
		}
	}

	// setGameState: the body of this copy is kept in src/left-out/ByteStore.setGameState.java.
	static void setGameState(int state, int guard) {
		// The guard argument is not passed on: DefinitionLoader.setGameState always receives the
		// same fixed value.
		DefinitionLoader.setGameState(state, -573698173);
	}

	// tickTimers is kept in src/left-out/ByteStore.tickTimers.java.

	// Windows-1252 encoding; characters without a mapping become '?'
	public static byte[] encodeCp1252(CharSequence text, int guard) {
		try {
			// One byte per char, so the length is kept. Each half of a surrogate pair matches no
			// case and becomes its own '?'.
			byte[] bytes = new byte[text.length()];

			for (int i = 0; i < bytes.length; ++i) {
				// The guard test sits inside the loop. Empty text returns an empty array whatever
				// guard is, while non-empty text with guard at or below 1610976947 throws at the
				// first char.
				if (guard <= 1610976947) {
					throw new IllegalStateException();
				}

				char c = text.charAt(i);
				// Chars outside both 1-127 and 160-255 enter this branch. For example, char 0
				// enters it, matches no case and becomes 63 ('?'), while 'A' (65) skips it.
				if ((c <= 0 || c >= 128) && (c < 160 || c > 255)) {
					if (c == 8364) {
						if (guard <= 1610976947) {
							throw new IllegalStateException();
						}

						bytes[i] = -128;
					} else if (c == 8218) {
						if (guard <= 1610976947) {
							throw new IllegalStateException();
						}

						bytes[i] = -126;
					} else if (c == 402) {
						if (guard <= 1610976947) {
							throw new IllegalStateException();
						}

						bytes[i] = -125;
					} else if (8222 == c) {
						bytes[i] = -124;
					} else if (c == 8230) {
						if (guard <= 1610976947) {
							throw new IllegalStateException();
						}

						bytes[i] = -123;
					} else if (8224 == c) {
						if (guard <= 1610976947) {
							throw new IllegalStateException();
						}

						bytes[i] = -122;
					} else if (8225 == c) {
						if (guard <= 1610976947) {
							throw new IllegalStateException();
						}

						bytes[i] = -121;
					} else if (710 == c) {
						if (guard <= 1610976947) {
							throw new IllegalStateException();
						}

						bytes[i] = -120;
					} else if (c == 8240) {
						if (guard <= 1610976947) {
							throw new IllegalStateException();
						}

						bytes[i] = -119;
					} else if (352 == c) {
						if (guard <= 1610976947) {
							throw new IllegalStateException();
						}

						bytes[i] = -118;
					} else if (c == 8249) {
						if (guard <= 1610976947) {
							throw new IllegalStateException();
						}

						bytes[i] = -117;
					} else if (338 == c) {
						if (guard <= 1610976947) {
							throw new IllegalStateException();
						}

						bytes[i] = -116;
					} else if (381 == c) {
						if (guard <= 1610976947) {
							throw new IllegalStateException();
						}

						bytes[i] = -114;
					} else if (8216 == c) {
						if (guard <= 1610976947) {
							throw new IllegalStateException();
						}

						bytes[i] = -111;
					} else if (c == 8217) {
						if (guard <= 1610976947) {
							throw new IllegalStateException();
						}

						bytes[i] = -110;
					} else if (c == 8220) {
						if (guard <= 1610976947) {
							throw new IllegalStateException();
						}

						bytes[i] = -109;
					} else if (c == 8221) {
						if (guard <= 1610976947) {
							throw new IllegalStateException();
						}

						bytes[i] = -108;
					} else if (c == 8226) {
						if (guard <= 1610976947) {
							throw new IllegalStateException();
						}

						bytes[i] = -107;
					} else if (8211 == c) {
						if (guard <= 1610976947) {
							throw new IllegalStateException();
						}

						bytes[i] = -106;
					} else if (8212 == c) {
						if (guard <= 1610976947) {
							throw new IllegalStateException();
						}

						bytes[i] = -105;
					} else if (c == 732) {
						if (guard <= 1610976947) {
							throw new IllegalStateException();
						}

						bytes[i] = -104;
					} else if (c == 8482) {
						bytes[i] = -103;
					} else if (353 == c) {
						if (guard <= 1610976947) {
							throw new IllegalStateException();
						}

						bytes[i] = -102;
					} else if (8250 == c) {
						if (guard <= 1610976947) {
							throw new IllegalStateException();
						}

						bytes[i] = -101;
					} else if (c == 339) {
						if (guard <= 1610976947) {
							throw new IllegalStateException();
						}

						bytes[i] = -100;
					} else if (c == 382) {
						if (guard <= 1610976947) {
							throw new IllegalStateException();
						}

						bytes[i] = -98;
					} else if (376 == c) {
						if (guard <= 1610976947) {
							throw new IllegalStateException();
						}

						bytes[i] = -97;
					} else {
						// Anything not listed above falls through to 63, including the chars 128
						// to 159 themselves.
						bytes[i] = 63;
					}
				} else {
					// The cast keeps the low eight bits, so 'é' (233) is stored as -23.
					bytes[i] = (byte) c;
				}
			}

			return bytes;
		} catch (RuntimeException e) {
			throw Projectile.wrapException(e, "dq.i(" + ')');
		}
	}

}
