/**
 * The ISAAC stream cipher under the name the A-version bit buffer uses (see KeyedStreamCipher).
 */
public class Isaac extends KeyedStreamCipher {

	public Isaac(int[] seed) {
		super(seed);
	}
}
