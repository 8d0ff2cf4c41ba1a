// Out of the build: version C rendering of the component getter getAnimatedModel, from LocationDefinition (the C component copy, out of the role: the built component is ObjectDefinition3); the file stays in the build for its statics.
    public Model getAnimatedModel(MapObjectDef sequence, int frame, boolean active, PlayerAppearance appearance) {
        cacheMiss = false;
        int modelKind;
        int modelId;
        // The active flag decides which stored kind and id pair is used.
        if (active) {
            modelKind = modelIdC * -565921727;
            modelId = -394223831 * modelIdA;
        } else {
            modelKind = modelIdE * -1873872195;
            modelId = 2030124439 * modelIdB;
        }
        // A kind of 0, or kind 1 with id -1, gives null without setting cacheMiss.
        if (0 == modelKind) {
            return null;
        }
        if (1 == modelKind && -1 == modelId) {
            return null;
        }
        // Kind goes in the bits above 16 and id in the low 16 bits: kind 4 with id 10 gives 262144
        // + 10 = 262154, so ids of 65536 or more would collide with the next kind.
        Model model = (Model) compositeCache.get(modelId + (modelKind << 16));
        if (model == null) {
            if (modelKind == 1) {
                ModelData data = ModelData.load(ModelStore.archive, modelId, 0);
                if (data == null) {
                    // A null load sets cacheMiss, which tells a caller the data is still missing
                    // rather than absent by design.
                    cacheMiss = true;
                    return null;
                }
                model = data.light(64, 768, -50, -10, -50);
            }
            if (2 == modelKind) {
                ModelData data = NpcLoader.get(modelId, 1569684947).getHeadModel((byte) 118);
                if (null == data) {
                    cacheMiss = true;
                    return null;
                }
                model = data.light(64, 768, -50, -10, -50);
            }
            if (3 == modelKind) {
                // Kind 3 uses the given appearance's head model; a null appearance returns null
                // with cacheMiss still false.
                if (null == appearance) {
                    return null;
                }
                ModelData data = appearance.getHeadModel((byte) 26);
                if (null == data) {
                    cacheMiss = true;
                    return null;
                }
                model = data.light(64, 768, -50, -10, -50);
            }
            if (modelKind == 4) {
                ItemDefinition item = ItemDefinition.get(modelId);
                ModelData data = item.getModelData(10, 1619991971);
                if (null == data) {
                    cacheMiss = true;
                    return null;
                }
                // An item's ambient and contrast are added to the 64 and 768 base lighting values.
                model = data.light(64 + -1194292751 * item.ambient, 1777919357 * item.contrast + 768, -50, -10, -50);
            }
            compositeCache.put(model, modelId + (modelKind << 16));
        }
        // The animation comes after the cache lookup or store, so the cached entry is the model
        // before any sequence is applied.
        if (null != sequence) {
            model = sequence.animate(model, frame, (byte) 15);
        }
        return model;
    }
