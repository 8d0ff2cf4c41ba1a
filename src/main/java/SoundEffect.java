/**
 * Decodes up to ten optional tones and a pair of loop bounds from a byte buffer, then mixes each
 * tone's synthesized samples into one signed 8-bit PCM array at 22050 samples per second. The
 * loaders read raw bytes from an ArchiveStore and hand them to the constructor. The to-sound
 * methods call mixTones and convert the loop bounds from milliseconds to sample offsets. The trim
 * methods shift all tone delays and the loop earlier by the same amount, so they must run before
 * mixing to change the output. Several public methods only forward to these.
 */
public class SoundEffect {

    static final int SAMPLE_RATE = 22050;
    /**
     * Always ten slots; a null slot is a tone absent from the encoded data, and every loop here
     * skips it.
     */
    SoundTone[]tones;
    /**
     * Trimming looks at and shifts the loop bounds only while loopStart is less than loopEnd.
     */
    int loopStart;
    int loopEnd;

    public final int trimLeadingGap() {
        // 9999999 marks that no present tone or valid loop has been seen yet. For example, delays
        // 45 and 130 with no loop give 45/20=2 and 130/20=6, so trim is 2, the delays become 5 and
        // 90, and the method returns 2.
        int trim = 9999999;

        int i;
        for(i = 0; i < 10; ++i) {
            if(this.tones[i] != null && this.tones[i].delay / 20 < trim) {
                trim = this.tones[i].delay / 20;
            }
        }

        if(this.loopStart < this.loopEnd && this.loopStart / 20 < trim) {
            trim = this.loopStart / 20;
        }

        // A trim of 0 means the earliest event starts within the first 20 units, so nothing moves.
        // Because trim never exceeds any delay/20, subtracting trim*20 never drives a delay or
        // loopStart below zero.
        if(trim != 9999999 && trim != 0) {
            for(i = 0; i < 10; ++i) {
                if(this.tones[i] != null) {
                    this.tones[i].delay -= trim * 20;
                }
            }

            if(this.loopStart < this.loopEnd) {
                this.loopStart -= trim * 20;
                this.loopEnd -= trim * 20;
            }

            return trim;
        } else {
            return 0;
        }
    }
    /**
     * Reads ten presence bytes in slot order, each nonzero one followed by a tone that
     * SoundTone.decode consumes, then two unsigned shorts for loop start and end, so the byte
     * layout is fixed by this order.
     */
    SoundEffect(PacketBuffer buffer) {
        this.tones = new SoundTone[10];

        for(int i = 0; i < 10; ++i) {
            int present = buffer.readUnsignedByte((byte) 2);
            if(present != 0) {
                buffer.offset -= 2061632971;
                this.tones[i] = new SoundTone();
                this.tones[i].decode(buffer);
            }
        }

        this.loopStart = buffer.readUnsignedShort(1738997054);
        this.loopEnd = buffer.readUnsignedShort(1130673691);
    }

    /**
     * Loop bounds become sample offsets as 22050*ms/1000, so a loopStart of 500 maps to sample
     * 11025.
     */
    public FrameDescriptor toSound() {
        byte[] pcm = this.mixTones();
        return new FrameDescriptor(SAMPLE_RATE, pcm, SAMPLE_RATE * this.loopStart / 1000, SAMPLE_RATE * this.loopEnd / 1000);
    }

    /**
     * Same steps and same result as trimLeadingGap.
     */
    public final int trimLeadingSilence() {
        int trim = 9999999;

        int i;
        for(i = 0; i < 10; ++i) {
            if(this.tones[i] != null && this.tones[i].delay / 20 < trim) {
                trim = this.tones[i].delay / 20;
            }
        }

        if(this.loopStart < this.loopEnd && this.loopStart / 20 < trim) {
            trim = this.loopStart / 20;
        }

        if(trim != 9999999 && trim != 0) {
            for(i = 0; i < 10; ++i) {
                if(this.tones[i] != null) {
                    this.tones[i].delay -= trim * 20;
                }
            }

            if(this.loopStart < this.loopEnd) {
                this.loopStart -= trim * 20;
                this.loopEnd -= trim * 20;
            }

            return trim;
        } else {
            return 0;
        }
    }

    /**
     * The output length is the latest end time among present tones, so an effect with no tones, or
     * only zero-length tones at delay zero, yields an empty array.
     */
    final byte[] mixTones() {
        int length = 0;

        for(int i = 0; i < 10; ++i) {
            if(this.tones[i] != null && this.tones[i].duration + this.tones[i].delay > length) {
                length = this.tones[i].duration + this.tones[i].delay;
            }
        }

        if(length == 0) {
            return new byte[0];
        } else {
            // For example, one tone with delay 100 and duration 200 gives length 300 and 6615
            // samples, and it starts at sample 2205 and runs for 4410 samples. Since the floors of
            // the two parts never exceed the floor of their sum, s + startSample always stays
            // inside pcm.
            int sampleCount = SAMPLE_RATE * length / 1000;
            byte[] pcm = new byte[sampleCount];

            for(int tone = 0; tone < 10; ++tone) {
                if(this.tones[tone] != null) {
                    int toneSamples = this.tones[tone].duration * SAMPLE_RATE / 1000;
                    int startSample = this.tones[tone].delay * SAMPLE_RATE / 1000;
                    int[] samples = this.tones[tone].synthesize(toneSamples, this.tones[tone].duration);

                    for(int s = 0; s < toneSamples; ++s) {
                        // Each tone's samples are scaled down by 8 bits and added onto whatever
                        // earlier tones left there, so overlapping tones sum before clamping.
                        int val = pcm[s + startSample] + (samples[s] >> 8);
                        // clamp the mixed sample to the signed 8-bit range
                        if((val + 128 & -256) != 0) {
                            // Shifting the sign bit across gives 0 or -1, and XOR with 127 turns
                            // those into 127 or -128, so 200 saturates to 127 and -300 to -128.
                            val = val >> 31 ^ 127;
                        }

                        pcm[s + startSample] = (byte)val;
                    }
                }
            }

            return pcm;
        }
    }

    /**
     * Returns null when the archive has no data for that group and file; otherwise the bytes are
     * decoded in a single pass by the constructor.
     */
    public static SoundEffect loadFromArchive(ArchiveStore archive, int groupId, int fileId) {
        byte[] data = archive.readRaw(groupId, fileId, (byte) 0);
        if(data == null) {
            return null;
        } else {
            return new SoundEffect(new PacketBuffer(data));
        }
    }

    /**
     * Same result as toSound.
     */
    public FrameDescriptor toSoundLooped() {
        byte[] pcm = this.mixTones();
        return new FrameDescriptor(SAMPLE_RATE, pcm, SAMPLE_RATE * this.loopStart / 1000, SAMPLE_RATE * this.loopEnd / 1000);
    }

    /**
     * Same result as toSound.
     */
    public FrameDescriptor toSoundCopy() {
        byte[] pcm = this.mixTones();
        return new FrameDescriptor(SAMPLE_RATE, pcm, SAMPLE_RATE * this.loopStart / 1000, SAMPLE_RATE * this.loopEnd / 1000);
    }

    /**
     * Same steps as loadFromArchive, including the null result for missing data.
     */
    public static SoundEffect loadFromGroup(ArchiveStore archive, int groupId, int fileId) {
        byte[] data = archive.readRaw(groupId, fileId, (byte) 0);
        if(data == null) {
            return null;
        } else {
            return new SoundEffect(new PacketBuffer(data));
        }
    }

    /**
     * Same steps and same result as trimLeadingGap.
     */
    public final int trimLeadingSpan() {
        int trim = 9999999;

        int i;
        for(i = 0; i < 10; ++i) {
            if(this.tones[i] != null && this.tones[i].delay / 20 < trim) {
                trim = this.tones[i].delay / 20;
            }
        }

        if(this.loopStart < this.loopEnd && this.loopStart / 20 < trim) {
            trim = this.loopStart / 20;
        }

        if(trim != 9999999 && trim != 0) {
            for(i = 0; i < 10; ++i) {
                if(this.tones[i] != null) {
                    this.tones[i].delay -= trim * 20;
                }
            }

            if(this.loopStart < this.loopEnd) {
                this.loopStart -= trim * 20;
                this.loopEnd -= trim * 20;
            }

            return trim;
        } else {
            return 0;
        }
    }

    /**
     * Same steps as loadFromArchive, including the null result for missing data.
     */
    public static SoundEffect loadFromIndex(ArchiveStore archive, int groupId, int fileId) {
        byte[] data = archive.readRaw(groupId, fileId, (byte) 0);
        if(data == null) {
            return null;
        } else {
            return new SoundEffect(new PacketBuffer(data));
        }
    }

    /**
     * Same steps and same result as trimLeadingGap.
     */
    public final int trimLeadingRun() {
        int trim = 9999999;

        int i;
        for(i = 0; i < 10; ++i) {
            if(this.tones[i] != null && this.tones[i].delay / 20 < trim) {
                trim = this.tones[i].delay / 20;
            }
        }

        if(this.loopStart < this.loopEnd && this.loopStart / 20 < trim) {
            trim = this.loopStart / 20;
        }

        if(trim != 9999999 && trim != 0) {
            for(i = 0; i < 10; ++i) {
                if(this.tones[i] != null) {
                    this.tones[i].delay -= trim * 20;
                }
            }

            if(this.loopStart < this.loopEnd) {
                this.loopStart -= trim * 20;
                this.loopEnd -= trim * 20;
            }

            return trim;
        } else {
            return 0;
        }
    }

    final byte[] mixTonesAlt() {
        int length = 0;

        for(int i = 0; i < 10; ++i) {
            if(this.tones[i] != null && this.tones[i].duration + this.tones[i].delay > length) {
                length = this.tones[i].duration + this.tones[i].delay;
            }
        }

        if(length == 0) {
            return new byte[0];
        } else {
            int sampleCount = SAMPLE_RATE * length / 1000;
            byte[] pcm = new byte[sampleCount];

            for(int tone = 0; tone < 10; ++tone) {
                if(this.tones[tone] != null) {
                    int toneSamples = this.tones[tone].duration * SAMPLE_RATE / 1000;
                    int startSample = this.tones[tone].delay * SAMPLE_RATE / 1000;
                    int[] samples = this.tones[tone].synthesize(toneSamples, this.tones[tone].duration);

                    for(int s = 0; s < toneSamples; ++s) {
                        int val = pcm[s + startSample] + (samples[s] >> 8);
                        if((val + 128 & -256) != 0) {
                            val = val >> -229587778 ^ 0xf88d964a;
                        }

                        pcm[s + startSample] = (byte)val;
                    }
                }
            }

            return pcm;
        }
    }

    final byte[] mixTonesScaled() {
        int length = 0;

        for(int i = 0; i < 10; ++i) {
            if(this.tones[i] != null && this.tones[i].duration + this.tones[i].delay > length) {
                length = this.tones[i].duration + this.tones[i].delay;
            }
        }

        if(length == 0) {
            return new byte[0];
        } else {
            int sampleCount = SAMPLE_RATE * length / 1000;
            byte[] pcm = new byte[sampleCount];

            for(int tone = 0; tone < 10; ++tone) {
                if(this.tones[tone] != null) {
                    int toneSamples = this.tones[tone].duration * SAMPLE_RATE / 1000;
                    int startSample = this.tones[tone].delay * SAMPLE_RATE / 1000;
                    int[] samples = this.tones[tone].synthesize(toneSamples, this.tones[tone].duration);

                    for(int s = 0; s < toneSamples; ++s) {
                        int val = pcm[s + startSample] + (samples[s] >> 8);
                        if((val + 128 & 0x7bfb693b) != 0) {
                            val = val >> 31 ^ 0x2110bd20;
                        }

                        pcm[s + startSample] = (byte)val;
                    }
                }
            }

            return pcm;
        }
    }

    // The names other versions' callers use for the same steps.
    public static SoundEffect load(ArchiveStore archive, int groupId, int fileId) {
        return loadFromArchive(archive, groupId, fileId);
    }

    /**
     * Forwards to loadFromArchive unchanged.
     */
    public static SoundEffect loadSoundEffectLooped(ArchiveStore archive, int groupId, int fileId) {
        return loadFromArchive(archive, groupId, fileId);
    }

    /**
     * Forwards to toSound, so it mixes the tones afresh on each call.
     */
    public FrameDescriptor toRaw() {
        return toSound();
    }

    public FrameDescriptor decode() {
        return toSound();
    }

    public FrameDescriptor toAudioStream() {
        return toSound();
    }

    /**
     * Calling this shifts the tone delays and loop bounds through trimLeadingGap, and returns the
     * trim count in 20-unit steps.
     */
    public int getDelay() {
        return trimLeadingGap();
    }
}
