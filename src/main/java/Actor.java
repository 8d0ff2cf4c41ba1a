/**
 * Statics that the version-A and version-E files reach under this name; each part adds its own
 * members. The component and script statics here are Part 7's: the script event is RenderNode
 * and the one interpreter loop is ErrorReporter.runScript.
 */
public class Actor {
	/** Runs the event's script at once with the given instruction limit. */
	static void runScript(RenderNode event, int opLimit, int guard) {
		ErrorReporter.runScript(event, opLimit, 1553539322);
	}

	/** Same as runScript: the version-E name. */
	static void enqueue(RenderNode event, int opLimit, int guard) {
		ErrorReporter.runScript(event, opLimit, 1553539322);
	}
}
