/**
 * The sleep helper under the name the audio pump and device code use.
 */
public class ThreadUtil {
   static void sleep(long millis) {
      SoundInstrument.playTimed(millis);
   }
}
