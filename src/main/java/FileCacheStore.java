import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class FileCacheStore {

	public static File cacheDir;
	public static final int blockSize = 1048576;
	public static final int MAX_BYTE_VALUE = 255;
	public static File mainFileDir;
	public static final int CODE_217 = 217;
	public static final String readWriteMode = "rw";
	public static final String dataFileName = "main_file_cache.dat2";
	public static BufferedFile dataFile = null;
	public static BufferedFile indexFile = null;
	public static final int CODE_134 = 134;
	public static BufferedFile[] indexFiles;
	static final int SLOT_COUNT = 3;
	public static final int MAX_TILE = 126;
	public static final int CODE_94 = 94;
	public static final int CODE_69 = 69;
	public static BufferedFile metaFile = null;
	public static final String indexFileName = "main_file_cache.idx";
	public static final int maxFileSize = 1048576000;

	/**
	 * Always throws an Error, which the RuntimeException catch does not intercept, so no instance
	 * can be built. Every member is static.
	 */
	FileCacheStore() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException re) {
			throw ExceptionWrapper.wrapException(re, new StringBuilder().insert(0, "ep.<init>(").append(')').toString());
		}
	}

	/**
	 * Writes one record: a leading 3, then 1 or 0 for whether a second path follows, then the path
	 * or paths. An IOException is printed and dropped. sendFileCopy writes the same layout.
	 */
	public static void sendFilePair(File file1, File file2) {
		try {
			FileStorage fileStore = new FileStorage(mainFileDir, "rw", 10000L);
			PacketBuffer buffer = new PacketBuffer(500);
			buffer.writeByte(3, 348736519);
			buffer.writeByte(null != file2 ? 1 : 0, 348736519);
			buffer.writeCharSequence(file1.getPath(), (byte) 104);
			if (file2 != null) {
				buffer.writeCharSequence(file2.getPath(), (byte) 49);
			}
			fileStore.writeBytesChecked(buffer.buffer, 0, buffer.position * 798331555, 473414132);
			fileStore.closeStream(-1966730043);
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
	}

	/**
	 * Pending state is prepared and cached nodes flushed before the setting is read. Type 0 does
	 * nothing.
	 */
	static final void applySetting(int settingId, byte guard) {
		try {
			client.prepareSettingChange(-1192704029);
			RecordCache.flushNodes(151864213);
			int settingType = SettingDefinition.get(settingId, (byte) 4).typeId * -1110014191;
			if (0 == settingType) {
			} else {
				int value = ModelData.settingValues[settingId];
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
					// The sprite cache is cleared for every type-1 value, so sprites rebuild at
					// the current brightness. Values outside 1..4 leave brightness as it was.
					Checksum.spriteCache.clear();
				}
				if (settingType == 3) {
					if (guard >= 1) {
						throw new IllegalStateException();
					}
					// Values 0..4 map to 255, 192, 128, 64, 0. Any other value gives 0.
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
					if (client.musicVolume * 99489839 != volume) {
						if (guard >= 1) {
							throw new IllegalStateException();
						}
						done: {
							// If music was silent and a track is set, the track is restarted at
							// the new volume instead of only changing the volume.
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
							// Volume 0 stops playback and drops the archive reference. While the
							// music state is non-zero, the new volume is held in pendingVolume
							// rather than applied at once.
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
				if (4 == settingType) {
					if (guard >= 1) {
						throw new IllegalStateException();
					}
					// Only values 0..4 change the volume. Other values leave it unchanged, and the
					// same holds for type 10.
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
				if (17 == settingType) {
					client.targetIndex = (value & '\uffff') * -801480023;
				}
				if (settingType == 18) {
					if (guard >= 1) {
						throw new IllegalStateException();
					}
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
					// An id that matches none of the three states falls back to zeroState.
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
					// A value of -1 clears the target. Otherwise only the low 11 bits are kept
					// (0..2047).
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

	/**
	 * Opens the file read-write, creating it if missing, and writes the first byte back unchanged.
	 * On an empty file read returns -1 and write stores its low byte, so the file becomes one byte
	 * long. Any exception gives false.
	 */
	public static boolean testWritable(File file, boolean delete) {
		try {
			RandomAccessFile raf = new RandomAccessFile(file, "rw");
			int firstByte = raf.read();
			raf.seek(0L);
			raf.write(firstByte);
			raf.seek(0L);
			raf.close();
			if (delete) {
				file.delete();
			}
			return true;
		} catch (Exception exception) {
			return false;
		}
	}

	/**
	 * Search order: the file in cacheDir first, then the older-named file unless useTempDir is
	 * set, then a new file in cacheDir. Only a failure on that last step throws. Build type 33
	 * adds "_rc" and 34 adds "_wip". An empty suffix gives "preferences.dat".
	 */
	public static FileStorage openPreferences(String suffix, String title, boolean useTempDir) {
		File targetFile = new File(cacheDir,
				new StringBuilder().insert(0, "preferences").append(suffix).append(".dat").toString());
		if (targetFile.exists()) {
			try {
				return new FileStorage(targetFile, "rw", 10000L);
			} catch (IOException e) {
			}
		}
		String buildTag = "";
		if (33 == Archive.buildType * 1590926487) {
			buildTag = "_rc";
		} else if (34 == 1590926487 * Archive.buildType) {
			buildTag = "_wip";
		}
		File legacyFile = new File(Resampler.label,
				new StringBuilder().insert(0, "jagex_").append(title).append("_preferences").append(suffix)
						.append(buildTag).append(".dat").toString());
		if (!useTempDir && legacyFile.exists()) {
			try {
				return new FileStorage(legacyFile, "rw", 10000L);
			} catch (IOException e) {
			}
		}
		try {
			return new FileStorage(targetFile, "rw", 10000L);
		} catch (IOException e) {
			throw new RuntimeException();
		}
	}

	public static void sendFileCopy(File file1, File file2) {
		try {
			FileStorage fileStore = new FileStorage(mainFileDir, "rw", 10000L);
			PacketBuffer buffer = new PacketBuffer(500);
			buffer.writeByte(3, 348736519);
			buffer.writeByte(null != file2 ? 1 : 0, 348736519);
			buffer.writeCharSequence(file1.getPath(), (byte) 124);
			if (file2 != null) {
				buffer.writeCharSequence(file2.getPath(), (byte) 92);
			}
			fileStore.writeBytesChecked(buffer.buffer, 0, buffer.position * 798331555, 473414132);
			fileStore.closeStream(-1985315762);
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
	}

	/**
	 * Same search order as openPreferences; only the build-tag tests differ.
	 */
	public static FileStorage openPreferencesAlt(String suffix, String title, boolean useTempDir) {
		File targetFile = new File(cacheDir,
				new StringBuilder().insert(0, "preferences").append(suffix).append(".dat").toString());
		if (targetFile.exists()) {
			try {
				return new FileStorage(targetFile, "rw", 10000L);
			} catch (IOException e) {
			}
		}
		String buildTag = "";
		if (33 == Archive.buildType * -264613690) {
			buildTag = "_rc";
		} else if (-465978655 == 1590926487 * Archive.buildType) {
			buildTag = "_wip";
		}
		File legacyFile = new File(Resampler.label,
				new StringBuilder().insert(0, "jagex_").append(title).append("_preferences").append(suffix)
						.append(buildTag).append(".dat").toString());
		if (!useTempDir && legacyFile.exists()) {
			try {
				return new FileStorage(legacyFile, "rw", 10000L);
			} catch (IOException e) {
			}
		}
		try {
			return new FileStorage(targetFile, "rw", 10000L);
		} catch (IOException e) {
			throw new RuntimeException();
		}
	}

	static long nameHash(CharSequence cs, int guard) {
		try {
			// base-37 encoding: letters map to 1-26, digits to 27-36
			long hash = 0L;
			// Upper and lower case map to the same values, and any other character adds 0. "ab"
			// gives 1 * 37 + 2 = 39.
			int length = cs.length();
			int index = 0;
			while (index < length) {
				if (guard <= 877268576) {
					throw new IllegalStateException();
				}
				hash *= 37L;
				char ch = cs.charAt(index);
				charValue: {
					if (ch >= 'A') {
						if (guard <= 877268576) {
							throw new IllegalStateException();
						}
						if (ch <= 'Z') {
							if (guard <= 877268576) {
								throw new IllegalStateException();
							}
							hash += (long) (ch + 1 - 65);
							break charValue;
						}
					}
					if (ch >= 'a') {
						if (guard <= 877268576) {
							throw new IllegalStateException();
						}
						if (ch <= 'z') {
							hash += (long) (ch + 1 - 97);
							break charValue;
						}
					}
					if (ch >= '0') {
						if (guard <= 877268576) {
							throw new IllegalStateException();
						}
						if (ch <= '9') {
							if (guard <= 877268576) {
								throw new IllegalStateException();
							}
							hash += (long) (ch + 27 - 48);
						}
					}
				}
				// The loop stops once the hash reaches 37^11, which is after at most 12 characters
				// counted from the first non-zero one.
				if (hash < 177917621779460413L) {
					++index;
					continue;
				}
				if (guard <= 877268576) {
					throw new IllegalStateException();
				}
				break;
			}
			// Trailing zero digits are stripped, so "a_" gives 37, which is reduced to 1, the same
			// hash as "a". An empty or all-zero input returns 0.
			while (0L == hash % 37L && 0L != hash) {
				hash /= 37L;
			}
			return hash;
		} catch (RuntimeException re) {
			throw ExceptionWrapper.wrapException(re,
					new StringBuilder().insert(0, "ep.g(").append(')').toString());
		}
	}

}
