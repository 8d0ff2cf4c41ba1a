/**
 * Reads a header from BitReader's current position in a fixed bit order. entryCount is 1, or a
 * 4-bit value plus one (1 to 16). partitionClass is read only when entryCount exceeds 1. Each
 * entry skips 8 bits, then reads 8-bit mainBooks and subBooks values.
 */
public class ResidueHeader {

    int[] mainBooks;
    int partitionClass;
    int entryCount;
    int[] subBooks;

    ResidueHeader() {
        BitReader.readBits(16);
        entryCount = BitReader.readBit() != 0 ? BitReader.readBits(4) + 1 : 1;
        if (BitReader.readBit() != 0)
            BitReader.readBits(8);
        BitReader.readBits(2);
        if (entryCount > 1)
            partitionClass = BitReader.readBits(4);
        mainBooks = new int[entryCount];
        subBooks = new int[entryCount];
        for (int i = 0; i < entryCount; i++) {
            BitReader.readBits(8);
            mainBooks[i] = BitReader.readBits(8);
            subBooks[i] = BitReader.readBits(8);
        }
    }
}
