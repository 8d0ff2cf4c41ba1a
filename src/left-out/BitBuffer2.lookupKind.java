// Out of the build: version B lookup of the chat message after a given message id (its timestamp), from BitBuffer2; nothing calls it, and its holders (SceneryRegistry) are not built.
    /**
     * Returns -1 when there is no definition or when its link is the spawn queue sentinel. A
     * caller-supplied a other than the expected constant throws in those cases.
     */
    static int lookupKind(int id, int a) {
        try {
            TimedDefinition def = (TimedDefinition) SceneryRegistry.sceneryDefs.get(id);
            if (def == null) {
                if (a != -2056981724) {
                    throw new IllegalStateException();
                }
                return -1;
            } else if (def.link == SceneryRegistry.spawnQueue.sentinel) {
                if (a != -2056981724) {
                    throw new IllegalStateException();
                }
                return -1;
            } else {
                return ((TimedDefinition) def.link).timestamp * -1466048779;
            }
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("db.m(").append(')').toString());
        }
    }
