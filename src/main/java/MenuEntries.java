/** Version B name of adding a menu entry; see ChatLog.addMessage. */
public class MenuEntries {
	static void addChatMessage(String option, String target, int opcode, int id, int x, int y, int guard) {
		ChatLog.addMessage(option, target, opcode, id, x, y, guard);
	}
}
