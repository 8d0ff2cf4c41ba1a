/**
 * The local player, one field for every version: the holders of the other versions
 * (ClientConstants, LocalPlayerHolder, PlayerContext, PlayerHolder, PlayerState, Session,
 * EntityMover) extend this class, so their localPlayer is this same static.
 */
public class Players {
   static Entity localPlayer;
}
