/**
 * Abstract linked node declaring reset, flush, open, close and index lookups over a ChannelInput,
 * with a pendingCount field; its constructor throws an Error unconditionally.
 */
public abstract class ChannelTask extends LinkedNode {
   int pendingCount;

   abstract void reset();

   abstract void flush();

   abstract int indexOf(ChannelInput input);

   abstract int lastIndexOf(ChannelInput input);

   abstract void close();

   abstract void open();

   ChannelTask() throws Throwable {
      throw new Error();
   }
}
