/** Cosine table (2048 steps a turn, scaled by 65536); the same array as AudioMixer2.cosineTable. */
public class Trig {
	static final int[] cosine = AudioMixer2.cosineTable;
}
