/** Queues a script event (run with the usual budget); see ClientCommands.queueScriptEvent. */
public class EventDispatcher {
	static void pushEvent(RenderNode event, int guard) {
		ClientCommands.queueScriptEvent(event);
	}
}
