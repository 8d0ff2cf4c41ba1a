/**
 * Static holder. setGameState: the name the version E interface code uses for the game-state
 * switch, DefinitionLoader.setGameState.
 */
public class ClientLogic {
	static void setGameState(int state, int guard) {
		DefinitionLoader.setGameState(state, -573698173);
	}
}
