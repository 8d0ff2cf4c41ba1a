/**
 * Holds a key-to-value table that is decoded from a PacketBuffer as a stream of opcode bytes
 * ending in a zero byte. Opcodes 1 and 2 set the key and value type characters, 3 and 4 set the
 * string and int defaults, and 5 and 6 load parallel key/value arrays of strings or ints. Each
 * public decode entry point runs the same loop and hands every non-zero opcode to decodeOpcode.
 * readOpcode and parseOpcode repeat that dispatch without the guard checks. Static state shared by
 * all instances is a NodeCache, an ArchiveStore and a sprite array. The class also hosts
 * addEntitiesToScene, which pushes the client's visible entities into the scene.
 */
public class EnumDefinition extends LinkedNode2 {

	public int[] keys;

	public int defaultInt;

	public int[] intValues;

	public char keyType;

	public String defaultString;

	public int size;

	public char valueType;

	public String[] stringValues;

	public static NodeCache cache;

	public static ArchiveStore archive;

	static PaletteSprite[] entries;

	public static final int SIZE_LIMIT = 162;

	public static final int MASK_LIMIT = 63;

	static final int KIND_ONE = 1;

	static {
		// Runs once at class load, so every instance shares this single cache built with argument
		// 64.
		cache = new NodeCache(64);
	}

	/**
	 * defaultString starts as the text "null", not a null reference. keys, intValues and
	 * stringValues stay null until opcode 5 or 6 is read.
	 */
	public EnumDefinition() {
		this.defaultString = "null";
		this.size = 0;
	}

	/**
	 * Each opcode handler consumes exactly its own fields, so the next byte read is the next
	 * opcode. Opcodes other than 1 to 6 consume nothing further.
	 */
	public void decodeAll(PacketBuffer buffer) {
		for (;;) {
			int opcode = buffer.readUnsignedByte((byte)2);
			if (opcode == 0) {
				return;
			}

			decodeOpcode(buffer, opcode, -1570894226);
		}
	}

	/**
	 * Same field layout as decodeOpcode, but with no guard checks and no exception wrapping.
	 */
	void readOpcode(PacketBuffer buffer, int opcode) {
		if (opcode == 1) {
			this.keyType = (char)buffer.readUnsignedByte((byte)2);
		} else if (2 == opcode) {
			this.valueType = (char)buffer.readUnsignedByte((byte)2);
		} else if (3 == opcode) {
			this.defaultString = buffer.readString(-2047708010);
		} else if (opcode == 4) {
			this.defaultInt = buffer.readValue(1577138516) * 2002044031;
		} else if (opcode == 5) {
			// Opcode 5 reads a count, then that many key/string pairs into two arrays that share
			// an index. intValues is left untouched.
			this.size = buffer.readCount(1986994799) * -509172647;
			this.keys = new int[this.size * 993420265];
			this.stringValues = new String[this.size * 993420265];
			for (int index = 0; index < this.size * 993420265; ++index) {
				this.keys[index] = buffer.readValue(2032788605);
				this.stringValues[index] = buffer.readString(-2047708010);
			}
		} else if (opcode == 6) {
			// Opcode 6 mirrors opcode 5 but with int values, and it leaves stringValues as it was.
			this.size = buffer.readCount(1270833025) * -509172647;
			this.keys = new int[this.size * 993420265];
			this.intValues = new int[993420265 * this.size];
			for (int index = 0; index < this.size * 993420265; ++index) {
				this.keys[index] = buffer.readValue(2004094177);
				this.intValues[index] = buffer.readValue(1923752795);
			}
		}

	}

	/**
	 * Same loop as decodeAll, but any RuntimeException is rethrown through
	 * Projectile.wrapException tagged with a location string. The guard byte is never read.
	 */
	public void decodeChecked(PacketBuffer buffer, byte guard) {
		try {
			for (;;) {
				int opcode = buffer.readUnsignedByte((byte)2);
				if (opcode == 0) {
					return;
				}

				decodeOpcode(buffer, opcode, -878773513);
			}
		} catch (RuntimeException exception) {
			throw Projectile.wrapException(exception, "ao.i(" + ')');
		}
	}

	/**
	 * This and assignSharedListener both overwrite the one static archive, so the last call wins
	 * for every instance.
	 */
	public static void setSharedListener(ArchiveStore archive) {
		EnumDefinition.archive = archive;
	}

	public static void assignSharedListener(ArchiveStore archive) {
		EnumDefinition.archive = archive;
	}

	/**
	 * Identical loop to decodeAll; only the guard passed to decodeOpcode differs, and it stays
	 * below the threshold.
	 */
	public void decodeBody(PacketBuffer buffer) {
		for (;;) {
			int opcode = buffer.readUnsignedByte((byte)2);
			if (opcode == 0) {
				return;
			}
			decodeOpcode(buffer, opcode, -1910650949);
		}
	}

	/**
	 * Identical loop to decodeAll; its negative guard never trips a check.
	 */
	public void decodeTail(PacketBuffer buffer) {
		while (true) {
			int opcode = buffer.readUnsignedByte((byte)2);
			if (opcode == 0) {
				return;
			}
			decodeOpcode(buffer, opcode, -1184181376);
		}
	}

	/**
	 * Identical loop to decodeAll.
	 */
	public void decodeExtras(PacketBuffer buffer) {
		while (true) {
			int opcode = buffer.readUnsignedByte((byte)2);
			if (opcode == 0) {
				return;
			}
			decodeOpcode(buffer, opcode, -2060339525);
		}
	}

	/**
	 * When the guard reaches 18160019, opcodes 1 and 4 and the opcode 5 loop throw, while opcode
	 * 3, the opcode 5 start and the opcode 6 loop return quietly. Opcode 2 ignores the guard.
	 */
	void decodeOpcode(PacketBuffer buffer, int opcode, int guard) {
		// guard is an integrity value; the decode loops always pass one below the threshold
		try {
			if (opcode == 1) {
				if (guard >= 18160019) {
					throw new IllegalStateException();
				}

				this.keyType = (char)buffer.readUnsignedByte((byte)2);
			} else if (2 == opcode) {
				this.valueType = (char)buffer.readUnsignedByte((byte)2);
			} else if (3 == opcode) {
				if (guard >= 18160019) {
					return;
				}

				this.defaultString = buffer.readString(-2047708010);
			} else if (opcode == 4) {
				if (guard >= 18160019) {
					throw new IllegalStateException();
				}

				this.defaultInt = buffer.readValue(1685490729) * 2002044031;
			} else if (opcode == 5) {
				if (guard >= 18160019) {
					return;
				}

				this.size = buffer.readCount(-154901255) * -509172647;
				this.keys = new int[this.size * 993420265];
				this.stringValues = new String[993420265 * this.size];

				for (int index = 0; index < this.size * 993420265; ++index) {
					if (guard >= 18160019) {
						throw new IllegalStateException();
					}

					this.keys[index] = buffer.readValue(1546866319);
					this.stringValues[index] = buffer.readString(-2047708010);
				}
			} else if (opcode == 6) {
				this.size = buffer.readCount(1980881953) * -509172647;
				this.keys = new int[993420265 * this.size];
				this.intValues = new int[this.size * 993420265];

				for (int index = 0; index < 993420265 * this.size; ++index) {
					if (guard >= 18160019) {
						return;
					}

					this.keys[index] = buffer.readValue(1716319166);
					this.intValues[index] = buffer.readValue(1955182289);
				}
			}

		} catch (RuntimeException exception) {
			// Wraps any failure, such as a buffer underrun, with a location tag before rethrowing.
			throw Projectile.wrapException(exception, "ao.k(" + ')');
		}
	}

	/**
	 * A third copy of the unguarded dispatch, behaving exactly like readOpcode.
	 */
	void parseOpcode(PacketBuffer buffer, int opcode) {
		if (opcode == 1) {
			this.keyType = (char)buffer.readUnsignedByte((byte)2);
		} else if (2 == opcode) {
			this.valueType = (char)buffer.readUnsignedByte((byte)2);
		} else if (3 == opcode) {
			this.defaultString = buffer.readString(-2047708010);
		} else if (opcode == 4) {
			this.defaultInt = buffer.readValue(2027621722) * 2002044031;
		} else if (opcode == 5) {
			this.size = buffer.readCount(2137079190) * -509172647;
			this.keys = new int[this.size * 993420265];
			this.stringValues = new String[993420265 * this.size];
			for (int index = 0; index < this.size * 993420265; ++index) {
				this.keys[index] = buffer.readValue(2036624440);
				this.stringValues[index] = buffer.readString(-2047708010);
			}
		} else if (opcode == 6) {
			this.size = buffer.readCount(260209257) * -509172647;
			this.keys = new int[this.size * 993420265];
			this.intValues = new int[this.size * 993420265];
			for (int index = 0; index < 993420265 * this.size; ++index) {
				this.keys[index] = buffer.readValue(1928307111);
				this.intValues[index] = buffer.readValue(2002697738);
			}
		}
	}

	/**
	 * Walks the first entries of client.npcIndices. Entries that are defined, match the requested
	 * priority flag and are visible are then filtered to tiles 0 to 103 on both axes and added to
	 * the scene.
	 */
	static final void addEntitiesToScene(boolean priority, int guard) {
		try {
			for (int index = 0; index < 328712329 * client.npcCount; ++index) {
				if (guard <= -631332666) {
					throw new IllegalStateException();
				}

				Engine engine = client.engines[client.npcIndices[index]];
				// The hash packs the index above bit 14 on top of a bit 29 flag. For example,
				// index 5 gives 81920 + 536870912 = 536952832.
				int hash = (client.npcIndices[index] << 14) + 536870912;
				if (engine != null && engine.isDefined((byte)-37)) {
					if (guard <= -631332666) {
						throw new IllegalStateException();
					}

					if (engine.definition.priority == priority && engine.definition.isVisible(-1986667080)) {
						// Shifting right by 7 turns the scaled local coordinate into a tile
						// number. For example, 6464 >> 7 = 50, and 6464 & 127 = 64 means the
						// entity sits in that tile's centre.
						int tileX = 171470795 * engine.localX >> 7;
						int tileY = 826764905 * engine.localY >> 7;
						if (tileX >= 0) {
							if (guard <= -631332666) {
								throw new IllegalStateException();
							}

							if (tileX < 104) {
								if (guard <= -631332666) {
									throw new IllegalStateException();
								}

								if (tileY >= 0 && tileY < 104) {
									if (guard <= -631332666) {
										return;
									}

									// a centred single-tile entity marks its tile; later ones on a marked tile are skipped this cycle
									if (1 == engine.size * 478944941 && 64 == (171470795 * engine.localX & 127)) {
										if (guard <= -631332666) {
											throw new IllegalStateException();
										}

										if (64 == (engine.localY * 826764905 & 127)) {
											if (client.tileCycles[tileX][tileY] != -1806169885 * client.animTick) {
												client.tileCycles[tileX][tileY] = -1806169885 * client.animTick;
											} else {
												continue;
											}
										}
									}

									if (!engine.definition.interactable) {
										if (guard <= -631332666) {
											throw new IllegalStateException();
										}

										// Subtracting Integer.MIN_VALUE wraps around and sets bit
										// 31, which is clear before this step. Non-interactable
										// entities therefore carry a negative hash.
										hash -= Integer.MIN_VALUE;
									}

									// Height is sampled by interpolateHeight at a point offset
									// from the entity by a size-derived amount. The hash and
									// attachment travel along with the entity into the scene.
									SceneHolder.scene.addEntity(ModelLoader.tickCounter * 1458950069, 171470795 * engine.localX, engine.localY * 826764905,
											StartupLoader.interpolateHeight(171470795 * engine.localX + (engine.size * 587705152 - 64),
													engine.size * 587705152 - 64 + engine.localY * 826764905, 1458950069 * ModelLoader.tickCounter, 1129914576),
											60 + (587705152 * engine.size - 64), engine, engine.orientation * 343199915, hash, engine.attachment);
								}
							}
						}
					}
				}
			}
		} catch (RuntimeException exception) {
			throw Projectile.wrapException(exception, "ao.ay(" + ')');
		}
	}

	public void decodeRest(PacketBuffer buffer) {
		while (true) {
			int opcode = buffer.readUnsignedByte((byte)2);

			if (opcode == 0) {
				return;
			}

			decodeOpcode(buffer, opcode, -1387001668);
		}
	}

	/** Decode by the name the interpreters use; same as decodeChecked. */
	public void decode(PacketBuffer buffer, int guard) {
		// The int guard is narrowed to its low eight bits, and decodeChecked ignores it anyway.
		decodeChecked(buffer, (byte) guard);
	}
}
