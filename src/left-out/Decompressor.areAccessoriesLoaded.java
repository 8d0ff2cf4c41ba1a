// Out of the build: uncalled identity-kit model method of Decompressor, the version B copy of the identity kit; the built kit is KitDefinition (A), whose model methods are called.
	public boolean areAccessoriesLoaded() {
		boolean allReady = true;
		for (int i = 0; i < 5; i++)
			if (-1 != this.slotModelIds[i] && !ClientUtil.session.isFileReady(this.slotModelIds[i], 0, -1029688122))
				allReady = false;
		return allReady;
	}
