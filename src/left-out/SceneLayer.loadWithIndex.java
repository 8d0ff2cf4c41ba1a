// Out of the build: uncalled version D model getter of the ground item (override of D's LitModel names, which the built Renderable does not have); the built ground item is TileItem (lookupChild: ItemDefinition.get(id).getModel(count)).
	@Override
				protected final LitModel loadWithIndex(int index) {
		try {
			return SceneRenderer.loadLocation(this.layerIndex * 1182524155, 1750968761).loadTile(this.tileIndex * -1258609723, 1835191658);
		} catch (RuntimeException runtimeexception) {
			// Rethrows through ExceptionWrapper with a location tag, so callers still receive a
			// RuntimeException.
			throw ExceptionWrapper.wrap(runtimeexception, "q.y(" + ')');
		}
	}
