import java.awt.Component;

public class AnimationSequence extends BaseWidget {
	int spriteId;
	int tileY;
	int orientation;
	int tileX;
	int accumulator;
	int plane;
	ObjectDefinition5 sequence;
	int mapLevel;
	int frame;

	/**
	 * Removes the shared MouseInputHandler listener from the component's mouse, motion and focus
	 * events, then zeroes modifierFlags; any RuntimeException is rethrown through
	 * ObjectDefinition4.wrapError with a location tag.
	 */
	public static void detachListeners(Component target, int handlerId) {
		try {
			target.removeMouseListener(MouseInputHandler.activeListener);
			target.removeMouseMotionListener(MouseInputHandler.activeListener);
			target.removeFocusListener(MouseInputHandler.activeListener);
			MouseInputHandler.modifierFlags = 0;
		} catch (RuntimeException ex) {
			throw ObjectDefinition4.wrapError(ex, "a.v(" + ')');
		}
	}
	static Resampler sharedResource;
	static final int TILE_SIZE = 64;
	static final int KIND_DEFAULT = 2;

	/**
	 * Delegates directly to primaryModel.
	 */
	protected Model getModel() {
		return primaryModel();
	}
}
