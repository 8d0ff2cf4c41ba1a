/** Component redraw under the name the version-A scroll code uses (see ClientHandler.flagPlayerUpdate). */
public class BLASRequest {

	static void applyDefinition(ObjectDefinition3 component, int guard) {
		ClientHandler.flagPlayerUpdate(component, (byte) 0);
	}
}
