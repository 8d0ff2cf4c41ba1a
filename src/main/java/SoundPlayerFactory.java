/**
 * Creates the PCM output device of one channel (0 music, 1 sound effects) for loading stage 45: AudioMixer.createMixer.
 */
public class SoundPlayerFactory {
	static AudioMixer create(AsyncLoader taskHandler, java.awt.Component component, int channelId, int bufferSize, byte guard) {
		return AudioMixer.createMixer(taskHandler, component, channelId, bufferSize);
	}
}
