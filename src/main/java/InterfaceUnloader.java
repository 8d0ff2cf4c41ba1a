/** Unloading an interface group under another name (ObjectDefinition.unloadGroup). */
public class InterfaceUnloader {
	static void unload(int group, int guard) {
		ObjectDefinition.unloadGroup(group);
	}
}
