// Out of the build: version D spot animation member from LoadingSequence; the class is no longer built as that role (the built copy is ArchiveCursor) and nothing calls it.
	/**
	 * Moves the position forward by ticks and steps the cursor past every frame whose duration is
	 * used up. Past the last frame it marks the sequence finished instead of wrapping round.
	 */
	final void advance(int ticks, int mode) {
		try {
			// Once finished, further ticks are ignored, and pageTable may be null here (see the
			// constructor).
			if (finished) {
				return;
			}
			position += 1652438793 * ticks;
			// This is a loop rather than an if because one large tick count can pass several
			// frames in a single call.
			while (position * 1138788153 > pageTable.durations[1348506659 * cursor]) {
				position -= pageTable.durations[1348506659 * cursor] * 1652438793;
				cursor += 1407105931;
				if (cursor * 1348506659 < pageTable.frames.length) {
					continue;
				}
				if (mode >= 1730459623) {
					throw new IllegalStateException();
				}
				// From here on, every getter builds frame -1 instead of the cursor frame.
				finished = true;
				break;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ak.l(" + ')');
		}
	}
