/** Version A name of StreamedResourceLoader.canUseEntry. */
public class AccessCheck {
	static boolean canUseEntry(ObjectDefinition3 component, int guard) {
		return StreamedResourceLoader.canUseEntry(component, guard);
	}
}
