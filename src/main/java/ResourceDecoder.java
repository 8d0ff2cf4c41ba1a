/** Version B's name of the build of a sprite from the decoded sprite tables (Grade.loadSprite). */
public class ResourceDecoder {

	static Sprite loadSprite(byte guard) {
		return Grade.loadSprite(guard);
	}
}
