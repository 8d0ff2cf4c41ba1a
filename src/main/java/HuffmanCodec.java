/*
 * Packs bytes into a bit stream using a prefix code for each byte value and unpacks them again,
 * and also applies scene-update packets to the client's tile state. The constructor turns
 * per-symbol code lengths into left-aligned codes in codeBits and a flat decode tree in codeTree.
 * The encode methods read codeBits and codeLengths, and the decode methods walk codeTree, so a
 * codec must be constructed before either is used. compress forwards to encodeBits and decompress
 * to decodeBits. handleMapPacket is static and shares no state with the codec: it reads one
 * packet's fields from client.packetReader and updates client scene lists, entities, projectiles
 * and message arrays.
 */
import java.awt.Component;

public class HuffmanCodec {

    /**
     * The one chat codec, built from the "huffman" file of the binary archive. Huffman.instance,
     * TextCodec.instance and TextCompression.instance name this same field.
     */
    public static HuffmanCodec instance;

    /**
     * Packs length bytes of input into output from outOffset and returns the packed byte count
     * (see encodeBits).
     */
    public int compress(byte[] input, int offset, int length, byte[] output, int outOffset, int guard) {
        // The guard argument is not passed on. The result is the number of bytes used from
        // outOffset, counting a partly filled last byte.
        return encodeBits(input, offset, length, output, outOffset);
    }

    /**
     * Unpacks count chars from input at offset into output from outOffset (see decodeBits).
     */
    public int decompress(byte[] input, int offset, byte[] output, int outOffset, int count, int guard) {
        // Passes 0 as the guard, which is above -1474793821, so none of decodeBits'
        // IllegalStateException checks can fire. The result is the number of input bytes consumed.
        return decodeBits(input, offset, output, outOffset, count, 0);
    }
    static BuildType cachedEncoder;
    /**
     * Bit length of each symbol's code, indexed by unsigned byte value; 0 means the symbol has no
     * code and encoding it throws. The constructor stores the caller's array itself, not a copy.
     */
    byte[] codeLengths;
    /**
     * Flat decode tree. For an inner node at index n, its 0-child is at n + 1 and codeTree[n]
     * holds the index of its 1-child, or 0 while none has been made. A leaf slot holds ~symbol,
     * which is negative, so a sign test tells leaves from inner nodes.
     */
    int[] codeTree;
    /**
     * Each symbol's code, left-aligned so that the first code bit is bit 31; only the top
     * codeLengths[symbol] bits belong to the code.
     */
    int[] codeBits;
    public static final int BIT_GROUP_A = 0x1f;
    public static final int BIT_GROUP_B = 0x4a;
    public static final int BIT_GROUP_C = 0xe9;

    /**
     * Appends each input byte's code, most significant bit first, starting at the first bit of
     * output[outOffset]. Output is only written, never read: the bits of the current partial byte
     * are kept in carry and ORed back in, so earlier contents of output are overwritten. One code
     * can touch up to five bytes: a 32-bit code starting at bit offset 7 covers 1 + 8 + 8 + 8 + 7
     * bits.
     */
    public int encodeBits(byte[] input, int offset, int length, byte[] output, int outOffset) {
        int carry = 0;
        // bitPos counts bits from the start of output, so the stream begins on a byte boundary at
        // outOffset.
        int bitPos = outOffset << 3;
        int end = length + offset;
        for(; offset < end; ++offset) {
            // The & 0xff mask turns the signed byte into an index from 0 to 255, so codeBits and
            // codeLengths need 256 entries for arbitrary input.
            int symbol = input[offset] & 0xff;
            int code = codeBits[symbol];
            byte codeLen = codeLengths[symbol];
            // A length of 0 means the symbol was given no code. The throw carries an empty message
            // and leaves any bytes already written in output.
            if(codeLen == 0) throw new RuntimeException("");
            int byteIndex = bitPos >> 3;
            int bitInByte = bitPos & 0x7;
            // Clears carry when the code starts on a byte boundary: -0 >> 31 is 0, while any
            // offset from 1 to 7 gives -1 and keeps the bits already placed in this byte.
            carry &= -bitInByte >> 31;
            // Index of the last byte this code touches. Example: offset 5 and codeLen 6 give (5 +
            // 6 - 1) >> 3 = 1, so the code spans this byte and the next.
            int lastByte = byteIndex + (bitInByte + codeLen - 1 >> 3);
            // From here bitInByte is a right-shift amount. Shifting by 24 + offset moves the
            // code's top (8 - offset) bits to the low end of the byte, just below the offset bits
            // carry already holds; with offset 3, code >>> 27 puts the top 5 code bits in bits 4
            // to 0.
            bitInByte += 24;
            // The byte cast keeps only the low 8 bits. carry keeps the whole shifted value, whose
            // low 8 bits equal the byte just written, and that is all the next symbol's OR needs.
            output[byteIndex] = (byte)(carry = carry | code >>> bitInByte);
            if(byteIndex < lastByte) {
                ++byteIndex;
                // Each further byte shifts 8 less, bringing the next 8 code bits to the low end.
                // No carry is ORed in, because these bytes start empty.
                bitInByte -= 8;
                output[byteIndex] = (byte)(carry = code >>> bitInByte);
                if(byteIndex < lastByte) {
                    ++byteIndex;
                    bitInByte -= 8;
                    output[byteIndex] = (byte)(carry = code >>> bitInByte);
                    if(byteIndex < lastByte) {
                        ++byteIndex;
                        bitInByte -= 8;
                        output[byteIndex] = (byte)(carry = code >>> bitInByte);
                        if(byteIndex < lastByte) {
                            ++byteIndex;
                            bitInByte -= 8;
                            // For the fifth byte the shift would be offset - 8, which is negative,
                            // so the code is shifted left by 8 - offset instead, putting its last
                            // bits at the top of the byte.
                            output[byteIndex] = (byte)(carry = code << -bitInByte);
                        }
                    }
                }
            }
            bitPos += codeLen;
        }
        // Rounds up to whole bytes. Example: 11 bits written from outOffset 0 give (11 + 7) >> 3 =
        // 2.
        return (bitPos + 7 >> 3) - outOffset;
    }

    /**
     * Same packing and result as encodeBits, plus guard checks. A guard of 2122061084 or more
     * throws IllegalStateException at the first symbol, before anything is written; empty input
     * returns 0 without any check. Any RuntimeException, including the zero-length throw, goes
     * through SpriteLoader.wrapError.
     */
    public int encodeBitsChecked(byte[] input, int offset, int length, byte[] output, int outOffset, int guard) {
        try {
            int carry = 0;
            int bitPos = outOffset << 3;
            int end = length + offset;
            for(; offset < end; ++offset) {
                if(guard >= 2122061084) throw new IllegalStateException();
                int symbol = input[offset] & 0xff;
                int code = codeBits[symbol];
                byte codeLen = codeLengths[symbol];
                if(codeLen == 0) {
                    if(guard >= 2122061084) throw new IllegalStateException();
                    throw new RuntimeException("");
                }
                int byteIndex = bitPos >> 3;
                int bitInByte = bitPos & 0x7;
                carry &= -bitInByte >> 31;
                int lastByte = byteIndex + (bitInByte + codeLen - 1 >> 3);
                bitInByte += 24;
                output[byteIndex] = (byte)(carry = carry | code >>> bitInByte);
                if(byteIndex < lastByte) {
                    ++byteIndex;
                    bitInByte -= 8;
                    output[byteIndex] = (byte)(carry = code >>> bitInByte);
                    if(byteIndex < lastByte) {
                        ++byteIndex;
                        bitInByte -= 8;
                        output[byteIndex] = (byte)(carry = code >>> bitInByte);
                        if(byteIndex < lastByte) {
                            ++byteIndex;
                            bitInByte -= 8;
                            output[byteIndex] = (byte)(carry = code >>> bitInByte);
                            if(byteIndex < lastByte) {
                                ++byteIndex;
                                bitInByte -= 8;
                                output[byteIndex] = (byte)(carry = code << -bitInByte);
                            } else if(guard >= 2122061084) throw new IllegalStateException();
                        } else if(guard >= 2122061084) throw new IllegalStateException();
                    } else if(guard >= 2122061084) throw new IllegalStateException();
                } else if(guard >= 2122061084) throw new IllegalStateException();
                bitPos += codeLen;
            }
            return (bitPos + 7 >> 3) - outOffset;
        } catch(RuntimeException e) {
            // The caller receives whatever wrapError returns, not the original exception object.
            throw SpriteLoader.wrapError(e, "cu.g(" + ')');
        }
    }

    // Builds canonical codes from the code lengths and the matching decode tree.
    public HuffmanCodec(byte[] codeLengths) {
        try {
            // codeBits gets one slot per length entry, so a symbol's code and its length share the
            // same index.
            int length = codeLengths.length;
            codeBits = new int[length];
            this.codeLengths = codeLengths;
            // nextCode[k] holds the next unassigned code of length k, left-aligned like codeBits.
            // Index 0 is never written and stays 0; it is read when the walk below steps to length
            // 0. A length above 32 would index past the array.
            int[] nextCode = new int[33];
            // Starts with 8 slots and is doubled whenever the walk below steps past its end.
            codeTree = new int[8];
            // One past the highest tree index used so far; a newly needed 1-child is placed here.
            int nextNode = 0;
            // Codes are handed out in symbol order; each symbol takes the current nextCode entry
            // for its length. Symbols with length 0 get neither a code nor a leaf, and their
            // codeBits entries stay 0.
            for(int symbol = 0; symbol < length; ++symbol) {
                byte codeLen = codeLengths[symbol];
                // Example with lengths 1, 2 and 2 for symbols A, B and C. A gets 0 and
                // nextCode[1..32] become 0x80000000. B gets 0x80000000 (10), nextCode[1] falls
                // back to nextCode[0] = 0, and nextCode[2..32] become 0xC0000000. C gets
                // 0xC0000000 (11).
                if(0 != codeLen) {
                    // Lowest bit of an L-bit left-aligned code: bit 31 for L = 1, bit 30 for L =
                    // 2.
                    int bit = 1 << 32 - codeLen;
                    int prefix;
                    prefix = nextCode[codeLen];
                    codeBits[symbol] = prefix;
                    int next;
                    // The code ends in 0, so its sibling (same prefix, last bit 1) is still free
                    // and becomes the next code of this length.
                    if(0 == (prefix & bit)) {
                        next = prefix | bit;
                        // A shorter free code equal to prefix lies on the path this code just
                        // took, so it is moved off. One ending in 0 moves to its 1-sibling and the
                        // walk continues to shorter lengths. One ending in 1 takes the free code
                        // of length k - 1, and the walk stops.
                        for(int k = codeLen - 1; k >= 1; --k) {
                            int other = nextCode[k];
                            if(prefix != other) break;
                            int otherBit = 1 << 32 - k;
                            if(0 != (other & otherBit)) {
                                nextCode[k] = nextCode[k - 1];
                                break;
                            }
                            nextCode[k] = other | otherBit;
                        }
                    } else {
                        // The code ends in 1, so both children of its parent are now used. The
                        // next free code of this length is taken from the next free code one bit
                        // shorter.
                        next = nextCode[codeLen - 1];
                    }
                    nextCode[codeLen] = next;
                    // A longer free code equal to prefix would extend the code just assigned and
                    // break the prefix property, so it moves to next.
                    for(int k = codeLen + 1; k <= 32; ++k) {
                        if(prefix == nextCode[k]) nextCode[k] = next;
                    }
                    // Walks from the root along the code's bits, most significant first, creating
                    // 1-children as needed; the node reached at the end becomes the leaf.
                    int node = 0;
                    for(int depth = 0; depth < codeLen; ++depth) {
                        int mask = Integer.MIN_VALUE >>> depth;
                        // A 1 bit follows the stored 1-child index, first setting it to nextNode
                        // if the slot is still 0. A 0 bit steps to the adjacent index.
                        if((prefix & mask) != 0) {
                            if(0 == codeTree[node]) codeTree[node] = nextNode;
                            node = codeTree[node];
                        } else {
                            ++node;
                        }
                        // Grows the array before the new index is read or written, copying every
                        // old entry into the doubled array.
                        if(node >= codeTree.length) {
                            int[] grown = new int[codeTree.length * 2];
                            for(int c = 0; c < codeTree.length; ++c) {
                                grown[c] = codeTree[c];
                            }
                            codeTree = grown;
                        }
                        int unusedMask = mask >>> 1;
                    }
                    // Leaves hold the complemented symbol, so they are negative.
                    codeTree[node] = ~symbol;
                    // Keeps nextNode past every index used, so a later 1-child cannot land on this
                    // leaf or any earlier node. For A = 0, B = 10 and C = 11 the tree ends as [2,
                    // ~A, 4, ~B, ~C].
                    if(node >= nextNode) nextNode = 1 + node;
                }
            }
        } catch(RuntimeException e) {
            // Any RuntimeException, including an out-of-range length, is passed with this tag to
            // SpriteLoader.wrapError, and what that returns is thrown.
            throw SpriteLoader.wrapError(e, "cu.<init>(" + ')');
        }
    }

    /**
     * Same packing, checks and result as encodeBits, with no exception wrapping.
     */
    public int encodeBitsAlt(byte[] input, int offset, int length, byte[] output, int outOffset) {
        int carry = 0;
        int bitPos = outOffset << 3;
        int end = length + offset;
        for(; offset < end; ++offset) {
            int symbol = input[offset] & 0xff;
            int code = codeBits[symbol];
            byte codeLen = codeLengths[symbol];
            if(codeLen == 0) throw new RuntimeException("");
            int byteIndex = bitPos >> 3;
            int bitInByte = bitPos & 0x7;
            carry &= -bitInByte >> 31;
            int lastByte = byteIndex + (bitInByte + codeLen - 1 >> 3);
            bitInByte += 24;
            output[byteIndex] = (byte)(carry = carry | code >>> bitInByte);
            if(byteIndex < lastByte) {
                ++byteIndex;
                bitInByte -= 8;
                output[byteIndex] = (byte)(carry = code >>> bitInByte);
                if(byteIndex < lastByte) {
                    ++byteIndex;
                    bitInByte -= 8;
                    output[byteIndex] = (byte)(carry = code >>> bitInByte);
                    if(byteIndex < lastByte) {
                        ++byteIndex;
                        bitInByte -= 8;
                        output[byteIndex] = (byte)(carry = code >>> bitInByte);
                        if(byteIndex < lastByte) {
                            ++byteIndex;
                            bitInByte -= 8;
                            output[byteIndex] = (byte)(carry = code << -bitInByte);
                        }
                    }
                }
            }
            bitPos += codeLen;
        }
        return (bitPos + 7 >> 3) - outOffset;
    }

    // Walks the decode tree bit by bit, most significant bit first.
    public int decodeBits(byte[] input, int offset, byte[] output, int outOffset, int count, int guard) {
        try {
            // A count of 0 returns before input is touched, so input may be empty in that case.
            if(0 == count) return 0;
            // node is carried across input bytes, so a code may continue into the next byte.
            int node = 0;
            // end is the output index at which decoding stops. Input length is not checked: if the
            // input runs out before count symbols are found, reading input[pos] throws
            // ArrayIndexOutOfBoundsException, which goes through wrapError here.
            int end = count + outOffset;
            int pos = offset;
            while(true) {
                // Bits are tested from bit 7 down to bit 0. b < 0 serves as the bit-7 test,
                // because a byte with its top bit set is negative.
                byte b = input[pos];
                if(b < 0) {
                    // These checks throw IllegalStateException when guard is -1474793821 or lower.
                    // The first one reached stops the walk, which may be after some symbols were
                    // already written.
                    if(guard <= -1474793821) throw new IllegalStateException();
                    // A 1 bit follows the stored 1-child index and a 0 bit moves to the next slot,
                    // matching the layout the constructor built.
                    node = codeTree[node];
                } else {
                    ++node;
                }
                int leaf;
                // A negative entry is a leaf: ~leaf restores the symbol, and node returns to the
                // root for the next code.
                if((leaf = codeTree[node]) < 0) {
                    if(guard <= -1474793821) throw new IllegalStateException();
                    output[outOffset++] = (byte)~leaf;
                    // Stops as soon as count symbols are written, even in the middle of a byte;
                    // the rest of that byte's bits are not read.
                    if(outOffset >= end) {
                        if(guard <= -1474793821) throw new IllegalStateException();
                        break;
                    }
                    node = 0;
                }
                if(0 != (b & 0x40)) {
                    if(guard <= -1474793821) throw new IllegalStateException();
                    node = codeTree[node];
                } else {
                    ++node;
                }
                int leaf2;
                if((leaf2 = codeTree[node]) < 0) {
                    output[outOffset++] = (byte)~leaf2;
                    if(outOffset >= end) {
                        if(guard <= -1474793821) throw new IllegalStateException();
                        break;
                    }
                    node = 0;
                }
                if((b & 0x20) != 0) {
                    if(guard <= -1474793821) throw new IllegalStateException();
                    node = codeTree[node];
                } else {
                    ++node;
                }
                int leaf3;
                if((leaf3 = codeTree[node]) < 0) {
                    if(guard <= -1474793821) throw new IllegalStateException();
                    output[outOffset++] = (byte)~leaf3;
                    if(outOffset >= end) break;
                    node = 0;
                }
                if(0 != (b & 0x10)) {
                    node = codeTree[node];
                } else {
                    ++node;
                }
                int leaf4;
                if((leaf4 = codeTree[node]) < 0) {
                    output[outOffset++] = (byte)~leaf4;
                    if(outOffset >= end) {
                        if(guard <= -1474793821) throw new IllegalStateException();
                        break;
                    }
                    node = 0;
                }
                if((b & 0x8) != 0) {
                    if(guard <= -1474793821) throw new IllegalStateException();
                    node = codeTree[node];
                } else {
                    ++node;
                }
                int leaf5;
                if((leaf5 = codeTree[node]) < 0) {
                    if(guard <= -1474793821) throw new IllegalStateException();
                    output[outOffset++] = (byte)~leaf5;
                    if(outOffset >= end) {
                        if(guard <= -1474793821) throw new IllegalStateException();
                        break;
                    }
                    node = 0;
                }
                if((b & 0x4) != 0) {
                    if(guard <= -1474793821) throw new IllegalStateException();
                    node = codeTree[node];
                } else {
                    ++node;
                }
                int leaf6;
                if((leaf6 = codeTree[node]) < 0) {
                    output[outOffset++] = (byte)~leaf6;
                    if(outOffset >= end) {
                        if(guard <= -1474793821) throw new IllegalStateException();
                        break;
                    }
                    node = 0;
                }
                if(0 != (b & 0x2)) {
                    if(guard <= -1474793821) throw new IllegalStateException();
                    node = codeTree[node];
                } else {
                    ++node;
                }
                int leaf7;
                if((leaf7 = codeTree[node]) < 0) {
                    if(guard <= -1474793821) throw new IllegalStateException();
                    output[outOffset++] = (byte)~leaf7;
                    if(outOffset >= end) {
                        if(guard <= -1474793821) throw new IllegalStateException();
                        break;
                    }
                    node = 0;
                }
                if(0 != (b & 0x1)) {
                    if(guard <= -1474793821) throw new IllegalStateException();
                    node = codeTree[node];
                } else {
                    ++node;
                }
                int leaf8;
                if((leaf8 = codeTree[node]) < 0) {
                    if(guard <= -1474793821) throw new IllegalStateException();
                    output[outOffset++] = (byte)~leaf8;
                    if(outOffset >= end) {
                        if(guard <= -1474793821) throw new IllegalStateException();
                        break;
                    }
                    node = 0;
                }
                // Advances to the next byte only after all 8 bits of this one have been used.
                ++pos;
            }
            // Counts input bytes consumed, including the byte in which the last symbol ended.
            // Example with codes A = 0, B = 10, C = 11 and count 3: byte 0xB0 (10110000) yields B,
            // C and A within five bits, the loop breaks with pos = offset, and the result is 1.
            return pos + 1 - offset;
        } catch(RuntimeException e) {
            throw SpriteLoader.wrapError(e, "cu.j(" + ')');
        }
    }

    /**
     * Same packing, checks and result as encodeBits, with no exception wrapping.
     */
    public int encodeBitsTail(byte[] input, int offset, int length, byte[] output, int outOffset) {
        int carry = 0;
        int bitPos = outOffset << 3;
        int end = length + offset;
        for(; offset < end; ++offset) {
            int symbol = input[offset] & 0xff;
            int code = codeBits[symbol];
            byte codeLen = codeLengths[symbol];
            if(codeLen == 0) throw new RuntimeException("");
            int byteIndex = bitPos >> 3;
            int bitInByte = bitPos & 0x7;
            carry &= -bitInByte >> 31;
            int lastByte = byteIndex + (bitInByte + codeLen - 1 >> 3);
            bitInByte += 24;
            output[byteIndex] = (byte)(carry = carry | code >>> bitInByte);
            if(byteIndex < lastByte) {
                ++byteIndex;
                bitInByte -= 8;
                output[byteIndex] = (byte)(carry = code >>> bitInByte);
                if(byteIndex < lastByte) {
                    ++byteIndex;
                    bitInByte -= 8;
                    output[byteIndex] = (byte)(carry = code >>> bitInByte);
                    if(byteIndex < lastByte) {
                        ++byteIndex;
                        bitInByte -= 8;
                        output[byteIndex] = (byte)(carry = code >>> bitInByte);
                        if(byteIndex < lastByte) {
                            ++byteIndex;
                            bitInByte -= 8;
                            output[byteIndex] = (byte)(carry = code << -bitInByte);
                        }
                    }
                }
            }
            bitPos += codeLen;
        }
        return (bitPos + 7 >> 3) - outOffset;
    }

    /**
     * Same tree walk and result as decodeBits, but with no guard checks or wrapping. Running past
     * the end of input throws ArrayIndexOutOfBoundsException directly.
     */
    public int decodeBytes(byte[] input, int offset, byte[] output, int outOffset, int count) {
        if(0 == count) return 0;
        int node = 0;
        int end = count + outOffset;
        int pos = offset;
        while(true) {
            byte b = input[pos];
            if(b < 0) {
                node = codeTree[node];
            } else {
                ++node;
            }
            int leaf;
            if((leaf = codeTree[node]) < 0) {
                output[outOffset++] = (byte)~leaf;
                if(outOffset >= end) break;
                node = 0;
            }
            if(0 != (b & 0x40)) {
                node = codeTree[node];
            } else {
                ++node;
            }
            int leaf2;
            if((leaf2 = codeTree[node]) < 0) {
                output[outOffset++] = (byte)~leaf2;
                if(outOffset >= end) break;
                node = 0;
            }
            if((b & 0x20) != 0) {
                node = codeTree[node];
            } else {
                ++node;
            }
            int leaf3;
            if((leaf3 = codeTree[node]) < 0) {
                output[outOffset++] = (byte)~leaf3;
                if(outOffset >= end) break;
                node = 0;
            }
            if(0 != (b & 0x10)) {
                node = codeTree[node];
            } else {
                ++node;
            }
            int leaf4;
            if((leaf4 = codeTree[node]) < 0) {
                output[outOffset++] = (byte)~leaf4;
                if(outOffset >= end) break;
                node = 0;
            }
            if((b & 0x8) != 0) {
                node = codeTree[node];
            } else {
                ++node;
            }
            int leaf5;
            if((leaf5 = codeTree[node]) < 0) {
                output[outOffset++] = (byte)~leaf5;
                if(outOffset >= end) break;
                node = 0;
            }
            if((b & 0x4) != 0) {
                node = codeTree[node];
            } else {
                ++node;
            }
            int leaf6;
            if((leaf6 = codeTree[node]) < 0) {
                output[outOffset++] = (byte)~leaf6;
                if(outOffset >= end) break;
                node = 0;
            }
            if(0 != (b & 0x2)) {
                node = codeTree[node];
            } else {
                ++node;
            }
            int leaf7;
            if((leaf7 = codeTree[node]) < 0) {
                output[outOffset++] = (byte)~leaf7;
                if(outOffset >= end) break;
                node = 0;
            }
            if(0 != (b & 0x1)) {
                node = codeTree[node];
            } else {
                ++node;
            }
            int leaf8;
            if((leaf8 = codeTree[node]) < 0) {
                output[outOffset++] = (byte)~leaf8;
                if(outOffset >= end) break;
                node = 0;
            }
            ++pos;
        }
        return pos + 1 - offset;
    }

    /**
     * Behaves exactly like decodeBytes: same walk, same stop rule and same return value.
     */
    public int decodeBytesMasked(byte[] input, int offset, byte[] output, int outOffset, int count) {
        if(0 == count) return 0;
        int node = 0;
        int end = count + outOffset;
        int pos = offset;
        while(true) {
            byte b = input[pos];
            if(b < 0) {
                node = codeTree[node];
            } else {
                ++node;
            }
            int leaf;
            if((leaf = codeTree[node]) < 0) {
                output[outOffset++] = (byte)~leaf;
                if(outOffset >= end) break;
                node = 0;
            }
            if(0 != (b & 0x40)) {
                node = codeTree[node];
            } else {
                ++node;
            }
            int leaf2;
            if((leaf2 = codeTree[node]) < 0) {
                output[outOffset++] = (byte)~leaf2;
                if(outOffset >= end) break;
                node = 0;
            }
            if((b & 0x20) != 0) {
                node = codeTree[node];
            } else {
                ++node;
            }
            int leaf3;
            if((leaf3 = codeTree[node]) < 0) {
                output[outOffset++] = (byte)~leaf3;
                if(outOffset >= end) break;
                node = 0;
            }
            if(0 != (b & 0x10)) {
                node = codeTree[node];
            } else {
                ++node;
            }
            int leaf4;
            if((leaf4 = codeTree[node]) < 0) {
                output[outOffset++] = (byte)~leaf4;
                if(outOffset >= end) break;
                node = 0;
            }
            if((b & 0x8) != 0) {
                node = codeTree[node];
            } else {
                ++node;
            }
            int leaf5;
            if((leaf5 = codeTree[node]) < 0) {
                output[outOffset++] = (byte)~leaf5;
                if(outOffset >= end) break;
                node = 0;
            }
            if((b & 0x4) != 0) {
                node = codeTree[node];
            } else {
                ++node;
            }
            int leaf6;
            if((leaf6 = codeTree[node]) < 0) {
                output[outOffset++] = (byte)~leaf6;
                if(outOffset >= end) break;
                node = 0;
            }
            if(0 != (b & 0x2)) {
                node = codeTree[node];
            } else {
                ++node;
            }
            int leaf7;
            if((leaf7 = codeTree[node]) < 0) {
                output[outOffset++] = (byte)~leaf7;
                if(outOffset >= end) break;
                node = 0;
            }
            if(0 != (b & 0x1)) {
                node = codeTree[node];
            } else {
                ++node;
            }
            int leaf8;
            if((leaf8 = codeTree[node]) < 0) {
                output[outOffset++] = (byte)~leaf8;
                if(outOffset >= end) break;
                node = 0;
            }
            ++pos;
        }
        return pos + 1 - offset;
    }

    /**
     * Handles one scene packet, chosen by comparing a value derived from client.packetType with
     * 205, 178, 28, 77, 143, 195, 25, 23, 235 and 95. Each branch reads its fields from
     * client.packetReader in a fixed order before any bounds test, so a dropped update still
     * consumes its bytes. A guard equal to -405050037 makes branches return early or throw
     * IllegalStateException at various points. Any RuntimeException is rethrown through
     * SpriteLoader.wrapError.
     */
    static final void handleMapPacket(int guard) {
        try {
            if(833291919 * client.packetType == 205) {
                if(guard == -405050037) return;
                int tileInfo = client.packetReader.readTileInfo((byte)11);
                // The upper bits of the tile-info value select rotIndex, which indexes
                // client.rotationTable, and the low two bits give a rotation from 0 to 3. Example:
                // 46 gives rotIndex 11 and rotation 2.
                int rotIndex = tileInfo >> 2;
                int rotation = tileInfo & 3;
                int rotValue = client.rotationTable[rotIndex];
                int planeX = client.packetReader.readShortValue(1982428683);
                int posByte = client.packetReader.readPackedCoords(1409091251);
                // tileX adds bits 4 to 6 of the packed byte to the x base, and tileY adds bits 0
                // to 2 to the y base, so each offset is 0 to 7. Example: 0x35 gives x offset 3 and
                // y offset 5.
                int tileX = Projectile.regionX * -634275713 + (posByte >> 4 & 7);
                int tileY = (posByte & 7) + RegionBase.unusedCounter * -1361332155;
                // Only tiles from 0 to 103 on both axes are acted on; other updates are dropped
                // after their fields have been read.
                if(tileX >= 0 && tileY >= 0) {
                    if(guard == -405050037) throw new IllegalStateException();
                    if(tileX < 104 && tileY < 104) {
                        if(guard == -405050037) return;
                        // Passes planeX, rotIndex and rotation to LocationUpdater.placeLocation
                        // for this tile at the index taken from ModelLoader.tickCounter. The type
                        // 23 branch makes the same call with -1 in planeX's place.
                        LocationUpdater.placeLocation(ModelLoader.tickCounter * 1458950069, tileX, tileY, rotValue, planeX, rotIndex, rotation, 0, -1, (byte)-48);
                    }
                }
                return;
            } else if(833291919 * client.packetType == 178) {
                if(guard == -405050037) throw new IllegalStateException();
                int packed = client.packetReader.readUByte(-1548943873);
                int tileX = Projectile.regionX * -634275713 + (packed >> 4 & 7);
                int tileY = (packed & 7) + -1361332155 * RegionBase.unusedCounter;
                int entryX = client.packetReader.readShortValue(1114946224);
                int entryY = client.packetReader.readShortValue(694737453);
                int entryZ = client.packetReader.readShortValue(904026596);
                if(tileX >= 0 && tileY >= 0) {
                    if(guard == -405050037) throw new IllegalStateException();
                    if(tileX < 104) {
                        if(guard == -405050037) return;
                        if(tileY < 104) {
                            if(guard == -405050037) return;
                            // Scene-tile lists are indexed by the value from
                            // ModelLoader.tickCounter, then by x and by y.
                            NodeList2 queue = client.sceneTiles[1458950069 * ModelLoader.tickCounter][tileX][tileY];
                            if(null != queue) {
                                if(guard == -405050037) throw new IllegalStateException();
                                ScenePainter node;
                                for(node = (ScenePainter)queue.first(); null != node; node = (ScenePainter)queue.next()) {
                                    if(guard == -405050037) throw new IllegalStateException();
                                    // entryX & 32767 keeps the low 15 bits, so bit 15 of the value
                                    // read takes no part in the match.
                                    if(node.scrollX * -1952791939 == (entryX & 32767)) {
                                        if(guard == -405050037) return;
                                        if(node.scrollY * 1213359117 == entryY) {
                                            if(guard == -405050037) throw new IllegalStateException();
                                            node.scrollY = 1288866501 * entryZ;
                                            // Stops at the first match, so when several entries
                                            // share the same scrollX and scrollY, only one is
                                            // changed per packet.
                                            break;
                                        }
                                    }
                                }
                                // Runs whenever the tile had a list, whether or not an entry
                                // matched.
                                ClientUtil.pickTileObject(tileX, tileY, -1329372210);
                                return;
                            }
                        }
                    }
                }
                return;
            } else if(client.packetType * 833291919 == 28) {
                int packed = client.packetReader.readUByte(-1124252611);
                int tileX = (packed >> 4 & 7) + -634275713 * Projectile.regionX;
                int tileY = (packed & 7) + -1361332155 * RegionBase.unusedCounter;
                int sceneSlot = client.packetReader.readSByteOrShort((byte)-42);
                int entityIndex = client.packetReader.readEntityIndex(-1557032279);
                byte priority = client.packetReader.readSmallSigned((byte)59);
                int entityIndex2 = client.packetReader.readEntityIndex(-1945452017);
                int tileInfo = client.packetReader.readTileInfo((byte)70);
                int rotIndex = tileInfo >> 2;
                int rotation = tileInfo & 3;
                int rotValue = client.rotationTable[rotIndex];
                byte minOff = client.packetReader.readPriority((byte)0);
                byte maxOff = client.packetReader.readSpan(-1631438103);
                int planeX = client.packetReader.readShortValue(813272160);
                byte flagQ = client.packetReader.readByteA(1479503464);
                Entity entity;
                // The local entity lives in Players.localPlayer, not in the entities array.
                if(615607115 * client.playerIndex == entityIndex) {
                    if(guard == -405050037) throw new IllegalStateException();
                    entity = Players.localPlayer;
                } else {
                    entity = client.entities[entityIndex];
                }
                if(null != entity) {
                    if(guard == -405050037) throw new IllegalStateException();
                    CacheEntry cacheEntry = CacheEntryLoader.loadEntity(entityIndex2, 1878847249);
                    int spanA;
                    int spanB;
                    // Rotations 1 and 3 swap the entry's sizeX and sizeY, so spanB is the
                    // footprint along x and spanA along y after rotation. Example: sizeX 2 and
                    // sizeY 3 with rotation 1 give spanB 3 and spanA 2.
                    if(1 != rotation) {
                        if(guard == -405050037) throw new IllegalStateException();
                        if(rotation != 3) {
                            spanB = 286167027 * cacheEntry.sizeX;
                            spanA = cacheEntry.sizeY * 1961583279;
                        } else {
                            if(guard == -405050037) throw new IllegalStateException();
                            spanB = cacheEntry.sizeY * 1961583279;
                            spanA = 286167027 * cacheEntry.sizeX;
                        }
                    } else {
                        spanB = cacheEntry.sizeY * 1961583279;
                        spanA = 286167027 * cacheEntry.sizeX;
                    }
                    // xA and xB are the floor and ceiling of the footprint's midpoint in tiles. At
                    // tileX 10, span 3 gives 11 and 12, span 2 gives 11 and 11, and span 1 gives
                    // 10 and 11.
                    int xA = (spanB >> 1) + tileX;
                    int xB = tileX + (1 + spanB >> 1);
                    int yA = tileY + (spanA >> 1);
                    int yB = tileY + (spanA + 1 >> 1);
                    int[][] heights = RegionLoader.heights[1458950069 * ModelLoader.tickCounter];
                    // Average of the four corner heights under the footprint.
                    int height = heights[xB][yB] + (heights[xB][yA] + heights[xA][yA] + heights[xA][yB]) >> 2;
                    // Scene coordinates use 128 units per tile, so (tileX << 7) + (spanB << 6) is
                    // the footprint centre. tileX 10 with span 2 gives 1280 + 128 = 1408, the
                    // shared edge of tiles 10 and 11.
                    Model model = cacheEntry.buildModel(rotIndex, rotation, heights, (spanB << 6) + (tileX << 7), height, (spanA << 6) + (tileY << 7), -1286393847);
                    // A null model leaves the entity and the scene unchanged, although the cache
                    // entry was already loaded.
                    if(model != null) {
                        if(guard == -405050037) return;
                        // The location gets sceneSlot + 1 and planeX + 1. The next two lines store
                        // sceneSlot and planeX on the entity, each offset by the same value taken
                        // from client.mapBaseX.
                        LocationUpdater.placeLocation(ModelLoader.tickCounter * 1458950069, tileX, tileY, rotValue, -1, 0, 0, sceneSlot + 1, planeX + 1, (byte)-63);
                        entity.attachedStartCycle = (sceneSlot + -104058127 * client.mapBaseX) * 620780787;
                        entity.attachedEndCycle = -1142218271 * (planeX + -104058127 * client.mapBaseX);
                        entity.attachedModel = model;
                        entity.sceneX = 50708160 * spanB + 101416320 * tileX;
                        entity.sceneY = -79489984 * spanA + tileY * -158979968;
                        entity.height = height * 1965037323;
                        // Orders each pair of offsets so that the smaller one goes into the min
                        // field: maxOff and priority bound x, flagQ and minOff bound y. Example:
                        // maxOff 2 and priority -1 are swapped, giving x bounds tileX - 1 and
                        // tileX + 2.
                        if(maxOff > priority) {
                            if(guard == -405050037) return;
                            byte swap = maxOff;
                            maxOff = priority;
                            priority = swap;
                        }
                        if(flagQ > minOff) {
                            if(guard == -405050037) throw new IllegalStateException();
                            byte swap = flagQ;
                            flagQ = minOff;
                            minOff = swap;
                        }
                        entity.minX = (maxOff + tileX) * 1042166305;
                        entity.maxX = (priority + tileX) * 2105624651;
                        entity.minY = 555174709 * (tileY + flagQ);
                        entity.maxY = -1003988559 * (tileY + minOff);
                    }
                }
            }
            // Appends a new ScenePainter holding sceneSlot and packedAv to the tile's list and
            // calls ClientUtil.pickTileObject. The 178 and 195 branches later find these entries
            // by scrollX.
            if(77 == 833291919 * client.packetType) {
                if(guard == -405050037) return;
                int tileInfo = client.packetReader.readTileInfo((byte)90);
                int tileX = (tileInfo >> 4 & 7) + -634275713 * Projectile.regionX;
                int tileY = (tileInfo & 7) + RegionBase.unusedCounter * -1361332155;
                int sceneSlot = client.packetReader.readSByteOrShort((byte)70);
                int packedAv = client.packetReader.readIntValue(149968269);
                if(tileX >= 0) {
                    if(guard == -405050037) throw new IllegalStateException();
                    if(tileY >= 0 && tileX < 104) {
                        if(guard == -405050037) return;
                        if(tileY < 104) {
                            if(guard == -405050037) return;
                            ScenePainter node = new ScenePainter();
                            node.scrollX = 849757909 * sceneSlot;
                            node.scrollY = packedAv * 1288866501;
                            // A tile with no list gets a new NodeQueue before the add, so the add
                            // never runs on null.
                            if(client.sceneTiles[1458950069 * ModelLoader.tickCounter][tileX][tileY] == null) {
                                if(guard == -405050037) return;
                                client.sceneTiles[ModelLoader.tickCounter * 1458950069][tileX][tileY] = new NodeQueue();
                            }
                            client.sceneTiles[ModelLoader.tickCounter * 1458950069][tileX][tileY].add(node);
                            ClientUtil.pickTileObject(tileX, tileY, 1490720825);
                        }
                    }
                }
                return;
            } else if(833291919 * client.packetType == 143) {
                if(guard == -405050037) return;
                int packed = client.packetReader.readUByte(-1010958645);
                int tileX = -634275713 * Projectile.regionX + (packed >> 4 & 7);
                int tileY = (packed & 7) + RegionBase.unusedCounter * -1361332155;
                int entityX = client.packetReader.readShortValue(1198230416);
                int entityRot = client.packetReader.readUByte(-129431387);
                int entityY = client.packetReader.readShortValue(1780108504);
                if(tileX >= 0) {
                    if(guard == -405050037) throw new IllegalStateException();
                    if(tileY >= 0) {
                        if(guard == -405050037) return;
                        if(tileX < 104) {
                            if(guard == -405050037) throw new IllegalStateException();
                            if(tileY < 104) {
                                // 64 + 128 * tile is the middle of a tile: tile 5 gives 704.
                                int cx = 64 + 128 * tileX;
                                int cy = 64 + tileY * 128;
                                ArchiveCursor cursor = new ArchiveCursor(entityX, 1458950069 * ModelLoader.tickCounter, cx, cy, TerrainHeight.getInterpolatedHeight(cx, cy, ModelLoader.tickCounter * 1458950069, 1322330202) - entityRot, entityY, -104058127 * client.mapBaseX);
                                client.animatedEntities.add(cursor);
                            }
                        }
                    }
                }
                return;
            } else if(833291919 * client.packetType == 195) {
                if(guard == -405050037) throw new IllegalStateException();
                int posByte = client.packetReader.readPackedCoords(1731052678);
                int tileX = (posByte >> 4 & 7) + -634275713 * Projectile.regionX;
                int tileY = -1361332155 * RegionBase.unusedCounter + (posByte & 7);
                int sceneSlot = client.packetReader.readSByteOrShort((byte)-6);
                if(tileX >= 0) {
                    if(guard == -405050037) return;
                    if(tileY >= 0) {
                        if(guard == -405050037) throw new IllegalStateException();
                        if(tileX < 104 && tileY < 104) {
                            if(guard == -405050037) return;
                            NodeList2 queue = client.sceneTiles[ModelLoader.tickCounter * 1458950069][tileX][tileY];
                            if(null != queue) {
                                if(guard == -405050037) throw new IllegalStateException();
                                ScenePainter node;
                                for(node = (ScenePainter)queue.first(); null != node; node = (ScenePainter)queue.next()) {
                                    if(node.scrollX * -1952791939 == (sceneSlot & 32767)) {
                                        if(guard == -405050037) throw new IllegalStateException();
                                        node.detach();
                                        break;
                                    }
                                }
                                // An emptied list is replaced by null, the same state the 77
                                // branch tests before creating a new list.
                                if(queue.first() == null) {
                                    if(guard == -405050037) throw new IllegalStateException();
                                    client.sceneTiles[1458950069 * ModelLoader.tickCounter][tileX][tileY] = null;
                                }
                                ClientUtil.pickTileObject(tileX, tileY, -768633385);
                                return;
                            }
                        }
                    }
                }
                return;
            } else if(25 == 833291919 * client.packetType) {
                if(guard == -405050037) return;
                int planeX = client.packetReader.readShortValue(590029595);
                int posByte = client.packetReader.readPackedCoords(1573689876);
                int tileX = (posByte >> 4 & 7) + -634275713 * Projectile.regionX;
                int tileY = -1361332155 * RegionBase.unusedCounter + (posByte & 7);
                int packed = client.packetReader.readUByte(-1883068111);
                int rotIndex = packed >> 2;
                int rotation = packed & 3;
                int rotValue = client.rotationTable[rotIndex];
                if(tileX >= 0) {
                    if(guard == -405050037) throw new IllegalStateException();
                    if(tileY >= 0) {
                        if(guard == -405050037) return;
                        if(tileX < 103) {
                            if(guard == -405050037) throw new IllegalStateException();
                            if(tileY < 103) {
                                if(guard == -405050037) throw new IllegalStateException();
                                if(rotValue == 0) {
                                    if(guard == -405050037) throw new IllegalStateException();
                                    WallObject sceneA = client.scene.getWallObject(ModelLoader.tickCounter * 1458950069, tileX, tileY);
                                    if(sceneA != null) {
                                        if(guard == -405050037) throw new IllegalStateException();
                                        // Shifts the object's tag right by 14 and keeps 15 bits to
                                        // get the first Dispatcher argument. The other three
                                        // object kinds derive it the same way from their own
                                        // fields.
                                        int hash = 980769247 * sceneA.tag >> 14 & 32767;
                                        // rotIndex 2 adds two Dispatchers: target gets rotation +
                                        // 4, and source gets (rotation + 1) & 3. For rotation 3
                                        // these are 7 and 0.
                                        if(rotIndex == 2) {
                                            if(guard == -405050037) throw new IllegalStateException();
                                            sceneA.target = new Dispatcher(hash, 2, rotation + 4, ModelLoader.tickCounter * 1458950069, tileX, tileY, planeX, false, sceneA.target);
                                            sceneA.source = new Dispatcher(hash, 2, rotation + 1 & 3, 1458950069 * ModelLoader.tickCounter, tileX, tileY, planeX, false, sceneA.source);
                                        } else {
                                            sceneA.target = new Dispatcher(hash, rotIndex, rotation, ModelLoader.tickCounter * 1458950069, tileX, tileY, planeX, false, sceneA.target);
                                        }
                                    }
                                }
                                label171:
                                {
                                    // For wall decorations, rotIndex 4 and 5 use the rotation
                                    // unchanged, 6 uses rotation + 4, 7 uses ((rotation + 2) & 3)
                                    // + 4, and 8 sets both cacheRef and inventoryRef. Any other
                                    // rotIndex attaches nothing. Example: rotIndex 7 with rotation
                                    // 3 gives (5 & 3) + 4 = 5.
                                    if(1 == rotValue) {
                                        WallDecoration sceneB = client.scene.getWallDecoration(1458950069 * ModelLoader.tickCounter, tileX, tileY);
                                        if(sceneB != null) {
                                            if(guard == -405050037) throw new IllegalStateException();
                                            int hash = sceneB.state * -1468585503 >> 14 & 32767;
                                            if(4 != rotIndex) {
                                                if(guard == -405050037) throw new IllegalStateException();
                                                if(5 != rotIndex) {
                                                    if(rotIndex == 6) {
                                                        if(guard == -405050037) throw new IllegalStateException();
                                                        sceneB.cacheRef = new Dispatcher(hash, 4, 4 + rotation, ModelLoader.tickCounter * 1458950069, tileX, tileY, planeX, false, sceneB.cacheRef);
                                                        break label171;
                                                    }
                                                    if(rotIndex == 7) {
                                                        if(guard == -405050037) throw new IllegalStateException();
                                                        sceneB.cacheRef = new Dispatcher(hash, 4, (2 + rotation & 3) + 4, ModelLoader.tickCounter * 1458950069, tileX, tileY, planeX, false, sceneB.cacheRef);
                                                        break label171;
                                                    }
                                                    if(rotIndex == 8) {
                                                        if(guard == -405050037) throw new IllegalStateException();
                                                        sceneB.cacheRef = new Dispatcher(hash, 4, rotation + 4, ModelLoader.tickCounter * 1458950069, tileX, tileY, planeX, false, sceneB.cacheRef);
                                                        sceneB.inventoryRef = new Dispatcher(hash, 4, (2 + rotation & 3) + 4, ModelLoader.tickCounter * 1458950069, tileX, tileY, planeX, false, sceneB.inventoryRef);
                                                    }
                                                    // Reached for rotIndex 8 and for values outside 4 to
                                                    // 8. Leaving label171 skips the shared rotIndex 4
                                                    // and 5 assignment below.
                                                    break label171;
                                                }
                                                if(guard == -405050037) throw new IllegalStateException();
                                            }
                                            sceneB.cacheRef = new Dispatcher(hash, 4, rotation, ModelLoader.tickCounter * 1458950069, tileX, tileY, planeX, false, sceneB.cacheRef);
                                        }
                                    }
                                }
                                if(2 == rotValue) {
                                    if(guard == -405050037) return;
                                    InteractiveObject sceneC = client.scene.getInteractiveObject(1458950069 * ModelLoader.tickCounter, tileX, tileY);
                                    // rotIndex 11 is passed as 10 for interactive objects; the
                                    // local copy is changed only for this call.
                                    if(11 == rotIndex) {
                                        if(guard == -405050037) throw new IllegalStateException();
                                        rotIndex = 10;
                                    }
                                    if(null != sceneC) {
                                        if(guard == -405050037) throw new IllegalStateException();
                                        sceneC.session = new Dispatcher(sceneC.phase * -1841301077 >> 14 & 32767, rotIndex, rotation, 1458950069 * ModelLoader.tickCounter, tileX, tileY, planeX, false, sceneC.session);
                                    }
                                }
                                if(3 == rotValue) {
                                    if(guard == -405050037) throw new IllegalStateException();
                                    GroundDecoration sceneD = client.scene.getGroundDecoration(ModelLoader.tickCounter * 1458950069, tileX, tileY);
                                    if(null != sceneD) {
                                        if(guard == -405050037) throw new IllegalStateException();
                                        // Ground decorations get 22 as the Dispatcher's second
                                        // argument, whatever rotIndex was read.
                                        sceneD.renderer = new Dispatcher(sceneD.scrollY * -242985663 >> 14 & 32767, 22, rotation, ModelLoader.tickCounter * 1458950069, tileX, tileY, planeX, false, sceneD.renderer);
                                    }
                                }
                            }
                        }
                    }
                }
                return;
            } else if(23 == 833291919 * client.packetType) {
                if(guard == -405050037) throw new IllegalStateException();
                int tileInfo = client.packetReader.readTileInfo((byte)42);
                int rotIndex = tileInfo >> 2;
                int rotation = tileInfo & 3;
                int rotValue = client.rotationTable[rotIndex];
                int packedAy = client.packetReader.readPackedCoordsAlt(667972089);
                int tileX = (packedAy >> 4 & 7) + -634275713 * Projectile.regionX;
                int tileY = (packedAy & 7) + -1361332155 * RegionBase.unusedCounter;
                if(tileX >= 0) {
                    if(guard == -405050037) throw new IllegalStateException();
                    if(tileY >= 0) {
                        if(guard == -405050037) throw new IllegalStateException();
                        if(tileX < 104) {
                            if(guard == -405050037) throw new IllegalStateException();
                            if(tileY < 104) {
                                if(guard == -405050037) return;
                                LocationUpdater.placeLocation(ModelLoader.tickCounter * 1458950069, tileX, tileY, rotValue, -1, rotIndex, rotation, 0, -1, (byte)-70);
                            }
                        }
                    }
                }
                return;
            } else if(235 == client.packetType * 833291919) {
                int packed = client.packetReader.readUByte(-614244455);
                int tileX = Projectile.regionX * -634275713 + (packed >> 4 & 7);
                int tileY = (packed & 7) + -1361332155 * RegionBase.unusedCounter;
                int tileX2 = tileX + client.packetReader.readByteA(1459123400);
                int tileY2 = tileY + client.packetReader.readByteA(-1442182867);
                int textValue = client.packetReader.readTypeByte((byte)-62);
                int planeX = client.packetReader.readShortValue(1249270828);
                // Both height offsets arrive as unsigned bytes times 4: a byte of 10 lowers the
                // start point by 40 units. offY lowers the target point and is also passed to the
                // constructor.
                int offX = client.packetReader.readUByte(-1914853319) * 4;
                int offY = client.packetReader.readUByte(-566418488) * 4;
                int shortA = client.packetReader.readShortValue(1475066858);
                int shortB = client.packetReader.readShortValue(-22490739);
                int byteA = client.packetReader.readUByte(-1347609041);
                int byteB = client.packetReader.readUByte(-1870064182);
                if(tileX >= 0) {
                    if(guard == -405050037) throw new IllegalStateException();
                    if(tileY >= 0) {
                        if(guard == -405050037) throw new IllegalStateException();
                        if(tileX < 104) {
                            if(guard == -405050037) return;
                            if(tileY < 104) {
                                if(guard == -405050037) throw new IllegalStateException();
                                if(tileX2 >= 0 && tileY2 >= 0) {
                                    if(guard == -405050037) return;
                                    if(tileX2 < 104) {
                                        if(guard == -405050037) throw new IllegalStateException();
                                        if(tileY2 < 104) {
                                            if(guard == -405050037) throw new IllegalStateException();
                                            if(65535 != planeX) {
                                                if(guard == -405050037) return;
                                                // Start and target points are tile centres: 128
                                                // units per tile plus 64.
                                                int px = 64 + 128 * tileX;
                                                int py = 64 + tileY * 128;
                                                int px2 = 128 * tileX2 + 64;
                                                int py2 = tileY2 * 128 + 64;
                                                // shortA and shortB are both offset by the same
                                                // value from client.mapBaseX. startTrajectory
                                                // receives the target point and the same offset
                                                // shortA.
                                                Projectile projectile = new Projectile(planeX, ModelLoader.tickCounter * 1458950069, px, py, TerrainHeight.getInterpolatedHeight(px, py, ModelLoader.tickCounter * 1458950069, 56988465) - offX, shortA + -104058127 * client.mapBaseX, -104058127 * client.mapBaseX + shortB, byteA, byteB, textValue, offY);
                                                projectile.startTrajectory(px2, py2, TerrainHeight.getInterpolatedHeight(px2, py2, 1458950069 * ModelLoader.tickCounter, 751126802) - offY, shortA + -104058127 * client.mapBaseX, 1733140346);
                                                client.projectiles.add(projectile);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return;
            } else if(833291919 * client.packetType == 95) {
                if(guard == -405050037) throw new IllegalStateException();
                int packed = client.packetReader.readUByte(-1459210763);
                int tileX = (packed >> 4 & 7) + Projectile.regionX * -634275713;
                int tileY = RegionBase.unusedCounter * -1361332155 + (packed & 7);
                int planeX = client.packetReader.readShortValue(1448695808);
                int packedB = client.packetReader.readUByte(-39070822);
                // packedB carries sizeA in bits 4 to 7 (0 to 15) and the three-bit value in bits 0
                // to 2.
                int sizeA = packedB >> 4 & 15;
                int rotation = packedB & 7;
                int packedC = client.packetReader.readUByte(-291842383);
                if(tileX >= 0) {
                    if(guard == -405050037) throw new IllegalStateException();
                    if(tileY >= 0) {
                        if(guard == -405050037) return;
                        if(tileX < 104) {
                            if(guard == -405050037) throw new IllegalStateException();
                            if(tileY < 104) {
                                if(guard == -405050037) throw new IllegalStateException();
                                int radius = sizeA + 1;
                                // The test is a square box, not a circle: with sizeA 5, the player
                                // must be within 6 tiles on x and on y.
                                if(Players.localPlayer.pathX[0] >= tileX - radius) {
                                    if(guard == -405050037) throw new IllegalStateException();
                                    if(Players.localPlayer.pathX[0] <= tileX + radius && Players.localPlayer.pathY[0] >= tileY - radius) {
                                        if(guard == -405050037) throw new IllegalStateException();
                                        if(Players.localPlayer.pathY[0] <= tileY + radius) {
                                            if(guard == -405050037) return;
                                            if(0 != client.effectVolume * -164160813) {
                                                if(guard == -405050037) throw new IllegalStateException();
                                                if(rotation > 0) {
                                                    if(guard == -405050037) return;
                                                    // The capacity is 50, and the same count indexes all
                                                    // five arrays, so they stay in step.
                                                    if(-2080013191 * client.messageCount < 50) {
                                                        if(guard == -405050037) throw new IllegalStateException();
                                                        client.messageNames[-2080013191 * client.messageCount] = planeX;
                                                        client.messageTypes[-2080013191 * client.messageCount] = rotation;
                                                        client.messageIds[-2080013191 * client.messageCount] = packedC;
                                                        client.messageSenders[client.messageCount * -2080013191] = null;
                                                        // Packs tileX into bits 16 and up, tileY into bits 8
                                                        // to 15 and sizeA into bits 0 to 7. Example: tileX
                                                        // 20, tileY 30 and sizeA 5 give 1318405.
                                                        client.messageValues[-2080013191 * client.messageCount] = (tileY << 8) + (tileX << 16) + sizeA;
                                                        client.messageCount += 391226825;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch(RuntimeException e) {
            // The tag passed here is fixed text; the caller receives the Throwable that wrapError
            // builds from e.
            throw SpriteLoader.wrapError(e, "cu.bt(" + ')');
        }
    }

    // removeInputListeners is kept in src/left-out/HuffmanCodec.removeInputListeners.java.
}
