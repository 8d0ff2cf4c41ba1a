// Out of the build: version C spot animation member from FrameCursor; nothing calls it (the built spot animation is ArchiveCursor, its sequence MapObjectDef).
   FrameCursor(int sequence, int base, int horizontal, int length, int vertical, int countBase, int countExtra) {
      try {
         this.sequenceId = sequence * -135552623;
         this.baseX = base * 934010437;
         this.offsetX = 1751415445 * horizontal;
         this.frameLength = -1986090103 * length;
         this.offsetY = vertical * -818243291;
         this.frameCount = 1819958065 * (countBase + countExtra);
         // An animation id of -1 marks the cursor finished and leaves frameSet null. Both advance
         // methods test finished before reading frameSet. frameCount is stored as the sum of the
         // two count arguments.
         int animation = TextFormatter.loadItemDefinition(this.sequenceId * -217366671, (byte)0).animationId * 338579353;
         if(animation != -1) {
            this.finished = false;
            this.frameSet = CharCodec.loadConfig(animation, 1927934523);
         } else {
            this.finished = true;
         }

      } catch (RuntimeException e) {
         throw ObjectDefinition4.wrapError(e, "u.<init>(" + ')');
      }
   }
