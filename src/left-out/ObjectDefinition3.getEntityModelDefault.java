// Out of the build: variant copy getEntityModelDefault of a component getter from ObjectDefinition3 (version B), with odd constants; the built getters are getModelWithFlags (sprite), getSlotModel, getSprite (font) and getEntityModel; nothing calls this one.
    public LitModel getEntityModelDefault(LocDefinition4 transformer, int frame, boolean alternate, Appearance appearance) {
        // Same flow as the other model getters: choose a type and id pair, return null for type 0
        // or for type 1 with id -1, and look in entityModelCache. On a miss, build from one of
        // four sources, light and insert; any transformer is applied last.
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
        if (1 == type && id == -1) {
            return null;
        }
        // The key is (type << 16) + id, the same value insert uses below.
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
                // Type 2 looks up the id through ErrorReporter.lookup and takes its body model.
                Model2 base = ErrorReporter.lookup(id, -1426794870).getBodyModel((byte) 0);
                if (base == null) {
                    cacheMissed = true;
                    return null;
                }
                model = base.light(64, 768, -50, -10, -50);
            }
            if (type == 3) {
                // Type 3 depends on the caller's appearance; null returns null without setting
                // cacheMissed.
                if (null == appearance) {
                    return null;
                }
                Model2 base = appearance.getModel(1539089163);
                if (null == base) {
                    cacheMissed = true;
                    return null;
                }
                model = base.light(64, 768, -50, -10, -50);
            }
            if (type == 4) {
                ArchiveHolder archiveHolder = ClientUtil.getArchiveHolder(id, (short) -5552);
                Model2 base = archiveHolder.getModel(10, 1831135675);
                if (base == null) {
                    cacheMissed = true;
                    return null;
                }
                // Type 4 adds the holder's ambient and contrast offsets to the base 64 and 768.
                model = base.light(64 + archiveHolder.ambientOffset * 961120259, 1271497005 * archiveHolder.contrastOffset + 768, -50, -10, -50);
            }
            entityModelCache.insert(model, (type << 16) + id);
        }
        // The transformer works on the cached base model, so the cache holds the untransformed
        // model.
        if (transformer != null) {
            model = transformer.applySecondary(model, frame, (byte) 3);
        }
        return model;
    }
