// Out of the build: version E rendering of updateMovement (one walk step of an actor along its path), from SceneProcessor; the built actor movement is EntityMover.updateMovement (PathWalker); nothing calls this one.
    static final void updateMovement(MobileEntity entity, int guard) {
	try {
	// Each call first resets movementAnimation to the idle animation, so an entity whose path is
	// empty or whose step is held ends the tick showing idle.
	entity.movementAnimation = entity.idleAnimation * 1289542755;
	// With no waypoints left there is nothing to walk, and stallTicks is cleared so a later path
	// starts without banked catch-up steps.
	if(705496411 * entity.pathLength == 0) {
	    entity.stallTicks = 0;
	} else {
	    // A playing animation whose delay has run out can hold the walk: its loaded model's move
	    // modes decide whether this tick's step is skipped.
	    if(-1 != 592229547 * entity.animation && 0 == entity.animationDelay * -719281775) {
		CachedModel model = CacheStore.load(entity.animation * 592229547, -566223084);
		// Holding adds to stallTicks instead of moving; later ticks spend those stalls as speed-8
		// steps while more than one waypoint remains.
		if(entity.queuedSteps * -1435119779 > 0 && 548503553 * model.queuedMoveMode == 0) {
		    entity.stallTicks += 2115628343;
		    return;
		}
		if(entity.queuedSteps * -1435119779 <= 0 && 0 == model.moveMode * 1829000027) {
		    entity.stallTicks += 2115628343;
		    return;
		}
	    }

	    int currentX = entity.fineX * -1690539899;
	    int currentY = entity.fineY * -340252003;
	    // The target is the last filled path entry (index pathLength - 1), a tile coordinate
	    // scaled by 128 plus a size-based offset, so tile 10 gives 1280 plus that offset.
	    int targetX = entity.pathX[entity.pathLength * 705496411 - 1];
	    targetX = targetX * 128 + entity.size * -1866116288;
	    int targetY = entity.pathY[entity.pathLength * 705496411 - 1];
	    targetY = targetY * 128 + -1866116288 * entity.size;

	    // Smooth stepping only happens when the target is within 256 fine units (two tiles at 128
	    // per tile) on both axes; farther targets are snapped to directly.
	    if(targetX - currentX <= 256 && targetX - currentX >= -256 && targetY - currentY <= 256 && targetY - currentY >= -256) {
		// Orientation is picked from the eight relations of current to target; when both axes
		// already match, targetOrientation is left as it was.
		if(currentX < targetX) {
		    if(currentY < targetY) {
			entity.targetOrientation = -1871340800;
		    } else if(currentY > targetY) {
			entity.targetOrientation = 1675090176;
		    } else {
			entity.targetOrientation = 2049358336;
		    }
		} else if(currentX > targetX) {
		    if(currentY < targetY) {
			entity.targetOrientation = -1122804480;
		    } else if(currentY > targetY) {
			entity.targetOrientation = -374268160;
		    } else {
			entity.targetOrientation = -748536320;
		    }
		} else if(currentY < targetY) {
		    entity.targetOrientation = -1497072640;
		} else if(currentY > targetY) {
		    entity.targetOrientation = 0;
		}

		// signed difference between the target and current orientation
		int turn = 1619823327 * entity.targetOrientation - 868521883 * entity.orientation & 2047;
		// Masking to 11 bits gives 0..2047, and values above 1024 fold to negative, so turn lies
		// in -1023..1024; for example 1800 becomes -248.
		if(turn > 1024) {
		    turn -= 2048;
		}

		// walkBack is the default; within ±256 the walk animation wins, 256..767 picks left and
		// -768..-256 picks right. Turn -248 therefore walks forward.
		int animationId = entity.walkBackAnimation * -1303582933;
		if(turn >= -256 && turn <= 256) {
		    animationId = -976978363 * entity.walkAnimation;
		} else if(turn >= 256 && turn < 768) {
		    animationId = entity.walkLeftAnimation * 1004213665;
		} else if(turn >= -768 && turn <= -256) {
		    animationId = -934982343 * entity.walkRightAnimation;
		}

		// A directional animation of -1 falls back to the plain walk animation.
		if(-1 == animationId) {
		    animationId = -976978363 * entity.walkAnimation;
		}

		entity.movementAnimation = animationId * 2055778329;
		// Base speed is 4 fine units per tick; the later checks overwrite it in order, so the last
		// matching rule wins.
		byte speed = 4;
		boolean smooth = true;
		if(entity instanceof PlayerEntity) {
		    smooth = ((PlayerEntity) entity).definition.defaultMovement;
		}

		if(smooth) {
		    // Turning in place (orientation still differs, no interaction target, turnRemaining
		    // non-zero) drops speed to 2, unless a longer path raises it again below.
		    if(entity.targetOrientation * 1619823327 != entity.orientation * 868521883 && -1 == entity.interactingIndex * 1744380331 && 0 != entity.turnRemaining * -1641975249) {
			speed = 2;
		    }

		    if(entity.pathLength * 705496411 > 2) {
			speed = 6;
		    }

		    if(entity.pathLength * 705496411 > 3) {
			speed = 8;
		    }

		    if(entity.stallTicks * -1677764473 > 0 && entity.pathLength * 705496411 > 1) {
			speed = 8;
			entity.stallTicks -= 2115628343;
		    }
		} else {
		    // Without smooth movement the thresholds are one waypoint lower: more than 1 gives 6,
		    // more than 2 gives 8.
		    if(entity.pathLength * 705496411 > 1) {
			speed = 6;
		    }

		    if(entity.pathLength * 705496411 > 2) {
			speed = 8;
		    }

		    if(entity.stallTicks * -1677764473 > 0 && entity.pathLength * 705496411 > 1) {
			speed = 8;
			entity.stallTicks -= 2115628343;
		    }
		}

		// A running flag on the current waypoint doubles the speed, so 8 becomes 16.
		if(entity.pathRunning[705496411 * entity.pathLength - 1]) {
		    speed <<= 1;
		}

		// At speed 8 or more, with the walk animation selected and a run animation present, the
		// run animation replaces it.
		if(speed >= 8 && -976978363 * entity.walkAnimation == 1971563561 * entity.movementAnimation && 1482736289 * entity.runAnimation != -1) {
		    entity.movementAnimation = 1187623353 * entity.runAnimation;
		}

		// Each axis steps toward the target and is clamped so it never overshoots: from 1270
		// toward 1280 at speed 16, 1286 is cut back to 1280.
		if(currentX < targetX) {
		    entity.fineX += speed * -1829810099;
		    if(entity.fineX * -1690539899 > targetX) {
			entity.fineX = -1829810099 * targetX;
		    }
		} else if(currentX > targetX) {
		    entity.fineX -= speed * -1829810099;
		    if(-1690539899 * entity.fineX < targetX) {
			entity.fineX = -1829810099 * targetX;
		    }
		}

		if(currentY < targetY) {
		    entity.fineY += speed * -1515213899;
		    if(entity.fineY * -340252003 > targetY) {
			entity.fineY = targetY * -1515213899;
		    }
		} else if(currentY > targetY) {
		    entity.fineY -= speed * -1515213899;
		    if(entity.fineY * -340252003 < targetY) {
			entity.fineY = targetY * -1515213899;
		    }
		}

		// Only when both axes land exactly on the target is the waypoint popped by shortening the
		// path, and one queued step is consumed if any remain.
		if(targetX == entity.fineX * -1690539899 && targetY == entity.fineY * -340252003) {
		    entity.pathLength -= -1233935661;
		    if(entity.queuedSteps * -1435119779 > 0) {
			entity.queuedSteps -= -996803339;
		    }
		}

	    } else {
		// A target beyond the 256 window is reached in one jump, without changing animation,
		// orientation or pathLength.
		entity.fineX = targetX * -1829810099;
		entity.fineY = targetY * -1515213899;
	    }
	}
	} catch (RuntimeException ex) {
	    throw ErrorWrapper.wrap(ex, "cj.ay(" + ')');
	}
    }
