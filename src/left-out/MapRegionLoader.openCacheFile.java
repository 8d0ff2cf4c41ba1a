// Out of the build: uncalled copy of the cache-file lookup with probe; the built ones are CacheFiles' (ObjectDef.getCacheFile reads the same CacheFiles.cache/directory).
	/**
	 * Returns the cached File for name, or probes a new one with a read and write. This throws if
	 * FileCache is not ready, the parent directory is missing or the probe fails.
	 */
	public static File openCacheFile(String name, int dummy) {
		try {
			if (!FileCache.ready) {
				if (dummy >= 795176214) {
					throw new IllegalStateException();
				}
				throw new RuntimeException("");
			}
			File file = (File) FileCache.cache.get(name);
			if (file != null) {
				if (dummy >= 795176214) {
					throw new IllegalStateException();
				}
				return file;
			}
			File cacheFile = new File(FileCache.directory, name);
			RandomAccessFile raf = null;
			try {
				File parent = new File(cacheFile.getParent());
				if (!parent.exists()) {
					if (dummy >= 795176214) {
						throw new IllegalStateException();
					}
					throw new RuntimeException("");
				}
				// check that the file can be read and written
				raf = new RandomAccessFile(cacheFile, "rw");
				// On an empty file read gives -1 and write stores its low 8 bits, 0xFF, so the
				// probe leaves the file one byte long.
				int firstByte = raf.read();
				raf.seek(0L);
				raf.write(firstByte);
				raf.seek(0L);
				raf.close();
				// Only files that pass the probe are cached, so a failure is retried on the next
				// call.
				FileCache.cache.put(name, cacheFile);
				return cacheFile;
			} catch (Exception exception) {
				try {
					if (raf != null) {
						if (dummy >= 795176214) {
							throw new IllegalStateException();
						}
						raf.close();
						raf = null;
					}
				} catch (Exception ignored) {
					// close failures are ignored
				}
				throw new RuntimeException();
			}
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("cp.i(").append(')').toString());
		}
	}
