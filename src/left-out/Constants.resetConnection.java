// Out of the build: uncalled copy of the update-server connection swap; the built one is MathUtils.disconnectSession.
    public static void resetConnection(SocketStream conn, boolean flag, int e) {
        try {
            // Any existing socket is closed, ignoring close errors, before the new one replaces
            // it.
            if (TileState.socket != null) {
                if (e <= -224520178) {
                    throw new IllegalStateException();
                }
                try {
                    TileState.socket.close(1948678810);
                } catch (Exception ex) {
                }
                TileState.socket = null;
            }
            TileState.socket = conn;
            BitBuffer.sendStatusMessage(flag, 1547725494);
            // Read state is reset so the new connection starts with an empty header, no current
            // stream and block offset 0.
            TileState.headerBuffer.offset = 0;
            TextReader.primaryStream = null;
            BufferPool.drawable = null;
            TileState.blockOffset = 0;
            while (true) {
                // Every request polled from indexCacheA is put back into requestQueueA under its
                // own key, and the two counters are adjusted once per request.
                ClientNode request = (ClientNode) TileState.indexCacheA.poll();
                if (request == null) {
                    break;
                }
                TileState.requestQueueA.put(request, request.key);
                TileState.pendingD += 173908609;
                TileState.pendingB -= 724374325;
            }
            if (e <= -224520178) {
                throw new IllegalStateException();
            }
            while (true) {
                // Likewise, each entry from indexCacheB is added to requestQueueB and to nodeTable
                // under its key, with its own counter updates.
                ClientNode pending = (ClientNode) TileState.indexCacheB.poll();
                if (null == pending) {
                    break;
                }
                TileState.requestQueueB.add(pending);
                TileState.nodeTable.put(pending, pending.key);
                TileState.pendingC -= 287714507;
                TileState.pendingA -= -444687635;
            }
            if (e <= -224520178) {
                throw new IllegalStateException();
            }
            // With a nonzero xorKey a four-byte message is written: byte 4, the key byte, then a
            // zero short. An IOException closes and drops the socket and raises ioFailCount.
            if (0 != TileState.xorKey) {
                try {
                    PacketBuffer buffer = new PacketBuffer(4);
                    buffer.writeByte(4, 348736519);
                    buffer.writeByte(TileState.xorKey, 348736519);
                    buffer.writeShort(0, -334284447);
                    TileState.socket.write(buffer.payload, 0, 4, 586934126);
                } catch (IOException ioException) {
                    try {
                        TileState.socket.close(-226057497);
                    } catch (Exception ex2) {
                    }
                    TileState.ioFailCount += 980769477;
                    TileState.socket = null;
                }
            }
            // The tick count and the last tick time start over from now.
            TileState.elapsedTicks = 0;
            TileState.lastTickTime = Projectile.currentTimeMillis(-1950006779) * 1783753427530930599L;
        } catch (RuntimeException ex) {
            throw ObjectDefinition4.wrapError(ex, "v.z(" + ')');
        }
    }
