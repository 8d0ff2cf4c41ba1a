// Out of the build: uncalled version E clear of two caches (CacheManager.primaryCache/secondaryCache: no such names in the build).
	/**
	 * Empties both caches. Runtime failures are rethrown, wrapped with this method's tag.
	 */
	public static void flushCaches(int n) {
		try {
			CacheManager.primaryCache.clear();
			CacheManager.secondaryCache.clear();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "q.q(" + ')');
		}
	}
