/**
 * Decodes a frame record with two parts: a count byte followed by one flag byte per entry, and
 * then a payload of signed smart values. The result is parallel arrays holding an entry index and
 * three values for each entry. Entry kinds come from typeTable.keys. Kind 3 fills any missing
 * value with 128. A kind-0 entry may be emitted with zero values ahead of an entry of non-zero
 * kind. Any kind-5 entry sets hasTypeFive. Parsing first writes into the static shared scratch
 * arrays and then copies the used prefix, so construction must not run concurrently. More than 500
 * emitted entries throw ArrayIndexOutOfBoundsException.
 */
public class FrameSetReader {
    static int[] sharedIndices = new int[500];
    static int[] sharedA = new int[500];
    static int[] sharedB = new int[500];
    static int[] sharedC = new int[500];
    LocationFile typeTable = null;
    int[] indices;
    int count = -1;
    int[] valuesA;
    int[] valuesB;
    int[] valuesC;
    boolean hasTypeFive = false;

    FrameSetReader(byte[] data, LocationFile typeTable) {
        this.typeTable = typeTable;
        PacketBuffer header = new PacketBuffer(data);
        PacketBuffer payload = new PacketBuffer(data);
        header.offset = -171701354;
        int entryCount = header.readUnsignedByte(-98651131);
        int lastIndex = -1;
        int total = 0;
        // The payload cursor starts just past the flag table: the header position after the count
        // byte, plus one byte per entry. That sum is converted back into the field's stored scaled
        // form.
        payload.offset = (header.offset * 842725347 + entryCount) * 2061632971;
        for (int index = 0; index < entryCount; ++index) {
            int flags = header.readUnsignedByte(-467873764);
            // An entry whose flag byte is 0 is left out entirely and does not move lastIndex.
            if (flags > 0) {
                if (this.typeTable.keys[index] != 0) {
                    // Insert the nearest preceding type-0 entry not yet emitted
                    for (int previous = index - 1; previous > lastIndex; --previous) {
                        if (this.typeTable.keys[previous] == 0) {
                            sharedIndices[total] = previous;
                            sharedA[total] = 0;
                            sharedB[total] = 0;
                            sharedC[total] = 0;
                            ++total;
                            break;
                        }
                    }
                }
                sharedIndices[total] = index;
                int defaultValue = 0;
                if (this.typeTable.keys[index] == 3) {
                    defaultValue = 128;
                }
                // Bit 1 selects A, bit 2 selects B and bit 4 selects C. For example, flags 5 on a
                // kind-3 entry reads A and C from the payload and sets B to 128.
                if ((flags & 1) != 0) {
                    sharedA[total] = payload.readSmartSigned2((byte) 86);
                } else {
                    sharedA[total] = defaultValue;
                }
                if ((flags & 2) != 0) {
                    sharedB[total] = payload.readSmartSigned2((byte) 88);
                } else {
                    sharedB[total] = defaultValue;
                }
                if ((flags & 4) != 0) {
                    sharedC[total] = payload.readSmartSigned2((byte) 11);
                } else {
                    sharedC[total] = defaultValue;
                }
                // lastIndex keeps the kind-0 search above from reaching back past an entry that
                // was already emitted.
                lastIndex = index;
                ++total;
                if (this.typeTable.keys[index] == 5) {
                    this.hasTypeFive = true;
                }
            }
        }
        // The payload must end exactly at the end of the data. Leftover or missing bytes raise a
        // plain RuntimeException, and no fields are filled.
        if (842725347 * payload.offset != data.length) {
            throw new RuntimeException();
        }
        this.count = total;
        this.indices = new int[total];
        this.valuesA = new int[total];
        this.valuesB = new int[total];
        this.valuesC = new int[total];
        for (int index = 0; index < total; ++index) {
            this.indices[index] = sharedIndices[index];
            this.valuesA[index] = sharedA[index];
            this.valuesB[index] = sharedB[index];
            this.valuesC[index] = sharedC[index];
        }
    }
}
