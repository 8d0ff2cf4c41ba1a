/**
 * An enum-like value with an int code (ScreenMode); all three accessors give the code.
 */
public interface Enumerated {

	int getCode();

	int getKind();

	int getCodeFor(int guard);
}
