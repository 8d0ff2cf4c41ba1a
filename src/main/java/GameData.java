/** Statics of version B files; getItemDefinition is the item definition lookup (ItemDefinition.get). */
public class GameData {

	public static ItemDefinition getItemDefinition(int id, short guard) {
		return ItemDefinition.get(id);
	}
}
