/**
 * Reads from a Buffer the settings for up to four bands in each of two channels, each band kept as
 * a start and an end value, and turns them into fixed-point polynomial coefficients for a chosen
 * blend between start and end. readConfig or readConfigAlt must run first to fill bandCounts,
 * gainRange and the two tables; computeFilter then asks attenuation and bandFrequency for each
 * band and multiplies their second-order factors together. Results go into static arrays shared by
 * every instance, so a later call for the same channel overwrites them and callers have to read
 * filterOutput and filterScale before computing again. Computing channel 0 also sets the overall
 * gain scale.
 */
public class SpectralFilterBank {

   int[][][] gainCoefficients;
   static final int MAX_BANDS = 4;
   /**
    * Overall gain as 16.16 fixed point, set only when channel 0 is computed; e.g. an outputScale
    * of 0.5 gives 32768.
    */
   static int filterScale;
   int[][][] attenuationTable;
   int[] bandCounts = new int[2];
   /**
    * Per channel, index i holds the coefficient of degree i + 1 of the product polynomial, its
    * leading 1 being implied, so four bands fill all eight slots.
    */
   static float[][] filterState = new float[2][8];
   /**
    * filterState values scaled by 65536 and truncated to int.
    */
   static int[][] filterOutput = new int[2][8];
   static float outputScale;
   /**
    * Start and end of the overall gain, read from the buffer only when some band is present and
    * set to zero otherwise.
    */
   int[] gainRange;
   static final float SAMPLE_RATE_LIMIT = 100.0F;
   static final float BAND_WIDTH = 8.0F;
   static final float BASE_FREQUENCY = 32.703197F;

   final void readConfig(Buffer buffer, Envelope envelope) {
      int packedCounts = buffer.readUnsignedByte(-492963358);
      // Each nibble is checked against MAX_BANDS before it is stored, because the tables hold only
      // four bands per channel; e.g. a byte of 0x52 fails since its high nibble is 5.
      if((packedCounts >> 4) > MAX_BANDS || (packedCounts & 15) > MAX_BANDS) {
         throw new IllegalStateException();
      }
      // high nibble: band count of the first channel
      this.bandCounts[0] = packedCounts >> 4;
      // low nibble: band count of the second channel
      this.bandCounts[1] = packedCounts & 15;
      // A zero byte means no bands on either channel; then only gainRange is cleared and both
      // tables keep their old values.
      if(packedCounts != 0) {
         this.gainRange[0] = buffer.readUnsignedShortLittleEndian(990335838);
         this.gainRange[1] = buffer.readUnsignedShortLittleEndian(488385557);
         int interpolationMask = buffer.readUnsignedByte(-240974870);

         int channel;
         int band;
         for(channel = 0; channel < 2; ++channel) {
            for(band = 0; band < this.bandCounts[channel]; ++band) {
               // Start values come in pairs, frequency then attenuation, with all of channel 0's
               // bands before channel 1's.
               this.gainCoefficients[channel][0][band] = buffer.readUnsignedShortLittleEndian(423530524);
               this.attenuationTable[channel][0][band] = buffer.readUnsignedShortLittleEndian(-1874643617);
            }
         }

         for(channel = 0; channel < 2; ++channel) {
            for(band = 0; band < this.bandCounts[channel]; ++band) {
               // Bit channel * 4 + band of the mask marks a band whose end values are stored; e.g.
               // channel 1 band 2 tests bit 6. A clear bit copies the start values, so blending
               // leaves that band constant.
               if((interpolationMask & 1 << channel * 4 << band) != 0) {
                  this.gainCoefficients[channel][1][band] = buffer.readUnsignedShortLittleEndian(-93805715);
                  this.attenuationTable[channel][1][band] = buffer.readUnsignedShortLittleEndian(-1057826566);
               } else {
                  this.gainCoefficients[channel][1][band] = this.gainCoefficients[channel][0][band];
                  this.attenuationTable[channel][1][band] = this.attenuationTable[channel][0][band];
               }
            }
         }

         // Envelope data is read only when something differs between start and end, so the stream
         // must follow the same condition for later reads to line up.
         if(interpolationMask != 0 || this.gainRange[1] != this.gainRange[0]) {
            envelope.readSegments(buffer);
         }
      } else {
         int[] range = this.gainRange;
         this.gainRange[1] = 0;
         range[0] = 0;
      }

   }

   /**
    * A blend of 0 uses table position 0 and a blend of 1 uses position 1; an entry of 0 gives a
    * ratio of 1 and so a result of 0, and larger entries push the result toward 1.
    */
   float attenuation(int channel, int band, float blend) {
      // Blends the two attenuation table entries by the blend factor, converts the result
      // to dB, then converts dB to a linear ratio.  Returns 1 - ratio.
      return 1.0F - (float)Math.pow(10.0D, (double)(-(((float)this.attenuationTable[channel][0][band] + blend * (float)(this.attenuationTable[channel][1][band] - this.attenuationTable[channel][0][band])) * 0.0015258789F) / 20.0F));
   }

   /**
    * Tables are sized as two channels by two positions, start and end, by MAX_BANDS bands.
    */
   SpectralFilterBank() {
      this.gainCoefficients = new int[2][2][4];
      this.attenuationTable = new int[2][2][4];
      this.gainRange = new int[2];
   }

   /**
    * Blending is linear: with entries 0 and 8192 and a blend of 0.5 the value is 4096, half an
    * octave, which gives BASE_FREQUENCY times about 1.414 before conversion.
    */
   float bandFrequency(int channel, int band, float blend) {
      // Blends the two stored entries and converts the result (in 1/8192 octaves)
      // to an angular frequency.
      return toFrequency(((float)this.gainCoefficients[channel][0][band] + blend * (float)(this.gainCoefficients[channel][1][band] - this.gainCoefficients[channel][0][band]))
            * 0.00012207031F);
   }

   /**
    * Returns how many coefficients were written to filterOutput[channel], twice the band count, or
    * 0 when the channel has no bands.
    */
   int computeFilter(int channel, float blend) {
      int tap;
      if(channel == 0) {
         // Converts the blended gain range to a linear factor, 0.1 raised to the scaled value over
         // 20, so a range of zero gives 1; this runs even when channel 0 has no bands.
         outputScale = (float)Math.pow(0.1D, (double)(((float)this.gainRange[0] + blend * (float)(this.gainRange[1]
               - this.gainRange[0])) * 0.0030517578F / 20.0F));
         filterScale = (int)(outputScale * 65536.0F);
      }

      if(this.bandCounts[channel] == 0) {
         return 0;
      } else {
         float[][] state;
         float radius;
         int band;
         float cosTerm;
         float radiusSquared;
         float scaled;
         float firstRadius;
         // The first band alone gives the polynomial 1 + c z^-1 + r^2 z^-2, with r the attenuation
         // result and c equal to -2 r cos(frequency).
         firstRadius = this.attenuation(channel, 0, blend);
         state = filterState;
         state[channel][0] = -2.0F * firstRadius * (float)Math.cos((double)this.bandFrequency(channel, 0, blend));
         state = filterState;
         state[channel][1] = firstRadius * firstRadius;

         // Each further band multiplies the current polynomial by its own factor 1 + cosTerm z^-1
         // + radiusSquared z^-2, raising the degree by two.
         for(band = 1; band < this.bandCounts[channel]; ++band) {
            radius = this.attenuation(channel, band, blend);
            cosTerm = -2.0F * radius * (float)Math.cos((double)this.bandFrequency(channel, band, blend));
            radiusSquared = radius * radius;
            // The two new top coefficients are set first, from entries that this pass has not
            // changed yet.
            filterState[channel][band * 2 + 1] = filterState[channel][band * 2 - 1] * radiusSquared;
            filterState[channel][band * 2] = filterState[channel][band * 2 - 1] * cosTerm + filterState[channel][band * 2 - 2] * radiusSquared;

            // Updating from the high index down matters: each step reads the two lower entries,
            // which must still hold the previous polynomial's values.
            for(tap = band * 2 - 1; tap >= 2; --tap) {
               filterState[channel][tap] += filterState[channel][tap - 1] * cosTerm + filterState[channel][tap - 2] * radiusSquared;
            }

            // Indexes 1 and 0 use the implied leading 1 in place of the lower entries they lack.
            filterState[channel][1] += filterState[channel][0] * cosTerm + radiusSquared;
            filterState[channel][0] += cosTerm;
         }

         // Only channel 0's coefficients take on the overall gain; channel 1's are left unscaled.
         if(channel == 0) {
            for(band = 0; band < this.bandCounts[0] * 2; ++band) {
               filterState[0][band] *= outputScale;
            }
         }

         for(band = 0; band < this.bandCounts[channel] * 2; ++band) {
            scaled = filterState[channel][band];
            // Converts to 16.16 fixed point, truncating toward zero; e.g. -1.25 becomes -81920.
            scaled *= 65536.0F;
            filterOutput[channel][band] = (int)scaled;
         }

         return this.bandCounts[channel] * 2;
      }
   }

   int computeFilterCopy(int channel, float blend) {
      // Duplicate of computeFilter.
      if(channel == 0) {
         outputScale = (float)Math.pow(0.1D, (double)(((float)this.gainRange[0] + blend * (float)(this.gainRange[1]
               - this.gainRange[0])) * 0.0030517578F / 20.0F));
         filterScale = (int)(outputScale * 65536.0F);
      }

      if(this.bandCounts[channel] == 0) {
         return 0;
      } else {
         float radius;
         int band;
         float cosTerm;
         float radiusSquared;
         float scaled;
         int tap;
         float firstRadius;
         firstRadius = this.attenuation(channel, 0, blend);
         filterState[channel][0] = -2.0F * firstRadius * (float)Math.cos((double)this.bandFrequency(channel, 0, blend));
         filterState[channel][1] = firstRadius * firstRadius;

         for(band = 1; band < this.bandCounts[channel]; ++band) {
            radius = this.attenuation(channel, band, blend);
            cosTerm = -2.0F * radius * (float)Math.cos((double)this.bandFrequency(channel, band, blend));
            radiusSquared = radius * radius;
            filterState[channel][band * 2 + 1] = filterState[channel][band * 2 - 1] * radiusSquared;
            filterState[channel][band * 2] = filterState[channel][band * 2 - 1] * cosTerm + filterState[channel][band * 2 - 2] * radiusSquared;

            for(tap = band * 2 - 1; tap >= 2; --tap) {
               filterState[channel][tap] += filterState[channel][tap - 1] * cosTerm + filterState[channel][tap - 2] * radiusSquared;
            }

            filterState[channel][1] += filterState[channel][0] * cosTerm + radiusSquared;
            filterState[channel][0] += cosTerm;
         }

         if(channel == 0) {
            for(band = 0; band < this.bandCounts[0] * 2; ++band) {
               filterState[0][band] *= outputScale;
            }
         }

         for(band = 0; band < this.bandCounts[channel] * 2; ++band) {
            scaled = filterState[channel][band];
            scaled *= 65536.0F;
            filterOutput[channel][band] = (int)scaled;
         }

         return this.bandCounts[channel] * 2;
      }
   }

   float bandAttenuation(int channel, int band, float blend) {
      return 1.0F - (float)Math.pow(10.0D, (double)(-(((float)this.attenuationTable[channel][0][band] + blend * (float)(this.attenuationTable[channel][1][band] - this.attenuationTable[channel][0][band])) * 0.0015258789F) / 20.0F));
   }

   float bandAttenuationAlt(int channel, int band, float blend) {
      return 1.0F - (float)Math.pow(10.0D, (double)(-(((float)this.attenuationTable[channel][0][band] + blend * (float)(this.attenuationTable[channel][1][band] - this.attenuationTable[channel][0][band])) * 0.0015258789F) / 20.0F));
   }

   float bandFrequencyAlt(int channel, int band, float blend) {
      // Duplicate of bandFrequency.
      return toFrequency(((float)this.gainCoefficients[channel][0][band] + blend * (float)(this.gainCoefficients[channel][1][band] - this.gainCoefficients[channel][0][band]))
            * 0.00012207031F);
   }

   /**
    * E.g. 0 octaves gives about 0.00932 radians per sample, and each added octave doubles that.
    */
   static float toFrequency(float octaves) {
      // Frequency relative to BASE_FREQUENCY, as an angle per sample at 22050 Hz.
      return BASE_FREQUENCY * (float)Math.pow(2.0D, (double)octaves) * 3.1415927F / 11025.0F;
   }

   float bandFrequencyAlt2(int channel, int band, float blend) {
      // Duplicate of bandFrequency.
      return toFrequency(((float)this.gainCoefficients[channel][0][band] + blend * (float)(this.gainCoefficients[channel][1][band] - this.gainCoefficients[channel][0][band]))
            * 0.00012207031F);
   }

   int computeFilterAlt(int channel, float blend) {
      // Duplicate of computeFilter.
      int band;
      if(channel == 0) {
         outputScale = (float)Math.pow(0.1D, (double)(((float)this.gainRange[0] + blend * (float)(this.gainRange[1]
               - this.gainRange[0])) * 0.0030517578F / 20.0F));
         filterScale = (int)(outputScale * 65536.0F);
      }

      int result;
      if(this.bandCounts[channel] == 0) {
         result = 0;
      } else {
         float radius;
         float cosTerm;
         float radiusSquared;
         float scaled;
         float firstRadius;
         int tap;
         firstRadius = this.attenuation(channel, 0, blend);
         filterState[channel][0] = -2.0F * firstRadius * (float)Math.cos((double)this.bandFrequency(channel, 0, blend));
         filterState[channel][1] = firstRadius * firstRadius;

         for(band = 1; band < this.bandCounts[channel]; ++band) {
            radius = this.attenuation(channel, band, blend);
            cosTerm = -2.0F * radius * (float)Math.cos((double)this.bandFrequency(channel, band, blend));
            radiusSquared = radius * radius;
            filterState[channel][band * 2 + 1] = filterState[channel][band * 2 - 1] * radiusSquared;
            filterState[channel][band * 2] = filterState[channel][band * 2 - 1] * cosTerm + filterState[channel][band * 2 - 2] * radiusSquared;

            for(tap = band * 2 - 1; tap >= 2; --tap) {
               filterState[channel][tap] += filterState[channel][tap - 1] * cosTerm + filterState[channel][tap - 2] * radiusSquared;
            }

            filterState[channel][1] += filterState[channel][0] * cosTerm + radiusSquared;
            filterState[channel][0] += cosTerm;
         }

         if(channel == 0) {
            for(band = 0; band < this.bandCounts[0] * 2; ++band) {
               filterState[0][band] *= outputScale;
            }
         }

         for(band = 0; band < this.bandCounts[channel] * 2; ++band) {
            scaled = filterState[channel][band];
            scaled *= 65536.0F;
            filterOutput[channel][band] = (int)scaled;
         }

         result = this.bandCounts[channel] * 2;
      }

      return result;
   }

   float bandFrequencyAlt3(int channel, int band, float blend) {
      // Duplicate of bandFrequency.
      return toFrequency(((float)this.gainCoefficients[channel][0][band] + blend * (float)(this.gainCoefficients[channel][1][band] - this.gainCoefficients[channel][0][band]))
            * 0.00012207031F);
   }

   /**
    * Reads the same layout as readConfig, with the same nibble checks, read order and envelope
    * condition, so either method can parse a given block.
    */
   final void readConfigAlt(Buffer buffer, Envelope envelope) {
      int packedCounts = buffer.readUnsignedByte(-327494500);
      if((packedCounts >> 4) > MAX_BANDS || (packedCounts & 15) > MAX_BANDS) {
         throw new IllegalStateException();
      }
      this.bandCounts[0] = packedCounts >> 4;
      this.bandCounts[1] = packedCounts & 15;
      if(packedCounts != 0) {
         this.gainRange[0] = buffer.readUnsignedShortLittleEndian(740886762);
         this.gainRange[1] = buffer.readUnsignedShortLittleEndian(1778043675);
         int interpolationMask = buffer.readUnsignedByte(-37924797);

         int channel;
         int band;
         for(channel = 0; channel < 2; ++channel) {
            for(band = 0; band < this.bandCounts[channel]; ++band) {
               this.gainCoefficients[channel][0][band] = buffer.readUnsignedShortLittleEndian(794348026);
               this.attenuationTable[channel][0][band] = buffer.readUnsignedShortLittleEndian(-1349784816);
            }
         }

         for(channel = 0; channel < 2; ++channel) {
            for(band = 0; band < this.bandCounts[channel]; ++band) {
               if((interpolationMask & 1 << channel * 4 << band) != 0) {
                  this.gainCoefficients[channel][1][band] = buffer.readUnsignedShortLittleEndian(1966763425);
                  this.attenuationTable[channel][1][band] = buffer.readUnsignedShortLittleEndian(-287064186);
               } else {
                  this.gainCoefficients[channel][1][band] = this.gainCoefficients[channel][0][band];
                  this.attenuationTable[channel][1][band] = this.attenuationTable[channel][0][band];
               }
            }
         }

         // As in readConfig, a zero mask together with equal gain values means no envelope data
         // follows.
         if(interpolationMask != 0 || this.gainRange[1] != this.gainRange[0]) {
            envelope.readSegments(buffer);
         }
      } else {
         // With no bands the gain range becomes zero, which makes the computed outputScale 1 and
         // filterScale 65536.
         int[] range = this.gainRange;
         this.gainRange[1] = 0;
         range[0] = 0;
      }

   }
}
