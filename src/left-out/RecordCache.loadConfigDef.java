// Out of the build: version C copy of the location-definition load (archive 6, decode, finish, defaults); the built one is LocType.getDefinition (LocType is a FontCache), which RecordCache.loadConfigDef now calls.
    /**
     * Returns the cached definition for id, or builds one from group 6 of the archive and caches
     * it. A missing file still yields a default definition, and that is cached too, so later calls
     * do not reread the archive.
     */
    public static FontCache loadConfigDef(int id, byte check) {
        try {
            FontCache definition = (FontCache) FontCache.cache.get(id);
            if (definition != null) {
                return definition;
            } else {
                byte[] data = FontCache.archive.readFileBytes(6, id, (byte) 7);
                definition = new FontCache();
                definition.id = id * -743597329;
                if (null != data) {
                    definition.decode(new PacketBuffer(data), (byte) 79);
                }

                // finish runs whether or not any data was decoded.
                definition.finish(1656964186);
                // When defaults are needed, check must be 0; otherwise the call throws before
                // anything is cached.
                if (definition.needsDefaults) {
                    if (check != 0) {
                        throw new IllegalStateException();
                    }

                    definition.state = 0;
                    definition.loaded = false;
                }

                FontCache.cache.put(definition, id);
                return definition;
            }
        } catch (RuntimeException ex) {
            throw ObjectDefinition4.wrapError(ex, "c.v(" + ')');
        }
    }
