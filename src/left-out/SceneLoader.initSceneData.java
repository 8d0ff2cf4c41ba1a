// Out of the build: version A copy of the component archive setup from SceneLoader (kept under its name as a one-line call); the built copy is ObjectDefinition3.init.
	/**
	 * Points the definition lookup at its archives and sizes the definition cache and loaded flags
	 * from the config store length. Calling it again replaces both arrays, so definitions cached
	 * earlier are dropped.
	 */
	public static void initSceneData(ArchiveStore configStore, ArchiveStore spriteIndex, ArchiveStore modelIndex, ArchiveStore archiveIndex, int ignored) {
		try {
			ObjectDefinition.configStore = configStore;
			ObjectDefinition.spriteIndex = spriteIndex;
			ObjectDefinition.modelIndex = modelIndex;
			FileSetLoader.archiveIndex = archiveIndex;
			ObjectDefinition.definitions = new ObjectDefinition[ObjectDefinition.configStore.length(-1751867731)][];
			ObjectDefinition.loaded = new boolean[ObjectDefinition.configStore.length(-892825616)];
		} catch (RuntimeException e) {
			// Rethrows any runtime failure wrapped with this method's identifier.
			throw SpriteLoader.wrapError(e, "aj.g(" + ')');
		}
	}
