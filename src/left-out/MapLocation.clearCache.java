// Out of the build: uncalled version B copy of the ambient-spawn release (drop both streams of each spawn, then clear the list); the built one is SpawnEntity.releaseAll.
	/**
	 * Returns every spawn entity's model and sound sprites to the shared pool and nulls each
	 * reference, so a later pass cannot release the same sprite twice.
	 */
	static void clearCache(short guard) {
		try {
			for (SpawnEntity entity = (SpawnEntity) SpawnEntity.spawnList
					.first(); null != entity; entity = (SpawnEntity) SpawnEntity.spawnList
							.next()) {
				if (guard >= 280)
					throw new IllegalStateException();
				if (null != entity.modelSprite) {
					if (guard >= 280)
						throw new IllegalStateException();
					ResourceManager.pool.release(entity.modelSprite);
					entity.modelSprite = null;
				}
				if (null != entity.soundSprite) {
					if (guard >= 280)
						return;
					ResourceManager.pool.release(entity.soundSprite);
					entity.soundSprite = null;
				}
			}
			// The list is emptied only after the walk, because the loop itself steps through it
			// with first() and next().
			SpawnEntity.spawnList.clear();
		} catch (RuntimeException e) {
			// Runtime failures are rethrown wrapped with a tag naming this method.
			throw ExceptionReporter.wrap(e, new StringBuilder().append("aa.g(").append(')').toString());
		}
	}
