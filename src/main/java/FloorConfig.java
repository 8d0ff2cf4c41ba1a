/**
 * Reads a fixed-order configuration header from BitBuffer and skips several fields. An optional
 * 4-bit count plus one sets channelCount (default 1). A 4-bit subclassBits follows only when that
 * count exceeds 1. Each entry then reads three bytes and keeps the second and third.
 */
public class FloorConfig {

    int[] classDimensions;
    int subclassBits;
    int channelCount;
    int[] masterBooks;

    FloorConfig() {
        BitBuffer.readBits(16);
        this.channelCount = BitBuffer.readBit() != 0 ? BitBuffer.readBits(4) + 1 : 1;
        if (BitBuffer.readBit() != 0) {
            BitBuffer.readBits(8);
        }

        BitBuffer.readBits(2);
        if (this.channelCount > 1) {
            this.subclassBits = BitBuffer.readBits(4);
        }

        this.classDimensions = new int[this.channelCount];
        this.masterBooks = new int[this.channelCount];
        for (int channel = 0; channel < this.channelCount; ++channel) {
            BitBuffer.readBits(8);
            this.classDimensions[channel] = BitBuffer.readBits(8);
            this.masterBooks[channel] = BitBuffer.readBits(8);
        }
    }
}
