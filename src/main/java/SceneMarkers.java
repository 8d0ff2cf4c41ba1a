/**
 * Which players the players-to-scene step adds, under version A's names: the same four objects
 * as TextFormatter's (the built copy of that enum, used by SceneEntityManager.processEntities).
 */
public class SceneMarkers {
	/** Every listed player. */
	static final TextFormatter sentinelA = TextFormatter.zeroInstance;
	/** The player at client.focusWidget (the focused one) only. */
	static final TextFormatter sentinelB = TextFormatter.valueInstance;
	/** Every listed player except the focused one. */
	static final TextFormatter sentinelC = TextFormatter.hashInstance;
	/** The local player only. */
	static final TextFormatter sentinelD = TextFormatter.defaultInstance;
}
