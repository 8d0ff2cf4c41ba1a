// Out of the build: uncalled identity-kit model method of Decompressor, the version B copy of the identity kit; the built kit is KitDefinition (A), whose model methods are called.
	public ModelData buildModelFromIdsAlt() {
		if (null == this.modelIds)
			return null;
		ModelData[] parts = new ModelData[this.modelIds.length];
		for (int i = 0; i < this.modelIds.length; i++)
			parts[i] = ModelData.load(ClientUtil.session, this.modelIds[i], 0);
		ModelData merged;
		if (parts.length == 1)
			merged = parts[0];
		else
			merged = new ModelData(parts, parts.length);
		if (this.recolourFrom != null)
			for (int i = 0; i < this.recolourFrom.length; i++)
				merged.recolor(this.recolourFrom[i], this.recolourTo[i]);
		if (this.retextureFrom != null)
			for (int i = 0; i < this.retextureFrom.length; i++)
				merged.retexture(this.retextureFrom[i], this.retextureTo[i]);
		return merged;
	}
