/**
 * Loading and releasing an interface group under the names the A and C files use.
 */
public class GroupLoader {

	/** Loads every component of the group (version A); false while the archive is not ready. */
	static boolean prepareGroup(int group, int unused) {
		return EventPump.prepareGroup(group, 0);
	}

	/**
	 * Drops a closed interface's group: its unpacked archive files and its components, except
	 * those of type 2, which keep the group's row; the group is marked not loaded either way.
	 * Does nothing for -1 or a group not loaded.
	 */
	static void release(int group, int unused) {
		if (group == -1 || !ObjectDefinition3.definitionLoaded[group]) {
			return;
		}
		ByteStore.store.clearGroup(group);
		ObjectDefinition3[] row = ObjectDefinition3.definitions[group];
		if (row != null) {
			boolean drop = true;
			for (int file = 0; file < row.length; file++) {
				if (row[file] != null) {
					if (row[file]._versionNegated * 668369387 != 2) {
						row[file] = null;
					} else {
						drop = false;
					}
				}
			}
			if (drop) {
				ObjectDefinition3.definitions[group] = null;
			}
		}
		ObjectDefinition3.definitionLoaded[group] = false;
	}
}
