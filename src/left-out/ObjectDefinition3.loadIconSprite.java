// Out of the build: variant copy loadIconSprite of a component getter from ObjectDefinition3 (version B), with odd constants; the built getters are getModelWithFlags (sprite), getSlotModel, getSprite (font) and getEntityModel; nothing calls this one.
    public ClippedRaster loadIconSprite() {
        cacheMissed = false;
        if (-1 == 190674391 * this.iconId) {
            return null;
        }
        ClippedRaster cached = (ClippedRaster) spriteCache.get(190674391 * this.iconId);
        if (null != cached) {
            return cached;
        }
        ArchiveStore indexArchive = ObjectDefinition3.modelArchive;
        ArchiveStore dataArchive = ObjectDefinition3.spriteArchive;
        int spriteId = 190674391 * this.iconId;
        ClippedRaster loaded;
        if (!ArchiveUtil.isReady(indexArchive, spriteId, 0, (short) -16069)) {
            loaded = null;
        } else {
            byte[] data = dataArchive.readRaw(spriteId, 0, (byte) 0);
            ClippedRaster decoded;
            if (data == null) {
                decoded = null;
            } else {
                ClippedRaster created = new ClippedRaster(data, SpriteArchive.spriteOffsetsX, SpriteArchive.spriteOffsetsY, SpriteArchive.spriteWidths, SpriteArchive.spriteHeights, ClientHandler.spritePalette, SpriteArchive.spritePixels);
                ClientUtils.clearSpriteData((byte) -47);
                decoded = created;
            }
            loaded = decoded;
        }
        ClippedRaster raster = loaded;
        if (raster != null) {
            spriteCache.insert(raster, 190674391 * this.iconId);
        } else {
            cacheMissed = true;
        }
        return raster;
    }
