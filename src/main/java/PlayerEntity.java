/** The NPC of version E under its second name. */
public abstract class PlayerEntity extends Pawn {
}
