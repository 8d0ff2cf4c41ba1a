// Out of the build: a copy of a palette-sprite group load, from ReleaseChannel; nothing calls it (GameRenderer calls SpriteIndexLoader.loadModels).
	public static PaletteBitmap[] loadModels(ArchiveStore archive, String groupName, String entryName, byte guard) {
		try {
			int groupId = archive.findId(groupName, (short) -562);
			int entryId = archive.findEntry(groupId, entryName, -2110452901);
			PaletteBitmap[] models;
			// When the entry is not loaded, a guard below -1 yields null, and any other guard
			// throws.
			if (!ArchiveUtil.loadEntry(archive, groupId, entryId, (short) -28158)) {
				if (guard >= -1) {
					throw new IllegalStateException();
				}

				models = null;
			} else {
				models = TileItem.createTileArray(-1956385022);
			}

			return models;
		} catch (RuntimeException ex) {
			throw Projectile.wrapException(ex, "ez.k(" + ')');
		}
	}
