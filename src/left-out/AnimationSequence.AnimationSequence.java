// Out of the build: version C animated map object member from AnimationSequence; the class is no longer built as that role (the built copy is SceneRenderer) and nothing calls it.
	/**
	 * A sequenceId of -1 creates a static object with no sequence.
	 */
	AnimationSequence(int spriteId, int plane, int orientation, int mapLevel, int tileX, int tileY, int sequenceId, boolean loop, BaseWidget model) {
		try {
			this.spriteId = spriteId * -315739107;
			this.plane = plane * -786417823;
			this.orientation = orientation * 1406947857;
			this.mapLevel = mapLevel * -646924351;
			this.tileX = tileX * 1844025323;
			this.tileY = tileY * 1013731623;
			if (-1 != sequenceId) {
				this.sequence = CharCodec.loadConfig(sequenceId, 2098064037);
				this.frame = 0;
				this.accumulator = client.cycle * -238286763 - -1355118769;
				// Continue the animation of the replaced object when it plays the same sequence
				if (-95027165 * this.sequence.angle == 0 && null != model && model instanceof AnimationSequence) {
					AnimationSequence previous = (AnimationSequence) model;
					// Playback is carried over only when the replaced object holds the same
					// sequence instance. The early return skips the random start below.
					if (previous.sequence == this.sequence) {
						this.frame = 1 * previous.frame;
						this.accumulator = 1 * previous.accumulator;
						return;
					}
				}

				// For looping sequences with a weight other than -1, the start frame is random
				// within 0..length-1. The start time is also pulled back by a random part of that
				// frame's duration, so identical objects do not animate in step.
				if (loop && -1 != 1569702809 * this.sequence.weight) {
					this.frame = (int) (Math.random() * this.sequence.packedRefs.length) * 958071567;
					this.accumulator -= (int) (Math.random() * this.sequence.keys[-1661891601 * this.frame]) * -1355118769;
				}
			}

		} catch (RuntimeException ex) {
			throw ObjectDefinition4.wrapError(ex, "a.<init>(" + ')');
		}
	}
