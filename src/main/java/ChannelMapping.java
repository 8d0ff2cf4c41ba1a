/**
 * Mapping descriptor read from the shared bit reader.
 *
 * <p>Holds a slice count, an optional shared index, and two 8-bit values per
 * slice.
 * </p>
 */
public class ChannelMapping {

    /**
     * Number of slices described by this mapping.
     */
    int count;

    /**
     * 4-bit index read when there is more than one slice.
     */
    int sharedIndex;

    /**
     * Per-slice first value (raw 8-bit read).
     */
    int[] firstValues;

    /**
     * Per-slice second value (raw 8-bit read).
     */
    int[] secondValues;

    /**
     * Constructs a {@link ChannelMapping} by reading its descriptor from the
     * shared bit reader state.
     */
    ChannelMapping() {
        // These bits are read and discarded only to keep the reader aligned with the layout.
        BitReader.readBits(16);
        // When the flag bit is set, 4 bits give a count of 1..16; otherwise the count is 1.
        count = BitReader.readBit() != 0 ? BitReader.readBits(4) + 1 : 1;
        if (BitReader.readBit() != 0) {
            BitReader.readBits(8);
        }

        BitReader.readBits(2);
        if (count > 1) {
            // With a single slice nothing is read and sharedIndex stays 0.
            sharedIndex = BitReader.readBits(4);
        }

        firstValues = new int[count];
        secondValues = new int[count];

        for (int i = 0; i < count; i++) {
            // Eight discarded bits come before each value pair.
            BitReader.readBits(8);
            firstValues[i] = BitReader.readBits(8);
            secondValues[i] = BitReader.readBits(8);
        }
    }
}
