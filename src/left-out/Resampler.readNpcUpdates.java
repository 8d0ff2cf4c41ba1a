// Out of the build: version A copy of the reader of NPCs added to the view (11-bit indices to 2047), from Resampler; nothing calls it. The other copies are ClientHandler.updateWidgetStream and the reader in UpdateDecoder.
   static final void readNpcUpdates(byte mode) {
      try {
         // Loops while at least 11 bits remain in the current packet, since every record starts
         // with an 11-bit index; fewer bits left means the list is over.
         while(client.packetBuffer.availableBits(-531960289 * client.packetSize, 1989143055) >= 11) {
            int npcIndex = client.packetBuffer.readBits(11, (byte)2);
            // An index of 2047, the largest 11-bit value, marks the end of the list instead of
            // naming a slot.
            if(npcIndex == 2047) {
               if(mode <= 0) {
                  throw new IllegalStateException();
               }
               break;
            }

            boolean created = false;
            // An empty slot gets a new Entity, filled from the stored snapshot when the slot has
            // one; created limits the facing set below to these new entries.
            if(client.npcs[npcIndex] == null) {
               client.npcs[npcIndex] = new Entity();
               if(client.npcSnapshots[npcIndex] != null) {
                  if(mode <= 0) {
                     throw new IllegalStateException();
                  }

                  client.npcs[npcIndex].restore(client.npcSnapshots[npcIndex], 504951022);
               }

               created = true;
            }

            // Appends the index to npcIndices at the position given by the updated npcCount.
            client.npcIndices[(client.npcCount -= 884099655) * 328712329 - 1] = npcIndex;
            Entity npc = client.npcs[npcIndex];
            npc.lastUpdateCycle = -771846293 * client.cycle;
            // The first flag bit decides whether setPosition discards the old path; the second
            // flag bit adds the index to updatedNpcIndices.
            int resetPath = client.packetBuffer.readBits(1, (byte)2);
            if(1 == client.packetBuffer.readBits(1, (byte)2)) {
               if(mode <= 0) {
                  throw new IllegalStateException();
               }

               client.updatedNpcIndices[(client.updatedNpcCount += 1572311327) * -267998497 - 1] = npcIndex;
            }

            // 5-bit signed deltas
            int deltaY = client.packetBuffer.readBits(5, (byte)2);
            // Raw values above 15 wrap to negative, giving a range of -16 to 15: a raw 20 becomes
            // 20 - 32 = -12.
            if(deltaY > 15) {
               if(mode <= 0) {
                  throw new IllegalStateException();
               }

               deltaY -= 32;
            }

            int deltaX = client.packetBuffer.readBits(5, (byte)2);
            if(deltaX > 15) {
               if(mode <= 0) {
                  throw new IllegalStateException();
               }

               deltaX -= 32;
            }

            // A 3-bit code picks one of eight entries in client.directions, and only newly created
            // entries take it as their facing.
            int direction = client.directions[client.packetBuffer.readBits(3, (byte)2)];
            if(created) {
               if(mode <= 0) {
                  throw new IllegalStateException();
               }

               npc.orientation = (npc.targetOrientation = -606067913 * direction) * -1189033285;
            }

            // The deltas are relative to the first path point of CameraState.player: a point at x
            // 3200 with deltaX -12 gives x 3188.
            int x = CameraState.player.pathX[0] + deltaX;
            int y = deltaY + CameraState.player.pathY[0];
            boolean discardPath;
            if(resetPath == 1) {
               if(mode <= 0) {
                  throw new IllegalStateException();
               }

               discardPath = true;
            } else {
               discardPath = false;
            }

            npc.setPosition(x, y, discardPath, 245359731);
         }

         // Bit access ends once, after the loop, whether the loop stopped on the 2047 marker or on
         // too few bits.
         client.packetBuffer.endBitAccess((byte)95);
      } catch (RuntimeException exception) {
         // Any runtime failure is rethrown, wrapped by ErrorReporter with a tag string.
         throw ErrorReporter.wrap(exception, "bo.bl(" + ')');
      }
   }
