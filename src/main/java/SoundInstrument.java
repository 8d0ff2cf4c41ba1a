/**
 * Decodes an instrument from a byte array into 128 per-note tables: sample index, pitch, step,
 * gain, volume and a shared InstrumentSegment. It then resolves those sample indices into
 * FrameDescriptor objects through a ModelLoader. The constructor reads the packet strictly in
 * order, so each pass depends on the ones before it. resolvePending, loadSounds and
 * loadSoundsOffset clear each resolved note's pending index, so repeated calls retry only the
 * failures; the three discard methods drop the index table. The static methods update the client's
 * queued sound effects and music, dispatch a menu action and sleep.
 */
public class SoundInstrument extends Node {

   /**
    * Per-note gain built from the gain runs and the gain envelope. Values up to 128 are kept in a
    * byte, so readers mask with 255.
    */
   byte[] gains;
   int duration;
   /**
    * Per-note value read as the stored byte minus one; it is set only for notes that have a sample
    * index.
    */
   byte[] stepOffsets;
   static final int defaultLength = 71;
   public static final int defaultVolume = 37;
   /**
    * Per-note loaded sample, filled in by the loader methods.
    */
   FrameDescriptor[] sounds;
   /**
    * Per-note pitch: two delta-coded passes give the low and high parts, and 32768 is added when
    * bit 1 of the sample index minus one is set.
    */
   short[] pitchOffsets;
   /**
    * Per-note volume, one more than a stored byte, then scaled by the volume envelope in units of
    * 1/64.
    */
   byte[] volumes;
   /**
    * Per-note sample reference still to be loaded; 0 means the note has no sample or is already
    * loaded. Null after any discard method.
    */
   int[] pendingIndices;
   /**
    * Per-note segment; notes in the same run share one InstrumentSegment object.
    */
   InstrumentSegment[] segments;

   /**
    * Walks all 128 notes and skips those with a zero filter entry or no pending index. Consecutive
    * notes with the same index share one fetch through lastIndex, so a run of notes on one sample
    * costs one load. Returns false if any fetch gave null; those notes keep their index for the
    * next call. Each guard check throws IllegalStateException when guard is 144863891 or less.
    */
   boolean resolvePending(ModelLoader loader, byte[] filter, int[] keys, int guard) {
      try {
         boolean allLoaded = true;
         int lastIndex = 0;
         FrameDescriptor buffer = null;

         for(int note = 0; note < 128; ++note) {
            if(guard <= 144863891) {
               throw new IllegalStateException();
            }

            if(filter != null) {
               if(guard <= 144863891) {
                  throw new IllegalStateException();
               }

               if(0 == filter[note]) {
                  continue;
               }
            }

            int index = this.pendingIndices[note];
            if(0 == index) {
               if(guard <= 144863891) {
                  throw new IllegalStateException();
               }
            } else {
               if(index != lastIndex) {
                  if(guard <= 144863891) {
                     throw new IllegalStateException();
                  }

                  lastIndex = index;
                  --index;
                  // The index minus one picks the source by its low bit and the id by dropping two
                  // bits. Stored 9 becomes 8 and fetches primary id 2; stored 10 becomes 9 and
                  // fetches secondary id 2.
                  if(0 == (index & 1)) {
                     buffer = loader.fetchModelByPrimary(index >> 2, keys, -2105358309);
                  } else {
                     buffer = loader.fetchModelBySecondary(index >> 2, keys, (byte) 0);
                  }

                  if(null == buffer) {
                     allLoaded = false;
                  }
               }

               if(buffer != null) {
                  if(guard <= 144863891) {
                     throw new IllegalStateException();
                  }

                  // Clearing the index marks the note done, so a later call neither refetches it
                  // nor counts it as missing.
                  this.sounds[note] = buffer;
                  this.pendingIndices[note] = 0;
               }
            }
         }

         return allLoaded;
      } catch (RuntimeException e) {
         throw ObjectDefinition4.wrapError(e, "fp.g(" + ')');
      }
   }

   /**
    * On each call, counts every queued effect's delay down and drops entries below -10. It loads
    * effects still missing and plays each entry whose delay has gone negative, then handles a
    * pending music restart. A played or out-of-range entry gets delay -100, which drops to -101
    * and is removed on the next call.
    */
   static final void updateActiveSounds(int guard) {
      try {
         int index;
         int volume;
         for(index = 0; index < 348809069 * client.soundEffectCount; ++index) {
            if(guard <= -923839899) {
               throw new IllegalStateException();
            }

            // An entry whose effect never loads still counts down here on each call, so it is
            // dropped once its delay passes -10.
            --client.soundEffectDelays[index];
            if(client.soundEffectDelays[index] < -10) {
               if(guard <= -923839899) {
                  return;
               }

               // Removes the entry: the count drops by one and each later entry shifts down a slot
               // across all five parallel arrays. Stepping index back below lets the entry moved
               // into this slot be handled in this same pass.
               client.soundEffectCount -= -1862223259;

               for(int slot = index; slot < 348809069 * client.soundEffectCount; ++slot) {
                  if(guard <= -923839899) {
                     throw new IllegalStateException();
                  }

                  client.soundEffectIds[slot] = client.soundEffectIds[1 + slot];
                  client.soundEffects[slot] = client.soundEffects[1 + slot];
                  client.soundEffectLoops[slot] = client.soundEffectLoops[1 + slot];
                  client.soundEffectDelays[slot] = client.soundEffectDelays[1 + slot];
                  client.soundLocations[slot] = client.soundLocations[1 + slot];
               }

               --index;
            } else {
               SoundEffect effect = client.soundEffects[index];
               if(null == effect) {
                  if(guard <= -923839899) {
                     throw new IllegalStateException();
                  }

                  effect = (SoundEffect)null;
                  // Loaded on first use. If this returns null, the entry is skipped and retried on
                  // the next call.
                  effect = SoundEffect.loadFromArchive(EffectRefs.soundEffectArchive, client.soundEffectIds[index], 0);
                  if(effect == null) {
                     continue;
                  }

                  if(guard <= -923839899) {
                     return;
                  }

                  // Whatever trimLeadingGap returns is added to the delay before the due check
                  // below.
                  client.soundEffectDelays[index] += effect.trimLeadingGap();
                  client.soundEffects[index] = effect;
               }

               // Only entries whose delay has gone negative are due; the rest wait for later
               // calls.
               if(client.soundEffectDelays[index] < 0) {
                  if(guard <= -923839899) {
                     throw new IllegalStateException();
                  }

                  // A zero location plays at the ambient volume. Otherwise the packed location
                  // holds the x tile in bits 16 to 23 and the y tile in bits 8 to 15.
                  if(0 != client.soundLocations[index]) {
                     // low byte holds the audible range in tiles
                     int range = (client.soundLocations[index] & 255) * 128;
                     // Tiles are 128 units wide, so adding 64 gives the tile centre; tile 10 is at
                     // 1344.
                     int soundX = (client.soundLocations[index] >> 16 & 255) * 128 + 64;
                     int listenerX = 171470795 * Players.localPlayer.localX;
                     int deltaX = soundX - listenerX;
                     if(deltaX < 0) {
                        if(guard <= -923839899) {
                           throw new IllegalStateException();
                        }

                        deltaX = -deltaX;
                     }

                     int soundY = (client.soundLocations[index] >> 8 & 255) * 128 + 64;
                     int listenerY = Players.localPlayer.localY * 826764905;
                     int deltaY = soundY - listenerY;
                     if(deltaY < 0) {
                        if(guard <= -923839899) {
                           throw new IllegalStateException();
                        }

                        deltaY = -deltaY;
                     }

                     // Manhattan distance minus one tile, so a listener on an adjacent tile
                     // centre, or on the same tile after clamping, gets 0 and full volume.
                     int distance = deltaX + deltaY - 128;
                     // Out of range: the entry is retired with delay -100 and never played.
                     if(distance > range) {
                        if(guard <= -923839899) {
                           return;
                        }

                        client.soundEffectDelays[index] = -100;
                        continue;
                     }

                     if(distance < 0) {
                        if(guard <= -923839899) {
                           throw new IllegalStateException();
                        }

                        distance = 0;
                     }

                     // Linear falloff. For example, a range of 5 tiles gives 640. A listener 3
                     // tiles away in x gives 384 - 128 = 256, so the volume is (640 - 256) / 640,
                     // which is 0.6 of effectVolume.
                     volume = (range - distance) * (client.effectVolume * -164160813) / range;
                  } else {
                     volume = client.ambientVolume * -2053561619;
                  }

                  // A volume of zero or less plays nothing, but the entry is still retired below.
                  if(volume > 0) {
                     ModelEffect sample = ModelEffect.create(effect.toSound().resample(SoundSystem.resampler), 100, volume);
                     sample.setLoop(client.soundEffectLoops[index] - 1);
                     DefinitionTables.mixer.addStream(sample);
                  }

                  client.soundEffectDelays[index] = -100;
               }
            }
         }

         // While StreamLoader is busy the flag stays set and the check repeats on later calls.
         // Once it is free the flag is cleared even when music volume is zero or the track is -1,
         // and in that case nothing is requested.
         if(client.musicRestartPending) {
            if(guard <= -923839899) {
               throw new IllegalStateException();
            }

            if(!StreamLoader.isBusy()) {
               if(guard <= -923839899) {
                  throw new IllegalStateException();
               }

               if(0 != client.musicVolume * 99489839) {
                  if(guard <= -923839899) {
                     throw new IllegalStateException();
                  }

                  if(-1260338969 * client.musicTrackId != -1) {
                     if(guard <= -923839899) {
                        throw new IllegalStateException();
                     }

                     StreamLoader.setRequestSecond(MapUtils.cachedEvents, client.musicTrackId * -1260338969, 0, client.musicVolume * 99489839, false);
                  }
               }

               client.musicRestartPending = false;
            }
         }

      } catch (RuntimeException e) {
         throw ObjectDefinition4.wrapError(e, "fp.o(" + ')');
      }
   }

   /**
    * Parses the instrument in one forward pass. Order in the stream: the step, gain and segment
    * run tables, segment headers, envelope sizes and the sample run table. Then pitch deltas,
    * sample indices and volumes, then levels, positions and segment timing. Step and gain values
    * sit right after their run tables but are read later from saved positions. Each read advances
    * the packet, so the passes cannot be reordered.
    */
   SoundInstrument(byte[] data) {
      super();
      try {
         this.sounds = new FrameDescriptor[128];
         this.pitchOffsets = new short[128];
         this.volumes = new byte[128];
         this.gains = new byte[128];
         this.segments = new InstrumentSegment[128];
         this.stepOffsets = new byte[128];
         this.pendingIndices = new int[128];
         PacketBuffer packet = new PacketBuffer(data);

         // each run table is terminated by a zero byte
         int length;
         for(length = 0; 0 != packet.data[842725347 * packet.offset + length]; ++length) {
            ;
         }

         // Each run byte counts consecutive notes that share one value; the sample run loop below
         // shows how runs are used.
         byte[] stepRuns = new byte[length];

         for(int i = 0; i < length; ++i) {
            stepRuns[i] = packet.readByte(0);
         }

         packet.offset += 2061632971;
         ++length;
         // The step values are not read here. Their position is saved and the packet moves past
         // them: one value per run, plus one for the final open-ended run, which is why length was
         // raised by one.
         int stepDataOffset = 842725347 * packet.offset;
         packet.offset += length * 2061632971;

         for(length = 0; 0 != packet.data[length + 842725347 * packet.offset]; ++length) {
            ;
         }

         byte[] gainRuns = new byte[length];

         for(int i = 0; i < length; ++i) {
            gainRuns[i] = packet.readByte(0);
         }

         packet.offset += 2061632971;
         ++length;
         // Gain values are kept by position, the same way as the step values.
         int gainDataOffset = 842725347 * packet.offset;
         packet.offset += length * 2061632971;

         for(length = 0; packet.data[length + 842725347 * packet.offset] != 0; ++length) {
            ;
         }

         byte[] segmentRuns = new byte[length];

         for(int i = 0; i < length; ++i) {
            segmentRuns[i] = packet.readByte(0);
         }

         packet.offset += 2061632971;
         ++length;
         // Holds one segment index per run, plus one for the open-ended last run; entry 0 is never
         // written, so it is segment 0.
         byte[] segmentIndices = new byte[length];
         int segmentCount;
         // With no segment runs there is one segment. Otherwise runs 0 and 1 use segments 0 and 1,
         // and each later byte either opens a new segment (0) or names an existing one. Values at
         // or below previous are lowered by one, so the current segment is never coded. With
         // previous 2 and four segments, 1 gives 0, 2 gives 1 and 3 gives 3.
         if(length > 1) {
            segmentIndices[1] = 1;
            int previous = 1;
            segmentCount = 2;

            for(int i = 2; i < length; ++i) {
               int value = packet.readUnsignedByte(-902996779);
               if(0 == value) {
                  previous = segmentCount++;
               } else {
                  if(value <= previous) {
                     --value;
                  }

                  previous = value;
               }

               segmentIndices[i] = (byte)previous;
            }
         } else {
            segmentCount = length;
         }

         InstrumentSegment[] segmentTable = new InstrumentSegment[segmentCount];

         int points;
         // Each header gives the point counts for the segment's two arrays. A zero count leaves
         // that array null, and later passes read data only for arrays that are not null.
         for(int i = 0; i < segmentTable.length; ++i) {
            InstrumentSegment segment = segmentTable[i] = new InstrumentSegment();
            points = packet.readUnsignedByte(-1038745095);
            if(points > 0) {
               // Phase points are (position, level) pairs; the first position is never read, so it
               // stays 0.
               segment.phaseData = new byte[2 * points];
            }

            points = packet.readUnsignedByte(-176565530);
            if(points > 0) {
               // One extra pair is fixed at position 0 and level 64. The last level is never read
               // and stays 0, so the amplitude runs from 64 down to 0 through the levels read in
               // between.
               segment.amplitudeData = new byte[2 + 2 * points];
               segment.amplitudeData[1] = 64;
            }
         }

         length = packet.readUnsignedByte(1452087968);
         // The volume and gain envelopes are (position, level) pair arrays, null when their point
         // count is 0.
         byte[] volumeEnvelope = length > 0?new byte[length * 2]:null;
         length = packet.readUnsignedByte(1306792311);
         byte[] gainEnvelope = length > 0?new byte[2 * length]:null;

         for(length = 0; 0 != packet.data[packet.offset * 842725347 + length]; ++length) {
            ;
         }

         byte[] sampleRuns = new byte[length];

         for(int i = 0; i < length; ++i) {
            sampleRuns[i] = packet.readByte(0);
         }

         packet.offset += 2061632971;
         ++length;

         // Pitch is delta coded in two passes: a running sum for the low part, then a second
         // running sum shifted left by 8. A low sum of 60 and a high sum of 2 give 60 + 512 = 572.
         int pitch = 0;

         for(int note = 0; note < 128; ++note) {
            pitch += packet.readUnsignedByte(251329413);
            this.pitchOffsets[note] = (short)pitch;
         }

         pitch = 0;

         for(int note = 0; note < 128; ++note) {
            pitch += packet.readUnsignedByte(1510266247);
            this.pitchOffsets[note] += pitch << 8;
         }

         int runLeft = 0;
         int runIndex = 0;
         int current = 0;

         // At the start of each run a value is read and held for runLeft notes. Once the table is
         // used up, runLeft becomes -1, which never counts back to 0, so the last value covers all
         // remaining notes. A run byte above 127 reads as negative and acts the same way. Runs 3
         // and 5 give notes 0 to 2, 3 to 7 and 8 to 127 three values.
         for(int note = 0; note < 128; ++note) {
            if(0 == runLeft) {
               if(runIndex < sampleRuns.length) {
                  runLeft = sampleRuns[runIndex++];
               } else {
                  runLeft = -1;
               }

               current = packet.readVarIntValue(744369885);
            }

            // Index 3 gives (3 - 1) & 2 = 2, so 32768 is added to the pitch; index 2 adds nothing.
            this.pitchOffsets[note] += (current - 1 & 2) << 14;
            this.pendingIndices[note] = current;
            --runLeft;
         }

         runLeft = 0;
         runIndex = 0;
         current = 0;

         // Step, gain and segment runs count only notes that have a sample index. Notes with index
         // 0 are skipped and keep 0 or null.
         for(int note = 0; note < 128; ++note) {
            if(0 != this.pendingIndices[note]) {
               if(0 == runLeft) {
                  if(runIndex < stepRuns.length) {
                     runLeft = stepRuns[runIndex++];
                  } else {
                     runLeft = -1;
                  }

                  // Values come from the bytes saved at stepDataOffset and are stored one above
                  // the value.
                  current = packet.data[stepDataOffset++] - 1;
               }

               this.stepOffsets[note] = (byte)current;
               --runLeft;
            }
         }

         runLeft = 0;
         runIndex = 0;
         current = 0;

         for(int note = 0; note < 128; ++note) {
            if(0 != this.pendingIndices[note]) {
               if(0 == runLeft) {
                  if(runIndex < gainRuns.length) {
                     runLeft = gainRuns[runIndex++];
                  } else {
                     runLeft = -1;
                  }

                  // Adds 16 before the shift, so stored 0 gives 64 and stored 16 gives 128. 128
                  // becomes -128 in the byte, which is why gain readers mask with 255.
                  current = packet.data[gainDataOffset++] + 16 << 2;
               }

               this.gains[note] = (byte)current;
               --runLeft;
            }
         }

         runLeft = 0;
         runIndex = 0;
         InstrumentSegment currentSegment = null;

         for(int note = 0; note < 128; ++note) {
            if(0 != this.pendingIndices[note]) {
               if(0 == runLeft) {
                  // The segment is looked up before runIndex advances, so run n uses
                  // segmentIndices[n] and the open-ended last run uses the extra final entry.
                  currentSegment = segmentTable[segmentIndices[runIndex]];
                  if(runIndex < segmentRuns.length) {
                     runLeft = segmentRuns[runIndex++];
                  } else {
                     runLeft = -1;
                  }
               }

               this.segments[note] = currentSegment;
               --runLeft;
            }
         }

         runLeft = 0;
         runIndex = 0;
         current = 0;

         // Volume runs reuse the sample run table over all notes. A value byte is present only
         // when the note that starts the run has a positive sample index; otherwise the previous
         // value carries over.
         for(int note = 0; note < 128; ++note) {
            if(0 == runLeft) {
               if(runIndex < sampleRuns.length) {
                  runLeft = sampleRuns[runIndex++];
               } else {
                  runLeft = -1;
               }

               if(this.pendingIndices[note] > 0) {
                  current = packet.readUnsignedByte(1578635129) + 1;
               }
            }

            this.volumes[note] = (byte)current;
            --runLeft;
         }

         // duration comes from one plus the next byte.
         this.duration = (packet.readUnsignedByte(-1342408860) + 1) * 384347383;

         // The levels for all segments come first, then the envelope levels, then every position.
         // Each array keeps positions at even indices and levels at odd ones.
         for(int i = 0; i < segmentCount; ++i) {
            InstrumentSegment segment = segmentTable[i];
            if(segment.phaseData != null) {
               for(int j = 1; j < segment.phaseData.length; j += 2) {
                  segment.phaseData[j] = packet.readByte(0);
               }
            }

            if(null != segment.amplitudeData) {
               for(int j = 3; j < segment.amplitudeData.length - 2; j += 2) {
                  segment.amplitudeData[j] = packet.readByte(0);
               }
            }
         }

         if(null != volumeEnvelope) {
            for(int i = 1; i < volumeEnvelope.length; i += 2) {
               volumeEnvelope[i] = packet.readByte(0);
            }
         }

         if(gainEnvelope != null) {
            for(int i = 1; i < gainEnvelope.length; i += 2) {
               gainEnvelope[i] = packet.readByte(0);
            }
         }

         for(int i = 0; i < segmentCount; ++i) {
            InstrumentSegment segment = segmentTable[i];
            if(segment.amplitudeData != null) {
               int offset = 0;

               for(int j = 2; j < segment.amplitudeData.length; j += 2) {
                  // Positions add 1 plus each byte, so every step rises by at least 1; bytes 4 and
                  // 0 give positions 5 and 6.
                  offset = offset + 1 + packet.readUnsignedByte(670035566);
                  segment.amplitudeData[j] = (byte)offset;
               }
            }
         }

         for(int i = 0; i < segmentCount; ++i) {
            InstrumentSegment segment = segmentTable[i];
            if(null != segment.phaseData) {
               int offset = 0;

               for(int j = 2; j < segment.phaseData.length; j += 2) {
                  offset = offset + 1 + packet.readUnsignedByte(-926901547);
                  segment.phaseData[j] = (byte)offset;
               }
            }
         }

         if(volumeEnvelope != null) {
            // The first envelope position is absolute; the rest use the same cumulative steps.
            int position = packet.readUnsignedByte(1656290453);
            volumeEnvelope[0] = (byte)position;

            for(int i = 2; i < volumeEnvelope.length; i += 2) {
               position = position + 1 + packet.readUnsignedByte(-181189063);
               volumeEnvelope[i] = (byte)position;
            }

            byte start = volumeEnvelope[0];
            byte startLevel = volumeEnvelope[1];

            // Notes before the first point are scaled by its level over 64, with rounding: level
            // 32 turns volume 100 into (3200 + 32) >> 6 = 50.
            for(int note = 0; note < start; ++note) {
               this.volumes[note] = (byte)(startLevel * this.volumes[note] + 32 >> 6);
            }

            for(int i = 2; i < volumeEnvelope.length; i += 2) {
               byte end = volumeEnvelope[i];
               byte endLevel = volumeEnvelope[i + 1];
               // Interpolates linearly between points. The accumulator starts at span times
               // startLevel plus half the span, for rounding, and moves by the level difference
               // per note. From level 64 at note 10 to level 0 at note 14, it runs 258, 194, 130,
               // 66 before division by the span of 4.
               int accumulator = (end - start) * startLevel + (end - start) / 2;

               for(int note = start; note < end; ++note) {
                  int level = AppletBootstrap.divideSigned(accumulator, end - start, -532096506);
                  this.volumes[note] = (byte)(32 + this.volumes[note] * level >> 6);
                  accumulator += endLevel - startLevel;
               }

               start = end;
               startLevel = endLevel;
            }

            // Notes after the last point use the last level.
            for(int note = start; note < 128; ++note) {
               this.volumes[note] = (byte)(32 + startLevel * this.volumes[note] >> 6);
            }
         }

         if(null != gainEnvelope) {
            int position = packet.readUnsignedByte(1024375601);
            gainEnvelope[0] = (byte)position;

            for(int i = 2; i < gainEnvelope.length; i += 2) {
               position = position + 1 + packet.readUnsignedByte(455111389);
               gainEnvelope[i] = (byte)position;
            }

            byte start = gainEnvelope[0];
            // Gain levels are doubled and added to each gain rather than multiplied, then clamped
            // to 0 to 128; level 5 adds 10.
            int startLevel = gainEnvelope[1] << 1;

            for(int note = 0; note < start; ++note) {
               int gain = startLevel + (this.gains[note] & 255);
               if(gain < 0) {
                  gain = 0;
               }

               if(gain > 128) {
                  gain = 128;
               }

               this.gains[note] = (byte)gain;
            }

            for(int i = 2; i < gainEnvelope.length; i += 2) {
               byte end = gainEnvelope[i];
               int endLevel = gainEnvelope[1 + i] << 1;
               int accumulator = startLevel * (end - start) + (end - start) / 2;

               for(int note = start; note < end; ++note) {
                  int span = end - start;
                  // rounds the signed quotient toward negative infinity
                  int sign = accumulator >>> 31;
                  int step = (accumulator + sign) / span - sign;
                  int gain = (this.gains[note] & 255) + step;
                  if(gain < 0) {
                     gain = 0;
                  }

                  if(gain > 128) {
                     gain = 128;
                  }

                  this.gains[note] = (byte)gain;
                  accumulator += endLevel - startLevel;
               }

               start = end;
               startLevel = endLevel;
            }

            for(int note = start; note < 128; ++note) {
               int gain = startLevel + (this.gains[note] & 255);
               if(gain < 0) {
                  gain = 0;
               }

               if(gain > 128) {
                  gain = 128;
               }

               this.gains[note] = (byte)gain;
            }
         }

         // Segment timing follows. Some fields are read only when an earlier one is set, so these
         // passes must keep this order to stay aligned with the stream.
         for(int i = 0; i < segmentCount; ++i) {
            segmentTable[i].startOffset = packet.readUnsignedByte(-821545382) * 1689182337;
         }

         for(int i = 0; i < segmentCount; ++i) {
            InstrumentSegment segment = segmentTable[i];
            if(null != segment.phaseData) {
               segment.loopStart = packet.readUnsignedByte(2119887725) * 1669352065;
            }

            if(null != segment.amplitudeData) {
               segment.releaseOffset = packet.readUnsignedByte(923005136) * -838367347;
            }

            // loopEnd is read only when the startOffset read above tests positive.
            if(1980850049 * segment.startOffset > 0) {
               segment.loopEnd = packet.readUnsignedByte(-727700843) * -807853615;
            }
         }

         for(int i = 0; i < segmentCount; ++i) {
            segmentTable[i].endOffset = packet.readUnsignedByte(-1256468818) * 1837187259;
         }

         for(int i = 0; i < segmentCount; ++i) {
            InstrumentSegment segment = segmentTable[i];
            // sustainTime is read only when this segment's endOffset tests positive.
            if(1769407603 * segment.endOffset > 0) {
               segment.sustainTime = packet.readUnsignedByte(2070418276) * 1373622855;
            }
         }

         for(int i = 0; i < segmentCount; ++i) {
            InstrumentSegment segment = segmentTable[i];
            // decayTime is read only when sustainTime tests positive, so this pass must follow the
            // one above.
            if(segment.sustainTime * -1426573449 > 0) {
               segment.decayTime = packet.readUnsignedByte(1433059164) * 1286376395;
            }
         }

      } catch (RuntimeException e) {
         throw ObjectDefinition4.wrapError(e, "fp.<init>(" + ')');
      }
   }

   /**
    * Same walk as resolvePending, without the guard checks. Notes with a zero filter entry or no
    * pending index are skipped, consecutive equal indices share one fetch, and a fetched buffer
    * clears the note's index. Returns false if any fetch gave null.
    */
   boolean loadSounds(ModelLoader loader, byte[] filter, int[] keys) {
      boolean allLoaded = true;
      int lastIndex = 0;
      FrameDescriptor buffer = null;

      for(int note = 0; note < 128; ++note) {
         if(filter == null || 0 != filter[note]) {
            int index = this.pendingIndices[note];
            if(0 != index) {
               if(index != lastIndex) {
                  lastIndex = index;
                  --index;
                  if(0 == (index & 1)) {
                     buffer = loader.fetchModelByPrimary(index >> 2, keys, -1410073339);
                  } else {
                     buffer = loader.fetchModelBySecondary(index >> 2, keys, (byte) 0);
                  }

                  if(null == buffer) {
                     allLoaded = false;
                  }
               }

               if(buffer != null) {
                  this.sounds[note] = buffer;
                  this.pendingIndices[note] = 0;
               }
            }
         }
      }

      return allLoaded;
   }

   /**
    * Identical to loadSounds apart from the constant passed to fetchModelByPrimary.
    */
   boolean loadSoundsOffset(ModelLoader loader, byte[] filter, int[] keys) {
      boolean allLoaded = true;
      int lastIndex = 0;
      FrameDescriptor buffer = null;

      for(int note = 0; note < 128; ++note) {
         if(filter == null || 0 != filter[note]) {
            int index = this.pendingIndices[note];
            if(0 != index) {
               if(index != lastIndex) {
                  lastIndex = index;
                  --index;
                  if(0 == (index & 1)) {
                     buffer = loader.fetchModelByPrimary(index >> 2, keys, -1289177347);
                  } else {
                     buffer = loader.fetchModelBySecondary(index >> 2, keys, (byte) 0);
                  }

                  if(null == buffer) {
                     allLoaded = false;
                  }
               }

               if(buffer != null) {
                  this.sounds[note] = buffer;
                  this.pendingIndices[note] = 0;
               }
            }
         }
      }

      return allLoaded;
   }

   /**
    * Drops the index table. A loader method that then reaches a note throws NullPointerException
    * on the null table.
    */
   void clearIndices() {
      this.pendingIndices = null;
   }

   /**
    * Same effect as clearIndices.
    */
   void freeIndices() {
      this.pendingIndices = null;
   }

   /**
    * A negative index does nothing. Otherwise the menu entry at index, taken from the client's
    * parallel menu arrays, goes to SampleRecorder.dispatchAction together with the snapshotted
    * mouse press position. A negative index with guard 64 or less throws IllegalStateException.
    */
   static final void playSoundAt(int index, byte guard) {
      try {
         if(index < 0) {
            if(guard <= 64) {
               throw new IllegalStateException();
            }

         } else {
            SampleRecorder.dispatchAction(client.menuArguments1[index], client.menuArguments2[index], client.menuOpcodes[index], client.menuIdentifiers[index], client.menuOptions[index], client.menuTargets[index], 472132205 * MouseInputHandler.snapshotPressX, 1498262827 * MouseInputHandler.snapshotPressY, 1721706574);
         }
      } catch (RuntimeException e) {
         throw ObjectDefinition4.wrapError(e, "fp.bd(" + ')');
      }
   }

   /**
    * Sleeps for millis through RecordCache.sleepQuietly and returns at once for zero or negative
    * values. A multiple of 10 is split into two sleeps: 20 becomes 19, then 1.
    */
   public static final void playTimed(long millis) {
      try {
         if(millis <= 0L) {
            return;
         }

         if(0L == millis % 10L) {
            RecordCache.sleepQuietly(millis - 1L);
            RecordCache.sleepQuietly(1L);
         } else {
            RecordCache.sleepQuietly(millis);
         }

      } catch (RuntimeException e) {
         throw ObjectDefinition4.wrapError(e, "fp.g(" + ')');
      }
   }

   /**
    * Same effect as clearIndices.
    */
   void discardIndices(byte guard) {
      try {
         this.pendingIndices = null;
      } catch (RuntimeException e) {
         throw ObjectDefinition4.wrapError(e, "fp.v(" + ')');
      }
   }
}
