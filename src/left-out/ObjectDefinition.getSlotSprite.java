// Out of the build: version A rendering of the component getter getSlotSprite, from ObjectDefinition (the A component copy, out of the role: the built component is ObjectDefinition3, whose getters are getModelWithFlags, getSlotModel, getSprite and getEntityModel); the file stays in the build for its statics.
  /**
   * Returns the sprite for one of the 20 attachment slots. Out-of-range slots and slots holding -1
   * give null with CacheMiss clear. attachmentValues is non-null only after a version 2 decode.
   * check must not be 128.
   */
  public Sprite getSlotSprite(int slot, short check) {
    try {
      CacheMiss = false;
      if (slot >= 0) {
        if (check == 128)
          throw new IllegalStateException();
        if (slot < attachmentValues.length) {
          int spriteId = attachmentValues[slot];
          if (-1 == spriteId) {
            if (check == 128)
              throw new IllegalStateException();
            return null;
          }
          // The key is the bare sprite id. It equals loadSprite's packed key with every effect
          // off, so both paths share that cache entry.
          Sprite cached = (Sprite) modelCache.get(spriteId);
          if (null != cached) {
            if (check == 128)
              throw new IllegalStateException();
            return cached;
          }
          Sprite decoded;
          if (!SpriteDecoder.decode(modelArchive, spriteId, 0, -1086151635)) {
            if (check == 128)
              throw new IllegalStateException();
            decoded = null;
          } else {
            decoded = SpriteBuilder.build((byte) 46);
          }
          Sprite sprite = decoded;
          if (null != sprite) {
            if (check == 128)
              throw new IllegalStateException();
            modelCache.put(sprite, spriteId);
          } else {
            CacheMiss = true;
          }
          return sprite;
        }
        if (check == 128)
          throw new IllegalStateException();
      }
      return null;
    } catch (RuntimeException re) {
      throw BufferedBlockStream.wrapError(re, "ec.p(" + ')');
    }
  }
