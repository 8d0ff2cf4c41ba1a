// Out of the build: version B copy of the preferences save, from ColourTags. The built copy is SettingsStore.savePreferences; ColourTags.saveLocalFile now calls it.
    static void saveLocalFile(int controlFlow) {
        try {
            CacheFile cacheFile = null;
            try {
                // A failed open leaves cacheFile null, so the close step is skipped. Write errors
                // are swallowed as well.
                cacheFile = DrawerFallback.open("", client.cacheConfig.fileName, true, 1988545745);
                PacketBuffer buffer = Overlay.preferences.acquire((byte) 31);
                // Only bytes 0 up to the buffer's current position are written.
                cacheFile.writeBounded(buffer.data, 0, 842725347 * buffer.offset, 1061334100);
            } catch (Exception exception) {
            }

            // The close sits in its own try so that it still runs after a failed write.
            try {
                if (null != cacheFile) {
                    cacheFile.closeFile((byte) 96);
                }
            } catch (Exception exception_33_) {
            }
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrap(exception, new StringBuilder().append("i.e(").append(')').toString());
        }
    }
