import java.awt.Component;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.SourceDataLine;

/**
 * Audio output that writes 16-bit signed little-endian PCM samples through a
 * {@link javax.sound.sampled.SourceDataLine}.
 */
public class AudioLineOutput extends AudioConfig {

    /**
     * Size in frames of the opened line's buffer, stored scaled by a
     * multiplier.
     */
    int bufferSize;

    /**
     * Active {@link javax.sound.sampled.SourceDataLine}; non-null while a line
     * is open.
     */
    SourceDataLine line;

    /**
     * PCM audio format: 16-bit signed little-endian, mono or stereo depending
     * on {@code stereo}.
     */
    AudioFormat format;

    /**
     * Byte-encoded audio buffer passed to
     * {@link javax.sound.sampled.SourceDataLine#write(byte[], int, int)}.
     */
    byte[] byteBuffer;

    /**
     * Converts the sample buffer to bytes and writes it to {@link #line}.
     */
    @Override
    void writeSamples() {
        // One block is 256 frames; stereo doubles the sample count to 512, because the stereo line
        // expects left and right samples interleaved frame by frame.
        int needed = 256;
        if (stereo) {
            needed <<= 1;
        }

        for (int i = 0; i < needed; i++) {
            int sample = samples[i];

            // Clamp to the signed 24-bit range before taking the upper 16 bits
            if ((sample + 8388608 & -16777216) != 0) {
                // sample >> 31 is 0 for positive and -1 for negative values, so the XOR yields
                // 8388607 or -8388608. For example, 9000000 becomes 8388607.
                sample = 0x7fffff ^ sample >> 31;
            }

            // The low byte goes first to match the little-endian format. Bits 8..23 form the
            // 16-bit output, so 0x123456 is written as 0x34 then 0x12.
            byteBuffer[i * 2] = (byte) (sample >> 8);
            byteBuffer[1 + i * 2] = (byte) (sample >> 16);
        }

        // Two bytes per sample: 512 bytes for mono, 1024 for stereo. This must stay within
        // byteBuffer's length.
        line.write(byteBuffer, 0, needed << 1);
    }

    /**
     * Creates the {@link javax.sound.sampled.AudioFormat} and allocates the
     * byte buffer.
     *
     * @param comp unused
     */
    @Override
    void setupBuffers(Component comp) {
        try {
            // The 16-bit, signed and little-endian settings must agree with the byte order written
            // in writeSamples.
            format = new AudioFormat(sampleRate * -322018941, 16, stereo ? 2 : 1, true, false);
            // This is 256 frames × 2 bytes × channels: 512 bytes for mono (256 << 1) and 1024 for
            // stereo (256 << 2).
            byteBuffer = new byte[256 << (stereo ? 2 : 1)];
        } catch (RuntimeException ex) {
            // Only runtime failures are routed through wrapError with this tag.
            throw ObjectDefinition4.wrapError(ex, "bs.g(" + ')');
        }
    }

    /**
     * Closes the currently open {@link javax.sound.sampled.SourceDataLine}.
     */
    @Override
    void stop() {
        // The null check makes repeated calls harmless, and clearing the field marks that no line
        // is open.
        if (line != null) {
            line.close();
            line = null;
        }
    }

    /**
     * Closes the currently open {@link javax.sound.sampled.SourceDataLine}.
     */
    @Override
    void closeLine() {
        try {
            if (line != null) {
                line.close();
                line = null;
            }
        } catch (RuntimeException ex) {
            throw ObjectDefinition4.wrapError(ex, "bs.k(" + ')');
        }
    }

    /**
     * Opens {@link #line} with the given buffer size and starts it.
     *
     * <p>If the line is unavailable and the size is not a power of two, retries
     * with the next power of two.
     * </p>
     *
     * @param bufferSizeInput requested buffer frame count
     * @throws LineUnavailableException if the line cannot be obtained
     */
    @Override
    void openLine(int bufferSizeInput) throws LineUnavailableException {
        try {
            // The Info size is in bytes: frames << 1 for mono (2 bytes per frame) and frames << 2
            // for stereo (4 bytes per frame). For example, 2048 stereo frames give 8192 bytes.
            line = (SourceDataLine) AudioSystem.getLine(new DataLine.Info(SourceDataLine.class, format, bufferSizeInput << (stereo ? 2 : 1)));
            line.open();
            line.start();
            // This is set only after open and start succeed, so a failed attempt leaves the
            // earlier value untouched.
            bufferSize = -288797405 * bufferSizeInput;
        } catch (LineUnavailableException ex) {
            // A bit count other than 1 means the size is not a power of two, so one retry is made
            // at the next power of two. A size that already is a power of two fails for good.
            if (BitMath.bitCount(bufferSizeInput, -1843777457) != 1) {
                // This rounds up to the next power of two. For example, 3000 becomes 2999, the bit
                // smearing turns it into 4095, and adding 1 gives 4096.
                int v = bufferSizeInput;
                v--;
                v |= v >>> 1;
                v |= v >>> 2;
                v |= v >>> 4;
                v |= v >>> 8;
                // The retry size is a power of two, so if the retry also fails it rethrows instead
                // of recursing again.
                openLineRetry(1 + (v | v >>> 16));
                return;
            }

            // This drops any line reference assigned before the failure, so stop and closeLine see
            // no open line.
            line = null;
            throw ex;
        }
    }

    /**
     * Creates the audio format and allocates the byte buffer.
     *
     * @param comp unused
     */
    @Override
    void resetBuffers(Component comp) {
        format = new AudioFormat(sampleRate * -322018941, 16, stereo ? 2 : 1, true, false);
        byteBuffer = new byte[256 << (stereo ? 2 : 1)];
    }

    /**
     * Flushes pending audio samples without closing the line.
     */
    @Override
    void flushLine() {
        try {
            // flush discards queued audio but keeps the line open and started.
            line.flush();
        } catch (RuntimeException ex) {
            throw ObjectDefinition4.wrapError(ex, "bs.l(" + ')');
        }
    }

    /**
     * Creates the audio format and allocates the byte buffer.
     *
     * @param comp unused
     */
    @Override
    void rebuildBuffers(Component comp) {
        format = new AudioFormat(sampleRate * -322018941, 16, stereo ? 2 : 1, true, false);
        byteBuffer = new byte[256 << (stereo ? 2 : 1)];
    }

    /**
     * Creates the audio format and allocates the byte buffer.
     *
     * @param comp unused
     */
    @Override
    void refreshBuffers(Component comp) {
        format = new AudioFormat(sampleRate * -322018941, 16, stereo ? 2 : 1, true, false);
        byteBuffer = new byte[256 << (stereo ? 2 : 1)];
    }

    /**
     * Flushes pending samples from the {@link javax.sound.sampled.SourceDataLine}.
     */
    @Override
    void flushOutput() {
        line.flush();
    }

    AudioLineOutput() {
        try {
        } catch (RuntimeException ex) {
            throw ObjectDefinition4.wrapError(ex, "bs.<init>(" + ')');
        }
    }

    /**
     * Opens {@link #line} with the given buffer size and starts it.
     *
     * @param bufferSizeInput requested buffer frame count
     * @throws LineUnavailableException if the line cannot be obtained
     */
    @Override
    void startPlayback(int bufferSizeInput) throws LineUnavailableException {
        try {
            line = (SourceDataLine) AudioSystem.getLine(new DataLine.Info(SourceDataLine.class, format, bufferSizeInput << (stereo ? 2 : 1)));
            line.open();
            line.start();
            bufferSize = -288797405 * bufferSizeInput;
        } catch (LineUnavailableException ex) {
            if (BitMath.bitCount(bufferSizeInput, -1843777457) != 1) {
                int v = bufferSizeInput;
                v--;
                v |= v >>> 1;
                v |= v >>> 2;
                v |= v >>> 4;
                v |= v >>> 8;
                openLineRetry(1 + (v | v >>> 16));
                return;
            }

            line = null;
            throw ex;
        }
    }

    /**
     * Opens {@link #line} with the given buffer size and starts it.
     *
     * @param bufferSizeInput requested buffer frame count
     * @throws LineUnavailableException if the line cannot be obtained
     */
    @Override
    void startPlaybackAt(int bufferSizeInput) throws LineUnavailableException {
        try {
            line = (SourceDataLine) AudioSystem.getLine(new DataLine.Info(SourceDataLine.class, format, bufferSizeInput << (stereo ? 2 : 1)));
            line.open();
            line.start();
            bufferSize = -288797405 * bufferSizeInput;
        } catch (LineUnavailableException ex) {
            if (BitMath.bitCount(bufferSizeInput, -1843777457) != 1) {
                int v = bufferSizeInput;
                v--;
                v |= v >>> 1;
                v |= v >>> 2;
                v |= v >>> 4;
                v |= v >>> 8;
                openLineRetry(1 + (v | v >>> 16));
                return;
            }

            line = null;
            throw ex;
        }
    }

    /**
     * Creates the audio format and allocates the byte buffer.
     *
     * @param comp unused
     */
    @Override
    void resizeBuffers(Component comp) {
        format = new AudioFormat(sampleRate * -322018941, 16, stereo ? 2 : 1, true, false);
        byteBuffer = new byte[256 << (stereo ? 2 : 1)];
    }

    /**
     * Returns the number of sample frames queued in the line's buffer but not
     * yet played.
     *
     * @return pending sample frames
     */
    @Override
    int getBufferedCount() {
        try {
            // available() counts free bytes. The shift turns them into frames (2 bytes mono, 4
            // stereo), and subtracting that from the frame capacity leaves the frames still
            // queued.
            return bufferSize * -1242740085 - (line.available() >> (stereo ? 2 : 1));
        } catch (RuntimeException ex) {
            throw ObjectDefinition4.wrapError(ex, "bs.z(" + ')');
        }
    }

    /**
     * Returns the number of sample frames queued in the line's buffer.
     *
     * @return pending sample frames
     */
    @Override
    int getQueuedCount() {
        return bufferSize * -1242740085 - (line.available() >> (stereo ? 2 : 1));
    }

    /**
     * Returns the buffer size minus the frames the line can still accept.
     *
     * @return computed frame count
     */
    @Override
    int getFreeSpace() {
        return bufferSize * -1242740085 - (line.available() >> (stereo ? 2 : 1));
    }

    /**
     * Returns the number of sample frames queued in the line's buffer.
     *
     * @return pending sample frames
     */
    @Override
    int getPendingSamples() {
        return bufferSize * -1242740085 - (line.available() >> (stereo ? 2 : 1));
    }

    /**
     * Converts the sample buffer to bytes and writes it to {@link #line}.
     */
    @Override
    void writeBuffer() {
        int needed = 256;
        if (stereo) {
            needed <<= 1;
        }

        for (int i = 0; i < needed; i++) {
            int sample = samples[i];

            // Clamp to the signed 24-bit range before taking the upper 16 bits
            if ((sample + 8388608 & -16777216) != 0) {
                sample = 0x7fffff ^ sample >> 31;
            }

            byteBuffer[i * 2] = (byte) (sample >> 8);
            byteBuffer[1 + i * 2] = (byte) (sample >> 16);
        }

        line.write(byteBuffer, 0, needed << 1);
    }

    /**
     * Converts the sample buffer to bytes and writes it to {@link #line}.
     */
    @Override
    void writeSamplesSigned() {
        int needed = 256;
        if (stereo) {
            needed <<= 1;
        }

        for (int i = 0; i < needed; i++) {
            int sample = samples[i];

            // Clamp to the signed 24-bit range before taking the upper 16 bits
            if ((sample + 8388608 & -16777216) != 0) {
                sample = 0x7fffff ^ sample >> 31;
            }

            byteBuffer[i * 2] = (byte) (sample >> 8);
            byteBuffer[1 + i * 2] = (byte) (sample >> 16);
        }

        line.write(byteBuffer, 0, needed << 1);
    }

    /**
     * Converts the sample buffer to bytes and writes it to {@link #line}.
     */
    @Override
    void writeSamplesDithered() {
        int needed = 256;
        if (stereo) {
            needed <<= 1;
        }

        for (int i = 0; i < needed; i++) {
            int sample = samples[i];

            if ((sample + 8388608 & -16777216) != 0) {
                sample = 0x7fffff ^ sample >> 31;
            }

            byteBuffer[i * 2] = (byte) (sample >> 8);
            byteBuffer[1 + i * 2] = (byte) (sample >> 16);
        }

        line.write(byteBuffer, 0, needed << 1);
    }

    /**
     * Opens {@link #line} with the given buffer size and starts it.
     *
     * @param bufferSizeInput buffer frame count for the new line
     * @throws LineUnavailableException if the line cannot be obtained
     */
    @Override
    void restartLine(int bufferSizeInput) throws LineUnavailableException {
        try {
            line = (SourceDataLine) AudioSystem.getLine(new DataLine.Info(SourceDataLine.class, format, bufferSizeInput << (stereo ? 2 : 1)));
            line.open();
            line.start();
            bufferSize = -288797405 * bufferSizeInput;
        } catch (LineUnavailableException ex) {
            if (BitMath.bitCount(bufferSizeInput, -1843777457) != 1) {
                int v = bufferSizeInput;
                v--;
                v |= v >>> 1;
                v |= v >>> 2;
                v |= v >>> 4;
                v |= v >>> 8;
                openLineRetry(1 + (v | v >>> 16));
                return;
            }

            line = null;
            throw ex;
        }
    }

    /**
     * Flushes pending audio samples without closing the line.
     */
    @Override
    void flushDevice() {
        line.flush();
    }

    /**
     * Flushes pending samples from the {@link javax.sound.sampled.SourceDataLine}.
     */
    @Override
    void flushSamples() {
        line.flush();
    }

    /**
     * Opens {@link #line} at the given buffer size, retrying with the next
     * power of two on failure.
     *
     * @param bufferSizeInput requested buffer frame count
     * @throws LineUnavailableException if the line cannot be obtained at any
     *                                  size
     */
    @Override
    void openLineRetry(int bufferSizeInput) throws LineUnavailableException {
        try {
            try {
                line = (SourceDataLine) AudioSystem.getLine(new DataLine.Info(SourceDataLine.class, format, bufferSizeInput << (stereo ? 2 : 1)));
                line.open();
                line.start();
                bufferSize = -288797405 * bufferSizeInput;
            } catch (LineUnavailableException ex) {
                if (BitMath.bitCount(bufferSizeInput, -1843777457) != 1) {
                    int v = bufferSizeInput;
                    v--;
                    v |= v >>> 1;
                    v |= v >>> 2;
                    v |= v >>> 4;
                    v |= v >>> 8;
                    // The rounded size has exactly one bit set, so the nested call ends either in
                    // success or in a rethrow.
                    openLineRetry(1 + (v | v >>> 16));
                    return;
                }

                line = null;
                throw ex;
            }
        } catch (RuntimeException ex) {
            // LineUnavailableException is checked, not a RuntimeException, so it passes through
            // here unwrapped.
            throw ObjectDefinition4.wrapError(ex, "bs.v(" + ')');
        }
    }

    /**
     * Flushes the {@link javax.sound.sampled.SourceDataLine}.
     */
    @Override
    void drainLine() {
        line.flush();
    }

    /**
     * Flushes the {@link javax.sound.sampled.SourceDataLine}.
     */
    @Override
    void flushStream() {
        line.flush();
    }
}
