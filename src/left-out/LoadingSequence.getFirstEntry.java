// Out of the build: version D spot animation member from LoadingSequence; the class is no longer built as that role (the built copy is ArchiveCursor) and nothing calls it.
	@Override
	protected final Model getFirstEntry() {
		ModelBuilder builder = ArchiveRegistry.get(1217303327 * sequenceId, -2094933490);
		Model entry;
		if (!finished)
			entry = builder.buildTransformedModel(cursor * 1348506659, -1801996979);
		else
			entry = builder.buildTransformedModel(-1, -1801996979);
		if (null == entry)
			return null;
		return entry;
	}
