// Out of the build: version C ground item renderable member from MinimapState; nothing creates MinimapState (the built ground item is ScenePainter, placed by ClientUtil.pickTileObject) and nothing calls it.
    @Override
    protected final Model getTertiaryChild() {
        return ObjectDefinition5.loadDef(sourceId * -1672318173, -1558535786).getEntry(typeId * -767037133, (byte) 30);
    }
