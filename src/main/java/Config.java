/**
 * Text under the name the version-D files use: the arrow after a selected item or spell in the
 * mouse-over text (see TextConstants.arrow).
 */
public class Config {
    static String selectionSuffix = TextConstants.arrow;
}
