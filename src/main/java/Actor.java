/**
 * Statics that the version-A and version-E files reach under this name. Among them
 * the component and script statics: the script event is RenderNode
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
