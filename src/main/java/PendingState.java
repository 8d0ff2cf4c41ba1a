/** Version C: the component whose option the menu action resumes (the pause-button target). */
public class PendingState {
	static LocationDefinition pendingLocation;
}
