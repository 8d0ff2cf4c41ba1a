// Out of the build: version B copy of the local player's movement read (bit mode), from ClientUtil2; nothing calls it. The built copy is UpdateDecoder.decodeUpdates.
   static final void updateLocalPlayerMovement(int check) {
      try {
         // Switches the input buffer to bit reads. It is not switched back here, so the caller
         // continues in bit mode.
         client.inBuffer.beginBitAccess(202927954);
         // A leading 0 bit means the local player has no movement or update this cycle.
         if(client.inBuffer.readBits(1, 1736399346) == 0) {
            return;
         }

         // Type 0 only flags an update, 1 walks one step, 2 takes two steps, and 3 places the
         // player directly.
         int moveType = client.inBuffer.readBits(2, 678453337);
         int direction;
         if(0 == moveType) {
            if (check >= 2028484023) {
               throw new IllegalStateException();
            }

            // Appends 2047, the local player's slot, to the list of players whose update blocks
            // follow. The check argument must stay below 2028484023.
            client.updateIndices[(client.updateCount -= 847081687) * -72254183 - 1] = 2047;
         } else if(1 == moveType) {
            direction = client.inBuffer.readBits(3, 1227726228);
            // The boolean is false here and true for type 2's steps.
            Players.localPlayer.step(direction, false, -1710941019);
            if(client.inBuffer.readBits(1, 566413617) == 1) {
               if (check >= 2028484023) {
                  throw new IllegalStateException();
               }

               client.updateIndices[(client.updateCount -= 847081687) * -72254183 - 1] = 2047;
            }
         } else if(2 == moveType) {
            if (check >= 2028484023) {
               return;
            }

            direction = client.inBuffer.readBits(3, 2018094858);
            // Two 3-bit directions are read and applied in order.
            Players.localPlayer.step(direction, true, -1710941019);
            int secondDirection = client.inBuffer.readBits(3, 1714754482);
            Players.localPlayer.step(secondDirection, true, -1710941019);
            if(client.inBuffer.readBits(1, 1423750270) == 1) {
               if (check >= 2028484023) {
                  throw new IllegalStateException();
               }

               client.updateIndices[(client.updateCount -= 847081687) * -72254183 - 1] = 2047;
            }
         } else if(3 == moveType) {
            if (check >= 2028484023) {
               throw new IllegalStateException();
            }

            // The fields must be read in this exact order: 7-bit coordinate, flag bit, 7-bit
            // coordinate, update bit, then 2 bits. Each coordinate ranges 0..127.
            int firstCoordinate = client.inBuffer.readBits(7, 882559131);
            int flagBit = client.inBuffer.readBits(1, 1758435892);
            int secondCoordinate = client.inBuffer.readBits(7, 1832948323);
            boolean updateRequired = client.inBuffer.readBits(1, 1582565569) == 1;
            if(updateRequired) {
               if (check >= 2028484023) {
                  throw new IllegalStateException();
               }

               client.updateIndices[(client.updateCount -= 847081687) * -72254183 - 1] = 2047;
            }

            // The 2-bit field is read after the update bit and stored even when no update is
            // flagged.
            ScriptEvent.hitCount = client.inBuffer.readBits(2, 475090157) * -870358933;
            boolean flag;
            if(1 == flagBit) {
               if (check >= 2028484023) {
                  throw new IllegalStateException();
               }

               flag = true;
            } else {
               flag = false;
            }

            // The second coordinate read is passed first.
            Players.localPlayer.teleport(secondCoordinate, firstCoordinate, flag, -557827748);
         }

      } catch (RuntimeException e) {
         throw ExceptionUtil.wrapException(e, "j.bf(" + ')');
      }
   }
