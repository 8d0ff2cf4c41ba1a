/**
 * The collision map under its version A name: a CollisionMap2, with the member names the A files
 * call; baseX is the scene's base tile x of version A (multiplied).
 */
public class Region extends CollisionMap2 {
    public static int baseX;

    /** The collision flags (the same array as flags). */
    public int[][] tileFlags;

    public Region(int width, int height) {
        super(width, height);
        tileFlags = flags;
    }

    /** A wall of the given shape and orientation; solid walls also block projectiles. */
    public void addWallCollision(int x, int y, int shape, int orientation, boolean solid, int guard) {
        addWallFlags(x, y, shape, orientation, solid, -2050926990);
    }

    public void applyOverlay(int x, int y, int shape, int orientation, boolean solid, int guard) {
        addWallCollision(x, y, shape, orientation, solid, guard);
    }

    /** An object of sizeX by sizeY tiles. */
    public void addObjectCollision(int x, int y, int sizeX, int sizeY, boolean solid, int guard) {
        addBlockedArea(x, y, sizeX, sizeY, solid, 0);
    }

    public void blendTexture(int x, int y, int sizeX, int sizeY, boolean solid, int guard) {
        addObjectCollision(x, y, sizeX, sizeY, solid, guard);
    }

    /** A tile blocked by its floor (tile flag 1). */
    public void markTile(int x, int y, byte guard) {
        markObject(x, y, 0);
    }

    /** A tile blocked by a solid floor decoration. */
    public void markFlagged(int x, int y, int guard) {
        markBridge(x, y, 0);
    }

    /** A tile blocked by its floor (E's name; A's markBlocked sites call markFlagged). */
    public void markBlocked(int x, int y, int guard) {
        markTile(x, y, (byte) 0);
    }

    // Version B names (EventQueue2).
    public void onLocAdded(int x, int y, int shape, int orientation, boolean solid, byte guard) { addWallCollision(x, y, shape, orientation, solid, guard); }
    public void onSize(int x, int y, int sizeX, int sizeY, boolean solid, int guard) { addObjectCollision(x, y, sizeX, sizeY, solid, guard); }
    public void onSelect(int x, int y, int guard) { markFlagged(x, y, guard); }
    public void onClear(int x, int y, int guard) { markTile(x, y, (byte) 0); }

    // Version E names (SceneBuilder, Renderer).
    public void markWall(int x, int y, int shape, int orientation, boolean solid, int guard) { addWallCollision(x, y, shape, orientation, solid, guard); }
    public void markObject(int x, int y, int sizeX, int sizeY, boolean solid, int guard) { addObjectCollision(x, y, sizeX, sizeY, solid, guard); }
    public void markFloor(int x, int y, int guard) { markFlagged(x, y, guard); }
    public void markFloorDecoration(int x, int y, int guard) { markFlagged(x, y, guard); }

    // Version C names (ObjectPlacer, SlotTicker, MapRegion, Timing, MapLoader).
    public void addGroundDecoration(int x, int y, int guard) { markFlagged(x, y, guard); }
    public void blockDecoration(int x, int y, int guard) { markFlagged(x, y, guard); }
    public void blockTile(int x, int y, int guard) { markTile(x, y, (byte) 0); }
    public void removeGroundDecoration(int x, int y, byte guard) { unmarkBridge(x, y, guard); }
    public void clearGroundDecoration(int x, int y, byte guard) { unmarkBridge(x, y, guard); }
    public void clearWall(int x, int y, int shape, int orientation, boolean solid, int guard) { clearWallFlagsA(x, y, shape, orientation, solid); }
    public void clearObject(int x, int y, int sizeX, int sizeY, int orientation, boolean solid, byte guard) { addBlockedAreaRotated(x, y, sizeX, sizeY, orientation, solid, (byte) -10); }
    public void removeObject(int x, int y, int sizeX, int sizeY, int orientation, boolean solid, byte guard) { clearObject(x, y, sizeX, sizeY, orientation, solid, guard); }
    /** Back to an empty map: border tiles blocked, the rest open. */
    public void reset(byte guard) { fillFlags(1566511345); }
    public void reset(int guard) { fillFlags(1566511345); }

    // Version C names (ObjectPlacer, SlotTicker).
    public void addWall(int x, int y, int shape, int orientation, boolean solid, int guard) { addWallCollision(x, y, shape, orientation, solid, guard); }
    public void addObject(int x, int y, int sizeX, int sizeY, boolean solid, int guard) { addObjectCollision(x, y, sizeX, sizeY, solid, guard); }
    public void removeWall(int x, int y, int shape, int orientation, boolean solid, short guard) { clearWall(x, y, shape, orientation, solid, guard); }
}
