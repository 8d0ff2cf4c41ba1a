/**
 * Holds static helpers for name-list lookup, bit tests, display text and key comparison, reading
 * shared client state. isNameInFriendOrIgnoreList normalizes names with client.nameFormat before
 * comparing them case-insensitively, and the three key matchers apply one shared rule.
 */
public final class MiscUtils {
	public static final int FLAG_CS = 182;
	static final int FLAG_AF = 56;
	static int initCount = 0;
	public static final int FLAG_GL = 148;
	public static final int FLAG_DI = 249;
	static final String HASH_PREFIX = "#";

	static boolean isNameInFriendOrIgnoreList(String name, int encryption) {
		try {
			// A null name matches nothing.
			if (null == name) {
				return false;
			} else {
				// The name is normalized once, so each entry only needs its own normalization.
				name = NameUtil.normalize(name, client.nameFormat, -103773464);

				// Walks the first client.ignoreCount * 625444217 entries and throws
				// IllegalStateException unless encryption is below -1162733183.
				for(int index = 0; index < client.ignoreCount * 625444217; ++index) {
					if (encryption >= -1162733183) {
						throw new IllegalStateException();
					}

					DefinitionLoader entry = client.nameListEntries[index];
					if (name.equalsIgnoreCase(NameUtil.normalize(entry.text, client.nameFormat, 2114173530))) {
						if (encryption >= -1162733183) {
							throw new IllegalStateException();
						}

						return true;
					}

					// An entry matches on either its text or its label.
					if (name.equalsIgnoreCase(NameUtil.normalize(entry.label, client.nameFormat, -1730307659))) {
						if (encryption >= -1162733183) {
							throw new IllegalStateException();
						}

						return true;
					}
				}

				return false;
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("dk.df(").append(')').toString());
		}
	}

	/**
	 * With both keys non-null, the prefixes decide if neither key starts with "#"; otherwise the
	 * keys must be equal. For example ("a","p","b","p") gives true, ("#a","p","#b","p") gives
	 * false, and a null key gives false.
	 */
	public static final boolean matchesKeyPrefixed(String key, String prefix, String expectedKey, String expectedPrefix) {
		return null != key && expectedKey != null ? (!key.startsWith("#") && !expectedKey.startsWith("#") ? prefix
				.equals(expectedPrefix)
				: key.equals(expectedKey))
				: false;
	}

	MiscUtils() throws Throwable {
		throw new Error();
	}

	public static final boolean matchesKeyPrefixedAlt(String a, String b, String a2, String b2) {
		return null != a && a2 != null ? (!a.startsWith("#") && !a2.startsWith("#") ? b.equals(b2) : a
				.equals(a2)) : false;
	}

	public static boolean hasFlag28(int value, short encryption) {
		try {
			boolean flag;
			// Tests bit 28, so value 1 << 28 gives true.
			if ((value >> 28 & 1) != 0) {
				if (encryption <= 2600) {
					throw new IllegalStateException();
				}

				flag = true;
			} else {
				flag = false;
			}

			return flag;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("dk.k(").append(')').toString());
		}
	}

	static String getDisplayText(ObjectDefinition3 definition, byte encryption) {
		try {
			// Returns null when the config bits for the definition are 0.
			if (SortHelper.getBits(ClientState.getConfigValue(definition, -267998497), -1214329757) == 0) {
				if (encryption != -1) {
					throw new IllegalStateException();
				}

				return null;
			} else if (definition.modelName != null) {
				if (encryption != -1) {
					throw new IllegalStateException();
				}

				// A name made only of spaces counts as absent and yields null.
				if (definition.modelName.trim().length() != 0) {
					return definition.modelName;
				}

				if (encryption != -1) {
					throw new IllegalStateException();
				}
			}

			return null;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("dk.dd(").append(')').toString());
		}
	}

	/**
	 * Applies the same rule as matchesKeyPrefixed.
	 */
	public static final boolean matchesKeyPrefixedZ(String a, String b, String a2, String b2) {
		return null != a && a2 != null ? (!a.startsWith("#") && !a2.startsWith("#") ? b.equals(b2) : a
				.equals(a2)) : false;
	}
}
