/** The player of version E. The built player object is an {@link Entity}. */
public abstract class Npc extends TimeSource {
   int statusIcon;

   /** Sends packet 199: sets the chat-channel rank of a friend (size byte, name, rank byte). */
   static void sendChat(String name, int rank, int guard) {
      client.outBuffer.writeOpcode(199, 2103537673);
      client.outBuffer.writeByte(name.length() + 1 + 1, (byte)65);
      client.outBuffer.writeString(name, 848758664);
      client.outBuffer.writeByte(rank, (byte)38);
   }
}
