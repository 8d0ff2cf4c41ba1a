// Out of the build: uncalled version A copy of the varbit-definition load (config group 14); the built ones are ByteStore.getCachedEntry and BitTables.lookupBits.
    public static ObjectDefinition loadTypeDef(int id, int check) {
        try {
            ObjectDefinition definition = (ObjectDefinition) ObjectDefinition.cache.get(id);
            if (null != definition) {
                // A cache hit still throws unless check is 2117507523, so callers must pass that
                // value even when nothing is read.
                if (check != 2117507523) {
                    throw new IllegalStateException();
                } else {
                    return definition;
                }
            } else {
                // On a miss, the entry is read from group 14 of the archive under id.
                byte[] data = ObjectDefinition.archive.readFileBytes(14, id, (byte) 7);
                definition = new ObjectDefinition();
                // A null read still caches a blank definition below, so this id never rereads the
                // archive; with data present, check must again match before decoding.
                if (data != null) {
                    if (check != 2117507523) {
                        throw new IllegalStateException();
                    }

                    definition.decodeDefinition(new PacketBuffer(data), (short) 5866);
                }

                ObjectDefinition.cache.put(definition, id);
                return definition;
            }
        } catch (RuntimeException ex) {
            throw ObjectDefinition4.wrapError(ex, "c.v(" + ')');
        }
    }
