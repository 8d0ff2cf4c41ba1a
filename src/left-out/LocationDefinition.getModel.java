// Out of the build: version C rendering of the component getter getModel, from LocationDefinition (the C component copy, out of the role: the built component is ObjectDefinition3); the file stays in the build for its statics.
    /**
     * Follows the same steps and lighting values as getAnimatedModel. Any guard of -473111748 or
     * above throws on most paths.
     */
    public Model getModel(MapObjectDef sequence, int frame, boolean active, PlayerAppearance appearance, int guard) {
        // Any RuntimeException raised in the body, including the guard's IllegalStateException, is
        // rethrown through ErrorReporter.wrap with the tag built at the end.
        try {
            // cacheMiss is cleared on every call. It becomes true only when a loader returns no
            // data, not for kind 0, id -1 or a missing appearance.
            cacheMiss = false;
            int modelKind;
            int modelId;
            // active picks the C/A field pair and otherwise the E/B pair. Each stored field is
            // multiplied by its constant to give the working kind and id.
            if (active) {
                if (guard >= -473111748) {
                    throw new IllegalStateException();
                }
                modelKind = modelIdC * -565921727;
                modelId = -394223831 * modelIdA;
            } else {
                modelKind = modelIdE * -1873872195;
                modelId = 2030124439 * modelIdB;
            }
            // Kind 0 means there is no model, and null is returned before the cache is consulted.
            if (0 == modelKind) {
                if (guard >= -473111748) {
                    throw new IllegalStateException();
                }
                return null;
            }
            if (1 == modelKind) {
                if (guard >= -473111748) {
                    throw new IllegalStateException();
                }
                // Kind 1 with id -1 also gives null without a cache lookup.
                if (-1 == modelId) {
                    if (guard >= -473111748) {
                        throw new IllegalStateException();
                    }
                    return null;
                }
            }
            // The cache key puts the kind above bit 16 and the id below it. For example, kind 2
            // with id 5 gives 131072 + 5 = 131077.
            Model model = (Model) compositeCache.get(modelId + (modelKind << 16));
            if (model == null) {
                if (guard >= -473111748) {
                    throw new IllegalStateException();
                }
                // Each kind from 1 to 4 loads its own ModelData and lights it. A null result from
                // the loader ends the call with cacheMiss set.
                if (modelKind == 1) {
                    if (guard >= -473111748) {
                        throw new IllegalStateException();
                    }
                    ModelData data = ModelData.load(ModelStore.archive, modelId, 0);
                    if (data == null) {
                        if (guard >= -473111748) {
                            throw new IllegalStateException();
                        }
                        cacheMiss = true;
                        return null;
                    }
                    // Kinds 1 to 3 are lit with the same fixed values of 64 and 768.
                    model = data.light(64, 768, -50, -10, -50);
                }
                if (2 == modelKind) {
                    if (guard >= -473111748) {
                        throw new IllegalStateException();
                    }
                    ModelData data = NpcLoader.get(modelId, -137084291).getHeadModel((byte) 117);
                    if (null == data) {
                        if (guard >= -473111748) {
                            throw new IllegalStateException();
                        }
                        cacheMiss = true;
                        return null;
                    }
                    model = data.light(64, 768, -50, -10, -50);
                }
                if (3 == modelKind) {
                    if (guard >= -473111748) {
                        throw new IllegalStateException();
                    }
                    // With no appearance, kind 3 returns null and leaves cacheMiss false, so the
                    // caller cannot tell this apart from kind 0.
                    if (null == appearance) {
                        if (guard >= -473111748) {
                            throw new IllegalStateException();
                        }
                        return null;
                    }
                    ModelData data = appearance.getHeadModel((byte) -54);
                    if (null == data) {
                        if (guard >= -473111748) {
                            throw new IllegalStateException();
                        }
                        cacheMiss = true;
                        return null;
                    }
                    model = data.light(64, 768, -50, -10, -50);
                }
                if (modelKind == 4) {
                    if (guard >= -473111748) {
                        throw new IllegalStateException();
                    }
                    ItemDefinition item = ItemDefinition.get(modelId);
                    ModelData data = item.getModelData(10, 1826612898);
                    // On this null-data path the guard is not checked, unlike the other early
                    // returns.
                    if (null == data) {
                        cacheMiss = true;
                        return null;
                    }
                    // The item's ambient and contrast are added to the base values. For example,
                    // an ambient of 10 gives 74.
                    model = data.light(64 + -1194292751 * item.ambient, 1777919357 * item.contrast + 768, -50, -10, -50);
                }
                // The cache holds the lit model before any animation, so the same entry serves
                // every frame.
                compositeCache.put(model, modelId + (modelKind << 16));
            }
            if (null != sequence) {
                // The animation is applied per call on the cached or freshly lit model, using the
                // given frame.
                model = sequence.animate(model, frame, (byte) 75);
            }
            return model;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("eu.y(").append(')').toString());
        }
    }
