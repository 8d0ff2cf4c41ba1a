// Out of the build: version E copy of a sprite-group load, from ScreenMode; nothing calls it (P4 builds the sprite loaders).
    /**
     * The file name is resolved inside the group found by name, so the same file name in another
     * group is never picked.
     */
    public static Sprite[] lookupModels(ArchiveStore store, String groupName, String fileName, int guard) {
        try {
            int groupId = store.getGroupIdByNameLocal(groupName, 1577968832);
        int fileId = store.getFileIdIn(groupId, fileName, -2018024081);
        return SceneBuilder.loadPlayerList(store, groupId, fileId, 908553151);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "h.k(" + ')');
        }
    }
