/**
 * Loads colour definitions by id through a shared static loader, keeping each result in a shared
 * 64-entry cache. On a cache miss, load reads the raw entry from group 4 and decodes it with
 * readAll. readAll pulls opcodes until a zero byte and hands each one to decodeOption, which fills
 * colour, extra, visible and altColour. refresh then derives hue, saturation and lightness: first
 * from altColour into the cached copies, then from colour. A loader setter must run before the
 * first load, and each cache-clearing method empties the same shared cache, so the next load of
 * any id reads through the loader again.
 */
@ObfuscatedName("aw")
public class ColourDefinition extends LinkedNode2 {

   /**
    * Shared by load, loadVariant and loadTemplate and keyed by definition id; 64 is the capacity
    * passed to NodeCache.
    */
   @ObfuscatedName("i")
   static NodeCache cache = new NodeCache(64);
   /**
    * Every setter overwrites this single static reference. It must be non-null before any load
    * call misses the cache, because the miss path calls readRaw on it directly.
    */
   @ObfuscatedName("g")
   @ObfuscatedSignature(
      signature = "Leo;"
   )
   static ArchiveLoader loader;
   /**
    * Packed 0xRRGGBB colour written by opcode 1. It is stored scaled, and every reader multiplies
    * it by -858791499 before use; the constructor starts it at 0.
    */
   @ObfuscatedName("k")
   @ObfuscatedGetter(
      intValue = -858791499
   )
   public int colour;
   /**
    * Secondary packed colour written by opcode 7 and read back through -788299895. When the
    * read-back value is -1, refresh skips the alt-colour conversion and leaves the cached fields
    * untouched.
    */
   @ObfuscatedName("m")
   @ObfuscatedGetter(
      intValue = -788299895
   )
   public int altColour;
   /**
    * Written by opcode 2 from one unsigned byte.
    */
   @ObfuscatedName("e")
   public int extra;
   /**
    * Starts true in the constructor; opcode 5 clears it, and no opcode sets it back.
    */
   @ObfuscatedName("w")
   public boolean visible;
   @ObfuscatedName("o")
   @ObfuscatedGetter(
      intValue = 694653371
   )
   public int lightness;
   /**
    * With cachedSaturation and cachedLightness, holds the altColour's HSL. These are copied out
    * before the main colour's conversion overwrites hue, saturation and lightness.
    */
   @ObfuscatedName("h")
   public int cachedHue;
   @ObfuscatedName("b")
   public int cachedSaturation;
   @ObfuscatedName("j")
   @ObfuscatedGetter(
      intValue = 1421357383
   )
   public int saturation;
   @ObfuscatedName("r")
   public int cachedLightness;
   /**
    * Written by each HSL routine. Unlike saturation and lightness, it is never clamped, so it can
    * go negative (see rgbToHsl).
    */
   @ObfuscatedName("u_2")
   public int hue;
   @ObfuscatedName("a")
   static final int VALUE_2 = 2;
   @ObfuscatedName("c")
   public static final int VALUE_201 = 201;
   @ObfuscatedName("fu")
   public static final int VALUE_199 = 199;
   @ObfuscatedName("gq")
   public static final int VALUE_153 = 153;


   /**
    * A cache hit returns the same instance. On a miss a new definition is always built: if readRaw
    * returns null, the defaults from the constructor are refreshed and cached, so later calls for
    * that id no longer reach the loader.
    */
   @ObfuscatedName("l")
   public static ColourDefinition load(int id) {
      ColourDefinition definition = (ColourDefinition)cache.get(id);
      if(definition != null) {
         return definition;
      } else {
         byte[] data = loader.readRaw(4, id, (byte)0);
         definition = new ColourDefinition();
         if(data != null) {
            // -1806160275 is below readAll's limit of -516272394, so the terminating zero returns
            // normally instead of throwing.
            definition.readAll(new PacketBuffer(data), id, -1806160275);
         }

         // 4014 is the only value refresh accepts when an alt colour is present.
         definition.refresh((short)4014);
         cache.insert(definition, id);
         return definition;
      }
   }

   /**
    * Converts altColour first and copies the result aside, then converts colour last so that hue,
    * saturation and lightness describe the main colour. Swapping the two calls would leave the alt
    * colour's HSL in the main fields. A check other than 4014 throws only when an alt colour
    * exists.
    */
   @ObfuscatedName("k")
   void refresh(short check) {
      try {
         if(-788299895 * this.altColour != -1) {
            if(check != 4014) {
               throw new IllegalStateException();
            }

            this.rgbToHslGuarded(this.altColour * -788299895, -1877879601);
            this.cachedHue = this.hue * 428138867;
            this.cachedSaturation = -1383839019 * this.saturation;
            this.cachedLightness = 470522211 * this.lightness;
         }

         this.rgbToHslGuarded(-858791499 * this.colour, -1877879601);
      } catch(RuntimeException ex) {
         // Any runtime failure, including the check failure, is rethrown through ErrorWrapper
         // tagged with this method's name.
         throw ErrorWrapper.wrap(ex, new StringBuilder().append("aw.k(").append(')').toString());
      }
   }

   /**
    * Same two-step conversion as refresh, but with no check argument and no exception wrapping.
    */
   @ObfuscatedName("q")
   void refreshCache() {
      if(-788299895 * this.altColour != -1) {
         this.rgbToHslGuarded(this.altColour * -788299895, -1877879601);
         this.cachedHue = this.hue * 428138867;
         this.cachedSaturation = -1383839019 * this.saturation;
         this.cachedLightness = 470522211 * this.lightness;
      }

      this.rgbToHslGuarded(-858791499 * this.colour, -1877879601);
   }

   /**
    * The guard must exceed 1269267055, and the in-class callers pass 1425385039, 1899026610 and
    * 1840275476. A lower guard makes opcodes 1 and 5 throw, and makes 2 and 7 return before
    * reading their payload. Opcodes other than 1, 2, 5, 7 and 8 match no branch and consume no
    * bytes.
    */
   @ObfuscatedName("w")
   void decodeOption(PacketBuffer buffer, int opcode, int id, int guard) {
      try {
         if(opcode == 1) {
            if(guard <= 1269267055) {
               throw new IllegalStateException();
            }

            // readMedium supplies the three bytes of a 24-bit RGB value.
            this.colour = buffer.readMedium(-1400426144) * 1835320477;
         } else if(opcode == 2) {
            if(guard <= 1269267055) {
               return;
            }

            // Unsigned byte, so the decoded value lies in 0..255 before scaling.
            this.extra = buffer.readUnsignedByte((byte)2) * 1880258769;
         } else if(5 == opcode) {
            if(guard <= 1269267055) {
               throw new IllegalStateException();
            }

            // Opcode 5 carries no payload; its presence alone hides the definition.
            this.visible = false;
         } else if(opcode == 7) {
            if(guard <= 1269267055) {
               return;
            }

            this.altColour = buffer.readMedium(-1400426144) * 1779869369;
         } else if(8 == opcode) {
            // Opcode 8 reads nothing and changes nothing.
            ;
         }
      } catch(RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, new StringBuilder().append("aw.w(").append(')').toString());
      }

   }

   /**
    * Same effect as setLoaderDefault and setLoaderFallback: replaces the shared loader for all
    * later cache misses.
    */
   @ObfuscatedName("j")
   public static void setLoader(ArchiveLoader archiveLoader) {
      loader = archiveLoader;
   }

   /**
    * Defaults used when an entry has no data or omits opcodes: black colour, visible, and preset
    * scaled values for extra and altColour.
    */
   ColourDefinition() {
      try {
         this.colour = 0;
         this.extra = -1880258769;
         this.visible = true;
         this.altColour = -1779869369;
      } catch(RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, new StringBuilder().append("aw.<init>(").append(')').toString());
      }
   }

   @ObfuscatedName("o")
   public static void setLoaderDefault(ArchiveLoader archiveLoader) {
      loader = archiveLoader;
   }

   // Converts a packed 0xRRGGBB colour into hue, saturation and lightness on a 0-255 scale.
   @ObfuscatedName("p")
   void rgbToHsl(int rgb) {
      // Each channel is divided by 256, not 255, so a full 255 becomes 0.99609375 and no channel
      // reaches exactly 1.0.
      double red = (double)(rgb >> 16 & 255) / 256.0D;
      double green = (double)(rgb >> 8 & 255) / 256.0D;
      double blue = (double)(rgb & 255) / 256.0D;
      double min = red;
      if(green < red) {
         min = green;
      }

      if(blue < min) {
         min = blue;
      }

      double max = red;
      if(green > red) {
         max = green;
      }

      if(blue > max) {
         max = blue;
      }

      double hueValue = 0.0D;
      double saturationValue = 0.0D;
      // Lightness is the midpoint of the largest and smallest channel.
      double lightnessValue = (min + max) / 2.0D;
      // When all channels are equal (grey), hue and saturation stay 0 and only lightness varies.
      if(min != max) {
         if(lightnessValue < 0.5D) {
            // Worked example for 0xFF0000: min 0, max 0.99609375, lightness about 0.498 (below
            // 0.5), saturation 0.996/0.996 = 1.0, hue (0-0)/0.996 = 0. The scaled results are hue
            // 0, saturation 256 (clamped further down) and lightness 127.
            saturationValue = (max - min) / (max + min);
         }

         if(lightnessValue >= 0.5D) {
            saturationValue = (max - min) / (2.0D - max - min);
         }

         // Hue is measured in sixths of a turn: red-max gives -1..1, green-max 1..3, blue-max
         // 3..5. Red wins ties. For 0xFF00FF, red and blue are both max, so hue is (0-0.996)/0.996
         // = -1, which scales to (int)(256 * -1/6) = -42.
         if(red == max) {
            hueValue = (green - blue) / (max - min);
         } else if(green == max) {
            hueValue = 2.0D + (blue - red) / (max - min);
         } else if(max == blue) {
            hueValue = 4.0D + (red - green) / (max - min);
         }
      }

      // Each value is scaled toward 0..256, truncated by the int cast, then stored multiplied,
      // matching the multipliers readers use.
      this.hue = (int)(256.0D * (hueValue / 6.0D)) * 333653861;
      this.saturation = -85841801 * (int)(saturationValue * 256.0D);
      this.lightness = (int)(256.0D * lightnessValue) * 1492880243;
      // Only saturation and lightness are clamped into 0..255. A fully saturated colour gives 256
      // and takes the upper branch.
      if(this.saturation * 1421357383 < 0) {
         this.saturation = 0;
      } else if(this.saturation * 1421357383 > 255) {
         this.saturation = -414822775;
      }

      if(694653371 * this.lightness < 0) {
         this.lightness = 0;
      } else if(694653371 * this.lightness > 255) {
         this.lightness = -1567627379;
      }

   }

   /**
    * Same path as load, using the same cache and group 4, but passing readAll guard -544762489,
    * which is also below its limit.
    */
   @ObfuscatedName("b")
   public static ColourDefinition loadVariant(int id) {
      ColourDefinition definition = (ColourDefinition)cache.get(id);
      if(definition != null) {
         return definition;
      } else {
         byte[] data = loader.readRaw(4, id, (byte)0);
         definition = new ColourDefinition();
         if(data != null) {
            definition.readAll(new PacketBuffer(data), id, -544762489);
         }

         definition.refresh((short)4014);
         cache.insert(definition, id);
         return definition;
      }
   }

   /**
    * Same path as load, passing readAll guard -1827627597.
    */
   @ObfuscatedName("r")
   public static ColourDefinition loadTemplate(int id) {
      ColourDefinition definition = (ColourDefinition)cache.get(id);
      if(definition != null) {
         return definition;
      } else {
         byte[] data = loader.readRaw(4, id, (byte)0);
         definition = new ColourDefinition();
         if(data != null) {
            definition.readAll(new PacketBuffer(data), id, -1827627597);
         }

         definition.refresh((short)4014);
         cache.insert(definition, id);
         return definition;
      }
   }

   /**
    * Same arithmetic as rgbToHsl, except that each branch taken first checks that guard is
    * -1877879601, which every in-class caller passes. A wrong guard throws only if a checked
    * branch runs: for rgb 0 no channel comparison succeeds, min equals max and no clamp fires, so
    * any guard passes.
    */
   @ObfuscatedName("m")
   void rgbToHslGuarded(int rgb, int guard) {
      try {
         double red = (double)(rgb >> 16 & 255) / 256.0D;
         double green = (double)(rgb >> 8 & 255) / 256.0D;
         double blue = (double)(rgb & 255) / 256.0D;
         double min = red;
         if(green < red) {
            if(guard != -1877879601) {
               throw new IllegalStateException();
            }

            min = green;
         }

         if(blue < min) {
            if(guard != -1877879601) {
               throw new IllegalStateException();
            }

            min = blue;
         }

         double max = red;
         if(green > red) {
            if(guard != -1877879601) {
               throw new IllegalStateException();
            }

            max = green;
         }

         if(blue > max) {
            if(guard != -1877879601) {
               throw new IllegalStateException();
            }

            max = blue;
         }

         double hueValue = 0.0D;
         double saturationValue = 0.0D;
         double lightnessValue = (min + max) / 2.0D;
         if(min != max) {
            if(guard != -1877879601) {
               throw new IllegalStateException();
            }

            if(lightnessValue < 0.5D) {
               if(guard != -1877879601) {
                  throw new IllegalStateException();
               }

               saturationValue = (max - min) / (max + min);
            }

            if(lightnessValue >= 0.5D) {
               if(guard != -1877879601) {
                  throw new IllegalStateException();
               }

               saturationValue = (max - min) / (2.0D - max - min);
            }

            if(red == max) {
               if(guard != -1877879601) {
                  throw new IllegalStateException();
               }

               hueValue = (green - blue) / (max - min);
            } else if(green == max) {
               if(guard != -1877879601) {
                  throw new IllegalStateException();
               }

               hueValue = 2.0D + (blue - red) / (max - min);
            } else if(max == blue) {
               if(guard != -1877879601) {
                  throw new IllegalStateException();
               }

               hueValue = 4.0D + (red - green) / (max - min);
            }
         }

         // Stored with the same multipliers as rgbToHsl, so either routine leaves the fields in
         // the layout that refresh and its callers read.
         this.hue = (int)(256.0D * (hueValue / 6.0D)) * 333653861;
         this.saturation = -85841801 * (int)(saturationValue * 256.0D);
         this.lightness = (int)(256.0D * lightnessValue) * 1492880243;
         if(this.saturation * 1421357383 < 0) {
            if(guard != -1877879601) {
               throw new IllegalStateException();
            }

            this.saturation = 0;
         } else if(this.saturation * 1421357383 > 255) {
            this.saturation = -414822775;
         }

         if(694653371 * this.lightness < 0) {
            if(guard != -1877879601) {
               throw new IllegalStateException();
            }

            this.lightness = 0;
         } else if(694653371 * this.lightness > 255) {
            if(guard != -1877879601) {
               throw new IllegalStateException();
            }

            this.lightness = -1567627379;
         }
      } catch(RuntimeException ex) {
         // Wrapped with this method's tag, so a guard failure surfaces through ErrorWrapper rather
         // than as a bare IllegalStateException.
         throw ErrorWrapper.wrap(ex, new StringBuilder().append("aw.m(").append(')').toString());
      }

   }

   /**
    * Identical steps to refreshCache: alt colour into the cached fields first, then the main
    * colour into hue, saturation and lightness.
    */
   @ObfuscatedName("x")
   void refreshColours() {
      if(-788299895 * this.altColour != -1) {
         this.rgbToHslGuarded(this.altColour * -788299895, -1877879601);
         this.cachedHue = this.hue * 428138867;
         this.cachedSaturation = -1383839019 * this.saturation;
         this.cachedLightness = 470522211 * this.lightness;
      }

      this.rgbToHslGuarded(-858791499 * this.colour, -1877879601);
   }

   /**
    * Overwrites the same shared loader as setLoader.
    */
   @ObfuscatedName("h")
   public static void setLoaderFallback(ArchiveLoader archiveLoader) {
      loader = archiveLoader;
   }

   /**
    * Loops until it reads a zero opcode, with no end-of-buffer check of its own, so the entry data
    * must end with a zero byte. Its guard 1425385039 passes decodeOption's check.
    */
   @ObfuscatedName("t")
   void readBlock(PacketBuffer buffer, int id) {
      while(true) {
         int opcode = buffer.readUnsignedByte((byte)2);
         if(0 == opcode) {
            return;
         }

         this.decodeOption(buffer, opcode, id, 1425385039);
      }
   }

   /**
    * Same loop as readBlock, passing guard 1899026610, which also exceeds decodeOption's limit.
    */
   @ObfuscatedName("y")
   void readBlockAlt(PacketBuffer buffer, int id) {
      while(true) {
         int opcode = buffer.readUnsignedByte((byte)2);
         if(0 == opcode) {
            return;
         }

         this.decodeOption(buffer, opcode, id, 1899026610);
      }
   }

   /**
    * Applies the same opcode-to-field mapping as decodeOption for 1, 2, 5 and 7, with no guard.
    * Any other opcode, 8 included, is ignored without reading bytes.
    */
   @ObfuscatedName("d")
   void readFieldsA(PacketBuffer buffer, int opcode, int id) {
      if(opcode == 1) {
         this.colour = buffer.readMedium(-1400426144) * 1835320477;
      } else if(opcode == 2) {
         this.extra = buffer.readUnsignedByte((byte)2) * 1880258769;
      } else if(5 == opcode) {
         this.visible = false;
      } else if(opcode == 7) {
         this.altColour = buffer.readMedium(-1400426144) * 1779869369;
      }

   }

   /**
    * Same mapping as readFieldsA and readFieldsC.
    */
   @ObfuscatedName("z")
   void readFieldsB(PacketBuffer buffer, int opcode, int id) {
      if(opcode == 1) {
         this.colour = buffer.readMedium(-1400426144) * 1835320477;
      } else if(opcode == 2) {
         this.extra = buffer.readUnsignedByte((byte)2) * 1880258769;
      } else if(5 == opcode) {
         this.visible = false;
      } else if(opcode == 7) {
         this.altColour = buffer.readMedium(-1400426144) * 1779869369;
      }

   }

   /**
    * Same mapping as readFieldsA and readFieldsB.
    */
   @ObfuscatedName("n")
   void readFieldsC(PacketBuffer buffer, int opcode, int id) {
      if(opcode == 1) {
         this.colour = buffer.readMedium(-1400426144) * 1835320477;
      } else if(opcode == 2) {
         this.extra = buffer.readUnsignedByte((byte)2) * 1880258769;
      } else if(5 == opcode) {
         this.visible = false;
      } else if(opcode == 7) {
         this.altColour = buffer.readMedium(-1400426144) * 1779869369;
      }

   }

   /**
    * The channel split, min/max search and HSL formulas match rgbToHsl. Only the scaling and clamp
    * constants written afterward differ.
    */
   @ObfuscatedName("v")
   void setHslLenient(int rgb) {
      double red = (double)(rgb >> 16 & 255) / 256.0D;
      double green = (double)(rgb >> 8 & 255) / 256.0D;
      double blue = (double)(rgb & 255) / 256.0D;
      double min = red;
      if(green < red) {
         min = green;
      }

      if(blue < min) {
         min = blue;
      }

      double max = red;
      if(green > red) {
         max = green;
      }

      if(blue > max) {
         max = blue;
      }

      double hueValue = 0.0D;
      double saturationValue = 0.0D;
      double lightnessValue = (min + max) / 2.0D;
      if(min != max) {
         if(lightnessValue < 0.5D) {
            saturationValue = (max - min) / (max + min);
         }

         if(lightnessValue >= 0.5D) {
            saturationValue = (max - min) / (2.0D - max - min);
         }

         if(red == max) {
            hueValue = (green - blue) / (max - min);
         } else if(green == max) {
            hueValue = 2.0D + (blue - red) / (max - min);
         } else if(max == blue) {
            hueValue = 4.0D + (red - green) / (max - min);
         }
      }

      this.hue = (int)(256.0D * (hueValue / 6.0D)) * 139953722;
      this.saturation = -137547054 * (int)(saturationValue * 256.0D);
      this.lightness = (int)(256.0D * lightnessValue) * 914127370;
      if(this.saturation * -1797741435 < 0) {
         this.saturation = 0;
      } else if(this.saturation * 1421357383 > 1845976426) {
         this.saturation = -414822775;
      }

      if(1001498188 * this.lightness < 0) {
         this.lightness = 0;
      } else if(694653371 * this.lightness > 255) {
         this.lightness = -1567627379;
      }

   }

   /**
    * Empties the shared cache, so the next load of any id misses and reads through the loader
    * again.
    */
   @ObfuscatedName("ah")
   public static void clearCache() {
      cache.clear();
   }

   /**
    * Line-for-line the same computation and stored multipliers as rgbToHsl, with no guard checks.
    */
   @ObfuscatedName("a")
   void setHsl(int rgb) {
      double red = (double)(rgb >> 16 & 255) / 256.0D;
      double green = (double)(rgb >> 8 & 255) / 256.0D;
      double blue = (double)(rgb & 255) / 256.0D;
      double min = red;
      if(green < red) {
         min = green;
      }

      if(blue < min) {
         min = blue;
      }

      double max = red;
      if(green > red) {
         max = green;
      }

      if(blue > max) {
         max = blue;
      }

      double hueValue = 0.0D;
      double saturationValue = 0.0D;
      double lightnessValue = (min + max) / 2.0D;
      if(min != max) {
         if(lightnessValue < 0.5D) {
            saturationValue = (max - min) / (max + min);
         }

         if(lightnessValue >= 0.5D) {
            saturationValue = (max - min) / (2.0D - max - min);
         }

         if(red == max) {
            hueValue = (green - blue) / (max - min);
         } else if(green == max) {
            hueValue = 2.0D + (blue - red) / (max - min);
         } else if(max == blue) {
            hueValue = 4.0D + (red - green) / (max - min);
         }
      }

      this.hue = (int)(256.0D * (hueValue / 6.0D)) * 333653861;
      this.saturation = -85841801 * (int)(saturationValue * 256.0D);
      this.lightness = (int)(256.0D * lightnessValue) * 1492880243;
      if(this.saturation * 1421357383 < 0) {
         this.saturation = 0;
      } else if(this.saturation * 1421357383 > 255) {
         this.saturation = -414822775;
      }

      if(694653371 * this.lightness < 0) {
         this.lightness = 0;
      } else if(694653371 * this.lightness > 255) {
         this.lightness = -1567627379;
      }

   }

   @ObfuscatedName("f")
   void setHslAlternate(int rgb) {
      double red = (double)(rgb >> 16 & 0x9cffc521) / 256.0D;
      // Green and blue are split and scaled exactly as in rgbToHsl.
      double green = (double)(rgb >> 8 & 255) / 256.0D;
      double blue = (double)(rgb & 255) / 256.0D;
      double min = red;
      if(green < red) {
         min = green;
      }

      if(blue < min) {
         min = blue;
      }

      double max = red;
      if(green > red) {
         max = green;
      }

      if(blue > max) {
         max = blue;
      }

      double hueValue = 0.0D;
      double saturationValue = 0.0D;
      double lightnessValue = (min + max) / 2.0D;
      if(min != max) {
         if(lightnessValue < 0.5D) {
            saturationValue = (max - min) / (max + min);
         }

         if(lightnessValue >= 0.5D) {
            saturationValue = (max - min) / (2.0D - max - min);
         }

         if(red == max) {
            hueValue = (green - blue) / (max - min);
         } else if(green == max) {
            hueValue = 2.0D + (blue - red) / (max - min);
         } else if(max == blue) {
            hueValue = 4.0D + (red - green) / (max - min);
         }
      }

      this.hue = (int)(256.0D * (hueValue / 6.0D)) * 333653861;
      this.saturation = 1319522851 * (int)(saturationValue * 256.0D);
      this.lightness = (int)(256.0D * lightnessValue) * 1492880243;
      if(this.saturation * 1421357383 < 0) {
         this.saturation = 0;
      } else if(this.saturation * 1421357383 > 255) {
         this.saturation = 995906205;
      }

      if(1292644775 * this.lightness < 0) {
         this.lightness = 0;
      } else if(1909396984 * this.lightness > 255) {
         this.lightness = -1567627379;
      }

   }

   /**
    * Same single clear call as clearCache, on the same shared cache.
    */
   @ObfuscatedName("s")
   public static void clearCacheAll() {
      cache.clear();
   }

   /**
    * Same single clear call as clearCache.
    */
   @ObfuscatedName("c")
   public static void clearCacheSoft() {
      cache.clear();
   }

   /**
    * Same single clear call as clearCache.
    */
   @ObfuscatedName("ar")
   public static void clearCacheHard() {
      cache.clear();
   }

   /**
    * Same single clear call as clearCache.
    */
   @ObfuscatedName("ac")
   public static void clearCacheLocal() {
      cache.clear();
   }

   // Reads opcodes until the terminating zero byte.
   @ObfuscatedName("e")
   void readAll(PacketBuffer buffer, int id, int guard) {
      try {
         while(true) {
            int opcode = buffer.readUnsignedByte((byte)2);
            if(0 == opcode) {
               // Fields have already been decoded by this point, so a guard at or above -516272394
               // throws only after the whole entry has been read. The three load methods pass
               // values below this limit.
               if(guard >= -516272394) {
                  throw new IllegalStateException();
               }

               return;
            }

            // Guard 1840275476 exceeds decodeOption's 1269267055 limit, so opcodes 1, 2, 5 and 7
            // are applied rather than rejected.
            this.decodeOption(buffer, opcode, id, 1840275476);
         }
      } catch(RuntimeException ex) {
         // Failures from the buffer reads or decodeOption are rethrown wrapped, tagged with this
         // method's name.
         throw ErrorWrapper.wrap(ex, new StringBuilder().append("aw.e(").append(')').toString());
      }
   }
}
