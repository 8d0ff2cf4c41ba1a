import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class FileCacheStore {

	public static File cacheDir;
	public static final int blockSize = 1048576;
	public static final int MAX_BYTE_VALUE = 255;
	public static File mainFileDir;
	public static final int CODE_217 = 217;
	public static final String readWriteMode = "rw";
	public static final String dataFileName = "main_file_cache.dat2";
	public static BufferedFile dataFile = null;
	public static BufferedFile indexFile = null;
	public static final int CODE_134 = 134;
	public static BufferedFile[] indexFiles;
	static final int SLOT_COUNT = 3;
	public static final int MAX_TILE = 126;
	public static final int CODE_94 = 94;
	public static final int CODE_69 = 69;
	public static BufferedFile metaFile = null;
	public static final String indexFileName = "main_file_cache.idx";
	public static final int maxFileSize = 1048576000;

	/**
	 * Always throws an Error, which the RuntimeException catch does not intercept, so no instance
	 * can be built. Every member is static.
	 */
	FileCacheStore() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException re) {
			throw ExceptionWrapper.wrapException(re, new StringBuilder().insert(0, "ep.<init>(").append(')').toString());
		}
	}

	/**
	 * Writes one record: a leading 3, then 1 or 0 for whether a second path follows, then the path
	 * or paths. An IOException is printed and dropped. sendFileCopy writes the same layout.
	 */
	// sendFilePair (nothing calls it) is kept in src/left-out/FileCacheStore.sendFilePair.java.

	/**
	 * Pending state is prepared and cached nodes flushed before the setting is read. Type 0 does
	 * nothing.
	 */
	// applySetting, the version C copy of ClientController.applySetting, is kept in src/left-out/FileCacheStore.applySetting.java.

	/**
	 * Opens the file read-write, creating it if missing, and writes the first byte back unchanged.
	 * On an empty file read returns -1 and write stores its low byte, so the file becomes one byte
	 * long. Any exception gives false.
	 */
	public static boolean testWritable(File file, boolean delete) {
		RandomAccessFile raf = null;
		try {
			raf = new RandomAccessFile(file, "rw");
			int firstByte = raf.read();
			raf.seek(0L);
			raf.write(firstByte);
			raf.seek(0L);
			raf.close();
			if (delete) {
				file.delete();
			}
			return true;
		} catch (Exception exception) {
			if (raf != null) {
				try {
					raf.close();
				} catch (IOException closeException) {
				}
			}
			return false;
		}
	}

	/**
	 * Search order: the file in cacheDir first, then the older-named file unless useTempDir is
	 * set, then a new file in cacheDir. Only a failure on that last step throws. Build type 33
	 * adds "_rc" and 34 adds "_wip". An empty suffix gives "preferences.dat".
	 */
	// openPreferences, the version C preferences-file opener, is kept in src/left-out/FileCacheStore.openPreferences.java.

	// sendFileCopy (nothing calls it) is kept in src/left-out/FileCacheStore.sendFileCopy.java.

	/**
	 * Same search order as openPreferences; only the build-tag tests differ.
	 */
	// openPreferencesAlt is kept in src/left-out/FileCacheStore.openPreferencesAlt.java.

	static long nameHash(CharSequence cs, int guard) {
		try {
			// base-37 encoding: letters map to 1-26, digits to 27-36
			long hash = 0L;
			// Upper and lower case map to the same values, and any other character adds 0. "ab"
			// gives 1 * 37 + 2 = 39.
			int length = cs.length();
			int index = 0;
			while (index < length) {
				if (guard <= 877268576) {
					throw new IllegalStateException();
				}
				hash *= 37L;
				char ch = cs.charAt(index);
				charValue: {
					if (ch >= 'A') {
						if (guard <= 877268576) {
							throw new IllegalStateException();
						}
						if (ch <= 'Z') {
							if (guard <= 877268576) {
								throw new IllegalStateException();
							}
							hash += (long) (ch + 1 - 65);
							break charValue;
						}
					}
					if (ch >= 'a') {
						if (guard <= 877268576) {
							throw new IllegalStateException();
						}
						if (ch <= 'z') {
							hash += (long) (ch + 1 - 97);
							break charValue;
						}
					}
					if (ch >= '0') {
						if (guard <= 877268576) {
							throw new IllegalStateException();
						}
						if (ch <= '9') {
							if (guard <= 877268576) {
								throw new IllegalStateException();
							}
							hash += (long) (ch + 27 - 48);
						}
					}
				}
				// The loop stops once the hash reaches 37^11, which is after at most 12 characters
				// counted from the first non-zero one.
				if (hash < 177917621779460413L) {
					++index;
					continue;
				}
				if (guard <= 877268576) {
					throw new IllegalStateException();
				}
				break;
			}
			// Trailing zero digits are stripped, so "a_" gives 37, which is reduced to 1, the same
			// hash as "a". An empty or all-zero input returns 0.
			while (0L == hash % 37L && 0L != hash) {
				hash /= 37L;
			}
			return hash;
		} catch (RuntimeException re) {
			throw ExceptionWrapper.wrapException(re,
					new StringBuilder().insert(0, "ep.g(").append(')').toString());
		}
	}

}
