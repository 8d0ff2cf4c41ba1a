// Out of the build: version C queue of one component script event (GroundIndex); only CollisionMap.queueSceneObjects (out) called it.
	static void requestLoad(GroundIndex source_index, int indexId) {
		try {
			ObjectDefinition4.executeScript(source_index, 200000, (short) -28048);
		} catch (RuntimeException ex) {
			throw ObjectDefinition4.wrapError(ex, "a.g(" + ')');
		}
	}
