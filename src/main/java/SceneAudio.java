/** Version A names: MapUtils.computeRouteFlag (the plane whose roofs are hidden) and the world-button state. */
public class SceneAudio {
	// Non-null switches the title's world button to its second hint.
	static Object ambientSound;

	static final int computeRouteFlag(int guard) {
		return MapUtils.computeRouteFlag(guard);
	}
}
