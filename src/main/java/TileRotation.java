/**
 * Maps coordinates within an 8 by 8 block, 0 to 7 on each axis, through quarter turns taken from
 * the low two bits of rotation. rotatedX and rotatedY together send (x, y) to (y, 7 - x) per turn.
 * The bounds methods also take a footprint size and return the smallest X the turned footprint
 * covers. The Alt, B and C methods repeat the same arithmetic.
 */
public class TileRotation {

    public static final int GRID_SIZE = 26;
    public static final int MAGIC_KEY = 19136776;

    /**
     * An odd orientation swaps sizeX and sizeY first, which matters only for rotations 2 and 3.
     * Example: x 2 with sizeX 3 covers columns 2 to 4, which rotation 2 maps to 5 down to 3, so 7
     * - 2 - 2 = 3 is returned.
     */
    public static int rotatedBoundsX(int x, int y, int rotation, int sizeX, int sizeY, int orientation) {
        if ((orientation & 1) == 1) {
            int swap = sizeX;
            sizeX = sizeY;
            sizeY = swap;
        }

        // Masking keeps the turn in 0 to 3, so 5 acts as 1 and -1 acts as 3.
        rotation &= 3;
        if (0 == rotation) {
            return x;
        } else if (1 == rotation) {
            return y;
        } else {
            return rotation == 2 ? 7 - x - (sizeX - 1) : 7 - y - (sizeY - 1);
        }
    }

    /**
     * Together with rotatedY, (2, 5) becomes (5, 5) at rotation 1, (5, 2) at 2 and (2, 2) at 3.
     */
    public static int rotatedX(int x, int y, int rotation) {
        rotation &= 3;
        if (rotation == 0) {
            return x;
        } else if (rotation == 1) {
            return y;
        } else {
            return rotation == 2 ? 7 - x : 7 - y;
        }
    }

    public static int rotatedY(int x, int y, int rotation) {
        rotation &= 3;
        if (rotation == 0) {
            return y;
        } else if (1 == rotation) {
            return 7 - x;
        } else {
            return 2 == rotation ? 7 - y : x;
        }
    }

    TileRotation() throws Throwable {
        throw new Error();
    }

    /**
     * Same result as rotatedBoundsX.
     */
    public static int rotatedBoundsXAlt(int x, int y, int rotation, int sizeX, int sizeY, int orientation) {
        if ((orientation & 1) == 1) {
            int swap = sizeX;
            sizeX = sizeY;
            sizeY = swap;
        }

        rotation &= 3;
        if (0 == rotation) {
            return x;
        } else if (1 == rotation) {
            return y;
        } else {
            return rotation == 2 ? 7 - x - (sizeX - 1) : 7 - y - (sizeY - 1);
        }
    }

    /**
     * Same as rotatedY.
     */
    public static int rotatedYAlt(int x, int y, int rotation) {
        rotation &= 3;
        if (rotation == 0) {
            return y;
        } else if (1 == rotation) {
            return 7 - x;
        } else {
            return 2 == rotation ? 7 - y : x;
        }
    }

    /**
     * Same as rotatedBoundsX.
     */
    public static int rotatedBoundsXB(int x, int y, int rotation, int sizeX, int sizeY, int orientation) {
        if ((orientation & 1) == 1) {
            int swap = sizeX;
            sizeX = sizeY;
            sizeY = swap;
        }

        rotation &= 3;
        if (0 == rotation) {
            return x;
        } else if (1 == rotation) {
            return y;
        } else {
            return rotation == 2 ? 7 - x - (sizeX - 1) : 7 - y - (sizeY - 1);
        }
    }

    /**
     * Same as rotatedY.
     */
    public static int rotatedYB(int x, int y, int rotation) {
        rotation &= 3;
        if (rotation == 0) {
            return y;
        } else if (1 == rotation) {
            return 7 - x;
        } else {
            return 2 == rotation ? 7 - y : x;
        }
    }

    /**
     * Same as rotatedBoundsX.
     */
    public static int rotatedBoundsXC(int x, int y, int rotation, int sizeX, int sizeY, int orientation) {
        if ((orientation & 1) == 1) {
            int swap = sizeX;
            sizeX = sizeY;
            sizeY = swap;
        }

        rotation &= 3;
        if (0 == rotation) {
            return x;
        } else if (1 == rotation) {
            return y;
        } else {
            return rotation == 2 ? 7 - x - (sizeX - 1) : 7 - y - (sizeY - 1);
        }
    }

    /** Version A name of rotatedY. */
    public static int rotateY(int x, int y, int rotation, int guard) {
        return rotatedY(x, y, rotation);
    }
}
