// Out of the build: version D rendering of the scrollbar click and drag handler, from GameCanvas; the built one is ErrorReporter.adjustScrollPosition; nothing calls this one.
	/** Handles scrollbar arrow clicks, thumb dragging and mouse wheel scrolling. */
	static final void handleScrollDrag(ObjectDefinition definition, int x, int y, int height, int scrollHeight, int mouseX, int mouseY, byte check) {
		try {
			if (client.scrollDragging) {
				if (check != 0) {
					throw new IllegalStateException();
				}

				// A drag that was in progress at the last call widens the horizontal hit area; the
				// flag is then cleared and only set again if the thumb track is hit now.
				client.dragMargin = -2046629472;
			} else {
				client.dragMargin = 0;
			}

			client.scrollDragging = false;
			drag: {
				// Clicks are handled only for press state 1, or state 4 when not in debug mode;
				// anything else goes straight to the wheel check.
				if (1 != InputListener.pressState * 2049061129) {
					if (debugMode || 4 != 2049061129 * InputListener.pressState) {
						break drag;
					}

					if (check != 0) {
						throw new IllegalStateException();
					}
				}

				// The 16x16 square at the top of the bar changes cachedSlot by a fixed step.
				if (mouseX >= x) {
					if (check != 0) {
						throw new IllegalStateException();
					}

					if (mouseX < 16 + x) {
						if (check != 0) {
							throw new IllegalStateException();
						}

						if (mouseY >= y) {
							if (check != 0) {
								throw new IllegalStateException();
							}

							if (mouseY < y + 16) {
								if (check != 0) {
									return;
								}

								definition.cachedSlot -= -819472012;
								ArrowSprites.invalidate(definition, 1406788662);
								break drag;
							}
						}
					}
				}

				// The last 16 pixels of the bar change cachedSlot by the opposite step.
				if (mouseX >= x) {
					if (check != 0) {
						throw new IllegalStateException();
					}

					if (mouseX < x + 16) {
						if (check != 0) {
							throw new IllegalStateException();
						}

						if (mouseY >= y + height - 16 && mouseY < y + height) {
							if (check != 0) {
								return;
							}

							definition.cachedSlot -= 819472012;
							ArrowSprites.invalidate(definition, 1301649986);
							break drag;
						}
					}
				}

				if (mouseX >= x - client.dragMargin * 1556281733) {
					if (check != 0) {
						throw new IllegalStateException();
					}

					if (mouseX < x + 16 + client.dragMargin * 1556281733) {
						if (check != 0) {
							throw new IllegalStateException();
						}

						if (mouseY >= y + 16) {
							if (check != 0) {
								throw new IllegalStateException();
							}

							if (mouseY < y + height - 16) {
								if (check != 0) {
									throw new IllegalStateException();
								}

								// Height 100 and scrollHeight 400 give a thumb of 68 * 100 / 400 =
								// 17; a mouse 50 pixels down gives offset 50 - 16 - 8 = 26, track
								// 68 - 17 = 51, and position 26 * 300 / 51 = 152.
								int thumbSize = (height - 32) * height / scrollHeight;
								if (thumbSize < 8) {
									if (check != 0) {
										throw new IllegalStateException();
									}

									thumbSize = 8;
								}

								int offset = mouseY - y - 16 - thumbSize / 2;
								int track = height - 32 - thumbSize;
								definition.cachedSlot = offset * (scrollHeight - height) / track * 1942615645;
								ArrowSprites.invalidate(definition, 1288559085);
								client.scrollDragging = true;
							}
						}
					}
				}
			}

			// Wheel scrolling applies whether or not a click was handled, over x from x minus
			// widthUnits to x + 16 and y from y to y + height inclusive.
			if (0 != client.mouseWheelRotation * 1987962627 && mouseX >= x - definition.widthUnits * 432045399) {
				if (check != 0) {
					return;
				}

				if (mouseY >= y && mouseX < x + 16) {
					if (check != 0) {
						throw new IllegalStateException();
					}

					if (mouseY <= height + y) {
						if (check != 0) {
							throw new IllegalStateException();
						}

						definition.cachedSlot += 497564171 * client.mouseWheelRotation;
						ArrowSprites.invalidate(definition, 1425992920);
					}
				}
			}

		} catch (RuntimeException e) {
			// Any RuntimeException is rethrown wrapped with a fixed location tag.
			throw ExceptionWrapper.wrap(e, "di.cu(" + ')');
		}
	}
