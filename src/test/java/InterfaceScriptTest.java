/*
 * Drives the client's interface and script code end to end through its static state. Scripts are
 * built as Definition objects in Definition.cache and run through ErrorReporter.runScript, with a
 * RenderNode whose slots name the script and its arguments. Components are decoded from hand-built
 * bytes by decode6 or decode7, registered in ObjectDefinition3.definitions, and then driven
 * through menu dispatch, server packets, per-frame passes and formatMessage. Tests that send
 * packets swap in a fresh ciphered client.outBuffer and check the bytes written. Because all of
 * this state is static, each test restores what it changes, and reset() puts back the shared
 * pieces after every test.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Test;

/** Interfaces and client scripts (ErrorReporter.runScript, ObjectDefinition3, formatMessage). */
public class InterfaceScriptTest {

    // Every guard check in runScript exits at or below -841764593.
    static final int RUN = 0;
    // The guards loadGroup passes to the two component decoders; formatMessage's own guard.
    static final int NEW_LAYOUT = 411764807, OLD_LAYOUT = 1605162260, FORMAT = 1417540160;

    /**
     * JUnit creates a new instance for each test method, so this captures the definitions table as
     * it stood before the test; reset() writes it back.
     */
    ObjectDefinition3[][] savedDefs = ObjectDefinition3.definitions;
    /**
     * Varp 3 is overwritten by the old-layout test when it evaluates formatMessage, so its prior
     * value is kept here.
     */
    int savedBits3 = BitPacker.secondaryBits[3];

    /**
     * Runs after each test, including failing ones, so one test's scripts, components or open
     * widgets cannot leak into the next.
     */
    @After
    public void reset() {
        // Drops every script that script() registered, since several tests reuse ids such as 320
        // for different programs.
        Definition.cache.clear();
        ObjectDefinition3.definitions = savedDefs;
        // Starts each test with no call frames, whatever depth the previous runScript left.
        ClientCommands.frameDepth = 0;
        // The child-creation test asserts that the new child lands here, so it is cleared for the
        // tests that follow.
        RenderLoop.loader = null;
        ClientCommands.activeWidget = null;
        BitPacker.secondaryBits[3] = savedBits3;
        // Set only by the old-layout test, which checks %dns both with and without a pending
        // request.
        client.dnsRequest = null;
    }

    /** A script as Definition.loadDefinition leaves it (counts stored with the decoder's constants), put where ScriptLoader.getScript finds it. */
    static void script(int id, int intLocals, int strLocals, int intArgs, int strArgs, Object... code) {
        // The code array alternates opcode and operand. Script 200 below has 12 elements, so it
        // becomes 6 instructions.
        Definition d = new Definition();
        d.id = id;
        d.localIntCount = intLocals * -1874757401;
        d.localStringCount = strLocals * -1582219963;
        d.intArgumentCount = intArgs * -1888427215;
        d.stringArgumentCount = strArgs * 2105861177;
        // Integer division means an odd trailing element is ignored rather than read as an opcode.
        int n = code.length / 2;
        d.opcodes = new int[n];
        d.intOperands = new int[n];
        d.stringOperands = new String[n];
        for (int i = 0; i < n; i++) {
            d.opcodes[i] = (Integer) code[2 * i];
            // Anything that is not an Integer goes to stringOperands. A null operand therefore
            // ends up as a null string; script 101 relies on this to push null.
            if (code[2 * i + 1] instanceof Integer) d.intOperands[i] = (Integer) code[2 * i + 1];
            else d.stringOperands[i] = (String) code[2 * i + 1];
        }
        // Keyed by the script id, so a later script() with the same id replaces the earlier one.
        Definition.cache.put(d, id);
    }

    /**
     * slots[0] is the script id and the rest are its arguments, so run(100, 7, "ab") calls script
     * 100 with int 7 and string "ab". The limit of 1000 operations is far more than any script
     * here needs.
     */
    static void run(Object... slots) {
        RenderNode event = new RenderNode();
        event.slots = slots;
        ErrorReporter.runScript(event, 1000, RUN);
    }

    /**
     * In 200, the pairs load locals 0 and 1, multiply (4002), push 1 and add (4000), then return
     * with opcode 21.
     */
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
        // Trace for n = 7: 200 returns 7 * 5 + 1 = 36, and 36 > 30 pushes 1. The string ops then
        // join "ab", "-" and 36 into "ab-36".
        run(100, 7, "ab");
        assertEquals(1, ClientCommands.intStack[0]);
        assertEquals("ab-36", ClientCommands.stringStack[0]);
        // After 200 returns into 100 and 100 returns, no call frame should remain.
        assertEquals(0, ClientCommands.frameDepth * -563121191);
        // With n = 5, 200 gives 26. The jump at index 6 is not taken, so -1 is pushed and the jump
        // 6, 1 skips the push of 1.
        run(100, 5, "xy");
        assertEquals(-1, ClientCommands.intStack[0]);
        assertEquals("xy-26", ClientCommands.stringStack[0]);

        // Join of three (null written as "null"), and a signed number suffix.
        script(101, 0, 0, 0, 0, 3, "a", 3, null, 3, "bc", 37, 3, 3, "x", 0, 305, 4102, 0, 21, 0);
        run(101);
        assertEquals("anullbc", ClientCommands.stringStack[0]);
        assertEquals("x+305", ClientCommands.stringStack[1]);
    }

    /**
     * The timeout ends the test if the operation limit fails to stop the loop, instead of letting
     * it hang the build.
     */
    @Test(timeout = 5000)
    public void opLimitEndsAnEndlessLoopAndReportsTheFrames() {
        // A jump's target is its own index + 1 + operand, so 6, -3 at index 2 goes back to index
        // 0. The same rule sends 10, 2 at index 6 of script 100 to index 9.
        script(401, 0, 0, 0, 0, 0, 1, 38, 0, 6, -3);   // push, pop, jump back to 0: forever
        script(402, 0, 0, 0, 0, 40, 401, 21, 0);
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        // runScript prints its failure report to System.out, so stdout is captured while the limit
        // is hit and restored in finally.
        System.setOut(new PrintStream(buf, true));
        try {
            RenderNode event = new RenderNode();
            event.slots = new Object[] {402};
            // A limit of 50 instruction fetches: one for 402's call and 49 for the loop, as the
            // comment below counts.
            ErrorReporter.runScript(event, 50, RUN);
        } finally {
            System.setOut(out);
        }
        // Fetch 1 is 402's call, fetches 2..50 are 401's indices 0..48; the 51st throws.
        // The report names the running script, then the caller, then the last opcode (index 48: 0).
        String report = buf.toString().trim();
        assertTrue(report, report.startsWith("Error: "));
        // The frames are listed innermost first, so 401 comes before its caller 402, followed by
        // the opcode at index 48 of 401.
        assertTrue(report, report.endsWith("| 401 402 0"));
    }

    /**
     * Parts come in pairs of a kind and a value. "s" is a zero-terminated string in the default
     * charset, "b" is one byte, "w" is two, and any other kind (here "i") is four, all high byte
     * first.
     */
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
            // write(int) keeps only the low 8 bits, so negatives fit: "w", -5 becomes 0xFF 0xFB,
            // and "w", 65535 becomes 0xFF 0xFF.
            for (int k = n - 1; k >= 0; k--) b.write(x >> (8 * k));
        }
        return b.toByteArray();
    }

    @Test
    public void newLayoutComponentListenersRunAndCreateAChild() {
        // The three bytes of the click mask are produced with PacketBuffer.writeMedium and spliced
        // between head and tail, because bytes() has no three-byte kind.
        PacketBuffer medium = new PacketBuffer(new byte[3]);
        medium.writeMedium(0x030201, 0); // the click mask as the encoder writes it
        // Read back as asserted below: version 0, offsets 10 and -5 (the word 0xFFFB read as
        // signed), size 100 by 50, parent word 0, primary flag 1, then 300 and 400.
        byte[] head = bytes("b", 0xFF, "b", 0, "w", 0, "w", 10, "w", -5, "w", 100, "w", 50,
                "w", 0, "b", 1, "w", 300, "w", 400);
        // Each listener block is a count byte followed by entries, each tagged 0 for an int or 1
        // for a string. A count of 0 leaves the array null. The final three blocks are int lists:
        // {11, 12}, empty, and {7}.
        byte[] tail = bytes("s", "Box", "b", 2, "s", "Open", "s", "Close", "b", 5, "b", 7, "b", 1, "s", "Spell",
                // load listener: script 300, the component-id placeholder, the op-base placeholder
                "b", 3, "b", 0, "i", 300, "b", 0, "i", -2147483645, "b", 1, "s", "event_opbase",
                "b", 1, "b", 0, "i", 301,                       // mouse over
                "b", 0, "b", 0, "b", 0, "b", 0, "b", 0, "b", 0, "b", 0,
                "b", 1, "b", 0, "i", 302,                       // op (tenth)
                "b", 0, "b", 0, "b", 0, "b", 0, "b", 0, "b", 0, "b", 0, "b", 0,
                "b", 2, "i", 11, "i", 12, "b", 0, "b", 1, "i", 7);
        // The data is head, the three mask bytes and tail, in the order decode6 reads them.
        byte[] data = new byte[head.length + 3 + tail.length];
        System.arraycopy(head, 0, data, 0, head.length);
        System.arraycopy(medium.data, 0, data, head.length, 3);
        System.arraycopy(tail, 0, data, head.length + 3, tail.length);

        // The group sits in the high 16 bits and the file in the low 16, so this is group 3, file
        // 1.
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
        // A zero count produces null, not an empty array; later passes and dispatches can tell an
        // absent listener from an empty one this way.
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
        // Script 300 loads int local 0 and string local 0, then pushes the component id, type 5
        // and index 0 and creates the child (100).
        script(300, 1, 1, 0, 0, 33, 0, 35, 0,
                33, 0, 0, 5, 0, 0, 100, 0,       // create child 0 of type 5 under the component
                21, 0);
        RenderNode event = new RenderNode();
        event.cursorLink = c;
        event.label = "Open";
        // The load listener decoded above sits in paramsPrimary. Using it as the slots runs script
        // 300 with the placeholder and "event_opbase" as its values.
        event.slots = c.paramsPrimary;
        ErrorReporter.runScript(event, 1000, RUN);
        // The placeholder -2147483645 arrived as the id of event.cursorLink, and "event_opbase" as
        // event.label, which is what the script pushed.
        assertEquals(id, ClientCommands.intStack[0]);
        assertEquals("Open", ClientCommands.stringStack[0]);
        // Index 0 gives the first created child, -1 gives the component itself, and 1 gives null
        // because only one child exists.
        ObjectDefinition3 child = ObjectDefinition3.getChildDefinition(id, 0);
        assertNotNull(child);
        assertSame(child, RenderLoop.loader);
        assertEquals(5, child._versionNegated * 668369387);
        // The child's parent is the component that created it, and its own index is 0.
        assertEquals(id, child.colorSeed * 571953607);
        assertEquals(0, child.moduleSeed * 12045729);
        assertSame(c, ObjectDefinition3.getChildDefinition(id, -1));
        assertNull(ObjectDefinition3.getChildDefinition(id, 1));
        // A second child must follow the first; a gap is refused and leaves the children as they were.
        script(303, 0, 0, 0, 0, 0, id, 0, 5, 0, 2, 100, 0, 21, 0);
        PrintStream out = System.out;
        // The refused create makes runScript print a report; it is discarded so the test output
        // stays quiet.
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
        // Read as asserted below: type 4, button type 1, size 3 by 4 by 20 by 10, two 65535 words
        // giving -1, one type key 2 with value 40, then two value programs. The first is nine
        // words long; the second is {5, 3, 0}, which reads varp 3. The tail holds drop weight 15,
        // icon -1, the flag, the label, "Alt", four colour ints and "Press".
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
        // hashSeed has to be set before decode7, because the parent and id fields are derived from
        // it as they are in loadGroup.
        c.decode7(new PacketBuffer(data), OLD_LAYOUT);
        assertFalse(c.newFormat);
        assertEquals(4, c._versionNegated * 668369387);
        assertEquals(3, c.offsetA * -582288213);
        assertEquals(20, c.gridSize * 17877611);
        // The word 65535 is read as "no parent" (-1), not as file 65535.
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
        // Button type 1 in the second byte becomes bit 0x400000 of packedFlags.
        assertTrue((c.packedFlags * -67855873 & 0x400000) != 0); // button type 1

        // %1: 6 * 7 - 2 = 40; %2: varp 3 at 999999999 or more shows "*"; %3: no program, -2.
        BitPacker.secondaryBits[3] = 1000000000;
        assertEquals("Lvl 40 of * (-2)", ExperienceTable.formatMessage(c.label, c, FORMAT));
        BitPacker.secondaryBits[3] = 12;
        assertEquals("Lvl 40 of 12 (-2)", ExperienceTable.formatMessage(c.label, c, FORMAT));
        // Program 1 is {5, 3, 0}, so it returns varp 3's current value of 12.
        assertEquals(12, ScriptOpcodes.evaluateVarExpression(c, 1, 1848852878));
        // A program without its terminator fails as -1.
        c.faceIndices[1] = new int[] {20, 5};
        assertEquals(-1, ScriptOpcodes.evaluateVarExpression(c, 1, 1848852878));

        // With no DNS request, %dns is replaced by nothing.
        assertEquals("at ", ExperienceTable.formatMessage("at %dns", c, FORMAT));
        LinkedNode dns = new LinkedNode();
        // The address is formatted as a dotted quad, one byte each: 0x7F, 0x00, 0x00, 0x01 gives
        // 127.0.0.1.
        dns.flags = 0x7F000001;
        client.dnsRequest = dns;
        assertEquals("at 127.0.0.1", ExperienceTable.formatMessage("at %dns", c, FORMAT));
        dns.cachedValue = "host";
        // Once the request holds a resolved name it takes the address's place, and the text after
        // %dns is kept.
        assertEquals("at host!", ExperienceTable.formatMessage("at %dns!", c, FORMAT));
        assertEquals("no args", ExperienceTable.formatMessage("no args", c, FORMAT));
    }

    /** An archive whose given group already holds the files. */
    static ArchiveStore archive(int group, byte[]... files) {
        // The cache array is sized group + 1, so only the given group's row is filled and every
        // lower group is null.
        ArchiveStore store = new ArchiveStore(false, false) {
        };
        store.cache = new Object[group + 1][];
        // The files array is cloned so the row does not share the varargs array with the caller.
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
            // Clears any sprite a previous test may have cached, so the lookup below reads from
            // the archive just installed.
            ObjectDefinition3.clearAllCaches();
            ObjectDefinition3 c = component(0);
            // Sprite id 4 matches the group archive(4, sprite) filled in the sprite archive.
            c.primaryModelId = 4 * -586852271;
            // getModelWithFlags returns the component's Sprite; the asserts check its width and
            // first pixel.
            Sprite s = c.getModelWithFlags(false, 400000000);
            assertNotNull(s);
            assertEquals(2, s.width);
            assertEquals(0xFF0000, s.pixels[0]);
        } finally {
            // Clears again so the sprite read from this test's archive does not outlive the
            // restored archives.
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
        // Only newFormat and the id are set. Everything else keeps its default, so tests set just
        // the fields they need.
        ObjectDefinition3 c = new ObjectDefinition3();
        c.hashSeed = id * 2120972347;
        c.newFormat = true;
        return c;
    }

    /** The first bytes of client.outBuffer, and the opcode a fresh cipher of the same seed gives. */
    static int opcodeByte(int opcode) {
        // The cipher adds a word to each opcode it writes. A fresh cipher built from the same seed
        // array returns that same first word, so adding it and masking to 8 bits predicts byte 0
        // of client.outBuffer.
        return opcode + new KeyedStreamCipher(new int[4]).readWord(2118633471) & 0xff;
    }

    @Test
    public void buttonOptionRunsItsOpListenerAndSendsTheButtonPacket() {
        // Text is file 0 and the button file 1 of group 5, so both are reached through
        // definitions[5].
        int group = 5, textId = group << 16, buttonId = group << 16 | 1;
        ObjectDefinition3 text = component(textId), button = component(buttonId);
        // Enabled options are read from packedFlags bits, and bit 1 enables option 1. The value is
        // stored multiplied, like every packedFlags write in this file.
        button.packedFlags = (1 << 1) * 1869047295; // option 1 enabled (bit 1)
        // The op listener for option 1: script 310 with the component-id placeholder as its
        // argument.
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
            // Six bytes are written: the ciphered opcode, the three id bytes checked below, 0xFF,
            // and one more byte.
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

    /** An older-layout rectangle of the given action type whose one condition is varp equal to value (program {5, varp, 0}). */
    static ObjectDefinition3 varpButton(int id, int action, int value, int varp) {
        // The rectangle's one condition compares varp against value. Its two colours differ, so
        // the condition's state changes how it is drawn.
        ObjectDefinition3 c = new ObjectDefinition3();
        c.hashSeed = id * 2120972347;
        c.decode7(new PacketBuffer(bytes("b", 3, "b", action, "w", 0, "w", 20, "w", 90, "w", 130, "w", 26, "b", 0,
                "w", 65535, "w", 65535, "b", 1, "b", 1, "w", value, "b", 1, "w", 3, "w", 5, "w", varp, "w", 0,
                "b", 1, "i", 0x802020, "i", 0x208020, "i", 0, "i", 0, "s", "")), OLD_LAYOUT);
        return c;
    }

    @Test
    public void toggleAndSelectButtonsSetTheirVarpAndTheirConditionFollows() {
        // Both buttons share varp 1998, so each one's press changes what the other's condition
        // sees.
        int group = 7, toggleId = group << 16, selectId = group << 16 | 1, varp = 1998;
        ObjectDefinition3 toggle = varpButton(toggleId, 4, 1, varp), select = varpButton(selectId, 5, 2, varp);
        ObjectDefinition3.definitions = new ObjectDefinition3[group + 1][];
        ObjectDefinition3.definitions[group] = new ObjectDefinition3[] {toggle, select};
        // Registered at key 1998 so the varp change after a press finds a setting definition; with
        // type 0 nothing beyond the value changes.
        SpriteDefinition setting = new SpriteDefinition(); // a setting of type 0: no effect beyond the value
        SpriteDefinition.cache.put(setting, varp);
        BitBuffer saved = client.outBuffer;
        client.outBuffer = new BitBuffer(64);
        client.outBuffer.cipher = new KeyedStreamCipher(new int[4]);
        try {
            BitPacker.secondaryBits[varp] = 0;
            // The varp is 0 and the toggle's condition wants 1, so it starts false.
            assertFalse(ClientUtil.checkRequirements(toggle, 0));
            // The menu rows EntityRenderer queues for action types 4 and 5: opcodes 28 and 29 on the component.
            Grade.dispatchMenuAction(0, toggleId, 28, 0, "Toggle", "", 0, 0, 16777215);
            assertEquals(1, BitPacker.secondaryBits[varp]);
            assertTrue(ClientUtil.checkRequirements(toggle, 0));
            byte[] d = client.outBuffer.data;
            // Four bytes: the ciphered opcode followed by the component id's three bytes, high
            // first.
            assertEquals(4, client.outBuffer.offset * 842725347);
            assertEquals(opcodeByte(48), d[0] & 0xff);
            assertEquals(toggleId, (d[1] & 0xff) << 16 | (d[2] & 0xff) << 8 | d[3] & 0xff);
            // Select writes its condition's value: the toggle's condition no longer holds.
            Grade.dispatchMenuAction(0, selectId, 29, 0, "Select", "", 0, 0, 16777215);
            assertEquals(2, BitPacker.secondaryBits[varp]);
            assertTrue(ClientUtil.checkRequirements(select, 0));
            assertFalse(ClientUtil.checkRequirements(toggle, 0));
            // Toggle is 1 minus the value: from 2 it gives -1, neither button's condition.
            Grade.dispatchMenuAction(0, toggleId, 28, 0, "Toggle", "", 0, 0, 16777215);
            assertEquals(-1, BitPacker.secondaryBits[varp]);
            assertFalse(ClientUtil.checkRequirements(toggle, 0));
            assertFalse(ClientUtil.checkRequirements(select, 0));
        } finally {
            client.outBuffer = saved;
            // The setting definition and the varp value are removed so later tests that use varp
            // 1998 start from 0.
            SpriteDefinition.cache.remove(varp);
            BitPacker.secondaryBits[varp] = 0;
        }
    }

    @Test
    public void closeButtonClosesTheModalInterfacesAndLeavesTheOthers() {
        // Both areas sit in root group 8, so close and open look them up under definitions[8].
        int root = 8, modalArea = root << 16, tabArea = root << 16 | 1;
        boolean[] savedLoaded = ObjectDefinition3.definitionLoaded;
        LongNodeCache savedOpen = client.openInterfaces;
        int savedRoot = client.rootInterfaceId;
        BitBuffer saved = client.outBuffer;
        ObjectDefinition3.definitions = new ObjectDefinition3[12][];
        ObjectDefinition3.definitions[root] = new ObjectDefinition3[] {component(modalArea), component(tabArea)};
        // Groups 10 and 11 have no components. Opening them finds nothing to lay out, and closing
        // group 10 only has to clear its flag.
        ObjectDefinition3.definitions[10] = ObjectDefinition3.definitions[11] = new ObjectDefinition3[0];
        ObjectDefinition3.definitionLoaded = new boolean[12];
        // Groups 8, 10 and 11 are marked loaded. The assertion below then shows that closing
        // clears the flag for group 10 only.
        ObjectDefinition3.definitionLoaded[root] = ObjectDefinition3.definitionLoaded[10] = ObjectDefinition3.definitionLoaded[11] = true;
        // A fresh table of open interfaces keyed by area id; this test's opens go only here and
        // the original table is restored.
        client.openInterfaces = new LongNodeCache(8);
        client.rootInterfaceId = -1 * -332366535;
        client.outBuffer = new BitBuffer(64);
        client.outBuffer.cipher = new KeyedStreamCipher(new int[4]);
        try {
            // Group 10 opened as a modal interface (type 0, packet 122), group 11 as a tab (type 1, packet 120).
            SceneHelper.open(modalArea, 10, 0);
            SceneHelper.open(tabArea, 11, 1);
            // The close button's menu row (action type 3): opcode 26.
            Grade.dispatchMenuAction(0, modalArea, 26, 0, "Close", "", 0, 0, 16777215);
            assertNull(client.openInterfaces.get(modalArea));
            assertFalse(ObjectDefinition3.definitionLoaded[10]);
            assertEquals(11, ((SceneHelper) client.openInterfaces.get(tabArea)).index * -1145575163);
            assertEquals(1, client.outBuffer.offset * 842725347);
            assertEquals(opcodeByte(51), client.outBuffer.data[0] & 0xff);
        } finally {
            ObjectDefinition3.definitionLoaded = savedLoaded;
            client.openInterfaces = savedOpen;
            client.rootInterfaceId = savedRoot;
            client.outBuffer = saved;
        }
    }

    @Test
    public void commandOpcodeRunsTheHandlerAtTheStaffLevelTheLoginStored() {
        // 320(): "fpson" to the command handler (5020), then the staff level (3316).
        script(320, 0, 0, 0, 0, 3, "fpson", 5020, 0, 3316, 0, 21, 0);
        BitBuffer saved = client.outBuffer;
        client.outBuffer = new BitBuffer(64);
        client.outBuffer.cipher = new KeyedStreamCipher(new int[4]);
        int savedLevel = client.accountLevel;
        try {
            client.showFps = false;
            // Level 2 is stored in the multiplied form that 3316 reads back, which is why
            // intStack[0] becomes 2.
            client.accountLevel = 2 * 1193526381; // as the login answer stores it
            run(320);
            assertTrue(client.showFps);
            assertEquals(2, ClientCommands.intStack[0]);
            byte[] d = client.outBuffer.data;
            assertEquals(opcodeByte(89), d[0] & 0xff);
            // The body's first byte is 6, which equals the five letters plus the terminator,
            // followed by "fpson" and a zero byte.
            assertEquals("\6fpson\0", new String(d, 1, 7, java.nio.charset.StandardCharsets.ISO_8859_1));
        } finally {
            client.outBuffer = saved;
            client.accountLevel = savedLevel;
            client.showFps = false;
        }
    }

    @Test
    public void itemDragReleasedOnAnotherSlotSwapsAndTellsTheServer() {
        int id = 6 << 16 | 2;
        ObjectDefinition3 inventory = component(id);
        // vertexTable holds each slot's item and vertexHeights its amount, as the container packet
        // test fills them. Slots 0 and 2 hold 5 and 8.
        inventory.vertexTable = new int[] {5, 0, 8};
        inventory.vertexHeights = new int[] {1, 0, 30};
        BitBuffer saved = client.outBuffer;
        client.outBuffer = new BitBuffer(64);
        client.outBuffer.cipher = new KeyedStreamCipher(new int[4]);
        try {
            // With the button up, refresh treats the drag as released.
            MouseInputHandler.snapshotFlags = 0; // the button is up
            // The drag began on slot 0 and the pointer is over slot 2, so a completed drag swaps
            // slots 0 and 2.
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
            // Both arrays swap slots 0 and 2, so the amount stays with its item.
            assertArrayEquals(new int[] {8, 0, 5}, inventory.vertexTable);
            assertArrayEquals(new int[] {30, 0, 1}, inventory.vertexHeights);
            byte[] d = client.outBuffer.data;
            assertEquals(9, client.outBuffer.offset * 842725347);
            assertEquals(opcodeByte(231), d[0] & 0xff);
            // The body reads as the component id 0x00060002 in four bytes, then the two slots, 0
            // and 2, as two-byte values, for 9 bytes with the opcode.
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

    /** Puts a server packet's body where handlePacket reads it and hands it over. */
    static void serverPacket(int opcode, byte[] body) {
        // The body is copied to the start of inBuffer and the offset reset, so handlePacket reads
        // it as if it had just arrived with this length.
        System.arraycopy(body, 0, client.inBuffer.data, 0, body.length);
        client.inBuffer.offset = 0;
        client.handlePacket(opcode, body.length);
    }

    /** An older-layout inventory (type 2) of the given slots, as decode7 sizes it. */
    static ObjectDefinition3 inventory(int id, int slots) {
        ObjectDefinition3 c = new ObjectDefinition3();
        c.hashSeed = id * 2120972347;
        // Type 2 is stored in multiplied form, and the slot arrays start zeroed, like the ones
        // decode7 allocates.
        c._versionNegated = 2 * 54828739;
        c.vertexTable = new int[slots];
        c.vertexHeights = new int[slots];
        return c;
    }

    @Test
    public void oldLayoutInventoryKeepsItsOptionStringsAndItsFirstOptionSendsItemComponentAndSlot() {
        int group = 8, id = group << 16;
        // Type 2, 4 by 1 slots, no flag bytes set, 20 empty slot sprites, options 1 and 5 named.
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        // Both flag bytes are 0 and the grid is 4 by 1 slots, which is why vertexTable.length is
        // 4.
        byte[] head = bytes("b", 2, "b", 0, "w", 0, "w", 8, "w", 62, "w", 4, "w", 1, "b", 0, "w", 65535, "w", 65535, "b", 0, "b", 0,
                "i", 0, "b", 8, "b", 8);
        b.write(head, 0, head.length);
        // Twenty zero bytes stand for the twenty empty slot sprites that decode7 reads before the
        // option names.
        b.write(new byte[20], 0, 20);
        // Five option names follow. Empty ones are stored as null, and the last three bytes end
        // the record.
        byte[] tail = bytes("s", "Withdraw-1", "s", "", "s", "", "s", "", "s", "Withdraw-All", "b", 0, "b", 0, "w", 0);
        b.write(tail, 0, tail.length);
        ObjectDefinition3 c = new ObjectDefinition3();
        c.hashSeed = id * 2120972347;
        c.decode7(new PacketBuffer(b.toByteArray()), OLD_LAYOUT);
        assertArrayEquals(new String[] {"Withdraw-1", null, null, null, "Withdraw-All"}, c.optionNames);
        // The named options 1 and 5 set bits 23 and 27 of packedFlags; unnamed ones set nothing.
        assertEquals(1 << 23 | 1 << 27, c.packedFlags * -67855873);
        assertEquals(4, c.vertexTable.length);
        ObjectDefinition3.definitions = new ObjectDefinition3[group + 1][];
        ObjectDefinition3.definitions[group] = new ObjectDefinition3[] {c};
        BitBuffer saved = client.outBuffer;
        client.outBuffer = new BitBuffer(64);
        client.outBuffer.cipher = new KeyedStreamCipher(new int[4]);
        try {
            // The menu row EntityRenderer queues for option 1 on item 2 in slot 3: opcode 39.
            Grade.dispatchMenuAction(3, id, 39, 2, "Withdraw-1", "Cake", 0, 0, 16777215);
            byte[] d = client.outBuffer.data;
            assertEquals(7, client.outBuffer.offset * 842725347);
            assertEquals(opcodeByte(58), d[0] & 0xff);
            // Item 2, the component id of group 8, file 0, and slot 3 all appear in these six
            // bytes after the opcode.
            assertArrayEquals(new byte[] {0, 2, 8, 0, 0, 3}, java.util.Arrays.copyOfRange(d, 1, 7));
        } finally {
            client.outBuffer = saved;
        }
    }

    @Test
    public void menuOpenedNearTheBottomEndsOnTheFrameEdge() {
        // Two rows opened at y 487, as on the rune box: the menu, 22 + 15 per row high, is moved
        // up so that its last row is the frame's last (502).
        ClipRaster savedFont = ScriptState.cachedScene;
        int savedCount = client.menuOptionCount;
        String[] savedRows = {client.menuActions[0], client.menuTargets[0], client.menuActions[1], client.menuTargets[1]};
        // Rows are measured with ScriptState.cachedScene, so a font is installed for the layout;
        // the previous one is restored in finally.
        ScriptState.cachedScene = new ClipRaster(new byte[257]);
        client.menuActions[0] = "Cast Bind ->";
        client.menuTargets[0] = "Rune box";
        client.menuActions[1] = "Cancel";
        client.menuTargets[1] = "";
        client.menuOptionCount = 2 * 438262443;
        try {
            // Trace: two rows give 22 + 2 * 15 = 52. Opened at y 487 the menu would end at 539,
            // past 503, so the top moves to 503 - 52 = 451.
            ConfigDecoder.layoutTooltip(700, 487, 1520826419);
            assertEquals(52, ObjectState.menuHeight * 57876773);
            assertEquals(503 - 52, CacheRegistry.pendingCount * 1441691125);
        } finally {
            ScriptState.cachedScene = savedFont;
            client.menuOptionCount = savedCount;
            // layoutTooltip opens the menu, so it is closed here along with the restored rows.
            client.menuOpen = false;
            client.menuActions[0] = savedRows[0];
            client.menuTargets[0] = savedRows[1];
            client.menuActions[1] = savedRows[2];
            client.menuTargets[1] = savedRows[3];
        }
    }

    @Test
    public void containerPacketFillsTheInventorySlotsAndEmptiesTheRest() {
        int group = 7, id = group << 16 | 1;
        ObjectDefinition3 text = component(group << 16), items = inventory(id, 4);
        // Every slot is preset to 9 so the test can see which slots the packet writes and which it
        // clears.
        java.util.Arrays.fill(items.vertexTable, 9);
        java.util.Arrays.fill(items.vertexHeights, 9);
        ObjectDefinition3.definitions = new ObjectDefinition3[group + 1][];
        ObjectDefinition3.definitions[group] = new ObjectDefinition3[] {text, items};
        // Two slots: item 5 (id + 1 = 6) once; item 2 a hundred thousand times (255, then an int).
        serverPacket(121, bytes("i", id, "w", 2, "w", 6, "b", 1, "w", 3, "b", 255, "i", 100000));
        // Slots 2 and 3, not named by the packet, are cleared to 0 in both arrays.
        assertArrayEquals(new int[] {6, 3, 0, 0}, items.vertexTable);
        assertArrayEquals(new int[] {1, 100000, 0, 0}, items.vertexHeights);
        // A component without slots is left alone.
        serverPacket(121, bytes("i", group << 16, "w", 1, "w", 6, "b", 1));
        assertNull(text.vertexTable);
    }

    @Test
    public void scrollbarArrowsAndTrackMoveTheLayerAndDrawingKeepsItInRange() {
        ObjectDefinition3 layer = new ObjectDefinition3();
        layer.hashSeed = (8 << 16) * 2120972347;
        // Stored no-parent value, so the layer's position does not depend on another component.
        layer.colorSeed = 1835065353;              // no parent
        layer.gridSize = 160 * -1375825341;
        layer.gridDim = 80 * -1472817415;
        // The visible height is 80 against 160 of content, so the scroll position ranges over 0 to
        // 80.
        layer.loadCount = 160 * 472989873;         // content twice as tall
        int savedHeld = MouseInput.heldButton;
        BufferSlot[] savedArrows = ScrollbarRefs.scrollbarSprites;
        try {
            // The button counts as held on every call, so each call below is a fresh click or drag
            // at the given point.
            MouseInput.heldButton = 1 * -1966467673;
            // The bar stands right of the layer (x 160), 80 high: arrows at y 0..15 and 64..79.
            ErrorReporter.adjustScrollPosition(layer, 160, 0, 80, 160, 165, 70, 0);
            ErrorReporter.adjustScrollPosition(layer, 160, 0, 80, 160, 165, 70, 0);
            assertEquals(8, layer.dataHash * -404148817);
            // y 5 is on the upper arrow and moves back by 4, from 8 to 4.
            ErrorReporter.adjustScrollPosition(layer, 160, 0, 80, 160, 165, 5, 0);
            assertEquals(4, layer.dataHash * -404148817);
            // The thumb (48 * 80 / 160 = 24 high) centred on y 40: 12 of 24 free pixels, half of 80.
            ErrorReporter.adjustScrollPosition(layer, 160, 0, 80, 160, 165, 40, 0);
            assertEquals(40, layer.dataHash * -404148817);
            // A click on the track starts a thumb drag, which is recorded in scrollbarDragging.
            assertTrue(client.scrollbarDragging);
            // Past the end: drawing puts it back to the last position (160 - 80), and to 0 below.
            ScrollbarRefs.scrollbarSprites = new BufferSlot[] {new BufferSlot(), new BufferSlot()};
            DrawUtil.setTarget(new int[200 * 100], 200, 100);
            layer.dataHash = 500 * -2076423857;
            // A position of 500 is past the end, and drawing clamps it to 160 - 80 = 80.
            SceneRenderer2.drawEntities(new ObjectDefinition3[] {layer}, -1, 0, 0, 200, 100, 0, 0, -1, 0);
            assertEquals(80, layer.dataHash * -404148817);
            // A negative position is clamped to 0.
            layer.dataHash = -30 * -2076423857;
            SceneRenderer2.drawEntities(new ObjectDefinition3[] {layer}, -1, 0, 0, 200, 100, 0, 0, -1, 0);
            assertEquals(0, layer.dataHash * -404148817);
        } finally {
            MouseInput.heldButton = savedHeld;
            ScrollbarRefs.scrollbarSprites = savedArrows;
            client.scrollbarDragging = false;
            // Drawing counts components, so the count is reset for the next test.
            client.componentCount = 0;
        }
    }

    /** A new-layout text component at (x, y), 100 by 20, with no parent. */
    static ObjectDefinition3 listening(int id, int x, int y) {
        ObjectDefinition3 c = component(id);
        // No parent, so offsetA and offsetB are absolute screen positions.
        c.colorSeed = 1835065353;
        c._versionNegated = 4 * 54828739;
        c.offsetA = x * 898178563;
        c.offsetB = y * 1090086729;
        c.gridSize = 100 * -1375825341;
        c.gridDim = 20 * -1472817415;
        // paramsLoaded is set so that processing passes treat the listener arrays assigned by each
        // test as ready.
        c.paramsLoaded = true;
        return c;
    }

    static java.util.List<RenderNode> drain(NodeList2 list) {
        java.util.List<RenderNode> events = new java.util.ArrayList<>();
        // Pops until the list is empty and returns the events in queue order; the list is empty
        // afterwards.
        for (RenderNode e = (RenderNode) list.popFront(); e != null; e = (RenderNode) list.popFront()) {
            events.add(e);
        }
        return events;
    }

    @Test
    public void varpPacketFiresTheListenersThatWatchItAndHoverFiresOverAndLeave() {
        int group = 9;
        // watcher is at (0, 0), other at (0, 30) and box at (200, 200), each 100 by 20, so only
        // box can be under the pointer.
        ObjectDefinition3 watcher = listening(group << 16, 0, 0), other = listening(group << 16 | 1, 0, 30),
                box = listening(group << 16 | 2, 200, 200);
        // Both run script 320 with their own id through the placeholder. watcher watches varp 400
        // and other watches varp 401.
        watcher.paramsSenary = new Object[] {320, -2147483645};
        watcher.extraIntsA = new int[] {400};
        other.paramsSenary = new Object[] {320, -2147483645};
        other.extraIntsA = new int[] {401};
        box.paramsSecondary = new Object[] {321};
        box.paramsTertiary = new Object[] {322};
        ObjectDefinition3[] components = {watcher, other, box};
        ObjectDefinition3.definitions = new ObjectDefinition3[group + 1][];
        ObjectDefinition3.definitions[group] = components;
        // 320(component): its text becomes the value of varp 400.
        script(320, 1, 0, 1, 0, 33, 0, 1, 400, 4106, 0, 2112, 0, 21, 0);
        script(321, 0, 0, 0, 0, 0, group << 16 | 2, 3, "over", 2112, 0, 21, 0);
        int savedX = MouseInput.mouseX, savedY = MouseInput.mouseY, saved400 = BitPacker.secondaryBits[400];
        try {
            // Clears events left by earlier tests, so the counts below see only this test's
            // events.
            drain(client.scriptEvents);
            drain(client.releaseEvents);
            // (210, 205) lies inside box (200 to 300, 200 to 220) and outside the other two
            // components.
            MouseInput.mouseX = 210 * -334029935;
            MouseInput.mouseY = 205 * -1441103219;
            SpriteDefinition.cache.put(new SpriteDefinition(), 400); // a setting of type 0: no client effect
            // The changes before this packet are already seen.
            watcher.lastVarChange = other.lastVarChange = -2090474941 * client.varChangeCount;
            // Packet 36 sets varp 400 to 7. It changes only 400, so other, which watches 401, is
            // not queued.
            serverPacket(36, bytes("w", 400, "b", 7));
            EntityRenderer.processEntities(components, -1, 0, 0, 765, 503, 0, 0, 486525441);
            java.util.List<RenderNode> events = drain(client.scriptEvents);
            // watcher's varp listener and box's mouse-over listener, queued in component order.
            assertEquals(2, events.size());
            assertSame(watcher, events.get(0).cursorLink);
            assertSame(box.paramsSecondary, events.get(1).slots);
            for (RenderNode event : events) {
                ErrorReporter.runScript(event, 1000, RUN);
            }
            assertEquals("7", watcher.label);
            assertEquals("over", box.label);
            // Nothing new next pass; the pointer leaving queues the leave listener.
            MouseInput.mouseX = 10 * -334029935;
            EntityRenderer.processEntities(components, -1, 0, 0, 765, 503, 0, 0, 486525441);
            assertTrue(drain(client.scriptEvents).isEmpty());
            events = drain(client.releaseEvents);
            assertEquals(1, events.size());
            assertSame(box.paramsTertiary, events.get(0).slots);
        } finally {
            MouseInput.mouseX = savedX;
            MouseInput.mouseY = savedY;
            BitPacker.secondaryBits[400] = saved400;
            SpriteDefinition.cache.remove(400);
            drain(client.scriptEvents);
            drain(client.releaseEvents);
            drain(client.timerEvents);
        }
    }

    @Test
    public void chatAndFriendTransmitListenersRunOnceForWhatCameInSinceTheirLastPass() {
        int group = 9;
        ObjectDefinition3 chat = listening(group << 16, 0, 0), friends = listening(group << 16 | 1, 0, 30);
        chat.spareParamsA = new Object[] {330};
        friends.spareParamsC = new Object[] {331};
        ObjectDefinition3[] components = {chat, friends};
        ObjectDefinition3.definitions = new ObjectDefinition3[group + 1][];
        ObjectDefinition3.definitions[group] = components;
        int savedCycle = client.cycle, savedFriends = client.friendCount;
        try {
            drain(client.scriptEvents);
            // The first pass queues both transmit listeners, and a second pass with nothing new
            // queues none.
            assertEquals(2, transmitPass(components).size());
            assertTrue(transmitPass(components).isEmpty());
            // A chat message (packet 4) fires only the chat listener; the friend listener has
            // nothing new.
            serverPacket(4, bytes("s", "hello"));
            java.util.List<RenderNode> events = transmitPass(components);
            assertEquals(1, events.size());
            assertSame(chat.spareParamsA, events.get(0).slots);
            // Packet 150 with an empty body fires only the friends listener.
            serverPacket(150, new byte[0]);
            events = transmitPass(components);
            assertEquals(1, events.size());
            assertSame(friends.spareParamsC, events.get(0).slots);
            assertTrue(transmitPass(components).isEmpty());
        } finally {
            client.cycle = savedCycle;
            client.friendCount = savedFriends;
            // Clears the chat and friend state that the packets added.
            ClientStateManager.clearCaches();
            drain(client.scriptEvents);
        }
    }

    /** A game tick's cycle step (client.gameTick) and its pass over the components; the events it queued. */
    static java.util.List<RenderNode> transmitPass(ObjectDefinition3[] components) {
        // Advances the cycle by one tick, in the stored multiplied form, so the pass sees that
        // time has moved on.
        client.cycle += -630872273;
        EntityRenderer.processEntities(components, -1, 0, 0, 765, 503, 0, 0, 486525441);
        return drain(client.scriptEvents);
    }

    public void skillPacketReachesScriptsConditionsAndTheStatListenersThatWatchIt() {
        int group = 10;
        ObjectDefinition3 watcher = listening(group << 16, 0, 0), other = listening(group << 16 | 1, 0, 30);
        // Both share listener 330. watcher watches skill 3 and other skill 4, so only a skill 3
        // packet can queue just watcher.
        watcher.paramsOctonary = other.paramsOctonary = new Object[] {330};
        watcher.extraIntsC = new int[] {3};
        other.extraIntsC = new int[] {4};
        ObjectDefinition3[] components = {watcher, other};
        ObjectDefinition3.definitions = new ObjectDefinition3[group + 1][];
        ObjectDefinition3.definitions[group] = components;
        // 330: the watcher's text becomes skill 3's current level, base level and experience.
        script(330, 0, 0, 0, 0, 0, group << 16, 0, 3, 3305, 0, 4106, 0, 3, "/", 0, 3, 3306, 0, 4106, 0, 3, "/",
                0, 3, 3307, 0, 4106, 0, 37, 5, 2112, 0, 21, 0);
        try {
            drain(client.scriptEvents);
            // Marks all earlier stat changes as seen, so only the packet below counts.
            watcher.lastStatChange = other.lastStatChange = client.statChangeCount * 335225667;
            // Skill 3 at level 5 of 7 with 1234 experience.
            serverPacket(160, bytes("b", 3, "b", 5, "b", 7, "i", 1234));
            EntityRenderer.processEntities(components, -1, 0, 0, 765, 503, 0, 0, 486525441);
            java.util.List<RenderNode> events = drain(client.scriptEvents);
            assertEquals(1, events.size());
            ErrorReporter.runScript(events.get(0), 1000, RUN);
            assertEquals("5/7/1234", watcher.label);
            // Condition opcodes 1 to 3 read the same: current level, base level, experience.
            watcher.faceIndices = new int[][] {{1, 3, 0}, {2, 3, 0}, {3, 3, 0}};
            assertEquals("5 7 1234", ExperienceTable.formatMessage("%1 %2 %3", watcher, FORMAT));
        } finally {
            // Zeroes skill 3 again so later tests see no stored levels.
            client.skillLevels[3] = client.skillBaseLevels[3] = client.skillExperience[3] = 0;
            drain(client.scriptEvents);
            drain(client.timerEvents);
        }
    }

    @Test
    public void itemIconLooksAtTheModelFromItsZoomAndPitch() {
        // A flat triangle lying in the x-z plane, seen from straight above (pitch 512, a quarter
        // turn) at zoom 400: its middle must come out in the middle of the 36x32 icon.
        Model model = new Model();
        // One face joins vertices 0, 1 and 2. All y values are 0, so the triangle is flat and
        // spread across x and z.
        model.vertexCount = 3;
        model.verticesX = new int[] {-20, 0, 20};
        model.verticesY = new int[] {0, 0, 0};
        model.verticesZ = new int[] {-20, 20, -20};
        model.faceCount = 1;
        model.indices1 = new int[] {0};
        model.indices2 = new int[] {1};
        model.indices3 = new int[] {2};
        model.faceColors1 = new int[] {127};
        model.faceColors2 = new int[] {127};
        model.faceColors3 = new int[] {-1};
        int item = 4000;
        ItemDefinition definition = new ItemDefinition();
        definition.id = item * 789098307;
        definition.zoom = 400 * -905975945;
        definition.pitch = 512 * -8349213;
        // The definition and the model are both keyed by item 4000, so buildSprite finds them
        // without loading from an archive; finally removes both.
        ItemDefinition.cache.put(definition, item);
        ItemDefinition.modelCache.put(model, item);
        ConfigStore.setRate(0.8);
        try {
            Sprite icon = ItemSprites.buildSprite(item, 1, 0, 0, 2, true, 0);
            assertNotNull(icon);
            // Index 16 + 16 * 36 = 592 is the pixel at (16, 16) in the 36-wide icon, near its
            // middle, which the triangle must cover. The corner pixel stays 0.
            assertNotEquals(0, icon.pixels[16 + 16 * 36]);
            assertEquals(0, icon.pixels[0]);
        } finally {
            ItemDefinition.cache.remove(item);
            ItemDefinition.modelCache.remove(item);
        }
    }

    @Test
    public void spellComponentsSelectWithTheirVerbNameAndTargetBits() {
        // An older-layout text of action type 2: the verb, the name and the target bits (ground
        // item, NPC, loc, player, item) after the text block.
        byte[] legacy = bytes("b", 4, "b", 2, "w", 0, "w", 3, "w", 4, "w", 20, "w", 10, "b", 0, "w", 65535, "w", 65535, "b", 0, "b", 0,
                "b", 1, "b", 1, "b", 0, "w", 1, "b", 1, "s", "Strike", "s", "", "i", 0xFFFF00, "i", 0, "i", 0xFFFFFF, "i", 0,
                "s", "Cast", "s", "Strike", "w", 0x1F);
        // A newer-layout container whose click mask targets all six kinds; name "Bind", target verb "Cast".
        PacketBuffer medium = new PacketBuffer(new byte[3]);
        // 63 shifted left by 11 sets six mask bits. Selecting the component stores them shifted
        // down again, which gives 63.
        medium.writeMedium(63 << 11, 0);
        byte[] head = bytes("b", 0xFF, "b", 0, "w", 0, "w", 0, "w", 0, "w", 100, "w", 20, "w", 65535, "b", 0, "w", 0, "w", 0);
        byte[] tail = bytes("s", "Bind", "b", 0, "b", 0, "b", 0, "b", 0, "s", "Cast");
        // Twenty-one zero bytes follow the tail; decode6 reads them as zero counts for the
        // remaining blocks.
        byte[] data = new byte[head.length + 3 + tail.length + 21];
        System.arraycopy(head, 0, data, 0, head.length);
        System.arraycopy(medium.data, 0, data, head.length, 3);
        System.arraycopy(tail, 0, data, head.length + 3, tail.length);
        ObjectDefinition3 old = new ObjectDefinition3(), bind = new ObjectDefinition3();
        old.hashSeed = (3 << 16) * 2120972347;
        bind.hashSeed = ((3 << 16) + 1) * 2120972347;
        old.decode7(new PacketBuffer(legacy), OLD_LAYOUT);
        bind.decode6(new PacketBuffer(data), NEW_LAYOUT);
        ObjectDefinition3.definitions = new ObjectDefinition3[4][];
        ObjectDefinition3.definitions[3] = new ObjectDefinition3[] {old, bind};
        // The newer spell's menu entry takes its verb from the target verb.
        assertEquals("Cast", MiscUtils.getDisplayText(bind, (byte) -1));
        try {
            // Opcode 25 selects the older spell at group 3, file 0. Its target bits 0x1F become
            // selectedExtraA.
            Grade.dispatchMenuAction(-1, 3 << 16, 25, 0, "", "", 0, 0, 16777215);
            assertTrue(client.targetSelected);
            assertEquals(0x1F, SelectionData.selectedExtraA * -1899103585);
            assertEquals("Cast", client.targetName);
            // The name is wrapped in a green tag (65280) and then the white tag (16777215) that
            // ends the menu row text.
            assertEquals(ColourTags.colorTag(65280) + "Strike" + ColourTags.colorTag(16777215), client.targetDisplay);
            // A click that runs no cast (Cancel, as on the ground) ends the selection.
            Grade.dispatchMenuAction(0, 0, 1006, 0, "", "", 0, 0, 16777215);
            assertFalse(client.targetSelected);
            Grade.dispatchMenuAction(-1, (3 << 16) + 1, 25, 0, "", "", 0, 0, 16777215);
            assertEquals(63, SelectionData.selectedExtraA * -1899103585);
            // The newer spell's display is its name with only the trailing white tag, without the
            // green tag the older spell got.
            assertEquals("Bind" + ColourTags.colorTag(16777215), client.targetDisplay);
        } finally {
            client.targetSelected = false;
        }
    }
}
