/**
 * A Vorbis codebook: a Huffman code over entries (codeword lengths in entry order, canonical
 * assignment) and, when it has a lookup table, a vector of dimensions floats per entry. Read from
 * BitReader: 24-bit sync, dimensions (16), entries (24), the lengths (ordered or not, sparse or
 * not), then the lookup type (4) and its table.
 */
public class Codebook {
	int dimensions;
	int entries;
	int[] lengths;
	/** Decoding tree: node 0 is the root; tree[2n + bit] is the next node, or -1 - entry at a leaf. */
	int[] tree;
	float[][] vectors;

	Codebook() {
		BitReader.readBits(24);
		dimensions = BitReader.readBits(16);
		entries = BitReader.readBits(24);
		lengths = new int[entries];
		if (BitReader.readBit() != 0) {
			int length = BitReader.readBits(5) + 1;
			for (int entry = 0; entry < entries; length++) {
				int count = BitReader.readBits(BitReader.ilog(entries - entry));
				for (int i = 0; i < count; i++) {
					lengths[entry++] = length;
				}
			}
		} else {
			boolean sparse = BitReader.readBit() != 0;
			for (int entry = 0; entry < entries; entry++) {
				if (!sparse || BitReader.readBit() != 0) {
					lengths[entry] = BitReader.readBits(5) + 1;
				}
			}
		}
		buildTree();
		int lookup = BitReader.readBits(4);
		if (lookup == 1 || lookup == 2) {
			float minimum = BitReader.readFloat();
			float delta = BitReader.readFloat();
			int valueBits = BitReader.readBits(4) + 1;
			boolean sequence = BitReader.readBit() != 0;
			int count = lookup == 1 ? lookup1Values() : entries * dimensions;
			int[] multiplicands = new int[count];
			for (int i = 0; i < count; i++) {
				multiplicands[i] = BitReader.readBits(valueBits);
			}
			vectors = new float[entries][dimensions];
			for (int entry = 0; entry < entries; entry++) {
				float last = 0.0F;
				int divisor = 1;
				for (int d = 0; d < dimensions; d++) {
					int index = lookup == 1 ? entry / divisor % count : entry * dimensions + d;
					float value = multiplicands[index] * delta + minimum + last;
					vectors[entry][d] = value;
					if (sequence) {
						last = value;
					}
					divisor *= count;
				}
			}
		}
	}

	/** The largest r with r^dimensions <= entries. */
	int lookup1Values() {
		int r = (int) Math.floor(Math.pow(entries, 1.0 / dimensions));
		while (Math.pow(r + 1, dimensions) <= entries) {
			r++;
		}
		while (r > 0 && Math.pow(r, dimensions) > entries) {
			r--;
		}
		return r;
	}

	/** Gives each used entry, in order, the lowest free codeword of its length (prefix-free). */
	void buildTree() {
		tree = new int[4 * entries + 4];
		int nodes = 1;
		int used = 0;
		for (int entry = 0; entry < entries; entry++) {
			if (lengths[entry] > 0) {
				used++;
			}
		}
		long[] marker = new long[33];
		for (int entry = 0; entry < entries; entry++) {
			int length = lengths[entry];
			if (length == 0) {
				continue;
			}
			if (used == 1) {
				// A lone entry takes both one-bit codewords.
				tree[0] = -1 - entry;
				tree[1] = -1 - entry;
				return;
			}
			long code = marker[length];
			for (int l = length; l > 0; l--) {
				if ((marker[l] & 1) != 0) {
					marker[l] = l == 1 ? marker[1] + 1 : marker[l - 1] << 1;
					break;
				}
				marker[l]++;
			}
			long branch = code;
			for (int l = length + 1; l <= 32; l++) {
				if (marker[l] >> 1 != branch) {
					break;
				}
				branch = marker[l];
				marker[l] = marker[l - 1] << 1;
			}
			int node = 0;
			for (int bit = length - 1; bit >= 0; bit--) {
				int slot = 2 * node + (int) (code >> bit & 1);
				if (bit == 0) {
					tree[slot] = -1 - entry;
				} else {
					if (tree[slot] <= 0) {
						tree[slot] = nodes++;
					}
					node = tree[slot];
				}
			}
		}
	}

	/** Reads one codeword and returns its entry. */
	int readEntry() {
		int node = 0;
		while (true) {
			int next = tree[2 * node + BitReader.readBit()];
			if (next < 0) {
				return -1 - next;
			}
			node = next;
		}
	}

	/** Reads one codeword and returns the vector of its entry. */
	float[] vector() {
		return vectors[readEntry()];
	}
}
