// Out of the build: a copy of the terrain height noise, from ResourceCache; nothing calls it (the built height noise is P5's).
   /**
    * Returns a value clamped to 10..60.
    */
   static final int computeLevel(int x, int y, byte check) {
      try {
         // Three samples at scales 4, 2 and 1 are centred by subtracting 128 and weighted 1, 1/2
         // and 1/4. Their sum is scaled by 0.3 and raised by 35. For example, all samples at 128
         // give 35, and all at 255 give 127+63+31=221, so 0.3*221 gives 66, plus 35 is 101,
         // clamped to 60.
         int level = (int)(0.3D * (double)(RegionData.sample(x + 45365, y + 91923, 4, (byte)-72) - 128 + (RegionData.sample(x + 10294, y + 37821, 2, (byte)0) - 128 >> 1) + (RegionData.sample(x, y, 1, (byte)-50) - 128 >> 2))) + 35;
         // If check is 2 and the level falls below 10, this throws instead of clamping.
         if(level < 10) {
            if(check == 2) {
               throw new IllegalStateException();
            }

            level = 10;
         } else if(level > 60) {
            level = 60;
         }

         return level;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cn.p(" + ')');
      }
   }
