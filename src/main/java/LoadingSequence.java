/*
 * Holds per-sequence state as plain fields on a Renderable subclass, plus static values shared by
 * every instance.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

public final class LoadingSequence extends Renderable {

	static final int MAX_BUFFER_SIZE = 32768;
	int totalLength;
	public static final int ENTRY_TYPE = 179;
	public static final int FLAG_BITS = 32;
	int blockSize;
	int slotIndex;
	ArrowSprites pageTable;
	int cursor;
	/**
	 * Static and not initialized here, so it stays null until assigned.
	 */
	static int[] scratchBuffer;
	int position;
	int tier;
	boolean finished;
	int pageId;
	static final int SHIFT_COUNT = 26;
	static int tickCounter = 0;
	int sequenceId;
}
