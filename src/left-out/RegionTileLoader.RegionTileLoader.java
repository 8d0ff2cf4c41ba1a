// Out of the build: version E spot animation member from RegionTileLoader; the class is no longer built as that role (the built copy is ArchiveCursor) and nothing calls it.
    /**
     * The cursor and accumulator always start at zero. sequenceLength stores the sum of
     * sequenceStart and sequenceExtra.
     */
    RegionTileLoader(int regionId, int plane, int layer, int width, int regionSize, int sequenceStart, int sequenceExtra) {
        try {
            this.cursor = 0;
            this.accumulator = 0;
            this.exhausted = false;
            this.regionId = regionId * -567759637;
            this.plane = 334623355 * plane;
            this.layer = layer * 9411905;
            this.width = -1835526801 * width;
            this.regionSize = regionSize * -356499991;
            this.sequenceLength = (sequenceExtra + sequenceStart) * -329466135;

            // A storeId of -1 means there is no sequence to play. In that case tileData stays null
            // and the loader starts exhausted. Every stepping method tests exhausted first, so
            // tileData is never read while it is null.
            int storeId = ObjectDefinitionLookup.lookup(-696869949 * this.regionId, 1284506257).storeId * -568764591;

            if (-1 != storeId) {
                this.exhausted = false;
                this.tileData = CacheStore.loadStore(storeId, -30796899);
            } else {
                this.exhausted = true;
            }
        } catch (RuntimeException exception) {
            throw ExceptionReporter.wrap(exception, new StringBuilder().append("l.<init>(").append(')').toString());
        }
    }
