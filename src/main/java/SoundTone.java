import java.util.Random;

/**
 * One tone of a synthesised sound effect. A waveform follows a pitch and a volume envelope, with
 * optional vibrato (pitch wobble), tremolo (volume wobble) and gating (on/off pulses), up to five
 * harmonics, an echo and a pole filter. Times are in ms; pitches are in Hz; waveform phases run
 * over 32768 steps per cycle.
 */
public class SoundTone {

    /** Random +-1 values, one cycle of the noise waveform. */
    static int[] noise = new int[32768];
    /** One sine cycle scaled to +-16384. */
    static int[] sine = new int[32768];
    static int[] samples = new int[22050 * 10];

    Envelope pitch;
    Envelope volume;
    Envelope vibratoRate;
    Envelope vibratoDepth;
    Envelope tremoloRate;
    Envelope tremoloDepth;
    Envelope gateOff;
    Envelope gateOn;
    /** Harmonic volumes in percent (0 ends the list), pitch offsets in tenths of a semitone, delays in ms. */
    int[] harmonicVolumes = new int[5];
    int[] harmonicSemitones = new int[5];
    int[] harmonicDelays = new int[5];
    int reverbDelay;
    int reverbVolume = 100;
    int duration = 500;
    int delay;
    SoundFilter filter;
    Envelope filterEnvelope;

    static {
        Random random = new Random(0L);
        for (int i = 0; i < 32768; i++) {
            noise[i] = (random.nextInt() & 2) - 1;
            sine[i] = (int) (Math.sin(i / 5215.1903) * 16384.0);
        }
    }

    /**
     * Layout: pitch and volume envelopes (form byte, start and end ints, points); then three
     * optional pairs (vibrato, tremolo, gate), each present when its first byte is non-zero;
     * then harmonics as (volume smart, semitone signed smart, delay smart) until a zero volume;
     * then echo delay and volume smarts, duration and delay shorts, and the filter with its
     * envelope.
     */
    final void decode(PacketBuffer buffer) {
        pitch = new Envelope();
        pitch.readHeader(buffer);
        volume = new Envelope();
        volume.readHeader(buffer);
        if (buffer.readUnsignedByte(2) != 0) {
            buffer.offset -= 2061632971;
            vibratoRate = new Envelope();
            vibratoRate.readHeader(buffer);
            vibratoDepth = new Envelope();
            vibratoDepth.readHeader(buffer);
        }
        if (buffer.readUnsignedByte(2) != 0) {
            buffer.offset -= 2061632971;
            tremoloRate = new Envelope();
            tremoloRate.readHeader(buffer);
            tremoloDepth = new Envelope();
            tremoloDepth.readHeader(buffer);
        }
        if (buffer.readUnsignedByte(2) != 0) {
            buffer.offset -= 2061632971;
            gateOff = new Envelope();
            gateOff.readHeader(buffer);
            gateOn = new Envelope();
            gateOn.readHeader(buffer);
        }
        // The list ends with a zero volume; up to five harmonics are kept.
        for (int h = 0; ; h++) {
            int vol = buffer.readSmartUnsigned2((byte) 0);
            if (vol == 0) {
                break;
            }
            int semitone = buffer.readSmartSigned();
            int harmonicDelay = buffer.readSmartUnsigned2((byte) 0);
            if (h < 5) {
                harmonicVolumes[h] = vol;
                harmonicSemitones[h] = semitone;
                harmonicDelays[h] = harmonicDelay;
            }
        }
        reverbDelay = buffer.readSmartUnsigned2((byte) 0);
        reverbVolume = buffer.readSmartUnsigned2((byte) 0);
        duration = buffer.readUnsignedShort(0);
        delay = buffer.readUnsignedShort(0);
        filter = new SoundFilter();
        filterEnvelope = new Envelope();
        filter.readEnvelopeAlpha(buffer, filterEnvelope);
    }

    /**
     * Value of a waveform at a phase (32768 steps a cycle) for an amplitude: form 1 square,
     * 2 sine, 3 sawtooth, 4 noise; anything else is silent.
     */
    static int wave(int form, int amplitude, int phase) {
        if (form == 1) {
            return (phase & 32767) < 16384 ? amplitude : -amplitude;
        }
        if (form == 2) {
            return sine[phase & 32767] * amplitude >> 14;
        }
        if (form == 3) {
            return ((phase & 32767) * amplitude >> 14) - amplitude;
        }
        if (form == 4) {
            return noise[phase / 2607 & 32767] * amplitude;
        }
        return 0;
    }

    /** Level of an envelope's next sample, mapped from 0..65536 onto its start..end range. */
    static int level(Envelope env, int count) {
        return env.decay + (int) ((long) (env.sustain - env.decay) * env.next(count) >> 16);
    }

    /**
     * Renders count samples covering ms milliseconds (16-bit range, before mixing). The returned
     * array is shared and overwritten by the next call.
     */
    final int[] synthesize(int count, int ms) {
        if (count > samples.length) {
            samples = new int[count];
        }
        java.util.Arrays.fill(samples, 0, count, 0);
        if (ms < 10) {
            return samples;
        }
        double perMs = count / (double) ms;
        pitch.reset();
        volume.reset();
        int vibratoPhase = 0;
        int tremoloPhase = 0;
        if (vibratoRate != null) {
            vibratoRate.reset();
            vibratoDepth.reset();
        }
        if (tremoloRate != null) {
            tremoloRate.reset();
            tremoloDepth.reset();
        }
        int[] phases = new int[5];
        int[] starts = new int[5];
        double[] ratios = new double[5];
        int[] amplitudes = new int[5];
        for (int h = 0; h < 5; h++) {
            if (harmonicVolumes[h] != 0) {
                starts[h] = (int) (harmonicDelays[h] * perMs);
                amplitudes[h] = (harmonicVolumes[h] << 14) / 100;
                ratios[h] = Math.pow(1.0057929410678534, harmonicSemitones[h]);
            }
        }
        for (int i = 0; i < count; i++) {
            int hz = level(pitch, count);
            int amp = level(volume, count);
            if (vibratoRate != null) {
                int rate = level(vibratoRate, count);
                int depth = level(vibratoDepth, count);
                hz += wave(vibratoRate.attack, depth, vibratoPhase) >> 1;
                vibratoPhase += (int) (rate * 32.768 / perMs);
            }
            if (tremoloRate != null) {
                int rate = level(tremoloRate, count);
                int depth = level(tremoloDepth, count);
                amp = amp * ((wave(tremoloRate.attack, depth, tremoloPhase) >> 1) + 32768) >> 15;
                tremoloPhase += (int) (rate * 32.768 / perMs);
            }
            for (int h = 0; h < 5; h++) {
                if (harmonicVolumes[h] != 0 && i >= starts[h]) {
                    samples[i] += wave(pitch.attack, amp * amplitudes[h] >> 15, phases[h]);
                    phases[h] += (int) (hz * ratios[h] * 32.768 / perMs);
                }
            }
        }
        if (gateOff != null) {
            gateOff.reset();
            gateOn.reset();
            boolean open = false;
            int switchAt = 0;
            for (int i = 0; i < count; i++) {
                int off = level(gateOff, count);
                int on = level(gateOn, count);
                if (i >= switchAt) {
                    open = !open;
                    // the open span lasts "on" ms and the closed span "off" ms (at least one sample)
                    switchAt = i + Math.max(1, (int) ((open ? on : off) * perMs));
                }
                if (!open) {
                    samples[i] = 0;
                }
            }
        }
        if (reverbDelay > 0 && reverbVolume > 0) {
            for (int i = (int) (reverbDelay * perMs); i < count; i++) {
                samples[i] += samples[i - (int) (reverbDelay * perMs)] * reverbVolume / 100;
            }
        }
        if (filter != null && (filter.sectionCount[0] > 0 || filter.sectionCount[1] > 0)) {
            applyFilter(count);
        }
        for (int i = 0; i < count; i++) {
            if (samples[i] < -32768) {
                samples[i] = -32768;
            } else if (samples[i] > 32767) {
                samples[i] = 32767;
            }
        }
        return samples;
    }

    /**
     * Runs the pole filter over the samples: y[n] = gain x[n] + sum a[k] x[n-1-k] - sum b[k] y[n-1-k],
     * with a from filter set 0 and b from set 1 (16.16 fixed), refreshed every 128 samples from the
     * filter envelope.
     */
    final void applyFilter(int count) {
        filterEnvelope.reset();
        int[] in = new int[count];
        System.arraycopy(samples, 0, in, 0, count);
        int zeros = 0;
        int poles = 0;
        for (int i = 0; i < count; i++) {
            int t = filterEnvelope.next(count + 1);
            if ((i & 127) == 0) {
                zeros = filter.updateCoefficients(0, t / 65536.0F);
                poles = filter.updateCoefficients(1, t / 65536.0F);
            }
            long acc = (long) in[i] * SoundFilter.gainFixed;
            for (int k = 0; k < zeros && i - 1 - k >= 0; k++) {
                acc += (long) in[i - 1 - k] * SoundFilter.scratchCoeffs[0][k];
            }
            for (int k = 0; k < poles && i - 1 - k >= 0; k++) {
                acc -= (long) samples[i - 1 - k] * SoundFilter.scratchCoeffs[1][k];
            }
            samples[i] = (int) (acc >> 16);
        }
    }
}
