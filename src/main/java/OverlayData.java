/** Version A name of ScriptState.overlayRotations (minimap mask line widths), reached through this subclass. */
public class OverlayData extends ScriptState {
}
