// Out of the build: uncalled identity-kit model method of Decompressor, the version B copy of the identity kit; the built kit is KitDefinition (A), whose model methods are called.
	/**
	 * Every non-empty slot is queried with no early exit. The result is true only if all of them
	 * are ready, and true when every slot is -1.
	 */
	public boolean areModelsReady() {
		boolean allReady = true;
		for (int i = 0; i < 5; i++)
			if (-1 != this.slotModelIds[i] && !ClientUtil.session.isFileReady(this.slotModelIds[i], 0, -1446290346))
				allReady = false;
		return allReady;
	}
