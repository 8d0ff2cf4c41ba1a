// Out of the build: version E reset of the fade globals (FadeState, SpriteLoader.fadeDir, StateManager.boosted, DialogState.fading); the version E game-state switch StateManager.setGameState called it (its body is out; the built switch is DefinitionLoader.setGameState).
    /**
     * Puts the fade globals and the boosted counter back to their starting values. Only delay is
     * used; check is never read.
     */
    public static void resetGlobals(int delay, int check) {
        try {
            FadeState.fadeStep = -1691942381;
            FadeState.fadeBuffer = null;
            SpriteLoader.fadeDir = -1882689333;
            FadeState.fadeProgress = -1245048709;
            StateManager.boosted = 0;
            DialogState.fading = false;
            FadeState.fadeDelay = delay * 343560839;
        } catch (RuntimeException exception) {
            throw ExceptionReporter.wrap(exception, new StringBuilder().append("l.m(").append(')').toString());
        }
    }
