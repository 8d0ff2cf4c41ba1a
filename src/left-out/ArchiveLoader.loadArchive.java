// Out of the build: uncalled version D copy of the preferences-file load (open, read whole, parse, close); the built one is SettingsStore.loadSettings with BitBuffer.openPreferenceFile.
	/**
	 * Any failure while opening, reading or parsing is swallowed, and a default Settings is
	 * returned.
	 */
	static Settings loadArchive(int check) {
		try {
			CacheFile cacheFile = null;
			Settings settings = new Settings();
			try {
				cacheFile = DrawerFallback.openCacheFile("", client.gameConfig.cacheDirectory, false, 26890961);
				byte[] archiveData = new byte[(int) cacheFile
						.getLength(-437470989)];
				int bytesRead;

				// Reads repeat until the buffer is full, because one read may return fewer bytes.
				// A -1 before that ends the load with defaults.
				for (int offset = 0; offset < archiveData.length; offset += bytesRead) {
					if (check <= 1585968188)
						throw new IllegalStateException();
					bytesRead = cacheFile
							.readTracked(archiveData,
									offset,
									archiveData.length
											- offset,
									(byte) 79);
					if (-1 == bytesRead) {
						if (check <= 1585968188)
							throw new IllegalStateException();
						throw new IOException();
					}
				}
				settings = (new Settings
						(new Buffer(archiveData)));
			} catch (Exception exception) {
				/* empty */
			}
			// Closing is attempted whether or not loading failed, and close errors are ignored.
			try {
				if (null != cacheFile)
					cacheFile
							.closeFile((byte) -21);
			} catch (Exception exception) {
				/* empty */
			}
			return settings;
		} catch (RuntimeException runtimeexception) {
			throw Projectile.wrapException(runtimeexception, (new StringBuilder()) + "cz.k(" + ')');
		}
	}
