/**
 * Holds a colour definition read from an opcode stream and converts its colours into hue,
 * saturation and lightness. The decode loops read one unsigned-byte opcode at a time and pass it
 * to decodeOpcode, which fills rgb, weight, enabled and overrideColour until a zero opcode ends
 * the record. The refresh methods then convert overrideColour, when set, and rgb, copying the
 * override's result into the snapshot fields before the rgb conversion overwrites the live ones.
 * Static members hold a shared cache, a loader and a helper that files map records into
 * ResourceManager tables.
 */
public class HslColour2 extends Definition {
  static final int COLOUR_TAG = 104;
  static final int SIZE_TAG = 2;
   public static LruCache cache;
   public static ArchiveStore loader;
   /**
    * Read through its multiplier, -1 means no override colour is set.
    */
   public int overrideColour;
   public int rgb;
   public int weight;
  /**
   * Cleared by opcode 5; nothing in this class sets it back to true after construction.
   */
  public boolean enabled;
    public int hue;
    
    public int saturation;
    
    public int lightness;
    
    /**
     * Snapshot fields hold the override colour's HSL, taken before the rgb conversion overwrites
     * hue, saturation and lightness.
     */
    public int hueSnapshot;
    
    public int saturationSnapshot;
    
  public int lightnessSnapshot ;
    
  
  /**
   * Defaults apply before decoding: rgb starts at 0 and enabled at true, while weight and
   * overrideColour start at fixed encoded values that opcodes 2 and 7 replace.
   */
  public HslColour2() {
      this.rgb = 0;
      this.weight = 1132421109;
      this.enabled = true;
      this.overrideColour = -1326535891;
  }
  
  /**
   * Reads opcodes until the zero terminator, passing each to decodeOpcode with a guard value below
   * its threshold, so no guard fires there. The terminator check throws only when padding is at or
   * below -745369006, and any runtime failure is rethrown through ErrorReporter.wrap tagged
   * ay.z().
   */
  public void decodeAll(final PacketBuffer buf, final int def, final int padding) {
      try {
          while (true) {
              final int opcode = buf.readUnsignedByte(800291717);
              if (opcode == 0) {
                  if (padding <= -745369006) {
                      throw new IllegalStateException();
                  }
                  return;
              }
              this.decodeOpcode(buf, opcode, def, -873388298);
          }
      } catch (RuntimeException e) {
          throw ErrorReporter.wrap(e, "ay.z()");
      }
  }
  
  /**
   * Opcode 1 reads a medium value into rgb, 2 an unsigned byte into weight, 5 clears enabled with
   * no payload and 7 reads a medium value into overrideColour. Opcode 8 and any unlisted opcode
   * read nothing, so the next byte is taken as the following opcode. The guards throw only when
   * padding is 159132650 or more, which none of this class's decode loops pass.
   */
  void decodeOpcode(final PacketBuffer buffer, final int opcode, final int def, final int padding) {
      try {
          if (opcode == 1) {
              if (padding >= 159132650) {
                  throw new IllegalStateException();
              }
              this.rgb = buffer.readMedium(509311392) * -609892125;
          }
          else if (2 == opcode) {
              if (padding >= 159132650) {
                  throw new IllegalStateException();
              }
              this.weight = buffer.readUnsignedByte(-1605230111) * -1132421109;
          }
          else if (5 == opcode) {
              if (padding >= 159132650) {
                  throw new IllegalStateException();
              }
              this.enabled = false;
          }
          else if (opcode == 7) {
              this.overrideColour = buffer.readMedium(1421061973) * 1326535891;
          }
          else if (opcode == 8 && padding >= 159132650) {
              throw new IllegalStateException();
          }
      } catch (RuntimeException e) {
          throw ErrorReporter.wrap(e, "ay.h()");
      }
  }
  
  /**
   * Handles the same opcodes as decodeOpcode without guards or error wrapping, but stores rgb and
   * weight through different multipliers than decodeOpcode does; overrideColour uses the same one.
   */
  void readOpsAlt(final PacketBuffer buffer, final int opcode, final int def) {
      if (opcode == 1) {
          this.rgb = buffer.readMedium(954337778) * -1324701149;
      }
      else if (2 == opcode) {
          this.weight = buffer.readUnsignedByte(1220472101) * 676802891;
      }
      else if (5 == opcode) {
          this.enabled = false;
      }
      else if (opcode == 7) {
          this.overrideColour = buffer.readMedium(1978811074) * 1326535891;
      }
  }
  
  /**
   * Same terminator-driven loop as decodeAll, without the terminator guard or error wrapping. A
   * record that is a single zero byte keeps the constructor defaults.
   */
  public void decodeRest(final PacketBuffer buf, final int def) {
      while (true) {
          final int i = buf.readUnsignedByte(-615364467);
          if (i == 0) {
              break;
          }
          this.decodeOpcode(buf, i, def, -1162408534);
      }
  }
  
  /**
   * Like readOpsAlt: weight uses decodeOpcode's multiplier here, while rgb uses a multiplier of
   * its own.
   */
  void readOps(final PacketBuffer buffer, final int opcode, final int padding) {
      if (opcode == 1) {
          this.rgb = buffer.readMedium(1312007704) * -1037898478;
      }
      else if (2 == opcode) {
          this.weight = buffer.readUnsignedByte(1796715694) * -1132421109;
      }
      else if (5 == opcode) {
          this.enabled = false;
      }
      else if (opcode == 7) {
          this.overrideColour = buffer.readMedium(1599185059) * 1326535891;
      }
  }
  
  /**
   * Same loop as decodeRest; only the guard value passed on differs, and it stays below
   * decodeOpcode's threshold.
   */
  public void decodeFields(final PacketBuffer buf, final int def) {
      while (true) {
          final int i = buf.readUnsignedByte(1065593265);
          if (i == 0) {
              break;
          }
          this.decodeOpcode(buf, i, def, -1463202035);
      }
  }
  
  public void decodeMore(final PacketBuffer buf, final int def) {
      while (true) {
          final int opcode = buf.readUnsignedByte(-158806171);
          if (opcode == 0) {
              break;
          }
          this.decodeOpcode(buf, opcode, def, -735312597);
      }
  }
  
    /**
     * Order matters: when an override is set, its HSL is computed first and copied into the
     * snapshots, because the rgb conversion that follows always overwrites hue, saturation and
     * lightness. With no override, the snapshots keep whatever they held before.
     */
    public void updateColour() {
        if (-1 != this.overrideColour * 839525211) {
            this.setHslFromRgbChecked(this.overrideColour * 839525211, -1954320342);
            this.hueSnapshot = this.hue * 890988859;
            this.saturationSnapshot = this.saturation * -982524585;
            this.lightnessSnapshot = this.lightness * -1041102161;
        }
        this.setHslFromRgbChecked(this.rgb * 308395211, -1494794439);
    }
    
    /**
     * Same sequence as updateColour. The override test here reads the field through the same
     * multiplier as the conversion call does.
     */
    public void refreshColourFast() {
        if (-1 != this.overrideColour * 839525211) {
            this.setHslFromRgbChecked(this.overrideColour * 839525211, -1946206052);
            this.hueSnapshot = this.hue * 890988859;
            this.saturationSnapshot = this.saturation * -982524585;
            this.lightnessSnapshot = this.lightness * -1041102161;
        }
        this.setHslFromRgbChecked(this.rgb * 308395211, -1509789411);
    }
    
    /**
     * Same sequence as updateColour, with failures rethrown tagged ay.v(); the byte argument is
     * not read.
     */
    public void refreshColour(byte padding) {
        try {
            if(-1 != this.overrideColour * 839525211) {
                this.setHslFromRgbChecked(this.overrideColour * 839525211, -1938383251);
                this.hueSnapshot = this.hue * 890988859;
                this.saturationSnapshot = this.saturation * -982524585;
                this.lightnessSnapshot = this.lightness * -1041102161;
            }

            this.setHslFromRgbChecked(this.rgb * 308395211, -1842183126);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ay.v()");
        }
    }
    
    /**
     * Converts a packed 0xRRGGBB int to HSL on a 0..256 scale, ignoring the bits above the low 24.
     * Each channel is divided by 256 and lightness is the mean of the smallest and largest
     * channel. For example, 0x00FF00 gives g = 255/256 and min 0, so l = 0.498, s = 1.0 and h =
     * 2.0. That yields hue (int)(2/6*256) = 85 and lightness 127 before their multipliers are
     * applied.
     */
    void setHslFromRgb(final int rgb) {
        final double r = (rgb >> 16 & 0xFF) / 256.0;
        final double g = (rgb >> 8 & 0xFF) / 256.0;
        final double b = (rgb & 0xFF) / 256.0;
        double min = r;
        if (g < min) {
            min = g;
        }
        if (b < min) {
            min = b;
        }
        double max = r;
        if (g > max) {
            max = g;
        }
        if (b > max) {
            max = b;
        }
        double h = 0.0;
        double s = 0.0;
        final double l = (min + max) / 2.0;
        // Grey inputs, where all channels are equal, skip this block, leaving hue and saturation 0
        // and avoiding a division by max - min = 0.
        if (min != max) {
            // The two tests are mutually exclusive, so exactly one of them assigns s.
            if (l < 0.5) {
                s = (max - min) / (max + min);
            }
            if (l >= 0.5) {
                s = (max - min) / (2.0 - max - min);
            }
            // Ties for the largest channel resolve in the order red, green, blue. With red largest
            // and blue above green, h is negative, and hue then stays negative because it is
            // neither clamped nor wrapped.
            if (max == r) {
                h = (g - b) / (max - min);
            }
            else if (g == max) {
                h = 2.0 + (b - r) / (max - min);
            }
            else if (b == max) {
                h = 4.0 + (r - g) / (max - min);
            }
        }
        this.hue = (int)(h / 6.0 * 256.0) * -1764580359;
        this.saturation = (int)(s * 256.0) * -1027121431;
        this.lightness = (int)(l * 256.0) * 868943657;
        // A fully saturated colour makes s*256 equal 256, one past 255, which is the overflow this
        // range check covers by storing a fixed encoded value instead.
        if (this.saturation * -24553127 < 0) {
            this.saturation = 0;
        }
        else if (this.saturation * -24553127 > 255) {
            this.saturation = 77040151;
        }
        // From the formula, l*256 is at most 255/256*256 = 255, so this check mirrors the
        // saturation one.
        if (this.lightness * -715881191 < 0) {
            this.lightness = 0;
        }
        else if (this.lightness * -715881191 > 255) {
            this.lightness = -1757666857;
        }
    }
    
    /**
     * Same computation as setHslFromRgb, step for step.
     */
    void setHslFromRgbFast(final int rgb) {
        final double r = (rgb >> 16 & 0xFF) / 256.0;
        final double g = (rgb >> 8 & 0xFF) / 256.0;
        final double b = (rgb & 0xFF) / 256.0;
        double min = r;
        if (g < min) {
            min = g;
        }
        if (b < min) {
            min = b;
        }
        double max = r;
        if (g > max) {
            max = g;
        }
        if (b > max) {
            max = b;
        }
        double h = 0.0;
        double s = 0.0;
        final double l = (min + max) / 2.0;
        if (min != max) {
            if (l < 0.5) {
                s = (max - min) / (max + min);
            }
            if (l >= 0.5) {
                s = (max - min) / (2.0 - max - min);
            }
            if (max == r) {
                h = (g - b) / (max - min);
            }
            else if (g == max) {
                h = 2.0 + (b - r) / (max - min);
            }
            else if (b == max) {
                h = 4.0 + (r - g) / (max - min);
            }
        }
        this.hue = (int)(h / 6.0 * 256.0) * -1764580359;
        this.saturation = (int)(s * 256.0) * -1027121431;
        this.lightness = (int)(l * 256.0) * 868943657;
        if (this.saturation * -24553127 < 0) {
            this.saturation = 0;
        }
        else if (this.saturation * -24553127 > 255) {
            this.saturation = 77040151;
        }
        if (this.lightness * -715881191 < 0) {
            this.lightness = 0;
        }
        else if (this.lightness * -715881191 > 255) {
            this.lightness = -1757666857;
        }
    }
    
    /**
     * Same computation as setHslFromRgb, step for step.
     */
    void setHslFromRgbUnchecked(final int rgb) {
        final double r = (rgb >> 16 & 0xFF) / 256.0;
        final double g = (rgb >> 8 & 0xFF) / 256.0;
        final double b = (rgb & 0xFF) / 256.0;
        double min = r;
        if (g < min) {
            min = g;
        }
        if (b < min) {
            min = b;
        }
        double max = r;
        if (g > max) {
            max = g;
        }
        if (b > max) {
            max = b;
        }
        double h = 0.0;
        double s = 0.0;
        final double l = (min + max) / 2.0;
        if (min != max) {
            if (l < 0.5) {
                s = (max - min) / (max + min);
            }
            if (l >= 0.5) {
                s = (max - min) / (2.0 - max - min);
            }
            if (max == r) {
                h = (g - b) / (max - min);
            }
            else if (g == max) {
                h = 2.0 + (b - r) / (max - min);
            }
            else if (b == max) {
                h = 4.0 + (r - g) / (max - min);
            }
        }
        this.hue = (int)(h / 6.0 * 256.0) * -1764580359;
        this.saturation = (int)(s * 256.0) * -1027121431;
        this.lightness = (int)(l * 256.0) * 868943657;
        if (this.saturation * -24553127 < 0) {
            this.saturation = 0;
        }
        else if (this.saturation * -24553127 > 255) {
            this.saturation = 77040151;
        }
        if (this.lightness * -715881191 < 0) {
            this.lightness = 0;
        }
        else if (this.lightness * -715881191 > 255) {
            this.lightness = -1757666857;
        }
    }
    
    /**
     * Same conversion with guard tests inserted; each guard throws or returns early only when
     * padding is -1357336724 or more. Every caller in this class passes a smaller value, so the
     * full conversion runs. An early return leaves hue, saturation and lightness unchanged, and
     * failures are rethrown tagged ay.k().
     */
    void setHslFromRgbChecked(final int rgb, final int padding) {
        try {
            final double r = (rgb >> 16 & 0xFF) / 256.0;
            final double g = (rgb >> 8 & 0xFF) / 256.0;
            final double b = (rgb & 0xFF) / 256.0;
            double min = r;
            if (g < min) {
                if (padding >= -1357336724) {
                    throw new IllegalStateException();
                }
                min = g;
            }
            if (b < min) {
                if (padding >= -1357336724) {
                    return;
                }
                min = b;
            }
            double max = r;
            if (g > max) {
                if (padding >= -1357336724) {
                    return;
                }
                max = g;
            }
            if (b > max) {
                if (padding >= -1357336724) {
                    throw new IllegalStateException();
                }
                max = b;
            }
            double h = 0.0;
            double s = 0.0;
            final double l = (min + max) / 2.0;
            if (min != max) {
                if (padding >= -1357336724) {
                    throw new IllegalStateException();
                }
                if (l < 0.5) {
                    if (padding >= -1357336724) {
                        throw new IllegalStateException();
                    }
                    s = (max - min) / (max + min);
                }
                if (l >= 0.5) {
                    if (padding >= -1357336724) {
                        throw new IllegalStateException();
                    }
                    s = (max - min) / (2.0 - max - min);
                }
                if (max == r) {
                    if (padding >= -1357336724) {
                        throw new IllegalStateException();
                    }
                    h = (g - b) / (max - min);
                }
                else if (g == max) {
                    h = 2.0 + (b - r) / (max - min);
                }
                else if (b == max) {
                    h = 4.0 + (r - g) / (max - min);
                }
            }
            this.hue = (int)(h / 6.0 * 256.0) * -1764580359;
            this.saturation = (int)(s * 256.0) * -1027121431;
            this.lightness = (int)(l * 256.0) * 868943657;
            if (this.saturation * -24553127 < 0) {
                if (padding >= -1357336724) {
                    throw new IllegalStateException();
                }
                this.saturation = 0;
            }
            else if (this.saturation * -24553127 > 255) {
                this.saturation = 77040151;
            }
            if (this.lightness * -715881191 < 0) {
                this.lightness = 0;
            }
            else if (this.lightness * -715881191 > 255) {
                this.lightness = -1757666857;
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ay.k()");
        }
    }

   static ChunkStore sharedStore;

   static int[] sharedTable;

   static int sharedCount;

   /**
    * Finds or creates the RecordCache for id, reusing it when the id repeats, then pushes the
    * three strings as a new MapLocation. The location is inserted into locationTable under its
    * seed, queued on locationQueue, and the current game cycle is recorded in
    * client.lastEntryCycle. A missing cache is created only when padding equals 403249369;
    * otherwise the call throws, wrapped as ay.z().
    */
   static void registerEntry(int id, String mapData, String objectData, String collisionData, int padding) {
      try {
         RecordCache entry = (RecordCache)ResourceManager.recordCaches.get(id);
         if(entry == null) {
            if(padding != 403249369) {
               throw new IllegalStateException();
            }

            entry = new RecordCache();
            ResourceManager.recordCaches.put(id, entry);
         }

         MapLocation loc = entry.pushEntry(id, mapData, objectData, collisionData, -1626872444);
         ResourceManager.locationTable.insert(loc, loc.seed * -1818271001);
         ResourceManager.locationQueue.enqueue(loc);
         client.lastEntryCycle = client.gameCycle * 2056637341;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "ay.z()");
      }
   }

   public static void setLoader(ArchiveStore loader) {
       HslColour2.loader = loader;
   }

   /**
    * clearCache, resetCache and trimCache all empty the same shared cache and differ only in name.
    */
   public static void clearCache() {
       cache.clear();
   }
   
   public static void resetCache() {
       cache.clear();
   }
   
   public static void trimCache() {
       cache.clear();
   }
   
   static {
       // Created once at class load, with 64 passed to LruCache, so the clear methods never see a
       // null cache.
       cache = new LruCache(64);
  }
}
