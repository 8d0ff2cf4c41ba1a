// Out of the build: version B copy of the loading stages, from StartupLoader. The built copy is ByteCodec.advanceStage.
	static void advance(byte guard) {
		try {
			// Each call runs only the branch that matches the current stage value. A finished step
			// stores the next stage, while an unfinished step only refreshes the status text and
			// colour, so the caller has to keep calling. With guard 4, some stages throw
			// IllegalStateException and others return without doing any work. A stage value that
			// matches no branch does nothing.
			if(client.stage *620928099 == 0) {
				if(guard == 4) {
					throw new IllegalStateException();
				}
				// This stage allocates a 4 by 104 by 104 map region, four 104 by 104 tile grids in
				// regionSlots, and a 512 by 512 minimap sprite.
				ClientException.mapStore = new MapRegion(4, 104, 104, EventQueue2.sceneGrid);

				for(int slot = 0; slot < 4; ++slot) {
					client.regionSlots[slot] = new TileGrid(104, 104);
				}

				Minimap.sprite = new AudioStream(512, 512);
				PaletteSource.statusText = ActionNames.loadingTitle;
				PaletteSource.progressColor = 1070384449;
				client.stage = 335505884;
			} else if(20 == client.stage *620928099) {
				if(guard == 4) {
					throw new IllegalStateException();
				}
				// This stage builds nine values from the sine table at indices 143, 175, and so on
				// up to 399. Each entry is scaled by 600 plus three times its index and then
				// shifted right by 16. For example, index 143 uses scale 1029.
				int[] values = new int[9];

				for(int index = 0; index < 9; ++index) {
					int tableIndex = index * 32 + 128 + 15;
					int scale = tableIndex * 3 + 600;
					int sine = AudioMixer2.sineTable[tableIndex];
					values[index] = scale * sine >> 16;
				}

				MapRegion.buildHeights(values, 500, 800, 512, 334);
				PaletteSource.statusText = ActionNames.loadingCaches;
				PaletteSource.progressColor = 2140768898;
				client.stage = -1644224822;
			} else if(30 == client.stage *620928099) {
				if(guard == 4) {
					throw new IllegalStateException();
				}
				// This stage creates sixteen stores, with ids 0 to 15, and each one goes into its
				// own static field. Every later stage reads these fields, so this stage has to
				// finish before stage 40 runs.
				Decompressor.lastLoader = Overlay.createStore(0, false, true, true, 1189551076);
				CacheHolder.instanceA = Overlay.createStore(1, false, true, true, 1189551076);
				KeyedStreamCipher.sharedInstance = Overlay.createStore(2, true, false, true, 1189551076);
				ObjectCache.headList = Overlay.createStore(3, false, true, true, 1189551076);
				ReleaseChannel.cache = Overlay.createStore(4, false, true, true, 1189551076);
				ArchiveSlot.archive = Overlay.createStore(5, true, true, true, 1189551076);
				ArrayUtil.archive = Overlay.createStore(6, true, true, false, 1189551076);
				ArchiveHolder.archive = Overlay.createStore(7, false, true, true, 1189551076);
				CharClassifier.mainArchive = Overlay.createStore(8, false, true, true, 1189551076);
				SceneRenderer.archive = Overlay.createStore(9, false, true, true, 1189551076);
				SpriteArchive.archive = Overlay.createStore(10, false, true, true, 1189551076);
				ClientReset.cacheSlot = Overlay.createStore(11, false, true, true, 1189551076);
				CacheHolder.cacheB = Overlay.createStore(12, false, true, true, 1189551076);
				ObjectDefinition2.archive = Overlay.createStore(13, true, false, true, 1189551076);
				AudioMixer.archive = Overlay.createStore(14, false, true, false, 1189551076);
				ObjectCache.tailList = Overlay.createStore(15, false, true, true, 1189551076);
				PaletteSource.statusText = ActionNames.storesCreated;
				PaletteSource.progressColor = -13429500;
				client.stage = 671011768;
			} else if(40 == client.stage *620928099) {
				if(guard == 4) {
					throw new IllegalStateException();
				}
				// The weights add up to 100, with 60 for ArchiveHolder.archive. Each term is
				// truncated on its own, so at availability 50 a weight-6 store adds 3 and a
				// weight-2 store adds 1.
				int percent = 0;
				percent += Decompressor.lastLoader.getStoredAvailability(-1374044035) * 4 / 100;
				percent += CacheHolder.instanceA.getStoredAvailability(-430584432) * 4 / 100;
				percent += KeyedStreamCipher.sharedInstance.getStoredAvailability(-2030346394) * 2 / 100;
				percent += ObjectCache.headList.getStoredAvailability(-1540471832) * 2 / 100;
				percent += ReleaseChannel.cache.getStoredAvailability(-564760091) * 6 / 100;
				percent += ArchiveSlot.archive.getStoredAvailability(-1105891305) * 4 / 100;
				percent += ArrayUtil.archive.getStoredAvailability(-2134452325) * 2 / 100;
				percent += ArchiveHolder.archive.getStoredAvailability(-1088519069) * 60 / 100;
				percent += CharClassifier.mainArchive.getStoredAvailability(-23131325) * 2 / 100;
				percent += SceneRenderer.archive.getStoredAvailability(-866518048) * 2 / 100;
				percent += SpriteArchive.archive.getStoredAvailability(-683791517) * 2 / 100;
				percent += ClientReset.cacheSlot.getStoredAvailability(-60722767) * 2 / 100;
				percent += CacheHolder.cacheB.getStoredAvailability(-413762323) * 2 / 100;
				percent += ObjectDefinition2.archive.getStoredAvailability(-1707146931) * 2 / 100;
				percent += AudioMixer.archive.getStoredAvailability(-795266740) * 2 / 100;
				percent += ObjectCache.tailList.getStoredAvailability(-1625417760) * 2 / 100;
				// Only an exact total of 100 moves on to the next stage. A total of zero keeps the
				// previous status text but still sets the colour.
				if(percent != 100) {
					if(percent != 0) {
						PaletteSource.statusText = ActionNames.checkingArchives + percent + "%";
					}

					PaletteSource.progressColor = 2127339398;
				} else {
					PaletteSource.statusText = ActionNames.archivesChecked;
					PaletteSource.progressColor = 2127339398;
					client.stage = -318853585;
				}
			} else if(620928099 * client.stage == 45) {
				// Unlike the earlier stages, guard 4 here returns quietly. Stereo is on unless
				// lowMemory is set.
				if(guard == 4) {
					return;
				}
				boolean stereoDefault;
				if(!client.lowMemory) {
					stereoDefault = true;
				} else {
					stereoDefault = false;
				}

				boolean stereo = stereoDefault;
				ClientUtils.flagCounter = 543820350;
				SoundOutput.stereo = stereo;
				ClientUtils.bufferCount = 1251312262;
				SoundSynthesizer synthesizer = new SoundSynthesizer();
				synthesizer.setControl(9, 128, (short)128);
				// The music stream is created at 22050 and gets the synthesizer as its mixer
				// source. The sound stream is created with 2048 and gets the SampleOutput.
				ClientState.musicStream = Projectile.createRenderer(Tier.defaultSource, RenderLoop.canvas, 0, 22050, -1482796196);
				ClientState.musicStream.createMixer(synthesizer, -1544041208);
				RenderNode.go(ObjectCache.tailList, AudioMixer.archive, ReleaseChannel.cache, synthesizer, (byte) -30);
				EventQueue2.soundStream = Projectile.createRenderer(Tier.defaultSource, RenderLoop.canvas, 1, 2048, -1907513714);
				Engine.sampleOutput = new SampleOutput();
				EventQueue2.soundStream.createMixer(Engine.sampleOutput, -1544041208);
				ObjectCache.audioMixer = new AudioMixer(22050, -348186161 * ClientUtils.flagCounter);
				PaletteSource.statusText = ActionNames.soundReady;
				PaletteSource.progressColor = -1097243449;
				client.stage = -1308718938;
			} else if(50 == client.stage *620928099) {
				if(guard == 4) {
					return;
				}
				// A resource counts as loaded only if it was already set before this call. So even
				// when all three load in one call, another call is needed to reach 3. A failed
				// load leaves its field null, and the next call retries it.
				int loaded = 0;
				if(null == GraphicHolder.cachedGraphic) {
					IndexedArchive spriteArchive = CharClassifier.mainArchive;
					IndexedArchive fontArchive = ObjectDefinition2.archive;
					BufferBase graphic = null;
					int groupId = spriteArchive.getGroupId("p11_full" ,(short) -8441);
					int fileId = spriteArchive.getFileId(groupId, "", -349228921);
					// A graphic is built only when the sprite data loads and the file bytes are
					// present. Otherwise the field stays null.
					if(ArchiveUtil.loadSpriteData(spriteArchive, groupId, fileId,(short) -22367)) {
						byte[] data = fontArchive.takeFile(groupId, fileId, (byte) 0);
						if(null == data) {
							graphic = null;
						} else {
							BufferBase decoded = new BufferBase(data, SpriteArchive.spriteOffsetsX, SpriteArchive.spriteOffsetsY, SpriteArchive.spriteWidths, SpriteArchive.spriteHeights, ClientHandler.spritePalette, SpriteArchive.spritePixels);
							// clearSpriteData runs right after the decoder has read the shared
							// SpriteArchive arrays.
							ClientUtils.clearSpriteData((byte)-100);
							graphic = decoded;
						}
					}

					GraphicHolder.cachedGraphic = graphic;
				} else {
					++loaded;
				}

				if(Settings.cache == null) {
					IndexedArchive spriteArchive = CharClassifier.mainArchive;
					IndexedArchive fontArchive = ObjectDefinition2.archive;
					BufferBase graphic = null;
					int groupId = spriteArchive.getGroupId("p12_full" ,(short) -20990);
					int fileId = spriteArchive.getFileId(groupId, "",-1127114392);
					if(ArchiveUtil.loadSpriteData(spriteArchive, groupId, fileId, (short) -2228)) {
						byte[] data = fontArchive.takeFile(groupId, fileId, (byte) 0);
						if(data == null) {
							graphic = null;
						} else {
							BufferBase decoded = new BufferBase(data, SpriteArchive.spriteOffsetsX, SpriteArchive.spriteOffsetsY, SpriteArchive.spriteWidths, SpriteArchive.spriteHeights, ClientHandler.spritePalette, SpriteArchive.spritePixels);
							ClientUtils.clearSpriteData((byte)-58);
							graphic = decoded;
						}
					}

					Settings.cache = graphic;
				} else {
					++loaded;
				}

				if(Clock.timer == null) {
					Clock.timer = FontLoader.loadFont(CharClassifier.mainArchive, ObjectDefinition2.archive, "b12_full", "",(short) 24325);
				} else {
					++loaded;
				}

				if(loaded < 3) {
					// Progress is 100 times the loaded count divided by 3. For example, 2 loaded
					// shows 66%.
					PaletteSource.statusText = ActionNames.loadingFonts + 100 * loaded / 3 + "%";
					PaletteSource.progressColor = -26859000;
				} else {
					SpriteArchive.audioStream = new AudioStream2(true);
					PaletteSource.statusText = ActionNames.fontsLoaded;
					PaletteSource.progressColor = -26859000;
					client.stage = 1006517652;
				}
			} else if(620928099 * client.stage == 60) {
				if(guard == 4) {
					return;
				}
				// Progress is the loaded count against the required count. For example, 30 of 120
				// shows 25%. When done, updateState receives 5.
				int loadedCount = AssetCounter.countLoaded(SpriteArchive.archive, CharClassifier.mainArchive, 1837379667);
				int totalCount = Pool.requiredCount(-2073812663);
				if(loadedCount < totalCount) {
					PaletteSource.statusText = ActionNames.loadingTitleAssets + 100 * loadedCount / totalCount + "%";
					PaletteSource.progressColor = 2113909898;
				} else {
					PaletteSource.statusText = ActionNames.titleAssetsLoaded;
					PaletteSource.progressColor = 2113909898;
					BufferPool.updateState(5, -2000953715);
					client.stage = -973213054;
				}
			} else if(70 == 620928099 * client.stage) {
				if(guard == 4) {
					return;
				}
				// This stage waits until the shared store is loaded. It then hands that store and
				// ArchiveHolder.archive to many static holders.
				if(KeyedStreamCipher.sharedInstance.isLoaded(-1280861589)) {
					ClientState2.initialize(KeyedStreamCipher.sharedInstance, (byte) -122);
					ColorUtil.initialize(KeyedStreamCipher.sharedInstance, -1338817587);
					ChunkStore sharedArchive = KeyedStreamCipher.sharedInstance;
					ChunkStore holderArchive = ArchiveHolder.archive;
					Decompressor.archive = sharedArchive;
					ClientUtil.archiveB = holderArchive;
					// Decompressor.archive is assigned just above, so reading file count 3 from it
					// depends on that order.
					MathUtil.frequency = 1694665575 * Decompressor.archive.getFileCount(3, (byte) -105);
					ChunkStore pairShared = KeyedStreamCipher.sharedInstance;
					ChunkStore pairHolder = ArchiveHolder.archive;
					boolean lowMemory = client.lowMemory;
					ArchivePair.primaryArchive = pairShared;
					ArchivePair.secondaryArchive = pairHolder;
					ArchivePair.lowMemory = lowMemory;
					ClientReset.initialize(KeyedStreamCipher.sharedInstance, ArchiveHolder.archive, (byte) -69);
					Settings.initialize(KeyedStreamCipher.sharedInstance, ArchiveHolder.archive, client.clientFlags, GraphicHolder.cachedGraphic, -769557538);
					ChunkStore loaderShared = KeyedStreamCipher.sharedInstance;
					ChunkStore lastLoader = Decompressor.lastLoader;
					ChunkStore instanceA = CacheHolder.instanceA;
					ArchiveLoader2.primaryArchive = loaderShared;
					ArchiveReference.archive = lastLoader;
					ArchiveLoader2.secondaryArchive = instanceA;
					ChunkStore definitionShared = KeyedStreamCipher.sharedInstance;
					ChunkStore definitionHolder = ArchiveHolder.archive;
					ObjectDefinition2.primaryArchive = definitionShared;
					ObjectDefinition2.secondaryArchive = definitionHolder;
					FontLoader.archive = KeyedStreamCipher.sharedInstance;
					ObjectDefinition.archive = KeyedStreamCipher.sharedInstance;
					ObjectDefinition.count = 1382087365 * ObjectDefinition.archive.getFileCount(16, (byte) -62);
					ChunkStore headList = ObjectCache.headList;
					ChunkStore objectHolder = ArchiveHolder.archive;
					ChunkStore mainArchive = CharClassifier.mainArchive;
					ChunkStore definitionArchive = ObjectDefinition2.archive;
					BufferPool.archive = headList;
					ObjectDefinition3.secondaryArchive = objectHolder;
					ObjectDefinition3.spriteArchive = mainArchive;
					ObjectDefinition3.fontArchive = definitionArchive;
					// Both arrays are sized to the head list's group count, giving one entry per
					// group.
					ObjectDefinition3.cache = new ObjectDefinition3[BufferPool.archive.getGroupCount(-603139802)][];
					ObjectDefinition3.loaded = new boolean[BufferPool.archive.getGroupCount(-800122406)];
					Overlay2.initialize(KeyedStreamCipher.sharedInstance, -2029826129);
					SceneRenderer.initialize(KeyedStreamCipher.sharedInstance, -1596229458);
					PaletteSource.statusText = ActionNames.configLoaded;
					PaletteSource.progressColor = -40288500;
					client.stage = 1342023536;
				} else {
					// Until the store is loaded, the status shows its load percentage.
					PaletteSource.statusText = ActionNames.loadingConfig + KeyedStreamCipher.sharedInstance.loadPercent(-970169104) + "%";
					PaletteSource.progressColor = -40288500;
				}
			} else if(80 == 620928099 * client.stage) {
				if(guard == 4) {
					return;
				}
				// The fourteen sprite sets follow the same counting rule as the fonts. Only sets
				// present before this call count, so the last call loads nothing new and sees 14.
				int loaded = 0;
				if(ObjectDefinition4.compass == null) {
					ObjectDefinition4.compass = ArchiveLoader.loadSprite(CharClassifier.mainArchive, "compass", "",1967854121);
				} else {
					++loaded;
				}

				if(null == SceneUtil.mapEdge) {
					SceneUtil.mapEdge = ArchiveLoader.loadSprite(CharClassifier.mainArchive, "mapedge", "", 1042778574);
				} else {
					++loaded;
				}

				if(null == TileItem.mapSceneSprites) {
					TileItem.mapSceneSprites = ReleaseChannel.loadIndexedSprites(CharClassifier.mainArchive, "mapscene", "", (byte) -110);
				} else {
					++loaded;
				}

				if(MathUtil.mapFunctionSprites == null) {
					MathUtil.mapFunctionSprites = ArchiveUtil2.loadSprites(CharClassifier.mainArchive, "mapfunction", "", -749955591);
				} else {
					++loaded;
				}

				if(null == ColorUtil.hitmarkSprites) {
					ColorUtil.hitmarkSprites = ArchiveUtil2.loadSprites(CharClassifier.mainArchive, "hitmarks", "", -1483171285);
				} else {
					++loaded;
				}

				if(null == SoundOutput.pkHeadIcons) {
					SoundOutput.pkHeadIcons = ArchiveUtil2.loadSprites(CharClassifier.mainArchive, "headicons_pk", "", 302086878);
				} else {
					++loaded;
				}

				if(null == headIconSprites) {
					headIconSprites = ArchiveUtil2.loadSprites(CharClassifier.mainArchive, "headicons_prayer", "", 436350567);
				} else {
					++loaded;
				}

				if(null == ArchiveHolder.hintHeadIcons) {
					ArchiveHolder.hintHeadIcons = ArchiveUtil2.loadSprites(CharClassifier.mainArchive, "headicons_hint", "", -1864575013);
				} else {
					++loaded;
				}

				if(MapMarkers.sprites == null) {
					MapMarkers.sprites = ArchiveUtil2.loadSprites(CharClassifier.mainArchive, "mapmarker", "", 1019896034);
				} else {
					++loaded;
				}

				if(LocDefinition3.crossSprites == null) {
					LocDefinition3.crossSprites = ArchiveUtil2.loadSprites(CharClassifier.mainArchive, "cross", "", -302845004);
				} else {
					++loaded;
				}

				if(null == Overlay3.mapDotSprites) {
					Overlay3.mapDotSprites = ArchiveUtil2.loadSprites(CharClassifier.mainArchive, "mapdots", "", -1391735850);
				} else {
					++loaded;
				}

				if(null == CacheHolder.scrollbarSprites) {
					CacheHolder.scrollbarSprites = ReleaseChannel.loadIndexedSprites(CharClassifier.mainArchive, "scrollbar", "",(byte) -85);
				} else {
					++loaded;
				}

				if(IconHolder.modIcons == null) {
					IconHolder.modIcons = ReleaseChannel.loadIndexedSprites(CharClassifier.mainArchive, "mod_icons", "",(byte) -58);
				} else {
					++loaded;
				}

				if(ObjectDefinition5.mapBack == null) {
					ObjectDefinition5.mapBack = SpriteLoader.loadIndexedSprite(CharClassifier.mainArchive, "mapback", "", 1598607117);
				} else {
					++loaded;
				}

				if(loaded < 14) {
					// Progress is the loaded count times 100 divided by 14. For example, 7 loaded
					// shows 50%.
					PaletteSource.statusText = ActionNames.loadingSprites + loaded * 100 / 14 + "%";
					PaletteSource.progressColor = 2100480398;
				} else {
					FrameLoader.modIcons = IconHolder.modIcons;
					SceneUtil.mapEdge.normalize();
					// Three offsets are drawn in the range -10 to 10 and a shared one in -20 to
					// 20. Each channel shift is a sum of two of them, so it lies within -30 to 30.
					// The same shifts go to every map function sprite and to the first map scene
					// sprite.
					int firstOffset = (int)(Math.random() * 21.0D) - 10;
					int secondOffset = (int)(Math.random() * 21.0D) - 10;
					int thirdOffset = (int)(Math.random() * 21.0D) - 10;
					int sharedOffset = (int)(Math.random() * 41.0D) - 20;

					int row;
					for(row = 0; row < MathUtil.mapFunctionSprites.length; ++row) {
						MathUtil.mapFunctionSprites[row].shiftColors(firstOffset + sharedOffset, secondOffset + sharedOffset,sharedOffset + thirdOffset);
					}

					TileItem.mapSceneSprites[0].shiftColors(firstOffset + sharedOffset, secondOffset + sharedOffset, sharedOffset + thirdOffset);
					ClientUtils.compassLineOffsets = new int[33];
					AudioMixer.compassLineWidths = new int[33];
					EventQueue2.minimapLineOffsets = new int[151];
					MinimapShape.lineWidths = new int[151];

					// Record where the open (zero) run of each map back row starts and how wide it is
					for(row = 0; row < 33; ++row) {
						// The value 999 means no zero pixel has been seen yet. The scan stops at
						// the first nonzero pixel after the run. For example, zeros at columns 5
						// to 28 with a nonzero pixel at 29 give offset 5 and width 24. A row with
						// no zero pixel stores 999 and -999.
						int start = 999;
						int end = 0;

						for(int column = 0; column < 34; ++column) {
							if(0 == ObjectDefinition5.mapBack.pixels[column + row * ObjectDefinition5.mapBack.width]) {
								if(start == 999) {
									start = column;
								}
							} else if(start != 999) {
								end = column;
								break;
							}
						}

						ClientUtils.compassLineOffsets[row] = start;
						AudioMixer.compassLineWidths[row] = end - start;
					}

					int lineStart;
					// This scan covers rows 5 to 155 and columns 25 to 171. Pixels whose column
					// and row are both at most 34 count as closed. Offsets are stored relative to
					// column 25 at index row minus 5. For example, row 10 opening at column 40
					// stores 15 at index 5.
					for(row = 5; row < 156; ++row) {
						lineStart = 999;
						int lineEnd = 0;

						for(int column = 25; column < 172; ++column) {
							if(ObjectDefinition5.mapBack.pixels[column + row * ObjectDefinition5.mapBack.width] == 0 && (column > 34 || row > 34)) {
								if(lineStart == 999) {
									lineStart = column;
								}
							} else if(999 != lineStart) {
								lineEnd = column;
								break;
							}
						}

						EventQueue2.minimapLineOffsets[row - 5] = lineStart - 25;
						MinimapShape.lineWidths[row - 5] = lineEnd - lineStart;
					}

					PaletteSource.statusText = ActionNames.spritesLoaded;
					PaletteSource.progressColor = 2100480398;
					client.stage = -637707170;
				}
			} else if(client.stage * 620928099 == 90) {
				if(guard == 4) {
					return;
				}
				// This stage waits for the texture store. It then builds the texture provider with
				// 20, 0.8, and a capacity of 64 in low memory or 128 otherwise, and it sets
				// brightness to 0.8.
				if(SceneRenderer.archive.isLoaded(-1280861589)) {
					ChunkStore textureArchive = SceneRenderer.archive;
					ChunkStore spriteArchive = CharClassifier.mainArchive;
					int capacity;
					if(client.lowMemory) {
						capacity = 64;
					} else {
						capacity = 128;
					}

					AudioMixer2.setTextureProvider(new ArchiveUtil2(textureArchive, spriteArchive, 20, 0.8D, capacity));
					AudioMixer2.setBrightness(0.8D);
					PaletteSource.statusText = ActionNames.texturesLoaded;
					PaletteSource.progressColor = 2087050898;
					client.stage = -302201286;
				} else {
					PaletteSource.statusText = ActionNames.loadingTextures + SceneRenderer.archive.loadPercent(-970169104) + "%";
					PaletteSource.progressColor = 2087050898;
				}
			} else if(110 == client.stage * 620928099) {
				if(guard == 4) {
					throw new IllegalStateException();
				}
				// This stage creates one ClientState2 task, passes it to startThread with 10, and
				// moves on without waiting.
				TaskHolder.task = new ClientState2();
				Tier.defaultSource.startThread(TaskHolder.task, 10, 1969369352);
				PaletteSource.statusText = ActionNames.taskStarted;
				PaletteSource.progressColor = 2084364998;
				client.stage = 2013035304;
			} else if(620928099 * client.stage == 120) {
				// The guard check appears only in the waiting branch. So with guard 4, the huffman
				// table is still set once the file is available.
				if(SpriteArchive.archive.isFileAvailable("huffman", "", 383486615)) {
					ArchiveUtil huffmanBuffer = new ArchiveUtil(SpriteArchive.archive.takeFileByName("huffman", "", -1062403465));

					Settings.setHuffman(huffmanBuffer, -269090592);
					PaletteSource.statusText = ActionNames.huffmanLoaded;
					PaletteSource.progressColor = -64461600;
					client.stage = 33304598;
				} else {
					if(guard == 4) {
						throw new IllegalStateException();
					}
					PaletteSource.statusText = ActionNames.loadingHuffman + 0 + "%";
					PaletteSource.progressColor = -64461600;
				}
			} else if(client.stage *620928099 == 130) {
				if(guard == 4) {
					throw new IllegalStateException();
				}
				// The three archives are checked in order, each within its own progress band. The
				// head list maps to 0 to 80, so 50 shows 40%. cacheB adds its percent divided by 6
				// to 80. ObjectDefinition2 adds its percent divided by 20 to 96.
				if(!ObjectCache.headList.isLoaded(-1280861589)) {
					PaletteSource.statusText = ActionNames.loadingFinalArchives + ObjectCache.headList.loadPercent(-970169104) * 4 / 5 + "%";
					PaletteSource.progressColor = -67147500;
				} else if(!CacheHolder.cacheB.isLoaded(-1280861589)) {
					PaletteSource.statusText = ActionNames.loadingFinalArchives + (80 + CacheHolder.cacheB.loadPercent(-970169104) / 6) + "%";
					PaletteSource.progressColor = -67147500;
				} else if(!ObjectDefinition2.archive.isLoaded(-1280861589)) {
					PaletteSource.statusText = ActionNames.loadingFinalArchives + (96 + ObjectDefinition2.archive.loadPercent(-970169104) / 20) + "%";
					PaletteSource.progressColor = -67147500;
				} else {
					PaletteSource.statusText = ActionNames.finalArchivesLoaded;
					PaletteSource.progressColor = -67147500;
					client.stage = -1946426108;
				}
			} else if(620928099 * client.stage == 140) {
				if(guard == 4) {
					return;
				}
				// This stage never changes the stage value, so every later call runs updateState
				// with 10 again.
				BufferPool.updateState(10, -2000953715);
			}
		} catch(RuntimeException e) {
			// Any RuntimeException from any stage is rethrown through reportException, tagged with
			// this method's label.
			throw Projectile.reportException(e, new StringBuilder().append("am.l(").append(')').toString());
		}
	}
