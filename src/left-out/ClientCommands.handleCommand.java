// Out of the build: version B rendering of the chat command handler handleCommand (toggleroof, fps, gc, clientdrop, errortest, then sent to the server), from the ClientCommands.2 piece; the built one is DefinitionLoader.handleCommand (A), which script opcode 5020 calls; nothing calls this one.
   /**
    * Handles various commands typed into the console, with special support
    * for developer commands, and sends the command on to the server.
    */
   static final void handleCommand(String command, byte dummy) {
      try {
         if (command.equalsIgnoreCase("toggleroof")) {
            if (!GameOptions.settings.flagFirst && dummy <= 1) {
               throw new IllegalStateException();
            }
            GameOptions.settings.flagFirst = !GameOptions.settings.flagFirst;
            ColourTags.saveLocalFile(937764699);
            if (GameOptions.settings.flagFirst) {
               if (dummy <= 1) {
                  return;
               }
               CachedLocation.queueRequest(99, "", "Roofs are now all hidden", 616385447);
            } else {
               CachedLocation.queueRequest(99, "", "Roofs will only be removed selectively", 1287161180);
            }
         }
         // The developer commands below run only when this staff check passes.
         if (client.staffLevel * -1463585309 >= 2) {
            if (dummy <= 1) {
               throw new IllegalStateException();
            }
            if (command.equalsIgnoreCase("fpson")) {
               if (dummy <= 1) {
                  throw new IllegalStateException();
               }
               client.displayFps = true;
            }
            if (command.equalsIgnoreCase("fpsoff")) {
               if (dummy <= 1) {
                  throw new IllegalStateException();
               }
               client.displayFps = false;
            }
            if (command.equalsIgnoreCase("gc")) {
               if (dummy <= 1) {
                  return;
               }
               System.gc();
            }
            if (command.equalsIgnoreCase("clientdrop")) {
               if (dummy <= 1) {
                  throw new IllegalStateException();
               }
               if (1219199607 * client.reconnectDelay > 0) {
                  if (dummy <= 1) {
                     throw new IllegalStateException();
                  }
                  Settings.resetClient(776932036);
               } else {
                  ByteStore.setGameState(40, -2000953715);
                  // The cache reference is kept before the field is cleared.
                  BufferPool.context = XpTable.cache;
                  XpTable.cache = null;
               }
            }
            if (command.equalsIgnoreCase("errortest")) {
               if (dummy <= 1) {
                  return;
               }
               if (25867791 * client.buildMode == 2) {
                  throw new RuntimeException();
               }
            }
         }
         // Commands handled above still fall through and are sent unless a branch returned or
         // threw.
         client.outBuffer.writeOpcode(201, 2093103926);
         // The length byte is one more than the number of characters in the command.
         client.outBuffer.writeByte(1 + command.length(), (byte) 101);
         client.outBuffer.writeString(command, -103940142);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("as.ar(").append(')').toString());
      }
   }
