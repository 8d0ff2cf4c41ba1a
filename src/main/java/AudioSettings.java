/**
 * Sound statics of loading stage 45: the sound-effect output device and the output sample rate, stored scaled (rate = playbackRate * 1452573187).
 */
public class AudioSettings {
	static AudioMixer effectsPlayer;
	static int playbackRate;
}
