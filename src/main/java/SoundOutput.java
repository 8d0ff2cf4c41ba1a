/*
 * Plays mixed audio through a javax.sound SourceDataLine as 16-bit signed little-endian PCM, mono
 * or stereo by the inherited stereo flag. Several overrides build the AudioFormat and byte buffer,
 * several open the line sized in frames and retry another size on failure, the write methods turn
 * 256 mixed samples per channel into bytes, and the rest flush, measure or close the line. The
 * format must be built before a line opens, and a line must be open before any write, flush or
 * limit method, since those call line without a null check.
 */
import java.awt.Component;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.SourceDataLine;

public class SoundOutput extends AudioMixer {

    AudioFormat format;
    SourceDataLine line;
    byte[] buffer;
    /**
     * Set from the frame count each time a line opens; the limit methods subtract the free frames
     * from it.
     */
    int bufferedSamples;

    @Override
    void onTrim() {
        // SourceDataLine.flush discards data queued in the line without playing it; fillPending,
        // start and onFlush do the same.
        this.line.flush();
    }

    @Override
    void initComponent(Component component) {
        try {
            // Sample rate comes from ClientUtils.flagCounter; samples are 16-bit, signed and
            // little-endian, with 2 channels when stereo is set and 1 otherwise.
            this.format = new AudioFormat(ClientUtils.flagCounter * -348186161, 16, SoundOutput.stereo ? 2 : 1, true, false);
            // 256 frames of 2-byte samples per channel: 512 bytes mono, 1024 stereo, the amount
            // each write method fills.
            this.buffer = new byte[256 << (SoundOutput.stereo ? 2 : 1)];
        } catch (RuntimeException ex) {
            throw Projectile.wrapException(ex, "bn.g(" + ')');
        }
    }

    @Override
    void resizeBuffer(int size) throws LineUnavailableException {
        try {
            try {
                // The requested line buffer is size frames in bytes, shifted by 2 for stereo (4
                // bytes a frame) or 1 for mono; 2048 stereo frames ask for 8192 bytes.
                this.line = (SourceDataLine) AudioSystem.getLine(new DataLine.Info(SourceDataLine.class, this.format, size << (SoundOutput.stereo ? 2 : 1)));
                this.line.open();
                this.line.start();
                this.bufferedSamples = -828067897 * size;
            } catch (LineUnavailableException unavailable) {
                // When the line is refused, a size that is not a power of two is retried with
                // RetryPolicy.nextRetry through resizeBuffer; a power-of-two size fails for good,
                // leaving line null and rethrowing.
                if (SparseIntTable.bitCount(size, 1673820840) != 1) {
                    this.resizeBuffer(RetryPolicy.nextRetry(size, -384287262));
                } else {
                    this.line = null;
                    throw unavailable;
                }
            }

        } catch (RuntimeException ex) {
            throw Projectile.wrapException(ex, "bn.i(" + ')');
        }
    }

    @Override
    int getLimitChecked() {
        try {
            // Frames still queued: the opened size less the free space in frames; 1024 free bytes
            // in stereo are 256 frames.
            return 58745335 * this.bufferedSamples - (this.line.available() >> (SoundOutput.stereo ? 2 : 1));
        } catch (RuntimeException ex) {
            throw Projectile.wrapException(ex, "bn.k(" + ')');
        }
    }

    @Override
    void onComponentUpdate(Component component) {
        this.format = new AudioFormat(ClientUtils.flagCounter * -348186161, 16, stereo ? 2 : 1, true, false);
        this.buffer = new byte[256 << (stereo ? 2 : 1)];
    }

    @Override
    void reset() {
        try {
            if (this.line != null) {
                // Nulling line after close makes repeated calls do nothing; onEnd, onCancel,
                // onSuspend, onFinish and onError do the same.
                this.line.close();
                this.line = null;
            }

        } catch (RuntimeException ex) {
            throw Projectile.wrapException(ex, "bn.w(" + ')');
        }
    }

    @Override
    void fillPending() {
        try {
            this.line.flush();
        } catch (RuntimeException ex) {
            throw Projectile.wrapException(ex, "bn.m(" + ')');
        }
    }

    @Override
    void skipSamples(int size) throws LineUnavailableException {
        try {
            // Opens the line like resizeBuffer, but a RuntimeException is not wrapped here; onTick
            // and onAdvanceSamples repeat this body.
            this.line = (SourceDataLine) AudioSystem.getLine(new DataLine.Info(SourceDataLine.class, this.format, size << (SoundOutput.stereo ? 2 : 1)));
            this.line.open();
            this.line.start();
            this.bufferedSamples = -828067897 * size;
        } catch (LineUnavailableException unavailable) {
            if (SparseIntTable.bitCount(size, 1673820840) != 1) {
                this.resizeBuffer(RetryPolicy.nextRetry(size, -1811229580));
            } else {
                this.line = null;
                throw unavailable;
            }
        }

    }

    @Override
    void flushChunk() {
        // 256 samples for mono, 512 interleaved for stereo, matching the buffer size.
        int length = 256;
        if (this.stereo) {
            length <<= 1;
        }

        for (int i = 0; i < length; ++i) {
            int sample = this.mixBuffer[i];
            // Adding 8388608 maps the signed 24-bit range to 0..16777215, so any other bit set
            // means the sample is out of range; it is then clamped by sign, positive to 8388607
            // and negative to 8388607 ^ -1 = -8388608.
            if (0 != (8388608 + sample & ~16777215)) {
                sample = 8388607 ^ sample >> 31;
            }

            // Stores the top 16 of the 24 bits low byte first: 0x123456 becomes 0x34 then 0x12.
            buffer[2 * i] = (byte) (sample >> 8);
            buffer[2 * i + 1] = (byte) (sample >> 16);
        }

        // length << 1 bytes, two per sample, go to the line; SourceDataLine.write blocks until the
        // line has taken them.
        this.line.write(this.buffer, 0, length << 1);
    }

    @Override
    void onAttach(Component component) {
        this.format = new AudioFormat(ClientUtils.flagCounter * -348186161, 16, this.stereo ? 2 : 1, true, false);
        this.buffer = new byte[256 << (this.stereo ? 2 : 1)];
    }

    void onTick(int size) throws LineUnavailableException {
        try {
            this.line = (SourceDataLine) AudioSystem.getLine(new DataLine.Info(SourceDataLine.class, this.format, size << (SoundOutput.stereo ? 2 : 1)));
            this.line.open();
            this.line.start();
            this.bufferedSamples = -828067897 * size;
        } catch (LineUnavailableException unavailable) {
            if (SparseIntTable.bitCount(size, 1673820840) != 1) {
                this.resizeBuffer(RetryPolicy.nextRetry(size, -1588534857));
            } else {
                this.line = null;
                throw unavailable;
            }
        }

    }

    void onAdvanceSamples(int size) throws LineUnavailableException {
        try {
            this.line = (SourceDataLine) AudioSystem.getLine(new DataLine.Info(SourceDataLine.class, this.format, size << (SoundOutput.stereo ? 2 : 1)));
            this.line.open();
            this.line.start();
            this.bufferedSamples = -828067897 * size;
        } catch (LineUnavailableException unavailable) {
            if (SparseIntTable.bitCount(size, 1673820840) != 1) {
                this.resizeBuffer(RetryPolicy.nextRetry(size, -536983711));
            } else {
                this.line = null;
                throw unavailable;
            }
        }

    }

    @Override
    int getLimit() {
        // Same count as getLimitChecked without the wrapping; getBufferLimit and getMaxLimit
        // repeat it.
        return 58745335 * this.bufferedSamples - (this.line.available() >> (this.stereo ? 2 : 1));
    }

    @Override
    int getBufferLimit() {
        return 58745335 * this.bufferedSamples - (this.line.available() >> (this.stereo ? 2 : 1));
    }

    @Override
    int getMaxLimit() {
        return 58745335 * this.bufferedSamples - (this.line.available() >> (this.stereo ? 2 : 1));
    }

    @Override
    void onEnd() {
        if (this.line != null) {
            this.line.close();
            this.line = null;
        }

    }

    @Override
    void onPause() {
        // onPause and onResume repeat the conversion and write of flushChunk.
        int length = 256;
        if (this.stereo) {
            length <<= 1;
        }

        for (int i = 0; i < length; ++i) {
            int sample = this.mixBuffer[i];
            if (0 != (8388608 + sample & ~16777215)) {
                sample = 8388607 ^ sample >> 31;
            }

            this.buffer[2 * i] = (byte) (sample >> 8);
            this.buffer[2 * i + 1] = (byte) (sample >> 16);
        }

        this.line.write(this.buffer, 0, length << 1);
    }

    SoundOutput() {
    }

    void onCancel() {
        if (this.line != null) {
            this.line.close();
            this.line = null;
        }

    }

    @Override
    void onSuspend() {
        if (this.line != null) {
            this.line.close();
            this.line = null;
        }

    }

    @Override
    void onFinish() {
        if (this.line != null) {
            this.line.close();
            this.line = null;
        }

    }

    void prepareFormat(Component component) {
        this.format = new AudioFormat(ClientUtils.flagCounter * -348186161, 16, this.stereo ? 2 : 1, true, false);
        this.buffer = new byte[256 << (this.stereo ? 2 : 1)];
    }

    @Override
    void onError() {
        if (this.line != null) {
            this.line.close();
            this.line = null;
        }

    }

    @Override
    void start() {
        this.line.flush();
    }

    @Override
    void onFlush() {
        this.line.flush();
    }

    @Override
    void onResume() {
        int length = 256;
        if (this.stereo) {
            length <<= 1;
        }

        for (int i = 0; i < length; ++i) {
            int sample = this.mixBuffer[i];
            if (0 != (8388608 + sample & ~16777215)) {
                sample = 8388607 ^ sample >> 31;
            }

            this.buffer[2 * i] = (byte) (sample >> 8);
            this.buffer[2 * i + 1] = (byte) (sample >> 16);
        }

        this.line.write(this.buffer, 0, length << 1);
    }
}
