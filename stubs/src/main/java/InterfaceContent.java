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
    /** Group of archive 3 opened over the game view: an inventory, a scrolling layer, a hover box and a varp text. */
    static final int PANEL = 2;
    /** The root's container (file 6 of ROOT) that PANEL opens in. */
    static final int PANEL_AREA = ROOT << 16 | 6;
    /** Ids of the panel's inventory (an older-layout type 2), hover text and varp text. */
    static final int INVENTORY = PANEL << 16 | 2;
    static final int HOVER_TEXT = PANEL << 16 | 14;
    static final int VARP_TEXT = PANEL << 16 | 15;
    /** Opcode of the container packet: component id (int), slot count (short), per slot item id + 1 (short) and amount (byte, 255 then an int). */
    static final int ITEMS_PACKET = 121;
    /** Player variable that the stand-in sets (packet 36) a while after login; VARP_TEXT listens to it. */
    static final int PANEL_VARP = 400;
    /** Items of config group 10 (ids 0 and 1) and their models in archive 7, after WorldContent's. */
    static final int ITEM_GROUP = 10;
    static final int CUBE_MODEL = WorldContent.BOLT_MODEL + 1;
    static final int BAR_MODEL = WorldContent.BOLT_MODEL + 2;
    /** Slots of the inventory: item id + 1 and amount (the container packet's content). */
    static final int[][] ITEMS = {{1, 1}, {2, 25}, {0, 0}, {1, 3}};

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
        addPanel();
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

    /**
     * The panel over the game view (root file 6, group PANEL; below the view's top right corner,
     * where ::fpson draws the frame rate), its scripts (12: 2 and 3 on mouse over and leave, 4 on a
     * change of PANEL_VARP), its items (config group 10) and their models.
     */
    static void addPanel() {
        StandInServer.archives[3].groups.get(ROOT).files.add(new Component(0, 0, 316, 46, 196, 262, -1).container().bytes());
        Component hover = new Component(3, 0, 8, 196, 180, 26, -1).rectangle(0x806040, true);
        hover.listeners[1] = new Object[] {2};
        hover.listeners[2] = new Object[] {3};
        Component varp = new Component(4, 0, 8, 232, 180, 20, -1).text(1, "Varp " + PANEL_VARP + " not sent yet", 0xffff00);
        varp.listeners[5] = new Object[] {4};
        varp.varTriggers = new int[] {PANEL_VARP};
        StandInServer.Group panel = StandInServer.archives[3].add(PANEL, null,
                new Component(3, 0, 0, 0, 196, 262, -1).rectangle(0x3e3529, true).bytes(),
                new Component(4, 0, 8, 4, 180, 16, -1).text(1, "Inventory (drag to swap)", 0xffffff).bytes(),
                legacy(2, 8, 22, 4, 2, -1, 0, 1 << 28, 8, 8),
                legacy(0, 8, 98, 160, 80, -1, 8 * 20, 0, 0, 0));
        for (int line = 0; line < 8; line++) {
            panel.files.add(new Component(4, 0, 4, line * 20, 150, 20, 3).text(1, "Scrolled line " + (line + 1), 0xc8b890).bytes());
        }
        panel.files.add(new Component(4, 0, 8, 178, 180, 16, -1).text(1, "Hover the box below:", 0xffffff).bytes());
        panel.files.add(hover.bytes());
        panel.files.add(new Component(4, 0, 8, 196, 180, 26, -1).text(1, "Not hovered yet", 0xffffff).centred().bytes());
        panel.files.add(varp.bytes());
        Script over = new Script(0);
        over.op(0, HOVER_TEXT).string("Mouse over (script 2)").op(2112, 0).op(21, 0);
        Script leave = new Script(0);
        leave.op(0, HOVER_TEXT).string("Mouse left (script 3)").op(2112, 0).op(21, 0);
        Script changed = new Script(0);
        changed.op(0, VARP_TEXT).string("Varp " + PANEL_VARP + " is now ").op(1, PANEL_VARP).op(4106, 0).op(37, 2).op(2112, 0).op(21, 0);
        StandInServer.archives[12].add(2, null, over.bytes());
        StandInServer.archives[12].add(3, null, leave.bytes());
        StandInServer.archives[12].add(4, null, changed.bytes());
        // 2, group 10: a cube and a bar (opcode 1 model, 2 name, 4 zoom, 5 and 6 angles, 11 stackable).
        StandInServer.archives[2].add(ITEM_GROUP, null, item(CUBE_MODEL, "Cube", false), item(BAR_MODEL, "Bar", true));
        int blue = WorldContent.hsl(40, 6, 50);
        int gold = WorldContent.hsl(8, 6, 60);
        StandInServer.archives[7].add(CUBE_MODEL, null, WorldContent.model(new int[][] {{-40, 40, -40, 40, -40, 40, blue}}));
        StandInServer.archives[7].add(BAR_MODEL, null, WorldContent.model(new int[][] {{-60, 60, -15, 15, -25, 25, gold}}));
    }

    static byte[] item(int model, String name, boolean stackable) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(1);
        StandInServer.writeShort(out, model);
        out.write(2);
        string(out, name);
        out.write(4);
        StandInServer.writeShort(out, 2000);
        out.write(5);
        StandInServer.writeShort(out, 300);
        out.write(6);
        StandInServer.writeShort(out, 200);
        if (stackable) {
            out.write(11);
        }
        out.write(0);
        return out.toByteArray();
    }

    /**
     * A component in the older layout (ObjectDefinition3.decode7): type, action type 0, content
     * type, x, y, width, height, opacity, parent, hover redirect (none), no condition lists, then
     * for type 0 the scroll height and hidden byte, for type 2 (width and height in slots) the four
     * flag bytes (bits 28, 30, 31, 29 of flags), the slot gaps, 20 empty slot sprites, five
     * options and the names block.
     */
    static byte[] legacy(int type, int x, int y, int width, int height, int parent, int scrollHeight, int flags, int gapX, int gapY) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(type);
        out.write(0);
        StandInServer.writeShort(out, 0);
        StandInServer.writeShort(out, x);
        StandInServer.writeShort(out, y);
        StandInServer.writeShort(out, width);
        StandInServer.writeShort(out, height);
        out.write(0);
        StandInServer.writeShort(out, parent < 0 ? 65535 : parent);
        StandInServer.writeShort(out, 65535);
        out.write(0);
        out.write(0);
        if (type == 0) {
            StandInServer.writeShort(out, scrollHeight);
            out.write(0);
        } else if (type == 2) {
            for (int bit : new int[] {28, 30, 31, 29}) {
                out.write(flags >>> bit & 1);
            }
            out.write(gapX);
            out.write(gapY);
            for (int i = 0; i < 20; i++) {
                out.write(0);
            }
            for (int i = 0; i < 5; i++) {
                out.write(0);
            }
            out.write(0);
            out.write(0);
            StandInServer.writeShort(out, 0);
        }
        return out.toByteArray();
    }

    /** Sends this part's packets once the player is in the region. */
    static void start(OutputStream out, StandInServer.Isaac cipher) throws IOException {
        StandInServer.Session.send(out, cipher, ROOT_PACKET, 0, new byte[] {(byte) (ROOT >> 8), (byte) ROOT});
        ByteArrayOutputStream open = new ByteArrayOutputStream();
        StandInServer.writeInt(open, TAB_AREA);
        StandInServer.writeShort(open, TAB);
        StandInServer.Session.send(out, cipher, OPEN_PACKET, 0, open.toByteArray());
        StandInServer.log("interfaces: sent root interface " + ROOT + " and tab " + TAB + " in component " + TAB_AREA);
        open.reset();
        StandInServer.writeInt(open, PANEL_AREA);
        StandInServer.writeShort(open, PANEL);
        StandInServer.Session.send(out, cipher, OPEN_PACKET, 0, open.toByteArray());
        ByteArrayOutputStream items = new ByteArrayOutputStream();
        StandInServer.writeInt(items, INVENTORY);
        StandInServer.writeShort(items, ITEMS.length);
        for (int[] slot : ITEMS) {
            StandInServer.writeShort(items, slot[0]);
            items.write(slot[1]);
        }
        StandInServer.Session.send(out, cipher, ITEMS_PACKET, 2, items.toByteArray());
        StandInServer.log("interfaces: sent panel " + PANEL + " and " + ITEMS.length + " slots of inventory " + PANEL + ":" + (INVENTORY & 0xffff));
        Thread later = new Thread(() -> {
            try {
                Thread.sleep(6000);
                StandInServer.Session.send(out, cipher, 36, 0, new byte[] {(byte) (PANEL_VARP >> 8), (byte) PANEL_VARP, 7});
                StandInServer.log("interfaces: varp " + PANEL_VARP + " set to 7");
            } catch (InterruptedException | IOException e) {
                // The session has ended.
            }
        });
        later.setDaemon(true);
        later.start();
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
        /** The variable ids whose change fires listener 5 (none: any change). */
        int[] varTriggers;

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
            if (varTriggers == null) {
                out.write(0);
            } else {
                out.write(varTriggers.length);
                for (int id : varTriggers) {
                    StandInServer.writeInt(out, id);
                }
            }
            out.write(0);
            out.write(0);
            return out.toByteArray();
        }
    }

    static void string(ByteArrayOutputStream out, String text) {
        byte[] bytes = text.getBytes(StandardCharsets.ISO_8859_1);
        out.write(bytes, 0, bytes.length);
        out.write(0);
    }
}
