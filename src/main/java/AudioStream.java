/*
 * Drives an audio output stream. Static factories build a stream for one of two output slots,
 * register it with a shared AudioWorker held in AudioGlobals, and fall back to simpler stream
 * types when setup throws. Once a stream is built, a timed pass (flushTimed or syncTimed) keeps
 * the output buffer filled up to a target level by mixing 256-frame blocks from a tree of
 * AudioNode objects rooted at the sink. After each window of 2000 GameShell.currentTime units, the
 * pass adjusts that target from how far the fill level fell during the window. Sample rate and
 * channel count must be set through a static setter before any factory runs. release or closeCache
 * unregisters the stream, and stops the worker once neither slot is in use.
 */
import java.awt.Component;

public class AudioStream {

	/**
	 * Builds and registers a stream for slot index (0 or 1). It tries a DefaultAudioStream first
	 * and then a FallbackAudioStream. If both throw, it returns a base AudioStream, whose hooks do
	 * nothing.
	 */
	public static final AudioStream createCacheBuffered(AsyncLoader runner, Component component, int index, int size) {
		// The sample rate must have been set by one of the setSampleRate variants; a zero value
		// means no setter has run yet.
		if (sampleRate * 1452573187 == 0) {
			throw new IllegalStateException();
		} else if (index >= 0 && index < 2) {
			// A requested size below 256 is raised to 256, so the capacity is never smaller than
			// one mix block.
			if (size < 256) {
				size = 256;
			}

			try {
				AudioStream disk = new DefaultAudioStream();
				// Holds one 256-frame mix block; in stereo the left and right samples are
				// interleaved, so the array is twice as long.
				disk.buffer = new int[256 * (stereo ? 2 : 1)];
				disk.capacity = 370555779 * size;
				disk.attach(component);
				// The inner term rounds size down to a multiple of 1024 and adds 1024. For
				// example, size 2000 gives 1024 + (2000 & ~0x3ff) = 1024 + 1024 = 2048, and size
				// 256 gives 1024.
				disk.bufferLength = 1735193417 * (1024 + (size & ~0x3ff));
				// The length is capped, so a large requested size cannot make initBuffer allocate
				// beyond the 16384 bound used throughout the timed passes.
				if (-2071040263 * disk.bufferLength > 16384) {
					disk.bufferLength = 1020411904;
				}

				disk.initBuffer(-2071040263 * disk.bufferLength);
				// The worker is shared by both slots. It is created and started only when
				// bufferSizeHint is positive and no worker exists yet, so later streams reuse it.
				if (bufferSizeHint * 1953532743 > 0 && AudioGlobals.worker == null) {
					AudioGlobals.worker = new AudioWorker();
					AudioGlobals.worker.runner = runner;
					runner.start(AudioGlobals.worker, 1953532743 * bufferSizeHint, (byte) 109);
				}

				if (AudioGlobals.worker != null) {
					// Two streams cannot share a slot. The IllegalArgumentException is caught by
					// the catch below, so a taken slot leads to the fallback attempt rather than
					// reaching the caller.
					if (AudioGlobals.worker.streams[index] != null) {
						throw new IllegalArgumentException();
					}

					AudioGlobals.worker.streams[index] = disk;
				}

				return disk;
			} catch (Throwable e) {
				try {
					AudioStream disk = new FallbackAudioStream(runner, index);
					disk.buffer = new int[256 * (stereo ? 2 : 1)];
					disk.capacity = 370555779 * size;
					disk.attach(component);
					disk.bufferLength = 1020411904;
					disk.initBuffer(-2071040263 * disk.bufferLength);
					if (bufferSizeHint * 1953532743 > 0 && AudioGlobals.worker == null) {
						AudioGlobals.worker = new AudioWorker();
						AudioGlobals.worker.runner = runner;
						runner.start(AudioGlobals.worker, bufferSizeHint * 1953532743, (byte) 28);
					}

					if (AudioGlobals.worker != null) {
						if (AudioGlobals.worker.streams[index] != null) {
							throw new IllegalArgumentException();
						}

						AudioGlobals.worker.streams[index] = disk;
					}

					return disk;
				} catch (Throwable e1) {
					// Last resort when both stream types fail: a base AudioStream whose hooks are
					// empty, so callers still receive a non-null object.
					return new AudioStream();
				}
			}
		} else {
			// Indexes outside 0..1 are rejected before anything is allocated or registered.
			throw new IllegalArgumentException();
		}
	}

	/**
	 * Runs the same steps as createCacheBuffered: check the rate and slot, clamp size, try the
	 * default stream, then the fallback, then a base AudioStream.
	 */
	public static final AudioStream createCacheSized(AsyncLoader runner, Component component, int index, int size) {
		if (sampleRate * 1452573187 == 0) {
			throw new IllegalStateException();
		} else if (index >= 0 && index < 2) {
			if (size < 256) {
				size = 256;
			}

			try {
				AudioStream disk = new DefaultAudioStream();
				disk.buffer = new int[256 * (stereo ? 2 : 1)];
				disk.capacity = 370555779 * size;
				disk.attach(component);
				disk.bufferLength = 1735193417 * (1024 + (size & ~0x3ff));
				if (-2071040263 * disk.bufferLength > 16384) {
					disk.bufferLength = 1020411904;
				}

				disk.initBuffer(-2071040263 * disk.bufferLength);
				if (bufferSizeHint * 1953532743 > 0 && AudioGlobals.worker == null) {
					AudioGlobals.worker = new AudioWorker();
					AudioGlobals.worker.runner = runner;
					runner.start(AudioGlobals.worker, 1953532743 * bufferSizeHint, (byte) 15);
				}

				if (AudioGlobals.worker != null) {
					if (AudioGlobals.worker.streams[index] != null) {
						throw new IllegalArgumentException();
					}

					AudioGlobals.worker.streams[index] = disk;
				}

				return disk;
			} catch (Throwable e) {
				try {
					AudioStream disk = new FallbackAudioStream(runner, index);
					disk.buffer = new int[256 * (stereo ? 2 : 1)];
					disk.capacity = 370555779 * size;
					disk.attach(component);
					disk.bufferLength = 1020411904;
					disk.initBuffer(-2071040263 * disk.bufferLength);
					if (bufferSizeHint * 1953532743 > 0 && AudioGlobals.worker == null) {
						AudioGlobals.worker = new AudioWorker();
						AudioGlobals.worker.runner = runner;
						runner.start(AudioGlobals.worker, bufferSizeHint * 1953532743, (byte) 117);
					}

					if (AudioGlobals.worker != null) {
						if (AudioGlobals.worker.streams[index] != null) {
							throw new IllegalArgumentException();
						}

						AudioGlobals.worker.streams[index] = disk;
					}

					return disk;
				} catch (Throwable e1) {
					return new AudioStream();
				}
			}
		} else {
			throw new IllegalArgumentException();
		}
	}

	/**
	 * Same build-and-register sequence as the other factories: configured rate required, slot 0 or
	 * 1, minimum size 256, default stream, then fallback, then a base AudioStream.
	 */
	public static final AudioStream createStream(AsyncLoader runner, Component component, int index, int size) {
		if (sampleRate * 1452573187 == 0) {
			throw new IllegalStateException();
		} else if (index >= 0 && index < 2) {
			if (size < 256) {
				size = 256;
			}

			try {
				AudioStream disk = new DefaultAudioStream();
				disk.buffer = new int[256 * (stereo ? 2 : 1)];
				disk.capacity = 370555779 * size;
				disk.attach(component);
				disk.bufferLength = 1296470594 * (1024 + (size & 0x24d4c257));
				if (89990185 * disk.bufferLength > 16384) {
					disk.bufferLength = -359851634;
				}

				disk.initBuffer(-2071040263 * disk.bufferLength);
				if (bufferSizeHint * 1953532743 > 0 && AudioGlobals.worker == null) {
					AudioGlobals.worker = new AudioWorker();
					AudioGlobals.worker.runner = runner;
					runner.start(AudioGlobals.worker, 284180821 * bufferSizeHint, (byte) 104);
				}

				if (AudioGlobals.worker != null) {
					if (AudioGlobals.worker.streams[index] != null) {
						throw new IllegalArgumentException();
					}

					AudioGlobals.worker.streams[index] = disk;
				}

				return disk;
			} catch (Throwable e) {
				try {
					AudioStream disk = new FallbackAudioStream(runner, index);
					disk.buffer = new int[256 * (stereo ? 2 : 1)];
					disk.capacity = -221733880 * size;
					disk.attach(component);
					disk.bufferLength = 1020411904;
					disk.initBuffer(-2071040263 * disk.bufferLength);
					if (bufferSizeHint * 1953532743 > 0 && AudioGlobals.worker == null) {
						AudioGlobals.worker = new AudioWorker();
						AudioGlobals.worker.runner = runner;
						runner.start(AudioGlobals.worker, bufferSizeHint * -656332149, (byte) 68);
					}

					if (AudioGlobals.worker != null) {
						if (AudioGlobals.worker.streams[index] != null) {
							throw new IllegalArgumentException();
						}

						AudioGlobals.worker.streams[index] = disk;
					}

					return disk;
				} catch (Throwable e1) {
					return new AudioStream();
				}
			}
		} else {
			throw new IllegalArgumentException();
		}
	}

	/**
	 * Another factory with the same structure: rate check, slot check, default stream with a
	 * capped buffer length, fallback on any Throwable, and a base AudioStream as last resort.
	 */
	public static final AudioStream createMaskedStream(AsyncLoader runner, Component component, int index, int size) {
		if (sampleRate * 1452573187 == 0) {
			throw new IllegalStateException();
		} else if (index >= 0 && index < 2) {
			if (size < 256) {
				size = 256;
			}

			try {
				AudioStream disk = new DefaultAudioStream();
				disk.buffer = new int[256 * (stereo ? 2 : 1)];
				disk.capacity = 370555779 * size;
				disk.attach(component);
				disk.bufferLength = 1735193417 * (-1634920401 + (size & 0xe1d9c3da));
				if (-2071040263 * disk.bufferLength > 16384) {
					disk.bufferLength = 1020411904;
				}

				disk.initBuffer(-2071040263 * disk.bufferLength);
				if (bufferSizeHint * 61029939 > 0 && AudioGlobals.worker == null) {
					AudioGlobals.worker = new AudioWorker();
					AudioGlobals.worker.runner = runner;
					runner.start(AudioGlobals.worker, -1195288471 * bufferSizeHint, (byte) 85);
				}

				if (AudioGlobals.worker != null) {
					if (AudioGlobals.worker.streams[index] != null) {
						throw new IllegalArgumentException();
					}

					AudioGlobals.worker.streams[index] = disk;
				}

				return disk;
			} catch (Throwable e) {
				try {
					AudioStream disk = new FallbackAudioStream(runner, index);
					disk.buffer = new int[256 * (stereo ? 2 : 1)];
					disk.capacity = -736514497 * size;
					disk.attach(component);
					disk.bufferLength = 1436736632;
					disk.initBuffer(-2071040263 * disk.bufferLength);
					if (bufferSizeHint * 1953532743 > 0 && AudioGlobals.worker == null) {
						AudioGlobals.worker = new AudioWorker();
						AudioGlobals.worker.runner = runner;
						runner.start(AudioGlobals.worker, bufferSizeHint * -1157212014, (byte) 95);
					}

					if (AudioGlobals.worker != null) {
						if (AudioGlobals.worker.streams[index] != null) {
							throw new IllegalArgumentException();
						}

						AudioGlobals.worker.streams[index] = disk;
					}

					return disk;
				} catch (Throwable e1) {
					return new AudioStream();
				}
			}
		} else {
			throw new IllegalArgumentException();
		}
	}

	/**
	 * Scratch block that each mix call clears and fills. It is set to null on release, which makes
	 * the timed passes return at once.
	 */
	int[] buffer;
	/**
	 * Fill level recorded at the end of the previous timed pass; the next pass compares it with
	 * the current fill to measure how far the level fell.
	 */
	int phase;
	/**
	 * Extra fill added to capacity to form the target level. It is re-derived each window and when
	 * the buffer cannot hold the target.
	 */
	int carry;
	/**
	 * Set by the request methods. If still set when a window ends, it is cleared and the target is
	 * left alone, instead of being shrunk or the stream being backed off.
	 */
	boolean dirty;
	/**
	 * Time before which the timed passes skip all work after a failure. Zero means no backoff is
	 * pending.
	 */
	long retryUntil;
	/**
	 * Heads of eight FIFO queues of nodes waiting to be mixed; the queue is chosen by priority >>
	 * 5.
	 */
	AudioNode[] headNodes;
	/**
	 * Base fill level requested by the factory's size argument.
	 */
	int capacity;
	static final int PRIORITY = 72;
	AudioNode[] tailNodes;
	static final int MAX_LEVEL = 3;
	/**
	 * Clock mark up to which the sink has been advanced. The mix methods reset it to the current
	 * time, and the timed passes step it forward in 256-frame increments.
	 */
	long getPosition;
	int bufferLength;
	/**
	 * Countdown budget. Each mix block subtracts its length, and the node tree is walked again
	 * only once it reaches zero or below.
	 */
	int pendingBytes;
	AudioNode sink;
	/**
	 * Largest drop in fill level seen during the current window; it is reset at each window end.
	 */
	int pendingDelay;
	/**
	 * Drop recorded for the previous window; together with pendingDelay it decides the next carry.
	 */
	int lastLevel;
	static boolean stereo;
	/**
	 * Ceiling on the summed node cost within one walk of the priority queues.
	 */
	int limit;
	/**
	 * End of the current adjustment window, set to now plus 2000.
	 */
	long lastTime;

	/**
	 * Removes this stream from the worker's slots and tears it down. When both slots end up empty,
	 * it sets stopRequested and polls every 50 units until the worker reports it is no longer
	 * running, then drops the global worker. Certain values of check make it return or throw
	 * before the teardown.
	 */
	public final synchronized void release(int check) {
		try {
			if (AudioGlobals.worker != null) {
				boolean idle = true;

				// The loop checks both slots. It clears any slot holding this stream and notes
				// whether another stream still holds a slot.
				for (int slot = 0; slot < 2; slot++) {
					if (check == 2061632971) {
						return;
					}

					if (this == AudioGlobals.worker.streams[slot]) {
						if (check == 2061632971) {
							throw new IllegalStateException();
						}

						AudioGlobals.worker.streams[slot] = null;
					}

					if (AudioGlobals.worker.streams[slot] != null) {
						idle = false;
					}
				}

				if (idle) {
					if (check == 2061632971) {
						return;
					}

					AudioGlobals.worker.stopRequested = true;

					// Blocks the caller until the worker thread has noticed stopRequested.
					// Dropping the worker sooner could leave its thread running while a new worker
					// starts.
					while (AudioGlobals.worker.running) {
						if (check == 2061632971) {
							throw new IllegalStateException();
						}

						ThreadUtil.sleep(50L);
					}

					AudioGlobals.worker = null;
				}
			}

			// Runs for every stream, whether or not a worker exists. Nulling buffer is what the
			// timed passes test to skip a released stream.
			clearState();
			this.buffer = null;
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, "au.a(" + ')');
		}
	}

	/**
	 * The hooks below are empty in this class, so a plain AudioStream, such as the factories'
	 * last-resort result, does nothing when the timed passes call them.
	 */
	void rewind() throws Exception {
	}

	void prepare() throws Exception {
	}

	void attach(Component component) throws Exception {
	}

	void initBuffer(int length) throws Exception {
	}

	void onStart() {
	}

	int getCapacity() throws Exception {
		return -2071040263 * this.bufferLength;
	}

	/**
	 * The timed passes use this value as the current fill level; in this class it is simply the
	 * buffer length.
	 */
	int getBufferLength() throws Exception {
		return this.bufferLength * -2071040263;
	}

	void onSeek(int position) throws Exception {
	}

	void onRead(int length) throws Exception {
	}

	void commit() throws Exception {
	}

	void onDiscard(int length) throws Exception {
	}

	void onFlush() throws Exception {
	}

	void onStop() throws Exception {
	}

	void onClose() throws Exception {
	}

	void tick() {
	}

	void checkpoint() throws Exception {
	}

	void onAttachState(Component component) throws Exception {
	}

	void onPrepare(Component component) throws Exception {
	}

	/**
	 * Starts with the clock mark at the current time, no backoff, and dirty set, so the first
	 * window end does not shrink the target or back off.
	 */
	AudioStream() {
		try {
			this.limit = 252960928;
			this.getPosition = 2214801834544300013L * GameShell.currentTime(1372441966);
			this.retryUntil = 0L;
			this.pendingDelay = 0;
			this.lastLevel = 0;
			this.phase = 0;
			this.lastTime = 0L;
			this.dirty = true;
			this.pendingBytes = 0;
			this.headNodes = new AudioNode[8];
			this.tailNodes = new AudioNode[8];
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, "au.<init>(" + ')');
		}
	}

	/**
	 * A positive value makes the factories start the shared worker and is passed on to
	 * runner.start.
	 */
	static int bufferSizeHint;
	public static int sampleRate;
	static AudioStream activeStream;

	/**
	 * Performs the same unregister, worker-stop and teardown steps as release, without the check
	 * argument.
	 */
	public final synchronized void closeCache() {
		if (AudioGlobals.worker != null) {
			boolean idle = true;

			for (int slot = 0; slot < 2; slot++) {
				if (this == AudioGlobals.worker.streams[slot]) {
					AudioGlobals.worker.streams[slot] = null;
				}

				if (AudioGlobals.worker.streams[slot] != null) {
					idle = false;
				}
			}

			if (idle) {
				AudioGlobals.worker.stopRequested = true;

				while (AudioGlobals.worker.running) {
					ThreadUtil.sleep(50L);
				}

				AudioGlobals.worker = null;
			}
		}

		clearState();
		this.buffer = null;
	}

	public final void markDirty() {
		this.dirty = true;
	}

	void clearState() {
	}

	public final void requestSync(int flag) {
		try {
			this.dirty = true;
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, "au.m(" + ')');
		}
	}

	public final void requestFlush() {
		this.dirty = true;
	}

	/**
	 * Marks the stream dirty and commits at once. If commit throws, the state is cleared and the
	 * timed passes pause until now plus 2000.
	 */
	public final synchronized void forceSync() {
		this.dirty = true;

		try {
			this.commit();
		} catch (Exception e) {
			this.clearState();
			this.retryUntil = 9185460747357567031L * (2000L + GameShell.currentTime(-1899303084));
		}
	}

	public final synchronized void forceSyncNow() {
		this.dirty = true;

		try {
			this.commit();
		} catch (Exception e) {
			this.clearState();
			this.retryUntil = 9185460747357567031L * (2000L + GameShell.currentTime(755184352));
		}
	}

	/**
	 * Timed fill pass, run repeatedly. It honours any backoff, grows the buffer if the target does
	 * not fit, mixes 256-frame blocks until the fill reaches the target, adapts carry at each
	 * window end, and advances the sink clock. A non-negative flag makes the first guarded branch
	 * it reaches return or throw IllegalStateException, so it must be negative for the work to
	 * run.
	 */
	public final synchronized void flushTimed(byte flag) {
		try {
			if (this.buffer == null) {
				return;
			}

			long now = GameShell.currentTime(-1517991617);

			try {
				// While a backoff is pending, nothing happens until its deadline passes. The
				// buffer is then rebuilt and dirty is set, so the first window after recovery
				// keeps the target unchanged.
				if (this.retryUntil * -2936975832376509049L != 0L) {
					if (flag >= 0) {
						throw new IllegalStateException();
					}

					if (now < -2936975832376509049L * this.retryUntil) {
						if (flag >= 0) {
							throw new IllegalStateException();
						}

						return;
					}

					this.initBuffer(-2071040263 * this.bufferLength);
					this.retryUntil = 0L;
					this.dirty = true;
				}

				int filled = this.getBufferLength();
				// phase minus filled is how far the level fell since the last pass. For example,
				// phase 4000 and filled 2500 record a drop of 1500 if that exceeds the drop seen
				// so far in this window.
				if (this.phase * 1152973305 - filled > this.pendingDelay * 496296987) {
					if (flag >= 0) {
						return;
					}

					this.pendingDelay = 2098615827 * (this.phase * 1152973305 - filled);
				}

				int target = this.capacity * 2090281771 + this.carry * -1104317885;
				// One more 256-frame block must still fit under 16384, so the target is capped at
				// 16128.
				if (target + 256 > 16384) {
					if (flag >= 0) {
						return;
					}

					target = 16128;
				}

				// The buffer is too small for the target plus one block. Its length is changed and
				// re-capped, the device state is cleared and the buffer rebuilt, and filled
				// restarts at 0.
				if (-2071040263 * this.bufferLength < 256 + target) {
					if (flag >= 0) {
						throw new IllegalStateException();
					}

					this.bufferLength -= 1278401536 * 1;
					if (-2071040263 * this.bufferLength > 16384) {
						this.bufferLength = 1020411904;
					}

					this.clearState();
					this.initBuffer(this.bufferLength * -2071040263);
					filled = 0;
					this.dirty = true;
					// If even the rebuilt buffer cannot hold the target, the target becomes the
					// buffer length minus 256, and carry is re-derived so that capacity plus carry
					// equals the reduced target.
					if (-2071040263 * this.bufferLength < 256 + target) {
						if (flag >= 0) {
							return;
						}

						target = -2071040263 * this.bufferLength - 256;
						this.carry = -2077169045 * (target - this.capacity * 2090281771);
					}
				}

				// Fills in whole blocks, so the level can overshoot the target by up to 255
				// frames. For example, filled 0 and target 600 write three blocks and end at 768.
				for (; filled < target; filled += 256) {
					if (flag >= 0) {
						return;
					}

					this.drainAndWrite(this.buffer, 256);
					this.checkpoint();
				}

				// Window end. If no request marked the stream dirty and no drop was seen in this
				// or the last window, the output is idle, so the state is cleared and the pass
				// backs off for 2000.
				if (now > -4272633373627117085L * this.lastTime) {
					if (!this.dirty) {
						if (flag >= 0) {
							throw new IllegalStateException();
						}

						if (0 == 496296987 * this.pendingDelay) {
							if (flag >= 0) {
								return;
							}

							if (1533371323 * this.lastLevel == 0) {
								if (flag >= 0) {
									throw new IllegalStateException();
								}

								this.clearState();
								this.retryUntil = 9185460747357567031L * (2000L + now);
								return;
							}
						}

						// Otherwise carry becomes the smaller of the last two window drops, so the
						// target rises only for a drop that lasted two windows. For example, drops
						// 300 then 800 give carry 300.
						this.carry = -2077169045 * Math.min(1533371323 * this.lastLevel, this.pendingDelay * 496296987);
						this.lastLevel = 839781153 * this.pendingDelay;
					} else {
						this.dirty = false;
					}

					this.pendingDelay = 0;
					// pendingDelay is reset so that the next window measures its drops from zero.
					this.lastTime = 7298851541304327115L * (now + 2000L);
				}

				this.phase = 666138697 * filled;
			} catch (Exception e) {
				this.clearState();
				this.retryUntil = (now + 2000L) * 9185460747357567031L;
			}

			try {
				// If the clock lags now by more than 500000, now is set back to the mark, so the
				// catch-up loop below does not run. This skips a long stall instead of advancing
				// through it block by block.
				if (now > -6859940431282915867L * this.getPosition + 500000L) {
					if (flag >= 0) {
						throw new IllegalStateException();
					}

					now = -6859940431282915867L * this.getPosition;
				}

				// Advances the sink one 256-frame block at a time until the mark is within 5000 of
				// now. Each step adds 256000 divided by the rate value; a rate value of 32000
				// gives 8 per step.
				while (now > this.getPosition * -6859940431282915867L + 5000L) {
					if (flag >= 0) {
						throw new IllegalStateException();
					}

					this.consumeBudget(256, 1923137427);
					this.getPosition += 2214801834544300013L * (256000 / (sampleRate * 1452573187));
				}
			} catch (Exception e) {
				// If advancing fails, for example when a zero rate value makes the division throw,
				// the mark jumps to now rather than retrying the same steps.
				this.getPosition = 2214801834544300013L * now;
			}

		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, "au.e(" + ')');
		}
	}

	public final void requestRefresh() {
		this.dirty = true;
	}

	/**
	 * Files a chat message through registerEntry with no platform string.
	 */
	static void registerSimple(int id, String name, String text, int flag) {
		try {
			registerEntry(id, name, text, null, 402606819);
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, "au.j(" + ')');
		}
	}

	public final synchronized void setListener(AudioNode sink, short tag) {
		try {
			this.sink = sink;
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, "au.t(" + ')');
		}
	}

	/**
	 * Sets dirty and commits immediately. A failed commit clears the state and backs off for 2000,
	 * as in forceSync.
	 */
	public final synchronized void syncNow(int flag) {
		try {
			this.dirty = true;

			try {
				this.commit();
			} catch (Exception e) {
				this.clearState();
				this.retryUntil = 9185460747357567031L * (2000L + GameShell.currentTime(476409646));
			}

		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, "au.o(" + ')');
		}
	}

	/**
	 * Charges amount against the mix budget, floors it at zero, and tells the sink to skip that
	 * many frames. Certain values of check make it return or throw partway through.
	 */
	final void consumeBudget(int amount, int check) {
		try {
			this.pendingBytes -= amount * 1975705197;
			if (this.pendingBytes * 1255398245 < 0) {
				if (check <= 1485772288) {
					return;
				}

				this.pendingBytes = 0;
			}

			if (null != this.sink) {
				if (check <= 1485772288) {
					throw new IllegalStateException();
				}

				this.sink.skip(amount);
			}

		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, "au.am(" + ')');
		}
	}

	/**
	 * Same fill-and-adapt pass as flushTimed without the flag argument. It honours the backoff,
	 * grows the buffer for the target, mixes blocks up to the target, adjusts carry at each window
	 * end, and then advances the sink clock.
	 */
	public final synchronized void syncTimed() {
		if (this.buffer == null) {
			return;
		}
		long now = GameShell.currentTime(2057814201);
		try {
			if (this.retryUntil * -2936975832376509049L != 0L) {
				if (now < -2936975832376509049L * this.retryUntil) {
					return;
				}

				this.initBuffer(-2071040263 * this.bufferLength);
				this.retryUntil = 0L;
				this.dirty = true;
			}

			int filled = this.getBufferLength();
			// Keeps the largest drop in fill level seen since the window started.
			if (this.phase * 1152973305 - filled > this.pendingDelay * 496296987) {
				this.pendingDelay = 2098615827 * (this.phase * 1152973305 - filled);
			}

			int target = this.capacity * 2090281771 + this.carry * -1104317885;
			// Capped so that one more block still fits under 16384.
			if (target + 256 > 16384) {
				target = 16128;
			}

			// Resizes and rebuilds the buffer when the target does not fit. If it still does not
			// fit, the target shrinks to the buffer length minus 256.
			if (-2071040263 * this.bufferLength < 256 + target) {
				this.bufferLength -= 1278401536 * 1;
				if (-2071040263 * this.bufferLength > 16384) {
					this.bufferLength = 1020411904;
				}

				this.clearState();
				this.initBuffer(this.bufferLength * -2071040263);
				filled = 0;
				this.dirty = true;
				if (-2071040263 * this.bufferLength < 256 + target) {
					target = -2071040263 * this.bufferLength - 256;
					this.carry = -2077169045 * (target - this.capacity * 2090281771);
				}
			}

			for (; filled < target; filled += 256) {
				this.drainAndWrite(this.buffer, 256);
				this.checkpoint();
			}

			if (now > -4272633373627117085L * this.lastTime) {
				if (!this.dirty) {
					// An idle window with no drop in this window or the last makes the pass clear
					// state and pause for 2000.
					if (0 == 496296987 * this.pendingDelay && 1533371323 * this.lastLevel == 0) {
						this.clearState();
						this.retryUntil = 9185460747357567031L * (2000L + now);
						return;
					}

					this.carry = -2077169045 * Math.min(1533371323 * this.lastLevel, this.pendingDelay * 496296987);
					this.lastLevel = 839781153 * this.pendingDelay;
				} else {
					this.dirty = false;
				}

				this.pendingDelay = 0;
				this.lastTime = 7298851541304327115L * (now + 2000L);
			}

			this.phase = 666138697 * filled;
		} catch (Exception e) {
			this.clearState();
			this.retryUntil = (now + 2000L) * 9185460747357567031L;
		}

		try {
			if (now > -6859940431282915867L * this.getPosition + 500000L) {
				now = -6859940431282915867L * this.getPosition;
			}

			// Catches the sink up in 256-frame steps until the mark is within 5000 of now.
			while (now > this.getPosition * -6859940431282915867L + 5000L) {
				this.consumeBudget(256, 1861310621);
				this.getPosition += 2214801834544300013L * (256000 / (sampleRate * 1452573187));
			}
		} catch (Exception e) {
			this.getPosition = 2214801834544300013L * now;
		}
	}

	/**
	 * Charges amount against the mix budget, floors it at zero, and makes the sink skip the same
	 * number of frames so that it stays aligned with the clock.
	 */
	final void consumeAmount(int amount) {
		this.pendingBytes -= amount * 1975705197;
		if (this.pendingBytes * 1255398245 < 0) {
			this.pendingBytes = 0;
		}

		if (null != this.sink) {
			this.sink.skip(amount);
		}

	}

	final void consumeBytes(int amount) {
		this.pendingBytes -= amount * 1975705197;
		if (this.pendingBytes * 1255398245 < 0) {
			this.pendingBytes = 0;
		}

		if (null != this.sink) {
			this.sink.skip(amount);
		}

	}

	public final synchronized void setSink(AudioNode sink) {
		this.sink = sink;
	}

	final void consumeSpare(int amount) {
		this.pendingBytes -= amount * 1975705197;
		if (this.pendingBytes * 1255398245 < 0) {
			this.pendingBytes = 0;
		}

		if (null != this.sink) {
			this.sink.skip(amount);
		}

	}

	/**
	 * Mixes one block into samples by the same queue walk as drainAndWrite: it clears the block,
	 * re-walks the node tree only when the budget is spent, mixes the sink, and resets the clock
	 * mark.
	 */
	final void drainSectors(int[] samples, int length) {
		int count = length;
		if (stereo) {
			count <<= 1;
		}

		IntArrays.clear(samples, 0, count);
		this.pendingBytes -= length * 1975705197;
		if (null != this.sink && -478176475 * this.pendingBytes <= 0) {
			this.pendingBytes += -467254345 * (1442632041 * sampleRate >> 4);
			Controller.prepareNode(this.sink, 1039140468);
			this.enqueueSector(this.sink, this.sink.weight(), -148140649);
			int used = 0;
			int pending = 255;
			int step = 7;

			// Walk the priority queues, deferring nodes whose group is still busy, until the cost limit is hit
			outer:
			while (0 != pending) {
				int slot;
				int level;
				if (step < 0) {
					slot = step & 3;
					level = -(step >> 2);
				} else {
					slot = step;
					level = 0;
				}

				int bits = pending >>> slot & 0x11111111;

				inner:
				while (true) {
					if (0 == bits) {
						step--;
						continue outer;
					}

					if ((bits & 1) != 0) {
						pending &= ~(1 << slot);
						AudioNode previous = null;
						AudioNode node = this.headNodes[slot];

						while (node != null) {
							NodeGroup group = node.group;
							if (group != null && group.usage > level) {
								pending |= 1 << slot;
								previous = node;
								node = node.next;
								continue;
							}

							node.active = true;
							int cost = node.cost();
							used += cost;
							if (group != null) {
								group.usage += cost;
							}

							if (used >= limit * -1293134387) {
								break inner;
							}

							AudioNode child = node.firstChild();
							if (child != null) {
								int priority = node.priority;

								for (; null != child; child = node.nextChild()) {
									this.enqueueSector(child, priority * child.weight() >> 8, 838379545);
								}
							}

							AudioNode next = node.next;
							node.next = null;
							if (previous == null) {
								this.headNodes[slot] = next;
							} else {
								previous.next = next;
							}

							if (next == null) {
								this.tailNodes[slot] = previous;
							}

							node = next;
						}
					}

					slot += 4;
					level++;
					bits >>>= 4;
				}

				break;
			}

			for (int slot = 0; slot < 8; slot++) {
				AudioNode next;
				for (AudioNode node = this.headNodes[slot]; node != null; node = next) {
					next = node.next;
					node.next = null;
				}

				this.tailNodes[slot] = this.headNodes[slot] = null;
			}
		}

		if (this.pendingBytes * 1255398245 < 0) {
			this.pendingBytes = 0;
		}

		if (null != this.sink) {
			this.sink.mix(samples, 0, length);
		}

		this.getPosition = 2214801834544300013L * GameShell.currentTime(-197862939);
	}

	/**
	 * Produces one block of length frames in samples. The block is zeroed and charged to the
	 * budget. When the budget reaches zero, the budget is refilled from the rate, the sink tree is
	 * scheduled through the priority queues, and then the sink mixes into the block.
	 */
	final void drainAndWrite(int[] samples, int length) {
		int count = length;
		if (stereo) {
			count <<= 1;
		}

		IntArrays.clear(samples, 0, count);
		this.pendingBytes -= length * 1975705197;
		if (null != this.sink && 1255398245 * this.pendingBytes <= 0) {
			this.pendingBytes += 1975705197 * (1452573187 * sampleRate >> 4);
			Controller.prepareNode(this.sink, -1620999655);
			// The root sink enters the queues at its own weight; its descendants are added as each
			// parent is taken.
			this.enqueueSector(this.sink, this.sink.weight(), 795263344);
			int used = 0;
			// One bit per queue. All eight start pending, and a bit is set again whenever a queue
			// still holds deferred nodes.
			int pending = 255;
			int step = 7;

			// Walk the priority queues, deferring nodes whose group is still busy, until the cost limit is hit
			outer:
			while (0 != pending) {
				int slot;
				int level;
				// Non-negative steps visit queues 7 down to 0 at level 0. Negative steps revisit
				// queues 3..0 at rising levels: step -1 gives queue 3 at level 1, and step -5
				// gives queue 3 at level 2. Nodes deferred earlier can then pass as the tolerated
				// group usage grows.
				if (step < 0) {
					slot = step & 3;
					level = -(step >> 2);
				} else {
					slot = step;
					level = 0;
				}

				// The mask keeps only the bits for queue slot, slot+4 and so on. The inner loop
				// visits them while raising the level by one per hop.
				int bits = pending >>> slot & 0x11111111;

				inner:
				while (true) {
					if (0 == bits) {
						step--;
						continue outer;
					}

					if ((bits & 1) != 0) {
						pending &= ~(1 << slot);
						AudioNode previous = null;
						AudioNode node = this.headNodes[slot];

						while (node != null) {
							NodeGroup group = node.group;
							// A node whose group usage already exceeds the current level is left
							// in its queue and marked pending, so it is retried on a later step.
							if (group != null && group.usage > level) {
								pending |= 1 << slot;
								previous = node;
								node = node.next;
								continue;
							}

							node.active = true;
							int cost = node.cost();
							used += cost;
							if (group != null) {
								group.usage += cost;
							}

							// Once the summed cost reaches the limit, both loops end, and the
							// nodes still queued are dropped by the cleanup below.
							if (used >= limit * -1293134387) {
								break inner;
							}

							AudioNode child = node.firstChild();
							if (child != null) {
								int priority = node.priority;

								for (; null != child; child = node.nextChild()) {
									// Each child is queued at its weight scaled by the parent's
									// priority and divided by 256. For example, parent 128 and
									// child weight 200 give 100, which is queue 3.
									this.enqueueSector(child, priority * child.weight() >> 8, 851028626);
								}
							}

							// Unlinks the taken node. If it was last, the tail moves back to the
							// previous node so that later appends stay correct.
							AudioNode next = node.next;
							node.next = null;
							if (previous == null) {
								this.headNodes[slot] = next;
							} else {
								previous.next = next;
							}

							if (next == null) {
								this.tailNodes[slot] = previous;
							}

							node = next;
						}
					}

					slot += 4;
					level++;
					bits >>>= 4;
				}

				break;
			}

			// Empties all eight queues and clears every next link, so nothing from this walk can
			// be reached by the next walk.
			for (int slot = 0; slot < 8; slot++) {
				AudioNode next;
				for (AudioNode node = this.headNodes[slot]; node != null; node = next) {
					next = node.next;
					node.next = null;
				}

				this.tailNodes[slot] = this.headNodes[slot] = null;
			}
		}

		if (this.pendingBytes * 1255398245 < 0) {
			this.pendingBytes = 0;
		}

		if (null != this.sink) {
			// The sink adds its output into the zeroed block; with no sink, the block stays
			// silent.
			this.sink.mix(samples, 0, length);
		}

		this.getPosition = 2214801834544300013L * GameShell.currentTime(-518722467);
	}

	/**
	 * Same block mix as drainAndWrite: zero the block, walk the node queues when the budget is
	 * spent, mix the sink, reset the clock mark.
	 */
	final void flushAll(int[] samples, int length) {
		int count = length;
		if (stereo) {
			count <<= 1;
		}

		IntArrays.clear(samples, 0, count);
		this.pendingBytes -= length * 1975705197;
		if (null != this.sink && 1255398245 * this.pendingBytes <= 0) {
			this.pendingBytes += 1975705197 * (1452573187 * sampleRate >> 4);
			Controller.prepareNode(this.sink, -1852459128);
			this.enqueueSector(this.sink, this.sink.weight(), 1860844105);
			int used = 0;
			int pending = 255;
			int step = 7;

			// Walk the priority queues, deferring nodes whose group is still busy, until the cost limit is hit
			outer:
			while (0 != pending) {
				int slot;
				int level;
				if (step < 0) {
					slot = step & 3;
					level = -(step >> 2);
				} else {
					slot = step;
					level = 0;
				}

				int bits = pending >>> slot & 0x11111111;

				inner:
				while (true) {
					if (0 == bits) {
						step--;
						continue outer;
					}

					if ((bits & 1) != 0) {
						pending &= ~(1 << slot);
						AudioNode previous = null;
						AudioNode node = this.headNodes[slot];

						while (node != null) {
							NodeGroup group = node.group;
							if (group != null && group.usage > level) {
								pending |= 1 << slot;
								previous = node;
								node = node.next;
								continue;
							}

							node.active = true;
							int cost = node.cost();
							used += cost;
							if (group != null) {
								group.usage += cost;
							}

							if (used >= limit * -1293134387) {
								break inner;
							}

							AudioNode child = node.firstChild();
							if (child != null) {
								int priority = node.priority;

								for (; null != child; child = node.nextChild()) {
									this.enqueueSector(child, priority * child.weight() >> 8, 728853875);
								}
							}

							AudioNode next = node.next;
							node.next = null;
							if (previous == null) {
								this.headNodes[slot] = next;
							} else {
								previous.next = next;
							}

							if (next == null) {
								this.tailNodes[slot] = previous;
							}

							node = next;
						}
					}

					slot += 4;
					level++;
					bits >>>= 4;
				}

				break;
			}

			for (int slot = 0; slot < 8; slot++) {
				AudioNode next;
				for (AudioNode node = this.headNodes[slot]; node != null; node = next) {
					next = node.next;
					node.next = null;
				}

				this.tailNodes[slot] = this.headNodes[slot] = null;
			}
		}

		if (this.pendingBytes * 1255398245 < 0) {
			this.pendingBytes = 0;
		}

		if (null != this.sink) {
			this.sink.mix(samples, 0, length);
		}

		this.getPosition = 2214801834544300013L * GameShell.currentTime(-1338640506);
	}

	/**
	 * Another copy of the block mix used by drainAndWrite, with the same budget, queue walk,
	 * cleanup and sink mix.
	 */
	final void mixAndWrite(int[] samples, int length) {
		int count = length;
		if (stereo) {
			count <<= 1;
		}

		IntArrays.clear(samples, 0, count);
		this.pendingBytes -= length * 1975705197;
		if (null != this.sink && 1255398245 * this.pendingBytes <= 0) {
			this.pendingBytes += 1975705197 * (1452573187 * sampleRate >> 4);
			Controller.prepareNode(this.sink, -118526549);
			this.enqueueSector(this.sink, this.sink.weight(), 2000793069);
			int used = 0;
			int pending = 255;
			int step = 7;

			// Walk the priority queues, deferring nodes whose group is still busy, until the cost limit is hit
			outer:
			while (0 != pending) {
				int slot;
				int level;
				if (step < 0) {
					slot = step & 3;
					level = -(step >> 2);
				} else {
					slot = step;
					level = 0;
				}

				int bits = pending >>> slot & 0x11111111;

				inner:
				while (true) {
					if (0 == bits) {
						step--;
						continue outer;
					}

					if ((bits & 1) != 0) {
						pending &= ~(1 << slot);
						AudioNode previous = null;
						AudioNode node = this.headNodes[slot];

						while (node != null) {
							NodeGroup group = node.group;
							if (group != null && group.usage > level) {
								pending |= 1 << slot;
								previous = node;
								node = node.next;
								continue;
							}

							node.active = true;
							int cost = node.cost();
							used += cost;
							if (group != null) {
								group.usage += cost;
							}

							if (used >= limit * -1293134387) {
								break inner;
							}

							AudioNode child = node.firstChild();
							if (child != null) {
								int priority = node.priority;

								for (; null != child; child = node.nextChild()) {
									this.enqueueSector(child, priority * child.weight() >> 8, -128732291);
								}
							}

							AudioNode next = node.next;
							node.next = null;
							if (previous == null) {
								this.headNodes[slot] = next;
							} else {
								previous.next = next;
							}

							if (next == null) {
								this.tailNodes[slot] = previous;
							}

							node = next;
						}
					}

					slot += 4;
					level++;
					bits >>>= 4;
				}

				break;
			}

			for (int slot = 0; slot < 8; slot++) {
				AudioNode next;
				for (AudioNode node = this.headNodes[slot]; node != null; node = next) {
					next = node.next;
					node.next = null;
				}

				this.tailNodes[slot] = this.headNodes[slot] = null;
			}
		}

		if (this.pendingBytes * 1255398245 < 0) {
			this.pendingBytes = 0;
		}

		if (null != this.sink) {
			this.sink.mix(samples, 0, length);
		}

		this.getPosition = 2214801834544300013L * GameShell.currentTime(-295580436);
	}

	/**
	 * Appends node to the FIFO queue chosen by priority >> 5, so priorities 0..255 map onto the
	 * eight queues. For example, 200 goes to queue 6. The priority is stored on the node for
	 * scaling its children.
	 */
	final void enqueueSector(AudioNode node, int priority, int check) {
		try {
			int slot = priority >> 5;
			AudioNode tail;
			if (null == (tail = this.tailNodes[slot])) {
				if (check <= -2108451706) {
					return;
				}

				this.headNodes[slot] = node;
			} else {
				tail.next = node;
			}

			this.tailNodes[slot] = node;
			node.priority = priority;
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, "au.aq(" + ')');
		}
	}

	/**
	 * Appends node to the tail of queue priority >> 5 and records its priority, as enqueueSector
	 * does without the check argument.
	 */
	final void linkSector(AudioNode node, int priority) {
		int slot = priority >> 5;
		AudioNode tail;
		if (null == (tail = this.tailNodes[slot])) {
			this.headNodes[slot] = node;
		} else {
			tail.next = node;
		}

		this.tailNodes[slot] = node;
		node.priority = priority;
	}

	final void linkSectorAlt(AudioNode node, int priority) {
		int slot = priority >> 5;
		AudioNode tail;
		if (null == (tail = this.tailNodes[slot])) {
			this.headNodes[slot] = node;
		} else {
			tail.next = node;
		}

		this.tailNodes[slot] = node;
		node.priority = priority;
	}

	public final synchronized void setSinkAlt(AudioNode sink) {
		this.sink = sink;
	}

	public final void requestRedraw() {
		this.dirty = true;
	}

	static final int MAGIC_MASK = 286331153;
	/**
	 * Accepts rates from 8000 to 48000 and throws IllegalArgumentException outside that range. It
	 * also records stereo mode and the worker hint that the factories read.
	 */
	public static final void setSampleRateAlt(int rate, boolean isStereo, int priority) {
		if (rate >= 8000 && rate <= 48000) {
			sampleRate = 1942599851 * rate;
			stereo = isStereo;
			bufferSizeHint = priority * 2136190583;
		} else {
			throw new IllegalArgumentException();
		}
	}

	/**
	 * Stores rate, stereo mode and worker hint after checking that rate is at least 8000 and
	 * within its upper bound; otherwise it throws IllegalArgumentException.
	 */
	public static final void configureRate(int rate, boolean isStereo, int priority) {
		if (rate >= 8000 && rate <= 1156539060) {
			sampleRate = 1942599851 * rate;
			stereo = isStereo;
			bufferSizeHint = priority * -362874845;
		} else {
			throw new IllegalArgumentException();
		}
	}

	public static final void configureRateQuiet(int rate, boolean isStereo, int priority) {
		if (rate >= 8000 && rate <= 48000) {
			sampleRate = 1942599851 * rate;
			stereo = isStereo;
			bufferSizeHint = priority * 2136190583;
		} else {
			throw new IllegalArgumentException();
		}
	}

	public static final void setSampleRate(int rate, boolean isStereo, int priority) {
		if (rate >= 8000 && rate <= 48000) {
			sampleRate = 1942599851 * rate;
			stereo = isStereo;
			bufferSizeHint = priority * 2136190583;
		} else {
			throw new IllegalArgumentException();
		}
	}
	public static final String NAME = "main_file_cache.idx";
	static byte[][] fileData;

	/**
	 * Follows the same build-and-register steps as the other factories. Here the default attempt's
	 * catch is empty, so control falls through to the fallback stream, and a base AudioStream is
	 * returned if that fails too.
	 */
	public static final AudioStream createCacheWithTag(AsyncLoader runner, Component component, int index, int size) {
		if (sampleRate * -563857079 == 0) {
			throw new IllegalStateException();
		} else if (index >= 0 && index < 2) {
			if (size < 256) {
				size = 256;
			}
			try {
				AudioStream d = new DefaultAudioStream();
				d.buffer = new int[256 * (stereo ? 2 : 1)];
				d.capacity = size * 1062170369;
				d.attach(component);
				d.bufferLength = 77960892 * (28368145 + (size & -1024));
				if (d.bufferLength * -2071040263 > 16384) {
					d.bufferLength = 1020411904;
				}
				d.initBuffer(d.bufferLength * -2071040263);
				if (bufferSizeHint * 186308800 > 0 && null == AudioGlobals.worker) {
					AudioGlobals.worker = new AudioWorker();
					AudioGlobals.worker.runner = runner;
					runner.start(AudioGlobals.worker, bufferSizeHint * 1595985431, (byte) 100);
				}
				if (null != AudioGlobals.worker) {
					if (AudioGlobals.worker.streams[index] != null)
						throw new IllegalArgumentException();
					AudioGlobals.worker.streams[index] = d;
				}
				return d;
			} catch (Throwable e) {
			}

			try {
				AudioStream d = new FallbackAudioStream(runner, index);
				d.buffer = new int[(stereo ? 2 : 1) * 256];
				d.capacity = size * 370555779;
				d.attach(component);
				d.bufferLength = 1020411904;
				d.initBuffer(d.bufferLength * -2071040263);
				if (bufferSizeHint * 1953532743 > 0 && null == AudioGlobals.worker) {
					AudioGlobals.worker = new AudioWorker();
					AudioGlobals.worker.runner = runner;
					runner.start(AudioGlobals.worker, bufferSizeHint * 1953532743, (byte) 39);
				}
				if (null != AudioGlobals.worker) {
					if (null != AudioGlobals.worker.streams[index])
						throw new IllegalArgumentException();
					AudioGlobals.worker.streams[index] = d;
				}
				return d;
			} catch (Throwable e) {
				return new AudioStream();
			}
		}

		// Reached only when index is outside 0..1, since every in-range path returns.
		throw new IllegalArgumentException();
	}

	/**
	 * Files a message under channel id. The channel is created and stored in ChatHistory.channels
	 * on first use. The pushed message is indexed by its start time and appended to the recent
	 * list, and the chat-changed cycle is set to the current cycle.
	 */
	static void registerEntry(int id, String name, String versionRange, String platform, int defaultFunc) {
		try {
			ChatChannel channel = (ChatChannel) ChatHistory.channels.get(Integer.valueOf(id));
			if (null == channel) {
				if (defaultFunc == 16711680) {
					throw new IllegalStateException();
				}
				channel = new ChatChannel();
				ChatHistory.channels.put(Integer.valueOf(id), channel);
			}
			ChatMessage message = channel.pushChecked(id, name, versionRange, platform, (byte) -75);
			ChatHistory.byId.put(message, 203892933 * message.startTime);
			ChatHistory.recent.add(message);
			client.chatChangedCycle = 659993841 * client.cycle;
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, "au.z(" + ')');
		}
	}

}
