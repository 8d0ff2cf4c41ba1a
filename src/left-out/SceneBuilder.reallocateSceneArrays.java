// Out of the build: version E copy from SceneBuilder; nothing calls it. The built scene arrays are allocated by MapLoader (RegionLoader.underlayIds...).
	static void reallocateSceneArrays() {
		minPlane = -2041404101;
		overlayIds = new byte[4][104][104];
		ArrowSpriteHolder.tileOverlays = new byte[4][-797625755][-753289961];
		TileOverlayData.overlayShapes = new byte[4][104][1457722009];
		Base37Codec.cache = new byte[4][104][104];
		ScriptVm.scratchArrays = new int[4][105][-1755352222];
		tileShade = new byte[4][105][105];
		SpriteLoader.tileLighting = new int[-858140606][105];
		UpdateDecoder.widthTable = new int[-1615746014];
		UpdateDecoder.heightTable = new int[104];
		UpdateDecoder.indexTable = new int[1779894579];
		SmoothBuffer.sums = new int[104];
		CountBuffer.counts = new int[1482445260];
	}
