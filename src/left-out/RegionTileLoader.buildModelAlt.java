// Out of the build: version E spot animation member from RegionTileLoader; the class is no longer built as that role (the built copy is ArchiveCursor) and nothing calls it.
    @Override
    protected final Model buildModelAlt() {
        CacheManager manager = ObjectDefinitionLookup.lookup(-1343790451 * regionId, -915640744);
        Model model;
        if (!exhausted) {
            model = manager.loadModel(117485837 * cursor, 1752514280);
        } else {
            model = manager.loadModel(-1, 1829446616);
        }
        if (null == model) {
            return null;
        } else {
            return model;
        }
    }
