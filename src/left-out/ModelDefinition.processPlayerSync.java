// Out of the build: uncalled version C copy of the local-player movement update (Part 8 builds the player update).
   static final void processPlayerSync(byte guard) {
      try {
         // The whole player list update is read as a bit stream. Each field below is a fixed
         // number of bits.
         client.inBuffer.startBitAccess(-1034276975);
         // The new tracked count fits in 8 bits, so it is 0 to 255.
         int count = client.inBuffer.readBits(8, 92475622);
         int index;
         int playerIndex;
         if(count < client.playerCount * -1829405175) {
            if (guard <= 0) {
               throw new IllegalStateException();
            }
            // Players at or past the new count in the old list are dropped. Each of their indices
            // is appended to removedIndices.
            for(index = count; index < -1829405175 * client.playerCount; ++index) {
               if (guard <= 0) {
                  throw new IllegalStateException();
               }
               // Each write goes to the slot given by the updated counter minus one, so entries
               // are appended in order.
               playerIndex = client.removedIndices[(client.removedCount += 1906858221) * 104842469 - 1] = client.playerIndices[index];
            }
         }

         // The list can only shrink or stay the same here. A count above the current size is
         // rejected with a RuntimeException.
         if(count > -1829405175 * client.playerCount) {
            if (guard <= 0) {
               throw new IllegalStateException();
            }
            throw new RuntimeException("");
         }

         // The list is rebuilt in place from the front. The write position never passes the read
         // position index, so each entry is read before anything overwrites it.
         client.playerCount = 0;

         for(index = 0; index < count; ++index) {
            if (guard <= 0) {
               return;
            }
            playerIndex = client.playerIndices[index];
            Player player = client.players[playerIndex];
            // A 0 bit means no change for this player. The player is kept and its last update
            // cycle is refreshed.
            int flag = client.inBuffer.readBits(1, -1051933504);
            if(0 == flag) {
               if (guard <= 0) {
                  throw new IllegalStateException();
               }
               client.playerIndices[(client.playerCount += 995848249) * -1829405175 - 1] = playerIndex;
               player.lastUpdateCycle = client.cycle * 1761958407;
            } else {
               // The two bits select an update type: 0 keeps the player and queues it for further
               // updates, 1 moves it one step, 2 moves it two steps, and 3 removes it.
               int updateType = client.inBuffer.readBits(2, -782836338);
               if(updateType == 0) {
                  client.playerIndices[(client.playerCount += 995848249) * -1829405175 - 1] = playerIndex;
                  player.lastUpdateCycle = client.cycle * 1761958407;
                  // pendingUpdateIndices gets this player so its update data can be read after
                  // this bit section.
                  client.pendingUpdateIndices[(client.pendingUpdateCount -= 472402375) * -184592375 - 1] = playerIndex;
               } else if(updateType == 1) {
                  if (guard <= 0) {
                     throw new IllegalStateException();
                  }
                  client.playerIndices[(client.playerCount += 995848249) * -1829405175 - 1] = playerIndex;
                  player.lastUpdateCycle = 1761958407 * client.cycle;
                  // One 3-bit direction is read, and the step is applied with false as its second
                  // argument.
                  int direction = client.inBuffer.readBits(3, -195772424);
                  player.moveInDirection(direction, false, -548715931);
                  // A trailing bit of 1 also queues this player for further updates.
                  flag = client.inBuffer.readBits(1, 528073701);
                  if(flag == 1) {
                     client.pendingUpdateIndices[(client.pendingUpdateCount -= 472402375) * -184592375 - 1] = playerIndex;
                  }
               } else if(2 == updateType) {
                  client.playerIndices[(client.playerCount += 995848249) * -1829405175 - 1] = playerIndex;
                  player.lastUpdateCycle = client.cycle * 1761958407;
                  // Two 3-bit directions are read in order, and each step is applied with true as
                  // its second argument.
                  int direction = client.inBuffer.readBits(3, 232266608);
                  player.moveInDirection(direction, true, -548715931);
                  direction = client.inBuffer.readBits(3, 84872164);
                  player.moveInDirection(direction, true, -548715931);
                  flag = client.inBuffer.readBits(1, 254683222);
                  if(1 == flag) {
                     if (guard <= 0) {
                        return;
                     }
                     client.pendingUpdateIndices[(client.pendingUpdateCount -= 472402375) * -184592375 - 1] = playerIndex;
                  }
               } else if(updateType == 3) {
                  if (guard <= 0) {
                     throw new IllegalStateException();
                  }
                  // Type 3 does not re-append to playerIndices. The player drops out of the
                  // tracked list and goes to removedIndices.
                  client.removedIndices[(client.removedCount += 1906858221) * 104842469 - 1] = playerIndex;
               }
            }
         }

      } catch (RuntimeException exception) {
         throw ObjectDefinition4.wrapError(exception, "ax.bx(" + ')');
      }
   }
