// Out of the build: uncalled version E setter of the kit loader archives; the built one is KitDefinition's (P3).
    public static void setSharedStreams(ArchiveStore terrain, ArchiveStore objects, int check) {
        try {
            MapEntry.terrain = terrain;
            MapEntry.objects = objects;
            // MapEntry.terrain is assigned before it is read here, so terrain must not be null.
            MapEntry.terrainIndex = MapEntry.terrain.getFileCount(3, -1663925984) * 1463292825;
        } catch (RuntimeException exception) {
            throw ExceptionReporter.wrap(exception, new StringBuilder().append("o.n(").append(')').toString());
        }
    }
