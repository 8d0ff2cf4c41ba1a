/**
 * Keyed node base of SystemInfo (see LinkedNode2). The static headIconSprites that ClientStateManager
 * reads through this name belongs to the game-session part.
 */
public class ModelTables extends LinkedNode2 {
}
