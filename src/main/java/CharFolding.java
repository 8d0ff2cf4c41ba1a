/**
 * Second letter of a Latin ligature for the folded string compare (see StringCompare.foldLigature).
 */
public class CharFolding {

	static char foldLatinChar(char ch, int guard) {
		return StringCompare.foldLigature(ch);
	}
}
