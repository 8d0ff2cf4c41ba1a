import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Part of the stand-in server (see StandInServer), not a rebuilt server: spells: in the
 * side tab of InterfaceContent an older-layout spell (action type 2: a verb, a name and the target
 * bits for ground items, NPCs, locs, players and items), a newer-layout spell that also targets
 * components and a component it can be cast on; the six cast packets the client sends
 * (Grade.dispatchMenuAction 8, 15, 2, 17, 32 and 58) logged with their target and answered with a
 * game message naming it, and a spot animation on the NPC, the loc or the ground item.
 */
final class SpellContent {

    /**
     * Target bits of a spell (ObjectDefinition3 flags bits 11 to 16, the selection's
     * SelectionData.selectedExtraA): ground item, NPC, loc, player, item, component.
     */
    static final int ON_GROUND_ITEM = 1, ON_NPC = 2, ON_LOC = 4, ON_PLAYER = 8, ON_ITEM = 16, ON_COMPONENT = 32;
    /** Click mask bit of a component that spells with ON_COMPONENT can be cast on. */
    static final int TARGET_BIT = 21;
    /** The verb and the names of the two spells and of the target component. */
    static final String VERB = "Cast";
    static final String LEGACY_SPELL = "Strike";
    static final String SPELL = "Bind";
    static final String TARGET = "Rune box";
    /** Scripts (archive 12) that the newer spell's target enter and target leave listeners run: they set its label. */
    static final int SELECTED_SCRIPT = 926;
    static final int UNSELECTED_SCRIPT = 927;
    /**
     * The cast packets (Grade.dispatchMenuAction): on an NPC (menu opcode 8), a player (15), a loc
     * (2), a ground item (17), an inventory item (32) and a component (58).
     */
    static final int ON_NPC_PACKET = 14, ON_PLAYER_PACKET = 130, ON_LOC_PACKET = 193, ON_GROUND_ITEM_PACKET = 25, ON_ITEM_PACKET = 250,
            ON_COMPONENT_PACKET = 156;
    /** Ids (group << 16 | file) of the spells and the target component, set by addCacheGroups. */
    static int legacySpell;
    static int spell;
    static int target;

    /**
     * Adds the spells to the tab of InterfaceContent (archive 3) and their scripts (archive 12):
     * the older-layout spell right of "Press me" (tab 135, 120, over a brown box), the newer spell
     * and the target component side by side in the strip at tab y 262.
     */
    static void addCacheGroups() {
        SessionContent.addToTab(new InterfaceContent.Component(3, 0, 135, 120, 70, 30, -1).rectangle(0x604080, true));
        java.util.List<byte[]> files = StandInServer.archives[3].groups.get(InterfaceContent.TAB).files;
        files.add(legacySpell(135, 120, 70, 30, VERB, LEGACY_SPELL, ON_GROUND_ITEM | ON_NPC | ON_LOC | ON_PLAYER | ON_ITEM));
        legacySpell = InterfaceContent.TAB << 16 | files.size() - 1;
        InterfaceContent.Component bind = new InterfaceContent.Component(3, 0, 4, 262, 100, 17, -1).rectangle(0x604080, true);
        bind.name = SPELL;
        bind.targetVerb = VERB;
        bind.flags = (ON_GROUND_ITEM | ON_NPC | ON_LOC | ON_PLAYER | ON_ITEM | ON_COMPONENT) << 11;
        bind.listeners[4] = new Object[] {SELECTED_SCRIPT};
        bind.listeners[3] = new Object[] {UNSELECTED_SCRIPT};
        spell = SessionContent.addToTab(bind);
        int label = SessionContent.addToTab(new InterfaceContent.Component(4, 0, 4, 262, 100, 17, -1).text(1, SPELL, 0xffff00).centred());
        InterfaceContent.Component box = new InterfaceContent.Component(3, 0, 110, 262, 100, 17, -1).rectangle(0x406080, true);
        box.name = TARGET;
        box.flags = 1 << TARGET_BIT;
        target = SessionContent.addToTab(box);
        SessionContent.addToTab(new InterfaceContent.Component(4, 0, 110, 262, 100, 17, -1).text(1, TARGET, 0xffffff).centred());
        InterfaceContent.Script selected = new InterfaceContent.Script(0);
        selected.op(0, label).string(SPELL + " (selected)").op(2112, 0).op(21, 0);
        InterfaceContent.Script unselected = new InterfaceContent.Script(0);
        unselected.op(0, label).string(SPELL).op(2112, 0).op(21, 0);
        StandInServer.archives[12].add(SELECTED_SCRIPT, null, selected.bytes());
        StandInServer.archives[12].add(UNSELECTED_SCRIPT, null, unselected.bytes());
    }

    /**
     * An older-layout text (ObjectDefinition3.decode7, type 4) of action type 2, a spell: the
     * header as WindowContent.header writes it, the text block (centred, font 1, shadow, the
     * name as its text; yellow, white under the pointer), then the names block: the verb, the
     * name and the target bits.
     */
    static byte[] legacySpell(int x, int y, int width, int height, String verb, String name, int targets) {
        ByteArrayOutputStream out = WindowContent.header(4, 2, x, y, width, height, null);
        out.write(1);
        out.write(1);
        out.write(0);
        StandInServer.writeShort(out, 1);
        out.write(1);
        InterfaceContent.string(out, name);
        InterfaceContent.string(out, "");
        for (int colour : new int[] {0xffff00, 0, 0xffffff, 0}) {
            StandInServer.writeInt(out, colour);
        }
        InterfaceContent.string(out, verb);
        InterfaceContent.string(out, name);
        StandInServer.writeShort(out, targets);
        return out.toByteArray();
    }

    static int u(byte[] body, int at, int count) {
        int value = 0;
        for (int i = 0; i < count; i++) {
            value = value << 8 | body[at + i] & 0xff;
        }
        return value;
    }

    static String spellName(int component) {
        return component == legacySpell ? LEGACY_SPELL : component == spell ? SPELL : "component " + (component >> 16) + ":" + (component & 0xffff);
    }

    /**
     * Answers a cast packet (opcode and payload, as SessionContent splits them): logs the spell and
     * its target and sends a game message naming them; on the Guard a spot animation in an NPC
     * update, on a loc or the ground pile one on its tile.
     */
    static void received(int opcode, byte[] body, OutputStream out, StandInServer.Isaac cipher) throws IOException {
        int spellId;
        String on;
        int tileX = -1, tileY = -1;
        if (opcode == ON_NPC_PACKET && body.length == 11) {
            spellId = u(body, 3, 4);
            int index = u(body, 0, 1);
            on = index == WorldContent.GUARD ? "the Guard" : "NPC " + index;
            if (index == WorldContent.GUARD) {
                ByteArrayOutputStream guard = new ByteArrayOutputStream();
                WorldContent.shortAdd(guard, WorldContent.STAR);
                StandInServer.writeInt(guard, 100 << 16);
                WorldContent.sendNpcBlock(out, cipher, WorldContent.N_SPOT, guard.toByteArray());
            }
        } else if (opcode == ON_PLAYER_PACKET && body.length == 9) {
            spellId = u(body, 4, 4);
            int index = u(body, 0, 2);
            on = index == OtherPlayer.INDEX ? OtherPlayer.NAME : "player " + index;
        } else if (opcode == ON_LOC_PACKET && body.length == 15) {
            spellId = u(body, 0, 4);
            tileX = u(body, 6, 4);
            tileY = u(body, 4, 2);
            int loc = u(body, 12, 2);
            on = loc == 0 ? "the Tree" : "loc " + loc;
        } else if (opcode == ON_GROUND_ITEM_PACKET && body.length == 13) {
            spellId = u(body, 9, 4);
            // The client writes x in one byte: the region's high bits are the pile's.
            tileX = WorldContent.PILE_X & ~0xff | u(body, 2, 1);
            tileY = u(body, 0, 2);
            on = "the " + ItemContent.name(u(body, 3, 1)) + " on the ground";
        } else if (opcode == ON_ITEM_PACKET && body.length == 15) {
            spellId = u(body, 3, 4);
            on = "the " + ItemContent.name(u(body, 2, 1)) + " in slot " + u(body, 7, 4);
        } else if (opcode == ON_COMPONENT_PACKET && body.length == 14) {
            spellId = u(body, 4, 4);
            int component = u(body, 9, 4);
            on = component == target ? "the " + TARGET : "component " + (component >> 16) + ":" + (component & 0xffff);
        } else {
            return;
        }
        if (tileX >= 0) {
            int x = tileX - WorldContent.BASE, y = tileY - WorldContent.BASE;
            StandInServer.Session.send(out, cipher, WorldContent.ZONE, 0, new byte[] {(byte) (y & ~7), (byte) (x & ~7)});
            StandInServer.Session.send(out, cipher, WorldContent.SPOT_ANIM, 0, new byte[] {(byte) ((x & 7) << 4 | y & 7), 0, WorldContent.STAR, 0, 0, 0});
        }
        String text = "You cast " + spellName(spellId) + " on " + on + ".";
        ByteArrayOutputStream message = new ByteArrayOutputStream();
        SessionContent.writeString(message, text);
        StandInServer.Session.send(out, cipher, SessionContent.GAME_MESSAGE, 1, message.toByteArray());
        boolean spot = tileX >= 0 || opcode == ON_NPC_PACKET && on.equals("the Guard");
        StandInServer.log("spells: " + spellName(spellId) + " (" + (spellId >> 16) + ":" + (spellId & 0xffff) + ") cast on " + on
                + (tileX >= 0 ? " at " + tileX + ", " + tileY : "") + " (packet " + opcode + "), answered" + (spot ? " with a spot animation and" : "")
                + " with \"" + text + "\"");
    }
}
