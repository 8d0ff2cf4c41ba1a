/** The entry of an enum-like list whose encoded id matches (EntityUpdater.findById). */
public class IdLookup {
	static Measurable findEntry(Measurable[] entries, int id, int guard) {
		return EntityUpdater.findById(entries, id);
	}
}
