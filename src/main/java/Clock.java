public class Clock {
	   static long lastRaw;
	   static long offsetMillis;
	   static ClipRaster timer;
	   static final int maxEntries = 1024;
	   static final int entryWidth = 4;
	   static byte mode;

	public static final int capacity = 1024;
	public static final int fieldCount = 49;
	   static int counter;

	   // Adds any backwards jump of the system clock to the offset so the result never decreases.
	   public static synchronized long getMonotonicTime() {
		long monotonicTime = System.currentTimeMillis();
		if(monotonicTime < (lastRaw * -706522442201885359L)) {
			offsetMillis += (-706522442201885359L * lastRaw - monotonicTime) * -3816991180902542547L;
		}

		lastRaw = -4023998700581727311L * monotonicTime;
		return offsetMillis * 7129767474973209765L + monotonicTime;
	}
   /**
    * Shares the same state as getMonotonicTime, so mixed calls stay consistent. A reading 1000 ms
    * behind the previous one adds 1000 ms to the offset.
    */
   public static synchronized long getAdjustedTime() {
		long monotonicTime = System.currentTimeMillis();
		if(monotonicTime < (lastRaw * -706522442201885359L)) {
			offsetMillis += (-706522442201885359L * lastRaw - monotonicTime) * -3816991180902542547L;
		}

		lastRaw = -4023998700581727311L * monotonicTime;
		return offsetMillis * 7129767474973209765L + monotonicTime;
	}

	/**
	 * Throws so the class is only used through its static members.
	 */
	Clock() throws Throwable {
		throw new Error();
	}

	/**
	 * Writes header 41 with a single zero byte.
	 */
	static final void flushOutput(int guard) {
		try {
			client.outBuffer.writeHeader(41, 1871835687);
			client.outBuffer.writeByte(0, (byte) 72);
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("cf.dk(").append(')').toString());
		}
	}

    /**
     * The program's one clock that never runs backwards (see MonotonicClock.nextTimestamp), under
     * the names the files call.
     */
    public static long now(int guard) {
        return MonotonicClock.nextTimestamp();
    }

    public static long millis(int guard) {
        return MonotonicClock.nextTimestamp();
    }

    public static long currentTimeMillis(int guard) {
        return MonotonicClock.nextTimestamp();
    }

	/** Host of the game server chosen in the world list; the login connects to it. */
	static String host;
	/** Login type sent in the login block (Priority: NORMAL, LOW, MEDIUM, HIGH). */
	static Priority loginPriority = Priority.MEDIUM;
	/** The p11 font, loaded in the fonts loading stage. */
	static ClipRaster fontP11;
	/** The headicons_pk sprites, loaded in the sprites loading stage. */
	static Sprite[] pkIcons;
	/** World-list size, stored scaled (count = listCount * 189990237). */
	static int listCount;
	/** World-list sort: keys (0 world, 1 players, 2 list position, 3 flag), first key first, and
	 *  each key's order (1 ascending, 0 descending). */
	static int[] sortKeys = {0, 1, 2, 3};
	static int[] sortOrder = {1, 1, 1, 1};
	/** Ticks spent on the login screen, stored scaled like the login handler adds to it. */
	static int loginTick;
	/** Loading-stage text and percent (stored scaled: percent = loadingPercent * 558549375),
	 *  written by the loading stages (ByteCodec.advanceStage) and drawn by the loading bar. */
	static String loadingText = "";
	static int loadingPercent;
	/** Set once the title-screen assets are loaded; the title unload clears it. */
	static boolean titleLoaded;

	/** Bit 31 of a component's config value: its items offer Use (bit 30 gates the item options). */
	static boolean canUse(int config, byte guard) {
		return 0 != (config >> 31 & 1);
	}
}
