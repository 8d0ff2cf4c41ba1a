// Out of the build: uncalled version B actor filter (client.filterActors); nothing calls it, its Actor is an instance type the build does not hold (Actor is a static holder), and DialogState.getActorState does not exist.
	/**
	 * When client.filterActors is set, an actor with a non-zero state or a zero level is hidden.
	 * Otherwise actor.visible decides. A guard at or below 329442820 throws on the filtered path.
	 */
	static boolean isVisibleActor(Actor actor, int guard) {
		try {
			if (client.filterActors) {
				if (guard <= 329442820) {
					throw new IllegalStateException();
				}

				if (DialogState.getActorState(actor, 248672250) != 0) {
					return false;
				}

				if (0 == actor.level * -425353533) {
					if (guard <= 329442820) {
						throw new IllegalStateException();
					}

					return false;
				}
			}

			return actor.visible;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "f.dk(" + ')');
		}
	}
