/**
 * Plays a frame sequence by time. It is finished once it runs past the last frame, or from
 * construction when the definition has no animation.
 */
public final class FrameCursor extends BaseWidget {
   ObjectDefinition5 frameSet;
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

   /**
    * A null result is never cached, so a missing id is loaded again on every call. A guard of
    * 309080595 or lower throws only when a load succeeds.
    */
   static DefinitionLoader getCachedFrame(int id, int guard) {
      try {
         DefinitionLoader definition = (DefinitionLoader)ObjectDefinition5.classCache.get(id);
         if(null != definition) {
            return definition;
         } else {
            definition = MapData.load(ObjectDefinition5.indexArchive, ObjectDefinition5.fallbackArchive, id, false, 949323318);
            if(null != definition) {
               if(guard <= 309080595) {
                  throw new IllegalStateException();
               }

               ObjectDefinition5.classCache.put(definition, id);
            }

            return definition;
         }
      } catch (RuntimeException e) {
         throw ObjectDefinition4.wrapError(e, "u.f(" + ')');
      }
   }

   /**
    * Same stepping as advanceTime. A guard of 1442778149 or higher throws on a finished cursor,
    * and on an unfinished one it returns before the first frame step.
    */
   final void advanceFrames(int delta, int guard) {
      try {
         if(this.finished) {
            if(guard >= 1442778149) {
               throw new IllegalStateException();
            }
         } else {
            this.elapsed += -810584273 * delta;

            // The comparison is strictly greater, so time exactly equal to a frame's length stays
            // on that frame. One call can skip several frames. For example, lengths {4, 6} with a
            // delta of 5 move to index 1 with 1 left over.
            while(this.elapsed * -1437388849 > this.frameSet.frameLengths[this.frameIndex * -533807825]) {
               if(guard >= 1442778149) {
                  return;
               }

               this.elapsed -= this.frameSet.frameLengths[this.frameIndex * -533807825] * -810584273;
               this.frameIndex += 192915919;
               if(-533807825 * this.frameIndex >= this.frameSet.frameIds.length) {
                  this.finished = true;
                  break;
               }
            }

         }
      } catch (RuntimeException e) {
         throw ObjectDefinition4.wrapError(e, "u.g(" + ')');
      }
   }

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

   /**
    * Tests bit 30 only. For example, 1073741824 gives true and 0x3FFFFFFF gives false.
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
