/**
 * The moderator-crown icons as the chat draws them; set from ModIconRefs in stage 80.
 */
public class ChatIconRefs {
	static BufferSlot[] modIcons;
}
