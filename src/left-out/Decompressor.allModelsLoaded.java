// Out of the build: uncalled identity-kit model method of Decompressor, the version B copy of the identity kit; the built kit is KitDefinition (A), whose model methods are called.
	/**
	 * A null modelIds returns true without checking the guard. Otherwise the guard must equal
	 * 1599138771, or the first iteration throws.
	 */
	public boolean allModelsLoaded(int guard) {
		try {
			if (null == this.modelIds)
				return true;
			boolean allReady = true;
			for (int i = 0; i < this.modelIds.length; i++) {
				if (guard != 1599138771)
					throw new IllegalStateException();
				if (!ClientUtil.session.isFileReady(this.modelIds[i], 0, -1382816414)) {
					if (guard != 1599138771)
						throw new IllegalStateException();
					allReady = false;
				}
			}
			return allReady;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("az.e(").append(')').toString());
		}
	}
