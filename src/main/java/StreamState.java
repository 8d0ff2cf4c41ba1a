/** Version C: the interface of the item chosen for use-with (read * 550337065). */
public class StreamState {
	static int streamCounter;
}
