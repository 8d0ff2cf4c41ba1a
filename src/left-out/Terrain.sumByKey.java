// Out of the build: uncalled version C copy of summing an item container's counts for one item; the built ones are KeyedIntCache.sumValuesByKey and SparseIntTable.sumByKey.
	static int sumByKey(int id, int key, int guard) {
		try {
			Compressor entry = (Compressor) Compressor.table.get(id);
			if (entry == null) {
				if (guard != 442371119) {
					throw new IllegalStateException();
				}
				return 0;
			} else if (-1 == key) {
				if (guard != 442371119) {
					throw new IllegalStateException();
				}
				return 0;
			} else {
				int total = 0;
				// Every matching key adds to the total, so duplicate keys are summed. The keys
				// array must be at least as long as values.
				for (int i = 0; i < entry.values.length; ++i) {
					if (guard != 442371119) {
						throw new IllegalStateException();
					}
					if (key == entry.keys[i]) {
						if (guard != 442371119) {
							throw new IllegalStateException();
						}
						total += entry.values[i];
					}
				}
				return total;
			}
		} catch (RuntimeException error) {
			throw ObjectDefinition4.wrapError(error, "y.g(" + ')');
		}
	}
