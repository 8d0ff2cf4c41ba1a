/** Version A name of SpriteLoader.buildFrameFromStatics (frame 0 of the sprite just decoded, as a true-colour sprite). */
public class SpriteBuilder {
	static Sprite build(byte guard) {
		return SpriteLoader.buildFrameFromStatics();
	}
}
