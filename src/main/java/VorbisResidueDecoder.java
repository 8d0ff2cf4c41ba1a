/**
 * Reads a residue setup from BitReader at construction and later decodes residue vectors from the
 * shared BitReader.codebooks into a float array. The constructor consumes its fields in a fixed
 * order, so it has to run while the bit stream is at that setup. Each decode method zeroes the
 * output, reads classification words on the first of eight passes, and on every pass picks a
 * codebook for each partition from codebookMap and adds its vectors into the array.
 */
public class VorbisResidueDecoder {
	int residueType;
	int startOffset;
	int codebookCount;
	int endOffset;
	int partitionSize;
	int classbookIndex;
	int[] codebookMap;

	VorbisResidueDecoder() {
		residueType = BitReader.readBits(16);
		startOffset = BitReader.readBits(24);
		endOffset = BitReader.readBits(24);
		// partitionSize and codebookCount are both stored plus one, so neither can be zero where
		// the decode methods divide by them.
		partitionSize = BitReader.readBits(24) + 1;
		codebookCount = BitReader.readBits(6) + 1;
		classbookIndex = BitReader.readBits(8);
		int[] cascade = new int[codebookCount];
		for (int i = 0; i < codebookCount; i++) {
			int high = 0;
			// Each classification gets an 8-bit mask of passes: three low bits are always read and
			// five high bits only when the flag bit is set; e.g. low 5 with no flag gives mask
			// 0b101.
			int low = BitReader.readBits(3);
			if ((BitReader.readBit()) != 0) {
				high = BitReader.readBits(5);
			}
			cascade[i] = high << 3 | low;
		}
		codebookMap = new int[codebookCount * 8];
		for (int i = 0; i < codebookCount * 8; i++) {
			// Entry c*8+pass holds a book index when bit pass of classification c's mask is set
			// and -1 otherwise; with mask 0b101, only passes 0 and 2 read a byte.
			codebookMap[i] = (cascade[i >> 3] & 1 << (i & 7)) != 0 ? BitReader.readBits(8) : -1;
		}
	}

	/**
	 * Zeroes output[0..length) first, so a skipped call still leaves zeros and the later additions
	 * start from zero.
	 */
	void decodeResidueType0(float[] output, int length, boolean skip) {
		for (int i = 0; i < length; i++) {
			output[i] = 0.0F;
		}
		if (skip) {
			return;
		}
		int classDims = BitReader.codebooks[classbookIndex].dimensions;
		// Integer division drops any tail shorter than a partition; e.g. start 0, end 250 and size
		// 32 give 7 partitions.
		int partitionCount = (endOffset - startOffset) / partitionSize;
		int[] classes = new int[partitionCount];
		for (int pass = 0; pass < 8; pass++) {
			int partition = 0;
			while (partition < partitionCount) {
				if (pass == 0) {
					// Only pass 0 reads classification words; the later passes reuse the classes
					// it stored.
					int classWord = BitReader.codebooks[classbookIndex].readEntry();
					// The word's base-codebookCount digits go to the group's partitions from the
					// last one backwards; e.g. count 3, classDims 2 and word 7 give classes 2 then
					// 1. Digits for partitions past partitionCount are still divided out but not
					// stored.
					for (int k2 = classDims - 1; k2 >= 0; k2--) {
						if (partition + k2 < partitionCount) {
							classes[partition + k2] = classWord % codebookCount;
						}
						classWord /= codebookCount;
					}
				}
				for (int k2 = 0; k2 < classDims; k2++) {
					int classIndex = classes[partition];
					int bookIndex = codebookMap[classIndex * 8 + pass];
					if (bookIndex >= 0) {
						int offset = startOffset + partition * partitionSize;
						Codebook codebook = BitReader.codebooks[bookIndex];
						// The layout follows the residueType field, not the method called. Type 0
						// interleaves: with partition size 8 and 2 dimensions, stride is 4, and
						// each vector adds to offset+s and offset+s+4.
						if (residueType == 0) {
							int stride = partitionSize / codebook.dimensions;
							for (int s = 0; s < stride; s++) {
								float[] vector = codebook.vector();
								for (int d = 0; d < codebook.dimensions; d++) {
									output[offset + s + d * stride] += vector[d];
								}
							}
						} else {
							// Other types fill the partition in order, each vector's dimensions
							// following the previous vector's.
							int pos = 0;
							while (pos < partitionSize) {
								float[] vector = codebook.vector();
								for (int d = 0; d < codebook.dimensions; d++) {
									output[offset + pos] += vector[d];
									pos++;
								}
							}
						}
					}
					// A group of classDims partitions ends early at the last partition.
					if (++partition >= partitionCount) {
						break;
					}
				}
			}
		}
	}

	/**
	 * Runs the same steps as decodeResidueType0.
	 */
	void decodeResidueType1(float[] output, int length, boolean skip) {
		for (int i = 0; i < length; i++) {
			output[i] = 0.0F;
		}
		if (skip) {
			return;
		}
		int classDims = BitReader.codebooks[classbookIndex].dimensions;
		int partitionCount = (endOffset - startOffset) / partitionSize;
		int[] classes = new int[partitionCount];
		for (int pass = 0; pass < 8; pass++) {
			int partition = 0;
			while (partition < partitionCount) {
				if (pass == 0) {
					int classWord = BitReader.codebooks[classbookIndex].readEntry();
					for (int k2 = classDims - 1; k2 >= 0; k2--) {
						if (partition + k2 < partitionCount) {
							classes[partition + k2] = classWord % codebookCount;
						}
						classWord /= codebookCount;
					}
				}
				for (int k2 = 0; k2 < classDims; k2++) {
					int classIndex = classes[partition];
					int bookIndex = codebookMap[classIndex * 8 + pass];
					if (bookIndex >= 0) {
						int offset = startOffset + partition * partitionSize;
						Codebook codebook = BitReader.codebooks[bookIndex];
						if (residueType == 0) {
							int stride = partitionSize / codebook.dimensions;
							for (int s = 0; s < stride; s++) {
								float[] vector = codebook.vector();
								for (int d = 0; d < codebook.dimensions; d++) {
									output[offset + s + d * stride] += vector[d];
								}
							}
						} else {
							int pos = 0;
							while (pos < partitionSize) {
								float[] vector = codebook.vector();
								for (int d = 0; d < codebook.dimensions; d++) {
									output[offset + pos] += vector[d];
									pos++;
								}
							}
						}
					}
					if (++partition >= partitionCount) {
						break;
					}
				}
			}
		}
	}

	/**
	 * Runs the same steps as decodeResidueType0.
	 */
	void decodeResidueType2(float[] output, int length, boolean skip) {
		for (int i = 0; i < length; i++) {
			output[i] = 0.0F;
		}
		if (skip) {
			return;
		}
		int classDims = BitReader.codebooks[classbookIndex].dimensions;
		int partitionCount = (endOffset - startOffset) / partitionSize;
		int[] classes = new int[partitionCount];
		for (int pass = 0; pass < 8; pass++) {
			int partition = 0;
			while (partition < partitionCount) {
				if (pass == 0) {
					int classWord = BitReader.codebooks[classbookIndex].readEntry();
					for (int k2 = classDims - 1; k2 >= 0; k2--) {
						if (partition + k2 < partitionCount) {
							classes[partition + k2] = classWord % codebookCount;
						}
						classWord /= codebookCount;
					}
				}
				for (int k2 = 0; k2 < classDims; k2++) {
					int classIndex = classes[partition];
					int bookIndex = codebookMap[classIndex * 8 + pass];
					if (bookIndex >= 0) {
						int offset = startOffset + partition * partitionSize;
						Codebook codebook = BitReader.codebooks[bookIndex];
						if (residueType == 0) {
							int stride = partitionSize / codebook.dimensions;
							for (int s = 0; s < stride; s++) {
								float[] vector = codebook.vector();
								for (int d = 0; d < codebook.dimensions; d++) {
									output[offset + s + d * stride] += vector[d];
								}
							}
						} else {
							int pos = 0;
							while (pos < partitionSize) {
								float[] vector = codebook.vector();
								for (int d = 0; d < codebook.dimensions; d++) {
									output[offset + pos] += vector[d];
									pos++;
								}
							}
						}
					}
					if (++partition >= partitionCount) {
						break;
					}
				}
			}
		}
	}
}
