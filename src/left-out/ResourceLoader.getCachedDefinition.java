// Out of the build: version C copy of the identity-kit lookup from ResourceLoader; nothing calls it. The built kit definition is KitDefinition.
	/**
	 * Returns the cached definition or loads it. A null load is not cached, so a later call tries
	 * again.
	 */
	static ModelDefinition getCachedDefinition(int defId, int a) {
		try {
			ModelDefinition def = (ModelDefinition) LocDefinition4.modelCache.get(defId);
			if (def != null) {
				if (a <= -1071524822) {
					throw new IllegalStateException();
				}
				return def;
			}
			def = Resampler.openMatchingPair(GameArchives.primaryArchive, LocDefinition4.archive, defId, false,
					(byte) -117);
			if (def != null) {
				LocDefinition4.modelCache.put(def, defId);
			}
			return def;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("dy.h(").append(')').toString());
		}
	}
