/** Version B name of the pending-link check; see KeyedStreamCipher.checkPendingLink. */
public class CheckHolder {
	static void checkPendingLink(int guard) {
		KeyedStreamCipher.checkPendingLink(guard);
	}
}
