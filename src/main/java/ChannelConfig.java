/**
 * Decodes a channel layout from the shared BitStream in a fixed field order, skipping fields it
 * does not keep, so the bits read must follow that order exactly.
 */
public class ChannelConfig {

   int[] levels;
   int channelCount;
   int sharedBits;
   int[] weights;

   ChannelConfig() {
      BitStream.readBits(16);
      // When the flag bit is set, the count is 1 plus a 4-bit value, giving 1 to 16 channels;
      // otherwise there is one channel.
      this.channelCount = BitStream.readBit() != 0 ? BitStream.readBits(4) + 1 : 1;
      if(BitStream.readBit() != 0) {
         BitStream.readBits(8);
      }

      BitStream.readBits(2);
      if(this.channelCount > 1) {
         this.sharedBits = BitStream.readBits(4);
      }

      this.weights = new int[this.channelCount];
      this.levels = new int[this.channelCount];

      for(int index = 0; index < this.channelCount; ++index) {
         BitStream.readBits(8);
         this.weights[index] = BitStream.readBits(8);
         this.levels[index] = BitStream.readBits(8);
      }

   }
}
