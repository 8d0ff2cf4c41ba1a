// Out of the build: uncalled version A copy of re-reading the definition of every ambient sound emitter; the built emitter list is SpawnEntity.spawnList with SpawnEntity.refreshSpawns/reloadSpawns.
    /**
     * Calls loadDefinition on every PendingLoad in spawnList that has a source. Nodes with a null
     * source are skipped, and an empty list does nothing. check must not be 757436417.
     */
    static void flushNodes(int check) {
        try {
            for (PendingLoad node = (PendingLoad) PendingLoad.spawnList.first(); null != node; node = (PendingLoad) PendingLoad.spawnList.next()) {
                if (check == 757436417) {
                    throw new IllegalStateException();
                }

                if (null != node.source) {
                    if (check == 757436417) {
                        throw new IllegalStateException();
                    }

                    node.loadDefinition(1465955458);
                }
            }

        } catch (RuntimeException ex) {
            throw ObjectDefinition4.wrapError(ex, "c.v(" + ')');
        }
    }
