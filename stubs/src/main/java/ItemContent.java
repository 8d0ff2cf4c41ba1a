import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Part of the stand-in server (see StandInServer), not a rebuilt server: item options: an item with inventory options, a second container with option strings under
 * InterfaceContent's inventory, Drop, and an item used on the ground pile.
 */
final class ItemContent {

    /** The item's inventory options (item definition opcodes 35 to 38; the fifth is left to Drop). */
    static final String[] CAKE_OPTIONS = {"Eat", "Smell", "Weigh", "Share"};
    /** Chat-box answers of the options 2 to 4 (the first, Eat, takes one cake). */
    static final String[] CAKE_ANSWERS = {"The cake smells sweet.", "The cake weighs half a kilogram.", "Nobody here wants your cake."};
    /** The five option strings of the second container (ObjectDefinition3.decode7, type 2) and what each moves. */
    static final String[] CHEST_OPTIONS = {"Withdraw-1", "Withdraw-5", "Withdraw-10", "Withdraw-All", "Withdraw-All-but-1"};
    static final int[] CHEST_AMOUNTS = {1, 5, 10, Integer.MAX_VALUE, -1};
    /** The item's look: InterfaceContent's cube model, its blue turned to cream (item opcode 40). */
    static final int CUBE_BLUE = WorldContent.hsl(40, 6, 50);
    static final int CAKE_CREAM = WorldContent.hsl(8, 3, 90);
    /**
     * Client packets (Grade.dispatchMenuAction): the item's options 1 to 4 (opcodes 33 to 36),
     * Drop (37), the container's options 1 to 5 (39 to 43) and use on a ground item (16).
     */
    static final int[] ITEM_OPTION_PACKETS = {106, 234, 15, 104};
    static final int DROP_PACKET = 26;
    static final int[] CHEST_OPTION_PACKETS = {58, 191, 160, 39, 65};
    static final int USE_ON_GROUND_PACKET = 12;

    /** The cake's item id (the next file of config group InterfaceContent.ITEM_GROUP) and the container's component id. */
    static int cake;
    static int chest;
    /** The slots of the inventory (as InterfaceContent.sendItems last sent them) and of the container: item id + 1 and amount. */
    static volatile int[][] inventory = InterfaceContent.ITEMS;
    static int[][] chestItems;

    /**
     * The client packets' names and fields (SessionContent.FORMATS), as Grade.dispatchMenuAction
     * writes them: slot is the menu's argument1, component argument2, item the identifier.
     */
    static void formats() {
        SessionContent.def(106, 8, "item option 1|component:m slot:b item:i");
        SessionContent.def(234, 8, "item option 2|component:i item:s slot:s");
        SessionContent.def(15, 9, "item option 3|item:i component:m slot:s");
        SessionContent.def(104, 10, "item option 4|item:s component:i slot:i");
        SessionContent.def(DROP_PACKET, 7, "drop item|item:s slot:s component:m");
        SessionContent.def(58, 6, "container option 1|item:s component:m slot:b");
        SessionContent.def(191, 5, "container option 2|slot:b item:b component:m");
        SessionContent.def(160, 7, "container option 3|item:s component:i slot:b");
        SessionContent.def(39, 7, "container option 4|slot:s item:b component:i");
        SessionContent.def(65, 7, "container option 5|slot:b component:i item:s");
        SessionContent.def(USE_ON_GROUND_PACKET, 18, "use item on ground item|run:b slot:s item:s x:i y:i component:m used:s");
    }

    /** The cake (config group 10) and the container, appended to InterfaceContent's panel in its inventory's second row. */
    static void addCacheGroups() {
        java.util.List<byte[]> items = StandInServer.archives[2].groups.get(InterfaceContent.ITEM_GROUP).files;
        cake = items.size();
        items.add(cake());
        java.util.List<byte[]> panel = StandInServer.archives[3].groups.get(InterfaceContent.PANEL).files;
        chest = InterfaceContent.PANEL << 16 | panel.size();
        panel.add(chest());
    }

    /** InterfaceContent.item's cube with a new name, the recolour and the inventory options (opcodes 35 and up). */
    static byte[] cake() {
        byte[] cube = InterfaceContent.item(InterfaceContent.CUBE_MODEL, "Cake", true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(cube, 0, cube.length - 1);
        out.write(40);
        out.write(1);
        StandInServer.writeShort(out, CUBE_BLUE);
        StandInServer.writeShort(out, CAKE_CREAM);
        for (int i = 0; i < CAKE_OPTIONS.length; i++) {
            out.write(35 + i);
            InterfaceContent.string(out, CAKE_OPTIONS[i]);
        }
        out.write(0);
        return out.toByteArray();
    }

    /** An older-layout container (InterfaceContent.legacy) of 4 by 1 slots with the five option strings in place of the empty ones. */
    static byte[] chest() {
        byte[] plain = InterfaceContent.legacy(2, 8, 62, 4, 1, -1, 0, 0, 8, 8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(plain, 0, plain.length - 9);
        for (String option : CHEST_OPTIONS) {
            InterfaceContent.string(out, option);
        }
        out.write(plain, plain.length - 4, 4);
        return out.toByteArray();
    }

    /** Fills the container: 5 cakes, 10 bars and 2 cubes. */
    static void start(OutputStream out, StandInServer.Isaac cipher) throws IOException {
        chestItems = new int[][] {{cake + 1, 5}, {2, 10}, {1, 2}, {0, 0}};
        send(out, cipher, chest, chestItems);
        StandInServer.log("items: sent the container " + (chest >> 16) + ":" + (chest & 0xffff) + " (5 cakes, 10 bars, 2 cubes)");
    }

    /** The container packet (InterfaceContent.sendItems) for any component. */
    static void send(OutputStream out, StandInServer.Isaac cipher, int component, int[][] slots) throws IOException {
        if (component == InterfaceContent.INVENTORY) {
            InterfaceContent.sendItems(out, cipher, slots);
            return;
        }
        ByteArrayOutputStream items = new ByteArrayOutputStream();
        StandInServer.writeInt(items, component);
        StandInServer.writeShort(items, slots.length);
        for (int[] slot : slots) {
            StandInServer.writeShort(items, slot[0]);
            items.write(slot[1]);
        }
        StandInServer.Session.send(out, cipher, InterfaceContent.ITEMS_PACKET, 2, items.toByteArray());
    }

    static void chat(OutputStream out, StandInServer.Isaac cipher, String text) throws IOException {
        StandInServer.Session.send(out, cipher, StandInServer.Session.CHAT, 1, (text + "\0").getBytes(StandardCharsets.ISO_8859_1));
    }

    static String name(int item) {
        return item == cake ? "Cake" : item == 0 ? "Cube" : item == 1 ? "Bar" : "item " + item;
    }

    static int u16(byte[] b, int at) {
        return WorldContent.u16(b, at);
    }

    static int s32(byte[] b, int at) {
        return WorldContent.s32(b, at);
    }

    static int u24(byte[] b, int at) {
        return (b[at] & 0xff) << 16 | u16(b, at + 1);
    }

    /** A copy of the slots with amount taken off (or, below 0, added to) the slot; an emptied slot is cleared. */
    static int[][] take(int[][] slots, int slot, int amount) {
        int[][] copy = new int[slots.length][];
        for (int i = 0; i < slots.length; i++) {
            copy[i] = slots[i].clone();
        }
        copy[slot][1] -= amount;
        if (copy[slot][1] <= 0) {
            copy[slot] = new int[] {0, 0};
        }
        return copy;
    }

    /** The slot that holds the item, else the first empty one, else -1. */
    static int slotFor(int[][] slots, int item) {
        for (int i = 0; i < slots.length; i++) {
            if (slots[i][0] == item + 1) {
                return i;
            }
        }
        for (int i = 0; i < slots.length; i++) {
            if (slots[i][0] == 0) {
                return i;
            }
        }
        return -1;
    }

    /** Answers the item packets: Eat takes one cake, the other options answer in the chat box, Drop and the container's options move items. */
    static synchronized void received(int opcode, byte[] body, OutputStream out, StandInServer.Isaac cipher) throws IOException {
        int option = indexOf(ITEM_OPTION_PACKETS, opcode);
        if (option >= 0) {
            int item = option == 0 ? s32(body, 4) : option == 1 ? u16(body, 4) : option == 2 ? s32(body, 0) : u16(body, 0);
            int slot = option == 0 ? body[3] & 0xff : option == 1 ? u16(body, 6) : option == 2 ? u16(body, 7) : s32(body, 6);
            StandInServer.log("items: option " + (option + 1) + " \"" + (item == cake ? CAKE_OPTIONS[option] : "?") + "\" on " + name(item) + " in slot " + slot);
            if (option == 0 && slot < inventory.length && inventory[slot][0] == item + 1) {
                send(out, cipher, InterfaceContent.INVENTORY, take(inventory, slot, 1));
                chat(out, cipher, "You eat the " + name(item) + ".");
            } else if (option > 0) {
                chat(out, cipher, CAKE_ANSWERS[option - 1]);
            }
        } else if (opcode == DROP_PACKET && body.length == 7) {
            int item = u16(body, 0), slot = u16(body, 2);
            StandInServer.log("items: drop " + name(item) + " from slot " + slot);
            if (slot < inventory.length && inventory[slot][0] == item + 1) {
                send(out, cipher, InterfaceContent.INVENTORY, take(inventory, slot, inventory[slot][1]));
                chat(out, cipher, "You drop the " + name(item) + ".");
            }
        } else if ((option = indexOf(CHEST_OPTION_PACKETS, opcode)) >= 0) {
            // The slot (argument1) as each packet carries it: a byte at 5, 0 or 6, a short at 0, a byte at 0.
            int slot = option == 3 ? u16(body, 0) : body[new int[] {5, 0, 6, 0, 0}[option]] & 0xff;
            if (slot >= chestItems.length || chestItems[slot][0] == 0) {
                return;
            }
            int item = chestItems[slot][0] - 1, has = chestItems[slot][1];
            int amount = Math.min(has, CHEST_AMOUNTS[option] < 0 ? has - 1 : CHEST_AMOUNTS[option]);
            int to = slotFor(inventory, item);
            StandInServer.log("items: container option " + (option + 1) + " \"" + CHEST_OPTIONS[option] + "\" on " + name(item) + " in slot " + slot
                    + ": " + amount + " to inventory slot " + to);
            if (to < 0 || amount <= 0) {
                chat(out, cipher, to < 0 ? "Your inventory has no room for the " + name(item) + "." : "Nothing to withdraw.");
                return;
            }
            chestItems = take(chestItems, slot, amount);
            send(out, cipher, chest, chestItems);
            int[][] next = take(inventory, to, -amount);
            next[to][0] = item + 1;
            send(out, cipher, InterfaceContent.INVENTORY, next);
            chat(out, cipher, "You withdraw " + amount + " x " + name(item) + ".");
        } else if (opcode == USE_ON_GROUND_PACKET && body.length == 18) {
            int used = u16(body, 16), on = u16(body, 3);
            StandInServer.log("items: " + name(used) + " from slot " + u16(body, 1) + " of " + ((u24(body, 13) >> 16) + ":" + (u24(body, 13) & 0xffff))
                    + " used on the ground item " + name(on) + " at " + s32(body, 5) + ", " + s32(body, 9));
            chat(out, cipher, "The " + name(used) + " does nothing to the " + name(on) + ".");
        }
    }

    static int indexOf(int[] values, int value) {
        for (int i = 0; i < values.length; i++) {
            if (values[i] == value) {
                return i;
            }
        }
        return -1;
    }
}
