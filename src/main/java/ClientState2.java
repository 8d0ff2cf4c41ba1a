/**
 * Keeps static playback state that the request and fade code share. configure records an archive,
 * ids, volume and loop flag. The queue and dispatch methods resolve a group name and a file name
 * to ids through the archive and hand them to RequestSender or Dispatcher. flushState is meant to
 * be called repeatedly: while the scaled stateCode is 1 it lowers the synthesizer's tuning offset
 * step by step, then resets the synthesizer and clears the session once the offset is used up.
 */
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

	ClientState2() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("fi.<init>(").append(')').toString());
		}
	}

	public static void configure(int volumeStep, ArchiveStore archive, int groupId, int fileId, int volume,
			boolean loop) {
		stateCode = -205746097;
		pendingConnection = archive;

		index = groupId * -1187736400;
		offset = fileId * 1336178867;
		SortHelper.counter = volume * -457982061;
		ready = loop;
		Settings.volumeStep = volumeStep * 1518411907;
	}

	public static void queueRequest(ArchiveStore archive, String groupName, String fileName,
			int volume, boolean loop) {
		int groupId = archive.indexOfGroup(groupName, 453289109);
		// The group id from the first lookup feeds the file lookup, so both names must belong to
		// the same archive.
		int fileId = archive.findFileId(groupId, fileName, -1546112210);
		RequestSender.setSessionState(archive, groupId, fileId, volume, loop, (byte) -91);
	}

	public static void queueMessage(ArchiveStore archive, String groupName, String fileName,
			int volume, boolean loop) {
		int groupId = archive.indexOfGroup(groupName, -1109684674);
		int fileId = archive.findFileId(groupId, fileName, -559300550);
		RequestSender.setSessionState(archive, groupId, fileId, volume, loop, (byte) -14);
	}

	public static void dispatchCommand(int volumeStep, ArchiveStore archive, String groupName,
			String fileName, int volume, boolean loop) {
		int groupId = archive.indexOfGroup(groupName, 1066916762);
		int fileId = archive.findFileId(groupId, fileName, 324203001);
		Dispatcher.dispatch(volumeStep, archive, groupId, fileId, volume, loop, 2062583002);
	}

	public static void dispatchMessage(int volumeStep, ArchiveStore archive, String groupName,
			String fileName, int volume, boolean loop) {
		int groupId = archive.indexOfGroup(groupName, 625326810);
		int fileId = archive.findFileId(groupId, fileName, 278778311);
		Dispatcher.dispatch(volumeStep, archive, groupId, fileId, volume, loop, -259715821);
	}

	public static void dispatchRequest(int volumeStep, ArchiveStore archive, String groupName,
			String fileName, int volume, boolean loop) {
		int groupId = archive.indexOfGroup(groupName, 1104746031);
		int fileId = archive.findFileId(groupId, fileName, -2037677475);
		Dispatcher.dispatch(volumeStep, archive, groupId, fileId, volume, loop, 886077742);
	}

	public static boolean hasPendingData() {
		if (stateCode * 1508162468 != 0) {
			return true;
		}
		// Only reached when the scaled stateCode is zero; buffer must be set by then or this
		// throws NullPointerException.
		return buffer.isReadyB(-26969310);
	}

	public static void flushState() {
		try {
			// Does nothing unless the scaled stateCode equals 1.
			if (1 != stateCode * -1267693905) {
				return;
			}
			int tuning = buffer.getTuningOffset(327955167);
			// Stops once the offset is at or below zero or the synthesizer reports not ready;
			// otherwise the offset is stepped down below.
			if ((tuning <= 0) || (!buffer.isReadyB(1731163853))) {
				buffer.resetSynth(1446755031);
				buffer.releaseAllVoicesE((byte) 90);
				// A waiting pendingConnection moves stateCode to a new nonzero value instead of
				// zero.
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
			int lowered = tuning - Settings.volumeStep * 740830763;
			if (lowered < 0) {
				lowered = 0;
			}
			// For example, an offset of 10 with a scaled step of 4 goes 6, 2, 0 over three calls,
			// and the fourth call takes the reset branch.
			buffer.setTuningOffset(lowered, (byte) -114);
			return;
		} catch (Exception e) {
			e.printStackTrace();
			buffer.resetSynth(-911846580);
			stateCode = 0;
			DisplayState.activeData = null;
			session = null;
			pendingConnection = null;
		}
	}

}
