/**
 * Lookups of interface components (ObjectDefinition3) that other versions call under this name.
 */
public class ComponentUtil {

    /** The component of a group by child index; see ObjectDefinition3.getChildDefinition. */
    static ObjectDefinition3 getComponentChild(int id, int childIndex, int guard) {
        return ObjectDefinition3.getChildDefinition(id, childIndex);
    }

    /**
     * The component that holds this one: its parent id when it has one (colorSeed holds the
     * parent id, -1 for none), else the component that an open sub-interface of this component's
     * group is attached to (client.openInterfaces is keyed by that component's id). Null for a
     * root component.
     */
    static ObjectDefinition3 getParent(ObjectDefinition3 component, int guard) {
        int parentId = component.colorSeed * 571953607;
        if (parentId != -1) {
            return ObjectDefinition3.getDefinition(parentId);
        }
        int group = component.hashSeed * 151560435 >>> 16;
        for (LinkNode2 node = client.openInterfaces.resetIteration(); node != null; node = client.openInterfaces.nextEntry()) {
            if (((SceneHelper) node).index * -1145575163 == group) {
                return ObjectDefinition3.getDefinition((int) node.key);
            }
        }
        return null;
    }
}
