/** Reaches the shared local player through {@link Players}. */
public class ClientConstants extends Players {
}
