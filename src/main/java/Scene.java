import java.util.ArrayList;
import java.util.Arrays;

/**
 * The 3D tile scene (SceneMap and TileRenderer in other versions). Each tile of each plane holds a
 * floor paint, a wall, a wall decoration, a floor decoration, an item pile and the objects that
 * cover it; entities added each frame are temporary. draw() paints the planes from the lowest up
 * and, in each plane, the tiles from the farthest from the camera to the nearest (painter's
 * rule): floor, floor decoration, item pile, wall, objects (drawn on the tile of their footprint
 * nearest the camera), wall decoration. Tags are the objects' picking keys; 0 means none.
 * Heights are per tile corner; a tile is 128 units.
 */
public class Scene {
    /** One thing in the scene: its renderables, place, tag, config byte and wall/decoration data. */
    static final class Entry {
        Renderable a, b, c;
        int plane, x, y, height, minX, minY, maxX, maxY, orientation, tag, config, flagsA, flagsB, offsetX, offsetY;
        boolean temporary;
        /** The record view handed out by getWallObject and the like; its renderables are read back at draw. */
        Object view;
    }

    public static int clickedTileX = -1, clickedTileY = -1;
    static boolean selectPending;
    static int selectPlane, selectX, selectY;
    static int cameraX, cameraY, cameraZ, pitchSin, pitchCos, yawSin, yawCos, cycle;
    static final int VIEW_DISTANCE = 25;

    /**
     * Occluder rectangles per plane in world units: type 1 a wall at x = minX from minY to maxY,
     * type 2 a wall at y = minY from minX to maxX (top and bottom are its heights), type 4 a roof
     * at height top over minX..maxX, minY..maxY. A tile whose corners, at its floor and 400 above,
     * all lie behind one of the drawn planes' occluders is not drawn.
     */
    static final ArrayList<int[]>[] occluders = new ArrayList[4];

    static {
        for (int p = 0; p < 4; p++) occluders[p] = new ArrayList<>();
    }

    public static void addOccluder(int plane, int type, int minX, int maxX, int minY, int maxY, int top, int bottom) {
        occluders[plane].add(new int[] {type, minX, maxX, minY, maxY, top, bottom});
    }

    final int planes, width, length;
    final int[][][] heights;
    final int[][][] tileLevel;
    final int[][][][] paint;
    final Entry[][][] walls, decorations, floorDecorations, piles;
    final ArrayList<Entry> objects = new ArrayList<>();
    int minPlane;

    public Scene(int planes, int width, int length, int[][][] heights) {
        this.planes = planes;
        this.width = width;
        this.length = length;
        this.heights = heights;
        tileLevel = new int[planes][width][length];
        paint = new int[planes][width][length][];
        walls = new Entry[planes][width][length];
        decorations = new Entry[planes][width][length];
        floorDecorations = new Entry[planes][width][length];
        piles = new Entry[planes][width][length];
        clear();
    }

    public void clear() {
        for (int p = 0; p < planes; p++) {
            for (int x = 0; x < width; x++) {
                Arrays.fill(paint[p][x], null);
                Arrays.fill(walls[p][x], null);
                Arrays.fill(decorations[p][x], null);
                Arrays.fill(floorDecorations[p][x], null);
                Arrays.fill(piles[p][x], null);
                Arrays.fill(tileLevel[p][x], p);
            }
        }
        objects.clear();
        minPlane = 0;
        for (ArrayList<int[]> list : occluders) list.clear();
    }

    public void setMinPlane(int plane) {
        minPlane = plane;
    }

    /** The plane a tile is drawn with (a bridge tile is drawn with the plane below it). */
    public void setTileLevel(int plane, int x, int y, int level) {
        tileLevel[plane][x][y] = level;
    }

    /** A bridge: every plane of the tile moves down one, and the top plane is emptied. */
    public void linkBelow(int x, int y) {
        for (int p = 0; p < planes - 1; p++) {
            paint[p][x][y] = paint[p + 1][x][y];
            walls[p][x][y] = walls[p + 1][x][y];
            decorations[p][x][y] = decorations[p + 1][x][y];
            floorDecorations[p][x][y] = floorDecorations[p + 1][x][y];
            piles[p][x][y] = piles[p + 1][x][y];
            tileLevel[p][x][y] = p + 1;
        }
        int top = planes - 1;
        paint[top][x][y] = null;
        walls[top][x][y] = decorations[top][x][y] = floorDecorations[top][x][y] = piles[top][x][y] = null;
        for (Entry e : objects) {
            if (e.minX == x && e.minY == y && e.plane > 0) e.plane--;
        }
    }

    /**
     * The floor of a tile: shape 0 is the underlay alone; other shapes are drawn in the overlay
     * colours (texture when not -1). Colours are lit HSL per corner (SW, SE, NE, NW); the last two
     * are the minimap colours (RGB) of the underlay and the overlay.
     */
    public void addTile(int plane, int x, int y, int shape, int rotation, int texture, int hSw, int hSe, int hNe, int hNw,
            int cSw, int cSe, int cNe, int cNw, int oSw, int oSe, int oNe, int oNw, int minimapUnder, int minimapOver) {
        paint[plane][x][y] = new int[] {shape, rotation, texture, cSw, cSe, cNe, cNw, oSw, oSe, oNe, oNw, minimapUnder, minimapOver};
    }

    private Entry entry(int plane, int x, int y, int height, Renderable a, Renderable b, int tag, int config) {
        Entry e = new Entry();
        e.plane = plane;
        e.x = x * 128 + 64;
        e.y = y * 128 + 64;
        e.minX = e.maxX = x;
        e.minY = e.maxY = y;
        e.height = height;
        e.a = a;
        e.b = b;
        e.tag = tag;
        e.config = config;
        return e;
    }

    public void addGroundDecoration(int plane, int x, int y, int height, Renderable renderable, int tag, int config) {
        if (renderable != null) floorDecorations[plane][x][y] = entry(plane, x, y, height, renderable, null, tag, config);
    }

    /** A wall of one or two parts; the flags say which edges of the tile each part stands on. */
    public void addWall(int plane, int x, int y, int height, Renderable a, Renderable b, int flagsA, int flagsB, int tag, int config) {
        if (a == null && b == null) return;
        Entry e = entry(plane, x, y, height, a, b, tag, config);
        e.flagsA = flagsA;
        e.flagsB = flagsB;
        walls[plane][x][y] = e;
    }

    /** A decoration on a wall, moved by (offsetX, offsetY) from the tile centre; orientation is in 2048ths. */
    public void addWallDecoration(int plane, int x, int y, int height, Renderable a, Renderable b, int flags, int orientation,
            int offsetX, int offsetY, int tag, int config) {
        if (a == null) return;
        Entry e = entry(plane, x, y, height, a, b, tag, config);
        e.flagsA = flags;
        e.orientation = orientation;
        e.offsetX = offsetX;
        e.offsetY = offsetY;
        decorations[plane][x][y] = e;
    }

    /** Sets the decoration's distance from the tile centre, along the direction it was placed in. */
    public void setWallDecorationOffset(int plane, int x, int y, int offset) {
        Entry e = decorations[plane][x][y];
        if (e != null) {
            e.offsetX = Integer.signum(e.offsetX) * offset;
            e.offsetY = Integer.signum(e.offsetY) * offset;
        }
    }

    /** An object covering sizeX by sizeY tiles from (x, y); false when it reaches past the scene. */
    public boolean addGameObject(int plane, int x, int y, int height, int sizeX, int sizeY, Renderable renderable, int orientation, int tag, int config) {
        if (renderable == null) return true;
        return add(plane, x, y, sizeX, sizeY, x * 128 + sizeX * 64, y * 128 + sizeY * 64, height, renderable, orientation, tag, config, false);
    }

    public boolean addObject(int plane, int x, int y, int height, int sizeX, int sizeY, Renderable renderable, int orientation, int tag, int config) {
        return addGameObject(plane, x, y, height, sizeX, sizeY, renderable, orientation, tag, config);
    }

    /** A moving entity for this frame only, at fine position (x, y) with the given radius. */
    public boolean addEntity(int plane, int x, int y, int height, int radius, Renderable renderable, int orientation, int tag, boolean tall) {
        if (renderable == null) return true;
        return add(plane, (x - radius) >> 7, (y - radius) >> 7, ((x + radius) >> 7) - ((x - radius) >> 7) + 1,
                ((y + radius) >> 7) - ((y - radius) >> 7) + 1, x, y, height, renderable, orientation, tag, 0, true);
    }

    /** As addEntity, over the given tile bounds (a player with an attached loc model). */
    public boolean addEntityWithBounds(int plane, int x, int y, int height, int radius, Renderable renderable, int orientation, int tag,
            int minX, int minY, int maxX, int maxY) {
        if (renderable == null) return true;
        return add(plane, minX, minY, maxX - minX + 1, maxY - minY + 1, x, y, height, renderable, orientation, tag, 0, true);
    }

    private boolean add(int plane, int tileX, int tileY, int sizeX, int sizeY, int x, int y, int height, Renderable renderable,
            int orientation, int tag, int config, boolean temporary) {
        if (tileX < 0 || tileY < 0 || tileX + sizeX > width || tileY + sizeY > length) return false;
        Entry e = entry(plane, tileX, tileY, height, renderable, null, tag, config);
        e.x = x;
        e.y = y;
        e.maxX = tileX + sizeX - 1;
        e.maxY = tileY + sizeY - 1;
        e.orientation = orientation;
        e.temporary = temporary;
        objects.add(e);
        return true;
    }

    public void clearTempEntities() {
        objects.removeIf(e -> e.temporary);
    }

    /** The end of a frame's scene work: the entities added for it are dropped. */
    public void flush() {
        clearTempEntities();
    }

    public void endFrame() {
        clearTempEntities();
    }

    /** An item pile: up to three models, the top one first. */
    public void addPile(int plane, int x, int y, int height, Renderable top, int tag, Renderable middle, Renderable bottom) {
        Entry e = entry(plane, x, y, height, top, middle, tag, 0);
        e.c = bottom;
        piles[plane][x][y] = e;
    }

    public void removePile(int plane, int x, int y) {
        piles[plane][x][y] = null;
    }

    public void removeWall(int plane, int x, int y) {
        walls[plane][x][y] = null;
    }

    public void removeWallDecoration(int plane, int x, int y) {
        decorations[plane][x][y] = null;
    }

    public void removeGroundDecoration(int plane, int x, int y) {
        floorDecorations[plane][x][y] = null;
    }

    /** Removes the lasting objects whose footprint starts at the tile. */
    public void removeObject(int plane, int x, int y) {
        objects.removeIf(e -> !e.temporary && e.plane == plane && e.minX == x && e.minY == y);
    }

    private static int tag(Entry e) {
        return e == null ? 0 : e.tag;
    }

    public int getWallTag(int plane, int x, int y) {
        return tag(walls[plane][x][y]);
    }

    public int getWallDecorationTag(int plane, int x, int y) {
        return tag(decorations[plane][x][y]);
    }

    public int getGroundDecorationTag(int plane, int x, int y) {
        return tag(floorDecorations[plane][x][y]);
    }

    /** The tag of the first lasting object starting at the tile, or 0. */
    public int getGameObjectTag(int plane, int x, int y) {
        for (Entry e : objects) {
            if (!e.temporary && e.plane == plane && e.minX == x && e.minY == y) return e.tag;
        }
        return 0;
    }

    /*
     * Record views of version A (HuffmanCodec swaps the renderables of a placed thing for animated
     * ones). Tags are given multiplied with that version's constants: WallObject.tag read * 980769247,
     * WallDecoration.state * -1468585503, InteractiveObject.phase * -1841301077, GroundDecoration.scrollY
     * * -242985663. The version B getters (MathUtil: getWall, getWallDecoration to CharClassifier,
     * getGameObject, getGroundDecoration to ClientHandler) are not served: two return types cannot
     * share a name.
     */
    public WallObject getWallObject(int plane, int x, int y) {
        Entry e = walls[plane][x][y];
        if (e == null) return null;
        if (!(e.view instanceof WallObject)) {
            WallObject v = new WallObject();
            v.tag = e.tag * 712352287;
            v.target = e.a;
            v.source = e.b;
            e.view = v;
        }
        return (WallObject) e.view;
    }

    public WallDecoration getWallDecoration(int plane, int x, int y) {
        Entry e = decorations[plane][x][y];
        if (e == null) return null;
        if (!(e.view instanceof WallDecoration)) {
            WallDecoration v = new WallDecoration();
            v.state = e.tag * -1841636831;
            v.cacheRef = e.a;
            v.inventoryRef = e.b;
            e.view = v;
        }
        return (WallDecoration) e.view;
    }

    /** The first lasting object starting at the tile, or null. */
    public InteractiveObject getInteractiveObject(int plane, int x, int y) {
        for (Entry e : objects) {
            if (!e.temporary && e.plane == plane && e.minX == x && e.minY == y) {
                if (!(e.view instanceof InteractiveObject)) {
                    InteractiveObject v = new InteractiveObject();
                    v.phase = e.tag * -1057277693;
                    v.session = e.a;
                    e.view = v;
                }
                return (InteractiveObject) e.view;
            }
        }
        return null;
    }

    public GroundDecoration getGroundDecoration(int plane, int x, int y) {
        Entry e = floorDecorations[plane][x][y];
        if (e == null) return null;
        if (!(e.view instanceof GroundDecoration)) {
            GroundDecoration v = new GroundDecoration();
            v.scrollY = e.tag * 506149569;
            v.renderer = e.a;
            e.view = v;
        }
        return (GroundDecoration) e.view;
    }

    /** Takes back the renderables a record view was given. */
    private static void sync(Entry e) {
        if (e == null || e.view == null) return;
        if (e.view instanceof WallObject) {
            e.a = ((WallObject) e.view).target;
            e.b = ((WallObject) e.view).source;
        } else if (e.view instanceof WallDecoration) {
            e.a = ((WallDecoration) e.view).cacheRef;
            e.b = ((WallDecoration) e.view).inventoryRef;
        } else if (e.view instanceof InteractiveObject) {
            e.a = ((InteractiveObject) e.view).session;
        } else if (e.view instanceof GroundDecoration) {
            e.a = ((GroundDecoration) e.view).renderer;
        }
    }

    /** The config byte stored with the thing of this tag on the tile, or -1. */
    public int getObjectConfig(int plane, int x, int y, int tag) {
        for (Entry e : new Entry[] {walls[plane][x][y], decorations[plane][x][y], floorDecorations[plane][x][y]}) {
            if (e != null && e.tag == tag) return e.config & 0xff;
        }
        for (Entry e : objects) {
            if (e.plane == plane && e.minX == x && e.minY == y && e.tag == tag) return e.config & 0xff;
        }
        return -1;
    }

    /**
     * Lights the unlit model data that the builder placed (walls, decorations, objects) towards
     * (lx, ly, lz), each with its own ambient and contrast (64 and 768 when unset). A component
     * past +-2048 is not a light direction and takes the usual one (-50, -10, -50).
     */
    public void applyLighting(int lx, int ly, int lz) {
        lx = Math.abs(lx) > 2048 ? -50 : lx;
        ly = Math.abs(ly) > 2048 ? -10 : ly;
        lz = Math.abs(lz) > 2048 ? -50 : lz;
        for (int p = 0; p < planes; p++) {
            for (int x = 0; x < width; x++) {
                for (int y = 0; y < length; y++) {
                    light(walls[p][x][y], lx, ly, lz);
                    light(decorations[p][x][y], lx, ly, lz);
                    light(floorDecorations[p][x][y], lx, ly, lz);
                }
            }
        }
        for (Entry e : objects) light(e, lx, ly, lz);
    }

    private static void light(Entry e, int lx, int ly, int lz) {
        if (e == null) return;
        e.a = light(e.a, lx, ly, lz);
        e.b = light(e.b, lx, ly, lz);
    }

    private static Renderable light(Renderable r, int lx, int ly, int lz) {
        if (!(r instanceof ModelData)) return r;
        ModelData d = (ModelData) r;
        return d.contrast == 0 ? d.light(64, 768, lx, ly, lz) : d.light(d.ambient, d.contrast, lx, ly, lz);
    }

    /** Picks the tile drawn under screen point (x, y) of plane during the next draw (clickedTileX/Y). */
    public void selectTile(int plane, int x, int y) {
        selectPending = true;
        selectPlane = plane;
        selectX = x;
        selectY = y;
        clickedTileX = clickedTileY = -1;
    }

    /** Draws the planes minPlane..plane around the camera at (x, height, z) with pitch and yaw (2048ths). */
    public void draw(int x, int height, int z, int pitch, int yaw, int plane) {
        cameraX = x;
        cameraY = height;
        cameraZ = z;
        pitchSin = AudioMixer2.sineTable[pitch & 2047];
        pitchCos = AudioMixer2.cosineTable[pitch & 2047];
        yawSin = AudioMixer2.sineTable[yaw & 2047];
        yawCos = AudioMixer2.cosineTable[yaw & 2047];
        cycle++;
        int cx = x >> 7, cz = z >> 7;
        int x0 = Math.max(0, cx - VIEW_DISTANCE), x1 = Math.min(width - 1, cx + VIEW_DISTANCE);
        int y0 = Math.max(0, cz - VIEW_DISTANCE), y1 = Math.min(length - 1, cz + VIEW_DISTANCE);
        int count = (x1 - x0 + 1) * (y1 - y0 + 1);
        long[] tiles = new long[Math.max(0, count)];
        int n = 0;
        for (int tx = x0; tx <= x1; tx++) {
            for (int ty = y0; ty <= y1; ty++) {
                long dx = tx * 128 + 64 - x, dz = ty * 128 + 64 - z;
                tiles[n++] = (-(dx * dx + dz * dz) << 16) | (tx << 8) | ty;
            }
        }
        Arrays.sort(tiles, 0, n);
        // Each object is drawn once, on the tile of its footprint nearest the camera.
        int[] first = new int[planes * width * length];
        int[] next = new int[objects.size()];
        Arrays.fill(first, -1);
        for (int i = 0; i < objects.size(); i++) {
            Entry e = objects.get(i);
            int nearX = Math.max(e.minX, Math.min(e.maxX, cx)), nearY = Math.max(e.minY, Math.min(e.maxY, cz));
            int key = (e.plane * width + nearX) * length + nearY;
            next[i] = first[key];
            first[key] = i;
        }
        for (int p = minPlane; p <= plane && p < planes; p++) {
            for (int i = 0; i < n; i++) {
                int tx = (int) (tiles[i] >> 8) & 0xff, ty = (int) tiles[i] & 0xff;
                drawTile(p, tx, ty, first[(p * width + tx) * length + ty], next, plane);
            }
        }
        selectPending = false;
    }

    public void setCamera(int x, int height, int z, int pitch, int yaw, int plane) {
        draw(x, height, z, pitch, yaw, plane);
    }

    private void drawTile(int plane, int x, int y, int object, int[] next, int topPlane) {
        if (hidden(plane, x, y, topPlane)) return;
        int[] floor = paint[plane][x][y];
        if (floor != null) drawFloor(plane, x, y, floor);
        drawEntry(floorDecorations[plane][x][y], 0, 0);
        Entry pile = piles[plane][x][y];
        if (pile != null) {
            drawAt(pile.c, 0, pile.x, pile.height, pile.y, pile.tag);
            drawAt(pile.b, 0, pile.x, pile.height, pile.y, pile.tag);
            drawAt(pile.a, 0, pile.x, pile.height, pile.y, pile.tag);
        }
        drawEntry(walls[plane][x][y], 0, 0);
        for (; object != -1; object = next[object]) {
            Entry e = objects.get(object);
            sync(e);
            drawAt(e.a, e.orientation, e.x, e.height, e.y, e.tag);
        }
        Entry d = decorations[plane][x][y];
        sync(d);
        if (d != null) {
            drawAt(d.a, d.orientation, d.x + d.offsetX, d.height, d.y + d.offsetY, d.tag);
            drawAt(d.b, d.orientation, d.x, d.height, d.y, d.tag);
        }
    }

    /*
     * The view set at load (configureViewport): a tile is skipped when its corners, at the ground
     * and viewHeight above it, all lie on one side outside the viewWidth x viewHeightPx view, or all
     * behind the camera. Tiles within viewNear of the camera are always drawn.
     */
    static int viewNear, viewHeight, viewWidth, viewHeightPx;

    /**
     * Sets the view the tiles are culled against: near (tiles closer are always drawn), the
     * height above the ground that can still show, and the viewport size in pixels. distances
     * are the camera distances per pitch step (128 + 32 i), which the per-frame test does not need.
     */
    public static void configureViewport(int[] distances, int near, int height, int width, int heightPx) {
        viewNear = near;
        viewHeight = height;
        viewWidth = width;
        viewHeightPx = heightPx;
    }

    private static boolean outsideView(int x, int y, int[][] h) {
        if (viewWidth <= 0) return false;
        long dx = x * 128 + 64 - cameraX, dz = y * 128 + 64 - cameraZ;
        if (dx * dx + dz * dz <= (long) viewNear * viewNear) return false;
        int left = 0, right = 0, up = 0, down = 0, behind = 0;
        for (int c = 0; c < 8; c++) {
            int wx = x + (c & 1), wy = y + (c >> 1 & 1);
            if (!project(wx * 128, h[wx][wy] - (c >= 4 ? viewHeight : 0), wy * 128)) {
                behind++;
                continue;
            }
            int sx = projected[0] - AudioMixer2.centerX, sy = projected[1] - AudioMixer2.centerY;
            if (sx < -viewWidth / 2) left++;
            if (sx > viewWidth / 2) right++;
            if (sy < -viewHeightPx / 2) up++;
            if (sy > viewHeightPx / 2) down++;
        }
        if (behind == 8) return true;
        if (behind > 0) return false;
        return left == 8 || right == 8 || up == 8 || down == 8;
    }

    private boolean hidden(int plane, int x, int y, int topPlane) {
        int[][] h = heights[Math.max(0, Math.min(heights.length - 1, tileLevel[plane][x][y]))];
        if (outsideView(x, y, h)) return true;
        for (int p = minPlane; p <= topPlane && p < planes; p++) {
            for (int[] o : occluders[p]) {
                boolean all = true;
                for (int c = 0; c < 8 && all; c++) {
                    int wx = x + (c & 1), wy = y + (c >> 1 & 1);
                    all = behind(o, wx * 128, h[wx][wy] - (c >= 4 ? 400 : 0), wy * 128);
                }
                if (all) return true;
            }
        }
        return false;
    }

    /** Whether the segment from the camera to (x, height, y) passes through occluder o. */
    private static boolean behind(int[] o, int x, int height, int y) {
        int type = o[0], minX = o[1], maxX = o[2], minY = o[3], maxY = o[4], top = o[5], bottom = o[6];
        double t;
        if (type == 1) {
            if ((cameraX < minX) == (x < minX) || x == cameraX) return false;
            t = (minX - cameraX) / (double) (x - cameraX);
        } else if (type == 2) {
            if ((cameraZ < minY) == (y < minY) || y == cameraZ) return false;
            t = (minY - cameraZ) / (double) (y - cameraZ);
        } else {
            if ((cameraY < top) == (height < top) || height == cameraY) return false;
            t = (top - cameraY) / (double) (height - cameraY);
        }
        double ix = cameraX + t * (x - cameraX), iy = cameraY + t * (height - cameraY), iz = cameraZ + t * (y - cameraZ);
        if (type == 1) return iz >= minY && iz <= maxY && iy >= Math.min(top, bottom) && iy <= Math.max(top, bottom);
        if (type == 2) return ix >= minX && ix <= maxX && iy >= Math.min(top, bottom) && iy <= Math.max(top, bottom);
        return ix >= minX && ix <= maxX && iz >= minY && iz <= maxY;
    }

    private void drawEntry(Entry e, int dx, int dy) {
        if (e == null) return;
        sync(e);
        drawAt(e.a, e.orientation, e.x + dx, e.height, e.y + dy, e.tag);
        drawAt(e.b, e.orientation, e.x + dx, e.height, e.y + dy, e.tag);
    }

    private static void drawAt(Renderable r, int orientation, int x, int height, int y, int tag) {
        if (r != null) r.draw(orientation, pitchSin, pitchCos, yawSin, yawCos, x - cameraX, height - cameraY, y - cameraZ, tag);
    }

    static int[] projected = new int[3];

    /** Camera-relative world point to the screen: false when it is behind the near plane. */
    static boolean project(int x, int y, int z) {
        x -= cameraX;
        y -= cameraY;
        z -= cameraZ;
        int t = z * yawSin + x * yawCos >> 16;
        z = z * yawCos - x * yawSin >> 16;
        x = t;
        t = y * pitchCos - z * pitchSin >> 16;
        z = y * pitchSin + z * pitchCos >> 16;
        if (z < 50) return false;
        projected[0] = AudioMixer2.centerX + (x << 9) / z;
        projected[1] = AudioMixer2.centerY + (t << 9) / z;
        projected[2] = z;
        return true;
    }

    private void drawFloor(int plane, int x, int y, int[] floor) {
        int level = tileLevel[plane][x][y];
        int[][] h = heights[Math.max(0, Math.min(heights.length - 1, level))];
        int[] sx = new int[4], sy = new int[4];
        int[] cornerX = {0, 1, 1, 0}, cornerY = {0, 0, 1, 1};
        for (int i = 0; i < 4; i++) {
            int wx = x + cornerX[i], wy = y + cornerY[i];
            if (!project(wx * 128, h[wx][wy], wy * 128)) return;
            sx[i] = projected[0];
            sy[i] = projected[1];
        }
        boolean overlay = floor[0] != 0;
        int c = overlay ? 7 : 3;
        if (floor[c] < 0) return;
        for (int[] tri : new int[][] {{0, 1, 2}, {0, 2, 3}}) {
            int a = tri[0], b = tri[1], d = tri[2];
            if (overlay && floor[2] != -1) {
                AudioMixer2.drawTextured(sy[a], sy[b], sy[d], sx[a], sx[b], sx[d], floor[c + a], floor[c + b], floor[c + d],
                        cornerX[a], cornerY[a], cornerX[b], cornerY[b], cornerX[d], cornerY[d], floor[2], 0);
            } else {
                AudioMixer2.drawGouraud(sy[a], sy[b], sy[d], sx[a], sx[b], sx[d], floor[c + a], floor[c + b], floor[c + d], 0);
            }
            if (selectPending && plane == selectPlane && inside(selectX, selectY, sx[a], sy[a], sx[b], sy[b], sx[d], sy[d])) {
                clickedTileX = x;
                clickedTileY = y;
            }
        }
    }

    private static boolean inside(int px, int py, int ax, int ay, int bx, int by, int cx, int cy) {
        long d1 = (long) (bx - ax) * (py - ay) - (long) (by - ay) * (px - ax);
        long d2 = (long) (cx - bx) * (py - by) - (long) (cy - by) * (px - bx);
        long d3 = (long) (ax - cx) * (py - cy) - (long) (ay - cy) * (px - cx);
        return (d1 >= 0 && d2 >= 0 && d3 >= 0) || (d1 <= 0 && d2 <= 0 && d3 <= 0);
    }

    /** The 4 by 4 minimap pixels of a tile (underlay colour, or overlay colour for shaped tiles) at offset in a row of rowWidth. */
    public void drawMinimapTile(int[] pixels, int offset, int rowWidth, int plane, int x, int y) {
        int[] floor = paint[plane][x][y];
        if (floor == null) return;
        int rgb = floor[0] != 0 ? floor[12] : floor[11];
        if (rgb == 0) return;
        for (int row = 0; row < 4; row++, offset += rowWidth) Arrays.fill(pixels, offset, offset + 4, rgb);
    }

    public void drawTile(int[] pixels, int offset, int rowWidth, int plane, int x, int y) {
        drawMinimapTile(pixels, offset, rowWidth, plane, x, y);
    }

    // The names other versions' files give the same calls.
    public int getWallUid(int p, int x, int y) { return getWallTag(p, x, y); }
    public int getWallKey(int p, int x, int y) { return getWallTag(p, x, y); }
    public int fetchPacked0(int p, int x, int y) { return getWallTag(p, x, y); }
    public int fetchPacked1(int p, int x, int y) { return getWallDecorationTag(p, x, y); }
    public int getDecorationTag(int p, int x, int y) { return getWallDecorationTag(p, x, y); }
    public int getDecorTag(int p, int x, int y) { return getWallDecorationTag(p, x, y); }
    public int fetchPacked2(int p, int x, int y) { return getGameObjectTag(p, x, y); }
    public int getObjectTag(int p, int x, int y) { return getGameObjectTag(p, x, y); }
    public int fetchPacked3(int p, int x, int y) { return getGroundDecorationTag(p, x, y); }
    public int getGroundObjectTag(int p, int x, int y) { return getGroundDecorationTag(p, x, y); }
    public int getFloorDecorationTag(int p, int x, int y) { return getGroundDecorationTag(p, x, y); }
    public int getOverlayTag(int p, int x, int y) { return getGroundDecorationTag(p, x, y); }
    public int getMapSceneTag(int p, int x, int y) { return getGroundDecorationTag(p, x, y); }
    public int getOverlayId(int p, int x, int y) { return getGroundDecorationTag(p, x, y); }
    public int fetchInfo(int p, int x, int y, int tag) { return getObjectConfig(p, x, y, tag); }
    public int getTagFlags(int p, int x, int y, int tag) { return getObjectConfig(p, x, y, tag); }
    public int getTagConfig(int p, int x, int y, int tag) { return getObjectConfig(p, x, y, tag); }
    public int getObjectFlags(int p, int x, int y, int tag) { return getObjectConfig(p, x, y, tag); }
    public void clearObjectA(int p, int x, int y) { removeWall(p, x, y); }
    public void clearObjectB(int p, int x, int y) { removeWallDecoration(p, x, y); }
    public void removeDecoration(int p, int x, int y) { removeWallDecoration(p, x, y); }
    public void clearObjectC(int p, int x, int y) { removeObject(p, x, y); }
    public void clearObjectD(int p, int x, int y) { removeGroundDecoration(p, x, y); }
    public void setDecorationOffset(int p, int x, int y, int offset) { setWallDecorationOffset(p, x, y, offset); }
    public void setDecorationDisplacement(int p, int x, int y, int offset) { setWallDecorationOffset(p, x, y, offset); }
    public void addObjectA(int p, int x, int y, int h, Renderable r, int tag, int config) { addGroundDecoration(p, x, y, h, r, tag, config); }
    public boolean addObjectB(int p, int x, int y, int h, int sx, int sy, Renderable r, int o, int tag, int config) { return addGameObject(p, x, y, h, sx, sy, r, o, tag, config); }
    public void addObjectC(int p, int x, int y, int h, Renderable a, Renderable b, int fa, int fb, int tag, int config) { addWall(p, x, y, h, a, b, fa, fb, tag, config); }
    public void addObjectD(int p, int x, int y, int h, Renderable a, Renderable b, int f, int o, int dx, int dy, int tag, int config) { addWallDecoration(p, x, y, h, a, b, f, o, dx, dy, tag, config); }
    public void addItemPile(int p, int x, int y, int h, Renderable top, int tag, Renderable mid, Renderable bottom) { addPile(p, x, y, h, top, tag, mid, bottom); }
    public void addGroundItemPile(int p, int x, int y, int h, Renderable top, int tag, Renderable mid, Renderable bottom) { addPile(p, x, y, h, top, tag, mid, bottom); }
    public void removeItemPile(int p, int x, int y) { removePile(p, x, y); }
    public void removeGroundItemPile(int p, int x, int y) { removePile(p, x, y); }
    public boolean addBoundedEntity(int p, int x, int y, int h, int r, Renderable e, int o, int tag, int x0, int y0, int x1, int y1) { return addEntityWithBounds(p, x, y, h, r, e, o, tag, x0, y0, x1, y1); }
    public boolean drawSpot(int p, int x, int y, int h, int r, Renderable e, int o, int tag, boolean tall) { return addEntity(p, x, y, h, r, e, o, tag, tall); }
    // Version A names.
    public void addSurface(int p, int x, int y, int shape, int rotation, int texture, int hSw, int hSe, int hNe, int hNw, int cSw, int cSe, int cNe, int cNw,
            int oSw, int oSe, int oNe, int oNw, int minimapUnder, int minimapOver) {
        addTile(p, x, y, shape, rotation, texture, hSw, hSe, hNe, hNw, cSw, cSe, cNe, cNw, oSw, oSe, oNe, oNw, minimapUnder, minimapOver);
    }
    public void setVisible(int p, int x, int y, int level) { setTileLevel(p, x, y, level); }
    public void setLight(int lx, int ly, int lz) { applyLighting(lx, ly, lz); }
    public void markBridge(int x, int y) { linkBelow(x, y); }
    public static void addQuad(int p, int type, int minX, int maxX, int minY, int maxY, int top, int bottom) { addOccluder(p, type, minX, maxX, minY, maxY, top, bottom); }
    public void setWaterLevel(int lx, int ly, int lz) { applyLighting(lx, ly, lz); }
    public void addWall(int p, int x, int y, int h, Renderable r, int tag, int config) { addGroundDecoration(p, x, y, h, r, tag, config); }
    public boolean addObjectModel(int p, int x, int y, int h, int sx, int sy, Renderable r, int o, int tag, int config) { return addGameObject(p, x, y, h, sx, sy, r, o, tag, config); }
    public void addWallModel(int p, int x, int y, int h, Renderable a, Renderable b, int fa, int fb, int tag, int config) { addWall(p, x, y, h, a, b, fa, fb, tag, config); }
    public int getBlockedFlag(int p, int x, int y) { return getWallTag(p, x, y); }
    public void markTile(int x, int y) { linkBelow(x, y); }
    public void setMinimapTile(int p, int x, int y, int offset) { setWallDecorationOffset(p, x, y, offset); }
    public void setTileLight(int p, int x, int y, int level) { setTileLevel(p, x, y, level); }
    public static void addSlab(int p, int type, int minX, int maxX, int minY, int maxY, int top, int bottom) { addOccluder(p, type, minX, maxX, minY, maxY, top, bottom); }

    // Version B names (EventQueue2).
    public void addMultiObject(int p, int x, int y, int h, Renderable a, Renderable b, int f, int o, int dx, int dy, int tag, int config) { addWallDecoration(p, x, y, h, a, b, f, o, dx, dy, tag, config); }
    public void addWallObject(int p, int x, int y, int h, Renderable a, Renderable b, int fa, int fb, int tag, int config) { addWall(p, x, y, h, a, b, fa, fb, tag, config); }
    public void addWallDecor(int p, int x, int y, int h, Renderable r, int tag, int config) { addGroundDecoration(p, x, y, h, r, tag, config); }
    public int getObjectAt(int p, int x, int y) { return getWallTag(p, x, y); }
    public void addFloorTile(int p, int x, int y, int shape, int rotation, int texture, int hSw, int hSe, int hNe, int hNw, int cSw, int cSe, int cNe, int cNw,
            int oSw, int oSe, int oNe, int oNw, int minimapUnder, int minimapOver) {
        addTile(p, x, y, shape, rotation, texture, hSw, hSe, hNe, hNw, cSw, cSe, cNe, cNw, oSw, oSe, oNe, oNw, minimapUnder, minimapOver);
    }
    public void finishScene(int lx, int ly, int lz) { applyLighting(lx, ly, lz); }
    public void markCorner(int x, int y) { linkBelow(x, y); }
    public static void addFace(int p, int type, int minX, int maxX, int minY, int maxY, int top, int bottom) { addOccluder(p, type, minX, maxX, minY, maxY, top, bottom); }
}
