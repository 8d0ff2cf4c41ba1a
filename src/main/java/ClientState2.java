public class ClientState2 {
	public static int offset = 0;
	public static int index = 0;
	public static int stateCode = 0;
	public static boolean ready = false;
	static final int limit = 59;
	public static ModelLoader session = null;

	public static ArchiveStore pendingConnection;
	public static ArchiveStore connection;
	public static ArchiveStore activeConnection;

	public static MidiSynthesizer buffer;

	/**
	 * Always throws an Error, which the RuntimeException handler does not catch, so no instance is
	 * ever created.
	 */
	ClientState2() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("fi.<init>(").append(')').toString());
		}
	}

	/**
	 * Each value is stored multiplied by a constant, and readers such as flushState multiply by
	 * another constant before use. Write these fields only through the same scaling.
	 */
	public static void configure(int paramInt1, ArchiveStore paramArchiveStore, int paramInt2, int paramInt3, int paramInt4,
			boolean paramBoolean) {
		stateCode = -205746097;
		// Kept so that flushState can choose the next state once the current playback ends.
		pendingConnection = paramArchiveStore;

		index = paramInt2 * -1187736400;
		offset = paramInt3 * 1336178867;
		SortHelper.counter = paramInt4 * -457982061;
		ready = paramBoolean;
		Settings.volumeStep = paramInt1 * 1518411907;
	}

	/**
	 * The group is resolved first, because the file id is looked up within that group.
	 */
	public static void queueRequest(ArchiveStore paramArchiveStore, String paramString1, String paramString2,
			int paramInt, boolean paramBoolean) {
		int i = paramArchiveStore.indexOfGroup(paramString1, 453289109);
		int j = paramArchiveStore.findFileId(i, paramString2, -1546112210);
		RequestSender.setSessionState(paramArchiveStore, i, j, paramInt, paramBoolean, (byte) -91);
	}

	public static void queueMessage(ArchiveStore paramArchiveStore, String paramString1, String paramString2,
			int paramInt, boolean paramBoolean) {
		int i = paramArchiveStore.indexOfGroup(paramString1, -1109684674);
		int j = paramArchiveStore.findFileId(i, paramString2, -559300550);
		RequestSender.setSessionState(paramArchiveStore, i, j, paramInt, paramBoolean, (byte) -14);
	}

	public static void dispatchCommand(int paramInt1, ArchiveStore paramArchiveStore, String paramString1,
			String paramString2, int paramInt2, boolean paramBoolean) {
		int i = paramArchiveStore.indexOfGroup(paramString1, 1066916762);
		int j = paramArchiveStore.findFileId(i, paramString2, 324203001);
		Dispatcher.dispatch(paramInt1, paramArchiveStore, i, j, paramInt2, paramBoolean, 2062583002);
	}

	public static void dispatchMessage(int paramInt1, ArchiveStore paramArchiveStore, String paramString1,
			String paramString2, int paramInt2, boolean paramBoolean) {
		int i = paramArchiveStore.indexOfGroup(paramString1, 625326810);
		int j = paramArchiveStore.findFileId(i, paramString2, 278778311);
		Dispatcher.dispatch(paramInt1, paramArchiveStore, i, j, paramInt2, paramBoolean, -259715821);
	}

	public static void dispatchRequest(int paramInt1, ArchiveStore paramArchiveStore, String paramString1,
			String paramString2, int paramInt2, boolean paramBoolean) {
		int i = paramArchiveStore.indexOfGroup(paramString1, 1104746031);
		int j = paramArchiveStore.findFileId(i, paramString2, -2037677475);
		Dispatcher.dispatch(paramInt1, paramArchiveStore, i, j, paramInt2, paramBoolean, 886077742);
	}

	/**
	 * The scaled state is checked first, so the synthesizer is only asked when that product is
	 * zero.
	 */
	public static boolean hasPendingData() {
		if (stateCode * 1508162468 != 0) {
			return true;
		}
		return buffer.isReadyB(-26969310);
	}

	/**
	 * Acts in one state only. Each call lowers the tuning offset by one step. Once the offset
	 * reaches zero or the synthesizer is not ready, it resets, releases all voices, and moves to
	 * the pending state if a store waits, otherwise to idle.
	 */
	public static void flushState() {
		try {
			if (1 != stateCode * -1267693905) {
				return;
			}
			int i = buffer.getTuningOffset(327955167);
			if ((i <= 0) || (!buffer.isReadyB(1731163853))) {
				buffer.resetSynth(1446755031);
				buffer.releaseAllVoicesE((byte) 90);
				if (null != pendingConnection) {
					stateCode = -411492194;
				} else {
					stateCode = 0;
				}
				DisplayState.activeData = null;
				session = null;
				return;
			}
			// Lower the value by one step per call, never below zero.
			int j = i - Settings.volumeStep * 740830763;
			// Clamping makes a large step stop exactly at zero. The next call then takes the reset
			// branch.
			if (j < 0) {
				j = 0;
			}
			buffer.setTuningOffset(j, (byte) -114);
			return;
		} catch (Exception localException) {
			localException.printStackTrace();
			buffer.resetSynth(-911846580);
			stateCode = 0;
			DisplayState.activeData = null;
			session = null;
			pendingConnection = null;
		}
	}

}
