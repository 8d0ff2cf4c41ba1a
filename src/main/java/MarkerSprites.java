/** Version A name of the minimap marker sprites (mapmarker: 0 destination flag, 1 hint arrow); the loading stage fills them as MapMarkerRefs.mapMarkers. */
public class MarkerSprites {
	static Sprite[] markers;
}
