// Out of the build: version A copy of the built pump of both PCM devices during long loads, Decompressor.refreshClient (music player, then effects player, each when non-null); it used the out-of-build device copy AudioStream. ClientState.disposeStreams now calls the built one.
    /**
     * Fills whichever of the two streams exists, since either may be null. A non-null active
     * stream requires guard -460241105.
     */
    static final void disposeStreams(int guard) {
        try {
            if (null != AudioStream.activeStream) {
                if (guard != -460241105) {
                    throw new IllegalStateException();
                }
                AudioStream.activeStream.fill((byte) -128);
            }
            if (ItemDefinition.secondaryStream != null) {
                ItemDefinition.secondaryStream.fill((byte) -90);
            }
        } catch (RuntimeException e) {
            throw ErrorHandler.wrapError(e, new StringBuilder().append("cn.e(").append(')').toString());
        }
    }

