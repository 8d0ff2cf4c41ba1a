// Out of the build: version B copy of the game-state switch (title-screen load and unload, music stop), from ByteStore. The built copy is DefinitionLoader.setGameState, which ByteStore.setGameState now calls.
	/**
	 * Switches to {@code state}. Setting the current state again does nothing. Every check on
	 * client.currentState below sees the state being left.
	 */
	static void setGameState(int state, int guard) {
		try {
			// Each guard check below throws or returns when guard differs from -2000953715; a
			// return ends the switch before currentState is written at the end.
			if (-1404183043 * client.currentState == state) {
				if (guard != -2000953715) {
					throw new IllegalStateException();
				}
			} else {

				// Leaving state 0 flushes the queued events before any other step.
				if (client.currentState * -1404183043 == 0) {
					if (guard != -2000953715) {
						throw new IllegalStateException();
					}

					EventQueue2.flushEvents(-1015972611);
				}

				// Targets 20, 40 and 45 zero the three pending counters; for 45 a wrong guard
				// returns before they are cleared.
				if (20 != state) {
					if (guard != -2000953715) {
						throw new IllegalStateException();
					}

					if (state != 40) {
						if (guard != -2000953715) {
							throw new IllegalStateException();
						}

						if (state == 45) {
							if (guard != -2000953715) {
								return;
							}

							client.pendingA = 0;
							client.pendingB = 0;
							client.pendingC = 0;
						}
					} else {
						client.pendingA = 0;
						client.pendingB = 0;
						client.pendingC = 0;
					}
				} else {
					client.pendingA = 0;
					client.pendingB = 0;
					client.pendingC = 0;
				}

				// Every target except 20 and 40 releases the shared BufferPool context and clears
				// the field; the null check lets a repeated switch skip the release.
				if (20 != state) {
					if (guard != -2000953715) {
						throw new IllegalStateException();
					}

					if (state != 40) {
						if (guard != -2000953715) {
							throw new IllegalStateException();
						}

						if (BufferPool.context != null) {
							BufferPool.context.release(1936481337);
							BufferPool.context = null;
						}
					}
				}

				// Leaving state 25 sets the five reset fields back to fixed starting values.
				if (-1404183043 * client.currentState == 25) {
					if (guard != -2000953715) {
						throw new IllegalStateException();
					}

					client.resetA = 0;
					client.resetB = 0;
					client.resetC = -1001621657;
					client.resetD = 0;
					client.resetE = 1010246563;
				}

				// Title-screen choice: targets 5 and 10 load it with the flag true and title state
				// 0, 20 with true and 4 or 0, 11 with false and 4; any other target unloads it.
				if (state != 5) {
					if (guard != -2000953715) {
						return;
					}

					if (state != 10) {
						if (20 == state) {
							if (guard != -2000953715) {
								return;
							}

							Canvas canvas = RenderLoop.canvas;
							ChunkStore spareBufferA = SpriteArchive.spareBufferA;
							ChunkStore spareBufferB = CharClassifier.spareBufferB;
							int titleState;
							// Example: switching from 11 to 20 passes title state 4; from any
							// other state, 0.
							if (11 == client.currentState * -1404183043) {
								if (guard != -2000953715) {
									return;
								}

								titleState = 4;
							} else {
								titleState = 0;
							}

							Settings.loadTitleScreen(canvas, spareBufferA, spareBufferB, true, titleState, 1405765673);
						} else if (state == 11) {
							Settings.loadTitleScreen(RenderLoop.canvas, SpriteArchive.spareBufferA,
									CharClassifier.spareBufferB, false, 4, 1179065924);
						} else if (!PaletteSource.loaded) {
							if (guard != -2000953715) {
								throw new IllegalStateException();
							}
						} else {
							// All cached fonts, caches and scratch buffers are dropped before
							// loaded is cleared.
							PaletteSource.fontSmall = null;
							PaletteSource.fontMedium = null;
							PaletteSource.fontLarge = null;
							PaletteSource.fontBold = null;
							TitleResources.unused = null;
							PaletteSource.fontMono = null;
							StartupLoader.caches = null;
							ResourceLoader.mapCache = null;
							Settings.hostBrowser = null;
							RecentMessages.images = null;
							Grade.cacheSlots = null;
							LocDefinition2.locCache = null;
							Decompressor.cachedModels = null;
							ArchiveHolder.pendingModels = null;
							PaletteSource.fontItalic = null;
							PaletteSource.fontCache = null;
							PaletteSource.fontOutline = null;
							ClientNode.scratch = null;
							DrawerFallback.fallbackBuffer = null;
							PaletteSource.fontShadow = null;
							ClientReset.tileFlags = null;
							ModelLoader.scratchIds = null;
							ChannelControl.reset(2, -398538294);
							ColorUtil.setEnabled(true, (byte) -35);
							PaletteSource.loaded = false;
						}
					} else {
						Settings.loadTitleScreen(RenderLoop.canvas, SpriteArchive.spareBufferA,
								CharClassifier.spareBufferB, true, 0, 985111704);
					}
				} else {
					Settings.loadTitleScreen(RenderLoop.canvas, SpriteArchive.spareBufferA, CharClassifier.spareBufferB,
							true, 0, 985111704);
				}

				// Written only after every step above, on each path that did not return early.
				client.currentState = state * -552671403;
			}
		} catch (RuntimeException e) {
			// Runtime failures are rethrown wrapped with this method's tag.
			throw Projectile.wrapException(e, "dq.o(" + ')');
		}
	}
