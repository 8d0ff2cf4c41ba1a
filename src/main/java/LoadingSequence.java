import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

public final class LoadingSequence extends Renderable {

	public static GraphicsBuffer loadByName(ArchiveStore archive, ArchiveStore fallback, String name, String tag,
			int extra) {
		try {
			int id = archive.getGroupId(name, -1418406427);
			// Resolves the name to a group and the tag to a file in that group, then loads it from
			// the archive or the fallback.
			return Model.loadFromArchives(archive, fallback, id, archive.getFileId(id, tag, 1772479307), -1786224698);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ak.x(" + ')');
		}
	}

	static final int MAX_BUFFER_SIZE = 32768;
	int totalLength;
	public static final int ENTRY_TYPE = 179;
	public static final int FLAG_BITS = 32;
	int blockSize;
	int slotIndex;
	ArrowSprites pageTable;
	int cursor;
	static int[] scratchBuffer;
	int position;
	int tier;
	boolean finished;
	int pageId;
	static final int SHIFT_COUNT = 26;
	static int tickCounter = 0;
	int sequenceId;
}
