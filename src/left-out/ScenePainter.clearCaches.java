// Out of the build: version A copy of the component cache clear from ScenePainter; nothing calls it. The built copy is ObjectDefinition3.clearAllCaches.
	public static void clearCaches(int unused) {
		try {
			DefinitionCaches.sprites.clear();
			DefinitionCaches.models.clear();
			DefinitionCaches.fonts.clear();
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "a.i(" + ')');
		}

	}
