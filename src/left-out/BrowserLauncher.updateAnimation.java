// Out of the build: a copy from BrowserLauncher (an interface-tree walk / an actor animation step of another version); nothing calls it.
	static final void updateAnimation(Actor actor, short token) {
		// Any RuntimeException from the three animation steps is rethrown through
		// ErrorReporter.wrap with a fixed tag, so callers see a single wrapped error type.
		try {
			// ready is cleared on every call and is set again only from the tertiary definition's
			// solid flag, so an actor with no running tertiary animation ends the tick with ready
			// false.
			actor.ready = false;
			if (actor.primaryAnim * 2001657981 != -1) {
				MapObjectDef animDef = BuildType.loadEntry(2001657981 * actor.primaryAnim, -1751480955);
				if (null != animDef && animDef.packedRefs != null) {
					// The primary timer moves by a constant step each tick, and the frame advances
					// only after the timer passes that frame's auxIds entry.
					actor.primaryTimer -= 2078938031;
					// The frame is checked against packedRefs.length before it is used as an
					// index, so auxIds is never read past the end of the frame list.
					if (actor.primaryFrame * -9457961 < animDef.packedRefs.length && -2094867279 * actor.primaryTimer > animDef.auxIds[actor.primaryFrame
							* -9457961]) {
						// On a frame change, the timer is reset before the effect for the new
						// frame is queued with the actor's stepX and stepY, so the next frame's
						// duration is counted from zero.
						actor.primaryTimer = -2078938031;
						actor.primaryFrame += 2048206055;
						ActorState.enqueueEffect(animDef, -9457961 * actor.primaryFrame, actor.stepX * 2098213139, 949760027 * actor.stepY,
								-540683250);
					}
					// When the frame runs past the last entry, both timer and frame go back to 0
					// and frame 0's effect is queued. The primary animation therefore loops for as
					// long as primaryAnim is set.
					if (-9457961 * actor.primaryFrame >= animDef.packedRefs.length) {
						actor.primaryTimer = 0;
						actor.primaryFrame = 0;
						ActorState.enqueueEffect(animDef, actor.primaryFrame * -9457961, 2098213139 * actor.stepX, actor.stepY * 949760027, -1221972191);
					}
				} else
					actor.primaryAnim = 411461419;
			}
			// The secondary animation waits until client.frameCounter reaches secondaryDelay, and
			// a negative frame is clamped to 0 before any indexing.
			if (-796672713 * actor.secondaryAnim != -1
					&& -104058127 * client.frameCounter >= -930389351 * actor.secondaryDelay) {
				if (-1280623295 * actor.secondaryFrame < 0)
					actor.secondaryFrame = 0;
				// The secondary id is not loaded directly: FrameThrottle.getDefinition maps it to
				// a frameRef, and that value is the id that BuildType.loadEntry receives.
				int nextAnim = FrameThrottle.getDefinition(-796672713 * actor.secondaryAnim, 1271466056).frameRef * 1991277437;
				if (nextAnim != -1) {
					MapObjectDef animDef = BuildType.loadEntry(nextAnim, -1751480955);
					if (null != animDef && animDef.packedRefs != null) {
						actor.secondaryTimer -= 1595744527;
						if (actor.secondaryFrame * -1280623295 < animDef.packedRefs.length && actor.secondaryTimer * -370781679 > animDef.auxIds[actor.secondaryFrame
								* -1280623295]) {
							actor.secondaryTimer = -1595744527;
							actor.secondaryFrame += 2018005697;
							ActorState.enqueueEffect(animDef, actor.secondaryFrame * -1280623295, actor.stepX * 2098213139, 949760027 * actor.stepY, -1783655183);
						}
						// When the frame has run past the end, the inner range test cannot pass,
						// so secondaryAnim is replaced and the secondary animation plays once
						// instead of looping.
						if (actor.secondaryFrame * -1280623295 >= animDef.packedRefs.length)
							if (actor.secondaryFrame * -1280623295 >= 0 && actor.secondaryFrame * -1280623295 < animDef.packedRefs.length)
								;
							else
								actor.secondaryAnim = -1930332295;
					} else
						actor.secondaryAnim = -1930332295;
				} else
					actor.secondaryAnim = -1930332295;
			}
			if (-1 != 47963277 * actor.tertiaryAnim) {
				// While the delay is at most 1, a definition with clipFlagA 1 and queued entries
				// inside the frameCounter window sets tertiaryDelay and returns at once, which
				// also skips the countdown at the end.
				if (actor.tertiaryDelay * -1962614081 <= 1) {
					MapObjectDef def = BuildType.loadEntry(47963277 * actor.tertiaryAnim, -1751480955);
					if (1 == -484979961 * def.clipFlagA && actor.queuedCount * 1659478045 > 0
							&& 1503377789 * actor.windowStart <= -104058127 * client.frameCounter
							&& actor.windowEnd * 1004268359 < -104058127 * client.frameCounter) {
						actor.tertiaryDelay = 1985449279;
						return;
					}
				}
				// Frames only advance on a call where tertiaryDelay is exactly zero, so a set
				// delay holds the tertiary animation in place.
				if (-1 != 47963277 * actor.tertiaryAnim && 0 == -1962614081 * actor.tertiaryDelay) {
					MapObjectDef animDef = BuildType.loadEntry(47963277 * actor.tertiaryAnim, -1751480955);
					if (null != animDef && animDef.packedRefs != null) {
						actor.tertiaryTimer -= 2006939965;
						if (actor.tertiaryFrame * 1855432361 < animDef.packedRefs.length && actor.tertiaryTimer * 631495147 > animDef.auxIds[1855432361
								* actor.tertiaryFrame]) {
							actor.tertiaryTimer = -2006939965;
							actor.tertiaryFrame += 2122472857;
							ActorState.enqueueEffect(animDef, actor.tertiaryFrame * 1855432361, actor.stepX * 2098213139, 949760027 * actor.stepY, 72080359);
						}
						// Past the last frame, the frame is rewound by modelId and tertiaryStep
						// counts one more loop. Once the count reaches heightOffset, the animation
						// is dropped. Example: with 10 frames and a rewind of 4, reaching frame 10
						// restarts at frame 6 and queues its effect. A rewind that leaves the
						// index out of range also drops the animation.
						if (1855432361 * actor.tertiaryFrame >= animDef.packedRefs.length) {
							actor.tertiaryFrame -= -110925487 * animDef.modelId;
							actor.tertiaryStep += 1223429093;
							if (actor.tertiaryStep * 341260781 >= animDef.heightOffset * 681998823)
								actor.tertiaryAnim = -65750597;
							else if (actor.tertiaryFrame * 1855432361 >= 0
									&& actor.tertiaryFrame * 1855432361 < animDef.packedRefs.length)
								ActorState.enqueueEffect(animDef, actor.tertiaryFrame * 1855432361, 2098213139 * actor.stepX, actor.stepY * 949760027,
										-1601927053);
							else
								actor.tertiaryAnim = -65750597;
						}
						actor.ready = animDef.solid;
					} else
						actor.tertiaryAnim = -65750597;
				}
			}
			// The delay counts down by one step per call while it is positive, and it reaches this
			// point only if the early return above was not taken.
			if (actor.tertiaryDelay * -1962614081 > 0)
				actor.tertiaryDelay -= 1985449279;
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "dr.aj(" + ')');
		}
	}
