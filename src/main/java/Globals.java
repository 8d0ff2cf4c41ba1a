/**
 * The game identity in use (Timing.worldState, set at start) under the names other versions
 * read; its name builds the preferences file name.
 */
public class Globals {
	static ObjectPool current = Timing.worldState;
	static ObjectPool currentGame = Timing.worldState;
}
