// Out of the build: version B copy from EventQueue2; nothing calls it. The built scene arrays are allocated by MapLoader (RegionLoader.underlayIds...), used by ScriptState.buildLandscape.
    /**
     * Clears the same set of arrays as clearSceneArrays and leaves tileHeights and tileFlags in
     * place.
     */
    static void releaseSceneArrays() {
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
