/** The world-list location flags (sl_flags); members worlds use the set from index 8. */
public class ScreenSprites {
	static Sprite[] flagSprites;

	/** The component under the mouse, drawn in its hover colour (version D draw). */
	static ObjectDefinition3 hoveredComponent;

	/** The component under the mouse, as the version-D input walk records it. */
	static ObjectDefinition3 hoverTarget;
}
