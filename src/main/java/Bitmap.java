/** The true-colour sprite (Sprite) under the name these callers use. */
public class Bitmap extends Sprite {
    public Bitmap() {
    }

    public Bitmap(int width, int height) {
        super(width, height);
    }
}
