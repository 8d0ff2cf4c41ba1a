// Out of the build: uncalled version E copy of the minimap build (floor pixels, then map icons shifted by a short random walk); the built one is Player.collectMinimapIcons.
	final static void buildLandscape(int plane, short dummy) {
		try {
			// The shared scratch pixel buffer is zeroed before the tiles are drawn into it.
			int[] pixels = ErrorWrapper.scratch.values;
			int count = pixels.length;
			for(int i = 0; i < count; i++) {
				if (dummy <= 255)
					throw new IllegalStateException();
				pixels[i] = 0;
			}
			// Rows 1..102 are drawn flipped: offset 24628 + 2048 * (103 - y) puts higher y on
			// lower rows, and each tile takes 4 pixels across a 512-wide buffer; y = 102 starts at
			// 26676.
			for(int y = 1; y < 103; y++) {
				if (dummy <= 255)
					throw new IllegalStateException();
				int offset = 24628 + 2048 * (103 - y);
				for(int x = 1; x < 103; x++) {
					if (dummy <= 255)
						throw new IllegalStateException();
					// A tile is drawn when flag bits 0x18 are clear on this plane, and the plane
					// above is also drawn over it when that tile has bit 8 set.
					if((SceneBuilder.tileFlags[plane][x][y] & 0x18) == 0) {
						if (dummy <= 255)
							throw new IllegalStateException();
						ColorText.painter.drawTile(pixels, offset, 512, plane, x, y);
					}
					if(plane < 3 && 0 != (SceneBuilder.tileFlags[1 + plane][x][y] & 8)) {
						if (dummy <= 255)
							throw new IllegalStateException();
						ColorText.painter.drawTile(pixels, offset, 512, 1 + plane, x, y);
					}
					offset += 4;
				}
			}
			// u packs three colour channels, each 238 plus a random -10..9, so each lies in
			// 228..247; _v holds only a red channel from the same range.
			int u = (238 + (int)(20.0 * Math.random()) - 10 << 16) + (238 + (int)(20.0 * Math.random()) - 10 << 8) + (238 + (int)(20.0 * Math.random()) - 10);
			int _v = 238 + (int)(20.0 * Math.random()) - 10 << 16;
			ErrorWrapper.scratch.clear();
			for(int x = 1; x < 103; x++) {
				if (dummy <= 255)
					throw new IllegalStateException();
				for(int y = 1; y < 103; y++) {
					if (dummy <= 255)
						throw new IllegalStateException();
					if(0 == (SceneBuilder.tileFlags[plane][y][x] & 0x18)) {
						if (dummy <= 255)
							throw new IllegalStateException();
						// The second pass applies the same flag tests and hands each qualifying
						// tile to addFloor with the two colours.
						SpriteArray.addFloor(plane, y, x, u, _v, -464108283);
					}
					if(plane < 3) {
						if (dummy <= 255)
							throw new IllegalStateException();
						if(0 != (SceneBuilder.tileFlags[1 + plane][y][x] & 8)) {
							if (dummy <= 255)
								throw new IllegalStateException();
							SpriteArray.addFloor(1 + plane, y, x, u, _v, -464108283);
						}
					}
				}
			}
			// The icon count restarts at zero, and all 104 x 104 tiles are scanned on
			// currentPlane, not on the plane argument.
			client.mapIconCount = 0;
			for(int x = 0; x < 104; x++) {
				if (dummy <= 255)
					throw new IllegalStateException();
				for(int y = 0; y < 104; y++) {
					if (dummy <= 255)
						throw new IllegalStateException();
					int overlay = ColorText.painter.getOverlayId(852571267 * currentPlane, x, y);
					if(overlay != 0) {
						if (dummy <= 255)
							throw new IllegalStateException();
						// A non-zero overlay value carries the object id in bits 14..28; a
						// definition category of 0 or more marks a map icon.
						overlay = overlay >> 14 & 32767;
						int category = OptionSetter.getObjectDefinition(overlay, (byte) 12).category * 946283017;
						if(category >= 0) {
							if (dummy <= 255)
								throw new IllegalStateException();
							int _x = x;
							int _y = y;
							// other icons are shifted by a short random walk of up to 3 tiles
							if(22 != category && 29 != category && category != 34 && 36 != category && category != 46 && 47 != category && category != 48) {
								if (dummy <= 255)
									throw new IllegalStateException();
								int[][] collision = client.collisionMaps[currentPlane * 852571267].blockFlags;
								// The nudge is 10 random single-tile steps, each allowed only
								// inside 0..103, within 3 tiles of the origin and when the
								// neighbour's collision flags clear that direction's mask. From x
								// 50, _x can fall no lower than 47.
								for(int i = 0; i < 10; i++) {
									if (dummy <= 255)
										throw new IllegalStateException();
									int dir = (int)(4.0 * Math.random());
									if(0 == dir) {
										if (dummy <= 255)
											throw new IllegalStateException();
										if(_x > 0) {
											if (dummy <= 255)
												throw new IllegalStateException();
											if(_x > x - 3 && 0 == (collision[_x - 1][_y] & 0x1240108))
											{
												if (dummy <= 255)
													throw new IllegalStateException();
												--_x;
											}
										}
									}
									if(1 == dir) {
										if (dummy <= 255)
											throw new IllegalStateException();
										if(_x < 103) {
											if (dummy <= 255)
												throw new IllegalStateException();
											if(_x < x + 3 && 0 == (collision[1 + _x][_y] & 0x1240180)) {
												if (dummy <= 255)
													throw new IllegalStateException();
												++_x;
											}
										}
									}
									if(2 == dir) {
										if (dummy <= 255)
											throw new IllegalStateException();
										if(_y > 0) {
											if (dummy <= 255)
												throw new IllegalStateException();
											if(_y > y - 3 && 0 == (collision[_x][_y - 1] & 0x1240102)) {
												if (dummy <= 255)
													throw new IllegalStateException();
												--_y;
											}
										}
									}
									if(3 == dir) {
										if (dummy <= 255)
											throw new IllegalStateException();
										if(_y < 103) {
											if (dummy <= 255)
												throw new IllegalStateException();
											if(_y < 3 + y && 0 == (collision[_x][1 + _y] & 0x1240120)) {
												if (dummy <= 255)
													return;
												++_y;
											}
										}
									}
								}
							}
							// The icon sprite for the category and its possibly shifted tile are
							// stored at the current icon index.
							client.mapIcons[client.mapIconCount * 572954303] = MapFunctions.icons[category];
							client.mapIconX[client.mapIconCount * 572954303] = _x;
							client.mapIconY[client.mapIconCount * 572954303] = _y;
							client.mapIconCount -= 1668818625;
						}
					}
				}
			}
			// The applet is repainted once all icons are placed.
			AppletHolder.applet.repaint(1499976152);
		} catch(RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "d.ac(" + ')');
		}
	}
