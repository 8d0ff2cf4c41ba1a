// Out of the build: uncalled copy of the cache dump (CacheRegistry.dumpEntries is out too).
	/**
	 * Writes one "name:subtitle" line per cached entry, or returns an empty string when the cache
	 * is empty.
	 */
	static String dumpEntries(byte guard) {
		try {
			String out = "";
			for (TimedDefinition e : (Iterable<TimedDefinition>) ObjectCache.recentCache)
				out += e.name + ':' + e.subtitle + '\n';
			return out;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("az.u(").append(')').toString());
		}
	}
