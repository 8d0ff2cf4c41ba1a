// Out of the build: version D spot animation member from LoadingSequence; the class is no longer built as that role (the built copy is ArchiveCursor) and nothing calls it.
	/**
	 * Starts at frame 0 with no elapsed position.
	 */
	LoadingSequence(int sequenceId, int pageId, int tier, int blockSize,
			int slotIndex, int offset, int length) {
		try {
			cursor = 0;
			position = 0;
			finished = false;
			this.sequenceId = 1510942943 * sequenceId;
			this.pageId = -1262575249 * pageId;
			this.tier = tier * -1347727921;
			this.blockSize = blockSize * 1076717475;
			this.slotIndex = 1720392039 * slotIndex;
			// Only the sum of offset and length is kept.
			totalLength = (length + offset) * -1151900901;
			int overlayId = ArchiveRegistry.get(this.sequenceId * 1217303327, -585453012).frameGroupId * 551757491;
			// -1 means there is no frame group. The sequence then starts finished and pageTable
			// stays null.
			if (overlayId != -1) {
				finished = false;
				pageTable = ByteUtil.loadSequence(overlayId, (byte) 8);
			} else {
				finished = true;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ak.<init>(" + ')');
		}
	}
