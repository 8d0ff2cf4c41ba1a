/**
 * Holds named integer constants and one static CacheFile field; nothing here computes anything,
 * and the constructor throws Error, so the class is used only through its static members.
 */
public class ClientConstants2 {

    static final int SIZE_512 = 512;
    public static final int LEVEL_FIVE = 5;
    public static final int FLAG_ONE = 1;

    static CacheFile cacheFile;

    static final int ANGLE_FULL = 360;
    public static final int CODE_201 = 201;
    public static final int KEY_FIFTY_THREE = 53;
    public static final int KEY_TWENTY_SEVEN = 27;
    public static final int MODE_ZERO = 0;
    public static final int MODE_TWO = 2;
    public static final int MODE_ONE = 1;
    public static final int LIMIT_NINETY_ONE = 91;

    ClientConstants2() throws Throwable {
        throw new Error();
    }
}
