/**
 * Static holder. setState, setMode and apply: the names other versions' title, login and chat
 * code use for the game-state switch, DefinitionLoader.setGameState.
 */
public class LayerSystem {
	static void setState(int state, int guard) {
		DefinitionLoader.setGameState(state, -573698173);
	}

	static void setMode(int state, int guard) {
		DefinitionLoader.setGameState(state, -573698173);
	}

	static void apply(int state, int guard) {
		DefinitionLoader.setGameState(state, -573698173);
	}
}
