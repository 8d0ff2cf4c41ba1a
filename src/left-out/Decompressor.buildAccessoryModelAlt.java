// Out of the build: uncalled identity-kit model method of Decompressor, the version B copy of the identity kit; the built kit is KitDefinition (A), whose model methods are called.
	public ModelData buildAccessoryModelAlt() {
		ModelData[] parts = new ModelData[5];
		int count = 0;
		for (int i = 0; i < 5; i++) {
			if (this.slotModelIds[i] != -1) {
				parts[count++] = ModelData.load(ClientUtil.session, this.slotModelIds[i], 0);
			}
		}
		ModelData merged = new ModelData(parts, count);
		if (this.recolourFrom != null)
			for (int i = 0; i < this.recolourFrom.length; i++)
				merged.recolor(this.recolourFrom[i], this.recolourTo[i]);
		if (this.retextureFrom != null)
			for (int i = 0; i < this.retextureFrom.length; i++)
				merged.retexture(this.retextureFrom[i], this.retextureTo[i]);
		return merged;
	}
