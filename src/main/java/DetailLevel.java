/** The scene detail setting; the reset after logout returns it to LOW. */
public enum DetailLevel {
	LOW;
}
