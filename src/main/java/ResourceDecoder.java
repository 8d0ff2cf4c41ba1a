/** Version B's name of the build of a sprite from the decoded sprite tables (SpriteLoader.buildFrameFromStatics, the tables SpriteLoader.parseArchive fills). */
public class ResourceDecoder {

	static Sprite loadSprite(byte guard) {
		return SpriteLoader.buildFrameFromStatics();
	}
}
