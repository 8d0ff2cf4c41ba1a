/** Client switches: debugEnabled (set again when the client state is reset). */
public class ClientFlags {
	static boolean debugEnabled;
}
