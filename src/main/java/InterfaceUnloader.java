/** Unloading an interface group of the built copy (ObjectDefinition3.loadGroup loads it again). */
public class InterfaceUnloader {
	static void unload(int group, int guard) {
		if (group != -1 && ObjectDefinition3.definitionLoaded[group]) {
			ObjectDefinition3.definitions[group] = null;
			ObjectDefinition3.definitionLoaded[group] = false;
		}
	}
}
