/*
 * Supplies the markup fragments used in chat and menu text, along with helpers that build image
 * and colour tags. It also loads sprites by group and file name, and resets one cached key/value
 * entry.
 */
import java.awt.Font;

public class TextConstants {

    static String trueValue = "true";
    static String separator = ",";
    static String pipe = "|";
    static String openParen = " (";
    static String closeParen = ")";
    static String arrow = "->";
    static String lineBreak = "<br>";
    static String headerText = Strings.chooseOption;

    static String colEnd = "</col>";

    static String imageTag(int index) {
        return "<img=" + index + ">";
    }

    static String imageTagAlt(int index) {
        return "<img=" + index + ">";
    }

    static String imageTagAlt2(int index) {
        return "<img=" + index + ">";
    }

    static String imageTagAlt3(int index) {
        return "<img=" + index + ">";
    }

    static String colorTag(int color) {
        // Integer.toHexString gives lower case without leading zeros, so 0xff0000 yields
        // "<col=ff0000>" and 0x00ff00 yields "<col=ff00>"; a negative colour gives eight hex
        // digits.
        return "<col=" + Integer.toHexString(color) + ">";
    }

    static String colorTagAlt(int color) {
        return "<col=" + Integer.toHexString(color) + ">";
    }

    static final int threshold = 128;

    public static Sprite[] loadModels(ArchiveStore archive, String groupName, String fileName, byte guard) {
        try {
            int groupId = archive.indexOfGroup(groupName, 2111300557);
            // Group and file ids are resolved by name first; buildFrameArray runs only after
            // extractBlock succeeds, and otherwise null is returned.
            return !SpriteLoader.extractBlock(archive, groupId, archive.findFileId(groupId, fileName, 74797773)) ? null : SpriteLoader.buildFrameArray();
        } catch (RuntimeException e) {
            throw TracedException.wrap(e, new StringBuilder().append("j.k(").append(')').toString());
        }
    }

    public static final int maxIndex = 134;

    protected static Font font;

    /**
     * Resets every key to -1 and every value to 0 in the cached entry for the given key.
     *
     * @param key            The cache key
     * @param guard          Must be greater than 128, otherwise an IllegalStateException is thrown
     */
    static void resetEntry(int key, short guard) {

        try {
            final KeyedIntCache spellCache = (KeyedIntCache) KeyedIntCache.nodeCache.get(key);
            if (null == spellCache) {
                // A missing entry is not an error: after the guard check the method simply
                // returns.
                if (guard <= threshold) {
                    throw new IllegalStateException();
                }
                return;
            }

            // The guard is tested on each pass, so an entry whose keys array is empty is left
            // alone without any test; values is indexed within the keys' bounds.
            for (int index = 0; index < spellCache.keys.length; ++index) {

                if (guard <= threshold) {
                    throw new IllegalStateException();
                }

                spellCache.keys[index] = -1;
                spellCache.values[index] = 0;

            }
        } catch (RuntimeException e) {
            throw TracedException.wrap(e, new StringBuilder().append("j.b(").append(')').toString());
        }

    }

    TextConstants() throws Throwable {
        try {
            // Always throws, because the Error skips the RuntimeException catch, so no instance
            // can be built.
            throw new Error();
        } catch (RuntimeException e) {
            throw TracedException.wrap(e, new StringBuilder().append("j.<init>(").append(')').toString());
        }
    }

}
