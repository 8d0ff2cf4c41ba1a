/**
 * Builds a table of FileEntry objects for one group of an index archive, letting entries whose
 * files start with the same two-byte number share one MapRegion loaded from a data archive. The
 * constructor walks the group's file ids, finds or loads the region for each, and stores the entry
 * at its file id; the flag accessors then read that slot directly. The static loadDefinition is
 * independent of any instance: it returns a cached ColourText or decodes one from
 * MapFileNames.mapArchive and caches it under the id.
 */
public class FileGroupLoader extends Definition {

	public static final int DEFAULT_SHIFT = 31;
	public static final int FLAG_MASK = 84;

	FileEntry[] entries;
	static final int MAX_GROUP_ID = 105;

	public boolean isEntryFlaggedSecondary(int index) {
		// A slot whose index was not among the group's file ids stays null, so reading it throws.
		return entries[index].flagged;
	}

	public boolean isEntryFlagged(int index, int guard) {
		try {
			return this.entries[index].flagged;
		}
		catch (RuntimeException e) {
			// Unlike the other flag accessors, this one wraps the failure with a tag.
			throw ExceptionWrapper.wrap(e, "cz.l(" + ')');
		}
	}

	public boolean isEntryFlaggedPrimary(int index) {
		return entries[index].flagged;
	}

	static ColourText loadDefinition(int id, int guard)
	{
		try {
			ColourText cached = (ColourText)ColourText.cache.get(id);
			if (null != cached) {
				if (guard <= -2127323752) {
					throw new IllegalStateException();
				} else {
					return cached;
				}
			} else {
				byte[] bytes = MapFileNames.mapArchive.getFile(id, 0, -2100458171);
				// A missing file gives null and nothing is cached, so the next call tries the
				// archive again.
				if (bytes == null) {
					return null;
				} else {
					ColourText definition = new ColourText();
					Buffer buffer = new Buffer(bytes);
					// The header sits in the last 12 bytes of the file.
					buffer.position = (buffer.data.length - 12) * -1225019989;
					int count = buffer.readSmart((byte) 0);
					definition.first = buffer.readUnsignedShort(2132229499) * 1509969739;
					definition.second = buffer.readUnsignedShort(2132229499) * -1689032785;
					definition.third = buffer.readUnsignedShort(2132229499) * -510607;
					definition.fourth = buffer.readUnsignedShort(2132229499) * -1604630557;
					buffer.position = 0;
					buffer.skip((byte) 16);
					definition.keys = new int[count];
					definition.values = new int[count];
					definition.strings = new String[count];
					int index = 0;
					// Opcode 3 reads a string and leaves the value at zero; opcodes 21, 38, 39 and
					// those of 100 or more read an int, and other opcodes read a smart value.
					while (1226433795 * buffer.position < buffer.data.length - 12) {
						if (guard <= -2127323752) {
							throw new IllegalStateException();
						}
						int opcode = buffer.readUnsignedShort(2132229499);
						if (3 == opcode) {
							if (guard <= -2127323752) {
								throw new IllegalStateException();
							}
							definition.strings[index] = buffer.readString(-216084149);
						}
						else if (opcode < 100) {
							if (guard <= -2127323752) {
								throw new IllegalStateException();
							}
							if (21 != opcode) {
								if (guard <= -2127323752) {
									throw new IllegalStateException();
								}
								if (38 != opcode && 39 != opcode) {
									if (guard <= -2127323752) {
										throw new IllegalStateException();
									}
									definition.values[index] = buffer.readSmart((byte) 0);
								} else {
									definition.values[index] = buffer.readInt(-1044226263);
								}
							} else {
								definition.values[index] = buffer.readInt(-1044226263);
							}
						} else {
							definition.values[index] = buffer.readInt(-1044226263);
						}

						// Keys, values and strings share an index; more records than the trailer's
						// count overflow the arrays and raise a wrapped exception.
						definition.keys[index++] = opcode;
					}

					ColourText.cache.put(definition, id);
					return definition;
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "cz.l(" + ')');
		}
	}

	public FileGroupLoader(ArchiveStore indexArchive, ArchiveStore dataArchive, int groupId, boolean swapIds) {
		try {
			RequestQueue2 regions = new RequestQueue2();
			// The array is sized by entry count, while entries are placed by file id.
			this.entries = new FileEntry[indexArchive.getEntryCount(groupId, -233386720)];
			int[] fileIds = indexArchive.getEntryIds(groupId, (byte) 3);

			for (int i = 0; i < fileIds.length; ++i) {
				byte[] fileData = indexArchive.getFile(groupId, fileIds[i], -2111899035);
				MapRegion region = null;
				// The first two bytes name the shared region this entry refers to.
				int version = (fileData[0] & 255) << 8 | fileData[1] & 255;

				// Regions are searched linearly, so each distinct number loads its data only once
				// per constructor call.
				for (MapRegion candidate = (MapRegion)regions.first(); null != candidate; candidate = (MapRegion)regions.next()) {
					if (version == candidate.version * 1675573999) {
						region = candidate;
						break;
					}
				}

				if (region == null) {
					byte[] regionData;
					// swapIds decides whether that number is passed as the group or as the file
					// argument of getData.
					if (swapIds) {
						regionData = dataArchive.getData(0, version, -2106176030);
					}
					else {
						regionData = dataArchive.getData(version, 0, -2106176030);
					}

					region = new MapRegion(version, regionData);
					regions.add(region);
				}

				this.entries[fileIds[i]] = new FileEntry(fileData, region);
			}

		}
		catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "cz.<init>(" + ')');
		}
	}

	public boolean isEntryFlaggedTertiary(int index) {
		return entries[index].flagged;
	}


}
