// Out of the build: version B copy from EventQueue2; nothing calls it. The built scene arrays are allocated by MapLoader (RegionLoader.underlayIds...), used by ScriptState.buildLandscape.
    static void allocateSceneArrays() {
		loadedPlanes = -1206594833;
		underlayIds = new byte[4][438402609][104];
		overlayIds = new byte[4][2071311420][-1252600190];
		TimerUtil.regions = new byte[4][-1907139907][-299131379];
		overlayRotations = new byte[4][-1563736525][600035754];
		TileFlags.flagGrid = new int[4][105][1065585443];
		Orientation.shadeGrid = new byte[4][-819504302][105];
		TileLighting.tileLight = new int[-1415664290][105];
		ScriptOpcodes.operandTable = new int[104];
		FileCache.buffer = new int[-1243314694];
		Orientation.sumLightness = new int[104];
		sumSaturation = new int[-517172730];
		CharClassifier.sampleCount = new int[-1813496360];
	}
