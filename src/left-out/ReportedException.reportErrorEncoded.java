// Out of the build: a copy of the error report, from ReportedException; nothing calls it. The built copy is ByteCodec.reportError.
	/**
	 * Prints the trace, joined to extra with " | " only when both are present. Characters are
	 * replaced after printing, so the console shows the unaltered text. Without an applet nothing
	 * is sent. Every exception, network failures included, is swallowed so that reporting never
	 * throws.
	 */
	public static void reportErrorEncoded(String extra, Throwable t) {
		try {
			String result = "";
			if (t != null)
				result = ChatUtil.formatStackTrace(t, -1975691632);
			if (extra != null) {
				if (t != null)
					result = result + " | ";
				result += extra;
			}
			System.out.println("Error: " + result);
			result = (result.replace((char) -417084789, (char) 1922187897).replace((char) 638995796, (char) -492341517)
					.replace((char) -1197248658, '_').replace((char) 750775589, '_'));
			if (applet == null)
				return;
			URL url = new URL(applet.getCodeBase(), ("clienterror.ws?c=" + reportId * -212885015 + "&u="
					+ user + "&v1=" + AsyncLoader.vendorName + "&v2=" + AsyncLoader.javaVersion + "&e=" + result));
			// Opening the stream sends the request. One byte is read and the reply is otherwise
			// ignored.
			DataInputStream stream = new DataInputStream(url.openStream());
			try {
				stream.read();
			} finally {
				stream.close();
			}
		} catch (Exception exception) {
			/* empty */
		}
	}
