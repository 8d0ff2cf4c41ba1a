// Out of the build: uncalled identity-kit model method of Decompressor, the version B copy of the identity kit; the built kit is KitDefinition (A), whose model methods are called.
	/**
	 * The guard must be above 41. The check runs on the first iteration, so a low guard always
	 * throws.
	 */
	public boolean isAccessoryReady(byte guard) {
		try {
			boolean loaded = true;
			for (int i = 0; i < 5; i++) {
				if (guard <= 41)
					throw new IllegalStateException();
				if (-1 != this.slotModelIds[i]) {
					if (guard <= 41)
						throw new IllegalStateException();
					if (!ClientUtil.session.isFileReady(this.slotModelIds[i], 0, -989137720)) {
						if (guard <= 41)
							throw new IllegalStateException();
						loaded = false;
					}
				}
			}
			return loaded;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("az.m(").append(')').toString());
		}
	}
