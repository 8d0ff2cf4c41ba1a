// Out of the build: version C rendering of the component getter getLitModel, from LocationDefinition (the C component copy, out of the role: the built component is ObjectDefinition3); the file stays in the build for its statics.
    public Model getLitModel(MapObjectDef sequence, int frame, boolean active, PlayerAppearance appearance) {
        // Cleared first so the flag reports only this call: it ends true only when a model-data
        // load below comes back null.
        cacheMiss = false;
        int modelKind;
        int modelId;
        // The active flag picks which pair of fields supplies the kind and the id.
        if (active) {
            modelKind = modelIdC * -565921727;
            modelId = -394223831 * modelIdA;
        } else {
            modelKind = modelIdE * -1873872195;
            modelId = 2030124439 * modelIdB;
        }
        // Kind 0 means no model, and kind 1 with id -1 has nothing to load, so both return null
        // without touching the cache or the flag.
        if (0 == modelKind) {
            return null;
        }
        if (1 == modelKind && -1 == modelId) {
            return null;
        }
        // Kind and id share one cache key, with the kind in the bits from 16 up: kind 2 with id 5
        // gives 131072 + 5 = 131077.
        Model model = (Model) compositeCache.get(modelId + (modelKind << 16));
        if (model == null) {
            if (modelKind == 1) {
                ModelData data = ModelData.load(ModelStore.archive, modelId, 0);
                if (data == null) {
                    cacheMiss = true;
                    return null;
                }
                model = data.light(64, 768, -50, -10, -50);
            }
            if (2 == modelKind) {
                ModelData data = NpcLoader.get(modelId, 1996053047).getHeadModel((byte) 115);
                if (null == data) {
                    cacheMiss = true;
                    return null;
                }
                model = data.light(64, 768, -50, -10, -50);
            }
            if (3 == modelKind) {
                // A null appearance returns null but leaves cacheMiss false, unlike the failed
                // loads.
                if (null == appearance) {
                    return null;
                }
                ModelData data = appearance.getHeadModel((byte) -34);
                if (null == data) {
                    cacheMiss = true;
                    return null;
                }
                model = data.light(64, 768, -50, -10, -50);
            }
            if (modelKind == 4) {
                ItemDefinition item = ItemDefinition.get(modelId);
                ModelData data = item.getModelData(10, 1828639453);
                if (null == data) {
                    cacheMiss = true;
                    return null;
                }
                // Item models add the item's ambient and contrast to the base values that the
                // other kinds pass to light.
                model = data.light(64 + -1194292751 * item.ambient, 1777919357 * item.contrast + 768, -50, -10, -50);
            }
            compositeCache.put(model, modelId + (modelKind << 16));
        }
        // Animation runs after the cache step, so the cache key depends only on kind and id, never
        // on the sequence or frame.
        if (null != sequence) {
            model = sequence.animate(model, frame, (byte) -9);
        }
        return model;
    }
