/**
 * A Renderable whose four propagate methods share one pattern: ask findChild for a Model and, when
 * one comes back, store that model's height in stateTag and pass all nine arguments to the model's
 * propagateMove. In this class findChild, getOwner and getParentNode all return null. The
 * propagate methods therefore change nothing until a subclass overrides findChild, and getModel
 * forwards to the same lookup.
 */
public abstract class ContainerNode extends Renderable {
    public int stateTag;
    public static final int priority = 168;

    protected ContainerNode() {
        try {
            // Starts at a fixed tag value that each propagate call replaces with the child's
            // height once a child is found.
            stateTag = -1132454216;
        } catch (RuntimeException e) {
            // Runtime failures are rethrown through ErrorWrapper.wrap with a label naming the
            // constructor.
            throw ErrorWrapper.wrap(e, new StringBuilder().append("ca.<init>(").append(')').toString());
        }
    }

    protected Model getOwner() {
        return null;
    }

    /**
     * The int argument is ignored here; callers pass differing constants.
     */
    protected Model findChild(int guard) {
        try {
            return null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("ca.j(").append(')').toString());
        }
    }

    /** The scene's draw takes the model from findChild, the method version A entities override. */
    @Override
    protected Model getModel() {
        return findChild(-2126787191);
    }

    protected Model getParentNode() {
        return null;
    }

    void propagateMove(int orientation, int pitchSin, int pitchCos, int yawSin, int yawCos, int x, int y, int z, int tag) {
        try {
            Model child = this.findChild(-2126787191);
            if (child != null) {
                // stateTag is set before forwarding, so it already holds the child's height even
                // if the child's call throws.
                this.stateTag = 1 * child.height;
                child.propagateMove(orientation, pitchSin, pitchCos, yawSin, yawCos, x, y, z, tag);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("ca.x(").append(')').toString());
        }
    }

    void propagateResize(int orientation, int pitchSin, int pitchCos, int yawSin, int yawCos, int x, int y, int z, int tag) {
        // Same steps as propagateMove, also forwarding to the child's propagateMove, but without
        // the ErrorWrapper wrapping.
        Model child = this.findChild(-2018908943);
        if (child != null) {
            this.stateTag = 1 * child.height;
            child.propagateMove(orientation, pitchSin, pitchCos, yawSin, yawCos, x, y, z, tag);
        }
    }

    void propagateRedraw(int orientation, int pitchSin, int pitchCos, int yawSin, int yawCos, int x, int y, int z, int tag) {
        Model child = this.findChild(-1998696330);
        if (child != null) {
            this.stateTag = 1 * child.height;
            child.propagateMove(orientation, pitchSin, pitchCos, yawSin, yawCos, x, y, z, tag);
        }
    }

    void propagateUpdate(int orientation, int pitchSin, int pitchCos, int yawSin, int yawCos, int x, int y, int z, int tag) {
        Model child = this.findChild(-1455933440);
        if (child != null) {
            this.stateTag = 1 * child.height;
            child.propagateMove(orientation, pitchSin, pitchCos, yawSin, yawCos, x, y, z, tag);
        }
    }
}
