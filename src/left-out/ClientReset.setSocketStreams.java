// Out of the build: uncalled version B setter of two archives (ArchiveIndex is no built class); the location-definition archives are set by the built loaders.
    /**
     * Stores the two archives in shared statics; flag is not used.
     */
    public static void setSocketStreams(ArchiveIndex first, ArchiveIndex second, byte flag) {
        try {
            LocDefinition.archive = first;
            SharedState.secondaryArchive = second;
        } catch (RuntimeException ex) {
            throw Projectile.wrapException(ex, String.format("v.g(%s)", ""));
        }
    }
