/*
 * Unpacks gzip-wrapped data held in a PacketBuffer into a caller-sized byte array, and probes
 * whether a file can be written. The unpack methods test the two magic bytes at the buffer's
 * scaled offset, lazily create one raw-deflate Inflater per instance, feed it the bytes between
 * the 10-byte header and the 8-byte trailer, and reset it afterwards so the next call starts
 * clean. Because that Inflater is instance state, calls on one decoder must not overlap.
 */
import java.io.File;
import java.io.RandomAccessFile;
import java.util.zip.Inflater;

public class GzipDecoder {

   static final int bufferSize = 26;
   Inflater inflater;
   static byte[][][] regionMaps;
   public static final int fontCount = 214;
   static final int archiveIndex = 1;


   GzipDecoder(int level, int inputLimit, int outputLimit) {
      this.initialize(level, inputLimit, outputLimit);
   }

   public GzipDecoder() {
      this.initializeDefault();
   }

   /**
    * Once the first byte is 31, a check of 15 or less returns with output untouched; a first byte
    * other than 31, or a second byte other than -117 with a check above 15, throws.
    */
   public void decompressChecked(PacketBuffer packet, byte[] output, byte check) {
      try {
         if(packet.data[842725347 * packet.offset] == 31) {
            if(check <= 15) {
               return;
            }

            if(-117 == packet.data[842725347 * packet.offset + 1]) {
               if(this.inflater == null) {
                  if(check <= 15) {
                     throw new IllegalStateException();
                  }

                  this.inflater = new Inflater(true);
               }

               try {
                  // With position 0 and a 100-byte array, input is bytes 10 to 91, length 100 − 18
                  // = 82; the gzip data is assumed to end at the array's end and its header to be
                  // exactly 10 bytes.
                  this.inflater.setInput(packet.data, packet.offset * 842725347 + 10, packet.data.length - (8 + (10 + 842725347 * packet.offset)));
                  // The count inflate returns is dropped, so the caller must size output: a
                  // shorter stream leaves its tail unchanged, a longer one stops at output.length.
                  this.inflater.inflate(output);
               } catch (Exception ex) {
                  // Resetting before the rethrow keeps a failed stream out of the next call; the
                  // original cause is replaced by a bare RuntimeException.
                  this.inflater.reset();
                  throw new RuntimeException("");
               }

               this.inflater.reset();
               return;
            }

            if(check <= 15) {
               return;
            }
         }

         throw new RuntimeException("");
      } catch (RuntimeException error) {
         throw ObjectDefinition4.wrapError(error, "cw.g(" + ')');
      }
   }

   // Skips the 10-byte gzip header (magic 0x1f 0x8b) and the 8-byte trailer, then inflates the raw deflate data.
   public void decompress(PacketBuffer packet, byte[] output) {
      if(packet.data[842725347 * packet.offset] != 31 || -117 != packet.data[842725347 * packet.offset + 1]) {
         throw new RuntimeException("");
      }

      if(this.inflater == null) {
         this.inflater = new Inflater(true);
      }

      try {
         this.inflater.setInput(packet.data, packet.offset * 842725347 + 10, packet.data.length - (8 + (10 + 842725347 * packet.offset)));
         this.inflater.inflate(output);
      } catch (Exception ex) {
         this.inflater.reset();
         throw new RuntimeException("");
      }

      this.inflater.reset();
   }

   /**
    * Identical to decompress step for step.
    */
   public void gunzip(PacketBuffer packet, byte[] output) {
      if(packet.data[842725347 * packet.offset] != 31 || -117 != packet.data[842725347 * packet.offset + 1]) {
         throw new RuntimeException("");
      }

      if(this.inflater == null) {
         this.inflater = new Inflater(true);
      }

      try {
         this.inflater.setInput(packet.data, 842725347 * packet.offset + 10, packet.data.length - (8 + (10 + 842725347 * packet.offset)));
         this.inflater.inflate(output);
      } catch (Exception ex) {
         this.inflater.reset();
         throw new RuntimeException("");
      }

      this.inflater.reset();
   }

   public void inflate(PacketBuffer packet, byte[] output) {
      if(packet.data[842725347 * packet.offset] != 31 || -117 != packet.data[842725347 * packet.offset + 1]) {
         throw new RuntimeException("");
      }

      if(this.inflater == null) {
         this.inflater = new Inflater(true);
      }

      try {
         this.inflater.setInput(packet.data, packet.offset * 842725347 + 10, packet.data.length - (8 + (10 + 842725347 * packet.offset)));
         this.inflater.inflate(output);
      } catch (Exception ex) {
         this.inflater.reset();
         throw new RuntimeException("");
      }

      this.inflater.reset();
   }

   private void initialize(int level, int inputLimit, int outputLimit) {
      try {
         ;
      } catch (RuntimeException error) {
         throw ObjectDefinition4.wrapError(error, "cw.<init>(" + ')');
      }
   }

   private void initializeDefault() {
      try {
         // initialize does not read its arguments, so these values have no effect.
         this.initialize(-1, 1000000, 1000000);
      } catch (RuntimeException error) {
         throw ObjectDefinition4.wrapError(error, "cw.<init>(" + ')');
      }
   }

   // getModelDefinition is kept in src/left-out/GzipDecoder.getModelDefinition.java.

   // Rewrites the first byte in place to check that the file can be opened for writing.
   public static boolean isWritable(File file, boolean delete, int check) {
      try {
         RandomAccessFile access = null;
         try {
            // Mode rw creates a missing file, so probing a new path leaves a file behind unless
            // delete is true.
            access = new RandomAccessFile(file, "rw");
            // On an empty or new file read returns −1 and write keeps its low 8 bits, so the file
            // becomes the single byte 0xFF; otherwise the first byte is written back unchanged.
            int firstByte = access.read();
            access.seek(0L);
            access.write(firstByte);
            access.seek(0L);
            access.close();
            if(delete) {
               // The result of delete is not checked, so true is returned even if the file stays.
               file.delete();
            }

            return true;
         } catch (Exception ex) {
            if(access != null) {
               try {
                  access.close();
               } catch (Exception closeError) {
               }
            }

            return false;
         }
      } catch (RuntimeException error) {
         throw ObjectDefinition4.wrapError(error, "cw.v(" + ')');
      }
   }
}
