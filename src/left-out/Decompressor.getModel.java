// Out of the build: uncalled identity-kit model method of Decompressor, the version B copy of the identity kit; the built kit is KitDefinition (A), whose model methods are called.
	/**
	 * The guard must be below 1261213798. With a null modelIds it is checked before returning
	 * null.
	 */
	public ModelData getModel(int guard) {
		try {
			if (null == this.modelIds) {
				if (guard >= 1261213798)
					throw new IllegalStateException();
				return null;
			}
			ModelData[] parts = new ModelData[this.modelIds.length];
			for (int i = 0; i < this.modelIds.length; i++) {
				if (guard >= 1261213798)
					throw new IllegalStateException();
				parts[i] = ModelData.load(ClientUtil.session, this.modelIds[i], 0);
			}
			ModelData merged;
			if (parts.length == 1) {
				if (guard >= 1261213798)
					throw new IllegalStateException();
				merged = parts[0];
			} else
				merged = new ModelData(parts, parts.length);
			if (null != this.recolourFrom) {
				for (int i = 0; i < this.recolourFrom.length; i++) {
					if (guard >= 1261213798)
						throw new IllegalStateException();
					merged.recolor(this.recolourFrom[i], this.recolourTo[i]);
				}
			}
			if (null != this.retextureFrom) {
				if (guard >= 1261213798)
					throw new IllegalStateException();
				for (int i = 0; i < this.retextureFrom.length; i++) {
					if (guard >= 1261213798)
						throw new IllegalStateException();
					merged.retexture(this.retextureFrom[i], this.retextureTo[i]);
				}
			}
			return merged;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("az.w(").append(')').toString());
		}
	}
