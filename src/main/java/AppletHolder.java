/** Statics of version E files; lookup is the item definition lookup (ItemDefinition.get). */
public class AppletHolder {

	public static ItemDefinition lookup(int id, int guard) {
		return ItemDefinition.get(id);
	}
}
