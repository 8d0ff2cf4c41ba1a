/*
 * Checks each low-level codec against an independent reference or its own reader: JDK BigInteger
 * for RSA, the published XTEA vector, a fixed ISAAC stream, java.util.zip for gzip and CRC-32, a
 * prepared bzip2 stream, and for the packet fields the matching reader on the same bytes. The
 * buffer position is stored in the offset field in a transformed form, so the tests read and set
 * it only through pos and seek. Most calls take an extra trailing int or byte argument, which the
 * tests pass as a fixed value.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.util.Arrays;
import java.util.Random;
import java.util.zip.GZIPOutputStream;
import org.junit.Test;

/** The byte/bit buffer, text codecs, ISAAC, XTEA/RSA, CRC-32, bzip2, gzip, Huffman. */
public class CoreCodecTest {

    /** The buffer position, read the way the code reads it. */
    private static int pos(PacketBuffer b) { return 842725347 * b.offset; }

    /**
     * Writes the position in the same stored form that pos reads, which the tests rely on when
     * they seek and then compare pos.
     */
    private static void seek(PacketBuffer b, int p) { b.offset = 2061632971 * p; }

    /** The login block as KeyedIntCache stage 5 builds it, read back as the server reads it. */
    @Test
    public void loginBlockDecodesAsTheServerReadsIt() {
        // Fixed seed, so the same primes come out on every run.
        Random rnd = new Random(7);
        BigInteger p = BigInteger.probablePrime(256, rnd), q = BigInteger.probablePrime(256, rnd), n = p.multiply(q);
        BigInteger e = BigInteger.valueOf(65537);
        // The private exponent d is the inverse of e modulo (p-1)(q-1), so modPow with d undoes
        // the encryption.
        BigInteger d = e.modInverse(p.subtract(BigInteger.ONE).multiply(q.subtract(BigInteger.ONE)));
        // The seeds travel inside the RSA block and later serve as the XTEA key.
        int[] seeds = {11, 22222, 3333333, 44444444};

        BitBuffer out = new BitBuffer(5000), login = new BitBuffer(5000);
        // The RSA block: a 1, the four seeds, a 3-byte medium and the password.
        out.writeByte(1, (byte) 1);
        for (int s : seeds) out.writeInt(s, (byte) 98);
        out.writeMediumBE(0x0a0b0c, (byte) 34);
        out.writeString("hunter2", 1600246357);
        // Plain is copied before encryption so it can be compared with the server's decryption.
        byte[] plain = Arrays.copyOf(out.data, pos(out));
        // After this, out holds a 2-byte length followed by the ciphertext, since the server side
        // reads a short and then that many bytes.
        out.encryptRsa(e, n, (byte) 116);

        // Type 16 and a zero short that writeLength fills in later.
        login.writeByte(16, (byte) 1);
        login.writeShort(0, -1663172280);
        // The length counts from just after the short, so it equals total minus the 1 type byte
        // and the 2 length bytes.
        int blockStart = pos(login);
        login.writeInt(69, (byte) 91);
        login.writeBytes(out.data, 0, pos(out), -288875242);
        int encryptStart = pos(login);
        login.writeString("Tester", 1001314464);
        login.writeByte(0, (byte) 1);
        login.writeInt(-123456789, (byte) 73);
        // Only the bytes from encryptStart to the end are XTEA-encrypted, keyed with the seeds.
        login.encryptXtea(seeds, encryptStart, pos(login), (byte) 1);
        login.writeLength(pos(login) - blockStart, 1116120977);
        int total = pos(login);

        // A fresh copy, read the way the server reads it.
        BitBuffer server = new BitBuffer(5000);
        System.arraycopy(login.data, 0, server.data, 0, total);
        assertEquals(16, server.readUnsignedByte(0));
        assertEquals(total - 3, server.readUnsignedShort(0));
        assertEquals(69, server.readInt(0));
        byte[] rsa = new byte[server.readUnsignedShort(0)];
        server.readBytes(rsa, 0, rsa.length, 0);
        // plain begins with byte 1, so the decrypted number's byte form has no leading zero or
        // sign byte to strip.
        assertArrayEquals(plain, new BigInteger(rsa).modPow(d, n).toByteArray());
        // After the RSA block the read position lands exactly where the encrypted part begins.
        assertEquals(encryptStart, pos(server));
        server.decrypt(seeds, encryptStart, total, 0);
        assertEquals("Tester", server.readString(-2000000000));
        assertEquals(0, server.readUnsignedByte(0));
        assertEquals(-123456789, server.readInt(0));
        assertEquals(total, pos(server));
    }

    /** The tolerant parser, isDecimal, the strict radix strings and isExtendedLatin read what their sister routines read. */
    @Test
    public void numberTextRoutinesReadSignsDigitsAndRadixes() {
        assertEquals(-42, NumberTextUtils.parseRadixTolerant("-42", 10, false));
        assertEquals(7, NumberTextUtils.parseRadixTolerant("+7", 10, true));
        assertEquals(0xff, NumberTextUtils.parseRadixTolerant("fF", 16, false));
        assertTrue(NumberTextUtils.isDecimal("2147483647"));
        assertTrue(NumberTextUtils.isDecimal("-12"));
        assertTrue(NumberTextUtils.isDecimal("+5"));
        assertFalse(NumberTextUtils.isDecimal("1.5"));
        assertFalse(NumberTextUtils.isDecimal("12a"));
        // With the flag set, the plus sign is prefixed in any radix.
        assertEquals("+ff", NumberTextUtils.toUnsignedRadixString(255, 16, true));
        assertEquals("+10", NumberTextUtils.toUnsignedRadixString(10, 10, true));
        assertEquals("+ff", NumberTextUtils.toPlusRadixStringAlt(255, 16, true));
        assertEquals("+10", NumberTextUtils.toPlusRadixStringAlt(10, 10, true));
        try {
            // Radix 37 is rejected with IllegalArgumentException.
            NumberTextUtils.toPlusRadixStringAlt(1, 37, true);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        assertTrue(NumberTextUtils.isExtendedLatin('a'));
        assertTrue(NumberTextUtils.isExtendedLatin('Z'));
        assertTrue(NumberTextUtils.isExtendedLatin('5'));
        assertFalse(NumberTextUtils.isExtendedLatin('_'));
    }

    /** The Alt printable check agrees with isPrintableCp1252. */
    @Test
    public void isPrintableCp1252AltMatchesIsPrintableCp1252() {
        // The samples cover control characters, DEL, the space and tilde edges, no-break space,
        // Latin-1 letters, the ligatures Windows-1252 maps into 0x80 to 0x9F, and U+0100, which it
        // lacks.
        for (char c : new char[] {'\n', '\u007f', ' ', '~', '\u00a0', '\u00e9', '\u00ff', '\u0152', '\u0153', '\u0100'}) {
            assertEquals(NumberTextUtils.isPrintableCp1252(c), NumberTextUtils.isPrintableCp1252Alt(c));
        }
    }

    /** XTEA against the published test vector; a partial last block is left as it was. */
    @Test
    public void xteaMatchesTheVectorAndLeavesAPartialBlockPlain() {
        // Three ints fill 12 bytes: one full 8-byte block and a 4-byte tail.
        PacketBuffer b = new PacketBuffer(20);
        for (int v : new int[] {0x41424344, 0x45464748, 0x01020304}) b.writeInt(v, (byte) 0);
        int[] key = {0x00010203, 0x04050607, 0x08090a0b, 0x0c0d0e0f};
        b.encryptXtea(key, 0, 12, 0);
        assertEquals(12, pos(b));
        seek(b, 0);
        // The first two words match the vector, and the 4-byte tail is unchanged.
        assertArrayEquals(new int[] {0x497df3d0, 0x72612cb5, 0x01020304}, new int[] {b.readInt(0), b.readInt(0), b.readInt(0)});
        b.decrypt(key, 0, 12, 0);
        seek(b, 0);
        assertArrayEquals(new int[] {0x41424344, 0x45464748}, new int[] {b.readInt(0), b.readInt(0)});
    }

    /** Each writer the packets use, read back by its reader; the byte layout where it matters. */
    @Test
    public void packetFieldsReadBackAsWritten() {
        PacketBuffer b = new PacketBuffer(128);
        // Only the low 8 bits of 0x1ff are kept, so it reads back as 255.
        b.writeByte(0x1ff, (byte) 0);
        // The same short is written twice so it can be read once unsigned (0xfffe) and once signed
        // (-2).
        for (int i = 0; i < 2; i++) b.writeShort(0xfffe, 0);
        b.writeInt(0xcafebabe, (byte) 0);
        b.writeMediumBE(0x123456, (byte) 0);
        b.writeShortLittleEndian(0x1234, 0);
        b.writeByteAdded(5, 0); b.writeByteNegated(5, 0); b.writeByteSubtracted(5, 0);
        b.writeShortAdd(0x1234, 0);
        b.writeShortLEAdd(0x1234, 0);
        b.writeIntME(0x11223344, 0);
        // 127 takes one byte; 128 and 32767 take two.
        for (int v : new int[] {127, 128, 32767}) b.writeSmart(v, (byte) 0);
        // An int with its top bit set is what readSmartUnsigned decodes as 100000, while the plain
        // short 300 after it reads as 300.
        b.writeInt(0x80000000 | 100000, (byte) 0);
        b.writeShort(300, 0);
        // Euro, e-acute and trademark exist in Windows-1252, so they round-trip; U+4E00 does not
        // and comes back as '?'.
        b.writeString("\u20ac\u00e9\u2122x\u4e00", 0);
        b.writeString("", 0);
        byte[] raw = Arrays.copyOf(b.data, pos(b));
        // One byte, two shorts and an int take 9 bytes, so offset 9 holds the medium 12 34 56
        // followed by the little-endian short 34 12.
        assertArrayEquals(new byte[] {0x12, 0x34, 0x56, 0x34, 0x12}, Arrays.copyOfRange(raw, 9, 14));

        seek(b, 0);
        assertEquals(255, b.readUnsignedByte(0));
        assertEquals(0xfffe, b.readUnsignedShort(0));
        assertEquals(-2, b.readShort(0));
        assertEquals(0xcafebabe, b.readInt(0));
        assertEquals(0x123456, b.readMedium9(0));
        assertEquals(0x1234, b.readUnsignedShortLE(0));
        assertArrayEquals(new int[] {5, 5, 5}, new int[] {b.readUnsignedByteAdd(0), b.readUnsignedByteNeg(0), b.readUnsignedByteSub(0)});
        assertEquals(0x1234, b.readUnsignedShortAdd(0));
        assertEquals(0x1234, b.readShortLEA(0));
        assertEquals(0x11223344, b.readIntME(0));
        for (int v : new int[] {127, 128, 32767}) assertEquals(v, b.readSmart(0));
        assertEquals(100000, b.readSmartUnsigned((byte) 0));
        assertEquals(300, b.readSmartUnsigned((byte) 0));
        assertEquals("\u20ac\u00e9\u2122x?", b.readString(-2000000000));
        assertEquals("", b.readString(-2000000000));
        // The readers consumed exactly what the writers produced.
        assertEquals(raw.length, pos(b));

        // A smart of 32768 is out of range, and a NUL inside a string is rejected.
        assertThrows(RuntimeException.class, () -> b.writeSmart(32768, (byte) 0));
        assertThrows(RuntimeException.class, () -> b.writeString("a\0b", 0));
    }

    /** Bit access as the player update uses it: bits from a byte position, then bytes again. */
    @Test
    public void bitAccessAsThePlayerUpdateReadsIt() {
        // 1 | 01 | 101 | 1 | 11001000 | 101101001011010 | 00 (pad), then a plain byte.
        String bits = "1" + "01" + "101" + "1" + "11001000" + "101101001011010" + "00";
        BitBuffer b = new BitBuffer(16);
        b.writeByte(0x11, (byte) 0);
        // The 32 bits make 4 bytes, between the 0x11 header byte and the trailing 0x7e: 6 bytes in
        // all.
        for (int i = 0; i < bits.length(); i += 8) b.writeByte(Integer.parseInt(bits.substring(i, i + 8), 2), (byte) 0);
        b.writeByte(0x7e, (byte) 0);
        seek(b, 0);
        assertEquals(0x11, b.readUnsignedByte(0));
        b.startBitAccess(0);
        int[] widths = {1, 2, 3, 1, 8, 15}, got = new int[6];
        for (int i = 0; i < 6; i++) got[i] = b.readBits(widths[i], 0);
        // "101" is 5, "11001000" is 200, and the 15 bits 101101001011010 are 0x5a5a.
        assertArrayEquals(new int[] {1, 1, 5, 1, 200, 0x5a5a}, got);
        // 38 bits are consumed, 8 from the header byte and 30 read, leaving 6 * 8 - 38 = 10.
        assertEquals(6 * 8 - 38, b.bitsAvailable(6, 0));
        b.finishBitAccess(0);
        // Finishing rounds up to the next whole byte: 38 bits end inside byte 4, so the position
        // becomes 5.
        assertEquals(5, pos(b));
        assertEquals(0x7e, b.readUnsignedByte(0));
    }

    /** ISAAC: the reference stream; opcodes written on one side read back on the other. */
    @Test
    public void isaacStreamAndCipheredOpcodes() {
        KeyedStreamCipher c = new KeyedStreamCipher(new int[] {1, 2, 3, 4});
        int[] words = new int[257];
        for (int i = 0; i < words.length; i++) words[i] = c.readWord(2042258227);
        // Word 256 comes after the first 256-word batch, so the check also covers the generation
        // of a new batch.
        assertArrayEquals(new int[] {0xdaf8863e, 0x74a5cb37, 0x3c3d3009}, new int[] {words[0], words[1], words[256]});

        int[] seeds = {9, 8, 7, 6};
        int[] serverSeeds = {59, 58, 57, 56};
        BitBuffer clientOut = new BitBuffer(1000), serverIn = new BitBuffer(1000);
        BitBuffer serverOut = new BitBuffer(1000), clientIn = new BitBuffer(1000);
        // Each direction uses two ciphers with the same seeds, so the reading side's keystream
        // matches the writing side's.
        clientOut.seedCipher(seeds, 0); serverIn.seedCipher(seeds, 0);
        serverOut.seedCipher(serverSeeds, 0); clientIn.seedCipher(serverSeeds, 0);
        // 600 opcodes, so the values wrap past 255 and the keystream runs past one batch.
        for (int i = 0; i < 600; i++) {
            clientOut.writeOpcode(i & 255, 0);
            serverOut.writeOpcode(255 - (i & 255), 0);
        }
        System.arraycopy(clientOut.data, 0, serverIn.data, 0, 600); System.arraycopy(serverOut.data, 0, clientIn.data, 0, 600);
        int plainSeen = 0;
        for (int i = 0; i < 600; i++) {
            // Counts written bytes equal to the plain opcode; with the keystream added, only
            // chance matches remain, held below 20.
            if ((clientOut.data[i] & 255) == (i & 255)) plainSeen++;
            assertEquals(i & 255, serverIn.readCipheredUnsigned(0));
            assertEquals(255 - (i & 255), clientIn.readEncryptedByte(0));
        }
        assertTrue(plainSeen < 20);
    }

    @Test
    public void base37Names() {
        assertEquals(1L, Base37.encodeName("a"));
        // Case is ignored: "AB" is 1 * 37 + 2 = 39.
        assertEquals(39L, Base37.encodeName("AB"));
        assertEquals(Base37.encodeName("tester"), Base37.encodeName("Tester  "));
        assertEquals("tester", Base37.toName(Base37.encodeName("Tester")));
        // Each word is capitalised and the space comes back as a no-break space.
        assertEquals("Sir\u00a0Bob", Base37.toFormattedName(Base37.encodeName("sir bob")));
        // Names are cut to 12 characters.
        assertEquals("aaaaaaaaaaaa", Base37.toName(Base37.encodeName("aaaaaaaaaaaaaaa")));
        assertEquals(0L, Base37.encodeName(""));
        assertNull(Base37.toName(37L));
        assertNull(Base37.toFormattedName(-5L));
    }

    /** The other base-37 copies give what Base37 gives. */
    @Test
    public void base37CopiesMatchBase37() {
        long sirBob = Base37.encodeName("sir bob");
        assertEquals("Sir\u00a0Bob", Base37Codec.decodeBase37Name(sirBob));
        assertEquals("Sir\u00a0Bob", Base37Codec.decodeBase37Chars(sirBob));
        // Lower case, with the space turned into an underscore.
        assertEquals("player_2", Base37Codec.encodeBase37Text("Player 2"));
        assertEquals("player_2", Base37Codec.encodeBase37Seq("Player 2"));
        assertEquals("Sir\u00a0Bob", Base37Table.decodeTitleName(sirBob));
        assertEquals("player_2", Base37Table.encodeNameLoose("Player 2"));
        assertEquals("player_2", Base37Table.encodeNameAlt("Player 2"));
    }

    /** UTF-8 strings: a 0 tag, a varint byte count, then the bytes; bad sequences become U+FFFD. */
    @Test
    public void utf8TextAndItsRules() {
        StringBuilder sb = new StringBuilder();
        // Each repeat is 1 + 2 + 3 = 6 UTF-8 bytes, 300 over 50 repeats.
        for (int i = 0; i < 50; i++) sb.append("a\u00e9\u20ac");
        String text = sb.toString();
        PacketBuffer b = new PacketBuffer(400);
        b.writeUtf8Prefixed(text, 0);
        // A 0 tag, 300 as a two-byte varint (it is over 127), then the 300 bytes.
        assertEquals(1 + 2 + 300, pos(b));
        seek(b, 0);
        assertEquals(text, b.readJString((byte) 0));
        assertEquals(303, pos(b));

        byte[] bad = {(byte) 0xc0, (byte) 0x80, 0, (byte) 0xe2, (byte) 0x82, 'x', (byte) 0xf0, (byte) 0x9f, (byte) 0x98, (byte) 0x80};
        // The overlong C0 80 gives two replacements, NUL one, the cut E2 82 one, and the valid
        // four-byte sequence one as well.
        assertEquals("\ufffd\ufffd\ufffd\ufffdx\ufffd", Utf8.decodeUtf8(bad, 0, bad.length));

        // A first byte of 5 is not the 0 tag.
        PacketBuffer untagged = new PacketBuffer(new byte[] {5, 'a'});
        assertThrows(RuntimeException.class, () -> untagged.readJString((byte) 0));
        // Declares 9 bytes where only one follows.
        PacketBuffer tooLong = new PacketBuffer(new byte[] {0, 9, 'a'});
        assertThrows(RuntimeException.class, () -> tooLong.readJString((byte) 0));
    }

    /** Both CRC-32 routines (buffer, archive checksum) give the standard check value. */
    @Test
    public void crc32CheckValue() {
        byte[] s = "xx123456789".getBytes();
        // Starting at 2 skips "xx", so the CRC covers "123456789" and should equal the standard
        // check value 0xcbf43926.
        assertEquals(0xcbf43926, PacketBuffer.crc32(s, 2, s.length));
        assertEquals(0xcbf43926, BuildType.crc32(s, 2, s.length, 0));
        PacketBuffer b = new PacketBuffer(16);
        b.writeBytes(s, 0, s.length, 0);
        assertEquals(0xcbf43926, b.computeChecksum(2, 0));
        // computeChecksum has written the CRC after the data, at position 11.
        seek(b, 11);
        assertEquals(0xcbf43926, b.readInt(0));
    }

    /** A bzip2 stream (Python bz2, level 1) with its "BZh1" header cut, as the archive container holds it. */
    @Test
    public void bzip2Unpack() {
        byte[] body = {49, 65, 89, 38, 83, 89, 65, -117, 8, -53, 0, 0, 10, -47, -128, 0, 80, 96, 0, 60, 0, 16, 16,
                32, 0, 49, 0, 48, 17, 81, -90, 71, -87, 57, 99, 80, 96, -25, 82, -122, 14, 0, -64, 99, 127, 23, 114,
                69, 56, 80, -112, 65, -117, 8, -53};
        String expected = "abracadabra abracadabra abracadabra abracadabra abracadabra abracadabra zzzzzzzzzzzz!\n";
        // The body sits after 9 unused bytes, matching the start offset 9 passed to unpack.
        byte[] container = new byte[9 + body.length];
        System.arraycopy(body, 0, container, 9, body.length);
        byte[] out = new byte[expected.length()];
        // unpack returns the number of bytes it wrote.
        assertEquals(out.length, BitUnpacker.unpack(out, out.length, container, container.length, 9));
        assertEquals(expected, new String(out));
    }

    /** gzip as the archive container holds it: the member starts at the read position. */
    @Test
    public void gzipInflate() throws Exception {
        byte[] text = "gzip gzip gzip payload".getBytes();
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Type 2 and eight zero bytes fill the place of the container header, so the gzip member
        // starts at 9.
        bos.write(new byte[] {2, 0, 0, 0, 0, 0, 0, 0, 0});
        try (GZIPOutputStream gz = new GZIPOutputStream(bos)) { gz.write(text); }
        PacketBuffer b = new PacketBuffer(bos.toByteArray());
        seek(b, 9);
        byte[] out = new byte[text.length];
        GzipDecompressor g = new GzipDecompressor();
        g.inflateInto(b, out, -699495407);
        assertArrayEquals(text, out);
        // Position 0 is not a gzip member, so inflating from there throws.
        seek(b, 0);
        assertThrows(RuntimeException.class, () -> g.inflateInto(b, new byte[4], 0));
    }

    /** Chat text: the sender's length smart and Huffman bits, read by SpriteSet.readString. */
    @Test
    public void huffmanChatRoundTrip() {
        byte[] lengths = new byte[256];
        // Space and 'e' get 2-bit codes, 'l' and 'o' 3-bit codes, and the rest 8 bits; bytes left
        // at 0 have no code.
        lengths[' '] = 2; lengths['e'] = 2; lengths['l'] = 3; lengths['o'] = 3;
        String rest = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdfghijkmnpqrstuvwxyz0123456789!?.,'";
        for (char ch : rest.toCharArray()) lengths[ch] = 8;
        HuffmanCodec saved = HuffmanCodec.instance;
        try {
            HuffmanCodec.instance = new HuffmanCodec(lengths);
            String msg = "Hello, lol. eel e ole!";
            byte[] is = TextEncoding.encode(msg, 0);
            BitBuffer b = new BitBuffer(64);
            // The unpacked length goes first as a smart, as the sender writes it.
            b.writeSmart(is.length, (byte) 0);
            int start = pos(b);
            // compress returns the byte count, which is added to offset in its stored form.
            b.offset += HuffmanCodec.instance.compress(is, 0, is.length, b.data, pos(b), (byte) -23) * 2061632971;
            assertTrue(pos(b) - start < is.length);
            int end = pos(b);
            // The byte after the message shows that readString stops at the end of the Huffman
            // data.
            b.writeByte(0x55, (byte) 0);
            seek(b, 0);
            assertEquals(msg, SpriteSet.readString(b, (byte) 0));
            assertEquals(end, pos(b));
            assertThrows(RuntimeException.class,
                () -> HuffmanCodec.instance.compress(new byte[] {'~'}, 0, 1, new byte[4], 0, 0));
        } finally {
            HuffmanCodec.instance = saved;
        }
    }

    /** Every Windows-1252 encoder: ASCII, Latin-1, the 0x80..0x9F specials, and '?' for the rest. */
    @Test
    public void cp1252EncodersMapLatin1AndSpecials() {
        String text = "A\u00e9\u20ac\u2026\u2021\u0153\u0178\u0100";
        // Euro, ellipsis, double dagger, oe and Y-diaeresis map into 0x80 to 0x9F; U+0100 becomes
        // '?'.
        byte[] want = {'A', (byte) 0xe9, (byte) 0x80, (byte) 0x85, (byte) 0x87, (byte) 0x9c, (byte) 0x9f, '?'};
        byte[] a = new byte[8], b = new byte[8], c = new byte[8];
        Cp1252Codec.encodeCp1252(text, 0, 8, a, 0);
        CodecCp1252.writeCp1252Range(text, 0, 8, b, 0);
        CodecCp1252.writeCp1252Lenient(text, 0, 8, c, 0);
        assertArrayEquals(want, a);
        assertArrayEquals(want, b);
        assertArrayEquals(want, c);
        for (int i = 0; i < 8; i++) {
            assertEquals(want[i], Cp1252Codec.toCp1252Byte(text.charAt(i)));
            assertEquals(want[i], CodecCp1252.toCp1252Byte(text.charAt(i)));
        }
        assertTrue(Cp1252Codec.isEncodableChar('A'));
        assertTrue(Cp1252Codec.isEncodableAscii('A'));
    }
}
