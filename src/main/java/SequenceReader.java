/**
 * Reads the events of a Standard MIDI File ("MThd" header, one "MTrk" chunk per track) track by
 * track in time order. Each track keeps the tick of its next event (trackPositions) and the byte
 * offset of that event (-1 once the track has ended). Times are in microseconds times the file's
 * ticks per quarter note (tempo), so one second of music is tempo * 1000000 time units.
 */
public class SequenceReader {
	byte[] data;
	/** Ticks per quarter note, from the header. */
	int tempo;
	int[] trackStarts;
	int[] trackPositions;
	int[] trackOffsets;
	int[] runningStatus;
	/** Byte offset being read (set by prepareTrack; -1 after nextCommand). */
	int cursor;
	int microsPerQuarter;
	int tempoTick;
	long tempoTime;

	SequenceReader() {
	}

	SequenceReader(byte[] data) {
		load(data);
	}

	void load(byte[] data) {
		this.data = data;
		cursor = 10;
		int tracks = readShort();
		tempo = readShort();
		trackStarts = new int[tracks];
		cursor = 14;
		for (int t = 0; t < tracks; t++) {
			while (true) {
				int chunk = readInt();
				int length = readInt();
				if (chunk == 0x4d54726b) {
					trackStarts[t] = cursor;
					cursor += length;
					break;
				}
				cursor += length;
			}
		}
		trackPositions = new int[tracks];
		trackOffsets = new int[tracks];
		runningStatus = new int[tracks];
		for (int t = 0; t < tracks; t++) {
			trackOffsets[t] = trackStarts[t];
		}
		microsPerQuarter = 500000;
		tempoTick = 0;
		tempoTime = 0L;
	}

	/** True while a song is loaded. */
	boolean hasPending() {
		return data != null;
	}

	/** Drops the song. */
	void rewind() {
		data = null;
		trackStarts = null;
		trackPositions = null;
		trackOffsets = null;
		runningStatus = null;
	}

	int trackCount() {
		return trackStarts.length;
	}

	int getTrackCount() {
		return trackCount();
	}

	void prepareTrack(int track) {
		cursor = trackOffsets[track];
	}

	void gotoTrack(int track) {
		prepareTrack(track);
	}

	/** Adds the delta time at the cursor to the track's tick. */
	void skipTrack(int track) {
		trackPositions[track] += readVarInt();
	}

	void readDeltaTime(int track) {
		skipTrack(track);
	}

	void resetTrack(int track) {
		trackOffsets[track] = cursor;
	}

	void markTrackPosition(int track) {
		resetTrack(track);
	}

	/** Marks the track being read as ended (store it with resetTrack). */
	void nextCommand() {
		cursor = -1;
	}

	void clearTrack() {
		nextCommand();
	}

	/** True once every track has ended. */
	boolean isTrackEnd() {
		for (int t = 0; t < trackOffsets.length; t++) {
			if (trackOffsets[t] >= 0) {
				return false;
			}
		}
		return true;
	}

	boolean isDone() {
		return isTrackEnd();
	}

	/** The live track whose next event comes first. */
	int firstTrack() {
		int best = 0;
		int bestTick = Integer.MAX_VALUE;
		for (int t = 0; t < trackOffsets.length; t++) {
			if (trackOffsets[t] >= 0 && trackPositions[t] < bestTick) {
				best = t;
				bestTick = trackPositions[t];
			}
		}
		return best;
	}

	int nextTrack() {
		return firstTrack();
	}

	/** Time of a tick at or after the last tempo change read. */
	long timeOf(int tick) {
		return tempoTime + (long) (tick - tempoTick) * microsPerQuarter;
	}

	/**
	 * Reads the event at the cursor of a track: 1 at the end of the track, 0 for meta and system
	 * exclusive events (a tempo change is applied here), otherwise the channel message packed as
	 * status | data1 << 8 | data2 << 16.
	 */
	int readCommand(int track) {
		int status = data[cursor] & 0xff;
		if (status >= 0x80) {
			cursor++;
		} else {
			status = runningStatus[track];
		}
		if (status == 0xff) {
			int type = data[cursor++] & 0xff;
			int length = readVarInt();
			if (type == 0x2f) {
				cursor += length;
				return 1;
			}
			if (type == 0x51) {
				int micros = (data[cursor] & 0xff) << 16 | (data[cursor + 1] & 0xff) << 8 | data[cursor + 2] & 0xff;
				int tick = trackPositions[track];
				tempoTime = timeOf(tick);
				tempoTick = tick;
				microsPerQuarter = micros;
			}
			cursor += length;
			return 0;
		}
		if (status == 0xf0 || status == 0xf7) {
			int length = readVarInt();
			cursor += length;
			return 0;
		}
		runningStatus[track] = status;
		int message = status;
		int kind = status & 0xf0;
		message |= (data[cursor++] & 0x7f) << 8;
		if (kind != 0xc0 && kind != 0xd0) {
			message |= (data[cursor++] & 0x7f) << 16;
		}
		return message;
	}

	int readMessage(int track) {
		return readCommand(track);
	}

	/** Starts every track again from its beginning, the new tick 0 falling at the given time. */
	void waitUntil(long time) {
		for (int t = 0; t < trackStarts.length; t++) {
			trackPositions[t] = 0;
			runningStatus[t] = 0;
			cursor = trackStarts[t];
			skipTrack(t);
			resetTrack(t);
		}
		tempoTick = 0;
		tempoTime = time;
	}

	int readVarInt() {
		int value = 0;
		int b;
		do {
			b = data[cursor++];
			value = value << 7 | b & 0x7f;
		} while (b < 0);
		return value;
	}

	int readShort() {
		cursor += 2;
		return (data[cursor - 2] & 0xff) << 8 | data[cursor - 1] & 0xff;
	}

	int readInt() {
		cursor += 4;
		return (data[cursor - 4] & 0xff) << 24 | (data[cursor - 3] & 0xff) << 16 | (data[cursor - 2] & 0xff) << 8 | data[cursor - 1] & 0xff;
	}
}
