/**
 * Holds up to ten SoundTone tracks and a loop range decoded from an archive file, and mixes them
 * into one signed 8-bit buffer at 22050 samples per second. The loaders return null when
 * ArchiveStore.getFile does. The constructor reads a presence byte per slot, lets SoundTone decode
 * each present track, then reads the loop start and end as unsigned shorts. mixTracks sizes the
 * output from the furthest track end and adds each track's synthesized data at its offset with
 * clamping. toAudioStream, toLoopingStream and toStream wrap the result in a ModelData with loop
 * points in samples. trimSilence moves all offsets and the loop earlier by a shared multiple of
 * 20.
 */
public class SoundEffect2 {
   /**
    * Ten fixed slots; every loop over them skips a null slot.
    */
   SoundTone[] tracks = new SoundTone[10];
   int loopEnd;
   int loopStart;
   static final int SAMPLE_RATE = 22050;

   public static SoundEffect2 loadSoundEffect(ArchiveStore archive, int groupId, int fileId) {
      byte[] data = archive.getFile(groupId, fileId, 1041286572);
      return data == null?null:new SoundEffect2(new PacketBuffer(data));
   }

   SoundEffect2(PacketBuffer buffer) {
      for(int index = 0; index < 10; ++index) {
         // A zero byte leaves the slot null, and only that byte is consumed.
         if(buffer.readUnsignedByte(81384321) != 0) {
            // step back so the track decoder reads the byte again
            buffer.offset -= 2061632971;
            this.tracks[index] = new SoundTone();
            this.tracks[index].decode(buffer);
         }
      }

      this.loopStart = buffer.readUnsignedShort(1684559793);
      this.loopEnd = buffer.readUnsignedShort(506877861);
   }

   public ModelData toAudioStream() {
      byte[] samples = this.mixTracks();
      // Loop points in milliseconds become sample indices: a loopStart of 500 gives 22050 * 500 /
      // 1000 = 11025.
      return new ModelData(22050, samples, 22050 * this.loopStart / 1000, 22050 * this.loopEnd / 1000);
   }

   public final int trimSilence() {
      int minStep = 9999999;

      for(int index = 0; index < 10; ++index) {
         // minStep is the smallest offset / 20 over the present tracks and, for a non-empty loop,
         // loopStart / 20. The value 9999999 marks that nothing was found.
         if(this.tracks[index] != null && this.tracks[index].offset / 20 < minStep) {
            minStep = this.tracks[index].offset / 20;
         }
      }

      if(this.loopStart < this.loopEnd && this.loopStart / 20 < minStep) {
         minStep = this.loopStart / 20;
      }

      // Shifts everything by minStep * 20 and returns minStep. Offsets 45 and 130 with no loop
      // give a minStep of 2, become 5 and 90, and 2 is returned. A zero minStep, or no tracks,
      // changes nothing and returns 0.
      if(minStep != 9999999 && minStep != 0) {
         for(int index = 0; index < 10; ++index) {
            if(this.tracks[index] != null) {
               this.tracks[index].offset -= minStep * 20;
            }
         }

         if(this.loopStart < this.loopEnd) {
            this.loopStart -= minStep * 20;
            this.loopEnd -= minStep * 20;
         }

         return minStep;
      } else {
         return 0;
      }
   }

   final byte[] mixTracks() {
      int totalLength = 0;

      for(int index = 0; index < 10; ++index) {
         if(this.tracks[index] != null && this.tracks[index].duration + this.tracks[index].offset > totalLength) {
            totalLength = this.tracks[index].duration + this.tracks[index].offset;
         }
      }

      if(totalLength == 0) {
         return new byte[0];
      } else {
         // The output is sized from the furthest track end. A 100 ms track at offset 50 needs
         // 22050 * 150 / 1000 = 3307 bytes. Because start and trackSamples are each floored, their
         // sum never exceeds sampleCount.
         int sampleCount = 22050 * totalLength / 1000;
         byte[] mixed = new byte[sampleCount];

         for(int index = 0; index < 10; ++index) {
            if(this.tracks[index] != null) {
               int trackSamples = this.tracks[index].duration * 22050 / 1000;
               int start = this.tracks[index].offset * 22050 / 1000;
               int[] trackData = this.tracks[index].synthesize(trackSamples, this.tracks[index].duration);

               for(int position = 0; position < trackSamples; ++position) {
                  // Shifting right by 8 brings each synthesized value to byte scale before it is
                  // added to what earlier tracks wrote there.
                  int value = (trackData[position] >> 8) + mixed[start + position];
                  // clamp to the signed byte range
                  if((value + 128 & -256) != 0) {
                     // value >> 31 is 0 for a positive overflow, giving 127, and -1 for a negative
                     // one, giving -1 ^ 127 = -128.
                     value = value >> 31 ^ 127;
                  }

                  mixed[position + start] = (byte)value;
               }
            }
         }

         return mixed;
      }
   }

   public static SoundEffect2 loadSoundEffectFlagged(ArchiveStore archive, int groupId, int fileId) {
      // Same as loadSoundEffect; only the third argument passed to getFile differs.
      byte[] data = archive.getFile(groupId, fileId, -1775540632);
      return data == null?null:new SoundEffect2(new PacketBuffer(data));
   }

   public ModelData toLoopingStream() {
      byte[] samples = this.mixTracks();
      // Same result as toAudioStream.
      return new ModelData(22050, samples, 22050 * this.loopStart / 1000, 22050 * this.loopEnd / 1000);
   }

   public static SoundEffect2 loadSoundEffectTimed(ArchiveStore archive, int groupId, int fileId) {
      byte[] data = archive.getFile(groupId, fileId, 1782521311);
      return data == null?null:new SoundEffect2(new PacketBuffer(data));
   }

   public ModelData toStream() {
      byte[] samples = this.mixTracks();
      return new ModelData(22050, samples, 22050 * this.loopStart / 1000, 22050 * this.loopEnd / 1000);
   }

   /**
    * Same steps and result as mixTracks.
    */
   final byte[] mixTracksAlt() {
      int totalLength = 0;

      for(int index = 0; index < 10; ++index) {
         if(this.tracks[index] != null && this.tracks[index].duration + this.tracks[index].offset > totalLength) {
            totalLength = this.tracks[index].duration + this.tracks[index].offset;
         }
      }

      if(totalLength == 0) {
         return new byte[0];
      } else {
         int sampleCount = 22050 * totalLength / 1000;
         byte[] mixed = new byte[sampleCount];

         for(int index = 0; index < 10; ++index) {
            if(this.tracks[index] != null) {
               int trackSamples = this.tracks[index].duration * 22050 / 1000;
               int start = this.tracks[index].offset * 22050 / 1000;
               int[] trackData = this.tracks[index].synthesize(trackSamples, this.tracks[index].duration);

               for(int position = 0; position < trackSamples; ++position) {
                  int value = (trackData[position] >> 8) + mixed[start + position];
                  if((value + 128 & -256) != 0) {
                     value = value >> 31 ^ 127;
                  }

                  mixed[position + start] = (byte)value;
               }
            }
         }

         return mixed;
      }
   }

   public static SoundEffect2 loadSoundEffectLooped(ArchiveStore archive, int groupId, int fileId) {
      byte[] data = archive.getFile(groupId, fileId, 1874378213);
      return data == null?null:new SoundEffect2(new PacketBuffer(data));
   }
}
