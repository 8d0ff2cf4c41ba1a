// Out of the build: version E copy of the group-load script dispatch from RegionTileLoader; nothing calls it. The built copy is ScriptVm.fireScriptsOnInit.
    /**
     * Does nothing when groupId is -1 or its flag is not set. Every entry in the group must be
     * non-null, because each actor's listener is read. Actors without a listener are skipped; each
     * other actor gets its own queued DialogState.
     */
    static void dispatchEvents(int groupId, int check) {
        try {
            if (-1 != groupId && BitFlags.isSet(groupId, 1445186325)) {
                Actor[] actors = Actor.actorGroups[groupId];

                for (int index = 0; index < actors.length; ++index) {
                    if (check == -398604388) {
                        throw new IllegalStateException();
                    }
                    Actor actor = actors[index];
                    if (null != actor.listener) {
                        DialogState state = new DialogState();
                        state.actor = actor;
                        state.listener = actor.listener;
                        Actor.enqueue(state, 2000000, 532355784);
                    }
                }
            }
        } catch (RuntimeException exception) {
            throw ExceptionReporter.wrap(exception, new StringBuilder().append("l.x(").append(')').toString());
        }
    }
