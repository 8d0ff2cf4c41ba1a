/*
 * Keeps up to 100 ChatMessage entries in a fixed array ordered newest first, and separately sets
 * up the on-disk cache directory and its block files through static fields in other classes. The
 * insert methods save slot 99, shift each entry one slot toward the end, then put a new or reset
 * message at slot 0, so once the array is full the oldest message object is recycled as the
 * newest. The count field is kept scaled; every reader multiplies it by the same constant, and
 * that product is what is compared with MAX_RECENT and used as the bound. initCacheDirectory fills
 * shared statics (home directory, cache directory, random, main and index files) that other code
 * reads afterwards.
 */
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class CacheManager{

	static final int MAX_RECENT = 100;

	static ItemDefinition[] stores;

	static int instanceCount;

	static int[] sharedValues;

	public static final int RESERVED_VALUE = 228;

	ChatMessage[] entries;

	int count;

	/**
	 * Returns the entry at requestHash only when it lies in 0 up to the scaled count, else null; a
	 * mode of 629477400 or more throws instead when requestHash is not negative.
	 */
	ChatMessage getEntry(int requestHash, int mode) {
		try {
			if (requestHash >= 0) {
				if (mode >= 629477400) {
					throw new IllegalStateException();
				}

				if (requestHash < this.count * 1755684709) {
					return this.entries[requestHash];
				}

				if (mode >= 629477400) {
					throw new IllegalStateException();
				}
			}

			return null;
		} catch(RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "d.y(" + ')');
		}
    }

    /**
     * The mode argument is ignored; the result is the same product the other size methods return.
     */
    int size(int mode) {
		try {
			return this.count * 1755684709;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "d.g(" + ')');
		}
	}

    ChatMessage insertEntry(int hash, String name, String version, String type)
	{
		// Slot 99 is saved before the shift overwrites it; it stays null until 100 entries are
		// held, so new objects are built until then and reused afterwards.
		ChatMessage entry = this.entries[99];

		// With count 3, slots 3, 2 and 1 take the values of 2, 1 and 0, freeing slot 0; at count
		// 100 the index 100 is skipped because the array has only slots 0 to 99.
		for (int i = this.count * 1755684709; i > 0; --i) {
			if (MAX_RECENT != i) {
				this.entries[i] = this.entries[i - 1];
			}
		}

		if (null == entry) {
			// The constructor takes version before name, while setValues takes name first and type
			// before version.
			entry = new ChatMessage(hash, version, type, name);
		} else {
			entry.clearState();
			entry.clearData();
			entry.setValues(hash, name, type, version, 748845411);
		}

		this.entries[0] = entry;
		// The count stops growing at MAX_RECENT, so a full array keeps its size while the oldest
		// object moves to the front.
		if (this.count * 1755684709 < MAX_RECENT) {
			this.count += 1637972589;
		}

		return entry;
	}

   ChatMessage pushEntry(int size, String name, String version, String type)
	{
		ChatMessage entry = this.entries[99];

		for (int i = this.count * 1755684709; i > 0; --i) {
			if (MAX_RECENT != i) {
				this.entries[i] = this.entries[i - 1];
			}
		}

		if (null == entry) {
			entry = new ChatMessage(size, version, type, name);
		} else {
			entry.clearState();
			entry.clearData();
			entry.setValues(size, name, type, version, 681502626);
		}

		this.entries[0] = entry;
		if (this.count * 1755684709 < MAX_RECENT) {
			this.count += 1637972589;
		}

		return entry;
	}
    int size5()
	{
		return count * 1755684709;
	}
    int size4()
	{
		return count * 1755684709;
	}

	int size2() {
		return count * 1755684709;
	}

    int size3() {
		return count * 1755684709;
	}

    int size() {
		return count * 1755684709;
	}

    ChatMessage getEntryAt(int index) {
		// Negative indexes and indexes at or beyond the scaled count give null instead of an
		// exception.
		return index < 0 ? null : (index >= this.count * 1755684709 ? null : this.entries[index]);
	}

    ChatMessage findEntry(int index) {
		return index < 0 ? null : (index >= this.count * 1755684709 ? null : this.entries[index]);
	}

    ChatMessage getEntryOrNull(int index) {
		return index < 0 ? null : (index >= this.count * 1755684709 ? null : this.entries[index]);
	}


    CacheManager() {
		try {
			// All 100 slots start null and count starts at zero.
			this.entries = new ChatMessage[MAX_RECENT];
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "d.<init>(" + ')');
		}
	}
    public static void initCacheDirectory(String primaryName, String secondaryName, int id, int sub, byte guard) throws IOException
	{
		try {
			// Both arguments are stored scaled; later code multiplies them back before use.
			CacheSettings.indexCount = sub * -1047842991;
			CacheArgs.cacheId = id * -268135279;

			try {
				BrowserLauncher.osName = System.getProperty("os.name");
			} catch (Exception e) {
				BrowserLauncher.osName = "Unknown";
			}

			CoreUtil.lastMessage = BrowserLauncher.osName.toLowerCase();

			try {
				UserHome.directory = System.getProperty("user.home");
				if (null != UserHome.directory) {
					// A guard of 1 or less returns here whenever user.home is set, before any
					// cache path is built.
					if (guard <= 1) {
						return;
					}

					UserHome.directory += "/";
				}
			} catch (Exception e) {
				;
			}

			try {
				// When user.home was missing, Windows falls back to USERPROFILE and other systems
				// to HOME.
				if (CoreUtil.lastMessage.startsWith("win")) {
					if (guard <= 1) {
						throw new IllegalStateException();
					}

					if (null == UserHome.directory) {
						UserHome.directory = System.getenv("USERPROFILE");
					}
				} else if (null == UserHome.directory) {
					if (guard <= 1) {
						throw new IllegalStateException();
					}

					UserHome.directory = System.getenv("HOME");
				}

				if (null != UserHome.directory) {
					if (guard <= 1) {
						throw new IllegalStateException();
					}

					UserHome.directory += "/";
				}
			} catch (Exception e) {
				;
			}

			// If no home variable gave a path, the literal "~/" is used.
			if (null == UserHome.directory) {
				UserHome.directory = "~/";
			}

			// The empty last entry makes the lookup relative to the working directory.
			CacheSettings.searchPaths = new String[]{"c:/rscache/", "/rscache/", "c:/windows/", "c:/winnt/", "c:/", UserHome.directory, "/tmp/", ""};
			Text.folderNames = new String[]{".jagex_cache_" + CacheArgs.cacheId * -132535183, ".file_store_" + -132535183 * CacheArgs.cacheId};

			// Use the first candidate directory whose existing files all pass the check.
			searchLoop:
			for (int attempt = 0; attempt < 4; ++attempt) {
				if (guard <= 1) {
					throw new IllegalStateException();
				}

				// Each attempt number asks for a different candidate; after four rejected attempts
				// the last one tried is kept.
				CacheFiles.directory = GameEngine.getCacheDir(primaryName, secondaryName, attempt, 1082556977);
				if (!CacheFiles.directory.exists()) {
					if (guard <= 1) {
						return;
					}

					CacheFiles.directory.mkdirs();
				}

				File[] contents = CacheFiles.directory.listFiles();
				// listFiles gives null when the path is not a readable directory, which ends the
				// search with that directory.
				if (null == contents) {
					break;
				}

				if (guard <= 1) {
					return;
				}

				File[] files = contents;

				for (int i = 0; i < files.length; ++i) {
					if (guard <= 1) {
						throw new IllegalStateException();
					}

					if (!GzipDecoder.isWritable(files[i], false, -643308162)) {
						if (guard <= 1) {
							return;
						}

						continue searchLoop;
					}
				}

				break;
			}

			CacheFiles.directory = CacheFiles.directory;
			// Creation may have failed, so a missing directory here aborts with an exception that
			// the outer catch wraps.
			if (!CacheFiles.directory.exists()) {
				if (guard <= 1) {
					throw new IllegalStateException();
				}

				throw new RuntimeException("");
			} else {
				CacheFiles.initialized = true;

				try {
					// random.dat is looked for in the home directory first, then under every
					// search path for each folder name, first name before second.
					File randomFile = new File(UserHome.directory, "random.dat");
					if (!randomFile.exists()) {
						label120:
						for (int nameIndex = 0; nameIndex < Text.folderNames.length; ++nameIndex) {
							if (guard <= 1) {
								throw new IllegalStateException();
							}

							for (int pathIndex = 0; pathIndex < CacheSettings.searchPaths.length; ++pathIndex) {
								if (guard <= 1) {
									throw new IllegalStateException();
								}

								File candidate = new File(CacheSettings.searchPaths[pathIndex] + Text.folderNames[nameIndex] + File.separatorChar + "random.dat");
								if (candidate.exists()) {
									CacheSettings.randomFile = new BlockFile(new FileHandle(candidate, "rw", 25L), 24, 0);
									break label120;
								}
							}
						}
					} else {
						CacheSettings.randomFile = new BlockFile(new FileHandle(randomFile, "rw", 25L), 24, 0);
					}

					if (null == CacheSettings.randomFile) {
						if (guard <= 1) {
							throw new IllegalStateException();
						}

						// Opening with "rw" creates the file if missing; on an empty file read
						// gives -1 and write stores its low byte, leaving a one-byte file before
						// it is wrapped.
						RandomAccessFile raf = new RandomAccessFile(randomFile, "rw");
						int firstByte = raf.read();
						raf.seek(0L);
						raf.write(firstByte);
						raf.seek(0L);
						raf.close();
						CacheSettings.randomFile = new BlockFile(new FileHandle(randomFile, "rw", 25L), 24, 0);
					}
				} catch (IOException e) {
					// A failure here is ignored, so randomFile can remain null while the cache
					// files still open.
					;
				}

				CacheSettings.mainFile = new BlockFile(new FileHandle(CacheFiles.getCachedFile("main_file_cache.dat2"), "rw", 1048576000L), 5200, 0);
				CacheSettings.indexFile255 = new BlockFile(new FileHandle(CacheFiles.getCachedFile("main_file_cache.idx255"), "rw", 1048576L), 6000, 0);
				CacheSettings.indexFiles = new BlockFile[CacheSettings.indexCount * -885556815];

				// With a scaled index count of 3 this opens idx0, idx1 and idx2; a guard of 1 or
				// less returns and leaves every slot null.
				for (int i = 0; i < CacheSettings.indexCount * -885556815; ++i) {
					if (guard <= 1) {
						return;
					}

					CacheSettings.indexFiles[i] = new BlockFile(new FileHandle(CacheFiles.getCachedFile("main_file_cache.idx" + i), "rw", 1048576L), 6000, 0);
				}

			}
		} catch (RuntimeException e) {
			// Only RuntimeExceptions are wrapped; an IOException from opening the files reaches
			// the caller unchanged.
			throw ExceptionWrapper.wrap(e, "d.l(" + ')');
		}
	}

	// Shifts the entries back by one and reuses the evicted last slot at the front.
	ChatMessage addEntry(int size, String name, String version, String type, int guard)
	{
		ChatMessage entry = this.entries[99];

		for (int i = this.count * 1755684709; i > 0; --i) {
			if (guard == -476238968) {
				throw new IllegalStateException();
			}

			// Index 100 has no slot, so it is skipped, and only the guard check runs.
			if (MAX_RECENT == i) {
				if (guard == -476238968) {
					throw new IllegalStateException();
				}
			} else {
				this.entries[i] = this.entries[i - 1];
			}
		}

		if (null == entry) {
			if (guard == -476238968) {
				throw new IllegalStateException();
			}

			entry = new ChatMessage(size, version, type, name);
		} else {
			entry.clearState();
			entry.clearData();
			entry.setValues(size, name, type, version, 2133588366);
		}

		this.entries[0] = entry;
		if (this.count * 1755684709 < MAX_RECENT) {
			this.count += 1637972589;
		}

		return entry;
	}

	/** Version D's name for addEntry. */
	ChatMessage createEntry(int type, String sender, String text, String prefix, int guard) {
		// All arguments, the guard included, pass through unchanged.
		return this.addEntry(type, sender, text, prefix, guard);
	}
}
