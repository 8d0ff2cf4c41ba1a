/**
 * Hit-mark sprites loaded in stage 80.
 */
public class HitmarkRefs {
	static Sprite[] hitmarkSprites;
}
