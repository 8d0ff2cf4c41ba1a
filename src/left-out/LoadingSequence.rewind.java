// Out of the build: version D spot animation member from LoadingSequence; the class is no longer built as that role (the built copy is ArchiveCursor) and nothing calls it.
	final void rewind(int i) {
		if (finished)
			return;
		position += -989836892 * i;
		while (position * 1138788153 > pageTable.durations[1814592321 * cursor]) {
			position -= pageTable.durations[967981091 * cursor] * -1119916925;
			cursor -= 1462903244;
			if (cursor * 241461627 < pageTable.frames.length) {
				continue;
			}
			finished = true;
			break;
		}
	}
