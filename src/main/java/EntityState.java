/*
 * Holds per-entity fields (a flags word, state index, name and label text, tile height, counter
 * and anchor) and predicates that test bit value 1 or 4 of flags after multiplying it by a fixed
 * constant. Static helpers set BrowserLauncher's applet and OS name, build an ActorEvents stream
 * request, forward movement updates to EntityMover and classify ASCII letters and digits. Each
 * method that catches a RuntimeException rethrows it through SpriteLoader.wrapError with a short
 * tag string.
 */
import java.applet.Applet;

public class EntityState {
	int flags = 0;
	int stateIndex = 0;
	String nameText;
	int tileHeight = 0;
	int counter = 0;
	int anchor = 0;
	String label;

	static final int DEFAULT_LAYER = 48;

	public static final int VISIBLE_RANGE = 143;

	/**
	 * Writes both values into BrowserLauncher's static fields, replacing whatever they held
	 * before.
	 */
	public static void setAppletContext(Applet applet, String osName, byte b) {
		try {
			BrowserLauncher.applet = applet;
			BrowserLauncher.osName = osName;
		} catch (RuntimeException e) {
			throw SpriteLoader.wrapError(e, new StringBuilder().append("e.g(")
					.append(')').toString());
		}
	}

	/**
	 * Builds an ActorEvents for index i. When CacheSettings.mainFile is open, a BlockStore over
	 * that file and index file i backs it; otherwise the store is null and only
	 * EntityUpdater.sharedStore is passed. If the main file is open and b is 0, it throws
	 * IllegalStateException instead.
	 */
	static ActorEvents createStreamRequest(int i, boolean flagA, boolean flagB,
			boolean flagC, byte b) {
		try {
			BlockStore store = null;
			if (CacheSettings.mainFile != null) {
				if (b == 0) {
					throw new IllegalStateException();
				}
				store = new BlockStore(i, CacheSettings.mainFile,
						CacheSettings.indexFiles[i], 1000000);
			}
			return new ActorEvents(store,
					EntityUpdater.sharedStore, i, flagA, flagB,
					flagC);
		} catch (RuntimeException e) {
			throw SpriteLoader.wrapError(e, new StringBuilder().append("e.s(")
					.append(')').toString());
		}
	}

	boolean isFlagFourSet(int i) {
		try {
			boolean result;
			// The multiply happens before the mask, so the bit tested belongs to the product, not
			// to flags itself; flags 0 gives product 0 and false.
			if (0 != (4 & flags * -1980492263)) {
				if (i != 393569564) {
					throw new IllegalStateException();
				}
				result = true;
			} else {
				result = false;
			}
			return result;
		} catch (RuntimeException e) {
			throw SpriteLoader.wrapError(e, new StringBuilder().append("e.j(")
					.append(')').toString());
		}
	}

	boolean isFlagOneSetChecked(byte b) {
		try {
			boolean result;
			if (0 != (1 & -1980492263 * flags)) {
				if (b == 3) {
					throw new IllegalStateException();
				}
				result = true;
			} else {
				result = false;
			}
			return result;
		} catch (RuntimeException e) {
			throw SpriteLoader.wrapError(e, new StringBuilder().append("e.g(")
					.append(')').toString());
		}
	}

	boolean isFlagOneSet() {
		return 0 != (1 & -1980492263 * flags);
	}

	boolean isFlagFourSetSimple() {
		return 0 != (4 & flags * -1980492263);
	}

	boolean isFlagFourSetAlt() {
		return 0 != (4 & flags * -1980492263);
	}

	boolean isFlagFourSetOther() {
		return 0 != (4 & flags * -1980492263);
	}

	boolean isFlagOneSetAlt() {
		return 0 != (1 & -1980492263 * flags);
	}

	// The version-A copy of this body is kept in src/left-out/EntityState.updateActorMovement.java;
	// the built per-tick movement (with facing) is EntityMover.updateMovement.
	static final void updateActorMovement(PathWalker actor, int worldHeight, byte b) {
		EntityMover.updateMovement(actor, worldHeight, 0);
	}

	/**
	 * True only for '0'-'9', 'A'-'Z' and 'a'-'z'. For example '_' (95) passes c >= 'A', fails c <=
	 * 'Z', then fails c >= 'a', so false. With i equal to 1657600683, any char at or above '0'
	 * throws IllegalStateException.
	 */
	public static boolean isAlphanumeric(char c, int i) {
		try {
			if (c >= '0') {
				if (i == 1657600683) {
					throw new IllegalStateException();
				}
				if (c <= '9') {
					return true;
				}
				if (i == 1657600683) {
					throw new IllegalStateException();
				}
			}
			if (c >= 'A') {
				if (i == 1657600683) {
					throw new IllegalStateException();
				}
				if (c <= 'Z') {
					return true;
				}
				if (i == 1657600683) {
					throw new IllegalStateException();
				}
			}
			if (c >= 'a') {
				if (i == 1657600683) {
					throw new IllegalStateException();
				}
				if (c <= 'z') {
					if (i == 1657600683) {
						throw new IllegalStateException();
					}
					return true;
				}
			}
			return false;
		} catch (RuntimeException e) {
			throw SpriteLoader.wrapError(e, new StringBuilder().append("e.d(")
					.append(')').toString());
		}
	}

	EntityState() {
		try {
		} catch (RuntimeException e) {
			throw SpriteLoader.wrapError(e, new StringBuilder().append(
					"e.<init>(").append(')').toString());
		}
	}
}
