// Out of the build: variant copy getEntityModelAlt of a component getter from ObjectDefinition3 (version B), with odd constants; the built getters are getModelWithFlags (sprite), getSlotModel, getSprite (font) and getEntityModel; nothing calls this one.
    public LitModel getEntityModelAlt(LocDefinition4 transformer, int frame, boolean alternate, Appearance appearance) {
        // Cleared on entry, so after a null return a set flag means a load failed and a clear flag
        // means there was nothing to build.
        cacheMissed = false;
        int id;
        int type;
        if (alternate) {
            type = 926662767 * this.secondaryType;
            id = 164360547 * this.secondaryLocation;
        } else {
            type = 610395339 * this.primaryType;
            id = this.primaryLocation * 1418725555;
        }
        if (type == 0) {
            return null;
        }
        // Type 0 means no model, and type 1 with id -1 is treated the same way; the other types go
        // on even when id is -1.
        if (1 == type && id == -1) {
            return null;
        }
        // The key puts the type above the low 16 bits of the id, so type 2 id 5 gives 131077;
        // getEntityModelDefault builds the same key, so the two share entries.
        LitModel model = (LitModel) entityModelCache.get(id + (type << 16));
        if (model == null) {
            if (1 == type) {
                Model2 base = Model2.load(entityArchive, id, 0);
                if (null == base) {
                    cacheMissed = true;
                    return null;
                }
                model = base.light(64, 768, -50, -10, -50);
            }
            if (type == 2) {
                Model2 base = ErrorReporter.lookup(id, -843868633).getBodyModel((byte) 0);
                if (base == null) {
                    cacheMissed = true;
                    return null;
                }
                model = base.light(64, 768, -50, -10, -50);
            }
            // A null appearance returns null without setting cacheMissed, yet the built model is
            // cached by type and id alone, whatever appearance later calls pass.
            if (type == 3) {
                if (null == appearance) {
                    return null;
                }
                Model2 base = appearance.getModel(1110772067);
                if (null == base) {
                    cacheMissed = true;
                    return null;
                }
                model = base.light(64, 768, -50, -10, -50);
            }
            if (type == 4) {
                ArchiveHolder archiveHolder = ClientUtil.getArchiveHolder(id, (short) -4186);
                Model2 base = archiveHolder.getModel(10, 1831135675);
                if (base == null) {
                    cacheMissed = true;
                    return null;
                }
                // Type 4 adds the holder's ambient and contrast offsets to the base 64 and 768
                // that the other types use.
                model = base.light(64 + archiveHolder.ambientOffset * 961120259, 1271497005 * archiveHolder.contrastOffset + 768, -50, -10, -50);
            }
            // Each failed load above returns before this insert, so the next call retries it.
            entityModelCache.insert(model, (type << 16) + id);
        }
        // The cache keeps the model as lit, and the transformer runs after the lookup on each
        // call.
        if (transformer != null) {
            model = transformer.applySecondary(model, frame, (byte) -107);
        }
        return model;
    }
