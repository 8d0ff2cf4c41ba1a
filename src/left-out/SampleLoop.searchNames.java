// Out of the build: uncalled version-A item-name search; nothing calls it, and the result holder it flags (PaintCanvas.renderState) lives only in an out-of-build copy.
    static void searchNames(String query, boolean membersOnly, byte stateFlag) {
    	try {
    		// The render state stays marked not busy for the whole search and is set busy again
    		// only after a completed search has been flushed.
    		PaintCanvas.renderState.busy = false;
    		String lowerQuery = query.toLowerCase();
    		short[] matches = new short[16];
    		int count = 0;
    		// Scans every item id in order; a non-positive stateFlag returns before any result is
    		// stored.
    		for (int i = 0; i < -956670433 * ItemDefinition.itemCount; i++) {
    			if (stateFlag <= 0)
    				return;
    			ItemDefinition item = (DefinitionLoader.loadLocType(i,
    					1884450936));
    			// With membersOnly set, only member items are checked, and items whose
    			// notedTemplate is set are skipped.
    			if (!membersOnly || item.members) {
    				if (-80722383 * item.notedTemplate != -1)
    					continue;
    				if (item.name.toLowerCase().indexOf(lowerQuery) != -1) {
    					// A 251st match aborts the search with scratchShorts cleared, so very
    					// broad queries store no result list.
    					if (count >= 250) {
    						SceneUpdater.offset = -862508023;
    						ActorState.scratchShorts = null;
    						return;
    					}
    					// The buffer doubles from 16 (32, 64, 128, 256), which is always enough
    					// room for the 250 matches allowed.
    					if (count >= matches.length) {
    						short[] grown = new short[(matches.length * 2)];
    						for (int j = 0; j < count; j++)
    							grown[j] = matches[j];
    						matches = grown;
    					}
    					matches[count++] = (short) i;
    				}
    			}
    		}
    		// Names are fetched again by reloading each matched definition, in match order, and
    		// passed together with the id array.
    		ActorState.scratchShorts = matches;
    		SettingsStore.sequence = 0;
    		SceneUpdater.offset = count * 862508023;
    		String[] names = (new String[972152263 * SceneUpdater.offset]);
    		for (int i = 0; i < 972152263 * SceneUpdater.offset; i++)
    			names[i] = (DefinitionLoader.loadLocType((matches[(i)]),
    					1897761826).name);
    		FileDecoder.writeNames(names, (ActorState.scratchShorts),
    				1446008111);
    		PaintCanvas.renderState.flush((byte)114);
    		PaintCanvas.renderState.busy = true;
    	} catch (RuntimeException runtimeexception) {
    		throw SpriteLoader.wrapError(runtimeexception, ("y.dc(" + ')'));
    	}
    }
