// Out of the build: uncalled version A copy of the component cache clear; the built copy is ObjectDefinition3.clearAllCaches (ObjectDefinition, the A component, is out).

	public static void clearCaches(int guard) {
		try {
			ObjectDefinition.modelCache.clear();
			ObjectDefinition.spriteCache.clear();
			ObjectDefinition.rawModelCache.clear();
		} catch (RuntimeException e) {
			throw SpriteLoader.wrapError(e, new StringBuilder().append("f.s(").append(')').toString());
		}
	}
