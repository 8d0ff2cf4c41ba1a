/** Version A name of ClientState.disposeStreams. */
public class StreamManager {
	static final void disposeStreams(int guard) {
		ClientState.disposeStreams(guard);
	}
}
