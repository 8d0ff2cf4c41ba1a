/** Version B: the component of the selected spell (packed id, read * 46868167), sent with spell-on actions. */
public class DrawIndexHolder {
	static int drawIndex;
}
