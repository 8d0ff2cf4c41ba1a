// Out of the build: uncalled version A copy of starting a component drag (pending component, its parent, press point); typed on the A component; the built copy is ObjectDefinition3.startDrag (ActionProcessor.processPendingActions starts the item drag).
    static final void setPendingTarget(ObjectDefinition objectdef, int i, int j, int k) {
        try {
            // A drag starts only when no object is pending. While one is pending, every field is
            // left unchanged.
            if (null == client.pendingObject) {
                if (k >= 1855026939) {
                    throw new IllegalStateException();
                } else if (!client.targetLocked) {
                    if (objectdef != null) {
                        if (k >= 1855026939) {
                            throw new IllegalStateException();
                        } else if (Projectile.resolveTail(objectdef, 1139991434) != null) {
                            client.pendingObject = objectdef;
                            client.pendingAnim = Projectile.resolveTail(objectdef, 1139991434);
                            // The press point is stored multiplied, as the pending fields are read
                            // back.
                            client.pendingX = i * -490689475;
                            client.pendingY = 1500368999 * j;
                            // The scene id and the pending flag are reset, so the new drag starts
                            // from zero.
                            SceneLoader.loadedSceneId = 0;
                            client.pendingFlag = false;
                            // When the load queue holds entries, the state of the last one is
                            // loaded (queue size 3 loads index 2).
                            if (client.loadQueueSize * 41640419 > 0) {
                                if (k >= 1855026939) {
                                    throw new IllegalStateException();
                                }
                                FileCache2.loadItemState(client.loadQueueSize * 41640419 - 1, (short) 32316);
                            }
                        } else if (k >= 1855026939) {
                            throw new IllegalStateException();
                        }
                    }
                } else if (k >= 1855026939) {
                    ;
                }
            }
        } catch (RuntimeException runtimeexception) {
            // Runtime failures are rethrown wrapped with this method's context.
            throw SpriteLoader.wrapError(runtimeexception, "q.ci(" + ')');
        }
    }
