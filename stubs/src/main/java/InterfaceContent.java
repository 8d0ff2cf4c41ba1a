import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Part of the stand-in server (see StandInServer), not a rebuilt server: interfaces and scripts: the root interface, a tab and the scripts they run.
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
    /** The tab's drag area (a container, file 4), its drop target and the text that the drop sets. */
    static final int DRAG_AREA = 4;
    static final int DROP_TARGET = TAB << 16 | 5;
    static final int DROP_TEXT = TAB << 16 | 7;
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
    /** Ids of the panel's stat line, inventory line and system update line (group << 16 | file). */
    static final int STAT_TEXT = PANEL << 16 | 16;
    static final int INVENTORY_TEXT = PANEL << 16 | 19;
    static final int UPDATE_TEXT = PANEL << 16 | 20;
    /** The skill that the stat packet sets and the stat lines show. */
    static final int SKILL = 0;
    /**
     * Opcodes of the packets that set a skill (its id, current and base level, experience: 7
     * bytes), the run energy (a byte), the weight (a short) and the ticks to a system update (a
     * short): client.handlePacket 160 to 163.
     */
    static final int STAT_PACKET = 160;
    static final int ENERGY_PACKET = 161;
    static final int WEIGHT_PACKET = 162;
    static final int UPDATE_PACKET = 163;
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
        // A box that a press drags within its container (drag depth 1, click mask bits 17 to 19)
        // and can drop on a target (bit 20); its drag-complete listener (script 8) tells where.
        Component target = new Component(3, 0, 95, 0, 30, 20, DRAG_AREA).rectangle(0x806040, true);
        target.flags = 1 << 20;
        Component box = new Component(3, 0, 0, 0, 20, 20, DRAG_AREA).rectangle(0x40a0c0, true);
        box.flags = 1 << 17;
        box.listeners[16] = new Object[] {8, -2147483642};
        StandInServer.archives[3].add(TAB, null,
                text.bytes(),
                new Component(5, 0, 10, 40, 64, 64, -1).sprite(GEM_SPRITE).bytes(),
                button.bytes(),
                new Component(4, 0, 10, 120, 120, 30, -1).text(1, "Press me", 0xffffff).centred().bytes(),
                new Component(0, 0, 80, 74, 125, 42, -1).container().bytes(),
                target.bytes(),
                box.bytes(),
                new Component(4, 0, 0, 22, 125, 20, DRAG_AREA).text(1, "Drag the blue box", 0xffffff).bytes());
        // 12: script 0 sets the text of the component in its first int argument; script 1 hides
        // the sprite and sets the text.
        Script load = new Script(1);
        load.op(33, 0).string("Loaded by script 0").op(2112, 0).op(21, 0);
        Script press = new Script(0);
        press.op(0, 1).op(0, TAB_SPRITE).op(2003, 0).op(0, TAB_TEXT).string("Button pressed").op(2112, 0).op(21, 0);
        StandInServer.archives[12].add(0, null, load.bytes());
        StandInServer.archives[12].add(1, null, press.bytes());
        // Script 8: the drop target's id (placeholder -2147483642, -1 for none) against DROP_TARGET.
        Script drop = new Script(1);
        drop.op(0, DROP_TEXT).op(33, 0).op(0, DROP_TARGET).op(8, 3)
                .string("Dropped outside").op(2112, 0).op(21, 0)
                .string("Dropped on target").op(2112, 0).op(21, 0);
        StandInServer.archives[12].add(8, null, drop.bytes());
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
     * where ::fpson draws the frame rate), its scripts (12: 2 and 3 on mouse
     * over and leave, 4 on a change of PANEL_VARP, 5 to 7 for the lines below), its items (config
     * group 10) and their models. The inventory's items can be dragged (flag bit 28), have the
     * Drop option (bit 30) and Use (bit 31). Under the varp text: the stat line (its stat listener, script
     * 5, shows SKILL's current and base level and experience, script opcodes 3305 to 3307), two
     * older-layout lines whose "%1".."%3" are condition scripts (SKILL's levels and experience;
     * the run energy and the weight), the inventory line (its inventory listener, script 6,
     * counts the container packets in global int 0) and the system update line (its timer
     * listener, script 7, shows the ticks left, opcode 3317).
     */
    static void addPanel() {
        StandInServer.archives[3].groups.get(ROOT).files.add(new Component(0, 0, 316, 46, 196, 292, -1).container().bytes());
        Component hover = new Component(3, 0, 8, 174, 180, 26, -1).rectangle(0x806040, true);
        hover.listeners[1] = new Object[] {2};
        hover.listeners[2] = new Object[] {3};
        Component varp = new Component(4, 0, 8, 202, 180, 20, -1).text(1, "Varp " + PANEL_VARP + " not sent yet", 0xffff00);
        varp.listeners[5] = new Object[] {4};
        varp.triggers[0] = new int[] {PANEL_VARP};
        StandInServer.Group panel = StandInServer.archives[3].add(PANEL, null,
                new Component(3, 0, 0, 0, 196, 292, -1).rectangle(0x3e3529, true).bytes(),
                new Component(4, 0, 8, 4, 180, 16, -1).text(1, "Inventory (drag to swap)", 0xffffff).bytes(),
                legacy(2, 8, 22, 4, 1, -1, 0, 1 << 28 | 1 << 30 | 1 << 31, 8, 8),
                legacy(0, 8, 98, 160, 60, -1, 8 * 20, 0, 0, 0));
        for (int line = 0; line < 8; line++) {
            panel.files.add(new Component(4, 0, 4, line * 20, 150, 20, 3).text(1, "Scrolled line " + (line + 1), 0xc8b890).bytes());
        }
        panel.files.add(new Component(4, 0, 8, 158, 180, 16, -1).text(1, "Hover the box below:", 0xffffff).bytes());
        panel.files.add(hover.bytes());
        panel.files.add(new Component(4, 0, 8, 174, 180, 26, -1).text(1, "Not hovered yet", 0xffffff).centred().bytes());
        panel.files.add(varp.bytes());
        Component stat = new Component(4, 0, 8, 222, 180, 14, -1).text(1, "Stats not sent yet", 0xc0ffc0);
        stat.listeners[7] = new Object[] {5};
        stat.triggers[2] = new int[] {SKILL};
        panel.files.add(stat.bytes());
        panel.files.add(conditionText(8, 236, "Attack %1/%2, xp %3", new int[][] {{1, SKILL, 0}, {2, SKILL, 0}, {3, SKILL, 0}}));
        panel.files.add(conditionText(8, 250, "Run %1%, weight %2", new int[][] {{11, 0}, {12, 0}}));
        Component inventory = new Component(4, 0, 8, 264, 180, 14, -1).text(1, "Inventory not sent yet", 0xc0ffc0);
        inventory.listeners[6] = new Object[] {6};
        inventory.triggers[1] = new int[] {INVENTORY};
        panel.files.add(inventory.bytes());
        Component update = new Component(4, 0, 8, 278, 180, 14, -1).text(1, "", 0xc0ffc0);
        update.listeners[8] = new Object[] {7};
        panel.files.add(update.bytes());
        Script over = new Script(0);
        over.op(0, HOVER_TEXT).string("Mouse over (script 2)").op(2112, 0).op(21, 0);
        Script leave = new Script(0);
        leave.op(0, HOVER_TEXT).string("Mouse left (script 3)").op(2112, 0).op(21, 0);
        Script changed = new Script(0);
        changed.op(0, VARP_TEXT).string("Varp " + PANEL_VARP + " is now ").op(1, PANEL_VARP).op(4106, 0).op(37, 2).op(2112, 0).op(21, 0);
        StandInServer.archives[12].add(2, null, over.bytes());
        StandInServer.archives[12].add(3, null, leave.bytes());
        StandInServer.archives[12].add(4, null, changed.bytes());
        Script stats = new Script(0);
        stats.op(0, STAT_TEXT).string("Attack ").op(0, SKILL).op(3305, 0).op(4106, 0).string("/").op(0, SKILL).op(3306, 0).op(4106, 0)
                .string(", xp ").op(0, SKILL).op(3307, 0).op(4106, 0).op(37, 6).op(2112, 0).op(21, 0);
        Script sent = new Script(0);
        sent.op(42, 0).op(0, 1).op(4000, 0).op(43, 0)
                .op(0, INVENTORY_TEXT).string("Inventory sent ").op(42, 0).op(4106, 0).string(" times").op(37, 3).op(2112, 0).op(21, 0);
        Script ticks = new Script(0);
        ticks.op(0, UPDATE_TEXT).string("System update in ").op(3317, 0).op(4106, 0).op(37, 2).op(2112, 0).op(21, 0);
        StandInServer.archives[12].add(5, null, stats.bytes());
        StandInServer.archives[12].add(6, null, sent.bytes());
        StandInServer.archives[12].add(7, null, ticks.bytes());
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

    /**
     * An older-layout text (ObjectDefinition3.decode7, type 4) whose "%1".."%5" show its condition
     * scripts (ScriptOpcodes.evaluateVarExpression: each an opcode and its operands, ending with 0).
     */
    static byte[] conditionText(int x, int y, String text, int[][] scripts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(4);
        out.write(0);
        StandInServer.writeShort(out, 0);
        StandInServer.writeShort(out, x);
        StandInServer.writeShort(out, y);
        StandInServer.writeShort(out, 180);
        StandInServer.writeShort(out, 14);
        out.write(0);
        StandInServer.writeShort(out, 65535);
        StandInServer.writeShort(out, 65535);
        out.write(0);
        out.write(scripts.length);
        for (int[] script : scripts) {
            StandInServer.writeShort(out, script.length);
            for (int word : script) {
                StandInServer.writeShort(out, word);
            }
        }
        // Alignments, line height, font, shadow, the text and its active form, then the colours.
        out.write(0);
        out.write(0);
        out.write(0);
        StandInServer.writeShort(out, 1);
        out.write(1);
        string(out, text);
        string(out, "");
        for (int colour : new int[] {0xc0c0ff, 0, 0, 0}) {
            StandInServer.writeInt(out, colour);
        }
        return out.toByteArray();
    }

    /** Sends a skill, the run energy, the weight and the ticks to a system update (packets 160 to 163). */
    static void sendStats(OutputStream out, StandInServer.Isaac cipher, int level, int base, int experience, int energy, int weight, int ticks)
            throws IOException {
        StandInServer.Session.send(out, cipher, STAT_PACKET, 0, new byte[] {SKILL, (byte) level, (byte) base,
                (byte) (experience >> 24), (byte) (experience >> 16), (byte) (experience >> 8), (byte) experience});
        StandInServer.Session.send(out, cipher, ENERGY_PACKET, 0, new byte[] {(byte) energy});
        StandInServer.Session.send(out, cipher, WEIGHT_PACKET, 0, new byte[] {(byte) (weight >> 8), (byte) weight});
        StandInServer.Session.send(out, cipher, UPDATE_PACKET, 0, new byte[] {(byte) (ticks >> 8), (byte) ticks});
        StandInServer.log("interfaces: skill " + SKILL + " level " + level + "/" + base + " xp " + experience + ", run energy " + energy
                + ", weight " + weight + ", system update in " + ticks + " ticks");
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
        sendItems(out, cipher, ITEMS);
        StandInServer.log("interfaces: sent panel " + PANEL + " and " + ITEMS.length + " slots of inventory " + PANEL + ":" + (INVENTORY & 0xffff));
        sendStats(out, cipher, 5, 7, 1234, 100, 12, 3000);
        Thread later = new Thread(() -> {
            try {
                Thread.sleep(6000);
                StandInServer.Session.send(out, cipher, 36, 0, new byte[] {(byte) (PANEL_VARP >> 8), (byte) PANEL_VARP, 7});
                StandInServer.log("interfaces: varp " + PANEL_VARP + " set to 7");
                // Later the skill gains experience and a level, the energy drops and a third item
                // comes into the inventory's empty slot.
                Thread.sleep(4000);
                sendStats(out, cipher, 8, 8, 1500, 64, 15, 2000);
                int[][] more = ITEMS.clone();
                more[2] = new int[] {2, 1};
                sendItems(out, cipher, more);
                StandInServer.log("interfaces: sent the inventory again with slot 2 filled");
            } catch (InterruptedException | IOException e) {
                // The session has ended.
            }
        });
        later.setDaemon(true);
        later.start();
    }

    /** The container packet: the inventory's id, its slot count, per slot item id + 1 and amount. */
    static void sendItems(OutputStream out, StandInServer.Isaac cipher, int[][] slots) throws IOException {
        ItemContent.inventory = slots;
        ByteArrayOutputStream items = new ByteArrayOutputStream();
        StandInServer.writeInt(items, INVENTORY);
        StandInServer.writeShort(items, slots.length);
        for (int[] slot : slots) {
            StandInServer.writeShort(items, slot[0]);
            items.write(slot[1]);
        }
        StandInServer.Session.send(out, cipher, ITEMS_PACKET, 2, items.toByteArray());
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
        /** The verb that selecting this component as a spell shows (ObjectDefinition3.decode6 modelName; "": none). */
        String targetVerb = "";
        final Object[][] listeners = new Object[18][];
        /** The variable, inventory and skill ids whose change fires listener 5, 6 or 7 (none: any change). */
        final int[][] triggers = new int[3][];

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
            string(out, targetVerb);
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
            for (int[] ids : triggers) {
                out.write(ids == null ? 0 : ids.length);
                for (int id : ids == null ? new int[0] : ids) {
                    StandInServer.writeInt(out, id);
                }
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
