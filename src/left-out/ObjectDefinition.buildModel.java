// Out of the build: version A rendering of the component getter buildModel, from ObjectDefinition (the A component copy, out of the role: the built component is ObjectDefinition3, whose getters are getModelWithFlags, getSlotModel, getSprite and getEntityModel); the file stays in the build for its statics.
  public Model buildModel(Animation animation, int frame, boolean alternate, ModelProvider provider) {
    CacheMiss = false;
    int type;
    int id;
    if (alternate) {
      type = modelTypeA * -99528903;
      id = -1370101061 * modelIdA;
    } else {
      type = modelTypeB * -653517955;
      id = modelIdB * 1540920241;
    }
    if (type == 0)
      return null;
    if (type == 1 && -1 == id)
      return null;
    Model model = (Model) meshCache.get(id + (type << 16));
    if (model == null) {
      if (type == 1) {
        ModelData data = ModelData.load(meshArchive, id, 0);
        if (null == data) {
          CacheMiss = true;
          return null;
        }
        model = data.light(64, 768, -50, -10, -50);
      }
      if (type == 2) {
        ModelData data = PacketBuffer.getModelSource(id, 117513260).getModelData(1897742286);
        if (data == null) {
          CacheMiss = true;
          return null;
        }
        model = data.light(64, 768, -50, -10, -50);
      }
      if (3 == type) {
        if (provider == null)
          return null;
        ModelData data = provider.getModelData(-1502334266);
        if (data == null) {
          CacheMiss = true;
          return null;
        }
        model = data.light(64, 768, -50, -10, -50);
      }
      if (type == 4) {
        ModelDefinition definition = ModelDefinitions.get(id, 2012519879);
        ModelData data = definition.getModelData(10, (byte) 66);
        if (null == data) {
          CacheMiss = true;
          return null;
        }
        model = data.light(64 + definition.ambient * -759607511, 768 + -593549103 * definition.contrast, -50,
            -10, -50);
      }
      meshCache.put(model, id + (type << 16));
    }
    if (animation != null)
      model = animation.applyFrame(model, frame, -474041009);
    return model;
  }
