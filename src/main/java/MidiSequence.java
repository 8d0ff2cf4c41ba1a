/**
 * Turns a compact packed song into the bytes of a standard MIDI file, then scans those bytes for
 * the keys each instrument plays. The constructor reads the input twice. A first pass over the
 * opcode stream counts events by kind and by controller number, which sizes the output and locates
 * where each value stream starts. A second pass walks the opcodes again, pulls delta-coded values
 * from those streams and writes MIDI events using running status. decodeSequence, rebuildSequence
 * and decodeSequenceWide then read data through SequenceReader to fill patches, which reset,
 * release and unload clear so that the next scan rebuilds it. The static loaders wrap raw archive
 * bytes for the constructor.
 */
public class MidiSequence extends LinkedNode {

	/**
	 * Needs the whole song in packet.data: the opcode stream from byte 0, then delta times,
	 * controller numbers, the value streams and a three-byte trailer. The counting pass must count
	 * exactly what the writing pass writes, because data is sized from those counts and never
	 * grown.
	 */
	MidiSequence(PacketBuffer packet) {
		// The trailer is the last three bytes: a one-byte track count, then a two-byte division,
		// read in that order.
		packet.offset = (packet.data.length - 3) * 2061632971;
		final int trackCount = packet.readUnsignedByte((byte) 2);
		final int division = packet.readUnsignedShort(1627274300);
		// Fixed bytes are 14 for the file header and 10 per track: the chunk header plus the two
		// data bytes of the end-of-track event. That event's status byte is counted in the loop,
		// so two tracks start at 34.
		int size = 14 + trackCount * 10;
		// The opcode stream begins at byte 0, so the counting pass reads it from there.
		packet.offset = 0;
		int tempoChanges = 0;
		int controllerChanges = 0;
		int noteOns = 0;
		int noteOffs = 0;
		int pitchBends = 0;
		int channelPressures = 0;
		int polyPressures = 0;
		int programChanges = 0;
		// Count the events of each kind in the opcode stream
		int track = 0;
		while (track < trackCount) {
			int lastOpcode = -1;
			while (true) {
				final int opcode = packet.readUnsignedByte((byte) 2);
				// Adds one for a status byte, using the same test the writer uses: the whole
				// opcode against the previous kind. A repeated kind with no channel change
				// therefore costs no byte.
				if (opcode != lastOpcode) {
					++size;
				}
				// The low four bits give the event kind. Opcode 7 ends a track and 23 is a tempo
				// change, and both are checked against the full byte.
				lastOpcode = opcode & 15;
				if (opcode == 7) {
					++track;
					break;
				}
				if (opcode == 23) {
					++tempoChanges;
					continue;
				}
				if (lastOpcode == 0) {
					++noteOns;
					continue;
				}
				if (lastOpcode == 1) {
					++noteOffs;
					continue;
				}
				if (lastOpcode == 2) {
					++controllerChanges;
					continue;
				}
				if (lastOpcode == 3) {
					++pitchBends;
					continue;
				}
				if (lastOpcode == 4) {
					++channelPressures;
					continue;
				}
				if (lastOpcode == 5) {
					++polyPressures;
					continue;
				}
				if (lastOpcode != 6) {
					// Any other kind leaves the stream layout unknown, so parsing stops here.
					throw new RuntimeException();
				}
				++programChanges;
			}
		}
		// Data bytes per kind: a tempo change takes 5 (type, length and three value bytes), the
		// two-byte events take 2, and channel pressure and program change take 1. With 1 tempo
		// change, 4 note-ons and 3 program changes, this adds 5 + 8 + 3 to size.
		int eventBytes = size + 5 * tempoChanges + 2 * (noteOns + noteOffs + controllerChanges + pitchBends + polyPressures) + (channelPressures + programChanges);
		int deltaStart = packet.offset * 842725347;
		// One delta time comes before each event, including the end-of-track event of every track.
		int eventCount = trackCount + tempoChanges + controllerChanges + noteOns + noteOffs + pitchBends + channelPressures + polyPressures + programChanges;
		for (int i = 0; i < eventCount; ++i) {
			packet.readVarInt(-99276654);
		}
		// Delta times are counted by the bytes they take in the input, which is found by reading
		// all of them.
		int totalSize = eventBytes + (packet.offset * 842725347 - deltaStart);
		// The controller-number stream starts right after the delta times.
		int controllerOffset = packet.offset * 842725347;
		int modulationMsbCount = 0;
		int modulationLsbCount = 0;
		int volumeMsbCount = 0;
		int volumeLsbCount = 0;
		int panMsbCount = 0;
		int panLsbCount = 0;
		int nrpnMsbCount = 0;
		int nrpnLsbCount = 0;
		int rpnMsbCount = 0;
		int rpnLsbCount = 0;
		int switchCount = 0;
		int otherControllerCount = 0;
		int controllerNumber = 0;
		// Bank selects share the program change value stream
		for (int i = 0; i < controllerChanges; ++i) {
			// Controller numbers are delta-coded modulo 128: each byte adds to the previous
			// number. So 7 followed by a byte of 3 gives 10, and 120 followed by 10 gives 2.
			controllerNumber = controllerNumber + packet.readUnsignedByte((byte) 2) & 127;
			if (controllerNumber != 0 && controllerNumber != 32) {
				if (controllerNumber == 1) {
					++modulationMsbCount;
				} else if (controllerNumber == 33) {
					++modulationLsbCount;
				} else if (controllerNumber == 7) {
					++volumeMsbCount;
				} else if (controllerNumber == 39) {
					++volumeLsbCount;
				} else if (controllerNumber == 10) {
					++panMsbCount;
				} else if (controllerNumber == 42) {
					++panLsbCount;
				} else if (controllerNumber == 99) {
					++nrpnMsbCount;
				} else if (controllerNumber == 98) {
					++nrpnLsbCount;
				} else if (controllerNumber == 101) {
					++rpnMsbCount;
				} else if (controllerNumber == 100) {
					++rpnLsbCount;
				} else if (controllerNumber != 64 && controllerNumber != 65 && controllerNumber != 120 && controllerNumber != 121 && controllerNumber != 123) {
					++otherControllerCount;
				} else {
					++switchCount;
				}
			} else {
				++programChanges;
			}
		}
		// Start offsets of the value streams that follow
		int opcodeOffset = 0;
		// The streams lie back to back in this fixed order, each as long as its count. The writing
		// pass reads each one through its own offset, so this order and these counts must match
		// the input exactly.
		int switchOffset = packet.offset * 842725347;
		packet.offset += switchCount * 2061632971;
		int polyPressureOffset = packet.offset * 842725347;
		packet.offset += polyPressures * 2061632971;
		int channelPressureOffset = packet.offset * 842725347;
		packet.offset += channelPressures * 2061632971;
		int pitchBendMsbOffset = packet.offset * 842725347;
		packet.offset += pitchBends * 2061632971;
		int modulationMsbOffset = packet.offset * 842725347;
		packet.offset += modulationMsbCount * 2061632971;
		int volumeMsbOffset = packet.offset * 842725347;
		packet.offset += volumeMsbCount * 2061632971;
		int panMsbOffset = packet.offset * 842725347;
		packet.offset += panMsbCount * 2061632971;
		int keyOffset = packet.offset * 842725347;
		// One key stream serves note-on, note-off and polyphonic pressure, in the order those
		// events occur.
		packet.offset += (noteOns + noteOffs + polyPressures) * 2061632971;
		int noteOnVelocityOffset = packet.offset * 842725347;
		packet.offset += noteOns * 2061632971;
		int otherControllerOffset = packet.offset * 842725347;
		packet.offset += otherControllerCount * 2061632971;
		int noteOffVelocityOffset = packet.offset * 842725347;
		packet.offset += noteOffs * 2061632971;
		int modulationLsbOffset = packet.offset * 842725347;
		packet.offset += modulationLsbCount * 2061632971;
		int volumeLsbOffset = packet.offset * 842725347;
		packet.offset += volumeLsbCount * 2061632971;
		int panLsbOffset = packet.offset * 842725347;
		packet.offset += panLsbCount * 2061632971;
		int programOffset = packet.offset * 842725347;
		packet.offset += programChanges * 2061632971;
		// Pitch bend keeps its high and low parts in two separate streams, each pitchBends bytes
		// long.
		int pitchBendLsbOffset = packet.offset * 842725347;
		packet.offset += pitchBends * 2061632971;
		int nrpnMsbOffset = packet.offset * 842725347;
		packet.offset += nrpnMsbCount * 2061632971;
		int nrpnLsbOffset = packet.offset * 842725347;
		packet.offset += nrpnLsbCount * 2061632971;
		int rpnMsbOffset = packet.offset * 842725347;
		packet.offset += rpnMsbCount * 2061632971;
		int rpnLsbOffset = packet.offset * 842725347;
		packet.offset += rpnLsbCount * 2061632971;
		int tempoOffset = packet.offset * 842725347;
		packet.offset += tempoChanges * 1889931617;
		// The output is allocated once at the computed size, so the writing pass must produce
		// exactly totalSize bytes.
		this.data = new byte[totalSize];
		PacketBuffer output = new PacketBuffer(this.data);
		// File header: the chunk tag, a length of 6, format 1 for more than one track and 0
		// otherwise, the track count, and the division from the trailer.
		output.writeIntBE3(1297377380, 1807139043);
		output.writeIntBE3(6, 1788310723);
		output.writeShort2(trackCount > 1 ? 1 : 0);
		output.writeShort2(trackCount);
		output.writeShort2(division);
		// Rewind to the delta times; the opcode stream is read through opcodeOffset instead of
		// packet.offset.
		packet.offset = deltaStart * 2061632971;
		// These running values carry across events and across tracks, because each stream is
		// delta-coded from the previous value of its kind and is not reset at each track.
		int channel = 0;
		int key = 0;
		int noteOnVelocity = 0;
		int noteOffVelocity = 0;
		int pitchBend = 0;
		int channelPressure = 0;
		int polyPressure = 0;
		// There is one running value per controller number, so each controller's values are
		// delta-coded separately.
		int[] controllerValues = new int[128];
		int controller = 0;
		int outputTrack = 0;
		while (outputTrack < trackCount) {
			output.writeIntBE3(1297379947, -90859172);
			output.offset -= 343402708;
			// trackStart marks where the track's event bytes begin; the length written at end of
			// track is measured from here.
			int trackStart = output.offset * 842725347;
			int lastStatus = -1;
			while (true) {
				// Every event starts with its delta time, copied in order from the delta-time
				// stream.
				output.writeVarInt(packet.readVarInt(884287408), (byte) 121);
				// The opcode stream is read from its own position, separate from the delta times
				// read through packet.offset.
				int status = packet.data[opcodeOffset++] & 255;
				boolean statusChanged = status != lastStatus;
				// Running status: a status byte is written only when statusChanged is true. For
				// example, opcode 0x10 followed by 0x00 writes one note-on status byte and then
				// reuses it.
				lastStatus = status & 15;
				if (status == 7) {
					if (statusChanged) {
						output.writeByte(255, (byte) 71);
					}
					// End-of-track meta event: 255, 47, 0.
					output.writeByte(47, (byte) 9);
					output.writeByte(0, (byte) 93);
					// Passes the byte count written since trackStart as the track length.
					output.writeIntBack(output.offset * 842725347 - trackStart, 1796941633);
					++outputTrack;
					break;
				}
				if (status == 23) {
					if (statusChanged) {
						output.writeByte(255, (byte) 50);
					}
					// Tempo meta event: type 81 and length 3, then three bytes copied unchanged
					// from the tempo stream. It is handled before the channel update, so tempo
					// opcodes never change the channel.
					output.writeByte(81, (byte) 63);
					output.writeByte(3, (byte) 92);
					output.writeByte(packet.data[tempoOffset++], (byte) 65);
					output.writeByte(packet.data[tempoOffset++], (byte) 43);
					output.writeByte(packet.data[tempoOffset++], (byte) 122);
					continue;
				}
				// The high four bits of the opcode toggle bits of the running channel. Channel 2
				// with opcode 0x30 becomes 1; with opcode 0x00 it stays 2.
				channel ^= status >> 4;
				if (lastStatus == 0) {
					if (statusChanged) {
						// Note-on status is 144 plus the channel. The key and velocity bytes are
						// deltas added to running values, then masked to 7 bits.
						output.writeByte(144 + channel, (byte) 70);
					}
					key += packet.data[keyOffset++];
					noteOnVelocity += packet.data[noteOnVelocityOffset++];
					output.writeByte(key & 127, (byte) 73);
					output.writeByte(noteOnVelocity & 127, (byte) 79);
					continue;
				}
				if (lastStatus == 1) {
					if (statusChanged) {
						output.writeByte(128 + channel, (byte) 93);
					}
					key += packet.data[keyOffset++];
					noteOffVelocity += packet.data[noteOffVelocityOffset++];
					output.writeByte(key & 127, (byte) 41);
					output.writeByte(noteOffVelocity & 127, (byte) 89);
					continue;
				}
				if (lastStatus == 2) {
					if (statusChanged) {
						output.writeByte(176 + channel, (byte) 118);
					}
					// Controller numbers are decoded exactly as in the counting pass, so each
					// value comes from the stream that pass sized.
					controller += packet.data[controllerOffset++];
					controller &= 127;
					output.writeByte(controller, (byte) 118);
					byte value;
					if (controller != 0 && controller != 32) {
						if (controller == 1) {
							value = packet.data[modulationMsbOffset++];
						} else if (controller == 33) {
							value = packet.data[modulationLsbOffset++];
						} else if (controller == 7) {
							value = packet.data[volumeMsbOffset++];
						} else if (controller == 39) {
							value = packet.data[volumeLsbOffset++];
						} else if (controller == 10) {
							value = packet.data[panMsbOffset++];
						} else if (controller == 42) {
							value = packet.data[panLsbOffset++];
						} else if (controller == 99) {
							value = packet.data[nrpnMsbOffset++];
						} else if (controller == 98) {
							value = packet.data[nrpnLsbOffset++];
						} else if (controller == 101) {
							value = packet.data[rpnMsbOffset++];
						} else if (controller == 100) {
							value = packet.data[rpnLsbOffset++];
						} else if (controller != 64 && controller != 65 && controller != 120 && controller != 121 && controller != 123) {
							value = packet.data[otherControllerOffset++];
						} else {
							value = packet.data[switchOffset++];
						}
					} else {
						// Bank select values (controllers 0 and 32) come from the program stream,
						// interleaved with program changes.
						value = packet.data[programOffset++];
					}
					// The value is a delta from this controller's last value. For example, 100
					// followed by a byte of 30 gives 130, which is written as 2.
					controllerValues[controller] += value;
					output.writeByte(controllerValues[controller] & 127, (byte) 115);
					continue;
				}
				if (lastStatus == 3) {
					if (statusChanged) {
						output.writeByte(224 + channel, (byte) 87);
					}
					// The low part is added as is and the high part shifted left by 7, onto a
					// running 14-bit value, which is written low 7 bits first. From 8192, bytes 1
					// and -1 give 8065, written as 1 then 63.
					pitchBend = pitchBend + packet.data[pitchBendLsbOffset++] + (packet.data[pitchBendMsbOffset++] << 7);
					output.writeByte(pitchBend & 127, (byte) 118);
					output.writeByte(pitchBend >> 7 & 127, (byte) 99);
					continue;
				}
				if (lastStatus == 4) {
					if (statusChanged) {
						output.writeByte(208 + channel, (byte) 50);
					}
					// Channel pressure is a single delta-coded value byte.
					channelPressure += packet.data[channelPressureOffset++];
					output.writeByte(channelPressure & 127, (byte) 32);
					continue;
				}
				if (lastStatus == 5) {
					if (statusChanged) {
						output.writeByte(160 + channel, (byte) 110);
					}
					key += packet.data[keyOffset++];
					// Polyphonic pressure takes its key from the shared key stream and its amount
					// from its own stream.
					polyPressure += packet.data[polyPressureOffset++];
					output.writeByte(key & 127, (byte) 123);
					output.writeByte(polyPressure & 127, (byte) 66);
					continue;
				}
				if (lastStatus != 6) {
					throw new RuntimeException();
				}
				if (statusChanged) {
					output.writeByte(192 + channel, (byte) 127);
				}
				// Program numbers are written as read, not delta-coded like the other values.
				output.writeByte(packet.data[programOffset++], (byte) 118);
			}
		}
	}

	/**
	 * Builds patches once, mapping each instrument to a 128-entry table that marks every key it
	 * sounds with a nonzero velocity. Each instrument is keyed by bank plus program. Later calls
	 * do nothing until patches is cleared.
	 */
	void decodeSequence() {
		if (this.patches == null) {
			this.patches = new NodeTable(16);
			// Channel 9 starts at 128, so its notes fall under ids from 128 up, apart from
			// programs 0 to 127 of bank 0.
			int[] banks = new int[16];
			int[] programs = new int[16];
			programs[9] = 128;
			banks[9] = 128;
			SequenceReader reader = new SequenceReader(this.data);
			int trackCount = reader.getTrackCount();
			int track;
			// Each track's first delta time is read before merging, so every track has a position
			// to compare.
			for (track = 0; track < trackCount; ++track) {
				reader.gotoTrack(track);
				reader.readDeltaTime(track);
				reader.markTrackPosition(track);
			}
			while (true) {
				// Events are handled for the track nextTrack picks; all of that track's events at
				// the same time are drained before it picks again.
				track = reader.nextTrack();
				int time = reader.trackPositions[track];
				while (reader.trackPositions[track] == time) {
					reader.gotoTrack(track);
					int message = reader.readMessage(track);
					// A result of 1 means end of track. The track is cleared, and once every track
					// is done the scan returns.
					if (message == 1) {
						reader.clearTrack();
						reader.markTrackPosition(track);
						if (reader.isDone()) {
							return;
						}
						break;
					} else {
						int status = message & 240;
						if (status == 176) {
							int channel = message & 15;
							int controller = message >> 8 & 127;
							int value = message >> 16 & 127;
							// The bank MSB goes in bits 14 to 20 and the LSB in bits 7 to 13, each
							// mask clearing only its own field. MSB 1 and LSB 2 give 16640, and a
							// program of 5 then makes id 16645.
							if (controller == 0) {
								banks[channel] = (banks[channel] & -2080769) + (value << 14);
							}
							if (controller == 32) {
								banks[channel] = (banks[channel] & -16257) + (value << 7);
							}
						}
						if (status == 192) {
							int channel = message & 15;
							int program = message >> 8 & 127;
							// The id is fixed when the program change arrives, so a later bank
							// select affects only the next program change.
							programs[channel] = banks[channel] + program;
						}
						if (status == 144) {
							int channel = message & 15;
							int key = message >> 8 & 127;
							int velocity = message >> 16 & 127;
							// A note-on with velocity 0 acts as a note-off and marks nothing.
							if (velocity > 0) {
								int patchId = programs[channel];
								ByteData patch = (ByteData) this.patches.getNode(patchId);
								if (patch == null) {
									// A program seen for the first time gets a fresh key table.
									patch = new ByteData(new byte[128]);
									this.patches.addNode(patch, patchId);
								}
								patch.data[key] = 1;
							}
						}
						// Reading the next delta time advances the track's position; if that moves
						// it past time, the inner loop ends.
						reader.readDeltaTime(track);
						reader.markTrackPosition(track);
					}
				}
			}
		}
	}

	/**
	 * Runs the same scan as decodeSequence and leaves the same result in patches.
	 */
	void rebuildSequence() {
		if (this.patches == null) {
			this.patches = new NodeTable(16);
			int[] banks = new int[16];
			int[] programs = new int[16];
			programs[9] = 128;
			banks[9] = 128;
			SequenceReader reader = new SequenceReader(this.data);
			int trackCount = reader.getTrackCount();
			int track;
			for (track = 0; track < trackCount; ++track) {
				reader.gotoTrack(track);
				reader.readDeltaTime(track);
				reader.markTrackPosition(track);
			}
			while (true) {
				track = reader.nextTrack();
				int time = reader.trackPositions[track];
				while (reader.trackPositions[track] == time) {
					reader.gotoTrack(track);
					int message = reader.readMessage(track);
					if (message == 1) {
						reader.clearTrack();
						reader.markTrackPosition(track);
						if (reader.isDone()) {
							return;
						}
						break;
					} else {
						int status = message & 240;
						if (status == 176) {
							int channel = message & 15;
							int controller = message >> 8 & 127;
							int value = message >> 16 & 127;
							if (controller == 0) {
								banks[channel] = (banks[channel] & -2080769) + (value << 14);
							}
							if (controller == 32) {
								banks[channel] = (banks[channel] & -16257) + (value << 7);
							}
						}
						if (status == 192) {
							int channel = message & 15;
							int program = message >> 8 & 127;
							programs[channel] = banks[channel] + program;
						}
						if (status == 144) {
							int channel = message & 15;
							int key = message >> 8 & 127;
							int velocity = message >> 16 & 127;
							if (velocity > 0) {
								int patchId = programs[channel];
								ByteData patch = (ByteData) this.patches.getNode(patchId);
								if (patch == null) {
									patch = new ByteData(new byte[128]);
									this.patches.addNode(patch, patchId);
								}
								patch.data[key] = 1;
							}
						}
						reader.readDeltaTime(track);
						reader.markTrackPosition(track);
					}
				}
			}
		}
	}

	/**
	 * Clearing patches makes the next scan rebuild it from data.
	 */
	void reset() {
		this.patches = null;
	}

	/**
	 * Clearing patches makes the next scan rebuild it from data.
	 */
	void release() {
		this.patches = null;
	}

	/**
	 * Clearing patches makes the next scan rebuild it from data.
	 */
	void unload() {
		this.patches = null;
	}

	/**
	 * Returns null when the archive has no bytes for the file; otherwise parses them immediately.
	 */
	static MidiSequence loadFromGroup(ArchiveStore archive, int groupId, int fileId) {
		byte[] data = archive.readRaw(groupId, fileId, (byte) 0);
		return data == null ? null : new MidiSequence(new PacketBuffer(data));
	}

	/**
	 * Same as loadFromGroup.
	 */
	static MidiSequence loadFromIndex(ArchiveStore archive, int groupId, int fileId) {
		byte[] data = archive.readRaw(groupId, fileId, (byte) 0);
		return data == null ? null : new MidiSequence(new PacketBuffer(data));
	}

	/**
	 * Same as loadFromGroup.
	 */
	static MidiSequence loadFromStore(ArchiveStore archive, int groupId, int fileId) {
		byte[] data = archive.readRaw(groupId, fileId, (byte) 0);
		return data == null ? null : new MidiSequence(new PacketBuffer(data));
	}

	/**
	 * Same as loadFromGroup.
	 */
	static MidiSequence loadFromCache(ArchiveStore archive, int groupId, int fileId) {
		byte[] data = archive.readRaw(groupId, fileId, (byte) 0);
		return data == null ? null : new MidiSequence(new PacketBuffer(data));
	}

	/**
	 * Runs the same scan as decodeSequence and leaves the same result in patches.
	 */
	void decodeSequenceWide() {
		if (this.patches == null) {
			this.patches = new NodeTable(16);
			int[] banks = new int[16];
			int[] programs = new int[16];
			programs[9] = 128;
			banks[9] = 128;
			SequenceReader reader = new SequenceReader(this.data);
			int trackCount = reader.getTrackCount();
			int track;
			for (track = 0; track < trackCount; ++track) {
				reader.gotoTrack(track);
				reader.readDeltaTime(track);
				reader.markTrackPosition(track);
			}
			while (true) {
				track = reader.nextTrack();
				int time = reader.trackPositions[track];
				while (reader.trackPositions[track] == time) {
					reader.gotoTrack(track);
					int message = reader.readMessage(track);
					if (message == 1) {
						reader.clearTrack();
						reader.markTrackPosition(track);
						if (reader.isDone()) {
							return;
						}
						break;
					} else {
						int status = message & 240;
						if (status == 176) {
							int channel = message & 15;
							int controller = message >> 8 & 127;
							int value = message >> 16 & 127;
							if (controller == 0) {
								banks[channel] = (banks[channel] & -2080769) + (value << 14);
							}
							if (controller == 32) {
								banks[channel] = (banks[channel] & -16257) + (value << 7);
							}
						}
						if (status == 192) {
							int channel = message & 15;
							int program = message >> 8 & 127;
							programs[channel] = banks[channel] + program;
						}
						if (status == 144) {
							int channel = message & 15;
							int key = message >> 8 & 127;
							int velocity = message >> 16 & 127;
							if (velocity > 0) {
								int patchId = programs[channel];
								ByteData patch = (ByteData) this.patches.getNode(patchId);
								if (patch == null) {
									patch = new ByteData(new byte[128]);
									this.patches.addNode(patch, patchId);
								}
								patch.data[key] = 1;
							}
						}
						reader.readDeltaTime(track);
						reader.markTrackPosition(track);
					}
				}
			}
		}
	}

	/**
	 * Null until a scan runs; afterwards maps each patch id to its ByteData key table.
	 */
	NodeTable patches;

	/**
	 * The standard MIDI file bytes built by the constructor, and the input to every scan.
	 */
	byte[] data;

}
