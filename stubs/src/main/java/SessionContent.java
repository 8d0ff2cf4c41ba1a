import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Part of the stand-in server (see StandInServer), not a rebuilt server: the session: the client's packets read and answered, friends, ignore and the chat channel.
 */
final class SessionContent {

    /** Size of each client packet: 0 and up fixed, -1 a size byte after the opcode, -2 a size short; -3 unknown. */
    static final int[] SIZES = new int[256];
    /** Name and fields ("name:type", types b byte, B byte+128, s short, A short with low byte +128, m medium, i int, S 0-ended string, H chat text) of each packet. */
    static final String[] FORMATS = new String[256];

    static {
        java.util.Arrays.fill(SIZES, -3);
        // One line an opcode: the writers that run (scripts, scene, keep-alive, walk), then the menu
        // dispatcher Grade. Writers that nothing calls (Projectile.sendAction, SocialList.addFriend)
        // are left out.
        def(126, 0, "keep-alive");
        def(13, -1, "reflection answer");
        def(218, 4, "region loaded|value:i");
        def(102, 0, "scene built");
        def(87, -1, "walk|y:A x:A run:B mapX:b mapY:b yaw:s 57:b angle:b zoom:b 89:b localX:s localY:s 63:b");
        def(24, -1, "public chat|mode:b colour:b effect:b text:H");
        def(111, -2, "private message|to:S text:H");
        def(118, -1, "friend add|name:S");
        def(64, -1, "friend remove|name:S");
        def(241, -1, "ignore add|name:S");
        def(240, -1, "ignore remove|name:S");
        def(89, -1, "command|text:S");
        def(98, -1, "channel kick|name:S");
        def(199, -1, "friend rank|name:S rank:b");
        def(82, 3, "chat modes|public:b private:b trade:b");
        def(53, -1, "report|name:S reason:b mute:b");
        def(225, 4, "count entered|value:i");
        def(238, -1, "name entered|text:S");
        def(108, -1, "text entered|text:S");
        def(41, -1, "channel join|name:S");
        def(79, -1, "clear");
        def(51, 0, "interface closed");
        def(61, 6, "names|first:i second:s");
        def(99, 3, "player option 0|flag:b index:s");
        def(223, 3, "player option 3|index:b flag:s");
        def(221, 3, "player option 3");
        def(42, 3, "player option 4|index:s zero:b");
        def(231, 8, "item swap|component:i from:s to:s");
        // The casts of a selected spell (SpellContent): spell is its component, child its child (-1: none).
        def(14, 11, "spell on NPC|npc:b run:s spell:i child:i");
        def(130, 9, "spell on player|player:s child:s spell:i run:b");
        def(193, 15, "spell on loc|spell:i y:s x:i child:s loc:s run:b");
        def(25, 13, "spell on ground item|y:s x:b item:b child:i run:b spell:i");
        def(250, 15, "spell on item|child:s item:b spell:i slot:i component:i");
        def(156, 14, "spell on component|child:s spellItem:s spell:i spellChild:b component:i item:b");
        def(17, 5, "continue|component:i child:b");
        def(48, 3, "button|component:m");
        // The menu dispatcher (Grade.dispatchMenuAction), by the fields it writes.
        int[] buttons = {169, 72, 91, 188, 27, 178, 190, 16, 71, 75};
        for (int i = 0; i < buttons.length; i++) {
            if (FORMATS[buttons[i]] == null) {
                def(buttons[i], 5, "button option " + (i + 1) + "|component:m child:b slot:b");
            }
        }
        int[][] menu = {{12, 18}, {14, 11}, {15, 9}, {17, 5}, {18, 5}, {20, 5}, {35, 12}, {104, 10}, {19, 3}, {25, 13}, {26, 7}, {27, 5}, {29, 5}, {36, 8}, {39, 7}, {48, 3}, {49, 2},
            {58, 6}, {63, 5}, {65, 7}, {71, 5}, {72, 5}, {74, 2}, {75, 5}, {76, 15}, {85, 13}, {91, 5},
            {103, 13}, {106, 8}, {117, 8}, {125, 3}, {128, 15}, {130, 9}, {135, 10}, {138, 6}, {142, 7},
            {146, 11}, {150, 8}, {156, 14}, {160, 7}, {178, 5}, {182, 6}, {183, 8}, {188, 5}, {190, 5},
            {191, 5}, {193, 15}, {212, 11}, {228, 11}, {229, 1}, {234, 8}, {239, 9}, {243, 5}, {250, 15},
            {253, 5}};
        for (int[] entry : menu) {
            if (FORMATS[entry[0]] == null) {
                def(entry[0], entry[1], "menu action " + entry[0]);
            }
        }
        ItemContent.formats();
    }

    static void def(int opcode, int size, String format) {
        SIZES[opcode] = size;
        FORMATS[opcode] = format;
    }

    /** A file in the stand-in's folder that makes it close the connection (the lost-connection job): touch drop. */
    static final java.io.File DROP = new java.io.File("drop");
    /**
     * A file in the stand-in's folder that makes it send ERROR_VARP = 2 (the error-report job):
     * touch error. The var listener of a container in the tab (script ERROR_SCRIPT) adds a child
     * to it at the varp's value (op 100); with no child 1 the interpreter rejects child 2 and the
     * client reports the error (ErrorReporter.runScript).
     */
    static final java.io.File ERROR = new java.io.File("error");
    static final int ERROR_VARP = 401;
    static final int ERROR_SCRIPT = 910;

    static final int LOGOUT = 86;
    static final int CHAT_LOAD_SCRIPT = 900;
    static final int CHAT_KEY_SCRIPT = 901;
    static final int FRIEND_SCRIPT = 902;
    static final int IGNORE_SCRIPT = 903;
    static final int CHAT_BOX_SCRIPT = 904;
    static final int MESSAGE_SCRIPT = 905;
    static final int FRIEND_LIST_SCRIPT = 906;
    static final int CHANNEL_JOIN_SCRIPT = 907;
    static final int CHANNEL_LIST_SCRIPT = 908;
    static final int CHAT_MODE_SCRIPT = 909;
    /**
     * The load script of an empty tab component that sets the chat box's chat transmit listener
     * (op 2418), the friends panel's friend transmit listener (2420) and the channel list's
     * channel transmit listener (2421) to the scripts that fill them: the client runs those when a
     * message, a friend or ignore list or the channel packet has come in since their last run.
     */
    static final int TRANSMIT_SCRIPT = 911;
    /** Server packet of the player's address (client.handlePacket 180), which the tab shows as %dns. */
    static final int ADDRESS = 180;
    /** The connection's remote address, set for the thread that serves it (StandInServer.serve). */
    static final ThreadLocal<java.net.InetAddress> peer = new ThreadLocal<>();
    /** The public chat mode (packet 24's first byte) that script 909 gives a line typed with a leading "/": channel chat. */
    static final int CHANNEL_CHAT = 2;
    /** The local player's name, as WorldContent's look block gives it. */
    static final String PLAYER = "tester";
    /** The chat type of a private message received (client.handlePacket 152). */
    static final int PRIVATE_CHAT = 3;
    /** The chat type of the client's own messages (DefinitionLoader.handleCommand's answers to typed commands). */
    static final int COMMAND_CHAT = 99;
    /** The friend that the stand-in puts on every account's list; the "Message" button writes to it. */
    static final String FRIEND = "Stand-in friend";
    /** Ids (group << 16 | file) of the components this part appends to the tab of InterfaceContent. */
    static int logoutButton;
    static int chatInput;

    /** Appends a component to an interface of InterfaceContent (archive 3); returns its id. */
    static int addToGroup(int group, InterfaceContent.Component component) {
        java.util.List<byte[]> files = StandInServer.archives[3].groups.get(group).files;
        files.add(component.bytes());
        return group << 16 | files.size() - 1;
    }

    static int addToTab(InterfaceContent.Component component) {
        return addToGroup(InterfaceContent.TAB, component);
    }

    /** A button (option 1 named as its label, op listener script or -1) with its label on top; returns the button's id. */
    static int addButton(int x, int y, int width, int colour, String label, int script) {
        InterfaceContent.Component button = new InterfaceContent.Component(3, 0, x, y, width, 30, -1).rectangle(colour, true);
        button.name = label;
        button.actions = new String[] {label};
        button.flags = 1 << 1;
        if (script >= 0) {
            button.listeners[9] = new Object[] {script};
        }
        int id = addToTab(button);
        addToTab(new InterfaceContent.Component(4, 0, x, y, width, 30, -1).text(1, label, 0xffffff).centred());
        return id;
    }

    /**
     * Adds the cache groups this part serves to StandInServer.archives: below the tab's own
     * components a chat input line, "Add friend" and "Add ignore" buttons that take the name from
     * that line, a "Message" button, a logout button (answered with packet 86) and, over the
     * root's chat area, the chat box. Script 900, the line's load
     * listener, sets its key listener (op 2419) to script 901 with the key code and character
     * (placeholders -2147483640, -2147483639). Script 901 appends a typed character, removes the
     * last one on backspace (code 85) and on enter (code 84) sends the line as public chat (op
     * 5008, mode 0), or a line that starts with "::" (op 4121) without the "::" to the client's
     * command handler (op 5020), and empties it. Scripts 902 and 903 send the line as a friend
     * add (op 3605) or an ignore add (op 3607), script 905 as a private message to FRIEND (op
     * 5009); each empties it. "Join channel" (script 907) sends the line as a channel join (op 3619); the
     * enter key takes mode and text from script 909 (a leading "/" is channel chat); a panel at the
     * chat box's foot shows the channel's members (script 908).
     */
    static void addCacheGroups() {
        InterfaceContent.Component input = new InterfaceContent.Component(4, 0, 10, 240, 190, 20, -1).text(1, "", 0x80ffff);
        input.listeners[0] = new Object[] {CHAT_LOAD_SCRIPT, InterfaceContent.EVENT_COMPONENT};
        chatInput = addToTab(input);
        addButton(10, 200, 90, 0x406080, "Add friend", FRIEND_SCRIPT);
        addButton(110, 200, 90, 0x406080, "Add ignore", IGNORE_SCRIPT);
        addButton(10, 160, 190, 0x406080, "Message " + FRIEND, MESSAGE_SCRIPT);
        logoutButton = addButton(10, 280, 120, 0x804030, "Logout", -1);
        addButton(100, 40, 100, 0x406080, "Join channel", CHANNEL_JOIN_SCRIPT);
        InterfaceContent.Script load = new InterfaceContent.Script(1);
        load.op(0, CHAT_KEY_SCRIPT).op(0, -2147483640).op(0, -2147483639).string("ii").op(33, 0).op(2419, 0).op(21, 0);
        StandInServer.archives[12].add(CHAT_LOAD_SCRIPT, null, load.bytes());
        InterfaceContent.Script key = new InterfaceContent.Script(2);
        // Jumps (8: equal) go forward by their operand plus one.
        key.op(33, 0).op(0, 84).op(8, 13)
                .op(33, 0).op(0, 85).op(8, 35)
                .op(33, 1).op(0, 0).op(8, 49)
                .op(0, chatInput).op(0, chatInput).op(2602, 0).op(33, 1).op(4112, 0).op(2112, 0).op(21, 0)
                .op(0, 0).op(0, chatInput).op(2602, 0).string("::").op(4121, 0).op(0, 0).op(8, 6)
                .op(40, CHAT_MODE_SCRIPT).op(5008, 0).op(0, chatInput).string("").op(2112, 0).op(21, 0)
                .op(0, 2).op(0, chatInput).op(2602, 0).op(4117, 0).op(0, chatInput).op(2602, 0).op(4118, 0).op(5020, 0)
                .op(0, chatInput).string("").op(2112, 0).op(21, 0)
                .op(0, chatInput).op(2602, 0).op(4117, 0).op(0, 0).op(8, 12)
                .op(0, chatInput).op(0, 0).op(0, chatInput).op(2602, 0).op(4117, 0).op(0, 1).op(4001, 0)
                .op(0, chatInput).op(2602, 0).op(4118, 0).op(2112, 0).op(21, 0)
                .op(21, 0);
        StandInServer.archives[12].add(CHAT_KEY_SCRIPT, null, key.bytes());
        // The chat box: a text over the root's chat area whose chat transmit listener (script 904)
        // shows the newest game message (channel 0) and, once there is one, the newest public chat
        // (channel 1), private message received (channel 3) and command answer (channel 99) as
        // "name: text" (op 5003, the text parked in the box while it is joined); beside it the
        // friends list panel (script 906, on friend transmit); TRANSMIT_SCRIPT sets those listeners.
        InterfaceContent.Component box = new InterfaceContent.Component(4, 0, 12, 350, 496, 140, -1).text(1, "", 0x000080);
        int chatBox = addToGroup(InterfaceContent.ROOT, box);
        InterfaceContent.Script show = new InterfaceContent.Script(0);
        show.op(0, 0).op(5017, 0).op(0, 0).op(8, 69)
                .op(0, chatBox).op(0, 0).op(0, 0).op(5003, 0).op(38, 0).op(38, 0).op(4101, 0).op(4101, 0);
        chatLine(show, chatBox, 1, "<br>");
        chatLine(show, chatBox, PRIVATE_CHAT, "<br>From ");
        chatLine(show, chatBox, COMMAND_CHAT, "<br>");
        show.op(2112, 0).op(21, 0);
        StandInServer.archives[12].add(CHAT_BOX_SCRIPT, null, show.bytes());
        InterfaceContent.Component list = new InterfaceContent.Component(4, 0, 330, 350, 176, 140, -1).text(1, "", 0x402000);
        int friendList = addToGroup(InterfaceContent.ROOT, list);
        StandInServer.archives[12].add(FRIEND_LIST_SCRIPT, null, friendListScript(friendList).bytes());
        InterfaceContent.Script message = new InterfaceContent.Script(0);
        message.string(FRIEND).op(0, chatInput).op(2602, 0).op(5009, 0).op(0, chatInput).string("").op(2112, 0).op(21, 0);
        StandInServer.archives[12].add(MESSAGE_SCRIPT, null, message.bytes());
        InterfaceContent.Component channel = new InterfaceContent.Component(4, 0, 12, 440, 494, 50, -1).text(1, "", 0x004020);
        int channelList = addToGroup(InterfaceContent.ROOT, channel);
        StandInServer.archives[12].add(CHANNEL_LIST_SCRIPT, null, channelListScript(channelList).bytes());
        InterfaceContent.Script transmit = new InterfaceContent.Script(0);
        transmit.op(0, CHAT_BOX_SCRIPT).string("").op(0, chatBox).op(2418, 0)
                .op(0, FRIEND_LIST_SCRIPT).string("").op(0, friendList).op(2420, 0)
                .op(0, CHANNEL_LIST_SCRIPT).string("").op(0, channelList).op(2421, 0).op(21, 0);
        StandInServer.archives[12].add(TRANSMIT_SCRIPT, null, transmit.bytes());
        InterfaceContent.Component hook = new InterfaceContent.Component(4, 0, 0, 0, 0, 0, -1).text(1, "", 0);
        hook.listeners[0] = new Object[] {TRANSMIT_SCRIPT};
        addToTab(hook);
        // Script 909: the chat input's text and mode 0, or without its leading "/" and mode
        // CHANNEL_CHAT (op 4120 finds the "/" at 0, op 4118 cuts it off).
        InterfaceContent.Script mode = new InterfaceContent.Script(0);
        mode.op(0, '/').op(0, chatInput).op(2602, 0).op(4120, 0).op(0, 0).op(8, 4)
                .op(0, 0).op(0, chatInput).op(2602, 0).op(21, 0)
                .op(0, CHANNEL_CHAT).op(0, 1).op(0, chatInput).op(2602, 0).op(4117, 0).op(0, chatInput).op(2602, 0).op(4118, 0).op(21, 0);
        StandInServer.archives[12].add(CHAT_MODE_SCRIPT, null, mode.bytes());
        // An older-layout text (the layout whose text the client formats) showing %dns, the
        // player's host name that the client looks up from packet ADDRESS: type 4 block of
        // centring, font, shadow, text, hover text, colour and three more colours.
        ByteArrayOutputStream host = new ByteArrayOutputStream();
        byte[] header = InterfaceContent.legacy(4, 10, 312, 200, 16, -1, 0, 0, 0, 0);
        host.write(header, 0, header.length);
        host.write(new byte[] {0, 0, 0, 0, 1, 0}, 0, 6);
        InterfaceContent.string(host, "Host: %dns");
        InterfaceContent.string(host, "");
        for (int colour : new int[] {0xffffff, 0, 0, 0}) {
            StandInServer.writeInt(host, colour);
        }
        StandInServer.archives[3].groups.get(InterfaceContent.TAB).files.add(host.toByteArray());
        int[][] nameScripts = {{FRIEND_SCRIPT, 3605}, {IGNORE_SCRIPT, 3607}, {CHANNEL_JOIN_SCRIPT, 3619}};
        for (int[] entry : nameScripts) {
            InterfaceContent.Script send = new InterfaceContent.Script(0);
            send.op(0, chatInput).op(2602, 0).op(entry[1], 0).op(0, chatInput).string("").op(2112, 0).op(21, 0);
            StandInServer.archives[12].add(entry[0], null, send.bytes());
        }
        InterfaceContent.Component holder = new InterfaceContent.Component(0, 0, 10, 315, 190, 10, -1).container();
        holder.listeners[5] = new Object[] {ERROR_SCRIPT, InterfaceContent.EVENT_COMPONENT};
        holder.triggers[0] = new int[] {ERROR_VARP};
        addToTab(holder);
        InterfaceContent.Script child = new InterfaceContent.Script(1);
        child.op(33, 0).op(0, 4).op(1, ERROR_VARP).op(100, 0).op(21, 0);
        StandInServer.archives[12].add(ERROR_SCRIPT, null, child.bytes());
    }

    /**
     * Appends to the chat box script the newest message of a channel (op 5017 counts, 5003 reads
     * entry 0) as prefix + "name: text"; 20 ops, skipped while the channel is empty. The text is
     * parked in the box (op 2112, read back by op 2602), as the script has no string locals.
     */
    static void chatLine(InterfaceContent.Script show, int chatBox, int channel, String prefix) {
        show.op(0, channel).op(5017, 0).op(0, 0).op(8, 16)
                .string(prefix).op(4101, 0)
                .op(0, chatBox).op(0, channel).op(0, 0).op(5003, 0).op(38, 0).op(38, 0).op(4101, 0).op(2112, 0)
                .op(4101, 0).string(": ").op(4101, 0).op(0, chatBox).op(2602, 0).op(4101, 0);
    }

    /**
     * The friends list panel's timer script: "Friends" and one line a friend (op 3600 the count,
     * 3601 the name, 3602 the world: " - World n" or " - offline"), then "Ignored:" and the
     * ignored names (3621, 3622), set as the text of component list. Jumps go forward by their
     * operand plus one.
     */
    static InterfaceContent.Script friendListScript(int list) {
        InterfaceContent.Script script = new InterfaceContent.Script(1);
        script.op(0, list).string("Friends").op(0, 0).op(34, 0)
                .op(33, 0).op(3600, 0).op(9, 1).op(6, 24)
                .string("<br>").op(4101, 0).op(33, 0).op(3601, 0).op(39, 0).op(4101, 0)
                .op(33, 0).op(3602, 0).op(0, 0).op(8, 7)
                .string(" - World ").op(4101, 0).op(33, 0).op(3602, 0).op(4106, 0).op(4101, 0).op(6, 2)
                .string(" - offline").op(4101, 0)
                .op(33, 0).op(0, 1).op(4000, 0).op(34, 0).op(6, -28);
        script.string("<br>Ignored:").op(4101, 0).op(0, 0).op(34, 0)
                .op(33, 0).op(3621, 0).op(9, 1).op(6, 11)
                .string(" ").op(4101, 0).op(33, 0).op(3622, 0).op(39, 0).op(4101, 0)
                .op(33, 0).op(0, 1).op(4000, 0).op(34, 0).op(6, -15);
        return script.op(2112, 0).op(21, 0);
    }

    /**
     * The chat channel panel's timer script: "Channel name, owner name" (ops 3611, 3625), then one
     * line a member (op 3612 the count, 3613 the name, 3614 the world, 3615 the rank, 3624 " (you)"),
     * set as the text of component list.
     */
    static InterfaceContent.Script channelListScript(int list) {
        InterfaceContent.Script script = new InterfaceContent.Script(1);
        script.op(0, list).string("Channel ").op(3611, 0).op(4101, 0).string(", owner ").op(4101, 0).op(3625, 0).op(4101, 0)
                .op(0, 0).op(34, 0)
                .op(33, 0).op(3612, 0).op(9, 1).op(6, 28)
                .string("<br>").op(4101, 0).op(33, 0).op(3613, 0).op(4101, 0)
                .string(" - World ").op(4101, 0).op(33, 0).op(3614, 0).op(4106, 0).op(4101, 0)
                .string(", rank ").op(4101, 0).op(33, 0).op(3615, 0).op(4106, 0).op(4101, 0)
                .op(33, 0).op(3624, 0).op(0, 0).op(8, 2)
                .string(" (you)").op(4101, 0)
                .op(33, 0).op(0, 1).op(4000, 0).op(34, 0).op(6, -32);
        return script.op(2112, 0).op(21, 0);
    }

    /** Server packets of the friend list and the ignore list (client.handlePacket 150 and 151). */
    static final int FRIEND_LIST = 150;
    static final int IGNORE_LIST = 151;
    /** Server packet of a private message received: the sender's name, then the chat text. */
    static final int PRIVATE_MESSAGE = 152;

    /** The account's friends (name, world; 0 offline) and ignored names, as the session changes them. */
    static final java.util.Map<String, Integer> friends = new java.util.LinkedHashMap<>();
    static final java.util.List<String> ignored = new java.util.ArrayList<>();

    /** Sends this part's packets once the player is in the region: the friend and ignore lists. */
    static void start(OutputStream out, StandInServer.Isaac cipher) throws IOException {
        synchronized (friends) {
            if (friends.isEmpty()) {
                friends.put(FRIEND, 1);
            }
        }
        sendFriends(out, cipher);
        sendIgnores(out, cipher);
        sendReflectionCheck(out, cipher);
        byte[] address = peer.get().getAddress();
        StandInServer.Session.send(out, cipher, ADDRESS, 0, address.length == 4 ? address : new byte[4]);
        StandInServer.log("session: sent the player's address " + peer.get().getHostAddress() + " (" + ADDRESS + ")");
    }

    static final int REFLECTION_CHECK = 170;

    /**
     * Packet 170 (KeyedIntCache.readReflectionCheck): check 1 asks for the (encoded) value of client.gameState,
     * the modifiers of client.main and the result of MathUtil.popCount(5) (a set or an invoke is answered only
     * on the client's own classes).
     */
    static void sendReflectionCheck(OutputStream out, StandInServer.Isaac cipher) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        StandInServer.writeInt(body, 1);
        body.write(3);
        body.write(0);
        writeString(body, "client");
        writeString(body, "gameState");
        body.write(4);
        writeString(body, "client");
        writeString(body, "main");
        body.write(1);
        writeString(body, "[Ljava.lang.String;");
        writeString(body, "void");
        body.write(3);
        writeString(body, "MathUtil");
        writeString(body, "popCount");
        body.write(1);
        writeString(body, "I");
        writeString(body, "I");
        ByteArrayOutputStream argument = new ByteArrayOutputStream();
        new java.io.ObjectOutputStream(argument).writeObject(5);
        StandInServer.writeInt(body, argument.size());
        body.write(argument.toByteArray(), 0, argument.size());
        StandInServer.Session.send(out, cipher, REFLECTION_CHECK, 2, body.toByteArray());
        StandInServer.log("session: sent reflection check 1 (client.gameState, client.main, MathUtil.popCount(5))");
    }

    /** The answer to a reflection check: its id, then per entry a status byte and its result, then a CRC. */
    static String reflectionAnswer(byte[] body) {
        java.nio.ByteBuffer in = java.nio.ByteBuffer.wrap(body);
        StringBuilder text = new StringBuilder("check " + in.getInt() + ":");
        in.get();
        text.append(" gameState field=").append(in.getInt());
        in.get();
        text.append(" main modifiers=").append(in.getInt());
        int status = in.get();
        text.append(status == 1 ? " popCount=" + in.getLong() : " popCount status " + status);
        java.util.zip.CRC32 crc = new java.util.zip.CRC32();
        crc.update(body, 0, in.position());
        return text.append(in.getInt() == (int) crc.getValue() ? ", CRC right" : ", CRC wrong").toString();
    }

    static void sendFriends(OutputStream out, StandInServer.Isaac cipher) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        synchronized (friends) {
            for (java.util.Map.Entry<String, Integer> friend : friends.entrySet()) {
                writeString(body, friend.getKey());
                writeString(body, "");
                StandInServer.writeShort(body, friend.getValue());
                body.write(0);
            }
            StandInServer.log("session: sent the friend list " + friends.keySet());
        }
        StandInServer.Session.send(out, cipher, FRIEND_LIST, 2, body.toByteArray());
    }

    static void sendIgnores(OutputStream out, StandInServer.Isaac cipher) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        synchronized (friends) {
            for (String name : ignored) {
                writeString(body, name);
                writeString(body, "");
            }
            StandInServer.log("session: sent the ignore list " + ignored);
        }
        StandInServer.Session.send(out, cipher, IGNORE_LIST, 2, body.toByteArray());
    }

    /** Server packet of the chat channel (ClanChat.readChannel) and of a game message. */
    static final int CHANNEL = 153;
    static final int GAME_MESSAGE = 4;
    /** The channel the player is in (null: none). */
    static String channel;

    /**
     * Packet 153: the channel, owned by the player of its name: owner, name, the rank to kick (7),
     * the count, then PLAYER (rank 7 in its own channel, else 0) and FRIEND (rank 1), both on
     * world 1, as name, world short and rank byte; an empty packet once the player left it.
     */
    static void sendChannel(OutputStream out, StandInServer.Isaac cipher) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if (channel != null) {
            writeString(body, channel);
            writeString(body, channel);
            body.write(7);
            body.write(2);
            writeString(body, PLAYER);
            StandInServer.writeShort(body, 1);
            body.write(channel.equalsIgnoreCase(PLAYER) ? 7 : 0);
            writeString(body, FRIEND);
            StandInServer.writeShort(body, 1);
            body.write(1);
        }
        StandInServer.Session.send(out, cipher, CHANNEL, 2, body.toByteArray());
        StandInServer.log("session: sent channel " + (channel == null ? "left" : "\"" + channel + "\", members " + PLAYER + ", " + FRIEND));
    }

    static void writeString(ByteArrayOutputStream out, String text) {
        byte[] bytes = text.getBytes(StandardCharsets.ISO_8859_1);
        out.write(bytes, 0, bytes.length);
        out.write(0);
    }

    /**
     * Reads the client's packets until it closes the connection: each opcode through the incoming
     * cipher, its size from SIZES, logs it and hands it to each part.
     */
    static void readPackets(DataInputStream in, OutputStream out, StandInServer.Isaac inCipher, StandInServer.Isaac outCipher) throws IOException {
        while (true) {
            int first = in.read();
            if (first < 0) {
                StandInServer.log("session: the client closed the connection (logout or lost)");
                return;
            }
            int opcode = (first - inCipher.next()) & 0xff;
            int size = SIZES[opcode];
            if (size == -1) {
                size = in.readUnsignedByte();
            } else if (size == -2) {
                size = in.readUnsignedShort();
            } else if (size == -3) {
                byte[] rest = new byte[in.available()];
                in.readFully(rest);
                StandInServer.log("session: unknown packet " + opcode + ", dropped" + hex(rest, 0, rest.length));
                continue;
            }
            byte[] body = new byte[size];
            try {
                in.readFully(body);
            } catch (EOFException e) {
                StandInServer.log("session: the client closed the connection inside packet " + opcode);
                return;
            }
            if (opcode != 126) {
                StandInServer.log("session: received " + describe(opcode, body));
            }
            if (DROP.delete()) {
                StandInServer.log("session: found the file drop, closing the connection");
                out.close();
                return;
            }
            if (ERROR.delete()) {
                StandInServer.Session.send(out, outCipher, StandInServer.Session.VARP_BYTE, 0, new byte[] {(byte) (ERROR_VARP >> 8), (byte) ERROR_VARP, 2});
                StandInServer.log("session: found the file error, varp " + ERROR_VARP + " set to 2 (script " + ERROR_SCRIPT + " adds child 2 with no child 1)");
            }
            WorldContent.received(opcode, body, out, outCipher);
            InterfaceContent.received(opcode, body, out, outCipher);
            ItemContent.received(opcode, body, out, outCipher);
            received(opcode, body, out, outCipher);
            SpellContent.received(opcode, body, out, outCipher);
            WindowContent.received(opcode, body, out, outCipher);
        }
    }

    /** The packet's name and its fields decoded by FORMATS, e.g. "friend add (118) name=\"Bob\"". */
    static String describe(int opcode, byte[] body) {
        String[] parts = FORMATS[opcode].split("\\|");
        StringBuilder text = new StringBuilder(parts[0]).append(" (").append(opcode).append(')');
        int at = 0;
        if (parts.length > 1) {
            for (String field : parts[1].split(" ")) {
                String name = field.substring(0, field.indexOf(':'));
                char type = field.charAt(field.length() - 1);
                Object value;
                if (type == 'S') {
                    int end = at;
                    while (end < body.length && body[end] != 0) {
                        end++;
                    }
                    value = "\"" + new String(body, at, end - at, StandardCharsets.ISO_8859_1) + "\"";
                    at = end + 1;
                } else if (type == 'H') {
                    value = "\"" + chatText(body, at) + "\"";
                    at = body.length;
                } else {
                    int count = type == 'i' ? 4 : type == 'm' ? 3 : type == 's' || type == 'A' ? 2 : 1;
                    if (at + count > body.length) {
                        break;
                    }
                    int v = 0;
                    for (int i = 0; i < count; i++) {
                        v = v << 8 | body[at + i] & 0xff;
                    }
                    if (type == 'B') {
                        v = v - 128 & 0xff;
                    } else if (type == 'A') {
                        v = v & 0xff00 | (v - 128) & 0xff;
                    }
                    value = v;
                    at += count;
                }
                text.append(' ').append(name).append('=').append(value);
            }
        }
        if (at < body.length) {
            text.append(hex(body, at, body.length));
        }
        return text.toString();
    }

    /**
     * Chat text as HuffmanCodec.compress writes it after a smart length: with the stand-in's table
     * (every character 8 bits long, StandInServer archive 10) each code is the character itself.
     */
    static String chatText(byte[] body, int at) {
        if (at >= body.length) {
            return "";
        }
        int length = body[at] & 0xff;
        if (length >= 128) {
            length = ((length << 8) | body[at + 1] & 0xff) - 32768;
            at++;
        }
        at++;
        return new String(body, at, Math.min(length, body.length - at), StandardCharsets.ISO_8859_1);
    }

    /**
     * The local player's chat block for packet 81 (update mask 0x10, Painter.updateEntity, sent by
     * WorldContent.sendPlayerBlock with the other players as the client holds them): colour and
     * effect (a little-endian short), list mode 0 and the auto flag, the length negated, then the
     * text as the client sent it (a smart length and the Huffman codes).
     */
    static byte[] chatUpdate(byte[] body, int at) {
        ByteArrayOutputStream update = new ByteArrayOutputStream();
        update.write(body[2]);
        update.write(body[1]);
        update.write(0);
        update.write(0);
        int length = body.length - at;
        update.write(-length & 0xff);
        update.write(body, at, length);
        return update.toByteArray();
    }

    static String hex(byte[] data, int from, int to) {
        StringBuilder text = new StringBuilder();
        for (int i = from; i < to && i < from + 40; i++) {
            text.append(String.format(" %02x", data[i] & 0xff));
        }
        return text.toString();
    }

    /**
     * Answers a packet the client sent (opcode and payload, as SessionContent splits them): public
     * chat is echoed as a chat message (channel chat, mode CHANNEL_CHAT, as a game message), a
     * friend or ignore change is answered with the new list, a channel join or leave with packet 153.
     */
    static void received(int opcode, byte[] body, OutputStream out, StandInServer.Isaac cipher) throws IOException {
        if (opcode == 13) {
            StandInServer.log("session: reflection answer, " + reflectionAnswer(body));
        }
        if (opcode == 169 && body.length == 5 && ((body[0] & 0xff) << 16 | (body[1] & 0xff) << 8 | body[2] & 0xff) == logoutButton) {
            StandInServer.Session.send(out, cipher, LOGOUT, 0, new byte[0]);
            StandInServer.log("session: logout button, answered with the logout packet " + LOGOUT);
        } else if (opcode == 24 && body.length > 3 && body[0] == CHANNEL_CHAT && channel != null) {
            ByteArrayOutputStream message = new ByteArrayOutputStream();
            writeString(message, "[" + channel + "] " + PLAYER + ": " + chatText(body, 3));
            StandInServer.Session.send(out, cipher, GAME_MESSAGE, 1, message.toByteArray());
            StandInServer.log("session: channel chat echoed as a game message");
        } else if (opcode == 41) {
            String name = StandInServer.Login.cString(body, 0);
            channel = name.isEmpty() ? null : name;
            sendChannel(out, cipher);
        } else if (opcode == 24 && body.length > 3) {
            WorldContent.sendPlayerBlock(out, cipher, 0x10, chatUpdate(body, 3));
            StandInServer.log("session: public chat echoed in a player update");
        } else if (opcode == 111) {
            String name = StandInServer.Login.cString(body, 0);
            boolean online;
            synchronized (friends) {
                online = friends.getOrDefault(name, 0) > 0;
            }
            if (online) {
                ByteArrayOutputStream reply = new ByteArrayOutputStream();
                writeString(reply, name);
                int at = name.getBytes(StandardCharsets.ISO_8859_1).length + 1;
                reply.write(body, at, body.length - at);
                StandInServer.Session.send(out, cipher, PRIVATE_MESSAGE, 1, reply.toByteArray());
                StandInServer.log("session: " + name + " answers the private message with its text");
            }
        } else if (opcode == 118 || opcode == 64) {
            String name = StandInServer.Login.cString(body, 0);
            synchronized (friends) {
                if (opcode == 118) {
                    friends.put(name, 0);
                } else {
                    friends.remove(name);
                }
            }
            sendFriends(out, cipher);
        } else if (opcode == 241 || opcode == 240) {
            String name = StandInServer.Login.cString(body, 0);
            synchronized (friends) {
                ignored.remove(name);
                if (opcode == 241) {
                    ignored.add(name);
                }
            }
            sendIgnores(out, cipher);
        }
    }
}
