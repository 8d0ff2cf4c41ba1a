// Out of the build: version C spot animation member from FrameCursor; the class is no longer built as that role (the built copy is ArchiveCursor) and nothing calls it.
   /**
    * Does nothing once finished. Nothing in this class clears finished again.
    */
   final void advanceTime(int delta) {
      if(this.finished) {
         return;
      }

      this.elapsed += -810584273 * delta;

      while(this.elapsed * -1437388849 > this.frameSet.frameLengths[this.frameIndex * -533807825]) {
         this.elapsed -= this.frameSet.frameLengths[this.frameIndex * -533807825] * -810584273;
         this.frameIndex += 192915919;
         if(-533807825 * this.frameIndex >= this.frameSet.frameIds.length) {
            this.finished = true;
            break;
         }
      }

   }
