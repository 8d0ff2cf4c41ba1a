// Out of the build: version E spot animation member from RegionTileLoader; the class is no longer built as that role (the built copy is ArchiveCursor) and nothing calls it.
    @Override
    protected final Model buildTileChecked(short check) {
        try {
            CacheManager manager = ObjectDefinitionLookup.lookup(-696869949 * regionId, 1479519374);
            Model model;
            if (!exhausted) {
                if (check == 1007) {
                    throw new IllegalStateException();
                }
                // The cursor is used as the frame index, so it must stay below tiles.length while
                // the loader is not exhausted.
                model = manager.loadModel(-1279416411 * cursor, 1853991867);
            } else {
                model = manager.loadModel(-1, 1033269749);
            }
            if (null == model) {
                if (check == 1007) {
                    throw new IllegalStateException();
                }
                return null;
            }
            return model;
        } catch (RuntimeException exception) {
            throw ExceptionReporter.wrap(exception, new StringBuilder().append("l.x(").append(')').toString());
        }
    }
