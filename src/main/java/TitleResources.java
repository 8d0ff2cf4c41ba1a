/**
 * A title-screen asset that ByteStore.setGameState drops with the others when the title screen
 * is left; nothing reads it.
 */
public class TitleResources {
	static Object unused;
}
