// Out of the build: version A copy of the NPC definition lookup (cache, group 9, decode, reset, cache); the built one is ObjectDef.load, to which PacketBuffer.loadCached now delegates.
    /**
     * Returns the cached ObjectDef for id, or builds one from file id in group 9 of dataArchive. A
     * missing file still yields a definition that is reset and cached, so later calls skip the
     * archive. A guard of -484655533 throws IllegalStateException.
     */
    public static ObjectDef loadCached(int id, int guard){
        try{ObjectDef definition = (ObjectDef)ObjectDef.objectDefCache.getValue(id);
            if(null != definition) {
                if(guard == -484655533)
                    throw new IllegalStateException();
                return definition;
            }
            byte fileData[] = ObjectDef.dataArchive.getFile(9, id, 1740045497);
            definition = new ObjectDef();
            // cacheKey is held in encoded form, like offset.
            definition.cacheKey = 2123233799 * id;
            if(null != fileData) {
                if(guard == -484655533)
                    throw new IllegalStateException();
                definition.decodeWithParam(new PacketBuffer(fileData), 656634649);
            }
            // reset runs whether or not any data was decoded.
            definition.reset((byte) 1);
            ObjectDef.objectDefCache.store(definition, id);
            return definition;
        }
        catch(RuntimeException e) {
            throw SpriteLoader.wrapError(e, "df.g(" + ')');
        }
    }
