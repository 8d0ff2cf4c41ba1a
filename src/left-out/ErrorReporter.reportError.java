// Out of the build: copy of the error report (sends clienterror.ws with the applet, version and user); the built one is ByteCodec.reportError, which ErrorReporter.reportError now calls.
	/**
	 * Callers must pass i below -1082684135: otherwise a call with a throwable returns without
	 * reporting, and other paths throw IllegalStateException. Any Exception while building or
	 * sending the report is swallowed.
	 */
	public static void reportError(String errorDescription, Throwable throwable, int i) {
		try {
		try {
				String errorString = "";
		if (throwable != null) {
				if (i >= -1082684135)
					return;
				Throwable actualThrowable = throwable;
				String throwableMessage;
				// A ClientException contributes its message as a prefix, and the trace printed is
				// that of its cause.
				if (actualThrowable instanceof ClientException) {
						if (i >= -1082684135)
							throw new IllegalStateException();
					ClientException clientException = (ClientException) actualThrowable;
					throwableMessage = clientException.message + " | ";
					actualThrowable = clientException.cause;
			}
			else
				throwableMessage = "";
				StringWriter stringWriter = new StringWriter();
				PrintWriter writer = new PrintWriter(stringWriter);
				actualThrowable.printStackTrace(writer);
				writer.close();
				String fullStackTrace = stringWriter.toString();
				BufferedReader bufferedreader = new BufferedReader(new StringReader(fullStackTrace));
				String firstLine = bufferedreader.readLine();
				// Compact the stack trace into one line of frame locations
		for (;;) {
					String line = bufferedreader.readLine();
			if (null == line) {
					if (i >= -1082684135)
						throw new IllegalStateException();
					errorString = throwableMessage + "| " + firstLine;
					break;
			}
					int openParen = line.indexOf(40);
					int closeParen = line.indexOf(41, 1 + openParen);
			if (openParen >= 0) {
						if (i >= -1082684135)
							throw new IllegalStateException();
				if (closeParen >= 0) {
						if (i < -1082684135) {
							String sourcePart = line.substring(1 + openParen, closeParen);
							int javaIndex = sourcePart.indexOf(".java:");
					if (javaIndex >= 0) {
								if (i >= -1082684135)
									throw new IllegalStateException();
						// Cuts ".java" out of the frame location, keeping the line number:
						// "Foo.java:12" becomes "Foo:12".
						String className = sourcePart.substring(0, javaIndex) + sourcePart.substring(javaIndex + 5);
								throwableMessage = throwableMessage + className + ' ';
								continue;
							}
							// A frame without a ".java:" location keeps only the text before the
							// opening delimiter, and its last word is appended below.
							line = line.substring(0, openParen);
						}
						else
							return;
				}
					}
					// Takes the last word after a space, then after a tab, of each remaining line.
					String trimmedLine = line.trim();
					String lastWord = trimmedLine.substring(trimmedLine.lastIndexOf(' ') + 1);
					lastWord = lastWord.substring(lastWord.lastIndexOf('\t') + 1);
					throwableMessage = throwableMessage + lastWord + ' ';
			}
		}
			if (errorDescription != null) {
				if (i >= -1082684135)
					throw new IllegalStateException();
			if (throwable != null) {
					if (i >= -1082684135)
						throw new IllegalStateException();
				// The separator is added only when both a trace summary and a description are
				// present.
				errorString = errorString + " | ";
			}
				errorString = errorString + errorDescription;
		}
			System.out.println("Error: " + errorString);
			// These characters would change the meaning of the URL query built below, so they are
			// replaced after printing; "Foo:12" is sent as "Foo.12".
			errorString = errorString.replace(':', '.');
			errorString = errorString.replace('@', '_');
			errorString = errorString.replace('&', '_');
			errorString = errorString.replace('#', '_');
		// Without an applet the error is only printed, never sent.
		if (null == ClientException.applet) {
				if (-1082684135 * i >= 0)
					return;
				return;
		}
			// Sends the report as a GET to clienterror.ws beside the applet's code base, and reads
			// one byte only to complete the request.
			URL errorReportUrl = new URL(ClientException.applet.getCodeBase(), "clienterror.ws?c=" + 1665505771 * ClientException.clientVersion + "&u=" + ClientException.user + "&v1=" + NetworkWorker.majorVersion + "&v2=" + NetworkWorker.minorVersion + "&e=" + errorString);
			DataInputStream dataInputStream = new DataInputStream(errorReportUrl.openStream());
			try {
				dataInputStream.read();
			} finally {
				dataInputStream.close();
			}
	} catch (Exception exception) {
	}
		return;
		} catch (RuntimeException runtimeexception) {
			throw ClientUtils.wrapException(runtimeexception, "e.g(" + ')');
		}
	}
