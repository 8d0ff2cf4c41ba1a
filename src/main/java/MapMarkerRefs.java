/**
 * Map-marker sprites loaded in stage 80.
 */
public class MapMarkerRefs {
	static Sprite[] mapMarkers;
}
