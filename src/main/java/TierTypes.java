/** The client tiers (Tier) as the list IdLookup searches. */
public class TierTypes {
	static Tier[] getObjectTypes(int guard) {
		return Tier.valuesOrdered();
	}
}
