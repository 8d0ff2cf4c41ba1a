/**
 * Steps through the frames of frameSet as time passes: advanceFrames adds the delta to the
 * accumulated time, then, while that time exceeds the current frame's length in auxIds, subtracts
 * that length and moves to the next frame. Reaching the length of packedRefs sets finished, after
 * which no time is added. getModel returns the base widget's primary child.
 */
public final class FrameCursor extends BaseWidget {
   MapObjectDef frameSet;
   int frameCount;
   int baseX;
   int elapsed = 0;
   int frameLength;
   int offsetY;
   static int sequenceCount;
   int sequenceId;
   int offsetX;
   int frameIndex = 0;
   final static int DEFAULT_FRAME_RATE = 39;
   boolean finished = false;

   final void advanceFrames(int delta, int guard) {
      try {
         if(this.finished) {
            if(guard >= 1442778149) {
               throw new IllegalStateException();
            }
         } else {
            this.elapsed += -810584273 * delta;

            while(this.elapsed * -1437388849 > this.frameSet.auxIds[this.frameIndex * -533807825]) {
               if(guard >= 1442778149) {
                  return;
               }

               this.elapsed -= this.frameSet.auxIds[this.frameIndex * -533807825] * -810584273;
               this.frameIndex += 192915919;
               if(-533807825 * this.frameIndex >= this.frameSet.packedRefs.length) {
                  this.finished = true;
                  break;
               }
            }

         }
      } catch (RuntimeException e) {
         throw ObjectDefinition4.wrapError(e, "u.g(" + ')');
      }
   }

   /**
    * Reads only bit 30, and the second argument is ignored: 1073741824 gives true and 1073741823
    * gives false.
    */
   public static boolean isLoopFlagSet(int flags, int unused) {
      try {
         return (flags >> 30 & 1) != 0;
      } catch (RuntimeException e) {
         throw ObjectDefinition4.wrapError(e, "u.e(" + ')');
      }
   }

   protected Model getModel() {
      return getPrimaryChild();
   }
}
