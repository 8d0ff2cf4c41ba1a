// Out of the build: version B copy of the friend-list name test (friends, then the local player); the built one is CacheFiles.isListedName, which RegionLoader.isNameInList (FriendList's target) now calls.
	static boolean isNameInList(String name,
			boolean checkFlags, int guard) {
		try {
			if (name == null) {
				if (guard != -671940257) {
					throw new IllegalStateException();
				}

				return false;
			}

			String normalized = NameUtil.decodeText(name, TextCodec.cipherKey,
					627525402);

			for (int i = 0; i < client.entryCount * 1441908053; ++i) {
				if (guard != -671940257) {
					throw new IllegalStateException();
				}

				if (normalized.equalsIgnoreCase(NameUtil.decodeText(
						client.entries[i].name, TextCodec.cipherKey,
						2000756287))) {
					// With checkFlags set, a name match whose scaled flagBits is zero is passed
					// over. The search goes on, so a later entry or the fallback can still match.
					if (checkFlags) {
						if (guard != -671940257) {
							throw new IllegalStateException();
						}

						if (client.entries[i].flagBits
								* 1037899651 == 0) {
							continue;
						}

						if (guard != -671940257) {
							throw new IllegalStateException();
						}
					}

					return true;
				}
			}

			if (normalized.equalsIgnoreCase(NameUtil.decodeText(
					NameUtil.fallbackEntry.name, TextCodec.cipherKey,
					-1086590115))) {
				if (guard != -671940257) {
					throw new IllegalStateException();
				}

				return true;
			} else {
				return false;
			}
		} catch (RuntimeException ex) {
			throw ErrorHandler.wrapError(ex, "c.dg(" + ')');
		}
	}
