/**
 * One playing note of the MIDI synthesizer (SoundSynthesizer), queued in its voice mixer
 * (SoundChannel). Integer fields are kept multiplied, as their users read and write them.
 */
public class ChannelNode extends LinkNode2 {
	SoundInstrument instrument;
	/** The note's raw sound and the stream playing it. */
	FrameDescriptor frame;
	ModelEffect voice;
	/** The note's per-key synthesis parameters (envelopes, vibrato). */
	InstrumentSegment state;
	int channel;
	int key;
	int slot;
	int pan;
	int scaleBase;
	int position;
	int rateBase;
	int rateFactor;
	int pitchAccum;
	int volumeLevel;
	int volumeIndex;
	int gainIndex;
	int envelopeValue;
	int decayCounter;
	int rampLength;
	int phase;
	/** Phase of the retrigger cycle of channels with flag 4 (see SoundChannel). */
	int loopPhase;
	int flag;

	/** Drops the note's references once it has stopped; the integers keep their values. */
	void finish(byte guard) {
		instrument = null;
		frame = null;
		state = null;
		voice = null;
	}
}
