/** Version A name of LocationDefinition.load (decode an interface group on first use). */
public class InterfaceLoader {
	static boolean load(int group, int guard) {
		return LocationDefinition.load(group);
	}
}
