// Out of the build: version B variant of the item-pile model getter from TileItem; nothing calls it once getModel is BaseWidget's route to lookupChild (which loads the built ItemDefinition).
	@Override
	protected final Model getSiblingFrame() {
		return ClientUtil.loadDefinition(-1414849737 * objectId, (short) -28106).getModel(1179680475 * level, (byte) 1);
	}
