/** Version C: the slot of the selected spell's component (read * 347376265). */
public class SlotSelection {
	static int index;
}
