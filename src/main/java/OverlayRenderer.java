/**
 * Static holders for a sprite bank decoder, a shade table and hitmark sprites, plus fixed size
 * constants; instances carry no state.
 */
public class OverlayRenderer {
    public static FileDecoder spriteBank;
    public static short[][] shadeTable;
    static final int MAX_LOCALS = 100;
    static final int ENTITY_LIMIT = 1006;
    static Sprite[] hitmarks;
    static final int MAX_TEXTURE = 512;
    static final int FRAME_SIZE = 1024;

    OverlayRenderer() {
        try {
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("ce.<init>(").append(')').toString());
        }
    }
}
