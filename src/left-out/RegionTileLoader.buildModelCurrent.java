// Out of the build: version E spot animation member from RegionTileLoader; the class is no longer built as that role (the built copy is ArchiveCursor) and nothing calls it.
    @Override
    protected final Model buildModelCurrent() {
        CacheManager manager = ObjectDefinitionLookup.lookup(-696869949 * regionId, -1919872764);
        Model model;
        if (!exhausted) {
            model = manager.loadModel(-1279416411 * cursor, 1968782993);
        } else {
            model = manager.loadModel(-1, 992571450);
        }
        if (null == model) {
            return null;
        } else {
            return model;
        }
    }
