/**
 * Draws the title-screen flames and loads cached definitions. drawFlames first rebuilds
 * Ambient.palette from the fade timers, then draws each side panel and blends the
 * FlameCanvas.pixels intensities over the frame buffer beside it, one palette entry per intensity.
 * loadDefinition returns the cached CachedDefinition for an id, or reads, caches and returns a new
 * one. The last two static methods forward to KitDefinition and Constants with a guard of 0.
 */
public class ClientUtil2 {

   static IndexedImage rightImage;
   public static final int FIFTY_SEVEN = 57;
   static final int CACHE_MAX_SIZE = 2048;
   String label;
   String description;
   public static final int NINETEEN = 19;
   static final int ONE_THOUSAND_TWO = 1002;
   public static final int TWENTY_SEVEN = 27;
   static final int FOUR = 4;
   static int[] values;
   public static int counter = 0;
   /** Music volume of the fading song (B), read * 149314535. */
   static int frameCounter;


   /**
    * Draws the two title-screen flame strips into Display.frameBuffer.pixelData, which has a row stride of
    * 765. Each flame pixel is coloured from a 256-entry ramp built in Ambient.palette.
    */
   static final void drawFlames(int check) {
      try {
         // Flame rows run from 1 to 254 in both strips, so wave entries 0 and 255 are never read.
         // Any check of -1648187196 or above ends the method early, either by throwing or by
         // returning.
         int height = 256;
         int index;
         // While flashTimer, read through its multiplier as t, is positive, each entry fades.
         // Above 768 it is blended between the base palette and the first fade palette with weight
         // 1024 - t, so t = 900 gives 124. From 257 to 768 it is the first fade colour outright.
         // At 256 or less it is blended back with weight 256 - t.
         if(-21561097 * FireEffect.flashTimer > 0) {
            if(check >= -1648187196) {
               throw new IllegalStateException();
            }

            for(index = 0; index < 256; ++index) {
               if(-21561097 * FireEffect.flashTimer > 768) {
                  if(check >= -1648187196) {
                     return;
                  }

                  Ambient.palette[index] = SceneRenderer.blendColor(Ambient.basePalette[index], FirstFadePalette.colours[index], 1024 - -21561097 * FireEffect.flashTimer, -1696555446);
               } else if(-21561097 * FireEffect.flashTimer > 256) {
                  if(check >= -1648187196) {
                     throw new IllegalStateException();
                  }

                  Ambient.palette[index] = FirstFadePalette.colours[index];
               } else {
                  Ambient.palette[index] = SceneRenderer.blendColor(FirstFadePalette.colours[index], Ambient.basePalette[index], 256 - FireEffect.flashTimer * -21561097, -1739444654);
               }
            }
         } else if(FireEffect.strikeTimer * 1794566415 > 0) {
            if(check >= -1648187196) {
               return;
            }

            for(index = 0; index < 256; ++index) {
               if(check >= -1648187196) {
                  return;
               }

               if(1794566415 * FireEffect.strikeTimer > 768) {
                  Ambient.palette[index] = SceneRenderer.blendColor(Ambient.basePalette[index], SecondFadePalette.colours[index], 1024 - 1794566415 * FireEffect.strikeTimer, -2049330088);
               } else if(FireEffect.strikeTimer * 1794566415 > 256) {
                  if(check >= -1648187196) {
                     throw new IllegalStateException();
                  }

                  Ambient.palette[index] = SecondFadePalette.colours[index];
               } else {
                  Ambient.palette[index] = SceneRenderer.blendColor(SecondFadePalette.colours[index], Ambient.basePalette[index], 256 - FireEffect.strikeTimer * 1794566415, -1547725087);
               }
            }
         } else {
            for(index = 0; index < 256; ++index) {
               if(check >= -1648187196) {
                  throw new IllegalStateException();
               }

               Ambient.palette[index] = Ambient.basePalette[index];
            }
         }

         // The panel is drawn under a clip from (0, 9) to (128, height + 7), and the clip is reset
         // before the flames are blended on top.
         DrawUtil.setClip(0, 9, 128, height + 7);
         TitleAssets.leftPanel.drawAt(0, 0);
         DrawUtil.resetClip();
         int source = 0;
         // 6885 is 9 * 765, the frame-buffer pixel at row 9, column 0.
         int target = 6885;

         int row;
         int start;
         for(row = 1; row < height - 1; ++row) {
            if(check >= -1648187196) {
               throw new IllegalStateException();
            }

            // The offset shrinks toward the bottom as height - row falls. With wave[row] = 0 it is
            // 22, so flame columns 22 to 127 are drawn. Negative offsets are clamped to 0.
            start = (height - row) * FireEffect.wave[row] / height + 22;
            if(start < 0) {
               if(check >= -1648187196) {
                  throw new IllegalStateException();
               }

               start = 0;
            }

            // source skips the first start entries of this 128-wide flame row, while drawing
            // begins at the row's left edge, so the strip is shifted left by start.
            source += start;

            for(int column = start; column < 128; ++column) {
               if(check >= -1648187196) {
                  throw new IllegalStateException();
               }

               int intensity = FlameCanvas.pixels[source++];
               if(0 != intensity) {
                  if(check >= -1648187196) {
                     throw new IllegalStateException();
                  }

                  // Blend the flame colour over the existing pixel
                  int alpha = intensity;
                  int inverse = 256 - intensity;
                  int colour = Ambient.palette[intensity];
                  int pixel = Display.frameBuffer.pixelData[target];
                  // Red and blue are weighted together under 0xff00ff and green under 0xff00, with
                  // the two weights summing to 256. The result is shifted right by 8, so intensity
                  // 128 gives an even mix.
                  Display.frameBuffer.pixelData[target++] = ((colour & 16711935) * alpha + (pixel & 16711935) * inverse & -16711936) + ((colour & '\uff00') * alpha + (pixel & '\uff00') * inverse & 16711680) >> 8;
               } else {
                  // An intensity of 0 leaves the existing pixel untouched.
                  ++target;
               }
            }

            // target moved 128 - start pixels during the row, so adding start + 637 puts it
            // exactly one 765-pixel row further down.
            target += start + 765 - 128;
         }

         DrawUtil.setClip(637, 9, 765, 7 + height);
         GameShell.rightPanel.drawAt(382, 0);
         DrawUtil.resetClip();
         source = 0;
         // 7546 is 6885 + 661, the pixel at row 9, column 661.
         target = 7546;

         for(row = 1; row < height - 1; ++row) {
            if(check >= -1648187196) {
               throw new IllegalStateException();
            }

            // This offset has no +22 and no clamp. The row is shifted right by start, and only its
            // first 103 - start flame entries are drawn.
            start = (height - row) * FireEffect.wave[row] / height;
            int length = 103 - start;
            int position = target + start;

            for(int column = 0; column < length; ++column) {
               int intensity = FlameCanvas.pixels[source++];
               if(intensity == 0) {
                  ++position;
               } else {
                  if(check >= -1648187196) {
                     throw new IllegalStateException();
                  }

                  int alpha = intensity;
                  int inverse = 256 - intensity;
                  int colour = Ambient.palette[intensity];
                  int pixel = Display.frameBuffer.pixelData[position];
                  Display.frameBuffer.pixelData[position++] = ((pixel & 16711935) * inverse + (colour & 16711935) * alpha & -16711936) + ((pixel & '\uff00') * inverse + (colour & '\uff00') * alpha & 16711680) >> 8;
               }
            }

            // Together these keep source on a 128-entry row boundary and move target exactly 765
            // pixels, one row, down.
            source += 128 - length;
            target = position + (765 - length - start);
         }

      } catch (RuntimeException e) {
         throw ExceptionUtil.wrapException(e, "j.o(" + ')');
      }
   }

   /**
    * Checks CachedDefinition.cache first. On a miss it reads file id from archive group 16 and
    * decodes it. When no data comes back, an undecoded definition is still cached, so later calls
    * for that id return it without reading the archive. A check of -2012087901 throws on both
    * paths.
    */
   public static CachedDefinition loadDefinition(int id, int check) {
      try {
         CachedDefinition definition = (CachedDefinition)CachedDefinition.cache.get(id);
         if(null != definition) {
            if(check == -2012087901) {
               throw new IllegalStateException();
            }

            return definition;
         } else {
            byte[] data = SpriteDefinition.archive.getFile(16, id, (byte)0);
            definition = new CachedDefinition();
            if(data != null) {
               if(check == -2012087901) {
                  throw new IllegalStateException();
               }

               definition.decode(new Buffer(data), -870487457);
            }

            CachedDefinition.cache.put(definition, id);
            return definition;
         }
      } catch (RuntimeException e) {
         throw ExceptionUtil.wrapException(e, "j.g(" + ')');
      }
   }

   ClientUtil2() {
      try {
         ;
      } catch (RuntimeException e) {
         throw ExceptionUtil.wrapException(e, "j.<init>(" + ')');
      }
   }

   /** The varp definition of this id (the name ClientReset calls): the built KitDefinition.loadSprite. */
   static SpriteDefinition loadConfig(int id, int guard) {
      return KitDefinition.loadSprite(id, 0);
   }

   /** Advances the components under parentId (the B name): the built Constants.processEntityLinks. */
   static void processWidgets(ObjectDefinition3[] components, int parentId, int guard) {
      Constants.processEntityLinks(components, parentId, 0);
   }
}
