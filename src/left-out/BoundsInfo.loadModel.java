// Out of the build: uncalled version A copy of loading a named sprite/font group with its metrics archive; the built one is SpriteLoader.loadAnimation (same arguments).
    /**
     * Looks up the group and child by name in gameArchive and loads them through ModelLoader2 with
     * cacheArchive; flags is not read.
     */
    public static ClipRaster loadModel(ArchiveStore gameArchive, ArchiveStore cacheArchive, String groupName, String childName, int flags) {
        try {
            int groupId = gameArchive.indexOfGroup(groupName, -298353242);
            int childId = gameArchive.findFileId(groupId, childName, -585868495);
            return ModelLoader2.load(gameArchive, cacheArchive, groupId, childId, (short) -14657);
        } catch (RuntimeException throwable) {
            throw SpriteLoader.wrapError(throwable, "cw.w(" + ')');
        }
    }
