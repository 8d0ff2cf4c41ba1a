// Out of the build: uncalled version E values() of a ten-constant enum (StateKind) that no file declares or uses.
    /**
     * Builds a new array on every call, with ten kinds in this fixed order. A caller can modify
     * its copy without affecting any other caller.
     */
    public static StateKind[] buildStateArray(int check) {
        try {
            return new StateKind[]{StateKind.ALPHA, StateKind.BETA, StateKind.GAMMA, StateKind.DELTA, StateKind.EPSILON, StateKind.ZETA, StateKind.ETA, StateKind.THETA, StateKind.IOTA, StateKind.KAPPA};
        } catch (RuntimeException exception) {
            throw ExceptionReporter.wrap(exception, new StringBuilder().append("l.n(").append(')').toString());
        }
    }
