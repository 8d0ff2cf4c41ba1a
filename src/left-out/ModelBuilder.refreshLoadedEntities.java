// Out of the build: uncalled; refreshes version A interface components (ObjectDefinition.groups, out of role); the built component is ObjectDefinition3.
    @SuppressWarnings("all")
    static void refreshLoadedEntities(int guard) {
        // Walks every node in client.nodeList. A node whose id passes ArrowSprites.isLoaded and
        // whose definition group is not active has its cached definition refreshed.
        try {
            for (LinkedNode node = (LinkedNode) client.nodeList.first(); null != node; node = (LinkedNode) client.nodeList.next()) {
                if (guard != -345931881)
                    throw new IllegalStateException();
                // The id chooses the ObjectDefinition.groups entry, while node.key, narrowed with
                // an int cast, is the lookup key for the cached definition; the two are separate
                // fields.
                int id = -698817353 * node.id;
                if (ArrowSprites.isLoaded(id, 281515977)) {
                    if (-345931881 != guard)
                        return;
                    // Because active starts as true, a group that is empty or holds only null
                    // entries counts as active and is never refreshed.
                    boolean active = true;
                    ObjectDefinition[] objectDefs = ObjectDefinition.groups[id];
                    // the first non-null entry decides
                    for (int index = 0; index < objectDefs.length; index++) {
                        if (objectDefs[index] != null) {
                            if (guard != -345931881)
                                throw new IllegalStateException();
                            active = objectDefs[index].active;
                            break;
                        }
                    }
                    if (!active) {
                        if (-345931881 != guard)
                            return;
                        ObjectDefinition def = CoreUtil.getCachedEntry
                                ((int) node.key, (byte) -1);
                        // When CoreUtil.getCachedEntry finds no definition for the key, the node
                        // is skipped.
                        if (null != def) {
                            if (-345931881 != guard)
                                throw new IllegalStateException();
                            ArrowSprites.refresh(def, 1692337548);
                        }
                    }
                }
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "av.cr(" + ')');
        }
    }
