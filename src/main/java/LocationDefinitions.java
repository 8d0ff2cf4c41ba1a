/**
 * The interface component by packed id (group << 16 | file) under the name the version-C files
 * use; see ObjectDefinition3.getDefinition.
 */
public class LocationDefinitions {

	static ObjectDefinition3 lookup(int id, int unused) {
		return ObjectDefinition3.getDefinition(id);
	}
}
