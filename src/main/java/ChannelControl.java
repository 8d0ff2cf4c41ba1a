/**
 * Stops the music when the title screen is left, under the name ByteStore.setGameState uses
 * (see StreamLoader.reset; the argument is the fade limit).
 */
public class ChannelControl {

	static void reset(int limit, int unused) {
		StreamLoader.reset(limit);
	}
}
