/**
 * Statics of the sound system: the thread that pumps the output devices and the output settings
 * (sample rate and device count kept multiplied in ClientUtils,
 * stereo in AudioMixer, where the devices read them).
 */
public class SoundSystem {
   static RenderLoop mixerThread;
   /** Converts sounds from 22050 Hz to the output rate (created while loading). */
   static Resampler resampler;

   /** Sets the output sample rate (8000 to 48000), stereo, and how many devices the thread pumps. */
   static void initialize(int sampleRate, boolean stereo, int devices, int guard) {
      if (sampleRate < 8000 || sampleRate > 48000) {
         throw new IllegalArgumentException();
      }
      ClientUtils.flagCounter = sampleRate * 1168723247;
      AudioMixer.stereo = stereo;
      ClientUtils.bufferCount = devices * -1521827517;
   }
}
