/** The identity kit by id; see KitDefinition.getKit. */
public class KitLoader {
	static KitDefinition getKit(int id, int guard) {
		return KitDefinition.getKit(id);
	}
}
