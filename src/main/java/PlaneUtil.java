/** See TextFormatter.getPlane. */
public class PlaneUtil {
	static int getPlane(int flags, int guard) {
		return TextFormatter.getPlane(flags, guard);
	}
}
