// Out of the build: version C copy of the preferences-file opener, from FileCacheStore; nothing calls it.
	public static FileStorage openPreferencesAlt(String suffix, String title, boolean useTempDir) {
		// If a preferences file for this suffix already exists in cacheDir it is opened first; an
		// IOException there is swallowed, so the legacy and fallback paths below still get a
		// chance.
		File targetFile = new File(cacheDir,
				new StringBuilder().insert(0, "preferences").append(suffix).append(".dat").toString());
		if (targetFile.exists()) {
			try {
				return new FileStorage(targetFile, "rw", 10000L);
			} catch (IOException e) {
			}
		}
		// buildTag stays empty unless Archive.buildType matches one of two values, which add "_rc"
		// or "_wip" to the legacy file name.
		String buildTag = "";
		if (33 == Archive.buildType * 1590926487) {
			buildTag = "_rc";
		} else if (34 == 1590926487 * Archive.buildType) {
			buildTag = "_wip";
		}
		File legacyFile = new File(Resampler.label,
				new StringBuilder().insert(0, "jagex_").append(title).append("_preferences").append(suffix)
						.append(buildTag).append(".dat").toString());
		// The legacy file under Resampler.label is considered only when useTempDir is false and
		// that file already exists.
		if (!useTempDir && legacyFile.exists()) {
			try {
				return new FileStorage(legacyFile, "rw", 10000L);
			} catch (IOException e) {
			}
		}
		// As a last resort targetFile is opened again; a failure here becomes a RuntimeException
		// without a message, so callers get either a FileStorage or an exception, never null.
		try {
			return new FileStorage(targetFile, "rw", 10000L);
		} catch (IOException e) {
			throw new RuntimeException();
		}
	}
