/**
 * Static holder. openEntry: the world picked on the title screen's world list becomes the world
 * the client uses: the login steps connect to its host (Clock.host), and the client takes its id
 * and members flag (flag bit 1, the flag the world list draws as the members background) and its
 * flags (client.loginFlags: bits 4 and 1024 make Existing User show a warning first).
 */
public class Controller {
	/**
	 * The entry's label becomes the host that the login steps connect to. Nothing here opens a
	 * connection.
	 */
	static void openEntry(EntityState entry, int guard) {
		Clock.host = entry.label;
		// Both products wrap in int arithmetic. Together they re-store the entry's multiplied
		// value in the multiplied form the client field is kept in.
		client.worldId = entry.anchor * 1743757593 * -1711723765;
		// The members flag comes from flag bit 1 of the entry, the same bit that gives the world
		// its members background in the list.
		client.membersWorld = entry.isFlagOneSetChecked((byte) 0);
		client.loginFlags = entry.flags * -1980492263 * 631608981;
	}

	/**
	 * Handles a press on the title screen while the world list is shown (Ambient.ready): the
	 * sort buttons, the close box, or picking the selected world. Moved from the out-of-build
	 * AudioStream (version A). It proceeds for button 1, or for button 4 only while
	 * input is not locked; other buttons are ignored. check must be -16711936, or the method
	 * returns or throws.
	 */
	static void dispatchUpdate(Controller controller, int check) {
		try {
			// Button 1 skips this block. Any other button returns while input is locked, and
			// returns unless it is 4.
			if (1 != MouseInput.lastButton * 1620035283) {
				if (check != -16711936) {
					throw new IllegalStateException();
				}

				if (NodeTimeComparator.enabled) {
					return;
				}

				if (check != -16711936) {
					throw new IllegalStateException();
				}

				if (4 != MouseInput.lastButton * 1620035283) {
					return;
				}

				if (check != -16711936) {
					throw new IllegalStateException();
				}
			}

			// The four sort columns start at x 280, 390, 500 and 610, 110 apart. In each column, x
			// left..left+14 is the up arrow (order 0) and left+15..left+80 the down arrow (order
			// 1), both for y 4..18. Column n sorts by key n.
			int left = 280;
			if (MouseInput.lastPressedX * -1593465017 >= left) {
				if (check != -16711936) {
					throw new IllegalStateException();
				}

				if (MouseInput.lastPressedX * -1593465017 <= left + 14) {
					if (check != -16711936) {
						throw new IllegalStateException();
					}

					if (MouseInput.lastPressedY * 3166751 >= 4) {
						if (check != -16711936) {
							throw new IllegalStateException();
						}

						if (MouseInput.lastPressedY * 3166751 <= 18) {
							if (check != -16711936) {
								throw new IllegalStateException();
							}

							// A press at (285, 10) lands here: 285 is within 280..294 and 10
							// within 4..18. Key 0 goes first in up order, and the method returns
							// before any other region is tested.
							ChatChannel.toggleOption(0, 0, 1744312923);
							return;
						}
					}
				}
			}

			// This test runs only after the up arrow missed. For example, (300, 10) misses
			// 280..294 but fits 295..360, giving key 0 in down order.
			if (MouseInput.lastPressedX * -1593465017 >= left + 15) {
				if (check != -16711936) {
					throw new IllegalStateException();
				}

				if (MouseInput.lastPressedX * -1593465017 <= left + 80) {
					if (check != -16711936) {
						throw new IllegalStateException();
					}

					if (MouseInput.lastPressedY * 3166751 >= 4) {
						if (check != -16711936) {
							throw new IllegalStateException();
						}

						if (MouseInput.lastPressedY * 3166751 <= 18) {
							ChatChannel.toggleOption(0, 1, 1744312923);
							return;
						}
					}
				}
			}

			// Reassigning left moves the same two tests to the next column. The ranges of the
			// columns do not overlap, so at most one arrow can match.
			left = 390;
			if (MouseInput.lastPressedX * -1593465017 >= left) {
				if (check != -16711936) {
					throw new IllegalStateException();
				}

				if (MouseInput.lastPressedX * -1593465017 <= left + 14) {
					if (check != -16711936) {
						throw new IllegalStateException();
					}

					if (MouseInput.lastPressedY * 3166751 >= 4) {
						if (check != -16711936) {
							throw new IllegalStateException();
						}

						if (MouseInput.lastPressedY * 3166751 <= 18) {
							if (check != -16711936) {
								throw new IllegalStateException();
							}

							ChatChannel.toggleOption(1, 0, 1744312923);
							return;
						}
					}
				}
			}

			if (MouseInput.lastPressedX * -1593465017 >= left + 15) {
				if (check != -16711936) {
					throw new IllegalStateException();
				}

				if (MouseInput.lastPressedX * -1593465017 <= left + 80) {
					if (check != -16711936) {
						throw new IllegalStateException();
					}

					if (MouseInput.lastPressedY * 3166751 >= 4) {
						if (check != -16711936) {
							throw new IllegalStateException();
						}

						if (MouseInput.lastPressedY * 3166751 <= 18) {
							if (check != -16711936) {
								throw new IllegalStateException();
							}

							ChatChannel.toggleOption(1, 1, 1744312923);
							return;
						}
					}
				}
			}

			left = 500;
			if (MouseInput.lastPressedX * -1593465017 >= left) {
				if (check != -16711936) {
					return;
				}

				if (MouseInput.lastPressedX * -1593465017 <= left + 14) {
					if (check != -16711936) {
						throw new IllegalStateException();
					}

					if (MouseInput.lastPressedY * 3166751 >= 4) {
						if (check != -16711936) {
							return;
						}

						if (MouseInput.lastPressedY * 3166751 <= 18) {
							ChatChannel.toggleOption(2, 0, 1744312923);
							return;
						}
					}
				}
			}

			if (MouseInput.lastPressedX * -1593465017 >= left + 15) {
				if (check != -16711936) {
					throw new IllegalStateException();
				}

				if (MouseInput.lastPressedX * -1593465017 <= left + 80) {
					if (check != -16711936) {
						throw new IllegalStateException();
					}

					if (MouseInput.lastPressedY * 3166751 >= 4) {
						if (check != -16711936) {
							throw new IllegalStateException();
						}

						if (MouseInput.lastPressedY * 3166751 <= 18) {
							if (check != -16711936) {
								return;
							}

							ChatChannel.toggleOption(2, 1, 1744312923);
							return;
						}
					}
				}
			}

			left = 610;
			if (MouseInput.lastPressedX * -1593465017 >= left) {
				if (check != -16711936) {
					return;
				}

				if (MouseInput.lastPressedX * -1593465017 <= left + 14) {
					if (check != -16711936) {
						throw new IllegalStateException();
					}

					if (MouseInput.lastPressedY * 3166751 >= 4) {
						if (check != -16711936) {
							throw new IllegalStateException();
						}

						if (MouseInput.lastPressedY * 3166751 <= 18) {
							ChatChannel.toggleOption(3, 0, 1744312923);
							return;
						}
					}
				}
			}

			if (MouseInput.lastPressedX * -1593465017 >= left + 15) {
				if (check != -16711936) {
					throw new IllegalStateException();
				}

				if (MouseInput.lastPressedX * -1593465017 <= left + 80) {
					if (check != -16711936) {
						throw new IllegalStateException();
					}

					if (MouseInput.lastPressedY * 3166751 >= 4) {
						if (check != -16711936) {
							return;
						}

						if (MouseInput.lastPressedY * 3166751 <= 18) {
							if (check != -16711936) {
								throw new IllegalStateException();
							}

							ChatChannel.toggleOption(3, 1, 1744312923);
							return;
						}
					}
				}
			}

			// The close box spans x 708..758 and y 4..20, two pixels taller than the sort arrows.
			if (MouseInput.lastPressedX * -1593465017 >= 708 && MouseInput.lastPressedY * 3166751 >= 4) {
				if (check != -16711936) {
					return;
				}

				if (MouseInput.lastPressedX * -1593465017 <= 758 && MouseInput.lastPressedY * 3166751 <= 20) {
					if (check != -16711936) {
						return;
					}

					// Clearing Ambient.ready hides the world list. The two title panels and the
					// logo are then drawn again over where the list was. The logo is centred on x
					// 382, so a 200-wide logo is drawn at 282.
					Ambient.ready = false;
					TitleAssets.leftPanel.draw(0, 0);
					GameShell.rightPanel.draw(382, 0);
					GameShell.logo.drawAt(382 - GameShell.logo.width / 2, 18);
					return;
				}
			}

			// A press outside every button and the close box picks the highlighted world. An index
			// of -1 means no world is highlighted, and then the press does nothing.
			if (-1 != Ambient.selectedIndex * 653050879) {
				if (check != -16711936) {
					throw new IllegalStateException();
				}

				// The highlighted index selects the entry from ScenePainter.sceneBuffers and must
				// lie within that array. The list then closes and the title screen is redrawn,
				// just as for the close box.
				Controller.openEntry(ScenePainter.sceneBuffers[Ambient.selectedIndex * 653050879], 1379177189);
				Ambient.ready = false;
				TitleAssets.leftPanel.draw(0, 0);
				GameShell.rightPanel.draw(382, 0);
				GameShell.logo.drawAt(382 - GameShell.logo.width / 2, 18);
			}

		} catch (RuntimeException e) {
			// Any runtime exception, including the guard's IllegalStateException, is rethrown
			// wrapped by ErrorHandler.wrap with this method's context tag.
			throw ErrorHandler.wrap(e, "au.w(" + ')');
		}
	}
}
