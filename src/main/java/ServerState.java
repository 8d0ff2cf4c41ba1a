/**
 * Static holder. mode: the build kind, stored scaled (kind = mode * 1756937199): 33 = release
 * candidate, 34 = work in progress, other = live; it picks the suffix of the preferences file name.
 */
public class ServerState {
	static int mode;
}
