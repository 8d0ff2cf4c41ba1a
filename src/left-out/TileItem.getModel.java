// Out of the build: version B variant of the item-pile model getter from TileItem; nothing calls it once getModel is BaseWidget's route to lookupChild (which loads the built ItemDefinition).
	protected Model getModel() {
		return getParentFrame();
	}
