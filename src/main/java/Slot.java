/** The true-colour sprite (Sprite) under the name these callers use. */
public class Slot extends Sprite {
    public Slot() {
    }

    public Slot(int width, int height) {
        super(width, height);
    }
}
