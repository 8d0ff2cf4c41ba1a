/** Builds the true-colour sprites of the group last parsed by SpriteLoader2. */
public class SlotFactory {
    static Slot[] createSlots(int guard) {
        return SpriteLoader2.createSpriteArray();
    }
}
