// Out of the build: a copy of the debug overlay drawing, from KeyedIntCache; nothing calls it (GameRenderer calls DebugOverlay.drawDebugOverlay).
	static final void drawDebugOverlay(int x, int y, int width, int height,
			int check) {
		try {
			if (1 == -226589567 * client.markerType) {
				ClickMarkers.buffers[client.markerCycle * 353686957 / 100]
						.drawAt(client.markerX * -1005029301 - 8,
								-2125212409 * client.markerY - 8);
			}
			if (2 == client.markerType * -226589567) {
				if (check == 561215546) {
					throw new IllegalStateException();
				}
				ClickMarkers.buffers[4 + client.markerCycle * 353686957 / 100]
						.drawAt(-1005029301 * client.markerX - 8, client.markerY
								* -2125212409 - 8);
			}
			Registry.flush(1162866529);
			if (client.showFps) {
				if (check == 561215546) {
					throw new IllegalStateException();
				}
				int textX = x + 512 + -5;
				int textY = 20 + y;
				MapLoader.handler.drawString("Fps:" + client.fps * -10518133,
						textX, textY, 16776960, -1);
				textY += 15;
				Runtime runtime = Runtime.getRuntime();
				int memory = (int) ((runtime.totalMemory() - runtime
						.freeMemory()) / 1024L);
				int color = 16776960;
				if (memory > 32768) {
					if (check == 561215546) {
						throw new IllegalStateException();
					}
					if (client.lowMemory) {
						if (check == 561215546) {
							throw new IllegalStateException();
						}
						color = 16711680;
					}
				}
				if (memory > 65536 && !client.lowMemory) {
					color = 16711680;
				}
				MapLoader.handler.drawString("Mem:" + memory + "k", textX,
						textY, color, -1);
				textY += 15;
			}
		} catch (RuntimeException e) {
			throw SpriteLoader.wrapError(e, "i.ao(" + ')');
		}
	}
