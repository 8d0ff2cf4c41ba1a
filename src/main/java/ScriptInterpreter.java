/*
 * Static shared state for a script interpreter: integer and string stacks and locals, frame depth,
 * call frames, five fixed integer arrays, a calendar and month names.
 */
import java.awt.Desktop;
import java.net.URI;
import java.util.Calendar;
import java.util.Date;

public class ScriptInterpreter {

	static int[] intStack;
	static int[] intLocals;
	static int frameDepth;
	static int[] arrayLengths = new int[5];
	/**
	 * Five rows of 5000 ints each; arrayLengths holds one entry per row.
	 */
	static int[][] arrayData = new int[5][5000];

	static String[] stringLocals;
	static String[] stringStack;

	final static int MAX_ARRAYS = 8;

	static TimerUtil[] callFrames;

	static ObjectDefinition3 activeWidget;

	static Calendar calendar;

	static final int SIZE_OPCODE = 1001;

	public static final int DEFAULT_LIMIT = 120;

	static final int MAX_STEPS = 2000000;


	/**
	 * Indexed 0 to 11, matching Calendar.MONTH values, so Calendar.JANUARY (0) gives "Jan".
	 */
	static final String[] MONTH_NAMES = { "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec" };
}
