/**
 * Lookups of interface components (ObjectDefinition3) that other versions call under this name.
 */
public class ComponentUtil {

    /** The component of a group by child index; see ObjectDefinition3.getChildDefinition. */
    static ObjectDefinition3 getComponentChild(int id, int childIndex, int guard) {
        return ObjectDefinition3.getChildDefinition(id, childIndex);
    }

    /**
     * The component that a press on this one drags it within, or null when it cannot be dragged:
     * Settings.followChain, as many parents up as the drag depth in its click mask.
     */
    static ObjectDefinition3 getParent(ObjectDefinition3 component, int guard) {
        return Settings.followChain(component, guard);
    }
}
