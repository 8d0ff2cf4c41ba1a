import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Part of the stand-in server (see StandInServer), not a rebuilt server: a window and a dialogue:
 * older-layout buttons of each action type (plain, close, toggle, select, continue),
 * the new-layout continue and a button with two actions, the packets they send answered.
 */
final class WindowContent {

    /** Groups of archive 3 (below 256: packet 48 sends a component id in 3 bytes): the window and the dialogue's two lines. */
    static final int WINDOW = 227;
    static final int LINE_1 = 228;
    static final int LINE_2 = 229;
    /**
     * Opcodes of the client's packets (client.handlePacket) that open a group as a modal interface
     * (type 0, which a close button closes: the container's id, an int, and the group, a short) and
     * that close the interface open in a container (its id).
     */
    static final int OPEN_MODAL = 122;
    static final int CLOSE = 123;
    /** Client packets: a legacy button (action types 1, 4, 5: its id, 3 bytes), continue (17), the close button (51), option 2 of a button (72). */
    static final int LEGACY_BUTTON = 48;
    static final int CONTINUE = 17;
    static final int CLOSED = 51;
    static final int SECOND_OPTION = 72;
    /** Action types of older-layout components (ObjectDefinition3.decode7, EntityRenderer.processEntities). */
    static final int PLAIN = 1, CLOSE_BUTTON = 3, TOGGLE = 4, SELECT = 5, CONTINUE_BUTTON = 6;
    /** The player variables that the toggle and the select buttons set and show. */
    static final int TOGGLE_VARP = 402;
    static final int SELECT_VARP = 403;
    /** The root's containers (appended to InterfaceContent.ROOT) over the game view's 3D part and over the chat box. */
    static int windowArea;
    static int chatArea;
    /** Ids (group << 16 | file) of the tab's "Window" button and of the window's buttons. */
    static int openButton;
    static int plainButton;
    static int toggleButton;
    static int[] selectButtons = new int[2];
    static int twoActions;
    /** The stand-in's copy of the two variables as the buttons set them. */
    static int toggle;
    static int select;

    /**
     * Adds the root's two containers, the tab's "Window" button (right of "Logout") and the groups
     * of the window and of the dialogue's lines.
     */
    static void addCacheGroups() {
        windowArea = SessionContent.addToGroup(InterfaceContent.ROOT, new InterfaceContent.Component(0, 0, 4, 4, 312, 334, -1).container());
        chatArea = SessionContent.addToGroup(InterfaceContent.ROOT, new InterfaceContent.Component(0, 0, 4, 342, 512, 157, -1).container());
        openButton = SessionContent.addButton(135, 282, 70, 0x406080, "Window", -1);
        // The window: a frame, a title, the close button, a plain button, the toggle (on while
        // TOGGLE_VARP is 1), two select buttons (on while SELECT_VARP is 1 or 2), a line that
        // shows both variables (condition scripts, opcode 5) and a new-layout button with two actions.
        java.util.List<byte[]> files = StandInServer.archives[3].add(WINDOW, null).files;
        files.add(rectangle(0, 10, 10, 290, 300, null, 0x3e3529, 0x3e3529, "", true));
        files.add(rectangle(0, 10, 10, 290, 300, null, 0xc8b890, 0xc8b890, "", false));
        files.add(text(0, 20, 16, 200, 20, null, "Stand-in window", "", 0xffffff, 0xffffff, ""));
        files.add(rectangle(CLOSE_BUTTON, 240, 14, 50, 22, null, 0x804030, 0x804030, "", true));
        files.add(text(0, 240, 14, 50, 22, null, "Close", "", 0xffffff, 0xffffff, ""));
        plainButton = WINDOW << 16 | files.size();
        files.add(rectangle(PLAIN, 20, 50, 130, 26, null, 0x406080, 0x406080, "Press", true));
        files.add(text(0, 20, 50, 130, 26, null, "Plain button", "", 0xffffff, 0xffffff, ""));
        int[] on = {TOGGLE_VARP, 1};
        toggleButton = WINDOW << 16 | files.size();
        files.add(rectangle(TOGGLE, 20, 90, 130, 26, on, 0x802020, 0x208020, "Toggle", true));
        files.add(text(0, 20, 90, 130, 26, on, "Toggle: off", "Toggle: on", 0xffffff, 0xffff00, ""));
        for (int i = 0; i < 2; i++) {
            int[] chosen = {SELECT_VARP, i + 1};
            selectButtons[i] = WINDOW << 16 | files.size();
            files.add(rectangle(SELECT, 20 + i * 100, 130, 90, 26, chosen, 0x505050, 0x2060c0, "Select", true));
            files.add(text(0, 20 + i * 100, 130, 90, 26, chosen, "Option " + (i + 1), "Option " + (i + 1) + " (on)", 0xffffff, 0xffff00, ""));
        }
        files.add(InterfaceContent.conditionText(20, 170, "Varp " + TOGGLE_VARP + " = %1, varp " + SELECT_VARP + " = %2",
                new int[][] {{5, TOGGLE_VARP, 0}, {5, SELECT_VARP, 0}}));
        InterfaceContent.Component button = new InterfaceContent.Component(3, 0, 20, 200, 200, 26, -1).rectangle(0x606020, true);
        button.name = "Two-action button";
        button.actions = new String[] {"Press", "Inspect"};
        button.flags = 1 << 1 | 1 << 2;
        twoActions = WINDOW << 16 | files.size();
        files.add(button.bytes());
        files.add(new InterfaceContent.Component(4, 0, 20, 200, 200, 26, -1).text(1, "Two actions (right click)", 0xffffff).centred().bytes());
        // The dialogue's lines: the chat box's colour, the speaker, the line and a continue
        // button: the first line's an older-layout text of action type 6, the second line's a
        // new-layout text with flag bit 0 (the "Continue" option).
        InterfaceContent.Component next = new InterfaceContent.Component(4, 0, 0, 110, 512, 20, -1).text(1, "Click here to continue", 0x0000ff).centred();
        next.flags = 1;
        String[] lines = {"Halt! Who goes there?", "Ah, it's you. Carry on, then."};
        for (int line = 0; line < 2; line++) {
            StandInServer.archives[3].add(line == 0 ? LINE_1 : LINE_2, null,
                    rectangle(0, 0, 0, 512, 157, null, 0xc8b890, 0xc8b890, "", true),
                    text(0, 0, 20, 512, 20, null, "Guard", "", 0x800000, 0x800000, ""),
                    text(0, 0, 50, 512, 40, null, lines[line], "", 0, 0, ""),
                    line == 0 ? text(CONTINUE_BUTTON, 0, 110, 512, 20, null, "Click here to continue", "", 0x0000ff, 0x0000ff, "Continue") : next.bytes());
        }
    }

    /**
     * The start of an older-layout component (ObjectDefinition3.decode7): type, action type,
     * content type 0, x, y, width, height, opacity 0, no parent, no hover redirect, then no
     * condition or, for condition {varp, value}, one comparison (1: equal to value) and one
     * condition script (opcode 5: the varp's value).
     */
    static ByteArrayOutputStream header(int type, int action, int x, int y, int width, int height, int[] condition) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(type);
        out.write(action);
        StandInServer.writeShort(out, 0);
        StandInServer.writeShort(out, x);
        StandInServer.writeShort(out, y);
        StandInServer.writeShort(out, width);
        StandInServer.writeShort(out, height);
        out.write(0);
        StandInServer.writeShort(out, 65535);
        StandInServer.writeShort(out, 65535);
        if (condition == null) {
            out.write(0);
            out.write(0);
        } else {
            out.write(1);
            out.write(1);
            StandInServer.writeShort(out, condition[1]);
            out.write(1);
            StandInServer.writeShort(out, 3);
            for (int word : new int[] {5, condition[0], 0}) {
                StandInServer.writeShort(out, word);
            }
        }
        return out;
    }

    /** The option text of action types 1, 4, 5 and 6 (empty: the client's default). */
    static byte[] option(ByteArrayOutputStream out, int action, String option) {
        if (action == PLAIN || action == TOGGLE || action == SELECT || action == CONTINUE_BUTTON) {
            InterfaceContent.string(out, option);
        }
        return out.toByteArray();
    }

    /** An older-layout rectangle (type 3): filled, its colour and active colour (while its condition holds), no hover colours. */
    static byte[] rectangle(int action, int x, int y, int width, int height, int[] condition, int colour, int active, String option, boolean filled) {
        ByteArrayOutputStream out = header(3, action, x, y, width, height, condition);
        out.write(filled ? 1 : 0);
        for (int value : new int[] {colour, active, 0, 0}) {
            StandInServer.writeInt(out, value);
        }
        return option(out, action, option);
    }

    /** An older-layout text (type 4), centred, font 1 with shadow: its text and colour, and the active ones (while its condition holds). */
    static byte[] text(int action, int x, int y, int width, int height, int[] condition, String text, String active, int colour, int activeColour, String option) {
        ByteArrayOutputStream out = header(4, action, x, y, width, height, condition);
        out.write(1);
        out.write(1);
        out.write(0);
        StandInServer.writeShort(out, 1);
        out.write(1);
        InterfaceContent.string(out, text);
        InterfaceContent.string(out, active);
        for (int value : new int[] {colour, activeColour, 0, 0}) {
            StandInServer.writeInt(out, value);
        }
        return option(out, action, option);
    }

    /** Opens group in container as a modal interface, closing what was open there first. */
    static void open(OutputStream out, StandInServer.Isaac cipher, int container, int group) throws IOException {
        close(out, cipher, container);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        StandInServer.writeInt(body, container);
        StandInServer.writeShort(body, group);
        StandInServer.Session.send(out, cipher, OPEN_MODAL, 0, body.toByteArray());
    }

    static void close(OutputStream out, StandInServer.Isaac cipher, int container) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        StandInServer.writeInt(body, container);
        StandInServer.Session.send(out, cipher, CLOSE, 0, body.toByteArray());
    }

    /** A game message (the chat box shows the newest). */
    static void say(OutputStream out, StandInServer.Isaac cipher, String text) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        InterfaceContent.string(body, text);
        StandInServer.Session.send(out, cipher, SessionContent.GAME_MESSAGE, 1, body.toByteArray());
        StandInServer.log("window: answered \"" + text + "\"");
    }

    /** "Talk-to" on the Guard (WorldContent.talk): the dialogue's first line in the chat box. */
    static void talk(OutputStream out, StandInServer.Isaac cipher) throws IOException {
        open(out, cipher, chatArea, LINE_1);
        StandInServer.log("window: dialogue line 1 (group " + LINE_1 + ") opened in the chat box");
    }

    /** Answers a packet the client sent (opcode and payload, as SessionContent splits them). */
    static void received(int opcode, byte[] body, OutputStream out, StandInServer.Isaac cipher) throws IOException {
        int component = body.length >= 3 ? (body[0] & 0xff) << 16 | (body[1] & 0xff) << 8 | body[2] & 0xff : -1;
        if (opcode == InterfaceContent.BUTTON_PACKET && component == openButton) {
            open(out, cipher, windowArea, WINDOW);
            StandInServer.log("window: window (group " + WINDOW + ") opened over the game view");
        } else if (opcode == InterfaceContent.BUTTON_PACKET && component == twoActions) {
            say(out, cipher, "Two-action button: first action, Press");
        } else if (opcode == SECOND_OPTION && component == twoActions) {
            say(out, cipher, "Two-action button: second action, Inspect");
        } else if (opcode == LEGACY_BUTTON && component == plainButton) {
            say(out, cipher, "Plain button pressed");
        } else if (opcode == LEGACY_BUTTON && component == toggleButton) {
            toggle = 1 - toggle;
            say(out, cipher, "Toggle: varp " + TOGGLE_VARP + " is now " + toggle);
        } else if (opcode == LEGACY_BUTTON && (component == selectButtons[0] || component == selectButtons[1])) {
            select = component == selectButtons[0] ? 1 : 2;
            say(out, cipher, "Selected option " + select + ": varp " + SELECT_VARP + " is now " + select);
        } else if (opcode == CLOSED) {
            say(out, cipher, "Window closed");
        } else if (opcode == CONTINUE && body.length == 5) {
            int group = ((body[0] & 0xff) << 8 | body[1] & 0xff);
            if (group == LINE_1) {
                open(out, cipher, chatArea, LINE_2);
                StandInServer.log("window: continue on line 1, dialogue line 2 (group " + LINE_2 + ") opened");
            } else {
                close(out, cipher, chatArea);
                StandInServer.log("window: continue on line 2, dialogue closed");
            }
        }
    }
}
