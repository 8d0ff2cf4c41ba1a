import java.awt.FontMetrics;

public class ColourTags {

    static Sprite[] spriteCache;
    static FontMetrics fontMetrics;
    static String pipeSeparator = "|";
    static String openParen = " (";
    static String closeParen = ")";

    public static final int defaultValue = 238;

    static String arrowSeparator = "->";

    static String lineBreakTag = "<br>";
    static String colourEndTag = "</col>";

    /**
     * The hex is lowercase with no leading zeros, so 65280 gives "<col=ff00>". colorTagHex and
     * colorTagHexAlt produce the same output.
     */
    static String colorTag(int rgb) {
        return "<col=" + Integer.toHexString(rgb) + ">";
    }

    static String tag(int rgb, short guard) {
        return colorTag(rgb);
    }

    static String colourTag(int rgb, int guard) {
        return colorTag(rgb);
    }

    static final int bufferSize = 8;

    static String trueString = "true";

    static String comma = ",";

    static String colorTagHex(int rgb) {
        return "<col=" + Integer.toHexString(rgb) + ">";
    }

    static String colorTagHexAlt(int rgb) {
        return "<col=" + Integer.toHexString(rgb) + ">";
    }

    /**
     * Instantiation always fails. The thrown Error is not a RuntimeException, so it escapes the
     * catch unwrapped.
     */
    ColourTags() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrap(exception, new StringBuilder().append("i.<init>(").append(')').toString());
        }
    }

    static void saveLocalFile(int controlFlow) {
        try {
            CacheFile cacheFile = null;
            try {
                // A failed open leaves cacheFile null, so the close step is skipped. Write errors
                // are swallowed as well.
                cacheFile = DrawerFallback.open("", client.cacheConfig.fileName, true, 1988545745);
                PacketBuffer buffer = SharedBuffers.scratchHolder.acquire((byte) 31);
                // Only bytes 0 up to the buffer's current position are written.
                cacheFile.writeBounded(buffer.data, 0, 842725347 * buffer.offset, 1061334100);
            } catch (Exception exception) {
            }

            // The close sits in its own try so that it still runs after a failed write.
            try {
                if (null != cacheFile) {
                    cacheFile.closeFile((byte) 96);
                }
            } catch (Exception exception_33_) {
            }
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrap(exception, new StringBuilder().append("i.e(").append(')').toString());
        }
    }

    public static void setDisplayValue(int ticks, byte nopFlag) {
        try {
            MouseInputHandler.setClickState(ticks);
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrap(exception, new StringBuilder().append("i.i(").append(')').toString());
        }
    }
}
