// Out of the build: uncalled version D model getter of the ground item (override of D's LitModel names, which the built Renderable does not have); the built ground item is TileItem (lookupChild: ItemDefinition.get(id).getModel(count)).
	@Override
		protected final LitModel loadAlternate() {
		return SceneRenderer.loadLocation(this.layerIndex * 1182524155, -398287948).loadTile(this.tileIndex * -1258609723, -250756366);
	}
