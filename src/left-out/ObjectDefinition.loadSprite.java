// Out of the build: version A rendering of the component getter loadSprite, from ObjectDefinition (the A component copy, out of the role: the built component is ObjectDefinition3, whose getters are getModelWithFlags, getSlotModel, getSprite and getEntityModel); the file stays in the build for its statics.
  /**
   * Returns the sprite for animationId, or for animationFrame when alternate is set, with this
   * definition's flip, mirror, shade and tint applied. An id of -1 means none and gives null with
   * CacheMiss clear.
   */
  public Sprite loadSprite(boolean alternate) {
    CacheMiss = false;
    int spriteId;
    if (alternate) {
      spriteId = animationFrame * 915076831;
    } else {
      spriteId = 1168799003 * animationId;
    }
    if (-1 == spriteId)
      return null;
    // The packed key holds the sprite id below bit 36, shadeLevel from bit 36, flipped at bit 38,
    // mirrored at bit 39 and tintLevel from bit 40. Sprite 100 with shade 1, flipped, not mirrored
    // and no tint gives 343597383780.
    long key = ((flipped ? 1L : 0L) << 38) + (spriteId + ((long) (shadeLevel * 483179135) << 36))
        + ((mirrored ? 1L : 0L) << 39) + ((long) (tintLevel * 1782500371) << 40);
    Sprite cached = (Sprite) modelCache.get(key);
    if (null != cached)
      return cached;
    Sprite decoded;
    if (!SpriteDecoder.decode(modelArchive, spriteId, 0, -1086151635)) {
      decoded = null;
    } else {
      decoded = SpriteBuilder.build((byte) 25);
    }
    Sprite sprite = decoded;
    if (sprite == null) {
      CacheMiss = true;
      return null;
    }
    // The effects are applied before caching, so the cached sprite is final and the key must cover
    // every input used here.
    if (flipped)
      sprite.flipVertically();
    if (mirrored)
      sprite.flipHorizontally();
    // Padding by the shade level comes before the outlines. Level 1 adds one outline; level 2 or
    // more adds a second one with 16777215.
    if (483179135 * shadeLevel > 0)
      sprite.pad(shadeLevel * 483179135);
    if (483179135 * shadeLevel >= 1)
      sprite.outline(1);
    if (483179135 * shadeLevel >= 2)
      sprite.outline(16777215);
    // A tint of 0 adds no shadow.
    if (0 != 1782500371 * tintLevel)
      sprite.shadow(tintLevel * 1782500371);
    modelCache.put(sprite, key);
    return sprite;
  }
