// Out of the build: a copy of the error report, from ReportedException; nothing calls it. The built copy is ByteCodec.reportError.
	public static void reportErrorEscaped(String extra, Throwable t) {
		try {
			String result = "";
			if (t != null)
				result = ChatUtil.formatStackTrace(t, -2113449205);
			if (extra != null) {
				if (t != null)
					result += " | ";
				result = result + extra;
			}
			System.out.println("Error: " + result);
			result = (result.replace((char) 558528225, (char) 717504184).replace('@', (char) 2046387042)
					.replace('&', (char) -1272667073).replace('#', (char) -1813977408));
			if (applet == null)
				return;
			URL url = new URL(applet.getCodeBase(), ("clienterror.ws?c=" + reportId * 1621609929 + "&u="
					+ user + "&v1=" + AsyncLoader.vendorName + "&v2=" + AsyncLoader.javaVersion + "&e=" + result));
			DataInputStream stream = new DataInputStream(url.openStream());
			stream.read();
			stream.close();
		} catch (Exception exception) {
			/* empty */
		}
	}
