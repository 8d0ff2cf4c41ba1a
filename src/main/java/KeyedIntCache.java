/*
 * Keeps small per-id tables of int slots, each slot a key with an int value, in the shared
 * nodeCache, created on first write and found again by the same id for reads, sums and clears.
 * Empty slots hold key -1 and value 0, and the keys and values arrays always keep the same length
 * because every writer replaces both together. The class also holds static client routines: a
 * click-marker and FPS/memory overlay, closing of an interface component, a login state machine
 * advanced one step per call, and the read and reply halves of a reflection check that share
 * MemberTable.registry.
 */
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.OptionalDataException;
import java.io.StreamCorruptedException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.Socket;
import java.security.SecureRandom;
import java.util.Iterator;


/**
 * Each instance is one id's slot table, stored in nodeCache under that id.
 */
public class KeyedIntCache extends LinkNode2 {

	/**
	 * Looks the table up by id and calls detach on it if it exists; a missing id does nothing, and
	 * the arrays are left as they are.
	 */
	static void release(int id) {
		KeyedIntCache cache = (KeyedIntCache) nodeCache.get(id);
		if (null != cache) {
			cache.detach();
		}
	}

	/**
	 * Key of each slot, with -1 marking an empty slot; always the same length as values.
	 */
	int[] keys;

	static Platform currentSlot;

	/**
	 * Value of each slot, parallel to keys; an empty slot holds 0.
	 */
	int[] values;

	/**
	 * Finds or creates the table for id, growing both arrays to exactly slot + 1 when slot is past
	 * the end. For example, with length 1 and slot 3 the new arrays have length 4: index 0 is
	 * copied, 1 and 2 are filled as empty (-1, 0), and 3 takes the new pair. A negative slot skips
	 * the growth and fails with an index exception on the write.
	 */
	static void setSlot(int id, int slot, int key, int value) {
		KeyedIntCache cache = (KeyedIntCache) nodeCache
				.get(id);
		if (null == cache) {
			cache = new KeyedIntCache();
			nodeCache.put(cache,
					id);
		}
		if (cache.keys.length <= slot) {
			int[] newKeys = new int[1 + slot];
			int[] newValues = new int[1 + slot];
			for (int index = 0; index < cache.keys.length; index++) {
				newKeys[index] = cache.keys[index];
				newValues[index] = cache.values[index];
			}
			// Only the gap between the old length and slot is filled, because index slot is
			// written just below.
			for (int index = cache.keys.length; index < slot; index++) {
				newKeys[index] = -1;
				newValues[index] = 0;
			}
			cache.keys = newKeys;
			cache.values = newValues;
		}
		cache.keys[slot] = key;
		cache.values[slot] = value;
	}

	/**
	 * Shared store of all slot tables keyed by id, created with 32; updateLoginState replaces it
	 * with a new one on the reconnect path, which drops every table.
	 */
	static LongNodeCache nodeCache = new LongNodeCache(32);

	/**
	 * Same effect as release: detach the table for id if it exists, otherwise return.
	 */
	static void dispose(int id) {
		KeyedIntCache cache = (KeyedIntCache) nodeCache.get(id);
		if (null == cache) {
			return;
		}
		cache.detach();
	}

	final static int NONE = 0;

	/**
	 * Returns the value at slot, or NONE for an unknown id or a slot outside the array, so a
	 * stored 0 and a missing slot read the same.
	 */
	static int getSlotValue(int id, int slot) {
		KeyedIntCache cache = (KeyedIntCache) nodeCache
				.get(id);
		if (cache == null) {
			return NONE;
		} else {
			if (slot >= 0 && slot < cache.values.length) {
				return cache.values[slot];
			} else {
				return NONE;
			}
		}
	}

	static int sharedBuffer;

	public final static int DEFAULT_SIZE = 12;

	public final static int STATE_READY = 7;

	/**
	 * Draws the click marker for the current action and, when showFps is set, right-aligned Fps
	 * and Mem lines near the top right of the given area. The width, height and check arguments
	 * only guard, and do not place anything.
	 */
	static final void drawDebugOverlay(int x, int y, int width, int height,
			int check) {
		try {
			// The tag picks the marker set: tag 1 uses buffers[flags / 100], tag 2 the same index
			// plus 4. Both are drawn 8 pixels up and left of the action point.
			if (1 == -1574343533 * client.actionTag) {
				ClickMarkers.buffers[client.actionFlags * 353686957 / 100]
						.drawAt(client.actionX * -1794978955 - 8,
								-856549811 * client.actionY - 8);
			}
			if (2 == client.actionTag * -1574343533) {
				if (check == 561215546) {
					throw new IllegalStateException();
				}
				ClickMarkers.buffers[4 + client.actionFlags * 353686957 / 100]
						.drawAt(-1794978955 * client.actionX - 8, client.actionY
								* -856549811 - 8);
			}
			// Registry.flush: the area flag that the version E copy works out here (UrlStreamLoader.drawScene, out); no file reads it.
			if (client.showFps) {
				if (check == 561215546) {
					throw new IllegalStateException();
				}
				int textX = x + 512 + -5;
				int textY = 20 + y;
				Fonts.handler.drawRight("Fps:" + client.fps * -10518133,
						textX, textY, 16776960, -1);
				textY += 15;
				Runtime runtime = Runtime.getRuntime();
				// Used heap in kilobytes, total minus free divided by 1024; e.g. 48 MB used gives
				// 49152.
				int memory = (int) ((runtime.totalMemory() - runtime
						.freeMemory()) / 1024L);
				int color = 16776960;
				// The Mem line turns red (0xFF0000) from yellow above 32768 KB in low-memory mode
				// or above 65536 KB otherwise; so 40000 KB is red only when lowMemory is set.
				if (memory > 32768) {
					if (check == 561215546) {
						throw new IllegalStateException();
					}
					if (client.lowMemory) {
						if (check == 561215546) {
							throw new IllegalStateException();
						}
						color = 16711680;
					}
				}
				if (memory > 65536 && !client.lowMemory) {
					color = 16711680;
				}
				Fonts.handler.drawRight("Mem:" + memory + "k", textX,
						textY, color, -1);
				textY += 15;
			}
		} catch (RuntimeException e) {
			throw SpriteLoader.wrapError(e, "i.ao(" + ')');
		}
	}

	final static int SPECIAL_CODE = 21;

	/**
	 * Same lookup as getSlotValue: the slot's value, or NONE for an unknown id or an out-of-range
	 * slot.
	 */
	static int peekSlotValue(int id, int slot) {
		KeyedIntCache cache = (KeyedIntCache) nodeCache
				.get(id);
		if (cache == null) {
			return NONE;
		} else {
			if (slot >= 0 && slot < cache.values.length) {
				return cache.values[slot];
			} else {
				return NONE;
			}
		}
	}

	/**
	 * Same find-or-create and grow-then-write steps as setSlot, with the same results for every
	 * input.
	 */
	static void storeSlot(int id, int slot, int key, int value) {
		KeyedIntCache cache = (KeyedIntCache) nodeCache
				.get(id);
		if (null == cache) {
			cache = new KeyedIntCache();
			nodeCache.put(cache,
					id);
		}
		if (cache.keys.length <= slot) {
			int[] newKeys = new int[1 + slot];
			int[] newValues = new int[1 + slot];
			for (int index = 0; index < cache.keys.length; index++) {
				newKeys[index] = cache.keys[index];
				newValues[index] = cache.values[index];
			}
			for (int index = cache.keys.length; index < slot; index++) {
				newKeys[index] = -1;
				newValues[index] = 0;
			}
			cache.keys = newKeys;
			cache.values = newValues;
		}
		cache.keys[slot] = key;
		cache.values[slot] = value;
	}

	/**
	 * Adds the values of every slot whose key equals key; keys 3, 5, 3 with values 10, 1, 4 give
	 * 14 for key 3. Key -1 returns NONE instead of summing empty slots, and a large sum wraps as
	 * int arithmetic does.
	 */
	static int sumValuesByKey(int id, int key) {
		KeyedIntCache cache = (KeyedIntCache) nodeCache
				.get(id);
		if (null == cache) {
			return NONE;
		} else if (-1 == key) {
			return NONE;
		} else {
			int total = NONE;
			for (int index = 0; index < cache.values.length; index++) {
				if (key == cache.keys[index]) {
					total += cache.values[index];
				}
			}
			return total;
		}
	}

	/**
	 * Marks every slot empty but keeps the array length, so later writes within that length need
	 * no growth.
	 */
	static void clearSlots(int id) {
		KeyedIntCache cache = (KeyedIntCache) nodeCache
				.get(id);
		if (cache == null) {
			return;
		}
		for (int index = 0; index < cache.keys.length; index++) {
			cache.keys[index] = -1;
			cache.values[index] = NONE;
		}
	}

	/**
	 * Identical to sumValuesByKey: NONE for an unknown id or key -1, otherwise the int sum of the
	 * values whose key matches.
	 */
	static int totalByKey(int id, int key) {
		KeyedIntCache cache = (KeyedIntCache) nodeCache
				.get(id);
		if (null == cache) {
			return NONE;
		} else if (-1 == key) {
			return NONE;
		} else {
			int total = NONE;
			for (int index = 0; index < cache.values.length; index++) {
				if (key == cache.keys[index]) {
					total += cache.values[index];
				}
			}
			return total;
		}
	}

	/**
	 * A new table starts with one empty slot, so keys.length is at least 1 and the growth test in
	 * the setters compares against a real length.
	 */
	KeyedIntCache() {
		try {
			this.keys = new int[] { -1 };
			this.values = new int[] { 0 };
		} catch (RuntimeException e) {
			throw SpriteLoader.wrapError(e, "i.<init>(" + ')');
		}
	}

	/**
	 * Same as getSlotValue and peekSlotValue: NONE when the id or slot is absent.
	 */
	static int lookupSlotValue(int id, int slot) {
		KeyedIntCache cache = (KeyedIntCache) nodeCache
				.get(id);
		if (cache == null) {
			return NONE;
		} else {
			if (slot >= 0 && slot < cache.values.length) {
				return cache.values[slot];
			} else {
				return NONE;
			}
		}
	}

	/**
	 * Closes an interface component: it detaches the component, optionally unloads its interface
	 * group, removes the component nodes tied to it and dispatches a close to the definition found
	 * by the component's key. It then refreshes settings and, when a root interface is set and its
	 * group is prepared, processes the root interface's entities.
	 */
	static final void cleanupSession(SceneHelper component, boolean flush,
			byte reason) {
		try {
			// Index and key are read before detach so both are still at hand for the steps after
			// it.
			int componentId = -1145575163 * component.index;
			int componentKey = (int) component.key;
			component.detach();
			// With flush set, the whole interface group for componentId is unloaded before its
			// nodes are pruned.
			if (flush) {
				if (reason >= 10) {
					return;
				}
				InterfaceUnloader.unload(componentId, 1568848383);
			}
			ValueNode node = (ValueNode) client.componentNodes.first();
			while (null != node) {
				if (reason >= 10) {
					throw new IllegalStateException();
				}
				// Bits 48 to 63 of a node's key hold the id of the component it belongs to; each
				// match is detached while the walk continues.
				if (componentId == (node.key >> 48 & 65535L)) {
					if (reason >= 10) {
						return;
					}
					node.detach();
				}
				node = (ValueNode) client.componentNodes.next();
			}
			ObjectDefinition3 definition = ComponentLookup.find(componentKey, -1867827084);
			if (definition != null) {
				ActorEvents.dispatchClose(definition, -1830247786);
			}
			Settings.apply(-1030495986);
			// The root interface is processed only when prepareGroup succeeds; if it fails,
			// nothing is processed on this call.
			if (client.rootInterfaceId * 581001481 != -1) {
				int rootId = client.rootInterfaceId * 581001481;
				if (!EventPump.prepareGroup(rootId, 1850999625)) {
					if (reason >= 10) {
						throw new IllegalStateException();
					}
				} else {
					EntityRenderer.processPendingEntities(ObjectDefinition3.definitions[rootId],
							1, 1401757817);
				}
			}
		} catch (RuntimeException e) {
			throw SpriteLoader.wrapError(e, "i.cu(" + ')');
		}
	}

	/**
	 * Runs one step of the login state machine kept in client.loginStage; each stage test runs in
	 * order, so one call can pass through several stages, and stages that wait for socket bytes
	 * simply fall through until the bytes arrive. IOExceptions and the tick timeout both lead to
	 * one retry on the other port, after which SortableItems.dispatchCode reports a failure code.
	 */
	static final void updateLoginState(int check) {
		try {
			try {
				// First stage: closes any previous stream, clears the pending socket request and
				// resets the started flag and the tick counter before moving on.
				if (0 == client.loginStage * 652959321) {
					if (check == 1924973798) {
						return;
					}
					if (null != AmbientSoundSpawner.cache) {
						if (check == 1924973798) {
							throw new IllegalStateException();
						}
						AmbientSoundSpawner.cache.close(-1682227970);
						AmbientSoundSpawner.cache = null;
					}
					NameCodec.sharedCache = null;
					client.loginStarted = false;
					client.loginTicks = 0;
					client.loginStage = -1503262231;
				}
				// Requests the socket once and then polls it: state 2 is turned into an
				// IOException so the retry path below handles it, and state 1 wraps the connected
				// socket in a SocketStream.
				if (1 == 652959321 * client.loginStage) {
					if (check == 1924973798) {
						throw new IllegalStateException();
					}
					if (NameCodec.sharedCache == null) {
						if (check == 1924973798) {
							throw new IllegalStateException();
						}
						NameCodec.sharedCache = Tier.defaultSource
								.openSocket(Clock.host, 1893560203
										* MonotonicClock.lastOffset, 913804576);
					}
					if (NameCodec.sharedCache.state == 2) {
						if (check == 1924973798) {
							return;
						}
						throw new IOException();
					}
					if (NameCodec.sharedCache.state == 1) {
						if (check == 1924973798) {
							return;
						}
						AmbientSoundSpawner.cache = new SocketStream((Socket) NameCodec.sharedCache.cachedValue, Tier.defaultSource);
						NameCodec.sharedCache = null;
						client.loginStage = 1288442834;
					}
				}
				// Sends the single opening byte 14 and resets inBuffer for the reply.
				if (652959321 * client.loginStage == 2) {
					if (check == 1924973798) {
						throw new IllegalStateException();
					}
					client.outBuffer.offset = 0;
					client.outBuffer.writeByte(14, (byte) 1);
					AmbientSoundSpawner.cache.write(client.outBuffer.data, 0,
							1, -341007333);
					client.inBuffer.offset = 0;
					client.loginStage = -214819397;
				}
				// Reads one reply byte; the music and effect players are polled before and after
				// the read so audio keeps being fed around it. Any nonzero reply is passed to
				// dispatchCode and ends the call.
				if (652959321 * client.loginStage == 3) {
					if (check == 1924973798) {
						throw new IllegalStateException();
					}
					if (null != ObjType.musicPlayer) {
						if (check == 1924973798) {
							throw new IllegalStateException();
						}
						ObjType.musicPlayer.poll(1801838807);
					}
					if (null != AudioSettings.effectsPlayer) {
						if (check == 1924973798) {
							throw new IllegalStateException();
						}
						AudioSettings.effectsPlayer.poll(38880089);
					}
					int response = AmbientSoundSpawner.cache
							.read(1808407148);
					if (ObjType.musicPlayer != null) {
						if (check == 1924973798) {
							throw new IllegalStateException();
						}
						ObjType.musicPlayer.poll(-1739209775);
					}
					if (AudioSettings.effectsPlayer != null) {
						if (check == 1924973798) {
							throw new IllegalStateException();
						}
						AudioSettings.effectsPlayer.poll(-1273234076);
					}
					if (response != 0) {
						if (check == 1924973798) {
							return;
						}
						SortableItems.dispatchCode(response, -2123980977);
						return;
					}
					client.inBuffer.offset = 0;
					client.loginStage = 1073623437;
				}
				// Builds and sends the login block. Four random seeds go into an RSA-encrypted
				// block with the password, that block is copied into loginBuffer, and the rest is
				// XTEA-encrypted with the same seeds, which then key the stream ciphers on both
				// buffers.
				if (5 == 652959321 * client.loginStage) {
					SecureRandom random = new SecureRandom();
					int[] seeds = new int[4];
					seeds[0] = random.nextInt(99999999);
					seeds[1] = random.nextInt(99999999);
					seeds[2] = random.nextInt(99999999);
					seeds[3] = random.nextInt(99999999);
					client.outBuffer.offset = 0;
					client.outBuffer.writeByte(1, (byte) 1);
					client.outBuffer.writeByte(Clock.loginPriority.encodeValue((byte) 0), (byte) 1);
					client.outBuffer.writeInt(seeds[0], (byte) 98);
					client.outBuffer.writeInt(seeds[1], (byte) 121);
					client.outBuffer.writeInt(seeds[2], (byte) 33);
					client.outBuffer.writeInt(seeds[3], (byte) 93);
					// The rank decides what follows the seeds; rank 2 sends the int stored for
					// this username's hash, the same map that fills when a reply carries a token.
					switch (458773655 * Clock.loginPriority.rank) {
					case 0:
					case 3:
						client.outBuffer.writeMediumBE(1547116099 * ScenePainter.frameCounter, (byte) 34);
						client.outBuffer.offset += 1718230263;
						break;
					case 1:
						client.outBuffer.offset -= 686805416;
						break;
					case 2:
						client.outBuffer.writeInt(
								(Integer) GameUtil.pool.entries.get(MouseInputHandler.hashString(
										Ambient.username, (byte) 110)),
								(byte) 2);
						client.outBuffer.offset -= 343402708;
					}
					// The password goes last in the RSA block, which encryptRsa then encrypts in
					// place using the public exponent and modulus.
					client.outBuffer.writeString(Ambient.password, 1600246357);
					client.outBuffer.encryptRsa(RequestSender.publicExponent, RequestSender.modulus, (byte) 116);
					client.loginBuffer.offset = 0;
					// The opening byte is 18 while gameState is 40 and 16 otherwise.
					if (40 == 12560521 * client.gameState) {
						if (check == 1924973798) {
							return;
						}
						client.loginBuffer.writeByte(18, (byte) 1);
					} else {
						client.loginBuffer.writeByte(16, (byte) 1);
					}
					// Two zero bytes reserve room for the block length, which writeLength fills in
					// once the block is complete.
					client.loginBuffer.writeShort(0, -1663172280);
					// blockStart marks where the counted length begins, just after the reserved
					// length field.
					int blockStart = 842725347 * client.loginBuffer.offset;
					client.loginBuffer.writeInt(69, (byte) 91);
					client.loginBuffer.writeBytes(client.outBuffer.data, 0,
							842725347 * client.outBuffer.offset, -288875242);
					// Everything written from encryptStart on, from the username through the
					// archive checksums, is covered by encryptXtea.
					int encryptStart = 842725347 * client.loginBuffer.offset;
					client.loginBuffer.writeString(Ambient.username, 1001314464);
					int lowMemoryFlag;
					if (client.lowMemory) {
						if (check == 1924973798) {
							throw new IllegalStateException();
						}
						lowMemoryFlag = 1;
					} else {
						lowMemoryFlag = 0;
					}
					client.loginBuffer.writeByte(lowMemoryFlag, (byte) 1);
					PacketBuffer randomTarget = client.loginBuffer;
					byte[] randomData = new byte[24];
					try {
						CacheSettings.randomFile.seek(0L);
						CacheSettings.randomFile.read(randomData, -1444005770);
						int index = 0;
						while (index < 24) {
							if (randomData[index] == 0) {
								index++;
								continue;
							}
							if (check == 1924973798) {
								throw new IllegalStateException();
							}
							break;
						}
						// an all-zero block counts as unreadable
						if (index >= 24) {
							if (check == 1924973798) {
								throw new IllegalStateException();
							}
							throw new IOException();
						}
					} catch (Exception e) {
						for (int index = 0; index < 24; index++) {
							if (check == 1924973798) {
								return;
							}
							randomData[index] = -1;
						}
					}
					randomTarget.writeBytes(randomData, 0, 24, -288875242);
					// The listener's data is serialized into a buffer sized by its own size() and
					// copied whole.
					PacketBuffer listenerData = new PacketBuffer(Tier.listener
							.size((byte) -66));
					Tier.listener.writeTo(listenerData, 1077831577);
					client.loginBuffer.writeBytes(listenerData.data, 0,
							listenerData.data.length, -288875242);
					// One checksum per archive is sent, in this fixed order, which the receiving
					// side has to match.
					client.loginBuffer.writeInt(-1663801959 * SkeletonRefs.skeletonArchive.checksum,
							(byte) 73);
					client.loginBuffer.writeInt(-1663801959 * ArchiveRefs.skinArchive.checksum,
							(byte) 85);
					client.loginBuffer.writeInt(-1663801959 * ConfigArchiveRefs.configArchive.checksum,
							(byte) 15);
					client.loginBuffer.writeInt(-1663801959
							* RegionLoader.sceneGraph.checksum, (byte) 122);
					client.loginBuffer.writeInt(-1663801959
							* EffectRefs.soundEffectArchive.checksum, (byte) 27);
					client.loginBuffer.writeInt(-1663801959 * client.mapArchive.checksum,
							(byte) 82);
					client.loginBuffer.writeInt(-1663801959
							* MapUtils.cachedEvents.checksum, (byte) 37);
					client.loginBuffer.writeInt(-1663801959
							* IndexedArchive.modelArchive.checksum, (byte) 46);
					client.loginBuffer.writeInt(-1663801959
							* SpriteRefs.spriteArchive.checksum, (byte) 115);
					client.loginBuffer.writeInt(-1663801959
							* StateRefs.textureArchive.checksum, (byte) 87);
					client.loginBuffer.writeInt(-1663801959 * BinaryRefs.binaryArchive.checksum,
							(byte) 79);
					client.loginBuffer.writeInt(-1663801959
							* JingleRefs.jingleArchive.checksum, (byte) 2);
					client.loginBuffer.writeInt(-1663801959
							* ScriptRefs.scriptArchive.checksum, (byte) 14);
					client.loginBuffer.writeInt(-1663801959
							* ArchiveRefs.fontArchive.checksum, (byte) 126);
					client.loginBuffer.writeInt(-1663801959
							* SoundMixer.sampleArchive.checksum, (byte) 82);
					client.loginBuffer.writeInt(-1663801959 * PatchRefs.patchArchive.checksum,
							(byte) 54);
					client.loginBuffer.encryptXtea(seeds, encryptStart, 842725347 * client.loginBuffer.offset, (byte) 1);
					// Length is the count of bytes after blockStart; e.g. if blockStart is 3 and
					// the offset is 250, 247 is written into the reserved field.
					client.loginBuffer.writeLength(client.loginBuffer.offset * 842725347 - blockStart, 1116120977);
					AmbientSoundSpawner.cache.write(client.loginBuffer.data, 0,
							client.loginBuffer.offset * 842725347, 1031697696);
					// The outgoing cipher uses the seeds as sent, and the incoming one uses each
					// seed plus 50; a seed of 1000 keys the incoming stream with 1050.
					client.outBuffer.seedCipher(seeds, (byte) 82);
					for (int index = 0; index < 4; index++) {
						seeds[index] += 50;
					}
					client.inBuffer.seedCipher(seeds, (byte) 82);
					client.loginStage = -429638794;
				}
				// Reads one reply byte once it is available. The label lets response 21 during
				// gameState 20 leave the block with its new loginStage, without reaching the other
				// checks.
				handshakeReply: if (6 == 652959321 * client.loginStage) {
					if (check == 1924973798) {
						throw new IllegalStateException();
					}
					if (AmbientSoundSpawner.cache.available(-1989543817) > 0) {
						if (check == 1924973798) {
							throw new IllegalStateException();
						}
						int response = AmbientSoundSpawner.cache
								.read(-1365795615);
						if (response == 21) {
							if (check == 1924973798) {
								return;
							}
							if (12560521 * client.gameState == 20) {
								if (check == 1924973798) {
									throw new IllegalStateException();
								}
								client.loginStage = -1932901025;
								break handshakeReply;
							}
						}
						// Reply 2 sets a new loginStage; the bytes that follow it are read by the
						// later stages.
						if (2 == response) {
							if (check == 1924973798) {
								throw new IllegalStateException();
							}
							client.loginStage = -644458191;
						} else {
							if (response == 15) {
								if (check == 1924973798) {
									throw new IllegalStateException();
								}
								// Reply 15 while gameState is 40 reconnects in place: it clears
								// the packet and idle state, resets every player's and NPC's
								// target, drops all slot tables, sets state 30 and marks all 100
								// redraw flags.
								if (40 == 12560521 * client.gameState) {
									if (check == 1924973798) {
										return;
									}
									client.outBuffer.offset = 0;
									client.inBuffer.offset = 0;
									client.packetType = 1116120977;
									client.lastPacketType = -595291769;
									client.secondLastPacketType = 399745217;
									client.thirdLastPacketType = -1207327795;
									client.packetSize = 0;
									client.packetIdleTicks = 0;
									client.idleTicks = 0;
									client.updateTimer = 0;
									client.interactionPending = false;
									client.destinationX = 0;
									client.destinationY = 0;
									for (int index = 0; index < client.players.length; index++) {
										if (client.players[index] != null) {
											if (check == 1924973798) {
												throw new IllegalStateException();
											}
											client.players[index].targetIndex = 763000883;
										}
									}
									for (int index = 0; index < client.npcs.length; index++) {
										if (null != client.npcs[index]) {
											if (check == 1924973798) {
												throw new IllegalStateException();
											}
											client.npcs[index].targetIndex = 763000883;
										}
									}
									nodeCache = new LongNodeCache(32);
									DefinitionLoader.setState(30, -573698173);
									for (int index = 0; index < 100; index++) {
										if (check == 1924973798) {
											throw new IllegalStateException();
										}
										client.redrawFlags[index] = true;
									}
									return;
								}
							}
							// Reply 23 restarts from the first stage once, while fewer than one
							// retry has been made; every other reply goes to dispatchCode.
							if (23 == response
									&& client.loginRetries * -1812275297 < 1) {
								if (check == 1924973798) {
									throw new IllegalStateException();
								}
								client.loginRetries -= 1364558753;
								client.loginStage = 0;
							} else {
								SortableItems.dispatchCode(response, -1894522128);
								return;
							}
						}
					}
				}
				// One byte is the wait length; the tick count stored is derived from that byte
				// plus 3.
				if (client.loginStage * 652959321 == 7
						&& AmbientSoundSpawner.cache.available(-1360145109) > 0) {
					if (check == 1924973798) {
						throw new IllegalStateException();
					}
					client.loginWaitTicks = (AmbientSoundSpawner.cache
							.read(-1234764655) + 3) * 437008580;
					client.loginStage = 858804040;
				}
				// Shows the countdown message each call, with the wait divided by 60 and a seconds
				// suffix, then decrements it; at zero or below the login restarts from the first
				// stage.
				if (client.loginStage * 652959321 == 8) {
					if (check == 1924973798) {
						throw new IllegalStateException();
					}
					client.loginTicks = 0;
					SampleLoop.setSessionInfo(Strings.waitMessageTop,
							Strings.waitMessageBottom,
							-1553128897 * client.loginWaitTicks / 60 + Strings.secondsSuffix,
							-1484210663);
					client.loginWaitTicks -= 1796853183;
					if (-1553128897 * client.loginWaitTicks <= 0) {
						client.loginStage = 0;
					}
					return;
				}
				// Waits for all 13 bytes of the reply: token flag 1, token 4, account level 1,
				// flagged 1, player index 2, account type 1, packet type 1, packet size 2.
				if (9 == client.loginStage * 652959321
						&& AmbientSoundSpawner.cache.available(-1471995943) >= 13) {
					if (check == 1924973798) {
						throw new IllegalStateException();
					}
					boolean hasToken;
					if (AmbientSoundSpawner.cache.read(-1243730415) == 1) {
						if (check == 1924973798) {
							return;
						}
						hasToken = true;
					} else {
						hasToken = false;
					}
					AmbientSoundSpawner.cache.readBytes(client.inBuffer.data, 0, 4,
							(byte) -57);
					client.inBuffer.offset = 0;
					if (hasToken) {
						if (check == 1924973798) {
							throw new IllegalStateException();
						}
						// The four token bytes are read through the incoming cipher and joined
						// high byte first.
						int token = client.inBuffer.readEncryptedByte(12560521) << 24
								| client.inBuffer.readEncryptedByte(12560521) << 16
								| client.inBuffer.readEncryptedByte(12560521) << 8
								| client.inBuffer.readEncryptedByte(12560521);
						int nameHash = MouseInputHandler.hashString(Ambient.username, 0);
						// keep at most ten stored entries, dropping the first one
						if (GameUtil.pool.entries.size() >= 10) {
							if (check == 1924973798) {
								return;
							}
							// A name already stored is overwritten in place, so nothing is removed
							// for it even when the map is full.
							if (!GameUtil.pool.entries.containsKey(nameHash)) {
								Iterator iterator = GameUtil.pool.entries
										.entrySet().iterator();
								iterator.next();
								iterator.remove();
							}
						}
						GameUtil.pool.entries.put(nameHash, token);
						SocialList.saveConfig(1243307348);
					}
					client.accountLevel = AmbientSoundSpawner.cache
							.read(-575735325) * 1193526381;
					boolean flagged;
					if (AmbientSoundSpawner.cache.read(-490041838) == 1) {
						if (check == 1924973798) {
							return;
						}
						flagged = true;
					} else {
						flagged = false;
					}
					client.accountFlagged = flagged;
					// Player index is built from two bytes, high byte first: bytes 2 and 5 give 2
					// * 256 + 5 = 517.
					client.playerIndex = AmbientSoundSpawner.cache
							.read(1030215531) * -150518173;
					client.playerIndex = -150518173 * (615607115 * client.playerIndex << 8);
					client.playerIndex += AmbientSoundSpawner.cache
							.read(-439694436) * -150518173;
					client.accountType = AmbientSoundSpawner.cache
							.read(-1911111103) * 95799419;
					AmbientSoundSpawner.cache.readBytes(client.inBuffer.data, 0, 1,
							(byte) 57);
					client.inBuffer.offset = 0;
					// Packet type and size are read through inBuffer so they pass the cipher and
					// the unsigned-short reader.
					client.packetType = client.inBuffer.readEncryptedByte(12560521) * -1116120977;
					AmbientSoundSpawner.cache.readBytes(client.inBuffer.data, 0, 2,
							(byte) -36);
					client.inBuffer.offset = 0;
					client.packetSize = client.inBuffer.readUnsignedShort(2084487527) * 83693023;
					// Account type 1 calls the page's zap function through JSObject, and any other
					// type calls unzap; errors from either call are ignored.
					if (-829761869 * client.accountType == 1) {
						if (check == 1924973798) {
							throw new IllegalStateException();
						}
						try {
							JSObject.getWindow(client.applet).call("zap", null);
						} catch (Throwable e) {
						}
					} else {
						try {
							JSObject.getWindow(client.applet).call("unzap", null);
						} catch (Throwable e) {
						}
					}
					client.loginStage = 2147246874;
				}
				// Returns on every call in this stage, and only reads the payload once packetSize
				// bytes are available, after which client state is reset and map regions load.
				if (10 == client.loginStage * 652959321) {
					if (check == 1924973798) {
						throw new IllegalStateException();
					}
					if (AmbientSoundSpawner.cache.available(-1490180797) >= client.packetSize * -531960289) {
						if (check == 1924973798) {
							throw new IllegalStateException();
						}
						client.inBuffer.offset = 0;
						AmbientSoundSpawner.cache.readBytes(
								client.inBuffer.data, 0, client.packetSize * -531960289,
								(byte) 22);
						ChatMessage.resetClientState(325023473);
						RecentEntries.cycle = -1493784657;
						GameLoader.loadMapRegions(false, -1416466615);
						client.packetType = 1116120977;
					}
					return;
				}
				// Reached only by calls that did not return earlier; once the counter passes 2000
				// the attempt counts as timed out.
				client.loginTicks += 766775797;
				if (39932509 * client.loginTicks <= 2000) {
					return;
				}
				if (check == 1924973798) {
					throw new IllegalStateException();
				}
				// on timeout, retry once on the other port
				if (client.loginRetries * -1812275297 < 1) {
					if (check == 1924973798) {
						throw new IllegalStateException();
					}
					// The port alternates: if the last port was the default one the alternative is
					// used, otherwise the default is restored.
					if (903054845 * AssetFactory.defaultPort == 1893560203
							* MonotonicClock.lastOffset) {
						if (check == 1924973798) {
							return;
						}
						MonotonicClock.lastOffset = -474555591 * Platform.instanceCount;
					} else {
						MonotonicClock.lastOffset = -969174633 * AssetFactory.defaultPort;
					}
					client.loginRetries -= 1364558753;
					client.loginStage = 0;
				} else {
					SortableItems.dispatchCode(-3, -1642312711);
				}
			} catch (IOException e) {
				// A socket error gets the same single retry on the other port as a timeout, but
				// reports -2 instead of -3 once retries are used up.
				if (client.loginRetries * -1812275297 < 1) {
					if (check == 1924973798) {
						throw new IllegalStateException();
					}
					if (AssetFactory.defaultPort * 903054845 == MonotonicClock.lastOffset * 1893560203) {
						MonotonicClock.lastOffset = Platform.instanceCount * -474555591;
					} else {
						MonotonicClock.lastOffset = -969174633 * AssetFactory.defaultPort;
					}
					client.loginRetries -= 1364558753;
					client.loginStage = 0;
				} else {
					SortableItems.dispatchCode(-2, -1352259183);
				}
			}
		} catch (RuntimeException e) {
			throw SpriteLoader.wrapError(e, "i.f(" + ')');
		}
	}

	/**
	 * Reads a reflection-check request (server packet 170) into a MemberTable queued on registry:
	 * an int id and an entry count, then per entry its type (0 read an int field, 1 set it to the
	 * int that follows, 2 field modifiers, 3 invoke a static method with the serialized arguments
	 * that follow, 4 method modifiers), the class and member names, and for 3 and 4 the argument
	 * type names and the return type name. An entry whose member cannot be found, or that would set
	 * or invoke a member outside the client's own classes, keeps the code writeReflectedResult sends
	 * instead of its result.
	 */
	static void readReflectionCheck(PacketBuffer buffer) {
		// count keeps the request's id and flags the entry count, both read back by
		// writeReflectedResult.
		MemberTable table = new MemberTable();
		table.count = buffer.readInt(0) * 310808557;
		int entries = buffer.readUnsignedByte(0);
		table.flags = entries * 379145679;
		table.offsets = new int[entries];
		table.indices = new int[entries];
		table.fields = new java.lang.reflect.Field[entries];
		table.methods = new Method[entries];
		table.sizes = new int[entries];
		table.blocks = new byte[entries][][];
		// Every entry's bytes are read even if its member cannot be resolved, so the buffer stays
		// aligned for the next entry.
		for (int entry = 0; entry < entries; entry++) {
			int type = buffer.readUnsignedByte(0);
			table.indices[entry] = type;
			String className = buffer.readString(-1151210703);
			String memberName = buffer.readString(-1151210703);
			if (type == 1) {
				table.sizes[entry] = buffer.readInt(0);
			}
			Class[] argumentTypes = null;
			String[] argumentNames = new String[0];
			if (type == 3 || type == 4) {
				argumentNames = new String[buffer.readUnsignedByte(0)];
				for (int i = 0; i < argumentNames.length; i++) {
					argumentNames[i] = buffer.readString(-1151210703);
				}
				// The return type name is read and discarded; lookup uses only the name and
				// argument types.
				buffer.readString(-1151210703);
				if (type == 3) {
					table.blocks[entry] = new byte[argumentNames.length][];
					for (int i = 0; i < argumentNames.length; i++) {
						table.blocks[entry][i] = new byte[buffer.readInt(0)];
						buffer.readBytes(table.blocks[entry][i], 0, table.blocks[entry][i].length, 0);
					}
				}
			}
			try {
				Class owner = MiscUtil.classForName(className, 0);
				if ((type == 1 || type == 3) && owner.getClassLoader() != KeyedIntCache.class.getClassLoader()) {
					throw new SecurityException(className);
				}
				if (type < 3) {
					table.fields[entry] = owner.getDeclaredField(memberName);
				} else {
					argumentTypes = new Class[argumentNames.length];
					for (int i = 0; i < argumentNames.length; i++) {
						argumentTypes[i] = MiscUtil.classForName(argumentNames[i], 0);
					}
					table.methods[entry] = owner.getDeclaredMethod(memberName, argumentTypes);
				}
			} catch (ClassNotFoundException e) {
				// Codes -1 to -5 record failures while resolving the member; offsets stays 0 for
				// an entry that resolved.
				table.offsets[entry] = -1;
			} catch (SecurityException e) {
				table.offsets[entry] = -2;
			} catch (NullPointerException e) {
				table.offsets[entry] = -3;
			} catch (Exception e) {
				table.offsets[entry] = -4;
			} catch (Throwable e) {
				table.offsets[entry] = -5;
			}
		}
		// Inserted first, so the next writeReflectedResult call takes this newest table.
		MemberTable.registry.insertFirst(table);
	}

	/**
	 * Deserializes one argument, accepting only Number, Boolean, Character, direct java.lang
	 * subclasses of Number such as Integer or Long, and arrays of primitives. Any other class
	 * stops the read with InvalidClassException, which the caller reports as -11.
	 */
	private static Object readArgument(byte[] data) throws IOException,
			ClassNotFoundException {
		return new ObjectInputStream(new ByteArrayInputStream(data)) {
			protected Class resolveClass(ObjectStreamClass desc)
					throws IOException, ClassNotFoundException {
				Class type = super.resolveClass(desc);
				if (type == Number.class || type == Boolean.class
						|| type == Character.class
						|| (type.getSuperclass() == Number.class && type.getName().startsWith("java.lang."))
						|| (type.isArray() && type.getComponentType().isPrimitive())) {
					return type;
				}
				throw new InvalidClassException(desc.getName());
			}
		}.readObject();
	}

	/**
	 * Answers the table at the front of MemberTable.registry and then detaches it, so each call
	 * answers one request; with no table it writes nothing.
	 */
	public static void writeReflectedResult(BitBuffer buffer, int check) {
		try {
			MemberTable table = (MemberTable) MemberTable.registry
					.first();
			if (null == table) {
				return;
			}
			// start marks the block so finishBlock can close it over everything written after it.
			int start = buffer.offset * 842725347;
			buffer.writeInt(table.count * 61089253, (byte) 113);
			// each entry writes either a preset code or a status byte followed by its result
			for (int entry = 0; entry < table.flags * -2138662609; entry++) {
				if (check >= 571767873) {
					throw new IllegalStateException();
				}
				// An entry that failed to resolve sends only its negative code, with no status
				// byte or result.
				if (0 != table.offsets[entry]) {
					if (check >= 571767873) {
						return;
					}
					buffer.writeByte(table.offsets[entry], (byte) 1);
				} else {
					try {
						int type = table.indices[entry];
						// Types 0 and 2 send status 0 and an int, the field's value or its
						// modifiers; type 1 sets the static field to the stored int and sends
						// status 0 alone.
						if (0 == type) {
							if (check >= 571767873) {
								throw new IllegalStateException();
							}
							int fieldValue = table.fields[entry]
									.getInt(null);
							buffer.writeByte(0, (byte) 1);
							buffer.writeInt(fieldValue, (byte) 24);
						} else if (1 == type) {
							if (check >= 571767873) {
								return;
							}
							table.fields[entry].setInt(null,
									table.sizes[entry]);
							buffer.writeByte(0, (byte) 1);
						} else if (2 == type) {
							int fieldModifiers = table.fields[entry]
									.getModifiers();
							buffer.writeByte(0, (byte) 1);
							buffer.writeInt(fieldModifiers, (byte) 49);
						}
						if (type == 3) {
							if (check >= 571767873) {
								throw new IllegalStateException();
							}
							Method method = table.methods[entry];
							byte[][] serializedArgs = table.blocks[entry];
							Object[] args = new Object[serializedArgs.length];
							for (int index = 0; index < serializedArgs.length; index++) {
								if (check >= 571767873) {
									throw new IllegalStateException();
								}
								args[index] = readArgument(serializedArgs[index]);
							}
							// Invokes the static method; the result byte is 0 for null, 1 with a
							// long for any Number, 2 with the text for a String, and 4 for any
							// other object.
							Object result = method.invoke(null, args);
							if (result == null) {
								if (check >= 571767873) {
									throw new IllegalStateException();
								}
								buffer.writeByte(0, (byte) 1);
							} else if (result instanceof Number) {
								if (check >= 571767873) {
									throw new IllegalStateException();
								}
								buffer.writeByte(1, (byte) 1);
								buffer.writeLong(((Number) result).longValue());
							} else if (result instanceof String) {
								if (check >= 571767873) {
									throw new IllegalStateException();
								}
								buffer.writeByte(2, (byte) 1);
								buffer.writeString((String) result,
										1931104364);
							} else {
								buffer.writeByte(4, (byte) 1);
							}
						} else if (4 == type) {
							if (check >= 571767873) {
								throw new IllegalStateException();
							}
							int methodModifiers = table.methods[entry]
									.getModifiers();
							buffer.writeByte(0, (byte) 1);
							buffer.writeInt(methodModifiers, (byte) 54);
						}
					} catch (ClassNotFoundException e) {
						// Execution errors use codes -10 to -21, apart from the resolution codes
						// -1 to -5; more specific exception types are caught before the general
						// Exception and Throwable.
						buffer.writeByte(-10, (byte) 1);
					} catch (InvalidClassException e) {
						buffer.writeByte(-11, (byte) 1);
					} catch (StreamCorruptedException e) {
						buffer.writeByte(-12, (byte) 1);
					} catch (OptionalDataException e) {
						buffer.writeByte(-13, (byte) 1);
					} catch (IllegalAccessException e) {
						buffer.writeByte(-14, (byte) 1);
					} catch (IllegalArgumentException e) {
						buffer.writeByte(-15, (byte) 1);
					} catch (InvocationTargetException e) {
						buffer.writeByte(-16, (byte) 1);
					} catch (SecurityException e) {
						buffer.writeByte(-17, (byte) 1);
					} catch (IOException e) {
						buffer.writeByte(-18, (byte) 1);
					} catch (NullPointerException e) {
						buffer.writeByte(-19, (byte) 1);
					} catch (Exception e) {
						buffer.writeByte(-20, (byte) 1);
					} catch (Throwable e) {
						buffer.writeByte(-21, (byte) 1);
					}
				}
			}
			buffer.finishBlock(start, 980115184);
			table.detach();
		} catch (RuntimeException e) {
			throw SpriteLoader.wrapError(e, "i.g(" + ')');
		}
	}

	/**
	 * Returns 20 only when the mode's id selects case 1, and 12 in every other case, including a
	 * null mode.
	 */
	static final int getWidgetHeight(Mode mode, int check) {
		try {
			if (mode == null) {
				if (check >= 8453888) {
					throw new IllegalStateException();
				}
				return 12;
			} else {
				switch (-1636626615 * mode.id) {
				case 1:
					return 20;
				default:
					return 12;
				}
			}
		} catch (RuntimeException e) {
			throw SpriteLoader.wrapError(e, "i.g(" + ')');
		}
	}
}
