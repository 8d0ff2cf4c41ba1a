/** Version name: the id of the item selected for use-on (written * -840867299). */
public class RenderFrames {
	static int selectedId;
}
