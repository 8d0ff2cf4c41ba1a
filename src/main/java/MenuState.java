/**
 * The menu action copied when a drag of an interface component starts (the last menu entry at
 * that time), kept apart from the menu arrays that later change. The record is a FileCache:
 * sectorIndex and sectorOffset the two arguments, sectorLength the opcode, version the
 * identifier, fileName the target text.
 */
public class MenuState {
	static FileCache dragEntry;
}
