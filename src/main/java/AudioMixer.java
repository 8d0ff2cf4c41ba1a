/*
 * Mixes a tree of AudioNode sources into 256-frame chunks and hands each chunk to flushChunk for
 * the output device, mixing until the reported position reaches capacity plus an extra fill that
 * is revised every 2000 ms. The static factories build a device-backed mixer and register it in
 * one of the two slots of the shared SoundSystem.mixerThread. When both device attempts throw,
 * they return a plain mixer with no buffer. Each mix step reopens a device closed after a failure,
 * grows the buffer when the target does not fit, and calls mixChunk and flushChunk until the
 * target is reached. It then skips output time that passed without mixing. mixChunk queues nodes
 * in eight depth lanes under a per-pass budget before the root writes its samples, and the release
 * methods free the slot, stop the shared thread once both slots are empty, close the device and
 * drop the buffer, after which every mix step returns at once.
 */
import java.awt.Component;

/**
 * Mixes queued audio nodes into a sample buffer and feeds them to the output
 * device. Up to 2 mixers can be registered with the shared mixer thread.
 */
public class AudioMixer {

   /**
    * Stereo mode flag. In stereo mode the mix buffer holds interleaved pairs,
    * so twice as many ints are cleared per chunk.
    */
   public static boolean stereo;

   static AudioMixer[] streamPool;

   /**
    * Mix buffer holding pending audio samples. Always sized as
    * {@code 256 * (stereo ? 2 : 1)} ints.
    */
   int[] mixBuffer;

   /** Extra samples to keep buffered on top of {@link #capacity}. */
   int pendingSamples;

   /** Requested buffer size in samples. */
   int capacity;

   /** Current buffer limit. Grows when the requested fill does not fit. */
   int limit;

   /** Countdown until the node lists are mixed again. */
   int sampleCountdown;

   /** Budget of node values processed per mixing pass. */
   int maxSamples;

   /** The root node whose output is written into the mix buffer. */
   AudioNode output;

   /** Heads of the 8 node lists, indexed by {@code depth >> 5}. */
   AudioNode[] headNodes;

   /** Tail pointers for the node lists. See {@link #headNodes}. */
   AudioNode[] tailNodes;

   /**
    * Deadline for the next 2000 ms window in the mix step. Once now passes it, the extra fill is
    * revised or the pending flag cleared, and the deadline is set to now plus 2000. Starting at 0
    * lets the first mix step reach that window immediately.
    */
   long nextTick;

   /** Time until which the device stays closed after a failure; 0 when open. */
   long silenceUntil;

   /**
    * Largest fall in the reported position between the end of one mix step and the start of the
    * next. It is tracked for the current 2000 ms window and cleared to 0 when the window closes.
    */
   int overflowCount;

   /**
    * Position reached after the chunks of the last mix step were written. The next step subtracts
    * the newly reported position from it to measure the fall kept in overflowCount.
    */
   int lastPosition;

   /**
    * Holds the previous window's overflowCount. The new pendingSamples is the smaller of this
    * value and the current window's value, so a window with a large fall raises the extra fill
    * only if the window before it also had one. When both are 0 and no flush is pending, the
    * device is closed for 2000 ms.
    */
   int gain;

   public static final int CODE_LOW = 42;

   public static final int CODE_MID = 104;

   public static final int CODE_HIGH = 135;

   /** Time of the last mixed chunk. */
   long lastTime;

   /**
    * While set, the next window boundary only clears this flag instead of revising pendingSamples
    * or closing the device. A newly created, reopened or resized buffer is therefore not judged on
    * figures from before the change.
    */
   boolean flushPending;

   /**
    * Leaves mixBuffer null, so a mixer built directly, such as the factories' last fallback,
    * returns at once from every mix step. The factories assign the buffer, capacity and limit
    * themselves.
    */
   AudioMixer() {
      try {
         this.maxSamples = -352026656;
         this.lastTime = RuntimeUtil.currentTimeMillis(-2117245454) * -4982024555187564433L;
         this.silenceUntil = 0L;
         this.overflowCount = 0;
         this.gain = 0;
         this.lastPosition = 0;
         this.nextTick = 0L;
         this.flushPending = true;
         this.sampleCountdown = 0;
         // Eight lanes cover depths 0 to 255 through depth >> 5. A depth outside that range would
         // index past these arrays when a node is queued.
         this.headNodes = new AudioNode[8];
         this.tailNodes = new AudioNode[8];
      } catch (RuntimeException e) {
         // Runtime failures are rethrown wrapped with a fixed tag string, and the same pattern
         // recurs in the other wrapped methods.
         throw RuntimeUtil.wrapException(e, new StringBuilder().append("ab.<init>(").append(')').toString());
      }
   }

   /**
    * Appends a node to the list selected by {@code depth >> 5} and stores its depth.
    */
   final void insertNodeAt(AudioNode node, int depth) {
      // For non-negative depths the lane is depth / 32: depth 200 gives lane 6, and depth 31 gives
      // lane 0.
      int lane = depth >> 5;
      AudioNode tail = this.tailNodes[lane];
      // An empty lane has a null tail, so the node becomes both head and tail.
      if (null == tail) {
         this.headNodes[lane] = node;
      } else {
         // The node's own next3 is not cleared here. mixChunk clears next3 on every node it
         // unlinks or drops at the end of a pass.
         tail.next3 = node;
      }

      this.tailNodes[lane] = node;
      // The depth is stored on the node so that mixChunk can derive its children's depths from it.
      node.depth = depth;
   }

   /**
    * Creates a mixer for the given slot, falling back to a second implementation
    * and finally to a silent base mixer when the device cannot be opened.
    *
    * @param scheduler  starts the shared mixer thread
    * @param component  the component the device is attached to
    * @param channelId  mixer slot (0-1)
    * @param bufferSize requested buffer size in samples (at least 256)
    */
   public static final AudioMixer initializeStreams(AsyncLoader scheduler, Component component, int channelId, int bufferSize) {
      // The flagCounter product must be non-zero, because the mix step divides 256000 by it and
      // mixChunk reloads its countdown from a sixteenth of it.
      if (0 == -348186161 * ClientUtils.flagCounter) {
         throw new IllegalStateException();
      } else if (channelId >= 0 && channelId < 2) {
         if (bufferSize < 256) {
            // A buffer smaller than one 256-frame chunk is raised to 256.
            bufferSize = 256;
         }

         AudioMixer mixer;
         try {
            // First attempt. Any Throwable in this block, including the IllegalArgumentException
            // for an occupied slot, is swallowed and the second attempt runs.
            mixer = new SoundOutput();
            // The buffer holds one chunk: 256 ints, or 512 interleaved ints in stereo mode. It is
            // reused for every mixChunk call.
            mixer.mixBuffer = new int[(stereo ? 2 : 1) * 256];
            mixer.capacity = 1781120501 * bufferSize;
            // initComponent runs after mixBuffer and capacity are set and before resizeBuffer
            // sizes the device.
            mixer.initComponent(component);
            // bufferSize & -1024 rounds down to a multiple of 1024, and one more 1024 block is
            // added: 256 gives 1024, 3000 gives 3072 and 4096 gives 5120. A result over 16384 is
            // replaced by a fixed limit.
            mixer.limit = (1024 + (bufferSize & -1024)) * -1508277749;
            if (-1883145821 * mixer.limit > 16384) {
               mixer.limit = 1619181568;
            }

            mixer.resizeBuffer(-1883145821 * mixer.limit);
            // A single mixer thread serves all mixers. It is started only when none exists and the
            // bufferCount product is positive. Without a thread the mixer is returned
            // unregistered, and nothing in this class schedules its mix steps.
            if (ClientUtils.bufferCount * 180212587 > 0 && null == SoundSystem.mixerThread) {
               SoundSystem.mixerThread = new RenderLoop();
               SoundSystem.mixerThread.gameState = scheduler;
               scheduler.startThread(SoundSystem.mixerThread, ClientUtils.bufferCount * 180212587, 1969681024);
            }

            if (SoundSystem.mixerThread != null) {
               // A slot that already holds a mixer throws here. The catch turns this into the next
               // attempt, so a second request for a taken slot ends with the buffer-less fallback
               // mixer instead of an error.
               if (SoundSystem.mixerThread.tasks[channelId] != null) {
                  throw new IllegalArgumentException();
               }

               SoundSystem.mixerThread.tasks[channelId] = mixer;
            }

            return mixer;
         } catch (Throwable error) {
         }

         try {
            // Second attempt. ChannelHandle gets the scheduler and the slot, and its limit is set
            // to a fixed value rather than derived from bufferSize.
            mixer = new ChannelHandle(scheduler, channelId);
            mixer.mixBuffer = new int[(stereo ? 2 : 1) * 256];
            mixer.capacity = 1781120501 * bufferSize;
            mixer.initComponent(component);
            mixer.limit = 1619181568;
            mixer.resizeBuffer(mixer.limit * -1883145821);
            if (180212587 * ClientUtils.bufferCount > 0 && SoundSystem.mixerThread == null) {
               SoundSystem.mixerThread = new RenderLoop();
               SoundSystem.mixerThread.gameState = scheduler;
               scheduler.startThread(SoundSystem.mixerThread, 180212587 * ClientUtils.bufferCount, 1981002709);
            }

            if (null != SoundSystem.mixerThread) {
               if (null != SoundSystem.mixerThread.tasks[channelId]) {
                  throw new IllegalArgumentException();
               }

               SoundSystem.mixerThread.tasks[channelId] = mixer;
            }

            return mixer;
         } catch (Throwable error) {
            // Last fallback: a plain mixer with a null mixBuffer and no slot. Its mix steps do
            // nothing and its hooks are empty.
            return new AudioMixer();
         }
      } else {
         throw new IllegalArgumentException();
      }
   }

   /**
    * Same as {@link #initializeStreams(AsyncLoader, Component, int, int)}.
    */
   public static final AudioMixer createMixer(AsyncLoader worker, Component component, int channelId, int bufferSize) {
      // This body mirrors initializeStreams line for line, including the fallbacks and slot
      // registration. A change to one of the three factory copies needs the same change in the
      // other two.
      if (0 == -348186161 * ClientUtils.flagCounter) {
         throw new IllegalStateException();
      } else if (channelId >= 0 && channelId < 2) {
         if (bufferSize < 256) {
            bufferSize = 256;
         }

         AudioMixer mixer;
         try {
            mixer = new SoundOutput();
            mixer.mixBuffer = new int[(stereo ? 2 : 1) * 256];
            mixer.capacity = bufferSize * 1781120501;
            mixer.initComponent(component);
            mixer.limit = (1024 + (bufferSize & -1024)) * -1508277749;
            if (-1883145821 * mixer.limit > 16384) {
               mixer.limit = 1619181568;
            }

            mixer.resizeBuffer(-1883145821 * mixer.limit);
            if (ClientUtils.bufferCount * 180212587 > 0 && null == SoundSystem.mixerThread) {
               SoundSystem.mixerThread = new RenderLoop();
               SoundSystem.mixerThread.gameState = worker;
               worker.startThread(SoundSystem.mixerThread, ClientUtils.bufferCount * 180212587, 1994158732);
            }

            if (SoundSystem.mixerThread != null) {
               if (SoundSystem.mixerThread.tasks[channelId] != null) {
                  throw new IllegalArgumentException();
               }

               SoundSystem.mixerThread.tasks[channelId] = mixer;
            }

            return mixer;
         } catch (Throwable error) {
         }

         try {
            mixer = new ChannelHandle(worker, channelId);
            mixer.mixBuffer = new int[(stereo ? 2 : 1) * 256];
            mixer.capacity = bufferSize * 1781120501;
            mixer.initComponent(component);
            mixer.limit = 1619181568;
            mixer.resizeBuffer(mixer.limit * -1883145821);
            if (180212587 * ClientUtils.bufferCount > 0 && SoundSystem.mixerThread == null) {
               SoundSystem.mixerThread = new RenderLoop();
               SoundSystem.mixerThread.gameState = worker;
               worker.startThread(SoundSystem.mixerThread, 180212587 * ClientUtils.bufferCount, 1976105578);
            }

            if (null != SoundSystem.mixerThread) {
               if (null != SoundSystem.mixerThread.tasks[channelId]) {
                  throw new IllegalArgumentException();
               }

               SoundSystem.mixerThread.tasks[channelId] = mixer;
            }

            return mixer;
         } catch (Throwable e) {
            return new AudioMixer();
         }
      } else {
         throw new IllegalArgumentException();
      }
   }

   /**
    * Same as {@link #createMixer(AsyncLoader, Component, int, int)}.
    */
   public static final AudioMixer createDirectMixer(AsyncLoader worker, Component component, int channelId, int bufferSize) {
      // Third copy of the factory sequence. Apart from names, only the last startThread argument
      // differs from the other copies.
      if (0 == -348186161 * ClientUtils.flagCounter) {
         throw new IllegalStateException();
      } else if (channelId >= 0 && channelId < 2) {
         if (bufferSize < 256) {
            bufferSize = 256;
         }

         AudioMixer mixer;
         try {
            mixer = new SoundOutput();
            mixer.mixBuffer = new int[(stereo ? 2 : 1) * 256];
            mixer.capacity = bufferSize * 1781120501;
            mixer.initComponent(component);
            mixer.limit = (1024 + (bufferSize & -1024)) * -1508277749;
            if (-1883145821 * mixer.limit > 16384) {
               mixer.limit = 1619181568;
            }

            mixer.resizeBuffer(-1883145821 * mixer.limit);
            if (ClientUtils.bufferCount * 180212587 > 0 && null == SoundSystem.mixerThread) {
               SoundSystem.mixerThread = new RenderLoop();
               SoundSystem.mixerThread.gameState = worker;
               worker.startThread(SoundSystem.mixerThread, ClientUtils.bufferCount * 180212587, 2109584087);
            }

            if (SoundSystem.mixerThread != null) {
               if (SoundSystem.mixerThread.tasks[channelId] != null) {
                  throw new IllegalArgumentException();
               }

               SoundSystem.mixerThread.tasks[channelId] = mixer;
            }

            return mixer;
         } catch (Throwable error) {
         }

         try {
            mixer = new ChannelHandle(worker, channelId);
            mixer.mixBuffer = new int[(stereo ? 2 : 1) * 256];
            mixer.capacity = bufferSize * 1781120501;
            mixer.initComponent(component);
            mixer.limit = 1619181568;
            mixer.resizeBuffer(mixer.limit * -1883145821);
            if (180212587 * ClientUtils.bufferCount > 0 && SoundSystem.mixerThread == null) {
               SoundSystem.mixerThread = new RenderLoop();
               SoundSystem.mixerThread.gameState = worker;
               worker.startThread(SoundSystem.mixerThread, 180212587 * ClientUtils.bufferCount, 2072923013);
            }

            if (null != SoundSystem.mixerThread) {
               if (null != SoundSystem.mixerThread.tasks[channelId]) {
                  throw new IllegalArgumentException();
               }

               SoundSystem.mixerThread.tasks[channelId] = mixer;
            }

            return mixer;
         } catch (Throwable e) {
            return new AudioMixer();
         }
      } else {
         throw new IllegalArgumentException();
      }
   }

   // Device hooks; empty in this base mixer.

   void onFinish() {
   }

   void onSuspend() {
   }

   void onError() {
   }

   void onEnd() {
   }

   void onFlush() throws Exception {
   }

   void onResume() {
   }

   /**
    * Called by the factories before resizeBuffer. It is empty here, so a plain mixer never fails
    * at this step.
    */
   void initComponent(Component component) throws Exception {
      try {
      } catch (RuntimeException e) {
         throw RuntimeUtil.wrapException(e, new StringBuilder().append("ab.g(").append(')').toString());
      }
   }

   /** Opens or resizes the device buffer to the given size. */
   void resizeBuffer(int size) throws Exception {
      try {
      } catch (RuntimeException e) {
         throw RuntimeUtil.wrapException(e, new StringBuilder().append("ab.i(").append(')').toString());
      }
   }

   void onPause() throws Exception {
   }

   void onCancel(int value) throws Exception {
   }

   void start() throws Exception {
   }

   void onRelease() throws Exception {
   }

   void onComponentPaint(Component component) throws Exception {
   }

   void onAttach(Component component) throws Exception {
   }

   void onComponentUpdate(Component component) throws Exception {
   }

   void onTrim() throws Exception {
   }

   /**
    * Marks the mixer dirty and asks the device to fill; on failure the device
    * is closed for 2 seconds.
    */
   public final synchronized void markDirtyAndFill() {
      // The flag is set before fillPending, so the next window boundary skips adaptation even if
      // the fill fails.
      this.flushPending = true;

      try {
         this.fillPending();
      } catch (Exception e) {
         // On failure the device is closed and silenceUntil is set to now plus 2000 ms. The mix
         // step returns early until then and reopens the device with resizeBuffer afterwards.
         this.reset();
         this.silenceUntil = (RuntimeUtil.currentTimeMillis(-2043657540) + 2000L) * 6400676781853495717L;
      }

   }

   void skipSamples(int count) throws Exception {
   }

   /**
    * Unregisters this mixer from the mixer thread, stopping the thread when no
    * mixer is left, then closes the device and frees the mix buffer.
    */
   public final synchronized void releaseSlotSimple() {
      // With no shared thread, only the device is closed and the buffer dropped.
      if (SoundSystem.mixerThread != null) {
         boolean allFree = true;
         // Each of the two slots is cleared if it holds this mixer and then checked for any other
         // mixer. allFree stays true only when both slots end up empty.
         for (int slot = 0; slot < 2; slot++) {
            if (SoundSystem.mixerThread.tasks[slot] == this) {
               SoundSystem.mixerThread.tasks[slot] = null;
            }

            if (null != SoundSystem.mixerThread.tasks[slot]) {
               allFree = false;
            }
         }

         if (allFree) {
            // Asks the thread to stop and then polls its running flag every 50 ms while holding
            // this mixer's lock. The call blocks until the thread reports that it has stopped.
            SoundSystem.mixerThread.stopRequested = true;
            while (SoundSystem.mixerThread.running) {
               ThreadUtil.sleep(50L);
            }

            // Clearing the static lets the next factory call start a fresh thread.
            SoundSystem.mixerThread = null;
         }
      }

      this.reset();
      // A null mixBuffer makes every later mix step return at once. Calling release again only
      // repeats reset and this assignment, because the slots no longer hold this mixer.
      this.mixBuffer = null;
   }

   /** Same as {@link #markDirtyAndFill()}. */
   public final synchronized void markDirtyChecked(int guard) {
      try {
         this.flushPending = true;

         try {
            this.fillPending();
         } catch (Exception e) {
            this.reset();
            this.silenceUntil = (RuntimeUtil.currentTimeMillis(-1832009448) + 2000L) * 6400676781853495717L;
         }
      } catch (RuntimeException e) {
         throw RuntimeUtil.wrapException(e, new StringBuilder().append("ab.ap(").append(')').toString());
      }

   }

   /**
    * Called by the markDirty fill methods under the mixer's lock, and any Exception it throws
    * closes the device for 2000 ms. It is empty here.
    */
   void fillPending() throws Exception {
      try {
      } catch (RuntimeException e) {
         throw RuntimeUtil.wrapException(e, new StringBuilder().append("ab.m(").append(')').toString());
      }
   }

   /** Returns the current buffer limit. */
   int getLimitChecked() throws Exception {
      try {
         return this.limit * -1883145821;
      } catch (RuntimeException e) {
         throw RuntimeUtil.wrapException(e, new StringBuilder().append("ab.k(").append(')').toString());
      }
   }

   /** Returns the buffer limit. */
   int getBufferLimit() throws Exception {
      return this.limit * -1883145821;
   }

   /** Returns the buffer limit. */
   int getMaxLimit() throws Exception {
      return this.limit * -1883145821;
   }

   /** Returns the buffer limit. */
   int getLimit() throws Exception {
      return this.limit * -1883145821;
   }

   /** Same as {@link #releaseSlotSimple()}. */
   public final synchronized void releaseSlot(int guard) {
      try {
         if (SoundSystem.mixerThread != null) {
            if (guard != 1956361780) {
               throw new IllegalStateException();
            }

            boolean allFree = true;
            for (int slot = 0; slot < 2; slot++) {
               if (SoundSystem.mixerThread.tasks[slot] == this) {
                  if (guard != 1956361780) {
                     return;
                  }

                  SoundSystem.mixerThread.tasks[slot] = null;
               }

               if (null != SoundSystem.mixerThread.tasks[slot]) {
                  if (guard != 1956361780) {
                     throw new IllegalStateException();
                  }

                  allFree = false;
               }
            }

            if (allFree) {
               if (guard != 1956361780) {
                  return;
               }

               SoundSystem.mixerThread.stopRequested = true;
               while (SoundSystem.mixerThread.running) {
                  if (guard != 1956361780) {
                     return;
                  }

                  ThreadUtil.sleep(50L);
               }

               SoundSystem.mixerThread = null;
            }
         }

         this.reset();
         this.mixBuffer = null;
      } catch (RuntimeException e) {
         throw RuntimeUtil.wrapException(e, new StringBuilder().append("ab.aj(").append(')').toString());
      }
   }

   /**
    * Advances the mixing countdown and lets the output skip {@code frames} samples.
    */
   final void advanceCountdownStep(int frames) {
      // Once the countdown runs out it is held at 0, so the next mixChunk call runs a node pass.
      // The output then skips the same number of frames without producing samples.
      this.sampleCountdown -= frames * -385038627;
      if (this.sampleCountdown * 254230901 < 0) {
         this.sampleCountdown = 0;
      }

      if (this.output != null) {
         // skip receives the frame count unchanged, without the stereo doubling that mixChunk
         // applies when clearing.
         this.output.skip(frames);
      }

   }

   /**
    * Advances the mixing countdown and lets the output skip {@code frames} samples.
    */
   final void advanceCountdownBy(int frames) {
      this.sampleCountdown -= frames * -385038627;
      if (this.sampleCountdown * 254230901 < 0) {
         this.sampleCountdown = 0;
      }

      if (this.output != null) {
         this.output.skip(frames);
      }

   }

   /** Same as {@link #advanceCountdownBy(int)}. */
   final void advanceCountdownChecked(int frames, int guard) {
      try {
         // The catch-up loops of all three mix steps call this variant, always with 256 frames.
         this.sampleCountdown -= frames * -385038627;
         if (this.sampleCountdown * 254230901 < 0) {
            if (guard != -352771336) {
               throw new IllegalStateException();
            }

            this.sampleCountdown = 0;
         }

         if (this.output != null) {
            if (guard != -352771336) {
               throw new IllegalStateException();
            }

            this.output.skip(frames);
         }
      } catch (RuntimeException e) {
         throw RuntimeUtil.wrapException(e, new StringBuilder().append("ab.as(").append(')').toString());
      }

   }

   /** Same as {@link #advanceCountdownBy(int)}. */
   final void advanceCountdown(int frames) {
      this.sampleCountdown -= frames * -385038627;
      if (this.sampleCountdown * 254230901 < 0) {
         this.sampleCountdown = 0;
      }

      if (this.output != null) {
         this.output.skip(frames);
      }

   }

   /** Same as {@link #markDirtyAndFill()}. */
   public final synchronized void markDirtyAndFillForce() {
      this.flushPending = true;

      try {
         this.fillPending();
      } catch (Exception e) {
         this.reset();
         this.silenceUntil = (RuntimeUtil.currentTimeMillis(-1910195400) + 2000L) * 6400676781853495717L;
      }

   }

   /** Same as {@link #releaseSlotSimple()}. */
   public final synchronized void releaseSlotNow() {
      if (SoundSystem.mixerThread != null) {
         boolean allFree = true;
         for (int slot = 0; slot < 2; slot++) {
            if (SoundSystem.mixerThread.tasks[slot] == this) {
               SoundSystem.mixerThread.tasks[slot] = null;
            }

            if (null != SoundSystem.mixerThread.tasks[slot]) {
               allFree = false;
            }
         }

         if (allFree) {
            SoundSystem.mixerThread.stopRequested = true;
            while (SoundSystem.mixerThread.running) {
               ThreadUtil.sleep(50L);
            }

            SoundSystem.mixerThread = null;
         }
      }

      this.reset();
      this.mixBuffer = null;
   }

   /** Connects this mixer to a root node. */
   public final synchronized void setSourceStream(AudioNode source, int guard) {
      try {
         this.output = source;
      } catch (RuntimeException e) {
         throw RuntimeUtil.wrapException(e, new StringBuilder().append("ab.ar(").append(')').toString());
      }
   }

   /**
    * Clears {@code frames} samples of the buffer, mixes the node lists when the
    * countdown has run out, and lets the output write into the buffer.
    */
   final void mixChunk(int[] samples, int frames) {
      // In stereo mode each frame holds two interleaved ints, so 256 frames clear 512 ints, which
      // is the whole mix buffer.
      int length = frames;
      if (stereo) {
         length <<= 1;
      }

      // The chunk is cleared on every call, even with no output, so a disconnected mixer hands
      // silence to flushChunk.
      ArrayUtil.clear(samples, 0, length);
      // The countdown falls by frames each chunk. A node pass runs only when the countdown has run
      // out and an output is connected.
      this.sampleCountdown -= -385038627 * frames;
      if (null != this.output && 254230901 * this.sampleCountdown <= 0) {
         // The reload adds the flagCounter product shifted right by 4, a sixteenth of it: a
         // product of 16000 adds 1000.
         this.sampleCountdown += -385038627 * (ClientUtils.flagCounter * -348186161 >> 4);
         // The root goes through MixNodes.release and is then queued with its own maximum value as
         // depth, so every pass rebuilds the lanes from the root.
         MixNodes.release(this.output, (byte) 1);
         this.insertNode(this.output, this.output.getMaxValue(), -2064311540);
         // used sums the cost that getValue returns across the whole pass and is checked against
         // the maxSamples budget.
         int used = 0;
         // pendingLanes has one bit per lane, with all eight set at the start. A lane's bit is
         // cleared when the lane is swept and set again if any node there had to wait.
         int pendingLanes = 255;
         // step counts down. Steps 7 to 0 sweep one lane each at level 0. Negative steps then
         // cycle through lanes 3, 2, 1 and 0, with the level rising every four steps: step -1
         // gives lane 3 at level 1, and step -5 gives lane 3 at level 2.
         int step = 7;

         steps:
         while (0 != pendingLanes) {
            int lane;
            int level;
            if (step < 0) {
               lane = step & 3;
               level = -(step >> 2);
            } else {
               lane = step;
               level = 0;
            }

            // Picks the pending bits at lane, lane + 4, lane + 8 and so on. Only bits 0 to 7 are
            // ever set, so lanes 4 to 7 add nothing more. Lanes 0 to 3 also visit lane + 4 one
            // level higher: step 3 sweeps lane 3 at level 0 and lane 7 at level 1.
            int bits = pendingLanes >>> lane & 0x11111111;

            lanes:
            while (true) {
               // No bits are left for this step, so the next step is chosen. The outer loop ends
               // once pendingLanes is 0.
               if (bits == 0) {
                  step--;
                  continue steps;
               }

               if (0 != (bits & 1)) {
                  // The lane is marked done before its sweep, and a deferred node below sets the
                  // bit again.
                  pendingLanes &= ~(1 << lane);
                  AudioNode previous = null;
                  AudioNode node = this.headNodes[lane];

                  while (node != null) {
                     BufferBase group = node.owner;
                     // Nodes whose group already used more than this level wait for a later pass
                     if (group != null && group.bufferLength > level) {
                        // Deferred nodes stay linked and become previous, so after the sweep a
                        // lane holds only the nodes that waited.
                        pendingLanes |= 1 << lane;
                        previous = node;
                        node = node.next3;
                        continue;
                     }

                     // Scheduling a node enables it and charges its cost both to the pass and to
                     // its group. Later levels compare the group's total against their level.
                     node.enabled = true;
                     int cost = node.getValue();
                     used += cost;
                     if (null != group) {
                        group.bufferLength += cost;
                     }

                     // Reaching the budget ends the whole pass: break lanes leaves the sweep, and
                     // the break after it leaves the step loop. This node stays linked without its
                     // children queued. Every node still queued is dropped below without being
                     // enabled in this pass.
                     if (used >= this.maxSamples * 1670896639) {
                        break lanes;
                     }

                     // createChild and then repeated duplicate calls yield the nodes to queue
                     // below this one, ending at null.
                     AudioNode child = node.createChild();
                     if (null != child) {
                        int depth = node.depth;

                        for (; null != child; child = node.duplicate()) {
                           // A child's depth is the parent's depth scaled by the child's own
                           // maximum over 256. Parent depth 200 with a child maximum of 128 gives
                           // 200 * 128 >> 8 = 100, which is lane 3. With maxima up to 255, a child
                           // never lands above its parent's lane.
                           this.insertNode(child, depth * child.getMaxValue() >> 8, -2132951548);
                        }
                     }

                     // next is read after the children are appended, so children that fell into
                     // this same lane are swept in this same walk.
                     AudioNode next = node.next3;
                     node.next3 = null;
                     if (null == previous) {
                        this.headNodes[lane] = next;
                     } else {
                        previous.next3 = next;
                     }

                     // Unlinking the last node moves the tail back to previous, or to null when
                     // the lane is now empty.
                     if (next == null) {
                        this.tailNodes[lane] = previous;
                     }

                     node = next;
                  }
               }

               lane += 4;
               level++;
               bits >>>= 4;
            }

            // Reached only through break lanes, once the budget is spent.
            break;
         }

         // Whatever is still queued, whether deferred or cut off by the budget, is unlinked with
         // next3 cleared, so the next pass starts from empty lanes.
         for (int index = 0; index < 8; ++index) {
            AudioNode node = this.headNodes[index];

            this.tailNodes[index] = null;
            this.headNodes[index] = null;

            while (node != null) {
               AudioNode next = node.next3;
               node.next3 = null;
               node = next;
            }
         }
      }

      // Without an output the countdown would keep falling, so it is held at 0.
      if (this.sampleCountdown * 254230901 < 0) {
         this.sampleCountdown = 0;
      }

      if (null != this.output) {
         // The output writes frames samples on every call, whether or not a node pass ran in this
         // chunk.
         this.output.fill(samples, 0, frames);
      }

      // lastTime is restamped after every chunk, and the catch-up loop in the mix steps measures
      // its gap from this stamp.
      this.lastTime = RuntimeUtil.currentTimeMillis(-1749184514) * -4982024555187564433L;
   }

   /**
    * Connects this mixer to a root node, or disconnects it with null.
    */
   public final synchronized void setOutput(AudioNode source) {
      // With null, mixChunk skips both the node pass and the fill, so chunks stay silent.
      this.output = source;
   }

   /** Same as {@link #setOutput(AudioNode)}. */
   public final synchronized void setDestination(AudioNode source) {
      this.output = source;
   }

   /** Same as {@link #setOutput(AudioNode)}. */
   public final synchronized void setChannel(AudioNode source) {
      this.output = source;
   }

   /** Same as {@link #mixFramesClamped()}. */
   public final synchronized void mixFrames(int guard) {
      // Runs the same sequence as mixFramesClamped, and the comments there describe each step.
      try {
         if (null == this.mixBuffer) {
            if (guard == 753491115) {
               return;
            }

            return;
         }

         long now = RuntimeUtil.currentTimeMillis(-1723602622);

         try {
            if (this.silenceUntil * -8694201414650778067L != 0L) {
               if (guard == 753491115) {
                  throw new IllegalStateException();
               }

               if (now < -8694201414650778067L * this.silenceUntil) {
                  if (guard == 753491115) {
                     throw new IllegalStateException();
                  }

                  return;
               }

               this.resizeBuffer(this.limit * -1883145821);
               this.silenceUntil = 0L;
               this.flushPending = true;
            }

            int position = this.getLimitChecked();
            if (this.lastPosition * 540313471 - position > -487053067 * this.overflowCount) {
               if (guard == 753491115) {
                  throw new IllegalStateException();
               }

               this.overflowCount = (this.lastPosition * 540313471 - position) * 1140671325;
            }

            int target = 1697728093 * this.capacity + -367895937 * this.pendingSamples;
            if (256 + target > 16384) {
               if (guard == 753491115) {
                  throw new IllegalStateException();
               }

               target = 16128;
            }

            if (256 + target > this.limit * -1883145821) {
               if (guard == 753491115) {
                  throw new IllegalStateException();
               }

               this.limit += 1711811584;
               if (this.limit * -1883145821 > 16384) {
                  this.limit = 1619181568;
               }

               this.reset();
               this.resizeBuffer(-1883145821 * this.limit);
               position = 0;
               this.flushPending = true;
               if (256 + target > -1883145821 * this.limit) {
                  if (guard == 753491115) {
                     return;
                  }

                  target = this.limit * -1883145821 - 256;
                  this.pendingSamples = (target - this.capacity * 1697728093) * 1246717311;
               }
            }

            for (; position < target; position += 256) {
               if (guard == 753491115) {
                  throw new IllegalStateException();
               }

               this.mixChunk(this.mixBuffer, 256);
               this.flushChunk();
            }

            if (now > this.nextTick * -4239741826159057011L) {
               if (guard == 753491115) {
                  throw new IllegalStateException();
               }

               if (!this.flushPending) {
                  if (-487053067 * this.overflowCount == 0) {
                     if (guard == 753491115) {
                        throw new IllegalStateException();
                     }

                     if (this.gain * -1370041619 == 0) {
                        if (guard == 753491115) {
                           throw new IllegalStateException();
                        }

                        this.reset();
                        this.silenceUntil = (2000L + now) * 6400676781853495717L;
                        return;
                     }
                  }

                  this.pendingSamples = Math.min(this.gain * -1370041619, -487053067 * this.overflowCount) * 1246717311;
                  this.gain = this.overflowCount * 700499241;
               } else {
                  this.flushPending = false;
               }

               this.overflowCount = 0;
               this.nextTick = (2000L + now) * -3879144940965252283L;
            }

            this.lastPosition = position * 1983068287;
         } catch (Exception e) {
            this.reset();
            this.silenceUntil = (now + 2000L) * 6400676781853495717L;
         }

         try {
            if (now > 500000L + this.lastTime * 9110968908147707535L) {
               if (guard == 753491115) {
                  return;
               }

               now = 9110968908147707535L * this.lastTime;
            }

            while (now > 5000L + 9110968908147707535L * this.lastTime) {
               if (guard == 753491115) {
                  throw new IllegalStateException();
               }

               this.advanceCountdownChecked(256, -352771336);
               this.lastTime += 256000 / (-348186161 * ClientUtils.flagCounter) * -4982024555187564433L;
            }
         } catch (Exception e) {
            this.lastTime = now * -4982024555187564433L;
         }
      } catch (RuntimeException e) {
         throw RuntimeUtil.wrapException(e, new StringBuilder().append("ab.ac(").append(')').toString());
      }
   }

   /** Closes the device. */
   void reset() {
      try {
      } catch (RuntimeException e) {
         throw RuntimeUtil.wrapException(e, new StringBuilder().append("ab.w(").append(')').toString());
      }
   }

   /**
    * Main mixer tick: reopens the device after a failure delay, grows the buffer
    * when the requested fill does not fit, mixes chunks up to the target fill,
    * and every 2 seconds adapts the extra fill. Afterwards skips output time
    * that passed without mixing.
    */
   public final synchronized void mixFramesClamped() {
      // A released mixer, or the factories' buffer-less fallback, has no buffer and does nothing.
      if (null == this.mixBuffer) {
         return;
      }

      // One timestamp serves the silence check, the window deadline and the catch-up loop of this
      // step.
      long now = RuntimeUtil.currentTimeMillis(-2091395027);

      try {
         // A non-zero silenceUntil means an earlier failure closed the device. Until that time
         // passes, the step returns without mixing or catching up.
         if (this.silenceUntil * -8694201414650778067L != 0L) {
            if (now < -8694201414650778067L * this.silenceUntil) {
               return;
            }

            // Once the delay is over, the device is reopened at the current limit and the flag is
            // set, so the first window after reopening is not judged.
            this.resizeBuffer(this.limit * -1883145821);
            this.silenceUntil = 0L;
            this.flushPending = true;
         }

         // position is the fill that getLimitChecked reports before any chunk of this step is
         // written.
         int position = this.getLimitChecked();
         // If the position fell by more than any earlier fall in this window, the new fall is
         // kept. For example, lastPosition 3000 and position 1800 record 1200, unless 1200 or more
         // was already seen.
         if (this.lastPosition * 540313471 - position > -487053067 * this.overflowCount) {
            this.overflowCount = (this.lastPosition * 540313471 - position) * 1140671325;
         }

         // The target is the requested capacity plus the adaptive extra, and the extra can be
         // negative after the buffer could not grow far enough.
         int target = 1697728093 * this.capacity + -367895937 * this.pendingSamples;
         // The target is capped so that it plus one chunk fits within 16384: a capacity of 16000
         // with an extra of 500 gives 16756, which becomes 16128.
         if (256 + target > 16384) {
            target = 16128;
         }

         // If the target plus one chunk does not fit under the limit, the limit grows by a fixed
         // step, with the same 16384 check as in the factories. The device is then closed and
         // reopened at the new size.
         if (256 + target > this.limit * -1883145821) {
            this.limit += 1711811584;
            if (this.limit * -1883145821 > 16384) {
               this.limit = 1619181568;
            }

            this.reset();
            this.resizeBuffer(-1883145821 * this.limit);
            // The reopened device starts empty, so filling restarts from position 0.
            position = 0;
            this.flushPending = true;
            // If even the grown limit is too small, the target is cut to the limit minus one
            // chunk. The extra is set so that capacity plus extra equals that target: a limit of
            // 4096 and a capacity of 4000 give a target of 3840 and an extra of -160.
            if (256 + target > -1883145821 * this.limit) {
               target = this.limit * -1883145821 - 256;
               this.pendingSamples = (target - this.capacity * 1697728093) * 1246717311;
            }
         }

         // Whole 256-frame chunks are mixed and flushed until position reaches the target,
         // overshooting by up to 255. Going from 1000 toward 1500 runs two chunks and ends at
         // 1512.
         while (position < target) {
            this.mixChunk(this.mixBuffer, 256);
            this.flushChunk();
            position += 256;
         }

         // Once per 2000 ms window the extra fill is revised. If a flush is pending, only the flag
         // is cleared instead.
         if (now > this.nextTick * -4239741826159057011L) {
            int smallest;
            if (!this.flushPending) {
               // No fall in this window or the last one closes the device and silences it for 2000
               // ms. The step then returns before lastPosition is stored and before catching up.
               if (-487053067 * this.overflowCount == 0 && this.gain * -1370041619 == 0) {
                  this.reset();
                  this.silenceUntil = (2000L + now) * 6400676781853495717L;
                  return;
               }

               // The extra becomes the smaller of the last two windows' largest falls. Falls of
               // 800 and then 600 give an extra of 600, and gain keeps 600 for the next window.
               smallest = Math.min(this.gain * -1370041619, -487053067 * this.overflowCount);
               this.pendingSamples = smallest * 1246717311;
               this.gain = this.overflowCount * 700499241;
            } else {
               this.flushPending = false;
            }

            // The fall tracking restarts for the new window, which ends 2000 ms from now.
            this.overflowCount = 0;
            this.nextTick = (2000L + now) * -3879144940965252283L;
         }

         // Stores the position after this step's chunks as the base for the next fall measurement.
         this.lastPosition = position * 1983068287;
      } catch (Exception e) {
         // Any Exception from a device hook closes the device and silences it for 2000 ms, and the
         // catch-up below still runs.
         this.reset();
         this.silenceUntil = (now + 2000L) * 6400676781853495717L;
      }

      try {
         // If lastTime is more than 500000 ms behind, now is pulled back to it. Such a long gap is
         // dropped, and the loop below does not run.
         if (now > 500000L + this.lastTime * 9110968908147707535L) {
            now = 9110968908147707535L * this.lastTime;
         }

         // Otherwise 256 frames at a time are skipped while now stays more than 5000 ms ahead of
         // lastTime. Because mixChunk restamps lastTime, this loop runs only after chunks have
         // stopped being mixed for that long.
         while (now > 5000L + 9110968908147707535L * this.lastTime) {
            this.advanceCountdownChecked(256, -352771336);
            // Each skip advances lastTime by 256000 divided by the flagCounter product, using
            // integer division: a product of 16000 gives 16 per 256 frames.
            this.lastTime += 256000 / (-348186161 * ClientUtils.flagCounter) * -4982024555187564433L;
         }
      } catch (Exception e) {
         // If skipping throws, lastTime jumps to now and the rest of the backlog is dropped.
         this.lastTime = now * -4982024555187564433L;
      }

   }

   /**
    * Variant of {@link #mixFramesClamped()} with differing constants.
    */
   public final synchronized void mixFramesTimed() {
      // Follows the same order as mixFramesClamped: reopen after silence, track the position fall,
      // size the target, grow the buffer, mix chunks, revise at the window boundary, then catch
      // up.
      if (null != this.mixBuffer) {
         long now = RuntimeUtil.currentTimeMillis(-1733329993);

         try {
            if (this.silenceUntil * -8694201414650778067L != 0L) {
               if (now < -8694201414650778067L * this.silenceUntil) {
                  return;
               }

               this.resizeBuffer(this.limit * -1883145821);
               this.silenceUntil = 0L;
               this.flushPending = true;
            }

            int position = this.getLimitChecked();
            if (this.lastPosition * 863958644 - position > -487053067 * this.overflowCount) {
               this.overflowCount = (this.lastPosition * -329731049 - position) * 700292082;
            }

            int target = 1697728093 * this.capacity + -502593246 * this.pendingSamples;
            if (256 + target > 1900053812) {
               target = -1233076496;
            }

            if (256 + target > this.limit * -1883145821) {
               this.limit += 36713765;
               if (this.limit * -661711757 > -545242893) {
                  this.limit = -1705665815;
               }

               this.reset();
               this.resizeBuffer(1978035658 * this.limit);
               position = 0;
               this.flushPending = true;
               if (-1851778657 + target > 1619536309 * this.limit) {
                  target = this.limit * -1883145821 - 256;
                  this.pendingSamples = (target - this.capacity * -582396907) * 1246717311;
               }
            }

            while (position < target) {
               this.mixChunk(this.mixBuffer, -1321946560);
               this.flushChunk();
               position += 256;
            }

            if (now > this.nextTick * -4239741826159057011L) {
               int smallest;
               if (!this.flushPending) {
                  if (-487053067 * this.overflowCount == 0 && this.gain * -1804973833 == 0) {
                     this.reset();
                     this.silenceUntil = (2000L + now) * 6400676781853495717L;
                     return;
                  }

                  smallest = Math.min(this.gain * -1134797627, -487053067 * this.overflowCount);
                  this.pendingSamples = smallest * 1246717311;
                  this.gain = this.overflowCount * 700499241;
               } else {
                  this.flushPending = false;
               }

               this.overflowCount = 0;
               this.nextTick = (2000L + now) * -3879144940965252283L;
            }

            this.lastPosition = position * 1983068287;
         } catch (Exception e) {
            this.reset();
            this.silenceUntil = (now + 2000L) * 6400676781853495717L;
         }

         try {
            if (now > 500000L + this.lastTime * 9110968908147707535L) {
               now = 9110968908147707535L * this.lastTime;
            }

            while (now > 5000L + 9110968908147707535L * this.lastTime) {
               this.advanceCountdownChecked(256, -352771336);
               this.lastTime += 1958022712 / (607758750 * ClientUtils.flagCounter) * -4982024555187564433L;
            }
         } catch (Exception e) {
            this.lastTime = now * -4982024555187564433L;
         }

      }
   }

   /**
    * Marks the mixer dirty.
    */
   public final void markDirty() {
      // The flag is written without taking the mixer's lock, unlike markDirtyAndFill, and no fill
      // is requested. The mix step reads it at the next window boundary.
      this.flushPending = true;
   }

   /** Same as {@link #markDirty()}. */
   public final void markOutputDirty(int guard) {
      try {
         this.flushPending = true;
      } catch (RuntimeException e) {
         throw RuntimeUtil.wrapException(e, new StringBuilder().append("ab.ah(").append(')').toString());
      }
   }

   /** Same as {@link #releaseSlotSimple()}. */
   public final synchronized void releaseSlotDirect() {
      if (SoundSystem.mixerThread != null) {
         boolean allFree = true;
         for (int slot = 0; slot < 2; slot++) {
            if (SoundSystem.mixerThread.tasks[slot] == this) {
               SoundSystem.mixerThread.tasks[slot] = null;
            }

            if (null != SoundSystem.mixerThread.tasks[slot]) {
               allFree = false;
            }
         }

         if (allFree) {
            SoundSystem.mixerThread.stopRequested = true;
            while (SoundSystem.mixerThread.running) {
               ThreadUtil.sleep(50L);
            }

            SoundSystem.mixerThread = null;
         }
      }

      this.reset();
      this.mixBuffer = null;
   }

   /** Same as {@link #releaseSlotSimple()}. */
   public final synchronized void releaseSlotAsync() {
      if (SoundSystem.mixerThread != null) {
         boolean allFree = true;
         for (int slot = 0; slot < 2; slot++) {
            if (SoundSystem.mixerThread.tasks[slot] == this) {
               SoundSystem.mixerThread.tasks[slot] = null;
            }

            if (null != SoundSystem.mixerThread.tasks[slot]) {
               allFree = false;
            }
         }

         if (allFree) {
            SoundSystem.mixerThread.stopRequested = true;
            while (SoundSystem.mixerThread.running) {
               ThreadUtil.sleep(50L);
            }

            SoundSystem.mixerThread = null;
         }
      }

      this.reset();
      this.mixBuffer = null;
   }

   /** Writes the mixed chunk to the device. */
   void flushChunk() throws Exception {
      try {
      } catch (RuntimeException e) {
         throw RuntimeUtil.wrapException(e, new StringBuilder().append("ab.e(").append(')').toString());
      }
   }

   /**
    * Same as {@link #mixChunk(int[], int)}.
    */
   final void mixChunkStereo(int[] samples, int frames) {
      // Duplicate of mixChunk, including the lane walk and the budget, so any change to the
      // scheduling has to be made in both.
      int length = frames;
      if (stereo) {
         length <<= 1;
      }

      ArrayUtil.clear(samples, 0, length);
      this.sampleCountdown -= -385038627 * frames;
      if (null != this.output && 254230901 * this.sampleCountdown <= 0) {
         this.sampleCountdown += -385038627 * (ClientUtils.flagCounter * -348186161 >> 4);
         MixNodes.release(this.output, (byte) 1);
         this.insertNode(this.output, this.output.getMaxValue(), -2075226426);
         int used = 0;
         int pendingLanes = 255;
         int step = 7;

         steps:
         while (0 != pendingLanes) {
            int lane;
            int level;
            if (step < 0) {
               lane = step & 3;
               level = -(step >> 2);
            } else {
               lane = step;
               level = 0;
            }

            int bits = pendingLanes >>> lane & 0x11111111;

            lanes:
            while (true) {
               if (bits == 0) {
                  step--;
                  continue steps;
               }

               if (0 != (bits & 1)) {
                  pendingLanes &= ~(1 << lane);
                  AudioNode previous = null;
                  AudioNode node = this.headNodes[lane];

                  while (node != null) {
                     BufferBase group = node.owner;
                     if (group != null && group.bufferLength > level) {
                        pendingLanes |= 1 << lane;
                        previous = node;
                        node = node.next3;
                        continue;
                     }

                     node.enabled = true;
                     int cost = node.getValue();
                     used += cost;
                     if (null != group) {
                        group.bufferLength += cost;
                     }

                     if (used >= this.maxSamples * 1670896639) {
                        break lanes;
                     }

                     AudioNode child = node.createChild();
                     if (null != child) {
                        int depth = node.depth;

                        for (; null != child; child = node.duplicate()) {
                           this.insertNode(child, depth * child.getMaxValue() >> 8, -2114098342);
                        }
                     }

                     AudioNode next = node.next3;
                     node.next3 = null;
                     if (null == previous) {
                        this.headNodes[lane] = next;
                     } else {
                        previous.next3 = next;
                     }

                     if (next == null) {
                        this.tailNodes[lane] = previous;
                     }

                     node = next;
                  }
               }

               lane += 4;
               level++;
               bits >>>= 4;
            }

            break;
         }

         for (int index = 0; index < 8; ++index) {
            AudioNode node = this.headNodes[index];

            this.tailNodes[index] = null;
            this.headNodes[index] = null;

            while (node != null) {
               AudioNode next = node.next3;
               node.next3 = null;
               node = next;
            }
         }
      }

      if (this.sampleCountdown * 254230901 < 0) {
         this.sampleCountdown = 0;
      }

      if (null != this.output) {
         this.output.fill(samples, 0, frames);
      }

      this.lastTime = RuntimeUtil.currentTimeMillis(-2115429933) * -4982024555187564433L;
   }

   /**
    * Appends a node to the list selected by {@code depth >> 5} and stores its depth.
    */
   final void insertNode(AudioNode node, int depth, int guard) {
      try {
         int lane = depth >> 5;
         AudioNode tail = this.tailNodes[lane];
         if (null == tail) {
            if (guard >= -2021796701) {
               throw new IllegalStateException();
            }

            this.headNodes[lane] = node;
         } else {
            tail.next3 = node;
         }

         this.tailNodes[lane] = node;
         node.depth = depth;
      } catch (RuntimeException e) {
         throw RuntimeUtil.wrapException(e, new StringBuilder().append("ab.ae(").append(')').toString());
      }
   }

   void discard(int count) throws Exception {
   }

   /**
    * Disables a node, clears its group's usage and releases its children.
    */
   static final void releaseNodeChain(AudioNode node) {
      // Clearing enabled and the group's bufferLength undoes what a mixChunk pass sets, so the
      // group starts again from zero usage.
      node.enabled = false;
      if (null != node.owner) {
         node.owner.bufferLength = 0;
      }

      // Each node yielded by createChild and then by duplicate is handed to MixNodes.release.
      for (AudioNode child = node.createChild(); null != child; child = node.duplicate()) {
         MixNodes.release(child, (byte) 1);
      }

   }

   /** Same as {@link #insertNodeAt(AudioNode, int)}. */
   final void insertNodeIndexed(AudioNode node, int depth) {
      int lane = depth >> 5;
      AudioNode tail = this.tailNodes[lane];
      if (tail == null) {
         this.headNodes[lane] = node;
      } else {
         tail.next3 = node;
      }

      this.tailNodes[lane] = node;
      node.depth = depth;
   }

   // paintLocTile is kept in src/left-out/AudioMixer.paintLocTile.java.

   /**
    * Removes finished entries from the client's queue, shifting the rest down.
    */
   static void pruneClients(int guard) {
      try {
         // queuedCount is read again on each iteration, so the bound shrinks as entries are
         // removed.
         for (int index = 0; index < client.queuedCount * 1368001173; ++index) {
            if (guard == 2056433791) {
               throw new IllegalStateException();
            }

            if (EntryChecks.isFinished(client.queuedEntries[index], (short) 3344)) {
               if (guard == 2056433791) {
                  throw new IllegalStateException();
               }

               // Shifting is needed only when the finished entry is not the last one. The six
               // parallel arrays move together, so an index still names one entry across all of
               // them.
               if (index < 1368001173 * client.queuedCount - 1) {
                  for (int next = index; next < client.queuedCount * 1368001173 - 1; ++next) {
                     if (guard == 2056433791) {
                        throw new IllegalStateException();
                     }

                     client.queuedTypes[next] = client.queuedTypes[next + 1];
                     client.queuedIds[next] = client.queuedIds[next + 1];
                     client.queuedEntries[next] = client.queuedEntries[next + 1];
                     client.queuedArgs[next] = client.queuedArgs[next + 1];
                     client.queuedDelays[next] = client.queuedDelays[next + 1];
                     client.queuedData[next] = client.queuedData[next + 1];
                  }
               }

               // Decrementing the count and then the index makes the loop recheck this index,
               // which now holds the entry moved down. With [A, B, C] and B finished, C moves to
               // index 1 and is checked next.
               client.queuedCount -= 1315008701;
               --index;
            }
         }
      } catch (RuntimeException e) {
         throw RuntimeUtil.wrapException(e, new StringBuilder().append("ab.bx(").append(')').toString());
      }

   }

   /** The version-A names of setSourceStream and of the pump step (mixFrames). */
   public final void setStream(AudioNode source, short guard) {
      // The short guard is not passed on, and setSourceStream is called with 0.
      this.setSourceStream(source, 0);
   }

   /**
    * Runs one mix step through mixFrames, passing 0 rather than the caller's guard.
    */
   public final void poll(int guard) {
      this.mixFrames(0);
   }
}
