// Out of the build: version B copy from Settings; nothing calls it.
   public static void setSource(ArchiveUtil source, int check) {
      try {
         TextReader.sink = source;
      } catch (RuntimeException exception) {
         throw Projectile.wrapException(exception, "o.g(" + ')');
      }
   }
