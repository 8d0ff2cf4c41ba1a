/**
 * Converts signed 8-bit samples between two rates with a fixed-point windowed-sinc filter, and
 * also holds unrelated static helpers for music selection, sound loading, character checks and the
 * AWT event queue. The constructor divides both rates by MathHelper.gcd's result and builds one
 * row of 14 weights per reduced input-rate step, or nothing when the rates are equal. resample
 * walks the input with a phase accumulator, summing weighted taps into ints before rounding and
 * clamping back to bytes. The scale methods map one count or position by the quotient that sizes
 * resample's output. Every resample and scale method returns its input unchanged when coefficients
 * is null.
 */
public class Resampler {
   static final int TAPS = 14;
   static final int HALF_TAPS = 7;
   public static final int MAX_LEVEL = 240;
   int inputFactor;
   int outputFactor;
   /**
    * Null when the rates were equal. Otherwise it holds one row of TAPS weights, scaled by 65536,
    * for each step of the reduced input rate. Each resample and scale method tests it before doing
    * any work.
    */
   int[][] coefficients;
   static final int FILTER_SIZE = 49;
   public static final int CUTOFF = 81;
   /**
    * Added by scaleLength, scaleStart and scaleEnd. It equals the 6.0 offset of the filter centre
    * used in the constructor.
    */
   static final int LEAD_IN = 6;
   static Sprite[] buffers;

   byte[] resample(byte[] samples) {
      if(null != this.coefficients) {
         // The long cast keeps the length product from overflowing before the division. The TAPS
         // extra slots hold the 14 taps written from the last output position. An empty input
         // gives 14 accumulators that round to 14 zero bytes.
         int outputLength = (int)((long)samples.length * (1955682433 * this.outputFactor) / (long)(this.inputFactor * 1420361855)) + TAPS;
         int[] accumulated = new int[outputLength];
         int outputPosition = 0;
         int phase = 0;

         // each input sample is spread over 14 output samples using the filter of the current phase
         for(int index = 0; index < samples.length; ++index) {
            byte sample = samples[index];
            int[] filter = this.coefficients[phase];

            for(int tap = 0; tap < TAPS; ++tap) {
               accumulated[outputPosition + tap] += filter[tap] * sample;
            }

            // Advance the accumulator. Whole multiples of divisor move outputPosition forward, and
            // the remainder, below divisor for non-negative values, picks the next filter row.
            int nextPhase = phase + 1955682433 * this.outputFactor;
            int divisor = 1420361855 * this.inputFactor;
            int step = nextPhase / divisor;
            int newPosition = outputPosition + step;
            phase = nextPhase - step * (this.inputFactor * 1420361855);
            outputPosition = newPosition;
         }

         samples = new byte[outputLength];

         // scale back from 16.16 fixed point and clamp to the signed byte range
         for(int index = 0; index < outputLength; ++index) {
            // Adding 32768 before the shift rounds to nearest: 98304 becomes 131072 >> 16 = 2,
            // while 98303 gives 1.
            int value = 32768 + accumulated[index] >> 16;
            if(value < -128) {
               samples[index] = -128;
            } else if(value > 127) {
               samples[index] = 127;
            } else {
               samples[index] = (byte)value;
            }
         }
      }

      return samples;
   }

   /**
    * Same arithmetic as resample, plus an IllegalStateException whenever guard equals the one
    * value it tests. Any RuntimeException is rethrown through ErrorReporter.wrap with the tag
    * shown.
    */
   byte[] resampleGuarded(byte[] samples, int guard) {
      try {
         if(null != this.coefficients) {
            if(guard == -1485678830) {
               throw new IllegalStateException();
            }

            int outputLength = (int)((long)samples.length * (1955682433 * this.outputFactor) / (long)(this.inputFactor * 1420361855)) + TAPS;
            int[] accumulated = new int[outputLength];
            int outputPosition = 0;
            int phase = 0;

            for(int index = 0; index < samples.length; ++index) {
               if(guard == -1485678830) {
                  throw new IllegalStateException();
               }

               byte sample = samples[index];
               int[] filter = this.coefficients[phase];

               for(int tap = 0; tap < TAPS; ++tap) {
                  if(guard == -1485678830) {
                     throw new IllegalStateException();
                  }

                  accumulated[outputPosition + tap] += filter[tap] * sample;
               }

               int nextPhase = phase + 1955682433 * this.outputFactor;
               int divisor = 1420361855 * this.inputFactor;
               int step = nextPhase / divisor;
               int newPosition = outputPosition + step;
               phase = nextPhase - step * (this.inputFactor * 1420361855);
               outputPosition = newPosition;
            }

            samples = new byte[outputLength];

            for(int index = 0; index < outputLength; ++index) {
               if(guard == -1485678830) {
                  throw new IllegalStateException();
               }

               int value = 32768 + accumulated[index] >> 16;
               if(value < -128) {
                  if(guard == -1485678830) {
                     throw new IllegalStateException();
                  }

                  samples[index] = -128;
               } else if(value > 127) {
                  if(guard == -1485678830) {
                     throw new IllegalStateException();
                  }

                  samples[index] = 127;
               } else {
                  samples[index] = (byte)value;
               }
            }
         }

         return samples;
      } catch (RuntimeException exception) {
         throw ErrorReporter.wrap(exception, "bo.g(" + ')');
      }
   }

   int scaleOffset(int value, short guard) {
      try {
         if(this.coefficients != null) {
            // Multiplies before dividing, so truncation happens only once, and no LEAD_IN is
            // added. scaleForward and scaleInverse compute the same value.
            value = (int)((long)(this.outputFactor * 1955682433) * (long)value / (long)(this.inputFactor * 1420361855));
         }

         return value;
      } catch (RuntimeException exception) {
         throw ErrorReporter.wrap(exception, "bo.j(" + ')');
      }
   }

   int scaleLength(int value, int guard) {
      try {
         if(this.coefficients != null) {
            if(guard == 697236441) {
               throw new IllegalStateException();
            }

            // Same quotient as scaleOffset plus LEAD_IN. When a table was built, 0 maps to 6;
            // without a table it stays 0.
            value = (int)((long)value * (this.outputFactor * 1955682433) / (long)(1420361855 * this.inputFactor)) + LEAD_IN;
         }

         return value;
      } catch (RuntimeException exception) {
         throw ErrorReporter.wrap(exception, "bo.z(" + ')');
      }
   }

   public Resampler(int inputRate, int outputRate) {
      try {
         // Returning here leaves coefficients null, which turns every resample and scale method
         // into a pass-through.
         if(inputRate == outputRate) {
            return;
         }

         // Reducing keeps the table small. With a divisor of 22050, rates 22050 and 44100 become 1
         // and 2, so only one row is built.
         int divisor = MathHelper.gcd(inputRate, outputRate, -433634254);
         inputRate /= divisor;
         outputRate /= divisor;
         this.inputFactor = 842448767 * inputRate;
         this.outputFactor = -1729697919 * outputRate;
         this.coefficients = new int[inputRate][TAPS];

         // windowed sinc filter table, one row of taps per phase
         for(int phase = 0; phase < inputRate; ++phase) {
            int[] filter = this.coefficients[phase];
            // The centre for row p is 6 + p / inputRate; with inputRate 2, row 1 centres at 6.5.
            double center = 6.0D + (double)phase / (double)inputRate;
            // Taps run from floor(center - 6) up to ceil(center + 7), clamped to 0..14. A centre
            // of 6.0 fills taps 0 to 12 and leaves tap 13 at zero; a centre of 6.5 fills taps 0 to
            // 13.
            int start = (int)Math.floor(center - (double)HALF_TAPS + (double)1);
            if(start < 0) {
               start = 0;
            }

            int end = (int)Math.ceil(center + (double)HALF_TAPS);
            if(end > TAPS) {
               end = TAPS;
            }

            // Every weight is multiplied by the reduced output-to-input rate ratio, so a lower
            // output rate lowers the gain of each tap.
            double ratio = (double)outputRate / (double)inputRate;

            for(int tap = start; tap < end; ++tap) {
               double angle = 3.141592653589793D * (-center + (double)tap);
               double weight = ratio;
               // Near the centre the sinc limit of 1 is used. The weight is then just ratio, and
               // there is no division by an angle of zero.
               if(angle < -1.0E-4D || angle > 1.0E-4D) {
                  weight = ratio * (Math.sin(angle) / angle);
               }

               // A Hamming window (0.54 + 0.46 cos) of the distance from the centre shapes the
               // sinc. The result is scaled by 65536 and rounded by adding 0.5 before floor.
               filter[tap] = (int)Math.floor(65536.0D * weight * (0.54D + 0.46D * Math.cos(0.2243994752564138D * ((double)tap - center))) + 0.5D);
            }
         }

      } catch (RuntimeException exception) {
         throw ErrorReporter.wrap(exception, "bo.<init>(" + ')');
      }
   }

   public static void setArchive(ArchiveStore archiveStore, int group) {
      try {
         // Only stores archiveStore in the static ConfigDecoder.sceneHandler.
         ConfigDecoder.sceneHandler = archiveStore;
      } catch (RuntimeException exception) {
         throw ErrorReporter.wrap(exception, "bo.g(" + ')');
      }
   }

   int scaleForward(int value) {
      if(this.coefficients != null) {
         value = (int)((long)(this.outputFactor * 1955682433) * (long)value / (long)(this.inputFactor * 1420361855));
      }

      return value;
   }

   // readNpcUpdates is kept in src/left-out/Resampler.readNpcUpdates.java.

   int scaleEnd(int value) {
      if(this.coefficients != null) {
         // scaleEnd and scaleStart repeat scaleLength's quotient plus LEAD_IN, without guard
         // checks or error wrapping.
         value = (int)((long)value * (this.outputFactor * 1955682433) / (long)(1420361855 * this.inputFactor)) + LEAD_IN;
      }

      return value;
   }

   int scaleStart(int value) {
      if(this.coefficients != null) {
         value = (int)((long)value * (this.outputFactor * 1955682433) / (long)(1420361855 * this.inputFactor)) + LEAD_IN;
      }

      return value;
   }

   static void setSelectedIndex(int index, int guard) {
      try {
         // A -1 with no music pending resets GameSession.current, sets StreamLoader.state and
         // clears StreamLoader.source, then stores the selection and returns.
         if(index == -1) {
            if(guard != 1946460951) {
               throw new IllegalStateException();
            }

            if(!client.musicPending) {
               GameSession.current.reset(1066545117);
               StreamLoader.state = -1136572769;
               StreamLoader.source = null;
               client.selectedIndex = index * 1138770111;
               return;
            }
         }

         // For any other index, a request goes to StreamLoader.setRequestSecond only if three
         // things hold: the comparison with client.selectedIndex shows a change, the music volume
         // term is nonzero, and no music is pending.
         if(-1 != index) {
            if(guard != 1946460951) {
               throw new IllegalStateException();
            }

            if(client.selectedIndex * 1582509887 != index) {
               if(guard != 1946460951) {
                  throw new IllegalStateException();
               }

               if(client.musicVolume * 99489839 != 0) {
                  if(guard != 1946460951) {
                     throw new IllegalStateException();
                  }

                  if(!client.musicPending) {
                     StreamLoader.setRequestSecond(MapUtils.cachedEvents, index, 0, 99489839 * client.musicVolume, false);
                  }
               }
            }
         }

         // Also reached for -1 while music is pending, so that case stores the selection without
         // the reset.
         client.selectedIndex = index * 1138770111;
      } catch (RuntimeException exception) {
         throw ErrorReporter.wrap(exception, "bo.a(" + ')');
      }
   }

   int scaleInverse(int value) {
      if(this.coefficients != null) {
         value = (int)((long)(this.outputFactor * 1955682433) * (long)value / (long)(this.inputFactor * 1420361855));
      }

      return value;
   }

   public static void loadSound(ArchiveStore archive, String groupName, String fileName, int volume, boolean flag, byte guard) {
      try {
         // Resolves the group by name, then the file inside it, and hands both ids, the volume and
         // the flag to RequestSender.setSessionState.
         int groupId = archive.indexOfGroup(groupName, 549688509);
         int fileId = archive.findFileId(groupId, fileName, 30789851);
         RequestSender.setSessionState(archive, groupId, fileId, volume, flag, (byte)-93);
      } catch (RuntimeException exception) {
         throw ErrorReporter.wrap(exception, "bo.g(" + ')');
      }
   }

   public static boolean isPrintableChar(char character, int guard) {
      try {
         // Accepts 32 to 126 and 160 to 255, plus the code points 8364, 338, 8212, 339 and 376.
         // For example, 65 and 200 pass, while 10 and 127 fail.
         if(character >= 32) {
            if(guard != 320834743) {
               throw new IllegalStateException();
            }

            if(character <= 126) {
               if(guard != 320834743) {
                  throw new IllegalStateException();
               }

               return true;
            }
         }

         if(character >= 160) {
            if(guard != 320834743) {
               throw new IllegalStateException();
            }

            if(character <= 255) {
               if(guard != 320834743) {
                  throw new IllegalStateException();
               }

               return true;
            }
         }

         if(character != 8364) {
            if(guard != 320834743) {
               throw new IllegalStateException();
            }

            if(character != 338) {
               if(guard != 320834743) {
                  throw new IllegalStateException();
               }

               if(8212 != character) {
                  if(guard != 320834743) {
                     throw new IllegalStateException();
                  }

                  if(character != 339) {
                     if(guard != 320834743) {
                        throw new IllegalStateException();
                     }

                     if(376 != character) {
                        return false;
                     }

                     if(guard != 320834743) {
                        throw new IllegalStateException();
                     }
                  }
               }
            }
         }

         return true;
      } catch (RuntimeException exception) {
         throw ErrorReporter.wrap(exception, "bo.p(" + ')');
      }
   }

   /** The names the raw sound (FrameDescriptor) uses: samples, rate and loop points. */
   byte[] resampleBytesChecked(byte[] samples, int guard) {
      // Delegates to resample, so none of resampleGuarded's guard checks or error wrapping apply.
      return this.resample(samples);
   }

   int scaleIndexChecked(int value, byte guard) {
      // Delegates to scaleOffset, so no LEAD_IN is added, unlike scaleIndexGuarded, which goes
      // through scaleEnd.
      return this.scaleOffset(value, (short) 0);
   }

   int scaleIndexGuarded(int value, int guard) {
      return this.scaleEnd(value);
   }

   /**
    * Lets the AWT event queue drain (up to 50 ms) between two mixing passes of the sound thread,
    * and posts an event for source when one is given. Does nothing without an event queue.
    */
   static void pumpEventQueue(AsyncLoader runner, Object source, int guard) throws Exception {
      if (runner.eventQueue == null) {
         return;
      }
      // The loop stops as soon as peekEvent finds the queue empty, or after 50 calls of
      // ThreadUtil.sleep(1L).
      for (int i = 0; i < 50 && runner.eventQueue.peekEvent() != null; i++) {
         ThreadUtil.sleep(1L);
      }
      if (source != null) {
         // The event is posted after the wait even when the queue never emptied. Its id 1001 is
         // ActionEvent.ACTION_PERFORMED.
         runner.eventQueue.postEvent(new java.awt.event.ActionEvent(source, 1001, "dummy"));
      }
   }
}
