/**
 * The moderator-crown icons loaded in stage 80.
 */
public class ModIconRefs {
	static BufferSlot[] modIcons;
}
