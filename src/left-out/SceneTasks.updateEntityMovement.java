// Out of the build: uncalled version E copy of the per-tick actor facing/turning; the built one is CameraY.updateActorFacing (on the PathWalker fields).
	static final void updateEntityMovement(MobileEntity mover, int dummy) {
		try {
			// With turnSpeed 0 there is no facing or turning at all.
			if (-1641975249 * mover.turnSpeed == 0) {
				if (dummy == 2076358609)
					throw new IllegalStateException();
			} else  {
				// face the targeted pawn
				if (1744380331 * mover.targetIndex != -1) {
					if (dummy == 2076358609)
						throw new IllegalStateException();
					// Indices below 32768 refer to the pawns list.
					if(mover.targetIndex * 1744380331 < 32768) {
						if (dummy == 2076358609)
							throw new IllegalStateException();
						Pawn target = client.pawns[mover.targetIndex * 1744380331];
						if(target != null) {
							if (dummy == 2076358609)
								throw new IllegalStateException();
							// Facing is atan2 of mover minus target, scaled by 325.949 (2048 / 2π)
							// and masked into 0..2047; dx 0 and dy -128 gives π and so 1024.
							int dx = -1690539899 * mover.posX - target.localX * 171470795;
							int dy = -340252003 * mover.posY - target.localY * 826764905;
							// When both offsets are zero there is no direction, so facing is left
							// unchanged.
							if(dx == 0) {
								if (dummy == 2076358609)
									throw new IllegalStateException();
								if(0 != dy) {
									if (dummy == 2076358609)
										throw new IllegalStateException();
									mover.facing = 48869663 * ((int)(325.949 * Math.atan2(dx, dy)) & 2047);
								}
							} else {
								mover.facing = 48869663 * ((int)(325.949 * Math.atan2(dx, dy)) & 2047);;
							}
						}
					}
				}
				// indices from 32768 on refer to the npc list
				if(mover.targetIndex * 1744380331 >= 32768) {
					// 32768 is subtracted, and an index equal to localPlayerIndex is replaced by
					// 2047 before the npcs lookup.
					int targetIndex = mover.targetIndex * 1744380331 - '\u8000';
					if(targetIndex == 1451705515 * client.localPlayerIndex) {
						if (dummy == 2076358609)
							return;
						targetIndex = 2047;
					}
					Npc target = client.npcs[targetIndex];
					if(target != null) {
						if (dummy == 2076358609)
							throw new IllegalStateException();
						int dx = mover.posX * -1690539899 - 171470795 * target.localX;
						int dy = mover.posY * -340252003 - target.localY * 826764905;
						if(0 != dx || 0 != dy) {
							mover.facing = 48869663 * ((int)(325.949 * Math.atan2(dx, dy)) & 2047);
						}
					}
				}
				if(mover.waypointX * 827390059 == 0 && dummy == 2076358609)
					return;
				// A non-zero waypoint is faced once the path is empty or pathStep is positive,
				// then both coordinates are zeroed so this happens only once.
				if(mover.waypointX * 827390059 != 0 || 0 != -1725479711 * mover.waypointY) {
					if(705496411 * mover.pathLength != 0 && dummy == 2076358609)
						return;
					if(705496411 * mover.pathLength == 0 || -1677764473 * mover.pathStep > 0) {
						// The waypoint is turned into the same fine units as posX before the
						// difference, using the current base.
						int dx = mover.posX * -1690539899 - (1413356224 * mover.waypointX - -1913737792 * OptionSetter.baseX - OptionSetter.baseX * -1913737792);
						int dy = mover.posY * -340252003 - (1238448192 * mover.waypointY - 196476096 * ColorText.baseY - 196476096 * ColorText.baseY);
						if(0 == dx) {
							if (dummy == 2076358609)
								throw new IllegalStateException();
							if(dy != 0) {
								if (dummy == 2076358609)
									return;
								mover.facing = 48869663 * ((int)(325.949 * Math.atan2(dx, dy)) & 2047);
							}
						} else {
							mover.facing = 48869663 * ((int)(325.949 * Math.atan2(dx, dy)) & 2047);
						}
						mover.waypointY = mover.waypointX = 0;
					}
				}
				// rotate the heading toward the facing by at most turnSpeed
				int diff = 1619823327 * mover.facing - 868521883 * mover.heading & 2047;
				// While heading and facing differ, idleTicks counts up; once they match it is
				// reset to 0.
				if(0 != diff) {
					if (dummy == 2076358609)
						throw new IllegalStateException();
					mover.idleTicks += 132895001;
					boolean _rotating = true;
					// A diff above 1024 means the shorter way is to lower the heading; otherwise
					// it rises. Within turnSpeed of either end, heading snaps to facing and
					// _rotating turns false. With diff 148 and turnSpeed 32, heading rises by 32.
					if(diff > 1024) {
						if (dummy == 2076358609)
							throw new IllegalStateException();
						mover.heading -= 899922685 * mover.turnSpeed;
						if(diff < -1641975249 * mover.turnSpeed || diff > 2048 - mover.turnSpeed * -1641975249) {
							if (dummy == 2076358609)
								throw new IllegalStateException();
							mover.heading = -1615067123 * mover.facing;
							_rotating = false;
						}
						// If the current animation equals animId and either more than 25 ticks
						// have passed or the turn is still going, it switches to nextAnim, or to
						// defaultAnim when nextAnim is -1.
						if(mover.currentAnim * 1971563561 == -1189425189 * mover.animId && (mover.idleTicks * 1039727401 > 25 || _rotating)) {
							if(-1 != mover.nextAnim * 923908407) {
								if (dummy == 2076358609)
									return;
								mover.currentAnim = mover.nextAnim * 726197855;
							} else {
								mover.currentAnim = mover.defaultAnim * 1571275965;
							}
						}
					} else {
						mover.heading += mover.turnSpeed * 899922685;
						if(diff < -1641975249 * mover.turnSpeed || diff > 2048 - mover.turnSpeed * -1641975249) {
							if (dummy == 2076358609)
								throw new IllegalStateException();
							mover.heading = -1615067123 * mover.facing;
							_rotating = false;
						}
						// The other turning direction mirrors this, using altAnim instead of
						// nextAnim.
						if(mover.animId * -1189425189 == mover.currentAnim * 1971563561 && (1039727401 * mover.idleTicks > 25 || _rotating)) {
							if (dummy == 2076358609)
								throw new IllegalStateException();
							if(-1 != 1260916631 * mover.altAnim) {
								if (dummy == 2076358609)
									return;
								mover.currentAnim = 534336959 * mover.altAnim;
							} else {
								mover.currentAnim = mover.defaultAnim * 1571275965;
							}
						}
					}
					// The heading is wrapped back into 0..2047, so 2080 becomes 32.
					mover.heading = -953485677 * (868521883 * mover.heading & 2047);
				}
				else
					mover.idleTicks = 0;
			}
		} catch(RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "d.aw(" + ')');
		}
	}
