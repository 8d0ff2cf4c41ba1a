// Out of the build: version C copy of the minimap hint-arrow marker from MapRenderState; nothing calls it. The built copy is in the minimap draw of SceneRenderer2 (content 1338, HintArrow.drawOnMinimap).
	/**
	 * Only marker type 2 is drawn. Callers must pass a mode below -1, since any higher value
	 * throws.
	 */
	static final void updateMinimapPosition(int localX, int localY, byte mode) {
		try {
			if (1313504123 * client.markerType != 2) {
				if (mode >= -1) {
					throw new IllegalStateException();
				}
				return;
			}
			// Each tile difference from the origin is shifted left by 7 (times 128), and then the
			// fine offset is added.
			RateEstimator.setCameraOffset(
					(2005800723 * client.markerTileX - -1445717775 * BitBuffer2.instanceCounter
							<< 7)
							+ 572177185 * client.markerOffsetX,
					(639578977 * client.markerTileY - 1085486563 * ActorState.originY << 7) + 1025044379 * client.markerOffsetY,
					-559330374 * client.markerHeight, (byte) -27);
			// A screen X of -1 means the point did not project onto the screen, so nothing is
			// drawn.
			if (-1124553549 * client.screenX > -1) {
				if (mode >= -1) {
					throw new IllegalStateException();
				}
				// the marker blinks: shown for 10 of every 20 cycles
				if (-662393551 * client.cycle % 20 < 10) {
					if (mode >= -1) return;
					// The icon is placed 12 left and 28 above the projected point.
					Sprites.markerIcons[0].drawAt(localX + client.screenX * -1124553549 - 12, localY + client.screenY * 1673819909 - 28);
				}

			}
		} catch (RuntimeException e) {
			throw Projectile.wrapException(e, "gb.au(" + ')');
		}
	}
