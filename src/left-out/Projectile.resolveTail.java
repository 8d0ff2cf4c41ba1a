// Out of the build: uncalled version A walk up a component's parent chain (ObjectDefinition parentId/defaultParent); nothing calls it.
	// Walks up the parent chain by the configured number of levels, falling back to the default parent.
	static ObjectDefinition resolveTail(ObjectDefinition definition, int guard) {
		try {
			ObjectDefinition current = definition;
			ObjectDefinition result;
			int levels = MiscUtil.extractLevel(ClientState.getConfigValue(current, -267998497), -1006791816);
			// A level count of 0 skips the walk and goes straight to the default parent.
			if (levels != 0) {
				for (int step = 0; step < levels; ++step) {
					current = ComponentLookup.find(current.parentId * -1603274503, -1465596771);
					// A missing ancestor stops the walk with current null. A broken chain
					// therefore also ends at the default parent, not at a partial ancestor.
					if (null == current) {
						if (guard != 1139991434) {
							throw new IllegalStateException();
						}
						break;
					}
				}

				result = current;
			} else {
				result = null;
			}

			ObjectDefinition resolved = result;
			if (null == resolved) {
				if (guard != 1139991434) {
					throw new IllegalStateException();
				}
				resolved = definition.defaultParent;
			}

			return resolved;
		} catch (RuntimeException e) {
			throw ClientError.wrap(e, new StringBuilder().append("w.cj(").append(')').toString());
		}
	}
