/** The player of version E under its second name. The built player object is an {@link Entity}. */
public abstract class NpcEntity extends Npc {
}
