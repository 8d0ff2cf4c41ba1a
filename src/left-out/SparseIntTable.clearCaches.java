// Out of the build: uncalled version-B release of the scene-build scratch arrays of its own land builder; the built land build is ScriptState.buildLandscape.
	/**
	 * Drops these shared references so their memory can be reclaimed. Readers see null afterwards.
	 */
	static void clearCaches(byte dummy) {
		try {
			EventQueue2.tileUnderlays = null;
			EventQueue2.tileOverlays = null;
			Viewport.tileFlags = null;
			EventQueue2.tileShapes = null;
			TileHeights.heights = null;
			Orientation.tileRotations = null;
			TimedDefinition.tables = null;
			ScriptOpcodes.operandTable = null;
			FileCache.buffer = null;
			Orientation.rotationCache = null;
			EventQueue2.tileShading = null;
			CharClassifier.cachedTable = null;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "x.i()");
		}
	}
