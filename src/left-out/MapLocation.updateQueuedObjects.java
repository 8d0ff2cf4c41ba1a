// Out of the build: uncalled version C copy of the per-frame spot-animation step (advance on the current plane, add to the scene, unlink finished); the built loop is the one over client.objectList (GraphicObject) in GameRenderer's frame.
	/**
	 * Advances queued animations on the current plane once their start cycle is reached and adds
	 * them to the scene. Any entry on another plane, or one that has finished, is unlinked.
	 */
	static final void updateQueuedObjects(byte guard) {
		try {
			for (FrameCursor cursor = (FrameCursor) client.animationQueue
					.first(); cursor != null; cursor = (FrameCursor) client.animationQueue
							.next()) {
				if (guard >= 16)
					throw new IllegalStateException();
				if (cursor.baseX * -1644198771 == -570926309 * ObjectDefinition.currentPlane) {
					if (guard >= 16)
						throw new IllegalStateException();
					if (!cursor.finished) {
						if (client.cycle * -637317861 >= cursor.frameCount * 813112785) {
							if (guard >= 16)
								throw new IllegalStateException();
							cursor.advanceFrames(468305965 * client.cycleDelta, 65919374);
							// An entry that finishes during this advance is removed rather than
							// drawn.
							if (cursor.finished) {
								if (guard >= 16)
									throw new IllegalStateException();
								cursor.unlink();
								continue;
							}
							AppletSettings.scene.addEntity(-1644198771 * cursor.baseX, cursor.offsetX * -743735107, cursor.frameLength * 1383152313, -1829119315 * cursor.offsetY, 60, cursor, 0, -1, false);
						}
						// An entry whose start cycle has not arrived stays queued without being
						// drawn.
						continue;
					}
					if (guard >= 16)
						throw new IllegalStateException();
				}
				// objects on another plane or already finished are dropped
				cursor.unlink();
			}
		} catch (RuntimeException e) {
			throw ExceptionReporter.wrap(e, new StringBuilder().append("aa.ag(").append(')').toString());
		}
	}
