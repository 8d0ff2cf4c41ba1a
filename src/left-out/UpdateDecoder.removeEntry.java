// Out of the build: uncalled version E copy of the world-list sort order (put one key first, then re-sort); the built one is RecentEntries.addUniqueTarget.
	/**
	 * Moves id and op to slot 0 and keeps the other entries in their order. The items are then
	 * re-sorted by the new order.
	 */
	static void removeEntry(int id, int op, byte b) {
		try {
		int[] ids = new int[4];
		int[] ops = new int[4];
		ids[0] = id;
		ops[0] = op;
		int j = 1;

		for(int i = 0; i < 4; ++i) {
			if(InterfaceState.entryIds[i] != id) {
				ids[j] = InterfaceState.entryIds[i];
				ops[j] = InterfaceState.entryOps[i];
				++j;
			}
		}

		InterfaceState.entryIds = ids;
		InterfaceState.entryOps = ops;
		Pawn.sort(AppletHolder.items, 0, AppletHolder.items.length - 1, InterfaceState.entryIds, InterfaceState.entryOps, (byte) -58);
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cu.z(" + ')');
		}
	}
