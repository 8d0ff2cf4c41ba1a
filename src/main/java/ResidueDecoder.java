/**
 * Reads a residue setup from BitBuffer, then decodes residue values into a float array. Each whole
 * partition between the begin and end offsets gets a classification. On each of up to eight
 * passes, the partition adds vectors from whichever codebook its class maps to for that pass.
 * Classifications arrive several per classbook codeword. dimension picks whether a partition's
 * vectors are interleaved or laid end to end.
 */
public class ResidueDecoder {

    /**
     * Indexed class × 8 + pass; holds a codebook index, or -1 where that class adds nothing on
     * that pass.
     */
    int[] codebookMap;
    int beginOffset;
    int endOffset;
    int partSize;
    int classifications;
    int classbookIndex;
    int dimension;

    ResidueDecoder() {
        this.dimension = BitBuffer.readBits(16);
        this.beginOffset = BitBuffer.readBits(24);
        this.endOffset = BitBuffer.readBits(24);
        this.partSize = BitBuffer.readBits(24) + 1;
        this.classifications = BitBuffer.readBits(6) + 1;
        this.classbookIndex = BitBuffer.readBits(8);
        int[] cascadeMasks = new int[this.classifications];

        int stage;
        for (stage = 0; stage < this.classifications; ++stage) {
            int highBits = 0;
            int lowBits = BitBuffer.readBits(3);
            boolean hasHighBits = BitBuffer.readBit() != 0;
            if (hasHighBits) {
                highBits = BitBuffer.readBits(5);
            }

            // Builds an eight-bit pass mask from 3 low bits and, only when flagged, 5 high bits;
            // low 5 with high 1 gives 0b1101.
            cascadeMasks[stage] = highBits << 3 | lowBits;
        }

        this.codebookMap = new int[this.classifications * 8];

        // Each set bit reads one book byte, in class-then-pass order; mask 0b101 reads books for
        // passes 0 and 2 only.
        for (stage = 0; stage < this.classifications * 8; ++stage) {
            this.codebookMap[stage] = (cascadeMasks[stage >> 3] & 1 << (stage & 7)) != 0 ? BitBuffer.readBits(8) : -1;
        }

    }

    /**
     * Clears the first n outputs before anything else, so a skipped call leaves zeros.
     */
    void decodeResidue(float[] output, int n, boolean skip) {
        int i;
        for (i = 0; i < n; ++i) {
            output[i] = 0.0F;
        }

        if (!skip) {
            i = BitBuffer.codebooks[this.classbookIndex].dimensions;
            int end = Math.min(this.endOffset, n);
            // Counts whole partitions below min(end, n): begin 0, end 100, n 64 and part size 16
            // give 4. A trailing partial partition is ignored.
            int n2 = end > this.beginOffset ? (end - this.beginOffset) / this.partSize : 0;
            int[] classIndices = new int[n2];

            int j;
            int k;
            int idx;
            for (int pass = 0; pass < 8; ++pass) {
                j = 0;

                while (j < n2) {
                    // the first pass decodes the classification of each partition
                    if (pass == 0) {
                        k = BitBuffer.codebooks[this.classbookIndex].decodeScalar();

                        // Splits the codeword into base-classifications digits, last digit to the
                        // highest index: with 3 classes and 2 per word, 5 yields classes 1 then 2.
                        // Digits past n2 are consumed but dropped.
                        for (idx = i - 1; idx >= 0; --idx) {
                            if (j + idx < n2) {
                                classIndices[j + idx] = k % this.classifications;
                            }

                            k /= this.classifications;
                        }
                    }

                    // Walks as many partitions as one codeword classified, so pass 0 reads the
                    // next codeword exactly when the previous group ends.
                    for (k = 0; k < i; ++k) {
                        idx = classIndices[j];
                        int book = this.codebookMap[idx * 8 + pass];
                        if (book >= 0) {
                            int offset = this.beginOffset + j * this.partSize;
                            Codebook codebook = BitBuffer.codebooks[book];
                            int step;
                            int i2;
                            float[] values;
                            int v;
                            if (this.dimension == 0) {
                                // Interleaved layout: value v of vector i2 lands at offset + i2 +
                                // v × step; part size 8 with 2-wide vectors fills 0 and 4, then 1
                                // and 5.
                                step = this.partSize / codebook.dimensions;

                                for (i2 = 0; i2 < step; ++i2) {
                                    values = codebook.decodeVector();

                                    for (v = 0; v < codebook.dimensions; ++v) {
                                        output[offset + i2 + v * step] += values[v];
                                    }
                                }
                            } else {
                                // Contiguous layout: vectors fill the partition in order, with
                                // each write kept below n.
                                for (step = 0; step < this.partSize; ) {
                                    values = codebook.decodeVector();

                                    for (v = 0; v < codebook.dimensions; ++step) {
                                        if (offset + step < n) {
                                            output[offset + step] += values[v];
                                        }
                                        ++v;
                                    }
                                }
                            }
                        }

                        ++j;
                        if (j >= n2) {
                            break;
                        }
                    }
                }
            }

        }
    }
}
