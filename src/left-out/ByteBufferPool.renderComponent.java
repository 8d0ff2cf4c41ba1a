// Out of the build: uncalled version C start of the interface load-script run (CollisionMap.queueSceneObjects, also out); the built run is EntityRenderer.processPendingEntities.
    static final void renderComponent(int id, int subID, byte expectedSeed)
    {
        try {
            // When the entries for id are not loaded yet, nothing is queued. Callers are expected
            // to try again later, and an expectedSeed of 0 throws on this path.
            if (!ArchiveStore.loadEntries(id, -1764806403)) {
                if (expectedSeed == 0) {
                    throw new IllegalStateException();
                }
                return;
            } else {
                CollisionMap.queueSceneObjects(LocationDefinition.definitions[id], subID, -1128005989);
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "dq.ck(" + ')');
        }
    }