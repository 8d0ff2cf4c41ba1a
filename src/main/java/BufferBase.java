/**
 * Abstract node base adding one int field, bufferLength, to LinkNode2.
 */
public abstract class BufferBase extends LinkNode2 {
   int bufferLength;

   BufferBase() {
   }
}
