/** Ids of the selected interface components (multiplied ints, one per version that reads them). */
public class SelectionState {
	/** Packed id of the component whose item is selected (version D). */
	static int selectedItemComponent;
	/** Packed id of the component picked as the target (version B). */
	static int selectedGroupId;
}
