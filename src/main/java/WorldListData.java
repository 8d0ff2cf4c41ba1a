/**
 * Version A names of the world list: the entries (ScenePainter.sceneBuffers in the loader) and the
 * star sprites (sl_stars, 0 members, 1 free; ScenePainter.sceneTextures in the unload).
 */
public class WorldListData {
	static WorldEntry[] sceneBuffers;
	static Sprite[] sceneTextures;
}
