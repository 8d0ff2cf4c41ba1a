/**
 * Holds a two-voice filter description read from a PacketBuffer and turns it into polynomial
 * coefficients for a moment t between a start state and an end state. A decode method fills
 * stageCounts, volumeRange and the start and end frequency and amplitude tables.
 * computeCoefficients or updateCoefficients then interpolates those tables at t, multiplies each
 * stage's second-order section into one polynomial, and writes float and 16.16 fixed-point results
 * into static arrays. Because coefficients, fixedCoefficients, gainScale and gainFixed are static,
 * every instance shares them and each call overwrites the previous result, so a caller must read
 * them before the next computation.
 */
public class ToneFilter {
    // Two voices of up to four cascaded second-order stages each; every stage keeps
    // a start and an end frequency and amplitude, interpolated by t.
    static final int stageCount = 4;
    static final float maxScale = 8.0F;
    /**
     * Indexed [voice][0 for start, 1 for end][stage]; raw unsigned 16-bit values from the buffer,
     * turned into octaves above baseFrequency by multiplying by 1/8192.
     */
    int[][][] frequencies;
    /**
     * Linear gain for voice 0 at the last t computed; written only when voice 0 is processed, and
     * used to scale voice 0's coefficients.
     */
    static float gainScale;
    /**
     * Same [voice][start/end][stage] layout as frequencies; each raw value times 0.0015258789
     * gives the decibel figure used by the attenuation methods.
     */
    int[][][] amplitudes;
    /**
     * Static and shared by all instances: one row per voice holding two coefficients per stage,
     * overwritten by every coefficient computation.
     */
    static float[][] coefficients = new float[2][8];
    /**
     * Each float coefficient times 65536, truncated to int, as a 16.16 fixed-point copy.
     */
    static int[][] fixedCoefficients = new int[2][8];
    /**
     * Stages per voice, taken from the high and low nibbles of the first decoded byte; zero until
     * a decode runs.
     */
    int[] stageCounts = new int[2];
    /**
     * Start and end volume as raw unsigned shorts; both are zeroed when the decoded stage byte is
     * zero.
     */
    int[] volumeRange;
    static final float maxLevel = 100.0F;
    /**
     * gainScale times 65536, truncated, so a gain of 1.0 gives 65536.
     */
    static int gainFixed;
    static final float baseFrequency = 32.703197F;

    /**
     * Returns how many coefficients the voice now has, which is twice its stage count. It returns
     * 0 when the voice has no stages, and its coefficient rows then keep whatever an earlier call
     * left. Each stage is the section 1 + term1·z^-1 + term2·z^-2, with term1 = -2·r·cos(w) and
     * term2 = r². The row holds the non-leading terms of the product of all sections, with the
     * leading 1 implied.
     */
    int computeCoefficients(int voice, float t) {
        // Gain is refreshed for voice 0 before the stage check, so it updates even when voice 0
        // has no stages. The interpolated volume times 0.0030517578/20 is used as a power of 0.1:
        // volume 0 gives gain 1.0, and about 6554 gives an exponent near 1 and a gain near 0.1.
        if (voice == 0) {
            gainScale = (float) Math.pow(0.1D, ((float) volumeRange[0] + t * (float) (volumeRange[1] - volumeRange[0])) * 0.0030517578F / 20.0F);
            gainFixed = (int) (gainScale * 65536.0F);
        }
        if (stageCounts[voice] == 0) {
            return 0;
        } else {
            // The first stage seeds the row directly: with r = 0.9 and w = 0 the row becomes
            // [-1.8, 0.81].
            float firstAtten = attenuation(voice, 0, t);
            coefficients[voice][0] = -2.0F * firstAtten * (float) Math.cos((double) angularFrequency(voice, 0, t));
            coefficients[voice][1] = firstAtten * firstAtten;
            for (int stage = 1; stage < stageCounts[voice]; stage++) {
                float atten = attenuation(voice, stage, t);
                float term1 = -2.0F * atten * (float) Math.cos((double) angularFrequency(voice, stage, t));
                float term2 = atten * atten;
                // Multiplying by the next section extends the polynomial by two terms. The two new
                // top entries are written first because they read only older, lower entries.
                coefficients[voice][stage * 2 + 1] = coefficients[voice][stage * 2 - 1] * term2;
                coefficients[voice][stage * 2] = coefficients[voice][stage * 2 - 1] * term1 + coefficients[voice][stage * 2 - 2] * term2;
                // Running from high to low index lets each entry read k-1 and k-2 before this pass
                // updates them; the opposite order would mix new values into the sums.
                for (int k = stage * 2 - 1; k >= 2; k--) {
                    coefficients[voice][k] += coefficients[voice][k - 1] * term1 + coefficients[voice][k - 2] * term2;
                }
                // Indices 1 and 0 are done separately because the implied leading 1 supplies their
                // term2 and term1 parts. For a prior row [a0, a1] times [b1, b2] the result is
                // [a0+b1, a1+a0·b1+b2, a0·b2+a1·b1, a1·b2].
                coefficients[voice][1] += coefficients[voice][0] * term1 + term2;
                coefficients[voice][0] += term1;
            }
            // Only voice 0's coefficients carry the gain; voice 1's stay unscaled.
            if (voice == 0) {
                for (int band = 0; band < stageCounts[0] * 2; band++) {
                    coefficients[0][band] *= gainScale;
                }
            }
            // Fixed-point copies truncate toward zero, so 0.5 becomes 32768 and -1.8 becomes
            // -117964.
            for (int band = 0; band < stageCounts[voice] * 2; band++) {
                fixedCoefficients[voice][band] = (int) (coefficients[voice][band] * 65536.0F);
            }
            return stageCounts[voice] * 2;
        }
    }

    /**
     * Interpolates the stage amplitude at t and converts it to r = 1 - 10^(-dB/20): raw 0 gives 0,
     * and raw 13107 gives about 20 dB and r ≈ 0.9.
     */
    float attenuation(int voice, int stage, float t) {
        float amplitudeDb = (float) amplitudes[voice][0][stage] + t * (float) (amplitudes[voice][1][stage] - amplitudes[voice][0][stage]);
        amplitudeDb *= 0.0015258789F;
        return 1.0F - (float) Math.pow(10.0D, (double) (-amplitudeDb / 20.0F));
    }

    /**
     * Maps octaves above baseFrequency to radians: 0 gives about 0.00932, and each added octave
     * doubles the result.
     */
    static float octaveToRadians(float octaveValue) {
        return baseFrequency * (float) Math.pow(2.0D, (double) octaveValue) * 3.1415927F / 11025.0F;
    }

    /**
     * Interpolates the raw frequency at t: a start of 0 and an end of 16384 at t = 0.5 give 8192,
     * which is one octave, or about 0.01864 radians.
     */
    float angularFrequency(int voice, int stage, float t) {
        float octaveValue = (float) frequencies[voice][0][stage] + t * (float) (frequencies[voice][1][stage] - frequencies[voice][0][stage]);
        octaveValue *= 0.00012207031F;
        return octaveToRadians(octaveValue);
    }

    /**
     * Gives the same result as angularFrequency.
     */
    float scaledFrequency(int voice, int stage, float t) {
        float octaveValue = (float) frequencies[voice][0][stage] + t * (float) (frequencies[voice][1][stage] - frequencies[voice][0][stage]);
        octaveValue *= 0.00012207031F;
        return octaveToRadians(octaveValue);
    }

    /**
     * Byte order: a stage byte, then only if it is nonzero the start volume, end volume, mask
     * byte, start pairs for voice 0 then voice 1, end pairs for flagged stages, and last whatever
     * callback.decode reads. A stage byte of 0x21 gives voice 0 two stages and voice 1 one.
     */
    final void decodeFilter(PacketBuffer buf, FilterCallback callback) {
        int bands = buf.readUnsignedByte(-1780789622);
        stageCounts[0] = bands >> 4;
        // A nibble can reach 15, while the stage tables hold four entries and the coefficient rows
        // eight, so valid input keeps each count at four or less.
        stageCounts[1] = bands & 15;
        if (bands != 0) {
            volumeRange[0] = buf.readUnsignedShort(2020682707);
            volumeRange[1] = buf.readUnsignedShort(836825932);
            int activeBands = buf.readUnsignedByte(-1851667552);
            int i;
            int k;
            for (i = 0; i < 2; i++) {
                for (k = 0; k < stageCounts[i]; k++) {
                    frequencies[i][0][k] = buf.readUnsignedShort(1397331722);
                    amplitudes[i][0][k] = buf.readUnsignedShort(1419161629);
                }
            }
            for (i = 0; i < 2; i++) {
                for (k = 0; k < stageCounts[i]; k++) {
                    // Mask bit i·4 + k marks stage k of voice i as having its own end values; for
                    // voice 1 stage 2 that is bit 6, value 64. Unmarked stages copy their start
                    // values, so interpolation at any t returns the start.
                    if ((activeBands & 1 << i * 4 << k) != 0) {
                        frequencies[i][1][k] = buf.readUnsignedShort(1523014925);
                        amplitudes[i][1][k] = buf.readUnsignedShort(1641905015);
                    } else {
                        frequencies[i][1][k] = frequencies[i][0][k];
                        amplitudes[i][1][k] = amplitudes[i][0][k];
                    }
                }
            }
            // The callback reads further bytes from the same buffer only when something changes
            // over time, meaning a nonzero mask or differing start and end volumes. It must run
            // after the tables so its reads begin where theirs end.
            if (activeBands != 0 || volumeRange[1] != volumeRange[0]) {
                callback.decode(buf);
            }
        } else {
            // With no stages only the volume is reset; the frequency and amplitude tables keep
            // values from any earlier decode, and just one byte is consumed.
            volumeRange[1] = 0;
            volumeRange[0] = 0;
        }
    }

    /**
     * Gives the same result as attenuation.
     */
    float updateCoefficientsUnused(int voice, int stage, float t) {
        float amplitudeDb = (float) amplitudes[voice][0][stage] + t * (float) (amplitudes[voice][1][stage] - amplitudes[voice][0][stage]);
        amplitudeDb *= 0.0015258789F;
        return 1.0F - (float) Math.pow(10.0D, (double) (-amplitudeDb / 20.0F));
    }

    /**
     * Gives the same result as attenuation.
     */
    float channelAttenuation(int voice, int stage, float t) {
        float amplitudeDb = (float) amplitudes[voice][0][stage] + t * (float) (amplitudes[voice][1][stage] - amplitudes[voice][0][stage]);
        amplitudeDb *= 0.0015258789F;
        return 1.0F - (float) Math.pow(10.0D, (double) (-amplitudeDb / 20.0F));
    }

    /**
     * Allocates the per-instance tables as [voice][start/end][stage], with four stages per voice,
     * plus the start and end volume pair.
     */
    ToneFilter() {
        frequencies = new int[2][2][4];
        amplitudes = new int[2][2][4];
        volumeRange = new int[2];
    }

    /**
     * Same mapping as octaveToRadians.
     */
    static float octaveToRadiansScaled(float octaveValue) {
        return baseFrequency * (float) Math.pow(2.0D, (double) octaveValue) * 3.1415927F / 11025.0F;
    }

    /**
     * Gives the same result as attenuation, with band as the stage index.
     */
    float bandAttenuation(int voice, int band, float t) {
        float amplitudeDb = (float) amplitudes[voice][0][band] + t * (float) (amplitudes[voice][1][band] - amplitudes[voice][0][band]);
        amplitudeDb *= 0.0015258789F;
        return 1.0F - (float) Math.pow(10.0D, (double) (-amplitudeDb / 20.0F));
    }

    /**
     * Gives the same result as angularFrequency, with band as the stage index.
     */
    float bandFrequency(int voice, int band, float t) {
        float octaveValue = (float) frequencies[voice][0][band] + t * (float) (frequencies[voice][1][band] - frequencies[voice][0][band]);
        octaveValue *= 0.00012207031F;
        return octaveToRadians(octaveValue);
    }

    /**
     * Same mapping as octaveToRadians.
     */
    static float octaveToRadiansAlt(float octaveValue) {
        return baseFrequency * (float) Math.pow(2.0D, (double) octaveValue) * 3.1415927F / 11025.0F;
    }

    /**
     * Gives the same result as angularFrequency.
     */
    float bandFrequencyAlt(int voice, int band, float t) {
        float octaveValue = (float) frequencies[voice][0][band] + t * (float) (frequencies[voice][1][band] - frequencies[voice][0][band]);
        octaveValue *= 0.00012207031F;
        return octaveToRadians(octaveValue);
    }

    /**
     * Performs the same steps as computeCoefficients, with the same return value and the same
     * writes to the shared static arrays.
     */
    int updateCoefficients(int voice, float t) {
        if (voice == 0) {
            gainScale = (float) Math.pow(0.1D, ((float) volumeRange[0] + t * (float) (volumeRange[1] - volumeRange[0])) * 0.0030517578F / 20.0F);
            gainFixed = (int) (gainScale * 65536.0F);
        }
        if (stageCounts[voice] == 0) {
            return 0;
        }
        float firstAtten = attenuation(voice, 0, t);
        coefficients[voice][0] = -2.0F * firstAtten * (float) Math.cos((double) angularFrequency(voice, 0, t));
        coefficients[voice][1] = firstAtten * firstAtten;
        for (int stage = 1; stage < stageCounts[voice]; stage++) {
            float atten = attenuation(voice, stage, t);
            float term1 = -2.0F * atten * (float) Math.cos((double) angularFrequency(voice, stage, t));
            float term2 = atten * atten;
            coefficients[voice][stage * 2 + 1] = coefficients[voice][stage * 2 - 1] * term2;
            coefficients[voice][stage * 2] = coefficients[voice][stage * 2 - 1] * term1 + coefficients[voice][stage * 2 - 2] * term2;
            for (int k = stage * 2 - 1; k >= 2; k--) {
                coefficients[voice][k] += coefficients[voice][k - 1] * term1 + coefficients[voice][k - 2] * term2;
            }
            coefficients[voice][1] += coefficients[voice][0] * term1 + term2;
            coefficients[voice][0] += term1;
        }
        if (voice == 0) {
            for (int band = 0; band < stageCounts[0] * 2; band++) {
                coefficients[0][band] *= gainScale;
            }
        }
        for (int band = 0; band < stageCounts[voice] * 2; band++) {
            fixedCoefficients[voice][band] = (int) (coefficients[voice][band] * 65536.0F);
        }
        return stageCounts[voice] * 2;
    }

    /**
     * Same wire format and field updates as decodeFilter; only the constant arguments passed to
     * the buffer reads differ.
     */
    final void decodeFilterB(PacketBuffer buf, FilterCallback callback) {
        int bands = buf.readUnsignedByte(-1386914440);
        stageCounts[0] = bands >> 4;
        stageCounts[1] = bands & 15;
        if (bands != 0) {
            volumeRange[0] = buf.readUnsignedShort(2142411585);
            volumeRange[1] = buf.readUnsignedShort(836745893);
            int activeBands = buf.readUnsignedByte(-713069779);
            int i;
            int k;
            for (i = 0; i < 2; i++) {
                for (k = 0; k < stageCounts[i]; k++) {
                    frequencies[i][0][k] = buf.readUnsignedShort(451822129);
                    amplitudes[i][0][k] = buf.readUnsignedShort(1441461142);
                }
            }
            for (i = 0; i < 2; i++) {
                for (k = 0; k < stageCounts[i]; k++) {
                    if ((activeBands & 1 << i * 4 << k) != 0) {
                        frequencies[i][1][k] = buf.readUnsignedShort(1552854716);
                        amplitudes[i][1][k] = buf.readUnsignedShort(1388933958);
                    } else {
                        frequencies[i][1][k] = frequencies[i][0][k];
                        amplitudes[i][1][k] = amplitudes[i][0][k];
                    }
                }
            }
            if (activeBands != 0 || volumeRange[1] != volumeRange[0]) {
                callback.decode(buf);
            }
        } else {
            volumeRange[1] = 0;
            volumeRange[0] = 0;
        }
    }

    /**
     * Same wire format and field updates as decodeFilter; only the constant arguments passed to
     * the buffer reads differ.
     */
    final void decodeFilterC(PacketBuffer buf, FilterCallback callback) {
        int bands = buf.readUnsignedByte(-1634097762);
        stageCounts[0] = bands >> 4;
        stageCounts[1] = bands & 15;
        if (bands != 0) {
            volumeRange[0] = buf.readUnsignedShort(480100471);
            volumeRange[1] = buf.readUnsignedShort(215239256);
            int activeBands = buf.readUnsignedByte(-1970601956);
            int i;
            int k;
            for (i = 0; i < 2; i++) {
                for (k = 0; k < stageCounts[i]; k++) {
                    frequencies[i][0][k] = buf.readUnsignedShort(680601651);
                    amplitudes[i][0][k] = buf.readUnsignedShort(1061322047);
                }
            }
            for (i = 0; i < 2; i++) {
                for (k = 0; k < stageCounts[i]; k++) {
                    if ((activeBands & 1 << i * 4 << k) != 0) {
                        frequencies[i][1][k] = buf.readUnsignedShort(1718853083);
                        amplitudes[i][1][k] = buf.readUnsignedShort(2032100223);
                    } else {
                        frequencies[i][1][k] = frequencies[i][0][k];
                        amplitudes[i][1][k] = amplitudes[i][0][k];
                    }
                }
            }
            if (activeBands != 0 || volumeRange[1] != volumeRange[0]) {
                callback.decode(buf);
            }
        } else {
            volumeRange[1] = 0;
            volumeRange[0] = 0;
        }
    }

    /**
     * Same wire format and field updates as decodeFilter; only the constant arguments passed to
     * the buffer reads differ.
     */
    final void decodeFilterD(PacketBuffer buf, FilterCallback callback) {
        int bands = buf.readUnsignedByte(-1025530138);
        stageCounts[0] = bands >> 4;
        stageCounts[1] = bands & 15;
        if (bands != 0) {
            volumeRange[0] = buf.readUnsignedShort(459418195);
            volumeRange[1] = buf.readUnsignedShort(378930756);
            int activeBands = buf.readUnsignedByte(-1886189585);
            int i;
            int k;
            for (i = 0; i < 2; i++) {
                for (k = 0; k < stageCounts[i]; k++) {
                    frequencies[i][0][k] = buf.readUnsignedShort(1790530650);
                    amplitudes[i][0][k] = buf.readUnsignedShort(1830374269);
                }
            }
            for (i = 0; i < 2; i++) {
                for (k = 0; k < stageCounts[i]; k++) {
                    if ((activeBands & 1 << i * 4 << k) != 0) {
                        frequencies[i][1][k] = buf.readUnsignedShort(1907578200);
                        amplitudes[i][1][k] = buf.readUnsignedShort(702753262);
                    } else {
                        frequencies[i][1][k] = frequencies[i][0][k];
                        amplitudes[i][1][k] = amplitudes[i][0][k];
                    }
                }
            }
            if (activeBands != 0 || volumeRange[1] != volumeRange[0]) {
                callback.decode(buf);
            }
        } else {
            volumeRange[1] = 0;
            volumeRange[0] = 0;
        }
    }
}
