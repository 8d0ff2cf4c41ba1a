/**
 * Holds a shared HuffmanCodec sink, set by any of three setters. readTextField uses it to decode a
 * length-prefixed field from a packet buffer into a string of at most maxLen bytes.
 */
public class TextReader {
    public static final int FLAG_LIMIT = 173;

    public static ClientNode primaryStream;

    public static HuffmanCodec sink;

    public static void setSink(HuffmanCodec sink) {
        TextReader.sink = sink;
    }

    TextReader() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException e) {
            throw Projectile.wrapException(e, "gd.<init>(" + ')');
        }
    }

    public static void assignSink(HuffmanCodec sink) {
        TextReader.sink = sink;
    }

    public static void replaceSink(HuffmanCodec sink) {
        TextReader.sink = sink;
    }

    public static String readTextField(PacketBuffer buf, int maxLen) {
        try {
            int len = buf.readSmartSub(-1383777022);
            if (len > maxLen) {
                len = maxLen;
            }
            byte[] text = new byte[len];
            buf.offset += (sink.decodeBits(buf.data, 842725347 * buf.offset, text, 0, len, (byte) 64) * 2061632971);

            return Cp1252Codec.decodeCp1252(text, 0, len);
        } catch (Exception e) {
            return "Cabbage";
        }
    }
}
