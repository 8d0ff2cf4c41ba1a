/** The message drawn over the game view while a map region loads. */
public class LoadingMessages {
	public static String loadingText = Strings.loadingMessage;
}
