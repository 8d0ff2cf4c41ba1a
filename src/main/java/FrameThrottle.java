/**
 * Paces a loop. A ring of 10 timestamps holds the recent call times; each call sleeps and then
 * returns how many fixed-size ticks elapsed.
 */
public class FrameThrottle {
	public static final int MAX_LEVEL = 14;
	static final int WINDOW_SIZE = 6;
	public static final int SHIFT_V = 4;
	public static final int SHIFT_D = 4;

	// computeVolume is kept in src/left-out/FrameThrottle.computeVolume.java.

	// setVolume is kept in src/left-out/FrameThrottle.setVolume.java.

	public static LocDefinition getDefinition(int definitionId, int guard) {
		try {
			// Cache lookup by id. On a miss, the definition is read from archive group 13 and
			// decoded.
			LocDefinition definition = (LocDefinition) LocDefinition.definitionCache.get(definitionId);
			if (definition != null) {
				return definition;
			} else {
				byte[] data = LocDefinition.configArchive.getFile(13, definitionId, -967122211);
				definition = new LocDefinition();
				definition.definitionId = -1526549185 * definitionId;
				if (null != data) {
					if (guard >= 1711795037) {
						throw new IllegalStateException();
					}

					definition.decodeBody(new PacketBuffer(data), -950121782);
				}

				// A definition with no data is still cached, so later lookups for that id skip the
				// archive.
				LocDefinition.definitionCache.put(definition, definitionId);
				return definition;
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("dm.j(").append(')').toString());
		}
	}

	// reset is kept in src/left-out/FrameThrottle.reset.java.

	// FrameThrottle is kept in src/left-out/FrameThrottle.FrameThrottle.java.

	// stop is kept in src/left-out/FrameThrottle.stop.java.

	// mixSample is kept in src/left-out/FrameThrottle.mixSample.java.

	// start is kept in src/left-out/FrameThrottle.start.java.

	/**
	 * For example, 5 gives "<img=5>".
	 */
	public static String formatImgTag(int imgTagId, int guard) {
		try {
			return "<img=" + imgTagId + ">";
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("dm.g(").append(')').toString());
		}
	}
}
