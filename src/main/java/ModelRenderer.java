/** Version E statics: an overlay colour with its lightness scaled by light / 128 (-2 hides, -1 is a plain lightness). */
public class ModelRenderer {
    public static int applyOverlayLight(int hsl, int light, int guard) {
        return SceneBuilder.adjustOverlayLightness(hsl, light);
    }

    /** Version E name of the menu action run (SampleRecorder.dispatchAction). */
    static final void processEntry(int argument1, int argument2, int opcode, int id, String option, String target, int mouseX, int mouseY, byte guard) {
        SampleRecorder.dispatchAction(argument1, argument2, opcode, id, option, target, mouseX, mouseY, guard);
    }
}
