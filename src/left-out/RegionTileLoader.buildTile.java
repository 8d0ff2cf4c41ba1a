// Out of the build: version E spot animation member from RegionTileLoader; the class is no longer built as that role (the built copy is ArchiveCursor) and nothing calls it.
    @Override
    protected final Model buildTile() {
        CacheManager manager = ObjectDefinitionLookup.lookup(-696869949 * regionId, 1759127888);
        Model model;
        if (!exhausted) {
            model = manager.loadModel(-1279416411 * cursor, 1520772549);
        } else {
            model = manager.loadModel(-1, 1265510264);
        }
        if (null == model) {
            return null;
        } else {
            return model;
        }
    }
