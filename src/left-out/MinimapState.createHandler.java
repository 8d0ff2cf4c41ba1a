// Out of the build: version C ground item renderable member from MinimapState; nothing creates MinimapState (the built ground item is ScenePainter, placed by ClientUtil.pickTileObject) and nothing calls it.
    /**
     * The guard value is ignored. Load failures are rethrown through wrapError.
     */
    @Override
    protected final Model createHandler(byte guard) {
        try {
            return ObjectDefinition5.loadDef(sourceId * -1672318173, -1703295309).getEntry(typeId * -767037133, (byte) 26);
        } catch (RuntimeException ex) {
            throw ObjectDefinition4.wrapError(ex, "w.v(" + ')');
        }
    }
