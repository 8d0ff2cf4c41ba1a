/**
 * The names other versions use to run a script event; the one interpreter loop is
 * ErrorReporter.runScript. Callers' guard values are not passed on: the loop's own checks take
 * a fixed value that lets it run.
 */
public class ScriptRunner {

	/** Runs the event's script with the usual budget of 200000 instructions. */
	static void runScript(RenderNode event, int guard) {
		ErrorReporter.runScript(event, 200000, 1730729418);
	}

	/** Runs the event's script with the given instruction budget. */
	static void run(RenderNode event, int opLimit, int guard) {
		ErrorReporter.runScript(event, opLimit, 1730729418);
	}
}
