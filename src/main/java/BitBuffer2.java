/**
 * Reads and writes packet bytes through a keyed stream cipher and reads bit fields of any width
 * from 1 to 32 bits. Byte access works at the byte cursor `offset` in `data`: a write adds the
 * next cipher word to the value and a read subtracts it, so each side must use the same keys and
 * the same order of calls. A separate bit cursor, `bitPos`, serves `readBits`; the methods that
 * set `offset` from `bitPos`, or `bitPos` from `offset`, switch between the two modes. A cipher
 * setter must run before any ciphered access, since `cipher` starts null. The later short methods
 * only forward to these steps.
 */
public class BitBuffer2 extends PacketWriter {

    static final int PACKET_SIZE = 88;

    /**
     * Entry n has its low n bits set, for n from 0 to 32, so `x & BIT_MASKS[n]` keeps the low n
     * bits of x.
     */
    static final int[] BIT_MASKS = {
            0,
            1,
            3,
            7,
            15,
            31,
            63,
            127,
            255,
            511,
            1023,
            2047,
            4095,
            8191,
            16383,
            32767,
            65535,
            131071,
            262143,
            524287,
            1048575,
            2097151,
            4194303,
            8388607,
            16777215,
            33554431,
            67108863,
            134217727,
            268435455,
            536870911,
            1073741823,
            Integer.MAX_VALUE,
            -1
    };

    /**
     * Bit cursor kept in multiplied form: readers take `bitPos * 1465529535` as the bit index (`>>
     * 3` gives the byte, `& 7` the bit within it).
     */
    int bitPos;
    /**
     * Gives one keystream word per ciphered byte; each setter replaces it with a new instance, so
     * the keystream starts over from the new keys.
     */
    KeyedStreamCipher cipher;
    public static final int SIXTY_FOUR = 64;
    static final int THIRTY_NINE = 39;
    static int staticValue;
    public BitBuffer2(int size) {
        super(size);
    }

    public void setStream(int[] params) {
        this.cipher = new KeyedStreamCipher(params);
    }

    public void setCipher(int[] keys, short guard) {
        try {
            this.cipher = new KeyedStreamCipher(keys);
        } catch (RuntimeException e) {
            // Any RuntimeException is wrapped with this method's tag and rethrown; the same
            // pattern recurs in the other try blocks.
            throw ErrorTrace.wrap(e, new StringBuilder().append("db.hj(").append(')').toString());
        }
    }

    public void setKeys(int[] keys) {
        this.cipher = new KeyedStreamCipher(keys);
    }

    public void startBits() {
        // Rounds the bit index up to a whole byte, then stores it in offset's multiplied form: bit
        // index 13 gives (13+7)/8 = 2, so byte access resumes at byte 2, skipping the unread bits
        // of byte 1.
        this.offset = (7 + 1465529535 * this.bitPos) / 8 * 2061632971;
    }

    public void resetKeys(int[] cipherKeys) {
        this.cipher = new KeyedStreamCipher(cipherKeys);
    }

    public void writeRaw(int val) {
        // The cursor moves first and the product minus 1 indexes the byte just claimed. With val
        // 200 and cipher word 100 the sum 300 is stored as byte 44; a read gives (44-100) & 255 =
        // 200.
        this.data[(this.offset += 2061632971) * 842725347 - 1] = (byte) (val + this.cipher.readWord(2042258227));
    }

    public int readRaw() {
        // Subtraction binds tighter than &, so the mask applies to the difference and the result
        // is always 0 to 255.
        return this.data[(this.offset += 2061632971) * 842725347 - 1] - this.cipher.readWord(1702134189) & 255;
    }

    public int readCipheredByte(int guard) {
        try {
            return this.data[(this.offset += 2061632971) * 842725347 - 1] - this.cipher.readWord(1978038003) & 255;
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("db.hv(").append(')').toString());
        }
    }

    // lookupKind is kept in src/left-out/BitBuffer2.lookupKind.java.

    public void beginBitAccess(byte guard) {
        try {
            this.offset = (7 + 1465529535 * this.bitPos) / 8 * 2061632971;
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("db.hl(").append(')').toString());
        }
    }

    public void setPayload(int[] params) {
        this.cipher = new KeyedStreamCipher(params);
    }

    public void endBitAccess(int guard) {
        try {
            // Rebuilds the bit cursor from the byte cursor with one multiplication, so bit reads
            // begin where byte access stopped.
            this.bitPos = this.offset * -1465217304;
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("db.hh(").append(')').toString());
        }
    }

    // Reads the given number of bits starting at the current bit position.
    public int readBits(int length) {
        // Byte that holds the current bit.
        int pos = this.bitPos * 1465529535 >> 3;
        // Bits still unread in that byte, 1 to 8.
        int availableBits = 8 - (this.bitPos * 1465529535 & 7);
        int result = 0;
        // The cursor advances by the full length before reading; the loop below works from local
        // copies.
        this.bitPos += length * -107267265;
        // While the field is longer than what the current byte has left, its remaining bits go
        // into the high end of the result and the next byte is taken whole. Example: bit index 13,
        // length 10 gives pos 1, 3 bits available; it adds (data[1] & 7) << 7 and leaves length 7.
        for (; length > availableBits; availableBits = 8) {
            result += (this.data[pos++] & BIT_MASKS[availableBits]) << length - availableBits;
            length -= availableBits;
        }
        // The field ends exactly at the byte's end, so the masked low bits are taken as they are.
        if (length == availableBits) {
            result += this.data[pos] & BIT_MASKS[availableBits];
        } else {
            // The field ends inside the byte: the shift drops the unread low bits. In the example,
            // data[2] >> 1 & 127 gives the last 7 bits.
            result += this.data[pos] >> availableBits - length & BIT_MASKS[length];
        }
        return result;
    }

    public int bitsRemainingFor(int superclassDataSize, int guard) {
        try {
            // Bits left when the buffer holds superclassDataSize bytes: with 10 bytes and the
            // cursor at bit 13, 80 - 13 = 67; it is negative once the cursor passes the end.
            return 8 * superclassDataSize - 1465529535 * this.bitPos;
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("db.hy(").append(')').toString());
        }
    }

    public int readCipheredAlt() {
        return this.data[(this.offset += 2061632971) * 842725347 - 1] - this.cipher.readWord(1851868772) & 255;
    }

    public void writeCipheredAlt(int t) {
        this.data[(this.offset += 2061632971) * 842725347 - 1] = (byte) (t + this.cipher.readWord(2133668976));
    }

    public void writeCiphered(int value, int guard) {
        try {
            this.data[(this.offset += 2061632971) * 842725347 - 1] = (byte) (value + this.cipher.readWord(2118633471));
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("db.ha(").append(')').toString());
        }
    }

    public void finishBits() {
        this.bitPos = this.offset * -1465217304;
    }

    public int readMaskedInt() {
        return this.data[(this.offset += 2061632971) * 842725347 - 1] - this.cipher.readWord(1806719166) & 255;
    }

    public void endBits() {
        this.bitPos = this.offset * -1465217304;
    }

    public int bitsRemainingAlt(int superclassDataSize) {
        return 8 * superclassDataSize - 1465529535 * this.bitPos;
    }

    public void alignBits() {
        this.offset = (7 + 1465529535 * this.bitPos) / 8 * 2061632971;
    }

    public void skipToByte() {
        this.offset = (7 + 1465529535 * this.bitPos) / 8 * 2061632971;
    }

    public int readRawAlt() {
        return this.data[(this.offset += 2061632971) * 842725347 - 1] - this.cipher.readWord(1640347105) & 255;
    }

    public static int hashString(CharSequence text, byte guard) {
        try {
            int length = text.length();
            int hash = 0;
            for (int pos = 0; pos < length; ++pos) {
                // Each char passes through CharCodec.encodeChar before it is mixed in.
                hash = (hash << 5) - hash + CharCodec.encodeChar(text.charAt(pos), -1279426300);
            }
            return hash;
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("db.i(").append(')').toString());
        }
    }

    public int bitsRemainingB(int superclassDataSize) {
        return 8 * superclassDataSize - 1465529535 * this.bitPos;
    }

    public int bitsRemainingC(int superclassDataSize) {
        return 8 * superclassDataSize - 1465529535 * this.bitPos;
    }

    public int readBitsChecked(int length, int a) {
        try {
            int pos = this.bitPos * 1465529535 >> 3;
            int availableBits = 8 - (this.bitPos * 1465529535 & 7);
            int result = 0;
            this.bitPos += length * -107267265;
            for (; length > availableBits; availableBits = 8) {
                // When a is at or below -749858178, the throw is reached only if the field spans
                // bytes or ends on a byte boundary; otherwise the read matches readBits.
                if (a <= -749858178) {
                    throw new IllegalStateException();
                }
                result += (this.data[pos++] & BIT_MASKS[availableBits]) << length - availableBits;
                length -= availableBits;
            }
            if (length == availableBits) {
                if (a <= -749858178) {
                    throw new IllegalStateException();
                }
                result += this.data[pos] & BIT_MASKS[availableBits];
            } else {
                result += this.data[pos] >> availableBits - length & BIT_MASKS[length];
            }
            return result;
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("db.hg(").append(')').toString());
        }
    }

    // The spellings the other versions' files use for the cipher and bit-access steps above.

    /**
     * Writes a packet opcode, masked with the next cipher word (see writeCiphered).
     */
    public void writeOpcode(int opcode, int guard) {
        // The guard argument is ignored and 0 is passed on; the forwarders that follow do the
        // same.
        writeCiphered(opcode, 0);
    }

    public void startPacket(int opcode, int guard) {
        writeCiphered(opcode, 0);
    }

    public void beginPacket(int opcode, int guard) {
        writeCiphered(opcode, 0);
    }

    public void putOpcode(int opcode, int guard) {
        writeCiphered(opcode, 0);
    }

    public void begin(int opcode, int guard) {
        writeCiphered(opcode, 0);
    }

    public void writeHeader(int opcode, int guard) {
        writeCiphered(opcode, 0);
    }

    public int readCipheredUnsigned(int guard) {
        // Same as readRaw: it advances the byte cursor and uses up one cipher word.
        return readRaw();
    }

    public int readEncryptedByte(int guard) {
        return readRaw();
    }

    public void seedCipher(int[] keys, int guard) {
        setKeys(keys);
    }

    public void initCipher(int[] keys, int guard) {
        setKeys(keys);
    }

    /**
     * Starts bit access at the current byte (see endBitAccess, which does this step here).
     */
    public void startBitAccess(int guard) {
        // endBitAccess sets bitPos from offset; it does not move the byte cursor.
        endBitAccess(0);
    }

    public int bitsAvailable(int byteCount, int guard) {
        return bitsRemainingFor(byteCount, 0);
    }

    public int availableBits(int byteCount, int guard) {
        return bitsRemainingFor(byteCount, 0);
    }

    public int readBit(int count, int guard) {
        // Reads count bits, not always one.
        return readBits(count);
    }

    public int readBits(int count, int guard) {
        return readBits(count);
    }

    public void resetReader(int guard) {
        // Sets bitPos from the current byte cursor.
        endBitAccess(0);
    }

    /**
     * Ends bit access: the byte cursor moves to the byte after the last bit read (see
     * beginBitAccess, which does this step here).
     */
    public void endBits(int guard) {
        // Rounds the bit cursor up to the next whole byte and sets offset there.
        beginBitAccess((byte) 0);
    }

    public void finishBitAccess(int guard) {
        beginBitAccess((byte) 0);
    }

    public int bitsRemaining(int byteCount, int guard) {
        return bitsRemainingFor(byteCount, 0);
    }

    public void writeByte3(int value, byte guard) {
        // Writes one ciphered byte at the byte cursor.
        writeCiphered(value, 0);
    }

    public void resetBitPosition(byte guard) {
        endBitAccess(0);
    }

    public void alignToByte(byte guard) {
        // Same rounding up to a byte as startBits.
        beginBitAccess((byte) 0);
    }
}
