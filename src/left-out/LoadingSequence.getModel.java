// Out of the build: getModel route of the out-of-role copy LoadingSequence (added for Part 5); its model getter is out of the build with it.
	@Override
	protected Model getModel() {
		return getNextEntry();
	}
