// Out of the build: uncalled copy of the font load by group and file name (sprite archive + metrics archive); the built one is SpriteLoader.loadAnimation/loadFont.
	public static GraphicsBuffer loadByName(ArchiveStore archive, ArchiveStore fallback, String name, String tag,
			int extra) {
		try {
			int id = archive.getGroupId(name, -1418406427);
			// Resolves the name to a group and the tag to a file in that group, then loads it from
			// the archive or the fallback.
			return Model.loadFromArchives(archive, fallback, id, archive.getFileId(id, tag, 1772479307), -1786224698);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ak.x(" + ')');
		}
	}
