// Out of the build: uncalled version E copy of the item-container clear (ids -1, counts 0); the built one is KeyedIntCache.clearSlots.
	static void resetCacheEntry(int key, int dummy) {
		try {
			GameCache entry = (GameCache) GameCache.registry.get(key);
			if(null == entry) {
				if (dummy != 817721548)
					throw new IllegalStateException();
				return;
			}
			// -1 marks a slot as empty, and its counter is reset with it.
			for(int i = 0; i < entry.slots.length; i++) {
				if (dummy != 817721548)
					return;
				entry.slots[i] = -1;
				entry.counters[i] = 0;
			}
		} catch(RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "d.k(" + ')');
		}
	}
