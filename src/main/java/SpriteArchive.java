/**
 * All decoding state is static. One archive is parsed into these tables, and a loader then builds
 * its result from them. A second parse overwrites the first, so a loader must finish building
 * before the next parse.
 * The built decoder is SpriteLoader.parseArchive and its builders (this version's copies are out
 * of the build); ClientUtils.clearCaches still clears the tables here.
 */
public class SpriteArchive {
    static int revision;
    static int version;
    static final int MAX_FRAMES = 11;
    public static int[] heights;
    public static int[] offsetsY;
    public static int[] widths;
    public static int[] offsetsX;
    public static byte[][] pixelData;
    static ChunkStore spareBufferA;
    static Object spareBufferB;
    static int frameCount;
    public static final int MAX_PIXEL_VALUE = 90;

    /**
     * This always throws Error, which the RuntimeException handler lets through, so no instance is
     * ever made.
     */
    SpriteArchive() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException runtimeexception) {
            throw Projectile.wrapException(runtimeexception, "bx.<init>(" + ')');
        }
    }

    /** ErrorReporter's name for the ignore-list check of script opcode 3623: the same check as isNameListed. */
    static boolean contains(String name, int check) {
        return isNameListed(name, 0);
    }

    /**
     * A null name gives false, and so does an empty list. Otherwise the name is normalized and
     * compared, ignoring case, with both the name and the previous name of every ignore entry, each
     * normalized the same way.
     */
    static boolean isNameListed(String name, int check) {
        try {
            if (name == null) {
                if (check >= 781447953) {
                    throw new IllegalStateException();
                } else {
                    return false;
                }
            } else {
                String normalized = CanvasWrapper.normalizeName(name, client.nameFormat, -452081833);
                for (int idx = 0; idx < client.ignoreCount * 625444217; idx++) {
                    if (check >= 781447953) {
                        throw new IllegalStateException();
                    }
                    DefinitionLoader entry = client.ignoreList[idx];
                    if (normalized.equalsIgnoreCase(CanvasWrapper.normalizeName(entry.text, client.nameFormat, 1281488960))) {
                        if (check >= 781447953) {
                            throw new IllegalStateException();
                        } else {
                            return true;
                        }
                    }
                    if (normalized.equalsIgnoreCase(CanvasWrapper.normalizeName(entry.label, client.nameFormat, 1696008840))) {
                        if (check >= 781447953) {
                            throw new IllegalStateException();
                        } else {
                            return true;
                        }
                    }
                }
                return false;
            }
        } catch (RuntimeException runtimeexception) {
            throw Projectile.wrapException(runtimeexception, "bx.cs(" + ')');
        }
    }
}
