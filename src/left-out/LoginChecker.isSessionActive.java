// Out of the build: uncalled version-A copy of the music-busy test on the music-state copy ClientState2 (out); the built one is StreamLoader.isWaiting.
    /**
     * Active whenever the state code is nonzero, and otherwise only while the buffer holds data.
     * In the nonzero case, i must exceed 1987037515 or it throws.
     */
    public static boolean isSessionActive(int i) {
        try {
            if (ClientState2.stateCode * -1267693905 != 0) {
                if (i <= 1987037515) {
                    throw new IllegalStateException();
                } else {
                    return true;
                }
            } else {
                return ClientState2.buffer.hasData(1290242231);
            }
        } catch (RuntimeException runtimeexception) {
            throw SpriteLoader.wrapError(runtimeexception, "t.k(" + ')');
        }
    }
