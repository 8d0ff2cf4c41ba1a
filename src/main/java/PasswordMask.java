/** Hides a secret typed into the login box. */
public class PasswordMask {
	/** One '*' for each character of text. */
	static String mask(String text, int guard) {
		StringBuilder masked = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			masked.append('*');
		}
		return masked.toString();
	}
}
