/**
 * Version B name of Region.baseX (the scene base tile X, read * -1676109665), reached through this
 * subclass, and of the item-amount text.
 */
public class Utils extends Region {
	private Utils() {
		super(0, 0);
	}

	static final String formatAmount(int amount, int guard) {
		return Projectile.formatAmount(amount, guard);
	}
}
