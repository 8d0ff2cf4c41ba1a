// Out of the build: version A rendering of the component getter getSprite, from ObjectDefinition (the A component copy, out of the role: the built component is ObjectDefinition3, whose getters are getModelWithFlags, getSlotModel, getSprite and getEntityModel); the file stays in the build for its statics.
  public Sprite getSprite(boolean alternate, int check) {
    // Chooses a sprite id from one of two fields and builds a 64-bit key from that id and the
    // flip, mirror, shade and tint settings. On a miss it decodes the sprite from modelArchive,
    // transforms it and caches it under that key. Every test of check on a reached path needs a
    // value above 1415645501, or it throws.
    try {
      CacheMiss = false;
      int spriteId;
      if (alternate) {
        if (check <= 1415645501)
          throw new IllegalStateException();
        spriteId = animationFrame * 915076831;
      } else {
        spriteId = 1168799003 * animationId;
      }
      // An id of -1 means no sprite: null is returned and CacheMiss stays false.
      if (-1 == spriteId) {
        if (check <= 1415645501)
          throw new IllegalStateException();
        return null;
      }
      long flipBit;
      if (flipped) {
        if (check <= 1415645501)
          throw new IllegalStateException();
        flipBit = 1L;
      } else {
        flipBit = 0L;
      }
      // Key layout: sprite id in the low bits, shade level from bit 36, flip at bit 38, mirror at
      // bit 39 and tint from bit 40. Example: id 10, shade 1, flipped gives 10 + 2^36 + 2^38.
      // Shade has two bits before the flip bit.
      long partial = (flipBit << 38) + (spriteId + ((long) (shadeLevel * 483179135) << 36));
      long mirrorBit;
      if (mirrored) {
        if (check <= 1415645501)
          throw new IllegalStateException();
        mirrorBit = 1L;
      } else {
        mirrorBit = 0L;
      }
      long key = partial + (mirrorBit << 39) + ((long) (tintLevel * 1782500371) << 40);
      // Because the settings are part of the key, one sprite id with different settings is cached
      // as separate entries.
      Sprite cached = (Sprite) modelCache.get(key);
      if (null != cached) {
        if (check <= 1415645501)
          throw new IllegalStateException();
        return cached;
      }
      Sprite decoded;
      // build is called only when decode reports success; otherwise decoded is null.
      if (!SpriteDecoder.decode(modelArchive, spriteId, 0, -1086151635)) {
        decoded = null;
      } else {
        decoded = SpriteBuilder.build((byte) 34);
      }
      Sprite sprite = decoded;
      // A failed decode sets CacheMiss and caches nothing, so a later call tries the decode again.
      if (sprite == null) {
        if (check <= 1415645501)
          throw new IllegalStateException();
        CacheMiss = true;
        return null;
      }
      if (flipped)
        sprite.flipVertically();
      if (mirrored) {
        if (check <= 1415645501)
          throw new IllegalStateException();
        sprite.flipHorizontally();
      }
      // Padding by the shade level comes before the outline calls; level 1 adds one outline and
      // level 2 or more adds a second.
      if (483179135 * shadeLevel > 0) {
        if (check <= 1415645501)
          throw new IllegalStateException();
        sprite.pad(shadeLevel * 483179135);
      }
      if (483179135 * shadeLevel >= 1) {
        if (check <= 1415645501)
          throw new IllegalStateException();
        sprite.outline(1);
      }
      if (483179135 * shadeLevel >= 2) {
        if (check <= 1415645501)
          throw new IllegalStateException();
        sprite.outline(16777215);
      }
      // Any non-zero tint is passed to shadow as is.
      if (0 != 1782500371 * tintLevel) {
        if (check <= 1415645501)
          throw new IllegalStateException();
        sprite.shadow(tintLevel * 1782500371);
      }
      // The fully transformed sprite is stored, so a cache hit returns it with no further work.
      modelCache.put(sprite, key);
      return sprite;
    } catch (RuntimeException re) {
      throw BufferedBlockStream.wrapError(re, "ec.h(" + ')');
    }
  }
