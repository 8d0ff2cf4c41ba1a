/** Version C component child by packed id and child index; see LocationDefinition.getChild. */
public class LocationIndex {
	static LocationDefinition find(int packedId, int childIndex, int guard) {
		return LocationDefinition.getChild(packedId, childIndex);
	}
}
