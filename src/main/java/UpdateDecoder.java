/*
 * Decodes a bit-packed player update packet from client.inBuffer and updates client.players to
 * match it. First the local player's movement is read, then a list of other players given by
 * 11-bit indices. Any update masks are then read byte by byte, removed slots are cleared, and the
 * packet must end exactly at client.packetSize. The class also writes a chat-channel command with
 * opcode 98, tests whether a character may appear in chat text, and copies its four coordinate
 * fields.
 */
import java.awt.Font;

public class UpdateDecoder {

	static int[] indexTable;

	static final int SCRATCH_LIMIT = 1007;

	int offsetX;

	int offsetY;

	static int[] widthTable;

	static int[] heightTable;

	public static final int OPCODE_ALPHA = 54;

	protected static Font defaultFont;

	public static final int OPCODE_BETA = 47;

	int originX;

	int originY;

	static final int HALF_RANGE = 128;

	UpdateDecoder() {
	}

	/**
	 * Does nothing when client.chatChannel is null. Otherwise it writes opcode 98, then a size
	 * byte one larger than cmd's length, then the string.
	 */
	static final void sendNameMessage(String cmd, int guard) {
		try {
		if(null == client.chatChannel) {
			if(guard == -1546788081) {
				throw new IllegalStateException();
			} else {
				return;
			}
		} else {
			client.outBuffer.writeOpcode(98, -489946189);
			client.outBuffer.writeByte(cmd.length() + 1, (byte) -121);
			client.outBuffer.writeString(cmd, (byte) 0);
		}
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cu.dr(" + ')');
		}
	}

	static final void decodeUpdates(byte guard) {
		try {
		// Both counters are reset so that the queues below start empty for this packet.
		client.removedCount = 0;
		client.updateCount = 0;
		// Bit access must start before readBits is called and must end before readUnsignedByte is
		// used further down.
		client.inBuffer.startBitAccess(-472887983);
		if(0 == client.inBuffer.readBits(1, (byte) 45)) {
			if(guard <= 2) {
				throw new IllegalStateException();
			}
		} else {
			// Two bits choose the local player's movement. 0 only queues an update. 1 reads one
			// 3-bit direction and 2 reads two. 3 reads a placement: 7-bit x, a 2-bit value stored
			// in ModelLoader.tickCounter, 7-bit y, and a teleport bit.
			int moveType = client.inBuffer.readBits(2, (byte) 2);
			if(moveType == 0) {
				if(guard <= 2) {
					throw new IllegalStateException();
				}

				// 2047 is queued as the local player's update index. The same value ends the
				// player list below.
				client.updateIndices[(client.updateCount += 1274364149) * 572353373 - 1] = 2047;
			} else if(1 == moveType) {
				if(guard <= 2) {
					throw new IllegalStateException();
				}

				int direction = client.inBuffer.readBits(3, (byte) 64);
				LocalPlayerHolder.localPlayer.step(direction, false, -1847541844);
				if(1 == client.inBuffer.readBits(1, (byte) -1)) {
					if(guard <= 2) {
						return;
					}

					client.updateIndices[(client.updateCount += 1274364149) * 572353373 - 1] = 2047;
				}
			} else if(moveType == 2) {
				if(guard <= 2) {
					return;
				}

				int direction = client.inBuffer.readBits(3, (byte) -42);
				LocalPlayerHolder.localPlayer.step(direction, true, -2023588823);
				int direction2 = client.inBuffer.readBits(3, (byte) -42);
				LocalPlayerHolder.localPlayer.step(direction2, true, -2105702316);
				if(client.inBuffer.readBits(1, (byte) -51) == 1) {
					if(guard <= 2) {
						throw new IllegalStateException();
					}

					client.updateIndices[(client.updateCount += 1274364149) * 572353373 - 1] = 2047;
				}
			} else if(moveType == 3) {
				if(guard <= 2) {
					throw new IllegalStateException();
				}

				if(client.inBuffer.readBits(1, (byte) 25) == 1) {
					if(guard <= 2) {
						return;
					}

					client.updateIndices[(client.updateCount += 1274364149) * 572353373 - 1] = 2047;
				}

				int x = client.inBuffer.readBits(7, (byte) -85);
				ModelLoader.tickCounter = client.inBuffer.readBits(2, (byte) -28) * -1611143523;
				int y = client.inBuffer.readBits(7, (byte) -12);
				int flag = client.inBuffer.readBits(1, (byte) -46);
				Npc player = LocalPlayerHolder.localPlayer;
				boolean teleported;
				if(1 == flag) {
					if(guard <= 2) {
						throw new IllegalStateException();
					}

					teleported = true;
				} else {
					teleported = false;
				}

				player.moveTo(x, y, teleported, 1503898468);
			}
		}

		EntityUpdates.prepare(1856786684);

		// Reads player entries until fewer than 11 bits remain or the index 2047 appears.
		while(true) {
			if(client.inBuffer.bitsRemaining(-290919971 * client.packetSize, (byte) 65) < 11) {
				if(guard <= 2) {
					throw new IllegalStateException();
				}

				break;
			}

			int index = client.inBuffer.readBits(11, (byte) -16);
			if(2047 == index) {
				break;
			}

			boolean added = false;
			// An empty slot gets a new Entity. If an appearance buffer is already cached for that
			// index, it is decoded into the new Entity, and the entry counts as newly added.
			if(null == client.players[index]) {
				if(guard <= 2) {
					throw new IllegalStateException();
				}

				client.players[index] = new Entity();
				if(null != client.appearanceBuffers[index]) {
					if(guard <= 2) {
						throw new IllegalStateException();
					}

					client.players[index].decodeAppearance(client.appearanceBuffers[index], (byte) 43);
				}

				added = true;
			}

			client.playerIndices[(client.playerCount += -1542815315) * -43742683 - 1] = index;
			Entity npc = client.players[index];
			// Stamps the entity with the current cycle. The removal loop below compares against
			// this stamp.
			npc.zoomLevel = 1689876289 * client.cycle;
			// The 3-bit value indexes client.directions. Only newly added players have their
			// orientation set from it.
			int direction = client.directions[client.inBuffer.readBits(3, (byte) 51)];
			if(added) {
				if(guard <= 2) {
					throw new IllegalStateException();
				}

				npc.orientation = (npc.targetOrientation = direction * 1023159171) * -1989806541;
			}

			// A 5-bit two's-complement delta, read before deltaX: 31 becomes -1 and 17 becomes
			// -15. Both deltas are added to the local player's pathX[0] and pathY[0].
			int deltaY = client.inBuffer.readBits(5, (byte) 16);
			if(deltaY > 15) {
				if(guard <= 2) {
					throw new IllegalStateException();
				}

				deltaY -= 32;
			}

			int deltaX = client.inBuffer.readBits(5, (byte) -48);
			if(deltaX > 15) {
				if(guard <= 2) {
					return;
				}

				deltaX -= 32;
			}

			// A set bit queues this index for the mask pass after the bit section.
			if(client.inBuffer.readBits(1, (byte) -51) == 1) {
				client.updateIndices[(client.updateCount += 1274364149) * 572353373 - 1] = index;
			}

			int flag = client.inBuffer.readBits(1, (byte) -46);
			int x = LocalPlayerHolder.localPlayer.pathX[0] + deltaX;
			int y = deltaY + LocalPlayerHolder.localPlayer.pathY[0];
			boolean teleported;
			if(1 == flag) {
				if(guard <= 2) {
					return;
				}

				teleported = true;
			} else {
				teleported = false;
			}

			npc.moveTo(x, y, teleported, 1503898468);
		}

		client.inBuffer.finishBitAccess(443935057);

		for(int i = 0; i < client.updateCount * 572353373; ++i) {
			int index = client.updateIndices[i];
			Entity npc = client.players[index];
			// If bit 4 is set in the first mask byte, a second byte supplies the high bits. For
			// example, 0x04 followed by 0x01 gives 0x104, which is 260.
			int mask = client.inBuffer.readUnsignedByte(252100352);
			if(0 != (mask & 4)) {
				if(guard <= 2) {
					throw new IllegalStateException();
				}

				mask += client.inBuffer.readUnsignedByte(252100352) << 8;
			}

			Painter.updateMasks(index, npc, mask, (byte) 0);
		}

		for(int i = 0; i < client.removedCount * 1810919863; ++i) {
			if(guard <= 2) {
				throw new IllegalStateException();
			}

			int index = client.removedIndices[i];
			// A removed slot is cleared only when its stored stamp does not match the current
			// cycle value.
			if(client.players[index].zoomLevel * -2000207089 != -1399128113 * client.cycle) {
				client.players[index] = null;
			}
		}

		// The packet must be consumed exactly. Otherwise the offset and size are reported, joined
		// by StringHolder.separator.
		if(client.packetSize * -290919971 != client.inBuffer.offset * 842725347) {
			if(guard <= 2) {
				throw new IllegalStateException();
			}

			throw new RuntimeException(client.inBuffer.offset * 842725347 + StringHolder.separator + client.packetSize * -290919971);
		}

		for(int i = 0; i < -43742683 * client.playerCount; ++i) {
			if(guard <= 2) {
				throw new IllegalStateException();
			}

			// Every listed index must still hold an entity after the removals. Otherwise the
			// position and count are reported.
			if(null == client.players[client.playerIndices[i]]) {
				if(guard <= 2) {
					throw new IllegalStateException();
				}

				throw new RuntimeException(i + StringHolder.separator + -43742683 * client.playerCount);
			}
		}

		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cu.bi(" + ')');
		}
	}

	/**
	 * Accepts 1 to 127, 160 to 255, and any nonzero character listed in CodecCp1252.EXTRA_CHARS.
	 * For example, 'A' (65) and 200 pass, while 0 fails, as does 150 unless it is listed.
	 */
	public static boolean isValidChatChar(char ch, byte guard) {
		try {
		if(ch > 0) {
			if(guard <= 0) {
				throw new IllegalStateException();
			}

			if(ch < 128) {
				return true;
			}

			if(guard <= 0) {
				throw new IllegalStateException();
			}
		}

		if(ch >= 160) {
			if(guard <= 0) {
				throw new IllegalStateException();
			}

			if(ch <= 255) {
				if(guard <= 0) {
					throw new IllegalStateException();
				}

				return true;
			}
		}

		if(ch != 0) {
			if(guard <= 0) {
				throw new IllegalStateException();
			}

			char[] extra = CodecCp1252.EXTRA_CHARS;

			for(int i = 0; i < extra.length; ++i) {
				if(guard <= 0) {
					throw new IllegalStateException();
				}

				if(extra[i] == ch) {
					if(guard <= 0) {
						throw new IllegalStateException();
					}

					return true;
				}
			}
		}

		return false;

		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cu.x(" + ')');
		}
	}

	/**
	 * Copies the origin and offset values from other, so the new instance starts at the same
	 * position.
	 */
	UpdateDecoder(UpdateDecoder other) {
		try {
		this.originX = 1 * other.originX;
		this.originY = 1 * other.originY;
		this.offsetX = 1 * other.offsetX;
		this.offsetY = 1 * other.offsetY;
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cu.<init>(" + ')');
		}
	}

}
