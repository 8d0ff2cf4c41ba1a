/**
 * Mixes a set of voices into integer sample blocks, or skips them forward, and keeps replaced
 * sample buffers fading out through a shared output mixer. Each fill or skip override first runs
 * output over the span. It then walks queue from head() and asks manager whether each voice is
 * done. For each live voice it cuts the request at the voice's depth boundary, mixes or skips up
 * to that point, and lets manager.renderVoice act at the boundary. mixRange and advanceSamples
 * handle channels whose flags have bit 4 set, for voices with a negative queueLength, by
 * rebuilding the voice's SampleBuffer each time a 20-bit counter in offset wraps. first,
 * nextActive, peek and nextAny expose the voices' current buffers through the same queue cursor.
 * The static evaluateScript interprets int instruction lists against client state.
 */
public class VariableStore extends AudioSynthesizer {
   public static final int CHANNEL_COUNT = 226;
   /**
    * Voices are read through head() and next(), which move a cursor kept inside the queue; the
    * fill loops and first()/nextActive() all use that one cursor, so a walk started inside another
    * walk would move it for both.
    */
   LinkedQueue queue;
   /**
    * Holds SampleBuffers that were replaced during a crossfade but were still active; they are
    * filled or skipped at the start of every block so their fade-out keeps playing.
    */
   SoundMixer output;
   static final int SLOT_HIGH = 15;
   public static final int SLOT_LOW = 14;
   /**
    * Supplies the per-channel arrays channelFlags, channelChorusLevel and channelReverb, indexed
    * through voice.groupId, and decides when a voice is released and what happens at each voice
    * boundary.
    */
   EventQueue2 manager;

   /**
    * Starts with an empty voice queue and an empty output mixer; a RuntimeException during setup
    * is rethrown wrapped with a tag for this constructor.
    */
   VariableStore(EventQueue2 manager) throws RuntimeException {
      try {
         this.queue = new LinkedQueue();
         this.output = new SoundMixer();
         this.manager = manager;
      } catch (RuntimeException error) {
         throw ErrorReporter.wrapError(error, "fv.<init>(" + ')');
      }
   }

   /**
    * Mixes length samples, starting at offset, into buffer for every voice in the queue, splitting
    * each voice's request at its depth boundary.
    */
   @Override
   protected void fillBlock(int[] buffer, int offset, int length) throws RuntimeException {
      // Output is mixed first, so buffers handed to it during this block's crossfades are not
      // mixed twice: they already wrote their tail up to end in mixRange.
      this.output.fillBuffer(buffer, offset, length);

      // The walk restarts at head() on each call, so every voice in the queue is visited once per
      // block.
      for(SceneEntityManager voice = (SceneEntityManager)this.queue.head(); voice != null; voice = (SceneEntityManager)this.queue.next()) {
      // A voice that manager reports as done contributes nothing to this block; whether it also
      // leaves the queue is decided inside releaseVoiceIfDone.
      if( this.manager.releaseVoiceIfDone(voice, 1666646633) )
         continue;
      // Each voice restarts at offset with the full length, because voices are summed into the
      // same span rather than laid end to end.
      int position = offset;

         int count = length;

         while(true) {
            // When the rest of the request fits inside the voice's current span, read from depth
            // through its multiplier, the whole rest is mixed and depth shrinks by count, so the
            // next block resumes part way through that span.
            if(count <= voice.depth * -1124243339) {
               // The fifth argument, count + position, is the end of the requested span; mixRange
               // uses it to let a replaced buffer fade out up to that point.
               mixRange (voice, buffer, position, count, count + position, (byte)-29 );
               voice.depth -= count * 720386635;
               break;
            }

            // Otherwise only the part up to the span boundary is mixed, and position and count
            // move past it.
            mixRange (voice, buffer, position, voice.depth * 1445111065, count + position, (byte)98 );
            position += voice.depth * 1445111065;
            count -= voice.depth * 1445111065;

            // At the boundary renderVoice handles the voice with the rest of the span; true stops
            // this voice for the block, and false loops to compare the new depth with what
            // remains. For example, with length 512 and a span of 200: mix 200, then position is
            // offset + 200 and count is 312, and if the next span is 400 the remaining 312 are
            // mixed and depth shrinks.
            if (manager.renderVoice(voice, buffer, position, count, (byte) 105))

               break;
         }
      }

   }

   /**
    * Mixes voices into buffer with the same split-at-depth loop as fillBlock; the multipliers on
    * depth differ between the test, the shrink and the position and count updates.
    */
   @Override
   protected void fillChunk(int[] buffer, int offset, int length) throws RuntimeException {
      this.output.fillBuffer(buffer, offset, length);

      for(SceneEntityManager voice = (SceneEntityManager)this.queue.head(); voice != null; voice = (SceneEntityManager)this.queue.next()) {
      if( this.manager.releaseVoiceIfDone(voice, 1666646633) )
         continue;
      int position = offset;

         int count = length;

         while(true) {
            if(count <= voice.depth * 1445111065) {
               mixRange (voice, buffer, position, count, count + position, (byte)-54 );
               voice.depth -= count * -1031084247;
               break;
            }

            mixRange (voice, buffer, position, voice.depth * 2080297302, count + position, (byte)-89 );
            position += voice.depth * 1445111065;
            count -= voice.depth * -755098793;

            if (manager.renderVoice(voice, buffer, position, count, (byte) 52))

               break;
         }
      }

   }

   /**
    * Same split-at-depth mixing loop as fillBlock, with its own set of multipliers on depth.
    */
   @Override
   protected void fillFrame(int[] buffer, int offset, int length) throws RuntimeException {
      this.output.fillBuffer(buffer, offset, length);

      for(SceneEntityManager voice = (SceneEntityManager)this.queue.head(); voice != null; voice = (SceneEntityManager)this.queue.next()) {
      if( this.manager.releaseVoiceIfDone(voice, 1666646633) )
         continue;
      int position = offset;

         int count = length;

         while(true) {
            if(count <= voice.depth * 1960976250) {
               mixRange (voice, buffer, position, count, count + position, (byte)-63 );
               voice.depth -= count * 716467657;
               break;
            }

            mixRange (voice, buffer, position, voice.depth * 1445111065, count + position, (byte)58 );
            position += voice.depth * -1742827116;
            count -= voice.depth * -1284261155;

            if (manager.renderVoice(voice, buffer, position, count, (byte) 16))

               break;
         }
      }

   }

   /**
    * Same split-at-depth mixing loop as fillBlock, using mixRange for each part and renderVoice at
    * each boundary.
    */
   @Override
   protected void fillSamples(int[] buffer, int offset, int length) throws RuntimeException {
      this.output.fillBuffer(buffer, offset, length);

      for(SceneEntityManager voice = (SceneEntityManager)this.queue.head(); voice != null; voice = (SceneEntityManager)this.queue.next()) {
      if( this.manager.releaseVoiceIfDone(voice, 1666646633) )
         continue;
      int position = offset;

         int count = length;

         while(true) {
            if(count <= voice.depth * 1445111065) {
               mixRange (voice, buffer, position, count, count + position, (byte)-36 );
               voice.depth -= count * -2025404637;
               break;
            }

            mixRange (voice, buffer, position, voice.depth * 1445111065, count + position, (byte)-41 );
            position += voice.depth * 1445111065;
            count -= voice.depth * 536054775;

            if (manager.renderVoice(voice, buffer, position, count, (byte) 91))

               break;
         }
      }

   }

   /**
    * Advances every voice by length samples without writing any output. The splitting at depth
    * boundaries matches the fill methods, so voice timing stays the same whether a span is heard
    * or skipped.
    */
   @Override
   protected void skipFrame(int length) throws RuntimeException {
      // The faded-out buffers held by output are advanced too, so their fades finish on schedule.
      this.output.skip(length);

      for(SceneEntityManager voice = (SceneEntityManager)this.queue.head(); null != voice; voice = (SceneEntityManager)this.queue.next()) {
      if( this.manager.releaseVoiceIfDone(voice, 1666646633) )
         continue;
      int count = length;

         while(true) {
            if(count <= 1445111065 * voice.depth) {
               // Every call here passes 382, the only guard value advanceSamples accepts without
               // throwing.
               this.advanceSamples(voice, count, (short) 382 );
               voice.depth -= -1031084247 * count;
               break;
            }

            this.advanceSamples(voice, voice.depth * 1445111065, (short) 382 );
            count -= 1445111065 * voice.depth;

            // Passing a null buffer at offset 0 tells renderVoice that nothing is being written
            // for this span.
            if (manager.renderVoice(voice, null, 0, count, (byte) 33))

               break;
         }
      }

   }

   /**
    * Same skip loop as skipFrame, with its own multipliers on depth.
    */
   @Override
   protected void skipSamples(int length) throws RuntimeException {
      this.output.skip(length);

      for(SceneEntityManager voice = (SceneEntityManager)this.queue.head(); null != voice; voice = (SceneEntityManager)this.queue.next()) {
      if( this.manager.releaseVoiceIfDone(voice, 1666646633) )
         continue;
      int count = length;

         while(true) {
            if(count <= 962309103 * voice.depth) {
               this.advanceSamples(voice, count, (short) 382 );
               voice.depth -= 1151883689 * count;
               break;
            }

            this.advanceSamples(voice, voice.depth * 866857533, (short) 382 );
            count -= 1445111065 * voice.depth;

            if (manager.renderVoice(voice, null, 0, count, (byte) 57))

               break;
         }
      }

   }

   /**
    * Mixes voices into buffer with the split-at-depth loop, wrapping any RuntimeException with a
    * tag for this method.
    */
   @Override
   protected void fillBuffer(int[] buffer, int offset, int length) throws RuntimeException {
      try {
         this.output.fillBuffer(buffer, offset, length);

         for(SceneEntityManager voice = (SceneEntityManager)this.queue.head(); voice != null; voice = (SceneEntityManager)this.queue.next()) {
         if( this.manager.releaseVoiceIfDone(voice, 1666646633) )
            continue;
        int position = offset;

            int count = length;

            while(true) {
               if(count <= voice.depth * 1445111065) {
                  mixRange (voice, buffer, position, count, count + position, (byte)-94 );
                  voice.depth -= count * -1031084247;
                  break;
               }

               mixRange (voice, buffer, position, voice.depth * 1445111065, count + position, (byte)71 );
               position += voice.depth * 1445111065;
               count -= voice.depth * 1445111065;

               if (manager.renderVoice(voice, buffer, position, count, (byte) 25))

                  break;
            }
         }

      } catch (RuntimeException error) {
         throw ErrorReporter.wrapError(error, "fv.n(" + ')');
      }
   }

   /**
    * Skip counterpart of fillBuffer: each voice is advanced by length through advanceSamples, and
    * any RuntimeException is rethrown wrapped.
    */
   @Override
   protected void skip(int length) throws RuntimeException {
      try {
         this.output.skip(length);

         for(SceneEntityManager voice = (SceneEntityManager)this.queue.head(); null != voice; voice = (SceneEntityManager)this.queue.next()) {
         if( this.manager.releaseVoiceIfDone(voice, 1666646633) )
            continue;
        int count = length;

            while(true) {
               if(count <= 1445111065 * voice.depth) {
                  this.advanceSamples(voice, count, (short) 382 );
                  voice.depth -= -1031084247 * count;
                  break;
               }

               this.advanceSamples(voice, voice.depth * 1445111065, (short) 382 );
               count -= 1445111065 * voice.depth;

               if (manager.renderVoice(voice, null, 0, count, (byte) 89))

                  break;
            }
         }

      } catch (RuntimeException error) {
         throw ErrorReporter.wrapError(error, "fv.a(" + ')');
      }
   }

   @Override
   protected int available() throws RuntimeException {
      try {
         return 0;
      } catch (RuntimeException error) {
         throw ErrorReporter.wrapError(error, "fv.j(" + ')');
      }
   }

   @Override
   protected AudioSynthesizer first() throws RuntimeException {
      try {
         SceneEntityManager voice = (SceneEntityManager)this.queue.head();
         if(voice == null) {
            return null;
         } else {
            return null != voice.spriteCache?voice.spriteCache:this.nextActive();
         }
      } catch (RuntimeException error) {
         throw ErrorReporter.wrapError(error, "fv.l(" + ')');
      }
   }

   @Override
   protected AudioSynthesizer nextActive() throws RuntimeException {
      try {
         SceneEntityManager voice;
         do {
            voice = (SceneEntityManager)this.queue.next();
            if(voice == null) {
               return null;
            }
         } while(voice.spriteCache == null);

         return voice.spriteCache;
      } catch (RuntimeException error) {
         throw ErrorReporter.wrapError(error, "fv.e(" + ')');
      }
   }

   // Mixes a voice into the buffer; looping channels restart the sample and cross-fade the old stream out.
   void mixRange(SceneEntityManager voice, int[] buffer, int start, int length, int end, byte guard) throws RuntimeException {
      try {
         // The wrap-and-restart path applies only when bit 4 is set in the channel's flags and the
         // voice's queueLength, read through its multiplier, is negative; any other voice just has
         // length samples filled from its current buffer at start.
         if((this.manager.channelFlags[voice.groupId * 1560661155] & 4) != 0) {
            // Each guard test throws only for 0. Every call in this class passes a nonzero byte,
            // so these tests do not change the path taken.
            if (guard == 0) throw new java.lang.IllegalStateException();

            if(voice.queueLength * 572686857 < 0) {
               if (guard == 0) throw new java.lang.IllegalStateException();

               // step is how much the counter in offset grows per output sample: the channel's
               // chorus level divided by the scaled sample rate. If that divisor, or step itself,
               // is 0, the ArithmeticException is caught below and rethrown wrapped.
               int step = this.manager.channelChorusLevel[1560661155 * voice.groupId] / (AudioConfig.sampleRate * -322018941);

               while(true) {
                  // chunk is the number of samples, rounded up, until the counter reaches 1048576.
                  // For example, with step 1000 and a counter of 1048000, (1048575 + 1000 -
                  // 1048000) / 1000 = 1.
                  int chunk = (1048575 + step - voice.offset * 128243681) / step;
                  // No wrap occurs within the remaining length, so the counter only advances by
                  // step * length and the loop ends with the final fill below.
                  if(chunk > length) {
                     if (guard == 0) throw new java.lang.IllegalStateException();

                     voice.offset += step * length * 894807073;
                     break;
                  }

                  // The current buffer plays up to the wrap point. Then 1048576 is subtracted from
                  // the counter's advance, which keeps the overshoot as the new counter value.
                  voice.spriteCache.fillBuffer(buffer, start, chunk);
                  start += chunk;
                  length -= chunk;
                  voice.offset += 894807073 * (step * chunk - 1048576);
                  // The fade lasts a hundredth of the scaled rate value, capped at 262144 / step,
                  // the samples needed for the counter to cover a quarter of its range. For
                  // example, a step of 4096 caps the fade at 64 samples.
                  int fadeLength = -322018941 * AudioConfig.sampleRate / 100;
                  int limit = 262144 / step;
                  if(limit < fadeLength) {
                     if (guard == 0) return;

                     fadeLength = limit;
                  }

                  SampleBuffer previous = voice.spriteCache;
                  // A channelReverb of 0 restarts the sample straight away at the old volume.
                  // Otherwise the new buffer starts silent, gets its rate set by updateSampleRate
                  // and fades up to the old volume while the old buffer fades down, which is a
                  // crossfade.
                  if(0 == this.manager.channelReverb[voice.groupId * 1560661155]) {
                     if (guard == 0) throw new java.lang.IllegalStateException();

                     // The replacement is built from the voice's zoneRef and copies the old
                     // buffer's rate and pan.
                     voice.spriteCache = SampleBuffer.create (voice.zoneRef, previous.getRate(), previous.getVolume(), previous.getPan());
                  } else {
                     voice.spriteCache = SampleBuffer.create (voice.zoneRef, previous.getRate(), 0, previous.getPan());
                     boolean looping = voice.viewTarget.loopModes[voice.lastX * 1691952267] < 0;
                     if (looping && guard == 0) return;

                     this.manager.updateSampleRate(voice, looping, 1782807344);
                     voice.spriteCache.fadeTo(fadeLength, previous.getVolume());
                  }

                  // A negative loop mode for the voice's lastX entry makes the new buffer loop
                  // without limit.
                  if(voice.viewTarget.loopModes[voice.lastX * 1691952267] < 0) {
                     if (guard == 0) throw new java.lang.IllegalStateException();

                     voice.spriteCache.setLoops(-1);
                  }

                  // The old buffer fades out and is mixed across the whole rest of the span up to
                  // end. If it is still active afterwards, output carries its tail into later
                  // blocks.
                  previous.fadeOut(fadeLength);
                  previous.fillBuffer(buffer, start, end - start);
                  if(previous.isActive()) {
                     if (guard == 0) throw new java.lang.IllegalStateException();

                     this.output.add(previous);
                  }
               }
            }
         }

         // Whatever is left of the request, after any wraps, is filled from the voice's current,
         // possibly new, buffer.
         voice.spriteCache.fillBuffer(buffer, start, length);
      } catch (RuntimeException error) {
         throw ErrorReporter.wrapError(error, "fv.g(" + ')');
      }
   }

   void advanceSamples(SceneEntityManager voice, int count, short guard) throws RuntimeException {
      try {
         // Skip counterpart of mixRange. It applies the same channel-flag and queueLength test,
         // and it throws unless guard is 382.
         if((this.manager.channelFlags[voice.groupId * 1560661155] & 4) != 0) {
            if (guard != 382) throw new java.lang.IllegalStateException();

            if(voice.queueLength * 572686857 < 0) {
               if (guard != 382) throw new java.lang.IllegalStateException();

               // The counter advances by count * step and is masked to 20 bits. chunk, computed
               // from the old counter, tells whether a wrap happened within count.
               int step = this.manager.channelChorusLevel[1560661155 * voice.groupId] / (AudioConfig.sampleRate * -322018941);
               int chunk = (1048575 + step - voice.offset * 128243681) / step;
               voice.offset = (count * step + voice.offset * 128243681 & 1048575) * 894807073;
               if(chunk <= count) {
                  if (guard != 382) throw new java.lang.IllegalStateException();

                  // A wrap inside the skipped span rebuilds the buffer without any fade, since
                  // nothing is heard. The rebuild copies rate and pan, and starts at volume 0 when
                  // the channel's reverb value is nonzero.
                  if(0 == this.manager.channelReverb[voice.groupId * 1560661155]) {
                     if (guard != 382) throw new java.lang.IllegalStateException();

                     voice.spriteCache = SampleBuffer.create (voice.zoneRef, voice.spriteCache.getRate(), voice.spriteCache.getVolume(), voice.spriteCache.getPan());
                  } else {
                     voice.spriteCache = SampleBuffer.create (voice.zoneRef, voice.spriteCache.getRate(), 0, voice.spriteCache.getPan());
                     boolean looping = voice.viewTarget.loopModes[voice.lastX * 1691952267] < 0;
                     if (looping && guard != 382) return;

                     this.manager.updateSampleRate(voice, looping, 1782807344);
                  }

                  if(voice.viewTarget.loopModes[1691952267 * voice.lastX] < 0) {
                     if (guard != 382) return;

                     voice.spriteCache.setLoops(-1);
                  }

                  // The new buffer then skips only the samples since the wrap. For example, with
                  // step 1000, a counter of 1048000 and count 10, the new counter is 1058000 &
                  // 1048575 = 9424, so 9424 / 1000 = 9 samples are skipped.
                  count = 128243681 * voice.offset / step;
               }
            }
         }

         // Without a wrap, or on a path outside the restart case, the whole count is skipped on
         // the current buffer.
         voice.spriteCache.skip(count);
      } catch (RuntimeException error) {
         throw ErrorReporter.wrapError(error, "fv.v(" + ')');
      }
   }

   /**
    * Same wrap-and-crossfade mixing as mixRange, without the guard argument; replaced buffers that
    * are still active go to output.
    */
   void mixVoice(SceneEntityManager voice, int[] buffer, int start, int length, int end) {
      if((this.manager.channelFlags[voice.groupId * 1560661155] & 4) != 0 && 572686857 * voice.queueLength < 0) {
         int step = this.manager.channelChorusLevel[1560661155 * voice.groupId] / (AudioConfig.sampleRate * -322018941);

         while(true) {
            int chunk = (1048575 + step - voice.offset * 128243681) / step;
            if(chunk > length) {
               voice.offset += length * step * 894807073;
               break;
            }

            voice.spriteCache.fillBuffer(buffer, start, chunk);
            start += chunk;
            length -= chunk;
            voice.offset += 894807073 * (step * chunk - 1048576);
            int fadeLength = -322018941 * AudioConfig.sampleRate / 100;
            int limit = 262144 / step;
            if(limit < fadeLength) {
               fadeLength = limit;
            }

            SampleBuffer previous = voice.spriteCache;
            if(0 == this.manager.channelReverb[1560661155 * voice.groupId]) {
               voice.spriteCache = SampleBuffer.create (voice.zoneRef, previous.getRate(), previous.getVolume(), previous.getPan());
            } else {
               voice.spriteCache = SampleBuffer.create (voice.zoneRef, previous.getRate(), 0, previous.getPan());
               this.manager.updateSampleRate(voice, voice.viewTarget.loopModes[voice.lastX * 1691952267] < 0, 1782807344);
               voice.spriteCache.fadeTo(fadeLength, previous.getVolume());
            }

            if(voice.viewTarget.loopModes[voice.lastX * 1691952267] < 0) {
               voice.spriteCache.setLoops(-1);
            }

            previous.fadeOut(fadeLength);
            previous.fillBuffer(buffer, start, end - start);
            if(previous.isActive()) {
               this.output.add(previous);
            }
         }
      }

      voice.spriteCache.fillBuffer(buffer, start, length);
   }

   /**
    * Same loop shape as mixVoice, but with its own constants in the queueLength test, the rate
    * divisor, the wrap adjustment, the fade cap and the reverb index.
    */
   void blendVoice(SceneEntityManager voice, int[] buffer, int start, int length, int end) {
      if((this.manager.channelFlags[voice.groupId * 1560661155] & 4) != 0 && -560770990 * voice.queueLength < 0) {
         int step = this.manager.channelChorusLevel[1560661155 * voice.groupId] / (AudioConfig.sampleRate * -1113748308);

         while(true) {
            int chunk = (1048575 + step - voice.offset * 128243681) / step;
            if(chunk > length) {
               voice.offset += length * step * 894807073;
               break;
            }

            voice.spriteCache.fillBuffer(buffer, start, chunk);
            start += chunk;
            length -= chunk;
            voice.offset += 1507967147 * (step * chunk - 1251880266);
            int fadeLength = -703334423 * AudioConfig.sampleRate / 100;
            int limit = 1856340937 / step;
            if(limit < fadeLength) {
               fadeLength = limit;
            }

            SampleBuffer previous = voice.spriteCache;
            if(0 == this.manager.channelReverb[554509862 * voice.groupId]) {
               voice.spriteCache = SampleBuffer.create (voice.zoneRef, previous.getRate(), previous.getVolume(), previous.getPan());
            } else {
               voice.spriteCache = SampleBuffer.create (voice.zoneRef, previous.getRate(), 0, previous.getPan());
               this.manager.updateSampleRate(voice, voice.viewTarget.loopModes[voice.lastX * 1691952267] < 0, 1782807344);
               voice.spriteCache.fadeTo(fadeLength, previous.getVolume());
            }

            if(voice.viewTarget.loopModes[voice.lastX * 1691952267] < 0) {
               voice.spriteCache.setLoops(-1);
            }

            previous.fadeOut(fadeLength);
            previous.fillBuffer(buffer, start, end - start);
            if(previous.isActive()) {
               this.output.add(previous);
            }
         }
      }

      voice.spriteCache.fillBuffer(buffer, start, length);
   }

   /**
    * Same wrap-and-crossfade mixing as mixVoice, filling start..start+length and letting replaced
    * buffers fade up to end.
    */
   void mixVoiceSpan(SceneEntityManager voice, int[] buffer, int start, int length, int end) {
      if((this.manager.channelFlags[voice.groupId * 1560661155] & 4) != 0 && 572686857 * voice.queueLength < 0) {
         int step = this.manager.channelChorusLevel[1560661155 * voice.groupId] / (AudioConfig.sampleRate * -322018941);

         while(true) {
            int chunk = (1048575 + step - voice.offset * 128243681) / step;
            if(chunk > length) {
               voice.offset += length * step * 894807073;
               break;
            }

            voice.spriteCache.fillBuffer(buffer, start, chunk);
            start += chunk;
            length -= chunk;
            voice.offset += 894807073 * (step * chunk - 1048576);
            int fadeLength = -322018941 * AudioConfig.sampleRate / 100;
            int limit = 262144 / step;
            if(limit < fadeLength) {
               fadeLength = limit;
            }

            SampleBuffer previous = voice.spriteCache;
            if(0 == this.manager.channelReverb[1560661155 * voice.groupId]) {
               voice.spriteCache = SampleBuffer.create (voice.zoneRef, previous.getRate(), previous.getVolume(), previous.getPan());
            } else {
               voice.spriteCache = SampleBuffer.create (voice.zoneRef, previous.getRate(), 0, previous.getPan());
               this.manager.updateSampleRate(voice, voice.viewTarget.loopModes[voice.lastX * 1691952267] < 0, 1782807344);
               voice.spriteCache.fadeTo(fadeLength, previous.getVolume());
            }

            if(voice.viewTarget.loopModes[voice.lastX * 1691952267] < 0) {
               voice.spriteCache.setLoops(-1);
            }

            previous.fadeOut(fadeLength);
            previous.fillBuffer(buffer, start, end - start);
            if(previous.isActive()) {
               this.output.add(previous);
            }
         }
      }

      voice.spriteCache.fillBuffer(buffer, start, length);
   }

   /**
    * Same wrap-and-crossfade mixing as mixVoice, with identical constants.
    */
   void mixVoiceFrames(SceneEntityManager voice, int[] buffer, int start, int length, int end) {
      if((this.manager.channelFlags[voice.groupId * 1560661155] & 4) != 0 && 572686857 * voice.queueLength < 0) {
         int step = this.manager.channelChorusLevel[1560661155 * voice.groupId] / (AudioConfig.sampleRate * -322018941);

         while(true) {
            int chunk = (1048575 + step - voice.offset * 128243681) / step;
            if(chunk > length) {
               voice.offset += length * step * 894807073;
               break;
            }

            voice.spriteCache.fillBuffer(buffer, start, chunk);
            start += chunk;
            length -= chunk;
            voice.offset += 894807073 * (step * chunk - 1048576);
            int fadeLength = -322018941 * AudioConfig.sampleRate / 100;
            int limit = 262144 / step;
            if(limit < fadeLength) {
               fadeLength = limit;
            }

            SampleBuffer previous = voice.spriteCache;
            if(0 == this.manager.channelReverb[1560661155 * voice.groupId]) {
               voice.spriteCache = SampleBuffer.create (voice.zoneRef, previous.getRate(), previous.getVolume(), previous.getPan());
            } else {
               voice.spriteCache = SampleBuffer.create (voice.zoneRef, previous.getRate(), 0, previous.getPan());
               this.manager.updateSampleRate(voice, voice.viewTarget.loopModes[voice.lastX * 1691952267] < 0, 1782807344);
               voice.spriteCache.fadeTo(fadeLength, previous.getVolume());
            }

            if(voice.viewTarget.loopModes[voice.lastX * 1691952267] < 0) {
               voice.spriteCache.setLoops(-1);
            }

            previous.fadeOut(fadeLength);
            previous.fillBuffer(buffer, start, end - start);
            if(previous.isActive()) {
               this.output.add(previous);
            }
         }
      }

      voice.spriteCache.fillBuffer(buffer, start, length);
   }

   /**
    * Same counter advance and single rebuild on wrap as advanceSamples, without the guard
    * argument.
    */
   void advanceVoice(SceneEntityManager voice, int count) {
      if(0 != (this.manager.channelFlags[1560661155 * voice.groupId] & 4) && 572686857 * voice.queueLength < 0) {
         int step = this.manager.channelChorusLevel[1560661155 * voice.groupId] / (AudioConfig.sampleRate * -322018941);
         int chunk = (step + 1048575 - voice.offset * 128243681) / step;
         voice.offset = (count * step + voice.offset * 128243681 & 1048575) * 894807073;
         if(chunk <= count) {
            if(0 == this.manager.channelReverb[voice.groupId * 1560661155]) {
               voice.spriteCache = SampleBuffer.create (voice.zoneRef, voice.spriteCache.getRate(), voice.spriteCache.getVolume(), voice.spriteCache.getPan());
            } else {
               voice.spriteCache = SampleBuffer.create (voice.zoneRef, voice.spriteCache.getRate(), 0, voice.spriteCache.getPan());
               this.manager.updateSampleRate(voice, voice.viewTarget.loopModes[voice.lastX * 1691952267] < 0, 1782807344);
            }

            if(voice.viewTarget.loopModes[1691952267 * voice.lastX] < 0) {
               voice.spriteCache.setLoops(-1);
            }

            count = 128243681 * voice.offset / step;
         }
      }

      voice.spriteCache.skip(count);
   }

   /**
    * Same counter advance and single rebuild on wrap as advanceVoice.
    */
   void skipVoice(SceneEntityManager voice, int count) {
      if(0 != (this.manager.channelFlags[1560661155 * voice.groupId] & 4) && 572686857 * voice.queueLength < 0) {
         int step = this.manager.channelChorusLevel[1560661155 * voice.groupId] / (AudioConfig.sampleRate * -322018941);
         int chunk = (step + 1048575 - voice.offset * 128243681) / step;
         voice.offset = (count * step + voice.offset * 128243681 & 1048575) * 894807073;
         if(chunk <= count) {
            if(0 == this.manager.channelReverb[voice.groupId * 1560661155]) {
               voice.spriteCache = SampleBuffer.create (voice.zoneRef, voice.spriteCache.getRate(), voice.spriteCache.getVolume(), voice.spriteCache.getPan());
            } else {
               voice.spriteCache = SampleBuffer.create (voice.zoneRef, voice.spriteCache.getRate(), 0, voice.spriteCache.getPan());
               this.manager.updateSampleRate(voice, voice.viewTarget.loopModes[voice.lastX * 1691952267] < 0, 1782807344);
            }

            if(voice.viewTarget.loopModes[1691952267 * voice.lastX] < 0) {
               voice.spriteCache.setLoops(-1);
            }

            count = 128243681 * voice.offset / step;
         }
      }

      voice.spriteCache.skip(count);
   }

   @Override
   protected int getOffset() {
      return 0;
   }

   @Override
   protected AudioSynthesizer peek() {
      SceneEntityManager voice = (SceneEntityManager)this.queue.head();
      if(voice == null) {
         return null;
      } else {
         return null != voice.spriteCache?voice.spriteCache:this.nextActive();
      }
   }

   @Override
   protected AudioSynthesizer peekHead() {
      SceneEntityManager voice = (SceneEntityManager)this.queue.head();
      if(voice == null) {
         return null;
      } else {
         return null != voice.spriteCache?voice.spriteCache:this.nextActive();
      }
   }

   @Override
   protected int remaining() {
      return 0;
   }

   @Override
   protected AudioSynthesizer nextAny() {
      SceneEntityManager voice;
      do {
         voice = (SceneEntityManager)this.queue.next();
         if(voice == null) {
            return null;
         }
      } while(voice.spriteCache == null);

      return voice.spriteCache;
   }

   // Runs the instruction list at scriptIndex; returns -1 on a failing script and -2 when there is none.
   static final int evaluateScript(ObjectDefinition4 definition, int scriptIndex, short guard) {
      try {
         // Scripts are held in tileModelIds, one int array per index. A null table, or an index at
         // or beyond its length, falls through to return -2.
         if(definition.tileModelIds != null) {
            // A guard other than 235 throws here, outside the inner catch, so it is rethrown
            // wrapped. The same test inside the inner try is turned into -1 instead.
            if (guard != 235) throw new java.lang.IllegalStateException();

            if(scriptIndex < definition.tileModelIds.length) {
               // The inner catch turns any Exception into -1, for example an instruction array
               // that ends before opcode 0 or an operand that indexes outside a table.
               try {
                  int[] instructions = definition.tileModelIds[scriptIndex];
                  // result accumulates the answer. operator is the pending combination for the
                  // next value: 0 adds, 1 subtracts, 2 divides and 3 multiplies. It starts as add,
                  // so the first value is added to 0.
                  int result = 0;
                  int position = 0;
                  int operator = 0;

                  while(true) {
                     // Each step reads one opcode and then, depending on the opcode, zero to three
                     // operands from the following entries. Opcode 0 ends the script and returns
                     // result.
                     int opcode = instructions[position++];
                     int value = 0;
                     int nextOperator = 0;
                     if(0 == opcode) {
                        if (guard != 235) throw new java.lang.IllegalStateException();

                        return result;
                     }

                     if(opcode == 1) {
                        if (guard != 235) throw new java.lang.IllegalStateException();

                        // Opcodes 1, 2 and 3 each take one index operand and read that entry from
                        // client.currentStats, client.baseStats or client.statExperience.
                        value = client.currentStats[instructions[position++]];
                     }

                     if(2 == opcode) {
                        if (guard != 235) throw new java.lang.IllegalStateException();

                        value = client.baseStats[instructions[position++]];
                     }

                     if(opcode == 3) {
                        if (guard != 235) throw new java.lang.IllegalStateException();

                        value = client.statExperience[instructions[position++]];
                     }

                     sumEntries: {
                        if(4 == opcode) {
                           if (guard != 235) throw new java.lang.IllegalStateException();

                           // Opcode 4 joins two operands as (first << 16) + second to fetch a
                           // cached definition, then reads an entry id. If the id's definition is
                           // members-only and this is not a members world, value stays 0.
                           ObjectDefinition4 target = ObjectSupport.getCachedEntry((instructions[position++] << 16) + instructions[position++], 1426632239);
                           int entryId = instructions[position++];
                           if(entryId != -1) {
                              if (guard != 235) throw new java.lang.IllegalStateException();

                              if(ObjectDefinition5.loadDef(entryId, 14463529).members) {
                                 if (guard != 235) throw new java.lang.IllegalStateException();

                                 if(!client.membersWorld) {
                                    break sumEntries;
                                 }
                              }

                              // The total sums tileFlagsB for each slot whose tileFlagsA equals
                              // entryId + 1. For example, with tileFlagsA {6, 3, 6}, tileFlagsB
                              // {2, 5, 4} and entryId 5, value becomes 2 + 4 = 6. An id of -1
                              // gives 0.
                              for(int slot = 0; slot < target.tileFlagsA.length; ++slot) {
                                 if (guard != 235) throw new java.lang.IllegalStateException();

                                 if(target.tileFlagsA[slot] == entryId + 1) {
                                    if (guard != 235) throw new java.lang.IllegalStateException();

                                    value += target.tileFlagsB[slot];
                                 }
                              }
                           }
                        }
                     }

                     if(opcode == 5) {
                        // Opcode 5 reads ModelData.values at the operand index.
                        value = ModelData.values[instructions[position++]];
                     }

                     if(6 == opcode) {
                        if (guard != 235) throw new java.lang.IllegalStateException();

                        // Opcode 6 indexes Effects.table with the base stat minus one, so a base
                        // stat of 0 reads index -1 and the script returns -1.
                        value = Effects.table[client.baseStats[instructions[position++]] - 1];
                     }

                     if(opcode == 7) {
                        if (guard != 235) throw new java.lang.IllegalStateException();

                        // Opcode 7 scales a ModelData value by 100 / 46875 using integer division;
                        // for example, 93750 gives 200.
                        value = ModelData.values[instructions[position++]] * 100 / 46875;
                     }

                     if(opcode == 8) {
                        if (guard != 235) throw new java.lang.IllegalStateException();

                        value = Widget2.listener.level * -1769445007;
                     }

                     if(opcode == 9) {
                        if (guard != 235) throw new java.lang.IllegalStateException();

                        // Opcode 9 sums baseStats over the first 25 indices, counting only those
                        // whose Effects.enabled flag is set.
                        for(int index = 0; index < 25; ++index) {
                           if (guard != 235) throw new java.lang.IllegalStateException();

                           if(Effects.enabled[index]) {
                              if (guard != 235) throw new java.lang.IllegalStateException();

                              value += client.baseStats[index];
                           }
                        }
                     }

                     findEntry: {
                        if(opcode == 10) {
                           if (guard != 235) throw new java.lang.IllegalStateException();

                           // Opcode 10 reads the same three operands as opcode 4. It gives
                           // 999999999 if any slot's tileFlagsA equals entryId + 1, and otherwise
                           // 0, which includes the members-only case in a non-members world.
                           ObjectDefinition4 target = ObjectSupport.getCachedEntry((instructions[position++] << 16) + instructions[position++], 77589357);
                           int entryId = instructions[position++];
                           if(-1 != entryId) {
                              if (guard != 235) throw new java.lang.IllegalStateException();

                              if(ObjectDefinition5.loadDef(entryId, -1377973379).members) {
                                 if (guard != 235) throw new java.lang.IllegalStateException();

                                 if(!client.membersWorld) {
                                    break findEntry;
                                 }

                                 if (guard != 235) throw new java.lang.IllegalStateException();
                              }

                              for(int slot = 0; slot < target.tileFlagsA.length; ++slot) {
                                 if (guard != 235) throw new java.lang.IllegalStateException();

                                 if(target.tileFlagsA[slot] == 1 + entryId) {
                                    if (guard != 235) throw new java.lang.IllegalStateException();

                                    value = 999999999;
                                    break;
                                 }
                              }
                           }
                        }
                     }

                     if(opcode == 11) {
                        if (guard != 235) throw new java.lang.IllegalStateException();

                        value = client.energy * -459978045;
                     }

                     if(12 == opcode) {
                        value = -409161997 * client.weight;
                     }

                     if(13 == opcode) {
                        if (guard != 235) throw new java.lang.IllegalStateException();

                        int bitSet;
                        // Opcode 13 gives 1 if the bit numbered by the second operand is set in
                        // the ModelData value named by the first, and 0 otherwise. Java uses only
                        // the low five bits of the shift count.
                        if(0 != (ModelData.values[instructions[position++]] & 1 << instructions[position++])) {
                           if (guard != 235) throw new java.lang.IllegalStateException();

                           bitSet = 1;
                        } else {
                           bitSet = 0;
                        }
                        value = bitSet;
                     }

                     if(14 == opcode) {
                        if (guard != 235) throw new java.lang.IllegalStateException();

                        // Opcode 14 takes its value from BuildChannel.lookupBits with one operand.
                        value = BuildChannel.lookupBits(instructions[position++], -511913587);
                     }

                     if(opcode == 15) {
                        if (guard != 235) throw new java.lang.IllegalStateException();

                        // Opcodes 15, 16 and 17 produce no value. They set the operator for the
                        // next value to subtract, divide or multiply.
                        nextOperator = 1;
                     }

                     if(16 == opcode) {
                        nextOperator = 2;
                     }

                     if(opcode == 17) {
                        nextOperator = 3;
                     }

                     if(18 == opcode) {
                        if (guard != 235) throw new java.lang.IllegalStateException();

                        // Opcodes 18 and 19 shift the listener's x or y right by 7 and add a base
                        // offset, each read through its own multiplier.
                        value = (171470795 * Widget2.listener.x >> 7) + 263051377 * FrameSegment.cachedCount;
                     }

                     if(19 == opcode) {
                        if (guard != 235) throw new java.lang.IllegalStateException();

                        value = (826764905 * Widget2.listener.y >> 7) + -1743142671 * MapLoader.baseY;
                     }

                     if(opcode == 20) {
                        if (guard != 235) throw new java.lang.IllegalStateException();

                        // Opcode 20 pushes its operand as a literal value.
                        value = instructions[position++];
                     }

                     // Every opcode other than 15 to 17 lands here, including unknown ones, which
                     // have value 0. The value is combined with result and operator returns to
                     // add. For example, {20, 7, 17, 20, 3, 0} gives 7, then 7 * 3 = 21.
                     if(nextOperator == 0) {
                        if(operator == 0) {
                           result += value;
                        }

                        if(1 == operator) {
                           if (guard != 235) throw new java.lang.IllegalStateException();

                           result -= value;
                        }

                        if(2 == operator) {
                           if (guard != 235) throw new java.lang.IllegalStateException();

                           // Division by a zero value is skipped, leaving result unchanged. Other
                           // divisions truncate toward zero.
                           if(value != 0) {
                              if (guard != 235) throw new java.lang.IllegalStateException();

                              result /= value;
                           }
                        }

                        if(operator == 3) {
                           result *= value;
                        }

                        operator = 0;
                        continue;
                     }

                     // An operator opcode only records the operator and loops, so when two come in
                     // a row, the later one wins.
                     operator = nextOperator;
                  }
               } catch (Exception error) {
                  return -1;
               }
            }

            if (guard != 235) throw new java.lang.IllegalStateException();
         }

         // Reached when there is no table or the index is out of range.
         return -2;
      } catch (RuntimeException error) {
         throw ErrorReporter.wrapError(error, "fv.cc(" + ')');
      }
   }
}
