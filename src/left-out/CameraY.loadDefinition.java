// Out of the build: uncalled version D loader of one indexed image from an archive file; the built indexed-sprite loads are SpriteLoader.readSpriteAt/loadSprite.
   public static IndexedImage loadDefinition(ArchiveStore archive, int fileId, int check) {
      try {
         // A missing file gives null without any decoding.
         byte[] data = archive.getFile(fileId, (byte)90);
         boolean decoded;
         if(null == data) {
            if(check <= 1696843112) {
               throw new IllegalStateException();
            }

            decoded = false;
         } else {
            // The decoder leaves its results in shared static arrays and fields, not in a return
            // value.
            ImageDecoder.decode(data, (byte)-1);
            decoded = true;
         }

         if(!decoded) {
            if(check <= 1696843112) {
               throw new IllegalStateException();
            }

            return null;
         } else {
            // Only frame 0 of the decoded arrays is copied; the palette and pixel arrays are taken
            // by reference.
            IndexedImage image = new IndexedImage();
            image.width = GlobalState.decodedWidth * -1425475563;
            image.height = ImageMetrics.decodedHeight * 532014865;
            image.offsetX = GlobalState.decodedOffsetsX[0];
            image.offsetY = GlobalState.decodedOffsetsY[0];
            image.subWidth = GlobalState.decodedSubWidths[0];
            image.subHeight = GlobalState.decodedSubHeights[0];
            image.palette = GlobalState.decodedPalette;
            image.pixels = ImagePixels.decodedPixels[0];
            // The reset runs after every field above has been read, so it must stay after those
            // reads.
            ImageBuffers.reset((byte)39);
            return image;
         }
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrap(ex, "f.f(" + ')');
      }
   }
