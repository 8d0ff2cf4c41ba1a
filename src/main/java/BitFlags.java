/**
 * Interface group loading under the names the version-E files use: decodes the group's
 * components on first use and reports whether they are there (see ObjectDefinition3.loadGroup).
 */
public class BitFlags {

	static boolean isSet(int groupId, int guard) {
		return ObjectDefinition3.loadGroup(groupId);
	}

	static boolean loadGroup(int groupId, int guard) {
		return ObjectDefinition3.loadGroup(groupId);
	}
}
