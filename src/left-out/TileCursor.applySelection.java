// Out of the build: version A copy of the music-track change (script 3201); the built one is Resampler.setSelectedIndex (P6), which TileCursor.applySelection now calls.
	static void applySelection(int id, int guard) {
		try {
			// An id of -1 clears the selection. When not locked, the active state is reset, the
			// stream source is dropped and the id is stored before returning. When locked, control
			// falls through and only the id is stored at the end.
			if (id == -1) {
				if (guard >= 1538386963) {
					throw new IllegalStateException();
				}

				if (!client.selectionLocked) {
					SelectionState.active.reset(1885925737);
					StreamLoader.state = -1136572769;
					StreamLoader.source = null;
					client.selectedId = id * 1180803353;
					return;
				}
			}

			if (id != -1) {
				if (guard >= 1538386963) {
					return;
				}

				// A new stream is set up only when the id differs from the stored one, the active
				// level field is non-zero and the selection is not locked. It takes the shared
				// store, the id and that level, and clears length and ready.
				if (client.selectedId * -1703007447 != id && client.activeLevel * 169890183 != 0) {
					if (guard >= 1538386963) {
						return;
					}

					if (!client.selectionLocked) {
						if (guard >= 1538386963) {
							return;
						}

						ChunkStore store = ArrayUtil.sharedStore;
						int level = client.activeLevel * 169890183;
						StreamLoader.state = -1136572769;
						StreamLoader.source = store;
						RenderLoop.activeCount = 500042417 * id;
						StreamLoader.length = 0;
						ClientUtil2.frameCounter = -1591834665 * level;
						StreamLoader.ready = false;
						ObjectDefinition.loadStage = 579078314;
					}
				}
			}

			// The id is stored on every path that reaches this line, even when no stream was
			// started.
			client.selectedId = id * 1180803353;
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("c.a(").append(')').toString());
		}
	}
