// Out of the build: version C copy from AnimationSequence; nothing calls it. It is the world-select click (sort buttons in columns 280, 390, 500, 610, the close box); the built copy is Controller.dispatchUpdate.
	static void handleButtonClick(ClickEvent event, byte mode) {
		try {
			// A non-negative mode aborts, either by returning or by throwing.
			if (MouseInputHandler.snapshotModifiers * 1629072957 != 1) {
				if (mode >= 0) {
					return;
				}
				if (InstrumentSegment.muted) {
					return;
				}
				if (mode >= 0) {
					throw new IllegalStateException();
				}
				if (MouseInputHandler.snapshotModifiers * 1629072957 != 4) {
					return;
				}
				if (mode >= 0) {
					throw new IllegalStateException();
				}
			}

			// Four columns start at x 280, 390, 500 and 610. Each has a narrow button from x to x
			// + 14 and a wide one from x + 15 to x + 80, both on rows 4 to 18 with inclusive
			// bounds, and a hit calls registerEntry with the column index and 0 or 1. Example: a
			// press at 400, 10 gives registerEntry(1, 0), one at 420, 10 gives registerEntry(1,
			// 1).
			int x = 280;
			if (MouseInputHandler.snapshotPressX * 472132205 >= x) {
				if (mode >= 0) {
					return;
				}
				if (MouseInputHandler.snapshotPressX * 472132205 <= x + 14) {
					if (mode >= 0) {
						throw new IllegalStateException();
					}
					if (MouseInputHandler.snapshotPressY * 1498262827 >= 4) {
						if (mode >= 0) {
							throw new IllegalStateException();
						}
						if (MouseInputHandler.snapshotPressY * 1498262827 <= 18) {
							if (mode >= 0) {
								throw new IllegalStateException();
							}
							// Each hit returns at once, so at most one button acts per press.
							SystemInfo.registerEntry(0, 0, (byte) 102);
							return;
						}
					}
				}
			}

			if (MouseInputHandler.snapshotPressX * 472132205 >= x + 15) {
				if (mode >= 0) {
					throw new IllegalStateException();
				}
				if (MouseInputHandler.snapshotPressX * 472132205 <= x + 80 && MouseInputHandler.snapshotPressY * 1498262827 >= 4) {
					if (mode >= 0) {
						return;
					}
					if (MouseInputHandler.snapshotPressY * 1498262827 <= 18) {
						SystemInfo.registerEntry(0, 1, (byte) 93);
						return;
					}
				}
			}

			int secondX = 390;
			if (MouseInputHandler.snapshotPressX * 472132205 >= secondX && MouseInputHandler.snapshotPressX * 472132205 <= secondX + 14) {
				if (mode >= 0) {
					throw new IllegalStateException();
				}
				if (MouseInputHandler.snapshotPressY * 1498262827 >= 4) {
					if (mode >= 0) {
						throw new IllegalStateException();
					}
					if (MouseInputHandler.snapshotPressY * 1498262827 <= 18) {
						if (mode >= 0) {
							throw new IllegalStateException();
						}
						SystemInfo.registerEntry(1, 0, (byte) 113);
						return;
					}
				}
			}

			if (MouseInputHandler.snapshotPressX * 472132205 >= 15 + secondX) {
				if (mode >= 0) {
					throw new IllegalStateException();
				}
				if (MouseInputHandler.snapshotPressX * 472132205 <= secondX + 80) {
					if (mode >= 0) {
						throw new IllegalStateException();
					}
					if (MouseInputHandler.snapshotPressY * 1498262827 >= 4) {
						if (mode >= 0) {
							throw new IllegalStateException();
						}
						if (MouseInputHandler.snapshotPressY * 1498262827 <= 18) {
							if (mode >= 0) {
								throw new IllegalStateException();
							}
							SystemInfo.registerEntry(1, 1, (byte) 123);
							return;
						}
					}
				}
			}

			int thirdX = 500;
			if (MouseInputHandler.snapshotPressX * 472132205 >= thirdX) {
				if (mode >= 0) {
					throw new IllegalStateException();
				}
				if (MouseInputHandler.snapshotPressX * 472132205 <= thirdX + 14) {
					if (mode >= 0) {
						throw new IllegalStateException();
					}
					if (MouseInputHandler.snapshotPressY * 1498262827 >= 4) {
						if (mode >= 0) {
							throw new IllegalStateException();
						}
						if (MouseInputHandler.snapshotPressY * 1498262827 <= 18) {
							if (mode >= 0) {
								throw new IllegalStateException();
							}
							SystemInfo.registerEntry(2, 0, (byte) 52);
							return;
						}
					}
				}
			}

			if (MouseInputHandler.snapshotPressX * 472132205 >= thirdX + 15) {
				if (mode >= 0) {
					throw new IllegalStateException();
				}
				if (MouseInputHandler.snapshotPressX * 472132205 <= thirdX + 80 && MouseInputHandler.snapshotPressY * 1498262827 >= 4) {
					if (mode >= 0) {
						throw new IllegalStateException();
					}
					if (MouseInputHandler.snapshotPressY * 1498262827 <= 18) {
						if (mode >= 0) {
							throw new IllegalStateException();
						}
						SystemInfo.registerEntry(2, 1, (byte) 61);
						return;
					}
				}
			}

			int fourthX = 610;
			if (MouseInputHandler.snapshotPressX * 472132205 >= fourthX) {
				if (mode >= 0) {
					throw new IllegalStateException();
				}
				if (MouseInputHandler.snapshotPressX * 472132205 <= 14 + fourthX) {
					if (mode >= 0) {
						return;
					}
					if (MouseInputHandler.snapshotPressY * 1498262827 >= 4) {
						if (mode >= 0) {
							return;
						}
						if (MouseInputHandler.snapshotPressY * 1498262827 <= 18) {
							if (mode >= 0) {
								throw new IllegalStateException();
							}
							SystemInfo.registerEntry(3, 0, (byte) 107);
							return;
						}
					}
				}
			}

			// The last wide button ends at x 690, so presses from 691 to 707 on these rows match
			// no button.
			if (MouseInputHandler.snapshotPressX * 472132205 >= 15 + fourthX && MouseInputHandler.snapshotPressX * 472132205 <= fourthX + 80 && MouseInputHandler.snapshotPressY * 1498262827 >= 4) {
				if (mode >= 0) {
					throw new IllegalStateException();
				}
				if (MouseInputHandler.snapshotPressY * 1498262827 <= 18) {
					if (mode >= 0) {
						throw new IllegalStateException();
					}
					SystemInfo.registerEntry(3, 1, (byte) 116);
					return;
				}
			}

			// Close box: x 708 to 758, y 4 to 20. It clears menuOpen and redraws the left sprite
			// at 0, 0, the right sprite at 382, 0 and the shared entry centred on x 382 at y 18,
			// so a width of 100 draws it at 332.
			if (MouseInputHandler.snapshotPressX * 472132205 >= 708) {
				if (mode >= 0) {
					throw new IllegalStateException();
				}
				if (MouseInputHandler.snapshotPressY * 1498262827 >= 4) {
					if (mode >= 0) {
						return;
					}
					if (MouseInputHandler.snapshotPressX * 472132205 <= 758) {
						if (mode >= 0) {
							return;
						}
						if (MouseInputHandler.snapshotPressY * 1498262827 <= 20) {
							ChatRenderer.menuOpen = false;
							ChatRenderer.leftSprite.drawAt(0, 0);
							TitleSprite.rightSprite.drawAt(382, 0);
							BlockStore.sharedEntry.render(382 - BlockStore.sharedEntry.width / 2, 18);
							return;
						}
					}
				}
			}

			// A press outside every box still picks the hovered entry, if there is one, then
			// closes and redraws exactly as the close box does.
			if (ChatRenderer.hoveredIndex * -202005965 != -1) {
				if (mode >= 0) {
					throw new IllegalStateException();
				}
				// The entry is selected before the menu is closed and redrawn.
				Menus.select(ChatRenderer.entries[-202005965 * ChatRenderer.hoveredIndex], -1418644820);
				ChatRenderer.menuOpen = false;
				ChatRenderer.leftSprite.drawAt(0, 0);
				TitleSprite.rightSprite.drawAt(382, 0);
				BlockStore.sharedEntry.render(382 - BlockStore.sharedEntry.width / 2, 18);
			}
		} catch (RuntimeException ex) {
			throw ObjectDefinition4.wrapError(ex, "a.n(" + ')');
		}
	}
