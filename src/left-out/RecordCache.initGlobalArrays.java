// Out of the build: uncalled version A copy of allocating the map-load arrays (tile flags, heights, underlays, overlays); the built map load allocates them in MapLoader (RegionLoader, MapData).
    /**
     * Replaces every shared map array with a fresh zeroed one, discarding earlier contents. The
     * tile grids are 4 planes of 104 by 104. The height map and the two int tables are 105 per
     * side, one more than the tile grids, and the sizes must stay in step.
     */
    static void initGlobalArrays(int check) {
        try {
            MapData.marker = 1529001613;
            GzipDecoder.regionMaps = new byte[4][104][104];
            MapData.overlayFlags = new byte[4][104][104];
            MapData.tileFlags = new byte[4][104][104];
            DefinitionLoader.mapData = new byte[4][104][104];
            Resampler.scratchBuffers = new int[4][105][105];
            MapData.heightMap = new byte[4][105][105];
            Resampler.sharedTable = new int[105][105];
            MapData.xBuffer = new int[104];
            MapData.yBuffer = new int[104];
            BlockStore.scratchInts = new int[104];
            ByteBufferPool.scratchArray = new int[104];
            WidgetState.shadeTable = new int[104];
        } catch (RuntimeException ex) {
            throw ObjectDefinition4.wrapError(ex, "c.g(" + ')');
        }
    }
