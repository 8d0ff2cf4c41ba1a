// Out of the build: version C ground item renderable member from MinimapState; nothing creates MinimapState (the built ground item is ScenePainter, placed by ClientUtil.pickTileObject) and nothing calls it.
    protected Model getModel() {
        return getPrimaryChild();
    }
