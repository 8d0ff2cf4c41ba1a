/*
 * Resolves names to files under CacheFiles.directory, memoising each success in a shared
 * Hashtable, and parses integers in radix 2 to 36. The four lookup methods share one body: refuse
 * to run until initialized is true, return the cached File if present, otherwise require the
 * parent directory to exist, open the file read-write and write its first byte back, then record
 * it. loadItemState copies menu slot i from client's parallel arrays into a new FileCache at
 * client.activeFileCache. The constructor always throws.
 */
import java.io.File;
import java.io.RandomAccessFile;
import java.util.Hashtable;

public class FileCache2 {
	public static boolean initialized = false;
	public static File baseDirectory;
	/**
	 * Keyed by the name passed in, not the full path, and shared by all four lookup methods, so a
	 * name resolved through one is returned by the others without touching disk.
	 */
	static Hashtable cache = new Hashtable(16);
	public static final int INITIAL_CAPACITY = 16;
	static final int LOWER_CASE_DIGIT_OFFSET = 87;
	public static final int MAX_NAME_LENGTH = 52;
	static final int RETRY_LIMIT = 6;
	public static final int DIGIT_END_CHAR = 58;
	static int pendingCount = 0;

	/**
	 * Any failure (missing parent, I/O error) closes the file if open and surfaces as a
	 * RuntimeException with no message or cause. Nothing is cached then, so a later call probes
	 * the disk again.
	 */
	public static File getCacheFile(String name) {
		if (!initialized) {
			throw new RuntimeException("");
		}
		File cached = (File) cache.get(name);
		if (cached != null) {
			return cached;
		}
		// The parent directory is only checked, never created, so the caller must make it before
		// the first lookup.
		File target = new File(CacheFiles.directory, name);
		RandomAccessFile raf = null;
		try {
			if (!new File(target.getParent()).exists()) {
				throw new RuntimeException("");
			}
			// Rewrite the first byte in place to make sure the file is readable and writable
			raf = new RandomAccessFile(target, "rw");
			// On a new or empty file read returns -1 and write(-1) keeps only the low eight bits,
			// so the file ends up one byte long.
			int value = raf.read();
			raf.seek(0L);
			raf.write(value);
			raf.seek(0L);
			raf.close();
			// Cached only after the probe has succeeded, so a name in the table has been opened
			// read-write at least once.
			cache.put(name, target);
			return target;
		} catch (Exception e) {
			try {
				if (null != raf) {
					raf.close();
					raf = null;
				}
			} catch (Exception ignored) {
			}
			throw new RuntimeException();
		}
	}

	/**
	 * Same steps and failure handling as getCacheFile, sharing the same table.
	 */
	public static File getCacheFileOrCreate(String name) {
		if (!initialized) {
			throw new RuntimeException("");
		}
		File cached = (File) cache.get(name);
		if (cached != null) {
			return cached;
		}
		File target = new File(CacheFiles.directory, name);
		RandomAccessFile raf = null;
		try {
			if (!new File(target.getParent()).exists()) {
				throw new RuntimeException("");
			}
			raf = new RandomAccessFile(target, "rw");
			int value = raf.read();
			raf.seek(0L);
			raf.write(value);
			raf.seek(0L);
			raf.close();
			cache.put(name, target);
			return target;
		} catch (Exception e) {
			try {
				if (null != raf) {
					raf.close();
					raf = null;
				}
			} catch (Exception ignored) {
			}
			throw new RuntimeException();
		}
	}

	/**
	 * Replaces client.activeFileCache with a new FileCache filled from menu slot i, each int
	 * multiplied by its own constant and fileName taken from menuTargets. The replacement happens
	 * first, so an out-of-range i still leaves a fresh, partly filled object in place before the
	 * error is wrapped.
	 */
	static void loadItemState(int i, short s) {
		try {
			client.activeFileCache = new FileCache();
			client.activeFileCache.sectorOffset = client.menuParam1s[i] * 1786058847;
			client.activeFileCache.sectorIndex = 1967394009 * client.menuParam0s[i];
			client.activeFileCache.sectorLength = 762557097 * client.menuOpcodes[i];
			client.activeFileCache.version = client.menuIdentifiers[i] * 1568919735;
			client.activeFileCache.fileName = client.menuTargets[i];
		} catch (RuntimeException e) {
			throw SpriteLoader.wrapError(e, new StringBuilder().append("dy.cy(").append(')').toString());
		}
	}

	/**
	 * Same steps and failure handling as getCacheFile, sharing the same table.
	 */
	public static File getCacheFileCopy(String name) {
		if (!initialized) {
			throw new RuntimeException("");
		}
		File cached = (File) cache.get(name);
		if (cached != null) {
			return cached;
		}
		File target = new File(CacheFiles.directory, name);
		RandomAccessFile raf = null;
		try {
			if (!new File(target.getParent()).exists()) {
				throw new RuntimeException("");
			}
			raf = new RandomAccessFile(target, "rw");
			int value = raf.read();
			raf.seek(0L);
			raf.write(value);
			raf.seek(0L);
			raf.close();
			cache.put(name, target);
			return target;
		} catch (Exception e) {
			try {
				if (null != raf) {
					raf.close();
					raf = null;
				}
			} catch (Exception ignored) {
			}
			throw new RuntimeException();
		}
	}

	/**
	 * Same steps and failure handling as getCacheFile, sharing the same table.
	 */
	public static File getCacheFileSafe(String name) {
		if (!initialized) {
			throw new RuntimeException("");
		}
		File cached = (File) cache.get(name);
		if (cached != null) {
			return cached;
		}
		File target = new File(CacheFiles.directory, name);
		RandomAccessFile raf = null;
		try {
			if (!new File(target.getParent()).exists()) {
				throw new RuntimeException("");
			}
			raf = new RandomAccessFile(target, "rw");
			int value = raf.read();
			raf.seek(0L);
			raf.write(value);
			raf.seek(0L);
			raf.close();
			cache.put(name, target);
			return target;
		} catch (Exception e) {
			try {
				if (null != raf) {
					raf.close();
					raf = null;
				}
			} catch (Exception ignored) {
			}
			throw new RuntimeException();
		}
	}

	/**
	 * Accumulates result * radix + digit. A leading '-' negates each digit, so the value is built
	 * downward and the most negative int parses without overflow. A leading '+' is skipped only
	 * when allowPlus is set. Example "-7f" in radix 16: '7' gives -7, then 'f' gives -15 + -7 * 16
	 * = -127. A radix outside 2..36 throws IllegalArgumentException, and b at or below 25 throws
	 * IllegalStateException. All errors come back wrapped.
	 */
	public static int parseRadixInt(CharSequence s, int radix,
			boolean allowPlus, byte b) {
		try {
			if (radix >= 2) {
				if (b <= 25) {
					throw new IllegalStateException();
				}
				if (radix <= 36) {
					int negative = 0;
					int hasDigits = 0;
					int result = 0;
					// Signs are recognised only at index 0; a '-' anywhere later reaches the digit
					// checks and is rejected.
					int length = s.length();
					for (int index = 0; index < length; index++) {
						if (b <= 25) {
							throw new IllegalStateException();
						}
						int ch = s.charAt(index);
						if (index == 0) {
							if (ch == 45) {
								negative = 1;
								continue;
							}
							if ((43 == ch) && allowPlus) {
								if (b <= 25) {
									throw new IllegalStateException();
								}
								continue;
							}
						}
						int digit;
						if (ch >= 48) {
							if (b <= 25) {
								throw new IllegalStateException();
							}
							if (ch <= 57) {
								if (b <= 25) {
									throw new IllegalStateException();
								}
								digit = ch - 48;
							} else if (ch >= 65) {
								if (b <= 25) {
									throw new IllegalStateException();
								}
								if (ch <= 90) {
									if (b <= 25) {
										throw new IllegalStateException();
									}
									// 'A' (65) minus 55 gives 10, so 'A' to 'Z' map to 10 to 35.
									digit = ch - 55;
								} else if (ch >= 97) {
									if (b <= 25) {
										throw new IllegalStateException();
									}
									if (ch <= 122) {
										if (b <= 25) {
											throw new IllegalStateException();
										}
										// The offset is 'a' minus 10, so 'a' (97) gives 10 and 'z'
										// gives 35, the same values as upper case.
										digit = ch - LOWER_CASE_DIGIT_OFFSET;
									} else {
										throw new NumberFormatException();
									}
								} else
									throw new NumberFormatException();
							} else if (ch >= 97) {
								if (b <= 25) {
									throw new IllegalStateException();
								}
								if (ch <= 122) {
									if (b <= 25) {
										throw new IllegalStateException();
									}
									digit = ch - LOWER_CASE_DIGIT_OFFSET;
								} else {
									throw new NumberFormatException();
								}
							} else
								throw new NumberFormatException();
						} else if (ch >= 65) {
							if (b <= 25) {
								throw new IllegalStateException();
							}
							if (ch <= 90) {
								if (b <= 25) {
									throw new IllegalStateException();
								}
								digit = ch - 55;
							} else if (ch >= 97) {
								if (b <= 25) {
									throw new IllegalStateException();
								}
								if (ch <= 122) {
									if (b <= 25) {
										throw new IllegalStateException();
									}
									digit = ch - LOWER_CASE_DIGIT_OFFSET;
								} else {
									throw new NumberFormatException();
								}
							} else
								throw new NumberFormatException();
						} else if (ch >= 97) {
							if (b <= 25) {
								throw new IllegalStateException();
							}
							if (ch <= 122) {
								if (b <= 25) {
									throw new IllegalStateException();
								}
								digit = ch - LOWER_CASE_DIGIT_OFFSET;
							} else {
								throw new NumberFormatException();
							}
						} else {
							throw new NumberFormatException();
						}
						// Rejects letters too high for the radix, for example 'g' (16) in radix
						// 16.
						if (digit >= radix) {
							throw new NumberFormatException();
						}
						if (negative != 0) {
							if (b <= 25) {
								throw new IllegalStateException();
							}
							digit = -digit;
						}
						int next = digit + result * radix;
						// Overflow check
						if (result != next / radix) {
							throw new NumberFormatException();
						}
						result = next;
						hasDigits = 1;
					}
					// Empty input or a lone sign leaves hasDigits at 0 and is rejected.
					if (hasDigits == 0) {
						if (b <= 25) {
							throw new IllegalStateException();
						}
						throw new NumberFormatException();
					}
					return result;
				}
			}
			throw new IllegalArgumentException("");
		} catch (RuntimeException e) {
			throw SpriteLoader.wrapError(e, new StringBuilder().append("dy.b(")
					.append(')').toString());
		}
	}

	/**
	 * Error is not a RuntimeException, so it passes this catch unwrapped.
	 */
	FileCache2() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw SpriteLoader.wrapError(e, new StringBuilder().append(
					"dy.<init>(").append(')').toString());
		}
	}
}
