import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Part of the stand-in server (see StandInServer), not a rebuilt server: interfaces and scripts: the root interface, a tab and the scripts they run (issue 10).
 */
final class InterfaceContent {

    /** Group of archive 3 that packet 50 makes the root interface. */
    static final int ROOT = 0;
    /** Group of archive 3 opened as the side tab. */
    static final int TAB = 1;
    /** The root's side-tab container (file 5 of ROOT) that the tab opens in. */
    static final int TAB_AREA = ROOT << 16 | 5;
    /** Ids of the tab's text and sprite (group << 16 | file). */
    static final int TAB_TEXT = TAB << 16;
    static final int TAB_SPRITE = TAB << 16 | 1;
    /**
     * Sprite group of archive 8 that the tab shows: the next id after the fonts and the named
     * sprites of StandInServer.buildCache (the client's name table has no gaps to spare: an id
     * left out reads as the unnamed group).
     */
    static final int GEM_SPRITE = 32;
    /** Opcodes of the root interface packet (a short: the group) and the open-tab packet (an int, the container, and a short, the group). */
    static final int ROOT_PACKET = 50;
    static final int OPEN_PACKET = 120;
    /** Opcode of the client's button packet (Grade.dispatchMenuAction, option 1): component id (3 bytes), child, slot. */
    static final int BUTTON_PACKET = 169;
    /** Opcode of the client's item swap (ArrayUtil.refresh): container id (int), from and to slots (shorts). */
    static final int SWAP_PACKET = 231;
    /** Script placeholder that runScript replaces by the id of the event's component. */
    static final int EVENT_COMPONENT = -2147483645;

    /** Adds the cache groups this part serves to StandInServer.archives. */
    static void addCacheGroups() {
        // 3: the root interface. Files in drawing order; parent 65535 is the top level.
        StandInServer.archives[3].add(ROOT, null,
                new Component(3, 0, 0, 0, 765, 503, -1).rectangle(0x3e3529, true).bytes(),
                new Component(0, 1337, 4, 4, 512, 334, -1).container().bytes(),
                new Component(0, 1338, 550, 4, 210, 160, -1).container().bytes(),
                new Component(3, 0, 4, 342, 512, 157, -1).rectangle(0xc8b890, true).bytes(),
                new Component(3, 0, 548, 168, 213, 331, -1).rectangle(0x5a4b3a, true).bytes(),
                new Component(0, 0, 548, 168, 213, 331, -1).container().bytes());
        // The tab: a text that its load listener (script 0) sets, a sprite and a button whose op
        // listener (script 1) hides the sprite and sets the text.
        Component text = new Component(4, 0, 10, 10, 190, 20, -1).text(1, "Waiting for script 0", 0xffff00);
        text.listeners[0] = new Object[] {0, EVENT_COMPONENT};
        Component button = new Component(3, 0, 10, 120, 120, 30, -1).rectangle(0x806040, true);
        button.name = "Button";
        button.actions = new String[] {"Press"};
        button.flags = 1 << 1;
        button.listeners[9] = new Object[] {1};
        StandInServer.archives[3].add(TAB, null,
                text.bytes(),
                new Component(5, 0, 10, 40, 64, 64, -1).sprite(GEM_SPRITE).bytes(),
                button.bytes(),
                new Component(4, 0, 10, 120, 120, 30, -1).text(1, "Press me", 0xffffff).centred().bytes());
        // 12: script 0 sets the text of the component in its first int argument; script 1 hides
        // the sprite and sets the text.
        Script load = new Script(1);
        load.op(33, 0).string("Loaded by script 0").op(2112, 0).op(21, 0);
        Script press = new Script(0);
        press.op(0, 1).op(0, TAB_SPRITE).op(2003, 0).op(0, TAB_TEXT).string("Button pressed").op(2112, 0).op(21, 0);
        StandInServer.archives[12].add(0, null, load.bytes());
        StandInServer.archives[12].add(1, null, press.bytes());
        // 8: the tab's sprite, a 64x64 diamond.
        byte[] pixels = new byte[64 * 64];
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                int d = Math.abs(x - 32) + Math.abs(y - 32);
                pixels[x + y * 64] = (byte) (d < 24 ? 1 : d < 30 ? 2 : 0);
            }
        }
        StandInServer.archives[8].add(GEM_SPRITE, "iface_gem",
                StandInServer.sprites(new int[] {64}, new int[] {64}, new byte[][] {pixels}, new int[] {0, 0x20a040, 0xe0f0e0}));
    }

    /** Sends this part's packets once the player is in the region. */
    static void start(OutputStream out, StandInServer.Isaac cipher) throws IOException {
        StandInServer.Session.send(out, cipher, ROOT_PACKET, 0, new byte[] {(byte) (ROOT >> 8), (byte) ROOT});
        ByteArrayOutputStream open = new ByteArrayOutputStream();
        StandInServer.writeInt(open, TAB_AREA);
        StandInServer.writeShort(open, TAB);
        StandInServer.Session.send(out, cipher, OPEN_PACKET, 0, open.toByteArray());
        StandInServer.log("interfaces: sent root interface " + ROOT + " and tab " + TAB + " in component " + TAB_AREA);
    }

    /** Answers a packet the client sent (opcode and payload, as SessionContent splits them). */
    static void received(int opcode, byte[] body, OutputStream out, StandInServer.Isaac cipher) throws IOException {
        if (opcode == BUTTON_PACKET && body.length >= 5) {
            int component = (body[0] & 0xff) << 16 | (body[1] & 0xff) << 8 | body[2] & 0xff;
            StandInServer.log("interfaces: button " + (component >> 16) + ":" + (component & 0xffff) + " option 1 (child "
                    + (body[3] & 0xff) + ", slot " + (body[4] & 0xff) + ")");
        } else if (opcode == SWAP_PACKET && body.length == 8) {
            int component = (body[0] & 0xff) << 24 | (body[1] & 0xff) << 16 | (body[2] & 0xff) << 8 | body[3] & 0xff;
            StandInServer.log("interfaces: items of " + (component >> 16) + ":" + (component & 0xffff) + " swapped, slot "
                    + ((body[4] & 0xff) << 8 | body[5] & 0xff) + " with " + ((body[6] & 0xff) << 8 | body[7] & 0xff));
        }
    }

    /**
     * A compiled script as Definition.loadDefinition reads it: a name string, the instructions
     * (a short opcode, then a string for opcode 3, a byte for 21, 38, 39 and opcodes from 100, an
     * int for the others), then the count, the int and string local counts and argument counts.
     */
    static final class Script {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        final int intLocals;
        int count;

        Script(int intLocals) {
            this.intLocals = intLocals;
            out.write(0);
        }

        Script op(int opcode, int operand) {
            StandInServer.writeShort(out, opcode);
            if (opcode < 100 && opcode != 21 && opcode != 38 && opcode != 39) {
                StandInServer.writeInt(out, operand);
            } else {
                out.write(operand);
            }
            count++;
            return this;
        }

        Script string(String text) {
            StandInServer.writeShort(out, 3);
            InterfaceContent.string(out, text);
            count++;
            return this;
        }

        byte[] bytes() {
            StandInServer.writeInt(out, count);
            StandInServer.writeShort(out, intLocals);
            StandInServer.writeShort(out, 0);
            StandInServer.writeShort(out, intLocals);
            StandInServer.writeShort(out, 0);
            return out.toByteArray();
        }
    }

    /**
     * One component in the newer layout (ObjectDefinition3.decode6): the marker byte -1, type,
     * content type, x, y, width, height, parent, hidden, the type's block, then the trailer (click
     * mask, name, actions, drag settings, target verb, 18 listener lists, 3 trigger lists).
     */
    static final class Component {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        int flags;
        String name = "";
        String[] actions = {};
        final Object[][] listeners = new Object[18][];

        Component(int type, int contentType, int x, int y, int width, int height, int parent) {
            out.write(-1);
            out.write(type);
            StandInServer.writeShort(out, contentType);
            StandInServer.writeShort(out, x);
            StandInServer.writeShort(out, y);
            StandInServer.writeShort(out, width);
            StandInServer.writeShort(out, height);
            StandInServer.writeShort(out, parent < 0 ? 65535 : parent);
            out.write(0);
        }

        /** Type 0: scroll width and height. */
        Component container() {
            StandInServer.writeShort(out, 0);
            StandInServer.writeShort(out, 0);
            return this;
        }

        /** Type 3: colour, filled, transparency. */
        Component rectangle(int colour, boolean filled) {
            StandInServer.writeInt(out, colour);
            out.write(filled ? 1 : 0);
            out.write(0);
            return this;
        }

        /** Type 4: font, text, line height, x and y alignment, shadow, colour. */
        Component text(int font, String text, int colour) {
            StandInServer.writeShort(out, font);
            string(out, text);
            out.write(0);
            out.write(0);
            out.write(0);
            out.write(1);
            StandInServer.writeInt(out, colour);
            return this;
        }

        /** Centres the text of a type 4 component: its two alignment bytes set to 1. */
        Component centred() {
            byte[] data = out.toByteArray();
            data[data.length - 7] = 1;
            data[data.length - 6] = 1;
            out.reset();
            out.write(data, 0, data.length);
            return this;
        }

        /** Type 5: sprite, angle, tiling, transparency, outline, shadow colour, flips. */
        Component sprite(int sprite) {
            StandInServer.writeInt(out, sprite);
            StandInServer.writeShort(out, 0);
            out.write(0);
            out.write(0);
            out.write(0);
            StandInServer.writeInt(out, 0);
            out.write(0);
            out.write(0);
            return this;
        }

        byte[] bytes() {
            // The click mask as readMedium takes it: middle byte, high byte, low byte.
            out.write(flags >> 8);
            out.write(flags >> 16);
            out.write(flags);
            string(out, name);
            out.write(actions.length);
            for (String action : actions) {
                string(out, action);
            }
            out.write(0);
            out.write(0);
            out.write(0);
            string(out, "");
            for (Object[] listener : listeners) {
                if (listener == null) {
                    out.write(0);
                    continue;
                }
                out.write(listener.length);
                for (Object value : listener) {
                    if (value instanceof Integer) {
                        out.write(0);
                        StandInServer.writeInt(out, (Integer) value);
                    } else {
                        out.write(1);
                        string(out, (String) value);
                    }
                }
            }
            for (int i = 0; i < 3; i++) {
                out.write(0);
            }
            return out.toByteArray();
        }
    }

    static void string(ByteArrayOutputStream out, String text) {
        byte[] bytes = text.getBytes(StandardCharsets.ISO_8859_1);
        out.write(bytes, 0, bytes.length);
        out.write(0);
    }
}
