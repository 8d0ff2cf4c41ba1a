// Out of the build: version E animation frame collection (frames of one group over shared skeletons: constructor, isLoaded, isReady); the built copy is FileSetLoader (A). Its one creator, CacheRegistry.loadSection, is an uncalled copy of the frames lookup.
	ModelEntry[] entries;

	public SpriteSet(ArchiveStore store, ArchiveStore store2, int indexId, boolean flag) {
		try {
		LinkedQueue linkedList = new LinkedQueue();
		// Slots are indexed by file id, so every id must be below fileCount. Slots with no file
		// stay null, and the lookups below throw on them.
		this.entries = new ModelEntry[store.fileCount(indexId, 570428324)];
		int[] ids = store.fileIds(indexId, 1498691191);
		for(int i = 0; i < ids.length; i++) {
			byte[] bs = store.getFile(indexId, ids[i], (short) 29780);
			FrameSet frameSet = null;
			// The first two bytes hold a big-endian 16-bit id; for example 0x01, 0x2C gives 300.
			int id = (bs[0] & 0xff) << 8 | bs[1] & 0xff;
			// Files that carry the same id share one FrameSet, so each distinct id is loaded from
			// store2 only once. The search is linear over the ids seen so far.
			for(FrameSet frame2 = (FrameSet) linkedList.first(); null != frame2; frame2 = (FrameSet) linkedList.next()) {
				if(id == -146371563 * frame2.modelId) {
					frameSet = frame2;
					break;
				}
			}
			if(null == frameSet) {
				byte[] bs2;
				// The flag decides whether the id is passed to store2 as the first or the second
				// argument, with 0 in the other place.
				if(flag) {
					bs2 = store2.loadFile(0, id, 1322948805);
				} else {
					bs2 = store2.loadFile(id, 0, 266886535);
				}
				frameSet = new FrameSet(id, bs2);
				linkedList.add(frameSet);
			}
			this.entries[ids[i]] = new ModelEntry(bs, frameSet);
		}
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ci.<init>(" + ')');
		}
	}

	public boolean isLoaded(int i) {
		return this.entries[i].loaded;
	}

	public boolean isReady(int i, byte b) {
		try {
			return this.entries[i].loaded;
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ci.n(" + ')');
		}
	}
