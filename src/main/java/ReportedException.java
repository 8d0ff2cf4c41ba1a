/*
 * Wraps a throwable together with a context string so that nested catch blocks can add context as
 * the exception travels up. Each wrapMessage variant reuses an incoming ReportedException,
 * appending a space and the new message to its context, and otherwise creates a new wrapper. The
 * two stack-trace formatters reduce a throwable's printed trace to a single line of file:line
 * tokens followed by the exception's header line.
 */
import java.applet.Applet;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.URL;

public class ReportedException extends RuntimeException {

	static int errorCount = 0;

	public static String user;

	static int reportId = 0;

	static PaletteSprite[] pendingTasks = null;

	static final int TRACE_LIMIT = 53;

	/**
	 * The underlying throwable passed to the constructor.
	 */
	Throwable throwable;

	static Applet applet = null;

	/**
	 * Space-separated messages, starting with the first wrapper's message and extended by each
	 * later wrapMessage call.
	 */
	String context;

	static final int BUFFER_SIZE = 128;

	static ChunkStore sink = null;

	// reportErrorEncoded is kept in src/left-out/ReportedException.reportErrorEncoded.java.

	// reportErrorHashed is kept in src/left-out/ReportedException.reportErrorHashed.java.

	// reportErrorEscaped is kept in src/left-out/ReportedException.reportErrorEscaped.java.

	ReportedException(Throwable throwable, String string) {
		try {
			context = string;
			this.throwable = throwable;
		} catch (RuntimeException runtimeexception) {
			throw ObjectDefinition4.wrapError(runtimeexception, "ej.<init>(" + ')');
		}
	}

	public static ReportedException wrapMessage(Throwable t, String msg) {
		ReportedException e;
		if (t instanceof ReportedException) {
			e = (ReportedException) t;
			// The space is joined to msg before appending, so context "a" plus msg "b" becomes "a
			// b".
			e.context += (char) 32 + msg;
		} else {
			// Anything else, including a null t, becomes a new wrapper whose context starts as
			// msg.
			e = new ReportedException(t, msg);
		}
		return e;
	}

	public static ReportedException wrapMessageDelimited(Throwable t, String msg) {
		ReportedException e;
		if (t instanceof ReportedException) {
			e = (ReportedException) t;
			// Same result as wrapMessage, built left to right.
			e.context = e.context + (char) 32 + msg;
		} else {
			e = new ReportedException(t, msg);
		}
		return e;
	}

	public static ReportedException wrapMessageSpaced(Throwable t, String msg) {
		ReportedException e;
		if (t instanceof ReportedException) {
			e = (ReportedException) t;
			e.context = (e.context + (char) 32 + msg);
		} else {
			e = new ReportedException(t, msg);
		}
		return e;
	}

	static String formatStackTrace(Throwable t) throws IOException {
		String trace;
		// A ClientException adds its message and " | " to the output, then its cause's trace is
		// formatted instead.
		if (t instanceof ClientException) {
			ClientException re = (ClientException) t;
			trace = re.message + " | ";
			t = re.cause;
		} else
			trace = "";
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		t.printStackTrace(pw);
		pw.close();
		String stack = sw.toString();
		BufferedReader br = new BufferedReader(new StringReader(stack));
		// The first printed line is the exception header; it is kept and placed at the end of the
		// result.
		String line = br.readLine();
		for (;;) {
			String nextLine = br.readLine();
			if (nextLine == null)
				break;
			// Chars 40 and 41 are the parentheses around a frame's source reference. For "at
			// p.Cls.m(Cls.java:42)", fileRef is "Cls.java:42", javaIndex is 3, and substring(8)
			// gives ":42", so the token is "Cls:42".
			int firstParen = nextLine.indexOf((char) 40);
			int secondParen = nextLine.indexOf((char) 41, firstParen + 1);
			if (firstParen >= 0 && secondParen >= 0) {
				String fileRef = nextLine.substring(firstParen + 1, secondParen);
				int javaIndex = fileRef.indexOf(".java:");
				if (javaIndex >= 0) {
					String file = fileRef.substring(0, javaIndex);
					String lineNum = fileRef.substring(5 + javaIndex);
					trace = trace + file + lineNum + ' ';
					continue;
				}
				// A reference without ".java:", such as "Native Method", is dropped and the method
				// text before it is used instead.
				nextLine = nextLine.substring(0, firstParen);
			}
			nextLine = nextLine.trim();
			// Keeping only the text after the last space and the last tab removes the leading "at
			// ", so "at p.Cls.m" becomes "p.Cls.m".
			int fromText = nextLine.lastIndexOf((char) 32);
			nextLine = nextLine.substring(fromText + 1);
			int isAt = nextLine.lastIndexOf((char) 9);
			nextLine = nextLine.substring(isAt + 1);
			trace = trace + nextLine + ' ';
		}
		// The result has the form "Cls:42 Other:7 | java.lang.X: msg".
		trace = trace + "| " + line;
		return trace;
	}

	/**
	 * Follows the same steps as formatStackTrace and gives the same string for the same throwable.
	 */
	static String formatStackTraceCompact(Throwable t) throws IOException {
		String trace;
		if (t instanceof ClientException) {
			ClientException re = (ClientException) t;
			trace = (re.message + " | ");
			t = re.cause;
		} else
			trace = "";
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		t.printStackTrace(pw);
		pw.close();
		String stack = sw.toString();
		BufferedReader br = new BufferedReader(new StringReader(stack));
		String line = br.readLine();
		for (;;) {
			String nextLine = br.readLine();
			if (nextLine == null)
				break;
			int firstParen = nextLine.indexOf((char) 40);
			int secondParen = nextLine.indexOf((char) 41, firstParen + 1);
			if (firstParen >= 0 && secondParen >= 0) {
				String fileRef = nextLine.substring(firstParen + 1, secondParen);
				int javaIdx = fileRef.indexOf(".java:");
				if (javaIdx >= 0) {
					String file = fileRef.substring(0, javaIdx);
					String lineNum = fileRef.substring(5 + javaIdx);
					trace = (trace + file + lineNum + ' ');
					continue;
				}
				nextLine = nextLine.substring(0, firstParen);
			}
			nextLine = nextLine.trim();
			int args = nextLine.lastIndexOf((char) 32);
			nextLine = nextLine.substring(args + 1);
			int begin = nextLine.lastIndexOf((char) 9);
			nextLine = nextLine.substring(begin + 1);
			trace = trace + nextLine + ' ';
		}
		trace = trace + "| " + line;
		return trace;
	}

	/** The map-scene icons loaded in loading stage 80 (ByteCodec.advanceStage). */
	static BufferSlot[] mapSceneSprites;
}
