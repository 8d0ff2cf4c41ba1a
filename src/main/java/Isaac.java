/**
 * The ISAAC stream cipher under the name the A-version bit buffer uses: the generator itself is
 * KeyedStreamCipher; nextChecked hands out its next word.
 */
public class Isaac extends KeyedStreamCipher {

	public Isaac(int[] seed) {
		super(seed);
	}

	public int nextChecked(byte guard) {
		return readWord(2042258227);
	}
}
