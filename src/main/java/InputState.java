/** Mouse state of the interface input walk (multiplied ints). */
public class InputState {
	/** Client cycles since the current component drag started; reset when a drag starts. */
	static int dragTicks;
}
