/** Version A name: x of a dragged component while it is drawn (written * -1686727319). */
public class ClickState {
	static int unusedCounter;
}
