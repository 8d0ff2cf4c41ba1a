/**
 * Adds only bufferLength to what LinkedNode provides.
 */
public abstract class BufferBase extends LinkedNode {
   int bufferLength;

   BufferBase() {
   }
}
