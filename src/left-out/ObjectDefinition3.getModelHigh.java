// Out of the build: variant copy getModelHigh of a component getter from ObjectDefinition3 (version B), with odd constants; the built getters are getModelWithFlags (sprite), getSlotModel, getSprite (font) and getEntityModel; nothing calls this one.
    public Model getModelHigh(boolean alternate) {
        cacheMissed = false;
        int modelId;
        if (alternate) {
            modelId = this.secondaryModelId * -681641505;
        } else {
            modelId = -1511853903 * this.primaryModelId;
        }
        if (-1 == modelId) {
            return null;
        }
        long key = ((this.altModelFlag ? 1L : 0L) << 39) + (((long) (-927795629 * this.shadowLevel) << 36) + modelId + ((this.hasFog ? 1L : 0L) << 38))
                + ((long) (-428991899 * this.packedExtra) << 40);
        Model model = (Model) modelCache.get(key);
        if (model != null) {
            return model;
        }
        Model loaded = LocDefinition4.fetchPart(modelArchive, modelId, 0, 1822617028);
        if (null == loaded) {
            cacheMissed = true;
            return null;
        }
        if (this.hasFog) {
            loaded.flip();
        }
        if (this.altModelFlag) {
            loaded.mirror();
        }
        if (this.shadowLevel * -927795629 > 0) {
            loaded.pad(-927795629 * this.shadowLevel);
        }
        if (-927795629 * this.shadowLevel >= 1) {
            loaded.addBorder(1);
        }
        if (this.shadowLevel * -927795629 >= 2) {
            loaded.addBorder(16777215);
        }
        if (-428991899 * this.packedExtra != 0) {
            loaded.addShadow(-428991899 * this.packedExtra);
        }
        modelCache.insert(loaded, key);
        return loaded;
    }
