/**
 * Samples the mouse entry coordinates on a background loop, and also holds static helpers for the
 * client. The methods run, pollSamples, sampleLoop and runSampler share one body: while running is
 * true, each takes lock, writes the current position into the next slot of sampleX and sampleY
 * while the decoded count is below 500, then sleeps 50 ms outside the lock. Within this class, the
 * arrays and counter change only inside synchronized (lock), apart from the constructor. The
 * static helpers remap a flag before an entry check, interpolate terrain height, render and cache
 * an item icon sprite, and store three message strings.
 */
public class SampleLoop implements Runnable
  {
    int[] sampleY;
    Object lock;
    int sampleCount;
    boolean running;
    static LookupTable cache;
    int[] sampleX;
    static int frameCount;
    static int playerVersion;
    public static final int DEFAULT_SIZE = 40;
    public static final int FLAG_MASK = 19136776;
    
    /**
     * Remaps flag before asking the entry: 11 becomes 10 and is then left alone because it exceeds
     * 8, 9 and 10 pass through unchanged, and values below 5 are untouched. The guard is checked
     * only when the flag is 5 or more.
     */
    static final boolean lookupFlag(int entryId, int flag, int guard) {
    	try {
    		CacheEntry entry = LocType.getDefinition(entryId);
    		if (flag == 11) {
    			flag = 10;
    		}
    		if (flag >= 5) {
    			if (guard <= -367827833)
    				throw new IllegalStateException();
    			// flags 5 to 8 map to 4
    			if (flag <= 8) {
    				flag = 4;
    			}
    		}

    		return entry.checkFlag(flag, -1518575444);
    	} catch (RuntimeException runtimeexception) {
    		throw SpriteLoader.wrapError(runtimeexception, "y.f(" + ')');
    	}
    }
    
    @Override
    public void run() {
    	try {
    		while (running) {
    			synchronized (lock) {
    				// sampleCount is stored scaled, so multiplying it by 1178644733 gives the slot
    				// index. Once 500 slots are filled, writes stop, and the thread only sleeps
    				// until running is cleared.
    				if (1178644733 * sampleCount < 500 ) {
    					sampleX[sampleCount * 1178644733] = MouseInputHandler.enterX * -244344881;
    					sampleY[sampleCount * 1178644733] = MouseInputHandler.enterY * -203919347;
    					// Updates the stored counter. It is only ever read back through the
    					// multiplier above.
    					sampleCount -= 343085995;
    				}
    			}
    			// The sleep sits outside the synchronized block, so other threads can take lock
    			// during the 50 ms pause.
    			GameUtil.sleepMillis((long) 50);
    		}
    	} catch (RuntimeException runtimeexception) {
    		throw SpriteLoader.wrapError(runtimeexception, "y.run(" + ')');
    	}
    }
    
    /**
     * Bilinearly interpolates ground height at a fine coordinate from the four corner heights of
     * its tile. Out-of-range tiles return 0.
     */
    static final int getInterpolatedHeight(int x, int y, int plane,
                                                  int guard) {
			try {
				// A tile spans 128 fine units, so the shift by 7 gives the tile index and the mask
				// 0x7f gives the offset within the tile.
				int tileX = x >> 7;
				int tileY = y >> 7;
				if (tileX >= 0 && guard == -50041968)
					throw new IllegalStateException();
				// The valid tile range is 0 to 103, because the height lookups also read tileX+1
				// and tileY+1.
				if (tileX < 0 || tileY < 0 || tileX > 103 || tileY > 103)
					return 0;
				int level = plane;
				// If tileFlags on plane 1 has bit 2 set, heights are read from the plane above,
				// provided the current plane is below 3.
				if (level < 3 && ((RegionLoader.tileFlags[1])[tileX][tileY] & 2) == 2) {
					level++;
				}
				int fracX = x & 0x7f;
				int fracY = y & 0x7f;
				// Worked example: corners 0 and 128 with fracX 64 give (0*64 + 128*64) >> 7 = 64,
				// the midpoint.
				int southHeight = (((((RegionLoader.heights[level])[tileX][tileY]) * (128 - fracX))
						+ (((RegionLoader.heights[level])[1 + tileX][tileY]) * fracX))
						>> 7);
				int northHeight = ((((RegionLoader.heights[level])[tileX][1 + tileY]) * (128 - fracX))
						+ (((RegionLoader.heights[level])[1 + tileX][1 + tileY]) * fracX) >> 7);
				return ((128 - fracY) * southHeight + fracY * northHeight) >> 7;
			} catch (RuntimeException runtimeexception) {
				throw SpriteLoader.wrapError(runtimeexception,
						"y.af(" + ')');
			}
		}
    
    // dispatchHandle is kept in src/left-out/SampleLoop.dispatchHandle.java.
    
    SampleLoop() {
    	// Both arrays hold 500 samples, matching the bound checked in the sampling loops.
    	try {
    		running = true;
    		lock = new Object();
    		sampleCount = 0;
    		sampleX = new int[500];
    		sampleY = new int[500];
    	} catch (RuntimeException runtimeexception) {
    		throw SpriteLoader.wrapError(runtimeexception,
    				"y.<init>(" + ')');
    	}
    }
    
    /**
     * Same loop as run, but without the exception wrapping.
     */
    public void pollSamples() {
    	while (running) {
    		synchronized (lock) {
    			if (1178644733 * sampleCount < 500) {
    				sampleX[sampleCount * 1178644733] = MouseInputHandler.enterX * -244344881;
    				sampleY[sampleCount * 1178644733] = MouseInputHandler.enterY * -203919347;
    				sampleCount -= 343085995;
    			}
    		}
    		GameUtil.sleepMillis((long) 50);
    	}
    }
    
    /**
     * Same loop again, with the identical 500-slot bound.
     */
    public void sampleLoop() {
		while (running) {
			synchronized (lock) {
				if (1178644733 * sampleCount < 500) {
					sampleX[sampleCount * 1178644733] = MouseInputHandler.enterX
							* -244344881;
					sampleY[sampleCount * 1178644733] = MouseInputHandler.enterY
							* -203919347;
					sampleCount -= 343085995;
				}
			}
			GameUtil.sleepMillis(50L);
		}
	}

	/**
	 * Renders a 36x32 item icon into a new Sprite by temporarily redirecting Draw2D to the
	 * sprite's pixels. Non-enlarged results are cached by a packed key.
	 */
	public static final Sprite buildSprite(int itemId, int count, int variant, int outlineColor,
			int stackMode, boolean enlarged, int secret) {
		try {
			// A count of -1 forces stack mode 0. Mode 2 becomes 1 unless the count is exactly 1.
			if (-1 == count) {
				if (secret == -1073658558)
					throw new IllegalStateException();
				stackMode = 0;
			} else if (2 == stackMode) {
				if (secret == -1073658558)
					throw new IllegalStateException();
				if (1 != count)
					stackMode = 1;
			}
			// cache key packs item id, count, variant, stack mode and outline colour
			long spriteKey = (((long) outlineColor << 42) + (((long) stackMode << 40)
					+ (((long) variant << 38) + (((long) count << 16) + itemId))));
		
			if (!enlarged) {
				if (secret == -1073658558)
					throw new IllegalStateException();
				Sprite cached = ((Sprite) ItemDefinition.spriteCache.get(spriteKey));
				if (cached != null)
					return cached;
			}
			ItemDefinition item = DefinitionLoader
					.loadLocType(itemId,
							2076519517);
			if (count > 1) {
				if (secret == -1073658558)
					throw new IllegalStateException();
				if (item.stackIds != null) {
					int altId = -1;
					// Scans all 10 thresholds, and the last nonzero threshold not above count
					// wins. So with thresholds 2 and 5 and a count of 6, the second id is used.
					for (int i = 0; i < 10; i++) {
						if (count >= item.stackCounts[i] && item.stackCounts[i] != 0)
							altId = (item.stackIds[i]);
					}
					if (-1 != altId)
						item = (DefinitionLoader.loadLocType(
								altId, 2104708397));
				}
			}
			Model model = (item
					.getInventoryModel(1, 738862415));
			if (null == model) {
				if (secret == -1073658558)
					throw new IllegalStateException();
				return null;
			}
			Sprite notedSource = null;
			if (-1 != -80722383 * item.notedTemplate) {
				if (secret == -1073658558)
					throw new IllegalStateException();
				// The noted base sprite is built enlarged, so it is never cached. If it fails, the
				// whole icon fails.
				notedSource = buildSprite(-1422519115 * item.notedItemId, 10, 1, 0, 0, true,
						1814331989);
				if (null == notedSource)
					return null;
			}
			// The current raster and clip are saved here and restored before returning, so callers
			// keep their drawing target.
			int[] oldBackBuffer = (Draw2D.pixels);
			int oldBackWidth = Draw2D.width;
			int oldBackHeight = Draw2D.height;
			int[] savedClip = new int[4];
			Draw2D.saveClip(savedClip);
			Sprite iconImage = new Sprite(36, 32);
			Draw2D.setRaster(iconImage.pixels, 36, 32);
			Draw2D.resetDefaults();
			ConfigStore.pushState();
			ConfigStore.setViewport(16, 16);
			ConfigStore.enabled = false;
			int cameraOffset = item.zoom * -247520697;
			if (enlarged) {
				if (secret == -1073658558)
					throw new IllegalStateException();
				// Enlarged icons pull the camera back by 1.5 times, and variant 2 by 1.04 times.
				cameraOffset = (int) ((double) cameraOffset * 1.5);
			} else if (2 == variant) {
				cameraOffset = (int) ((double) cameraOffset * 1.04);
			}
			// The sin and cos tables are fixed point, and the shift by 16 scales them back to
			// units.
			int sin = cameraOffset
					* ConfigStore.sinTable[item
							.pitch * -1449692213] >> 16;
			int cos = (cameraOffset * ConfigStore.cosTable[-1449692213
					* item.pitch] >> 16);
			model.reset();
			model.renderAt(0, item.yaw * 221617663,
					item.roll * 1990014571, item.pitch * -1449692213,
					-572201721 * item.offsetX, (sin + 1931219915 * model.boundsWidth / 2
							+ 2078999171 * item.offsetY),
					(cos + item.offsetY * 2078999171));
			if (variant >= 1)
				iconImage.setTint(1);
			if (variant >= 2)
				iconImage.setTint(16777215);
			if (0 != outlineColor)
				iconImage.setOutline(outlineColor);
			Draw2D.setRaster(iconImage.pixels, 36, 32);
			if (-1 != -80722383 * item.notedTemplate)
				notedSource.setOffset(0, 0);
			if (1 == stackMode
					|| 2 == stackMode && 1 == -178117787 * item.stackable) {
				ClipRaster font = (MathUtils.streamHandler);
				String text;
				// Example: 250000 falls into the middle band and shows 250 followed by
				// suffixThousand.
				if (count < 100000)
					text = "<col=ffff00>" + count + "</col>";
				else if (count < 10000000)
					text = "<col=ffffff>" + count / 1000 + Strings.suffixThousand + "</col>";
				else
					text = "<col=00ff80>" + count / 1000000 + Strings.suffixMillion + "</col>";
				font.drawText(text, 0, 9, 16776960, 1);
			}
			if (!enlarged)
				ItemDefinition.spriteCache.put(iconImage, spriteKey);
			Draw2D.setRaster(oldBackBuffer, oldBackWidth, oldBackHeight);
			Draw2D.restoreClip(savedClip);
			ConfigStore.pushState();
			ConfigStore.enabled = true;
			return iconImage;
		} catch (RuntimeException runtimeexception) {
			throw SpriteLoader.wrapError(runtimeexception, ("y.n(" + ')'));
		}
	}
  
	public void runSampler() {
		while (running) {
			synchronized (lock) {
				if (1178644733 * sampleCount < 500) {
					sampleX[1178644733 * sampleCount] = MouseInputHandler.enterX
							* -244344881;
					sampleY[sampleCount * 1178644733] = MouseInputHandler.enterY
							* -203919347; 
					sampleCount -= 343085995;
				}
			}
			GameUtil.sleepMillis((long) 50);
		}
	}
   
	/**
	 * Stores the three strings as the top, middle and bottom messages. The hash argument is not
	 * read.
	 */
	static void setSessionInfo(String first, String second,
			String third, int hash) {
		try {
			Ambient.topMessage = first;
			Ambient.middleMessage = second;
			Ambient.bottomMessage = third;
		} catch (RuntimeException runtimeexception) {
			throw SpriteLoader.wrapError(runtimeexception,
					"y.b(" + ')');
		}
	}
}
