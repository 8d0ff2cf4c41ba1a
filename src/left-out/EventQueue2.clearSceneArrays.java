// Out of the build: version B copy from EventQueue2; nothing calls it. The built scene arrays are allocated by MapLoader (RegionLoader.underlayIds...), used by ScriptState.buildLandscape.
    /**
     * Drops every scratch array of the scene build. tileHeights and tileFlags remain, so heights
     * and flags outlive this call. Anything that reads the dropped arrays needs an allocating
     * method to run first.
     */
    static void clearSceneArrays() {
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
