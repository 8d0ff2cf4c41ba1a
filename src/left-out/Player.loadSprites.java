// Out of the build: version C sprite-group decoder to Bitmap[]; nothing calls it, the built decoder is SpriteLoader (KitDefinition.decodeModelArchive fills its tables).
   static Bitmap[] loadSprites(ArchiveStore archive, int group, int file, int guard) {
      try {
         // When the group and file do not load, the method returns null; otherwise the loop below
         // reads every frame's data from static tables in SpriteLoader, SpriteArchive,
         // GameConstants and DefinitionLoader, so those tables must hold this group's values.
         if(!ArchiveValidator.loadCompressedBytes(archive, group, file, -1626517407)) {
            if(guard >= 1723354181) {
               throw new IllegalStateException();
            } else {
               return null;
            }
         } else {
            // The array gets one Bitmap per frame, sized by the same frame count that bounds the
            // loop.
            Bitmap[] sprites = new Bitmap[SpriteLoader.frameCount * 2039617935];

            for(int frame = 0; frame < SpriteLoader.frameCount * 2039617935; ++frame) {
               Bitmap bitmap = sprites[frame] = new Bitmap();
               // All frames share one full width and height, while the offsets, width and height
               // come from per-frame tables indexed by frame.
               bitmap.fullWidth = 93011449 * SpriteLoader.baseOffset;
               bitmap.fullHeight = SpriteLoader.scale * -1272520477;
               bitmap.offsetX = SpriteArchive.offsetsX[frame];
               bitmap.offsetY = SpriteLoader.frameOffsets[frame];
               bitmap.width = GameConstants.levelIds[frame];
               bitmap.height = SpriteLoader.frameHeights[frame];
               int pixelCount = bitmap.width * bitmap.height;
               byte[] pixels = DefinitionLoader.fileData[frame];
               bitmap.pixels = new int[pixelCount];

               for(int p = 0; p < pixelCount; ++p) {
                  if(guard >= 1723354181) {
                     throw new IllegalStateException();
                  }

                  // Each pixel byte is a palette index, and the & 255 turns the signed byte into
                  // 0..255, so a byte of -1 reads palette[255] instead of index -1.
                  bitmap.pixels[p] = SpriteLoader.palette[pixels[p] & 255];
               }
            }

            // This runs only after every frame has been copied out of the shared tables.
            GroundIndex.resetSpriteData((byte)93);
            return sprites;
         }
      } catch (RuntimeException ex) {
         throw ObjectDefinition4.wrapError(ex, "as.v(" + ')');
      }
   }
