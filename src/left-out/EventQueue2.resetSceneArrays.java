// Out of the build: version B copy from EventQueue2; nothing calls it. The built scene arrays are allocated by MapLoader (RegionLoader.underlayIds...), used by ScriptState.buildLandscape.
    /**
     * Allocates fresh scratch arrays and resets loadedPlanes to its initializer value. Data read
     * per tile gets 104x104 per plane. flagGrid, shadeGrid and tileLight get 105x105, because
     * writers and the merge index up to x + 1 or y + 1. The colour-window column sums get 104
     * entries.
     */
    static void resetSceneArrays() {
		loadedPlanes = -1206594833;
		underlayIds = new byte[4][104][104];
		overlayIds = new byte[4][104][104];
		TimerUtil.regions = new byte[4][104][104];
		overlayRotations = new byte[4][104][104];
		TileFlags.flagGrid = new int[4][105][105];
		Orientation.shadeGrid = new byte[4][105][105];
		TileLighting.tileLight = new int[105][105];
		ScriptOpcodes.operandTable = new int[104];
		FileCache.buffer = new int[104];
		Orientation.sumLightness = new int[104];
		sumSaturation = new int[104];
		CharClassifier.sampleCount = new int[104];
	}
