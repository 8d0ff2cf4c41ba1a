/**
 * The output device of the sound effects and the output sample rate (multiplied: read as
 * playbackRate * 1452573187), set while loading.
 */
public class AudioSettings {
   static AudioMixer effectsPlayer;
   static int playbackRate;
}
