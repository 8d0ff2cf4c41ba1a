/** Version B name of ChatMessage.sortOrder (read * 1055730765), reached through this subclass. */
public class SortState extends ChatMessage {
	private SortState() {
		super(0, null, null, null);
	}
}
