// Out of the build: uncalled version A copy of resetting the animation counters of every component of an interface group (Terrain.clearEntries is the C copy, also out); no built caller.
    static final void resetCounters(int i, byte code) {
        try {
            // An unprepared group returns without changes. code must be 2, or the method throws.
            if (!EventPump.prepareGroup(i, 1807453085)) {
                if (code != 2) {
                    throw new IllegalStateException();
                }
                return;
            }
            ObjectDefinition[] definitions = ObjectDefinition.definitions[i];
            for (int index = 0; index < definitions.length; index++) {
                if (code != 2) {
                    throw new IllegalStateException();
                }
                ObjectDefinition definition = definitions[index];
                if (null == definition) {
                    if (code != 2) {
                        throw new IllegalStateException();
                    }
                } else {
                    // Zeroes the bounds of every defined object in group i; null slots are
                    // skipped.
                    definition.boundsMinY = 0;
                    definition.boundsMinZ = 0;
                }
            }
        } catch (RuntimeException throwable) {
            throw SpriteLoader.wrapError(throwable, "cw.cr(" + ')');
        }
    }
