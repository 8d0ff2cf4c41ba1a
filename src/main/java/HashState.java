/** Version A chat-filter hash counter, reset with the chat state. */
public class HashState {
	static int hashCounter;
}
