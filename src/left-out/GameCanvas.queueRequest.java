// Out of the build: its only caller was GameCanvas.applyViewState (also out); runs a script entry with the 200000 op limit (ErrorReporter.runScript).
	/**
	 * check is not used. Every entry is enqueued with the same 200000 argument.
	 */
	static void queueRequest(RenderNode entry, int check) {
		try {
			ErrorReporter.runScript(entry, 200000, 1730729418);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "di.l(" + ')');
		}
	}

