// Out of the build: uncalled version E load of a palette-sprite group; the built one is SpriteLoader.loadSprites (IndexedSpriteDecoder).
	/**
	 * Returns null when CacheValidator.prepare fails; otherwise returns the sprites from
	 * client.loadSprites.
	 */
	static SpriteImage[] loadPlayerList(ArchiveStore spriteStore, int groupId, int subGroupId, int n) {
		try {
			if (!CacheValidator.prepare(spriteStore, groupId, subGroupId, -2048294677)) {
				if (n == 1073669407) {
					throw new IllegalStateException();
				}
				return null;
			}
			return client.loadSprites(-357016950);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "q.n(" + ')');
		}
	}
