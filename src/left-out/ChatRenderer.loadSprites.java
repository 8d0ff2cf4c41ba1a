// Out of the build: version E copy of loading a named sprite group into BufferSlots from SpriteLoader's staging arrays; the built one is SpriteLoader.loadSprites (same arguments), which ChatRenderer.loadSprites now calls.
	public static BufferSlot[] loadSprites(ArchiveStore archive, String group, String file, int guard) {
		// The group name and file name are resolved to ids before validateEntry checks them. A
		// failed check returns null. A guard argument at or below 744344238 throws
		// IllegalStateException at each guarded point instead of continuing.
		try {
			int groupId = archive.indexOfGroup(group, 1881116585);
			BufferSlot[] result;
			if (!Actor.validateEntry(archive, groupId, archive.findFileId(groupId, file, -858831172), -1086151635)) {
				if (guard <= 744344238) {
					throw new IllegalStateException();
				}
				result = null;
			} else {
				// Each frame gets one slot. The origin and the palette are shared by every slot,
				// while the shift, scratch, size and cache-block arrays are taken per frame at the
				// same index.
				BufferSlot[] slots = new BufferSlot[SpriteLoader.frameCount * -932772995];
				for (int index = 0; index < SpriteLoader.frameCount * -932772995; index++) {
					if (guard <= 744344238) {
						throw new IllegalStateException();
					}
					BufferSlot slot = slots[index] = new BufferSlot();
					slot.originX = SpriteLoader.originX * -104767383;
					slot.originY = SpriteLoader.originY * 1262607635;
					slot.frameShiftX = SpriteLoader.frameShiftX[index];
					slot.frameShiftY = SpriteLoader.frameShiftY[index];
					slot.scratch = NumberTextUtils.scratchBuffer[index];
					slot.sizes = FrameSizes.sizes[index];
					slot.palette = SpriteLoader.palette;
					slot.cacheBlocks = StreamedResourceLoader.cacheBlocks[index];
				}
				// The static staging arrays are cleared once copying is done, so the returned
				// slots keep the only references. Any later call relies on that staging data being
				// filled again before its copy loop reads it.
				SpriteLoader.frameShiftX = null;
				SpriteLoader.frameShiftY = null;
				NumberTextUtils.scratchBuffer = null;
				FrameSizes.sizes = null;
				SpriteLoader.palette = null;
				StreamedResourceLoader.cacheBlocks = (byte[][]) null;
				result = slots;
			}
			return result;
		} catch (RuntimeException e) {
			throw SpriteLoader.wrapError(e, new StringBuilder().append("eu.z(").append(')').toString());
		}
	}
