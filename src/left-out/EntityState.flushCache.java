// Out of the build: uncalled version A copy of the built appearance model-cache flush PlayerAppearance.clearCache; it cleared the out-of-build copy's cache AppearanceSet.cache.
	public static void flushCache(int i) {
		try {
			AppearanceSet.cache.clear();
		} catch (RuntimeException e) {
			throw SpriteLoader.wrapError(e, new StringBuilder().append("e.d(")
					.append(')').toString());
		}
	}

