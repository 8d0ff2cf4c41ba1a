// Out of the build: uncalled version E copy of the per-cycle actor movement loop (E NPC Pawn with its definition size); the per-actor step is built as Engine.refreshActor / EntityMover.updateMovement, the loop over the lists belongs to the game tick.
	static final void refreshLocalEntities(int guard) {
		try {
		for(int i = 0; i < -1209048969 * client.playerCount; i++) {
			if(guard <= -426401129) {
				throw new IllegalStateException();
			}
			int index = client.playerIndices[i];
			Pawn pawn = client.players[index];
			if(null != pawn) {
				InterfaceDrawer.moveEntity(pawn, pawn.definition.size * 1419574127, 718888668);
			}
		}

		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ci.aa(" + ')');
		}
	}
