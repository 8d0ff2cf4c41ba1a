// Out of the build: a copy of the music fade-out step, from PriorityLevel; nothing calls it. The built music player is StreamLoader (P6).
    public static void cleanupState(int mode) {
        try {
            // Does anything only while TransferState.state holds this one value; any other state
            // returns at once.
            if (1 == TransferState.state * 741102943) {
                try {
                    if (mode == -476709301)
                        throw new IllegalStateException();
                    int i = LevelControl.active.getLevel(-361749951);
                    // A positive level on a running player is lowered by one FadeSettings.step and
                    // the method returns, so repeated calls fade out over several calls. A step
                    // past zero clamps to 0. Stop and reset run only on a later call that finds
                    // the level at 0 or the player not running.
                    if (i > 0) {
                        if (mode == -476709301)
                            return;
                        if (LevelControl.active.isRunning(-1068887311)) {
                            if (mode == -476709301)
                                return;
                            i -= 1337121021 * FadeSettings.step;
                            if (i < 0) {
                                if (mode == -476709301)
                                    throw new IllegalStateException();
                                i = 0;
                            }
                            LevelControl.active.setLevel(i, -879840259);
                            return;
                        }
                    }
                    // Once faded, the player is stopped and reset, and the state moves to the
                    // other value when a source is set, or to 0 when it is not. cacheFile and
                    // buffer are dropped in both cases.
                    LevelControl.active.stop(1873939513);
                    LevelControl.active.reset(-1711622093);
                    if (null != TransferState.source) {
                        TransferState.state = 2021821758;
                    } else
                        TransferState.state = 0;
                    CacheState.cacheFile = null;
                    TransferState.buffer = null;
                } catch (Exception exception) {
                    exception.printStackTrace();
                    LevelControl.active.stop(1769246913);
                    TransferState.state = 0;
                    CacheState.cacheFile = null;
                    TransferState.buffer = null;
                    TransferState.source = null;
                }
            }
        } catch (RuntimeException runtimeexception) {
            throw Projectile.wrapException(runtimeexception,
                    new StringBuilder().append("ed.m(").append(')').toString());
        }
    }
