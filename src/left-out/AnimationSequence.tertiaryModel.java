// Out of the build: version C animated map object member from AnimationSequence; the class is no longer built as that role (the built copy is SceneRenderer) and nothing calls it.
	@Override
	protected final Model tertiaryModel() {
		if (sequence != null) {
			int remaining = -637317861 * client.cycle - accumulator * 469381039;
			if (remaining > 100 && sequence.weight * 1569702809 > 0) {
				remaining = 100;
			}

			// Frames advance only while the leftover exceeds the current frame's duration; a
			// leftover equal to it stays on that frame.
			while (remaining > sequence.keys[frame * -1661891601]) {
				remaining -= sequence.keys[frame * -1661891601];
				frame += 958071567;
				if (frame * -1661891601 < sequence.packedRefs.length) {
					continue;
				}

				frame -= -589676297 * sequence.weight;
				if (frame * -1661891601 < 0 || frame * -1661891601 >= sequence.packedRefs.length) {
					sequence = null;
					break;
				}
			}

			accumulator = (client.cycle * -637317861 - remaining) * -1355118769;
		}

		// The definition is reloaded from spriteId on every call, then replaced by its resolved
		// variant when it has transforms.
		FontCache config = RecordCache.loadConfigDef(spriteId * -1212535243, (byte) 0);
		if (null != config.transforms) {
			config = config.resolveTransform((byte) 40);
		}

		if (null == config) {
			return null;
		} else {
			int sizeA;
			int sizeB;
			if (orientation * 732749553 == 1 || 3 == orientation * 732749553) {
				sizeA = config.sizeY * -1917144319;
				sizeB = config.sizeX * 721302265;
			} else {
				sizeA = config.sizeX * 721302265;
				sizeB = config.sizeY * -1917144319;
			}

			// start adds half the size rounded down and end adds half rounded up. Size 1 at tile 6
			// gives 6 and 7; size 4 gives 8 and 8.
			int startX = (sizeA >> 1) + tileX * 1055512771;
			int endX = (sizeA + 1 >> 1) + tileX * 1055512771;
			int startY = (sizeB >> 1) + tileY * 1182011031;
			int endY = (1 + sizeB >> 1) + tileY * 1182011031;
			int[][] heights = MapData.tileHeights[mapLevel * -1057531839];
			// Height is the mean of the four corner samples, the shift by 2 dividing the sum by 4
			// and rounding down.
			int height = heights[startX][endY] + (heights[startX][startY] + heights[endX][startY]) + heights[endX][endY] >> 2;
			// Centres use 128 units per tile plus 64 per footprint unit, so tile 6 with size 1
			// gives 768 + 64 = 832.
			int centerX = (tileX * 1055512771 << 7) + (sizeA << 6);
			int centerY = (sizeB << 6) + (tileY * 1182011031 << 7);
			return config.getModel(plane * -1433883487, orientation * 732749553, heights, centerX, height, centerY, sequence, frame * -1661891601, (byte) 1);
		}
	}
