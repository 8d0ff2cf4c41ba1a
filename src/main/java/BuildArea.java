/** Version C's name of the scene shift on a region or plane change (ArchiveValidator.shiftScene). */
public class BuildArea {

	static final void flashGameframe(int regionX, int regionY, int plane, int x, int y, byte guard) {
		ArchiveValidator.shiftScene(regionX, regionY, plane, x, y, guard);
	}
}
