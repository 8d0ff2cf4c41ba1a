import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Test;

/** P7: interfaces and client scripts (ErrorReporter.runScript, ObjectDefinition3, formatMessage). */
public class InterfaceScriptTest {

    // Every guard check in runScript exits at or below -841764593.
    static final int RUN = 0;
    // The guards loadGroup passes to the two component decoders; formatMessage's own guard.
    static final int NEW_LAYOUT = 411764807, OLD_LAYOUT = 1605162260, FORMAT = 1417540160;

    ObjectDefinition3[][] savedDefs = ObjectDefinition3.definitions;
    int savedBits3 = BitPacker.secondaryBits[3];

    @After
    public void reset() {
        Definition.cache.clear();
        ObjectDefinition3.definitions = savedDefs;
        ClientCommands.frameDepth = 0;
        RenderLoop.loader = null;
        ClientCommands.activeWidget = null;
        BitPacker.secondaryBits[3] = savedBits3;
        client.dnsRequest = null;
    }

    /** A script as Definition.loadDefinition leaves it (counts stored with the decoder's constants), put where ScriptLoader.getScript finds it. */
    static void script(int id, int intLocals, int strLocals, int intArgs, int strArgs, Object... code) {
        Definition d = new Definition();
        d.id = id;
        d.localIntCount = intLocals * -1874757401;
        d.localStringCount = strLocals * -1582219963;
        d.intArgumentCount = intArgs * -1888427215;
        d.stringArgumentCount = strArgs * 2105861177;
        int n = code.length / 2;
        d.opcodes = new int[n];
        d.intOperands = new int[n];
        d.stringOperands = new String[n];
        for (int i = 0; i < n; i++) {
            d.opcodes[i] = (Integer) code[2 * i];
            if (code[2 * i + 1] instanceof Integer) d.intOperands[i] = (Integer) code[2 * i + 1];
            else d.stringOperands[i] = (String) code[2 * i + 1];
        }
        Definition.cache.put(d, id);
    }

    static void run(Object... slots) {
        RenderNode event = new RenderNode();
        event.slots = slots;
        ErrorReporter.runScript(event, 1000, RUN);
    }

    @Test
    public void scriptArithmeticJumpCallReturnAndStrings() {
        // 200(a, b) returns a * b + 1 on the int stack.
        script(200, 2, 0, 2, 0, 33, 0, 33, 1, 4002, 0, 0, 1, 4000, 0, 21, 0);
        // 100(n, s): r = 200(n, 5) in local 2; push 1 if r > 30 else -1; push s + "-" + r.
        script(100, 3, 1, 1, 1,
                33, 0, 0, 5, 40, 200, 34, 2,      // call, result into the caller's own local 2
                33, 2, 0, 30, 10, 2,              // jump +2 when r > 30
                0, -1, 6, 1, 0, 1,                // else branch / then branch
                35, 0, 3, "-", 4101, 0, 33, 2, 4100, 0, 21, 0);
        run(100, 7, "ab");
        assertEquals(1, ClientCommands.intStack[0]);
        assertEquals("ab-36", ClientCommands.stringStack[0]);
        assertEquals(0, ClientCommands.frameDepth * -563121191);
        run(100, 5, "xy");
        assertEquals(-1, ClientCommands.intStack[0]);
        assertEquals("xy-26", ClientCommands.stringStack[0]);

        // Join of three (null written as "null"), and a signed number suffix.
        script(101, 0, 0, 0, 0, 3, "a", 3, null, 3, "bc", 37, 3, 3, "x", 0, 305, 4102, 0, 21, 0);
        run(101);
        assertEquals("anullbc", ClientCommands.stringStack[0]);
        assertEquals("x+305", ClientCommands.stringStack[1]);
    }

    @Test(timeout = 5000)
    public void opLimitEndsAnEndlessLoopAndReportsTheFrames() {
        script(401, 0, 0, 0, 0, 0, 1, 38, 0, 6, -3);   // push, pop, jump back to 0: forever
        script(402, 0, 0, 0, 0, 40, 401, 21, 0);
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true));
        try {
            RenderNode event = new RenderNode();
            event.slots = new Object[] {402};
            ErrorReporter.runScript(event, 50, RUN);
        } finally {
            System.setOut(out);
        }
        // Fetch 1 is 402's call, fetches 2..50 are 401's indices 0..48; the 51st throws.
        // The report names the running script, then the caller, then the last opcode (index 48: 0).
        String report = buf.toString().trim();
        assertTrue(report, report.startsWith("Error: "));
        assertTrue(report, report.endsWith("| 401 402 0"));
    }

    static byte[] bytes(Object... parts) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int i = 0; i < parts.length; i += 2) {
            String kind = (String) parts[i];
            Object v = parts[i + 1];
            if (kind.equals("s")) {
                byte[] s = ((String) v).getBytes();
                b.write(s, 0, s.length);
                b.write(0);
                continue;
            }
            int x = (Integer) v, n = kind.equals("b") ? 1 : kind.equals("w") ? 2 : 4;
            for (int k = n - 1; k >= 0; k--) b.write(x >> (8 * k));
        }
        return b.toByteArray();
    }

    @Test
    public void newLayoutComponentListenersRunAndCreateAChild() {
        PacketBuffer medium = new PacketBuffer(new byte[3]);
        medium.writeMedium(0x030201, 0); // the click mask as the encoder writes it
        byte[] head = bytes("b", 0xFF, "b", 0, "w", 0, "w", 10, "w", -5, "w", 100, "w", 50,
                "w", 0, "b", 1, "w", 300, "w", 400);
        byte[] tail = bytes("s", "Box", "b", 2, "s", "Open", "s", "Close", "b", 5, "b", 7, "b", 1, "s", "Spell",
                // load listener: script 300, the component-id placeholder, the op-base placeholder
                "b", 3, "b", 0, "i", 300, "b", 0, "i", -2147483645, "b", 1, "s", "event_opbase",
                "b", 1, "b", 0, "i", 301,                       // mouse over
                "b", 0, "b", 0, "b", 0, "b", 0, "b", 0, "b", 0, "b", 0,
                "b", 1, "b", 0, "i", 302,                       // op (tenth)
                "b", 0, "b", 0, "b", 0, "b", 0, "b", 0, "b", 0, "b", 0, "b", 0,
                "b", 2, "i", 11, "i", 12, "b", 0, "b", 1, "i", 7);
        byte[] data = new byte[head.length + 3 + tail.length];
        System.arraycopy(head, 0, data, 0, head.length);
        System.arraycopy(medium.data, 0, data, head.length, 3);
        System.arraycopy(tail, 0, data, head.length + 3, tail.length);

        int id = (3 << 16) + 1;
        ObjectDefinition3 c = new ObjectDefinition3();
        c.hashSeed = id * 2120972347; // as loadGroup sets it before decoding
        c.decode6(new PacketBuffer(data), NEW_LAYOUT);
        assertEquals(0, c._versionNegated * 668369387);
        assertEquals(10, c.offsetA * -582288213);
        assertEquals(-5, c.offsetB * -672908551);
        assertEquals(100, c.gridSize * 17877611);
        assertEquals(50, c.gridDim * 617892681);
        assertEquals(3 << 16, c.colorSeed * 571953607); // parent: own group, file 0
        assertTrue(c.primaryFlag);
        assertEquals(300, c.extraCount * 549133121);
        assertEquals(400, c.loadCount * -235599791);
        assertEquals(0x030201, c.packedFlags * -67855873);
        assertEquals("Box", c.extraText);
        assertArrayEquals(new String[] {"Open", "Close"}, c.actions);
        assertEquals("Spell", c.modelName);
        assertArrayEquals(new Object[] {301}, c.paramsSecondary);
        assertNull(c.paramsTertiary);
        assertArrayEquals(new Object[] {302}, c.paramsDenary);
        assertNull(c.paramsOctodenary);
        assertArrayEquals(new int[] {11, 12}, c.extraIntsA);
        assertNull(c.extraIntsB);
        assertArrayEquals(new int[] {7}, c.extraIntsC);

        // The load listener runs as the program runs it: the event's slots are the listener.
        ObjectDefinition3.definitions = new ObjectDefinition3[4][];
        ObjectDefinition3.definitions[3] = new ObjectDefinition3[] {null, c};
        script(300, 1, 1, 0, 0, 33, 0, 35, 0,
                33, 0, 0, 5, 0, 0, 100, 0,       // create child 0 of type 5 under the component
                21, 0);
        RenderNode event = new RenderNode();
        event.cursorLink = c;
        event.label = "Open";
        event.slots = c.paramsPrimary;
        ErrorReporter.runScript(event, 1000, RUN);
        assertEquals(id, ClientCommands.intStack[0]);
        assertEquals("Open", ClientCommands.stringStack[0]);
        ObjectDefinition3 child = ObjectDefinition3.getChildDefinition(id, 0);
        assertNotNull(child);
        assertSame(child, RenderLoop.loader);
        assertEquals(5, child._versionNegated * 668369387);
        assertEquals(id, child.colorSeed * 571953607);
        assertEquals(0, child.moduleSeed * 12045729);
        assertSame(c, ObjectDefinition3.getChildDefinition(id, -1));
        assertNull(ObjectDefinition3.getChildDefinition(id, 1));
        // A second child must follow the first; a gap is refused and leaves the children as they were.
        script(303, 0, 0, 0, 0, 0, id, 0, 5, 0, 2, 100, 0, 21, 0);
        PrintStream out = System.out;
        System.setOut(new PrintStream(new ByteArrayOutputStream()));
        try {
            run(303);
        } finally {
            System.setOut(out);
        }
        assertNull(ObjectDefinition3.getChildDefinition(id, 2));
        assertSame(child, ObjectDefinition3.getChildDefinition(id, 0));
    }

    @Test
    public void oldLayoutTextComponentAndFormatMessage() {
        byte[] data = bytes("b", 4, "b", 1, "w", 0, "w", 3, "w", 4, "w", 20, "w", 10, "b", 0,
                "w", 65535, "w", 65535,
                "b", 1, "b", 2, "w", 40,
                "b", 2, "w", 9, "w", 20, "w", 6, "w", 17, "w", 20, "w", 7, "w", 15, "w", 20, "w", 2, "w", 0,
                "w", 3, "w", 5, "w", 3, "w", 0,
                "b", 1, "b", 2, "b", 15, "w", 65535, "b", 1,
                "s", "Lvl %1 of %2 (%3)", "s", "Alt",
                "i", 0xFFFF00, "i", 1, "i", 2, "i", 3,
                "s", "Press");
        ObjectDefinition3 c = new ObjectDefinition3();
        c.hashSeed = ((2 << 16) + 4) * 2120972347;
        c.decode7(new PacketBuffer(data), OLD_LAYOUT);
        assertFalse(c.newFormat);
        assertEquals(4, c._versionNegated * 668369387);
        assertEquals(3, c.offsetA * -582288213);
        assertEquals(20, c.gridSize * 17877611);
        assertEquals(-1, c.colorSeed * 571953607);     // 65535: no parent
        assertEquals(-1, c.heightOffset * -1190337381);
        assertArrayEquals(new int[] {2}, c.typeKeys);
        assertArrayEquals(new int[] {40}, c.typeValues);
        assertEquals(15, c.dropWeight * -318773167);
        assertEquals(-1, c.iconId * 190674391);
        assertTrue(c.iconFlag);
        assertEquals("Alt", c.secondaryText);
        assertEquals(0xFFFF00, c.animationId * -616024881);
        assertEquals("Press", c.defaultAction);
        assertTrue((c.packedFlags * -67855873 & 0x400000) != 0); // button type 1

        // %1: 6 * 7 - 2 = 40; %2: varp 3 at 999999999 or more shows "*"; %3: no program, -2.
        BitPacker.secondaryBits[3] = 1000000000;
        assertEquals("Lvl 40 of * (-2)", ExperienceTable.formatMessage(c.label, c, FORMAT));
        BitPacker.secondaryBits[3] = 12;
        assertEquals("Lvl 40 of 12 (-2)", ExperienceTable.formatMessage(c.label, c, FORMAT));
        assertEquals(12, ScriptOpcodes.evaluateVarExpression(c, 1, 1848852878));
        // A program without its terminator fails as -1.
        c.faceIndices[1] = new int[] {20, 5};
        assertEquals(-1, ScriptOpcodes.evaluateVarExpression(c, 1, 1848852878));

        assertEquals("at ", ExperienceTable.formatMessage("at %dns", c, FORMAT));
        LinkedNode dns = new LinkedNode();
        dns.flags = 0x7F000001;
        client.dnsRequest = dns;
        assertEquals("at 127.0.0.1", ExperienceTable.formatMessage("at %dns", c, FORMAT));
        dns.cachedValue = "host";
        assertEquals("at host!", ExperienceTable.formatMessage("at %dns!", c, FORMAT));
        assertEquals("no args", ExperienceTable.formatMessage("no args", c, FORMAT));
    }

    /** An archive whose given group already holds the files. */
    static ArchiveStore archive(int group, byte[]... files) {
        ArchiveStore store = new ArchiveStore(false, false) {
        };
        store.cache = new Object[group + 1][];
        store.cache[group] = files.clone();
        return store;
    }

    @Test
    public void componentSpriteIsReadFromTheSpriteArchive() {
        ArchiveStore savedStore = ByteStore.store;
        boolean[] savedLoaded = ObjectDefinition3.definitionLoaded;
        ArchiveStore[] savedArchives = {ObjectDefinition3.modelArchive, ObjectDefinition3.spriteArchive, ObjectDefinition3.entityArchive};
        // A 2x1 sprite in the layout SpriteLoader.parseArchive reads: pixels, palette, header, count.
        byte[] sprite = bytes("b", 0, "b", 1, "b", 1, "b", 0xFF, "b", 0, "b", 0, "w", 2, "w", 1, "b", 1,
                "w", 0, "w", 0, "w", 2, "w", 1, "w", 1);
        try {
            // As ByteCodec calls it: interfaces, models, sprites, fonts.
            ObjectDefinition3.init(archive(0), archive(0), archive(4, sprite), archive(0));
            ObjectDefinition3.clearAllCaches();
            ObjectDefinition3 c = component(0);
            c.primaryModelId = 4 * -586852271;
            Sprite s = c.getModelWithFlags(false, 400000000);
            assertNotNull(s);
            assertEquals(2, s.width);
            assertEquals(0xFF0000, s.pixels[0]);
        } finally {
            ObjectDefinition3.clearAllCaches();
            ByteStore.store = savedStore;
            ObjectDefinition3.definitionLoaded = savedLoaded;
            ObjectDefinition3.modelArchive = savedArchives[0];
            ObjectDefinition3.spriteArchive = savedArchives[1];
            ObjectDefinition3.entityArchive = savedArchives[2];
        }
    }

    /** A new-layout component with its id set as loadGroup sets it. */
    static ObjectDefinition3 component(int id) {
        ObjectDefinition3 c = new ObjectDefinition3();
        c.hashSeed = id * 2120972347;
        c.newFormat = true;
        return c;
    }

    /** The first bytes of client.outBuffer, and the opcode a fresh cipher of the same seed gives. */
    static int opcodeByte(int opcode) {
        return opcode + new KeyedStreamCipher(new int[4]).readWord(2118633471) & 0xff;
    }

    @Test
    public void buttonOptionRunsItsOpListenerAndSendsTheButtonPacket() {
        int group = 5, textId = group << 16, buttonId = group << 16 | 1;
        ObjectDefinition3 text = component(textId), button = component(buttonId);
        button.packedFlags = (1 << 1) * 1869047295; // option 1 enabled (bit 1)
        button.paramsDenary = new Object[] {310, -2147483645};
        ObjectDefinition3.definitions = new ObjectDefinition3[group + 1][];
        ObjectDefinition3.definitions[group] = new ObjectDefinition3[] {text, button};
        // 310(component): hides the component it was given, sets the text of textId.
        script(310, 1, 0, 1, 0, 0, 1, 33, 0, 2003, 0, 0, textId, 3, "Pressed", 2112, 0, 21, 0);
        BitBuffer saved = client.outBuffer;
        client.outBuffer = new BitBuffer(64);
        client.outBuffer.cipher = new KeyedStreamCipher(new int[4]);
        try {
            // The menu row EntityRenderer queues for option 1: child -1 (the component itself).
            Grade.dispatchMenuAction(-1, buttonId, 57, 1, "Press", "Button", 0, 0, 16777215);
            assertTrue(button.primaryFlag);
            assertEquals("Pressed", text.label);
            byte[] d = client.outBuffer.data;
            assertEquals(6, client.outBuffer.offset * 842725347);
            assertEquals(opcodeByte(169), d[0] & 0xff);
            assertEquals(buttonId, (d[1] & 0xff) << 16 | (d[2] & 0xff) << 8 | d[3] & 0xff);
            assertEquals(0xff, d[4] & 0xff);
            // Without the enabled bit the listener still runs, but nothing is sent.
            button.packedFlags = 0;
            button.primaryFlag = false;
            client.outBuffer.offset = 0;
            Grade.dispatchMenuAction(-1, buttonId, 57, 1, "Press", "Button", 0, 0, 16777215);
            assertTrue(button.primaryFlag);
            assertEquals(0, client.outBuffer.offset * 842725347);
        } finally {
            client.outBuffer = saved;
        }
    }

    @Test
    public void itemDragReleasedOnAnotherSlotSwapsAndTellsTheServer() {
        int id = 6 << 16 | 2;
        ObjectDefinition3 inventory = component(id);
        inventory.vertexTable = new int[] {5, 0, 8};
        inventory.vertexHeights = new int[] {1, 0, 30};
        BitBuffer saved = client.outBuffer;
        client.outBuffer = new BitBuffer(64);
        client.outBuffer.cipher = new KeyedStreamCipher(new int[4]);
        try {
            MouseInputHandler.snapshotFlags = 0; // the button is up
            client.draggedSlot = 0 * -560794049;
            client.hoveredSlot = 2 * -2075566617;
            Entity.hoveredInventory = inventory;
            // A press that never moved far enough is no swap.
            client.dragStarted = false;
            DragSource.draggedItemContainer = inventory;
            ArrayUtil.refresh((byte) 0);
            assertNull(DragSource.draggedItemContainer);
            assertArrayEquals(new int[] {5, 0, 8}, inventory.vertexTable);
            assertEquals(0, client.outBuffer.offset * 842725347);

            client.dragStarted = true;
            DragSource.draggedItemContainer = inventory;
            ArrayUtil.refresh((byte) 0);
            assertArrayEquals(new int[] {8, 0, 5}, inventory.vertexTable);
            assertArrayEquals(new int[] {30, 0, 1}, inventory.vertexHeights);
            byte[] d = client.outBuffer.data;
            assertEquals(9, client.outBuffer.offset * 842725347);
            assertEquals(opcodeByte(231), d[0] & 0xff);
            assertArrayEquals(new byte[] {0, 6, 0, 2, 0, 0, 0, 2}, java.util.Arrays.copyOfRange(d, 1, 9));

            // Released outside the container (EntityRenderer saw no inventory): nothing moves.
            Entity.hoveredInventory = null;
            DragSource.draggedItemContainer = inventory;
            client.outBuffer.offset = 0;
            ArrayUtil.refresh((byte) 0);
            assertArrayEquals(new int[] {8, 0, 5}, inventory.vertexTable);
            assertEquals(0, client.outBuffer.offset * 842725347);
        } finally {
            client.outBuffer = saved;
            client.dragStarted = false;
            Entity.hoveredInventory = null;
            DragSource.draggedItemContainer = null;
        }
    }
}
