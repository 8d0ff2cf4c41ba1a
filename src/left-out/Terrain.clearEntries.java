// Out of the build: uncalled version C copy of resetting the animation counters of every component of an interface group (BoundsInfo.resetCounters is the A copy, also out); no built caller.
	static final void clearEntries(int id, int guard) {
		try {
			// When the entries do not load, nothing is reset. Null slots in the group are skipped.
			if (!ArchiveStore.loadEntries(id, -2068560407)) {
				return;
			}

			LocationDefinition[] alikecomponents = LocationDefinition.byGroup[id];

			for (int i = 0; i < alikecomponents.length; ++i) {
				if (guard != -1045871857) {
					throw new IllegalStateException();
				}

				LocationDefinition component = alikecomponents[i];
				if (null != component) {
					component.varpIndex = 0;
					component.resetCount = 0;
				}
			}
		} catch (RuntimeException error) {
			throw ObjectDefinition4.wrapError(error, "y.cx(" + ')');
		}
	}
