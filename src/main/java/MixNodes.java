/**
 * Name under which the output device releases a stream tree (AudioMixer.releaseNodeChain does it).
 */
public class MixNodes {
   static void release(AudioNode node, byte guard) {
      AudioMixer.releaseNodeChain(node);
   }
}
