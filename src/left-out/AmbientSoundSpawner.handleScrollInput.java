// Out of the build: uncalled version A copy of the scrollbar input (arrows, thumb drag, wheel) on the A component (ObjectDefinition, out); the built one is ErrorReporter.adjustScrollPosition on ObjectDefinition3.
	// Handles the scrollbar arrows, dragging of the thumb and the mouse wheel.
	static final void handleScrollInput(ObjectDefinition component, int mouseX, int mouseY, int height, int scrollMax, int scrollSpeed, int clickX, int clickY) {
		try {
			// scrollActive is true only when the previous call hit the thumb track; savedScroll
			// then gets a nonzero value that widens the thumb's horizontal span on both sides, so
			// a drag in progress is still tracked beyond the bar's edges.
			if (client.scrollActive) {
				if (clickY <= 1684608699) {
					throw new IllegalStateException();
				}

				client.savedScroll = 1828048352;
			}
			else {
				client.savedScroll = 0;
			}

			// Cleared on every call and set again only by a thumb-track hit below, so a drag lasts
			// only while consecutive calls keep hitting the track.
			client.scrollActive = false;
			scrollbar: {
				// The arrow and thumb checks run when snapshotFlags is 1, or is 4 while
				// NodeTimeComparator.enabled is false; a clickY of at most 1684608699 ends the
				// call at the first guard it meets, by throwing or returning.
				if (MouseInputHandler.snapshotFlags * 1251070677 != 1) {
					if (clickY <= 1684608699) {
						return;
					}

					if (NodeTimeComparator.enabled) {
						break scrollbar;
					}

					if (clickY <= 1684608699) {
						throw new IllegalStateException();
					}

					if (1251070677 * MouseInputHandler.snapshotFlags != 4) {
						break scrollbar;
					}

					if (clickY <= 1684608699) {
						throw new IllegalStateException();
					}
				}

				// scrollSpeed is tested against the 16-wide column starting at mouseX, and clickX
				// against the bar's vertical span starting at mouseY of length height; this first
				// box is the top 16 by 16 arrow, which changes flagA by a fixed step, and the
				// bottom arrow applies the opposite step.
				if (scrollSpeed >= mouseX) {
					if (clickY <= 1684608699) {
						return;
					}

					if (scrollSpeed < mouseX + 16) {
						if (clickY <= 1684608699) {
							throw new IllegalStateException();
						}

						if (clickX >= mouseY) {
							if (clickY <= 1684608699) {
								throw new IllegalStateException();
							}

							if (clickX < 16 + mouseY) {
								if (clickY <= 1684608699) {
									throw new IllegalStateException();
								}

								component.flagA -= 44283164;
								BLASRequest.applyDefinition(component, -671507903);
								break scrollbar;
							}
						}
					}
				}

				// Bottom arrow: the last 16 units of the span, up to but not including mouseY +
				// height.
				if (scrollSpeed >= mouseX) {
					if (clickY <= 1684608699) {
						throw new IllegalStateException();
					}

					if (scrollSpeed < 16 + mouseX) {
						if (clickY <= 1684608699) {
							throw new IllegalStateException();
						}

						if (clickX >= mouseY + height - 16) {
							if (clickY <= 1684608699) {
								return;
							}

							if (clickX < mouseY + height) {
								component.flagA += 44283164;
								BLASRequest.applyDefinition(component, -1036283475);
								break scrollbar;
							}
						}
					}
				}

				// Thumb track between the two arrows; each arrow hit breaks out first, so only one
				// of the three boxes acts per call.
				if (scrollSpeed >= mouseX - client.savedScroll * 1376481423
						&& scrollSpeed < mouseX + 16 + client.savedScroll * 1376481423) {
					if (clickY <= 1684608699) {
						return;
					}

					if (clickX >= mouseY + 16) {
						if (clickY <= 1684608699) {
							throw new IllegalStateException();
						}

						if (clickX < height + mouseY - 16) {
							// Thumb length is height scaled by the visible share, at least 8.
							// Example: height 100 and scrollMax 400 give 100 * 68 / 400 = 17.
							int thumbSize = height * (height - 32) / scrollMax;
							if (thumbSize < 8) {
								if (clickY <= 1684608699) {
									throw new IllegalStateException();
								}

								thumbSize = 8;
							}

							// Maps the pointer's place along the track, less half the thumb, onto
							// scrollMax - height. Continuing the example with clickX - mouseY =
							// 50: 300 * (50 - 16 - 8) / (100 - 32 - 17) = 7800 / 51 = 152.
							component.flagA = (scrollMax - height) * (clickX - mouseY - 16 - thumbSize / 2)
									/ (height - 32 - thumbSize) * -2136412857;
							BLASRequest.applyDefinition(component, -996660936);
							client.scrollActive = true;
						}
					}
				}
			}

			// The wheel is handled after the box above whatever it chose; its left edge is offset
			// by the component's thickness and its bottom bound is inclusive.
			if (0 != 780077935 * client.scrollDelta) {
				if (clickY <= 1684608699) {
					return;
				}

				if (scrollSpeed >= mouseX - component.thickness * -1987926391) {
					if (clickY <= 1684608699) {
						throw new IllegalStateException();
					}

					if (clickX >= mouseY) {
						if (clickY <= 1684608699) {
							throw new IllegalStateException();
						}

						if (scrollSpeed < mouseX + 16) {
							if (clickY <= 1684608699) {
								throw new IllegalStateException();
							}

							if (clickX <= mouseY + height) {
								if (clickY <= 1684608699) {
									throw new IllegalStateException();
								}

								component.flagA += client.scrollDelta * 618592597;
								BLASRequest.applyDefinition(component, -1522497493);
							}
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("x.ct(").append(')').toString());
		}
	}
