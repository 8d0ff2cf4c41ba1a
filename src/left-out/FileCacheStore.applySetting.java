// Out of the build: version C copy of the setting switch, from FileCacheStore; nothing calls it. The built copy is ClientController.applySetting.
	static final void applySetting(int settingId, byte guard) {
		// Any RuntimeException from the steps below is caught at the end and rethrown wrapped with
		// a fixed location tag.
		try {
			client.prepareSettingChange(-1192704029);
			RecordCache.flushNodes(151864213);
			// The setting's type picks which block below runs; type 0 does nothing beyond the two
			// calls above, which therefore run for every setting id.
			int settingType = SettingDefinition.get(settingId, (byte) 4).typeId * -1110014191;
			if (0 == settingType) {
			} else {
				// The current value is read once and shared by all blocks; the blocks are separate
				// ifs on distinct type numbers, so at most one runs, and types with no block (such
				// as 2 or 7) change nothing.
				int value = ModelData.settingValues[settingId];
				// Values 1 to 4 set brightness from 0.9 down to 0.6 in steps of 0.1, on both
				// TrigTables and the texture provider; any other value leaves brightness as it
				// was.
				if (1 == settingType) {
					if (guard >= 1) {
						throw new IllegalStateException();
					}
					if (1 == value) {
						if (guard >= 1) {
							return;
						}
						TrigTables.setBrightness(0.9);
						((TextureProvider) TrigTables.textureProvider).updateScale(0.9);
					}
					if (2 == value) {
						if (guard >= 1) {
							throw new IllegalStateException();
						}
						TrigTables.setBrightness(0.8);
						((TextureProvider) TrigTables.textureProvider).updateScale(0.8);
					}
					if (value == 3) {
						if (guard >= 1) {
							throw new IllegalStateException();
						}
						TrigTables.setBrightness(0.7);
						((TextureProvider) TrigTables.textureProvider).updateScale(0.7);
					}
					if (value == 4) {
						TrigTables.setBrightness(0.6);
						((TextureProvider) TrigTables.textureProvider).updateScale(0.6);
					}
					// The sprite cache is cleared for every type-1 setting, including a value that
					// matched none of the four cases.
					Checksum.spriteCache.clear();
				}
				// Values 0 to 4 map to volume 255, 192, 128, 64 and 0; a value outside that range
				// keeps the initial 0.
				if (settingType == 3) {
					if (guard >= 1) {
						throw new IllegalStateException();
					}
					int volume = 0;
					if (0 == value) {
						volume = 255;
					}
					if (1 == value) {
						if (guard >= 1) {
							throw new IllegalStateException();
						}
						volume = 192;
					}
					if (2 == value) {
						volume = 128;
					}
					if (value == 3) {
						if (guard >= 1) {
							throw new IllegalStateException();
						}
						volume = 64;
					}
					if (value == 4) {
						if (guard >= 1) {
							throw new IllegalStateException();
						}
						volume = 0;
					}
					// Nothing happens when the new volume equals the stored one; otherwise the
					// stored volume is always updated once the block is done.
					if (client.musicVolume * 99489839 != volume) {
						if (guard >= 1) {
							throw new IllegalStateException();
						}
						done: {
							// When raising from volume 0 while a track is set (-1 means none), the
							// track is restarted through setDisplayConfig at the new volume, and
							// the stop and set-volume steps are skipped.
							if (0 == client.musicVolume * 99489839) {
								if (guard >= 1) {
									return;
								}
								if (-1 != 111831401 * client.currentMusicTrack) {
									if (guard >= 1) {
										return;
									}
									IntArrayTable.setDisplayConfig(ChatUtil.fontHolder, 111831401 * client.currentMusicTrack, 0, volume,
											false, -1604315584);
									client.musicChangePending = false;
									break done;
								}
							}
							// Volume 0 stops the event queue and resets the music state and the
							// config reference.
							if (volume == 0) {
								if (guard >= 1) {
									throw new IllegalStateException();
								}
								RsaKeys.eventQueue.stop(1521857055);
								LoginState.musicState = -771978757;
								ElementDefinition.configArchiveRef = null;
								client.musicChangePending = false;
							} else if (0 != LoginState.musicState * 485824819) {
								if (guard >= 1) {
									throw new IllegalStateException();
								}
								VolumeControl.pendingVolume = 495527089 * volume;
							} else {
								RsaKeys.eventQueue.setVolume(volume, -2140515307);
							}
						}
						client.musicVolume = volume * -1954664753;
					}
				}
				// Values 0 to 4 each store a fixed sound volume, the last being 0; unlike type 3,
				// other values leave soundVolume unchanged.
				if (4 == settingType) {
					if (guard >= 1) {
						throw new IllegalStateException();
					}
					if (0 == value) {
						if (guard >= 1) {
							throw new IllegalStateException();
						}
						client.soundVolume = 1472404201;
					}
					if (value == 1) {
						if (guard >= 1) {
							throw new IllegalStateException();
						}
						client.soundVolume = 267532448;
					}
					if (2 == value) {
						if (guard >= 1) {
							throw new IllegalStateException();
						}
						client.soundVolume = -1253300800;
					}
					if (3 == value) {
						client.soundVolume = 1520833248;
					}
					if (value == 4) {
						if (guard >= 1) {
							throw new IllegalStateException();
						}
						client.soundVolume = 0;
					}
				}
				// Types 5, 6 and 9 copy the value straight into mouseButtonMode, chatEffectsMode
				// and displayOption.
				if (5 == settingType) {
					if (guard >= 1) {
						return;
					}
					client.mouseButtonMode = -378103873 * value;
				}
				if (6 == settingType) {
					if (guard >= 1) {
						throw new IllegalStateException();
					}
					client.chatEffectsMode = value * 705214635;
				}
				if (settingType == 9) {
					if (guard >= 1) {
						throw new IllegalStateException();
					}
					client.displayOption = value * 520486425;
				}
				// Same pattern as type 4, for areaSoundVolume.
				if (10 == settingType) {
					if (guard >= 1) {
						throw new IllegalStateException();
					}
					if (0 == value) {
						if (guard >= 1) {
							throw new IllegalStateException();
						}
						client.areaSoundVolume = -1491759421;
					}
					if (1 == value) {
						client.areaSoundVolume = -958535968;
					}
					if (value == 2) {
						if (guard >= 1) {
							throw new IllegalStateException();
						}
						client.areaSoundVolume = -2070679744;
					}
					if (3 == value) {
						if (guard >= 1) {
							throw new IllegalStateException();
						}
						client.areaSoundVolume = 1112143776;
					}
					if (4 == value) {
						client.areaSoundVolume = 0;
					}
				}
				// Only the low 16 bits are kept, so 0x12345 becomes 0x2345.
				if (17 == settingType) {
					client.targetIndex = (value & '\uffff') * -801480023;
				}
				if (settingType == 18) {
					if (guard >= 1) {
						throw new IllegalStateException();
					}
					// Linear search for the state whose id equals the value; with no match,
					// zeroState is used.
					InterfaceState[] states = new InterfaceState[] { InterfaceState.emptyState, InterfaceState.zeroState,
							InterfaceState.oneState };
					int index = 0;
					InterfaceState match;
					while (true) {
						if (index >= states.length) {
							match = null;
							break;
						}
						Item candidate = states[index];
						if (value != candidate.getId(-1397647336)) {
							index++;
						} else {
							if (guard >= 1) {
								throw new IllegalStateException();
							}
							match = (InterfaceState) candidate;
							break;
						}
					}
					client.interfaceState = (InterfaceState) match;
					if (null == client.interfaceState) {
						if (guard >= 1) {
							return;
						}
						client.interfaceState = InterfaceState.zeroState;
					}
				}
				if (settingType == 19) {
					if (guard >= 1) {
						throw new IllegalStateException();
					}
					// -1 stores a fixed constant; anything else keeps the low 11 bits, so 2049
					// becomes 1.
					if (-1 == value) {
						if (guard >= 1) {
							throw new IllegalStateException();
						}
						client.npcTargetIndex = 739185759;
					} else {
						client.npcTargetIndex = -739185759 * (value & 2047);
					}
				}
			}
		} catch (RuntimeException re) {
			throw ExceptionWrapper.wrapException(re,
					new StringBuilder().insert(0, "ep.cp(").append(')').toString());
		}
	}
