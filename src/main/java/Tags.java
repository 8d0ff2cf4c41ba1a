/** Version A name of the TextConstants tags: lineBreak and colEnd, reached through this subclass. */
public class Tags extends TextConstants {
	private Tags() throws Throwable {
	}
}
