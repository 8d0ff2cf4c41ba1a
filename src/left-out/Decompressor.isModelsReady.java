// Out of the build: uncalled identity-kit model method of Decompressor, the version B copy of the identity kit; the built kit is KitDefinition (A), whose model methods are called.
	public boolean isModelsReady() {
		if (null == this.modelIds)
			return true;
		boolean allReady = true;
		for (int i = 0; i < this.modelIds.length; i++)
			if (!ClientUtil.session.isFileReady(this.modelIds[i], 0, -886959996))
				allReady = false;
		return allReady;
	}
