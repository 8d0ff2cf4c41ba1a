// Out of the build: uncalled version D copy of the local-player list update (the add-players loop); the built copy is UpdateDecoder.decodeUpdates.
    @SuppressWarnings("all")
    static final void readPlayerUpdates(int guard) {
        // Reads player entries from the bit-packed packetBuffer until the list ends. Each entry
        // holds an 11-bit index, a 3-bit direction, a 1-bit update flag, a 1-bit teleport flag and
        // two 5-bit offsets, read in that order, so the read order must match the payload exactly.
        try {
            for (; ; ) {
                // When packetBuffer reports fewer than 11 bits left, there are too few for another
                // index, so the loop ends without needing the 2047 marker.
                if (client.packetBuffer.bitsAvailable(2107833391 * client.packetSize, -1008724484) < 11) {
                    if (212020044 != guard)
                        throw new IllegalStateException();
                    break;
                }
                // 11-bit player index; 2047 ends the list
                int playerIndex = client.packetBuffer.readBits(11, (byte) 59);
                if (2047 == playerIndex)
                    break;
                boolean isNewPlayer = false;
                // An empty slot gets a new Player, filled from any appearance bytes already cached
                // for that index, and is flagged as new so its facing can be set below.
                if (null == client.players[playerIndex]) {
                    client.players[playerIndex] = new Player();
                    if (null != client.playerAppearanceBuffers[playerIndex]) {
                        if (212020044 != guard)
                            return;
                        client.players[playerIndex].decodeAppearance(client.playerAppearanceBuffers[playerIndex], 414559040);
                    }
                    isNewPlayer = true;
                }
                // Every entry's index is recorded in playerIndices at a slot taken from the
                // just-updated playerCount, whether or not the player is new.
                client.playerIndices[(client.playerCount -= 136798801) * -287123121 - 1] = playerIndex;
                Player player = client.players[playerIndex];
                player.lastUpdateCycle = client.cycle * 1689876289;
                // The 3-bit value (0 to 7) selects an entry of directionTable. Only a new player
                // takes it as both orientation and targetOrientation; an existing player still
                // consumes the 3 bits but keeps its facing.
                int direction = client.directionTable[client.packetBuffer.readBits(3, (byte) 108)];
                if (isNewPlayer) {
                    if (212020044 != guard)
                        return;
                    player.orientation = (player.targetOrientation = direction * 1658519281) * -388199393;
                }
                // A set bit also records the index in updateIndices.
                if (client.packetBuffer.readBits(1, (byte) 121) == 1) {
                    if (212020044 != guard)
                        throw new IllegalStateException();
                    client.updateIndices[(client.updateCount -= 17838179) * 242495157 - 1] = playerIndex;
                }
                int teleportFlag = client.packetBuffer.readBits(1, (byte) 84);
                // 5-bit signed offsets from the local player's position
                int deltaX = client.packetBuffer.readBits(5, (byte) 70);
                // This is a two's-complement fix on 5 bits. Raw values 0 to 15 stay as they are
                // and 16 to 31 become -16 to -1; for example, raw 20 gives -12 and raw 31 gives
                // -1.
                if (deltaX > 15)
                    deltaX -= 32;
                int deltaZ = client.packetBuffer.readBits(5, (byte) 33);
                if (deltaZ > 15) {
                    if (guard != 212020044)
                        return;
                    deltaZ -= 32;
                }
                // The offsets are added to the local player's first path entry. For example,
                // deltaX -12 with pathX[0] = 50 gives x = 38.
                int x = deltaX + EntityMover.localPlayer.pathX[0];
                int z = deltaZ + EntityMover.localPlayer.pathY[0];
                boolean immediate;
                if (teleportFlag == 1) {
                    if (guard != 212020044)
                        return;
                    immediate = true;
                } else {
                    immediate = false;
                }
                player.setPosition(x, z, immediate, 1546837043);
            }
            // Bit-level reading is closed after the loop, whichever of the two breaks ended it.
            client.packetBuffer.finishBitAccess(-570515129);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "av.bn(" + ')');
        }
    }
