// Out of the build: version B copy from EventQueue2; nothing calls it. The built scene arrays are allocated by MapLoader (RegionLoader.underlayIds...), used by ScriptState.buildLandscape.
    /**
     * Nulls the same scratch arrays as clearSceneArrays. tileHeights and tileFlags remain
     * allocated.
     */
    static void discardSceneArrays() {
		underlayIds = (byte[][][]) null;
		overlayIds = (byte[][][]) null;
		TimerUtil.regions = (byte[][][]) null;
		overlayRotations = (byte[][][]) null;
		TileFlags.flagGrid = (int[][][]) null;
		Orientation.shadeGrid = (byte[][][]) null;
		TileLighting.tileLight = (int[][]) null;
		ScriptOpcodes.operandTable = null;
		FileCache.buffer = null;
		Orientation.sumLightness = null;
		sumSaturation = null;
		CharClassifier.sampleCount = null;
	}
