// Out of the build: uncalled version C flush of a cached archive by key (Archive.cache: no such name in the build).
    /**
     * Flushes the archive cached under key. A key with no cached archive does nothing.
     */
    static void flushEntry(int key, int guard) {
        try {
            Archive archive = (Archive) Archive.cache.get(key);
            if (null == archive) {
                if (guard != -2024660372) throw new IllegalStateException();
                return;
            }
            archive.flush();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("cr.g(").append(')').toString());
        }
    }
