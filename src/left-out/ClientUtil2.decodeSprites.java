// Out of the build: version B copy of the sprite-archive decoder (into SpriteArchive's tables), from ClientUtil2; nothing calls it. The built decoder is SpriteLoader.parseArchive.
   /**
    * Decodes a packed sprite group into the static SpriteData arrays and ClientHandler.levelTable,
    * replacing whatever they held before. Every stored pixel is a palette index. Any
    * RuntimeException, including reads past the end of short data, is rethrown wrapped.
    */
   static void decodeSprites(byte[] data, int check) {
      try {
         Buffer buffer = new Buffer(data);
         // The sprite header is stored at the end of the data
         buffer.offset = 2061632971 * (data.length - 2);
         // The frame count is the final two bytes and sizes the five per-frame arrays.
         SpriteArchive.frameCount = buffer.readUnsignedShort(1703753357) * -1670320977;
         SpriteArchive.offsetsX = new int[SpriteArchive.frameCount * -169743793];
         SpriteArchive.offsetsY = new int[-169743793 * SpriteArchive.frameCount];
         SpriteArchive.widths = new int[-169743793 * SpriteArchive.frameCount];
         SpriteArchive.heights = new int[-169743793 * SpriteArchive.frameCount];
         SpriteArchive.pixelData = new byte[SpriteArchive.frameCount * -169743793][];
         // Moves back over the four per-frame tables plus a 7-byte fixed part. That part holds
         // version, revision, palette-size byte and the trailing count.
         buffer.offset = 2061632971 * (data.length - 7 - -1357950344 * SpriteArchive.frameCount);
         SpriteArchive.version = buffer.readUnsignedShort(839739044) * 624395343;
         SpriteArchive.revision = buffer.readUnsignedShort(976021004) * -2052551607;
         // The stored byte is one less than the palette size, so 0 means a single entry and 255
         // means 256.
         int paletteSize = (buffer.readUnsignedByte((byte)2) & 255) + 1;

         int index;
         // The four tables are read in a fixed order: x offsets, y offsets, widths, then heights.
         // Changing the order misreads every frame. The check argument must be below 682955999 or
         // the guards throw or return.
         for(index = 0; index < -169743793 * SpriteArchive.frameCount; ++index) {
            if(check >= 682955999) {
               throw new IllegalStateException();
            }

            SpriteArchive.offsetsX[index] = buffer.readUnsignedShort(345060457);
         }

         for(index = 0; index < -169743793 * SpriteArchive.frameCount; ++index) {
            if(check >= 682955999) {
               throw new IllegalStateException();
            }

            SpriteArchive.offsetsY[index] = buffer.readUnsignedShort(1900703153);
         }

         for(index = 0; index < -169743793 * SpriteArchive.frameCount; ++index) {
            if(check >= 682955999) {
               throw new IllegalStateException();
            }

            SpriteArchive.widths[index] = buffer.readUnsignedShort(842934073);
         }

         for(index = 0; index < -169743793 * SpriteArchive.frameCount; ++index) {
            SpriteArchive.heights[index] = buffer.readUnsignedShort(266493728);
         }

         // The palette sits just before the header at 3 bytes per colour, with entry 0 not stored.
         // A palette size of 4 means 9 bytes.
         buffer.offset = 2061632971 * (data.length - 7 - SpriteArchive.frameCount * -1357950344 - 3 * (paletteSize - 1));
         ClientHandler.levelTable = new int[paletteSize];

         // Entry 0 stays 0 because the loop starts at 1.
         for(index = 1; index < paletteSize; ++index) {
            if(check >= 682955999) {
               throw new IllegalStateException();
            }

            ClientHandler.levelTable[index] = buffer.readMedium(-1400426144);
            if(0 == ClientHandler.levelTable[index]) {
               if(check >= 682955999) {
                  throw new IllegalStateException();
               }

               // A stored colour of 0 becomes 1, so only entry 0 holds the value 0.
               ClientHandler.levelTable[index] = 1;
            }
         }

         // Pixel data for all frames starts at the beginning of the array, one encoding byte per
         // frame followed by its pixels.
         buffer.offset = 0;

         for(index = 0; index < SpriteArchive.frameCount * -169743793; ++index) {
            if(check >= 682955999) {
               throw new IllegalStateException();
            }

            int width = SpriteArchive.widths[index];
            int height = SpriteArchive.heights[index];
            // One byte per pixel. A frame 3 wide and 2 high takes 6 bytes.
            int size = width * height;
            byte[] pixels = new byte[size];
            SpriteArchive.pixelData[index] = pixels;
            int encoding = buffer.readUnsignedByte((byte)2);
            int column;
            int row;
            // Encoding 0 stores rows in sequence. Any encoding other than 0 or 1 reads no pixels
            // and leaves the frame zero-filled.
            if(encoding == 0) {
               for(column = 0; column < size; ++column) {
                  if(check >= 682955999) {
                     return;
                  }

                  pixels[column] = buffer.readByte(-1297800263);
               }
            } else if(encoding == 1) {
               if(check >= 682955999) {
                  throw new IllegalStateException();
               }

               // Column-major pixel order
               for(column = 0; column < width; ++column) {
                  if(check >= 682955999) {
                     throw new IllegalStateException();
                  }

                  for(row = 0; row < height; ++row) {
                     if(check >= 682955999) {
                        throw new IllegalStateException();
                     }

                     // For width 3, column 1 row 1 lands at index 4.
                     pixels[column + row * width] = buffer.readByte(77161743);
                  }
               }
            }
         }

      } catch (RuntimeException e) {
         // A short or malformed buffer surfaces here as a wrapped exception, and the static tables
         // may be left partly filled.
         throw ExceptionUtil.wrapException(e, "j.l(" + ')');
      }
   }
