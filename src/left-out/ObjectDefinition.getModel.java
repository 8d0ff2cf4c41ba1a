// Out of the build: version A rendering of the component getter getModel, from ObjectDefinition (the A component copy, out of the role: the built component is ObjectDefinition3, whose getters are getModelWithFlags, getSlotModel, getSprite and getEntityModel); the file stays in the build for its statics.
  public Model getModel(Animation animation, int frame, boolean alternate, ModelProvider provider, int check) {
    // Picks a model type and id from one of two field pairs and returns the lit mesh from
    // meshCache. On a cache miss it builds the mesh from the source the type selects, lights it
    // and stores it, and last it applies any animation frame. Every test of check on a reached
    // path demands -311161787, or it throws IllegalStateException, which the catch below wraps
    // too.
    try {
      // Reset first, so that on a null result a true flag means the source data was not available,
      // while false means no model is configured.
      CacheMiss = false;
      int id;
      int type;
      if (alternate) {
        if (check != -311161787)
          throw new IllegalStateException();
        type = modelTypeA * -99528903;
        id = -1370101061 * modelIdA;
      } else {
        type = modelTypeB * -653517955;
        id = modelIdB * 1540920241;
      }
      // Type 0 means nothing to draw: null is returned without touching the cache or setting
      // CacheMiss.
      if (type == 0) {
        if (check != -311161787)
          throw new IllegalStateException();
        return null;
      }
      if (type == 1) {
        if (check != -311161787)
          throw new IllegalStateException();
        // For type 1 an id of -1 marks an unset model; other types skip this test.
        if (-1 == id) {
          if (check != -311161787)
            throw new IllegalStateException();
          return null;
        }
      }
      // The key puts the type from bit 16 up and the id below it, so type 1 with id 500 gives
      // 65536 + 500 = 66036; types stay apart only while the id fits in 16 bits.
      Model model = (Model) meshCache.get(id + (type << 16));
      if (model == null) {
        if (check != -311161787)
          throw new IllegalStateException();
        if (type == 1) {
          if (check != -311161787)
            throw new IllegalStateException();
          ModelData data = ModelData.load(meshArchive, id, 0);
          if (null == data) {
            if (check != -311161787)
              throw new IllegalStateException();
            CacheMiss = true;
            return null;
          }
          // Types 1 to 3 all light with these fixed values; only type 4 shifts ambient and
          // contrast from its definition.
          model = data.light(64, 768, -50, -10, -50);
        }
        if (type == 2) {
          ModelData data = PacketBuffer.getModelSource(id, -1227977539).getModelData(-334801768);
          if (data == null) {
            if (check != -311161787)
              throw new IllegalStateException();
            CacheMiss = true;
            return null;
          }
          model = data.light(64, 768, -50, -10, -50);
        }
        // Type 3 ignores id and asks the caller's provider; a null provider returns null without
        // flagging a cache miss.
        if (3 == type) {
          if (provider == null) {
            if (check != -311161787)
              throw new IllegalStateException();
            return null;
          }
          ModelData data = provider.getModelData(-752731308);
          if (data == null) {
            if (check != -311161787)
              throw new IllegalStateException();
            CacheMiss = true;
            return null;
          }
          model = data.light(64, 768, -50, -10, -50);
        }
        if (type == 4) {
          if (check != -311161787)
            throw new IllegalStateException();
          ModelDefinition definition = ModelDefinitions.get(id, 2012279813);
          ModelData data = definition.getModelData(10, (byte) 5);
          if (null == data) {
            if (check != -311161787)
              throw new IllegalStateException();
            CacheMiss = true;
            return null;
          }
          // The definition's offsets are added to the base ambient 64 and contrast 768 used by the
          // other types.
          model = data.light(64 + definition.ambient * -1284856015, 768 + -593549103 * definition.contrast, -50, -10,
              -50);
        }
        // Stored under the same key the lookup used, so the next call for this type and id skips
        // the build.
        meshCache.put(model, id + (type << 16));
      }
      // The frame is applied after the store, so the cache entry is keyed only by type and id and
      // the frame is applied again on every call.
      if (animation != null)
        model = animation.applyFrame(model, frame, 1584798500);
      return model;
    } catch (RuntimeException re) {
      // Any RuntimeException from the body is rethrown through wrapError with a fixed tag.
      throw BufferedBlockStream.wrapError(re, "ec.i(" + ')');
    }
  }
