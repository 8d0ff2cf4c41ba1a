/*
 * Keeps a map from integer id to CacheManager, creating a manager the first time an id is
 * registered. Each register method asks that manager to build a ChatMessage, then puts it in
 * entryCache under a key derived from its startTime, adds it to entryIndex and stamps
 * client.lastChatTick from client.cycle. The clear, flush and reset methods empty all three stores
 * and zero entryCount. Separately, amounts are formatted with colour tags, and a friend is removed
 * by name from client.friends, with a removal message written to client.outBuffer.
 */
import java.util.HashMap;
import java.util.Map;

public class ClientStateManager {
	static ObjectDefinition[] pendingEntries;
	static int entryCount;
	/**
	 * Raw map of Integer id to CacheManager, filled only by the register methods.
	 */
	static final Map entriesById = new HashMap<>();
	static final int SLOT_LIMIT = 8;
	static final int DEFAULT_SLOT = 0;
	static final EntryCache entryCache;
	static final EntryIndex entryIndex;

	static {
		entryCache = new EntryCache(1024);
		entryIndex = new EntryIndex();
		entryCount = 0;
	}

	static ChatMessage lookupEntry(int cacheId, int slot) {
		// An entry must already be registered under cacheId; otherwise manager is null and the
		// getEntry call throws NullPointerException.
		CacheManager manager = (CacheManager)entriesById.get(Integer.valueOf(cacheId));
		return manager.getEntry(slot, -1505952247);
	}

	static void clearCaches() {
		// Empties all three stores together, so the map, cache and index never hold entries from
		// before the reset.
		entriesById.clear();
		entryCache.clear();
		entryIndex.clear();
		entryCount = 0;
	}

	static void addMessage(int type, String name, String text) {
		// Registers with a null callbackGroup.
		registerEntry(type, name, text, (String)null);
	}

	// The same under the name that the version-B social code calls, with its guard.
	static void registerSimple(int type, String name, String text, int guard) {
		// The guard argument is ignored.
		addMessage(type, name, text);
	}

	static void registerEntry(int id, String tag, String message, String callbackGroup) {
		// Get-or-create, so repeated ids share one manager and its entries.
		CacheManager manager = (CacheManager)entriesById.get(Integer.valueOf(id));
		if(null == manager) {
			manager = new CacheManager();
			entriesById.put(Integer.valueOf(id), manager);
		}

		ChatMessage entry = manager.createEntry(id, tag, message, callbackGroup, 2124294103);
		// The cache key is computed from startTime, not from id, so lookups through getEntry or
		// findEntry must pass that same derived value.
		entryCache.put(entry, 203892933 * entry.startTime);
		entryIndex.add(entry);
		client.lastChatTick = client.cycle * -1412106213;
	}

	/**
	 * Same steps as registerEntry; only the last argument passed to createEntry differs.
	 */
	static void registerEntryTimed(int id, String tag, String message, String callbackGroup) {
		CacheManager manager = (CacheManager)entriesById.get(Integer.valueOf(id));
		if(null == manager) {
			manager = new CacheManager();
			entriesById.put(Integer.valueOf(id), manager);
		}

		ChatMessage entry = manager.createEntry(id, tag, message, callbackGroup, -2016407213);
		entryCache.put(entry, 203892933 * entry.startTime);
		entryIndex.add(entry);
		client.lastChatTick = client.cycle * -1412106213;
	}

	static ChatMessage getEntry(int id) {
		return (ChatMessage)entryCache.get(id);
	}

	static ChatMessage findEntry(int id) {
		return (ChatMessage)entryCache.get(id);
	}

	public static final int KEY_A = 38;
	public static final int KEY_B = 81;
	public static final int KEY_C = 61;

	static void flushCaches() {
		entriesById.clear();
		entryCache.clear();
		entryIndex.clear();
		entryCount = 0;
	}

	static void resetCaches() {
		entriesById.clear();
		entryCache.clear();
		entryIndex.clear();
		entryCount = 0;
	}

	/**
	 * Always throws Error, which the RuntimeException catch does not intercept, so no instance can
	 * be built.
	 */
	ClientStateManager() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "n.<init>(" + ')');
		}
	}

	// Colours an amount yellow, white (thousands) or green (millions)
	static final String formatStackAmount(int amount, int check) {
		try {
			// Integer division truncates: 99999 gives "<col=ffff00>99999</col>", 250000 gives 250
			// plus thousandSuffix in white, 12345678 gives 12 plus millionSuffix in green.
			// Negative amounts take the first branch.
			if(amount < 100000) {
				// The first two branches throw when check is at most -1841816118; the millions
				// branch has no such test.
				if (check <= -1841816118) {
					throw new IllegalStateException();
				}

				return "<col=ffff00>" + amount + "</col>";
			}

			if(amount < 10000000) {
				if (check <= -1841816118) {
					throw new IllegalStateException();
				}

				return "<col=ffffff>" + amount / 1000 + Strings.thousandSuffix + "</col>";
			}

			return "<col=00ff80>" + amount / 1000000 + Strings.millionSuffix + "</col>";
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "n.p(" + ')');
		}
	}

	static void addMessageNoChannel(int type, String name, String text) {
		registerEntry(type, name, text, (String)null);
	}

	static void registerEntryFlagged(int id, String label, String value, String tag) {
		CacheManager manager = (CacheManager)entriesById.get(Integer.valueOf(id));
		if(null == manager) {
			manager = new CacheManager();
			entriesById.put(Integer.valueOf(id), manager);
		}

		ChatMessage entry = manager.createEntry(id, label, value, tag, 98152800);
		entryCache.put(entry, 203892933 * entry.startTime);
		entryIndex.add(entry);
		client.lastChatTick = client.cycle * -1412106213;
	}

	static final void removeFriend(String name, int check) {
		try {
			// A null name returns without changes while check equals -1056028312.
			if(name == null) {
				if (check != -1056028312) {
					throw new IllegalStateException();
				}

				return;
			}

			// A name that cannot be normalized also returns early, before any friend is examined.
			String normalized = NameUtil.normalize(name, client.nameFormat, -375034007);
			if(normalized == null) {
				if (check != -1056028312) {
					throw new IllegalStateException();
				}

				return;
			}

			for(int i = 0; i < -159476477 * client.friendCount; ++i) {
				if (check != -1056028312) {
					throw new IllegalStateException();
				}

				String otherName = client.friends[i].name;
				String otherNormalized = NameUtil.normalize(otherName, client.nameFormat, -375034007);
				boolean name_matches;
				if(name != null) {
					if (check != -1056028312) {
						return;
					}

					if(otherName != null) {
						// If either name starts with "#", the raw names must be equal; otherwise
						// the normalized forms are compared.
						if (name.startsWith("#")) {
							name_matches = name.equals(otherName);
						} else {
							if (check != -1056028312) {
								throw new IllegalStateException();
							}

							if (otherName.startsWith("#")) {
								if (check != -1056028312) {
									throw new IllegalStateException();
								}

								name_matches = name.equals(otherName);
							} else {
								name_matches = normalized.equals(otherNormalized);
							}
						}
					} else {
						// A friend with a null name never matches.
						name_matches = false;
					}
				} else {
					name_matches = false;
				}

				if(name_matches) {
					// The count is lowered first, so the shift below stops one short. Removing B
					// from A, B, C at i = 1 copies friends[2] into friends[1].
					client.friendCount -= -1819247189;

					for(int j = i; j < -159476477 * client.friendCount; ++j) {
						if (check != -1056028312) {
							return;
						}

						client.friends[j] = client.friends[j + 1];
					}

					// Stamps the social tick, then writes opcode 64, a byte of name.length() + 1
					// and the name itself. The break means only the first match is removed.
					client.lastSocialTick = client.cycle * 523391975;
					client.outBuffer.writeOpcode(64, -716941601);
					client.outBuffer.writeByte(name.length() + 1, -264567391);
					client.outBuffer.writeString(name, -1151331848);
					break;
				}
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "n.db(" + ')');
		}
	}
}
