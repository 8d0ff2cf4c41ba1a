/**
 * Statics that files of several versions reach under this name.
 */
public class CameraState {
	/**
	 * The tooltip component (type 8) under the mouse: the input walk (EntityRenderer) records it,
	 * the draw (SceneRenderer2) shows its text once the hover has lasted the tooltip delay.
	 */
	static ObjectDefinition3 hoveredTextComponent;
}
