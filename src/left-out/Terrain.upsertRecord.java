// Out of the build: uncalled version C copy of queueing a timed location change (find the pending spawn by plane/type/x/y or add one); the built one is TileFlags.placeLocation.
	static final void upsertRecord(int level, int kind, int x, int y, int newId, int newRotation, int newKind, int startDelay, int endDelay, byte key) {
		try {
			Archive archive = null;
			for (Archive candidate = (Archive) client.records.first(); null != candidate; candidate = (Archive) client.records.next()) {
				if(key != 86) {
				throw new IllegalStateException();
				}

				// Each stored field is compared after multiplying by its own constant, so keep
				// these pairs matched with the ones used when storing.
				if (level == -1237003511 * candidate.level && kind == -1711169553 * candidate.kind && x == -233897981 * candidate.x && y == candidate.y * -1012881333) {
					if(key != 86) {
						throw new IllegalStateException();
						}
					archive = candidate;
					break;
				}
			}

			// Only a new record gets its tile flags updated before it is appended. An existing
			// match keeps its position and has only its new values overwritten.
			if (null == archive) {
				 archive = new Archive();
				archive.level = level * -477713607;
				 archive.y = y * -1614814877;
				 archive.kind = kind * 341929743;
				archive.x = x * 1934863019;
				ArchiveValidator.updateTileFlags(archive, (byte) 0);
				client.records.addLast(archive);
			}

			archive.newId = newId * 936887065;
			archive.newRotation = newRotation * 1223104777;
			archive.newKind = newKind * -1295612817;
			archive.startDelay = startDelay * 246325965;
			archive.endDelay = endDelay * -881348299;
		} catch (RuntimeException error) {
			throw ObjectDefinition4.wrapError(error, "y.bo(" + ')');
		}
	}
