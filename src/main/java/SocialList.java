/**
 * Keeps the client's friend and ignore lists in shared static state on client. addFriend rejects a
 * name when the friend list is at its limit, or when the name matches a friend's or ignored
 * entry's current or previous name or the local player's name. Otherwise it writes an add request
 * to the outgoing buffer. The two readers rebuild the arrays from server packets and mark them
 * loaded, and saveConfig writes the serialized preference pool to a file. The constructor always
 * throws, so only the static methods are used.
 */
public class SocialList {

	/**
	 * Opens the preference file, serializes GameUtil.pool, and writes its bytes from 0 up to the
	 * buffer's offset read back through its multiplier. Any exception from these steps is dropped,
	 * which leaves directory null if opening failed.
	 */
	static void saveConfig(int guard) {
		try {
			CacheFile directory = null;
			try {
				directory = FileAccess.openPreferenceFile("", Timing.worldState.cacheName, true, (byte) -34);
				PacketBuffer buffer = GameUtil.pool.serialize(1031313879);
				directory.writeLimited(buffer.data, 0, buffer.offset * 842725347, (byte) 8);
			} catch (Exception exception) {
				/* empty */
			}
			// Closing sits in its own try, so a failed write still reaches it, while a null
			// directory from a failed open skips it.
			try {
				if (directory != null) {
					// guard must exceed -72489430, otherwise closeChecked is not reached.
					if (guard <= -72489430)
						throw new IllegalStateException();
					directory.closeChecked(-1703762459);
				}
			} catch (Exception exception) {
				/* empty */
			}
		} catch (RuntimeException runtimeexception) {
			throw SpriteLoader.wrapError(runtimeexception, "er.b(" + ')');
		}
	}

	public static final int MAX_FRIENDS = 89;
	static final int MAX_IGNORES = 28;

	/**
	 * Every guard check here needs guard above 92; with a smaller value the method returns or
	 * throws at the first such check it reaches. Names are compared after NameUtil.normalize, so a
	 * name whose normalized form is null is neither checked nor sent.
	 */
	static final void addFriend(String text, byte guard) {
		try {
			if (text == null)
				return;
			// The list holds 200 entries, or 400 when the member status is 1
			if (client.friendCount * -159476477 >= 200) {
				// With 250 friends and accountType reading back as 1, the check passes on to the
				// 400 limit. Any other type gets the full-list message at 200.
				if (client.accountType * -829761869 != 1) {
					ClientStateManager.registerSimple(30, "", Strings.friendListFull, -1581094555);
					return;
				}
				if (guard <= 92)
					throw new IllegalStateException();
			}
			if (client.friendCount * -159476477 >= 400) {
				if (guard <= 92)
					return;
				ClientStateManager.registerSimple(30, "", Strings.friendListFull, -1581094555);
			} else {
				String normalized = NameUtil.normalize(text, client.nameFormat, 2058076510);
				if (null != normalized) {
					// Each friend is checked by current name and, when present, by previous name,
					// so a renamed friend is also matched under the old name.
					for (int i = 0; i < -159476477 * client.friendCount; i++) {
						if (guard <= 92)
							throw new IllegalStateException();
						GameUtil gameObject = client.friends[i];
						String friendName
								= NameUtil.normalize(gameObject.name, client.nameFormat,
										-1803057906);
						if (null != friendName) {
							if (guard <= 92)
								return;
							if (friendName.equals(normalized)) {
								if (guard <= 92)
									return;
								ClientStateManager.registerSimple(30, "", text + Strings.alreadyOnFriendList,
										-1570072089);
								return;
							}
						}
						if (null != gameObject.label) {
							String friendLabel = NameUtil
									.normalize(gameObject.label, client.nameFormat, 1528896852);
							if (null != friendLabel) {
								if (guard <= 92)
									throw new IllegalStateException();
								if (friendLabel.equals(normalized)) {
									if (guard <= 92)
										throw new IllegalStateException();
									ClientStateManager.registerSimple(30, "", text + Strings.alreadyOnFriendList,
											-937727917);
									return;
								}
							}
						}
					}
					// Ignored entries are checked the same way. A match shows a message built
					// around text instead of sending a request.
					for (int i = 0; i < 625444217 * client.ignoreCount; i++) {
						DefinitionLoader objectdefinition = client.ignoreList[i];
						String ignoreName
								= NameUtil.normalize(objectdefinition.text, client.nameFormat,
										295901799);
						if (null != ignoreName) {
							if (guard <= 92)
								throw new IllegalStateException();
							if (ignoreName.equals(normalized)) {
								if (guard <= 92)
									throw new IllegalStateException();
								ClientStateManager.registerSimple(30, "",
										Strings.removeFromIgnorePrefix + text + Strings.removeFromIgnoreSuffix, -1212263313);
								return;
							}
						}
						if (objectdefinition.label != null) {
							if (guard <= 92)
								throw new IllegalStateException();
							String ignoreLabel
									= NameUtil.normalize(objectdefinition.label, client.nameFormat,
											585665497);
							if (ignoreLabel != null) {
								if (guard <= 92)
									throw new IllegalStateException();
								if (ignoreLabel.equals(normalized)) {
									if (guard <= 92)
										throw new IllegalStateException();
									ClientStateManager.registerSimple(30, "",
											Strings.removeFromIgnorePrefix + text + Strings.removeFromIgnoreSuffix, -1429114000);
									return;
								}
							}
						}
					}
					// Reached only when no entry matched. The local player's own name is refused.
					if (NameUtil
							.normalize(Players.localPlayer.name, client.nameFormat, 993018315)
							.equals(normalized)) {
						if (guard <= 92)
							return;
						ClientStateManager.registerSimple(30, "", Strings.cannotAddSelf, -894996009);
					} else {
						// The request is opcode 169, then one byte holding the length from
						// PlayerActor.stringLength, then the string itself.
						client.outBuffer.writeOpcode(169, (byte) -5);
						client.outBuffer.writeByte(PlayerActor.stringLength(text, -1442006007), (byte) 1);
						client.outBuffer.writeString(text, 456016482);
					}
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw SpriteLoader.wrapError(runtimeexception, "er.dq(" + ')');
		}
	}

	/**
	 * new Error() is not a RuntimeException, so it passes the catch unwrapped.
	 */
	SocialList() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException runtimeexception) {
			throw SpriteLoader.wrapError(runtimeexception, "er.<init>(" + ')');
		}
	}

	/**
	 * Server packet 150: the whole friend list, each entry a name, its previous name, the world
	 * (a short, 0 when offline) and the rank (a byte); the list then counts as loaded.
	 */
	static void readFriendList(PacketBuffer buffer, int size) {
		int count = 0;
		// Reading stops at size or when the array is full, whichever comes first. Surplus entries
		// stay unread, and count never exceeds friends.length.
		while (buffer.offset * 842725347 < size && count < client.friends.length) {
			GameUtil friend = new GameUtil();
			friend.name = buffer.readString(-1151210703);
			friend.label = buffer.readString(-1151210703);
			friend.world = buffer.readUnsignedShort(0) * -1737918753;
			friend.rank = buffer.readByte(0) * 294914541;
			client.friends[count++] = friend;
		}
		// Count and state are stored multiplied by constants, as the other client counters are.
		client.friendCount = count * -1819247189;
		client.friendListState = 2 * -2116409699;
	}

	/** Server packet 151: the whole ignore list, each entry a name and its previous name. */
	static void readIgnoreList(PacketBuffer buffer, int size) {
		int count = 0;
		// Same bound as in the friend reader, using ignoreList.length.
		while (buffer.offset * 842725347 < size && count < client.ignoreList.length) {
			DefinitionLoader ignored = new DefinitionLoader();
			ignored.text = buffer.readString(-1151210703);
			ignored.label = buffer.readString(-1151210703);
			client.ignoreList[count++] = ignored;
		}
		client.ignoreCount = count * -19868471;
		// Sets the same friendListState value as readFriendList, so either packet marks the lists
		// loaded.
		client.friendListState = 2 * -2116409699;
	}
}
