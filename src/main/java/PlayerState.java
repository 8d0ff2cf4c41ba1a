/** Reaches the shared local player through {@link Players}. */
public class PlayerState extends Players {
}
