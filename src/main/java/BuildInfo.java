/**
 * Static holder: the build kind (33 = release candidate, 34 = work in progress, else live),
 * stored scaled; it picks the suffix of the preferences file name.
 */
public class BuildInfo {
	static int buildType;
}
