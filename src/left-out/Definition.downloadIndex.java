// Out of the build: uncalled copy of the preferences-file reader; the built one is SettingsStore.loadSettings.
    static SettingsStore downloadIndex(int i) {
        try {
            RandomFileBuffer randomfilebuffer = null;
            // The store starts as a default SettingsStore, so a missing, short or unreadable file
            // still yields a usable store with defaults.
            SettingsStore settingsstore = new SettingsStore();
            try {
                randomfilebuffer = BitBuffer.openPreferenceFile("", Timing.worldState.path, false, (byte) 13);
                byte[] bytes = new byte[(int) randomfilebuffer.lengthChecked((byte) 36)];
                int j;
                // readChecked may return fewer bytes than asked, so k advances by each count j
                // until the array is full; a 100-byte file read as 60 then 40 takes two passes.
                for (int k = 0; k < bytes.length; k += j) {
                    if (i <= 741141489) {
                        throw new IllegalStateException();
                    }
                    j = randomfilebuffer.readChecked(bytes, k, bytes.length - k, -1157782299);
                    // A -1 before the array is full means the file ended early; the IOException is
                    // swallowed by the catch below, and the default store is returned.
                    if (-1 == j) {
                        if (i <= 741141489) {
                            throw new IllegalStateException();
                        }
                        throw new IOException();
                    }
                }
                settingsstore = new SettingsStore(new PacketBuffer(bytes));
            } catch (Exception exception) {
            }
            // Closing has its own try, so a failure while closing cannot replace the store already
            // built.
            try {
                if (randomfilebuffer != null) {
                    if (i <= 741141489) {
                        throw new IllegalStateException();
                    }
                    randomfilebuffer.closeChecked(676981762);
                }
            } catch (Exception exception) {
            }
            return settingsstore;
        } catch (RuntimeException runtimeexception) {
            throw SpriteLoader.wrapError(runtimeexception, "r.z(" + ')');
        }
    }
