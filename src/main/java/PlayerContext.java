/** Reaches the shared local player through {@link Players}. */
public class PlayerContext extends Players {
}
