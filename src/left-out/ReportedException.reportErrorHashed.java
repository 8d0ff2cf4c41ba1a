// Out of the build: a copy of the error report, from ReportedException; nothing calls it. The built copy is ByteCodec.reportError.
	public static void reportErrorHashed(String extra, Throwable t) {
		try {
			String result = "";
			if (t != null)
				result = ChatUtil.formatStackTrace(t, -1869176060);
			if (extra != null) {
				if (t != null)
					result += " | ";
				result = result + extra;
			}
			System.out.println("Error: " + result);
			result = (result.replace(':', (char) 46).replace((char) 269691295, (char) 767444315).replace((char) 38, (char) 95)
					.replace((char) 35, (char) 95));
			if (applet == null)
				return;
			URL url = new URL(applet.getCodeBase(),
					("clienterror.ws?c=" + 652590313 * reportId + "&u=" + user + "&v1="
							+ AsyncLoader.vendorName + "&v2=" + AsyncLoader.javaVersion + "&e=" + result));
			DataInputStream stream = new DataInputStream(url.openStream());
			stream.read();
			stream.close();
		} catch (Exception exception) {
			/* empty */
		}
	}
