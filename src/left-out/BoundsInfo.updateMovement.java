// Out of the build: uncalled version A copy of the per-tick actor facing/turning; the built one is CameraY.updateActorFacing.
    static final void updateMovement(PathWalker actor, int i) {
        try {
            // A turn speed of 0 means the actor never turns, so no facing work is done. Callers
            // must pass i above 519955065, or this and the later checks throw or return early.
            if (0 == actor.turnSpeed * 1010643885) {
                if (i <= 519955065) {
                    throw new IllegalStateException();
                }
                return;
            }
            // Face the actor being interacted with
            if (-1599423227 * actor.targetIndex != -1) {
                if (i <= 519955065) {
                    return;
                }
                // Target indexes below 32768 point into client.actors. Values of 32768 and above
                // are handled by the next block, and -1 skips both.
                if (-1599423227 * actor.targetIndex < 32768) {
                    if (i <= 519955065) {
                        throw new IllegalStateException();
                    }
                    PlayerActor actor2 = client.actors[-1599423227 * actor.targetIndex];
                    if (null != actor2) {
                        if (i <= 519955065) {
                            return;
                        }
                        // The direction uses the actor's position minus the target's position.
                        // atan2 returns radians; multiplying by 325.949 (about 2048 / 2π) and
                        // masking with 0x7ff gives a facing in 0 to 2047. For example, a target
                        // straight along +x gives atan2(-dx, 0) = -π/2, and -512 & 0x7ff is 1536.
                        int deltaX = actor.localX * 171470795 - actor2.localX * 171470795;
                        int deltaZ = actor.localY * 826764905 - 826764905 * actor2.localY;
                        // When the two actors share a position, both deltas are 0 and the previous
                        // target facing is kept.
                        if (0 == deltaX) {
                            if (i <= 519955065) {
                                throw new IllegalStateException();
                            }
                            if (deltaZ != 0) {
                                if (i <= 519955065) {
                                    throw new IllegalStateException();
                                }
                                actor.targetOrientation = ((int) (Math.atan2(deltaX, deltaZ) * 325.949) & 0x7ff) * -1637671123;
                            }
                        } else {
                            actor.targetOrientation = ((int) (Math.atan2(deltaX, deltaZ) * 325.949) & 0x7ff) * -1637671123;
                        }
                    }
                }
            }
            if (actor.targetIndex * -1599423227 >= 32768) {
                if (i <= 519955065) {
                    return;
                }
                // For higher indexes, subtracting 32768 gives a slot in client.entities. For
                // example, 32770 reads slot 2, unless slot 2 is the local index, in which case
                // slot 2047 is read instead.
                int index = actor.targetIndex * -1599423227 - 32768;
                if (index == 615607115 * client.localIndex) {
                    if (i <= 519955065) {
                        throw new IllegalStateException();
                    }
                    index = 2047;
                }
                Entity entity = client.entities[index];
                if (null != entity) {
                    int deltaX = actor.localX * 171470795 - 171470795 * entity.localX;
                    int deltaZ = actor.localY * 826764905 - 826764905 * entity.localY;
                    if (0 == deltaX) {
                        if (i <= 519955065) {
                            throw new IllegalStateException();
                        }
                        if (deltaZ != 0) {
                            if (i <= 519955065) {
                                throw new IllegalStateException();
                            }
                            actor.targetOrientation = ((int) (Math.atan2(deltaX, deltaZ) * 325.949) & 0x7ff) * -1637671123;
                        }
                    } else {
                        actor.targetOrientation = ((int) (Math.atan2(deltaX, deltaZ) * 325.949) & 0x7ff) * -1637671123;
                    }
                }
            }
            // Face a pending tile, then clear it
            faceTile: {
                // A faced tile is pending unless faceX and faceY are both 0. faceX alone being 0
                // still lets a nonzero faceY through.
                if (-637604519 * actor.faceX == 0) {
                    if (i <= 519955065) {
                        return;
                    }
                    if (0 == -2055910977 * actor.faceY) {
                        break faceTile;
                    }
                    if (i <= 519955065) {
                        throw new IllegalStateException();
                    }
                }
                // While a path is pending and moveTimer is at or below 0, the face request is kept
                // for a later tick rather than used now.
                if (-679635671 * actor.pathLength != 0) {
                    if (i <= 519955065) {
                        return;
                    }
                    if (actor.moveTimer * -1594571189 <= 0) {
                        break faceTile;
                    }
                    if (i <= 519955065) {
                        throw new IllegalStateException();
                    }
                }
                // The faced tile is turned into local coordinates by subtracting the region base,
                // taken in two equal halves, before it is compared with the actor's position.
                int deltaX = actor.localX * 171470795 - (2142983744 * actor.faceX - Region.baseX * 103163840 - 103163840 * Region.baseX);
                int deltaZ = 826764905 * actor.localY - (1565683648 * actor.faceY - -953183040 * Minimap.depthCounter - -953183040 * Minimap.depthCounter);
                if (0 == deltaX) {
                    if (i <= 519955065) {
                        throw new IllegalStateException();
                    }
                    if (0 != deltaZ) {
                        actor.targetOrientation = ((int) (Math.atan2(deltaX, deltaZ) * 325.949) & 0x7ff) * -1637671123;
                    }
                } else {
                    actor.targetOrientation = ((int) (Math.atan2(deltaX, deltaZ) * 325.949) & 0x7ff) * -1637671123;
                }
                // Clearing these makes a face-tile request apply once. Later ticks fall back to
                // the other targets or keep the current facing.
                actor.faceX = 0;
                actor.faceY = 0;
            }
            // turnDelta is the target facing minus the current facing, wrapped into 0 to 2047. For
            // example, target 100 and orientation 2000 give -1900 & 0x7ff = 148.
            int turnDelta = actor.targetOrientation * 669092005 - actor.orientation * 1764819591 & 0x7ff;
            if (turnDelta != 0) {
                actor.turnTicks -= 438910699;
                boolean spinning = false;
                finish:
                if (turnDelta > 1024) {
                    if (i <= 519955065) {
                        throw new IllegalStateException();
                    }
                    actor.orientation -= -2053717717 * actor.turnSpeed;
                    spinning = true;
                    // The turn snaps to the target when the remaining angle is smaller than one
                    // step. For example, with turnSpeed 32, target 0 and orientation 20, turnDelta
                    // is 2028. That is more than 2048 - 32 = 2016, so orientation becomes 0 and
                    // spinning is false.
                    if (turnDelta >= actor.turnSpeed * 1010643885) {
                        if (i <= 519955065) {
                            throw new IllegalStateException();
                        }
                        if (turnDelta > 2048 - actor.turnSpeed * 1010643885) {
                            if (i <= 519955065) {
                                throw new IllegalStateException();
                            }
                            actor.orientation = 511896179 * actor.targetOrientation;
                            spinning = false;
                        }
                    } else {
                        actor.orientation = 511896179 * actor.targetOrientation;
                        spinning = false;
                    }
                    // The animation is switched only while the actor shows its idle animation. It
                    // is skipped when the stored tick count is at most 25 and the snap has already
                    // finished the turn. Otherwise the turn-left animation is used, or the walk
                    // animation if there is none.
                    if (actor.queueTimer * 1103885695 == actor.idleAnimation * -764359853) {
                        if (actor.turnTicks * 1249347133 <= 25) {
                            if (i <= 519955065) {
                                throw new IllegalStateException();
                            }
                            if (spinning) {
                                if (i <= 519955065) {
                                    throw new IllegalStateException();
                                }
                            } else {
                                break finish;
                            }
                        }
                        if (578315333 * actor.turnLeftAnimation != -1) {
                            if (i <= 519955065) {
                                return;
                            }
                            actor.queueTimer = (-783194775 * actor.turnLeftAnimation) * -1315635197;
                        } else {
                            actor.queueTimer = (1109251009 * actor.walkAnimation) * -1315635197;
                        }
                    }
                } else {
                    // An upward turn follows the same snap and animation rules, using the
                    // turn-right animation.
                    actor.orientation += actor.turnSpeed * -2053717717;
                    spinning = true;
                    if (turnDelta >= actor.turnSpeed * 1010643885) {
                        if (i <= 519955065) {
                            throw new IllegalStateException();
                        }
                        if (turnDelta > 2048 - actor.turnSpeed * 1010643885) {
                            if (i <= 519955065) {
                                throw new IllegalStateException();
                            }
                            actor.orientation = 511896179 * actor.targetOrientation;
                            spinning = false;
                        }
                    } else {
                        actor.orientation = 511896179 * actor.targetOrientation;
                        spinning = false;
                    }
                    if (actor.queueTimer * 1103885695 == actor.idleAnimation * -764359853) {
                        if (i <= 519955065) {
                            return;
                        }
                        if (actor.turnTicks * 1249347133 <= 25) {
                            if (i <= 519955065) {
                                throw new IllegalStateException();
                            }
                            if (spinning) {
                                if (i <= 519955065) {
                                    throw new IllegalStateException();
                                }
                            } else {
                                break finish;
                            }
                        }
                        if (actor.turnRightAnimation * -147072635 != -1) {
                            actor.queueTimer = (actor.turnRightAnimation * 282063785) * -1315635197;
                        } else {
                            actor.queueTimer = (actor.walkAnimation * 1109251009) * -1315635197;
                        }
                    }
                }
                // Adding or subtracting turnSpeed can leave orientation outside 0 to 2047, so it
                // is masked back into that range here.
                actor.orientation = -606067913 * (1764819591 * actor.orientation & 0x7ff);
            } else {
                // Once the facing matches the target, the turn tick count is reset to 0.
                actor.turnTicks = 0;
            }
        } catch (RuntimeException e) {
            // Runtime failures are rethrown wrapped, with this method's fixed label.
            throw SpriteLoader.wrapError(e, "cw.as(" + ')');
        }
    }
