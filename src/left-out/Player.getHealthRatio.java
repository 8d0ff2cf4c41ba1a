// Out of the build: version C copy of the update-server download percent of one group; the built one is KeyedStreamCipher.scaledLevel, which Player.getHealthRatio now calls.
   /**
    * Returns 0 unless sharedState's current request matches (id << 16) + slot; id 3 and slot 5
    * give key 196613. On a match it returns 1 plus the integer quotient of the transfer offset
    * over the payload length minus the header size. guard must be below 1936195391.
    */
   static int getHealthRatio(int id, int slot, int guard) {
      try {
         long key = (id << 16) + slot;
         if(PacketBuffer.sharedState != null) {
            if(guard >= 1936195391) {
               throw new IllegalStateException();
            }

            if(PacketBuffer.sharedState.requestKey == key) {
               return 1 + 1725412617 * MinimapState.transferBuffer.offset / (MinimapState.transferBuffer.payload.length - PacketBuffer.sharedState.headerSize);
            }

            if(guard >= 1936195391) {
               throw new IllegalStateException();
            }
         }

         return 0;
      } catch (RuntimeException ex) {
         throw ObjectDefinition4.wrapError(ex, "as.e(" + ')');
      }
   }
