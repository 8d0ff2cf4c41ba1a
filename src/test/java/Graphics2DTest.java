/*
 * Drives the 2D drawing and input code directly and checks the static state it leaves behind. The
 * checks cover clipped fills and lines in a pixel array, sprite frames decoded from a hand-made
 * group and drawn with transparency, font widths and line wrapping, the key ring polled through
 * Widget.pollKeyQueue, and mouse events carried through snapshotInputs and MouseInput.update. All
 * of this state lives in statics, so saveStatics records every non-final static field of the
 * listed classes before each test and restoreStatics writes them back afterwards. That keeps one
 * test's target, clip, key queue and mouse state out of the next.
 */
import static org.junit.Assert.*;

import java.awt.Container;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** 2D rasterizer, sprite decode and draw, font metrics, keyboard queue, mouse snapshot. */
public class Graphics2DTest {
    private static final int R = 0xFF0000;
    private static final int BLUE = 0x0000FF;
    /**
     * Lists every class whose statics these tests change or read; a class left out would carry its
     * state into later tests.
     */
    private static final Class<?>[] STATIC_HOLDERS = {DrawUtil.class, Raster.class, SpriteLoader.class,
            NumberTextUtils.class, FrameSizes.class, StreamedResourceLoader.class, KeyMap.class, KeyHandler.class,
            ByteBufferPool.class, MouseInputHandler.class, MouseInput.class, CursorState.class, MouseState.class};
    private final List<Object[]> saved = new ArrayList<>();

    @Before
    public void saveStatics() throws Exception {
        for (Class<?> c : STATIC_HOLDERS) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) && !Modifier.isFinal(m)) {
                    f.setAccessible(true);
                    Object v = f.get(null);
                    // Boolean arrays are cloned because their contents change in place; other
                    // values, arrays included, are restored by reference, so changes made inside
                    // them are kept.
                    saved.add(new Object[] {f, v instanceof boolean[] ? ((boolean[]) v).clone() : v});
                }
            }
        }
    }

    @After
    public void restoreStatics() throws Exception {
        for (Object[] s : saved) {
            ((Field) s[0]).set(null, s[1]);
        }
    }

    @Test
    public void clipIsClampedAndEveryFillStaysInsideIt() {
        int[] target = new int[10 * 8];
        // Pixel (x, y) is target[x + y * 10].
        DrawUtil.setTarget(target, 10, 8);
        // The clip is clamped to the target, giving 0, 0, 10, 8.
        DrawUtil.setClip(-5, -3, 50, 40);
        assertArrayEquals(new int[] {0, 0, 10, 8},
                new int[] {DrawUtil.clipLeft, DrawUtil.clipTop, DrawUtil.clipRight, DrawUtil.clipBottom});

        // The arguments are left, top, right and bottom, with right and bottom exclusive: columns
        // 2 to 5 and rows 1 to 4.
        DrawUtil.setClip(2, 1, 6, 5);
        DrawUtil.fillRect(-4, -4, 30, 30, R);
        DrawUtil.drawLine(0, 0, 9, 7, 0x00FF00);
        DrawUtil.drawHorizontalLine(0, 6, 10, 0x00FF00);
        DrawUtil.drawVerticalLine(8, 0, 8, 0x00FF00);
        DrawUtil.drawRect(-1, -1, 12, 10, 0x00FF00);
        // This rectangle lies wholly outside the clip, so it must draw nothing.
        DrawUtil.fillRect(-20, -20, 5, 5, 0x00FF00);
        for (int y = 0; y < 8; y++) {
            for (int x = 0; x < 10; x++) {
                boolean inside = x >= 2 && x < 6 && y >= 1 && y < 5;
                if (!inside) {
                    assertEquals("outside the clip at " + x + "," + y, 0, target[x + y * 10]);
                }
            }
        }
        // These clip corners keep the red of the first fill.
        assertEquals(R, target[2 + 10]);
        assertEquals(R, target[2 + 4 * 10]);
        assertEquals(R, target[5 + 10]);
        assertEquals(0x00FF00, target[3 + 2 * 10]); // the diagonal, inside

        // intersectClip only narrows; the alpha fill blends inside the narrowed clip.
        DrawUtil.intersectClip(4, 0, 20, 20);
        // intersectClip keeps the larger left and top and the smaller right and bottom: left
        // becomes max(2, 4) = 4, and the other three stay.
        assertArrayEquals(new int[] {4, 1, 6, 5},
                new int[] {DrawUtil.clipLeft, DrawUtil.clipTop, DrawUtil.clipRight, DrawUtil.clipBottom});
        Arrays.fill(target, 0);
        DrawUtil.fillRectAlpha(0, 0, 10, 8, R, 128);
        // Red at alpha 128 over black is 0xFF * 128 / 256 = 127, giving 0x7F0000; pixel (3,1),
        // left of the new clip, and (4,0), above it, stay 0.
        assertEquals(0x7F0000, target[4 + 10]);
        assertEquals(0, target[3 + 10]);
        assertEquals(0, target[4]);
    }

    /**
     * A hand-made group: frame 0 is 2x2 row by row, frame 1 is 3x2 column by column; palette
     * entry 1 red, entry 2 black (kept as 1 so it is not transparent), entry 0 transparent.
     */
    private static byte[] spriteGroup() {
        // The trailer sits at the end: the frame count 2 in the last two bytes and, before it, one
        // short per frame for heights, widths, y shifts and x shifts. Palette size minus one is 2,
        // so there are three entries, of which 1 and 2 are stored at 3 bytes each.
        return new byte[] {
            0, 1, 0, 2, 1, // frame 0: order 0, rows
            1, 1, 2, 0, 0, 2, 1, // frame 1: order 1, columns
            (byte) 0xFF, 0, 0, 0, 0, 0, // palette entries 1 and 2
            0, 4, 0, 3, 2, // origin 4x3, palette size - 1
            0, 1, 0, 0, // shift x
            0, 0, 0, 1, // shift y
            0, 2, 0, 3, // widths
            0, 2, 0, 2, // heights
            0, 2 // frame count
        };
    }

    @Test
    public void decodedSpriteGroupDrawsWithoutItsTransparentPixels() {
        SpriteLoader.parseArchive(spriteGroup());
        Sprite[] frames = SpriteLoader.buildFrameArray();
        assertEquals(2, frames.length);
        assertArrayEquals(new int[] {R, 0, 1, R}, frames[0].pixels);
        // Frame 1 is stored column by column as (1,2), (0,0), (2,1); laid out row by row that is
        // 1,0,2 over 2,0,1, hence red, 0, 1 then 1, 0, red.
        assertArrayEquals(new int[] {R, 0, 1, 1, 0, R}, frames[1].pixels);
        assertEquals(4, frames[1].fullWidth);
        assertEquals(3, frames[1].fullHeight);
        // The x shift 1 of frame 0 and the y shift 1 of frame 1 become their draw offsets.
        assertEquals(1, frames[0].offsetX);
        assertEquals(1, frames[1].offsetY);

        int[] target = new int[6 * 5];
        Arrays.fill(target, BLUE);
        DrawUtil.setTarget(target, 6, 5);
        frames[0].draw(0, 0);
        frames[1].draw(4, 0); // third column falls past the right edge
        int[] expected = new int[6 * 5];
        Arrays.fill(expected, BLUE);
        // Frame 0 lands at x 1 to 2 and y 0 to 1, its 0 pixel leaving blue. Frame 1 lands at x 4
        // to 6 and y 1 to 2: column 4 shows its red and 1, column 5 is its transparent column, and
        // column 6 is past the edge.
        expected[1] = R;
        expected[1 + 6] = 1;
        expected[2 + 6] = R;
        expected[4 + 6] = R;
        expected[4 + 2 * 6] = 1;
        assertArrayEquals(expected, target);

        // The palette sprite keeps the indices and skips index 0 the same way.
        SpriteLoader.parseArchive(spriteGroup());
        // The statics are parsed again before building the palette sprite, which draws as frame 0.
        PaletteSprite slot = SpriteLoader.buildSpriteFromStatics();
        Arrays.fill(target, BLUE);
        slot.draw(0, 2);
        Arrays.fill(expected, BLUE);
        // Frame 0 again, shifted right by its offset of 1 and down by the draw y of 2.
        expected[1 + 2 * 6] = R;
        expected[1 + 3 * 6] = 1;
        expected[2 + 3 * 6] = R;
        assertArrayEquals(expected, target);
    }

    @Test
    public void fontWidthCountsOnlyVisibleTagsAndWrapsAtSpacesHyphensAndBr() {
        // Entries 0 to 255 are character widths, and entry 256 is the ascent, 12 here.
        byte[] metrics = new byte[257];
        metrics['a'] = 5;
        metrics['b'] = 7;
        metrics[' '] = 3;
        metrics['-'] = 2;
        metrics['<'] = 4;
        metrics['>'] = 9;
        metrics[256] = 12;
        ClipRaster font = new ClipRaster(metrics);
        assertEquals(12, font.ascent);
        BufferSlot icon = new BufferSlot();
        icon.width = 11;
        // Mod icon 0 is 11 wide, and there is no icon 3.
        ChatIconRefs.modIcons = new BufferSlot[] {icon};

        // col and shad tags add nothing, lt and gt add the widths of < and >, img=0 adds the
        // icon's 11, and img=3 adds nothing.
        assertEquals(5 + 7 + 4 + 9 + 11, font.stringWidth("a<col=ff0000>b</col><lt><gt><img=0><img=3><shad>"));

        // At width 30, "aa bb " is 10 + 3 + 14 + 3 = 30 and fits exactly; the next aa would pass
        // 30, so the break falls after the space, which stays on the first line.
        assertArrayEquals(new String[] {"aa bb ", "aa"}, font.splitLines("aa bb aa", 30));
        // The whole text is 40 wide, so it breaks after the hyphen: "aa-" is 12 and "bbbb" is 28.
        assertArrayEquals(new String[] {"aa-", "bbbb"}, font.splitLines("aa-bbbb", 30));
        // Tags take no width and stay where they were; the colour is not reopened on the second
        // line.
        assertArrayEquals(new String[] {"<col=ff0000>aa bb ", "aa</col>"},
                font.splitLines("<col=ff0000>aa bb aa</col>", 30));
        // br forces a break even at width 0, and lineWidth gives the widest line, bb at 14.
        assertEquals(2, font.lineCount("aa<br>bb", 0));
        assertEquals(14, font.lineWidth("aa<br>bb", 0));
        assertEquals(1, font.lineCount("aaaaaaaa", 30)); // one word wider than the line stays whole
        // Eight a's at 5 each make 40.
        assertEquals(40, font.lineWidth("aaaaaaaa", 30));
    }

    private static int pollCode() {
        // Reads the key code left by the last poll, multiplied as its reader multiplies it.
        return SpriteLoader.cachedCount * 1025603675;
    }

    @Test
    public void typedKeysReachPollKeyQueueInOrderWithLoginCodes() {
        Container source = new Container();
        KeyHandler keys = new KeyHandler();
        // Empties the key ring before filling it.
        KeyMap.head = KeyMap.tail = 0;
        keys.keyPressed(new KeyEvent(source, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_A, 'a'));
        keys.keyTyped(new KeyEvent(source, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, 'a'));
        int[] awt = {KeyEvent.VK_ENTER, KeyEvent.VK_BACK_SPACE, KeyEvent.VK_TAB, KeyEvent.VK_ESCAPE, KeyEvent.VK_F3};
        char[] typed = {'\n', '\b', '\t', 27, KeyEvent.CHAR_UNDEFINED};
        for (int i = 0; i < awt.length; i++) {
            keys.keyPressed(new KeyEvent(source, KeyEvent.KEY_PRESSED, 0, 0, awt[i], typed[i]));
            if (typed[i] != KeyEvent.CHAR_UNDEFINED) {
                keys.keyTyped(new KeyEvent(source, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, typed[i]));
            }
        }
        keys.keyPressed(new KeyEvent(source, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_SHIFT, KeyEvent.CHAR_UNDEFINED));

        // Each press with its typed char yields one entry: a arrives as code -1 with char a, then
        // Enter, Backspace, Tab, Escape, F3 and Shift arrive as 84, 85, 80, 13, 3 and 81.
        int[] codes = {-1, 84, 85, 80, 13, 3, 81};
        for (int i = 0; i < codes.length; i++) {
            assertTrue(Widget.pollKeyQueue(0));
            assertEquals("key " + i, codes[i], pollCode());
            if (i == 0) {
                assertEquals('a', ByteBufferPool.delimiterChar);
            }
        }
        assertFalse(Widget.pollKeyQueue(0));
        // Shift stays held until its release, and Enter (84) stays held until focusLost clears the
        // held keys.
        assertTrue(KeyHandler.pressedKeys[81]);
        keys.keyReleased(new KeyEvent(source, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_SHIFT, KeyEvent.CHAR_UNDEFINED));
        assertFalse(KeyHandler.pressedKeys[81]);
        assertTrue(KeyHandler.pressedKeys[84]);
        keys.focusLost(null);
        assertFalse(KeyHandler.pressedKeys[84]);

        // A full ring (127 waiting) drops further keys and keeps the oldest; head wraps past 127.
        for (int i = 0; i < 200; i++) {
            keys.keyTyped(new KeyEvent(source, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, (char) ('0' + i % 64)));
        }
        int read = 0;
        while (Widget.pollKeyQueue(0)) {
            assertEquals((char) ('0' + read % 64), ByteBufferPool.delimiterChar);
            read++;
        }
        // Only the first 127 typed chars come back, in order, with the chars cycling every 64; the
        // rest were dropped.
        assertEquals(127, read);
    }

    @Test
    public void mouseEventsReachTheTickThroughSnapshotAndUpdate() {
        Container source = new Container();
        // One shared listener records the events, and the tick sees them only after snapshotInputs
        // copies them and MouseInput.update publishes them.
        MouseInputHandler mouse = MouseInputHandler.activeListener;
        mouse.mouseMoved(new MouseEvent(source, MouseEvent.MOUSE_MOVED, 0, 0, 30, 40, 0, false));
        mouse.mousePressed(new MouseEvent(source, MouseEvent.MOUSE_PRESSED, 0, 0, 10, 20, 1, false));
        MouseInputHandler.snapshotInputs();
        MouseInput.update();
        assertEquals(30, MouseInput.mouseX * 1653802353);
        assertEquals(40, MouseInput.mouseY * 1174016069);
        // The press position and button come from the press event, separate from the pointer
        // position 30,40.
        assertEquals(10, MouseInput.lastPressedX * -1593465017);
        assertEquals(20, MouseInput.lastPressedY * 3166751);
        assertEquals(1, MouseInput.lastButton * 1620035283);
        assertEquals(1, MouseInput.heldButton * 772096535);

        // The press shows in one tick only; the button stays held until released; meta is right.
        MouseInputHandler.snapshotInputs();
        MouseInput.update();
        assertEquals(0, MouseInput.lastButton * 1620035283);
        assertEquals(1, MouseInput.heldButton * 772096535);
        // A release, a press with META_DOWN_MASK that counts as button 2, and an exit all happen
        // before a single snapshot.
        mouse.mouseReleased(new MouseEvent(source, MouseEvent.MOUSE_RELEASED, 0, 0, 10, 20, 1, false));
        mouse.mousePressed(new MouseEvent(source, MouseEvent.MOUSE_PRESSED, 0, MouseEvent.META_DOWN_MASK, 5, 6, 1,
                false));
        mouse.mouseExited(new MouseEvent(source, MouseEvent.MOUSE_EXITED, 0, 0, 0, 0, 0, false));
        MouseInputHandler.snapshotInputs();
        MouseInput.update();
        assertEquals(2, MouseInput.lastButton * 1620035283);
        assertEquals(2, MouseInput.heldButton * 772096535);
        // Leaving the component sets the position to -1, -1.
        assertEquals(-1, MouseInput.mouseX * 1653802353);
        assertEquals(-1, MouseInput.mouseY * 1174016069);
    }
}
