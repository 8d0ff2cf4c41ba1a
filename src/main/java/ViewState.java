/**
 * Version A name of the camera x of the scene view (read * -210829173): ScriptState.frameCounter,
 * reached through this subclass.
 */
public class ViewState extends ScriptState {
}
