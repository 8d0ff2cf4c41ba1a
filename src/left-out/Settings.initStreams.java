// Out of the build: version B copy from Settings; nothing calls it.
   /**
    * ArchiveHolder.primary is assigned before getSlotCount is called on it, so primary must not be
    * null. The call's result is discarded.
    */
   public static void initStreams(ArchiveStore primary, ArchiveStore secondary, boolean enabled, ClippedRaster raster, int check) {
      try {
         ArchiveHolder.primary = primary;
         ArchiveHolder.secondary = secondary;
         ArchiveHolder.enabled = enabled;
         ArchiveHolder.primary.getSlotCount(10, (byte) -28);
         ObjectCache.typeRef = raster;
      } catch (RuntimeException exception) {
         throw Projectile.wrapException(exception, "o.g(" + ')');
      }
   }
