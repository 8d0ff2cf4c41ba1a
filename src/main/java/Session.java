/** Reaches the shared local player through {@link Players}. */
public class Session extends Players {
}
