/**
 * Anything the scene can draw: a lit model, or an entity that builds one each frame (getModel).
 * height is the height of what was last drawn (default 1000), read for overhead text and shadows.
 * The draw is the scene's call: orientation (0..2047 about the vertical axis), the camera's pitch
 * and yaw as sine/cosine times 65536, the position relative to the camera, and the picking tag.
 */
public abstract class Renderable extends ChainedNode {
    public int height = 1000;

    protected Renderable() {
    }

    /** The model to draw this frame, or null to draw nothing. */
    protected Model getModel() {
        return null;
    }

    // The model getters that version C, D and E entities override (each routes getModel to one).
    protected Model modelAt(int guard) { return null; }
    protected Model modelFor() { return null; }
    protected Model modelLow() { return null; }
    protected Model modelHigh() { return null; }
    protected Model modelFlat() { return null; }
    protected Model modelRaised() { return null; }
    protected Model buildTileChecked(short check) { return null; }
    // The ones version C entities override.
    protected Model createHandler(byte guard) { return null; }
    protected Model primaryModel() { return null; }
    protected Model secondaryModel() { return null; }
    protected Model tertiaryModel() { return null; }
    protected Model getPrimaryChild() { return null; }
    protected Model getSecondaryChild() { return null; }
    protected Model getTertiaryChild() { return null; }
    protected Model canMoveHandler() { return null; }

    void draw(int orientation, int pitchSin, int pitchCos, int yawSin, int yawCos, int x, int y, int z, int tag) {
        Model model = getModel();
        if (model != null) {
            height = model.height;
            model.draw(orientation, pitchSin, pitchCos, yawSin, yawCos, x, y, z, tag);
        }
    }
}
