/** Version C name of decoding an interface group on first use; see LocationDefinition.load. */
public class ElementLoader {
	static boolean loadGroup(int group, int guard) {
		return LocationDefinition.load(group);
	}
}
