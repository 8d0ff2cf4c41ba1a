// Out of the build: uncalled version D model getter of the ground item (override of D's LitModel names, which the built Renderable does not have); the built ground item is TileItem (lookupChild: ItemDefinition.get(id).getModel(count)).
	@Override
	protected final LitModel loadDefault() {
		// Each load variant resolves the location from layerIndex first and then asks it for the
		// tile at tileIndex.
		return SceneRenderer.loadLocation(this.layerIndex * 1182524155, 1378385021).loadTile(this.tileIndex * -1258609723, 537907389);
	}
