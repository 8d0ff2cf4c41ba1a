/** Version E open-menu width (read * -739304797). */
public class LoginPanel {
	static int menuWidth;
}
