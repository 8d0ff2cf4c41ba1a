// Out of the build: version E copy from Renderer; nothing calls it. The built NPCs-to-scene pass is LocationFile.renderEntities.
	static final void addEntitiesToScene(boolean flag, int guard) {
		try {
			// Each pass walks the first pawnCount entries of pawnIndices and looks each pawn up in
			// client.pawns; empty slots are skipped.
			for (int idx = 0; idx < -1209048969 * client.pawnCount; idx++) {
				// Any guard other than -1341876025 ends the pass early, either with an exception
				// or a plain return.
				if (guard != -1341876025) {
					throw new IllegalStateException();
				}

				Pawn pawn = client.pawns[client.pawnIndices[idx]];
				// The key adds the pawn index, shifted left by 14, to 536870912; index 5 gives
				// 536870912 + 81920 = 536952832.
				int key = 536870912 + (client.pawnIndices[idx] << 14);
				if (null != pawn) {
					if (guard != -1341876025) {
						throw new IllegalStateException();
					}

					// Only ready pawns whose definition priority equals flag are added, so flag
					// picks which of the two groups this pass places.
					if (pawn.isReady((short) 247) && pawn.definition.priority == flag) {
						if (guard != -1341876025) {
							throw new IllegalStateException();
						}

						if (pawn.definition.isVisible(1886769975)) {
							if (guard != -1341876025) {
								throw new IllegalStateException();
							}

							// Shifting right by 7 divides by 128, so a scene coordinate of 1000
							// falls on tile 7; tiles outside 0 to 103 on either axis are skipped.
							int tileX = -1690539899 * pawn.sceneX >> 7;
							int tileY = pawn.sceneY * -340252003 >> 7;
							if (tileX >= 0) {
								if (guard != -1341876025) {
									throw new IllegalStateException();
								}

								if (tileX < 104 && tileY >= 0) {
									if (guard != -1341876025) {
										return;
									}

									if (tileY < 104) {
										if (guard != -1341876025) {
											throw new IllegalStateException();
										}

										if (1 == -2109532851 * pawn.size) {
											if (guard != -1341876025) {
												throw new IllegalStateException();
											}

											// A size-1 pawn centred on its tile (low seven bits
											// equal to 64) claims that tile for the current
											// sceneCycle, and a later centred pawn on the same
											// tile in the same cycle is skipped by the continue.
											if (64 == (pawn.sceneX * -1690539899 & 127)) {
												if (guard != -1341876025) {
													throw new IllegalStateException();
												}

												if (64 == (-340252003 * pawn.sceneY & 127)) {
													if (guard != -1341876025) {
														return;
													}

													if (client.tileCycles[tileX][tileY] == 1636861939 * client.sceneCycle) {
														continue;
													}

													client.tileCycles[tileX][tileY] = client.sceneCycle * 1636861939;
												}
											}
										}

										if (!pawn.definition.interactable) {
											if (guard != -1341876025) {
												return;
											}

											// Subtracting Integer.MIN_VALUE wraps and flips the
											// top bit, so a key of 536952832 becomes -1610530816
											// for a pawn that is not interactable.
											key -= Integer.MIN_VALUE;
										}

										// The height is sampled at the position shifted by the
										// size-derived offset, and that same offset plus 60 is
										// passed on with the pawn, its orientation, key and
										// drawFlag.
										client.scene.addEntity(SceneTasks.currentPlane * 852571267, pawn.sceneX * -1690539899, pawn.sceneY * -340252003, MathUtil.getTileHeight(-1690539899 * pawn.sceneX + (-1866116288 * pawn.size - 64), -1866116288 * pawn.size - 64 + -340252003 * pawn.sceneY, SceneTasks.currentPlane * 852571267, 1980167345), pawn.size * -1866116288 - 64 + 60, pawn, pawn.orientation * 868521883, key, pawn.drawFlag);
									}
								}
							}
						}
					}
				}
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "f.as(" + ')');
		}
	}
