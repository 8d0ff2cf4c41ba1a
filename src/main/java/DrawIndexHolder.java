/** Version B: the interface of the item chosen for use-with (read * 46868167). */
public class DrawIndexHolder {
	static int drawIndex;
}
