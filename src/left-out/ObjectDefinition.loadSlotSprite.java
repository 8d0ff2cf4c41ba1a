// Out of the build: version A rendering of the component getter loadSlotSprite, from ObjectDefinition (the A component copy, out of the role: the built component is ObjectDefinition3, whose getters are getModelWithFlags, getSlotModel, getSprite and getEntityModel); the file stays in the build for its statics.
  public Sprite loadSlotSprite(int slot) {
    CacheMiss = false;
    if (slot >= 0 && slot < attachmentValues.length) {
      int spriteId = attachmentValues[slot];
      if (-1 == spriteId)
        return null;
      Sprite cached = (Sprite) modelCache.get(spriteId);
      if (null != cached)
        return cached;
      Sprite decoded;
      if (!SpriteDecoder.decode(modelArchive, spriteId, 0, -1086151635)) {
        decoded = null;
      } else {
        decoded = SpriteBuilder.build((byte) 110);
      }
      Sprite sprite = decoded;
      if (null != sprite) {
        modelCache.put(sprite, spriteId);
      } else {
        CacheMiss = true;
      }
      return sprite;
    }
    return null;
  }
