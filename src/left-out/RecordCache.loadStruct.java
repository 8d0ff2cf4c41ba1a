// Out of the build: uncalled version A copy of the client-script loader (footer of 12 bytes, then opcode/operand pairs); the built script loads are Definition.loadDefinition and StreamedResourceLoader.loadScript.
    // The last 12 bytes hold the entry count and four header shorts; the body is a string followed by opcode/operand pairs.
    static FileDefinition loadStruct(int id, int check) {
        try {
            // Cache lookup comes first. A hit returns the stored instance without reading the
            // store again, but only when check equals 826764905; any other value throws.
            FileDefinition definition = (FileDefinition) FileDefinition.cache.get(id);
            if (null != definition) {
                if (check != 826764905) {
                    throw new IllegalStateException();
                } else {
                    return definition;
                }
            } else {
                // Reads entry id, file 0. Null data returns null and caches nothing, so a later
                // call for the same id tries the store again.
                byte[] data = Archive.store.readFileBytes(id, 0, (byte) 7);
                if (null == data) {
                    return null;
                } else {
                    definition = new FileDefinition();
                    PacketBuffer packet = new PacketBuffer(data);
                    // Places the reader 12 bytes before the end to read the footer: one 4-byte
                    // little-endian count, then four 2-byte shorts, which is 4 + 4 × 2 = 12 bytes.
                    packet.position = (packet.buffer.length - 12) * 537964811;
                    int count = packet.readIntLittleEndian(-1712212924);
                    definition.width = packet.readUnsignedShortLittleEndian(36419144) * 1427932745;
                    definition.height = packet.readUnsignedShortLittleEndian(1177800875) * -1989268771;
                    definition.scale = packet.readUnsignedShortLittleEndian(1384272638) * -1053579443;
                    definition.depth = packet.readUnsignedShortLittleEndian(84710466) * -485318219;
                    // Rewinds to the start of the body. The leading string is read and its value
                    // is dropped.
                    packet.position = 0;
                    packet.readNullableString(-2124865514);
                    // All three arrays take their size from the footer count, and the loop's index
                    // is not checked against it. The body must hold at most count entries, or the
                    // array store throws, and that error is wrapped below.
                    definition.opcodes = new int[count];
                    definition.operands = new int[count];
                    definition.strings = new String[count];

                    int index = 0;
                    // Stops at the footer's first byte, so the footer is never parsed as opcode
                    // data.
                    while (798331555 * packet.position < packet.buffer.length - 12) {
                        if (check != 826764905) {
                            throw new IllegalStateException();
                        }

                        // Each entry opens with a 2-byte little-endian opcode.
                        int opcode = packet.readUnsignedShortLittleEndian(2026634670);
                        if (opcode == 3) {
                            if (check != 826764905) {
                                throw new IllegalStateException();
                            }

                            // Opcode 3 carries a C string instead of a number, so operands at this
                            // index stays 0.
                            definition.strings[index] = packet.readCString((byte) 8);
                        } else if (opcode < 100) {
                            if (check != 826764905) {
                                throw new IllegalStateException();
                            }

                            // Below 100, opcodes 21, 38 and 39 take a one-byte operand and every
                            // other opcode takes a 4-byte int. For example, opcode 50 reads four
                            // bytes and opcode 39 reads one.
                            if (21 != opcode) {
                                if (check != 826764905) {
                                    throw new IllegalStateException();
                                }

                                if (38 != opcode) {
                                    if (check != 826764905) {
                                        throw new IllegalStateException();
                                    }

                                    if (39 != opcode) {
                                        if (check != 826764905) {
                                            throw new IllegalStateException();
                                        }

                                        definition.operands[index] = packet.readIntLittleEndian(-1712212924);
                                    } else {
                                        definition.operands[index] = packet.readUnsignedByte(624360699);
                                    }
                                } else {
                                    definition.operands[index] = packet.readUnsignedByte(624360699);
                                }
                            } else {
                                definition.operands[index] = packet.readUnsignedByte(624360699);
                            }
                        } else {
                            // Every opcode of 100 or more takes a single unsigned byte as its
                            // operand, for example opcode 150.
                            definition.operands[index] = packet.readUnsignedByte(624360699);
                        }

                        // The opcode is stored at the same index as its operand or string. After
                        // that the index moves on, so strings stays null for numeric entries.
                        definition.opcodes[index++] = opcode;
                    }

                    // Only fully parsed definitions reach the cache, keyed by id.
                    FileDefinition.cache.put(definition, id);
                    return definition;
                }
            }
        } catch (RuntimeException ex) {
            // Any RuntimeException from parsing, including a bounds error, is rethrown wrapped
            // with a fixed tag.
            throw ObjectDefinition4.wrapError(ex, "c.g(" + ')');
        }
    }
