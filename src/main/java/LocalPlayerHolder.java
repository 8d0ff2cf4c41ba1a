/** Reaches the shared local player through {@link Players}. */
public class LocalPlayerHolder extends Players {
}
