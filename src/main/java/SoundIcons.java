/** The title's music on/off icons (title_mute: 0 on, 1 off); MiscUtil.slots in the unload. */
public class SoundIcons {
	static Sprite[] slots;
}
