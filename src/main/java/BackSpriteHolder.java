/** Version A name of the world-list cell backgrounds (sl_back); DefinitionLoader clears them as AmbientSoundSpawner.soundTypes. */
public class BackSpriteHolder {
	static Sprite[] soundTypes;
}
