/**
 * Handle of cache index 9 (textures), opened in loading stage 30, and the game-state switch the loading stages call.
 */
public class StateRefs {
	static ChunkStore textureArchive;

	/** The game-state switch of this version: DefinitionLoader.setGameState. */
	static void setGameState(int state, int check) {
		DefinitionLoader.setGameState(state, check);
	}
}
