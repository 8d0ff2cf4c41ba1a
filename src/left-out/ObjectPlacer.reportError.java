// Out of the build: version A copy of the error report from ObjectPlacer; nothing calls it. The built copy is ByteCodec.reportError.
	public static void reportError(String message, Throwable throwable, int guard) {
		try {
			String report = "";
			// With a throwable, a guard other than 926745782 throws, is swallowed below, and
			// nothing is printed.
			if (throwable != null) {
				if (guard != 926745782)
					throw new IllegalStateException();
				report = ChatUtil.formatStackTrace(throwable, -2114862193);
			}
			if (message != null) {
				if (guard != 926745782)
					return;
				if (throwable != null) {
					if (guard != 926745782)
						return;

					// When both parts are present, they are joined as "stack | message".
					report += " | ";
				}
				report += message;
			}
			System.out.println("Error: " + report);
			// ':' becomes '.', and '@', '&' and '#' become '_'. This keeps '&' from splitting the
			// query parameters and '#' from starting a fragment.
			report = report.replace(':', '.');
			report = report.replace('@', '_').replace('&', '_').replace(
					'#', '_');
			if (ReportedException.hostApplet != null) {
				URL url = new URL(ReportedException.hostApplet
						.getCodeBase(),
						"clienterror.ws?c="
								+ (-212885015 * ReportedException.reportId)
								+ "&u="
								+ ReportedException.userName + "&v1="
								+ RequestWorker.javaVendor + "&v2="
								+ ClientView.statusText + "&e=" + report);
				DataInputStream datainputstream = new DataInputStream(url
						.openStream());
				// A single byte is read so that the request is made. The response content is
				// ignored.
				datainputstream.read();
				datainputstream.close();
			}
		} catch (Exception exception) {
			// Failures while reporting are ignored.
		}
	}
