// Out of the build: uncalled version E copy of the chat-mode lookup by id over the three fixed modes (its caller, the E interpreter copy, is out); the built one is LoadStage.findByCode (SystemInfo.lookupMode).
    /**
     * Linear search over the three fixed instances. Returns null when no id matches.
     */
    public static Interpolator findModeById(int id, int mode) {
        try {
            Interpolator[] modes = {Interpolator.primary, Interpolator.secondary, Interpolator.tertiary};
            for (int index = 0; index < modes.length; index++) {
                if (mode <= -1966318227) {
                    throw new IllegalStateException();
                }
                Interpolator candidate = modes[index];
                if (1091940783 * candidate.id == id) {
                    return candidate;
                }
            }
            return null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("bw.n(").append(')').toString());
        }
    }
