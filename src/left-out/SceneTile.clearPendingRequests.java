// Out of the build: uncalled version E hand-over of a pending request (RequestFlusher, VariantTable.pendingRequest: no file declares them or shows their type).
    /**
     * The pending request is moved, not copied. The source is cleared so the same request cannot
     * be handed over twice.
     */
    static final void clearPendingRequests(int check) {
        try {
            if (720308323 * client.pendingLogin > 0) {
                if (check >= -1480647147) {
                    throw new IllegalStateException();
                }
                RequestFlusher.flush(-2041078488);
            } else {
                StateManager.setGameState(40, -1688260103);
                ColorUtil.pending = VariantTable.pendingRequest;
                VariantTable.pendingRequest = null;
            }
        } catch (RuntimeException exception) {
            throw ExceptionReporter.wrap(exception, new StringBuilder().append("o.g(").append(')').toString());
        }
    }
