/**
 * Passes every sample pull or skip through to all streams in sinks, and runs the AbstractScene
 * timers in order of their end. Each request is split at each timer deadline so that update runs
 * at the exact sample where it falls due.
 */
public class SoundMixer extends AudioStream2 {

	/**
	 * The request is split at each deadline. Example: elapsed 100, nextDeadline 250, outputLength
	 * 400. The first 150 samples go out, the timer fires, and the loop then handles the other 250
	 * at offset +150.
	 */
	@Override
	public final synchronized void mixSamples(int[] sampleBuffer, int outputOffset, int outputLength) {
		while (true) {
			// A negative deadline means no timers are queued. Everything goes straight out and
			// elapsed is left unchanged.
			if (this.nextDeadline < 0) {
				this.fanOutSamples(sampleBuffer, outputOffset, outputLength);
				return;
			}
			// The test is strict, so a chunk that ends exactly on the deadline takes the split
			// path and fires the timer in the same call.
			if (this.elapsed + outputLength < this.nextDeadline) {
				this.elapsed += outputLength;
				this.fanOutSamples(sampleBuffer, outputOffset, outputLength);
				return;
			}
			int remaining = this.nextDeadline - this.elapsed;
			this.fanOutSamples(sampleBuffer, outputOffset, remaining);
			outputOffset += remaining;
			outputLength -= remaining;
			this.elapsed += remaining;
			// Rebasing must come before update. That way both the queued ends and the returned
			// delay count from the current sample.
			advanceDeadlines();
			// The list is sorted by end, so the first entry is the one now due.
			AbstractScene entry = (AbstractScene) this.timers.first();
			synchronized (entry) {
				int nextDelay = entry.update(this);
				// A negative delay drops the timer. Otherwise the value is its next delay in
				// samples from now, since elapsed is zero here.
				if (nextDelay < 0) {
					entry.end = 0;
					this.removeTimer(entry);
				} else {
					entry.end = nextDelay;
					// The search starts after entry because every other timer follows it. Using <=
					// places it behind timers with an equal end, so ties fire in queue order.
					this.insertTimer(entry.next, entry);
				}
			}
			// Stop if the split used up the request exactly. Otherwise keep looping, because the
			// remainder may cross further deadlines.
			if (outputLength == 0) {
				return;
			}
		}

	}

	public final synchronized void attachSink(AudioStream2 stream) {
		this.sinks.append(stream);
	}

	@Override
	protected int getLength() {
		return 0;
	}

	/**
	 * Makes all ends relative to the current sample. Example: ends 250 and 400 with elapsed 250
	 * become 0 and 150. This does nothing when elapsed is 0.
	 */
	void advanceDeadlines() {
		if (this.elapsed > 0) {
			for (AbstractScene entry = (AbstractScene) this.timers.first(); entry != null; entry = (AbstractScene) this.timers.next())
				entry.end -= this.elapsed;
			this.nextDeadline -= this.elapsed;
			this.elapsed = 0;
		}
	}

	/**
	 * Keeps timers ascending by end. The scan stops at the list head, which marks the end of the
	 * circular list.
	 */
	void insertTimer(LinkNode2 cursor, AbstractScene entry) {
		while (cursor != this.timers.head && ((AbstractScene) cursor).end <= entry.end)
			cursor = cursor.next;
		NodeQueue.insertBefore(entry, cursor);
		this.nextDeadline = ((AbstractScene) this.timers.head.next).end;
	}

	/**
	 * Once the list is empty, a deadline of -1 turns off splitting in the sample and skip loops.
	 */
	void removeTimer(AbstractScene entry) {
		entry.detach();
		entry.removeFromList();
		LinkNode2 head = this.timers.head.next;
		if (head == this.timers.head)
			this.nextDeadline = -1;
		else
			this.nextDeadline = ((AbstractScene) head).end;
	}

	public final synchronized void detachSource(AudioStream2 stream) {
		stream.detach();
	}

	@Override
	protected AudioStream2 getOutput() {
		return (AudioStream2) this.sinks.next();
	}

	@Override
	public final synchronized void setLength(int samples) {
		while (true) {
			if (this.nextDeadline < 0) {
				this.fanOutSkip(samples);
				return;
			}
			if (this.elapsed + samples < this.nextDeadline) {
				this.elapsed += samples;
				this.fanOutSkip(samples);
				return;
			}
			int remaining = this.nextDeadline - this.elapsed;
			this.fanOutSkip(remaining);
			samples -= remaining;
			this.elapsed += remaining;
			advanceDeadlines();
			AbstractScene entry = (AbstractScene) this.timers.first();
			synchronized (entry) {
				int nextDelay = entry.update(this);
				if (nextDelay < 0) {
					entry.end = 0;
					this.removeTimer(entry);
				} else {
					entry.end = nextDelay;
					this.insertTimer(entry.next, entry);
				}
			}
			if (samples == 0) {
				return;
			}
		}

	}

	/**
	 * Every attach method appends to the one sinks list. Detaching relies on the stream unlinking
	 * itself.
	 */
	public final synchronized void attachSource(AudioStream2 stream) {
		this.sinks.append(stream);
	}

	void fanOutSamples(int[] sampleBuffer, int outputOffset, int outputLength) {
		for (AudioStream2 stream = (AudioStream2) this.sinks.first(); stream != null; stream = (AudioStream2) this.sinks.next())
			stream.fillSamples(sampleBuffer, outputOffset, outputLength);
	}

	void fanOutCopy(int[] sampleBuffer, int outputOffset, int outputLength) {
		for (AudioStream2 stream = (AudioStream2) this.sinks.first(); stream != null; stream = (AudioStream2) this.sinks.next())
			stream.fillSamples(sampleBuffer, outputOffset, outputLength);
	}

	void fanOutSkip(int samples) {
		for (AudioStream2 stream = (AudioStream2) this.sinks.first(); stream != null; stream = (AudioStream2) this.sinks.next())
			stream.skipSamples(samples);
	}

	public SoundMixer() {
		this.timers = new NodeQueue();
		this.elapsed = 0;
		this.nextDeadline = -1;
	}

	/**
	 * The sample count, measured from the last rebase, at which the earliest timer ends, or -1
	 * when no timer is queued.
	 */
	int nextDeadline;
	NodeQueue timers;
	/**
	 * Samples passed since the last rebase. It is added to every end whenever timers are rebased.
	 */
	int elapsed;
	NodeQueue sinks = new NodeQueue();

	public final synchronized void attachTap(AudioStream2 stream) {
		this.sinks.append(stream);
	}

	public final synchronized void attachRelay(AudioStream2 stream) {
		this.sinks.append(stream);
	}

	public final synchronized void attachMonitor(AudioStream2 stream) {
		this.sinks.append(stream);
	}

	public final synchronized void attachProbe(AudioStream2 stream) {
		this.sinks.append(stream);
	}

	public final synchronized void detachSink(AudioStream2 stream) {
		stream.detach();
	}

	@Override
	protected AudioStream2 getSink() {
		return (AudioStream2) this.sinks.next();
	}

	void releaseTimer(AbstractScene entry) {
		entry.detach();
		entry.removeFromList();
		LinkNode2 head = this.timers.head.next;
		if (head == this.timers.head)
			this.nextDeadline = -1;
		else
			this.nextDeadline = ((AbstractScene) head).end;
	}

	void insertTimerAt(LinkNode2 cursor, AbstractScene entry) {
		while (cursor != this.timers.head && ((AbstractScene) cursor).end <= entry.end)
			cursor = cursor.next;
		NodeQueue.insertBefore(entry, cursor);
		this.nextDeadline = ((AbstractScene) this.timers.head.next).end;
	}

	@Override
	protected AudioStream2 getSinkTail() {
		return (AudioStream2) this.sinks.next();
	}

	@Override
	protected AudioStream2 getInput() {
		return (AudioStream2) this.sinks.first();
	}

	void placeTimer(LinkNode2 cursor, AbstractScene entry) {
		while (cursor != this.timers.head && ((AbstractScene) cursor).end <= entry.end)
			cursor = cursor.next;
		NodeQueue.insertBefore(entry, cursor);
		this.nextDeadline = ((AbstractScene) this.timers.head.next).end;
	}

	void cancelTimer(AbstractScene entry) {
		entry.detach();
		entry.removeFromList();
		LinkNode2 head = this.timers.head.next;
		if (head == this.timers.head)
			this.nextDeadline = -1;
		else
			this.nextDeadline = ((AbstractScene) head).end;
	}

	@Override
	public final synchronized void setPosition(int value) {
		while (true) {
			if (this.nextDeadline < 0) {
				this.fanOutSkip(value);
				return;
			}
			if (this.elapsed + value < this.nextDeadline) {
				this.elapsed += value;
				this.fanOutSkip(value);
				return;
			}
			int remaining = this.nextDeadline - this.elapsed;
			this.fanOutSkip(remaining);
			value -= remaining;
			this.elapsed += remaining;
			advanceDeadlines();
			AbstractScene entry = (AbstractScene) this.timers.first();
			synchronized (entry) {
				int nextDelay = entry.update(this);
				if (nextDelay < 0) {
					entry.end = 0;
					this.removeTimer(entry);
				} else {
					entry.end = nextDelay;
					this.insertTimer(entry.next, entry);
				}
			}
			if (value == 0) {
				return;
			}
		}

	}

	void discardTimer(AbstractScene entry) {
		entry.detach();
		entry.removeFromList();
		LinkNode2 head = this.timers.head.next;
		if (head == this.timers.head)
			this.nextDeadline = -1;
		else
			this.nextDeadline = ((AbstractScene) head).end;
	}

	@Override
	protected AudioStream2 getSinkNext() {
		return (AudioStream2) this.sinks.first();
	}

	@Override
	protected AudioStream2 getSinkAlt() {
		return (AudioStream2) this.sinks.first();
	}

	@Override
	protected AudioStream2 getGainSource() {
		return (AudioStream2) this.sinks.first();
	}

	void dropTimer(AbstractScene entry) {
		entry.detach();
		entry.removeFromList();
		LinkNode2 head = this.timers.head.next;
		if (head == this.timers.head)
			this.nextDeadline = -1;
		else
			this.nextDeadline = ((AbstractScene) head).end;
	}

	void rebaseDeadlines() {
		if (this.elapsed > 0) {
			for (AbstractScene entry = (AbstractScene) this.timers.first(); entry != null; entry = (AbstractScene) this.timers.next())
				entry.end -= this.elapsed;
			this.nextDeadline -= this.elapsed;
			this.elapsed = 0;
		}
	}

	@Override
	public final synchronized void writeSamplesLoop(int[] sampleBuffer, int outputOffset, int outputLength) {
		while (true) {
			if (this.nextDeadline < 0) {
				this.fanOutSamples(sampleBuffer, outputOffset, outputLength);
				return;
			}
			if (this.elapsed + outputLength < this.nextDeadline) {
				this.elapsed += outputLength;
				this.fanOutSamples(sampleBuffer, outputOffset, outputLength);
				return;
			}
			int remaining = this.nextDeadline - this.elapsed;
			this.fanOutSamples(sampleBuffer, outputOffset, remaining);
			outputOffset += remaining;
			outputLength -= remaining;
			this.elapsed += remaining;
			advanceDeadlines();
			AbstractScene entry = (AbstractScene) this.timers.first();
			synchronized (entry) {
				int nextDelay = entry.update(this);
				if (nextDelay < 0) {
					entry.end = 0;
					this.removeTimer(entry);
				} else {
					entry.end = nextDelay;
					this.insertTimer(entry.next, entry);
				}
			}
			if (outputLength == 0) {
				return;
			}
		}

	}

	@Override
	public final synchronized void writeSamples(int[] sampleBuffer, int outputOffset, int outputLength) {
		while (true) {
			if (this.nextDeadline < 0) {
				this.fanOutSamples(sampleBuffer, outputOffset, outputLength);
				return;
			}
			if (this.elapsed + outputLength < this.nextDeadline) {
				this.elapsed += outputLength;
				this.fanOutSamples(sampleBuffer, outputOffset, outputLength);
				return;
			}
			int remaining = this.nextDeadline - this.elapsed;
			this.fanOutSamples(sampleBuffer, outputOffset, remaining);
			outputOffset += remaining;
			outputLength -= remaining;
			this.elapsed += remaining;
			advanceDeadlines();
			AbstractScene entry = (AbstractScene) this.timers.first();
			synchronized (entry) {
				int nextDelay = entry.update(this);
				if (nextDelay < 0) {
					entry.end = 0;
					this.removeTimer(entry);
				} else {
					entry.end = nextDelay;
					this.insertTimer(entry.next, entry);
				}
			}
			if (outputLength == 0) {
				return;
			}
		}

	}

	void fanOutBatch(int[] sampleBuffer, int outputOffset, int outputLength) {
		for (AudioStream2 stream = (AudioStream2) this.sinks.first(); stream != null; stream = (AudioStream2) this.sinks.next())
			stream.fillSamples(sampleBuffer, outputOffset, outputLength);
	}

	@Override
	protected int getEndAlt() {
		return 0;
	}

	@Override
	public final synchronized void skipSamples(int samples) {
		while (true) {
			if (this.nextDeadline < 0) {
				this.fanOutSkip(samples);
				return;
			}
			if (this.elapsed + samples < this.nextDeadline) {
				this.elapsed += samples;
				this.fanOutSkip(samples);
				return;
			}
			int remaining = this.nextDeadline - this.elapsed;
			this.fanOutSkip(remaining);
			samples -= remaining;
			this.elapsed += remaining;
			advanceDeadlines();
			AbstractScene entry = (AbstractScene) this.timers.first();
			synchronized (entry) {
				int nextDelay = entry.update(this);
				if (nextDelay < 0) {
					entry.end = 0;
					this.removeTimer(entry);
				} else {
					entry.end = nextDelay;
					this.insertTimer(entry.next, entry);
				}
			}
			if (samples == 0) {
				return;
			}
		}

	}

	void fanOutChunk(int[] sampleBuffer, int outputOffset, int outputLength) {
		for (AudioStream2 stream = (AudioStream2) this.sinks.first(); stream != null; stream = (AudioStream2) this.sinks.next())
			stream.fillSamples(sampleBuffer, outputOffset, outputLength);
	}

	void fanOutFrame(int[] sampleBuffer, int outputOffset, int outputLength) {
		for (AudioStream2 stream = (AudioStream2) this.sinks.first(); stream != null; stream = (AudioStream2) this.sinks.next())
			stream.fillSamples(sampleBuffer, outputOffset, outputLength);
	}

	@Override
	public final synchronized void setVolume(int value) {
		while (true) {
			if (this.nextDeadline < 0) {
				this.fanOutSkip(value);
				return;
			}
			if (this.elapsed + value < this.nextDeadline) {
				this.elapsed += value;
				this.fanOutSkip(value);
				return;
			}
			int remaining = this.nextDeadline - this.elapsed;
			this.fanOutSkip(remaining);
			value -= remaining;
			this.elapsed += remaining;
			advanceDeadlines();
			AbstractScene entry = (AbstractScene) this.timers.first();
			synchronized (entry) {
				int nextDelay = entry.update(this);
				if (nextDelay < 0) {
					entry.end = 0;
					this.removeTimer(entry);
				} else {
					entry.end = nextDelay;
					this.insertTimer(entry.next, entry);
				}
			}
			if (value == 0) {
				return;
			}
		}

	}

	@Override
	protected int getPositionAlt() {
		return 0;
	}

	@Override
	protected AudioStream2 getSinkFirst() {
		return (AudioStream2) this.sinks.next();
	}

	@Override
	protected AudioStream2 getFilterAlt() {
		return (AudioStream2) this.sinks.next();
	}

	void linkTimer(LinkNode2 cursor, AbstractScene entry) {
		while (cursor != this.timers.head && ((AbstractScene) cursor).end <= entry.end)
			cursor = cursor.next;
		NodeQueue.insertBefore(entry, cursor);
		this.nextDeadline = ((AbstractScene) this.timers.head.next).end;
	}

	void enqueueTimer(LinkNode2 cursor, AbstractScene entry) {
		while (cursor != this.timers.head && ((AbstractScene) cursor).end <= entry.end)
			cursor = cursor.next;
		NodeQueue.insertBefore(entry, cursor);
		this.nextDeadline = ((AbstractScene) this.timers.head.next).end;
	}

	void shiftDeadlines() {
		if (this.elapsed > 0) {
			for (AbstractScene entry = (AbstractScene) this.timers.first(); entry != null; entry = (AbstractScene) this.timers.next())
				entry.end -= this.elapsed;
			this.nextDeadline -= this.elapsed;
			this.elapsed = 0;
		}
	}
}
