/**
 * Static holder of what the error reports and the preference-file name carry about the build:
 * major and minor are the two version texts sent as v1 and v2 in clienterror.ws reports; buildType
 * is the build kind (33 = release candidate, 34 = work in progress), stored scaled.
 */
public class BuildInfo {
	static String major;
	static String minor;
	static int buildType;
}
