/*
 * Inflates a gzip member held in a PacketBuffer's array, from its offset to the array's end, into
 * an output array sized by the caller. The two magic bytes 31 and -117 are checked first. A raw
 * Inflater, created once and reused, is then fed the data with the fixed 10-byte header and 8-byte
 * trailer cut off, and it is reset after every call, whether or not the inflate succeeds. Any
 * other input, or an inflate error, gives a RuntimeException with an empty message. The remaining
 * methods are other names that reach the same inflate.
 */
import java.util.zip.Inflater;

public class GzipDecompressor {

   public static final int PRIORITY_LIMIT = 130;
   static final int INITIAL_CAPACITY = 5;
   static Sprite cacheManager;
   static final int MAX_RETRIES = 3;
   public static final int BUFFER_SIZE = 201;
   Inflater inflater;

   public void inflateInto(PacketBuffer buffer, byte[] output, int guard) {
      try {
         if (31 == buffer.data[buffer.offset * 842725347]) {
            // guard 1773154589 returns here with nothing inflated; the wrappers below pass 0 and
            // go on to the second check.
            if (guard == 1773154589) {
               return;
            }

            if (-117 == buffer.data[1 + buffer.offset * 842725347]) {
               if (this.inflater == null) {
                  this.inflater = new Inflater(true);
               }

               // skip the 10-byte gzip header and the 8-byte trailer
               try {
                  // With offset 0 and a 100-byte array, input starts at index 10 and is 82 bytes
                  // long. The fixed skip holds only when the header has no optional fields, and
                  // everything past offset is taken as one member.
                  this.inflater.setInput(buffer.data, 842725347 * buffer.offset + 10, buffer.data.length - (8 + (10 + buffer.offset * 842725347)));
                  // Inflating stops when output is full, and the byte count is not returned, so a
                  // short result leaves the rest of output unchanged.
                  this.inflater.inflate(output);
               } catch (Exception e) {
                  this.inflater.reset();
                  throw new RuntimeException("");
               }

               this.inflater.reset();
               return;
            }

            if (guard == 1773154589) {
               throw new IllegalStateException();
            }
         }

         throw new RuntimeException("");
      } catch (RuntimeException e) {
         throw SpriteLoader.wrapError(e, "di.g(" + ')');
      }
   }

   GzipDecompressor(int capacity, int limit, int maxSize) {
      this.configure(capacity, limit, maxSize);
   }

   /**
    * Same checks and inflate as inflateInto, without the guard or the wrapError rethrow.
    */
   public void inflate(PacketBuffer buffer, byte[] output) {
      if (31 == buffer.data[buffer.offset * 842725347] && -117 == buffer.data[1 + buffer.offset * 842725347]) {
         if (this.inflater == null) {
            this.inflater = new Inflater(true);
         }

         try {
            this.inflater.setInput(buffer.data, 842725347 * buffer.offset + 10, buffer.data.length - (8 + (10 + buffer.offset * 842725347)));
            this.inflater.inflate(output);
         } catch (Exception e) {
            this.inflater.reset();
            throw new RuntimeException("");
         }

         this.inflater.reset();
      } else {
         throw new RuntimeException("");
      }
   }

   // clearAllCaches, the version A copy of the cache reset, is kept in
   // src/left-out/GzipDecompressor.clearAllCaches.java; this name calls the built one.
   static final void resetAllCaches(int unused) {
      ResourceLoader.initAll(0);
   }

   public GzipDecompressor() {
      this.configureDefaults();
   }

   private void configure(int capacity, int limit, int maxSize) {
      try {
         ;
      } catch (RuntimeException e) {
         throw SpriteLoader.wrapError(e, "di.<init>(" + ')');
      }
   }

   private void configureDefaults() {
      try {
         this.configure(-1, 1000000, 1000000);
      } catch (RuntimeException e) {
         throw SpriteLoader.wrapError(e, "di.<init>(" + ')');
      }
   }

   // The gzip inflate under the names the other versions call (see inflateInto).

   public void readInto(PacketBuffer buffer, byte[] output, int guard) {
      inflateInto(buffer, output, 0);
   }

   public void inflate(PacketBuffer buffer, byte[] output, int guard) {
      inflateInto(buffer, output, 0);
   }

   public void decompress(PacketBuffer buffer, byte[] output, int guard) {
      inflateInto(buffer, output, 0);
   }

   public void decompressGzipChecked(PacketBuffer buffer, byte[] output, int guard) {
      inflateInto(buffer, output, 0);
   }
}
