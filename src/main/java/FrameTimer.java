/** Version A name of the game-state switch (DefinitionLoader.setGameState). */
public class FrameTimer {
    public static void reset(int state, int guard) {
        DefinitionLoader.setGameState(state, -573698173);
    }
}
