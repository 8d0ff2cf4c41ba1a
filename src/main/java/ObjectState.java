/** Version E open-menu height (read * 57876773), and the clock under another name. */
public class ObjectState {
	static int menuHeight;

	/** Milliseconds of the client clock; see Clock.now. */
	static long now(byte guard) {
		return Clock.now(0);
	}
}
