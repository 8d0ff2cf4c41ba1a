/**
 * A node of the client's request queue as the version-E files use it: the id it targets (-1 when
 * it waits for none) and its state.
 */
public class RequestNode extends LinkNode2 {

	int targetId;
	int state;
}
