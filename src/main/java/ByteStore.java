import java.awt.Canvas;
import java.io.File;

/**
 * Holds a byte array either as a plain heap array or inside a subclass. The static helpers return
 * one of the two forms, and asByteArray turns either form back into a byte[].
 */
public abstract class ByteStore {

	public static File cacheFile;
	public static final int bufferLimit = 53;
	public static ArchiveStore store;
	public static final int bufferKind = 12;
	public static final int bufferMask = 253;
	/**
	 * This flag is only ever set to true. After one direct allocation throws, every toStoreOrCopy
	 * variant keeps arrays on the heap for the rest of the run.
	 */
	static boolean directFailed = false;

	abstract byte[] copyOut(int var1);

	abstract void fillFrom(byte[] var1, byte var2);

	abstract byte[] copyAll();

	// Arrays above the size threshold go into a direct buffer until that fails once.
	public static Object toStoreOrCopy(byte[] var0, boolean var1) {
		if (var0 == null) {
			return null;
		} else {
			byte[] var2;
			// Catching Throwable also catches an OutOfMemoryError from the direct allocation. Such
			// an error is not a RuntimeException, so the inner catch in fillFrom does not stop it.
			if (var0.length > 967205558 && !directFailed) {
				try {
					DirectByteStore var4 = new DirectByteStore();
					var4.fillFrom(var0, (byte) -24);
					return var4;
				} catch (Throwable var5) {
					directFailed = true;
				}
			}

			// var1 chooses a defensive copy. With false the caller's own array is returned, so
			// later writes to it stay visible through the result. A null input gives null.
			if (var1) {
				var2 = new byte[var0.length];
				System.arraycopy(var0, 0, var2, 0, var0.length);
				return var2;
			} else {
				return var0;
			}
		}
	}

	abstract byte[] copyToArray();

	abstract byte[] copyContents();

	abstract byte[] copyData();

	abstract void replaceContents(byte[] var1);

	abstract void overwriteContents(byte[] var1);

	/**
	 * Same as toStoreOrCopy but with a different size threshold.
	 */
	public static Object toStoreOrCopyLarge(byte[] var0, boolean var1) {
		if (var0 == null) {
			return null;
		} else {
			byte[] var2;
			if (var0.length > 238777545 && !directFailed) {
				try {
					DirectByteStore var4 = new DirectByteStore();
					var4.fillFrom(var0, (byte) -37);
					return var4;
				} catch (Throwable var5) {
					directFailed = true;
				}
			}

			if (var1) {
				var2 = new byte[var0.length];
				System.arraycopy(var0, 0, var2, 0, var0.length);
				return var2;
			} else {
				return var0;
			}
		}
	}

	/**
	 * Returns the cached entry, or decodes record var0 from group 14. A missing record still
	 * yields a default ConfigDefinition. That default is cached too, so the archive is read at
	 * most once per id.
	 */
	public static ConfigDefinition getCachedEntry(int var0, int var1) {
		try {
			ConfigDefinition var2 = (ConfigDefinition) ConfigDefinition.cache.get(var0);
			if (var2 != null) {
				if (var1 == -1287988931) {
					throw new IllegalStateException();
				} else {
					return var2;
				}
			} else {
				byte[] var3 = ConfigDefinition.archive.getFile(14, var0, 0);
				ConfigDefinition var4 = new ConfigDefinition();
				if (var3 != null) {
					if (var1 == -1287988931) {
						throw new IllegalStateException();
					}

					var4.readChecked(new PacketBuffer(var3), (byte) 90);
				}

				ConfigDefinition.cache.put(var4, var0);
				return var4;
			}
		} catch (RuntimeException var5) {
			throw Projectile.wrapException(var5, "dq.g(" + ')');
		}
	}

	/**
	 * Threshold is 136. A 137-byte array goes to a direct buffer, while a 136-byte array stays on
	 * the heap.
	 */
	public static Object toStoreOrCopySmall(byte[] var0, boolean var1) {
		if (var0 == null) {
			return null;
		} else {
			byte[] var2;
			if (var0.length > 136 && !directFailed) {
				try {
					DirectByteStore var4 = new DirectByteStore();
					var4.fillFrom(var0, (byte) -110);
					return var4;
				} catch (Throwable var5) {
					directFailed = true;
				}
			}

			if (var1) {
				var2 = new byte[var0.length];
				System.arraycopy(var0, 0, var2, 0, var0.length);
				return var2;
			} else {
				return var0;
			}
		}
	}

	ByteStore() {
		try {

		} catch (RuntimeException var3) {
			throw Projectile.wrapException(var3, "dq.<init>(" + ')');
		}
	}

	/**
	 * Accepts what the toStoreOrCopy variants return. A byte[] is copied only when var1 is true. A
	 * ByteStore always yields a fresh array and ignores var1. Any other type throws
	 * IllegalArgumentException.
	 */
	public static byte[] asByteArray(Object var0, boolean var1) {
		if (var0 == null) {
			return null;
		} else if (var0 instanceof byte[]) {
			byte[] var2 = (byte[]) var0;
			if (var1) {
				byte[] var3 = new byte[var2.length];
				System.arraycopy(var2, 0, var3, 0, var2.length);
				return var3;
			} else {
				return var2;
			}
		} else if (var0 instanceof ByteStore) {
			return ((ByteStore) var0).copyOut(-950363546);
		} else {
			throw new IllegalArgumentException();
		}
	}

	/**
	 * Same contract as asByteArray.
	 */
	public static byte[] asByteArrayCopy(Object var0, boolean var1) {
		if (var0 == null) {
			return null;
		} else if (var0 instanceof byte[]) {
			byte[] var2 = (byte[]) var0;
			if (var1) {
				byte[] var3 = new byte[var2.length];
				System.arraycopy(var2, 0, var3, 0, var2.length);
				return var3;
			} else {
				return var2;
			}
		} else if (var0 instanceof ByteStore) {
			return ((ByteStore) var0).copyOut(131953512);
		} else {
			throw new IllegalArgumentException();
		}
	}

	/**
	 * Uses the same 136-byte threshold as toStoreOrCopySmall.
	 */
	public static Object toStoreOrCopyMedium(byte[] var0, boolean var1) {
		if (var0 == null) {
			return null;
		} else {
			byte[] var2;
			if (var0.length > 136 && !directFailed) {
				try {
					DirectByteStore var4 = new DirectByteStore();
					var4.fillFrom(var0, (byte) -44);
					return var4;
				} catch (Throwable var5) {
					directFailed = true;
				}
			}

			if (var1) {
				var2 = new byte[var0.length];
				System.arraycopy(var0, 0, var2, 0, var0.length);
				return var2;
			} else {
				return var0;
			}
		}
	}

	// setGameState: the body of this copy is kept in src/left-out/ByteStore.setGameState.java.
	static void setGameState(int state, int guard) {
		DefinitionLoader.setGameState(state, -573698173);
	}

	// tickTimers is kept in src/left-out/ByteStore.tickTimers.java.

	// Windows-1252 encoding; characters without a mapping become '?'
	public static byte[] encodeCp1252(CharSequence var0, int var1) {
		try {
			// Output has one byte per char. A surrogate pair therefore becomes two '?' bytes.
			byte[] var2 = new byte[var0.length()];

			for (int var3 = 0; var3 < var2.length; ++var3) {
				if (var1 <= 1610976947) {
					throw new IllegalStateException();
				}

				char var4 = var0.charAt(var3);
				// Chars 1-127 and 160-255 pass through unchanged, so 'é' (233) casts to byte -23.
				// Char 0 falls outside both ranges and becomes '?'.
				if ((var4 <= 0 || var4 >= 128) && (var4 < 160 || var4 > 255)) {
					if (var4 == 8364) {
						if (var1 <= 1610976947) {
							throw new IllegalStateException();
						}

						// Bytes 0x80-0x9F are negative as Java bytes. For example, the euro sign
						// (8364) becomes 0x80, which is -128.
						var2[var3] = -128;
					} else if (var4 == 8218) {
						if (var1 <= 1610976947) {
							throw new IllegalStateException();
						}

						var2[var3] = -126;
					} else if (var4 == 402) {
						if (var1 <= 1610976947) {
							throw new IllegalStateException();
						}

						var2[var3] = -125;
					} else if (8222 == var4) {
						var2[var3] = -124;
					} else if (var4 == 8230) {
						if (var1 <= 1610976947) {
							throw new IllegalStateException();
						}

						var2[var3] = -123;
					} else if (8224 == var4) {
						if (var1 <= 1610976947) {
							throw new IllegalStateException();
						}

						var2[var3] = -122;
					} else if (8225 == var4) {
						if (var1 <= 1610976947) {
							throw new IllegalStateException();
						}

						var2[var3] = -121;
					} else if (710 == var4) {
						if (var1 <= 1610976947) {
							throw new IllegalStateException();
						}

						var2[var3] = -120;
					} else if (var4 == 8240) {
						if (var1 <= 1610976947) {
							throw new IllegalStateException();
						}

						var2[var3] = -119;
					} else if (352 == var4) {
						if (var1 <= 1610976947) {
							throw new IllegalStateException();
						}

						var2[var3] = -118;
					} else if (var4 == 8249) {
						if (var1 <= 1610976947) {
							throw new IllegalStateException();
						}

						var2[var3] = -117;
					} else if (338 == var4) {
						if (var1 <= 1610976947) {
							throw new IllegalStateException();
						}

						var2[var3] = -116;
					} else if (381 == var4) {
						if (var1 <= 1610976947) {
							throw new IllegalStateException();
						}

						var2[var3] = -114;
					} else if (8216 == var4) {
						if (var1 <= 1610976947) {
							throw new IllegalStateException();
						}

						var2[var3] = -111;
					} else if (var4 == 8217) {
						if (var1 <= 1610976947) {
							throw new IllegalStateException();
						}

						var2[var3] = -110;
					} else if (var4 == 8220) {
						if (var1 <= 1610976947) {
							throw new IllegalStateException();
						}

						var2[var3] = -109;
					} else if (var4 == 8221) {
						if (var1 <= 1610976947) {
							throw new IllegalStateException();
						}

						var2[var3] = -108;
					} else if (var4 == 8226) {
						if (var1 <= 1610976947) {
							throw new IllegalStateException();
						}

						var2[var3] = -107;
					} else if (8211 == var4) {
						if (var1 <= 1610976947) {
							throw new IllegalStateException();
						}

						var2[var3] = -106;
					} else if (8212 == var4) {
						if (var1 <= 1610976947) {
							throw new IllegalStateException();
						}

						var2[var3] = -105;
					} else if (var4 == 732) {
						if (var1 <= 1610976947) {
							throw new IllegalStateException();
						}

						var2[var3] = -104;
					} else if (var4 == 8482) {
						var2[var3] = -103;
					} else if (353 == var4) {
						if (var1 <= 1610976947) {
							throw new IllegalStateException();
						}

						var2[var3] = -102;
					} else if (8250 == var4) {
						if (var1 <= 1610976947) {
							throw new IllegalStateException();
						}

						var2[var3] = -101;
					} else if (var4 == 339) {
						if (var1 <= 1610976947) {
							throw new IllegalStateException();
						}

						var2[var3] = -100;
					} else if (var4 == 382) {
						if (var1 <= 1610976947) {
							throw new IllegalStateException();
						}

						var2[var3] = -98;
					} else if (376 == var4) {
						if (var1 <= 1610976947) {
							throw new IllegalStateException();
						}

						var2[var3] = -97;
					} else {
						// No char maps to -127, -115, -113, -112 or -99, so those bytes are never
						// produced.
						var2[var3] = 63;
					}
				} else {
					var2[var3] = (byte) var4;
				}
			}

			return var2;
		} catch (RuntimeException var5) {
			throw Projectile.wrapException(var5, "dq.i(" + ')');
		}
	}

}
