/**
 * Holds a filter made of two slots of second-order sections. Section pitches, section magnitudes
 * and an overall gain each have a start and end value read from a PacketBuffer. A reader method
 * fills those fields; frequency helpers turn raw pitch into radians per sample, and gain helpers
 * turn raw magnitude into a pole radius. A builder multiplies one factor per section into a
 * polynomial for a position t between start and end. Results go to static scratch arrays and
 * static gainScale/gainFixed shared by every instance, so a caller reads them before the next
 * build.
 */
public class SoundFilter {

    /**
     * Raw section magnitudes as [slot][0 = start, 1 = end][section]; the readers fill the slot
     * index with channel 0 or 1.
     */
    int[][][] coeffs;
    /**
     * Start and end of the overall gain in raw units; both are set to zero when the reader sees no
     * sections.
     */
    int[] gainEnvelope;
    /**
     * Sections per slot, taken from the two nibbles of the first byte read; every builder loop is
     * bounded by it.
     */
    int[] sectionCount;
    static final int MAX_SECTIONS = 4;
    /**
     * Builder output per slot: 2 × sectionCount values in 16.16 fixed point, overwritten by the
     * next build of that slot from any instance.
     */
    static int[][] scratchCoeffs;
    /**
     * Float working polynomial per slot; entry k is the coefficient of z^-(k+1), with the leading
     * 1 implicit.
     */
    static float[][] scratchPoles = new float[2][8];
    static final float MAX_GAIN = 100.0F;
    /**
     * Linear factor set by the last build of slot 0; gainFixed holds the same value in 16.16 fixed
     * point.
     */
    static float gainScale;
    static int gainFixed;
    static final float MAX_RATE = 8.0F;
    /**
     * Raw section pitches in the same layout as coeffs; after scaling, one unit is 1/8192 octave
     * above BASE_FREQUENCY.
     */
    int[][][] frequencies;
    static final float BASE_FREQUENCY = 32.703197F;

    static {
        scratchCoeffs = new int[2][8];
    }

    /**
     * Reads a count byte. Only when it is nonzero does it go on to read two gain shorts, a
     * copy-mask byte, start pairs for every section, then end pairs, and finally envelope points
     * if anything varies.
     */
    final void readEnvelopeAlpha(PacketBuffer buf, Envelope envelope) {
        int channelsPresent = buf.readUnsignedByte((byte) 2);
        // High nibble counts slot 0 sections and low nibble slot 1; 0x21 gives two and one.
        this.sectionCount[0] = channelsPresent >> 4;
        this.sectionCount[1] = channelsPresent & 15;
        if (channelsPresent != 0) {
            this.gainEnvelope[0] = buf.readUnsignedShort(-20548448);
            this.gainEnvelope[1] = buf.readUnsignedShort(348014746);
            // Bit channel*4+section set means that section reads its own end values; clear means
            // the end repeats the start.
            int isCopy = buf.readUnsignedByte((byte) 2);

            int channel;
            int section;
            for (channel = 0; channel < 2; ++channel) {
                for (section = 0; section < this.sectionCount[channel]; ++section) {
                    // All start values for both slots come before any end value in the stream.
                    this.frequencies[channel][0][section] = buf.readUnsignedShort(1611635130);
                    this.coeffs[channel][0][section] = buf.readUnsignedShort(1608997886);
                }
            }

            for (channel = 0; channel < 2; ++channel) {
                for (section = 0; section < this.sectionCount[channel]; ++section) {
                    // The two shifts test bit channel*4+section; channel 1, section 2 tests 0x40.
                    if ((isCopy & 1 << channel * 4 << section) != 0) {
                        this.frequencies[channel][1][section] = buf.readUnsignedShort(-163667573);
                        this.coeffs[channel][1][section] = buf.readUnsignedShort(1454769409);
                    } else {
                        this.frequencies[channel][1][section] = this.frequencies[channel][0][section];
                        this.coeffs[channel][1][section] = this.coeffs[channel][0][section];
                    }
                }
            }

            // Envelope points follow only when some section changes or the two gains differ.
            if (isCopy != 0 || this.gainEnvelope[1] != this.gainEnvelope[0]) {
                envelope.readPoints(buf);
            }
        } else {
            // With no sections only the gains are reset; frequencies and coeffs keep their earlier
            // contents.
            int[] gains = this.gainEnvelope;
            this.gainEnvelope[1] = 0;
            gains[0] = 0;
        }

    }

    /**
     * Reads the same layout, in the same order and into the same fields, as readEnvelopeAlpha.
     */
    final void readEnvelopeDelta(PacketBuffer buf, Envelope envelope) {
        int channelsPresent = buf.readUnsignedByte((byte) 2);
        this.sectionCount[0] = channelsPresent >> 4;
        this.sectionCount[1] = channelsPresent & 15;
        if (channelsPresent != 0) {
            this.gainEnvelope[0] = buf.readUnsignedShort(803043847);
            this.gainEnvelope[1] = buf.readUnsignedShort(1265246886);
            int isCopy = buf.readUnsignedByte((byte) 2);

            int channel;
            int section;
            for (channel = 0; channel < 2; ++channel) {
                for (section = 0; section < this.sectionCount[channel]; ++section) {
                    this.frequencies[channel][0][section] = buf.readUnsignedShort(908521345);
                    this.coeffs[channel][0][section] = buf.readUnsignedShort(-38114896);
                }
            }

            for (channel = 0; channel < 2; ++channel) {
                for (section = 0; section < this.sectionCount[channel]; ++section) {
                    if ((isCopy & 1 << channel * 4 << section) != 0) {
                        this.frequencies[channel][1][section] = buf.readUnsignedShort(1729599418);
                        this.coeffs[channel][1][section] = buf.readUnsignedShort(1261934699);
                    } else {
                        this.frequencies[channel][1][section] = this.frequencies[channel][0][section];
                        this.coeffs[channel][1][section] = this.coeffs[channel][0][section];
                    }
                }
            }

            if (isCopy != 0 || this.gainEnvelope[1] != this.gainEnvelope[0]) {
                envelope.readPoints(buf);
            }
        } else {
            int[] gains = this.gainEnvelope;
            this.gainEnvelope[1] = 0;
            gains[0] = 0;
        }

    }

    /**
     * Same layout and field updates as readEnvelopeAlpha.
     */
    final void readEnvelopeBeta(PacketBuffer buf, Envelope envelope) {
        int channelsPresent = buf.readUnsignedByte((byte) 2);
        this.sectionCount[0] = channelsPresent >> 4;
        this.sectionCount[1] = channelsPresent & 15;
        if (channelsPresent != 0) {
            this.gainEnvelope[0] = buf.readUnsignedShort(1082257586);
            this.gainEnvelope[1] = buf.readUnsignedShort(472460490);
            int isCopy = buf.readUnsignedByte((byte) 2);

            int channel;
            int section;
            for (channel = 0; channel < 2; ++channel) {
                for (section = 0; section < this.sectionCount[channel]; ++section) {
                    this.frequencies[channel][0][section] = buf.readUnsignedShort(2137632658);
                    this.coeffs[channel][0][section] = buf.readUnsignedShort(-103437873);
                }
            }

            for (channel = 0; channel < 2; ++channel) {
                for (section = 0; section < this.sectionCount[channel]; ++section) {
                    if ((isCopy & 1 << channel * 4 << section) != 0) {
                        this.frequencies[channel][1][section] = buf.readUnsignedShort(686548701);
                        this.coeffs[channel][1][section] = buf.readUnsignedShort(2001110398);
                    } else {
                        this.frequencies[channel][1][section] = this.frequencies[channel][0][section];
                        this.coeffs[channel][1][section] = this.coeffs[channel][0][section];
                    }
                }
            }

            if (isCopy != 0 || this.gainEnvelope[1] != this.gainEnvelope[0]) {
                envelope.readPoints(buf);
            }
        } else {
            int[] gains = this.gainEnvelope;
            this.gainEnvelope[1] = 0;
            gains[0] = 0;
        }

    }

    /**
     * Same layout and field updates as readEnvelopeAlpha.
     */
    final void readEnvelopeGamma(PacketBuffer buf, Envelope envelope) {
        int channelsPresent = buf.readUnsignedByte((byte) 2);
        this.sectionCount[0] = channelsPresent >> 4;
        this.sectionCount[1] = channelsPresent & 15;
        if (channelsPresent != 0) {
            this.gainEnvelope[0] = buf.readUnsignedShort(896770329);
            this.gainEnvelope[1] = buf.readUnsignedShort(859080863);
            int isCopy = buf.readUnsignedByte((byte) 2);

            int channel;
            int section;
            for (channel = 0; channel < 2; ++channel) {
                for (section = 0; section < this.sectionCount[channel]; ++section) {
                    this.frequencies[channel][0][section] = buf.readUnsignedShort(1594517390);
                    this.coeffs[channel][0][section] = buf.readUnsignedShort(908958564);
                }
            }

            for (channel = 0; channel < 2; ++channel) {
                for (section = 0; section < this.sectionCount[channel]; ++section) {
                    if ((isCopy & 1 << channel * 4 << section) != 0) {
                        this.frequencies[channel][1][section] = buf.readUnsignedShort(-77826167);
                        this.coeffs[channel][1][section] = buf.readUnsignedShort(941669362);
                    } else {
                        this.frequencies[channel][1][section] = this.frequencies[channel][0][section];
                        this.coeffs[channel][1][section] = this.coeffs[channel][0][section];
                    }
                }
            }

            if (isCopy != 0 || this.gainEnvelope[1] != this.gainEnvelope[0]) {
                envelope.readPoints(buf);
            }
        } else {
            int[] gains = this.gainEnvelope;
            this.gainEnvelope[1] = 0;
            gains[0] = 0;
        }

    }

    /**
     * stepIndex indexes the slot and channel indexes the section.
     */
    float interpolatedFrequency(int stepIndex, int channel, float t) {
        // Linear between start (t 0) and end (t 1): start 8192, end 16384 and t 0.5 give 12288,
        // which scales to 1.5 octaves.
        float rt = (float) frequencies[stepIndex][0][channel] + t * (float) (this.frequencies[stepIndex][1][channel] - this.frequencies[stepIndex][0][channel]);
        return pitchToRadians(rt * 0.00012207031F);
    }

    // converts a pitch in octaves above the base frequency to radians per sample at 22050 Hz
    static float pitchToRadians(float f) {
        // For f = 0 this is 32.703197 × π / 11025 ≈ 0.00932, and each added unit of f doubles it.
        return 32.703197F * (float) Math.pow(2.0, (double) f) * 3.1415927F / 11025.0F;
    }

    /**
     * Same interpolation and conversion as interpolatedFrequency.
     */
    float scaledFrequency(int stepIndex, int channel, float t) {
        float rt = (float) frequencies[stepIndex][0][channel] + t * (float) (this.frequencies[stepIndex][1][channel] - this.frequencies[stepIndex][0][channel]);
        return pitchToRadians(rt * 0.00012207031F);
    }

    /**
     * Interpolates the raw magnitude, takes dB as raw × 0.0015258789 and returns 1 − 10^(−dB/20).
     * Raw 13107 is about 20 dB and gives 0.9. Raw 0 gives 0, which makes that section's factor
     * just 1.
     */
    float sectionGain(int stepIndex, int channel, float t) {
        float rt = (float) coeffs[stepIndex][0][channel] + t * (float) (this.coeffs[stepIndex][1][channel] - this.coeffs[stepIndex][0][channel]);
        return 1.0F - (float) Math.pow(10.0, (double) (-(rt * 0.0015258789F) / 20.0F));
    }

    /**
     * Sizes every per-instance array for two slots; values stay zero until a reader runs.
     */
    SoundFilter() {
        this.sectionCount = new int[2];
        this.frequencies = new int[2][2][MAX_SECTIONS];
        this.coeffs = new int[2][2][MAX_SECTIONS];
        this.gainEnvelope = new int[2];
    }

    // builds the filter polynomial of one channel from its pole sections and stores it in 16.16 fixed point
    int updateCoefficients(int stepIndex, float t) {
        // Only slot 0 refreshes the shared gain, even with no sections, so a slot 1 build relies
        // on what slot 0 last set.
        if (stepIndex == 0) {
            // Raw gain 0 gives gainScale 1 and gainFixed 65536; raw 6554 is about 20 dB and gives
            // close to 0.1.
            gainScale = (float) Math.pow(0.1, (double) ((gainEnvelope[0] + (gainEnvelope[1] - gainEnvelope[0]) * t) * 0.0030517578F / 20.0F));
            gainFixed = (int) (gainScale * 65536.0F);
        }

        // No sections returns 0 and leaves this slot's scratch entries untouched.
        if (sectionCount[stepIndex] == 0) {
            return 0;
        } else {
            float effectiveT = sectionGain(stepIndex, 0, t);
            // Seeds the polynomial with b1 = −2r·cos(w) and b2 = r², where r comes from
            // sectionGain and w from pointFrequency. Radius 0.9 at π/2 gives 0 and 0.81.
            scratchPoles[stepIndex][0] = -2.0F * effectiveT * (float) Math.cos((double) pointFrequency(stepIndex, 0, t));
            scratchPoles[stepIndex][1] = effectiveT * effectiveT;

            int k;
            // Each further section multiplies the polynomial by 1 + b1·z^-1 + b2·z^-2, adding two
            // terms.
            for (k = 1; k < sectionCount[stepIndex]; ++k) {
                effectiveT = sectionGain(stepIndex, k, t);
                float b1 = -2.0F * effectiveT * (float) Math.cos((double) pointFrequency(stepIndex, k, t));
                float b2 = effectiveT * effectiveT;
                // The two new top terms come first, since they depend only on the old top entries.
                scratchPoles[stepIndex][k * 2 + 1] = scratchPoles[stepIndex][k * 2 - 1] * b2;
                scratchPoles[stepIndex][k * 2] = scratchPoles[stepIndex][k * 2 - 1] * b1 + scratchPoles[stepIndex][k * 2 - 2] * b2;

                // Walking downward keeps entries j−1 and j−2 at their old values while j is
                // updated; walking upward would feed updated terms back in.
                for (int j = k * 2 - 1; j >= 2; --j) {
                    scratchPoles[stepIndex][j] += scratchPoles[stepIndex][j - 1] * b1 + scratchPoles[stepIndex][j - 2] * b2;
                }

                // Entries 1 and 0 also include products with the implicit leading 1. Sections (0,
                // 0.81) and (0, 0.25) end as 0, 1.06, 0, 0.2025.
                scratchPoles[stepIndex][1] += scratchPoles[stepIndex][0] * b1 + b2;
                scratchPoles[stepIndex][0] += b1;
            }

            // Only slot 0 carries the overall gain; the implicit leading 1 stays unscaled.
            if (stepIndex == 0) {
                for (k = 0; k < sectionCount[0] * 2; ++k) {
                    scratchPoles[0][k] *= gainScale;
                }
            }

            // Casting truncates toward zero, so 0.81 becomes 53084.
            for (k = 0; k < sectionCount[stepIndex] * 2; ++k) {
                scratchCoeffs[stepIndex][k] = (int) (scratchPoles[stepIndex][k] * 65536.0F);
            }

            // Returns the count written, two per section.
            return sectionCount[stepIndex] * 2;
        }
    }

    /**
     * Same magnitude-to-radius mapping as sectionGain.
     */
    float interpolatedGain(int stepIndex, int channel, float t) {
        float rt = (float) coeffs[stepIndex][0][channel] + t * (float) (this.coeffs[stepIndex][1][channel] - this.coeffs[stepIndex][0][channel]);
        return 1.0F - (float) Math.pow(10.0, (double) (-(rt * 0.0015258789F) / 20.0F));
    }

    /**
     * Same magnitude-to-radius mapping as sectionGain.
     */
    float scaledGain(int stepIndex, int channel, float t) {
        float rt = (float) coeffs[stepIndex][0][channel] + t * (float) (this.coeffs[stepIndex][1][channel] - this.coeffs[stepIndex][0][channel]);
        return 1.0F - (float) Math.pow(10.0, (double) (-(rt * 0.0015258789F) / 20.0F));
    }

    /**
     * Same magnitude-to-radius mapping as sectionGain.
     */
    float blendedGain(int stepIndex, int channel, float t) {
        float rt = (float) coeffs[stepIndex][0][channel] + t * (float) (this.coeffs[stepIndex][1][channel] - this.coeffs[stepIndex][0][channel]);
        return 1.0F - (float) Math.pow(10.0, (double) (-(rt * 0.0015258789F) / 20.0F));
    }

    /**
     * Same magnitude-to-radius mapping as sectionGain.
     */
    float pointGain(int stepIndex, int channel, float t) {
        float rt = (float) coeffs[stepIndex][0][channel] + t * (float) (this.coeffs[stepIndex][1][channel] - this.coeffs[stepIndex][0][channel]);
        return 1.0F - (float) Math.pow(10.0, (double) (-(rt * 0.0015258789F) / 20.0F));
    }

    /**
     * Same pitch interpolation and conversion as interpolatedFrequency.
     */
    float blendedFrequency(int stepIndex, int channel, float t) {
        float rt = (float) frequencies[stepIndex][0][channel] + t * (float) (this.frequencies[stepIndex][1][channel] - this.frequencies[stepIndex][0][channel]);
        return pitchToRadians(rt * 0.00012207031F);
    }

    /**
     * Runs the same steps as updateCoefficients and writes the same static gain and scratch
     * arrays.
     */
    int computeCoefficients(int stepIndex, float t) {
        if (stepIndex == 0) {
            gainScale = (float) Math.pow(0.1, (double) ((gainEnvelope[0] + (gainEnvelope[1] - gainEnvelope[0]) * t) * 0.0030517578F / 20.0F));
            gainFixed = (int) (gainScale * 65536.0F);
        }

        if (sectionCount[stepIndex] == 0) {
            return 0;
        } else {
            float effectiveT = sectionGain(stepIndex, 0, t);
            scratchPoles[stepIndex][0] = -2.0F * effectiveT * (float) Math.cos((double) pointFrequency(stepIndex, 0, t));
            scratchPoles[stepIndex][1] = effectiveT * effectiveT;

            int k;
            for (k = 1; k < sectionCount[stepIndex]; ++k) {
                effectiveT = sectionGain(stepIndex, k, t);
                float b1 = -2.0F * effectiveT * (float) Math.cos((double) pointFrequency(stepIndex, k, t));
                float b2 = effectiveT * effectiveT;
                scratchPoles[stepIndex][k * 2 + 1] = scratchPoles[stepIndex][k * 2 - 1] * b2;
                scratchPoles[stepIndex][k * 2] = scratchPoles[stepIndex][k * 2 - 1] * b1 + scratchPoles[stepIndex][k * 2 - 2] * b2;

                for (int j = k * 2 - 1; j >= 2; --j) {
                    scratchPoles[stepIndex][j] += scratchPoles[stepIndex][j - 1] * b1 + scratchPoles[stepIndex][j - 2] * b2;
                }

                scratchPoles[stepIndex][1] += scratchPoles[stepIndex][0] * b1 + b2;
                scratchPoles[stepIndex][0] += b1;
            }

            if (stepIndex == 0) {
                for (k = 0; k < sectionCount[0] * 2; ++k) {
                    scratchPoles[0][k] *= gainScale;
                }
            }

            for (k = 0; k < sectionCount[stepIndex] * 2; ++k) {
                scratchCoeffs[stepIndex][k] = (int) (scratchPoles[stepIndex][k] * 65536.0F);
            }

            return sectionCount[stepIndex] * 2;
        }
    }

    /**
     * Runs the same steps and writes the same shared state as updateCoefficients.
     */
    int recomputeCoefficients(int stepIndex, float t) {
        if (stepIndex == 0) {
            gainScale = (float) Math.pow(0.1, (double) ((gainEnvelope[0] + (gainEnvelope[1] - gainEnvelope[0]) * t) * 0.0030517578F / 20.0F));
            gainFixed = (int) (gainScale * 65536.0F);
        }

        if (sectionCount[stepIndex] == 0) {
            return 0;
        } else {
            float effectiveT = sectionGain(stepIndex, 0, t);
            scratchPoles[stepIndex][0] = -2.0F * effectiveT * (float) Math.cos((double) pointFrequency(stepIndex, 0, t));
            scratchPoles[stepIndex][1] = effectiveT * effectiveT;

            int k;
            for (k = 1; k < sectionCount[stepIndex]; ++k) {
                effectiveT = sectionGain(stepIndex, k, t);
                float b1 = -2.0F * effectiveT * (float) Math.cos((double) pointFrequency(stepIndex, k, t));
                float b2 = effectiveT * effectiveT;
                scratchPoles[stepIndex][k * 2 + 1] = scratchPoles[stepIndex][k * 2 - 1] * b2;
                scratchPoles[stepIndex][k * 2] = scratchPoles[stepIndex][k * 2 - 1] * b1 + scratchPoles[stepIndex][k * 2 - 2] * b2;

                for (int j = k * 2 - 1; j >= 2; --j) {
                    scratchPoles[stepIndex][j] += scratchPoles[stepIndex][j - 1] * b1 + scratchPoles[stepIndex][j - 2] * b2;
                }

                scratchPoles[stepIndex][1] += scratchPoles[stepIndex][0] * b1 + b2;
                scratchPoles[stepIndex][0] += b1;
            }

            if (stepIndex == 0) {
                for (k = 0; k < sectionCount[0] * 2; ++k) {
                    scratchPoles[0][k] *= gainScale;
                }
            }

            for (k = 0; k < sectionCount[stepIndex] * 2; ++k) {
                scratchCoeffs[stepIndex][k] = (int) (scratchPoles[stepIndex][k] * 65536.0F);
            }

            return sectionCount[stepIndex] * 2;
        }
    }

    /**
     * Pitch lookup used by the three builders; it matches interpolatedFrequency.
     */
    float pointFrequency(int stepIndex, int channel, float t) {
        float rt = (float) frequencies[stepIndex][0][channel] + t * (float) (this.frequencies[stepIndex][1][channel] - this.frequencies[stepIndex][0][channel]);
        return pitchToRadians(rt * 0.00012207031F);
    }
}
