/** Version C interface component by packed id; see LocationDefinition.lookup. */
public class Locations {
	static LocationDefinition lookup(int packedId, int guard) {
		return LocationDefinition.lookup(packedId);
	}
}
