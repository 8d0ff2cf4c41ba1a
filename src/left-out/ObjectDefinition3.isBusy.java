// Out of the build: uncalled copy of StreamLoader.isBusy (music state, same constant 741102943 on ClientState.pendingCount); the built one is StreamLoader.isBusy.
    /**
     * Returns true while ClientState.pendingCount is nonzero; otherwise the answer comes from
     * GameSession.current.isReady. guard must not equal 1523473032.
     */
    public static boolean isBusy(int guard) {
        try {
            if (741102943 * ClientState.pendingCount != 0) {
                if (guard == 1523473032) {
                    throw new IllegalStateException();
                }
                return true;
            }
            return GameSession.current.isReady(-782941631);
        } catch (RuntimeException runtimeException) {
            throw Projectile.wrapException(runtimeException, "eq.w(" + ')');
        }
    }
