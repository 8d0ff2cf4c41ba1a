/**
 * The step that follows closing an interface (see AudioMixer.pruneClients, where the version-B
 * copy of the close calls it).
 */
public class ScreenState {

	static void refresh(byte unused) {
		AudioMixer.pruneClients(0);
	}
}
