// Out of the build: uncalled version D enum values() helper of Orientation; the built Orientation holds other constants.
   public static Orientation[] getAllOrientations(int guard) {
      try {
         // A new array on each call, so a caller may change it without affecting others; the order
         // is always FIRST to FIFTH.
         return new Orientation[]{Orientation.FIRST, Orientation.SECOND, Orientation.THIRD, Orientation.FOURTH, Orientation.FIFTH};
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "bz.i(" + ')');
      }
   }
