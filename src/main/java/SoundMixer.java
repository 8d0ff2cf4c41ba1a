/**
 * Sends every sample write or skip to all nodes in sinks, splitting each request at timer
 * deadlines so the earliest entry in timers gets update on the exact sample it falls due. timers
 * stays sorted by end, nextDeadline mirrors the head's end (-1 when empty), and elapsed counts
 * samples since ends were last rebased. At a split, the mixer writes up to the deadline, rebases
 * every end by elapsed so the due timer sits at 0, then drops or reinserts it at the delay update
 * returned. Public entry points lock the mixer, and each update also holds the timer's lock.
 */
public class SoundMixer extends AudioNode {

	/** The archive of the instrument samples (index 14), opened in loading stage 30. */
	static ChunkStore sampleArchive;

	/**
	 * Example: elapsed 0, nextDeadline 100, request 250. The first pass writes 100 samples,
	 * rebases, and fires the timer, and an update returning 300 reinserts it at end 300. The
	 * second pass finds 0 + 150 < 300, writes the last 150 samples, and leaves elapsed at 150.
	 */
	public final synchronized void mixSamples(int[] sampleBuffer, int outputOffset, int outputLength) {
		while (true) {
			// With no timers, elapsed is not advanced, because there is no deadline to measure
			// against.
			if (this.nextDeadline < 0) {
				this.fanOutSamples(sampleBuffer, outputOffset, outputLength);
				return;
			}
			// The test is strictly less, so a request ending exactly on the deadline takes the
			// split path; the timer fires within this call and the zero-length check below ends
			// the loop.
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
			// After the rebase the head timer's end is 0, so the delay update returns is counted
			// from this sample. A delay of 0 makes the same timer fire again on the next pass,
			// before any further samples are written.
			advanceDeadlines();
			AbstractScene entry = (AbstractScene) this.timers.first();
			synchronized (entry) {
				int nextDelay = entry.update(this);
				// A negative delay retires the timer; its end is reset to 0 before removal.
				if (nextDelay < 0) {
					entry.end = 0;
					this.removeTimer(entry);
				} else {
					entry.end = nextDelay;
					// The search starts just after the entry, which was at the head. Timers with
					// an equal end stay ahead of it, so timers due together fire in insertion
					// order.
					this.insertTimer(entry.next, entry);
				}
			}
			if (outputLength == 0) {
				return;
			}
		}

	}

	/**
	 * Each attach method appends the node to sinks, and fan-out then writes to the nodes in list
	 * order.
	 */
	public final synchronized void attachSink(AudioNode stream) {
		this.sinks.append(stream);
	}

	@Override
	protected int getLength() {
		return 0;
	}

	/**
	 * Subtracts elapsed from every timer end and from nextDeadline, then zeroes elapsed; the order
	 * is unchanged. Ends {100, 250} with elapsed 100 become {0, 150}. rebaseDeadlines and
	 * shiftDeadlines do the same.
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
	 * Walks from cursor past every timer whose end is at or below entry.end, inserts entry before
	 * the first later one or before the sentinel head, then reloads nextDeadline from the new
	 * head. Timers before cursor must not be due later than entry, or the order breaks. Ends count
	 * from the last rebase, so outside the split loop a caller must allow for elapsed.
	 * insertTimerAt, placeTimer, linkTimer and enqueueTimer are the same.
	 */
	void insertTimer(LinkNode2 cursor, AbstractScene entry) {
		while (cursor != this.timers.head && ((AbstractScene) cursor).end <= entry.end)
			cursor = cursor.next;
		NodeQueue.insertBefore(entry, cursor);
		this.nextDeadline = ((AbstractScene) this.timers.head.next).end;
	}

	/**
	 * Unlinks entry, then reloads nextDeadline. If head.next points back at head, the list is
	 * empty and the result is -1, so the split loops stop looking for deadlines. releaseTimer,
	 * cancelTimer, discardTimer and dropTimer are the same.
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

	public final synchronized void detachSource(AudioNode stream) {
		stream.detach();
	}

	protected AudioNode getOutput() {
		// Continues the queue's own traversal, so it depends on an earlier first() call such as
		// getInput, and any fan-out in between moves that traversal. getSink, getSinkTail,
		// getSinkFirst and getFilterAlt read it the same way.
		return (AudioNode) this.sinks.next();
	}

	/**
	 * Advances every sink by samples through writeSingle, with the same deadline split as
	 * mixSamples, so timers still fire while no data is written.
	 */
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

	public final synchronized void attachSource(AudioNode stream) {
		this.sinks.append(stream);
	}

	/**
	 * Passes the same buffer range to every sink via writeMixed.
	 */
	void fanOutSamples(int[] sampleBuffer, int outputOffset, int outputLength) {
		for (AudioNode stream = (AudioNode) this.sinks.first(); stream != null; stream = (AudioNode) this.sinks.next())
			stream.writeMixed(sampleBuffer, outputOffset, outputLength);
	}

	/**
	 * Same loop as fanOutSamples, as are fanOutBatch, fanOutChunk and fanOutFrame.
	 */
	void fanOutCopy(int[] sampleBuffer, int outputOffset, int outputLength) {
		for (AudioNode stream = (AudioNode) this.sinks.first(); stream != null; stream = (AudioNode) this.sinks.next())
			stream.writeMixed(sampleBuffer, outputOffset, outputLength);
	}

	/**
	 * Skips the sample count on every sink via writeSingle.
	 */
	void fanOutSkip(int samples) {
		for (AudioNode stream = (AudioNode) this.sinks.first(); stream != null; stream = (AudioNode) this.sinks.next())
			stream.writeSingle(samples);
	}

	/**
	 * nextDeadline starts at -1 because timers starts empty.
	 */
	public SoundMixer() {
		this.timers = new NodeQueue();
		this.elapsed = 0;
		this.nextDeadline = -1;
	}

	/**
	 * Holds the head timer's end, counted from the last rebase, or -1 when timers is empty.
	 * Between calls, elapsed stays below it.
	 */
	int nextDeadline;
	/**
	 * Sorted ascending by end; the entry at head.next is the next one due.
	 */
	NodeQueue timers;
	int elapsed;
	NodeQueue sinks = new NodeQueue();

	public final synchronized void attachTap(AudioNode stream) {
		this.sinks.append(stream);
	}

	public final synchronized void attachRelay(AudioNode stream) {
		this.sinks.append(stream);
	}

	public final synchronized void attachMonitor(AudioNode stream) {
		this.sinks.append(stream);
	}

	public final synchronized void attachProbe(AudioNode stream) {
		this.sinks.append(stream);
	}

	public final synchronized void detachSink(AudioNode stream) {
		stream.detach();
	}

	protected AudioNode getSink() {
		return (AudioNode) this.sinks.next();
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

	protected AudioNode getSinkTail() {
		return (AudioNode) this.sinks.next();
	}

	protected AudioNode getInput() {
		return (AudioNode) this.sinks.first();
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

	/**
	 * Skips value samples on every sink, with the same split as skipSamples.
	 */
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

	protected AudioNode getSinkNext() {
		return (AudioNode) this.sinks.first();
	}

	protected AudioNode getSinkAlt() {
		return (AudioNode) this.sinks.first();
	}

	protected AudioNode getGainSource() {
		return (AudioNode) this.sinks.first();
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

	/**
	 * Works exactly as mixSamples does, as does writeSamples.
	 */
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
		for (AudioNode stream = (AudioNode) this.sinks.first(); stream != null; stream = (AudioNode) this.sinks.next())
			stream.writeMixed(sampleBuffer, outputOffset, outputLength);
	}

	protected int getEndAlt() {
		return 0;
	}

	/**
	 * The skip counterpart of mixSamples: sinks receive writeSingle with a sample count instead of
	 * buffer data.
	 */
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
		for (AudioNode stream = (AudioNode) this.sinks.first(); stream != null; stream = (AudioNode) this.sinks.next())
			stream.writeMixed(sampleBuffer, outputOffset, outputLength);
	}

	void fanOutFrame(int[] sampleBuffer, int outputOffset, int outputLength) {
		for (AudioNode stream = (AudioNode) this.sinks.first(); stream != null; stream = (AudioNode) this.sinks.next())
			stream.writeMixed(sampleBuffer, outputOffset, outputLength);
	}

	/**
	 * Skips value samples exactly as skipSamples does.
	 */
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

	protected int getPositionAlt() {
		return 0;
	}

	protected AudioNode getSinkFirst() {
		return (AudioNode) this.sinks.next();
	}

	protected AudioNode getFilterAlt() {
		return (AudioNode) this.sinks.next();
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

	/** The AudioNode names: a mix or skip request goes through the timed split above. */
	@Override
	protected void writeBlock(int[] buffer, int offset, int length) {
		mixSamples(buffer, offset, length);
	}

	@Override
	protected void fillRange(int[] buffer, int offset, int length) {
		mixSamples(buffer, offset, length);
	}

	@Override
	protected void readInto(int[] buffer, int offset, int length) {
		mixSamples(buffer, offset, length);
	}

	@Override
	protected void fillArray(int[] buffer, int offset, int length) {
		mixSamples(buffer, offset, length);
	}

	/**
	 * A skip sent by a parent mixer's fan-out arrives here, so a nested mixer advances its own
	 * timers in step.
	 */
	@Override
	protected void writeSingle(int length) {
		skipSamples(length);
	}

	@Override
	protected void setSingle(int length) {
		skipSamples(length);
	}

	@Override
	protected void setValue(int length) {
		skipSamples(length);
	}

	/**
	 * createChild, copyNode and getFirst restart the sink traversal through getInput. duplicate,
	 * getLast and getPrevious continue it through getOutput.
	 */
	@Override
	protected AudioNode createChild() {
		return getInput();
	}

	@Override
	protected AudioNode copyNode() {
		return getInput();
	}

	@Override
	protected AudioNode getFirst() {
		return getInput();
	}

	@Override
	protected AudioNode duplicate() {
		return getOutput();
	}

	@Override
	protected AudioNode getLast() {
		return getOutput();
	}

	@Override
	protected AudioNode getPrevious() {
		return getOutput();
	}

	/**
	 * The three count getters all report getLength, which is 0.
	 */
	@Override
	protected int getValue() {
		return getLength();
	}

	@Override
	protected int getCount() {
		return getLength();
	}

	@Override
	protected int getOffset() {
		return getLength();
	}

	/**
	 * add, addStream and put attach a source; remove and removeStream detach one.
	 */
	public final void add(AudioNode stream) {
		attachSource(stream);
	}

	public final void addStream(AudioNode stream) {
		attachSource(stream);
	}

	public final void put(AudioNode stream) {
		attachSource(stream);
	}

	public final void remove(AudioNode stream) {
		detachSource(stream);
	}

	public final void removeStream(AudioNode stream) {
		detachSource(stream);
	}
}
