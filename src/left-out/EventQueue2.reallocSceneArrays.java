// Out of the build: version B copy from EventQueue2; nothing calls it. The built scene arrays are allocated by MapLoader (RegionLoader.underlayIds...), used by ScriptState.buildLandscape.
    /**
     * Allocates exactly as resetSceneArrays does, so calling it discards everything read so far.
     */
    static void reallocSceneArrays() {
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
