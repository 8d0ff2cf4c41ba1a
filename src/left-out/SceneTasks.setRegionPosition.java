// Out of the build: uncalled version E copy of the select-target step of the menu (component dialog script, target group/child/mask); the built one is EventQueue2.selectTarget, called by Grade.dispatchMenuAction op 25.
	static void setRegionPosition(int regionX, int regionY, int centerGroundHeight, int regionScale, int dummy) {
		try {
			Actor localPlayer = FileStore.loadEntry(regionX, regionY, 52178100);
			if(null != localPlayer) {
				if (dummy <= 748156803)
					throw new IllegalStateException();
				if(localPlayer.dialog != null) {
					if (dummy <= 748156803)
						throw new IllegalStateException();
					DialogState dialogueRequest = new DialogState();
					dialogueRequest.actor = localPlayer;
					dialogueRequest.dialogText = localPlayer.dialog;
					Actor.enqueue(dialogueRequest, 200000, 597281951);
				}
			}
			// The region fields are set even when no actor is found for regionX and regionY.
			client.regionScale = 648736593 * regionScale;
			client.regionSelected = true;
			StringDecoder.regionX = regionX * 2116654815;
			client.regionY = 1117129027 * regionY;
			Renderer.spotCount = 1042486825 * centerGroundHeight;
			SpriteStore.markVisible(localPlayer, 466105371);
		} catch(RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "d.bq(" + ')');
		}
	}
