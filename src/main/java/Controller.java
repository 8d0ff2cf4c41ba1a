/**
 * Static holder. openEntry: the world picked on the title screen's world list becomes the world
 * the client uses: the login steps connect to its host (Clock.host), and the client takes its id
 * and members flag (flag bit 1, the flag the world list draws as the members background).
 */
public class Controller {
	static void openEntry(EntityState entry, int guard) {
		Clock.host = entry.label;
		client.worldId = entry.anchor * 1743757593 * -1711723765;
		client.membersWorld = entry.isFlagOneSetChecked((byte) 0);
	}
}
