// Out of the build: uncalled version E copy of running the pending component's load script and clearing the flag; the built one is ClientUtil.resetConnection.
	static void clearPendingLoad(int guard) {
		try {
		if(!client.pendingLoad) {
			if(guard == -761593599) {
				throw new IllegalStateException();
			} else {
				return;
			}
		} else {
			Actor hand = FileStore.lookup(-1452825313 * StringDecoder.pendingId, client.pendingChild * -970536085, 544794305);
			if(null != hand) {
				if(guard == -761593599) {
					throw new IllegalStateException();
				}

				if(null != hand.loadListener) {
					if(guard == -761593599) {
						throw new IllegalStateException();
					}

					DialogState dialogState = new DialogState();
					dialogState.source = hand;
					dialogState.args = hand.loadListener;
					Actor.runScript(dialogState, 200000, 1335913008);
				}
			}

			// Cleared whether or not the actor exists or has a listener.
			client.pendingLoad = false;
			SpriteStore.markVisible(hand, 424226239);
		}
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cu.bk(" + ')');
		}
	}
