// Out of the build: version E copy from SceneBuilder; nothing calls it. The built scene arrays are allocated by MapLoader (RegionLoader.underlayIds...).
	/**
	 * Creates fresh per-region working arrays. renderScene nulls the per-plane ones after use, so
	 * this must run before each build. Tile-indexed arrays are 104 wide and vertex-indexed ones
	 * (shade, lighting, scratch flags) are 105. The five 104-long arrays hold the per-column sums
	 * of the colour-blending window.
	 */
	static void allocateSceneArrays() {
		minPlane = 1025358909;
		overlayIds = new byte[4][104][104];
		ArrowSpriteHolder.tileOverlays = new byte[4][104][104];
		TileOverlayData.overlayShapes = new byte[4][104][104];
		Base37Codec.cache = new byte[4][104][104];
		ScriptVm.scratchArrays = new int[4][105][105];
		tileShade = new byte[4][105][105];
		SpriteLoader.tileLighting = new int[105][105];
		UpdateDecoder.widthTable = new int[104];
		UpdateDecoder.heightTable = new int[104];
		UpdateDecoder.indexTable = new int[104];
		SmoothBuffer.sums = new int[104];
		CountBuffer.counts = new int[104];
	}
