public class TextReader {
    public static final int FLAG_LIMIT = 173;

    public static ClientNode primaryStream;

    public static ArchiveUtil sink;

    public static void setSink(ArchiveUtil sink) {
        TextReader.sink = sink;
    }

    /**
     * Always throws Error, which the RuntimeException handler does not catch, so this class is
     * never instantiated.
     */
    TextReader() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException e) {
            throw Projectile.wrapException(e, "gd.<init>(" + ')');
        }
    }

    public static void assignSink(ArchiveUtil sink) {
        TextReader.sink = sink;
    }

    public static void replaceSink(ArchiveUtil sink) {
        TextReader.sink = sink;
    }

    /**
     * Reads a length prefix, caps it at maxLen and decodes that many bytes through sink. Any
     * exception, including a null sink, returns the fixed fallback string instead of propagating.
     */
    public static String readTextField(PacketBuffer buf, int maxLen) {
        try {
            int len = buf.readSmartSub(-1383777022);
            if (len > maxLen) {
                len = maxLen;
            }
            byte[] text = new byte[len];
            // If decode throws, position is not updated, because the assignment never completes.
            buf.position += (sink.decode(buf.data, 1508335015 * buf.position, text, 0, len, (byte) 64) * 1606450);

            return ArchiveHolder.bytesToString(text, 0, len, 551899624);
        } catch (Exception e) {
            return "Cabbage";
        }
    }
}
