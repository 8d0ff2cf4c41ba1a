/*
 * Holds a byte array in a direct ByteBuffer rather than on the heap. Each setter allocates a new
 * direct buffer of exactly data.length and copies the array in. Each getter copies the whole
 * capacity into a new array, so callers never share storage with the buffer. A getter called
 * before any setter finds buffer null.
 */
import java.nio.ByteBuffer;

public class DirectBuffer extends ByteCodec {

   ByteBuffer buffer;

   @Override
   byte[] getRaw() {
      byte[] data = new byte[this.buffer.capacity()];
      // put leaves the position at the end, so it is reset to 0 first; otherwise get would
      // underflow.
      this.buffer.position(0);
      this.buffer.get(data);
      return data;
   }

   @Override
   byte[] snapshot(int unused) {
      try {
         byte[] data = new byte[this.buffer.capacity()];
         this.buffer.position(0);
         this.buffer.get(data);
         return data;
      } catch (RuntimeException e) {
         throw SpriteLoader.wrapError(e, "dg.g(" + ')');
      }
   }

   @Override
   void fillFrom(byte[] data, byte mode) {
      try {
         this.buffer = ByteBuffer.allocateDirect(data.length);
         this.buffer.position(0);
         this.buffer.put(data);
      } catch (RuntimeException e) {
         throw SpriteLoader.wrapError(e, "dg.j(" + ')');
      }
   }

   @Override
   byte[] payload() {
      byte[] data = new byte[this.buffer.capacity()];
      this.buffer.position(0);
      this.buffer.get(data);
      return data;
   }

   @Override
   byte[] getEncoded() {
      byte[] data = new byte[this.buffer.capacity()];
      this.buffer.position(0);
      this.buffer.get(data);
      return data;
   }

   @Override
   byte[] getBytes() {
      byte[] data = new byte[this.buffer.capacity()];
      this.buffer.position(0);
      this.buffer.get(data);
      return data;
   }

   @Override
   void setRaw(byte[] data) {
      this.buffer = ByteBuffer.allocateDirect(data.length);
      this.buffer.position(0);
      this.buffer.put(data);
   }

   @Override
   void update(byte[] data) {
      this.buffer = ByteBuffer.allocateDirect(data.length);
      this.buffer.position(0);
      this.buffer.put(data);
   }

   DirectBuffer() {
   }

   @Override
   void restore(byte[] data) {
      this.buffer = ByteBuffer.allocateDirect(data.length);
      this.buffer.position(0);
      this.buffer.put(data);
   }
}
