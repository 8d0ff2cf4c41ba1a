// Out of the build: version C NPC update reader (add NPCs from the bit stream); nothing calls it, the built NPC update is the game-session part's.
   static final void readPlayerUpdates(int guard) {
      try {
         while(true) {
            // The loop stops once fewer than 27 bits remain within the packet size.
            if(client.inBuffer.bitsAvailable(-574496637 * client.packetSize, 1761512242) < 27) {
               if(guard <= 147412504) {
                  return;
               }
               break;
            }

            // The 15-bit index 32767, all ones, ends the list.
            int index = client.inBuffer.readBits(15, -1199855310);
            if(index == 32767) {
               break;
            }

            int isNew = 0;
            // An entity is created only for an empty slot, and isNew records this so that only
            // fresh entities get their orientation set.
            if(null == client.players[index]) {
               if(guard <= 147412504) {
                  throw new IllegalStateException();
               }

               client.players[index] = new Player();
               isNew = 1;
            }

            Player player = client.players[index];
            // The count is raised first and 1 is taken off, so the index lands in the slot just
            // added.
            client.playerIndices[(client.playerCount += 995848249) * -1829405175 - 1] = index;
            player.zoomLevel = 1761958407 * client.gameCycle;
            // The 5-bit field is signed: values above 15 wrap down by 32, so 31 becomes -1 and 16
            // becomes -16, giving -16..15.
            int offsetX = client.inBuffer.readBits(5, -2001044464);
            if(offsetX > 15) {
               if(guard <= 147412504) {
                  return;
               }

               offsetX -= 32;
            }

            // The 14-bit id is resolved through DefinitionIndex.get, and the fields copied below
            // come from that definition.
            player.modelSource = DefinitionIndex.get(client.inBuffer.readBits(14, -1556957579), 761765723);
            int offsetY = client.inBuffer.readBits(5, -134320923);
            if(offsetY > 15) {
               if(guard <= 147412504) {
                  throw new IllegalStateException();
               }

               offsetY -= 32;
            }

            int flag = client.inBuffer.readBits(1, -1247685897);
            // The 3-bit value picks one of eight entries in client.orientations.
            int speed = client.orientations[client.inBuffer.readBits(3, -186794819)];
            if(isNew != 0) {
               if(guard <= 147412504) {
                  throw new IllegalStateException();
               }

               player.targetOrientation = (player.orientation = -1111782119 * speed) * 1730540795;
            }

            // A set bit queues this index in updateIndices for later update data.
            if(client.inBuffer.readBits(1, -1123036668) == 1) {
               if(guard <= 147412504) {
                  throw new IllegalStateException();
               }

               client.updateIndices[(client.updateCount -= 472402375) * -184592375 - 1] = index;
            }

            player.tileScale = 869735027 * player.modelSource.size;
            player.lastTick = player.modelSource.lastTick * 1300761443;
            // When the copied lastTick works out to zero, orientation is reset to 0.
            if(0 == -742374489 * player.lastTick) {
               if(guard <= 147412504) {
                  return;
               }

               player.orientation = 0;
            }

            player.hitDelay = 1834238161 * player.modelSource.hitDelay;
            player.turnRate = player.modelSource.turnRate * -1799278961;
            player.timeout = 1104470195 * player.modelSource.timeout;
            player.priority = player.modelSource.priority * -1117812389;
            player.walkDelay = player.modelSource.walkDelay * -517518475;
            player.runDelay = player.modelSource.runDelay * -1414070185;
            player.lastHit = player.modelSource.lastHit * -2025131807;
            // The position is the first path tile of Widget2.listener plus the signed offsets, and
            // the 1-bit flag is passed as a boolean.
            player.setPathStart(Widget2.listener.pathX[0] + offsetX, offsetY + Widget2.listener.pathY[0], flag == 1, 1073159);
         }

         // Bit access ends only after the loop, so every readBits call above reads within it.
         client.inBuffer.endBitAccess((byte)26);
      } catch (RuntimeException ex) {
         throw ObjectDefinition4.wrapError(ex, "as.by(" + ')');
      }
   }
