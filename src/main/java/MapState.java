/**
 * Scene statics: plane is version D's current plane (read * 1140350779); baseX is version B's
 * scene base tile x (read * -1445717775), added to local tile x for world coordinates.
 */
public class MapState {
	static int plane;
	static int baseX;
}
