// Out of the build: version A rendering of the component getter buildSprite, from ObjectDefinition (the A component copy, out of the role: the built component is ObjectDefinition3, whose getters are getModelWithFlags, getSlotModel, getSprite and getEntityModel); the file stays in the build for its statics.
  public Sprite buildSprite(boolean alternate) {
    CacheMiss = false;
    int spriteId;
    if (alternate) {
      spriteId = animationFrame * 915076831;
    } else {
      spriteId = 1168799003 * animationId;
    }
    if (-1 == spriteId)
      return null;
    long key = ((flipped ? 1L : 0L) << 38) + (spriteId + ((long) (shadeLevel * 483179135) << 36))
        + ((mirrored ? 1L : 0L) << 39) + ((long) (tintLevel * 1782500371) << 40);
    Sprite cached = (Sprite) modelCache.get(key);
    if (null != cached)
      return cached;
    Sprite decoded;
    if (!SpriteDecoder.decode(modelArchive, spriteId, 0, -1086151635)) {
      decoded = null;
    } else {
      decoded = SpriteBuilder.build((byte) 77);
    }
    Sprite sprite = decoded;
    if (sprite == null) {
      CacheMiss = true;
      return null;
    }
    if (flipped)
      sprite.flipVertically();
    if (mirrored)
      sprite.flipHorizontally();
    if (483179135 * shadeLevel > 0)
      sprite.pad(shadeLevel * 483179135);
    if (483179135 * shadeLevel >= 1)
      sprite.outline(1);
    if (483179135 * shadeLevel >= 2)
      sprite.outline(16777215);
    if (0 != 1782500371 * tintLevel)
      sprite.shadow(tintLevel * 1782500371);
    modelCache.put(sprite, key);
    return sprite;
  }
