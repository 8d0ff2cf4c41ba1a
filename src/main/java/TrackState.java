/**
 * Is a linked node that holds animation track state: segment and point slots, a cursor, timing
 * values, loop and finish flags, an owner and a parent. It also has two static helpers, one that
 * checks for a 255 end marker in a PacketBuffer and one that computes a greatest common divisor.
 * The constructor sets rawTime, baseTime, id and duration from its arguments.
 */
public final class TrackState extends LinkNode2 {
    ClientState timer;
    ActionSender cursorSet;
    GameRenderer keyframes;
    SortHelper mask;
    PageLoader[] segments = new PageLoader[5];
    int[] pointIndices = new int[5];
    int cursor = 0;
    int step;
    int rawTime;
    int duration;
    int baseTime;
    int offset;
    boolean looping;
    boolean active;
    boolean finished;
    int startTick;
    int endTick;
    BoundsInfo owner;
    int phase;
    Object pointSet;
    int id;
    int repeatCount;
    TrackState parent;

    static void readEndMarker(PacketBuffer reader, int unused) {
        try {
            // Consumes one byte. Any value other than 255 raises an IllegalStateException, which
            // the handler wraps, and the reader is left past that byte.
            if (reader.readUnsignedByte(97967255) != 255) {
                throw new IllegalStateException("");
            }
        } catch (RuntimeException e) {
            throw SpriteLoader.wrapError(e, "cy.g(" + ')');
        }
    }

    public static int gcd(int a, int b, int flags) {
        try {
            // The swap puts the larger value in a. For example, gcd(12, 18) swaps to (18, 12),
            // then steps to (12, 6) and (6, 0), and returns 6. Any flags other than -433634254
            // throws once b is non-zero, while gcd(x, 0) returns x without checking flags.
            if (b > a) {
                int temp = a;
                a = b;
                b = temp;
            }
            while (0 != b) {
                if (flags != -433634254) {
                    throw new IllegalStateException();
                }
                int remainder = a % b;
                a = b;
                b = remainder;
            }
            return a;
        } catch (RuntimeException e) {
            throw SpriteLoader.wrapError(e, "cy.j(" + ')');
        }
    }

    TrackState(int a, int r, int g) {
        try {
            this.rawTime = 2136377633 * a;
            // baseTime is derived from the already scaled rawTime, not from a directly.
            this.baseTime = this.rawTime * 882746431;
            this.id = 1598230571 * r;
            this.duration = 658054847 * g;
        } catch (RuntimeException e) {
            throw SpriteLoader.wrapError(e, "cy.<init>(" + ')');
        }
    }

}
