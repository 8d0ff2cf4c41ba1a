// Out of the build: uncalled version B copy of the palette-sprite load by group and entry name (frame 0 of the staged arrays); the built one is SpriteLoader.loadSprite (PaletteSprite; PaletteBitmap is out).
    /**
     * Returns null when the group or the named entry is absent from the archive. Otherwise it
     * builds a bitmap from frame 0 of the shared SpriteArchive arrays; other frames are ignored.
     */
    public static PaletteBitmap buildRecord(ArchiveStore archive, String group, String name, int check) {
        try {
            int groupId = archive.findId(group, (short) -30682);
            PaletteBitmap result;
            if (!SpriteLoader.extractBlock(archive, groupId, archive.findEntry(groupId, name, 1313027799))) {
                if (check == -36394413) {
                    throw new IllegalStateException();
                }

                result = null;
            } else {
                PaletteBitmap bitmap = new PaletteBitmap();
                bitmap.fullWidth = SpriteArchive.version * 428937903;
                bitmap.fullHeight = SpriteArchive.revision * 1652631033;
                bitmap.offsetX = SpriteArchive.offsetsX[0];
                bitmap.offsetY = SpriteArchive.offsetsY[0];
                bitmap.width = SpriteArchive.widths[0];
                bitmap.height = SpriteArchive.heights[0];
                bitmap.palette = ClientHandler.levelTable;
                bitmap.indexedPixels = SpriteArchive.pixelData[0];
                // The bitmap holds references to the shared pixel and palette arrays, and every
                // field is read before clearCaches runs; keep that order.
                ClientUtils.clearCaches((byte) -81);
                result = bitmap;
            }

            return result;
        } catch (RuntimeException ex) {
            throw Projectile.wrapException(ex, "bl.e(" + ')');
        }
    }
