// Out of the build: variant copy getSlotModelChecked of a component getter from ObjectDefinition3 (version B), with odd constants; the built getters are getModelWithFlags (sprite), getSlotModel, getSprite (font) and getEntityModel; nothing calls this one.
    public Model getSlotModelChecked(int slot, byte guard) {
        try {
            // Cleared on entry; it is set true only when the slot's model fails to load. An empty,
            // negative or out-of-range slot leaves it false.
            cacheMissed = false;
            // A negative slot, or one at or past modelIds.length, falls through to the null return
            // at the end.
            if (slot >= 0) {
                if (guard != 16) {
                    throw new IllegalStateException();
                }
                if (slot < this.modelIds.length) {
                    int modelId = this.modelIds[slot];
                    // A slot entry of -1 marks an empty slot and gives null without touching the
                    // cache.
                    if (modelId == -1) {
                        if (guard != 16) {
                            throw new IllegalStateException();
                        }
                        return null;
                    }
                    // This cache is keyed by the bare model id, with no transform bits added.
                    Model model = (Model) modelCache.get(modelId);
                    if (null != model) {
                        if (guard != 16) {
                            throw new IllegalStateException();
                        }
                        return model;
                    }
                    // Only a successful load is cached. A null result sets cacheMissed and is
                    // returned as is, so a later call retries.
                    Model loaded = LocDefinition4.fetchPart(modelArchive, modelId, 0, 1822617028);
                    if (null != loaded) {
                        if (guard != 16) {
                            throw new IllegalStateException();
                        }
                        modelCache.insert(loaded, modelId);
                    } else {
                        cacheMissed = true;
                    }
                    return loaded;
                }
                if (guard != 16) {
                    throw new IllegalStateException();
                }
            }
            return null;
        } catch (RuntimeException runtimeException) {
            // Any RuntimeException is rethrown wrapped with a tag naming this method.
            throw Projectile.wrapException(runtimeException, "eq.b(" + ')');
        }
    }
