/**
 * Component-option actions (menu opcodes 57 and 1007) under the names versions A and C call, and
 * version C's selected spell widget (multiplied: read * 1933241883).
 */
public class ActionHandler {
	static int selectedWidget;

	static void sendAction(int option, int packedId, int slot, int itemId, String label, byte guard) {
		Projectile.sendAction(option, packedId, slot, itemId, label, guard);
	}

	static void showLocationAction(int option, int packedId, int slot, int itemId, String label, byte guard) {
		Widget.queueAction(option, packedId, slot, itemId, label, guard);
	}
}
