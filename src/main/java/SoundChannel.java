/**
 * Mixes a list of channel nodes into int sample buffers, or advances them without writing. Each
 * block first runs the streams held in output, then walks pending with its cursor. For each node
 * that isFinished does not reject, the block is cut into chunks no longer than the node's ramp
 * window, and renderVoiceFrame runs between chunks. When channel flag bit 4 is set and the
 * envelope value is negative, the node's voice is swapped for a fresh ModelEffect each time its
 * 20-bit loop phase wraps. The old voice fades out and, if it is still playing, goes into output
 * for later blocks. The child accessors share the pending cursor: a first-style call sets it, and
 * duplicate or getLast continue from it.
 */
public class SoundChannel extends AudioNode {
	static final int BUFFER_CAPACITY = 16384;
	/**
	 * Holds ChannelNode entries; its single cursor drives both the mixing loops and the child
	 * accessors.
	 */
	NodeList2 pending = new NodeList2();
	/**
	 * Collects voices that were replaced but are still fading; each block renders it before any
	 * node.
	 */
	SoundMixer output = new SoundMixer();
	public static final int FLAG_A = 32;
	public static final int FLAG_B = 42;
	/**
	 * Supplies per-channel flags, pitch ratios and reverb levels, and decides when a node is
	 * finished or needs a new frame.
	 */
	SoundSynthesizer mixer;

	@Override
	protected void setSingle(int consumed) {
		// Fading voices in output are advanced by the same count, so they stay in step with the
		// nodes.
		this.output.writeSingle(consumed);
		// Sets the cursor to the head; advanceCursorForward at the bottom moves from there, so any
		// other cursor call inside this loop would change which node comes next.
		ChannelNode active = (ChannelNode) this.pending.peekFirstAndSetCursor();
		while (active != null) {
			if (!this.mixer.isVoiceFinished(active, -1737093965)) {
				int remaining = consumed;
				for (;;) {
					// The product is the number of samples left in the node's ramp window; if the
					// rest of the block fits, one advance finishes the node for this block.
					if (remaining <= -1368307567 * active.rampLength) {
						advanceNode(active, remaining, 1912236938);
						// Stores the shortened window back through the paired multiplier, so the
						// next block starts with the samples left over.
						active.rampLength -= remaining * 734754929;
						break;
					}
					// Uses up the whole window, then renderVoiceFrame sets up the next one for the
					// samples still owed.
					advanceNode(active, -1368307567 * active.rampLength, 1912236938);
					remaining -= -1368307567 * active.rampLength;
					// With a null buffer and offset 0 nothing is written; a true result ends this
					// node's work for the block.
					if (this.mixer.renderVoiceFrame(active, null, 0, remaining, (byte) 24)) {
						break;
					}
				}
			}
			active = (ChannelNode) this.pending.advanceCursorForward();
		}
	}

	@Override
	protected void fillRange(int[] dest, int offset, int count) {
		// Same chunking as setSingle, but it writes into dest and moves writePos along with each
		// chunk.
		this.output.writeBlock(dest, offset, count);
		ChannelNode active = (ChannelNode) this.pending.peekFirstAndSetCursor();
		while (active != null) {
			if (!this.mixer.isVoiceFinished(active, -2043023691)) {
				int writePos = offset;
				int remaining = count;
				for (;;) {
					if (remaining <= -1368307567 * active.rampLength) {
						// end is writePos + remaining, the block's end, so a voice replaced inside
						// mixNodeLoop can fade out over the whole rest of the block.
						mixNodeLoop(active, dest, writePos, remaining, writePos + remaining, (short) 2359);
						active.rampLength -= remaining * 734754929;
						break;
					}
					mixNodeLoop(active, dest, writePos, (-1368307567 * active.rampLength), writePos + remaining, (short) 23109);
					// Both the write position and the count move past the part already mixed
					// before renderVoiceFrame fills the rest.
					writePos += -1368307567 * active.rampLength;
					remaining -= -1368307567 * active.rampLength;
					if (this.mixer.renderVoiceFrame(active, dest, writePos, remaining, (byte) -9)) {
						break;
					}
				}
			}
			active = (ChannelNode) this.pending.advanceCursorForward();
		}
	}

	@Override
	protected AudioNode duplicate() {
		// Continues from wherever the pending cursor now stands and skips nodes with no voice; it
		// returns null once the list runs out.
		try {
			ChannelNode ci;
			do {
				ci = (ChannelNode) this.pending.advanceCursorForward();
				if (null == ci)
					return null;
			} while (ci.voice == null);
			return ci.voice;
		} catch (RuntimeException runtimeexception) {
			throw Projectile.wrapException(runtimeexception, "fv.u(" + ')');
		}
	}

	@Override
	protected int getValue() {
		try {
			return 0;
		} catch (RuntimeException runtimeexception) {
			throw Projectile.wrapException(runtimeexception, "fv.j(" + ')');
		}
	}

	@Override
	protected void writeBlock(int[] dest, int offset, int count) {
		try {
			// Same flow as fillRange, but a RuntimeException is wrapped with a fixed tag before it
			// is rethrown.
			this.output.writeBlock(dest, offset, count);
			ChannelNode active = (ChannelNode) this.pending.peekFirstAndSetCursor();
			while (active != null) {
				if (!this.mixer.isVoiceFinished(active, -301854661)) {
					int writePos = offset;
					int remaining = count;
					for (;;) {
						if (remaining <= -1368307567 * active.rampLength) {
							mixNodeLoop(active, dest, writePos, remaining, writePos + remaining, (short) 28108);
							active.rampLength -= remaining * 734754929;
							break;
						}
						mixNodeLoop(active, dest, writePos, (-1368307567 * active.rampLength), writePos + remaining, (short) 8450);
						writePos += -1368307567 * active.rampLength;
						remaining -= -1368307567 * active.rampLength;
						if (this.mixer.renderVoiceFrame(active, dest, writePos, remaining, (byte) 0))
							break;
					}
				}
				active = (ChannelNode) this.pending.advanceCursorForward();
			}
		} catch (RuntimeException runtimeexception) {
			throw Projectile.wrapException(runtimeexception, "fv.o(" + ')');
		}
	}

	@Override
	protected void writeSingle(int consumed) {
		try {
			// Same flow as setSingle, with exceptions wrapped.
			this.output.writeSingle(consumed);
			ChannelNode active = (ChannelNode) this.pending.peekFirstAndSetCursor();
			while (active != null) {
				if (!this.mixer.isVoiceFinished(active, -2087475713)) {
					int remaining = consumed;
					for (;;) {
						if (remaining <= -1368307567 * active.rampLength) {
							advanceNode(active, remaining, 1912236938);
							active.rampLength -= remaining * 734754929;
							break;
						}
						advanceNode(active, -1368307567 * active.rampLength, 1912236938);
						remaining -= -1368307567 * active.rampLength;
						if (this.mixer.renderVoiceFrame(active, null, 0, remaining, (byte) 46))
							break;
					}
				}
				active = (ChannelNode) this.pending.advanceCursorForward();
			}
		} catch (RuntimeException runtimeexception) {
			throw Projectile.wrapException(runtimeexception, "fv.b(" + ')');
		}
	}

	/**
	 * Writes remaining samples of the node's voice, starting at offset, into dest. If the
	 * channel's bit-4 flag is set and the envelope is negative, it swaps in a new voice at each
	 * loop-phase wrap.
	 */
	void mixLoop(ChannelNode active, int[] dest, int offset, int remaining, int end) {
		if (0 != (this.mixer.channelFlags[-648711017 * active.channel] & 4) && -508693055 * active.envelopeValue < 0) {
			// Samples per phase step, from the channel pitch ratio divided by the scaled counter;
			// a zero quotient would make the divisions below throw.
			int frequency = this.mixer.channelPitchRatio[-648711017 * active.channel] / (-348186161 * ClientUtils.flagCounter);
			for (;;) {
				// Ceiling of the distance to the wrap at 1048576 over the step. For example, with
				// frequency 4096 and phase 1000, (1052671 - 1000) / 4096 = 256 samples.
				int stepSamples = (1048575 + frequency - active.loopPhase * 814652249) / frequency;
				if (stepSamples > remaining) {
					// The wrap is not reached in this block, so the phase simply moves on and no
					// swap happens.
					active.loopPhase += 1399979241 * (remaining * frequency);
					break;
				}
				active.voice.writeBlock(dest, offset, stepSamples);
				offset += stepSamples;
				remaining -= stepSamples;
				// Crossing the wrap takes 1048576 off, so the phase stays below 2^20.
				active.loopPhase += 1399979241 * (frequency * stepSamples - 1048576);
				// Fade length in samples, capped at 262144 / frequency; with frequency 4096 the
				// cap is 64.
				int maxVol = -348186161 * ClientUtils.flagCounter / 100;
				int ceiling = 262144 / frequency;
				if (ceiling < maxVol)
					maxVol = ceiling;
				ModelEffect prev = active.voice;
				// With no reverb the new voice starts at the old volume. Otherwise it starts
				// silent, and fadeTo brings it up to the old volume over maxVol samples.
				if (this.mixer.channelReverb[-648711017 * active.channel] == 0) {
					active.voice = ModelEffect.create(active.frame, prev.getRate(), prev.getVolume(), prev.getPan());
				} else {
					active.voice = ModelEffect.create(active.frame, prev.getRate(), 0, prev.getPan());
					this.mixer.applyVolume(active, active.instrument.pitchOffsets[1541472373 * active.key] < 0, (byte) -85);
					active.voice.fadeTo(maxVol, prev.getVolume());
				}
				// A negative pitch offset for this key makes the new voice loop.
				if (active.instrument.pitchOffsets[1541472373 * active.key] < 0)
					active.voice.setLoopCount(-1);
				prev.fadeOut(maxVol);
				// The old voice keeps writing to the end of the block, so its fade overlaps the
				// new voice.
				prev.writeBlock(dest, offset, end - offset);
				// If the old voice is still sounding after this block, output keeps it and runs it
				// first in later blocks.
				if (prev.isPlaying())
					this.output.addStream(prev);
			}
		}
		active.voice.writeBlock(dest, offset, remaining);
	}

	/**
	 * Advances the voice by window samples without writing. The voice is swapped only when mode
	 * equals 1912236938, which every caller here passes.
	 */
	void advanceNode(ChannelNode active, int window, int mode) {
		try {
			if ((this.mixer.channelFlags[-648711017 * active.channel] & 4) != 0) {
				if (mode != 1912236938) {
					return;
				}
				if (-508693055 * active.envelopeValue < 0) {
					int frequency = this.mixer.channelPitchRatio[active.channel * -648711017] / (-348186161 * ClientUtils.flagCounter);
					int stepSamples = (frequency + 1048575 - active.loopPhase * 814652249) / frequency;
					// The phase moves by the whole window and the mask wraps it, so this call
					// handles at most one wrap.
					active.loopPhase = (active.loopPhase * 814652249 + window * frequency & 1048575) * 1399979241;
					if (stepSamples <= window) {
						if (0 == this.mixer.channelReverb[-648711017 * active.channel]) {
							if (mode != 1912236938) {
								throw new IllegalStateException();
							}
							active.voice = ModelEffect.create(active.frame, active.voice.getRate(), active.voice.getVolume(), active.voice.getPan());
						} else {
							active.voice = ModelEffect.create(active.frame, active.voice.getRate(), 0, active.voice.getPan());
							this.mixer.applyVolume(active, active.instrument.pitchOffsets[1541472373 * active.key] < 0, (byte) -28);
						}
						if (active.instrument.pitchOffsets[1541472373 * active.key] < 0) {
							if (mode != 1912236938) {
								throw new IllegalStateException();
							}
							active.voice.setLoopCount(-1);
						}
						// Only the samples past the wrap are left for the new voice. For example,
						// with frequency 4096, phase 1000 and window 300: 256 ≤ 300, the phase
						// becomes 181224, and the window becomes 44.
						window = active.loopPhase * 814652249 / frequency;
					}
				}
			}
			// Advances whichever voice is current, old or newly created.
			active.voice.writeSingle(window);
		} catch (RuntimeException runtimeexception) {
			throw Projectile.wrapException(runtimeexception, "fv.i(" + ')');
		}
	}

	/**
	 * Writing form of the phase-wrap swap, like mixLoop. Every shown caller passes an extra
	 * greater than 2000, so the guard branches on extra are never taken from here.
	 */
	void mixNodeLoop(ChannelNode active, int[] dest, int offset, int remaining, int end, short extra) {
		try {
			if ((this.mixer.channelFlags[-648711017 * active.channel] & 4) != 0) {
				if (extra <= 2000)
					throw new IllegalStateException();
				if (-508693055 * active.envelopeValue < 0) {
					if (extra <= 2000) {
						return;
					}
					int frequency = this.mixer.channelPitchRatio[-648711017 * active.channel]
							/ (-348186161 * ClientUtils.flagCounter);
					for (;;) {
						int stepSamples = (1048575 + frequency - active.loopPhase * 814652249) / frequency;

						if (stepSamples > remaining) {
							if (extra <= 2000) {
								throw new IllegalStateException();
							}
							active.loopPhase += 1399979241 * (remaining * frequency);
							break;
						}

						active.voice.writeBlock(dest, offset, stepSamples);
						offset += stepSamples;
						remaining -= stepSamples;
						active.loopPhase += 1399979241 * (frequency * stepSamples - 1048576);
						int maxVol = -348186161 * ClientUtils.flagCounter / 100;
						int ceiling = 262144 / frequency;
						if (ceiling < maxVol) {
							if (extra <= 2000) {
								throw new IllegalStateException();
							}
							maxVol = ceiling;
						}
						ModelEffect prev = active.voice;
						if (this.mixer.channelReverb[-648711017 * active.channel] == 0) {
							if (extra <= 2000) {
								throw new IllegalStateException();
							}
							active.voice = ModelEffect.create(active.frame, prev.getRate(), prev.getVolume(), prev.getPan());
						} else {
							active.voice = ModelEffect.create(active.frame, prev.getRate(), 0, prev.getPan());
							this.mixer.applyVolume(active, active.instrument.pitchOffsets[1541472373 * active.key] < 0, (byte) -90);
							active.voice.fadeTo(maxVol, prev.getVolume());
						}
						if (active.instrument.pitchOffsets[1541472373 * active.key] < 0) {
							if (extra <= 2000) {
								return;
							}
							active.voice.setLoopCount(-1);
						}
						prev.fadeOut(maxVol);
						prev.writeBlock(dest, offset, end - offset);
						if (prev.isPlaying()) {
							if (extra <= 2000) {
								throw new IllegalStateException();
							}
							this.output.addStream(prev);
						}
					}
				}
			}
			// After the swaps, or when there are none, the current voice writes what is left of
			// this chunk.
			active.voice.writeBlock(dest, offset, remaining);
		} catch (RuntimeException runtimeexception) {
			throw Projectile.wrapException(runtimeexception, "fv.g(" + ')');
		}
	}

	@Override
	protected AudioNode copyNode() {
		// Starts the pending cursor at the head. If the head has no voice, duplicate searches
		// onward from it.
		ChannelNode active = (ChannelNode) this.pending.peekFirstAndSetCursor();
		if (null == active)
			return null;
		if (null != active.voice)
			return active.voice;
		return duplicate();
	}

	@Override
	protected AudioNode getFirst() {
		ChannelNode active = (ChannelNode) this.pending.peekFirstAndSetCursor();
		if (null == active)
			return null;
		if (null != active.voice)
			return active.voice;
		return duplicate();
	}

	/**
	 * No node is created here; callers fill pending.
	 */
	SoundChannel(SoundSynthesizer soundSynthesizer) {
		try {
			this.mixer = soundSynthesizer;
		} catch (RuntimeException runtimeexception) {
			throw Projectile.wrapException(runtimeexception, "fv.<init>(" + ')');
		}
	}

	@Override
	protected int getLength() {
		return 0;
	}

	@Override
	protected int getCount() {
		return 0;
	}

	@Override
	protected int getOffset() {
		return 0;
	}

	/**
	 * Follows the same wrap-and-crossfade steps as mixLoop, using the multipliers, divisors and
	 * constants written in this method.
	 */
	void mixLoopAlt(ChannelNode currentNode, int[] outputBuffer, int writeOffset, int remainingSamples, int endOffset) {
		if ((0 != (this.mixer.channelFlags[-648711017 * currentNode.channel] & 4)) && 1184697429 * currentNode.envelopeValue < 0) {
			int periodLength = this.mixer.channelPitchRatio[-1145899618 * currentNode.channel]
					/ (-348186161 * ClientUtils.flagCounter);

			for (;;) {
				// Samples until the phase wraps, computed from this method's phase multiplier.
				int samplesUntilLoop = (1048575 + periodLength - 1445233160 * currentNode.loopPhase) / periodLength;

				if (samplesUntilLoop > remainingSamples) {
					currentNode.loopPhase += -631332666 * (remainingSamples * periodLength);
					break;
				}

				currentNode.voice.writeBlock(outputBuffer, writeOffset, samplesUntilLoop);
				writeOffset += samplesUntilLoop;
				remainingSamples -= samplesUntilLoop;
				currentNode.loopPhase += -475715594 * (samplesUntilLoop * periodLength - 1048576);

				int maxSamples = -1790096409 * ClientUtils.flagCounter / -1851406669;
				int maxAllowed = 1818470917 / periodLength;

				if (maxAllowed < maxSamples)
					maxSamples = maxAllowed;

				ModelEffect oldSource = currentNode.voice;

				if (this.mixer.channelReverb[-680250227 * currentNode.channel] == 0) {
					currentNode.voice = ModelEffect.create(currentNode.frame, oldSource.getRate(), oldSource.getVolume(), oldSource.getPan());
				} else {
					currentNode.voice = ModelEffect.create(currentNode.frame, oldSource.getRate(), 0, oldSource.getPan());

					boolean panLeft = currentNode.instrument.pitchOffsets[298608742 * currentNode.key] < 0;
					this.mixer.applyVolume(currentNode, panLeft, (byte) -30);

					currentNode.voice.fadeTo(maxSamples, oldSource.getVolume());
				}

				if (currentNode.instrument.pitchOffsets[1541472373 * currentNode.key] < 0)
					currentNode.voice.setLoopCount(-1);

				oldSource.fadeOut(maxSamples);
				oldSource.writeBlock(outputBuffer, writeOffset, endOffset - writeOffset);

				// A still-playing old stream is handed to output, as in mixLoop.
				if (oldSource.isPlaying())
					output.addStream(oldSource);
			}
		}

		currentNode.voice.writeBlock(outputBuffer, writeOffset, remainingSamples);
	}

	@Override
	protected AudioNode getPrevious() {
		// Same head-first lookup as copyNode; it moves the cursor.
		ChannelNode ci = (ChannelNode) this.pending.peekFirstAndSetCursor();
		if (null == ci)
			return null;
		if (null != ci.voice)
			return ci.voice;
		else
			return duplicate();
	}

	@Override
	protected void readInto(int[] buffer, int offset, int length) {
		// Same per-node chunking as fillRange; mixNodeLoop gets the chunk end as its end bound.
		this.output.writeBlock(buffer, offset, length);
		for (ChannelNode ci = (ChannelNode) this.pending.peekFirstAndSetCursor(); ci != null; ci = (ChannelNode) this.pending
				.advanceCursorForward())
			if (!this.mixer.isVoiceFinished(ci, -1752235584)) {
				int localOffset = offset;
				int localLength = length;
				for (;;) {
					if (localLength <= -1368307567 * ci.rampLength) {
						mixNodeLoop(ci, buffer, localOffset, localLength, localOffset + localLength, (short) 20267);
						ci.rampLength -= localLength * 734754929;
						break;
					}
					mixNodeLoop(ci, buffer, localOffset, (-1368307567 * ci.rampLength), localOffset + localLength,
							(short) 4772);
					localOffset += -1368307567 * ci.rampLength;
					localLength -= -1368307567 * ci.rampLength;
					if (this.mixer.renderVoiceFrame(ci, buffer, localOffset, localLength, (byte) 9))
						break;
				}
			}
	}

	@Override
	protected void setValue(int consumed) {
		// Non-writing advance matching setSingle, for callers of setValue.
		this.output.writeSingle(consumed);
		ChannelNode active = (ChannelNode) this.pending.peekFirstAndSetCursor();
		while (active != null) {
			if (!this.mixer.isVoiceFinished(active, -970163676)) {
				int remaining = consumed;
				for (;;) {
					if (remaining <= -1368307567 * active.rampLength) {
						advanceNode(active, remaining, 1912236938);
						active.rampLength -= remaining * 734754929;
						break;
					}
					advanceNode(active, -1368307567 * active.rampLength, 1912236938);
					remaining -= -1368307567 * active.rampLength;
					if (this.mixer.renderVoiceFrame(active, null, 0, remaining, (byte) 19))
						break;
				}
			}
			active = (ChannelNode) this.pending.advanceCursorForward();
		}
	}

	@Override
	protected void fillArray(int[] buffer, int offset, int count) {
		// Another entry point with the same chunked mixing as readInto.
		this.output.writeBlock(buffer, offset, count);
		for (ChannelNode ci = (ChannelNode) this.pending.peekFirstAndSetCursor(); ci != null; ci = (ChannelNode) this.pending
				.advanceCursorForward())
			if (!this.mixer.isVoiceFinished(ci, -703987179)) {
				int localOffset = offset;
				int localCount = count;
				for (;;) {
					if (localCount <= -1368307567 * ci.rampLength) {
						mixNodeLoop(ci, buffer, localOffset, localCount, localOffset + localCount, (short) 28615);
						ci.rampLength -= localCount * 734754929;
						break;
					}
					mixNodeLoop(ci, buffer, localOffset, -1368307567 * ci.rampLength, localOffset + localCount, (short) 32097);
					localOffset += -1368307567 * ci.rampLength;
					localCount -= -1368307567 * ci.rampLength;
					if (this.mixer.renderVoiceFrame(ci, buffer, localOffset, localCount, (byte) 11))
						break;
				}
			}
	}

	@Override
	protected AudioNode createChild() {
		try {
			// Head-first lookup with exceptions wrapped; a missing voice hands over to duplicate.
			ChannelNode active = (ChannelNode) this.pending.peekFirstAndSetCursor();
			if (null == active)
				return null;
			if (null != active.voice)
				return active.voice;
			return duplicate();
		} catch (RuntimeException runtimeexception) {
			throw Projectile.wrapException(runtimeexception, "fv.m(" + ')');
		}
	}

	/**
	 * Same steps as mixLoop, written with descriptive local names.
	 */
	void mixLoopAlt2(ChannelNode currentNode, int[] outputBuffer, int writeOffset, int remainingSamples,
			int endOffset) {
		if (0 != (this.mixer.channelFlags[-648711017 * currentNode.channel] & 4)
				&& -508693055 * currentNode.envelopeValue < 0) {
			int periodLength = this.mixer.channelPitchRatio[-648711017 * currentNode.channel]
					/ (-348186161 * ClientUtils.flagCounter);

			for (;;) {
				int samplesUntilLoop = (1048575 + periodLength - 814652249 * currentNode.loopPhase) / periodLength;
				if (samplesUntilLoop > remainingSamples) {

					currentNode.loopPhase += 1399979241 * (remainingSamples * periodLength);
					break;
				}

				currentNode.voice.writeBlock(outputBuffer, writeOffset, samplesUntilLoop);
				writeOffset += samplesUntilLoop;
				remainingSamples -= samplesUntilLoop;

				currentNode.loopPhase += 1399979241 * (samplesUntilLoop * periodLength - 1048576);
				int maxSamples = -348186161 * ClientUtils.flagCounter / 100;
				int maxAllowed = 262144 / periodLength;

				if (maxAllowed < maxSamples)
					maxSamples = maxAllowed;

				ModelEffect currentSource = currentNode.voice;
				if (this.mixer.channelReverb[-648711017 * currentNode.channel] == 0) {
					// Recreate the stream keeping the old volume
					currentNode.voice = ModelEffect.create(currentNode.frame, currentSource.getRate(), currentSource.getVolume(),
							currentSource.getPan());
				} else {
					// Recreate the stream at zero volume and fade it in
					currentNode.voice = ModelEffect.create(currentNode.frame, currentSource.getRate(), 0, currentSource.getPan());

					// Looping keys get applyVolume with true before the fade-in starts.
					boolean panLeft = currentNode.instrument.pitchOffsets[1541472373 * currentNode.key] < 0;
					this.mixer.applyVolume(currentNode, panLeft, (byte) -125);

					currentNode.voice.fadeTo(maxSamples, currentSource.getVolume());
				}

				if (currentNode.instrument.pitchOffsets[1541472373 * currentNode.key] < 0)
					currentNode.voice.setLoopCount(-1);

				currentSource.fadeOut(maxSamples);
				currentSource.writeBlock(outputBuffer, writeOffset, endOffset - writeOffset);

				if (currentSource.isPlaying())
					this.output.addStream(currentSource);
			}
		}

		// Render final remaining samples
		currentNode.voice.writeBlock(outputBuffer, writeOffset, remainingSamples);
	}

	@Override
	protected AudioNode getLast() {
		ChannelNode ci;
		do {
			// Unlike getFirst, this does not reset the cursor. It returns the voice of the next
			// node that has one after the current position, or null at the end.
			ci = (ChannelNode) this.pending.advanceCursorForward();
			if (null == ci)
				return null;
		} while (ci.voice == null);
		return ci.voice;
	}
}
