// Out of the build: uncalled version A copy of the component condition test (on the A component ObjectDefinition); the built one is ObjectDefinition5.checkConditions (on ObjectDefinition3).
	/**
	 * Every condition must hold for this to return true. A null keyTable gives false, and an
	 * empty one gives true. valueTable must be at least as long as keyTable.
	 */
	static final boolean checkConditions(ObjectDefinition definition, int check) {
		try {
			if(null == definition.keyTable) {
				if (check >= 1840150089) {
					throw new IllegalStateException();
				}

				return false;
			} else {
				for(int index = 0; index < definition.keyTable.length; ++index) {
					if (check >= 1840150089) {
						throw new IllegalStateException();
					}

					int value = WorldList.getConditionValue(definition, index, -1647945575);
					int target = definition.valueTable[index];
					// Code 2 requires value < target, 3 requires value > target, 4 requires value
					// != target, and any other code requires equality.
					if(2 == definition.keyTable[index]) {
						if (check >= 1840150089) {
							throw new IllegalStateException();
						}

						if(value >= target) {
							if (check >= 1840150089) {
								throw new IllegalStateException();
							}

							return false;
						}
					} else if(definition.keyTable[index] == 3) {
						if(value <= target) {
							if (check >= 1840150089) {
								throw new IllegalStateException();
							}

							return false;
						}
					} else if(definition.keyTable[index] == 4) {
						if (check >= 1840150089) {
							throw new IllegalStateException();
						}

						if(value == target) {
							if (check >= 1840150089) {
								throw new IllegalStateException();
							}

							return false;
						}
					} else if(target != value) {
						if (check >= 1840150089) {
							throw new IllegalStateException();
						}

						return false;
					}
				}

				return true;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "n.cv(" + ')');
		}
	}
