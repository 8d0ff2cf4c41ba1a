// Out of the build: version C animated map object member from AnimationSequence; the class is no longer built as that role (the built copy is SceneRenderer) and nothing calls it.
	@Override
	protected final Model createHandler(byte mode) {
		try {
			// A mode of 10 or less makes this throw.
			if (this.sequence != null) {
				if (mode <= 10) {
					throw new IllegalStateException();
				}
				// Cycles elapsed since the accumulator's timestamp for the current frame.
				int remaining = -637317861 * client.cycle - this.accumulator * 469381039;
				// After a long gap a sequence with a positive weight consumes at most 100 cycles,
				// so it does not race through many frames at once.
				if (remaining > 100 && this.sequence.weight * 1569702809 > 0) {
					if (mode <= 10) {
						throw new IllegalStateException();
					}
					remaining = 100;
				}

				// Spends the elapsed cycles frame by frame, each frame lasting keys[frame] cycles.
				// Example: keys {4, 6} from frame 0 with 11 cycles reaches frame 1 after 4, then
				// runs past the last frame after 6 more with 1 cycle left.
				while (remaining > this.sequence.keys[-1661891601 * this.frame]) {
					if (mode <= 10) {
						throw new IllegalStateException();
					}
					remaining -= this.sequence.keys[this.frame * -1661891601];
					this.frame += 958071567;
					if (this.frame * -1661891601 < this.sequence.packedRefs.length) {
						continue;
					}
					if (mode <= 10) {
						throw new IllegalStateException();
					}
					// Past the last frame the index steps back by an amount taken from the
					// sequence's weight; if that lands outside the frames the sequence is dropped
					// and the model is built without animation from then on.
					this.frame -= -589676297 * this.sequence.weight;
					if (-1661891601 * this.frame >= 0) {
						if (mode <= 10) {
							throw new IllegalStateException();
						}
						if (this.frame * -1661891601 < this.sequence.packedRefs.length) {
							continue;
						}
						if (mode <= 10) {
							throw new IllegalStateException();
						}
					}
					this.sequence = null;
					break;
				}

				// Stores the leftover cycles so the partial frame carries into the next call.
				this.accumulator = (client.cycle * -637317861 - remaining) * -1355118769;
			}

			FontCache config = RecordCache.loadConfigDef(this.spriteId * -1212535243, (byte) 0);
			if (null != config.transforms) {
				if (mode <= 10) {
					throw new IllegalStateException();
				}
				// The transformed definition can be null, which makes this method return null
				// instead of a model.
				config = config.resolveTransform((byte) 45);
			}

			if (null == config) {
				if (mode <= 10) {
					throw new IllegalStateException();
				}
				return null;
			} else {
				int sizeA;
				int sizeB;
				// Orientation 1 or 3 swaps the footprint's sizeX and sizeY.
				if (this.orientation * 732749553 != 1) {
					if (3 != this.orientation * 732749553) {
						sizeA = config.sizeX * 721302265;
						sizeB = config.sizeY * -1917144319;
					} else {
						if (mode <= 10) {
							throw new IllegalStateException();
						}
						sizeA = config.sizeY * -1917144319;
						sizeB = config.sizeX * 721302265;
					}
				} else {
					sizeA = config.sizeY * -1917144319;
					sizeB = config.sizeX * 721302265;
				}

				// Corner tiles around the footprint use half the size rounded down and up.
				// Example: sizeA 3 at tileX 10 gives 11 and 12.
				int startX = (sizeA >> 1) + this.tileX * 1055512771;
				int endX = (sizeA + 1 >> 1) + this.tileX * 1055512771;
				int startY = (sizeB >> 1) + this.tileY * 1182011031;
				int endY = (1 + sizeB >> 1) + this.tileY * 1182011031;
				int[][] heights = MapData.tileHeights[this.mapLevel * -1057531839];
				// Average height of the four corner tiles
				int height = heights[startX][endY] + (heights[startX][startY] + heights[endX][startY]) + heights[endX][endY] >> 2;
				// Centre in fine units, 128 per tile plus half the footprint: tileX 10 with sizeA
				// 3 gives 1280 + 192 = 1472.
				int centerX = (this.tileX * 1055512771 << 7) + (sizeA << 6);
				int centerY = (sizeB << 6) + (this.tileY * 1182011031 << 7);
				return config.getModel(this.plane * -1433883487, this.orientation * 732749553, heights, centerX, height, centerY, this.sequence, this.frame * -1661891601, (byte) 1);
			}
		} catch (RuntimeException ex) {
			throw ObjectDefinition4.wrapError(ex, "a.v(" + ')');
		}
	}
