// Out of the build: variant copy getSpriteDefault of a component getter from ObjectDefinition3 (version B), with odd constants; the built getters are getModelWithFlags (sprite), getSlotModel, getSprite (font) and getEntityModel; nothing calls this one.
    /**
     * Same steps as getSprite without the guard: null for no icon, cached rasters returned
     * directly, and failures left uncached with cacheMissed set.
     */
    public ClippedRaster getSpriteDefault() {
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
        if (!ArchiveUtil.isReady(indexArchive, spriteId, 0, (short) -6785)) {
            loaded = null;
        } else {
            byte[] data = dataArchive.readRaw(spriteId, 0, (byte) 0);
            ClippedRaster decoded;
            if (data == null) {
                decoded = null;
            } else {
                // The raster must be created before clearSpriteData runs, because it is built from
                // the shared SpriteArchive arrays.
                ClippedRaster created = new ClippedRaster(data, SpriteArchive.spriteOffsetsX, SpriteArchive.spriteOffsetsY, SpriteArchive.spriteWidths, SpriteArchive.spriteHeights, ClientHandler.spritePalette, SpriteArchive.spritePixels);
                ClientUtils.clearSpriteData((byte) -7);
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
