/**
 * Represents a build channel as one of four shared instances (LIVE, RC, WIP, BUILDLIVE), each
 * holding a label and a scaled ordinal. Two accessors return fresh arrays of those instances in
 * one fixed order. rotateTile maps a tile coordinate through a quarter-turn rotation, and
 * lookupBits forwards to BitTables.lookupBits.
 */
public class BuildChannel {

	static LocationDefinition owner;

	static final BuildChannel buildLive;

	static final BuildChannel releaseCandidate;

	static final BuildChannel wip;

	public final int ordinal;

	static final int RESERVED_VALUE = 36;

	/**
	 * Static initializers run in textual order, so LIVE exists before the static block adds the
	 * other three channels.
	 */
	static final BuildChannel live = new BuildChannel("LIVE", 0);

	static int counter = 0;

	static String tag;

	public final String label;

	public static final int FLAGS_MASK = 221;

	BuildChannel(String string, int i) {
		try {
			label = string;
			// Stores the index times a fixed multiplier, wrapping on int overflow: index 1 stores
			// 208829069, not 1.
			ordinal = i * 208829069;
		} catch (RuntimeException runtimeexception) {
			throw ObjectDefinition4.wrapError(runtimeexception, "em.<init>(" + ')');
		}
	}

	static {
		buildLive = new BuildChannel("BUILDLIVE", 3);
		releaseCandidate = new BuildChannel("RC", 1);
		wip = new BuildChannel("WIP", 2);
	}

	public static BuildChannel[] allChannels() {
		// Each call builds a new array, so a caller that edits it leaves other callers' copies
		// unchanged.
		return (new BuildChannel[]{wip, live, buildLive, releaseCandidate});
	}

	public static int rotateTile(int x, int y, int rotation, int sizeX, int sizeY, int flags, int rare) {
		try {
			// Bit 0 of flags swaps the footprint sides; a rare value other than the expected
			// constant throws IllegalStateException.
			if ((flags & 1) == 1)
				if (rare == 1023920987) {
					int swap = sizeX;
					sizeX = sizeY;
					sizeY = swap;
				} else
					throw new IllegalStateException();
			// Only the low two bits count, so rotation 5 behaves as turn 1.
			int turn = rotation & 3;
			if (turn == 0)
				if (rare == 1023920987)
					return y;
				else
					throw new IllegalStateException();
			if (1 == turn)
				return 7 - x - (sizeX - 1);
			if (2 == turn)
				return 7 - y - (sizeY - 1);
			return x;
		} catch (RuntimeException runtimeexception) {
			throw ObjectDefinition4.wrapError(runtimeexception, "em.h(" + ')');
		}
	}

	// lookupBits: the body of this copy is kept in src/left-out/BuildChannel.lookupBits.java.
	public static int lookupBits(int id, int rare) {
		// The rare argument is ignored here.
		return BitTables.lookupBits(id);
	}

	public static BuildChannel[] valuesCopy() {
		return (new BuildChannel[]{wip, live, buildLive, releaseCandidate});
	}
}
