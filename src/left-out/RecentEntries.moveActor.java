// Out of the build: uncalled version A copy of the per-tick actor movement along its path (step, run, animation choice); the built one is EntityMover.updateMovement.
    static final void moveActor(PathWalker actor, byte check) {
        try {
            // queueTimer is reset from walkDelay at the start of each call. The sequence chosen
            // later overwrites it only when the method gets past the hold and jump checks.
            actor.queueTimer = (actor.walkDelay * -532414055) * -1315635197;
            // With no waypoints there is nothing to walk to, and the catch-up count is cleared.
            // Every test of check below passes only when check is 20; any other value throws
            // IllegalStateException or returns early.
            if (0 == actor.pathLength * -679635671) {
                if (check != 20) {
                    throw new IllegalStateException();
                }

                actor.catchUpSteps = 0;
            } else {
                MapObjectDef animation;
                // With a target entry set and prevX at zero, the entry's definition can hold the
                // actor in place. When pendingSteps is positive the actor is held if clipFlagA is
                // 0; otherwise it is held if clipFlagB is 0. A held call bumps catchUpSteps and
                // returns without moving, and that count later lets the actor move at speed 8.
                if (1647325343 * actor.targetId != -1) {
                    if (check != 20) {
                        throw new IllegalStateException();
                    }

                    if (0 == actor.prevX * 843883743) {
                        animation = BuildType.loadEntry(1647325343 * actor.targetId, -1751480955);
                        if (1659478045 * actor.pendingSteps > 0) {
                            if (check != 20) {
                                throw new IllegalStateException();
                            }

                            if (animation.clipFlagA * -484979961 == 0) {
                                if (check != 20) {
                                    return;
                                }

                                actor.catchUpSteps += 1258771299;
                                return;
                            }
                        }

                        if (actor.pendingSteps * 1659478045 <= 0) {
                            if (check != 20) {
                                throw new IllegalStateException();
                            }

                            if (0 == 450328387 * animation.clipFlagB) {
                                if (check != 20) {
                                    return;
                                }

                                actor.catchUpSteps += 1258771299;
                                return;
                            }
                        }
                    }
                }

                int currentX = actor.localX * 171470795;
                int currentY = actor.localY * 826764905;
                // The destination is the last path entry, in tile units, scaled by 128 plus an
                // offset from size. The path is therefore consumed from its end.
                int targetX = actor.pathX[actor.pathLength * -679635671 - 1] * 128 + actor.size * -997125952;
                int targetY = actor.pathY[actor.pathLength * -679635671 - 1] * 128 + actor.size * -997125952;
                // Targets more than two tiles away are jumped to directly.
                if (targetX - currentX > 256) {
                    actor.localX = targetX * 1254407651;
                    actor.localY = targetY * 71107033;
                    return;
                }

                if (check != 20) {
                    throw new IllegalStateException();
                }

                // The same jump applies on both axes in both directions. Only targets within 256
                // units on each axis are walked to.
                if (targetX - currentX < -256) {
                    actor.localX = targetX * 1254407651;
                    actor.localY = targetY * 71107033;
                    return;
                }

                if (check != 20) {
                    return;
                }

                if (targetY - currentY > 256) {
                    actor.localX = targetX * 1254407651;
                    actor.localY = targetY * 71107033;
                    return;
                }

                if (check != 20) {
                    throw new IllegalStateException();
                }

                if (targetY - currentY < -256) {
                    actor.localX = targetX * 1254407651;
                    actor.localY = targetY * 71107033;
                    return;
                }

                // One of eight headings is picked from the signs of the X and Y differences. When
                // both coordinates are equal, targetOrientation keeps its previous value.
                if (currentX < targetX) {
                    if (check != 20) {
                        return;
                    }

                    if (currentY < targetY) {
                        if (check != 20) {
                            throw new IllegalStateException();
                        }

                        actor.targetOrientation = -274996992;
                    } else if (currentY > targetY) {
                        if (check != 20) {
                            throw new IllegalStateException();
                        }

                        actor.targetOrientation = -1243989248;
                    } else {
                        actor.targetOrientation = 1387990528;
                    }
                } else if (currentX > targetX) {
                    if (check != 20) {
                        throw new IllegalStateException();
                    }

                    if (currentY < targetY) {
                        if (check != 20) {
                            throw new IllegalStateException();
                        }

                        actor.targetOrientation = 693995264;
                    } else if (currentY > targetY) {
                        actor.targetOrientation = 1662987520;
                    } else {
                        actor.targetOrientation = -968992256;
                    }
                } else if (currentY < targetY) {
                    if (check != 20) {
                        throw new IllegalStateException();
                    }

                    actor.targetOrientation = -1937984512;
                } else if (currentY > targetY) {
                    actor.targetOrientation = 0;
                }

                // Gives the signed turn from the current facing to the heading. Masking to 0..2047
                // and then subtracting 2048 above 1024 gives the range -1023 to 1024; for example,
                // a masked 1536 becomes -512.
                int angle = actor.targetOrientation * 669092005 - actor.orientation * 1764819591 & 2047;
                if (angle > 1024) {
                    angle -= 2048;
                }

                // The walking sequence depends on the angle between facing and heading.
                int sequence = actor.walkBackSequence * -843220853;
                // Bands of the turn pick the sequence. -256 to 256 walks forward, 256 up to 768
                // walks right, -768 to -256 walks left, and anything else, such as 900, keeps
                // walkBackSequence. The boundary values 256 and -256 match the forward band first,
                // and -512 picks walkLeftSequence.
                selection: {
                    if (angle >= -256) {
                        if (check != 20) {
                            throw new IllegalStateException();
                        }

                        if (angle <= 256) {
                            if (check != 20) {
                                return;
                            }

                            sequence = -1649982147 * actor.walkSequence;
                            break selection;
                        }
                    }

                    if (angle >= 256) {
                        if (check != 20) {
                            throw new IllegalStateException();
                        }

                        if (angle < 768) {
                            sequence = actor.walkRightSequence * 744854259;
                            break selection;
                        }
                    }

                    if (angle >= -768) {
                        if (check != 20) {
                            throw new IllegalStateException();
                        }

                        if (angle <= -256) {
                            sequence = actor.walkLeftSequence * 1795609741;
                        }
                    }
                }

                // A side or back sequence of -1 falls back to plain walking.
                if (sequence == -1) {
                    if (check != 20) {
                        throw new IllegalStateException();
                    }

                    sequence = -1649982147 * actor.walkSequence;
                }

                actor.queueTimer = -278541697 * sequence;
                // Speed is in the same units as localX. Players follow their definition's
                // smoothMovement setting; every other actor uses the adaptive rules.
                int speed = 4;
                boolean adaptive = true;
                if (actor instanceof PlayerActor) {
                    if (check != 20) {
                        return;
                    }

                    adaptive = ((PlayerActor) actor).definition.smoothMovement;
                }

                if (adaptive) {
                    if (check != 20) {
                        throw new IllegalStateException();
                    }

                    // Under the adaptive rules, turning while not interacting with a nonzero
                    // turnRate slows the actor to 2. Later checks override this: more than 2
                    // waypoints gives 6, more than 3 gives 8, and a stored catch-up with more than
                    // 1 waypoint gives 8 and uses the catch-up up. For example, a turning actor
                    // with 4 waypoints moves at 8.
                    if (actor.orientation * 1764819591 != actor.targetOrientation * 669092005) {
                        if (check != 20) {
                            return;
                        }

                        if (-1 == -1599423227 * actor.interactingIndex) {
                            if (check != 20) {
                                throw new IllegalStateException();
                            }

                            if (1010643885 * actor.turnRate != 0) {
                                if (check != 20) {
                                    throw new IllegalStateException();
                                }

                                speed = 2;
                            }
                        }
                    }

                    if (-679635671 * actor.pathLength > 2) {
                        if (check != 20) {
                            return;
                        }

                        speed = 6;
                    }

                    if (-679635671 * actor.pathLength > 3) {
                        speed = 8;
                    }

                    if (-1594571189 * actor.catchUpSteps > 0) {
                        if (check != 20) {
                            throw new IllegalStateException();
                        }

                        if (actor.pathLength * -679635671 > 1) {
                            if (check != 20) {
                                throw new IllegalStateException();
                            }

                            speed = 8;
                            actor.catchUpSteps -= 1258771299;
                        }
                    }
                } else {
                    // The non-adaptive rules step up one waypoint earlier: more than 1 gives 6 and
                    // more than 2 gives 8, with the same catch-up rule.
                    if (actor.pathLength * -679635671 > 1) {
                        if (check != 20) {
                            throw new IllegalStateException();
                        }

                        speed = 6;
                    }

                    if (actor.pathLength * -679635671 > 2) {
                        speed = 8;
                    }

                    if (actor.catchUpSteps * -1594571189 > 0 && -679635671 * actor.pathLength > 1) {
                        if (check != 20) {
                            return;
                        }

                        speed = 8;
                        actor.catchUpSteps -= 1258771299;
                    }
                }

                // The run flag of the waypoint being walked to doubles the speed, so 4 becomes 8
                // and 8 becomes 16.
                if (actor.pathRunFlags[-679635671 * actor.pathLength - 1]) {
                    if (check != 20) {
                        throw new IllegalStateException();
                    }

                    speed <<= 1;
                }

                // At speed 8 or more, an actor whose queued sequence is its walk sequence switches
                // to its run sequence, if it has one.
                if (speed >= 8) {
                    if (check != 20) {
                        throw new IllegalStateException();
                    }

                    if (-1649982147 * actor.walkSequence == actor.queueTimer * 1103885695 && 1144432295 * actor.runSequence != -1) {
                        actor.queueTimer = (actor.runSequence * -1436888845) * -1315635197;
                    }
                }

                // Each axis moves toward the target by speed and is clamped so it never
                // overshoots. For example, at 100 heading to 110 with speed 16, it lands on 110,
                // not 116.
                if (currentX < targetX) {
                    actor.localX += speed * 1254407651;
                    if (171470795 * actor.localX > targetX) {
                        if (check != 20) {
                            return;
                        }

                        actor.localX = 1254407651 * targetX;
                    }
                } else if (currentX > targetX) {
                    actor.localX -= 1254407651 * speed;
                    if (actor.localX * 171470795 < targetX) {
                        if (check != 20) {
                            throw new IllegalStateException();
                        }

                        actor.localX = targetX * 1254407651;
                    }
                }

                if (currentY < targetY) {
                    if (check != 20) {
                        throw new IllegalStateException();
                    }

                    actor.localY += 71107033 * speed;
                    if (actor.localY * 826764905 > targetY) {
                        if (check != 20) {
                            throw new IllegalStateException();
                        }

                        actor.localY = targetY * 71107033;
                    }
                } else if (currentY > targetY) {
                    if (check != 20) {
                        throw new IllegalStateException();
                    }

                    actor.localY -= 71107033 * speed;
                    if (826764905 * actor.localY < targetY) {
                        if (check != 20) {
                            throw new IllegalStateException();
                        }

                        actor.localY = targetY * 71107033;
                    }
                }

                // Reaching the target exactly drops that waypoint by shortening pathLength, and
                // also counts pendingSteps down while it is positive. The next call then walks to
                // the new last entry.
                if (171470795 * actor.localX == targetX && actor.localY * 826764905 == targetY) {
                    if (check != 20) {
                        throw new IllegalStateException();
                    }

                    actor.pathLength -= 413128473;
                    if (actor.pendingSteps * 1659478045 > 0) {
                        actor.pendingSteps -= -1518984651;
                    }
                }

            }
        } catch (RuntimeException e) {
            throw SpriteLoader.wrapError(e, "o.at(" + ')');
        }
    }
