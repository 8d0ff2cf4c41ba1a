/**
 * Static holder. submitName is script opcode 3606 of version B: remove a name from the friend
 * list (ClientStateManager.removeFriend).
 */
public class PaletteSource {
	static void submitName(String name, byte guard) {
		ClientStateManager.removeFriend(name, -1056028312);
	}
}
