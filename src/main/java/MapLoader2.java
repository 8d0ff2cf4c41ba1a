/*
 * Decodes a packed image archive into static arrays owned by other classes, and separately checks
 * whether a name matches a listed entry. loadRegionData reads the frame count from the tail, then
 * the per-frame tables and the palette that sit before it, then each frame's pixels from the
 * front. Its results replace SpriteLoader, ModelData, GameConstants and DefinitionLoader arrays on
 * every call, so readers of those arrays must run after it. isNameListed compares normalized text
 * against client.entries. The instance fields hold tab, click and scroll state.
 */
import java.awt.Font;

public final class MapLoader2 {
   int regionCount;
   int selectedIndex;
   public static final int WIDGET_ID = 96;
   int lastTick;
   static Bitmap[] pendingEvents;
   int clickX;
   int clickY;
   public BaseWidget primaryTab;
   public BaseWidget secondaryTab;
   public int activeTab;
   int scrollOffset;
   int viewWidth;
   static Font defaultFont;
   public static final int CLOSE_BUTTON = 120;
   int hoverIndex;

   // The header is read from the end of the data; pixel data starts at offset 0.
   public static void loadRegionData(byte[] data, int check) {
      try {
         PacketBuffer packet = new PacketBuffer(data);
         // Each seek assigns the target offset multiplied by 537964811 to packet.position; this
         // first target is two bytes before the end, where the frame count is read.
         packet.position = (data.length - 2) * 537964811;
         SpriteLoader.frameCount = packet.readUnsignedShortLittleEndian(635512719) * -241769105;
         ModelData.frameWidths = new int[2039617935 * SpriteLoader.frameCount];
         SpriteLoader.frameOffsets = new int[2039617935 * SpriteLoader.frameCount];
         GameConstants.levelIds = new int[SpriteLoader.frameCount * 2039617935];
         SpriteLoader.frameHeights = new int[2039617935 * SpriteLoader.frameCount];
         DefinitionLoader.fileData = new byte[SpriteLoader.frameCount * 2039617935][];
         // The reads that follow take 5 bytes (baseOffset, scale, palette size) and then four
         // 2-byte values per frame, ending where the frame count begins. For 3 frames they span
         // the 29 bytes before the final two.
         packet.position = (data.length - 7 - SpriteLoader.frameCount * -862925704) * 537964811;
         SpriteLoader.baseOffset = packet.readUnsignedShortLittleEndian(-821144934) * -1400179639;
         SpriteLoader.scale = packet.readUnsignedShortLittleEndian(-1985241913) * -187603765;
         // A stored byte b gives b+1 palette slots, and the & 255 keeps the size between 1 and
         // 256; slot 0 is never read and stays 0.
         int paletteSize = (packet.readUnsignedByte(468331030) & 255) + 1;

         int index;
         int width;
         // The four per-frame tables are read one after another, each whole before the next:
         // widths, offsets, levelIds, then heights.
         for(int frame = 0; frame < 2039617935 * SpriteLoader.frameCount; ++frame) {
            if (check != 878628031) {
               throw new IllegalStateException();
            }

            ModelData.frameWidths[frame] = packet.readUnsignedShortLittleEndian(-517797873);
         }

         for(index = 0; index < SpriteLoader.frameCount * 2039617935; ++index) {
            if (check != 878628031) {
               throw new IllegalStateException();
            }

            SpriteLoader.frameOffsets[index] = packet.readUnsignedShortLittleEndian(119520541);
         }

         for(index = 0; index < 2039617935 * SpriteLoader.frameCount; ++index) {
            if (check != 878628031) {
               throw new IllegalStateException();
            }

            GameConstants.levelIds[index] = packet.readUnsignedShortLittleEndian(-1397296091);
         }

         for(index = 0; index < 2039617935 * SpriteLoader.frameCount; ++index) {
            if (check != 878628031) {
               throw new IllegalStateException();
            }

            SpriteLoader.frameHeights[index] = packet.readUnsignedShortLittleEndian(-1007194691);
         }

         // The palette lies just before the header block, 3 bytes per colour for the paletteSize-1
         // stored entries.
         packet.position = 537964811 * (data.length - 7 - -862925704 * SpriteLoader.frameCount - (paletteSize - 1) * 3);
         SpriteLoader.palette = new int[paletteSize];

         for(index = 1; index < paletteSize; ++index) {
            if (check != 878628031) {
               throw new IllegalStateException();
            }

            SpriteLoader.palette[index] = packet.readMedium(-263273200);
            // A colour read as 0 is changed to 1, so index 0 is the only palette slot holding 0.
            if (0 == SpriteLoader.palette[index]) {
               if (check != 878628031) {
                  throw new IllegalStateException();
               }

               SpriteLoader.palette[index] = 1;
            }
         }

         packet.position = 0;

         for(int frame = 0; frame < SpriteLoader.frameCount * 2039617935; ++frame) {
            if (check != 878628031) {
               throw new IllegalStateException();
            }

            // The pixel layout takes its width from the third table (GameConstants.levelIds), not
            // from ModelData.frameWidths, and its height from the fourth table.
            width = GameConstants.levelIds[frame];
            int height = SpriteLoader.frameHeights[frame];
            // A zero width or height gives an empty array, and no pixel bytes are consumed.
            int pixelCount = width * height;
            byte[] pixels = new byte[pixelCount];
            DefinitionLoader.fileData[frame] = pixels;
            // Layout 0 stores pixels in array order. Layout 1 stores them column by column, each
            // column top to bottom, placed at width*row+col: for width 2 and height 3 the bytes go
            // to positions 0, 2, 4, 1, 3, 5. Any other layout byte reads no pixels and leaves the
            // frame zeroed.
            int layout = packet.readUnsignedByte(-57444158);
            int pos;
            if (layout == 0) {
               if (check != 878628031) {
                  throw new IllegalStateException();
               }

               for(pos = 0; pos < pixelCount; ++pos) {
                  if (check != 878628031) {
                     throw new IllegalStateException();
                  }

                  pixels[pos] = packet.readSignedByte((byte)5);
               }
            } else if (1 == layout) {
               if (check != 878628031) {
                  return;
               }

               for(pos = 0; pos < width; ++pos) {
                  if (check != 878628031) {
                     throw new IllegalStateException();
                  }

                  for(int row = 0; row < height; ++row) {
                     if (check != 878628031) {
                        throw new IllegalStateException();
                     }

                     pixels[width * row + pos] = packet.readSignedByte((byte)-11);
                  }
               }
            }
         }

      } catch (RuntimeException ex) {
         throw ObjectDefinition4.wrapError(ex, "cd.a(" + ')');
      }
   }

   /**
    * Returns false for null. Otherwise it normalizes the name once and checks the first entries of
    * client.entries in order, comparing case-insensitively against each entry's normalized tooltip
    * and then its displayText, and returns true on the first match. The number checked is
    * client.entryCount multiplied by -1283681697.
    */
   static boolean isNameListed(String name, int check) {
      try {
         if (null == name) {
            return false;
         } else {
            String normalized = Widget2.normalizeName(name, HslColour.sceneModel, -1906056421);

            for(int index = 0; index < -1283681697 * client.entryCount; ++index) {
               SceneInput entry = client.entries[index];
               if (normalized.equalsIgnoreCase(Widget2.normalizeName(entry.tooltip, HslColour.sceneModel, -1974944439))) {
                  if (check == 65536) {
                     throw new IllegalStateException();
                  }

                  return true;
               }

               if (normalized.equalsIgnoreCase(Widget2.normalizeName(entry.displayText, HslColour.sceneModel, -1976347131))) {
                  if (check == 65536) {
                     throw new IllegalStateException();
                  }

                  return true;
               }
            }

            return false;
         }
      } catch (RuntimeException ex) {
         throw ObjectDefinition4.wrapError(ex, "cd.dm(" + ')');
      }
   }

   /**
    * Only activeTab and scrollOffset are assigned; the other fields keep Java defaults.
    */
   MapLoader2() {
      try {
         this.activeTab = 0;
         this.scrollOffset = 0;
      } catch (RuntimeException ex) {
         throw ObjectDefinition4.wrapError(ex, "cd.<init>(" + ')');
      }
   }
}
