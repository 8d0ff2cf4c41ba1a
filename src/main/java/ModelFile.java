/**
 * An encoded (Vorbis) instrument sample as stored in the sample archive. Layout, big-endian:
 * sample rate, sample count, loop start, loop end (4-byte ints; no loop when start >= end), the
 * length of the setup (4 bytes) and the setup, the packet count (4 bytes), then each audio packet
 * as a 4-byte length and its bytes. The setup is bit-packed (see BitReader): block size exponents
 * (4 + 4 bits), codebooks (8 bits count - 1), floors (6 bits count - 1; type 16 bits, type 1
 * only), residues (6 bits count - 1, VorbisResidueDecoder), mappings (6 bits count - 1,
 * ChannelMapping) and modes (6 bits count - 1: block flag 1, window 16, transform 16, mapping 8).
 * The sound is mono; decode gives signed 8-bit samples.
 */
public class ModelFile extends LinkNode2 {
	int sampleRate;
	int sampleCount;
	int loopStart;
	int loopEnd;
	byte[] setup;
	byte[][] packets;

	ModelFile(byte[] data) {
		int[] pos = new int[1];
		sampleRate = readInt(data, pos);
		sampleCount = readInt(data, pos);
		loopStart = readInt(data, pos);
		loopEnd = readInt(data, pos);
		setup = new byte[readInt(data, pos)];
		System.arraycopy(data, pos[0], setup, 0, setup.length);
		pos[0] += setup.length;
		packets = new byte[readInt(data, pos)][];
		for (int i = 0; i < packets.length; i++) {
			packets[i] = new byte[readInt(data, pos)];
			System.arraycopy(data, pos[0], packets[i], 0, packets[i].length);
			pos[0] += packets[i].length;
		}
	}

	static int readInt(byte[] data, int[] pos) {
		int p = pos[0];
		pos[0] += 4;
		return (data[p] & 0xff) << 24 | (data[p + 1] & 0xff) << 16 | (data[p + 2] & 0xff) << 8 | data[p + 3] & 0xff;
	}

	/** Null when the archive has no such file. */
	static ModelFile fromArchive(ArchiveStore archive, int group, int file) {
		byte[] data = archive.getFileBytes(group, file);
		return data == null ? null : new ModelFile(data);
	}

	/**
	 * Decodes the whole sample, charging its length to budget[0] (null = no limit). Returns null
	 * when the budget is already spent.
	 */
	synchronized FrameDescriptor decode(int[] budget) {
		if (budget != null && budget[0] <= 0) {
			return null;
		}
		byte[] pcm = new Decoder(setup).decodeAll(packets, sampleCount);
		if (budget != null) {
			budget[0] -= pcm.length;
		}
		return new FrameDescriptor(sampleRate, pcm, loopStart, loopEnd, false);
	}

	/** The decoding state of one sample: setup headers, window shapes and the previous block. */
	static class Decoder {
		int[] blockSizes = new int[2];
		Floor[] floors;
		VorbisResidueDecoder[] residues;
		ChannelMapping[] mappings;
		boolean[] modeLong;
		int[] modeMapping;
		float[] previous;

		Decoder(byte[] setup) {
			BitReader.setData(setup, 0);
			blockSizes[0] = 1 << BitReader.readBits(4);
			blockSizes[1] = 1 << BitReader.readBits(4);
			BitReader.codebooks = new Codebook[BitReader.readBits(8) + 1];
			for (int i = 0; i < BitReader.codebooks.length; i++) {
				BitReader.codebooks[i] = new Codebook();
			}
			floors = new Floor[BitReader.readBits(6) + 1];
			for (int i = 0; i < floors.length; i++) {
				BitReader.readBits(16);
				floors[i] = new Floor();
			}
			residues = new VorbisResidueDecoder[BitReader.readBits(6) + 1];
			for (int i = 0; i < residues.length; i++) {
				residues[i] = new VorbisResidueDecoder();
			}
			mappings = new ChannelMapping[BitReader.readBits(6) + 1];
			for (int i = 0; i < mappings.length; i++) {
				mappings[i] = new ChannelMapping();
			}
			int modes = BitReader.readBits(6) + 1;
			modeLong = new boolean[modes];
			modeMapping = new int[modes];
			for (int i = 0; i < modes; i++) {
				modeLong[i] = BitReader.readBit() != 0;
				BitReader.readBits(16);
				BitReader.readBits(16);
				modeMapping[i] = BitReader.readBits(8);
			}
		}

		byte[] decodeAll(byte[][] packets, int count) {
			byte[] pcm = new byte[count];
			int written = 0;
			for (int p = 0; p < packets.length && written < count; p++) {
				float[] audio = decodePacket(packets[p]);
				for (int i = 0; i < audio.length && written < count; i++) {
					int value = (int) (audio[i] * 128.0F);
					pcm[written++] = (byte) (value < -128 ? -128 : value > 127 ? 127 : value);
				}
			}
			return pcm;
		}

		/** Returns the finished samples of one packet (none for the first one). */
		float[] decodePacket(byte[] packet) {
			BitReader.setData(packet, 0);
			BitReader.readBit();
			int mode = BitReader.readBits(BitReader.ilog(modeLong.length - 1));
			boolean longBlock = modeLong[mode];
			int n = blockSizes[longBlock ? 1 : 0];
			boolean previousLong = true;
			boolean nextLong = true;
			if (longBlock) {
				previousLong = BitReader.readBit() != 0;
				nextLong = BitReader.readBit() != 0;
			}
			ChannelMapping mapping = mappings[modeMapping[mode]];
			int submap = mapping.count > 1 ? mapping.sharedIndex : 0;
			float[] curve = floors[mapping.firstValues[submap]].decode(n / 2);
			float[] spectrum = new float[n / 2];
			residues[mapping.secondValues[submap]].decodeResidueType0(spectrum, n / 2, curve == null);
			if (curve != null) {
				for (int i = 0; i < n / 2; i++) {
					spectrum[i] *= curve[i];
				}
			}
			float[] block = inverseMdct(spectrum, n);
			applyWindow(block, n, longBlock, previousLong, nextLong);
			float[] out;
			if (previous == null) {
				out = new float[0];
			} else {
				int pn = previous.length;
				out = new float[pn / 4 + n / 4];
				for (int j = 0; j < out.length; j++) {
					int a = pn / 2 + j;
					int b = n / 4 - pn / 4 + j;
					out[j] = (a < pn ? previous[a] : 0.0F) + (b >= 0 && b < n ? block[b] : 0.0F);
				}
			}
			previous = block;
			return out;
		}

		/** y[i] = sum X[k] cos(2 pi / n (i + 1/2 + n/4)(k + 1/2)), scaled by 2 / (n / 2). */
		static float[] inverseMdct(float[] spectrum, int n) {
			float[] out = new float[n];
			int half = n / 2;
			for (int i = 0; i < n; i++) {
				double sum = 0.0;
				for (int k = 0; k < half; k++) {
					if (spectrum[k] != 0.0F) {
						sum += spectrum[k] * Math.cos(2.0 * Math.PI / n * (i + 0.5 + n / 4.0) * (k + 0.5));
					}
				}
				out[i] = (float) (sum * 2.0 / half);
			}
			return out;
		}

		/** The Vorbis power-sine window, its slopes narrowed where a neighbour block is short. */
		void applyWindow(float[] block, int n, boolean longBlock, boolean previousLong, boolean nextLong) {
			int shortSize = blockSizes[0];
			int leftStart = 0;
			int leftSize = n / 2;
			int rightStart = n / 2;
			int rightSize = n / 2;
			if (longBlock && !previousLong) {
				leftStart = n / 4 - shortSize / 4;
				leftSize = shortSize / 2;
			}
			if (longBlock && !nextLong) {
				rightStart = n * 3 / 4 - shortSize / 4;
				rightSize = shortSize / 2;
			}
			for (int i = 0; i < n; i++) {
				double w;
				if (i < leftStart) {
					w = 0.0;
				} else if (i < leftStart + leftSize) {
					double s = Math.sin((i - leftStart + 0.5) / leftSize * Math.PI / 2.0);
					w = Math.sin(Math.PI / 2.0 * s * s);
				} else if (i < rightStart) {
					w = 1.0;
				} else if (i < rightStart + rightSize) {
					double s = Math.sin((i - rightStart + 0.5) / rightSize * Math.PI / 2.0 + Math.PI / 2.0);
					w = Math.sin(Math.PI / 2.0 * s * s);
				} else {
					w = 0.0;
				}
				block[i] *= (float) w;
			}
		}
	}

	/**
	 * A type 1 floor: a piecewise-linear curve through points whose x positions come from the
	 * header and whose heights each packet codes as corrections to a prediction from the
	 * neighbouring points; heights map to amplitudes through a dB table.
	 */
	static class Floor {
		static final int[] RANGES = {256, 128, 86, 64};
		int[] partitionClasses;
		int[] classDimensions;
		int[] classSubclasses;
		int[] classMasterBooks;
		int[][] subclassBooks;
		int multiplier;
		int[] xList;

		Floor() {
			partitionClasses = new int[BitReader.readBits(5)];
			int maxClass = -1;
			for (int i = 0; i < partitionClasses.length; i++) {
				partitionClasses[i] = BitReader.readBits(4);
				maxClass = Math.max(maxClass, partitionClasses[i]);
			}
			classDimensions = new int[maxClass + 1];
			classSubclasses = new int[maxClass + 1];
			classMasterBooks = new int[maxClass + 1];
			subclassBooks = new int[maxClass + 1][];
			for (int c = 0; c <= maxClass; c++) {
				classDimensions[c] = BitReader.readBits(3) + 1;
				classSubclasses[c] = BitReader.readBits(2);
				if (classSubclasses[c] != 0) {
					classMasterBooks[c] = BitReader.readBits(8);
				}
				subclassBooks[c] = new int[1 << classSubclasses[c]];
				for (int j = 0; j < subclassBooks[c].length; j++) {
					subclassBooks[c][j] = BitReader.readBits(8) - 1;
				}
			}
			multiplier = BitReader.readBits(2) + 1;
			int rangeBits = BitReader.readBits(4);
			int count = 2;
			for (int i = 0; i < partitionClasses.length; i++) {
				count += classDimensions[partitionClasses[i]];
			}
			xList = new int[count];
			xList[1] = 1 << rangeBits;
			int at = 2;
			for (int i = 0; i < partitionClasses.length; i++) {
				for (int j = 0; j < classDimensions[partitionClasses[i]]; j++) {
					xList[at++] = BitReader.readBits(rangeBits);
				}
			}
		}

		/** The curve over n points, or null when the packet marks this floor unused. */
		float[] decode(int n) {
			if (BitReader.readBit() == 0) {
				return null;
			}
			int range = RANGES[multiplier - 1];
			int bits = BitReader.ilog(range - 1);
			int[] y = new int[xList.length];
			y[0] = BitReader.readBits(bits);
			y[1] = BitReader.readBits(bits);
			int at = 2;
			for (int i = 0; i < partitionClasses.length; i++) {
				int c = partitionClasses[i];
				int subBits = classSubclasses[c];
				int value = subBits > 0 ? BitReader.codebooks[classMasterBooks[c]].readEntry() : 0;
				for (int j = 0; j < classDimensions[c]; j++) {
					int book = subclassBooks[c][value & (1 << subBits) - 1];
					value >>>= subBits;
					y[at++] = book >= 0 ? BitReader.codebooks[book].readEntry() : 0;
				}
			}
			// Each point's height is predicted from its nearest neighbours already placed, and the
			// coded value moves it up or down (or is 0: the point is left out of the curve).
			int count = xList.length;
			int[] finalY = new int[count];
			boolean[] used = new boolean[count];
			finalY[0] = y[0];
			finalY[1] = y[1];
			used[0] = used[1] = true;
			for (int i = 2; i < count; i++) {
				int low = 0;
				int high = 1;
				for (int j = 0; j < i; j++) {
					if (xList[j] < xList[i] && xList[j] > xList[low]) {
						low = j;
					}
					if (xList[j] > xList[i] && xList[j] < xList[high]) {
						high = j;
					}
				}
				int predicted = renderPoint(xList[low], finalY[low], xList[high], finalY[high], xList[i]);
				int value = y[i];
				int highRoom = range - predicted;
				int lowRoom = predicted;
				int room = (highRoom < lowRoom ? highRoom : lowRoom) * 2;
				if (value != 0) {
					used[low] = used[high] = used[i] = true;
					if (value >= room) {
						finalY[i] = highRoom > lowRoom ? value - lowRoom + predicted : predicted - value + highRoom - 1;
					} else if ((value & 1) != 0) {
						finalY[i] = predicted - (value + 1 >> 1);
					} else {
						finalY[i] = predicted + (value >> 1);
					}
				} else {
					finalY[i] = predicted;
				}
			}
			Integer[] order = new Integer[count];
			for (int i = 0; i < count; i++) {
				order[i] = i;
			}
			java.util.Arrays.sort(order, (a, b) -> xList[a] - xList[b]);
			float[] curve = new float[n];
			int lastX = 0;
			int lastY = finalY[0] * multiplier;
			for (int k = 1; k < count; k++) {
				int i = order[k];
				if (!used[i]) {
					continue;
				}
				int x = xList[i];
				int yy = finalY[i] * multiplier;
				for (int px = lastX; px < x && px < n; px++) {
					curve[px] = inverseDb(renderPoint(lastX, lastY, x, yy, px));
				}
				lastX = x;
				lastY = yy;
			}
			for (int px = lastX; px < n; px++) {
				curve[px] = inverseDb(lastY);
			}
			return curve;
		}

		static int renderPoint(int x0, int y0, int x1, int y1, int x) {
			return x1 == x0 ? y0 : y0 + (y1 - y0) * (x - x0) / (x1 - x0);
		}

		/** Height 255 is full scale; each step down is about 0.547 dB (255 steps cover 139.5 dB). */
		static float inverseDb(int height) {
			int h = height < 0 ? 0 : height > 255 ? 255 : height;
			return (float) Math.pow(10.0, (h - 255) * 139.45 / 255.0 / 20.0);
		}
	}
}
