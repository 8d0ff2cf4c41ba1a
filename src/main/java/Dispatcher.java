/**
 * Version A's animated map object: the A renderable base around the one built animated object
 * (SceneRenderer), which plays the sequence and builds the model on the ground.
 */
public final class Dispatcher extends ContainerNode {
    final SceneRenderer object;

    Dispatcher(int locationId, int shape, int rotation, int plane, int tileX, int tileY, int sequenceId, boolean randomStart, Renderable previous) {
        object = new SceneRenderer(locationId, shape, rotation, plane, tileX, tileY, sequenceId, randomStart,
                previous instanceof Dispatcher ? ((Dispatcher) previous).object : previous);
    }

    @Override
    protected Model findChild(int guard) {
        return object.getModel();
    }

    /** Runs a script event (version A's name; the one loop is ErrorReporter.runScript). */
    static void submit(RenderNode event, int opLimit, int guard) {
        ErrorReporter.runScript(event, opLimit, 1730729418);
    }
}
