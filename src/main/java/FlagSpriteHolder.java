/** Version A name of the world-list country flags (sl_flags); DefinitionLoader clears them as ByteCodec.cacheSlots. */
public class FlagSpriteHolder {
	static Sprite[] cacheSlots;
}
