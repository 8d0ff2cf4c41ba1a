/** The text cursor shown after the focused login input. */
public class InputCursor {
	static final String symbol = "|";
}
