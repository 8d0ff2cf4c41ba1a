// Out of the build: version A rendering of readLocalPlayerUpdate (the local player's movement bits of the player update), from ObjectDefinition; nothing calls it. The built copy is UpdateDecoder.decodeUpdates.
  static final void readLocalPlayerUpdate(byte check) {
    // Reads the local player's movement from client.bitBuffer in bit mode: one update bit, then a
    // 2-bit move type, where 0 is no move, 1 is one step, 2 is two steps and 3 is a direct
    // placement. An index of 2047 is queued in updateIndices when the block says more update data
    // follows.
    try {
      client.bitBuffer.startBitAccess((byte) 124);
      // An update bit of 0 ends the read at once, with nothing queued.
      if (0 == client.bitBuffer.readBits(1, (byte) 2)) {
        if (check >= 3)
          return;
        return;
      }
      int moveType = client.bitBuffer.readBits(2, (byte) 2);
      if (moveType == 0) {
        if (check >= 3)
          throw new IllegalStateException();
        // Type 0 queues 2047 without reading a further flag bit. updateCount is increased first,
        // and the new count minus one is the slot written.
        client.updateIndices[(client.updateCount += 1572311327) * -267998497 - 1] = 2047;
        return;
      }
      if (1 == moveType) {
        if (check >= 3)
          throw new IllegalStateException();
        // Three bits give a direction from 0 to 7.
        int direction = client.bitBuffer.readBits(3, (byte) 2);
        Players.localPlayer.step(direction, false, 130352024);
        if (1 == client.bitBuffer.readBits(1, (byte) 2)) {
          if (check >= 3)
            throw new IllegalStateException();
          client.updateIndices[(client.updateCount += 1572311327) * -267998497 - 1] = 2047;
        }
        return;
      }
      if (moveType == 2) {
        if (check >= 3)
          throw new IllegalStateException();
        int firstDirection = client.bitBuffer.readBits(3, (byte) 2);
        // Two directions are read in turn; both steps pass true, where the single step passes
        // false.
        Players.localPlayer.step(firstDirection, true, -1956980337);
        int secondDirection = client.bitBuffer.readBits(3, (byte) 2);
        Players.localPlayer.step(secondDirection, true, 114230764);
        if (1 == client.bitBuffer.readBits(1, (byte) 2)) {
          if (check >= 3)
            throw new IllegalStateException();
          client.updateIndices[(client.updateCount += 1572311327) * -267998497 - 1] = 2047;
        }
        return;
      }
      if (moveType == 3) {
        if (check >= 3)
          return;
        // Wire order is y (7 bits), teleport bit, update bit, x (7 bits), plane (2 bits); the
        // reads must keep this order.
        int localY = client.bitBuffer.readBits(7, (byte) 2);
        int teleportFlag = client.bitBuffer.readBits(1, (byte) 2);
        if (client.bitBuffer.readBits(1, (byte) 2) == 1) {
          if (check >= 3)
            throw new IllegalStateException();
          client.updateIndices[(client.updateCount += 1572311327) * -267998497 - 1] = 2047;
        }
        int localX = client.bitBuffer.readBits(7, (byte) 2);
        WorldState.plane = client.bitBuffer.readBits(2, (byte) 2) * -1611143523;
        Player player = Players.localPlayer;
        boolean teleported;
        if (teleportFlag == 1) {
          if (check >= 3)
            throw new IllegalStateException();
          teleported = true;
        } else {
          teleported = false;
        }
        // teleport takes x before y, unlike the read order.
        player.teleport(localX, localY, teleported, -1088040626);
        return;
      }
      return;
    } catch (RuntimeException re) {
      throw BufferedBlockStream.wrapError(re, "ec.bm(" + ')');
    }
  }
