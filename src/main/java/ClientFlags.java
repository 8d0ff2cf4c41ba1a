/** Client switches: debugEnabled (set again when the client state is reset), inputLocked. */
public class ClientFlags {
	static boolean debugEnabled;
	static boolean inputLocked;
}
