// Out of the build: uncalled version C copy of MapObjectDef.resetCaches (itself out): Registry.active, the timestamp tables, Counters.pending.
    /**
     * Resets Registry.active, then zeroes the first 32 start and end times and sets the active
     * count to 0. Both timestamp arrays must hold at least 32 entries.
     */
    protected static final void clearMusicBuffers(int guard) {
        try {
            Registry.active.reset(1736368644);
            for (int index = 0; index < 32; index++) {
                if (guard <= 392642353) throw new IllegalStateException();
                Timestamps.startTimes[index] = 0L;
            }
            for (int index = 0; index < 32; index++) {
                if (guard <= 392642353) throw new IllegalStateException();
                Timestamps.endTimes[index] = 0L;
            }
            Counters.pending = 0;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("cr.pv(").append(')').toString());
        }
    }
