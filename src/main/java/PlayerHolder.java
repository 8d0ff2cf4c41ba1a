/** Reaches the shared local player through {@link Players}. */
public class PlayerHolder extends Players {
}
