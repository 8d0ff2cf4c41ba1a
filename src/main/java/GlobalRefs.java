/**
 * Loading-stage statics: the sound-effect stream mixer (stage 45) and the per-row widths of the compass mask (stage 80).
 */
public class GlobalRefs {
	static SoundMixer effectStream;
	static int[] compassRowWidth;
}
