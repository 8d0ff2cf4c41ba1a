/*
 * Builds colour markup tags such as "<col=ff0000>" from RGB ints, and holds shared separators,
 * closing tags and text-drawing state as statics; two methods forward calls to settings saving and
 * mouse click state.
 */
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
     * Integer.toHexString gives lowercase hex without leading zeros, so 0x00ff00 yields
     * "<col=ff00>", and a negative int yields eight digits.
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
     * Construction always throws an Error, which the RuntimeException handler does not catch, so
     * no instance is ever created.
     */
    ColourTags() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrap(exception, new StringBuilder().append("i.<init>(").append(')').toString());
        }
    }

    static void saveLocalFile(int controlFlow) {
        // Version B copy of the preferences save; the built copy is SettingsStore.savePreferences
        // (this body is kept in src/left-out/ColourTags.saveLocalFile.java).
        SettingsStore.savePreferences();
    }

    /**
     * Passes ticks to MouseInputHandler.setClickState; a RuntimeException from it is rethrown
     * through ErrorReporter.wrap, labelled "i.i()".
     */
    public static void setDisplayValue(int ticks, byte nopFlag) {
        try {
            MouseInputHandler.setClickState(ticks);
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrap(exception, new StringBuilder().append("i.i(").append(')').toString());
        }
    }
}
