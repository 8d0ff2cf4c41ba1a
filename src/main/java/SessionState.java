public final class SessionState {

	int offset;
	int value;
	int level;
	int kind;
	public BaseWidget owner;
	int group;
	static final int SLOT_COUNT = 8;
	int extent;
	int number;
	int flags;
	int length;
	int index;
	int count;
	int progress;
	static int[] slots;

	public static final int MAX_ENTRIES = 27;
	public int mode = 0;

	SessionState() {
		try {
			this.progress = 0;
		} catch (RuntimeException e) {
			throw ObjectDefinition4.wrapError(e, new StringBuilder().append("cr.<init>(").append(')').toString());
		}
	}

	/**
	 * Releases the frame cache and nulls it so a repeat call skips it, clears caches and all four
	 * planes, then reinitialises globals. Any guard but 65280 throws.
	 */
	static final void resetGameState(int guard) {
		// Version C copy of the logout reset; the built copy is Priority.resetClientState
		// (this body is kept in src/left-out/SessionState.resetGameState.java).
		Priority.resetClientState(848610707);
	}
}
