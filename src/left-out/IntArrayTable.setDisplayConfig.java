// Out of the build: copy of the music-track start (archive, group, file, volume); its callers were pointed at the built one, StreamLoader.setRequestSecond (P6).
    /**
     * Overwrites the shared archive reference and the related globals in one call, replacing
     * whatever an earlier call stored.
     */
    public static void setDisplayConfig(ArchiveStore archive, int stateId, int lastUpdate, int counter, boolean ready, int check) {
        try {
            LoginState.stateCode = -771978757;
            LocationDefinition.configArchiveRef = archive;
            LoginState.stateId = stateId * -2020957493;
            ChatMessage.lastUpdate = -1300146319 * lastUpdate;
            AppletBootstrap.counter = counter * 495527089;
            ArchiveValidator.ready = ready;
            FileDefinition.loadCount = 1706374896;
        } catch (RuntimeException ex) {
            throw ObjectDefinition4.wrapError(ex, "ci.z(" + ')');
        }
    }
