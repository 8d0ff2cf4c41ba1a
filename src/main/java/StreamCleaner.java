/** Version A name of ClientState.disposeStreams. */
public class StreamCleaner {
	static final void disposeStreams(int guard) {
		ClientState.disposeStreams(guard);
	}
}
