/** The true-colour sprite (Sprite) under the name these callers use. */
public class SampleData extends Sprite {
    public SampleData() {
    }

    public SampleData(int width, int height) {
        super(width, height);
    }
}
