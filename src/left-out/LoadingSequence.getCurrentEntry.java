// Out of the build: version D spot animation member from LoadingSequence; the class is no longer built as that role (the built copy is ArchiveCursor) and nothing calls it.
	@Override
	protected final Model getCurrentEntry(int flag) {
		try {
			// Builds the model for the cursor frame, or for frame -1 once finished.
			ModelBuilder builder = ArchiveRegistry.get(1217303327 * sequenceId, 1315089013);
			Model entry;
			if (!finished) {
				if (flag != -456256140)
					throw new IllegalStateException();
				entry = builder.buildTransformedModel(cursor * 1348506659, -1801996979);
			} else
				entry = builder.buildTransformedModel(-1, -1801996979);
			if (null == entry) {
				if (flag != -456256140)
					throw new IllegalStateException();
				return null;
			}
			return entry;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ak.y(" + ')');
		}
	}
