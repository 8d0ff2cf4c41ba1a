/*
 * Forwards placement updates from a widget to the Model that lookupChild returns, and runs a
 * file-request connection over a socket. pumpRequestQueue sends queued requests as 4-byte packets,
 * then assembles replies: an 8-byte header names the file, its body follows in 512-byte blocks
 * with each later block led by a 0xFF marker byte, and a finished file is CRC-checked and stored
 * in its ChunkStore. That exchange keeps all its state in static fields of TileState, TextReader,
 * BufferPool and PacketBuffer, so one reply is assembled at a time. writeStringPacket sends a
 * single text packet.
 */
import java.io.IOException;

/**
 * Base for widgets that forward layout, theme, scroll, bounds and size updates to a child model.
 * stateCode mirrors the child's height each time an update is forwarded.
 */
public abstract class BaseWidget extends ContainerNode {

    public static final int TYPE_CODE = 193;
    public int stateCode;
    /** Private-chat mode set by script opcode 5001 and read by 5005; null until a script sets it. */
    static LoadStage currentMode;

    /**
     * Yields no model here and does not read its argument, so getModel returns null and every
     * propagate method leaves stateCode alone unless a subclass overrides this lookup.
     */
    protected Model lookupChild(int check) {
        try {
            return null;
        } catch (RuntimeException ex) {
            throw Projectile.wrapException(ex, "bl.i(" + ')');
        }
    }

    /** The scene's draw takes the model from lookupChild, the method the B and C entities override. */
    @Override
    protected Model getModel() {
        return lookupChild(0);
    }

    protected BaseWidget() {
        try {
            // Gives stateCode a fixed starting value that stands until the first propagate call
            // finds a child.
            this.stateCode = -267173976;
        } catch (RuntimeException ex) {
            throw Projectile.wrapException(ex, "bl.<init>(" + ')');
        }
    }

    void propagateLayout(int orientation, int pitchSin, int pitchCos, int yawSin, int yawCos, int x, int y, int z, int tag) {
        // Each propagate method hands all nine arguments unchanged to the child's propagateSize,
        // whatever its own name, and does nothing when lookupChild yields null; the methods differ
        // only in the value passed to lookupChild.
        Model child = this.lookupChild(1638883741);
        if (null != child) {
            this.stateCode = 1 * child.height;
            child.propagateSize(orientation, pitchSin, pitchCos, yawSin, yawCos, x, y, z, tag);
        }
    }

    protected Model getParentFrame() {
        return null;
    }

    protected Model getSiblingFrame() {
        return null;
    }

    void propagateTheme(int orientation, int pitchSin, int pitchCos, int yawSin, int yawCos, int x, int y, int z, int tag) {
        Model child = this.lookupChild(1556643837);
        if (null != child) {
            this.stateCode = 1 * child.height;
            child.propagateSize(orientation, pitchSin, pitchCos, yawSin, yawCos, x, y, z, tag);
        }
    }

    /**
     * Sends opcode 218, then a length byte, then a terminated string. The length counts one extra
     * byte for the terminator, so "abc" is sent with length 4. Nothing is sent while
     * the client is in no chat channel (ClanChat.members null), and a null text fails with a wrapped exception.
     */
    static final void writeStringPacket(String text, int check) {
        try {
            if (ClanChat.members == null) {
                if (check == -1950590038) {
                    throw new IllegalStateException();
                }
            } else {
                client.packetOut.writeOpcode(218, 1598969086);
                client.packetOut.writeByte(text.length() + 1, (byte) 31);
                client.packetOut.writeTerminatedString(text, 1408089195);
            }

        } catch (RuntimeException ex) {
            throw Projectile.wrapException(ex, "bl.ds(" + ')');
        }
    }

    void propagateScroll(int orientation, int pitchSin, int pitchCos, int yawSin, int yawCos, int x, int y, int z, int tag) {
        Model child = this.lookupChild(1235565010);
        if (null != child) {
            this.stateCode = 1 * child.height;
            child.propagateSize(orientation, pitchSin, pitchCos, yawSin, yawCos, x, y, z, tag);
        }
    }

    void propagateBounds(int orientation, int pitchSin, int pitchCos, int yawSin, int yawCos, int x, int y, int z, int tag) {
        Model child = this.lookupChild(900997985);
        if (null != child) {
            this.stateCode = 1 * child.height;
            child.propagateSize(orientation, pitchSin, pitchCos, yawSin, yawCos, x, y, z, tag);
        }
    }

    // buildRecord is kept in src/left-out/BaseWidget.buildRecord.java.

    void propagateSize(int orientation, int pitchSin, int pitchCos, int yawSin, int yawCos, int x, int y, int z, int tag) {
        try {
            // Unlike the other four propagate methods, a runtime failure here is rethrown wrapped
            // by Projectile.wrapException.
            Model child = this.lookupChild(-832433004);
            if (null != child) {
                this.stateCode = 1 * child.height;
                child.propagateSize(orientation, pitchSin, pitchCos, yawSin, yawCos, x, y, z, tag);
            }

        } catch (RuntimeException ex) {
            throw Projectile.wrapException(ex, "bl.ac(" + ')');
        }
    }

    /**
     * Runs one pass of the request connection and reports whether it is still usable: true when
     * nothing is pending or the pass finished, false when there is no socket, the link failed with
     * an IOException, or a file failed its CRC check. Call it repeatedly; a partial header or
     * block stays in the shared buffers and is resumed on a later pass.
     */
    public static boolean pumpRequestQueue(byte check) {
        try {
            long now = Projectile.currentTimeMillis(-1950006779);
            // elapsed is the milliseconds since the previous pass, and lastTickTime moves to now
            // before any early return, so time is measured on every call.
            int elapsed = (int) (now - -2643118731677581801L * TileState.lastTickTime);
            TileState.lastTickTime = now * 1783753427530930599L;
            if (elapsed > 200) {
                if (check == -1) {
                    throw new IllegalStateException();
                }

                // A long stall counts as at most 200 ms, so a 5000 ms gap adds only 200 to the
                // idle timer.
                elapsed = 200;
            }

            // elapsedTicks accumulates time with no bytes received; it is reset to zero whenever
            // the socket has data to read.
            TileState.elapsedTicks += 1765010301 * elapsed;
            // With all four pending counters at zero there is nothing to send or receive, so the
            // pass ends with true before the socket is touched, even if the socket is null.
            if (0 == 992858853 * TileState.pendingA) {
                if (check == -1) {
                    throw new IllegalStateException();
                }

                if (-1823414499 * TileState.pendingB == 0) {
                    if (check == -1) {
                        throw new IllegalStateException();
                    }

                    if (-934402275 * TileState.pendingC == 0) {
                        if (check == -1) {
                            throw new IllegalStateException();
                        }

                        if (TileState.pendingD * -165110399 == 0) {
                            if (check == -1) {
                                throw new IllegalStateException();
                            }

                            return true;
                        }
                    }
                }
            }

            if (null == TileState.socket) {
                return false;
            } else {
                try {
                    // After more than 30000 ms of accumulated silence the connection is treated as
                    // failed through the IOException path below.
                    if (TileState.elapsedTicks * -1525406251 > 30000) {
                        throw new IOException();
                    } else {
                        // Moves requests from requestQueueA onto the wire while counter B reads
                        // under 20 and counter D above 0; each sent request is kept in indexCacheA
                        // under its key so the reply header can find it.
                        while (TileState.pendingB * -1823414499 < 20 && TileState.pendingD * -165110399 > 0) {
                            ClientNode request = (ClientNode) TileState.requestQueueA.poll();
                            PacketBuffer packet = new PacketBuffer(4);
                            // Packet layout is a first byte of 1 for this queue, then the key
                            // written by writeMedium3, filling the four bytes sent.
                            packet.writeByte(1, (byte) 54);
                            packet.writeMedium3((int) request.key);
                            TileState.socket.write(packet.data, 0, 4, 1789011436);
                            TileState.indexCacheA.put(request, request.key);
                            TileState.pendingD -= 173908609;
                            TileState.pendingB += 724374325;
                        }

                        // Same transfer for requestQueueB, limited by counter A under 20 and
                        // counter C above 0, with a first byte of 0; these requests go to
                        // indexCacheB.
                        while (992858853 * TileState.pendingA < 20) {
                            if (check == -1) {
                                throw new IllegalStateException();
                            }

                            if (TileState.pendingC * -934402275 <= 0) {
                                break;
                            }

                            ClientNode request = (ClientNode) TileState.requestQueueB.poll();
                            PacketBuffer packet = new PacketBuffer(4);
                            packet.writeByte(0, (byte) 95);
                            packet.writeMedium3((int) request.key);
                            TileState.socket.write(packet.data, 0, 4, 1722259309);
                            request.detach2();
                            TileState.indexCacheB.put(request, request.key);
                            TileState.pendingC -= -287714507;
                            TileState.pendingA -= 444687635;
                        }

                        // Reads at most 100 times per pass so a steady stream cannot hold the
                        // caller, and stops early when the socket has no bytes ready.
                        for (int attempt = 0; attempt < 100; ++attempt) {
                            if (check == -1) {
                                throw new IllegalStateException();
                            }

                            int available = TileState.socket.available(1630266216);
                            if (available < 0) {
                                if (check == -1) {
                                    throw new IllegalStateException();
                                }

                                // A negative count from available is handled as a dropped
                                // connection.
                                throw new IOException();
                            }

                            if (available == 0) {
                                break;
                            }

                            TileState.elapsedTicks = 0;
                            int needed = 0;
                            // needed picks what to read next: 8 header bytes when no reply is in
                            // progress, 1 marker byte when a reply is at a block boundary
                            // (blockOffset 0), otherwise 0, which sends the pass to the body read.
                            if (TextReader.primaryStream == null) {
                                needed = 8;
                            } else if (0 == -310370323 * TileState.blockOffset) {
                                if (check == -1) {
                                    throw new IllegalStateException();
                                }

                                needed = 1;
                            }

                            if (needed > 0) {
                                if (check == -1) {
                                    throw new IllegalStateException();
                                }

                                // Reads only what the header still lacks, capped by available;
                                // with 3 of 8 bytes already held and 10 available, count is 5.
                                int count = needed - 842725347 * TileState.headerBuffer.offset;
                                if (count > available) {
                                    if (check == -1) {
                                        throw new IllegalStateException();
                                    }

                                    count = available;
                                }

                                TileState.socket.read(TileState.headerBuffer.data, 842725347 * TileState.headerBuffer.offset, count, 1398594566);
                                // Only the bytes just read are XORed, and only when xorKey is
                                // nonzero, so a resumed header is never XORed twice.
                                if (0 != TileState.xorKey) {
                                    if (check == -1) {
                                        throw new IllegalStateException();
                                    }

                                    for (int index = 0; index < count; ++index) {
                                        TileState.headerBuffer.data[TileState.headerBuffer.offset * 842725347 + index] ^= TileState.xorKey;
                                    }
                                }

                                TileState.headerBuffer.offset += count * 2061632971;
                                // An incomplete header is kept in headerBuffer and finished on a
                                // later pass.
                                if (TileState.headerBuffer.offset * 842725347 < needed) {
                                    if (check == -1) {
                                        throw new IllegalStateException();
                                    }

                                    break;
                                }

                                if (null == TextReader.primaryStream) {
                                    if (check == -1) {
                                        throw new IllegalStateException();
                                    }

                                    TileState.headerBuffer.offset = 0;
                                    // Header layout is index (1 byte), archive (2 bytes),
                                    // compression (1 byte) and length (4 bytes), 8 bytes in all.
                                    int indexId = TileState.headerBuffer.readUnsignedByte((byte) 2);
                                    int archiveId = TileState.headerBuffer.readUnsignedShort(1193918469);
                                    int compression = TileState.headerBuffer.readUnsignedByte((byte) 2);
                                    int length = TileState.headerBuffer.readInt(1779583137);
                                    // The lookup key is archive + (index << 16): index 2, archive
                                    // 5 gives 131077.
                                    long requestKey = archiveId + (indexId << 16);
                                    ClientNode pending = (ClientNode) TileState.indexCacheA.get(requestKey);
                                    // ready records which cache matched, true for indexCacheA and
                                    // false for indexCacheB; it later picks the counter to adjust
                                    // and is passed to storeBlock.
                                    PacketBuffer.ready = true;
                                    if (null == pending) {
                                        if (check == -1) {
                                            throw new IllegalStateException();
                                        }

                                        pending = (ClientNode) TileState.indexCacheB.get(requestKey);
                                        PacketBuffer.ready = false;
                                    }

                                    if (pending == null) {
                                        // A header for a file found in neither cache ends the
                                        // connection.
                                        throw new IOException();
                                    }

                                    // 5 covers the compression byte and the length written below;
                                    // compressed files reserve 4 more bytes, which the body read
                                    // fills together with the length bytes.
                                    int headerSize = 0 == compression ? 5 : 9;
                                    // Rejects a negative length or one whose sum with headerSize
                                    // and pending.state would pass Integer.MAX_VALUE, so the
                                    // buffer size cannot overflow.
                                    if (length < 0 || length > Integer.MAX_VALUE - headerSize - pending.state) {
                                        throw new IOException();
                                    }

                                    TextReader.primaryStream = pending;
                                    // pending.state extra bytes sit past the file data; the body
                                    // read stops before them because dataLength subtracts state.
                                    BufferPool.drawable = new PacketBuffer(headerSize + length + TextReader.primaryStream.state);
                                    BufferPool.drawable.writeByte(compression, (byte) 13);
                                    BufferPool.drawable.writeIntBE3(length, 1502215482);
                                    // blockOffset gets its starting value for the body and
                                    // headerBuffer is cleared for the next marker or header.
                                    TileState.blockOffset = 835235624;
                                    TileState.headerBuffer.offset = 0;
                                } else if (0 == -310370323 * TileState.blockOffset) {
                                    // At a block boundary the single byte read must be 0xFF
                                    // (signed -1); then blockOffset restarts and the body read
                                    // continues, while any other byte clears primaryStream.
                                    if (-1 == TileState.headerBuffer.data[0]) {
                                        if (check == -1) {
                                            throw new IllegalStateException();
                                        }

                                        TileState.blockOffset = -432466459;
                                        TileState.headerBuffer.offset = 0;
                                    } else {
                                        TextReader.primaryStream = null;
                                    }
                                }
                            } else {
                                // dataLength is the file's part of the buffer, header included,
                                // without the trailing state bytes.
                                int dataLength = BufferPool.drawable.data.length - TextReader.primaryStream.state;
                                // A read stops at the end of the current 512-byte block, the file
                                // end or the bytes available, whichever is least; with blockOffset
                                // 500, 40 bytes left and 100 available, chunk is 12.
                                int chunk = 512 - TileState.blockOffset * -310370323;
                                if (chunk > dataLength - BufferPool.drawable.offset * 842725347) {
                                    if (check == -1) {
                                        throw new IllegalStateException();
                                    }

                                    chunk = dataLength - 842725347 * BufferPool.drawable.offset;
                                }

                                if (chunk > available) {
                                    chunk = available;
                                }

                                TileState.socket.read(BufferPool.drawable.data, 842725347 * BufferPool.drawable.offset, chunk, 707194475);
                                if (TileState.xorKey != 0) {
                                    for (int index = 0; index < chunk; ++index) {
                                        if (check == -1) {
                                            throw new IllegalStateException();
                                        }

                                        BufferPool.drawable.data[index + 842725347 * BufferPool.drawable.offset] ^= TileState.xorKey;
                                    }
                                }

                                BufferPool.drawable.offset += 2061632971 * chunk;
                                TileState.blockOffset += chunk * -432466459;
                                if (dataLength == 842725347 * BufferPool.drawable.offset) {
                                    if (check == -1) {
                                        throw new IllegalStateException();
                                    }

                                    // Key 16711935 is index 255, archive 255 by the key formula;
                                    // that reply is not CRC-checked and instead gives each
                                    // existing chunk store its two request parameters.
                                    if (16711935L == TextReader.primaryStream.key) {
                                        if (check == -1) {
                                            throw new IllegalStateException();
                                        }

                                        ActiveChunk.current = BufferPool.drawable;

                                        for (int index = 0; index < 256; ++index) {
                                            if (check == -1) {
                                                throw new IllegalStateException();
                                            }

                                            ChunkStore store = TileState.chunkStores[index];
                                            if (null != store) {
                                                // The offset moves to entry 5 + 8 * index, past the
                                                // 5-byte header, where two ints are read; index 2
                                                // reads from byte 21.
                                                ActiveChunk.current.offset = (5 + 8 * index) * 2061632971;
                                                store.setRequestParams(ActiveChunk.current.readInt(1631099261), ActiveChunk.current.readInt(1883038520), 359769912);
                                            }
                                        }
                                    } else {
                                        // Any other file is checked by CRC-32 over dataLength
                                        // bytes against the value the request holds in flags.
                                        TileState.crc.reset();
                                        TileState.crc.update(BufferPool.drawable.data, 0, dataLength);
                                        int crcValue = (int) TileState.crc.getValue();
                                        if (TextReader.primaryStream.flags * 41025637 != crcValue) {
                                            if (check == -1) {
                                                throw new IllegalStateException();
                                            }

                                            // On a mismatch the socket is closed and dropped,
                                            // failCount is updated and a new xorKey is drawn;
                                            // Math.random() * 255 + 1 lies in [1, 256), so the key
                                            // is 1 to 255 and never zero.
                                            try {
                                                TileState.socket.close(725697207);
                                            } catch (Exception ignored) {
                                            }

                                            TileState.failCount += 1884650029;
                                            TileState.socket = null;
                                            TileState.xorKey = (byte) (int) (Math.random() * 255.0D + 1.0D);
                                            return false;
                                        }

                                        // A good file clears both failure counters.
                                        TileState.failCount = 0;
                                        TileState.ioFailCount = 0;
                                        ChunkStore store = TextReader.primaryStream.parent;
                                        // fileId is the archive, the low 16 bits of the key;
                                        // isIndex holds when bits 16 to 23 are all set, that is
                                        // index 255.
                                        int fileId = (int) (TextReader.primaryStream.key & 65535L);
                                        byte[] data = BufferPool.drawable.data;
                                        boolean isIndex;
                                        if ((TextReader.primaryStream.key & 16711680L) == 16711680L) {
                                            if (check == -1) {
                                                throw new IllegalStateException();
                                            }

                                            isIndex = true;
                                        } else {
                                            isIndex = false;
                                        }

                                        store.storeBlock(fileId, data, isIndex, PacketBuffer.ready, 215645322);
                                    }

                                    // Finishing unlinks the request, adjusts counter B or A
                                    // according to ready, and clears the reply state so the next
                                    // pass expects a new header.
                                    TextReader.primaryStream.unlink();
                                    if (PacketBuffer.ready) {
                                        if (check == -1) {
                                            throw new IllegalStateException();
                                        }

                                        TileState.pendingB -= 724374325;
                                    } else {
                                        TileState.pendingA -= -444687635;
                                    }

                                    TileState.blockOffset = 0;
                                    TextReader.primaryStream = null;
                                    BufferPool.drawable = null;
                                } else {
                                    // A partly read block waits for more data; a full 512-byte
                                    // block resets blockOffset so the next byte read is the 0xFF
                                    // marker.
                                    if (512 != -310370323 * TileState.blockOffset) {
                                        break;
                                    }

                                    if (check == -1) {
                                        throw new IllegalStateException();
                                    }

                                    TileState.blockOffset = 0;
                                }
                            }
                        }

                        // Reaching here means no error this pass, though a reply may still be in
                        // progress.
                        return true;
                    }
                } catch (IOException ioe) {
                    // Any IOException, including the timeout, unknown key and bad length cases,
                    // closes and drops the socket, updates ioFailCount and returns false; later
                    // passes then return false at the null-socket check unless nothing is pending.
                    try {
                        TileState.socket.close(435156294);
                    } catch (Exception ignored) {
                    }

                    TileState.ioFailCount += 980769477;
                    TileState.socket = null;
                    return false;
                }
            }
        } catch (RuntimeException ex) {
            throw Projectile.wrapException(ex, "bl.g(" + ')');
        }
    }

}
