/*
 * Checks model decoding, lighting and quarter turns, the triangle fill, region collision flags,
 * scene object storage, tile descriptor reading, queued map-object changes, actor movement and
 * camera input, and the packers and noise copies that must agree. Many of these tests swap shared
 * static arrays and client fields for fresh ones and restore them in a finally block, so the tests
 * do not depend on each other's order. The model bytes built here feed the model, scene, frame and
 * pending-change tests. The grass map square feeds the landscape build and draw test, and the drag
 * helper feeds the mouse camera test.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import org.junit.Test;

/** Model data and lighting, the triangle fill, collision flags, the scene, tile decoding, pending map-object changes. */
public class SceneTest {

    /**
     * The flag an untouched tile of a new Region holds; the collision assertions OR their bits on
     * top of it, so any other leftover bit fails them.
     */
    private static final int INTERIOR = 0x1000000;

    /** Four vertices, three faces (gouraud, flat, hidden), vertex labels, in ModelData's documented layout. */
    private static byte[] modelBytes() throws IOException {
        // Each value is written big-endian by DataOutputStream, so writeShort gives two bytes,
        // high byte first.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeShort(4);
        out.writeShort(3);
        out.writeByte(0);
        // The comment names these bits in order: 1 for render types, 4 for alphas, 8 for vertex
        // labels, which gives 13.
        out.writeByte(1 | 4 | 8); // types, alphas, vertex labels
        // y grows downward, so the -50 entries are the top of the model; this is where the bounds
        // assertions get a height of 50.
        int[][] vertices = {{-100, 0, 0}, {100, 0, 0}, {0, -50, 100}, {100, -50, 100}};
        for (int[] v : vertices) for (int c : v) out.writeShort(c);
        // One label byte per vertex: vertices 2 and 3 share label 1, the group the skeleton test
        // moves.
        out.write(new byte[] {0, 0, 1, 1});
        int[][] faces = {{0, 1, 2}, {1, 3, 2}, {0, 1, 3}};
        for (int[] f : faces) for (int c : f) out.writeShort(c);
        // Hue sits from bit 10, saturation from bit 7 and lightness in the low 7 bits: 10*1024 +
        // 3*128 + 1 = 10625.
        out.writeShort((10 << 10) | (3 << 7) | 1); // dark: lighting takes it below 2
        // This face is flat; packed the same way, 20*1024 + 5*128 + 100 = 21220.
        out.writeShort((20 << 10) | (5 << 7) | 100);
        out.writeShort(0);
        out.write(new byte[] {0, 1, 0}); // render types
        out.write(new byte[] {0, 0, -2}); // alphas: the third face is hidden
        return bytes.toByteArray();
    }

    @Test
    public void modelDataDecodesLightsAndTurns() throws IOException {
        ModelData data = new ModelData(modelBytes());
        assertEquals(4, data.vertexCount);
        assertEquals(3, data.faceCount);
        assertEquals(-100, data.verticesX[0]);
        assertEquals(-50, data.verticesY[3]);
        assertEquals(3, data.faceB[1]);
        // The colour is stored as a short, so the mask reads it back unsigned before comparing.
        assertEquals((20 << 10) | (5 << 7) | 100, data.faceColors[1] & 0xffff);

        // The same five lighting values are passed to every light call in this class, so the lit
        // models in different tests agree.
        Model model = data.light(64, 768, -50, -10, -50);
        // Gouraud face: hue and saturation kept, lightness clamped into 2..126.
        for (int c : new int[] {model.faceColors1[0], model.faceColors2[0], model.faceColors3[0]}) {
            // 0xff80 keeps bits 7 to 15, hue and saturation, which lighting must not change; 0x7f
            // is the lightness that lighting sets.
            assertEquals((10 << 10) | (3 << 7), c & 0xff80);
            assertTrue(c + "", (c & 0x7f) >= 2 && (c & 0x7f) <= 126);
        }
        assertEquals("flat face", -1, model.faceColors3[1]);
        assertEquals((20 << 10) | (5 << 7), model.faceColors1[1] & 0xff80);
        assertEquals("hidden face", -2, model.faceColors3[2]);
        // vertexGroups is indexed by label; label 1 lists vertices 2 and 3, taken from the label
        // bytes 0, 0, 1, 1.
        assertArrayEquals(new int[] {2, 3}, model.vertexGroups[1]);
        // Bounds: y is down, so the top at -50 gives height 50; the icon drawers read it multiplied.
        assertEquals(50, model.modelHeight);
        assertEquals(50, model.boundWidth * 223660393);
        assertEquals(50, model.boundsWidth * 1931219915);

        int[] x = model.verticesX.clone(), y = model.verticesY.clone(), z = model.verticesZ.clone();
        // Four quarter turns come back to the start, so x, y and z must match the saved copies
        // exactly.
        for (int i = 0; i < 4; i++) model.rotate90();
        assertArrayEquals(x, model.verticesX);
        assertArrayEquals(y, model.verticesY);
        assertArrayEquals(z, model.verticesZ);
        model.rotate90();
        model.rotate90();
        // Two quarter turns from the start, saved to compare with rotate180.
        int[] twiceX = model.verticesX.clone(), twiceZ = model.verticesZ.clone();
        // From the half-turned state another half turn gives the start again, so rotate180 matches
        // two rotate90 calls.
        model.rotate180();
        assertArrayEquals(x, model.verticesX);
        model.rotate180();
        assertArrayEquals(twiceX, model.verticesX);
        assertArrayEquals(twiceZ, model.verticesZ);
        // Traced from the half-turned state: 180 more is 360, then 90 and 270 add another 360,
        // back to the starting x and z.
        model.rotate180();
        model.rotate90();
        model.rotate270();
        assertArrayEquals(x, model.verticesX);
        assertArrayEquals(z, model.verticesZ);
        // Turning the data then lighting it gives the same vertices as lighting then turning.
        data.rotate90();
        model.rotate90();
        Model turned = data.light(64, 768, -50, -10, -50);
        assertArrayEquals(model.verticesX, turned.verticesX);
        assertArrayEquals(model.verticesZ, turned.verticesZ);
    }

    @Test
    public void triangleFillCoversInsideOnly() {
        // The fill writes into DrawUtil's shared target and clip, so these are saved and put back
        // in the finally block.
        int[] oldPixels = DrawUtil.pixels;
        int oldW = DrawUtil.width, oldH = DrawUtil.height;
        int[] clip = {DrawUtil.clipLeft, DrawUtil.clipTop, DrawUtil.clipRight, DrawUtil.clipBottom};
        try {
            int[] pixels = new int[16 * 16];
            DrawUtil.setTarget(pixels, 16, 16);
            // Pixels are indexed row * 16 + column; the asserted ones fit a right triangle with
            // corners at x, y 2,2, 13,2 and 2,13: row 4 column 4 and row 2 column 11 inside, row
            // 12 column 12 past the long edge, row 4 column 14 past the right end.
            AudioMixer2.drawFlat(2, 2, 13, 2, 13, 2, 0xff0000, 0);
            assertEquals(0xff0000, pixels[4 * 16 + 4]);
            assertEquals(0xff0000, pixels[2 * 16 + 11]);
            assertEquals(0, pixels[12 * 16 + 12]);
            assertEquals(0, pixels[0]);
            assertEquals(0, pixels[4 * 16 + 14]);
            // Face alpha is transparency (0 opaque): blue at 64 over red keeps a quarter of the red.
            AudioMixer2.drawFlat(2, 2, 13, 2, 13, 2, 0x0000ff, 64);
            // Worked: the blue kept is 255 * 192 / 256 = 191 = 0xbf, and the red kept is 255 * 64
            // / 256 = 63 = 0x3f.
            assertEquals(0x3f00bf, pixels[4 * 16 + 4]);
            // A triangle reaching past the target is clipped, not thrown.
            java.util.Arrays.fill(pixels, 0);
            // Clip right of 8: column 3 is drawn and column 8 is not, so the right bound is
            // exclusive.
            DrawUtil.setClip(0, 0, 8, 16);
            // The corners run from -20 to 40, well past the 16 by 16 target on every side.
            AudioMixer2.drawGouraud(-20, -20, 40, -20, 40, -20, 0, 0, 0, 0);
            assertEquals("black HSL is drawn as 1, not the transparent 0", 1, pixels[5 * 16 + 3]);
            assertEquals(0, pixels[5 * 16 + 8]);
        } finally {
            DrawUtil.setTarget(oldPixels, oldW, oldH);
            DrawUtil.setClip(clip[0], clip[1], clip[2], clip[3]);
        }
    }

    @Test
    public void regionFlagsSetAndClear() {
        // Each test builds its own Region, so flag changes here cannot leak into the others.
        Region region = new Region(104, 104);
        int[][] empty = new int[104][];
        // Each row is cloned, so later writes to region.flags do not change this baseline.
        for (int x = 0; x < 104; x++) empty[x] = region.flags[x].clone();
        assertEquals(INTERIOR, region.tileFlags[10][10]);

        // Shape 0, orientation 0, solid, at 10,10 marks its own tile with 128 and the west
        // neighbour 9,10 with 8; solid adds each bit shifted left by 9 (128 << 9 = 65536, 8 << 9 =
        // 4096).
        region.addWallCollision(10, 10, 0, 0, true, 0);
        assertEquals(INTERIOR | 128 | 65536, region.tileFlags[10][10]);
        assertEquals(INTERIOR | 8 | 4096, region.tileFlags[9][10]);
        region.clearWall(10, 10, 0, 0, true, 0);
        // A clear with the same arguments must undo the neighbour's bits as well, so the whole
        // array is compared, not only the tile.
        assertArrayEquals(empty, region.flags);
        // Every shape and orientation, solid or not, clears what it set (neighbours included).
        for (int shape = 0; shape < 4; shape++) {
            for (int orientation = 0; orientation < 4; orientation++) {
                for (boolean solid : new boolean[] {false, true}) {
                    // All 4 shapes, 4 orientations and both solid values are tried, 32 cases, each
                    // cleared before the next.
                    region.addWallCollision(50, 50, shape, orientation, solid, 0);
                    assertNotEquals(shape + "/" + orientation, INTERIOR, region.tileFlags[50][50]);
                    region.clearWall(50, 50, shape, orientation, solid, 0);
                    assertArrayEquals(shape + "/" + orientation + "/" + solid, empty, region.flags);
                }
            }
        }

        // A 3x2 object turned once covers 2x3 tiles; removal takes the unturned size and the turn.
        region.addObjectCollision(20, 20, 2, 3, true, 0);
        // The solid 1x1 footprint bit 256 is paired with 256 << 9 = 131072.
        assertEquals(INTERIOR | 256 | 131072, region.tileFlags[21][22]);
        assertEquals(INTERIOR, region.tileFlags[22][20]);
        assertEquals(INTERIOR, region.tileFlags[20][23]);
        // removeObject takes the size 3 by 2 and turn 1, which swaps the sides to the 2 by 3 area
        // set above; a mismatch leaves bits behind and the compare fails.
        region.removeObject(20, 20, 3, 2, 1, true, (byte) 0);
        assertArrayEquals(empty, region.flags);

        region.markFlagged(30, 30, 0);
        // markFlagged sets bit 0x40000 alone, and removeGroundDecoration clears it.
        assertEquals(INTERIOR | 0x40000, region.tileFlags[30][30]);
        region.removeGroundDecoration(30, 30, (byte) 0);
        assertArrayEquals(empty, region.flags);
        region.markTile(31, 30, (byte) 0);
        assertEquals(INTERIOR | 0x200000, region.tileFlags[31][30]);
        // reset(0) clears the markTile bit 0x200000 set just before, restoring the baseline.
        region.reset(0);
        assertArrayEquals(empty, region.flags);
    }

    @Test
    public void sceneObjectAddGetRemove() throws IOException {
        // Heights are 105 by 105 for 104 by 104 tiles, one more each way, so every tile has values
        // at its far corners.
        Scene scene = new Scene(4, 104, 104, new int[4][105][105]);
        ModelData data = new ModelData(modelBytes());
        // Worked: 1234 << 14 | 5 = 1234 * 16384 + 5 = 20217861; the low 14 bits hold 5 and the
        // upper bits 1234.
        int tag = (1234 << 14) | 5;
        assertTrue(scene.addGameObject(0, 5, 6, 0, 2, 2, data, 0, tag, 0x5f));
        // A 2 by 2 footprint at 103,103 would need tile 104, past the 104-tile scene, so the add
        // returns false.
        assertFalse("past the scene", scene.addGameObject(0, 103, 103, 0, 2, 2, data, 0, 99, 0));
        assertEquals(tag, scene.getGameObjectTag(0, 5, 6));
        // The tag is found only at the footprint's first tile, 5,6, not at 6,7 inside it.
        assertEquals("only the footprint's first tile", 0, scene.getGameObjectTag(0, 6, 7));
        assertEquals(0, scene.getGameObjectTag(1, 5, 6));
        assertEquals(0x5f, scene.getObjectConfig(0, 5, 6, tag));

        // An entity lasts one frame; the object stays.
        assertTrue(scene.addEntity(0, 5 * 128 + 64, 6 * 128 + 64, 0, 60, data, 0, 77, false));
        assertEquals(0, scene.getObjectConfig(0, 5, 6, 77));
        scene.clearTempEntities();
        // After clearTempEntities the lookup for tag 77 finds nothing and returns -1, while the
        // object tag is still there.
        assertEquals(-1, scene.getObjectConfig(0, 5, 6, 77));
        assertEquals(tag, scene.getGameObjectTag(0, 5, 6));

        // applyLighting turns the ModelData stored with the object into a lit Model in place.
        scene.applyLighting(-50, -10, -50);
        InteractiveObject view = scene.getInteractiveObject(0, 5, 6);
        assertTrue("lit into a Model", view.session instanceof Model);
        // The tag is read back from phase through the factor it is stored with.
        assertEquals(tag, view.phase * -1841301077);

        scene.removeObject(0, 5, 6);
        assertEquals(0, scene.getGameObjectTag(0, 5, 6));
        assertNull(scene.getInteractiveObject(0, 5, 6));
        // After removal all three lookups report nothing: tag 0, a null view and config -1.
        assertEquals(-1, scene.getObjectConfig(0, 5, 6, tag));
    }

    @Test
    public void tileDescriptorOpcodes() {
        // readTileDescriptor writes into these shared static arrays, so the four id and shape
        // arrays are swapped for fresh ones.
        byte[][][] under = RegionLoader.underlayIds, over = RegionLoader.overlayIds, rot = RegionLoader.overlayRotations, shape = Viewport.tileFlags;
        int[][][] h = RegionLoader.heights;
        byte[][][] flags = RegionLoader.tileFlags;
        // The height and flag entries the reads touch are saved one by one, because those arrays
        // are kept and only these cells are written.
        int[] savedHeights = {h[0][10][10], h[1][10][10], h[0][11][10], h[1][11][10], h[0][12][10]};
        byte[] savedFlags = {flags[0][10][10], flags[1][10][10], flags[1][11][10], flags[0][12][10]};
        try {
            RegionLoader.underlayIds = new byte[4][104][104];
            RegionLoader.overlayIds = new byte[4][104][104];
            RegionLoader.overlayRotations = new byte[4][104][104];
            Viewport.tileFlags = new byte[4][104][104];
            // The plane-0 height under 11,10 is set here, so the plane-1 read of that tile builds
            // on -160.
            h[0][11][10] = -160;
            // Flags at 12,10 start at 5 so the test can see a tile with no flags record overwrite
            // them with 0.
            flags[0][12][10] = 5;
            PacketBuffer in = new PacketBuffer(new byte[] {
                    5, 9, 60, 1, 20,          // a tile outside the map: read past, not stored
                    11, 7, 52, 85, 1, 30,     // shape 2 overlay 7, flags 3, underlay 4, height 30
                    1, 1,                     // plane 1 above: height byte 1 reads as 0
                    0,                        // plane 1: no height, 240 above the plane below
                    1, 2,                     // a tile with no flags record has flags 0
                    0});                      // plane 0 with a generated height
            // x is -1, off the map: the record is read through, 5 bytes, so the stream stays
            // aligned, but nothing is stored.
            RegionLoader.readTileDescriptor(in, 0, -1, 10, 0, 0, 0);
            assertEquals(5, in.offset * 842725347);
            // Rotation argument 2 is passed; the asserts give shape 2 and turn (2 + 9) & 3 = 3.
            RegionLoader.readTileDescriptor(in, 0, 10, 10, 0, 0, 2);
            // Height byte 30 becomes 30 * 8 = 240, stored as -240 since up is negative.
            assertEquals(-240, h[0][10][10]);
            // By the code, the byte after 11 lands in underlayIds and the value from 85 in
            // overlayIds, whatever the comment above calls them.
            assertEquals(7, RegionLoader.underlayIds[0][10][10]);
            assertEquals(2, Viewport.tileFlags[0][10][10]);
            assertEquals((2 + 9) & 3, RegionLoader.overlayRotations[0][10][10]);
            assertEquals(3, flags[0][10][10]);
            assertEquals(4, RegionLoader.overlayIds[0][10][10]);
            RegionLoader.readTileDescriptor(in, 1, 10, 10, 0, 0, 0);
            // A height byte of 1 counts as 0, so plane 1 at 10,10 sits at the plane below's -240.
            assertEquals(-240, h[1][10][10]);
            RegionLoader.readTileDescriptor(in, 1, 11, 10, 0, 0, 0);
            // No height record puts the tile 240 above the plane below: -160 - 240 = -400.
            assertEquals(-400, h[1][11][10]);
            RegionLoader.readTileDescriptor(in, 0, 12, 10, 0, 0, 0);
            // Height byte 2 gives 2 * 8 = 16, stored as -16.
            assertEquals(-16, h[0][12][10]);
            assertEquals(0, flags[0][12][10]);
            RegionLoader.readTileDescriptor(in, 0, 12, 10, 0, 0, 0);
            int generated = h[0][12][10];
            // The generated height comes from noise, so only its range and the step of 8 are
            // checked.
            assertTrue(generated + "", generated <= -80 && generated >= -480 && generated % 8 == 0);
            // Worked: 5 + 6 + 2 + 1 + 2 + 1 = 17 bytes read across the six calls.
            assertEquals(17, in.offset * 842725347);
        } finally {
            RegionLoader.underlayIds = under;
            RegionLoader.overlayIds = over;
            RegionLoader.overlayRotations = rot;
            Viewport.tileFlags = shape;
            h[0][10][10] = savedHeights[0];
            h[1][10][10] = savedHeights[1];
            h[0][11][10] = savedHeights[2];
            h[1][11][10] = savedHeights[3];
            h[0][12][10] = savedHeights[4];
            flags[0][10][10] = savedFlags[0];
            flags[1][10][10] = savedFlags[1];
            flags[1][11][10] = savedFlags[2];
            flags[0][12][10] = savedFlags[3];
        }
    }

    @Test
    public void pendingChangeAppliedWhenDelayRunsOut() throws IOException {
        // tickPendingMoves works on client.scene and client.pendingObjects, so both are swapped
        // for the test and restored after.
        Scene oldScene = client.scene;
        boolean oldPlaneOnly = client.currentPlaneOnly;
        try {
            client.pendingObjects.clear();
            client.currentPlaneOnly = false;
            // The scene is stored in client.scene so the tick acts on the same scene the asserts
            // read.
            Scene scene = client.scene = new Scene(4, 104, 104, new int[4][105][105]);
            ModelData data = new ModelData(modelBytes());
            // The id sits above bit 14, so 7 is the id the queued entry keeps to restore.
            int tag = (7 << 14) | 1;
            // Config 0xc5 = 197 holds the values the entry takes: 197 & 31 = 5 and 197 >> 6 & 3 =
            // 3.
            scene.addWallDecoration(0, 50, 50, 0, data, null, 0, 0, 0, 0, tag, 0xc5);

            // Remove the wall decoration (layer 1, id -1) after a delay of 2; end -1 keeps the entry.
            // Argument order: plane, x, y, layer, id, type, orientation, delay, end.
            TileFlags.placeLocation(0, 50, 50, 1, -1, 0, 0, 5, -1, (byte) 0);
            // Same plane, tile and layer as the call before, so the entry is updated in place and
            // its delay becomes 2 instead of 5.
            TileFlags.placeLocation(0, 50, 50, 1, -1, 0, 0, 2, -1, (byte) 0);
            LookupTable entry = (LookupTable) client.pendingObjects.first();
            assertNull("same keys update in place", client.pendingObjects.next());
            // The fields are read through the factors they are stored with.
            assertEquals("previous id kept to restore", 7, entry.mode * -1593597551);
            assertEquals(0xc5 & 31, entry.weight * 2065490963);
            assertEquals(0xc5 >> 6 & 3, entry.capacity * -1989513413);

            // The first tick takes the delay from 2 to 1, so the decoration is still in place.
            ScenePainter.tickPendingMoves((byte) 1);
            assertEquals(tag, scene.getWallDecorationTag(0, 50, 50));
            ScenePainter.tickPendingMoves((byte) 1);
            assertEquals("applied when the delay reaches 0", 0, scene.getWallDecorationTag(0, 50, 50));
            // With end -1 the entry stays on the list after being applied.
            assertSame(entry, client.pendingObjects.first());
            assertEquals(-1, entry.hashSeed * -154189677);

            // On an empty tile (previous id -1) a change ending after 1 tick takes away what stands there and is dropped.
            client.pendingObjects.clear();
            TileFlags.placeLocation(0, 60, 60, 1, -1, 0, 0, 9, 1, (byte) 0);
            // Queued on an empty tile, the entry records -1 as the id to restore.
            assertEquals(-1, ((LookupTable) client.pendingObjects.first()).mode * -1593597551);
            // The decoration is added after the entry was queued; the tick still takes it away.
            scene.addWallDecoration(0, 60, 60, 0, data, null, 0, 0, 0, 0, tag, 0);
            ScenePainter.tickPendingMoves((byte) 1);
            assertEquals(0, scene.getWallDecorationTag(0, 60, 60));
            // The list is empty after that tick, so this entry is dropped once applied.
            assertNull(client.pendingObjects.first());
        } finally {
            client.pendingObjects.clear();
            client.scene = oldScene;
            client.currentPlaneOnly = oldPlaneOnly;
        }
    }

    /** A map square in RegionLoader.readTileDescriptor's order: plane 0 all blended floor 1 at height 0, the upper planes empty. */
    private static byte[] grassSquare() {
        // Bytes run plane by plane, 64 * 64 = 4096 tiles each; plane 0 takes 3 bytes a tile and
        // the upper planes 1, which makes 4 * 4096 * 1 + 4096 * 2 = 24576 bytes.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int plane = 0; plane < 4; plane++) {
            for (int tile = 0; tile < 64 * 64; tile++) {
                if (plane == 0) {
                    // Each plane-0 tile writes 82 and then 1, whose height byte is the 0 written
                    // next, so the ground sits at height 0.
                    out.write(82);
                    out.write(1);
                }
                // On the upper planes this lone 0 gives the height 240 above the plane below,
                // which is where heights[1] reads -240.
                out.write(0);
            }
        }
        return out.toByteArray();
    }

    @Test
    public void regionBuiltAndDrawn() {
        // Heights and tile flags are the shared arrays decodeRegion writes, so their rows are
        // copied first and put back in the inner finally block.
        int[][][] heights = RegionLoader.heights;
        byte[][][] flags = RegionLoader.tileFlags;
        int[] oldPixels = DrawUtil.pixels;
        int oldW = DrawUtil.width, oldH = DrawUtil.height;
        int[] clip = {DrawUtil.clipLeft, DrawUtil.clipTop, DrawUtil.clipRight, DrawUtil.clipBottom};
        int oldCenterX = AudioMixer2.centerX, oldCenterY = AudioMixer2.centerY;
        try {
            int[][][] heightCopy = new int[4][105][];
            byte[][][] flagCopy = new byte[4][104][];
            for (int plane = 0; plane < 4; plane++) {
                for (int x = 0; x < 105; x++) heightCopy[plane][x] = heights[plane][x].clone();
                for (int x = 0; x < 104; x++) flagCopy[plane][x] = flags[plane][x].clone();
            }
            try {
                // Fresh working arrays in the scene's size are installed, so the build starts from
                // zeros.
                RegionLoader.underlayIds = new byte[4][104][104];
                RegionLoader.overlayIds = new byte[4][104][104];
                RegionLoader.overlayRotations = new byte[4][104][104];
                Viewport.tileFlags = new byte[4][104][104];
                for (int level = 0; level < 4; level++) RandomFileBuffer.cacheBlocks[level] = new byte[105][105];
                BuildType.lookupTable = new int[105][105];
                RegionLoader.sumRed = new int[104];
                ScenePainter.tileIds = new int[104];
                RegionLoader.sumBlue = new int[104];
                StreamCache.sumAlpha = new int[104];
                IntMath.lookupTable = new int[104];
                Region[] regions = new Region[4];
                for (int plane = 0; plane < 4; plane++) {
                    regions[plane] = new Region(104, 104);
                    // Every plane's flags are cleared so no leftover flag, such as one hiding a
                    // plane, changes the build.
                    for (byte[] row : flags[plane]) java.util.Arrays.fill(row, (byte) 0);
                }
                HslColour grass = new HslColour();
                // 0x408020 has red 0x40, green 0x80 and blue 0x20; green is the largest, which is
                // what the final assert checks.
                grass.value = 0x408020 * -455645179;
                grass.refreshHsl();
                // Stored in the cache under key 0, the colour the build finds for this floor.
                HslColour.cache.put(grass, 0);

                // The square 0, 0 of the map placed at scene tile 32, 32.
                ObjectDef.decodeRegion(grassSquare(), 32, 32, 0, 0, regions, -1830018820);
                assertEquals(0, heights[0][60][60]);
                assertEquals(-240, heights[1][60][60]);
                Scene scene = new Scene(4, 104, 104, heights);
                ScriptState.buildLandscape(scene, regions, 0);

                // The camera 967 above and 967 south of tile 64, 64, pitched 256 (45 degrees) down, facing north.
                int[] pixels = new int[160 * 120];
                // A 160 by 120 target, so the view's centre pixel is row 60, column 80.
                DrawUtil.setTarget(pixels, 160, 120);
                // AudioMixer2's centre fields are saved before this and restored at the end, since
                // reset sets them for this target.
                AudioMixer2.reset();
                // Worked: x is 64 * 128 = 8192 and z is 8192 - 967 = 7225, so the camera stands
                // 967 south of the x used for the draw.
                scene.draw(64 * 128, -967, 64 * 128 - 967, 256, 0, 3);
                int centre = pixels[60 * 160 + 80];
                assertNotEquals("the ground under the view's centre is drawn", 0, centre);
                // The pixel must be drawn green-dominant, showing the cached colour was used and
                // not some other fill.
                assertTrue(Integer.toHexString(centre), (centre >> 8 & 0xff) > (centre >> 16 & 0xff) && (centre >> 8 & 0xff) > (centre & 0xff));
            } finally {
                for (int plane = 0; plane < 4; plane++) {
                    // The saved rows are put back as they were, undoing the writes decodeRegion
                    // made.
                    for (int x = 0; x < 105; x++) heights[plane][x] = heightCopy[plane][x];
                    for (int x = 0; x < 104; x++) flags[plane][x] = flagCopy[plane][x];
                }
            }
        } finally {
            HslColour.cache.clear();
            DrawUtil.setTarget(oldPixels, oldW, oldH);
            DrawUtil.setClip(clip[0], clip[1], clip[2], clip[3]);
            AudioMixer2.centerX = oldCenterX;
            AudioMixer2.centerY = oldCenterY;
        }
    }

    @Test
    public void stepQueuesAtMostNineTiles() {
        Entity walker = new Entity();
        // The walker is placed at 50,50 with its queue reset before any step.
        walker.moveTo(50, 50, true, 0);
        // Direction 1 moves y up by one: the head becomes 50,51 and 50,50 shifts to index 1, one
        // step queued.
        walker.step(1, false, 0);
        assertEquals(50, walker.pathX[0]);
        assertEquals(51, walker.pathY[0]);
        assertEquals(50, walker.pathY[1]);
        assertEquals(1, walker.pathLength * 2120122927);
        // Each direction-2 step adds 1 to both x and y; ten of them from 50,51 end at 60,61.
        for (int i = 0; i < 10; i++) walker.step(2, true, 0);
        // The queue stays at 9: the ten new tiles plus the older ones are trimmed to the newest 9.
        assertEquals(9, walker.pathLength * 2120122927);
        assertEquals(60, walker.pathX[0]);
        assertEquals(61, walker.pathY[0]);
        assertTrue(walker.pathRun[0]);
        // Index 8 is the oldest kept tile; x runs 60 down to 52, so tiles at x 51 and 50 have
        // dropped out.
        assertEquals("the oldest tiles drop out", 52, walker.pathX[8]);
    }

    @Test
    public void locationFileSmartsPlaceOnTheirTile() {
        byte[][][] flags = RegionLoader.tileFlags;
        // The plane-1 flag bytes at these two cells are zeroed for the load and restored after.
        byte[] savedFlags = {flags[1][20][25], flags[1][42][57]};
        try {
            flags[1][20][25] = flags[1][42][57] = 0;
            LocType tree = new LocType();
            // A LocType with nothing decoded is finished and cached as id 3, so the load finds a
            // default object there.
            tree.finishDecode(-587529539);
            tree.fillVersionNames();
            LocType.definitionCache.put(tree, 3);
            Region[] regions = {new Region(104, 104), new Region(104, 104), new Region(104, 104), new Region(104, 104)};
            Scene scene = new Scene(4, 104, 104, new int[4][105][105]);
            // Loc 3 (id delta 4), type 10 at x 20, y 25: position (20 << 6 | 25) + 1 = 1306 takes a
            // two-byte smart, 0x8000 + 1306; the lists end with 0.
            byte[] file = {4, (byte) 0x85, 0x1a, 10 << 2, 0, 0};
            RegionLoader.readLocations(file, 0, 0, scene, regions);
            // The loc places as a 1 by 1 solid footprint, 256 with 256 << 9 = 131072, on its own
            // tile only.
            assertEquals("a solid 1x1 object on tile 20, 25", INTERIOR | 256 | 131072, regions[0].tileFlags[20][25]);
            assertEquals(INTERIOR, regions[0].tileFlags[10][25]);
        } finally {
            LocType.definitionCache.clear();
            flags[1][20][25] = savedFlags[0];
            flags[1][42][57] = savedFlags[1];
        }
    }

    @Test
    public void frameMovesLabelledVerticesBySkeleton() throws IOException {
        // A fresh lit model, so the frame starts from the decoded vertex positions.
        Model model = new ModelData(modelBytes()).light(64, 768, -50, -10, -50);
        // Skeleton: an origin, a move and a turn, each over label 1 (vertices 2 and 3).
        LocationFile skeleton = new LocationFile(0, new byte[] {3, 0, 1, 2, 1, 1, 1, 1, 1, 1});
        // Frame: skeleton id, 3 entries; the origin unset (put in before the move, at the centre of
        // the labels), the move by x 10 and y -20, the turn by 64 * 8 = a quarter about the y axis.
        byte[] frame = {0, 0, 3, 0, 1 | 2, 2, 64 + 10, 64 - 20, (byte) 0xc0, 64};
        // animate runs the entries in order, so the origin is taken before the move changes the
        // labelled vertices.
        model.animate(new FrameSetReader(frame, skeleton), null, false);
        // Vertices 0 and 1 carry label 0, which no entry names, so they stay put.
        assertArrayEquals("label 0 stays", new int[] {-100, 100}, new int[] {model.verticesX[0], model.verticesX[1]});
        assertEquals(0, model.verticesZ[0]);
        // Moved to (10, -70, 100) and (110, -70, 100), then turned about the old centre (50, -50, 100).
        assertEquals(50, model.verticesX[2]);
        assertEquals(-70, model.verticesY[2]);
        // A delta of 1 allows for the rounding in the fixed-point turn.
        assertEquals(140, model.verticesZ[2], 1);
        assertEquals(50, model.verticesX[3]);
        assertEquals(-70, model.verticesY[3]);
        // Vertex 3 at x 110 is 60 east of the centre and turns to z 100 - 60 = 40.
        assertEquals(40, model.verticesZ[3], 1);
    }

    @Test
    public void idleActorTurningTakesItsTurnSequence() {
        Entity actor = new Entity();
        // Each field is stored through its own factor, so the plain value is multiplied in before
        // setting it.
        actor.turnSpeed = 32 * 1722300361;
        actor.walkDelay = 5 * 1915601577;
        actor.queueTimer = 5 * -278541697;
        actor.turnSequence = 7 * -1337235825;
        actor.turnLeftSequence = 1634994555;
        actor.turnRightSequence = 1228075171;
        actor.interactingIndex = -1 * 1967751379;
        actor.orientation = 0;
        // The target 1000 is far from orientation 0, so the actor is turning when the facing is
        // updated.
        actor.targetOrientation = 1000 * 1023159171;
        CameraY.updateActorFacing(actor, (byte) 0);
        // queueTimer, which held 5, now holds the turn sequence 7.
        assertEquals("the stand sequence gives way to the turn", 7, actor.queueTimer * 1103885695);
    }

    @Test
    public void appearanceGivesTheMovementSequences() {
        // A 64-byte buffer is enough for the record written below.
        PacketBuffer look = new PacketBuffer(new byte[64]);
        look.writeByte(0, 0);
        look.writeByte(-1, 0);
        look.writeByte(-1, 0);
        // Twelve zero bytes, one per slot, then five zero bytes.
        for (int slot = 0; slot < 12; slot++) look.writeByte(0, 0);
        for (int i = 0; i < 5; i++) look.writeByte(0, 0);
        int[] anims = {10, 11, 12, 13, 14, 15, 16};
        // The seven shorts are read back in this order as idle, turn, walk, walk back, walk right,
        // walk left and run.
        for (int anim : anims) look.writeShort(anim, 0);
        // 'a' and the zero after it form the text the decoder reads before the last byte, 3.
        look.writeByte('a', 0);
        look.writeByte(0, 0);
        look.writeByte(3, 0);
        // The offset is set back to 0 so decodeAppearance reads from the first written byte.
        look.offset = 0;
        Entity player = new Entity();
        player.decodeAppearance(look, 0);
        assertEquals(10, player.idleAnimation * 1015101829);
        assertEquals(11, player.turnSequence * -1764951953);
        assertEquals(12, player.walkAnimation * -79764281);
        assertEquals(13, player.walkBackAnimation * 1065748863);
        assertEquals(14, player.walkRightAnimation * 1937854721);
        assertEquals(15, player.walkLeftAnimation * -1392568565);
        assertEquals(16, player.runAnimation * 1705354223);
        // The record has no side-turn values, so turnLeftSequence reads -1.
        assertEquals("no side turns", -1, player.turnLeftSequence * -1094479283);
    }

    @Test
    public void spotAnimationPacketAddsToTheDrawnList() {
        LocDefinition star = new LocDefinition();
        // A default LocDefinition cached as id 7, the id the packet names.
        LocDefinition.definitionCache.put(star, 7);
        // Packet handling changes these statics; they are saved and restored in the finally block.
        int[] saved = {Projectile.regionX, RegionBase.unusedCounter, client.packetType};
        try {
            client.objectList.clear();
            // Zone origin 48, 56 (y, then x), then spot animation 7 on 3, 5 within it.
            client.inBuffer.offset = 0;
            client.inBuffer.data[0] = 48;
            client.inBuffer.data[1] = 56;
            // Packet 85's two bytes, 48 and 56, set the zone origin used by the next packet.
            client.handlePacket(85, 2);
            client.inBuffer.offset = 0;
            // 3 << 4 | 5 = 53: the high nibble 3 is added to x 56 and the low nibble 5 to y 48; id
            // 7 follows as a short.
            byte[] body = {3 << 4 | 5, 0, 7, 0, 0, 0};
            System.arraycopy(body, 0, client.inBuffer.data, 0, body.length);
            client.handlePacket(143, body.length);
            ArchiveCursor spot = (ArchiveCursor) client.objectList.first();
            assertNotNull("the scene draws what the packet added", spot);
            // Worked: tile 56 + 3 = 59 gives 59 * 128 + 64 = 7616, the tile's centre.
            assertEquals((56 + 3) * 128 + 64, spot.startOffset * -1528335929);
            // Tile 48 + 5 = 53 gives 53 * 128 + 64 = 6848.
            assertEquals((48 + 5) * 128 + 64, spot.readLimit * -1532991525);
            // The handler leaves packetType at -1, so the next read takes a fresh opcode.
            assertEquals("the next packet's opcode is read afresh", -1, client.packetType * 833291919);
        } finally {
            client.objectList.clear();
            LocDefinition.definitionCache.clear();
            Projectile.regionX = saved[0];
            RegionBase.unusedCounter = saved[1];
            client.packetType = saved[2];
        }
    }

    /** A wall (loc type 0, turned to the tile's north edge) read from a map square's object file blocks that edge from both sides. */
    @Test
    public void wallFromObjectFileBlocksItsEdge() {
        LocType wall = new LocType();
        // Opcode 2 is followed by the text Wall and its 0 end byte; the last 0 ends the record.
        wall.decode(new Buffer(new byte[] {2, 'W', 'a', 'l', 'l', 0, 0}), (byte) -61);
        wall.finishDecode(-587529539);
        wall.fillVersionNames();
        LocType.definitionCache.put(wall, 1);
        try {
            Region[] regions = {new Region(104, 104), new Region(104, 104), new Region(104, 104), new Region(104, 104)};
            Scene scene = new Scene(4, 104, 104, new int[4][105][105]);
            // Loc 1 (id step 2 from -1) at 10, 20 of the square (position step 661 as a two-byte
            // smart), type 0 turned once; each list ends with 0. The square lies at 40, 40.
            int position = (10 << 6 | 20) + 1;
            // 0x80 | 661 >> 8 = 0x82 and the low byte of 661 is 0x95; the id step 2 from -1 gives
            // id 1; 0 << 2 | 1 is type 0, turn 1.
            byte[] file = {2, (byte) (0x80 | position >> 8), (byte) position, 0 << 2 | 1, 0, 0};
            // The square's origin is 40,40, so its tile 10,20 is scene tile 50,60.
            RegionLoader.readLocations(file, 40, 40, scene, regions);
            int[][] flags = regions[0].tileFlags;
            // North edge bit 2 with 2 << 9 = 1024 on the wall's tile.
            assertEquals("north edge of the wall's tile, for walking and projectiles", INTERIOR | 2 | 1024, flags[50][60]);
            // The tile to the north gets the matching south edge, 32 with 32 << 9 = 16384.
            assertEquals("south edge of the tile beyond", INTERIOR | 32 | 16384, flags[50][61]);
            assertEquals(INTERIOR, flags[51][60]);
            assertEquals(INTERIOR, flags[50][59]);
            // Only plane 0's region is marked; plane 1 stays untouched.
            assertEquals(INTERIOR, regions[1].tileFlags[50][60]);
        } finally {
            LocType.definitionCache.clear();
        }
    }

    /** Zone packet 77 puts an item on a tile's pile (the list the menu and the scene read); 195 takes it off again. */
    @Test
    public void groundItemPacketsAddAndRemoveThePile() {
        // A default ItemDefinition cached as id 5, the id the packets use.
        ItemDefinition.cache.put(new ItemDefinition(), 5);
        Scene oldScene = client.scene;
        int[] saved = {Projectile.regionX, RegionBase.unusedCounter, client.packetType};
        try {
            Scene scene = client.scene = new Scene(4, 104, 104, new int[4][105][105]);
            client.inBuffer.offset = 0;
            client.inBuffer.data[0] = 48;
            client.inBuffer.data[1] = 56;
            // Zone origin 48, 56, as in the spot animation test: y 48 and x 56.
            client.handlePacket(85, 2);
            // Item 5 (a signed smart, + 64), 3 of them, on 2, 6 of the zone at 56, 48.
            byte[] body = {2 << 4 | 6, 5 + 64, 0, 0, 0, 3};
            client.inBuffer.offset = 0;
            System.arraycopy(body, 0, client.inBuffer.data, 0, body.length);
            client.handlePacket(77, body.length);
            // groundItems is indexed plane, x, y, so the pile sits at 58,54.
            NodeList2 pile = client.groundItems[0][58][54];
            assertNotNull(pile);
            ScenePainter item = (ScenePainter) pile.first();
            assertEquals(5, item.scrollX * -1952791939);
            assertEquals(3, item.scrollY * 1213359117);
            assertNotNull("the scene draws the pile", scene.piles[0][58][54]);
            // The tag keeps y from bit 7 and x in the low bits: 54 * 128 + 58 with 0x60000000 on
            // top.
            assertEquals(0x60000000 | 54 << 7 | 58, scene.piles[0][58][54].tag);

            client.inBuffer.offset = 0;
            // Packet 195 takes the same position byte and id; removing the only item clears both
            // the list and the scene's pile.
            client.inBuffer.data[0] = 2 << 4 | 6;
            client.inBuffer.data[1] = 5 + 64;
            client.handlePacket(195, 2);
            assertNull(client.groundItems[0][58][54]);
            assertNull(scene.piles[0][58][54]);
        } finally {
            // The pile cell is cleared in case an assert failed before the removal ran.
            client.groundItems[0][58][54] = null;
            ItemDefinition.cache.clear();
            client.scene = oldScene;
            Projectile.regionX = saved[0];
            RegionBase.unusedCounter = saved[1];
            client.packetType = saved[2];
        }
    }

    /**
     * A loc model attached to the player is joined to its look only from the start to the end
     * cycle, placed at the loc's centre relative to the player and turned back by the player's
     * facing, so that the scene's turn puts it where the loc stood; past the end it is dropped.
     */
    @Test
    public void attachedLocModelJoinsTheLookWithinItsCycles() throws IOException {
        // withAttached compares client.mapBaseX with the start and end cycles, so it is set for
        // each call and restored after.
        int savedCycle = client.mapBaseX;
        try {
            Model look = new ModelData(modelBytes()).light(64, 768, -50, -10, -50);
            Model loc = new ModelData(modelBytes()).light(64, 768, -50, -10, -50);
            int[] locX = loc.verticesX.clone(), locZ = loc.verticesZ.clone();
            Entity player = new Entity();
            // 6464 = 50 * 128 + 64, the centre of tile 50 on both axes.
            player.localX = 6464 * 1254407651;
            player.localY = 6464 * 71107033;
            // Facing 512, a quarter turn: the scene turns the whole model by it.
            player.orientation = 512 * -1111782119;
            player.attachedModel = loc;
            // As HuffmanCodec writes them: cycles 100 to 200, the loc's centre one tile east.
            player.attachedStartCycle = 100 * 620780787;
            player.attachedEndCycle = 200 * -1142218271;
            // 128 east of the player, one tile, as the loc's centre.
            player.sceneX = (6464 + 128) * 792315;
            player.sceneY = 6464 * -1242031;

            // Cycle 99 is before the start of 100, so the look is returned untouched.
            client.mapBaseX = 99 * -1304527343;
            assertSame("before the start", look, player.withAttached(look));
            client.mapBaseX = 150 * -1304527343;
            Model joined = player.withAttached(look);
            // The joined model holds the vertices of both models, the look's first and the loc's
            // after them.
            assertEquals(look.vertexCount + loc.vertexCount, joined.vertexCount);
            // One quarter turn stacked on the 512 facing makes a whole turn, so the loc vertices
            // show only the shift of 128 in x.
            joined.rotate90();
            for (int v = 0; v < loc.vertexCount; v++) {
                assertEquals(locX[v] + 128, joined.verticesX[look.vertexCount + v]);
                assertEquals(locZ[v], joined.verticesZ[look.vertexCount + v]);
            }
            // The attached model's own vertices are unchanged, so the join worked on a copy of
            // them.
            assertArrayEquals("the attached model is left as it was", locX, loc.verticesX);
            // At 200, the end cycle, the look is returned alone and the attached model is cleared.
            client.mapBaseX = 200 * -1304527343;
            assertSame(look, player.withAttached(look));
            assertNull("dropped past its end", player.attachedModel);
        } finally {
            client.mapBaseX = savedCycle;
        }
    }

    /**
     * The mouse camera: a middle-button drag (the press latched as button 4) turns the camera
     * while the setting is on, and not while it is off.
     */
    @Test
    public void middleButtonDragTurnsTheCameraWhenMouseCameraIsOn() {
        Entity savedPlayer = Players.localPlayer;
        boolean savedSetting = NodeTimeComparator.enabled;
        java.awt.Canvas canvas = new java.awt.Canvas();
        try {
            Players.localPlayer = new Entity();
            // The player's position is set because the camera code reads it while updating.
            Players.localPlayer.localX = 6464 * 1254407651;
            Players.localPlayer.localY = 6464 * 71107033;
            for (boolean on : new boolean[] {true, false}) {
                NodeTimeComparator.enabled = on;
                int yaw = drag(canvas);
                // The turn is nonzero only when the setting is on.
                assertEquals(on, yaw != 0);
            }
        } finally {
            Players.localPlayer = savedPlayer;
            NodeTimeComparator.enabled = savedSetting;
        }
    }

    /** Presses the middle button at 100, 300, drags it 60 right over three ticks, releases it; the camera's turn. */
    private static int drag(java.awt.Component canvas) {
        MouseInputHandler mouse = MouseInputHandler.activeListener;
        int before = client.yawB * -1469503859;
        // Button 2 is the middle button; the press is at 100,300.
        mouse.mousePressed(new java.awt.event.MouseEvent(canvas, java.awt.event.MouseEvent.MOUSE_PRESSED, 0,
                java.awt.event.InputEvent.BUTTON2_DOWN_MASK, 100, 300, 1, false, java.awt.event.MouseEvent.BUTTON2));
        mouse.mouseMoved(new java.awt.event.MouseEvent(canvas, java.awt.event.MouseEvent.MOUSE_MOVED, 0, 0, 100, 300, 0, false));
        // The snapshot takes the raw event state into the values the camera update reads; the
        // press latches as 4.
        MouseInputHandler.snapshotInputs();
        assertEquals(4, CursorState.latchedButtons * 1445075433);
        UrlStreamReader.updateCamera(0);
        // Three drags at x 120, 140 and 160, each followed by a snapshot and a camera update, 60
        // to the right in total.
        for (int x = 120; x <= 160; x += 20) {
            mouse.mouseDragged(new java.awt.event.MouseEvent(canvas, java.awt.event.MouseEvent.MOUSE_DRAGGED, 0,
                    java.awt.event.InputEvent.BUTTON2_DOWN_MASK, x, 300, 0, false));
            MouseInputHandler.snapshotInputs();
            UrlStreamReader.updateCamera(0);
        }
        mouse.mouseReleased(new java.awt.event.MouseEvent(canvas, java.awt.event.MouseEvent.MOUSE_RELEASED, 0, 0, 160, 300, 1, false,
                java.awt.event.MouseEvent.BUTTON2));
        MouseInputHandler.snapshotInputs();
        UrlStreamReader.updateCamera(0);
        // Camera speed is zeroed so no leftover turn carries into the next drag or test.
        client.cameraYawSpeed = 0;
        // Masking with 2047 wraps the difference into 0..2047, so a turn either way is nonzero and
        // no turn is 0.
        return (client.yawB * -1469503859 - before) & 2047;
    }

    /** A tick (the one cycle client.gameTick counts) turns a model component by its speed: x by the high half, y by the low. */
    @Test
    public void modelComponentTurnsByItsSpeedEachTick() {
        int savedDelta = client.cycleDelta;
        try {
            ObjectDefinition3 component = new ObjectDefinition3();
            component.colorSeed = -1 * -1835065353;
            component._versionNegated = 6 * 54828739;
            component.extentZ = -1 * -1791769067;
            component.extentX = -1 * 987163195;
            // The high half, 3, turns x; the low half 0xffff is -1 as a signed 16-bit value and
            // turns y.
            component.rotationSpeed = (3 << 16 | 0xffff) * -2145726407;
            client.cycleDelta = 1878694533;
            // One pass over the single component applies one tick of turning.
            Constants.processEntityLinks(new ObjectDefinition3[] {component}, -1, 0);
            assertEquals(3, component.minBrightness * -558773065);
            // Worked: y starts at 0 and -1 wraps to 2047 under the 2048-step circle.
            assertEquals(2047, component.windStrength * 983508913);
        } finally {
            client.cycleDelta = savedDelta;
        }
    }

    /** With the roofs shown and the camera right over the player's tile, every plane is drawn (no roof flag there). */
    @Test
    public void cameraOverThePlayersTileDrawsEveryPlane() {
        SettingsStore savedSettings = GameUtil.pool;
        int savedPlane = ModelLoader.tickCounter, savedPitch = MapLoader.pending;
        int savedX = ScriptState.frameCounter, savedY = StateUpdater.fallbackLevel;
        Entity savedPlayer = Players.localPlayer;
        byte savedFlags = RegionLoader.tileFlags[0][50][50];
        try {
            // A fresh SettingsStore leaves the roofs shown.
            GameUtil.pool = new SettingsStore();
            ModelLoader.tickCounter = 0;
            MapLoader.pending = 0;
            // No flag on the player's tile, so nothing there hides the planes above.
            RegionLoader.tileFlags[0][50][50] = 0;
            // The camera's x and y match the player's 6464, the centre of tile 50.
            ScriptState.frameCounter = 6464 * 1546741539;
            StateUpdater.fallbackLevel = 6464 * 1231443917;
            Players.localPlayer = new Entity();
            Players.localPlayer.localX = 6464 * 1254407651;
            Players.localPlayer.localY = 6464 * 71107033;
            // Planes run 0 to 3, so 3 means every plane is drawn.
            assertEquals(3, MapUtils.computeRouteFlag(0));
        } finally {
            GameUtil.pool = savedSettings;
            ModelLoader.tickCounter = savedPlane;
            MapLoader.pending = savedPitch;
            ScriptState.frameCounter = savedX;
            StateUpdater.fallbackLevel = savedY;
            Players.localPlayer = savedPlayer;
            RegionLoader.tileFlags[0][50][50] = savedFlags;
        }
    }

    /** A player update that places the local player on plane 1 (a ladder's climb) makes plane 1 the one the view is drawn from. */
    @Test
    public void playerPlacedOnAnotherPlaneIsThePlaneTheViewIsDrawnFrom() {
        SettingsStore savedSettings = GameUtil.pool;
        int savedPlane = ModelLoader.tickCounter;
        Entity savedPlayer = Players.localPlayer;
        try {
            client.playerCount = 0;
            // Slot 2047 is the local player's index; the update's last value, 2047, names it.
            Players.localPlayer = client.players[2047] = new Entity();
            // Movement type 3 without an update block: x 54, plane 1, y 54, a jump; no other players.
            int size = SessionTest.update(new int[] {1, 1, 2, 3, 1, 0, 7, 54, 2, 1, 7, 54, 1, 1, 8, 0, 11, 2047});
            client.handlePacket(81, size);
            // With the roofs all hidden the view is drawn from the player's plane.
            GameUtil.pool = new SettingsStore();
            // With enabled set the roofs are hidden and the view plane follows the player's.
            GameUtil.pool.enabled = true;
            assertEquals(1, MapUtils.computeRouteFlag(0));
        } finally {
            GameUtil.pool = savedSettings;
            ModelLoader.tickCounter = savedPlane;
            Players.localPlayer = client.players[2047] = savedPlayer;
        }
    }

    /** x / 4 from bit 10, y / 32 from bit 7 (halved past 179, 192, 217, 243), level / 2 low. */
    @Test
    public void tileKeyPackersKeepEachField() {
        // Worked: 128 / 4 = 32 << 10 = 32768; 200 / 32 = 6 << 7 = 768; 100 / 2 = 50; level 100 is
        // past no threshold.
        assertEquals(32768 + 768 + 50, EventQueue2.packTileKey(128, 200, 100));
        // Level 185 is past 179 once, so y's 256 / 32 = 8 is halved to 4, giving 512; 185 / 2 =
        // 92.
        assertEquals(512 + 92, EventQueue2.packTileKey(0, 256, 185));
        // Level 200 is past 179 and 192, so 640 / 32 = 20 is halved twice to 5, giving 640; 8 / 4
        // = 2 gives 2048; 200 / 2 = 100.
        assertEquals(2048 + 640 + 100, SceneBuilder.packCoord(8, 640, 200));
        assertEquals(2048 + 640 + 100, SceneBuilder.packCoordB(8, 640, 200));
        assertEquals(2048 + 640 + 100, SceneBuilder.packCoordC(8, 640, 200));
        // Level 248 is past all four thresholds: 1024 / 32 = 32 halved four times is 2, giving
        // 256; 248 / 2 = 124.
        assertEquals(256 + 124, SceneBuilder.packCoordC(0, 1024, 248));
        assertEquals(512 + 92, RegionLoader.packHslMasked(0, 256, 185));
    }

    /** The tile noise copies all hash x + 57y the same way; 0, 0 gives 65. */
    @Test
    public void tileNoiseCopiesAgree() {
        // The fixed value at 0,0 pins the hash, so all copies cannot drift away from it together.
        assertEquals(65, SceneBuilder.hashTile(0, 0));
        // The points include 0,0 and two others.
        for (int[] p : new int[][] {{0, 0}, {3, 7}, {50, 51}}) {
            int expected = SceneBuilder.hashTile(p[0], p[1]);
            assertEquals(expected, EventQueue2.hashNoise(p[0], p[1]));
            assertEquals(expected, SceneBuilder.hashNoise(p[0], p[1]));
            assertEquals(expected, RegionLoader.scrambledNoise(p[0], p[1]));
            assertEquals(expected, RegionLoader.shiftedNoise(p[0], p[1]));
        }
    }

    /** The filler-height copies all take the same three noise octaves as SceneBuilder.baseHeight. */
    @Test
    public void fillerHeightCopiesAgree() {
        // Sample points spread across the world coordinates; each copy must match
        // SceneBuilder.baseHeight at every one.
        for (int[] p : new int[][] {{0, 0}, {3200, 3200}, {2900, 3450}, {1234, 567}}) {
            int expected = SceneBuilder.baseHeight(p[0], p[1]);
            assertEquals(expected, EventQueue2.computeNoiseHeight(p[0], p[1]));
            assertEquals(expected, SceneBuilder.terrainNoise(p[0], p[1]));
            assertEquals(expected, SceneBuilder.terrainNoiseB(p[0], p[1]));
            assertEquals(expected, SceneBuilder.terrainNoiseC(p[0], p[1]));
        }
    }
}
