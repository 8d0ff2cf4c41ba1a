/**
 * Static holder under the name some files use. addMessage with a type adds a line to the chat
 * (ClientStateManager.addMessage); addMessage with an action and a target adds a menu entry
 * (MapLoader.queueMessage, the menu-entry adder). logMessage is the same as the chat addMessage.
 */
public class ChatLog {

	static void addMessage(int type, String name, String text, int guard) {
		ClientStateManager.addMessage(type, name, text);
	}

	static void logMessage(int type, String name, String text, int guard) {
		ClientStateManager.addMessage(type, name, text);
	}

	static void addMessage(String action, String target, int opcode, int id, int x, int y, int guard) {
		MapLoader.queueMessage(action, target, opcode, id, x, y, (byte) 0);
	}
}
