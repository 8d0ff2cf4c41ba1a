// Out of the build: version D spot animation member from LoadingSequence; the class is no longer built as that role (the built copy is ArchiveCursor) and nothing calls it.
	final void rewind(int i) {
		if (finished)
			return;
		position += 1652438793 * i;
		while (position * 1138788153 > pageTable.durations[1348506659 * cursor]) {
			position -= pageTable.durations[1348506659 * cursor] * 1652438793;
			cursor += 1407105931;
			if (cursor * 1348506659 < pageTable.frames.length) {
				continue;
			}
			finished = true;
			break;
		}
	}
