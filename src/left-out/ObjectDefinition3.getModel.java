// Out of the build: variant copy getModel(boolean) of the component sprite getter from ObjectDefinition3 (version B), with odd constants; the built one is getModelWithFlags; nothing calls this one.
    public Model getModel(boolean alternate) {
        // Cleared on entry so the caller can tell afterwards whether this call failed to load; it
        // is set true only when the archive fetch below returns null, not when the id is -1.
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
        // The cache key keeps the transforms apart from the id: model id in the low bits, shadow
        // level from bit 36, fog flag at bit 38, alternate flag at bit 39 and packed extra from
        // bit 40. For example, id 5 with only fog set gives 5 + 2^38, so it never shares an entry
        // with plain id 5.
        long key = ((this.altModelFlag ? 1L : 0L) << 39) + (((long) (-927795629 * this.shadowLevel) << 36) + modelId + ((this.hasFog ? 1L : 0L) << 38))
                + ((long) (-428991899 * this.packedExtra) << 40);
        Model model = (Model) modelCache.get(key);
        if (model != null) {
            return model;
        }
        // A failed fetch is not cached, so a later call tries the archive again.
        Model loaded = LocDefinition4.fetchPart(modelArchive, modelId, 0, 1822617028);
        if (null == loaded) {
            cacheMissed = true;
            return null;
        }
        // The transforms run in this fixed order and the cache keeps the transformed model. For
        // example, shadow level 2 gives pad(2), then addBorder(1), then addBorder(16777215).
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
